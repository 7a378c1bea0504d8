// Stand-in for Google Mobile Ads' obfuscated internal il1 (not served here): platform utilities; a is the SDK level.
package com.google.android.gms.internal.ads;

import android.os.Build;

public final class il1 {
    public static final int a = Build.VERSION.SDK_INT;

    private il1() {
    }
}
