/*
 * Loads the exhibitors for an event and a single exhibitor's details from SinnapseApi; a
 * RetrofitError yields an empty list or null respectively.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.repositories.resources.SponsorRepository;
import com.obmebex.app.values.Exhibitor;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionSponsorRepository implements SponsorRepository {

    /**
     * Returns the response's getSponsors list, typed as Exhibitor values.
     */
    @Override
    public List<Exhibitor> fetchAll( int eventId ) {
        try {
            return SinnapseApi.getServices(false).fetchSponsors(88, eventId).getSponsors();
        }
        catch(RetrofitError retrofitError) {
            return new ArrayList<>();
        }
    }

    /**
     * Narrows the long id to int and unwraps the Exhibitor from the detail response.
     */
    @Override
    public Exhibitor fetchDetails(long exhibitorId) {
        try {
            return SinnapseApi.getServices(false).fetchExhibitorDetails((int) exhibitorId).getExhibitor();
        }
        catch(RetrofitError retrofitError) {
            return null;
        }
    }

}
