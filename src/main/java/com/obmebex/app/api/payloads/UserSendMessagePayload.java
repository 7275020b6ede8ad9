/*
 * JSON body of a chat message post: the channel, sender and receiver ids as strings, the text and
 * the sender's name.
 */
package com.obmebex.app.api.payloads;

public class UserSendMessagePayload {
    public String channel;
    public String senderId;
    public String receiverId;
    public String message;
    public String senderName;

    /**
     * Has the same fields as UserMessage, so a sent message has the same shape as the messages the
     * history call returns.
     */
    public UserSendMessagePayload(String channel, String senderId, String receiverId, String message, String senderName) {
        this.channel = channel;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.message = message;
        this.senderName = senderName;
    }
}
