/*
 * Declares chat access: the chats with their tokens, a chat's history with a peer, sending, pushes
 * and device token registration.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.api.payloads.ChatTokenPayload;
import com.obmebex.app.internal.messages.UserMessage;

import java.util.List;

public interface ChatRepository {

    List<UserMessage> loadMessages(String chatId, int userId);

    /**
     * Returns false when the chat token does not match the chat, and that message is then not
     * stored.
     */
    boolean sendMessage(String message, String chatId, int destId, String chatToken);

    List<ChatTokenPayload> getChatsToken();

    void sendPush(String senderId, String receiverId, String msgPush, String title);

    void sendToken(String fcmToken, String deviceId);

}
