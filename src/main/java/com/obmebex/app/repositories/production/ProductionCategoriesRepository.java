/*
 * Loads categories and their talks from the remote API. A RetrofitError in either method becomes
 * null, so callers must check for null. Other exceptions propagate.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.GeneralCategoriesPayLoad;
import com.obmebex.app.repositories.resources.CategoriesRepository;
import com.obmebex.app.values.Venue;

import java.util.List;

import retrofit.RetrofitError;

public class ProductionCategoriesRepository implements CategoriesRepository {
    @Override
    public GeneralCategoriesPayLoad fetchCategories(int categoriesId) {
        try {
            return SinnapseApi.getServices(false).fetchCategories(categoriesId);
        } catch (RetrofitError e) {
            return null;
        }
    }

    @Override
    public List<Venue> fetchTalksByCategory(String categoryId) {
        try {
            // Only the venue list of the response is returned, and the fixed number 79 is sent
            // with the category id.
            return SinnapseApi.getServices(false).fetchTalksByCategory(79, categoryId).getVenues();
        } catch (RetrofitError e) {
            return null;
        }
    }
}
