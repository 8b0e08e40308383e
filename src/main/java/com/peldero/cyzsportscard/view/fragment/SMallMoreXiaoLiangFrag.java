/*
 * Shows one page at a time of a shop's or a search's products, in either a list or a grid, and
 * appends further pages on demand. A pull-down refresh, loadData, tryLoadMemoryData or refreshData
 * all go through goRefreshData, which resets to page 1. A load-more request instead advances
 * pageNum, and both paths send the request from requestGetListData. The onSub* callbacks then
 * either replace or extend allProductList, which both adapters and both click handlers share,
 * according to the isShowDialog and isPullDownRefresh flags. The setters for word, shop id and
 * product type only take effect on the next request, because requestGetListData reads these fields
 * each time.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.gson.Gson;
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

public class SMallMoreXiaoLiangFrag extends SMProductBaseFragment {

    private final String TAG = SMallMoreXiaoLiangFrag.class.getSimpleName();

    private SmartRefreshLayout refreshLayout;
    private ListView listview;
    private GridView gridview;
    private LinearLayout nodata_ll;
    private FloatingActionButton float_abtn;

    /**
     * Set by goRefreshData (true) or by load-more (false), and read by onSubStart and
     * onSubSuccess; onSubFinish clears it after every request.
     */
    private boolean isShowDialog;
    private boolean isPullDownRefresh;

    private int userId;

    private Gson gson;
    private SMProductInfo smProductInfo;

    /**
     * The single list behind both adapters, so a position from either view indexes it directly.
     */
    private List<SMProductInfo.DataBean> allProductList = new ArrayList<>();

    private SMProductListAdapter smProductListAdapter;
    private SMProductListAdapter smProductGridAdapter;

    /**
     * Reapplied in onSubSuccess whenever a refresh returns data, so the chosen style survives an
     * empty-state screen.
     */
    private boolean mIsShowListView; //是否显示列表视图

    private int fromWhichTag;//判断是哪里跳转过来的

    private String currShopId = "";
    private String productType = "";//商品排序类型

    private String word = "";//搜索关键词--可选

    private String token = "";
    //页数
    private int pageNum = 1;

    public void setFromWhichTag(int fromWhichTag) {
        this.fromWhichTag = fromWhichTag;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setCurrShopId(String currShopId) {
        this.currShopId = currShopId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the third array entry when there is one, which overwrites any value passed
        // to setProductType before onCreate.
        String[] sm_product_type = getResources().getStringArray(R.array.sm_product_type);
        if (sm_product_type.length > 2) {
            this.productType = sm_product_type[2];
        }
    }

    /**
     * Called before every request so the latest login is used; if no user is available, userId and
     * token keep their previous values (0 and "" at first).
     */
    private void initUserData() {
        userInfo = myApplication.getUserInfo();
        if (userInfo != null) {
            if (userInfo.getData() != null && userInfo.getData().getUser() != null) {
                UserInfo.UserBean user = userInfo.getData().getUser();
                userId = user.getId();
                token = user.getSysToken();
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
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        listview = (ListView) view.findViewById(R.id.listview);
        gridview = (GridView) view.findViewById(R.id.gridview);
        nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);
        float_abtn = (FloatingActionButton) view.findViewById(R.id.float_abtn);

        float_abtn.setType(1);
        float_abtn.setColorNormal(getResources().getColor(android.R.color.transparent));
        float_abtn.setShadow(false);

        // Attached to both views because either one may be the visible one.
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
                // Relies on the adapters being built over this same allProductList.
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
            public void onClick(View view) {
                // Scrolls whichever view is currently visible back to its first item.
                if (gridview.getVisibility() == View.VISIBLE) {
                    gridview.setSelection(0);
                }
                if (listview.getVisibility() == View.VISIBLE) {
                    listview.setSelection(0);
                }
            }
        });

        // Load-more stays off until onSubSuccess receives a full page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                goRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advanced before the request; onSubSuccess (code other than "1") or onSubError
                // undoes it when this was not a refresh.
                pageNum++;
                isShowDialog = false;
                isPullDownRefresh = false;
                requestGetListData();
            }
        });


    }

    /**
     * Marks the request as a refresh, so a success replaces the list, onSubStart shows the dialog,
     * and onSubFinish calls finishRefresh.
     */
    private void goRefreshData() {
        isShowDialog = true;
        pageNum = 1;
        isPullDownRefresh = true;
        requestGetListData();
    }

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


    private void requestGetListData() {
        initUserData();

        // userId goes in as an int and pageNum as a string; shopId is sent as "" when no shop is
        // set.
        Map params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("showType", productType);
        params.put("pageNum", pageNum + "");

        // searchParam is added only when there is a search word, while shopId is sent either way.
        if (!TextUtils.isEmpty(word)) {
            params.put("searchParam", word);
            params.put("shopId", TextUtils.isEmpty(currShopId) ? "" : currShopId);
        } else {
            params.put("shopId", TextUtils.isEmpty(currShopId) ? "" : currShopId);

        }

        iSmProduct.requestGetListData("https://api.shop.example/api/mallProduct/product-list", params, 22);
    }

    @Override
    public void onSubStart(int requestCode, Request<String, ? extends Request> request) {
        // The progress dialog appears only for refreshes, and is not shown again if it is already
        // open.
        if (isShowDialog && !kProgressHUD.isShowing()) {
            kProgressHUD.show();
        }
    }

    @Override
    public void onSubSuccess(int requestCode, Response<String> response) {
        String json = response.body();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing "code" throws JSONException, which is only printed, so pageNum is not
            // rolled back in that case.
            String code = jsonObject.getString("code");
            if ("1".equals(code)) {
                smProductInfo = GsonUtils.getInstance().fromJson(json, SMProductInfo.class);
                if (smProductInfo != null && smProductInfo.getData() != null) {

                    // The shop header is handed on only when the host is a
                    // ShoppingMallMoreActivity; other hosts ignore it.
                    SMShopInfo shopInfo = smProductInfo.getContent();
                    if (shopInfo != null) {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof ShoppingMallMoreActivity) {
                            ((ShoppingMallMoreActivity) activity).setBannerViewData(shopInfo);
                        }
                    }


                    List<SMProductInfo.DataBean> productInfo = smProductInfo.getData();
                    //这里需要判断，是从  普通滑动加载更多 / 点击搜索关键词
                    if ((!isShowDialog) && (!isPullDownRefresh)) {
                        if (productInfo.size() > 0) {
                            allProductList.addAll(productInfo);
                        }
                    } else {
                        if (productInfo.size() > 0) {
                            allProductList.clear();
                            allProductList.addAll(productInfo);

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

                            //新品 跳转传递有数据
                            if (fromWhichTag == 10001) {
                                EventBus.getDefault().post(new NSMProductEventMsg(2));
                            }
                        } else {
                            allProductList.clear();
                            nodata_ll.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                            gridview.setVisibility(View.GONE);

                            EventBus.getDefault().post(new SMMoreEventMsg(1));

                            //新品 跳转传递当前无数据
                            if (fromWhichTag == 10001) {
                                EventBus.getDefault().post(new NSMProductEventMsg(1));
                            }
                        }
                    }


                    // A short page is taken as the last one: 7 items turn load-more off, while 10
                    // or more leave it on.
                    if (productInfo == null || productInfo.size() < 10) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    // Runs for every successful response with data, appends included.
                    setViewAdatper();
                }
            } else if (!isPullDownRefresh) {
                // A non-success code on a load-more gives back the page number that onLoadMore
                // advanced.
                pageNum--;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The first call builds both adapters over allProductList; later calls hand that same list to
     * replaceAll.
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
        Log.e(TAG, String.valueOf(response.getException().getMessage()));
        // Only request code 22 is rolled back, and only when it was a load-more.
        if (requestCode == 22 && !isPullDownRefresh) {
            pageNum--;
        }
    }

    @Override
    public void onSubFinish(int requestCode) {
        // The dialog is dismissed for every request code, and isShowDialog is cleared so a later
        // load-more cannot reopen it.
        kProgressHUD.dismiss();
        isShowDialog = false;
        if (requestCode == 22) {
            kProgressHUD.dismiss();
            // isPullDownRefresh still holds the value set when this request started, so the
            // matching refresh or load-more indicator is the one stopped.
            if (isPullDownRefresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * 列表展示样式
     */
    @Override
    public void changeListShowStyle(boolean mIsShowListView) {
        // Switches views at once, even while the empty state is showing, and stores the choice for
        // the next refresh that returns data.
        this.mIsShowListView = mIsShowListView;
        if (mIsShowListView) {
            listview.setVisibility(View.VISIBLE);
            gridview.setVisibility(View.GONE);
        } else {
            listview.setVisibility(View.GONE);
            gridview.setVisibility(View.VISIBLE);
        }
    }

    public void refreshData() {
        // Does nothing until onViewCreated has run; otherwise autoRefresh leads to the onRefresh
        // listener and so to goRefreshData.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    public void refreshListData() {
        if (refreshLayout != null) {
            // Clears the list and rebinds the adapters first, so old items disappear before the
            // new page arrives.
            if (allProductList != null && allProductList.size() > 0) {
                allProductList.clear();
                setViewAdatper();
            }
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Stores the style without touching any view, so it can be called before the view exists; it
     * is applied by the next refresh that returns data.
     */
    public void setmIsShowListView(boolean mIsShowListView) {
        this.mIsShowListView = mIsShowListView;
    }
}
