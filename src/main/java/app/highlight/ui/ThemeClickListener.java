/*
 * Handles a click on either a highlight texture cell or a theme sticker cell, chosen by the type
 * field that each constructor sets. For a texture it records the selection on the shared edit
 * activity. It applies the file if it is already stored and syncs the other edit fragments. If the
 * file is missing, it starts a single download gated by ThemeDownloader.isDownloading, or shows a
 * toast when offline or busy. For a sticker it switches the Unity text fragment's tab to "sticker"
 * and, when available offline, decrypts the stored bundle into the sticker file if missing and
 * sends it to Unity; otherwise it downloads the bundle when online.
 */
package app.highlight.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.highlight.background.HighlightBgEditFragment;
import app.highlight.background.HighlightEditFragment;
import app.highlight.background.HighlightStickerEditFragment;
import app.highlight.background.HighlightTextEditFragment;
import app.highlight.listener.HighlightEditListener;
import app.theme.ThemeDownloadCallback;
import app.theme.ThemeStickerAdapter;
import app.utils.AppUtils;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.activity.RenriLinHighlightEditActivity;
import com.renrilin.highlight.model.RenriLinHighlightEditOption;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.ThemeDownloader;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.io.File;
import java.util.Objects;

public final class ThemeClickListener implements View.OnClickListener {
    // 0 = highlight texture item, 1 = theme sticker item
    public final int type;
    /**
     * Held as a raw adapter and cast inside onClick according to type; the constructors pair each
     * type with its adapter and holder classes.
     */
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final RenriLinThemesInfoDataBean theme;
    public final RecyclerView.ViewHolder viewHolder;

    @Override
    public final void onClick(View view) {
        // Defaults to the no-internet text and is switched only when online but busy, so one toast
        // call covers both cases.
        int messageId = R.string.no_internet;
        switch (type) {
            case 0:
                {
                    HighlightTextureAdapter textureAdapter = (HighlightTextureAdapter) this.adapter;
                    int position = this.position;
                    RenriLinThemesInfoDataBean theme = this.theme;
                    HighlightTextureAdapter.TextureViewHolder holder = (HighlightTextureAdapter.TextureViewHolder) this.viewHolder;
                    Objects.requireNonNull(textureAdapter);
                    RenriLinHighlightEditActivity editActivity = RenriLinMyApplication.highlightEditActivity;
                    // Set before the file check, so the cell is marked selected on the next
                    // refresh even when this click only starts a download.
                    editActivity.savedTitle = "texture";
                    editActivity.selectedTexturePosition = position;
                    // Presence of the file on disk decides between applying now and downloading.
                    if (textureAdapter.fileHelper.fileExists(theme.getHighlightBgStoragePath(), theme.getHighlightBgName())) {
                        String texturePath = theme.getHighlightBgStoragePath() + theme.getHighlightBgName();
                        HighlightEditListener listener = textureAdapter.listener;
                        // The adapter's current option picks the edit target for the texture.
                        RenriLinHighlightEditOption option = textureAdapter.option;
                        ((RenriLinHighlightEditActivity) listener).applyTexture(texturePath, "", option, false);
                        // Same refresh and fragment sync sequence as a color pick, so the other
                        // tabs drop their selection.
                        textureAdapter.notifyDataSetChanged();
                        HighlightBgEditFragment bgEditFragment = RenriLinMyApplication.highlightBgEditFragment;
                        if (bgEditFragment != null) {
                            bgEditFragment.notifyTabAdapter();
                        }
                        HighlightEditFragment editFragment = RenriLinMyApplication.highlightEditFragment;
                        if (editFragment != null) {
                            editFragment.resetOtherAdapters();
                        }
                        HighlightStickerEditFragment stickerEditFragment = RenriLinMyApplication.highlightStickerEditFragment;
                        if (stickerEditFragment != null) {
                            stickerEditFragment.clearOtherAdapterSelections();
                        }
                        HighlightTextEditFragment textEditFragment = RenriLinMyApplication.highlightTextEditFragment;
                        if (textEditFragment != null) {
                            textEditFragment.refreshAdapters();
                        }
                    } else {
                        Context context;
                        Resources resources;
                        if (AppUtils.isNetworkConnected(textureAdapter.context)) {
                            // Static flag shared by every ThemeDownloader and kept current by
                            // DownloadProgressListener; a second tap while it is set shows the
                            // wait message instead.
                            if (!ThemeDownloader.isDownloading) {
                                int selection = HighlightTextureAdapter.TextureViewHolder.defaultSelection;
                                Objects.requireNonNull(holder);
                                // Set before the request starts, so a quick second tap is refused
                                // even before onStart arrives; the overlay starts at 1%.
                                ThemeDownloader.isDownloading = true;
                                ((RelativeLayout) holder.binding.todayBackground).setVisibility(View.VISIBLE);
                                ((TextView) holder.binding.selectedDayPaint).setText("1%");
                                ((ProgressBar) holder.binding.rangeMiddleBackground).setProgress(1);
                                // The large thumbnail is saved under the texture storage path and
                                // name, the same file fileExists checks on the next click.
                                String url = textureAdapter.repository.homeData.getData().getThemesPath().getThumbBigPath() + theme.getThumbBig();
                                textureAdapter.downloader.downloadFile(url, theme.getHighlightBgStoragePath(), theme.getHighlightBgName(), new DownloadProgressListener(holder));
                                // Returns here so no toast follows a started download.
                                return;
                            }
                            context = textureAdapter.context;
                            resources = context.getResources();
                            // Example: online while another download runs gives the wait message;
                            // offline keeps the no-internet message.
                            messageId = R.string.wait_until_other_download_complete;
                        } else {
                            context = textureAdapter.context;
                            resources = context.getResources();
                        }
                        AppUtils.showToast(context, resources.getString(messageId));
                    }
                    return;
                }
            default:
                {
                    // Any type other than 0 reaches here; only the sticker constructor sets a
                    // different value, 1.
                    ThemeStickerAdapter stickerAdapter = (ThemeStickerAdapter) this.adapter;
                    RenriLinThemesInfoDataBean theme = this.theme;
                    ThemeStickerAdapter.ThemeStickerViewHolder holder = (ThemeStickerAdapter.ThemeStickerViewHolder) this.viewHolder;
                    Objects.requireNonNull(stickerAdapter);
                    RenriLinUnityPlayerActivity activity = RenriLinMyApplication.unityPlayerActivity;
                    theme.getThemeStickerName();
                    Objects.requireNonNull(activity);
                    RenriLinMyApplication.unityTextFragment.currentTab = "sticker";
                    // A sticker available offline is used from disk; otherwise it must be
                    // downloaded first.
                    if (theme.isOfflineAvailable()) {
                        int selection = ThemeStickerAdapter.ThemeStickerViewHolder.viewType;
                        Objects.requireNonNull(holder);
                        try {
                            // The encrypted bundle sits under the asset storage path; the
                            // decrypted sticker goes under the sticker storage path.
                            String bundlePath = theme.getThemeStickerAssetStoragePath() + theme.getThemeBundle();
                            String stickerPath = theme.getThemeStickerStoragePath() + theme.getThemeStickerName();
                            // Decryption happens only when the sticker file is missing, so later
                            // clicks reuse the file already written.
                            if (!new File(stickerPath).exists()) {
                                stickerAdapter.themeManager.decryptFile(stickerAdapter.context, new File(bundlePath), new File(stickerPath));
                            }
                            holder.sendStickerToUnity(theme);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Refreshes the sticker list once the sticker has been sent or the attempt
                        // has failed.
                        stickerAdapter.notifyDataSetChanged();
                        RenriLinUnityPlayerActivity unityActivity = RenriLinMyApplication.unityPlayerActivity;
                        if (!RenriLinMyApplication.unityTextFragment.currentTab.equalsIgnoreCase("color") && !RenriLinMyApplication.unityTextFragment.currentTab.equalsIgnoreCase("gradient")
                                && !RenriLinMyApplication.unityTextFragment.currentTab.equalsIgnoreCase("texture")
                                && !RenriLinMyApplication.unityTextFragment.currentTab.equalsIgnoreCase("horizontal")
                                && !RenriLinMyApplication.unityTextFragment.currentTab.equalsIgnoreCase("style") && !RenriLinMyApplication.unityTextFragment.currentTab.equalsIgnoreCase("animated")) {
                            RenriLinMyApplication.unityTextFragment.currentTab.equalsIgnoreCase("sticker");
                        }
                    } else if (AppUtils.isNetworkConnected(stickerAdapter.context)) {
                        ((RelativeLayout) holder.binding.adConfig).setVisibility(View.VISIBLE);
                        ((ProgressBar) holder.binding.themeListProvider).setProgress(1);
                        ((TextView) holder.binding.adFormat).setText("1%");
                        // Bundle URL is the bundle path plus the bundle name; it is stored under
                        // the asset storage path, where the offline branch later decrypts it from.
                        // This branch neither reads nor sets isDownloading.
                        String url = stickerAdapter.themeManager.homeData.getData().getThemesPath().getBundlePath() + theme.getThemeBundle();
                        theme.getThemeStickerAssetStoragePath();
                        theme.getThemeBundle();
                        stickerAdapter.downloader.downloadFile(url, theme.getThemeStickerAssetStoragePath(), theme.getThemeBundle(), new ThemeDownloadCallback(holder, theme));
                    } else {
                        // Offline with no local bundle, only a no-internet toast is shown.
                        Context context = stickerAdapter.context;
                        AppUtils.showToast(context, context.getResources().getString(R.string.no_internet));
                    }
                    return;
                }
        }
    }

    /**
     * Texture variant: type 0, parameters in the order position, then theme.
     */
    public ThemeClickListener(HighlightTextureAdapter adapter, int position, RenriLinThemesInfoDataBean theme, HighlightTextureAdapter.TextureViewHolder viewHolder) {
        type = 0;
        this.adapter = adapter;
        this.position = position;
        this.theme = theme;
        this.viewHolder = viewHolder;
    }

    /**
     * Sticker variant: type 1; note the parameter order is theme before position, unlike the
     * texture constructor.
     */
    public ThemeClickListener(ThemeStickerAdapter adapter, RenriLinThemesInfoDataBean theme, int position, ThemeStickerAdapter.ThemeStickerViewHolder viewHolder) {
        type = 1;
        this.adapter = adapter;
        this.theme = theme;
        this.position = position;
        this.viewHolder = viewHolder;
    }
}
