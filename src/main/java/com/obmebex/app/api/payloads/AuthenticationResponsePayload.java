/*
 * Reply of the login, sign-up and profile calls, parsed from JSON or built locally.
 */
package com.obmebex.app.api.payloads;

import com.obmebex.app.values.User;

public class AuthenticationResponsePayload {
    public int success;
    public User user;
    public String token;
    public String[] missingFields;
    public String error;

    public AuthenticationResponsePayload(int success, User user, String token, String[] missingFields, String error) {
        this.success = success;
        this.user = user;
        this.token = token;
        this.missingFields = missingFields;
        this.error = error;
    }

    /**
     * Only a success code of exactly 1 counts as success. 0, which the fixed repository returns,
     * or any other code is treated as a failure.
     */
    public boolean wasSuccess() {
        return success == 1;
    }

    public User getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    public String[] getMissingFields() {
        return missingFields;
    }

    public String getError() {
        return error;
    }
}
