/*
 * Runs when a theme is tapped. It copies the category's first word and several theme properties
 * into static fields on RenriLinMyApplication, then either opens the theme or starts downloading
 * it. When the theme bundle is on disk, a theme whose ratio is "ps" opens a dialog to choose the
 * story or post ratio, with 9:16 preset; its Next button continues through
 * ThemeItemClickListener2. Any other theme is fixed to 1:1 and played at once through
 * holder.downloadAndPlay, then either an interstitial ad is shown or the adapter's activities are
 * finished. When the bundle is missing, a download starts only if the device is online and the
 * static ThemeDownloader.isDownloading flag is clear.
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

import com.adsdk.AdStateChecker;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.ThemeDownloader;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import config.AppConfig;
import app.clicks.MiscUtils;
import app.utils.AppUtils;

import java.util.Objects;

public final class ThemeClickListener3 implements android.view.View.OnClickListener {
    public final ThemeAdapter adapter;
    public final RenriLinThemesInfoDataBean theme;
    public final ThemeAdapter.ThemeViewHolder holder;

    public ThemeClickListener3(ThemeAdapter adapter, RenriLinThemesInfoDataBean theme, ThemeAdapter.ThemeViewHolder holder) {
        this.adapter = adapter;
        this.theme = theme;
        this.holder = holder;
    }

    @Override
    public final void onClick(android.view.View view) {
        String categoryName;
        // Keeps only the text before the first space: "Love Status" gives "Love", and a category
        // with no space is used whole. indexOf cannot return -1 here because contains has already
        // found a space.
        if (adapter.category.contains(" ")) {
            int spaceIndex = adapter.category.indexOf(' ');
            categoryName = adapter.category.substring(0, spaceIndex);
        } else {
            categoryName = adapter.category;
        }

        RenriLinMyApplication.particleBundleName = categoryName;
        RenriLinMyApplication.templateKind = "StoryPost";
        RenriLinMyApplication.themeInfoType = theme.getThemeInfoData().getThemeInfoType();
        RenriLinMyApplication.selectedImagePaths = theme.getThemeInfoData().getVideoDurationPort();
        RenriLinMyApplication.themeSpeed = theme.getThemeInfoData().getThemeSpeed();

        // Only "0" clears isCameraReady; any other premium value, such as "1", sets it.
        if (theme.getIsPremium().equalsIgnoreCase("0")) {
            RenriLinMyApplication.isCameraReady = false;
        } else {
            RenriLinMyApplication.isCameraReady = true;
        }

        // A theme speed of "y" or "Y" sets isProcessingVideo; every other value clears it.
        if (RenriLinMyApplication.themeSpeed.equalsIgnoreCase("y")) {
            RenriLinMyApplication.isProcessingVideo = true;
        } else {
            RenriLinMyApplication.isProcessingVideo = false;
        }

        // Fails fast with NullPointerException before any file check or UI work if the holder is
        // null.
        Objects.requireNonNull(holder);

        // The bundle path is the storage path concatenated directly with the bundle name. This
        // method only sets the offline flag to true and never clears it.
        boolean themeExists = MiscUtils.fileExists(theme.getThemeAssetStoragePath() + theme.getThemeBundle());
        if (themeExists) {
            theme.setOfflineAvailable(true);
        }

        if (theme.isOfflineAvailable()) {
            if (theme.getThemeInfoData().getThemeInfoRatio().equalsIgnoreCase("ps")) {
                Dialog ratioDialog = new Dialog(holder.adapter.context);
                ratioDialog.setContentView(R.layout.bl_choose_ratio_dialog);
                // The dialog can't be cancelled by back or an outside tap, so it closes only
                // through the close icon or the path taken by Next.
                ratioDialog.setCancelable(false);

                ImageView btnClose = ratioDialog.findViewById(R.id.ivClose);
                LinearLayout btn916 = ratioDialog.findViewById(R.id.btn916);
                LinearLayout btn11 = ratioDialog.findViewById(R.id.btn11);
                RelativeLayout rel916 = ratioDialog.findViewById(R.id.rel916);
                RelativeLayout rel11 = ratioDialog.findViewById(R.id.rel11);
                AppCompatButton btnNext = ratioDialog.findViewById(R.id.btnNext);

                TextView txtStory = ratioDialog.findViewById(R.id.txtStory);
                TextView txtPost = ratioDialog.findViewById(R.id.txtPost);

                // Preset to 916 so that pressing Next without touching a tab proceeds with the
                // story ratio; the selected states below make the UI show the same choice.
                AppConfig.selectedRatio = 916;
                txtStory.setSelected(true);
                txtPost.setSelected(false);
                rel916.setSelected(true);
                rel11.setSelected(false);

                btnClose.setOnClickListener(new DismissClickListener2(ratioDialog));
                // Both tab listeners receive the same four views so that each tab can select its
                // own pair and deselect the other.
                btn916.setOnClickListener(new ThemeTabClickListener(rel916, txtStory, rel11, txtPost));
                btn11.setOnClickListener(new SquareTabClickListener(rel916, txtStory, rel11, txtPost));
                btnNext.setOnClickListener(new ThemeItemClickListener2(holder, theme, ratioDialog));

                // A transparent window background lets the layout's own shape and corners show
                // instead of the default dialog frame.
                ratioDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                ratioDialog.show();
            } else {
                AppConfig.selectedRatio = 11;
                holder.downloadAndPlay(theme);
                // The screen counter goes up before the ad decision, so it counts on both the ad
                // path and the finish path.
                RenriLinMyApplication.currentScreenIndex++;
                // A remote value of "0" turns this ad off; any other value, including an empty
                // one, lets the ad checks run.
                if (!RenriLinMyApplication.instance.getRemoteConfigValue("remote_home_post_theme_cat_data_adapter_inter_ad_on_off").equals("0")) {
                    if (AdStateChecker.instance.canShowAd() && RenriLinMyApplication.instance.interstitialAd != null) {
                        RenriLinMyApplication.instance.interstitialAd.activity = (Activity) holder.adapter.context;
                        RenriLinMyApplication.instance.interstitialAd.listener = holder.adsListener;
                        RenriLinMyApplication.instance.interstitialAd.show();
                        // Returning here means finishActivities is not called on this path; what
                        // happens after the ad is left to the ads listener given to the ad.
                        return;
                    }
                }

                // Reached when the ad is turned off, cannot be shown, or no interstitial is
                // loaded.
                ThemeAdapter.finishActivities(holder.adapter);
            }
        } else {
            if (AppUtils.isNetworkConnected(holder.adapter.context)) {
                // The download icon is hidden before the busy flag is checked, so it is hidden
                // even when the wait toast is shown.
                holder.binding.relDownloadIcon.setVisibility(View.GONE);
                if (!ThemeDownloader.isDownloading) {
                    // The static flag is claimed before the download starts, so taps on any other
                    // theme get the wait message until the flag is cleared elsewhere.
                    ThemeDownloader.isDownloading = true;
                    holder.binding.pbDownload.setProgress(1);
                    holder.binding.tvDownloadProgress.setVisibility(View.VISIBLE);
                    theme.setDownloadRunning(true);
                    holder.adapter.downloader.startThemeDownload(holder.adapter.context, theme, holder.adapter.category);
                } else {
                    AppUtils.showToast(holder.adapter.context, holder.adapter.context.getResources().getString(R.string.wait_until_other_theme_download));
                }
            } else {
                AppUtils.showToast(holder.adapter.context, holder.adapter.context.getResources().getString(R.string.no_internet));
            }
        }
    }
}
