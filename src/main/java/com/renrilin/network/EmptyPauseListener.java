/*
 * Pause listener that does nothing, for downloads needing no pause handling.
 */
package com.renrilin.network;

import downloadevents.DownloadPauseListener;

public final class EmptyPauseListener implements DownloadPauseListener {
    @Override
    public void onPause() {
// no-op
    }
}
