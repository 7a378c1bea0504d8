/*
 * Binds a list of color strings to rows. Each entry is the "SET_DEFAULT" marker, the
 * "COLOR_PICKER" marker, or a color string drawn as a swatch, and each row shows exactly one of
 * three image views to match. The selected highlight comes from the shared unity player activity's
 * pendingIndex rather than from state kept here. Taps on the default icon, the picker icon and the
 * row itself go to three listener classes, and each listener is given this adapter so it can reach
 * the list and redraw it.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import app.binding.UnityBgBinding;
import app.listeners.ThemeSelectionHolder;

import java.util.List;

public final class HighlightBgAdapter extends RecyclerView.Adapter {
    public final ThemeSelectionHolder colorListener;
    public final List<String> colors;
    public final Context context;

    public HighlightBgAdapter(Context context, List<String> colors, ThemeSelectionHolder colorListener) {
        this.context = context;
        this.colors = colors;
        this.colorListener = colorListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bl_row_highlight_bg_item, parent, false);
        return new HighlightBgViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast cannot fail for holders made here, because onCreateViewHolder only creates
        // HighlightBgViewHolder.
        HighlightBgViewHolder colorHolder = (HighlightBgViewHolder) holder;
        // With no unity player activity set, setSelected is not called, so a recycled row keeps
        // whatever selected state it had before.
        if (RenriLinMyApplication.unityPlayerActivity != null) {
            if (RenriLinMyApplication.unityPlayerActivity.pendingIndex==position) {
                colorHolder.binding.rlColorBg.setSelected(true);
            } else {
                colorHolder.binding.rlColorBg.setSelected(false);
            }
        }

        // The markers are matched case-insensitively, so "set_default" also counts. The entry is
        // read by getAdapterPosition rather than by the bound position.
        if (colors.get(colorHolder.getAdapterPosition()).equalsIgnoreCase("SET_DEFAULT")) {
            colorHolder.binding.ivColor.setVisibility(View.GONE);
            colorHolder.binding.ivColorPicker.setVisibility(View.GONE);
            colorHolder.binding.ivSetDefault.setVisibility(View.VISIBLE);

        } else if (colors.get(colorHolder.getAdapterPosition()).equalsIgnoreCase("COLOR_PICKER")) {

            colorHolder.binding.ivColor.setVisibility(View.GONE);
            colorHolder.binding.ivSetDefault.setVisibility(View.GONE);
            colorHolder.binding.ivColorPicker.setVisibility(View.VISIBLE);

        } else {

            colorHolder.binding.ivColorPicker.setVisibility(View.GONE);
            colorHolder.binding.ivSetDefault.setVisibility(View.GONE);
            colorHolder.binding.ivColor.setVisibility(View.VISIBLE);
            // Color.parseColor accepts forms such as "#FF0000" or "#80FF0000" and throws
            // IllegalArgumentException for any other text, so every non-marker entry must be a
            // parsable color.
            colorHolder.binding.ivColor.setBackgroundColor(Color.parseColor(colors.get(colorHolder.getAdapterPosition())));
        }

        // Listeners are set again on every bind because rows are recycled; each call replaces the
        // listener left by the previous binding.
        colorHolder.binding.ivSetDefault.setOnClickListener(new ResetTextureClickListener(this));

        colorHolder.binding.ivColorPicker.setOnClickListener(new AdUnlockClickListener(this));

        // The row listener captures the position as bound, together with this holder.
        colorHolder.itemView.setOnClickListener(new ColorClickListener(this,position,colorHolder));
    }

    public static final class HighlightBgViewHolder extends RecyclerView.ViewHolder {
        public final UnityBgBinding binding;

        public HighlightBgViewHolder(View itemView) {
            super(itemView);
            binding = UnityBgBinding.bind(itemView);
        }
    }
}
