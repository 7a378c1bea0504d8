/*
 * Checks the grid maker end to end. A JPEG is inserted into MediaStore and returned as the result
 * of the maker's GET_CONTENT request. The maker then starts the crop screen with the chosen grid
 * size, and the crop screen cuts the photo into pieces, shares one through a content URI and saves
 * all of them to the gallery before opening My Creations. A second test gives the crop screen a
 * URI to a file that does not exist and expects an error toast and no pieces. FileProvider's
 * static root cache is emptied around every test, so paths resolve against the current test's
 * folders.
 */
package com.renrilin.gridmaker.activity;

import static com.renrilin.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.DeviceMedia;
import com.renrilin.mainactivities.RenriLinMyCreationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RenriLinPhotoGridMakerMainActivityTest {
    @Before
    @After
    public void forgetFileProviderRoots() throws Exception { // it keeps the folders of the first test that asked; each test has its own
        // Reflection reaches the private static "sCache" map, and clearing it makes the next
        // FileProvider lookup build its roots again.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void pickedPhotoIsCutIntoTheChosenGridAndEachPieceSavedToTheGallery() throws Exception {
        // Runs before the activity is built and before the MediaStore insert and query below.
        DeviceMedia.install();
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The 300x200 size matters: cut into 3 columns and 2 rows it gives 100x100 pieces,
            // which the last assertions check.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues row = new ContentValues();
        // The row points at the temp file only through its "_data" path.
        row.put("_data", photo.getPath());
        Activity maker = Robolectric.buildActivity(RenriLinPhotoGridMakerMainActivity.class).setup().get();
        Uri picked = maker.getContentResolver().insert(MediaStore.Images.Media.getContentUri("external"), row);

        ListView grids = maker.findViewById(R.id.listView);
        // performItemClick with a null view still reaches the list's item listener. The click
        // starts a picker for a result rather than the crop screen.
        grids.performItemClick(null, 1, 1); // "3 x 2"
        ShadowActivity.IntentForResult pick = shadowOf(maker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Delivering the picked URI as the picker's result is what makes the maker start the crop
        // screen with the grid in its extras.
        shadowOf(maker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent open = shadowOf(maker).getNextStartedActivity();
        // A 3 x 2 grid has 2 rows, so ROW_COUNT is 2.
        assertEquals(2, open.getIntExtra("ROW_COUNT", 0));

        // The crop screen is built from the exact intent the maker sent, so it reads the same
        // IMAGE_URI and grid extras.
        RenriLinPhotoGridCropResultActivity result = Robolectric.buildActivity(RenriLinPhotoGridCropResultActivity.class, open).setup().get();
        RecyclerView pieces = result.findViewById(R.id.rvGridResult);
        // The pieces are produced asynchronously and the adapter only appears once they exist, so
        // this polls instead of asserting at once.
        waitFor(() -> pieces.getAdapter() != null);
        // 3 columns times 2 rows gives 6 pieces.
        assertEquals(6, pieces.getAdapter().getItemCount());
        // Measuring and laying out by hand makes the RecyclerView bind its holders. Without this,
        // findViewHolderForAdapterPosition returns null.
        pieces.measure(1080, 1920);
        pieces.layout(0, 0, 1080, 1920);
        pieces.findViewHolderForAdapterPosition(0).itemView.performClick(); // shares the piece
        Uri shared = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading the bytes back proves the shared URI resolves through the content resolver to a
        // non-empty file.
        assertTrue(result.getContentResolver().openInputStream(shared).readAllBytes().length > 0);

        result.findViewById(R.id.tvSave).performClick();
        // Saving finishes in the background, and the activity calls finish once it is done, so the
        // test waits for that before checking what started.
        waitFor(result::isFinishing);
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(RenriLinMyCreationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_FROM_GRID_MAKER", false));
        try (Cursor saved = maker.getContentResolver().query(MediaStore.Images.Media.getContentUri("external"),
                new String[]{"relative_path", "_data"}, null, null, null)) {
            // 1 row for the picked photo inserted above plus 6 saved pieces gives 7 rows.
            assertEquals(7, saved.getCount());
            // The picked photo was inserted first, so the last row is one of the saved pieces.
            saved.moveToLast();
            assertTrue(saved.getString(0).startsWith("DCIM/Story Maker/Grid/"));
            Bitmap first = BitmapFactory.decodeFile(saved.getString(1));
            // 300 / 3 = 100 wide and 200 / 2 = 100 high.
            assertEquals(100, first.getWidth());
            assertEquals(100, first.getHeight());
        }
    }

    @Test
    public void aPhotoThatCannotBeLoadedShowsAnErrorAndNoPieces() throws Exception {
        // Builds the crop screen's intent directly with a 1 x 3 grid, skipping the maker, and
        // points IMAGE_URI at a path that does not exist.
        Intent open = new Intent().putExtra("IMAGE_URI", Uri.fromFile(new File("/no/such/photo.jpg")).toString())
                .putExtra("ROW_COUNT", 1).putExtra("COLUMN_COUNT", 3);
        RenriLinPhotoGridCropResultActivity result = Robolectric.buildActivity(RenriLinPhotoGridCropResultActivity.class, open).setup().get();
        // The load fails asynchronously, so the test waits for the toast to appear rather than
        // checking it straight after setup.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Unexpected error", ShadowToast.getTextOfLatestToast());
        // After the failure selectedImages stays empty, so there are no pieces to list or save.
        assertTrue(result.selectedImages.isEmpty());
    }
}
