/*
 * Handles the done tap on the image selection screen. It rebuilds the application's shared pending
 * list from the selected URIs, wrapping each non-null one in an ImageItem. It then hands control
 * to the activity's onDoneClicked. Unless the maximum item count is exactly 50, an empty list
 * stops the tap with a toast instead.
 */
package app.gallery.ui;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.renrilin.RenriLinMyApplication;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.Iterator;
import java.util.Objects;

import model.ImageItem;

public final class DoneClickListener implements View.OnClickListener {
    
    public final ImageSelectionActivity activity;

    public DoneClickListener (ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick ( View view) {
        Log.e ("checkdoneclick", "test : " + this.activity.selectedUris + "");
        ImageSelectionActivity activity = this.activity;
        Objects.requireNonNull (activity.app);
        // The pending list is static and shared, so it is cleared first; without this, items from
        // an earlier tap would be added again alongside the new ones.
        RenriLinMyApplication.pendingItems.clear ();
        Iterator iterator = activity.selectedUris.iterator ();
        while (iterator.hasNext ()) {
            Uri uri = (Uri) iterator.next ();
            if (uri != null) {
                ImageItem pendingItem = new ImageItem ();
                pendingItem.uri = uri;
                activity.app.addPendingItem (pendingItem);
            }
        }
        // When the limit is exactly 50 the empty check is skipped, and onDoneClicked runs even
        // with nothing pending.
        if (RenriLinMyApplication.maxItemCount != 50) {
            Objects.requireNonNull (activity.app);
            if (RenriLinMyApplication.pendingItems.size () <= 0) {
                Context context = activity;
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText (context, context.getString (R.string.msg_atleast_one_img), 0).show ();
                return;
            }
            StringBuilder sb = new StringBuilder ();
            sb.append ("else call : ");
            Objects.requireNonNull (activity.app);
            sb.append (RenriLinMyApplication.pendingItems.size ());
            sb.append ("");
            Log.e ("checkdoneclick", sb.toString ());
        }
        activity.onDoneClicked ();
    }

}
