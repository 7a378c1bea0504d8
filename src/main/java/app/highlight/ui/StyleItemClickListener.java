/*
 * Handles a tap on a style thumbnail by recording the row as selected, then taking one of three
 * paths. If the style file is already stored, it is applied as a typeface to a new or the current
 * text sticker. If it is not stored and the network is up, a download starts with progress shown
 * on this row. Otherwise a toast explains why nothing happened. The downloader's static flag is
 * checked so a second download is refused while one is marked active.
 */
package app.highlight.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.activity.RenriLinHighlightEditActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.ThemeDownloader;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.Objects;

import sticker.StickerItem;
import sticker.TextSticker;
import app.utils.AppUtils;

public final class StyleItemClickListener implements View.OnClickListener {
    
    public final int position;
    public final StyleAdapter adapter;
    public final StyleAdapter.StyleViewHolder holder;
    public final RenriLinThemesInfoDataBean bean;

    public StyleItemClickListener (StyleAdapter adapter, int position, RenriLinThemesInfoDataBean bean, StyleAdapter.StyleViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick ( View view) {
        StyleAdapter adapter = this.adapter;
        int flag = this.position;
        RenriLinThemesInfoDataBean bean = this.bean;
        StyleAdapter.StyleViewHolder holder = this.holder;
        RenriLinHighlightEditActivity instance = RenriLinMyApplication.highlightEditActivity;
        instance. savedTitle = "style";
        // Set before any branch, so this row stays recorded as selected even when it must be
        // downloaded first; the frame moves on the next redraw.
        instance.selectedStyleIndex = flag;
        if (adapter.cache.fileExists (bean.getHighlightTextStyleStoragePath (), bean.getHighlightTextStyleName ())) {
            // The storage directory and file name are joined directly, so the directory must end
            // with a separator.
            String fullPath = bean.getHighlightTextStyleStoragePath () + bean.getHighlightTextStyleName ();
            RenriLinHighlightEditActivity editActivity = (RenriLinHighlightEditActivity) adapter.listener;
            String text = "HIGHLIGHT_TEXT_CUSTOM";
            String color = "#000000";
            String creativityText = "Text Here";
            int[] colors = AppUtils.colors;
            // With no stickers yet, a new black "Text Here" sticker is created with this font;
            // otherwise the current sticker is restyled.
            if (editActivity.textStickerView.getStickerCount () == 0) {
                editActivity.addTextSticker (creativityText, fullPath, color, text);
            } else {
                StickerItem currentSticker = editActivity.textStickerView.getCurrentSticker ();
                // With nothing selected a toast is shown; a selected sticker that is not text is
                // left unchanged.
                if (currentSticker == null) {
                    Context context2 = editActivity;
                    AppUtils.showToast (context2, editActivity.getResources ().getString (R.string.please_select_text_first));
                } else if (currentSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) currentSticker;
                    Typeface tf = Typeface.createFromFile (fullPath);
                    textSticker.setTypeface (tf);
                    // The sticker is refreshed and both views invalidated so the text redraws with
                    // the new font.
                    textSticker.refresh ();
                    editActivity.textStickerView.invalidate ();
                    editActivity.binding.canvasView.invalidate ();
                }
            }
            adapter.notifyDataSetChanged ();
            // Also refreshes the edit fragment's adapters so its other lists reflect the new
            // selection.
            RenriLinMyApplication.highlightTextEditFragment.refreshAdapters ();
        } else if (AppUtils.isNetworkConnected (adapter.context)) {
            // The flag is set here rather than waiting for onStart, so a quick tap on another row
            // already sees it and gets the wait toast.
            if (!ThemeDownloader.otherDownloadActive) {
                int flag2 = StyleAdapter.StyleViewHolder.DEFAULT_FLAG;
                StyleAdapter.StyleViewHolder styleViewHolder = holder;
                Objects.requireNonNull (styleViewHolder);
                ThemeDownloader.otherDownloadActive = true;
                styleViewHolder.binding.progressLayout.setVisibility(View.VISIBLE);
                styleViewHolder.binding.progressText.setText ("1%");
                styleViewHolder.binding.progressBar.setProgress (1);
                // The font comes from the big-thumbnail base path plus the bean's ThumbBig name,
                // and is saved under the same path and name the check above looks for.
                String fullImageUrl = adapter.config.homeData.getData ().getThemesPath ().getThumbBigPath () + bean.getThumbBig ();
                ThemeDownloader themeDownloader = adapter.downloader;
                String storagePath = bean.getHighlightTextStyleStoragePath ();
                String storageName = bean.getHighlightTextStyleName ();
                DownloadProgressListener4 downloadProgressListener4 = new DownloadProgressListener4 (styleViewHolder);
                themeDownloader.downloadFile (fullImageUrl, storagePath, storageName, downloadProgressListener4);
            } else {
                AppUtils.showToast (adapter.context, adapter.context.getResources ().getString (R.string.wait_until_other_download_complete));
            }
        } else {
            Context context3 = adapter.context;
            AppUtils.showToast (context3, adapter.context.getResources ().getString (R.string.no_internet));
        }
    }

}
