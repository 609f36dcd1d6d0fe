/*
 * Declares talk access: every venue with its sessions, one session's details, and rating a session
 * or reading the rating back.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.api.payloads.GetRatingPayload;
import com.obmebex.app.api.payloads.RatingPayload;
import com.obmebex.app.values.Session;
import com.obmebex.app.values.Venue;

import java.util.List;

public interface SessionRepository {

    List<Venue> fetchAll();

    Session fetchDetails(long talkId);

    /**
     * A value out of range, such as 9, is refused, while a value such as 4 is stored.
     */
    RatingPayload ratingSession(int eventId, long talkId, int ratingValue);

    GetRatingPayload getRating(int eventId, long talkId);

}
