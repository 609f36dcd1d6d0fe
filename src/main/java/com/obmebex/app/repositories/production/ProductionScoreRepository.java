/*
 * Reads and adds scores through SinnapseApi, authorising each call with the token stored in
 * UserPrefs_ and unwrapping the Score from the response.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.AddScorePayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.ScoreRepository;
import com.obmebex.app.values.Score;

import retrofit.RetrofitError;

public class ProductionScoreRepository implements ScoreRepository {
    /**
     * Queries by the user name string and returns the response's getScore result directly.
     */
    @Override
    public Score fetchAll(String userName) {
        try {
            return SinnapseApi.getServices(false)
                    .fetchGetScore(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            88, userName).getScore();
        }
        catch(RetrofitError retrofitError) {
            // On a network failure null is returned, so the caller can tell it from a real score.
            return null;
        }
    }

    /**
     * Wraps the score value in an AddScorePayload and sends it with the event and user ids; the
     * response carries the resulting Score.
     */
    @Override
    public Score fetchAddScore(int eventId, String userId, int score) {
        try {
            AddScorePayload addScorePayload = new AddScorePayload(score);

            return SinnapseApi.getServices(false)
                    .fetchAddScore(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            88, eventId, userId, addScorePayload).getScore();
        }
        catch(RetrofitError retrofitError) {
            // Same fallback as fetchAll: a network error yields null.
            return null;
        }
    }
}
