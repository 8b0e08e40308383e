/*
 * Confirms a successful ID authentication and asks the user to sign in again. onCreate shows a
 * long centred toast with the relogin tip and wires the two buttons. The personal-centre button
 * stores "is_login" as false and starts Login in a fresh task. The title-bar back button and the
 * hardware back key both go through myFinish to a confirmation dialog, whose OK performs the same
 * logout and whose cancel returns RESULT_OK to the caller.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;

public class IdentifyAuthSuccessAct extends BaseActivity {
    private final String TAG = "IdentifyAuthSuccessAct";
    private UserInfo userInfo;
    private ProgressDialog mDialog;
    /**
     * Kept as a field so the dialog's button listeners can dismiss it.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_auth_success);
        userInfo = myApplication.getUserInfo();
        mDialog = progressDialog;
        ToastUtils.showCenterForLong(context, getString(R.string.n_relogin_tips));
        initView();
    }

    private void initView() {
        findViewById(R.id.back_ibtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        findViewById(R.id.back_personal_center_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored login flag is cleared before Login starts, so the saved state already
                // reads as logged out.
                SPUtils.put(context, "is_login", false);
                Intent intent = new Intent(context, Login.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the current task, so back
                // from Login cannot return to screens opened while signed in.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Reuses the delete-order dialog layout, hides its content text and shows only the relogin tip
     * as the title with OK and cancel labels.
     */
    private void showReloginDialog() {
        View view = View.inflate(context, R.layout.dialog_sm_delete_order, null);
        final TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        final TextView content_tv = (TextView) view.findViewById(R.id.content_tv);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        TextView ok_tv = (TextView) view.findViewById(R.id.ok_tv);
        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.n_relogin_tips));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        alertDialog = new AlertDialog.Builder(context).setView(view).create();
        alertDialog.show();
        Window dialogWindow = alertDialog.getWindow();
        // A transparent window background lets the layout's own background show, and the width is
        // fixed from the qb_px_281 dimension.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) getResources().getDimension(R.dimen.qb_px_281); // 宽度
        dialogWindow.setAttributes(p);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Cancel closes this screen with RESULT_OK without logging out.
                setResult(RESULT_OK);
                finish();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                SPUtils.put(context, "is_login", false);
                Intent intent = new Intent(context, Login.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Single exit path for both the title-bar back button and the hardware back key, so every back
     * action asks first.
     */
    private void myFinish() {
        showReloginDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            myFinish();
            // Returning true consumes the back key, so the default finish never runs; other keys
            // go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
