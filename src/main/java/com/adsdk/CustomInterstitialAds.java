package com.adsdk;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.renrilin.RenriLinMyApplication;

/**
 * A full-screen ad shown between screens. {@link #loadAd} loads one ad for the remote ad unit;
 * {@link #show} shows it over {@link #activity} and reports to {@link #listener}; when no ad is
 * loaded the listener hears {@link InterstitialAdListener#onAdFailed()} at once, so the caller goes on.
 */
public final class CustomInterstitialAds {
    public Activity activity;
    public InterstitialAdListener listener;

    private s7.b_2 loadedAd;
    private boolean loading;
    private String onOffKey;
    private String adUnitKey;

    public CustomInterstitialAds(Activity activity) {
        this.activity = activity;
    }

    /** Loads an ad when ads are on, the screen's switch {@code onOffKey} is not "0" and {@code adUnitKey} names a unit. */
    public void loadAd(String onOffKey, String adUnitKey) {
        this.onOffKey = onOffKey;
        this.adUnitKey = adUnitKey;
        if (loading || loadedAd != null || activity == null || !AdStateChecker.instance.canShowAd()) {
            return;
        }
        RenriLinMyApplication app = RenriLinMyApplication.instance;
        if ("0".equals(app.getRemoteConfigValue(onOffKey))) {
            return;
        }
        String adUnitId = app.getRemoteConfigValue(adUnitKey);
        if (adUnitId == null || adUnitId.isEmpty()) {
            return;
        }
        loading = true;
        s7.b_2.b(activity, adUnitId, new AdManager().buildRequest(), new s7.c_2() {
            @Override
            public void onAdLoaded(s7.b_2 ad) {
                loading = false;
                loadedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loading = false;
                loadedAd = null;
                AdManager.log("Interstitial failed to load: " + error);
            }
        });
    }

    /** Shows the loaded ad; without one the listener hears onAdFailed and a new ad is requested. */
    public void show() {
        s7.b_2 ad = loadedAd;
        if (ad == null || activity == null) {
            if (listener != null) {
                listener.onAdFailed();
            }
            if (onOffKey != null) {
                loadAd(onOffKey, adUnitKey);
            }
            return;
        }
        loadedAd = null;
        ad.c(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (listener != null) {
                    listener.onAdShown();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (listener != null) {
                    listener.onAdClosed();
                }
                loadAd(onOffKey, adUnitKey);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                if (listener != null) {
                    listener.onAdFailed();
                }
                loadAd(onOffKey, adUnitKey);
            }
        });
        ad.d(activity, rewardItem -> {
        });
    }

    /** What the screen does after the ad: go on when it is closed or could not be shown. */
    public interface InterstitialAdListener {
        void onAdClosed();

        void onAdShown();

        void onAdFailed();
    }
}
