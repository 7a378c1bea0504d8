// Stand-in for Google Mobile Ads' obfuscated AdLoader (e7.c; ads never fill here): a = loadAd, which loads nothing.
package e7;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import k7.t2_2;

public class c_2 {
    public c_2(Context context, t2_2 loader) {
    }

    public void a(AdRequest request) {
    }
}
