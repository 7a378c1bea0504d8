/*
 * Serves two screens with one class: one constructor fills the sticker editor's views, the other
 * fills the caption and hashtag see-all screen's, and each sets the other group's fields to null.
 * Only rootView and tabLayout are set by both. Callers must know which constructor built the
 * instance, for example by checking whether vpCaptionHashtagsCat is null, before touching a
 * screen-specific field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of the highlight sticker editor panel (bl_fragment_highlight_sticker_edit) or of the caption and
 * hashtag see-all screen (bl_activity_caption_hashtag_see_all), which share a tab bar.
 */
public final class StickerEditBinding {
    /**
     * Typed as plain View because the two layouts' roots can differ in type; cast before using
     * layout-specific methods.
     */
    public final View rootView;
    public final TabLayout tabLayout;
    // sticker editor
    public final ImageView ivClose;
    public final RelativeLayout rlEditOption;
    public final RecyclerView rvHighlightSticker;
    public final RecyclerView rvStickerColor;
    public final RecyclerView rvStickerGradient;
    public final RecyclerView rvStickerTexture;
    public final TextView tvTabSelectedTitle;
    // caption and hashtag see-all screen
    public final ImageView ivBack;
    public final ImageView ivSearch;
    /** The no-internet panel's binding. */
    public final Object layoutNoInternet;
    /** The loading panel's binding. */
    public final Object layoutProgress;
    public final LinearLayout llAdView;
    public final TextView txtTitle;
    public final ViewPager2 vpCaptionHashtagsCat;

    /**
     * Sticker editor variant: every see-all field is set to null explicitly because each final
     * field must be assigned exactly once in every constructor.
     */
    public StickerEditBinding(View rootView, ImageView ivClose, RelativeLayout rlEditOption, RecyclerView rvHighlightSticker,
                              RecyclerView rvStickerColor, RecyclerView rvStickerGradient, RecyclerView rvStickerTexture,
                              TabLayout tabLayout, TextView tvTabSelectedTitle) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.ivClose = ivClose;
        this.rlEditOption = rlEditOption;
        this.rvHighlightSticker = rvHighlightSticker;
        this.rvStickerColor = rvStickerColor;
        this.rvStickerGradient = rvStickerGradient;
        this.rvStickerTexture = rvStickerTexture;
        this.tvTabSelectedTitle = tvTabSelectedTitle;
        this.ivBack = null;
        this.ivSearch = null;
        this.layoutNoInternet = null;
        this.layoutProgress = null;
        this.llAdView = null;
        this.txtTitle = null;
        this.vpCaptionHashtagsCat = null;
    }

    /**
     * See-all variant: the no-internet and loading panels arrive as Object, so users of those
     * fields must cast to the panel's binding type; the editor fields are set to null to satisfy
     * final assignment.
     */
    public StickerEditBinding(View rootView, ImageView ivBack, ImageView ivSearch, Object layoutNoInternet, Object layoutProgress,
                              LinearLayout llAdView, TabLayout tabLayout, TextView txtTitle, ViewPager2 vpCaptionHashtagsCat) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.ivClose = null;
        this.rlEditOption = null;
        this.rvHighlightSticker = null;
        this.rvStickerColor = null;
        this.rvStickerGradient = null;
        this.rvStickerTexture = null;
        this.tvTabSelectedTitle = null;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.layoutNoInternet = layoutNoInternet;
        this.layoutProgress = layoutProgress;
        this.llAdView = llAdView;
        this.txtTitle = txtTitle;
        this.vpCaptionHashtagsCat = vpCaptionHashtagsCat;
    }
}
