/*
 * Shows a horizontal strip of colour swatches, one row per ColorEvent, and marks the one currently
 * picked in the shared text fragment. onCreateViewHolder inflates each row, and ColorViewHolder
 * binds it once. onBindViewHolder then reads the selection state held on
 * RenriLinMyApplication.unityTextFragment, sets the row's selected flag, draws the item's drawable
 * and attaches a GradientSelectListener for that position. The list is kept by reference, so
 * changes to the caller's list appear after the next notify.
 */
package app.theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ColorItemBinding2;
import controller.ColorController;
import events.ColorEvent;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.UnityTextEditOption;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.List;

public final class ColorHorizontalAdapter extends RecyclerView.Adapter {
    public final List<ColorEvent> items;
    public final ColorController editor;
    public final Context context;
    public UnityTextEditOption textEditOption;

    public ColorHorizontalAdapter(Context context, List<ColorEvent> list, ColorController listener, UnityTextEditOption textEditOption) {
        this.context = context;
        this.items = list;
        this.editor = listener;
        this.textEditOption = textEditOption;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bl_row_unity_color_horizontal, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        ColorViewHolder holder = (ColorViewHolder) baseHolder;
        // When the fragment is null the selected flag is left untouched, so a recycled row can
        // keep the highlight from the row it showed before.
        if (RenriLinMyApplication.unityTextFragment != null) {
            // A non-empty textureName takes priority over selectedColorIndex: gradient picks are
            // matched by their two end colours, plain picks by index.
            if (!RenriLinMyApplication.unityTextFragment.textureName.isEmpty()) {
                // A selected texture is stored as "name?suffix"
                if (!RenriLinMyApplication.unityTextFragment.textureName.contains("?")) {
                    ((ShapeableImageView) holder.binding.codeProvider).setSelected(false);
                } else {
                    // Splits at the first '?': for "ff0000?0000ff" the row is selected only if
                    // startColor equals "ff0000" and endColor equals "0000ff", ignoring case.
                    int lastIndex = RenriLinMyApplication.unityTextFragment.textureName.indexOf('?');
                    String textureName = RenriLinMyApplication.unityTextFragment.textureName.substring(0, (lastIndex));
                    String textureFile = RenriLinMyApplication.unityTextFragment.textureName.substring((lastIndex) + 1);
                    if (textureName.equalsIgnoreCase(items.get(position).startColor) && textureFile.equalsIgnoreCase(items.get(position).endColor)) {
                        ((ShapeableImageView) holder.binding.codeProvider).setSelected(true);
                    } else {
                        ((ShapeableImageView) holder.binding.codeProvider).setSelected(false);
                    }
                }
            } else {
                // With no texture name the highlight follows the numeric index, so row 3 is
                // selected only when selectedColorIndex is 3.
                if (RenriLinMyApplication.unityTextFragment.selectedColorIndex != position) {
                    ((ShapeableImageView) holder.binding.codeProvider).setSelected(false);

                } else {
                    ((ShapeableImageView) holder.binding.codeProvider).setSelected(true);

                }
            }
        }
        ColorEvent item = items.get(position);
        ((ShapeableImageView) holder.binding.adhtmlProvider).setClipToOutline(true);
        ((ShapeableImageView) holder.binding.adhtmlProvider).setImageDrawable(item.drawable);
        // The listener captures the position at bind time, so it refers to the old slot if rows
        // move without a rebind.
        holder.itemView.setOnClickListener(new GradientSelectListener(this, position, item));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final ColorItemBinding2 binding;

        public ColorViewHolder(@NonNull View view) {
            super(view);
            // The binding is resolved once per holder here, so onBindViewHolder only updates
            // existing views.
            binding = ColorItemBinding2.bind(view);
        }
    }
}
