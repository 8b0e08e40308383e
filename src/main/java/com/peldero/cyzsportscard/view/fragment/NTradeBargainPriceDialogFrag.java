/*
 * Bottom-sheet dialog where the user enters an asking price, a freight amount and optional
 * automatic refuse and accept prices, then publishes them as a new NTradeBargainTypePriceInfo on
 * the default EventBus. The caller hands in existing values through setMyArguments before the view
 * is built, and onViewCreated fills the fields from them and only then attaches listeners. Freight
 * comes either from a row of preset items or from typing, and the freight text watcher keeps
 * freightMoney, freightStatus and freightText in step with the field. Pressing complete runs
 * check() and posts and dismisses only when it passes.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NTradeSelecLableTypeRvAdapter;
import com.peldero.cyzsportscard.module.NTradeBargainTypePriceInfo;
import com.peldero.cyzsportscard.utils.DecimalDigitsInputFilter;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class NTradeBargainPriceDialogFrag extends BaseDialogFragment {
    private final String TAG = "NTradeTypeAndPriceDialo";
    /**
     * Captured in onCreate and used for inflation, the adapter and toasts, so it is null before
     * onCreate runs.
     */
    private Context context;

    /**
     * Values used to prefill the form; setViewData reads them, and this dialog never changes them.
     */
    private NTradeBargainTypePriceInfo tradeBargainTypePriceInfo;
    private TextView title_tv,price__rmb_flag_tv,freight__rmb_flag_tv,complete_tv;
    private ImageButton cacel_ibtn;
    private EditText ask_price_et, freight_money_et,auto_refuse_price_et,auto_agree_price_et;
    private RecyclerView freight_rv;
    private LinearLayout auto_refuse_and_agree_ll;
    /**
     * Created once and kept on the fragment, so a recreated view reuses the same adapter instance.
     */
    private NTradeSelecLableTypeRvAdapter tradeSelecLableTypeRvAdapter;


    private CheckBox is_bargain_cb;




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the dialog window's size and position are set in onStart
        // rather than by a container.
        View view = View.inflate(context, R.layout.frag_n_trade_type_and_price_layout, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_tv = view.findViewById(R.id.title_tv);
        cacel_ibtn = view.findViewById(R.id.cacel_ibtn);
        complete_tv = view.findViewById(R.id.complete_tv);
        ask_price_et = view.findViewById(R.id.ask_price_et);
        freight_money_et = view.findViewById(R.id.freight_money_et);
        freight_rv = view.findViewById(R.id.freight_rv);
        is_bargain_cb = view.findViewById(R.id.is_bargain_cb);
        auto_refuse_price_et = view.findViewById(R.id.auto_refuse_price_et);
        auto_agree_price_et = view.findViewById(R.id.auto_agree_price_et);

        price__rmb_flag_tv = view.findViewById(R.id.price__rmb_flag_tv);
        freight__rmb_flag_tv = view.findViewById(R.id.freight__rmb_flag_tv);
        auto_refuse_and_agree_ll = view.findViewById(R.id.auto_refuse_and_agree_ll);

        //限制输入小数点后两位
        ask_price_et.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, true)});
        freight_money_et.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, false)});



        freight_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        freight_rv.addItemDecoration(new CommonItemDecoration(((int) getResources().getDimension(R.dimen.qb_px_12)), 0));
        if (tradeSelecLableTypeRvAdapter == null) {
            tradeSelecLableTypeRvAdapter = new NTradeSelecLableTypeRvAdapter(context, R.layout.n_item_rv_trade_freight_layout, Arrays.asList(freightsTexts));
            // No preset starts selected; setViewData checks one afterwards if the prefilled
            // freight matches a preset amount.
            tradeSelecLableTypeRvAdapter.clearAllCheck();

        }
        freight_rv.setAdapter(tradeSelecLableTypeRvAdapter);


        // The data is filled in before the listeners are attached, so these setText calls do not
        // reach the freight text watcher. That is why setViewData sets freightMoney, freightStatus
        // and freightText itself.
        setViewData();
        setViewlistener();

    }


    /**
     * -1 means no usable freight amount, either not yet set or unparseable, and check() refuses to
     * submit while it holds -1.
     */
    private double freightMoney = -1;

    /**
     * 1 marks the pay-on-delivery (到付) choice and 0 marks a priced freight; it is posted as the
     * freight status.
     */
    private int freightStatus;

    /**
     * Label posted with the result: the 到付 string when freightStatus is 1, otherwise the amount as
     * String.valueOf gives it, e.g. "15.0".
     */
    private String freightText;

    /**
     * Does nothing when no values were supplied, which leaves every field empty and freightMoney
     * at -1.
     */
    private void setViewData() {
        if (tradeBargainTypePriceInfo != null) {

            String priceText = StringUtils.formatPriceTo2Decimal(tradeBargainTypePriceInfo.getPrice());
            ask_price_et.setText(priceText);
            //让光标放置末尾
            ask_price_et.setSelection(priceText.length());

            price__rmb_flag_tv.setVisibility(View.VISIBLE);

            freightMoney = tradeBargainTypePriceInfo.getFreight();
            freightStatus = tradeBargainTypePriceInfo.getFreightStatus();
            freightText = freightStatus == 1 ? getString(R.string.daofu) : String.valueOf(freightMoney);
            //设置默认选中item
            int choosePosition = -1;
            // Finds the preset whose amount equals the prefilled freight. For example, 15 matches
            // index 1, 0 matches the last entry (到付), and 20 or a negative value matches nothing.
            for (int i = 0; i < freightsMoneys.length; i++) {
                if (freightMoney == freightsMoneys[i] && freightMoney >= 0) {
                    choosePosition = i;
                    break;
                }
            }
            if (choosePosition > -1) {
                if (tradeSelecLableTypeRvAdapter != null) {
                    tradeSelecLableTypeRvAdapter.check(choosePosition);
                }
                // The last preset is 到付, so its field text depends on freightStatus rather than
                // always showing an amount.
                if (choosePosition == freightsMoneys.length - 1) {//代表是到付
                    setFreightViewData(freightMoney, freightStatus);
                } else {
                    freight__rmb_flag_tv.setVisibility(View.VISIBLE);
                    freight_money_et.setText(StringUtils.formatPriceTo2Decimal(freightMoney));
                }
            } else {
                // When no preset matches, no item is checked and the field shows either 到付 or the
                // formatted amount.
                setFreightViewData(freightMoney, freightStatus);
            }

            if (tradeBargainTypePriceInfo.isBargain()) {
                is_bargain_cb.setChecked(true);
                auto_refuse_and_agree_ll.setVisibility(View.VISIBLE);

                //默认显示自动拒绝价格和自动同意价格（前提是有设置）
                double autoRefusePrice = tradeBargainTypePriceInfo.getAutoRefusePrice();
                // Only positive limits are shown. String.valueOf prints a double, so 50 appears as
                // "50.0".
                if (autoRefusePrice > 0d) {
                    auto_refuse_price_et.setText(String.valueOf(autoRefusePrice));
                } else {
                    auto_refuse_price_et.setText("");
                }

                double autoAgreePrice = tradeBargainTypePriceInfo.getAutoAgreePrice();
                if (autoAgreePrice > 0d) {
                    auto_agree_price_et.setText(String.valueOf(autoAgreePrice));
                } else {
                    auto_agree_price_et.setText("");

                }
            } else {
                is_bargain_cb.setChecked(false);
                auto_refuse_and_agree_ll.setVisibility(View.GONE);
                auto_refuse_price_et.setText("");
                auto_agree_price_et.setText("");
            }


        }
    }

    /**
     * The guard reads the field this.freightMoney, not the parameter. Callers pass the field's
     * value, so a negative freight leaves the freight field empty.
     */
    private void setFreightViewData(double freightMoney, int freightStatus) {
        if (this.freightMoney < 0d) {
            return;
        }
        if (freightStatus == 1) {
            freight__rmb_flag_tv.setVisibility(View.GONE);
            freight_money_et.setText(getString(R.string.daofu));

        } else {
            freight__rmb_flag_tv.setVisibility(View.VISIBLE);
            freight_money_et.setText(StringUtils.formatPriceTo2Decimal(freightMoney));
        }
    }

    private void setViewlistener() {
        cacel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        complete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // When check() fails it has already shown a toast, and the dialog stays open.
                    if (check()) {
                        double askPrice = Double.parseDouble(ask_price_et.getText().toString());
                        String autoRefusePriceTexts = auto_refuse_price_et.getText().toString();
                        String autoAgreePriceTexts = auto_agree_price_et.getText().toString();
                        // An empty limit field is posted as 0, the same value setViewData treats
                        // as not set. Both limits are read whatever the checkbox state, because
                        // unchecking only hides their row and does not clear it.
                        double autoRefusePrice = 0;
                        double autoAgreePrice = 0;
                        if (!TextUtils.isEmpty(autoRefusePriceTexts)) {
                            autoRefusePrice = Double.parseDouble(autoRefusePriceTexts);
                        }
                        if (!TextUtils.isEmpty(autoAgreePriceTexts)) {
                            autoAgreePrice = Double.parseDouble(autoAgreePriceTexts);
                        }

                        NTradeBargainTypePriceInfo priceInfo = new NTradeBargainTypePriceInfo();
                        priceInfo.setPrice(askPrice);
                        priceInfo.setFreight(freightMoney);
                        priceInfo.setFreightText(freightText);
                        priceInfo.setBargain(is_bargain_cb.isChecked());
                        priceInfo.setAutoRefusePrice(autoRefusePrice);
                        priceInfo.setAutoAgreePrice(autoAgreePrice);
                        priceInfo.setFreightStatus(freightStatus);
                        // The result is posted before dismiss. Any exception here is only logged,
                        // so the dialog stays open and nothing is posted.
                        EventBus.getDefault().post(priceInfo);
                        dismiss();
                    }

                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });



        // Moves the cursor to the end when the field gains focus, so typing appends to the
        // existing price.
        ask_price_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //获取焦点
                    String askPriceText = ask_price_et.getText().toString();
                    if (!TextUtils.isEmpty(askPriceText)) {
                        ask_price_et.setSelection(askPriceText.length());
                    }

                }
            }
        });
        ask_price_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    price__rmb_flag_tv.setVisibility(View.VISIBLE);
                } else {
                    price__rmb_flag_tv.setVisibility(View.GONE);
                }
            }
        });




        freight_money_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                String freightStr = s.toString();
                if (!TextUtils.isEmpty(freightStr)) {
                    freight_money_et.setSelection(freightStr.length());

                    try {
                        // Uses a substring test against the 到付 label. Any fragment of it,
                        // including a single character, selects pay-on-delivery with an amount of
                        // 0.
                        if (getString(R.string.daofu).contains(freightStr)) {
                            freightStatus = 1;//到付
                            freightMoney = 0d;
                            freightText = getString(R.string.daofu);
                            freight__rmb_flag_tv.setVisibility(View.GONE);
                        } else {
                            freightStatus = 0;
                            freight__rmb_flag_tv.setVisibility(View.VISIBLE);
                            // Input with a dot is parsed as a double, otherwise as an int. For
                            // example, "12" gives 12.0 and "12.5" gives 12.5.
                            if (freightStr.contains(".")) {
                                freightMoney = Double.parseDouble(freightStr);
                            } else {
                                freightMoney = Integer.parseInt(freightStr);
                            }
                            freightText = String.valueOf(freightMoney);

                            if (tradeSelecLableTypeRvAdapter != null) {
                                int currSelectedPositionn = tradeSelecLableTypeRvAdapter.getCurrSelectedPositionn();
                                if (currSelectedPositionn > -1) {//代表正在可选item中选中了，所以当手动输入数字时，不等于可选item中的数字时，清空可选item中的选中
                                    // When the typed amount differs from the checked preset's
                                    // amount, the preset is unchecked. Typing "12" while the ￥12
                                    // item is checked keeps it checked.
                                    if (freightMoney != freightsMoneys[currSelectedPositionn]) {
                                        tradeSelecLableTypeRvAdapter.clearAllCheck();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                        // A parse failure leaves -1 so that check() shows the format-error toast
                        // on submit.
                        freightMoney = -1;
                    }

                } else {
                    // A cleared field sets the amount to 0 and unchecks every preset.
                    // freightStatus keeps its previous value, and check() still rejects the empty
                    // field.
                    freightMoney = 0d;
                    freight__rmb_flag_tv.setVisibility(View.GONE);
                    if (tradeSelecLableTypeRvAdapter != null) {
                        tradeSelecLableTypeRvAdapter.clearAllCheck();
                    }
                }
            }
        });

        tradeSelecLableTypeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position > -1 && position < freightsTexts.length) {
                    boolean checked = tradeSelecLableTypeRvAdapter.isChecked(position);
                    if (!checked) {
                        // The item is checked before the text is set, so the watcher sees the new
                        // selection, finds the amounts equal and keeps the check. Clicking an
                        // already-checked item does nothing.
                        tradeSelecLableTypeRvAdapter.check(position);
                        if (position == freightsTexts.length - 1) {//代表到付
                            freightStatus = 1;
                            freight_money_et.setText(getString(R.string.daofu));
                        } else {
                            freightStatus = 0;

                            if (position > -1 && position < freightsMoneys.length) {
                                // The int is written without decimals, e.g. "15", and the watcher
                                // then parses it back to 15.0 and updates freightMoney and
                                // freightText.
                                freight_money_et.setText(freightsMoneys[position] + "");
                            }
                        }
                    }

                }

            }
        });


        is_bargain_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    auto_refuse_and_agree_ll.setVisibility(View.VISIBLE);
                } else {
                    auto_refuse_and_agree_ll.setVisibility(View.GONE);
                }
            }
        });
    }



    /**
     * Validates in order: the ask price, then the bargaining limits, then the freight. Each
     * failure shows a toast and returns false, except parse errors, which return false silently.
     */
    private boolean check() {
        String askPriceText = ask_price_et.getText().toString();
        if (TextUtils.isEmpty(askPriceText)) {
            //请填写价格
            ToastUtils.show(context, getString(R.string.please_ask_price));
            return false;
        } else {
            try {
                double askPrice = Double.parseDouble(askPriceText);
                // The ask price must lie in the range 1 to 99999999 inclusive. A value of 0.5 is
                // rejected.
                if (askPrice < 1d) {
                    //售价需要大于0元
                    ToastUtils.show(context, getString(R.string.ask_price_need_dayu_zero));
                    return false;
                }
                if (askPrice > 99999999) {
                    ToastUtils.show(context, getString(R.string.max_price_error));
                    return false;
                }

                // Each limit is checked only when it is filled in, and it must be positive and not
                // above the ask price. For example, with an ask of 100, an accept price of 120 is
                // rejected and 80 passes.
                if (is_bargain_cb.isChecked()) {//勾选了接受议价
                    String auto_agree_price_text = auto_agree_price_et.getText().toString();
                    String auto_refuse_price_text = auto_refuse_price_et.getText().toString();
                    if (!TextUtils.isEmpty(auto_agree_price_text)) {
                        double autoAgreePrice = Double.parseDouble(auto_agree_price_text);
                        if (autoAgreePrice > 0d) {
                            if (askPrice < autoAgreePrice) {
                                ToastUtils.showForLong(context, getString(R.string.ask_price_xiaoyu_agreeprice));//"报价价格小于自动接受议价金额"
                                return false;
                            }
                        } else {
                            ToastUtils.show(context, "自动接受价格需要大于0元");
                            return false;
                        }
                    }

                    if (!TextUtils.isEmpty(auto_refuse_price_text)) {
                        double autoRefusePrice = Double.parseDouble(auto_refuse_price_text);
                        if (autoRefusePrice > 0d) {
                            if (askPrice < autoRefusePrice) {//报价小于自动拒绝价时
                                ToastUtils.showForLong(context, getString(R.string.ask_price_too_lower));
                                return false;
                            }
                        } else {
                            ToastUtils.show(context, "自动决绝价格需要大于0元");
                            return false;
                        }
                    }


                    // When both limits are filled, the accept price must be strictly greater than
                    // the refuse price. With refuse 60, an accept price of 60 fails and 80 passes.
                    if (!TextUtils.isEmpty(auto_refuse_price_text)&&!TextUtils.isEmpty(auto_agree_price_text)){//自动决绝和自动同意价都有设置
                        try {
                            double autoRefusePrice = Double.parseDouble(auto_refuse_price_text);//自动拒绝
                            double autoAgreePrice = Double.parseDouble(auto_agree_price_text);//自动同意
                            if (autoAgreePrice<=autoRefusePrice){
                                ToastUtils.showForLong(context,context.getString(R.string.auto_refuse_price_dayu_agree));
                                return false;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            return false;
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        String freightStr = freight_money_et.getText().toString();
        if (TextUtils.isEmpty(freightStr)) {
            ToastUtils.show(context, getString(R.string.please_input_freight));
            return false;
        } else if (freightMoney == -1) {
            ToastUtils.show(context, getString(R.string.freight_format_error));
            return false;
        }
        return true;

    }

    /**
     * The two arrays run in parallel and are indexed by the same adapter position. Their last
     * entry is pay-on-delivery, with amount 0.
     */
    private String[] freightsTexts = {"￥12", "￥15", "￥18", "到付"};
    private int[] freightsMoneys = {12, 15, 18, 0};

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, once the dialog window exists. It makes the window transparent and
        // unpadded, pins it to the bottom and gives it full width and content height.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x0));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }


    /**
     * Must be called before the view is created, because setViewData reads the value in
     * onViewCreated. Null is ignored and keeps any earlier value.
     */
    public void setMyArguments(NTradeBargainTypePriceInfo tradeBargainTypePriceInfo) {
        if (tradeBargainTypePriceInfo != null) {
            this.tradeBargainTypePriceInfo = tradeBargainTypePriceInfo;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard that the text fields may have opened when the view is torn down.
        KeyboardUtils.hideSoftInput(getActivity());
    }
}
