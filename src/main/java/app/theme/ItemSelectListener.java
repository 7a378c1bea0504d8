/*
 * Stores the tapped row's current position as the adapter's target, counts one more open screen,
 * then lets the adapter navigate from that target.
 */
package app.theme;

import android.view.View;

import com.renrilin.RenriLinMyApplication;

public final class ItemSelectListener implements View.OnClickListener {
      public final ExploreCategoryAdapter adapter;
      public final ExploreCategoryAdapter.ExploreViewHolder holder;

      public ItemSelectListener(ExploreCategoryAdapter exploreCategoryAdapter, ExploreCategoryAdapter.ExploreViewHolder exploreViewHolder) {
         this.adapter = exploreCategoryAdapter;
         this.holder = exploreViewHolder;
      }

      public final void onClick(View view) {
         // Read at click time, so the target matches the row even if items moved after binding.
         this.adapter.target = this.holder.getAdapterPosition();
         RenriLinMyApplication.currentScreenIndex++;
         ExploreCategoryAdapter.navigateByTarget(this.adapter);
      }
   }
