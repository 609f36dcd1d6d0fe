/*
 * Fetches summaries for an event and their details, checks restricted-access codes and reads or
 * submits summary ratings through SinnapseApi. The list and detail calls go through
 * getServices(false) without a token; the code check and rating calls use getServices(true) with
 * the token from UserPrefs_ and a fixed action string such as "code-check" or "abs-vote". Every
 * method catches RetrofitError, returning an empty list for fetchAll and null elsewhere, so
 * callers must check for null.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.GetRatingPayload;
import com.obmebex.app.api.payloads.RatingPayload;
import com.obmebex.app.api.payloads.RestrictedAccessCheckPayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.SummaryRepository;
import com.obmebex.app.values.Summary;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionSummaryRepository implements SummaryRepository {

    @Override
    public List<Summary> fetchAll(int eventId) {
        try {
            return SinnapseApi.getServices(false).fetchSummary(88, eventId).getSummaries();
        }
        catch(RetrofitError retrofitError) {
            return new ArrayList<>();
        }
    }

    @Override
    public Summary fetchDetails(long summaryId) {
        try {
            return SinnapseApi.getServices(false).fetchSummaryDetails((int) summaryId).getSummary();
        }
        catch(RetrofitError retrofitError) {
            return null;
        }
    }

    /**
     * Passes eventId before the constant 88 and the user's code; a null result means the request
     * failed, not that the code was rejected.
     */
    @Override
    public RestrictedAccessCheckPayload checkRestrictedAccess(int eventId, String code) {
        try {
            return SinnapseApi.getServices(true).checkRestrictedAccess(
                    new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                    "code-check",
                    eventId,
                    88,
                    code);
        }
        catch(RetrofitError retrofitError) {
            return null;
        }
    }

    /**
     * The long summary id is narrowed to int before sending.
     */
    @Override
    public RatingPayload ratingSummary(int eventId, long summaryId, int ratingValue) {
        try {
            return SinnapseApi.getServices(true).ratingSummary(
                    new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                    "abs-vote",
                    eventId,
                    (int)summaryId,
                    ratingValue);
        }
        catch(RetrofitError retrofitError) {
            return null;
        }
    }

    /**
     * The summary id precedes eventId here, the reverse of ratingSummary's order.
     */
    @Override
    public GetRatingPayload getRatingSummary(int eventId, long summaryId) {
        try {
            return SinnapseApi.getServices(true).getRatingSummary(
                    new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                    "abs-getvote",
                    (int)summaryId,
                    eventId
            );
        }
        catch(RetrofitError retrofitError) {
            return null;
        }
    }

}
