/*
 * Fetches exhibitors, filtered exhibitors, business categories and exhibitor details from the
 * remote API through getServices(false), without a user token. On a RetrofitError the two list
 * fetches fall back to an empty list, while the category and detail fetches fall back to null, so
 * callers meet two different failure shapes.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.BussinessCategoryPayload;
import com.obmebex.app.repositories.resources.ExhibitorRepository;
import com.obmebex.app.values.Exhibitor;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionExhibitorRepository implements ExhibitorRepository {

    @Override
    public List<Exhibitor> fetchAll(int eventId) {
        try {
            // The exhibitors come from the response's sponsors list.
            return SinnapseApi.getServices(false).fetchExhibitors(88,eventId).getSponsors();
        } catch (RetrofitError e){
            return new ArrayList<>();
        }
    }

    @Override
    public List<Exhibitor> fetchFiltered(String businessId, int eventId) {
        try {
            return SinnapseApi.getServices(false).fetchFilteredExhibitors(88,businessId,eventId).getSponsors();
        } catch (RetrofitError e){
            return new ArrayList<>();
        }
    }

    @Override
    public List<BussinessCategoryPayload> fetchBussinessCategories() {
        try {
            List<BussinessCategoryPayload> businessCategories = new ArrayList<BussinessCategoryPayload>();
            // The returned array is copied into a new ArrayList element by element. A null array
            // would throw a NullPointerException from the loop, which the RetrofitError catch does
            // not handle.
            BussinessCategoryPayload[] array = SinnapseApi.getServices(false).fetchBussinessCategories(88).getBusinessCategories();
            for (BussinessCategoryPayload category : array) {
                businessCategories.add(category);
            }
            return businessCategories;
        } catch (RetrofitError e){
            return null;
        }
    }

    @Override
    public Exhibitor fetchDetails(long exhibitorId) {
        try {
            // The long id is narrowed to int, so values above Integer.MAX_VALUE wrap; for example,
            // 2147483648 becomes -2147483648.
            return SinnapseApi.getServices(false).fetchExhibitorDetails((int) exhibitorId).getExhibitor();
        } catch (RetrofitError e){
            return null;
        }
    }

}
