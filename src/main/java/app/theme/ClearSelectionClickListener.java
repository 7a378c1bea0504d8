/*
 * Clears the texture selection in the shared text fragment, resets the adapter's text font through
 * its bitmap requests, then redraws every row so no item stays highlighted.
 */
package app.theme;

import com.renrilin.RenriLinMyApplication;

public final class ClearSelectionClickListener implements android.view.View.OnClickListener {
    public final TextStyleAdapter owner;

    public ClearSelectionClickListener(TextStyleAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(android.view.View v) {
        RenriLinMyApplication.unityTextFragment.selectedTextureIndex = -1;
        owner.bitmapRequests.resetTextFont();
        owner.notifyDataSetChanged();
    }
}
