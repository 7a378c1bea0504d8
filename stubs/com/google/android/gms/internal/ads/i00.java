// Stand-in for Google Mobile Ads' obfuscated internal i00 (not served here): a video factory, used as a type only.
package com.google.android.gms.internal.ads;

public class i00 {
}
