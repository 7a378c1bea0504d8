// Stand-in for Google Mobile Ads' obfuscated internal v20 (not served here): a callback that opens a URL or intent string.
package com.google.android.gms.internal.ads;

public interface v20 {
    boolean g(String target);
}
