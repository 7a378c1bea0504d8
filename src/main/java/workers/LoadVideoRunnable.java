/*
 * A single Runnable serves several screens: run() casts target to the type that kind needs, so the
 * caller must pair the two or a ClassCastException follows. Only kind 1 has its own code here:
 * saveCaption renders the editor's view into a bitmap, writeImage stores it as a JPEG through
 * MediaStore on Android 10 and later or as a plain file before that, and the returned path is
 * handed to a media scan. Any failure on that path ends in a toast posted to the main thread.
 */
package workers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.evvario.bridge.AndroidPluginClass;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.caption.callbacks.MediaScanCompletionListener;
import app.caption.textedit.CaptionTextEditFragment;
import app.highlight.background.HighlightEditFragment;
import music.ThemeMusicHost;

/**
 * Work that follows a load or a save, by kind:
 * 1 saves the caption editor's picture (background, overlay and stickers) as an image in DCIM/Story Maker/Caption and
 * scans it (the scan's listener opens the share screen); 2 shows the caption gradient list; 4 shows the highlight
 * gradient list; 5 tells a theme-music page its songs are grouped; 6 finishes Unity's video export.
 */
public final class LoadVideoRunnable implements Runnable {
    /**
     * Untyped so one class can carry any kind's receiver; its real type is fixed by kind in run().
     */
    public final Object target;
    public final int kind;

    public LoadVideoRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                saveCaption((RenriLinSolvaRexEditActivity) target);
                break;
            case 2:
                ((CaptionTextEditFragment) target).setupCaptionList();
                break;
            case 4:
                ((HighlightEditFragment) target).setupGradientList();
                break;
            case 5:
                ((ThemeMusicHost) target).onThemeMusicLoaded();
                break;
            case 6:
                AndroidPluginClass.loadVideoNow((Context) target);
                break;
            // Any other kind, 3 included, does nothing.
            default:
                break;
        }
    }

    private static void saveCaption(final RenriLinSolvaRexEditActivity activity) {
        // Made before the try so the catch can post its work to the main thread, whatever thread
        // runs this.
        Handler main = new Handler(Looper.getMainLooper());
        try {
            // The parent of the caption background holds the whole composition, so drawing it
            // renders every layer at once.
            View canvasView = (View) activity.binding.captionBg.getParent();
            // A zero width or height, as with a view not laid out yet, makes createBitmap throw
            // IllegalArgumentException, which the catch turns into the error toast.
            Bitmap bitmap = Bitmap.createBitmap(canvasView.getWidth(), canvasView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // JPEG keeps no alpha, so the canvas is filled white first and transparent parts come
            // out white rather than black.
            canvas.drawColor(Color.WHITE);
            canvasView.draw(canvas);
            String path = writeImage(activity, bitmap, "Caption_" + System.currentTimeMillis() + ".jpg");
            // scanFile takes a file path, which is why writeImage returns one on every Android
            // version.
            MediaScannerConnection.scanFile(activity, new String[]{path}, null, new MediaScanCompletionListener(activity));
        } catch (IOException | RuntimeException e) {
            main.post(() -> {
                if (activity.loadingHelper != null) {
                    activity.loadingHelper.dismissProgress();
                }
                Toast.makeText(activity, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
            });
        }
    }

    /** Writes the picture into DCIM/Story Maker/Caption and returns the file's path. */
    private static String writeImage(Context context, Bitmap bitmap, String fileName) throws IOException {
        // Relative to the shared storage root: on Android 10 and later it is the MediaStore
        // RELATIVE_PATH, before that it is resolved under getExternalStorageDirectory().
        String folder = Environment.DIRECTORY_DCIM + File.separator + "Story Maker" + File.separator + "Caption";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
            // A null Uri means the gallery row was not created.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.getContentUri("external_primary"), values);
            if (uri == null) {
                throw new IOException("Cannot add " + fileName + " to the gallery");
            }
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                // Deletes the row just inserted so a failed write leaves no empty gallery entry,
                // then rethrows.
                context.getContentResolver().delete(uri, null, null);
                throw e;
            }
            // Reads back the file path MediaStore chose, which the media scan needs; no row means
            // an IOException below.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            }
            throw new IOException("Cannot find " + fileName + " in the gallery");
        }
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        // Only a folder that is still missing after mkdirs ends the save.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
