/*
 * Measures a horizontal row in two passes. LinearLayout first measures every child as usual. Then
 * the view given to setScEditQuery is measured again to fill whatever width the other visible
 * children leave, but never less than a third of the inner width. When the other children would
 * cut into that floor, they are measured again, scaled down in proportion to their first widths.
 */
package com.peldero.cyzsportscard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The search bar of the group member pickers: a horizontal row holding the chosen members'
 * avatars and, after them, the search query box (set with setScEditQuery). The avatars take the
 * room they need, but never so much that the query box gets narrower than a third of the row; past
 * that they scroll inside their own list.
 */
public class KLGroupSearchView extends LinearLayout {

    private View scEditQuery;

    public KLGroupSearchView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public KLGroupSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public KLGroupSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setScEditQuery(View scEditQuery) {
        this.scEditQuery = scEditQuery;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without a query view, or with one that sits in another parent, the plain LinearLayout
        // measurement stands unchanged.
        if (scEditQuery == null || scEditQuery.getParent() != this) {
            return;
        }
        int available = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int minQueryWidth = available / 3;
        int othersWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != scEditQuery && child.getVisibility() != GONE) {
                othersWidth += child.getMeasuredWidth();
            }
        }
        // Example: with an inner width of 300 and avatars asking 250, the query gets max(50, 100)
        // = 100 and othersMax is 200, so each avatar is scaled by 200/250.
        int queryWidth = Math.max(available - othersWidth, minQueryWidth);
        int othersMax = available - queryWidth;
        // Every child gets an exact height equal to the row's inner height, so they all fill the
        // row vertically.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        if (othersWidth > othersMax) {
            // Shares the width left for the avatars out in proportion to what each asked for.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != scEditQuery && child.getVisibility() != GONE) {
                    // The long cast keeps the width times othersMax from overflowing int before
                    // the division; rounding down can leave a few pixels unused at the end of the
                    // row.
                    int width = (int) ((long) child.getMeasuredWidth() * othersMax / othersWidth);
                    child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
                }
            }
        }
        scEditQuery.measure(MeasureSpec.makeMeasureSpec(queryWidth, MeasureSpec.EXACTLY), childHeightSpec);
    }
}
