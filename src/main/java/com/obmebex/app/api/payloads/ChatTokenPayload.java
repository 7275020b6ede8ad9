/*
 * One chat of the user; the messages screen lists its name.
 */
package com.obmebex.app.api.payloads;

public class ChatTokenPayload {
    public String channel;
    public int userId;
    public String name;
}
