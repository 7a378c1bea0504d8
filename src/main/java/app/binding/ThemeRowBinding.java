/*
 * Serves two different screens with one type: a theme card and the music picker page. Each
 * constructor fills only its own group of fields and sets every field of the other group to null.
 * Callers must therefore know which constructor built an instance before touching a field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of a theme card with favourite and like marks, or of the music picker page
 * (bl_fragment_local_music_main: tabs, song pager, player controller and times).
 */
public final class ThemeRowBinding {
    /**
     * root is the only field both constructors set, so it is the only one never nulled by
     * construction.
     */
    public final View root;
    // theme card
    public final ImageView ivAnimateTheme;
    public final ImageView ivFavorite;
    public final ImageView ivLike;
    public final ImageView ivPremium;
    public final ShapeableImageView ivThumb;
    public final ProgressBar pbDownload;
    public final RelativeLayout downloadLayout;
    public final TextView tvDownloadProgress;
    public final TextView themeName;
    // music picker page
    public final LinearLayout linTabImageGallery;
    public final LinearLayout linTime;
    /** The music play controller view. */
    public final Object musicControllerView;
    /** The loading panel's binding. */
    public final Object progressView;
    public final RelativeLayout rlCuttorMain;
    public final TabLayout tabImageGallery;
    public final TextView txtEndTime;
    public final TextView txtPlayTime;
    public final ViewPager2 vpLocalMusic;

    /**
     * Theme card form: sets the nine card views and leaves all nine music page fields null.
     */
    public ThemeRowBinding(View root, ImageView ivAnimateTheme, ImageView ivFavorite, ImageView ivLike, ImageView ivPremium,
                           ShapeableImageView ivThumb, ProgressBar pbDownload, RelativeLayout downloadLayout,
                           TextView tvDownloadProgress, TextView themeName) {
        this.root = root;
        this.ivAnimateTheme = ivAnimateTheme;
        this.ivFavorite = ivFavorite;
        this.ivLike = ivLike;
        this.ivPremium = ivPremium;
        this.ivThumb = ivThumb;
        this.pbDownload = pbDownload;
        this.downloadLayout = downloadLayout;
        this.tvDownloadProgress = tvDownloadProgress;
        this.themeName = themeName;
        // Every final field must be assigned in each constructor, so the unused group is set to
        // null explicitly.
        this.linTabImageGallery = null;
        this.linTime = null;
        this.musicControllerView = null;
        this.progressView = null;
        this.rlCuttorMain = null;
        this.tabImageGallery = null;
        this.txtEndTime = null;
        this.txtPlayTime = null;
        this.vpLocalMusic = null;
    }

    /**
     * Music page form: sets the nine page views and leaves all nine theme card fields null.
     */
    public ThemeRowBinding(View root, LinearLayout linTabImageGallery, LinearLayout linTime, Object musicControllerView,
                           Object progressView, RelativeLayout rlCuttorMain, TabLayout tabImageGallery, TextView txtEndTime,
                           TextView txtPlayTime, ViewPager2 vpLocalMusic) {
        this.root = root;
        // Any card-only field read from an instance built this way gives null, so card code run on
        // the music page fails with NullPointerException.
        this.ivAnimateTheme = null;
        this.ivFavorite = null;
        this.ivLike = null;
        this.ivPremium = null;
        this.ivThumb = null;
        this.pbDownload = null;
        this.downloadLayout = null;
        this.tvDownloadProgress = null;
        this.themeName = null;
        this.linTabImageGallery = linTabImageGallery;
        this.linTime = linTime;
        this.musicControllerView = musicControllerView;
        this.progressView = progressView;
        this.rlCuttorMain = rlCuttorMain;
        this.tabImageGallery = tabImageGallery;
        this.txtEndTime = txtEndTime;
        this.txtPlayTime = txtPlayTime;
        this.vpLocalMusic = vpLocalMusic;
    }
}
