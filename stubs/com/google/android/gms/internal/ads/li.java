// Stand-in for Google Mobile Ads' obfuscated internal li (not served here): a media clipping configuration.
package com.google.android.gms.internal.ads;

public final class li {
    public li(i22 builder, Object extra) {
    }
}
