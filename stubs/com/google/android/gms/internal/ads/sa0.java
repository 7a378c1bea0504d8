// Stand-in for Google Mobile Ads' obfuscated internal sa0 (not served here): a provider derived from another provider.
package com.google.android.gms.internal.ads;

public final class sa0 implements t92 {
    public sa0(t92 source, int kind) {
    }
}
