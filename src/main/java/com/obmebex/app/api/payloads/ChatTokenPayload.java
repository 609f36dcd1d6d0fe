/*
 * MessagesFragment passes chatId, userId and chatToken back when it sends or loads messages.
 */
package com.obmebex.app.api.payloads;

/** One chat of the signed-in user, with the other user's id and name. */
public class ChatTokenPayload {

    public String chatId;
    public String chatToken;
    public int userId;
    public String name;

}
