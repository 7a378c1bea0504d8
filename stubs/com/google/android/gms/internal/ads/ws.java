// Stand-in for Google Mobile Ads' obfuscated internal ws (not served here): media request metadata; a is the empty one.
package com.google.android.gms.internal.ads;

public final class ws {
    public static final ws a = new ws();

    private ws() {
    }
}
