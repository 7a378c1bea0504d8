/*
 * Pushes the stored overlay alpha back into the alpha seek bar. It maps 0 to 1 onto the 0 to
 * 1000000 progress scale that AlphaOverlaySeekListener reads, and rounds to the nearest int.
 */
package app.ui.events;

import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;

import app.utils.AppUtils;

public final class AlphaSeekBarSyncRunnable implements Runnable {
    public final RenriLinUnityPlayerActivity activity;

    public AlphaSeekBarSyncRunnable(RenriLinUnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.layoutBinding.overlayControls.sbAlpha.setProgress(Math.round(AppUtils.mapRange(activity.overlayAlpha, 0.0f, 1f, 0.0f, 1000000.0f)));
    }
}
