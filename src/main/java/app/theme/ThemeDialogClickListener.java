package app.theme;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.adsdk.AdsHelper;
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

        this.holder.prepareTheme(this.theme);

        RenriLinMyApplication.currentScreenIndex++;


        if (!RenriLinMyApplication.instance.getRemoteConfigValue("remote_home_story_theme_cat_data_adapter_inter_ad_on_off").equals("0") && AdsHelper.instance.adsEnabled() && RenriLinMyApplication.instance.interstitialAd != null) {
            RenriLinMyApplication.instance.interstitialAd.setActivity((Activity) this.holder.themeCategoryAdapter.context);
            RenriLinMyApplication.instance.interstitialAd.adListener = this.holder.adListener;
            RenriLinMyApplication.instance.interstitialAd.showAd();
        } else {
            ThemeCategoryAdapter.finishActivities(this.holder.themeCategoryAdapter);
        }
        this.dialog.dismiss();
    }
}
