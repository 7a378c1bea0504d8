/*
 * Sets the speed seek bar from the stored overlay speed. It maps the 0.5 to 2.0 speed range onto
 * progress 0 to 1000000, as SpeedOverlaySeekListener expects, and rounds to an int.
 */
package app.ui.events;

import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;

import app.utils.AppUtils;

public final class DoubleTapCallbackListener implements Runnable {
    public final RenriLinUnityPlayerActivity activity;

    public DoubleTapCallbackListener(RenriLinUnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.layoutBinding.overlayControls.sbSpeed.setProgress(Math.round(AppUtils.mapRange(activity.overlaySpeed, 0.5f, 2.0f, 0.0f, 1000000.0f)));
    }
}
