/*
 * Spaces a three-column grid evenly across columns, with a top gap on the first row and a doubled
 * gap under every row.
 */
package app.ui.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ThreeColumnSpacingDecoration extends RecyclerView.ItemDecoration
{
    public final int spacing;

    public ThreeColumnSpacingDecoration(int spacing)
    {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        int position = parent.getChildAdapterPosition(view);
        int column = position % 3;

        // Example with spacing 9: column 0 gets 9/3, column 1 gets 6/6 and column 2 gets 3/9, and
        // the bottom is 18.
        outRect.left = spacing - column * spacing / 3;
        outRect.right = (column + 1) * spacing / 3;

        if (position < 3)
            outRect.top = spacing;
        outRect.bottom = spacing + spacing;
    }
}
