/*
 * A FrameLayout that fills itself with either a banner ad or a native ad, chosen by string
 * settings read from the application's remote config with a SharedPreferences fallback. loadBanner
 * is the entry point: it returns when the ad switch is off, optionally pads, sizes and colours the
 * frame around a loading text, then branches on the bottom-type value. The native ad, the request
 * flag and the computed ad width live in the companion object, so every instance in the process
 * shares them. Once nativeAd is set, later instances populate from it instead of requesting again.
 */
package com.adsdk

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.RemoteException
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.renrilin.RenriLinMyApplication
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.a30
import com.google.android.gms.internal.ads.qw
import com.google.android.gms.internal.ads.tw
import com.google.android.gms.internal.ads.yt
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R
import java.util.Objects
import k7.e0_2
import k7.j3_2
import k7.q2_2
import k7.t2_2
import k7.u2_2

class CustomBanner (context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Replaced by each loadBanner call, so inflation, display metrics and preference lookups use
     * the activity passed there.
     */
    var activity: Activity
    var bannerIdKey: String? = null
    var nativeIdKey: String? = null
    var bottomTypeKey: String? = null
    lateinit var textView: TextView

    /**
     * The constructor casts context to Activity, so creating this view with any other context
     * throws ClassCastException.
     */
    init {
        activity = context as Activity;
    }

    fun loadBanner(activity: Activity) {

        this.activity = activity

        // The keys are fixed here and only here, so loadBannerAd works only after loadBanner has
        // set bannerIdKey.
        bottomTypeKey = "remote_music_activity_banner_bottom_type"
        bannerIdKey = "remote_banner_id"
        nativeIdKey = "remote_native_id";

        if (isAdOff()) return

        val bannerType = getRemoteValue(bottomTypeKey!!)
        val borderSize = "" + getRemoteValue("remote_show_banner_border")

        // Framing runs only when the type is not "0" and the border value is non-empty and not
        // "0". Any exception inside, such as a non-numeric dp size, is printed and framing stops
        // partway.
        if (bannerType != "0" && borderSize.isNotEmpty() && borderSize != "0") {
            try {
                val dpSize = ("" + getRemoteValue("remote_show_banner_dp_size"))
                val bSize = if (dpSize.isNotEmpty()) {
                    dpSize.toInt();
                } else {
                    0;
                }

                // Example: a dp size of "5" pads 5 dp on every side and adds 10 dp to the height.
                // An empty value pads 2 dp but adds nothing to the height.
                if (dpSize.isNotEmpty()) {
                    val padding = AdManager.displayHelper.dpToPx(this.activity, bSize.toFloat())
                    setPadding(padding, padding, padding, padding)
                } else {
                    val padding = AdManager.displayHelper.dpToPx(this.activity, 2f)
                    setPadding(padding, padding, padding, padding)
                }

                // Uses the params already given by the parent. If there are none, the null access
                // throws and the catch below ends framing.
                val layoutParams = getLayoutParams()
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Type "2" reserves 286 dp, the same height as the native container built below;
                // other types use the b value of getAdSize(). Example: type "2" with size 4 gives
                // 286 + 4 + 4 = 294 dp.
                if (bannerType == "2") {
                    layoutParams.height = AdManager.displayHelper.dpToPx(this.activity, 286f + bSize.toFloat() + bSize.toFloat())
                } else {
                    layoutParams.height = AdManager.displayHelper.dpToPx(this.activity, getAdSize().b.toFloat() + bSize.toFloat() + bSize.toFloat())
                }

                // lateinit and created only on the framing path, which is why the native branch
                // checks isInitialized before moving it.
                textView = TextView(this.activity);
                textView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                var loadText = ("" + getRemoteValue("remote_show_banner_load_text"))
                textView.text = loadText
                textView.gravity = Gravity.CENTER
                textView.setTextColor(Color.BLACK)
                addView(textView)

                setLayoutParams(layoutParams)
                var color = ("" + getRemoteValue("remote_show_banner_border_color"))


                // Color.parseColor throws on a malformed string. The catch then swallows it after
                // the padding, size and text have already been applied.
                if (color.isNotEmpty()) {
                    setBackgroundColor(Color.parseColor(color));
                } else {
                    setBackgroundColor(Color.WHITE);
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Any value other than "0" to "4", including an empty string, does nothing further.
        when (bannerType) {
            "0" -> return
            "1" -> loadBannerAd()
            "2", "3", "4" -> {
                val key = nativeIdKey!!
                if (isAdOff()) return
                var adUnitId = getRemoteValue(key)
                val containerView = FrameLayout(activity)
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    AdManager.displayHelper.dpToPx(activity, 286f))
                containerView.layoutParams = layoutParams
                try {
                    // removeAllViews must come first: the text view still has this frame as its
                    // parent, and adding it to the container before detaching it would throw. It
                    // then shows inside the container until the ad arrives.
                    removeAllViews()
                    if (::textView.isInitialized) containerView.addView(textView)
                    addView(containerView)
                } catch (e: Exception){}

                // There are three outcomes. A cached ad fills the container for types 2 and 3.
                // With no ad and adRequested unset, a load starts. Otherwise, type 4 with a cached
                // ad fills this frame directly, and with adRequested already set only the loading
                // text remains.
                if (nativeAd != null && bannerType != "4") {
                    populateNativeAd(containerView)
                } else if (nativeAd == null && !adRequested) {
                    // Shared and set before loading starts, so only the first instance that finds
                    // no ad issues a request.
                    adRequested = true
                    // Build a native ad loader for the unit id and start loading
                    c8.m_2.i(activity, "context cannot be null")
                    val clientApi = k7.n_2.f.b
                    val adapterCreator = yt()
                    Objects.requireNonNull(clientApi)
                    val builder = k7.j_2(clientApi, activity, adUnitId, adapterCreator).d(activity, false) as e0_2
                    val nativeAdCallback = NativeAdCallback(containerView, this)
                    // Each listener registration catches RemoteException on its own and only logs
                    // it, so the loader is still built without that listener.
                    try {
                        builder.D2(tw(nativeAdCallback))
                    } catch (e: RemoteException) {
                        a30.h("Failed to add google native ad listener", e)
                    }
                    val adFailedListener = AdFailedListener(this)
                    try {
                        builder.f2(j3_2(adFailedListener))
                    } catch (e: RemoteException) {
                        a30.h("Failed to set AdListener.", e)
                    }
                    // If building fails, a loader is made from t2_2(u2_2()) instead, so the
                    // request call below always has a loader.
                    val adLoader = try {
                        e7.c_2(activity, builder.zze())
                    } catch (e: RemoteException) {
                        a30.e("Failed to build AdLoader.", e)
                        e7.c_2(activity, t2_2(u2_2()))
                    }
                    adLoader.a(AdManager().buildRequest());
                } else {
                    if (nativeAd != null) populateNativeAd(this)
                }
            }
        }
    }

    /**
     * Inflates the native layout, registers its asset views and fills them from the companion
     * nativeAd, which must be non-null. Any exception during binding is printed, and the partly
     * bound view is still added. Callers pass either the native container or this frame itself.
     */
    fun populateNativeAd(containerView: FrameLayout) {

        val adView = activity.layoutInflater.inflate(R.layout.bl_native_adapter_layout, null) as NativeAdView
        try {
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.sm_ad_app_icon)
            adView.mediaView = adView.findViewById(R.id.ad_media)

            (adView.headlineView as TextView).text = nativeAd!!.c()
            (adView.mediaView as MediaView).setMediaContent(nativeAd!!.e()!!)
            // A missing body or call-to-action is hidden with INVISIBLE, which keeps its space. A
            // missing icon uses GONE, which collapses it.
            if (nativeAd!!.a() == null) {
                adView.bodyView!!.visibility = View.INVISIBLE
            } else {
                adView.bodyView!!.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd!!.a()
            }

            if (nativeAd!!.b() == null) {
                adView.callToActionView!!.visibility = View.INVISIBLE
            } else {
                adView.callToActionView!!.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = nativeAd!!.b()
            }

            // The icon value must be a qw whose b is used as the drawable. Any other type throws
            // ClassCastException, which is caught below.
            if (nativeAd!!.d() == null) {
                adView.iconView!!.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(
                    (nativeAd!!.d()!! as qw).b
                )
                adView.iconView!!.visibility = View.VISIBLE
            }

            // Refresh the video controller and attach lifecycle callbacks when the ad has video
            val mediaContent = nativeAd!!.e()!! as q2_2
            // A RemoteException from this lookup is only logged, and binding continues without it.
            try {
                if (mediaContent.a.e() != null) {
                    mediaContent.b.b(mediaContent.a.e())
                }
            } catch (e: RemoteException) {
                a30.e("Exception occurred while getting video controller", e)
            }
            val videoController = mediaContent.b
            var hasVideoContent = false
            // videoController.b is read under the lock on videoController.a, and the listener is
            // attached only when b is non-null.
            synchronized(videoController.a) {
                if (videoController.b != null) {
                    hasVideoContent = true
                }
            }
            if (hasVideoContent) {
                videoController.a(AppOpenAdListenerAdapter())
            }

            // Called last, after every asset view is registered and filled.
            adView.setNativeAd(nativeAd);
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs even when binding threw, so the container ends up holding only this adView. When
        // the target is this frame, the container and loading text are removed.
        containerView.removeAllViews();
        containerView.addView(adView)

    }

    /**
     * Computes the width once and caches it in the companion adWidth. Later calls from any
     * instance reuse the cached value.
     */
    private fun getAdSize(): e7.e_2 {
        if (adWidth == 0) {
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density

            // This local shadows the companion field, so the result is stored back explicitly
            // below. Example: 1080 px at density 2.75 gives 392, from which the value returned by
            // dpToPx for 2 dp is subtracted.
            var adWidth = (widthPixels / density).toInt()
            val padding = AdManager.displayHelper.dpToPx(activity, 2f)

            adWidth -= padding
            CustomBanner.adWidth = adWidth
        }

        return e7.e_2.a(activity, adWidth)
    }

    /**
     * The switch counts as off when the value is blank or exactly "0"; any other string, such as
     * "1", counts as on.
     */
    fun isAdOff(): Boolean {
        val result = "" + getRemoteValue("remote_ad_on_off")
        return result.trim { it <= ' ' }.isEmpty() || result == "0"
    }

    /**
     * A non-empty remote value is written to the custom_ads preferences and returned. An empty one
     * falls back to the last stored value, or to "" if none was stored. Example: remote "2" is
     * stored and returned; a later empty remote value still yields "2".
     * RenriLinMyApplication.instance must be non-null.
     */
    fun getRemoteValue(key: String): String {
        val bellyStoryMyApplication = RenriLinMyApplication.instance
        var result = "" + bellyStoryMyApplication!!.getRemoteConfigValue(key)

        val prefs: SharedPreferences = activity.getSharedPreferences("custom_ads", Context.MODE_PRIVATE)
        if (result.isEmpty()) {
            result = "" + prefs.getString(key, "")
        } else {
            prefs.edit().putString(key, result).apply()
        }

        return result
    }

    /**
     * bannerIdKey is set only by loadBanner, so calling this first makes the !! throw, and the
     * error is printed below.
     */
    fun loadBannerAd() {
        if (isAdOff()) return

        try {
            val adKey = bannerIdKey!!
            var adUnitId = getRemoteValue(adKey)

            var adView = e7.f_2(activity)
            adView.setAdSize(getAdSize())
            // With an empty unit id, no unit is set, yet the view is still added and the request
            // is still issued.
            if (adUnitId.isNotEmpty()) {
                adView.setAdUnitId(adUnitId)
            }

            this.removeView(adView)
            // Added after any existing children, so in a FrameLayout the banner draws over the
            // loading text.
            this.addView(adView)
            adView.a(AdManager().buildRequest())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shared by all instances. This class only reads nativeAd, and adWidth 0 means the width has
     * not been computed yet.
     */
    companion object {
        var nativeAd: q7.b_2? = null
        var adWidth = 0
        var adRequested = false
    }
}
