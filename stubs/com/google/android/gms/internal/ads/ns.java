// Stand-in for Google Mobile Ads' obfuscated internal ns (not served here): a task pairing a loader factory with its loader.
package com.google.android.gms.internal.ads;

public final class ns {
    public ns(m31 factory, ql0 loader, int kind) {
    }
}
