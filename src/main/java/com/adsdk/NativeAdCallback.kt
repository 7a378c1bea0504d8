package com.adsdk

import android.widget.FrameLayout

/** Keeps the native ad [CustomBanner] asked for and shows it in the banner's container. */
class NativeAdCallback(private val containerView: FrameLayout, private val customBanner: CustomBanner) {
    fun onNativeAdLoaded(ad: q7.b_2) {
        CustomBanner.nativeAd = ad
        CustomBanner.adRequested = false
        customBanner.populateNativeAd(containerView)
    }
}
