/*
 * Loads the signed-in user's account record from the server and shows the authenticated name and
 * ID card number. onCreate hooks the dialog's cancel listener, takes the user from the
 * application, binds views and then calls getData. The request callback shows the progress dialog
 * on start, parses a code "1" reply with Gson and fills the two text views, toasts the server
 * message for any other code, and hides the dialog when finished. isRequesting is true only
 * between start and finish, which onCancel checks before cancelling network work.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.IDCardAuthResultInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentifyAuthResultActivity extends BaseActivity implements DialogInterface.OnCancelListener {
    private final String TAG = "IdentifyAuthResult";
    /**
     * Progress dialog provided by BaseActivity; shown while the account request runs and dismissed
     * in onFinish.
     */
    private ProgressDialog mDialog;
    private UserInfo userInfo;
    /**
     * Set in onStart and cleared in onFinish, so it is true only while the account request is in
     * flight.
     */
    private boolean isRequesting;
    private TextView name_tv, id_card_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_auth_result);
        mDialog = progressDialog;
        mDialog.setOnCancelListener(this);
        userInfo = myApplication.getUserInfo();
        // Views are bound before getData so the success callback finds name_tv and id_card_tv
        // already set.
        initView();
        getData();
    }

    private void initView() {
        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        name_tv = (TextView) findViewById(R.id.name_tv);
        id_card_tv = (TextView) findViewById(R.id.id_card_tv);
        title_tv.setText(getString(R.string.auth_info));
        findViewById(R.id.back_ibtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A null result, as returned when Gson parsing fails, leaves both text views unchanged.
     */
    private void setDataForView(IDCardAuthResultInfo resultInfo) {
        if (resultInfo != null) {
            IDCardAuthResultInfo.ContentBean contentBean = resultInfo.getContent();
            name_tv.setText(contentBean.getUsername());
            id_card_tv.setText(contentBean.getCardNo());
        }
    }

    /**
     * With no logged-in user no request is sent and the screen stays empty. The numeric user id is
     * turned into a string by concatenation, so id 42 is posted as "42".
     */
    private void getData() {
        if (userInfo != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            OkGo.<String>post("https://api.app.example/api/userAccount/getAccount")
                    .params("userId", "" + user.getId())
                    .params("token", user.getSysToken())
                    .execute(new StringCallback() {

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            isRequesting = true;
                            mDialog.setMessage(getString(R.string.dialog_loading));
                            mDialog.show();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String json = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // getString throws JSONException when "code" or "msg" is absent;
                                // the catch below then only prints the trace, so neither the views
                                // nor a toast change.
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                // Only the string "1" counts as success, and the full body is then
                                // parsed a second time into IDCardAuthResultInfo.
                                if ("1".equals(code)) {
                                    IDCardAuthResultInfo resultInfo = parseJsonData(json);
                                    setDataForView(resultInfo);
                                } else {
                                    ToastUtils.show(context, msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // Network or HTTP failures show a generic no-data toast rather than a
                            // server message.
                            ToastUtils.show(context, getString(R.string.no_data));
                        }

                        @Override
                        public void onFinish() {
                            // Runs after both success and error, so the flag is cleared and the
                            // dialog hidden either way.
                            super.onFinish();
                            isRequesting = false;
                            mDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Returns null if Gson throws, after logging the exception message; setDataForView treats null
     * as nothing to show.
     */
    private IDCardAuthResultInfo parseJsonData(String result) {
        IDCardAuthResultInfo resultInfo = null;
        try {
            resultInfo = GsonUtils.getInstance().fromJson(result, IDCardAuthResultInfo.class);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return resultInfo;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (isRequesting) {
            OkGo.getInstance().cancelTag(12);
        }
    }
}
