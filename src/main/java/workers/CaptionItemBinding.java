package workers;

import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/** Views of a caption row (bl_row_captionlist_item): the card and its caption text. */
public final class CaptionItemBinding {
    public final MaterialCardView root;
    public final TextView tvCaption;

    public CaptionItemBinding(MaterialCardView root, TextView tvCaption, int kind) {
        this.root = root;
        this.tvCaption = tvCaption;
    }
}
