// Stand-in for Google Mobile Ads' obfuscated ad-loader builder (k7.e0 = zzbq; ads never fill): D2 = forNativeAd, f2 = withAdListener, zze = build (a loader that loads nothing).
package k7;

import com.google.android.gms.internal.ads.tw;

public class e0_2 {
    public void D2(tw nativeAdListener) {
    }

    public void f2(j3_2 adListener) {
    }

    public t2_2 zze() {
        return new t2_2(new u2_2());
    }
}
