// Stand-in for Google Mobile Ads' obfuscated internal n90 (not served here): a graph node, used as a type only.
package com.google.android.gms.internal.ads;

public final class n90 {
}
