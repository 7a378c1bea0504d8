/*
 * Copies the image at activity.selectedImages[activity.currentIndex] into the public gallery
 * folder of its grid, then posts to the handler a step that lowers currentIndex and calls
 * activity.processNextImage(). From Android 10 the copy goes through a MediaStore insert; before
 * that it writes a file into gridHelper's folder and asks for a media scan. Copy failures are only
 * printed, so the stepping goes on either way.
 */
package gridcrop;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import com.renrilin.gridmaker.activity.RenriLinPhotoGridCropResultActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.storage.StorageHelper;
import media.MediaItem;

/**
 * Saves the grid piece at the screen's current index into the gallery (DCIM/Story Maker/Grid/&lt;grid name&gt;/), then,
 * on the handler's thread, steps to the previous piece and lets the screen go on.
 */
public final class CategoryLoader implements Runnable {
    public final RenriLinPhotoGridCropResultActivity activity;
    public final Handler handler;

    public CategoryLoader(RenriLinPhotoGridCropResultActivity activity, Handler handler, int kind) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The grid name is the source's parent folder, e.g. ".../MyGrid/3.jpg" is saved as "3.jpg"
        // under "MyGrid".
        MediaItem piece = (MediaItem) activity.selectedImages.get(activity.currentIndex);
        File source = new File(piece.path);
        String gridName = source.getParentFile().getName();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, source.getName());
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DCIM + File.separator + "Story Maker" + File.separator + "Grid" + File.separator + gridName);
                Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.getContentUri("external_primary"), values);
                // When the insert gives no uri, nothing is copied and no error is raised.
                if (uri != null) {
                    try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                        copy(source, out);
                    } catch (IOException e) {
                        // Removes the half-written gallery entry, then rethrows so the outer catch
                        // prints the failure.
                        activity.getContentResolver().delete(uri, null, null);
                        throw e;
                    }
                }
            } else {
                File target = new File(activity.gridHelper.getGridPath(gridName), source.getName());
                try (OutputStream out = new FileOutputStream(target)) {
                    copy(source, out);
                }
                // Makes the new file show up in the gallery, since a plain file write does not
                // register it.
                StorageHelper.scanMedia(activity, target.getAbsolutePath());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Posted even after a failure so the sequence never stalls; currentIndex is only changed
        // on the handler's thread.
        handler.post(() -> {
            activity.currentIndex--;
            activity.processNextImage();
        });
    }

    /**
     * Streams in 8 KB chunks until read returns -1; the caller owns and closes out.
     */
    private static void copy(File source, OutputStream out) throws IOException {
        try (InputStream in = new FileInputStream(source)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
