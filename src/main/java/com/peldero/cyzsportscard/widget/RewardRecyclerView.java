/*
 * Scrolls by posting one Runnable that moves the content STEP_PX pixels and posts itself again
 * every FRAME_DELAY_MS while the running flag is set. start and stop switch the flag and the
 * queued task, and detaching from the window stops it.
 */
package com.peldero.cyzsportscard.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that scrolls its items upward on its own, a few pixels a frame, between start()
 * and stop() (the album's comment ticker over an endless adapter).
 */
public class RewardRecyclerView extends RecyclerView {

    /**
     * 2 px every 16 ms comes to about 125 px a second.
     */
    private static final long FRAME_DELAY_MS = 16;
    private static final int STEP_PX = 2;

    private boolean running;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                scrollBy(0, STEP_PX);
                postDelayed(this, FRAME_DELAY_MS);
            }
        }
    };

    public RewardRecyclerView(@NonNull Context context) {
        super(context);
    }

    public RewardRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RewardRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void start() {
        // The guard keeps a second start from posting a second task, which would double the speed.
        if (running) {
            return;
        }
        running = true;
        postDelayed(scrollTask, FRAME_DELAY_MS);
    }

    public void stop() {
        running = false;
        // Removing the queued task matters as well as the flag: otherwise a start soon after a
        // stop would find the old task still queued and run two chains at twice the speed.
        removeCallbacks(scrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
