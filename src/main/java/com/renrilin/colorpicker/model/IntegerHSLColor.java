/*
 * An immutable HSL colour whose constructor clamps each part into range, e.g. hue 400 becomes 360
 * and -5 becomes 0. equals and hashCode compare the clamped whole numbers, and toArgb converts
 * through the getters' fractional form.
 */
package com.renrilin.colorpicker.model;

import androidx.core.graphics.ColorUtils;

import colors.ColorItem;

/**
 * An HSL colour kept as whole numbers: hue 0..360, saturation and lightness 0..100.
 * The getters give the form {@code ColorUtils.HSLToColor} takes: hue in degrees, the others 0..1.
 */
public final class IntegerHSLColor extends ColorItem {
    public static final int MAX_HUE = 360;
    public static final int MAX_PERCENT = 100;

    private final int hue;
    private final int saturation;
    private final int lightness;

    public IntegerHSLColor(int hue, int saturation, int lightness) {
        this.hue = clamp(hue, MAX_HUE);
        this.saturation = clamp(saturation, MAX_PERCENT);
        this.lightness = clamp(lightness, MAX_PERCENT);
    }

    public float getHue() {
        return hue;
    }

    public float getSaturation() {
        return saturation / 100f;
    }

    public float getLightness() {
        return lightness / 100f;
    }

    @Override
    public int toArgb() {
        return ColorUtils.HSLToColor(new float[]{getHue(), getSaturation(), getLightness()});
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IntegerHSLColor)) {
            return false;
        }
        IntegerHSLColor color = (IntegerHSLColor) other;
        return hue == color.hue && saturation == color.saturation && lightness == color.lightness;
    }

    @Override
    public int hashCode() {
        // Saturation and lightness never exceed 100, so base 101 gives each clamped triple its own
        // hash; the largest, 360*10201 + 100*101 + 100 = 3682560, cannot overflow.
        return (hue * 101 + saturation) * 101 + lightness;
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(max, value));
    }
}
