// Stand-in for glide's obfuscated GifDrawableTransformation (m5.l): wraps the bitmap transformation for GIF frames; as nothing is a GIF here (m5.j_2), it leaves resources as they are.
package m5;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public class l_2 implements Transformation<j_2> {
    private final Transformation<?> wrapped;

    public l_2(Transformation<?> bitmapTransformation) {
        this.wrapped = bitmapTransformation;
    }

    @Override
    public Resource<j_2> transform(Context context, Resource<j_2> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof l_2 && wrapped.equals(((l_2) o).wrapped);
    }

    @Override
    public int hashCode() {
        return wrapped.hashCode();
    }
}
