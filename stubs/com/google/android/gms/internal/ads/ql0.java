// Stand-in for Google Mobile Ads' obfuscated internal ql0 (not served here): an ad-loader; what it yields never holds an ad.
package com.google.android.gms.internal.ads;

public final class ql0 {
    public pl0 x() {
        return new pl0();
    }
}
