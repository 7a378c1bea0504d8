/*
 * Handles the confirm click on a creation's dialog. It records the chosen position and media URI
 * on the owning adapter, hands that adapter to the fragment, asks the adapter's helper to delete
 * the item's URI and path, and then closes the dialog.
 */
package app.theme;

import android.app.Dialog;
import android.view.View;

import app.explore.MyCreationFragment;
import media.MediaItem;

public final class ConfirmDownloadListener implements View.OnClickListener{
    public final MyCreationAdapter.CreationViewHolder owner;
    public final int position;
    public final MediaItem item;
    public final Dialog dialog;

    public ConfirmDownloadListener(MyCreationAdapter.CreationViewHolder owner, int position, MediaItem item, Dialog dialog) {
        this.owner = owner;
        this.position = position;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MyCreationAdapter adapter = owner.adapter;
        adapter.selectedIndex = position;
        adapter.uri = item.uri;
        ((MyCreationFragment) adapter.fragment).adapter = adapter;
        // The ItemRemover carries the same position, so its removeItem drops the matching row.
        adapter.helper.deleteMedia(adapter.context, adapter.uri, item.path, new ItemRemover(this, position), adapter.fragment);
        dialog.dismiss();
    }
}
