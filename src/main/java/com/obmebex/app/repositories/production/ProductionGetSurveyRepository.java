/*
 * Loads available surveys and sends survey answers through token-authenticated calls. Loading
 * returns an empty list on RetrofitError. Sending returns an empty string on RetrofitError. Other
 * exceptions propagate.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.SurveyRepository;
import com.obmebex.app.values.Answer;
import com.obmebex.app.values.Survey;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import retrofit.RetrofitError;

public class ProductionGetSurveyRepository implements SurveyRepository {
    @Override
    public List<Survey> fetchAll(int page) {

        try {
            UserPrefs_ prefs = new UserPrefs_(ObmebexApplication_.getInstance());
            // Unlike most calls here, page comes before the fixed number 79 in the argument order.
            return SinnapseApi.getServices(true).fetchGetSurvey(prefs.token().get(), "sur-available", page,79).getSurveyList();

        } catch (RetrofitError e) {
            // A failure gives an empty list, never null.
            return new ArrayList<>();
        }
    }

    @Override
    public String fetchSendAnswer(int idSurvey, String answer, List<Answer> answers) {
        try {
                 // Converts each Answer's id to a string in list order; ids 3 and 7 become the
                 // JSON array ["3","7"].
                 List<String> answerIds = new ArrayList<>();
            for (int x = 0; x < answers.size(); x++) {
                    Answer a = answers.get(x);
                    answerIds.add(String.valueOf(a.id));
                }
                UserPrefs_ prefs = new UserPrefs_(ObmebexApplication_.getInstance());
                // Both the free answer text and the selected ids are sent, and only the
                // confirmation string from the response is returned.
                return SinnapseApi.getServices(true).fetchSendSurveyAnswer(prefs.token().get(), "sur-answer", idSurvey, answer, new JSONArray(answerIds)).getSendAnswer();

        } catch (RetrofitError e) {
            return "";
        }
    }
}
