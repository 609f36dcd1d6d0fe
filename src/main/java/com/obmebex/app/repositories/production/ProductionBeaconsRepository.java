/*
 * Fetches the beacon list from the remote API, authenticating with the token stored in the user
 * preferences. A successful payload yields its result list. An unsuccessful payload or a
 * RetrofitError yields null, not an empty list.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.BeaconsPayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.BeaconsRepository;

import java.util.List;

import retrofit.RetrofitError;

public class ProductionBeaconsRepository implements BeaconsRepository {

    @Override
    public List<String> fetchAll() {
        try {
            // The token comes from a new preferences instance on each call, so preferences cleared
            // at logout affect the next fetch.
            BeaconsPayload payload = SinnapseApi.getServices(true).fetchBeacons(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                    "beacon-data",
                    88);

            if(payload.getSuccess()){
                return payload.getResult();
            }
            return null;
        } catch (RetrofitError e){
            return null;
        }
    }
}
