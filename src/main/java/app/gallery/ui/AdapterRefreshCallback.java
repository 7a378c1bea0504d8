/*
 * Bridges picker change notifications to the image selection screen; each change redraws every row
 * of its album adapter.
 */
package app.gallery.ui;

import ui.picker.OnChangeListener;

public final class AdapterRefreshCallback implements OnChangeListener<Object> {
    
    public final ImageSelectionActivity activity;

    public AdapterRefreshCallback (ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged () {
        this.activity.imageAlbumAdapter.notifyDataSetChanged ();
    }

}
