// Stand-in for Aliyun's captcha service (the human check shown before an SMS code is sent, and
// the server that checks its answer), which can't be had here and is not rebuilt. The app
// imports no SDK package for it; this plain stand-in shows a confirm dialog in place of the
// puzzle: OK passes the check with a new session id, Cancel (or Back) cancels it.
package com.alicom.captcha;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.UUID;

public class CaptchaService {

    public interface Listener {
        void onSuccess(String sessionId);

        void onFail(String reason);

        void onCancel();
    }

    private final Activity activity;
    private AlertDialog dialog;

    public CaptchaService(Activity activity) {
        this.activity = activity;
    }

    public void start(final Listener listener) {
        if (activity.isFinishing()) {
            listener.onFail("activity is finishing");
            return;
        }
        dismiss();
        dialog = new AlertDialog.Builder(activity)
                .setTitle("安全验证")
                .setMessage("请点击确定完成验证")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onSuccess(UUID.randomUUID().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        listener.onCancel();
                    }
                })
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
