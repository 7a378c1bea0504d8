/*
 * Forwards close and failure events of a custom interstitial to the manager's callback when one is
 * set; shown events are ignored.
 */
package com.adsdk

class InterstitialListener (private val manager: RewardedAdManager) : CustomInterstitialAds.InterstitialAdListener {
    override fun onAdClosed() {
        manager.callback?.onAdClosed()
    }

    override fun onAdShown() {
    }

    override fun onAdFailed() {
        if (manager.callback != null) manager.callback!!.onAdFailed()
    }
}
