/*
 * Builds the tab list from two fixed tabs, "All" and "Favorite", followed by every key of the home
 * cache map, and gives each tab a CategoryThemesFragment. While alive it is reachable through a
 * static application field. The three download methods pass completion, cancellation and progress
 * on to every CategoryThemesFragment the fragment manager holds. It also records in application
 * fields that post browsing started here and which tab was shown first.
 */
package com.renrilin.mainactivities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;

import java.util.ArrayList;

import app.explore.CategoryThemesFragment;
import base.BaseActivity;

/** All post (1:1) templates, one tab per category ("CAT_NAME" picks the first one shown). */
public class RenriLinPostSeeAllActivity extends BaseActivity {
    /**
     * Tab titles by page index; the first two are fixed and the rest follow the map's key order.
     */
    public final ArrayList<String> categories = new ArrayList<>();
    public ViewPager2 viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RenriLinMyApplication.postSeeAllActivity = this;
        setContentView(R.layout.bl_activity_see_all);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tvTitle)).setText("Post");
        categories.add("All");
        categories.add("Favorite");
        for (Object key : HomeThemeRepository.getInstance().homeCacheMap.keySet()) {
            categories.add(String.valueOf(key));
        }
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return CategoryThemesFragment.newInstance(categories.get(position), false);
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        });
        new TabLayoutMediator((TabLayout) findViewById(R.id.tabLayout), viewPager,
                (tab, position) -> tab.setText(categories.get(position))).attach();
        // "Trending Post" opens the "New" tab; a missing or unknown name leaves the first tab,
        // "All", selected.
        String catName = "Trending Post".equals(getIntent().getStringExtra("CAT_NAME")) ? "New" : getIntent().getStringExtra("CAT_NAME");
        if (catName != null && categories.contains(catName)) {
            viewPager.setCurrentItem(categories.indexOf(catName), false);
        }
        RenriLinMyApplication.isFromPostSeeAll = true;
        // Taken right after the jump, so it holds the opening tab; later swipes don't update it
        // here.
        RenriLinMyApplication.postSeeAllPosition = viewPager.getCurrentItem();
    }

    /** Left by the user: a template opened later doesn't come back here. */
    @Override
    public void onBackPressed() {
        RenriLinMyApplication.isFromPostSeeAll = false;
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Cleared only while it still refers to this instance, so a newer instance keeps its
        // reference.
        if (RenriLinMyApplication.postSeeAllActivity == this) {
            RenriLinMyApplication.postSeeAllActivity = null;
        }
        super.onDestroy();
    }

    public void markThemeDownloaded(RenriLinThemesInfoDataBean theme, String tabTitle, String themeName) {
        // Every matching fragment receives the same arguments, not only the visible one.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CategoryThemesFragment) {
                ((CategoryThemesFragment) fragment).onDownloadComplete(theme, tabTitle, themeName);
            }
        }
    }

    /**
     * Each CategoryThemesFragment present gets the cancellation with the same theme, tab title and
     * name.
     */
    public void resetThemeDownload(RenriLinThemesInfoDataBean theme, String tabTitle, String themeName) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CategoryThemesFragment) {
                ((CategoryThemesFragment) fragment).onDownloadCancelled(theme, tabTitle, themeName);
            }
        }
    }

    /**
     * Calls each fragment's updateDownloadProgress and passes the progress value through
     * unchanged.
     */
    public void updateDownloadProgress(RenriLinThemesInfoDataBean theme, String tabTitle, String themeName, int progress) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CategoryThemesFragment) {
                ((CategoryThemesFragment) fragment).updateDownloadProgress(theme, tabTitle, themeName, progress);
            }
        }
    }
}
