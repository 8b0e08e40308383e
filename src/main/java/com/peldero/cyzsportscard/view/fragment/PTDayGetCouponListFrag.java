/*
 * Lists daily coupons for group buying, fetched page by page and filtered by a ball category and a
 * search word. Each row has a state button that either opens the place a claimed coupon can be
 * used or asks the server to exchange the coupon. goSearch and changeListDataByClickTab store the
 * filter and may call goRefresh, which restarts at page 1. Load-more advances the page, and
 * getListData then replaces or appends to the shared allDataList depending on isShowDialog and
 * isPullDownRefresh. A tap records currCliciPostion, which requestExchangeCoupon's callback later
 * uses to mark that row as claimed once the server returns code 1. Every request is tagged with
 * the fragment and cancelled in onDestroy.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PTDayGetCouponRvAdapter;
import com.peldero.cyzsportscard.databinding.FragPtDayGetCouponLayoutBinding;
import com.peldero.cyzsportscard.module.model.PTDayCouponInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.NPTAllProductListActivity2;
import com.peldero.cyzsportscard.view.activity.SMPinTuanCommonDetailActivity2;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼团 -- 每日领券列表fragment
 */
public class PTDayGetCouponListFrag extends BaseFragment {
    private final String TAG = "PTDayGetCouponListFrag";
    private FragPtDayGetCouponLayoutBinding binding;
    private Context context;
    /**
     * A single list instance shared with the adapter. A refresh with results clears and refills
     * it, and load-more appends to it.
     */
    private List<PTDayCouponInfo> allDataList = new ArrayList<>();
    private PTDayGetCouponRvAdapter couponRvAdapter;
    /**
     * Page index sent as pageNo. It is 0 until goRefresh sets 1, and load-more raises it before
     * requesting.
     */
    private int pageNum;
    private boolean isPullDownRefresh;
    /**
     * Sent as the type parameter. Changing it only affects requests made afterwards.
     */
    private int currCategoryType; // 当前选中球种
    /**
     * Sent as searchParam. It is kept as an empty string rather than null when there is no search
     * text.
     */
    private String word = "";
    /**
     * Row of the last state-button tap, -1 before any tap. The exchange callback reads it later
     * and checks it against the list size, because the list may have been reloaded in between.
     */
    private int currCliciPostion = -1; // 当前点击的是列表中的哪项

    /**
     * A null or empty word clears the filter. With isSearch false the word is only stored and
     * applies to the next refresh or load-more.
     */
    public void goSearch(String word, boolean isSearch) {
        if (!TextUtils.isEmpty(word)) {
            this.word = word;
        } else {
            this.word = "";
        }
        if (isSearch) {
            goRefresh();
        }
    }

    /**
     * Always reloads from page 1. The two-argument overload with isLoad false only stores the
     * category.
     */
    public void changeListDataByClickTab(int type) {
        currCategoryType = type;
        goRefresh();
    }

    public void changeListDataByClickTab(int type, boolean isLoad) {
        currCategoryType = type;
        if (isLoad) {
            goRefresh();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragPtDayGetCouponLayoutBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        int bottomDecorationSize = (int) getResources().getDimension(R.dimen.qb_px_6);
        binding.recyclerview.addItemDecoration(new CommonItemDecoration(0, bottomDecorationSize));
        // The adapter is created only once, so a recreated view keeps the same adapter and
        // allDataList.
        if (couponRvAdapter == null) {
            couponRvAdapter = new PTDayGetCouponRvAdapter(R.layout.item_rv_pt_get_coupon_list_layout, allDataList);
        }
        binding.recyclerview.setAdapter(couponRvAdapter);
        setViewListener();
    }



    /**
     * Runs after onViewCreated, so the binding, adapter and listeners already exist when the first
     * page is requested.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        goRefresh();
    }

    private void setViewListener() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                goRefresh();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. A failed load-more, whether a network
                // error or a code other than 1, steps it back so a retry asks for the same page.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        if (couponRvAdapter != null) {
            // Only state_rl is registered, so taps elsewhere in a row never reach the child-click
            // listener below.
            couponRvAdapter.addChildClickViewIds(
                    R.id.state_rl
            );
            couponRvAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Saved before the id check so that requestExchangeCoupon's asynchronous
                    // callback can locate the tapped row.
                    currCliciPostion = position;
                    if (view.getId() == R.id.state_rl) {
                        PTDayCouponInfo couponInfo = allDataList.get(position);
                        // State 1 is the claimed state set after a successful exchange, so a
                        // claimed coupon navigates and any other state sends its code to be
                        // exchanged.
                        if (couponInfo.getState() == 1) {
                            jump(position);
                        } else {
                            requestExchangeCoupon(couponInfo.getCouponCode());
                        }
                    }
                }
            });
        }
    }

    /**
     * The coupon type chooses the destination. Type 0 opens the product list in search mode with
     * no word. Type 1 opens it searching for the coupon's store name. Type 2 opens the
     * group-purchase detail for the coupon's groupId. Any other type, or a null entry, does
     * nothing.
     */
    private void jump(int position) {
        PTDayCouponInfo couponInfo = allDataList.get(position);
        if (couponInfo != null) {
            int type = couponInfo.getType();
            if (type == 0) {
                // 平台
                Intent intent = new Intent(context, NPTAllProductListActivity2.class);
                intent.putExtra("is_search", true);
                startActivity(intent);
            } else if (type == 1) {
                // 卡店
                Intent intent = new Intent(context, NPTAllProductListActivity2.class);
                intent.putExtra("word", couponInfo.getStoreName());
                intent.putExtra("is_search", true);
                startActivity(intent);
            } else if (type == 2) {
                // 拼团
                Intent intent = new Intent(context, SMPinTuanCommonDetailActivity2.class);
                intent.putExtra("id", couponInfo.getGroupId());
                startActivity(intent);
            }
        }
    }

    private void goRefresh() {
        // Every refresh path comes through here, so the page resets to 1 and the request shows the
        // HUD and counts as a pull-down.
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    private void getListData(boolean isShowDialog) {
        String url = "https://app-server.example/api/coupons/getDailyCoupon";
        OkGo.<String>post(url)
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNo", pageNum)
                .params("flag", 0)
                .params("type", currCategoryType) // 球种的id
                .params("searchParam", word)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Only refreshes pass true, so load-more never shows the HUD.
                        if (isShowDialog) {
                            if (kProgressHUD != null) {
                                if (!kProgressHUD.isShowing()) {
                                    kProgressHUD.show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject object = new JSONObject(result);
                            int code = object.optInt("code");
                            // Code 1 is success. For any other code, a load-more undoes its page
                            // increment just as onError does.
                            if (code == 1) {
                                List<PTDayCouponInfo> couponInfos = parseJson(result);
                                // Either flag marks a refresh, whose rows replace the list. An
                                // empty result instead hides the recycler view and shows the
                                // no-data layout.
                                if (isShowDialog || isPullDownRefresh) {
                                    if (couponInfos.size() > 0) {
                                        binding.recyclerview.setVisibility(View.VISIBLE);
                                        binding.nodataLl.setVisibility(View.GONE);
                                        allDataList.clear();
                                        allDataList.addAll(couponInfos);
                                        if (couponRvAdapter != null) {
                                            couponRvAdapter.replaceData(allDataList);
                                        }
                                    } else {
                                        binding.recyclerview.setVisibility(View.GONE);
                                        binding.nodataLl.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // Load-more appends the new page, even an empty one, and hands
                                    // the whole list to the adapter again.
                                    if (couponRvAdapter != null) {
                                        allDataList.addAll(couponInfos);
                                        couponRvAdapter.replaceData(allDataList);
                                    }
                                }
                                // Load-more stays enabled only while a full page of at least 10
                                // comes back. For example, 7 coupons on page 3 turn it off until a
                                // later refresh returns 10 or more.
                                if (couponInfos.size() >= 10) {
                                    binding.refreshLayout.setEnableLoadMore(true);
                                } else {
                                    binding.refreshLayout.setEnableLoadMore(false);
                                }
                            } else if (!isShowDialog && !isPullDownRefresh) {
                                pageNum--;
                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only load-more rolls the page back, so a failed refresh remains at page
                        // 1.
                        if (!isShowDialog && !isPullDownRefresh) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                        // Ends whichever animation matches the kind of request, after both success
                        // and failure.
                        if (isPullDownRefresh) {
                            binding.refreshLayout.finishRefresh();
                        } else {
                            binding.refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Parses the whole body again and returns an empty list unless code is 1. When code is 1, data
     * must be a JSON array, otherwise getJSONArray throws to the caller's catch. The array is
     * turned back into text and mapped by Gson into PTDayCouponInfo objects.
     */
    private List<PTDayCouponInfo> parseJson(String data) throws JSONException {
        List<PTDayCouponInfo> temp = new ArrayList<>();
        JSONObject object = new JSONObject(data);
        int code = object.optInt("code");
        if (code == 1) {
            JSONArray array = object.getJSONArray("data");
            temp.addAll(Arrays.asList(GsonUtils.getInstance().fromJson(array.toString(), PTDayCouponInfo[].class)));

        }
        return temp;
    }

    /**
     * 兑换优惠券
     *
     * @param couponCode
     */
    private void requestExchangeCoupon(String couponCode) {
        String url = "https://app-server.example/api/coupons/use";
        OkGo.<String>post(url)
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("couponsCode", couponCode)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null) {
                            if (!kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject object = new JSONObject(result);
                            // getInt and getString throw when code or msg is absent. That lands in
                            // the catch below, so neither toast is shown.
                            int code = object.getInt("code");
                            String msg = object.getString("msg");
                            if (code == 1) {
                                JSONObject dataObj = object.optJSONObject("data");
                                if (dataObj != null) {
                                    dataObj.optString("title");
                                }

                                // Bounds check, because the stored position can be stale if the
                                // list was refreshed or shortened after the tap.
                                if (currCliciPostion > -1 && currCliciPostion < allDataList.size()) {
                                    // Marking state 1 makes the next tap on this row navigate
                                    // through jump instead of exchanging again.
                                    allDataList.get(currCliciPostion).setState(1); // 表示已兑换
                                    if (couponRvAdapter != null) {
                                        couponRvAdapter.replaceData(allDataList);
                                    }
                                }
                                ToastUtils.show(context, getString(R.string.coupon_receive_success));
                            } else {
                                // Any non-1 code shows the server's own message.
                                ToastUtils.show(context, msg);
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }

    /**
     * Shows desc in the coupon-exchange-success layout as a cancelable dialog, and its ok button
     * dismisses it. The window width is set to 345 dp, converted to pixels by DensityUtil, once
     * the dialog has been shown.
     */
    private void showExchangeSuccessDialog(String desc) {
        View dialogView = View.inflate(context, R.layout.dialog_coupon_exchange_success_layout, null);
        TextView okTv = dialogView.findViewById(R.id.ok_tv);
        TextView couponDescTv = dialogView.findViewById(R.id.coupon_desc_tv);
        couponDescTv.setText(desc);
        AlertDialog alterDialog = new AlertDialog.Builder(context).setView(dialogView).setCancelable(true).create();
        alterDialog.show();
        Window dialogWindow = alterDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.dip2px(context, 345);
        dialogWindow.setAttributes(lp);

        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alterDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels every list and exchange request tagged with this fragment before it is
        // destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
