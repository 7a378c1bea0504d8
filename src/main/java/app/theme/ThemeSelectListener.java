/*
 * Handles a tap on a theme in a category list. It first writes the chosen theme's settings into
 * shared application fields, then branches on whether the theme bundle is on disk. A downloaded
 * theme either opens a ratio dialog or opens directly with an optional interstitial ad. A missing
 * theme starts a download when the network is up and no other download is running. The static
 * ThemeDownloader.isDownloading flag is shared with every other caller, so only one theme download
 * is started at a time from here.
 */
package app.theme;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.clicks.MiscUtils;
import config.AppConfig;
import app.utils.AppUtils;

import com.adsdk.AdStateChecker;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.ThemeDownloader;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

public final class ThemeSelectListener implements View.OnClickListener{

    public final ThemeCategoryAdapter.ThemeViewHolder holder;
    public final RenriLinThemesInfoDataBean theme;
    public final ThemeCategoryAdapter adapter;

    public ThemeSelectListener(ThemeCategoryAdapter adapter,
                               RenriLinThemesInfoDataBean theme,
                               ThemeCategoryAdapter.ThemeViewHolder holder) {
        this.adapter = adapter;
        this.theme = theme;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Only the text before the first space becomes the bundle name: the category "Love Story"
        // gives "Love", while "Birthday" stays whole.
        if (adapter.category.contains(" ")) {
            int endIndex = adapter.category.indexOf(' ');
            RenriLinMyApplication.particleBundleName = adapter.category.substring(0, endIndex);
        } else {
            RenriLinMyApplication.particleBundleName = adapter.category;
        }

        RenriLinMyApplication.templateKind = "StoryPost";
        // These shared fields are set before the branch below, so they change even when the click
        // only starts a download.
        RenriLinMyApplication.themeInfoType = theme.getThemeInfoData().getThemeInfoType();
        RenriLinMyApplication.selectedImagePaths = theme.getThemeInfoData().getVideoDurationPort();
        RenriLinMyApplication.themeSpeed = theme.getThemeInfoData().getThemeSpeed();

        if(theme.getIsPremium().equalsIgnoreCase("0")){ // 0 is free
            RenriLinMyApplication.isCameraReady = false; // free
        } else {
            RenriLinMyApplication.isCameraReady = true; // premium
        }

        // isProcessingVideo is true only for a themeSpeed of y, ignoring case; any other value,
        // including n, leaves it false.
        if (RenriLinMyApplication.themeSpeed.equalsIgnoreCase("y")) {
            RenriLinMyApplication.isProcessingVideo =true;
        } else {
            RenriLinMyApplication.isProcessingVideo =false;
        }

        // A bundle file found on disk marks the theme offline-available, but a missing file never
        // clears a flag set earlier.
        if(MiscUtils.fileExists(theme.getThemeAssetStoragePath() +theme.getThemeBundle())) {
            theme.setOfflineAvailable(true);
        }
        if (theme.isOfflineAvailable()) {
            // Only the ps ratio gets the choice dialog. It defaults to 9:16 with the story option
            // selected, and because it is not cancelable, the close icon and Next are the ways
            // out.
            if (theme.getThemeInfoData().getThemeInfoRatio().equalsIgnoreCase("ps")) {
                Dialog dialog = new Dialog(holder.adapter.context);
                dialog.setContentView(R.layout.bl_choose_ratio_dialog);
                dialog.setCancelable(false);
                ImageView ivClose = dialog.findViewById(R.id.ivClose);
                LinearLayout btn916 = dialog.findViewById(R.id.btn916);
                LinearLayout btn11 = dialog.findViewById(R.id.btn11);
                RelativeLayout rel916 = dialog.findViewById(R.id.rel916);
                RelativeLayout rel11 = dialog.findViewById(R.id.rel11);
                AppCompatButton btnNext = dialog.findViewById(R.id.btnNext);
                TextView txtStory = dialog.findViewById(R.id.txtStory);
                TextView txtPost = dialog.findViewById(R.id.txtPost);
                AppConfig.selectedRatio = 916;
                txtStory.setSelected(true);
                txtPost.setSelected(false);
                rel916.setSelected(true);
                rel11.setSelected(false);
                ivClose.setOnClickListener(new RatioDialogDismissListener(dialog));
                btn916.setOnClickListener( new Ratio916ClickListener(rel916,txtStory,rel11,txtPost));
                btn11.setOnClickListener(new Ratio11ClickListener(rel916,rel11,txtStory,txtPost));
                btnNext.setOnClickListener(new ThemeDialogClickListener(holder, theme, dialog));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            } else {
                // Other ratios are fixed to 916 and open at once; the screen index is advanced
                // after the theme opens.
                AppConfig.selectedRatio = 916;
                holder.openTheme(theme);
                RenriLinMyApplication.currentScreenIndex = RenriLinMyApplication.currentScreenIndex + 1;
                // The ad is shown only when the remote flag is not 0, the ad checker allows it,
                // and an interstitial is loaded. Its activity and listener are set before show,
                // and every other case finishes open activities directly.
                if(!RenriLinMyApplication.instance.getRemoteConfigValue("remote_home_story_theme_cat_data_adapter_inter_ad_on_off").equals("0")) {
                    if(AdStateChecker.instance.canShowAd() && RenriLinMyApplication.instance.interstitialAd != null) {
                        RenriLinMyApplication.instance.interstitialAd.activity = (Activity) holder.adapter.context;
                        RenriLinMyApplication.instance.interstitialAd.listener = holder.adListener;
                        RenriLinMyApplication.instance.interstitialAd.show();
                    } else {
                        ThemeCategoryAdapter.finishOpenActivities(holder.adapter);
                    }
                } else {
                    ThemeCategoryAdapter.finishOpenActivities(holder.adapter);
                }
            }
        } else {
            if (AppUtils.isNetworkConnected(holder.adapter.context)) {
                holder.binding.relDownloadIcon.setVisibility(View.GONE);
                // The flag is set before the download starts, so a second tap, on this row or
                // another, gets the wait toast instead.
                if (!ThemeDownloader.isDownloading) {
                    ThemeDownloader.isDownloading = true;
                    // Progress 1 makes the bar visibly started before the downloader reports
                    // anything.
                    holder.binding.pbDownload.setProgress(1);
                    holder.binding.rlDownloadTheme.setVisibility(View.VISIBLE);
                    theme.setDownloadRunning(true);
                    holder.adapter.themeDownloader.startThemeDownload(holder.adapter.context,
                            theme,
                            holder.adapter.category);
                } else {
                    AppUtils.showToast(holder.adapter.context,holder.adapter.context.getResources().getString(R.string.wait_until_other_theme_download));
                }
            } else {
                AppUtils.showToast(holder.adapter.context,holder.adapter.context.getResources().getString(R.string.no_internet));
            }
        }
    }
}
