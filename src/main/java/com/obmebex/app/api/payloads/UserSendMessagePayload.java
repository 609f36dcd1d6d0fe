/*
 * JSON body for sendMessage. Every id here is a String, although ChatTokenPayload keeps the user
 * id as an int, so callers convert it before building one.
 */
package com.obmebex.app.api.payloads;

public class UserSendMessagePayload {

    private final String message;
    private final String senderId;
    private final String destId;
    private final String chatId;
    private final String chatToken;

    public UserSendMessagePayload(String message, String senderId, String destId,
                                  String chatId, String chatToken) {
        this.message = message;
        this.senderId = senderId;
        this.destId = destId;
        this.chatId = chatId;
        this.chatToken = chatToken;
    }

}
