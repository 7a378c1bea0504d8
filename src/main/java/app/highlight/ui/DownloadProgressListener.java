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
    public final void onDownloadComplete() {
        ((RelativeLayout) viewHolder.binding.progressLayout).setVisibility(View.GONE);
        ThemeDownloader.isDownloading = false;
    }

    @Override
    public final void onDownloadStart() {
        ((RelativeLayout) viewHolder.binding.progressLayout).setVisibility(View.VISIBLE);
        ThemeDownloader.isDownloading = true;
    }

    @Override
    public final void onDownloadFailed() {
        ((RelativeLayout) viewHolder.binding.progressLayout).setVisibility(View.GONE);
        ((TextView) viewHolder.binding.progressText).setText("1 %");
        ((ProgressBar) viewHolder.binding.progressBar).setProgress(1);
        ThemeDownloader.isDownloading = false;
    }

    @Override
    public final void onDownloadProgress(int progress) {
        String text = progress + " %";
        ((TextView) viewHolder.binding.progressText).setText(text);
        ((ProgressBar) viewHolder.binding.progressBar).setProgress(progress);
        ThemeDownloader.isDownloading = true;
    }
}
