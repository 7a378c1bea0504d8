/*
 * Drives the download overlay of one frame row from ThemeDownloader callbacks. It keeps the static
 * otherDownloadActive flag in step, so other taps refuse to start a second download while this one
 * runs. The flag is set on start and on each progress report, and cleared on success or error.
 */
package app.highlight.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrilin.network.ThemeDownloader;

public final class DownloadProgressListener2 implements ThemeDownloader.ThemeDownloadListener {
    private final HighlightFrameAdapter.ThemeViewHolder holder;

    public DownloadProgressListener2(HighlightFrameAdapter.ThemeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onStart() {
        ((RelativeLayout) holder.binding.downloadThemeLayout).setVisibility(View.VISIBLE);
        ThemeDownloader.otherDownloadActive = true;
    }

    @Override
    public void onProgress(int progress) {
        ((TextView) holder.binding.downloadProgressText).setText(progress + " %");
        ((ProgressBar) holder.binding.downloadProgress).setProgress(progress);
        ThemeDownloader.otherDownloadActive = true;
    }

    @Override
    public void onSuccess() {
        ((RelativeLayout) holder.binding.downloadThemeLayout).setVisibility(View.GONE);
        ThemeDownloader.otherDownloadActive = false;
    }

    @Override
    public void onError() {
        ((RelativeLayout) holder.binding.downloadThemeLayout).setVisibility(View.GONE);
        ((TextView) holder.binding.downloadProgressText).setText("1 %");
        ((ProgressBar) holder.binding.downloadProgress).setProgress(1);
        ThemeDownloader.otherDownloadActive = false;
    }
}
