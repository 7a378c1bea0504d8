// Stand-in for Google Mobile Ads' obfuscated internal m31 (not served here): an ad-loader factory over the root component.
package com.google.android.gms.internal.ads;

public final class m31 {
    public e90 a;
}
