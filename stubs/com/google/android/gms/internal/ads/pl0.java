// Stand-in for Google Mobile Ads' obfuscated internal pl0 (not served here): a loaded-ad result, used as a type only.
package com.google.android.gms.internal.ads;

public final class pl0 {
}
