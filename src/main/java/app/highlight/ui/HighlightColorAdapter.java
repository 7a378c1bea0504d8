/*
 * Shows the color swatches of the highlight editor as a list. Each entry of colors is either a
 * color string that Color.parseColor accepts or the COLOR_PICKER marker, which shows the picker
 * icon instead of a swatch. The selected row is kept in selectedColorIndex on the shared edit
 * activity. Binding compares that index with each row position, and the two click listeners change
 * it and then rebind the whole list. The view holder checks the row layout for seven child views
 * and fails at once, naming the first one that is missing.
 */
package app.highlight.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.h0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.List;

import app.binding.ColorItemBinding;
import app.highlight.listener.HighlightEditListener;

public final class HighlightColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Held by reference and read directly by ColorItemClickListener, so changes to the caller's
     * list show up at the next bind.
     */
    public final List<String> colors;

    public HighlightColorAdapter(final Context context, final List<String> colors, final HighlightEditListener activity) {
        this.context = context;
        this.colors = colors;
        this.activity = activity;
    }

    /**
     * Both listeners cast this to RenriLinHighlightEditActivity, so it must be that activity or a
     * tap throws ClassCastException.
     */
    public final HighlightEditListener activity;

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ColorViewHolder viewHolder = (ColorViewHolder) holder;

        // A selectedColorIndex of -1, set by the picker tap, leaves every row unselected.
        if (RenriLinMyApplication.highlightEditActivity.selectedColorIndex == position) {
            viewHolder.binding.rlColorBg.setSelected(true);
        } else {
            viewHolder.binding.rlColorBg.setSelected(false);
        }

        // The marker is matched case-insensitively; any other string goes to Color.parseColor,
        // which throws IllegalArgumentException for text it cannot parse.
        if (colors.get(viewHolder.getAdapterPosition()).equalsIgnoreCase("COLOR_PICKER")) {
            viewHolder.binding.ivColor.setVisibility(View.GONE);
            viewHolder.binding.ivColorPicker.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.ivColor.setVisibility(View.VISIBLE);
            viewHolder.binding.ivColorPicker.setVisibility(View.GONE);
            viewHolder.binding.ivColor.setBackgroundColor(Color.parseColor(colors.get(viewHolder.getAdapterPosition())));

        }
        // Listeners are recreated on every bind so they capture the current position; both are set
        // on every row, though a view set to GONE receives no taps.
        viewHolder.binding.ivColor.setOnClickListener(new ColorItemClickListener(this, position, viewHolder));
        viewHolder.binding.ivColorPicker.setOnClickListener(new ColorPickerClickListener(this));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false keeps the row out of the parent; RecyclerView attaches it itself.
        @SuppressLint("InflateParams") final View view = LayoutInflater.from(context).inflate(R.layout.bl_row_highlight_color_horizontal, parent, false);
        return new ColorViewHolder(view);
    }

    public static
    final class ColorViewHolder extends RecyclerView.ViewHolder {

        public final ColorItemBinding binding;

        public ColorViewHolder(View itemView) {
            super(itemView);
            // Look up each child view, reporting the first one that is missing
            int missingId = R.id.ivColor;
            ShapeableImageView ivColor = (ShapeableImageView) h0_2.r(itemView, R.id.ivColor);
            if (ivColor != null) {
                missingId = R.id.ivColorPicker;
                ShapeableImageView ivColorPicker = (ShapeableImageView) h0_2.r(itemView, R.id.ivColorPicker);
                if (ivColorPicker != null) {
                    missingId = R.id.ivSetDefault;
                    if ((ShapeableImageView) h0_2.r(itemView, R.id.ivSetDefault) != null) {
                        missingId = R.id.pbDownload;
                        if ((ProgressBar) h0_2.r(itemView, R.id.pbDownload) != null) {
                            missingId = R.id.rlColorBg;
                            ShapeableImageView rlColorBg = (ShapeableImageView) h0_2.r(itemView, R.id.rlColorBg);
                            if (rlColorBg != null) {
                                missingId = R.id.rlDownloadTheme;
                                if ((RelativeLayout) h0_2.r(itemView, R.id.rlDownloadTheme) != null) {
                                    missingId = R.id.tvDownloadProgress;
                                    if ((TextView) h0_2.r(itemView, R.id.tvDownloadProgress) != null) {
                                        ConstraintLayout root = (ConstraintLayout) itemView;
                                        binding = new ColorItemBinding(ivColor, ivColorPicker, rlColorBg);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }
    }
}
