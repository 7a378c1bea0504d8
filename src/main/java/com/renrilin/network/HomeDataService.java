/*
 * Starts the home screen load. When online, it builds a theme id list from the country code,
 * requests the homepage through Retrofit and hands the response to HomepageCallback. When offline,
 * it replays the JSON cached under "home_theme_data" into HomeThemeRepository. fetchMoreThemes
 * requests one further page of a theme list and passes the key under which MoreThemesCallback will
 * cache that page. Both methods return at once; results arrive later through the enqueued
 * callbacks.
 */
package com.renrilin.network;

import android.content.Context;
import android.util.Log;

import callbacks.ThemeListCallback;
import listeners.HomeScreenCallback;
import app.storage.CacheStore;
import app.utils.AppUtils;
import app.utils.PrefsManager;

import com.renrilin.mainactivities.RenriLinHomeActivity;
import com.google.gson.JsonObject;

import retrofit2.Call;

public final class HomeDataService {

    public final void fetchHomepage(Context context, HomeScreenCallback callback) {

        // ── Dependencies ──────────────────────────────────────────────────────
        CacheStore cacheStore = new CacheStore();
        PrefsManager prefs = PrefsManager.getInstance(context);
        HomeThemeRepository repository = HomeThemeRepository.getInstance();

        if (AppUtils.isNetworkConnected(context)) {
            String countryIso = AppUtils.getCountryIso(context);
            String themeIds = "";

            // The country picks the leading ids: null or empty gives "361,293", "In" in any case
            // gives "361", anything else "293". The four fixed ids are then appended, so "us"
            // yields "293,362,291,292,363".
            if (countryIso == null || countryIso.isEmpty()) {
                themeIds = "361,293";
            } else if (countryIso.equalsIgnoreCase("In")) {
                themeIds = "361";
            } else {
                themeIds = "293";
            }
            themeIds = themeIds + "," + "362"
                    + "," + "291"
                    + "," + "292"
                    + "," + "363";
            String latestVersion = "131,132,97,107,108,133";
            String latestVersion1 = "0";
            Call<JsonObject> call = RenriLinApiClient.getClient().create(RenriLinApiClient.ApiInterface.class)
                    .getHomepage(latestVersion, themeIds, latestVersion1);
            Log.e("IDS", latestVersion + themeIds);
            call.enqueue(new HomepageCallback(repository, callback, cacheStore, context, prefs));

        } else {
            String cachedJson = cacheStore.readJson("home_theme_data");
            // With no connection and no cached body, the screen is told there is nothing to show;
            // the cast requires the callback to be a RenriLinHomeActivity.
            if (cachedJson != null) {
                repository.loadHomeData(cachedJson, callback);
            } else {
                ((RenriLinHomeActivity) callback).showContent(false);
            }
        }
    }

    public final void fetchMoreThemes(Context context, String cacheKey, String themeIds, int page, ThemeListCallback callback) {

        CacheStore themeCache = new CacheStore();
        HomeThemeRepository repository = HomeThemeRepository.getInstance();
        PrefsManager prefs = PrefsManager.getInstance(context);

        // The page number is sent as its decimal string, for example 2 becomes "2".
        Call<JsonObject> call = RenriLinApiClient.getClient().create(RenriLinApiClient.ApiInterface.class).loadMoreList(
                "107",
                "291",
                themeIds,
                String.valueOf(page)
        );

        call.enqueue(new MoreThemesCallback(repository, callback, themeCache, context, cacheKey, prefs));
    }
}
