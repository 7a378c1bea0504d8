/*
 * On a colour swatch tap, records colour mode, the swatch's index and its colour name in the
 * shared text fragment, sends that colour to the adapter's listener, then redraws this adapter and
 * the fragment's adapters.
 */
package app.theme;

import android.view.View;

import com.renrilin.RenriLinMyApplication;

public final class ColorSelectListener implements View.OnClickListener {
      public final UnityColorAdapter adapter;
      public final int colorIndex;
      public final UnityColorAdapter.ColorViewHolder holder;

      public ColorSelectListener(UnityColorAdapter unityColorAdapter, int i, UnityColorAdapter.ColorViewHolder colorViewHolder) {
         this.adapter = unityColorAdapter;
         this.colorIndex = i;
         this.holder = colorViewHolder;
      }

      public final void onClick(View view) {
         RenriLinMyApplication.unityTextFragment.currentTab = "color";
         RenriLinMyApplication.unityTextFragment.selectedStyleIndex = this.colorIndex;
         // The colour is read at the holder's current position, while selectedStyleIndex keeps the
         // index fixed when this listener was created.
         RenriLinMyApplication.unityTextFragment.textureName = this.adapter.colors.get(this.holder.getAdapterPosition());
         this.adapter.listener.sendTextColor(this.adapter.colors.get(this.holder.getAdapterPosition()));
         this.adapter.notifyDataSetChanged();
         RenriLinMyApplication.unityTextFragment.refreshAdapters();
      }
   }
