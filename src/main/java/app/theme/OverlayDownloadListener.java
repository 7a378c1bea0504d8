/*
 * Keeps one ThemeVideoAdapter row and its theme bean in step with an overlay video download. Start
 * and progress show the adConfig layout, mark the bean as downloading and clear its offline flag.
 * Success hides the layout, clears the running mark and sets the offline flag. Error hides the
 * layout and leaves the offline flag cleared. AppConfig.orientationMode picks which offline flag
 * is written: 0 selects the portrait flag and any other value selects the square one.
 */
package app.theme;

import android.widget.RelativeLayout;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.ThemeDownloader;

import config.AppConfig;

public final class OverlayDownloadListener implements ThemeDownloader.ThemeDownloadListener {
    public final ThemeVideoAdapter.VideoViewHolder holder;
    public final RenriLinThemesInfoDataBean theme;

    public OverlayDownloadListener(ThemeVideoAdapter.VideoViewHolder videoViewHolder, RenriLinThemesInfoDataBean renriLinThemesInfoDataBean) {
        this.holder = videoViewHolder;
        this.theme = renriLinThemesInfoDataBean;
    }

    @Override
    public void onSuccess() {
        ((RelativeLayout) this.holder.binding.adConfig).setVisibility(View.GONE);
        this.theme.setDownloadRunning(false);
        // assetFlag is static on ThemeDownloader, so every listener shares it; success writes
        // false here and error writes true.
        ThemeDownloader.assetFlag = false;
        if (AppConfig.orientationMode == 0) {
            this.theme.setOfflineAvailablePortrait(true);
        } else {
            this.theme.setOfflineAvailableSquare(true);
        }
    }

    @Override
    public void onStart() {
        ((RelativeLayout) this.holder.binding.adConfig).setVisibility(View.VISIBLE);
        this.theme.setDownloadRunning(true);
        if (AppConfig.orientationMode == 0) {
            this.theme.setOfflineAvailablePortrait(false);
        } else {
            this.theme.setOfflineAvailableSquare(false);
        }
    }

    @Override
    public void onError() {
        ((RelativeLayout) this.holder.binding.adConfig).setVisibility(View.GONE);
        this.theme.setDownloadRunning(false);
        ThemeDownloader.assetFlag = true;
        if (AppConfig.orientationMode == 0) {
            this.theme.setOfflineAvailablePortrait(false);
        } else {
            this.theme.setOfflineAvailableSquare(false);
        }
    }

    /**
     * Each progress tick reasserts the running state. For i = 42 the themeListProvider bar reads
     * 42 and adFormat shows "42%".
     */
    @Override
    public void onProgress(int i) {
        ((RelativeLayout) this.holder.binding.adConfig).setVisibility(View.VISIBLE);
        ((ProgressBar) this.holder.binding.themeListProvider).setProgress(i);
        ((TextView) this.holder.binding.adFormat).setText(String.valueOf(i + "%"));
        this.theme.setDownloadRunning(true);
        if (AppConfig.orientationMode == 0) {
            this.theme.setOfflineAvailablePortrait(false);
        } else {
            this.theme.setOfflineAvailableSquare(false);
        }
    }
}
