/*
 * Result callback for the generic SolvaRex download: a finished task calls the listener's
 * onSuccess and a failed one calls onError; the error object is not passed on, since that onError
 * takes no arguments.
 */
package com.renrilin.network;

import downloadevents.DownloadCallback;
import downloadevents.DownloadError;

public final class SolvaRexDownloadCallback implements DownloadCallback {
    public final SolvaRexDownloader.SolvaRexListener listener;
    public final String tag;

    public SolvaRexDownloadCallback(SolvaRexDownloader.SolvaRexListener listener, String tag) {
        this.listener = listener;
        this.tag = tag;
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
