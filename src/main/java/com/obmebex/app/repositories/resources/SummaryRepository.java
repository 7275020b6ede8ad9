/*
 * Paged summary listing, one summary's details, a code check for restricted entries, and
 * submitting or reading a user's vote on one.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.api.payloads.GetRatingPayload;
import com.obmebex.app.api.payloads.RatingPayload;
import com.obmebex.app.api.payloads.RestrictedAccessCheckPayload;
import com.obmebex.app.values.Summary;

import java.util.List;

public interface SummaryRepository {
    List<Summary> fetchAll(int page);

    Summary fetchDetails(long summaryId);

    /**
     * The production test expects access to entry 2 only with its code, and to entry 1 with an
     * empty code.
     */
    RestrictedAccessCheckPayload checkRestrictedAccess(int absId, String code);

    RatingPayload ratingSummary(int userId, long absId, int vote);

    GetRatingPayload getRatingSummary(int userId, long absId);
}
