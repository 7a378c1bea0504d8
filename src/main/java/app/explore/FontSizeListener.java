/*
 * Keeps the fragment's textSize equal to the seek bar progress and sends every change to Unity's
 * "TextManager" as a textFontSize message for the selected text.
 */
package app.explore;

import android.widget.SeekBar;

import com.renrilin.RenriLinMyApplication;
import com.unity3d.player.UnityPlayer;

public final class FontSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final UnityTextFragment owner;

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        owner.textSize = progress;
        // The payload is "<selectedTextIndex>?<size>", so text 0 at progress 36 sends "0?36". It
        // is sent whether the change came from the user or from code.
        UnityPlayer.UnitySendMessage(
                "TextManager", "textFontSize",
                (RenriLinMyApplication.selectedTextIndex + "?" + String.valueOf(owner.textSize)));
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public FontSizeListener(UnityTextFragment unityTextFragment) {
        this.owner = unityTextFragment;
    }
}
