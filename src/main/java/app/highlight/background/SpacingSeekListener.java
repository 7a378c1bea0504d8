/*
 * Seek-bar listener for a HighlightTextEditFragment: each progress change appears in
 * spacingValueText and is written into the edit activity's shadow fields before
 * updateTextShadow(false) is called.
 */
package app.highlight.background;

import android.widget.SeekBar;

import com.renrilin.highlight.activity.RenriLinHighlightEditActivity;

public final class SpacingSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final HighlightTextEditFragment controller;

    public SpacingSeekListener(HighlightTextEditFragment fragment) {
        controller = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        HighlightTextEditFragment fragment = controller;
        // String concatenation turns the int into the label, so a progress of 12 shows "12".
        fragment.binding.spacingValueText.setText("" + progress);

        // The cast throws ClassCastException unless the fragment's listener is a
        // RenriLinHighlightEditActivity.
        RenriLinHighlightEditActivity activity =
                (RenriLinHighlightEditActivity) fragment.listener;

        activity.shadowRadius = progress;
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
