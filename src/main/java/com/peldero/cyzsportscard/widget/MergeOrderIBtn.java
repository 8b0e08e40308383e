/*
 * An image button that parks near the lower-right corner of the screen, can be dragged sideways,
 * and on release slides either right until its left edge reaches the screen width or back to its
 * parked spot. Its position lives in translationX/Y, which onMeasure derives from the display
 * size. Touch handling clamps the drag and picks a direction, and the handler then steps the view
 * once per animation frame at a speed fixed when the slide starts. Arriving at the right edge
 * notifies the listener, and showView/hideView start the same slides from outside.
 */
package com.peldero.cyzsportscard.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatImageButton;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IMergeOrderIbtnListener;

public class MergeOrderIBtn extends AppCompatImageButton {

    private final String TAG = "MergeOrderIBtn";

    private Context context;
    private float downX;
    private int measuredHeight;
    private int measuredWidth;
    private int lastX;
    private int lastY;
    /**
     * Parked translation: viewX puts the right edge flush with the screen width, and viewY sits
     * the qb_px_180 dimension above the bottom.
     */
    private int viewX;
    private int viewY;
    private int widthPixels;
    private int heightPixels;

    private int TouchSlop;

    private IMergeOrderIbtnListener iMergeOrderIbtnListener;

    private Scroller mScroller;

    /**
     * Number of steps per slide, since speed is distance divided by this value.
     */
    private int DURATION = 20;
    private float speed;
    private final int START_MOVE_TO_RIGHT = 100;
    private final int START_MOVE_TO_LEFT = 101;


    public MergeOrderIBtn(Context context) {
        super(context);
        init(context);
    }

    public MergeOrderIBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MergeOrderIBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        TouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        heightPixels = dm.heightPixels;
        widthPixels = dm.widthPixels;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //计算出控件的高与宽
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
        // Runs on every measure pass, so any re-measure snaps the button back to its parked spot.
        viewX = widthPixels - measuredWidth;
        viewY = (int) (heightPixels - measuredHeight - context.getResources().getDimension(R.dimen.qb_px_180));
        setTranslationX(viewX);
        setTranslationY(viewY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                Log.i(TAG, "downX：" + downX);
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i(TAG, "moveX：" + event.getX());
                int l = viewX;
                int r = widthPixels;
                // Moves by the finger's offset since ACTION_DOWN, and the clamp below keeps it
                // between the parked spot and the screen width.
                int curr = (int) (getX() + (event.getX() - downX));
                if (l > curr) {
                    curr = l;
                }
                if (r < curr) {
                    curr = r;
                }
                setTranslationX(curr);
                setTranslationY(getY());
                Log.i("MergeOrderIbtn", "getX();" + "currX" + getX() + ";" + curr);
                break;
            case MotionEvent.ACTION_UP:
                Log.i(TAG, "upX：" + event.getX());
                int w = measuredWidth;
                // A release more than a third of the width past the parked spot hides the button,
                // so with viewX 990 and width 90, x 1021 hides and x 1020 returns.
                int middleLeft = viewX + w / 3;
                if (getX() > middleLeft) {
                    moveToRight();
                } else {
                    moveToLeft();
                }
                float currX = getX();
                // sendEmptyMessage only queues the first step, so getX here is still the release
                // position. A drag beyond the touch slop consumes the event, and a smaller one
                // lets super treat it as a click.
                if ((currX - viewX) > TouchSlop) {
                    return true;
                } else {
                    return super.onTouchEvent(event);
                }

        }
        return super.onTouchEvent(event);
    }

    private void moveToRight() {
        float x = widthPixels - getX();
        // For example, getX 1000 on a 1080-pixel screen gives 80 / 20 = 4 pixels per step.
        speed = x / DURATION;
        handler.sendEmptyMessage(START_MOVE_TO_RIGHT);
    }

    private void moveToLeft() {
        float x = getX() - viewX;
        speed = x / DURATION;
        handler.sendEmptyMessage(START_MOVE_TO_LEFT);
    }

    /**
     * Starts the same leftward slide as moveToLeft.
     */
    public void showView() {
        float x = getX() - viewX;
        speed = x / DURATION;
        handler.sendEmptyMessage(START_MOVE_TO_LEFT);
    }

    /**
     * Starts the same rightward slide as moveToRight, including the hide callback on arrival.
     */
    public void hideView() {
        float x = widthPixels - getX();
        speed = x / DURATION;
        handler.sendEmptyMessage(START_MOVE_TO_RIGHT);
    }

    /**
     * Each message moves the view one step and reposts itself after one frame delay. Once the
     * target is reached or passed, it snaps exactly to the target and stops.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            float currentX;
            float transitionX;
            switch (msg.what) {
                case START_MOVE_TO_LEFT:
                    currentX = getX();
                    transitionX = currentX - speed;
                    if (currentX <= viewX) {
                        //保持不动
                        setTranslationX(viewX);
                        setTranslationY(viewY);
                        // Clears any leftward steps still queued so the slide ends here.
                        handler.removeMessages(START_MOVE_TO_LEFT);
                    } else {
                        setTranslationX(transitionX);
                        setTranslationY(viewY);
                        handler.sendEmptyMessageDelayed(START_MOVE_TO_LEFT, ValueAnimator.getFrameDelay());
                    }
                    break;
                case START_MOVE_TO_RIGHT:
                    currentX = getX();
                    transitionX = currentX + speed;
                    if (currentX >= widthPixels) {
                        //保持不动
                        setTranslationX(widthPixels);
                        setTranslationY(viewY);
                        handler.removeMessages(START_MOVE_TO_RIGHT);
                        if (iMergeOrderIbtnListener != null) {
                            // Only the rightward slide reports completion, and only when a
                            // listener is set.
                            iMergeOrderIbtnListener.onViewHideCallBack();
                        }
                    } else {
                        setTranslationX(transitionX);
                        setTranslationY(viewY);
                        handler.sendEmptyMessageDelayed(START_MOVE_TO_RIGHT, ValueAnimator.getFrameDelay());
                    }
                    break;
            }
        }
    };

    /**
     * Drops queued steps of both directions, so no further repositioning arrives.
     */
    public void releaseHandler() {
        if (handler != null) {
            handler.removeMessages(START_MOVE_TO_LEFT);
            handler.removeMessages(START_MOVE_TO_RIGHT);
            handler = null;
        }
    }

    public void setiMergeOrderIbtnListener(IMergeOrderIbtnListener iMergeOrderIbtnListener) {
        this.iMergeOrderIbtnListener = iMergeOrderIbtnListener;
    }
}
