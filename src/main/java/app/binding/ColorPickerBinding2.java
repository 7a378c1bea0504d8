/*
 * Holds the views of an HSL color picker: a hue seek bar, a lightness seek bar and a preview
 * image, all assigned once in the constructor and exposed as final fields.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrilin.colorpicker.HSLColorPickerSeekBar;

public final class ColorPickerBinding2 {
    public final HSLColorPickerSeekBar hueSeekBar;
    public final HSLColorPickerSeekBar lightnessSeekBar;
    public final ImageView preview;
    public ColorPickerBinding2(android.view.ViewGroup root, HSLColorPickerSeekBar hueSeekBar, ImageView preview, HSLColorPickerSeekBar lightnessSeekBar) {
        this.hueSeekBar = hueSeekBar;
        this.preview = preview;
        this.lightnessSeekBar = lightnessSeekBar;
    }
}
