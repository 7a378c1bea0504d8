// Stand-in for Google Mobile Ads' obfuscated internal zzfli (not served here): an ad format descriptor, used as a type only.
package com.google.android.gms.internal.ads;

public final class zzfli {
}
