// Stand-in for Google Mobile Ads' obfuscated internal a30 (not served here): the SDK's logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class a30 {
    private a30() {
    }

    public static void e(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void h(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
