/*
 * Seek-bar listener for a HighlightTextEditFragment: each progress change is shown in
 * sizeValueText and written to the edit activity's shadowRadius, and then updateTextShadow(false)
 * is called.
 */
package app.highlight.background;

import android.widget.SeekBar;

import com.renrilin.highlight.activity.RenriLinHighlightEditActivity;

public final class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final HighlightTextEditFragment controller;

    public SizeSeekListener(HighlightTextEditFragment fragment) {
        controller = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        HighlightTextEditFragment fragment = controller;
        fragment.binding.sizeValueText.setText("" + value);

        // The fragment's listener must be a RenriLinHighlightEditActivity or this cast throws
        // ClassCastException; both shadow offsets are set to 0 on every move.
        RenriLinHighlightEditActivity activity =
                (RenriLinHighlightEditActivity) fragment.listener;

        activity.shadowRadius = value;
        activity.shadowDx = 0;
        activity.shadowDy = 0;
        activity.updateTextShadow(false);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
