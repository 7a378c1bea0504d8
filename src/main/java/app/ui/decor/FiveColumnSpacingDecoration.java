/*
 * Gives a five-column grid equal gaps by splitting spacing between each item's left and right by
 * column, with a top gap on the first row and a bottom gap on every row.
 */
package app.ui.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FiveColumnSpacingDecoration extends RecyclerView.ItemDecoration
{
    public final int spacing;

    public FiveColumnSpacingDecoration(int spacing)
    {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        int position = parent.getChildAdapterPosition(view);
        int column = position % 5;

        // Example with spacing 20: column 0 gets 20/4, column 2 gets 12/12 and column 4 gets 4/20,
        // so each neighbour's right plus the next item's left adds up to 20.
        outRect.left = spacing - column * spacing / 5;
        outRect.right = (column + 1) * spacing / 5;

        if (position < 5)
            outRect.top = spacing;
        outRect.bottom = spacing;
    }
}
