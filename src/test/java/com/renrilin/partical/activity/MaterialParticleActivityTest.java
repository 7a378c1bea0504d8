/*
 * Drives the particle store against a local ContentServer: showing a retry panel when the server
 * is down, failed bundle downloads, reuse of a list fetched moments ago, and the full path from
 * store to video. On that path, a particle is downloaded and decrypted, then applied. Two photos
 * are picked and cropped, and the Unity stub receives TemplateLoader LoadWholeData carrying the
 * particle. Each test has its own server, and tests that close it must start a new one and reset
 * the property.
 */
package com.renrilin.partical.activity;

import static com.renrilin.MainLooper.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.content.pm.Signature;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.DeviceMedia;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.renrilin.partical.foldergallery.activity.SampleCropActivity;
import com.renrilin.partical.videogallary.activity.VideoGallaryActivity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.gallery.ui.ImageSelectFragment;
import contentserver.ContentServer;
import model.Particle;
import particle.ParticleListFragment;
import photo.picker.PhotoAdapter;

@RunWith(RobolectricTestRunner.class)
public class MaterialParticleActivityTest {
    private ContentServer server;

    @Before
    public void setUp() {
        // The screen finds the server through the "renrilin.content.server" property set next.
        server = ContentServer.start();
        System.setProperty("renrilin.content.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty("renrilin.content.server");
    }

    private static ParticleListFragment firstPage(MaterialParticleActivity screen) throws InterruptedException {
        // The pager adds its first page fragment only after the categories load.
        waitFor(() -> screen.getSupportFragmentManager().getFragments().size() > 0);
        ParticleListFragment page = (ParticleListFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // The page's root view is the grid itself; the first cell must be bound before it can be
        // clicked.
        waitFor(() -> ((RecyclerView) page.getView()).findViewHolderForAdapterPosition(0) != null);
        return page;
    }

    /**
     * A single particle, "Hearts", with id p7 and bundle p7.mbit; the bundle is served only where
     * a test puts it.
     */
    private static final String HEARTS = "{\"Id\":\"p7\",\"Theme_Name\":\"Hearts\",\"Thumnail_Small\":\"p7.png\",\"Theme_Bundle\":\"p7.mbit\"}";

    @Test
    public void unreachableServerOffersARetryThatLoadsTheParticles() throws Exception {
        // The server is closed before the screen opens, so its first load fails.
        server.close();
        MaterialParticleActivity screen = Robolectric.buildActivity(MaterialParticleActivity.class).setup().get();
        waitFor(() -> screen.retryLayout.getVisibility() == View.VISIBLE);
        // While the retry panel shows, the loading panel is hidden.
        assertEquals(View.GONE, screen.loadingLayout.getVisibility());

        server = ContentServer.start();
        // A new server may have a different base url, so the property is set again before the
        // retry.
        System.setProperty("renrilin.content.server", server.baseUrl());
        server.addCategory("33", "5", "Love").add(HEARTS);
        screen.findViewById(R.id.btnRetry).performClick();
        // firstPage waits for the list that the retry reloaded.
        assertEquals("Hearts", firstPage(screen).adapter.items.get(0).name);
        assertEquals(View.GONE, screen.retryLayout.getVisibility());
    }

    @Test
    public void failedDownloadLeavesTheParticleReadyToDownloadAgain() throws Exception {
        server.addCategory("33", "5", "Love").add(HEARTS);   // its bundle is not on the server
        ParticleListFragment page = firstPage(Robolectric.buildActivity(MaterialParticleActivity.class).setup().get());
        RecyclerView grid = (RecyclerView) page.getView();
        // Tapping a particle that is not yet downloaded starts fetching its bundle, which the
        // server does not have.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Particle particle = page.adapter.items.get(0);
        // The test waits for both the request and the end of the download attempt.
        waitFor(() -> server.requests.contains("GET /bundles/p7.mbit") && !particle.isDownloading);
        assertFalse(particle.isDownloaded);
        // The download badge shows again, offering another try.
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivDownload).getVisibility());
    }

    @Test
    public void particlesFetchedMomentsAgoAreShownWithoutAskingTheServerAgain() throws Exception {
        server.addCategory("33", "5", "Love").add(HEARTS);
        firstPage(Robolectric.buildActivity(MaterialParticleActivity.class).setup().get());
        // Cleared after the first screen, so only the second screen's requests are checked.
        server.requests.clear();
        ParticleListFragment page = firstPage(Robolectric.buildActivity(MaterialParticleActivity.class).setup().get());
        assertEquals("Hearts", page.adapter.items.get(0).name);
        // The list is fetched with a POST; none here means the second screen reused the list it
        // already had.
        assertTrue(server.requests.stream().noneMatch(r -> r.startsWith("POST")));
    }

    @Test
    public void particleIsBrowsedDownloadedAndAppliedToTheNextVideo() throws Exception {
        // particle bundles come encrypted with the app's signature (Blowfish), as the adapter decrypts them
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Signature signature = new Signature("0a0b0c0d");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).signatures = new Signature[]{signature};
        // The key is the SHA digest of the signature bytes, Base64-encoded with DEFAULT flags
        // (which ends with a newline), taken as bytes.
        byte[] key = new String(Base64.encode(MessageDigest.getInstance("SHA").digest(signature.toByteArray()), Base64.DEFAULT)).getBytes();
        Cipher cipher = Cipher.getInstance("Blowfish");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "Blowfish"));
        byte[] bundle = "unity particle bundle".getBytes();
        // Only the encrypted form of the bundle is served.
        server.putFile("bundles/p7.mbit", cipher.doFinal(bundle));
        server.addCategory("33", "5", "Love").add(HEARTS);
        server.addCategory("33", "6", "Filter").add("{\"Id\":\"f1\",\"Theme_Name\":\"Warm\",\"Thumnail_Small\":\"f1.png\",\"Theme_Bundle\":\"f1.mbit\"}");

        MaterialParticleActivity screen = Robolectric.buildActivity(MaterialParticleActivity.class).setup().get();
        ParticleListFragment page = firstPage(screen);
        // The category named "Filter" does not get a tab.
        assertEquals(1, screen.tabLayout.getTabCount());   // filters are not particles
        assertEquals("Love", screen.tabLayout.getTabAt(0).getText().toString());
        RecyclerView grid = (RecyclerView) page.getView();
        Particle particle = page.adapter.items.get(0);
        assertEquals("Hearts", particle.name);

        // The first tap on the particle downloads it.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> particle.isDownloaded);
        assertTrue(server.requests.contains("GET /bundles/p7.mbit"));

        // A second tap on the downloaded particle applies it and leaves the store.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The bundle on disk equals the plain bytes, so the adapter decrypted it on download.
        assertArrayEquals(bundle, Files.readAllBytes(new File(particle.path).toPath()));
        assertEquals(particle.path, RenriLinMyApplication.particlePath);
        // The prefab name is the particle's Id, "p7".
        assertEquals("p7", RenriLinMyApplication.particlePrefabName);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoGallaryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromParticleStore", false));
        assertTrue(screen.isFinishing());

        // then two photos: cropped, they load the template with the particle, and the hub shows its particle panel
        RenriLinUnityPlayerActivity hub = Robolectric.buildActivity(RenriLinUnityPlayerActivity.class).setup().get();
        DeviceMedia.install();
        File camera = new File(hub.getExternalFilesDir(null), "DCIM/Camera");
        camera.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File photo = new File(camera, name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Real 40x30 JPEGs, so the picker can decode thumbnails.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ContentValues row = new ContentValues();
            row.put("_data", photo.getPath());
            row.put("bucket_display_name", "Camera");
            // The bucket columns group both photos in one "Camera" folder in the picker.
            row.put("bucket_id", "7");
            hub.getContentResolver().insert(MediaStore.Images.Media.getContentUri("external"), row);
        }
        // Cleared so that the last message afterwards is the template load.
        UnityPlayer.sentMessages.clear();
        VideoGallaryActivity pickers = Robolectric.buildActivity(VideoGallaryActivity.class, next).setup().get();
        ImageSelectFragment photos = (ImageSelectFragment) pickers.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        for (int i = 0; i < 2; i++) {
            // An effectively final copy of i for the lambda.
            int position = i;
            // Each thumbnail must be bound and decoded before its click is accepted.
            waitFor(() -> photos.imageAlbumAdapter != null && photos.imageAlbumRecycler.findViewHolderForAdapterPosition(position) != null
                    && ((PhotoAdapter.PhotoHolder) photos.imageAlbumRecycler.findViewHolderForAdapterPosition(position)).photo.getDrawable() != null);
            ((PhotoAdapter.PhotoHolder) photos.imageAlbumRecycler.findViewHolderForAdapterPosition(i)).photo.performClick();
        }
        // Done hands both photos to SampleCropActivity through the intent it starts.
        photos.doneButton.performClick();
        Intent crop = shadowOf(pickers).getNextStartedActivity();
        SampleCropActivity cropper = Robolectric.buildActivity(SampleCropActivity.class, crop).setup().get();
        for (int i = 0; i < 2; i++) {
            // Each done press replaces cropFragment with the next photo's fragment, or finishes
            // after the last one; the loop waits for that change.
            Object photo = cropper.cropFragment;
            // Idling lets the current crop fragment finish setting up before done is pressed.
            shadowOf(Looper.getMainLooper()).idle();
            cropper.doneButton.performClick();
            waitFor(() -> cropper.cropFragment != photo || cropper.isFinishing());
        }
        // After the second crop, the last message sent to Unity is the template load.
        String[] load = UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1);
        assertEquals("TemplateLoader LoadWholeData", load[0] + " " + load[1]);
        JSONObject json = new JSONObject(load[2]);
        assertEquals(particle.path, json.getString("ParticleBundlePath"));
        assertEquals("p7", json.getString("PrefabName"));
        // One image path for each of the two cropped photos.
        assertEquals(2, json.getJSONArray("imagesPath").length());
        assertEquals(View.VISIBLE, hub.binding.particlePanel.getVisibility());
        assertTrue(cropper.isFinishing() && pickers.isFinishing());
    }
}
