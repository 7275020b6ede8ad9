/*
 * Performs chat operations against the remote API. Each method builds UserPrefs_ from the
 * application instance to read the stored token, and where needed the user id, before calling the
 * services. A RetrofitError is turned into a neutral result: an empty list for loads, false for a
 * sent message, and only a log or stack trace for the push and token calls. As a result none of
 * these methods passes a RetrofitError on to its caller.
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
    public List<UserMessage> loadMessages(String channel, int skip) {
        try {
            UserPrefs_ prefs = new UserPrefs_(ObmebexApplication_.getInstance());
            // The channel and skip values are passed through unchanged; a failed request yields an
            // empty list rather than null.
            return SinnapseApi.getServices(false).fetchChatHistory(prefs.token().get(), 79, channel, skip).getMessages();
        } catch (RetrofitError e) {
            return new ArrayList<>();
        }
    }

    @Override
    public boolean sendMessage(String channel, String message, int receiverId, String senderName) {
        try {
            UserPrefs_ prefs = new UserPrefs_(ObmebexApplication_.getInstance());
            // The sender id comes from the stored user id and, like receiverId, is sent as a
            // string; the returned boolean is the payload's isResult flag.
            return SinnapseApi.getServices(false).sendMessage(prefs.token().get(), 79, new UserSendMessagePayload(channel, String.valueOf(prefs.userId().get()), String.valueOf(receiverId), message, senderName)).isResult();
        } catch (RetrofitError e) {
            return false;
        }
    }

    @Override
    public List<ChatTokenPayload> getChatsToken() {
        try {
            UserPrefs_ prefs = new UserPrefs_(ObmebexApplication_.getInstance());
            // intValue unboxes the stored user id, so a null stored id throws
            // NullPointerException, which this catch does not handle.
            return SinnapseApi.getServices(false).fetchChatsToken(prefs.token().get(), prefs.userId().get().intValue());
        } catch (RetrofitError e) {
            Log.d("ChatRepository", "getChatsToken", e);
            return new ArrayList<>();
        }
    }

    @Override
    public void sendPush(String body, String title, String sound, String channelId) {
        try {
            UserPrefs_ prefs = new UserPrefs_(ObmebexApplication_.getInstance());
            // Fire-and-forget: a failure is only printed, and the caller gets no signal that the
            // push was not sent.
            SinnapseApi.getServices(true).sendPush(prefs.token().get(), 79, "push-chat", body, title, sound, channelId);
        } catch (RetrofitError e)  {
            e.printStackTrace();
        }
    }

    @Override
    public void sendToken(String token, String deviceId){
            try {
                UserPrefs_ prefs = new UserPrefs_(ObmebexApplication_.getInstance());
                // Registers the device's push token together with its device id, with the same
                // print-only handling of errors.
                SinnapseApi.getServices(true).sendToken(prefs.token().get(), 79, "push-token", token, deviceId);
            }catch (RetrofitError e){
                e.printStackTrace();
            }
    }
}
