/*
 * Shows the user's coupons as a paged, pull-to-refresh list, fetched by POST for the current
 * category and search word. A refresh (first load, pull-down, tab change or search) resets to page
 * 1 and replaces the list, while load-more bumps pageNum and appends. allDataList is the single
 * list shared with the adapter, and pageNum and isPullDownRefresh carry the paging state from a
 * request into its callbacks. Tapping an item's use button opens a shop, product search or
 * group-buy detail screen, chosen from the item's fields.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PTMyCouponRvAdapter;
import com.peldero.cyzsportscard.databinding.FragPtMyCouponListLayoutBinding;
import com.peldero.cyzsportscard.module.model.PTMyCouponInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.view.activity.NPTAllProductListActivity2;
import com.peldero.cyzsportscard.view.activity.SMPinTuanCommonDetailActivity2;
import com.peldero.cyzsportscard.view.activity.ShoppingMallMoreActivity;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.luck.picture.lib.utils.DoubleUtils;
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

//美券列表fragment
public class PTMyCouponListFrag extends BaseFragment {
    private final String TAG = PTMyCouponListFrag.class.getSimpleName();
    private FragPtMyCouponListLayoutBinding binding;
    private PTMyCouponRvAdapter couponRvAdapter;
    /**
     * Backing list handed to the adapter: refreshes clear and refill it, load-more pages append to
     * it, and jump() indexes it by adapter position.
     */
    private List<PTMyCouponInfo> allDataList = new ArrayList<>();
    /**
     * Search keyword sent as searchParam; an empty string means no keyword filter.
     */
    private String word = "";
    private int currCategoryType;//当前请求列表的类型 0-可用美券和二维码  1-已失效美券
    /**
     * 1-based number of the page most recently requested.
     */
    private int pageNum;
    /**
     * True while the latest request is a refresh of page 1 and false for load-more; the callbacks
     * read it when the response arrives to choose between replacing and appending and to pick
     * which finish call to make.
     */
    private boolean isPullDownRefresh;
    private Context context;

    /**
     * Stores the keyword, turning null or empty into an empty string, and only requests page 1
     * when isImmediatelyRefresh is true; otherwise the word waits for the next refresh or
     * load-more.
     */
    public void goSearch(String word, boolean isImmediatelyRefresh) {
        if (!TextUtils.isEmpty(word))
            this.word = word;
        else
            this.word = "";
        if (isImmediatelyRefresh)
            goRefresh();
    }

    //切换 type 刷新
    public void changeListDataByClickTab(int type) {
        // Switching category always reloads from page 1, since pages already loaded belong to the
        // previous type.
        this.currCategoryType = type;
        goRefresh();
    }

    //切换 type 刷新
    public void changeListDataByClickTab(int type, boolean isImmediatelyRefresh) {
        // Lets the caller set the type without reloading yet; the next goRefresh sends it.
        this.currCategoryType = type;
        if (isImmediatelyRefresh)
            goRefresh();
    }

    public PTMyCouponListFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for building the adapter and the intents in jump().
        context = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = FragPtMyCouponListLayoutBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerview.addItemDecoration(new CommonItemDecoration(0, (int) getResources().getDimension(R.dimen.qb_px_6)));
        // The fragment and its list can outlive its view, so the adapter is created once and
        // reattached to each new RecyclerView.
        if (couponRvAdapter == null)
            couponRvAdapter = new PTMyCouponRvAdapter(context, R.layout.item_rv_pt_my_coupon_layout, allDataList);
        binding.recyclerview.setAdapter(couponRvAdapter);

        // Must run after the adapter exists, because the child-click listener is only attached
        // when couponRvAdapter is non-null.
        setViewListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load happens here, after the view and adapter are in place.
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
                // The page is advanced before requesting, and the callbacks step it back if that
                // page fails; a failed page 3 leaves pageNum at 2, so the next load-more asks for
                // page 3 again.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
        if (couponRvAdapter != null) {
            // Only taps on the go_use_rl child reach jump().
            couponRvAdapter.addChildClickViewIds(R.id.go_use_rl);
            couponRvAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    }
                    jump(position);
                }
            });
        }
    }

    private void jump(int position) {
        // The position indexes allDataList, the same list the adapter shows, so both refer to the
        // same item.
        PTMyCouponInfo item = allDataList.get(position);
        if (item != null) {
            //0：代表美券直接来源于“每日签到”  1:代表美券来源于积分商城
            if (item.getType() == 1) {
                // Points-mall coupons open the shop screen with fixed extras instead of a product
                // search.
                Intent intent = new Intent(context, ShoppingMallMoreActivity.class);
                intent.putExtra("is_from_shop", true);
                intent.putExtra("id", "1");
                context.startActivity(intent);
            } else {
                //0-全场  1-限定商家  2-指定拼团活动
                int useType = item.getUseType();
                // useType 0 opens an unfiltered product search; a useType other than 0, 1 or 2
                // opens nothing.
                if (useType == 0) {
                    Intent intent = new Intent(context, NPTAllProductListActivity2.class);
                    intent.putExtra("is_search", true);
                    startActivity(intent);
                } else if (useType == 1) {
                    Intent intent = new Intent(context, NPTAllProductListActivity2.class);
                    // Merchant-limited coupons prefill the search with the merchant's name.
                    intent.putExtra("word", item.getMerchantName());
                    intent.putExtra("is_search", true);
                    startActivity(intent);
                } else if (useType == 2) {
                    Intent intent = new Intent(context, SMPinTuanCommonDetailActivity2.class);
                    // Group-buy coupons open the detail screen for the coupon's group id.
                    intent.putExtra("id", item.getGroupId());
                    startActivity(intent);
                }
            }
        }
    }

    private void goRefresh() {
        // Reset to page 1 and mark the request as a refresh before sending, so the response
        // replaces the list rather than appending to it.
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    //获取美券列表数据
    private void getListData(boolean isShowDialog) {
        //type: 0可用和二维码  1失效;  searchParam: 要搜索的关键词
        OkGo.<String>post("https://app.example/api/coupons/getDailyCoupon").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNo", pageNum)
                .params("flag", 1)
                .params("type", currCategoryType)
                .params("searchParam", word)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // isShowDialog is true for every refresh through goRefresh and false only
                        // for load-more, so the dialog appears only for page-1 requests.
                        if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing())
                            kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.optInt("code");
                            // Only code 1 is handled. Any other code leaves the list as it was,
                            // and a failed load-more page is requested again next time.
                            if (1 == code) {
                                List<PTMyCouponInfo> list = parseJson(json);
                                // Page-1 responses replace the whole list: a non-empty page swaps
                                // in the new items, and an empty one hides the RecyclerView and
                                // shows the no-data view.
                                if (isShowDialog || isPullDownRefresh) {
                                    if (list.size() > 0) {
                                        binding.recyclerview.setVisibility(View.VISIBLE);
                                        binding.nodataLl.setVisibility(View.GONE);

                                        allDataList.clear();//清除集合 重新加入数据
                                        allDataList.addAll(list);
                                        if (couponRvAdapter != null)
                                            couponRvAdapter.replaceData(allDataList);
                                    } else {
                                        binding.recyclerview.setVisibility(View.GONE);
                                        binding.nodataLl.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // Load-more pages are appended after the items already shown.
                                    if (couponRvAdapter != null) {
                                        allDataList.addAll(list);
                                        couponRvAdapter.replaceData(allDataList);
                                    }
                                }
                                // A page of 10 or more items is taken to mean more may follow: 10
                                // items enables load-more, while 7 disables it and ends paging.
                                if (list.size() >= 10) //可以加载下一页
                                    binding.refreshLayout.setEnableLoadMore(true);
                                else
                                    binding.refreshLayout.setEnableLoadMore(false);
                            } else if (!isShowDialog && !isPullDownRefresh) {
                                pageNum--;
                            }
                        } catch (Exception e) {
                            // Malformed JSON, or a missing data array thrown from parseJson, lands
                            // here and is only logged, leaving the list unchanged.
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed load-more gives back the page it took, so the same page is
                        // asked for again; a failed refresh keeps the old list and stays on page
                        // 1.
                        if (!isShowDialog && !isPullDownRefresh)
                            pageNum--;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the dialog and the
                        // refresh layout's indicator are cleared either way.
                        if (null != kProgressHUD)
                            kProgressHUD.dismiss();
                        // The shared flag picks which indicator to stop: finishRefresh for page-1
                        // requests and finishLoadMore otherwise.
                        if (isPullDownRefresh) {
                            binding.refreshLayout.finishRefresh();
                        } else {
                            binding.refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Parses the raw body again and maps the data array to items through Gson; a code other than 1
     * gives an empty list, and a missing data array throws JSONException to the caller.
     */
    private List<PTMyCouponInfo> parseJson(String json) throws JSONException {
        List<PTMyCouponInfo> list = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(json);
        int code = jsonObject.optInt("code");
        if (1 == code) {
            JSONArray dataArray = jsonObject.getJSONArray("data");
            PTMyCouponInfo[] items = GsonUtils.getInstance().fromJson(dataArray.toString(), PTMyCouponInfo[].class);
            // Arrays.asList returns a fixed-size view, so its items are copied into the ArrayList
            // to hand back a list that can grow.
            List<PTMyCouponInfo> itemList = Arrays.asList(items);
            list.addAll(itemList);
        }
        return list;
    }

    @Override
    public void onDestroy() {
        // Cancels any request still running, matching the tag(this) set on each request, so no
        // callback reaches the binding after the fragment is destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
