/*
 * A RecyclerView layout manager that binds, measures and places every adapter item on each layout
 * pass. It splits the items into rows by their width including margins, then positions each row by
 * the justify and align settings. The row heights add up to contentHeight, which with scrollOffset
 * is the only state kept between passes. Scrolling moves the views already placed rather than
 * laying out again, and each setter stores a mode and requests a new layout.
 */
package com.renrilin.layoutmanagerrv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out in rows like CSS flexbox (used for hashtag chips): items go left to right and,
 * with wrapping on, start a new row when the row is full. The list scrolls vertically.
 * <ul>
 * <li>flex direction: 0 row, 1 row-reverse</li>
 * <li>justify content: 0 flex-start, 1 flex-end, 2 center, 3 space-between, 4 space-around, 5 space-evenly</li>
 * <li>align items (within a row): 0 flex-start, 1 flex-end, 2 center; 3 baseline and 4 stretch align to the top</li>
 * </ul>
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int flexDirection;
    private int justifyContent;
    private int alignItems;
    private boolean flexWrap;
    /**
     * Pixels scrolled from the top, kept between 0 and contentHeight minus the visible height.
     */
    private int scrollOffset;
    private int contentHeight;

    /**
     * The context is not used.
     */
    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexDirection(int flexDirection) {
        if (flexDirection != 0 && flexDirection != 1) {
            throw new IllegalArgumentException("Only row (0) and row-reverse (1) are supported: " + flexDirection);
        }
        this.flexDirection = flexDirection;
        requestLayout();
    }

    /**
     * Any value outside 1 to 5 falls to the default case in layoutLine and packs the row to the
     * left.
     */
    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    /**
     * Only 1 and 2 move items; every other value keeps them at the top of their row.
     */
    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        requestLayout();
    }

    /** Lets items wrap onto new rows instead of staying in one row. */
    public void enableFlexWrap() {
        this.flexWrap = true;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every view is scrapped and fetched again, so each pass rebuilds all rows from position
        // 0.
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            scrollOffset = 0;
            contentHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int available = Math.max(0, right - left);

        List<List<View>> lines = new ArrayList<>();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = outerWidth(child);
            // A row breaks only when it already holds an item, so an item wider than the row still
            // gets a row of its own; with wrapping off, everything stays in one row. Example with
            // 300 px available and widths 120, 120 and 100: the third item would make 340, so it
            // opens a second row.
            if (flexWrap && !line.isEmpty() && lineWidth + width > available) {
                lines.add(line);
                line = new ArrayList<>();
                lineWidth = 0;
            }
            line.add(child);
            lineWidth += width;
        }
        lines.add(line);

        contentHeight = 0;
        for (List<View> row : lines) {
            contentHeight += lineHeight(row);
        }
        int visible = getHeight() - getPaddingTop() - getPaddingBottom();
        // contentHeight minus visible is negative when everything fits, and the outer max then
        // pins the offset to 0. A list that has shrunk pulls an old offset back inside the range.
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - visible));

        int top = getPaddingTop() - scrollOffset;
        for (List<View> row : lines) {
            int height = lineHeight(row);
            layoutLine(row, left, right, top, height);
            top += height;
        }
    }

    private void layoutLine(List<View> row, int left, int right, int top, int height) {
        int used = 0;
        for (View child : row) {
            used += outerWidth(child);
        }
        // An overfull row gives 0 here, so every justify mode then starts at left with no gaps.
        int free = Math.max(0, (right - left) - used);
        int n = row.size();
        float x = left;
        float gap = 0f;
        // Example with 60 px free and 3 items: flex-end starts at 60 and center at 30.
        // Space-between puts 30 between items, space-around uses gaps of 20 starting at 10, and
        // space-evenly uses gaps of 15 starting at 15.
        switch (justifyContent) {
            case 1:
                x += free;
                break;
            case 2:
                x += free / 2f;
                break;
            case 3:
                gap = n > 1 ? free / (float) (n - 1) : 0f;
                break;
            case 4:
                gap = free / (float) n;
                x += gap / 2f;
                break;
            case 5:
                gap = free / (float) (n + 1);
                x += gap;
                break;
            default:
                break;
        }
        for (View child : row) {
            int width = outerWidth(child);
            int childHeight = outerHeight(child);
            int childTop = top;
            if (alignItems == 1) {
                childTop = top + height - childHeight;
            } else if (alignItems == 2) {
                childTop = top + (height - childHeight) / 2;
            }
            // x stays a float so fractional gaps don't build up rounding error across the row;
            // each item is rounded only when it is placed.
            int childLeft = Math.round(x);
            if (flexDirection == 1) {
                // Mirrors the slot within left..right. With left 0, right 300 and width 100, a
                // child first placed at 0 ends at 200, so the first item sits on the right.
                childLeft = left + right - childLeft - width;
            }
            // The bounds include margins, which layoutDecoratedWithMargins removes again to place
            // the view.
            layoutDecoratedWithMargins(child, childLeft, childTop, childLeft + width, childTop + childHeight);
            x += width + gap;
        }
    }

    private int lineHeight(List<View> row) {
        int height = 0;
        for (View child : row) {
            height = Math.max(height, outerHeight(child));
        }
        return height;
    }

    private int outerWidth(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
    }

    private int outerHeight(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int visible = getHeight() - getPaddingTop() - getPaddingBottom();
        int max = Math.max(0, contentHeight - visible);
        // Example with contentHeight 1000, visible 800 and scrollOffset 150: a dy of 100 is cut to
        // target 200, so only 50 is consumed. Returning less than dy tells RecyclerView the edge
        // was reached.
        int target = Math.max(0, Math.min(scrollOffset + dy, max));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        // Every item is attached after layout, so shifting them is enough to scroll.
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
