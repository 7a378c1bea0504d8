/*
 * Wraps an inflated message panel: bind looks up its single message TextView under the given root
 * and stores it with the root, so callers reach both without searching the tree again.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

/** The empty-list message panel (noFavoriteView). */
public final class EmptyViewBinding {
    public final LinearLayout rootView;
    public final TextView tvMessage;

    public EmptyViewBinding(LinearLayout rootView, TextView tvMessage) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
    }

    /**
     * The lookup runs before the cast, so a missing tvMessage fails first with the ID's name;
     * after that, a root that is not a LinearLayout throws ClassCastException.
     */
    public static EmptyViewBinding bind(View view) {
        TextView tvMessage = find(view, R.id.tvMessage);
        return new EmptyViewBinding((LinearLayout) view, tvMessage);
    }

    /** Finds a required child view, failing with its resource name when the layout lacks it. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View found = root.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) found;
    }
}
