/*
 * Lists a group of system messages that another screen delivers through a sticky EventBus event
 * rather than through a network request. onCreate builds the list with an adapter bound to
 * allDataList and then registers with EventBus, so any sticky event already posted is delivered
 * straight away on the main thread. That handler copies the messages into allDataList, refreshes
 * the view, and removes the sticky event. Tapping a row routes by the message's contentType to the
 * matching detail screen, passing the message id.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NSysMsgChildRvAdapter;
import com.peldero.cyzsportscard.module.model.NSysChildMessage;
import com.peldero.cyzsportscard.module.model.NSysMsgChildEventMsg;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NSysMsgChildListActivity extends BaseActivity {

    private final static String TAG = "NSysMsgChildListAct";

    private ImageButton back_ibtn;
    private TextView title_tv;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerview;
    private LinearLayout nodata_ll;

    private String title;
    /**
     * Always non-null; the adapter is bound to this same list instance, so it is updated in place
     * with clear and addAll rather than reassigned.
     */
    private ArrayList<NSysChildMessage> allDataList = new ArrayList<>();

    private NSysMsgChildRvAdapter nSysMsgChildRvAdapter;
    /**
     * Changed only by the refresh and load-more listeners; no request here reads it.
     */
    private int pageNum = 1;
    private boolean isPullDownRefresh;
    /**
     * Created in onCreate but not read anywhere else in this class.
     */
    private JsonParser jsonParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n_sys_msg_child_list);
        jsonParser = new JsonParser();
        title = getIntent().getStringExtra("title");
        initView();
        // Registration happens after initView so that a sticky event, which is delivered during
        // register, finds the views and the adapter already in place.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerview = findViewById(R.id.recyclerview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);

        title_tv.setText(title);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new CommonItemDecoration(0, (int) getResources().getDimension(R.dimen.qb_px_10)));

        // On first entry the adapter is null and the list is non-null, so the list is shown, still
        // empty, until the event data arrives.
        if (nSysMsgChildRvAdapter == null && allDataList != null) {
            recyclerview.setVisibility(View.VISIBLE);
            nodata_ll.setVisibility(View.GONE);
            nSysMsgChildRvAdapter = new NSysMsgChildRvAdapter(R.layout.n_item_rv_sys_msg_child_layout, allDataList);
            recyclerview.setAdapter(nSysMsgChildRvAdapter);
        } else {
            recyclerview.setVisibility(View.GONE);
            nodata_ll.setVisibility(View.VISIBLE);
        }
        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both gestures are disabled, so the listeners below only fire if they are re-enabled;
        // even then they just redraw the local list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                isPullDownRefresh = true;
                setViewData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                isPullDownRefresh = false;
                setViewData();
            }
        });

        // The adapter was created in initView before this method runs, so the row click listener
        // is attached.
        if (nSysMsgChildRvAdapter != null) {
            nSysMsgChildRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Checks the index against allDataList, which is the adapter's own list,
                    // before reading the row.
                    if (position > -1 && position < allDataList.size()) {
                        NSysChildMessage nSysChildMessage = allDataList.get(position);
                        jump(nSysChildMessage);
                    }
                }
            });
        }

    }

    /**
     * 点击item 跳转
     */
    private void jump(NSysChildMessage nSysChildMessage) {
        if (nSysChildMessage == null) {
            return;
        }
        try {
            int id = nSysChildMessage.getId();
            int contentType = nSysChildMessage.getContentType();
            // contentType 1 opens nothing; types 3 and 4 both open NCCShowCardDetailActivity; any
            // type not listed is ignored.
            if (1 == contentType) {
                //卡帖广场

            } else if (2 == contentType) {
                //钱包 求售
                Intent intent = new Intent(context, MyBargainingSaleDetailListAct2.class);
                intent.putExtra("id", id);
                startActivity(intent);
            } else if (3 == contentType) {
                //卡品评级
                Intent intent = new Intent(context, NCCShowCardDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            } else if (4 == contentType) {
                //卡品鉴别
                Intent intent = new Intent(context, NCCShowCardDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            } else if (5 == contentType) {
                //钱包 出价
                Intent intent = new Intent(context, MyBargainingBuyDetailListAct.class);
                intent.putExtra("id", id);
                startActivity(intent);

            } else if (12 == contentType) {
                //交易猫，点击进入球星相册商家专场
                Bundle bundle = new Bundle();
                bundle.putInt("album_id", id);
                bundle.putBoolean("is_from_sys_msg_click", true);
                Intent intent = new Intent(context, NAlbumPhotosListManagerAct.class);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        } catch (Exception e) {
            // Any exception from building the intent or starting the activity is logged, and the
            // click does nothing.
            Log.e(TAG, e.getMessage());
        }
    }

    private void setViewData() {
        // Shows the empty-state layout whenever the list is empty; otherwise it makes sure an
        // adapter is attached and refreshes it from allDataList.
        if (allDataList != null && allDataList.size() > 0) {
            recyclerview.setVisibility(View.VISIBLE);
            nodata_ll.setVisibility(View.GONE);

            if (nSysMsgChildRvAdapter == null) {
                nSysMsgChildRvAdapter = new NSysMsgChildRvAdapter(R.layout.n_item_rv_sys_msg_child_layout, allDataList);
                recyclerview.setAdapter(nSysMsgChildRvAdapter);
            } else {
                nSysMsgChildRvAdapter.replaceData(allDataList);
            }
        } else {
            recyclerview.setVisibility(View.GONE);
            nodata_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sticky, so an event posted before this activity registered is still delivered once it
     * registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveDataEventBus(NSysMsgChildEventMsg nSysMsgChildEventMsg) {
        if (nSysMsgChildEventMsg != null) {
            //只有列表或详情的数据有更新后重新加载数据
            if (nSysMsgChildEventMsg.getOperate() == 1) {
                if (nSysMsgChildEventMsg.getMessageList() != null) {
                    ArrayList<NSysChildMessage> messageList = nSysMsgChildEventMsg.getMessageList();
                    if (messageList != null && messageList.size() > 0) {
                        allDataList.clear();
                        allDataList.addAll(messageList);
                    }
                    setViewData();
                }
            }
            // Removed in every case, including operate values other than 1, so the same event is
            // not delivered again to a later instance of this screen.
            EventBus.getDefault().removeStickyEvent(nSysMsgChildEventMsg);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no events reach the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
