/*
 * JSON body of the LinkedIn login, carrying the access token.
 */
package com.obmebex.app.api.payloads;

public class LinkedinLoginPayload {
    public String accessToken;

    public LinkedinLoginPayload(String accessToken) {
        this.accessToken = accessToken;
    }
}
