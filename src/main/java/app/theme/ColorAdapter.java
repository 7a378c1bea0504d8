/*
 * Shows a list of color strings as swatch rows in a RecyclerView and marks the selected one,
 * reading selection state from the shared text fragment held on RenriLinMyApplication. A row
 * either paints a swatch with the parsed color or, for the COLOR_PICKER entry, shows the picker
 * view instead. Taps go to ColorItemClickListener or TextShadowClickListener, and both receive
 * this adapter.
 */
package app.theme;

import com.google.android.material.imageview.ShapeableImageView;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import app.binding.ColorItemBinding2;
import controller.ColorController;

import java.util.List;

public final class ColorAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Each entry is either a color string that Color.parseColor accepts, such as "#FF0000", or the
     * sentinel "COLOR_PICKER". Any other text makes binding throw IllegalArgumentException.
     */
    public final List<String> colors;
    public final ColorController listener;

    public ColorAdapter(Context context, List<String> colors, ColorController listener) {
        this.context = context;
        this.colors = colors;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bl_row_unity_color_horizontal, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColorAdapter.ColorViewHolder colorHolder = (ColorAdapter.ColorViewHolder) holder;
        if (RenriLinMyApplication.unityTextFragment != null) {


            // With a stored hex, selection is a case-insensitive string match, so "#ff0000"
            // selects the "#FF0000" row. With an empty hex, the row whose position equals
            // selectedAnimIndex is selected instead. Selection is left unchanged when the fragment
            // is null.
            if (!RenriLinMyApplication.unityTextFragment.colorHex.isEmpty()) {
                ((ShapeableImageView) colorHolder.binding.codeProvider).setSelected(RenriLinMyApplication.unityTextFragment.colorHex.equalsIgnoreCase(colors.get(colorHolder.getAdapterPosition())));
            } else {
                ((ShapeableImageView) colorHolder.binding.codeProvider).setSelected(RenriLinMyApplication.unityTextFragment.selectedAnimIndex == position);
            }
        }

        // The sentinel row hides the swatch and shows the picker, and a swatch row does the
        // reverse, so a recycled holder never keeps the other kind's visibility.
        if (colors.get(colorHolder.getAdapterPosition()).equalsIgnoreCase("COLOR_PICKER")) {
            ((ShapeableImageView) colorHolder.binding.adhtmlProvider).setVisibility(View.GONE);
            ((ShapeableImageView) colorHolder.binding.adFormat).setVisibility(View.VISIBLE);
        } else {
            ((ShapeableImageView) colorHolder.binding.adhtmlProvider).setVisibility(View.VISIBLE);
            ((ShapeableImageView) colorHolder.binding.adFormat).setVisibility(View.GONE);
            ((ShapeableImageView) colorHolder.binding.adhtmlProvider).setBackgroundColor(Color.parseColor(colors.get(colorHolder.getAdapterPosition())));
        }

        ((ShapeableImageView) colorHolder.binding.adhtmlProvider).setOnClickListener(new ColorItemClickListener(this, position, colorHolder));
        ((ShapeableImageView) colorHolder.binding.adFormat).setOnClickListener(new TextShadowClickListener(this));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public static final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final ColorItemBinding2 binding;

        public ColorViewHolder(View view) {
            super(view);
            binding = ColorItemBinding2.bind(view);
        }
    }
}
