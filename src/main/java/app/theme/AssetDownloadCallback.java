/*
 * Mirrors a theme download's progress on one text-animation row. Each listener callback shows or
 * hides the row's download overlay and updates the theme's running and offline flags, so later
 * binds and clicks see the outcome. Start and progress mark the theme as downloading and not yet
 * offline, success marks it offline-available, and error clears both flags.
 */
package app.theme;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.ThemeDownloader;

public final class AssetDownloadCallback implements ThemeDownloader.ThemeDownloadListener{
    public final TextAnimationAdapter.TextAnimationViewHolder holder;
    public final RenriLinThemesInfoDataBean theme;

    public AssetDownloadCallback(TextAnimationAdapter.TextAnimationViewHolder holder, RenriLinThemesInfoDataBean theme) {
        this.holder = holder;
        this.theme = theme;
    }

    @Override
    public void onSuccess() {
        holder.binding.rlDownloadTheme.setVisibility(View.GONE);
        theme.setDownloadRunning(false);
        theme.setOfflineAvailable(true);
    }

    @Override
    public void onStart() {
        holder.binding.rlDownloadTheme.setVisibility(View.VISIBLE);
        theme.setDownloadRunning(true);
        theme.setOfflineAvailable(false);
    }

    @Override
    public void onError() {
        holder.binding.rlDownloadTheme.setVisibility(View.GONE);
        theme.setDownloadRunning(false);
        theme.setOfflineAvailable(false);
    }

    @Override
    public void onProgress(int progress) {
        holder.binding.pbDownload.setProgress(progress);
        holder.binding.tvDownloadProgress.setText(progress + "%");
        // The overlay is shown again on every tick, not only in onStart; a progress of 45 displays
        // as 45%.
        holder.binding.rlDownloadTheme.setVisibility(View.VISIBLE);
        theme.setDownloadRunning(true);
        theme.setOfflineAvailable(false);
    }
}
