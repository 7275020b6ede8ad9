/*
 * JSON body of the score POST, carrying the points to add.
 */
package com.obmebex.app.api.payloads;

public class AddScorePayload {
    public int points;

    public AddScorePayload(int points) {
        this.points = points;
    }
}
