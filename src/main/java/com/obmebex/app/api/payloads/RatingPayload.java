/*
 * Reply of both rating calls, holding only a success flag.
 */
package com.obmebex.app.api.payloads;

public class RatingPayload {
    public boolean success;
}
