/*
 * Wraps the share-the-app card's RelativeLayout root; bind looks up no children, so it fails only
 * when the view is not a RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

/** The share-the-app card (shareApp of the home pages). */
public final class ShareAppBinding {
    public final RelativeLayout shareLayout;

    public ShareAppBinding(RelativeLayout shareLayout) {
        this.shareLayout = shareLayout;
    }

    public static ShareAppBinding bind(View view) {
        return new ShareAppBinding((RelativeLayout) view);
    }
}
