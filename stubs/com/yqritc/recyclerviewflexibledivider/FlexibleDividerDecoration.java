// Stand-in for RecyclerView-FlexibleDivider (com.yqritc.recyclerviewflexibledivider), not served
// by this registry: a divider of one colour and thickness between the items of a list (none
// after the last item).
package com.yqritc.recyclerviewflexibledivider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    protected final Paint paint = new Paint();
    protected final int size;

    protected FlexibleDividerDecoration(int color, int size) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        this.size = size;
    }

    /** Sets the space after a view; the divider is drawn in it. */
    protected abstract void setOffset(Rect outRect);

    /** The rectangle of the divider after child. */
    protected abstract Rect dividerBounds(View child, RecyclerView.LayoutParams params);

    private static boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return position == RecyclerView.NO_POSITION || adapter == null
                || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!isLast(view, parent)) {
            setOffset(outRect);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint.getAlpha() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isLast(child, parent)) {
                c.drawRect(dividerBounds(child, (RecyclerView.LayoutParams) child.getLayoutParams()), paint);
            }
        }
    }
}
