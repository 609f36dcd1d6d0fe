/*
 * Reply of requestFriendship. Unlike ResultPayload, its result is an int, and a constructor lets
 * code build one directly.
 */
package com.obmebex.app.api.payloads;

/** A result, 1 when it worked, with a message ready to show. */
public class ResultWithMessagePayload {

    public int result;
    public String message;

    public ResultWithMessagePayload(int result, String message) {
        this.result = result;
        this.message = message;
    }

}
