/*
 * Declares access to other users: paged and reason-filtered lists, invitations and answers to
 * them, friendship requests, friends and one person's details.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.api.payloads.ResultWithMessagePayload;
import com.obmebex.app.values.Person;

import java.util.List;

public interface PeopleRepository {

    /**
     * Pages start at 1, and an empty reasons array applies no filter.
     */
    List<Person> fetchAll(int[] reasonsIds, int nextPage);

    List<Person> fetchInvitations(int nextPage);

    boolean acceptInvitation(String userId);

    boolean denyInvitation(int userId);

    ResultWithMessagePayload requestFriendship(int userId, int place, String message);

    List<Person> fetchFriends(int nextPage);

    Person fetchDetails(int personId);

}
