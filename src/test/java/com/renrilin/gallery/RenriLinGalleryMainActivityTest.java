/*
 * Drives the gallery screen under Robolectric. openGallery seeds the imitated media store with two
 * JPEGs, gives the item cache two slots and lets the Unity hub open the gallery for slot 0. Then
 * pick taps grid photos and done presses done while pumping the main looper, and tests check the
 * slot counter, the selection strip and the messages UnityPlayer recorded. The helpers share
 * static state (application instance, ItemCache.instance, UnityPlayer.sentMessages), so
 * openGallery resets the cache and the message list for each test.
 */
package com.renrilin.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvario.bridge.AndroidPluginClass;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.DeviceMedia;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import app.clicks.ItemCache;

@RunWith(RobolectricTestRunner.class)
public class RenriLinGalleryMainActivityTest {
    /**
     * Writes a 40 × 30 JPEG so the file is a decodable image with nonzero length.
     */
    static File photo(File dir, String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Two device photos in one folder, a template with two photo slots, and the gallery Unity opens for slot 0. */
    static RenriLinGalleryMainActivity openGallery() throws Exception {
        RenriLinMyApplication app = RenriLinMyApplication.instance;
        app.appDataPath = app.getDataDir().getPath() + File.separator; // not the device's /data/data
        File camera = new File(app.getExternalFilesDir(null), "DCIM/Camera");
        // An empty task on the serial executor runs only after every task queued before it, so
        // get() waits out that earlier work.
        FutureTask<Void> startScan = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(startScan);
        startScan.get(); // the app's own start scan, of a media store without these photos, has ended
        // Installed after that wait and before the inserts, which go through the "media"
        // authority.
        DeviceMedia.install();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            ContentValues row = new ContentValues();
            row.put("_data", photo(camera, name).getPath());
            // The id is the first letter's char code: 97 for a.jpg and 98 for b.jpg.
            row.put("_id", (long) name.charAt(0));
            row.put("bucket_display_name", "Camera");
            row.put("bucket_id", "7");
            app.getContentResolver().insert(MediaStore.Images.Media.getContentUri("external"), row);
        }
        // Called after the inserts, so this load sees both rows.
        app.loadGalleryImages();
        // Dropping the singleton gives a new cache; two slots make the counter read 0/2.
        ItemCache.instance = null;
        ItemCache.getInstance().resetItems(2);
        RenriLinUnityPlayerActivity hub = Robolectric.buildActivity(RenriLinUnityPlayerActivity.class).setup().get();
        if (RenriLinMyApplication.galleryMainActivity != null) // an earlier test's gallery, never closed
            EventBus.getDefault().unregister(RenriLinMyApplication.galleryMainActivity);
        AndroidPluginClass.openImageGallery(hub, "0", "", "");
        // Idling runs any work the call posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        RenriLinGalleryMainActivity gallery = Robolectric.buildActivity(RenriLinGalleryMainActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Messages from opening are dropped, so tests index the gallery's own messages from 0.
        UnityPlayer.sentMessages.clear();
        return gallery;
    }

    static void pick(RenriLinGalleryMainActivity gallery, int photo) {
        RecyclerView grid = gallery.findViewById(R.id.rvVideo);
        // Needs the grid laid out, as setup did, or the view holder is null; idling then runs the
        // click's posted work.
        grid.findViewHolderForAdapterPosition(photo).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times, sleeping 10 ms and then idling, about two seconds in all; it asserts
     * nothing, so a timeout shows up in the caller's checks.
     */
    static void done(RenriLinGalleryMainActivity gallery, BooleanSupplier until) throws InterruptedException {
        gallery.findViewById(R.id.ivDone).performClick();
        for (int i = 0; i < 200 && !until.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pickedPhotoFillsTheSlotStripAndIsSentToUnity() throws Exception {
        RenriLinGalleryMainActivity gallery = openGallery();
        TextView counter = gallery.findViewById(R.id.tvImageCounter);
        assertEquals("0/2", counter.getText().toString());
        pick(gallery, 0);
        assertEquals("1/2", counter.getText().toString());
        // After slot 0 is filled, the strip moves on to slot 1.
        assertEquals(1, SelectedImageAdapter.selectedPosition);

        done(gallery, gallery::isFinishing);
        String[] sent = UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1);
        assertEquals("setMultipleImagesAndVideo", sent[1]);
        // The payload is "<slot>?<path>"; the ? is escaped because split takes a regular
        // expression.
        String[] slot = sent[2].split("\\?");
        assertEquals("0", slot[0]);
        assertEquals(RenriLinMyApplication.instance.appDataPath + "selectedImages/a.jpg", slot[1]);
        // A nonzero length shows the photo's bytes reached the copy.
        assertTrue(new File(slot[1]).length() > 0);
    }

    @Test
    public void theStripStopsAtTheLastSlotAndARemovedPhotoGivesItsSlotBackToTheTemplate() throws Exception {
        RenriLinGalleryMainActivity gallery = openGallery();
        pick(gallery, 0);
        pick(gallery, 1);
        assertEquals(1, SelectedImageAdapter.selectedPosition); // no slot after the last
        // A third pick with both slots full replaces the photo in slot 1.
        pick(gallery, 0);
        assertEquals("a.jpg", new File(gallery.selectionStore.items.get(1).title).getName()); // the last slot is re-filled

        RecyclerView strip = gallery.findViewById(R.id.rvSelectedImage);
        // Removing slot 1 from the strip frees one slot, so the counter drops to 1/2.
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.removeButton).performClick();
        assertEquals("1/2", ((TextView) gallery.findViewById(R.id.tvImageCounter)).getText().toString());
        done(gallery, gallery::isFinishing);
        // The removal is reported first, naming slot "1"; the remaining slot 0 follows in the next
        // message.
        assertEquals("deletePhotoSetDefault", UnityPlayer.sentMessages.get(0)[1]);
        assertEquals("1", UnityPlayer.sentMessages.get(0)[2]);
        assertTrue(UnityPlayer.sentMessages.get(1)[2].startsWith("0?"));
    }

    @Test
    public void doneWithNoPhotoPickedAsksForOneAndSendsNothing() throws Exception {
        RenriLinGalleryMainActivity gallery = openGallery();
        // Waits for a toast rather than for finishing, since the activity should stay open.
        done(gallery, () -> ShadowToast.getLatestToast() != null);
        assertEquals("Please select at least one image", ShadowToast.getTextOfLatestToast());
        assertTrue(UnityPlayer.sentMessages.isEmpty());
        assertFalse(gallery.isFinishing());
    }
}
