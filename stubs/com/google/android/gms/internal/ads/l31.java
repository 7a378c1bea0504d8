// Stand-in for Google Mobile Ads' obfuscated internal l31 (not served here): ad-loader parameters.
package com.google.android.gms.internal.ads;

public final class l31 {
}
