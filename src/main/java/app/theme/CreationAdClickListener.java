/*
 * Opens a saved creation in the share screen, with an interstitial ad first when remote config and
 * the ad state allow it. The adapter's position and requestCode 101 are set first, before any path
 * that leads on to openReadyToShare, and the screen counter is bumped on every tap.
 */
package app.theme;

import android.app.Activity;
import android.view.View;

import com.adsdk.AdStateChecker;
import com.renrilin.RenriLinMyApplication;

public final class CreationAdClickListener implements View.OnClickListener {
    public final MyCreationAdapter owner;
    public final int position;

    public CreationAdClickListener(MyCreationAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.position = position;
        owner.requestCode = 101;
        RenriLinMyApplication.currentScreenIndex++;
        // Any remote value other than "0" allows the ad. It is shown only if AdStateChecker
        // permits and an ad is loaded; otherwise the share screen opens at once.
        if (!RenriLinMyApplication.instance.getRemoteConfigValue("remote_my_creation_adapter_inter_ad_on_off").equals("0")) {
            if (AdStateChecker.instance.canShowAd() && RenriLinMyApplication.instance.interstitialAd != null) {
                RenriLinMyApplication.instance.interstitialAd.activity = (Activity) owner.context;
                RenriLinMyApplication.instance.interstitialAd.listener = owner.adListener;
                RenriLinMyApplication.instance.interstitialAd.show();
            } else {
                MyCreationAdapter.openReadyToShare(owner);
            }

        } else {
            MyCreationAdapter.openReadyToShare(owner);
        }
    }
}
