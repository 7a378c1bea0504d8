/*
 * Handles taps on two kinds of rows, chosen by mode: 0 for frames from HighlightFrameAdapter, any
 * other value for text animations from TextAnimationAdapter. A frame already on disk is decoded
 * and placed on the edit activity's frame view; a missing one is downloaded, with progress shown
 * by DownloadProgressListener2. An offline text animation is sent to the Unity player as a
 * message; otherwise its bundle is downloaded with AssetDownloadCallback. Both branches store the
 * tapped position in shared state first, so it is recorded even when the tap only starts a
 * download.
 */
package app.highlight.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.AssetDownloadCallback;
import app.theme.TextAnimationAdapter;
import app.utils.AppUtils;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.activity.RenriLinHighlightEditActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.ThemeDownloader;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import java.util.Objects;

import sticker.DrawableSticker;
import sticker.StickerItem;

public final class ThemeItemClickListener implements View.OnClickListener {
    private final RecyclerView.Adapter adapter;
    private final int position;
    private final RenriLinThemesInfoDataBean theme;
    private final RecyclerView.ViewHolder holder;
    /**
     * Picks both the branch and the types that the adapter and holder are cast to; a mismatch
     * throws ClassCastException.
     */
    private final int mode;

    public ThemeItemClickListener(RecyclerView.Adapter adapter, int position, RenriLinThemesInfoDataBean theme, RecyclerView.ViewHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
        this.theme = theme;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // mode 0: highlight frame item, otherwise text animation item
        switch (mode) {
            case 0: {
            HighlightFrameAdapter highlightFrameAdapter = (HighlightFrameAdapter) adapter;
            int position = this.position;
            RenriLinThemesInfoDataBean theme = this.theme;
            HighlightFrameAdapter.ThemeViewHolder holder = (HighlightFrameAdapter.ThemeViewHolder) this.holder;
            Objects.requireNonNull(highlightFrameAdapter);
            RenriLinMyApplication.highlightEditActivity.savedTitle = "frame";
            // Stored before the file check, so the index is set even when this tap only starts a
            // download.
            RenriLinMyApplication.highlightEditActivity.selectedFrameIndex = position;

           // Tests the same storage path and name the download writes to, so after a download
           // finishes the next tap takes this branch.
           if(highlightFrameAdapter.styleHelper.fileExists(theme.getHighlightFrameStoragePath(),theme.getHighlightFrameName())) {
               String imagePath = theme.getHighlightFrameStoragePath() + theme.getHighlightFrameName();
               RenriLinHighlightEditActivity activity = (RenriLinHighlightEditActivity) highlightFrameAdapter.host;
               StickerItem currentSticker = activity.frameView.getCurrentSticker();
               Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
               BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
               // replace the existing frame sticker, or add a new one
               if (currentSticker != null) {
                   DrawableSticker sticker = new DrawableSticker(drawable);
                   activity.frameView.replaceSticker(sticker, "HIGHLIGHT_FRAME");
               } else {
                   // The three-argument constructor tags the first frame "HIGHLIGHT_FRAME", the
                   // key that replaceSticker uses here and in the gradient listener.
                   DrawableSticker sticker = new DrawableSticker(drawable, "HIGHLIGHT_FRAME", "");
                   activity.frameView.addSticker(sticker, "HIGHLIGHT_FRAME");
               }
               activity.binding.canvasView.invalidate();
               highlightFrameAdapter.notifyDataSetChanged();
               // No null check here, so the edit fragment must exist whenever a frame is tapped.
               RenriLinMyApplication.highlightEditFragment.resetOtherAdapters();
           }else {

               if (AppUtils.isNetworkConnected(highlightFrameAdapter.context)) {
                   // Shares the static flag with theme downloads, so only one runs at a time.
                   if (!ThemeDownloader.otherDownloadActive) {
                       ((TextView) holder.binding.downloadProgressText).setText("1%");
                       ((ProgressBar) holder.binding.downloadProgress).setProgress(1);
                       ((RelativeLayout) holder.binding.downloadThemeLayout).setVisibility(View.VISIBLE);
                       ThemeDownloader.otherDownloadActive = true;
                       // The frame image comes from the big-thumbnail path prefix plus
                       // getThumbBig. It is saved under the frame storage path and name that the
                       // file check above uses.
                       String downloadUrl = highlightFrameAdapter.themeRepository.homeData.getData().getThemesPath().getThumbBigPath() + theme.getThumbBig();
                       // The progress listener updates this holder and clears the flag, but does
                       // not rebind or apply the frame; the frame appears only on a later tap.
                       highlightFrameAdapter.downloader.downloadFile(downloadUrl, theme.getHighlightFrameStoragePath(), theme.getHighlightFrameName(), new DownloadProgressListener2(holder));
                   } else {

                       AppUtils.showToast(highlightFrameAdapter.context, highlightFrameAdapter.context.getResources().getString(R.string.wait_until_other_download_complete));
                   }
               } else {
                   AppUtils.showToast(highlightFrameAdapter.context, highlightFrameAdapter.context.getResources().getString(R.string.no_internet));
               }

           }
           break;
            }
            default: {

                TextAnimationAdapter animationAdapter = (TextAnimationAdapter) adapter;
                int position = this.position;
                RenriLinThemesInfoDataBean theme = this.theme;
                TextAnimationAdapter.TextAnimationViewHolder holder = (TextAnimationAdapter.TextAnimationViewHolder) this.holder;
                Objects.requireNonNull(animationAdapter);
                // Set before the availability check, so the index is recorded even when a download
                // starts instead.
                RenriLinMyApplication.unityTextFragment.currentTab= "animated";
                RenriLinMyApplication.unityTextFragment.selectedStickerIndex = position;
                if (theme.isOfflineAvailable()) {

                    // Read from the adapter's list at the captured position, which is the same
                    // item as theme as long as the list has not changed since bind.
                    RenriLinMyApplication.unityTextFragment.gradientValue = animationAdapter.themes.get(position).getThemeName();
                    Objects.requireNonNull(holder);
                    // Any exception is only printed, and the refreshes below still run.
                    try {
                        String bundlePath = theme.getThemeTextAnimationAssetStoragePath() + theme.getThemeBundle();
                        String animationFileName = theme.getThemeTextAnimationStoragePath() + theme.getThemeTextAnimationName();
                        // Joins the game object name, bundle path and selected text index with
                        // "$", e.g. name$path$2.
                        UnityPlayer.UnitySendMessage("SpawnManager", "textAnimationChange", theme.getGameObjName() + "$" + bundlePath + "$" + RenriLinMyApplication.selectedTextIndex);
                    } catch (Exception er) {
                        er.printStackTrace();
                    }

                    animationAdapter.notifyDataSetChanged();
                    RenriLinMyApplication.unityTextFragment.refreshAdapters();

                } else {
                    if (AppUtils.isNetworkConnected(animationAdapter.context)) {
                        holder.binding.pbDownload.setProgress(1);
                        holder.binding.tvDownloadProgress.setText("1%");
                        holder.binding.rlDownloadTheme.setVisibility(View.VISIBLE);
                        // The URL is the repository bundle path plus the theme's bundle name. It
                        // is saved under the asset storage path with the same name, which is where
                        // the offline branch builds its bundle path from.
                        String downloadUrl = animationAdapter.themeService.homeData.getData().getThemesPath().getBundlePath() + theme.getThemeBundle();
                        // Unlike the frame branch, this path neither checks nor sets
                        // otherDownloadActive.
                        animationAdapter.networkHelper.downloadFile(downloadUrl, theme.getThemeTextAnimationAssetStoragePath(), theme.getThemeBundle(), new AssetDownloadCallback(holder, theme));
                    } else {
                        AppUtils.showToast(animationAdapter.context, animationAdapter.context.getResources().getString(R.string.no_internet));
                    }
                }

                break;
            }
        }
    }
}
