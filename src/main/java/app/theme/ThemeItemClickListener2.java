/*
 * Handles the confirm click in a theme dialog. It starts the theme through the holder's
 * downloadAndPlay and counts one more screen. It then either shows the app's interstitial ad or
 * finishes through ThemeAdapter.finishActivities. The dialog is dismissed last on both paths.
 */
package app.theme;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.adsdk.AdStateChecker;
import com.adsdk.CustomInterstitialAds;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;

public final class ThemeItemClickListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public final ThemeAdapter.ThemeViewHolder holder;
    public final RenriLinThemesInfoDataBean theme;

    @Override
    public final void onClick(View view) {
        this.holder.downloadAndPlay(this.theme);
        RenriLinMyApplication.currentScreenIndex++;
        CustomInterstitialAds customInterstitialAds;
        // The ad is shown only when the remote config switch is not "0", AdStateChecker allows an
        // ad, and an interstitial exists. Its activity and the holder's adsListener are set before
        // show().
        if (!RenriLinMyApplication.instance.getRemoteConfigValue("remote_home_post_theme_cat_data_adapter_inter_ad_on_off").equals("0") && AdStateChecker.instance.canShowAd() && (customInterstitialAds = RenriLinMyApplication.instance.interstitialAd) != null) {
            // The cast requires the adapter's context to be an Activity; any other Context throws
            // ClassCastException.
            customInterstitialAds.activity = (Activity) this.holder.adapter.context;
            RenriLinMyApplication.instance.interstitialAd.listener = this.holder.adsListener;
            RenriLinMyApplication.instance.interstitialAd.show();
        } else {
            ThemeAdapter.finishActivities(this.holder.adapter);
        }
        this.dialog.dismiss();
    }

    public ThemeItemClickListener2(ThemeAdapter.ThemeViewHolder themeViewHolder, RenriLinThemesInfoDataBean renriLinThemesInfoDataBean, Dialog dialog2) {
        this.holder = themeViewHolder;
        this.theme = renriLinThemesInfoDataBean;
        this.dialog = dialog2;
    }
}
