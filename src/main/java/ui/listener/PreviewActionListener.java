/*
 * Handles a click in one of two ways, chosen by the type code fixed at construction. Type 0 treats
 * the target as the highlight preview activity and swaps its play-and-buy button for the video
 * preview layout. Any other type treats the target as the home adapter and then either shows the
 * shared interstitial ad or opens the see-all screen directly.
 */
package ui.listener;

import android.app.Activity;
import android.view.View;

import com.adsdk.AdManager;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.activity.RenriLinHighlightPreviewActivity;

import app.theme.HomeAdapter;

public final class PreviewActionListener implements View.OnClickListener{

    /**
     * Must match the runtime class of target, because each branch casts it; a mismatch throws
     * ClassCastException on click.
     */
    public final int type; // use this to determine type
    public final Object target;

    public PreviewActionListener(Object obj, int i){
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type){
            case 0:
                RenriLinHighlightPreviewActivity RenriLinHighlightPreviewActivity = (RenriLinHighlightPreviewActivity) target;
                RenriLinHighlightPreviewActivity.binding.bely_video_preview_layout.setVisibility(View.VISIBLE);
                RenriLinHighlightPreviewActivity.binding.btnPlayBuy.setVisibility(View.GONE);
                break;
            default:
                HomeAdapter homeAdapter = (HomeAdapter) this.target;

                // Set before the ad or openSeeAll runs, so whichever path follows sees this value.
                homeAdapter.seeAllType = 102;
                // Counted on every click in this branch, whether or not an ad is shown.
                RenriLinMyApplication.currentScreenIndex++;

               // The ad shows only when all three conditions hold: the remote flag is anything but
               // "0", the ad state checker allows it, and an interstitial is loaded. Otherwise the
               // screen opens without an ad.
               if (!(RenriLinMyApplication.instance.getRemoteConfigValue("remote_home_story_theme_adapter_inter_ad_on_off").equals("0")) && com.adsdk.AdStateChecker.instance.canShowAd() && RenriLinMyApplication.instance.interstitialAd != null){
                    // The ad is pointed at this adapter's context and listener on every click,
                    // because the interstitial is a single field on the application object.
                    RenriLinMyApplication.instance.interstitialAd.activity = (Activity) homeAdapter.context;
                    RenriLinMyApplication.instance.interstitialAd.listener = homeAdapter.adListener;
                    RenriLinMyApplication.instance.interstitialAd.show();
                } else {
                   homeAdapter.openSeeAll();
                }
        }
    }
}
