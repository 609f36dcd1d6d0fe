/*
 * JSON body for updatePosition; Gson omits a null userId but always writes positionId.
 */
package com.obmebex.app.api.payloads;

public class UserUpdatePositionPayload {

    private final Long userId;
    private final int positionId;

    public UserUpdatePositionPayload(Long userId, int positionId) {
        this.userId = userId;
        this.positionId = positionId;
    }

}
