// Stand-in for Google Mobile Ads' obfuscated internal l30 (not served here): a listener for loaded-ad results.
package com.google.android.gms.internal.ads;

public interface l30 {
    void b(pl0 result);
}
