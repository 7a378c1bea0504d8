// Stand-in for Google Mobile Ads' MobileAds (not served here): initialization completes at once (posted to the main thread); no ads follow.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }

    /** Older form, keyed by the AdMob app id. */
    public static void initialize(Context context, String applicationCode) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    public static VersionInfo getVersion() {
        return new VersionInfo(0, 0, 0);
    }
}
