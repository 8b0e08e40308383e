// Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib), not served by this registry: draws a
// title bar with the index letter above the first item of each letter group, and keeps the
// current group's title pinned at the top of the list.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int titleHeight;
    private final int textPadding;
    private List<? extends ISuspensionInterface> datas;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        this.datas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (30 * density);
        textPadding = (int) (16 * density);
        background.setColor(Color.parseColor("#ffdfdfdf"));
        text.setColor(Color.parseColor("#ff999999"));
        text.setTextSize(16 * density);
    }

    public void setmDatas(List<? extends ISuspensionInterface> datas) {
        this.datas = datas;
    }

    public void setColorTitleBg(int color) {
        background.setColor(color);
    }

    public void setColorTitleFont(int color) {
        text.setColor(color);
    }

    private String tagAt(int position) {
        if (datas == null || position < 0 || position >= datas.size()) {
            return null;
        }
        return datas.get(position).getSuspensionTag();
    }

    /** Whether the item at position starts a new letter group. */
    private boolean startsGroup(int position) {
        String tag = tagAt(position);
        return tag != null && (position == 0 || !tag.equals(tagAt(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The adapter position indexes the data directly; the library subtracts a header count set
        // with setHeaderViewCount, which this stub lacks.
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, startsGroup(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, parent, bottom - titleHeight, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String tag = tagAt(position);
        if (tag == null) {
            return;
        }
        int top = parent.getPaddingTop();
        String next = tagAt(position + 1);
        if (next != null && !next.equals(tag) && first.getBottom() < top + titleHeight) {
            top = first.getBottom() - titleHeight;
        }
        drawTitle(c, parent, top, tag);
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                top + titleHeight, background);
        Paint.FontMetrics metrics = text.getFontMetrics();
        float baseline = top + (titleHeight - metrics.bottom - metrics.top) / 2f;
        c.drawText(tag, parent.getPaddingLeft() + textPadding, baseline, text);
    }
}
