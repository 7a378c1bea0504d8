// Stand-in for Google Mobile Ads' obfuscated internal sb1 (not served here): a provider with no inputs.
package com.google.android.gms.internal.ads;

public final class sb1 implements t92 {
    public static final sb1 F = new sb1();

    private sb1() {
    }
}
