/*
 * Shows the signed-in user's collected items as a paged grid and opens a card detail screen when
 * one is tapped. The lazy-load hooks and the pull-down listener reset to page 1 so the response
 * replaces the list, while the pull-up listener moves to the next page so the response is
 * appended. Both paths go through getListData, whose callback picks replace or append from
 * isShowDialog and isPullDownRefresh. allDataList is shared by the adapter and the click handler.
 * Load-more is turned on only after a page of at least 10 items, and a failed load-more steps the
 * page number back.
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

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PersonalCollectionGvAdatper;
import com.peldero.cyzsportscard.module.model.PersonalCollectionInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.view.activity.NTransCardDetailActivity2;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCollectionFrag extends LazyLoadFragment implements DialogInterface.OnCancelListener {
    private SmartRefreshLayout refreshLayout;
    private boolean isLoadingData;//是否正在加载数据
    private boolean isPullDownRefresh;//是否正在下拉刷新
    private GridView gridview;
    private KProgressHUD kProgressHUD;
    private PersonalCollectionGvAdatper personalCollectionGvAdatper;
    private UserInfo userInfo;
    /**
     * Backs both the grid adapter and the click lookup; it is cleared and refilled in place, never
     * reassigned, so the reference handed to the adapter stays the list this fragment changes.
     */
    private List<PersonalCollectionInfo.ContentBean> allDataList = new ArrayList<PersonalCollectionInfo.ContentBean>();
    private LinearLayout nodata_ll;
    /**
     * One-based page to request; raised before a load-more and lowered again if that request
     * fails, so it ends up at the last page that loaded.
     */
    private int currPageNum=1;
    private long networkStartTime;
    private long networkEndTime;
    /**
     * Measured from request start to a successful response and given to the adapter before each
     * list update; reset to 0 in onFinish.
     */
    private long networkConsumeTime;//网络请求用时(用于倒计时补偿)

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; if it or its data is null, getListData sends nothing.
        userInfo=myApplication.getUserInfo();
        kProgressHUD=super.kProgressHUD;
        // The shared HUD is made cancellable with this fragment as listener, so dismissing it by
        // back press reaches onCancel and drops the request.
        kProgressHUD.setCancellable(PersonalCollectionFrag.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shoppingmal_collection,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        gridview = (GridView) view.findViewById(R.id.gridview);
        nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);

        // Off until a first page of 10 or more items arrives.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 plus the refresh flag sends the response to the replace branch.
                currPageNum = 1;
                isPullDownRefresh = true;
                getListData(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before sending, so after page 1 the request asks for page 2;
                // the cleared refresh flag sends the response to the append branch.
                currPageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes straight into allDataList because the adapter was
                // built on that same list.
                PersonalCollectionInfo.ContentBean item=allDataList.get(position);
                int cardDetailId=item.getCollProId();
                //跳转到card详情页
                Intent intent=new Intent(context, NTransCardDetailActivity2.class);
                intent.putExtra("id",cardDetailId);
                // Request code 130; onActivityResult here only hands the result to the superclass.
                startActivityForResult(intent,130);
            }
        });
    }

    @Override
    protected void loadData() {
        currPageNum = 1;
        // A true dialog flag selects the replace branch even though isPullDownRefresh is false.
        getListData(true);
    }

    @Override
    protected void tryLoadMemoryData() {
        currPageNum = 1;
        // Same path as loadData: page 1, replace branch.
        getListData(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        System.out.println("onStart");
    }

    /**
     * Tagging the request with this fragment lets onCancel cancel it; collType is fixed at 2 and
     * only pageNum changes between calls.
     */
    private void getListData(final boolean isShowDialog) {
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest postRequest = OkGo.<String>post("https://api.cardapp.example/api/collection/person-sell-colllist")
                    .tag(this)
                    .params("userId", user.getId() + "")
                    .params("token", user.getSysToken())
                    .params("collType", 2)
                    .params("pageNum", String.valueOf(currPageNum));
            postRequest.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // The HUD is shown here for every request, whatever isShowDialog is.
                    networkStartTime=System.currentTimeMillis();
                    isLoadingData=true;
                    if (kProgressHUD!=null&&!kProgressHUD.isShowing()){
                        kProgressHUD.show();
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    networkEndTime=System.currentTimeMillis();
                    // For example, a start at 1000 ms and a success at 1350 ms give 350 ms.
                    networkConsumeTime=networkEndTime-networkStartTime;
                    String result = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");

                        // The code is compared as a string; any value other than "1" counts as
                        // failure.
                        if ("1".equals(code)) {
                            //获取数据成功
                            PersonalCollectionInfo trasactionCardInfo = GsonUtils.getInstance().fromJson(result, PersonalCollectionInfo.class);
                            if (trasactionCardInfo != null) {
                                List<PersonalCollectionInfo.ContentBean> dataList=trasactionCardInfo.getContent();

                                if (isShowDialog || isPullDownRefresh) {
                                    //首次加载或下拉刷新
                                    if (dataList != null && dataList.size() > 0) {
                                        //有数据
                                        allDataList.clear();
                                        allDataList.addAll(dataList);
                                        gridview.setVisibility(View.VISIBLE);
                                        nodata_ll.setVisibility(View.GONE);
                                        if (personalCollectionGvAdatper == null) {
                                            personalCollectionGvAdatper = new PersonalCollectionGvAdatper(context, R.layout.item_gv_trasaction, allDataList);
                                            personalCollectionGvAdatper.setNetworkConsumeTime(networkConsumeTime);
                                            gridview.setAdapter(personalCollectionGvAdatper);
                                        } else {
                                            // Countdown timers from the old rows are cancelled
                                            // before the adapter gets the new list.
                                            personalCollectionGvAdatper.cancelAllCountDownTimer();
                                            personalCollectionGvAdatper.setNetworkConsumeTime(networkConsumeTime);
                                            personalCollectionGvAdatper.replaceAll(allDataList);
                                        }
                                    } else {
                                        //无数据
                                        gridview.setVisibility(View.GONE);
                                        nodata_ll.setVisibility(View.VISIBLE);
                                    }
                                    // A full page of 10 suggests more may follow: 10 items turn
                                    // load-more on, 7 turn it off.
                                    if (dataList != null && dataList.size() >= 10) {
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                } else {
                                    //上拉加载更多
                                    if (dataList!=null&&dataList.size()>0){
                                        // An empty appended page leaves the load-more setting as
                                        // it was.
                                        allDataList.addAll(dataList);
                                        personalCollectionGvAdatper.cancelAllCountDownTimer();
                                        personalCollectionGvAdatper.setNetworkConsumeTime(networkConsumeTime);
                                        personalCollectionGvAdatper.replaceAll(allDataList);
                                        if (dataList.size() >= 10) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                    }
                                }
                            }
                        } else if (!isShowDialog && !isPullDownRefresh) {
                            // Rolls back a failed load-more so the next pull-up asks for the same
                            // page again: if page 3 fails the counter returns to 2, and the next
                            // pull-up requests 3.
                            currPageNum--;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // An unparseable body is rolled back the same way as a non-"1" code.
                        if (!isShowDialog && !isPullDownRefresh) {
                            currPageNum--;
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (!isShowDialog && !isPullDownRefresh) {
                        // Network errors roll back a load-more too; refresh and first-load
                        // requests are always page 1, so they need no rollback.
                        currPageNum--;
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Cleared so a later request cannot reuse this duration.
                    networkConsumeTime=0;
                    isLoadingData=false;
                    kProgressHUD.dismiss();

                    // Ends whichever indicator the last gesture started; a first lazy load, where
                    // the flag is false, calls finishLoadMore.
                    if (isPullDownRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every request tagged with this fragment, which is each one getListData sends.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
