// Stand-in for Google Mobile Ads' obfuscated internal gc_2 (not served here): a query-info callback.
package com.google.android.gms.internal.ads;

public final class gc_2 {
    public gc_2(w20 owner, int kind) {
    }
}
