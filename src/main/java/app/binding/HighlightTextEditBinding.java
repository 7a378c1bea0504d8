/*
 * Collects the highlight text editor panel's views, mainly its tab bar, several style and colour
 * lists and the shadow sliders with their value labels, into one object. The object only stores
 * references; it inflates nothing and looks nothing up, so the views come from whoever calls the
 * constructor.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

/** Views of the highlight text editor panel (bl_fragment_highlight_text_edit). */
public final class HighlightTextEditBinding {
    public final LinearLayout rootView;
    public final ImageView ivClose;
    public final LinearLayout rlShadow;
    public final RecyclerView rvHighlightBgColor;
    public final RecyclerView rvHighlightBgGradientColor;
    public final RecyclerView rvHighlightTextStyle;
    public final RecyclerView rvHighlightTexture;
    public final RecyclerView colorPickerRecycler;
    public final SeekBar sbShadowSize;
    public final SeekBar sbshadowTransparancy;
    public final TabLayout tabTextEdit;
    public final TextView sizeValueText;
    public final TextView spacingValueText;

    /**
     * Five RecyclerViews, two SeekBars and two TextViews sit side by side in this parameter list,
     * so an argument in the wrong slot still compiles; each value must follow the field order
     * above. Nothing is checked for null.
     */
    public HighlightTextEditBinding(LinearLayout rootView, ImageView ivClose, LinearLayout rlShadow, RecyclerView rvHighlightBgColor, RecyclerView rvHighlightBgGradientColor, RecyclerView rvHighlightTextStyle, RecyclerView rvHighlightTexture, RecyclerView colorPickerRecycler, SeekBar sbShadowSize, SeekBar sbshadowTransparancy, TabLayout tabTextEdit, TextView sizeValueText, TextView spacingValueText) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rlShadow = rlShadow;
        this.rvHighlightBgColor = rvHighlightBgColor;
        this.rvHighlightBgGradientColor = rvHighlightBgGradientColor;
        this.rvHighlightTextStyle = rvHighlightTextStyle;
        this.rvHighlightTexture = rvHighlightTexture;
        this.colorPickerRecycler = colorPickerRecycler;
        this.sbShadowSize = sbShadowSize;
        this.sbshadowTransparancy = sbshadowTransparancy;
        this.tabTextEdit = tabTextEdit;
        this.sizeValueText = sizeValueText;
        this.spacingValueText = spacingValueText;
    }
}
