/*
 * Reply of the friendship request: an integer result code and a message.
 */
package com.obmebex.app.api.payloads;

public class ResultWithMessagePayload {
    public int result;
    public String message;

    public ResultWithMessagePayload(int result, String message) {
        this.result = result;
        this.message = message;
    }
}
