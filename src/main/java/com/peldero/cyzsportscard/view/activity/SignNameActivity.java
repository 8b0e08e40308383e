/*
 * Edits the user's personal signature, prefilled from the "signature" intent extra, with a live
 * character counter out of 100. The OK button validates the text and posts it with the inherited
 * userId and token. On a success code the new text is returned to the caller under the same extra
 * name and the screen closes. Requests are tagged with the activity, so cancelling the progress
 * HUD or destroying the screen cancels them.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class SignNameActivity extends BaseActivity implements DialogInterface.OnCancelListener {

    private TextView back_tv, ok_tv, num_tv;
    private EditText input_sign_name_et;
    private String signature;
    private KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_name);
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        // Null when the caller passes no such extra; initView prefills only when it is non-empty.
        signature = getIntent().getStringExtra("signature");
        initView();
    }

    private void initView() {
        back_tv = (TextView) findViewById(R.id.back_tv);
        ok_tv = (TextView) findViewById(R.id.ok_tv);
        input_sign_name_et = (EditText) findViewById(R.id.input_sign_name_et);
        num_tv = (TextView) findViewById(R.id.num_tv);

        if(!TextUtils.isEmpty(signature)){
            input_sign_name_et.setText(signature);
            // Places the cursor after the prefilled text, and the counter starts at its length,
            // for example "12/100".
            input_sign_name_et.setSelection(signature.length());
            num_tv.setText(signature.length() + "/100");
        }

        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignNameActivity.this.finish();
            }
        });
        input_sign_name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String signatureLength = editable.toString();
                // Shows a warning on every edit at 100 characters or more but does not block
                // input, so the counter can read, for example, "105/100".
                if(signatureLength.length() >= 100){
                    ToastUtils.show(SignNameActivity.this.context, getString(R.string.toast_input_signature_limite));
                }
                num_tv.setText(String.valueOf(signatureLength.length()) + "/100");
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //添加签名
                if(check()){
                    String newSignature = input_sign_name_et.getText().toString();
                    requestAddSignature(newSignature);
                }
            }
        });
    }

    private boolean check() {
        String newSignature = input_sign_name_et.getText().toString();
        if(TextUtils.isEmpty(newSignature)){
            ToastUtils.show(context, getString(R.string.please_input_signature));
            return false;
        }
        // Exactly 100 characters passes, so a 100-character text shows the warning while typing
        // yet is still accepted; 101 is rejected.
        if(newSignature != null && newSignature.length() > 100){
            ToastUtils.show(context, getString(R.string.toast_input_signature_limite));
            return false;
        }
        return true;
    }

    /**
     * 请求添加或修改个性签名
     * @param newSignature
     */
    private void requestAddSignature(String newSignature) {
        // Tagged with this activity so that onCancel and onDestroy can cancel it through
        // cancelTag(this).
        OkGo.<String>post("https://app.example/api/user/edit-signature").tag(this).params("userId", userId)
                .params("token", token).params("signature", newSignature).execute(new StringCallback() {
            @Override
            public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                super.onStart(request);
                if(kProgressHUD != null && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                String json = response.body();
                try {
                    JSONObject object = new JSONObject(json);
                    String code = object.getString("code");
                    String msg = object.getString("msg");
                    // Only code "1" returns the new signature and finishes the screen. The server
                    // msg is toasted for every code, and a missing code or msg is caught and only
                    // printed.
                    if("1".equals(code)){
                        //修改成功
                        Intent intent = new Intent();
                        intent.putExtra("signature", newSignature);
                        setResult(RESULT_OK, intent);
                        SignNameActivity.this.finish();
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
                // Hides the HUD after both success and failure.
                if(kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Runs when the HUD is cancelled, since onCreate registered this activity through
        // setCancellable.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still tagged with this activity before the superclass tears the
        // screen down.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
