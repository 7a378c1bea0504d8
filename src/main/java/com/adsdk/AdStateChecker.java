package com.adsdk;

import com.renrilin.RenriLinMyApplication;

/** Decides whether an interstitial may be shown now. */
public final class AdStateChecker {
    public static final AdStateChecker instance = new AdStateChecker();

    private AdStateChecker() {
    }

    /** True when ads are switched on in the remote config ("remote_ad_on_off" set and not "0"). */
    public boolean canShowAd() {
        RenriLinMyApplication app = RenriLinMyApplication.instance;
        if (app == null) {
            return false;
        }
        String onOff = app.getRemoteConfigValue("remote_ad_on_off");
        return onOff != null && !onOff.trim().isEmpty() && !onOff.equals("0");
    }
}
