// Stand-in for Google Mobile Ads' obfuscated internal ww (not served here): an ad-loader builder, used as a type only.
package com.google.android.gms.internal.ads;

public class ww {
}
