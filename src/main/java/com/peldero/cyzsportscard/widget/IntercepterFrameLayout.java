/*
 * Holds back touches from the children while a flag is set: once setmIsIntercepter(true) is
 * called, onInterceptTouchEvent claims each event before any child sees it, and onTouchEvent
 * reports it consumed, so every gesture ends in this layout.
 */
package com.peldero.cyzsportscard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A FrameLayout that can hold back all touches from its children while mIsIntercepter is set
 * (the card stack while a good-card clip plays).
 */
public class IntercepterFrameLayout extends FrameLayout {

    /**
     * False at construction, so the layout behaves as a plain FrameLayout until the setter turns
     * it on; both overrides read it afresh on every event.
     */
    private boolean mIsIntercepter;

    public IntercepterFrameLayout(Context context) {
        super(context);
    }

    public IntercepterFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntercepterFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmIsIntercepter(boolean mIsIntercepter) {
        this.mIsIntercepter = mIsIntercepter;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mIsIntercepter || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While intercepting, the touches are used up here so that nothing below gets them.
        return mIsIntercepter || super.onTouchEvent(event);
    }
}
