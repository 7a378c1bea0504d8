// Stand-in for Google Mobile Ads' old InterstitialAd (not served here): never loads, so never shows.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** No ad is served here: the ad stays unloaded. */
    public void loadAd(AdRequest request) {
    }
}
