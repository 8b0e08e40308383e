package com.peldero.cyzsportscard.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cj.mobile.CJNativeExpress;
import com.peldero.cyzsportscard.EventBusMsg.ShowCardOperateEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NCircleShowCardLvAdatper2;
import com.peldero.cyzsportscard.adapter.SCAppreciatePushHotRvAdapter;
import com.peldero.cyzsportscard.listener.IRechargeBeanOperateListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.ISCCategoryItemClickListener;
import com.peldero.cyzsportscard.listener.ISearchListener;
import com.peldero.cyzsportscard.listener.ITouDouOperateListener;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.listener.NIShowCardItemOperateListener2;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.KadouGeneralOrderInfo;
import com.peldero.cyzsportscard.module.model.KadouRechargeInfo;
import com.peldero.cyzsportscard.module.model.SCAppreciateMsgInfo;
import com.peldero.cyzsportscard.module.model.ShowCardBannerInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.NMyKaDouRechargeActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NCCShowCardFragment extends LazyLoadFragment implements DialogInterface.OnCancelListener, NIShowCardItemOperateListener2, IRequestResultCallBackListener, ITouDouOperateListener, IRechargeBeanOperateListener, ItemClickListener, ISCCategoryItemClickListener, View.OnClickListener {

    private String TAG = "NCCShowCardFragment";
    private Context context;

   private boolean isBackToTop;
    private NCircleShowCardLvAdatper2 adatper;
    private ISearchListener searchListener;

    private Banner banner;
    private View headerView;
    private boolean isRequestingTopicSpokesmanData;
    private KProgressHUD kProgressHUD;
    private ListView listview;
    private LinearLayout nodata_ll;
    private SCAppreciatePushHotRvAdapter scAppreciatePushHotRvAdapter;
    private UserInfo userInfo;
    private List<ShowCardBannerInfo.DataBean> allBanneDataList = new ArrayList<>();
    private CJNativeExpress cjNativeExpress = new CJNativeExpress();

    private int operateType = -1;


    private RelativeLayout concent_rl;


    private int userId;

    private String token = "";

    private List<SCAppreciateMsgInfo> allAppreciateMsgList = new ArrayList<>();


    private boolean isRequestingGetWxPay;
    private List<CCShowCardInfo.DataBean> allDataList = new ArrayList<>();
    private int currClickPosition = -1;
    private boolean isRequestingGetAlipayData;
   private String orderInfo = "";

    // Alipay payment task, started on a worker thread once orderInfo is set
    final Runnable payRunnable;

    private void requestPKVote(final int votePosition, int circleId, int superTopicMemberApplyId) {
        PostRequest request = OkGo.<String>post("http://app.example/api/circle/initiate-vote").tag(this).params("userId", userId).params("token", token)
                .params("circleId", circleId).params("voteId", superTopicMemberApplyId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    if (code == 1) {
                        if (currClickPosition > -1 && currClickPosition < allDataList.size()) {
                            List<CCShowCardInfo.DataBean.VoteBean> voteList = allDataList.get(currClickPosition).getVoteList();
                            if (voteList != null && voteList.size() > 0) {
                                if (votePosition > -1 && votePosition < voteList.size()) {
                                    CCShowCardInfo.DataBean.VoteBean voteBean = allDataList.get(currClickPosition).getVoteList().get(votePosition);
                                    voteBean.setUserVoteStatus(1);
                                    voteBean.setVoteCount(voteBean.getVoteCount() + 1);
                                    adatper.replaceAll(allDataList);
                                }
                            }
                        }
                    }
                    ToastUtils.show(context, msg);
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
                kProgressHUD.dismiss();
            }
        });
    }

    private void showFilterDilaogFragment() {
        NShowCardFilterDialogFragment dialog = new NShowCardFilterDialogFragment();
        dialog.setMyArguments(3, filterPositions, allBallTypeNameList);
        dialog.show(getChildFragmentManager(), "cc_fitler_frag");
    }

    private int[] filterPositions = new int[]{-1, -1, 0, 0};

    private List<String> allBallTypeNameList = new ArrayList<>();

    public void goRechargeKadou(){
        Intent intent=new Intent(context, NMyKaDouRechargeActivity.class);
        startActivity(intent);
    }


    private List<KadouRechargeInfo.DataBean> kadouRechargeList;

    private void requestCreateRechargeOrder(int position,boolean isAlipay) {
        if (userInfo != null) {
            if (userInfo.getData() != null) {
                String cardId = "" + kadouRechargeList.get(position).getId();
                UserInfo.UserBean user = userInfo.getData().getUser();
                PostRequest request = OkGo.<String>post("http://app.example/api/trading/create-android").tag(38)
                        .params("userId", "" + user.getId())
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
                        String json = response.body();
                        try {
                            JSONObject object = new JSONObject(json);
                            if ("1".equals(object.getString("code"))) {
                                KadouGeneralOrderInfo kadouGeneralOrderInfo = GsonUtils.getInstance().fromJson(json, KadouGeneralOrderInfo.class);
                                if (kadouGeneralOrderInfo != null && kadouGeneralOrderInfo.getData() != null) {
                                    if(isAlipay){
                                        reqeustGetAliPayData(kadouGeneralOrderInfo);
                                    }else{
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
    }



    private void reqeustGetWXPayData(KadouGeneralOrderInfo kadouGeneralOrderInfo) {
        if (userInfo == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        GetRequest request = OkGo.<String>get("http://app.example/api/pay/wxpay/kdwxpay").tag(40)
                .params("userId", "" + user.getId())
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
                String json = response.body();
                try {
                    JSONObject object = new JSONObject(json);
                    if ("1".equals(object.getString("code"))) {
                        WXPayInfo wxPayInfo = GsonUtils.getInstance().fromJson(json, WXPayInfo.class);
                        if (wxPayInfo != null && wxPayInfo.getData() != null) {
                            IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null);
                            iwxapi.registerApp("YOUR_WX_APP_ID");
                            PayReq request = new PayReq();
                            request.appId = wxPayInfo.getData().getAppid();
                            request.partnerId = wxPayInfo.getData().getPartnerid();
                            request.prepayId = wxPayInfo.getData().getPrepayid();
                            request.packageValue = wxPayInfo.getData().getPackageX();
                            request.nonceStr = wxPayInfo.getData().getNonceStr();
                            request.timeStamp = wxPayInfo.getData().getTimestamp();
                            request.sign = wxPayInfo.getData().getSign();
                            iwxapi.sendReq(request);
                        }
                    } else {
                        String msg = object.getString("msg");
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

    private void reqeustGetAliPayData(KadouGeneralOrderInfo kadouGeneralOrderInfo) {
        if (userInfo == null||userInfo.getData()==null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        GetRequest request = OkGo.<String>get("http://app.example/api/pay/alipay/kaalipay").tag(39)
                .params("userId", "" + user.getId())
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
                String json = response.body();
                AlipayInfo alipayInfo = GsonUtils.getInstance().fromJson(json, AlipayInfo.class);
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

    private WxPayResultReceiver wxPayResultReceiver;

    private class WxPayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                boolean result = intent.getBooleanExtra("result", false);
                if (result) {
                    ToastUtils.show(context, getString(R.string.toast_recharge_success));
                    getUserInfoData();//刷新用户数据
                } else {
                    ToastUtils.show(context, getString(R.string.toast_recharge_fail));
                }
            }
        }
    }

    private void registerWxPayResultReceiver() {
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("wx_pay_result_action");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(wxPayResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(wxPayResultReceiver, filter);
        }
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

   
    private String word;
    private int searchType;


   
   

    public void search(String word) {
        this.word = word;
        goRefeshData(true);
    }

    public void setSearchListener(ISearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public boolean isBackToTop() {
        return isBackToTop;
    }

    private void sendPushHotEventBus() {
        ShowCardOperateEventMsg msg = new ShowCardOperateEventMsg();
        msg.setOperateType(4);
        EventBus.getDefault().post(msg);
    }


    public void doPushHotOperate(List<SCAppreciateMsgInfo> allAppreciateMsgList, List<Integer> allCheckedPositionList) {
        if (allCheckedPositionList != null) {
            if (allCheckedPositionList.size() == 0) {
                ToastUtils.show(context, getString(R.string.please_appreciate_item));
                return;
            }
        }

        if (allCheckedPositionList != null) {
            this.allAppreciateMsgList.addAll(allAppreciateMsgList);
        }
        if (scAppreciatePushHotRvAdapter != null)
            scAppreciatePushHotRvAdapter.setAllCheckedPositionList(allCheckedPositionList);
        if (adatper != null && adatper.getCheckPositionList().size() > 0) {
            doPushOrDeleteCardLogic(PushOrDelCardEnums.PUSH);
        } else {
            ToastUtils.show(context, getString(R.string.select_push_hot_content));
        }

    }

    public void doDeleteOperate() {
        if (scAppreciatePushHotRvAdapter != null && scAppreciatePushHotRvAdapter.getAllCheckedPositionList().size() > 0) {
            scAppreciatePushHotRvAdapter.clearAllChecked();
        }
        if (adatper != null && adatper.getCheckPositionList().size() > 0) {
            doPushOrDeleteCardLogic(PushOrDelCardEnums.DELETE);
        } else {
            ToastUtils.show(context, getString(R.string.select_delete_hot_content));
        }
    }

    public void doToppingOperate() {
        if (adatper != null && adatper.getCheckPositionList().size() > 0) {
            CCShowCardInfo.DataBean bean = allDataList.get(currClickPosition);
            int id = bean.getId();
            if (bean.getIsTop() == 1) {
                requestToppingOrCancel(id, false);
            } else {
                requestToppingOrCancel(id, true);
            }
        } else {
            ToastUtils.show(context, getString(R.string.select_tooping_tiezi));
        }
    }

    public void isShowCheckBox(boolean isShow, boolean isShowPushHotBtnAndLine, boolean isShowDeleteBtnAndLine, boolean isCheckAll) {
        if (adatper != null) {
            adatper.isShowCheckBox(isShow, isShowPushHotBtnAndLine, isShowDeleteBtnAndLine, isCheckAll);
        }
    }

    public void clearAllChecked() {
        if (scAppreciatePushHotRvAdapter != null) {
            scAppreciatePushHotRvAdapter.clearAllChecked();
        }
    }

    private void sendShowCardDelEventBus() {
        int selectedItemCount = 0;
        if (adatper != null)
            selectedItemCount = adatper.getCheckPositionList().size();
        scOperateEventMsg.setOperateType(1);
        scOperateEventMsg.setSelectedItemCount(selectedItemCount);
        EventBus.getDefault().post(scOperateEventMsg);
    }

    private ShowCardOperateEventMsg scOperateEventMsg;

    private void sendShowCardTopEventBus(boolean isShowTooping) {
        if (scOperateEventMsg == null)
            scOperateEventMsg = new ShowCardOperateEventMsg();
        int operateType = 2;
        if (isShowTooping)
            operateType = 3;
        scOperateEventMsg.setOperateType(operateType);
        EventBus.getDefault().post(scOperateEventMsg);
    }

    public void goBackLv2Top() {
        try {
            listview.setSelection(0);
            isBackToTop = false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (banner != null && allBanneDataList.size() > 0) {
            banner.start();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (GSYVideoManager.instance().isPlaying()) {
                GSYVideoManager.onPause();
                GSYVideoManager.releaseAllVideos();
            }
            ShowCardOperateEventMsg msg = new ShowCardOperateEventMsg();
            msg.setOperateType(5);
            EventBus.getDefault().post(msg);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        GSYVideoManager.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stop();
        }
    }


    @Override
    public void onDestroy() {
        GSYVideoManager.releaseAllVideos();
        OkGo.getInstance().cancelTag(this);
        OkGo.getInstance().cancelTag(Integer.valueOf(79));
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (isRequestingTopicSpokesmanData) {
            OkGo.getInstance().cancelTag(Integer.valueOf(66));
        }
        if (wxPayResultReceiver != null) {
            context.unregisterReceiver(wxPayResultReceiver);
        }
        if (cjNativeExpress != null) {
            cjNativeExpress.destroy();
        }
        if (banner != null) {
            banner.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRewardBean(int postId) {
        requestRewardBean(postId);
    }

    @Override
    public void onRechargeBean() {
        goRechargeKadou();
    }

    @Override
    public void onPay(int payType) {
        showPayPopupwindow(payType);
    }

    
    private enum PushOrDelCardEnums{
        PUSH,DELETE,TOPPING,
    }

    private boolean isXinpOrHang(int categoryId){
        return categoryId==5||categoryId==6;
    }

    private class MyOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            if (operateType == 2) {
                return;
            }

            if (nodata_ll != null && nodata_ll.getVisibility() == View.VISIBLE) {
                int nodata_height = nodata_ll.getMeasuredHeight();
                int margin_top = (concent_rl.getMeasuredHeight() - headerView.getMeasuredHeight() - nodata_height) / 2;
                ViewGroup.LayoutParams params = nodata_ll.getLayoutParams();
                if (params instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) params).bottomMargin = margin_top;
                    nodata_ll.setLayoutParams(params);
                }
            }
        }
    }
}
