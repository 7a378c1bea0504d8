package com.adsdk

import com.google.android.gms.ads.LoadAdError

/** Keeps the rewarded ad [RewardedAdManager.loadAndShow] asked for and shows it when [show]; tells the caller when none came. */
class RewardedLoadCallback(private val manager: RewardedAdManager, private val show: Boolean) : s7.c_2() {
    override fun onAdLoaded(rewardedAd: s7.b_2) {
        manager.interstitialAd = rewardedAd
        if (show) manager.showAd()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        manager.interstitialAd = null
        if (manager.loadingDialog?.isShowing == true) manager.loadingDialog?.dismiss()
        if (show) manager.callback?.onAdFailed()
    }
}
