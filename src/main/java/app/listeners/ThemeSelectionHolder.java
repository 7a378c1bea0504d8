package app.listeners;

import android.view.View;

/** Told when an item of a picker list (colour, image ...) is chosen, with the item, its position and its view. */
public interface ThemeSelectionHolder {
    void onImageSelected(Object item, int position, View view);
}
