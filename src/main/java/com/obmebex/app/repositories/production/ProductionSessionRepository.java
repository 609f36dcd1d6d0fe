/*
 * Fetches conference venues and session details and reads or submits session ratings through
 * SinnapseApi. The listing and detail calls use no token, while the two rating calls use
 * getServices(true) with the token from UserPrefs_ and a fixed action string. Every method catches
 * RetrofitError and returns an empty list or null.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.GetRatingPayload;
import com.obmebex.app.api.payloads.RatingPayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.SessionRepository;
import com.obmebex.app.values.Session;
import com.obmebex.app.values.Venue;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionSessionRepository implements SessionRepository {

    @Override
    public List<Venue> fetchAll() {
        try {
            return SinnapseApi.getServices(false).fetchSessions(88).getVenues();
        }
        catch(RetrofitError retrofitError) {
            return new ArrayList<>();
        }
    }

    /**
     * The long talk id is narrowed to int for the API call.
     */
    @Override
    public Session fetchDetails(long talkId) {
        try {
            return SinnapseApi.getServices(false).fetchSessionDetails((int) talkId).toSession();
        }
        catch(RetrofitError retrofitError) {
            return null;
        }
    }

    /**
     * Sends eventId before the talk id, while getRating passes the talk id first and eventId last,
     * so the argument order must follow each service method.
     */
    @Override
    public RatingPayload ratingSession(int eventId, long talkId, int ratingValue) {
        try {
            return SinnapseApi.getServices(true).ratingSession(
                    new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                    "talk-vote",
                    eventId,
                    (int)talkId,
                    ratingValue);
        }
        catch(RetrofitError retrofitError) {
            return null;
        }
    }

    @Override
    public GetRatingPayload getRating(int eventId, long talkId) {
        try {
            return SinnapseApi.getServices(true).getRatingSession(
                    new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                    "talk-getvote",
                    (int)talkId,
                    eventId );
        }
        catch(RetrofitError retrofitError) {
            return null;
        }
    }

}
