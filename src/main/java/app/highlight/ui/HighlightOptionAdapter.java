/*
 * Lists color cells for one edit target, where each item is either one of two marker strings or a
 * color string. onBindViewHolder marks the cell whose position equals the activity's
 * selectedColorPosition and shows one of three image views depending on the item. It wires the
 * clear-to-default, open-picker and pick-this-color listeners. The option field can be reassigned
 * so the same adapter serves background, frame, sticker or text, and the listeners read it only at
 * click time.
 */
package app.highlight.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ColorPickerBinding;
import app.highlight.listener.HighlightEditListener;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.model.RenriLinHighlightEditOption;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.List;

public final class HighlightOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<String> items;
    public final HighlightEditListener listener;
    /**
     * Not final: the click listeners read it when tapped, so reassigning it retargets cells that
     * are already bound.
     */
    public RenriLinHighlightEditOption option;

    public HighlightOptionAdapter(Context context, List<String> items, HighlightEditListener listener, RenriLinHighlightEditOption option) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.option = option;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares its row layout with HighlightTextureAdapter; both bind it through
        // ColorPickerBinding.
        View v1 = LayoutInflater.from(context).inflate(R.layout.bl_row_highlight_bg_item, parent, false);
        return new OptionViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final OptionViewHolder viewHolder = (OptionViewHolder) holder;

        // Both ClearOptionClickListener and OptionClickListener reset the value to -1, which
        // leaves no cell selected.
        if (RenriLinMyApplication.highlightEditActivity.selectedColorPosition == position) {
            ((ShapeableImageView) viewHolder.binding.selectedDayBackground).setSelected(true);
        } else {
            ((ShapeableImageView) viewHolder.binding.selectedDayBackground).setSelected(false);
        }
        // Markers are matched ignoring case: "SET_DEFAULT" shows only rangeEndBackground and
        // "COLOR_PICKER" shows only rangeStartBackground. Any other item fills
        // invalidDayBackground and must parse with Color.parseColor, for example "#00FF00";
        // otherwise binding throws IllegalArgumentException.
        if (items.get(viewHolder.getAdapterPosition()).equalsIgnoreCase("SET_DEFAULT")) {
            ((ShapeableImageView) viewHolder.binding.invalidDayBackground).setVisibility(View.GONE);
            ((ShapeableImageView) viewHolder.binding.rangeStartBackground).setVisibility(View.GONE);
            ((ShapeableImageView) viewHolder.binding.rangeEndBackground).setVisibility(View.VISIBLE);
        } else if (items.get(viewHolder.getAdapterPosition()).equalsIgnoreCase("COLOR_PICKER")) {
            ((ShapeableImageView) viewHolder.binding.invalidDayBackground).setVisibility(View.GONE);
            ((ShapeableImageView) viewHolder.binding.rangeEndBackground).setVisibility(View.GONE);
            ((ShapeableImageView) viewHolder.binding.rangeStartBackground).setVisibility(View.VISIBLE);
        } else {
            ((ShapeableImageView) viewHolder.binding.rangeStartBackground).setVisibility(View.GONE);
            ((ShapeableImageView) viewHolder.binding.rangeEndBackground).setVisibility(View.GONE);
            ((ShapeableImageView) viewHolder.binding.invalidDayBackground).setVisibility(View.VISIBLE);
            ((ShapeableImageView) viewHolder.binding.invalidDayBackground).setBackgroundColor(Color.parseColor(items.get(viewHolder.getAdapterPosition())));
        }

        ((ShapeableImageView) viewHolder.binding.rangeEndBackground).setOnClickListener(new ClearOptionClickListener(this));
        ((ShapeableImageView) viewHolder.binding.rangeStartBackground).setOnClickListener(new OptionClickListener(this));
        // New listeners are created on every bind, so each one captures this bind's position and
        // holder; the two marker views handle their own taps, and the row handles the rest.
        viewHolder.itemView.setOnClickListener(new ColorPickClickListener(this, position, viewHolder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Binding is resolved once per inflated view, so repeated binds reuse the same view lookups.
     */
    public static final class OptionViewHolder extends RecyclerView.ViewHolder {

        public final ColorPickerBinding binding;

        public OptionViewHolder(View v) {
            super(v);
            binding = ColorPickerBinding.bind(v);
        }
    }
}
