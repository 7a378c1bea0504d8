/*
 * Opens the see-all screen for the adapter's category. It first fires the row's ivNext click
 * handler, then starts RenriLinPostSeeAllActivity from the adapter's context, passing the category
 * in the CAT_NAME extra.
 */
package app.theme;

import android.content.Intent;
import android.view.View;

import com.renrilin.mainactivities.RenriLinPostSeeAllActivity;

public final class SeeAllClickListener implements View.OnClickListener {
    public final ThemeAdapter adapter;
    public final ThemeAdapter.ThemeViewHolder holder;

    public SeeAllClickListener(ThemeAdapter themeAdapter, ThemeAdapter.ThemeViewHolder themeViewHolder) {
        this.adapter = themeAdapter;
        this.holder = themeViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ThemeAdapter themeAdapter = this.adapter;
        ThemeAdapter.ThemeViewHolder themeViewHolder = this.holder;
        // performClick runs ivNext's own listener synchronously, so whatever that listener does
        // happens before the new activity starts.
        themeViewHolder.binding.ivNext.performClick();
        Intent intent = new Intent(themeAdapter.context, RenriLinPostSeeAllActivity.class);
        intent.putExtra("CAT_NAME", themeAdapter.category);
        themeAdapter.context.startActivity(intent);
    }
}
