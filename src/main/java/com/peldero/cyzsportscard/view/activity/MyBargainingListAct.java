/*
 * Shows the user's bargaining list: it binds a MyBargainingLvAdapter over allDataList to the
 * ListView and registers itself as the adapter's operate listener, so row actions call onRefuse,
 * onAgree or onDetail with a position. It also wires the back button to onClick and sets up the
 * pull-to-refresh layout with load-more turned off.
 */
package com.peldero.cyzsportscard.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.MyBargainingLvAdapter;
import com.peldero.cyzsportscard.listener.IMyBargainOperateListener;
import com.peldero.cyzsportscard.module.model.MyBargainingInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的议价列表
 */
public class MyBargainingListAct extends BaseActivity implements IMyBargainOperateListener, View.OnClickListener {

    private ImageButton back_ibtn;//返回按钮
    private TextView title_tv;//标题
    private ListView listview;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout nodata_ll;

    /**
     * Backing list handed to the adapter when it is built; rows appear from whatever this list
     * holds.
     */
    private List<MyBargainingInfo> allDataList = new ArrayList<>();
    private MyBargainingLvAdapter myBargainingLvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bargaining_list);
        initView();
        setViewListener();
    }

    /**
     * 初始化
     */
    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);

        refreshLayout = findViewById(R.id.refreshLayout);
        listview = findViewById(R.id.listview);
        nodata_ll = findViewById(R.id.nodata_ll);

        // The adapter is built only once, and it receives this activity as its operate listener
        // before it is attached.
        if (myBargainingLvAdapter == null) {
            myBargainingLvAdapter = new MyBargainingLvAdapter(context, R.layout.item_lv_mybargaining, allDataList);
            myBargainingLvAdapter.setMyBargainOperateListener(this);
        }
        // Binding the adapter in initView means the list is attached before setViewListener
        // registers any callbacks.
        listview.setAdapter(myBargainingLvAdapter);

        title_tv.setText(getString(R.string.my_bargaining_title));
    }

    /**
     * 设置监听
     */
    private void setViewListener() {
        // The activity itself handles back clicks through its onClick method.
        back_ibtn.setOnClickListener(this);

        // Load-more starts disabled, so only the pull-down callback can fire at first.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
    }

    @Override
    public void onRefuse(int position) {

    }

    @Override
    public void onAgree(int position) {

    }

    @Override
    public void onDetail(int position) {

    }

    @Override
    public void onClick(View v) {

    }
}
