package app.theme;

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
        this.holder.binding.progressLayout.setVisibility(View.GONE);
        this.theme.setDownloadRunning(false);
        ThemeDownloader.assetFlag = false;
        if (AppConfig.orientationMode == 0) {
            this.theme.setOfflineAvailablePortrait(true);
        } else {
            this.theme.setOfflineAvailableSquare(true);
        }
    }

    @Override
    public void onStart() {
        this.holder.binding.progressLayout.setVisibility(View.VISIBLE);
        this.theme.setDownloadRunning(true);
        if (AppConfig.orientationMode == 0) {
            this.theme.setOfflineAvailablePortrait(false);
        } else {
            this.theme.setOfflineAvailableSquare(false);
        }
    }

    @Override
    public void onError() {
        this.holder.binding.progressLayout.setVisibility(View.GONE);
        this.theme.setDownloadRunning(false);
        ThemeDownloader.assetFlag = true;
        if (AppConfig.orientationMode == 0) {
            this.theme.setOfflineAvailablePortrait(false);
        } else {
            this.theme.setOfflineAvailableSquare(false);
        }
    }

    @Override
    public void onProgress(int i) {
        this.holder.binding.progressLayout.setVisibility(View.VISIBLE);
        ((ProgressBar) this.holder.binding.progressBar).setProgress(i);
        ((TextView) this.holder.binding.progressText).setText(String.valueOf(i + "%"));
        this.theme.setDownloadRunning(true);
        if (AppConfig.orientationMode == 0) {
            this.theme.setOfflineAvailablePortrait(false);
        } else {
            this.theme.setOfflineAvailableSquare(false);
        }
    }
}
