/*
 * Shows a horizontal row of colour swatches for the text editor, one per string in colors except
 * the last, where an entry "COLOR_PICKER" shows a picker image instead of a swatch. Selection is
 * worked out at bind time from the shared unityTextFragment. When its textureName is empty, the
 * row whose index equals selectedStyleIndex is selected; otherwise the row whose colour string
 * matches textureName, ignoring case, is selected. Clicks go to ResetClickListener,
 * ResetAllClickListener and ColorSelectListener, each built with this adapter.
 */
package app.theme;

import com.google.android.material.imageview.ShapeableImageView;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ColorItemBinding2;
import controller.ColorController;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.UnityTextEditOption;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.List;

public final class UnityColorAdapter extends RecyclerView.Adapter {

    public final Context context;
    public UnityTextEditOption selectedOption;
    public final List<String> colors;
    public final ColorController listener;

    public static final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final ColorItemBinding2 binding;

        public ColorViewHolder(View view) {
            super(view);
            this.binding = ColorItemBinding2.bind(view);
        }
    }

    // The last entry of the list is not shown.
    @Override
    public int getItemCount() {
        // For example, ten entries give nine rows, indices 0 to 8.
        return this.colors.size() - 1;
    }

    public UnityColorAdapter(Context context2, List<String> list, ColorController listener, UnityTextEditOption unityTextEditOption1) {
        this.context = context2;
        this.colors = list;
        this.listener = listener;
        selectedOption = unityTextEditOption1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) viewHolder;
        if (RenriLinMyApplication.unityTextFragment != null) {
            // With an empty textureName and selectedStyleIndex 3, row 3 is selected; with
            // textureName "#FF0000", the row whose string is "#ff0000" is selected, since case is
            // ignored.
            if (RenriLinMyApplication.unityTextFragment.textureName.isEmpty() ?
                    RenriLinMyApplication.unityTextFragment.selectedStyleIndex==i : RenriLinMyApplication.unityTextFragment.textureName.equalsIgnoreCase(colors.get(colorViewHolder.getAdapterPosition()))) {
                ((ShapeableImageView) colorViewHolder.binding.codeProvider).setSelected(true);
            } else {
                ((ShapeableImageView) colorViewHolder.binding.codeProvider).setSelected(false);
            }
        }
        // Other entries go to Color.parseColor, which throws IllegalArgumentException for text it
        // cannot parse, so each must be a colour string such as "#RRGGBB"; the adLoader image is
        // hidden in both branches.
        if (this.colors.get(colorViewHolder.getAdapterPosition()).equalsIgnoreCase("COLOR_PICKER")) {
            ((ShapeableImageView) colorViewHolder.binding.adhtmlProvider).setVisibility(View.GONE);
            ((ShapeableImageView) colorViewHolder.binding.adLoader).setVisibility(View.GONE);
            ((ShapeableImageView) colorViewHolder.binding.adFormat).setVisibility(View.VISIBLE);
        } else {
            ((ShapeableImageView) colorViewHolder.binding.adFormat).setVisibility(View.GONE);
            ((ShapeableImageView) colorViewHolder.binding.adLoader).setVisibility(View.GONE);
            ((ShapeableImageView) colorViewHolder.binding.adhtmlProvider).setVisibility(View.VISIBLE);
            ((ShapeableImageView) colorViewHolder.binding.adhtmlProvider).setBackgroundColor(Color.parseColor(this.colors.get(colorViewHolder.getAdapterPosition())));
        }
        ((ShapeableImageView) colorViewHolder.binding.adLoader).setOnClickListener(new ResetClickListener(this));
        ((ShapeableImageView) colorViewHolder.binding.adFormat).setOnClickListener(new ResetAllClickListener(this));
        // The listener captures the bind-time index i, not a position read when the click happens.
        colorViewHolder.itemView.setOnClickListener(new ColorSelectListener(this, i, colorViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorViewHolder(LayoutInflater.from(this.context).inflate(R.layout.bl_row_unity_color_horizontal, viewGroup, false));
    }
}
