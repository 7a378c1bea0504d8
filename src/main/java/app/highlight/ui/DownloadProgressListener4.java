/*
 * Mirrors a theme download's lifecycle onto one style row's progress overlay. It also keeps the
 * downloader's static otherDownloadActive flag in step, so other rows refuse to start a second
 * download while it is true.
 */
package app.highlight.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrilin.network.ThemeDownloader;

public final class DownloadProgressListener4 implements ThemeDownloader.ThemeDownloadListener {
    
    public final StyleAdapter.StyleViewHolder holder;

    public DownloadProgressListener4 (StyleAdapter.StyleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess () {
        StyleAdapter.StyleViewHolder styleViewHolder = this.holder;
        styleViewHolder.binding.progressLayout.setVisibility(View.GONE);
        // Clearing the shared flag here lets the next style download start.
        ThemeDownloader.otherDownloadActive = false;
    }

    @Override
    public void onStart () {
        StyleAdapter.StyleViewHolder styleViewHolder = this.holder;
        styleViewHolder.binding.progressLayout.setVisibility(View.VISIBLE);
        ThemeDownloader.otherDownloadActive = true;
    }

    @Override
    public void onError () {
        StyleAdapter.StyleViewHolder styleViewHolder = this.holder;
        styleViewHolder.binding.progressLayout.setVisibility(View.GONE);
        // On failure the hidden overlay is reset to 1 %, close to the value shown when a download
        // begins, so a retry does not show stale progress.
        styleViewHolder.binding.progressText.setText ("1 %");
        styleViewHolder.binding.progressBar.setProgress (1);
        ThemeDownloader.otherDownloadActive = false;
    }

    @Override
    public void onProgress (int progress) {
        StyleAdapter.StyleViewHolder styleViewHolder = this.holder;
        TextView textView = styleViewHolder.binding.progressText;
        // A progress of 42 shows "42 %"; the shared flag is reasserted on every tick.
        String str = progress + " %";
        textView.setText (str);
        styleViewHolder.binding.progressBar.setProgress (progress);
        ThemeDownloader.otherDownloadActive = true;
    }

}
