/*
 * Handles a theme download's callbacks: each screen held in a static field of the application
 * class is told about success or failure. On completion, a downloadStage of 1 notifies the screens
 * that the theme is ready, while any other stage calls downloadThemeSound on the same downloader
 * instead. On error, the screens are reset whatever the stage. A null screen is skipped, so each
 * of the five notifications runs on its own.
 */
package com.renrilin.network;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinHomeActivity;
import com.renrilin.mainactivities.RenriLinPostSeeAllActivity;
import com.renrilin.mainactivities.RenriLinReadyToShareActivity;
import com.renrilin.mainactivities.RenriLinStorySeeAllActivity;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;

import downloadevents.DownloadCallback;
import downloadevents.DownloadError;

public final class ThemeUpdateListener implements DownloadCallback {

    /**
     * The downloader's downloadStage, theme and sourceTag are read each time a callback fires, so
     * they reflect its state at that moment rather than at construction.
     */
    public final ThemeDownloader themeLoad;

    public ThemeUpdateListener(ThemeDownloader themeLoad) {
        this.themeLoad = themeLoad;
    }

    @Override
    public void onComplete() {
        // Only a stage of exactly 1 reaches the screen updates; for example, stage 0 or 2 goes to
        // the else branch.
        if (themeLoad.downloadStage == 1) {
            RenriLinHomeActivity homeActivity = RenriLinMyApplication.homeActivity;
            if (homeActivity != null) {
                RenriLinThemesInfoDataBean theme = themeLoad.theme;
                homeActivity.markThemeDownloaded(theme, themeLoad.sourceTag, theme.getThemeBundleName());
            }
            // This screen gets markThemeOffline, which takes no sourceTag, unlike the other four.
            RenriLinReadyToShareActivity readyToShareActivity = RenriLinMyApplication.readyToShareActivity;
            if (readyToShareActivity != null) {
                RenriLinThemesInfoDataBean theme = themeLoad.theme;
                readyToShareActivity.markThemeOffline(theme, theme.getThemeBundleName());
            }
            RenriLinStorySeeAllActivity storySeeAllActivity = RenriLinMyApplication.storySeeAllActivity;
            if (storySeeAllActivity != null) {
                RenriLinThemesInfoDataBean theme = themeLoad.theme;
                storySeeAllActivity.markThemeDownloaded(theme, themeLoad.sourceTag, theme.getThemeBundleName());
            }
            RenriLinPostSeeAllActivity postSeeAllActivity = RenriLinMyApplication.postSeeAllActivity;
            if (postSeeAllActivity != null) {
                RenriLinThemesInfoDataBean theme = themeLoad.theme;
                postSeeAllActivity.markThemeDownloaded(theme, themeLoad.sourceTag, theme.getThemeBundleName());
            }
            // The Unity player screen is notified through notifyThemeFragments rather than
            // markThemeDownloaded.
            RenriLinUnityPlayerActivity unityPlayerActivity = RenriLinMyApplication.unityPlayerActivity;
            if (unityPlayerActivity != null) {
                RenriLinThemesInfoDataBean theme = themeLoad.theme;
                unityPlayerActivity.notifyThemeFragments(theme, themeLoad.sourceTag, theme.getThemeBundleName());
            }
        } else {
            // No screen is notified on this path; the downloader moves on to its sound download.
            themeLoad.downloadThemeSound();
        }
    }

    /**
     * The DownloadError is not read, and every failure gets the same handling whatever
     * downloadStage is.
     */
    @Override
    public void onError(DownloadError error) {
        RenriLinHomeActivity homeActivity = RenriLinMyApplication.homeActivity;
        if (homeActivity != null) {
            RenriLinThemesInfoDataBean theme = themeLoad.theme;
            homeActivity.resetThemeDownload(theme, themeLoad.sourceTag, theme.getThemeBundleName());
        }
        RenriLinReadyToShareActivity readyToShareActivity = RenriLinMyApplication.readyToShareActivity;
        if (readyToShareActivity != null) {
            RenriLinThemesInfoDataBean theme = themeLoad.theme;
            // As on the success path, this screen's call takes no sourceTag.
            readyToShareActivity.refreshThemeState(theme, theme.getThemeBundleName());
        }
        RenriLinStorySeeAllActivity storySeeAllActivity = RenriLinMyApplication.storySeeAllActivity;
        if (storySeeAllActivity != null) {
            RenriLinThemesInfoDataBean theme = themeLoad.theme;
            storySeeAllActivity.resetThemeDownload(theme, themeLoad.sourceTag, theme.getThemeBundleName());
        }
        RenriLinPostSeeAllActivity postSeeAllActivity = RenriLinMyApplication.postSeeAllActivity;
        if (postSeeAllActivity != null) {
            RenriLinThemesInfoDataBean theme = themeLoad.theme;
            postSeeAllActivity.resetThemeDownload(theme, themeLoad.sourceTag, theme.getThemeBundleName());
        }
        RenriLinUnityPlayerActivity unityPlayerActivity = RenriLinMyApplication.unityPlayerActivity;
        if (unityPlayerActivity != null) {
            RenriLinThemesInfoDataBean theme = themeLoad.theme;
            // The Unity player screen gets notifyThemeFragmentsUpdated, the counterpart of the
            // success path's notifyThemeFragments.
            unityPlayerActivity.notifyThemeFragmentsUpdated(theme, themeLoad.sourceTag, theme.getThemeBundleName());
        }
    }

}
