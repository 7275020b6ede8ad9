/*
 * Fetches paged speaker lists and single speaker details from the remote API without a token,
 * returning an empty list or null when a RetrofitError occurs.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.repositories.resources.SpeakerRepository;
import com.obmebex.app.values.Speaker;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionSpeakerRepository implements SpeakerRepository {
    @Override
    public List<Speaker> fetchAll(int searchPage) {
        try {
            return SinnapseApi.getServices(false)
                    .fetchSpeakers(79, searchPage).getSpeakers();

        } catch (RetrofitError e) {
            return new ArrayList<>();
        }
    }

    @Override
    public Speaker fetchDetails(long speakerId) {
        try {
            // The long id is cast to int and the response is converted with toSpeaker; null on
            // error, so callers must check.
            return SinnapseApi.getServices(false)
                    .fetchSpeakerDetails((int) speakerId)
                    .toSpeaker();

        } catch (RetrofitError e) {
            return null;
        }
    }
}
