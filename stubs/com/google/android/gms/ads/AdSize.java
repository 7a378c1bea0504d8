// Stand-in for Google Mobile Ads' AdSize (not served here): banner sizes in dp, with the anchored adaptive size.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    /** Smart banner: full width, automatic height. */
    public static final AdSize g = new AdSize(-1, -2);

    /** Width in dp. */
    public final int a;
    /** Height in dp. */
    public final int b;

    private AdSize(int width, int height) {
        this.a = width;
        this.b = height;
    }

    /** Anchored adaptive banner size for the current orientation and the given width in dp. */
    public static AdSize a(Context context, int width) {
        int height = width > 655 ? Math.round(width / 728f * 90f)
                : width > 632 ? 81
                : width > 526 ? Math.round(width / 468f * 60f)
                : width > 432 ? 68
                : Math.round(width / 320f * 50f);
        int screenHeight = context.getResources().getConfiguration().screenHeightDp;
        height = Math.max(Math.min(height, Math.min(90, Math.round(screenHeight * 0.15f))), 50);
        return new AdSize(width, height);
    }
}
