// Stand-in for Google Mobile Ads' obfuscated internal qo (not served here): media metadata.
package com.google.android.gms.internal.ads;

public final class qo {
}
