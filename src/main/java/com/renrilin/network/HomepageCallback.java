/*
 * Receives the homepage response requested by HomeDataService.fetchHomepage. A successful response
 * with a body is parsed by HomeThemeRepository, cached under the key the offline path reads back,
 * and its load time is saved to preferences. A transport failure tells the home screen to show
 * nothing.
 */
package com.renrilin.network;

import android.content.Context;

import listeners.HomeScreenCallback;
import app.storage.CacheStore;
import app.utils.PrefsManager;

import com.renrilin.mainactivities.RenriLinHomeActivity;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HomepageCallback implements Callback<JsonObject> {
    public final HomeThemeRepository repository;
    public final HomeScreenCallback callback;
    public final CacheStore cacheStore;
    public final Context context;
    public final PrefsManager prefs;

    public HomepageCallback(HomeThemeRepository repository, HomeScreenCallback callback, CacheStore cacheStore, Context context, PrefsManager prefs) {
        this.repository = repository;
        this.callback = callback;
        this.cacheStore = cacheStore;
        this.context = context;
        this.prefs = prefs;
    }

    /**
     * callback must be a RenriLinHomeActivity for the cast below.
     */
    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        t.getMessage();
        ((RenriLinHomeActivity) callback).showContent(false);
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Objects.toString(response.body());
        // loadHomeData handles its own errors, so the body is written to the cache even when
        // parsing it fails.
        if (response.isSuccessful() && response.body() != null) {
            String body = response.body().toString();
            repository.loadHomeData(body, callback);
            cacheStore.write(body, "home_theme_data");
            if (prefs != null) {
                // Saved as a millisecond string; skipped when no PrefsManager was supplied.
                prefs.putString("HOME_PAGE_DATA_LODE_TIME", String.valueOf(System.currentTimeMillis()));
            }
        }
    }


}
