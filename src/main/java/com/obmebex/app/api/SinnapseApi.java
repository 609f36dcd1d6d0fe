/*
 * Builds Retrofit clients for the event server and declares every HTTP call the app makes to it.
 * getServices reads the base address from resources, appends /api or /action, and returns a proxy
 * for Services. Each call blocks until the response arrives and maps the JSON body onto a payload
 * class, so callers run it off the UI thread. Path calls carry the event number in the URL, while
 * the action calls all POST a form to the root and are told apart by their action field.
 */
package com.obmebex.app.api;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.R;
import com.obmebex.app.api.payloads.*;

import org.json.JSONArray;

import java.util.List;

import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The event's API, at the base address in R.string.api_base_url: the REST API under /api, and
 * the action API under /action, whose calls are forms that name their action word.
 */
public class SinnapseApi {

    /**
     * A new adapter and proxy are built on every call and nothing is cached. For a base B, true
     * gives the endpoint B/action and false gives B/api.
     */
    public static Services getServices(boolean actionApi) {
        String base = ObmebexApplication_.getInstance().getString(R.string.api_base_url);
        return new RestAdapter.Builder()
                .setEndpoint(base + (actionApi ? "/action" : "/api"))
                .build()
                .create(Services.class);
    }

    /**
     * Methods return the parsed body instead of taking a callback, which in Retrofit 1 makes each
     * call synchronous; HTTP and parse failures come out as exceptions thrown from the call.
     */
    public interface Services {

        /**
         * Header name for the user's token on every method with a token parameter; calls without
         * that parameter send no such header.
         */
        String TOKEN = "Authorization";

        @POST("/events/{event}/login")
        AuthenticationResponsePayload loginViaEmail(@Path("event") int event, @Body EmailLoginPayload payload);

        @POST("/events/{event}/login/facebook")
        AuthenticationResponsePayload loginViaFacebook(@Path("event") int event, @Body FacebookLoginPayload payload);

        @POST("/events/{event}/login/linkedin")
        AuthenticationResponsePayload loginViaLinkedin(@Path("event") int event, @Body LinkedinLoginPayload payload);

        @POST("/events/{event}/password")
        ResultPayload requestNewPassword(@Path("event") int event, @Body RequestNewPasswordPayload payload);

        /**
         * Sign-up answers with the same AuthenticationResponsePayload as the login calls, so
         * callers handle all of them the same way.
         */
        @POST("/events/{event}/users")
        AuthenticationResponsePayload signUp(@Path("event") int event, @Body RegisterUserPayload payload);

        @GET("/events/{event}/positions")
        PositionsPayload fetchPositions(@Path("event") int event);

        @PUT("/events/{event}/users/position")
        AuthenticationResponsePayload updatePosition(@Header(TOKEN) String token, @Path("event") int event, @Body UserUpdatePositionPayload payload);

        @PUT("/events/{event}/users/profile")
        AuthenticationResponsePayload updateProfile(@Header(TOKEN) String token, @Path("event") int event, @Body EditUserPayload payload);

        /**
         * chatId is a String path segment, while the other user's id goes in the query as user.
         */
        @GET("/events/{event}/chats/{chat}/messages")
        ChatHistoryPayload fetchChatHistory(@Header(TOKEN) String token, @Path("event") int event, @Path("chat") String chatId, @Query("user") int userId);

        @POST("/events/{event}/messages")
        ResultPayload sendMessage(@Header(TOKEN) String token, @Path("event") int event, @Body UserSendMessagePayload payload);

        /**
         * This path has no event segment and its reply is a bare JSON array, so it maps to a List
         * rather than to a wrapper payload.
         */
        @GET("/users/{user}/chats")
        List<ChatTokenPayload> fetchChatsToken(@Header(TOKEN) String token, @Path("user") int userId);

        /**
         * fetchPersonsFiltered and fetchPersons share one path, and the filtered form adds reasons
         * to the query; page selects which page of results comes back.
         */
        @GET("/events/{event}/people")
        PersonsPayload fetchPersonsFiltered(@Header(TOKEN) String token, @Path("event") int event, @Query("reasons") String reasons, @Query("page") int page);

        @GET("/events/{event}/people")
        PersonsPayload fetchPersons(@Header(TOKEN) String token, @Path("event") int event, @Query("page") int page);

        @GET("/events/{event}/invitations")
        PersonsPayload fetchInvitations(@Header(TOKEN) String token, @Path("event") int event, @Query("page") int page);

        @POST("/events/{event}/invitations/deny")
        ResultPayload denyInvitation(@Header(TOKEN) String token, @Path("event") int event, @Body InvitationActionPayload payload);

        @GET("/events/{event}/friends")
        PersonsPayload fetchFriends(@Header(TOKEN) String token, @Path("event") int event, @Query("page") int page);

        @GET("/events/{event}/people/{person}")
        PersonDetailsPayload fetchPersonDetails(@Header(TOKEN) String token, @Path("event") int event, @Path("person") int personId);

        @GET("/events/{event}/talks")
        VenuesPayload fetchSessions(@Path("event") int event);

        @GET("/talks/{talk}")
        SessionDetailsPayload fetchSessionDetails(@Path("talk") int talkId);

        @GET("/events/{event}/categories")
        GeneralCategoriesPayLoad fetchCategories(@Path("event") int event);

        @GET("/events/{event}/categories/{category}/talks")
        VenuesPayload fetchTalksByCategory(@Path("event") int event, @Path("category") String categoryId);

        @GET("/events/{event}/score")
        ScorePayload fetchGetScore(@Header(TOKEN) String token, @Path("event") int event, @Query("user") String userName);

        /**
         * The event number goes both in the path and in the event query value, from two separate
         * arguments, and the score itself travels in the JSON body.
         */
        @POST("/events/{event}/score")
        ScorePayload fetchAddScore(@Header(TOKEN) String token, @Path("event") int event, @Query("event") int eventId, @Query("user") String userId, @Body AddScorePayload payload);

        @GET("/events/{event}/summaries")
        SummariesPayload fetchSummary(@Path("event") int event, @Query("event") int eventId);

        @GET("/summaries/{summary}")
        SummaryDetailsPayload fetchSummaryDetails(@Path("summary") int summaryId);

        @GET("/events/{event}/exhibitors")
        SponsorsPayload fetchExhibitors(@Path("event") int event, @Query("event") int eventId);

        /**
         * Same path as fetchExhibitors; adding business narrows the list by business category id.
         */
        @GET("/events/{event}/exhibitors")
        SponsorsPayload fetchFilteredExhibitors(@Path("event") int event, @Query("business") String businessId, @Query("event") int eventId);

        @GET("/events/{event}/business-categories")
        BusinessCategoriesPayload fetchBussinessCategories(@Path("event") int event);

        @GET("/exhibitors/{exhibitor}")
        ExhibitorDetailsPayload fetchExhibitorDetails(@Path("exhibitor") int exhibitorId);

        @GET("/events/{event}/speakers")
        SpeakersPayload fetchSpeakers(@Path("event") int event, @Query("event") int eventId);

        @GET("/speakers/{speaker}")
        SpeakerDetailsPayload fetchSpeakerDetails(@Path("speaker") int speakerId);

        @GET("/events/{event}/search")
        SearchPayload search(@Header(TOKEN) String token, @Path("event") int event, @Query("q") String query);

        @GET("/events/{event}/sponsors")
        SponsorsPayload fetchSponsors(@Path("event") int event, @Query("event") int eventId);

        @GET("/events/{event}/coupon")
        CoupomPayload fetchGetCode(@Header(TOKEN) String token, @Path("event") int event, @Query("event") int eventId, @Query("business") String business, @Query("user") String user);

        // The action API

        @FormUrlEncoded @POST("/")
        CheckCodePayload checkCode(@Header(TOKEN) String token, @Field("action") String action, @Field("app") int event, @Field("code") int code, @Field("number") String number, @Field("email") String email);

        /**
         * The action calls post to the endpoint root, which is /action only on a Services built
         * with getServices(true). The action field carries the operation word, and app or event
         * carries the event number.
         */
        @FormUrlEncoded @POST("/")
        RestrictedAccessTextPayload getRestrictedAccessText(@Header(TOKEN) String token, @Field("action") String action, @Field("app") int event);

        /**
         * sendPush and sendToken take app before action, the reverse of most action calls, so
         * positional arguments must follow this order.
         */
        @FormUrlEncoded @POST("/")
        ResultPayload sendPush(@Header(TOKEN) String token, @Field("app") int event, @Field("action") String action, @Field("sender") String senderId, @Field("receiver") String receiverId, @Field("message") String message, @Field("title") String title);

        @FormUrlEncoded @POST("/")
        ResultPayload sendToken(@Header(TOKEN) String token, @Field("app") int event, @Field("action") String action, @Field("fcm") String fcmToken, @Field("device") String deviceId);

        @FormUrlEncoded @POST("/")
        ResultPayload acceptInvitation(@Header(TOKEN) String token, @Field("action") String action, @Field("app") int event, @Field("user") String userId);

        @FormUrlEncoded @POST("/")
        ResultWithMessagePayload requestFriendship(@Header(TOKEN) String token, @Field("action") String action, @Field("app") int event, @Field("user") int userId, @Field("place") int place, @Field("message") String message);

        @FormUrlEncoded @POST("/")
        BeaconsPayload fetchBeacons(@Header(TOKEN) String token, @Field("action") String action, @Field("app") int event);

        /**
         * The rating calls send the event as event rather than app, and vote carries the score
         * given.
         */
        @FormUrlEncoded @POST("/")
        RatingPayload ratingSession(@Header(TOKEN) String token, @Field("action") String action, @Field("event") int eventId, @Field("talk") int talkId, @Field("vote") int vote);

        @FormUrlEncoded @POST("/")
        GetRatingPayload getRatingSession(@Header(TOKEN) String token, @Field("action") String action, @Field("talk") int talkId, @Field("event") int eventId);

        /**
         * Unlike checkCode, this call sends both event and app, from separate arguments, and takes
         * the code as a String rather than an int.
         */
        @FormUrlEncoded @POST("/")
        RestrictedAccessCheckPayload checkRestrictedAccess(@Header(TOKEN) String token, @Field("action") String action, @Field("event") int eventId, @Field("app") int event, @Field("code") String code);

        @FormUrlEncoded @POST("/")
        RatingPayload ratingSummary(@Header(TOKEN) String token, @Field("action") String action, @Field("event") int eventId, @Field("summary") int summaryId, @Field("vote") int vote);

        @FormUrlEncoded @POST("/")
        GetRatingPayload getRatingSummary(@Header(TOKEN) String token, @Field("action") String action, @Field("summary") int summaryId, @Field("event") int eventId);

        @FormUrlEncoded @POST("/")
        SurveysPayload fetchGetSurvey(@Header(TOKEN) String token, @Field("action") String action, @Field("event") int eventId, @Field("app") int event);

        /**
         * answers is sent as a form field, so the JSONArray goes as its string form and not as a
         * JSON body.
         */
        @FormUrlEncoded @POST("/")
        SendAnswerPayload fetchSendSurveyAnswer(@Header(TOKEN) String token, @Field("action") String action, @Field("survey") int surveyId, @Field("message") String message, @Field("answers") JSONArray answers);
    }

}
