/*
 * Forwards seek bar moves to the Unity text scene. Each progress change shows the raw value in the
 * fragment's shadow size label and sends the selected text index and double the progress to
 * TextManager's Shadowoffset message.
 */
package app.explore;

import android.widget.SeekBar;

import com.renrilin.RenriLinMyApplication;
import com.unity3d.player.UnityPlayer;

public final class ShadowOffsetListener implements SeekBar.OnSeekBarChangeListener {
    public final UnityTextFragment fragment;

    public ShadowOffsetListener(UnityTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.fragment.binding.tvShadowSize.setText("" + progress);
        // The payload is "index?offset". For example, text index 2 at progress 5 sends "2?10".
        UnityPlayer.UnitySendMessage("TextManager", "Shadowoffset", RenriLinMyApplication.selectedTextIndex + "?" + (progress * 2));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
