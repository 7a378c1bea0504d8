/*
 * When a category is picked, stores the category name and loads that category's items from
 * particleCategories into currentItems. It then tells the particle adapter to rebind all rows from
 * the new list.
 */
package app.ui.events;

import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;

import app.particle.CategoryAdapter;

public final class UnityPlayerSelectListener implements CategoryAdapter.CategorySelectListener {
    public final RenriLinUnityPlayerActivity activity;

    public UnityPlayerSelectListener(RenriLinUnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(String s) {
        activity.currentCategory = s;
        activity.currentItems = activity.particleCategories.get(s);
        activity.particleAdapter.notifyDataSetChanged();
    }
}
