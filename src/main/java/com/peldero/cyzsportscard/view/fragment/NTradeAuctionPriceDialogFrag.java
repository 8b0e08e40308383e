/*
 * Shows a bottom-anchored dialog that collects a freight amount and an optional bean count for an
 * auction item, then posts them as a new NTradeAuctionPriceInfo on the default EventBus. A value
 * passed to setMyArguments before the view exists is mapped onto two horizontal chip lists and a
 * freight EditText during onViewCreated. A TextWatcher on that EditText is the one place that
 * turns text into freightStatus, freightMoney and freightText. Prefill and chip clicks therefore
 * work by calling setText and letting the watcher recompute those fields. The guarantee-rule link
 * fetches rule text over OkGo, caches it in fields, and shows it in a separate AlertDialog.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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
import com.peldero.cyzsportscard.module.NTradeAuctionPriceInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DecimalDigitsInputFilter;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 拍品出价对话框
 * */
public class NTradeAuctionPriceDialogFrag extends BaseDialogFragment implements View.OnClickListener {

    private ImageButton cacel_ibtn;
    private TextView complete_tv;
    //保函
    private TextView guarantee_rule_tv;
    private RecyclerView guarantee_rv,freight_rv;
    private TextView freight__rmb_flag_tv;
    private EditText freight_money_et;
    private Context context;
    /**
     * beansRvAdatper backs guarantee_rv with beanTexts, and tradeSelecLableTypeRvAdapter backs
     * freight_rv with freightsTexts; each is created only once per fragment instance, so its
     * checked position survives a rebuilt view.
     */
    private NTradeSelecLableTypeRvAdapter tradeSelecLableTypeRvAdapter,beansRvAdatper;

    /**
     * Filled from the application's user info in onCreate; they stay 0 and empty when any level of
     * that info is null, and both are sent as params of the rule request.
     */
    private int userId;
    private String token = "";
    private String TAG = "NTradeAuctionPrice";

    /**
     * Parallel to beanTexts by index: the chip at position i stands for beanNums[i] beans, and
     * onClick reads the amount from here using the adapter's selected position.
     */
    private int[] beanNums = new int[]{5,20,80,300};
     private String[] beanTexts = new String[]{"5卡豆","20卡豆","80卡豆","300卡豆"};
    /**
     * Parallel to freightsMoneys by index. The last entry is the collect-on-delivery choice with
     * amount 0, so a prefilled freight of 0 matches that chip in setViewData.
     */
    private String[] freightsTexts = new String[]{"¥12","¥15","¥18","到付"};
    private int[] freightsMoneys = new int[]{12,15,18,0};//运费金额(方便选择)
    /**
     * 运费状态,1:到付 0:非到付
     */
    private int freightStatus;
    /**显示的运费文本**/
    private String freightText;
    /**
     * -1 marks an unset or unparseable freight; check() rejects any negative value, and the
     * TextWatcher writes -1 back when parsing fails.
     */
    private double freightMoney = -1;

    /**
     * Rule lines and title from the last successful rule request; while the list is empty, each
     * tap on guarantee_rule_tv fetches again.
     */
    private List<String> dialogGuaranteeRuleList = new ArrayList<>();
    private String dialogTitle = "";
    /**
     * Prefill set by setMyArguments; when it is null, setViewData does nothing, leaving no chip
     * checked and freightMoney at -1.
     */
    private NTradeAuctionPriceInfo tradeAuctionPriceInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();

        //用户信息
        UserInfo userInfo = myApplication.getUserInfo();
        // Each level is checked separately; if any is null, userId and token keep their defaults.
        if (userInfo != null) {
            if (userInfo.getData() != null) {
                if (userInfo.getData().getUser() != null) {
                    UserInfo.UserBean bean = userInfo.getData().getUser();
                    userId = bean.getId();
                    token = bean.getSysToken();
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the window's size and placement are set later in onStart.
        View view = View.inflate(context, R.layout.frag_n_trade_auction_price_layout,null);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        cacel_ibtn = view.findViewById(R.id.cacel_ibtn);
        complete_tv = view.findViewById(R.id.complete_tv);
        guarantee_rule_tv = view.findViewById(R.id.guarantee_rule_tv);
        guarantee_rv = view.findViewById(R.id.guarantee_rv);
        freight__rmb_flag_tv = view.findViewById(R.id.freight__rmb_flag_tv);
        freight_money_et = view.findViewById(R.id.freight_money_et);

        freight_rv = view.findViewById(R.id.freight_rv);

        //设置输入2位小数
        freight_money_et.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2,false)});

        guarantee_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
        guarantee_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_12),0));
         // Built only when null, so a recreated view reuses the same adapter; clearAllCheck starts
         // a new adapter with nothing selected.
         if (beansRvAdatper == null) {
            beansRvAdatper = new NTradeSelecLableTypeRvAdapter(context,R.layout.n_item_rv_trade_bean_layout, Arrays.asList(beanTexts));

            beansRvAdatper.clearAllCheck();
         }

        guarantee_rv.setAdapter(beansRvAdatper);

        freight_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
        freight_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_12),0));

        if (tradeSelecLableTypeRvAdapter == null) {
            tradeSelecLableTypeRvAdapter = new NTradeSelecLableTypeRvAdapter(context,R.layout.n_item_rv_trade_freight_layout, Arrays.asList(freightsTexts));

            tradeSelecLableTypeRvAdapter.clearAllCheck();
        }

        freight_rv.setAdapter(tradeSelecLableTypeRvAdapter);

        // Listeners go on before prefill, because the setText calls in setViewData rely on the
        // TextWatcher to recompute the freight fields.
        setViewListener();
        setViewData();

        //自动弹出键盘
        freight_money_et.setFocusable(true);
        // Focus goes to the freight field and the soft keyboard opens; onDismiss closes it again.
        freight_money_et.requestFocus();
        KeyboardUtils.showSoftInput(getActivity());

    }

    private void setViewData() {
        if(tradeAuctionPriceInfo != null){
            //运费
            freightMoney = tradeAuctionPriceInfo.getFreight();
            freightStatus = tradeAuctionPriceInfo.getFreightStatus();
            freightText = freightStatus == 1 ? getString(R.string.daofu) : String.valueOf(freightMoney);

            // index stays -1 unless freightMoney equals an entry of freightsMoneys; lastIndex
            // identifies the collect-on-delivery chip.
            int index = -1,lastIndex = freightsMoneys.length-1;
            //运费
            for (int i = 0;i < freightsMoneys.length;i++){
                // A negative prefill matches nothing and leaves index at -1; setFreightViewData
                // then returns early, so the field stays empty.
                if (freightMoney <0 ) {
                    break;
                }
                // Exact comparison of the double with the int table: 15.0 matches position 1,
                // while 15.5 matches nothing and goes to setFreightViewData, which writes
                // two-decimal text.
                if(freightMoney ==freightsMoneys[i]){
                    index = i;
                    break;
                }
            }

            if(index>-1){
                if(tradeSelecLableTypeRvAdapter != null){
                    // The chip is checked before the setText calls below, so the TextWatcher finds
                    // this selection with an equal amount and keeps it checked.
                    tradeSelecLableTypeRvAdapter.check(index);
                }

                // A matched 0 can mean collect-on-delivery or a plain zero freight;
                // setFreightViewData chooses the text by freightStatus.
                if(index == lastIndex){
                    //到付
                    setFreightViewData(freightMoney,freightStatus);
                }else{
                    freight__rmb_flag_tv.setVisibility(View.VISIBLE);
                    // String.valueOf on the double writes text such as 15.0, which the watcher
                    // parses back through parseDouble.
                    this.freight_money_et.setText(String.valueOf(freightMoney));
                }
            }else{
                // An unmatched amount such as 20 with status 0 shows as formatted text; with
                // status 1 the field shows the daofu text, and the watcher then resets
                // freightMoney to 0 whatever amount was passed in.
                setFreightViewData(freightMoney,freightStatus);
            }

            //卡豆
            int bean = tradeAuctionPriceInfo.getBeanNum();
            for(int i = 0;i < beanNums.length;i++){
                if(bean == beanNums[i]){
                    if(beansRvAdatper != null){
                        beansRvAdatper.check(i);
                    }
                }
            }
            // Puts the cursor after any prefilled text.
            freight_money_et.setSelection(freight_money_et.getText().toString().length());
        }
    }

    private void setFreightViewData(double freightMoney, int freightStatus) {

        // Tests the field this.freightMoney but formats the parameter; setViewData passes the same
        // value for both.
        if(this.freightMoney <0){
            return;
        }
        if(freightStatus == 1){
            //到付
            this.freight__rmb_flag_tv.setVisibility(View.GONE);
            this.freight_money_et.setText(getString(R.string.daofu));

        }else{
            freight__rmb_flag_tv.setVisibility(View.VISIBLE);
            this.freight_money_et.setText(StringUtils.formatPriceTo2Decimal(freightMoney));
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {

        // Closes the keyboard opened in initView; the visibility test keeps the toggle from acting
        // when it is already hidden.
        if(KeyboardUtils.isSoftInputVisible(getActivity())){
            KeyboardUtils.toggleSoftInput();
        }

        super.onDismiss(dialog);
    }

    private void setViewListener() {
        cacel_ibtn.setOnClickListener(this);
        complete_tv.setOnClickListener(this);
        guarantee_rule_tv.setOnClickListener(this);

        if(beansRvAdatper != null){
            beansRvAdatper.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the checked bean chip clears the selection, so no bean count is
                    // sent; tapping another chip moves the selection.
                    if(beansRvAdatper.isChecked(position)){
                        beansRvAdatper.clearAllCheck();
                    }else{
                        beansRvAdatper.check(position);
                    }
                }
            });
        }

        freight_money_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change lands here, including setText from prefill and chip clicks,
                // and the freight fields are derived from the text alone.
                String m = s.toString();
                if(!TextUtils.isEmpty(m)){
                    // Keeps the cursor at the end, also after text written by setText.
                    freight_money_et.setSelection(m.length());
                    try {

                        // Any substring of the daofu text counts as collect-on-delivery, so
                        // deleting characters from it keeps status 1 and freight 0 until the field
                        // is empty.
                        if (getString(R.string.daofu).contains(m)) {
                            //到付
                            freightStatus = 1;
                            freightMoney = 0;
                            freightText = getString(R.string.daofu);
                            freight__rmb_flag_tv.setVisibility(View.GONE);

                        }else{
                            freightStatus = 0;
                            freight__rmb_flag_tv.setVisibility(View.VISIBLE);
                            // Text with a dot goes through parseDouble and other text through
                            // parseInt; non-numeric text or an integer beyond int range throws and
                            // lands in the catch.
                            if(m.contains(".")){
                                freightMoney = Double.parseDouble(m);
                            }else{
                                freightMoney = Integer.parseInt(m);
                            }
                            freightText = String.valueOf(freightMoney);

                            if(tradeSelecLableTypeRvAdapter != null){

                                // A checked freight chip is unchecked once the amount differs from
                                // its own, e.g. typing 16 while the 15 chip is checked; typing 15
                                // or 15.0 keeps it.
                                int currSelectedPositionn = tradeSelecLableTypeRvAdapter.getCurrSelectedPositionn();
                                if(currSelectedPositionn>-1){
                                    if(freightMoney != (double)freightsMoneys[currSelectedPositionn]){
                                        tradeSelecLableTypeRvAdapter.clearAllCheck();
                                    }
                                }
                            }

                        }
                    }catch (Exception e){
                        // Marks the freight invalid so check() shows freight_format_error;
                        // freightStatus is already 0 here and freightText keeps its previous
                        // value.
                        Log.e(TAG,e.getMessage());
                        freightMoney = -1;
                    }
                }else{
                    //无运费
                    freightMoney = 0;
                    freight__rmb_flag_tv.setVisibility(View.GONE);
                    if(tradeSelecLableTypeRvAdapter != null){
                        tradeSelecLableTypeRvAdapter.clearAllCheck();
                    }
                }
            }
        });

        // Tapping the checked chip does nothing; otherwise the chip is checked first and the text
        // set after, so the watcher keeps the selection, e.g. position 2 writes 18, which parseInt
        // reads as 18, equal to freightsMoneys[2].
        tradeSelecLableTypeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(position>-1 && position < freightsTexts.length){
                    if(!tradeSelecLableTypeRvAdapter.isChecked(position)){

                        tradeSelecLableTypeRvAdapter.check(position);

                        if (position == freightsTexts.length - 1) {
                            //设置为 到付
                            freightStatus = 1;
                            freight_money_et.setText(getString(R.string.daofu));

                        } else {

                            freightStatus = 0;
                            if(position>-1){
                                if(position<freightsMoneys.length){
                                    freight_money_et.setText(freightsMoneys[position] + "");
                                }
                            }

                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cacel_ibtn:
                dismiss();
                break;
            case R.id.complete_tv:
                // A new object is built rather than editing the prefill, copying the watcher's
                // current freight fields; with no bean chip checked, setBeanNum is not called.
                if(check()){
                    //通过eventbus 发送

                    NTradeAuctionPriceInfo priceInfo = new NTradeAuctionPriceInfo();
                    priceInfo.setPrice(1);
                    if(beansRvAdatper != null){
                        int currSelectedPositionn = beansRvAdatper.getCurrSelectedPositionn();
                        if(currSelectedPositionn>-1){
                            priceInfo.setBeanNum(beanNums[currSelectedPositionn]);
                        }
                    }

                    priceInfo.setFreightStatus(freightStatus);
                    priceInfo.setFreightText(freightText);
                    priceInfo.setFreight(freightMoney);

                    // The dialog closes right after posting, so subscribers receive the values
                    // after it has begun to dismiss.
                    EventBus.getDefault().post(priceInfo);
                    dismiss();
                }

                break;
            case R.id.guarantee_rule_tv:

                // Uses the cached rules when present; otherwise requests them and opens the dialog
                // from the response.
                if(dialogGuaranteeRuleList.size()>0){
                    showGuaranteeRuleDialog(dialogTitle,dialogGuaranteeRuleList);
                }else{
                    requestGuaranteeRuleData(true);
                }

                break;
        }
    }

    /**检测输入**/
    private boolean check() {
        // With text present the watcher has already run, so a negative freightMoney here means the
        // last parse failed.
        if(TextUtils.isEmpty(freight_money_et.getText().toString())){
            ToastUtils.show(context,getString(R.string.please_input_freight));
            return  false;
        }

        if(freightMoney <0){
            ToastUtils.show(context,getString(R.string.freight_format_error));
            return false;
        }

        return true;
    }

    private void requestGuaranteeRuleData(boolean showDialog) {

        final boolean isShowDialog = showDialog;
        // Tagged with this fragment; the user id and token read in onCreate go as request params.
        OkGo.<String>post("https://app.example/api/sell/pledge-rule")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The progress HUD is shown only for requests that will open the rule
                        // dialog.
                        if(isShowDialog){
                            if (kProgressHUD != null) {
                                if (!kProgressHUD.isShowing()) {
                                    kProgressHUD.show();
                                }
                            }
                        }

                    }

                    @Override
                    public void onSuccess(Response<String> result) {
                        String json = result.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            // Only code "1" counts as success: the title is read from data and the
                            // lines from the content array; a missing key throws and is only
                            // logged.
                            if ("1".equals(code)) {
                                String title = jsonObject.getString("data");
                                JSONArray modelsJson = jsonObject.getJSONArray("content");

                                List<String> modelList = new ArrayList<>();
                                for(int i=0;i<modelsJson.length();i++){
                                    modelList.add(modelsJson.getString(i));
                                }

                                dialogTitle = title;

                                // The dialog opens only for a non-empty list; the cache is then
                                // replaced, so an empty content array leaves it empty and the next
                                // tap asks again.
                                if(modelList.size()>0){
                                    if(isShowDialog){
                                        showGuaranteeRuleDialog(dialogTitle,modelList);
                                    }
                                }

                                dialogGuaranteeRuleList.clear();
                                dialogGuaranteeRuleList.addAll(modelList);


                            }

                        } catch (JSONException e) {
                            Log.e(TAG,e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error, so the HUD is closed either way.
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**规则提示Dialog**/
    private void showGuaranteeRuleDialog(String guaranteeTitle, List<String> rules) {
        // A new view is inflated on every call; when rules are given, any children already in
        // rule_ll are removed before one item view per rule is added.
        View markView = View.inflate(context,R.layout.dialog_gurantee_rule_layout,null);
        TextView title_tv = (TextView) markView.findViewById(R.id.title_tv);
        LinearLayout rule_ll = (LinearLayout) markView.findViewById(R.id.rule_ll);
        TextView ok_tv = (TextView) markView.findViewById(R.id.ok_tv);

        if(rules != null && rules.size() >0){
            if(rule_ll.getChildCount() > 0){
                rule_ll.removeAllViews();
            }

            for(int i=0;i<rules.size();i++){
                String rule = rules.get(i);
                View itemView = View.inflate(context,R.layout.dialog_content_item_layout,null);
                TextView content_item_tv = (TextView) itemView.findViewById(R.id.content_item_tv);
                content_item_tv.setText(rule);

                rule_ll.addView(itemView);
            }
        }
        title_tv.setText(guaranteeTitle);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(markView)
                .setCancelable(true)
                .create();
        dialog.show();
        Window m = dialog.getWindow();
        WindowManager.LayoutParams params = m.getAttributes();
        // The width is fixed at 288 dp converted to pixels and applied after show().
        int width = DensityUtil.dip2px(context, 288);
        params.width = width;
        m.setAttributes(params);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the dialog starts, turning its window into a full-width panel at the
        // bottom with no decor padding, so the layout's own background shows.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置窗口背景色为透明色
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM; //设置窗口位置在底部
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;    //宽布局: 充满父容器
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //高布局: 包裹内容
        window.setAttributes(lp);

    }

    /**
     * Must be called before the view is created, because setViewData reads this value once from
     * initView; a later call does not refresh the fields.
     */
    public void setMyArguments(NTradeAuctionPriceInfo tradeAuctionPriceInfo) {
        this.tradeAuctionPriceInfo = tradeAuctionPriceInfo;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
