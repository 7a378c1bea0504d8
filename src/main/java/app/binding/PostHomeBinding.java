/*
 * Ties the post home page's root, scroll view and list to the bindings of its nested ad, rating
 * and share-app cards, so card views are reached through those child bindings rather than looked
 * up again.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/** Views of the post home page (bl_fragment_post_home). */
public final class PostHomeBinding {
    public final RelativeLayout rootView;
    public final AdCardBinding appAd;
    public final RatingViewBinding ratingView;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final ShareAppBinding shareApp;

    /**
     * Each nested binding is an argument, so it has to be built from its own card root before this
     * constructor runs.
     */
    public PostHomeBinding(RelativeLayout rootView, AdCardBinding appAd, RatingViewBinding ratingView, RecyclerView recyclerView, NestedScrollView scrollView, ShareAppBinding shareApp) {
        this.rootView = rootView;
        this.appAd = appAd;
        this.ratingView = ratingView;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.shareApp = shareApp;
    }
}
