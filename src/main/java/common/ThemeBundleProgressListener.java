package common;

import callbacks.CallbackDispatcher;

import com.downloader.Progress;
import com.renrilin.network.ThemeDownloader;

import downloadevents.DownloadProgressListener;

/**
 * Progress of the first stage (the theme bundle) of a theme download: the open screens show the theme's
 * overall percentage. With two stages (bundle, then sound) the bundle fills the first half.
 */
public final class ThemeBundleProgressListener implements DownloadProgressListener {
    public final ThemeDownloader downloader;

    public ThemeBundleProgressListener(ThemeDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onProgress(Progress progress) {
        int stages = Math.max(1, downloader.downloadStage);
        int percentage = (int) (progress.currentBytes * 100 / progress.totalBytes) / stages;
        CallbackDispatcher.showProgress(downloader, percentage);
    }
}
