/*
 * Binds one gallery cell from its FrameLayout root: the image, a selection overlay, a text view
 * for the selection number and an indicator view, each looked up once so the cell's views are
 * reached through fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

/** Views of one gallery image cell (bl_row_image_by_folder). */
public final class RowImageByFolderBinding {
    public final FrameLayout rootView;
    public final ImageView imageView;
    /**
     * selectionView and indicatorView are plain View fields, so their layout types can change
     * without touching this class, and only View's own methods are reachable without a cast.
     */
    public final View selectionView;
    public final TextView selectionNumber;
    public final View indicatorView;

    public RowImageByFolderBinding(FrameLayout rootView, ImageView imageView, View selectionView, TextView selectionNumber, View indicatorView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.selectionView = selectionView;
        this.selectionNumber = selectionNumber;
        this.indicatorView = indicatorView;
    }

    /**
     * All four lookups must succeed before the root is cast to FrameLayout; a cell rooted in
     * another layout type fails with ClassCastException even when every child exists.
     */
    public static RowImageByFolderBinding bind(View view) {
        ImageView imageView = find(view, R.id.imageView);
        View selectionView = find(view, R.id.selectionView);
        TextView selectionNumber = find(view, R.id.selectionNumber);
        View indicatorView = find(view, R.id.indicatorView);
        return new RowImageByFolderBinding((FrameLayout) view, imageView, selectionView, selectionNumber, indicatorView);
    }

    /** Finds a required child view, failing with its resource name when the layout lacks it. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View found = root.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) found;
    }
}
