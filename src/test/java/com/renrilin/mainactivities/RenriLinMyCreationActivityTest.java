/*
 * Tests the my-creation screen against files written under DCIM/Story Maker and registered through
 * SavedMedia. Each test builds the activity, waits with loadedPage until the page has listed its
 * files, then drives taps on the page's tabs and rows. It checks the intents started, the files
 * left on disk and the views shown. row lays a list out at a fixed size so its holders exist to be
 * tapped or measured.
 */
package com.renrilin.mainactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import app.explore.MyCreationFragment;
import com.renrilin.gridmaker.activity.RenriLinPhotoGridMakerMainActivity;
import app.theme.MyCreationAdapter;

@RunWith(RobolectricTestRunner.class)
public class RenriLinMyCreationActivityTest {
    /**
     * Polls up to 200 times: each pass idles the main looper and returns the first fragment whose
     * adapter is set, otherwise sleeps 20 ms, so it gives up after roughly four seconds of
     * sleeping. The real sleeps leave time for work off the main looper.
     */
    static MyCreationFragment loadedPage(RenriLinMyCreationActivity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyCreationFragment && ((MyCreationFragment) f).adapter != null) return (MyCreationFragment) f;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the page never listed its files");
    }

    static View row(RecyclerView list) {
        // Without a measure and layout pass the list binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void storyPageListsSavedImageAndVideoThenPlaysSharesAndDeletes() throws Exception {
        SavedMedia media = SavedMedia.install();
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Story Maker/Story");
        dir.mkdirs();
        // The content is one byte; the tests check only paths, names and whether the files exist.
        File video = new File(dir, "Story_1.mp4"), image = new File(dir, "Story_2.jpg");
        Files.write(video.toPath(), new byte[]{1});
        Files.write(image.toPath(), new byte[]{2});
        // Each file is registered under the matching collection, video or image.
        media.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);
        media.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

        RenriLinMyCreationActivity activity = Robolectric.buildActivity(RenriLinMyCreationActivity.class).setup().get();
        MyCreationFragment page = loadedPage(activity);
        // The images tab opens first, listing Story_2.jpg alone.
        assertEquals(1, page.binding.imageLayout.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.binding.imageLayout.getVisibility());

        page.binding.tvThree.performClick(); // the videos
        assertEquals(View.VISIBLE, page.binding.videoLayout.getVisibility());
        MyCreationAdapter videos = (MyCreationAdapter) page.binding.videoLayout.getAdapter();
        assertEquals(video.getPath(), videos.items.get(0).path);
        row(page.binding.videoLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(RenriLinReadyToShareActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("story", play.getStringExtra("SAVE_MEDIA_TYPE"));
        assertEquals(video.getPath(), play.getStringExtra("PATH"));

        page.binding.tvOne.performClick(); // back to the images
        row(page.binding.imageLayout).findViewById(R.id.ivShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("Story_2.jpg"));

        media.askFirst = video; // the gallery asks the user before it deletes the video
        page.binding.tvThree.performClick();
        row(page.binding.videoLayout).findViewById(R.id.ivDelete).performClick();
        // Confirming in the dialog does not delete yet: the gallery asked first, so the video is
        // still on disk.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        assertTrue(video.exists());
        media.askFirst = null;
        // Request code 100 with RESULT_OK is taken as the user's consent; askFirst was cleared
        // first so the delete that follows is not asked again.
        page.onActivityResult(100, Activity.RESULT_OK, null); // the user allowed it
        assertFalse(video.exists());
        assertTrue(image.exists());
        assertEquals(0, videos.getItemCount());
        page.binding.tvOne.performClick();

        // Deleting the last image also removes its media entry and leaves the page showing the
        // no-creation view.
        row(page.binding.imageLayout).findViewById(R.id.ivDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnDelete).performClick();
        // Idle so work posted by the dialog's button runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(image.exists());
        assertFalse(media.files.containsValue(image));
        assertEquals(0, page.binding.imageLayout.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.binding.linNoCreate.getVisibility());
    }

    @Test
    public void fromTheGridMakerTheEmptyGridPageOffersTheGridMaker() throws Exception {
        SavedMedia.install();
        // The IS_FROM_GRID_MAKER extra opens the pager at item 3, whose page uses the folder
        // "Grid".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenriLinMyCreationActivity.class).putExtra("IS_FROM_GRID_MAKER", true);
        RenriLinMyCreationActivity activity = Robolectric.buildActivity(RenriLinMyCreationActivity.class, intent).setup().get();
        assertEquals(3, activity.binding.viewPager.getCurrentItem());
        MyCreationFragment page = loadedPage(activity);
        assertEquals("Grid", page.folderName);
        assertEquals(View.VISIBLE, page.binding.linNoCreate.getVisibility());
        assertEquals(activity.getString(R.string.my_creation_text_grid), page.binding.tvMyCreationText.getText().toString());
        // Create Now on the empty grid page starts the grid maker, passing NeedToCallBack 3, the
        // same index as the Grid page here.
        page.binding.btnCreateNow.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RenriLinPhotoGridMakerMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("NeedToCallBack", -1));
    }

    @Test
    public void gridPiecesKeepTheirRowsSpacingWhenOneIsLaidOutAgain() throws Exception {
        SavedMedia media = SavedMedia.install();
        // Pieces live in a numbered subfolder of Grid.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Story Maker/Grid/1");
        dir.mkdirs();
        for (int n = 1; n <= 9; n++) { // named as MediaStore titles them, without the extension
            // Grid_1_n_3x3 for n from 1 to 9 gives a full set of nine pieces.
            File piece = new File(dir, "Grid_1_" + n + "_3x3");
            Files.write(piece.toPath(), new byte[]{1});
            media.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, piece);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenriLinMyCreationActivity.class).putExtra("IS_FROM_GRID_MAKER", true);
        MyCreationFragment page = loadedPage(Robolectric.buildActivity(RenriLinMyCreationActivity.class, intent).setup().get());
        RecyclerView grid = page.binding.gridLayout;
        // The unit of the grid's spacing, read in pixels.
        int spacing = (int) page.getResources().getDimension(R.dimen._2sdp);
        row(grid);
        // Position 6 is the seventh of nine pieces; its bottom spacing measures four units.
        assertEquals(4 * spacing, grid.getLayoutManager().getBottomDecorationHeight(grid.findViewHolderForAdapterPosition(6).itemView));
        grid.getAdapter().notifyItemChanged(6); // the list asks for this piece's spacing alone
        row(grid);
        // Rebinding item 6 alone must give the same spacing as the full layout, so the spacing
        // cannot depend on which items were laid out in the same pass.
        assertEquals(4 * spacing, grid.getLayoutManager().getBottomDecorationHeight(grid.findViewHolderForAdapterPosition(6).itemView));
    }
}
