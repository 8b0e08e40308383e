/*
 * Lets the user submit a free-text reason that requests mediation for an order and closes the
 * screen when the server accepts it. onCreate binds the layout and reads the order id from the
 * "id" extra, defaulting to 0. The submit button rejects empty text with a toast, otherwise posts
 * the user id, token, order id and text. The request is tagged with this activity and cancelled in
 * onDestroy.
 */
package com.peldero.cyzsportscard.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.databinding.ActivityNTradeOrderRevokeReasonBinding;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 撤单原因
 */
public class NTradeOrderRevokeReasonAct extends BaseActivity {

    private final String TAG = NTradeOrderRevokeReasonAct.class.getSimpleName();
    private ActivityNTradeOrderRevokeReasonBinding binding;
    private int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNTradeOrderRevokeReasonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Missing extras yield 0, which is then sent as the order id.
        orderId = getIntent().getIntExtra("id", 0);
        setViewListener();
    }


    private void setViewListener() {
        binding.backIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = binding.inputComplaintReasonEt.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(context, getString(R.string.please_input_content));
                } else {
                    requestSubmitContent(content);
                }
            }
        });

    }

    private final String SUBMIT_CONTENT_URL = "https://api.example/api/sellorder/apply_mediation";

    private void requestSubmitContent(String content) {
        // Posts to the mediation endpoint with the credentials held by the base activity.
        OkGo.<String>post(SUBMIT_CONTENT_URL)
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId)
                .params("mediateMsg", content)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        try {
                            JSONObject json = new JSONObject(data);
                            int code = json.getInt("code");
                            String msg = json.getString("msg");
                            // The code is read as an int; only 1 shows the message and closes the
                            // screen, and any other code leaves the screen open with no feedback.
                            if (code == 1) {
                                ToastUtils.show(context, msg);
                                finish();
                            }
                        } catch (JSONException e) {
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
                        // Hides the HUD whether the request succeeded or failed.
                        kProgressHUD.dismiss();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Cancels pending requests tagged with this activity so their callbacks do not run after
        // it is gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();

    }
}
