// Stand-in for Facebook Audience Network's AudienceNetworkAds (not served here): initializing does nothing; no ad ever fills.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
