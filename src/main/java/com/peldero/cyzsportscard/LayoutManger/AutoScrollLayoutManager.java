/*
 * Makes smoothScrollToPosition on a linear list run at a fixed, slower pace. It builds a
 * LinearSmoothScroller that takes its direction from this manager and a per-pixel time of 15 ms
 * divided by screen density, aims it at the requested position and starts it; all other layout
 * work is inherited from LinearLayoutManager.
 */
package com.peldero.cyzsportscard.LayoutManger;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class AutoScrollLayoutManager extends LinearLayoutManager {
    public AutoScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {

        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Delegates to the outer manager, so the scroller can tell which way the
                        // target lies even before that item is laid out.
                        return AutoScrollLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel: at density 2 this is 7.5 ms, so a 200 px scroll
                        // takes roughly 1.5 s.
                        return 15f / displayMetrics.density;//越大速度越慢
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
