/*
 * Edits an existing sale listing's title and sale method (auction or fixed price, with optional
 * bargaining thresholds) and posts the changes to the sell/modify endpoint. onCreate reads "which"
 * and a serialized TransDetailInfo from the intent. It prefills the widgets through initData only
 * when the nested sell-trading object is present. The listeners set up in setViewListener keep the
 * bargaining widgets consistent with the chosen sale type. The confirm button runs check() and, if
 * it passes, requestModifyDta(), whose result code tells the caller whether the sale type changed.
 * The progress HUD comes from the base class, and cancelling it cancels the request tagged with
 * this activity.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.TransDetailInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.utils.YinHaoInputFilter;
import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnCancelListener so that the shared HUD, made cancellable in onCreate, can abort the
 * in-flight modify request.
 */
public class TradingEditActivity extends BaseActivity implements DialogInterface.OnCancelListener {

    private KProgressHUD kProgressHUD;
    private ImageButton back_ibtn;
    private EditText title_et;
    private RadioGroup sale_type_rg;
    private RadioButton yikoujia_rbtn;
    private RadioButton paimai_rbtn;
    private LinearLayout bargain_price_parent_ll;
    private CheckBox is_argree_bargain_cb;
    private LinearLayout bargain_price_ll;
    private TextInputEditText auto_refuse_price_tiet;
    private TextInputEditText auto_agree_price_tiet;
    private TextView refuse_rmb_flag_tv;
    private TextView agree_rmb_flag_tv;
    private View bargain_divider_view;
    private Button confirm_btn;
    private TransDetailInfo transDetailInfo;
    /**
     * Read from the intent extra "which" and defaulting to -1; only the value 1 makes onCreate
     * record the old sale type and makes onSuccess compare it with the new one.
     */
    private int which = -1;
    /**
     * Sale type the listing had when the screen opened, set only when which == 1; 1 maps to the
     * auction radio and 2 to the fixed-price radio, matching initData and the request parameters.
     */
    private int lastTrandingType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_edit);
        kProgressHUD = super.kProgressHUD;
        // Passing this routes a user cancel of the HUD to onCancel, which drops requests tagged
        // with this activity.
        kProgressHUD.setCancellable(this);
        // initView runs before initData so that the radio and checkbox listeners are already
        // attached when initData sets their state, and their visibility side effects apply.
        initView();
        Intent intent = getIntent();
        which = intent.getIntExtra("which", -1);
        transDetailInfo = (TransDetailInfo) intent.getSerializableExtra("data");
        // Without the nested sell-trading object the form is left blank and nothing is prefilled.
        if (transDetailInfo != null && transDetailInfo.getContent() != null &&
                transDetailInfo.getContent().getSellTrading() != null) {
            if (which == 1) {
                lastTrandingType = transDetailInfo.getContent().getSellTrading().getTradingType();
            }
            initData();
        }
    }

    private void initData() {
        TransDetailInfo.ContentBean.SellTradingBean sellTrading = transDetailInfo.getContent().getSellTrading();
        String title = sellTrading.getName();
        if (!TextUtils.isEmpty(title)) {
            title_et.setText(sellTrading.getName());
            // Places the cursor at the end of the prefilled title.
            title_et.setSelection(title.length());
        }
        //是否选中 售卖方式
        int tradingChoose = sellTrading.getTradingChoose();
        // If tradingChoose is anything other than 1, neither radio is preselected, so check() will
        // ask the user to pick a sale type.
        if (tradingChoose == 1) {
            int tradingType = sellTrading.getTradingType();
            if (1 == tradingType) {
                sale_type_rg.check(R.id.paimai_rbtn);
            } else if (2 == tradingType) {
                // Checking the radio first fires the group listener, which enables the checkbox
                // and hides the price row; the checkbox state is set only afterwards so that the
                // row is not hidden again.
                sale_type_rg.check(R.id.yikoujia_rbtn);
                int isBargain = sellTrading.getIsBargain();
                if (isBargain == 0) {
                    is_argree_bargain_cb.setChecked(false);
                } else if (1 == isBargain) {
                    is_argree_bargain_cb.setChecked(true);
                    bargain_price_ll.setVisibility(View.VISIBLE);
                    double rejectPrice = sellTrading.getRejectPrice();
                    // Stored prices are divided by 100 for display, e.g. 12345 becomes 123.45. A
                    // zero or negative value leaves the field empty, so its RMB flag stays hidden.
                    if (rejectPrice > 0) {
                        auto_refuse_price_tiet.setText(StringUtils.formatPriceTo2Decimal(rejectPrice / 100d));
                    }
                    double miniAgreePrice = sellTrading.getMiniAgreePrice();
                    if (miniAgreePrice > 0) {
                        auto_agree_price_tiet.setText(StringUtils.formatPriceTo2Decimal(miniAgreePrice / 100d));
                    }
                }
            }
        }
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_et = findViewById(R.id.title_et);
        sale_type_rg = findViewById(R.id.sale_type_rg);
        yikoujia_rbtn = findViewById(R.id.yikoujia_rbtn);
        paimai_rbtn = findViewById(R.id.paimai_rbtn);
        bargain_price_parent_ll = findViewById(R.id.bargain_price_parent_ll);
        is_argree_bargain_cb = findViewById(R.id.is_argree_bargain_cb);
        bargain_price_ll = findViewById(R.id.bargain_price_ll);
        auto_refuse_price_tiet = findViewById(R.id.auto_refuse_price_tiet);
        auto_agree_price_tiet = findViewById(R.id.auto_agree_price_tiet);
        refuse_rmb_flag_tv = findViewById(R.id.refuse_rmb_flag_tv);
        agree_rmb_flag_tv = findViewById(R.id.agree_rmb_flag_tv);
        bargain_divider_view = findViewById(R.id.bargain_divider_view);
        confirm_btn = findViewById(R.id.confirm_btn);
        // The length filter caps the title at 100 characters, so the watcher below sees a length
        // of at most 100.
        title_et.setFilters(new InputFilter[]{new YinHaoInputFilter(), new InputFilter.LengthFilter(100)});
        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires on every edit while the title sits at the 100-character cap, so the limit
                // toast repeats for each blocked keystroke.
                if (editable.length() >= 100) {
                    ToastUtils.show(context, getString(R.string.sale_card_title_limit));
                }
            }
        });
        //切换售卖方式
        sale_type_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.paimai_rbtn) {//选中拍卖
                    // Auction does not allow bargaining: the checkbox is greyed, unchecked and
                    // disabled. The setChecked(false) call also fires the checkbox listener, which
                    // shows the divider.
                    is_argree_bargain_cb.setTextColor(getResources().getColor(R.color.divider));
                    is_argree_bargain_cb.setChecked(false);
                    is_argree_bargain_cb.setEnabled(false);
                    bargain_price_ll.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams
                            = (LinearLayout.LayoutParams) is_argree_bargain_cb.getLayoutParams();
                    layoutParams.bottomMargin = DensityUtil.dip2px(context, 1);
                    is_argree_bargain_cb.setLayoutParams(layoutParams);
                } else {//选中1口价
                    // Fixed price re-enables bargaining but leaves the box as it was, and the
                    // price row stays hidden until the box is ticked again.
                    is_argree_bargain_cb.setTextColor(getResources().getColor(R.color.black));
                    is_argree_bargain_cb.setEnabled(true);
                    bargain_price_ll.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams
                            = (LinearLayout.LayoutParams) is_argree_bargain_cb.getLayoutParams();
                    layoutParams.bottomMargin = DensityUtil.dip2px(context, 1);
                    is_argree_bargain_cb.setLayoutParams(layoutParams);
                }
            }
        });
        //是否接受议价
        is_argree_bargain_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Shows either the threshold price row or the divider, never both at once.
                if (b) {//勾中的
                    bargain_price_ll.setVisibility(View.VISIBLE);
                    bargain_divider_view.setVisibility(View.GONE);
                } else {//没有给钩中
                    bargain_price_ll.setVisibility(View.GONE);
                    bargain_divider_view.setVisibility(View.VISIBLE);
                }
            }
        });
        auto_refuse_price_tiet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The RMB flag beside each price field is visible only while that field has text;
                // the same rule applies to the agree field below.
                if (!TextUtils.isEmpty(s.toString())) {
                    refuse_rmb_flag_tv.setVisibility(View.VISIBLE);
                } else {
                    refuse_rmb_flag_tv.setVisibility(View.GONE);
                }
            }
        });
        auto_agree_price_tiet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    agree_rmb_flag_tv.setVisibility(View.VISIBLE);
                } else {
                    agree_rmb_flag_tv.setVisibility(View.GONE);
                }
            }
        });
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent only when every check in check() passes.
                boolean yes = check();
                if (yes) {
                    requestModifyDta();
                }
            }
        });
    }

    /**
     * /sell/modify
     */
    private void requestModifyDta() {
        // Dereferences the listing loaded in onCreate; its id identifies which sale listing the
        // server modifies.
        TransDetailInfo.ContentBean.SellTradingBean sellTrading = transDetailInfo.getContent().getSellTrading();
        String title = title_et.getText().toString();
        int id = sellTrading.getId();

        // tag(this) is what lets onCancel cancel this request through
        // OkGo.getInstance().cancelTag(this).
        PostRequest request = OkGo.<String>post("https://api.example/api/sell/modify")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("sellId", id)
                .params("name", title);
        // Fixed price sends tradingType 2 plus isBargain. The price texts are sent exactly as
        // typed, not multiplied back by 100, and an empty field is left out of the request.
        if (yikoujia_rbtn.isChecked()) {//1口价
            request.params("tradingType", 2);
            if (is_argree_bargain_cb.isChecked()) {//接受议价
                request.params("isBargain", 1);
                String refuseP = auto_refuse_price_tiet.getText().toString();
                String agreeP = auto_agree_price_tiet.getText().toString();
                if (!TextUtils.isEmpty(refuseP)) {
                    request.params("rejectPrice", refuseP);
                }
                if (!TextUtils.isEmpty(agreeP)) {
                    request.params("miniAgreePrice", agreeP);
                }
            } else {//不接受议价
                request.params("isBargain", 0);
            }
        } else if (paimai_rbtn.isChecked()) {//拍卖
            //拍卖不允许议价
            request.params("tradingType", 1);
        }
        request
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Skips show() when the HUD is already visible.
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            // Code "1" means success; any other code shows the server's msg and
                            // keeps the screen open. With which == 1 the result is RESULT_OK when
                            // the sale type is unchanged and 149 when it was switched. For
                            // example, a listing opened as an auction (1) and saved as fixed price
                            // returns 149. If the old type was neither 1 nor 2, the activity
                            // finishes without calling setResult.
                            if ("1".equals(code)) {
                                if (which == 1) {
                                    if (lastTrandingType == 1) {
                                        if (paimai_rbtn.isChecked()) {
                                            setResult(RESULT_OK);
                                        } else {
                                            setResult(149);
                                        }
                                    } else if (lastTrandingType == 2) {
                                        if (yikoujia_rbtn.isChecked()) {
                                            setResult(RESULT_OK);
                                        } else {
                                            setResult(149);
                                        }
                                    }
                                    finish();
                                } else {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            } else {
                                String msg = jsonObject.getString("msg");
                                ToastUtils.show(context, msg);
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or that lacks "code" or "msg", is only
                            // logged; the user gets no message and the screen stays open.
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
                        // onFinish dismisses the HUD after both success and error.
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * Checks run in order (title, then sale type, then prices), and the first failure toasts and
     * returns false. The listing price is divided by 100 before comparing. For example, a stored
     * price of 50000 gives 500.0, so an agree price of 600 is rejected. The agree-versus-refuse
     * comparison runs only when bargaining is ticked and both fields have text. The two checks
     * against the listing price run on whatever text the fields hold.
     */
    private boolean check() {
        if (TextUtils.isEmpty(title_et.getText().toString())) {
            ToastUtils.show(context, getString(R.string.please_input_title));
            return false;
        }
        if (!yikoujia_rbtn.isChecked() && !paimai_rbtn.isChecked()) {
            ToastUtils.show(context, getString(R.string.please_selecte_sale_type));
            return false;
        }
        try {
            double price = transDetailInfo.getContent().getSellTrading().getPrice() / 100d;
            String autoAgreeStr = auto_agree_price_tiet.getText().toString();
            String autoRefuseStr = auto_refuse_price_tiet.getText().toString();

            // Rejects an agree threshold below the refuse threshold; for example, refuse 300 with
            // agree 200 fails.
            if (is_argree_bargain_cb.isChecked() && !TextUtils.isEmpty(autoRefuseStr) && !TextUtils.isEmpty(autoAgreeStr)) {
                double autoRefuseFloat = Double.parseDouble(autoRefuseStr);
                double autoAgreeFloat = Double.parseDouble(autoAgreeStr);
                if (autoAgreeFloat < autoRefuseFloat) {
                    ToastUtils.showForLong(context, context.getString(R.string.auto_refuse_price_dayu_agree));
                    return false;
                }
            }
            if (!TextUtils.isEmpty(autoAgreeStr) && price < Double.parseDouble(autoAgreeStr)) {
                String priceStr = StringUtils.formatPriceTo2Decimal(price);
                ToastUtils.showForLong(context,
                        getString(R.string.auto_agree_price_desc)
                                + priceStr + getString(R.string.yuan));
                return false;
            }
            if (!TextUtils.isEmpty(autoRefuseStr) && price < Double.parseDouble(autoRefuseStr)) {
                ToastUtils.showForLong(context, getString(R.string.ask_price_too_lower));
                return false;
            }
        } catch (Exception e) {
            // Covers text that Double.parseDouble cannot read, such as ".", and a missing listing;
            // either returns false without a toast.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Called when the user cancels the HUD; drops every OkGo request tagged with this
        // activity.
        OkGo.getInstance().cancelTag(this);
    }
}
