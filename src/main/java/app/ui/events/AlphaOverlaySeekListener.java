/*
 * Turns seek bar progress into an overlay alpha, stores it on the Unity player activity and
 * forwards it to the Unity object "OverlayVideoLoader" through "AlphaOverlay". Touch start and
 * stop are ignored.
 */
package app.ui.events;

import android.widget.SeekBar;

import java.util.Locale;

import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.unity3d.player.UnityPlayer;
import app.utils.AppUtils;

public final class AlphaOverlaySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final RenriLinUnityPlayerActivity activity;

    public AlphaOverlaySeekListener(RenriLinUnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        activity.overlayAlpha =  AppUtils.mapRange(i, 0.0f, 1000000.0f, 0.0f, 1.0f);


        // Locale.US keeps a dot as the decimal separator, and "%.01f" rounds to one decimal, so an
        // alpha of 0.46 is sent as "0.5".
        UnityPlayer.UnitySendMessage("OverlayVideoLoader", "AlphaOverlay", String.format(Locale.US, "%.01f", activity.overlayAlpha));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
