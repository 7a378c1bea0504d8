/*
 * Gives a grid with spanCount columns equal gaps by splitting spacing between each item's left and
 * right by column, with a top gap on the first row and a bottom gap on every row.
 */
package app.ui.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration
{
    public final int spanCount;
    public final int spacing;

    public GridSpacingDecoration(int spanCount, int spacing)
    {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        int position = parent.getChildAdapterPosition(view);
        // spanCount must be above zero, since it is both the modulo and the divisor. Example with
        // spanCount 2 and spacing 10: column 0 gets 10/5 and column 1 gets 5/10.
        int column = position % spanCount;

        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;

        if (position < spanCount)
            outRect.top = spacing;
        outRect.bottom = spacing;
    }
}
