/*
 * Serves constant exhibitor data without any network call. fetchAll gives twenty identical
 * previews and fetchFiltered gives four, whatever page or filter text is passed.
 * fetchBussinessCategories gives one category with id "02", and fetchDetails gives the same
 * preview for any id.
 */
package com.obmebex.app.repositories.fixed;

import com.obmebex.app.api.payloads.BussinessCategoryPayload;
import com.obmebex.app.repositories.resources.ExhibitorRepository;
import com.obmebex.app.values.Exhibitor;

import java.util.ArrayList;
import java.util.List;

public class FixedExhibitorRepository implements ExhibitorRepository {
    @Override
    public List<Exhibitor> fetchAll(int page) {
        List<Exhibitor> toReturn = new ArrayList<>();

        for (int i = 0; i < 20; i++) {
            toReturn.add(createExhibitor());
        }

        return toReturn;
    }

    @Override
    public List<Exhibitor> fetchFiltered(String filterText, int page) {
        List<Exhibitor> toReturn = new ArrayList<>();

        for (int i = 0; i < 4; i++) {
            toReturn.add(createExhibitor());
        }

        return toReturn;
    }

    @Override
    public List<BussinessCategoryPayload> fetchBussinessCategories() {
        List<BussinessCategoryPayload> list = new ArrayList<>();
        BussinessCategoryPayload bc = new BussinessCategoryPayload();
        bc.setCategoryId("02");
        bc.setName("Bussiness CAtegory 01");
        list.add(bc);
        return list;
    }

    @Override
    public Exhibitor fetchDetails(long exhibitorId) {
        // The exhibitor id is ignored, and the result always has id 1, the same as every list
        // entry.
        return Exhibitor.createPreview(
                1L,
                "GitHub",
                "android.resource://com.obmebex.app.cmaFmj2018/2130837662",
                "",
                "",
                "");
    }

    /**
     * Each call builds a new but identical instance, so the lists hold many entries sharing id 1.
     */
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
