// Stand-in for core's obfuscated ContextCompat (b0.a): only its drawable helper (c_2.b = getDrawable) is named.
package b0;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class a_2 {
    public static final class c_2 {
        public static Drawable b(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}
