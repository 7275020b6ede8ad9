/*
 * Wraps the remote API's account calls and turns each response or network failure into the simpler
 * value the LoginRepository contract returns. Successful login, sign-up and position updates all
 * go through saveUser. It writes the user id, token, position flag and serialized user into the
 * shared UserPrefs_ store, then notifies analytics. savePosition, checkCode and
 * getRestrictedAccessText read the token back from that store, and savePosition also reads the
 * user id, so they rely on an earlier successful login or sign-up. Every RetrofitError is caught
 * and mapped to a fallback value instead of being thrown.
 */
package com.obmebex.app.repositories.production;

import com.google.gson.Gson;
import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.analytics.AnalyticsHolder;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.AuthenticationResponsePayload;
import com.obmebex.app.api.payloads.CheckCodePayload;
import com.obmebex.app.api.payloads.EmailLoginPayload;
import com.obmebex.app.api.payloads.FacebookLoginPayload;
import com.obmebex.app.api.payloads.LinkedinLoginPayload;
import com.obmebex.app.api.payloads.RegisterUserPayload;
import com.obmebex.app.api.payloads.RequestNewPasswordPayload;
import com.obmebex.app.api.payloads.RestrictedAccessTextPayload;
import com.obmebex.app.api.payloads.UserUpdatePositionPayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.fixed.FixedLoginRepository;
import com.obmebex.app.repositories.resources.LoginRepository;
import com.obmebex.app.values.Position;
import com.obmebex.app.values.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionLoginRepository implements LoginRepository {

    @Override
    public AuthenticationResponsePayload loginViaEmail(String email, String password) {
        try {
            AuthenticationResponsePayload payload = SinnapseApi.getServices(false)
                    .loginViaEmail(79, new EmailLoginPayload(email, password));

            // Only a successful payload is persisted; a failed one is still returned, so the
            // caller can read its error fields.
            if (payload.wasSuccess())
                saveUser(payload);

            return payload;
        } catch (RetrofitError e) {
            // On a network or HTTP error the result comes from the fixed repository called with
            // empty credentials, so callers get a payload object instead of an exception.
            return new FixedLoginRepository().loginViaEmail("", "");
        }
    }

    @Override
    public int loginViaFacebook(String accessToken) {
        try {
            AuthenticationResponsePayload payload = SinnapseApi.getServices(false)
                    .loginViaFacebook(79, new FacebookLoginPayload(accessToken));

            // Returns a three-way code: -1 when the failure lists "fb_email" among its missing
            // fields, 0 for any other failure or a network error, and 1 after the user has been
            // saved.
            if (!payload.wasSuccess()) {
                if (Arrays.asList(payload.getMissingFields()).contains("fb_email"))
                    return -1;
                else
                    return 0;
            }

            saveUser(payload);
            return 1;
        } catch (RetrofitError e) {
            return 0;
        }
    }

    @Override
    public boolean loginViaLinkedin(String accessToken) {
        try {
            AuthenticationResponsePayload payload = SinnapseApi.getServices(false)
                    .loginViaLinkedin(79, new LinkedinLoginPayload(accessToken));

            // A failed response and a RetrofitError both yield false; the user is stored only on
            // success.
            if (!payload.wasSuccess())
                return false;

            saveUser(payload);
            return true;
        } catch (RetrofitError e) {
            return false;
        }
    }

    @Override
    public boolean requestNewPassword(String username) {
        try {
            // The server's result flag is returned directly, so a rejected request and a network
            // error both read as false.
            return SinnapseApi.getServices(false)
                    .requestNewPassword(79, new RequestNewPasswordPayload(username))
                    .isResult();

        } catch (RetrofitError e) {
            return false;
        }

    }

    @Override
    public AuthenticationResponsePayload registerNewUser(String name, String email, String password) {
        try {
            AuthenticationResponsePayload payload = SinnapseApi.getServices(false)
                    .signUp(79, new RegisterUserPayload(name, email, password));

            // A failed sign-up is rebuilt as a new payload that keeps only the server's missing
            // fields and error text; its other constructor arguments are fixed at 0, null and an
            // empty string.
            if (!payload.wasSuccess())
                return new AuthenticationResponsePayload(0, null, "", payload.getMissingFields(), payload.getError());

            saveUser(payload);
            return payload;
        } catch (RetrofitError e) {
            // On a network error the payload carries an empty missing-field array and empty error
            // text, so callers can read both without a null check.
            return new AuthenticationResponsePayload(0, null, "", new String[0], "");
        }
    }

    @Override
    public List<Position> loadPositions() {
        try {
            return SinnapseApi.getServices(false)
                    .fetchPositions(79)
                    .getPositions();

        } catch (RetrofitError e) {
            // An empty list on error lets callers iterate the result without checking for null.
            return new ArrayList<>();
        }
    }

    @Override
    public boolean savePosition(Position position) {
        try {
            // The token and the user id both come from UserPrefs_, and position.id is the only
            // value taken from the argument.
            AuthenticationResponsePayload payload =
                    SinnapseApi.getServices(false)
                            .updatePosition(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                                    79,
                                    new UserUpdatePositionPayload(new UserPrefs_(ObmebexApplication_.getInstance()).userId().get(), position.id));


            if (!payload.wasSuccess())
                return false;

            else {
                // The response carries the updated user, so saving it refreshes the stored
                // hasPosition flag and user JSON.
                saveUser(payload);
                return payload.wasSuccess();
            }

        } catch (RetrofitError e) {
            return false;
        }
    }

    /**
     * Writes four preferences in one edit and applies them together. If the response token is null
     * or empty, the stored token is written back unchanged. For example, a position update whose
     * response has no token leaves the login token in place. Analytics is notified only after
     * apply is called.
     */
    private void saveUser(AuthenticationResponsePayload payload) {
        new UserPrefs_(ObmebexApplication_.getInstance()).edit()
                .userId().put(payload.getUser().id)
                .token().put(payload.getToken() == null || payload.getToken().isEmpty() ? new UserPrefs_(ObmebexApplication_.getInstance()).token().get() : payload.getToken())
                .hasPosition().put(hasPosition(payload.getUser()))
                .userObject().put(new Gson().toJson(payload.getUser()))
                .apply();

        AnalyticsHolder.registerUser();
    }

    /**
     * True exactly when the user object has a non-null position.
     */
    private boolean hasPosition(User user) {
        return user.position != null;
    }

    @Override
    public CheckCodePayload checkCode(int id, String user_code, String code_type) {
        try {
            // Uses the services from getServices(true) and passes the stored token with the
            // "code-authorize" string; a null return means the request failed.
            return SinnapseApi.getServices(true)
                    .checkCode(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            "code-authorize",
                            79,
                            id,
                            user_code,
                            code_type);

        } catch (RetrofitError error) {
            return null;
        }
    }

    @Override
    public RestrictedAccessTextPayload getRestrictedAccessText() {
        try {
            // Returns null on a RetrofitError, so callers must handle null before reading the
            // text.
            return SinnapseApi.getServices(true)
                    .getRestrictedAccessText(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            "text-apptext",
                            79);
        } catch (RetrofitError e) {
            return null;
        }
    }

}
