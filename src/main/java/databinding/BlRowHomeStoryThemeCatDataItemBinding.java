/*
 * Holds final references to the views of one story template row, passed in by the constructor and
 * stored unchecked. Its fields match the post row binding's, but the thumbnail here is ivThumb and
 * comes after ivPremium in the argument list.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** Views of one story (9:16) template row of the home lists (bl_row_home_story_theme_cat_data_item). */
public final class BlRowHomeStoryThemeCatDataItemBinding {
    public final CardView cardMain;
    public final ImageView ivAnimateTheme;
    public final ImageView ivNext;
    public final ImageView ivPremium;
    /**
     * Named ivPostThemeThumb in the post row binding, where it comes before ivPremium rather than
     * after it.
     */
    public final ImageView ivThumb;
    public final LinearLayout linSeeAllThemes;
    public final ProgressBar pbDownload;
    public final RelativeLayout relDownloadIcon;
    public final RelativeLayout rlDownloadTheme;
    public final RelativeLayout rlProgress;
    public final TextView tvDownloadProgress;
    public final TextView txtName;

    /**
     * Adjacent parameters of the same type (four ImageViews, three RelativeLayouts) can be swapped
     * without a compile error, which silently wires the wrong view.
     */
    public BlRowHomeStoryThemeCatDataItemBinding(CardView cardMain, ImageView ivAnimateTheme, ImageView ivNext,
                                                 ImageView ivPremium, ImageView ivThumb, LinearLayout linSeeAllThemes,
                                                 ProgressBar pbDownload, RelativeLayout relDownloadIcon,
                                                 RelativeLayout rlDownloadTheme, RelativeLayout rlProgress,
                                                 TextView tvDownloadProgress, TextView txtName) {
        this.cardMain = cardMain;
        this.ivAnimateTheme = ivAnimateTheme;
        this.ivNext = ivNext;
        this.ivPremium = ivPremium;
        this.ivThumb = ivThumb;
        this.linSeeAllThemes = linSeeAllThemes;
        this.pbDownload = pbDownload;
        this.relDownloadIcon = relDownloadIcon;
        this.rlDownloadTheme = rlDownloadTheme;
        this.rlProgress = rlProgress;
        this.tvDownloadProgress = tvDownloadProgress;
        this.txtName = txtName;
    }
}
