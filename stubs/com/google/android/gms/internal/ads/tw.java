// Stand-in for Google Mobile Ads' obfuscated internal tw (not served here): wraps an on-native-ad-loaded listener for the SDK; it is never called.
package com.google.android.gms.internal.ads;

public final class tw {
    public tw(Object listener) {
    }
}
