/*
 * Shows a paginated grid of products fetched by a POST request, and opens a product's detail
 * screen when a grid cell is tapped. Pull-to-refresh and the first load go through goRefreshData,
 * which resets to page 1 and replaces the list. Load-more increments pageNum and appends the new
 * page. The pageNum, isPullDownRefresh and allProductList fields are shared by the listeners and
 * the response callbacks. A failed load-more rolls pageNum back so the same page is asked for
 * again, and pending requests are cancelled when the activity is destroyed.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.SMProductListAdapter;
import com.peldero.cyzsportscard.databinding.ActivitySmplayerProductListBinding;
import com.peldero.cyzsportscard.module.model.SMProductInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：球员商品列表
 **/
public class SMPlayerProductListAct extends BaseActivity {

    private final String TAG = SMPlayerProductListAct.class.getSimpleName();
    private Context context;
    private ActivitySmplayerProductListBinding binding;
    /**
     * Backing list for the grid. The item click handler indexes into it by grid position, so it
     * must stay in the same order as the adapter's rows.
     */
    private List<SMProductInfo.DataBean> allProductList = new ArrayList<>();
    /**
     * One-based page sent to the server. It is reset to 1 on refresh and incremented before each
     * load-more.
     */
    private int pageNum;
    private SMProductListAdapter smProductGridAdapter;
    /**
     * Tells onFinish whether to end the refresh or the load-more animation, and tells onSuccess
     * whether to replace or append.
     */
    private boolean isPullDownRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initView();
        setViewListener();
        goRefreshData();
    }

    private void initView() {
        binding = ActivitySmplayerProductListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.topNavLayout.titleTv.setText(getString(R.string.sm_player_product_list_title));

        // Starts enabled. Each successful response turns it on or off depending on how many items
        // came back.
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    goRefreshData();
                }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent. onSuccess or onError decrements
                // it again if this page fails.
                pageNum++;
                isPullDownRefresh = false;
                // Passing false means no progress HUD is shown, and on success the results are
                // appended rather than replacing the list.
                getListData(false);
            }
        });
    }

    private void setViewListener() {
        binding.topNavLayout.backIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps directly onto allProductList because the adapter is built from, or
                // replaced with, this same list.
                SMProductInfo.DataBean dataBean = allProductList.get(position);

                // Converts the id to a string, and the detail screen receives it under the "id"
                // extra.
                String productId = dataBean.getId() + "";
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("id",productId);
                startActivity(intent);
            }
        });
    }


    /**
     * Used for both the first load and pull-to-refresh, so both show the HUD and replace all data.
     */
    private void goRefreshData() {
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    /**
     * isShowDialog is true only on the refresh path, so it also marks a page-1 request in the
     * callbacks below.
     */
    private void getListData(final boolean isShowDialog) {
        OkGo.<String>post("https://app.example/api/mallProduct/fund-product-list")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("productFlag", 1)
                .params("pageNum", pageNum)
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (isShowDialog) {
                            if (kProgressHUD != null) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            // Only code 1 is treated as success. Any other code on a load-more
                            // undoes the page increment.
                            if (code == 1) {
                                SMProductInfo smProductInfo = GsonUtils.getInstance().fromJson(body, SMProductInfo.class);
                                if (smProductInfo != null && smProductInfo.getData() != null) {
                                    List<SMProductInfo.DataBean> data = smProductInfo.getData();
                                    // The refresh path replaces the whole list, or empties it and
                                    // shows the no-data view when page 1 returns nothing.
                                    if (isShowDialog || isPullDownRefresh) {
                                        if (data.size() > 0) {
                                            binding.gridview.setVisibility(View.VISIBLE);
                                            binding.nodataLl.setVisibility(View.GONE);

                                            //首次加载或刷新成功，替换全部数据
                                            allProductList.clear();
                                            allProductList.addAll(data);
                                        } else {
                                            //暂无数据
                                            allProductList.clear();
                                            binding.gridview.setVisibility(View.GONE);
                                            binding.nodataLl.setVisibility(View.VISIBLE);
                                        }
                                        // The adapter is created lazily on the first successful
                                        // refresh, and later refreshes reuse it through
                                        // replaceAll.
                                        if (smProductGridAdapter == null) {
                                            smProductGridAdapter = new SMProductListAdapter(context, R.layout.shopping_mall_more_item_gv, allProductList);
                                            binding.gridview.setAdapter(smProductGridAdapter);
                                        } else {
                                            smProductGridAdapter.replaceAll(allProductList);
                                        }
                                    } else {
                                        // An empty load-more page leaves the list and the adapter
                                        // untouched.
                                        if (data.size() > 0) {
                                            allProductList.addAll(data);
                                            if (smProductGridAdapter != null) {
                                                smProductGridAdapter.replaceAll(allProductList);
                                            }
                                        }
                                    }


                                    // A page with fewer than 10 items counts as the last one. For
                                    // example, 7 items turn load-more off, while exactly 10 keep
                                    // it on.
                                    if (data == null || data.size() < 10) {
                                        binding.refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        binding.refreshLayout.setEnableLoadMore(true);
                                    }
                                }
                            } else if (!isShowDialog) {
                                // Rolls back the increment from onLoadMore so the next pull asks
                                // for the same page. A failed refresh leaves pageNum at 1.
                                pageNum--;
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage());
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Same rollback as for a non-success code, here applied to a network or
                        // HTTP failure.
                        if (!isShowDialog) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        // Dismissed on every finish, although only refresh requests showed it.
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                        // Ends whichever gesture started the request, so the refresh header or
                        // load-more footer stops spinning after success or failure.
                        if (isPullDownRefresh) {
                            binding.refreshLayout.finishRefresh();
                        } else {
                            binding.refreshLayout.finishLoadMore();
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels list requests still tagged with this activity, so their callbacks do not run
        // against a destroyed screen.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
