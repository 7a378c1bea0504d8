/*
 * Mirrors a theme download on one row's progress overlay. It keeps
 * ThemeDownloader.otherDownloadActive set while the download runs and clears it when the download
 * ends. ThemeClickListener checks that flag before starting another download.
 */
package app.solvarex.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrilin.network.ThemeDownloader;

public final class DownloadProgressCallback implements ThemeDownloader.ThemeDownloadListener {
   public final ThemeAdapter.ThemeViewHolder holder;

   public DownloadProgressCallback(ThemeAdapter.ThemeViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void onStart() {
      ((RelativeLayout) this.holder.binding.downloadThemeLayout).setVisibility(View.VISIBLE);
      ThemeDownloader.otherDownloadActive = true;
   }

   @Override
   public final void onProgress(int progress) {
      // A progress of 42 is shown as "42 %", and the bar receives the same raw value.
      String progressText = progress + " %";
      ((TextView) this.holder.binding.downloadProgressText).setText(progressText);
      ((ProgressBar) this.holder.binding.downloadProgress).setProgress(progress);
      ThemeDownloader.otherDownloadActive = true;
   }

   @Override
   public final void onError() {
      ((RelativeLayout) this.holder.binding.downloadThemeLayout).setVisibility(View.GONE);
      ((TextView) this.holder.binding.downloadProgressText).setText("1 %");
      ((ProgressBar) this.holder.binding.downloadProgress).setProgress(1);
      // The text and bar are reset to 1 before the overlay is hidden. Clearing the flag lets any
      // tile begin a new download.
      ThemeDownloader.otherDownloadActive = false;
   }

   @Override
   public final void onSuccess() {
      ((RelativeLayout) this.holder.binding.downloadThemeLayout).setVisibility(View.GONE);
      // No progress reset here: the hidden overlay keeps its last value until startDownload sets
      // it back to 1.
      ThemeDownloader.otherDownloadActive = false;
   }
}
