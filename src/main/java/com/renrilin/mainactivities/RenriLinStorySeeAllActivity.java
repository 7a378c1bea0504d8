/*
 * Builds story tabs from two fixed tabs, "All" and "Favorite", plus every key of the home section
 * cache, and shows each page as a StoryThemeFragment. It registers itself in a static application
 * field while alive and marks that story browsing started here. The download methods pass
 * completion, cancellation and progress on to every StoryThemeFragment in the fragment manager. No
 * opening tab position is recorded.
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

import app.explore.StoryThemeFragment;
import base.BaseActivity;

/** All story (9:16) templates, one tab per category ("CAT_NAME" picks the first one shown). */
public class RenriLinStorySeeAllActivity extends BaseActivity {
    /**
     * Tab titles by page index; the first two are fixed and the rest keep the section cache's key
     * order.
     */
    public final ArrayList<String> categories = new ArrayList<>();
    public ViewPager2 viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RenriLinMyApplication.storySeeAllActivity = this;
        setContentView(R.layout.bl_activity_see_all);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tvTitle)).setText("Story");
        categories.add("All");
        categories.add("Favorite");
        for (Object key : HomeThemeRepository.getInstance().homeSectionCache.keySet()) {
            categories.add(String.valueOf(key));
        }
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return StoryThemeFragment.newInstance(categories.get(position), false);
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        });
        new TabLayoutMediator((TabLayout) findViewById(R.id.tabLayout), viewPager,
                (tab, position) -> tab.setText(categories.get(position))).attach();
        // "Trending Story" maps to the "New" tab. Any other name must match a tab exactly,
        // otherwise the pager stays on "All".
        String catName = "Trending Story".equals(getIntent().getStringExtra("CAT_NAME")) ? "New" : getIntent().getStringExtra("CAT_NAME");
        if (catName != null && categories.contains(catName)) {
            viewPager.setCurrentItem(categories.indexOf(catName), false);
        }
        // onBackPressed clears this again, so it stays set only until the user backs out.
        RenriLinMyApplication.isFromStorySeeAll = true;
    }

    /** Left by the user: a template opened later doesn't come back here. */
    @Override
    public void onBackPressed() {
        RenriLinMyApplication.isFromStorySeeAll = false;
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Cleared only while the field still points here, so a newer instance's registration
        // survives.
        if (RenriLinMyApplication.storySeeAllActivity == this) {
            RenriLinMyApplication.storySeeAllActivity = null;
        }
        super.onDestroy();
    }

    public void markThemeDownloaded(RenriLinThemesInfoDataBean theme, String tabTitle, String themeName) {
        // Every StoryThemeFragment in the fragment manager receives the same arguments.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StoryThemeFragment) {
                ((StoryThemeFragment) fragment).onDownloadComplete(theme, tabTitle, themeName);
            }
        }
    }

    public void resetThemeDownload(RenriLinThemesInfoDataBean theme, String tabTitle, String themeName) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StoryThemeFragment) {
                ((StoryThemeFragment) fragment).onDownloadCancelled(theme, tabTitle, themeName);
            }
        }
    }

    public void updateDownloadProgress(RenriLinThemesInfoDataBean theme, String tabTitle, String themeName, int progress) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Forwards to the story fragment's onDownloadProgress with the value unchanged.
            if (fragment instanceof StoryThemeFragment) {
                ((StoryThemeFragment) fragment).onDownloadProgress(theme, tabTitle, themeName, progress);
            }
        }
    }
}
