/*
 * Drives the home screen under Robolectric against a local content server. Each test fills the
 * server with categories of themes or highlight covers, builds an activity and waits on the main
 * looper until the expected views exist. It then checks tab titles, the requests the server logged
 * and the intents that taps start. The server's page size decides how highlight covers split into
 * load-more pages.
 */
package com.renrilin.mainactivities;

import static com.renrilin.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.gridmaker.activity.RenriLinPhotoGridMakerMainActivity;
import com.renrilin.highlight.activity.RenriLinHighlightSeeAllActivity;
import com.renrilin.partical.activity.MaterialParticleActivity;
import com.renrilin.solvarex.activity.RenriLinCaptionAndHashtagSeeAllActivity;
import com.renrilin.network.HomeThemeRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.binding.AdCardBinding;
import app.explore.PostHomeFragment;
import app.explore.StoryHomeFragment;
import app.highlight.background.HighlightsFragment;
import app.theme.HomeAdapter;
import app.theme.HomeCategoryAdapter;
import app.utils.PrefsManager;
import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class RenriLinHomeActivityTest {
    private ContentServer server;

    @Before
    public void setUp() {
        server = ContentServer.start();
        // The app takes its content address from this property, so it is set before any activity
        // is built; the offline test swaps it to a closed server and back.
        System.setProperty("renrilin.content.server", server.baseUrl());
        // The repository holds one shared instance; clearing it keeps an earlier test's loaded
        // home from being reused here.
        HomeThemeRepository.instance = null;
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty("renrilin.content.server");
    }

    /**
     * Builds one theme record as JSON; the "ti" field is itself a JSON string, hence the escaped
     * quotes. theme(1, "ps") gives Id "1", name "T1", bundle "t1.unity3d" and thumbnail "t1.png".
     * The ratio decides where a theme counts: the Square category, holding one "s" theme, ends
     * with no story thumbnails.
     */
    static String theme(int id, String ratio) {
        return "{\"Id\":\"" + id + "\",\"ip\":\"0\",\"tn\":\"T" + id + "\",\"g\":\"T" + id + "\",\"b\":\"t" + id
                + ".unity3d\",\"s\":\"\",\"ts\":\"t" + id + ".png\",\"tb\":\"\",\"ti\":\"{\\\"ratio\\\":\\\"" + ratio
                + "\\\",\\\"theme_type\\\":\\\"n\\\",\\\"speed\\\":\\\"n\\\",\\\"noofimg_port\\\":2}\"}";
    }

    /** The twenty highlight covers, in one page, that the real server gives the home's highlight row (it takes twenty). */
    public static void highlightCovers(ContentServer server) {
        // Category 70, "Birthday", of the highlight kind; ids 0 to 19 make exactly one page once
        // the page size is 20.
        ContentServer.Category birthday = server.addCategory("highlight", "70", "Birthday");
        for (int id = 0; id < 20; id++) birthday.add("{\"Id\":\"" + id + "\",\"ip\":\"0\",\"ts\":\"x" + id + ".png\",\"ti\":\"{}\"}");
        server.pageSize = 20;
    }

    @Test
    public void homeShowsTheServersStoryCategoriesAndSeeAllOpensOne() throws Exception {
        highlightCovers(server);
        // "New" gets one "ps" and one "p" theme; it feeds the trending row and gets no tab of its
        // own.
        server.addCategory("theme", "361", "New").add(theme(1, "ps")).add(theme(2, "p"));
        ContentServer.Category love = server.addCategory("theme", "362", "Love");
        // Twelve themes, ids 10 to 21, more than the eight the Love row shows.
        for (int id = 10; id < 22; id++) love.add(theme(id, "ps"));
        server.addCategory("theme", "363", "Sad").add(theme(30, "ps"));
        server.addCategory("theme", "364", "Party").add(theme(31, "ps"));
        server.addCategory("theme", "365", "Square").add(theme(32, "s")); // no story templates

        RenriLinHomeActivity home = Robolectric.buildActivity(RenriLinHomeActivity.class).setup().get();
        // Both conditions are needed: the pager turns visible only when the home has loaded, and
        // the fragment must be attached before it is read below.
        waitFor(() -> home.binding.vpHome.getVisibility() == View.VISIBLE && home.getCurrentFragment() != null);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST /list category_id=33&offset=0")));
        assertEquals(View.GONE, home.binding.noInternetView.container.getVisibility());

        StoryHomeFragment story = (StoryHomeFragment) home.getCurrentFragment();
        // Three fixed tabs lead, followed by one per server category after "New", in the order
        // they were added.
        assertEquals("[Trending Story, Highlight, Explore, Love, Sad, Party, Square]", story.tabTitles.toString());
        RecyclerView rows = (RecyclerView) story.binding.rangeMiddleBackground;
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        ((View) ((HomeAdapter.CategoryViewHolder) rows.findViewHolderForAdapterPosition(0)).binding.seeAllLayout).performClick();
        Intent trending = shadowOf(home).getNextStartedActivity();
        // The see-all lists "All" and "Favorite" before the server categories, so "New" lands at
        // index 2.
        assertEquals(2, Robolectric.buildActivity(RenriLinStorySeeAllActivity.class, trending).setup().get().viewPager.getCurrentItem()); // "New"
        // Rows follow the tabs: 0 trending, 1 highlight, 2 explore, so row 3 is Love.
        rows.scrollToPosition(3);
        waitFor(() -> rows.findViewHolderForAdapterPosition(3) != null);
        HomeAdapter.CategoryViewHolder loveRow = (HomeAdapter.CategoryViewHolder) rows.findViewHolderForAdapterPosition(3);
        assertEquals("Love Story", ((TextView) loveRow.binding.categoryNameText).getText().toString());
        assertEquals(8 + 1, ((RecyclerView) loveRow.binding.thumbList).getAdapter().getItemCount()); // first 8 + the see-all tile

        ((View) loveRow.binding.seeAllLayout).performClick();
        Intent seeAll = shadowOf(home).getNextStartedActivity();
        assertEquals(RenriLinStorySeeAllActivity.class.getName(), seeAll.getComponent().getClassName());
        RenriLinStorySeeAllActivity all = Robolectric.buildActivity(RenriLinStorySeeAllActivity.class, seeAll).setup().get();
        assertEquals("[All, Favorite, New, Love, Sad, Party, Square]", all.categories.toString());
        // In [All, Favorite, New, Love, ...] Love is at index 3, the category whose see-all was
        // tapped.
        assertEquals(3, all.viewPager.getCurrentItem());
        for (int at = 4; at <= 6; at++) { // rows are recycled on the way to "Square"
            rows.scrollToPosition(at);
            // The lambda needs an effectively final copy of the loop variable.
            int shown = at;
            waitFor(() -> rows.findViewHolderForAdapterPosition(shown) != null);
        }
        // Square's only theme has ratio "s", so its story row has no thumbnail adapter even on a
        // recycled holder.
        assertNull(((RecyclerView) ((HomeAdapter.CategoryViewHolder) rows.findViewHolderForAdapterPosition(6)).binding.thumbList).getAdapter());

        while (shadowOf(home).getNextStartedActivity() != null) ; // the see-all screens' own requests
        // The intent queue was just emptied, so the next intent read after the ad tap is the one
        // the ad started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page takes no tap in its first second
        ((AdCardBinding) story.binding.dayBackground).openButton.performClick(); // the app ad opens its store page
        // The ad's target is the store address kept in the app's string resources.
        assertEquals(home.getString(R.string.home_app_ad_url), shadowOf(home).getNextStartedActivity().getDataString());

        home.binding.vpHome.setCurrentItem(1, false);
        waitFor(() -> home.getCurrentFragment() instanceof PostHomeFragment);
        PostHomeFragment post = (PostHomeFragment) home.getCurrentFragment();
        // The post home uses the same tab order, with "Trending Post" first.
        assertEquals("[Trending Post, Highlight, Explore, Love, Sad, Party, Square]", post.tabTitles.toString());
        RecyclerView postRows = post.binding.recyclerView;
        waitFor(() -> postRows.findViewHolderForAdapterPosition(0) != null);
        ((View) ((HomeCategoryAdapter.ThemeViewHolder) postRows.findViewHolderForAdapterPosition(0)).binding.seeAllLayout).performClick();
        Intent trendingPost = shadowOf(home).getNextStartedActivity();
        assertEquals(2, Robolectric.buildActivity(RenriLinPostSeeAllActivity.class, trendingPost).setup().get().viewPager.getCurrentItem());
        postRows.scrollToPosition(3);
        waitFor(() -> postRows.findViewHolderForAdapterPosition(3) != null);
        ((View) ((HomeCategoryAdapter.ThemeViewHolder) postRows.findViewHolderForAdapterPosition(3)).binding.seeAllLayout).performClick();
        Intent postAll = shadowOf(home).getNextStartedActivity();
        assertEquals(RenriLinPostSeeAllActivity.class.getName(), postAll.getComponent().getClassName());
        assertEquals("Love", postAll.getStringExtra("CAT_NAME"));
        post.binding.appAd.openButton.performClick();
        assertEquals(home.getString(R.string.home_app_ad_url), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void exploreRowShowsTheFiveToolsAndEachOpensItsScreen() throws Exception {
        // A single category is enough for the home to load and show the explore row.
        server.addCategory("theme", "361", "New").add(theme(1, "ps"));
        highlightCovers(server);
        RenriLinHomeActivity home = Robolectric.buildActivity(RenriLinHomeActivity.class).setup().get();
        waitFor(() -> home.getCurrentFragment() != null);
        RecyclerView rows = (RecyclerView) ((StoryHomeFragment) home.getCurrentFragment()).binding.rangeMiddleBackground;
        rows.scrollToPosition(2);
        waitFor(() -> rows.findViewHolderForAdapterPosition(2) != null);
        RecyclerView tools = (RecyclerView) ((HomeAdapter.ExploreViewHolder) rows.findViewHolderForAdapterPosition(2)).binding.defaultHandler;
        // titles and screens are parallel: tool i shows titles[i] and opens screens[i]; Hashtags
        // and Captions share one screen.
        String[] titles = {"Particles", "Highlights", "Hashtags", "Captions", "Grid Maker"};
        Class<?>[] screens = {MaterialParticleActivity.class, RenriLinHighlightSeeAllActivity.class, RenriLinCaptionAndHashtagSeeAllActivity.class,
                RenriLinCaptionAndHashtagSeeAllActivity.class, RenriLinPhotoGridMakerMainActivity.class};
        assertEquals(5, tools.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            // Scroll then idle so holder i is bound before it is looked up.
            tools.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View tool = tools.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(titles[i], ((TextView) tool.findViewById(R.id.tvExploreTitle)).getText().toString());
            tool.performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            // As both text tools open the same screen, the test tells them apart by the
            // application's lastErrorMessage: "hashtag" after the Hashtags tap.
            if (i == 2) assertEquals("hashtag", RenriLinMyApplication.instance.lastErrorMessage);
        }
        // The last text tool tapped, Captions at index 3, leaves "caption".
        assertEquals("caption", RenriLinMyApplication.instance.lastErrorMessage);
    }

    @Test
    public void unreachableServerShowsNoInternetAndRetryLoadsTheHome() throws Exception {
        highlightCovers(server);
        server.addCategory("theme", "361", "New").add(theme(1, "ps"));
        // Started and closed at once, so nothing listens at its address.
        ContentServer down = ContentServer.start();
        down.close();
        System.setProperty("renrilin.content.server", down.baseUrl());
        RenriLinHomeActivity home = Robolectric.buildActivity(RenriLinHomeActivity.class).setup().get();
        waitFor(() -> home.binding.noInternetView.container.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.binding.vpHome.getVisibility());
        assertEquals("Retry", home.binding.noInternetView.retryButton.getText().toString());

        // The live address must be back before the tap, since the retry loads the home from
        // whatever the property names.
        System.setProperty("renrilin.content.server", server.baseUrl());
        home.binding.noInternetView.retryButton.performClick();
        waitFor(() -> home.binding.vpHome.getVisibility() == View.VISIBLE && home.getCurrentFragment() != null);
        assertEquals(View.GONE, home.binding.noInternetView.container.getVisibility());
    }

    @Test
    public void homeFromTheLastThreeHoursIsShownFromTheCacheLaterOneIsFetchedAgain() throws Exception {
        highlightCovers(server);
        server.addCategory("theme", "361", "New").add(theme(1, "ps"));
        // The first activity fetches the home once and stores its load time.
        RenriLinHomeActivity first = Robolectric.buildActivity(RenriLinHomeActivity.class).setup().get();
        waitFor(() -> first.getCurrentFragment() != null);
        // Love is added after that fetch, so it shows only when the home is fetched again.
        server.addCategory("theme", "362", "Love").add(theme(2, "ps"));

        RenriLinHomeActivity cached = Robolectric.buildActivity(RenriLinHomeActivity.class).setup().get();
        waitFor(() -> cached.getCurrentFragment() != null);
        assertEquals("[Trending Story, Highlight, Explore]", ((StoryHomeFragment) cached.getCurrentFragment()).tabTitles.toString());
        assertEquals(1, server.requests.stream().filter(r -> r.startsWith("POST /homepage")).count());

        // Backdating the stored load time by four hours (4 × 3,600,000 ms) puts it past the
        // three-hour window, and clearing the shared repository as well makes the next activity
        // fetch again and find Love.
        PrefsManager.getInstance(first).putString("HOME_PAGE_DATA_LODE_TIME", String.valueOf(System.currentTimeMillis() - 4 * 3600_000L));
        HomeThemeRepository.instance = null;
        RenriLinHomeActivity later = Robolectric.buildActivity(RenriLinHomeActivity.class).setup().get();
        waitFor(() -> later.getCurrentFragment() != null);
        assertEquals("[Trending Story, Highlight, Explore, Love]", ((StoryHomeFragment) later.getCurrentFragment()).tabTitles.toString());
    }

    @Test
    public void withAdsOnAndOneCategoryTheAdTabFollowsTheFixedTabs() throws Exception {
        // Remote config defaults turn ads on and pick banner type "1" for the story and post home
        // adapters.
        Map<String, Object> remote = new HashMap<>();
        remote.put("remote_ad_on_off", "1");
        remote.put("remote_home_story_activity_adapter_medium_banner_type", "1");
        remote.put("remote_home_post_activity_adapter_medium_banner_type", "1");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(remote);
        highlightCovers(server);
        try {
            server.addCategory("theme", "361", "New").add(theme(1, "ps"));
            RenriLinHomeActivity home = Robolectric.buildActivity(RenriLinHomeActivity.class).setup().get();
            waitFor(() -> home.getCurrentFragment() != null);
            // With only "New", which gets no tab, the ad tab follows the three fixed ones
            // directly.
            assertEquals("[Trending Story, Highlight, Explore, Ad]", ((StoryHomeFragment) home.getCurrentFragment()).tabTitles.toString());
            home.binding.vpHome.setCurrentItem(1, false);
            waitFor(() -> home.getCurrentFragment() instanceof PostHomeFragment);
            assertEquals("[Trending Post, Highlight, Explore, Ad]", ((PostHomeFragment) home.getCurrentFragment()).tabTitles.toString());
        } finally {
            // Reset in finally so these ad defaults do not reach later tests even when an
            // assertion fails.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
        }
    }

    /** The home with 25 highlights in "Birthday" (20 a page), then the highlight see-all at that category. */
    private HighlightsFragment openHighlightSeeAll() throws InterruptedException {
        // The first call in a test adds 25 covers, 20 a page so the second page holds 5, and
        // builds the home once; later calls find the page size already 20 and go straight to the
        // see-all, so Birthday is never added twice.
        if (server.pageSize != 20) {
            ContentServer.Category birthday = server.addCategory("highlight", "70", "Birthday");
            for (int id = 0; id < 25; id++) birthday.add("{\"Id\":\"" + id + "\",\"ip\":\"0\",\"ts\":\"x" + id + ".png\",\"ti\":\"{}\"}");
            server.pageSize = 20;
            RenriLinHomeActivity home = Robolectric.buildActivity(RenriLinHomeActivity.class).setup().get();
            waitFor(() -> home.getCurrentFragment() != null);
        }
        RenriLinHighlightSeeAllActivity seeAll = Robolectric.buildActivity(RenriLinHighlightSeeAllActivity.class).setup().get();
        HighlightsFragment page = (HighlightsFragment) seeAll.getPage(1);
        // The first page has loaded when the binding exists and 20 themes are listed.
        waitFor(() -> page.binding != null && page.themes.size() == 20);
        return page;
    }

    @Test
    public void highlightSeeAllLoadsMorePagesWhileScrolledToTheEndUntilAnEmptyPage() throws Exception {
        HighlightsFragment page = openHighlightSeeAll();
        // Reaching item 19, the last of the first page, makes the page ask for page 2 with
        // theme_ids 70, the Birthday category.
        page.binding.recyclerView.scrollToPosition(19);
        waitFor(() -> page.themes.size() == 25);
        assertTrue(server.requests.contains("POST /more app_id=107&category_id=291&theme_ids=70&page=2"));

        // Page 3 comes back empty after 20 + 5 covers, which marks the last page and leaves the
        // count at 25.
        page.binding.recyclerView.scrollToPosition(24);
        waitFor(() -> page.isLastPageReached);
        assertTrue(server.requests.contains("POST /more app_id=107&category_id=291&theme_ids=70&page=3"));
        assertEquals(25, page.themes.size());
    }

    @Test
    public void aLoadedMorePageIsReusedForThreeHoursThenAskedForAgain() throws Exception {
        String page2 = "POST /more app_id=107&category_id=291&theme_ids=70&page=2";
        HighlightsFragment first = openHighlightSeeAll();
        first.binding.recyclerView.scrollToPosition(19);
        waitFor(() -> first.themes.size() == 25);

        // A second see-all within the window reuses the stored page 2, so the server still logs
        // one page-2 request.
        HighlightsFragment again = openHighlightSeeAll();
        again.binding.recyclerView.scrollToPosition(19);
        waitFor(() -> again.themes.size() == 25);
        assertEquals(1, server.requests.stream().filter(page2::equals).count());

        // The stored time of each loaded page is keyed by category name and page number;
        // backdating it four hours makes page 2 stale.
        PrefsManager.getInstance(again.context).preferences.edit()
                .putLong("highlights_Birthday_2", System.currentTimeMillis() - 4 * 3600_000L).commit();
        HighlightsFragment later = openHighlightSeeAll();
        later.binding.recyclerView.scrollToPosition(19);
        waitFor(() -> later.themes.size() == 25);
        assertEquals(2, server.requests.stream().filter(page2::equals).count());
    }
}
