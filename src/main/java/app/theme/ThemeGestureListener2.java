package app.theme;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.adsdk.AdManager;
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
        RenriLinMyApplication.gridColumnCount = this.holder.getAdapterPosition();
        ThemeListAdapter.ThemeViewHolder themeHolder = this.holder;
        RenriLinThemesInfoDataBean theme = this.theme;
        // Only the first word of the category name is kept
        String categoryName;
        if (themeHolder.adapter.categoryName.contains(" ")) {
            int indexOf = themeHolder.adapter.categoryName.indexOf(32);
            categoryName = themeHolder.adapter.categoryName.substring(0, indexOf);
        } else {
            categoryName = themeHolder.adapter.categoryName;
        }
        RenriLinMyApplication.selectedCategoryName = categoryName;
        RenriLinMyApplication.sourceScreen = "StoryPost";
        RenriLinMyApplication.mediaDirectoryPath = theme.getThemeInfoData().getThemeInfoType();
        RenriLinMyApplication.videoDuration = theme.getThemeInfoData().getVideoDurationPort();
        RenriLinMyApplication.themeSpeed = theme.getThemeInfoData().getThemeSpeed();
        if (theme.getIsPremium().equalsIgnoreCase("0")) {
            RenriLinMyApplication.isPremiumTheme = false;
        } else {
            RenriLinMyApplication.isPremiumTheme = true;
        }
        if (RenriLinMyApplication.themeSpeed.equalsIgnoreCase("y")) {
            RenriLinMyApplication.isSpeedEnabled = true;
        } else {
            RenriLinMyApplication.isSpeedEnabled = false;
        }
        if (MiscUtils.isFileExist(theme.getThemeAssetStoragePath() + theme.getThemeBundle())) {
            theme.setOfflineAvailable(true);
        }
        if (theme.isOfflineAvailable()) {
            try {
                String bundlePath = theme.getThemeBundleStoragePath() + theme.getThemeBundleName();
                String assetPath = theme.getThemeAssetStoragePath() + theme.getThemeBundle();
                if (!new File(bundlePath).exists()) {
                    ThemeListAdapter adapter = themeHolder.adapter;
                    adapter.fileUtils.copyFile(adapter.context, new File(assetPath), new File(bundlePath));
                }
                themeHolder.prepareTheme(theme, bundlePath, theme.getSoundFile() != null ? theme.getSoundAssetStoragePath() + theme.getSoundFile() : "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            RenriLinMyApplication.themeClickCount++;
            if (!RenriLinMyApplication.instance.getRemoteValue("remote_post_see_all_cat_theme_adapter_inter_ad_on_off").equals("0")
                    && AdManager.instance.isAdEnabled()) {
                CustomInterstitialAds ads = RenriLinMyApplication.instance.interstitialAds;
                if (ads != null) {
                    ads.setActivity((Activity) themeHolder.adapter.context);
                    CustomInterstitialAds ads1 = RenriLinMyApplication.instance.interstitialAds;
                    ads1.listener = themeHolder.adListener;
                    ads1.show();
                    return true;
                }
            }
            ThemeListAdapter.openEditor(themeHolder.adapter);
        } else {
            Context context;
            Resources resources;
            int messageId;
            if (AppUtils.isNetworkAvailable(themeHolder.adapter.context)) {
                if (!ThemeDownloader.isDownloading) {
                    ThemeDownloader.isDownloading = true;
                    themeHolder.binding.downloadProgress.setProgress(1);
                    themeHolder.binding.progressLayout.setVisibility(0);
                    themeHolder.binding.downloadIcon.setVisibility(8);
                    theme.setDownloadRunning(true);
                    ThemeListAdapter adapter = themeHolder.adapter;
                    adapter.themeDownloader.download(adapter.context, theme, adapter.categoryName);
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
            AppUtils.showToast(context, resources.getString(messageId));
        }
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        ThemeListAdapter.ThemeViewHolder themeHolder = this.holder;
        ThemeListAdapter.ThemeViewHolder.handleDoubleTap(themeHolder, this.theme, themeHolder.getAdapterPosition());
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return true;
    }
}
