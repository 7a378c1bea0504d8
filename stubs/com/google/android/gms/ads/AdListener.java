// Stand-in for Google Mobile Ads' AdListener (not served here): ad events; only the failure ever comes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
