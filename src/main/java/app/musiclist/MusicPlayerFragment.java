/*
 * Builds the online music page in code: a scrollable TabLayout above a ViewPager2. After the view
 * exists, it runs BackgroundTask (kind 2) on a one-thread executor with a main-looper handler.
 * When onThemeMusicLoaded is called, it reads the category names from
 * themeRepository.themeGroupMap, gives them to CategoryPagerAdapter, and links tabs to pages with
 * TabLayoutMediator. onPause stops a playing preview and keeps the spot where it stopped in
 * audioPlayer.
 */
package app.musiclist;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import app.audio.AudioPlayer;
import app.caption.textedit.BackgroundTask;
import app.music3.CategoryPagerAdapter;
import music.ThemeMusicHost;

/**
 * The music screen's online page: the theme songs of the home data, one tab per category
 * ({@link MusicCategoryFragment}); {@link #audioPlayer} plays the song being previewed.
 */
public class MusicPlayerFragment extends ThemeMusicHost {
    public final AudioPlayer audioPlayer = new AudioPlayer();
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public CategoryPagerAdapter pagerAdapter;
    /**
     * These are the tab titles in page order. The mediator reads them by position, so this list
     * must match the list the pager adapter was built from.
     */
    public final List<String> categories = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new TabLayout(inflater.getContext());
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager2(inflater.getContext());
        // A height of 0 with weight 1 gives the pager all the height left below the tabs.
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Executors.newSingleThreadExecutor().execute(new BackgroundTask(this, new Handler(Looper.getMainLooper()), 2));
    }

    @Override
    public void onThemeMusicLoaded() {
        // The load can finish after the fragment has left its activity. requireActivity would then
        // throw, so the method returns.
        if (!isAdded()) {
            return;
        }
        // The list is cleared so that a second load does not add duplicate tabs. The key order of
        // the map decides the tab order.
        categories.clear();
        for (Object category : themeRepository.themeGroupMap.keySet()) {
            categories.add((String) category);
        }
        pagerAdapter = new CategoryPagerAdapter(requireActivity(), categories);
        viewPager.setAdapter(pagerAdapter);
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // Tab i gets categories[i], the same list the pager adapter received.
                tab.setText(categories.get(position));
            }
        }).attach();
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
        // The player is paused only if it is actually playing. The position is read after pausing,
        // in milliseconds, and stored in pausedPosition.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            audioPlayer.pausedPosition = mediaPlayer.getCurrentPosition();
        }
    }
}
