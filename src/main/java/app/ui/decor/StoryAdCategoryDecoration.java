/*
 * Spaces a vertical list of story items by category, with no side padding, double top spacing on
 * the first item and single spacing around the rest. The story and ad-story categories give one
 * fixed position a bottom-only gap. On the first call the category string is split at its first
 * dash and the field is overwritten, so later calls see only the head.
 */
package app.ui.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class StoryAdCategoryDecoration extends RecyclerView.ItemDecoration
{
    public final int spacing;
    public String category;
    public String subCategory;

    public StoryAdCategoryDecoration(int spacing, String category)
    {
        this.spacing = spacing;

        this.category = category;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // A category may carry a sub-category after a dash, e.g. "Ad-CAT_STORY"
        outRect.right = 0;
        outRect.left = 0;

        // Example: "Ad-CAT_STORY" becomes category "Ad" and subCategory "CAT_STORY", and "a-b-c"
        // becomes "a" and "b-c".
        if (category.contains("-"))
        {
            final int indexOfSeparator = category.indexOf('-');
            subCategory = category.substring(indexOfSeparator + 1);
            category = category.substring(0, indexOfSeparator);
        }

        // Ad items: the 6th story item gets only a bottom margin.
        if (category.equalsIgnoreCase("Ad"))
        {
            // The constant sits on the left, so a null subCategory from an undashed category
            // simply compares false.
            if ("CAT_STORY".equalsIgnoreCase(subCategory) && parent.getChildLayoutPosition(view) == 5)
            {
                outRect.bottom = spacing;
                outRect.top = 0;
                return;
            }
        }
        else if (category.equalsIgnoreCase("CAT_STORY"))
        {
            if (parent.getChildLayoutPosition(view) == 4)
            {
                outRect.bottom = spacing;
                outRect.top = 0;
                return;
            }
        }

        // Example with spacing 10: item 0 gets 20 on top and 10 below, and every other item gets
        // 10 on each side.
        if (parent.getChildLayoutPosition(view) == 0)
        {
            outRect.top = 2 * spacing;
            outRect.bottom = spacing;
        }
        else
        {
            outRect.top = outRect.bottom = spacing;
        }
    }
}
