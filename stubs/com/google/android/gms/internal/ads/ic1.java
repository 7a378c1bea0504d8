// Stand-in for Google Mobile Ads' obfuscated internal ic1 (not served here): a provider built from other providers.
package com.google.android.gms.internal.ads;

public final class ic1 implements t92 {
    public ic1(t92 p1, t92 p2, t92 p3) {
    }
}
