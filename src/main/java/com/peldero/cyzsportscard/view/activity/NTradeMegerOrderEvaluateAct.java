/*
 * Lets a buyer or seller rate one order with a star bar and short text, then posts the rating to
 * the server. onCreate reads the role ("type" extra) and the order ("data" extra) and loads the
 * four phrase arrays before initView, because initView picks its phrase list from them. The star
 * listener switches between good and bad phrase lists. The text watcher enables the one-key button
 * only while check(false) passes. The submit path posts the order id, text, good/bad flag and star
 * count, and finishes with RESULT_OK on success. For multi-card orders the user can instead open
 * the split screen, whose result also closes this one.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NEvaluateTypeRvAdapter;
import com.peldero.cyzsportscard.adapter.NTradeMultiEvaluateRvAdapter;
import com.peldero.cyzsportscard.databinding.ActivityNtradeMegerOrderEvaluateBinding;
import com.peldero.cyzsportscard.module.model.PCBuyOrSaleStarCardInfo;
import com.peldero.cyzsportscard.module.model.PCSaleCardWaitPayData;
import com.peldero.cyzsportscard.utils.EmojiFilter;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 批量评价
 */
public class NTradeMegerOrderEvaluateAct extends BaseActivity implements View.OnClickListener {


    private final String TAG = "NTradeMegerOrderEvalua";
    private GlideLoadUtils glideLoadUtils;
    private ActivityNtradeMegerOrderEvaluateBinding binding;
    private NEvaluateTypeRvAdapter nEvaluateTypeRvAdapter;
    private NTradeMultiEvaluateRvAdapter nTradeMultiEvaluateRvAdapter;
    /**
     * Backing list shared with nEvaluateTypeRvAdapter; it is cleared and refilled in place, so
     * item positions index straight into it.
     */
    private List<String> allEvaluateTypeList = new ArrayList<>();
    private Context context;
    private PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo;
    /**
     * Starting star value; lastRating begins here so the good phrase list loaded in initView
     * matches the initial rating.
     */
    private final int DEFAULT_RATING = 5;
    /**
     * Ratings at or below this are bad and above it are good, so 1–3 stars are bad and 4–5 are
     * good.
     */
    private final int BAD_OR_GOOD_MIDDLE_POINT = 3;
    /**
     * Good/bad flag sent as "evaluType"; separate from evaluateType, which selects the role.
     */
    private int evaluType = 1;// 1 好评 2 差评
    private int lastRating = DEFAULT_RATING;
    private String[] buyerGoodEvaluateItems;
    private String[] buyerBadEvaluateItems;
    private String[] salerGoodEvaluateItems;
    private String[] salerBadEvaluateItems;
    /**
     * Role from the "type" extra (-1 when absent); it chooses the phrase arrays and the submit
     * URL, and neither branch matches any other value.
     */
    private int evaluateType;// 1 卖家 2 买家


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        glideLoadUtils = GlideLoadUtils.getInstance();
        Intent intent = getIntent();
        // Must be read before initView, which fills the phrase list by role.
        evaluateType = intent.getIntExtra("type", -1);
        pcBuyOrSaleStarCardInfo = (PCBuyOrSaleStarCardInfo) intent.getSerializableExtra("data");
        buyerGoodEvaluateItems = getResources().getStringArray(R.array.buyer_good_evluate_items);
        buyerBadEvaluateItems = getResources().getStringArray(R.array.buyer_bad_evaluate_items);
        salerGoodEvaluateItems = getResources().getStringArray(R.array.saler_good_evluate_items);
        salerBadEvaluateItems = getResources().getStringArray(R.array.saler_bad_evalate_items);
        initView();
        setViewListener();
        // Without order data the screen keeps its layout and listeners but shows no card info and
        // no preset rating.
        if (pcBuyOrSaleStarCardInfo != null) {
            setViewData();
        }
    }



    private void initView() {
        binding = ActivityNtradeMegerOrderEvaluateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.includeNav.titleTv.setText(getString(R.string.n_evaluate));
        // Removes emoji and caps input at 100 characters; the text watcher's 100-character toast
        // relies on this cap being reached.
        binding.contentEt.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(100)});
        binding.cardMultiRv.setLayoutManager(new LinearLayoutManager(context));
        int dp13 = (int) getResources().getDimension(R.dimen.qb_px_13);
        binding.evaluateRv.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        binding.evaluateRv.addItemDecoration(new CommonItemDecoration(dp13, dp13));
        // Starts with the good phrases, matching DEFAULT_RATING of 5.
        if (evaluateType == 1) {
           allEvaluateTypeList.addAll(Arrays.asList(salerGoodEvaluateItems));
        } else if (evaluateType == 2) {
            allEvaluateTypeList.addAll(Arrays.asList(buyerGoodEvaluateItems));
        }
        // The adapter is created here, before setViewListener runs; otherwise the item click
        // listener there would not be attached.
        if (nEvaluateTypeRvAdapter == null) {
            nEvaluateTypeRvAdapter = new NEvaluateTypeRvAdapter(context, R.layout.n_item_rv_evalute_type_layout, allEvaluateTypeList);
            binding.evaluateRv.setAdapter(nEvaluateTypeRvAdapter);
        }
    }

    /**
     * Rebuilds the phrase list for the current role and the given side, then pushes it to the
     * adapter so the grid redraws.
     */
    private void changeViewEvaluateTypeData(boolean isGoodEvaluate) {
        allEvaluateTypeList.clear();
        if (evaluateType == 2) {
            String[] items = isGoodEvaluate ? buyerGoodEvaluateItems : buyerBadEvaluateItems;
            allEvaluateTypeList.addAll(Arrays.asList(items));
        } else if (evaluateType == 1) {
            String[] items = isGoodEvaluate ? salerGoodEvaluateItems : salerBadEvaluateItems;
            allEvaluateTypeList.addAll(Arrays.asList(items));
        }
        if (nEvaluateTypeRvAdapter != null) {
            nEvaluateTypeRvAdapter.replaceData(allEvaluateTypeList);
        }
    }

    private void setViewListener() {
        binding.includeNav.backIbtn.setOnClickListener(this);
        binding.onekeyEvaluateBtn.setOnClickListener(this);
        binding.splitEvaluateBtn.setOnClickListener(this);
        binding.baseratingbar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar baseRatingBar, float v, boolean b) {
                // The float rating is truncated, so 3.5 counts as 3 and is bad.
                int ratingInt = (int) v;
                if (ratingInt > BAD_OR_GOOD_MIDDLE_POINT) {// good
                    evaluType = 1;
                    binding.evaluateTypeTv.setText(getString(R.string.n_good_evaluate));
                    // The list is reloaded only when crossing the midpoint: going from 5 to 4
                    // keeps the good list and its checks, while going from 4 to 3 loads the bad
                    // list and clears all checks.
                    if (lastRating <= BAD_OR_GOOD_MIDDLE_POINT) {
                        changeViewEvaluateTypeData(true);
                        if (nEvaluateTypeRvAdapter != null) {
                            nEvaluateTypeRvAdapter.clearAllCheck();
                        }
                    }
                } else {// bad
                    evaluType = 2;
                    binding.evaluateTypeTv.setText(getString(R.string.n_bad_evaluate));
                    if (lastRating > BAD_OR_GOOD_MIDDLE_POINT) {
                        changeViewEvaluateTypeData(false);
                        if (nEvaluateTypeRvAdapter != null) {
                            nEvaluateTypeRvAdapter.clearAllCheck();
                        }
                    }
                }
                // Stored after the comparison so the next change can detect a crossing.
                lastRating = ratingInt;
            }
        });
        if (nEvaluateTypeRvAdapter != null){
            nEvaluateTypeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    boolean checked = nEvaluateTypeRvAdapter.isChecked(position);
                    // Tapping an unchecked phrase checks it and copies its text into the input;
                    // tapping a checked one does nothing.
                    if (!checked){
                        nEvaluateTypeRvAdapter.check(position);
                        binding.contentEt.setText(allEvaluateTypeList.get(position));
                    }
                }
            });
        }
        binding.contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                // Emptying the box clears the phrase checks, so no phrase stays marked once its
                // text is gone.
                if (!TextUtils.isEmpty(content)) {
                    if (content.length() >= 100) {
                        ToastUtils.show(context, getString(R.string.trans_evaluate_limit));
                    }
                } else {

                    if (nEvaluateTypeRvAdapter != null){

                        nEvaluateTypeRvAdapter.clearAllCheck();
                    }

                }
                // Recomputed on every edit without toasts, so the one-key button tracks whether a
                // rating and text are present.
                boolean check = check(false);
                if (check) {
                    binding.onekeyEvaluateBtn.setEnabled(true);
                } else {
                    binding.onekeyEvaluateBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * Validates that a rating of at least 1 and non-empty text exist, returning false on the first
     * failure; tip decides whether a toast explains it.
     */
    private boolean check(boolean tip) {
        float rating = binding.baseratingbar.getRating();
        if (rating < 1) {

            if (tip) {
                ToastUtils.show(context, getString(R.string.please_select_good_or_bad_evaluate));
            }
            return false;
        }
        String content = binding.contentEt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            if (tip) {
                ToastUtils.show(context, getString(R.string.please_input_evalute_content));
            }
            return false;
        }
        return true;
    }


    private void setViewData() {
        // Sets the default five stars before the card UI is laid out.
        binding.baseratingbar.setRating(DEFAULT_RATING);
        if (pcBuyOrSaleStarCardInfo == null) {
            return;
        }
        int sellOrderType = pcBuyOrSaleStarCardInfo.getSellOrderType();
        // Type 1 shows the list of cards and the split button; type 0 shows a single card's image,
        // title and price; any other value leaves the views as inflated.
        if (sellOrderType == 1) {// 设置只有多卡的UI
            binding.cardInfoRl.setVisibility(View.GONE);
            binding.cardMultiRv.setVisibility(View.VISIBLE);
            binding.splitEvaluateBtn.setVisibility(View.VISIBLE);
            List<PCSaleCardWaitPayData> datas = pcBuyOrSaleStarCardInfo.getDetailList();
            // A non-empty detail list gets a new adapter; an empty or null list only replaces data
            // when an adapter already exists.
            if (datas != null && datas.size() > 0) {
                nTradeMultiEvaluateRvAdapter = new NTradeMultiEvaluateRvAdapter(R.layout.n_item_rv_multi_evaluate_layout, datas);
                binding.cardMultiRv.setAdapter(nTradeMultiEvaluateRvAdapter);
            } else if (nTradeMultiEvaluateRvAdapter != null) {
                nTradeMultiEvaluateRvAdapter.replaceData(datas);
            }
        } else if (sellOrderType == 0) {// 设置只有单卡的UI
            binding.cardInfoRl.setVisibility(View.VISIBLE);
            binding.cardMultiRv.setVisibility(View.GONE);
            binding.splitEvaluateBtn.setVisibility(View.GONE);
            glideLoadUtils.glideLoad(context, pcBuyOrSaleStarCardInfo.getPicUrl(), binding.picIv);
            binding.descTv.setText(pcBuyOrSaleStarCardInfo.getTitle());
            // The stored price is divided by 100.0 before formatting, so 1999 becomes 19.99.
            binding.priceTv.setText("¥" + StringUtils.formatPriceTo2Decimal(pcBuyOrSaleStarCardInfo.getPrice() / 100.0));
        }

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.back_ibtn:
                NTradeMegerOrderEvaluateAct.this.finish();
                break;
            case R.id.onekey_evaluate_btn:
                // Validates with toasts before submitting anything.
                boolean check = check(true);
                if (check) {
                    requestSubmitEvaluate();
                }

                break;
            case R.id.split_evaluate_btn:
                // Hands the same order and role to the split screen, using request code 193 to
                // recognise its result.
                Intent intent1 = new Intent(context, NTradeSplitEvaluateListAct.class);
                intent1.putExtra("data", pcBuyOrSaleStarCardInfo);
                intent1.putExtra("type", evaluateType);
                startActivityForResult(intent1, 193);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 10012 from request 193 closes this screen with RESULT_OK, so the caller sees
        // the order as rated either way.
        if (requestCode == 193 && resultCode == 10012){
            setResult(RESULT_OK);
            finish();
        }
    }

    private final String SUBMIT_EVALUATE_URL = "https://api.example/api/sellorder/evaluOrder-seller";

    private void requestSubmitEvaluate() {
        if (pcBuyOrSaleStarCardInfo == null) {
            return;
        }
        String url="";
        // Role 1 posts to the seller endpoint and role 2 to the buyer endpoint.
        if (evaluateType == 1) {
            url = SUBMIT_EVALUATE_URL;
        } else if (evaluateType == 2) {
            url = "https://api.example/api/sellorder/evaluOrder";
        }
        String content = binding.contentEt.getText().toString();
        // Truncated to an int, matching the threshold logic in the rating listener.
        int starLevel = (int) binding.baseratingbar.getRating();
        OkGo.<String>post(url)
                .tag(this)
                .params("userId",userId)
                .params("token",token)
                .params("orderId",pcBuyOrSaleStarCardInfo.getId())
                .params("message",content)
                .params("evaluType",evaluType)
                .params("starLevel",starLevel)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try{
                            String responseData = response.body();
                            JSONObject jsonObject = new JSONObject(responseData);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // The server code is compared as the string "1"; on success the
                            // message is shown and RESULT_OK is returned, otherwise only the
                            // message is shown.
                            if ("1".equals(code)){
                                ToastUtils.show(context,msg);

                                setResult(RESULT_OK);
                                finish();
                            }else{
                                ToastUtils.show(context,msg);
                            }
                        }catch (Exception e){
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
                        // Runs after success or error, so the progress HUD shown in onStart is
                        // always hidden.
                        kProgressHUD.dismiss();
                    }
                });
    }


}
