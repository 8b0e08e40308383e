/*
 * Displays the Alipay account name and number handed in by the launching screen, and offers a
 * contact-support row that leads to a phone call behind a runtime permission check. onCreate
 * reuses the base activity's progress HUD and registers this activity as its cancel listener, so
 * cancelling the HUD cancels every OkGo request tagged with this activity. Tapping the support row
 * passes the support number to AlipayAccountSeeActPermissionsDispatcher, and permission results
 * are forwarded back to it. The public callPhone, rationale, denied and never-ask-again methods
 * handle the possible outcomes of that check.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.UserAlipayAccountInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.NCallServerPhoneDialogFragment;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

public class AlipayAccountSeeAct extends BaseActivity implements DialogInterface.OnCancelListener {
    private final String TAG = "AlipayAccountSeeAct";

    private ImageButton back_ibtn;
    private TextView title_tv;
    private TextView alipay_account_tv;
    private TextView name_tv;
    private TextView state_tv;
    private LinearLayout contact_server_ll;

    /**
     * Holds the base activity's HUD instance, copied in onCreate, so the cancel listener and label
     * set here apply to that HUD.
     */
    private KProgressHUD kProgressHUD;
    private AlertDialog openPermissionDialog;

    /**
     * Taken from the application; used only for the credentials in
     * requestGetUserAlipayAccountInfo.
     */
    private UserInfo userInfo;
    /**
     * Account data from the intent extra "data"; if it is null, the name and account views keep
     * their layout text.
     */
    private UserAlipayAccountInfo userAlipayAccountInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_account_see);
        kProgressHUD = super.kProgressHUD;
        // Cancelling the HUD calls onCancel below, which drops this activity's in-flight requests.
        kProgressHUD.setCancellable(this);
        userInfo = myApplication.getUserInfo();
        userAlipayAccountInfo = (UserAlipayAccountInfo) getIntent().getSerializableExtra("data");

        initView();

        // Both the wrapper and its data must be present before any text is set.
        if (userAlipayAccountInfo != null && userAlipayAccountInfo.getData() != null) {
            UserAlipayAccountInfo.DataBean dataBean = userAlipayAccountInfo.getData();
            name_tv.setText(dataBean.getAliName());
            alipay_account_tv.setText(dataBean.getAccount());


        }
    }

    private void initView() {

        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        alipay_account_tv = findViewById(R.id.alipay_account_tv);
        name_tv = findViewById(R.id.name_tv);
        state_tv = findViewById(R.id.state_tv);
        contact_server_ll = findViewById(R.id.contact_server_ll);

        title_tv.setText(getString(R.string.alipay_account_see_title));
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        contact_server_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = getString(R.string.server_phone_number);
                // An empty support number skips the whole call flow.
                if (!TextUtils.isEmpty(phoneNum)) {
                    // Goes through the permission check rather than calling callPhone directly;
                    // the result comes back through onRequestPermissionsResult below.
                    AlipayAccountSeeActPermissionsDispatcher.callPhoneWithPermissionCheck(AlipayAccountSeeAct.this, phoneNum);
                }

            }
        });

    }

    public void callPhone(String phoneNum) {
        /*弹出拨号界面*/
        NCallServerPhoneDialogFragment callServerPhoneDialogFragment = new NCallServerPhoneDialogFragment();
        // The dialog fragment receives no arguments here; it is shown under the tag "phone_tag" on
        // the support fragment manager.
        callServerPhoneDialogFragment.show(getSupportFragmentManager(), "phone_tag");
    }

    /*需要打开请求打电话的权限*/
    public void showCallPhonePermissionRatinal(final PermissionRequest permissionRequest) {
        // Explains why the call permission is needed. OK resumes the pending system request with
        // proceed(), and Cancel aborts it with cancel().
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name) + getString(R.string.need_call_phone_permission))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        /*最终用户允许*/
                        permissionRequest.proceed();
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        permissionRequest.cancel();
                    }
                })
                .create()
                .show();


    }


    public void callPhonePermissionDenide() {
        // Short notice only; no call is made.
        ToastUtils.show(context, getString(R.string.call_phone_permission_denide));
    }


    /*不想再询问打电话的权限，但现在需要使用打电话的功能*/
    public void callPhonePermissionNeverAskAgain() {
        // The system will not prompt again, so this dialog points the user to the app's settings
        // page instead.
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(getString(R.string.need_callphone_perssion_desc))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        try {
                            // Opens this app's details page in system Settings using a package
                            // URI; if no activity can handle it, the exception is only logged.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }

                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();

        openPermissionDialog.show();
    }


    /*请求支付宝的账户的信息*/
    private void requestGetUserAlipayAccountInfo() {
        // Returns without a request when any link of the user chain is missing.
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) {
            return;
        }

        UserInfo.UserBean userBean = userInfo.getData().getUser();

        // Tagged with this activity so cancelTag in onCancel stops it.
        OkGo.<String>post("https://api.example/api/user/getaliinfo")
                .tag(this)
                .params("userId", userBean.getId())
                .params("token", userBean.getSysToken())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The label is set on each start so the shared HUD reads as a please-wait
                        // prompt.
                        kProgressHUD.setLabel(getString(R.string.dialog_please_wait));
                        kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();

                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // Reads the "msg" field, not a code: any msg other than "1" is shown
                            // as a toast, and a missing msg throws a JSONException, whose stack
                            // trace is printed.
                            String msg = jsonObject.getString("msg");
                            if (!"1".equals(msg)) {
                                ToastUtils.show(context, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success, error or cancellation, so the HUD never stays up.
                        kProgressHUD.dismiss();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can pick the matching callback above.
        AlipayAccountSeeActPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every OkGo request tagged with this activity when the HUD is cancelled.
        OkGo.getInstance().cancelTag(this);
    }
}
