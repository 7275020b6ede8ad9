/*
 * People listing filtered by position ids, paged invitations and friends, one person's details,
 * and accepting, denying or requesting friendship.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.api.payloads.ResultWithMessagePayload;
import com.obmebex.app.values.Person;

import java.util.List;

public interface PeopleRepository {
    List<Person> fetchAll(int[] searchPositions, int page);

    List<Person> fetchInvitations(int page);

    List<Person> fetchFriends(int page);

    Person fetchDetails(int personId);

    /**
     * Accepting takes the invitationId string a fetched invitation carries, while denying takes
     * the inviting user's int id, so the two calls key an invitation differently.
     */
    boolean acceptInvitation(String invitationId);

    boolean denyInvitation(int friendId);

    ResultWithMessagePayload requestFriendship(int myUserId, int profileId, String message);
}
