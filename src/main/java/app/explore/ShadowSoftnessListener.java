/*
 * Copies the shadow seek bar progress into the tvShadowTransparency label and sends it to Unity's
 * "TextManager" as a ShadowSoftness message for the selected text.
 */
package app.explore;

import android.widget.SeekBar;

import com.renrilin.RenriLinMyApplication;
import com.unity3d.player.UnityPlayer;

public final class ShadowSoftnessListener implements SeekBar.OnSeekBarChangeListener {
    public final UnityTextFragment owner;

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        owner.binding.tvShadowTransparency.setText("" + progress);
        // The raw progress is sent unscaled, so text 1 at progress 40 gives "1?40".
        UnityPlayer.UnitySendMessage(
                "TextManager", "ShadowSoftness", (RenriLinMyApplication.selectedTextIndex + "?" + progress));
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public ShadowSoftnessListener(UnityTextFragment unityTextFragment) {
        this.owner = unityTextFragment;
    }
}
