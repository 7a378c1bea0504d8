/*
 * Tracks app-open ad display through AppOpenManager's static showing flag: v() sets it, q() clears
 * it and drops the manager's stored appOpenAd, and t() ignores the error it receives.
 */
package com.adsdk;

import androidx.fragment.app.t_2;

import java.util.Objects;

public final class AppOpenCallback extends t_2 {
    public final AppOpenManager appOpenManager;

    @Override
    public final void q() {
        this.appOpenManager.appOpenAd = null;
        AppOpenManager.showing = false;
        Objects.requireNonNull(this.appOpenManager);
    }

    @Override
    public final void t(e7.a_2 error) {
    }

    @Override
    public final void v() {
        AppOpenManager.showing = true;
    }

    public AppOpenCallback(AppOpenManager appOpenManager2) {
        this.appOpenManager = appOpenManager2;
    }
}
