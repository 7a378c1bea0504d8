// Stand-in for Google Mobile Ads' obfuscated AppOpenAd (g7.a; ads never fill, so none is ever made): c = setFullScreenContentCallback, d = show.
package g7;

import android.app.Activity;

import androidx.fragment.app.t_2;

public abstract class a_2 {
    public abstract void c(t_2 callback);

    public abstract void d(Activity activity);
}
