/*
 * Chat calls: paged message history per channel, sending a message, listing chats, sending a push
 * and registering a device's push token.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.api.payloads.ChatTokenPayload;
import com.obmebex.app.internal.messages.UserMessage;

import java.util.List;

public interface ChatRepository {
    /**
     * skip counts messages to leave out from the start; the production test reads two messages at
     * skip 0 and finds the later one first at skip 1.
     */
    List<UserMessage> loadMessages(String channel, int skip);

    boolean sendMessage(String channel, String message, int receiverId, String senderName);

    List<ChatTokenPayload> getChatsToken();

    void sendPush(String body, String title, String sound, String channelId);

    void sendToken(String token, String deviceId);
}
