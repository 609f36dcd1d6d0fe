/*
 * Declares abstract access: the event's list, one abstract's details, a restricted access code
 * check, and rating an abstract or reading its rating.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.api.payloads.GetRatingPayload;
import com.obmebex.app.api.payloads.RatingPayload;
import com.obmebex.app.api.payloads.RestrictedAccessCheckPayload;
import com.obmebex.app.values.Summary;

import java.util.List;

public interface SummaryRepository {

    List<Summary> fetchAll(int eventId);

    Summary fetchDetails(long summaryId);

    /**
     * The outcome of the code check is the payload's success flag.
     */
    RestrictedAccessCheckPayload checkRestrictedAccess(int eventId, String code);

    RatingPayload ratingSummary(int eventId, long summaryId, int ratingValue);

    /**
     * An abstract the user has not rated reads back as vote 0.
     */
    GetRatingPayload getRatingSummary(int eventId, long summaryId);

}
