/*
 * Handles a tap on a folder row. If the folder had a first image at bind time, it makes that
 * folder the selected one, fires the adapter's listener and rebinds the list so the highlight
 * moves. If the folder was empty, it shows a toast and changes nothing.
 */
package ui.picker;

import android.view.View;
import android.widget.Toast;

import model.ImageItem;

public final class AlbumClickListener implements View.OnClickListener {
    public final String folder;
    public final AlbumAdapter adapter;
    public final ImageItem ImageItem;

    public AlbumClickListener(AlbumAdapter albumAdapter, ImageItem item, String folderName) {
        this.adapter = albumAdapter;
        this.ImageItem = item;
        this.folder = folderName;
    }

    @Override
    public final void onClick(View view) {
        if (this.ImageItem == null) {
            Toast.makeText(this.adapter.context, "Data not found !", Toast.LENGTH_SHORT).show();
        } else {
            this.adapter.appState.setSelectedFolder(this.folder);
            OnChangeListener<Object> OnChangeListener = this.adapter.listener;
            if (OnChangeListener != null) {
                OnChangeListener.onChanged();
            }
            // The full rebind is needed because both the old and the new selected row change their
            // highlight.
            this.adapter.notifyDataSetChanged();
        }
    }


}
