/*
 * Lists available surveys and submits survey answers through getServices(true), each request
 * carrying the stored auth token and an action name. A failed listing gives an empty list and a
 * failed submission gives an empty string, so neither method returns null on a RetrofitError.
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
    public List<Survey> fetchAll(int eventId) {

        try {

            return SinnapseApi.getServices(true).fetchGetSurvey(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(), "sur-available", eventId, 88).getSurveyList();
        } catch (RetrofitError error){
            return new ArrayList<>();
        }
    }

    @Override
    public String fetchSendAnswer(int surveyId, String surveyMessage, List<Answer> answers) {

        try {

            // Each answer id is sent as a string. Ids 3 and 7 become the JSON array ["3","7"]. A
            // null answers list throws, and that exception is not caught here.
            ArrayList<String> answerIds = new ArrayList<String>();
            for(int x = 0; x < answers.size(); x++){
                answerIds.add(String.valueOf(answers.get(x).id));
            }

            JSONArray jsonArray = new JSONArray(answerIds);

            // The id array is sent with the survey id and message, and the string from
            // getSendAnswer is returned unchanged.
            return SinnapseApi.getServices(true).fetchSendSurveyAnswer(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(), "sur-answer", surveyId, surveyMessage, jsonArray).getSendAnswer();
        } catch (RetrofitError error){

            return "";
        }
    }
}
