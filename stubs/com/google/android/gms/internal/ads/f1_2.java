// Stand-in for Google Mobile Ads' obfuscated internal f1_2 (not served here): shared constants: a provider with no inputs (F) and the MaterialCalendar style attributes (K0).
package com.google.android.gms.internal.ads;

public final class f1_2 {
    public static final t92 F = new t92() {
    };
    public static final int[] K0 = com.google.android.material.R.styleable.MaterialCalendar;

    private f1_2() {
    }
}
