/*
 * Handles the start of a highlight download. It raises the shared
 * ThemeDownloader.otherDownloadActive flag, and when a matching list item's view holder is found,
 * it reveals that item's progress layout and seeds it at 1% so the item shows activity before any
 * bytes arrive.
 */
package com.renrilin.network;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.highlight.ui.HighlightItemAdapter;
import downloadevents.DownloadStartListener;

/** A highlight's first asset starts downloading: its item in the open highlight list shows the progress. */
public final class HighlightStartListener implements DownloadStartListener {
    public final String source;
    public final String thumbSmall;

    public HighlightStartListener(String source, String thumbSmall) {
        this.source = source;
        this.thumbSmall = thumbSmall;
    }

    @Override
    public void onStart() {
        // The flag is set before the lookup, so it holds even when no matching item is on screen.
        ThemeDownloader.otherDownloadActive = true;
        HighlightItemAdapter.HighlightViewHolder v = HighlightProgressListener.findHighlightHolder(thumbSmall);
        if (v != null) {
            ((RelativeLayout) v.binding.rootLayout).setVisibility(View.VISIBLE);
            // The value is raised only when it is below 1, so a start event that arrives after
            // progress updates cannot pull a higher value back.
            if (((ProgressBar) v.binding.subtitleText).getProgress() < 1) {
                ((ProgressBar) v.binding.subtitleText).setProgress(1);
                ((TextView) v.binding.titleText).setText("1%");
            }
        }
    }
}
