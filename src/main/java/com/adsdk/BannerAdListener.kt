/*
 * Handles events of the native ad load started by BannerAdView, resetting the shared loading state
 * so that later loads are not blocked.
 */
package com.adsdk

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(private val bannerAdView: BannerAdView) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        BannerAdView.isNativeLoading = false
        val adKey = bannerAdView.adKey
        if (!adKey.isNullOrEmpty()) {
            val availableAd = bannerAdView.getRemoteValue(
                bannerAdView.adKey!!
            )
            // Only the remote value "3" falls back to an adaptive banner after a failed native
            // load.
            if (availableAd.equals("3")) {
                bannerAdView.loadAdaptiveBanner()
            }
        }
    }

    override fun onAdClosed() {
        BannerAdView.nativeAd = null
        BannerAdView.isNativeLoading = false
    }
}
