/*
 * A settings screen that sends taps on its rows to other screens, clears cached files, logs the
 * user out and switches server-side push on or off. onCreate measures the cache, reads the
 * logged-in user from the application object and takes a PersonalInfo from the "data" extra, then
 * builds the views. Tapping the push checkbox sends an update through IMySetting with identity 15.
 * onStart, onSuccess and onFinish check that identity to show the progress HUD, update
 * personalInfo or flip the box back, and hide the HUD. Dialing support goes through
 * SettingActivityPermissionsDispatcher, which calls back into the permission methods here.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.peldero.cyzsportscard.MainActivity;
import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.impl.MySettingImplApi;
import com.peldero.cyzsportscard.listener.IMySetting;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.module.model.PersonalInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.FileUtils;
import com.peldero.cyzsportscard.utils.PackageUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * The activity is its own click, dialog-cancel and request-result listener, so the rows, the
 * shared HUD and dialog, and IMySetting all report back to the methods below.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener, IRequestResultCallBackListener {
    private ImageButton back_ibtn;
    private Switch notify_switch;
    private RelativeLayout help_feedback_rl;
    private RelativeLayout transaction_rule_rl;
    private RelativeLayout guarantee_trans_rule_rl;
    private TextView title_tv;
    private TextView phone_number_tv;
    private TextView app_version_tv;
    private RelativeLayout clear_cache_rl;
    private Button login_out_btn;
    private RelativeLayout about_us_rl;
    private IMySetting iMySetting;
    private PersonalInfo personalInfo;
    private RelativeLayout bind_third_account_rl;
    private CheckBox switch_cb;
    /**
     * True from onStart to onFinish of the push request; onCancel reads it to decide whether tag
     * 15 must be cancelled.
     */
    private boolean isOperatingOpenOrCloseNotify;
    private ProgressDialog mDialog;
    /**
     * Measured once in onCreate; the clear-cache row compares it with 0 to choose between a toast
     * and the confirm dialog.
     */
    private float cacheSize;
    private TextView cache_size_tv;
    private TextView server_phone_tv;
    private TextView copy_tv;
    private RelativeLayout record_video_rl;
    private AlertDialog openPermissionDialog;
    private final String TAG = "SettingActivity";
    private RelativeLayout clear_account_rl;
    /**
     * Set when a push change succeeds; it makes the hardware back key finish with RESULT_OK.
     */
    private boolean isNeedRefreshData = false;
    private KProgressHUD kProgressHUD;
    private MyApplication myApplication;
    /**
     * Filled by initUserInfo; token stays an empty string and userId stays 0 when the application
     * holds no user.
     */
    private String token = "";
    private int userId;
    private RelativeLayout black_bill_rl;
    private RelativeLayout push_notify_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2);
        // The HUD and the progress dialog come from BaseActivity. Registering this activity as
        // their cancel listener lets onCancel drop requests that are still running.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        // A slash is added after the app root path before measuring; initView shows the result
        // with an "M" suffix.
        cacheSize = FileUtils.getCacheSize(FileConstants.APP_ROOT_PATH + "/");
        mDialog = super.progressDialog;
        mDialog.setOnCancelListener(this);
        myApplication = super.myApplication;
        // initUserInfo must come after myApplication is assigned, because it reads the user from
        // that object.
        initUserInfo();
        iMySetting = new MySettingImplApi(this);
        // Null when the caller passes no "data" extra; the push checkbox state, the
        // account-binding row and the push request then do nothing.
        personalInfo = (PersonalInfo) getIntent().getSerializableExtra("data");
        // changeViewState runs after initView because it writes to switch_cb and title_tv, which
        // initView looks up.
        initView();
        changeViewState();
    }

    /**
     * Walks from user info to data to user and stops at the first null, so userId and token keep
     * their defaults if any level is missing.
     */
    private void initUserInfo() {
        UserInfo userInfo = myApplication.getUserInfo();
        if (userInfo != null) {
            UserInfo.DataBean dataBean = userInfo.getData();
            if (dataBean != null) {
                UserInfo.UserBean userBean = dataBean.getUser();
                if (userBean != null) {
                    userId = userBean.getId();
                    token = userBean.getSysToken();
                }
            }
        }
    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        notify_switch = (Switch) findViewById(R.id.notify_switch);
        phone_number_tv = (TextView) findViewById(R.id.phone_number_tv);
        help_feedback_rl = (RelativeLayout) findViewById(R.id.help_feedback_rl);
        app_version_tv = (TextView) findViewById(R.id.app_version_tv);
        clear_cache_rl = (RelativeLayout) findViewById(R.id.clear_cache_rl);
        about_us_rl = (RelativeLayout) findViewById(R.id.about_us_rl);
        server_phone_tv = (TextView) findViewById(R.id.server_phone_tv);
        transaction_rule_rl = (RelativeLayout) findViewById(R.id.transaction_rule_rl);
        guarantee_trans_rule_rl = (RelativeLayout) findViewById(R.id.guarantee_trans_rule_rl);
        login_out_btn = (Button) findViewById(R.id.login_out_btn);
        switch_cb = (CheckBox) findViewById(R.id.switch_cb);
        bind_third_account_rl = (RelativeLayout) findViewById(R.id.bind_third_account_rl);
        cache_size_tv = (TextView) findViewById(R.id.cache_size_tv);
        copy_tv = (TextView) findViewById(R.id.copy_tv);
        record_video_rl = (RelativeLayout) findViewById(R.id.record_video_rl);
        clear_account_rl = (RelativeLayout) findViewById(R.id.clear_account_rl);
        black_bill_rl = (RelativeLayout) findViewById(R.id.black_bill_rl);
        push_notify_rl = (RelativeLayout) findViewById(R.id.push_notify_rl);
        // The float size is shown with an "M" appended, so 2.5 becomes "2.5M".
        cache_size_tv.setText(cacheSize + "M");
        app_version_tv.setText("V" + PackageUtils.getVersionName(context));
        back_ibtn.setOnClickListener(this);
        help_feedback_rl.setOnClickListener(this);
        clear_cache_rl.setOnClickListener(this);
        about_us_rl.setOnClickListener(this);
        transaction_rule_rl.setOnClickListener(this);
        guarantee_trans_rule_rl.setOnClickListener(this);
        login_out_btn.setOnClickListener(this);
        bind_third_account_rl.setOnClickListener(this);
        clear_account_rl.setOnClickListener(this);
        switch_cb.setOnClickListener(this);
        server_phone_tv.setOnClickListener(this);
        record_video_rl.setOnClickListener(this);
        black_bill_rl.setOnClickListener(this);
        push_notify_rl.setOnClickListener(this);
        // The copy link has its own listener rather than the shared onClick. It puts the cyz_web
        // string on the clipboard, and any exception from the clipboard service is only printed.
        copy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", getString(R.string.cyz_web));
                    cmb.setPrimaryClip(mClipData);
                    ToastUtils.show(context, context.getString(R.string.already_copy));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void changeViewState() {
        if (personalInfo != null) {
            // The push status is compared as text, so the box is checked only when its string form
            // is exactly "1"; 0, 2 or any other value leaves it unchecked. getData() and getUser()
            // are used without null checks here.
            if ("1".equals("" + personalInfo.getData().getUser().getIsPushStatus())) {
                switch_cb.setChecked(true);
            } else {
                switch_cb.setChecked(false);
            }
        }
        title_tv.setText(getString(R.string.setting));
    }

    @Override
    public void onClick(View v) {
        // Chooses the action by view id. Ids not listed here, copy_tv among them, fall through to
        // default and do nothing.
        switch (v.getId()) {
            case R.id.back_ibtn:
                // This button always returns RESULT_OK; the hardware back key does so only after a
                // push change.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.help_feedback_rl://帮助与反馈
                startActivity(new Intent(context, HelpAndFeedbackAct.class));
                break;
            case R.id.clear_cache_rl:
                // Only an exact 0 counts as empty and shows the no-cache toast; any other size
                // opens the confirm dialog.
                if (cacheSize == 0) {
                    ToastUtils.show(context, getString(R.string.no_cache));
                } else {
                    showClearCacheDialog();
                }
                break;
            case R.id.about_us_rl://关于我们
                startActivity(new Intent(context, AbountUsActivity.class));
                break;
            case R.id.transaction_rule_rl://交易规则
                Intent intent = new Intent(context, WebviewShowDetailAct.class);
                intent.putExtra("title", getString(R.string.trans_rule));
                intent.putExtra("web_url", "https://rule.cardapp.example/trading-rules");
                startActivity(intent);
                break;
            case R.id.guarantee_trans_rule_rl://验货担保协议
                Intent intent1 = new Intent(context, WebviewShowDetailAct.class);
                intent1.putExtra("title", getString(R.string.tcup_xieyi));
                intent1.putExtra("web_url", "https://rule.cardapp.example/tcup-agreement");
                startActivity(intent1);
                break;
            case R.id.login_out_btn:
                showExitAccountDialog();
                break;
            case R.id.bind_third_account_rl:
                // The binding screen receives personalInfo, so the tap is ignored when none was
                // passed in.
                if (personalInfo != null) {
                    Intent intent3 = new Intent(context, AccountBindOrUnbindActivity.class);
                    intent3.putExtra("data", personalInfo);
                    startActivity(intent3);
                }
                break;
            case R.id.clear_account_rl://注销账号
                Intent intent4 = new Intent(this, ClearAccountActivity.class);
                startActivity(intent4);
                break;
            case R.id.switch_cb://是否接受推送信息的checkbox
                boolean checked = switch_cb.isChecked();
                // onClick runs after the checkbox has toggled, so its new state picks the value to
                // send. Unchecked sends "0" and checked sends "1".
                if (!switch_cb.isChecked()) {
                    requestOpenOrCloseNotify("0");
                } else {
                    requestOpenOrCloseNotify("1");
                }
                break;
            case R.id.server_phone_tv://联系客服
                // The number comes from the text on screen. An empty text does nothing; otherwise
                // the dispatcher checks the CALL_PHONE permission before dialing.
                String number = server_phone_tv.getText().toString();
                if (!TextUtils.isEmpty(number)) {
                    SettingActivityPermissionsDispatcher.callPhoneWithPermissionCheck(SettingActivity.this, number);
                }
                break;
            case R.id.black_bill_rl:
                startActivity(new Intent(SettingActivity.this, BlackBillListAct.class));
                break;
            case R.id.push_notify_rl:
                startActivity(new Intent(context, PCPushNotifySettingAct.class));
                break;
            default:
                break;
        }
    }

    /**
     * Returns to MainActivity with "which" set to 5. SINGLE_TOP with CLEAR_TOP reuses an existing
     * instance and removes the screens above it instead of stacking a new one.
     */
    private void jump() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("which", 5);
        startActivity(intent);
    }

    /**
     * Reuses the clear-cache dialog layout with account-closing text. The width comes from the
     * qb_px_281 dimension.
     */
    private void showClearAccountDialog() {
        final View dialogView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = (TextView) dialogView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) dialogView.findViewById(R.id.content_tv);
        TextView ok_tv = (TextView) dialogView.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) dialogView.findViewById(R.id.cancel_tv);
        title_tv.setText(getString(R.string.sure_clear_account));
        content_tv.setText(getString(R.string.sure_clear_msg));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is applied through the window attributes after show(), so it replaces the
        // dialog's default width.
        params.width = (int) context.getResources().getDimension(R.dimen.qb_px_281);
        window.setAttributes(params);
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

            }
        });
    }

    /**
     * Confirm dialog for logging out. The content line is hidden, so only the title and the two
     * buttons show.
     */
    private void showExitAccountDialog() {
        final View dialogView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = (TextView) dialogView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) dialogView.findViewById(R.id.content_tv);
        TextView ok_tv = (TextView) dialogView.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) dialogView.findViewById(R.id.cancel_tv);
        title_tv.setText(getString(R.string.sure_exit_account));
        content_tv.setVisibility(View.GONE);
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) context.getResources().getDimension(R.dimen.qb_px_281);
        window.setAttributes(params);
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

                //退出登录的时候清除个人信息的SP键值对, 特殊sp值除外
                Map map = SPUtils.getAll(context);
                // Every stored preference is removed except login way, first-install flag, saved
                // accounts, cache time, search history, privacy agreement and the gray flag, so
                // those survive logout. A null or empty map skips the loop.
                if (map != null && map.size() > 0) {
                    Set<String> keySet = map.keySet();
                    for (String key : keySet) {
                        if (!"login_way".equals(key) && !"is_first_install".equals(key) &&
                                !"accounts".equals(key) && !"user_cache_time".equals(key)
                                && !"search_cache".equals(key) && !"search_cache".equals(key)
                                && !"is_agree_privacy_rule".equals(key) && !"is_global_gray".equals(key)) {
                            SPUtils.remove(context, key);
                        }
                    }
                }
                // Drops the user held by the application object, then marks the chat connection as
                // down and logs out of RongIM.
                if (myApplication.getUserInfo() != null) {
                    myApplication.setUserInfo(null);
                }
                myApplication.setRongYunImIsConnected(false);
                RongIM.getInstance().logout();
                Intent loginIntent = new Intent(context, Login.class);
                // NEW_TASK with CLEAR_TASK empties the back stack, so Back on the login screen
                // cannot return to the logged-in screens. finish() then closes this screen as
                // well.
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(loginIntent);
                finish();
            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in. The dispatcher calls this only when
     * the permission is already held or has just been granted.
     */
    public void callPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * The dispatcher shows this rationale before asking. OK calls proceed(), which asks the system
     * again; Cancel calls cancel(), which shows the denied toast.
     */
    public void showCallPhonePermissionRatinal(final PermissionRequest request) {
        new AlertDialog.Builder(this).setTitle(getString(R.string.prompt)).setMessage(getString(R.string.app_name) + getString(R.string.need_call_phone_permission)).
                setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                request.proceed();
                            }
                        }).setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                request.cancel();
            }
        }).create().show();
    }

    /**
     * Called when the user refuses but can still be asked again.
     */
    public void callPhonePermissionDenide() {
        ToastUtils.show(context, getString(R.string.call_phone_permission_denide));
    }

    /**
     * Called after a permanent refusal. OK opens this app's system details page, where the
     * permission can be turned on; if that page cannot be started, the error is only logged.
     */
    public void callPhonePermissionNeverAskAgain() {
        openPermissionDialog = new AlertDialog.Builder(context).setTitle(getString(R.string.need_perssion)).setMessage
                (getString(R.string.need_callphone_perssion_desc)).setPositiveButton
                (getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                }).setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).create();
        openPermissionDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which matches its own request code and then dials
        // or reports the refusal.
        SettingActivityPermissionsDispatcher.onRequestPermissionsResult(SettingActivity.this, requestCode, grantResults);
    }


    /**
     * Confirm dialog for clearing the cache. Unlike the other two dialogs, it keeps its default
     * width.
     */
    private void showClearCacheDialog() {
        final View dialogView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = (TextView) dialogView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) dialogView.findViewById(R.id.content_tv);
        TextView ok_tv = (TextView) dialogView.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) dialogView.findViewById(R.id.cancel_tv);
        title_tv.setText(getString(R.string.sure_clear_cache));
        content_tv.setText(getString(R.string.all_cache_will_clear));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        alertDialog.show();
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
                // Empties the app root folder and the app's internal cache folder. Success in
                // either one is enough to show the cleared toast and "0M"; if both fail, nothing
                // changes on screen.
                boolean isDeleteSuccess = FileUtils.deleteFilesInDir(FileConstants.APP_ROOT_PATH);
                boolean isDeleteCacheSuccess = FileUtils.deleteFilesInDir(context.getCacheDir());
                if (isDeleteSuccess || isDeleteCacheSuccess) {
                    ToastUtils.show(context, getString(R.string.cache_clear));
                    cache_size_tv.setText("0M");
                }
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the HUD or the progress dialog is cancelled. Tag 15 is cancelled only while
        // the push request is running, and then every request tagged with this activity is
        // cancelled.
        if (isOperatingOpenOrCloseNotify) {
            OkGo.getInstance().cancelTag(15);
        }
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Sends userId, sysToken and pushStatus ("0" or "1") taken from personalInfo, not from the
     * userId and token fields. Identity 15 lets the callbacks below recognise the request. Nothing
     * is sent without personalInfo or its user.
     */
    public void requestOpenOrCloseNotify(String openOrClose) {
        if (personalInfo != null) {
            PersonalInfo.DataBean.UserBean userBean = personalInfo.getData().getUser();
            if (userBean != null) {
                Map<String, Object> mapParam = new HashMap<>();
                mapParam.put("userId", userBean.getId());
                mapParam.put("token", userBean.getSysToken());
                mapParam.put("pushStatus", "" + openOrClose);
                iMySetting.notifyOpenOrClose("https://tcapp.cardapp.example/api/user/updatePush", mapParam, 15);
            }
        }
    }

    @Override
    public void onStart(int identity, Request<String, ? extends Request> request) {
        // Only identity 15 shows the HUD; other identities are ignored here.
        if (identity == 15) {
            isOperatingOpenOrCloseNotify = true;
            kProgressHUD.show();
        }
    }

    @Override
    public void onSuccess(int identity, Response<String> response) {
        // The body must be JSON with string fields "code" and "msg". A missing field throws before
        // any state changes, and the exception is only printed.
        if (identity == 15) {
            String body = response.body();
            try {
                JSONObject jsonObject = new JSONObject(body);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                // Code "1" means the server accepted the change, so the local push status is set
                // to match the box: checked gives 1, unchecked gives 0.
                if ("1".equals(code)) {
                    isNeedRefreshData = true;
                    boolean checked = switch_cb.isChecked();
                    if (personalInfo != null && personalInfo.getData() != null) {
                        PersonalInfo.DataBean.UserBean userBean = personalInfo.getData().getUser();
                        if (userBean != null) {
                            if (checked) {
                                userBean.setIsPushStatus(1);
                            } else {
                                userBean.setIsPushStatus(0);
                            }
                        }
                    }
                } else {
                    // Any other code flips the checkbox back, undoing the tap so the box matches
                    // the server again.
                    switch_cb.setChecked(!switch_cb.isChecked());
                }
                ToastUtils.show(context, msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int identity, Response<String> response) {
        // Logs the exception message for every identity. String.valueOf turns a null message into
        // the text "null".
        Log.e(TAG, String.valueOf(response.getException().getMessage()));
    }

    @Override
    public void onFinish(int identity) {
        // Closes what onStart opened for identity 15: it clears the running flag and hides the
        // HUD.
        if (identity == 15) {
            isOperatingOpenOrCloseNotify = false;
            kProgressHUD.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns RESULT_OK only after a successful push change; otherwise the
        // default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isNeedRefreshData) {
                setResult(RESULT_OK);
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
