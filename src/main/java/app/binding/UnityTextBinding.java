/*
 * Holds the 26 views of the text editor panel as final references: the close button, colour and
 * shadow pickers and their layouts, seven recyclers, four seek bars with their value labels, and a
 * tab bar. The constructor only copies its arguments, and callers reach each part through these
 * fields.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.renrilin.colorpicker.HSLColorPickerSeekBar;

/** Views of the Unity text editor panel (bl_fragment_unity_text). */
public final class UnityTextBinding {
    public final LinearLayout rootView;
    /**
     * Four HSLColorPickerSeekBar fields: hue and lightness pickers for the text colour, and
     * another pair for the shadow colour.
     */
    public final HSLColorPickerSeekBar hueColorPickerBar;
    public final HSLColorPickerSeekBar hueShadowColorPickerBar;
    public final ImageView ivClose;
    public final HSLColorPickerSeekBar lightColorPicker;
    public final HSLColorPickerSeekBar lightShadowColorPicker;
    public final LinearLayout llColorPicker;
    public final LinearLayout llFontStylePanel;
    public final LinearLayout llShadowColorPicker;
    public final LinearLayout llShadowPanel;
    public final LinearLayout llTextAnimationPanel;
    /**
     * Seven RecyclerView fields sit side by side. Their identity rests only on constructor order,
     * since they share one type.
     */
    public final RecyclerView rvShadowColor;
    public final RecyclerView animationRecycler;
    public final RecyclerView rvUnityBgColor;
    public final RecyclerView rvUnityBgGradientColor;
    public final RecyclerView rvUnityEditText;
    public final RecyclerView styleRecycler;
    public final RecyclerView rvUnityTexture;
    /**
     * The four seek bars share the AppCompatSeekBar type, and three of them sit beside value
     * labels that are also matched only by position.
     */
    public final AppCompatSeekBar sbShadowSize;
    public final AppCompatSeekBar sbShadowTransparency;
    public final AppCompatSeekBar sbSpeedText;
    public final AppCompatSeekBar sbTextSize;
    public final TabLayout tabAddText;
    public final TextView tvShadowSize;
    public final TextView tvShadowTransparency;
    public final TextView tvAnimationSpeed;

    /**
     * With 26 positional parameters and many repeated types, a caller that swaps two of the same
     * type still compiles but binds lists or bars to the wrong views.
     */
    public UnityTextBinding(LinearLayout rootView, HSLColorPickerSeekBar hueColorPickerBar, HSLColorPickerSeekBar hueShadowColorPickerBar, ImageView ivClose, HSLColorPickerSeekBar lightColorPicker, HSLColorPickerSeekBar lightShadowColorPicker, LinearLayout llColorPicker, LinearLayout llFontStylePanel, LinearLayout llShadowColorPicker, LinearLayout llShadowPanel, LinearLayout llTextAnimationPanel, RecyclerView rvShadowColor, RecyclerView animationRecycler, RecyclerView rvUnityBgColor, RecyclerView rvUnityBgGradientColor, RecyclerView rvUnityEditText, RecyclerView styleRecycler, RecyclerView rvUnityTexture, AppCompatSeekBar sbShadowSize, AppCompatSeekBar sbShadowTransparency, AppCompatSeekBar sbSpeedText, AppCompatSeekBar sbTextSize, TabLayout tabAddText, TextView tvShadowSize, TextView tvShadowTransparency, TextView tvAnimationSpeed) {
        this.rootView = rootView;
        this.hueColorPickerBar = hueColorPickerBar;
        this.hueShadowColorPickerBar = hueShadowColorPickerBar;
        this.ivClose = ivClose;
        this.lightColorPicker = lightColorPicker;
        this.lightShadowColorPicker = lightShadowColorPicker;
        this.llColorPicker = llColorPicker;
        this.llFontStylePanel = llFontStylePanel;
        this.llShadowColorPicker = llShadowColorPicker;
        this.llShadowPanel = llShadowPanel;
        this.llTextAnimationPanel = llTextAnimationPanel;
        this.rvShadowColor = rvShadowColor;
        this.animationRecycler = animationRecycler;
        this.rvUnityBgColor = rvUnityBgColor;
        this.rvUnityBgGradientColor = rvUnityBgGradientColor;
        this.rvUnityEditText = rvUnityEditText;
        this.styleRecycler = styleRecycler;
        this.rvUnityTexture = rvUnityTexture;
        this.sbShadowSize = sbShadowSize;
        this.sbShadowTransparency = sbShadowTransparency;
        this.sbSpeedText = sbSpeedText;
        this.sbTextSize = sbTextSize;
        this.tabAddText = tabAddText;
        this.tvShadowSize = tvShadowSize;
        this.tvShadowTransparency = tvShadowTransparency;
        this.tvAnimationSpeed = tvAnimationSpeed;
    }
}
