/*
 * Spaces a template preview grid whose row rules come from the app-wide defaultGridLayout string,
 * read on every call. Each item first gets its column share of spacing as in an equal-spacing
 * grid. Then the layout value picks which positions count as first and last row. 3x3 is handled at
 * the end and 3x2, 3x1, 1x3 and 2x3 inside the first block; any other value keeps only the side
 * offsets. Positions a branch does not handle keep top and bottom as passed in.
 */
package app.ui.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;

public final class StoryGridDecoration extends RecyclerView.ItemDecoration
{
    public final int spanCount;
    public final int spacing;

    public StoryGridDecoration(int spanCount, int spacing)
    {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        int position = parent.getChildAdapterPosition(view);
        // spanCount must be above zero. Example with spanCount 3 and spacing 15: column 0 gets
        // 15/5, column 1 gets 10/10 and column 2 gets 5/15.
        int column = position % spanCount;

        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;

        // Read on each call, so a change to defaultGridLayout takes effect on the next layout
        // pass.
        if (!RenriLinMyApplication.defaultGridLayout.equals("3x3"))
        {
            if (RenriLinMyApplication.defaultGridLayout.equals("3x2"))
            {

                if (position == 0 || position == 1 || position == 2)
                {    // Top Row
                    outRect.top = 0;
                    outRect.bottom = spacing;
                }
                else if (position == 3 || position == 4 || position == 5)
                {
                    // Bottom Row
                    if (position >= spanCount)
                        return;

                    outRect.top = spacing;
                    outRect.bottom = 0;
                    return;
                }
                else
                {
                    return;
                }
            }
            else if (RenriLinMyApplication.defaultGridLayout.equals("3x1"))
            {
                // Each item of the single row gets no top or bottom gap. Later positions keep only
                // their side offsets.
                if (position == 0 || position == 1 || position == 2)
                {
                    // Bottom Row
                    outRect.top = 0;
                    outRect.bottom = 0;
                    return;
                }
                else
                {
                    return;
                }
            }
            else if (RenriLinMyApplication.defaultGridLayout.equals("1x3"))
            {
                // Position 0 gets no top. Position 2 gets spacing on top and none below, and only
                // while it is below spanCount. Position 1 gets a top gap. All positions except 2
                // then get spacing below.
                if (position == 0)
                {
                    outRect.top = 0;
                }
                else if (position == 2)
                {
                    if (position >= spanCount)
                        return;

                    outRect.top = spacing;
                    outRect.bottom = 0;
                    return;
                }
                else
                {
                    if (position < spanCount)
                        outRect.top = spacing;
                }
                outRect.bottom = spacing;
            }
            else if (RenriLinMyApplication.defaultGridLayout.equals("2x3"))
            {
                // Positions 0 and 1 leave the bottom as passed in, and 4 and 5 leave the top.
                // Other positions get spacing above and, at the shared tail, spacing below.
                if (position == 0 || position == 1)
                {    // Top Row
                    outRect.top = 0;
                    return;
                }
                else if (position == 4 || position == 5)
                {
                    // Bottom Row
                    outRect.bottom = 0;
                    return;
                }

                outRect.top = spacing;
            }
            else
            {
                return;
            }

            // Reached from the 1x3 and 2x3 branches. The 1x3 branch has already set the same
            // bottom.
            outRect.bottom = spacing;
            return;
        }

        // Default 3x3 rules: the first row gets no top, and positions 6 to 8 get no bottom. Any
        // position gets a top of spacing only when it is below spanCount.
        if (position == 0 || position == 1 || position == 2)
        {
            // Top Row
            outRect.top = 0;
        }
        else if (position == 6 || position == 7 || position == 8)
        {
            // Bottom Row
            outRect.bottom = 0;

            if (position < spanCount)
                outRect.top = spacing;

            return;
        }
        else
        {
            // Example with spanCount 3: positions 3 to 5 are not below 3, so their top stays as
            // passed in and only the bottom is set.
            if (position < spanCount)
                outRect.top = spacing;
        }

        outRect.bottom = spacing;
    }
}
