// Stand-in for Google Mobile Ads' obfuscated AdListener wrapper (k7.j3 = zzg; ads never fill).
package k7;

import com.google.android.gms.ads.AdListener;

public class j3_2 {
    private final AdListener a;

    public j3_2(AdListener listener) {
        this.a = listener;
    }
}
