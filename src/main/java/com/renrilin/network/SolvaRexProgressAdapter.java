/*
 * Progress listener for the generic SolvaRex download that, on each progress event from the task,
 * calls the caller's parameterless onProgress, so no byte counts reach the caller.
 */
package com.renrilin.network;

import com.downloader.Progress;

import downloadevents.DownloadProgressListener;

public final class SolvaRexProgressAdapter implements DownloadProgressListener {
    public final SolvaRexDownloader.SolvaRexListener listener;
    public final String tag;

    public SolvaRexProgressAdapter(SolvaRexDownloader.SolvaRexListener listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onProgress(Progress progress) {
        long raw = progress.totalBytes / progress.currentBytes;
listener.onProgress();
    }
}
