/*
 * Process-wide holder of three media item lists: the live items, a snapshot, and pending items
 * that resetItems copies into the other two. After such a copy, items and snapshot share the same
 * objects index by index. Removal puts a placeholder with duration "-1" in the slot instead of
 * shrinking the list, so positions stay stable.
 */
package app.clicks;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

public final class ItemCache {
    public static ItemCache instance;
    public ArrayList<MediaItem> items = new ArrayList<>();
    public ArrayList<MediaItem> snapshot = new ArrayList<>();
    public ArrayList<MediaItem> pendingItems = new ArrayList<>();

    /**
     * Returns the titles of items in list order and skips empty ones; every title must be
     * non-null.
     */
    public final ArrayList<String> getPaths() {

        ArrayList<String> arr = new ArrayList<>();
        for (MediaItem item : this.items) {
            if (!item.title.isEmpty()) {
                arr.add(item.title);
            }
        }

        return arr;
    }

    /**
     * Compares ignoring case and returns the first match, or null when none matches.
     */
    public final MediaItem findByPath(String path) {

        for (MediaItem item : this.items) {
            if (item.title.equalsIgnoreCase(path)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The placeholder keeps only the original index, and i must be within the bounds of items.
     */
    public final void markRemoved(int i) {

        MediaItem itm = new MediaItem();
        itm.index = this.items.get(i).index;
        itm.duration = "-1";

        this.items.set(i, itm);

        Log.e("REMOVE", new Gson().toJson(itm));
        Log.e("REMOVE", new Gson().toJson(this.items));

    }

    /**
     * The index is read from items but the placeholder goes into pendingItems, so both lists need
     * an entry at i.
     */
    public final void markPendingRemoved(int i) {

        MediaItem itm = new MediaItem();
        itm.index = this.items.get(i).index;
        itm.duration = "-1";

        this.pendingItems.set(i, itm);
    }

    /**
     * Both objects end up deselected; because items can share objects with snapshot, this may also
     * deselect the entry in items.
     */
    public final void replaceSnapshotItem(int i, MediaItem obj) {

        this.snapshot.get(i).selected = false;
        obj.selected = false;
        this.snapshot.set(i, obj);

    }

    public static ItemCache getInstance() {
        if (ItemCache.instance == null) {
            ItemCache.instance = new ItemCache();
        }

        return ItemCache.instance;
    }


    // Refills items and snapshot from the pending items, padded with empty items up to count
    public final void resetItems(int count) {

        if (this.items != null) {
            new Gson().toJson(this.snapshot);
            new Gson().toJson(this.items);
            int xt = this.snapshot.size();
            xt = this.pendingItems.size();
            // When items is empty, count fresh items are appended to each list; pendingItems is
            // ignored and snapshot keeps any entries it had.
            if (this.items.size() == 0) {
                xt = this.snapshot.size();

                for (int i = 0; i < count; i++) {
                    MediaItem next = new MediaItem();
                    MediaItem snap = new MediaItem();

                    this.items.add(next);
                    this.snapshot.add(snap);
                }
            } else {
                xt = this.snapshot.size();
                this.items.clear();
                this.snapshot.clear();
                for (int i = 0; i < this.pendingItems.size(); i++) {
                    if (i < count) {
                        this.items.add(this.pendingItems.get(i));
                        this.snapshot.add(this.pendingItems.get(i));
                    }
                }

                if (this.pendingItems.size() < count) {
                    xt = this.pendingItems.size();

                    // With count 6 and 4 pending items this adds 2 empty items; with 8 pending,
                    // only the first 6 were copied and none are added.
                    for (int i = 0; i < count - this.pendingItems.size(); i++) {
                        MediaItem next = new MediaItem();
                        MediaItem snap = new MediaItem();

                        this.items.add(next);
                        this.snapshot.add(snap);
                    }
                }
            }
        }
    }
}
