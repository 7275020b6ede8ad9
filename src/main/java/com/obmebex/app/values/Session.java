/*
 * Holds one session's times, speakers, type and description.
 */
package com.obmebex.app.values;

import java.util.Date;
import java.util.List;

public class Session {
    public long id;
    public String title;
    public Date startDate;
    public Date endDate;
    public List<Speaker> speakers;
    public String type;
    public String description;

    /**
     * Sets every field except description, which stays null; the production test reads description
     * only from fetchDetails results. The speakers list is stored as given, not copied.
     */
    public static Session createPreview(long id, String title, Date startDate, Date endDate, List<Speaker> speakers, String type) {
        Session session = new Session();
        session.id = id;
        session.title = title;
        session.startDate = startDate;
        session.endDate = endDate;
        session.speakers = speakers;
        session.type = type;
        return session;
    }
}
