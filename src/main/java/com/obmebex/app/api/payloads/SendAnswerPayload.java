/*
 * Reply of fetchSendSurveyAnswer, read as a single string from the sendAnswer key.
 */
package com.obmebex.app.api.payloads;

/** The server's reply to a survey answer. */
public class SendAnswerPayload {

    private String sendAnswer;

    public String getSendAnswer() {
        return sendAnswer;
    }

}
