/*
 * Lazily loaded fragment with a pull-to-refresh layout around a GridView plus a no-data panel, set
 * up with sellType, sellStatus and orderType taken from its arguments. A refresh resets pageNum to
 * 1 and sets isRefresh. Load-more, which is turned off when the view is created, advances pageNum
 * and clears isRefresh. The loading hooks have empty bodies.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldero.cyzsportscard.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 *  筛选后的交易竞拍
 */
public class TransMoreJingPaiFrag extends LazyLoadFragment {
    private SmartRefreshLayout refreshLayout;
    private GridView gridview;
    private LinearLayout nodata_ll;
    /**
     * The defaults 1, 1 and 3 hold only if setArguments is never called or is given null; a
     * non-null bundle that lacks a key sets that value to -1.
     */
    private int sellType=1,sellStatus=1,orderType=3;
    private boolean isRefresh=false;
    private int pageNum=1;

    /**
     * The bundle is passed to super so it is kept across recreation. The three values are read
     * only here.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args == null) {
            return;
        }
        sellType = args.getInt("sellType", -1);
        sellStatus=args.getInt("sellStatus", -1);
        orderType=args.getInt("orderType", -1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout params declared on the XML root element are not
        // applied.
        View rootView = View.inflate(context,R.layout.trans_list_or_grid_layout,null);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        gridview = (GridView) view.findViewById(R.id.gridview);
        nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);
        // Load-more is disabled, so the load-more listener below runs only if something turns it
        // back on.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts again from the first page.
                pageNum=1;
                isRefresh=true;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each load-more moves one page forward, for example from page 1 to page 2.
                pageNum++;
                isRefresh=false;
            }
        });
    }

    @Override
    protected void tryLoadMemoryData() {
    }
    @Override
    protected void loadData() {
    }
}
