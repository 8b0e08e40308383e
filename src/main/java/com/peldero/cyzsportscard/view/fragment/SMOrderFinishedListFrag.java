/*
 * Lists orders sent with payStatus 4, page by page, in a pull-to-refresh list, from one of two
 * endpoints chosen by shopOrderType. Every reload goes through the refresh layout: the lazy-load
 * hooks, and a return from order detail with RESULT_OK, call autoRefresh, and its listener clears
 * the list, resets currPage and calls getData. handleLogicAfterGetData appends each page to
 * totalOrderInfoList and hands that list to the adapter. The adapter reports row actions back
 * through the listener methods, which index into the same list to open the detail, logistics or
 * evaluation screens.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.SMOrderFinishedLVAdapter;
import com.peldero.cyzsportscard.listener.SMOrderFinishedOperateListener;
import com.peldero.cyzsportscard.module.model.SMOrderInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.LogisticsDetailActivity;
import com.peldero.cyzsportscard.view.activity.SMEvaluateListActvity;
import com.peldero.cyzsportscard.view.activity.SMOrderDetailActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已完成的订单列表
 */
public class SMOrderFinishedListFrag extends LazyLoadFragment implements SMOrderFinishedOperateListener {
    private final String TAG = "SMOrderFinishedListFrag";
    private SmartRefreshLayout refreshLayout;//下拉刷新控件
    private boolean isPullDownRefresh;//是否是下拉刷新

    private SMOrderFinishedLVAdapter orderFinishedLVAdapter;

    private ListView listview;//listview
    private RelativeLayout parent_rl;
    private LinearLayout nodata_ll;
    /**
     * Holds only the latest page; handleLogicAfterGetData adds it to the full list.
     */
    private List<SMOrderInfo.DataBean> currPageOrderInfoList;//接口返回的当前页列表
    /**
     * Holds every row loaded since the last refresh; positions reported by the adapter index into
     * it.
     */
    private List<SMOrderInfo.DataBean> totalOrderInfoList = new ArrayList<>();//所有订单集合
    private UserInfo userInfo;

    /**
     * One-based page number: refresh resets it, load-more raises it, and a failed load-more lowers
     * it again.
     */
    private int currPage = 1;

    private ProgressDialog mDialgo;

    /**
     * -1 means no row has been acted on; each row action sets it before use.
     */
    private int currClickPosition;//当前点击的位置

    private String isPayPassword;//是否设置过支付密码
    private int shopOrderType = 1;//2代表积分兑换订单列表，其他代表商城订单列表

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            // Read whenever arguments are set; a missing key also gives 1, the mall list.
            shopOrderType = args.getInt("shop_order_type", 1);
        }
    }

    public SMOrderFinishedListFrag() {
        currClickPosition = -1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = myApplication.getUserInfo();
        // The base class's dialog is kept here, but getData never shows it.
        mDialgo = this.progressDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smorder_list, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refresh);
        parent_rl = view.findViewById(R.id.parent_rl);
        listview = view.findViewById(R.id.listview);
        nodata_ll = view.findViewById(R.id.nodata_ll);
        // Load-more stays off until a refresh returns rows.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final @NonNull RefreshLayout refreshLayout) {
                // Rows are cleared before the request because the response is appended to this
                // list.
                if (totalOrderInfoList != null && totalOrderInfoList.size() > 0) {
                    totalOrderInfoList.clear();
                    orderFinishedLVAdapter.replaceAll(totalOrderInfoList);
                }
                isPullDownRefresh = true;
                currPage = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final @NonNull RefreshLayout refreshLayout) {
                isPullDownRefresh = false;
                // The page is advanced before the request; the callbacks step it back on failure.
                currPage++;
                getData();
            }
        });
    }

    @Override
    protected void loadData() {
        // autoRefresh fires the refresh listener, so the first load is a page-1 refresh.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void tryLoadMemoryData() {
        refreshLayout.autoRefresh();
    }

    private void getData() {
        String oldApiUrl = "https://api.example/api/mallProductOrder/shop-OrderList";
        String newApiUrl = "https://api.example/api/points/orders-list";
        // shopOrderType 2 uses the points order list; any other value uses the mall order list.
        String apiUrl = shopOrderType == 2 ? newApiUrl : oldApiUrl;
        // A request is sent only when user data is present.
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            OkGo.<String>post(apiUrl)
                    .params("userId", "" + userBean.getId())
                    .params("token", userBean.getSysToken())
                    .params("payStatus", 4)
                    .params("pageNum", "" + currPage)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String json = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // Only code "1" is parsed; other codes show the server's msg as a
                                // toast.
                                if ("1".equals(jsonObject.getString("code"))) {
                                    Gson gson = GsonUtils.getInstance();
                                    SMOrderInfo smOrderInfo = gson.fromJson(json, SMOrderInfo.class);
                                    handleLogicAfterGetData(smOrderInfo);
                                } else {
                                    // A failed load-more steps back so the next one asks for the
                                    // same page again; a missing msg throws and is caught after
                                    // this step.
                                    if (!isPullDownRefresh) {
                                        currPage--;
                                    }
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(context, msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            if (!isPullDownRefresh) {
                                currPage--;
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // The indicator to stop follows the flag set by the gesture that
                            // started the request.
                            if (isPullDownRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    });
        }
    }

    private void handleLogicAfterGetData(SMOrderInfo smOrderInfo) {
        if (smOrderInfo != null && smOrderInfo.getData() != null) {
            currPageOrderInfoList = smOrderInfo.getData();
            totalOrderInfoList.addAll(currPageOrderInfoList);
            // After a refresh, any rows turn load-more on; after a load-more, fewer than ten rows
            // turn it off. For example, a refresh returning 4 enables it, and a following page of
            // 0 disables it.
            if (isPullDownRefresh) {
                if (currPageOrderInfoList.size() > 0) {
                    refreshLayout.setEnableLoadMore(true);
                    listview.setVisibility(View.VISIBLE);
                    nodata_ll.setVisibility(View.GONE);
                } else {
                    listview.setVisibility(View.GONE);
                    nodata_ll.setVisibility(View.VISIBLE);
                }
            } else {
                if (currPageOrderInfoList.size() < 10) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }

            //设置已完成的订单列表
            if (orderFinishedLVAdapter == null) {
                // The first data creates the adapter and makes this fragment its row-action
                // listener.
                orderFinishedLVAdapter = new SMOrderFinishedLVAdapter(context, R.layout.sm_all_order_item_lv, totalOrderInfoList);
                orderFinishedLVAdapter.setOrderFinishedOperateListener(SMOrderFinishedListFrag.this);
                listview.setAdapter(orderFinishedLVAdapter);
            } else {
                // The adapter is re-attached when the ListView does not already hold it, before
                // the full list is passed in.
                if (listview.getAdapter() != orderFinishedLVAdapter) {
                    listview.setAdapter(orderFinishedLVAdapter);
                }
                orderFinishedLVAdapter.replaceAll(totalOrderInfoList);
            }
        }
    }

    @Override
    public void onDetail(int position) {
        currClickPosition = position;
        if (currClickPosition != -1) {
            SMOrderInfo.DataBean dataBean = totalOrderInfoList.get(currClickPosition);
            String id = "" + dataBean.getId();
            Intent intent = new Intent(context, SMOrderDetailActivity.class);
            intent.putExtra("id", id);
            // Request code 118 lets onActivityResult recognise the return from the detail screen.
            startActivityForResult(intent, 118);
        }
    }

    @Override
    public void onSeeLogistics(int position) {
        currClickPosition = position;
        if (currClickPosition != -1) {
            try {
                // Exceptions are caught here, so a bad position only prints a trace.
                SMOrderInfo.DataBean dataBean = totalOrderInfoList.get(currClickPosition);
                String id = "" + dataBean.getId();
                String image_url = dataBean.getProductImage();
                String logistics_name = dataBean.getLogisticsCompany();
                Intent intent = new Intent(context, LogisticsDetailActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("id", id + "");
                intent.putExtra("image_url", image_url);
                intent.putExtra("loginstics_name", logistics_name);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSeeEvaluate(int position) {
        currClickPosition = position;
        // This check rejects any negative position, while the other handlers reject only -1.
        if (currClickPosition >= 0) {
            SMOrderInfo.DataBean dataBean = totalOrderInfoList.get(currClickPosition);
            Intent intent = new Intent(context, SMEvaluateListActvity.class);
            intent.putExtra("id", dataBean.getProductId() + "");
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the detail screen reloads the list from page 1 through the refresh
        // listener.
        if (requestCode == 118 && resultCode == Activity.RESULT_OK) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }
}
