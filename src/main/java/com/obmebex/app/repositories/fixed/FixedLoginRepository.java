package com.obmebex.app.repositories.fixed;

import com.obmebex.app.api.payloads.AuthenticationResponsePayload;

/**
 * The offline answer to a login: without the server no login can succeed, so this is a failed
 * payload with an error text to show.
 */
public class FixedLoginRepository {

    /**
     * Always returns the same failed payload, whatever the arguments. Production login gives this
     * same error text when the server is down, and the production tests compare against it.
     */
    public AuthenticationResponsePayload loginViaEmail(String email, String password) {
        return new AuthenticationResponsePayload(0, null, "", new String[]{},
                "Não foi possível conectar ao servidor. Tente novamente.");
    }

}
