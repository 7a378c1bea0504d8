/*
 * Receives full-screen events for the manager's loaded interstitialAd. Dismissal reports
 * onAdClosed and clears interstitialAd, so the next showAd takes the loading path. A failure to
 * show also reports onAdClosed.
 */
package com.adsdk

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class RewardedContentCallback (private val manager: RewardedAdManager) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        manager.callback?.onAdClosed()
        manager.interstitialAd = null
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        val callback = manager.callback
        if (callback != null) {
            callback.onAdClosed()
        } else if (callback != null) {
            callback.onAdFailed()
        }
    }

    override fun onAdShowedFullScreenContent() {
    }
}
