/*
 * Done-button handler for the image-select fragment. It rebuilds the application's pending item
 * list from the non-null selection slots, checks the count against a minimum, and then hands off
 * to the fragment's onDoneClicked.
 */
package app.gallery.ui;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.renrilin.RenriLinMyApplication;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import model.ImageItem;

public final class DoneClickListener2 implements View.OnClickListener {
    public final ImageSelectFragment host;

    @Override
    public final void onClick(View view) {
        Log.e("checkdoneclick", "test : " + host.selectedUris + "");

        //Saving Selected Images
        host.app.pendingItems.clear();
        for (Uri uri : host.selectedUris) {
            if (uri != null) {
                ImageItem newItem = new ImageItem();
                newItem.uri = uri;
                host.app.addPendingItem(newItem);
            }
        }

        // When more than six images are allowed, at least three must be chosen; otherwise one is
        // enough. For example, a limit of 10 with 2 picked shows the three-image toast and goes no
        // further.
        if (RenriLinMyApplication.maxItemCount > 6) {
            if (host.app.pendingItems.size() < 3) {
                Toast.makeText(host.context, host.getString(R.string.msg_atleast_three_img), Toast.LENGTH_SHORT).show();
            } else {
                host.onDoneClicked();
            }
        } else if (host.app.pendingItems.size() > 0) {
            Log.e("checkdoneclick", "else call : " + host.app.pendingItems.size() + "");
            host.onDoneClicked();
        } else {
            Toast.makeText(host.context, host.getString(R.string.msg_atleast_one_img), Toast.LENGTH_SHORT).show();
        }
    }

    public DoneClickListener2(ImageSelectFragment host) {
        this.host = host;
    }
}
