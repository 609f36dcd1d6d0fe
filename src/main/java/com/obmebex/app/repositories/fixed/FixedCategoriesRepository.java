/*
 * Serves fixed sample data for the categories interface without any network access.
 * fetchCategories answers with a successful payload holding one category. fetchTalksByCategory
 * ignores its id and builds four identical venues, each with ten preview sessions whose speaker
 * counts come from createSpeakerList. Dates use the current time and speaker names are drawn at
 * random, so repeated calls differ only in those values.
 */
package com.obmebex.app.repositories.fixed;

import com.obmebex.app.api.payloads.CategoryPayload;
import com.obmebex.app.api.payloads.GeneralCategoriesPayLoad;
import com.obmebex.app.repositories.resources.CategoriesRepository;
import com.obmebex.app.values.Session;
import com.obmebex.app.values.Speaker;
import com.obmebex.app.values.Venue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class FixedCategoriesRepository implements CategoriesRepository {

    @Override
    public GeneralCategoriesPayLoad fetchCategories(int eventId) {

        GeneralCategoriesPayLoad payload = new GeneralCategoriesPayLoad();
        // A one-element array, so id "0" with its two-line name is the only category returned.
        CategoryPayload[] categoryPayloads = { new CategoryPayload()};
        categoryPayloads[0].setCategoryId("0");
        categoryPayloads[0].setName("15 de dezembro \n Quinta Feira");


        payload.setEventCategories(categoryPayloads);
        payload.setSuccess(true);
        payload.setMessage("OK");

        return payload;
    }

    @Override
    public List<Venue> fetchTalksByCategory(String categoryId) {
        // categoryId is never read. Every call builds 4 venues × 10 sessions = 40 sessions, and
        // with 1+2+3+4+1+2+3+4+1+2 = 23 speakers per venue, 92 speakers in all.
        return createVenues(4);
    }

    private List<Venue> createVenues(int amount){
        final List<Venue> venues = new ArrayList<>();

        for(int i = 0; i < amount; i++){
            venues.add(createVenue());
        }

        return venues;
    }

    private Venue createVenue(){
        return Venue.createVenue(1,"This is a venue",createSessions());

    }

    private List<Session> createSessions(){
        final List<Session> sessions = new ArrayList<>();
        for(int i = 0; i < 10; i++){
            sessions.add(createSession(i));
        }
        return sessions;
    }

    private Session createSession(int i){
        // Every session has id 1, and start and end both take the current time. The index only
        // decides the speaker count.
        return Session.createPreview(1,"This is a talk, simple talk",
                new Date(), new Date(), createSpeakerList(i),"Talk");
    }

    /**
     * Speaker count is (sessionIndex % 4) + 1, so it cycles from 1 to 4. For session indexes 0 to 9 that
     * gives 1,2,3,4,1,2,3,4,1,2, and index 5 gets 2 speakers.
     */
    private List<Speaker> createSpeakerList(int sessionIndex){
        final List<Speaker> speakerList = new ArrayList<>();
        for(int i = 0; i < (sessionIndex % 4) + 1;i++){
            speakerList.add(Speaker.createPreview(1,randomName(),
                    "android.resource://com.obmebex.app.petSouthAmerica2018/2130837756"));
        }
        return speakerList;
    }

    private String randomName(){
        final String[] names = {"John Dow","Christina Albdubid","Chong Chin","Jhenny Roberts"};
        // A new Random is made on each call and names are drawn independently, so the same name
        // can appear more than once in one speaker list.
        Random random = new Random();
        return names[random.nextInt(names.length)];
    }

}
