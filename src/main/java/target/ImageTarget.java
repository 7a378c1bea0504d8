package target;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** A Glide target that hands the loaded resource to {@link #onResourceReady(Object)}; the subclass also handles clearing and failure. */
public abstract class ImageTarget<T> extends CustomTarget<T> {

    @Override
    public final void onResourceReady(T resource, Transition<? super T> transition) {
        onResourceReady(resource);
    }

    public abstract void onResourceReady(Object resource);
}
