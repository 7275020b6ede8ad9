/*
 * Reads a Score by search key, or adds points to it for an event and returns the new total.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.values.Score;

public interface ScoreRepository {
    Score fetchAll(String search);

    Score fetchAddScore(int eventId, String search, int points);
}
