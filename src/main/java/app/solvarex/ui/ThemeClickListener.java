/*
 * Handles a tap on a theme thumbnail and marks it selected through defaultColorB. If the theme's
 * texture file is already stored, it applies that file for the adapter's option and refreshes the
 * grids. Otherwise it starts a download on this row, or shows a toast when there is no network or
 * another download is running.
 */
package app.solvarex.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.ThemeDownloader;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import textedit.CaptionStyleFragment;
import app.caption.textedit.CaptionTextEditFragment;
import app.utils.AppUtils;

public final class ThemeClickListener implements View.OnClickListener {
   public final ThemeAdapter adapter;
   public final int position;
   public final RenriLinThemesInfoDataBean themeInfo;
   public final ThemeAdapter.ThemeViewHolder holder;

   public ThemeClickListener(ThemeAdapter adapter, int position, RenriLinThemesInfoDataBean info, ThemeAdapter.ThemeViewHolder holder) {
      this.adapter = adapter;
      this.position = position;
      this.themeInfo = info;
      this.holder = holder;
   }

   @Override
   public final void onClick(View v) {
      RenriLinSolvaRexEditActivity activity = RenriLinMyApplication.solvaRexEditActivity;
      activity.selectedFontPath = "texture";
      // Selection is recorded before the file check, so even a tap that only starts a download
      // moves defaultColorB, though the grid is rebound only on the apply path.
      activity.defaultColorB = this.position;
      if (this.adapter.imageCache.fileExists(this.themeInfo.getHighlightBgStoragePath(), this.themeInfo.getHighlightBgName())) {
         // Storage path and name are joined directly, matching the pair passed to fileExists just
         // above.
         String texturePath = this.themeInfo.getHighlightBgStoragePath() + this.themeInfo.getHighlightBgName();
         ((RenriLinSolvaRexEditActivity) this.adapter.styleListener).applyEditOption(texturePath, "", this.adapter.option, false);
         // Rebinding moves the selected mark, and each fragment is refreshed only when the
         // application holds one.
         this.adapter.notifyDataSetChanged();
         CaptionStyleFragment captionStyleEditor = RenriLinMyApplication.captionStyleFragment;
         if (captionStyleEditor != null) {
            captionStyleEditor.refreshAdapters();
         }

         CaptionTextEditFragment captionFrgEdit = RenriLinMyApplication.captionTextEditFragment;
         if (captionFrgEdit != null) {
            captionFrgEdit.refreshAdapters();
         }
      } else {
         Context context;
         Resources resources;
         int messageId;
         // Checks run in this order: with no network, the no_internet toast is shown; with network
         // but a download already running, the wait message is shown; otherwise this row starts
         // downloading and the method returns before any toast.
         if (AppUtils.isNetworkConnected(this.adapter.context)) {
            if (!ThemeDownloader.otherDownloadActive) {
               this.holder.startDownload(this.themeInfo);
               return;
            }
            context = this.adapter.context;
            resources = context.getResources();
            messageId = R.string.wait_until_other_download_complete;
         } else {
            context = this.adapter.context;
            resources = context.getResources();
            messageId = R.string.no_internet;
         }
         // Only the two blocked cases reach this line, each with the message chosen above.
         AppUtils.showToast(context, resources.getString(messageId));
      }
   }
}
