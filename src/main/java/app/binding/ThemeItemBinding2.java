/*
 * Carries the nine views of one theme card: thumbnail, name, animate, premium, favourite and like
 * marks, and a download overlay with its bar and text. There is no root view field, so whoever
 * inflates the card must keep the root. The constructor only copies the references.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/** Views of one theme card with favourite and like marks. */
public final class ThemeItemBinding2 {
    public final ImageView ivAnimateTheme;
    public final ImageView ivFavorite;
    public final ImageView ivLike;
    public final ImageView ivPremium;
    /**
     * Only the thumbnail is a ShapeableImageView; the marks are plain ImageViews.
     */
    public final ShapeableImageView ivThumb;
    public final ProgressBar pbDownload;
    public final RelativeLayout rlDownloadTheme;
    public final TextView tvDownloadProgress;
    public final TextView tvThemeName;

    /**
     * Parameters go by position, and several share the ImageView and TextView types, so their
     * order must match the field order.
     */
    public ThemeItemBinding2(ImageView ivAnimateTheme, ImageView ivFavorite, ImageView ivLike, ImageView ivPremium, ShapeableImageView ivThumb, ProgressBar pbDownload, RelativeLayout rlDownloadTheme, TextView tvDownloadProgress, TextView tvThemeName) {
        this.ivAnimateTheme = ivAnimateTheme;
        this.ivFavorite = ivFavorite;
        this.ivLike = ivLike;
        this.ivPremium = ivPremium;
        this.ivThumb = ivThumb;
        this.pbDownload = pbDownload;
        this.rlDownloadTheme = rlDownloadTheme;
        this.tvDownloadProgress = tvDownloadProgress;
        this.tvThemeName = tvThemeName;
    }
}
