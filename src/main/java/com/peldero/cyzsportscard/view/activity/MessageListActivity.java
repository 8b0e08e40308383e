/*
 * Shows a message list inside a pull-to-refresh layout with a back button that closes the screen.
 * The refresh and load-more gestures load nothing here; each only ends its indicator after a
 * delay.
 */
package com.peldero.cyzsportscard.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Screen with a title, a list view and a pull-to-refresh wrapper; no data source is attached to
 * the list in this class.
 */
public class MessageListActivity extends BaseActivity {

    private ImageButton back_ibtn;
    private TextView title_tv;
    private ListView listview;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        initView();
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        refreshLayout = findViewById(R.id.refreshLayout);
        listview = findViewById(R.id.listview);
        setViewListener();
    }

    /**
     * Wires the back button and the two gesture listeners; it is called from initView once all
     * views are found.
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Passing 2000 ends the refresh animation after 2000 milliseconds rather than
                // immediately.
                layout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the layout handed to the callback, which shadows the field of the same
                // name, and likewise ends the load-more indicator after 2000 milliseconds.
                refreshLayout.finishLoadMore(2000);
            }
        });
    }
}
