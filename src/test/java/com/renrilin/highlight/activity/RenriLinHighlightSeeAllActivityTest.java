/*
 * Exercises highlight covers from catalogue to saved file. serveHighlights puts a "Birthday"
 * cover, a background texture and 19 filler covers on a ContentServer, and openBirthdayPage lets
 * the home screen load them before opening page 1 of the see-all screen. The first test clicks the
 * cover, waits for its files to download and opens the editor. It checks each layer and each edit
 * panel, then saves to DCIM/Story Maker/Highlights and lands on the share screen. The second test
 * checks that a click is refused with a toast while another download is flagged, and that with the
 * frame file absent the cover row is hidden and nothing opens. Static repository and download
 * flags are reset in setUp so no test sees another's catalogue or flags.
 */
package com.renrilin.highlight.activity;

import static com.renrilin.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinHomeActivity;
import com.renrilin.mainactivities.RenriLinReadyToShareActivity;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeDownloader;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;

import app.highlight.background.HighlightBgEditFragment;
import app.highlight.background.HighlightEditFragment;
import app.highlight.background.HighlightStickerEditFragment;
import app.highlight.background.HighlightsFragment;
import app.highlight.ui.HighlightItemAdapter;
import app.highlight.ui.HighlightOptionAdapter;
import contentserver.ContentServer;
import sticker.DrawableSticker;

@RunWith(RobolectricTestRunner.class)
public class RenriLinHighlightSeeAllActivityTest {
    /**
     * Each test gets a new server, created in setUp and closed in tearDown.
     */
    ContentServer server;

    @Before
    public void setUp() {
        server = ContentServer.start();
        // Set before any activity is built, so the screens built in the test see this server's
        // base URL; tearDown clears it again.
        System.setProperty("renrilin.content.server", server.baseUrl());
        // Dropping the cached repository lets the home load this test's catalogue instead of one
        // kept from an earlier test.
        HomeThemeRepository.instance = null;
        // Both flags are static, so a value left true by another test would make cover clicks here
        // show the wait toast.
        ThemeDownloader.otherDownloadActive = false;
        ThemeDownloader.isDownloading = false;
        // Grants the media read permissions on the application before any screen is built, so
        // checks for them pass.
        shadowOf(RenriLinMyApplication.instance).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty("renrilin.content.server");
    }

    /**
     * Encodes a blank 16x16 bitmap as PNG. Every file served in this class uses these bytes, so
     * each one decodes as an image.
     */
    static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Serves a file and removes an earlier download of it from the app folder. */
    void serve(String path, String appFolder) {
        server.putFile(path, png());
        // The local name is the text after the last '/'. For example, "thumbs/big/h1_icon.png"
        // maps to appDataPath + "highlight_icons" / "h1_icon.png". Deleting that file means the
        // test only passes if the cover downloads it again.
        new File(RenriLinMyApplication.instance.appDataPath + appFolder, path.substring(path.lastIndexOf('/') + 1)).delete();
    }

    /** A highlight cover (background picture, frame, icon) in category "Birthday" and one background texture. */
    void serveHighlights(boolean withFrame) {
        String base = server.baseUrl();
        // The "ti" field is itself a JSON string, hence the escaped quotes. It carries absolute
        // URLs for the background and frame under base + "hl/".
        server.addCategory("highlight", "70", "Birthday").add("{\"Id\":\"501\",\"ip\":\"0\",\"tn\":\"H1\",\"g\":\"H1\","
                + "\"b\":\"\",\"s\":\"\",\"ts\":\"h1.png\",\"tb\":\"h1_icon.png\",\"ti\":\"{\\\"bg_image\\\":\\\"" + base
                + "hl/h1_bg.png\\\",\\\"frame\\\":\\\"" + base + "hl/h1_frame.png\\\"}\"}");
        // The texture is a separate "sticker_text" item in category "Background", with
        // "b1_texture.png" as its "tb" name.
        server.addCategory("sticker_text", "80", "Background").add("{\"Id\":\"601\",\"ip\":\"0\",\"tn\":\"B1\",\"g\":\"B1\","
                + "\"b\":\"\",\"s\":\"\",\"ts\":\"b1.png\",\"tb\":\"b1_texture.png\",\"ti\":\"{}\"}");
        ContentServer.Category more = server.addCategory("highlight", "71", "More");   // the home shows 20 highlights
        // Ids 502 to 520 add 19 covers. With H1 that makes 20 "highlight" items, the same as
        // pageSize.
        for (int id = 502; id < 521; id++) more.add("{\"Id\":\"" + id + "\",\"ip\":\"0\",\"ts\":\"x.png\",\"ti\":\"{}\"}");
        server.pageSize = 20;
        serve("hl/h1_bg.png", "highlight_bg");
        // Without a frame, the frame is neither served nor left on disk from an earlier run, so
        // fetching it cannot succeed.
        if (withFrame) serve("hl/h1_frame.png", "highlight_frames");
        else new File(RenriLinMyApplication.instance.appDataPath + "highlight_frames", "h1_frame.png").delete();
        // The icon and texture are served under "thumbs/big/" using their "tb" names.
        serve("thumbs/big/h1_icon.png", "highlight_icons");
        serve("thumbs/big/b1_texture.png", "highlight_bg");
    }

    @Test
    public void coverIsDownloadedOpenedInTheEditorRetexturedAndSaved() throws Exception {
        serveHighlights(true);
        HighlightsFragment page = openBirthdayPage();
        // The see-all screen opens on page 1, the page openBirthdayPage returns.
        assertEquals(1, ((RenriLinHighlightSeeAllActivity) page.requireActivity()).binding.viewPager.getCurrentItem());
        page.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The editor starts only after the cover's files are fetched, so this polls.
        // peekNextStartedActivity leaves the intent in place for the next line.
        waitFor(() -> shadowOf(page.requireActivity()).peekNextStartedActivity() != null);
        Intent open = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(RenriLinHighlightEditActivity.class.getName(), open.getComponent().getClassName());

        RenriLinHighlightEditActivity editor = Robolectric.buildActivity(RenriLinHighlightEditActivity.class, open).setup().get();
        // Each layer of the cover is checked in turn: the background bitmap, the frame sticker,
        // the icon sticker and a text sticker.
        assertTrue(editor.binding.backgroundView.getDrawable() instanceof BitmapDrawable);
        assertNotNull(editor.frameView.getCurrentSticker());
        Bitmap icon = ((BitmapDrawable) ((DrawableSticker) editor.stickerView.getCurrentSticker()).drawable).getBitmap();
        // getCreatedFromPath ties the icon bitmap to the local file that serve() deleted, which
        // proves it was downloaded again.
        assertTrue(shadowOf(icon).getCreatedFromPath().endsWith("highlight_icons/h1_icon.png"));
        assertNotNull(editor.textStickerView.getCurrentSticker());

        editor.findViewById(R.id.tvOptionBg).performClick();
        // Idling the main looper commits the fragment transaction, so findFragmentById finds the
        // background panel.
        shadowOf(Looper.getMainLooper()).idle();
        HighlightBgEditFragment bg = (HighlightBgEditFragment) editor.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        RecyclerView textures = bg.binding.imageRecycler;
        waitFor(() -> textures.findViewHolderForAdapterPosition(0) != null);
        // The first click on texture 0 starts its download. After isDownloading returns to false,
        // the second click applies it, and assertNotSame shows the background drawable was
        // replaced.
        textures.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> !ThemeDownloader.isDownloading);
        Drawable before = editor.binding.backgroundView.getDrawable();
        textures.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNotSame(before, editor.binding.backgroundView.getDrawable());

        bg.binding.tabLayout.getTabAt(1).select(); // the background colours: each row shows its swatch
        // Scrolling to position 2 makes that row bound. Positions 0 and 1 are extra rows and
        // position 2 shows colorCodes[0], so the item count is 2 + colorCodes.size().
        bg.binding.colorRecycler.scrollToPosition(2);
        waitFor(() -> bg.binding.colorRecycler.findViewHolderForAdapterPosition(2) != null);
        View swatch = (View) ((HighlightOptionAdapter.OptionViewHolder) bg.binding.colorRecycler.findViewHolderForAdapterPosition(2)).binding.invalidDayBackground;
        assertEquals(Color.parseColor((String) HomeThemeRepository.getInstance().colorCodes.get(0)), ((ColorDrawable) swatch.getBackground()).getColor());
        assertEquals(2 + HomeThemeRepository.getInstance().colorCodes.size(), bg.binding.colorRecycler.getAdapter().getItemCount()); // the last colour too

        editor.findViewById(R.id.tvOptionSticker).performClick(); // the home's row named the cover's category "All"
        shadowOf(Looper.getMainLooper()).idle();
        // The sticker panel's theme list holds exactly one item.
        assertEquals(1, ((HighlightStickerEditFragment) editor.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)).themeAdapter.getItemCount());

        editor.findViewById(R.id.tvOptionFrame).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HighlightEditFragment frame = (HighlightEditFragment) editor.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Checks tabs 1 to 3; tab 0 is not checked.
        for (int tab = 1; tab < 4; tab++) { // colour, gradient, texture
            assertEquals(View.VISIBLE, ((TabLayout) frame.binding.tabLayout).getTabAt(tab).getCustomView().findViewById(R.id.tabCustomRootView).getVisibility());
        }

        // The share screen is started directly from the click, with no wait. PATH names a
        // non-empty file whose parent folder is DCIM/Story Maker/Highlights.
        editor.findViewById(R.id.tvSave).performClick();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(RenriLinReadyToShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("PATH"));
        assertTrue(saved.length() > 0);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Story Maker/Highlights"),
                saved.getParentFile());
    }

    /** The see-all page of the "Birthday" covers, after the home has loaded them. */
    HighlightsFragment openBirthdayPage() throws Exception {
        // The home is built first, and waitFor polls until its pager is visible and shows a
        // fragment. Only after that is the see-all screen built.
        RenriLinHomeActivity home = Robolectric.buildActivity(RenriLinHomeActivity.class).setup().get();
        waitFor(() -> home.binding.vpHome.getVisibility() == View.VISIBLE && home.getCurrentFragment() != null);
        RenriLinHighlightSeeAllActivity seeAll = Robolectric.buildActivity(RenriLinHighlightSeeAllActivity.class).setup().get();
        HighlightsFragment page = (HighlightsFragment) seeAll.getPage(1);
        // binding stays null until the page's view is created, and row 0 exists only after its
        // list is bound, so both are polled.
        waitFor(() -> page.binding != null && page.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        return page;
    }

    @Test
    public void oneDownloadAtATimeAndAFailedOneLeavesTheCoverClosed() throws Exception {
        // Serves everything except the frame, and removes any local copy of it.
        serveHighlights(false);
        HighlightsFragment page = openBirthdayPage();
        HighlightItemAdapter.HighlightViewHolder cover =
                (HighlightItemAdapter.HighlightViewHolder) page.binding.recyclerView.findViewHolderForAdapterPosition(0);

        // With the flag set, a click shows only the wait toast.
        ThemeDownloader.otherDownloadActive = true;
        cover.itemView.performClick();
        assertEquals(page.getString(R.string.wait_until_other_download_complete), ShadowToast.getTextOfLatestToast());

        ThemeDownloader.otherDownloadActive = false;
        // Counting requests before the click shows that this click itself reached the server.
        int requests = server.requests.size();
        cover.itemView.performClick();
        // Polls the flag. The request-count check below is what confirms the download was
        // attempted.
        waitFor(() -> !ThemeDownloader.otherDownloadActive);
        assertTrue(server.requests.size() > requests);
        // After the failed fetch the cover's row is hidden, and no editor has been started.
        assertEquals(View.GONE, ((View) cover.binding.rootLayout).getVisibility());
        assertNull(shadowOf(page.requireActivity()).getNextStartedActivity());
    }
}
