/*
 * Fetches one native ad as soon as it is built. The ad unit id comes from the application's remote
 * config, and an AdLoader sends the loaded ad to bind. bind fills the title and icon and shows the
 * container. A failed load hides the container instead. The three views must exist before
 * construction, because either callback may use them.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.renrilin.RenriLinMyApplication;

/** Loads a native ad into an explore row: its icon goes into the ring image, its headline into the title; the row hides when no ad fills. */
public final class NativeAdBinder {
    public final ImageView iconView;
    public final LinearLayout container;
    public final TextView titleView;

    public NativeAdBinder(Context context, ImageView iconView, LinearLayout container, TextView titleView) {
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
        // If the application singleton is null, the request is still sent, with an empty unit id.
        String adUnitId = RenriLinMyApplication.instance != null ? RenriLinMyApplication.instance.getRemoteConfigValue("remote_native_id") : "";
        new AdLoader.Builder(context, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        bind(nativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // Only a failure hides the row. Until a callback arrives, the container
                        // keeps the visibility its layout gave it.
                        NativeAdBinder.this.container.setVisibility(View.GONE);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public final void bind(NativeAd nativeAd) {
        // A missing headline or icon leaves that view's earlier content in place, yet the
        // container is still shown.
        if (nativeAd.getHeadline() != null) {
            titleView.setText(nativeAd.getHeadline());
        }
        if (nativeAd.getIcon() != null) {
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        container.setVisibility(View.VISIBLE);
    }
}
