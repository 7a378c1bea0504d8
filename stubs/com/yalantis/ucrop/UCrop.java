// Stand-in for uCrop's UCrop builder (library not served): same extras, read by the working UCropFragment here.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    static final String PREFIX = "com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor";
    static final String INPUT_URI = PREFIX + ".InputUri", OUTPUT_URI = PREFIX + ".OutputUri", ERROR = PREFIX + ".Error";
    static final String ASPECT_X = PREFIX + ".AspectRatioX", ASPECT_Y = PREFIX + ".AspectRatioY";
    static final String MAX_X = PREFIX + ".MaxSizeX", MAX_Y = PREFIX + ".MaxSizeY";
    static final String FORMAT = PREFIX + ".CompressionFormatName", QUALITY = PREFIX + ".CompressionQuality";

    private final Bundle options = new Bundle();

    private UCrop(Uri source, Uri destination) {
        options.putParcelable(INPUT_URI, source);
        options.putParcelable(OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        options.putFloat(ASPECT_X, x);
        options.putFloat(ASPECT_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        options.putInt(MAX_X, Math.max(width, 10));
        options.putInt(MAX_Y, Math.max(height, 10));
        return this;
    }

    public UCrop withOptions(Options cropOptions) {
        options.putAll(cropOptions.bundle);
        return this;
    }

    /**
     * Ignores the context and sets no target class, unlike uCrop, whose intent already points at
     * UCropActivity; the caller has to set the component before launching.
     */
    public Intent getIntent(Context context) {
        return new Intent().putExtras(options);
    }

    public UCropFragment getFragment(Bundle bundle) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(OUTPUT_URI);
    }

    public static Throwable getError(Intent intent) {
        return (Throwable) intent.getSerializableExtra(ERROR);
    }

    public static class Options {
        final Bundle bundle = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            bundle.putString(FORMAT, format.name());
        }

        /** setCompressionQuality */
        public void c(int quality) {
            bundle.putInt(QUALITY, quality);
        }

        /** setFreeStyleCropEnabled (the crop frame here is fixed, so it is only kept) */
        public void d(boolean enabled) {
            bundle.putBoolean(PREFIX + ".FreeStyleCrop", enabled);
        }

        /** setHideBottomControls (there are no controls here, so it is only kept) */
        public void e(boolean hide) {
            bundle.putBoolean(PREFIX + ".HideBottomControls", hide);
        }
    }
}
