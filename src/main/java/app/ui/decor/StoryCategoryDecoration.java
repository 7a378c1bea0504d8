/*
 * Spaces a vertical list of story items. The category starts as CAT_STORY but is a public field
 * that can be replaced. On the first call a dashed category is split into head and sub-category
 * and the field is overwritten. Ad lists give a bottom-only gap at position 6 for stories or 5 for
 * post stories. Other items get spacing above and below, doubled above the first item.
 */
package app.ui.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class StoryCategoryDecoration extends RecyclerView.ItemDecoration
{
    public final int spacing;
    public String category;
    public String subCategory;

    public StoryCategoryDecoration(int spacing)
    {
        this.spacing = spacing;
        // Callers may replace this with a dashed value such as "Ad-CAT_POST_STORY" before the
        // first layout pass.
        category = "CAT_STORY";
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // A category may carry a sub-category after a dash, e.g. "Ad-CAT_STORY"
        outRect.right = 0;
        outRect.left = 0;

        if (category.contains("-"))
        {
            final int indexOfSeparator = category.indexOf('-');
            subCategory = category.substring(indexOfSeparator + 1);
            category = category.substring(0, indexOfSeparator);
        }

        // subCategory is dereferenced here, so an Ad category must arrive with a dash and a
        // sub-category.
        if (category.equalsIgnoreCase("Ad"))
        {
            // Ad items: the 7th story item (6th post story item) gets only a bottom margin.
            if (subCategory.equalsIgnoreCase("CAT_STORY"))
            {
                if (parent.getChildLayoutPosition(view) == 6)
                {
                    outRect.bottom = spacing;
                    outRect.top = 0;
                    return;
                }
            }
            else if (subCategory.equalsIgnoreCase("CAT_POST_STORY"))
            {
                // Post-story ad lists use position 5, one earlier than story ad lists.
                if (parent.getChildLayoutPosition(view) == 5)
                {
                    outRect.bottom = spacing;
                    outRect.top = 0;
                    return;
                }
            }
        }
        else if (category.equalsIgnoreCase("CAT_STORY") || category.equalsIgnoreCase("CAT_POST_STORY"))
        {
            // Position 4 gets the same top and bottom spacing as the general case below, but
            // returns early.
            if (parent.getChildLayoutPosition(view) == 4)
            {
                outRect.top = outRect.bottom = spacing;
                return;
            }
        }

        // Example with spacing 12: item 0 gets 24 on top and 12 below.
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
