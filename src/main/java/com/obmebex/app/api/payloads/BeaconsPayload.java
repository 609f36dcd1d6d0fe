/*
 * Gson fills the private fields straight from the JSON reply, so the class needs only getters and
 * no setters or constructor.
 */
package com.obmebex.app.api.payloads;

import java.util.List;

/** The ids of the event's beacons; success is false when the API refuses. */
public class BeaconsPayload {

    private boolean success;
    private List<String> result;

    public boolean getSuccess() {
        return success;
    }

    public List<String> getResult() {
        return result;
    }

}
