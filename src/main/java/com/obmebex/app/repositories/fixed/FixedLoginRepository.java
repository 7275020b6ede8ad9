/*
 * Implements LoginRepository with constant results and keeps no state, so its methods can be
 * called in any order and from any thread.
 */
package com.obmebex.app.repositories.fixed;

import com.obmebex.app.api.payloads.AuthenticationResponsePayload;
import com.obmebex.app.api.payloads.CheckCodePayload;
import com.obmebex.app.api.payloads.RestrictedAccessTextPayload;
import com.obmebex.app.repositories.resources.LoginRepository;
import com.obmebex.app.values.Position;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers locally with no network call: nobody is logged in, and every other call fails as the
 * production repository's do when the server can't be reached.
 */
public class FixedLoginRepository implements LoginRepository {
    @Override
    public AuthenticationResponsePayload loginViaEmail(String email, String password) {
        // Code 0 makes wasSuccess() false, so a screen such as the launch screen shows this error
        // text. The empty token is the value that means nobody is logged in.
        return new AuthenticationResponsePayload(0, null, "", new String[0], "Sem conexão com o servidor");
    }

    @Override
    public int loginViaFacebook(String accessToken) {
        return 0;
    }

    @Override
    public boolean loginViaLinkedin(String accessToken) {
        return false;
    }

    @Override
    public boolean requestNewPassword(String username) {
        return false;
    }

    @Override
    public AuthenticationResponsePayload registerNewUser(String name, String email, String password) {
        // Same failure shape, but with an empty error, so a caller that displays getError() shows
        // nothing.
        return new AuthenticationResponsePayload(0, null, "", new String[0], "");
    }

    @Override
    public List<Position> loadPositions() {
        return new ArrayList<>();
    }

    @Override
    public boolean savePosition(Position position) {
        return false;
    }

    @Override
    public CheckCodePayload checkCode(int id, String userCode, String codeType) {
        // Returns null rather than an empty payload, so a caller must check before reading success
        // or message.
        return null;
    }

    @Override
    public RestrictedAccessTextPayload getRestrictedAccessText() {
        return null;
    }
}
