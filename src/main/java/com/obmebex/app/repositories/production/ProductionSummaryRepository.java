/*
 * Fetches paged summaries and summary details, checks restricted-access codes, and sends or reads
 * a user's summary rating through the remote API. The list and detail calls use getServices(false)
 * without a token. The access-check and rating calls use getServices(true), the UserPrefs_ token
 * and a fixed action string. A RetrofitError yields an empty list from fetchAll and null from
 * every other method, so callers must check for null.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.GetRatingPayload;
import com.obmebex.app.api.payloads.RatingPayload;
import com.obmebex.app.api.payloads.RestrictedAccessCheckPayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.SummaryRepository;
import com.obmebex.app.values.Summary;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionSummaryRepository implements SummaryRepository {
    @Override
    public List<Summary> fetchAll(int searchPage) {
        try {
            // Paged by searchPage; an empty list on error lets callers iterate without a null
            // check.
            return SinnapseApi.getServices(false)
                    .fetchSummary(79, searchPage).getSummaries();

        } catch (RetrofitError e) {
            return new ArrayList<>();
        }
    }

    @Override
    public Summary fetchDetails(long summaryId) {
        try {
            // The long id is cast to int, so summary ids must fit in an int range.
            return SinnapseApi.getServices(false)
                    .fetchSummaryDetails((int) summaryId)
                    .getSummary();

        } catch (RetrofitError e) {
            return null;
        }
    }

    @Override
    public RestrictedAccessCheckPayload checkRestrictedAccess(int userAbsId, String code) {
        try {
            // userAbsId and code are passed as given, and null is returned when the request fails.
            return SinnapseApi.getServices(true)
                    .checkRestrictedAccess(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                    "code-check",
                    userAbsId,
                    79,
                    code);

        } catch (RetrofitError e) {
            return null;
        }
    }

    @Override
    public RatingPayload ratingSummary(int user_id, long abs_id, int vote) {
        try {
            // ratingSummary sends user_id before the abs id, while getRatingSummary sends the abs
            // id first. Both cast the long abs id to int.
            return SinnapseApi.getServices(true).ratingSummary(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                    "abs-vote",
                    user_id,
                    (int) abs_id,
                    vote);
        } catch (RetrofitError e) {
            return null;
        }
    }

    @Override
    public GetRatingPayload getRatingSummary(int user_id, long abs_id) {
        try {
            return SinnapseApi.getServices(true).getRatingSummary(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                    "abs-getvote",
                    (int) abs_id,
                    user_id);
        } catch (RetrofitError e) {
            return null;
        }
    }

}
