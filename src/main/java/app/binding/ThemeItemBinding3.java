/*
 * Holds the six views of one theme cell in the template list, stored once by the constructor:
 * animate and premium marks, thumbnail, and a download overlay with its progress bar and text.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Views of one theme cell of the template list (ivAnimateTheme, ivThumb, download progress). */
public final class ThemeItemBinding3 {
    public final ImageView ivAnimateTheme;
    public final ImageView ivPremium;
    /**
     * Here the thumbnail is a plain ImageView, so shape-specific calls are not available on it.
     */
    public final ImageView ivThumb;
    public final ProgressBar pbDownload;
    public final RelativeLayout rlDownloadTheme;
    public final TextView tvDownloadProgress;

    public ThemeItemBinding3(ImageView ivAnimateTheme, ImageView ivPremium, ImageView ivThumb, ProgressBar pbDownload, RelativeLayout rlDownloadTheme, TextView tvDownloadProgress) {
        this.ivAnimateTheme = ivAnimateTheme;
        this.ivPremium = ivPremium;
        this.ivThumb = ivThumb;
        this.pbDownload = pbDownload;
        this.rlDownloadTheme = rlDownloadTheme;
        this.tvDownloadProgress = tvDownloadProgress;
    }
}
