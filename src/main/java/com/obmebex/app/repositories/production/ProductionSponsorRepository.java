/*
 * Fetches paged sponsor lists as Exhibitor values, and single exhibitor details, from the remote
 * API without a token. A RetrofitError is mapped to an empty list or to null.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.repositories.resources.SponsorRepository;
import com.obmebex.app.values.Exhibitor;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionSponsorRepository implements SponsorRepository {
    @Override
    public List<Exhibitor> fetchAll(int searchPage) {
        try {
            return SinnapseApi.getServices(false)
                    .fetchSponsors(79, searchPage).getSponsors();

        } catch (RetrofitError e) {
            return new ArrayList<>();
        }
    }

    @Override
    public Exhibitor fetchDetails(long exhibitorId) {
        try {
            // The long id is cast to int and the exhibitor is unwrapped with getExhibitor; a
            // failure returns null, which callers must handle.
            return SinnapseApi.getServices(false)
                    .fetchExhibitorDetails((int) exhibitorId)
                    .getExhibitor();

        } catch (RetrofitError e) {
            return null;
        }
    }
}
