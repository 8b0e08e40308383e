/*
 * Shows the user's coupons in two tabs, unused and invalid, in a RecyclerView backed by
 * allDataList. getListData posts userId and token plus a filter that depends on the checked radio
 * button. It parses the data array into MyCouponInfo objects with Gson, then either replaces or
 * appends to the list. A tab switch, a pull-to-refresh, the first load and a RESULT_OK return from
 * the exchange screen (request code 10009) all reload and replace the list. Tapping an unused
 * coupon of type 2 opens a product search or a group detail page chosen by its useType. Requests
 * share this activity as their tag and are cancelled in onDestroy.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.MyCouponRvAdapter2;
import com.peldero.cyzsportscard.module.model.MyCouponInfo;
import com.peldero.cyzsportscard.utils.GlobalGrayStyleUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.google.gson.Gson;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc　  : 我的优惠券页面
 */
public class MyCouponTabActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton back_ibtn;
    private TextView title_tv;
    private TextView right_operate_two_tv;
    private RadioGroup radio_group;
    private RadioButton unused_rbtn;
    private RadioButton invalid_rbtn;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerview;
    private MyCouponRvAdapter2 myCouponRvAdatper;
    /**
     * Reset to 1 on every reload and incremented by load-more.
     */
    private int pageNum = 1;
    /**
     * Paired with getListData's isShow argument, this decides replace or append in onSuccess. Only
     * isShow false with this false, the load-more path, appends.
     */
    private boolean isPullDownRefresh = false;
    private LinearLayout nodata_ll;
    /**
     * The same list instance is handed to the adapter, and item clicks index into it by adapter
     * position, so it must match what is displayed.
     */
    List<MyCouponInfo> allDataList = new ArrayList<>();

    private int type = -1;
    private final String TAG = "MyCouponTabActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon_tab);
        initView();
        // The first load passes isShow true, so results replace the list.
        getListData(true);
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        right_operate_two_tv = findViewById(R.id.right_operate_two_tv);
        radio_group = findViewById(R.id.radio_group);
        unused_rbtn = findViewById(R.id.unused_rbtn);
        invalid_rbtn = findViewById(R.id.invalid_rbtn);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerview = findViewById(R.id.recyclerview);
        nodata_ll = findViewById(R.id.nodata_ll);

        // setTextSize(float) is in sp, so this label scales with the system font size.
        right_operate_two_tv.setTextColor(getResources().getColor(R.color.red));
        right_operate_two_tv.setTextSize(14);
        right_operate_two_tv.setVisibility(View.VISIBLE);
        right_operate_two_tv.setText(getString(R.string.exchange_coupon));
        title_tv.setText(getText(R.string.my_coupon));

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new CommonItemDecoration(0, (int)getResources().getDimension(R.dimen.qb_px_10)));
        myCouponRvAdatper = new MyCouponRvAdapter2(context, R.layout.item_rv_my_coupon_layout2, allDataList);
        recyclerview.setAdapter(myCouponRvAdatper);
        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        right_operate_two_tv.setOnClickListener(this);
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The underline is moved before reloading, so it shows the new tab while data
                // loads.
                changeTabLineIcon(checkedId);
                switch (checkedId) {
                    case R.id.unused_rbtn:
                        // The list stays hidden until onSuccess gets a non-empty page; the two
                        // tabs apply different GlobalGrayStyleUtils settings.
                        recyclerview.setVisibility(View.INVISIBLE);
                        GlobalGrayStyleUtils.setViewGray(recyclerview, 1f);
                        goRefreshData();
                        break;
                    case R.id.invalid_rbtn:
                        recyclerview.setVisibility(View.INVISIBLE);
                        GlobalGrayStyleUtils.setViewGray(recyclerview);
                        goRefreshData();
                        break;
                    default:
                        break;
                }
            }
        });
        // With load-more disabled the layout does not fire onLoadMore, so only pull-to-refresh
        // reaches getListData from here.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull sets isPullDownRefresh and passes isShow true, so the result replaces the
                // list.
                pageNum = 1;
                isPullDownRefresh = true;
                getListData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
        if (myCouponRvAdatper != null) {
            myCouponRvAdatper.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                    // Clicks act only in the unused tab, so invalid coupons open nothing.
                    if (radio_group.getCheckedRadioButtonId() == R.id.unused_rbtn) {
                        MyCouponInfo couponInfo = allDataList.get(position);
                        if (couponInfo != null) {
                            // Only type 2 coupons navigate. useType 0 opens the product list in
                            // search mode with no word, 1 searches by merchant name, and 2 opens
                            // the group detail for groupId. Any other useType does nothing.
                            if (couponInfo.getType() == 2) {
                                // 用券跳转列表
                                int useType = couponInfo.getUseType();
                                if (useType == 0) {
                                    Intent intent = new Intent(context, NPTAllProductListActivity2.class);
                                    intent.putExtra("is_search", true);
                                    startActivity(intent);
                                } else if (useType == 1) {
                                    Intent intent = new Intent(context, NPTAllProductListActivity2.class);
                                    intent.putExtra("word", couponInfo.getMerchantName());
                                    intent.putExtra("is_search", true);
                                    startActivity(intent);
                                } else if (useType == 2) {
                                    Intent intent = new Intent(context, SMPinTuanCommonDetailActivity2.class);
                                    intent.putExtra("id", couponInfo.getGroupId());
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * A tab switch or a return from redeeming calls this. It clears isPullDownRefresh but passes
     * isShow true, so onSuccess still takes the replace branch, not append.
     */
    private void goRefreshData() {
        pageNum = 1;
        isPullDownRefresh = false;
        getListData(true);
    }

    /**
     * The checked tab gets the 20×3 underline image; the other gets a transparent drawable with
     * the same bounds, so both buttons keep the same bottom space.
     */
    private void changeTabLineIcon(int checkedId) {
        Drawable drawable_primary = getResources().getDrawable(R.mipmap.mine_coupon_carousel);
        drawable_primary.setBounds(0, 0, (int)getResources().getDimension(R.dimen.qb_px_20), (int)getResources().getDimension(R.dimen.qb_px_3));

        Drawable drawable_transparent = getResources().getDrawable(android.R.color.transparent);
        drawable_transparent.setBounds(0, 0, (int)getResources().getDimension(R.dimen.qb_px_20), (int)getResources().getDimension(R.dimen.qb_px_3));

        drawable_primary.setBounds(0, 0, (int)getResources().getDimension(R.dimen.qb_px_20), (int)getResources().getDimension(R.dimen.qb_px_3));
        if (checkedId == R.id.unused_rbtn) {
            unused_rbtn.setCompoundDrawables(null, null, null, drawable_primary);
            invalid_rbtn.setCompoundDrawables(null, null, null, drawable_transparent);
        } else if (checkedId == R.id.invalid_rbtn) {
            invalid_rbtn.setCompoundDrawables(null, null, null, drawable_primary);
            unused_rbtn.setCompoundDrawables(null, null, null, drawable_transparent);
        }
    }

    private void getListData(boolean isShow) {
        PostRequest<String> postRequest = OkGo.<String>post("https://app.couponhost.example/api/coupons/list")
                .tag(this)
                .params("userId",userId)
                .params("token",token);
        // Only the checked tab's filter is sent, isUse=0 for unused or isDel=1 for invalid; with
        // neither checked the request has no filter.
        if (unused_rbtn.isChecked()) {
            postRequest.params("isUse", 0);
        }
        if (invalid_rbtn.isChecked()) {
            postRequest.params("isDel", 1);
        }
        postRequest.execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                List<MyCouponInfo> couponInfoList = parseJson(body);
                                // An empty data array hides the list and shows the placeholder in
                                // every mode, load-more included.
                                if (couponInfoList != null && couponInfoList.size() > 0) {
                                    recyclerview.setVisibility(View.VISIBLE);
                                    nodata_ll.setVisibility(View.GONE);
                                    // Example: onLoadMore calls getListData(false) with
                                    // isPullDownRefresh false, so this branch appends. A pull
                                    // calls getListData(true), and the else branch clears first.
                                    if (!isShow && !isPullDownRefresh) {
                                        allDataList.addAll(couponInfoList);
                                        if (myCouponRvAdatper != null) {
                                            // The adapter learns the current tab before it gets
                                            // the new data, so rows render in the matching style.
                                            myCouponRvAdatper.setInvalid(invalid_rbtn.isChecked());
                                            myCouponRvAdatper.replaceData(allDataList);
                                        }
                                    } else {
                                        allDataList.clear();
                                        allDataList.addAll(couponInfoList);
                                        if (myCouponRvAdatper != null) {
                                            myCouponRvAdatper.setInvalid(invalid_rbtn.isChecked());
                                            myCouponRvAdatper.replaceData(allDataList);
                                        }
                                    }
                                } else {
                                    recyclerview.setVisibility(View.GONE);
                                    nodata_ll.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Any response code other than 1 is treated as no data.
                                recyclerview.setVisibility(View.GONE);
                                nodata_ll.setVisibility(View.VISIBLE);
                            }

                        } catch(JSONException e) {
                            // A body that is not JSON, or that lacks code or a data array, is only
                            // logged. Visibility stays as it was, so after a tab switch the list
                            // remains INVISIBLE.
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The placeholder appears only if the list is not already visible, so a
                        // failed refresh leaves loaded items on screen.
                        if (recyclerview.getVisibility() != View.VISIBLE) {
                            nodata_ll.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or error, stopping the pull-to-refresh animation and
                        // the HUD.
                        refreshLayout.finishRefresh();
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * Parses the body again and reads "data" with getJSONArray, which throws if it is missing or
     * not an array. Each element is converted to a MyCouponInfo through the Gson from
     * GsonUtils.getInstance, keeping the server's order.
     */
    private List<MyCouponInfo> parseJson(String body) throws JSONException {
        Gson gson = GsonUtils.getInstance();
        List<MyCouponInfo> couponInfoList = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(body);
        JSONArray arrayObj = jsonObject.getJSONArray("data");
        for (int i = 0; i < arrayObj.length(); i++) {
            JSONObject objectJSONObject = arrayObj.getJSONObject(i);
            MyCouponInfo couponInfo = gson.fromJson(objectJSONObject.toString(), MyCouponInfo.class);
            couponInfoList.add(couponInfo);
        }
        return couponInfoList;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.right_operate_two_tv:
                // Request code 10009 is matched in onActivityResult to detect a redemption.
                startActivityForResult(new Intent(context, MyCouponExchangeAct.class), 10009);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The exchange screen returns RESULT_OK only after at least one code was redeemed, so the
        // current tab reloads from page 1 only then.
        if (requestCode == 10009) {
            if (resultCode == RESULT_OK) {
                goRefreshData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels every list request tagged with this activity before it is destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
