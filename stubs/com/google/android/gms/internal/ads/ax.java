// Stand-in for Google Mobile Ads' obfuscated internal ax (not served here): an overlay factory, used as a type only.
package com.google.android.gms.internal.ads;

public class ax {
}
