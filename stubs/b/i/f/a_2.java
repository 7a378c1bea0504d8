// Stand-in for core's older obfuscated ContextCompat (b.i.f.a): d = getColor.
package b.i.f;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class a_2 {
    public static int d(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
