/*
 * Mirrors a theme download's progress into one UnityColorAdapter2 row. The adConfig layout is
 * shown on start and hidden on success or error, while the htmlProvider text and requestFactory
 * bar follow the percentage. Each callback also writes the static
 * ThemeDownloader.otherDownloadActive flag: true while the download runs, false once it ends. Any
 * other code reading that flag therefore sees this row's download.
 */
package app.theme;

import android.widget.RelativeLayout;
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
        ((RelativeLayout) this.holder.binding.adConfig).setVisibility(View.GONE);
        ThemeDownloader.otherDownloadActive = false;
    }

    @Override
    public void onStart() {
        ((RelativeLayout) this.holder.binding.adConfig).setVisibility(View.VISIBLE);
        ThemeDownloader.otherDownloadActive = true;
    }

    @Override
    public void onError() {
        ((RelativeLayout) this.holder.binding.adConfig).setVisibility(View.GONE);
        ThemeDownloader.otherDownloadActive = false;
        ((TextView) this.holder.binding.htmlProvider).setText("1 %");
        ((ProgressBar) this.holder.binding.requestFactory).setProgress(1);
    }

    @Override
    public void onProgress(int i) {
        ((TextView) this.holder.binding.htmlProvider).setText(i + " %");
        ((ProgressBar) this.holder.binding.requestFactory).setProgress(i);
        ThemeDownloader.otherDownloadActive = true;
    }
}
