// Stand-in for Google Mobile Ads' obfuscated internal qd1 (not served here): a request configuration, used as a type only.
package com.google.android.gms.internal.ads;

public final class qd1 {
}
