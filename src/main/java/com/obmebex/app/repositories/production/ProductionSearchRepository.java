/*
 * Runs a text search against the remote API with the stored token and returns the unwrapped
 * SearchResult, or null when the request fails with a RetrofitError.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.internal.search.SearchResult;
import com.obmebex.app.repositories.resources.SearchRepository;

import retrofit.RetrofitError;

public class ProductionSearchRepository implements SearchRepository {
    @Override
    public SearchResult searchFor(String query) {
        try {
            return SinnapseApi.getServices(false).search(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(), 88, query).getResult();
        }
        catch(RetrofitError retrofitError) {
            return null;
        }
    }
}
