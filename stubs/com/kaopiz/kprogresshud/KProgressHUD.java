// Stand-in for KProgressHUD (com.kaopiz.kprogresshud), not served by this registry: a progress
// dialog with a spinning ProgressBar and an optional label on a dark rounded panel.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

    /**
     * Only the spinner exists in this stub, while the library's Style also offers determinate pie,
     * annular and bar indicators that show a set progress value.
     */
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context context;
    private Style style = Style.SPIN_INDETERMINATE;
    private boolean cancellable;
    private DialogInterface.OnCancelListener cancelListener;
    private int animationSpeed = 1;
    private float dimAmount;
    private boolean autoDismiss = true;
    private String label;
    private Dialog dialog;
    private TextView labelView;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * Nothing here reads the stored style, so every dialog shows the spinner; in the library,
     * setStyle swaps the indicator view.
     */
    public KProgressHUD setStyle(Style style) {
        this.style = style;
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        this.cancelListener = null;
        applyCancel();
        return this;
    }

    /** Cancellable by the back key, telling listener when cancelled. */
    public KProgressHUD setCancellable(DialogInterface.OnCancelListener listener) {
        this.cancellable = listener != null;
        this.cancelListener = listener;
        applyCancel();
        return this;
    }

    /** Spin speed multiplier; the framework spinner turns at its own pace, so 1 is the only speed. */
    public KProgressHUD setAnimationSpeed(int scale) {
        this.animationSpeed = scale;
        return this;
    }

    /** How much the screen behind dims, 0 (none) to 1 (black). */
    public KProgressHUD setDimAmount(float dimAmount) {
        if (dimAmount >= 0 && dimAmount <= 1) {
            this.dimAmount = dimAmount;
        }
        return this;
    }

    /** Only a determinate style closes itself when full; the spinner never does. */
    public KProgressHUD setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public KProgressHUD setLabel(String label) {
        this.label = label;
        if (labelView != null) {
            showLabel();
        }
        return this;
    }

    public KProgressHUD show() {
        if (dialog == null) {
            dialog = buildDialog();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Dialog buildDialog() {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        panel.setMinimumWidth((int) (100 * density));
        panel.setMinimumHeight((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#b0000000"));
        background.setCornerRadius(10 * density);
        panel.setBackground(background);

        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        panel.addView(spinner);

        labelView = new TextView(context);
        labelView.setTextColor(Color.WHITE);
        labelView.setGravity(Gravity.CENTER);
        labelView.setPadding(0, padding / 2, 0, 0);
        panel.addView(labelView);
        showLabel();

        Dialog built = new Dialog(context);
        built.requestWindowFeature(Window.FEATURE_NO_TITLE);
        built.setContentView(panel);
        Window window = built.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
            window.setGravity(Gravity.CENTER);
        }
        built.setCanceledOnTouchOutside(false);
        dialog = built;
        applyCancel();
        return built;
    }

    private void showLabel() {
        labelView.setText(label);
        labelView.setVisibility(label == null || label.isEmpty() ? TextView.GONE : TextView.VISIBLE);
    }

    private void applyCancel() {
        if (dialog != null) {
            dialog.setCancelable(cancellable);
            dialog.setOnCancelListener(cancelListener);
        }
    }
}
