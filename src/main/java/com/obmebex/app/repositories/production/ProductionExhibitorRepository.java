/*
 * Loads exhibitors from the remote API. The list queries return an empty list on RetrofitError.
 * Business categories and details return null on RetrofitError, so callers need both checks
 * depending on the method.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.BussinessCategoryPayload;
import com.obmebex.app.repositories.resources.ExhibitorRepository;
import com.obmebex.app.values.Exhibitor;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionExhibitorRepository implements ExhibitorRepository {
    @Override
    public List<Exhibitor> fetchAll(int page) {
        try {
            return SinnapseApi.getServices(false).fetchExhibitors(79, page).getSponsors();
        } catch (RetrofitError e) {
            return new ArrayList<>();
        }
    }

    @Override
    public List<Exhibitor> fetchFiltered(String filterText, int page) {
        try {
            // Filter text and page are passed through unchanged; only the sponsor list of the
            // response is returned.
            return SinnapseApi.getServices(false).fetchFilteredExhibitors(79, filterText, page).getSponsors();
        } catch (RetrofitError e) {
            return new ArrayList<>();
        }
    }

    @Override
    public List<BussinessCategoryPayload> fetchBussinessCategories() {
        try {

            List<BussinessCategoryPayload> list = new ArrayList<>();
            // Copies the response items into a new ArrayList, so the caller gets its own list that
            // it can modify.
            for(BussinessCategoryPayload bcp :  SinnapseApi.getServices(false).fetchBussinessCategories(79).getBusinessCategories()){
                list.add(bcp);
            }

            return list;

        } catch (RetrofitError e) {
            return null;
        }
    }

    @Override
    public Exhibitor fetchDetails(long exhibitorId) {
        try {
            // The long id is narrowed to int, so ids above Integer.MAX_VALUE wrap: 2147483648L is
            // sent as -2147483648.
            return SinnapseApi.getServices(false).fetchExhibitorDetails((int) exhibitorId).getExhibitor();
        } catch (RetrofitError e) {
            return null;
        }
    }
}
