/*
 * A room with the sessions held there; programme lookups return lists of these, and createVenue
 * sets all three fields.
 */
package com.obmebex.app.values;

import java.util.List;

/** A room of the event with the talks held in it. */
public class Venue {

    public long id;
    public String name;
    public List<Session> sessions;

    public static Venue createVenue(long id, String name, List<Session> sessions) {
        Venue venue = new Venue();
        venue.id = id;
        venue.name = name;
        venue.sessions = sessions;
        return venue;
    }

}
