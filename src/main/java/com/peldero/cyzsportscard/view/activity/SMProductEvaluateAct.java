/*
 * Lets the user write a text review for an order passed in the intent as a serialized "data"
 * extra, and shows that order's product image, name, brand and price. The submit button posts the
 * review with the user's id and token, and a progress dialog is shown while the request runs.
 * isSubmitingEvaluate is true from the request's start until it finishes. Cancelling the dialog in
 * that window cancels the request by its tag, 27. On a success code the activity sets RESULT_OK
 * and closes.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.FillinEvaluateInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.EmojiFilter;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：评论订单
 **/
public class SMProductEvaluateAct extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {
    private GlideLoadUtils glideLoadUtils;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private ImageView pic_iv;
    private ImageView suggetion_iv;
    private TextView card_title_tv;
    private TextView brand_name_tv;
    private TextView price_tv;
    private EditText input_suggetion_et;
    private Button sumbit_btn;
    private FillinEvaluateInfo fillinEvaluateInfo;
    /**
     * True only between onStart and onFinish of the submit request. onCancel reads it to decide
     * whether to cancel.
     */
    private boolean isSubmitingEvaluate = false;
    private ProgressDialog mDialog;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smproduct_evaluate);
        glideLoadUtils = GlideLoadUtils.getInstance();
        userInfo = myApplication.getUserInfo();
        // Reuses the progress dialog inherited from BaseActivity and registers this activity as
        // its cancel listener, so dismissing it by cancel can abort the upload.
        mDialog = progressDialog;
        mDialog.setOnCancelListener(this);

        // May be null. The product fields then stay empty, and submitting sends nothing.
        fillinEvaluateInfo = (FillinEvaluateInfo) getIntent().getSerializableExtra("data");
        initView();

        if (fillinEvaluateInfo != null) {
            setViewData();
        }
    }


    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);

        pic_iv = (ImageView) findViewById(R.id.pic_iv);
        suggetion_iv = (ImageView) findViewById(R.id.suggetion_iv);
        card_title_tv = (TextView) findViewById(R.id.card_title_tv);
        brand_name_tv = (TextView) findViewById(R.id.brand_name_tv);
        price_tv = (TextView) findViewById(R.id.price_tv);
        input_suggetion_et = (EditText) findViewById(R.id.input_suggetion_et);
        sumbit_btn = (Button) findViewById(R.id.sumbit_btn);

        title_tv.setText(getString(R.string.product_evaluate_title));

        //禁用Emoji表情
        input_suggetion_et.setFilters(new InputFilter[]{new EmojiFilter()});
        back_ibtn.setOnClickListener(this);
        sumbit_btn.setOnClickListener(this);

        // Focusing the input hides the suggestion image before any text is typed.
        input_suggetion_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    suggetion_iv.setVisibility(View.GONE);
                }
            }
        });

        input_suggetion_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // The image returns whenever the text is cleared, and is hidden again as soon as
                // text exists.
                if (!TextUtils.isEmpty(content)) {
                    suggetion_iv.setVisibility(View.GONE);
                    // Only warns, and does so on every change once the length reaches 100, for
                    // example at 100 and again at 101 characters. The text itself is not shortened
                    // here.
                    if (content.length() >= 100) {
                        ToastUtils.show(context, getString(R.string.evaluate_over_limite));
                    }
                } else {
                    suggetion_iv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setViewData() {
        if (fillinEvaluateInfo == null) return;
        glideLoadUtils.glideLoad(context, fillinEvaluateInfo.getProductImageUrl(), pic_iv);
        card_title_tv.setText(fillinEvaluateInfo.getProductName());
        brand_name_tv.setText(getString(R.string.brand_name) + fillinEvaluateInfo.getProductBrand());

        //价格以分为单位
        double oriPrice = fillinEvaluateInfo.getOriPrice();
        // For example, an original price of 12345 becomes 123.45 before formatting.
        price_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(oriPrice / 100.00));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_ibtn) {
            finish();
        } else if (id == R.id.sumbit_btn) {
            String inputSuggetion = input_suggetion_et.getText().toString();
            // Empty input shows a prompt and sends no request.
            if (!TextUtils.isEmpty(inputSuggetion)) {
                if (fillinEvaluateInfo != null) {
                    requestSubmitEvaluate(fillinEvaluateInfo.getOrderId(), inputSuggetion);
                }
            } else {
                ToastUtils.show(context, getString(R.string.please_input_evalute));
            }
        }
    }

    private void requestSubmitEvaluate(String id,String comment) {
        // Returns without feedback if user info or its data is missing.
        if (userInfo == null) return;
        UserInfo.DataBean data = userInfo.getData();
        if (data == null) return;
        UserInfo.UserBean user = userInfo.getData().getUser();

        // The numeric tag must match the one used in onCancel, or cancelling the dialog would not
        // stop this request.
        OkGo.<String>post("https://app.example/api/mallProductOrder/order-comment")//订单评论
                .tag(27)
                .params("userId",""+user.getId())
                .params("token",user.getSysToken())
                .params("id",id)
                .params("comment",comment)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isSubmitingEvaluate = true;
                        mDialog.setMessage(getString(R.string.dialog_submiting));
                        mDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // The code is read as a string and compared with "1". The server's msg
                            // is shown on both success and failure.
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                ToastUtils.show(context, msg);
                                // Lets the screen that launched this one know the review was
                                // posted.
                                setResult(RESULT_OK);
                                finish();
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
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Clearing the flag here covers both success and error, so a later cancel
                        // of the dialog does not try to cancel a finished request.
                        isSubmitingEvaluate = false;
                        mDialog.dismiss();
                    }
                });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog when nothing is being submitted has no effect on requests.
        if (isSubmitingEvaluate) {
            //取消提交评论的请求
            OkGo.getInstance().cancelTag(27);
        }
    }
}
