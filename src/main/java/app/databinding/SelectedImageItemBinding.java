/*
 * Finds and holds the four child views of one selected-image slot. The static bind looks up each
 * required child through find and then wraps them with the root. A missing child fails at once
 * with its resource name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

/** Views of one slot of the selected-images strip (bl_row_selected_image_item). */
public final class SelectedImageItemBinding {
    public final ConstraintLayout rootView;
    public final ShapeableImageView thumbnail;
    public final ShapeableImageView placeholder;
    public final ShapeableImageView selectionFrame;
    public final ImageView removeButton;

    public SelectedImageItemBinding(ConstraintLayout rootView, ShapeableImageView thumbnail, ShapeableImageView placeholder, ShapeableImageView selectionFrame, ImageView removeButton) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.placeholder = placeholder;
        this.selectionFrame = selectionFrame;
        this.removeButton = removeButton;
    }

    /**
     * Lookups run in field order, and the first missing id throws from find. The root must be a
     * ConstraintLayout or the cast throws ClassCastException.
     */
    public static SelectedImageItemBinding bind(View view) {
        ShapeableImageView thumbnail = find(view, R.id.thumbnail);
        ShapeableImageView placeholder = find(view, R.id.placeholder);
        ShapeableImageView selectionFrame = find(view, R.id.selectionFrame);
        ImageView removeButton = find(view, R.id.removeButton);
        return new SelectedImageItemBinding((ConstraintLayout) view, thumbnail, placeholder, selectionFrame, removeButton);
    }

    /** Finds a required child view, failing with its resource name when the layout lacks it. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View found = root.findViewById(id);
        if (found == null) {
            // getResourceName gives the "package:type/entry" form of the id, which names the
            // missing view precisely.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // Unchecked cast: a child of the wrong type fails with ClassCastException only where the
        // result is assigned.
        return (T) found;
    }
}
