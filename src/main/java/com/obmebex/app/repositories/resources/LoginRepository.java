/*
 * Declares account operations: email, social and registration logins, password reset, choosing and
 * saving a position, code checks and the restricted area text.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.api.payloads.AuthenticationResponsePayload;
import com.obmebex.app.api.payloads.CheckCodePayload;
import com.obmebex.app.api.payloads.RestrictedAccessTextPayload;
import com.obmebex.app.values.Position;

import java.util.List;

public interface LoginRepository {

    AuthenticationResponsePayload loginViaEmail(String email, String password);

    /**
     * Returns an int status rather than a boolean; in the production tests it is 1, -1 or 0, and 0
     * also when the server is unreachable.
     */
    int loginViaFacebook(String idToken);

    boolean loginViaLinkedin(String idToken);

    boolean requestNewPassword(String email);

    AuthenticationResponsePayload registerNewUser(String name, String email, String password);

    List<Position> loadPositions();

    boolean savePosition(Position position);

    CheckCodePayload checkCode(int token, String number, String email);

    RestrictedAccessTextPayload getRestrictedAccessText();

}
