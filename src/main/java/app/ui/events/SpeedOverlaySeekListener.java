/*
 * Converts speed seek bar progress into an overlay speed between 0.5 and 2.0, stores it on the
 * Unity player activity and sends it to "OverlayVideoLoader.SpeedOverlay". Touch start and stop do
 * nothing.
 */
package app.ui.events;

import android.widget.SeekBar;

import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.unity3d.player.UnityPlayer;
import app.utils.AppUtils;

import java.util.Locale;

public final class SpeedOverlaySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final RenriLinUnityPlayerActivity activity;

    public SpeedOverlaySeekListener(RenriLinUnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        activity.overlaySpeed = AppUtils.mapRange(i, 0.0f, 1000000.0f, 0.5f, 2.0f);


        // The value is sent with one decimal and a dot separator, so a speed of 1.25 becomes
        // "1.3".
        UnityPlayer.UnitySendMessage("OverlayVideoLoader", "SpeedOverlay", String.format(Locale.US, "%.01f", activity.overlaySpeed));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
