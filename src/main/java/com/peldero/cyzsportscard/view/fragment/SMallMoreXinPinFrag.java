/*
 * Shows a paged product list that the user can switch between list and grid form, optionally
 * filtered by search word, shop and product type. Requests go through the inherited iSmProduct
 * with tag 20, and results come back through the onSub* callbacks: onSubStart, then onSubSuccess
 * or onSubError, then onSubFinish. A refresh resets to page 1 and replaces allProductList; a
 * load-more bumps pageNum and appends, and a failed load-more rolls the page back. Both adapters
 * share allProductList. After a refresh, EventBus messages report whether any products were found.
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

public class SMallMoreXinPinFrag extends SMProductBaseFragment {

  private final String TAG = SMallMoreXinPinFrag.class.getSimpleName();

  private GridView gridview;
  private LinearLayout nodata_ll;
  private ListView listview;
  private SmartRefreshLayout refreshLayout;
  private SMProductListAdapter smProductGridAdapter;
  private SMProductListAdapter smProductListAdapter;

  private FloatingActionButton float_abtn;

  private Gson gson;
  private SMProductInfo smProductInfo;
  private boolean isPullDownRefresh;

  /**
   * Shared backing list for both adapters, so a click position in either view indexes straight
   * into it.
   */
  private List<SMProductInfo.DataBean> allProductList = new ArrayList<>();
  /**
   * When 10001, each refresh result also posts an NSMProductEventMsg alongside the SMMoreEventMsg.
   */
  private int fromWhichTag;

  /**
   * Read on every request, so setting the shop, type or word before the next refresh changes the
   * query. An empty shop id is sent as "".
   */
  private String currShopId = "";
  private boolean mIsShowListView;
  private String productType = "";
  private String word = "";
  private int userId;
  private String token = "";
  /**
   * True only for requests started by goRefreshData. It shows the progress HUD and is cleared in
   * onSubFinish, after onSubSuccess has already read it.
   */
  private boolean isShowDialog = false;
  /**
   * One-based page number sent to the server. It is moved before the request and rolled back when
   * the request fails.
   */
  private int pageNum = 1;

  /** 设置来源页面标识 */
  public void setFromWhichTag(int fromWhichTag) {
    this.fromWhichTag = fromWhichTag;
  }

  public void setWord(String word) {
    this.word = word;
  }

  public void setCurrShopId(String shopId) {
    this.currShopId = shopId;
  }

  public void setProductType(String productType) {
    this.productType = productType;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs on every onCreate and overwrites productType with the second entry of sm_product_type,
    // so a setProductType call only sticks if made after onCreate.
    String[] res = getResources().getStringArray(R.array.sm_product_type);
    if (res.length > 1) {
      productType = res[1];
    }
  }

  /**
   * Re-read before each request so a login change is picked up. If there is no user, userId and
   * token keep their previous values, which start at 0 and "".
   */
  private void initUserData() {
    userInfo = myApplication.getUserInfo();
    if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
      UserInfo.UserBean userBean = userInfo.getData().getUser();
      userId = userBean.getId();
      token = userBean.getSysToken();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_shopping_mall_more, null);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    refreshLayout = view.findViewById(R.id.refresh);
    listview = view.findViewById(R.id.listview);
    gridview = view.findViewById(R.id.gridview);
    nodata_ll = view.findViewById(R.id.nodata_ll);

    float_abtn = view.findViewById(R.id.float_abtn);
    float_abtn.setType(FloatingActionButton.TYPE_MINI);
    float_abtn.setColorNormal(getResources().getColor(android.R.color.transparent));

    float_abtn.setShadow(false);
    // Attached to both views so the button reacts to scrolling in whichever one is showing.
    float_abtn.attachToListView(gridview);
    float_abtn.attachToListView(listview);

    setViewListener();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  private void setViewListener() {
    listview.setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String productId = allProductList.get(position).getId() + "";
            Intent intent = new Intent(context, ProductDetailActivity.class);
            intent.putExtra("id", productId);
            startActivity(intent);
          }
        });
    gridview.setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String productId = allProductList.get(position).getId() + "";
            Intent intent = new Intent(context, ProductDetailActivity.class);
            intent.putExtra("id", productId);
            startActivity(intent);
          }
        });
    float_abtn.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Only one view is visible at a time, so at most one of these jumps back to the top.
            if (gridview.getVisibility() == View.VISIBLE) {
              gridview.setSelection(0);
            }
            if (listview.getVisibility() == View.VISIBLE) {
              listview.setSelection(0);
            }
          }
        });
    // Load-more stays off until a response holds at least one full page.
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setOnRefreshListener(
        new OnRefreshListener() {
          @Override
          public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            goRefreshData();
          }
        });
    refreshLayout.setOnLoadMoreListener(
        new OnLoadMoreListener() {
          @Override
          public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // The page is advanced before the request; onSubError or a non-"1" code sets it back,
            // so the next pull asks for the same page again.
            pageNum++;
            isShowDialog = false;
            isPullDownRefresh = false;
            requestGetListData();
          }
        });
  }

  /**
   * Sets both flags so onSubStart shows the HUD, onSubSuccess replaces rather than appends, and
   * onSubFinish ends the refresh animation.
   */
  private void goRefreshData() {
    isShowDialog = true;
    pageNum = 1;
    isPullDownRefresh = true;
    requestGetListData();
  }

  /**
   * Both lazy-load hooks do a full first-page refresh.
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
   * Builds the form map: userId as an int, pageNum as a string, searchParam only when word is
   * non-empty. The trailing 20 is the tag that onSubFinish checks.
   */
  private void requestGetListData() {
    initUserData();
    Log.i("productType", productType);
    Map map = new HashMap<>();
    map.put("userId", userId);
    map.put("token", token);
    map.put("showType", productType);
    map.put("pageNum", pageNum + "");
    // Both branches send the same shopId; the only difference is the added searchParam.
    if (!TextUtils.isEmpty(word)) {
      map.put("searchParam", word);
      map.put("shopId", (!TextUtils.isEmpty(currShopId)) ? currShopId : "");
    } else {
      map.put("shopId", (!TextUtils.isEmpty(currShopId)) ? currShopId : "");
    }
    iSmProduct.requestGetListData("https://app-api.example/api/mallProduct/product-list", map, 20);
  }

  @Override
  public void onSubStart(int tag, Request<String, ? extends Request> request) {
    // Load-more requests leave isShowDialog false, so they never show the HUD.
    if (isShowDialog && !kProgressHUD.isShowing()) {
      kProgressHUD.show();
    }
  }

  @Override
  public void onSubSuccess(int tag, Response<String> response) {
    // Success means the code field equals the string "1". A body that is not JSON, or has no code,
    // throws JSONException, which is logged and leaves the list and page untouched.
    String body = response.body();
    try {
      JSONObject jsonObject = new JSONObject(body);
      String code = jsonObject.getString("code");
      if ("1".equals(code)) {
        smProductInfo = GsonUtils.getInstance().fromJson(body, SMProductInfo.class);
        if (smProductInfo != null && smProductInfo.getData() != null) {
          SMShopInfo content = smProductInfo.getContent();
          // The shop info goes to the host only when it is a ShoppingMallMoreActivity; other hosts
          // ignore it.
          if (content != null) {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity instanceof ShoppingMallMoreActivity) {
              ((ShoppingMallMoreActivity) fragmentActivity).setBannerViewData(content);
            }
          }
          List<SMProductInfo.DataBean> data = smProductInfo.getData();
          // Refresh path: a non-empty page replaces the list and shows the chosen view with
          // SMMoreEventMsg(2). An empty page clears the list, shows the empty state and posts
          // SMMoreEventMsg(1).
          if (isShowDialog || isPullDownRefresh) {
            if (data.size() > 0) {
              allProductList.clear();
              allProductList.addAll(data);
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
                EventBus.getDefault()
                    .post(new NSMProductEventMsg(2));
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
            // Load-more path: an empty page appends nothing, and the load-more check below then
            // switches load-more off.
            if (data.size() > 0) {
              allProductList.addAll(data);
            }
          }
          // Ten items is taken as a full page. For example, 10 items keep load-more on, while 7
          // (or 0) switch it off.
          if (data != null && data.size() >= 10) {
            refreshLayout.setEnableLoadMore(true);
          } else {
            refreshLayout.setEnableLoadMore(false);
          }
          // Runs after both paths so the adapters show the updated list.
          setViewAdatper();
        }
      } else if (!isPullDownRefresh) {
        pageNum--;
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onSubError(int tag, Response<String> response) {
    Log.e(TAG, String.valueOf(response.getException().getMessage()));
    if (!isPullDownRefresh) {
      pageNum--;
    }
  }

  @Override
  public void onSubFinish(int tag) {
    // Runs after success or error, so the flags it clears are no longer needed there. Only tag 20
    // requests end the refresh or load-more animation.
    isShowDialog = false;
    kProgressHUD.dismiss();
    if (tag == 20) {
      if (isPullDownRefresh) {
        refreshLayout.finishRefresh();
      } else {
        refreshLayout.finishLoadMore();
      }
    }
  }

  /**
   * Triggers the layout's refresh, which calls the onRefresh listener and so goRefreshData. It
   * does nothing before the view exists.
   */
  public void refreshData() {
    if (refreshLayout != null) {
      // 直接自动刷新用这个方法
      refreshLayout.autoRefresh();
    }
  }

  /**
   * Creates each adapter the first time over allProductList, then uses replaceAll on later calls.
   */
  private void setViewAdatper() {
    if (smProductListAdapter == null) {
      smProductListAdapter =
          new SMProductListAdapter(
              context, R.layout.shopping_maill_more_item_lv, allProductList);
      listview.setAdapter(smProductListAdapter);
    } else {
      smProductListAdapter.replaceAll(allProductList);
    }

    if (smProductGridAdapter == null) {
      smProductGridAdapter =
          new SMProductListAdapter(
              context, R.layout.shopping_mall_more_item_gv, allProductList);
      gridview.setAdapter(smProductGridAdapter);
    } else {
      smProductGridAdapter.replaceAll(allProductList);
    }
  }

  @Override
  public void changeListShowStyle(boolean mIsShowListView) {
    this.mIsShowListView = mIsShowListView;
    if (mIsShowListView) {
      listview.setVisibility(View.VISIBLE);
      gridview.setVisibility(View.GONE);
    } else {
      listview.setVisibility(View.GONE);
      gridview.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Only stores the choice, so it can be called before the view exists. It takes effect at the
   * next non-empty refresh.
   */
  public void setmIsShowListView(boolean mIsShowListView) {
    this.mIsShowListView = mIsShowListView;
  }
}
