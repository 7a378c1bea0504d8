// Stand-in for Google Mobile Ads' obfuscated internal a9_2 (not served here): a network stack, used as a type only.
package com.google.android.gms.internal.ads;

public interface a9_2 {
}
