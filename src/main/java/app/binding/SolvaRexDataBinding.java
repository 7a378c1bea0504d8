/*
 * Pairs a caption or hashtag list page's FrameLayout root with its single RecyclerView; both are
 * stored from the constructor without any lookup or check.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/** Views of a caption/hashtag list page (bl_fragment_caption_hashtag_data). */
public final class SolvaRexDataBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerView;

    public SolvaRexDataBinding(FrameLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }
}
