/*
 * One class serves two layouts. One constructor fills the post theme row's fields and nulls the
 * dialog buttons. The other fills the crop dialog's buttons and nulls the row fields. bind builds
 * only the dialog form, by looking up its three required children. The row form comes from calling
 * its constructor directly. Each group of fields is null in the other form, so read only the
 * fields of the layout you built.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

/** Views of the crop-images dialog (bl_fragment_crop_images_dialog) or of a post theme row (bl_row_post_theme_unity_item). */
public final class CropDialogBinding {
    /**
     * Kept as a plain View so both layouts' roots fit without a cast.
     */
    public final View rootView;
    public final ImageView ivAnimateTheme;
    public final ImageView ivPremium;
    public final ImageView ivThumb;
    public final ProgressBar pbDownload;
    public final RelativeLayout rlDownloadTheme;
    public final TextView tvDownloadProgress;
    public final AppCompatButton btnCrop;
    public final AppCompatButton btnSkip;
    public final ImageView ivClose;

    /**
     * The theme row form. btnCrop, btnSkip and ivClose stay null.
     */
    public CropDialogBinding(View rootView, ImageView ivAnimateTheme, ImageView ivPremium, ImageView ivThumb, ProgressBar pbDownload, RelativeLayout rlDownloadTheme, TextView tvDownloadProgress) {
        this.rootView = rootView;
        this.ivAnimateTheme = ivAnimateTheme;
        this.ivPremium = ivPremium;
        this.ivThumb = ivThumb;
        this.pbDownload = pbDownload;
        this.rlDownloadTheme = rlDownloadTheme;
        this.tvDownloadProgress = tvDownloadProgress;
        this.btnCrop = null;
        this.btnSkip = null;
        this.ivClose = null;
    }

    /**
     * The dialog form. Every theme row field stays null.
     */
    public CropDialogBinding(View rootView, AppCompatButton btnCrop, AppCompatButton btnSkip, ImageView ivClose) {
        this.rootView = rootView;
        this.ivAnimateTheme = null;
        this.ivPremium = null;
        this.ivThumb = null;
        this.pbDownload = null;
        this.rlDownloadTheme = null;
        this.tvDownloadProgress = null;
        this.btnCrop = btnCrop;
        this.btnSkip = btnSkip;
        this.ivClose = ivClose;
    }

    /**
     * Throws with the resource name if the view lacks any of the three buttons.
     */
    public static CropDialogBinding bind(View view) {
        AppCompatButton btnCrop = find(view, R.id.btnCrop);
        AppCompatButton btnSkip = find(view, R.id.btnSkip);
        ImageView ivClose = find(view, R.id.ivClose);
        // Unlike the other bindings, the root is passed without a cast.
        return new CropDialogBinding(view, btnCrop, btnSkip, ivClose);
    }

    /** Finds a required child view, failing with its resource name when the layout lacks it. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // The search covers the root and all its descendants.
        View found = root.findViewById(id);
        if (found == null) {
            // The message names the missing resource, not its int id.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) found;
    }
}
