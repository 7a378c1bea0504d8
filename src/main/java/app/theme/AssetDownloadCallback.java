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
        ((RelativeLayout) holder.binding.rlDownloadTheme).setVisibility(View.GONE);
        theme.setDownloadRunning(false);
        theme.setOfflineAvailable(true);
    }

    @Override
    public void onStart() {
        ((RelativeLayout) holder.binding.rlDownloadTheme).setVisibility(View.VISIBLE);
        theme.setDownloadRunning(true);
        theme.setOfflineAvailable(false);
    }

    @Override
    public void onError() {
        ((RelativeLayout) holder.binding.rlDownloadTheme).setVisibility(View.GONE);
        theme.setDownloadRunning(false);
        theme.setOfflineAvailable(false);
    }

    @Override
    public void onProgress(int progress) {
        ((ProgressBar) holder.binding.pbDownload).setProgress(progress);
        ((TextView) holder.binding.tvDownloadProgress).setText(progress + "%");
        ((RelativeLayout) holder.binding.rlDownloadTheme).setVisibility(View.VISIBLE);
        theme.setDownloadRunning(true);
        theme.setOfflineAvailable(false);
    }
}
