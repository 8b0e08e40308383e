// Stand-in for the payment-password keypad library (com.xyzlf.custom.keyboardlib), not served
// by this registry: a bottom dialog with six password boxes, a "forgot password" link and a
// digit keypad; the sixth digit completes the password.
package com.xyzlf.custom.keyboardlib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class KeyboardDialog extends Dialog {

    private static final int PASSWORD_LENGTH = 6;
    private static final String DELETE = "\u232b";

    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[PASSWORD_LENGTH];
    private IKeyboardListener listener;

    public KeyboardDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildContent(context));
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The listener (the library's spelling). */
    public void setKeyboardLintener(IKeyboardListener listener) {
        this.listener = listener;
    }

    public void clearPwd() {
        password.setLength(0);
        showPassword();
    }

    private View buildContent(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int gap = (int) (8 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(gap, gap, gap, gap);

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            border.setStroke((int) density, Color.GRAY);
            box.setBackground(border);
            int size = (int) (44 * density);
            boxRow.addView(box, new LinearLayout.LayoutParams(size, size));
            boxes[i] = box;
        }
        root.addView(boxRow);

        TextView forget = new TextView(context);
        forget.setText("Forgot password?");
        forget.setTextColor(Color.parseColor("#057dff"));
        forget.setGravity(Gravity.END);
        forget.setPadding(gap, gap, gap, gap);
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onForgetPwd();
                }
            }
        });
        root.addView(forget);

        GridLayout keypad = new GridLayout(context);
        keypad.setColumnCount(3);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};
        for (final String key : keys) {
            TextView keyView = new TextView(context);
            keyView.setText(key);
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextColor(Color.BLACK);
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            keyView.setBackgroundColor(key.isEmpty() ? Color.parseColor("#d2d5db") : Color.parseColor("#f2f2f2"));
            keyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            params.height = (int) (52 * density);
            params.setMargins(1, 1, 1, 1);
            keypad.addView(keyView, params);
        }
        root.addView(keypad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private void onKey(String key) {
        if (key.isEmpty()) {
            return;
        }
        if (DELETE.equals(key)) {
            if (password.length() == 0) {
                return;
            }
            password.setLength(password.length() - 1);
        } else if (password.length() < PASSWORD_LENGTH) {
            password.append(key);
        } else {
            return;
        }
        showPassword();
        if (listener != null) {
            String typed = password.toString();
            listener.onPasswordChange(typed);
            if (typed.length() == PASSWORD_LENGTH) {
                listener.onPasswordComplete(typed);
            }
        }
    }

    private void showPassword() {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "\u25cf" : "");
        }
    }
}
