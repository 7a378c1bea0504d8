// Stand-in for Google Mobile Ads' obfuscated RewardedAd (s7.b; ads never fill): b = load, which reports "no fill" to the s7.c_2 callback on the main thread; c = setFullScreenContentCallback, d = show.
package s7;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class b_2 {
    public static void b(Context context, String adUnitId, AdRequest request, c_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() ->
                loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
    }

    public abstract void c(FullScreenContentCallback callback);

    public abstract void d(Activity activity, e7.l_2 rewardListener);
}
