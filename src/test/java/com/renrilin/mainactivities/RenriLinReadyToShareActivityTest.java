/*
 * Follows a video from the Unity scene to the share screen. The first test clicks the player's
 * save button, then calls the AndroidPluginClass entry points in the order Unity uses them once
 * rendering is done. It expects the file moved into DCIM/Story Maker/Story, an "addAudioSuccess"
 * message back, and the share screen started; that screen then plays, pauses and shares through a
 * chooser. The offline test expects hashtags hidden, toasts for no network and for a missing app,
 * and Back leading to My Creations. Another test checks the looper drains with an empty caption
 * address, and the last that a post template's video opens the video preview. sent() searches
 * UnityPlayer.sentMessages, which the first test clears before use.
 */
package com.renrilin.mainactivities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.evvario.bridge.AndroidPluginClass;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.utils.PrefsManager;
import contentserver.ContentServer;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RenriLinReadyToShareActivityTest {
    /**
     * Each message is read as an array whose first two entries are the object and method names.
     * Returns true at the first entry matching both, false when none does.
     */
    static boolean sent(String object, String method) {
        for (String[] m : UnityPlayer.sentMessages) if (m[0].equals(object) && m[1].equals(method)) return true;
        return false;
    }

    /**
     * Lets 2 seconds of main-looper time pass before the click, so tasks posted with delays up to
     * that long have run first.
     */
    static void click(android.view.View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        v.performClick();
    }

    ContentServer server;

    @Before
    public void startServer() {
        server = ContentServer.start();
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void saveRendersTheVideoIntoTheGalleryAndTheShareScreenPlaysAndSharesIt() throws Exception {
        SavedMedia.install();
        UnityPlayer.sentMessages.clear();
        RenriLinUnityPlayerActivity hub = Robolectric.buildActivity(RenriLinUnityPlayerActivity.class).setup().get();
        // Taking the home's start off the queue here means the later getNextStartedActivity
        // returns the share screen.
        shadowOf(hub).getNextStartedActivity(); // the home lists over the scene
        hub.binding.ivSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The save button sends "saveAsVideo" to "SpawnManager".
        assertTrue(sent("SpawnManager", "saveAsVideo"));

        // Unity has rendered the video: it asks Android to save it, refresh the gallery and show it
        File rendered = new File(hub.getExternalFilesDir(null), "Export/Story_1.mp4");
        rendered.getParentFile().mkdirs();
        // Eight bytes shaped like the start of an MP4 file-type box. The gallery copy is compared
        // with them byte for byte.
        byte[] bytes = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        Files.write(rendered.toPath(), bytes);
        // The rendered file is passed as its folder and its name separately.
        AndroidPluginClass.WithAudiocreateVideo(hub, rendered.getParent(), rendered.getName(), "");
        AndroidPluginClass.RefressGellary(hub);
        AndroidPluginClass.LoadVideo(hub);
        shadowOf(Looper.getMainLooper()).idle();

        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Story Maker/Story/Story_1.mp4");
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        // The export is moved, not copied: it is gone from the Export folder.
        assertFalse(rendered.exists());
        // Either receiver name is accepted for "addAudioSuccess".
        assertTrue(sent("ApplyExportSetting", "addAudioSuccess") || sent("ThemeSpawner", "addAudioSuccess"));
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(RenriLinReadyToShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("story", next.getStringExtra("SAVE_MEDIA_TYPE"));
        Uri uri = Uri.parse(next.getStringExtra("URI"));
        assertEquals("content://media/external/video/media/1", uri.toString());

        // MediaInfo(5000, 0) registers the URI as a 5000 ms clip with no preparation delay, so the
        // player can start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(hub, uri), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Points the caption address at this test's server before the share screen is built.
        PrefsManager.getInstance(hub).putString("CAPTION_HASHTAG_DATA_URL", server.baseUrl() + "captions/caption_hashtag.bzoo");
        RenriLinReadyToShareActivity share = Robolectric.buildActivity(RenriLinReadyToShareActivity.class, next).setup().get();
        // Robolectric creates no real surface, so the callback is invoked by hand. Playback starts
        // from it.
        share.surfaceCreated(share.binding.surfaceView.getHolder()); // the preview surface is up: it plays
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(share.mediaPlayer.isPlaying());
        click(share.binding.ivPlayPause);
        assertFalse(share.mediaPlayer.isPlaying());

        click(share.binding.ivShareMore);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void offlineTheShareScreenHidesHashtagsAsksToInstallAMissingAppAndGoesBackToMyCreations() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenriLinReadyToShareActivity.class)
                .putExtra("SAVE_MEDIA_TYPE", "story").putExtra("PATH", "DCIM/Story Maker/Story/Story_1.mp4")
                .putExtra("URI", "content://media/external/video/media/1").putExtra("IS_FROM_PREVIEW", true);
        RenriLinReadyToShareActivity share = Robolectric.buildActivity(RenriLinReadyToShareActivity.class, intent).setup().get();
        assertEquals(android.view.View.GONE, share.binding.linHashtag.getVisibility());
        assertEquals(share.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());

        click(share.binding.ivShareWhatsapp);
        // The toast joins "please install" and the app's name with a space. No share intent is
        // started.
        assertEquals(share.getString(R.string.please_install) + " " + share.getString(R.string.whatsapp), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());

        click(share.binding.ivBack);
        Intent creations = shadowOf(share).getNextStartedActivity();
        assertEquals(RenriLinMyCreationActivity.class.getName(), creations.getComponent().getClassName());
        // Back opens My Creations at pager position 0 and finishes the share screen.
        assertEquals(0, creations.getIntExtra("PAGER_POSITION", -1));
        assertTrue(share.isFinishing());
    }

    @Test
    public void onlineWithNoCaptionAddressTheShareScreenAsksOnceAndShowsWithoutCaptions() {
        // An empty caption address with the network left on is the case this test covers.
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).putString("CAPTION_HASHTAG_DATA_URL", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenriLinReadyToShareActivity.class)
                .putExtra("SAVE_MEDIA_TYPE", "story").putExtra("PATH", "DCIM/Story Maker/Story/Story_1.mp4")
                .putExtra("URI", "content://media/external/video/media/1");
        RenriLinReadyToShareActivity share = Robolectric.buildActivity(RenriLinReadyToShareActivity.class, intent).create().start().resume().get();
        // Runs queued tasks one at a time, at most 100, and stops early once the queue is empty.
        for (int i = 0; i < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle()); // remote config asked once, not round after round
        assertEquals(android.view.View.GONE, share.binding.linHashtag.getVisibility());
    }

    @Test
    public void aPostTemplatesVideoOpensTheVideoPreviewNotTheImageOne() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RenriLinUnityPlayerActivity hub = Robolectric.buildActivity(RenriLinUnityPlayerActivity.class).setup().get();
        shadowOf(hub).getNextStartedActivity();
        hub.themeType = "post"; // a post (1:1) template is on the scene
        // The static path and URI are set directly, so LoadVideo runs without an export.
        AndroidPluginClass.videoPath = "DCIM/Story Maker/Story/Post_1.mp4";
        AndroidPluginClass.videoUri = "content://media/external/video/media/1";
        AndroidPluginClass.LoadVideo(hub);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(hub).getNextStartedActivity();
        RenriLinReadyToShareActivity share = Robolectric.buildActivity(RenriLinReadyToShareActivity.class, next).setup().get();
        // For the post template, the video surface card shows and the highlight preview card stays
        // hidden.
        assertEquals(android.view.View.VISIBLE, share.binding.cardSurface.getVisibility());
        assertEquals(android.view.View.GONE, share.binding.cardHighlightPreview.getVisibility());
    }
}
