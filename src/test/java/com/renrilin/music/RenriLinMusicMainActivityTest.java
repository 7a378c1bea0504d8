/*
 * Drives the music picker against a local ContentServer. Theme songs are listed from home data,
 * downloaded encrypted with Blowfish keyed by the app signature, and previewed. Device songs come
 * from the DeviceMedia media store. Adding a song sends MusicManager messages to the Unity stub
 * and finishes the screen, unless nothing was previewed or the song is under ten seconds. setUp
 * resets the static repository, download flag and signature each test. Content must be put on the
 * server before openMusic, which loads the home data once. The helpers return the first row and
 * pass the activity back through a one-element array.
 */
package com.renrilin.music;

import static com.renrilin.MainLooper.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinHomeActivity;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeDownloader;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.musiclist.MusicCategoryFragment;
import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class RenriLinMusicMainActivityTest {
    private ContentServer server;
    /**
     * Read once from the application singleton.
     */
    private final Context context = RenriLinMyApplication.instance;

    @Before
    public void setUp() {
        server = ContentServer.start();
        // The app takes its server base url from this system property, so every request goes to
        // this test's server.
        System.setProperty("renrilin.content.server", server.baseUrl());
        // Dropping the singleton makes the home data load again from this test's server instead of
        // an earlier one.
        HomeThemeRepository.instance = null;
        // Starts false; the failed-download test waits for this flag to fall back to false.
        ThemeDownloader.soundFlag = false;
        RenriLinMyApplication.isNetworkAvailable = false;
        // Downloaded files are stored under this path, which ends in a slash because names are
        // appended to it.
        RenriLinMyApplication.instance.appDataPath = context.getFilesDir() + "/";
        // getAppSignature is derived from this signature, so onlineRow encrypts with the same key
        // the app decrypts with.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{4, 5, 6})};
        // Clears messages left by earlier tests, so the "sent last" checks look only at this
        // test's output.
        UnityPlayer.sentMessages.clear();
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty("renrilin.content.server");
    }

    /** The hub and the home lists over it (which load the home data, theme songs included), then the music screen. */
    private RenriLinMusicMainActivity openMusic() throws InterruptedException {
        // Ids 100 to 119 make exactly one full page.
        for (int id = 100; id < 120; id++) {   // the home lists show pages of 20 highlights
            server.addCategory("highlight", "h" + id, "H" + id).add("{\"Id\":\"" + id + "\",\"ip\":\"0\",\"tn\":\"H\",\"ti\":\"{}\"}");
        }
        RenriLinUnityPlayerActivity hub = Robolectric.buildActivity(RenriLinUnityPlayerActivity.class).setup().get();
        // The hub starts the home screen; building that screen from the hub's intent is what
        // triggers the home data load.
        Robolectric.buildActivity(RenriLinHomeActivity.class, shadowOf(hub).getNextStartedActivity()).setup();
        // Theme songs come from the home data, so the music screen must not open before homeData
        // is set.
        waitFor(() -> HomeThemeRepository.getInstance().homeData != null);
        return Robolectric.buildActivity(RenriLinMusicMainActivity.class).setup().get();
    }

    private static RecyclerView.ViewHolder firstRow(androidx.fragment.app.FragmentManager manager, Class<? extends Fragment> page) throws InterruptedException {
        // A one-element array lets the waitFor lambda hand the found list back out.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment fragment : manager.getFragments()) {
                View view = fragment.getView();
                // The online page's root view is itself the RecyclerView, while the local page
                // holds rvLocalMusic inside its layout.
                if (page.isInstance(fragment) && view != null) list[0] = view instanceof RecyclerView ? (RecyclerView) view : view.findViewById(R.id.rvLocalMusic);
            }
            // waitFor keeps polling until the page's list exists and its first row has been bound.
            return list[0] != null && list[0].findViewHolderForAdapterPosition(0) != null;
        });
        return list[0].findViewHolderForAdapterPosition(0);
    }

    /** The first song row of the online tab, for a theme song on the server (encrypted with the app's signature when there). */
    private RecyclerView.ViewHolder onlineRow(RenriLinMusicMainActivity[] music, byte[] song) throws Exception {
        // With null, no song file is put on the server, so the download fails with a missing file.
        if (song != null) {
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(HomeThemeRepository.getInstance().getAppSignature(context).getBytes(), "Blowfish"));
            server.putFile("sounds/love.mp3", cipher.doFinal(song));
        }
        // Category "Romantic" holds one song with Id 11 and file love.mp3; the test later reads it
        // back from themeGroupMap under "Romantic".
        server.addCategory("audio", "501", "Romantic").add("{\"Id\":\"11\",\"tn\":\"Love Song\",\"s\":\"love.mp3\"}");
        music[0] = openMusic();
        return firstRow(music[0].getSupportFragmentManager(), MusicCategoryFragment.class);
    }

    /** The first song row of the "My Music" tab, for one device song of the given length. */
    private RecyclerView.ViewHolder deviceRow(RenriLinMusicMainActivity[] music, java.io.File file, int durationMs) throws Exception {
        file.getParentFile().mkdirs();
        // The bytes themselves do not matter, because ShadowMediaPlayer supplies the duration
        // below.
        Files.write(file.toPath(), new byte[]{1, 2});
        com.renrilin.DeviceMedia.install();
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.Audio.Media.DATA, file.getPath());
        values.put(android.provider.MediaStore.Audio.Media.TITLE, "Beat");
        values.put(android.provider.MediaStore.Audio.Media.DURATION, durationMs);
        values.put(android.provider.MediaStore.Audio.Media._ID, 7L);
        // Inserts through the DeviceMedia provider installed just above, so the My Music tab lists
        // this row with title "Beat".
        Uri uri = context.getContentResolver().insert(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // Registers the duration so MediaPlayer reports durationMs for this uri when the cutter
        // plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        music[0] = openMusic();
        music[0].viewPager.setCurrentItem(1, false);   // "My Music"
        // The pager attaches the tab's fragment later, so the test waits before using its child
        // fragments.
        waitFor(() -> music[0].fragments[1].isAdded());
        // The local list sits in a child fragment of the My Music tab, so it is searched in that
        // tab's child fragment manager.
        return firstRow(music[0].fragments[1].getChildFragmentManager(), app.music2.LocalMusicListFragment.class);
    }

    @Test
    public void onlineSongIsDownloadedPreviewedAndHandedToTheVideo() throws Exception {
        byte[] song = "mp3 data".getBytes();
        RenriLinMusicMainActivity[] music = new RenriLinMusicMainActivity[1];
        RecyclerView.ViewHolder row = onlineRow(music, song);
        TextView add = row.itemView.findViewById(R.id.btnAddMusic);
        assertEquals("Love Song", ((TextView) row.itemView.findViewById(R.id.tvAudioName)).getText().toString());
        // The button reads "download" while the song is not yet on the device.
        assertEquals(music[0].getString(R.string.download), add.getText().toString());

        row.itemView.performClick();   // download
        // The label changes to "add" only once the download has finished.
        waitFor(() -> add.getText().toString().equals(music[0].getString(R.string.add)));
        assertTrue(server.requests.contains("GET /sounds/love.mp3"));

        RenriLinThemesInfoDataBean bean = ((List<RenriLinThemesInfoDataBean>) HomeThemeRepository.getInstance().themeGroupMap.get("Romantic")).get(0);
        String path = bean.getSoundStoragePath() + bean.getSoundFileName();
        // Registers a 30000 ms duration for the downloaded file, so the preview plays a 30-second
        // song.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(path)), new ShadowMediaPlayer.MediaInfo(30000, 0));
        row.itemView.performClick();   // preview
        // The file on disk equals the plain bytes, which proves the app decrypted what it
        // downloaded.
        assertArrayEquals(song, Files.readAllBytes(Paths.get(path)));
        // The selected id comes from the song's "Id" field, "11".
        assertEquals(11, music[0].selectedThemeId);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the player start, so the row's playing indicator is shown.
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.musicIndicator).getVisibility());   // the row shows it playing

        add.performClick();
        // "0#30" is the start and end in seconds: the whole 30 000 ms song.
        assertSentLast("AudioStartEndTime", "0#30");
        assertTrue(music[0].isFinishing());
    }

    private void assertSentLast(String method, String value) {
        // Messages to Unity are posted to the main looper, so it is idled before reading them.
        shadowOf(Looper.getMainLooper()).idle();
        List<String[]> sent = UnityPlayer.sentMessages;
        // The add step sends the start#end value as the second-to-last message and
        // GetSelectedMusicPath as the last.
        assertArrayEquals(new String[]{"MusicManager", method, value}, sent.get(sent.size() - 2));
        assertEquals("GetSelectedMusicPath", sent.get(sent.size() - 1)[1]);
    }

    @Test
    public void deviceSongIsPickedFromItsFolderAndHandedToTheVideo() throws Exception {
        java.io.File file = new java.io.File(context.getExternalFilesDir(null), "Songs/beat.mp3");
        RenriLinMusicMainActivity[] music = new RenriLinMusicMainActivity[1];
        RecyclerView.ViewHolder row = deviceRow(music, file, 60000);
        assertEquals("Beat", ((TextView) row.itemView.findViewById(R.id.tvAudioName)).getText().toString());

        row.itemView.performClick();   // plays it in the cutter, the whole song selected
        shadowOf(Looper.getMainLooper()).idle();
        row.itemView.findViewById(R.id.btnAddMusic).performClick();
        // The 60000 ms song gives "0#60".
        assertSentLast("AudioStartEndTime", "0#60");
        // The third field of the path message is the device file's own path.
        assertEquals(file.getPath(), UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1)[2]);
        assertTrue(music[0].isFinishing());
    }

    @Test
    public void failedSongDownloadOffersTheDownloadAgainAndAddNeedsAPreview() throws Exception {
        RenriLinMusicMainActivity[] music = new RenriLinMusicMainActivity[1];
        RecyclerView.ViewHolder row = onlineRow(music, null);   // the song is not on the server
        TextView add = row.itemView.findViewById(R.id.btnAddMusic);
        row.itemView.performClick();
        // The test waits until the request was made and the download flag has dropped again.
        waitFor(() -> server.requests.contains("GET /sounds/love.mp3") && !ThemeDownloader.soundFlag);
        assertEquals(music[0].getString(R.string.download), add.getText().toString());
        // After the failure, the button is visible and still offers the download.
        assertEquals(View.VISIBLE, add.getVisibility());

        // A one-byte file is now present, so the next click's download succeeds.
        server.putFile("sounds/love.mp3", new byte[]{1});
        row.itemView.performClick();
        waitFor(() -> add.getText().toString().equals(music[0].getString(R.string.add)));
        // Downloading alone does not select a song, so add only shows a toast.
        add.performClick();   // nothing previewed yet
        assertEquals(music[0].getString(R.string.please_select_music), ShadowToast.getTextOfLatestToast());
        assertTrue(UnityPlayer.sentMessages.stream().noneMatch(m -> m[0].equals("MusicManager")));
        assertFalse(music[0].isFinishing());
    }

    @Test
    public void deviceSongShorterThanTenSecondsIsRefused() throws Exception {
        RenriLinMusicMainActivity[] music = new RenriLinMusicMainActivity[1];
        RecyclerView.ViewHolder row = deviceRow(music, new java.io.File(context.getExternalFilesDir(null), "Songs/short.mp3"), 8000);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row.itemView.findViewById(R.id.btnAddMusic).performClick();
        // 8000 ms is under the 10-second minimum, so add refuses the song.
        assertEquals("Please select minimum 10 second sound !", ShadowToast.getTextOfLatestToast());
        assertTrue(UnityPlayer.sentMessages.stream().noneMatch(m -> m[0].equals("MusicManager")));
        assertFalse(music[0].isFinishing());
    }
}
