// Stand-in for Google Mobile Ads' obfuscated internal vs (not served here): holds the task of the latest ad load.
package com.google.android.gms.internal.ads;

public final class vs {
    public ns c;
}
