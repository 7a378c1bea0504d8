// Stand-in for Google Mobile Ads' obfuscated internal cl1 (not served here): a web-view ad host, used as a type only.
package com.google.android.gms.internal.ads;

public final class cl1 {
}
