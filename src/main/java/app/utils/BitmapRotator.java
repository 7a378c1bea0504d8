/*
 * Prepares decoded photos for display. rotateFromExif reads the file's EXIF orientation and
 * applies the matching rotation or mirror through a Matrix. resize shrinks a bitmap to fit a box
 * without ever enlarging it. Both methods return a null bitmap unchanged.
 */
package app.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/** Turns a decoded photo upright from its EXIF orientation and fits it into a given size. */
public final class BitmapRotator {
    private BitmapRotator() {
    }

    /** Rotates/flips the bitmap as the EXIF orientation of the file at path says. */
    public static Bitmap rotateFromExif(Bitmap bitmap, String path) throws IOException {
        if (bitmap == null) {
            return null;
        }
        // A missing tag reads as ORIENTATION_NORMAL, which reaches the default case and returns
        // the bitmap as is. If reading the file's EXIF data fails, the IOException goes to the
        // caller.
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.postScale(1, -1);
                break;
            // postScale comes after postRotate, so the mirror is applied after the rotation:
            // transpose is a 90° turn followed by a horizontal flip.
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.postRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.postRotate(270);
                matrix.postScale(-1, 1);
                break;
            default:
                return bitmap;
        }
        // Passing true filters the pixels while transforming. For 90° and 270° turns, the result
        // has width and height swapped.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The source is recycled only when a new bitmap came back. When they differ, the caller
        // must use only the returned bitmap from then on.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /** Scales the bitmap down (never up) so that it fits in maxWidth x maxHeight, keeping its aspect ratio. */
    public static Bitmap resize(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null || maxWidth <= 0 || maxHeight <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // For example, 4000x3000 into 1080x1920 gives ratios 0.27 and 0.64. The smaller one, 0.27,
        // wins, giving 1080x810. A ratio of 1 or more returns the same object unscaled.
        float ratio = Math.min((float) maxWidth / width, (float) maxHeight / height);
        if (ratio >= 1f) {
            return bitmap;
        }
        // Math.max(1, ...) keeps each side at least one pixel. For example, 5000x10 into 100x100
        // gives ratio 0.02, so the height of 0.2 would round to 0 and becomes 1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * ratio)), Math.max(1, Math.round(height * ratio)), true);
    }
}
