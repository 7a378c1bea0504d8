// Stand-in for Google Mobile Ads' obfuscated internal xt (not served here): object helpers; q is null-safe equality.
package com.google.android.gms.internal.ads;

import java.util.Objects;

public final class xt {
    private xt() {
    }

    public static boolean q(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
