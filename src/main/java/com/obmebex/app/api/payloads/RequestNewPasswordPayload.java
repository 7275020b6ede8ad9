/*
 * JSON body of the new-password request, sending the username key.
 */
package com.obmebex.app.api.payloads;

public class RequestNewPasswordPayload {
    public String username;

    public RequestNewPasswordPayload(String username) {
        this.username = username;
    }
}
