/*
 * Robolectric tests of template downloading: from a tap on a home thumbnail, and from the hub
 * stepping to its next template. setUp starts a server, clears the repository and the
 * ThemeDownloader.isDownloading flag, and points appDataPath at the files directory. It also gives
 * the package a fixed signature, because bundles are encrypted with a key derived from it.
 * openHomeRow builds the hub and then the home that the hub starts, and returns the thumbnails of
 * row 0. shown(i) reads the templates from homeSectionCache's "New" list in on-screen order, and
 * firstRow rebinds that thumbnail list whenever a test scrolled away.
 */
package com.renrilin.network;

import static com.renrilin.MainLooper.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.evvario.bridge.AndroidPluginClass;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinHomeActivity;
import com.renrilin.mainactivities.RenriLinHomeActivityTest;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.explore.StoryHomeFragment;
import app.theme.HomeAdapter;
import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeDownloaderTest {
    private ContentServer server;
    private RenriLinHomeActivity home;
    private final Context context = RenriLinMyApplication.instance;

    @Before
    public void setUp() {
        server = ContentServer.start();
        System.setProperty("renrilin.content.server", server.baseUrl());
        HomeThemeRepository.instance = null;
        // The flag is static, so a download left running by an earlier test could otherwise block
        // a tap in this one.
        ThemeDownloader.isDownloading = false;
        RenriLinMyApplication.instance.appDataPath = context.getFilesDir() + "/";
        // A fixed signature makes getAppSignature, and so the key used by encrypted, the same in
        // every test.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{1, 2, 3})};
        UnityPlayer.sentMessages.clear();
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty("renrilin.content.server");
    }

    /**
     * The bundle and sound names are the lowercased name, matching the server paths the tests
     * fill. For example, theme("Heart", "a") gives "heart.unity3d" and "heart.mp3". The type goes
     * into theme_type.
     */
    public static String theme(String name, String type) {
        return "{\"Id\":\"" + name + "\",\"ip\":\"0\",\"tn\":\"" + name + "\",\"g\":\"" + name + "\",\"b\":\""
                + name.toLowerCase() + ".unity3d\",\"s\":\"" + name.toLowerCase() + ".mp3\",\"ts\":\"h.png\",\"tb\":\"h.png\","
                + "\"ti\":\"{\\\"ratio\\\":\\\"p\\\",\\\"theme_type\\\":\\\"" + type
                + "\\\",\\\"speed\\\":\\\"n\\\",\\\"noofimg_port\\\":2}\"}";
    }

    /** Hub, then the home lists over it (as the hub opens them); the story row of category "New". */
    private RecyclerView openHomeRow() throws InterruptedException {
        RenriLinHomeActivityTest.highlightCovers(server);
        RenriLinUnityPlayerActivity hub = Robolectric.buildActivity(RenriLinUnityPlayerActivity.class).setup().get();
        home = Robolectric.buildActivity(RenriLinHomeActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        waitFor(() -> home.getCurrentFragment() != null);
        return firstRow();
    }

    private RecyclerView firstRow() throws InterruptedException {
        // The row list is read again on each call, because the current fragment is what holds it.
        RecyclerView rows = rows();
        rows.scrollToPosition(0);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        RecyclerView thumbs = (RecyclerView) ((HomeAdapter.CategoryViewHolder) rows.findViewHolderForAdapterPosition(0)).binding.thumbList;
        waitFor(() -> thumbs.findViewHolderForAdapterPosition(0) != null);
        return thumbs;
    }

    private RecyclerView rows() {
        return (RecyclerView) ((StoryHomeFragment) home.getCurrentFragment()).binding.rangeMiddleBackground;
    }

    private RenriLinThemesInfoDataBean shown(int index) {
        return ((List<RenriLinThemesInfoDataBean>) HomeThemeRepository.getInstance().homeSectionCache.get("New")).get(index);
    }

    /** The server encrypts bundles with the app's signature. */
    private byte[] encrypted(byte[] bundle) throws Exception {
        // Only the algorithm name is given, so mode and padding are the provider defaults. The key
        // bytes come from the signature that setUp installed.
        Cipher cipher = Cipher.getInstance("Blowfish");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(
                HomeThemeRepository.getInstance().getAppSignature(context).getBytes(), "Blowfish"));
        return cipher.doFinal(bundle);
    }

    @Test
    public void tappedTemplateDownloadsBundleAndSoundThenOpensInTheUnityScene() throws Exception {
        byte[] bundle = "unity bundle".getBytes(StandardCharsets.UTF_8);
        server.putFile("bundles/heart.unity3d", encrypted(bundle));
        server.putFile("sounds/heart.mp3", new byte[]{9, 8, 7});
        server.addCategory("theme", "361", "New").add(theme("Heart", "a"));

        View heart = openHomeRow().findViewHolderForAdapterPosition(0).itemView;
        RenriLinThemesInfoDataBean theme = shown(0);
        // Before the tap the thumb shows no download overlay.
        assertEquals(View.GONE, heart.findViewById(R.id.rlDownloadTheme).getVisibility());
        // The first tap only downloads: the wait ends once the template is offline and its sound
        // file exists.
        heart.performClick();
        String sound = theme.getSoundAssetStoragePath() + "heart.mp3";
        waitFor(() -> theme.isOfflineAvailable() && new File(sound).exists());
        assertTrue(server.requests.contains("GET /bundles/heart.unity3d"));
        assertArrayEquals(new byte[]{9, 8, 7}, Files.readAllBytes(Paths.get(sound)));

        // The second tap plays the template. The bundle is written under the bundle path as
        // "Heart.unity3d", decrypted back to the original bytes.
        heart.performClick();
        String played = theme.getThemeBundleStoragePath() + "Heart.unity3d";
        assertArrayEquals(bundle, Files.readAllBytes(Paths.get(played)));
        String[] load = UnityPlayer.sentMessages.stream().filter(m -> m[1].equals("LoadThemeFromStorge")).findFirst().get();
        // The payload joins template name, bundle path, sound path and "0" with "$"; the home
        // screen then closes.
        assertEquals("Heart$" + played + "$" + sound + "$0", load[2]);
        assertTrue(home.isFinishing());
    }

    @Test
    public void failedBundleDownloadResetsTheTemplateAndATapRetriesIt() throws Exception {
        // Only the sound is served, so the bundle request fails first.
        server.putFile("sounds/heart.mp3", new byte[]{2});
        server.addCategory("theme", "361", "New").add(theme("Heart", "a"));
        View heart = openHomeRow().findViewHolderForAdapterPosition(0).itemView;
        RenriLinThemesInfoDataBean theme = shown(0);

        heart.performClick();
        // The wait covers both the request and the end of the attempt, so the checks after it see
        // the final state.
        waitFor(() -> server.requests.contains("GET /bundles/heart.unity3d") && !theme.isDownloadRunning());
        assertFalse(theme.isOfflineAvailable());
        assertEquals(View.GONE, heart.findViewById(R.id.rlDownloadTheme).getVisibility());
        // The sound is never requested after the bundle fails, so the bundle is always fetched
        // first.
        assertFalse(server.requests.contains("GET /sounds/heart.mp3"));

        server.putFile("bundles/heart.unity3d", new byte[]{1});
        heart.performClick();
        waitFor(() -> new File(theme.getSoundAssetStoragePath() + "heart.mp3").exists());
        // The downloaded bundle is stored under the asset path with its lowercased server name,
        // not yet under the bundle path.
        assertTrue(new File(theme.getThemeAssetStoragePath() + "heart.unity3d").exists());
    }

    @Test
    public void afterOneTemplateIsDownloadedAnotherOneCanBe() throws Exception {
        for (String name : new String[]{"Heart", "Star"}) {
            server.putFile("bundles/" + name.toLowerCase() + ".unity3d", new byte[]{1});
            server.putFile("sounds/" + name.toLowerCase() + ".mp3", new byte[]{2});
        }
        server.addCategory("theme", "361", "New").add(theme("Heart", "n")).add(theme("Star", "n"));
        openHomeRow().findViewHolderForAdapterPosition(0).itemView.performClick();
        rows().scrollToPosition(2); // the download ends while its thumb is off screen
        // Waiting for isDownloading to clear shows the flag is reset even when no view is bound
        // when the download ends.
        waitFor(() -> new File(shown(0).getSoundAssetStoragePath() + "heart.mp3").exists() && !ThemeDownloader.isDownloading);

        // The row was scrolled away, so the thumbnail list is looked up and bound again before
        // Star is tapped.
        RecyclerView thumbs = firstRow();
        thumbs.scrollToPosition(1);
        waitFor(() -> thumbs.findViewHolderForAdapterPosition(1) != null);
        thumbs.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(shown(1)::isOfflineAvailable);
    }

    @Test
    public void unitySteppingToATemplateNotYetPlayedAppliesItOnceItsFilesAreOnTheDevice() throws Exception {
        for (String name : new String[]{"Heart", "Star", "Moon"}) {
            // Each bundle's content is its own name, encrypted, so the bytes written at play time
            // show which template was decrypted.
            server.putFile("bundles/" + name.toLowerCase() + ".unity3d", encrypted(name.getBytes()));
            server.putFile("sounds/" + name.toLowerCase() + ".mp3", new byte[]{2});
        }
        server.addCategory("theme", "361", "New").add(theme("Heart", "n")).add(theme("Star", "n")).add(theme("Moon", "n"));
        openHomeRow();
        RenriLinUnityPlayerActivity hub = RenriLinMyApplication.unityPlayerActivity;
        hub.showThemeDetail("story", shown(0)); // Heart, opened from the list, is on the scene
        Files.write(Paths.get(shown(1).getThemeAssetStoragePath() + "star.unity3d"), encrypted("Star".getBytes()));
        Files.write(Paths.get(shown(1).getSoundAssetStoragePath() + "star.mp3"), new byte[]{2}); // downloaded, never played

        // Star's files are already on the device, so stepping to it sends a payload with an empty
        // sound field ("$$") and never requests its bundle.
        AndroidPluginClass.nextTheme(hub);
        String star = shown(1).getThemeBundleStoragePath() + "Star.unity3d";
        waitFor(() -> UnityPlayer.sentMessages.stream().anyMatch(m -> m[2].equals("Star$" + star + "$$0")));
        assertArrayEquals("Star".getBytes(), Files.readAllBytes(Paths.get(star)));
        assertFalse(server.requests.contains("GET /bundles/star.unity3d"));

        // Moon is not on the device, so the loading view shows at once. It hides only after Moon's
        // bundle and sound are downloaded and its payload is sent.
        AndroidPluginClass.nextTheme(hub);
        assertEquals(View.VISIBLE, hub.binding.loadingView.getVisibility());
        String moon = shown(2).getThemeBundleStoragePath() + "Moon.unity3d";
        waitFor(() -> UnityPlayer.sentMessages.stream().anyMatch(m -> m[2].equals("Moon$" + moon + "$$0")));
        assertArrayEquals("Moon".getBytes(), Files.readAllBytes(Paths.get(moon)));
        assertTrue(server.requests.contains("GET /sounds/moon.mp3"));
        assertEquals(View.GONE, hub.binding.loadingView.getVisibility());
    }
}
