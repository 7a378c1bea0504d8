/*
 * Selection listener that, whenever the selection changes, tells the owning fragment's album
 * adapter to redraw all of its items.
 */
package app.gallery.ui;

import photo.picker.SelectionListener;

public final class AdapterRefreshCallback2 implements SelectionListener<Object> {
    public final ImageSelectFragment owner;

    public AdapterRefreshCallback2(ImageSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelectionChanged() {
        this.owner.imageAlbumAdapter.notifyDataSetChanged();
    }
}
