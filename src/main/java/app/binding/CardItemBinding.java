/*
 * Holds a card view, its content binding and an ExploreBinding in public final fields. The
 * constructor accepts the root layout but does not store it.
 */
package app.binding;

import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding {

    public final MaterialCardView cardView;
    public final GlTextureSurface contentBinding;
    public final ExploreBinding interpreter;

    public CardItemBinding(LinearLayout rootView, MaterialCardView cardView,
                           GlTextureSurface contentBinding, ExploreBinding interpreter) {
        this.cardView = cardView;
        this.contentBinding = contentBinding;
        this.interpreter = interpreter;
    }
}
