/*
 * Collects a real name and an account string, posts them with the stored user's id and token, and
 * on a success code hands the returned order string to the payment SDK on a worker thread. The
 * SDK's result comes back through mHandler on the main thread. A success status opens
 * AlipayAuthSuccessAct with request code 172; when that screen returns RESULT_OK, this one also
 * returns RESULT_OK and closes. The contact link goes through the generated permission dispatcher,
 * which calls back into callPhone and the permission-result methods here.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.EmojiFilter;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.NCallServerPhoneDialogFragment;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.Map;

import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * Implements the cancel listener so that onCreate can register this activity on the progress HUD,
 * which ties cancelling the HUD to cancelling the request in onCancel.
 */
public class AlipayAcountAuthAct extends BaseActivity implements DialogInterface.OnCancelListener {

    private final String TAG = "AlipayAccountAuthAct";
    private TextView title_tv, contact_server_tv;
    private EditText name_et, alipay_account_et;
    private Button auth_btn;
    private ImageButton back_ibtn;

    private UserInfo userInfo;
    private KProgressHUD kProgressHUD;
    /**
     * Written on the main thread in onSuccess before payRunnable's thread is started, then read by
     * that thread; it stays empty until the first successful response.
     */
    private String orderInfo = "";   // 订单信息
    /**
     * Set once the SDK reports success. myFinish then returns RESULT_OK even when the user comes
     * back from the success screen without its own RESULT_OK and leaves from here.
     */
    private boolean backIsNeedRefreshData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authalipay_acount);
        // Reuses the HUD created by BaseActivity rather than building one, and makes it
        // cancellable with this activity as the listener.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        // May be null or incomplete; requestAuthAlipayAccount checks the whole chain before using
        // it.
        userInfo = myApplication.getUserInfo();

        initView();
        setViewListener();
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        name_et = findViewById(R.id.name_et);
        alipay_account_et = findViewById(R.id.alipay_account_et);
        auth_btn = findViewById(R.id.auth_btn);
        contact_server_tv = findViewById(R.id.contact_server_tv);

        // setFilters replaces the whole filter array, so any filters set by the layout, such as a
        // max length, are dropped and only the emoji filter remains.
        name_et.setFilters(new InputFilter[] {new EmojiFilter()});
        alipay_account_et.setFilters(new InputFilter[] {new EmojiFilter()});

        title_tv.setText(getString(R.string.auth_alipay_account));
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves through myFinish so the refresh flag is reported to the caller.
                myFinish();
            }
        });

        auth_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAuthAlipayAccount();
            }
        });

        // 监听输入框内容变化，只有都不为空时激活提交按钮
        name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers apply the same rule to both fields, because an edit to either one
                // can complete or break the pair; for example, name "A" with an empty account
                // keeps the button disabled.
                String accountStr = alipay_account_et.getText().toString();
                String nameStr = s.toString();
                if (TextUtils.isEmpty(accountStr) || TextUtils.isEmpty(nameStr)) {
                    auth_btn.setEnabled(false);
                } else {
                    auth_btn.setEnabled(true);
                }
            }
        });

        alipay_account_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the name watcher, with the edited text now being the account.
                String accountStr = s.toString();
                String nameStr = name_et.getText().toString();
                if (TextUtils.isEmpty(accountStr) || TextUtils.isEmpty(nameStr)) {
                    auth_btn.setEnabled(false);
                } else {
                    auth_btn.setEnabled(true);
                }
            }
        });

        // 点击客服拨打电话
        contact_server_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the dispatcher instead of calling callPhone directly, so CALL_PHONE
                // is checked or requested first; an empty number string does nothing.
                String phone = getString(R.string.trade_server_telephone1);
                if (!TextUtils.isEmpty(phone)) {
                    AlipayAcountAuthActPermissionsDispatcher.callPhoneWithPermissionCheck(AlipayAcountAuthAct.this, phone);
                }
            }
        });
    }

    /**
     * 请求提交认证支付宝账号
     */
    private void requestAuthAlipayAccount() {
        // Returns without a request or any message when any link of the user chain is missing,
        // since the id and token come from it.
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) {
            return;
        }
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        String nameStr = name_et.getText().toString();
        String accountStr = alipay_account_et.getText().toString();

        // Tagged with this activity so that onCancel can drop it through OkGo's cancelTag.
        OkGo.<String>post("https://api.example/api/pay/alipay/certify")
                .tag(this)
                .params("userId", userBean.getId())
                .params("token", userBean.getSysToken())
                .params("name", nameStr)
                .params("aliAccount", accountStr)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Shown when the request starts; onFinish dismisses it after either
                        // success or error.
                        kProgressHUD.setLabel(getString(R.string.dialog_authing));
                        kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String resultStr = response.body();
                            JSONObject jsonObject = new JSONObject(resultStr);
                            // getString throws when a key is missing, which lands in the catch
                            // below and is only logged. The same holds for "data" and "msg".
                            String rspCode = jsonObject.getString("code");
                            if ("1".equals(rspCode)) {
                                // The data string is passed unchanged to PayTask.payV2 as the
                                // order information.
                                orderInfo = jsonObject.getString("data");

                                // payV2 blocks until the payment flow ends, so it runs off the
                                // main thread, and its result is posted back to mHandler.
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                String errMsg = jsonObject.getString("msg");
                                ToastUtils.show(context, errMsg);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        kProgressHUD.dismiss();
                    }
                });

    }

    /**
     * The what code stamped on the result message that payRunnable sends to mHandler.
     */
    final int SDK_PAY_FLAG = 0x66;

    final Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            PayTask alipay = new PayTask(AlipayAcountAuthAct.this);
            // Returns a map of result fields; handleMessage reads its resultStatus entry.
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Created without a Looper argument, so it binds to the thread that builds the activity, the
     * main thread. That lets handleMessage start activities and show toasts.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // obj is always the map that payRunnable put there.
            Map<String, String> result = (Map<String, String>) msg.obj;
            String resultStatus = result.get("resultStatus");
            // 9000: 成功，其它：失败
            if ("9000".equals(resultStatus)) {
                backIsNeedRefreshData = true;
                Intent intent = new Intent(context, AlipayAuthSuccessAct.class);
                // Request code 172 must match the check in onActivityResult, or the success
                // screen's result is ignored.
                startActivityForResult(intent, 172);
            } else {
                ToastUtils.show(context, getString(R.string.pay_failure));
            }
        }
    };

    /**
     * Reached only once CALL_PHONE is held, either directly from the dispatcher or later through
     * the pending request's grant. It shows the call dialog fragment under the tag "phone_tag".
     */
    public void callPhone(String phoneNum) {

        NCallServerPhoneDialogFragment callServerPhoneDialogFragment = new NCallServerPhoneDialogFragment();
        callServerPhoneDialogFragment.show(getSupportFragmentManager(), "phone_tag");
    }

    /**
     * The dispatcher calls this when the system says a rationale is due. OK calls request.proceed,
     * which asks the system for the permission; Cancel calls request.cancel, which ends in
     * callPhonePermissionDenide.
     */
    public void showCallPhonePermissionRatinal(final PermissionRequest request) {
        new AlertDialog.Builder(this).setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name) + getString(R.string.need_call_phone_permission))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.proceed();
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                }).create().show();
    }

    /**
     * Reached after a refusal that can still be asked again, or when the rationale dialog is
     * cancelled.
     */
    public void callPhonePermissionDenide() {
        ToastUtils.show(context, getString(R.string.call_phone_permission_denide));
    }

    private android.app.AlertDialog openPermissionDialog;
    /**
     * Called when a refusal comes with no rationale due, so the system will not prompt again. The
     * only way forward is this app's details page in Settings, opened with a package URI built
     * from getPackageName.
     */
    public void callPhonePermissionNeverAskAgain() {
        openPermissionDialog = new android.app.AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(getString(R.string.need_callphone_perssion_desc))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Guards startActivity, for example when no activity handles the settings
                        // intent; a failure is only logged.
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                }).setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        openPermissionDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches its own request code and runs the grant, denial or
        // never-ask-again handling; other codes are ignored there.
        AlipayAcountAuthActPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every OkGo request tagged with this activity, which covers the certify post
        // started in requestAuthAlipayAccount.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the success screen closes this one as well. Any other result leaves
        // the user here, where backIsNeedRefreshData still makes the exit return RESULT_OK.
        if (requestCode == 172
                && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 关闭当前界面，弹出要刷新数据标志
     */
    private void myFinish() {
        // Without the flag the result is left unset, which the caller receives as RESULT_CANCELED.
        if (backIsNeedRefreshData) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so that leaving always goes through myFinish and its result logic.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
