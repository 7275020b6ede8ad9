/*
 * JSON body of the sign-up call: name, e-mail and password, sent under keys of those names.
 */
package com.obmebex.app.api.payloads;

public class RegisterUserPayload {
    public String name;
    public String email;
    public String password;

    public RegisterUserPayload(String name, String email, String password) {
        this.name = name;
        this.email = email;
        this.password = password;
    }
}
