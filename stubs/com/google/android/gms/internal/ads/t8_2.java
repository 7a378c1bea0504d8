// Stand-in for Google Mobile Ads' obfuscated internal t8_2 (not served here): a request cache, used as a type only.
package com.google.android.gms.internal.ads;

public interface t8_2 {
}
