// Stand-in for Google Mobile Ads' obfuscated internal i22 (not served here): a media configuration builder.
package com.google.android.gms.internal.ads;

public final class i22 {
}
