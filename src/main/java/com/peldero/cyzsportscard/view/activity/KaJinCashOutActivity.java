/*
 * Runs the screen where a user withdraws part of a balance to a linked Alipay account. The balance
 * arrives in fen through the launching Intent. On creation it shows the withdrawable and
 * freeze_cash amounts in yuan and fetches the linked account. Submitting validates the amount
 * locally, then asks the server whether a pay password exists, and either routes to password setup
 * or opens a keypad whose completed password drives the withdrawal request. The fields
 * remainMoneyFen, userAlipayAccountInfo and payPwd are shared state read along that path, and a
 * successful withdrawal sets isNeedRefreshKajinData so leaving the screen reports RESULT_OK to the
 * caller.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.UserAlipayAccountInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DecimalDigitsInputFilter;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.xyzlf.custom.keyboardlib.IKeyboardListener;
import com.xyzlf.custom.keyboardlib.KeyboardDialog;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for the back, history, full-amount, submit and authorize
 * controls; onClick dispatches on the view id.
 */
public class KaJinCashOutActivity extends BaseActivity implements View.OnClickListener {
    private EditText money_num_et;
    private TextView all_money_cash_out_tv;
    private Button tixian_btn;
    private TextView alipay_account_tv;
    /**
     * Withdrawable balance in fen (hundredths of a yuan), from the "data" extra. It is divided by
     * 100 wherever it is shown or compared with a yuan amount, and it is lowered locally after
     * each successful withdrawal.
     */
    private double remainMoneyFen;
    private TextView my_money_tv;
    private TextView real_arrival_account_money_tv;
    private ImageButton back_ibtn;
    private TextView record_history_tv;
    /**
     * Second amount from the "freeze_cash" extra, also in fen; it is only displayed and is never
     * compared with the input.
     */
    private double freezeCash;
    /**
     * Set after a successful withdrawal; myFinish and onKeyDown read it so the caller receives
     * RESULT_OK and can reload its balance.
     */
    private boolean isNeedRefreshKajinData;

    /**
     * Progress indicator taken from BaseActivity. Each request shows it in onStart and hides it in
     * onFinish, so overlapping requests share one indicator.
     */
    private KProgressHUD kProgressHUD;
    private UserInfo userInfo;
    /**
     * Stays null until the account lookup returns code "1"; check() refuses every withdrawal while
     * it is null or its code is 0.
     */
    private UserAlipayAccountInfo userAlipayAccountInfo;
    private View account_divider_view;
    private RelativeLayout account_info_rl;
    private ImageButton go_auth_ibtn;
    private final String TAG = "KaJinCashOutActivity";
    /**
     * Created anew on each showInputPayPwdDialog call; the password-error dialog reads it to clear
     * or close the keypad.
     */
    private KeyboardDialog keyboardDialog;
    /**
     * Server flag set by getUserInfo: "0" leads to the setup dialog and "1" to the keypad, while
     * any other value opens no dialog.
     */
    private String isPayPassword = "";
    /**
     * Password captured by the keypad. requestCashOutMoney sends whatever is stored here, so it
     * must be set before that call.
     */
    private String payPwd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ka_jidn_cash_out);

        // Session user from the application; the requests below read its id and token from this
        // object.
        userInfo = myApplication.getUserInfo();
        kProgressHUD = super.kProgressHUD;

        Intent intent = getIntent();
        // Both extras default to 0 when absent. That shows 0.00 and makes check() reject any
        // positive amount as exceeding the balance.
        remainMoneyFen = intent.getDoubleExtra("data", 0);
        freezeCash = intent.getDoubleExtra("freeze_cash", 0);

        // Views must be bound before the account request starts, because its callback writes into
        // them.
        initView();
        requestGetUserAlipayAccountInfo();
    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        record_history_tv = (TextView) findViewById(R.id.record_history_tv);
        alipay_account_tv = (TextView) findViewById(R.id.alipay_account_tv);
        money_num_et = (EditText) findViewById(R.id.money_num_et);
        all_money_cash_out_tv = (TextView) findViewById(R.id.all_money_cash_out_tv);
        real_arrival_account_money_tv = (TextView) findViewById(R.id.real_arrival_account_money_tv);
        tixian_btn = (Button) findViewById(R.id.tixian_btn);
        my_money_tv = (TextView) findViewById(R.id.my_money_tv);
        account_divider_view = findViewById(R.id.account_divider_view);
        go_auth_ibtn = (ImageButton) findViewById(R.id.go_auth_ibtn);
        account_info_rl = (RelativeLayout) findViewById(R.id.account_info_rl);

        // Converts fen to yuan for display, e.g. 123456 fen becomes 1234.56 before two-decimal
        // formatting.
        double remainYuan = remainMoneyFen / 100;
        String remainMoney = String.valueOf(StringUtils.formatPriceTo2Decimal(remainYuan));
        double freezeYuan = freezeCash / 100;
        String freezeCashNum = String.valueOf(StringUtils.formatPriceTo2Decimal(freezeYuan));
        // The label shows the withdrawable amount and the freeze_cash amount, both in yuan.
        my_money_tv.setText("(可提现" + remainMoney + "元，异常" + freezeCashNum + ")");

        back_ibtn.setOnClickListener(this);
        record_history_tv.setOnClickListener(this);
        all_money_cash_out_tv.setOnClickListener(this);
        tixian_btn.setOnClickListener(this);
        go_auth_ibtn.setOnClickListener(this);
        money_num_et.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});

        money_num_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                if (!TextUtils.isEmpty(input)) {
                    tixian_btn.setEnabled(true);
                    tixian_btn.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tixian_btn.setEnabled(false);
                    tixian_btn.setTextColor(getResources().getColor(R.color.light_gray_argb));
                }
            }
        });
    }

    /**
     * Validates in a fixed order and shows a toast for the first failure: an Alipay account must
     * be linked, the field must be non-empty, the amount must not exceed the balance in yuan, and
     * it must lie between 10 and 50000 yuan inclusive. Returns true only when every step passes.
     */
    private boolean check() {
        boolean flag = true;

        if (userAlipayAccountInfo == null || userAlipayAccountInfo.getCode() == 0) {
            flag = false;
            ToastUtils.show(context, getString(R.string.toast_go_auth_alipay_account));
            return flag;
        }

        String moneyStr = money_num_et.getText().toString();
        if (TextUtils.isEmpty(moneyStr)) {
            flag = false;
            ToastUtils.show(context, getString(R.string.please_inpu_money));
            return false;
        }

        try {
            double inputMoney = Double.parseDouble(moneyStr);
            // Compares in yuan: with remainMoneyFen at 5000 the limit is 50.0, so an input of 60
            // fails here while 50 passes this step.
            double remainMoneyFenNum = remainMoneyFen / 100.0;
            if (remainMoneyFenNum < inputMoney) {
                flag = false;
                ToastUtils.show(context, getString(R.string.remain_kajian_not_enough));
                return flag;
            }

            // The long 10 is unboxed and widened, so the lower bound is 10.0 yuan: 9.99 fails and
            // 10 passes, and 50000 itself is accepted by the next test.
            if (inputMoney < Long.valueOf(10)) {
                ToastUtils.show(context, getString(R.string.recharge_less_money));
                return false;
            } else if (inputMoney > 50000) {
                ToastUtils.show(context, getString(R.string.recharge_most_money));
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
            ToastUtils.show(context, getString(R.string.please_check_recharge_money));
        }

        return flag;
    }

    private void showRemainMoneyDialog(final double money) {
        double dis = 0.05;
        double arrivalAccountMoney = money - money * dis;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String arrivalAccountMoneyStr = decimalFormat.format(arrivalAccountMoney);
        View contentView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);

        TextView title_tv = (TextView) contentView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) contentView.findViewById(R.id.content_tv);
        TextView ok_tv = (TextView) contentView.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) contentView.findViewById(R.id.cancel_tv);

        content_tv.setVisibility(View.GONE);

        title_tv.setText(getString(R.string.real_arrival_acount).replace("$", arrivalAccountMoneyStr));
        content_tv.setText(getString(R.string.delete_address_desc));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));

        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(contentView)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(lp);

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                requestCashOutMoney(money);
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Shown when the withdrawal returns code "-2". The cancel text opens the forgot-password
     * screen and also closes the keypad. The confirm text only closes this dialog and clears the
     * keypad entry if the keypad is still showing.
     */
    private void showPayPwdErrorDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = (ImageButton) view.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = (ImageView) view.findViewById(R.id.pic_iv);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) view.findViewById(R.id.content_tv);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        TextView ok_tv = (TextView) view.findViewById(R.id.ok_tv);

        // The close icon and the description are hidden, so only the two text actions dismiss this
        // dialog.
        cancel_ibtn.setVisibility(View.INVISIBLE);
        content_tv.setVisibility(View.INVISIBLE);
        cancel_tv.setTextColor(getResources().getColor(R.color.n_deep_black));
        pic_iv.setBackgroundResource(R.mipmap.n_dialog_pay_pwd_error);
        title_tv.setText(getString(R.string.n_pay_pwd_error));
        cancel_tv.setText(getString(R.string.n_forget_pwd));
        ok_tv.setText(getString(R.string.n_try_again));

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                switch (id) {
                    case R.id.cancel_tv:
                        dialog.dismiss();
                        if (keyboardDialog != null && keyboardDialog.isShowing()) {
                            keyboardDialog.dismiss();
                        }
                        Intent intent = new Intent(context, ForgetPayPwdAct.class);
                        startActivity(intent);
                        break;
                    case R.id.ok_tv:
                        dialog.dismiss();
                        if (keyboardDialog != null && keyboardDialog.isShowing()) {
                            keyboardDialog.clearPwd();
                        }
                        break;
                }
            }
        };
        cancel_tv.setOnClickListener(clickListener);
        ok_tv.setOnClickListener(clickListener);

        // Width and transparent background are applied to the window after show(), the same
        // pattern the settings dialog below uses.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        lp.width = (int) getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(lp);
    }


    /**
     * Posts the amount in yuan together with the stored payPwd. Response code "1" means success,
     * "-2" opens the wrong-password dialog, and any other code shows the server message as a
     * toast. A body that is not JSON, or that lacks code or msg, is only logged.
     */
    private void requestCashOutMoney(final double money) {
        // Returns silently when there is no user data, so nothing is sent and no indicator
        // appears.
        if (this.userInfo == null || this.userInfo.getData() == null) {
            return;
        }

        UserInfo.UserBean user = this.userInfo.getData().getUser();

        PostRequest<String> postRequest = OkGo.<String>post("https://api.example/api/cash/apply")
                .tag(43)
                .params("userId", "" + user.getId())
                .params("token", user.getSysToken())
                .params("cashMoney", "" + money)//体现金额(元)
                .params("payPassword", payPwd);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                kProgressHUD.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");

                    if ("1".equals(code)) {
                        isNeedRefreshKajinData = true;
                        // Keeps the local balance in fen: 10000 fen minus 20.5 yuan times 100
                        // leaves 7950, which is displayed as 79.50.
                        remainMoneyFen = remainMoneyFen - money * 100.0;
                        my_money_tv.setText(getString(R.string.my_remain_money).replace("$", String.valueOf(StringUtils.formatPriceTo2Decimal(remainMoneyFen / 100))));
                        Intent intent = new Intent(context, KaJinCashOutResultAct.class);
                        // Request code 122 lets onActivityResult close this screen as well when
                        // the result screen returns RESULT_OK.
                        startActivityForResult(intent, 122);
                        // Clearing the field fires the watcher, which disables the submit button
                        // again.
                        money_num_et.setText("");
                    } else if ("-2".equals(code)) {
                        showPayPwdErrorDialog();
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
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Looks up the linked Alipay account. Code "1" stores the parsed object and shows the name and
     * account row. Any other code hides the row and shows the authorize button, leaving
     * userAlipayAccountInfo as it was. It runs on creation and again after a successful
     * authorization.
     */
    private void requestGetUserAlipayAccountInfo() {
        if (this.userInfo == null || this.userInfo.getData() == null || this.userInfo.getData().getUser() == null) {
            return;
        }

        UserInfo.UserBean user = this.userInfo.getData().getUser();

        PostRequest<String> postRequest = OkGo.<String>post("https://api.example/api/user/getaliinfo")
                .tag(this)
                .params("userId", user.getId())
                .params("token", user.getSysToken());
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                kProgressHUD.setLabel(getString(R.string.dialog_please_wait));
                kProgressHUD.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code1 = jsonObject.getString("code");

                    if ("1".equals(code1)) {
                        Gson gson = GsonUtils.getInstance();
                        // Parses the whole body rather than only data, so check() can read the
                        // top-level code from the stored object.
                        userAlipayAccountInfo = gson.fromJson(body, UserAlipayAccountInfo.class);
                        if (userAlipayAccountInfo != null && userAlipayAccountInfo.getData() != null) {
                            UserAlipayAccountInfo.DataBean data = userAlipayAccountInfo.getData();
                            String name = data.getAliName();
                            String account = data.getAccount();
                            String accountInfo = name + " " + account;
                            alipay_account_tv.setText(accountInfo);

                            account_divider_view.setVisibility(View.VISIBLE);
                            account_info_rl.setVisibility(View.VISIBLE);
                            go_auth_ibtn.setVisibility(View.GONE);
                        }
                    } else {
                        // INVISIBLE keeps the row's space in the layout, whereas the success
                        // branch uses GONE only for the authorize button.
                        account_divider_view.setVisibility(View.INVISIBLE);
                        account_info_rl.setVisibility(View.INVISIBLE);
                        go_auth_ibtn.setVisibility(View.VISIBLE);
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
                kProgressHUD.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back_ibtn:
                myFinish();
                break;
            case R.id.record_history_tv:
                Intent intent4 = new Intent(context, KaJinCashOutRecordListAct.class);
                startActivity(intent4);
                break;
            case R.id.all_money_cash_out_tv:
                // Fills the field with the full balance in yuan, which triggers the watcher and
                // enables submission; check() still applies the 10 to 50000 range to it.
                double money = remainMoneyFen / 100;
                String m = StringUtils.formatPriceTo2Decimal(money);
                money_num_et.setText(m);
                break;
            case R.id.tixian_btn:
                // The server round trip for the password flag starts only after local validation
                // passes.
                if (check()) {
                    getUserInfo();
                }
                break;
            case R.id.go_auth_ibtn:
                Intent intent = new Intent(context, AlipayAcountAuthAct.class);
                // Request code 129 makes onActivityResult reload the account when authorization
                // reports RESULT_OK.
                startActivityForResult(intent, 129);
                break;
        }
    }

    /**
     * Prompts a user without a pay password to create one. The close icon and cancel text only
     * dismiss, while the confirm text opens the setup screen for a result. No withdrawal is sent
     * on this path, so the user must submit again afterwards.
     */
    private void showSettingPayPwdDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = (ImageButton) view.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = (ImageView) view.findViewById(R.id.pic_iv);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) view.findViewById(R.id.content_tv);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        TextView ok_tv = (TextView) view.findViewById(R.id.ok_tv);

        cancel_ibtn.setVisibility(View.VISIBLE);
        pic_iv.setBackgroundResource(R.mipmap.n_dilaog_set_pay_pwd);
        title_tv.setText(getString(R.string.n_please_set_pay_pwd));
        content_tv.setText(getText(R.string.n_not_set_pay_pwd));
        ok_tv.setText(getString(R.string.n_go_set_pwd));

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                switch (id) {
                    case R.id.cancel_ibtn:
                    case R.id.cancel_tv:
                        dialog.dismiss();

                        break;
                    case R.id.ok_tv:
                        dialog.dismiss();
                        Intent intent = new Intent(context, SettingPayPasswordAct.class);
                        startActivityForResult(intent, 139);
                        break;
                }
            }
        };
        cancel_ibtn.setOnClickListener(clickListener);
        cancel_tv.setOnClickListener(clickListener);
        ok_tv.setOnClickListener(clickListener);

        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        lp.width = (int) getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(lp);
    }

    /**
     * Opens a new keypad dialog. Once a full password is entered, it is stored in payPwd, the
     * keypad closes, and the current field text is parsed again and sent. The amount is therefore
     * re-read at that moment rather than taken from check().
     */
    private void showInputPayPwdDialog() {
        keyboardDialog = new KeyboardDialog(this.context);
        Window window = keyboardDialog.getWindow();
        keyboardDialog.setKeyboardLintener(new IKeyboardListener() {
            @Override
            public void onPasswordChange(String password) {
                Log.i(TAG, "onPasswordChange");
            }

            @Override
            public void onPasswordComplete(String password) {
                payPwd = password;
                Log.i(TAG, "onPasswordComplete");
                keyboardDialog.dismiss();
                String moneyStr = money_num_et.getText().toString();
                try {
                    double money = Double.parseDouble(moneyStr);
                    requestCashOutMoney(money);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(KaJinCashOutActivity.this.context, getString(R.string.please_check_recharge_money));
                }
            }

            @Override
            public void onForgetPwd() {
                Log.i(TAG, "onForgetPwd");

                Intent intent = new Intent(context, ForgetPayPwdAct.class);
                startActivity(intent);
            }
        });
        keyboardDialog.show();
    }


    /**
     * Fetches the user's profile to read data.user.isPayPassword and picks the next dialog from
     * it. A code other than "1", or an unknown flag, ends with the indicator hidden and no dialog.
     */
    private void getUserInfo() {
        // Without a session user the request still goes out, carrying these initial values.
        int userId = 0;
        String sysToken = "";

        if (this.userInfo != null && this.userInfo.getData() != null && this.userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = this.userInfo.getData().getUser();
            userId = user.getId();
            sysToken = user.getSysToken();
        }

        PostRequest<String> postRequest = OkGo.<String>post("https://api.example/api/user/get/info")
                .tag(this)
                .params("userId", userId)
                .params("token", sysToken);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Shows the indicator only if it is not already visible.
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");

                    if ("1".equals(code)) {
                        JSONObject dataJSONObject = jsonObject.getJSONObject("data");
                        JSONObject userJSONObject = dataJSONObject.getJSONObject("user");
                        isPayPassword = userJSONObject.getString("isPayPassword");
                        if ("0".equals(isPayPassword)) {
                            showSettingPayPwdDialog();
                        } else if ("1".equals(isPayPassword)) {
                            showInputPayPwdDialog();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // String.valueOf turns a null exception message into the text "null" before
                // logging.
                String message = response.getException().getMessage();
                Log.e(TAG, String.valueOf(message));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 122:
                if (resultCode == Activity.RESULT_OK) {
                    myFinish();
                }
                break;
            case 129:
                if (resultCode == Activity.RESULT_OK) {
                    requestGetUserAlipayAccountInfo();
                }
                break;
        }
    }

    /**
     * The exit path that reports RESULT_OK when a withdrawal succeeded; otherwise the caller sees
     * the activity's default result.
     */
    private void myFinish() {
        if (isNeedRefreshKajinData) {
            setResult(Activity.RESULT_OK);
        }
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isNeedRefreshKajinData) {
            myFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
