/*
 * Fixed sponsor data without network access. fetchAll returns twenty identical previews with id 1.
 * fetchDetails returns one fully populated exhibitor for any id, with links, a description and a
 * city filled in.
 */
package com.obmebex.app.repositories.fixed;

import com.obmebex.app.repositories.resources.SponsorRepository;
import com.obmebex.app.values.Exhibitor;

import java.util.ArrayList;
import java.util.List;

public class FixedSponsorRepository implements SponsorRepository {

    @Override
    public List<Exhibitor> fetchAll(int eventId) {
        final List<Exhibitor> exhibitors = new ArrayList<>();
        for(int i = 0; i < 20; i++){
            exhibitors.add(createExhibitor());
        }
        return exhibitors;
    }

    @Override
    public Exhibitor fetchDetails(long exhibitorId) {
        return Exhibitor.create(1,"Github","android.resource://com.obmebex.app.petSouthAmerica2018/2130837666","","http://www.google.com","","Awesome Tech Company","http://www.facebook.com","http://www.twitter.com","http://www.instagram.com", null,"","São Paulo");
    }

    private Exhibitor createExhibitor(){
        return Exhibitor.createPreview(1,"Github","android.resource://com.obmebex.app.petSouthAmerica2018/2130837666","","","");
    }

}
