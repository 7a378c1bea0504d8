/*
 * Collects one crop's settings in a Bundle under prefixed keys. Each with-method adds its values
 * and returns the same request, so calls can be chained. getIntent hands the bundle out as intent
 * extras, and getFragment creates the crop fragment.
 */
package app.crop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/** Describes one crop: source and destination uri, aspect ratio, maximum size and other options, as extras for the crop fragment. */
public final class CropRequest {
    /**
     * Every option key is this prefix plus a suffix such as ".InputUri".
     */
    static final String PREFIX = "com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor";

    public final Bundle options = new Bundle();

    public CropRequest(Uri source, Uri destination) {
        options.putParcelable(PREFIX + ".InputUri", source);
        options.putParcelable(PREFIX + ".OutputUri", destination);
    }

    public final CropRequest withAspectRatio(float x, float y) {
        options.putFloat(PREFIX + ".AspectRatioX", x);
        options.putFloat(PREFIX + ".AspectRatioY", y);
        return this;
    }

    public final CropRequest withMaxResultSize(int width, int height) {
        // Each side is raised to at least 10 pixels; for example withMaxResultSize(0, 500) stores
        // 10 and 500.
        options.putInt(PREFIX + ".MaxSizeX", Math.max(width, 10));
        options.putInt(PREFIX + ".MaxSizeY", Math.max(height, 10));
        return this;
    }

    public final Intent getIntent(Context context) {
        return new Intent().putExtras(options);
    }

    /**
     * The new fragment receives exactly the bundle passed in as its arguments.
     */
    public final CropImageHolder getFragment(Bundle arguments) {
        CropImageHolder fragment = new CropImageHolder();
        fragment.setArguments(arguments);
        return fragment;
    }
}
