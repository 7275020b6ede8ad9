/*
 * JSON body of the Facebook login, carrying the access token.
 */
package com.obmebex.app.api.payloads;

public class FacebookLoginPayload {
    public String accessToken;

    public FacebookLoginPayload(String accessToken) {
        this.accessToken = accessToken;
    }
}
