/*
 * JSON body for loginViaFacebook, sending only the token under the token key.
 */
package com.obmebex.app.api.payloads;

public class FacebookLoginPayload {

    private final String token;

    public FacebookLoginPayload(String token) {
        this.token = token;
    }

}
