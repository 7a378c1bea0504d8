/*
 * Handles a click inside a theme dialog. It opens the theme through the holder and increments the
 * application's currentScreenIndex. It then either shows the interstitial ad or calls
 * ThemeCategoryAdapter.finishOpenActivities, and always dismisses the dialog last.
 */
package app.theme;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.adsdk.AdStateChecker;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;

public final class ThemeDialogClickListener implements View.OnClickListener {
    public final ThemeCategoryAdapter.ThemeViewHolder holder;
    public final RenriLinThemesInfoDataBean theme;
    public final Dialog dialog;

    public ThemeDialogClickListener(ThemeCategoryAdapter.ThemeViewHolder themeViewHolder, RenriLinThemesInfoDataBean themesInfoDataBean, Dialog dialog) {
        this.holder = themeViewHolder;
        this.theme = themesInfoDataBean;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        this.holder.openTheme(this.theme);

        RenriLinMyApplication.currentScreenIndex++;


        // The ad is shown only when the remote config value is not "0", AdStateChecker allows an
        // ad, and an interstitial exists. If any check fails, finishOpenActivities runs at once.
        if (!RenriLinMyApplication.instance.getRemoteConfigValue("remote_home_story_theme_cat_data_adapter_inter_ad_on_off").equals("0") && AdStateChecker.instance.canShowAd() && RenriLinMyApplication.instance.interstitialAd != null) {
            // The adapter's context is cast to Activity, so it must be one. The holder's
            // adListener receives the ad's callbacks.
            RenriLinMyApplication.instance.interstitialAd.activity = (Activity) this.holder.adapter.context;
            RenriLinMyApplication.instance.interstitialAd.listener = this.holder.adListener;
            RenriLinMyApplication.instance.interstitialAd.show();
        } else {
            ThemeCategoryAdapter.finishOpenActivities(this.holder.adapter);
        }
        this.dialog.dismiss();
    }
}
