/*
 * Result callback for ThemeDownloader.downloadFile: a completed task calls the listener's
 * onSuccess and a failed one calls onError; the error object is not passed on, as onError takes no
 * arguments.
 */
package com.renrilin.network;

import downloadevents.DownloadCallback;
import downloadevents.DownloadError;

public final class ThemeDownloadCallback implements DownloadCallback {
    public final ThemeDownloader.ThemeDownloadListener listener;
    public final String fileName;

    public ThemeDownloadCallback(ThemeDownloader.ThemeDownloadListener listener, String fileName) {
        this.listener = listener;
        this.fileName = fileName;
    }

    @Override
    public void onComplete() {
this.listener.onSuccess();
    }

    @Override
    public void onError(DownloadError error) {
this.listener.onError();
    }
}
