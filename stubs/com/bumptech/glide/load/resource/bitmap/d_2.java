// Stand-in for glide's obfuscated BitmapResource (bitmap.d): the real BitmapResource.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.c_2;

public class d_2 extends BitmapResource {
    public d_2(Bitmap bitmap, c_2 pool) {
        super(bitmap, pool);
    }
}
