/*
 * Tests the crop screen under Robolectric, with photos served by the imitated media store. The
 * first test reaches the screen as a user would, through the crop dialog's skip button on the
 * Unity hub. It then presses done and checks the message sent to Unity and the size of the cropped
 * file. The other tests open the screen directly, with a deleted photo or with no extras, and
 * check the toast, that nothing is sent, and whether the activity finishes.
 */
package com.renrilin.gallery.simplecrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.DeviceMedia;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.clicks.ItemCache;
import app.clicks.MediaItem;
import app.dialogs.CropImageDialogFragment;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class RenriLinSampleCropImageActivityTest {
    @Test
    public void pickedPhotoIsCroppedToTheStoryRatioAndSentToUnity() throws Exception {
        DeviceMedia.install();
        // A 400 × 300 JPEG; the crop is expected to keep its height and cut its width.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        RenriLinUnityPlayerActivity hub = Robolectric.buildActivity(RenriLinUnityPlayerActivity.class).setup().get();
        ContentValues row = new ContentValues();
        row.put("_data", photo.getPath());
        Uri uri = hub.getContentResolver().insert(MediaStore.Images.Media.getContentUri("external"), row);
        // The expected 169 × 300 result below is for this orientation mode.
        AppConfig.orientationMode = 0;
        ItemCache.instance = null;
        // One slot, whose title is the file path and whose path is the content uri returned by
        // insert.
        ItemCache.getInstance().resetItems(1);
        MediaItem slot = ItemCache.getInstance().items.get(0);
        slot.title = photo.getPath();
        slot.path = uri.toString();
        slot.duration = "0";
        // Cleared so the wait below counts only messages sent from here on.
        UnityPlayer.sentMessages.clear();

        CropImageDialogFragment dialog = new CropImageDialogFragment();
        dialog.show(hub.getSupportFragmentManager(), "CropImagesDialogFragment");
        // Idling commits the dialog's fragment transaction, so its binding is set before the skip
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.binding.btnSkip.performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(RenriLinSampleCropImageActivity.class.getName(), open.getComponent().getClassName());

        RenriLinSampleCropImageActivity crop = Robolectric.buildActivity(RenriLinSampleCropImageActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        crop.findViewById(R.id.img_btn_done).performClick();
        // Up to 500 polls of 10 ms, about five seconds, until at least two messages have arrived;
        // the last one is checked.
        for (int i = 0; i < 500 && UnityPlayer.sentMessages.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String[] sent = UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1);
        assertEquals("setMultipleImagesAndVideo", sent[1]);
        String[] parts = sent[2].split("\\?");
        assertEquals("0", parts[0]);
        Bitmap cropped = BitmapFactory.decodeFile(parts[1]);
        // 300 × 9 / 16 = 168.75, so the expected width 169 is that value rounded up, with the full
        // height of 300 kept.
        assertEquals(169, cropped.getWidth()); // 9:16 of a 400 x 300 photo
        assertEquals(300, cropped.getHeight());
    }

    @Test
    public void aPhotoGoneFromTheDeviceIsReportedAndNothingIsSent() throws Exception {
        DeviceMedia.install();
        // createTempFile makes an empty file that exists at insert time; deleting it afterwards
        // leaves a row whose _data points nowhere.
        File broken = File.createTempFile("broken", ".jpg");
        RenriLinUnityPlayerActivity hub = Robolectric.buildActivity(RenriLinUnityPlayerActivity.class).setup().get();
        ContentValues row = new ContentValues();
        row.put("_data", broken.getPath());
        Uri uri = hub.getContentResolver().insert(MediaStore.Images.Media.getContentUri("external"), row);
        broken.delete();
        UnityPlayer.sentMessages.clear();
        // Opened directly, with the content uri as "path" and slot "0" as "seq", skipping the
        // dialog.
        Intent open = new Intent(hub, RenriLinSampleCropImageActivity.class).putExtra("path", uri.toString()).putExtra("seq", "0");
        RenriLinSampleCropImageActivity crop = Robolectric.buildActivity(RenriLinSampleCropImageActivity.class, open).setup().get();
        crop.findViewById(R.id.img_btn_done).performClick();
        // Same bounded wait as above, ending on the first toast; that toast must name the missing
        // file's path.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.getTextOfLatestToast().contains(broken.getPath()));
        assertTrue(UnityPlayer.sentMessages.isEmpty());
        assertFalse(crop.isFinishing());
    }

    @Test
    public void openedWithNoPhotoSaysSoAndCloses() {
        // No extras at all: setup alone shows the no-image toast and finishes the activity.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RenriLinSampleCropImageActivity.class);
        RenriLinSampleCropImageActivity crop = Robolectric.buildActivity(RenriLinSampleCropImageActivity.class, open).setup().get();
        assertEquals(crop.getString(R.string.no_image_found), ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());
    }
}
