/*
 * Shows the slideshow theme categories as tabs in a pager and sends a picked theme on to image
 * selection, with ads around that step. onCreate prepares an optional interstitial and banner,
 * binds views, then calls loadThemes(true), which picks cached category JSON or a network fetch.
 * The fetch callback re-enters loadThemes(false), and setupViewPager builds one page per TabItem
 * in themes. The updateFragments* methods pass image, progress, status and done events to every
 * page that exists. openImageSelection stores the chosen image count and size in fields, so the
 * interstitial's close callback can start ImageSelectionActivity with them later.
 */
package com.example.mbitinternationalnew.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import b.b.k.c_2;
import b.m.a.i_2;
import b.m.a.m;

import app.main.core.fragment.ThemeFragment;
import app.main.core.model.TabItem;
import app.main.core.network.NetworkUtil;
import app.main.core.util.AppLog;
import app.main.core.util.AppPreferences;
import app.main.core.util.JsonUtils;
import app.ads.RemoteConfig;
import app.ads.banner.AdBannerView;
import app.ads.interstitial.InterstitialAd;
import app.ads.interstitial.InterstitialListener;

import com.example.mbitinternationalnew.application.MyApplication;
import com.example.mbitinternationalnew.foldergallery.activity.ImageSelectionActivity;
import com.example.mbitinternationalnew.network.APIClient;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SlideshowThemesActivity extends c_2 implements View.OnClickListener {

    /**
     * Tab list shared by the adapter and the updateFragments* loops. When built by loadThemes,
     * index 0 is the "Trending" entry with id "-1", followed by parsed categories. Each index is
     * also the page position and tab index.
     */
    public ArrayList<TabItem> themes;
    public i_2 fragmentManager;
    public TabLayout tabLayout;
    public LinearLayout retryLayout;
    public TextView errorText;
    public RelativeLayout loadingLayout;
    public Button retryButton;
    public ViewPager viewPager;

    /**
     * imageWidth, imageHeight and numberOfImages hold the last selection from openImageSelection,
     * because onAdClosed runs later and has no arguments of its own.
     */
    public int imageWidth;
    public FrameLayout adContainer;
    public InterstitialAd interstitialAd;
    public int imageHeight;
    public String numberOfImages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slideshow_themes);
        // Published in a static field on MyApplication, so other code can reach this screen while
        // it is alive.
        MyApplication.slideshowThemesActivity = this;

        // A remote value of "1" (any case) marks a subscriber; subscribers never get an
        // interstitial prepared.
        boolean isSub = RemoteConfig.getInstance(this).getString("tag_beely_sub_active", "0").equalsIgnoreCase("1");
        if (!isSub) {
            showInterstitialAd();
        }
        loadBannerAd();
        bindViews();
        initData();
        setListeners();
    }

    /**
     * Prepares the interstitial without showing it. When MyApplication.isIntDisplay is false, the
     * setting is "off", or parsing fails, interstitialAd stays null, and openImageSelection then
     * navigates directly.
     */
    public void showInterstitialAd() {
        if (!MyApplication.isIntDisplay) {
            return;
        }
        String intSetting = AppPreferences.getInstance(this).getString("tag_beely_story_int_story_theme_click", "0");
        if (intSetting.equalsIgnoreCase("off"))
            return;
        try {
            // A non-numeric setting such as "abc" throws NumberFormatException here; the catch
            // below swallows it, so no ad is created.
            int adCallCount = Integer.parseInt(intSetting);
            interstitialAd = new InterstitialAd(SlideshowThemesActivity.this,
                    getString(R.string.admob_interstitial_slideshow_screen_id),
                    getString(R.string.fb_interstitial_slideshow_screen_id),
                    adCallCount, new InterstitialListener() {
                // Navigation after an ad happens only here, using the fields saved by
                // openImageSelection. The extra key spellings must match what
                // ImageSelectionActivity reads.
                @Override
                public void onAdClosed() {
                    startActivity(new Intent(SlideshowThemesActivity.this,
                            ImageSelectionActivity.class)
                            .putExtra("NoOfImages", numberOfImages)
                            .putExtra("hight", imageHeight)
                            .putExtra("width", imageWidth));
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called with the chosen image count and size. Example: with isIntDisplay true, a prepared ad
     * and no subscription, the values are stored and show() is called; the screen changes only
     * when onAdClosed fires. In every other case ImageSelectionActivity starts at once and this
     * activity finishes.
     */
    public void openImageSelection(String NoOfImages, int height, int width) {

        numberOfImages = NoOfImages;
        imageHeight = height;
        imageWidth = width;
        if (MyApplication.isIntDisplay && interstitialAd != null) {
            boolean isSub = RemoteConfig.getInstance(this).getString("tag_beely_sub_active", "0").equalsIgnoreCase("1");
            if (!isSub) {
                interstitialAd.show();
            } else {
                startActivity(new Intent(SlideshowThemesActivity.this, ImageSelectionActivity.class).putExtra("NoOfImages", NoOfImages).putExtra("hight", height).putExtra("width", width));
                finish();
            }

        } else {
            startActivity(new Intent(SlideshowThemesActivity.this, ImageSelectionActivity.class).putExtra("NoOfImages", NoOfImages).putExtra("hight", height).putExtra("width", width));
            finish();
        }
    }

    /**
     * Must run after bindViews, because retryButton and toolbar are null until then.
     */
    public final void setListeners() {
        retryButton.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public Toolbar toolbar;

    /**
     * Only looks up views; initData and setListeners depend on these fields, so onCreate calls
     * this first.
     */
    public final void bindViews() {
        retryLayout = findViewById(R.id.llRetry);
        retryButton = findViewById(R.id.btnRetry);
        errorText = findViewById(R.id.tvOoops);
        loadingLayout = findViewById(R.id.rl_loading_pager);
        viewPager = findViewById(R.id.mViewPager);
        tabLayout = findViewById(R.id.mTabLayout);
        toolbar = findViewById(R.id.toolbar);
    }

    /**
     * Static and set in initData; loadThemes reads it, so initData must assign it before its
     * loadThemes call.
     */
    public static AppPreferences appPreferences;

    /**
     * A fresh list is built on every call, so a re-entry after a fetch does not duplicate tabs.
     * With cached JSON, the call fetches only when isApiCallFromMainCat is true and the age check
     * passes; otherwise it goes offline. Without cache, the call fetches or shows the retry panel.
     * The fetch callback passes false, so each chain makes at most one request.
     */
    public final void loadThemes(boolean isApiCallFromMainCat) {
        String categoriesJson = JsonUtils.getMainCategoryData();
        AppLog.log("TagRespo", categoriesJson);
        themes = new ArrayList<>();
        themes.clear();
        if (categoriesJson != null) {
            TabItem catObj = new TabItem();
            catObj.setName("Trending");
            catObj.setId("-1");
            catObj.setParentId("-1");
            themes.add(catObj);
            long curTimeStamp = System.currentTimeMillis();
            AppLog.trace("curTimeStamp", "" + curTimeStamp);
            // When no load time has been saved, the stored default string is used instead, so the
            // parse below always has a number to read.
            String oldTimeStamp = appPreferences.getString("pref_last_load_time_slideshow", "1570007491990");
            Date d1 = new Date(Long.parseLong(String.valueOf(curTimeStamp)));
            Date d2 = new Date(Long.parseLong(oldTimeStamp));
            // Calculate time difference in milliseconds
            long diff = d1.getTime() - d2.getTime();
            // Age in whole minutes, truncated: a gap of 150000 ms gives 2. The fetch runs only
            // when this is strictly greater than MyApplication.gridApiIntervalMs and the call came
            // with isApiCallFromMainCat true.
            long timeDifferenceMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);
            long intervalMinutes = MyApplication.gridApiIntervalMs;
            // difference greater than interval
            if (timeDifferenceMinutes > intervalMinutes && isApiCallFromMainCat) {
                fetchThemesFromApi();
            } else {
                loadOfflineThemes();
            }
        } else {
            AppLog.log("ShowAdCount", "API Call From Main : " + isApiCallFromMainCat);
            if (isApiCallFromMainCat) {
                fetchThemesFromApi();
            } else {
                // No cache and no further fetch allowed: clears the shared isExporting flag and
                // swaps the spinner for the retry panel.
                MyApplication.getInstance().isExporting = false;
                loadingLayout.setVisibility(View.GONE);
                retryLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void initData() {
        P(toolbar);
        I().t(false);
        fragmentManager = w();

        errorText.setTypeface(errorText.getTypeface(), Typeface.BOLD);
        // Assigned before loadThemes(true), which dereferences it on the cached-data path.
        appPreferences = AppPreferences.getInstance(this);
        loadThemes(true);
    }

    /**
     * Fills the banner slot or hides it. Subscribers, an "off" setting and a false isBannerDisplay
     * all hide the container. Mode "0" builds a new banner view, and any other mode reuses the one
     * kept on MyApplication. A null view returns early and leaves the container as it is.
     */
    public void loadBannerAd() {
        try {
            adContainer = findViewById(R.id.ad_view_container);
            String isSub = RemoteConfig.getInstance(SlideshowThemesActivity.this).getString("tag_beely_sub_active", "0");
            if (isSub.equalsIgnoreCase("1")) {
                adContainer.setVisibility(View.GONE);
                return;
            }
            if (MyApplication.isBannerDisplay) {
                String adCount = AppPreferences.getInstance(this).getString("tag_beely_story_banner_story_screen", "0");
                if (adCount.equalsIgnoreCase("off"))
                    adContainer.setVisibility(View.GONE);
                else {
                    View adView;
                    if (MyApplication.bannerLoadMode.equalsIgnoreCase("0")) {
                        adView = new AdBannerView(this, getString(R.string.admob_adptive_bnr_id_for_all), getString(R.string.fb_banner_ad_id), adCount).getAdView();
                        if (adView == null)
                            return;
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    } else if (!MyApplication.bannerLoadMode.equalsIgnoreCase("0")) {
                        adView = MyApplication.getInstance().bannerAdView.getAdView();
                        if (adView == null)
                            return;
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    }
                }
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends parsed categories after whatever loadThemes already put in themes, such as the
     * Trending entry, then builds the pager. If the parse returns null, no pager is built and the
     * views are left unchanged.
     */
    public final void loadOfflineThemes() {
        AppLog.log("TagRespo", "loadOffline");
        String mainCatData = JsonUtils.getMainCategoryData();
        AppLog.log("TagRespo", "loadOffline->" + mainCatData);
        if (mainCatData != null) {
            // Set before parsing; loadThemes clears the same flag on its failure path.
            MyApplication.getInstance().isExporting = true;
            ArrayList<TabItem> jsonToTabsParse = JsonUtils.parseCategories(mainCatData);
            AppLog.log("TagRespo", "arrayList->" + jsonToTabsParse);
            if (jsonToTabsParse != null) {
                themes.addAll(jsonToTabsParse);
                // Seeds a zero count per tab name only when the map is empty, so counts from an
                // earlier visit are kept. Duplicate names share one key.
                if (MyApplication.pathCounts.size() == 0) {
                    for (TabItem tabItem : themes) {
                        MyApplication.pathCounts.put(tabItem.getName(), 0);
                    }
                }
                setupViewPager();
            }
        } else {
            loadingLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests category data asynchronously. On success the body goes through
     * NetworkUtil.parseResponse. Success, failure and a non-2xx response all end in
     * loadThemes(false), which then uses whatever cache exists.
     */
    public final void fetchThemesFromApi() {
        APIClient.ApiInterface apiService = APIClient.getClient(this).create(APIClient.ApiInterface.class);
        // Fixed request arguments passed to doGetUserList in the order category, index, count,
        // date.
        String ITEM_INDEX = "0";
        String ITEM_COUNT = "86";
        String CATEGORY_RANDOM = "34";
        String CURRENT_DATE = "2018-10-08 22:26:23";
        Call<JsonObject> call = apiService.doGetUserList(CATEGORY_RANDOM, ITEM_INDEX, ITEM_COUNT, CURRENT_DATE);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The body is converted to JSON text with Gson and re-read as an org.json object,
                // because parseResponse takes a JSONObject.
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        new NetworkUtil().parseResponse(jsonObject, SlideshowThemesActivity.this);
                        AppLog.trace("RetrofitResponce", jsonObject.toString());
                        MyApplication.getInstance().isExporting = true;
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
                // Passing false stops loadThemes from fetching again, so a failing server cannot
                // cause a request loop.
                loadThemes(false);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loadThemes(false);
            }
        });
    }

    /**
     * Sends a file path to every existing page. Pages that were never created are skipped by the
     * null check, and the loop ends at themes.size(). Example: with 3 tabs, positions 0, 1 and 2
     * are tried.
     */
    public void updateFragmentsImage(String filePath, String videoId) {
        if (themes == null) {
            return;
        }
        for (int i = 0; i < themes.size(); i++) {
            // pages of the pager adapter are tagged with the pager id and their position
            String tag = "android:switcher:" + R.id.mViewPager + ":" + i;
            Fragment page = w().d(tag);
            if (page != null) {
                ThemeFragment f = (ThemeFragment) page;
                f.updateImage(filePath);
            }
        }
    }

    /**
     * Same page walk as updateFragmentsImage, forwarding one progress value per video id to every
     * page.
     */
    public void updateFragmentsProgress(String videoId, long progress) {
        if (themes == null)
            return;
        for (int i = 0; i < themes.size(); i++) {
            String tag = "android:switcher:" + R.id.mViewPager + ":" + i;
            Fragment page = w().d(tag);
            if (page != null) {
                ThemeFragment f = (ThemeFragment) page;
                f.updateProgress(videoId, progress);
            }

        }
    }

    /**
     * Same page walk, forwarding one status message to every page.
     */
    public void updateFragmentsStatus(String message) {
        if (themes == null)
            return;
        for (int i = 0; i < themes.size(); i++) {
            String tag = "android:switcher:" + R.id.mViewPager + ":" + i;
            Fragment page = w().d(tag);
            if (page != null) {
                ThemeFragment f = (ThemeFragment) page;
                f.updateStatus(message);
            }

        }
    }

    /**
     * Runs only after themes is filled. It builds the adapter, links tabs to the pager, replaces
     * each tab's view, and restores the last selected tab.
     */
    public void setupViewPager() {
        AppLog.log("FFF", "setLayout() called");
        ThemesPagerAdapter viewPagerAdapter = new ThemesPagerAdapter(fragmentManager, this);
        // A limit equal to the tab count keeps every created page attached, so the tag lookups in
        // the updateFragments* methods can find them.
        viewPager.setOffscreenPageLimit(themes.size());
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Tabs come from the adapter after setupWithViewPager, so their count matches
        // themes.size() and createTabView(i) gets a valid index.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            Objects.requireNonNull(tabLayout.v(i)).n(viewPagerAdapter.createTabView(i));
        }
        // The middle callback stores a value from the tab in MyApplication.lastPosition. That
        // static field outlives this activity and is read below when the pager is rebuilt.
        tabLayout.c(new TabLayout.d_2() {
            @Override
            public void a(TabLayout.g_2 tab) {

            }

            @Override
            public void b(TabLayout.g_2 tab) {
                MyApplication.lastPosition = tab.f();
            }

            @Override
            public void c(TabLayout.g_2 tab) {

            }
        });
        // -1 means no tab has been stored, so the pager opens on the first tab.
        if (MyApplication.lastPosition != -1) {
            viewPager.setCurrentItem(MyApplication.lastPosition);
        } else {
            viewPager.setCurrentItem(0);
        }

        tabLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Same page walk, marking a video id as finished on every page.
     */
    public void updateFragmentsDone(String videoId) {
        if (themes == null) {
            return;
        }
        for (int i = 0; i < themes.size(); i++) {
            String tag = "android:switcher:" + R.id.mViewPager + ":" + i;
            Fragment page = w().d(tag);
            if (page != null) {
                ThemeFragment f = (ThemeFragment) page;
                f.updateDone(videoId);
            }
        }
    }

    /**
     * After the default back handling, HomeActivity is started explicitly and this screen
     * finishes; the toolbar's navigation icon takes the same path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent mainActivityIntent = new Intent(SlideshowThemesActivity.this, HomeActivity.class);
        startActivity(mainActivityIntent);
        finish();
    }

    /**
     * Only btnRetry is registered. Offline, the retry panel stays and a toast is shown. Online,
     * the spinner returns and a fresh loadThemes(true) runs, which may fetch again.
     */
    @Override
    public void onClick(View vw) {
        switch (vw.getId()) {
            case R.id.btnRetry:
                if (NetworkUtil.isConnected(this)) {
                    loadingLayout.setVisibility(View.VISIBLE);
                    retryLayout.setVisibility(View.GONE);
                    loadThemes(true);
                } else {
                    Toast.makeText(this, getString(R.string.no_internet_con), Toast.LENGTH_SHORT).show();
                    loadingLayout.setVisibility(View.GONE);
                    retryLayout.setVisibility(View.VISIBLE);

                }
                break;
        }
    }

    /**
     * Pager adapter that reads the outer themes list on every call, so it reflects the list as it
     * stood when setupViewPager ran. The context argument is not stored.
     */
    public class ThemesPagerAdapter extends m {

        public ThemesPagerAdapter(i_2 fm, Context context) {
            super(fm);
        }

        /**
         * Page count comes straight from themes.size(), so the tab count and the update loops
         * agree.
         */
        @Override
        public int d() {
            return themes.size();
        }

        @Override
        public CharSequence f(int position) {
            return themes.get(position).getName();
        }

        /**
         * Each page gets its TabItem and position; the position matches the index used in the
         * update tags.
         */
        @Override
        public Fragment t(int position) {
            return ThemeFragment.newInstance(themes.get(position), position);
        }

        /**
         * Inflated with a null parent, so the layout root's XML layout params are not applied; the
         * label shows the theme name at the same index.
         */
        public View createTabView(final int position) {
            View iv = LayoutInflater.from(SlideshowThemesActivity.this).inflate(R.layout.items_wallpaper, null);
            ((TextView) iv.findViewById(R.id.textView1)).setText(themes.get(position).getName());

            return iv;
        }
    }
}
