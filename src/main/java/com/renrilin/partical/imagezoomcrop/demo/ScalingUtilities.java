/*
 * Loads an image from a content Uri and returns a copy turned upright according to its EXIF
 * orientation tag, or null when reading fails. A bounds-only decode first yields the original
 * width and height, the full bitmap then comes from MediaStore, and the EXIF data is read from a
 * stream on API 24 and later or from a file path resolved by UriUtils before that. The bitmap is
 * then rotated about its centre through a Matrix.
 */
package com.renrilin.partical.imagezoomcrop.demo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import app.util.UriUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class ScalingUtilities {
    public enum ScalingLogic {
        CROP,
        FIT
    }

    public static Bitmap getRotatedBitmap(Context context, Uri uri) {
        // Default 1 is EXIF normal orientation, kept when the tag is missing.
        int orientation = 1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only outWidth and outHeight are filled, without decoding pixels; they later set the
        // source area passed to createBitmap.
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFileDescriptor(context.getContentResolver().openFileDescriptor(uri, "r").getFileDescriptor(), null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            try {
                try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                    ExifInterface ei;
                    // ExifInterface accepts an InputStream only from API 24, so older versions
                    // need a real file path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ei = new ExifInterface(inputStream);
                    }
                    else {
                        String szPath = UriUtils.getPath(context, uri);
                        ei = new ExifInterface(szPath);
                    }
                    String orientString = ei.getAttribute(ExifInterface.TAG_ORIENTATION);
                    if(orientString != null) orientation = Integer.parseInt(orientString);

                    int rotationAngle = 0;
                    // Any other orientation, including the mirrored ones, leaves the angle at 0.
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        rotationAngle = 90;
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        rotationAngle = 180;
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
                        rotationAngle = 270;

                    Matrix matrix = new Matrix();
                    matrix.setRotate((float) rotationAngle, ((float) bitmap.getWidth()) / 2, ((float) bitmap.getHeight()) / 2);
                    // The result swaps width and height for 90 and 270: a 4000x3000 image tagged
                    // ROTATE_90 comes back as 3000x4000.
                    Bitmap source = Bitmap.createBitmap(bitmap, 0, 0, options.outWidth, options.outHeight, matrix, true);
                    Log.d("TagEx", source == null ? "Null" : "NotNull");
                    return source;
                } catch (IOException e) {
                    Log.d("TagEx", "Err->" + e.getMessage());
                    e.printStackTrace();
                    return null;
                }
            } catch (Exception e) {
                Log.d("TagEx", "Err2->" + e.getMessage());
                e.printStackTrace();
                return null;
            }
        } catch (IOException e) {
            Log.d("TagEx", "Err3->" + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }
}
