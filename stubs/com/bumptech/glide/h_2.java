// Stand-in for glide's obfuscated RequestBuilder (glide.h): the real RequestBuilder with e = diskCacheStrategy, k/j = placeholder(Drawable/res), q = transform(class, transformation, required), B = load, A/z = into.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.j_2;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

public class h_2<T> extends RequestBuilder<T> {
    protected h_2(Glide glide, RequestManager requestManager, Class<T> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public h_2<T> e(j_2 strategy) {
        return (h_2<T>) diskCacheStrategy(strategy.strategy);
    }

    public h_2<T> k(Drawable placeholder) {
        return (h_2<T>) placeholder(placeholder);
    }

    public h_2<T> j(int placeholderResId) {
        return (h_2<T>) placeholder(placeholderResId);
    }

    public <Y> h_2<T> q(Class<Y> resourceClass, Transformation<Y> transformation, boolean required) {
        return (h_2<T>) (required ? transform(resourceClass, transformation) : optionalTransform(resourceClass, transformation));
    }

    public h_2<T> B(Object model) {
        return (h_2<T>) load(model);
    }

    public ViewTarget<ImageView, T> A(ImageView view) {
        return into(view);
    }

    public <Y extends Target<T>> Y z(Y target, h_2<T> options) {
        return options.into(target);
    }
}
