/*
 * Serves constant people data without any network call. fetchAll, fetchInvitations and
 * fetchDetails all build the same person, ten times for the lists, ignoring category ids, page and
 * person id. Invitation replies always report true. fetchFriends gives an empty list and
 * requestFriendship gives null.
 */
package com.obmebex.app.repositories.fixed;

import com.obmebex.app.api.payloads.ResultWithMessagePayload;
import com.obmebex.app.repositories.resources.PeopleRepository;
import com.obmebex.app.values.Person;

import java.util.ArrayList;
import java.util.List;

public class FixedPeopleRepository implements PeopleRepository {
    @Override
    public List<Person> fetchAll(int[] categoryIds, int page) {
        return createListOfPeople(10);
    }

    @Override
    public List<Person> fetchInvitations(int page) {
        return createListOfPeople(10);
    }

    @Override
    public List<Person> fetchFriends(int page) {
        // Always a new, empty, mutable list, whatever page is asked for.
        return new ArrayList<>();
    }

    @Override
    public Person fetchDetails(int personId) {
        return createPerson();
    }

    private List<Person> createListOfPeople(int max) {
        List<Person> people = new ArrayList<>();

        for (int i = 0; i < max; i++) {
            people.add(createPerson());
        }

        return people;
    }

    private Person createPerson() {
        // Every person has id 1 and identical field values, with both boolean flags false.
        return Person.create(
                1,
                "John Doe",
                "9999-8989",
                "jhon@jhon.com",
                "Brogrammer",
                "android.resource://com.obmebex.app.cmaFmj2018/2130837752",
                "Github",
                "Nashville",
                "",
                "",
                "",
                "",
                false,
                false,
                ""
        );
    }

    @Override
    public boolean acceptInvitation(String inviteId) {
        // Reports success without changing any state, so the same invitation can be accepted
        // again.
        return true;
    }

    @Override
    public boolean denyInvitation(int inviteId) {
        return true;
    }

    @Override
    public ResultWithMessagePayload requestFriendship(int id, int eventId, String token) {
        // Returns null, so any caller reading the result must check for null first.
        return null;
    }
}
