/*
 * Holds the dialog's root, its two buttons and its close image, which bind finds once in an
 * inflated view. The fields are final and set only by the constructor, so a binding never changes
 * after it is built.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

/** Views of the not-enough-images dialog (bl_fragment_enough_image_not_select_dialog). */
public final class EnoughImagesDialogBinding {
    public final LinearLayout rootView;
    public final AppCompatButton btnAddMore;
    public final AppCompatButton btnContinue;
    public final ImageView ivClose;

    public EnoughImagesDialogBinding(LinearLayout rootView, AppCompatButton btnAddMore, AppCompatButton btnContinue, ImageView ivClose) {
        this.rootView = rootView;
        this.btnAddMore = btnAddMore;
        this.btnContinue = btnContinue;
        this.ivClose = ivClose;
    }

    /**
     * Lookups run in field order, and the first absent ID throws before any binding exists. A
     * child of the wrong type, say a TextView under btnAddMore, fails with ClassCastException on
     * this assignment, because the generic cast inside find is erased and only checked here.
     */
    public static EnoughImagesDialogBinding bind(View view) {
        AppCompatButton btnAddMore = find(view, R.id.btnAddMore);
        AppCompatButton btnContinue = find(view, R.id.btnContinue);
        ImageView ivClose = find(view, R.id.ivClose);
        return new EnoughImagesDialogBinding((LinearLayout) view, btnAddMore, btnContinue, ivClose);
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
