/*
 * Holds an image's folder name, path and uri; toString lists the path and folder only when a path
 * is set, and otherwise falls back to the default Object text.
 */
package app.image;

import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.b_2;

public final class ImageData {
    public String folderName;
    public String imagePath;
    public Uri uri;

    @Override
    public final String toString() {
        if (!TextUtils.isEmpty(this.imagePath)) {
            StringBuilder builder = b_2.e("ImageData { imagePath=");
            builder.append(this.imagePath);
            builder.append(",folderName=");
            builder.append(this.folderName);
            builder.append(",imageCount=");
            // imageCount is always printed as a fixed 0.
            builder.append(0);
            builder.append(" }");
            return builder.toString();
        }
        return super.toString();
    }
}
