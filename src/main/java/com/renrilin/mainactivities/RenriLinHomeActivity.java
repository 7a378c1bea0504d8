/*
 * Runs the home screen. It builds its view binding by hand, creates two page fragments and
 * requests media permission. It then loads home data either from a cached JSON copy or from the
 * network, keeping a loader up until showContent reveals the tabbed pager or the no-internet
 * panel. Header clicks can pass through an interstitial ad, and pendingAction records where to go
 * once the ad ends. Four download methods reach into the current page, find the matching theme
 * cell, and update the cell and its data bean. Static fields on RenriLinMyApplication and
 * ThemeDownloader are shared with other screens: this activity registers itself there and finishes
 * registered screens before navigating.
 */
package com.renrilin.mainactivities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.h0_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.adsdk.AdStateChecker;
import com.adsdk.AppOpenManager;
import com.adsdk.CustomInterstitialAds;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.RenriLinApiClient;
import com.renrilin.network.HomeDataService;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeDownloader;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import base.BaseActivity;
import app.binding.ActivityHomeBinding;
import app.binding.ProgressViewBinding;
import listeners.HomeScreenCallback;
import app.dialogs.ExitAppDialogFragment;
import app.explore.PostHomeFragment;
import app.explore.StoryHomeFragment;
import app.layouts.NoInternetBinding;
import app.permissions.PermissionRequester;
import app.storage.CacheStore;
import app.storage.PermissionHelper;
import app.theme.HomeAdapter;
import app.theme.HomeCategoryAdapter;
import app.theme.PagerFragmentAdapter;
import app.theme.ThemeAdapter;
import app.theme.ThemeCategoryAdapter;
import app.ui.events.HomeJsonCallback;
import app.ui.events.PageChangeListener;
import app.ui.events.StoryTabVolumeListener;
import app.utils.AppUtils;
import app.utils.PrefsManager;
import ui.listener.TabConfigurator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the click listener for the settings, creation and retry views, which onCreate
 * registers.
 */
public class RenriLinHomeActivity extends BaseActivity implements HomeScreenCallback, View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds two page titles, filled in onCreate in the same order as fragments, so index 0 of each
     * array describes the same page.
     */
    public String[] tabTitles;
    /**
     * Holds the page fragments in pager order. The list is handed to PagerFragmentAdapter in
     * showContent, so this order sets the tab order and the page index that getCurrentFragment
     * resolves.
     */
    public ArrayList<Fragment> fragments;
    public HomeThemeRepository themeManager;
    public PermissionHelper permissionHelper;
    public CacheStore cache;
    public HomeDataService homeDataLoader;
    /**
     * Stores the destination chosen before an interstitial may show. In openNextScreen, 101 leads
     * to the creation screen and 102 to settings; any other value makes that method do nothing.
     */
    public int pendingAction;
    public ActivityHomeBinding binding;
    /**
     * Last watermark flag sent to the Unity player. It starts as "0" and is refreshed from remote
     * config each time showContent runs.
     */
    public String watermarkSetting = "0";

    public RenriLinHomeActivity() {
        new ArrayList<>();
    }

    /**
     * Only the pager's visibility is tested, yet the app bar and pager are hidden together. The
     * two are therefore kept in step as a pair, as showContent does when it shows them.
     */
    public final void hideHomeContent() {
        if (binding.vpHome.getVisibility() == View.VISIBLE) {
            binding.appBarLayout.setVisibility(View.GONE);
            binding.vpHome.setVisibility(View.GONE);
        }
    }

    public final void hideProgress() {
        if (binding.progressView.rootView.getVisibility() == View.VISIBLE) {
            binding.progressView.rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Finishes each screen registered in the application's static fields before starting settings.
     * This includes the home activity, which onCreate registers as this instance. A null field
     * means that screen is not registered, and it is skipped.
     */
    public final void openSettings() {
        if (RenriLinMyApplication.homeActivity != null) {
            RenriLinMyApplication.homeActivity.finish();
        }
        if (RenriLinMyApplication.storySeeAllActivity != null) {
            RenriLinMyApplication.storySeeAllActivity.finish();
        }
        if (RenriLinMyApplication.highlightSeeAllActivity != null) {
            RenriLinMyApplication.highlightSeeAllActivity.finish();
        }
        if (RenriLinMyApplication.postSeeAllActivity != null) {
            RenriLinMyApplication.postSeeAllActivity.finish();
        }
        Intent intent = new Intent(RenriLinHomeActivity.this, RenriLinSettingActivity.class);
        startActivity(intent);
    }

    public final void showNoInternet() {
        // The loader is hidden first so the loader and the no-internet panel never show at the
        // same time.
        hideProgress();
        if (binding.noInternetView.container.getVisibility() != View.VISIBLE) {
            binding.noInternetView.container.setVisibility(View.VISIBLE);
        }
    }

    public final void showProgress() {
        if (binding.progressView.rootView.getVisibility() != View.VISIBLE) {
            binding.progressView.rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assembled by hand. Each required view is looked up and null-checked in
        // turn. missingId is updated before each lookup, so if one returns null the code falls out
        // of the nesting to the exception at the end, which names that view.
        View rootView = getLayoutInflater().inflate(R.layout.bl_activity_home, null, false);
        int missingId = R.id.appbarHome;
        AppBarLayout appBarLayout = (AppBarLayout) h0_2.r(rootView, R.id.appbarHome);
        if (appBarLayout != null) {
            missingId = R.id.ivMyCreation;
            ImageView ivMyCreation = (ImageView) h0_2.r(rootView, R.id.ivMyCreation);
            if (ivMyCreation != null) {
                missingId = R.id.ivSetting;
                ImageView ivSetting = (ImageView) h0_2.r(rootView, R.id.ivSetting);
                if (ivSetting != null) {
                    missingId = R.id.noInternetView;
                    View noInternetView = h0_2.r(rootView, R.id.noInternetView);
                    if (noInternetView != null) {
                        NoInternetBinding noInternetBinding = NoInternetBinding.bind(noInternetView);
                        missingId = R.id.progressView;
                        View progressView = h0_2.r(rootView, R.id.progressView);
                        if (progressView != null) {
                            ProgressViewBinding progressBinding = ProgressViewBinding.bind(progressView);
                            missingId = R.id.rlToolbar;
                            // The toolbar and the title are only checked for presence; neither is
                            // kept in the binding.
                            if ((RelativeLayout) h0_2.r(rootView, R.id.rlToolbar) != null) {
                                // The layout root must be a CoordinatorLayout; any other root type
                                // makes this cast throw ClassCastException.
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                                missingId = R.id.tabHome;
                                TabLayout tabHome = (TabLayout) h0_2.r(rootView, R.id.tabHome);
                                if (tabHome != null) {
                                    missingId = R.id.tvTitleHome;
                                    if ((TextView) h0_2.r(rootView, R.id.tvTitleHome) != null) {
                                        missingId = R.id.vpHome;
                                        ViewPager2 vpHome = (ViewPager2) h0_2.r(rootView, R.id.vpHome);
                                        if (vpHome != null) {
                                            // The binding keeps only the views used later, with
                                            // the coordinator itself as the root.
                                            binding = new ActivityHomeBinding(coordinatorLayout, appBarLayout, ivMyCreation, ivSetting, noInternetBinding, progressBinding, tabHome, vpHome);
                                            setContentView(coordinatorLayout);
                                            // Shared static flags are set before any loading
                                            // starts: app-open handling is switched on and the
                                            // photo permission flag is reset to false.
                                            AppOpenManager.enabled = true;

                                            RenriLinMyApplication.isPhotoPermissionGranted = false;
                                            // The theme repository is a shared instance from
                                            // getInstance. The permission helper, cache store and
                                            // home loader are created new for each activity.
                                            themeManager = HomeThemeRepository.getInstance();
                                            // Registering this instance lets openSettings and
                                            // openNextScreen finish it when they navigate away.
                                            RenriLinMyApplication.homeActivity = this;
                                            permissionHelper = new PermissionHelper();
                                            cache = new CacheStore();
                                            homeDataLoader = new HomeDataService();

                                            //region setup fragments
                                            tabTitles = new String[]{getString(R.string.nine_one_six), getString(R.string.one_one)};

                                            fragments = new ArrayList<>();
                                            Fragment storyHomeFragment = new StoryHomeFragment();
                                            storyHomeFragment.setArguments(new Bundle());
                                            fragments.add(storyHomeFragment);
                                            Fragment postHomeFragment = new PostHomeFragment();
                                            postHomeFragment.setArguments(new Bundle());
                                            fragments.add(postHomeFragment);
                                            //endregion

                                            if (!PermissionHelper.hasStoragePermission(this)) {
                                                // Permission is requested only when it is missing;
                                                // the answer arrives in onRequestPermissionsResult.
                                                permissionHelper.requestPermissions(this);
                                            }

                                            // A second request is sent alongside the home data
                                            // load, with fixed arguments passed as they stand. Its
                                            // response is handled entirely by HomeJsonCallback,
                                            // not by the code here.
                                            RenriLinApiClient.ApiInterface apiService = RenriLinApiClient.getClient().create(RenriLinApiClient.ApiInterface.class);
                                            apiService.doGetUserList("33", "0", "85", "2018-10-08 22:26:23").enqueue(new HomeJsonCallback(this));

                                            binding.ivSetting.setOnClickListener(this);
                                            binding.ivMyCreation.setOnClickListener(this);
                                            binding.noInternetView.retryButton.setOnClickListener(this);
                                            binding.tabHome.addOnTabSelectedListener(new StoryTabVolumeListener());

                                            //region show the loader until the home data is ready
                                            hideHomeContent();
                                            // The pager and app bar stay hidden behind the loader
                                            // until showContent runs, which hides the loader
                                            // again.
                                            showProgress();
                                            // endregion

                                            //region load homepage data
                                            String homePageData = cache.readJson("home_theme_data");
                                            // Cached home JSON is reused only while it is at most
                                            // three whole hours old. Otherwise, or when there is
                                            // no cache, a network fetch starts if a connection
                                            // exists, and the no-internet panel appears if not.
                                            if (homePageData != null) {
                                                String currentTime = String.valueOf(System.currentTimeMillis());
                                                // The saved load time is read as a string of
                                                // milliseconds; when none was saved, a fixed
                                                // fallback string is parsed instead. Long.parseLong
                                                // throws NumberFormatException if the stored value
                                                // is not a whole number.
                                                String cacheTime = PrefsManager.getInstance(this).getString("HOME_PAGE_DATA_LODE_TIME", "1570007491990");
                                                Date d1 = new Date(Long.parseLong(currentTime));
                                                Date d2 = new Date(Long.parseLong(cacheTime));
                                                long diffInMs = d1.getTime() - d2.getTime();
                                                // toHours truncates toward zero. A cache saved 3 h
                                                // 59 min ago gives 3 and is still used, while one
                                                // saved 4 h 0 min ago gives 4 and triggers a fetch.
                                                // A saved time in the future gives zero or a
                                                // negative count, which also passes the check.
                                                long diff = TimeUnit.MILLISECONDS.toHours(diffInMs);
                                                if (diff <= 3) {
                                                    // The cached JSON goes to the shared repository with
                                                    // this activity passed along, so no network call is
                                                    // made on this path.
                                                    themeManager.loadHomeData(homePageData, this);
                                                } else {
                                                    if (AppUtils.isNetworkConnected(this)) {
                                                        homeDataLoader.fetchHomepage(this, this);
                                                    } else {
                                                        showNoInternet();
                                                    }
                                                }
                                            } else {
                                                if (AppUtils.isNetworkConnected(this)) {
                                                    homeDataLoader.fetchHomepage(this, this);
                                                } else {
                                                    showNoInternet();
                                                }
                                            }
                                            // endregion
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
        // Reached only when a lookup above returned null. The resource name makes the crash
        // message identify exactly which required view was missing from the layout.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

     @Override
     public final void onBackPressed() {
         // The static flag allows only one exit dialog: the first press sets it, and later presses
         // do nothing while it stays true. super is not called, so a back press never finishes
         // this screen directly.
         if (!RenriLinMyApplication.isTrimEnabled) {
             RenriLinMyApplication.isTrimEnabled = true;
             ExitAppDialogFragment exitAppDialogFragment = new ExitAppDialogFragment();
             Bundle bundle = new Bundle();
             exitAppDialogFragment.setArguments(bundle);
             exitAppDialogFragment.show(getSupportFragmentManager(), "ExitAppDialogFragment");
         }
     }

    @Override
    public final void showContent(boolean isData) {
        // The loader is hidden, then the app bar and pager are shown. The watermark flag is pushed
        // to Unity before the pager is wired up or the content is hidden again.
        hideProgress();
        if (binding.vpHome.getVisibility() != View.VISIBLE) {
            binding.appBarLayout.setVisibility(View.VISIBLE);
            binding.vpHome.setVisibility(View.VISIBLE);
        }
        watermarkSetting = RenriLinMyApplication.instance.getRemoteConfigValue("remote_watermark_on_off");
        // An empty string or "0" from remote config becomes "0"; any other value, such as "1", is
        // forwarded unchanged.
        if (watermarkSetting.equals("") || watermarkSetting.equals("0")) {
            watermarkSetting = "0";
        }
        // UnitySendMessage delivers the string to the waterMarkShowOrHide method of the
        // SpawnManager object in the running Unity scene.
        UnityPlayer.UnitySendMessage("SpawnManager", "waterMarkShowOrHide", watermarkSetting);

        // With data, the pager gets its two pages and swiping is turned off, so pages change only
        // through the tabs. TabLayoutMediator then links each tab to its page. Without data, the
        // content is hidden again and the no-internet panel takes its place.
        if (isData) {
            binding.vpHome.setAdapter(new PagerFragmentAdapter(this, fragments));
            binding.vpHome.setUserInputEnabled(false);
            binding.vpHome.registerOnPageChangeCallback(new PageChangeListener());
            new TabLayoutMediator(binding.tabHome, binding.vpHome, new TabConfigurator(this, 3)).attach();
        } else {
            hideHomeContent();
            showNoInternet();
        }
    }

    @Override
    public void onClick(View v) {
        // An interstitial shows only when the remote flag is not "0", AdStateChecker allows it and
        // an ad object exists; otherwise openNextScreen runs at once. pendingAction is set first
        // because adCallback reads it when the ad ends.
        if (v == binding.ivMyCreation) {
            pendingAction = 101;
            RenriLinMyApplication.currentScreenIndex += 1;
            if (!RenriLinMyApplication.instance.getRemoteConfigValue("remote_home_activity_inter_ad_on_off").equals("0")) {
                if (AdStateChecker.instance.canShowAd()) {
                    if (RenriLinMyApplication.instance.interstitialAd != null) {
                        // The ad is pointed at this activity and at adCallback before show(), so
                        // navigation resumes from the callback rather than from this method.
                        RenriLinMyApplication.instance.interstitialAd.activity = this;
                        RenriLinMyApplication.instance.interstitialAd.listener = adCallback;
                        RenriLinMyApplication.instance.interstitialAd.show();
                    } else {
                        openNextScreen();
                    }
                } else {
                    openNextScreen();
                }
            } else {
                openNextScreen();
            }
        } else if (v == binding.noInternetView.retryButton) {
            // Retry refetches only when connected: the loader replaces the no-internet panel and
            // the home fetch starts again. When offline, only a toast appears and the panel stays
            // visible.
            if (AppUtils.isNetworkConnected(this)) {
                showProgress();
                if (binding.noInternetView.container.getVisibility() == View.VISIBLE) {
                    binding.noInternetView.container.setVisibility(View.GONE);
                }
                homeDataLoader.fetchHomepage(this, this);
            } else {
                AppUtils.showToast(this, getResources().getString(R.string.no_internet));
            }
        } else if (v == binding.ivSetting) {
            // Settings opens directly without the ad path, yet it still counts toward
            // currentScreenIndex like the creation button.
            RenriLinMyApplication.currentScreenIndex += 1;
            openSettings();
        }
    }

    public final void openNextScreen() {
        // The registered home activity and any earlier registered creation screen are finished
        // before a new creation screen starts.
        if (pendingAction == 101) {
            if (RenriLinMyApplication.homeActivity != null) {
                RenriLinMyApplication.homeActivity.finish();
            }
            if (RenriLinMyApplication.myCreationActivity != null) {
                RenriLinMyApplication.myCreationActivity.finish();
            }
            Intent intent = new Intent(RenriLinHomeActivity.this, RenriLinMyCreationActivity.class);
            startActivity(intent);
        } else if (pendingAction == 102) {
            openSettings();
        }
    }

    /*
     * ----------------------------------------------------------------
     * Handle the permissions callback
     * ----------------------------------------------------------------*/
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10000 is handled. From Android 13 (TIRAMISU) the check uses
        // READ_MEDIA_IMAGES, and below it WRITE_EXTERNAL_STORAGE. If the permission is now granted
        // nothing more happens; if a rationale is due, the rationale dialog opens instead.
        if (requestCode == 10000) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (PermissionHelper.hasStoragePermission(this)) {
                    return;
                }
                if (PermissionRequester.Rationale.shouldShow(this, "android.permission.READ_MEDIA_IMAGES")) {
                    permissionHelper.showRationaleDialog(this);
                    return;
                }
                if (PermissionRequester.Rationale.shouldShow(this, "android.permission.READ_MEDIA_IMAGES")) {
                    return;
                }
            } else {
                if (PermissionHelper.hasStoragePermission(this)) {
                    return;
                }
                if (PermissionRequester.Rationale.shouldShow(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    permissionHelper.showRationaleDialog(this);
                    return;
                }
                if (PermissionRequester.Rationale.shouldShow(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    return;
                }
            }
            // Reached when the permission is still denied and no rationale is due; the settings
            // dialog is the remaining route offered here.
            permissionHelper.showSettingsDialog(this);
        }
    }

    /*
     * ----------------------------------------------------------------
     * Handle the activity result callback
     * ----------------------------------------------------------------*/
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the screen started with request code 10001, the settings dialog appears
        // again if permission is still missing.
        if (requestCode == 10001 && !PermissionHelper.hasStoragePermission(this)) {
            permissionHelper.showSettingsDialog(this);
        }
    }

    /**
     * Listener handed to the interstitial in onClick. A failed or closed ad continues to the
     * screen stored in pendingAction. onAdShown does nothing, so navigation waits for one of those
     * two calls.
     */
    public CustomInterstitialAds.InterstitialAdListener adCallback = new CustomInterstitialAds.InterstitialAdListener() {
        @Override
        public void onAdShown() {

        }

        @Override
        public void onAdFailed() {
            openNextScreen();
        }

        @Override
        public void onAdClosed() {
            openNextScreen();

        }
    };

    /**
     * Called when a theme finishes downloading. Like the other three download methods, it scans
     * the current page's rows, checking each row whose title matches tabTitle, "Favorite" or
     * "All", ignoring case. Index i is used as the layout position in the outer list, so row i is
     * taken to show tabTitles entry i.
     */
    public final void markThemeDownloaded(RenriLinThemesInfoDataBean homeThemesInfoBean, String tabTitle, String themeName) {
        // The global download flag is cleared up front, whichever page is current and whether or
        // not a matching theme is found.
        ThemeDownloader.isDownloading = false;
        Fragment fragment = getCurrentFragment();

        if (fragment instanceof StoryHomeFragment) {
            // On this page, outer rows are HomeAdapter.CategoryViewHolder and inner cells are
            // ThemeCategoryAdapter.ThemeViewHolder; holders of any other type are skipped.
            StoryHomeFragment storyHomeFragment = (StoryHomeFragment) fragment;
            for (int i = 0; i < storyHomeFragment.tabTitles.size(); i++) {
                if (String.valueOf(storyHomeFragment.tabTitles.get(i)).equalsIgnoreCase(tabTitle) || String.valueOf(storyHomeFragment.tabTitles.get(i)).equalsIgnoreCase("Favorite") || String.valueOf(storyHomeFragment.tabTitles.get(i)).equalsIgnoreCase("All") ) {
                    // findViewHolderForLayoutPosition returns null for rows that are not laid out,
                    // so off-screen rows fail the instanceof test and are skipped.
                    RecyclerView.ViewHolder viewHolder = ((RecyclerView) storyHomeFragment.binding.rangeMiddleBackground).findViewHolderForLayoutPosition(i);
                    if (viewHolder instanceof HomeAdapter.CategoryViewHolder) {
                        HomeAdapter.CategoryViewHolder categoryViewHolder = (HomeAdapter.CategoryViewHolder) viewHolder;
                        // The list is looked up by the bean's category name, not the row's title,
                        // so every matching row reads that category's list. A null list skips the
                        // row.
                        List<RenriLinThemesInfoDataBean> list = (List<RenriLinThemesInfoDataBean>) categoryViewHolder.adapter.repository.homeSectionCache.get(homeThemesInfoBean.getCatName());
                        if (list != null) {
                            for (int j = 0; j < list.size(); j++) {
                                // Only the first theme whose bundle name matches, ignoring case,
                                // is updated; break then ends the search within this row.
                                if (list.get(j).getThemeBundleName().equalsIgnoreCase(themeName)) {
                                    RecyclerView.ViewHolder themeViewHolder = ((RecyclerView) categoryViewHolder.binding.thumbList).findViewHolderForLayoutPosition(j);
                                    if (themeViewHolder instanceof ThemeCategoryAdapter.ThemeViewHolder) {
                                        ThemeCategoryAdapter.ThemeViewHolder themeHolder = (ThemeCategoryAdapter.ThemeViewHolder) themeViewHolder;
                                        ThemeDownloader.isDownloading = false;
                                        themeHolder.binding.rlDownloadTheme.setVisibility(View.GONE);
                                    }
                                    // The bean is marked as available offline and not running even
                                    // when its cell is off-screen, so the bean records the
                                    // finished download whether or not a cell was updated.
                                    list.get(j).setOfflineAvailable(true);
                                    list.get(j).setDownloadRunning(false);
                                    break;
                                }
                            }
                        }
                    }
                    continue;
                }
            }
        } else if (fragment instanceof PostHomeFragment) {
            // The post page follows the same search, but uses its own recycler,
            // HomeCategoryAdapter and ThemeAdapter holder types, and the repository's
            // homeCacheMap.
            PostHomeFragment postHomeFragment = (PostHomeFragment) fragment;
            for (int i = 0; i < postHomeFragment.tabTitles.size(); i++) {
                if (String.valueOf(postHomeFragment.tabTitles.get(i)).equalsIgnoreCase(tabTitle)
                        || String.valueOf(postHomeFragment.tabTitles.get(i)).equalsIgnoreCase("Favorite")
                        || String.valueOf(postHomeFragment.tabTitles.get(i)).equalsIgnoreCase("All")) {

                    RecyclerView.ViewHolder viewHolder = postHomeFragment.binding.recyclerView.findViewHolderForLayoutPosition(i);
                    if (viewHolder instanceof HomeCategoryAdapter.ThemeViewHolder) {
                        HomeCategoryAdapter.ThemeViewHolder categoryViewHolder = (HomeCategoryAdapter.ThemeViewHolder) viewHolder;
                        List<RenriLinThemesInfoDataBean> list = (List<RenriLinThemesInfoDataBean>) categoryViewHolder.adapter.repository.homeCacheMap.get(homeThemesInfoBean.getCatName());
                        if (list != null) {
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).getThemeBundleName().equalsIgnoreCase(themeName)) {
                                    RecyclerView.ViewHolder themeViewHolder = ((RecyclerView) categoryViewHolder.binding.thumbList).findViewHolderForLayoutPosition(j);
                                    if (themeViewHolder instanceof ThemeAdapter.ThemeViewHolder) {
                                        ThemeAdapter.ThemeViewHolder themeHolder = (ThemeAdapter.ThemeViewHolder) themeViewHolder;
                                        ThemeDownloader.isDownloading = false;
                                        themeHolder.binding.rlDownloadTheme.setVisibility(View.GONE);
                                    }
                                    list.get(j).setOfflineAvailable(true);
                                    list.get(j).setDownloadRunning(false);
                                    break;
                                }
                            }
                        }
                    }
                    continue;
                }
            }
        }
    }

    /**
     * Undoes a download: it clears the global flag and returns the matching theme to not
     * downloaded and not running on whichever page is current.
     */
    public final void resetThemeDownload(RenriLinThemesInfoDataBean homeThemesInfoBean, String tabTitle, String themeName) {
        ThemeDownloader.isDownloading = false;
        Fragment fragment = getCurrentFragment();

        if (fragment instanceof StoryHomeFragment) {
            StoryHomeFragment storyHomeFragment = (StoryHomeFragment) fragment;

            for (int i = 0; i < storyHomeFragment.tabTitles.size(); i++) {
                if (String.valueOf(storyHomeFragment.tabTitles.get(i)).equalsIgnoreCase(tabTitle)
                        || String.valueOf(storyHomeFragment.tabTitles.get(i)).equalsIgnoreCase("Favorite")
                        || String.valueOf(storyHomeFragment.tabTitles.get(i)).equalsIgnoreCase("All") ) {

                    RecyclerView.ViewHolder viewHolder = ((RecyclerView) storyHomeFragment.binding.rangeMiddleBackground).findViewHolderForLayoutPosition(i);
                    if (viewHolder instanceof HomeAdapter.CategoryViewHolder) {
                        HomeAdapter.CategoryViewHolder categoryViewHolder = (HomeAdapter.CategoryViewHolder) viewHolder;
                        List<RenriLinThemesInfoDataBean> list = (List<RenriLinThemesInfoDataBean>) categoryViewHolder.adapter.repository.homeSectionCache.get(homeThemesInfoBean.getCatName());
                        if (list != null) {
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).getThemeBundleName().equalsIgnoreCase(themeName)) {
                                    RecyclerView.ViewHolder themeViewHolder = ((RecyclerView) categoryViewHolder.binding.thumbList).findViewHolderForLayoutPosition(j);
                                    if (themeViewHolder instanceof ThemeCategoryAdapter.ThemeViewHolder) {
                                        ThemeCategoryAdapter.ThemeViewHolder themeHolder = (ThemeCategoryAdapter.ThemeViewHolder) themeViewHolder;
                                        // An on-screen story cell resets itself through
                                        // resetDownloadState with the bean. The bean's flags are
                                        // cleared here only when that cell is off-screen.
                                        themeHolder.resetDownloadState(list.get(j));
                                    } else {
                                        list.get(j).setOfflineAvailable(false);
                                        list.get(j).setDownloadRunning(false);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    continue;
                }
            }
        } else if (fragment instanceof PostHomeFragment) {
            PostHomeFragment postHomeFragment = (PostHomeFragment) fragment;

            for (int i = 0; i < postHomeFragment.tabTitles.size(); i++) {
                if (String.valueOf(postHomeFragment.tabTitles.get(i)).equalsIgnoreCase(tabTitle)
                        || String.valueOf(postHomeFragment.tabTitles.get(i)).equalsIgnoreCase("Favorite")
                        || String.valueOf(postHomeFragment.tabTitles.get(i)).equalsIgnoreCase("All")) {

                    RecyclerView.ViewHolder viewHolder = postHomeFragment.binding.recyclerView.findViewHolderForLayoutPosition(i);
                    if (viewHolder instanceof HomeCategoryAdapter.ThemeViewHolder) {
                        HomeCategoryAdapter.ThemeViewHolder categoryViewHolder = (HomeCategoryAdapter.ThemeViewHolder) viewHolder;
                        List<RenriLinThemesInfoDataBean> list = (List<RenriLinThemesInfoDataBean>) categoryViewHolder.adapter.repository.homeCacheMap.get(homeThemesInfoBean.getCatName());
                        if (list != null) {
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).getThemeBundleName().equalsIgnoreCase(themeName)) {
                                    RecyclerView.ViewHolder themeViewHolder = ((RecyclerView) categoryViewHolder.binding.thumbList).findViewHolderForLayoutPosition(j);
                                    if (themeViewHolder instanceof ThemeAdapter.ThemeViewHolder) {
                                        ThemeAdapter.ThemeViewHolder themeHolder = (ThemeAdapter.ThemeViewHolder) themeViewHolder;
                                        ThemeDownloader.isDownloading = false;
                                        themeHolder.binding.rlDownloadTheme.setVisibility(View.GONE);
                                        // An on-screen post cell has its overlay hidden and its
                                        // bar and label reset to 0, so a later download starts
                                        // from an empty display. The bean flags below are cleared
                                        // either way.
                                        themeHolder.binding.pbDownload.setProgress(0);
                                        themeHolder.binding.tvDownloadProgress.setText("0 %");
                                    }
                                    list.get(j).setOfflineAvailable(false);
                                    list.get(j).setDownloadRunning(false);
                                    break;
                                }
                            }
                        }
                    }
                    continue;
                }
            }
        }
    }

    /**
     * Pushes a progress value to the matching theme cell. Nothing changes for a cell that is
     * off-screen, so only visible cells, and on the post page only their beans, are updated.
     */
    public final void updateDownloadProgress(RenriLinThemesInfoDataBean homeThemesInfoBean, String tabTitle, String themeName, int process) {
        Fragment fragment = getCurrentFragment();

        if (fragment instanceof StoryHomeFragment) {
            StoryHomeFragment storyHomeFragment = (StoryHomeFragment) fragment;

            for (int i = 0; i < storyHomeFragment.tabTitles.size(); i++) {
                if (String.valueOf(storyHomeFragment.tabTitles.get(i)).equalsIgnoreCase(tabTitle)
                        || String.valueOf(storyHomeFragment.tabTitles.get(i)).equalsIgnoreCase("Favorite")
                        || String.valueOf(storyHomeFragment.tabTitles.get(i)).equalsIgnoreCase("All") ) {

                    RecyclerView.ViewHolder viewHolder = ((RecyclerView) storyHomeFragment.binding.rangeMiddleBackground).findViewHolderForLayoutPosition(i);
                    if (viewHolder instanceof HomeAdapter.CategoryViewHolder) {
                        HomeAdapter.CategoryViewHolder categoryViewHolder = (HomeAdapter.CategoryViewHolder) viewHolder;
                        List<RenriLinThemesInfoDataBean> list = (List<RenriLinThemesInfoDataBean>) categoryViewHolder.adapter.repository.homeSectionCache.get(homeThemesInfoBean.getCatName());
                        if (list != null) {
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).getThemeBundleName().equalsIgnoreCase(themeName)) {
                                    RecyclerView.ViewHolder themeViewHolder = ((RecyclerView) categoryViewHolder.binding.thumbList).findViewHolderForLayoutPosition(j);
                                    if (themeViewHolder instanceof ThemeCategoryAdapter.ThemeViewHolder) {
                                        ThemeCategoryAdapter.ThemeViewHolder themeHolder = (ThemeCategoryAdapter.ThemeViewHolder) themeViewHolder;
                                        // The story cell receives the bean and the value and
                                        // updates its own display; the global flag is not touched
                                        // on this page.
                                        themeHolder.showDownloadProgress(list.get(j), process);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    continue;
                }
            }
        } else if (fragment instanceof PostHomeFragment) {
            PostHomeFragment postHomeFragment = (PostHomeFragment) fragment;

            for (int i = 0; i < postHomeFragment.tabTitles.size(); i++) {
                if (String.valueOf(postHomeFragment.tabTitles.get(i)).equalsIgnoreCase(tabTitle)
                        || String.valueOf(postHomeFragment.tabTitles.get(i)).equalsIgnoreCase("Favorite")
                        || String.valueOf(postHomeFragment.tabTitles.get(i)).equalsIgnoreCase("All")) {

                    RecyclerView.ViewHolder viewHolder = postHomeFragment.binding.recyclerView.findViewHolderForLayoutPosition(i);
                    if (viewHolder instanceof HomeCategoryAdapter.ThemeViewHolder) {
                        HomeCategoryAdapter.ThemeViewHolder categoryViewHolder = (HomeCategoryAdapter.ThemeViewHolder) viewHolder;
                        List<RenriLinThemesInfoDataBean> list = (List<RenriLinThemesInfoDataBean>) categoryViewHolder.adapter.repository.homeCacheMap.get(homeThemesInfoBean.getCatName());
                        if (list != null) {
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).getThemeBundleName().equalsIgnoreCase(themeName)) {
                                    RecyclerView.ViewHolder themeViewHolder = ((RecyclerView) categoryViewHolder.binding.thumbList).findViewHolderForLayoutPosition(j);

                                    if (themeViewHolder instanceof ThemeAdapter.ThemeViewHolder) {
                                        ThemeAdapter.ThemeViewHolder themeHolder = (ThemeAdapter.ThemeViewHolder) themeViewHolder;
                                        // On the post page, the flag and bean are marked running
                                        // and the value is shown directly. For process 42, the bar
                                        // is set to 42 and the label reads "42 %".
                                        ThemeDownloader.isDownloading = true;
                                        list.get(j).setDownloadRunning(true);
                                        themeHolder.binding.pbDownload.setProgress(process);
                                        themeHolder.binding.tvDownloadProgress.setText(process + " %");
                                        themeHolder.binding.rlDownloadTheme.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    continue;
                }
            }
        }
    }

    /**
     * Marks the matching theme as downloading. For an on-screen cell, the global flag is set, the
     * download overlay shown and the bean marked running. An off-screen cell leaves the bean and
     * the flag unchanged.
     */
    public final void markThemeDownloading(RenriLinThemesInfoDataBean homeThemesInfoBean, String tabTitle, String themeName) {
        Fragment fragment = getCurrentFragment();

        if (fragment instanceof StoryHomeFragment) {
            StoryHomeFragment storyHomeFragment = (StoryHomeFragment) fragment;

            for (int i = 0; i < storyHomeFragment.tabTitles.size(); i++) {
                if (String.valueOf(storyHomeFragment.tabTitles.get(i)).equalsIgnoreCase(tabTitle)
                        || String.valueOf(storyHomeFragment.tabTitles.get(i)).equalsIgnoreCase("Favorite")
                        || String.valueOf(storyHomeFragment.tabTitles.get(i)).equalsIgnoreCase("All")) {
                    RecyclerView.ViewHolder viewHolder = ((RecyclerView) storyHomeFragment.binding.rangeMiddleBackground).findViewHolderForLayoutPosition(i);
                    if (viewHolder instanceof HomeAdapter.CategoryViewHolder) {
                        HomeAdapter.CategoryViewHolder categoryViewHolder = (HomeAdapter.CategoryViewHolder) viewHolder;
                        List<RenriLinThemesInfoDataBean> list = (List<RenriLinThemesInfoDataBean>) categoryViewHolder.adapter.repository.homeSectionCache.get(homeThemesInfoBean.getCatName());

                        if (list != null) {
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).getThemeBundleName().equalsIgnoreCase(themeName)) {
                                    RecyclerView.ViewHolder themeViewHolder = ((RecyclerView) categoryViewHolder.binding.thumbList).findViewHolderForLayoutPosition(j);

                                    if (themeViewHolder instanceof ThemeCategoryAdapter.ThemeViewHolder) {
                                        ThemeCategoryAdapter.ThemeViewHolder themeHolder = (ThemeCategoryAdapter.ThemeViewHolder) themeViewHolder;
                                        ThemeDownloader.isDownloading = true;
                                        themeHolder.binding.rlDownloadTheme.setVisibility(View.VISIBLE);
                                        list.get(j).setDownloadRunning(true);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    continue;
                }
            }
        } else if (fragment instanceof PostHomeFragment) {
            PostHomeFragment postHomeFragment = (PostHomeFragment) fragment;

            for (int i = 0; i < postHomeFragment.tabTitles.size(); i++) {
                if (String.valueOf(postHomeFragment.tabTitles.get(i)).equalsIgnoreCase(tabTitle)
                        || String.valueOf(postHomeFragment.tabTitles.get(i)).equalsIgnoreCase("Favorite")
                        || String.valueOf(postHomeFragment.tabTitles.get(i)).equalsIgnoreCase("All")) {

                    RecyclerView.ViewHolder viewHolder = postHomeFragment.binding.recyclerView.findViewHolderForLayoutPosition(i);
                    if (viewHolder instanceof HomeCategoryAdapter.ThemeViewHolder) {
                        HomeCategoryAdapter.ThemeViewHolder categoryViewHolder = (HomeCategoryAdapter.ThemeViewHolder) viewHolder;
                        List<RenriLinThemesInfoDataBean> list = (List<RenriLinThemesInfoDataBean>) categoryViewHolder.adapter.repository.homeCacheMap.get(homeThemesInfoBean.getCatName());

                        if (list != null) {
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).getThemeBundleName().equalsIgnoreCase(themeName)) {
                                    RecyclerView.ViewHolder themeViewHolder = ((RecyclerView) categoryViewHolder.binding.thumbList).findViewHolderForLayoutPosition(j);
                                    if (themeViewHolder instanceof ThemeAdapter.ThemeViewHolder) {
                                        ThemeAdapter.ThemeViewHolder themeHolder = (ThemeAdapter.ThemeViewHolder) themeViewHolder;
                                        ThemeDownloader.isDownloading = true;
                                        themeHolder.binding.rlDownloadTheme.setVisibility(View.VISIBLE);
                                        list.get(j).setDownloadRunning(true);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    continue;
                }
            }
        }
    }

    /**
     * Finds the current page's fragment by the tag "f" followed by the pager's current index. It
     * returns null when no fragment carries that tag, and the download methods then match neither
     * page type and do nothing.
     */
    public final Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentByTag("f" + binding.vpHome.getCurrentItem());
    }
}
