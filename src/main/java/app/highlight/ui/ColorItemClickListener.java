/*
 * Handles a tap on one color swatch. It records the tapped position as selectedColorIndex on the
 * shared edit activity, parses the swatch's color string into the activity's shadowColor and calls
 * updateTextShadow(true). It then rebinds this list and the text edit fragment's adapters, so only
 * the tapped swatch shows as selected.
 */
package app.highlight.ui;

import android.graphics.Color;
import android.view.View;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.activity.RenriLinHighlightEditActivity;

public
final class ColorItemClickListener implements View.OnClickListener {
    public final HighlightColorAdapter parent;
    public final int position;
    public final HighlightColorAdapter.ColorViewHolder holder;

    public ColorItemClickListener(final HighlightColorAdapter parent, final int position, final HighlightColorAdapter.ColorViewHolder holder) {
        this.parent = parent;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        RenriLinHighlightEditActivity editActivity = RenriLinMyApplication.highlightEditActivity;
        editActivity.savedTitle = "horizontal";
        editActivity.selectedColorIndex = position;
        // The color comes from the holder's current adapter position, while the selection uses the
        // position captured when the row was bound.
        int color = Color.parseColor(parent.colors.get(holder.getAdapterPosition()));
        RenriLinHighlightEditActivity activity = (RenriLinHighlightEditActivity) parent.activity;
        activity.shadowColor = color;
        activity.updateTextShadow(true);
        parent.notifyDataSetChanged();
        RenriLinMyApplication.highlightTextEditFragment.refreshAdapters();
    }
}
