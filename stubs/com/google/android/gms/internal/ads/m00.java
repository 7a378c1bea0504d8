// Stand-in for Google Mobile Ads' obfuscated internal m00 (not served here): media live configuration; y is the unset one.
package com.google.android.gms.internal.ads;

public final class m00 {
    public static final m00 y = new m00();

    private m00() {
    }
}
