/*
 * Lets the user write a report against another user and posts it to the server. The intent
 * supplies the reported user's id and a starting reason. Tapping the submit label checks the text,
 * and requestSubmitContent posts it with the base activity's user id and token. A success code
 * closes the screen with RESULT_OK. The progress dialog shows while the request runs, and
 * cancelling it aborts the request through onCancel.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class SumitReportContentAct extends BaseActivity implements DialogInterface.OnCancelListener {
    private final String TAG = "SumitReportContentAct";
    private ImageButton back_ibtn;
    private TextView title_tv, right_operate_two_tv;
    private EditText input_complaint_reason_et;
    /**
     * Target of the report, taken from the "toUserId" extra. That value replaces this empty
     * default, so it is null when the extra is absent.
     */
    private String toUserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sumit_report_content);
        toUserId = getIntent().getStringExtra("toUserId");
        // Cancelling the progress dialog calls onCancel, which drops the request tagged with this
        // activity.
        kProgressHUD.setCancellable(this);
        initView();
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        right_operate_two_tv = findViewById(R.id.right_operate_two_tv);
        input_complaint_reason_et = findViewById(R.id.input_complaint_reason_et);
        // The reason tapped in the list, which the user may keep or add to.
        input_complaint_reason_et.setText(getIntent().getStringExtra("reason"));

        // The header's right-hand label is reused as the submit button.
        right_operate_two_tv.setVisibility(View.VISIBLE);
        right_operate_two_tv.setText(getString(R.string.submit));
        right_operate_two_tv.setTextColor(getResources().getColor(R.color.cc_blue));
        title_tv.setText(getString(R.string.report_content_title));

        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        right_operate_two_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = input_complaint_reason_et.getText().toString();
                // An empty reason never reaches the server; the user gets a prompt instead.
                if (!TextUtils.isEmpty(s)) {
                    requestSubmitContent(s);
                } else {
                    ToastUtils.show(context, getString(R.string.please_report_content));
                }

            }
        });
    }

    private void requestSubmitContent(String s) {
        // Tagged with the activity so onCancel can cancel it by tag.
        OkGo.<String>post("https://app.example/api/report/report-user")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("toUserId", toUserId)
                .params("reason", s)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Avoids showing the dialog a second time if it is already up.
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // Code 1 means accepted: the caller gets RESULT_OK and the screen
                            // closes. The server's msg is toasted whatever the code, so a
                            // rejection shows its reason and the screen stays open for editing.
                            if (code == 1) {
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                            ToastUtils.show(context, msg);
                        } catch (JSONException e) {
                            // A body that is not JSON, or that lacks code or msg, is only logged,
                            // and the user sees no message.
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
                        // Called after success and error alike, so the dialog is closed whichever
                        // way the request ends.
                        kProgressHUD.dismiss();
                    }
                });

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);
    }
}
