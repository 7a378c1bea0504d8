package common;

import android.content.Context;

import com.adsdk.AdManager;
import com.google.android.gms.ads.MobileAds;

/** Starts the Mobile Ads SDK for the application. */
public final class AdsInitializer {
    public final Context context;
    public final boolean enabled;

    public AdsInitializer(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    /** Initializes the ads SDK when enabled; completion is only logged. */
    public void initialize() {
        if (!enabled) {
            return;
        }
        MobileAds.initialize(context, status -> AdManager.log("Mobile ads initialized"));
    }
}
