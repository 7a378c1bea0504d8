package app.theme;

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
import app.color.ColorController;

import java.util.List;

public final class ColorAdapter extends RecyclerView.Adapter {
    public final Context context;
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
        if (RenriLinMyApplication.networkClient != null) {


            if (!RenriLinMyApplication.networkClient.colorHex.isEmpty()) {
                colorHolder.binding.themeRepository.setSelected(RenriLinMyApplication.networkClient.colorHex.equalsIgnoreCase(colors.get(colorHolder.getAdapterPosition())));
            } else {
                colorHolder.binding.themeRepository.setSelected(RenriLinMyApplication.networkClient.selectedAnimIndex == position);
            }
        }

        if (colors.get(colorHolder.getAdapterPosition()).equalsIgnoreCase("COLOR_PICKER")) {
            colorHolder.binding.self.setVisibility(View.GONE);
            colorHolder.binding.contextProvider.setVisibility(View.VISIBLE);
        } else {
            colorHolder.binding.self.setVisibility(View.VISIBLE);
            colorHolder.binding.contextProvider.setVisibility(View.GONE);
            colorHolder.binding.self.setBackgroundColor(Color.parseColor(colors.get(colorHolder.getAdapterPosition())));
        }

        colorHolder.binding.self.setOnClickListener(new ColorHexTransformer(this, position, colorHolder));
        colorHolder.binding.contextProvider.setOnClickListener(new EffectFragmentDispatcher(this));
    }

    @Override
    public int getItemCount() {
        return colors.size() - 1;
    }

    public static final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final ColorItemBinding2 binding;

        public ColorViewHolder(View view) {
            super(view);
            binding = ColorItemBinding2.bind(view);
        }
    }
}
