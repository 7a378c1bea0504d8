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
         RenriLinMyApplication.networkClient.currentTab = "color";
         RenriLinMyApplication.networkClient.selectedStyleIndex = this.colorIndex;
         RenriLinMyApplication.networkClient.textureName = this.adapter.colors.get(this.holder.getAdapterPosition());
         this.adapter.listener.sendTextColor(this.adapter.colors.get(this.holder.getAdapterPosition()));
         this.adapter.notifyDataSetChanged();
         RenriLinMyApplication.networkClient.refreshAdapters();
      }
   }
