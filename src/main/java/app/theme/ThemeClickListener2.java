/*
 * Handles a tap on a theme row. It writes the theme's bundle name, type and speed, plus two
 * derived flags, into application-wide static fields. If the theme bundle is not on disk, it
 * starts a download. If it is, it decrypts the stored bundle on first use and hands the resulting
 * paths to the row holder to apply. Downloads are limited to one at a time by a static flag on the
 * downloader.
 */
package app.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.ThemeDownloader;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.io.File;

import app.clicks.MiscUtils;
import app.utils.AppUtils;

public final class ThemeClickListener2 implements View.OnClickListener {
    public final ThemeListAdapter2 adapter;
    public final RenriLinThemesInfoDataBean theme;
    public final ThemeListAdapter2.ThemeViewHolder holder;

    public ThemeClickListener2(ThemeListAdapter2 adapter,
                               RenriLinThemesInfoDataBean theme,
                               ThemeListAdapter2.ThemeViewHolder holder) {
        this.adapter = adapter;
        this.theme = theme;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        String bundleName;
        // The bundle name is the category text before its first space, since 32 is the space
        // character: for "Love Story" it is "Love". A category without a space is used whole.
        if (adapter.themeCategory.contains(" ")) {
            String sub;
            int index = adapter.themeCategory.indexOf(32);
            sub = adapter.themeCategory.substring(0, index);
            bundleName = sub;
        } else {
            bundleName = adapter.themeCategory;
        }

        RenriLinMyApplication.particleBundleName = bundleName;
        RenriLinMyApplication.instance.isInitialized = true;
        RenriLinMyApplication.themeInfoType = theme.getThemeInfoData().getThemeInfoType();
        RenriLinMyApplication.themeSpeed = theme.getThemeInfoData().getThemeSpeed();

        // Any isPremium value other than "0" (compared ignoring case) sets the camera flag.
        // Likewise, only a speed of "y" or "Y" sets the video flag.
        if (theme.getIsPremium().equalsIgnoreCase("0")) {
            RenriLinMyApplication.isCameraReady = false;
        } else {
            RenriLinMyApplication.isCameraReady = true;
        }

        if (RenriLinMyApplication.themeSpeed.equalsIgnoreCase("y")) {
            RenriLinMyApplication.isProcessingVideo = true;
        } else {
            RenriLinMyApplication.isProcessingVideo = false;
        }

        String path = theme.getThemeAssetStoragePath()
                + theme.getThemeBundle();

        // Finding the bundle file on disk marks the theme offline-available, but a missing file
        // never clears a flag that was already set.
        if (MiscUtils.fileExists(path)) {
            theme.setOfflineAvailable(true);
        }

        if (!theme.isOfflineAvailable()) {
            if (AppUtils.isNetworkConnected(holder.adapter.context)) {
                // The flag is set before the download starts, so a tap on any other theme is
                // refused with a toast. The row switches to a progress view seeded at 1% and the
                // theme is marked as downloading.
                if (!ThemeDownloader.isDownloading) {
                    ThemeDownloader.isDownloading = true;
                    holder.binding.pbDownload.setProgress(1);
                    holder.binding.tvDownloadProgress.setText("1%");
                    holder.binding.rlDownloadTheme.setVisibility(View.VISIBLE);
                    holder.binding.ivAnimateTheme.setVisibility(View.GONE);
                    theme.setDownloadRunning(true);
                    holder.adapter.themeDownloader.startThemeDownload(holder.adapter.context,
                            theme, holder.adapter.themeCategory);
                } else {
                    AppUtils.showToast(holder.adapter.context, holder.adapter.context.getResources()
                            .getString(R.string.wait_until_other_theme_download));
                }
            } else {
                AppUtils.showToast(holder.adapter.context,
                        holder.adapter.context.getResources().getString(R.string.no_internet));
            }
        } else {
            try {
                String unzipPath = theme.getThemeBundleStoragePath()
                        + theme.getThemeBundleName();

                String zipPath = theme.getThemeAssetStoragePath()
                        + theme.getThemeBundle();

                // The audio path stays empty when the theme has no sound file.
                String audioPath = "";
                if (theme.getSoundFile() != null) {
                    audioPath = theme.getSoundAssetStoragePath()
                            + theme.getSoundFile();
                }

                File file = new File(unzipPath);
                // Decryption from the stored bundle to the unzip path runs only when that path
                // does not exist yet, so later taps reuse the earlier output.
                if (!file.exists()) {
                    holder.adapter.themeConfigApi.decryptFile(holder.adapter.context,
                            new File(zipPath), new File(unzipPath));
                }

                holder.applyTheme(theme, unzipPath, audioPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
