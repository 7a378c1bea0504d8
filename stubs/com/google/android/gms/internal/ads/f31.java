// Stand-in for Google Mobile Ads' obfuscated internal f31 (not served here): an ad component holding its loader factory.
package com.google.android.gms.internal.ads;

public final class f31 {
    public m31 d;
}
