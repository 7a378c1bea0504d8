/*
 * Handles clicks for two unrelated targets chosen by the type passed with the target. Type 0 sends
 * back navigation to a creation screen. Any other type opens an explore item, with an interstitial
 * ad shown first when allowed. The caller must pair each type with the matching target class,
 * because onClick casts target without checking.
 */
package app.ui.events;

import android.app.Activity;
import android.view.View;

import com.adsdk.AdStateChecker;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinMyCreationActivity;
import app.theme.ExploreCategoryAdapter;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }


    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                ((RenriLinMyCreationActivity) target).onBackPressed();
                break;
            default:
                ExploreCategoryAdapter.ExploreViewHolder viewHolder = (ExploreCategoryAdapter.ExploreViewHolder) target;
                // getAdapterPosition returns -1 when the holder is not bound, and that value is
                // stored as it is. navigateByTarget later receives this same adapter.
                viewHolder.adapter.target = viewHolder.getAdapterPosition();
                RenriLinMyApplication.currentScreenIndex++;

                if (!RenriLinMyApplication.instance.getRemoteConfigValue("remote_home_explore_adapter_inter_ad_on_off").equals("0") && AdStateChecker.instance.canShowAd() && RenriLinMyApplication.instance.interstitialAd != null) {
                    RenriLinMyApplication.instance.interstitialAd.activity = (Activity) viewHolder.adapter.context;
                    RenriLinMyApplication.instance.interstitialAd.listener = viewHolder.adapter.adListener;
                    RenriLinMyApplication.instance.interstitialAd.show();
                } else {
                    ExploreCategoryAdapter.navigateByTarget(viewHolder.adapter);
                }
        }
    }
}
