/*
 * Binds a tab item or a progress row to its child views. Each static factory checks the required
 * children in order and throws NullPointerException naming the first one that h0_2.r returned as
 * null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.h0_2;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

public final class ItemTabBinding {

    public final Object rootView;
    public final Object textView;
    public final Object imageView;

    public ItemTabBinding(Object rootView, Object textView, Object imageView) {
        this.rootView = rootView;
        this.textView = textView;
        this.imageView = imageView;
    }

    /**
     * Parameters map crosswise here: progressBar goes to imageView and mainView goes to textView.
     */
    public ItemTabBinding(LinearLayout rootView, ProgressBar progressBar, LinearLayout mainView) {
        this.rootView = rootView;
        this.imageView = progressBar;
        this.textView = mainView;
    }

    public static ItemTabBinding bindWithProgress(View view) {
        ProgressBar progressBar = (ProgressBar) h0_2.r(view, R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(R.id.progressBar));
        }
        // The root view is stored twice, as rootView and as textView.
        LinearLayout mainView = (LinearLayout) view;
        return new ItemTabBinding(mainView, progressBar, mainView);
    }

    /**
     * The icon is checked before the title, so when both are absent the message names the icon's
     * id.
     */
    public static ItemTabBinding bindTabItem(View view) {
        int id = R.id.ivTabIcon;
        ImageView imageView = (ImageView) h0_2.r(view, R.id.ivTabIcon);
        if (imageView != null) {
            id = R.id.tvTabTitle;
            TextView textView = (TextView) h0_2.r(view, R.id.tvTabTitle);
            if (textView != null) {
                LinearLayout root = (LinearLayout) view;
                return new ItemTabBinding(root, textView, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
