/*
 * Sets spacing around each thumbnail in a RecyclerView grid where consecutive items from the same
 * folder form a block, laid out by a pattern such as 3x3 or 2x3 taken from the end of each item's
 * title. For each item, getItemOffsets takes the column from the adapter position and the row from
 * the item's place in its folder's run. It maps row and column to a patternIndex, and that index
 * picks the top and bottom offsets. The first row gets no top gap and a block's last row gets four
 * spacings below it. The fields are rewritten on every call, but patternIndex keeps its value
 * wherever a branch assigns nothing.
 */
package app.ui.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import media.MediaItem;

public final class GridPatternDecoration extends RecyclerView.ItemDecoration
{
    /**
     * Number of grid columns; it is used as a divisor, so it must not be zero.
     */
    public final int columns;
    public final int spacing;
    /**
     * Four times spacing, recomputed on every call; it is the bottom gap under a block's last row.
     */
    public int fourSpacing;

    /**
     * Cell number inside the current block's pattern; it persists between calls, so a branch that
     * sets nothing leaves the previous item's value.
     */
    public int patternIndex = 0;

    /**
     * Row flags for the current item; they are reset from its position on every call, and the
     * pattern branches may flip them afterwards.
     */
    public boolean blockStart = true;
    public boolean blockMiddle = false;
    public List<MediaItem> items;

    /**
     * Stores the given list itself rather than a copy; it must be indexed by the same adapter
     * positions the RecyclerView reports.
     */
    public GridPatternDecoration(int columns, int spacing, List items)
    {
        this.columns = columns;
        this.spacing = spacing;
        this.items = items;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        int pos = parent.getChildAdapterPosition(view);
        // Views without an adapter position get no offsets at all.
        if (pos == RecyclerView.NO_POSITION)
            return;
        // Taken from the absolute position, not from the position inside the folder's run.
        int column = pos % columns;
        fourSpacing = spacing + spacing + spacing + spacing;

        // If the title has no underscore, lastIndexOf gives -1, so the whole title becomes the
        // pattern.
        String id = items.get(pos).title;

        // The grid pattern (e.g. "3x3") is the part after the last underscore
        String pattern = id.substring(id.lastIndexOf('_') + 1);

        // The block's row comes from the item's place in its grid (one folder), not from the order of the calls
        String folder = new File(items.get(pos).path).getParent();
        // Walks back to the first of the consecutive items sharing this parent folder; e.g. with
        // columns = 3 and a run starting at 6, pos 10 gives (10 - 6) / 3 = 1, so blockMiddle is
        // true.
        int first = pos;
        while (first > 0 && new File(items.get(first - 1).path).getParent().equals(folder))
            first--;
        blockStart = (pos - first) / columns == 0;
        blockMiddle = (pos - first) / columns == 1;

        // With columns = 3 and spacing = 12, column 0 gets left 12 and right 4, column 1 gets 8
        // and 8, and column 2 gets 4 and 12, so every gap between neighbours and at both edges is
        // 12.
        outRect.left = spacing - column * spacing / columns;
        outRect.right = (column + 1) * spacing / columns;

        // Row 0 gives indices 0 to 2, row 1 gives 3 to 5, and any later row gives 6 to 8.
        if (pattern.equals("3x3"))
        {
            if (blockStart)
            {
                if (column == 0)
                    patternIndex = 0;
                else if (column == 1)
                    patternIndex = 1;
                else
                {
                    patternIndex = 2;
                    blockMiddle = true;
                    blockStart = false;
                }
            }
            else if (blockMiddle)
            {
                if (column == 0)
                    patternIndex = 3;
                else if (column == 1)
                    patternIndex = 4;
                else
                {
                    patternIndex = 5;
                    blockMiddle = false;
                }
            }
            else
            {
                if (column == 0)
                    patternIndex = 6;
                else if (column == 1)
                    patternIndex = 7;
                else
                {
                    patternIndex = 8;
                    blockStart = true;
                }
            }
        }

        // Only rows 0 and 1 assign an index here; for later rows patternIndex keeps the previous
        // call's value.
        if (pattern.equals("3x2"))
        {
            if (blockStart)
            {
                if (column == 0)
                    patternIndex = 0;
                else if (column == 1)
                    patternIndex = 1;
                else
                {
                    patternIndex = 2;
                    blockMiddle = true;
                    blockStart = false;
                }
            }
            else if (blockMiddle)
            {
                if (column == 0)
                    patternIndex = 3;
                else if (column == 1)
                    patternIndex = 4;
                else
                {
                    patternIndex = 5;
                    blockMiddle = false;
                    blockStart = true;
                }
            }
        }

        // Only row 0 assigns an index; other rows keep the previous value.
        if (pattern.equals("3x1"))
        {
            if (blockStart)
            {
                if (column == 0)
                    patternIndex = 0;
                else if (column == 1)
                    patternIndex = 1;
                else
                {
                    patternIndex = 2;
                    blockStart = true;
                }
            }
        }

        // The index is column * 2 + row, numbering cells down each column; e.g. row 1, column 2
        // gives 5.
        if (pattern.equals("2x3"))
        {
            if (blockStart)
            {
                if (column == 0)
                    patternIndex = 0;
                else if (column == 1)
                    patternIndex = 2;
                else if (column == 2)
                {
                    patternIndex = 4;
                    blockMiddle = true;
                    blockStart = false;
                }
            }
            else if (blockMiddle)
            {
                if (column == 0)
                    patternIndex = 1;
                else if (column == 1)
                    patternIndex = 3;
                else if (column == 2)
                {
                    patternIndex = 5;
                    blockMiddle = false;
                    blockStart = true;
                }
            }
        }

        // Row 0 always gives 0; in row 1 only column 0 steps the index, starting from the value
        // left by the previous call.
        if (pattern.equals("1x3"))
        {
            if (blockStart)
            {
                patternIndex = 0;
                blockMiddle = true;
                blockStart = false;
            }
            else if (blockMiddle)
            {
                if (column == 0)
                {
                    if (patternIndex == 0)
                        patternIndex = 1;
                    else if (patternIndex == 1)
                    {
                        patternIndex = 2;
                        blockStart = true;
                        blockMiddle = false;
                    }
                }
            }
        }

        if (pattern.equals("3x3"))
        {
            if (patternIndex == 0 || patternIndex == 1 || patternIndex == 2)
            {
                outRect.top = 0;
                outRect.bottom = spacing;
            }
            else if (patternIndex == 6 || patternIndex == 7 || patternIndex == 8)
            {
                // We're at the last row (thumbnail is on the most bottom)
                // so, we has to add some bottom spacing
                if (patternIndex < columns)
                    outRect.top = spacing;
                outRect.bottom = fourSpacing;
            }
            else
            {
                // With columns = 3, indices 3 to 8 are never below columns, so top keeps the value
                // it was given.
                if (patternIndex < columns)
                    outRect.top = spacing;
                outRect.bottom = spacing;
            }

            return;
        }

        // Row 0 gets spacing below, and row 1, the last row, gets fourSpacing below.
        if (pattern.equals("3x2"))
        {
            if (patternIndex == 0 || patternIndex == 1 || patternIndex == 2)
            {
                outRect.top = 0;
                outRect.bottom = spacing;
            }
            else if (patternIndex == 3 || patternIndex == 4 || patternIndex == 5)
            {
                if (patternIndex < columns)
                    outRect.top = spacing;
                outRect.bottom = fourSpacing;
            }
            else
                return;

            return;
        }

        // The single row is also the last, so it gets fourSpacing below; with no return here, the
        // later checks fall through without matching.
        if (pattern.equals("3x1"))
        {
            if (patternIndex == 0 || patternIndex == 1 || patternIndex == 2)
            {
                outRect.top = 0;
                outRect.bottom = fourSpacing;
            }
            else
                return;
        }

        // Index 0 gets no top gap and index 2, the last, gets fourSpacing below.
        if (pattern.equals("1x3"))
        {
            if (patternIndex == 0)
            {
                outRect.top = 0;
                outRect.bottom = spacing;
            }
            else if (patternIndex == 2)
            {
                if (patternIndex < columns)
                    outRect.top = spacing;
                outRect.bottom = fourSpacing;
            }
            else
            {
                if (patternIndex < columns)
                    outRect.top = spacing;
                outRect.bottom = spacing;
            }
            return;
        }

        // Indices 0 and 1 (first column) get no top gap, 4 and 5 (third column) get fourSpacing
        // below, and 2 and 3 get spacing on both sides.
        if (pattern.equals("2x3"))
        {
            if (patternIndex == 0 || patternIndex == 1)
                outRect.top = 0;
            else if (patternIndex == 4 || patternIndex == 5)
            {
                // We're at the last row (thumbnail is on the most bottom)
                // so, we has to add some bottom spacing
                outRect.bottom = fourSpacing;
            }
            else
            {
                outRect.top = spacing;
                outRect.bottom = spacing;
            }
            return;
        }
    }
}
