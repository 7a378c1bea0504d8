/*
 * Handles one page of the theme list requested by HomeDataService.fetchMoreThemes. A successful
 * response with a body is handed to HomeThemeRepository.parseAndStoreThemes and written to
 * CacheStore under cacheKey. The current time is then stored as a long under that same key in the
 * app's SharedPreferences; a failure only reads the error message.
 */
package com.renrilin.network;

import android.content.Context;
import android.content.SharedPreferences;

import callbacks.ThemeListCallback;
import app.storage.CacheStore;
import app.utils.PrefsManager;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MoreThemesCallback implements Callback<JsonObject> {

    public final HomeThemeRepository repository;
    public final ThemeListCallback listener;
    public final CacheStore themeCache;
    public final Context context;
    /**
     * Names both the cached body and the preference that records when that body was fetched.
     */
    public final String cacheKey;
    public final PrefsManager prefs;

    public MoreThemesCallback(
            HomeThemeRepository repository,
            ThemeListCallback listener,
            CacheStore themeCache,
            Context context,
            String cacheKey,
            PrefsManager prefs) {

        this.repository = repository;
        this.listener = listener;
        this.themeCache = themeCache;
        this.context = context;
        this.cacheKey = cacheKey;
        this.prefs = prefs;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful() && response.body() != null) {
            String body = response.body().toString();
            repository.parseAndStoreThemes(body, listener);
            themeCache.write(body, cacheKey);
            if (prefs != null) {
                long currentTimeMillis = System.currentTimeMillis();
                // Writes straight through PrefsManager's SharedPreferences so the timestamp is
                // kept as a long, unlike the string time HomepageCallback stores.
                SharedPreferences.Editor editor = prefs.preferences.edit();
                editor.putLong(cacheKey, currentTimeMillis).apply();
                editor.apply();
            }

        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        t.getMessage();
    }


}
