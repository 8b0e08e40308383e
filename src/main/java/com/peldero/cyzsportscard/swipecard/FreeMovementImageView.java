/*
 * onTouchEvent records the finger's start on DOWN, moves the card by the finger's offset on MOVE,
 * and on UP or CANCEL hands the final offset to settle. settle picks the result, animates to the
 * target, and in onAnimationEnd clears the animating flag and calls ISwipeListener. downRawX,
 * downRawY and animating are the state shared between these steps.
 */
package com.peldero.cyzsportscard.swipecard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A card picture that follows the finger. Let go after moving it more than a quarter of its size
 * and it flies out that way (LEFT, RIGHT, UP or DOWN); otherwise it springs back (NONE). Either
 * way the listener is told, with this card's position, once the card has come to rest. A card set
 * with setCanSwipe(false) does not move.
 */
public class FreeMovementImageView extends ImageView {

    /**
     * Same duration for flying out and springing back.
     */
    private static final long ANIM_DURATION_MS = 200;

    private boolean canSwipe = true;
    private int position;
    private ISwipeListener iSwipeListener;

    private float downRawX;
    private float downRawY;
    /**
     * True from settle until the animation ends; meanwhile touches go to ImageView's own handling
     * so no new drag starts mid-flight.
     */
    private boolean animating;

    public FreeMovementImageView(Context context) {
        super(context);
    }

    public FreeMovementImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreeMovementImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setiSwipeListener(ISwipeListener iSwipeListener) {
        this.iSwipeListener = iSwipeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canSwipe || animating) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because view-local ones would shift as the
                // translation moves the view, making the drag feed on itself.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                if (getParent() != null) {
                    // Stops a parent, such as a list or pager, from taking over the gesture once
                    // the card is touched.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning true claims the gesture so MOVE and UP arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Translation equals the finger's offset: 30 px right and 10 px up gives (30,
                // -10).
                setTranslationX(event.getRawX() - downRawX);
                setTranslationY(event.getRawY() - downRawY);
                return true;
            case MotionEvent.ACTION_UP:
                settle(event.getRawX() - downRawX, event.getRawY() - downRawY);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture counts as no drag, so the card springs back and the listener
                // still hears NONE.
                settle(0, 0);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void settle(float dx, float dy) {
        SwipeEnums result = SwipeEnums.NONE;
        float targetX = 0;
        float targetY = 0;
        // With width 400 the threshold is 100: a release at (150, -40) passes, giving RIGHT with
        // target (outDistance, -40); ties of |dx| and |dy| are judged only here.
        if (Math.abs(dx) >= Math.abs(dy) && Math.abs(dx) > getWidth() / 4f) {
            result = dx > 0 ? SwipeEnums.RIGHT : SwipeEnums.LEFT;
            targetX = dx > 0 ? outDistance() : -outDistance();
            targetY = dy;
        } else if (Math.abs(dy) > Math.abs(dx) && Math.abs(dy) > getHeight() / 4f) {
            result = dy > 0 ? SwipeEnums.DOWN : SwipeEnums.UP;
            targetX = dx;
            targetY = dy > 0 ? outDistance() : -outDistance();
        }
        final SwipeEnums finalResult = result;
        // Set before starting so touches during the animation are ignored.
        animating = true;
        animate().translationX(targetX).translationY(targetY).setDuration(ANIM_DURATION_MS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // animate() returns the view's shared animator, so the listener is cleared
                        // to keep later animations from rerunning this callback.
                        animate().setListener(null);
                        animating = false;
                        if (iSwipeListener != null) {
                            // position is whatever setPosition last set, 0 if never set.
                            iSwipeListener.onSwipeResult(finalResult, position);
                        }
                    }
                }).start();
    }

    /**
     * Far enough to be off any screen whatever the card's place on it.
     */
    private float outDistance() {
        // On a 1080 by 2340 display this is 2 × 2340 = 4680 px.
        return 2f * Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
    }
}
