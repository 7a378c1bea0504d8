/*
 * Holds the eight views of one text animation cell as final references, so an adapter can reach
 * them without searching the tree again. The constructor only copies what it is given and never
 * checks for null, so the caller must find each view first.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

/** Views of one text animation cell (bl_row_text_animation_item). */
public final class TextAnimationRowBinding {
    public final ConstraintLayout rootView;
    public final ShapeableImageView ivAddNewText;
    public final ShapeableImageView ivSetDefault;
    public final ShapeableImageView ivTextAnimationThumb;
    public final ProgressBar pbDownload;
    public final RelativeLayout rlDownloadTheme;
    /**
     * Typed as a ShapeableImageView, whatever its prefix suggests, so only image view calls apply
     * to it.
     */
    public final ShapeableImageView rlMainLayout;
    public final TextView tvDownloadProgress;

    /**
     * Arguments are matched by position, and four of them share the ShapeableImageView type;
     * swapping two still compiles but wires the wrong views.
     */
    public TextAnimationRowBinding(ConstraintLayout rootView, ShapeableImageView ivAddNewText, ShapeableImageView ivSetDefault, ShapeableImageView ivTextAnimationThumb, ProgressBar pbDownload, RelativeLayout rlDownloadTheme, ShapeableImageView rlMainLayout, TextView tvDownloadProgress) {
        this.rootView = rootView;
        this.ivAddNewText = ivAddNewText;
        this.ivSetDefault = ivSetDefault;
        this.ivTextAnimationThumb = ivTextAnimationThumb;
        this.pbDownload = pbDownload;
        this.rlDownloadTheme = rlDownloadTheme;
        this.rlMainLayout = rlMainLayout;
        this.tvDownloadProgress = tvDownloadProgress;
    }
}
