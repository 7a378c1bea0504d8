package app.util;

/** Alpha value helpers for paints. */
public final class AlphaUtils {
    private AlphaUtils() {
    }

    /** Clamps an alpha value into the 0..255 range a colour channel holds. */
    public static int toAlpha(int alpha) {
        return Math.max(0, Math.min(255, alpha));
    }
}
