/*
 * Shows one trade dispute. The dispute type, complaint id and processed flag are read from the
 * launching Intent, the detail is fetched from the server, and the result is bound into the view
 * binding. The first load shows the inherited progress HUD, while pull-to-refresh fetches again
 * and shows only the refresh header. The cancel button posts a cancel request and, on code 1,
 * returns result 10013 and finishes. Other buttons open a private chat with the other party or the
 * NTCServerActivity screen. Every request is tagged with the activity so that onDestroy can cancel
 * it.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NTradeDisputeChildRvAdapter;
import com.peldero.cyzsportscard.databinding.ActivityNtradeDisputeDetailBinding;
import com.peldero.cyzsportscard.module.model.NDisputeOrderBean;
import com.peldero.cyzsportscard.module.model.NTradeDisputeDetailInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NTradeDisputeDetailAct extends BaseActivity {
    private final String TAG = "NTradeDisputeDetailAct";
    private Context context;
    private GlideLoadUtils glideLoadUtils;
    /**
     * This defaults to -1 when the extra is missing. It is sent to the server as is, and the value
     * 2 makes the cancel button visible while the dispute is unprocessed.
     */
    private int disputeType;
    /**
     * This comes only from the Intent; the fetched data does not change it. It chooses the banner
     * color and text and hides the cancel button.
     */
    private boolean disputeIsProcessed;
    private ActivityNtradeDisputeDetailBinding binding;
    private ImageButton back_ibtn;
    private TextView title_tv;// 标题
    /**
     * The activity owns this list and the adapter is given the same instance. setViewData clears
     * and refills it before calling replaceData.
     */
    private List<NDisputeOrderBean> allDisputeOrderList = new ArrayList<>();
    private NTradeDisputeChildRvAdapter adapter;
    /**
     * This stays null until a load succeeds with data. Click handlers and setViewData check it,
     * and a failed refresh keeps the previous value.
     */
    private NTradeDisputeDetailInfo.DataBean detailInfo;
    /**
     * This defaults to -1 when the "id" extra is missing, and it is sent as complainId by both
     * requests.
     */
    private int complaintId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        glideLoadUtils = GlideLoadUtils.getInstance();
        Intent intent = getIntent();
        disputeType = intent.getIntExtra("dispute_type", -1);
        complaintId = intent.getIntExtra("id", -1);
        disputeIsProcessed = intent.getBooleanExtra("dispute_is_processed", false);
        initView();
        // Passing true shows the HUD for the first load only.
        getDetailData(true);
    }

    private void initView() {
        // The binding must be inflated and set as content before the back button and title can be
        // looked up inside its root by id.
        binding = ActivityNtradeDisputeDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LinearLayout root = binding.getRoot();
        back_ibtn = root.findViewById(R.id.back_ibtn);
        title_tv = root.findViewById(R.id.title_tv);
        title_tv.setText(getString(R.string.n_trade_order_detail));
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerview.addItemDecoration(new CommonItemDecoration(0, (int) getResources().getDimension(R.dimen.qb_px_12)));
        // The adapter is created once and bound to allDisputeOrderList, so later data changes go
        // through that list.
        if (adapter == null) {
            adapter = new NTradeDisputeChildRvAdapter(context, R.layout.n_item_rv_trade_dispute_child_layout,
                    allDisputeOrderList);
            binding.recyclerview.setAdapter(adapter);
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
        //关闭上拉加载更多
        binding.refresh.setEnableLoadMore(false);
        //刷新
        binding.refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Passing false skips the HUD; onFinish ends the refresh animation whether the
                // request succeeds or fails.
                getDetailData(false);
            }
        });
        //撤销投诉
        binding.cancelCompliantTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before any detail has loaded do nothing.
                if (detailInfo != null) {
                    long orderId = detailInfo.getOrderId();
                    requestCancelComplaint(orderId);
                }
            }
        });
        //联系买/卖家
        binding.leftOperateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPrivateChat();
            }
        });
        //联系客服
        binding.middleOperateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactTCServer();
            }
        });
    }

    //去私聊
    private void startPrivateChat() {
        if (detailInfo != null) {
            Bundle bundle = new Bundle();
            // When the complainant counts as the buyer, the chat target is the receiving user;
            // otherwise it is the publishing user. In both cases the id is turned into a string
            // and the username goes in the bundle.
            if (complainantIsBuyer()) {
                bundle.putString("target_username", detailInfo.getReceiveUsername());
                RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, detailInfo.getReceiveUserId() + "", bundle);
            } else {
                bundle.putString("target_username", detailInfo.getPublishUsername());
                RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, detailInfo.getPublishUserId() + "", bundle);
            }
        }
    }

    private void contactTCServer() {
        Intent intent = new Intent(context, NTCServerActivity.class);
        startActivity(intent);
    }

    //详情信息
    private void getDetailData(final boolean isLoadData) {
        // The request is tagged with the activity for cancellation in onDestroy. userId and token
        // are inherited fields sent as form parameters.
        OkGo.<String>post("https://service.example/api/sellorder/sell-dispute-detail").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("disputeType", disputeType)
                .params("complainId", complaintId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The HUD is shown only for the initial load, and only if it exists and is
                        // not already showing.
                        if (isLoadData) {
                            if (kProgressHUD != null && !kProgressHUD.isShowing())
                                kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            // The body is parsed twice: first with JSONObject to read code, then
                            // with Gson into the model. Any code other than 1 is dropped with no
                            // message.
                            if (1 == code) {
                                NTradeDisputeDetailInfo info = GsonUtils.getInstance().fromJson(body, NTradeDisputeDetailInfo.class);
                                // A response with no data leaves the screen and detailInfo as they
                                // were.
                                if (info != null && info.getData() != null) {
                                    detailInfo = info.getData();
                                    setViewData();
                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged. onFinish still runs, so the HUD and
                            // refresh still end.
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
                        // onFinish runs after both success and error, so the HUD is dismissed and
                        // the refresh header stops in every case.
                        kProgressHUD.dismiss();
                        binding.refresh.finishRefresh();
                    }
                });
    }

    //撤销投诉
    private void requestCancelComplaint(long orderId) {
        OkGo.<String>post("https://service.example/api/sellorder/cancel-complaint").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId)
                .params("complainId", complaintId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing())
                            kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            // msg is read before code is checked, so failure messages are also
                            // toasted. If "msg" is absent, getString throws, which means no toast
                            // and no finish even when code is 1.
                            String msg = jsonObject.getString("msg");
                            ToastUtils.show(context, msg);
                            if (1 == code) {
                                // Result code 10013 tells the caller that the complaint was
                                // withdrawn.
                                setResult(10013);
                                finish();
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
                        if (kProgressHUD != null)
                            kProgressHUD.dismiss();
                    }
                });
    }

    private void setViewData() {
        if (detailInfo != null) {
            int sellOrderStatus = detailInfo.getSellOrderStatus();
            int complainType = detailInfo.getComplainType();
            if (disputeIsProcessed) {
                binding.disputeStateLl.setBackgroundColor(getResources().getColor(R.color.dispute_over_color));
                binding.disputeStateDescTv.setText(getString(R.string.dispute_processed));
            } else {
                binding.disputeStateLl.setBackgroundColor(getResources().getColor(R.color.dispute_warn_color));
                // An unprocessed dispute shows the automatic-handling text only for the
                // status/type pairs 1/2 and 2/1. For example, status 1 with type 1 falls through
                // to the server-handling text.
                if (sellOrderStatus == 1 && complainType == 2) {
                    binding.disputeStateDescTv.setText(getString(R.string.n_dispute_sys_auto_handle));
                } else if (sellOrderStatus == 2 && complainType == 1) {
                    binding.disputeStateDescTv.setText(getString(R.string.n_dispute_sys_auto_handle));
                } else {
                    binding.disputeStateDescTv.setText(getString(R.string.n_server_handing));
                }
            }
            //投诉理由
            binding.compaintTimeTv.setText(detailInfo.getComplainDate());
            binding.reasonTv.setText(detailInfo.getComplainContent());
            //订单
            glideLoadUtils.glideLoad(context, detailInfo.getUserPic(), binding.avatarCiv);
            binding.nickNameTv.setText(detailInfo.getUserName() + "(" + detailInfo.getSellCounts() + ")");
            LevelUtils.setUserLevel(binding.levelTv, detailInfo.getLevel(), false);
            List<NDisputeOrderBean> complaintDetails = detailInfo.getComplaintDetails();
            // A non-empty detail list shows the recycler and hides the single card block; an empty
            // or null list does the reverse.
            if (complaintDetails != null && complaintDetails.size() > 0) {
                binding.cardInfoRl.setVisibility(View.GONE);
                binding.recyclerview.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    allDisputeOrderList.clear();
                    allDisputeOrderList.addAll(complaintDetails);
                    adapter.replaceData(allDisputeOrderList);
                }
            } else {
                binding.cardInfoRl.setVisibility(View.VISIBLE);
                binding.recyclerview.setVisibility(View.GONE);
                glideLoadUtils.glideLoad(context, detailInfo.getImage(), binding.picIv);
                binding.descTv.setText(detailInfo.getSellName());
                binding.cardNoTv.setText(detailInfo.getOrderNo());
                // The price is divided by 100 before formatting, so a price of 12345 is shown from
                // 123.45.
                binding.priceTv.setText("￥" + StringUtils.formatPriceTo2Decimal(detailInfo.getPrice() / 100.0));
            }
            //总计
            binding.orderNoTv.setText(detailInfo.getOrderNo());
            binding.timeTv.setText(detailInfo.getOrderDate());
            // The total shows the same price value as the single card.
            binding.totalMoneyTv.setText("￥" + StringUtils.formatPriceTo2Decimal(detailInfo.getPrice() / 100.0));
            //运费
            double freight = detailInfo.getFreight();
            int freightStatus = detailInfo.getFreightStatus();
            // Zero freight with freightStatus 1 shows the daofu string. Any other combination
            // shows freight divided by 100, so a freight of 800 is shown from 8.
            if (freight == 0 && freightStatus == 1) {
                binding.freightTv.setText(context.getString(R.string.daofu));
            } else {
                binding.freightTv.setText("¥" + StringUtils.formatPriceTo2Decimal(freight / 100f));
            }
            //撤诉按钮显示
            if (2 == disputeType && !disputeIsProcessed) {
                binding.cancelCompliantTv.setVisibility(View.VISIBLE);
            } else {
                binding.cancelCompliantTv.setVisibility(View.GONE);
            }
            // The button shows contact_buyer when the complainant counts as the buyer, otherwise
            // contact_saler, and startPrivateChat follows the same choice.
            if (complainantIsBuyer()) {
                binding.leftOperateTv.setText(getString(R.string.contact_buyer));
            } else {
                binding.leftOperateTv.setText(getString(R.string.contact_saler));
            }
        }
    }

    private boolean complainantIsBuyer() {
        // This local userId hides the inherited field and is taken from the detail data. The
        // complainant counts as the buyer whenever it differs from the publisher id. detailInfo
        // must be non-null, and both callers check that.
        int userId = detailInfo.getUserId();
        //判断是买家还是卖家发起的投诉
        return detailInfo.getPublishUserId() != userId;
    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled before super.onDestroy so that their callbacks do not reach views
        // or the HUD after the activity is destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
