/*
 * Shows a text style download on one TextStyleAdapter row. progressLayout appears on start and
 * hides on success or error, and progressText and progressBar follow each percentage. The static
 * ThemeDownloader.otherDownloadActive flag is true while the download runs and false once it ends.
 */
package app.theme;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrilin.network.ThemeDownloader;

public final class TextStyleDownloadListener implements ThemeDownloader.ThemeDownloadListener {
    public final TextStyleAdapter.TextStyleViewHolder holder;

    public TextStyleDownloadListener(TextStyleAdapter.TextStyleViewHolder textStyleViewHolder) {
        this.holder = textStyleViewHolder;
    }

    @Override
    public void onSuccess() {
        this.holder.binding.progressLayout.setVisibility(View.GONE);
        ThemeDownloader.otherDownloadActive = false;
    }

    @Override
    public void onStart() {
        this.holder.binding.progressLayout.setVisibility(View.VISIBLE);
        ThemeDownloader.otherDownloadActive = true;
    }

    @Override
    public void onError() {
        this.holder.binding.progressLayout.setVisibility(View.GONE);
        ThemeDownloader.otherDownloadActive = false;
        // After a failure the hidden bar and label are left at 1 rather than cleared, showing "1
        // %".
        this.holder.binding.progressText.setText("1 %");
        this.holder.binding.progressBar.setProgress(1);
    }

    @Override
    public void onProgress(int i) {
        this.holder.binding.progressText.setText(i + " %");
        this.holder.binding.progressBar.setProgress(i);
        ThemeDownloader.otherDownloadActive = true;
    }
}
