/*
 * A paged survey listing and sending a text answer with chosen Answers, which returns the server's
 * reply as a string.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.values.Answer;
import com.obmebex.app.values.Survey;

import java.util.List;

public interface SurveyRepository {
    List<Survey> fetchAll(int page);

    String fetchSendAnswer(int idSurvey, String answer, List<Answer> answers);
}
