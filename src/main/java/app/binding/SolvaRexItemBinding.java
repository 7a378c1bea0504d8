/*
 * Holds one caption card's views, its text, an inner list and copy and edit controls, all rooted
 * in a MaterialCardView.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;

/** Views of one caption/hashtag card (bl_row_caption_hashtag_item). */
public final class SolvaRexItemBinding {
    public final MaterialCardView rootView;
    public final AppCompatButton btnCopy;
    public final AppCompatImageView btnEdit;
    public final LinearLayout linHashtag;
    public final RecyclerView rvSolvaRex;
    public final TextView tvHashtagCaption;

    /**
     * Values are stored unchecked, so the caller must pass the card root first, keep btnCopy
     * before btnEdit, and put the list before the caption text.
     */
    public SolvaRexItemBinding(MaterialCardView rootView, AppCompatButton btnCopy, AppCompatImageView btnEdit, LinearLayout linHashtag, RecyclerView rvSolvaRex, TextView tvHashtagCaption) {
        this.rootView = rootView;
        this.btnCopy = btnCopy;
        this.btnEdit = btnEdit;
        this.linHashtag = linHashtag;
        this.rvSolvaRex = rvSolvaRex;
        this.tvHashtagCaption = tvHashtagCaption;
    }
}
