/*
 * Handles taps for two lists, chosen by action: 0 for a highlight theme list and any other value
 * for a music list. The adapter and holder are cast to the matching types. A highlight theme whose
 * files exist is marked selected and opens the editor, with an interstitial ad first when remote
 * config and the ad checker allow; otherwise a download starts, guarded by the shared
 * otherDownloadActive flag and a network check. The music branch plays offline tracks, or starts a
 * download unless soundFlag shows another sound download running.
 */
package app.highlight.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.adsdk.AdStateChecker;
import com.adsdk.CustomInterstitialAds;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.ThemeDownloader;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.Objects;

import app.music3.MusicAdapter;
import app.utils.AppUtils;

public final class ThemeDownloadClickListener implements View.OnClickListener {
    private final RecyclerView.Adapter adapter;
    private final RenriLinThemesInfoDataBean theme;
    private final RecyclerView.ViewHolder holder;
    /**
     * Must match the adapter type: 0 needs a HighlightThemeAdapter and its holder, any other value
     * a MusicAdapter; a mismatch throws ClassCastException.
     */
    private final int action;
    public ThemeDownloadClickListener(RecyclerView.Adapter adapter, RenriLinThemesInfoDataBean theme, RecyclerView.ViewHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.theme = theme;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0: {
                 HighlightThemeAdapter highlightThemeAdapter = (HighlightThemeAdapter) this.adapter;
                 RenriLinThemesInfoDataBean theme = this.theme;
                 HighlightThemeAdapter.ThemeViewHolder holder = (HighlightThemeAdapter.ThemeViewHolder) this.holder;
                 Objects.requireNonNull(highlightThemeAdapter);
                 // Set on both the open and the download paths.
                 RenriLinMyApplication.templateKind = "Highlight";
                 if(highlightThemeAdapter.fileManager.themeFilesExist(theme)){
                     highlightThemeAdapter.selectedTheme = theme;
                     // Incremented only on the open path, before the ad or the editor appears.
                     RenriLinMyApplication.currentScreenIndex++;
                     // Any remote value other than "0" enables the ad, and only if the ad checker
                     // also allows it.
                     if (!RenriLinMyApplication.instance.getRemoteConfigValue("remote_home_highlight_cat_data_adapter_inter_ad_on_off").equals("0") && AdStateChecker.instance.canShowAd()) {
                         CustomInterstitialAds interstitialAds = RenriLinMyApplication.instance.interstitialAd;
                         if (interstitialAds != null) {
                             // The adapter's context is cast to Activity, so it must be one. The
                             // adapter's adListener receives the ad callbacks, and openEditor is
                             // not called here on this path.
                             interstitialAds.activity = (Activity) highlightThemeAdapter.context;
                             CustomInterstitialAds currentAds = RenriLinMyApplication.instance.interstitialAd;
                             currentAds.listener = highlightThemeAdapter.adListener;
                             currentAds.show();
                         } else {
                             // With no interstitial object available, the editor opens directly.
                             highlightThemeAdapter.openEditor();

                         }
                     } else {
                         highlightThemeAdapter.openEditor();

                     }
                 }else{

                     // The static flag allows one theme or frame download at a time across the
                     // lists that share it.
                     if (ThemeDownloader.otherDownloadActive) {
                         AppUtils.showToast(highlightThemeAdapter.context, highlightThemeAdapter.context.getResources().getString(R.string.wait_until_other_download_complete));
                     } else {
                         if (AppUtils.isNetworkConnected(highlightThemeAdapter.context)) {
                             // The overlay shows at 1% at once, so the row reacts before the first
                             // progress callback.
                             holder.binding.rlDownloadTheme.setVisibility(View.VISIBLE);
                             holder.binding.pbDownload.setProgress(1);
                             holder.binding.tvDownloadProgress.setText(1 + "%");
                             // Set before the download call, so a quick second tap already sees
                             // it.
                             ThemeDownloader.otherDownloadActive = true;
                             highlightThemeAdapter.downloader.prepareHighlightAssets(theme, "");
                         } else {
                             AppUtils.showToast(highlightThemeAdapter.context, highlightThemeAdapter.context.getResources().getString(R.string.no_internet));
                         }
                     }
                 }
                 break;
            }
            default: {
                MusicAdapter musicAdapter = (MusicAdapter) this.adapter;
                RenriLinThemesInfoDataBean musicTheme = this.theme;
                MusicAdapter.MusicViewHolder musicHolder = (MusicAdapter.MusicViewHolder) this.holder;
                Objects.requireNonNull(musicAdapter);
                // This branch checks soundFlag, not otherDownloadActive, so a music download is
                // not blocked by a running theme download.
                if (musicTheme.isOfflineAvailable()) {
                    musicHolder.prepareAndPlay(musicTheme);
                } else if (ThemeDownloader.soundFlag) {
                    AppUtils.showToast(musicAdapter.context, musicAdapter.context.getResources().getString(R.string.wait_until_other_download_complete));
                } else {
                    musicHolder.startDownload(musicTheme);
                }
                break;
            }
        }
    }
}
