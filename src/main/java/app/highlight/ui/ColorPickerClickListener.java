/*
 * Handles a tap on the color picker entry: it clears the swatch selection, opens the activity's
 * color picker for TEXT_SHADOW_COLOR and rebinds the list.
 */
package app.highlight.ui;

import android.view.View;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.activity.RenriLinHighlightEditActivity;
import com.renrilin.highlight.model.RenriLinHighlightEditOption;

public
final class ColorPickerClickListener implements View.OnClickListener {
  public final HighlightColorAdapter adapter;

  public ColorPickerClickListener(final HighlightColorAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    // -1 matches no row, so after the rebind below no swatch is highlighted.
    RenriLinMyApplication.highlightEditActivity.selectedColorIndex = -1;
    ((RenriLinHighlightEditActivity) adapter.activity).openColorPicker(RenriLinHighlightEditOption.TEXT_SHADOW_COLOR);
    adapter.notifyDataSetChanged();
  }
}
