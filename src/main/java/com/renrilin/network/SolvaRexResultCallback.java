/*
 * Result callback for the cached-file download: completion calls the listener's onSuccess, and an
 * error calls onError without passing the error or its message along.
 */
package com.renrilin.network;

import downloadevents.DownloadCallback;
import downloadevents.DownloadError;

public final class SolvaRexResultCallback implements DownloadCallback {
    public final SolvaRexDownloader.SolvaRexListener listener;

    public SolvaRexResultCallback(SolvaRexDownloader.SolvaRexListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
listener.onSuccess();
    }

    @Override
    public void onError(DownloadError error) {
        String logMsg = error.message;
    listener.onError();
    }
}
