/*
 * Shows the user's collected products (collType 1) in a paged grid, posting directly with OkGo
 * under tag 31. Refresh and lazy-load requests fetch page 1 and replace collecationList; load-more
 * advances currPageNum and appends, and a failed load-more rolls the page back. Cancelling the
 * progress HUD, or destroying the fragment mid-request, cancels every tag 31 request.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.MyCollectionGvAdapter;
import com.peldero.cyzsportscard.module.model.MyCollectionInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.view.activity.ProductDetailActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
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

public class ShoppingMallCollectionFrag extends LazyLoadFragment
    implements DialogInterface.OnCancelListener {

  private GridView gridview;
  private LinearLayout nodata_ll;
  private MyCollectionGvAdapter myCollectionGvAdapter;

  private int userId;
  private SmartRefreshLayout refreshLayout;
  private int currPageNum = 1;
  private boolean isPullDownRefresh = false;

  /**
   * Backing list for the grid adapter; click positions index into it.
   */
  private List<MyCollectionInfo.ContentBean> collecationList = new ArrayList<>();
  private KProgressHUD kProgressHUD;
  /**
   * True from onStart to onFinish, so onDestroy cancels only while a request is in flight.
   */
  private boolean isLoadingData = false;
  private String token = "";
  private UserInfo userInfo;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Takes the base class HUD and makes this fragment its cancel listener, so dismissing it by
    // cancel calls onCancel.
    userInfo = myApplication.getUserInfo();
    kProgressHUD = super.kProgressHUD;
    kProgressHUD.setCancellable(this);
    initUserData();
  }

  /**
   * Called only from onCreate here, so userId and token stay fixed for the life of the fragment.
   */
  private void initUserData() {
    this.userInfo = myApplication.getUserInfo();
    if (this.userInfo != null
        && this.userInfo.getData() != null
        && this.userInfo.getData().getUser() != null) {
      UserInfo.UserBean userBean = this.userInfo.getData().getUser();
      userId = userBean.getId();
      token = userBean.getSysToken();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_shoppingmal_collection, null);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    refreshLayout = view.findViewById(R.id.refresh);
    gridview = view.findViewById(R.id.gridview);
    nodata_ll = view.findViewById(R.id.nodata_ll);

    gridview.setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Opens the product with request code 155; onActivityResult only calls super, so the
            // result changes nothing here.
            String productId = collecationList.get(position).getProductId() + "";
            Intent intent = new Intent(context, ProductDetailActivity.class);
            intent.putExtra("id", productId);
            startActivityForResult(intent, 155);
          }
        });

    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setOnRefreshListener(
        new OnRefreshListener() {
          @Override
          public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            currPageNum = 1;
            isPullDownRefresh = true;
            getData(true);
          }
        });
    refreshLayout.setOnLoadMoreListener(
        new OnLoadMoreListener() {
          @Override
          public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            currPageNum++;
            isPullDownRefresh = false;
            getData(false);
          }
        });
  }

  @Override
  protected void loadData() {
    // Leaves isPullDownRefresh as last set. It still takes the replace path through isShowDialog,
    // but onFinish chooses finishRefresh or finishLoadMore from that older value.
    currPageNum = 1;
    getData(true);
  }

  @Override
  protected void tryLoadMemoryData() {
    currPageNum = 1;
    getData(true);
  }

  /**
   * isShowDialog decides both whether the HUD shows and, together with isPullDownRefresh, whether
   * the result replaces or appends. The callback captures it per request.
   */
  private void getData(boolean isShowDialog) {
    OkGo.<String>post("https://app-api.example/api/collection/person-colllist")
        .tag(31)
        .params("userId", userId)
        .params("token", token)
        .params("collType", 1)
        .params("pageNum", String.valueOf(currPageNum))
        .execute(
            new StringCallback() {
              @Override
              public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isLoadingData = true;
                if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                  kProgressHUD.show();
                }
              }

              @Override
              public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                  JSONObject jsonObject = new JSONObject(body);
                  String code = jsonObject.getString("code");
                  if ("1".equals(code)) {
                    MyCollectionInfo collectionInfo =
                        GsonUtils.getInstance().fromJson(body, MyCollectionInfo.class);
                    if (collectionInfo != null) {
                      List<MyCollectionInfo.ContentBean> content = collectionInfo.getContent();
                      // Append path, used only for load-more. If no adapter exists yet, items are
                      // added to the list but not displayed until a first page builds the adapter.
                      if (!isShowDialog && !isPullDownRefresh) {
                        if (content != null) {
                          collecationList.addAll(content);
                          if (myCollectionGvAdapter != null) {
                            myCollectionGvAdapter.replaceAll(collecationList);
                          }
                          // Ten items is taken as a full page. For example, 10 keep load-more on
                          // and 4 switch it off.
                          if (content.size() >= 10) {
                            refreshLayout.setEnableLoadMore(true);
                          } else {
                            refreshLayout.setEnableLoadMore(false);
                          }
                        }
                      } else {
                        // On an empty first page only visibility changes; collecationList and the
                        // load-more setting keep their earlier values.
                        if (content != null && content.size() > 0) {
                          collecationList.clear();
                          collecationList.addAll(content);
                          gridview.setVisibility(View.VISIBLE);
                          nodata_ll.setVisibility(View.GONE);
                          if (myCollectionGvAdapter == null) {
                            myCollectionGvAdapter =
                                new MyCollectionGvAdapter(
                                    context, R.layout.myclollection_item_one_lv, collecationList);
                            gridview.setAdapter(myCollectionGvAdapter);
                          } else {
                            myCollectionGvAdapter.replaceAll(collecationList);
                          }
                          if (content.size() >= 10) {
                            refreshLayout.setEnableLoadMore(true);
                          } else {
                            refreshLayout.setEnableLoadMore(false);
                          }
                        } else {
                          gridview.setVisibility(View.GONE);
                          nodata_ll.setVisibility(View.VISIBLE);
                        }
                      }
                    }
                  } else if (!isShowDialog && !isPullDownRefresh) {
                    currPageNum--;
                  }
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }

              @Override
              public void onError(Response<String> response) {
                super.onError(response);
                if (!isShowDialog && !isPullDownRefresh) {
                  currPageNum--;
                }
              }

              @Override
              public void onFinish() {
                super.onFinish();
                isLoadingData = false;
                // Dismissed after every request, whether or not it was shown.
                kProgressHUD.dismiss();
                if (isPullDownRefresh) {
                  refreshLayout.finishRefresh();
                } else {
                  refreshLayout.finishLoadMore();
                }
              }
            });
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // Cancels all requests tagged 31, which is every request this fragment makes.
    OkGo.getInstance().cancelTag(31);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onDestroy() {
    // Skips cancelling when nothing is loading.
    if (isLoadingData) {
      OkGo.getInstance().cancelTag(31);
    }
    super.onDestroy();
  }
}
