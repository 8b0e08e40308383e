/*
 * Loads the user's auctions a page at a time from one of two endpoints, chosen by the "type"
 * extra, and shows them through MyAuctioningLvAdapter, which also runs the countdowns.
 * Pull-to-refresh and load-more set pageNum before each request. The shared callback rolls pageNum
 * back when a later page fails. A row click opens a detail screen with request code 1, and a
 * RESULT_OK return reloads page 1. On the bids list, the batch bar puts the adapter into check
 * mode, and submitting hands the checked positions and their sell ids to
 * BatchAuctionProgressDialogFragment. Its outcome returns as TradeBuyAuctionEventMsg events,
 * received between the EventBus registration in onCreate and the unregistration in onDestroy.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.peldero.cyzsportscard.EventBusMsg.TradeBuyAuctionEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.MyAuctioningLvAdapter;
import com.peldero.cyzsportscard.listener.IMyAuctioningOperateListener;
import com.peldero.cyzsportscard.module.model.MyAuctioningInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.BatchAuctionProgressDialogFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的竞拍: the auctions I sell ("type" 1) or bid on ("type" 2), a page at a time, each with its
 * live countdown. A row opens the auction's detail for the seller or for the buyer. On the bids
 * list several auctions can be checked and raised by one amount at once
 * (BatchAuctionProgressDialogFragment).
 */
public class MyAuctioningListAct extends BaseActivity implements DialogInterface.OnCancelListener, IMyAuctioningOperateListener {

    private final String TAG = "MyAuctioningListAct";

    private SmartRefreshLayout refreshLayout;
    private LinearLayout nodata_ll;
    private MyAuctioningLvAdapter adapter;
    /**
     * Positions from row clicks, the batch selection and events all index into this list, so it
     * must keep the adapter's row order. Each successful load gives the adapter a fresh copy of
     * it.
     */
    private final List<MyAuctioningInfo> allDataList = new ArrayList<>();
    /**
     * 1: my sales, 2: my bids.
     */
    private int type;
    /**
     * The page the next request asks for. Refresh sets it to 1 and load-more raises it before the
     * request. A rejected or failed later page lowers it again, so the next load-more asks for the
     * same page.
     */
    private int pageNum = 1;
    /**
     * The row whose detail was opened last; a price change there updates it.
     */
    private int currClickPosition = -1;
    private Button batch_auction_btn;
    private LinearLayout batch_auction_ll;
    private EditText batch_auction_money_et;
    /**
     * The highest batch raise in yuan: 5000 with the super permission ("is_super_permission" 1),
     * else 100, as on the trade list.
     */
    private int batchMaxPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_auctioning_list);
        type = getIntent().getIntExtra("type", 1);
        // A missing extra reads as 0, which gives the lower limit of 100.
        batchMaxPrice = getIntent().getIntExtra("is_super_permission", 0) == 1 ? 5000 : 100;
        // Cancelling the progress HUD calls onCancel, which drops every request tagged with this
        // activity.
        kProgressHUD.setCancellable(this);
        initView();
        // Registered here so that onTradeBuyAuctionEventMsg receives the detail-screen and
        // batch-dialog events while the activity lives.
        EventBus.getDefault().register(this);
        // Only this first load shows the HUD. Refresh and load-more pass false because the refresh
        // layout shows its own indicator.
        getListData(true);
    }

    private void initView() {
        ImageButton back_ibtn = findViewById(R.id.back_ibtn);
        TextView title_tv = findViewById(R.id.title_tv);
        refreshLayout = findViewById(R.id.refreshLayout);
        ListView listview = findViewById(R.id.listview);
        nodata_ll = findViewById(R.id.nodata_ll);
        batch_auction_btn = findViewById(R.id.batch_auction_btn);
        batch_auction_ll = findViewById(R.id.batch_auction_ll);
        batch_auction_money_et = findViewById(R.id.batch_auction_money_et);
        ImageButton batch_aution_close_ibtn = findViewById(R.id.batch_aution_close_ibtn);
        Button batch_submit_btn = findViewById(R.id.batch_submit_btn);
        // The batch button exists only on the bids list (type 2); the sales list never enters
        // check mode.
        batch_auction_btn.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        batch_auction_ll.setVisibility(View.GONE);

        title_tv.setText(type == 2 ? R.string.my_auction_buy_title : R.string.my_auction_sale_title);
        adapter = new MyAuctioningLvAdapter(context, R.layout.item_lv_my_auctioning_list, allDataList);
        adapter.setOperateListener(this);
        listview.setAdapter(adapter);
        batch_auction_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrHideBatchAuction(true);
            }
        });
        batch_aution_close_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(MyAuctioningListAct.this);
                showOrHideBatchAuction(false);
            }
        });
        batch_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBatchAuction();
            }
        });

        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyAuctioningInfo info = allDataList.get(position);
                // Kept so that a later UPDATE_CARD_PRICE event knows which row to patch.
                currClickPosition = position;
                Intent intent;
                // A sale row (getSaleOrBuy 1) opens the seller detail with its sellNo. Any other
                // value opens the buyer detail with the ended flag. Both receive the sell id
                // below.
                if (info.getSaleOrBuy() == 1) {
                    intent = new Intent(context, MyAuctioningSaleListDetailAct.class);
                    intent.putExtra("sellNo", info.getSellNo());
                } else {
                    intent = new Intent(context, MyAuctioningBuyListDetailAct.class);
                    // States 2 (sold) and 3 (not sold) are ended auctions.
                    intent.putExtra("is_end", info.getState() == 2 || info.getState() == 3);
                }
                intent.putExtra("id", info.getSellId());
                // Request code 1 is the one onActivityResult checks before reloading.
                startActivityForResult(intent, 1);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes the success branch clear the list before adding, so a refresh
                // replaces all rows.
                pageNum = 1;
                getListData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request. onError or a non-"1" code lowers it back.
                pageNum++;
                getListData(false);
            }
        });
    }

    /**
     * 获取我的竞拍列表: page 1 replaces the list, later pages add to it.
     */
    private void getListData(final boolean isShowDialog) {
        String url = type == 2 ? "https://app.example/api/sell/usersellbuy-list" : "https://app.example/api/sell/usersellshow-list";
        // The round-trip time measured from here is handed to the adapter with
        // setNetworkConsumeTime once the page arrives.
        final long startTime = System.currentTimeMillis();
        OkGo.<String>post(url)
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The isShowing check keeps a second overlapping load from calling show
                        // again on a HUD already on screen.
                        if (isShowDialog && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The code is compared as the string "1". Any other value shows the
                            // server's msg and leaves the list as it was. onFinish still runs
                            // afterwards.
                            if (!"1".equals(jsonObject.getString("code"))) {
                                ToastUtils.show(context, jsonObject.optString("msg"));
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                return;
                            }
                            List<MyAuctioningInfo> pageList = new ArrayList<>();
                            JSONArray data = jsonObject.optJSONArray("data");
                            Gson gson = GsonUtils.getInstance();
                            // A missing "data" array counts as an empty page.
                            for (int i = 0; data != null && i < data.length(); i++) {
                                pageList.add(gson.fromJson(data.getJSONObject(i).toString(), MyAuctioningInfo.class));
                            }
                            // On page 1 the countdowns are cancelled and the checks cleared before
                            // the rows go. This way no timer or selection is left pointing at rows
                            // that are being replaced.
                            if (pageNum == 1) {
                                adapter.cancelAllCountDownTimes();
                                adapter.clearAllChoice(false);
                                allDataList.clear();
                            }
                            allDataList.addAll(pageList);
                            adapter.setNetworkConsumeTime(System.currentTimeMillis() - startTime);
                            adapter.replaceAll(new ArrayList<>(allDataList));
                            // An empty page turns load-more off, e.g. page 4 returning 0 rows. It
                            // comes back only when a later load, such as a refresh, returns rows.
                            refreshLayout.setEnableLoadMore(!pageList.isEmpty());
                        } catch (Exception e) {
                            // A parse error in the loop above is only logged, and the list stays
                            // as it was.
                            Log.e(TAG, "" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.show(context, getString(R.string.dialog_request_error));
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish follows both success and error, so the HUD, both refresh
                        // indicators and the empty view are reset either way. The empty view
                        // follows the whole list, not the last page.
                        kProgressHUD.dismiss();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        nodata_ll.setVisibility(allDataList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * Check mode of the bids list: rows get check buttons and the batch bar shows.
     */
    private void showOrHideBatchAuction(boolean show) {
        batch_auction_ll.setVisibility(show ? View.VISIBLE : View.GONE);
        batch_auction_btn.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            adapter.openCheckState();
        } else {
            // Leaving check mode also empties the typed amount, so a reopened bar starts blank.
            batch_auction_money_et.setText("");
            adapter.closeCheckState();
        }
    }

    @Override
    public void onChoiceState(int position) {
        // Tapping a row's check button toggles that position in the adapter's selection.
        if (adapter.isChecked(position)) {
            adapter.unCheck(position);
        } else {
            adapter.check(position);
        }
    }

    @Override
    public void onDelete(int position) {
    }

    /**
     * Raises every checked auction by the typed amount (yuan) through
     * BatchAuctionProgressDialogFragment.
     */
    private void submitBatchAuction() {
        // A copy of the adapter's selection, so that later changes there do not alter what is
        // sent.
        ArrayList<Integer> positions = new ArrayList<>(adapter.getAllSeletedPositionList());
        // The checks run in order: at least one row, a non-empty amount, a parsable number, then
        // the limit. E.g. with batchMaxPrice 100, "150" stops at the limit toast.
        if (positions.isEmpty()) {
            ToastUtils.show(context, getString(R.string.please_choice));
            return;
        }
        String money = batch_auction_money_et.getText().toString();
        if (TextUtils.isEmpty(money)) {
            ToastUtils.show(context, getString(R.string.please_input_price));
            return;
        }
        double inputMoney;
        try {
            inputMoney = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            ToastUtils.show(context, getString(R.string.input_money_error));
            return;
        }
        if (inputMoney > batchMaxPrice) {
            ToastUtils.show(context, getString(R.string.toast_batch_auction_max_price).replace("0", "" + batchMaxPrice));
            return;
        }
        ArrayList<Integer> sellIds = new ArrayList<>();
        for (int position : positions) {
            // Built in the same order as positions, so index i of sell_ids and of positions refers
            // to the same row.
            sellIds.add(allDataList.get(position).getSellId());
        }
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("sell_ids", sellIds);
        bundle.putIntegerArrayList("positions", positions);
        bundle.putDouble("money", inputMoney);
        // Batch raises from this screen are always sent as not anonymous.
        bundle.putBoolean("is_anonymous", false);
        BatchAuctionProgressDialogFragment dialogFragment = new BatchAuctionProgressDialogFragment();
        dialogFragment.setMyArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "batch_auction");
    }

    /**
     * 1: a bid in the buyer's detail changed the opened row's prices; 2 (from
     * BatchAuctionProgressDialogFragment closed): leave check mode and reload; 3 (continue): only
     * the failed rows stay checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeBuyAuctionEventMsg(TradeBuyAuctionEventMsg msg) {
        if (msg == null) {
            return;
        }
        if (msg.getOperateType() == TradeBuyAuctionEventMsg.UPDATE_CARD_PRICE) {
            // The bounds check covers a list that was reloaded or shortened since the row was
            // clicked.
            if (currClickPosition > -1 && currClickPosition < allDataList.size()) {
                MyAuctioningInfo info = allDataList.get(currClickPosition);
                info.setHighestPrice(msg.getCardPriceFen());
                // The status is 1 when my price is at least the card price, e.g. 5000 against
                // 5000. It is 0 when my price is lower, e.g. 4900.
                info.setBiddingStatus(msg.getMyPrice() >= msg.getCardPriceFen() ? 1 : 0);
                adapter.notifyDataSetChanged();
            }
        } else if (msg.getOperateType() == TradeBuyAuctionEventMsg.CLREAR_ALL_CHOICE) {
            // Hiding the bar clears the amount and closes check mode before page 1 is requested
            // again.
            showOrHideBatchAuction(false);
            pageNum = 1;
            getListData(false);
        } else if (msg.getOperateType() == TradeBuyAuctionEventMsg.CONTINUE_OFFER_PRICE) {
            // The failed positions become the new selection, so a retry covers only those rows.
            adapter.updateAllSelectedPositionList(msg.getFailurePositions());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen that changed the auction returns RESULT_OK: the list is reloaded.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            pageNum = 1;
            getListData(false);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The countdowns and pending requests are stopped here, so that no timer tick or response
        // callback reaches the views after the activity is gone.
        adapter.cancelAllCountDownTimes();
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
