/*
 * Progress listener for the cached-file download; every progress event becomes a parameterless
 * onProgress call, so the caller learns only that bytes arrived.
 */
package com.renrilin.network;

import com.downloader.Progress;

import downloadevents.DownloadProgressListener;

public final class SolvaRexProgressListener implements DownloadProgressListener {
    public final SolvaRexDownloader.SolvaRexListener listener;

    public SolvaRexProgressListener(SolvaRexDownloader.SolvaRexListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgress(Progress total) {
        long progress = total.totalBytes / total.currentBytes;
listener.onProgress();
    }
}
