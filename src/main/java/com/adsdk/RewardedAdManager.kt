/*
 * Decides from remote configuration whether and how a full-screen ad is shown over the activity,
 * and reports the outcome through a RewardedCallback. showAd uses an ad already held when there is
 * one. Otherwise it opens a blocking progress dialog and hands off to loadAndShow, which checks
 * connectivity and the ad switch and then branches on the configured ad type. getRemoteValue reads
 * every config key and keeps non-empty values in the "custom_ads" preferences. adKey, rewardedKey
 * and interstitialKey must be set before these calls, since they are dereferenced with !!.
 */
package com.adsdk

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import com.renrilin.RenriLinMyApplication
import com.github.loadingview.LoadingView
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R

class RewardedAdManager (val mActivity: Activity) {
    var rewarded = false
    var loadingDialog: Dialog? = null
    var interstitialAd: s7.b_2? = null
    var customInterstitial: CustomInterstitialAds? = null
    var callback: RewardedCallback? = null
    var adKey: String? = null
    var rewardedKey: String? = null
    var interstitialKey: String? = null

    /**
     * Builds a fresh non-cancelable, transparent dialog on each call and replaces the loading view
     * held by ProgressHolder, so callers check isShowing first to avoid stacking dialogs.
     */
    fun showLoadingDialog() {
        val dialog = Dialog(mActivity)
        val view: View =
            LayoutInflater.from(mActivity).inflate(R.layout.bl_progress_dialog, null)
        ProgressHolder.loadingView = view.findViewById(R.id.loadingView)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        loadingDialog = dialog
        dialog.setCancelable(false)
        ProgressHolder.loadingView!!.g()
        loadingDialog!!.show()
    }

    fun showAd() {
        val adKey0 = getRemoteValue(adKey!!)
        // When ads are switched off or the ad type is "0" and a callback is set, onAdClosed is
        // reported at once, so the caller proceeds as though the ad had run.
        if (isAdOff() || adKey0 == "0") {
            if (callback!=null) {
                callback?.onAdClosed()
                return
            }
        }
        if (interstitialAd != null) {
            interstitialAd?.c(
                RewardedContentCallback(this))
            if (loadingDialog == null || !loadingDialog?.isShowing()!!) showLoadingDialog()
            Handler(Looper.getMainLooper()).postDelayed(androidx.emoji2.text.k_2(this, 2), 1500)
        }else if (customInterstitial != null) {
            customInterstitial!!.show()
        }else{
            if (loadingDialog == null || !loadingDialog?.isShowing()!!
            ) showLoadingDialog()
            loadAndShow(true)
        }
    }

    fun loadAndShow(show: Boolean) {
        val cm =
            mActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo

        // The dialog cannot be cancelled by the user, so it is dismissed here before reporting
        // that no ad is available.
        if (activeNetwork == null) {
            loadingDialog?.dismiss()
            callback?.onAdUnavailable()
            return
        }
        if (isAdOff()) {
            callback!!.onAdUnavailable()
            return
        }
        val adKey0: String = getRemoteValue(adKey!!)
        if (adKey0.isEmpty()) {
            callback!!.onAdUnavailable()
            return
        }
        // Type "1" loads a rewarded unit whose id comes from rewardedKey, and type "4" builds a
        // custom interstitial from adKey and interstitialKey.
        when (adKey0) {
            "0" -> {}

            "1" -> {
                if (loadingDialog == null || !loadingDialog?.isShowing()!!) showLoadingDialog()
                val rewardedAdId = "" + getRemoteValue(rewardedKey!!)
                val request = AdManager().buildRequest()
                s7.b_2.b(
                    mActivity, rewardedAdId, request,
                    RewardedLoadCallback(this,show))
            }

            "4" -> {
                customInterstitial =  CustomInterstitialAds(mActivity)
                customInterstitial!!.loadAd(adKey!!, interstitialKey!!)
                customInterstitial!!.listener = InterstitialListener(this)
                // With show set, waits 1500 ms on the main looper, then dismisses the dialog and
                // shows the interstitial.
                if (show) Handler(Looper.getMainLooper()).postDelayed({ loadingDialog?.dismiss(); customInterstitial!!.show() }, 1500)
            }
        }
    }

    fun getRemoteValue(key: String): String {
        val app = RenriLinMyApplication.instance
        val remoteValue = "" + app!!.getRemoteConfigValue(key)
        val pref = mActivity.getSharedPreferences("custom_ads", Context.MODE_PRIVATE)
        // A non-empty remote value wins and is cached. An empty one falls back to the last cached
        // string, or to "" if the key was never cached.
        return if (remoteValue.isEmpty()) {
            pref.getString(key, "").toString()
        } else {
            pref.edit().putString(key, remoteValue).apply()
            remoteValue
        }
    }

    fun isAdOff(): Boolean {
        val s = "" + getRemoteValue("remote_ad_on_off")
        // Ads count as on only when the trimmed switch is non-empty and not "0". For example, "1"
        // means on, while "" or "0" means off.
        return !(s.trim().isNotEmpty() && s != "0")
    }

    /**
     * onAdUnavailable covers no network, ads switched off and an empty ad type. onAdClosed covers
     * ads that are switched off or of type "0".
     */
    interface RewardedCallback {
        fun onAdClosed()

        fun onAdUnavailable()

        fun onAdFailed()
    }

    /** Holds the loading view of the last shown progress dialog. */
    object ProgressHolder {
        var loadingView: LoadingView? = null
    }
}
