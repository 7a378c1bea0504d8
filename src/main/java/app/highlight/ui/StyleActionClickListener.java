/*
 * Handles two kinds of taps, chosen by mode: the add-new button in the highlight style list, and
 * the favourite toggle in a theme list. The owner is cast to the type the mode requires, so a
 * mismatched owner and mode throws ClassCastException on click.
 */
package app.highlight.ui;

import android.view.View;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.activity.RenriLinHighlightEditActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;

import java.util.Objects;

import app.theme.ThemeAdapter2;

public final class StyleActionClickListener implements View.OnClickListener {
    
    /**
     * Fixed at construction; StyleAdapter passes 0 for its add-new button.
     */
    public final int mode;
    public final Object owner;
    public final RenriLinThemesInfoDataBean bean;

    public StyleActionClickListener (Object owner, RenriLinThemesInfoDataBean bean, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.bean = bean;
    }

    // mode 0: owner is a StyleAdapter and a blank text sticker is added; otherwise owner is a ThemeAdapter2 view holder
    @Override
    public  void onClick ( View view) {
        switch (this.mode){
            case 0 -> {
                StyleAdapter adapter = (StyleAdapter) this.owner;
                RenriLinThemesInfoDataBean bean = this.bean;
                Objects.requireNonNull (adapter);
                // Resetting the selected index to -1 clears the highlighted style, so after the
                // redraw below no row shows as selected.
                RenriLinMyApplication.highlightEditActivity.selectedStyleIndex = -1;
                bean.getHighlightTextStyleStoragePath ();
                bean.getHighlightTextStyleName ();
                // The adapter's listener is cast to the edit activity, which adds a black sticker
                // reading "Text Here" with no font path.
                RenriLinHighlightEditActivity editActivity = (RenriLinHighlightEditActivity) adapter.listener;
                editActivity.addTextSticker ("Text Here", "", "#000000", "HIGHLIGHT_TEXT_CUSTOM");
                adapter.notifyDataSetChanged ();
            }
            default -> {
                // The position is read at click time, not captured at bind time.
                ThemeAdapter2.ThemeViewHolder holder = (ThemeAdapter2.ThemeViewHolder) this.owner;
                holder.toggleFavorite (this.bean, holder.getAdapterPosition ());
            }
        }
    }

}
