/*
 * Turns the downloader's byte counts into a whole percentage for the theme download listener. Each
 * progress event is reported once.
 */
package com.renrilin.network;

import com.downloader.Progress;

import downloadevents.DownloadProgressListener;

public final class FileProgressListener implements DownloadProgressListener {
    public final ThemeDownloader.ThemeDownloadListener listener;
    public final String fileName;

    public FileProgressListener(ThemeDownloader.ThemeDownloadListener listener, String fileName) {
        this.listener = listener;
        this.fileName = fileName;
    }

    @Override
    public void onProgress(Progress progress) {
        // Multiplying before dividing keeps precision, and the result is truncated: 512 of 2048
        // bytes gives 51200 / 2048 = 25.
        int percent = (int) (progress.currentBytes * 100 / progress.totalBytes);
        listener.onProgress(percent);
    }
}
