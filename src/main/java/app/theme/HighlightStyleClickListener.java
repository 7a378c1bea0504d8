/*
 * Handles a tap on a highlight text style row. It first marks the style tab and the selected index
 * on the shared text fragment. If the style's font file is already in storage, it applies that
 * font and refreshes the lists. Otherwise it starts a single download guarded by a static flag,
 * shows progress in the row and reports to a listener built from the holder. Without a network, or
 * while another download runs, it only shows a toast.
 */
package app.theme;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.ThemeDownloader;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import app.explore.UnityTextFragment;
import app.utils.AppUtils;

public final class HighlightStyleClickListener implements View.OnClickListener {
    public final TextStyleAdapter adapter;
    public final int position;
    public final RenriLinThemesInfoDataBean theme;
    public final TextStyleAdapter.TextStyleViewHolder holder;

    public HighlightStyleClickListener(TextStyleAdapter adapter, int position,
            RenriLinThemesInfoDataBean theme, TextStyleAdapter.TextStyleViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.theme = theme;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        UnityTextFragment fragment = RenriLinMyApplication.unityTextFragment;
        fragment.currentTab = "style";
        fragment.selectedTextureIndex = this.position;

        // The file is looked up by storage directory plus style name, and the same pair forms the
        // font path below and the download target.
        if (adapter.imageLoader.fileExists(theme.getHighlightTextStyleStoragePath(),
                theme.getHighlightTextStyleName())) {
            RenriLinMyApplication.unityTextFragment.fontName = adapter.items
                    .get(this.position).getHighlightTextStyleName();

            String fontPath = theme.getHighlightTextStyleStoragePath()
                    + theme.getHighlightTextStyleName();

            adapter.bitmapRequests.changeFont(fontPath);
            adapter.notifyDataSetChanged();
            RenriLinMyApplication.unityTextFragment.refreshAdapters();
        } else {
            if (AppUtils.isNetworkConnected(adapter.context)) {
                // The static flag allows one such download at a time. It is set before the
                // download starts, so later taps are refused with a toast until it is cleared.
                if (!ThemeDownloader.otherDownloadActive) {
                    ThemeDownloader.otherDownloadActive = true;
                    holder.binding.progressLayout.setVisibility(View.VISIBLE);
                    // Progress is seeded at 1 so the row shows activity before the first download
                    // callback arrives.
                    holder.binding.progressText.setText("1%");
                    holder.binding.progressBar.setProgress(1);

                    String imageUrl = holder.adapter.themesManager
                            .homeData.getData().getThemesPath()
                            .getThumbBigPath() + theme.getThumbBig();
                    holder.adapter.downloadManager.downloadFile(imageUrl, theme.getHighlightTextStyleStoragePath(),
                            theme.getHighlightTextStyleName(), new TextStyleDownloadListener(holder));
                } else {
                    AppUtils.showToast(adapter.context, adapter.context.getResources()
                            .getString(R.string.wait_until_other_download_complete));
                }
            } else {
                AppUtils.showToast(adapter.context, adapter.context
                        .getResources().getString(R.string.no_internet));
            }
        }
    }
}
