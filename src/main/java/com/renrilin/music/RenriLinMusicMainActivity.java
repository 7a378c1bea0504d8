package com.renrilin.music;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import app.music2.LocalMusicListFragment;
import app.music2.MusicMainFragment;
import app.musiclist.MusicCategoryFragment;
import app.musiclist.MusicPlayerFragment;
import base.BaseActivity;

/** Picks the song of the video: online theme songs by category, or songs on the device. */
public class RenriLinMusicMainActivity extends BaseActivity {
    /**
     * Tab titles, in the same order as the pages in fragments.
     */
    public static final String[] TAB_TITLES = {"Online", "My Music"};
    /** Id of the device song being previewed, -1 none. */
    public int selectedMusicId = -1;
    /** Id of the online theme song being previewed, -1 none. */
    public int selectedThemeId = -1;
    /**
     * Page order must match TAB_TITLES, because position indexes both arrays.
     */
    public final Fragment[] fragments = {new MusicPlayerFragment(), new MusicMainFragment()};
    public ViewPager2 viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already restored the pager pages under FragmentStateAdapter's "f" +
        // item id tags, and the id equals the position here. Reusing those pages keeps fragments
        // pointing at the pages actually shown, not at fresh instances that are never added.
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("f" + i);   // pager pages restored with the activity
            if (restored != null) {
                fragments[i] = restored;
            }
        }
        setContentView(R.layout.bl_activity_see_all);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tvTitle)).setText("Music");
        viewPager = findViewById(R.id.viewPager);
        // Swiping is off, so pages change only through the tabs.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return fragments[position];
            }

            @Override
            public int getItemCount() {
                return fragments.length;
            }
        });
        new TabLayoutMediator((TabLayout) findViewById(R.id.tabLayout), viewPager,
                (tab, position) -> tab.setText(TAB_TITLES[position])).attach();
    }

    public Fragment getCurrentFragment() {
        // Valid only once onCreate has set viewPager.
        return fragments[viewPager.getCurrentItem()];
    }

    /** The previewed song changed: the song lists of both tabs redraw their rows. */
    public void refreshItems() {
        // Copies the list so that child pages can be appended to it.
        java.util.List<Fragment> pages = new java.util.ArrayList<>(getSupportFragmentManager().getFragments());   // the online category pages (CategoryPagerAdapter is hosted by the activity)
        for (Fragment fragment : fragments) {
            // getChildFragmentManager throws on a fragment that is not attached.
            if (fragment.isAdded()) {
                pages.addAll(fragment.getChildFragmentManager().getFragments());
            }
        }
        for (Fragment page : pages) {
            // The adapter stays null until the page has built its list.
            if (page instanceof MusicCategoryFragment && ((MusicCategoryFragment) page).adapter != null) {
                ((MusicCategoryFragment) page).adapter.notifyDataSetChanged();
            } else if (page instanceof LocalMusicListFragment && ((LocalMusicListFragment) page).adapter != null) {
                ((LocalMusicListFragment) page).adapter.notifyDataSetChanged();
            }
        }
    }
}
