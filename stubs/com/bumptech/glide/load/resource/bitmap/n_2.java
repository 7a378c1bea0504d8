// Stand-in for glide's obfuscated bitmap transformation (bitmap.n): the real CenterCrop.
package com.bumptech.glide.load.resource.bitmap;

public class n_2 extends CenterCrop {
}
