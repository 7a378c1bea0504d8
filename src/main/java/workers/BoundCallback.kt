package workers

import ads.NativeAdData
import android.widget.FrameLayout
import com.adsdk.BannerAdView
import guard.LockGuard
import sqlite.Database
import upload.PersistedEvent
import upload.Uploader
import util.ApplyFunction

class BoundCallback(val first: Any?, val second: Any?) : ApplyFunction, NativeAdData.LoadListener, LockGuard.Section {

    override fun apply(p0: Any?): Any? {
        (p0 as Database).execSql(first as String?, second as Array<Any?>?)
        return null
    }

    override fun onLoaded(param: NativeAdData) {
        val view = first as FrameLayout?
        val banner = second as BannerAdView
        BannerAdView.nativeAd = param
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
