/*
 * Lets the user edit their nickname and sends it to the server. onCreate takes the progress dialog
 * supplied by BaseActivity, the user cached in the application and the current name from the
 * "nick_name" intent extra, then initView fills the field, adds a space filter and wires the
 * buttons. The complete button validates the text and hands it to ModifyNicknameApi with request
 * code 3, and the onStart, onSuccess, onError and onFinish callbacks below react to that code. The
 * isRequestingModifyNickname flag, set in onStart and cleared in onFinish, lets a cancelled dialog
 * abort the call through OkGo. On success the screen refreshes the RongIM cache, returns the name
 * as the "data" result extra and finishes.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.module.ModifyNicknameApi;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 修改昵称
 */
public class ModifyNicknameAct extends BaseActivity implements IRequestResultCallBackListener, DialogInterface.OnCancelListener {

    private final String TAG = "ModifyNicknameAct";

    private ImageButton back_ibtn;
    private ImageButton clear_ibtn;
    private TextView left_tv;
    private TextView title_tv;
    private TextView right_operate_two_tv;
    private EditText nickname_et;

    private UserInfo userInfo;
    private ModifyNicknameApi modifyNicknameApi;
    private ProgressDialog mDialog;
    //当前是否正在请求修改昵称
    private boolean isRequestingModifyNickname;

    /**
     * Name passed in by the caller; it is only used to fill the field, and the value submitted is
     * always read back from the EditText.
     */
    private String nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nickname);

        // The dialog comes from BaseActivity rather than being created here; making this activity
        // its cancel listener is what routes a user dismissal into onCancel.
        mDialog = progressDialog;
        mDialog.setOnCancelListener(this);

        userInfo = myApplication.getUserInfo();
        nickname = getIntent().getStringExtra("nick_name");

        initView();

        modifyNicknameApi = new ModifyNicknameApi(this);
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        left_tv = findViewById(R.id.left_tv);
        title_tv = findViewById(R.id.title_tv);
        right_operate_two_tv = findViewById(R.id.right_operate_two_tv);

        // The shared header is reused: the back icon is hidden and replaced by a text cancel link
        // on the left and a complete button on the right.
        back_ibtn.setVisibility(View.GONE);
        left_tv.setVisibility(View.VISIBLE);
        right_operate_two_tv.setVisibility(View.VISIBLE);

        left_tv.setText(getString(R.string.cacel));
        left_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        left_tv.setTextColor(getResources().getColor(R.color.deep_gray));

        title_tv.setText(getString(R.string.modify_nickname_title));

        right_operate_two_tv.setText(getString(R.string.complete));
        right_operate_two_tv.setTextColor(getResources().getColor(android.R.color.white));
        right_operate_two_tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.nickname_modify_finish_shape));

        nickname_et = findViewById(R.id.nickname_et);
        clear_ibtn = findViewById(R.id.clear_ibtn);
        nickname_et.setText(nickname);
        // The isEmpty guard keeps a missing extra away from length(). A 6-character name puts the
        // cursor at 6, its end, while a 12-character name puts it at 10.
        if(!TextUtils.isEmpty(nickname)){
            if(nickname.length() >= 10){
                nickname_et.setSelection(10);
            }else{
                nickname_et.setSelection(nickname.length());
            }
        }
        // setFilters replaces the field's whole filter array, so the space filter becomes the only
        // InputFilter on it.
        setEditorTextFilter();

        setViewListener();
    }

    /**
     * 对EditText文本添加过滤器， 过滤空格
     */
    private void setEditorTextFilter() {
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" drops the inserted text and null keeps it. The comparison is
                // against the whole inserted chunk, so a single typed space is rejected while a
                // pasted "a b" does not equal " " and is kept with its space.
                if(" ".equals(source)){
                    return "";
                }else{
                    return null;
                }
            }
        };
        nickname_et.setFilters(new InputFilter[]{inputFilter});
    }

    private void setViewListener() {
        left_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        nickname_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This watcher is added after the text is filled in initView, so the initial name
                // does not trigger it.
                String content = editable.toString();
                if(!TextUtils.isEmpty(content)){
                    clear_ibtn.setVisibility(View.VISIBLE);
                }else{
                    clear_ibtn.setVisibility(View.INVISIBLE);
                }
                // This is only a warning: nothing shortens the text, and the toast repeats on each
                // edit while the length stays at 10 or more.
                if(content.length() >= 10){
                    ToastUtils.show(context, getString(R.string.nickname_length_limit));
                }
            }
        });

        /**
         * 清除输入
         */
        clear_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nickname_et.setText("");
                clear_ibtn.setVisibility(View.INVISIBLE);
            }
        });

        /**
         * 完成按钮
         */
        right_operate_two_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String nickname = nickname_et.getText().toString();
                if(!TextUtils.isEmpty(nickname)){//昵称不为空
                    //判断是否合法（是否含有系统名称）
                    if(nickname.toUpperCase().contains(getString(R.string.app_name))){//包含系统名称
                        ToastUtils.show(context, getString(R.string.nickname_error));
                    }else{//符合要求
                        //请求服务器，修改昵称
                        requestModifyNickname(nickname);
                    }
                }else{
                    ToastUtils.show(context, getString(R.string.nickname_empty));
                }
            }
        });
    }

    private void requestModifyNickname(String nickname) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + userInfo.getData().getUser().getId());
        params.put("token", userInfo.getData().getUser().getSysToken());
        params.put("name", nickname);

        // Request code 3 is what every callback except onFinish filters on, and it is also the tag
        // onCancel passes to OkGo.
        modifyNicknameApi.requestModifyNickname("https://api.example/api/user/modify-name", params, 3);
    }

    @Override
    public void onStart(int requestCode, Request<String, ? extends Request> request) {
        if(requestCode == 3){
            isRequestingModifyNickname = true;
            mDialog.setMessage(getString(R.string.dialog_please_wait));
            mDialog.show();
        }
    }

    @Override
    public void onSuccess(int requestCode, Response<String> response) {
        if(requestCode == 3){
            // Both "code" and "msg" must be present: getString throws JSONException for a missing
            // key, which is caught below, so no toast is shown.
            String responseStr = response.body().toString();
            try {
                JSONObject jsonObject = new JSONObject(responseStr);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if("1".equals(code)){//请求成功
                    // The name is read from the field again when the response arrives rather than
                    // taken from the request parameters.
                    String newNickName = nickname_et.getText().toString();
                    refreshUserInfo(newNickName);
                    Intent intent = new Intent();
                    intent.putExtra("data", newNickName);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // finish() does not end this method, so the server's msg is shown after a success
                // as well as after any other code.
                ToastUtils.show(ModifyNicknameAct.this.context, msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新用户信息
     * @param newNickName
     */
    private void refreshUserInfo(String newNickName) {
        //刷新融云用户信息缓存
        UserInfo.UserBean user = userInfo.getData().getUser();
        // Only RongIM's cached copy gets the new name; the UserInfo held by the application is not
        // changed here.
        io.rong.imlib.model.UserInfo newUserInfo = new io.rong.imlib.model.UserInfo(
                ""+user.getId(), newNickName, Uri.parse(user.getPic()));
        RongIM.getInstance().refreshUserInfoCache(newUserInfo);
    }

    @Override
    public void onError(int requestCode, Response<String> response) {
        Log.e(TAG, String.valueOf(response.getException().getMessage()));
    }

    @Override
    public void onFinish(int requestCode) {
        // Unlike onStart this does not check the request code, so any finishing request clears the
        // flag and closes the dialog.
        isRequestingModifyNickname = false;
        mDialog.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling acts only while a request is in flight; once onFinish clears the flag,
        // dismissing the dialog sends nothing to OkGo.
        if(isRequestingModifyNickname){
            OkGo.getInstance().cancelTag(3);
        }
    }
}
