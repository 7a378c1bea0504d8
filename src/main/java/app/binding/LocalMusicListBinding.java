/*
 * Pairs the local songs page's RelativeLayout root with its list, so code can reach the list
 * without searching the tree; both come from the constructor.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/** Views of the local songs list (bl_fragment_local_music_list). */
public final class LocalMusicListBinding {
    public final RelativeLayout rootView;
    public final RecyclerView rvLocalMusic;

    public LocalMusicListBinding(RelativeLayout rootView, RecyclerView rvLocalMusic) {
        this.rootView = rootView;
        this.rvLocalMusic = rvLocalMusic;
    }
}
