/*
 * Sets up a search list screen backed by allDataList, with pull-to-refresh and load-more, but
 * sends no network request. Both gestures end in getListData, which only binds allDataList to a
 * CCAlbumShopSearchRvAdatper. Pull-to-refresh resets pageNum to 1 and marks the reload, load-more
 * advances pageNum, and the search field's text watcher takes no action. Cancelling the HUD and
 * onDestroy both cancel any OkGo requests tagged with this activity.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCAlbumShopSearchRvAdatper;
import com.peldero.cyzsportscard.module.model.CCAlbumShopSearchInfo;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CCAlbumShopSearchAct extends BaseActivity implements DialogInterface.OnCancelListener {
    private final String TAG = "CCAlbumShopSearchAct";

    private EditText search_et;
    private LinearLayout nodata_ll;
    private RecyclerView recycler_view;
    private SmartRefreshLayout refreshLayout;

    private int pageNum = 1;
    private boolean isPullDownRefresh = false;
    private List<CCAlbumShopSearchInfo> allDataList = new ArrayList<>();
    private CCAlbumShopSearchRvAdatper adatper;
    private KProgressHUD kProgressHUD;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccalbum_shop_search);
        context = this;
        kProgressHUD = super.kProgressHUD;
        // Cancelling the base-class HUD runs onCancel.
        kProgressHUD.setCancellable(this);

        initView();
    }

    private void initView() {
        recycler_view = findViewById(R.id.recycler_view);
        nodata_ll = findViewById(R.id.nodata_ll);
        refreshLayout = findViewById(R.id.refreshLayout);
        search_et = findViewById(R.id.search_et);

        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        recycler_view.setItemAnimator(new DefaultItemAnimator());


        // Load-more starts disabled, and nothing in this class turns it on.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                goRefreshData();
                // getListData runs synchronously, so the refresh animation can be closed as soon
                // as it returns.
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page counter and marks this load as not being a pull-down refresh
                // before rebinding the list.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void goRefreshData() {
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(false);
    }

    private void getListData(boolean isShowDialog) {
        // The first call creates the adapter over allDataList and attaches it, so the RecyclerView
        // has no adapter until then. Later calls pass the same list to replaceData.
        if (adatper == null) {
            adatper = new CCAlbumShopSearchRvAdatper(R.layout.item_rv_cc_album_shop_search, allDataList);
            recycler_view.setAdapter(adatper);
        } else {
            adatper.replaceData(allDataList);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
