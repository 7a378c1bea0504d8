/*
 * Paint subclass whose constructors can set a PorterDuff transfer mode and whose setAlpha converts
 * its input with AlphaUtils.toAlpha before applying it.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import app.util.AlphaUtils;

public final class AlphaPaint extends Paint {

    public AlphaPaint() {
    }

    public AlphaPaint(int flags) {
        super(flags);
    }

    public AlphaPaint(int flags, PorterDuff.Mode mode) {
        super(Paint.ANTI_ALIAS_FLAG);
        setXfermode(new PorterDuffXfermode(mode));
    }

    public AlphaPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public final void setAlpha(int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int color = getColor();
            // Writes the alpha into the top byte and keeps RGB: colour 0xFF336699 with alpha 0x80
            // becomes 0x80336699.
            setColor((AlphaUtils.toAlpha(alpha) << 24) | (color & 0x00FFFFFF));
        } else {
            super.setAlpha(AlphaUtils.toAlpha(alpha));
        }
    }

    /**
     * Locale changes are ignored.
     */
    @Override
    public final void setTextLocales(LocaleList locales) {}
}
