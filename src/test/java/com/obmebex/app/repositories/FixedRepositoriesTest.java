/*
 * Checks the repositories in the fixed package, which answer from built-in data with no backend
 * started and without the Robolectric runner. It counts categories, venues, sessions, speakers,
 * exhibitors, sponsors and people, and checks a login that refuses credentials.
 */
package com.obmebex.app.repositories;

import static org.junit.Assert.*;

import com.obmebex.app.api.payloads.AuthenticationResponsePayload;
import com.obmebex.app.repositories.fixed.*;
import com.obmebex.app.values.Venue;

import org.junit.Test;

import java.util.List;

public class FixedRepositoriesTest {
    @Test
    public void categoriesAndTalks() {
        assertEquals(1, new FixedCategoriesRepository().fetchCategories(79).getEventCategories().length);

        // An arbitrary category id yields four venues; each has ten sessions whose speaker lists
        // sum to 23 per venue, not overall.
        List<Venue> venues = new FixedCategoriesRepository().fetchTalksByCategory("any");
        assertEquals(4, venues.size());
        for (Venue venue : venues) {
            assertEquals(10, venue.sessions.size());
            assertEquals(23, venue.sessions.stream().mapToInt(s -> s.speakers.size()).sum());
        }
    }

    @Test
    public void exhibitorsSponsorsAndPeople() {
        FixedExhibitorRepository exhibitors = new FixedExhibitorRepository();
        assertEquals(20, exhibitors.fetchAll(1).size());
        // The filter "x" still gives 4 exhibitors, and people on page 3 still number 10.
        assertEquals(4, exhibitors.fetchFiltered("x", 1).size());
        assertEquals(1, exhibitors.fetchBussinessCategories().size());

        FixedSponsorRepository sponsors = new FixedSponsorRepository();
        assertEquals(20, sponsors.fetchAll(1).size());
        assertEquals("Awesome Tech Company", sponsors.fetchDetails(7).description);

        FixedPeopleRepository people = new FixedPeopleRepository();
        assertEquals(10, people.fetchAll(new int[]{1}, 3).size());
        assertTrue(people.fetchFriends(1).isEmpty());
    }

    @Test
    public void theFixedLoginLogsNobodyIn() {
        // Even well-formed credentials fail, with no user and a non-empty error text.
        AuthenticationResponsePayload payload = new FixedLoginRepository().loginViaEmail("ana@example.com", "ana123");
        assertFalse(payload.wasSuccess());
        assertNull(payload.getUser());
        assertFalse(payload.getError().isEmpty());
    }
}
