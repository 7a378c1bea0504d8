// Stand-in for Google Mobile Ads' obfuscated internal l92 (not served here): a provider of one fixed instance.
package com.google.android.gms.internal.ads;

public final class l92 implements t92 {
    private l92() {
    }

    public static l92 a(Object instance) {
        return new l92();
    }
}
