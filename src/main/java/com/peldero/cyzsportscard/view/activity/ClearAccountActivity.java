/*
 * Lets the signed-in user submit an account cancellation with a typed reason. The submit button is
 * enabled only while the reason field has text, and a click posts the user ID, token and reason. A
 * progress dialog covers the request, and cancelling it cancels the tagged request. A reply with
 * code "1" closes the screen, and the server's message is shown as a toast whenever the reply
 * parses.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ClearAccountActivity extends BaseActivity implements DialogInterface.OnCancelListener {
    private ImageButton back_ibtn;
    private TextView title_tv;
    private EditText content_et;
    private Button submit_btn;

    /**
     * Read once in onCreate; if it or its nested user is missing, submitting does nothing.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_account);
        userInfo = myApplication.getUserInfo();

        kProgressHUD =kProgressHUD;
        // Registers this activity as the dialog's cancel listener, so cancelling the progress
        // dialog reaches onCancel below.
        kProgressHUD.setCancellable(this);

        initView();
    }

    private void initView(){
        back_ibtn =  findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        content_et = findViewById(R.id.content_et);
        submit_btn = findViewById(R.id.submit_btn);

        title_tv.setText(getString(R.string.clear_account));
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the button state in step with the text; the click handler still checks for
                // empty text.
                if (!TextUtils.isEmpty(s.toString())) {
                    submit_btn.setEnabled(true);
                } else {
                    submit_btn.setEnabled(false);
                }
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contenStr = content_et.getText().toString();
                if (!TextUtils.isEmpty(contenStr)) {
                    requestClearAccount(contenStr);
                } else {
                    ToastUtils.show(context, getString(R.string.please_clear_account_reason));
                }
            }
        });
    }

    private void requestClearAccount(String reason){
        // The request is sent only when the user info, its data and the user bean are all present;
        // otherwise the click has no visible effect.
        if (userInfo != null && userInfo.getData() != null  && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest<String> postRequest = OkGo.<String>post("https://app.example/api/user/cancel-account")
                    .tag(this);

            postRequest.params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("reason", reason);

            postRequest.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String ret = response.body();

                    try {
                        JSONObject jsObject = new JSONObject(ret);
                        // getString throws when code or msg is missing, so no toast is shown and
                        // the screen stays open.
                        String code = jsObject.getString("code");
                        String msg = jsObject.getString("msg");

                        // Only code "1" closes the screen; the message is toasted either way.
                        if ("1".equals(code)) {
                            finish();
                        }
                        ToastUtils.show(context, msg);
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
                    // onFinish runs after success or error, so the dialog is dismissed on both
                    // paths.
                    kProgressHUD.dismiss();
                }
            });
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels the tagged cancellation request when the user cancels the progress dialog.
        OkGo.getInstance().cancelTag(ClearAccountActivity.this);
    }

}
