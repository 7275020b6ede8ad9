/*
 * Session listing grouped into venues, one session's details by long id, and submitting or reading
 * a user's vote on a session.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.api.payloads.GetRatingPayload;
import com.obmebex.app.api.payloads.RatingPayload;
import com.obmebex.app.values.Session;
import com.obmebex.app.values.Venue;

import java.util.List;

public interface SessionRepository {
    List<Venue> fetchAll();

    Session fetchDetails(long sessionId);

    RatingPayload ratingSession(int userId, long sessionId, int vote);

    GetRatingPayload getRating(int userId, long sessionId);
}
