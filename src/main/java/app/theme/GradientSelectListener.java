/*
 * Applies a gradient choice from ColorHorizontalAdapter to the text editor: on click it switches
 * the shared UnityTextFragment to the gradient tab, records the clicked index and its colours,
 * tells the adapter's editor, and asks both the row list and the fragment's adapters to redraw.
 */
package app.theme;

import android.view.View;

import app.explore.UnityTextFragment;
import events.ColorEvent;
import com.renrilin.RenriLinMyApplication;

public final class GradientSelectListener implements View.OnClickListener {

    public final ColorHorizontalAdapter adapter;

    public final int index;

    public final ColorEvent gradientItem;

    @Override
    public final void onClick(View view) {
        // The fragment is read from the application-wide field without a null check, so it must be
        // set whenever this item can be clicked.
        UnityTextFragment textFragment = RenriLinMyApplication.unityTextFragment;
        textFragment.currentTab = "gradient";
        textFragment.selectedColorIndex = this.index;
        // textureName is built from the item at index, while the editor receives the ColorEvent
        // given to the constructor.
        textFragment.textureName = adapter.items.get(this.index).startColor + '?' + adapter.items.get(this.index).endColor;

        adapter.editor.onTextColorChanged(this.gradientItem);
        adapter.notifyDataSetChanged();
        RenriLinMyApplication.unityTextFragment.refreshAdapters();
    }

    public GradientSelectListener(ColorHorizontalAdapter adapter, int index, ColorEvent colorEvent) {
        this.adapter = adapter;
        this.index = index;
        this.gradientItem = colorEvent;
    }
}
