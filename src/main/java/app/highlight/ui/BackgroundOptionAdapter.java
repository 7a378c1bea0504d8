/*
 * Shows a row of gradient swatches for highlight editing and passes each tap to a
 * GradientOptionClickListener. Selection is not kept here: the marked row is whichever position
 * equals selectedGradientIndex on the shared edit activity held by the application class. The
 * click listener updates that index and then calls notifyDataSetChanged. selectedOption tells the
 * listener which layer gets the chosen gradient: background, frame, sticker or text.
 */
package app.highlight.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.model.RenriLinHighlightEditOption;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.List;

import app.binding.ColorPickerBinding;
import events.ColorEvent;
import app.highlight.listener.HighlightEditListener;

public final class BackgroundOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<ColorEvent> options;
    /**
     * Not final and read on every click rather than at bind time, so a new value applies to the
     * next tap without rebinding.
     */
    public RenriLinHighlightEditOption selectedOption;
    public final HighlightEditListener host;


    public BackgroundOptionAdapter(Context context, List<ColorEvent> options, HighlightEditListener host, RenriLinHighlightEditOption selectedOption) {
        this.context = context;
        this.options = options;
        this.host = host;
        this.selectedOption = selectedOption;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.bl_row_highlight_bg_item, parent, false);
        return new BackgroundViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColorPickerBinding binding = ((BackgroundViewHolder) holder).binding;
        // Both branches set the state explicitly because recycled holders keep the previous row's
        // selection. With selectedGradientIndex 3, only row 3 is drawn selected and every other
        // row is cleared.
        if (RenriLinMyApplication.highlightEditActivity.selectedGradientIndex == position) {
            ((ShapeableImageView) binding.selectedDayBackground).setSelected(true);
        } else {
            ((ShapeableImageView) binding.selectedDayBackground).setSelected(false);
        }

        ColorEvent option = this.options.get(position);
        ((ShapeableImageView) binding.invalidDayBackground).setClipToOutline(true);
        ((ShapeableImageView) binding.invalidDayBackground).setImageDrawable(option.drawable);
        ((ShapeableImageView) binding.invalidDayBackground).setOnClickListener(
                new GradientOptionClickListener(this, position, option));
    }


    @Override
    public int getItemCount() {
        return this.options.size();
    }

    public static final class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public final ColorPickerBinding binding;

        public BackgroundViewHolder(View view) {
            super(view);
            binding = ColorPickerBinding.bind(view);
        }


    }
}
