/*
 * Applies the shadow seek bar's value as it moves: each progress change is shown in the
 * shadowValue label and written to the edit activity as the shadow radius, with both offsets set
 * to 0, before updateShadow(false) is called.
 */
package app.caption.textedit;

import android.widget.SeekBar;

import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;

public final class ShadowSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CaptionTextEditFragment fragment;

    public ShadowSeekListener(CaptionTextEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.binding.shadowValue.setText("" + progress);
        // The fragment's selectionListener must be the edit activity, or the cast fails.
        final RenriLinSolvaRexEditActivity activity = (RenriLinSolvaRexEditActivity) fragment.selectionListener;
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
