/*
 * Pause listener with an empty onPause, attached by the generic SolvaRex download.
 */
package com.renrilin.network;

import downloadevents.DownloadPauseListener;

public final class NoOpPauseListener implements DownloadPauseListener {
    @Override
    public void onPause() {
// intentionally empty
    }
}
