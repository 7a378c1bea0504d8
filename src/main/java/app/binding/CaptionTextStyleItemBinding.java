/*
 * Holds one caption style row's views: its thumbnail, an add-new tile, and a download overlay with
 * a progress bar and percentage text. It keeps no root view, so the row's holder must keep that
 * itself.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/** Views of one caption text style row (bl_row_caption_text_style_item). */
public final class CaptionTextStyleItemBinding {
    public final ShapeableImageView ivAddNewText;
    public final ShapeableImageView ivTextStyleThumb;
    public final ProgressBar pbDownload;
    public final RelativeLayout rlDownloadTheme;
    /**
     * Typed as a ShapeableImageView, not a layout.
     */
    public final ShapeableImageView rlMainLayout;
    public final TextView tvDownloadProgress;

    /**
     * Three parameters are ShapeableImageView, so swapping them compiles silently. Pass them in
     * order.
     */
    public CaptionTextStyleItemBinding(ShapeableImageView ivAddNewText, ShapeableImageView ivTextStyleThumb, ProgressBar pbDownload, RelativeLayout rlDownloadTheme, ShapeableImageView rlMainLayout, TextView tvDownloadProgress) {
        this.ivAddNewText = ivAddNewText;
        this.ivTextStyleThumb = ivTextStyleThumb;
        this.pbDownload = pbDownload;
        this.rlDownloadTheme = rlDownloadTheme;
        this.rlMainLayout = rlMainLayout;
        this.tvDownloadProgress = tvDownloadProgress;
    }
}
