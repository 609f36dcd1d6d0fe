/*
 * Shared reply type for calls such as sendMessage, sendPush and denyInvitation.
 */
package com.obmebex.app.api.payloads;

/** A plain yes or no from the API. */
public class ResultPayload {

    private boolean result;

    public boolean isResult() {
        return result;
    }

}
