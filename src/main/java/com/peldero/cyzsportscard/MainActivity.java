/*
 * MainActivity is the tabbed home screen: six bottom views share tabOnClickListener, which puts
 * most tabs behind a login check and swaps lazily created fragments in concent_fl through
 * switchContent, tracking the visible one in mContent. onCreate parses the cached user JSON,
 * routes the launch intent by its jump_type extra, registers broadcast receivers and EventBus, and
 * starts independent background requests for ad settings, patch config, upgrades, usage time,
 * urgent notices and device ids. initRongCloudConfig connects the Rong IM client and installs user
 * and group info providers that return null at once and fill the SDK cache when their HTTP replies
 * arrive, plus an unread observer that redraws the badges. The publish button opens a popup whose
 * entries ask the server for permission before launching a publish screen, with a dialog for each
 * refusal code. Receivers, the unread observer, EventBus and pending OkGo requests are released in
 * onDestroy.
 */
package com.peldero.cyzsportscard;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.peldero.cyzsportscard.EventBusMsg.CardCircelEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.LoginSuccessEMsg;
import com.peldero.cyzsportscard.EventBusMsg.MainActEventBus;
import com.peldero.cyzsportscard.EventBusMsg.NInitThirdConfigEventMsg;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.constants.GlobalData;
import com.peldero.cyzsportscard.http.OkGoUpdateHttpUtil;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.IUnreadNumListener;
import com.peldero.cyzsportscard.module.MyAlbumInfo;
import com.peldero.cyzsportscard.module.PersonalInfoApi;
import com.peldero.cyzsportscard.module.model.KLGroupDetailInfo;
import com.peldero.cyzsportscard.module.model.RongCloundImInfo;
import com.peldero.cyzsportscard.module.model.SophixPatchInfo;
import com.peldero.cyzsportscard.module.model.UrgentMsgTimeInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.msd.DemoHelper;
import com.peldero.cyzsportscard.msd.MsaIdsBean;
import com.peldero.cyzsportscard.utils.AnimUtils;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.FileUtils;
import com.peldero.cyzsportscard.utils.GlobalGrayStyleUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.PackageUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.utils.Utils;
import com.peldero.cyzsportscard.view.activity.AlipayAcountAuthAct;
import com.peldero.cyzsportscard.view.activity.BaseFragmentAct;
import com.peldero.cyzsportscard.view.activity.EarnestMoneyPayActivity;
import com.peldero.cyzsportscard.view.activity.IdentifyAuthActivity;
import com.peldero.cyzsportscard.view.activity.KLConversationListActV3;
import com.peldero.cyzsportscard.view.activity.KadouRechargeActivity2;
import com.peldero.cyzsportscard.view.activity.Login;
import com.peldero.cyzsportscard.view.activity.N3TradePublishApplyCardAct;
import com.peldero.cyzsportscard.view.activity.NCCAlbumCreateAct2;
import com.peldero.cyzsportscard.view.activity.NCCAlbumUploadPhotoAct;
import com.peldero.cyzsportscard.view.activity.NCCShowCardDetailActivity;
import com.peldero.cyzsportscard.view.activity.NCardCirclePublishActivity;
import com.peldero.cyzsportscard.view.activity.NSystemMsgListActivity;
import com.peldero.cyzsportscard.view.activity.NTCServerActivity;
import com.peldero.cyzsportscard.view.activity.NTradePublishSaleCardAct2;
import com.peldero.cyzsportscard.view.activity.NTransCardDetailActivity2;
import com.peldero.cyzsportscard.view.activity.ProductDetailActivity;
import com.peldero.cyzsportscard.view.activity.SMPinTuanCommonDetailActivity2;
import com.peldero.cyzsportscard.view.activity.TransMoreSaleCardListAct3;
import com.peldero.cyzsportscard.view.activity.WebviewShowDetailAct;
import com.peldero.cyzsportscard.view.fragment.CardCircleFragment2;
import com.peldero.cyzsportscard.view.fragment.KLConversationListFragment;
import com.peldero.cyzsportscard.view.fragment.KLGroupConversationListFrag;
import com.peldero.cyzsportscard.view.fragment.NPersonalCenterFragment;
import com.peldero.cyzsportscard.view.fragment.NTradeMainFragment2;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.taobao.sophix.SophixManager;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.utils.AppUpdateUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.push.RongPushClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 主窗口.
 *
 */
@RuntimePermissions
public class MainActivity extends BaseFragmentAct implements
        IRequestResultCallBackListener, IUnreadNumListener, DemoHelper.AppIdsUpdater {

    private final String TAG = "MainActivity";
    /**
     * Assigned to this in onCreate and used as the Context for dialogs, intents and SPUtils,
     * including inside network callbacks; it is null until onCreate runs, so nothing that reads it
     * may be called earlier.
     */
    private Context context;
    /**
     * Application object read for the login flag and the debug flag and given the parsed UserInfo
     * and the Rong connection state; it is set in onCreate before initUserInfo, which calls
     * setUserInfo on it.
     */
    private MyApplication myApplication;
    /**
     * Single container for all tab fragments: initFirstFragment adds the trade fragment here, and
     * switchContent adds every other fragment the first time it is shown.
     */
    private FrameLayout concent_fl;
    private LinearLayout trade_ll;
    /**
     * 交易市场未读消息数
     */
    private TextView unread_num_tv;
    /**
     * 消息数
     */
    private TextView msg_unread_num_tv;
    /**
     * 卡藏
     */
    private ConstraintLayout shopping_mall_ll;
    /**
     * 卡播
     */
    private LinearLayout card_circle_ll;
    /**
     * 卡聊
     */
    private LinearLayout zhonghe_ll;
    /**
     * 我的
     */
    private ConstraintLayout my_ll;
    /**
     * 卡播
     */
    private ImageView cc_pic_iv;
    private TextView cc_text_tv;
    /**
     * 卡聊未读数
     */
    private TextView kaliao_unread_num_tv;
    /**
     * 中间的点击发布按钮
     */
    private LinearLayout publish_ll;
    /**
     * Tab fragments are created lazily on the first tap or login result and then kept, so
     * switchContent can show an already added instance instead of adding a second copy, and each
     * tab keeps its state between switches.
     */
    private NTradeMainFragment2 transactionFragment;//交易市场
    private KLGroupConversationListFrag kaLiaoConversationListFrag;//卡聊
    private CardCircleFragment2 cardCircleFragment2;//卡播
    private KLConversationListFragment klConversationListFragment;//卡藏
    private NPersonalCenterFragment personalCenterFragment;//个人中心
    /**
     * Fragment currently visible in concent_fl. switchContent hides it before showing the next
     * one, so it must already point at the trade fragment, set by initFirstFragment, before the
     * first tab switch.
     */
    private Fragment mContent;
    /**
     * Time of the last unconfirmed back press in milliseconds; 0 means none, so the first press
     * always shows the exit toast.
     */
    private long exitTime = 0; // 退出计时
    /**
     * Conversation title used by the delayed chat runnable in startConversationChat, which reads
     * this field rather than its own title parameter; startConversationChat(Intent) stores the
     * title extra here, as "" when absent.
     */
    private String title = "";
    private UserInfo userInfo;
    /**
     * userId and token are filled only by initUserInfo when the cached user JSON contains a user;
     * until then they stay 0 and "", and requests such as requestUrgentMsgData, getUserData and
     * requestJudetSell send whatever values they hold.
     */
    private int userId;
    private String token = "";
    private RongYunConnReceiver rongYunConnReceiver;
    private MyUnReadMessageObserver myUnReadMessageObserver;
    /**
     * Value of the jump_type extra, -1 when absent: 10 opens the system message list, 12 a chat,
     * 15 a scheme URI and 80 a Rong notification, as routed in onCreate and onNewIntent.
     */
    private int jumpType;//从通知栏跳转过来
    private PersonalInfoApi personalInfoApi;
    private AppReloadReceiver appReloadReceiver;
    /**
     * Kept so showReloadDialog can dismiss a still-open reload dialog before creating a new one,
     * leaving at most one on screen.
     */
    private AlertDialog reloadAppDialog;
    // 使用引导
    private RelativeLayout guild_rl;
    /**
     * Full-screen view under the use guide; maskViewIsIntercepter makes it swallow touches while
     * the guide is visible.
     */
    private View guide_mask_view;
    private TextView i_know_btv;
    /**
     * Holds the most recent account exception dialog built by showAccountExcDialog, so its OK
     * listener can dismiss it.
     */
    private AlertDialog alertDialog;
    /**
     * 标识是否正在更新群聊信息
     */
    private boolean isRequestingGroupInfo = false;
    private UpdateGroupInfoReceiver updateGroupInfoReceiver;
    // 是否属于全局灰色模式
    private boolean isGlobalGray;
    /**
     * Last parsed response of the patch config request; showReloadDialog rereads its isShow flag
     * and changeSophixPatch reads its data, so it stays null until getSophixPatchData succeeds.
     */
    private SophixPatchInfo sophixPatchInfo;
    /**
     * Copy of the server isShow value taken in changeSophixPatch; AppReloadReceiver shows the
     * reload dialog only when it equals 1, and the default 0 means no dialog before any response.
     */
    private int isShowReloadDialog;
    /**
     * Taken from the is_go_auth launch extra; when true, onCreate opens IdentifyAuthActivity after
     * a 300 ms delay.
     */
    private boolean isGoAuth;

    /**
     * 底部菜单点击处理
     */
    private View.OnClickListener tabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tapped view's id picks the fragment. Every tab except trade_ll checks login
            // first; a logged-out tap opens Login for a result whose request code onActivityResult
            // maps back to a tab: 136 card circle, 137 my, 179 zhonghe and 202 shopping mall.
            // publish_ll reuses 137, so logging in from it ends on the personal center rather than
            // reopening the popup.
            int id = v.getId();
            switch (id) {
                case R.id.card_circle_ll://卡播
                    if (!myApplication.isUserIsLogin()) {
                        jumpLogin(136);
                        // Undoes the selected state that callers such as onNewIntent set before
                        // performClick, so the tab does not stay highlighted while Login is shown.
                        card_circle_ll.setSelected(false);
                        return;
                    }
                    if (cardCircleFragment2 == null) {
                        cardCircleFragment2 = new CardCircleFragment2();
                    }
                    // Each successful switch plays the scale animation on the tapped tab, then
                    // changeBottomTabFontState2 clears all tab selections and selects only this
                    // one before the fragment is swapped in.
                    AnimUtils.startScaleAnim(context, card_circle_ll, R.anim.n_bottom_tab_scale_anim);
                    changeBottomTabFontState2(id, false);
                    switchContent(cardCircleFragment2);
                    // MobclickAgent records a Circle_Tap analytics event for each switch to this
                    // tab.
                    MobclickAgent.onEvent(context, "Circle_Tap");
                    // stopVideo pauses any playing GSY video on every tab change, so playback does
                    // not continue behind the newly shown fragment.
                    stopVideo();
                    break;
                case R.id.my_ll://我的
                    // The personal center fragment is created, and given this activity as its
                    // unread listener, even before the login check, so the same instance is reused
                    // once the user logs in through request code 137.
                    if (personalCenterFragment == null) {
                        personalCenterFragment = new NPersonalCenterFragment();
                        personalCenterFragment.setiUnreadNumListener(MainActivity.this);
                    }
                    if (!myApplication.isUserIsLogin()) {
                        jumpLogin(137);
                        my_ll.setSelected(false);
                        return;
                    }
                    AnimUtils.startScaleAnim(context, my_ll, R.anim.n_bottom_tab_scale_anim);
                    changeBottomTabFontState2(id, false);
                    switchContent(personalCenterFragment);
                    stopVideo();
                    break;
                case R.id.publish_ll://发布
                    // Publish shows a toast as well as opening Login; when logged in it opens the
                    // popup without switching fragments, so the current tab stays visible
                    // underneath.
                    if (!myApplication.isUserIsLogin()) {
                        ToastUtils.show(context, getString(R.string.n_please_login));
                        jumpLogin(137);
                        return;
                    }
                    showPublishPopupwindow();
                    stopVideo();
                    break;
                case R.id.shopping_mall_ll://卡藏
                    if (!myApplication.isUserIsLogin()) {
                        jumpLogin(202);
                        shopping_mall_ll.setSelected(false);
                        return;
                    }
                    if (klConversationListFragment == null) {
                        klConversationListFragment = new KLConversationListFragment();
                    }
                    AnimUtils.startScaleAnim(context, shopping_mall_ll, R.anim.n_bottom_tab_scale_anim);
                    changeBottomTabFontState2(id, false);
                    switchContent(klConversationListFragment);
                    stopVideo();
                    break;
                case R.id.trade_ll://交易市场
                    if (transactionFragment == null) {
                        transactionFragment = new NTradeMainFragment2();
                    }
                    // Reapplies the gray mode last fetched by getSophixPatchData to the trade
                    // fragment's root view each time this tab is chosen; the trade tab needs no
                    // login.
                    changeGlobalGrayState(isGlobalGray, transactionFragment.getView());
                    switchContent(transactionFragment);
                    AnimUtils.startScaleAnim(context, trade_ll, R.anim.n_bottom_tab_scale_anim);
                    changeBottomTabFontState2(id, false);
                    switchContent(transactionFragment);
                    stopVideo();
                    break;
                case R.id.zhonghe_ll://卡聊
                    if (!myApplication.isUserIsLogin()) {
                        jumpLogin(179);
                        card_circle_ll.setSelected(false);
                        return;
                    }
                    // The kaLiao fragment is created once and registered for unread callbacks, so
                    // it can ask this activity to refresh the badges through getUnreadMsgCount.
                    if (kaLiaoConversationListFrag == null) {
                        kaLiaoConversationListFrag = new KLGroupConversationListFrag();
                        kaLiaoConversationListFrag.setiUnreadNumListener(MainActivity.this);
                    }
                    AnimUtils.startScaleAnim(context, zhonghe_ll, R.anim.n_bottom_tab_scale_anim);
                    changeBottomTabFontState2(id, false);
                    switchContent(kaLiaoConversationListFrag);
                    stopVideo();
                    break;
                default:
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEventBus(MainActEventBus mainActEventBus) {
        // Only operate type 1 is handled; it re-reads the stored guide flag and shows or hides the
        // use guide overlay.
        if (mainActEventBus != null && mainActEventBus.getOperateType() == 1) {
            showOrHideUseGuidView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginEventBusEvent(LoginSuccessEMsg loginSuccessEMsg) {
        // The event is stored so the urgent dialog's buttons can clear it later. The event's own
        // context is preferred so the urgent notice can appear on the screen that posted the
        // login, falling back to this activity when the event carries none.
        this.loginSuccessEMsg = loginSuccessEMsg;
        if (loginSuccessEMsg != null && loginSuccessEMsg.isLoginSuccess()) {
            Context context = loginSuccessEMsg.getContext();
            if (context != null) {
                requestUrgentMsgData(context);
            } else {
                requestUrgentMsgData(this.context);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitConfigEventMsg(NInitThirdConfigEventMsg nInitThirdConfigEventMsg) {
        // Operate type 1 runs the full setup with isInitAll true, which also initialises all
        // third-party SDKs; the call from onCreate passes false and skips that step.
        if (nInitThirdConfigEventMsg != null && nInitThirdConfigEventMsg.getOperateType() == 1) {
            initThirdSdkConfig(true);
        }
    }

    /**
     * 初始化第三方配置
     */
    private void initThirdSdkConfig(boolean isInitAll) {
        try {
            // Everything below runs only when is_agree_privacy_rule is 1 in SPUtils; with any
            // other stored value the method does nothing. Any exception along the way is logged
            // and the remaining steps are skipped.
            int isAgree = (int) SPUtils.get(this.context, "is_agree_privacy_rule", 0);
            if (isAgree == 1) {//同意隐私协议
                if (isInitAll) {
                    AppThirdConfigure appThirdConfigure = new AppThirdConfigure(getApplicationContext());
                    appThirdConfigure.initAllThirdSdk();
                }
                // After agreement the patch config is fetched, Bugly checks for an upgrade and is
                // given super.userId. A cached user JSON then leads to parsing the user and
                // connecting IM; with no cached JSON the stored is_login flag is reset to false.
                getSophixPatchData();
                Beta.checkUpgrade(false, false);
                Bugly.setUserId(context, String.valueOf(super.userId));//添加到bugly
                String userCache = (String) SPUtils.get(this.context, "user_json_data", "");
                if (!TextUtils.isEmpty(userCache)) {
                    initUserInfo();
                    // Reconnects only when the SDK reports a status other than CONNECTED, because
                    // initRongCloudConfig starts by calling disconnect and would otherwise drop a
                    // live session.
                    if (RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                        initRongCloudConfig();
                    }
                } else {
                    SPUtils.put(MainActivity.this.context, "is_login", false);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Order matters here: context and myApplication must be set before initUserInfo reads
        // them, the views must exist before initFirstFragment adds the trade fragment into
        // concent_fl, and userInfo must be parsed before the launch intent is routed below.
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        context = this;
        myApplication = (MyApplication) getApplication();
        personalInfoApi = new PersonalInfoApi(this);
        initUserInfo();
        Intent intent = getIntent();
        isGoAuth = intent.getBooleanExtra("is_go_auth", false);
        initView();
        initFirstFragment();
        initBroacaseReceiver();
        // Launch routing happens only when a cached user was parsed; a logged-out launch from a
        // notification or link just shows the home tabs.
        if (userInfo != null) {
            jumpType = intent.getIntExtra("jump_type", -1);
            if (jumpType == 10) {//进入消息界面
                Intent intent1 = new Intent(context, NSystemMsgListActivity.class);
                // CLEAR_TOP brings an existing system message screen forward instead of stacking
                // another copy.
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
            } else if (jumpType == 12) {// 聊天
                startConversationChat(intent);
            } else if (jumpType == 15) {//处理跳转域名
                Uri uri = intent.getParcelableExtra("uri");
                if (uri != null) {
                    handleSchemeLauncherApp(uri);
                }
            } else if (jumpType == 80) {//点击融云通知
                handleClickRCloudNotification(intent);
            }
        }
        initReloadReceiver();
        // EventBus is registered here and unregistered in onDestroy; the subscriber methods above
        // run on the main thread.
        EventBus.getDefault().register(this);
        if (isGoAuth) {
            // The Handler is created on the main thread in onCreate, so the runnable opens
            // IdentifyAuthActivity on the main thread 300 ms later, after the home screen has
            // started.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(context, IdentifyAuthActivity.class);
                    startActivity(intent);
                }
            }, 300);
        }
        // These startup calls are independent: each sends its own request or check and none waits
        // for another. initThirdSdkConfig(false) skips re-initialising the SDKs, and
        // DemoHelper.getDeviceIds is given this activity, which implements
        // DemoHelper.AppIdsUpdater.
        getAdToggleData();//广告开关状态
        requestAppUpgradeData();//app更新
        initThirdSdkConfig(false);
        requestAppUseCount();//记录app使用时长
        requestUrgentMsgData(context);
        new DemoHelper(this).getDeviceIds(this);
    }

    /**
     * 点击融云推送内容
     *
     * @param intent
     */
    private void handleClickRCloudNotification(Intent intent) {
        // Looks up the stored message by the messageId extra, -1 when missing, asynchronously. A
        // SYSTEM message opens the system list, while PRIVATE and GROUP messages open the chat
        // with the message's target id after the 200 ms delay in startConversationChat. Other
        // types do nothing and lookup failures are only logged.
        if (intent != null) {
            int messageId = intent.getIntExtra("messageId", -1);
            RongIMClient.getInstance().getMessage(messageId, new RongIMClient.ResultCallback<Message>() {
                @Override
                public void onSuccess(Message message) {
                    if (message != null) {
                        String senderUserId = message.getTargetId();
                        Conversation.ConversationType conversationType = message.getConversationType();
                        if (conversationType == Conversation.ConversationType.SYSTEM) {
                            Intent intent = new Intent(context, NSystemMsgListActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        } else if (conversationType == Conversation.ConversationType.PRIVATE
                                || conversationType == Conversation.ConversationType.GROUP) {
                            // A missing target id becomes "" rather than null before it is handed
                            // to the chat launcher.
                            String targetId = TextUtils.isEmpty(senderUserId) ? "" : senderUserId;
                            startConversationChat(conversationType.getValue(), targetId, "");
                        }
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e(TAG, "获取消息失败-> " + errorCode);
                }
            });
        }
    }

    /**
     * 延迟打开私聊或群聊界面
     */
    private void startConversationChat(final int type, final String targetId, final String title) {
        try {
            // The chat opens 200 ms after posting. Only the PRIVATE and GROUP type values start a
            // chat; any other value, including -1 for a missing extra, does nothing. The try block
            // covers posting only, so exceptions thrown later inside run are not caught here.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (type == Conversation.ConversationType.PRIVATE.getValue()) {
                        RongIM.getInstance().startPrivateChat(context, targetId, MainActivity.this.title);
                    } else if (type == Conversation.ConversationType.GROUP.getValue()) {
                        RongIM.getInstance().startGroupChat(context, targetId, MainActivity.this.title);
                    }
                }
            }, 200);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 特殊情况下的直接跳转
     *
     * @param intent
     */
    private void startConversationChat(Intent intent) {
        if (intent != null) {
            try {
                // Reads target_id, title and conversation_type; a null title is turned into "" and
                // stored in the title field that the delayed chat runnable reads.
                String targetId = intent.getStringExtra("target_id");
                title = intent.getStringExtra("title");
                if (TextUtils.isEmpty(title)) {
                    title = "";
                }
                int type = intent.getIntExtra("conversation_type", -1);
                startConversationChat(type, targetId, title);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * 根据url跳转-scheme协议
     *
     * @param uri
     */
    private void handleSchemeLauncherApp(Uri uri) {
        try {
            // The type query parameter picks the destination. Most branches convert id with
            // Integer.parseInt, so a non-numeric id throws and is only logged by the outer catch;
            // type 2 passes id on as a String. For example type=3&id=42 opens
            // NCCShowCardDetailActivity with the int extra id 42, and a missing or empty type
            // opens nothing.
            String type = uri.getQueryParameter("type");
            if (!TextUtils.isEmpty(type)) {
                if ("1".equals(type)) {//交易卡片
                    String id = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        int intId = Integer.parseInt(id);
                        Intent intent = new Intent(this, NTransCardDetailActivity2.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("id", intId);
                        startActivity(intent);
                    }


                } else if ("2".equals(type)) {
                    String id = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        Intent intent = new Intent(this, ProductDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    }
                } else if ("3".equals(type) || "10".equals(type) || "11".equals(type)) {//藏卡的卡片
                    String id = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        int intId = Integer.parseInt(id);
                        Intent intent = new Intent(this, NCCShowCardDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("id", intId);
                        startActivity(intent);
                    }
                } else if ("4".equals(type)) {
                    String id = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        int intId = Integer.parseInt(id);
                        Intent intent = new Intent(this, NCCShowCardDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("id", intId);
                        startActivity(intent);
                    }
                } else if ("5".equals(type)) {//直接跳某个网页
                    // The page address is the url parameter with ?newsId= and the id parameter
                    // appended, so url=P and id=7 give P?newsId=7; neither value is checked for
                    // emptiness.
                    String jumpUrl = uri.getQueryParameter("url");
                    String appendNewUrl = jumpUrl + "?newsId=" + uri.getQueryParameter("id");
                    Intent intent = new Intent(this, WebviewShowDetailAct.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("web_url", appendNewUrl);
                    startActivity(intent);
                } else if ("6".equals(type)) {//交易市场的更多卡片列表界面
                    Intent intent = new Intent(context, TransMoreSaleCardListAct3.class);
                    // sellStatus selects the list position; a missing or non-numeric value leaves
                    // position at 0. Only 0 to 3 are forwarded as the position extra, so any other
                    // number sends no position at all. searchParam goes on as the word extra
                    // together with is_user_search true.
                    String sellstatus = uri.getQueryParameter("sellStatus");
                    String searchParam = uri.getQueryParameter("searchParam");
                    int position = 0;
                    try {
                        position = Integer.parseInt(sellstatus);
                    } catch (NumberFormatException e) {
                        Log.e(TAG, e.getMessage());
                    }
                    if (position == 0) {
                        intent.putExtra("position", 0);
                    } else if (position == 1) {
                        intent.putExtra("position", 1);
                    } else if (position == 2) {
                        intent.putExtra("position", 2);
                    } else if (position == 3) {
                        intent.putExtra("position", 3);
                    }
                    intent.putExtra("word", searchParam);
                    intent.putExtra("is_user_search", true);
                    startActivity(intent);
                } else if ("7".equals(type)) {// 跳转到卡播界面
                    String id = uri.getQueryParameter("id");
                    // Switching to the card circle tab by performClick reuses the listener's login
                    // check and fragment creation; the sticky CardCircelEventMsg is kept by
                    // EventBus so a subscriber registering later still receives it.
                    card_circle_ll.setSelected(true);
                    card_circle_ll.performClick();
                    EventBus.getDefault().postSticky(new CardCircelEventMsg(1, "切换到卡播页面"));
                } else if (type.equals("8")) {//跳转卡友圈的帖子
                    String id = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        int intId = Integer.parseInt(id);
                        Intent intent = new Intent(this, WebviewShowDetailAct.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        String url = "http://share-server.example/share/article/index.html";//卡友圈帖子地址
                        intent.putExtra("web_url", url);
                        intent.putExtra("type", 8);
                        intent.putExtra("id", intId);
                        startActivity(intent);
                    }
                } else if ("9".equals(type)) {//凑单的详情页面
                    // Type 9 opens SMPinTuanCommonDetailActivity2 with the id as an int extra and
                    // without the CLEAR_TOP flag.
                    String id = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        int intId = Integer.parseInt(id);
                        Intent intent = new Intent(context, SMPinTuanCommonDetailActivity2.class);
                        intent.putExtra("id", intId);
                        startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles intents delivered to the running activity. The which extra selects a tab by
        // setting it selected and calling performClick, so the listener's login check and fragment
        // creation run as for a real tap: 1 trade, 3 shopping mall, 5 my, 6 and 7 card circle,
        // with 6 also posting the sticky card circle event. Other values, including -1, change no
        // tab.
        super.onNewIntent(intent);
        if (intent != null) {
            jumpType = intent.getIntExtra("jump_type", -1);
            int intExtra = intent.getIntExtra("which", -1);
            whichTab = intExtra;
            if (intExtra != -1) {
                switch (intExtra) {
                    case 1:
                        trade_ll.setSelected(true);
                        trade_ll.performClick();
                        break;
                    case 3:
                        shopping_mall_ll.setSelected(true);
                        shopping_mall_ll.performClick();
                        break;
                    case 5:
                        my_ll.setSelected(true);
                        my_ll.performClick();
                        break;
                    case 6://卡播
                        card_circle_ll.setSelected(true);
                        card_circle_ll.performClick();
                        EventBus.getDefault().postSticky(new CardCircelEventMsg(1, "切换到卡播页面"));
                        break;
                    case 7:
                        card_circle_ll.setSelected(true);
                        card_circle_ll.performClick();
                        break;
                    default:
                        break;
                }
            }
            // With a cached user, jump types 15, 12 and 80 are routed the same way as in onCreate.
            if (userInfo != null) {
                if (intent != null) {
                    jumpType = intent.getIntExtra("jump_type", -1);
                    if (jumpType == 15) {//处理跳转域名
                        Uri uri = intent.getParcelableExtra("uri");
                        if (uri != null) {
                            handleSchemeLauncherApp(uri);
                        }
                    } else if (jumpType == 12) {// 聊天
                        startConversationChat(intent);
                    } else if (jumpType == 80) {//点击融云推送
                        handleClickRCloudNotification(intent);
                    }
                }
            }
        }
    }

    /**
     * 初始化app热修复状态
     */
    private void initReloadReceiver() {
        try {
            // AppReloadReceiver listens for the com.sophix.appneedreload action and decides from
            // isShowReloadDialog whether to offer a restart; the receiver is unregistered in
            // onDestroy. A registration failure is only logged.
            appReloadReceiver = new AppReloadReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.sophix.appneedreload");
            registerReceiver(appReloadReceiver, intentFilter);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 获取广告开关状态
     */
    private void getAdToggleData() {
        // Tagged with this activity. The stored ad_toggle value becomes "1" only when the server
        // sends classifyImage "1", and any other value stores "0"; a code other than "1", missing
        // data or an unparsable body leaves the stored value unchanged.
        PostRequest adToggleData = OkGo.<String>post("https://app-server.example/api/report/ad-control-message").tag(this);
        adToggleData.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.optString("code");
                    if ("1".equals(code)) {//请求接口成功
                        JSONObject dataObj = jsonObject.optJSONObject("data");
                        if (dataObj != null) {
                            String classifyImage = dataObj.optString("classifyImage");//0:关闭；1:开启
                            if ("1".equals(classifyImage)) {
                                SPUtils.put(context, "ad_toggle", "1");
                            } else {
                                SPUtils.put(context, "ad_toggle", "0");
                            }
                        }
                    }

                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    private void getSophixPatchData() {
        // Fetches the server config that drives patching, the launcher image, the isWxPay flag and
        // global gray mode. Nothing happens unless code is "1" and data is present; a missing code
        // key throws a JSONException that is only printed.
        GetRequest<String> request = OkGo.<String>get("https://app-server.example/api/report/android");
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseStr = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {//说明请求接口成功了
                        Gson gson = GsonUtils.getInstance();
                        sophixPatchInfo = gson.fromJson(responseStr, SophixPatchInfo.class);
                        if (sophixPatchInfo != null) {
                            if (sophixPatchInfo != null) {
                                if (sophixPatchInfo.getData() != null) {
                                    SophixPatchInfo.DataBean dataBean = sophixPatchInfo.getData();
                                    // A missing isWxPay value is stored in GlobalData as 1.
                                    Integer isWxPay = dataBean.getIsWxPay();
                                    if (isWxPay != null) {
                                        GlobalData.setIsWxPay(dataBean.getIsWxPay());
                                    } else {
                                        GlobalData.setIsWxPay(1);
                                    }
                                    // 请求接口如果成功就尝试更新最新的补丁
                                    changeSophixPatch(dataBean);
                                    // The parsed data is handed on in this order: patch check,
                                    // launcher image download, then gray mode, which is applied at
                                    // once to the trade fragment's view if that fragment exists
                                    // and again on each later tap of the trade tab.
                                    changeLaucherPicture(dataBean);//启动图展示
                                    isGlobalGray = dataBean.getIsGlobalGray() == 1;
                                    if (transactionFragment != null) {
                                        changeGlobalGrayState(isGlobalGray, transactionFragment.getView());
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
        });
    }

    private void changeSophixPatch(SophixPatchInfo.DataBean dataBean) {
        // Reads the same data through the sophixPatchInfo field. A daily counter in sophix_count
        // resets when the stored local_date differs from today's formatted date. A patch query
        // runs only when the server flags a new patch, its versionName equals the installed one,
        // and its patch version exceeds local_patch_version, which defaults to -1. The check count
        // <= 20 lets counts 0 through 20 each query, so at most 21 queries run per day. A missing
        // versionName throws inside the try and is only logged.
        if (dataBean != null) {//服务器端返回的是一个obj
            try {
                SophixPatchInfo.DataBean data1 = sophixPatchInfo.getData();
                int isHaveNewPatch = data1.getIsHaveNewPatch();
                String versionName1 = data1.getVersionName();
                int currentPatchVersion = data1.getPatchVersion();
                isShowReloadDialog = data1.getIsShow();
                String versionName = PackageUtils.getVersionName(context);
                String today = DateUtils.formatMillsToYMD4(System.currentTimeMillis());
                String saveDate = (String) SPUtils.get(context, "local_date", "");
                if (!today.equals(saveDate)) {//新的一天应该清除次数
                    SPUtils.put(context, "local_date", today);
                    SPUtils.put(context, "sophix_count", 0);
                }
                int localPatchVersion = (int) SPUtils.get(context, "local_patch_version", -1);
                if (isHaveNewPatch == 1) {//判断是否有新的 patch下载与更新
                    if (versionName1.equals(versionName) && currentPatchVersion > localPatchVersion) {//可以下载补丁
                        // For example, with server patch version 3, local_patch_version -1,
                        // matching version names and a stored count of 5, the patch is queried and
                        // the count becomes 6.
                        int count = (int) SPUtils.get(context, "sophix_count", 0);
                        if (count <= 20) {//限制每天的请求次数
                            SophixManager.getInstance().queryAndLoadNewPatch();
                            SPUtils.put(context, "sophix_count", count + 1);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    private void changeGlobalGrayState(boolean isGlobalGray, View view) {
        // True applies the gray style to the given view; false calls the overload with 1F instead,
        // so turning gray mode off on the server runs this branch on the next response.
        if (isGlobalGray) {
            GlobalGrayStyleUtils.setViewGray(view);
        } else {
            GlobalGrayStyleUtils.setViewGray(view, 1F);
        }
    }

    private void changeLaucherPicture(SophixPatchInfo.DataBean dataBean) {
        // The file name is the launcher picture directory plus showCount plus .png, so showCount 3
        // gives 3.png. An empty image URL for this screen returns before anything else. A positive
        // showCount downloads when that file is missing, or when it exists but showCount is
        // greater than launcher_pic_count_flag; zero or less resets the flag to 0.
        if (dataBean != null) {
            int showCount = dataBean.getShowCount();
            String launcherPicPath = FileConstants.getLauncherPicPath(Utils.getApp());
            String filePath = launcherPicPath + showCount + ".png";
            String picUrl = getShowImageByScreenWh(dataBean);
            if (TextUtils.isEmpty(picUrl)) {
                return;
            }
            if (showCount > 0) {
                int launcherVisiableCount = (int) SPUtils.get(MainActivity.this, "launcher_pic_count_flag", 0);
                if (!TextUtils.isEmpty(picUrl)) {
                    boolean isExists = FileUtils.isFileExists(filePath);
                    if (!isExists && showCount > 0) {//第一次进来尝试下载
                        downloadLauncherPic(showCount, picUrl, filePath);
                    } else {//其它条件就是继续下载
                        if (isExists) {
                            // With launcher_pic_count_flag 2 and showCount 3, an existing 3.png is
                            // downloaded again; once the copy succeeds the flag becomes 3, and
                            // later responses with showCount 3 skip the download.
                            if (showCount > launcherVisiableCount) {
                                downloadLauncherPic(showCount, picUrl, filePath);
                            }
                        }
                    }
                }

            } else {
                SPUtils.put(MainActivity.this, "launcher_pic_count_flag", 0);
            }
        }
    }

    private String getShowImageByScreenWh(SophixPatchInfo.DataBean dataBean) {
        // Picks one of five image URLs by screen width in pixels, with height deciding inside two
        // ranges: up to 720 uses one; 721 to 1080 uses three when height exceeds 1920 and two
        // otherwise; 1081 to 1440 uses four; above 1440 uses four up to height 2560 and five
        // beyond. For example 1080×2340 gets ShowImageThree and 1440×3120 gets ShowImageFive. A
        // null data bean gives "".
        String showImageUrl = "";
        if (dataBean == null) {
            return "";
        }
        int sceenWidth = DensityUtil.getSceenWidth(context);
        int sceenHeight = DensityUtil.getSceenHeight(context);
        if (sceenWidth <= 720) {//720p
            showImageUrl = dataBean.getShowImageOne();
        } else if (sceenWidth > 720 && sceenWidth <= 1080) {//1080p
            if (sceenHeight > 1920) {//优先照顾 高度的像素
                showImageUrl = dataBean.getShowImageThree();
            } else {
                showImageUrl = dataBean.getShowImageTwo();
            }
        } else if (sceenWidth > 1080 && sceenWidth <= 1440) {
            showImageUrl = dataBean.getShowImageFour();
        } else if (sceenWidth > 1440) {
            if (sceenHeight <= 2560) {
                showImageUrl = dataBean.getShowImageFour();
            } else {
                showImageUrl = dataBean.getShowImageFive();
            }
        }
        return showImageUrl;
    }

    /**
     * 下载启动图
     *
     * @param imageUrl
     */
    private void downloadLauncherPic(int showCount, String imageUrl, String outPath) {
        // Glide downloads the image into its own cache and preload starts the request without a
        // view. On success the cached file is copied to outPath, replacing any old file, and
        // launcher_pic_count_flag is set to showCount only when the copy worked, so a failed copy
        // is tried again on a later config response.
        Glide.with(this).downloadOnly().load(imageUrl).addListener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                Log.e(TAG, "启动图下载失败！");
                // Returning false lets Glide continue its normal failure handling after the log.
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                Log.e(TAG, "启动图下载成功！");
                if (resource != null) {
                    File file = new File(outPath);
                    if (file.exists()) {
                        file.delete();
                    }
                    boolean isOk = FileUtils.copyFile(resource.getAbsolutePath(), outPath);
                    if (isOk) {
                        SPUtils.put(Utils.getApp(), "launcher_pic_count_flag", showCount);
                    }
                    return isOk;
                }
                return false;
            }
        }).preload();

    }

    /**
     * 点击系统通知栏消息处理跳转逻辑
     * isFromPush=true
     */
    private void handleClickNotifyJump() {
        // Runs after the IM connection succeeds and reads the original launch intent. Only data
        // with scheme rong and isFromPush=true is handled: the options extra holds JSON whose rc
        // entry carries the conversation type. A SYSTEM type opens the system list, PRIVATE opens
        // KLConversationListActV3 with type 1 and GROUP with type 2; the notification id is then
        // reported through RongPushClient.recordNotificationEvent.
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            if (intent.getData().getScheme().equals("rong")) {
                if (intent.getData().getQueryParameter("isFromPush") != null
                        && intent.getData().getQueryParameter("isFromPush").equals("true")) {
                    String pushData = getIntent().getStringExtra("options");
                    try {
                        JSONObject jsonObject = new JSONObject(pushData);
                        JSONObject nsObject = null;
                        if (jsonObject.has("rc")) {
                            // getString also returns a nested object as its JSON text, so rc is
                            // parsed the same way whether the payload embeds it as an object or as
                            // an encoded string.
                            String rcMsg = jsonObject.getString("rc");
                            nsObject = new JSONObject(rcMsg);
                            String type = nsObject.getString("conversationType");
                            nsObject.optString("targetId");
                            if (!TextUtils.isEmpty(type)) {
                                if (type.equals((Conversation.ConversationType.SYSTEM.getValue() + ""))) {//系统消息
                                    Intent intent1 = new Intent(this, NSystemMsgListActivity.class);
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent1);
                                } else {
                                    if (type.equals(
                                            (Conversation.ConversationType.PRIVATE.getValue() + "")) ||
                                            type.equals((Conversation.ConversationType.GROUP.getValue() + ""))) {
                                        if (String.valueOf(Conversation.ConversationType.PRIVATE.getValue()).equals(type)) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("type", 1);
                                            startActivity(new Intent(this, KLConversationListActV3.class).putExtras(bundle));
                                        } else if (String.valueOf(Conversation.ConversationType.GROUP.getValue()).equals(type)) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("type", 2);
                                            startActivity(new Intent(this, KLConversationListActV3.class).putExtras(bundle));
                                        }
                                    }
                                }
                            }
                            // getString throws when rc has no id, which skips the event record and
                            // is only logged.
                            String id = nsObject.getString("id");
                            if (!TextUtils.isEmpty(id)) {
                                RongPushClient.recordNotificationEvent(id);
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            }
        }

    }

    /**
     * 初始化数据
     */
    private void initUserInfo() {
        // An empty cache string makes Gson return null, so userInfo becomes null and that null is
        // also passed to myApplication. userId and token are only overwritten when data and user
        // are present, so otherwise they keep their earlier values.
        String json = (String) SPUtils.get(context, "user_json_data", "");
        Gson gson = GsonUtils.getInstance();
        userInfo = gson.fromJson(json, UserInfo.class);
        if (userInfo != null) {
            if (userInfo.getData() != null) {
                UserInfo.UserBean user = userInfo.getData().getUser();
                if (user != null) {
                    userId = user.getId();
                    token = user.getSysToken();
                }
            }
        }
        myApplication.setUserInfo(userInfo);
    }

    /**
     * 初始化广播
     */
    private void initBroacaseReceiver() {
        // The rongyun_conn broadcast asks RongYunConnReceiver to reconnect when the IM client is
        // not connected; the receiver is unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("rongyun_conn");
        rongYunConnReceiver = new RongYunConnReceiver();
        registerReceiver(rongYunConnReceiver, intentFilter);
    }

    private void switchPCFragment() {
        if (personalCenterFragment == null) {
            personalCenterFragment = new NPersonalCenterFragment();
        }
        switchContent(personalCenterFragment);
    }

    private void initRongCloudConfig() {
        // Re-reads the cached user and disconnects before reconnecting, so each call starts a
        // fresh session. When userInfo is non-null its data and user must also be present, since
        // they are dereferenced without checks; RongYunConnReceiver verifies both before calling.
        // Messages are set to carry sender info, the current user and the fixed system user "1"
        // are put in the SDK cache, and the connection uses the user's pushToken.
        initUserInfo();
        RongIM.getInstance().disconnect();
        if (userInfo != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            RongIM.getInstance().setMessageAttachedUserInfo(true);
            io.rong.imlib.model.UserInfo current_user = new io.rong.imlib.model.UserInfo("" + user.getId(),
                    user.getName(), Uri.parse(user.getPic()));// 融云用户
            RongIM.getInstance().setCurrentUserInfo(current_user);
            if (!TextUtils.isEmpty(RongIM.getInstance().getCurrentUserId())) {
                RongIM.getInstance().refreshUserInfoCache(current_user);
            }
            RongIM.getInstance().enableUnreadMessageIcon(true);
            // 系统消息
            RongIM.getInstance().refreshUserInfoCache(getSystemTypeUserInfo());
            // 设置本地提供用户信息，刷新界面使用
            RongIM.setUserInfoProvider(new UserDataProvider.UserInfoProvider() {
                // The provider answers id "1" with the fixed system profile; any other id triggers
                // requestGetOtherUserInfo, which returns null at once, and the SDK cache is filled
                // later when the profile reply reaches onSuccess. The true flag passed with the
                // provider asks the SDK to cache the results.
                @Override
                public io.rong.imlib.model.UserInfo getUserInfo(String userId) {
                    if (userId.equals("1")) {//系统消息
                        return getSystemTypeUserInfo();
                    }
                    return requestGetOtherUserInfo(userId);
                }
            }, true);
            connect(user.getPushToken());
            // One observer instance is kept for the activity and registered for PRIVATE and SYSTEM
            // conversations; onDestroy removes it.
            if (myUnReadMessageObserver == null) {
                myUnReadMessageObserver = new MyUnReadMessageObserver();
            }
            if (myUnReadMessageObserver != null) {
                Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE, Conversation
                        .ConversationType.SYSTEM};
                UnReadMessageManager.getInstance().addForeverObserver(conversationTypes, myUnReadMessageObserver);
            }

        }
        // 获取群组信息
        RongIM.setGroupInfoProvider(new UserDataProvider.GroupInfoProvider() {

            // Same pattern for groups: requestGroupInfoData always returns null and pushes the
            // group into the cache from its request callback. This provider is installed even when
            // no user is cached.
            @Override
            public Group getGroupInfo(String groupId) {
                return requestGroupInfoData(groupId);
            }

        }, true);

    }

    /**
     * 获取系统消息用户的资料
     *
     * @return
     */
    private io.rong.imlib.model.UserInfo getSystemTypeUserInfo() {
        // Fixed profile with id "1", the app name and a fixed avatar; both the initial cache
        // refresh and the user provider return it for id "1".
        return new io.rong.imlib.model.UserInfo("1", getString(R.string.app_name),
                Uri.parse("http://media-bucket.example/images/3333.jpg"));
    }


    /**
     * 初始化第一个fragment
     */
    private void initFirstFragment() {
        // The trade fragment is added rather than replaced and recorded as mContent, matching
        // trade_ll being selected in initView; later tabs are hidden or shown around it by
        // switchContent.
        if (transactionFragment == null) {
            transactionFragment = new NTradeMainFragment2();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.concent_fl, transactionFragment);
        transaction.commit();
        mContent = transactionFragment;
    }

    private void initView() {
        parent_rl = findViewById(R.id.parent_rl);
        concent_fl = (FrameLayout) findViewById(R.id.concent_fl);
        trade_ll = (LinearLayout) findViewById(R.id.trade_ll);
        shopping_mall_ll = (ConstraintLayout) findViewById(R.id.shopping_mall_ll);
        unread_num_tv = (TextView) findViewById(R.id.unread_num_tv);
        msg_unread_num_tv = (TextView) findViewById(R.id.msg_unread_num_tv);
        card_circle_ll = findViewById(R.id.card_circle_ll);
        zhonghe_ll = findViewById(R.id.zhonghe_ll);
        my_ll = findViewById(R.id.my_ll);
        cc_pic_iv = findViewById(R.id.cc_pic_iv);
        cc_text_tv = findViewById(R.id.cc_text_tv);
        kaliao_unread_num_tv = findViewById(R.id.kaliao_unread_num_tv);
        publish_ll = findViewById(R.id.publish_ll);
        guild_rl = findViewById(R.id.guild_rl);
        guide_mask_view = findViewById(R.id.guide_mask_view);
        i_know_btv = findViewById(R.id.i_know_btv);
        // trade_ll starts selected to match the trade fragment shown by initFirstFragment. All six
        // bottom views share tabOnClickListener.
        trade_ll.setSelected(true);
        trade_ll.setOnClickListener(tabOnClickListener);
        shopping_mall_ll.setOnClickListener(tabOnClickListener);
        card_circle_ll.setOnClickListener(tabOnClickListener);
        zhonghe_ll.setOnClickListener(tabOnClickListener);
        my_ll.setOnClickListener(tabOnClickListener);
        publish_ll.setOnClickListener(tabOnClickListener);
        i_know_btv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing the guide hides it, stores use_guid_is_known true so
                // showOrHideUseGuidView keeps it hidden later, and restores the light status bar.
                guild_rl.setVisibility(View.GONE);
                SPUtils.put(context, "use_guid_is_known", true);
                changeStatusBarColor(false);
            }
        });

    }

    private void showOrHideUseGuidView() {
        // guild_rl is null before initView, in which case an early EventBus call does nothing.
        // Otherwise the stored use_guid_is_known flag decides: not yet known shows the guide,
        // blocks touches on the mask and darkens the status bar; known hides it and restores the
        // light bar.
        if (guild_rl == null) {
            return;
        }
        boolean useGuidIsKnown = (boolean) SPUtils.get(MainActivity.this, "use_guid_is_known", false);
        guild_rl.setVisibility(useGuidIsKnown ? View.GONE : View.VISIBLE);
        if (useGuidIsKnown) {
            maskViewIsIntercepter(false);
            guild_rl.setVisibility(View.GONE);
            changeStatusBarColor(false);
        } else {
            maskViewIsIntercepter(true);
            guild_rl.setVisibility(View.VISIBLE);
            changeStatusBarColor(true);
        }

    }

    private void maskViewIsIntercepter(boolean isIntercepter) {
        if (isIntercepter) {
            // The listener returns true for every event, so the mask consumes all touches and the
            // views beneath the guide cannot react while it is shown.
            guide_mask_view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        } else {
            guide_mask_view.setOnClickListener(null);
        }
    }

    /**
     * 跳转到登录界面
     *
     * @param requestCode
     */
    private void jumpLogin(final int requestCode) {
        // Login opens with is_force_login true and CLEAR_TOP, and for a result so onActivityResult
        // can finish the tab switch that started it.
        Intent toLogin = new Intent(context, Login.class);
        toLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        toLogin.putExtra("is_force_login", true);
        startActivityForResult(toLogin, requestCode);
    }

    // 切换内容
    public void switchContent(Fragment to) {
        // Does nothing when the target is already shown. Otherwise the current fragment is hidden
        // and the target is added to concent_fl the first time and only shown afterwards, so
        // fragments are never destroyed by switching and keep their state. mContent must be
        // non-null, which initFirstFragment ensures.
        if (mContent != to) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(mContent).add(R.id.concent_fl, to).commit(); // 隐藏当前的fragment,add下一个到Activity中
            } else {
                transaction.hide(mContent).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
            mContent = to;
        }
    }

    /**
     * 卡播界面顶部展示
     */
    public void onShowTop() {
        // Called by the card circle screen; both onShowTop and onHideTop end with only
        // card_circle_ll selected.
        changeBottomTabFontState2(R.id.card_circle_ll, true);

    }

    /**
     * 卡播界面顶部隐藏
     */
    public void onHideTop() {
        changeBottomTabFontState2(R.id.card_circle_ll, false);
    }

    /**
     * 切换底边的菜单字体-图片切换
     *
     * @param viewId      切换的菜单按钮
     * @param isCardplay  是否属于卡播界面顶部自动隐藏布局
     */
    private void changeBottomTabFontState2(int viewId, boolean isCardplay) {
        // 将所有的对象全部设置为初始值
        trade_ll.setSelected(false);
        shopping_mall_ll.setSelected(false);
        zhonghe_ll.setSelected(false);
        my_ll.setSelected(false);
        card_circle_ll.setSelected(false);
        // Exactly one tab remains selected afterwards; an id outside the five tabs, such as
        // publish_ll, leaves all of them deselected.
        switch (viewId) {
            case R.id.trade_ll:
                trade_ll.setSelected(true);
                break;
            case R.id.shopping_mall_ll:
                shopping_mall_ll.setSelected(true);
                break;
            case R.id.card_circle_ll:
                card_circle_ll.setSelected(true);
                break;
            case R.id.zhonghe_ll:
                zhonghe_ll.setSelected(true);
                break;
            case R.id.my_ll:
                my_ll.setSelected(true);
                break;
        }

    }

    private Drawable addDrawableBounds(Drawable drawable) {
        // Sets the bounds to the intrinsic size, so a 48×48 drawable gets (0, 0, 48, 48); a null
        // drawable is returned unchanged.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * 连接融云服务器
     *
     * @param token 从服务端获取的用户身份令牌（Token）。
     */
    private void connect(String token) {

        // An empty token returns without connecting, which leaves the connection flag in
        // myApplication as it was.
        if (TextUtils.isEmpty(token)) {
            return;
        }

        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onSuccess(String userId) {
                if (myApplication.isDebug()) {
                    Log.d("MainActivity", "融云已连接" + userId);
                }
                // Success records the connection in myApplication and only then handles a launch
                // from a notification, so the push data is not acted on when the connection fails.
                myApplication.setRongYunImIsConnected(true);
                handleClickNotifyJump();//处理从消息通知栏进入的逻辑
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode e) {
                if (myApplication.isDebug()) {
                    Log.e(TAG, "---onError---");
                }
                // A failed connection only records false; no retry is made here, and a later
                // RongYunConnReceiver broadcast or initThirdSdkConfig call can start the next
                // attempt.
                myApplication.setRongYunImIsConnected(false);
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                if (myApplication.isDebug()) {
                    Log.d(TAG, "onDatabaseOpened！");
                }

            }

        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mContent != null) {
            // Badges are refreshed on start only while the kaLiao conversation list is the visible
            // fragment.
            if (mContent instanceof KLGroupConversationListFrag) {//未读数刷新
                changeUnreadCount();
            }
        }
    }

    /**
     * 更改通知栏消息状态
     */
    private void changeNotifyMsgState() {
        try {
            boolean isAllowNotify = (boolean) SPUtils.get(this, "is_allow_notify", true);
            if (!isAllowNotify) {//需要屏蔽通知
                String currentStartNotify = DateUtils.formatMillsToHSM(System.currentTimeMillis());
                RongIMClient.getInstance().setNotificationQuietHours(currentStartNotify, 23 * 60 + 59, new
                        RongIMClient.OperationCallback() {

                            @Override
                            public void onSuccess() {
                                SPUtils.put(context, "is_allow_notify", false);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                ToastUtils.show(context, getString(R.string.operate_error) + " " + errorCode);
                            }
                        });
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 获取远程消息
     */
    private void getRCRemoteHisMsg() {
        RongIM.getInstance().getRemoteHistoryMessages(Conversation.ConversationType.PRIVATE,
                "372", 0, 20, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        for (int i = 0; i < messages.size(); i++) {
                            System.out.println(messages.get(i).toString());

                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        System.out.println(e.getMessage());
                    }
                });
    }

    /**
     * 获取融云配置
     */
    private void getRongCloudToken(final UserInfo.UserBean userBean) {
        // Sends the user's id, name and picture; with code "1" the body is parsed and the returned
        // token used to connect. A missing data object throws and is logged, leaving the client
        // disconnected.
        PostRequest rongyun_token = OkGo.<String>post("https://app-server.example/api/rong/get/rong-token").
                params("userId", userBean.getId())
                .params("name", userBean.getName())
                .params("pic", userBean.getPic());
        rongyun_token.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);

            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String data = response.body();
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {//token获取成功
                        RongCloundImInfo rongCloundImInfo = parseJsonData(data);
                        if (rongCloundImInfo != null) {
                            String token = rongCloundImInfo.getData().getToken();
                            connect(token);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, String.valueOf(response.getException().getMessage()));
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });

    }

    /**
     * 解析融云的信息配置
     *
     * @return
     */
    private RongCloundImInfo parseJsonData(String json) {
        // Returns null when Gson fails, so callers must null-check as getRongCloudToken does.
        RongCloundImInfo rongCloundImInfo = null;
        try {
            rongCloundImInfo = GsonUtils.getInstance().fromJson(json, RongCloundImInfo.class);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return rongCloundImInfo;

    }


    @Override
    public void onIdsValid(MsaIdsBean bean) {
        // A non-empty OAID is written to msa_oaid when the cached value is a String; an empty OAID
        // stores "". A null bean changes nothing.
        if (bean != null) {
            String oaId = bean.getOaId();
            if (!TextUtils.isEmpty(oaId)) {
                Object msa_oaid = SPUtils.get(context, "msa_oaid", "");
                if (msa_oaid != null && msa_oaid instanceof String) {
                    String oncacheOAId = (String) msa_oaid;
                    if (!TextUtils.isEmpty(oaId)) {
                        if (oncacheOAId != oaId) {
                            SPUtils.put(this, "msa_oaid", oaId);
                        }
                    }
                }
            } else {
                SPUtils.put(this, "msa_oaid", "");
            }
        }
    }

    /**
     * 获取群信息
     * @param groupId
     * @return
     */
    private Group requestGroupInfoData(String groupId) {
        // Always returns null: the group is only delivered later by refreshGroupInfoCache in
        // onSuccess. The request is tagged 70 and isRequestingGroupInfo is true from onStart to
        // onFinish, which lets UpdateGroupInfoReceiver cancel an in-flight lookup before starting
        // a new one. Nothing is sent without a cached user.
        if (userInfo != null) {
            if (userInfo.getData() != null) {
                if (userInfo.getData().getUser() != null) {
                    UserInfo.UserBean user = userInfo.getData().getUser();
                    PostRequest request = OkGo.<String>post("https://app-server.example/api/groupChat/groupChat-detail")
                            .tag(70)
                            .params("userId", user.getId())
                            .params("token", user.getSysToken())
                            .params("id", groupId);
                    request.execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            isRequestingGroupInfo = true;
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String groupInfoData = response.body();//群详情
                            try {
                                JSONObject jsonObject = new JSONObject(groupInfoData);
                                String code = jsonObject.getString("code");
                                if ("1".equals(code)) {
                                    Gson gson = GsonUtils.getInstance();
                                    KLGroupDetailInfo klGroupDetailInfo = gson.fromJson(groupInfoData,
                                            KLGroupDetailInfo.class);
                                    if (klGroupDetailInfo != null) {
                                        if (klGroupDetailInfo.getData() != null) {
                                            KLGroupDetailInfo.DataBean.GroupChatBean groupChatBean =
                                                    klGroupDetailInfo.getData().getGroupChat();
                                            if (groupChatBean != null) {
                                                // The group id is rebuilt as a string from the
                                                // response, and headPic is parsed into the portrait
                                                // Uri stored in the SDK cache.
                                                Group group = new Group("" + groupChatBean.getId(),
                                                        groupChatBean.getName(), Uri.parse(groupChatBean.getHeadPic()));
                                                RongIM.getInstance().refreshGroupInfoCache(group);
                                            }

                                        }
                                    }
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
                            isRequestingGroupInfo = false;
                        }
                    });
                }
            }
        }
        return null;
    }

    /**
     * 请求获取其他用户的信息，结果在 onSuccess 中刷新融云缓存
     *
     * @param otherId
     * @return
     */
    private io.rong.imlib.model.UserInfo requestGetOtherUserInfo(String otherId) {
        // Always returns null; the lookup goes through personalInfoApi with request code 2.
        // PersonalInfoApi was built with this activity as its callback listener, and onSuccess
        // below refreshes the SDK user cache from a profile reply.
        if (userInfo != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", "" + user.getId());
            params.put("token", user.getSysToken());
            params.put("otherId", otherId);
            personalInfoApi.requestPersonalInfoApi("https://app-server.example/api/user/getother", params, 2);
        }
        return null;
    }

    @Override
    public void onStart(int requestCode, Request<String, ? extends Request> request) {

    }

    @Override
    public void onSuccess(int requestCode, Response<String> response) {
        // The request code is not checked, so every reply delivered here is read as a user
        // profile: data.id, name and pic become a Rong UserInfo that replaces the cached entry. A
        // missing field throws JSONException and is logged.
        String data = response.body();
        try {
            JSONObject jsonObject = new JSONObject(data);
            String code = jsonObject.getString("code");
            if ("1".equals(code)) {//请求成功
                if ("1".equals(code)) {
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    String id = dataObj.getString("id");
                    String name = dataObj.getString("name");
                    String pic = dataObj.getString("pic");
                    io.rong.imlib.model.UserInfo current_user = new io.rong.imlib.model.UserInfo(id
                            , name, Uri.parse(pic));// 更新信息
                    RongIM.getInstance().refreshUserInfoCache(current_user);
                }
            }

        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }

    }

    @Override
    public void onFinish(int requestCode) {

    }

    @Override
    public void onError(int requestCode, Response<String> response) {
        // Failures of the profile lookup are only logged, and only in debug builds.
        if (myApplication.isDebug()) {
            Log.i(TAG, "onError" + response.getException().getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes come from jumpLogin in the tab listener. On RESULT_OK the cached user is
        // re-read, the matching tab is selected and its fragment shown if the login flag is now
        // set, and urgent messages are fetched again. Cancelled logins and other request codes
        // change nothing here.
        switch (requestCode) {
            case 136://成功跳转到对应的Fragmengt界面上去
                if (resultCode == RESULT_OK) {
                    initUserInfo();
                    if (myApplication.isUserIsLogin()) {//在登录状态
                        if (cardCircleFragment2 == null) {
                            cardCircleFragment2 = new CardCircleFragment2();
                        }
                        changeBottomTabFontState2(R.id.card_circle_ll, false);
                        switchContent(cardCircleFragment2);
                    }
                    // Called even if the login flag is unset, using the userId and token that
                    // initUserInfo just read.
                    requestUrgentMsgData(context);
                }
                break;
            case 137:
                if (resultCode == RESULT_OK) {
                    initUserInfo();
                    if (myApplication.isUserIsLogin()) {//在登录状态
                        if (personalCenterFragment == null) {
                            personalCenterFragment = new NPersonalCenterFragment();
                            personalCenterFragment.setiUnreadNumListener(this);
                        }
                        changeBottomTabFontState2(R.id.my_ll, false);
                        switchContent(personalCenterFragment);
                    }
                    requestUrgentMsgData(context);
                }
                break;
            case 179://卡聊
                if (resultCode == RESULT_OK) {
                    initUserInfo();
                    if (myApplication.isUserIsLogin()) {//在登录状态
                        if (kaLiaoConversationListFrag == null) {
                            kaLiaoConversationListFrag = new KLGroupConversationListFrag();
                            kaLiaoConversationListFrag.setiUnreadNumListener(this);
                        }
                        changeBottomTabFontState2(R.id.zhonghe_ll, false);
                        switchContent(kaLiaoConversationListFrag);
                    }
                    requestUrgentMsgData(context);
                }
                break;
            case 202://卡藏
                if (resultCode == RESULT_OK) {
                    initUserInfo();
                    if (myApplication.isUserIsLogin()) {//在登录状态
                        if (klConversationListFragment == null) {
                            klConversationListFragment = new KLConversationListFragment();
                        }
                        changeBottomTabFontState2(R.id.shopping_mall_ll, false);
                        switchContent(klConversationListFragment);
                    }
                    requestUrgentMsgData(context);
                }
                break;
        }
    }

    private class RongYunConnReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reconnects only when the client reports it is not CONNECTED and the re-read user has
            // both data and user, which initRongCloudConfig dereferences.
            if (RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener
                    .ConnectionStatus.CONNECTED) {//说明融云没有连接上，则重新连接
                initUserInfo();
                if (userInfo != null) {
                    if (userInfo.getData() != null) {
                        if (userInfo.getData().getUser() != null) {
                            initRongCloudConfig();
                        }
                    }
                }

            }
        }
    }

    /**
     * 获取交易市场和最新未读消息
     *
     * @see IUnreadNumListener
     */
    @Override
    public void getUnreadMsgCount() {
        // Fragments holding this activity as their IUnreadNumListener call this to redraw the
        // badges.
        changeUnreadCount();
    }

    /**
     * 更新未读消息数
     */
    private synchronized void changeUnreadCount() {
        // Issues two independent queries: PRIVATE plus SYSTEM for unread_num_tv and PRIVATE alone
        // for msg_unread_num_tv. Each badge shows the count up to 99, "99+" above that, so 150
        // gives "99+", and turns INVISIBLE at 0, keeping its space in the layout. synchronized
        // only covers issuing the queries; the callbacks run later.
        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE, Conversation
                .ConversationType.SYSTEM};
        RongIMClient.getInstance().getUnreadCount(conversationTypes, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (integer > 0) {
                    unread_num_tv.setVisibility(View.VISIBLE);
                    if (integer > 99) {
                        unread_num_tv.setText("99+");
                    } else {
                        unread_num_tv.setText("" + integer);
                    }

                } else {
                    unread_num_tv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "获取未读消息数失败" + errorCode);
            }
        });
        Conversation.ConversationType[] privateType = {Conversation.ConversationType.PRIVATE};
        RongIMClient.getInstance().getUnreadCount(privateType, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (integer > 0) {
                    msg_unread_num_tv.setVisibility(View.VISIBLE);
                    if (integer > 99) {
                        msg_unread_num_tv.setText("99+");
                    } else {
                        msg_unread_num_tv.setText("" + integer);
                    }
                } else {
                    msg_unread_num_tv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "获取未读消息数失败" + errorCode);
            }
        });

    }

    private class MyUnReadMessageObserver implements UnReadMessageManager.IUnReadMessageObserver {
        @Override
        public void onCountChanged(int count) {
            changeUnreadCount();
        }
    }

    /**
     * 获取推送的数据内容
     */
    private void getPushData() {
        try {
            Intent intent = getIntent();
            if (intent.getData() == null) {
                return;
            }
            if (intent.getData().getScheme().equals("rong")) {
                if (intent.getData().getQueryParameter("isFromPush") != null &&
                        intent.getData().getQueryParameter("isFromPush").equals("true")) {
                    String pushData = getIntent().getStringExtra("options");
                    Log.d(TAG, "options:" + pushData);
                    JSONObject jsonObject = new JSONObject(pushData);
                    ToastUtils.showForLong(getApplicationContext(), jsonObject.toString());
                    if (jsonObject.has("appData")) {
                        String pushData2 = jsonObject.getString("appData");
                        Log.d(TAG, "pushData:" + pushData2);
                    }
                    JSONObject rcObject = null;
                    if (jsonObject.has("rc")) {
                        rcObject = jsonObject.getJSONObject("rc");
                        Log.d(TAG, "rc:" + rcObject);
                        String tId = rcObject.getString("tId");
                        String id = rcObject.getString("id");
                        if (!TextUtils.isEmpty(id)) {
                            //需要把id作为参数调用融云的recordNotificationEvent
                            RongPushClient.recordNotificationEvent(id);
                            Log.d(TAG, "pushId:" + id);
                        }
                        if (rcObject.has("ext") && rcObject.getJSONObject("ext") != null) {
                            JSONObject extObject = rcObject.getJSONObject("ext");
                            String str = extObject.toString();
                            Log.d(TAG, "ext:" + str);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void exitAfterTwice() {
        // The first back press shows the exit toast and records the time; a second press within
        // 2000 ms finishes and ends the process with System.exit(0). Pressing at 0 and again at
        // 1500 ms exits, while a second press at 2500 ms only shows the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), getString(R
                    .string.exit_app_desc), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * 显示重新加载apk
     */
    private void showReloadDialog() {
        try {
            // Returns early only when a parsed response exists and its isShow is not 1; with no
            // response yet the dialog is shown. Any open reload dialog is dismissed first so at
            // most one is visible. OK ends the process through SophixManager.killProcessSafely;
            // cancel only closes the dialog.
            if (sophixPatchInfo != null) {
                if (sophixPatchInfo.getData() != null) {
                    if (sophixPatchInfo.getData().getIsShow() != 1) {
                        return;
                    }
                }
            }
            if (reloadAppDialog != null) {
                if (reloadAppDialog.isShowing()) {
                    reloadAppDialog.dismiss();
                }
            }
            reloadAppDialog = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.prompt))
                    .setMessage(getString(R.string.app_reload_desc))
                    .setPositiveButton(getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    SophixManager.getInstance().killProcessSafely();
                                }
                            }).setNegativeButton(getString(R.string.cacel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
            reloadAppDialog.show();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    private class AppReloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The decision comes from the isShow value of the latest patch config, so before any
            // response this receiver does nothing.
            if (isShowReloadDialog == 1) {//需要弹出来
                showReloadDialog();
            }
        }
    }

    private class UpdateGroupInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Cancels any group lookup still running under tag 70 before requesting the group
                // in the id extra, so only the latest lookup updates the cache.
                if (isRequestingGroupInfo) {
                    OkGo.getInstance().cancelTag(70);
                }
                String groupid = intent.getStringExtra("id");
                requestGroupInfoData(groupid);
            }
        }
    }


    /**
     * 记录当前使用时长
     */
    private void requestAppUseCount() {
        // Sends the cached user's id and token to record app use; nothing is sent without a cached
        // user with data.
        if (userInfo != null) {
            if (userInfo.getData() != null) {
                if (userInfo.getData().getUser() != null) {
                    UserInfo.UserBean user = userInfo.getData().getUser();
                    PostRequest request = OkGo.<String>post("https://app-server.example/api/user/set-endtime")
                            .params("userId", user.getId())
                            .params("token", user.getSysToken());
                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                            } catch (JSONException e) {
                                Log.e(TAG, e.getMessage());
                            }

                        }
                    });
                }
            }
        }
    }

    /**
     * Takes a View so it can serve as a layout onClick handler; it performs the same card circle
     * switch and sticky event as scheme type 7.
     */
    public void onTestEventBusMsg(View view) {
        card_circle_ll.setSelected(true);
        card_circle_ll.performClick();
        EventBus.getDefault().postSticky(new CardCircelEventMsg(1, "切换到卡播页面"));
    }


    public void showCallPhoneDialog(Activity context) {
        // Hides the keyboard, wires the two numbers through handleLogic and shows the popup at the
        // bottom of the activity's decor view with the background dimmed. The popup is stored in
        // customPopWindow, the same field the publish popup uses.
        KeyboardUtils.hideSoftInput(context);
        View view = View.inflate(context, R.layout.dialog_call_phone_layout, null);
        handleLogic(view);
        customPopWindow =
                new CustomPopWindow.PopupWindowBuilder(context)
                        .setView(view)
                        .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .setTouchable(true)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();
        if (context instanceof Activity) {
            View rootView = context.getWindow().getDecorView();
            customPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 处理拨打电话弹窗的点击
     *
     * @param view
     */
    private void handleLogic(View view) {
        final TextView phone1_tv = view.findViewById(R.id.phone1_tv);
        final TextView phone2_tv = view.findViewById(R.id.phone2_tv);
        KeyboardUtils.hideSoftInput(this);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any of the three buttons closes the popup first; the number buttons then call
                // callPhone with the text they display, and cancel only closes.
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.phone1_tv://第一个电话号码
                        callPhone(phone1_tv.getText().toString());
                        break;
                    case R.id.phone2_tv:
                        callPhone(phone2_tv.getText().toString());
                        break;
                }
            }
        };
        phone1_tv.setOnClickListener(onClickListener);
        phone2_tv.setOnClickListener(onClickListener);
        view.findViewById(R.id.cancel_tv).setOnClickListener(onClickListener);

    }

    @NeedsPermission(Manifest.permission.CALL_PHONE)
    public void callPhone(String phoneNumber) {
        // Starts a direct call to the given number as a tel: URI. The NeedsPermission annotation
        // lets PermissionsDispatcher generate a checked wrapper in
        // MainActivityPermissionsDispatcher for the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    @OnShowRationale(Manifest.permission.CALL_PHONE)
    public void showCallPhonePermissionRatinal(final PermissionRequest request) {
        // Rationale dialog: OK continues the pending permission request and cancel aborts it.
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name) + getString(R.string
                        .need_call_phone_permission))
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                request.proceed();
                            }
                        }).setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.cancel();
            }
        }).create().show();


    }

    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    public void callPhonePermissionDenide() {
        ToastUtils.show(context, getString(R.string.call_phone_permission_denide));
    }

    private AlertDialog openPermissionDialog;

    /**
     * 用户选择不再询问时，引导到应用设置界面开启权限
     */
    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    public void callPhonePermissionNeverAskAgain() {
        // After the user chose not to be asked again, OK opens this app's system details page so
        // the permission can be granted there; a failure to open it is logged.
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(getString(R.string.need_callphone_perssion_desc))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                }).setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        openPermissionDialog.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        // The result must be forwarded to the generated dispatcher, otherwise the annotated call,
        // denied and never-ask callbacks are never invoked.
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        // NOTE: delegate the permission handling to generated method
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResult);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it first leaves full-screen GSY video, and otherwise goes to
        // the double-press exit check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (GSYVideoManager.isFullState(this)) {
                GSYVideoManager.backFromWindowFull(this);
            } else {
                exitAfterTwice();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Each receiver is unregistered only when its field was set, and the unread observer and
        // EventBus registration are removed. cancelAll stops every pending OkGo request, not just
        // those tagged with this activity.
        if (rongYunConnReceiver != null) {
            unregisterReceiver(rongYunConnReceiver);
        }
        if (myUnReadMessageObserver != null) {
            UnReadMessageManager.getInstance().removeForeverObserver(myUnReadMessageObserver);
        }
        if (appReloadReceiver != null) {
            unregisterReceiver(appReloadReceiver);
        }
        if (updateGroupInfoReceiver != null) {
            unregisterReceiver(updateGroupInfoReceiver);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        OkGo.getInstance().cancelAll();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so views inflated in this activity go through its
        // inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onRecordVideo(View view) {

    }

    private void showUrgentDialog(Context context, String content, int modelType, String modelImgUrl) {
        try {
            // Builds the urgent notice dialog. Type 2 is an image notice: the text and OK button
            // are hidden and modelImgUrl is loaded into dialog_bg_iv at qb_px_281 by qb_px_393
            // before the dialog is shown, with msg_info_back as fallback if loading fails. Other
            // types are shown at once with their text, and a type 2 notice with an empty URL is
            // also shown at once.
            View inflate = View.inflate(context, R.layout.dialog_warn_msg_layout, null);
            TextView content_tv = inflate.findViewById(R.id.content_tv);
            ScrollView content_scroll_view = inflate.findViewById(R.id.content_scroll_view);
            Button ok_btn = inflate.findViewById(R.id.ok_btn);
            ImageView close_iv = inflate.findViewById(R.id.close_iv);
            final ImageView dialog_bg_iv = inflate.findViewById(R.id.dialog_bg_iv);
            content_tv.setText(content);
            // For text notices the half-line trim is posted to the scroll view so it runs after
            // layout, when getLayout and the view heights are known.
            if (modelType == 2) {//图片类型
                content_tv.setVisibility(View.GONE);
                ok_btn.setVisibility(View.GONE);
            } else {
                //展示半条 文本内容
                content_scroll_view.post(() -> showHalfLineOnOverflow(content_scroll_view, content_tv));
            }
            final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style
                    .dialog2).setView(inflate).setCancelable(true).create();
            // Both close buttons clear loginSuccessEMsg when the dialog was built on a context
            // other than this activity, that is one taken from a login event.
            ok_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    if (context instanceof MainActivity) {
                        Log.i(TAG, "MainActivity");
                    } else {
                        loginSuccessEMsg = null;
                    }
                }
            });
            close_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    if (!(context instanceof MainActivity)) {
                        loginSuccessEMsg = null;
                    }
                }
            });
            if (modelType == 2 && !TextUtils.isEmpty(modelImgUrl)) {
                int width = (int) getResources().getDimension(R.dimen.qb_px_281);
                int height = (int) getResources().getDimension(R.dimen.qb_px_393);
                Glide.with(context).load(modelImgUrl).into(new CustomTarget<Drawable>(width, height) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        dialog_bg_iv.setImageDrawable(resource);
                        displayUrgentDialog(context, alertDialog);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        dialog_bg_iv.setImageResource(R.drawable.msg_info_back);
                        displayUrgentDialog(context, alertDialog);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
            } else {
                displayUrgentDialog(context, alertDialog);
            }

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 在界面仍有效时显示紧急消息弹窗
     *
     * @param context
     * @param alertDialog
     */
    private void displayUrgentDialog(Context context, AlertDialog alertDialog) {
        // The image callback can arrive after the screen has closed, so a finishing or destroyed
        // activity gets no dialog. The width is applied after show so it overrides the window's
        // size once shown; failures are logged.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        try {
            alertDialog.show();
            Window window = alertDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = (int) getResources().getDimension(R.dimen.qb_px_281);
                window.setAttributes(attributes);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * scrollview+textview 结合半行展示
     *
     * @param scrollView
     * @param tv
     */
    private void showHalfLineOnOverflow(ScrollView scrollView, TextView tv) {
        Layout layout = tv.getLayout();
        if (layout == null) return;
        int tvBottom = tv.getBottom();
        int svHeight = scrollView.getHeight();
        if (tvBottom > svHeight) {
            int parentTop = ((View) tv.getParent()).getTop();
            int tvInScrollTop = parentTop + tv.getTop() + tv.getTotalPaddingTop();
            int availableVisible = svHeight - tvInScrollTop; // 可视高度（基于未 padding 之前）

            int lineIndex = layout.getLineForVertical(Math.max(0, availableVisible));
            int lineTop = layout.getLineTop(lineIndex);
            int lineBottom = layout.getLineBottom(lineIndex);
            int lineCenter = (lineTop + lineBottom) / 2;

            if (lineCenter > availableVisible && lineIndex > 0) {
                lineIndex -= 1;
                lineTop = layout.getLineTop(lineIndex);
                lineBottom = layout.getLineBottom(lineIndex);
                lineCenter = (lineTop + lineBottom) / 2;
            }

            // A negative difference is clamped to 0 because padding cannot be negative.
            int paddingBottom = Math.max(0, availableVisible - lineCenter);
            int leftPadding = scrollView.getPaddingLeft();
            int topPadding = scrollView.getPaddingTop();
            int rightPadding = scrollView.getPaddingRight();
            scrollView.setPadding(leftPadding, topPadding, rightPadding, paddingBottom);
        }
    }

    /**
     * Last login event received; the urgent dialog's buttons clear it when the dialog was shown on
     * another context.
     */
    private LoginSuccessEMsg loginSuccessEMsg;

    /**
     * 请求紧急消息展示处理
     *
     * @param context
     */
    private void requestUrgentMsgData(Context context) {
        // Sends the userId and token fields, 0 and "" without a cached user. A notice is
        // considered only with code 1 and data.isUse 1; its createTime becomes a timestamp
        // compared with per-user times kept in user_cache_time as a JSON list of
        // UrgentMsgTimeInfo.
        PostRequest request = OkGo.<String>post("https://app-server.example/api/report/getMessage")
                .tag(this)
                .params("userId",userId)
                .params("token",token);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {//紧急消息有两种类型的消息
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        int isUse = dataObj.optInt("isUse", 0);
                        if (isUse != 1) {
                            return;
                        }
                        String createTime = dataObj.getString("createTime");
                        String message = dataObj.getString("message");
                        int modelType = dataObj.optInt("type", 1);
                        String modelImgUrl = dataObj.optString("image", "");
                        long stimesamp = DateUtils.parseTimeToLong2(createTime);
                        // 1. 没有缓存 就展示最新一条
                        // 2. 有缓存,并且消息时间晚于该用户缓存的时间戳就进行展示数据
                        String cacheTime = (String) SPUtils.get(context, "user_cache_time", "");
                        // With a cache, the notice shows only when it is newer than this user's
                        // stored time, or when the user has no entry (-1); the entry is then
                        // updated or appended. For example, a cache holding user 5 at 1000 shows a
                        // notice from 2000 to user 5 and stores 2000, while user 8 sees it and
                        // gets a new entry.
                        if (!TextUtils.isEmpty(cacheTime)) {
                            long flag = getUserLastCacheServerTime(userId, cacheTime);
                            if (stimesamp > flag) {
                                showUrgentDialog(context, message, modelType, modelImgUrl);
                                List<UrgentMsgTimeInfo> user_cache_timeInfos = parseUrgentTime(cacheTime);
                                if (flag > -1) {//之前有更新过
                                    for (int i = 0; i < user_cache_timeInfos.size(); i++) {
                                        UrgentMsgTimeInfo urgentMsgTimeInfo = user_cache_timeInfos.get(i);
                                        if (urgentMsgTimeInfo.getUserId() == userId) {
                                            urgentMsgTimeInfo.setLastCacheServeTime(stimesamp);
                                            user_cache_timeInfos.set(i, urgentMsgTimeInfo);
                                            break;
                                        }
                                    }
                                } else {//之前没有数据缓存
                                    user_cache_timeInfos.add(new UrgentMsgTimeInfo(userId, stimesamp));
                                }
                                saveUserLocalTime(user_cache_timeInfos);
                            }
                        } else {
                            // Without any cache, a type 2 notice needs an image URL and others
                            // need text before anything is shown, but the timestamp is stored
                            // either way so the same notice is not considered new later.
                            boolean isTextMsg = modelType == 2 ? !TextUtils.isEmpty(modelImgUrl) : !TextUtils.isEmpty(message);
                            if (isTextMsg) {
                                showUrgentDialog(context, message, modelType, modelImgUrl);
                            }
                            List<UrgentMsgTimeInfo> cacheTimeIntoList = new ArrayList<>();
                            cacheTimeIntoList.add(new UrgentMsgTimeInfo(userId, stimesamp));
                            saveUserLocalTime(cacheTimeIntoList);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 保存用户数据
     *
     * @param list
     */
    private void saveUserLocalTime(List<UrgentMsgTimeInfo> list) {
        // A null or empty list is ignored, so the cache is never overwritten with an empty array.
        if (list == null || list.size() < 1) {
            return;
        }
        String json = GsonUtils.getInstance().toJson(list);
        SPUtils.put(context, "user_cache_time", json);
    }

    private long getUserLastCacheServerTime(int userId, String cacheTime) {
        // Returns the stored time of the first entry with this user id, or -1 when none matches or
        // the cache cannot be parsed.
        List<UrgentMsgTimeInfo> urgentMsgTimeInfos = parseUrgentTime(cacheTime);
        for (int i = 0; i < urgentMsgTimeInfos.size(); i++) {
            UrgentMsgTimeInfo urgentMsgTimeInfo = urgentMsgTimeInfos.get(i);
            if (urgentMsgTimeInfo.getUserId() == userId) {
                return urgentMsgTimeInfo.getLastCacheServeTime();
            }
        }
        return -1;
    }

    private List<UrgentMsgTimeInfo> parseUrgentTime(String json) {
        Gson gson = GsonUtils.getInstance();
        // Parses the cache as a JSON array of UrgentMsgTimeInfo objects. Any error, such as text
        // that is not an array, is logged and the list built so far is returned, possibly empty.
        List<UrgentMsgTimeInfo> list = new ArrayList<>();
        try {
            JsonArray jsonElements = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement element : jsonElements) {
                UrgentMsgTimeInfo bean = gson.fromJson(element, UrgentMsgTimeInfo.class);
                list.add(bean);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return list;
    }

    /**
     * 隐私政策弹窗
     */
    private void showPrivacyPolicyDialog(Context context) {
        // Non-cancelable consent dialog. Agree stores is_agree_privacy_rule 1, reports consent for
        // a cached user and initialises all SDKs; refuse stores 0 and kills the process.
        View inflate = View.inflate(context, R.layout.dialog_privacy_policy_layout, null);
        TextView agree_tv = inflate.findViewById(R.id.agree_tv);
        TextView refuse_tv = inflate.findViewById(R.id.refuse_tv);
        TextView info_tv = inflate.findViewById(R.id.info_tv);
        handleTcUpRule(info_tv);
        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(inflate).setCancelable(false).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 重新设置宽高
        attributes.width = DensityUtil.dip2px(context, 328f);
        // The width is 328 dp and the height two thirds of the screen height in pixels, so a 2340
        // px screen gives 1560.
        attributes.height = DensityUtil.getSceenHeight(context) * 2 / 3;
        window.setAttributes(attributes);
        agree_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                SPUtils.put(context, "is_agree_privacy_rule", 1);
                requestSumitPrivocyPolidy();
                AppThirdConfigure appThirdConfigure = new AppThirdConfigure(getApplicationContext());
                appThirdConfigure.initAllThirdSdk();
            }
        });
        refuse_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                SPUtils.put(context, "is_agree_privacy_rule", 0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    /**
     * 服务条款和隐私政策的点击链接
     */
    private void handleTcUpRule(TextView info_tv) {
        // The transparent highlight keeps a colored box from appearing on tap, and
        // LinkMovementMethod is what lets clicks reach the ClickableSpans.
        info_tv.setHighlightColor(getResources().getColor(android.R.color.transparent));
        String privacyInfo = getString(R.string.dialog_privacy_info);
        SpannableString spannableString = new SpannableString(privacyInfo);
        // 第一个《》为服务条款
        int serverStart = privacyInfo.indexOf("《");
        // The first pair of 《 and 》 marks the terms link and the last pair the privacy link; the +
        // 1 includes the closing mark. In "Read 《Terms》 and 《Privacy》" the first span runs from
        // index 5 up to 12. The string must contain both marks: without them indexOf gives -1 and
        // setSpan rejects the range.
        int serverEnd = privacyInfo.indexOf("》") + 1;
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebviewShowDetailAct.class);
                intent.putExtra("web_url", "https://rules-server.example/service-terms");
                intent.putExtra("title", getString(R.string.server_rule));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Each link is drawn in rule_blue without underline; the extra ForegroundColorSpan
                // keeps the same color on the text itself.
                ds.setColor(getResources().getColor(R.color.rule_blue));
                ds.setUnderlineText(false);
            }
        }, serverStart, serverEnd, 18);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rule_blue)),
                serverStart, serverEnd, 18);
        // 最后一个《》为隐私政策
        int privacyStart = privacyInfo.lastIndexOf("《");
        int privacyEnd = privacyInfo.lastIndexOf("》") + 1;
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebviewShowDetailAct.class);
                intent.putExtra("title", getString(R.string.privacy_policy));
                intent.putExtra("web_url", "https://rules-server.example/privacy-secret");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.rule_blue));
                ds.setUnderlineText(false);
            }
        }, privacyStart, privacyEnd, 18);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rule_blue)),
                privacyStart, privacyEnd, 18);
        info_tv.setMovementMethod(LinkMovementMethod.getInstance());
        info_tv.setText(spannableString);
    }

    /**
     * 提交同意隐私政策
     */
    private void requestSumitPrivocyPolidy() {
        // Posts the consent only for a cached user with data; a success is logged in debug builds
        // only.
        if (userInfo != null) {
            if (userInfo.getData() != null) {
                if (userInfo.getData().getUser() != null) {
                    UserInfo.UserBean user = userInfo.getData().getUser();
                    PostRequest request = OkGo.<String>post("https://app-server.example/api/user/agree-sceret")
                            .tag(this)
                            .params("userId", user.getId())
                            .params("token", user.getSysToken());
                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                String code = jsonObject.getString("code");
                                if ("1".equals(code)) {
                                    if (myApplication.isDebug()) {
                                        Log.i(TAG, "提交成功");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }
                    });
                }
            }
        }
    }

    /**
     * 更新本地缓存的用户隐私同意状态
     */
    private void updateLocalUserInfo(int isSceret) {
        try {
            // Updates isSceret on the app's UserInfo and writes the whole object back to
            // user_json_data, so the next initUserInfo sees it; a null anywhere in the chain is
            // caught before the write and leaves the cache as it was.
            UserInfo localUserInfo = myApplication.getUserInfo();
            localUserInfo.getData().getUser().setIsSceret(isSceret);
            myApplication.setUserInfo(localUserInfo);
            String json = GsonUtils.getInstance().toJson(localUserInfo);
            SPUtils.put(context, "user_json_data", json);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * The four publish choices that getUserData routes after its mute check.
     */
    private enum CCPublishTypeEnums {//发布类型：卡播、相册、集合预售、申请定制
        CARD_CIRCLE, ALBUM, PRE_COLLECTION_HALL, APPLY_CARD;
    }

    // 是否是导航进入
    private int whichTab = -1;
    /**
     * Shared by the publish popup and the call phone popup, so dismiss calls act on whichever was
     * opened last.
     */
    private CustomPopWindow customPopWindow;
    private RelativeLayout parent_rl;
    /**
     * Views inside the current publish popup, rebound on each opening; requestEarnestData fills
     * them when the server reports an unpaid deposit.
     */
    private RelativeLayout earnest_money_rl;
    private TextView earnest_desc_tv;

    /**
     * 展示发布弹窗
     */
    private void showPublishPopupwindow() {
        // The popup is only shown while the activity is alive. A dim mask view is added to the
        // decor view under the DARK_MASK_TAG tag unless one is already there, so repeated openings
        // never stack masks, and the popup's own dimming is turned off. Dismissing the popup
        // removes the mask by the same tag.
        final View publishView = View.inflate(context, R.layout.dialog_home_publish_layout, null);
        if (!isFinishing() && !isDestroyed()) {
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            final View darkBg_mask_view = new View(context);
            darkBg_mask_view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            darkBg_mask_view.setBackgroundColor(Color.parseColor("#33000000"));
            darkBg_mask_view.setClickable(true);
            darkBg_mask_view.setTag("DARK_MASK_TAG");
            if (decorView.findViewWithTag("DARK_MASK_TAG") == null) {
                decorView.addView(darkBg_mask_view);
            }
            customPopWindow =
                    new CustomPopWindow.PopupWindowBuilder(context)
                            .setView(publishView)
                            .enableBackgroundDark(false)//弹出popWindow时，背景是否变暗
                            .setFocusable(true)
                            .setOutsideTouchable(true)
                            .setTouchable(true)
                            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .create();
            customPopWindow.getPopupWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Anchored at the bottom of parent_rl, full width and wrap-content height.
            customPopWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
            customPopWindow.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    View viewWithTag = decorView.findViewWithTag("DARK_MASK_TAG");
                    if (viewWithTag != null) {
                        decorView.removeView(viewWithTag);
                    }
                }
            });
            handleViewClicLogic(publishView);
        }
    }

    private void handleViewClicLogic(View publishView) {
        // Wires the popup buttons to one listener. Sell and auction go through requestJudetSell
        // and keep the popup until the server allows selling. Card circle, album and collection
        // close the popup first, then run the mute check in getUserData; apply card runs it
        // without closing. cancel_btv only hides the deposit panel, go_pay_btv opens
        // EarnestMoneyPayActivity with is_paid_enarst false, and cancel_iv or a tap on root_rl
        // closes.
        if (publishView == null) {
            return;
        }
        ViewGroup root_rl = publishView.findViewById(R.id.root_rl);
        LinearLayout publish_card_circel_ll = publishView.findViewById(R.id.publish_card_circel_ll);
        LinearLayout upload_album_ll = publishView.findViewById(R.id.upload_album_ll);
        LinearLayout publish_apply_card_ll = publishView.findViewById(R.id.publish_apply_card_ll);
        LinearLayout publish_collection_ll = publishView.findViewById(R.id.publish_collection_ll);
        RelativeLayout publish_bargain_rl = publishView.findViewById(R.id.publish_bargain_rl);
        RelativeLayout auction_rl = publishView.findViewById(R.id.auction_rl);
        final ImageView cancel_iv = publishView.findViewById(R.id.cancel_iv);
        // 保证金
        earnest_money_rl = publishView.findViewById(R.id.earnest_money_rl);
        TextView cancel_btv = publishView.findViewById(R.id.cancel_btv);
        TextView go_pay_btv = publishView.findViewById(R.id.go_pay_btv);
        earnest_desc_tv = publishView.findViewById(R.id.earnest_desc_tv);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.auction_rl:
                        requestJudetSell(R.id.auction_rl);
                        break;
                    case R.id.cancel_btv:
                        earnest_money_rl.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.cancel_iv://取消直接退出当前窗口
                        if (customPopWindow != null) {
                            customPopWindow.dissmiss();
                        }
                        break;
                    case R.id.go_pay_btv:
                        Intent intent = new Intent(context, EarnestMoneyPayActivity.class);
                        intent.putExtra("is_paid_enarst", false);
                        startActivity(intent);
                        if (customPopWindow != null) {
                            customPopWindow.dissmiss();
                        }
                        break;
                    case R.id.publish_apply_card_ll://申请定制卡
                        getUserData(true, CCPublishTypeEnums.APPLY_CARD);
                        break;
                    case R.id.publish_bargain_rl://出售
                        requestJudetSell(R.id.publish_bargain_rl);
                        break;
                    case R.id.publish_card_circel_ll:
                        if (customPopWindow != null) {
                            customPopWindow.dissmiss();
                        }
                        getUserData(true, CCPublishTypeEnums.CARD_CIRCLE);
                        break;
                    case R.id.root_rl:
                        if (customPopWindow != null) {
                            customPopWindow.dissmiss();
                        }
                        break;
                    case R.id.upload_album_ll://上传相册
                        if (customPopWindow != null) {
                            customPopWindow.dissmiss();
                        }
                        getUserData(true, CCPublishTypeEnums.ALBUM);
                        break;
                    case R.id.publish_collection_ll:
                        if (customPopWindow != null) {
                            customPopWindow.dissmiss();
                        }
                        getUserData(true, CCPublishTypeEnums.PRE_COLLECTION_HALL);
                        break;
                }

            }
        };
        root_rl.setOnClickListener(onClickListener);
        publish_card_circel_ll.setOnClickListener(onClickListener);
        upload_album_ll.setOnClickListener(onClickListener);
        publish_apply_card_ll.setOnClickListener(onClickListener);
        publish_collection_ll.setOnClickListener(onClickListener);
        publish_bargain_rl.setOnClickListener(onClickListener);
        auction_rl.setOnClickListener(onClickListener);
        cancel_iv.setOnClickListener(onClickListener);
        cancel_btv.setOnClickListener(onClickListener);
        go_pay_btv.setOnClickListener(onClickListener);
    }

    /**
     * 获取上传相册数据
     */
    private void getMyAlbumListData(boolean isShowDialog) {
        // With code "1", the first album in the list receives the upload, passing its id, name,
        // privacy and cover; an empty list opens album creation instead. The progress indicator
        // shows in onStart only when requested and is dismissed in onFinish.
        initUserData();
        PostRequest request = OkGo.<String>post("https://app-server.example/api/photo/my-photos")
                .tag(this)
                .params("userId", userId)
                .params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowDialog) {
                    if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String reportDataInfo = response.body();
                try {

                    JSONObject jsonObject = new JSONObject(reportDataInfo);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        MyAlbumInfo myAlbumInfo = gson.fromJson(reportDataInfo, MyAlbumInfo.class);
                        if (myAlbumInfo != null) {
                            if (myAlbumInfo.getData() != null) {
                                List<MyAlbumInfo.DataBean> data = myAlbumInfo.getData();
                                if (data != null && data.size() > 0) {//已有相册
                                    MyAlbumInfo.DataBean entity = data.get(0);//取第一个相册
                                    Intent intent = new Intent(context, NCCAlbumUploadPhotoAct.class);
                                    intent.putExtra("album_id", entity.getId());
                                    intent.putExtra("albumName", entity.getName());
                                    intent.putExtra("album_privacy", entity.getIsPrivacy());
                                    intent.putExtra("album_pic", entity.getShowImageUrl());
                                    startActivity(intent);
                                } else {//没有相册则先创建
                                    Intent intent = new Intent(context, NCCAlbumCreateAct2.class);
                                    startActivity(intent);
                                }
                            }
                        }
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
     * 请求判定售卖权限
     */
    private void requestJudetSell(int viewId) {
        // Asks the server whether this user may sell; the request is tagged 47. Each code maps to
        // one outcome listed below, and kProgressHUD is dismissed in onFinish whatever the result.
        initUserData();
        PostRequest request = OkGo.<String>post("https://app-server.example/api/sell/judge-sell")
                .tag(47)
                .params("userId", userId)
                .params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // Code "1" closes the popup if still showing and opens the publish screen for
                    // the tapped entry: sell with type 4 for result 123, auction with type 5,
                    // apply card with type 2 for result 124.
                    if ("1".equals(code)) {//说明可以卖卡
                        if (customPopWindow != null) {
                            if (customPopWindow.getPopupWindow().isShowing()) {
                                if (customPopWindow != null) {
                                    customPopWindow.dissmiss();
                                }
                            }
                        }
                        switch (viewId) {
                            case R.id.publish_bargain_rl://出售
                                Intent intent1 = new Intent(context, NTradePublishSaleCardAct2.class);
                                intent1.putExtra("type", 4);
                                startActivityForResult(intent1, 123);
                                break;
                            case R.id.auction_rl:
                                Intent intent = new Intent(context, NTradePublishSaleCardAct2.class);
                                intent.putExtra("type", 5);
                                startActivity(intent);
                                break;
                            case R.id.publish_apply_card_ll://申请定制卡
                                Intent intent2 = new Intent(context, N3TradePublishApplyCardAct.class);
                                intent2.putExtra("type", 2);
                                startActivityForResult(intent2, 124);
                                break;
                        }
                    } else if ("-1".equals(code)) {//说明身份证认证失败
                        showGoAuthDialog();
                    } else if ("-3".equals(code)) {//代表未绑定支付宝账号
                        showGoBindAlipayCountDialog();
                    } else if ("-6".equals(code)) {//卡豆余额不足
                        kProgressHUD.dismiss();
                        showGoRechargeDialog();
                    } else if ("-7".equals(code)) {//账号异常
                        showAccountExcDialog(msg);
                    } else if ("-8".equals(code)) {//未交保证金
                        if (isRequestingEarnest) {
                            OkGo.getInstance().cancelTag(81);
                        }
                        requestEarnestData(true, true);
                    } else {
                        ToastUtils.showForLong(context, msg);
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
     * 获取保证金
     */
    private void requestEarnestData(boolean isShowDialog, boolean isShowPopEarnest) {
        // Fetches the deposit amount under tag 81 with super.userId and super.token, setting
        // isRequestingEarnest from onStart to onFinish so requestJudetSell can cancel a running
        // copy.
        PostRequest getDepositOkGo = OkGo.<String>post("https://app-server.example/api/deposit/get-deposit")
                .tag(81)
                .params("userId", super.userId)
                .params("token", super.token);
        getDepositOkGo.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingEarnest = true;
                if (isShowDialog) {
                    if (kProgressHUD != null) {
                        if (!kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String data = response.body();
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        String classifyImage = dataObj.getString("classifyImage");//获取保证金，单位分
                        // The amount is in fen and is shown divided by 100 with two decimals, so
                        // 50000 shows 500.00. The panel is made visible only while the publish
                        // popup is still showing and its views exist. A parse failure sets
                        // earnestMoneyFen to -1.
                        earnestMoneyFen = Double.parseDouble(dataObj.getString("classifyImage"));
                        if (isShowPopEarnest) {
                            if (customPopWindow != null) {
                                if (customPopWindow.getPopupWindow().isShowing()) {
                                    if (earnest_money_rl != null && earnest_desc_tv != null) {
                                        earnest_money_rl.setVisibility(isShowPopEarnest ? View.VISIBLE : View
                                                .INVISIBLE);
                                        earnest_desc_tv.setText(getString(R.string.earnest_money_desc,
                                                StringUtils.formatPriceTo2Decimal((earnestMoneyFen / 100))));
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    earnestMoneyFen = -1;
                    Log.e(TAG, e.getMessage());
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                isRequestingEarnest = false;
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * 当卡豆不足时，用户跳转
     */
    private void showGoRechargeDialog() {
        // Reuses the clear cache dialog layout with recharge texts at 281 dp wide; go recharge
        // opens KadouRechargeActivity2 for result 10008 and cancel just closes.
        View inflate = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = inflate.findViewById(R.id.title_tv);
        TextView content_tv = inflate.findViewById(R.id.content_tv);
        TextView ok_tv = inflate.findViewById(R.id.ok_tv);
        TextView cancel_tv = inflate.findViewById(R.id.cancel_tv);
        View bottom_divider_view = inflate.findViewById(R.id.bottom_divider_view);

        content_tv.setVisibility(View.VISIBLE);
        title_tv.setText(getText(R.string.dialog_title_auctiong_bean_not_enough));
        content_tv.setText(getString(R.string.dialog_desc_go_charge));
        ok_tv.setText(getString(R.string.dialog_go_recharge));
        cancel_tv.setText(getString(R.string.cacel));
        cancel_tv.setVisibility(View.VISIBLE);
        bottom_divider_view.setVisibility(View.GONE);
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(inflate).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 重新设置宽高
        attributes.width = DensityUtil.dip2px(context, 281f);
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
                Intent intent = new Intent(context, KadouRechargeActivity2.class);
                startActivityForResult(intent, 10008);
            }
        });
    }

    /**
     * Last deposit amount in fen: 0 before any fetch and -1 after a failed parse.
     */
    private double earnestMoneyFen;
    /**
     * True while a deposit request is in flight, so a new -8 response can cancel it by tag 81
     * first.
     */
    private boolean isRequestingEarnest;

    /**
     * 账号异常提示
     *
     * @param msg
     */
    private void showAccountExcDialog(String msg) {
        // The server's msg becomes the body; OK closes, and contact service opens
        // NTCServerActivity with nickName while leaving the dialog open. The dialog is stored in
        // the alertDialog field so the OK listener can reach it.
        View inflate = View.inflate(context, R.layout.dialog_trade_judge_layout, null);
        TextView title_tv = inflate.findViewById(R.id.title_tv);
        TextView content_tv = inflate.findViewById(R.id.content_tv);
        TextView contact_service_tv = inflate.findViewById(R.id.contact_service_tv);
        TextView ok_tv = inflate.findViewById(R.id.ok_tv);
        title_tv.setText(getString(R.string.n_account_exc_warn));
        ok_tv.setText(getString(R.string.ok));
        content_tv.setText(msg);
        alertDialog = new AlertDialog.Builder(context).setView(inflate).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 重新设置宽高
        attributes.width = (int) getResources().getDimension(R.dimen.qb_px_280);
        window.setAttributes(attributes);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        contact_service_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NTCServerActivity.class);
                intent.putExtra("nick_name", nickName);
                startActivity(intent);
            }
        });

    }

    /**
     * 当身份证未认证时展示
     */
    private void showGoAuthDialog() {
        // Uses the shared trade dialog layout with the identity card image; the window background
        // is made transparent so the layout's own background shows, the width is 280 dp, and go
        // auth opens IdentifyAuthActivity.
        View rootView = View.inflate(context, R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = rootView.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = rootView.findViewById(R.id.pic_iv);
        TextView title_tv = rootView.findViewById(R.id.title_tv);
        TextView content_tv = rootView.findViewById(R.id.content_tv);
        TextView price_tv = rootView.findViewById(R.id.price_tv);
        TextView ok_tv = rootView.findViewById(R.id.ok_tv);
        TextView cancel_tv = rootView.findViewById(R.id.cancel_tv);

        pic_iv.setBackgroundResource(R.mipmap.n_dialog_idcard_identify);
        title_tv.setText(getString(R.string.n_idcard_no_auth));
        content_tv.setText(getString(R.string.n_idcard_no_auth_desc));
        ok_tv.setText(getString(R.string.n_go_auth));
        cancel_tv.setText(getString(R.string.cacel));
        final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(rootView).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        // 重新设置宽高
        attributes.width = DensityUtil.dip2px(context, 280f);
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
                Intent intent = new Intent(context, IdentifyAuthActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * 当支付宝账号未绑定时展示
     */
    private void showGoBindAlipayCountDialog() {
        // Same layout and sizing as the auth dialog, with the account binding image and texts; the
        // confirm button opens AlipayAcountAuthAct.
        View rootView = View.inflate(context, R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = rootView.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = rootView.findViewById(R.id.pic_iv);
        TextView title_tv = rootView.findViewById(R.id.title_tv);
        TextView content_tv = rootView.findViewById(R.id.content_tv);
        TextView price_tv = rootView.findViewById(R.id.price_tv);
        TextView ok_tv = rootView.findViewById(R.id.ok_tv);
        TextView cancel_tv = rootView.findViewById(R.id.cancel_tv);

        pic_iv.setBackgroundResource(R.mipmap.n_diaog_alipay_indenty_fail);
        title_tv.setText(getString(R.string.alipay_account_no_bind_title));
        content_tv.setText(getString(R.string.alipay_account_nobind_msg));
        ok_tv.setText(getString(R.string.go_bind_alipay_account));
        cancel_tv.setText(getString(R.string.cacel));
        final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(rootView).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        // 重新设置宽高
        attributes.width = DensityUtil.dip2px(context, 280f);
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
                Intent intent = new Intent(context, AlipayAcountAuthAct.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取用户信息，未被禁言时按发布类型跳转
     */
    private void getUserData(boolean isShowDialog, CCPublishTypeEnums enums) {
        // Reads data.user for the mute check: isSelect 2 shows a toast and publishes nothing; any
        // other value routes by the publish type. ALBUM continues into getMyAlbumListData, which
        // shows the progress again for its own request. A code other than "1" toasts the server
        // message.
        PostRequest getUserData = OkGo.<String>post("https://app-server.example/api/user/get/info").tag(this)
                .params("userId", userId)
                .params("token", token);
        getUserData.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowDialog) {
                    if (kProgressHUD != null) {
                        if (!kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String data = response.body();
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        data = new JSONObject(data).getJSONObject("data").getJSONObject("user").toString();
                        JSONObject jsonObject1 = new JSONObject(data);
                        int isAdmin = jsonObject1.optInt("isAdmin");
                        int isSelect = jsonObject1.optInt("isSelect");
                        if (isSelect == 2) {//代表被禁言
                            ToastUtils.show(context, getString(R.string.publish_card_circle_limite));
                        } else {
                            if (enums == CCPublishTypeEnums.CARD_CIRCLE) {//分享卡播
                                Intent intent = new Intent(context, NCardCirclePublishActivity.class);
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            } else if (enums == CCPublishTypeEnums.ALBUM) {//分享相册
                                getMyAlbumListData(true);
                            } else if (enums == CCPublishTypeEnums.PRE_COLLECTION_HALL) {//集合预售
                                Intent intent = new Intent(context, N3PublishCollectionAct.class);
                                startActivity(intent);
                            } else if (enums == CCPublishTypeEnums.APPLY_CARD) {//申请定制
                                Intent intent = new Intent(context, N3TradePublishApplyCardAct.class);
                                intent.putExtra("type", 2);
                                startActivityForResult(intent, 124);
                            }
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
                kProgressHUD.dismiss();


            }
        });
    }


    /**
     * 获取最新app的app升级
     */
    public void requestAppUpgradeData() {
        // UpdateAppManager requests the config with OkGoUpdateHttpUtil, turns the reply into an
        // UpdateAppBean in parseJson and calls hasNewApp, which shows the library's update dialog.
        // Errors in the check are only printed.
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(this)
                //更新地址
                .setUpdateUrl("https://app-server.example/api/report/android")
                .setTopPic(R.mipmap.upgrade_top_pic)
                .setThemeColor(getResources().getColor(R.color.n_orange_end_big_ff7034))
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                }).setHttpManager(new OkGoUpdateHttpUtil()).build().checkNewApp(new UpdateCallback() {

            /**
             * 解析json,自定义协议
             *
             * @param json 服务器返回的json
             * @return UpdateAppBean
             */
            @Override
            protected UpdateAppBean parseJson(String json) {
                UpdateAppBean updateAppBean = parseUpdateAppJson(json);
                updateAppBean.setUpdateDefDialogTitle(getString(R.string.version_upgrade));
                return updateAppBean;
            }

            @Override
            protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                updateAppManager.showDialogFragment();
            }
        });
    }

    /**
     * 解析升级app json
     *
     * @param json
     * @return
     */
    private UpdateAppBean parseUpdateAppJson(String json) {
        // Reads the version, download link, log, size, md5 and forced flag from data. Literal
        // backslash-n pairs in the log become real line breaks, so a log sent as a, backslash, n,
        // b shows on two lines. Update is set to Yes only when the server version is newer than
        // the installed one; a missing version leaves the bean's default. A JSON error returns the
        // bean filled so far.
        UpdateAppBean updateAppBean = new UpdateAppBean();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject dataObj = jsonObject.getJSONObject("data");
            String version = dataObj.optString("androidVersion");//最新版本号
            String apkUrl = dataObj.optString("androidApk");//新版本号下载地址
            String msg = dataObj.optString("androidLog");//更新内容
            String size = dataObj.optString("androidSize");//新包大小
            String md5 = dataObj.optString("androidMd5");//新包md5码
            int isConstraint = dataObj.optInt("isConstraint");//是否为强制更新  1强制更新
            if (!TextUtils.isEmpty(msg)) {
                if (msg.contains("\\n")) {
                    msg = msg.replaceAll("\\\\n", "\n");
                }
            }
            if (!TextUtils.isEmpty(version)) {
                String oldversionName = version;
                String newversionName = AppUpdateUtils.getVersionName(this);
                updateAppBean.setUpdate(compareVersionName(oldversionName, newversionName) > 0 ? "Yes" : "No");//判断是否有新版本
            }
            updateAppBean.setApkFileUrl(apkUrl);//设置下载地址
            updateAppBean.setNewVersion(version);//设置新版本号
            updateAppBean.setUpdateLog(" " + msg);
            updateAppBean.setTargetSize(size);
            updateAppBean.setNewMd5(md5);
            // Only the value 1 marks the update as forced; 0 or a missing field does not.
            updateAppBean.setConstraint(isConstraint == 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return updateAppBean;
    }

    private int compareVersionName(String v1, String v2) {
        // Compares dot-separated segments numerically after stripping non-digits, treating missing
        // or empty segments as 0: "2.10.0" beats "2.9.5" because 10 > 9, "1.2" equals "1.2.0", and
        // a segment "3-beta" counts as 3. Returns 1, -1 or 0. A segment with more digits than a
        // long can hold throws NumberFormatException.
        String[] p1 = v1.split("\\.");
        String[] p2 = v2.split("\\.");
        for (int i = 0; i < Math.max(p1.length, p2.length); i++) {
            String s1 = i < p1.length ? p1[i].replaceAll("\\D", "") : "";
            String s2 = i < p2.length ? p2[i].replaceAll("\\D", "") : "";
            long n1 = s1.isEmpty() ? 0 : Long.parseLong(s1);
            long n2 = s2.isEmpty() ? 0 : Long.parseLong(s2);
            if (n1 != n2) {
                return n1 > n2 ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * 改变顶部状态栏颜色
     *
     * @param isDarkMode 是否使用深色状态栏
     */
    private void changeStatusBarColor(boolean isDarkMode) {
        // A dark bar is used while the use guide covers the screen and the light grey one
        // otherwise, both through the superclass's initImmersionBar.
        if (isDarkMode) {
            super.initImmersionBar(R.color.v3_black_alpha_70);
        } else {
            super.initImmersionBar(R.color.backgroud_e7e7e7);
        }
    }

    /**
     * 停止当前播放的视频
     */
    private void stopVideo() {
        // Pauses the shared GSY player only if it is playing; any error is only logged, so a tab
        // switch continues either way.
        try {
            boolean playing = GSYVideoManager.instance().isPlaying();
            if (playing) {
                GSYVideoManager.onPause();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
