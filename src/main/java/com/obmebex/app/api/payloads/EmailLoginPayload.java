/*
 * JSON body for loginViaEmail, with email and password as its only keys.
 */
package com.obmebex.app.api.payloads;

public class EmailLoginPayload {

    private final String email;
    private final String password;

    public EmailLoginPayload(String email, String password) {
        this.email = email;
        this.password = password;
    }

}
