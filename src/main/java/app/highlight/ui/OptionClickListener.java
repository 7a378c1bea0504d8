/*
 * Handles a tap on the color-picker cell. It resets the selected color position to -1 and asks the
 * edit activity to open its picker for the adapter's current option. It then refreshes the adapter
 * so no swatch stays highlighted.
 */
package app.highlight.ui;

import android.view.View;

import app.highlight.listener.HighlightEditListener;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.activity.RenriLinHighlightEditActivity;
import com.renrilin.highlight.model.RenriLinHighlightEditOption;

public final class OptionClickListener implements View.OnClickListener {
    public final HighlightOptionAdapter adapter;

    public OptionClickListener(HighlightOptionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        RenriLinMyApplication.highlightEditActivity.selectedColorPosition = -1;
        HighlightOptionAdapter optionAdapter = adapter;
        HighlightEditListener listener = optionAdapter.listener;
        // Read at click time, so the picker opens for whatever target the adapter points to now;
        // the cast below fails if the listener is not the edit activity.
        RenriLinHighlightEditOption option = optionAdapter.option;
        ((RenriLinHighlightEditActivity) listener).openColorPicker(option);
        adapter.notifyDataSetChanged();
    }
}
