/*
 * Loads the next page of highlight themes when a RecyclerView is scrolled to its end. onScrolled
 * reads the child count, the total count and the first visible position from the linear or grid
 * manager captured in the constructor. When the fragment is neither loading nor on its last page,
 * it marks loading, increments the page and appends a LOAD_MORE placeholder row. It then parses a
 * cached page if that page was saved within three hours; otherwise it fetches through
 * HomeDataService, unless a stale cache exists while offline, in which case it undoes the
 * placeholder and the page change.
 */
package com.renrilin.network;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.highlight.ui.HighlightItemAdapter;
import callbacks.ThemeListCallback;
import app.highlight.background.HighlightsFragment;
import app.storage.CacheStore;
import app.utils.AppUtils;
import app.utils.PrefsManager;

public abstract class HighlightsScrollListener extends RecyclerView.OnScrollListener {
    public RecyclerView.LayoutManager layoutManager;
    public GridLayoutManager gridLayoutManager;
    public int visibleThreshold;
    public LinearLayoutManager linearLayoutManager;

    /**
     * GridLayoutManager extends LinearLayoutManager, so a grid manager fills both typed fields,
     * and any other manager fills neither.
     */
    public HighlightsScrollListener(int visibleThreshold, RecyclerView.LayoutManager layoutManager) {
        this.visibleThreshold = visibleThreshold;
        this.layoutManager = layoutManager;
        if (layoutManager instanceof LinearLayoutManager) {
            this.linearLayoutManager = (LinearLayoutManager) layoutManager;
        }
        if (layoutManager instanceof GridLayoutManager) {
            this.gridLayoutManager = (GridLayoutManager) layoutManager;
        }
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // With any other manager these stay 0, and the firstVisibleItem > 0 test below then blocks
        // loading.
        int itemCount = 0;
        int firstVisibleItem = 0;
        int totalItemCount = 0;
        if (this.layoutManager instanceof LinearLayoutManager) {
            itemCount = this.linearLayoutManager.getChildCount();
            totalItemCount = this.linearLayoutManager.getItemCount();
            firstVisibleItem = this.linearLayoutManager.findFirstVisibleItemPosition();
        }
        if (this.layoutManager instanceof GridLayoutManager) {
            itemCount = this.gridLayoutManager.getChildCount();
            totalItemCount = this.gridLayoutManager.getItemCount();
            firstVisibleItem = this.gridLayoutManager.findFirstVisibleItemPosition();
        }
        // The cast requires every subclass to be HighlightsFragment.PageScrollListener, since the
        // loading state lives on its fragment.
        HighlightsFragment.PageScrollListener highlightsFragVar = (HighlightsFragment.PageScrollListener) this;
        // Example: 10 children from position 30 of 40 items gives 40 >= 40, so it loads if 40
        // meets the threshold; firstVisibleItem > 0 stops it firing when the list is still at its
        // top.
        if (!highlightsFragVar.fragment.isLastPageReached &&
                !highlightsFragVar.fragment.isLoadingMore &&
                (itemCount + firstVisibleItem) >= totalItemCount &&
                firstVisibleItem > 0 &&
                totalItemCount >= this.visibleThreshold) {

            // The flag is set before any work so that further scroll events fail the check until
            // the page request finishes or is undone.
            highlightsFragVar.fragment.isLoadingMore = true;
            highlightsFragVar.fragment.currentPage += 1;

            // Adds a loading placeholder row before requesting the next page
            HighlightItemAdapter adapter = highlightsFragVar.fragment.highlightAdapter;
            Objects.requireNonNull(adapter);
            RenriLinThemesInfoDataBean placeholder =
                    new RenriLinThemesInfoDataBean();
            placeholder.setThemeName("LOAD_MORE");
            adapter.themes.add(placeholder);
            // The placeholder's position is kept so the offline branch can remove that exact row.
            int loadPos = adapter.themes.size() - 1;
            adapter.notifyItemRangeInserted(loadPos, 1);
            HighlightsFragment themeFrag = highlightsFragVar.fragment;
            if (themeFrag.selectedCategory != null) {
                HomeDataService homeService = themeFrag.homeDataService;
                Context context = themeFrag.context;
                String catName = themeFrag.selectedCategory.getCatName();
                String folderId = themeFrag.selectedCategory.getId();
                int currentPage = themeFrag.currentPage;

                ThemeListCallback mainListener = new ThemeListCallback(themeFrag);

                Objects.requireNonNull(homeService);
                Log.e("APIHIGHLIGHT", "CALLED");

                String cacheKey = "highlights";
                CacheStore cacheStore = new CacheStore();
                HomeThemeRepository repository = HomeThemeRepository.getInstance();
                PrefsManager prefsManager = PrefsManager.getInstance(context);

                // For category "Nature" on page 2 the key becomes "highlights_Nature_2"; the same
                // key is used for the saved time and passed on to fetchMoreThemes.
                cacheKey = cacheKey + "_" + catName + "_" + currentPage;
                String cachedData = cacheStore.readJson(cacheKey);

                if (cachedData != null) {
                    int[] colors = AppUtils.colors;
                    // Uses the cached page when it was stored at most three hours ago
                    long currentTime = System.currentTimeMillis();
                    long savedTimes = 0L;
                    if (prefsManager != null) {
                        // If no time was saved under this key the fixed fallback is used; if
                        // prefsManager is null, savedTimes stays 0, so the age is huge and the
                        // cache counts as stale.
                        savedTimes = prefsManager.preferences.getLong(cacheKey, 1570007491990L);
                    }

                    long time = currentTime - savedTimes;
                    // toHours truncates, so a page saved 3 hours 59 minutes ago gives 3 and is
                    // still used.
                    long offsetHours = TimeUnit.MILLISECONDS.toHours(time);

                    if (offsetHours <= 3) {
                        repository.parseAndStoreThemes(cachedData, mainListener);
                        return;
                    } else if (!AppUtils.isNetworkConnected(context)) {
                        String toastMsg = context.getResources().getString(R.string.no_internet);
                        AppUtils.showToast(context, toastMsg);
                        // Reverses the placeholder insertion, the page increment and the loading
                        // flag, so a later scroll can retry the same page.
                        adapter.themes.remove(loadPos);
                        adapter.notifyItemRemoved(loadPos);
                        themeFrag.currentPage -= 1;
                        themeFrag.isLoadingMore = false;
                        return;
                    }
                }

                // Reached when there is no cached page, or when a stale one exists and the network
                // is connected.
                homeService.fetchMoreThemes(context, cacheKey, folderId, currentPage, mainListener);
            }
        }
    }

}
