/*
 * Holds one theme row's views: the thumbnail, a premium badge, and a download overlay with its
 * progress bar and progress text.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of one highlight theme row (bl_row_highlight_home_item). */
public final class HomeThemeItemBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivHighlightThumb;
    public final ImageView ivPremium;
    public final ProgressBar pbDownload;
    public final RelativeLayout rlDownloadTheme;
    public final TextView tvDownloadProgress;

    /**
     * Stores the six views as passed, with no lookup or null check, so whatever builds the row
     * must supply every one.
     */
    public HomeThemeItemBinding(ConstraintLayout rootView, ImageView ivHighlightThumb, ImageView ivPremium, ProgressBar pbDownload, RelativeLayout rlDownloadTheme, TextView tvDownloadProgress) {
        this.rootView = rootView;
        this.ivHighlightThumb = ivHighlightThumb;
        this.ivPremium = ivPremium;
        this.pbDownload = pbDownload;
        this.rlDownloadTheme = rlDownloadTheme;
        this.tvDownloadProgress = tvDownloadProgress;
    }
}
