/*
 * Reply of fetchBussinessCategories: the array that Gson reads from the businessCategories key.
 */
package com.obmebex.app.api.payloads;

public class BusinessCategoriesPayload {

    private BussinessCategoryPayload[] businessCategories;

    public BussinessCategoryPayload[] getBusinessCategories() {
        return businessCategories;
    }

}
