/*
 * Handles only down and up touches on a TextView's spannable text. It maps the touch point to a
 * character offset and looks for a ClickableSpan there. On down it selects the span's range, and
 * on up it clicks the span and clears the selection. When no span is hit, it clears the selection
 * and, on up, passes the tap to the first ancestor with a click listener.
 */
package com.peldero.cyzsportscard.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

/**
 * Runs the clickable spans of a text (the names in a comment reply); a tap elsewhere on the text
 * clicks the row around it, so that tapping the row still works.
 */
public class MyLinkedMovementMethod extends LinkMovementMethod {

    private static MyLinkedMovementMethod sInstance;

    /**
     * Creates one shared instance on first use; it keeps no per-view state, so every TextView can
     * share it.
     */
    public static MyLinkedMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new MyLinkedMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Moves and cancels are not consumed here.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Turns view coordinates into layout coordinates by taking off the padding and adding the
        // scroll offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        // getOffsetForHorizontal snaps a touch past a line's end to its last character, so the
        // check against getLineRight keeps a tap in the empty space after a trailing link from
        // clicking it.
        ClickableSpan[] links = x <= layout.getLineRight(line) ? buffer.getSpans(offset, offset, ClickableSpan.class) : new ClickableSpan[0];
        // Returning true here still takes the touch, so the text view does not act on a tap beside
        // the spans; only performRowClick passes it on.
        if (links.length == 0) {
            Selection.removeSelection(buffer);
            if (action == MotionEvent.ACTION_UP) {
                performRowClick(widget);
            }
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            links[0].onClick(widget);
            Selection.removeSelection(buffer);
        } else {
            Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
        }
        return true;
    }

    /**
     * The text view takes the touches once it has a movement method, so a tap beside the spans is
     * handed to the nearest enclosing view that has a click listener.
     */
    private static void performRowClick(View widget) {
        // Walks up the view parents and stops at the first one with a click listener; when none
        // has one, the tap goes nowhere.
        ViewParent parent = widget.getParent();
        while (parent instanceof View) {
            View view = (View) parent;
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
            parent = view.getParent();
        }
    }
}
