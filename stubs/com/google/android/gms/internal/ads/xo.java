// Stand-in for Google Mobile Ads' obfuscated internal xo (not served here): a manager factory, used as a type only.
package com.google.android.gms.internal.ads;

public class xo {
}
