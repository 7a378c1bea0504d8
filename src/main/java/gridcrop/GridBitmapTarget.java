/*
 * Runs once Glide delivers the photo. The cutting and file writing run on a background thread, and
 * the result is posted back to the main thread, where the screen's selection and grid are
 * replaced, or an error toast is shown. The screen's progress indicator is dismissed on every
 * outcome.
 */
package gridcrop;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.gridmaker.activity.RenriLinPhotoGridCropResultActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executors;

import app.theme.GridImageAdapter;
import media.MediaItem;

/**
 * Receives the photo of the grid crop result screen, cuts it into the screen's rows x columns pieces (written to the
 * cache, in a folder of their own) and shows them in the result grid.
 */
public final class GridBitmapTarget extends CustomTarget<Bitmap> {
    /**
     * Read for its row and column counts, progress handler, selection list and result grid.
     */
    public final RenriLinPhotoGridCropResultActivity activity;

    public GridBitmapTarget(RenriLinPhotoGridCropResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // Clamped to 1 so that a zero count cannot divide by zero when the piece sizes are worked
        // out.
        final int rows = Math.max(activity.rowCount, 1);
        final int columns = Math.max(activity.columnCount, 1);
        // A new timestamped folder per photo, so the pieces of an earlier run are never
        // overwritten.
        final File folder = new File(activity.getCacheDir(), "grid" + File.separator + System.currentTimeMillis());
        final Handler handler = new Handler(Looper.getMainLooper());
        // Slicing and JPEG writing leave the main thread, which calls onResourceReady.
        Executors.newSingleThreadExecutor().execute(() -> {
            final ArrayList<MediaItem> pieces = new ArrayList<>();
            try {
                if (!folder.isDirectory() && !folder.mkdirs()) {
                    throw new IOException("Cannot create " + folder);
                }
                // Integer division drops any remainder. For example, 1081 px over 3 columns gives
                // 360 px pieces, and the last pixel column is never used. A photo narrower than
                // the column count gives 0, and createBitmap then throws IllegalArgumentException,
                // which the catch turns into the error toast.
                int pieceWidth = bitmap.getWidth() / columns;
                int pieceHeight = bitmap.getHeight() / rows;
                for (int row = 0; row < rows; row++) {
                    for (int column = 0; column < columns; column++) {
                        Bitmap piece = Bitmap.createBitmap(bitmap, column * pieceWidth, row * pieceHeight, pieceWidth, pieceHeight);
                        // The number is the 1-based position in row-major order. For example, with
                        // 3 columns and 2 rows, row 1 column 0 gives 1*3+0+1 = 4, so the title is
                        // Grid_<folder>_4_3x2.
                        String title = "Grid_" + folder.getName() + "_" + (row * columns + column + 1) + "_" + columns + "x" + rows;
                        File file = new File(folder, title + ".jpg");
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            piece.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        }
                        MediaItem item = new MediaItem();
                        // A 0-based id in the same row-major order, one less than the number in
                        // the title.
                        item.id = row * columns + column;
                        item.title = title;
                        item.path = file.getAbsolutePath();
                        // FileProvider throws IllegalArgumentException if the cache folder is not
                        // among the provider's configured paths, which is why the catch covers
                        // that type.
                        item.uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                        pieces.add(item);
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                // Any failure drops every piece made so far, so a partial grid is never shown.
                // Files already written stay in the folder.
                pieces.clear();
            }
            // Views may only be touched on the main thread.
            handler.post(() -> showPieces(pieces, columns));
        });
    }

    private void showPieces(ArrayList<MediaItem> pieces, int columns) {
        activity.gridProcessor.dismissProgress();
        // On failure only the toast is shown; the previous selection and grid stay as they were.
        if (pieces.isEmpty()) {
            Toast.makeText(activity, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.selectedImages.clear();
        activity.selectedImages.addAll(pieces);
        // The grid gets as many columns as the photo was cut into, so the pieces appear in the
        // same layout as the photo.
        activity.binding.rvGridResult.setLayoutManager(new GridLayoutManager(activity, columns));
        activity.binding.rvGridResult.setAdapter(new GridImageAdapter(activity, pieces));
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Glide could not load the photo, so no pieces are made and the progress indicator is
        // cleared.
        activity.gridProcessor.dismissProgress();
        Toast.makeText(activity, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
