/*
 * Reply of the code check action: success flag and server message.
 */
package com.obmebex.app.api.payloads;

public class CheckCodePayload {
    public boolean success;
    public String message;
}
