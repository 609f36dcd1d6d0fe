/*
 * Loads the speaker list for an event and single speaker details from SinnapseApi, returning an
 * empty list or null when a RetrofitError occurs.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.repositories.resources.SpeakerRepository;
import com.obmebex.app.values.Speaker;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionSpeakerRepository implements SpeakerRepository {

    @Override
    public List<Speaker> fetchAll(int eventId) {
        try {
            return SinnapseApi.getServices(false).fetchSpeakers(88, eventId).getSpeakers();
        }
        catch(RetrofitError retrofitError) {
            return new ArrayList<>();
        }
    }

    /**
     * The long speaker id is narrowed to int and the response converted with toSpeaker.
     */
    @Override
    public Speaker fetchDetails(long speakerId) {
        try {
            return SinnapseApi.getServices(false).fetchSpeakerDetails((int) speakerId).toSpeaker();
        }
        catch(RetrofitError retrofitError) {
            return null;
        }
    }

}
