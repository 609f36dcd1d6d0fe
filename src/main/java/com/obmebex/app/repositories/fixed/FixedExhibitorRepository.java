/*
 * Returns fixed exhibitor data without network access. fetchAll gives 20 identical previews,
 * fetchFiltered gives 4 whatever the business id, fetchBussinessCategories gives one category with
 * id "02", and fetchDetails returns one preview for any id. Every exhibitor has id 1, so code that
 * keys on ids sees a single item repeated.
 */
package com.obmebex.app.repositories.fixed;

import com.obmebex.app.api.payloads.BussinessCategoryPayload;
import com.obmebex.app.repositories.resources.ExhibitorRepository;
import com.obmebex.app.values.Exhibitor;

import java.util.ArrayList;
import java.util.List;

public class FixedExhibitorRepository implements ExhibitorRepository {

    @Override
    public List<Exhibitor> fetchAll(int eventId) {
        final List<Exhibitor> exhibitors = new ArrayList<>();
        for(int i = 0; i < 20; i++){
            exhibitors.add(createExhibitor());
        }
        return exhibitors;
    }

    @Override
    public List<Exhibitor> fetchFiltered(String businessId, int eventId) {
        final List<Exhibitor> exhibitors = new ArrayList<>();
        for(int i = 0; i < 4; i++){
            exhibitors.add(createExhibitor());
        }
        return exhibitors;
    }

    @Override
    public List<BussinessCategoryPayload> fetchBussinessCategories() {

        BussinessCategoryPayload busCatPayload = new BussinessCategoryPayload();
        busCatPayload.setCategoryId("02");
        busCatPayload.setName("Bussiness CAtegory 01");
        List<BussinessCategoryPayload> categories = new ArrayList<BussinessCategoryPayload>();
        categories.add(busCatPayload);
        return categories;
    }

    @Override
    public Exhibitor fetchDetails(long exhibitorId) {
        // exhibitorId is ignored. The result matches createExhibitor apart from the capitalization
        // of the name.
        return Exhibitor.createPreview(1,"GitHub","android.resource://com.obmebex.app.petSouthAmerica2018/2130837666","","","");
    }

    private Exhibitor createExhibitor(){
        return Exhibitor.createPreview(1,"Github","android.resource://com.obmebex.app.petSouthAmerica2018/2130837666","","","");
    }



}
