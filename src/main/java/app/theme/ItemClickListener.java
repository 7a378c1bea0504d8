/*
 * Handles a click on one GridImageAdapter item. It reads that item's uri from the adapter's items
 * at the stored position and passes it, with the adapter's context, to AppUtils.shareToInstagram.
 */
package app.theme;

import android.view.View;

import app.utils.AppUtils;

public final class ItemClickListener implements View.OnClickListener {
    public final GridImageAdapter adapter;
    public final int position;

    public ItemClickListener(GridImageAdapter gridImageAdapter, int i) {
        this.adapter = gridImageAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        GridImageAdapter gridImageAdapter = this.adapter;

        AppUtils.shareToInstagram(gridImageAdapter.context, gridImageAdapter.items.get(this.position).uri);
    }
}
