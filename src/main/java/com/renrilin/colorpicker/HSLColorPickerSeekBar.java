/*
 * A seek bar that edits one component of an IntegerHSLColor (hue, saturation or lightness) and
 * takes the other two from a base colour. The second constructor reads the component from the
 * layout before it calls init, so every override here already sees the right mode. colorAt and
 * progressOf convert between a bar position and a colour, and trackColors samples colorAt to paint
 * the bar's gradient.
 */
package com.renrilin.colorpicker;

import android.content.Context;
import android.util.AttributeSet;

import com.renrilin.colorpicker.model.IntegerHSLColor;

/**
 * A colour bar over one HSL component. The component comes from the layout attribute
 * {@code app:hslMode} ("hue", the default, "saturation" or "lightness"): a hue bar runs through the
 * rainbow, a lightness bar from black through the picked colour to white.
 */
public class HSLColorPickerSeekBar extends ColorSeekBar<IntegerHSLColor> {
    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";
    private static final int HUE = 0, SATURATION = 1, LIGHTNESS = 2;

    private int mode = HUE;

    public HSLColorPickerSeekBar(Context context) {
        super(context);
        init(new IntegerHSLColor(0, 100, 50));
    }

    public HSLColorPickerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        String value = attrs == null ? null : attrs.getAttributeValue(APP_NAMESPACE, "hslMode");
        if ("saturation".equalsIgnoreCase(value)) {
            mode = SATURATION;
        } else if ("lightness".equalsIgnoreCase(value)) {
            mode = LIGHTNESS;
        }
        init(new IntegerHSLColor(0, 100, 50));
    }

    @Override
    protected int maxProgress() {
        return mode == HUE ? IntegerHSLColor.MAX_HUE : IntegerHSLColor.MAX_PERCENT;
    }

    @Override
    protected IntegerHSLColor colorAt(IntegerHSLColor base, int progress) {
        int hue = Math.round(base.getHue());
        // The getters give fractions, so saturation and lightness are scaled back to whole
        // percents, e.g. 0.37f becomes 37, before the chosen component is replaced by progress.
        int saturation = Math.round(base.getSaturation() * 100f);
        int lightness = Math.round(base.getLightness() * 100f);
        if (mode == HUE) {
            hue = progress;
        } else if (mode == SATURATION) {
            saturation = progress;
        } else {
            lightness = progress;
        }
        return new IntegerHSLColor(hue, saturation, lightness);
    }

    @Override
    protected int progressOf(IntegerHSLColor color) {
        if (mode == HUE) {
            return Math.round(color.getHue());
        }
        return Math.round((mode == SATURATION ? color.getSaturation() : color.getLightness()) * 100f);
    }

    @Override
    protected int[] trackColors(IntegerHSLColor base) {
        // Hue gets seven stops (0, 60, …, 360) to pass through every primary and secondary colour,
        // while the other modes get three, e.g. lightness 0, 50 and 100: black, the base colour at
        // half lightness, and white.
        int steps = mode == HUE ? 6 : 2;
        int[] colors = new int[steps + 1];
        for (int i = 0; i <= steps; i++) {
            colors[i] = colorAt(base, maxProgress() * i / steps).toArgb();
        }
        return colors;
    }
}
