/*
 * A linear layout manager whose smooth scrolls run at an adjustable pace. smoothScrollToPosition
 * builds a LinearSmoothScroller whose per-pixel time is MILLISECONDS_PER_INCH divided by screen
 * density, and setSpeedSlow rewrites that field from the density and a given value. Because the
 * scroller reads the field rather than a copy, a new value applies to scrolls started afterwards.
 */
package com.peldero.cyzsportscard.LayoutManger;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScollLinearLayoutManager extends LinearLayoutManager {

    /**
     * Kept so setSpeedSlow can read the display density.
     */
    private Context contxt;
    /**
     * Divided by density to give milliseconds per pixel: the default 25 gives 12.5 ms per pixel at
     * density 2.
     */
    private float MILLISECONDS_PER_INCH =25f;
    public ScollLinearLayoutManager(Context context) {
        super(context);
        contxt = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {

        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return ScollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return MILLISECONDS_PER_INCH / displayMetrics.density;//越大速度越慢
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    /**
     * 设置移动速度
     * @param speed
     */
    public void setSpeedSlow(float speed) {
        // Larger speed values make scrolls slower. For example, density 3 and speed 10 give 3 *
        // 0.3 + 10 = 10.9, which yields 10.9 / 3 ≈ 3.6 ms per pixel.
        MILLISECONDS_PER_INCH  = contxt.getResources().getDisplayMetrics().density*0.3f + speed;
    }
}
