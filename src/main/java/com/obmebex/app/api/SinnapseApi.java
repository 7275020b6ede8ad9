/*
 * Builds Retrofit proxies for the event backend and declares each call as an interface method that
 * returns the parsed JSON body. These methods run synchronously on the calling thread, so callers
 * must stay off the UI thread, where Android rejects network access. Methods with a resource path
 * work against the REST base URL. Methods mapped to "/" carry everything in query parameters, with
 * the action value picking the operation, and need the action base URL. Calls for a logged-in user
 * pass the stored token as the token query parameter.
 */
package com.obmebex.app.api;

import com.google.gson.GsonBuilder;
import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.R;
import com.obmebex.app.api.payloads.*;

import org.json.JSONArray;

import java.util.List;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The event's backend. getServices(false) calls its REST endpoint; getServices(true) its action
 * endpoint, where every call names its action right after the token.
 */
public class SinnapseApi {

    /**
     * Each call builds a fresh adapter and proxy, reading the base URL through the application
     * instance. The Gson converter reads and writes dates as year-month-day hour:minute, so
     * "2016-05-20 14:30" becomes a Date with those fields.
     */
    public static Services getServices(boolean actions) {
        return new RestAdapter.Builder()
                .setEndpoint(ObmebexApplication_.getInstance().getString(actions ? R.string.api_actions_url : R.string.api_url))
                .setConverter(new GsonConverter(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create()))
                .build()
                .create(Services.class);
    }

    public interface Services {
        /**
         * Bodies are written by the Gson converter with its default naming, so the payload
         * classes' field names become the JSON keys.
         */
        @POST("/events/{event}/login/email")
        AuthenticationResponsePayload loginViaEmail(@Path("event") int eventId, @Body EmailLoginPayload payload);

        @POST("/events/{event}/login/facebook")
        AuthenticationResponsePayload loginViaFacebook(@Path("event") int eventId, @Body FacebookLoginPayload payload);

        @POST("/events/{event}/login/linkedin")
        AuthenticationResponsePayload loginViaLinkedin(@Path("event") int eventId, @Body LinkedinLoginPayload payload);

        @POST("/events/{event}/password")
        ResultPayload requestNewPassword(@Path("event") int eventId, @Body RequestNewPasswordPayload payload);

        @POST("/events/{event}/users")
        AuthenticationResponsePayload signUp(@Path("event") int eventId, @Body RegisterUserPayload payload);

        @GET("/events/{event}/positions")
        PositionsPayload fetchPositions(@Path("event") int eventId);

        @PUT("/events/{event}/position")
        AuthenticationResponsePayload updatePosition(@Query("token") String token, @Path("event") int eventId, @Body UserUpdatePositionPayload payload);

        @PUT("/events/{event}/profile")
        AuthenticationResponsePayload updateProfile(@Query("token") String token, @Path("event") int eventId, @Body EditUserPayload payload);

        @GET("/events/{event}/persons")
        PersonsPayload fetchPersons(@Query("token") String token, @Path("event") int eventId, @Query("page") int page);

        /**
         * Same endpoint as fetchPersons with a positions filter added; Retrofit 1 leaves a query
         * parameter out of the URL when its value is null.
         */
        @GET("/events/{event}/persons")
        PersonsPayload fetchPersonsFiltered(@Query("token") String token, @Path("event") int eventId, @Query("positions") String positions, @Query("page") int page);

        @GET("/events/{event}/persons/{id}")
        PersonPayload fetchPersonDetails(@Query("token") String token, @Path("event") int eventId, @Path("id") int personId);

        @GET("/events/{event}/invitations")
        PersonsPayload fetchInvitations(@Query("token") String token, @Path("event") int eventId, @Query("page") int page);

        @POST("/events/{event}/invitations/deny")
        ResultPayload denyInvitation(@Query("token") String token, @Path("event") int eventId, @Body InvitationActionPayload payload);

        @GET("/events/{event}/friends")
        PersonsPayload fetchFriends(@Query("token") String token, @Path("event") int eventId, @Query("page") int page);

        @GET("/events/{event}/chats/{channel}")
        ChatHistoryPayload fetchChatHistory(@Query("token") String token, @Path("event") int eventId, @Path("channel") String channel, @Query("skip") int skip);

        @POST("/events/{event}/messages")
        ResultPayload sendMessage(@Query("token") String token, @Path("event") int eventId, @Body UserSendMessagePayload payload);

        /**
         * Lives under users rather than events, and the reply is a bare JSON array, hence a List
         * instead of a wrapper payload.
         */
        @GET("/users/{user}/chats")
        List<ChatTokenPayload> fetchChatsToken(@Query("token") String token, @Path("user") int userId);

        @GET("/events/{event}/categories")
        GeneralCategoriesPayLoad fetchCategories(@Path("event") int eventId);

        @GET("/events/{event}/categories/{category}/talks")
        VenuesPayload fetchTalksByCategory(@Path("event") int eventId, @Path("category") String categoryId);

        @GET("/events/{event}/sessions")
        VenuesPayload fetchSessions(@Path("event") int eventId);

        @GET("/sessions/{id}")
        SessionPayload fetchSessionDetails(@Path("id") int sessionId);

        @GET("/events/{event}/speakers")
        SpeakersPayload fetchSpeakers(@Path("event") int eventId, @Query("page") int page);

        @GET("/speakers/{id}")
        SpeakerPayload fetchSpeakerDetails(@Path("id") int speakerId);

        @GET("/events/{event}/sponsors")
        SponsorsPayload fetchSponsors(@Path("event") int eventId, @Query("page") int page);

        @GET("/events/{event}/exhibitors")
        SponsorsPayload fetchExhibitors(@Path("event") int eventId, @Query("page") int page);

        /**
         * Same endpoint as fetchExhibitors, narrowed by the category query.
         */
        @GET("/events/{event}/exhibitors")
        SponsorsPayload fetchFilteredExhibitors(@Path("event") int eventId, @Query("category") String categoryId, @Query("page") int page);

        @GET("/events/{event}/business-categories")
        BussinessCategoriesPayload fetchBussinessCategories(@Path("event") int eventId);

        @GET("/exhibitors/{id}")
        ExhibitorPayload fetchExhibitorDetails(@Path("id") int exhibitorId);

        @GET("/events/{event}/summaries")
        SummariesPayload fetchSummary(@Path("event") int eventId, @Query("page") int page);

        @GET("/summaries/{id}")
        SummaryPayload fetchSummaryDetails(@Path("id") int summaryId);

        /**
         * The event id appears twice, in the path and as the event_id query; the two are separate
         * arguments and are not tied together here.
         */
        @GET("/events/{event}/coupons")
        CoupomPayload fetchGetCode(@Query("token") String token, @Path("event") int eventId, @Query("event_id") int couponEventId, @Query("name") String name, @Query("title") String title);

        @GET("/events/{event}/score")
        ScorePayload fetchGetScore(@Query("token") String token, @Path("event") int eventId, @Query("key") String key);

        @POST("/events/{event}/score")
        ScorePayload fetchAddScore(@Query("token") String token, @Path("event") int eventId, @Query("event_id") int scoreEventId, @Query("key") String key, @Body AddScorePayload payload);

        @GET("/events/{event}/search")
        SearchPayload search(@Query("token") String token, @Path("event") int eventId, @Query("q") String query);

        /**
         * This and every later method posts to the root path with no body and all arguments in the
         * query, so it only works on the proxy from getServices(true), with the action argument
         * naming the operation.
         */
        @POST("/")
        CheckCodePayload checkCode(@Query("token") String token, @Query("action") String action, @Query("event_id") int eventId, @Query("id") int id, @Query("user_code") String userCode, @Query("code_type") String codeType);

        @POST("/")
        RestrictedAccessTextPayload getRestrictedAccessText(@Query("token") String token, @Query("action") String action, @Query("event_id") int eventId);

        @POST("/")
        ResultPayload acceptInvitation(@Query("token") String token, @Query("action") String action, @Query("event_id") int eventId, @Query("invitation_id") String invitationId);

        @POST("/")
        ResultWithMessagePayload requestFriendship(@Query("token") String token, @Query("action") String action, @Query("event_id") int eventId, @Query("user_id") int myUserId, @Query("profile_id") int profileId, @Query("message") String message);

        /**
         * Here action follows event_id instead of the token; query names come from the
         * annotations, so only their order in the URL differs.
         */
        @POST("/")
        ResultPayload sendPush(@Query("token") String token, @Query("event_id") int eventId, @Query("action") String action, @Query("body") String body, @Query("title") String title, @Query("sound") String sound, @Query("channel") String channelId);

        @POST("/")
        ResultPayload sendToken(@Query("token") String token, @Query("event_id") int eventId, @Query("action") String action, @Query("push_token") String pushToken, @Query("device_id") String deviceId);

        @POST("/")
        BeaconsPayload fetchBeacons(@Query("token") String token, @Query("action") String action, @Query("event_id") int eventId);

        @POST("/")
        SurveysPayload fetchGetSurvey(@Query("token") String token, @Query("action") String action, @Query("page") int page, @Query("event_id") int eventId);

        /**
         * The JSONArray is sent through its toString(), which is its compact JSON text, for
         * example [3,5], URL-encoded into the answers parameter.
         */
        @POST("/")
        SendAnswerPayload fetchSendSurveyAnswer(@Query("token") String token, @Query("action") String action, @Query("survey_id") int surveyId, @Query("answer") String answer, @Query("answers") JSONArray answerIds);

        @POST("/")
        RatingPayload ratingSession(@Query("token") String token, @Query("action") String action, @Query("user_id") int userId, @Query("talk_id") int sessionId, @Query("vote") int vote);

        /**
         * The talk id comes before the user id here, the reverse of ratingSession; arguments bind
         * by position, so callers must follow each method's own order.
         */
        @POST("/")
        GetRatingPayload getRatingSession(@Query("token") String token, @Query("action") String action, @Query("talk_id") int sessionId, @Query("user_id") int userId);

        @POST("/")
        RestrictedAccessCheckPayload checkRestrictedAccess(@Query("token") String token, @Query("action") String action, @Query("abs_id") int absId, @Query("event_id") int eventId, @Query("code") String code);

        @POST("/")
        RatingPayload ratingSummary(@Query("token") String token, @Query("action") String action, @Query("user_id") int userId, @Query("abs_id") int absId, @Query("vote") int vote);

        /**
         * As with getRatingSession, abs_id precedes user_id, the reverse of ratingSummary's
         * argument order.
         */
        @POST("/")
        GetRatingPayload getRatingSummary(@Query("token") String token, @Query("action") String action, @Query("abs_id") int absId, @Query("user_id") int userId);
    }
}
