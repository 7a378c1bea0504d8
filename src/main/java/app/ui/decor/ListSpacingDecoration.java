/*
 * Spaces a vertical list with no side padding and no top gap on the first item; every other item
 * gets spacing above and below, so neighbours sit 2 × spacing apart.
 */
package app.ui.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ListSpacingDecoration extends RecyclerView.ItemDecoration
{
    public final int spacing;

    public ListSpacingDecoration(int spacing)
    {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent, RecyclerView.State state)
    {
        outRect.right = 0;
        outRect.left = 0;

        if (parent.getChildLayoutPosition(itemView) == 0)
            outRect.top = 0;
        else
            outRect.top = spacing;

        outRect.bottom = spacing;
    }
}
