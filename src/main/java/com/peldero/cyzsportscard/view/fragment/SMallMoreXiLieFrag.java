/*
 * Fetches a paged product list from the mall product-list endpoint and shows it in a ListView or a
 * GridView, with optional filters for shop id, search word, product type and category id. A
 * refresh (pull-down, the lazy-load hooks, or the refreshXilie methods) resets pageNum to 1 and
 * replaces allProductList, while load-more increments pageNum and appends to it. Each request is
 * sent with request code 19, and its outcome is handled in the onSub callbacks. Those callbacks
 * toggle the visible view and the empty state, post EventBus messages and rebind both adapters.
 * The setters only store values, which requestGetListData reads when the next request is built.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.peldero.cyzsportscard.EventBusMsg.SMMoreEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.SMProductListAdapter;
import com.peldero.cyzsportscard.module.model.NSMProductEventMsg;
import com.peldero.cyzsportscard.module.model.SMProductInfo;
import com.peldero.cyzsportscard.module.model.SMShopInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.view.activity.ProductDetailActivity;
import com.peldero.cyzsportscard.view.activity.ShoppingMallMoreActivity;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SMallMoreXiLieFrag extends SMProductBaseFragment {

    private final String TAG = "SMallMoreXiLieFrag";
    /**
     * Only the value 10001 is checked; when it matches, an NSMProductEventMsg is posted alongside
     * each SMMoreEventMsg.
     */
    private int fromWhichTag;

    public void setFromWhichTag(int fromWhichTag) {
        this.fromWhichTag = fromWhichTag;
    }

    private SmartRefreshLayout refreshLayout;
    private ListView listview;
    private GridView gridview;
    private LinearLayout nodata_ll;
    private SMProductInfo smProductInfo;
    /**
     * Both adapters and both item-click handlers use this one list, so a clicked position indexes
     * straight into it.
     */
    private List<SMProductInfo.DataBean> allProductList = new ArrayList<>();
    private SMProductListAdapter smProductListAdapter;
    private SMProductListAdapter smProductGridAdapter;
    /**
     * -1 means no category filter, and in that case cateId is left out of the request.
     */
    private int productXilieId = -1;


    private FloatingActionButton float_abtn;

    /**
     * Set to true only by goRefreshData; it gates the progress HUD and also makes onSubSuccess
     * replace the list rather than append to it.
     */
    private boolean isShowDialog = false;
    private String currShopId = "";
    /**
     * Sent as showType; onCreate overwrites it with the first sm_product_type entry, so
     * setProductType only sticks if it is called after onCreate.
     */
    private String productType = "";

    public void setWord(String word) {
        this.word = word;
    }

    private String word = "";

    public void setCurrShopId(String currShopId) {
        this.currShopId = currShopId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }


    private int userId;
    private String token = "";
    /**
     * Load-more increments this before sending, and a failed or rejected load-more decrements it
     * so the same page is asked for again.
     */
    private int pageNum = 1;
    private boolean isPullDownRefresh;//是否是下拉刷新

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a non-empty array replaces the default, so an empty resource leaves productType as
        // it was.
        String[] productTypes = getResources().getStringArray(R.array.sm_product_type);
        if (productTypes.length > 0) {
            productType = productTypes[0];
        }
    }

    /**
     * Runs before every request so the current login is used; if any level of the user data is
     * null, the previous userId and token (initially 0 and "") stay in place.
     */
    private void initUserData() {
        userInfo = myApplication.getUserInfo();
        if (userInfo != null) {
            if (userInfo.getData() != null) {

                UserInfo.UserBean user = userInfo.getData().getUser();
                if (user != null) {
                    userId = user.getId();
                    token = user.getSysToken();
                }

            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_shopping_mall_more, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refresh);
        listview = view.findViewById(R.id.listview);
        gridview = view.findViewById(R.id.gridview);
        nodata_ll = view.findViewById(R.id.nodata_ll);

        float_abtn = view.findViewById(R.id.float_abtn);
        float_abtn.setType(FloatingActionButton.TYPE_MINI);
        float_abtn.setColorNormal(getResources().getColor(android.R.color.transparent));
        float_abtn.setShadow(false);
        // Attached to both views, so the button follows whichever of the two is scrolled.
        float_abtn.attachToListView(gridview);
        float_abtn.attachToListView(listview);
        setViewListener();

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    private void setViewListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is turned into a String by concatenation and passed to
                // ProductDetailActivity under the "id" extra.
                String productId = allProductList.get(position).getId() + "";
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("id", productId);
                startActivity(intent);
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String productId = allProductList.get(position).getId() + "";
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("id", productId);
                startActivity(intent);
            }
        });


        float_abtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks run, but only the visible view is scrolled back to the top.
                if (gridview.getVisibility() == View.VISIBLE) {
                    gridview.setSelection(0);
                }

                if (listview.getVisibility() == View.VISIBLE) {
                    listview.setSelection(0);
                }

            }
        });



        // Load-more starts disabled; onSubSuccess turns it on once a page holds at least 10 items.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                goRefreshData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more shows no HUD and clears isPullDownRefresh, so the next page is
                // appended and finishLoadMore is called at the end.
                pageNum++;
                isShowDialog = false;
                isPullDownRefresh = false;
                requestGetListData();
            }
        });
    }

    /**
     * Full refresh from page 1 with the HUD shown; the same flags decide later how onSubSuccess
     * and onSubFinish behave.
     */
    private void goRefreshData() {
        isShowDialog = true;
        pageNum = 1;
        isPullDownRefresh = true;
        requestGetListData();
    }

    /**
     * Both lazy-load hooks perform the same full refresh.
     */
    @Override
    protected void loadData() {
        goRefreshData();
    }

    @Override
    protected void tryLoadMemoryData() {
        goRefreshData();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }



    /**
     * Parameters are read at send time, so setters called earlier take effect here; pageNum is
     * sent as a String while userId is sent as an int.
     */
    private void requestGetListData() {
        initUserData();
        Log.i(TAG, "currShopId：" + currShopId);

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("showType", productType);
        map.put("pageNum", pageNum + "");


        // searchParam is only added for a non-empty word, while shopId is added in both branches
        // in the same way.
        if (!TextUtils.isEmpty(word)) {
            map.put("searchParam", word);
            String shopId = !TextUtils.isEmpty(currShopId) ? currShopId : "";
            map.put("shopId", shopId);
        } else {
            String shopId = !TextUtils.isEmpty(currShopId) ? currShopId : "";
            map.put("shopId", shopId);
        }

        if (productXilieId != -1) {
            map.put("cateId", productXilieId);
        }



        // Request code 19 is the one onSubFinish matches to stop the refresh or load-more
        // animation.
        iSmProduct.requestGetListData("https://api.example/api/mallProduct/product-list", map, 19);
    }

    @Override
    public void onSubStart(int requestCode, Request<String, ? extends Request> request) {
        // The HUD appears only for goRefreshData refreshes and is not shown a second time if it is
        // already visible.
        if (isShowDialog && !kProgressHUD.isShowing()) {
            kProgressHUD.show();
        }

    }

    @Override
    public void onSubSuccess(int requestCode, Response<String> response) {
        String result = response.body();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Only code "1" is handled as success; any other code goes to the default branch.
            String code = jsonObject.getString("code");

            switch (code) {
                case "1":
                    smProductInfo = GsonUtils.getInstance().fromJson(result, SMProductInfo.class);

                    if (smProductInfo != null) {
                        if (smProductInfo.getData() != null) {
                            // Shop info from the response feeds the host's banner, but only when
                            // the host is a ShoppingMallMoreActivity.
                            SMShopInfo sMShopInfo = smProductInfo.getContent();
                            if (sMShopInfo != null) {
                                final FragmentActivity activity = getActivity();
                                if (activity instanceof ShoppingMallMoreActivity) {
                                    ShoppingMallMoreActivity shoppingMallMoreActivity = ((ShoppingMallMoreActivity) activity);
                                    shoppingMallMoreActivity.setBannerViewData(sMShopInfo);
                                }
                            }


                            List<SMProductInfo.DataBean> dataBeanList = smProductInfo.getData();

                            // Refresh path: for example, a page-1 response with 10 items replaces
                            // the list, shows the list or the grid according to mIsShowListView,
                            // and posts SMMoreEventMsg(2); an empty page clears the list, shows
                            // nodata_ll and posts SMMoreEventMsg(1).
                            if (isShowDialog || isPullDownRefresh) {
                                if (dataBeanList.size() > 0) {
                                    allProductList.clear();
                                    allProductList.addAll(dataBeanList);
                                    refreshLayout.setEnableLoadMore(true);
                                    nodata_ll.setVisibility(View.GONE);
                                    if (mIsShowListView) {
                                        listview.setVisibility(View.VISIBLE);
                                        gridview.setVisibility(View.GONE);
                                    } else {
                                        listview.setVisibility(View.GONE);
                                        gridview.setVisibility(View.VISIBLE);
                                    }

                                    EventBus.getDefault().post(new SMMoreEventMsg(2));

                                    if (fromWhichTag == 10001) {
                                        EventBus.getDefault().post(new NSMProductEventMsg(2));
                                    }


                                } else {
                                    allProductList.clear();
                                    nodata_ll.setVisibility(View.VISIBLE);
                                    listview.setVisibility(View.GONE);
                                    gridview.setVisibility(View.GONE);

                                    EventBus.getDefault().post(new SMMoreEventMsg(1));
                                    if (fromWhichTag == 10001) {
                                        EventBus.getDefault().post(new NSMProductEventMsg(1));
                                    }

                                }
                            } else {
                                // Load-more path: an empty page leaves the list and the view
                                // visibility unchanged.
                                if (dataBeanList.size() > 0) {
                                    allProductList.addAll(dataBeanList);
                                }
                            }


                            // a full page of 10 items means more may follow
                            if (dataBeanList != null && dataBeanList.size() >= 10) {
                                // For example, a page of 7 items turns load-more off, and a page
                                // of 10 turns it on.
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }

                            // Runs after every successful parse, including empty results, so both
                            // adapters always reflect allProductList.
                            setViewAdatper();
                        }

                    }


                    break;
                default:
                    // A rejected load-more rolls pageNum back, while a rejected refresh keeps it
                    // at 1.
                    if (!isPullDownRefresh) {
                        pageNum--;
                    }
                    break;
            }
        } catch (JSONException e) {
            // A parse failure leaves pageNum and the list as they were.
            e.printStackTrace();
        }

    }

    /**
     * Each adapter is created once over allProductList; later calls hand them the current list
     * through replaceAll.
     */
    private void setViewAdatper() {
        if (smProductListAdapter == null) {
            smProductListAdapter = new SMProductListAdapter(context, R.layout.shopping_maill_more_item_lv, allProductList);
            listview.setAdapter(smProductListAdapter);
        } else {
            smProductListAdapter.replaceAll(allProductList);
        }

        if (smProductGridAdapter == null) {
            smProductGridAdapter = new SMProductListAdapter(context, R.layout.shopping_mall_more_item_gv, allProductList);
            gridview.setAdapter(smProductGridAdapter);
        } else {
            smProductGridAdapter.replaceAll(allProductList);
        }

    }


    @Override
    public void onSubError(int requestCode, Response<String> response) {
        // String.valueOf keeps the log call working when the exception message is null.
        Log.e(TAG, String.valueOf(response.getException().getMessage()));
        // Same rollback rule as the non-success response branch.
        if (!isPullDownRefresh) {
            pageNum--;
        }
    }

    @Override
    public void onSubFinish(int requestCode) {
        // Runs after success and after error alike, so the HUD is dismissed and isShowDialog is
        // reset either way.
        kProgressHUD.dismiss();
        isShowDialog = false;
        switch (requestCode) {
            case 19:
                // isPullDownRefresh picks which of the two indicators to stop, matching the kind
                // of request that was sent.
                if (isPullDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                break;
        }

    }

    /**
     * Read on each refresh to choose which view to show; setmIsShowListView sets only this flag,
     * while changeListShowStyle also switches the views at once.
     */
    private boolean mIsShowListView;

    @Override
    public void changeListShowStyle(boolean isShowListView) {
        this.mIsShowListView = isShowListView;
        if (isShowListView) {
            listview.setVisibility(View.VISIBLE);
            gridview.setVisibility(View.GONE);
        } else {
            listview.setVisibility(View.GONE);
            gridview.setVisibility(View.VISIBLE);
        }


    }

    public void setmIsShowListView(boolean mIsShowListView) {
        this.mIsShowListView = mIsShowListView;
    }

    /**
     * Stores the category id, and requests page 1 only once the view exists; before that, the id
     * waits for the next request. No HUD is shown, but the list is still replaced.
     */
    public void refreshXilieData(int productXilieId) {
        this.productXilieId = productXilieId;
        if (refreshLayout != null) {
            pageNum = 1;
            isPullDownRefresh = true;
            requestGetListData();
        }
    }

    /**
     * The int shop id is kept as a String; the same view-exists check as refreshXilieData applies.
     */
    public void refreshXilieDataByShopId(int shopId) {
        currShopId = String.valueOf(shopId);

        if (refreshLayout != null) {
            pageNum = 1;
            isPullDownRefresh = true;
            requestGetListData();
        }
    }



    /**
     * autoRefresh fires the registered OnRefreshListener, which calls goRefreshData; it does
     * nothing before the view is created.
     */
    public void refreshData() {
        if (refreshLayout!=null){
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Clears the filter without sending a request, so the next request leaves out cateId.
     */
    public void clearXilieId() {
        productXilieId = -1;
    }

    /**
     * Clears the shop filter without sending a request; the next request sends an empty shopId.
     */
    public void clearShopId() {
       currShopId = "";
    }
}
