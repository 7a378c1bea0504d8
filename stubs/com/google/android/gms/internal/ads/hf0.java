// Stand-in for Google Mobile Ads' obfuscated internal hf0 (not served here): a provider derived from another provider.
package com.google.android.gms.internal.ads;

public final class hf0 implements t92 {
    public hf0(t92 source, int kind) {
    }
}
