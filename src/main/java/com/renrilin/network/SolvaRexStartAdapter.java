/*
 * Start listener for the generic SolvaRex download that relays the task's start event straight to
 * the caller's onStart.
 */
package com.renrilin.network;

import downloadevents.DownloadStartListener;

public final class SolvaRexStartAdapter implements DownloadStartListener {
    public final SolvaRexDownloader.SolvaRexListener listener;
    public final String tag;

    public SolvaRexStartAdapter(SolvaRexDownloader.SolvaRexListener listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onStart() {
listener.onStart();
    }
}
