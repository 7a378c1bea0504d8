// Stand-in for uCrop's UCropFragment (library not served): shows the photo and, on o(), really crops the centred region with the requested aspect ratio (or the whole photo), scales it to the max size and writes JPEG/PNG.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropFragment extends Fragment {
    private UCropFragmentCallback callback;
    private boolean cropping;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Object host = getParentFragment() != null ? getParentFragment() : context;
        if (host instanceof UCropFragmentCallback) callback = (UCropFragmentCallback) host;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shows only a still preview with no crop frame or gestures, unlike uCrop's fragment,
        // where the user moves, zooms and rotates the photo under the frame.
        ImageView preview = new ImageView(inflater.getContext());
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        try {
            preview.setImageBitmap(decode(requireContext(), (Uri) args().getParcelable(UCrop.INPUT_URI), 1024));
        } catch (Exception ignored) {
            // The preview is optional; o() reports a source that cannot be read.
        }
        onLoading(false);
        return preview;
    }

    /** cropAndSaveImage: crops on a worker thread, reports on the main thread. */
    public void o() {
        if (cropping) return;
        cropping = true;
        onLoading(true);
        final Context context = requireContext().getApplicationContext();
        final Bundle args = args();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Intent data = new Intent();
            int code;
            try {
                crop(context, args, data);
                code = Activity.RESULT_OK;
            } catch (Throwable e) {
                data.putExtra(UCrop.ERROR, e);
                code = 96;
            }
            final int resultCode = code;
            main.post(() -> {
                cropping = false;
                onLoading(false);
                onResult(resultCode, data);
            });
        }, "ucrop").start();
    }

    protected void onLoading(boolean showLoader) {
        if (callback != null) callback.loadingProgress(showLoader);
    }

    protected void onResult(int resultCode, Intent data) {
        if (callback != null) callback.onCropFinish(new UCropResult(resultCode, data));
    }

    private Bundle args() {
        return getArguments() != null ? getArguments() : new Bundle();
    }

    static void crop(Context context, Bundle args, Intent data) throws IOException {
        Uri input = args.getParcelable(UCrop.INPUT_URI), output = args.getParcelable(UCrop.OUTPUT_URI);
        if (input == null || output == null) throw new IllegalArgumentException("Both input and output Uri must be specified");
        int maxX = args.getInt(UCrop.MAX_X), maxY = args.getInt(UCrop.MAX_Y);
        Bitmap source = decode(context, input, Math.max(4096, Math.max(maxX, maxY)));
        int w = source.getWidth(), h = source.getHeight();
        float ax = args.getFloat(UCrop.ASPECT_X), ay = args.getFloat(UCrop.ASPECT_Y);
        int cw = w, ch = h;
        if (ax > 0 && ay > 0) {
            float ratio = ax / ay;
            // The crop is always centred, whereas uCrop crops the region the user framed. For
            // example, a 4000×3000 photo at 1:1 has 4/3 > 1, so cw = 3000 and x = 500.
            if ((float) w / h > ratio) cw = Math.max(1, Math.round(h * ratio));
            else ch = Math.max(1, Math.round(w / ratio));
        }
        int x = (w - cw) / 2, y = (h - ch) / 2;
        float scale = 1f;
        if (maxX > 0 && maxY > 0) scale = Math.min(1f, Math.min((float) maxX / cw, (float) maxY / ch));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap cropped = Bitmap.createBitmap(source, x, y, cw, ch, matrix, true);
        Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(args.getString(UCrop.FORMAT, "JPEG"));
        try (OutputStream out = "file".equals(output.getScheme())
                ? new FileOutputStream(new File(output.getPath()))
                : context.getContentResolver().openOutputStream(output)) {
            if (out == null || !cropped.compress(format, args.getInt(UCrop.QUALITY, 90), out)) {
                throw new IOException("Cannot write " + output);
            }
        }
        data.putExtra(UCrop.OUTPUT_URI, output)
                .putExtra(UCrop.PREFIX + ".CropAspectRatio", (float) cw / ch)
                .putExtra(UCrop.PREFIX + ".ImageWidth", cropped.getWidth())
                .putExtra(UCrop.PREFIX + ".ImageHeight", cropped.getHeight())
                .putExtra(UCrop.PREFIX + ".OffsetX", x)
                .putExtra(UCrop.PREFIX + ".OffsetY", y);
    }

    /** Decodes the photo upright (EXIF rotation applied), sampled down so its longer side stays near maxSide. */
    static Bitmap decode(Context context, Uri uri, int maxSide) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("Cannot decode " + uri);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / opts.inSampleSize > maxSide) opts.inSampleSize *= 2;
        Bitmap bitmap;
        try (InputStream in = open(context, uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, opts);
        }
        if (bitmap == null) throw new IOException("Cannot decode " + uri);
        int degrees = 0;
        try (InputStream in = open(context, uri)) {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (Exception ignored) {
            // No EXIF: keep the pixels as stored.
        }
        if (degrees == 0) return bitmap;
        Matrix rotate = new Matrix();
        rotate.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        InputStream in = "file".equals(uri.getScheme()) || uri.getScheme() == null
                ? new FileInputStream(new File(uri.getPath()))
                : context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Cannot open " + uri);
        return in;
    }

    public static class UCropResult {
        public int resultCode;
        public Intent resultData;

        public UCropResult(int resultCode, Intent resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }
    }
}
