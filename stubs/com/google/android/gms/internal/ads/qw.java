// Stand-in for Google Mobile Ads' obfuscated internal qw (not served here): a native ad image; b is its drawable.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public class qw {
    public Drawable b;
}
