/*
 * Requests a coupon for an event, name and title with the stored token. On RetrofitError it
 * returns a coupon built from two empty strings, so that path never yields null.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.CoupomRepository;
import com.obmebex.app.values.Coupom;

import retrofit.RetrofitError;

public class ProductionGetCoupomRepository implements CoupomRepository {
    @Override
    public Coupom fetchAll(int eventId, String name, String title) {

        try {

            UserPrefs_ prefs = new UserPrefs_(ObmebexApplication_.getInstance());

            // The caller's eventId is sent alongside the fixed number 79, and only the coupon part
            // of the response is returned.
            return SinnapseApi.getServices(false).fetchGetCode(prefs.token().get(), 79, eventId, name, title ).getCoupom();

        } catch (RetrofitError e) {
            return Coupom.create("","");
        }
    }
}
