/*
 * Reply of the rating lookups: the stored vote as an integer.
 */
package com.obmebex.app.api.payloads;

public class GetRatingPayload {
    public int vote;
}
