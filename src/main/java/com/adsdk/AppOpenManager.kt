/*
 * Keeps a reference to the activity most recently started or resumed, and when the observed
 * lifecycle reaches ON_START it passes an AppOpenCallback to the held appOpenAd's c and then that
 * activity to its d. The companion flags are shared by every instance: enabled gates this step,
 * and showing is set true before it runs. While showing stays true, any later ON_START is skipped.
 */
package com.adsdk

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import g7.a_2

class AppOpenManager : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    @JvmField
    var appOpenAd: a_2? = null
    var currentActivity: Activity? = null

    companion object {
        @JvmField
        var showing = false
        @JvmField
        var enabled = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (enabled && !showing) {
            appOpenAd?.let {
                showing = true
                it.c(AppOpenCallback(this))
                // Precondition: an activity must have been started or resumed and not destroyed
                // since, otherwise currentActivity!! throws here.
                appOpenAd!!.d(currentActivity!!)
                return
            }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared on every activity destroy, whichever activity it is, so a destroyed activity is
        // not held.
        currentActivity = null
    }

}
