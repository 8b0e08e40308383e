/*
 * Runs a feedback form where the user types a suggestion and an optional contact, submits both to
 * a server, and can tap a phone number to open the dialer. Text watchers on both fields keep the
 * submit button enabled only while the suggestion is non-empty. Submitting runs check, then
 * requestSubmitSuggestion, which builds parameters from the cached user and hands them to
 * HelpAndFeedbackImplApi with request code 16. That code then comes back through the callbacks:
 * onStart shows the progress dialog, onSuccess parses the JSON reply, and onFinish hides the
 * dialog. Phone taps go through HelpAndFeedbackActPermissionsDispatcher, which calls back into
 * callPhone or the permission dialogs.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.impl.HelpAndFeedbackImplApi;
import com.peldero.cyzsportscard.listener.IHelpAndFeedback;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.EmojiFilter;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

public class HelpAndFeedbackAct extends BaseActivity implements IRequestResultCallBackListener, DialogInterface.OnCancelListener {


    private final String TAG = "HelpAndFeedbackAct";

    private ImageButton back_ibtn;
    private EditText input_suggetion_et;
    private ImageView suggetion_iv;
    private ImageView contact_iv;
    private EditText contact_way_et;
    private Button submit_btn;
    private TextView telephone_tv;

    /**
     * Built with this activity, which implements the request callback interface whose methods
     * appear below.
     */
    private IHelpAndFeedback iHelpAndFeedback;
    /**
     * The same dialog instance the base class provides; this activity is registered as its cancel
     * listener.
     */
    private ProgressDialog mDialog;
    private AlertDialog openPermissionDialog;
    /**
     * Set in onStart and cleared in onFinish for request 16, so onCancel only cancels a request
     * that is in flight.
     */
    private boolean isSubmitingData;
    /**
     * A snapshot taken once in onCreate; requestSubmitSuggestion reads this copy rather than
     * fetching the user again.
     */
    private UserInfo userInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_feedback);
        userInfo = myApplication.getUserInfo();
        mDialog = progressDialog;
        // Cancelling the dialog, for example with the back key, calls onCancel below.
        mDialog.setOnCancelListener(this);
        iHelpAndFeedback = new HelpAndFeedbackImplApi(this);
        initView();
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        input_suggetion_et = findViewById(R.id.input_suggetion_et);
        suggetion_iv = findViewById(R.id.suggetion_iv);
        contact_iv = findViewById(R.id.contact_iv);
        contact_way_et = findViewById(R.id.contact_way_et);
        submit_btn = findViewById(R.id.submit_btn);
        telephone_tv = findViewById(R.id.telephone_tv);
        // Both fields get an EmojiFilter; the two spellings of the array do the same thing.
        InputFilter[] inputFilters = {new EmojiFilter()};
        input_suggetion_et.setFilters(inputFilters);
        contact_way_et.setFilters(new InputFilter[]{new EmojiFilter()});
        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        input_suggetion_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit to either field re-runs the button-state check.
                changeSumitBtnState();
            }
        });
        contact_way_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeSumitBtnState();
            }
        });
        telephone_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number dialled is whatever text the view shows; empty text does nothing.
                String phoneNum = telephone_tv.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    return;
                }
                // The dispatcher calls callPhone at once if CALL_PHONE is already granted;
                // otherwise it calls it after the grant arrives.
                HelpAndFeedbackActPermissionsDispatcher.callPhoneWithPermissionCheck(HelpAndFeedbackAct.this, phoneNum);
            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty suggestion is blocked; the contact field may be left blank.
                if (check()) {
                    requestSubmitSuggestion();
                }
            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, so num "123" becomes the URI
     * tel:123.
     */
    public void callPhone(String num) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri uri = Uri.parse("tel:" + num);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * The dispatcher shows this when the system asks for an explanation first. OK calls proceed,
     * which requests the permission again; cancel leads to callPhonePermissionDenide.
     */
    public void showCallPhonePermissionRatinal(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name) + getString(R.string.need_call_phone_permission))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        request.proceed();
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        request.cancel();
                    }
                })
                .create()
                .show();
    }

    /**
     * Reached on a plain denial, or when the explanation dialog is cancelled.
     */
    public void callPhonePermissionDenide() {
        ToastUtils.show(context, getString(R.string.call_phone_permission_denide));
    }

    /**
     * Reached when the permission was denied with "don't ask again". The only way forward is the
     * app's own settings page, which the positive button opens.
     */
    public void callPhonePermissionNeverAskAgain() {
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(getString(R.string.need_callphone_perssion_desc))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            // The package scheme with this app's package name opens its own
                            // details page; if the activity fails to start, the error is only
                            // logged.
                            Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(localIntent);
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create();
        openPermissionDialog.show();
    }

    private void showCallTelephoneDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.sure_call_telphone))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .create()
                .show();
    }

    // 请求提交反馈建议信息
    private void requestSubmitSuggestion() {
        String contentStr = input_suggetion_et.getText().toString();
        String contactWayStr = contact_way_et.getText().toString();
        // With no cached user the submit is silently dropped and no progress dialog appears.
        if (userInfo == null || userInfo.getData().getUser() == null) {
            return;
        }
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        String userId = String.valueOf(userBean.getId());
        String sysToken = userBean.getSysToken();
        String url = "https://app.example/api/suggest/add";
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", sysToken);
        params.put("content", contentStr);
        params.put("contact", contactWayStr);
        // 16 is the request code that onStart, onSuccess and onFinish match, and the tag onCancel
        // passes to OkGo.
        int type = 16;
        iHelpAndFeedback.submit(url, params, type);
    }

    /**
     * TextUtils.isEmpty checks length only, so text made only of spaces passes.
     */
    private boolean check() {
        String contentStr = input_suggetion_et.getText().toString();
        String contactWayStr = contact_way_et.getText().toString();
        if (TextUtils.isEmpty(contentStr)) {
            ToastUtils.show(context, getString(R.string.help_feedback_hint));
            return false;
        }
        return true;
    }

    private void changeSumitBtnState() {
        // The submit button state depends only on the suggestion text.
        String contentStr = input_suggetion_et.getText().toString();
        String contactWayStr = contact_way_et.getText().toString();
        if (!TextUtils.isEmpty(contentStr)) {  // 建议栏不为空
            submit_btn.setEnabled(true);
        } else {
            submit_btn.setEnabled(false);
        }
        if (!TextUtils.isEmpty(contentStr)) {  // 建议栏不为空
            suggetion_iv.setVisibility(View.GONE);
        } else {
            suggetion_iv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(contactWayStr)) {  // 联系方式不为空
            contact_iv.setVisibility(View.GONE);
        } else {
            contact_iv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart(int requestCode, Request<String, ? extends Request> request) {
        // Codes other than 16 are ignored here and in the other callbacks.
        switch (requestCode) {
            case 16:
                isSubmitingData = true;
                mDialog.setMessage(getString(R.string.dialog_please_wait));
                mDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Response<String> response) {
        switch (requestCode) {
            case 16:
                String resultStr = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resultStr);
                    // getString throws if a key is missing; the catch below then skips both the
                    // finish and the toast.
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // On code "1" the screen closes, and msg is shown either way:
                    // {"code":"1","msg":"ok"} finishes the activity and then shows "ok".
                    if ("1".equals(code)) {
                        finish();
                    }
                    ToastUtils.show(context, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int requestCode, Response<String> response) {
        // Failures are only logged; the user sees no message.
        Log.e(TAG, String.valueOf(response.getException().getMessage()));
    }

    @Override
    public void onFinish(int requestCode) {
        // Pairs with onStart: clears the in-flight flag and hides the dialog.
        switch (requestCode) {
            case 16:
                isSubmitingData = false;
                mDialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (isSubmitingData) {
            // Cancels OkGo requests tagged 16, the same number passed as the request type in
            // requestSubmitSuggestion.
            OkGo.getInstance().cancelTag(16);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can run the pending call or report the denial.
        HelpAndFeedbackActPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
