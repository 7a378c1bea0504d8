// Stand-in for Google Mobile Ads' obfuscated internal bu (not served here): an ad-unit id holder, used as a type only.
package com.google.android.gms.internal.ads;

public class bu {
}
