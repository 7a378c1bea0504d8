package com.renrilin.network;

import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit access to the theme/caption/music content server. Its address is the system property
 * {@value #BASE_URL_PROPERTY} (default {@value #DEFAULT_BASE_URL}).
 */
public final class RenriLinApiClient {
    public static final String BASE_URL_PROPERTY = "renrilin.content.server";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    private RenriLinApiClient() {
    }

    /** The Retrofit client for the current server address (rebuilt when the address setting changes). */
    public static synchronized Retrofit getClient() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)   // answers on the main thread, as Retrofit does on Android
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }

    /** The server's endpoints; every answer is a JSON object. */
    public interface ApiInterface {
        /** A page of one category's items (themes, particles, ...). */
        @FormUrlEncoded
        @POST("list")
        Call<JsonObject> doGetUserList(@Field("category_id") String categoryId, @Field("offset") String offset,
                                       @Field("app_id") String appId, @Field("date") String date);

        /** The home screen: story, post, highlight and other category lists with their base paths. */
        @FormUrlEncoded
        @POST("homepage")
        Call<JsonObject> getHomepage(@Field("category_ids") String categoryIds, @Field("theme_ids") String themeIds,
                                     @Field("version") String version);

        /** The next page of a home category. */
        @FormUrlEncoded
        @POST("more")
        Call<JsonObject> loadMoreList(@Field("app_id") String appId, @Field("category_id") String categoryId,
                                      @Field("theme_ids") String themeIds, @Field("page") String page);
    }
}
