/*
 * fetchSponsors and both exhibitor calls all read their list from the same sponsors key into
 * Exhibitor values.
 */
package com.obmebex.app.api.payloads;

import com.obmebex.app.values.Exhibitor;

import java.util.List;

/** The exhibitors or sponsors of an event. */
public class SponsorsPayload {

    private List<Exhibitor> sponsors;

    public List<Exhibitor> getSponsors() {
        return sponsors;
    }

}
