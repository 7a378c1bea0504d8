/*
 * Lists gradient swatches, each a ColorEvent whose prebuilt drawable is shown in the row image.
 * The selected row is the position that matches defaultColorA on the shared edit activity.
 * GradientClickListener writes that value before calling for a rebind, and each bind hands the
 * listener the row's position and item.
 */
package app.solvarex.ui;

import android.content.Context;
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
import events.ColorEvent;

public final class GradientAdapter extends RecyclerView.Adapter {
   public final Context context;
   /**
    * Each entry supplies a drawable for the swatch, plus start, optional middle and end color
    * strings used when the gradient is applied to text.
    */
   public final List<ColorEvent> gradients;
   public final CaptionStyleSelectListener listener;
   public SolvaRexEditOption option;

   public GradientAdapter(Context context, List<ColorEvent> gradientList, CaptionStyleSelectListener listener, SolvaRexEditOption option) {
      this.context = context;
      this.gradients = gradientList;
      this.listener = listener;
      this.option = option;
   }

   @Override
   public final int getItemCount() {
      return this.gradients.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      GradientAdapter.GradientViewHolder gradientHolder = (GradientAdapter.GradientViewHolder) holder;
      // For example, a defaultColorA of 2 highlights only row 2, while a value no row has, such as
      // -1, highlights none.
      int selectedPosition = RenriLinMyApplication.solvaRexEditActivity.defaultColorA;
      if (selectedPosition == position) {
         ((ShapeableImageView) gradientHolder.binding.colorBackground).setSelected(true);
      } else {
         ((ShapeableImageView) gradientHolder.binding.colorBackground).setSelected(false);
      }

      // The item is read by the bind position, and the same object is handed to the listener
      // below.
      ColorEvent gradientItem = this.gradients.get(position);
      ((ShapeableImageView) gradientHolder.binding.colorImage).setClipToOutline(true);
      ((ShapeableImageView) gradientHolder.binding.colorImage).setImageDrawable(gradientItem.drawable);
      // The listener keeps the item itself, so a tap applies exactly the swatch drawn in this row.
      gradientHolder.itemView.setOnClickListener(new GradientClickListener(this, position, gradientItem));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Uses the same row layout and binding as the color and theme grids.
      View view = LayoutInflater.from(this.context).inflate(R.layout.bl_row_caption_bg_item, parent, false);
      return new GradientAdapter.GradientViewHolder(view);
   }

   public static final class GradientViewHolder extends RecyclerView.ViewHolder {
      public final ThemeItemBinding binding;

      public GradientViewHolder(View itemView) {
         super(itemView);
         this.binding = ThemeItemBinding.bindColorTheme(itemView);
      }
   }
}
