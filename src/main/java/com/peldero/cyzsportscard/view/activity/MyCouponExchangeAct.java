/*
 * Lets the user type a coupon code and redeem it through a POST request carrying userId, token and
 * the trimmed code. The text watcher enables the redeem button only while the field holds text. A
 * response code of 1 shows the coupon's title in a dialog, clears the field and sets a flag, so
 * that leaving by the back button or system back returns RESULT_OK to the caller. Any other code
 * shows the server's msg and reveals the state label. Requests are tagged with this activity,
 * which is also the progress HUD's cancel listener, so cancelling the HUD aborts them.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc　  : 我的优惠券兑换界面
 */
public class MyCouponExchangeAct extends BaseActivity implements DialogInterface.OnCancelListener{

    private final String TAG = "MyCouponExchangeAct";

    private TextView title_tv;
    private EditText exchange_code_et;
    private TextView now_exchange_tv;
    private ImageButton back_ibtn;
    private TextView exchange_state_tv;
    /**
     * Set after any successful redemption and never cleared. Both exit paths read it to decide
     * whether to report RESULT_OK so the calling list reloads.
     */
    private boolean backIsNeedRefreshData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon_exchange);
        // Makes this activity the HUD's cancel listener, so a user cancel of the HUD reaches
        // onCancel and aborts the tagged exchange request.
        kProgressHUD.setCancellable(this);
        initView();
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        exchange_code_et = findViewById(R.id.exchange_code_et);
        now_exchange_tv = findViewById(R.id.now_exchange_tv);
        exchange_state_tv = findViewById(R.id.exchange_state_tv);


        title_tv.setText(getString(R.string.coupon_exchange_title));
        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        exchange_code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input still enables the button, but the click handler trims it
                // to empty and sends nothing. Clearing the field also hides the failure label so
                // an old error does not linger.
                if (!TextUtils.isEmpty(s.toString())) {
                    now_exchange_tv.setEnabled(true);
                } else {
                    now_exchange_tv.setEnabled(false);
                    exchange_state_tv.setVisibility(View.INVISIBLE);
                }
            }
        });
        now_exchange_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String couponCode = exchange_code_et.getText().toString().trim();
                if (!TextUtils.isEmpty(couponCode)) {
                    requestExchangeCoupon(couponCode);
                }
            }
        });
    }

    private void requestExchangeCoupon(String couponCode) {
        // The tag lets onCancel's cancelTag find and abort this request.
        OkGo.<String>post("https://app.couponhost.example/api/coupons/use")
                .tag(this)
                .params("userId",userId)
                .params("token",token)
                .params("couponsCode",couponCode)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The guard keeps a second show() off a HUD that is already visible.
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // getInt and getString throw if code or msg is absent; the catch only
                            // logs, so the user sees the HUD close with no message.
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // Code 1 means redeemed. Both data and its title are optional, so
                            // either may be missing; the dialog then gets an empty description,
                            // since optString returns "" for a missing key.
                            if (code == 1) {
                                String couponDesc = "";
                                JSONObject dataObj = jsonObject.optJSONObject("data");
                                if (dataObj != null) {
                                    couponDesc = dataObj.optString("title");
                                }
                                backIsNeedRefreshData = true;
                                showExchangeSuccessDialog(couponDesc);
                                // Clearing the text fires afterTextChanged with empty input, which
                                // disables the redeem button.
                                exchange_code_et.setText("");
                                exchange_state_tv.setVisibility(View.INVISIBLE);
                            } else {
                                exchange_state_tv.setVisibility(View.VISIBLE);
                                // A failed redemption keeps the typed code so the user can correct
                                // it.
                                ToastUtils.show(MyCouponExchangeAct.this.context, msg);
                            }
                        } catch(JSONException e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network error gives no feedback beyond the HUD closing in onFinish.
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish follows both success and error, so the HUD is dismissed either
                        // way.
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * The dialog uses a custom layout, and its width is set to DensityUtil.dip2px of 345 only
     * after show().
     */
    private void showExchangeSuccessDialog(String couponDesc) {
        View dialogView = View.inflate(context, R.layout.dialog_coupon_exchange_success_layout, null);
        TextView ok_tv = dialogView.findViewById(R.id.ok_tv);
        TextView coupon_desc_tv = dialogView.findViewById(R.id.coupon_desc_tv);
        coupon_desc_tv.setText(couponDesc);
        // The dialog is cancelable, so tapping outside it or pressing back closes it, as the OK
        // button does.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(dialogView).setCancelable(true).create();
        alertDialog.show();
        Window dialogWindow = alertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.dip2px(context, 345);
        dialogWindow.setAttributes(lp);

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every request tagged with this activity, which covers any exchange still in
        // flight.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Mirrors onBackPressed so the on-screen back button reports the same result as system back.
     */
    private void myFinish() {
        if (backIsNeedRefreshData) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (backIsNeedRefreshData) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
