package app.callbacks;

/** Told when a theme has been removed from a list (e.g. un-favourited), with the items left and the removed position. */
public interface ItemRemoveCallback {
    void onItemRemoved(int remaining, int position);
}
