/*
 * Removes one row from the creation list at a fixed position, shows the fragment's empty state
 * once the list is empty, and then refreshes the adapter.
 */
package app.theme;

import androidx.fragment.app.Fragment;

import app.explore.MyCreationFragment;

public final class ItemRemover {
    public final ConfirmDownloadListener owner;
    public final int position;

    public ItemRemover(ConfirmDownloadListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public final void removeItem() {
        MyCreationAdapter adapter = owner.owner.adapter;
        adapter.items.remove(position);
        // The empty-state call runs only when the last item is gone, and only if the fragment is a
        // MyCreationFragment.
        if (adapter.items.size() == 0) {
            Fragment fragment = adapter.fragment;
            if (fragment instanceof MyCreationFragment) {
                ((MyCreationFragment) fragment).setupEmptyState(adapter.items.size());
            }
        }
        adapter.notifyDataSetChanged();
    }
}
