// Stand-in for glide's obfuscated BitmapPool (bitmap_recycle.c): the real BitmapPool interface.
package com.bumptech.glide.load.engine.bitmap_recycle;

public interface c_2 extends BitmapPool {
}
