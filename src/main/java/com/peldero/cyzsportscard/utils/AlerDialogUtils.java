/*
 * Each method inflates the same layout, fills picture, title, content and two buttons, then opens
 * it through show(), which sizes the window to 280 dp on a transparent background. Every button
 * dismisses the dialog first and only then calls back or starts a screen, so whatever follows does
 * so with this dialog already gone. The permission dialog can't be closed by back or an outside
 * touch; the identity dialog can, and then nothing is called.
 */
package com.peldero.cyzsportscard.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IPermissionGrantListener;
import com.peldero.cyzsportscard.listener.IPermissionRequestListener;
import com.peldero.cyzsportscard.view.activity.IdentifyAuthActivity;

/**
 * The app's two common prompts, drawn with the trade dialog layout (n_dialog_trade_common_layout)
 * like the other confirm dialogs of the app.
 */
public class AlerDialogUtils {

    private AlerDialogUtils() {
    }

    public static void showPermissionDialog(Context context, String title, String content, IPermissionGrantListener listener) {
        // NO_GRAVITY is the "not given" marker that keeps the layout's content alignment.
        showPermissionDialog(context, title, content, Gravity.NO_GRAVITY, listener);
    }

    /**
     * Tells why a permission is asked before the system asks for it. Confirm calls onGrantClick;
     * cancel calls onCancelClick when the listener is an IPermissionRequestListener. The content
     * text keeps the layout's alignment unless a gravity is given.
     */
    public static void showPermissionDialog(Context context, String title, String content, int contentGravity,
                                            final IPermissionGrantListener listener) {
        View rootView = View.inflate(context, R.layout.n_dialog_trade_common_layout, null);
        ImageView pic_iv = rootView.findViewById(R.id.pic_iv);
        TextView title_tv = rootView.findViewById(R.id.title_tv);
        TextView content_tv = rootView.findViewById(R.id.content_tv);
        TextView ok_tv = rootView.findViewById(R.id.ok_tv);
        TextView cancel_tv = rootView.findViewById(R.id.cancel_tv);
        // The permission prompt has no picture; GONE also frees the space it takes.
        pic_iv.setVisibility(View.GONE);
        title_tv.setText(title);
        content_tv.setText(content);
        if (contentGravity != Gravity.NO_GRAVITY) {
            content_tv.setGravity(contentGravity);
        }
        ok_tv.setText(context.getString(R.string.confirm));
        // cacel is the string resource's name as defined.
        cancel_tv.setText(context.getString(R.string.cacel));
        final AlertDialog alertDialog = show(context, rootView);
        // Back and outside touches are blocked so the user must choose one of the two buttons.
        alertDialog.setCancelable(false);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // A plain IPermissionGrantListener gets no call on cancel; only the request
                // subtype hears it.
                if (listener instanceof IPermissionRequestListener) {
                    ((IPermissionRequestListener) listener).onCancelClick();
                }
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // A null listener makes confirm just close the dialog.
                if (listener != null) {
                    listener.onGrantClick();
                }
            }
        });
    }

    /**
     * Chat needs a verified identity: offers to open the identity check.
     */
    public static void showGoAuthUseChatDialog(final Activity activity) {
        View rootView = View.inflate(activity, R.layout.n_dialog_trade_common_layout, null);
        ImageView pic_iv = rootView.findViewById(R.id.pic_iv);
        TextView title_tv = rootView.findViewById(R.id.title_tv);
        TextView content_tv = rootView.findViewById(R.id.content_tv);
        TextView ok_tv = rootView.findViewById(R.id.ok_tv);
        TextView cancel_tv = rootView.findViewById(R.id.cancel_tv);
        // Set as background rather than image source, so the picture fills the view's bounds.
        pic_iv.setBackgroundResource(R.mipmap.n_dialog_idcard_identify);
        title_tv.setText(activity.getString(R.string.n_idcard_no_auth));
        content_tv.setText(activity.getString(R.string.n_idcard_no_auth_desc));
        ok_tv.setText(activity.getString(R.string.n_go_auth));
        cancel_tv.setText(activity.getString(R.string.cacel));
        // Left cancelable, so back closes it with no follow-up.
        final AlertDialog alertDialog = show(activity, rootView);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Started from the activity, so no new-task flag is needed.
                activity.startActivity(new Intent(activity, IdentifyAuthActivity.class));
            }
        });
    }

    /**
     * Both dialogs share this step: show first, then adjust the window.
     */
    private static AlertDialog show(Context context, View rootView) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(rootView).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            // Changed after show(), since the dialog lays out its window when shown and would
            // replace an earlier width.
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Transparent so the layout's own shape shows instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            // At density 3.0 this is 280 × 3 + 0.5 → 840 px.
            attributes.width = DensityUtil.dip2px(context, 280f);
            window.setAttributes(attributes);
        }
        return alertDialog;
    }
}
