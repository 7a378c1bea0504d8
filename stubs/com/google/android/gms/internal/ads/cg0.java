// Stand-in for Google Mobile Ads' obfuscated internal cg0 (not served here): a timeline period, used as a type only.
package com.google.android.gms.internal.ads;

public final class cg0 {
}
