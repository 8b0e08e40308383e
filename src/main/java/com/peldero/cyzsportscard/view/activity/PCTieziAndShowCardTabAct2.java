/*
 * Shows one user's profile header above a paged list of that user's circles, either type 1 (tiezi)
 * or type 2 (showcard), and handles every action a list row raises. onCreate reads uid and type
 * from the intent, builds the header and listeners, then loads page 1. getTieZiListData and
 * getShowCardListData post to the same endpoint with a different circleType and fill the shared
 * allDataList, which both adapters render and which every row action indexes through
 * currClickPosition. Focus, cancel focus and the balance lookup return through the request-code
 * callbacks. The reward and recharge chains pass through dialog fragments, Alipay on a worker
 * thread or WeChat, and each ends in a fresh balance lookup.
 */
package com.peldero.cyzsportscard.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PCShowCardLvAdatper;
import com.peldero.cyzsportscard.adapter.PCTieziLvAdatper;
import com.peldero.cyzsportscard.impl.MyFansImpApi;
import com.peldero.cyzsportscard.listener.ICardCircleItemOperateListener;
import com.peldero.cyzsportscard.listener.IMyFans;
import com.peldero.cyzsportscard.listener.IRechargeBeanOperateListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.IShowCardItemOperateListener;
import com.peldero.cyzsportscard.listener.ITouDouOperateListener;
import com.peldero.cyzsportscard.module.KYAlbumAndDynamicUserInfo;
import com.peldero.cyzsportscard.module.PersonalInfoApi;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.KadouGeneralOrderInfo;
import com.peldero.cyzsportscard.module.model.KadouRechargeInfo;
import com.peldero.cyzsportscard.module.model.PCTieziAndShowCardInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.CCShowCardRechargeFrag2;
import com.peldero.cyzsportscard.view.fragment.CCToudouDialogFragment;
import com.peldero.cyzsportscard.widget.MyScrollView;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.rong.imkit.RongIM;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapters' row listener interfaces, so both list adapters call back here. It also
 * implements the toudou and recharge fragments' listener interfaces, so those fragments report
 * back here too. DialogInterface.OnCancelListener is set on the progress HUD, so when the user
 * cancels that HUD, onCancel stops the outstanding requests.
 */
public class PCTieziAndShowCardTabAct2 extends BaseFragmentAct implements DialogInterface.OnCancelListener, ICardCircleItemOperateListener, IShowCardItemOperateListener, IRequestResultCallBackListener, IRechargeBeanOperateListener, ITouDouOperateListener {

    private final static String TAG = "PCTieziAndShowCard";
    private KProgressHUD kProgressHUD;
    private ImageView top_bg_iv;
    private RelativeLayout top_bg_rl;
    private RelativeLayout one_rl;
    private ImageButton back_ibtn;
    private PersonalInfoApi personalInfoApi;
    /**
     * Set by onStart for request code 2 and cleared by onFinish. onCancel uses it to decide
     * whether to cancel tag 2.
     */
    private boolean isRequestingPersonalInfo;
    private ImageView avatar_civ;
    private TextView nick_name_tv;
    private TextView level_tv;
    private TextView register_time_tv;
    private TextView fans_tv;
    private RadioGroup radio_group;
    private RadioButton tiezi_rbtn;
    private TextView sign_name_tv;
    private RadioButton showcard_rbtn;
    private ImageView edit_type_iv;
    private TextView edit_tv;
    private TextView total_publish_num_tv;
    /**
     * The last list response that parsed successfully. Its data supplies the header user, the
     * isFocus state and the user id that ta_tras_tv, edit_tv, focus_state_tv and contact_ta_tv act
     * on. Until a list load succeeds, those buttons do nothing.
     */
    private PCTieziAndShowCardInfo pcTieziAndShowCardInfo;
    private GlideLoadUtils glideLoadUtils;
    private PCTieziLvAdatper tieZiLvAdapter;
    private MyScrollView scrollView;
    private RelativeLayout top_nav_layout;
    private TextView top_view;
    private SmartRefreshLayout refreshLayout;
    private ListView listview;
    private LinearLayout nodata_ll;
    private ImageButton new_ibtn;
    /**
     * The 1-based page sent with each list request. A tab switch or a pull-down refresh resets it
     * to 1, and load-more adds one. When a load-more request fails it is stepped back, so the next
     * load-more asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * 1 selects the tiezi list and PCTieziLvAdatper; 2 selects the showcard list and
     * PCShowCardLvAdatper. Row callbacks read it to decide which adapter to refresh and which
     * detail screen to open, and the list scroll listener reads it to decide whether video needs
     * watching.
     */
    private int tieziOrShowCardType;
    /**
     * Set true by pull-down refresh and false by load-more, and it keeps its last value between
     * gestures. The list callbacks use it to choose between replacing and appending rows, and
     * between finishRefresh and finishLoadMore.
     */
    private boolean isPullDownRefresh = false;
    /**
     * Inflated once in initHeaderView. After each adapter swap it is detached and re-added to the
     * ListView, so its row holds list position 0 and shifts adapter positions by one.
     */
    private View headerView;
    private PCShowCardLvAdatper showCardLvAdatper;
    /**
     * One backing list shared by both adapters. It is cleared and refilled in place rather than
     * replaced, and every row callback's position indexes into it, so it must hold the rows of the
     * tab currently shown.
     */
    private List<PCTieziAndShowCardInfo.DataBean.CirclesBean> allDataList = new ArrayList<>();
    private CustomPopWindow popWindow;
    /**
     * Copied from the logged-in user in onTouDou, together with userId. Both are then handed to
     * the toudou dialog and used by requestRewardBean.
     */
    private String token = "";
    private ImageButton back_ibtn2;
    private ImageView avatar_civ1;
    private TextView nick_name_tv1;
    /**
     * The scroll distance in pixels over which the top navigation bar fades from transparent to
     * opaque. initView computes it from one_rl's margin, its height and the status bar height.
     */
    private int limiteHeight = 0;

    /**
     * Id of the user whose circles and header are shown, taken from the intent extra "uid"; it is
     * 0 when the extra is missing. It is sent as "uid" with every list request.
     */
    private int uid;
    private UserInfo userInfo;
    /**
     * Position of the row last acted on, set by onZan, onShare, onDetail, onEvaluate and onTouDou;
     * it is -1 until the first of these. Asynchronous callbacks read it when they complete, so
     * they act on the latest click, not the one that started the request.
     */
    private int currClickPosition = -1;
    private IMyFans iMyFans;
    private TextView focus_state_tv;
    private TextView contact_ta_tv;
    private boolean isRequestingGuanZhu;
    private boolean isRequestingCancelGuanzhu;
    private TextView ta_tras_tv;
    private boolean isLoadingData;
    /**
     * Recharge options from the last successful getKaDouRechargeListData call. showPayPopupwindow
     * and requestCreateRechargeOrder index it by the position the recharge fragment passes to
     * onPay.
     */
    private List<KadouRechargeInfo.DataBean> kadouRechargeList;
    /**
     * Order string that reqeustGetAliPayData writes just before starting payRunnable, which reads
     * it on the worker thread.
     */
    private String orderInfo = "";
    /**
     * Message.what value that mHandler matches to recognise the Alipay result posted by
     * payRunnable.
     */
    final int SDK_PAY_FLAG = 102;
    private boolean isRequestingGetAlipayData;
    private boolean isRequestingGetWxPay;
    /**
     * Balance read from the user-info response field tcupCurrency. It is passed as "bean_count" to
     * both the toudou dialog and the recharge fragment.
     */
    private double remainBeanNum;
    private CustomPopWindow customPopWindow;
    /**
     * True when the logged-in user's id equals uid, and it stays false when no user is logged in.
     * It selects own-profile or other-profile header controls and tab labels, and it is passed to
     * the showcard adapter.
     */
    private boolean isSelfTieziOrShowcard;
    /**
     * Logged-in user id cached by onTouDou for the toudou dialog and requestRewardBean.
     */
    private int userId;
    /**
     * Registered in onCreate for the whole activity lifetime and unregistered in onDestroy.
     */
    private WxPayResultReceiver wxPayResultReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_tiezi_and_showcard_layout);
        glideLoadUtils = GlideLoadUtils.getInstance();
        personalInfoApi = new PersonalInfoApi(this);
        iMyFans = new MyFansImpApi(this);
        // Reuses the HUD created by the base class and makes this activity its cancel listener, so
        // a user cancel reaches onCancel.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        userInfo = super.myApplication.getUserInfo();
        Intent intent = getIntent();
        uid = intent.getIntExtra("uid", 0);
        // The type extra defaults to 2, so an intent without it opens the showcard list.
        tieziOrShowCardType = intent.getIntExtra("type", 2);
        // isSelfTieziOrShowcard must be decided before initView, which reads it to pick header
        // controls and the showcard adapter flag.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            if (userInfo.getData().getUser().getId() == uid) {
                isSelfTieziOrShowcard = true;
            } else {
                isSelfTieziOrShowcard = false;
            }
        }
        initView();
        setViewListener();
        // initView already checked the matching radio button before setViewListener attached the
        // group listener. These setChecked calls therefore change no state and fire no callback,
        // and the explicit load call is what fetches page 1 with the HUD.
        if (tieziOrShowCardType == 2) {
            showcard_rbtn.setChecked(true);
            getShowCardListData(true);
        } else {
            tiezi_rbtn.setChecked(true);
            getTieZiListData(true);
        }
        registerWxPayResultReceiver();
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean isSelfTieziOrShowcard() {
        return isSelfTieziOrShowcard;
    }

    /**
     * Inflates the header layout without a parent and binds its views. initView calls it before it
     * touches any header field.
     */
    private void initHeaderView() {
        headerView = View.inflate(context, R.layout.header_pc_tiezi_and_showcard, null);
        top_bg_iv = headerView.findViewById(R.id.top_bg_iv);
        top_bg_rl = headerView.findViewById(R.id.top_bg_rl);
        one_rl = headerView.findViewById(R.id.one_rl);
        back_ibtn = headerView.findViewById(R.id.back_ibtn);
        ta_tras_tv = headerView.findViewById(R.id.ta_tras_tv);
        avatar_civ = headerView.findViewById(R.id.avatar_civ);
        contact_ta_tv = headerView.findViewById(R.id.contact_ta_tv);
        focus_state_tv = headerView.findViewById(R.id.focus_state_tv);
        nick_name_tv = headerView.findViewById(R.id.nick_name_tv);
        level_tv = headerView.findViewById(R.id.level_tv);
        register_time_tv = headerView.findViewById(R.id.register_time_tv);
        fans_tv = headerView.findViewById(R.id.fans_tv);
        radio_group = headerView.findViewById(R.id.radio_group);
        tiezi_rbtn = headerView.findViewById(R.id.tiezi_rbtn);
        sign_name_tv = headerView.findViewById(R.id.sign_name_tv);
        showcard_rbtn = headerView.findViewById(R.id.showcard_rbtn);
        edit_type_iv = headerView.findViewById(R.id.edit_type_iv);
        edit_tv = headerView.findViewById(R.id.edit_tv);
        total_publish_num_tv = headerView.findViewById(R.id.total_publish_num_tv);
    }

    /**
     * Binds the activity's own views, pads the layout for the transparent status bar, and creates
     * the adapter that matches tieziOrShowCardType with the header attached.
     */
    private void initView() {
        scrollView = findViewById(R.id.scrollView);
        top_nav_layout = findViewById(R.id.top_nav_layout);
        top_view = findViewById(R.id.top_view);
        refreshLayout = findViewById(R.id.refreshLayout);
        listview = findViewById(R.id.listview);
        nodata_ll = findViewById(R.id.nodata_ll);
        new_ibtn = findViewById(R.id.new_ibtn);
        back_ibtn2 = findViewById(R.id.back_ibtn2);
        avatar_civ1 = findViewById(R.id.avatar_civ1);
        nick_name_tv1 = findViewById(R.id.nick_name_tv1);
        initHeaderView();
        RelativeLayout.LayoutParams one_rlLayoutParams = (RelativeLayout.LayoutParams) one_rl.getLayoutParams();
        // initImmersionBar makes the status bar transparent and draws content beneath it, so
        // one_rl is pushed down by the status bar height. limiteHeight then adds that height once
        // more. Example: margin 50, height 100 and status bar 60 give topMargin 110 and
        // limiteHeight 110 + 100 + 60 = 270 px.
        one_rlLayoutParams.topMargin += ImmersionBar.getStatusBarHeight(this);
        limiteHeight = one_rlLayoutParams.topMargin + one_rlLayoutParams.height + ImmersionBar.getStatusBarHeight(this);
        one_rl.setLayoutParams(one_rlLayoutParams);
        RelativeLayout.LayoutParams top_viewLayoutParams = (RelativeLayout.LayoutParams) top_view.getLayoutParams();
        // Sizes the spacer in the top navigation layout to exactly the status bar height, so the
        // bar's content starts below the system icons.
        top_viewLayoutParams.height = ImmersionBar.getStatusBarHeight(this);
        top_view.setLayoutParams(top_viewLayoutParams);
        if (myApplication.isDebug()) Log.i(TAG, "限制的高度：" + limiteHeight);
        // mutate() gives these views their own drawable state, so the alpha change (210 and 232
        // out of 255) does not spread to other views drawn from the same resource.
        top_bg_rl.getBackground().mutate().setAlpha(210);
        radio_group.getBackground().mutate().setAlpha(232);
        // On the user's own profile the contact, focus and ta_tras controls are hidden and edit_tv
        // is shown; on another user's profile it is the reverse. new_ibtn is set to GONE in both
        // branches.
        if (isSelfTieziOrShowcard) {
            contact_ta_tv.setVisibility(View.GONE);
            focus_state_tv.setVisibility(View.GONE);
            ta_tras_tv.setVisibility(View.GONE);
            edit_tv.setVisibility(View.VISIBLE);
            new_ibtn.setVisibility(View.GONE);
            tiezi_rbtn.setText(context.getString(R.string.my_tiezi));
            showcard_rbtn.setText(context.getString(R.string.my_show_card));
        } else {
            contact_ta_tv.setVisibility(View.VISIBLE);
            focus_state_tv.setVisibility(View.VISIBLE);
            ta_tras_tv.setVisibility(View.VISIBLE);
            edit_tv.setVisibility(View.GONE);
            new_ibtn.setVisibility(View.GONE);
            tiezi_rbtn.setText(context.getString(R.string.ta_tiezi));
            showcard_rbtn.setText(context.getString(R.string.ta_showcard));
        }
        // Only the adapter for the starting tab is created here; the other one is created lazily
        // by its list load when the user first switches tabs.
        if (tieziOrShowCardType == 1) {
            edit_type_iv.setBackgroundResource(R.mipmap.tiezi_black_pic);
            if (tieZiLvAdapter == null) {
                tieZiLvAdapter = new PCTieziLvAdatper(context, allDataList);
                tieZiLvAdapter.setListener(this);
                listview.setAdapter(tieZiLvAdapter);
                // Removing before adding keeps exactly one copy of headerView in the ListView. The
                // same step follows every adapter change in the list loaders.
                if (listview.getHeaderViewsCount() > 0) {
                    listview.removeHeaderView(headerView);
                }
                listview.addHeaderView(headerView);
            }
            tiezi_rbtn.setChecked(true);
            showcard_rbtn.setChecked(false);
        } else if (tieziOrShowCardType == 2) {
            edit_type_iv.setBackgroundResource(R.mipmap.showcard_black_pic);
            if (showCardLvAdatper == null) {
                showCardLvAdatper = new PCShowCardLvAdatper(context, allDataList, isSelfTieziOrShowcard);
                showCardLvAdatper.setListener(this);
                listview.setAdapter(showCardLvAdatper);
                if (listview.getHeaderViewsCount() > 0) {
                    listview.removeHeaderView(headerView);
                }
                listview.addHeaderView(headerView);
            }
            tiezi_rbtn.setChecked(false);
            showcard_rbtn.setChecked(true);
        }
    }

    /**
     * Fills both the large header and the compact copy in the top bar (avatar_civ1, nick_name_tv1)
     * from the response user. It runs on every list success, so tab switches and refreshes redraw
     * it. It does nothing when data or its user is null.
     */
    public void setHeaderViewData(PCTieziAndShowCardInfo.DataBean data) {
        if (data != null && data.getUser() != null) {
            KYAlbumAndDynamicUserInfo user = data.getUser();
            glideLoadUtils.glideLoad(context, user.getPic(), avatar_civ, R.mipmap.avatar);
            glideLoadUtils.glideLoad(context, user.getPic(), top_bg_iv);
            nick_name_tv.setText(user.getName());
            LevelUtils.setUserLevel(level_tv, user.getLevel(), true);
            // createTime is parsed to milliseconds and then reformatted through DateUtils for the
            // register label.
            long timeMills2 = DateUtils.parseTimeToLong2(user.getCreateTime());
            fans_tv.setText(user.getFans() + context.getString(R.string.fans));
            register_time_tv.setText(context.getString(R.string.register_time) + DateUtils.formatMillsToYMD3(timeMills2) + "");
            glideLoadUtils.glideLoad(this, user.getPic(), avatar_civ1, R.mipmap.avatar);
            nick_name_tv1.setText(user.getName());
            // The count text is picked by the checked tab. String.replace substitutes every '0'
            // character in the resource text with the total. Example: a resource text holding one
            // 0 and totalCount 25 shows 25 in its place.
            if (tiezi_rbtn.isChecked()) {
                String totle_publish_tiezi_count_text = getString(R.string.totle_publish_tiezi_count);
                int totalCount = data.getTotalCount();
                total_publish_num_tv.setText(totle_publish_tiezi_count_text.replace("0", totalCount + ""));
            } else if (showcard_rbtn.isChecked()) {
                String totle_publish_tiezi_count_text = getString(R.string.totle_publish_showcard_count);
                int totalCount = data.getTotalCount();
                total_publish_num_tv.setText(totle_publish_tiezi_count_text.replace("0", totalCount + ""));
            }
            // Only 0 and 1 update the button; any other isFocus value leaves it as it was drawn
            // before.
            int focusState = data.getIsFocus();
            if (focusState == 1) {
                changeFocusState(1);
            } else if (focusState == 0) {
                changeFocusState(0);
            }
            String signature = user.getSignature();
            // The literal text "null", in any case, is treated like an empty signature, and the
            // no_speak string is shown instead.
            if (!"null".equalsIgnoreCase(signature) && !TextUtils.isEmpty(signature)) {
                sign_name_tv.setText(signature);
            } else {
                sign_name_tv.setText(getString(R.string.no_speak));
            }
        }
    }

    /**
     * Wires every click, scroll, tab and refresh handler. It must run after initView, because the
     * listeners are attached to fields that initView binds.
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        back_ibtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int x, int y, int oldx, int oldy) {
                // y is the vertical scroll offset. At y <= 0 the bar is hidden. Up to limiteHeight
                // its alpha is 255*y/limiteHeight: for example y = 100 and limiteHeight = 400 give
                // scale 0.25 and alpha 63 after the int cast. Beyond that the bar is opaque white.
                // Status bar icons switch to dark once the white bar starts to show.
                if (y <= 0) {
                    top_nav_layout.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    top_nav_layout.setVisibility(View.GONE);
                    ImmersionBar.with(PCTieziAndShowCardTabAct2.this).statusBarDarkFont(false).init();
                } else if (y > 0 && y <= limiteHeight) {//滑动距离小于限制高度时，顶部导航栏透明度渐变
                    float scale = (float) y / limiteHeight;
                    float alpha = (255 * scale);
                    top_nav_layout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    top_nav_layout.setVisibility(View.VISIBLE);
                    ImmersionBar.with(PCTieziAndShowCardTabAct2.this).transparentStatusBar().statusBarDarkFont(true, 0.1f).init();
                } else {
                    //超出限制高度后设置不透明背景
                    top_nav_layout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    ImmersionBar.with(PCTieziAndShowCardTabAct2.this).statusBarDarkFont(true, 0.1f).init();
                }
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only the tiezi list plays inline video. When the row playing in the shared
                // GSYVideoManager, under this adapter's tag, scrolls out of view and the player is
                // not fullscreen, all video is released. The adapter is then redrawn so the row
                // rebinds without a player.
                if (tieziOrShowCardType == 1) {
                    int lastItemPosition = firstVisibleItem + visibleItemCount;
                    int playPosition = -1;
                    if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                        playPosition = GSYVideoManager.instance().getPlayPosition();
                        if (GSYVideoManager.instance().getPlayTag().equals("PCTieziLvAdatper")) {
                            // With a header, list position equals adapter position + 1, so the
                            // visible adapter range is firstVisibleItem-1 to lastItemPosition-1.
                            // Example: firstVisibleItem 5 and visibleItemCount 4 give
                            // lastItemPosition 9 and a kept range of 4..8, so playPosition 3 is
                            // released. While firstVisibleItem is 0 the header is on screen and
                            // nothing is released.
                            if (listview.getHeaderViewsCount() > 0) {
                                if (firstVisibleItem > 0) {
                                    if ((playPosition < firstVisibleItem - 1 || playPosition > (lastItemPosition - 1)) && !GSYVideoManager.isFullState(PCTieziAndShowCardTabAct2.this)) {
                                        GSYVideoManager.releaseAllVideos();
                                        if (tieZiLvAdapter != null) {
                                            tieZiLvAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            } else {
                                // Without a header the kept range runs from firstVisibleItem to
                                // lastItemPosition, both included.
                                if ((playPosition < firstVisibleItem || playPosition > (lastItemPosition)) && !GSYVideoManager.isFullState(PCTieziAndShowCardTabAct2.this)) {
                                    GSYVideoManager.releaseAllVideos();
                                    if (tieZiLvAdapter != null) {
                                        tieZiLvAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        // Opens PCShowcardOrAlbumDynamicAct for the displayed user. FLAG_ACTIVITY_CLEAR_TOP closes
        // any activities stacked above an existing instance of that screen in the task.
        ta_tras_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pcTieziAndShowCardInfo != null && pcTieziAndShowCardInfo.getData() != null) {
                    if (pcTieziAndShowCardInfo.getData().getUser() != null) {
                        Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("uid", pcTieziAndShowCardInfo.getData().getUser().getId());
                        startActivity(intent);
                    }
                }
            }
        });
        // A tab switch sets the type, swaps the icons, resets to page 1 and loads with the HUD.
        // That load replaces allDataList and puts the chosen tab's adapter on the ListView.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.tiezi_rbtn) {
                    tieziOrShowCardType = 1;
                    new_ibtn.setBackgroundResource(R.mipmap.cc_new);
                    edit_type_iv.setBackgroundResource(R.mipmap.tiezi_black_pic);
                    pageNum = 1;
                    getTieZiListData(true);
                } else if (checkedId == R.id.showcard_rbtn) {
                    tieziOrShowCardType = 2;
                    new_ibtn.setBackgroundResource(R.mipmap.write_showcard);
                    edit_type_iv.setBackgroundResource(R.mipmap.showcard_black_pic);
                    pageNum = 1;
                    getShowCardListData(true);
                }
            }
        });
        //禁止上拉加载功能
        refreshLayout.setEnableLoadMore(false);
        // Load-more starts disabled, and each list response enables it only when a page returns at
        // least 10 rows. Pull-down always reloads page 1 of the active tab without the HUD.
        refreshLayout.setOnRefreshListener((new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                isPullDownRefresh = true;
                if (tieziOrShowCardType == 1) {
                    getTieZiListData(false);
                } else if (tieziOrShowCardType == 2) {
                    getShowCardListData(false);
                }
            }
        }));
        // Load-more asks for the next page without the HUD, and the response is appended to
        // allDataList.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isPullDownRefresh = false;
                if (tieziOrShowCardType == 1) {
                    pageNum = pageNum + 1;
                    getTieZiListData(false);
                } else if (tieziOrShowCardType == 2) {
                    pageNum = pageNum + 1;
                    getShowCardListData(false);
                }
            }
        });
        // The request code 133 is handled in onActivityResult, which reloads the active tab when
        // the publish screen returns RESULT_OK.
        new_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tiezi_rbtn.isChecked()) {
                    Intent intent = new Intent(context, CardCircelPublishActivity.class);
                    intent.putExtra("type", 1);//1、帖子；2、晒卡
                    startActivityForResult(intent, 133);
                } else if (showcard_rbtn.isChecked()) {
                    Intent intent = new Intent(context, CardCircelPublishActivity.class);
                    intent.putExtra("type", 2);//1、帖子；2、晒卡
                    startActivityForResult(intent, 133);
                }
            }
        });
        // Opens the user's own list screen for the checked tab. Request codes 147 and 148 make
        // onActivityResult reload that tab from page 1 on return, whatever the result.
        edit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pcTieziAndShowCardInfo != null && pcTieziAndShowCardInfo.getData() != null) {
                    if (pcTieziAndShowCardInfo.getData().getUser() != null) {
                        KYAlbumAndDynamicUserInfo user = pcTieziAndShowCardInfo.getData().getUser();
                        if (tiezi_rbtn.isChecked()) {
                            Intent intent = new Intent(context, CCMyPublishTieZiAndShowCardListAct.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("id", user.getId());
                            startActivityForResult(intent, 147);
                        } else if (showcard_rbtn.isChecked()) {
                            Intent intent = new Intent(context, CCMyPublishTieZiAndShowCardListAct.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("id", user.getId());
                            startActivityForResult(intent, 148);
                        }
                    }
                }
            }
        });
        // Reads the stored isFocus state. At 0 it sends a focus request at once; at 1 it first
        // asks for confirmation before cancelling. The response updates both the stored state and
        // the button.
        focus_state_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pcTieziAndShowCardInfo != null && pcTieziAndShowCardInfo.getData() != null) {
                    if (pcTieziAndShowCardInfo.getData().getUser() != null) {
                        int uid = pcTieziAndShowCardInfo.getData().getUser().getId();
                        int focusState = pcTieziAndShowCardInfo.getData().getIsFocus();
                        if (focusState == 0) {
                            requestGuanzuMyFan(uid + "");
                        } else if (focusState == 1) {
                            showCancelFoucsDialog(uid);
                        }
                    }
                }
            }
        });
        // Starts a RongIM private chat with the displayed user, whose id is passed as a string and
        // whose name is used as the chat title.
        contact_ta_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pcTieziAndShowCardInfo != null && pcTieziAndShowCardInfo.getData() != null) {
                    if (pcTieziAndShowCardInfo.getData().getUser() != null) {
                        KYAlbumAndDynamicUserInfo user = pcTieziAndShowCardInfo.getData().getUser();
                        RongIM.getInstance().startPrivateChat(context, user.getId() + "", user.getName());
                    }
                }
            }
        });
    }

    /**
     * Reuses the clear-cache dialog layout with its content line hidden. Both buttons dismiss the
     * dialog first, and only ok goes on to send the cancel-focus request for uid.
     */
    private void showCancelFoucsDialog(int uid) {
        View view = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView content_tv = view.findViewById(R.id.content_tv);
        TextView ok_tv = view.findViewById(R.id.ok_tv);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.sure_cancel_foucs));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(view).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // A transparent window background lets the layout's own shape show, and the width is fixed
        // at 281 dp converted to pixels for the screen density.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(attributes);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                requestCancelAttention(""+uid);
            }
        });
    }

    /**
     * Asks iMyFans to have the logged-in user (followerUid) focus uid (userId). The outcome
     * arrives through onStart, onSuccess and onFinish with request code 11. It returns silently
     * when no user is logged in.
     */
    private void requestGuanzuMyFan(String uid) {
        if (userInfo == null) return;
        if (userInfo.getData() == null) return;
        if (userInfo.getData().getUser() == null) return;
        String loginUid = userInfo.getData().getUser().getId() + "";
        String token = userInfo.getData().getUser().getSysToken();
        Map<String, String> params = new HashMap<>();
        params.put("userId", uid);
        params.put("token", token);
        params.put("followerUid", loginUid);
        iMyFans.requestGuanZhuFan("https://server.example/api/fan/to-focus", params, 11);
    }

    /**
     * The mirror of requestGuanzuMyFan under request code 14. On success onSuccess sets isFocus to
     * 0 and redraws the button.
     */
    private void requestCancelAttention(String uid){
        if (userInfo == null) return;
        if (userInfo.getData() == null) return;
        if (userInfo.getData().getUser() == null) return;
        UserInfo.UserBean userBean = userInfo.getData().getUser();

        Map<String, String> params = new HashMap<>();
        params.put("userId", uid);
        params.put("token", userBean.getSysToken());
        params.put("followerUid", userBean.getId() + "");
        iMyFans.cancelMyAttention("https://server.example/api/fan/cancel-focus", params, 14);
    }

    /**
     * Loads page pageNum of uid's circles with circleType 1. When isShowDialog is true (first
     * load, tab switch, or return from the publish or edit screens) and after a pull-down refresh,
     * the rows replace allDataList; otherwise they are appended as load-more. The HUD is shown
     * only when isShowDialog is true, but onFinish always dismisses it.
     */
    private void getTieZiListData(boolean isShowDialog) {
        if (userInfo == null) return;
        if (userInfo.getData() == null) return;
        if (userInfo.getData().getUser() == null) return;
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        // userId and token identify the logged-in caller, while uid selects whose circles are
        // returned.
        OkGo.<String>post("https://server.example/api/circle/other-list").tag(this)
                .params("userId", userBean.getId()).params("token", userBean.getSysToken()).params("pageNum", pageNum)
                .params("circleType", 1)//1、帖子；2、晒卡
                .params("uid", uid)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                        if (isShowDialog) {
                            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Only code "1" counts as success. The same body is then parsed again
                            // with Gson into the response model, which also refreshes the header.
                            if ("1".equals(jsonObject.getString("code"))) {
                                Gson gson = GsonUtils.getInstance();
                                pcTieziAndShowCardInfo = gson.fromJson(result, PCTieziAndShowCardInfo.class);
                                setHeaderViewData(pcTieziAndShowCardInfo.getData());
                                if (pcTieziAndShowCardInfo != null && pcTieziAndShowCardInfo.getData() != null) {
                                    if (pcTieziAndShowCardInfo.getData().getCircles() != null) {
                                        List<PCTieziAndShowCardInfo.DataBean.CirclesBean> circles = pcTieziAndShowCardInfo.getData().getCircles();
                                        if (isShowDialog || isPullDownRefresh) {
                                            if (circles.size() > 0) {
                                                nodata_ll.setVisibility(View.GONE);
                                                // Clearing and refilling in place keeps the list
                                                // instance that the adapters already hold.
                                                // setAdapter on an existing adapter switches the
                                                // ListView back to this tab's adapter after the
                                                // other tab used it.
                                                allDataList.clear();
                                                allDataList.addAll(circles);
                                                if (tieZiLvAdapter == null) {
                                                    tieZiLvAdapter = new PCTieziLvAdatper(context, allDataList);
                                                    tieZiLvAdapter.setListener(PCTieziAndShowCardTabAct2.this);
                                                    listview.setAdapter(tieZiLvAdapter);
                                                } else {
                                                    listview.setAdapter(tieZiLvAdapter);
                                                    tieZiLvAdapter.replaceAll(allDataList);
                                                }
                                                // A full page is taken to be 10 rows. Ten or more
                                                // enables load-more; fewer marks the last page, so 7
                                                // rows disables it.
                                                if (circles.size() >= 10) {
                                                    refreshLayout.setEnableLoadMore(true);
                                                } else {
                                                    refreshLayout.setEnableLoadMore(false);
                                                }
                                                if (listview.getHeaderViewsCount() > 0) {
                                                    listview.removeHeaderView(headerView);
                                                }
                                                listview.addHeaderView(headerView);
                                            } else {
                                                // An empty first page shows the no-data view and
                                                // empties the list instead of showing stale rows
                                                // from the other tab.
                                                nodata_ll.setVisibility(View.VISIBLE);
                                                allDataList.clear();
                                                if (tieZiLvAdapter != null) {
                                                    tieZiLvAdapter.replaceAll(allDataList);
                                                } else {
                                                    tieZiLvAdapter = new PCTieziLvAdatper(context, allDataList);
                                                    tieZiLvAdapter.setListener(PCTieziAndShowCardTabAct2.this);
                                                    listview.setAdapter(tieZiLvAdapter);
                                                }
                                            }
                                        } else {
                                            // Load-more path: the page is appended after the rows
                                            // already held, and the adapter receives the grown
                                            // list.
                                            allDataList.addAll(circles);
                                            if (tieZiLvAdapter != null) {
                                                tieZiLvAdapter.replaceAll(allDataList);
                                            }
                                            if (circles.size() >= 10) {
                                                refreshLayout.setEnableLoadMore(true);
                                            } else {
                                                refreshLayout.setEnableLoadMore(false);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // On a failure code, pageNum is stepped back only for load-more. A
                                // failed page 3 leaves pageNum at 2, so the next load-more asks
                                // for page 3 again.
                                if (!isShowDialog && !isPullDownRefresh) {
                                    pageNum = pageNum - 1;
                                }
                                String msg = jsonObject.getString("msg");
                                ToastUtils.show(context, msg);
                            }
                        } catch (Exception e) {
                            // Any parse or view exception is only logged, and the list stays as it
                            // was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network error also steps pageNum back for load-more only, for the same
                        // reason as a failure code.
                        if (!isShowDialog && !isPullDownRefresh) {
                            pageNum = pageNum - 1;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends whichever gesture isPullDownRefresh names. First loads and tab
                        // switches take the finishLoadMore branch unless a pull-down happened
                        // earlier.
                        kProgressHUD.dismiss();
                        if (isPullDownRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Same flow as getTieZiListData, but with circleType 2 and the showcard adapter, which also
     * receives isSelfTieziOrShowcard. requestRewardBean calls it too, with isShowDialog true,
     * which replaces allDataList with page pageNum.
     */
    private void getShowCardListData(boolean isShowDialog) {
        if (userInfo == null) return;
        if (userInfo.getData() == null) return;
        if (userInfo.getData().getUser() == null) return;
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        OkGo.<String>post("https://server.example/api/circle/other-list").tag(this)
                .params("userId", userBean.getId()).params("token", userBean.getSysToken())
                .params("pageNum", pageNum)
                .params("circleType", 2)//1、帖子；2、晒卡
                .params("uid", uid)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                        if (isShowDialog) {
                            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Only code "1" counts as success; as in the tiezi loader, the body is
                            // parsed again with Gson and the header is redrawn from it.
                            if ("1".equals(jsonObject.getString("code"))) {
                                Gson gson = GsonUtils.getInstance();
                                pcTieziAndShowCardInfo = gson.fromJson(result, PCTieziAndShowCardInfo.class);
                                setHeaderViewData(pcTieziAndShowCardInfo.getData());
                                if (pcTieziAndShowCardInfo != null && pcTieziAndShowCardInfo.getData() != null) {
                                    if (pcTieziAndShowCardInfo.getData().getCircles() != null) {
                                        List<PCTieziAndShowCardInfo.DataBean.CirclesBean> circles = pcTieziAndShowCardInfo.getData().getCircles();
                                        if (isShowDialog || isPullDownRefresh) {
                                            if (circles.size() > 0) {
                                                nodata_ll.setVisibility(View.GONE);
                                                allDataList.clear();
                                                allDataList.addAll(circles);
                                                if (showCardLvAdatper == null) {
                                                    showCardLvAdatper = new PCShowCardLvAdatper(context, allDataList, isSelfTieziOrShowcard);
                                                    showCardLvAdatper.setListener(PCTieziAndShowCardTabAct2.this);
                                                    listview.setAdapter(showCardLvAdatper);
                                                } else {
                                                    listview.setAdapter(showCardLvAdatper);
                                                    showCardLvAdatper.replaceAll(allDataList);
                                                }
                                                // The 10-row threshold that enables or disables
                                                // load-more matches the tiezi loader.
                                                if (circles.size() >= 10) {
                                                    refreshLayout.setEnableLoadMore(true);
                                                } else {
                                                    refreshLayout.setEnableLoadMore(false);
                                                }
                                                if (listview.getHeaderViewsCount() > 0) {
                                                    listview.removeHeaderView(headerView);
                                                }
                                                listview.addHeaderView(headerView);
                                            } else {
                                                // An empty first page shows the no-data view in
                                                // place of the list rows.
                                                nodata_ll.setVisibility(View.VISIBLE);
                                                if (showCardLvAdatper != null) {
                                                    allDataList.clear();
                                                    showCardLvAdatper.replaceAll(allDataList);
                                                } else {
                                                    showCardLvAdatper = new PCShowCardLvAdatper(context, allDataList, isSelfTieziOrShowcard);
                                                    showCardLvAdatper.setListener(PCTieziAndShowCardTabAct2.this);
                                                    listview.setAdapter(showCardLvAdatper);
                                                }
                                            }
                                        } else {
                                            allDataList.addAll(circles);
                                            if (showCardLvAdatper != null) {
                                                showCardLvAdatper.replaceAll(allDataList);
                                            }
                                            if (circles.size() >= 10) {
                                                refreshLayout.setEnableLoadMore(true);
                                            } else {
                                                refreshLayout.setEnableLoadMore(false);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // The page step-back on failure applies to load-more only,
                                // matching the tiezi loader.
                                if (!isShowDialog && !isPullDownRefresh) {
                                    pageNum = pageNum - 1;
                                }
                                String msg = jsonObject.getString("msg");
                                ToastUtils.show(context, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (!isShowDialog && !isPullDownRefresh) {
                            pageNum = pageNum - 1;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        kProgressHUD.dismiss();
                        if (isPullDownRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Posts a zan toggle for circleId. The response carries no new state, so on code "1" the row
     * at currClickPosition is flipped locally: isLike 0 becomes 1 with counts + 1, and isLike 1
     * becomes 0 with counts - 1, never below 0 (counts 0 stays 0). The active tab's adapter then
     * receives allDataList again.
     */
    private void requestZanOrCancel(int circleId) {
        if (userInfo == null) return;
        if (userInfo.getData() == null) return;
        if (userInfo.getData().getUser() == null) return;
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        OkGo.<String>post("https://server.example/api/circle/thumbs-up").tag(this)
                .params("userId", userBean.getId()).params("token", userBean.getSysToken())
                .params("circleId", circleId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                // currClickPosition is read when the response arrives, so the flip
                                // lands on whichever row was clicked last.
                                if (currClickPosition != -1) {
                                    PCTieziAndShowCardInfo.DataBean.CirclesBean circlesBean = allDataList.get(currClickPosition);
                                    int isLike = circlesBean.getIsLike();
                                    if (isLike == 0) {
                                        int countNum = circlesBean.getCounts();
                                        countNum += 1;
                                        circlesBean.setIsLike(1);
                                        circlesBean.setCounts(countNum);
                                        allDataList.set(currClickPosition, circlesBean);
                                        if (tieziOrShowCardType == 1) {
                                            if (tieZiLvAdapter != null) {
                                                tieZiLvAdapter.replaceAll(allDataList);
                                            }
                                        } else if (tieziOrShowCardType == 2) {
                                            if (showCardLvAdatper != null) {
                                                showCardLvAdatper.replaceAll(allDataList);
                                            }
                                        }
                                    } else if (isLike == 1) {
                                        int countNum = circlesBean.getCounts();
                                        if (countNum > 0) {
                                            countNum -= 1;
                                        }
                                        circlesBean.setIsLike(0);
                                        circlesBean.setCounts(countNum);
                                        allDataList.set(currClickPosition, circlesBean);
                                        if (tieziOrShowCardType == 1) {
                                            if (tieZiLvAdapter != null) {
                                                tieZiLvAdapter.replaceAll(allDataList);
                                            }
                                        } else if (tieziOrShowCardType == 2) {
                                            if (showCardLvAdatper != null) {
                                                showCardLvAdatper.replaceAll(allDataList);
                                            }
                                        }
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

    /**
     * Requests the logged-in user's info under request code 2. On success, onSuccess stores the
     * balance and opens the toudou dialog. It is called from onTouDou and after a successful
     * Alipay or WeChat recharge, so a finished recharge reopens the reward dialog with the new
     * balance.
     */
    private void getUserInfoData() {
        if (userInfo == null) return;
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userBean.getId()));
        params.put("token", userBean.getSysToken());
        personalInfoApi.requestPersonalInfoApi("https://server.example/api/user/get/info", params, 2);
    }

    /**
     * Shared start callback for PersonalInfoApi (code 2) and IMyFans (codes 11 and 14). Each code
     * sets the flag that onCancel checks, and code 14 also relabels the HUD.
     */
    @Override
    public void onStart(int requestCode, Request<String, ? extends Request> request) {
        if (requestCode == 2) {//获取用户信息
            isRequestingPersonalInfo = true;
            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                kProgressHUD.show();
            }
        } else if (requestCode == 11) {//加关注
            isRequestingGuanZhu = true;
            kProgressHUD.show();
        } else if (requestCode == 14) {//取消关注
            isRequestingCancelGuanzhu = true;
            kProgressHUD.setLabel(getString(R.string.dialog_canceling_guanzhu));
            kProgressHUD.show();
        }
    }

    @Override
    public void onSuccess(int requestCode, Response<String> response) {
        String json = response.body();
        if (requestCode == 2) {//获取用户信息
            try {
                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.getString("code");
                if ("1".equals(code)) {
                    // Reads data.user.tcupCurrency as the balance. If any of these keys is
                    // missing, a JSONException is logged and no dialog opens.
                    remainBeanNum = jsonObject.getJSONObject("data").getJSONObject("user").getDouble("tcupCurrency");
                    showToudouDialogFragment();
                } else {
                    String msg = jsonObject.getString("msg");
                    ToastUtils.show(context, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 11) {//加关注
            try {
                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if ("1".equals(code)) {
                    // pcTieziAndShowCardInfo is updated as well, so the next tap on focus_state_tv
                    // reads the new state and offers the opposite action.
                    pcTieziAndShowCardInfo.getData().setIsFocus(1);
                    changeFocusState(1);
                } else {
                    ToastUtils.show(context, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (requestCode == 14) {//取消关注
            try {
                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if ("1".equals(code)) {
                    pcTieziAndShowCardInfo.getData().setIsFocus(0);
                    changeFocusState(0);
                } else {
                    ToastUtils.show(context, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int requestCode, Response<String> response) {
        // Only logs the error; onFinish still clears the flags and dismisses the HUD.
        Log.e(TAG, String.valueOf(response.message()));
    }

    @Override
    public void onFinish(int requestCode) {
        // Clears all three request flags, whichever request finished, because the flags are not
        // keyed to requestCode here.
        isRequestingPersonalInfo = false;
        isRequestingGuanZhu = false;
        isRequestingCancelGuanzhu = false;
        kProgressHUD.dismiss();
    }

    /**
     * 1 draws the gray "already focused" button and 0 the red "add focus" button. Any other value
     * leaves the button unchanged.
     */
    private void changeFocusState(int focusState) {
        if (focusState == 1) {//已关注
            focus_state_tv.setTextColor(getResources().getColor(R.color.light_gray_argb));
            focus_state_tv.setText(getString(R.string.already_fouces));
            focus_state_tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.frame_light_gray_solide_transaction));
        } else if (focusState == 0) {//未关注
            focus_state_tv.setTextColor(getResources().getColor(R.color.white));
            focus_state_tv.setText(getString(R.string.add_foucs));
            focus_state_tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.frame_red_solid_red_shape));
        }
    }

    private void showToudouDialogFragment() {
        // Opens the toudou dialog for the row at currClickPosition. It passes the balance, the
        // userId and token cached by onTouDou, and the circle id. The fragment answers through
        // onRewardBean or onRechargeBean.
        int id = allDataList.get(currClickPosition).getId();
        CCToudouDialogFragment touDouDialogFragment = new CCToudouDialogFragment();
        touDouDialogFragment.setTouDouOperateListener(this);
        Bundle bundle = new Bundle();
        bundle.putDouble("bean_count", remainBeanNum);
        bundle.putInt("user_id", userId);
        bundle.putString("token", token);
        bundle.putInt("id", id);
        touDouDialogFragment.setArguments(bundle);
        touDouDialogFragment.show(getSupportFragmentManager(), "toudouDialogFragment");
    }

    /**
     * Awards toudouNum beans from userId to the circle at currClickPosition. On success the HUD is
     * left up while getShowCardListData(true) reloads the list, and that load's onFinish dismisses
     * it. A failure code, a parse error or a network error dismisses the HUD here, since this
     * request's onFinish does not.
     */
    public void requestRewardBean(int toudouNum) {
        int id = allDataList.get(currClickPosition).getId();
        OkGo.<String>post("https://server.example/api/circle/award-bean").tag(this)
                .params("userId", userId).params("token", token)
                .params("cardBean", toudouNum).params("circleId", id)
                .execute(new StringCallback() {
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
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                ToastUtils.show(context, msg);
                                getShowCardListData(true);
                            } else {
                                ToastUtils.show(context, msg);
                                kProgressHUD.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            kProgressHUD.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        kProgressHUD.dismiss();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Fetches the recharge options under tag 37. On success it stores them and opens
     * CCShowCardRechargeFrag2 with the whole response and the current balance. isLoadingData lets
     * onCancel cancel tag 37 while the request runs.
     */
    private void getKaDouRechargeListData(boolean isShowDialog) {
        if (userInfo == null) return;
        if (userInfo.getData() == null) return;
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        OkGo.<String>post("https://server.example/api/card/buylist").tag(37)
                .params("useerId", userBean.getId() + "")
                .params("token", userBean.getSysToken())
                .execute(new StringCallback() {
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
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                KadouRechargeInfo info = GsonUtils.getInstance().fromJson(json, KadouRechargeInfo.class);
                                if (info != null && info.getData() != null) {
                                    kadouRechargeList = info.getData();
                                    // The fragment reports the chosen option back through onPay
                                    // with its position in kadouRechargeList.
                                    CCShowCardRechargeFrag2 rechargeFrag = new CCShowCardRechargeFrag2();
                                    rechargeFrag.setRechargeBeanOperateListener(PCTieziAndShowCardTabAct2.this);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("data", info);
                                    bundle.putDouble("bean_count", remainBeanNum);
                                    rechargeFrag.setArguments(bundle);
                                    rechargeFrag.show(getSupportFragmentManager(), "rechargeFrag");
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

    /**
     * Bottom popup for paying the recharge option at position. The two payment rows act as
     * exclusive choices: clicking one checks its box and unchecks the other. Confirm requires one
     * of them, closes the popup, then creates the order. WeChat is used only if UMShareAPI reports
     * the app installed.
     */
    public void showPayPopupwindow(final int position) {
        View view = View.inflate(context, R.layout.dialog_pay_layout, null);
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        customPopWindow.getPopupWindow().setClippingEnabled(true);
        customPopWindow.showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 0);
        TextView price_tv = view.findViewById(R.id.price_tv);
        ImageButton cancel_ibtn = view.findViewById(R.id.cancel_ibtn);
        RelativeLayout alipay_rl = view.findViewById(R.id.alipay_rl);
        RelativeLayout wx_pay_rl = view.findViewById(R.id.wx_pay_rl);
        final CheckBox alipay_cb = view.findViewById(R.id.alipay_cb);
        final CheckBox wechat_cb = view.findViewById(R.id.wechat_cb);
        Button confirm_pay_btn = view.findViewById(R.id.confirm_pay_btn);
        RelativeLayout kajin_pay_rl = view.findViewById(R.id.kajin_pay_rl);
        View kajin_pay_divider_view = view.findViewById(R.id.kajin_pay_divider_view);
        // The kajin payment row and its divider are hidden, leaving only the Alipay and WeChat
        // choices.
        kajin_pay_rl.setVisibility(View.GONE);
        kajin_pay_divider_view.setVisibility(View.GONE);
        try {
            // getCardPrice() is divided by 100.0 and formatted with "0.00", so 1250 shows as
            // ¥12.50 and 600 as ¥6.00.
            double price = kadouRechargeList.get(position).getCardPrice() / 100.0;
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            price_tv.setText("¥" + df.format(price));
            cancel_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (customPopWindow != null) {
                        customPopWindow.dissmiss();
                    }
                }
            });
            alipay_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alipay_cb.setChecked(true);
                    wechat_cb.setChecked(false);
                }
            });
            wx_pay_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wechat_cb.setChecked(true);
                    alipay_cb.setChecked(false);
                }
            });
            confirm_pay_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When neither box is checked, a toast asks for a payment method and the popup
                    // stays open.
                    if (!alipay_cb.isChecked() && !wechat_cb.isChecked()) {
                        ToastUtils.show(context, getString(R.string.selected_pay_way));
                    } else {
                        if (customPopWindow != null) {
                            customPopWindow.dissmiss();
                        }
                        if (alipay_cb.isChecked()) {
                            requestCreateRechargeOrder(position, true);
                        } else if (wechat_cb.isChecked()) {
                            boolean installed = UMShareAPI.get(context).isInstall(PCTieziAndShowCardTabAct2.this, SHARE_MEDIA.WEIXIN);
                            if (!installed) {
                                ToastUtils.showForLong(context, getString(R.string.uninstall_wechat_app));
                            } else {
                                requestCreateRechargeOrder(position, false);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a server order for the option at position under tag 38, then passes the returned
     * order to the Alipay or WeChat request according to isAlipay. The HUD covers only this step;
     * the payment-data requests that follow do not show it.
     */
    private void requestCreateRechargeOrder(int position, final boolean isAlipay) {
        if (userInfo == null) return;
        if (userInfo.getData() == null) return;
        String cardId = kadouRechargeList.get(position).getId() + "";
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        OkGo.<String>post("https://server.example/api/trading/create-android").tag(38)
                .params("userId", userBean.getId() + "")
                .params("token", userBean.getSysToken())
                .params("cardId", cardId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            // A failure code is ignored silently here: no toast is shown and no
                            // payment request follows.
                            if ("1".equals(code)) {
                                KadouGeneralOrderInfo info = GsonUtils.getInstance().fromJson(json, KadouGeneralOrderInfo.class);
                                if (info != null && info.getData() != null) {
                                    if (isAlipay) {
                                        reqeustGetAliPayData(info);
                                    } else {
                                        reqeustGetWXPayData(info);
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

    /**
     * Fetches WeChat pay parameters for the order's cardRecordNo under tag 40 and copies them
     * field by field into a PayReq sent through the WeChat SDK. The payment outcome arrives later
     * through the broadcast that WxPayResultReceiver listens for, not in this callback.
     */
    private void reqeustGetWXPayData(KadouGeneralOrderInfo orderInfo) {
        if (userInfo == null) return;
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        OkGo.<String>get("https://server.example/api/pay/wxpay/kdwxpay").tag(40)
                .params("userId", userBean.getId() + "")
                .params("token", userBean.getSysToken())
                .params("orderNo", orderInfo.getData().getCardRecordNo())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isRequestingGetWxPay = true;
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                WXPayInfo wxPayInfo = GsonUtils.getInstance().fromJson(json, WXPayInfo.class);
                                if (wxPayInfo != null && wxPayInfo.getData() != null) {
                                    IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
                                    msgApi.registerApp("YOUR_WECHAT_APP_ID");
                                    PayReq payReq = new PayReq();
                                    payReq.appId = wxPayInfo.getData().getAppid();
                                    payReq.partnerId = wxPayInfo.getData().getPartnerid();
                                    payReq.prepayId = wxPayInfo.getData().getPrepayid();
                                    payReq.packageValue = wxPayInfo.getData().getPackageX();
                                    payReq.nonceStr = wxPayInfo.getData().getNonceStr();
                                    payReq.timeStamp = wxPayInfo.getData().getTimestamp();
                                    payReq.sign = wxPayInfo.getData().getSign();
                                    msgApi.sendReq(payReq);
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
     * Fetches the Alipay order string for the order's cardRecordNo under tag 39. The body is
     * parsed straight into AlipayInfo, and its data becomes orderInfo. orderInfo is set before
     * payRunnable starts because the worker thread reads that field.
     */
    private void reqeustGetAliPayData(KadouGeneralOrderInfo orderInfo) {
        if (userInfo == null) return;
        if (userInfo.getData() == null) return;
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        OkGo.<String>get("https://server.example/api/pay/alipay/kaalipay").tag(39)
                .params("userId", userBean.getId() + "")
                .params("token", userBean.getSysToken())
                .params("orderNo", orderInfo.getData().getCardRecordNo())
                .execute(new StringCallback() {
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
                            // 订单信息
                            PCTieziAndShowCardTabAct2.this.orderInfo = alipayInfo.getData();
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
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

    /**
     * PayTask.payV2 blocks until the Alipay flow returns, so it runs on its own thread. Its result
     * map is posted back under SDK_PAY_FLAG to mHandler, which shows the result on the main
     * thread.
     */
    final Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            PayTask alipay = new PayTask(PCTieziAndShowCardTabAct2.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Built with the no-argument Handler constructor while the activity object is constructed on
     * the main thread, so handleMessage runs on the main looper and may touch views. A successful
     * status calls getUserInfoData, which refreshes the balance and reopens the toudou dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    String resultInfo = payResult.get("resultStatus");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        ToastUtils.show(context, getString(R.string.toast_recharge_success));
                        getUserInfoData();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // 支付失败
                        ToastUtils.show(context, getString(R.string.toast_recharge_fail));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Listens for the "wx_pay_result_action" broadcast. On API 33 (TIRAMISU) and later the
     * platform call takes RECEIVER_NOT_EXPORTED directly; earlier versions go through
     * ContextCompat with its own not-exported flag. onDestroy unregisters the receiver.
     */
    private void registerWxPayResultReceiver() {
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_pay_result_action");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(wxPayResultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(context, wxPayResultReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Event
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onKaYouInfo(int position) {

    }

    /**
     * Left empty: this screen takes no action for the more-operate row button, nor for onKaYouInfo
     * above it.
     */
    @Override
    public void onMoreOperate(int position) {

    }

    /**
     * Opens the recharge flow with the HUD shown. The flow runs from the options list to the
     * recharge fragment, then onPay and the payment popup.
     */
    public void goRechargeKadou() {
        getKaDouRechargeListData(true);
    }

    /**
     * Called by the toudou dialog with the amount the user picked.
     */
    @Override
    public void onRewardBean(int toudouNum) {
        requestRewardBean(toudouNum);
    }

    /**
     * Called by the toudou dialog when the user asks to recharge instead of rewarding.
     */
    @Override
    public void onRechargeBean() {
        goRechargeKadou();
    }

    /**
     * position comes from the recharge fragment and indexes kadouRechargeList, not allDataList.
     */
    @Override
    public void onPay(int position) {
        showPayPopupwindow(position);
    }

    /**
     * Records the row and opens its detail screen according to the tab type. For tiezi rows it
     * also stops that row's video if it is the one playing, so playback does not continue behind
     * the detail screen. Exceptions from stopping are only logged.
     */
    @Override
    public void onDetail(int position) {
        currClickPosition = position;
        if (currClickPosition != -1) {
            if (tieziOrShowCardType == 1) {
                int id = allDataList.get(currClickPosition).getId();
                Intent intent = new Intent(context, CardCircleDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("title", getString(R.string.circle_title));
                startActivity(intent);
                try {
                    stopVideoItemPlay(currClickPosition);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            } else if (tieziOrShowCardType == 2) {
                int id = allDataList.get(currClickPosition).getId();
                Intent intent = new Intent(context, CCShowCardDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("title", getString(R.string.show_card));
                startActivity(intent);
            }
        }
    }

    /**
     * Releases all video only when position is the current play position under the
     * "PCTieziLvAdatper" tag and the player is not fullscreen. The adapter is then redrawn so the
     * row rebinds without a player.
     */
    private void stopVideoItemPlay(int position) {
        if (position == GSYVideoManager.instance().getPlayPosition() && GSYVideoManager.instance().getPlayTag().equals("PCTieziLvAdatper") && !GSYVideoManager.isFullState(PCTieziAndShowCardTabAct2.this)) {
            GSYVideoManager.releaseAllVideos();
            if (tieZiLvAdapter != null) {
                tieZiLvAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Records the row before building the popup, because the share link and the later share-count
     * update both read currClickPosition.
     */
    @Override
    public void onShare(int position) {
        currClickPosition = position;
        showSharePopupwindow();
    }

    /**
     * Listeners are wired into the content view before the popup is built. A touch outside the
     * popup dismisses it.
     */
    private void showSharePopupwindow() {
        View contentView = View.inflate(context, R.layout.popupwindow_share_layout, null);
        handelSharePopupwindowLogic(contentView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the share link for the row at currClickPosition, using the circle id as both circleId
     * and shareId. Showcard rows get type=3 appended and tiezi rows type=4. Every button,
     * including cancel, reaches the dismiss call after the switch, because Weibo's not-installed
     * break only leaves the switch.
     */
    private void handelSharePopupwindowLogic(View contentView) {
        PCTieziAndShowCardInfo.DataBean.CirclesBean circlesBean = allDataList.get(currClickPosition);
        String shareId = circlesBean.getId() + "";
        String circleId = circlesBean.getId() + "";
        final String url = "http://web.example/post.html?circleId=" + circleId + "&shareId=" + shareId;
        if (circlesBean != null) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.wechat_share_ll:
                            if (tieziOrShowCardType == 2) {//晒卡
                                goShare(SHARE_MEDIA.WEIXIN, circlesBean.getTitle(), circlesBean.getContent(), url + "&type=3");
                            } else {
                                goShare(SHARE_MEDIA.WEIXIN, circlesBean.getTitle(), circlesBean.getContent(), url + "&type=4");
                            }
                            break;
                        case R.id.friend_circel_share_ll:
                            if (tieziOrShowCardType == 2) {//晒卡
                                goShare(SHARE_MEDIA.WEIXIN_CIRCLE, circlesBean.getTitle(), circlesBean.getContent(), url + "&type=3");
                            } else {
                                goShare(SHARE_MEDIA.WEIXIN_CIRCLE, circlesBean.getTitle(), circlesBean.getContent(), url + "&type=4");
                            }
                            break;
                        case R.id.qq_share_ll:
                            if (tieziOrShowCardType == 2) {//晒卡
                                goShare(SHARE_MEDIA.QQ, circlesBean.getTitle(), circlesBean.getContent(), url + "&type=3");
                            } else {
                                goShare(SHARE_MEDIA.QQ, circlesBean.getTitle(), circlesBean.getContent(), url + "&type=4");
                            }
                            break;
                        case R.id.webo_share_ll:
                            // Weibo is the only platform checked for installation here; the other
                            // platforms are handed to the share SDK directly.
                            boolean installed = UMShareAPI.get(context).isInstall(PCTieziAndShowCardTabAct2.this, SHARE_MEDIA.SINA);
                            if (!installed) {
                                ToastUtils.showForLong(context, getString(R.string.uninstall_webo_app));
                                break;
                            }
                            if (tieziOrShowCardType == 2) {//晒卡
                                goShare(SHARE_MEDIA.SINA, circlesBean.getTitle(), circlesBean.getContent(), url + "&type=3");
                            } else {
                                goShare(SHARE_MEDIA.SINA, circlesBean.getTitle(), circlesBean.getContent(), url + "&type=4");
                            }
                            break;
                        case R.id.copy_link_ll:
                            // The copied link carries the extra &isShare=true marker that the
                            // shared links also carry.
                            ClipboardManager systemService = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("Label", url + "&isShare=true");
                            systemService.setPrimaryClip(clipData);
                            ToastUtils.show(context, context.getString(R.string.already_copy));
                            break;
                        case R.id.cancel_btn:
                            break;
                        default:
                            break;
                    }
                    if (popWindow != null) {
                        popWindow.dissmiss();
                    }
                }
            };
            contentView.findViewById(R.id.wechat_share_ll).setOnClickListener(onClickListener);
            contentView.findViewById(R.id.friend_circel_share_ll).setOnClickListener(onClickListener);
            contentView.findViewById(R.id.qq_share_ll).setOnClickListener(onClickListener);
            contentView.findViewById(R.id.webo_share_ll).setOnClickListener(onClickListener);
            contentView.findViewById(R.id.copy_link_ll).setOnClickListener(onClickListener);
            contentView.findViewById(R.id.cancel_btn).setOnClickListener(onClickListener);
        }
    }

    /**
     * Builds and sends one share. Weibo receives plain text: the app name in brackets, the title,
     * a newline and the link with &isShare=true, plus the first row image and the app icon when
     * getShareImageUrl finds an image. Every other platform receives a web card with title,
     * content and the app icon.
     */
    public void goShare(final SHARE_MEDIA shareMedia, String title, String content, final String url) {
        ShareAction shareAction = new ShareAction(this).setPlatform(shareMedia).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // Only a WeChat share shows the HUD at start. Result, error and cancel all dismiss
                // it, and only a successful result reports the share count.
                if (shareMedia == SHARE_MEDIA.WEIXIN) {
                    if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                dismissDialog(share_media);
                ToastUtils.show(context, context.getString(R.string.share_success));
                requestAddShareCount();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                dismissDialog(share_media);
                ToastUtils.show(context, context.getString(R.string.share_failure));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                dismissDialog(share_media);
                ToastUtils.show(context, context.getString(R.string.share_cancel));
            }
        });
        if (shareMedia == SHARE_MEDIA.SINA) {
            String shareImageUrl = getShareImageUrl();
            String text = context.getString(R.string.app_name);
            String sharaText = "【" + text + "】" + title + "\n" + url + "&isShare=true";
            if (!TextUtils.isEmpty(shareImageUrl)) {
                UMImage image = new UMImage(this, shareImageUrl);//网络图片
                image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
                UMImage thumbim = new UMImage(this, R.mipmap.app_icon2);//缩略图
                shareAction.withMedias(thumbim, image);
            }
            shareAction.withText(sharaText);
        } else {
            UMWeb web = new UMWeb(url + "&isShare=true");
            web.setTitle(title);//标题
            web.setThumb(new UMImage(this, R.mipmap.app_icon2));  //缩略图
            web.setDescription(content);//描述
            shareAction.withMedia(web);
        }
        shareAction.share();
    }

    /**
     * Dismisses the HUD if it is showing, whatever platform is passed in. Any exception from the
     * dismiss is logged.
     */
    private void dismissDialog(SHARE_MEDIA share_media) {
        try {
            if (kProgressHUD != null && kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Returns the first entry of the row's comma-separated images, so "a.jpg,b.jpg" gives "a.jpg".
     * A value without a comma is returned whole. Empty or "null" text, an empty list or any
     * exception gives "".
     */
    private String getShareImageUrl() {
        String shareImageUrl = "";
        try {
            if (allDataList != null && allDataList.size() > 0) {
                String images = allDataList.get(currClickPosition).getImages();
                if (!TextUtils.isEmpty(images) && !"null".equalsIgnoreCase(images)) {
                    if (images.contains(",")) {
                        String[] split = images.split(",");
                        if (split != null && split.length > 0) {
                            shareImageUrl = split[0];
                        }
                    } else {
                        shareImageUrl = images;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return shareImageUrl;
    }

    /**
     * 分享成功后增加分享次数
     */
    private void requestAddShareCount() {
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null)
            return;
        // Reads the row at currClickPosition when the share result arrives. On code "1" that row's
        // shareCount is raised by one locally and the active adapter is refreshed, without
        // reloading the list.
        int circleId = allDataList.get(currClickPosition).getId();
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        OkGo.<String>post("https://server.example/api/circle/share-count").tag(this)
                .params("userId", userBean.getId()).params("token", userBean.getSysToken())
                .params("circleId", circleId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                PCTieziAndShowCardInfo.DataBean.CirclesBean circlesBean = allDataList.get(currClickPosition);
                                int shareCount = circlesBean.getShareCount();
                                circlesBean.setShareCount(shareCount + 1);
                                allDataList.set(currClickPosition, circlesBean);
                                if (tieziOrShowCardType == 1) {
                                    if (tieZiLvAdapter != null) {
                                        tieZiLvAdapter.replaceAll(allDataList);
                                    }
                                } else if (tieziOrShowCardType == 2) {
                                    if (showCardLvAdatper != null) {
                                        showCardLvAdatper.replaceAll(allDataList);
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

    /**
     * Stores the position before the request, since requestZanOrCancel's response flips the row at
     * currClickPosition. An empty list sends nothing.
     */
    @Override
    public void onZan(int position) {
        currClickPosition = position;
        if (allDataList != null && allDataList.size() > 0) {
            PCTieziAndShowCardInfo.DataBean.CirclesBean circlesBean = allDataList.get(position);
            int circleId = circlesBean.getId();
            requestZanOrCancel(circleId);
        }
    }

    /**
     * Opens the same detail screens as onDetail for the active tab, but leaves any playing video
     * untouched.
     */
    @Override
    public void onEvaluate(int position) {
        currClickPosition = position;
        if (currClickPosition != -1) {
            if (tieziOrShowCardType == 1) {
                int id = allDataList.get(currClickPosition).getId();
                Intent intent = new Intent(context, CardCircleDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("title", getString(R.string.circle_title));
                startActivity(intent);
            } else if (tieziOrShowCardType == 2) {
                int id = allDataList.get(currClickPosition).getId();
                Intent intent = new Intent(context, CCShowCardDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("title", getString(R.string.show_card));
                startActivity(intent);
            }
        }
    }

    /**
     * Caches userId and token for the toudou dialog and the reward request, then starts the
     * balance lookup. The dialog opens only after that lookup succeeds.
     */
    @Override
    public void onTouDou(int position) {
        currClickPosition = position;
        if (userInfo != null) {
            if (userInfo.getData() != null && userInfo.getData().getUser() != null) {
                UserInfo.UserBean userBean = userInfo.getData().getUser();
                userId = userBean.getId();
                token = userBean.getSysToken();
            }
        }
        getUserInfoData();
    }

    ///////////////////////////////////////////////////////////////////////////
    // lifecircle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 133 (from new_ibtn) and 134 reload the active tab with the HUD only on RESULT_OK,
        // keeping the current pageNum. Codes 147 and 148 come back from the edit list screens;
        // they reset to page 1 and reload whatever the result code.
        switch (requestCode) {
            case 133://发布帖子、晒卡返回
            case 134:
                if (resultCode == Activity.RESULT_OK) {
                    if (tieziOrShowCardType == 1) {
                        getTieZiListData(true);
                    } else if (tieziOrShowCardType == 2) {
                        getShowCardListData(true);
                    }
                }
                break;
            case 147://我的帖子列表返回
                pageNum = 1;
                getTieZiListData(true);
                break;
            case 148://我的晒卡列表返回
                pageNum = 1;
                getShowCardListData(true);
                break;
            default:
                break;
        }
    }

    /**
     * Runs when the user cancels the progress HUD. Requests tagged with this activity are always
     * cancelled. Numeric tags are cancelled only while their flag shows them running: 2, 11 and 14
     * are the request codes given to PersonalInfoApi and IMyFans, and 37, 39 and 40 tag the
     * recharge-list, Alipay and WeChat requests.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);
        if (isRequestingPersonalInfo) {
            OkGo.getInstance().cancelTag(2);
        }
        if (isLoadingData) {
            OkGo.getInstance().cancelTag(37);
        }
        if (isRequestingGetAlipayData) {
            OkGo.getInstance().cancelTag(39);
        }
        if (isRequestingGetWxPay) {
            OkGo.getInstance().cancelTag(40);
        }
        if (isRequestingGuanZhu) {
            OkGo.getInstance().cancelTag(11);
        }
        if (isRequestingCancelGuanzhu) {
            OkGo.getInstance().cancelTag(14);
        }
    }

    /**
     * Transparent status bar with content drawn beneath it. initView's status-bar offsets depend
     * on this, and the scroll listener later re-inits the bar only to change the icon color.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().navigationBarColor(android.R.color.white).init();
    }

    /**
     * Pauses the shared video manager with the activity, and onResume below resumes it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    /**
     * Releases share SDK resources and all video, cancels requests tagged with this activity, and
     * unregisters the pay receiver before the base class tears down.
     */
    @Override
    public void onDestroy() {
        UMShareAPI.get(this).release();
        GSYVideoManager.releaseAllVideos();
        OkGo.getInstance().cancelTag(this);
        if (wxPayResultReceiver != null) {
            context.unregisterReceiver(wxPayResultReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it left fullscreen video, in which case the back
        // press is consumed and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Receives the WeChat pay outcome as the boolean extra "result", which is false when absent.
     * Success shows a toast and calls getUserInfoData, which refreshes the balance and reopens the
     * toudou dialog, matching the Alipay path in mHandler.
     */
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
}
