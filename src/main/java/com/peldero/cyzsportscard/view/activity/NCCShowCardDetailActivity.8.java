package com.peldero.cyzsportscard.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.enums.AllCommOrHotCommEnum;
import com.peldero.cyzsportscard.listener.IAvatarListener;
import com.peldero.cyzsportscard.listener.IHotCommReplyListener;
import com.peldero.cyzsportscard.listener.IRechargeBeanOperateListener;
import com.peldero.cyzsportscard.listener.IReplyCommentListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.ITouDouOperateListener;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.CommListBeanInfo;
import com.peldero.cyzsportscard.module.model.CommentReplyInfo;
import com.peldero.cyzsportscard.module.model.KadouGeneralOrderInfo;
import com.peldero.cyzsportscard.module.model.KadouRechargeInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.CCShowCardRechargeFrag2;
import com.example.zhouwei.library.CustomPopWindow;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class NCCShowCardDetailActivity extends BaseActivity implements DialogInterface.OnCancelListener,
        IRequestResultCallBackListener, ITouDouOperateListener, IRechargeBeanOperateListener, IAvatarListener, IReplyCommentListener, IHotCommReplyListener, View.OnClickListener {
    private List<KadouRechargeInfo.DataBean> kadouRechargeList;
    private boolean isRequestingGetAlipayData;
    private boolean isRequestingGetWxPay;
    private CustomPopWindow customPopWindow;
    private String orderInfo;
    private double remainBeanNum;
    private int userId;
    private WxPayResultReceiver wxPayResultReceiver;
    private List<CommentReplyInfo> allHotCommDataList;
    private KProgressHUD kProgressHUD;
    private int currPosition;
    private String repleyUserNameHint;
    private CommListBeanInfo ccHotCommentInfo;
    private int currChildPosition;
    private FocusTypeEnums focusTypeEnums;
    private List<CommListBeanInfo> allDataList;
    private boolean isLoadingData;
    private RelativeLayout parent_rl;
    private UserInfo userInfo;

    private class WxPayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                boolean isSuccess = intent.getBooleanExtra("result", false);
                if (isSuccess) {
                    ToastUtils.show(context, getString(R.string.toast_recharge_success));
                    getUserInfoData();
                } else {
                    ToastUtils.show(context, getString(R.string.toast_recharge_fail));
                }
            }
        }
    }

    /**
     * 充值卡豆数据
     */
    private void getKaDouRechargeListData(final boolean isShowDialog) {
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest<String> request = OkGo.<String>post("http://api.cardshop.example/api/card/buylist")
                    .tag(37)
                    .params("useerId", user.getId() + "")
                    .params("token", user.getSysToken());
            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    isLoadingData = true;
                    if (isShowDialog) {
                        kProgressHUD.show();
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String data = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String code = jsonObject.getString("code");
                        if ("1".equals(code)) {
                            KadouRechargeInfo kadouRechargeInfo = GsonUtils.getInstance().fromJson(data, KadouRechargeInfo.class);
                            if (kadouRechargeInfo != null && kadouRechargeInfo.getData() != null) {
                                kadouRechargeList = kadouRechargeInfo.getData();
                                CCShowCardRechargeFrag2 frag = new CCShowCardRechargeFrag2();
                                frag.setRechargeBeanOperateListener(NCCShowCardDetailActivity.this);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", kadouRechargeInfo);
                                bundle.putDouble("bean_count", remainBeanNum);
                                frag.setArguments(bundle);
                                frag.show(getSupportFragmentManager(), "rechargeFrag");
                            }
                        } else {
                            String msg = jsonObject.getString("msg");
                            ToastUtils.show(context, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    isLoadingData = false;
                    if (isShowDialog) {
                        kProgressHUD.dismiss();
                    }
                }
            });
        }
    }


    /**
     * 显示支付弹出窗
     */
    public void showPayPopupwindow(final int position) {
        View view = View.inflate(context, R.layout.dialog_pay_layout, null);
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)
                .setOutsideTouchable(false)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create();
        customPopWindow.getPopupWindow().setClippingEnabled(true);
        customPopWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);

        TextView priceTv = view.findViewById(R.id.price_tv);
        ImageButton cancelIbtn = view.findViewById(R.id.cancel_ibtn);
        RelativeLayout alipayRl = view.findViewById(R.id.alipay_rl);
        RelativeLayout wxPayRl = view.findViewById(R.id.wx_pay_rl);
        final CheckBox alipay_cb = view.findViewById(R.id.alipay_cb);
        final CheckBox wechat_cb = view.findViewById(R.id.wechat_cb);
        Button confirmPayBtn = view.findViewById(R.id.confirm_pay_btn);
        RelativeLayout kajinPayRl = view.findViewById(R.id.kajin_pay_rl);
        View kajinPayDividerView = view.findViewById(R.id.kajin_pay_divider_view);
        kajinPayRl.setVisibility(View.GONE);
        kajinPayDividerView.setVisibility(View.GONE);

        try {
            double price = kadouRechargeList.get(position).getCardPrice() / 100.0;
            priceTv.setText("¥" + new DecimalFormat("0.00").format(price));

            cancelIbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (customPopWindow != null) {
                        customPopWindow.dissmiss();
                    }
                }
            });
            alipayRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alipay_cb.setChecked(true);
                    wechat_cb.setChecked(false);
                }
            });
            wxPayRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wechat_cb.setChecked(true);
                    alipay_cb.setChecked(false);
                }
            });
            confirmPayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!alipay_cb.isChecked() && !wechat_cb.isChecked()) {
                        ToastUtils.show(context, getString(R.string.selected_pay_way));
                        return;
                    }
                    if (customPopWindow != null) {
                        customPopWindow.dissmiss();
                    }

                    if (alipay_cb.isChecked()) {
                        requestCreateRechargeOrder(position, true);
                    } else if (wechat_cb.isChecked()) {
                        if (!UMShareAPI.get(context).isInstall(NCCShowCardDetailActivity.this, SHARE_MEDIA.WEIXIN)) {
                            ToastUtils.showForLong(context, getString(R.string.uninstall_wechat_app));
                            return;
                        }
                        requestCreateRechargeOrder(position, false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 请求创建充值订单
     *
     * @param position
     * @param isAliPay
     */
    private void requestCreateRechargeOrder(int position, final boolean isAliPay) {
        if (userInfo != null && userInfo.getData() != null) {
            KadouRechargeInfo.DataBean dataBean = kadouRechargeList.get(position);
            String cardId = dataBean.getId() + "";
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest<String> request = OkGo.<String>post("http://api.cardshop.example/api/trading/create-android")
                    .tag(38)
                    .params("userId", user.getId() + "")
                    .params("token", user.getSysToken())
                    .params("cardId", cardId);
            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    kProgressHUD.show();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String data = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String code = jsonObject.getString("code");
                        if ("1".equals(code)) {
                            KadouGeneralOrderInfo kadouGeneralOrderInfo = GsonUtils.getInstance().fromJson(data, KadouGeneralOrderInfo.class);
                            if (kadouGeneralOrderInfo != null && kadouGeneralOrderInfo.getData() != null) {
                                if (isAliPay) {
                                    reqeustGetAliPayData(kadouGeneralOrderInfo);
                                } else {
                                    reqeustGetWXPayData(kadouGeneralOrderInfo);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    kProgressHUD.dismiss();
                }
            });
        }
    }


    /**
     * 请求去支付订单
     *
     * @param kadouGeneralOrderInfo
     */
    private void reqeustGetWXPayData(KadouGeneralOrderInfo kadouGeneralOrderInfo) {
        if (userInfo == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        GetRequest<String> request = OkGo.<String>get("http://api.cardshop.example/api/pay/wxpay/kdwxpay")
                .tag(40)
                .params("userId", user.getId() + "")
                .params("token", user.getSysToken())
                .params("orderNo", kadouGeneralOrderInfo.getData().getCardRecordNo());
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingGetWxPay = true;
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        WXPayInfo wxPayInfo = GsonUtils.getInstance().fromJson(data, WXPayInfo.class);
                        if (wxPayInfo != null && wxPayInfo.getData() != null) {
                            IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
                            wxapi.registerApp("YOUR_WECHAT_APP_ID"); //注册到微信
                            PayReq payReq = new PayReq();
                            payReq.appId = wxPayInfo.getData().getAppid();
                            payReq.partnerId = wxPayInfo.getData().getPartnerid();
                            payReq.prepayId = wxPayInfo.getData().getPrepayid();
                            payReq.packageValue = wxPayInfo.getData().getPackageX();
                            payReq.nonceStr = wxPayInfo.getData().getNonceStr();
                            payReq.timeStamp = wxPayInfo.getData().getTimestamp();
                            payReq.sign = wxPayInfo.getData().getSign();
                            wxapi.sendReq(payReq); // 调用微信支付
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isRequestingGetWxPay = false;
            }
        });

    }

    /**
     * 发起支付宝支付请求
     */
    private void reqeustGetAliPayData(KadouGeneralOrderInfo kadouGeneralOrderInfo) {
        if (userInfo == null || userInfo.getData() == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        GetRequest<String> request = OkGo.<String>get("http://api.cardshop.example/api/pay/alipay/kaalipay")
                .tag(39)
                .params("userId", user.getId() + "")
                .params("token", user.getSysToken())
                .params("orderNo", kadouGeneralOrderInfo.getData().getCardRecordNo());
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingGetAlipayData = true;
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                AlipayInfo alipayInfo = GsonUtils.getInstance().fromJson(data, AlipayInfo.class);
                if (alipayInfo != null) {
                    orderInfo = alipayInfo.getData();
                    new Thread(payRunnable).start();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isRequestingGetAlipayData = false;
            }
        });
    }

    final Runnable payRunnable;


    /**
     * 注册微信支付返回接收器
     */
    private void registerWxPayResultReceiver() {
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_pay_result_action");
        context.registerReceiver(wxPayResultReceiver, intentFilter);
    }

    /**
     * 请求打赏头豆
     *
     * @param position
     */
    @Override
    public void onRewardBean(int position) {
        requestRewardBean(position);
    }

    @Override
    public void onRechargeBean() {
        goRechargeKadou();
    }

    /**
     * 支付
     *
     * @param position
     */
    @Override
    public void onPay(int position) {
        showPayPopupwindow(position);
    }

    @Override
    public void onAvatarClickListener(int position) {
        if (allDataList.size() > 0) {
            CommListBeanInfo ccCircleDetailListBeanInfo = allDataList.get(position);
            int uid = ccCircleDetailListBeanInfo.getCommUserId();
            if (uid != userId) {
                //查看他人动态
                Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                intent.putExtra("uid", uid);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        }
    }

    /**
     * 回复全部评论
     *
     * @param currPosition
     */
    @Override
    public void onReplyCommentUser(int currPosition) {
        this.currPosition = currPosition;
        repleyUserNameHint = "";
        CommListBeanInfo ccCircleDetailListBeanInfo = allDataList.get(currPosition);
        repleyUserNameHint = ccCircleDetailListBeanInfo.getUsername();
        int commId = ccCircleDetailListBeanInfo.getId();
        int commUserId = ccCircleDetailListBeanInfo.getCommUserId();
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            int uid = userInfo.getData().getUser().getId();
            if (uid != commUserId) {
                showCommentDialogFragment(AllCommOrHotCommEnum.ALL_COMMENT, 2, commId, commUserId);
            }
        }
    }

    @Override
    public void onReplyComment(int cPosition, int cChildPosition) {
        this.currPosition = cPosition;
        this.currChildPosition = cChildPosition;
        repleyUserNameHint = "";
        List<CommentReplyInfo> list = allDataList.get(cPosition).getList();
        if (list != null && list.size() > 0) {
            CommentReplyInfo commentReplyInfo = list.get(cChildPosition);
            repleyUserNameHint = commentReplyInfo.getFromUsername();
            if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
                int uid = userInfo.getData().getUser().getId();
                int fromUserId = commentReplyInfo.getFromUserId();
                if (uid != fromUserId) {
                    showCommentDialogFragment(AllCommOrHotCommEnum.ALL_COMMENT, 2, commentReplyInfo.getCircleCommId(), commentReplyInfo.getFromUserId());
                }
            }
        }
    }

    /**
     * 查看更多评论
     *
     * @param position
     */
    @Override
    public void onSeeMoreReply(int position) {
        this.currPosition = position;
        int commId = allDataList.get(position).getId();
        CommListBeanInfo ccCircleDetailListBeanInfo = allDataList.get(position);
        Intent intent = new Intent(context, SeeMoreReplyConentListAct.class);
        intent.putExtra("id", commId);
        intent.putExtra("data", ccCircleDetailListBeanInfo);
        startActivityForResult(intent, 155);
    }

    @Override
    public void onClickReplyCommentAvatar(int cPosition, int cChildPosition) {
        try {
            List<CommentReplyInfo> list = allDataList.get(cPosition).getList();
            CommentReplyInfo commentReplyInfo = list.get(cChildPosition);
            int fromUserId = commentReplyInfo.getFromUserId();
            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", fromUserId);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("CardCircleDetailAct", e.getMessage());
        }
    }

    @Override
    public void onClickReplyCommentUserName(int cPosition, int cChildPosition) {
        try {
            List<CommentReplyInfo> list = allDataList.get(cPosition).getList();
            CommentReplyInfo commentReplyInfo = list.get(cChildPosition);
            int toUserId = commentReplyInfo.getToUserId();
            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", toUserId);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("CardCircleDetailAct", e.getMessage());
        }
    }

    /**
     * 删除评论
     *
     * @param position
     */
    @Override
    public void onDeleteComment(int position) {
        try {
            focusTypeEnums = FocusTypeEnums.COMMENT_FOCUS;
            this.currPosition = position;
            if (allDataList.size() > 0) {
                if (currPosition != -1) {
                    CommListBeanInfo ccCircleDetailListBeanInfo = allDataList.get(position);
                    int commUserId = ccCircleDetailListBeanInfo.getCommUserId();
                    int commId = ccCircleDetailListBeanInfo.getId();
                    int isFocus = ccCircleDetailListBeanInfo.getIsFocus();
                    Bundle bundle = new Bundle();
                    bundle.putInt("commUserId", commUserId);
                    bundle.putInt("commId", commId);
                    bundle.putInt("isFocus", isFocus);
                    showDelCommentPopWindow(bundle);
                }
            }
        } catch (Exception e) {
            Log.e("CardCircleDetailAct", e.getMessage());
        }
    }

    /**
     * 删除回复
     *
     * @param cPosition
     * @param cChildPosition
     */
    @Override
    public void onDeleteReply(int cPosition, int cChildPosition) {
        try {
            List<CommentReplyInfo> list = allDataList.get(cPosition).getList();
            CommentReplyInfo commentReplyInfo = list.get(cChildPosition);
            int fromUserId = commentReplyInfo.getFromUserId();
            if (userId == fromUserId) {
                currPosition = cPosition;
                currChildPosition = cChildPosition;
                int replyId = commentReplyInfo.getId();
                showDelReplyDialog(AllCommOrHotCommEnum.ALL_COMMENT, replyId);
            }
        } catch (Exception e) {
            Log.e("CardCircleDetailAct", e.getMessage());
        }
    }

    /**
     * 点赞或者取消点赞
     *
     * @param position
     */
    @Override
    public void onZanOrCancel(int position) {
        try {
            currPosition = position;
            int commId = allDataList.get(currPosition).getId();
            requestCommZanOrCancel(AllCommOrHotCommEnum.ALL_COMMENT, commId);
        } catch (Exception e) {
            Log.e("CardCircleDetailAct", e.getMessage());
        }
    }

    @Override
    public void onShowPreviewPic(String pic) {
        if (TextUtils.isEmpty(pic)) {
            return;
        }
        ArrayList<String> previewList = new ArrayList<>();
        previewList.add(pic);
        Intent intent = new Intent(context, PreviewPicturesActivity.class);
        intent.putStringArrayListExtra("data", previewList);
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    @Override
    public void onHotCommReplyComment(int position) {
        this.currPosition = position;
        repleyUserNameHint = "";
        if (allHotCommDataList != null && allHotCommDataList.size() > 0) {
            CommentReplyInfo commentReplyInfo = allHotCommDataList.get(position);
            repleyUserNameHint = commentReplyInfo.getFromUsername();
            int commId = ccHotCommentInfo.getId();
            int commUserId = commentReplyInfo.getFromUserId();
            if (userId != commUserId) {
                showCommentDialogFragment(AllCommOrHotCommEnum.HOT_COMMENT, 2, commId, commUserId);
            }
        }
    }

    @Override
    public void onHotCommDeleteReply(int position) {
        this.currPosition = position;
        try {
            if (allHotCommDataList != null && allHotCommDataList.size() > 0) {
                CommentReplyInfo commentReplyInfo = allHotCommDataList.get(position);
                int replyId = commentReplyInfo.getId();
                int fromUserId = commentReplyInfo.getFromUserId();
                if (userId == fromUserId) {
                    showDelReplyDialog(AllCommOrHotCommEnum.HOT_COMMENT, replyId);
                }
            }
        } catch (Exception e) {
            Log.e("CardCircleDetailAct", e.getMessage());
        }
    }

    private enum FocusTypeEnums {
        COMMENT_FOCUS, HOT_COMM_FOCUS, NAV_NOMAL_FOCUS
    }
}
