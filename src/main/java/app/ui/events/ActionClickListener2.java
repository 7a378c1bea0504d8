/*
 * Handles clicks for two targets picked by type. Type 0 triggers back navigation on the privacy
 * policy screen. Any other type opens the home category "see all" view. It shows an interstitial
 * ad first when the remote flag, the ad state checker and a loaded ad all allow it. The target
 * must match the type, since onClick casts without checking.
 */
package app.ui.events;

import android.app.Activity;
import android.view.View;

import com.adsdk.AdStateChecker;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinPrivacyPolicyActivity;
import app.theme.HomeCategoryAdapter;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                ((RenriLinPrivacyPolicyActivity) target).onBackPressed();
                break;
            default:
                HomeCategoryAdapter adapter = (HomeCategoryAdapter) target;
                adapter.targetType = 102;
                RenriLinMyApplication.currentScreenIndex++;

                // The ad is shown only if the remote value is not "0", canShowAd is true and an ad
                // object exists; otherwise navigation happens at once.
                if (!RenriLinMyApplication.instance.getRemoteConfigValue("remote_home_post_theme_adapter_inter_ad_on_off").equals("0") && AdStateChecker.instance.canShowAd() && RenriLinMyApplication.instance.interstitialAd != null) {
                    RenriLinMyApplication.instance.interstitialAd.activity = (Activity) adapter.context;
                    RenriLinMyApplication.instance.interstitialAd.listener = adapter.adListener;
                    RenriLinMyApplication.instance.interstitialAd.show();
                } else {
                    adapter.openCategorySeeAll();
                }
        }
    }
}
