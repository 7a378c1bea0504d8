/*
 * Binds the exit dialog's root, its exit and rate buttons and its close image from an inflated
 * view, so click handlers can be attached through named fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

/** Views of the exit dialog (bl_fragment_exit_app_dialog). */
public final class ExitAppDialogBinding {
    public final LinearLayout rootView;
    public final AppCompatButton btnExit;
    public final AppCompatButton btnRateus;
    public final ImageView ivClose;

    public ExitAppDialogBinding(LinearLayout rootView, AppCompatButton btnExit, AppCompatButton btnRateus, ImageView ivClose) {
        this.rootView = rootView;
        this.btnExit = btnExit;
        this.btnRateus = btnRateus;
        this.ivClose = ivClose;
    }

    /**
     * All three lookups must succeed before the root is cast; a root that is not a LinearLayout
     * fails only after every child has been found.
     */
    public static ExitAppDialogBinding bind(View view) {
        AppCompatButton btnExit = find(view, R.id.btnExit);
        AppCompatButton btnRateus = find(view, R.id.btnRateus);
        ImageView ivClose = find(view, R.id.ivClose);
        return new ExitAppDialogBinding((LinearLayout) view, btnExit, btnRateus, ivClose);
    }

    /** Finds a required child view, failing with its resource name when the layout lacks it. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // getResourceName turns the integer ID into its full name, in the form package:id/btnExit,
        // so the exception says which child is gone; an ID those resources do not know makes it
        // throw Resources.NotFoundException instead.
        View found = root.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) found;
    }
}
