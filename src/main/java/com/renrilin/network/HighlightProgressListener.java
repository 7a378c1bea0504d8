/*
 * Turns download progress for a highlight's list of assets into a percentage on that highlight's
 * row in the see-all screen. onProgress adds the byte share of the current stage to the stages
 * counted as done, then finds the row with findHighlightHolder. That lookup goes from the
 * application's stored see-all activity to the pager's current page and that fragment's theme
 * list. Rows that are not laid out, or that sit on another page, get no update.
 */
package com.renrilin.network;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.downloader.Progress;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.activity.RenriLinHighlightSeeAllActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;

import java.util.ArrayList;

import app.highlight.background.HighlightsFragment;
import app.highlight.ui.HighlightItemAdapter;
import downloadevents.DownloadProgressListener;

/**
 * Progress of a highlight's assets (frame, background, text style, icon), downloaded one after another:
 * the highlight's item in the open highlight list shows the share of all its assets done so far.
 */
public final class HighlightProgressListener implements DownloadProgressListener {
    /**
     * Read on every event: its url count is the number of stages, and with currentIndex it gives
     * how many stages are counted as done.
     */
    public final ThemeDownloader downloader;
    public final String source;
    /**
     * Matched case-insensitively against each theme's small thumb to find the row, and must not be
     * null because equalsIgnoreCase is called on it.
     */
    public final String thumbSmall;

    public HighlightProgressListener(ThemeDownloader downloader, String source, String thumbSmall) {
        this.downloader = downloader;
        this.source = source;
        this.thumbSmall = thumbSmall;
    }

    @Override
    public void onProgress(Progress progress) {
        int total = Math.max(1, downloader.urls == null ? 1 : downloader.urls.size());
        // A currentIndex of total - 1 or more counts no stage as done, and the clamp stops the
        // count going negative.
        int done = Math.max(0, total - 1 - downloader.currentIndex);
        int stagePercent = (int) (progress.currentBytes * 100 / progress.totalBytes);
        // Example: 4 urls and currentIndex 2 give done 1, so a stage at 50% gives (100 + 50) / 4 =
        // 37. The floor of 1 keeps the row from showing 0%.
        int percent = Math.max(1, (done * 100 + stagePercent) / total);
        HighlightItemAdapter.HighlightViewHolder v = findHighlightHolder(thumbSmall);
        // No holder means the row is off screen or the screen is closed, and the event is dropped.
        if (v != null) {
            ((RelativeLayout) v.binding.rootLayout).setVisibility(View.VISIBLE);
            ((ProgressBar) v.binding.subtitleText).setProgress(percent);
            ((TextView) v.binding.titleText).setText(percent + "%");
        }
    }

    /** The shown item of the highlight with this small thumb in the open highlight see-all page, or null. */
    public static HighlightItemAdapter.HighlightViewHolder findHighlightHolder(String thumbSmall) {
        RenriLinHighlightSeeAllActivity activity = RenriLinMyApplication.highlightSeeAllActivity;
        if (activity == null) {
            return null;
        }
        // Only the page shown at the moment is searched.
        Fragment frag = activity.getPage(activity.binding.viewPager.getCurrentItem());
        if (!(frag instanceof HighlightsFragment)) {
            return null;
        }
        HighlightsFragment f = (HighlightsFragment) frag;
        int index = 0;
        for (RenriLinThemesInfoDataBean t : f.themes) {
            if (thumbSmall.equalsIgnoreCase(t.getThumbSmall())) {
                // The theme's index in the list is used as its layout position. The result is null
                // when that row is not laid out, and the search stops at the first theme that
                // matches.
                RecyclerView.ViewHolder vh = f.binding.recyclerView.findViewHolderForLayoutPosition(index);
                return vh instanceof HighlightItemAdapter.HighlightViewHolder ? (HighlightItemAdapter.HighlightViewHolder) vh : null;
            }
            index++;
        }
        return null;
    }
}
