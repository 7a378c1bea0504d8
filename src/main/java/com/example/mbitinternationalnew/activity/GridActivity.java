/*
 * Shows a tabbed screen of photo grid categories, with one PhotoGridFragment page per category,
 * and can put an interstitial ad in front of the move to image selection. onCreate sets up the
 * banner and interstitial, binds views and reads the grid type, then calls loadCategories. That
 * method either requests fresh categories from the API or builds the pager from the cached JSON.
 * Both API outcomes re-enter loadCategories with ask set to false, so one attempt never starts a
 * second request, and a missing cache ends on the retry view. The notify methods pass updates to
 * whichever page fragments already exist, while the static prefs and MyApplication fields carry
 * state shared beyond this screen.
 */
package com.example.mbitinternationalnew.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import b.b.k.c_2;
import b.m.a.i_2;
import b.m.a.m;

import com.app.core.fragment.PhotoGridFragment;
import com.app.core.model.TabItem;
import com.app.core.network.NetworkUtil;
import com.app.core.util.AppLog;
import com.app.core.util.AppPreferences;
import com.app.core.util.JsonUtils;
import com.adkit.RemoteConfig;
import com.adkit.banner.AdBannerView;
import com.adkit.interstitial.InterstitialAd;
import com.adkit.interstitial.InterstitialListener;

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

/**
 * Keeps the category list and the pending image-selection arguments in fields because the ad
 * callback and the pager adapter read them after the method that set them has returned.
 */
public class GridActivity extends c_2 implements View.OnClickListener {
    // Views to store the Activity Components
    public FrameLayout adContainer;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public Toolbar toolbar;
    public LinearLayout retryLayout;
    public Button retryButton;
    public TextView heading;
    public TextView errorText;
    public RelativeLayout loadingLayout;
    /**
     * Rebuilt by each loadCategories call, with a Trending entry whose id and parent id are "-1"
     * placed first; it is null until the first load, which is why the notify methods check it.
     */
    public ArrayList<TabItem> categories;
    public i_2 fragmentManager;
    /**
     * Static and assigned in initUi; loadCategories reads it, so initUi must run before the first
     * load.
     */
    public static AppPreferences prefs;
    /**
     * 0 selects the live photo grid, 1 the collage, and any other value the cover grid; every page
     * fragment receives it.
     */
    public int gridType = 0;
    /**
     * Stored together with noOfImages so the interstitial's dismiss callback can open image
     * selection with the values last given to openImageSelection.
     */
    public int height, width;
    /**
     * Set only when bannerLoadMode is not "0"; onResume then attaches the application's shared
     * banner instead of building one here.
     */
    public boolean adPending;
    public InterstitialAd interstitialAd;
    public String noOfImages;

    /**
     * Lets the Retrofit callbacks re-run loadCategories on this activity; they always pass false,
     * so the reload never starts another request.
     */
    public static void reloadFrom(GridActivity activity, boolean ask) {
        activity.loadCategories(ask);
    }

    public void showInterstitialAd() {
        if (MyApplication.isIntDisplay) {
            AppPreferences prefs = AppPreferences.getInstance(this);
            String adCount = prefs.getString("tag_beely_story_int_insta_grid_theme_click", "0");
            // "off" disables the interstitial; any other value is parsed as a count for
            // InterstitialAd. A non-numeric value makes parseInt throw, the catch swallows it and
            // interstitialAd stays null, so openImageSelection then opens image selection
            // directly.
            if (!adCount.equalsIgnoreCase("off")) {
                try {
                    int showAfterCount = Integer.parseInt(adCount);
                    interstitialAd = new InterstitialAd(GridActivity.this,
                            getString(R.string.admob_interstitial_grid_screen_id),
                            getString(R.string.fb_interstitial_grid_screen_id),
                            showAfterCount,
                            new InterstitialListener() {
                                @Override
                                public void onAdDismissed() {
                                    // Runs once the ad closes and reads the fields set by
                                    // openImageSelection, so those fields must be stored before
                                    // show() is called.
                                    startActivity(new Intent(GridActivity.this, ImageSelectionActivity.class)
                                            .putExtra("NoOfImages", noOfImages)
                                            .putExtra("hight", height)
                                            .putExtra("width", width));
                                }
                            });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void openImageSelection(String noOfImages, int hight, int width) {
        this.noOfImages = noOfImages;
        this.height = hight;
        this.width = width;
        Intent intent;
        // Shows the ad only when interstitials are enabled, an ad object exists and the
        // subscription flag is not "1"; returning leaves navigation to the dismiss callback.
        // Example: flag "0" with an ad ready shows the ad, while flag "1" goes straight to the
        // intent.
        if (MyApplication.isIntDisplay && interstitialAd != null) {
            String subStatus = RemoteConfig.getInstance(this).getString("tag_beely_sub_active", "0");
            if (subStatus.equalsIgnoreCase("1")) {
                intent = new Intent(this, ImageSelectionActivity.class);
            } else {
                interstitialAd.show();
                return;
            }
        } else {
            intent = new Intent(this, ImageSelectionActivity.class);
        }
        // Uses the same extra keys as the dismiss callback, so both routes hand
        // ImageSelectionActivity the same data.
        startActivity(intent.putExtra("NoOfImages", noOfImages).putExtra("hight", hight).putExtra("width", width));
    }

    // Method to set Listeners over UI Components
    public final void setListeners() {
        retryButton.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    // Method to bind all the Views from layout
    public final void bindViews() {
        retryLayout = (LinearLayout) findViewById(R.id.llRetry);
        heading = (TextView) findViewById(R.id.tvHeading);
        retryButton = (Button) findViewById(R.id.btnRetry);
        errorText = (TextView) findViewById(R.id.tvOoops);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading_pager);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.mViewPager);
        tabLayout = (TabLayout) findViewById(R.id.mTabLayout);
    }

    // Method to load saved Categories, or refresh them from the Api when they are old
    public final void loadCategories(boolean ask) {
        // A null cache means no categories are saved; then only an API call (ask true) can fill
        // it, and otherwise the retry view is shown.
        String savedCategoriesJson = JsonUtils.getSavedCategoriesJson();
        categories = new ArrayList<>();
        categories.clear();
        if (savedCategoriesJson != null) {
            TabItem tabItem = new TabItem();
            tabItem.setName("Trending");
            tabItem.setId("-1");
            tabItem.setParentId("-1");
            // Trending is added before the cached categories are appended, so it is always the
            // first tab.
            categories.add(tabItem);

            String curTimeStamp = String.valueOf(System.currentTimeMillis());
            AppLog.info("curTimeStamp", curTimeStamp + "");
            // When no load time is stored, a fixed default string is parsed instead.
            String prevTimeStamp = prefs.getString("pref_last_load_time", "1570007491990");
            Date currentTime = new Date(Long.parseLong(curTimeStamp));
            Date savedTime = new Date(Long.parseLong(prevTimeStamp));
            long diffInMillis = currentTime.getTime() - savedTime.getTime();
            // Elapsed whole minutes since the stored time; for example, a stored time 5,400,000 ms
            // earlier gives 90.
            long diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(diffInMillis);
            // A refresh needs both enough elapsed minutes and ask set to true, so reloads coming
            // from the API callbacks always fall through to the cache.
            if (diffInMinutes > MyApplication.gridApiIntervalMs && ask) {
                // Call Api to refresh categories
                fetchCategoriesFromApi();
            } else {
                loadCachedCategories();
            }
        } else {
            AppLog.debug("ShowAdCount", "API Call From Main : " + ask);
            if (ask) {
                fetchCategoriesFromApi();
            } else {
                // Hides the spinner and offers the retry button, whose handler calls
                // loadCategories(true) again.
                loadingLayout.setVisibility(View.GONE);
                retryLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    // Method to set the heading, fragment manager, preferences and toolbar
    public final void initUi() {
        if (getIntent() != null) {
            // Defaults to 0 when the extra is absent; the value is also copied into
            // MyApplication.currentIndex.
            gridType = getIntent().getIntExtra("gridType", 0);
            MyApplication.getInstance().currentIndex = gridType;
        }
        if (gridType == 0) {
            heading.setText("Live Photo Grid");
        } else if (gridType == 1) {
            heading.setText("Photo Collage");
        } else {
            heading.setText("Cover Phote Grid");
        }
        fragmentManager = w();
        prefs = AppPreferences.getInstance(GridActivity.this);
        P(toolbar);
        I().t(false);
    }

    public void setupBannerAd() {
        try {
            adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
            // A subscription flag of "1" hides the banner container and skips every other banner
            // check.
            String subStatus = RemoteConfig.getInstance(this).getString("tag_beely_sub_active", "0");
            if (subStatus.equalsIgnoreCase("1")) {
                adContainer.setVisibility(View.GONE);
                return;
            }
            if (MyApplication.isBannerDisplay) {
                AppPreferences prefs = AppPreferences.getInstance(this);
                // "off" hides the container; any other value is passed as a string to
                // AdBannerView.
                String showAfterCount = prefs.getString("tag_beely_story_banner_photo_grid_screen", "0");
                if (!showAfterCount.equalsIgnoreCase("off")) {
                    if (MyApplication.bannerLoadMode.equalsIgnoreCase("0")) {
                        AdBannerView adView = new AdBannerView(this, getString(R.string.admob_adptive_bnr_id_for_all), getString(R.string.fb_banner_ad_id), showAfterCount);
                        View view = adView.getBannerView();
                        if (view != null) {
                            // Cleared first so repeated calls never stack banner views.
                            adContainer.removeAllViews();
                            adContainer.addView(view);
                        }
                    } else if (!MyApplication.bannerLoadMode.equalsIgnoreCase("0")) {
                        // The banner is attached later by onResume, from MyApplication's shared
                        // banner view.
                        adPending = true;
                    }
                } else {
                    adContainer.setVisibility(View.GONE);
                }
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Method to load Cached Categories into the pager
    public final void loadCachedCategories() {
        String savedCategoriesJson = JsonUtils.getSavedCategoriesJson();
        if (savedCategoriesJson != null) {
            ArrayList<TabItem> cachedCategories = JsonUtils.parseCategories(savedCategoriesJson);
            if (cachedCategories != null) {
                categories.addAll(cachedCategories);
                // Seeded only while the map is empty, mapping each category name, Trending
                // included, to 0; repeated names collapse into one key, and later loads keep the
                // existing counts.
                if(MyApplication.bucketCounts.size() == 0)
                    for(TabItem item : categories)
                        MyApplication.bucketCounts.put(item.getName(), 0);
                setupPager();
            }
        } else {
            loadingLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
        }
    }


    public final void fetchCategoriesFromApi() {
        APIClient.ApiInterface apiInterface = APIClient.getClient(this).create(APIClient.ApiInterface.class);

        // enqueue runs asynchronously, so loadCategories returns with the loading view still
        // showing until a callback fires.
        Call<JsonObject> call = apiInterface.doGetUserList("35", "0", "87", "2018-10-08 22:26:23");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        // The Gson body is serialised to text and reparsed as an org.json
                        // JSONObject, the type handed to NetworkUtil.handleResponse.
                        JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                        AppLog.info("RetrofitResponce", object.toString());
                        NetworkUtil networkUtil = new NetworkUtil();
                        networkUtil.handleResponse(object, GridActivity.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs whether or not the response succeeded or parsed, so every response ends in
                // a cache-only reload.
                reloadFrom(GridActivity.this, false);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure takes the same cache-only path; with no saved cache this lands
                // on the retry view.
                reloadFrom(GridActivity.this, false);
            }
        });
    }


    /**
     * Reads the activity's categories list each time it is asked, so it must be created after
     * loadCachedCategories has filled that list.
     */
    public class GridPagerAdapter extends m {
        public GridPagerAdapter(i_2 fm, Context context) {
            super(fm);
        }

        @Override
        public int d() {
            // Page count equals the category count, Trending included.
            return categories.size();
        }

        @Override
        public CharSequence f(int i) {
            return categories.get(i).getName();

        }

        @Override
        public Fragment t(int i) {
            // Each page receives its category, its position and the activity's gridType.
            return PhotoGridFragment.newInstance(categories.get(i), i, gridType);
        }


        public View createTabView(int position) {
            // Inflated without a parent; setupPager attaches one to each tab by index, so tab
            // positions must line up with categories.
            View tab = LayoutInflater.from(GridActivity.this).inflate(R.layout.items_wallpaper, null);
            TextView tv = (TextView) tab.findViewById(R.id.textView1);
            tv.setText(categories.get(position).getName());
            return tab;
        }
    }

    public void notifyFragmentsPair(String category, String categoryThumb) {
        if (categories == null) {
            return;
        }
        int size = categories.size();
        for (int i = 0; i < size; i++) {
            // Pages are looked up by the tag the pager adapter gives each fragment
            Fragment f = w().d("android:switcher:2131231234:" + i);
            if (f != null)
                ((PhotoGridFragment) f).onPairUpdate(category);
        }
    }

    public void notifyFragmentsStatus(final String status) {
        if (categories == null) {
            return;
        }
        // Same lookup as notifyFragmentsPair, forwarding the status string to every existing page.
        int size = categories.size();
        for (int i = 0; i < size; i++) {
            Fragment f = w().d("android:switcher:2131231234:" + i);
            if (f != null)
                ((PhotoGridFragment) f).onStatusUpdate(status);
        }
    }

    public void notifyFragmentsTimed(final String category, final long timeDifference) {
        if (categories == null) {
            return;
        }
        // Same lookup again; every existing page receives both the category and the time
        // difference unchanged.
        int size = categories.size();
        for (int i = 0; i < size; i++) {
            Fragment f = w().d("android:switcher:2131231234:" + i);
            if (f != null)
                ((PhotoGridFragment) f).onTimedUpdate(category, timeDifference);
        }
    }

    public void notifyFragmentsText(final String category) {
        if (categories == null) {
            return;
        }
        // Same lookup again, forwarding only the category to every existing page.
        int size = categories.size();
        for (int i = 0; i < size; i++) {
            Fragment f = w().d("android:switcher:2131231234:" + i);
            if (f != null)
                ((PhotoGridFragment) f).onTextUpdate(category);
        }
    }

    // Method to setup the Pager with categories
    public void setupPager() {
        AppLog.debug("FFF", "setLayout() called");
        // creating an instance of Pager Adapter
        final GridPagerAdapter adapter = new GridPagerAdapter(fragmentManager, this);
        // Keeps as many pages alive on each side as there are categories, so pages already built
        // are not torn down when the user swipes.
        viewPager.setOffscreenPageLimit(categories.size());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            Objects.requireNonNull(tabLayout.v(i)).n(adapter.createTabView(i));
        }
        // Only the second callback does anything: it records a tab position in
        // MyApplication.selectedIndex, which the next setupPager call restores.
        tabLayout.c(new TabLayout.d_2() {
            @Override
            public void a(TabLayout.g_2 tab) {
            }

            @Override
            public void b(TabLayout.g_2 tab) {
                int position = tab.f();
                MyApplication.selectedIndex = position;
            }

            @Override
            public void c(TabLayout.g_2 tab) {
            }
        });
        // -1 means no tab has been recorded; otherwise the recorded tab reopens, so 2 reopens the
        // third category.
        if (MyApplication.selectedIndex != -1) {
            viewPager.setCurrentItem(MyApplication.selectedIndex);
        } else {
            viewPager.setCurrentItem(0);
        }
        // Tabs are revealed and the spinner is hidden only once the adapter is in place.
        tabLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        // Publishes this instance on MyApplication before any loading starts.
        MyApplication.gridActivity = this;
        adPending = false;
        // Banner and interstitial are set up before views are bound; initUi must come before
        // loadCategories because it assigns the static prefs.
        setupBannerAd();
        String subStatus = RemoteConfig.getInstance(this).getString("tag_beely_sub_active", "0");
        if (!subStatus.equalsIgnoreCase("1")) {
            showInterstitialAd();
        }
        bindViews();
        initUi();
        setListeners();
        loadCategories(true);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, HomeActivity is started explicitly and this activity
        // finishes.
        super.onBackPressed();
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRetry:
                // Shows the spinner again and makes a fresh attempt that may call the API.
                loadingLayout.setVisibility(View.VISIBLE);
                retryLayout.setVisibility(View.GONE);
                loadCategories(true);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches the shared banner on every resume while adPending is set, clearing the
        // container first.
        if (adPending) {
            View view = MyApplication.getInstance().bannerAdView.getBannerView();
            if (view != null) {
                adContainer.removeAllViews();
                adContainer.addView(view);
            }
        }
    }
}
