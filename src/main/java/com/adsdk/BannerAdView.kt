/*
 * Shows either an adaptive banner or a native ad inside a FrameLayout, chosen by remote config
 * values read through getRemoteValue. loadBanner must run first, because it sets the activity, the
 * ad key and the id keys that loadAdaptiveBanner and the native path read. Native ads go into a
 * cache in the companion object, shared with a loading flag that BannerAdListener resets.
 * populateNativeAd binds the cached ad into an inflated layout, and setAdViewMargins works only
 * after it has run.
 */
package com.adsdk

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.renrilin.RenriLinMyApplication
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R

class BannerAdView(context: Context) : FrameLayout(context) {
    private lateinit var textView: TextView
    private lateinit var rlMainAdView: RelativeLayout
    private var activity: Activity = context as Activity
    private var bannerIdKey: String? = null
    private var nativeIdKey: String? = null
    var adKey: String? = null

    /**
     * The width in dp is computed once and kept in the companion, so every instance reuses the
     * first measurement. Example: 1080 px at density 2.75 gives 392 dp, and the dpToPx result for
     * 2f is then subtracted.
     */
    private val adSize: AdSize
        get() {
            if (cachedAdWidth == 0){
                val display = activity.windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)

                val widthPixels = outMetrics.widthPixels.toFloat()
                val density = outMetrics.density
                cachedAdWidth = (widthPixels / density).toInt() - AdManager.displayHelper.dpToPx(activity,2f)
            }
            return AdSize.a(activity, cachedAdWidth)
        }

    /**
     * An empty remote value falls back to the copy saved in the custom_ads preferences. Any
     * non-empty value overwrites that copy, so the last non-empty value survives when remote
     * config returns nothing.
     */
    fun getRemoteValue(key: String): String {
        val app = RenriLinMyApplication.instance
        val remoteValue = "" + app!!.getRemoteConfigValue(key)
        val pref = activity.getSharedPreferences("custom_ads", Context.MODE_PRIVATE)
        if (remoteValue.isEmpty()) {
            return pref.getString(key, "").toString()
        } else {
            pref.edit().putString(key, remoteValue).apply()
            return remoteValue
        }
    }

    fun isAdOff(): kotlin.Boolean {
        val lastVersions = "" + getRemoteValue("remote_ad_on_off")
        // Ads count as off when the trimmed value is empty or the value is exactly "0"; a value of
        // "1" turns them on.
        return !(lastVersions.trim().isNotEmpty() && lastVersions != "0")
    }

    fun loadBanner(activity: Activity, key: String?) {

        this.activity = activity
        adKey = key
        bannerIdKey = "remote_banner_id"
        nativeIdKey = "remote_native_id"
        if (isAdOff()) {
            return
        }
        // This local holds the config value for the key name stored in the adKey field and shadows
        // that field below. The field must be non-null here.
        val adKey = getRemoteValue(this.adKey!!)
        val showBanner = "" + getRemoteValue("remote_show_banner_border")
        if (adKey != "0" && showBanner.isNotEmpty() && showBanner != "0") {
            // Reserve the ad's height and show a loading text until the ad arrives
            try {
                getRemoteValue("remote_show_banner_dp_size")
                var params = getLayoutParams()
                if (params == null) {
                    params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Value "2" reserves 110 dp, which matches the native container created below.
                // Other values use adSize.b through dpToPx.
                params.height = if (adKey == "2") {
                    AdManager.displayHelper.dpToPx(this.activity, 0 + 110f + (0 + 0))
                } else {
                    AdManager.displayHelper.dpToPx(this.activity, adSize.b + 0f + 0f)
                }

                textView = TextView(this.activity)
                textView.layoutParams =
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                val loadingText = "" + getRemoteValue("remote_show_banner_load_text")
                textView!!.text = loadingText
                textView!!.gravity = Gravity.CENTER
                textView!!.setTextColor(Color.BLACK)
                setLayoutParams(params)

                addView(textView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // "0" and any value outside "1" to "4" start no load.
        when (adKey) {
            "0" -> {}

            "1" -> loadAdaptiveBanner()

            "2", "3", "4" -> {
                if (isAdOff()) {
                    return
                }
                val nativeKey = getRemoteValue(nativeIdKey!!)
                val newAdView = FrameLayout(this.activity)
                newAdView.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        AdManager.displayHelper.dpToPx(this.activity, 110f)
                    )
                try {
                    // The loading text is moved into the new container, which can only happen if
                    // the reserve step above created it.
                    removeAllViews()
                    if (::textView.isInitialized) newAdView.addView(textView)
                    addView(newAdView)
                }catch (e: Exception){}
                // A cached native ad is reused unless the value is "4", which asks for a fresh
                // load.
                if (nativeAd != null && adKey != "4") {
                    populateNativeAd(newAdView)
                } else if (!isNativeLoading) {
                    isNativeLoading = true
                    AdLoader.Builder(this.activity, nativeKey)
                        .forNativeAd { ad ->
                            nativeAd = ad
                            isNativeLoading = false
                            populateNativeAd(newAdView)
                        }
                        .withAdListener(BannerAdListener(this))
                        .build()
                        .loadAd(AdManager().buildRequest())
                } else {
                    // A load is already running, so without a cached ad the container keeps only
                    // the loading text.
                    if (nativeAd != null) populateNativeAd(newAdView)
                }
            }
        }
    }

    /** Fills the native ad layout with the cached native ad and puts it into [newAdView]. */
    fun populateNativeAd(newAdView: FrameLayout) {

        // Inflated with no parent; at the end it replaces every child of newAdView.
        val adView = activity
            .layoutInflater
            .inflate(R.layout.bl_native_medium_adapter_with_corner_layout, null) as NativeAdView
        val nativead = nativeAd
        try {

            adView.headlineView = adView.findViewById(R.id.ad_headline);
            adView.bodyView = adView.findViewById(R.id.ad_body);
            adView.callToActionView =
                adView.findViewById(R.id.ad_call_to_action);
            adView.iconView = adView.findViewById(R.id.sm_ad_app_icon);
            rlMainAdView = adView.findViewById<RelativeLayout>(R.id.rlMainAdView)!!;

            (adView.headlineView as TextView).text = nativead!!.headline

            // A missing body or call to action becomes INVISIBLE and keeps its space, while a
            // missing icon is GONE and frees its space.
            if (nativead.body == null) {
                adView.bodyView!!.visibility = View.INVISIBLE
            } else {
                adView.bodyView!!.visibility = View.VISIBLE;
                (adView.bodyView as TextView).text = nativead.body
            }
            if (nativead.callToAction == null) {
                adView.callToActionView!!.visibility = View.INVISIBLE
            } else {
                (adView.callToActionView)!!.visibility = View.VISIBLE;
                (adView.callToActionView as Button).text = nativead.callToAction
            }
            if (nativead.icon == null) {
                adView.iconView!!.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(
                    nativead.icon!!.drawable
                )
                adView.iconView!!.visibility = View.VISIBLE
            }

            adView.setNativeAd(nativead)
        }catch (e:Exception){
            e.printStackTrace()
        }
        newAdView.removeAllViews()
        newAdView.addView(adView)
    }

    /**
     * Requires loadBanner to have set bannerIdKey. It is called for value "1" and from
     * BannerAdListener for value "3". The new AdView is added on top of existing children such as
     * the loading text.
     */
    fun loadAdaptiveBanner() {
        if (isAdOff()) {
            return
        }
        try {
            val adMobKey: String = getRemoteValue(bannerIdKey!!)
            val adViewType = AdView(this.activity)
            adViewType.setAdSize(this.adSize)
            if (adMobKey.isNotEmpty()) {
                adViewType.setAdUnitId(adMobKey)
            }
            removeView(adViewType)
            addView(adViewType)
            val adRequest = AdManager().buildRequest()
            adViewType.loadAd(adRequest)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * rlMainAdView is assigned only in populateNativeAd, so calling this earlier throws.
     */
    fun setAdViewMargins(px: Int) {
        val params = rlMainAdView.layoutParams as LayoutParams
        params.setMargins(0, px, 0, px)
        rlMainAdView.setLayoutParams(params)
    }

    /**
     * Shared by every BannerAdView, so a native ad loaded for one instance is shown by the next
     * instance that asks.
     */
    companion object {
        var nativeAd: NativeAd? = null
        var isNativeLoading = false
        private var cachedAdWidth = 0

    }
}
