/*
 * Shows the user's historical coupons. One POST with the user id, the token and isDel=1 fetches
 * the list, and Gson maps each element of the response's data array to MyCouponInfo. The adapter
 * shares allDataList, which is cleared and refilled on the first load and on pull-to-refresh; when
 * nothing comes back, an empty-state view is shown instead. Load-more is switched off, so refresh
 * is the only way to fetch again, and requests tagged with the activity are cancelled in
 * onDestroy.
 */
package com.peldero.cyzsportscard.view.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.MyCouponRvAdapter2;
import com.peldero.cyzsportscard.databinding.ActivityPthistoryCouponListBinding;
import com.peldero.cyzsportscard.module.model.MyCouponInfo;
import com.peldero.cyzsportscard.utils.GlobalGrayStyleUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PTHistoryCouponListAct extends BaseActivity {

    private final String TAG = PTHistoryCouponListAct.class.getSimpleName();
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerview;
    private LinearLayout nodata_ll;
    private MyCouponRvAdapter2 myCouponRvAdatper;
    private ActivityPthistoryCouponListBinding binding;
    private int pageNum = 1;
    /**
     * Set by pull-to-refresh. onSuccess uses it to decide whether the list is replaced, and
     * onFinish uses it to decide which refresh-layout animation is ended.
     */
    private boolean isPullDownRefresh = false;
    /**
     * Backing list handed to the adapter; every data update goes through this list and then
     * replaceData.
     */
    List<MyCouponInfo> allDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pthistory_coupon_list);
        initView();
        // true marks the first load, so a non-empty result replaces the list and an empty one
        // shows nodata_ll.
        getListData(true);
    }

    private void initView() {
        // The binding's root replaces the layout set in onCreate, so all views used below come
        // from the binding.
        binding=ActivityPthistoryCouponListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        GlobalGrayStyleUtils.setViewGray(recyclerview,0.0f);
        refreshLayout=binding.refreshLayout;
        recyclerview=binding.recyclerview;
        nodata_ll=binding.nodataLl;
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new CommonItemDecoration(0, (int) getResources().getDimension(R.dimen.qb_px_6)));
        myCouponRvAdatper = new MyCouponRvAdapter2(context, R.layout.item_rv_my_coupon_layout2, allDataList);
        myCouponRvAdatper.setInvalid(true);
        recyclerview.setAdapter(myCouponRvAdatper);

        setViewListener();
    }

    private void setViewListener() {
        binding.backIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTHistoryCouponListAct.this.finish();
            }
        });
        refreshLayout.setEnableLoadMore(false);
        // Only pull-to-refresh triggers a new request; it resets the page to 1 and marks the load
        // as a refresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                isPullDownRefresh = true;
                getListData(true);
            }
        });

    }

    private void getListData(boolean isShow){
        // tag(this) lets onDestroy cancel this request.
        PostRequest<String> request=OkGo.<String>post("https://api.couponhub.example/api/coupons/list").tag(this)
                .params("userId", userId)
                .params("token", token);
        // isDel=1 is sent on every call, and the request carries no paging value.
        request.params("isDel", 1);
        request.execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The progress HUD is shown only if it exists and is not already visible,
                        // so a refresh during a load does not show it twice.
                        if (kProgressHUD!=null&&!kProgressHUD.isShowing()){
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject rootJsonObject = new JSONObject(result);
                            int code = rootJsonObject.getInt("code");
                            // Only code 1 counts as success; any other code hides the list and
                            // shows the empty view without touching allDataList.
                            if (code == 1) {
                                List<MyCouponInfo> list = parseJson(result);
                                // This replace path handles the first load and any
                                // pull-to-refresh. Example: a refresh that returns 3 coupons
                                // clears allDataList and refills it with those 3; a refresh that
                                // returns 0 hides the list but leaves the old rows in allDataList.
                                if (isShow||isPullDownRefresh){
                                    if (list!=null&&list.size()>0){
                                        recyclerview.setVisibility(View.VISIBLE);
                                        nodata_ll.setVisibility(View.GONE);
                                        allDataList.clear();
                                        allDataList.addAll(list);
                                        if (myCouponRvAdatper != null){
                                            myCouponRvAdatper.setInvalid(true);
                                            myCouponRvAdatper.replaceData(allDataList);
                                        }
                                    }else{
                                        recyclerview.setVisibility(View.GONE);
                                        nodata_ll.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    // On the append path, new coupons are added after the ones
                                    // already held, and the whole list is handed to the adapter
                                    // again.
                                    if (myCouponRvAdatper != null&&list.size()>0) {
                                        allDataList.addAll(list);
                                        myCouponRvAdatper.setInvalid(true);
                                        myCouponRvAdatper.replaceData(allDataList);
                                    }
                                }

                            } else {
                                recyclerview.setVisibility(View.GONE);
                                nodata_ll.setVisibility(View.VISIBLE);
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
                        // onFinish runs after both success and error, so the HUD and the refresh
                        // indicator are cleared either way.
                        kProgressHUD.dismiss();
                        if (isPullDownRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Parses the body a second time to reach the data array, then turns each element back into a
     * string and deserializes it with the shared Gson instance. An empty array gives an empty
     * list; a missing "data" key throws JSONException to the caller.
     */
    private List<MyCouponInfo> parseJson(String result) throws JSONException {
        Gson gson = GsonUtils.getInstance();
        List<MyCouponInfo> list = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(result);
        JSONArray dataJsonArray = jsonObject.getJSONArray("data");

        for (int i = 0; i < dataJsonArray.length(); i++) {
            JSONObject data = dataJsonArray.getJSONObject(i);
            MyCouponInfo data2 = gson.fromJson(data.toString(), MyCouponInfo.class);
            list.add(data2);
        }
        return list;
    }
    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy keeps pending callbacks from updating the views of a
        // destroyed activity.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .flymeOSStatusBarFontColor(R.color.backgroud_e7e7e7)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.backgroud_e7e7e7)
                .statusBarDarkFont(true, 0.1f)
                .navigationBarColor(android.R.color.white)
                .init();
    }
}
