/*
 * Supplies fixed people data for the people interface without network access. Both list fetches
 * ignore their filters and page numbers and return ten copies of one sample person with id 1,
 * while the friend list is always empty. Accepting or denying an invitation always reports true,
 * and requestFriendship returns null instead of a result payload.
 */
package com.obmebex.app.repositories.fixed;

import com.obmebex.app.api.payloads.ResultWithMessagePayload;
import com.obmebex.app.repositories.resources.PeopleRepository;
import com.obmebex.app.values.Person;

import java.util.ArrayList;
import java.util.List;

public class FixedPeopleRepository implements PeopleRepository {

    @Override
    public List<Person> fetchAll(int[] reasonsIds, int nextPage) {
        // reasonsIds and nextPage are not read, so every page holds the same ten people.
        return createListOfPeople(10);
    }

    @Override
    public List<Person> fetchInvitations(int nextPage) {
        return createListOfPeople(10);
    }

    @Override
    public List<Person> fetchFriends(int nextPage) {
        return new ArrayList<>();
    }

    @Override
    public Person fetchDetails(int personId) {
        return createPerson();
    }

    private List<Person> createListOfPeople(int amount){
        final List<Person> people = new ArrayList<>();

        for(int i = 0; i < amount; i++){
            people.add(createPerson());
        }

        return people;
    }

    private Person createPerson(){
        return Person.create(1,"John Doe","9999-8989","user@mail.example","Brogrammer","android.resource://com.obmebex.app.petSouthAmerica2018/2130837756","Github","Nashville", "", "","","",false,false,"");
    }

    @Override
    public boolean acceptInvitation(String userId) {
        return true;
    }

    @Override
    public boolean denyInvitation(int userId) {
        return true;
    }

    @Override
    public ResultWithMessagePayload requestFriendship(int userId, int place, String message) {
        return null;
    }

}
