/*
 * Reacts to picker changes on the image strip. It redraws the image adapter and scrolls the strip
 * back to the current crop index. It then sets the done button background to enabled or disabled,
 * depending on whether any non-null URI is selected.
 */
package app.gallery.ui;

import android.net.Uri;
import android.util.Log;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.Iterator;

import ui.picker.OnChangeListener;

public final class ListUpdateCallback implements OnChangeListener<Object> {
    
    public final ImageSelectionActivity activity;

    public ListUpdateCallback (ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged () {
        this.activity.imageAdapter.notifyDataSetChanged ();
        // Scrolling after the redraw keeps the item at cropIndex visible when the list contents
        // change.
        this.activity.imagesRecycler.getLayoutManager ().scrollToPosition (this.activity.cropIndex);
        Iterator iterator = this.activity.selectedUris.iterator ();
        int counter = 0;
        while (iterator.hasNext ()) {
            Uri uri = (Uri) iterator.next ();
            // The logged value is the count before this entry is checked, so the final total is
            // not logged.
            Log.e ("Couterr", "" + counter);
            if (uri != null) {
                counter++;
            }
        }
        if (counter != 0) {
            this.activity.doneButton.setBackground (this.activity.getResources ().getDrawable (R.drawable.bl_btn_gradiant_circle_enable));
        } else {
            this.activity.doneButton.setBackground (this.activity.getResources ().getDrawable (R.drawable.bl_btn_gradiant_circle_disable));
        }
    }

}
