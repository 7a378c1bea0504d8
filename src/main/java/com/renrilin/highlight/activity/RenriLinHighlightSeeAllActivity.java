/*
 * Shows highlight covers in tabbed pages: a first "Favorite" page, marked by a null category, then
 * one page per highlight category from the home data repository when that data is loaded. Each
 * page is a HighlightsFragment made for its category. The pager adapter creates pages on demand
 * and records each one in pages, so getPage can return the fragment at a tab. The activity is held
 * in a static application field while it lives.
 */
package com.renrilin.highlight.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemeDataBean;
import com.renrilin.network.HomeThemeRepository;

import java.util.ArrayList;

import app.highlight.background.HighlightsFragment;
import base.BaseActivity;

/** All highlight covers: the liked ones first, then one tab per category. */
public class RenriLinHighlightSeeAllActivity extends BaseActivity {
    /**
     * Index 0 holds null for the liked covers; each index matches a tab and the same index in
     * pages.
     */
    public final ArrayList<RenriLinThemeDataBean> categories = new ArrayList<>();
    /**
     * Filled in onCreate so getItemCount has a size before the pager asks; the adapter replaces
     * each entry with the fragment it actually shows.
     */
    public final ArrayList<Fragment> pages = new ArrayList<>();
    public Binding binding;

    public static final class Binding {
        public final TabLayout tabLayout;
        public final ViewPager2 viewPager;

        Binding(RenriLinHighlightSeeAllActivity activity) {
            tabLayout = activity.findViewById(R.id.tabLayout);
            viewPager = activity.findViewById(R.id.viewPager);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RenriLinMyApplication.highlightSeeAllActivity = this;
        setContentView(R.layout.bl_activity_see_all);
        binding = new Binding(this);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tvTitle)).setText("Highlights");
        HomeThemeRepository repository = HomeThemeRepository.getInstance();
        // This null is the marker the tab labeller turns into "Favorite".
        categories.add(null);
        // Without loaded home data only the favourites page exists.
        if (repository.homeData != null) {
            categories.addAll(repository.homeData.getData().getThemes().getHighlightDataBeanList());
        }
        for (RenriLinThemeDataBean category : categories) {
            pages.add(HighlightsFragment.newInstance(category));
        }
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                Fragment fragment = HighlightsFragment.newInstance(categories.get(position));
                // Replacing the placeholder lets getPage return the fragment the pager attached.
                pages.set(position, fragment);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        });
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) ->
                tab.setText(categories.get(position) == null ? "Favorite" : categories.get(position).getCatName())).attach();
        // Opens on the first category when one exists, without animation: with three categories
        // the list holds four entries and item 1 is shown.
        binding.viewPager.setCurrentItem(categories.size() > 1 ? 1 : 0, false);
    }

    /** The category page at that tab. */
    public Fragment getPage(int position) {
        // An out-of-range tab gives null.
        if (position < 0 || position >= pages.size()) {
            return null;
        }
        // FragmentStateAdapter tags fragments "f" plus the item id, which by default equals the
        // position, so after recreation this finds the restored fragment instead of a placeholder
        // that was never attached.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("f" + position);
        return restored != null ? restored : pages.get(position);
    }

    @Override
    public void onDestroy() {
        // Clearing only when the field still holds this instance keeps a newer instance's
        // registration intact.
        if (RenriLinMyApplication.highlightSeeAllActivity == this) {
            RenriLinMyApplication.highlightSeeAllActivity = null;
        }
        super.onDestroy();
    }
}
