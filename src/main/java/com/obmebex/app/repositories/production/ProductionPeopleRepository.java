/*
 * Fetches attendee lists, invitations, friends and person details from the remote API, and sends
 * invitation and friendship actions, each authenticated with the token stored in UserPrefs_. On a
 * RetrofitError, list methods return an empty list, boolean actions return false and fetchDetails
 * returns null. requestFriendship returns a failure payload with a fixed message, so network
 * errors never reach the caller. fetchAll picks a filtered or an unfiltered request depending on
 * whether any positions were given.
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

    @Override
    public List<Person> fetchAll(int[] searchPositions, int searchPage) {
        try {
            // An empty positions array selects the unfiltered request. Neither private helper
            // catches errors itself, so this try covers both.
            return searchPositions.length == 0 ? fetchUnfilteredUsers(searchPage) : fetchFilteredUsers(searchPositions, searchPage);

        } catch (RetrofitError e) {
            return new ArrayList<>();
        }
    }

    /**
     * Called only from fetchAll, with a non-empty array. For {3, 12}, Arrays.toString gives "[3,
     * 12]" and the regex removes the brackets and space, sending "3,12".
     */
    private List<Person> fetchFilteredUsers(int[] searchPositions, int searchPage) {
        // positions are sent as a comma-separated list without brackets or spaces
        return SinnapseApi.getServices(false)
                .fetchPersonsFiltered(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                        79,
                        Arrays.toString(searchPositions).replaceAll("[\\[\\]\\ ]", ""),
                        searchPage)
                .getPersons();
    }

    private List<Person> fetchUnfilteredUsers(int searchPage) {
        return SinnapseApi.getServices(false)
                .fetchPersons(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                        79,
                        searchPage)
                .getPersons();
    }

    @Override
    public List<Person> fetchInvitations(int searchPage) {
        try {
            // Paged by searchPage in the same way as fetchAll; an empty list is returned on error.
            return SinnapseApi.getServices(false)
                    .fetchInvitations(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            79,
                            searchPage)
                    .getPersons();

        } catch (RetrofitError e) {
            return new ArrayList<>();
        }
    }

    @Override
    public boolean acceptInvitation(String invitationId) {
        try {
            // Accepting uses getServices(true), the "chat-acceptfriend" string and a String id,
            // while denying uses getServices(false) with an int id wrapped in a payload, so the
            // two calls are not symmetric.
            return SinnapseApi.getServices(true)
                    .acceptInvitation(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            "chat-acceptfriend",
                            79,
                            invitationId)
                    .isResult();

        } catch (RetrofitError e) {
            return false;
        }
    }

    @Override
    public boolean denyInvitation(int friendId) {
        try {
            return SinnapseApi.getServices(false)
                    .denyInvitation(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            79,
                            new InvitationActionPayload(friendId))
                    .isResult();


        } catch (RetrofitError e) {
            return false;
        }

    }

    @Override
    public ResultWithMessagePayload requestFriendship(int myUserId, int profileId, String message) {
        try {

            // The server's payload is returned unchanged on success; on a RetrofitError a payload
            // with 0 and a fixed message is built locally.
            return SinnapseApi.getServices(true)
                    .requestFriendship(
                            new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            "chat-addfriend",
                            79,
                            myUserId, profileId, message);

        } catch (RetrofitError error) {
            return new ResultWithMessagePayload(0, "Erro ao requisitar amizade, tente novamente");
        }
    }

    @Override
    public List<Person> fetchFriends(int personId) {
        try {
            return SinnapseApi.getServices(false)
                    .fetchFriends(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            79,
                            personId)
                    .getPersons();

        } catch (RetrofitError e) {
            return new ArrayList<>();
        }
    }

    @Override
    public Person fetchDetails(int personId) {
        try {
            // The response is converted with toPerson; null on error, so callers must check before
            // use.
            return SinnapseApi.getServices(false)
                    .fetchPersonDetails(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            79,
                            personId)
                    .toPerson();

        } catch (RetrofitError e) {
            return null;
        }
    }


}
