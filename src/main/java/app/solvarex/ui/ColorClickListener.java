/*
 * Applies a tapped solid color. It records the tile as the current selection on the shared edit
 * activity, then paints either the caption background or the current text with that color. Finally
 * it rebinds this grid and any registered caption fragments so their selection marks agree.
 */
package app.solvarex.ui;

import android.graphics.Color;
import android.view.View;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;
import com.renrilin.solvarex.model.SolvaRexEditOption;

import textedit.CaptionStyleFragment;
import app.caption.textedit.CaptionTextEditFragment;

public final class ColorClickListener implements View.OnClickListener {
   public final ColorPickerAdapter adapter;
   /**
    * Adapter position captured at bind time. It is stored as the selection, while the color itself
    * is read through the holder's current adapter position.
    */
   public final int position;
   public final ColorPickerAdapter.ColorViewHolder holder;

   public ColorClickListener(ColorPickerAdapter adapter, int position, ColorPickerAdapter.ColorViewHolder holder) {
      this.adapter = adapter;
      this.position = position;
      this.holder = holder;
   }

   @Override
   public final void onClick(View v) {
      RenriLinSolvaRexEditActivity activity = RenriLinMyApplication.solvaRexEditActivity;
      activity.selectedFontPath = "color";
      activity.bgColor = this.position;
      // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on a
      // string it cannot parse.
      int color = Color.parseColor(this.adapter.colors.get(this.holder.getAdapterPosition()));
      SolvaRexEditOption option = this.adapter.option;
      RenriLinSolvaRexEditActivity editActivity = (RenriLinSolvaRexEditActivity) this.adapter.listener;
      if (option == SolvaRexEditOption.BG_COLOR) {
         editActivity.setSolidBackground(color);
      } else if (option == SolvaRexEditOption.TEXT) {
         editActivity.applyTextColor(color);
      }
      // Rebinding every row moves the selected mark to the new bgColor. Each fragment is refreshed
      // only when the application holds one.
      this.adapter.notifyDataSetChanged();
      CaptionStyleFragment captionStyleEditor = RenriLinMyApplication.captionStyleFragment;
      if (captionStyleEditor != null) {
         captionStyleEditor.refreshAdapters();
      }

      CaptionTextEditFragment captionFrgEdit = RenriLinMyApplication.captionTextEditFragment;
      if (captionFrgEdit != null) {
         captionFrgEdit.refreshAdapters();
      }

   }
}
