/*
 * Shows the detail screen of one group-purchase item, identified by the "id" intent extra. getData
 * posts that id to the purchase-details endpoint. It stores the parsed response in ptDetailInfo,
 * data and groupPriceScopeBean, then setViewData fills the banner, prices, status, countdown,
 * texts and buyer grid from those fields. Most click, share, chat and buy paths read the same data
 * field and do nothing until a response has arrived. A refetch comes from pull-to-refresh, a
 * finished countdown, or an SMPtDetailEventMsg with operate type 1. Buying branches by group type
 * into the order screen, a team dialog fed by a second request, or one of two random-group
 * dialogs.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.peldero.cyzsportscard.EventBusMsg.LoginSuccessEMsg;
import com.peldero.cyzsportscard.EventBusMsg.SMPtDetailEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.ImageAdapter;
import com.peldero.cyzsportscard.adapter.NPTBuyHistoryRvAdapter2;
import com.peldero.cyzsportscard.databinding.ActivitySmpinTuanCommonDetail2Binding;
import com.peldero.cyzsportscard.enums.TradeShareTypeEnums;
import com.peldero.cyzsportscard.message.CustomShopMallPTMsg;
import com.peldero.cyzsportscard.message.TCShareLinkToGroupMessage;
import com.peldero.cyzsportscard.module.model.PTBallTeamDialogInfo;
import com.peldero.cyzsportscard.module.model.PTDetailInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.AlerDialogUtils;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.PTRandomRemainGroupDialogFrag;
import com.peldero.cyzsportscard.view.fragment.PTRandomSelectGroupDialogFrag;
import com.peldero.cyzsportscard.view.fragment.PTRemainRandomTeamCardSecretDialogFrag;
import com.peldero.cyzsportscard.view.fragment.PTSelectBallTeamDialogFrag;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼团商品详情
 */
public class SMPinTuanCommonDetailActivity2 extends BaseActivity implements View.OnClickListener {

    private final String TAG = SMPinTuanCommonDetailActivity2.class.getSimpleName();
    private Context context;
    private ActivitySmpinTuanCommonDetail2Binding binding;
    /**
     * Group id read from the "id" extra, defaulting to 0 when absent; it is the groupId parameter
     * of both the detail request and the team request, and it is passed to the random-group
     * dialogs.
     */
    private int productId;
    private GlideLoadUtils glideLoadUtils;
    private Banner banner;
    private DrawableIndicator indicator;
    private CountDownTimer countDownTimer;//定时器
    /**
     * Shared by the share popup and the explanation popup, so it holds whichever one was opened
     * last; the share listener and the explanation's cancel button dismiss it through this field.
     */
    private CustomPopWindow popWindow;
    /**
     * Item data from the latest successful detail response; it is replaced only when the response
     * carries a non-null data object, so a response without one keeps the previous item.
     */
    private PTDetailInfo.DataDTO data;
    /**
     * The whole parsed detail response, passed as is to the random-group dialogs in goBuy.
     */
    private PTDetailInfo ptDetailInfo;
    private NPTBuyHistoryRvAdapter2 nptBuyHistoryRvAdatpter;
    /**
     * Price range block from the response's content field; it is kept from an earlier response
     * when a newer one has none, and it feeds the range prices, the unpaid count and the chat
     * message.
     */
    private PTDetailInfo.GroupPriceScopeBean groupPriceScopeBean;

    /**
     * Image URLs split from the product images; the same list object is handed to the banner
     * adapter and to the preview screen, and onStart restarts the banner only when this list is
     * non-empty.
     */
    private ArrayList<String> allBannerList  = new ArrayList<>();
    /**
     * Backing list of the buyer grid adapter, refilled in place with at most six buyers on each
     * update.
     */
    private List<PTDetailInfo.PTUserBean> allBuyerList = new ArrayList<>();

    /**
     * Timing of the detail request: the start is stamped in onStart, the duration is computed in
     * onSuccess and subtracted from the countdown, and onFinish zeroes it again.
     */
    private long networkStartTime;
    private long networkEndTime;
    private long networkConsumeTime;

    /**
     * Refetches the detail when another screen posts an SMPtDetailEventMsg with operate type 1;
     * other types and null messages are ignored, and ThreadMode.MAIN keeps the refetch on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEventBus(SMPtDetailEventMsg eventMsg){
        if(eventMsg != null){
            if(eventMsg.getOperateType() == 1){
                getData();
            }
        }
    }

    /**
     * Inflates the view binding, reads the group id, wires the grid and listeners, starts the
     * first fetch, and registers for EventBus last; onDestroy undoes the registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = ActivitySmpinTuanCommonDetail2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        glideLoadUtils = GlideLoadUtils.getInstance();
        Intent intent = getIntent();
        productId = intent.getIntExtra("id",0);

        initView();

        setViewListener();

        getData();

        EventBus.getDefault().register(this);
    }



    /**
     * Starts with the invite button unselected and the buy button disabled; only a status 3
     * response in setViewData turns them on.
     */
    private void initView() {
        banner = binding.banner;
        indicator = binding.indicator;

        binding.inviteLl.setSelected(false);
        binding.ptNowBuyLl.setEnabled(false);

        // The adapter gets allBuyerList itself, and setBuyHistoryViewData refills that list before
        // calling replaceData.
        nptBuyHistoryRvAdatpter = new NPTBuyHistoryRvAdapter2(R.layout.n305_item_rv_pt_history_layout2,allBuyerList);
        binding.buyHistoryRv.setLayoutManager(new GridLayoutManager(context,2));
        // Two-column grid with a horizontal gap taken from the qb_px_24 dimension and no vertical
        // gap.
        binding.buyHistoryRv.addItemDecoration(new CommonItemDecoration((int) this.getResources().getDimension(R.dimen.qb_px_24),0));
        binding.buyHistoryRv.setAdapter(nptBuyHistoryRvAdatpter);
    }

    private void setViewListener() {
        binding.backIbtn.setOnClickListener(this);
        binding.shareIbtn.setOnClickListener(this);
        binding.actInstructionRl.setOnClickListener(this);
        binding.remarkRl.setOnClickListener(this);
        binding.beautifulCardInstruTv.setOnClickListener(this);
        binding.playInstructionLl.setOnClickListener(this);
        binding.myCardSecretLl.setOnClickListener(this);
        binding.inviteLl.setOnClickListener(this);
        binding.contactKefuLl.setOnClickListener(this);
        binding.ptNowBuyLl.setOnClickListener(this);
        binding.allCardSecretLl.setOnClickListener(this);

        // Only pull-down refresh is used, and it reruns getData; getData's onFinish ends the
        // refresh animation whether the request succeeds or fails.
        binding.refresh.setEnableLoadMore(false);
        binding.refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    /**
     * Dispatches every clickable view registered in setViewListener; the locals are shared across
     * the cases so each case can reuse them.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        PTDetailInfo.DataDTO bean = null;
        UserInfo userInfo = null;
        UserInfo.UserBean user = null;
        boolean hasLogin = false;
        int groupId = 0;

        switch (v.getId()){
            default:
                break;
            case R.id.back_ibtn://返回
                finish();
                break;
            case R.id.all_card_secret_ll://所有卡密按钮
                // Returns before any data has loaded, so the button does nothing until the first
                // successful response.
                PTDetailInfo.DataDTO ptDataBean = this.data;
                if(ptDataBean == null) return;

                // With isResidueRandom equal to 1 it opens a dialog given the group id and the raw
                // unit price; any other value opens the card list screen with the group id under
                // "group_id".
                int isRandom = ptDataBean.getIsResidueRandom();
                if(isRandom == 1){
                    double unitPrice = ptDataBean.getUnitPrice();
                    PTRemainRandomTeamCardSecretDialogFrag dialogFrag = new PTRemainRandomTeamCardSecretDialogFrag();
                    dialogFrag.setMyArguments(ptDataBean.getId(),unitPrice);
                    dialogFrag.show(getSupportFragmentManager(),"secretDialogFrag");
                }else {
                    intent = new Intent(this, PTProuctDetailCardSecretListAct.class);
                    intent.putExtra("group_id",ptDataBean.getId());
                    startActivity(intent);
                }
                break;
            // A logged-out user is sent to the login screen instead of buying; goBuy then chooses
            // the path by group type.
            case R.id.pt_now_buy_ll://立即购买/去组队/拼团内的立即购买按钮
                hasLogin = myApplication.isUserIsLogin();
                if(!hasLogin){
                    jumpLogin();
                    return;
                }

                goBuy();
                break;
            case R.id.play_instruction_ll://玩法说明
                bean = data;
                if(bean != null){
                    String playRule = bean.getRemark();
                    showPTTypeExplainDialog(playRule);
                }
                break;
            case R.id.act_instruction_rl://活动说明
                bean = data;
                if(bean != null){
                    String actDescribe = bean.getActivityDescription();
                    // Besides being empty, a description made of the literal text "null" (in any
                    // letter case) also counts as absent and only shows a toast.
                    if(!TextUtils.isEmpty(actDescribe) && !("null".equalsIgnoreCase(actDescribe))){
                        showPTTypeExplainDialog(actDescribe);
                    }else {
                        ToastUtils.show(context, this.getString(R.string.no_msg));
                    }
                }
                break;
            case R.id.beautiful_card_instru_tv://商品精美说明
                bean = data;
                if(bean != null){
                    String beautifulDesc = bean.getExquisiteRemark();
                    // Unlike the description and remark cases, only emptiness is tested here, so a
                    // literal "null" text would be shown in the dialog.
                    if(!TextUtils.isEmpty(beautifulDesc)){
                        showPTTypeExplainDialog(beautifulDesc);
                    }else {
                        ToastUtils.show(context, this.getString(R.string.no_msg));
                    }
                }
                break;
            case R.id.remark_rl://商品备注
                bean = data;
                if(bean != null){
                    String remark = bean.getGroupRemark();
                    if(!TextUtils.isEmpty(remark) && !("null".equalsIgnoreCase(remark))){
                        showPTTypeExplainDialog(remark);
                    }else {
                        ToastUtils.show(context, this.getString(R.string.no_msg));
                    }
                }
                break;
            // Opens the user's own card list for this group, marked with is_from_pt_detail so the
            // target screen knows where it was opened from.
            case R.id.my_card_secret_ll://我的卡密
                bean = data;
                if(bean == null) return;

                groupId = bean.getId();
                intent = new Intent(context, NPTCardSecreteListAct.class);
                intent.putExtra("is_from_pt_detail",true);
                intent.putExtra("group_id",groupId);
                startActivity(intent);
                break;
            // Share and invite run the same branch: they require login and, once data exists, open
            // the share popup.
            case R.id.share_ibtn://分享
            case R.id.invite_ll://邀请开团
                hasLogin = myApplication.isUserIsLogin();
                if(!hasLogin){
                    jumpLogin();
                    return;
                }

                bean = data;
                if(bean != null){
                    showSharePopupwindow();
                }
                break;
            // Chat starts at once only when the cached user has a non-empty push token and
            // isValidation equal to 1. Otherwise the user info is fetched again before deciding.
            // With no cached user, nothing happens.
            case R.id.contact_kefu_ll://联系客服
                userInfo = myApplication.getUserInfo();
                if (userInfo != null && userInfo.getData() != null) {
                    user = userInfo.getData().getUser();
                    if (user != null) {
                        String token = user.getPushToken();
                        int isValidation = user.getIsValidation();
                        if (!TextUtils.isEmpty(token) && isValidation == 1) {
                            startChat();
                        }else {
                            requestUserInfo();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Needs loaded data with a usable account id, that is, not empty and not the text "null". It
     * first sends the item card message to that account, then opens a private conversation with
     * it, passing the shop name as the target user name.
     */
    private void startChat(){
        PTDetailInfo.DataDTO dataDTO = data;
        if (dataDTO != null) {
            String chatCode = dataDTO.getAccountId();
            String shopName = dataDTO.getAccountName();
            if (!TextUtils.isEmpty(chatCode) && !("null".equalsIgnoreCase(chatCode))) {
                sendMessage2ShoppingPTServer();

                Bundle bundle = new Bundle();
                bundle.putInt("type", 16);
                bundle.putString("target_username", shopName);
                RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, chatCode, bundle);
            }
        }
    }

    /**
     * Request code 135 is the one onActivityResult matches to post a login event and reload the
     * user data.
     */
    private void jumpLogin() {//跳转到登录页面
        Intent intent = new Intent(context, Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_force_login",true);
        startActivityForResult(intent, 135);
    }

    /**
     * Refreshes the user's push token and isValidation from the server, writes them into the
     * cached UserInfo, and persists that object as JSON under "user_json_data" so later checks see
     * the new values.
     */
    private void requestUserInfo(){
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/user/get/info");
        request.tag(this);
        request.params("userId", userId);
        request.params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(kProgressHUD != null && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jb = new JSONObject(result);
                    String code = jb.getString("code");
                    // The code is compared as the string "1", while getData and
                    // requestBallTeamData read it as an int.
                    if("1".equals(code)){
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject data = jsonObject.getJSONObject("data");
                        if(data == null) return;

                        JSONObject user = data.getJSONObject("user");
                        // Missing fields fall back to an empty token and to 0 through optString
                        // and optInt, so an incomplete user object leads to the real-name dialog
                        // below.
                        String pushToken = user.optString("pushToken","");
                        int isValidation = user.optInt("isValidation");

                        if (myApplication != null) {
                            UserInfo userInfo = myApplication.getUserInfo();
                            if (userInfo != null && userInfo.getData() != null) {
                                UserInfo.UserBean userBean = userInfo.getData().getUser();
                                if (userBean != null) {
                                    userBean.setIsValidation(isValidation);
                                    userBean.setPushToken(pushToken);

                                    if (userInfo != null) {
                                        String jsonData = GsonUtils.getInstance().toJson(userInfo);
                                        SPUtils.put(context, "user_json_data", jsonData);
                                    }
                                }
                            }
                        }

                        // This test is looser than the one in onClick. Only an empty token
                        // together with isValidation equal to 0 shows the real-name dialog. For
                        // example, a token with isValidation 0 still starts the chat.
                        if(TextUtils.isEmpty(pushToken) && isValidation == 0){//显示去实名认证对话框
                            AlerDialogUtils.showGoAuthUseChatDialog(SMPinTuanCommonDetailActivity2.this);
                        }else { //跳转到客服聊天对话框
                            startChat();
                        }
                    }else {
                        String msg = jb.getString("msg");
                        ToastUtils.show(context,msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Fetches the item detail for productId with the user's id and token. The parse and the view
     * fill run in onSuccess, while the progress HUD and the refresh animation are cleared in
     * onFinish. Any exception while parsing or filling, including the one declared by setViewData,
     * is caught and logged, so a bad response leaves the current screen unchanged.
     */
    private void getData() {
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/groupPurchase/getPurchaseDetails");
        request.tag(this);
        request.params("userId", userId);
        request.params("token", token);
        request.params("groupId", productId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The start stamp is taken here so that onSuccess can measure how long the
                // response took to arrive.
                networkStartTime = System.currentTimeMillis();
                if(kProgressHUD != null && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                networkEndTime = System.currentTimeMillis();
                // The request time is measured before parsing so that the countdown started from
                // setViewData can subtract it; for example, 1700 minus 1200 gives 500 ms.
                networkConsumeTime = networkEndTime - networkStartTime;
                String result = response.body();
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if(code == 1){
                        Gson gson = GsonUtils.getInstance();
                        ptDetailInfo = gson.fromJson(result,PTDetailInfo.class);
                        // The response must be parsed by Gson before the price block and item data
                        // are taken from it.
                        if(ptDetailInfo == null) return;

                        PTDetailInfo.GroupPriceScopeBean groupPriceScopeBean = ptDetailInfo.getContent();
                        // The stored price block is replaced only by a non-null one, so
                        // setViewData may use a block from an earlier response.
                        if(groupPriceScopeBean != null){
                            SMPinTuanCommonDetailActivity2.this.groupPriceScopeBean = groupPriceScopeBean;
                        }

                        PTDetailInfo.DataDTO dataBean = ptDetailInfo.getData();
                        if(dataBean != null){
                            // data must be assigned before setViewData runs, because setViewData
                            // and every method it calls read the field rather than take a
                            // parameter.
                            data = dataBean;
                            setViewData();
                        }
                    }else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context,msg);
                    }
                }catch (Exception e){
                    Log.e(TAG,e.getMessage());
                }

            }

            // A failed request adds nothing beyond the default handling; onFinish still hides the
            // HUD and stops the refresh.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
                binding.refresh.finishRefresh();
                // The duration is zeroed after each completed request, so a stale delay is not
                // subtracted twice.
                networkConsumeTime = 0;
            }
        });
    }

    //填充视图数据
    private void setViewData() throws Exception {
        // Fills the whole screen from data: banner, type label and price, status and countdown,
        // stock text, progress, texts, shop block, and buyer grid. The old timer is cancelled
        // first, so a refetch never leaves two timers writing to the same text view.
        PTDetailInfo.DataDTO dataBean = this.data;
        if(dataBean == null) return;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        //生成轮播图数据
        String bannerStr = dataBean.getProductImages();
        generaBannerData(bannerStr);

        double price = dataBean.getUnitPrice();
        int type = dataBean.getGroupType();
        // Unit prices are divided by 100 before formatting; for example, 1999 becomes 19.99. Types
        // 0, 1, 3, 4 and 5 differ only in their label string.
        if(type == 0){
            binding.ballTypeTv.setText(getString(R.string.pt_random_kabao));
            double capricePrice = price / 100;
            binding.priceTv.setText(StringUtils.formatPriceTo2Decimal(capricePrice));
            binding.ptNowBuyPriceTv.setText(getString(R.string.rmb) +  StringUtils.formatPriceTo2Decimal(dataBean.getUnitPrice() / 100));
            binding.nowBuyDescTv.setText(getString(R.string.pt_now_buy));
        }else if(type == 1){
            binding.ballTypeTv.setText(getString(R.string.pt_random_kahe));
            double ballTeamPrice = price / 100;
            binding.priceTv.setText(StringUtils.formatPriceTo2Decimal(ballTeamPrice));
            binding.ptNowBuyPriceTv.setText(getString(R.string.rmb) +  StringUtils.formatPriceTo2Decimal(dataBean.getUnitPrice() / 100));
            binding.nowBuyDescTv.setText(getString(R.string.pt_now_buy));
        }else if(type == 2){
            binding.ballTypeTv.setText(getString(R.string.zudui));
            binding.nowBuyDescTv.setText(getString(R.string.go_zudui));

            //使用串数据
            PTDetailInfo.GroupPriceScopeBean bean = this.groupPriceScopeBean;
            if(bean != null){
                double capricePrice = bean.getMinPrice();
                double capricePrice2 = bean.getMaxPrice();
                String price3 = StringUtils.formatPriceTo2Decimal(capricePrice / 100) + "-" + StringUtils.formatPriceTo2Decimal(capricePrice2 / 100);
                binding.priceTv.setText(price3);
                binding.ptNowBuyPriceTv.setText(getString(R.string.rmb) + price3);
            }
        }else if(type == 3){
            binding.ballTypeTv.setText(getString(R.string.pt_random_qiudui));
            double ballTeamPrice = price / 100;
            binding.priceTv.setText(StringUtils.formatPriceTo2Decimal(ballTeamPrice));
            binding.ptNowBuyPriceTv.setText(getString(R.string.rmb) +  StringUtils.formatPriceTo2Decimal(dataBean.getUnitPrice() / 100));
            binding.nowBuyDescTv.setText(getString(R.string.pt_now_buy));
        }else if(type == 4){
            binding.ballTypeTv.setText(getString(R.string.pt_random_qy));
            double ballTeamPrice = price / 100;
            binding.priceTv.setText(StringUtils.formatPriceTo2Decimal(ballTeamPrice));
            binding.ptNowBuyPriceTv.setText(getString(R.string.rmb) +  StringUtils.formatPriceTo2Decimal(dataBean.getUnitPrice() / 100));
            binding.nowBuyDescTv.setText(getString(R.string.pt_now_buy));
        }else if(type == 5){
            binding.ballTypeTv.setText(getString(R.string.pt_random_kz));
            double ballTeamPrice = price / 100;
            binding.priceTv.setText(StringUtils.formatPriceTo2Decimal(ballTeamPrice));
            binding.ptNowBuyPriceTv.setText(getString(R.string.rmb) +  StringUtils.formatPriceTo2Decimal(dataBean.getUnitPrice() / 100));
            binding.nowBuyDescTv.setText(getString(R.string.pt_now_buy));
        }else if(type == 6){
            // For type 6 the label and price depend on isResidueRandom. A value of 1 shows the
            // single unit price; otherwise the min-to-max range is shown. Both branches sit inside
            // the check that the range block exists.
            int isRandom = dataBean.getIsResidueRandom();
            binding.ballTypeTv.setText(getString((isRandom == 1) ? R.string.random_remain : R.string.pt_random_group));

            binding.nowBuyDescTv.setText(getString(R.string.pt_now_buy));
            PTDetailInfo.GroupPriceScopeBean bean = this.groupPriceScopeBean;
            if(bean != null){
                if(isRandom == 1){
                    double capricePrice = dataBean.getUnitPrice();
                    double capricePrice2 = capricePrice / 100;
                    binding.priceTv.setText(StringUtils.formatPriceTo2Decimal(capricePrice2));
                    binding.ptNowBuyPriceTv.setText(getString(R.string.rmb) + StringUtils.formatPriceTo2Decimal(capricePrice2));
                }else {
                    double capricePrice = bean.getMinPrice();
                    double capricePrice2 = bean.getMaxPrice();
                    String price3 = StringUtils.formatPriceTo2Decimal(capricePrice / 100) + "-" + StringUtils.formatPriceTo2Decimal(capricePrice2 / 100);
                    binding.priceTv.setText(price3);
                    binding.ptNowBuyPriceTv.setText(getString(R.string.rmb) + price3);
                }


            }
        }

        // A non-empty sell number replaces the type label unless it contains "TCTN".
        String groupSellNo = dataBean.getGroupSellNo();  //零售类型编号
        if(!TextUtils.isEmpty(groupSellNo) && !groupSellNo.contains("TCTN")){
            binding.ballTypeTv.setText(groupSellNo);
        }


        // The server's current time is passed along so the countdown is measured against the
        // server clock rather than the device clock.
        String  nowTime = dataBean.getNowTime();   //当前服务器时间、
        int maxNum = dataBean.getQuantity();  //最大可购数量
        int bookedNum = dataBean.getCurrentNumber();  //已成团数量
        int status = dataBean.getGroupTeamsStatus(); //拼团组队状态:2 拼团预售中   3拼团中  4.当前拼团已结束
        // Status 2: the buy price text is hidden in favour of the wait-for-sale text, the buttons
        // stay inactive, and the countdown runs to the on-sale time with the wait suffix added.
        if(2 == status){
            binding.nowBuyDescTv.setVisibility(View.GONE);
            binding.waitOrEndSaleTv.setVisibility(View.VISIBLE);
            binding.waitOrEndSaleTv.setText(getString(R.string.pt_wait_sale));
            binding.timeStateDescTv.setText(getString(R.string.pt_wait_sale));

            binding.inviteLl.setSelected(false);
            binding.ptNowBuyLl.setEnabled(false);

            String startSaleTime =  dataBean.getOnSaleTime();
            startCountDownTime(startSaleTime,nowTime,true);
        }else if(3 == status){
            binding.nowBuyDescTv.setVisibility(View.VISIBLE);
            binding.waitOrEndSaleTv.setVisibility(View.GONE);
            binding.waitOrEndSaleTv.setText("");
            binding.timeStateDescTv.setText(getString(R.string.pt_end_count_down));

            binding.inviteLl.setSelected(true);
            binding.ptNowBuyLl.setEnabled(true);

            String etndSaleTime =  dataBean.getDueTime();
            startCountDownTime(etndSaleTime,nowTime,false);
        }else if (4 == status){
            binding.nowBuyDescTv.setVisibility(View.GONE);
            binding.waitOrEndSaleTv.setVisibility(View.VISIBLE );
            binding.waitOrEndSaleTv.setText(getString(R.string.already_end));
            binding.timeStateDescTv.setText(getString(R.string.already_end));

            binding.inviteLl.setSelected(false);
            binding.inviteLl.setClickable(false);
            binding.ptNowBuyLl.setEnabled(false);
        }

        //判断当前拼团拼团内的类型，如果随机类型显示【所有卡密】布局，否者隐藏
        if(type == 6 && 4 != status){//随机类型
            binding.allCardSecretLl.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = binding.ptNowBuyParentRl.getLayoutParams();
            float width = this.getResources().getDimension(R.dimen.qb_px_122);
            params.width = (int) width;
            binding.ptNowBuyParentRl.setLayoutParams(params);
        }else {
            binding.allCardSecretLl.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = binding.ptNowBuyParentRl.getLayoutParams();
            float width = this.getResources().getDimension(R.dimen.qb_px_163);
            params.width = (int) width;
            binding.ptNowBuyParentRl.setLayoutParams(params);
        }


        String saleStartTime =  dataBean.getOnSaleTime();
        binding.startSaleTimeTv.setText(getString(R.string.pt_start_sale_time,saleStartTime));

        if(2 == status){
            binding.productNumTv.setText(getString(R.string.pt_total_and_remain_num,maxNum + "",maxNum + ""));
        }else if(3 == status){
            // Remaining stock is maxNum minus bookedNum, and unpaid orders are reported beside it.
            // For example, maxNum 50, bookedNum 20 and noPayCount 3 give "30" followed by the
            // n_purchasegroup_count text with every '0' character replaced by "3".
            int noPayCount = this.groupPriceScopeBean != null ? this.groupPriceScopeBean.getNoPayCount() : 0;
            String goodsNum = "";
            if(noPayCount > 0){//有拼单中的情况
                int goodsTotalNum = maxNum - bookedNum;
                int pinDanNum = noPayCount;
                goodsNum = goodsTotalNum + getString(R.string.n_purchasegroup_count).replace("0",pinDanNum + "");
            }else {//没有拼单中的情况
                int goodsTotalNum = maxNum - bookedNum;
                goodsNum = goodsTotalNum + "";
            }
            binding.productNumTv.setText(getString(R.string.pt_total_and_remain_num, goodsNum,maxNum + ""));
        }else if (4 == status){
            // An ended group always shows zero remaining out of maxNum.
            binding.productNumTv.setText(getString(R.string.pt_total_and_remain_num,"0",maxNum + ""));
        }

        binding.ptCodeTv.setText(getString(R.string.pt_card_code) + dataBean.getGroupNo());

        // Progress is the booked share in percent, raised to 1 when it is above 0 and below 1 so
        // that a started group is visible. For example, 3 of 400 gives 0.75, which is shown as 1;
        // 120 of 400 gives 30.
        float progressValue = ((float)(bookedNum * 100)) / maxNum;
        if(progressValue > 0 && progressValue < 1){
            progressValue = 1;
        }
        binding.progressPb.setProgress((int)progressValue);

        String title = dataBean.getTitle();
        String name = dataBean.getName();
        // The name is preferred over the title unless it is empty or the text "null"; the same
        // choice is repeated wherever a goods name is needed.
        String cardTitle = !TextUtils.isEmpty(name) && !("null".equalsIgnoreCase(name)) ?  name :  title;
        binding.cardTitleTv.setText(cardTitle);

        String activityDescribe = dataBean.getActivityDescription();
        // The description and remark cards are hidden when their text is empty or the text "null",
        // and their text views then get the wu string.
        if(!TextUtils.isEmpty(activityDescribe) && !("null".equalsIgnoreCase(activityDescribe))){
            binding.actInstructionContentTv.setText(activityDescribe);
            binding.actInstructionCv.setVisibility(View.VISIBLE);
        }else {
            binding.actInstructionContentTv.setText(getString(R.string.wu));
            binding.actInstructionCv.setVisibility(View.GONE);
        }

        String remark = dataBean.getGroupRemark();
        if(!TextUtils.isEmpty(remark) && !("null".equalsIgnoreCase(remark))){
            binding.remarkTv.setText(remark);
            binding.remarkCv.setVisibility(View.VISIBLE);
        }else {
            binding.remarkTv.setText(getString(R.string.wu));
            binding.remarkCv.setVisibility(View.GONE);
        }
        String accountPic = dataBean.getAccountPic();
        glideLoadUtils.glideLoad(context,accountPic,binding.shopAvatarIcv,R.mipmap.avatar);
        binding.shopNameTv.setText(dataBean.getAccountName());
        binding.fansNumTv.setText(String.valueOf(dataBean.getFans()));
        // The '#' in the merchant instruction string is replaced with the shop name.
        String hint = getString(com.peldero.cyzsportscard.R.string.pt_merchant_server_instruction).replace("#",dataBean.getAccountName());
        binding.ptMerchantInstructionTv.setText(hint);
        binding.completeGroupNumTv.setText(dataBean.getFrequency() + "");//已完成拼团数量
        binding.ptRuleTv.setText(dataBean.getPlayRule());//玩法规则列表

        setBuyHistoryViewData();
    }

    /**
     * Shows up to six buyers in the grid, or the empty layout when the list is null or empty. For
     * example, 9 buyers give the first 6. The product name is set on the adapter before
     * replaceData, so the rebound rows can use it.
     */
    private void setBuyHistoryViewData(){
        PTDetailInfo.DataDTO dataBean = this.data;
        if(dataBean == null) return;

        List<PTDetailInfo.PTUserBean> list = dataBean.getPurchaseUsers();
        if(list != null && list.size() > 0){
            binding.buyerHistoryLl.setVisibility(View.VISIBLE);
            binding.buyHistoryRv.setVisibility(View.VISIBLE);
            binding.nodataLl.setVisibility(View.GONE);

            allBuyerList.clear();
            if(list.size() > 6){
                List<PTDetailInfo.PTUserBean> showList = list.subList(0,6);
                allBuyerList.addAll(showList);
            }else {
                allBuyerList.addAll(list);
            }


            String title = data.getTitle();
            String name = data.getName();
            String showName = !TextUtils.isEmpty(name) && !("null".equalsIgnoreCase(name)) ?  name :  title;
            nptBuyHistoryRvAdatpter.setProductName(showName);
            nptBuyHistoryRvAdatpter.replaceData(allBuyerList);
        }else {
            binding.buyerHistoryLl.setVisibility(View.GONE);
            binding.buyHistoryRv.setVisibility(View.GONE);
            binding.nodataLl.setVisibility(View.VISIBLE);
        }
    }

    private void startCountDownTime(String etndSaleTime, String nowTime, final boolean isWaitSale){
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The target time string is parsed by DateUtils.parseTimeToLong2. When nowTime is empty,
        // the device clock is used instead of the server time.
        long endSaleTime = DateUtils.parseTimeToLong2(etndSaleTime);


        long currentTime = System.currentTimeMillis();
        if(!TextUtils.isEmpty(nowTime)){
            currentTime = DateUtils.parseTimeToLong2(nowTime);
        }

        // The remaining time also subtracts the request duration. For example, a target of
        // 12:00:00, a server time of 11:59:00 and a request of 500 ms give 59500 ms.
        long countTime = endSaleTime - currentTime - networkConsumeTime;

        // A target that is already past, or a result at or below zero, shows the default time text
        // and starts no timer.
        if(endSaleTime > currentTime && countTime > 0){
            countDownTimer = new CountDownTimer(countTime, 1000) {
                // Ticks once per second. While waiting for sale, the time_wait_sale suffix is
                // appended to the formatted remaining time.
                public void onTick(long millisUntilFinished) {
                    String time = DateUtils.formartMillToTime4(millisUntilFinished);
                    if(isWaitSale){
                        String timeStr =  time + getString(com.peldero.cyzsportscard.R.string.time_wait_sale);
                        binding.timeTv.setText(timeStr);
                    }else {
                        binding.timeTv.setText(time);
                    }
                }

                // When the countdown ends the detail is fetched again, so the screen moves to the
                // next status, for example from presale to in progress.
                public void onFinish() {
                    getData();
                    binding.timeTv.setText(getString(com.peldero.cyzsportscard.R.string.pt_default_time));
                }
            }.start();
        }else {
            binding.timeTv.setText(getString(com.peldero.cyzsportscard.R.string.pt_default_time));
        }
    }

    //显示分享到视图
    private void showSharePopupwindow() {  //显示弹窗
        // The click handlers are bound before the popup is built; the popup is stored in popWindow
        // so a handler can dismiss it after acting.
        View popupwindow = View.inflate(context, R.layout.popupwindow_share_layout, null);
        handelSharePopupwindowLogic(popupwindow);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)//显示的布局，还可以通过设置一个View
                .setView(popupwindow)//显示的布局，还可以通过设置一个View
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .setTouchable(true) //是否可以触摸
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(binding.refresh, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Binds each share target in the popup to one listener that builds the goods name at click
     * time from data. The cancel button falls through to the default case and only dismisses the
     * popup.
     */
    private void handelSharePopupwindowLogic(View popupwindowRoot){
        PTDetailInfo.DataDTO dataBean = this.data;
        if(dataBean == null) return;

        int groupId = dataBean.getId();
        // The share link carries the group id twice, as groupId and as shareId, together with
        // type=9. Copied and platform-shared links add &isShare=true, but the group-chat message
        // gets the link without it.
        String url = "http://share.example/buytogether.html" + "?groupId=" + groupId + "&shareId=" + groupId + "&type=9";
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = data.getTitle();
                String name = data.getName();
                String goodsName = !TextUtils.isEmpty(name) && !("null".equalsIgnoreCase(name)) ?  name :  title;
                switch (v.getId()){
                    default:
                        break;
                    case R.id.wechat_share_ll://微信
                        goShare(SHARE_MEDIA.WEIXIN,goodsName, goodsName, url);
                        break;
                    case R.id.friend_circel_share_ll://朋友圈
                        goShare(SHARE_MEDIA.WEIXIN_CIRCLE,goodsName, goodsName, url);
                        break;
                    case R.id.qq_share_ll://qq
                        goShare(SHARE_MEDIA.QQ,goodsName, goodsName, url);
                        break;
                    case R.id.webo_share_ll://微博
                        // Weibo needs its app installed; otherwise a long toast is shown and
                        // nothing is shared.
                        boolean install = UMShareAPI.get(context).isInstall(SMPinTuanCommonDetailActivity2.this, SHARE_MEDIA.SINA);
                        if(!install){
                            ToastUtils.showForLong(context, SMPinTuanCommonDetailActivity2.this.getString(R.string.uninstall_webo_app));
                        }else {
                            goShare(SHARE_MEDIA.SINA,goodsName, goodsName, url);
                        }
                        break;
                    case R.id.copy_link_ll://复制链接
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label",url + "&isShare=true");
                        cmb.setPrimaryClip(clip);
                        ToastUtils.show(context,context.getString(R.string.already_copy));
                        break;
                    case R.id.share_to_group_ll:  //分享到群聊
                        // The thumbnail is the first URL of the comma-separated goods images, or
                        // the whole string when there is no comma. It stays empty when the images
                        // are empty or the text "null".
                        if(data != null){
                            String images = data.getGoodsImages();
                            String imageUrl = "";
                            if(!TextUtils.isEmpty(images) && !("null".equalsIgnoreCase(images))){
                                if(images.contains(",")){
                                    String[] imageArr = images.split(",");
                                    if(imageArr != null && imageArr.length > 0){
                                        imageUrl = imageArr[0];
                                    }
                                }else {
                                    imageUrl = images;
                                }
                            }

                            Intent intent = new Intent(context, KLMyGroupListAct.class);
                            // The message bundles the group id, the name (used as both title and
                            // content), the link, the thumbnail and the SM_PT share type, and it
                            // is handed to the group list screen under "data".
                            TCShareLinkToGroupMessage message = new TCShareLinkToGroupMessage(data.getId(),goodsName,goodsName,url,imageUrl, TradeShareTypeEnums.SM_PT.getTypeValue());
                            intent.putExtra("data",message);
                            startActivity(intent);
                        }
                        break;
                }
                // Every button in the popup, including cancel, ends by dismissing the popup.
                if(popWindow != null){
                    popWindow.dissmiss();
                }
            }
        };

        LinearLayout groupLinerlayout = popupwindowRoot.findViewById(R.id.share_to_group_ll);
        groupLinerlayout.setVisibility(View.VISIBLE);
        groupLinerlayout.setOnClickListener(listener);
        popupwindowRoot.findViewById(R.id.wechat_share_ll).setOnClickListener(listener);
        popupwindowRoot.findViewById(R.id.friend_circel_share_ll).setOnClickListener(listener);
        popupwindowRoot.findViewById(R.id.qq_share_ll).setOnClickListener(listener);
        popupwindowRoot.findViewById(R.id.webo_share_ll).setOnClickListener(listener);
        popupwindowRoot.findViewById(R.id.copy_link_ll).setOnClickListener(listener);
        popupwindowRoot.findViewById(R.id.cancel_btn).setOnClickListener(listener);
    }

    /**
     * Builds a share through the social SDK: Weibo gets plain text plus images, and every other
     * platform gets a web card. All result callbacks show a toast and hide the progress HUD.
     */
    public void goShare(SHARE_MEDIA shareMedia, String title, String content, String shareUrl) {
        ShareAction shareAction = new ShareAction(this)
                .setPlatform(shareMedia)
                .setCallback(new UMShareListener() {
                    /**
                     * @descrption 分享开始的回调
                     * @param share_media 平台类型
                     */
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // The progress HUD is shown only for WeChat, yet every callback hides it
                        // through dismissDialog.
                        if (shareMedia == SHARE_MEDIA.WEIXIN && kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    /**
                     * @descrption 分享成功的回调
                     * @param share_media 平台类型
                     */
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.show(context, getString(R.string.share_success));
                        dismissDialog(share_media);
                    }

                    /**
                     * @descrption 分享失败的回调
                     * @param share_media 平台类型
                     * @param throwable 错误原因
                     */
                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.show(context, getString(R.string.share_failure));
                        dismissDialog(share_media);
                    }

                    /**
                     * @descrption 分享取消的回调
                     * @param share_media 平台名称
                     */
                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.show(context, getString(R.string.share_cancel));
                        dismissDialog(share_media);
                    }
                });

        // Weibo text is the app name in brackets, then the title, then on the next line the link
        // with &isShare=true.
        if(shareMedia == SHARE_MEDIA.SINA){
            String goodsName = "【" + getString(R.string.app_name) + "】" + title;
            StringBuilder sb = new StringBuilder();
            sb.append(goodsName + "\n");
            sb.append(shareUrl + "&isShare=true");

            String iconUrl = getShareImageUrl();
            if(!TextUtils.isEmpty(iconUrl)){
                UMImage image = new UMImage(SMPinTuanCommonDetailActivity2.this, iconUrl);
                image.compressStyle = UMImage.CompressStyle.SCALE;
                // The app icon and the product image are both attached, and only when a product
                // image URL exists; without one, Weibo gets the text alone.
                shareAction.withMedias(new UMImage(SMPinTuanCommonDetailActivity2.this, R.mipmap.app_icon2),image); //分享网络图片;
            }
            shareAction.withText(sb.toString());
        }else {
            // Other platforms get a web card whose thumbnail is the first product image, or the
            // local app icon when there is none.
            UMWeb web = new UMWeb(shareUrl + "&isShare=true");
            web.setTitle(title);
            String iconUrl = getShareImageUrl();
            if(!TextUtils.isEmpty(iconUrl)){
                UMImage image = new UMImage(SMPinTuanCommonDetailActivity2.this, iconUrl);
                image.compressStyle = UMImage.CompressStyle.SCALE;
                web.setThumb(image);
            }else {
                web.setThumb(new UMImage(SMPinTuanCommonDetailActivity2.this, R.mipmap.app_icon2));  //本地文件
            }
            web.setDescription(content);
            shareAction.withMedia(web);
        }

        shareAction.share();
    }

    /**
     * Hides the progress HUD if it is showing; any exception while hiding is logged rather than
     * thrown.
     */
    private void dismissDialog(SHARE_MEDIA media){
        try{
            if (kProgressHUD != null && kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
            }
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
    }

    /**
     * Returns the first comma-separated product image, or an empty string when data or its images
     * are missing. A literal "null" text is not filtered here.
     */
    private String getShareImageUrl(){
        PTDetailInfo.DataDTO dataBean = this.data;
        String showImages = "";
        if( dataBean != null){
            String images = dataBean.getProductImages();
            if(!TextUtils.isEmpty(images)){
                if(images.contains(",")){
                    String[] imageArr = images.split(",");
                    if(imageArr == null || imageArr.length <= 0){
                        return showImages;
                    }
                    images = imageArr[0];
                }
                showImages = images;
            }
        }
        return showImages;
    }

    /**
     * 生成banner 数据
     */
    private void generaBannerData(String images) {
        // Rebuilds allBannerList from comma-separated URLs; for example, "a.jpg,b.jpg" gives two
        // entries. An empty or "null" string leaves the current banner as it was.
        if (!TextUtils.isEmpty(images) && !("null".equalsIgnoreCase(images))){
            allBannerList.clear();
            if(images.contains(",")){
                String [] bannerStrs = images.split(",");
                for(String bannerStr : bannerStrs){
                    allBannerList.add(bannerStr);
                }
            }else {
                allBannerList.add(images);
            }

            if (allBannerList.size() > 0) {
                setBannerData(allBannerList);
            }
        }
    }

    /**
     * The banner is stopped before a new adapter and indicator are set, then looping is restarted.
     * The click listener passes the list so a preview opens at the tapped page.
     */
    private void setBannerData(ArrayList<String> bannerDataList) {
        if (bannerDataList != null && bannerDataList.size() > 0) {
            if (banner != null) {
                banner.stop();
            }
            if (bannerDataList.size() > 0) {
                //config
                banner.isAutoLoop(true);
                banner.setAdapter(new ImageAdapter(bannerDataList, ImageView.ScaleType.CENTER_CROP));
                banner.setIndicator(indicator, false);
                //start
                banner.start();
                if(banner != null){
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            previewPicutres(position,bannerDataList);
                        }
                    });
                }
            }
        }
    }

    /**
     * Opens the full-screen preview with the whole image list under "data" and the starting index
     * under "position".
     */
    private void previewPicutres(int position,  ArrayList<String> banners) {
        if(banners.size() > 0){
            Intent intent = new Intent(context, PreviewPicturesActivity.class);
            intent.putStringArrayListExtra("data", banners);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    /**
     * 显示拼团类型说明弹窗
     * @param resultData 说明具体内容
     */
    private void showPTTypeExplainDialog(String resultData){
        // Explanation popup shared by the rules, description, exquisite note and remark buttons.
        // Empty text shows the built-in empty layout instead of the text view.
        View playRuleLayout = View.inflate(context, R.layout.dialog_pt_type_explain_layout, null);
        LinearLayout remarkLl = playRuleLayout.findViewById(R.id.remark_ll); //备注内容布局
        LinearLayout noRemarkLl = playRuleLayout.findViewById(R.id.no_remark_ll); //无备注内容布局
        ImageButton cancelIbtn  = playRuleLayout.findViewById(R.id.cancel_ibtn);
        TextView playRuleTv = playRuleLayout.findViewById(R.id.play_rule_tv);

        if(!TextUtils.isEmpty(resultData)){
            remarkLl.setVisibility(View.VISIBLE);
            noRemarkLl.setVisibility(View.GONE);
            playRuleTv.setText(resultData);
        }else {
            remarkLl.setVisibility(View.GONE);
            noRemarkLl.setVisibility(View.VISIBLE);
        }

        int SceenHeight = DensityUtil.getSceenHeight(context);
        // The popup is three quarters of the screen height; for example, 2400 px gives 1800 px.
        int height = SceenHeight * 3 / 4;

        popWindow = new CustomPopWindow.PopupWindowBuilder(context)//显示的布局，还可以通过设置一个View
                .setView(playRuleLayout)//显示的布局，还可以通过设置一个View
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true) //是否PopupWindow 以外触摸dissmiss
                .setTouchable(true) //是否可以触摸
                .size(ViewGroup.LayoutParams.MATCH_PARENT,height) //显示大小
                .create()
                .showAtLocation(binding.parentRl, Gravity.BOTTOM, 0, 0);


        // Closes this popup through the shared popWindow field, which this method has just set.
        cancelIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
            }
        });
    }

    //发送商品拼团数据  业务方发送自定义消息给客服
    private void sendMessage2ShoppingPTServer(){
        // Both range prices stay 0 when no price block has loaded. They are sent without the
        // division by 100 used for display, as is the unit price.
        double capricePrice = 0;
        double capricePrice2 = 0;
        PTDetailInfo.GroupPriceScopeBean bean = this.groupPriceScopeBean;
        if(bean != null){
            capricePrice = bean.getMinPrice();
            capricePrice2 = bean.getMaxPrice();
        }

        PTDetailInfo.DataDTO dataBean = this.data;
        if(dataBean != null){

            // The card image is showImage unless it is empty or the text "null", in which case
            // goodsImages is used.
            String showImage = !TextUtils.isEmpty(dataBean.getShowImage()) && !("null".equalsIgnoreCase(dataBean.getShowImage())) ? dataBean.getShowImage() : dataBean.getGoodsImages();

            String title = dataBean.getTitle();
            String name = dataBean.getName();
            String goodsName = !TextUtils.isEmpty(name) && !("null".equalsIgnoreCase(name)) ?  name :  title;
            CustomShopMallPTMsg consultGoodsInfo = new CustomShopMallPTMsg(showImage,dataBean.getAccountName(),dataBean.getAccountPic(),goodsName,dataBean.getId(),dataBean.getGroupType(),dataBean.getUnitPrice(),capricePrice,capricePrice2,dataBean.getIsResidueRandom());
            // The item card is sent as a private message to the shop account before the
            // conversation opens. Success and failure are only logged in debug builds.
            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, dataBean.getAccountId(), consultGoodsInfo, "", "", new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    if(myApplication.isDebug()){
                        Log.e(TAG, "向商城拼团客服发送商品消息成功！");
                    }
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    if(myApplication.isDebug()){
                        Log.e(TAG, "向商城拼团客服发送商品消息失败！" + errorCode);
                    }
                }
            });
        }
    }

    /**
     * Chooses the purchase path from the group type. Type 2 fetches the team list first, and type
     * 6 opens a random-group dialog. All other types, including type 0 whatever its status, end in
     * jumpGenerOrderAct.
     */
    private void goBuy(){//去购买
        PTDetailInfo.DataDTO dataBean = this.data;
        if(dataBean != null){
            int status = dataBean.getGroupTeamsStatus(); //拼团组队状态
            int type = dataBean.getGroupType();

            if(type == 2){//如果是串类型，显示当前可选的的串数据
                requestBallTeamData();
            }else if(type == 0 && status == 3){
                jumpGenerOrderAct();
            }else if(type == 6){//随机内的随机类型

                // A residueRandomStatus of 1 blocks buying for type 6 and only shows a toast.
                int residueRandomStatus = dataBean.getResidueRandomStatus();//剩余卡密禁止购买

                if(residueRandomStatus == 1){
                    ToastUtils.show(context, getString(R.string.pt_starting_random_team_no_buy));
                }else {
                    int residueStatus = dataBean.getIsResidueRandom();//剩余随机拼团状态
                    // Both dialogs get the same arguments, the group id, merchant id, shop name
                    // and the full response; they differ only in class and tag, chosen by
                    // isResidueRandom.
                    if(residueStatus == 1){
                        PTRandomRemainGroupDialogFrag dialogFrag = new PTRandomRemainGroupDialogFrag();
                        dialogFrag.setMyArguments(productId,dataBean.getMerchantId(),dataBean.getAccountName());
                        dialogFrag.setMyArguments(ptDetailInfo);
                        dialogFrag.show(getSupportFragmentManager(),"remainGroupFrag");
                    }else {
                        PTRandomSelectGroupDialogFrag dialogFrag = new PTRandomSelectGroupDialogFrag();
                        dialogFrag.setMyArguments(productId,dataBean.getMerchantId(),dataBean.getAccountName());
                        dialogFrag.setMyArguments(ptDetailInfo);
                        dialogFrag.show(getSupportFragmentManager(),"selGroupFrag");
                    }
                }
            }else {
                jumpGenerOrderAct();
            }
        }
    }

    private void jumpGenerOrderAct(){
        PTDetailInfo.DataDTO dataBean = this.data;
        if(dataBean != null){
            Intent intent = new Intent(context, PTGenerateOrderAct.class);
            // The order screen receives the whole item object under "data".
            intent.putExtra("data", dataBean);
            startActivity(intent);
        }
    }

    /**
     * Loads the team list for a type 2 group. It builds PTBallTeamDialogInfo from this response's
     * min and max prices and the item data, then opens the team selection dialog. A code other
     * than 1 shows the server message, and a missing field is logged without opening the dialog.
     */
    private void requestBallTeamData() {//获取已售出组队串，参数为组队的id
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/groupPurchase/getOrganizeTeam");
        request.tag(this);
        request.params("userId", userId);
        request.params("token", token);
        request.params("groupId", productId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(kProgressHUD != null && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The team list is parsed again from the raw body by paseJson, which also
                        // throws on missing required fields.
                        List<PTBallTeamDialogInfo.BallTeamBean> ballTeamBeans = paseJson(result);

                        PTBallTeamDialogInfo ptBallTeamDialogInfo = new PTBallTeamDialogInfo();
                        // Group id, type, sell number, merchant and group number are copied only
                        // when data has loaded.
                        PTDetailInfo.DataDTO pt = SMPinTuanCommonDetailActivity2.this.data;
                        if(pt != null){
                            int groudId = pt.getId();

                            int groupType = pt.getGroupType();
                            String groupSellNo = pt.getGroupSellNo();
                            ptBallTeamDialogInfo.setGroudId(groudId);
                            ptBallTeamDialogInfo.setGroupType(groupType);
                            ptBallTeamDialogInfo.setGroupSellNo(groupSellNo);
                            ptBallTeamDialogInfo.setMerchantId(pt.getMerchantId());
                            ptBallTeamDialogInfo.setGroupNo(pt.getGroupNo());
                        }
                        // The price range here comes from this response, not from
                        // groupPriceScopeBean.
                        double minPrice = data.getDouble("minPrice");
                        double maxPrice = data.getDouble("maxPrice");

                        // The card image prefers showImage over goodsImages, using the same rule
                        // as the chat message.
                        if(!TextUtils.isEmpty(SMPinTuanCommonDetailActivity2.this.data.getShowImage()) && !("null".equalsIgnoreCase(SMPinTuanCommonDetailActivity2.this.data.getShowImage()))){
                            ptBallTeamDialogInfo.setCardPicUrl(SMPinTuanCommonDetailActivity2.this.data.getShowImage());
                        }else {
                            ptBallTeamDialogInfo.setCardPicUrl(SMPinTuanCommonDetailActivity2.this.data.getGoodsImages());
                        }


                        String title = SMPinTuanCommonDetailActivity2.this.data.getTitle();
                        String name = SMPinTuanCommonDetailActivity2.this.data.getName();
                        String goodsName = !TextUtils.isEmpty(name) && !("null".equalsIgnoreCase(name)) ?  name :  title;
                        ptBallTeamDialogInfo.setCardTitle(goodsName);
                        ptBallTeamDialogInfo.setMinPrice(minPrice);
                        ptBallTeamDialogInfo.setMaxPrice(maxPrice);
                        ptBallTeamDialogInfo.setBallTeamBean(ballTeamBeans);
                        PTSelectBallTeamDialogFrag dialogFragment = new PTSelectBallTeamDialogFrag();
                        dialogFragment.setMyArguments(ptBallTeamDialogInfo);
                        dialogFragment.show(getSupportFragmentManager(), "ballteam_tag");
                    } else {
                        ToastUtils.show(context, msg);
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
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Turns data.groupNumbers into team beans. id, cardNo, isBuy and price are required and throw
     * when missing. isSplit and parentId default to -1.
     */
    private List<PTBallTeamDialogInfo.BallTeamBean> paseJson(String result) throws JSONException {
        List<PTBallTeamDialogInfo.BallTeamBean> ballTeamBeans = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(result);
        JSONObject data = jsonObject.getJSONObject("data");

        if (data != null) {
            JSONArray jsonArray = data.getJSONArray("groupNumbers");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jb = jsonArray.getJSONObject(i);
                int id = jb.getInt("id");
                String cardNo = jb.getString("cardNo");
                int isBuy = jb.getInt("isBuy");
                double price = jb.getDouble("price");
                int isSplit = jb.optInt("isSplit",-1);
                int parentId = jb.optInt("parentId",-1);

                PTBallTeamDialogInfo.BallTeamBean ballTeamBean = new PTBallTeamDialogInfo.BallTeamBean();
                ballTeamBean.setId(id);
                ballTeamBean.setTitle(cardNo);
                // An isBuy of exactly 1 marks the team as sold; any other value leaves it
                // available.
                boolean isSold = (isBuy == 1);
                ballTeamBean.setSold(isSold);
                ballTeamBean.setPrice(price);
                ballTeamBean.setIsSplit(isSplit);
                ballTeamBean.setParentId(parentId);

                ballTeamBeans.add(ballTeamBean);
            }
        }
        return ballTeamBeans;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result code from the login screen, cancelled included: it posts a
        // LoginSuccessEMsg and then reloads the user data.
        if (requestCode == 135) {//登录页面返回
            LoginSuccessEMsg msg = new LoginSuccessEMsg(SMPinTuanCommonDetailActivity2.this,true);
            EventBus.getDefault().post(msg);

            initUserData();
        }
    }

    /**
     * Reloads the user data each time the screen becomes visible, and restarts the banner only
     * when images have been loaded.
     */
    @Override
    public void onStart() {
        super.onStart();
        initUserData();
        if(banner != null){
            if(allBannerList.size() > 0){
                banner.start();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(banner != null){
            banner.stop();
        }
    }

    /**
     * The timer is cancelled so that its onFinish cannot call getData after the screen is gone.
     * EventBus is unregistered only if registered, and the banner is destroyed before the
     * superclass runs.
     */
    @Override
    protected void onDestroy() {
        if(countDownTimer != null){
            countDownTimer.cancel();
        }

        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

        if(banner != null){
            banner.destroy();
        }
        super.onDestroy();
    }
}
