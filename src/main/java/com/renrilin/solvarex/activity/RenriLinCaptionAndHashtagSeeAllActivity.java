/*
 * Shows captions or hashtags in category tabs. onCreate binds the views and calls loadContent,
 * which, depending on the stored version, parses cached JSON, decodes a cached data file through
 * importData, or downloads fresh data in fetchData. Parsing is handed to HomeThemeRepository with
 * this activity as the callback. onDataLoaded then builds the ViewPager2 pages and tabs from the
 * repository's category map, while onLoadFailed shows the no-internet panel. showLoading and
 * showError switch between the progress and no-internet panels, and leaving goes through goHome,
 * possibly after an interstitial ad.
 */
package com.renrilin.solvarex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.h0_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.r_2;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.adsdk.AdStateChecker;
import com.adsdk.CustomBanner;
import com.adsdk.CustomInterstitialAds;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinHomeActivity;
import com.renrilin.network.SolvaRexDownloader;
import com.renrilin.network.HomeThemeRepository;
import com.google.android.gms.internal.ads.b80;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import app.storage.CacheStore;

import app.binding.StickerEditBinding;

import app.caption.callbacks.MultiEventDispatcher;
import app.caption.callbacks.TabPositionTracker;

import app.layouts.NoInternetBinding;

import app.caption.textedit.SolvaRexListFragment;

import app.utils.AppUtils;
import app.utils.PrefsManager;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import listeners.CaptionHashtagCallback;
import listeners.InitCallback;

public class RenriLinCaptionAndHashtagSeeAllActivity extends f.e_2 implements View.OnClickListener, CaptionHashtagCallback {
    public static final int DEFAULT_INDEX = 0;
    public StickerEditBinding binding;
    /**
     * Index of the category whose name matches catName ignoring case; it stays 0 when nothing
     * matches.
     */
    public int catIndex;

    public RenriLinMyApplication app;
    public HomeThemeRepository dataManager;
    public CacheStore cacheStore;
    /**
     * Joined to the file names by plain concatenation in loadContent, so any directory separator
     * must already end this string.
     */
    public String basePath;
    /**
     * Source file that importData hands to decryptFile, with jsonFile passed as the destination.
     */
    public File dataFile;
    public File jsonFile;
    public SolvaRexDownloader networkHelper;
    public String cacheFileName = "caption_hashtag.bzoo";
    public String jsonFileName = "caption_hashtag.json";
    /**
     * -1 is the value used when the version preference was never written; onCreate reads it before
     * loadContent compares it with the current version.
     */
    public int savedVersion = -1;
    public PrefsManager prefs;
    public String catName;
    /**
     * A value of 2 makes goHome only finish this screen; the intent may override the default of
     * 10.
     */
    public int needToCallBack = 10;
    /**
     * Snapshot of the category keys, set in onDataLoaded before the pager adapter is created,
     * because the adapter reads it for its page count and its fragments.
     */
    public List<Object> categories;

    // Callback for interstitial ad
    public CustomInterstitialAds.InterstitialAdListener callback = new CustomInterstitialAds.InterstitialAdListener() {
        // Closing or failing the ad both lead to goHome, so the user leaves this screen either
        // way; showing the ad alone does nothing.
        @Override
        public void onAdClosed() {
            goHome();
        }
        @Override
        public void onAdShown() {
        }

        @Override
        public void onAdFailed() {
            goHome();
        }
    };
    /**
     * An interstitial is shown only if the remote flag is not "0", AdStateChecker allows an ad,
     * and the application holds one; every other case calls goHome at once.
     */
    @Override
    public final void onBackPressed() {
        RenriLinMyApplication.currentScreenIndex++;
        if (RenriLinMyApplication.instance.getRemoteConfigValue("remote_caption_and_hashtag_see_all_activity_inter_ad_on_off").equals("0")) {
            goHome();
        } else if (!AdStateChecker.instance.canShowAd()) {
            goHome();
        } else if (RenriLinMyApplication.instance.interstitialAd != null) {
            // Pointing the shared ad at this activity and callback before show() routes its close
            // or failure back to this screen's goHome.
            RenriLinMyApplication.instance.interstitialAd.activity = this;
            RenriLinMyApplication.instance.interstitialAd.listener = callback;
            RenriLinMyApplication.instance.interstitialAd.show();
        } else {
            goHome();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.bl_activity_caption_hashtag_see_all, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int id = R.id.customBannerBottom;
        // The banner and toolbar are only checked for presence; neither is kept in the binding.
        if ((CustomBanner) h0_2.r(view, R.id.customBannerBottom) != null) {
            id = R.id.ivBack;
            ImageView ivBack = (ImageView) h0_2.r(view, R.id.ivBack);
            if (ivBack != null) {
                id = R.id.ivSearch;
                ImageView ivSearch = (ImageView) h0_2.r(view, R.id.ivSearch);
                if (ivSearch != null) {
                    id = R.id.layoutNoInternet;
                    View noInternetView = h0_2.r(view, R.id.layoutNoInternet);
                    if (noInternetView != null) {
                        NoInternetBinding noInternetBinding = NoInternetBinding.bind(noInternetView);
                        id = R.id.layoutProgress;
                        View progressView = h0_2.r(view, R.id.layoutProgress);
                        if (progressView != null) {
                            b80 progressBinding = b80.b(progressView);
                            id = R.id.llAdView;
                            LinearLayout llAdView = (LinearLayout) h0_2.r(view, R.id.llAdView);
                            if (llAdView != null) {
                                id = R.id.rlToolbar;
                                if ((RelativeLayout) h0_2.r(view, R.id.rlToolbar) != null) {
                                    id = R.id.tabCaptionHashtagsCat;
                                    TabLayout tabLayout = (TabLayout) h0_2.r(view, R.id.tabCaptionHashtagsCat);
                                    if (tabLayout != null) {
                                        id = R.id.txtTitle;
                                        TextView txtTitle = (TextView) h0_2.r(view, R.id.txtTitle);
                                        if (txtTitle != null) {
                                            id = R.id.vpCaptionHashtagsCat;
                                            ViewPager2 pager = (ViewPager2) h0_2.r(view, R.id.vpCaptionHashtagsCat);
                                            if (pager != null) {
                                                RelativeLayout root = (RelativeLayout) view;
                                                binding = new StickerEditBinding(root, ivBack, ivSearch, noInternetBinding,
                                                        progressBinding, llAdView, tabLayout, txtTitle, pager);
                                                setContentView(root);
                                                // The title is Hashtag only when lastErrorMessage
                                                // equals hashtag ignoring case; any other value
                                                // gives Caption.
                                                if (RenriLinMyApplication.instance.lastErrorMessage.equalsIgnoreCase("hashtag")) {
                                                    binding.txtTitle.setText("Hashtag");
                                                } else {
                                                    binding.txtTitle.setText("Caption");
                                                }
                                                catName = getIntent().getStringExtra("CAT_NAME");
                                                needToCallBack = getIntent().getIntExtra("NeedToCallBack", 10);
                                                RenriLinMyApplication.captionSeeAllActivity = this;
                                                app = RenriLinMyApplication.instance;
                                                networkHelper = new SolvaRexDownloader();
                                                cacheStore = new CacheStore();
                                                basePath = cacheStore.getBasePath(this);
                                                prefs = PrefsManager.getInstance(this);
                                                // Read before loadContent, which compares this value
                                                // with the current version to choose between the
                                                // cache and a download.
                                                savedVersion = prefs.getInt("CAPTION_HASHTAG_VERSION", -1);
                                                dataManager = HomeThemeRepository.getInstance();
                                                // Every helper that loadContent and fetchData use is
                                                // set up above, so this call must stay after them.
                                                loadContent();

                                                binding.ivBack.setOnClickListener(this);
                                                ((AppCompatButton) ((NoInternetBinding) binding.layoutNoInternet).retryButton).setOnClickListener(this);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed, and id still holds the last one tried; for example, a
        // missing pager reports vpCaptionHashtagsCat.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDataLoaded() {
        ((LinearLayout) ((b80) binding.layoutProgress).d).setVisibility(View.GONE);
        ((LinearLayout) ((NoInternetBinding) binding.layoutNoInternet).container).setVisibility(View.GONE);
        // Page order follows the key iteration order of the repository's map, and Arrays.asList
        // gives a fixed-size list.
        categories = Arrays.asList(HomeThemeRepository.captionHashtagsByCategory.keySet().toArray());
        int categoryCount = categories.size();

        // The loop does not stop at a match, so if several keys equal catName ignoring case, the
        // last one wins; with no match, catIndex keeps its previous value.
        for (int i = 0; i < categoryCount; i++) {
            String category = String.valueOf(categories.get(i));
            if (category.equalsIgnoreCase(catName)) {
                catIndex = i;
                // When the intent has isFromUnity, the match is also stored in the static
                // selectedTabPosition, which the pager then opens. If nothing matched, that field
                // keeps whatever value it held before.
                if (getIntent().hasExtra("isFromUnity")) {
                    RenriLinMyApplication.selectedTabPosition = i;
                }
            }
        }

        CategoryPagerAdapter adapter = new CategoryPagerAdapter(this);
        binding.vpCaptionHashtagsCat.setAdapter(adapter);

        // Set current tab
        if (getIntent().hasExtra("isFromUnity")) {
            binding.vpCaptionHashtagsCat.setCurrentItem(RenriLinMyApplication.selectedTabPosition, false);
        } else {
            binding.vpCaptionHashtagsCat.setCurrentItem(catIndex, false);
        }
        // Keeps up to three pages on each side of the current one alive.
        binding.vpCaptionHashtagsCat.setOffscreenPageLimit(3);
        // TabLayoutMediator.attach needs the pager's adapter, so the adapter must be set before
        // this line.
        new TabLayoutMediator(binding.tabLayout, binding.vpCaptionHashtagsCat, new MultiEventDispatcher(this, 0)).attach();
        binding.tabLayout.addOnTabSelectedListener(new TabPositionTracker());
    }

    /**
     * Decodes dataFile into jsonFile, reads the JSON by its cache key and parses it; any exception
     * along the way shows the no-internet panel instead of crashing.
     */
    public final void importData() {
        try {
            dataManager.decryptFile(this, dataFile, jsonFile);
            String json = cacheStore.readJson("caption_hashtag");
            dataManager.parseCaptionHashtags(json, this);

        } catch (Exception exception) {
            exception.printStackTrace();
            showError();
        }
    }

    public final void fetchData() {
        // When offline, this shows a toast and the no-internet panel, and nothing is deleted or
        // downloaded.
        if (!AppUtils.isNetworkConnected(this)) {
            AppUtils.showToast(this, getResources().getString(R.string.no_internet));
            showError();
            return;
        }

        showLoading();
        // Any earlier downloaded file is removed before a new download starts.
        if (dataFile.exists()) {
            dataFile.delete();
        }

        String url = PrefsManager.getInstance(this).getString("CAPTION_HASHTAG_DATA_URL", "");

        // With no stored URL, remote config is initialized and loadContent runs again from its
        // callback instead of downloading.
        if (url.isEmpty()) {
            InitCallback initCallback = new InitCallback() {
                @Override
                public void onInitialized() {
                    loadContent();
                }
            };
            app.initRemoteConfig(initCallback);
        } else {
            networkHelper.downloadSolvaRexData(this, new SolvaRexDownloader.SolvaRexListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress() {
                }

                @Override
                public void onSuccess() {
                    // Storing the current version makes the next loadContent take the cached
                    // branch, and the old JSON is deleted before importData decodes the download.
                    prefs.putInt("CAPTION_HASHTAG_VERSION", RenriLinMyApplication.solvaRexVersion);
                    if (jsonFile.exists()) {
                        jsonFile.delete();
                    }
                    importData();
                }

                @Override
                public void onError() {
                    showError();
                }
            });
        }
    }

    /**
     * A needToCallBack of 2 just finishes. Otherwise, with both static flags false, a set
     * isPremiumUser is cleared and no home screen starts, and if it is not set,
     * RenriLinHomeActivity starts. If either flag is true, both are cleared and home starts. Every
     * path ends in finish().
     */
    public final void goHome() {
        if (needToCallBack == 2) {
            finish();
            return;
        }
        if (!RenriLinMyApplication.isRemoteConfigReady && !RenriLinMyApplication.isNotificationEnabled) {
            if (RenriLinMyApplication.isPremiumUser) {
                RenriLinMyApplication.isPremiumUser = false;
            } else {
                Intent intent = new Intent(this, RenriLinHomeActivity.class);
                startActivity(intent);
            }
        } else {
            RenriLinMyApplication.isRemoteConfigReady = false;
            RenriLinMyApplication.isNotificationEnabled = false;
            Intent intent = new Intent(this, RenriLinHomeActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Hides the progress panel and shows the no-internet panel; showLoading does the reverse, so
     * only one of them is visible at a time.
     */
    public final void showError() {
        ((LinearLayout) ((b80) binding.layoutProgress).d).setVisibility(View.GONE);
        ((LinearLayout) ((NoInternetBinding) binding.layoutNoInternet).container).setVisibility(View.VISIBLE);
    }

    public final void showLoading() {
        ((LinearLayout) ((b80) binding.layoutProgress).d).setVisibility(View.VISIBLE);
        ((LinearLayout) ((NoInternetBinding) binding.layoutNoInternet).container).setVisibility(View.GONE);
    }

    /**
     * File objects are rebuilt from basePath on every call.
     */
    public final void loadContent() {
        dataFile = new File(basePath + cacheFileName);
        jsonFile = new File(basePath + jsonFileName);
        // Cached files are used only when the saved version equals the current one: JSON is parsed
        // directly, and otherwise the data file is decoded. A version mismatch, or neither file on
        // disk, falls through to fetchData; for example, a savedVersion of -1 against a current
        // version of 5 always downloads.
        if (savedVersion == RenriLinMyApplication.solvaRexVersion) {
            if (jsonFile.exists()) {
                // The JSON is read through CacheStore by key, not from the jsonFile path checked
                // above.
                String json = cacheStore.readJson("caption_hashtag");
                dataManager.parseCaptionHashtags(json, this);
                return;
            } else if (dataFile.exists()) {
                importData();
                return;
            }
        }
        fetchData();
    }

    @Override
    public void onClick(View v) {
        // The two checks are separate ifs, but a view can match only one of them.
        if (v == binding.ivBack) {
            onBackPressed();
        }
        if (v == (AppCompatButton) ((NoInternetBinding) binding.layoutNoInternet).retryButton) {
            // Retry needs a connection, and when offline it only shows a toast while the
            // no-internet panel stays. When online it shows progress and, as fetchData does,
            // initializes remote config first if no URL is stored.
            if (AppUtils.isNetworkConnected(this)) {
                showLoading();
                String url = prefs.getString("CAPTION_HASHTAG_DATA_URL", "");
                if (url.isEmpty()) {
                    InitCallback initCallback = new InitCallback() {
                        @Override
                        public void onInitialized() {
                            loadContent();
                        }
                    };
                    app.initRemoteConfig(initCallback);
                } else {
                    loadContent();
                }
            } else {
                AppUtils.showToast(this, getResources().getString(R.string.no_internet));
            }
        }
    }

    @Override
    public final void onLoadFailed() {
        showError();
    }

    // ViewPager2 adapter
    public final class CategoryPagerAdapter extends FragmentStateAdapter {

        /**
         * One page per entry in categories, and each page is a SolvaRexListFragment that receives
         * its category name under CAT_NAME.
         */
        public CategoryPagerAdapter(r_2 fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public final Fragment createFragment(int position) {
            String category = categories.get(position).toString();
            Fragment fragment = new SolvaRexListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("CAT_NAME", category);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public final int getItemCount() {
            // categories is non-null here because the adapter is created only in onDataLoaded,
            // after that field is set.
            return categories.size();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
