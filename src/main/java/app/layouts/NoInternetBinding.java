package app.layouts;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

/** The no-internet panel with its retry button. */
public final class NoInternetBinding {
    public final LinearLayout container;
    public final AppCompatButton retryButton;

    public NoInternetBinding(LinearLayout container, AppCompatButton retryButton) {
        this.container = container;
        this.retryButton = retryButton;
    }

    public static NoInternetBinding bind(View view) {
        AppCompatButton retryButton = find(view, R.id.btnRetry);
        return new NoInternetBinding((LinearLayout) view, retryButton);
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
