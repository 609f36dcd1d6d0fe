/*
 * Requests a coupon code for an event, business and user from the remote API, sending the stored
 * auth token. On a RetrofitError it returns a coupon built from two empty strings, so the failure
 * case yields an object rather than null.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.CoupomRepository;
import com.obmebex.app.values.Coupom;

import retrofit.RetrofitError;

public class ProductionGetCoupomRepository implements CoupomRepository {

    @Override
    public Coupom fetchAll(int eventId, String business, String user) {

        try {

            return SinnapseApi.getServices(false).fetchGetCode(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                    88,
                    eventId,
                    business,
                    user).getCoupom();
        } catch (RetrofitError error){
            return Coupom.create("","");
        }
    }

}
