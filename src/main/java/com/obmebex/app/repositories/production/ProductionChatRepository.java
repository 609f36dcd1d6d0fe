/*
 * Connects chat features to the remote API: loading history, sending messages, listing chat tokens
 * for the signed-in user, and sending pushes and device tokens. Each call reads the auth token,
 * and where needed the user id, from a new UserPrefs_ built on the application instance, so values
 * cleared at logout apply to the next call. Every method catches RetrofitError and turns it into
 * an empty list, false, or a logged stack trace.
 */
package com.obmebex.app.repositories.production;

import android.util.Log;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.ChatTokenPayload;
import com.obmebex.app.api.payloads.UserSendMessagePayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.internal.messages.UserMessage;
import com.obmebex.app.repositories.resources.ChatRepository;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionChatRepository implements ChatRepository {

    @Override
    public List<UserMessage> loadMessages(String chatId, int userId) {
        try{
            // A Retrofit failure gives a new empty list, so the failure case needs no null check.
            return SinnapseApi.getServices(false).fetchChatHistory(
                    new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                    88,
                    chatId,
                    userId)
                    .getMessages();
        } catch (RetrofitError error){
            return new ArrayList<>();
        }
    }

    @Override
    public boolean sendMessage(String message, String chatId, int destId, String chatToken) {

        try {

            // Reads the token and user id from fresh UserPrefs_ instances. The sender id is sent
            // as a string, as is destId. A RetrofitError gives false, so the caller can keep the
            // message.
            return SinnapseApi.getServices(false)
                    .sendMessage(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            88,
                            new UserSendMessagePayload(
                                    message,
                                    String.valueOf(new UserPrefs_(ObmebexApplication_.getInstance()).userId().get()),
                                    String.valueOf(destId),
                                    chatId,
                                    chatToken)).isResult();
        } catch (RetrofitError e){
            return false;
        }
    }

    @Override
    public List<ChatTokenPayload> getChatsToken() {

        try {

            UserPrefs_ prefs = new UserPrefs_(ObmebexApplication_.getInstance());

            // The stored user id is unboxed to int for the request. A failure is logged at debug
            // level with the exception and answered with an empty list.
            return SinnapseApi.getServices(false)
                    .fetchChatsToken(prefs.token().get(), prefs.userId().get().intValue());

        } catch (RetrofitError e) {
            Log.d("ChatRepository","getChatsToken",e);
            return new ArrayList<>();
        }
    }

    @Override
    public void sendPush(String senderId, String receiverId, String msgPush, String title) {
        try {
            // The push result is never read, and a failure is only printed, so callers get no
            // signal either way.
            SinnapseApi.getServices(true).sendPush(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                    88,
                    "push-chat",
                            senderId,
                            receiverId,
                            msgPush,
                            title
                    );
        } catch (RetrofitError e){
            e.printStackTrace();
        }
    }

    @Override
    public void sendToken(String fcmToken, String deviceId) {
        try {
            // Registers fcmToken and deviceId with the server. As with sendPush, a failure is only
            // printed, so the caller cannot tell whether registration succeeded.
            SinnapseApi.getServices(true).sendToken(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                    88,
                    "push-token",
                    fcmToken,
                    deviceId);
        } catch (RetrofitError e){
            e.printStackTrace();
        }
    }

}
