/*
 * Reply of getRatingSession and getRatingSummary, with the vote as a public field.
 */
package com.obmebex.app.api.payloads;

/** The vote the signed-in user gave, 0 when none. */
public class GetRatingPayload {

    public int vote;

}
