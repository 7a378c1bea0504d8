package graphics;

import androidx.core.graphics.ColorUtils;

/** Colour conversions for the HSL colour picker. */
public final class ColorConverter {
    private ColorConverter() {
    }

    /**
     * The opaque colour of an HSL triple as the picker's IntegerHSLColor gives it:
     * hue in [0, 360], saturation and lightness in percent [0, 100].
     */
    public static int hslToColor(float[] hsl) {
        return ColorUtils.HSLToColor(new float[]{hsl[0], hsl[1] / 100f, hsl[2] / 100f});
    }
}
