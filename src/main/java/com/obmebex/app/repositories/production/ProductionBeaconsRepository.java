/*
 * Fetches beacon identifiers from the remote API using the stored user token. It returns the
 * result list only when the payload reports success. Both an unsuccessful payload and a
 * RetrofitError give null, so callers must null-check. Exceptions of other types are not caught.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.BeaconsPayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.BeaconsRepository;

import java.util.List;

import retrofit.RetrofitError;

public class ProductionBeaconsRepository implements BeaconsRepository{
    @Override
    public List<String> fetchAll() {
        try {
            UserPrefs_ userPrefs = new UserPrefs_(ObmebexApplication_.getInstance());
            // The request carries the stored token, a fixed action name and the fixed number 79
            // that the other production repositories also send.
            BeaconsPayload beaconsPayload = SinnapseApi.getServices(true).fetchBeacons(userPrefs.token().get(), "beacon-data", 79);

            if (beaconsPayload.getSuccess()) {
                return beaconsPayload.getResult();
            } else {
                return null;
            }

        } catch (RetrofitError e) {
            return null;
        }
    }
}
