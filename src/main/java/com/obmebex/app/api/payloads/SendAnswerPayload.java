/*
 * Reply of the survey answer action: one string under key sendAnswer.
 */
package com.obmebex.app.api.payloads;

public class SendAnswerPayload {
    public String sendAnswer;

    public String getSendAnswer() {
        return sendAnswer;
    }
}
