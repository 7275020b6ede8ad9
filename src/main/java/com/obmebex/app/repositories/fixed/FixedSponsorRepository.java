/*
 * Serves constant sponsor data without any network call. fetchAll gives twenty identical previews
 * whatever the page. fetchDetails ignores the id and returns one fully filled exhibitor with id 1.
 */
package com.obmebex.app.repositories.fixed;

import com.obmebex.app.repositories.resources.SponsorRepository;
import com.obmebex.app.values.Exhibitor;

import java.util.ArrayList;
import java.util.List;

public class FixedSponsorRepository implements SponsorRepository {
    @Override
    public List<Exhibitor> fetchAll(int page) {
        List<Exhibitor> toReturn = new ArrayList<>();

        for (int i = 0; i < 20; i++) {
            toReturn.add(createExhibitor());
        }

        return toReturn;
    }

    @Override
    public Exhibitor fetchDetails(long exhibitorId) {
        // Unlike the list entries, this uses the longer create form with text and link fields
        // filled in and one argument passed as null.
        return Exhibitor.create(
                1L,
                "Github",
                "android.resource://com.obmebex.app.cmaFmj2018/2130837662",
                "",
                "http://www.google.com",
                "",
                "Awesome Tech Company",
                "http://www.facebook.com",
                "http://www.twitter.com",
                "http://www.instagram.com",
                null,
                "",
                "São Paulo");
    }

    private Exhibitor createExhibitor() {
        return Exhibitor.createPreview(
                1L,
                "Github",
                "android.resource://com.obmebex.app.cmaFmj2018/2130837662",
                "",
                "",
                "");
    }
}
