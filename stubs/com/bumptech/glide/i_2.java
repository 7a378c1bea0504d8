// Stand-in for glide's obfuscated RequestManager (glide.i): the real RequestManager, whose builders are h_2; q/p/o = load(String/Integer/Object), k = asBitmap.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class i_2 extends RequestManager {
    final Context appContext;

    public i_2(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
        this.appContext = context;
    }

    /**
     * Builds h_2, not Glide's plain RequestBuilder, so the casts in q, p, o and k hold.
     */
    @Override
    public <R> h_2<R> as(Class<R> resourceClass) {
        return new h_2<>(glide, this, resourceClass, context);
    }

    public h_2<Drawable> q(String url) {
        return (h_2<Drawable>) load(url);
    }

    public h_2<Drawable> p(Integer resourceId) {
        return (h_2<Drawable>) load(resourceId);
    }

    public h_2<Drawable> o(Object model) {
        return (h_2<Drawable>) load(model);
    }

    public h_2<Bitmap> k() {
        return (h_2<Bitmap>) asBitmap();
    }
}
