/*
 * One callback object serving three interfaces, each reading first and second as different types:
 * SQL text plus bind arguments, a view plus a banner, or an uploader plus its events.
 */
package workers

import android.database.sqlite.SQLiteDatabase
import android.widget.FrameLayout
import com.adsdk.BannerAdView
import com.google.android.gms.ads.nativead.NativeAd
import guard.LockGuard
import upload.PersistedEvent
import upload.Uploader
import util.ApplyFunction

class BoundCallback(val first: Any?, val second: Any?) : ApplyFunction, NativeAd.OnNativeAdLoadedListener, LockGuard.Section {

    override fun apply(p0: Any?): Any? {
        (p0 as SQLiteDatabase).execSQL(first as String, second as Array<Any?>)
        return null
    }

    override fun onNativeAdLoaded(param: NativeAd) {
        val view = first as FrameLayout?
        val banner = second as BannerAdView
        BannerAdView.nativeAd = param
        // The ad is stored even when no view exists; populating the banner and clearing the
        // loading flag happen only when a view is present.
        view?.run {
            banner.populateNativeAd(view)
            BannerAdView.isNativeLoading = false
        }
    }

    override fun execute(): Any? {
        (first as Uploader).eventStore.recordSuccess(second as Iterable<PersistedEvent>?)
        return null
    }
}
