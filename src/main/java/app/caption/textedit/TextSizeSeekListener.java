/*
 * Handles the text size seek bar: each progress value is shown in the textSizeValue label, then
 * written to the edit activity the same way the shadow seek bar does it, as shadowRadius with both
 * offsets zeroed, followed by updateShadow(false).
 */
package app.caption.textedit;

import android.widget.SeekBar;

import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;

public final class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CaptionTextEditFragment owner;

    public TextSizeSeekListener(CaptionTextEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        owner.binding.textSizeValue.setText(progress + "");
        RenriLinSolvaRexEditActivity activity = (RenriLinSolvaRexEditActivity) owner.selectionListener;
        activity.shadowRadius = progress;
        activity.shadowDx = 0;
        activity.shadowDy = 0;
        activity.updateShadow(false);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
