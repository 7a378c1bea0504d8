/*
 * Mirrors one text-style download on its row's overlay and keeps the app-wide
 * ThemeDownloader.otherDownloadActive flag in step. Start and progress keep the flag set, while
 * success and error clear it so another download may begin.
 */
package app.solvarex.ui;

import android.view.View;

import com.renrilin.network.ThemeDownloader;

public final class DownloadProgressListener implements ThemeDownloader.ThemeDownloadListener {
    public final CaptionTextStyleAdapter.TextStyleViewHolder viewHolder;

    public DownloadProgressListener(CaptionTextStyleAdapter.TextStyleViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onSuccess() {
        viewHolder.binding.rlDownloadTheme.setVisibility(View.GONE);
        ThemeDownloader.otherDownloadActive = false;
    }

    @Override
    public void onStart() {
        viewHolder.binding.rlDownloadTheme.setVisibility(View.VISIBLE);
        ThemeDownloader.otherDownloadActive = true;
    }

    @Override
    public void onError() {
        viewHolder.binding.rlDownloadTheme.setVisibility(View.GONE);
        // On failure the overlay is reset to 1 %, so a retry starts from the same display that
        // ActionClickListener shows.
        viewHolder.binding.tvDownloadProgress.setText("1 %");
        viewHolder.binding.pbDownload.setProgress(1);
        ThemeDownloader.otherDownloadActive = false;
    }

    @Override
    public void onProgress(int percent) {
        // A percent of 42 shows as "42 %" and sets the bar to 42.
        viewHolder.binding.tvDownloadProgress.setText(percent + " %");
        viewHolder.binding.pbDownload.setProgress(percent);
        ThemeDownloader.otherDownloadActive = true;
    }
}
