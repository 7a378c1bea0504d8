// Stand-in for Google Mobile Ads' obfuscated internal f9_2 (not served here): a request-finished listener.
package com.google.android.gms.internal.ads;

public interface f9_2 {
    void zza();
}
