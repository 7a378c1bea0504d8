/*
 * Places a tapped gallery image into the host's current selection slot (cropIndex). It then moves
 * cropIndex to the next empty slot, searching forward first and then wrapping to the start.
 * Finally it rebinds the folder grid and fires the adapter's listener so other views can refresh.
 */
package ui.picker;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import model.ImageItem;

public final class FolderImageClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final FolderAdapter.FolderViewHolder holder;
    public final ImageItem item;

    public FolderImageClickListener(FolderAdapter folderAdapter, FolderAdapter.FolderViewHolder folderViewHolder, ImageItem imageItem) {
        this.adapter = folderAdapter;
        this.holder = folderViewHolder;
        this.item = imageItem;
    }

    @Override
    public final void onClick(View view) {
        Log.e("RemoveSizechk", "add : " + adapter.host.selectedUris.size());
        // No drawable means the image did not load, so it is refused with a toast and the
        // selection stays unchanged.
        if(holder.thumbnail.getDrawable() == null){
            Toast.makeText(adapter.appState, adapter.appState.getString(R.string.img_not_support), Toast.LENGTH_LONG).show();
            return;
        }
        Log.e("Checkuu", "Click : "+adapter.host.cropIndex);
        Log.e("RemoveSizechk", "click pos : " + adapter.host.cropIndex);
        // Overwrites whatever uri the current slot held.
        this.adapter.host.selectedUris.set(this.adapter.host.cropIndex, this.item.uri);
        int startIndex = this.adapter.host.cropIndex;
        // Example with slots [a, null, null, d, null] and cropIndex 1: slot 1 is filled, the
        // forward scan from 1 finds slot 2 empty, and cropIndex becomes 2. With [a, null, c, d,
        // e], every slot is full after filling, both scans find nothing, and cropIndex stays 1.
        if (startIndex <= adapter.host.selectedUris.size() - 1) {
            // move to the next empty slot after the current one
            for (int i2 = startIndex; i2 < adapter.host.selectedUris.size(); i2++) {
                if (adapter.host.selectedUris.get(i2) == null) {
                    this.adapter.host.cropIndex = i2;
                    break;
                }
            }
            // nothing found further on: look from the start
            if (startIndex == this.adapter.host.cropIndex) {
                for (int i3 = 0; i3 < startIndex; i3++) {
                    if (adapter.host.selectedUris.get(i3) == null) {
                        this.adapter.host.cropIndex = i3;
                        break;
                    }
                }
            }
        } else {
            // Reached when cropIndex lies past the last slot. The first empty slot from the start
            // is taken, or cropIndex stays as it is if there is none.
            for (int i = 0; i < this.adapter.host.selectedUris.size(); i++) {
                if (adapter.host.selectedUris.get(i) == null) {
                    this.adapter.host.cropIndex = i;
                    break;
                }
            }
        }
        this.adapter.notifyDataSetChanged();
        if (this.adapter.listener != null) {
            this.adapter.listener.onChanged();
        }
    }
}
