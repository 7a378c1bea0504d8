/*
 * Shows a row of color choices for the caption text shadow. Each entry is either a color string
 * for Color.parseColor or the marker "COLOR_PICKER". The highlighted row is the one whose position
 * equals the edit activity's defaultColorD, so the selection lives on the activity and survives
 * rebinding. A swatch tap goes to ColorClickListener2 and a picker tap goes to
 * ColorPickerClickListener. Both cast host to RenriLinSolvaRexEditActivity, so the host passed in
 * must be that activity.
 */
package app.solvarex.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.h0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.List;

import app.binding.ColorItemBinding;
import listeners.CaptionStyleSelectListener;

public final class ColorAdapter extends RecyclerView.Adapter {
    public final Context      context;
    public final List<String> colors;
    /**
     * Receiver for shadow changes; the click listeners cast it to the edit activity.
     */
    public final CaptionStyleSelectListener host;

    public ColorAdapter(Context context, List<String> colors, CaptionStyleSelectListener host) {
        this.context = context;
        this.colors = colors;
        this.host = host;
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(this.context).inflate(R.layout.bl_row_caption_color_horizontal, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        // After the picker is chosen, defaultColorD is -1, which matches no row, so every swatch
        // shows as unselected.
        if (RenriLinMyApplication.solvaRexEditActivity.defaultColorD == position) {
            colorViewHolder.binding.rlColorBg.setSelected(true);
        } else {
            colorViewHolder.binding.rlColorBg.setSelected(false);
        }

        // The marker is compared ignoring case and never reaches Color.parseColor, which throws
        // IllegalArgumentException for strings it cannot parse.
        if (this.colors.get(colorViewHolder.getAdapterPosition()).equalsIgnoreCase("COLOR_PICKER")) {
            colorViewHolder.binding.ivColor.setVisibility(View.GONE);
            colorViewHolder.binding.ivColorPicker.setVisibility(View.VISIBLE);
        } else {
            colorViewHolder.binding.ivColor.setVisibility(View.VISIBLE);
            colorViewHolder.binding.ivColorPicker.setVisibility(View.GONE);
            // Every other entry must parse; for example "#FF0000" fills the swatch red, and an
            // unparseable entry throws during bind.
            colorViewHolder.binding.ivColor.setBackgroundColor(Color.parseColor(this.colors.get(colorViewHolder.getAdapterPosition())));
        }

        // Both listeners are set on every row, but one of the two views is GONE, so only the
        // visible one can be tapped.
        colorViewHolder.binding.ivColor.setOnClickListener(new ColorClickListener2(this, position, colorViewHolder));
        colorViewHolder.binding.ivColorPicker.setOnClickListener(new ColorPickerClickListener(this));
    }

    public static final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final ColorItemBinding binding;

        public ColorViewHolder(View itemView) {
            super(itemView);
            // Each required view is looked up in turn; a missing one fails with its resource name
            int id = R.id.ivColor;
            ShapeableImageView ivColor = (ShapeableImageView) h0_2.r(itemView, R.id.ivColor);
            if (ivColor != null) {
                id = R.id.ivColorPicker;
                ShapeableImageView ivColorPicker = (ShapeableImageView) h0_2.r(itemView, R.id.ivColorPicker);
                if (ivColorPicker != null) {
                    id = R.id.ivSetDefault;
                    ShapeableImageView ivSetDefault = (ShapeableImageView) h0_2.r(itemView, R.id.ivSetDefault);
                    if (ivSetDefault != null) {
                        id = R.id.pbDownload;
                        // The progress bar must be present but is not kept in the binding.
                        if ((ProgressBar) h0_2.r(itemView, R.id.pbDownload) != null) {
                            id = R.id.rlColorBg;
                            ShapeableImageView rlColorBg = (ShapeableImageView) h0_2.r(itemView, R.id.rlColorBg);
                            if (rlColorBg != null) {
                                id = R.id.rlDownloadTheme;
                                RelativeLayout rlDownloadTheme = (RelativeLayout) h0_2.r(itemView, R.id.rlDownloadTheme);
                                if (rlDownloadTheme != null) {
                                    id = R.id.tvDownloadProgress;
                                    TextView tvDownloadProgress = (TextView) h0_2.r(itemView, R.id.tvDownloadProgress);
                                    if (tvDownloadProgress != null) {
                                        // the row root is required to be a ConstraintLayout
                                        ConstraintLayout root = (ConstraintLayout) itemView;
                                        // This line is reached only when every lookup succeeded,
                                        // and the return skips the exception below.
                                        binding = new ColorItemBinding(ivColor, ivColorPicker, ivSetDefault, rlColorBg, rlDownloadTheme, tvDownloadProgress);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // id was moved forward before each lookup, so here it still holds the one that
            // returned null.
            String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }
    }
}
