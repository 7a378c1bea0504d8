/*
 * Holds one colour swatch row's views for two layouts. The six-argument constructor fills the full
 * row, including the set-default image and download overlay. The three-argument one leaves those
 * three fields null, so code that reads them must check for null first.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/** Views of one colour swatch row (bl_row_caption_color_horizontal, bl_row_highlight_color_horizontal). */
public final class ColorItemBinding {
    public final ShapeableImageView ivColor;
    public final ShapeableImageView ivColorPicker;
    /**
     * Null when built with the three-argument constructor.
     */
    public final ShapeableImageView ivSetDefault;
    public final ShapeableImageView rlColorBg;
    public final RelativeLayout rlDownloadTheme;
    public final TextView tvDownloadProgress;

    public ColorItemBinding(ShapeableImageView ivColor, ShapeableImageView ivColorPicker, ShapeableImageView ivSetDefault, ShapeableImageView rlColorBg, RelativeLayout rlDownloadTheme, TextView tvDownloadProgress) {
        this.ivColor = ivColor;
        this.ivColorPicker = ivColorPicker;
        this.ivSetDefault = ivSetDefault;
        this.rlColorBg = rlColorBg;
        this.rlDownloadTheme = rlDownloadTheme;
        this.tvDownloadProgress = tvDownloadProgress;
    }

    /**
     * For rows that have only the swatch, picker and background. The other fields are null.
     */
    public ColorItemBinding(ShapeableImageView ivColor, ShapeableImageView ivColorPicker, ShapeableImageView rlColorBg) {
        this.ivColor = ivColor;
        this.ivColorPicker = ivColorPicker;
        this.ivSetDefault = null;
        this.rlColorBg = rlColorBg;
        this.rlDownloadTheme = null;
        this.tvDownloadProgress = null;
    }
}
