/*
 * Reply of the survey action: the surveys of one page, under key surveyList.
 */
package com.obmebex.app.api.payloads;

import com.obmebex.app.values.Survey;

import java.util.List;

public class SurveysPayload {
    public List<Survey> surveyList;

    public List<Survey> getSurveyList() {
        return surveyList;
    }
}
