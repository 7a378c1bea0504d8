/*
 * Handles the picker tile. It clears the color selection, asks the edit activity to open its edit
 * fragment for the adapter's current option, and rebinds the grid so no tile stays marked.
 */
package app.solvarex.ui;

import android.view.View;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;

public final class OptionClickListener implements View.OnClickListener {
   public final ColorPickerAdapter adapter;

   public OptionClickListener(ColorPickerAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void onClick(View v) {
      RenriLinMyApplication.solvaRexEditActivity.bgColor = -1;
      ((RenriLinSolvaRexEditActivity) this.adapter.listener).openEditFragment(this.adapter.option);
      this.adapter.notifyDataSetChanged();
   }
}
