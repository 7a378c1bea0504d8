/*
 * Start listener for the cached-file download that relays the task's start event to the caller's
 * onStart.
 */
package com.renrilin.network;

import downloadevents.DownloadStartListener;

public final class SolvaRexStartListener implements DownloadStartListener {
    public final SolvaRexDownloader.SolvaRexListener listener;

    public SolvaRexStartListener(SolvaRexDownloader.SolvaRexListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
listener.onStart();
    }
}
