/*
 * Mirrors one theme download's lifecycle onto a texture row. It shows the progress overlay on
 * start, updates the percent text and bar on progress, and hides the overlay on success or error.
 * Each callback also writes ThemeDownloader.isDownloading, the shared flag ThemeClickListener
 * reads to refuse a second download while one is running.
 */
package app.highlight.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrilin.network.ThemeDownloader;

public final class DownloadProgressListener implements ThemeDownloader.ThemeDownloadListener {
    public final HighlightTextureAdapter.TextureViewHolder viewHolder;

    public DownloadProgressListener(HighlightTextureAdapter.TextureViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onSuccess() {
        ((RelativeLayout) viewHolder.binding.todayBackground).setVisibility(View.GONE);
        ThemeDownloader.isDownloading = false;
    }

    @Override
    public final void onStart() {
        ((RelativeLayout) viewHolder.binding.todayBackground).setVisibility(View.VISIBLE);
        ThemeDownloader.isDownloading = true;
    }

    /**
     * On failure the text and bar go back to 1, the same values ThemeClickListener shows when
     * starting, so a retry begins from a consistent view.
     */
    @Override
    public final void onError() {
        ((RelativeLayout) viewHolder.binding.todayBackground).setVisibility(View.GONE);
        ((TextView) viewHolder.binding.selectedDayPaint).setText("1 %");
        ((ProgressBar) viewHolder.binding.rangeMiddleBackground).setProgress(1);
        ThemeDownloader.isDownloading = false;
    }

    @Override
    public final void onProgress(int progress) {
        // For progress 42 the label reads "42 %"; the bar takes the raw value.
        String text = progress + " %";
        ((TextView) viewHolder.binding.selectedDayPaint).setText(text);
        ((ProgressBar) viewHolder.binding.rangeMiddleBackground).setProgress(progress);
        // Kept true on every tick, so the flag stays set even if onStart was not delivered.
        ThemeDownloader.isDownloading = true;
    }
}
