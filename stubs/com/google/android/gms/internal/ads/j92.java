// Stand-in for Google Mobile Ads' obfuscated internal j92 (not served here): wraps a provider so it is asked only once; here the provider itself is returned.
package com.google.android.gms.internal.ads;

public final class j92 {
    private j92() {
    }

    public static t92 c(t92 provider) {
        return provider;
    }
}
