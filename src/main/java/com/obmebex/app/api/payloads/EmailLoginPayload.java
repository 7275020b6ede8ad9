/*
 * JSON body of the e-mail login, sent as email and password keys.
 */
package com.obmebex.app.api.payloads;

public class EmailLoginPayload {
    public String email;
    public String password;

    public EmailLoginPayload(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
