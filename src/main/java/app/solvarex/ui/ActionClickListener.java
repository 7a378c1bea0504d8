/*
 * Handles taps for two different adapters in one listener class. The constructor that is used sets
 * kind, and kind picks the branch in onClick. For a caption text-style row, it applies the style's
 * font to the sticker editor when the font file is already stored. Otherwise it starts a single
 * download, which DownloadProgressListener and the shared ThemeDownloader.otherDownloadActive flag
 * track. For a selected-image row, it either opens the gallery for an empty slot or moves the
 * player activity's selection to the tapped row. State goes through static fields on
 * RenriLinMyApplication, so those activities and the fragment must already be set when a tap
 * arrives.
 */
package app.solvarex.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.ThemeDownloader;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import app.clicks.MediaItem;
import sticker.StickerItem;
import sticker.TextSticker;
import app.theme.SelectedImageAdapter;
import app.utils.AppUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector: the text-style constructor sets 0 and the selected-image constructor sets
     * 1. onClick sends every value other than 0 to the image branch, so target, data and holder
     * are cast according to the constructor that built this object.
     */
    public final int kind;
    public final RecyclerView.Adapter target;
    public final int position;
    public final Object data;
    public final RecyclerView.ViewHolder holder;

    public ActionClickListener(CaptionTextStyleAdapter target, int position, RenriLinThemesInfoDataBean data, CaptionTextStyleAdapter.TextStyleViewHolder holder) {
        this.kind = 0;
        this.target = target;
        this.position = position;
        this.data = data;
        this.holder = holder;
    }

    public ActionClickListener(SelectedImageAdapter target, MediaItem data, SelectedImageAdapter.SelectedImageViewHolder holder, int position) {
        this.kind = 1;
        this.target = target;
        this.data = data;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                CaptionTextStyleAdapter adapter = (CaptionTextStyleAdapter) target;
                int position = this.position;
                RenriLinThemesInfoDataBean data = (RenriLinThemesInfoDataBean) this.data;
                CaptionTextStyleAdapter.TextStyleViewHolder holder = (CaptionTextStyleAdapter.TextStyleViewHolder) this.holder;
                RenriLinSolvaRexEditActivity editActivity = RenriLinMyApplication.solvaRexEditActivity;
                // Records the choice on the edit activity: the source marker "style" and the
                // tapped row index in defaultColorC. StyleClickListener sets defaultColorC back to
                // -1 when the plain style is picked.
                editActivity.selectedFontPath = "style";
                editActivity.defaultColorC = position;
                // The font is applied only when the cache reports a file under the bean's storage
                // path and name; otherwise the else branch downloads it to that same place.
                if (adapter.imageCache.fileExists(data.getHighlightTextStyleStoragePath(), data.getHighlightTextStyleName())) {
                    // Path and name are joined directly with no separator added between them.
                    String fontPath = data.getHighlightTextStyleStoragePath() + data.getHighlightTextStyleName();

                    RenriLinSolvaRexEditActivity activity = (RenriLinSolvaRexEditActivity) adapter.listener;
                    // With no stickers yet, a new caption sticker is created in the chosen font
                    // instead of restyling an existing one.
                    if (activity.stickerView.getStickerCount() == 0) {
                        activity.addCaptionSticker("Text Here", fontPath, activity.textColor, "CAPTION_TEXT_CUSTOM");
                    } else {
                        StickerItem currentSticker = activity.stickerView.getCurrentSticker();
                        // With stickers present but none selected, nothing changes and the user is
                        // asked to select text. A selected sticker that is not a TextSticker is
                        // left untouched.
                        if (currentSticker == null) {
                            AppUtils.showToast(activity, activity.getResources().getString(R.string.please_select_text_first));
                        } else if (currentSticker instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) currentSticker;
                            textSticker.setTypeface(Typeface.createFromFile(fontPath));
                            // After the typeface changes, the sticker is refreshed and both the
                            // sticker view and its frame are invalidated so the new font is drawn.
                            textSticker.refresh();
                            activity.stickerView.invalidate();
                            activity.binding.frameSticker.invalidate();
                        }
                    }

                    // Rebinding this adapter and the fragment's adapters moves the highlight to
                    // the row now stored in defaultColorC.
                    adapter.notifyDataSetChanged();
                    RenriLinMyApplication.captionTextEditFragment.refreshAdapters();
                } else {
                    Context ctx;
                    if (AppUtils.isNetworkConnected(adapter.context)) {
                        // The flag allows one download at a time across the app. It is set before
                        // the request, so a second tap during a download only gets the wait toast,
                        // and DownloadProgressListener clears it on success or error.
                        if (!ThemeDownloader.otherDownloadActive) {
                            int viewType = CaptionTextStyleAdapter.TextStyleViewHolder.viewType;
                            ThemeDownloader.otherDownloadActive = true;
                            // The row's overlay shows 1% before any progress callback arrives.
                            holder.binding.rlDownloadTheme.setVisibility(View.VISIBLE);
                            holder.binding.tvDownloadProgress.setText("1%");
                            holder.binding.pbDownload.setProgress(1);
                            // The URL is the home data's big-thumbnail base path followed by the
                            // bean's thumbBig value. The file is saved under the storage path and
                            // name that the cache check looks for.
                            String remoteUrl =
                                    adapter.configStore.homeData.getData().getThemesPath().getThumbBigPath() + data.getThumbBig();
                            adapter
                                    .themeNetwork
                                    .downloadFile(remoteUrl,
                                            data.getHighlightTextStyleStoragePath(),
                                            data.getHighlightTextStyleName(),
                                            new DownloadProgressListener(holder));
                        } else {
                            ctx = adapter.context;
                            AppUtils.showToast(ctx, ctx.getResources().getString(R.string.wait_until_other_download_complete));
                        }
                    } else {
                        ctx = adapter.context;
                        AppUtils.showToast(ctx, ctx.getResources().getString(R.string.no_internet));
                    }
                }
                break;
            }
            default: {
                SelectedImageAdapter adapter = (SelectedImageAdapter) target;
                MediaItem model = (MediaItem) data;
                SelectedImageAdapter.SelectedImageViewHolder holder = (SelectedImageAdapter.SelectedImageViewHolder) this.holder;
                int position = this.position;
                // An empty title marks a slot without media, so the tap opens the gallery instead
                // of selecting anything.
                if (model.title.isEmpty()) {
                    holder.openGallery();
                } else {
                    // When themeSpeed is "n" (any case), the player is sent this index as a
                    // decimal string.
                    if (RenriLinMyApplication.themeSpeed.equalsIgnoreCase("n")) {
                        UnityPlayer.UnitySendMessage("SpawnManager", "gotoAnimationSecond", String.valueOf(position));
                    }
                    RenriLinUnityPlayerActivity activity = RenriLinMyApplication.unityPlayerActivity;
                    // The old and new indices are both notified so the old row loses its highlight
                    // and the new one gains it. For example, moving from 2 to 5 rebinds rows 2 and
                    // 5, and tapping the already selected row rebinds it twice.
                    int previousIndex = activity.selectedIndex;
                    activity.selectedIndex = position;
                    adapter.notifyItemChanged(previousIndex);
                    adapter.notifyItemChanged(RenriLinMyApplication.unityPlayerActivity.selectedIndex);
                }
                break;
            }
        }
    }
}
