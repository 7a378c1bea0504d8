/*
 * Binds the discard-changes dialog. bind looks up the title, subtitle, close, save and discard
 * views by id and builds the binding. find throws with the resource's name if any of them is
 * missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

/** Views of the discard-changes dialog (bl_fragment_discard_dialog). */
public final class DiscardDialogBinding {
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvSubTitle;
    public final ImageView ivClose;
    public final AppCompatButton btnSave;
    public final AppCompatButton btnDiscard;

    public DiscardDialogBinding(LinearLayout rootView, TextView tvTitle, TextView tvSubTitle, ImageView ivClose, AppCompatButton btnSave, AppCompatButton btnDiscard) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
        this.ivClose = ivClose;
        this.btnSave = btnSave;
        this.btnDiscard = btnDiscard;
    }

    /**
     * Expects the dialog's inflated root. It must be a LinearLayout, because of the cast below.
     */
    public static DiscardDialogBinding bind(View view) {
        TextView tvTitle = find(view, R.id.tvTitle);
        TextView tvSubTitle = find(view, R.id.tvSubTitle);
        ImageView ivClose = find(view, R.id.ivClose);
        AppCompatButton btnSave = find(view, R.id.btnSave);
        AppCompatButton btnDiscard = find(view, R.id.btnDiscard);
        // The first failed lookup above has already thrown, so every argument here is non-null.
        return new DiscardDialogBinding((LinearLayout) view, tvTitle, tvSubTitle, ivClose, btnSave, btnDiscard);
    }

    /** Finds a required child view, failing with its resource name when the layout lacks it. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // The search covers the root and all its descendants.
        View found = root.findViewById(id);
        if (found == null) {
            // getResourceName gives the readable id name for the message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // Unchecked cast: a type mismatch fails at the assignment in bind.
        return (T) found;
    }
}
