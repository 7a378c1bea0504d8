// Stand-in for Google Mobile Ads' obfuscated internal e90 (not served here): the SDK's root component: the providers its sub-graphs are built from.
package com.google.android.gms.internal.ads;

public class e90 {
    public t92 i;
    public t92 o;
    public t92 p;
    public t92 V;
    public t92 a0;
    public t92 H0;
    public t92 I0;

    /** Builds the ad-loader result for a request; nothing is ever served. */
    public ql0 c(b80 request, l31 params) {
        return new ql0();
    }
}
