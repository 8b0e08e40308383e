/*
 * Works out the offsets of each item from its span index, its span size and whether it is on the
 * first line. The values come from a GridLayoutManager, a StaggeredGridLayoutManager or a plain
 * LinearLayoutManager, and the two space values are swapped on a horizontal orientation.
 */
package com.peldero.cyzsportscard.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spaces the items of a list or grid: horizontalSpace (px) between neighbouring columns and
 * verticalSpace (px) between neighbouring rows. No space is added along the outer edges. In a
 * grid the column gaps are shared out so that every column keeps the same width.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;

    public CommonItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Items being removed or not yet bound have no adapter position and keep zero offsets.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // These defaults describe a plain list: one span, with every item filling it.
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        boolean firstLine;
        boolean vertical = true;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            spanCount = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            spanIndex = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            firstLine = lookup.getSpanGroupIndex(position, spanCount) == 0;
            vertical = grid.getOrientation() == RecyclerView.VERTICAL;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) layoutManager;
            spanCount = staggered.getSpanCount();
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanIndex = lp.getSpanIndex();
            // A full-span staggered item is treated as starting at span 0 and covering every span,
            // so it gets no cross-axis offset at either side.
            if (lp.isFullSpan()) {
                spanIndex = 0;
                spanSize = spanCount;
            }
            // In a staggered grid, only the first spanCount positions count as the first line.
            firstLine = position < spanCount;
            vertical = staggered.getOrientation() == RecyclerView.VERTICAL;
        } else {
            firstLine = position == 0;
            if (layoutManager instanceof LinearLayoutManager) {
                vertical = ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
            }
        }
        // Space across the lines (between columns of a vertical grid, rows of a horizontal one)
        // and space between one line and the next.
        int crossSpace = vertical ? horizontalSpace : verticalSpace;
        int lineSpace = vertical ? verticalSpace : horizontalSpace;
        // With spanCount 3 and crossSpace 30, the start/end offsets are 0/20, 10/10 and 20/0. Each
        // column gives up 20 px, each gap adds to 30 px, and the outer edges get 0.
        int start = spanIndex * crossSpace / spanCount;
        int end = crossSpace - (spanIndex + spanSize) * crossSpace / spanCount;
        // The line gap goes only before lines after the first, so there is no space at the leading
        // edge and none after the last line.
        int before = firstLine ? 0 : lineSpace;
        if (vertical) {
            outRect.set(start, before, end, 0);
        } else {
            // A horizontal layout turns the same values sideways: the line gap goes on the left
            // and the cross offsets on top and bottom.
            outRect.set(before, start, 0, end);
        }
    }
}
