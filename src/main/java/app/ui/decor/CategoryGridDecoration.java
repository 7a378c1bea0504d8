/*
 * Sets the gap around each RecyclerView item by picking one of four layouts from spanCount and
 * category: a mode flagged by spanCount -1, a single-span list, the two gallery categories, and a
 * default that pads between items by raw position. Every branch sets left and right itself. Only
 * the odd-position case of the -1 mode reaches the final top assignment.
 */
package app.ui.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryGridDecoration extends RecyclerView.ItemDecoration
{
    public final int spanCount;
    public final int spacing;
    public final String category;

    public CategoryGridDecoration(int spacing, int spanCount, String category)
    {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.category = category;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        outRect.bottom = 0;
        outRect.top = 0;

        // With spanCount -1, category is never read and may be null. Any other spanCount calls
        // equalsIgnoreCase on it, so it must be non-null.
        if (spanCount == -1)
        {
            // Example with spacing 10: even positions get 5 left and 5 right with no top and
            // return. Odd positions keep 5 on each side and fall through to get a top of 5.
            if (parent.getChildLayoutPosition(view) % 2 == 0)
            {
                outRect.right = outRect.left = spacing / 2;
                outRect.top = 0;
                return;
            }
            else
            {
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            }
        }
        else if (spanCount == 1 && !category.equalsIgnoreCase("CAT_GALLERY") &&
                 !category.equalsIgnoreCase("PROFILE_DP_MAKER"))
        {
            // Even positions get spacing above and odd ones none, so each pair of items shares a
            // single top gap.
            if (parent.getChildLayoutPosition(view) % 2 == 0)
                outRect.top = spacing;
            else
                outRect.top = 0;

            outRect.bottom = spacing;
            outRect.left = spacing;
            outRect.right = spacing;

            return;
        }
        else if (category.equalsIgnoreCase("CAT_GALLERY") ||
                 category.equalsIgnoreCase("PROFILE_DP_MAKER"))
        {
            // The first item gets double left spacing, for example 2 * 8 = 16, and every other
            // item gets none, so only the start of the row is inset.
            if (parent.getChildLayoutPosition(view) == 0)
                outRect.left = spacing * 2;
            else
                outRect.left = 0;

            outRect.right = spacing;
            outRect.top = spacing;
            outRect.bottom = spacing;

            return;
        }
        else
        {
            // Compares the raw layout position, not position % spanCount. Only item 0 loses its
            // left gap and only item spanCount - 1 loses its right gap.
            if (parent.getChildLayoutPosition(view) == spanCount - 1)
                outRect.right = 0;
            else
                outRect.right = spacing;

            if (parent.getChildLayoutPosition(view) == 0)
                outRect.left = 0;
            else
                outRect.left = spacing;

            return;
        }

        // Reached only from the odd-position branch of the spanCount -1 mode.
        outRect.top = spacing / 2;
    }
}
