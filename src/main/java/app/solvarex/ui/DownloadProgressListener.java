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
        viewHolder.binding.downloadContainer.setVisibility(View.GONE);
        ThemeDownloader.otherDownloadActive = false;
    }

    @Override
    public void onStart() {
        viewHolder.binding.downloadContainer.setVisibility(View.VISIBLE);
        ThemeDownloader.otherDownloadActive = true;
    }

    @Override
    public void onError() {
        viewHolder.binding.downloadContainer.setVisibility(View.GONE);
        viewHolder.binding.progressText.setText("1 %");
        viewHolder.binding.progressBar.setProgress(1);
        ThemeDownloader.otherDownloadActive = false;
    }

    @Override
    public void onProgress(int percent) {
        viewHolder.binding.progressText.setText(percent + " %");
        viewHolder.binding.progressBar.setProgress(percent);
        ThemeDownloader.otherDownloadActive = true;
    }
}
