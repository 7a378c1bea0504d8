// Stand-in for Google Mobile Ads' obfuscated internal ft (not served here): a provider with no inputs.
package com.google.android.gms.internal.ads;

public final class ft implements t92 {
    public static final ft u = new ft();

    private ft() {
    }
}
