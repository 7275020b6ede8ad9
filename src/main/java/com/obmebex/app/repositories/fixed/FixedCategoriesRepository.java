/*
 * Serves constant category and talk data without any network call. fetchCategories yields one
 * successful category whatever id it is given. fetchTalksByCategory builds four venues, each
 * holding ten sessions whose speaker counts cycle from one to four. Nothing is cached, so each
 * call builds new objects and draws new random speaker names.
 */
package com.obmebex.app.repositories.fixed;

import com.obmebex.app.api.payloads.CategoryPayload;
import com.obmebex.app.api.payloads.GeneralCategoriesPayLoad;
import com.obmebex.app.repositories.resources.CategoriesRepository;
import com.obmebex.app.values.Session;
import com.obmebex.app.values.Speaker;
import com.obmebex.app.values.Venue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class FixedCategoriesRepository implements CategoriesRepository {
    @Override
    public GeneralCategoriesPayLoad fetchCategories(int categoriesId) {

        GeneralCategoriesPayLoad payload = new GeneralCategoriesPayLoad();

        CategoryPayload[] categories = new CategoryPayload[1];
        categories[0] = new CategoryPayload();
        categories[0].setCategoryId("0");
        categories[0].setName("15 de dezembro \n Quinta Feira");

        payload.setEventCategories(categories);
        payload.setSuccess(true);
        payload.setMessage("OK");

        return payload;
    }

    @Override
    public List<Venue> fetchTalksByCategory(String categoryId) {
        // The category id is ignored, so every category returns the same four venues.
        return createVenues(4);
    }

    private List<Venue> createVenues(int max) {
        List<Venue> venues = new ArrayList<>();

        for (int i = 0; i < max; i++) {
            venues.add(createVenue());
        }

        return venues;
    }

    private Venue createVenue() {
        return Venue.createVenue(1, "This is a venue", createSessions());
    }

    private List<Session> createSessions() {
        List<Session> sessions = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            sessions.add(createSession(i));
        }

        return sessions;
    }

    private Session createSession(int sessionNumber) {
        // Every session has id 1, and both dates are the time of construction, so each talk starts
        // and ends at the same instant.
        return Session.createPreview(1, "This is a talk, simple talk", new Date(), new Date(), createSpeakerList(sessionNumber), "Talk");
    }

    private List<Speaker> createSpeakerList(int sessionNumber) {
        List<Speaker> speakers = new ArrayList<>();
        // The count cycles 1 to 4: session 0 gets 1 speaker, session 3 gets 4 and session 4 gets 1
        // again, so the ten sessions hold 1+2+3+4+1+2+3+4+1+2 = 23 speakers per venue.
        int max = (sessionNumber % 4) + 1;

        for (int i = 0; i < max; i++) {
            speakers.add(
                    Speaker.createPreview(
                            1L,
                            randomName(),
                            "android.resource://com.obmebex.app.cmaFmj2018/2130837752"
                    )
            );
        }

        return speakers;
    }

    private String randomName() {
        final String[] names = {
                "John Dow",
                "Christina Albdubid",
                "Chong Chin",
                "Jhenny Roberts"
        };

        // A new Random is built on each call and picks a uniform index from 0 to 3, so names
        // differ between calls.
        return names[new Random().nextInt(names.length)];
    }
}
