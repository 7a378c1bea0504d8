// Stand-in for Google Mobile Ads' obfuscated internal id1 (not served here): request info, used as a type only.
package com.google.android.gms.internal.ads;

public final class id1 {
}
