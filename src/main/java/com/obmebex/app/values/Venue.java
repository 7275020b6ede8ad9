/*
 * Groups sessions under a venue id and name. createVenue keeps the list reference it is given, so
 * later changes to that list show through the venue.
 */
package com.obmebex.app.values;

import java.util.List;

public class Venue {
    public int id;
    public String name;
    public List<Session> sessions;

    public static Venue createVenue(int id, String name, List<Session> sessions) {
        Venue venue = new Venue();
        venue.id = id;
        venue.name = name;
        venue.sessions = sessions;
        return venue;
    }
}
