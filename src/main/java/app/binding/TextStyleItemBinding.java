/*
 * Finds and holds the views of one text style cell. The static bind looks up each required child
 * of an inflated cell through find, which fails at once with the view's resource name instead of
 * handing back a null. It then wraps the root together with those children.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

/** Views of one text style cell (bl_row_text_style_item): thumbnail, add-new and set-default icons, selection frame and the download overlay. */
public final class TextStyleItemBinding {
    public final ConstraintLayout rootView;
    public final ShapeableImageView thumbImage;
    public final ShapeableImageView addNewImage;
    public final ShapeableImageView defaultImage;
    public final ShapeableImageView selectionFrame;
    public final RelativeLayout progressLayout;
    public final ProgressBar progressBar;
    public final TextView progressText;

    public TextStyleItemBinding(ConstraintLayout rootView, ShapeableImageView thumbImage, ShapeableImageView addNewImage, ShapeableImageView defaultImage, ShapeableImageView selectionFrame, RelativeLayout progressLayout, ProgressBar progressBar, TextView progressText) {
        this.rootView = rootView;
        this.thumbImage = thumbImage;
        this.addNewImage = addNewImage;
        this.defaultImage = defaultImage;
        this.selectionFrame = selectionFrame;
        this.progressLayout = progressLayout;
        this.progressBar = progressBar;
        this.progressText = progressText;
    }

    /**
     * Looks up the seven children in field order and then casts the root. The first missing child
     * ends the call with find's exception, and a root that is not a ConstraintLayout throws
     * ClassCastException before any binding is made.
     */
    public static TextStyleItemBinding bind(View view) {
        ShapeableImageView thumbImage = find(view, R.id.thumbImage);
        ShapeableImageView addNewImage = find(view, R.id.addNewImage);
        ShapeableImageView defaultImage = find(view, R.id.defaultImage);
        ShapeableImageView selectionFrame = find(view, R.id.selectionFrame);
        // The last three fields are found by ids that differ from their field names:
        // rlDownloadTheme, pbDownload and tvDownloadProgress. A layout must use these ids, not the
        // field names.
        RelativeLayout progressLayout = find(view, R.id.rlDownloadTheme);
        ProgressBar progressBar = find(view, R.id.pbDownload);
        TextView progressText = find(view, R.id.tvDownloadProgress);
        return new TextStyleItemBinding((ConstraintLayout) view, thumbImage, addNewImage, defaultImage, selectionFrame, progressLayout, progressBar, progressText);
    }

    /** Finds a required child view, failing with its resource name when the layout lacks it. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View found = root.findViewById(id);
        if (found == null) {
            // getResourceName gives the full "package:type/entry" name, so the message names the
            // exact view. An id unknown to the resources would throw Resources.NotFoundException
            // here instead.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // The cast is unchecked, so a view of the wrong type surfaces only as a ClassCastException
        // where the caller assigns the result.
        return (T) found;
    }
}
