/*
 * Drives the caption and hashtag "see all" screen against a local ContentServer. The data file is
 * JSON encrypted with Blowfish under the app's signature key, and its url is stored in
 * PrefsManager under CAPTION_HASHTAG_DATA_URL. Setting app.lastErrorMessage to "caption" or
 * "hashtag" before opening picks the screen's mode, which sets the title and what copy and edit
 * do. The tests cover listing, copying, editing a caption into a saved image, the retry panel
 * after a failed download, and a second open served from cache.
 */
package com.renrilin.solvarex.activity;

import static com.renrilin.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.DeviceMedia;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.solvarex.model.SolvaRexDataModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.layouts.NoInternetBinding;
import app.utils.PrefsManager;
import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class RenriLinCaptionAndHashtagSeeAllActivityTest {
    ContentServer server;
    RenriLinMyApplication app;

    @Before
    public void setUp() {
        server = ContentServer.start();
        app = RenriLinMyApplication.instance;
        // the caption/hashtag file is encrypted with the app's signing key: give the app a signature
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0123456789abcdef")};
        // The static per-category cache is emptied, so each test loads its data from the server or
        // the file cache.
        HomeThemeRepository.captionHashtagsByCategory.clear();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Serves the caption/hashtag data file (one category "Love", one caption with a background) and names its url. */
    void serveCaptions(String bgName) throws Exception {
        // One category, "Love", with one entry. Its hashtag and caption fields are JSON arrays
        // written as strings, and its bg url points at this server.
        String json = "{\"data\":[{\"catname\":\"Love\",\"catdata\":[{\"hashtag\":\"[\\\"#love #heart\\\"]\","
                + "\"caption\":\"[\\\"Love is all\\\"]\",\"bg\":\"" + server.baseUrl() + "bg/" + bgName + "\","
                + "\"poster\":\"\",\"thumb\":\"\"}]}]}";
        Cipher cipher = Cipher.getInstance("Blowfish");
        // This is the key the app itself derives to decrypt the file, so encrypting with it here
        // makes the file readable.
        String key = HomeThemeRepository.getInstance().getAppSignature(app);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "Blowfish"));
        server.putFile("captions/caption_hashtag.bzoo", cipher.doFinal(json.getBytes("UTF-8")));
        // The screen reads the data file's url from this preference.
        PrefsManager.getInstance(app).putString("CAPTION_HASHTAG_DATA_URL", server.baseUrl() + "captions/caption_hashtag.bzoo");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 20x20 PNG, so the editor can decode the background.
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.putFile("bg/" + bgName, png.toByteArray());
        // Removes any cached copy of the background, so the editor has to download it.
        new File(app.appDataPath + "caption_hashtags_bg", bgName).delete();
    }

    @Test
    public void captionsAreListedCopiedAndEditedIntoASavedImage() throws Exception {
        serveCaptions("bg1.png");
        // The editor's save goes through this media store.
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
        app.lastErrorMessage = "caption";
        RenriLinCaptionAndHashtagSeeAllActivity seeAll =
                Robolectric.buildActivity(RenriLinCaptionAndHashtagSeeAllActivity.class).setup().get();
        ViewPager2 pager = seeAll.findViewById(R.id.vpCaptionHashtagsCat);
        // The pager's adapter is set only after the data has loaded and decrypted.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals("Caption", ((TextView) seeAll.findViewById(R.id.txtTitle)).getText().toString());
        // One category gives one page.
        assertEquals(1, pager.getAdapter().getItemCount());
        waitFor(() -> seeAll.findViewById(R.id.rvSolvaRexData) != null);
        RecyclerView list = seeAll.findViewById(R.id.rvSolvaRexData);
        list.measure(1080, 1920);
        // Measure and layout make the RecyclerView bind its rows, which it would not do otherwise
        // under Robolectric.
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Love is all", ((TextView) row.itemView.findViewById(R.id.tvHashtagCaption)).getText().toString());

        row.itemView.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Love is all", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row.itemView.findViewById(R.id.btnEdit).performClick();
        Intent edit = shadowOf(seeAll).getNextStartedActivity();
        assertEquals(RenriLinSolvaRexEditActivity.class.getName(), edit.getComponent().getClassName());
        // The chosen entry travels in the "BUNDLE" extra under "CAPTION_HASHTAG_DATA".
        SolvaRexDataModel data = (SolvaRexDataModel) edit.getBundleExtra("BUNDLE").getSerializable("CAPTION_HASHTAG_DATA");
        assertEquals("bg1.png", data.getBgFileName());

        RenriLinSolvaRexEditActivity editor = Robolectric.buildActivity(RenriLinSolvaRexEditActivity.class, edit).setup().get();
        // The caption sticker appears once the editor has set up its background.
        waitFor(() -> editor.stickerView.getCurrentSticker() != null);
        // The background was downloaded into captionBgPath under its own file name.
        assertTrue(new File(data.getCaptionBgPath(), "bg1.png").exists());
        editor.findViewById(R.id.saveButton).performClick();
        // Saving hands the output to the media scanner; the test waits for the scanned path.
        waitFor(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void aFailedDownloadShowsTheRetryPanel() throws Exception {
        // The url names a file the server lacks, so the download fails.
        PrefsManager.getInstance(app).putString("CAPTION_HASHTAG_DATA_URL", server.baseUrl() + "captions/missing.bzoo");
        RenriLinCaptionAndHashtagSeeAllActivity seeAll =
                Robolectric.buildActivity(RenriLinCaptionAndHashtagSeeAllActivity.class).setup().get();
        View retry = ((NoInternetBinding) seeAll.binding.layoutNoInternet).container;
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // With no data loaded, no pages are set.
        assertNull(((ViewPager2) seeAll.findViewById(R.id.vpCaptionHashtagsCat)).getAdapter());
    }

    @Test
    public void theSameVersionIsReadFromTheCacheWithoutTheServer() throws Exception {
        serveCaptions("bg2.png");
        ViewPager2 first = Robolectric.buildActivity(RenriLinCaptionAndHashtagSeeAllActivity.class).setup().get()
                .findViewById(R.id.vpCaptionHashtagsCat);
        waitFor(() -> first.getAdapter() != null);
        // The request count after the first load is kept to compare against later.
        int requests = server.requests.size();
        // Emptying the in-memory cache makes the second screen read the stored file instead.
        HomeThemeRepository.captionHashtagsByCategory.clear();
        ViewPager2 again = Robolectric.buildActivity(RenriLinCaptionAndHashtagSeeAllActivity.class).setup().get()
                .findViewById(R.id.vpCaptionHashtagsCat);
        // This is checked without waiting, so the cached copy must be loaded during setup.
        assertEquals(1, again.getAdapter().getItemCount());
        // The count has not grown: the server was not asked again.
        assertEquals(requests, server.requests.size());
    }

    @Test
    public void hashtagsAreCopiedAsTagsAndEditedInTheTagPicker() throws Exception {
        serveCaptions("bg3.png");
        app.lastErrorMessage = "hashtag";
        RenriLinCaptionAndHashtagSeeAllActivity seeAll =
                Robolectric.buildActivity(RenriLinCaptionAndHashtagSeeAllActivity.class).setup().get();
        assertEquals("Hashtag", ((TextView) seeAll.findViewById(R.id.txtTitle)).getText().toString());
        waitFor(() -> seeAll.findViewById(R.id.rvSolvaRexData) != null);
        RecyclerView list = seeAll.findViewById(R.id.rvSolvaRexData);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // In hashtag mode, copy takes the hashtag string rather than the caption.
        assertEquals("#love #heart", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        row.findViewById(R.id.btnEdit).performClick();
        Intent picker = shadowOf(seeAll).getNextStartedActivity();
        // Edit opens the tag picker instead of the image editor.
        assertEquals(HashtagSelectionActivity.class.getName(), picker.getComponent().getClassName());
    }
}
