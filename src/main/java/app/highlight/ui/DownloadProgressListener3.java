/*
 * Mirrors one frame download in its row: the progress overlay appears on start, follows each
 * percentage and hides on success or error. Every callback also sets the static
 * ThemeDownloader.otherDownloadActive flag, which FrameClickListener reads to refuse a second
 * download while one runs.
 */
package app.highlight.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrilin.network.ThemeDownloader;

public final class DownloadProgressListener3 implements ThemeDownloader.ThemeDownloadListener {
  public final HighlightFrameAdapter2.FrameViewHolder holder;

  public DownloadProgressListener3(final HighlightFrameAdapter2.FrameViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onSuccess() {
    ((RelativeLayout) holder.binding.downloadThemeLayout).setVisibility(View.GONE);
    ThemeDownloader.otherDownloadActive = false;
  }

  @Override
  public void onStart() {
    ((RelativeLayout) holder.binding.downloadThemeLayout).setVisibility(View.VISIBLE);
    ThemeDownloader.otherDownloadActive = true;
  }

  @Override
  public void onError() {
    ((RelativeLayout) holder.binding.downloadThemeLayout).setVisibility(View.GONE);
    ((TextView) holder.binding.downloadProgressText).setText("1 %");
    ((ProgressBar) holder.binding.downloadProgress).setProgress(1);
    // An error also rewinds the hidden text and bar to 1 before the flag is released.
    ThemeDownloader.otherDownloadActive = false;
  }

  @Override
  public void onProgress(int progress) {
    // For example, 37 gives the text "37 %".
    String text = progress + " %";
    ((TextView) holder.binding.downloadProgressText).setText(text);
    ((ProgressBar) holder.binding.downloadProgress).setProgress(progress);
    ThemeDownloader.otherDownloadActive = true;
  }
}
