/*
 * Holds final references to the views of one post template row, passed in by the constructor. It
 * matches the story row binding field for field, except that the thumbnail is named
 * ivPostThemeThumb and comes before ivPremium in the constructor. Code that fills both row types
 * must use the right name and order for each.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** Views of one post (1:1) template row of the home lists (bl_row_home_post_theme_cat_data_item). */
public final class BlRowHomePostThemeCatDataItemBinding {
    public final CardView cardMain;
    public final ImageView ivAnimateTheme;
    public final ImageView ivNext;
    /**
     * The story row names this view ivThumb; the two bindings do not share a type, so row code
     * cannot be reused across them unchanged.
     */
    public final ImageView ivPostThemeThumb;
    public final ImageView ivPremium;
    public final LinearLayout linSeeAllThemes;
    public final ProgressBar pbDownload;
    public final RelativeLayout relDownloadIcon;
    public final RelativeLayout rlDownloadTheme;
    public final RelativeLayout rlProgress;
    public final TextView tvDownloadProgress;
    public final TextView txtName;

    /**
     * Four ImageView parameters come one after another, and three RelativeLayout ones too.
     * Swapping two of the same type compiles, but it wires the wrong view, for example the premium
     * badge in place of the thumbnail.
     */
    public BlRowHomePostThemeCatDataItemBinding(CardView cardMain, ImageView ivAnimateTheme, ImageView ivNext,
                                                ImageView ivPostThemeThumb, ImageView ivPremium, LinearLayout linSeeAllThemes,
                                                ProgressBar pbDownload, RelativeLayout relDownloadIcon,
                                                RelativeLayout rlDownloadTheme, RelativeLayout rlProgress,
                                                TextView tvDownloadProgress, TextView txtName) {
        this.cardMain = cardMain;
        this.ivAnimateTheme = ivAnimateTheme;
        this.ivNext = ivNext;
        this.ivPostThemeThumb = ivPostThemeThumb;
        this.ivPremium = ivPremium;
        this.linSeeAllThemes = linSeeAllThemes;
        this.pbDownload = pbDownload;
        this.relDownloadIcon = relDownloadIcon;
        this.rlDownloadTheme = rlDownloadTheme;
        this.rlProgress = rlProgress;
        this.tvDownloadProgress = tvDownloadProgress;
        this.txtName = txtName;
    }
}
