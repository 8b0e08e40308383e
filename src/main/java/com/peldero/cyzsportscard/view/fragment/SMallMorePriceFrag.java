/*
 * Shows one page-driven product list for a shop or search, shown as either a list or a grid,
 * backed by a single shared list of product entries. A refresh resets to page one and calls
 * requestGetListData, and the response comes back through the onSub* callbacks under request code
 * 22. onSubSuccess either replaces the shared list (first page) or appends to it (later pages),
 * then rebinds both adapters through setViewAdatper. Two flags, isShowDialog and
 * isPullDownRefresh, are set before each request and tell the callbacks which kind of load is
 * running. On a first-page result, EventBus messages report whether any data came back.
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

public class SMallMorePriceFrag extends SMProductBaseFragment {

    private final String TAG = "SMallMoreXiaoLiangFrag";
    private SmartRefreshLayout refreshLayout;
    private ListView listview;
    private GridView gridview;
    private FloatingActionButton float_abtn;
    private Gson gson;
    private SMProductInfo smProductInfo;

    private int userId;
    /**
     * Both adapters and both item-click handlers read this one list, so a click position maps
     * straight to an entry here.
     */
    private List<SMProductInfo.DataBean> allProductList = new ArrayList<>();
    private SMProductListAdapter smProductListAdapter;
    private SMProductListAdapter smProductGridAdapter;
    private LinearLayout nodata_ll;
    private String currShopId = "";
    private String productType = "";
    private String word = "";
    private String token = "";

    /**
     * True only for a first-page refresh; it shows the progress HUD and is cleared in onSubFinish.
     */
    private boolean isShowDialog;
    /**
     * Picks replace-versus-append in onSubSuccess, whether a failed page is rolled back, and
     * whether finishRefresh or finishLoadMore is called.
     */
    private boolean isPullDownRefresh;
    /**
     * One-based page index; it is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int pageNum = 1;
    private boolean mIsShowListView;
    /**
     * When this equals 10001, the first-page outcome also posts an NSMProductEventMsg.
     */
    private int fromWhichTag;

    /**
     * These setters are only read when a request is built, so a change takes effect on the next
     * refresh.
     */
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the array has more than three entries, its fourth entry replaces productType,
        // including any value set through setProductType before onCreate.
        String[] sm_product_type = getResources().getStringArray(R.array.sm_product_type);
        if (sm_product_type.length > 3) {
            productType = sm_product_type[3];
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shopping_mall_more, null);
    }

    private void initUserData() {
        // The user is read again on every request, so a later login is picked up; with no user,
        // userId stays 0 and token stays empty unless set earlier.
        userInfo = myApplication.getUserInfo();
        if (userInfo != null && userInfo.getData() != null) {
            final UserInfo.UserBean user = userInfo.getData().getUser();
            if (user != null) {
                userId = user.getId();
                token = user.getSysToken();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refresh);
        listview = view.findViewById(R.id.listview);
        gridview = view.findViewById(R.id.gridview);
        nodata_ll = view.findViewById(R.id.nodata_ll);
        float_abtn = view.findViewById(R.id.float_abtn);
        // A single transparent, shadowless button is attached to both scrolling views, because
        // only one of them is visible at a time.
        float_abtn.setType(1);
        float_abtn.setColorNormal(getResources().getColor(android.R.color.transparent));
        float_abtn.setShadow(false);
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
                // Using the position as an index into allProductList works only because both
                // adapters are built on that list.
                String which_prdt = "" + allProductList.get(position).getId();
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("id", which_prdt);
                startActivity(intent);
            }
        });
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String which_prdt = "" + allProductList.get(position).getId();
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("id", which_prdt);
                startActivity(intent);
            }
        });
        float_abtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls whichever view is showing back to its first item.
                if (gridview.getVisibility() == View.VISIBLE) {
                    gridview.setSelection(0);
                }
                if (listview.getVisibility() == View.VISIBLE) {
                    listview.setSelection(0);
                }
            }
        });
        // Load-more starts disabled and is turned on only after a response brings back data.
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
                // The flags are cleared so the response is appended and finishLoadMore is called;
                // for example, page 2 becomes 3 here before the request is sent.
                pageNum++;
                isShowDialog = false;
                isPullDownRefresh = false;
                requestGetListData();
            }
        });
    }

    private void goRefreshData() {
        // Every full reload starts again at page one, with the HUD shown and replace mode
        // selected.
        pageNum = 1;
        isShowDialog = true;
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
        Log.i("productType", productType);
        // The shopId key is sent in both branches, as an empty string when no shop is set;
        // searchParam is added only when a search word exists.
        Map params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("showType", productType);
        params.put("pageNum", "" + pageNum);
        if (TextUtils.isEmpty(word)) {
            params.put("shopId", TextUtils.isEmpty(currShopId) ? "" : currShopId);
        } else {
            params.put("searchParam", word);
            params.put("shopId", TextUtils.isEmpty(currShopId) ? "" : currShopId);
        }
        // Request code 22 is the code the error and finish callbacks check before rolling back the
        // page or ending the refresh animation.
        iSmProduct.requestGetListData("https://tcapp.example/api/mallProduct/product-list", params, 22);
    }

    @Override
    public void onSubStart(int requestCode, Request<String, ? extends Request> request) {
        // The HUD appears only for first-page refreshes, so load-more stays quiet.
        if (isShowDialog && !kProgressHUD.isShowing()) {
            kProgressHUD.show();
        }
    }

    @Override
    public void onSubSuccess(int requestCode, Response<String> response) {
        String body = response.body();
        try {
            JSONObject jsonObject = new JSONObject(body);
            // Any code other than "1" counts as failure; during load-more the page is rolled back
            // below.
            if ("1".equals(jsonObject.getString("code"))) {
                smProductInfo = GsonUtils.getInstance().fromJson(body, SMProductInfo.class);
                if (smProductInfo != null) {
                    if (smProductInfo.getData() != null) {
                        SMShopInfo content = smProductInfo.getContent();
                        if (content != null) {
                            FragmentActivity lifecycleActivity = getActivity();
                            if (lifecycleActivity instanceof ShoppingMallMoreActivity) {
                                ((ShoppingMallMoreActivity) lifecycleActivity).setBannerViewData(content);
                            }
                        }
                        List<SMProductInfo.DataBean> dataList = smProductInfo.getData();
                        // On a first-page response the list is replaced, or emptied when nothing
                        // came back, and the empty-state view is toggled; otherwise new items are
                        // appended.
                        if (isShowDialog || isPullDownRefresh) {
                            if (dataList.size() > 0) {
                                allProductList.clear();
                                allProductList.addAll(dataList);
                                refreshLayout.setEnableLoadMore(true);//当有数据要显示，允许上拉
                                nodata_ll.setVisibility(View.GONE);
                                // The list-or-grid choice comes from mIsShowListView, so a style
                                // chosen through changeListShowStyle or setmIsShowListView
                                // survives reloads.
                                if (mIsShowListView) {
                                    listview.setVisibility(View.VISIBLE);
                                    gridview.setVisibility(View.GONE);
                                } else {
                                    listview.setVisibility(View.GONE);
                                    gridview.setVisibility(View.VISIBLE);
                                }
                                //有数据在请求第一页时
                                EventBus.getDefault().post(new SMMoreEventMsg(2));
                                if (fromWhichTag == 10001) {
                                    EventBus.getDefault().post(new NSMProductEventMsg(2));
                                }
                            } else {
                                allProductList.clear();
                                nodata_ll.setVisibility(View.VISIBLE);
                                listview.setVisibility(View.GONE);
                                gridview.setVisibility(View.GONE);
                                //没数据在请求第一页时
                                EventBus.getDefault().post(new SMMoreEventMsg(1));
                                if (fromWhichTag == 10001) {
                                    EventBus.getDefault().post(new NSMProductEventMsg(1));
                                }
                            }
                        } else {
                            // An empty later page changes nothing, and the check below disables
                            // load-more.
                            if (dataList.size() > 0) {
                                allProductList.addAll(dataList);
                            }
                        }
                        // A page of fewer than 10 items is treated as the last one; for example,
                        // 10 items keeps load-more enabled, while 7 items disables it. This
                        // overrides the enable call made above.
                        if (smProductInfo.getData() != null && smProductInfo.getData().size() >= 10) {
                            refreshLayout.setEnableLoadMore(true);//当有数据要显示，允许上拉
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        setViewAdatper();
                    }
                }
            } else if (!isPullDownRefresh) {
                // Rolling back keeps the page counter in step; for example, if page 3 fails,
                // pageNum returns to 2 so the next pull asks for page 3 again.
                pageNum--;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void setViewAdatper() {
        // The adapters are created once, on the shared list; later calls push the current contents
        // through replaceAll instead of creating new adapters.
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
        // Only a failed load-more rolls the page back; a failed refresh keeps page one.
        if (requestCode == 22 && !isPullDownRefresh) {
            pageNum--;
        }
    }

    @Override
    public void onSubFinish(int requestCode) {
        // The HUD is dismissed and isShowDialog is cleared for every request; the refresh or
        // load-more animation is ended only for code 22, chosen by the flag set when that request
        // started.
        kProgressHUD.dismiss();
        isShowDialog = false;
        if (requestCode == 22) {
            if (isPullDownRefresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void changeListShowStyle(boolean tabIndex) {
        // True shows the list and false shows the grid; the value is stored so that later
        // responses keep the same view.
        mIsShowListView = tabIndex;
        if (tabIndex) {//true显示listview
            listview.setVisibility(View.VISIBLE);
            gridview.setVisibility(View.GONE);
        } else {
            listview.setVisibility(View.GONE);
            gridview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only records the preference; the views change on the next first-page response that has data.
     */
    public void setmIsShowListView(boolean mIsShowListView) {
        this.mIsShowListView = mIsShowListView;
    }

    public void refreshData() {
        if (refreshLayout != null) {
            // autoRefresh fires the OnRefreshListener, which calls goRefreshData; before
            // onViewCreated the layout is null and nothing happens.
            refreshLayout.autoRefresh();
        }
    }

    public void refreshListData() {

        if (refreshLayout != null) {
            // Clearing the list and rebinding both adapters removes old items from the screen
            // right away, before the reload finishes.
            if (allProductList != null && allProductList.size() > 0) {
                //先清空列表数据
                allProductList.clear();
                setViewAdatper();
            }
            refreshLayout.autoRefresh();
        }
    }

}
