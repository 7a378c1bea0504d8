// Stand-in for Google Mobile Ads' obfuscated internal yo (not served here): a holder factory, used as a type only.
package com.google.android.gms.internal.ads;

public class yo {
}
