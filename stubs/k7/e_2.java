// Stand-in for Google Mobile Ads' obfuscated ad-loader-builder factory (k7.e; ads never fill): d = create (none here).
package k7;

import android.content.Context;

import com.google.android.gms.internal.ads.bu;

public class e_2 {
    public e_2(Context context, bu adUnit) {
    }

    public Object d(Context context, boolean remote) {
        return null;
    }
}
