/*
 * Implements the people repository by forwarding each call to SinnapseApi with the token read from
 * UserPrefs_ and unwrapping the response. List queries return an empty list on a RetrofitError,
 * action calls return false, and the detail lookup returns null, so callers see a failure as an
 * empty or negative result rather than an exception. fetchAll chooses between a filtered and an
 * unfiltered query depending on whether any reason ids were passed.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.InvitationActionPayload;
import com.obmebex.app.api.payloads.ResultWithMessagePayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.PeopleRepository;
import com.obmebex.app.values.Person;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionPeopleRepository implements PeopleRepository {

    /**
     * The two helpers have no catch of their own; a RetrofitError they throw is caught here and
     * turned into an empty list.
     */
    @Override
    public List<Person> fetchAll(int[] reasonsIds, int nextPage) {
        try {
            // An empty reasonsIds array selects the unfiltered listing; any other length sends the
            // ids as a filter.
            if(reasonsIds.length == 0) {
                return fetchUnfilteredUsers(nextPage);
            }
            else {
                return fetchFilteredUsers(reasonsIds, nextPage);
            }
        }
        catch(RetrofitError retrofitError) {
            return new ArrayList<>();
        }
    }

    /**
     * The ids are sent as one comma-separated string: Arrays.toString of [3, 7] gives "[3, 7]",
     * and the regex strips the brackets and spaces to leave "3,7".
     */
    private List<Person> fetchFilteredUsers(int[] reasonsIds, int nextPage) {
        return SinnapseApi.getServices(false).fetchPersonsFiltered(
                new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                88,
                Arrays.toString(reasonsIds).replaceAll("[\\[\\]\\ ]", ""),
                nextPage
        ).getPersons();
    }

    private List<Person> fetchUnfilteredUsers(int nextPage) {
        return SinnapseApi.getServices(false).fetchPersons(
                new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                88,
                nextPage
        ).getPersons();
    }

    @Override
    public List<Person> fetchInvitations(int nextPage) {
        try {
            return SinnapseApi.getServices(false).fetchInvitations(
                            new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            88,
                            nextPage
            ).getPersons();
        }
        catch(RetrofitError retrofitError) {
            return new ArrayList<>();
        }
    }

    /**
     * Takes the other user's id as a String and uses getServices(true) with the fixed
     * "chat-acceptfriend" string, whereas denyInvitation takes an int and sends it inside an
     * InvitationActionPayload.
     */
    @Override
    public boolean acceptInvitation(String userId) {
        try {
            return SinnapseApi.getServices(true).acceptInvitation(
                            new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            "chat-acceptfriend",
                            88,
                            userId
            ).isResult();
        }
        catch(RetrofitError retrofitError) {
            return false;
        }
    }

    @Override
    public boolean denyInvitation(int userId) {
        try {
            return SinnapseApi.getServices(false).denyInvitation(
                            new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            88,
                            new InvitationActionPayload(userId)
            ).isResult();
        }
        catch(RetrofitError retrofitError) {
            return false;
        }
    }

    @Override
    public ResultWithMessagePayload requestFriendship(int userId, int place, String message) {
        try {
            return SinnapseApi.getServices(true).requestFriendship(
                            new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            "chat-addfriend",
                            88,
                            userId,
                            place,
                            message);
        }
        catch(RetrofitError retrofitError) {
            // A network error returns a result with code 0 and a fixed Portuguese error message
            // rather than null.
            return new ResultWithMessagePayload(0, "Erro ao requisitar amizade, tente novamente");
        }
    }

    @Override
    public List<Person> fetchFriends(int nextPage) {
        try {
            return SinnapseApi.getServices(false).fetchFriends(
                            new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            88,
                            nextPage
            ).getPersons();
        }
        catch(RetrofitError retrofitError) {
            return new ArrayList<>();
        }
    }

    /**
     * The detail response is converted with toPerson; null means the request failed.
     */
    @Override
    public Person fetchDetails(int personId) {
        try {
            return SinnapseApi.getServices(false).fetchPersonDetails(
                            new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            88,
                            personId)
                            .toPerson();
        }
        catch(RetrofitError retrofitError) {
            return null;
        }
    }

}
