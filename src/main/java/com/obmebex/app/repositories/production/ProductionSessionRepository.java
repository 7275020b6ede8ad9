/*
 * Loads the venue list and session details, and sends or reads a user's rating of a session
 * through the remote API. The listing and detail calls send no token. The rating calls use
 * getServices(true), the stored UserPrefs_ token and fixed action strings. A RetrofitError becomes
 * an empty list from fetchAll and null from every other method.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.GetRatingPayload;
import com.obmebex.app.api.payloads.RatingPayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.SessionRepository;
import com.obmebex.app.values.Session;
import com.obmebex.app.values.Venue;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionSessionRepository implements SessionRepository {
    @Override
    public List<Venue> fetchAll() {
        try {
            return SinnapseApi.getServices(false).fetchSessions(79).getVenues();

        } catch (RetrofitError e) {
            return new ArrayList<>();
        }
    }

    @Override
    public Session fetchDetails(long sessionId) {
        try {
            // The long id is cast to int, so session ids must fit in an int range for the request
            // to target the right session.
            return SinnapseApi.getServices(false).fetchSessionDetails((int) sessionId).toSession();

        } catch (RetrofitError e) {
            return null;
        }
    }

    @Override
    public RatingPayload ratingSession(int user_id, long session_id, int vote) {
        try {
            // ratingSession sends user_id before the session id, while getRating sends the session
            // id before user_id. Keep each order as written when editing either call.
            return SinnapseApi.getServices(true).ratingSession(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                    "talk-vote",
                    user_id,
                    (int) session_id,
                    vote);
        } catch (RetrofitError e) {
            return null;
        }
    }

    @Override
    public GetRatingPayload getRating(int user_id, long session_id) {
        try {
            return SinnapseApi.getServices(true).getRatingSession(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                    "talk-getvote",
                    (int) session_id,
                    user_id);
        } catch (RetrofitError e) {
            return null;
        }
    }

}
