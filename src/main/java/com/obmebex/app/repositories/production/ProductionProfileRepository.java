/*
 * Sends profile edits to the remote API, authenticated with the token and user id held in
 * UserPrefs_. On success it stores the returned user as JSON and notifies analytics. This saveUser
 * rewrites only the stored user object and leaves the stored id, token and position flag as they
 * were. An optional image is encoded as PNG bytes before upload.
 */
package com.obmebex.app.repositories.production;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.analytics.AnalyticsHolder;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.AuthenticationResponsePayload;
import com.obmebex.app.api.payloads.EditUserPayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.ProfileRepository;

import java.io.ByteArrayOutputStream;

import retrofit.RetrofitError;

public class ProductionProfileRepository implements ProfileRepository {
    @Override
    public boolean editProfile(String name, String email, String linkedin, String github, int genderId, String bio, String website, String skype, String city, String state, Bitmap image) {
        try {
            AuthenticationResponsePayload payload = SinnapseApi.getServices(false)
                    .updateProfile(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            79,
                            new EditUserPayload(new UserPrefs_(ObmebexApplication_.getInstance()).userId().get(),
                                    name, email, linkedin, github, bio, skype, website, city, state, getByteArrayFromBitmap(image), genderId));

            // A failed response and a network error both yield false; the user is saved only on
            // success.
            if (!payload.wasSuccess())
                return false;

            saveUser(payload);
            return payload.wasSuccess();

        } catch (RetrofitError e) {
            return false;
        }
    }

    /**
     * A null image becomes an empty array, so the payload always receives a byte array. PNG is
     * lossless, so Bitmap.compress ignores the quality argument 0.
     */
    private byte[] getByteArrayFromBitmap(Bitmap image) {
        if (image == null)
            return new byte[0];

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }

    /**
     * Unlike the login repository's saveUser, only userObject is written here.
     */
    private void saveUser(AuthenticationResponsePayload payload) {
        new UserPrefs_(ObmebexApplication_.getInstance()).edit()
                .userObject().put(new Gson().toJson(payload.getUser()))
                .apply();

        AnalyticsHolder.registerUser();
    }
}
