/*
 * Runs a text search against the remote API with the stored token and returns its SearchResult, or
 * null when a RetrofitError occurs.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.internal.search.SearchResult;
import com.obmebex.app.repositories.resources.SearchRepository;

import retrofit.RetrofitError;

public class ProductionSearchRepository implements SearchRepository {
    @Override
    public SearchResult searchFor(String query) {
        try {
            // The query is passed as given, and callers must handle the null returned on failure.
            return SinnapseApi.getServices(false)
                    .search(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                            79, query)
                    .getResult();

        } catch (RetrofitError e) {
            return null;
        }
    }
}
