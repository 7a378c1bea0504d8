/*
 * Groups the caption text editor panel's views: a close button, a shadow section, several swatch
 * and style lists, two seek bars with their value labels, and a tab strip. It has only a
 * constructor, so the caller must find each view in the same inflated panel and pass it in order.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

/** Views of the caption text editor panel (bl_fragment_caption_text_edit). */
public final class CaptionTextEditBinding {
    public final LinearLayout rootView;
    public final ImageView ivClose;
    /**
     * Typed as a LinearLayout even though its name suggests another layout.
     */
    public final LinearLayout rlShadow;
    public final RecyclerView rvCaptionBgColor;
    public final RecyclerView rvCaptionBgGradientColor;
    public final RecyclerView rvCaptionTextStyle;
    public final RecyclerView rvCaptionTexture;
    public final RecyclerView shadowColorList;
    /**
     * The binding does not link either seek bar to a value label; the caller makes that pairing.
     */
    public final SeekBar sbShadowSize;
    public final SeekBar sbshadow_transparancy;
    public final TabLayout tabTextEdit;
    public final TextView shadowValue;
    public final TextView textSizeValue;

    /**
     * The five RecyclerView parameters share one type, so swapping two still compiles. Pass them
     * in the order shown.
     */
    public CaptionTextEditBinding(LinearLayout rootView, ImageView ivClose, LinearLayout rlShadow, RecyclerView rvCaptionBgColor, RecyclerView rvCaptionBgGradientColor, RecyclerView rvCaptionTextStyle, RecyclerView rvCaptionTexture, RecyclerView shadowColorList, SeekBar sbShadowSize, SeekBar sbshadow_transparancy, TabLayout tabTextEdit, TextView shadowValue, TextView textSizeValue) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rlShadow = rlShadow;
        this.rvCaptionBgColor = rvCaptionBgColor;
        this.rvCaptionBgGradientColor = rvCaptionBgGradientColor;
        this.rvCaptionTextStyle = rvCaptionTextStyle;
        this.rvCaptionTexture = rvCaptionTexture;
        this.shadowColorList = shadowColorList;
        this.sbShadowSize = sbShadowSize;
        this.sbshadow_transparancy = sbshadow_transparancy;
        this.tabTextEdit = tabTextEdit;
        this.shadowValue = shadowValue;
        this.textSizeValue = textSizeValue;
    }
}
