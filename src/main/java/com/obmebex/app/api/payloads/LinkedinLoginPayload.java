/*
 * JSON body for loginViaLinkedin, sending only the token under the token key.
 */
package com.obmebex.app.api.payloads;

public class LinkedinLoginPayload {

    private final String token;

    public LinkedinLoginPayload(String token) {
        this.token = token;
    }

}
