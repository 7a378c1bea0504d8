// Stand-in for Google Mobile Ads' obfuscated ad-loader-builder factory (k7.j; ads never fill): d = create the builder.
package k7;

import android.content.Context;

import com.google.android.gms.internal.ads.yt;

public class j_2 {
    public j_2(n_2.ClientApi clientApi, Context context, String adUnitId, yt adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new e0_2();
    }
}
