/*
 * Applies a tapped color swatch to the target named by the adapter's option and then syncs the
 * other edit screens. It records "color" as the saved title and the clicked position on the shared
 * activity, parses the swatch string at the holder's current adapter position, and routes the
 * result to the matching activity setter. Parse and cast failures are caught and printed, yet the
 * adapter refresh and the fragment notifications still run afterwards.
 */
package app.highlight.ui;

import android.graphics.Color;
import android.view.View;

import app.highlight.background.HighlightBgEditFragment;
import app.highlight.background.HighlightEditFragment;
import app.highlight.background.HighlightStickerEditFragment;
import app.highlight.background.HighlightTextEditFragment;
import app.highlight.listener.HighlightEditListener;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.activity.RenriLinHighlightEditActivity;
import com.renrilin.highlight.model.RenriLinHighlightEditOption;

import java.util.Objects;

public final class ColorPickClickListener implements View.OnClickListener {
    public final HighlightOptionAdapter adapter;
    /**
     * Position captured at bind time and used for the selection mark, while the color itself is
     * read through getAdapterPosition at click time.
     */
    public final int position;
    public final HighlightOptionAdapter.OptionViewHolder viewHolder;

    @Override
    public final void onClick(View view) {
        RenriLinHighlightEditActivity editActivity = RenriLinMyApplication.highlightEditActivity;
        // Written before the try block, so the title and selection persist even when parsing the
        // color fails.
        editActivity.savedTitle = "color";
        editActivity.selectedColorPosition = position;
        try {
            HighlightOptionAdapter optionAdapter = this.adapter;
            HighlightEditListener listener = optionAdapter.listener;
            // If the holder is detached, getAdapterPosition returns -1 and items.get throws; a
            // marker string such as "SET_DEFAULT" makes parseColor throw. Both land in the catch
            // below.
            int parseColor = Color.parseColor(optionAdapter.items.get(viewHolder.getAdapterPosition()));
            RenriLinHighlightEditOption option = this.adapter.option;
            RenriLinHighlightEditActivity activity = (RenriLinHighlightEditActivity) listener;
            Objects.requireNonNull(activity);
            // An option outside these four applies no color but still reaches the refresh below.
            if (option == RenriLinHighlightEditOption.BG_COLOR) {
                activity.setBackgroundColor(parseColor);
            } else if (option == RenriLinHighlightEditOption.FRAME) {
                activity.setFrameColor(parseColor);
            } else if (option == RenriLinHighlightEditOption.STICKER) {
                activity.setStickerColor(parseColor);
            } else if (option == RenriLinHighlightEditOption.TEXT) {
                activity.setTextColor(parseColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rebinding moves the selection mark to this position, since selectedColorPosition was
        // just set to it.
        this.adapter.notifyDataSetChanged();
        // The four edit fragments live in static application fields and may be null when not
        // created; each is checked before its refresh call.
        HighlightBgEditFragment bgEditFragment = RenriLinMyApplication.highlightBgEditFragment;
        if (bgEditFragment != null) {
            bgEditFragment.notifyTabAdapter();
        }
        HighlightEditFragment editFragment = RenriLinMyApplication.highlightEditFragment;
        if (editFragment != null) {
            editFragment.resetOtherAdapters();
        }
        HighlightStickerEditFragment stickerEditFragment = RenriLinMyApplication.highlightStickerEditFragment;
        if (stickerEditFragment != null) {
            stickerEditFragment.clearOtherAdapterSelections();
        }
        HighlightTextEditFragment textEditFragment = RenriLinMyApplication.highlightTextEditFragment;
        if (textEditFragment != null) {
            textEditFragment.refreshAdapters();
        }
    }

    public ColorPickClickListener(HighlightOptionAdapter adapter, int position, HighlightOptionAdapter.OptionViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }
}
