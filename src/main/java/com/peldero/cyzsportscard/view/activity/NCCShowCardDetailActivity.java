package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.alipay.sdk.app.PayTask;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCHotCommentLvAdapter;
import com.peldero.cyzsportscard.adapter.CardCircleDetailCommentLvAdapter;
import com.peldero.cyzsportscard.adapter.NSCMultiVotePicTextRvAdapter;
import com.peldero.cyzsportscard.adapter.NShowCardVoteOptionRvAdapter;
import com.peldero.cyzsportscard.impl.MyFansImpApi;
import com.peldero.cyzsportscard.listener.IAvatarListener;
import com.peldero.cyzsportscard.listener.IHotCommReplyListener;
import com.peldero.cyzsportscard.listener.IMyFans;
import com.peldero.cyzsportscard.listener.IRechargeBeanOperateListener;
import com.peldero.cyzsportscard.listener.IReplyCommentListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.ITouDouOperateListener;
import com.peldero.cyzsportscard.module.PersonalInfoApi;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.CCShowCardRankingInfo;
import com.peldero.cyzsportscard.module.model.CircleDetailInfo;
import com.peldero.cyzsportscard.module.model.CommListBeanInfo;
import com.peldero.cyzsportscard.module.model.CommentReplyInfo;
import com.peldero.cyzsportscard.module.model.KadouRechargeInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import android.text.TextUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import android.util.Log;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.enums.AllCommOrHotCommEnum;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.view.fragment.NSCTouDouRankDialogFrag;
import com.luck.picture.lib.utils.DoubleUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.Gravity;
import android.view.ViewGroup;
import com.peldero.cyzsportscard.EventBusMsg.NVoteDataEventMsg;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.Window;
import android.view.WindowManager;
import com.peldero.cyzsportscard.utils.DensityUtil;
import java.io.File;
import com.peldero.cyzsportscard.adapter.ShowCardAppreciateRvAdapter2;
import com.peldero.cyzsportscard.module.model.SCAppreciateInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import java.util.Arrays;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import com.peldero.cyzsportscard.adapter.ImageAdapter;
import com.peldero.cyzsportscard.view.fragment.CCToudouDialogFragment;
import com.peldero.cyzsportscard.view.fragment.SCardCommentDialogFragment;
import com.peldero.cyzsportscard.widget.VerticalImageSpan2;
import com.youth.banner.listener.OnBannerListener;
import android.content.IntentFilter;
import android.widget.Button;
import android.widget.CheckBox;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.KadouGeneralOrderInfo;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.view.fragment.CCShowCardRechargeFrag2;
import com.lzy.okgo.request.GetRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.text.DecimalFormat;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import org.json.JSONArray;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import com.peldero.cyzsportscard.EventBusMsg.MyPreCollectionHallEventMsg;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 晒卡圈详情（晒卡圈）
 * Detail screen for a card circle post; it acts as click, dialog-cancel, request-result, bean,
 * avatar and reply listener for its own views and dialogs.
 * Shows the detail page of a show card: the circle detail, its comments and the zan state.
 * Detail screen for one card post: it keeps the full comment list and a separate hot comment in
 * step, mirroring every like and reply deletion between the two.
 */
public class NCCShowCardDetailActivity extends BaseActivity implements DialogInterface.OnCancelListener,//dialog的取消监听
        IRequestResultCallBackListener,//接口回调
        ITouDouOperateListener,//投豆操作成功的回调
        IRechargeBeanOperateListener,//充值成功回调
        IAvatarListener,//评论列表中点击头像跳转到动态主页
        IReplyCommentListener,//评论回复的回调
        IHotCommReplyListener,//热门评论列表中点击头像跳转到动态主页
        View.OnClickListener {

    private final String TAG = "CardCircleDetailAct";

    /**
     * Singleton fetched in onCreate; every avatar, banner, category and vote image on this screen
     * is loaded through it, so it must exist before any response handler runs.
     */
    private GlideLoadUtils glideLoadUtils;

//所有可点击的控件被点击
    private RelativeLayout parent_rl; //弹窗的父容器
    private ImageButton back_ibtn, more_operate_ibtn, share_ibtn;
    private LinearLayout top_content_ll, topic_type_ll, nodata_ll;
    private LinearLayout brower_num_ll, reward_and_rank_ll, reward_beans_ll, bottom_operate_ll;
    private RelativeLayout zan_rl;
    private LinearLayout comment_nodata_ll, write_comment_ll;
    private RelativeLayout hot_comm_finger_zan_rl;//评论点赞
    /**
     * Parsed result of the detail request. It stays null until the first successful load, which is
     * why every click handler walks data and then detail with null checks before acting, and why a
     * tap made before the load does nothing.
     */
    private CircleDetailInfo circleDetailInfo;

    /**
     * Session token copied from userInfo by initUserInfo and copied again before the tipping and
     * ranking requests. When no user is logged in it stays empty and is sent that way.
     */
    private String token = "";
    /**
     * Follow and unfollow calls go through this object; their results come back to this activity's
     * onStart, onSuccess, onError and onFinish with what 11 for follow and 14 for unfollow.
     */
    private IMyFans iMyFans;
    /**
     * True only while the recharge package request runs; onCancel reads it to decide whether to
     * cancel requests tagged 37.
     */
    private boolean isLoadingData;

    /**
     * Set as msg.what by payRunnable; mHandler reads only msg.obj, so any message it gets is
     * treated as a payment result.
     */
    final int SDK_PAY_FLAG = 102;
    /**
     * Loads the current user's profile with what 2; the reply supplies the remaining bean balance
     * and then opens the tipping dialog.
     */
    private PersonalInfoApi personalInfoApi;
    /**
     * Shared by the share sheet, the comment action sheet and the post delete sheet. Each show
     * replaces this reference, so a dismiss handler always closes whichever of those sheets was
     * created last.
     */
    private CustomPopWindow popWindow;
    private UserInfo userInfo;//用户信息
    private View hot_comm_layout;//热门评论部分 id:hot_comm_layout
    private ScrollView scrollview;
    private TextView circel_title_tv, nick_name_tv, level_tv, publish_time_tv, circle_flag_tv;
    private ImageView avatar_civ;//头像

    /**
     * The PK text vote shows pk_before_ll with the two answer labels until the user has voted,
     * then pk_after_ll with counts and progress bars; setVoteViewData switches between them.
     */
    private LinearLayout pk_before_ll, pk_after_ll;
    private RelativeLayout one_pk_rl, two_pk_rl;
    private TextView one_user_name_tv, two_user_name_tv, one_bean_num_tv;
    private TextView two_bean_num_tv, reward_beans_num_tv, vote_question_tv;
    private ProgressBar one_progress_pb, two_progress_pb;
    private TextView vote_statistics_tv, share_count_tv, gray_count_tv, orange_count_tv;
    private TextView pk_vote_statistics_tv;
    private RecyclerView vote_options_rv;//投票子选项
    private NShowCardVoteOptionRvAdapter voteOptionRvAdapter;//子投票项目adapter

    /**
     * Widgets of the picture-text PK layout; left is vote option 0 and right is option 1, matching
     * the indexes onClick sends.
     */
    private TextView pk_pt_left_go_vote_btv, pk_pt_left_vote_result_btv;
    private TextView pk_pt_vote_statistics_tv, pk_pt_left_answer_tv, pk_pt_right_answer_tv;
    private TextView pk_pt_right_go_vote_btv, pk_pt_right_vote_result_btv;
    private ProgressBar pk_pt_left_progress_pb, pk_pt_right_progress_pb;

    /**
     * Used only when the first vote option has type 4; its adapter shares allVoteList with
     * voteOptionRvAdapter.
     */
    private RecyclerView multi_pt_vote_options_rv;//多项投票子选项
    private NSCMultiVotePicTextRvAdapter multiVotePicTextRvAdapter;//图文混合多项投票adapter
    private TextView multi_pt_vote_statistics_tv;//多项投票统计

    private TextView ball_name_tv, content_tv;
    private LinearLayout ball_tag_brower_ll;//铁甲ll
    private TextView brower_num_tv;//浏览量
    private TextView hot_comment_num_tv, evalu_tv;
    private TextView toudou_num_tv, toudou_randing_tv, see_all_randing_tv;
    private ImageView zan_pic_iv;
    private TextView zan_operate_tv;
    private RecyclerView appreciate_rv;//打赏列表
    private TextView black_answer_tv, pk_vote_question_tv, orange_answer_tv;
    private RelativeLayout evalu_rl;
    private LinearLayout ball_type_ll;//铁甲icon
    private LinearLayout toudou_ll;//投豆布局
    private ImageView hot_comm_avatar_civ, hot_comm_finger_zan_iv;
    private TextView hot_comm_nick_name_tv, hot_comm_level_tv;
    private TextView hot_comm_content_tv, hot_comm_fans_num_tv, hot_comm_zan_count_tv;
    private ImageButton hot_comm_delete_comment_ibtn;//删除评论
    private ImageView temp_banner_bg_iv, audit_icon_iv;
    private TextView audit_state_tv;
    private LinearLayout audit_ll;
    private ImageView ball_pic_iv;//铁甲图标

    /**
     * Content blocks for the different card and vote kinds. setViewData and setVoteViewData set
     * their visibility so that one of them is the visible body.
     */
    private View sc_multi_pictext_vote_include, sc_votes_include,
            sc_pk_pictext_include;

    private View sc_pk_include, sc_pics_include, applycard_include;

    private View divider_view, long_divider_view, short_divider_view;
    private RelativeLayout user_zhuye_rl;//用户信息
    private Banner banner;
    private AlertDialog alertDialog;
    private KProgressHUD kProgressHUD;//等待对话框

    /**
     * Replies shown under the hot comment. ccHotCommentLvAdapter is built on this same list, so it
     * is cleared and refilled in place rather than replaced by a new list.
     */
    private List<CommentReplyInfo> allHotCommDataList = new ArrayList<>();
    private CCHotCommentLvAdapter ccHotCommentLvAdapter;
    private TextView applycard_price_tv, topic_name_tv;
    private TextView focus_state_tv, gov_icon_tv;

    /**
     * Comment page to load next. Pull-to-refresh and goRefreshListData reset it to 1, load-more
     * increments it, and a failed load-more decrements it again so the next attempt asks for the
     * same page.
     */
    private int pageNum = 1;
    private ListView hot_comm_reply_content_lv;//评论回复列表
    private TextView hot_comm_total_reply_count_tv;//总共评论数量

    /**
     * Tells requestGetData whether to replace the list or append to it, and tells the finish
     * handlers whether to call finishRefresh or finishLoadMore.
     */
    private boolean isPullDownRefresh = false;
    private CardCircleDetailCommentLvAdapter commentLvAdapter;//评论列表适配器
    private ListView comment_listview;//评论列表
    private ImageView hot_comment_iv;//热门评论包icon
    private SmartRefreshLayout refreshLayout;
    /**
     * Target of the last follow or unfollow request; changeFocusListData uses it to set the focus
     * flag on every comment written by that user.
     */
    private int focusCommUserId;
    /**
     * Set when the user posts a comment or reply, and returned to the caller as isCommOrReply by
     * myFinish.
     */
    private boolean userIsComment = false;

    /**
     * The back* values are returned by myFinish when backIsNeedRefresh is true; the counts start
     * at -1 so the caller can tell a value this screen never touched.
     */
    private int backShareCount = -1;
    private int backCommCount = -1;
    private int backZanCount = -1;
    private int backIsLike;
    private boolean backIsNeedRefresh;
    /**
     * Payment method popup from showPayPopupwindow, kept so its own cancel and confirm buttons can
     * dismiss it.
     */
    private CustomPopWindow customPopWindow;
    /**
     * Image URLs of a picture post, split from the comma separated images field. The banner and
     * the full screen preview both read this list.
     */
    private ArrayList<String> imageList = new ArrayList<>();

    private TextView   three_bean_num_tv,   three_user_name_tv;

    /**
     * Copy of the current vote options, refilled by setVoteViewData. Both vote adapters were built
     * on this list, and the PK click handlers read index 0 and 1 from it; addAll copies
     * references, so its entries are the same objects as in the detail's vote list.
     */
    private List<CCShowCardInfo.DataBean.VoteBean> allVoteList = new ArrayList<>();

    // pk图文
    private LinearLayout pk_pt_left_vote_count_bll, pk_pt_right_vote_count_bll;

    private RelativeLayout pk_pt_left_vote_or_result_rl, pk_pt_right_vote_or_result_rl;

    private ImageView pk_pt_left_vote_duihao_iv, pk_pt_right_vote_duihao_iv;

    private RelativeLayout pk_pt_left_rl, pk_pt_right_rl;

    private ImageView pk_pt_left_pic_iv, pk_pt_right_pic_iv;

    /**
     * The three top-tipper avatars; setToudouRankingViewData fills them in ranking order and binds
     * each to open that tipper's page.
     */
    private ImageView one_user_pic_civ, two_user_pic_civ, three_user_pic_civ;//投豆用户头像

    private int cardType;
    /**
     * Post id from the "id" extra, -1 when the extra is missing. Almost every request sends it as
     * circleId.
     */
    private int circleId;
    private int userId;
    /**
     * Read from the "is_pre_collection_hall" extra. When true the screen shows audit state and the
     * delete menu, hides the follow button, uses the picture layout, and enables actions only for
     * approved posts.
     */
    private boolean isPreCollectionHall;//是否预收藏大厅

    /**
     * These four flags mark requests in flight so onCancel knows which numeric tags to cancel when
     * the progress dialog is cancelled.
     */
    private boolean isRequestingGuanZhu;
    private boolean isRequestingCancelGuanzhu;
    private boolean isRequestingGetAlipayData;
    private boolean isRequestingGetWxPay;

    /**
     * Recharge packages from the last package list response; showPayPopupwindow and
     * requestCreateRechargeOrder index it with the position the recharge dialog reports.
     */
    private List<KadouRechargeInfo.DataBean> kadouRechargeList;
    private WxPayResultReceiver wxPayResultReceiver;

    /**
     * Which object a follow or unfollow response should update: the post author, the comment at
     * currPosition, or the hot comment. It must be set before the request is sent, because the
     * response reads it later.
     */
    private FocusTypeEnums focusTypeEnums = FocusTypeEnums.NAV_NOMAL_FOCUS;

    /**
     * Draft text handed to the comment dialog so a closed dialog can reopen with it; the dialog
     * can store it through setPreInputContent, and a successful post or reply clears it.
     */
    private String preInputContent = "";

    /**
     * Order string from the Alipay order request; it is set before payRunnable starts because the
     * worker thread reads it.
     */
    private String orderInfo = "";

    // 处理支付宝支付结果，resultStatus 为 9000 表示支付成功
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the Map returned by payV2 in payRunnable; only its resultStatus entry is
            // used.
            String resultStatus = (String) ((Map) msg.obj).get("resultStatus");
            if ("9000".equals(resultStatus)) {
                ToastUtils.show(context, getString(R.string.toast_recharge_success));
                // A successful recharge reloads the user profile, whose response reopens the
                // tipping dialog with the new balance.
                getUserInfoData();
            } else {
                ToastUtils.show(context, getString(R.string.toast_recharge_fail));
            }
        }
    };

    // 调起支付宝支付，结果交给 mHandler 处理
    final Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            // payV2 blocks until the payment UI closes, which is why this runs on a worker thread
            // and hands the result to mHandler, created on the main thread, rather than touching
            // views here.
            PayTask payTask = new PayTask(NCCShowCardDetailActivity.this);
            Map<String, String> result = payTask.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Hint shown in the comment dialog's input; each reply entry point sets it to the target's
     * name before calling showCommentDialogFragment.
     */
    private String repleyUserNameHint = "";
    /**
     * -1 means no comment is selected yet. The same holds for currChildPosition.
     */
    //      自己点击的回复item的位置
    private int currPosition = -1;
    /**
     * Index of the reply inside the comment at currPosition, used by reply deletion; it is reset
     * to -1 once the delete response has been handled.
     */
    private int currChildPosition = -1;

    /**
     * operate_type values for the comment dialog: COMMENT_TIEZI comments on the post itself,
     * REPLY_COMMENT answers a comment or reply.
     */
    public static final int COMMENT_TIEZI = 1;
    public static final int REPLY_COMMENT = 2;

    /**
     * Backing list of commentLvAdapter. After a full load it starts with the hot comment when one
     * was loaded, then the server's comments, and every position reported by the adapter callbacks
     * indexes into it.
     */
    private List<CommListBeanInfo> allDataList = new ArrayList<>();

    private DrawableIndicator indicator;

    private boolean isRequestingPersonalInfo;

    private String title;
    /**
     * Bean balance parsed from tcupCurrency in the profile response; passed to the tipping and
     * recharge dialogs as bean_count.
     */
    private double remainBeanNum;

    /**
     * Hot comment parsed from the hot-comment request, with isHot forced to 1. Likes and reply
     * changes to it are copied to its entry in allDataList and the other way round.
     */
    private CommListBeanInfo ccHotCommentInfo;
    /** 偷豆相关数据 */
    private CCShowCardRankingInfo ccShowCardRankingInfo;

    /**
     * Bean total from the last successful tip response, returned to the caller as back_card_bean.
     */
    private int backCardBean = -1;

    /**
     * Values for focusTypeEnums: COMMENT_FOCUS targets allDataList at currPosition, HOT_COMM_FOCUS
     * targets ccHotCommentInfo, NAV_NOMAL_FOCUS targets the post author.
     */
    private enum FocusTypeEnums {

        COMMENT_FOCUS, HOT_COMM_FOCUS, NAV_NOMAL_FOCUS
    }

    /**
     * Order matters here: user id and token are read before the first requests need them, the pay
     * receiver is registered before any payment, and views are found before listeners are
     * attached. The two loads at the end start the ranking and the hot comment; the detail and
     * first comment page follow from the hot-comment response.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_activity_cc_showcard_card_detail_layout);
        glideLoadUtils = GlideLoadUtils.getInstance();
        iMyFans = new MyFansImpApi(NCCShowCardDetailActivity.this);

        personalInfoApi = new PersonalInfoApi(this);
        userInfo = myApplication.getUserInfo();
        initUserInfo();
        // Setting this activity as the cancel listener means cancelling the progress dialog calls
        // onCancel, which cancels the running requests.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);

        Intent intent = getIntent();
        circleId = intent.getIntExtra("id", -1);
        title = intent.getStringExtra("title");
        cardType = intent.getIntExtra("card_type", -1);
        isPreCollectionHall = intent.getBooleanExtra("is_pre_collection_hall", false);
        registerWxPayResultReceiver();
        initView();
        setViewListenr();
        getToudouRankingData(false);
        requestHotCommentData(true);
    }

    /**
     * Leaves userId at 0 and token empty when the user, its data or its user bean is missing;
     * later requests then go out with those values.
     */
    private void initUserInfo() {
        if (userInfo != null) {
            if (userInfo.getData() != null) {
                if (userInfo.getData().getUser() != null) {
                    UserInfo.UserBean user = userInfo.getData().getUser();
                    userId = user.getId();
                    token = user.getSysToken();
                }
            }
        }
    }

    /**
     * Receives the "wx_pay_result_action" broadcast and reads its boolean "result" extra; on
     * success it reloads the profile, which reopens the tipping dialog with the new balance, just
     * as the Alipay path does.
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

    /**
     * Binds every view once and prepares the vote and tag lists; the data itself is filled later
     * by setViewData when the detail response arrives.
     */
    private void initView() {
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        parent_rl = (RelativeLayout) findViewById(R.id.parent_rl);//根布局
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);//刷新
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);//返回
        user_zhuye_rl = (RelativeLayout) findViewById(R.id.user_zhuye_rl);//用户信息
        avatar_civ = (ImageView) findViewById(R.id.avatar_civ);//用户头像
        nick_name_tv = (TextView) findViewById(R.id.nick_name_tv);//昵称
        level_tv = (TextView) findViewById(R.id.level_tv);//用户等级
        gov_icon_tv = (TextView) findViewById(R.id.gov_icon_tv);//官方标识
        focus_state_tv = (TextView) findViewById(R.id.focus_state_tv);//关注状态
        publish_time_tv = (TextView) findViewById(R.id.publish_time_tv);//发布时间
        toudou_randing_tv = (TextView) findViewById(R.id.toudou_randing_tv);//投豆榜单
        see_all_randing_tv = (TextView) findViewById(R.id.see_all_randing_tv);//查看所有打赏
        one_user_pic_civ = (ImageView) findViewById(R.id.one_user_pic_civ);//头像
        two_user_pic_civ = (ImageView) findViewById(R.id.two_user_pic_civ);
        three_user_pic_civ = (ImageView) findViewById(R.id.three_user_pic_civ);
        one_bean_num_tv = (TextView) findViewById(R.id.one_bean_num_tv);//豆子数量
        two_bean_num_tv = (TextView) findViewById(R.id.two_bean_num_tv);
        three_bean_num_tv = (TextView) findViewById(R.id.three_bean_num_tv);
        one_user_name_tv = (TextView) findViewById(R.id.one_user_name_tv);//用户名称
        two_user_name_tv = (TextView) findViewById(R.id.two_user_name_tv);
        three_user_name_tv = (TextView) findViewById(R.id.three_user_name_tv);
        toudou_ll = (LinearLayout) findViewById(R.id.toudou_ll);//投豆部局
        toudou_num_tv = (TextView) findViewById(R.id.toudou_num_tv);//投豆数量
        hot_comment_num_tv = (TextView) findViewById(R.id.hot_comment_num_tv);//评论量
        comment_nodata_ll = (LinearLayout) findViewById(R.id.comment_nodata_ll);
        comment_listview = (ListView) findViewById(R.id.comment_listview);//评论列表
        write_comment_ll = (LinearLayout) findViewById(R.id.write_comment_ll);//写评论
        share_ibtn = (ImageButton) findViewById(R.id.share_ibtn);//分享
        evalu_rl = (RelativeLayout) findViewById(R.id.evalu_rl);//评论
        zan_rl = (RelativeLayout) findViewById(R.id.zan_rl);//点赞
        zan_pic_iv = (ImageView) findViewById(R.id.zan_pic_iv);//点赞icon
        evalu_tv = (TextView) findViewById(R.id.evalu_tv);//评论量
        zan_operate_tv = (TextView) findViewById(R.id.zan_operate_tv);//点赞量
        share_count_tv = (TextView) findViewById(R.id.share_count_tv);//分享量

        hot_comm_layout = findViewById(R.id.hot_comm_layout);//热门评论包layout
        hot_comm_avatar_civ = (ImageView) findViewById(R.id.hot_comm_avatar_civ);//评论者头像
        hot_comm_nick_name_tv = (TextView) findViewById(R.id.hot_comm_nick_name_tv);//评论者昵称
        hot_comm_level_tv = (TextView) findViewById(R.id.hot_comm_level_tv);//评论者等级
        hot_comment_iv = (ImageView) findViewById(R.id.hot_comment_iv);//评论包
        hot_comm_finger_zan_rl = (RelativeLayout) findViewById(R.id.finger_zan_rl);//评论点赞包
        hot_comm_finger_zan_iv = (ImageView) findViewById(R.id.finger_zan_iv);//评论点赞图标
        hot_comm_zan_count_tv = (TextView) findViewById(R.id.zan_count_tv);//评论点赞量
        hot_comm_delete_comment_ibtn = (ImageButton) findViewById(R.id.delete_comment_ibtn);//删除评论
        hot_comm_fans_num_tv = (TextView) findViewById(R.id.hot_comm_fans_num_tv);//粉丝数量
        hot_comm_content_tv = (TextView) findViewById(R.id.hot_comm_content_tv);//评论内容
        hot_comm_reply_content_lv = (ListView) findViewById(R.id.reply_content_lv);//评论的回复列表
        hot_comm_total_reply_count_tv = (TextView) findViewById(R.id.total_reply_count_tv);//共几条评论
        short_divider_view = findViewById(R.id.short_divider_view);//短分割线
        long_divider_view = findViewById(R.id.long_divider_view);//长分割线
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);//暂无评论
        bottom_operate_ll = (LinearLayout) findViewById(R.id.bottom_operate_ll);
        divider_view = findViewById(R.id.bottom_divider_view);
        appreciate_rv = (RecyclerView) findViewById(R.id.appreciate_rv);//打赏用户包
        brower_num_ll = (LinearLayout) findViewById(R.id.brower_num_ll);//浏览量包
        brower_num_tv = (TextView) findViewById(R.id.brower_num_tv);//浏览量
        topic_type_ll = (LinearLayout) findViewById(R.id.topic_type_ll);//话题标签
        ball_type_ll = (LinearLayout) findViewById(R.id.ball_type_ll);//铁甲包
        ball_pic_iv = (ImageView) findViewById(R.id.ball_pic_iv);//铁甲图标
        ball_name_tv = (TextView) findViewById(R.id.ball_name_tv);//铁甲名称
        topic_name_tv = (TextView) findViewById(R.id.topic_name_tv);//话题名称
        reward_and_rank_ll = (LinearLayout) findViewById(R.id.reward_and_rank_ll);//活动
        ball_tag_brower_ll = (LinearLayout) findViewById(R.id.ball_tag_brower_ll);//铁甲包
        circel_title_tv = (TextView) findViewById(R.id.circel_title_tv);//图文标题
        circle_flag_tv = (TextView) findViewById(R.id.circle_flag_tv);//同步到图文
        content_tv = (TextView) findViewById(R.id.content_tv);//圈详情文字内容
        top_content_ll = (LinearLayout) findViewById(R.id.top_content_ll);//晒卡内容
        reward_beans_ll = (LinearLayout) findViewById(R.id.reward_beans_ll);//悬赏
        reward_beans_num_tv = (TextView) findViewById(R.id.reward_beans_num_tv);//悬赏x豆
        banner = (Banner) findViewById(R.id.banner);
        indicator = (DrawableIndicator) findViewById(R.id.indicator);
        temp_banner_bg_iv = (ImageView) findViewById(R.id.temp_banner_bg_iv);
        appreciate_rv = (RecyclerView) findViewById(R.id.appreciate_rv);//打赏用户包
        sc_pics_include = findViewById(R.id.sc_pics_include);//带图晒卡

        /**pk模式 include*/
        sc_pk_include = findViewById(R.id.sc_pk_include);
        sc_votes_include = findViewById(R.id.sc_votes_include);
        sc_pk_pictext_include = findViewById(R.id.sc_pk_pictext_include);
        sc_multi_pictext_vote_include = findViewById(R.id.sc_multi_pictext_vote_include);

        one_pk_rl = (RelativeLayout) findViewById(R.id.one_pk_rl);
        two_pk_rl = (RelativeLayout) findViewById(R.id.two_pk_rl);

        pk_vote_question_tv = (TextView) findViewById(R.id.pk_vote_question_tv);
        orange_count_tv = (TextView) findViewById(R.id.orange_count_tv);
        gray_count_tv = (TextView) findViewById(R.id.gray_count_tv);
        pk_vote_statistics_tv = (TextView) findViewById(R.id.pk_vote_statistics_tv);

        one_progress_pb = (ProgressBar) findViewById(R.id.one_progress_pb);
        two_progress_pb = (ProgressBar) findViewById(R.id.two_progress_pb);
        black_answer_tv = (TextView) findViewById(R.id.black_answer_tv);
        orange_answer_tv = (TextView) findViewById(R.id.orange_answer_tv);
        pk_before_ll = (LinearLayout) findViewById(R.id.pk_before_ll);
        pk_after_ll = (LinearLayout) findViewById(R.id.pk_after_ll);

        /**图片文字对比模式 include*/
        pk_pt_left_rl = (RelativeLayout) findViewById(R.id.pk_pt_left_rl);
        pk_pt_right_rl = (RelativeLayout) findViewById(R.id.pk_pt_right_rl);
        pk_pt_left_pic_iv = (ImageView) findViewById(R.id.pk_pt_left_pic_iv);
        pk_pt_right_pic_iv = (ImageView) findViewById(R.id.pk_pt_right_pic_iv);
        pk_pt_left_answer_tv = (TextView) findViewById(R.id.pk_pt_left_answer_tv);
        pk_pt_right_answer_tv = (TextView) findViewById(R.id.pk_pt_right_answer_tv);
        pk_pt_left_go_vote_btv = (TextView) findViewById(R.id.pk_pt_left_go_vote_btv);
        pk_pt_right_go_vote_btv = (TextView) findViewById(R.id.pk_pt_right_go_vote_btv);
        pk_pt_left_progress_pb = (ProgressBar) findViewById(R.id.pk_pt_left_progress_pb);
        pk_pt_right_progress_pb = (ProgressBar) findViewById(R.id.pk_pt_right_progress_pb);
        pk_pt_left_vote_count_bll = (LinearLayout) findViewById(R.id.pk_pt_left_vote_count_bll);
        pk_pt_left_vote_duihao_iv = (ImageView) findViewById(R.id.pk_pt_left_vote_duihao_iv);
        pk_pt_left_vote_result_btv = (TextView) findViewById(R.id.pk_pt_left_vote_result_btv);
        pk_pt_right_vote_count_bll = (LinearLayout) findViewById(R.id.pk_pt_right_vote_count_bll);
        pk_pt_right_vote_duihao_iv = (ImageView) findViewById(R.id.pk_pt_right_vote_duihao_iv);
        pk_pt_right_vote_result_btv = (TextView) findViewById(R.id.pk_pt_right_vote_result_btv);
        pk_pt_vote_statistics_tv = (TextView) findViewById(R.id.pk_pt_vote_statistics_tv);
        pk_pt_left_vote_or_result_rl = (RelativeLayout) findViewById(R.id.pk_pt_left_vote_or_result_rl);
        pk_pt_right_vote_or_result_rl = (RelativeLayout) findViewById(R.id.pk_pt_right_vote_or_result_rl);

        applycard_include = findViewById(R.id.applycard_include);
        applycard_price_tv = (TextView) findViewById(R.id.applycard_price_tv);//申请列表价格
        multi_pt_vote_options_rv = (RecyclerView) findViewById(R.id.multi_pt_vote_options_rv);
        multi_pt_vote_statistics_tv = (TextView) findViewById(R.id.multi_pt_vote_statistics_tv);
        vote_question_tv = (TextView) findViewById(R.id.vote_question_tv);//投票标题
        vote_options_rv = (RecyclerView) findViewById(R.id.vote_options_rv);//投票子项目
        vote_statistics_tv = (TextView) findViewById(R.id.vote_statistics_tv);//投票具体统计
        /**投票子项目列表*/
        vote_options_rv.setLayoutManager(new LinearLayoutManager(context));
        // Vertical gap between vote options, read from a dimension resource and passed as the
        // second argument of the item decoration.
        int temp_lv_margin = (int) context.getResources().getDimension(R.dimen.qb_px_12);
        vote_options_rv.addItemDecoration(new CommonItemDecoration(0, temp_lv_margin));
        if(voteOptionRvAdapter == null){
            voteOptionRvAdapter = new NShowCardVoteOptionRvAdapter(R.layout.n_item_child_lv_vote_options_layout,allVoteList);
            vote_options_rv.setAdapter(voteOptionRvAdapter);
        }
        /**打赏信息列表*/
        int temp_spacing = (int) getResources().getDimension(R.dimen.qb_px_10);
        // Four-column grid for the tag list; setViewData later installs a five-column manager when
        // tags are present.
        appreciate_rv.setLayoutManager(new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false));
        appreciate_rv.addItemDecoration(new CommonItemDecoration(temp_spacing, temp_spacing));
        //多项投票子选项
        multi_pt_vote_options_rv.setLayoutManager(new LinearLayoutManager(context));
        // Built on allVoteList like voteOptionRvAdapter, so whichever layout is visible shows the
        // same options after setVoteViewData refills the list.
        multiVotePicTextRvAdapter = new NSCMultiVotePicTextRvAdapter(context,R.layout.n_item_rv_sc_pictext_multi_layout,allVoteList);
        multi_pt_vote_options_rv.setAdapter(multiVotePicTextRvAdapter);
        /**隐藏短分割线，显示长分割线*/
        short_divider_view.setVisibility(View.GONE);
        // The hot comment block uses the long divider; the short one stays hidden.
        long_divider_view.setVisibility(View.VISIBLE);
        /**默认先隐藏*/
        brower_num_ll.setVisibility(View.GONE);
        // 预收藏大厅-状态变化
        changePreCollectionHallViewState(null);

    }

    /**
     * 预收藏大厅-状态变化
     */
    private void changePreCollectionHallViewState(CircleDetailInfo.DataBean.DetailBean detailInfo) {
        // 显示预收藏大厅的信息
        audit_ll = (LinearLayout) findViewById(R.id.audit_ll);
        // Views are looked up on every call, which lets initView call this with null before any
        // data exists just to set the mode-dependent visibility.
        audit_state_tv = (TextView) findViewById(R.id.audit_state_tv);
        audit_icon_iv = (ImageView) findViewById(R.id.audit_icon_iv);
        more_operate_ibtn = (ImageButton) findViewById(R.id.more_operate_ibtn);
        // Pre-collection mode swaps the follow button for the audit strip and the more menu; the
        // normal mode does the reverse.
        if (isPreCollectionHall) {
            audit_ll.setVisibility(View.VISIBLE);// 审核状态
            focus_state_tv.setVisibility(View.GONE);// 关注状态
            more_operate_ibtn.setVisibility(View.VISIBLE);// 更多操作
        } else {
            audit_ll.setVisibility(View.GONE);// 审核状态
            focus_state_tv.setVisibility(View.VISIBLE);// 关注状态
            more_operate_ibtn.setVisibility(View.GONE);// 更多操作
        }
        // A null detail means only the visibility above was wanted, as in the call from initView.
        if(null== detailInfo){
            return;
        }
        // 审核状态
        if (isPreCollectionHall&&null!=detailInfo) {
            String cateName = detailInfo.getCateName();
            if (null != glideLoadUtils)
                glideLoadUtils.glideLoad(context, detailInfo.getCateImage(), ball_pic_iv, R.mipmap.default_pic_tcup);
            if (!TextUtils.isEmpty(cateName) && !"null".equalsIgnoreCase(cateName)) {
                ball_type_ll.setVisibility(View.VISIBLE);
                ball_name_tv.setText(cateName);
            } else {
                ball_type_ll.setVisibility(View.GONE);
                ball_name_tv.setText("");
            }

            // 仅当是管理员的时候才显示浏览量
            if (null != userInfo && null != userInfo.getData() && null != userInfo.getData().getUser()) {
                // The view count is shown only when the user's isAdmin equals 1; when no user data
                // exists the row keeps its previous state.
                int isAdmin = userInfo.getData().getUser().getIsAdmin();
                if (isAdmin == 1) {
                    brower_num_ll.setVisibility(View.VISIBLE);
                    brower_num_tv.setText(StringUtils.formatNumberForCc(detailInfo.getViewCount()));
                } else {
                    brower_num_tv.setText("");
                    brower_num_ll.setVisibility(View.GONE);
                }
            }

            int auditStatus = detailInfo.getAuditStatus();
            String auditContent = detailInfo.getAuditContent();

            //审核操作
            if (auditStatus == 0) {//未通过
                audit_ll.setVisibility(View.VISIBLE);// 审核状态
                audit_icon_iv.setBackgroundResource(R.mipmap.v3_sc_pch_refuse);
                audit_state_tv.setText(auditContent);
            } else if (auditStatus == 1) {//审核中
                audit_ll.setVisibility(View.VISIBLE);
                audit_icon_iv.setBackgroundResource(R.mipmap.v3_sc_pch_auditing);
                audit_state_tv.setText(context.getString(R.string.v3_sc_pch_detail_auditing));
            } else if (auditStatus == 2) {//审核通过
                audit_ll.setVisibility(View.GONE);
            }
            // Write, share, comment and like are enabled only for an approved post, so a pending
            // or rejected post in the pre-collection hall cannot be interacted with.
            write_comment_ll.setEnabled(auditStatus == 2);
            share_ibtn.setEnabled(auditStatus == 2);
            evalu_rl.setEnabled(auditStatus == 2);
            zan_rl.setEnabled(auditStatus == 2);
        }
    }


    /**
     * Fills the pinned hot comment block from ccHotCommentInfo and attaches its click handlers, or
     * hides the block when there is none.
     */
    private void setHotCommViewData() {
        if (ccHotCommentInfo != null) {
            hot_comm_layout.setVisibility(View.VISIBLE);
            String userPic = ccHotCommentInfo.getUserPic();
            // Avatar, name, level, time, like count and like icon all come from the same
            // ccHotCommentInfo, so after it changes this method is called again to redraw them
            // together.
            glideLoadUtils.glideLoad(context, userPic, hot_comm_avatar_civ);

            String username = ccHotCommentInfo.getUsername();
            hot_comm_nick_name_tv.setText(username);

            int level = ccHotCommentInfo.getLevel();
            LevelUtils.setUserLevel(hot_comm_level_tv, level, false);

            String createTime = ccHotCommentInfo.getCreateTime();
            hot_comm_fans_num_tv.setText(createTime);

            hot_comment_iv.setVisibility(View.VISIBLE);

            int likeCount = ccHotCommentInfo.getLikeCount();
            hot_comm_zan_count_tv.setText(likeCount + "");

            int commUserId = ccHotCommentInfo.getCommUserId();
            if (commUserId == userId) {
                List<CommentReplyInfo> list = ccHotCommentInfo.getList();
                if (list != null && list.size() == 0) {
                    hot_comm_delete_comment_ibtn.setVisibility(View.VISIBLE);
                } else {
                    hot_comm_delete_comment_ibtn.setVisibility(View.INVISIBLE);
                }
            } else {
                hot_comm_delete_comment_ibtn.setVisibility(View.VISIBLE);
            }


            int isThumpUp = ccHotCommentInfo.getIsThumpUp();
            if (isThumpUp == 1) {
                hot_comm_finger_zan_iv.setImageResource(R.mipmap.finger_zan_two);
            } else {
                hot_comm_finger_zan_iv.setImageResource(R.mipmap.finger_zan_one);
            }

            String circleComm = ccHotCommentInfo.getCircleComm();
            hot_comm_content_tv.setText(circleComm);

            int replyCount = ccHotCommentInfo.getReplyCount();
            String totalReplyCountStr = getString(R.string.total_reply_count);
            // The resource text holds a "0" placeholder and every "0" in it is replaced, so a
            // reply count of 12 puts "12" where the "0" was.
            String replaceReplyCount = totalReplyCountStr.replace("0", String.valueOf(replyCount));
            hot_comm_total_reply_count_tv.setText(replaceReplyCount);

            List<CommentReplyInfo> list = ccHotCommentInfo.getList();
            if (list != null && list.size() > 0) {
                List<CommentReplyInfo> finallyList = list;
                allHotCommDataList.clear();
                if (list.size() > 3) {
                    finallyList = list.subList(0, 2);
                }

                allHotCommDataList.addAll(finallyList);
                // The adapter is created once and then fed new data through replaceAll, so it
                // keeps pointing at allHotCommDataList.
                if (ccHotCommentLvAdapter == null) {
                    ccHotCommentLvAdapter = new CCHotCommentLvAdapter(context, R.layout.item_tiezi_reply_layout, allHotCommDataList);
                    ccHotCommentLvAdapter.setiHotCommReplyListener(this);

                    hot_comm_reply_content_lv.setAdapter(ccHotCommentLvAdapter);
                } else {
                    ccHotCommentLvAdapter.replaceAll(allHotCommDataList);
                }
            }

            /*
             * 查看作者主页
             * */
            hot_comm_avatar_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int commUserId = ccHotCommentInfo.getCommUserId();

                        Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                        intent.putExtra("uid", commUserId);
                        startActivity(intent);
                    } catch (Exception e) {
                        // Failures inside the click, such as a null hot comment, are only logged.
                        Log.e("CardCircleDetailAct", e.getMessage());
                    }
                }
            });

            /*
             * 评论跟贴,点击热门评论
             * */
            hot_comm_content_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    repleyUserNameHint = "";
                    repleyUserNameHint = "@" + ccHotCommentInfo.getUsername();

                    // The reply targets the hot comment's own id as circleIdOrCommId, and the
                    // response path for HOT_COMMENT reloads everything.
                    int id = ccHotCommentInfo.getId();

                    //防止用户自己回复自己跟贴
                    if (userId != commUserId) {
                        showCommentDialogFragment(AllCommOrHotCommEnum.HOT_COMMENT, REPLY_COMMENT, id, commUserId);
                    }
                }
            });


            /*
             * 跟贴点赞or取消
             * **/
            hot_comm_finger_zan_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int id = ccHotCommentInfo.getId();
                        // requestCommZanOrCancel declares throws Exception, so the call must stay
                        // inside this try.
                        requestCommZanOrCancel(AllCommOrHotCommEnum.HOT_COMMENT, id);
                    } catch (Exception e) {
                        Log.e("CardCircleDetailAct", e.getMessage());
                    }
                }
            });


            /*
             * 点击热门评论-查看全部回复，跳转到查看热门评论回复列表界面
             * */
            hot_comm_total_reply_count_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = ccHotCommentInfo.getId();
                    Intent intent = new Intent(context, SeeMoreReplyConentListAct.class);
                    intent.putExtra("id", id);
                    intent.putExtra("data", ccHotCommentInfo);
                    // Request code 158 is handled in onActivityResult, which copies the returned
                    // replies, counts, like and follow state back into the hot comment and its
                    // list entry.
                    startActivityForResult(intent, 158);
                }
            });
        } else {
            // No hot comment means the whole block, including its reply list, is hidden.
            hot_comm_layout.setVisibility(View.GONE);
        }
    }


    /**
     * Attaches every click, refresh and vote listener; it must run after initView because each
     * listener is set on a view found there.
     */
    private void setViewListenr() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });


        /*
         * 点击头像，前往动态列表界面
         * */
        user_zhuye_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The author's id comes from the loaded detail, so before the first successful
                // load this tap does nothing.
                if (circleDetailInfo != null) {
                    CircleDetailInfo.DataBean data = circleDetailInfo.getData();
                    if (data != null) {
                        CircleDetailInfo.DataBean.DetailBean detail = data.getDetail();
                        if (detail != null) {
                            int userId = detail.getUserId();
                            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                            intent.putExtra("uid", userId);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        /*
         * 关注
         * */
        focus_state_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (circleDetailInfo != null) {
                    CircleDetailInfo.DataBean data = circleDetailInfo.getData();
                    if (data != null) {
                        CircleDetailInfo.DataBean.DetailBean detail = data.getDetail();
                        if (detail != null) {
                            // Set before either branch so the follow or unfollow response updates
                            // the post author rather than a comment.
                            focusTypeEnums = FocusTypeEnums.NAV_NOMAL_FOCUS;
                            int isFocus = detail.getIsFocus();
                            // isFocus 0 follows directly; isFocus 1 first asks for confirmation in
                            // showCancelFoucsDialog.
                            if (isFocus == 0) {
                                int userId = detail.getUserId();
                                requestGuanzuMyFan(userId);
                            } else if (isFocus == 1) {
                                int userId = detail.getUserId();
                                showCancelFoucsDialog(userId);
                            }
                        }
                    }
                }
            }
        });

        /*
         * 显示投豆榜单
         * */
        see_all_randing_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (circleDetailInfo != null) {
                    CircleDetailInfo.DataBean data = circleDetailInfo.getData();
                    if (data != null) {
                        CircleDetailInfo.DataBean.DetailBean detail = data.getDetail();
                        if (detail != null) {
                            int rankId = detail.getId();
                            // The ranking dialog receives only the post id and loads its own list.
                            NSCTouDouRankDialogFrag cardCircleTouDouRankDialogFrag = new NSCTouDouRankDialogFrag();
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", rankId);
                            cardCircleTouDouRankDialogFrag.setArguments(bundle);
                            cardCircleTouDouRankDialogFrag.show(getSupportFragmentManager(), "bean_rank");
                        }
                    }
                }
            }
        });

        toudou_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userId and token are copied again from userInfo here, before getUserInfoData and
                // the tipping dialog use them.
                if (userInfo != null && userInfo.getData() != null) {
                    UserInfo.UserBean user = userInfo.getData().getUser();
                    if (user != null) {
                        userId = user.getId();
                        token = user.getSysToken();
                    }
                }

                if (circleDetailInfo != null) {
                    CircleDetailInfo.DataBean data = circleDetailInfo.getData();
                    if (data != null) {
                        CircleDetailInfo.DataBean.DetailBean detail = data.getDetail();
                        if (detail != null) {
                            int exhibitorId = detail.getUserId();
                            // Authors cannot tip their own post; others get a profile reload whose
                            // response opens the tipping dialog with the current balance.
                            if (exhibitorId == userId) {
                                ToastUtils.show(context, getString(R.string.can_not_toudou_for_self));
                            } else {
                                getUserInfoData();
                            }

                        }
                    }
                }

            }
        });


        share_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sharing needs the loaded detail because the link, title, text and image are all
                // taken from it.
                if (circleDetailInfo != null) {
                    CircleDetailInfo.DataBean data = circleDetailInfo.getData();
                    if (data != null) {
                        showSharePopupwindow();
                    }
                }

            }
        });


        /*
         * 写评论
         * */
        write_comment_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (circleDetailInfo != null) {
                    CircleDetailInfo.DataBean data = circleDetailInfo.getData();
                    if (data != null) {
                        CircleDetailInfo.DataBean.DetailBean detail = data.getDetail();
                        if (detail != null) {
                            // The author id is passed as toUserId, and circleId as both the post
                            // id and the target id, because a top-level comment answers the post.
                            int userId = detail.getUserId();
                            //到卡圈输入评论type为1
                            showCommentDialogFragment(AllCommOrHotCommEnum.ALL_COMMENT, COMMENT_TIEZI, circleId, userId);
                        }
                    }
                }
            }
        });


        /*
         * 点赞或取消
         * */
        zan_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (circleDetailInfo != null) {
                    CircleDetailInfo.DataBean data = circleDetailInfo.getData();
                    if (data != null) {
                        CircleDetailInfo.DataBean.DetailBean detail = data.getDetail();
                        if (detail != null) {
                            // The detail object is passed on so the response can flip its like
                            // state and count in place.
                            requestZanOrCancel(detail);
                        }
                    }
                }
            }
        });


        hot_comm_delete_comment_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // focusTypeEnums is set before the sheet opens so that a follow chosen in it
                    // updates the hot comment's focus flag.
                    if (ccHotCommentInfo != null) {
                        focusTypeEnums = FocusTypeEnums.HOT_COMM_FOCUS;
                        int commUserId = ccHotCommentInfo.getCommUserId();
                        int id = ccHotCommentInfo.getId();
                        int isFocus = ccHotCommentInfo.getIsFocus();
                        Bundle bundle = new Bundle();
                        bundle.putInt("commUserId", commUserId);
                        bundle.putInt("commId", id);
                        bundle.putInt("isFocus", isFocus);

                        showDelCommentPopWindow(bundle);
                    }
                } catch (Exception e) {
                    Log.e("CardCircleDetailAct", e.getMessage());
                }
            }
        });


        /*
         * 下拉刷新与加载更多
         * */
        refreshLayout.setEnableLoadMore(false);
        // Load more starts disabled and is enabled by requestGetData once a page of 9 or more
        // comments has arrived. A refresh restarts at page 1 and reloads the hot comment, which
        // chains the detail, and the ranking.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                isPullDownRefresh = true;
                requestHotCommentData(true);
                getToudouRankingData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more skips the hot comment and asks only for the next detail page, which
                // requestGetData appends to allDataList.
                pageNum++;
                isPullDownRefresh = false;
                requestGetData(false);
            }
        });

        // Both vote adapters route an item tap to goVote with the tapped index, which matches the
        // index in the detail's vote list.
        if (voteOptionRvAdapter != null) {
            voteOptionRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    goVote(position);
                }
            });
        }

        if (multiVotePicTextRvAdapter != null) {
            multiVotePicTextRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    goVote(position);
                }
            });
        }

        more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap that comes too quickly, so the delete sheet is not opened
                // twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                showDeletePreCollectionHall();

            }
        });

        // These five views use the activity's own onClick, which dispatches on view id.
        one_pk_rl.setOnClickListener(this);
        two_pk_rl.setOnClickListener(this);
        pk_pt_left_vote_or_result_rl.setOnClickListener(this);
        pk_pt_right_vote_or_result_rl.setOnClickListener(this);
        topic_type_ll.setOnClickListener(this);
    }


    /**
     * Votes for the option at position in the loaded detail's vote list, unless the user has
     * already voted for any option of this post, in which case only a toast is shown.
     */
    private void goVote(int position) {
        if (circleDetailInfo != null) {
            CircleDetailInfo.DataBean data = circleDetailInfo.getData();
            if (data != null) {
                CircleDetailInfo.DataBean.DetailBean detail = data.getDetail();
                if (detail != null) {
                    List<CCShowCardInfo.DataBean.VoteBean> voteList = detail.getVoteList();
                    if (voteList != null) {
                        if (voteList != null && voteList.size() > 0) {
                            CCShowCardInfo.DataBean.VoteBean voteBean = voteList.get(position);
                            if (isAlreadyVote(voteList)) {
                                ToastUtils.show(context, getString(R.string.n_already_vote));
                            } else {
                                int voteId = voteBean.getId();
                                requestPKVote(true, position, circleId, voteId);
                            }
                        }

                    }
                }
            }
        }

    }

    /**
     * The left PK areas vote for option 0 and the right ones for option 1; each first checks that
     * the option exists and that the user has not voted yet.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.one_pk_rl:
            case R.id.pk_pt_left_vote_or_result_rl:
                if (allVoteList.size() > 0) {
                    CCShowCardInfo.DataBean.VoteBean voteBean = allVoteList.get(0);
                    if (isAlreadyVote(allVoteList)) {
                        ToastUtils.show(context, getString(R.string.n_already_vote));
                    } else {
                        requestPKVote(false, 0, circleId, voteBean.getId());
                    }
                }

                break;
            case R.id.two_pk_rl:
            case R.id.pk_pt_right_vote_or_result_rl:
                if (allVoteList.size() > 1) {
                    CCShowCardInfo.DataBean.VoteBean voteBean = allVoteList.get(1);
                    if (isAlreadyVote(allVoteList)) {
                        ToastUtils.show(context, getString(R.string.n_already_vote));
                    } else {
                        requestPKVote(true, 1, circleId, voteBean.getId());
                    }
                }


                break;
            // Opens the topic screen for the post's tag id.
            case R.id.topic_type_ll:
                if (circleDetailInfo != null) {
                    CircleDetailInfo.DataBean data = circleDetailInfo.getData();
                    if (data != null) {
                        CircleDetailInfo.DataBean.DetailBean detail = data.getDetail();
                        if (detail != null) {
                            int tagId = detail.getTagId();
                            Intent intent = new Intent(context, NCCTopicDetailActivity.class);
                            intent.putExtra("id", tagId);
                            startActivity(intent);
                        }
                    }
                }

                break;
        }
    }

    /**
     * 对指定位置的选项投票
     */
    private void requestPKVote(boolean isReqPeakVote,int position, int circleId, int voteId) {
        PostRequest<String> request = OkGo.<String>post("https://app.cardhub.example/api/circle/initiate-vote")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("circleId", circleId)
                .params("voteId", voteId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The same progress dialog is shared by all requests, so it is shown only if not
                // already visible.
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 1) {
                        // 投票的话更新数据
                        if (circleDetailInfo != null) {
                            CircleDetailInfo.DataBean data = circleDetailInfo.getData();
                            if (data != null) {
                                CircleDetailInfo.DataBean.DetailBean detail =data.getDetail();
                                if (detail != null) {
                                    // position indexes the same vote list goVote and onClick used;
                                    // allVoteList holds the same objects, so both see the new
                                    // count and status.
                                    CCShowCardInfo.DataBean.VoteBean voteBean=detail.getVoteList().get(position);
                                    voteBean.setVoteCount(voteBean.getVoteCount()+1);
                                    // 设置已经投票了
                                    voteBean.setUserVoteStatus(1);

                                    // 设置数据
                                    setVoteViewData(detail);
                                    // Other screens that show this post can update their vote
                                    // counts from this event without reloading.
                                    EventBus.getDefault().post(new NVoteDataEventMsg(1,position,voteBean.getVoteCount(),voteBean.getUserVoteStatus()));
                                }
                            }
                        }
                    }
                    // The server message is shown whether or not the vote succeeded.
                    ToastUtils.show(context, msg);
                } catch (Exception e) {
                    Log.e("CardCircleDetailAct", e.getMessage());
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
     * 判断用户是否已经投票
     *
     * @param voteBeans 投票选项
     * @return
     */
    private boolean isAlreadyVote(List<CCShowCardInfo.DataBean.VoteBean> voteBeans) {
        boolean isAlreadyVote = false;
        if (voteBeans == null) return isAlreadyVote;
        int dataLength = voteBeans.size();
        for (int index = 0; index < dataLength; index++) {
            CCShowCardInfo.DataBean.VoteBean voteBean = voteBeans.get(index);
            // 判断一下用户是否已经投票了
            int userVoteStatus = voteBean.getUserVoteStatus();
            if (userVoteStatus == 1) {
                isAlreadyVote = true;
                break;
            }
        }
        return isAlreadyVote;
    }

    /**
     * The handlers are attached before popWindow exists, but they read the field only when tapped,
     * by which time it holds this popup.
     */
    private void showSharePopupwindow() {
        View contentView = View.inflate(context, R.layout.popupwindow_share_layout, null);
        handelSharePopupwindowLogic(contentView);
        //创建并显示popWindow
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Maps the post to the type value of the share link: card type 3 gives "7", card type 4 gives
     * "10" or "11" for a first vote option of type 1 or 2, any other card type gives "3". A type-4
     * post with no options or another vote type, or a missing detail, gives an empty string.
     */
    private String getShareCardType() {
        String shareCardType = "";
        if (circleDetailInfo != null && circleDetailInfo.getData() != null && circleDetailInfo.getData().getDetail() != null) {
            CircleDetailInfo.DataBean.DetailBean detail = circleDetailInfo.getData().getDetail();
            int cardType = detail.getCardType();
            if (cardType == 3) {
                // 答案卡
                shareCardType = "7";
            } else if (cardType == 4) {
                // pk卡
                List<CCShowCardInfo.DataBean.VoteBean> voteList = detail.getVoteList();
                if (voteList != null && voteList.size() > 0) {
                    CCShowCardInfo.DataBean.VoteBean voteBean = detail.getVoteList().get(0);
                    int voteType = voteBean.getVoteType();
                    if (voteType == 1) {
                        // 单选
                        shareCardType = "10";
                    } else if (voteType == 2) {
                        // 多选
                        shareCardType = "11";
                    }
                }
            } else {
                // 其他卡
                shareCardType = "3";
            }
        }
        return shareCardType;
    }

    /**
     * Builds the share link from the post id, used for both circleId and shareId, plus the share
     * type, and wires every button of the sheet to one handler. Each tap, including cancel, which
     * has no case of its own, ends by dismissing the sheet.
     */
    private void handelSharePopupwindowLogic(View contentView) {
        // getData is not null-checked here because the share button's handler calls
        // showSharePopupwindow only after checking it.
        CircleDetailInfo.DataBean.DetailBean detailBean = circleDetailInfo.getData().getDetail();
        if (detailBean != null) {
            String type = getShareCardType();
            String uri = "http://api.cardhub.example/post.html?" + "circleId=" + detailBean.getId() + "&shareId=" + detailBean.getId() + "&type=" + type;
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.wechat_share_ll:
                            goShare(SHARE_MEDIA.WEIXIN, detailBean.getTitle(), detailBean.getContent(), uri);
                            break;
                        case R.id.friend_circel_share_ll:
                            goShare(SHARE_MEDIA.WEIXIN_CIRCLE, detailBean.getTitle(), detailBean.getContent(), uri);
                            break;
                        case R.id.qq_share_ll:
                            goShare(SHARE_MEDIA.QQ, detailBean.getTitle(), detailBean.getContent(), uri);
                            break;
                        case R.id.webo_share_ll:
                            // Weibo is checked for installation before sharing, and a long toast
                            // is shown when it is missing; the other platforms are shared to
                            // without a check.
                            boolean isInstalledWeibo = UMShareAPI.get(context).isInstall(NCCShowCardDetailActivity.this, SHARE_MEDIA.SINA);
                            if (!isInstalledWeibo) {
                                String uninstall_webo_app = getString(R.string.uninstall_webo_app);
                                ToastUtils.showForLong(context, uninstall_webo_app);
                            } else {
                                goShare(SHARE_MEDIA.SINA, detailBean.getTitle(), detailBean.getContent(), uri);
                            }
                            break;
                        case R.id.copy_link_ll:
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // 将文本内容放到系统剪贴板里。
                            String sUri = uri + "&isShare=true";
                            // The copied link gets the same "&isShare=true" suffix that goShare
                            // adds to shared links.
                            cm.setPrimaryClip(ClipData.newPlainText("Label", sUri));
                            String share_link_copy_success = context.getString(R.string.already_copy);
                            ToastUtils.show(context,share_link_copy_success );
                            break;
                        default:
                            break;
                    }
                    if (popWindow != null) {
                        //执行后，让popWindow消失
                        popWindow.dissmiss();
                    }
                }
            };

            View wechat_share_ll = contentView.findViewById(R.id.wechat_share_ll);
            wechat_share_ll.setOnClickListener(onClickListener);

            View friend_circel_share_ll = contentView.findViewById(R.id.friend_circel_share_ll);
            friend_circel_share_ll.setOnClickListener(onClickListener);

            View qq_share_ll = contentView.findViewById(R.id.qq_share_ll);
            qq_share_ll.setOnClickListener(onClickListener);

            View webo_share_ll = contentView.findViewById(R.id.webo_share_ll);
            webo_share_ll.setOnClickListener(onClickListener);

            View copy_link_ll = contentView.findViewById(R.id.copy_link_ll);
            copy_link_ll.setOnClickListener(onClickListener);

            View cancel_btn = contentView.findViewById(R.id.cancel_btn);
            cancel_btn.setOnClickListener(onClickListener);
        }
    }

    /**
     * Shares through the Umeng ShareAction. Weibo gets plain text with the link plus images, every
     * other platform gets a web card with title, description and a thumbnail; a reported success
     * also calls requestAddShareCount.
     */
    public void goShare(SHARE_MEDIA shareMedia, final String title, String description, String targUrl) {
        ShareAction shareAction = new ShareAction(this)
                .setPlatform(shareMedia)//传入平台
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // The progress dialog is shown at start only for WeChat; dismissDialog on
                        // result, error or cancel closes it for any platform.
                        if (shareMedia == SHARE_MEDIA.WEIXIN) {
                            // 网络请求起始部分
                            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        String share_success = getString(R.string.share_success);
                        ToastUtils.show(context, share_success);
                        dismissDialog(platform);

                        requestAddShareCount();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        String share_failure = getString(R.string.share_failure);
                        ToastUtils.show(context, share_failure);
                        dismissDialog(platform);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        String share_cancel = getString(R.string.share_cancel);
                        ToastUtils.show(context, share_cancel);
                        dismissDialog(platform);
                    }
                });
        // For Weibo, the title and link go into the text. The app icon and the post image are
        // attached only when the post has an image.
        if (shareMedia == SHARE_MEDIA.SINA) {
            String shareImageUrl = getShareImageUrl();
            String webText = "【" + getString(R.string.app_name) + "】" + title + "\n" + targUrl + "&isShare=true";
            if (!TextUtils.isEmpty(shareImageUrl)) {
                UMImage image0 = new UMImage(this, shareImageUrl);
                image0.compressStyle = UMImage.CompressStyle.SCALE;
                UMImage image1 = new UMImage(this, R.mipmap.app_icon2);
                shareAction.withMedias(image1,image0);
            }
            shareAction.withText(webText);
        } else {
            UMWeb uMWeb = new UMWeb(targUrl + "&isShare=true");
            uMWeb.setTitle(title);//标题
            String shareImageUrl = getShareImageUrl();
            // Without a post image the thumbnail falls back to the app icon, so the card always
            // has one.
            if (!TextUtils.isEmpty(shareImageUrl)) {
                // 显示活动图片
                UMImage thumb = new UMImage(this, shareImageUrl);
                thumb.compressStyle = UMImage.CompressStyle.SCALE;
                uMWeb.setThumb(thumb);  //缩略图
            } else {
                // 显示默认图片
                UMImage image1 = new UMImage(this, R.mipmap.app_icon2);
                uMWeb.setThumb(image1);  //缩略图
            }
            uMWeb.setDescription(description);//描述
            shareAction.withMedia(uMWeb);
        }
        shareAction.share();
    }

    private void dismissDialog(SHARE_MEDIA platform) {
        try {
            if (kProgressHUD != null && kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
            }
        } catch (Exception e) {
            Log.e("CardCircleDetailAct", e.getMessage());
        }
    }

    /**
     * 获取分享图片的地址
     *
     * @return
     */
    private String getShareImageUrl() {
        String returnUrl = "";
        try {

            if (circleDetailInfo != null && circleDetailInfo.getData() != null && circleDetailInfo.getData().getDetail() != null) {
                String images_url = circleDetailInfo.getData().getDetail().getImages();
                if (!TextUtils.isEmpty(images_url) && !"null".equalsIgnoreCase(images_url)) {
                    // 多张图片时取第一张
                    if (images_url.contains(",")) {
                        String[] split = images_url.split(",");
                        if (split != null && split.length > 0) {
                            returnUrl = split[0];
                        }
                    } else {
                        returnUrl = images_url;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("CardCircleDetailAct", e.getMessage());
        }
        return returnUrl;
    }

    // 分享之后需要请求的接口
    private void requestAddShareCount() {
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) {
            return;
        }
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        PostRequest<String> request = OkGo.<String>post("https://app.cardhub.example/api/circle/share-count")
                .tag(this)
                .params("userId", userBean.getId())
                .params("token", userBean.getSysToken())
                .params("circleId", circleId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.dismiss();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resultDate = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resultDate);
                    String code = jsonObject.getString("code");
                    // backShareCount takes the server's shareCount when data is present, while the
                    // on-screen count is the local count plus one, e.g. 4 becomes 5.
                    if ("1".equals(code)) {
                        // 刷新活动的列表数据
                        backIsNeedRefresh = true;
                        // 更新当前的活动数据
                        if (!jsonObject.isNull("data")) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            backShareCount = dataObject.optInt("shareCount");
                        }

                        CircleDetailInfo.DataBean.DetailBean dataBean = circleDetailInfo.getData().getDetail();
                        int shareCount = dataBean.getShareCount();
                        shareCount++;
                        dataBean.setShareCount(shareCount);
                        share_count_tv.setText("" + shareCount);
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

    // 获取用户数据
    private void getUserInfoData() {
        if (userInfo != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("userId", String.valueOf(userBean.getId()));
            paramsMap.put("token", userBean.getSysToken());
            personalInfoApi.requestPersonalInfoApi("https://app.cardhub.example/api/user/get/info", paramsMap, 2);
        }
    }

    // 获取偷豆的排名数据
    public void getToudouRankingData(final boolean isShowDialog) {
        if (userInfo != null) {
            if (userInfo.getData() != null && userInfo.getData().getUser() != null) {
                UserInfo.UserBean userBean = userInfo.getData().getUser();
                userId = userBean.getId();
                token = userBean.getSysToken();
            }
        }
        PostRequest<String> request = OkGo.<String>post("https://app.cardhub.example/api/circle/circleBean-list")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("circleId", circleId)
                .params("pageNum", 1);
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
                String resultDate = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resultDate);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        Gson gsonIntance = GsonUtils.getInstance();
                        ccShowCardRankingInfo = gsonIntance.fromJson(resultDate, CCShowCardRankingInfo.class);
                        // The whole response is parsed into ccShowCardRankingInfo and drawn by
                        // setToudouRankingViewData; a non-success code leaves the previous ranking
                        // on screen.
                        setToudouRankingViewData();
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

                // isPullDownRefresh chooses which refresh animation to end; it is shared with
                // requestGetData, which also finishes the layout.
                if (isPullDownRefresh) {
                    // 下拉刷新
                    refreshLayout.finishRefresh();
                } else {
                    // 上拉加载
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Tips bean beans to this post. On success it reloads the ranking with the progress dialog,
     * and records the post's new bean total for the caller.
     */
    public void requestRewardBean(int bean) {
        PostRequest<String> request = OkGo.<String>post("https://app.cardhub.example/api/circle/award-bean")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("cardBean", bean)
                .params("circleId", circleId);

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
                String resultDate = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resultDate);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        ToastUtils.show(context, msg);
                        // 请求成功之后刷新一下数据显示
                        getToudouRankingData(true);

                        // The new total is read from "content.cardBean"; without that object
                        // backIsNeedRefresh is not set by this request.
                        JSONObject contentObject = jsonObject.optJSONObject("content");
                        if (contentObject != null) {
                            backIsNeedRefresh = true;
                            backCardBean = contentObject.optInt("cardBean");
                        }
                    } else {
                        // 请求失败
                        ToastUtils.show(context, msg);
                        // The progress dialog is dismissed on failure paths here because this
                        // request's onFinish leaves it open for the ranking reload that follows a
                        // success.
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

    /****
     * 设置投豆排行数据的控件
     */
    private void setToudouRankingViewData() {
        if (null != ccShowCardRankingInfo  ){
            if ( null !=   ccShowCardRankingInfo.getData() &&  null != ccShowCardRankingInfo.getData().getCircleBeanList()){
                List<CCShowCardRankingInfo.DataBean.CircleBeanListBean> list = ccShowCardRankingInfo.getData().getCircleBeanList();
                int  beanCount = ccShowCardRankingInfo.getData().getBeanCount() ;
                if ( list.size() >0){
                    toudou_randing_tv.setText(getString(R.string.bangdan));
                    for(  int i=0; i<list.size();i++){
                        CCShowCardRankingInfo.DataBean.CircleBeanListBean info= list.get(i);
                        int cardBean = info.getCardBean() ;
                        if ( i == 0){
                            if ( cardBean >0){
                                one_bean_num_tv.setVisibility(View.VISIBLE );
                            }else{
                                one_bean_num_tv.setVisibility(View.INVISIBLE );

                            }
                            glideLoadUtils.glideLoad(context, info.getUserPic() ,one_user_pic_civ);
                            one_bean_num_tv.setText(""+info.getCardBean());
                            one_user_name_tv.setText( info.getUsername());

                            one_user_pic_civ.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(NCCShowCardDetailActivity.this.context  , PCShowcardOrAlbumDynamicAct.class);
                                    intent.putExtra("uid" , info.getFromUserId());
                                    startActivity(intent);
                                }
                            });
                        }else if ( i == 1){
                            if ( cardBean >0){
                                two_bean_num_tv.setVisibility(View.VISIBLE );
                            }else{
                                two_bean_num_tv.setVisibility(View.INVISIBLE );
                            }
                            glideLoadUtils.glideLoad(context, info.getUserPic()   ,two_user_pic_civ);
                            two_bean_num_tv.setText(""+info.getCardBean());
                            two_user_name_tv.setText(info.getUsername());

                            two_user_pic_civ.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(NCCShowCardDetailActivity.this.context  , PCShowcardOrAlbumDynamicAct.class);
                                    intent.putExtra("uid" , info.getFromUserId());
                                    startActivity(intent);
                                }
                            });
                        }else if (i == 2){
                            if ( cardBean >0  ){
                                three_bean_num_tv.setVisibility(View.VISIBLE );
                            }else{
                                three_bean_num_tv.setVisibility(View.INVISIBLE );
                            }
                            glideLoadUtils.glideLoad(context, info.getUserPic()   ,three_user_pic_civ);
                            three_bean_num_tv.setText(""+info.getCardBean());
                            three_user_name_tv.setText(info.getUsername());
                            three_user_pic_civ.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(NCCShowCardDetailActivity.this.context  , PCShowcardOrAlbumDynamicAct.class);
                                    intent.putExtra("uid" , info.getFromUserId());
                                    startActivity(intent);
                                }
                            });
                            // Stops after the third entry; the screen has only three slots.
                            break;
                        }
                    }
                }
                // A positive beanCount replaces the ranking caption with the reward row; zero
                // shows the "no ranking" caption instead.
                if ( beanCount>0){
                    reward_beans_ll.setVisibility(View.VISIBLE);
                    toudou_randing_tv.setVisibility(View.GONE);
                    reward_beans_num_tv.setText(StringUtils.formatNumber(beanCount));
                }else{
                    reward_beans_ll.setVisibility(View.GONE);
                    toudou_randing_tv.setVisibility(View.VISIBLE);
                    toudou_randing_tv.setText(getString(R.string.no_toudou_ranking));
                }
            }
        }
    }
    /**
     * Confirm-unfollow dialog built from the standard AlertDialog; OK sends requestCancelAttention
     * for myFansId.
     */
    public void showCancelAttentionDialog(final int  myFansId  ){
        alertDialog  = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.confirm_cancel_attention))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestCancelAttention(myFansId); // 请求取消关注某一个人
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();//销毁此对话框
                    }
                })
                .create();
        alertDialog.show();
    }



    /**
     * Same confirmation as showCancelAttentionDialog but with the app's custom dialog layout; the
     * focus button's handler uses this one.
     */
    private void showCancelFoucsDialog(final int  myFansId   ) {
        View view = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        TextView contentTv = (TextView) view.findViewById(R.id.content_tv);
        TextView okTv = (TextView) view.findViewById(R.id.ok_tv);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
        contentTv.setVisibility(View.GONE);
        titleTv.setText(getString(R.string.sure_cancel_foucs));
        okTv.setText(getString(R.string.ok));
        cancelTv.setText(getString(R.string.cacel));

        final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(view).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // The transparent window background lets the layout's own background shape show; the width
        // is set after show because the window attributes are applied to a shown dialog.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(attributes);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                requestCancelAttention(myFansId); // 请求取消关注某一个人
            }
        });
    }


    /**
     * Posts a top-level comment, with an image file attached only when imagePath is non-empty.
     * Without user data nothing is sent.
     */
    public void requestSubmitComment(int circleId, int toUserId, String content, String imagePath)   {
        if ( null == userInfo  || null == userInfo.getData() || null ==userInfo.getData().getUser() ){
            return ;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();

        PostRequest post = OkGo.<String>post("https://app.host.example/api/circle/release-comm").tag(this)
                .params("userId",  user.getId()  )
                .params("token",  user.getSysToken()   )
                .params("toUserId",  toUserId )
                .params("circleComm",  content )
                .params("circleId",circleId )
        ;
        if (  ! TextUtils.isEmpty( imagePath) ){
            post.params("commentImage", new File(imagePath));
        }

        post.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if ((null != kProgressHUD && !kProgressHUD.isShowing())) {
                    kProgressHUD.show();
                }
            }
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    String code = object.getString("code");
                    // Success clears the saved draft, records the new comment count for the caller
                    // and reloads from page 1 so the new comment appears.
                    if ( "1".equals(code)){
                        userIsComment = true;
                        preInputContent = "";
                        backIsNeedRefresh = true ;
                        backCommCount = object.optInt("count"); // 最新的评论的人数
                        goRefreshListData();
                    } else{
                        String msg = object.getString("msg");
                        ToastUtils.show(context , msg);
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
     * Restarts from page 1 in pull-down mode; the hot comment request chains requestGetData(true),
     * so the list is replaced and the hot comment placed first again.
     */
    private void goRefreshListData() {
        pageNum = 1;
        isPullDownRefresh = true;
        requestHotCommentData(true);

    }

    /****
     *   回复自已的评论用户
     */
    public void requestReplyCommentUser(final AllCommOrHotCommEnum allCommOrHotCommEnum, int circleCommId, int toUserId, String comment, String imagePath) {
        if ( null == userInfo  || null == userInfo.getData() || null == userInfo.getData().getUser() ){
            return ;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        PostRequest postRequest = OkGo.<String>post("https://app.host.example/api/circle/answer-comment").tag(this)
                .params("fromUserId",   user.getId() )
                .params("token",  user.getSysToken()   )
                .params("toUserId",  toUserId)
                .params("circleCommId",  circleCommId)
                .params("comment",  comment);
        if (  !TextUtils.isEmpty( imagePath )){
            postRequest.params("replyImage", new File(imagePath));
        }
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if ((null != kProgressHUD && !kProgressHUD.isShowing())) {
                    kProgressHUD.show();
                }
    }
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();

                try {
                    JSONObject object = new JSONObject(body);
                    String code = object.getString("code");
                    String msg = object.getString("msg");
                    if (  "1".equals(code)){
                        userIsComment = true;
                        preInputContent = "";
                        if ( allCommOrHotCommEnum == AllCommOrHotCommEnum.ALL_COMMENT){
                            JSONObject object1 = object.optJSONObject("data");
                            if ( null != object1){
                                // The reply count is read from the top-level "count", not from
                                // inside "data"; it replaces the comment's stored count.
                                int  optInt = object.optInt("count");

                                CommentReplyInfo commentReplyInfo = GsonUtils.getInstance().fromJson(object1.toString(), CommentReplyInfo.class);
                                // Relies on currPosition still pointing at the comment the user
                                // tapped; a reload between tap and response could make it point
                                // elsewhere.
                                allDataList.get(currPosition).getList().add(commentReplyInfo);
                                allDataList.get(currPosition).setReplyCount(optInt);
                                if (null != commentLvAdapter) {
                                    commentLvAdapter.replaceAll(allDataList);
                                }
                            }else{
                                goRefreshListData();
                            }
                        }else if( allCommOrHotCommEnum == AllCommOrHotCommEnum.HOT_COMMENT    ){
                            goRefreshListData();
                        }
                    }  else{
                        kProgressHUD.dismiss();
                        ToastUtils.show(context, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
                // For HOT_COMMENT the progress dialog is left open, and the reload started in
                // onSuccess dismisses it in its own onFinish.
                if ( allCommOrHotCommEnum == AllCommOrHotCommEnum.ALL_COMMENT){
                    if (kProgressHUD.isShowing()){
                        kProgressHUD.dismiss();
                    }
                }
            }
        });
    }



    /****
     * 取消关注某一个人
     * @param    focusCommUserId
     *
     */
    private void requestCancelAttention(int focusCommUserId ) {
        if ( null  != userInfo && null != userInfo.getData() && null != userInfo.getData().getUser() ){
            this.focusCommUserId = focusCommUserId;
            UserInfo.UserBean user = userInfo.getData().getUser();
            String userId =  ""+ focusCommUserId;
            String token = user.getSysToken();
            String followerUid =""+ user.getId() ;
            Map<String, String> paramMap = new HashMap<String,String>();
            paramMap.put("userId",userId);
            paramMap.put("token",token);
            paramMap.put("followerUid",followerUid );
            String url = "https://app.host.example/api/fan/cancel-focus" ;
            iMyFans.cancelMyAttention(url, paramMap, 14);
        }

    }

    /****
     *  关注某一个人
     */
    private void requestGuanzuMyFan( int focusCommUserId ) {
        if ( null  != userInfo && null != userInfo.getData() && null != userInfo.getData().getUser()  ){
            this.focusCommUserId = focusCommUserId;
            String followerUid = ""+ userInfo.getData().getUser().getId() ;//我的用户ID
            String token = userInfo.getData().getUser().getSysToken();
            String userId = ""+ focusCommUserId ; //申请的人的用户ID

            Map<String, String> paramMap = new HashMap<String,String>();
            paramMap.put("userId",userId);
            paramMap.put("token",token);
            paramMap.put("followerUid",followerUid);
            String url = "https://app.host.example/api/fan/to-focus";
            iMyFans.requestGuanZhuFan( url ,paramMap , 11);
        }
    }
    /**
     * Loads the post detail and one comment page. Initial and pull-down loads replace allDataList,
     * putting the hot comment first when one is loaded; load-more appends the page. Nothing is
     * sent without user data.
     */
    private void requestGetData(final boolean isShowDialog) {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest request = OkGo.<String>post("https://app-server.example/api/circle/detail").tag(this)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("circleId", this.circleId)
                    .params("pageNum", pageNum);
            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String resultData = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(resultData);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if ("1".equals(code)) {
                            // Made visible on every success, then setViewData hides it again on
                            // the user's own post or in pre-collection mode.
                            focus_state_tv.setVisibility(View.VISIBLE);
                            Gson gson = GsonUtils.getInstance();
                            circleDetailInfo = gson.fromJson(resultData, CircleDetailInfo.class);
                            if (circleDetailInfo != null && circleDetailInfo.getData() != null) {
                                setViewData(circleDetailInfo.getData());
                                List<CommListBeanInfo> dataList = circleDetailInfo.getData().getCommList();
                                if (dataList != null) {//加载数据
                                    // isShowDialog is true for the chained load after the hot
                                    // comment, so both that load and pull-down take the replace
                                    // branch.
                                    if (isShowDialog || isPullDownRefresh) {//初始化数据
                                        if (dataList != null && dataList.size() > 0) {
                                            comment_nodata_ll.setVisibility(View.GONE);
                                            comment_listview.setVisibility(View.VISIBLE);
                                            allDataList.clear();
                                            if (ccHotCommentInfo != null) {
                                                allDataList.add(ccHotCommentInfo);
                                            }
                                            allDataList.addAll(dataList);
                                            if (commentLvAdapter == null) {
                                                commentLvAdapter = new CardCircleDetailCommentLvAdapter(context, R.layout.item_lv_card_circle_comment, allDataList, user.getId());
                                                commentLvAdapter.setiAvatarListener(NCCShowCardDetailActivity.this);
                                                commentLvAdapter.setReplyCommentListener(NCCShowCardDetailActivity.this);
                                                comment_listview.setAdapter(commentLvAdapter);
                                            } else {
                                                commentLvAdapter.replaceAll(allDataList);
                                            }
                                            // A page of 9 or more comments is taken as a sign that
                                            // another page may exist: 10 enables load more, 5
                                            // disables it.
                                            if (dataList.size() >= 9) {
                                                refreshLayout.setEnableLoadMore(true);
                                            } else {
                                                refreshLayout.setEnableLoadMore(false);
                                            }
                                        } else {
                                            // An empty first page shows the no-comment view;
                                            // allDataList and the adapter keep their previous
                                            // content.
                                            comment_nodata_ll.setVisibility(View.VISIBLE);
                                            comment_listview.setVisibility(View.GONE);
                                        }
                                    } else {
                                        allDataList.addAll(dataList);
                                        if (commentLvAdapter != null) {
                                            commentLvAdapter.replaceAll(allDataList);
                                        }
                                        if (dataList.size() >= 9) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                    }

                                }
                            }
                        } else if ("-5".equals(code)) {
                            // This code hides the whole post area and bottom bar and shows the
                            // empty view instead of the content.
                            nodata_ll.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            bottom_operate_ll.setVisibility(View.GONE);
                            divider_view.setVisibility(View.GONE);
                            focus_state_tv.setVisibility(View.GONE);
                        } else {
                            ToastUtils.show(context, msg);
                            // Only a load-more failure steps pageNum back, so the next load-more
                            // requests the same page again.
                            if (!isShowDialog && !isPullDownRefresh) {
                                pageNum--;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);

                    if (!isShowDialog && !isPullDownRefresh) {
                        pageNum--;
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    kProgressHUD.dismiss();
                    if (isPullDownRefresh){
                        refreshLayout.finishRefresh();
                    }else {
                        refreshLayout.finishLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Fetches the hot comment, then on a success code always starts requestGetData(true), so the
     * detail load waits until the hot comment is known and can be put first. A non-success code
     * starts no detail load.
     */
    private void requestHotCommentData(final boolean isShowDialog) {
        PostRequest request = OkGo.<String>post("https://app-server.example/api/circle/hot-comment").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("circleId", circleId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resultData = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {

                        if (!jsonObject.isNull("data")) {
                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            Gson gson = GsonUtils.getInstance();
                            ccHotCommentInfo = gson.fromJson(dataJson.toString(), CommListBeanInfo.class);
                            // Forcing isHot to 1 marks this entry as the hot one once it is placed
                            // in allDataList.
                            ccHotCommentInfo.setIsHot(1);
                        } else {
                            hot_comm_layout.setVisibility(View.GONE);
                        }
                        requestGetData(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Errors dismiss the dialog here because no detail request follows to dismiss it.
                kProgressHUD.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });

    }
    /**
     * Likes or unlikes the post itself (type "1") and flips the local state from the detail's
     * current isLike instead of reloading.
     */
    private void requestZanOrCancel(final CircleDetailInfo.DataBean.DetailBean detailBean) {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            final PostRequest request = OkGo.<String>post("https://app-server.example/api/circle/thumbs-up")
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("circleId", detailBean.getId())
                    .params("type", "1");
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
                    String resultData = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(resultData);
                        String code = jsonObject.getString("code");
                        if ("1".equals(code)) {
                            backIsNeedRefresh = true;
                            // Liking takes backZanCount from the server's "data" value and adds
                            // one to the shown count, e.g. 10 becomes 11. Unliking subtracts one
                            // locally and returns that same number as backZanCount.
                            int isLike = detailBean.getIsLike();
                            if (isLike == 0) {
                                if (!jsonObject.isNull("data")) {
                                    backZanCount = jsonObject.optInt("data");
                                    backIsLike = 1;
                                }
                                detailBean.setIsLike(1);
                                detailBean.setCounts(detailBean.getCounts() + 1);
                                zan_operate_tv.setText("" + detailBean.getCounts());
                                zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                            } else if (isLike == 1) {
                                int zanCount = detailBean.getCounts() - 1;
                                backZanCount = zanCount;
                                backIsLike = 0;
                                detailBean.setIsLike(0);
                                detailBean.setCounts(zanCount);
                                zan_operate_tv.setText("" + detailBean.getCounts());
                                zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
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
    }

    /**
     * Sum of voteCount over all options; a null list gives 0, which the callers treat as "no
     * percentages".
     */
    private int totalVoteCount(List<CCShowCardInfo.DataBean.VoteBean> voteBeans) {
        int countVote = 0;
        if (voteBeans != null) {
            for (int i = 0; i < voteBeans.size(); i++) {
                countVote = countVote + voteBeans.get(i).getVoteCount();
            }
        }
        return countVote;
    }


    /**
     * Draws the post from the detail response. Card type 2 or pre-collection mode uses the picture
     * layout, type 4 the vote layouts, type 3 hides the reward row. Author, title, tags, topic,
     * counts and like state follow, and the pre-collection state is applied last so its enabling
     * of the buttons wins.
     */
    private void setViewData(CircleDetailInfo.DataBean data) {
        if (data != null) {
            CircleDetailInfo.DataBean.DetailBean detailBean = data.getDetail();

            if (detailBean != null) {
                int cardType = detailBean.getCardType();
                if (isPreCollectionHall || cardType == 2) {
                    reward_and_rank_ll.setVisibility(View.VISIBLE);
                    sc_pics_include.setVisibility(View.VISIBLE);
                    sc_votes_include.setVisibility(View.GONE);
                    sc_pk_include.setVisibility(View.GONE);
                    String images = detailBean.getImages();
                    // The images field is a comma separated list, and an empty field or the
                    // literal "null" means no banner; a single URL without a comma becomes a
                    // one-item list.
                    if (!TextUtils.isEmpty(images) && !"null".equalsIgnoreCase(images)) {
                        imageList.clear();
                        if (images.contains(",")) {
                            String[] tempImages = images.split(",");
                            imageList.addAll(Arrays.asList(tempImages));
                        } else {
                            imageList.add(images);
                        }
                        if (imageList != null && imageList.size() > 0) {
                            setBannerData(imageList);
                        }
                    }
                    if (detailBean.getInfoType() == 5) {/*为申请卡*/
                        reward_and_rank_ll.setVisibility(View.GONE);
                        applycard_include.setVisibility(View.VISIBLE);
                        // expectPrice is divided by 100 and shown with two decimals, so 12345
                        // appears as 123.45; an info type of 5 also hides the reward row.
                        applycard_price_tv.setText(StringUtils.formatPriceTo2Decimal(((double) detailBean.getExpectPrice() / 100)));
                    }
                } else if (cardType == 4) {//投票卡
                    reward_and_rank_ll.setVisibility(View.GONE);
                    setVoteViewData(detailBean);
                } else if (cardType == 3) {
                    reward_and_rank_ll.setVisibility(View.GONE);
                }
                // The follow button is hidden on the user's own post; otherwise isFocus 0 shows
                // the selected "follow" state and 1 the unselected "following" state.
                if (userId == detailBean.getUserId()) {//自己
                    focus_state_tv.setVisibility(View.GONE);
                } else {
                    int isFocus = detailBean.getIsFocus();
                    if (isFocus == 0) {//未关注
                        focus_state_tv.setText(getString(R.string.add_foucs));
                        focus_state_tv.setSelected(true);
                    } else if (isFocus == 1) {//已关注
                        focus_state_tv.setText(getString(R.string.already_fouces));
                        focus_state_tv.setSelected(false);
                    }
                }
                glideLoadUtils.glideLoad(context, detailBean.getUserPic(), avatar_civ);
                nick_name_tv.setText(detailBean.getUsername());
                publish_time_tv.setText(detailBean.getCreateTime());
                int isHot = detailBean.getIsHot();//是否是热门标识。1热门，0非热门
                // isHot 1 puts an icon in front of the title through addIconForTitle.
                if (isHot == 1) {
                    addIconForTitle(circel_title_tv, detailBean.getTitle());
                } else {
                    circel_title_tv.setText(detailBean.getTitle());
                }
                circle_flag_tv.setText(detailBean.getBarsFlag());//圈子描述
                String tempContent = detailBean.getContent();
                if (TextUtils.isEmpty(tempContent) || "null".equalsIgnoreCase(tempContent)) {
                    content_tv.setVisibility(View.GONE);
                    content_tv.setText("");
                } else {
                    content_tv.setVisibility(View.VISIBLE);
                    content_tv.setText(detailBean.getContent());
                }

                String tags = detailBean.getTags();//欣赏风标签
                if (TextUtils.isEmpty(tags) || "null".equalsIgnoreCase(tags)) {
                    appreciate_rv.setVisibility(View.GONE);
                } else {
                    List<SCAppreciateInfo> scAppreciateInfoList = new ArrayList<>();
                    List<SCAppreciateInfo> tempList = convertAppreciateTags(tags);
                    scAppreciateInfoList.addAll(tempList);
                    appreciate_rv.setVisibility(View.VISIBLE);
                    // A new five-column layout manager and adapter are installed on each load; the
                    // item decoration from initView stays attached.
                    appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
                    ShowCardAppreciateRvAdapter2 adapter2 = new ShowCardAppreciateRvAdapter2(context, scAppreciateInfoList);
                    appreciate_rv.setAdapter(adapter2);
                }
                // Vote posts replace the user level with the official icon and show the vote label
                // in the category slot; other posts show the category only when its name is set.
                if (cardType == 4) {//是投票卡
                    level_tv.setVisibility(View.GONE);
                    gov_icon_tv.setVisibility(View.VISIBLE);
                    ball_type_ll.setVisibility(View.VISIBLE);
                    ball_name_tv.setText(context.getString(R.string.n_vote));
                    ball_pic_iv.setBackgroundResource(R.mipmap.n_sc_vote_type_icon);
                } else {
                    String cateName = detailBean.getCateName();//球种名称
                    String cateImage = detailBean.getCateImage();//球种图片
                    if (TextUtils.isEmpty(cateName) || "null".equalsIgnoreCase(cateName)) {
                        ball_type_ll.setVisibility(View.GONE);
                        ball_name_tv.setText("");
                    } else {
                        ball_type_ll.setVisibility(View.VISIBLE);
                        ball_name_tv.setText(cateName);
                        glideLoadUtils.glideLoad(context, cateImage, ball_pic_iv, R.mipmap.default_pic_tcup);
                    }

                    level_tv.setVisibility(View.VISIBLE);
                    gov_icon_tv.setVisibility(View.GONE);
                    LevelUtils.setUserLevel(level_tv, detailBean.getLevel(), false);
                }
                String tagName = detailBean.getTagName();//话题名称
                if (TextUtils.isEmpty(tagName) || "null".equalsIgnoreCase(tagName)) {
                    topic_type_ll.setVisibility(View.GONE);
                    topic_name_tv.setVisibility(View.GONE);
                } else {
                    topic_type_ll.setVisibility(View.VISIBLE);
                    topic_name_tv.setText(tagName);
                }
                // The count replaces every "0" in the resource text, so 23 comments turns the "0"
                // placeholder into "23".
                String commentNumText = getText(R.string.all_comment).toString().replace("0", "" + detailBean.getCommCounts());
                hot_comment_num_tv.setText(commentNumText);


                int isZan = detailBean.getIsLike();
                if (isZan == 0) {
                    zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isZan == 1) {
                    zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }
                zan_operate_tv.setText("" + detailBean.getCounts());
                evalu_tv.setText("" + detailBean.getCommCounts());
                share_count_tv.setText("" + detailBean.getShareCount());
                //预收藏大厅状态
                changePreCollectionHallViewState(detailBean);

            }

        }
    }

    /**
     * endTime is the remaining time in milliseconds, since callers pass the parsed end date minus
     * now. A positive value shows the total votes with a formatted time; zero or less shows the
     * vote count with the ended text.
     */
    private void setVoteTimeViewData(TextView n_vote_join_times_tv, long endTime, int totalVote) {
        if (endTime > 0) {
            String endTimeStamp = DateUtils.formatMillToVote(endTime);
            n_vote_join_times_tv.setText(context.getString(R.string.n_vote_statistics, totalVote, endTimeStamp));
        } else {//已结束
            String currVoteNum = context.getString(R.string.n_vote_join_num).replace("0", "" + totalVote) + " " + context.getString(R.string.n_already_end);
            n_vote_join_times_tv.setText(currVoteNum);
        }
    }

    /**
     * Cancelling the progress dialog cancels every request tagged with this activity and, where
     * their flags show them running, the requests with numeric tags. 37, 39 and 40 are the tags
     * set on the recharge list, Alipay and WeChat pay requests; 11 and 14 are the what values used
     * for follow and unfollow.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);
        if (isRequestingGuanZhu) {
            int CIRCLE_FOCUS = 11;
            OkGo.getInstance().cancelTag(CIRCLE_FOCUS);// 关注
        }
        if (isRequestingCancelGuanzhu) {
            int CIRCLE_FOCUS_CANCEL = 14;
            OkGo.getInstance().cancelTag(CIRCLE_FOCUS_CANCEL);// 取消关注
        }
        if (isLoadingData) {
            int CIRCLE_DETAIL = 37;
            OkGo.getInstance().cancelTag(CIRCLE_DETAIL);
        }
        if (isRequestingGetAlipayData) {
            int GET_ALIPAY_DATA = 39;
            OkGo.getInstance().cancelTag(GET_ALIPAY_DATA);// 充值相关
        }
        if (isRequestingGetWxPay) {
            int GET_WXPAY_DATA = 40;
            OkGo.getInstance().cancelTag(GET_WXPAY_DATA);
        }
    }

    /********************
     * 网络请求回调
     ********************/
    @Override
    public void onStart(int what, Request<String, ? extends Request> request) {
        if (what == 11) {//关注
            isRequestingGuanZhu = true;
            kProgressHUD.show();
        } else if (what == 14) {//取消关注
            isRequestingCancelGuanzhu = true;
            kProgressHUD.show();
        } else if (what == 2) {// 得到个人中心信息
            isRequestingPersonalInfo = true;
            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                kProgressHUD.show();
            }
        }
    }

    /**
     * Handles follow (11), unfollow (14) and profile (2) results. Follow results update the object
     * chosen by focusTypeEnums, then every comment by focusCommUserId through changeFocusListData.
     */
    @Override
    public void onSuccess(int what, Response<String> response) {
        String result = response.body();
        if (what == 11) {//关注
            try {
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if ("1".equals(code)) {
                    if (focusTypeEnums == FocusTypeEnums.NAV_NOMAL_FOCUS) {
                        // 导航栏关注，只是普通的关注
                        circleDetailInfo.getData().getDetail().setIsFocus(1);
                        focus_state_tv.setSelected(false);
                    } else if (focusTypeEnums == FocusTypeEnums.COMMENT_FOCUS) {
                        int isFocus = 1;
                        // currPosition was set by onDeleteComment when the comment sheet opened;
                        // -1 means no comment is chosen and the comment update is skipped.
                        if (allDataList.size() > 0) {
                            if (currPosition != -1) {
                                CommListBeanInfo ccCommentInfo = allDataList.get(currPosition);
                                ccCommentInfo.setIsFocus(isFocus);
                                allDataList.set(currPosition, ccCommentInfo);
                            }
                        }
                    } else if (focusTypeEnums == FocusTypeEnums.HOT_COMM_FOCUS) {
                        if (ccHotCommentInfo != null) {
                            ccHotCommentInfo.setIsFocus(1);
                        }
                    }
                    changeFocusListData(true);
                    ToastUtils.show(context, msg);
                } else {
                    ToastUtils.show(context, msg);
                }
            } catch (JSONException jsonE) {
                jsonE.printStackTrace();
            }
        } else if (what == 14) {//取消关注
            try {
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if ("1".equals(code)) {
                    if (focusTypeEnums == FocusTypeEnums.NAV_NOMAL_FOCUS) {
                        circleDetailInfo.getData().getDetail().setIsFocus(0);
                        focus_state_tv.setSelected(true);
                    } else if (focusTypeEnums == FocusTypeEnums.COMMENT_FOCUS) {
                        int isFocus = 0;
                        if (allDataList.size() > 0) {
                            if (currPosition != -1) {
                                CommListBeanInfo ccCommentInfo = allDataList.get(currPosition);
                                ccCommentInfo.setIsFocus(isFocus);
                                allDataList.set(currPosition, ccCommentInfo);
                            }
                        }
                    } else if (focusTypeEnums == FocusTypeEnums.HOT_COMM_FOCUS) {
                        if (ccHotCommentInfo != null) {
                            ccHotCommentInfo.setIsFocus(0);
                        }
                    }
                    changeFocusListData(false);
                    ToastUtils.show(context, msg);
                } else {
                    ToastUtils.show(context, msg);
                }
            } catch (JSONException jsonE) {
                jsonE.printStackTrace();
            }
        } else if (what == 2) {// 得到个人中心信息
            // 成功请求到数据就显示投豆对话框，否则提示错误信息
            try {
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                if ("1".equals(code)) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject user = data.getJSONObject("user");
                    // tcupCurrency is the balance the tipping dialog may spend; the dialog opens
                    // only after a successful profile load.
                    remainBeanNum = user.optDouble("tcupCurrency");// 最多可以投出这么多豆
                    showToudouDialogFragment();
                } else {
                    String msg = jsonObject.getString("msg");
                    ToastUtils.show(context, msg);
                }
            } catch (JSONException jsonE) {
                jsonE.printStackTrace();
            }
        }
    }

    //关注改变数据
    private void changeFocusListData(boolean isFocus) {
        for (int i = 0; i < allDataList.size(); i++) {
            CommListBeanInfo commentInfo = allDataList.get(i);
            int commUserId = commentInfo.getCommUserId();
            if (focusCommUserId == commUserId) {
                if (isFocus) {// 关注
                    allDataList.get(i).setIsFocus(1);
                } else {// 取消关注
                    allDataList.get(i).setIsFocus(0);
                }
            }
        }
    }

    /**
     * Failures of the follow and profile requests are only logged; the user sees no message.
     */
    @Override
    public void onError(int what, Response<String> response) {
        String error = response.message();
        Log.e("CardCircleDetailAct", error);
    }

    /**
     * Clears both follow flags and closes the dialog after any of these requests ends.
     */
    @Override
    public void onFinish(int what) {
        isRequestingGuanZhu = false;
        isRequestingCancelGuanzhu = false;
        kProgressHUD.dismiss();
    }

    /**
     * Puts the hot icon before the title: two spaces are prepended and the image span covers the
     * first one, leaving the second as a gap.
     */
    private void addIconForTitle(TextView textView, String title) {
        // 给标题添加类别图标
        Drawable drawable = context.getResources().getDrawable(R.mipmap.hot_showcard);
        SpannableString ss1 = new SpannableString("  " + title);// 留两个空格给图片
        // An ImageSpan draws nothing useful until the drawable has bounds, so its intrinsic size
        // is set here.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());// 设置边界
        VerticalImageSpan2 verticalImageSpan2 = new VerticalImageSpan2(drawable);
        ss1.setSpan(verticalImageSpan2, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss1);
    }

    // 投票
    private void setVoteViewData(CircleDetailInfo.DataBean.DetailBean showcardInfo) {
        if (showcardInfo == null) return;
        // 投票
        List<CCShowCardInfo.DataBean.VoteBean> voteList = showcardInfo.getVoteList();
        if (voteList != null && voteList.size() > 0) {
            allVoteList.clear();
            allVoteList.addAll(voteList);
            int totalVoteCount = totalVoteCount(voteList);
            String voteQuestion = showcardInfo.getVoteQuestion();
            int voteType = voteList.get(0).getVoteType();
            if (voteType == 1) {//pk type
                sc_pics_include.setVisibility(View.GONE);
                sc_votes_include.setVisibility(View.GONE);
                sc_pk_pictext_include.setVisibility(View.GONE);
                sc_multi_pictext_vote_include.setVisibility(View.GONE);
                sc_pk_include.setVisibility(View.VISIBLE);
                // Remaining time is the parsed end date minus the current time, so a past end date
                // gives a negative value and the ended text.
                long leftTime = DateUtils.parseTimeToLong2(showcardInfo.getEndDate()) - System.currentTimeMillis();
                setVoteTimeViewData(pk_vote_statistics_tv, leftTime, totalVoteCount(voteList));
                pk_vote_question_tv.setText(voteQuestion);
                for (int i = 0; i < voteList.size(); i++) {
                    CCShowCardInfo.DataBean.VoteBean voteBean = voteList.get(i);
                    String voteContent = voteBean.getVoteContent();
                    int voteCount = voteBean.getVoteCount();
                    int percent;
                    if (totalVoteCount > 0)
                        percent = (voteCount * 100) / totalVoteCount;
                    else percent = 0;
                    // Before voting only the two answer texts show; after voting each side shows
                    // its count and bar, and the user's own choice gets the orange drawable.
                    if (isAlreadyVote(voteList)) {
                        pk_before_ll.setVisibility(View.GONE);
                        pk_after_ll.setVisibility(View.VISIBLE);
                        if (i == 0) {
                            gray_count_tv.setText(voteContent + voteCount + getString(R.string.people));
                            if (totalVoteCount > 0)
                                one_progress_pb.setProgress(percent);
                            if (voteBean.getUserVoteStatus() == 1)
                                one_progress_pb.setProgressDrawable(getResources().getDrawable(R.drawable.n_sc_detail_pk_orange_progress_layerlist));
                            else one_progress_pb.setProgressDrawable(getResources().getDrawable(R.drawable.n_sc_detail_pk_gray_progress_layerlist));
                        } else if (i == 1) {
                            orange_count_tv.setText(voteContent + voteCount + getString(R.string.people));
                            if (totalVoteCount > 0)
                                two_progress_pb.setProgress(percent);
                            if (voteBean.getUserVoteStatus() == 1)
                                two_progress_pb.setProgressDrawable(getResources().getDrawable(R.drawable.n_sc_detail_pk_orange_progress_reverse_layerlist));
                            else
                                two_progress_pb.setProgressDrawable(getResources().getDrawable(R.drawable.n_sc_detail_pk_gray_reverse_progress_layerlist));
                        }
                    } else {
                        pk_before_ll.setVisibility(View.VISIBLE);
                        pk_after_ll.setVisibility(View.GONE);
                        if (i == 0) {
                            black_answer_tv.setText(voteContent);
                        } else if (i == 1) {
                            orange_answer_tv.setText(voteContent);
                        }
                    }
                }
            } else if (voteType == 3) {// pic pktext vote
                sc_pics_include.setVisibility(View.GONE);
                sc_votes_include.setVisibility(View.GONE);
                sc_pk_include.setVisibility(View.GONE);
                sc_multi_pictext_vote_include.setVisibility(View.GONE);
                sc_pk_pictext_include.setVisibility(View.VISIBLE);
                // The first statistics call uses the total of all options; the second call below
                // writes over it with the sum of the first two options.
                long leftTime = DateUtils.parseTimeToLong2(showcardInfo.getEndDate()) - System.currentTimeMillis();
                setVoteTimeViewData(pk_pt_vote_statistics_tv, leftTime, totalVoteCount(voteList));
                List<CCShowCardInfo.DataBean.VoteBean> voteList1 = showcardInfo.getVoteList();
                // Only options 0 and 1 feed the left and right sides; any further options are not
                // shown in this layout.
                int leftVoteCount = 0, rightVoteCount = 0, voteCount = 0;
                if (voteList1 != null && voteList1.size() > 0) {
                    for (int i = 0; i < voteList1.size(); i++) {
                        CCShowCardInfo.DataBean.VoteBean voteBean = voteList1.get(i);
                        if (i == 0) {
                            leftVoteCount = voteBean.getVoteCount();
                            pk_pt_left_answer_tv.setText(voteBean.getVoteContent());
                            glideLoadUtils.glideLoad(context, voteBean.getVoteImage(), pk_pt_left_pic_iv, R.mipmap.default_pic_tcup);
                        } else if (i == 1) {
                            rightVoteCount = voteBean.getVoteCount();
                            pk_pt_right_answer_tv.setText(voteBean.getVoteContent());
                            glideLoadUtils.glideLoad(context, voteBean.getVoteImage(), pk_pt_right_pic_iv, R.mipmap.default_pic_tcup);
                        }
                    }
                    voteCount = leftVoteCount + rightVoteCount;
                }
                long leftTime1 = DateUtils.parseTimeToLong2(showcardInfo.getEndDate()) - System.currentTimeMillis();
                setVoteTimeViewData(pk_pt_vote_statistics_tv, leftTime1, voteCount);
                // Voted users see counts and bars; others see the two vote buttons.
                if (isAlreadyVote(voteList1)) {// 已投票状态，显示数据进度
                    pk_pt_left_vote_count_bll.setVisibility(View.VISIBLE);
                    pk_pt_left_go_vote_btv.setVisibility(View.GONE);
                    pk_pt_right_vote_count_bll.setVisibility(View.VISIBLE);
                    pk_pt_right_go_vote_btv.setVisibility(View.GONE);
                } else {// 未投票状态，显示投票按钮
                    pk_pt_left_vote_count_bll.setVisibility(View.GONE);
                    pk_pt_left_go_vote_btv.setVisibility(View.VISIBLE);
                    pk_pt_right_vote_count_bll.setVisibility(View.GONE);
                    pk_pt_right_go_vote_btv.setVisibility(View.VISIBLE);
                }
                for (int j = 0; j < voteList1.size(); j++) {
                    CCShowCardInfo.DataBean.VoteBean voteBean = voteList1.get(j);
                    // Percent is relative to the two-sided sum, e.g. 3 and 5 votes give 37 and 62.
                    int percent1;
                    if (voteCount > 0)
                        percent1 = (voteBean.getVoteCount() * 100) / voteCount;
                    else percent1 = 0;
                    if (j == 0) {
                        if (voteBean.getUserVoteStatus() == 1) {
                            pk_pt_left_vote_duihao_iv.setVisibility(View.VISIBLE);
                        } else
                            pk_pt_left_vote_duihao_iv.setVisibility(View.GONE);
                        pk_pt_left_progress_pb.setProgress(percent1);
                        pk_pt_left_vote_result_btv.setText(leftVoteCount + context.getString(R.string.n_vote_count));
                    } else if (j == 1) {
                        if (voteBean.getUserVoteStatus() == 1) {
                            pk_pt_right_vote_duihao_iv.setVisibility(View.VISIBLE);
                        } else
                            pk_pt_right_vote_duihao_iv.setVisibility(View.GONE);
                        pk_pt_right_progress_pb.setProgress(percent1);
                        pk_pt_right_vote_result_btv.setText(rightVoteCount + context.getString(R.string.n_vote_count));
                    }
                }
            } else if (voteType == 4) {// multi pic pk text vote
                sc_pics_include.setVisibility(View.GONE);
                sc_pk_include.setVisibility(View.GONE);
                sc_votes_include.setVisibility(View.GONE);
                sc_multi_pictext_vote_include.setVisibility(View.VISIBLE);
                long leftTime = DateUtils.parseTimeToLong2(showcardInfo.getEndDate()) - System.currentTimeMillis();
                setVoteTimeViewData(multi_pt_vote_statistics_tv, leftTime, totalVoteCount(voteList));
                // The adapter gets the total first so its percentages use the new numbers when
                // replaceData redraws.
                if (multiVotePicTextRvAdapter != null) {
                    multiVotePicTextRvAdapter.setAraguments(totalVoteCount(showcardInfo.getVoteList()));
                    multiVotePicTextRvAdapter.replaceData(allVoteList);
                }
            } else if (voteType == 2) {// multi text vote
                sc_pics_include.setVisibility(View.GONE);
                sc_pk_include.setVisibility(View.GONE);
                sc_multi_pictext_vote_include.setVisibility(View.GONE);
                sc_votes_include.setVisibility(View.VISIBLE);
                long leftTime = DateUtils.parseTimeToLong2(showcardInfo.getEndDate()) - System.currentTimeMillis();
                setVoteTimeViewData(vote_statistics_tv, leftTime, totalVoteCount(voteList));
                vote_question_tv.setText(voteQuestion);
                if (voteOptionRvAdapter != null) {
                    // This adapter also gets the current user id and the post author id along with
                    // the total.
                    voteOptionRvAdapter.setAraguments(totalVoteCount(showcardInfo.getVoteList()),userId,showcardInfo.getUserId());
                    voteOptionRvAdapter.replaceData(allVoteList);
                }
            }
        }
    }

    /**
     * Turns the comma separated tag string into one header item (type 2, empty name) followed by
     * one item (type 1) per tag. "a,b" gives header, a, b; a string without commas gives header
     * plus that one tag; null gives an empty list.
     */
    private List<SCAppreciateInfo> convertAppreciateTags(String appreciateTags) {
        List<SCAppreciateInfo> appreciateInfos = new ArrayList<>();
        if (appreciateTags == null) return appreciateInfos;
        // 转成头部item和内容item
        SCAppreciateInfo headerItem, bean;
        if (appreciateTags.contains(",")) {
            String[] split = appreciateTags.split(",");
            if (split != null && split.length > 0) {
                headerItem = new SCAppreciateInfo();
                headerItem.setItemType(2);
                headerItem.setName("");
                appreciateInfos.add(headerItem);
                for (int i = 0; i < split.length; i++) {
                    bean = new SCAppreciateInfo();
                    bean.setItemType(1);
                    bean.setName(split[i]);
                    appreciateInfos.add(bean);
                }
            }
        } else {
            headerItem = new SCAppreciateInfo();
            headerItem.setItemType(2);
            headerItem.setName("");
            appreciateInfos.add(headerItem);

            bean = new SCAppreciateInfo();
            bean.setItemType(1);
            bean.setName(appreciateTags);
            appreciateInfos.add(bean);
        }
        return appreciateInfos;
    }

    /**
     * Opens the comment input with everything the dialog needs to send either a post comment or a
     * reply. circleId is always the post, circleIdOrCommId is the post for COMMENT_TIEZI or the
     * comment for REPLY_COMMENT, and the draft and hint fields prefill the input.
     */
    private void showCommentDialogFragment(AllCommOrHotCommEnum allCommOrHotCommEnum, int operateType,
                                           int circleIdOrCommId, int toUserId) {
        SCardCommentDialogFragment dialogFragment = new SCardCommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("operate_type", operateType);
        bundle.putSerializable("allCommOrHotCommEnum", allCommOrHotCommEnum);
        bundle.putString("preInputContent", preInputContent);// 默认输入框内容
        bundle.putString("repleyUserNameHint", repleyUserNameHint);// 输入框提示
        bundle.putInt("circleId", circleId);// 主贴id
        bundle.putInt("circleIdOrCommId", circleIdOrCommId);// 主贴或评论id
        bundle.putInt("toUserId", toUserId);// 回复的目标用户id
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "commentDialogFrag");
    }

    /**
     * Lets the comment dialog save its unsent text so reopening it restores the draft.
     */
    public void setPreInputContent(String str) {
        this.preInputContent = str;
    }

    /**
     * Opens the tipping dialog with the balance, user id, token and post id. The dialog reports
     * its results back through this activity's listener methods.
     */
    private void showToudouDialogFragment() {
        CCToudouDialogFragment dialogFragment = new CCToudouDialogFragment();
        dialogFragment.setTouDouOperateListener(NCCShowCardDetailActivity.this);
        Bundle bundle = new Bundle();
        bundle.putDouble("bean_count", remainBeanNum);
        bundle.putInt("user_id", userId);
        bundle.putString("token", token);
        bundle.putInt("id", circleId);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "toudouDialogFragment");
    }

    /**
     * Replaces the banner content with the given images; the banner is stopped first, auto-loop is
     * off, and a tap opens the full screen preview at the tapped position.
     */
    private void setBannerData(List<String> images) {
        if (images != null && images.size() > 0) {
            if (banner != null)
                banner.stop();
            if (images.size() > 0) {
                //轮播图
                banner.setAdapter(new ImageAdapter(images, ImageView.ScaleType.FIT_CENTER));
                //轮播图的未选中状态和选中状态
                banner.setIndicator(indicator, false);
                banner.isAutoLoop(false);//不自动轮播
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        /*实现轮播图点击,高清预览*/
                        if (imageList.size() > 0) {
                            // The preview uses the imageList field, not the images argument;
                            // setViewData passes that same list.
                            Intent intent = new Intent(context, PreviewPicturesActivity.class);
                            intent.putStringArrayListExtra("data", imageList);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * Opens the bean recharge screen; the recharge dialog reaches it through onRechargeBean.
     */
    public void goRechargeKadou() {
        startActivity(new Intent(context, NMyKaDouRechargeActivity.class));
    }

    /**
     * 充值卡豆数据
     */
    private void getKaDouRechargeListData(final boolean isShowDialog) {
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest<String> request = OkGo.<String>post("https://api.cardshop.example/api/card/buylist")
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
                                // Stored so the later pay popup and order request can look up the
                                // package chosen by position.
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
        // Clipping keeps the popup inside the screen bounds when it is shown at the bottom.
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
            // The two rows act as a radio pair: choosing one unchecks the other.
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
                    // Confirm needs one method chosen; WeChat Pay additionally needs the WeChat
                    // app installed, and the popup is already dismissed when that check fails.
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
            PostRequest<String> request = OkGo.<String>post("https://api.cardshop.example/api/trading/create-android")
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
        GetRequest<String> request = OkGo.<String>get("https://api.cardshop.example/api/pay/wxpay/kdwxpay")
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
                            // sendReq only hands the request to WeChat; this callback does not
                            // wait for the outcome.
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
        GetRequest<String> request = OkGo.<String>get("https://api.cardshop.example/api/pay/alipay/kaalipay")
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


    /**
     * 注册微信支付返回接收器
     */
    private void registerWxPayResultReceiver() {
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_pay_result_action");
        ContextCompat.registerReceiver(context, wxPayResultReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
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

    /**
     * Opens another user's page with type 2 from a comment avatar; the user's own avatar does
     * nothing.
     */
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
                showCommentDialogFragment(AllCommOrHotCommEnum.ALL_COMMENT, REPLY_COMMENT, commId, commUserId);
            }
        }
    }

    /**
     * Replying to a reply targets the reply's author and its parent comment id. currChildPosition
     * is kept for reply deletion.
     */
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
                    showCommentDialogFragment(AllCommOrHotCommEnum.ALL_COMMENT, REPLY_COMMENT, commentReplyInfo.getCircleCommId(), commentReplyInfo.getFromUserId());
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

    /**
     * For the hot comment, currPosition holds the index in allHotCommDataList; the reply is
     * addressed to the hot comment's id and the reply's author.
     */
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
                showCommentDialogFragment(AllCommOrHotCommEnum.HOT_COMMENT, REPLY_COMMENT, commId, commUserId);
            }
        }
    }

    /**
     * Only the user's own hot-comment replies can be deleted; the result replaces
     * allHotCommDataList.
     */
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
    @Override
    public void onHotCommClickReplyCommentAvatar(int currPosition) {
        try {
            this.currPosition = currPosition;
            CommentReplyInfo commentReplyInfo = allHotCommDataList.get(currPosition);
            int fromUserId = commentReplyInfo.getFromUserId();
            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", fromUserId);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("CardCircleDetailAct", e.getMessage());
        }

    }

    @Override
    public void onHotCommClickReplyCommentUserName(int currPosition) {
        try {
            this.currPosition = currPosition;
            CommentReplyInfo commentReplyInfo = allHotCommDataList.get(currPosition);
            int toUserId = commentReplyInfo.getToUserId();
            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", toUserId);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("CardCircleDetailAct", e.getMessage());
        }
    }

    /**
     * Likes or unlikes a comment (type "2") and flips the local state. Example: a comment at 3
     * likes that the user had liked becomes 2 and unliked. The change is copied between
     * allDataList and ccHotCommentInfo when they hold the same comment id.
     */
    private void requestCommZanOrCancel(final AllCommOrHotCommEnum allCommOrHotCommEnum,final int commentId) throws Exception{
        if (null != userInfo &&
                null != userInfo.getData() &&
                null != userInfo.getData().getUser()) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest postRequest = OkGo.post("https://app.example/api/circle/thumbs-up")
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    //接口参数名为circleId，传的是评论id
                    .params("circleId", commentId)
                    .params("type", "2");
            postRequest.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    if (null != kProgressHUD && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String backResult = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(backResult);
                        String code = jsonObject.getString("code");
                        if("1".equals(code)){
                            backIsNeedRefresh = true;
                            if(allCommOrHotCommEnum==AllCommOrHotCommEnum.ALL_COMMENT){
                                // ALL_COMMENT reads the entry at currPosition, so the tap handler
                                // must have set it just before this request.
                                CommListBeanInfo commListBeanInfo = allDataList.get(currPosition);
                                int isThumpUp = commListBeanInfo.getIsThumpUp();
                                int likeCount = commListBeanInfo.getLikeCount();

                                if (isThumpUp == 0) {
                                    commListBeanInfo.setIsThumpUp(1);
                                    likeCount += 1;
                                    commListBeanInfo.setLikeCount(likeCount);
                                    allDataList.set(currPosition, commListBeanInfo);
                                } else if (isThumpUp == 1) {
                                    commListBeanInfo.setIsThumpUp(0);
                                    likeCount -= 1;
                                    commListBeanInfo.setLikeCount(likeCount);
                                    allDataList.set(currPosition, commListBeanInfo);
                                }
                                if (null != commentLvAdapter) {
                                    commentLvAdapter.replaceAll(allDataList);
                                }

                                // After the list entry changes, the hot block is redrawn from it
                                // when the hot comment has the same id.
                                likeCount=commListBeanInfo.getLikeCount();
                                if (null != ccHotCommentInfo) {
                                    if (ccHotCommentInfo.getId() == commentId) {
                                        ccHotCommentInfo.setLikeCount(likeCount);
                                        hot_comm_zan_count_tv.setText(String.valueOf(likeCount));
                                        if (1 == commListBeanInfo.getIsThumpUp()) {
                                            hot_comm_finger_zan_iv.setImageResource(R.mipmap.finger_zan_two);
                                        } else {
                                            hot_comm_finger_zan_iv.setImageResource(R.mipmap.finger_zan_one);
                                        }
                                    }
                                }
                            }else if(allCommOrHotCommEnum==AllCommOrHotCommEnum.HOT_COMMENT){
                                if (null != ccHotCommentInfo) {
                                    int isThumpUp = ccHotCommentInfo.getIsThumpUp();
                                    int likeCount = ccHotCommentInfo.getLikeCount();
                                    if (isThumpUp == 0) {
                                        ccHotCommentInfo.setIsThumpUp(1);
                                        hot_comm_finger_zan_iv.setImageResource(R.mipmap.finger_zan_two);
                                        likeCount += 1;
                                        ccHotCommentInfo.setLikeCount(likeCount);
                                        hot_comm_zan_count_tv.setText(String.valueOf(likeCount));
                                    } else if (isThumpUp == 1) {
                                        ccHotCommentInfo.setIsThumpUp(0);
                                        hot_comm_finger_zan_iv.setImageResource(R.mipmap.finger_zan_one);
                                        likeCount -= 1;
                                        ccHotCommentInfo.setLikeCount(likeCount);
                                        hot_comm_zan_count_tv.setText(String.valueOf(likeCount));
                                    }

                                    //点赞后，刷新所有评论里热门评论的位置对应的数据
                                    int isThumpUp2 = ccHotCommentInfo.getIsThumpUp();
                                    // The new state is copied to the list entry with the hot
                                    // comment's id, and only that row is updated in the adapter.
                                    int likeCount2 = ccHotCommentInfo.getLikeCount();
                                    if (null != allDataList && allDataList.size() > 0) {
                                        for (int i = 0; i < allDataList.size(); i++) {
                                            if (allDataList.get(i).getId() == commentId) {
                                                CommListBeanInfo commListBeanInfo2 = allDataList.get(i);
                                                commListBeanInfo2.setIsThumpUp(isThumpUp2);
                                                commListBeanInfo2.setLikeCount(likeCount2);
                                                if (null != commentLvAdapter) {
                                                    commentLvAdapter.set(i, commListBeanInfo2);
                                                }
                                                break;
                                            }
                                        }
                                    }

                                }
                            }

                        }else{
                            String msg = jsonObject.getString("msg");
                            ToastUtils.show(context,msg);
                        }
                    }catch(Exception e){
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
     * Deletes a comment (operateType 1) or a reply (2). For a comment the row at currPosition is
     * removed and the counts updated. For a reply the response's "data" array holds the remaining
     * replies, which replace the stored list and are copied to the matching hot or full entry.
     */
    private void requestDeleteCommentOrReply(final AllCommOrHotCommEnum allCommOrHotCommEnum,final int operateType, final int commentId) {
        if (null != userInfo &&
                null != userInfo.getData() &&
                null != userInfo.getData().getUser()) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest postRequest = OkGo.<String>post("https://app.example/api/circle/delete-comment")
                    .tag(this)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("commentId", commentId);
            if (1 == operateType) { //删除评论
                postRequest.params("commentType", 1);
            } else if (2 == operateType) { //删除回复
                postRequest.params("commentType", 2);
            }
            postRequest.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    if (null != kProgressHUD && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String backResult = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(backResult);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if ("1".equals(code)) {
                            if(allCommOrHotCommEnum==AllCommOrHotCommEnum.ALL_COMMENT){
                                if (1 == operateType) { //删除评论
                                    backIsNeedRefresh = true;
                                    // "count" here is the post's remaining comment total, shown in
                                    // both the bottom bar and the list header.
                                    int count = jsonObject.optInt("count");
                                    backCommCount = count;
                                    evalu_tv.setText(backCommCount + "");
                                    hot_comment_num_tv.setText(getText(R.string.hot_comment).toString().replace("0", String.valueOf(count)));
                                    if (currPosition != -1) {
                                        allDataList.remove(currPosition);
                                        if (null != commentLvAdapter) {
                                            commentLvAdapter.replaceAll(allDataList);
                                        }
                                        // Reset so a stale index cannot be reused by a later
                                        // response.
                                        currPosition = -1;
                                    }
                                } else if (2 == operateType) {
                                    if (currPosition != -1 && currChildPosition != -1) {
                                        // parseJson throws when "data" is missing; the catch below
                                        // then ends this update after the server already deleted
                                        // the reply.
                                        List<CommentReplyInfo> commentReplyInfos = parseJson(backResult);
                                        if (commentReplyInfos.size() > 3) {
                                            commentReplyInfos = commentReplyInfos.subList(0, 2);
                                        }
                                        // The remaining replies and the new reply count both come
                                        // from the response rather than being computed locally.
                                        allDataList.get(currPosition).getList().clear();
                                        allDataList.get(currPosition).setList(commentReplyInfos);
                                        int count = jsonObject.optInt("count");
                                        allDataList.get(currPosition).setReplyCount(count);
                                        commentLvAdapter.replaceAll(allDataList);
                                        if (null != ccHotCommentInfo) {
                                            if (commentId==ccHotCommentInfo.getId()) {//为热门评论下回复的删除操作
                                                if (null != allHotCommDataList && allHotCommDataList.size() < 3) {
                                                    allHotCommDataList.clear();
                                                    allHotCommDataList.addAll(commentReplyInfos);
                                                    if (null != ccHotCommentLvAdapter) {
                                                        ccHotCommentLvAdapter.replaceAll(allHotCommDataList);
                                                    }
                                                }
                                                hot_comm_total_reply_count_tv.setText(getString(R.string.total_reply_count).replace("0",""+count));
                                            }
                                        }
                                    }
                                    // Both indexes are reset even when the reply list was not
                                    // updated.
                                    currPosition = -1;
                                    currChildPosition = -1;
                                }
                            }else if(allCommOrHotCommEnum==AllCommOrHotCommEnum.HOT_COMMENT){
                                // For the hot comment the remaining replies replace
                                // allHotCommDataList, and the same list is then copied to the
                                // entry in allDataList with the matching id.
                                List<CommentReplyInfo> commentReplyInfos = parseJson(backResult);
                                if (commentReplyInfos.size() > 3) {
                                    commentReplyInfos = commentReplyInfos.subList(0, 2);
                                }
                                //commentId 是热门评论的Id
                                allHotCommDataList.clear();
                                allHotCommDataList.addAll(commentReplyInfos);
                                int count = jsonObject.optInt("count");
                                hot_comm_total_reply_count_tv.setText(getString(R.string.total_reply_count).replace("0",""+count));
                                if (null != ccHotCommentLvAdapter) {
                                    ccHotCommentLvAdapter.replaceAll(allHotCommDataList);
                                }

                                //更新所有评论列表中对应的热门评论的数据
                                int tempUpdatePos = -1;
                                // Linear search for the entry in allDataList whose id equals
                                // commentId; -1 means none was found and the full list is left
                                // unchanged.
                                if (null != allDataList) {
                                    for (int i = 0; i < allDataList.size(); i++) {
                                        if (allDataList.get(i).getId() == commentId) {
                                            tempUpdatePos = i;
                                            break;
                                        }
                                    }
                                }
                                if (-1 != tempUpdatePos) {
                                    allDataList.get(tempUpdatePos).setReplyCount(count);
                                    List<CommentReplyInfo> list = allDataList.get(tempUpdatePos).getList();
                                    if(null!=list&&list.size()<3){
                                        list.clear();
                                        allDataList.get(tempUpdatePos).setList(commentReplyInfos);
                                    }
                                    if (null != commentLvAdapter) {
                                        commentLvAdapter.replaceAll(allDataList);
                                    }
                                }
                            }
                            ToastUtils.show(context, msg);
                        } else {
                            ToastUtils.show(context, msg);
                        }
                    } catch (Exception e) {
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
     * Parses the response's "data" array into reply objects one by one. A missing "data" key
     * throws JSONException, and an empty array gives an empty list.
     */
    private List<CommentReplyInfo> parseJson(String result) throws JSONException {
        List<CommentReplyInfo> commentReplyInfos = new ArrayList<>();
        Gson gson = GsonUtils.getInstance();
        JSONObject object = new JSONObject(result);
        JSONArray array = object.getJSONArray("data");
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject object1 = array.getJSONObject(i);
            CommentReplyInfo commentReplyInfo = gson.fromJson(object1.toString(), CommentReplyInfo.class);
            commentReplyInfos.add(commentReplyInfo);
        }
        return commentReplyInfos;
    }


    /**
     * Parses the "data" array the same way as parseJson.
     */
    private List<CommentReplyInfo> parseHotCommJson(String result) throws JSONException {
        List<CommentReplyInfo> commentReplyInfos = new ArrayList<>();
        Gson gson = GsonUtils.getInstance();
        JSONObject object = new JSONObject(result);
        JSONArray array = object.getJSONArray("data");
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject object1 = array.getJSONObject(i);
            CommentReplyInfo commentReplyInfo = gson.fromJson(object1.toString(), CommentReplyInfo.class);
            commentReplyInfos.add(commentReplyInfo);
        }
        return commentReplyInfos;
    }

    /**
     * Reuses the comment action layout with the follow row hidden; delete sends this post's id as
     * a one-element id list to requestDeleteData.
     */
    private void showDeletePreCollectionHall() {
        KeyboardUtils.hideSoftInput(this);
        View contentView = View.inflate(context, R.layout.popupwindow_delete_comment_layout, null);
        TextView focus_tv = (TextView) contentView.findViewById(R.id.focus_tv);
        View one_divider_view = (View) contentView.findViewById(R.id.one_divider_view);
        TextView delete_tv = (TextView) contentView.findViewById(R.id.delete_tv);
        TextView cancel_tv = (TextView) contentView.findViewById(R.id.cancel_tv);
        delete_tv.setText(getString(R.string.delete));
        focus_tv.setVisibility(View.GONE);
        one_divider_view.setVisibility(View.GONE);
        popWindow =
                new CustomPopWindow.PopupWindowBuilder(context)
                        .setView(contentView)
                        .enableBackgroundDark(true)
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .setTouchable(true)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();
        popWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);

        //点击删除
        delete_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                List<String> deleteCardIdLists = new ArrayList<>(1);
                deleteCardIdLists.add(String.valueOf(circleId));
                requestDeleteData(deleteCardIdLists);
            }
        });
        //点击取消
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                popWindow.dissmiss();
            }
        });
    }

    /**
     * Builds the comment action sheet: the user's own comment offers delete, anyone else's offers
     * follow or unfollow by its isFocus value. The blacklist row appears only when the viewer is
     * the post author and the comment is someone else's; its label is filled asynchronously.
     */
    private void showDelCommentPopWindow( Bundle bundle) throws Exception{
        if (bundle == null){
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        View view;
        view = View.inflate(context, R.layout.popupwindow_delete_comment_layout, null);
        TextView focusTv = view.findViewById(R.id.focus_tv);
        View one_divider_view = view.findViewById(R.id.one_divider_view);
        TextView delTv = view.findViewById(R.id.delete_tv);
        View black_bill_divier = view.findViewById(R.id.black_bill_divier);
        TextView black_bill_tv = view.findViewById(R.id.black_bill_tv);
        int commUserId = bundle.getInt("commUserId");
        int commId = bundle.getInt("commId");
        int isFoucs = bundle.getInt("isFocus");
        if (commUserId == userId){
            focusTv.setVisibility(View.GONE);
            one_divider_view.setVisibility(View.GONE);
            delTv.setVisibility(View.VISIBLE);
        }else {
            focusTv.setVisibility(View.VISIBLE);
            one_divider_view.setVisibility(View.GONE);
            delTv.setVisibility(View.GONE);
            //0普通,1关注
            if (isFoucs == 1){
                focusTv.setText(getString(R.string.cancel_foucs));
            }else{
                focusTv.setText(getString(R.string.add_fouce));
            }
        }
        // The blacklist label is read from the IM SDK and set when the callback runs, after the
        // sheet may already be shown.
        getBlackListData(commUserId+"",black_bill_tv);
        if (circleDetailInfo != null && circleDetailInfo.getData() != null && circleDetailInfo.getData().getDetail() != null){
            if (circleDetailInfo.getData().getDetail().getUserId() == super.userId){
                if (commUserId == super.userId){
                    black_bill_divier.setVisibility(View.GONE);
                    black_bill_tv.setVisibility(View.GONE);
                }else{
                    black_bill_divier.setVisibility(View.VISIBLE);
                    black_bill_tv.setVisibility(View.VISIBLE);
                }

            }else{
                black_bill_divier.setVisibility(View.GONE);
                black_bill_tv.setVisibility(View.GONE);
            }
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap first closes the sheet; the chosen action then runs.
                if (popWindow != null)
                    popWindow.dissmiss();
                switch (v.getId()) {
                    case R.id.delete_tv:
                        // Delete from this sheet always uses the full-list path with operateType
                        // 1, which removes the row at currPosition.
                        requestDeleteCommentOrReply(AllCommOrHotCommEnum.ALL_COMMENT, 1,commId);
                        break;
                    case R.id.cancel_tv:
                        popWindow.dissmiss();
                        break;
                    case R.id.focus_tv:
                        if (isFoucs == 1){
                            //取消关注
                            requestCancelAttention(commUserId);
                        }else{
                            //关注
                            requestGuanzuMyFan(commUserId);
                        }
                        break;
                    case R.id.black_bill_tv:
                        // The current blacklist status decides the action: a blacklisted user is
                        // removed, anyone else is added. Each change goes to the server first and
                        // to the IM SDK only after the server accepts it.
                        RongIM.getInstance().getBlacklistStatus(commUserId + "", new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                            @Override
                            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                                    //黑名单状态
                                    Log.d("CardCircleDetailAct", "状态为黑名单");
                                    requestRemoveBlackBill(commUserId + "");
                                } else {
                                    //白名单
                                    Log.d("CardCircleDetailAct", "状态为白名单");
                                    requestAddBlackBill(commUserId + "");
                                }

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                        break;
                }
            }
        };
        view.findViewById(R.id.delete_tv).setOnClickListener(onClickListener);
        view.findViewById(R.id.cancel_tv).setOnClickListener(onClickListener);
        view.findViewById(R.id.focus_tv).setOnClickListener(onClickListener);
        view.findViewById(R.id.black_bill_tv).setOnClickListener(onClickListener);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(parent_rl, Gravity.BOTTOM,0,0);
    }
    /**
     * Confirm dialog for deleting a reply. The cancel button and its divider are hidden, so the
     * dialog is left by OK or by the dialog's own dismissal; OK sends a type 2 delete for replyId.
     */
    private void showDelReplyDialog( AllCommOrHotCommEnum allCommOrHotCommEnum,  int replyId) {
            final AlertDialog alertDialog ;
            View view;
            view = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
            TextView title_tv = view.findViewById(R.id.title_tv);
            TextView dialog_content_tv = view.findViewById(R.id.content_tv);
            TextView ok_tv = view.findViewById(R.id.ok_tv);
            TextView cancle_tv = view.findViewById(R.id.cancel_tv);
            View bottom_divider_view = view.findViewById(R.id.bottom_divider_view);
            dialog_content_tv.setVisibility(View.GONE);
            cancle_tv.setVisibility(View.GONE);
            bottom_divider_view.setVisibility(View.GONE);
            title_tv.setText(getString(R.string.dialog_sure_del_reply));
            ok_tv.setText(getString(R.string.ok));
            cancle_tv.setText(getString(R.string.cacel));
            alertDialog = new AlertDialog.Builder(NCCShowCardDetailActivity.this)
                    .setView(view)
                    .create();
            alertDialog.show();
            Window window = alertDialog.getWindow();
            // The transparent window background lets the layout's own background show, and the
            // width is set to 281 dp converted to pixels.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = DensityUtil.dip2px(context, 281);
            window.setAttributes(layoutParams);
            cancle_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            ok_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    requestDeleteCommentOrReply(allCommOrHotCommEnum, 2,replyId);
                }
            });
    }

    /**
     * Sets the blacklist row's label from the IM SDK's status for userId; an empty id or an SDK
     * error leaves the label unchanged.
     */
    private void getBlackListData(String userId, final TextView black_bill_tv) {
        if (!TextUtils.isEmpty(userId)) {
            RongIM.getInstance().getBlacklistStatus(userId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                @Override
                public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                    if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                        //黑名单状态
                        Log.d("CardCircleDetailAct", "状态为黑名单");
                        black_bill_tv.setText(getString(R.string.remove_black_bill));
                    } else {
                        //白名单
                        Log.d("CardCircleDetailAct", "状态为白名单");
                        black_bill_tv.setText(getString(R.string.add_black_bill));
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    /**
     * Removes the user from the IM SDK blacklist and toasts the result; called after the server
     * has accepted the removal.
     */
    private void removeBlackBill(final String userId){
        RongIMClient.getInstance().removeFromBlacklist(userId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                //移除成功
                ToastUtils.show(context,getString(R.string.already_remove_back_bill));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(context,getString(R.string.operate_error));
            }
        });
    }
    /**
     * Adds the user to the IM SDK blacklist; called after the server has accepted the block.
     */
    private void addBlackBill(final String userId){
        RongIM.getInstance().addToBlacklist(userId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                //添加黑名单成功
                ToastUtils.show(context,getString(R.string.already_add_back_bill));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(context,getString(R.string.operate_error));
            }
        });
    }

    /**
     * Sends the unblock to the server, then on success updates the IM SDK through removeBlackBill;
     * on failure the IM blacklist is left unchanged.
     */
    private void requestRemoveBlackBill(final String userId){
        PostRequest<String> request = OkGo.<String>post("https://api.cardcircle.example/api/report/unblack").tag(this);

        request.params("userId", super.userId)
                .params("token", super.token)
                .params("toUserId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD !=null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                removeBlackBill(userId);
                            }else{
                                ToastUtils.show(context,msg);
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
                        if (kProgressHUD !=null) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }
    /**
     * Sends the block to the server, then on success updates the IM SDK through addBlackBill.
     */
    private void requestAddBlackBill( final String userId){
        PostRequest<String> request = OkGo.<String>post("https://api.cardcircle.example/api/report/black-user").tag(this);

        request.params("userId", super.userId)
                .params("token", super.token)
                .params("toUserId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD !=null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                addBlackBill(userId);
                            }else{
                                ToastUtils.show(context,msg);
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
                        if (kProgressHUD !=null) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }

    /**
     * Applies changes made on the reply list screens. Each missing extra arrives as -1 and is
     * skipped, so only returned values overwrite local state.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Request 158 comes only from the hot comment's "see all replies", so ccHotCommentInfo
            // is set when this branch runs.
            case 158:
                //返回全部评论和热门评论列表
                if (resultCode == RESULT_OK){
                    if (data != null){
                        ArrayList<CommentReplyInfo> data1 = (ArrayList<CommentReplyInfo>) data.getSerializableExtra("data");
                        int backZanCount = data.getIntExtra("back_zan_count", -1);
                        int isLike = data.getIntExtra("is_like", -1);
                        int count = data.getIntExtra("count", -1);
                        // An empty or missing reply list keeps the current hot replies.
                        if (data1 != null && data1.size()>0){
                            //更新热评回复数据
                            if (allHotCommDataList != null)
                                allHotCommDataList.clear();
                            allHotCommDataList.addAll(data1);
                        }
                        if (count != -1){
                            ccHotCommentInfo.setReplyCount(count);
                        }
                        if (backZanCount != -1){

                            //更新热门评论点赞和点赞数量
                            ccHotCommentInfo.setIsThumpUp(isLike);
                            ccHotCommentInfo.setLikeCount(backZanCount);
                        }
                        int isFous = data.getIntExtra("is_focus", -1);
                        if (isFous != -1){
                            ccHotCommentInfo.setIsFocus(isFous);
                        }
                        // The hot block is redrawn from ccHotCommentInfo before its entry in
                        // allDataList is synced, so both views show the returned state.
                        setHotCommViewData();

                        if (allDataList != null && ccHotCommentInfo != null){
                            int id = ccHotCommentInfo.getId();
                            int index = -1;
                            for (int i = 0; i < allDataList.size(); i++) {
                                int id1 = allDataList.get(i).getId();
                                if (id == id1){
                                    index = i;
                                }
                            }
                            // The matching full-list entry gets the returned reply list itself,
                            // even when that list was null.
                            if (index != -1){
                                List<CommentReplyInfo> list1 = allDataList.get(index).getList();
                                if (list1 != null){
                                    list1.clear();
                                }
                                allDataList.get(index).setList(data1);
                                if (commentLvAdapter != null)
                                    commentLvAdapter.replaceAll(allDataList);
                            }
                        }
                    }
                }
                break;
            // Request 155 comes from onSeeMoreReply, which stored the comment index in
            // currPosition; -1 skips the list update.
            case 155:
                //返回全部评论和单个评论列表
                if (resultCode == RESULT_OK){
                    if (data != null){
                        ArrayList<CommentReplyInfo> data1 = (ArrayList<CommentReplyInfo>) data.getSerializableExtra("data");
                        int backZanCount = data.getIntExtra("back_zan_count", -1);
                        int isLike = data.getIntExtra("is_like", -1);
                        int count = data.getIntExtra("count", -1);
                        int isFous = data.getIntExtra("is_focus", -1);
                        if (currPosition != -1){
                            if (data1 != null && data1.size()>0){
                                List<CommentReplyInfo> list = allDataList.get(currPosition).getList();
                                if (list != null){
                                    list.clear();
                                }
                                allDataList.get(currPosition).setList(data1);
                            }
                            if (count != -1){
                                //更新评论总数
                                allDataList.get(currPosition).setReplyCount(count);
                            }
                            if (backZanCount != -1){
                                //更新点赞和点赞数量
                                allDataList.get(currPosition).setLikeCount(backZanCount);
                                allDataList.get(currPosition).setIsThumpUp(isLike);
                            }
                            if (isFous != -1){
                                allDataList.get(currPosition).setIsFocus(isFous);
                            }
                            if (commentLvAdapter != null)
                                commentLvAdapter.replaceAll(allDataList);
                        }
                        if (ccHotCommentInfo != null){
                            int id = ccHotCommentInfo.getId();
                            // When the returned comment is the hot one, the hot replies are
                            // refreshed only while fewer than three are shown, and the reply count
                            // label is updated.
                            if (currPosition != -1 && id == allDataList.get(currPosition).getId()){
                                if (allHotCommDataList != null && allHotCommDataList.size() < 3){
                                    allHotCommDataList.clear();
                                    allHotCommDataList.addAll(data1);
                                    if (ccHotCommentLvAdapter != null)
                                        ccHotCommentLvAdapter.replaceAll(allHotCommDataList);
                                }
                                hot_comm_total_reply_count_tv.setText(getString(R.string.total_reply_count).replace("0",count+""));
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Deletes posts by id, sending the ids as URL parameters. On success it posts
     * MyPreCollectionHallEventMsg(1) so the pre-collection list can react, then closes this
     * screen.
     */
    private void requestDeleteData(List<String> idList) {
        PostRequest<String> request = OkGo.<String>post("https://api.cardcircle.example/api/circle/delete").tag(this);
        request.params("userId", userId)
                .params("token", token)
                .addUrlParams("ids",idList)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()){
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)){
                                EventBus.getDefault().post(new MyPreCollectionHallEventMsg(1));
                                finish();
                            }
                            ToastUtils.show(context,msg);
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
     * Closes the screen with RESULT_OK. The changed counts are attached only when something
     * changed here, and view_count is attached whenever the detail was loaded.
     */
    private void myFinish(){
        Intent intent = new Intent();
        if (backIsNeedRefresh){
            intent.putExtra("back_share_count",backShareCount);
            intent.putExtra("back_comm_count",backCommCount);
            intent.putExtra("back_zan_count",backZanCount);
            intent.putExtra("is_like",backIsLike);
            intent.putExtra("back_card_bean",backCardBean);
            intent.putExtra("isCommOrReply",userIsComment);
        }
        if (circleDetailInfo != null && circleDetailInfo.getData() != null && circleDetailInfo.getData().getDetail() != null)
            intent.putExtra("view_count",circleDetailInfo.getData().getDetail().getViewCount());
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * The back key goes through myFinish so the caller gets the same result as from the back
     * button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                myFinish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The banner is stopped while the screen is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (banner != null)
            banner.stop();
    }

    /**
     * The pay receiver is unregistered and pending requests tagged with this activity are
     * cancelled before the activity is destroyed, so none of their callbacks touch views
     * afterwards.
     */
    @Override
    public void onDestroy() {
        if (wxPayResultReceiver != null)
            context.unregisterReceiver(wxPayResultReceiver);
        if (banner != null){
            banner.destroy();
        }
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Hides the soft keyboard for this window, but only while the given dialog is showing.
     */
    public void KeyBoardCancle(Dialog view)
    {
        if (null != view && view.isShowing())
        {
            View v = getWindow().peekDecorView();
            if (null != v)
            {
                InputMethodManager imm = (InputMethodManager) myApplication.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }
}
