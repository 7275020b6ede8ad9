/*
 * Holds a points value as a String, set by the create factory.
 */
package com.obmebex.app.values;

public class Score {
    public String points;

    public static Score create(String points) {
        Score score = new Score();
        score.points = points;
        return score;
    }
}
