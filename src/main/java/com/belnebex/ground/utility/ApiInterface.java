/*
 * Declares the Retrofit endpoints; each method only describes a request, and the returned Call
 * does nothing until it is executed or enqueued.
 */
package com.belnebex.ground.utility;

import com.belnebex.ground.model.MatchStatsModel;
import com.belnebex.ground.model.Newmodelclass;
import com.belnebex.ground.model.newclasss.GetAllPlayersPojo;
import com.belnebex.ground.model.newclasss.GetLiveLinePojo;
import com.belnebex.ground.model.newclasss.MultimatchPojo;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The app's API at baseURL(). The match calls post the caller's map, e.g. "MatchId", as form fields.
 */
public interface ApiInterface {

    /**
     * Answers a JSON array; the tests serve one element whose two fields are themselves JSON
     * texts.
     */
    @FormUrlEncoded
    @POST("getLiveLineDetail")
    Call<ArrayList<GetLiveLinePojo>> getLiveLineDetail(@FieldMap HashMap<String, String> params);

    /**
     * Decoded into a single MatchStatsModel, not a list; the tests answer with a success flag and
     * a matchst list.
     */
    @FormUrlEncoded
    @POST("getMatchStats")
    Call<MatchStatsModel> getMatchStats(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("getAllPlayers")
    Call<GetAllPlayersPojo> getAllPlayers(@FieldMap HashMap<String, String> params);

    /** type is "result" for finished matches, "upcoming" for live, today's and later ones. */
    @FormUrlEncoded
    @POST("getMatchList")
    Call<ArrayList<MultimatchPojo>> getMatchList(@Field("type") String type);

    /**
     * The only call that sends no form fields.
     */
    @GET("getNews")
    Call<ArrayList<Newmodelclass>> getNews();
}
