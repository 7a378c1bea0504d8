/*
 * Tracks a theme sticker download on one sticker row. Callbacks toggle the row's overlay and
 * update the theme's running and offline flags: success leaves the theme offline-available, and
 * error clears both flags. The binding fields are cast to their concrete view types, so the layout
 * must keep those types.
 */
package app.theme;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.ThemeDownloader;

public final class ThemeDownloadCallback implements ThemeDownloader.ThemeDownloadListener {
    public final ThemeStickerAdapter.ThemeStickerViewHolder holder;
    public final RenriLinThemesInfoDataBean theme;

    public ThemeDownloadCallback(ThemeStickerAdapter.ThemeStickerViewHolder holder, RenriLinThemesInfoDataBean theme) {
        this.holder = holder;
        this.theme = theme;
    }

    @Override
    public void onSuccess() {
        ((RelativeLayout) holder.binding.adConfig).setVisibility(View.GONE);
        theme.setDownloadRunning(false);
        theme.setOfflineAvailable(true);
    }

    @Override
    public void onStart() {
        ((RelativeLayout) holder.binding.adConfig).setVisibility(View.VISIBLE);
        theme.setDownloadRunning(true);
        theme.setOfflineAvailable(false);
    }

    @Override
    public void onError() {
        ((RelativeLayout) holder.binding.adConfig).setVisibility(View.GONE);
        theme.setDownloadRunning(false);
        theme.setOfflineAvailable(false);
    }

    @Override
    public void onProgress(int progress) {
        ((RelativeLayout) holder.binding.adConfig).setVisibility(View.VISIBLE);
        ((ProgressBar) holder.binding.themeListProvider).setProgress(progress);
        ((TextView) holder.binding.adFormat).setText(""+progress + '%');
        theme.setDownloadRunning(true);
        theme.setOfflineAvailable(false);
    }

}
