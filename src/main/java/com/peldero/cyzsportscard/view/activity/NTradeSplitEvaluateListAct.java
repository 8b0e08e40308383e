/*
 * Lets the user rate and comment on each item of a split-card order, then submits all ratings in
 * one request. onCreate reads the evaluation type and the order from the launching intent.
 * convertData turns each order detail into a row with five stars and empty text, and setViewData
 * binds those rows to the adapter. Tapping publish runs check over the adapter's rows, then
 * requestPublishComment posts them as a JSON array. A response code of 1 sets result 10012 and
 * closes the page.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NTradeSplitEvaluateRvAdapter;
import com.peldero.cyzsportscard.databinding.ActivityNtradeSplitEvaluateListBinding;
import com.peldero.cyzsportscard.module.model.EvaluateDto;
import com.peldero.cyzsportscard.module.model.NSplitEvaluateInfo;
import com.peldero.cyzsportscard.module.model.PCBuyOrSaleStarCardInfo;
import com.peldero.cyzsportscard.module.model.PCSaleCardWaitPayData;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拆星卡订单评价页面
 */

public class NTradeSplitEvaluateListAct extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "NTradeSplitEvaluateListAct";
    private ActivityNtradeSplitEvaluateListBinding binding;
    //拆星卡出售列表适配器
    private NTradeSplitEvaluateRvAdapter adapter;
    private String[] buyerGoodEvaluateItems;//买家拆星卡评价
    private String[] salerGoodEvaluateItems;//卖家代开包评价
    private final int DEFAULT_RATING = 5;//默认星级
    /**
     * Rows built by convertData, one per order detail, in detail order; the adapter is created
     * around this list.
     */
    private List<NSplitEvaluateInfo> allDataList = new ArrayList<>();

    //待评价类型是买家，还是分销/卖家
    private int evaluateType;
    /**
     * Stays null when the "data" extra is missing or of another type; then no rows are built and
     * no adapter is set.
     */
    private PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The tag arrays must be loaded before convertData, which picks one of them by
        // evaluateType.
        buyerGoodEvaluateItems = getResources().getStringArray(R.array.buyer_good_evluate_items);
        salerGoodEvaluateItems = getResources().getStringArray(R.array.saler_good_evluate_items);
        Intent intent = getIntent();
        // Defaults to -1 when the extra is absent; convertData then gives every row an empty tag
        // list, since only 1 and 2 select an array.
        evaluateType = intent.getIntExtra("type", -1);
        Serializable serializableExtra = intent.getSerializableExtra("data");
        if (serializableExtra instanceof PCBuyOrSaleStarCardInfo){
            pcBuyOrSaleStarCardInfo = (PCBuyOrSaleStarCardInfo) serializableExtra;
        }
        if (pcBuyOrSaleStarCardInfo != null){
            convertData();
            setViewData();
        }
    }

    private void initView() {
        binding = ActivityNtradeSplitEvaluateListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        HorizontalDividerItemDecoration hDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.n_content_gray)
                .size((int) getResources().getDimension(R.dimen.qb_px_10))
                .build();
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerview.addItemDecoration(hDecoration);
        binding.titleTv.setText(getString(R.string.n_evaluate));
        setViewListener();
    }

    private void setViewListener() {
        binding.backIbtn.setOnClickListener(this);
        binding.publishTv.setOnClickListener(this);
    }

    private void setViewData() {
        // The first call creates the adapter with the type, so rows render for buyer or
        // distributor; later calls only replace its data.
        if (adapter == null){
            adapter = new NTradeSplitEvaluateRvAdapter(context, R.layout.n_item_rv_split_evaluate_layout, allDataList);
            adapter.setEvaluateType(evaluateType);
            binding.recyclerview.setAdapter(adapter);
        }else {
            adapter.replaceData(allDataList);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.publish_tv://发布评价内容
                if (check()){
                    requestPublishComment();
                }
                break;
        }
    }

    /**
     * 评价点评
     */
    private void requestPublishComment() {
        // Sent as 0 when no order was passed in.
        int orderId = 0;
        if (pcBuyOrSaleStarCardInfo != null){
            orderId = pcBuyOrSaleStarCardInfo.getId();
        }
        PostRequest<String> request = OkGo.<String>post("https://api.example/api/sellorder/evaluate-order")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("parentId", orderId)
                .params("evaluType", evaluateType)
                .params("evaluates", generJsonParam());
        request.execute (new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    // Only code 1 counts as success; any other code keeps the page open.
                    if (code == 1){
                        setResult(10012);//通知上级界面刷新相关的数据
                        finish();
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON, or has no integer "code", is only logged.
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Shows the progress indicator unless it is already visible; onFinish hides it
                // after both success and error.
                if (kProgressHUD != null && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
            }
        });
    }

    //评价内容数组的 JSON 字符串
    private String generJsonParam() {
        List<EvaluateDto> evaluates = new ArrayList<>();
        // Reads the adapter's list when there is one, not the field, so text and stars entered in
        // the rows are what get sent, one entry per row in display order.
        List<NSplitEvaluateInfo> allDataList = adapter != null ? adapter.getAllDataList() : this.allDataList;
        for (int i = 0; i < allDataList.size(); i++) {
            NSplitEvaluateInfo info = allDataList.get(i);
            // Each row becomes one EvaluateDto with its order id, text, stars and evaluation type;
            // for example, two rows give a two-element JSON array.
            EvaluateDto evaluate = new EvaluateDto(info.getOrderId(),info.getEvaluaContent(),info.getRating(),info.getEvaluType());
            evaluates.add(evaluate);
        }

        String json = "";
        // With no rows the result is an empty string rather than "[]".
        if (allDataList != null && allDataList.size()>0){
            json = GsonUtils.getInstance().toJson(evaluates);
        }
        Log.i(TAG, json);
        return json;
    }

    /**
     * Walks the adapter's rows in order and stops at the first with fewer than one star or empty
     * text. It scrolls to that row and shows its 1-based index, so an unrated third row gives
     * "您的第3未评星!". Without an adapter nothing is checked and it returns true.
     */
    private boolean check() {
        if (adapter != null){
            List<NSplitEvaluateInfo> allDataList = adapter.getAllDataList();
            for (int i = 0; i < allDataList.size(); i++) {
                NSplitEvaluateInfo info = allDataList.get(i);
                if (info.getRating() < 1){
                    binding.recyclerview.scrollToPosition(i);
                    ToastUtils.showCenter(context, "您的第"+(i+1)+"未评星!");
                    return false;
                }
                if (TextUtils.isEmpty(info.getEvaluaContent())){
                    binding.recyclerview.scrollToPosition(i);
                    ToastUtils.showCenter(context, "您的第"+(i+1)+"未输入评价的内容!");
                    return false;
                }
            }
        }
        return true;
    }

    private void convertData() {
        if (pcBuyOrSaleStarCardInfo != null){
            if (pcBuyOrSaleStarCardInfo.getDetailList() != null){
                List<PCSaleCardWaitPayData> waitPayDataList = pcBuyOrSaleStarCardInfo.getDetailList();
                for (int i = 0; i < waitPayDataList.size(); i++) {
                    PCSaleCardWaitPayData waitPayData = waitPayDataList.get(i);
                    NSplitEvaluateInfo evaluateInfo = new NSplitEvaluateInfo();
                    evaluateInfo.setOrderId(waitPayData.getId());
                    evaluateInfo.setPicUrl(waitPayData.getImage());
                    evaluateInfo.setDesc(waitPayData.getSellName());
                    evaluateInfo.setPrice(waitPayData.getPrice());
                    // Rows start at five stars, so the star check passes unless the user lowers a
                    // rating to zero; the last rating starts equal to it.
                    evaluateInfo.setRating(DEFAULT_RATING);
                    evaluateInfo.setLastRating(DEFAULT_RATING);
                    evaluateInfo.setEvaluaContent("");
                    // -1 marks that no tag has been chosen yet for this row.
                    evaluateInfo.setEvaluateTypePosition(-1);

                    // Each row gets its own list of tag names, taken from the array that matches
                    // the evaluation type.
                    List<String> evaluateTypes = new ArrayList<>();
                    if (evaluateType == 1){//评价类型: 1分销评价, 2买家评价
                        evaluateTypes.addAll(Arrays.asList(salerGoodEvaluateItems));
                    }else if (evaluateType == 2){
                        evaluateTypes.addAll(Arrays.asList(buyerGoodEvaluateItems));
                    }
                    evaluateInfo.setEvaluateTypeNames(evaluateTypes);
                    allDataList.add(evaluateInfo);

                }
            }
        }

    }


}
