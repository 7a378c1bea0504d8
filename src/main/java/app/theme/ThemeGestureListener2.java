/*
 * Handles taps on one theme card. A confirmed single tap copies the theme's settings into
 * application-wide statics. An offline theme is then sent to Unity, with its bundle decrypted
 * first if needed, and the flow moves on either through an interstitial ad or by closing
 * activities. A theme not yet on disk starts a download instead. A double tap toggles the
 * favourite state through ThemeViewHolder. Only one download runs at a time, guarded by the static
 * ThemeDownloader.isDownloading flag.
 */
package app.theme;

import android.view.View;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.adsdk.AdStateChecker;
import com.adsdk.CustomInterstitialAds;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.ThemeDownloader;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import app.clicks.MiscUtils;
import app.utils.AppUtils;

import java.io.File;

public final class ThemeGestureListener2 implements GestureDetector.OnDoubleTapListener {
    public final ThemeListAdapter.ThemeViewHolder holder;
    public final RenriLinThemesInfoDataBean theme;

    public ThemeGestureListener2(ThemeListAdapter.ThemeViewHolder themeViewHolder, RenriLinThemesInfoDataBean themeBean) {
        this.holder = themeViewHolder;
        this.theme = themeBean;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // The position is read at tap time, so it reflects any moves made since the card was
        // bound.
        RenriLinMyApplication.selectedThemePosition = this.holder.getAdapterPosition();
        ThemeListAdapter.ThemeViewHolder themeHolder = this.holder;
        RenriLinThemesInfoDataBean theme = this.theme;
        // Only the first word of the category name is kept
        String categoryName;
        // Only the first word is kept: indexOf(32) finds the first space, so "Love Story" becomes
        // "Love".
        if (themeHolder.adapter.category.contains(" ")) {
            int indexOf = themeHolder.adapter.category.indexOf(32);
            categoryName = themeHolder.adapter.category.substring(0, indexOf);
        } else {
            categoryName = themeHolder.adapter.category;
        }
        RenriLinMyApplication.particleBundleName = categoryName;
        RenriLinMyApplication.templateKind = "StoryPost";
        RenriLinMyApplication.themeInfoType = theme.getThemeInfoData().getThemeInfoType();
        RenriLinMyApplication.selectedImagePaths = theme.getThemeInfoData().getVideoDurationPort();
        RenriLinMyApplication.themeSpeed = theme.getThemeInfoData().getThemeSpeed();
        // isCameraReady is false only when the premium flag equals "0" ignoring case; any other
        // value sets it true.
        if (theme.getIsPremium().equalsIgnoreCase("0")) {
            RenriLinMyApplication.isCameraReady = false;
        } else {
            RenriLinMyApplication.isCameraReady = true;
        }
        // A speed value of "y", ignoring case, turns isProcessingVideo on.
        if (RenriLinMyApplication.themeSpeed.equalsIgnoreCase("y")) {
            RenriLinMyApplication.isProcessingVideo = true;
        } else {
            RenriLinMyApplication.isProcessingVideo = false;
        }
        // A theme counts as offline once its asset file exists, even if its offline flag was not
        // set yet.
        if (MiscUtils.fileExists(theme.getThemeAssetStoragePath() + theme.getThemeBundle())) {
            theme.setOfflineAvailable(true);
        }
        if (theme.isOfflineAvailable()) {
            try {
                String bundlePath = theme.getThemeBundleStoragePath() + theme.getThemeBundleName();
                String assetPath = theme.getThemeAssetStoragePath() + theme.getThemeBundle();
                // The bundle path holds the decrypted copy, which is made from the asset only when
                // missing, so later taps reuse it.
                if (!new File(bundlePath).exists()) {
                    ThemeListAdapter adapter = themeHolder.adapter;
                    adapter.themeConfig.decryptFile(adapter.context, new File(assetPath), new File(bundlePath));
                }
                // When there is no sound file, an empty path is passed.
                themeHolder.sendThemeToUnity(theme, bundlePath, theme.getSoundFile() != null ? theme.getSoundAssetStoragePath() + theme.getSoundFile() : "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            RenriLinMyApplication.currentScreenIndex++;
            // The interstitial is shown unless the remote switch is "0" or the ad checker refuses.
            // When it is shown, the holder's adCallback takes over and closeAllActivities is
            // skipped here.
            if (!RenriLinMyApplication.instance.getRemoteConfigValue("remote_post_see_all_cat_theme_adapter_inter_ad_on_off").equals("0")
                    && AdStateChecker.instance.canShowAd()) {
                CustomInterstitialAds ads = RenriLinMyApplication.instance.interstitialAd;
                if (ads != null) {
                    ads.activity = (Activity) themeHolder.adapter.context;
                    CustomInterstitialAds ads1 = RenriLinMyApplication.instance.interstitialAd;
                    ads1.listener = themeHolder.adCallback;
                    ads1.show();
                    return true;
                }
            }
            // Reached when no interstitial was shown.
            ThemeListAdapter.closeAllActivities(themeHolder.adapter);
        } else {
            Context context;
            Resources resources;
            int messageId;
            if (AppUtils.isNetworkConnected(themeHolder.adapter.context)) {
                // While another download is running, the tap only shows a wait message.
                if (!ThemeDownloader.isDownloading) {
                    ThemeDownloader.isDownloading = true;
                    // Progress is set to 1 and the download overlay shown before the download
                    // starts, so the card shows activity at once.
                    themeHolder.binding.pbDownload.setProgress(1);
                    themeHolder.binding.rlDownloadTheme.setVisibility(View.VISIBLE);
                    themeHolder.binding.ivAnimateTheme.setVisibility(View.GONE);
                    theme.setDownloadRunning(true);
                    ThemeListAdapter adapter = themeHolder.adapter;
                    adapter.themeDownloader.startThemeDownload(adapter.context, theme, adapter.category);
                    return true;
                }
                context = themeHolder.adapter.context;
                resources = context.getResources();
                messageId = R.string.wait_until_other_theme_download;
            } else {
                context = themeHolder.adapter.context;
                resources = context.getResources();
                messageId = R.string.no_internet;
            }
            // The busy case and the no-network case both end here with a toast.
            AppUtils.showToast(context, resources.getString(messageId));
        }
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        ThemeListAdapter.ThemeViewHolder themeHolder = this.holder;
        // toggleFavorite is given the holder's position at the moment of the double tap.
        ThemeListAdapter.ThemeViewHolder.toggleFavorite(themeHolder, this.theme, themeHolder.getAdapterPosition());
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return true;
    }
}
