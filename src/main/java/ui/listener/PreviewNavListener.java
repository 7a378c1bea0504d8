/*
 * Dispatches a click by a type code, in the same way as the action listener. Type 0 sends the
 * highlight preview activity back as if the back key were pressed. Any other type treats the
 * target as a category view holder and records its row in the owning adapter. It then opens the
 * see-all screen, either through the shared interstitial ad or directly when the ad is switched
 * off, blocked or not loaded.
 */
package ui.listener;

import android.app.Activity;
import android.view.View;

import com.adsdk.AdManager;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.activity.RenriLinHighlightPreviewActivity;

import app.theme.HomeAdapter;

public final class PreviewNavListener implements View.OnClickListener{

    public final int type; // use this to determine type
    public final Object target;

    public PreviewNavListener(Object obj, int i){
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type){
            case 0:
                RenriLinHighlightPreviewActivity RenriLinHighlightPreviewActivity = (RenriLinHighlightPreviewActivity) target;
                int i = RenriLinHighlightPreviewActivity.currentState;
                RenriLinHighlightPreviewActivity.onBackPressed();
                break;
            default:
                HomeAdapter.CategoryViewHolder AlbumViewHolder = (HomeAdapter.CategoryViewHolder) target;

                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no
                // current position, and that value is stored unchanged.
                AlbumViewHolder.adapter.selectedPosition = AlbumViewHolder.getAdapterPosition();
                AlbumViewHolder.adapter.seeAllType = 101;
                RenriLinMyApplication.currentScreenIndex++;
                // Uses the same three-part ad gate and the same remote config key as
                // PreviewActionListener, so one flag controls both.
                if (!(RenriLinMyApplication.instance.getRemoteConfigValue("remote_home_story_theme_adapter_inter_ad_on_off").equals("0"))  && com.adsdk.AdStateChecker.instance.canShowAd() && RenriLinMyApplication.instance.interstitialAd != null){
                    RenriLinMyApplication.instance.interstitialAd.activity = (Activity) AlbumViewHolder.adapter.context;
                    RenriLinMyApplication.instance.interstitialAd.listener = AlbumViewHolder.adapter.adListener;
                    RenriLinMyApplication.instance.interstitialAd.show();
                } else {
                    AlbumViewHolder.adapter.openSeeAll();
                }
        }
    }
}
