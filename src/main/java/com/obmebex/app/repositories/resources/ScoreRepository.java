/*
 * Declares reading a user's score and adding points, each returning the total.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.values.Score;

public interface ScoreRepository {

    Score fetchAll(String userName);

    Score fetchAddScore(int eventId, String userId, int score);

}
