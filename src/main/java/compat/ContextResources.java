/*
 * Static shortcuts to ContextCompat for looking up colours and drawables by resource id.
 * ContextCompat resolves them through the context consistently across API levels.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Colours and drawables of a context, through ContextCompat. */
public final class ContextResources {
    public static final Object lock = new Object();

    public static final class Colors {
        public static int get(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }

    public static final class Drawables {
        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}
