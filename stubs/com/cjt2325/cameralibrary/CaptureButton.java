// Stand-in for CameraLibrary (com.cjt2325.cameralibrary), not served by this registry: the round
// shutter button. A tap takes a picture; holding it records: recordStart after a short hold,
// then on release recordEnd, or recordShort below the minimum duration; recording stops by
// itself at the maximum duration. The button features say which of the two it allows.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cjt2325.cameralibrary.listener.CaptureListener;

public class CaptureButton extends View {

    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;

    private static final long LONG_PRESS_DELAY = 500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable startRecording = new Runnable() {
        @Override
        public void run() {
            recording = true;
            recordStartTime = SystemClock.uptimeMillis();
            if (listener != null) {
                listener.recordStart();
            }
            handler.postDelayed(tick, 16);
            handler.postDelayed(stopAtMax, duration);
        }
    };
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (recording) {
                handler.postDelayed(this, 16);
            }
        }
    };
    private final Runnable stopAtMax = new Runnable() {
        @Override
        public void run() {
            finishRecording();
        }
    };

    private CaptureListener listener;
    private int duration = 10000;
    private int minDuration = 1500;
    private int buttonState = BUTTON_STATE_BOTH;
    private boolean pressed;
    private boolean recording;
    private long recordStartTime;

    public CaptureButton(Context context) {
        super(context);
    }

    public CaptureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The listener (the library's spelling). */
    public void setCaptureLisenter(CaptureListener listener) {
        this.listener = listener;
    }

    /** Longest recording, in ms. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** Shorter recordings end with recordShort, in ms. */
    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setButtonFeatures(int state) {
        this.buttonState = state;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                if (buttonState != BUTTON_STATE_ONLY_CAPTURE) {
                    handler.postDelayed(startRecording, LONG_PRESS_DELAY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!pressed) {
                    return true;
                }
                pressed = false;
                handler.removeCallbacks(startRecording);
                if (recording) {
                    finishRecording();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && buttonState != BUTTON_STATE_ONLY_RECORDER && listener != null) {
                    listener.takePictures();
                }
                invalidate();
                return true;
            // ACTION_MOVE falls through to here, so this stub never calls recordZoom.
            // CameraLibrary reports a vertical drag made while recording through recordZoom.
            default:
                return super.onTouchEvent(event);
        }
    }

    private void finishRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        handler.removeCallbacks(stopAtMax);
        long time = Math.min(duration, SystemClock.uptimeMillis() - recordStartTime);
        if (listener != null) {
            if (time < minDuration) {
                listener.recordShort(time);
            } else {
                listener.recordEnd(time);
            }
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        recording = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float outer = pressed || recording ? radius : radius * 0.8f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#eeeeee"));
        canvas.drawCircle(cx, cy, outer, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, outer * (recording ? 0.5f : 0.75f), paint);
        if (recording) {
            float progress = (SystemClock.uptimeMillis() - recordStartTime) / (float) duration;
            float stroke = radius * 0.1f;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(Color.parseColor("#ee16ae16"));
            RectF arc = new RectF(cx - radius + stroke / 2, cy - radius + stroke / 2,
                    cx + radius - stroke / 2, cy + radius - stroke / 2);
            canvas.drawArc(arc, -90, 360 * Math.min(1f, progress), false, paint);
        }
    }
}
