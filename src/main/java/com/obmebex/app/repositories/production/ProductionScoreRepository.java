/*
 * Reads a user's score and adds points to it through the remote API, authenticated with the stored
 * token. The search string is passed through unchanged in both calls. Any RetrofitError is turned
 * into Score.create("1") instead of an exception.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.AddScorePayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.ScoreRepository;
import com.obmebex.app.values.Score;

import retrofit.RetrofitError;

public class ProductionScoreRepository implements ScoreRepository{

    @Override
    public Score fetchAll(String search) {
        try {
            return SinnapseApi.getServices(false)
                    .fetchGetScore(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(), 79, search).getScore();

        } catch (RetrofitError e) {
            // Both methods use this same fallback, so a failed read and a failed add return
            // identical results.
            return Score.create("1");
        }
    }

    @Override
    public Score fetchAddScore(int eventId, String search, int points) {
        try {
            // The points travel in the request body, while eventId and search are sent as separate
            // arguments.
            AddScorePayload addScorePayload = new AddScorePayload(points);
            return SinnapseApi.getServices(false)
                    .fetchAddScore(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(), 79, eventId, search, addScorePayload).getScore();

        } catch (RetrofitError e) {
            return Score.create("1");
        }
    }
}
