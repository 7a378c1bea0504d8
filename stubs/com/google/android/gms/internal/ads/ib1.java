// Stand-in for Google Mobile Ads' obfuscated internal ib1 (not served here): a provider built from other providers.
package com.google.android.gms.internal.ads;

public final class ib1 implements t92 {
    public ib1(t92 p1, t92 p2, t92 p3, t92 p4, t92 p5, t92 p6, t92 p7) {
    }
}
