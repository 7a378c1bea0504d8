/*
 * Robolectric tests that drive the video trim screens end to end and check the message each flow
 * hands to Unity. Each test seeds the device media store with rows for temporary files, opens a
 * picker, clicks the first grid cell, builds the trim activity from the intent that click started,
 * sets the trim range by hand and presses Done. The tests share static state across the JVM (the
 * application's activity fields, the item cache, EventBus registrations and
 * UnityPlayer.sentMessages), so each one clears what it reads before acting. Results are read from
 * the last entry of sentMessages: [0] the Unity object, [1] the method, [2] the payload.
 */
package com.renrilin.videotrim.activity;

import static com.renrilin.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evvario.bridge.AndroidPluginClass;
import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.DeviceMedia;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.gallery.RenriLinGalleryMainActivity;
import com.renrilin.mainactivities.RenriLinHomeActivity;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.renrilin.partical.Trimer.activity.VideoTrimActivityByTime;
import com.renrilin.partical.videogallary.activity.VideoGallaryActivity;
import com.renrilin.videotrim.videotrimer.RenriLinVideoTrimmerByTime;
import com.unity3d.player.UnityPlayer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.clicks.ItemCache;
import gallery.VideoGalleryFragment;

@RunWith(RobolectricTestRunner.class)
public class RenriLinVideoTrimActivityTest {

    @Test
    public void videoPickedInTheGalleryIsTrimmedAndSentToTheTemplate() throws Exception {
        DeviceMedia.install();
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), new byte[64]);
        // The home activity is built from the intent the hub itself started, so it exists as the
        // app would create it, and is only created, never resumed.
        RenriLinUnityPlayerActivity hub = Robolectric.buildActivity(RenriLinUnityPlayerActivity.class).setup().get();
        Robolectric.buildActivity(RenriLinHomeActivity.class, shadowOf(hub).getNextStartedActivity()).create();
        // This file exists and has a duration but is not an .mp4, so its row must be dropped by
        // the listing.
        File other = File.createTempFile("clip", ".3gp");
        Files.write(other.toPath(), new byte[64]);
        // listed: only existing .mp4 files with a duration
        String[][] rows = {{clip.getPath(), "45000"}, {clip.getPath(), "0"}, {other.getPath(), "45000"}, {clip.getPath() + ".gone.mp4", "45000"}};
        // Of the four rows only the first qualifies: the second has zero duration, the third is
        // .3gp and the fourth names a file that does not exist.
        for (String[] video : rows) {
            ContentValues row = new ContentValues();
            row.put("_data", video[0]);
            row.put("bucket_display_name", "Movies");
            row.put("bucket_id", 5);
            row.put("duration", Integer.parseInt(video[1]));
            hub.getContentResolver().insert(MediaStore.Video.Media.getContentUri("external"), row);
        }
        // Nulling the static instance before getInstance() gives this test a new cache rather than
        // one left by an earlier test.
        ItemCache.instance = null;
        ItemCache.getInstance().resetItems(1);
        // The list is static; clearing it means the last entry read below comes from this test.
        UnityPlayer.sentMessages.clear();

        if (RenriLinMyApplication.galleryMainActivity != null) // an earlier test's gallery, never closed
            EventBus.getDefault().unregister(RenriLinMyApplication.galleryMainActivity);
        AndroidPluginClass.openImageGallery(hub, "0", "", "");
        // Running pending main-looper work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        RenriLinGalleryMainActivity gallery = Robolectric.buildActivity(RenriLinGalleryMainActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        TabLayout tabs = gallery.findViewById(R.id.tabGalleryMain);
        // Tab index 1 is the video tab, matching fragments.get(1) below.
        tabs.getTabAt(1).select();
        VideoGalleryFragment videos = (VideoGalleryFragment) gallery.fragments.get(1);
        // The grid lives inside the video fragment's own pager, whose first page is created later,
        // so the test waits for it to have a view.
        waitFor(() -> videos.pagerAdapter != null && videos.pagerAdapter.fragments.get(0) != null
                && ((Fragment) videos.pagerAdapter.fragments.get(0)).getView() != null);
        RecyclerView grid = ((Fragment) videos.pagerAdapter.fragments.get(0)).getView().findViewById(R.id.rvVideo);
        // One cell, as only one of the four seeded rows qualifies.
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(clip.getPath(), open.getStringExtra("SelectedVideoPath"));

        RenriLinVideoTrimActivity trim = Robolectric.buildActivity(RenriLinVideoTrimActivity.class, open).setup().get();
        trim.trimmer.duration = 45000; // no decoder here to report it
        trim.trimmer.rangeSlider.setValues(10f, 90f); // end thumb dragged: 4.5 s - 40.5 s is over 30 s, so the start follows
        // With the 45000 ms duration, slider values 10 and 90 give 4500 and 40500 ms; the 36000 ms
        // span is over 30000, so the start moves to 40500 - 30000 = 10500.
        RenriLinVideoTrimmerByTime.handleRangeChange(trim.trimmer, 1);
        trim.findViewById(R.id.btnDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The trimmed video counts as the gallery's single selection.
        assertEquals("1/1", ((TextView) gallery.findViewById(R.id.tvImageCounter)).getText().toString());

        gallery.findViewById(R.id.ivDone).performClick();
        waitFor(gallery::isFinishing);
        String[] sent = UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1);
        assertEquals("setMultipleImagesAndVideo", sent[1]);
        // The '?'-separated payload carries the path and the trimmed 10500 and 40500 ms from the
        // range set above.
        assertEquals("0?" + clip.getPath() + "?10500?40500?0", sent[2]);
    }

    @Test
    public void videoPickedForANewTemplateIsTrimmedByTimeAndLoadsTheTemplate() throws Exception {
        DeviceMedia.install();
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), new byte[64]);
        ContentValues row = new ContentValues();
        row.put("_data", clip.getPath());
        row.put("bucket_display_name", "Movies");
        row.put("duration", 45000);
        // Inserted through the application's resolver, since no activity exists yet; no bucket id
        // is given here.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.getContentUri("external"), row);
        UnityPlayer.sentMessages.clear();

        // as the home's highlight "Create New" card opens it
        VideoGallaryActivity pickers = Robolectric.buildActivity(VideoGallaryActivity.class, new Intent().putExtra("NoOfImages", "6")).setup().get();
        ((TabLayout) pickers.findViewById(R.id.tabGalleryMain)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment videos = pickers.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The container's first child fragment's root view is the RecyclerView itself.
        waitFor(() -> !videos.getChildFragmentManager().getFragments().isEmpty()
                && ((RecyclerView) videos.getChildFragmentManager().getFragments().get(0).getView()).findViewHolderForAdapterPosition(0) != null);
        ((RecyclerView) videos.getChildFragmentManager().getFragments().get(0).getView()).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(pickers).getNextStartedActivity();
        // This picker routes to the by-time trim screen, not the one from the first test.
        assertEquals(VideoTrimActivityByTime.class.getName(), open.getComponent().getClassName());

        VideoTrimActivityByTime trim = Robolectric.buildActivity(VideoTrimActivityByTime.class, open).setup().get();
        trim.trimmer.duration = 45000; // no decoder here to report it
        // 10 and 50 of 45000 ms give 4500 and 22500 ms; the 18000 ms span is under 30000, so
        // neither end moves.
        trim.trimmer.rangeSlider.setValues(10f, 50f);
        RenriLinVideoTrimmerByTime.handleRangeChange(trim.trimmer, 1);
        trim.findViewById(R.id.btnDone).performClick();
        // Read straight after the click with no looper idle, so the message must be sent during
        // the click.
        String[] sent = UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1);
        assertEquals("TemplateLoader LoadWholeData", sent[0] + " " + sent[1]);
        JSONObject json = new JSONObject(sent[2]);
        assertEquals("1", json.getString("IsVideo"));
        assertEquals(clip.getPath(), json.getString("VideoPath"));
        assertEquals("4500 22500", json.getString("videoStartPosition") + " " + json.getString("videoEndPosition"));
        // Done closes both the trim screen and the picker that opened it.
        assertTrue(trim.isFinishing() && pickers.isFinishing());
    }

    @Test
    public void aSecondVideoIsRefusedAndWithoutTheHomeScreenDoneGoesHome() throws Exception {
        // The trim screen is opened directly with the extras a gallery click would supply; no file
        // or media row backs them.
        Intent open = new Intent().putExtra("SelectedVideoPath", "/v.mp4").putExtra("SelectedVideoUri", "content://media/external/video/media/1");
        RenriLinUnityPlayerActivity hub = Robolectric.buildActivity(RenriLinUnityPlayerActivity.class).setup().get();
        Robolectric.buildActivity(RenriLinHomeActivity.class, shadowOf(hub).getNextStartedActivity()).create();
        RenriLinMyApplication.instance.isAdEnabled = true; // a video is already in the template
        RenriLinVideoTrimActivity trim = Robolectric.buildActivity(RenriLinVideoTrimActivity.class, open).setup().get();
        trim.findViewById(R.id.btnDone).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("You Cannot Add More Than 1 Video"));
        // The refused video keeps the trim screen open.
        assertFalse(trim.isFinishing());

        // With no home activity recorded, Done is expected to start a new home screen and finish.
        RenriLinMyApplication.homeActivity = null;
        trim.findViewById(R.id.btnDone).performClick();
        assertEquals(RenriLinHomeActivity.class.getName(), shadowOf(trim).getNextStartedActivity().getComponent().getClassName());
        assertTrue(trim.isFinishing());
    }
}
