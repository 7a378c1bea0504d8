/*
 * Loads a banner ad into this frame. It reads the banner unit id from the app's remote
 * configuration and stops when that id is empty; otherwise it replaces any earlier child with a
 * new ad view sized to the screen width, then requests an ad.
 */
package com.adsdk;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.renrilin.RenriLinMyApplication;

/** The screens' bottom banner: holds a Google banner ad for the remote banner unit, shown when one fills. */
public class CustomMediumBanner extends FrameLayout {
    public CustomMediumBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadBanner(Activity activity) {
        String adUnitId = RenriLinMyApplication.instance.getRemoteConfigValue("remote_banner_id");
        if (adUnitId.isEmpty()) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        // Screen width in dp, truncated to an int: 1080 px at density 3.0 gives 360.
        int widthDp = (int) (activity.getResources().getDisplayMetrics().widthPixels / activity.getResources().getDisplayMetrics().density);
        adView.setAdSize(AdSize.a(activity, widthDp));
        removeAllViews();
        addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
