/*
 * Handles a tap on a highlight background item. It first records the texture tab and the gradient
 * index in the shared text fragment. If the background file is already on disk, it sends the file
 * path to the adapter's colorSelectedListener and refreshes both this adapter and the fragment's
 * adapters. Otherwise it starts a download, but only when the device is online and no other
 * download holds the static ThemeDownloader.otherDownloadActive flag. While the download runs, the
 * row shows a progress overlay that ColorDownloadListener updates.
 */
package app.theme;

import android.widget.TextView;
import android.widget.RelativeLayout;
import android.widget.ProgressBar;
import android.view.View;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.ThemeDownloader;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import app.utils.AppUtils;

import java.util.Objects;

public final class HighlightBgClickListener implements android.view.View.OnClickListener {
    public final UnityColorAdapter2 owner;
    public final int position;
    public final RenriLinThemesInfoDataBean theme;
    public final UnityColorAdapter2.ColorViewHolder holder;

    public HighlightBgClickListener(UnityColorAdapter2 owner, int position, RenriLinThemesInfoDataBean theme, UnityColorAdapter2.ColorViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.theme = theme;
        this.holder = holder;
    }

    @Override
    public final void onClick(android.view.View view) {
        RenriLinMyApplication.unityTextFragment.currentTab = "texture";
        RenriLinMyApplication.unityTextFragment.selectedGradientIndex = position;

        // The storage path and file name are checked separately. The path sent below is a plain
        // concatenation, so a storage path of "/bg/" and a name of "a.png" give "/bg/a.png"; the
        // storage path therefore needs its trailing separator.
        boolean bgDownloaded = owner.imageLoader.fileExists(theme.getHighlightBgStoragePath(), theme.getHighlightBgName());
        if (bgDownloaded) {
            // The shadow value is read from the adapter's list at this position, not from the
            // theme captured when the listener was made.
            RenriLinMyApplication.unityTextFragment.shadowValue = owner.items.get(position).getHighlightBgName();
            String path = theme.getHighlightBgStoragePath() + theme.getHighlightBgName();
            owner.colorSelectedListener.sendTextPattern(path);
            owner.notifyDataSetChanged();
            RenriLinMyApplication.unityTextFragment.refreshAdapters();
        } else {
            if (AppUtils.isNetworkConnected(owner.context)) {
                if (!ThemeDownloader.otherDownloadActive) {
                    UnityColorAdapter2.ColorViewHolder itemHolder = holder;
                    RenriLinThemesInfoDataBean item = theme;
                    // Throws NullPointerException before the flag is set or any view changes, if
                    // the holder is null.
                    Objects.requireNonNull(itemHolder);
                    // The flag is set before the download starts, so a second tap elsewhere sees
                    // it at once and gets the wait toast instead of starting a parallel download.
                    ThemeDownloader.otherDownloadActive = true;
                    ((RelativeLayout) itemHolder.binding.adConfig).setVisibility(View.VISIBLE);
                    ((TextView) itemHolder.binding.htmlProvider).setText("1%");
                    ((ProgressBar) itemHolder.binding.requestFactory).setProgress(1);
                    // The file is fetched from the big-thumbnail base path but saved under the
                    // highlight background path and name, which is the same pair the existence
                    // check above looks for on the next tap.
                    String url = itemHolder.adapter.themesManager.homeData.getData().getThemesPath().getThumbBigPath() + item.getThumbBig();
                    itemHolder.adapter.downloadManager.downloadFile(url, item.getHighlightBgStoragePath(), item.getHighlightBgName(), new ColorDownloadListener(itemHolder));
                } else {
                    // Another download is active, so nothing starts and the flag is left as it is.
                    AppUtils.showToast(owner.context, owner.context.getResources().getString(R.string.wait_until_other_download_complete));
                }
            } else {
                AppUtils.showToast(owner.context, owner.context.getResources().getString(R.string.no_internet));
            }
        }
    }
}
