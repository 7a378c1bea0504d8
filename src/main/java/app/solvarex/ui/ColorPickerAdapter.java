/*
 * Feeds a grid of color tiles built from a list of strings. Each string is either a parsable color
 * or one of two markers, SET_DEFAULT and COLOR_PICKER, which show a reset icon or a picker icon
 * instead of a swatch. The selected tile is not kept here: it is read from bgColor on the shared
 * edit activity, which the click listeners write before asking for a rebind. Each bind attaches
 * fresh listeners: ClearBackgroundClickListener on the reset icon, OptionClickListener on the
 * picker icon and ColorClickListener on the whole row.
 */
package app.solvarex.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.model.SolvaRexEditOption;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.List;

import listeners.CaptionStyleSelectListener;
import app.binding.ThemeItemBinding;

public final class ColorPickerAdapter extends RecyclerView.Adapter {
   public final Context context;
   public final List<String> colors;
   /**
    * Every listener casts this to the edit activity class before use, so it must be that activity.
    */
   public final CaptionStyleSelectListener listener;
   /**
    * Read by the listeners at tap time, so a change here takes effect on the next tap without
    * rebinding.
    */
   public SolvaRexEditOption option;

   public ColorPickerAdapter(Context context, List<String> colorList, CaptionStyleSelectListener listener, SolvaRexEditOption option) {
      this.context = context;
      this.colors = colorList;
      this.listener = listener;
      this.option = option;
   }


   @Override
   public final int getItemCount() {
      return this.colors.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ColorPickerAdapter.ColorViewHolder colorHolder = (ColorPickerAdapter.ColorViewHolder) holder;
      // Selection lives in the activity. For example, a bgColor of 3 marks only the row bound at
      // position 3, and -1 marks none.
      int selectedPosition = RenriLinMyApplication.solvaRexEditActivity.bgColor;
      if (selectedPosition == position) {
         ((ShapeableImageView) colorHolder.binding.colorBackground).setSelected(true);
      } else {
         ((ShapeableImageView) colorHolder.binding.colorBackground).setSelected(false);
      }

      // Markers are matched without regard to case. Any other entry is parsed as a color, so a
      // malformed entry throws during the bind.
      if (this.colors.get(colorHolder.getAdapterPosition()).equalsIgnoreCase("SET_DEFAULT")) {
         ((ShapeableImageView) colorHolder.binding.colorImage).setVisibility(View.GONE);
         ((ShapeableImageView) colorHolder.binding.colorPickerImage).setVisibility(View.GONE);
         ((ShapeableImageView) colorHolder.binding.setDefaultImage).setVisibility(View.VISIBLE);
      } else if (this.colors.get(colorHolder.getAdapterPosition()).equalsIgnoreCase("COLOR_PICKER")) {
         ((ShapeableImageView) colorHolder.binding.colorImage).setVisibility(View.GONE);
         ((ShapeableImageView) colorHolder.binding.setDefaultImage).setVisibility(View.GONE);
         ((ShapeableImageView) colorHolder.binding.colorPickerImage).setVisibility(View.VISIBLE);
      } else {
         ((ShapeableImageView) colorHolder.binding.colorPickerImage).setVisibility(View.GONE);
         ((ShapeableImageView) colorHolder.binding.setDefaultImage).setVisibility(View.GONE);
         ((ShapeableImageView) colorHolder.binding.colorImage).setVisibility(View.VISIBLE);
         ((ShapeableImageView) colorHolder.binding.colorImage).setBackgroundColor(Color.parseColor(this.colors.get(colorHolder.getAdapterPosition())));
      }

      ((ShapeableImageView) colorHolder.binding.setDefaultImage).setOnClickListener(new ClearBackgroundClickListener(this));
      ((ShapeableImageView) colorHolder.binding.colorPickerImage).setOnClickListener(new OptionClickListener(this));
      // Listeners are rebuilt on every bind so the row listener carries this bind's position and
      // holder.
      colorHolder.itemView.setOnClickListener(new ColorClickListener(this, position, colorHolder));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The same row layout is inflated by the gradient and theme adapters.
      View view = LayoutInflater.from(this.context).inflate(R.layout.bl_row_caption_bg_item, parent, false);
      return new ColorPickerAdapter.ColorViewHolder(view);
   }

   public static final class ColorViewHolder extends RecyclerView.ViewHolder {
      public final ThemeItemBinding binding;

      public ColorViewHolder(View itemView) {
         super(itemView);
         // The binding exposes the row's child views, which the adapter casts to their widget
         // types.
         this.binding = ThemeItemBinding.bindColorTheme(itemView);
      }
   }
}
