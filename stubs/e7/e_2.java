// Stand-in for Google Mobile Ads' obfuscated AdSize (e7.e; ads never fill here): b = height (dp); a(context, width) = the anchored adaptive banner size for that width.
package e7;

import android.content.Context;

public class e_2 {
    public final int b;

    private e_2(int height) {
        this.b = height;
    }

    /** getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, widthDp) */
    public static e_2 a(Context context, int width) {
        // Ignores context; the SDK sizes the banner from the device screen.
        return new e_2(Math.max(50, Math.min(90, width / 8)));
    }
}
