// Stand-in for Google Mobile Ads' obfuscated internal jk (not served here): a media live-configuration builder.
package com.google.android.gms.internal.ads;

public final class jk {
}
