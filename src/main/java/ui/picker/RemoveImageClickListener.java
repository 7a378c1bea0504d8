/*
 * Clears one selection slot when its remove icon is tapped and makes that slot the current one, so
 * the next picked image fills it. It fires the adapter's listener and then rebinds the selected
 * strip.
 */
package ui.picker;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import app.gallery.ui.ImageSelectFragment;
import model.ImageItem;

public final class RemoveImageClickListener implements View.OnClickListener {
    public final SelectedAdapter adapter;
    public final int position;
    public final ImageItem item;

    public RemoveImageClickListener(SelectedAdapter selectedAdapter, int i, ImageItem imageItem) {
        this.adapter = selectedAdapter;
        this.position = i;
        this.item = imageItem;
    }

    @Override
    public final void onClick(View view) {
        Log.e("RemoveSizechk", "remove : " + adapter.host.selectedUris.size());
        if (adapter.host.fromPreview) {
            // Lowers minimumSize to at most one below the removed position, but never below 0. For
            // example, minimumSize 4 and position 2 give 1, and position 0 gives 0. This happens
            // only when the screen was opened from preview.
            this.adapter.appState.minimumSize = Math.min(this.adapter.appState.minimumSize, Math.max(0, this.position - 1));
        }
        int imageLimit = ImageSelectFragment.MAX_SELECTION_FLAG;
        this.adapter.host.selectedUris.set(this.position, null);
        this.adapter.host.cropIndex = this.position;
        if (this.adapter.listener != null) {
            this.adapter.listener.onChanged();
        }

        // The toast is only a warning shown after the slot has already been cleared; it does not
        // undo the removal.
        boolean flag = this.adapter.appState.pendingItems.size() <= 3 && this.adapter.host.fromPreview;
        if (flag) {
            Toast.makeText(adapter.host,
                    R.string.at_least_3_images_require_if_you_want_to_remove_this_images_than_add_more_images_, Toast.LENGTH_LONG).show();
        }
        this.adapter.notifyDataSetChanged();
    }
}
