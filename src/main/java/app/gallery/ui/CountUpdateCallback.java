/*
 * Selection listener that redraws the fragment's album grid, then counts the filled slots of its
 * selection list, shows the count as N/6 and restyles the done button.
 */
package app.gallery.ui;

import android.net.Uri;
import android.util.Log;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import photo.picker.SelectionListener;

public final class CountUpdateCallback implements SelectionListener<Object> {
    public final ImageSelectFragment owner;

    @Override
    public final void onSelectionChanged() {
        owner.imageAlbumAdapter.notifyDataSetChanged();
        int counter = 0;
        // Null entries are empty slots and are skipped; the log line still runs once for every
        // slot.
        for (Uri ss : owner.selectedUris) {
            if (ss != null) {
                counter++;
            }
            Log.e("Couterr", counter + "");
        }
        owner.totalImagesText.setText(counter + "/6");
        owner.doneButton.setBackground(owner.getResources().getDrawable(R.drawable.bl_gradient_btn_bg));
    }

    public CountUpdateCallback(ImageSelectFragment owner) {
        this.owner = owner;
    }
}
