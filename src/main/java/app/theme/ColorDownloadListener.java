package app.theme;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrilin.network.ThemeDownloader;

public final class ColorDownloadListener implements ThemeDownloader.ThemeDownloadListener {
    public final UnityColorAdapter2.ColorViewHolder holder;

    public ColorDownloadListener(UnityColorAdapter2.ColorViewHolder colorViewHolder) {
        this.holder = colorViewHolder;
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
        ((TextView) this.holder.binding.progressText).setText("1 %");
        ((ProgressBar) this.holder.binding.progressBar).setProgress(1);
    }

    @Override
    public void onProgress(int i) {
        ((TextView) this.holder.binding.progressText).setText(i + " %");
        ((ProgressBar) this.holder.binding.progressBar).setProgress(i);
        ThemeDownloader.otherDownloadActive = true;
    }
}
