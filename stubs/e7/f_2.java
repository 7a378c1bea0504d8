// Stand-in for Google Mobile Ads' obfuscated AdView (e7.f; ads never fill here): an empty FrameLayout; a = loadAd.
package e7;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;

public class f_2 extends FrameLayout {
    private e_2 adSize;
    private String adUnitId;

    public f_2(Context context) {
        super(context);
    }

    public void setAdSize(e_2 size) {
        adSize = size;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    /**
     * Requests nothing, unlike the SDK's loadAd, which fetches an ad.
     */
    public void a(AdRequest request) {
    }
}
