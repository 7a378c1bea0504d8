/*
 * Shows five creation lists in a ViewPager2 with tabs, one MyCreationFragment per title, and
 * registers itself in a static application field while alive. The opening tab comes from the
 * intent. When shouldRefresh has been set, onResume rebuilds the pager with a new adapter and
 * returns to the page that was showing.
 */
package com.renrilin.mainactivities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.RenriLinMyApplication;

import app.explore.MyCreationFragment;
import app.ui.events.ActionClickListener;
import app.ui.events.TabItemBinder;
import base.BaseActivity;

/** The user's saved work, one tab per kind ("PAGER_POSITION" or "IS_FROM_GRID_MAKER" pick the tab shown). */
public class RenriLinMyCreationActivity extends BaseActivity {
    /** Set when a new video was saved: the lists reload when the screen shows again. */
    public static boolean shouldRefresh;
    /**
     * The order fixes the page indexes: onCreate jumps to index 3 for the grid maker, so "Grid"
     * must stay fourth.
     */
    public final String[] tabTitles = {"Story", "Highlights", "Caption", "Grid", "Profile"};
    public Binding binding;

    public static final class Binding {
        public final ViewGroup rootLayout;
        public final TabLayout tabLayout;
        public final ViewPager2 viewPager;

        Binding(RenriLinMyCreationActivity activity) {
            rootLayout = activity.findViewById(R.id.rootLayout);
            tabLayout = activity.findViewById(R.id.tabLayout);
            viewPager = activity.findViewById(R.id.viewPager);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared in onDestroy only while it still points at this instance, so a newer instance's
        // reference is not wiped.
        RenriLinMyApplication.myCreationActivity = this;
        setContentView(R.layout.bl_activity_see_all);
        binding = new Binding(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("My Creation");
        findViewById(R.id.ivBack).setOnClickListener(new ActionClickListener(this, 0));
        setupPages();
        int position = getIntent().getIntExtra("PAGER_POSITION", 0);
        if (getIntent().getBooleanExtra("IS_FROM_GRID_MAKER", false)) {
            // The grid-maker flag wins over any "PAGER_POSITION" value.
            position = 3;
        }
        binding.viewPager.setCurrentItem(position, false);
        // A fresh screen already loads the current lists, so any pending refresh is dropped.
        shouldRefresh = false;
    }

    public void setupPages() {
        // A new adapter makes ViewPager2 create fresh fragments, which is how onResume reloads the
        // lists.
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return MyCreationFragment.newInstance(tabTitles[position]);
            }

            @Override
            public int getItemCount() {
                return tabTitles.length;
            }
        });
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabItemBinder(this, 0)).attach();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldRefresh) {
            shouldRefresh = false;
            // Read before setupPages so the same page can be shown again once the adapter is
            // replaced.
            int position = binding.viewPager.getCurrentItem();
            setupPages();
            binding.viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void onDestroy() {
        if (RenriLinMyApplication.myCreationActivity == this) {
            RenriLinMyApplication.myCreationActivity = null;
        }
        super.onDestroy();
    }
}
