package com.adsdk

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Lets [CustomBanner] ask for a native ad again after a load failed or the ad was closed. */
class AdFailedListener(private val customBanner: CustomBanner) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        CustomBanner.adRequested = false
        val typeKey = customBanner.bottomTypeKey
        if (!typeKey.isNullOrEmpty() && customBanner.getRemoteValue(typeKey) == "3") {
            customBanner.loadBannerAd()
        }
    }

    override fun onAdClosed() {
        CustomBanner.nativeAd = null
        CustomBanner.adRequested = false
    }
}
