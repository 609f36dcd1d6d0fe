/*
 * One chat line from fetchChatHistory; its senderId is compared with the chat's userId to label
 * the line.
 */
package com.obmebex.app.internal.messages;

/** One message of a chat. */
public class UserMessage {

    public int senderId;
    public String message;

}
