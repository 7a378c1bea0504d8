/*
 * Handles a tap on a frame thumbnail. If the theme's large icon is already on disk, it decodes the
 * file and puts it on the sticker view under the HIGHLIGHT_ICON tag, then rebinds this list and
 * clears the selection in the other adapters. Otherwise it starts a download in the tapped row,
 * but only with a network connection and when no other download is marked active. If either
 * condition fails, it shows a toast instead.
 */
package app.highlight.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.activity.RenriLinHighlightEditActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.ThemeDownloader;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import sticker.DrawableSticker;
import sticker.StickerItem;
import app.utils.AppUtils;

public
final class FrameClickListener implements View.OnClickListener {
  public final HighlightFrameAdapter2 adapter;
  public final int position;
  public final RenriLinThemesInfoDataBean theme;
  public final HighlightFrameAdapter2.FrameViewHolder holder;

  public FrameClickListener(final HighlightFrameAdapter2 adapter, final int position, final RenriLinThemesInfoDataBean item, final HighlightFrameAdapter2.FrameViewHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.theme = item;
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    RenriLinHighlightEditActivity editActivity = RenriLinMyApplication.highlightEditActivity;
    editActivity.savedTitle = "sticker";
    // The selection is recorded before the file check, so it is kept even when the tap only starts
    // a download.
    editActivity.selectedStickerIndex = position;

    // The path below joins the folder and the file name as they are, with no separator added
    // between them.
    if (adapter.fileManager.fileExists(theme.getHighlightIconPath(), theme.getThumbBig())) {
      RenriLinHighlightEditActivity activity = (RenriLinHighlightEditActivity) adapter.activity;
      String iconPath = theme.getHighlightIconPath() + theme.getThumbBig();
      String soundName = theme.getSoundName();
      StickerItem currentSticker = activity.stickerView.getCurrentSticker();
      Bitmap bitmap = BitmapFactory.decodeFile(iconPath);
      BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
      // With a sticker current, the new one replaces it under the HIGHLIGHT_ICON tag; with none,
      // it is added and the canvas is redrawn as well.
      if (currentSticker != null) {
        DrawableSticker sticker = new DrawableSticker(drawable);
        sticker.soundName = soundName;
        activity.stickerView.replaceSticker(sticker, "HIGHLIGHT_ICON");
        sticker.setDrawable(drawable);
      } else {
        DrawableSticker sticker = new DrawableSticker(drawable, "HIGHLIGHT_ICON", "");
        sticker.soundName = soundName;
        sticker.setDrawable(drawable);
        activity.stickerView.addSticker(sticker, "HIGHLIGHT_ICON");
        activity.binding.canvasView.invalidate();
      }
      activity.stickerView.invalidate();
      adapter.notifyDataSetChanged();
      RenriLinMyApplication.highlightStickerEditFragment.clearOtherAdapterSelections();
    } else {
      if (AppUtils.isNetworkConnected(adapter.context)) {
        // The flag is static and shared by every row, so only one download runs at a time across
        // the list.
        if (!ThemeDownloader.otherDownloadActive) {
          holder.downloadStart(theme);
        } else {
          AppUtils.showToast(adapter.context, adapter.context.getResources().getString(R.string.wait_until_other_download_complete));
        }
      } else {
        AppUtils.showToast(adapter.context, adapter.context.getResources().getString(R.string.no_internet));
      }
    }
  }
}
