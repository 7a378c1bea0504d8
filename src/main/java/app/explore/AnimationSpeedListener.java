/*
 * Turns seek bar movement into an animation speed for the selected text. The raw progress is
 * mapped from the 0 to 1000000 range onto 0.5 to 2.0 and stored on the owning fragment. The speed
 * is then shown with one decimal and sent to the Unity object "TextManager".
 */
package app.explore;

import android.widget.SeekBar;

import com.renrilin.RenriLinMyApplication;
import com.unity3d.player.UnityPlayer;

import app.utils.AppUtils;

import java.util.Locale;

public final class AnimationSpeedListener implements SeekBar.OnSeekBarChangeListener {
    public final UnityTextFragment globalHandler;

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Kept on the fragment so ScaleRestoreTask can read it back and move the seek bar to
        // match.
        globalHandler.animationSpeed = AppUtils.mapRange((float) progress, 0.0f, 1000000.0f, 0.5f, 2.0f);
        globalHandler.binding.tvAnimationSpeed.setText(String.format("%.01f", Float.valueOf(globalHandler.animationSpeed)));
        // The payload is "<selectedTextIndex>?<speed>", so text 2 at speed 1.25 sends "2?1.3".
        // Locale.US keeps a dot as the decimal separator on every device.
        UnityPlayer.UnitySendMessage(
                "TextManager", "AnimationSpeed",
                (RenriLinMyApplication.selectedTextIndex + "?" + String.format(Locale.US, "%.01f", Float.valueOf(globalHandler.animationSpeed))));
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public AnimationSpeedListener(UnityTextFragment unityTextFragment) {
        this.globalHandler = unityTextFragment;
    }
}
