/*
 * One chat message as parsed from the chat history reply.
 */
package com.obmebex.app.internal.messages;

public class UserMessage {
    public String channel;
    public String senderId;
    public String receiverId;
    public String message;
    public String senderName;
}
