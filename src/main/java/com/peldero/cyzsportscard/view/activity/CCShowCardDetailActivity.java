/*
 * Shows one post in full and lets the signed-in user act on it. onCreate reads the post id from
 * the intent and starts three separate requests: the bean ranking, the hot comment, and the first
 * page of the post with its comments. Each callback fills its own part of the layout. User actions
 * (like, follow, comment, reply, delete, blacklist, share, award beans, recharge through Alipay or
 * WeChat) are posted to the server, and most of them then update the in-memory lists and views
 * directly. The shared fields currPosition, currChildPosition and focusTypeEnums record which row
 * or area an action came from, so they must be set before a request starts and are read again in
 * its callback; on leaving, myFinish hands the changed counters back to the caller.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCHotCommentLvAdapter;
import com.peldero.cyzsportscard.adapter.CardCircleDetailCommentLvAdapter;
import com.peldero.cyzsportscard.adapter.ImageAdapter;
import com.peldero.cyzsportscard.adapter.ShowCardAppreciateRvAdapter2;
import com.peldero.cyzsportscard.adapter.TransTopSmallBannerRVAdapter;
import com.peldero.cyzsportscard.enums.AllCommOrHotCommEnum;
import com.peldero.cyzsportscard.impl.MyFansImpApi;
import com.peldero.cyzsportscard.listener.IAvatarListener;
import com.peldero.cyzsportscard.listener.IHotCommReplyListener;
import com.peldero.cyzsportscard.listener.IMyFans;
import com.peldero.cyzsportscard.listener.IRechargeBeanOperateListener;
import com.peldero.cyzsportscard.listener.IReplyCommentListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.ITouDouOperateListener;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.module.PersonalInfoApi;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.CCShowCardRankingInfo;
import com.peldero.cyzsportscard.module.model.CircleDetailInfo;
import com.peldero.cyzsportscard.module.model.CommListBeanInfo;
import com.peldero.cyzsportscard.module.model.CommentReplyInfo;
import com.peldero.cyzsportscard.module.model.KadouGeneralOrderInfo;
import com.peldero.cyzsportscard.module.model.KadouRechargeInfo;
import com.peldero.cyzsportscard.module.model.SCAppreciateInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.CCShowCardRechargeFrag2;
import com.peldero.cyzsportscard.view.fragment.CCToudouDialogFragment;
import com.peldero.cyzsportscard.view.fragment.SCardCommentDialogFragment;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.peldero.cyzsportscard.widget.VerticalImageSpan2;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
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
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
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
import io.rong.imlib.RongIMClient;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 晒卡圈详情
 */
public class CCShowCardDetailActivity extends BaseActivity implements DialogInterface.OnCancelListener, ItemClickListener,
        IRequestResultCallBackListener, ITouDouOperateListener, IRechargeBeanOperateListener, IAvatarListener,
        IReplyCommentListener,IHotCommReplyListener {

    /**
     * Tag for the Log.e and Log.d calls in this class's catch blocks and blacklist callbacks.
     */
    private final String TAG = "CardCircleDetailAct";
    private RelativeLayout parent_rl;//父布局
    private ImageButton back_ibtn;//返回按钮
    private RelativeLayout user_zhuye_rl;//发布晒卡用户头像、昵称、等级
    private ImageView avatar_civ;//用户头像
    private TextView nick_name_tv;//用户昵称
    private TextView level_tv;//用户等级
    private TextView focus_state_tv;//用户关注状态
    private TextView publish_time_tv;//发布时间
    private Banner banner;//轮播图
    private DrawableIndicator indicator;//banner指示器
    private RecyclerView recyclerview;//轮播图图片数据
    private TextView circel_title_tv;//标题
    private TextView circle_flag_tv;//分类
    private TextView content_tv;//内容
    private TextView toudou_randing_tv;//投豆圈内排行
    private TextView see_all_randing_tv;//查看全部 排行

    /**
     * The three avatar, bean-count and name slots of the ranking. setToudouRankingViewData fills
     * them from entries 0, 1 and 2 of the ranking list.
     */
    private ImageView one_user_pic_civ;
    private ImageView two_user_pic_civ;
    private ImageView three_user_pic_civ;
    private TextView one_bean_num_tv;
    private TextView two_bean_num_tv;
    private TextView three_bean_num_tv;
    private TextView one_user_name_tv;
    private TextView two_user_name_tv;
    private TextView three_user_name_tv;

    private LinearLayout toudou_ll;
    private TextView toudou_num_tv;//投豆圈
    private TextView hot_comment_num_tv;//评论数量
    private LinearLayout comment_nodata_ll;//评论
    private ListView comment_listview;
    private LinearLayout write_comment_ll;//评论
    //-------------------------底部数据开始--------------------------
    private ImageButton share_ibtn;//分享
    private RelativeLayout evalu_rl;
    private RelativeLayout zan_rl;
    private ImageView zan_pic_iv;
    private TextView evalu_tv;//评论数量
    private TextView zan_operate_tv;//赞/取消数量
    private TextView share_count_tv;//分享数量
    //-------------------------底部数据结束--------------------------



    //-------------------------热门评论开始--------------------------
    private View hot_comm_layout;
    /**
     * Views of the hot-comment block. Several of them are found by generic ids such as
     * finger_zan_rl and zan_count_tv, which come from the comment item layout included in this
     * screen; setHotCommViewData binds them from ccHotCommentInfo.
     */
    private ImageView hot_comm_avatar_civ;
    private TextView hot_comm_nick_name_tv;
    private TextView hot_comm_level_tv;
    private ImageView hot_comment_iv;
    private RelativeLayout hot_comm_finger_zan_rl;
    private ImageView hot_comm_finger_zan_iv;
    private TextView hot_comm_zan_count_tv;
    private ImageButton hot_comm_delete_comment_ibtn;
    private TextView hot_comm_fans_num_tv;
    private TextView hot_comm_content_tv;
    private ListView hot_comm_reply_content_lv;
    private TextView hot_comm_total_reply_count_tv;
    //-------------------------热门评论结束--------------------------
    private View short_divider_view;
    private View long_divider_view;

    private TransTopSmallBannerRVAdapter transTopSmallBannerRVAdapter;
    private GlideLoadUtils glideLoadUtils;

    private LinearLayout nodata_ll;//无数据展示
    private LinearLayout bottom_operate_ll;
    private View divider_view;

    /**
     * Set in onStart for request code 11 and cleared in onFinish. onCancel reads it to decide
     * whether the requests tagged 11 must be cancelled too.
     */
    private boolean isRequestingGuanZhu;//是否在请求关注我的粉丝状态
    /**
     * Same role as isRequestingGuanZhu, but for request code 14 and tag 14.
     */
    private boolean isRequestingCancelGuanzhu;//是否在请求取消关注
    private IMyFans iMyFans;
    /**
     * Current user's id. initUserInfo copies it from userInfo, and it is copied again in
     * getToudouRankingData and the bean click handler. Requests that do not re-read userInfo
     * themselves, such as requestHotCommentData and requestRewardBean, send this field, and it is
     * compared with author ids to hide self-actions. It stays 0 when no user is signed in.
     */
    private int userId;
    /**
     * Token paired with userId and refreshed at the same points. It stays empty when userInfo has
     * no user.
     */
    private String token = "";
    /**
     * Set when the personal-info request (code 2) starts.
     */
    private boolean isRequestingPersonalInfo;
    private KProgressHUD kProgressHUD;

    /**
     * Parsed result of the last successful detail request. getData replaces it on every page,
     * load-more included. Click handlers null-check its data and detail before using them, since
     * it stays null until the first response arrives.
     */
    private CircleDetailInfo circleDetailInfo;

    private AlertDialog alertDialog;
    private PersonalInfoApi personalInfoApi;
    /**
     * Bean balance taken from the personal-info response field tcupCurrency. It is passed to both
     * the toudou dialog and the recharge fragment as "bean_count".
     */
    private double remainBeanNum;

    private UserInfo userInfo;

    private RecyclerView appreciate_rv;
    private TextView topic_name_tv;

    /**
     * Id of the post shown here, read from the "id" extra with -1 when the extra is missing. It is
     * sent with the detail, ranking, hot-comment, share, award and comment requests.
     */
    private int circleId;//晒卡圈ID
    /**
     * User id targeted by the last follow or unfollow request. changeFocusListData uses it to flip
     * the follow flag on every comment by that user once the server confirms.
     */
    private int focusCommUserId;
    /**
     * Records where the last follow or unfollow started: header, comment row or hot comment.
     * onSuccess uses it to pick which model and views to update.
     */
    private FocusTypeEnums focusTypeEnums = FocusTypeEnums.NAV_NOMAL_FOCUS;

    private String title;
    /**
     * Replies shown under the hot comment. setHotCommViewData, the delete callback and
     * onActivityResult rebuild it and hand it to ccHotCommentLvAdapter; onHotComm* callbacks index
     * into it by position.
     */
    private List<CommentReplyInfo> allHotCommDataList = new ArrayList<>();//热门评论数据

    private CCHotCommentLvAdapter ccHotCommentLvAdapter;
    private ImageView temp_banner_bg_iv;
    /**
     * True while the recharge-list request (tag 37) is running, so onCancel can cancel it.
     */
    private boolean isLoadingData;
    private CustomPopWindow customPopWindow;
    /**
     * Recharge options from the last recharge-list response. The position reported by the recharge
     * fragment indexes it in showPayPopupwindow and requestCreateRechargeOrder.
     */
    private List<KadouRechargeInfo.DataBean> kadouRechargeList;
    /**
     * True while the Alipay order-string request (tag 39) runs; onCancel reads it.
     */
    private boolean isRequestingGetAlipayData;
    /**
     * True while the WeChat pay-parameter request (tag 40) runs; onCancel reads it.
     */
    private boolean isRequestingGetWxPay;

    private WxPayResultReceiver wxPayResultReceiver;
    /**
     * operate_type value for commenting on the post itself. handleLogic maps it to
     * requestSubmitComment.
     */
    public static final int COMMENT_TIEZI = 1;//评论帖子
    /**
     * operate_type value for replying to a comment or reply. handleLogic maps it to
     * requestReplyCommentUser and prefixes the hint with "@".
     */
    public static final int REPLY_COMMENT = 2;//回复评论用户
    private CCShowCardRankingInfo ccShowCardRankingInfo;//投豆排名数据
    /**
     * The hot comment from requestHotCommentData. null keeps the hot block hidden, and several
     * callbacks compare its id with a comment id to keep both areas in step.
     */
    private CommListBeanInfo ccHotCommentInfo;

    private SmartRefreshLayout refreshLayout;
    private CardCircleDetailCommentLvAdapter commentLvAdapter;
    /**
     * Page of comments to request next. It is reset to 1 on refresh and after posting, raised
     * before a load-more, and lowered again when that load-more fails.
     */
    private int pageNum = 1;//页码
    /**
     * True for a refresh or a page-1 reload, false for load-more. getData uses it to choose
     * between replacing and appending, and the onFinish of getData and getToudouRankingData use it
     * to choose finishRefresh or finishLoadMore.
     */
    private boolean isPullDownRefresh = false;//是否是下拉刷新动作
    /**
     * All comments loaded so far, across pages. Positions reported by the comment adapter
     * callbacks index into this list.
     */
    private List<CommListBeanInfo> allDataList = new ArrayList<>();//所有回复数据
    /**
     * Index in allDataList of the comment an async action targets, or -1 for none. Callbacks set
     * it before a request and read it when the response arrives, so a second action started
     * meanwhile changes which row is updated.
     */
    private int currPosition = -1;//当前position
    /**
     * Index of the reply inside the comment at currPosition, or -1. The reply-delete path needs
     * it.
     */
    private int currChildPosition = -1;//当前子Item position
    /**
     * One field shared by the share, comment and delete popups. Each click handler dismisses
     * whatever popup was created last through it.
     */
    private CustomPopWindow popWindow;
    /**
     * Share count returned by the server, passed back in myFinish; -1 means it did not change.
     */
    private int backShareCount = -1;
    /**
     * Comment count returned after posting or deleting a comment, passed back in myFinish; -1
     * means it did not change.
     */
    private int backCommCount = -1;
    /**
     * Post like count after the last like or unlike, passed back in myFinish; -1 means it did not
     * change.
     */
    private int backZanCount = -1;
    /**
     * Set by any action that changed the post's numbers. Only when it is true does myFinish add
     * the back_* extras to the result.
     */
    private boolean backIsNeedRefresh;
    /**
     * Post like state (1 liked, 0 not) after the last toggle, returned with back_zan_count.
     */
    private int backIsLike;
    /**
     * Image URLs split from the post's comma-separated images string. The banner, the thumbnail
     * strip and the preview screen all read this list.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Draft text of an unsent comment. It is passed to the comment dialog and popup so reopening
     * restores it, and cleared after a comment or reply succeeds.
     */
    private String preInputContent = "";
    /**
     * Order string from the Alipay response. payRunnable reads it on its worker thread.
     */
    private String orderInfo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Call order matters here: userInfo and token must be set before any request, the HUD is
        // made cancellable with this activity as listener so onCancel can abort requests, and the
        // views must be bound before listeners are attached or responses arrive.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cc_showcard_detail);
        glideLoadUtils = GlideLoadUtils.getInstance();
        iMyFans = new MyFansImpApi(this);
        personalInfoApi = new PersonalInfoApi(this);
        userInfo = myApplication.getUserInfo();
        initUserInfo();
        // Reuses the HUD created by the base class, so showing or dismissing it here affects the
        // base class's instance too.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        Intent intent = getIntent();
        circleId = intent.getIntExtra("id",-1);
        title = intent.getStringExtra("title");
        // Registered here and unregistered in onDestroy, so WeChat pay results reach this screen
        // for as long as it exists.
        registerWxPayResultReceiver();
        initView();
        setViewListenr();
        // The three loads below run in parallel, and each dismisses the shared HUD in its
        // onFinish, so the HUD closes when the first of them finishes.
        getToudouRankingData(false);
        requestHotCommentData();
        getData(true);
    }

    /**
     * Copies the id and token only when every level of userInfo is non-null. Otherwise userId
     * keeps 0 and token keeps "".
     */
    private void initUserInfo() {
        if(userInfo!= null && userInfo.getData() != null && userInfo.getData().getUser() != null){
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            userId = userBean.getId();
            token = userBean.getSysToken();
        }
    }

    /**
     * Binds every view once. The hot-comment block reuses the comment item layout, which is why
     * some of its ids lack the hot_comm prefix.
     */
    private void initView() {
        parent_rl = (RelativeLayout) findViewById(R.id.parent_rl);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);

        user_zhuye_rl = (RelativeLayout) findViewById(R.id.user_zhuye_rl);
        avatar_civ = (ImageView) findViewById(R.id.avatar_civ);
        nick_name_tv = (TextView) findViewById(R.id.nick_name_tv);
        level_tv = (TextView) findViewById(R.id.level_tv);
        focus_state_tv = (TextView) findViewById(R.id.focus_state_tv);
        publish_time_tv = (TextView) findViewById(R.id.publish_time_tv);
        banner = (Banner) findViewById(R.id.banner);
        indicator = (DrawableIndicator) findViewById(R.id.indicator);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        circel_title_tv = (TextView) findViewById(R.id.circel_title_tv);
        circle_flag_tv = (TextView) findViewById(R.id.circle_flag_tv);
        content_tv = (TextView) findViewById(R.id.content_tv);
        toudou_randing_tv = (TextView) findViewById(R.id.toudou_randing_tv);
        see_all_randing_tv = (TextView) findViewById(R.id.see_all_randing_tv);
        one_user_pic_civ = (ImageView) findViewById(R.id.one_user_pic_civ);
        two_user_pic_civ = (ImageView) findViewById(R.id.two_user_pic_civ);
        three_user_pic_civ = (ImageView) findViewById(R.id.three_user_pic_civ);
        one_bean_num_tv = (TextView) findViewById(R.id.one_bean_num_tv);
        two_bean_num_tv = (TextView) findViewById(R.id.two_bean_num_tv);
        three_bean_num_tv = (TextView) findViewById(R.id.three_bean_num_tv);
        one_user_name_tv = (TextView) findViewById(R.id.one_user_name_tv);
        two_user_name_tv = (TextView) findViewById(R.id.two_user_name_tv);
        three_user_name_tv = (TextView) findViewById(R.id.three_user_name_tv);
        toudou_ll = (LinearLayout) findViewById(R.id.toudou_ll);
        toudou_num_tv = (TextView) findViewById(R.id.toudou_num_tv);
        hot_comment_num_tv = (TextView) findViewById(R.id.hot_comment_num_tv);
        comment_nodata_ll = (LinearLayout) findViewById(R.id.comment_nodata_ll);
        comment_listview = (ListView) findViewById(R.id.comment_listview);
        write_comment_ll = (LinearLayout) findViewById(R.id.write_comment_ll);
        share_ibtn = (ImageButton) findViewById(R.id.share_ibtn);
        evalu_rl = (RelativeLayout) findViewById(R.id.evalu_rl);
        zan_rl = (RelativeLayout) findViewById(R.id.zan_rl);
        zan_pic_iv = (ImageView) findViewById(R.id.zan_pic_iv);//赞图标
        evalu_tv = (TextView) findViewById(R.id.evalu_tv);//评论数量
        zan_operate_tv = (TextView) findViewById(R.id.zan_operate_tv);
        share_count_tv = (TextView) findViewById(R.id.share_count_tv);
        //---------------------------热门回复-------------------------------------
        hot_comm_layout = findViewById(R.id.hot_comm_layout);
        hot_comm_avatar_civ = (ImageView) findViewById(R.id.hot_comm_avatar_civ);
        hot_comm_nick_name_tv = (TextView) findViewById(R.id.hot_comm_nick_name_tv);
        hot_comm_level_tv = (TextView) findViewById(R.id.hot_comm_level_tv);
        hot_comment_iv = (ImageView) findViewById(R.id.hot_comment_iv);
        // These four ids and the reply list belong to the included item layout, not to the
        // activity's own layout.
        hot_comm_finger_zan_rl = (RelativeLayout) findViewById(R.id.finger_zan_rl);
        hot_comm_finger_zan_iv = (ImageView) findViewById(R.id.finger_zan_iv);
        hot_comm_zan_count_tv = (TextView) findViewById(R.id.zan_count_tv);
        hot_comm_delete_comment_ibtn = (ImageButton) findViewById(R.id.delete_comment_ibtn);
        hot_comm_fans_num_tv = (TextView) findViewById(R.id.hot_comm_fans_num_tv);
        hot_comm_content_tv = (TextView) findViewById(R.id.hot_comm_content_tv);
        hot_comm_reply_content_lv = (ListView) findViewById(R.id.reply_content_lv);
        hot_comm_total_reply_count_tv = (TextView) findViewById(R.id.total_reply_count_tv);
        //---------------------------热门回复-------------------------------------
        short_divider_view = findViewById(R.id.short_divider_view);
        long_divider_view = findViewById(R.id.long_divider_view);
        //---------------------------无数据-------------------------------------
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        bottom_operate_ll = (LinearLayout) findViewById(R.id.bottom_operate_ll);
        divider_view = findViewById(R.id.bottom_divider_view);
        //---------------------------无数据-------------------------------------
        appreciate_rv = (RecyclerView) findViewById(R.id.appreciate_rv);
        topic_name_tv = (TextView) findViewById(R.id.topic_name_tv);
        temp_banner_bg_iv = (ImageView) findViewById(R.id.temp_banner_bg_iv);

        // The same dimension is used for the horizontal and the vertical spacing between grid
        // cells.
        int margin = (int) getResources().getDimension(R.dimen.qb_px_10);
        // Initial four-column grid. setViewData installs a five-column manager when the post has
        // tags.
        appreciate_rv.setLayoutManager(new GridLayoutManager(context,4, LinearLayoutManager.VERTICAL,false));
        appreciate_rv.addItemDecoration(new CommonItemDecoration(margin, margin));

        short_divider_view.setVisibility(View.GONE);
        long_divider_view.setVisibility(View.VISIBLE);

        // Horizontal strip of small image thumbnails. Clicking one moves the banner through
        // onItemClick.
        recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Fills the hot-comment block from ccHotCommentInfo, or hides the block when it is null.
     * Listeners are reassigned on each call, and most read ccHotCommentInfo only when clicked, so
     * they follow the latest hot comment.
     */
    private void setHotCommViewData() {
        if(ccHotCommentInfo != null){
            hot_comm_layout.setVisibility(View.VISIBLE);
            glideLoadUtils.glideLoad(context,ccHotCommentInfo.getUserPic(),hot_comm_avatar_civ);
            hot_comm_nick_name_tv.setText(ccHotCommentInfo.getUsername());
            LevelUtils.setUserLevel(hot_comm_level_tv, ccHotCommentInfo.getLevel(),false);
            // The view named fans_num shows the comment's creation time here.
            hot_comm_fans_num_tv.setText(ccHotCommentInfo.getCreateTime());
            hot_comment_iv.setVisibility(View.VISIBLE);
            hot_comm_zan_count_tv.setText(""+ccHotCommentInfo.getLikeCount());
            int commUserId = ccHotCommentInfo.getCommUserId();
            // For the user's own hot comment, the menu button shows only while the reply list is
            // empty and is made INVISIBLE otherwise, which keeps its space. For other users'
            // comments it always shows, since the menu then offers follow and blacklist.
            if(commUserId == userId){
                if(ccHotCommentInfo.getList() != null && ccHotCommentInfo.getList().size() == 0){
                    hot_comm_delete_comment_ibtn.setVisibility(View.VISIBLE);
                }else {
                    hot_comm_delete_comment_ibtn.setVisibility(View.INVISIBLE);
                }
            }else {
                hot_comm_delete_comment_ibtn.setVisibility(View.VISIBLE);
            }
            // isThumpUp 1 means the current user has liked this comment and picks the filled
            // finger icon.
            if(ccHotCommentInfo.getIsThumpUp() == 1){
                hot_comm_finger_zan_iv.setImageResource(R.mipmap.finger_zan_two);
            }else {
                hot_comm_finger_zan_iv.setImageResource(R.mipmap.finger_zan_one);
            }
            hot_comm_content_tv.setText(ccHotCommentInfo.getCircleComm());
            // Every '0' character in the resource text is replaced by the reply count, so the
            // template must contain exactly one 0 as its placeholder. For example, with a count of
            // 12 a single 0 becomes 12.
            hot_comm_total_reply_count_tv.setText(getString(R.string.total_reply_count).
                    replace("0",String.valueOf(ccHotCommentInfo.getReplyCount())));
            List<CommentReplyInfo> list = ccHotCommentInfo.getList();
            // When the reply list is null or empty, allHotCommDataList and the adapter keep
            // whatever they held before.
            if(list != null && list.size() > 0){
                allHotCommDataList.clear();
                List<CommentReplyInfo> tempList;
                if(list.size() > 3){
                    tempList = list.subList(0,2);
                }else {
                    tempList = list;
                }
                allHotCommDataList.addAll(tempList);
                // The adapter is created once on allHotCommDataList. Later calls only replaceAll,
                // so the ListView keeps its adapter and listener.
                if(ccHotCommentLvAdapter == null){
                    ccHotCommentLvAdapter = new CCHotCommentLvAdapter(context,R.layout.item_tiezi_reply_layout,allHotCommDataList);
                    ccHotCommentLvAdapter.setiHotCommReplyListener(this);
                    hot_comm_reply_content_lv.setAdapter(ccHotCommentLvAdapter);
                }else {
                    ccHotCommentLvAdapter.replaceAll(allHotCommDataList);
                }
            }
            hot_comm_avatar_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Looks up the author at click time, so a reloaded hot comment opens the
                        // right profile.
                        int commUserId = ccHotCommentInfo.getCommUserId();
                        Intent intent =  new Intent(context,PCShowcardOrAlbumDynamicAct.class);
                        intent.putExtra("uid",commUserId);
                        startActivity(intent);
                    }catch (Exception e){
                        Log.e(TAG,e.getMessage());
                    }
                }
            });
            hot_comm_content_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The hint shows the author with "@" in the comment dialog. commUserId comes
                    // from the binding time, and replying to one's own hot comment is blocked.
                    repleyUserNameHint = "";
                    repleyUserNameHint = "@"+ccHotCommentInfo.getUsername();
                    int id = ccHotCommentInfo.getId();//回复评论Id
                    if(userId != commUserId){
                        // HOT_COMMENT makes the reply path reload the comment list and the hot
                        // comment after success, instead of patching rows.
                        showCommentDialogFragment(AllCommOrHotCommEnum.HOT_COMMENT,REPLY_COMMENT,id,commUserId);
                    }
                }
            });
            hot_comm_finger_zan_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        int id = ccHotCommentInfo.getId();
                        // requestCommZanOrCancel declares throws Exception, hence the try block
                        // around a plain call.
                        requestCommZanOrCancel(AllCommOrHotCommEnum.HOT_COMMENT,id);
                    }catch (Exception e){
                        Log.e(TAG,e.getMessage());
                    }
                }
            });
            hot_comm_total_reply_count_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int id = ccHotCommentInfo.getId();
                    Intent intent = new Intent(context, SeeMoreReplyConentListAct.class);
                    intent.putExtra("id",id);
                    intent.putExtra("data",ccHotCommentInfo);
                    // Request code 158 routes the result to the hot-comment branch of
                    // onActivityResult, which copies back replies, likes and the follow state.
                    startActivityForResult(intent, 158);
                }
            });
        }else {
            hot_comm_layout.setVisibility(View.GONE);
        }
    }

    private void setViewListenr() {
        // Back goes through myFinish so the changed counters are returned to the caller, just as
        // with the hardware back key.
        back_ibtn.setOnClickListener(new View.OnClickListener() {//返回上一页
            @Override
            public void onClick(View view) {
                myFinish();
            }
        });
        user_zhuye_rl.setOnClickListener(new View.OnClickListener() {//顶部用户头像信息，跳转到个人主页动态页
            @Override
            public void onClick(View view) {
                // Only the author's id is needed here, so the click does nothing until the detail
                // has loaded.
                if(circleDetailInfo != null && circleDetailInfo.getData() != null &&
                        circleDetailInfo.getData().getDetail() != null){
                    int uid = circleDetailInfo.getData().getDetail().getUserId();
                    Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                    intent.putExtra("uid",uid);
                    startActivity(intent);
                }
            }
        });
        // Follows the post author when isFocus is 0, and asks for confirmation before unfollowing
        // when it is 1. focusTypeEnums is set to NAV so that onSuccess updates the header label
        // and the detail model.
        focus_state_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(circleDetailInfo != null && circleDetailInfo.getData() != null
                        && circleDetailInfo.getData().getDetail() != null){
                    focusTypeEnums = FocusTypeEnums.NAV_NOMAL_FOCUS;
                    int isFocus = circleDetailInfo.getData().getDetail().getIsFocus();
                    if(isFocus == 0){
                        int commUserId = circleDetailInfo.getData().getDetail().getUserId();
                        requestGuanzuMyFan(commUserId);
                    }else if(isFocus == 1){
                        int commUserId = circleDetailInfo.getData().getDetail().getUserId();
                        showCancelFoucsDialog(commUserId);
                    }
                }
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object o, int position) {
                // The banner position is passed as is; the preview screen receives the full
                // imageList and opens at that index.
                if(imageList.size() > 0){
                    Intent intent = new Intent(context,PreviewPicturesActivity.class);
                    intent.putStringArrayListExtra("data",imageList);
                    intent.putExtra("position",position);
                    startActivity(intent);
                }
            }
        });
        see_all_randing_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(circleDetailInfo != null && circleDetailInfo.getData() != null
                        && circleDetailInfo.getData().getDetail() != null){
                    // The ranking screen is opened with the post id from the detail, not the
                    // intent's circleId.
                    int id = circleDetailInfo.getData().getDetail().getId();
                    Intent intent = new Intent(context, CCShowCardToudouRankAct.class);
                    intent.putExtra("id",id);
                    startActivity(intent);
                }
            }
        });
        toudou_ll.setOnClickListener(new View.OnClickListener() {//点击投豆
            @Override
            public void onClick(View view) {
                // Refreshes userId and token before comparing them with the author, so the
                // self-check uses the current login.
                if(userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null){
                    UserInfo.UserBean userBean = userInfo.getData().getUser();
                    userId = userBean.getId();
                    token = userBean.getSysToken();
                }
                if(circleDetailInfo != null && circleDetailInfo.getData() != null && circleDetailInfo.getData().getDetail() != null){
                    int circlePublishId = circleDetailInfo.getData().getDetail().getUserId();//发表晒卡圈用户ID
                    // Awarding beans to one's own post is refused locally. Otherwise
                    // getUserInfoData fetches the balance, and its code-2 response opens the
                    // toudou dialog.
                    if(circlePublishId == userId){
                        ToastUtils.show(context,getString(R.string.can_not_toudou_for_self));
                    }else {
                        getUserInfoData();
                    }
                }

            }
        });
        share_ibtn.setOnClickListener(new View.OnClickListener() {//分享晒卡圈
            @Override
            public void onClick(View view) {
                // showSharePopupwindow reads getData().getDetail() and the share link needs the
                // post id, so the popup is only offered after the detail has loaded.
                if(circleDetailInfo != null && circleDetailInfo.getData() != null){
                    showSharePopupwindow();
                }
            }
        });
        write_comment_ll.setOnClickListener(new View.OnClickListener() {//评论晒卡圈
            @Override
            public void onClick(View view) {
                if(circleDetailInfo != null && circleDetailInfo.getData() != null){
                    CircleDetailInfo.DataBean.DetailBean detailBean = circleDetailInfo.getData().getDetail();
                    if(detailBean != null){
                        int userId = detailBean.getUserId();
                        // A top-level comment goes to the post: circleId serves as the target id
                        // and the post author as toUserId.
                        showCommentDialogFragment(AllCommOrHotCommEnum.ALL_COMMENT,COMMENT_TIEZI,circleId,userId);
                    }
                }
            }
        });
        zan_rl.setOnClickListener(new View.OnClickListener() {//点赞或者取消赞
            @Override
            public void onClick(View view) {
                if(circleDetailInfo != null && circleDetailInfo.getData() != null){
                    CircleDetailInfo.DataBean.DetailBean detailBean = circleDetailInfo.getData().getDetail();
                    if(detailBean != null){
                        // The toggle direction comes from detailBean.getIsLike() as it stands when
                        // the response arrives, so a second tap before the first response sees the
                        // old state.
                        requestZanOrCancel(detailBean);
                    }
                }
            }
        });
        // Opens the action popup for the hot comment. HOT_COMM_FOCUS makes a follow result update
        // ccHotCommentInfo instead of a list row.
        hot_comm_delete_comment_ibtn.setOnClickListener(new View.OnClickListener() {//热门评论操作弹框，关注或者删除
            @Override
            public void onClick(View view) {
                try {
                    if(ccHotCommentInfo!=null){
                        focusTypeEnums = FocusTypeEnums.HOT_COMM_FOCUS;
                        int commUserId = ccHotCommentInfo.getCommUserId();
                        int id = ccHotCommentInfo.getId();//评论的id
                        int isFocus = ccHotCommentInfo.getIsFocus();
                        Bundle bundle = new Bundle();
                        bundle.putInt("commUserId",commUserId);
                        bundle.putInt("commId",id);
                        bundle.putInt("isFocus",isFocus);
                        showDelCommentPopWindow(bundle);
                    }
                }catch (Exception e){
                    Log.e(TAG,e.getMessage());
                }
            }
        });
        // Load-more stays off until a page returns at least nine comments (see getData).
        refreshLayout.setEnableLoadMore(false);
        // A refresh resets paging and reloads the hot comment, the detail with page 1, and the
        // ranking. The detail and ranking callbacks both end the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                isPullDownRefresh = true;
                requestHotCommentData();
                getData(true);
                getToudouRankingData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request. getData lowers it again when the response
                // is an error, so the next pull retries the same page.
                pageNum++;
                isPullDownRefresh = false;
                getData(false);
            }
        });
    }

    /**
     * Name of the user being replied to, shown as the input hint. Every reply entry point resets
     * it to "" before setting it.
     */
    private String repleyUserNameHint = "";

    /**
     * 分享弹出框
     */
    private void showSharePopupwindow() {
        // The content view is wired before the popup is built, so the shared listener can dismiss
        // popWindow once the builder has assigned it.
        View contentView = View.inflate(context, R.layout.popupwindow_share_layout, null);
        handelSharePopupwindowLogic(contentView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)//显示的布局，还可以通过设置一个View
                .enableBackgroundDark(true) //是否启用背景变暗
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
    }

    private void handelSharePopupwindowLogic(View contentView) {
        CircleDetailInfo.DataBean.DetailBean detail = circleDetailInfo.getData().getDetail();
        int circleId = detail.getId();
        // The share link carries the post id in both query values plus a fixed type value. Shares
        // and the copied link add isShare=true on top of it.
        final String url = "http://www.cardapp.example/post.html?circleId=" + circleId + "&shareId=" + circleId+"&type=3";
        if (detail != null) {
            View.OnClickListener l = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.wechat_share_ll:
                            goShare(SHARE_MEDIA.WEIXIN,
                                    detail.getTitle(),
                                    detail.getContent(),
                                    url);
                            break;
                        case R.id.friend_circel_share_ll:
                            goShare(SHARE_MEDIA.WEIXIN_CIRCLE,
                                    detail.getTitle(),
                                    detail.getContent(),
                                    url);
                            break;
                        case R.id.qq_share_ll:
                            goShare(SHARE_MEDIA.QQ,
                                    detail.getTitle(),
                                    detail.getContent(),
                                    url);
                            break;
                        case R.id.webo_share_ll:
                            // Weibo needs the app installed. If it is missing, a toast is shown
                            // and the break skips goShare but still reaches the dismiss below.
                            if(!UMShareAPI.get(context).isInstall(CCShowCardDetailActivity.this,SHARE_MEDIA.SINA)){
                                ToastUtils.showForLong(context,getString(R.string.uninstall_webo_app));
                                break;
                            }
                            goShare(SHARE_MEDIA.SINA,
                                    detail.getTitle(),
                                    detail.getContent(),
                                    url);
                            break;
                        case R.id.copy_link_ll:
                            ClipboardManager clipboard = (ClipboardManager)
                                    context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // The copied text is the link with isShare=true appended, the same
                            // link the share platforms receive.
                            ClipData clip = ClipData.newPlainText("Label", url + "&isShare=true");
                            clipboard.setPrimaryClip(clip);
                            ToastUtils.show(context, context.getString(R.string.already_copy));
                            break;
                        default:
                            break;
                    }
                    if (popWindow != null) {
                        popWindow.dissmiss();
                    }
                }
            };
            contentView.findViewById(R.id.wechat_share_ll).setOnClickListener(l);
            contentView.findViewById(R.id.friend_circel_share_ll).setOnClickListener(l);
            contentView.findViewById(R.id.qq_share_ll).setOnClickListener(l);
            contentView.findViewById(R.id.webo_share_ll).setOnClickListener(l);
            contentView.findViewById(R.id.copy_link_ll).setOnClickListener(l);
            // The cancel button has no case of its own; it falls to default and then to the
            // dismiss after the switch.
            contentView.findViewById(R.id.cancel_btn).setOnClickListener(l);
        }

    }

    /**
     * Builds one share for the chosen platform. Weibo gets plain text with up to two images, every
     * other platform gets a web card with title, description and the app icon, and success is
     * reported to the server through requestAddShareCount.
     */
    public void goShare(final SHARE_MEDIA shareMedia, String title, String content, String url) {
        ShareAction shareAction = new ShareAction(this).setPlatform(shareMedia)
                .setCallback(new UMShareListener() {//回调监听器
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // The HUD is shown only when sharing to WeChat friends. dismissDialog
                        // hides it for any platform, and does nothing if it is not showing.
                        if(shareMedia == SHARE_MEDIA.WEIXIN){
                            if(kProgressHUD != null && !kProgressHUD.isShowing()){
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtils.show(context, getString(R.string.share_success));
                        // Only a share the SDK reports as successful is counted on the server.
                        requestAddShareCount();
                        dismissDialog(platform);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        dismissDialog(platform);
                        ToastUtils.show(context, getString(R.string.share_failure));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtils.show(context, getString(R.string.share_cancel));
                        dismissDialog(platform);
                    }
                });
        if(shareMedia == SHARE_MEDIA.SINA){
            // Weibo text is the app name in 【】 brackets, then the title, a newline and the link.
            // The images are added only when the post has a first image URL.
            String thumb = getShareImageUrl();
            StringBuffer sb = new StringBuffer();
            sb.append("【");
            sb.append(getString(R.string.app_name));
            sb.append("】");
            sb.append(title);
            sb.append("\n");
            sb.append(url+"&isShare=true");
            if(!TextUtils.isEmpty(thumb)){
                UMImage image = new UMImage(this, thumb);//图片分享 资源文件
                image.compressStyle = UMImage.CompressStyle.SCALE;
                UMImage icon = new UMImage(this, R.mipmap.app_icon2);
                // The app icon is passed before the post image, so Weibo receives both.
                shareAction.withMedias(icon,image);
            }
            shareAction.withText(sb.toString());//微博分享必须有文字
        }else {
            // Non-Weibo platforms get a link card whose thumbnail is the app icon rather than the
            // post image.
            UMWeb web = new UMWeb(url+"&isShare=true");//链接地址
            web.setTitle(title);//标题
            UMImage image = new UMImage(this, R.mipmap.app_icon2);//图片分享 资源文件
            web.setThumb(image);  //缩略图
            web.setDescription(content);//描述
            shareAction.withMedia(web);
        }
        shareAction.share();
    }

    /**
     * Hides the HUD after a share ends; any exception from the HUD is only logged.
     */
    private void dismissDialog(final SHARE_MEDIA shareMedia) {
        try {
            if(kProgressHUD != null && kProgressHUD.isShowing()){
                kProgressHUD.dismiss();
            }
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
    }

    /**
     * Returns the first URL of the comma-separated images string, or "" when it is empty or the
     * literal "null". For example, "a.jpg,b.jpg" gives "a.jpg", and "a.jpg" alone is returned
     * unchanged.
     */
    private String getShareImageUrl() {
        String imgUrl = "";
        try {
            if(circleDetailInfo!= null && circleDetailInfo.getData() != null &&
                    circleDetailInfo.getData().getDetail() != null){
                String images = circleDetailInfo.getData().getDetail().getImages();
                if(!TextUtils.isEmpty(images) && !"null".equalsIgnoreCase(images)){
                    if(images.contains(",")){
                        String[] split = images.split(",");
                        if(split != null && split.length > 0){
                            imgUrl = split[0];
                        }
                    }else {
                        imgUrl = images;
                    }
                }
            }
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
        return imgUrl;
    }

    /**
     * Tells the server the post was shared, keeps the server's new total for the caller, and
     * raises the count on screen by one.
     */
    private void requestAddShareCount() {
        if(userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null){
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            PostRequest postRequest = OkGo.<String>post("https://app.cardapp.example/api/circle/share-count").tag(this);
            postRequest.params("userId",userBean.getId())
                    .params("token",userBean.getSysToken())
                    .params("circleId",circleId)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            if(kProgressHUD != null && !kProgressHUD.isShowing()){
                                kProgressHUD.dismiss();
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String result = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.getString("code");
                                if("1".equals(code)){
                                    // Marks the result as changed so myFinish passes
                                    // back_share_count.
                                    backIsNeedRefresh = true;
                                    if (!jsonObject.isNull("data")) {
                                        JSONObject dataJSONObject = jsonObject.getJSONObject("data");
                                        // backShareCount takes the server's figure, while the text
                                        // below adds one to the local count; the two are kept
                                        // separately.
                                        backShareCount = dataJSONObject.optInt("shareCount");
                                    }
                                    // The detail exists here because the share popup is only
                                    // reachable once it has loaded.
                                    CircleDetailInfo.DataBean.DetailBean detailBean = circleDetailInfo.getData().getDetail();
                                    detailBean.setShareCount(detailBean.getShareCount() + 1);
                                    share_count_tv.setText(""+detailBean.getShareCount());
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
     * 如果有用户值，就请求一次用户信息
     */
    private void getUserInfoData() {
        if(userInfo != null){
            // Only userInfo itself is null-checked before its data and user are read.
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            Map<String, String> map = new HashMap<>();
            map.put("userId", String.valueOf(userBean.getId()));
            map.put("token", userBean.getSysToken());
            // Code 2 is the key onStart and onSuccess use to recognise this response among the
            // PersonalInfoApi callbacks.
            personalInfoApi.requestPersonalInfoApi("https://app.cardapp.example/api/user/get/info", map, 2);
        }
    }

    /**
     * Loads page 1 of the bean ranking for this post. isShowDialog is true only after an award, so
     * the HUD covers that reload. onFinish also ends the refresh or load-more animation, depending
     * on isPullDownRefresh.
     */
    public void getToudouRankingData(boolean isShowDialog) {
        // Re-reads the id and token so the ranking is fetched for whoever is signed in now.
        if(userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null){
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            userId = userBean.getId();
            token = userBean.getSysToken();
        }
        PostRequest postRequest = OkGo.<String>post("https://app.cardapp.example/api/circle/circleBean-list").tag(this);
        postRequest.params("userId",userId)
                .params("token",token)
                .params("circleId",circleId)
                .params("pageNum",1)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if(isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()){
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            if("1".equals(code)){
                                Gson gson = GsonUtils.getInstance();
                                // Replaces the whole ranking model; setToudouRankingViewData binds
                                // it at once.
                                ccShowCardRankingInfo = gson.fromJson(result, CCShowCardRankingInfo.class);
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
                        if (isPullDownRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 投豆
     * @param num
     */
    public void requestRewardBean(int num) {

        PostRequest postRequest = OkGo.<String>post("https://app.cardapp.example/api/circle/award-bean").tag(this);
        postRequest.params("userId", userId)
                .params("token", token)
                .params("cardBean", num)
                .params("circleId", circleId)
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
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                ToastUtils.show(context, msg);
                                // On success the HUD is left showing for the ranking reload, whose
                                // onFinish dismisses it; this request's own onFinish does not.
                                getToudouRankingData(true);
                                JSONObject contentJSONObject = jsonObject.optJSONObject("content");
                                if(contentJSONObject != null){
                                    // Only a response with a content object marks the result as
                                    // changed, and cardBean is then returned in myFinish as
                                    // back_card_bean.
                                    backIsNeedRefresh = true;
                                    backCardBean = contentJSONObject.optInt("cardBean");
                                }
                            } else {
                                // Failure and parse errors dismiss the HUD here, since no
                                // follow-up request will close it.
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
     * Fills the three ranking slots from the start of the list and shows the total bean count. The
     * loop stops after index 2, so entries beyond the third are ignored. With fewer than three
     * entries, the unused slots keep whatever they showed before.
     */
    private void setToudouRankingViewData() {
        if(ccShowCardRankingInfo != null && ccShowCardRankingInfo.getData() != null &&
                ccShowCardRankingInfo.getData().getCircleBeanList() != null){
            List<CCShowCardRankingInfo.DataBean.CircleBeanListBean> circleBeanList = ccShowCardRankingInfo.getData().getCircleBeanList();
            // The total shown under the ranking comes from beanCount, not from adding up the
            // listed entries.
            int beanCount = ccShowCardRankingInfo.getData().getBeanCount();
            if(circleBeanList.size() > 0){
                toudou_randing_tv.setText(getString(R.string.bangdan));//显示排名
                for (int i = 0; i < circleBeanList.size(); i++) {
                    CCShowCardRankingInfo.DataBean.CircleBeanListBean circleBeanListBean = circleBeanList.get(i);
                    if(i == 0){
                        glideLoadUtils.glideLoad(context,circleBeanListBean.getUserPic(),one_user_pic_civ);
                        one_bean_num_tv.setText(""+circleBeanListBean.getCardBean());
                        one_user_name_tv.setText(circleBeanListBean.getUsername());
                        // The click handler captures this entry and opens the profile of the user
                        // who gave the beans.
                        one_user_pic_civ.setOnClickListener(new View.OnClickListener() {//查看别人主页
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context,PCShowcardOrAlbumDynamicAct.class);
                                intent.putExtra("uid",circleBeanListBean.getFromUserId());
                                startActivity(intent);
                            }
                        });
                    }else if(i == 1){
                        glideLoadUtils.glideLoad(context,circleBeanListBean.getUserPic(),two_user_pic_civ);
                        two_bean_num_tv.setText(""+circleBeanListBean.getCardBean());
                        two_user_name_tv.setText(circleBeanListBean.getUsername());
                        two_user_pic_civ.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context,PCShowcardOrAlbumDynamicAct.class);
                                intent.putExtra("uid",circleBeanListBean.getFromUserId());
                                startActivity(intent);
                            }
                        });
                    }else if(i == 2){
                        glideLoadUtils.glideLoad(context,circleBeanListBean.getUserPic(),three_user_pic_civ);
                        three_bean_num_tv.setText(""+circleBeanListBean.getCardBean());
                        three_user_name_tv.setText(circleBeanListBean.getUsername());
                        three_user_pic_civ.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context,PCShowcardOrAlbumDynamicAct.class);
                                intent.putExtra("uid",circleBeanListBean.getFromUserId());
                                startActivity(intent);
                            }
                        });
                        break;
                    }
                }
            }else {
                // An empty ranking swaps the heading text but still shows the formatted total
                // below.
                toudou_randing_tv.setText(getString(R.string.no_toudou_ranking));
            }
            // StringUtils.formatNumber turns the raw bean count into the displayed string.
            String beanCountStr = StringUtils.formatNumber(beanCount);
            toudou_num_tv.setText(beanCountStr);
        }
    }

    /**
     * 显示取消关注弹出框
     * @param myFansId
     */
    public void showCancelAttentionDialog(final int myFansId) {
        alertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.confirm_cancel_attention))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((AlertDialog) dialog).dismiss();
                        requestCancelAttention(myFansId);
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        ((AlertDialog) dialog).dismiss();
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * Custom confirmation dialog for unfollowing the post author, built from the shared
     * clear-cache layout with its body text hidden.
     */
    private void showCancelFoucsDialog(final int myFansId) {
        View contentView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = (TextView) contentView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) contentView.findViewById(R.id.content_tv);
        TextView ok_tv = (TextView) contentView.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) contentView.findViewById(R.id.cancel_tv);
        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.sure_cancel_foucs));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        final AlertDialog alertDialog =  new AlertDialog.Builder(context)
                .setView(contentView)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        //重点 控制宽度
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The 281dp width is applied to the window after show(), once the window exists.
        attributes.width = DensityUtil.dip2px(context,281);
        window.setAttributes(attributes);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // The dialog closes before the request, and the result comes back through
                // onSuccess code 14.
                requestCancelAttention(myFansId);
            }
        });
    }

    /**
     * 发起关注
     *
     * @param myFansId
     */
    private void requestGuanzuMyFan(int myFansId) {
        if(userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null){
            focusCommUserId = myFansId;
            String  fromUserId = "" + userInfo.getData().getUser().getId();
            String token = userInfo.getData().getUser().getSysToken();
            Map<String, String> params = new HashMap<>();
            params.put("userId", "" + myFansId);
            params.put("token", token);
            params.put("followerUid", fromUserId);
            iMyFans.requestGuanZhuFan("https://app.cardapp.example/api/fan/to-focus", params, 11);
        }
    }

    /**
     * Unfollows myFansId with the same parameter layout as requestGuanzuMyFan, reporting through
     * request code 14.
     */
    private void requestCancelAttention(int myFansId) {
        if(userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null){
            focusCommUserId = myFansId;
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            String token = userBean.getSysToken();
            Map<String, String> params = new HashMap<>();
            params.put("userId", "" + myFansId);
            params.put("token", token);
            params.put("followerUid", "" + userBean.getId());
            iMyFans.cancelMyAttention("https://app.cardapp.example/api/fan/cancel-focus", params, 14);
        }
    }

    /**
     * @param id 回复哪个晒卡圈ID
     * @param commUserId
     * @param comment 评论内容
     */
    public void requestSubmitComment(final int id, final int commUserId, final String comment) {
        if(userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null){
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            PostRequest postRequest = OkGo.<String>post("https://app.cardapp.example/api/circle/release-comm").tag(this);
            postRequest.params("userId",userBean.getId())
                    .params("token",userBean.getSysToken())
                    .params("toUserId",commUserId)
                    .params("circleComm",comment)
                    .params("circleId",id)
                    .execute(new StringCallback() {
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
                                String code = jsonObject.getString("code");
                                if ("1".equals(code)) {
                                    // userIsComment is returned in myFinish as isCommOrReply.
                                    userIsComment = true;
                                    preInputContent = "";
                                    backIsNeedRefresh = true;
                                    backCommCount = jsonObject.optInt("count");
                                    goRefreshListData();
                                } else {
                                    String msg = jsonObject.getString("msg");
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
                            kProgressHUD.dismiss();
                        }
                    });
        }
    }

    /**
     * Reloads the first page as a refresh would: page 1, the replace branch of getData, and the
     * HUD shown.
     */
    private void goRefreshListData(){
        pageNum = 1;
        isPullDownRefresh = true;
        getData(true);
    }

    /**
     * 回复评论
     * @param commId
     * @param toUserId
     * @param replyContent 回复内容
     */
    public void requestReplyCommentUser(final AllCommOrHotCommEnum allCommOrHotCommEnum,int commId,final int toUserId, String replyContent) {
        if(userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null){
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            PostRequest postRequest = OkGo.<String>post("https://app.cardapp.example/api/circle/answer-comment").tag(this);
            postRequest.params("fromUserId",userBean.getId())
                    .params("token",userBean.getSysToken())
                    .params("toUserId",toUserId)
                    .params("circleCommId",commId)
                    .params("comment",replyContent)
                    .execute(new StringCallback() {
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
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                if ("1".equals(code)) {
                                    userIsComment = true;
                                    preInputContent = "";
                                    if(allCommOrHotCommEnum == AllCommOrHotCommEnum.ALL_COMMENT){
                                        JSONObject dataJOSNObject = jsonObject.optJSONObject("data");
                                        if(dataJOSNObject != null){
                                            // The new total reply count is read from the top level
                                            // of the response, not from data.
                                            int count = jsonObject.optInt("count");
                                            Gson gson = GsonUtils.getInstance();
                                            CommentReplyInfo commentReplyInfo = gson.fromJson(dataJOSNObject.toString(), CommentReplyInfo.class);
                                            // Appends to the reply list inside the model; if that
                                            // comment's list is null, the exception is caught
                                            // below and only printed.
                                            allDataList.get(currPosition).getList().add(commentReplyInfo);
                                            allDataList.get(currPosition).setReplyCount(count);
                                            if(commentLvAdapter != null){
                                                commentLvAdapter.replaceAll(allDataList);
                                            }
                                        }else {
                                            goRefreshListData();
                                            requestHotCommentData();
                                        }
                                    }else if(allCommOrHotCommEnum == AllCommOrHotCommEnum.HOT_COMMENT){
                                        // For hot-comment replies both views are reloaded, because
                                        // the reply may belong to a comment that also appears in
                                        // the list.
                                        goRefreshListData();
                                        requestHotCommentData();
                                    }
                                } else {
                                    // On a failed reply the HUD is dismissed here, since no reload
                                    // follows.
                                    kProgressHUD.dismiss();
                                    ToastUtils.show(context,msg);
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
                            // Only the ALL_COMMENT path dismisses here. On the hot path, the
                            // reloads started in onSuccess dismiss the HUD in their own onFinish.
                            if(allCommOrHotCommEnum == AllCommOrHotCommEnum.ALL_COMMENT){
                                if(kProgressHUD.isShowing()){
                                    kProgressHUD.dismiss();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 获取热门评论数据
     */
    private void requestHotCommentData() {
        // Uses the userId and token fields rather than re-reading userInfo, so they must already
        // be set (initUserInfo in onCreate).
        PostRequest postRequest = OkGo.<String>post("https://app.cardapp.example/api/circle/hot-comment").tag(this);
        postRequest.params("userId",userId)
                .params("token",token)
                .params("circleId",circleId)
                .execute(new StringCallback() {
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
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                // A null data field means the post has no hot comment, and the
                                // block is hidden.
                                if(!jsonObject.isNull("data")){
                                    JSONObject dataJSONObject = jsonObject.getJSONObject("data");
                                    Gson gson = GsonUtils.getInstance();
                                    ccHotCommentInfo = gson.fromJson(dataJSONObject.toString(), CommListBeanInfo.class);
                                    setHotCommViewData();
                                }else {
                                    hot_comm_layout.setVisibility(View.GONE);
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
     * 点赞或者取消赞
     * @param detailBean
     */
    private void requestZanOrCancel(final CircleDetailInfo.DataBean.DetailBean detailBean) {
        if(userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null){
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            PostRequest<String> postRequest = OkGo.<String>post("https://app.cardapp.example/api/circle/thumbs-up");
            postRequest.params("userId",userBean.getId())
                    .params("token",userBean.getSysToken())
                    .params("circleId",detailBean.getId())
                    .params("type","1")//1 晒卡圈， 2 评论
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
                            String result = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.getString("code");
                                if ("1".equals(code)) {
                                    backIsNeedRefresh = true;
                                    int like = detailBean.getIsLike();
                                    if(like == 0){//点赞
                                        // When liking, backZanCount takes the server's data value
                                        // when present, while the count on screen adds one
                                        // locally. For example, counts 5 becomes 6 on screen and
                                        // in the model.
                                        if (!jsonObject.isNull("data")) {
                                            int data = jsonObject.optInt("data");
                                            backZanCount = data;
                                            backIsLike = 1;
                                        }
                                        detailBean.setIsLike(1);
                                        detailBean.setCounts(detailBean.getCounts()+1);
                                        zan_operate_tv.setText(detailBean.getCounts()+"");
                                        zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                                    }else if(like == 1){//取消
                                        // When unliking there is no server figure; the new local
                                        // count, for example 6 − 1 = 5, is used both on screen and
                                        // as backZanCount.
                                        int newCounts = detailBean.getCounts() - 1;
                                        backZanCount = newCounts;
                                        backIsLike = 0;
                                        detailBean.setIsLike(0);
                                        detailBean.setCounts(newCounts);
                                        zan_operate_tv.setText(detailBean.getCounts()+"");
                                        zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                                    }
                                } else {
                                    String msg = jsonObject.getString("msg");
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
                            kProgressHUD.dismiss();
                        }
                    });
        }
    }

    /**
     * Loads page pageNum of the post. Every success rebinds the header through setViewData. The
     * comment list is replaced when isShowDialog or isPullDownRefresh is set (first load, refresh,
     * reload after posting) and appended to otherwise (load-more). Code "-5" swaps the whole
     * screen to the no-data view.
     */
    private void getData(boolean isShowDialog) {
        if(userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null){
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            PostRequest postRequest = OkGo.<String>post("https://app.cardapp.example/api/circle/detail").tag(this);
            postRequest.params("userId",userBean.getId())
                    .params("token",userBean.getSysToken())
                    .params("circleId",circleId)
                    .params("pageNum",pageNum)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            if(isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()){
                                kProgressHUD.show();
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String result = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                if ("1".equals(code)) {
                                    // Shown by default on success; setViewData hides it again when
                                    // the post is the user's own.
                                    focus_state_tv.setVisibility(View.VISIBLE);

                                    Gson gson = GsonUtils.getInstance();
                                    // The detail model is replaced on every page, so later pages
                                    // also refresh likes, counts and images.
                                    circleDetailInfo = gson.fromJson(result, CircleDetailInfo.class);

                                    if(circleDetailInfo != null && circleDetailInfo.getData() != null){
                                        setViewData(circleDetailInfo.getData());
                                        List<CommListBeanInfo> list = circleDetailInfo.getData().getCommList();
                                        if(list != null){
                                            // Load-more is recognised by both flags being false;
                                            // neither the first load nor a refresh ever reaches
                                            // this branch.
                                            if(isShowDialog == false && isPullDownRefresh == false){//上拉加载更多
                                                allDataList.addAll(list);
                                                if(commentLvAdapter != null){
                                                    commentLvAdapter.replaceAll(allDataList);
                                                }
                                                // A full page of nine or more comments turns
                                                // load-more on, and a short page turns it off. For
                                                // example, 9 comments allow another page, while 4
                                                // mean the end.
                                                if(list.size() >= 9){
                                                    refreshLayout.setEnableLoadMore(true);
                                                }else {
                                                    refreshLayout.setEnableLoadMore(false);
                                                }
                                            }else {//下拉刷新
                                                if(list != null && list.size() > 0){
                                                    comment_nodata_ll.setVisibility(View.GONE);
                                                    comment_listview.setVisibility(View.VISIBLE);
                                                    // Page 1 replaces everything in allDataList, which
                                                    // resets every position callers may have stored.
                                                    allDataList.clear();
                                                    allDataList.addAll(list);
                                                    if(commentLvAdapter == null){
                                                        // The adapter is created once, with the current
                                                        // user's id. Later page-1 loads only call
                                                        // replaceAll.
                                                        commentLvAdapter = new CardCircleDetailCommentLvAdapter(context, R.layout.item_lv_card_circle_comment,
                                                                list,userBean.getId());
                                                        commentLvAdapter.setiAvatarListener(CCShowCardDetailActivity.this);
                                                        commentLvAdapter.setReplyCommentListener(CCShowCardDetailActivity.this);
                                                        comment_listview.setAdapter(commentLvAdapter);
                                                    }else {
                                                        commentLvAdapter.replaceAll(list);
                                                    }
                                                    if(list.size() >= 9){
                                                        refreshLayout.setEnableLoadMore(true);
                                                    }else {
                                                        refreshLayout.setEnableLoadMore(false);
                                                    }
                                                }else {
                                                    // An empty first page shows the no-comment
                                                    // placeholder and leaves the previous list and
                                                    // load-more state as they were.
                                                    comment_nodata_ll.setVisibility(View.VISIBLE);
                                                    comment_listview.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }
                                } else if("-5".equals(code)){//暂无数据
                                    // This code hides the scrolling content, the bottom bar and
                                    // the follow button, and shows the no-data view in their
                                    // place.
                                    nodata_ll.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.GONE);
                                    bottom_operate_ll.setVisibility(View.GONE);
                                    divider_view.setVisibility(View.GONE);
                                    focus_state_tv.setVisibility(View.GONE);
                                }else{
                                    ToastUtils.show(context,msg);
                                    // Only a failed load-more rolls the page back. For example, a
                                    // failed request for page 3 resets pageNum to 2, so the next
                                    // pull asks for page 3 again.
                                    if(isShowDialog == false && isPullDownRefresh == false){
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
                            // Network errors roll back a failed load-more the same way as an error
                            // code.
                            if(isShowDialog == false && isPullDownRefresh == false){
                                pageNum--;
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            kProgressHUD.dismiss();
                            // One of the two is ended depending on which gesture started the
                            // request; both are safe to call when nothing is running.
                            if (isPullDownRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    });
        }
    }

    /**
     * Binds the header, images, title, tags, topic and counters from one detail bean. It runs on
     * every successful page, so it must tolerate being repeated.
     */
    private void setViewData(CircleDetailInfo.DataBean dataBean) {
        if(dataBean != null){
            CircleDetailInfo.DataBean.DetailBean detail = dataBean.getDetail();
            if(detail != null){
                // The follow button is hidden on the user's own post; otherwise isFocus 0 or 1
                // picks the label and colour.
                if(userId == detail.getUserId()){
                    focus_state_tv.setVisibility(View.GONE);
                }else {
                    int isFocus = detail.getIsFocus();
                    if(isFocus == 0){
                        focus_state_tv.setText(getString(R.string.add_foucs));
                        focus_state_tv.setTextColor(getResources().getColor(R.color.orange));
                    }else if(isFocus == 1){
                        focus_state_tv.setText(getString(R.string.already_fouces));
                        focus_state_tv.setTextColor(getResources().getColor(R.color.light_gray_argb));
                    }
                }
                glideLoadUtils.glideLoad(context,detail.getUserPic(),avatar_civ);
                nick_name_tv.setText(detail.getUsername());
                LevelUtils.setUserLevel(level_tv, detail.getLevel(),false);
                publish_time_tv.setText(detail.getCreateTime());
                String images = detail.getImages();
                // The literal text "null" is treated like an empty value, leaving the banner and
                // strip as they were.
                if(!TextUtils.isEmpty(images) && !"null".equalsIgnoreCase(images)){
                    // Clearing first keeps repeated pages from adding the same images twice.
                    imageList.clear();
                    if(images.contains(",")){
                        String[] split = images.split(",");
                        // A trailing comma adds nothing, because String.split drops trailing empty
                        // strings. For example, "a,b," gives two URLs.
                        List<String> lists = Arrays.asList(split);
                        imageList.addAll(lists);
                    }else {
                        imageList.add(images);
                    }
                    if(imageList != null && imageList.size() > 0){
                        setBannerData(imageList);
                        // The thumbnail adapter is created once on imageList; later calls hand it
                        // the refreshed list.
                        if(transTopSmallBannerRVAdapter == null){
                            transTopSmallBannerRVAdapter = new TransTopSmallBannerRVAdapter(context, imageList);
                            transTopSmallBannerRVAdapter.setItemClickListener(this);
                            recyclerview.setAdapter(transTopSmallBannerRVAdapter);
                        }else {
                            transTopSmallBannerRVAdapter.replaceAll(imageList);
                        }
                    }
                }
                // isHot 1 puts the hot icon in front of the title through addIconForTitle.
                if(detail.getIsHot() == 1){
                    addIconForTitle(circel_title_tv,detail.getTitle());
                }else {
                    circel_title_tv.setText(detail.getTitle());
                }
                circle_flag_tv.setText(detail.getBarsFlag());
                content_tv.setText(detail.getContent());
                String tags = detail.getTags();
                // No tags hide the tag grid. Otherwise a fresh five-column layout manager and
                // adapter are installed each time, replacing the four-column one set in initView.
                if(TextUtils.isEmpty(tags) || "null".equalsIgnoreCase(tags)){
                    appreciate_rv.setVisibility(View.GONE);
                }else {
                    List<SCAppreciateInfo> allAppreciateDataList = new ArrayList<>();
                    List<SCAppreciateInfo> appreciateInfoListByLocal;
                    appreciateInfoListByLocal = convertAppreciateTags(tags);
                    allAppreciateDataList.addAll(appreciateInfoListByLocal);
                    appreciate_rv.setVisibility(View.VISIBLE);
                    appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, LinearLayoutManager.VERTICAL, false));
                    ShowCardAppreciateRvAdapter2 mAdapter = new ShowCardAppreciateRvAdapter2(context,allAppreciateDataList);
                    appreciate_rv.setAdapter(mAdapter);
                }
                String tagName = detail.getTagName();
                // Unlike the other fields, the "null" check here is case-sensitive, and the text
                // is also cleared when the topic is hidden.
                if(TextUtils.isEmpty(tagName) || "null".equals(tagName)){
                    topic_name_tv.setVisibility(View.GONE);
                    topic_name_tv.setText("");
                }else {
                    topic_name_tv.setText(detail.getTagName());
                    topic_name_tv.setVisibility(View.VISIBLE);
                }
                // Puts the comment count into the all_comment resource in place of each '0'
                // character.
                hot_comment_num_tv.setText(getText(R.string.all_comment).toString().replace("0",""+detail.getCommCounts()));
                int isLike = detail.getIsLike();
                if(isLike == 0){//未点赞
                    zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                }else if(isLike == 1){//已点赞
                    zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }
                zan_operate_tv.setText(""+detail.getCounts());//点赞数量
                evalu_tv.setText(""+detail.getCommCounts());//评论条数
                share_count_tv.setText(""+detail.getShareCount());//分享数量
            }
        }
    }

    /**
     * 给标题加一个热门图标
     * @param textView
     * @param title
     */
    private void addIconForTitle(TextView textView, String title) {
        // Draws the hot icon in front of the title. The text gets two leading spaces, and the
        // first space is covered by the image span while the second separates icon and title.
        Drawable drawable = context.getResources().getDrawable(R.mipmap.hot_showcard);
        SpannableString spannableString = new SpannableString("  "+title);
        // An ImageSpan draws nothing without bounds, so the drawable is sized to its intrinsic
        // width and height here.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The span covers index 0 only, the first of the two spaces; VerticalImageSpan2 draws the
        // drawable there.
        spannableString.setSpan(new VerticalImageSpan2(drawable),0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Turns the comma-separated tag string into grid items. The list starts with one itemType 2
     * entry with an empty name, followed by one itemType 1 entry per tag. For example, "A,B" gives
     * [2:"", 1:"A", 1:"B"], "A" gives [2:"", 1:"A"], and null gives an empty list.
     */
    private List<SCAppreciateInfo> convertAppreciateTags(final String tags) {
        List<SCAppreciateInfo> appreciateInfoList = new ArrayList<>();
        if(tags == null){
            return appreciateInfoList;
        }
        if(tags.contains(",")){
            String[] tagsResult = tags.split(",");
            // String.split drops trailing empties, so "A," yields only one itemType 1 entry.
            if(tagsResult != null && tagsResult.length > 0){
                {
                    SCAppreciateInfo info = new SCAppreciateInfo();
                    info.setItemType(2);
                    info.setName("");
                    appreciateInfoList.add(info);
                }
                for (int i = 0; i < tagsResult.length; i++) {
                    SCAppreciateInfo appreciateInfo = new SCAppreciateInfo();
                    appreciateInfo.setItemType(1);
                    appreciateInfo.setName(tagsResult[i]);
                    appreciateInfoList.add(appreciateInfo);
                }
            }
        }else {
            {
                SCAppreciateInfo info = new SCAppreciateInfo();
                info.setItemType(2);
                info.setName("");
                appreciateInfoList.add(info);
            }
            {
                SCAppreciateInfo info = new SCAppreciateInfo();
                info.setItemType(1);
                info.setName(tags);
                appreciateInfoList.add(info);
            }
        }
        return appreciateInfoList;
    }

    /**
     * 显示评论或者热评的DialogFragment
     *
     * @param circleIdOrCommId 要评论的晒卡圈ID或者评论ID
     * @param toUserId   本条评论或者回帖或者评论的发帖人ID
     */
    private void showCommentDialogFragment(AllCommOrHotCommEnum allCommOrHotCommEnum,int operateType,int circleIdOrCommId, int toUserId) {
        SCardCommentDialogFragment mSCardCommentDialogFragment = new SCardCommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("operate_type",operateType);
        bundle.putSerializable("allCommOrHotCommEnum",allCommOrHotCommEnum);
        bundle.putString("preInputContent",preInputContent);
        bundle.putString("repleyUserNameHint",repleyUserNameHint);

        bundle.putInt("circleId",circleId);
        bundle.putInt("circleIdOrCommId",circleIdOrCommId);
        bundle.putInt("toUserId",toUserId);
        mSCardCommentDialogFragment.setArguments(bundle);
        mSCardCommentDialogFragment.show(getSupportFragmentManager(), "commentDialogFrag");
    }

    /**
     * Lets the draft be stored back into preInputContent so the next dialog starts with it.
     */
    public void setPreInputContent(String s){
        preInputContent = s;
    }

    /**
     * 显示评论或者热评的PopupWindow
     */
    private void showCommentPopupWindow(AllCommOrHotCommEnum allCommOrHotCommEnum,int operateType, int circleIdOrCommId, int toUserId) {
        View contentView = View.inflate(context, R.layout.popupwindow_card_detail_comment, null);
        handleLogic(contentView,allCommOrHotCommEnum,operateType,circleIdOrCommId,toUserId);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)//显示的布局，还可以通过设置一个View
                .enableBackgroundDark(true) //是否启用背景变暗
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if(KeyboardUtils.isSoftInputVisible(CCShowCardDetailActivity.this)){
                            KeyboardUtils.hideSoftInput(CCShowCardDetailActivity.this);
                        }
                    }
                })
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        PopupWindow popupWindow = popWindow.getPopupWindow();
        // The popup asks for the keyboard and resizes above it, while the activity window is told
        // to keep its own keyboard hidden.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        popWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Wires the input popup. It sets the hint, restores the draft, keeps preInputContent in sync
     * while typing, and enables Send only while the text is non-empty. Send dispatches by area and
     * operation type.
     */
    private void handleLogic(View contentView, final AllCommOrHotCommEnum allCommOrHotCommEnum, final int operateType, final int circleIdOrCommId, final int toUserId) {
        KeyboardUtils.showSoftInput(CCShowCardDetailActivity.this);
        final EditText content_et = contentView.findViewById(R.id.content_et);
        Button cancel_btn = contentView.findViewById(R.id.cancel_btn);
        final Button send_btn = contentView.findViewById(R.id.send_btn);
        if(operateType == REPLY_COMMENT){
            // Replies show "@" plus the stored name; plain comments get no hint.
            content_et.setHint("@"+repleyUserNameHint);
        }else {
            content_et.setHint("");
        }
        if(!TextUtils.isEmpty(preInputContent)){
            content_et.setText(preInputContent);
            content_et.setSelection(preInputContent.length());
            send_btn.setEnabled(true);
        }
        content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if(!TextUtils.isEmpty(s)){
                    // At 500 characters or more a toast is shown each time the text changes, and
                    // the text itself is left as is.
                    if(s.length() >= 500){
                        ToastUtils.show(context,getString(R.string.comment_word_limit));
                    }
                    // Every edit is saved as the draft, so closing the popup without sending keeps
                    // the text for the next open.
                    preInputContent = s;
                    send_btn.setEnabled(true);
                }else {
                    preInputContent = "";
                    send_btn.setEnabled(false);
                }
            }
        });

        View.OnClickListener confirmOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either button closes the popup first, so an empty send shows its toast after the
                // popup has gone.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (view.getId()) {
                    case R.id.cancel_btn:
                        KeyboardUtils.hideSoftInput(CCShowCardDetailActivity.this);
                        break;
                    case R.id.send_btn:
                        // Leading and trailing spaces are trimmed, so text made only of spaces
                        // counts as empty.
                        String edit_content = content_et.getText().toString().trim();
                        if(TextUtils.isEmpty(edit_content)){
                            send_btn.setEnabled(false);
                            ToastUtils.show(context,getString(R.string.input_comment));
                        }else {
                            KeyboardUtils.hideSoftInput(CCShowCardDetailActivity.this);
                            send_btn.setEnabled(true);
                            if(allCommOrHotCommEnum == AllCommOrHotCommEnum.ALL_COMMENT){
                                if(operateType == COMMENT_TIEZI){
                                    // Top-level comments use the post's circleId field, whatever
                                    // circleIdOrCommId holds.
                                    requestSubmitComment(circleId,toUserId,edit_content);
                                }else if(operateType == REPLY_COMMENT) {
                                    requestReplyCommentUser(AllCommOrHotCommEnum.ALL_COMMENT,circleIdOrCommId,toUserId,edit_content);
                                }
                            }else if(allCommOrHotCommEnum == AllCommOrHotCommEnum.HOT_COMMENT){
                                requestReplyCommentUser(AllCommOrHotCommEnum.HOT_COMMENT,circleIdOrCommId,toUserId,edit_content);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        cancel_btn.setOnClickListener(confirmOnClickListener);
        send_btn.setOnClickListener(confirmOnClickListener);
    }


    /**
     * Runs when the HUD is cancelled. It cancels every request tagged with this activity, and also
     * those tagged 11, 14, 37, 39 or 40 whose flag shows they are running.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        //当按返回键或点击屏幕的时候，dialog消失的同时，请求也需要取消
        OkGo.getInstance().cancelTag(this);
        if (isRequestingGuanZhu) {
            OkGo.getInstance().cancelTag(11);
        }
        if (isRequestingCancelGuanzhu) {
            OkGo.getInstance().cancelTag(14);
        }
        if(isLoadingData){
            OkGo.getInstance().cancelTag(37);
        }
        if(isRequestingGetAlipayData){
            OkGo.getInstance().cancelTag(39);
        }
        if(isRequestingGetWxPay){
            OkGo.getInstance().cancelTag(40);
        }
    }

    /**
     * Start hook for the PersonalInfoApi and IMyFans calls; the request code tells them apart.
     */
    @Override
    public void onStart(int requestCode, Request<String, ? extends Request> request) {
        if (requestCode == 11) {
            isRequestingGuanZhu = true;
            kProgressHUD.show();
        } else if (requestCode == 14) {
            isRequestingCancelGuanzhu = true;
            kProgressHUD.show();
        }else if(requestCode == 2){//投豆
            isRequestingPersonalInfo = true;
            if(kProgressHUD!= null && !kProgressHUD.isShowing()){
                kProgressHUD.show();
            }
        }
    }

    /**
     * Handles responses by request code: 11 follow, 14 unfollow, 2 profile balance for the toudou
     * dialog. The follow branches update the model picked by focusTypeEnums, then mark every
     * loaded comment by the same user.
     */
    @Override
    public void onSuccess(int requestCode, Response<String> response) {
        String result = response.body();
        if (requestCode == 11) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if ("1".equals(code)) {
                    // NAV updates the detail model and the header label; COMMENT updates the row
                    // at currPosition; HOT updates ccHotCommentInfo.
                    if(focusTypeEnums == FocusTypeEnums.NAV_NOMAL_FOCUS){
                        circleDetailInfo.getData().getDetail().setIsFocus(1);
                        focus_state_tv.setTextColor(getResources().getColor(R.color.light_gray_argb));
                        focus_state_tv.setText(getString(R.string.already_fouces));
                    }else if(focusTypeEnums == FocusTypeEnums.COMMENT_FOCUS){
                        if(allDataList.size() > 0 && currPosition != -1){
                            CommListBeanInfo replyDataBean = allDataList.get(currPosition);
                            replyDataBean.setIsFocus(1);
                            allDataList.set(currPosition,replyDataBean);
                        }
                    }else if(focusTypeEnums == FocusTypeEnums.HOT_COMM_FOCUS){
                        if(ccHotCommentInfo != null){
                            ccHotCommentInfo.setIsFocus(1);
                        }
                    }
                    // Comments by focusCommUserId elsewhere in the list are marked as followed
                    // too, so their menus offer the right action.
                    changeFocusListData(true);
                    ToastUtils.show(context, msg);
                } else {
                    ToastUtils.show(context, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 14) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if ("1".equals(code)) {
                    if(focusTypeEnums == FocusTypeEnums.NAV_NOMAL_FOCUS){
                        circleDetailInfo.getData().getDetail().setIsFocus(0);
                        focus_state_tv.setTextColor(getResources().getColor(R.color.orange));
                        focus_state_tv.setText(getString(R.string.add_foucs));
                    }else if(focusTypeEnums == FocusTypeEnums.COMMENT_FOCUS){
                        if( allDataList.size() > 0 && currPosition != -1){
                            CommListBeanInfo replyDataBean = allDataList.get(currPosition);
                            replyDataBean.setIsFocus(0);
                            allDataList.set(currPosition,replyDataBean);
                        }
                    }else if(focusTypeEnums == FocusTypeEnums.HOT_COMM_FOCUS){
                        if(ccHotCommentInfo != null){
                            ccHotCommentInfo.setIsFocus(0);
                        }
                    }
                    changeFocusListData(false);
                    ToastUtils.show(context, msg);
                } else {
                    ToastUtils.show(context, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(requestCode == 2){//投豆个人信息
            try {
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                if ("1".equals(code)) {
                    JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                    JSONObject userJsonOjbect = dataJsonObject.getJSONObject("user");
                    // optDouble returns NaN when the field is missing, and that value is passed to
                    // the dialog as is.
                    double tcupCurrency = userJsonOjbect.optDouble("tcupCurrency");
                    remainBeanNum = tcupCurrency;
                    showToudouDialogFragment();
                } else {
                    String msg = jsonObject.getString("msg");
                    ToastUtils.show(context, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets isFocus on every loaded comment whose author is focusCommUserId. For example, after
     * following user 42, all three of their comments get isFocus 1.
     */
    private void changeFocusListData(boolean isFocus) {
        for (int i = 0; i < allDataList.size(); i++) {
            CommListBeanInfo replyDataBean = allDataList.get(i);
            int commUserId = replyDataBean.getCommUserId();
            if(focusCommUserId == commUserId){
                if(isFocus){
                    replyDataBean.setIsFocus(1);
                }else {
                    replyDataBean.setIsFocus(0);
                }
            }
        }
    }

    @Override
    public void onError(int requestCode, Response<String> response) {
        Log.e(TAG,String.valueOf(response.message()));
    }

    /**
     * Runs for every code and clears both follow flags whichever request ended, then closes the
     * HUD.
     */
    @Override
    public void onFinish(int requestCode) {
        isRequestingGuanZhu = false;
        isRequestingCancelGuanzhu = false;
        kProgressHUD.dismiss();
    }

    @Override
    public void onShowPreviewPic(String url) {

    }

    /**
     * Opens the bean-award dialog with the balance, user, token and post id. Its listener
     * callbacks come back as onRewardBean and onRechargeBean.
     */
    private void showToudouDialogFragment() {
        CCToudouDialogFragment mCCToudouDialogFragment = new CCToudouDialogFragment();
        mCCToudouDialogFragment.setTouDouOperateListener(this);
        Bundle bundle = new Bundle();
        bundle.putDouble("bean_count", remainBeanNum);
        bundle.putInt("user_id",userId);
        bundle.putString("token",token);
        bundle.putInt("id",circleId);
        mCCToudouDialogFragment.setArguments(bundle);
        mCCToudouDialogFragment.show(getSupportFragmentManager(), "toudouDialogFragment");
    }

    /**
     * Rebuilds the banner from the list: it stops the running banner, installs a new ImageAdapter,
     * attaches the separate indicator view (false keeps it out of the banner) and starts again.
     */
    private void setBannerData(List<String> bannerDataList) {
        if (bannerDataList != null && bannerDataList.size() > 0) {
            if (banner != null) {
                banner.stop();
            }
            //显示顶部Banner
            if (bannerDataList.size() > 0) {
                banner.setAdapter(new ImageAdapter(bannerDataList))
                        .setIndicator(indicator,false)
                        .start();
            }
        }
    }

    /**
     * Entry from the toudou dialog; loads the recharge options with the HUD.
     */
    public void goRechargeKadou() {
        getKaDouRechargeListData(true);
    }


    /**
     * Loads the recharge options and, on success, opens CCShowCardRechargeFrag2 with the full
     * response and the current balance. The fragment's pay choice returns through onPay into
     * showPayPopupwindow.
     */
    private void getKaDouRechargeListData(final boolean isShowDialog) {
        if(userInfo != null && userInfo.getData() != null){
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            // Tag 37 matches the one onCancel cancels while isLoadingData is true.
            PostRequest postRequest = OkGo.<String>post("https://app.cardapp.example/api/card/buylist").tag(37);
            postRequest.params("useerId", "" + userBean.getId())
                    .params("token",userBean.getSysToken())
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            isLoadingData = true;
                            if(isShowDialog){
                                kProgressHUD.show();
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String result = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.getString("code");
                                if ("1".equals(code)) {
                                    Gson gson = GsonUtils.getInstance();
                                    KadouRechargeInfo mKadouRechargeInfo = gson.fromJson(result,KadouRechargeInfo.class);
                                    if(mKadouRechargeInfo != null && mKadouRechargeInfo.getData() != null){
                                        // Kept so the position chosen in the fragment can be
                                        // resolved later in showPayPopupwindow and
                                        // requestCreateRechargeOrder.
                                        kadouRechargeList = mKadouRechargeInfo.getData();
                                        CCShowCardRechargeFrag2 frag = new CCShowCardRechargeFrag2();
                                        frag.setRechargeBeanOperateListener(CCShowCardDetailActivity.this);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("data",mKadouRechargeInfo);
                                        bundle.putDouble("bean_count",remainBeanNum);
                                        frag.setArguments(bundle);
                                        frag.show(getSupportFragmentManager(), "rechargeFrag");
                                    }
                                } else {
                                    String msg = jsonObject.getString("msg");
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
                            isLoadingData = false;
                            if(isShowDialog){
                                kProgressHUD.dismiss();
                            }
                        }
                    });
        }
    }

    /**
     * 微信和支付宝支付界面
     * @param position
     */
    public void showPayPopupwindow(final int position) {
        View contentView = View.inflate(context, R.layout.dialog_pay_layout, null);
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)//显示的布局，还可以通过设置一个View
                .enableBackgroundDark(true) //是否启用背景变暗
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        PopupWindow popupWindow = customPopWindow.getPopupWindow();
        popupWindow.setClippingEnabled(true);
        customPopWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);

        TextView price_tv = (TextView) contentView.findViewById(R.id.price_tv);
        ImageButton cancel_ibtn = (ImageButton) contentView.findViewById(R.id.cancel_ibtn);
        RelativeLayout alipay_rl = (RelativeLayout) contentView.findViewById(R.id.alipay_rl);
        RelativeLayout wx_pay_rl = (RelativeLayout) contentView.findViewById(R.id.wx_pay_rl);
        final CheckBox alipay_cb = (CheckBox) contentView.findViewById(R.id.alipay_cb);
        final CheckBox wechat_cb = (CheckBox) contentView.findViewById(R.id.wechat_cb);
        Button confirm_pay_btn = (Button) contentView.findViewById(R.id.confirm_pay_btn);
        RelativeLayout kajin_pay_rl = (RelativeLayout) contentView.findViewById(R.id.kajin_pay_rl);//卡金支付切换
        View kajin_pay_divider_view = contentView.findViewById(R.id.kajin_pay_divider_view);
        // The card-balance payment row and its divider are hidden, leaving Alipay and WeChat.
        kajin_pay_rl.setVisibility(View.GONE);
        kajin_pay_divider_view.setVisibility(View.GONE);
        try {
            KadouRechargeInfo.DataBean dataBean = kadouRechargeList.get(position);
            double cardPrice = dataBean.getCardPrice();
            // The price is divided by 100 and shown with two decimals. For example, 600 is shown
            // as ¥6.00 and 1999 as ¥19.99.
            double realPrice =  cardPrice / 100;
            DecimalFormat df = new DecimalFormat("0.00");
            String discount = df.format(realPrice);
            price_tv.setText("¥"+discount);
            cancel_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (customPopWindow != null) {
                        customPopWindow.dissmiss();
                    }
                }
            });
            alipay_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selecting one method clears the other, so at most one box is checked.
                    alipay_cb.setChecked(true);
                    wechat_cb.setChecked(false);
                }
            });
            wx_pay_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wechat_cb.setChecked(true);
                    alipay_cb.setChecked(false);
                }
            });
            confirm_pay_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!alipay_cb.isChecked() && !wechat_cb.isChecked()){
                        ToastUtils.show(context,getString(R.string.selected_pay_way));
                        return;
                    }
                    if(customPopWindow != null){
                        customPopWindow.dissmiss();
                    }
                    if(alipay_cb.isChecked()){
                        requestCreateRechargeOrder(position,true);
                    }else if(wechat_cb.isChecked()){
                        // WeChat payment needs the app. If it is missing, a long toast is shown
                        // and no order is created, though the sheet is already closed.
                        boolean wxInstalled = UMShareAPI.get(context).isInstall(CCShowCardDetailActivity.this, SHARE_MEDIA.WEIXIN);
                        if(wxInstalled == false){
                            ToastUtils.showForLong(context,getString(R.string.uninstall_wechat_app));
                            return;
                        }
                        requestCreateRechargeOrder(position,false);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 生成充值订单
     * @param position
     * @param isAlipay
     */
    private void requestCreateRechargeOrder(int position,final boolean isAlipay) {
        if(userInfo != null && userInfo.getData() != null){
            String cardId = "" + kadouRechargeList.get(position).getId();
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            PostRequest postRequest = OkGo.<String>post("https://app.cardapp.example/api/trading/create-android").tag(38);
            postRequest.params("userId", "" + userBean.getId())
                    .params("token",userBean.getSysToken())
                    .params("cardId",cardId)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            kProgressHUD.show();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String result = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.getString("code");
                                if ("1".equals(code)) {
                                    Gson gson = GsonUtils.getInstance();
                                    KadouGeneralOrderInfo mOrderInfo = gson.fromJson(result,KadouGeneralOrderInfo.class);
                                    if(mOrderInfo != null && mOrderInfo.getData() != null){
                                        if(isAlipay){
                                            // The next request is keyed by the new order's
                                            // cardRecordNo.
                                            reqeustGetAliPayData(mOrderInfo);
                                        }else {
                                            reqeustGetWXPayData(mOrderInfo);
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
     * 卡豆微信支付
     * @param mOrderInfo
     */
    private void reqeustGetWXPayData(KadouGeneralOrderInfo mOrderInfo) {
        if(userInfo == null){
            return;
        }
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        GetRequest<String> getRequest = OkGo.<String>get("https://app.cardapp.example/api/pay/wxpay/kdwxpay").tag(40);
        getRequest.params("userId", "" + userBean.getId())
                .params("token",userBean.getSysToken())
                .params("orderNo",mOrderInfo.getData().getCardRecordNo())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isRequestingGetWxPay = true;
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                WXPayInfo mWxPayInfo = gson.fromJson(result, WXPayInfo.class);
                                if(mWxPayInfo != null && mWxPayInfo.getData() != null){
                                    // Every field of the PayReq is copied from the server
                                    // response.
                                    IWXAPI api = WXAPIFactory.createWXAPI(context,null);
                                    api.registerApp("YOUR_WECHAT_APP_ID");

                                    PayReq request = new PayReq();
                                    request.appId= mWxPayInfo.getData().getAppid();//appid
                                    request.partnerId= mWxPayInfo.getData().getPartnerid();//商户号
                                    request.prepayId= mWxPayInfo.getData().getPrepayid();//预支付交易会话ID
                                    request.packageValue= mWxPayInfo.getData().getPackageX();
                                    request.nonceStr= mWxPayInfo.getData().getNonceStr();//随机字符串
                                    request.timeStamp= mWxPayInfo.getData().getTimestamp();//时间戳
                                    request.sign= mWxPayInfo.getData().getSign();//签名

                                    api.sendReq(request);
                                }
                            } else {
                                String msg = jsonObject.getString("msg");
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
                        isRequestingGetWxPay = false;
                    }
                });
    }

    /**
     * 卡豆支付宝
     * @param mOrderInfo
     */
    private void reqeustGetAliPayData(KadouGeneralOrderInfo mOrderInfo) {
        if(userInfo == null || userInfo.getData() == null){
            return;
        }
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        GetRequest<String> getRequest = OkGo.<String>get("https://app.cardapp.example/api/pay/alipay/kaalipay").tag(39);
        getRequest.params("userId", "" + userBean.getId())
                .params("token",userBean.getSysToken())
                .params("orderNo",mOrderInfo.getData().getCardRecordNo()) //订单号
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isRequestingGetAlipayData = true;
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        Gson gson = GsonUtils.getInstance();
                        // The body is parsed without checking code, so an error response still
                        // starts the payment thread with whatever data parses to.
                        AlipayInfo alipayInfo = gson.fromJson(result, AlipayInfo.class);
                        if(alipayInfo != null){
                            orderInfo = alipayInfo.getData();
                            // PayTask.payV2 blocks until the payment screen finishes, so it must
                            // not run on the main thread.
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

    @Override
    public void onRewardBean(int num) {
        requestRewardBean(num);
    }

    @Override
    public void onRechargeBean() {
        goRechargeKadou();
    }

    @Override
    public void onPay(int position) {
        showPayPopupwindow(position);
    }



    @Override
    public void onAvatarClickListener(int position) {//点击主评论头像，跳转到用户主页
        if(allDataList.size() > 0){
            int commUserId = allDataList.get(position).getCommUserId();
            if(commUserId != userId){
                Intent intent = new Intent(context,PCShowcardOrAlbumDynamicAct.class);
                intent.putExtra("uid",commUserId);
                intent.putExtra("type",2);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onReplyCommentUser(int position) {
        currPosition = position;
        repleyUserNameHint = "";
        CommListBeanInfo replyDataBean = allDataList.get(position);
        repleyUserNameHint = replyDataBean.getUsername();
        int id = replyDataBean.getId();//回复评论Id,就是这条评论的Id
        int commUserId = replyDataBean.getCommUserId();//发表这条评论用的用户ID
        // Replying to one's own comment is blocked.
        if(userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null && userInfo.getData().getUser().getId() != commUserId){
            showCommentDialogFragment(AllCommOrHotCommEnum.ALL_COMMENT,REPLY_COMMENT,id,commUserId);
        }
    }

    @Override
    public void onReplyComment(int position, int childPosition) {
        currPosition = position;
        currChildPosition = childPosition;
        repleyUserNameHint = "";
        List<CommentReplyInfo> commentReplyInfoList = allDataList.get(position).getList();
        if(commentReplyInfoList != null && commentReplyInfoList.size() > 0){
            CommentReplyInfo replyDataBean = commentReplyInfoList.get(childPosition);
            repleyUserNameHint = replyDataBean.getFromUsername();
            if(userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null){
                int localId = userInfo.getData().getUser().getId();
                int commUserId = replyDataBean.getFromUserId();//发表这条评论用的用户ID
                if(localId != commUserId){
                    showCommentDialogFragment(AllCommOrHotCommEnum.ALL_COMMENT,REPLY_COMMENT,replyDataBean.getCircleCommId(),commUserId);
                }
            }
        }
    }

    @Override
    public void onSeeMoreReply(int position) {
        currPosition = position;
        int id = allDataList.get(position).getId();
        CommListBeanInfo commListBeanInfo = allDataList.get(position);
        Intent intent = new Intent(context, SeeMoreReplyConentListAct.class);
        intent.putExtra("id",id);
        intent.putExtra("data",commListBeanInfo);
        startActivityForResult(intent, 155);
    }

    @Override
    public void onClickReplyCommentAvatar(int position, int childPosition) {
        try {
            CommentReplyInfo commentReplyInfo = allDataList.get(position).getList().get(childPosition);
            int userId = commentReplyInfo.getFromUserId();
            Intent intent =  new Intent(context,PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid",userId);
            startActivity(intent);
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
    }

    @Override
    public void onClickReplyCommentUserName(int position, int childPosition) {
        try {
            CommentReplyInfo commentReplyInfo = allDataList.get(position).getList().get(childPosition);
            int userId = commentReplyInfo.getToUserId();
            Intent intent =  new Intent(context,PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid",userId);
            startActivity(intent);
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
    }

    @Override
    public void onDeleteComment(int position) {//弹出删除评论对话框
        try {
            focusTypeEnums = FocusTypeEnums.COMMENT_FOCUS;
            currPosition = position;
            if(allDataList.size() > 0 && currPosition != -1){
                CommListBeanInfo commListBeanInfo = allDataList.get(position);
                int commUserId = commListBeanInfo.getCommUserId();
                int id = commListBeanInfo.getId();//评论的id
                int isFocus = commListBeanInfo.getIsFocus();
                Bundle bundle = new Bundle();
                bundle.putInt("commUserId",commUserId);
                bundle.putInt("commId",id);
                bundle.putInt("isFocus",isFocus);
                showDelCommentPopWindow(bundle);
            }
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
    }

    @Override
    public void onDeleteReply(int position, int childPosition) {//删除回复
        try {
            CommentReplyInfo commentReplyInfo = allDataList.get(position).getList().get(childPosition);
            int localId = userId;
            int commUserId = commentReplyInfo.getFromUserId();//发表这条评论用的用户ID
            if(localId == commUserId){
                currPosition = position;
                currChildPosition = childPosition;
                int id = commentReplyInfo.getId();
                showDelReplyDialog(AllCommOrHotCommEnum.ALL_COMMENT,id);
            }
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
    }

    @Override
    public void onZanOrCancel(int position) {
        try {
            currPosition = position;
            int commId = allDataList.get(position).getId();
            requestCommZanOrCancel(AllCommOrHotCommEnum.ALL_COMMENT,commId);
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
    }

    /**
     * Where a follow or unfollow was started: a comment row, the hot comment, or the header.
     */
    private enum FocusTypeEnums {
        COMMENT_FOCUS , HOT_COMM_FOCUS , NAV_NOMAL_FOCUS
    }

    @Override
    public void onHotCommReplyComment(int position) {
        currPosition = position;
        repleyUserNameHint = "";
        if(allHotCommDataList != null && allHotCommDataList.size() > 0){
            CommentReplyInfo replyDataBean = allHotCommDataList.get(position);
            repleyUserNameHint = replyDataBean.getFromUsername();
            int id = ccHotCommentInfo.getId();//回复评论Id
            int commUserId = replyDataBean.getFromUserId();//发表这条评论用的用户ID
            if(userId != commUserId){
                showCommentPopupWindow(AllCommOrHotCommEnum.HOT_COMMENT,REPLY_COMMENT,id,commUserId);
            }
        }
    }

    @Override
    public void onHotCommDeleteReply(int position) {
        currPosition = position;
        try {
            if(allHotCommDataList != null && allHotCommDataList.size() > 0){
                CommentReplyInfo replyDataBean = allHotCommDataList.get(position);
                int id = replyDataBean.getId();//回复Id
                int commUserId = replyDataBean.getFromUserId();//发表这条评论用的用户ID
                if(userId == commUserId){
                    showDelReplyDialog(AllCommOrHotCommEnum.HOT_COMMENT,id);
                }
            }
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }

    }

    @Override
    public void onHotCommClickReplyCommentAvatar(int position) {
        try {
            currPosition = position;
            int userId = allHotCommDataList.get(position).getFromUserId();
            Intent intent =  new Intent(context,PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid",userId);
            startActivity(intent);
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
    }

    @Override
    public void onHotCommClickReplyCommentUserName(int position) {
        try {
            currPosition = position;
            int userId = allHotCommDataList.get(position).getToUserId();
            Intent intent =  new Intent(context,PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid",userId);
            startActivity(intent);
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
    }

    /**
     * Toggles the like on a comment (type "2"). The direction comes from the local isThumpUp.
     * After success, the source area's model and views are updated first, then the same comment in
     * the other area if it is there, matched by id.
     */
    private void requestCommZanOrCancel(final AllCommOrHotCommEnum allCommOrHotCommEnum,final int commentId) throws Exception{
        if(userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null){
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            PostRequest postRequest = OkGo.<String>post("https://app.cardapp.example/api/circle/thumbs-up");
            postRequest.params("userId",userBean.getId())
                    .params("token",userBean.getSysToken())
                    .params("circleId",commentId)//传入评论的Id
                    .params("type","2")//1 晒卡圈， 2 评论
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
                            String result = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.getString("code");
                                if ("1".equals(code)) {
                                    backIsNeedRefresh = true;
                                    int isThumpUp;
                                    int likeCount;
                                    if(allCommOrHotCommEnum == AllCommOrHotCommEnum.ALL_COMMENT){
                                        // Reads the row at currPosition, so onZanOrCancel must
                                        // have set it. For example, likeCount 3 with isThumpUp 0
                                        // becomes 4 with 1.
                                        CommListBeanInfo replyDataBean = allDataList.get(currPosition);
                                        isThumpUp = replyDataBean.getIsThumpUp();
                                        likeCount = replyDataBean.getLikeCount();
                                        if(isThumpUp == 0){//点赞
                                            replyDataBean.setIsThumpUp(1);
                                            replyDataBean.setLikeCount(likeCount+1);
                                            allDataList.set(currPosition,replyDataBean);
                                        }else if(isThumpUp == 1){//取消
                                            replyDataBean.setIsThumpUp(0);
                                            replyDataBean.setLikeCount(likeCount-1);
                                            allDataList.set(currPosition,replyDataBean);
                                        }
                                        if(commentLvAdapter != null){
                                            commentLvAdapter.replaceAll(allDataList);
                                        }
                                        likeCount = replyDataBean.getLikeCount();
                                        // When the liked list comment is also the hot comment, the
                                        // hot block's count and icon are copied from the row's new
                                        // state.
                                        if(ccHotCommentInfo != null && ccHotCommentInfo.getId() == commentId){
                                            ccHotCommentInfo.setLikeCount(likeCount);
                                            hot_comm_zan_count_tv.setText(String.valueOf(likeCount));
                                            if(1 == replyDataBean.getIsThumpUp()){
                                                hot_comm_finger_zan_iv.setImageResource(R.mipmap.finger_zan_two);
                                            }else {
                                                hot_comm_finger_zan_iv.setImageResource(R.mipmap.finger_zan_one);
                                            }
                                        }
                                    }else if(allCommOrHotCommEnum == AllCommOrHotCommEnum.HOT_COMMENT){
                                        if(ccHotCommentInfo != null){
                                            // On the hot path the new values are written straight
                                            // into ccHotCommentInfo and its views, then copied to
                                            // the matching list row through adapter.set.
                                            CommListBeanInfo replyDataBean = ccHotCommentInfo;
                                            isThumpUp = replyDataBean.getIsThumpUp();
                                            likeCount = replyDataBean.getLikeCount();
                                            if(isThumpUp == 0){//点赞
                                                ccHotCommentInfo.setIsThumpUp(1);
                                                hot_comm_finger_zan_iv.setImageResource(R.mipmap.finger_zan_two);
                                                ccHotCommentInfo.setLikeCount(likeCount+1);
                                                hot_comm_zan_count_tv.setText(String.valueOf(likeCount+1));
                                            }else if(isThumpUp == 1){//取消
                                                ccHotCommentInfo.setIsThumpUp(0);
                                                hot_comm_finger_zan_iv.setImageResource(R.mipmap.finger_zan_one);
                                                ccHotCommentInfo.setLikeCount(likeCount-1);
                                                hot_comm_zan_count_tv.setText(String.valueOf(likeCount-1));
                                            }
                                            isThumpUp = ccHotCommentInfo.getIsThumpUp();
                                            likeCount = ccHotCommentInfo.getLikeCount();
                                            if(allDataList != null && allDataList.size() > 0){
                                                for (int i = 0; i < allDataList.size(); i++) {
                                                    CommListBeanInfo setData = allDataList.get(i);
                                                    int id = setData.getId();
                                                    if(id == commentId){
                                                        CommListBeanInfo dataBean = allDataList.get(i);
                                                        dataBean.setIsThumpUp(isThumpUp);
                                                        dataBean.setLikeCount(likeCount);
                                                        if(commentLvAdapter != null){
                                                            commentLvAdapter.set(i,dataBean);
                                                        }
                                                        // Comment ids are compared one by one and the loop
                                                        // stops at the first match.
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(context,msg);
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
     * @param id 评论id或者回复ID
     */
    private void requestDeleteCommentOrReply(final AllCommOrHotCommEnum allCommOrHotCommEnum, final int operateType,final int id) {
        if(userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null){
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            PostRequest postRequest = OkGo.<String>post("https://app.cardapp.example/api/circle/delete-comment").tag(this);
            postRequest.params("userId",userBean.getId())
                    .params("token",userBean.getSysToken())
                    .params("commentId", id);
            if(operateType == 1){
                postRequest.params("commentType", 1);
            }else if(operateType == 2){
                postRequest.params("commentType", 2);
            }
            postRequest.execute(new StringCallback() {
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
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                if ("1".equals(code)) {
                                    if(allCommOrHotCommEnum == AllCommOrHotCommEnum.ALL_COMMENT){
                                        if(operateType == 1){
                                            backIsNeedRefresh = true;
                                            int count = jsonObject.optInt("count");
                                            // The server's remaining comment count updates the
                                            // bottom counter and is returned to the caller.
                                            backCommCount = count;
                                            evalu_tv.setText(""+backCommCount);
                                            hot_comment_num_tv.setText(getText(R.string.hot_comment).toString().replace("0",String.valueOf(count)));
                                            if(currPosition != -1){
                                                // Requires currPosition from onDeleteComment. It is
                                                // reset to -1 afterwards so a later callback cannot
                                                // remove another row.
                                                allDataList.remove(currPosition);
                                                if(commentLvAdapter != null){
                                                    commentLvAdapter.replaceAll(allDataList);
                                                }
                                                currPosition = -1;
                                                CommListBeanInfo dataBean = ccHotCommentInfo;
                                                // If the deleted comment was the hot one, the hot
                                                // comment is requested again so the next one takes
                                                // its place.
                                                if(dataBean != null && dataBean.getId() == id){
                                                    requestHotCommentData();
                                                }
                                            }
                                        }else if(operateType == 2){
                                            if(currPosition != -1 && currChildPosition != -1){
                                                // For reply deletes the response data holds the
                                                // comment's current replies, and they replace the
                                                // local list.
                                                List<CommentReplyInfo> list = parseJson(result);
                                                if(list.size() > 3){
                                                    list = list.subList(0,2);
                                                }
                                                allDataList.get(currPosition).getList().clear();
                                                allDataList.get(currPosition).setList(list);
                                                int count = jsonObject.optInt("count");
                                                allDataList.get(currPosition).setReplyCount(count);
                                                commentLvAdapter.replaceAll(allDataList);
                                                CommListBeanInfo dataBean = ccHotCommentInfo;
                                                if(dataBean != null){
                                                    int commentId = dataBean.getId();
                                                    if(id == commentId){
                                                        if(allHotCommDataList != null && allHotCommDataList.size() < 3){
                                                            allHotCommDataList.clear();
                                                            allHotCommDataList.addAll(list);
                                                            if(ccHotCommentLvAdapter != null){
                                                                ccHotCommentLvAdapter.replaceAll(allHotCommDataList);
                                                            }
                                                        }
                                                        // The same one-'0' template as in setHotCommViewData
                                                        // takes the new count.
                                                        hot_comm_total_reply_count_tv.setText(getString(R.string.total_reply_count).replace("0",""+count));
                                                    }
                                                }
                                            }
                                            // Both positions are cleared after a reply delete,
                                            // whether or not a row was updated.
                                            currPosition = -1;
                                            currChildPosition = -1;
                                        }
                                    }else if(allCommOrHotCommEnum == AllCommOrHotCommEnum.HOT_COMMENT){
                                        //热门回复
                                        List<CommentReplyInfo> list = parseJson(result);
                                        if(list.size() > 3){
                                            list = list.subList(0,2);
                                        }
                                        allHotCommDataList.clear();
                                        allHotCommDataList.addAll(list);
                                        int count = jsonObject.optInt("count");
                                        hot_comm_total_reply_count_tv.setText(getString(R.string.total_reply_count).replace("0",""+count));
                                        if(ccHotCommentLvAdapter != null){
                                            ccHotCommentLvAdapter.replaceAll(allHotCommDataList);
                                        }
                                        // Looks for a list row whose id equals the deleted id and,
                                        // if found, updates its count, and its replies when it
                                        // holds fewer than three.
                                        if(allDataList != null){
                                            int posistion = -1;
                                            for (int i = 0; i < allDataList.size(); i++) {
                                                if(allDataList.get(i).getId() == id){
                                                    posistion = i;
                                                    break;
                                                }
                                            }
                                            //更新数量和回复列表
                                            if(posistion != -1){
                                                allDataList.get(posistion).setReplyCount(count);
                                                List<CommentReplyInfo> commentReplyInfoList = allDataList.get(posistion).getList();
                                                if(commentReplyInfoList != null && commentReplyInfoList.size() < 3){
                                                    commentReplyInfoList.clear();
                                                    allDataList.get(posistion).setList(list);
                                                }
                                                if(commentLvAdapter != null){
                                                    commentLvAdapter.replaceAll(allDataList);
                                                }
                                            }
                                        }
                                    }
                                    ToastUtils.show(context,msg);
                                } else {
                                    ToastUtils.show(context,msg);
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
     * Turns the response's data array into reply models one object at a time. It throws
     * JSONException when data is missing or is not an array.
     */
    private List<CommentReplyInfo> parseJson(String jsonData) throws JSONException {
        List<CommentReplyInfo> dataList = new ArrayList<>();
        Gson gson = GsonUtils.getInstance();
        JSONObject jsonObject = new JSONObject(jsonData);
        JSONArray dataArray = jsonObject.getJSONArray("data");
        int length = dataArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject dataJSONObject = dataArray.getJSONObject(i);
            CommentReplyInfo dataBean = gson.fromJson(dataJSONObject.toString(), CommentReplyInfo.class);
            dataList.add(dataBean);
        }
        return dataList;
    }

    /**
     * Same conversion as parseJson.
     */
    private List<CommentReplyInfo> parseHotCommJson(String jsonData) throws JSONException {
        List<CommentReplyInfo> dataList = new ArrayList<>();
        Gson gson = GsonUtils.getInstance();
        JSONObject jsonObject = new JSONObject(jsonData);
        JSONArray dataArray = jsonObject.getJSONArray("data");
        int length = dataArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject dataJSONObject = dataArray.getJSONObject(i);
            CommentReplyInfo dataBean = gson.fromJson(dataJSONObject.toString(), CommentReplyInfo.class);
            dataList.add(dataBean);
        }
        return dataList;
    }

    /**
     * 展示对评论的操作
     */
    private void showDelCommentPopWindow(Bundle data) throws Exception{
        if(data == null){
            return ;
        }
        // Hides the keyboard so it does not cover the bottom popup.
        KeyboardUtils.hideSoftInput(this);
        View contentView = View.inflate(context, R.layout.popupwindow_delete_comment_layout, null);
        TextView focus_tv = (TextView) contentView.findViewById(R.id.focus_tv);
        View one_divider_view = contentView.findViewById(R.id.one_divider_view);
        TextView delete_tv = (TextView) contentView.findViewById(R.id.delete_tv);
        View black_bill_divier = contentView.findViewById(R.id.black_bill_divier);
        TextView black_bill_tv = (TextView) contentView.findViewById(R.id.black_bill_tv);
        int commUserId = data.getInt("commUserId");
        int commId = data.getInt("commId");
        int isFocus = data.getInt("isFocus");
        if(commUserId == userId){//是我自己
            focus_tv.setVisibility(View.GONE);
            one_divider_view.setVisibility(View.GONE);
            delete_tv.setVisibility(View.VISIBLE);
        }else {//非我自己
            focus_tv.setVisibility(View.VISIBLE);
            one_divider_view.setVisibility(View.GONE);
            delete_tv.setVisibility(View.GONE);
            if(isFocus == 1){
                focus_tv.setText(getString(R.string.cancel_foucs));
            }else {
                focus_tv.setText(getString(R.string.add_fouce));
            }
        }
        // Asks the IM SDK for the blacklist status; the label is filled in asynchronously after
        // the popup may already be showing.
        getBlackListData(""+commUserId,black_bill_tv);
        if(circleDetailInfo != null && circleDetailInfo.getData() != null &&
                circleDetailInfo.getData().getDetail() != null){
            CircleDetailInfo.DataBean.DetailBean detailBean = circleDetailInfo.getData().getDetail();
            // This check uses the base class's userId (super.userId), not this class's field.
            if(detailBean.getUserId() == super.userId && commUserId != super.userId)//拉黑名单
            {
                black_bill_divier.setVisibility(View.VISIBLE);
                black_bill_tv.setVisibility(View.VISIBLE);
            }else {
                black_bill_divier.setVisibility(View.GONE);
                black_bill_tv.setVisibility(View.GONE);
            }
        }
        View.OnClickListener confirmOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (view.getId()) {
                    case R.id.black_bill_tv:
                        // The status is checked again on click, so the toggle follows the IM SDK's
                        // current state rather than the label.
                        RongIM.getInstance().getBlacklistStatus(""+commUserId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>(){

                            @Override
                            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                                    //当前状态为黑名单
                                    Log.d(TAG,"状态为黑名单");
                                    removeBlackBill(String.valueOf(commUserId));
                                } else {
                                    Log.d(TAG,"状态为白名单");
                                    addBlackBill(String.valueOf(commUserId));
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                        break;
                    case R.id.cancel_tv:
                        popWindow.dissmiss();
                        break;
                    case R.id.delete_tv://删除评论
                        // A comment is deleted as ALL_COMMENT type 1, even when the menu was
                        // opened from the hot comment.
                        requestDeleteCommentOrReply(AllCommOrHotCommEnum.ALL_COMMENT,1,commId);
                        break;
                    case R.id.focus_tv://关注或者取消关注
                        // isFocus is the value captured when the menu opened, which decides the
                        // direction of the toggle.
                        if(isFocus == 1){
                            requestCancelAttention(commUserId);
                        }else {
                            requestGuanzuMyFan(commUserId);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.delete_tv).setOnClickListener(confirmOnClickListener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(confirmOnClickListener);
        contentView.findViewById(R.id.focus_tv).setOnClickListener(confirmOnClickListener);
        contentView.findViewById(R.id.black_bill_tv).setOnClickListener(confirmOnClickListener);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)//显示的布局，还可以通过设置一个View
                .enableBackgroundDark(true) //是否启用背景变暗
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Reuses the clear-cache dialog layout as a single-button confirmation; OK deletes the reply
     * (operateType 2) in the given area.
     */
    private void showDelReplyDialog(final AllCommOrHotCommEnum allCommOrHotCommEnum,final int totalId) {
        View contentView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = (TextView) contentView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) contentView.findViewById(R.id.content_tv);
        TextView ok_tv = (TextView) contentView.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) contentView.findViewById(R.id.cancel_tv);
        View bottom_divider_view = contentView.findViewById(R.id.bottom_divider_view);
        content_tv.setVisibility(View.GONE);
        cancel_tv.setVisibility(View.GONE);
        bottom_divider_view.setVisibility(View.GONE);
        ok_tv.setBackgroundResource(R.color.white);
        ok_tv.setTextColor(getColor(R.color.n_red_light_ff7400));
        title_tv.setText(getString(R.string.dialog_sure_del_reply));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        final AlertDialog alertDialog =  new AlertDialog.Builder(this)
                .setView(contentView)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //重点 控制宽度
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtil.dip2px(context,281);
        window.setAttributes(attributes);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                requestDeleteCommentOrReply(allCommOrHotCommEnum,2,totalId);
            }
        });
    }

    /**
     * Sets the blacklist label from the IM SDK's status for targetId. An empty id skips the
     * lookup, and an error leaves the label unchanged.
     */
    private void getBlackListData(String targetId,final TextView black_bill_tv){
        if (!TextUtils.isEmpty(targetId)){
            RongIM.getInstance().getBlacklistStatus(targetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>(){

                @Override
                public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                    if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                        //当前状态为黑名单
                        Log.d(TAG,"状态为黑名单");
                        black_bill_tv.setText(getString(R.string.remove_black_bill));
                    } else {
                        Log.d(TAG,"状态为白名单");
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
     * 将用户从黑名单中移除
     * @param targetId
     */
    private void removeBlackBill(final String targetId) {
        RongIMClient.getInstance().removeFromBlacklist(targetId,
                new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        requestRemoveBlackBill(targetId);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        ToastUtils.show(context,getString(R.string.operate_error));
                    }
                });
    }

    /**
     * 将用户添加到黑名单
     * @param targetId
     */
    private void addBlackBill(final String targetId) {
        RongIM.getInstance().addToBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                requestAddBlackBill(targetId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(context,getString(R.string.operate_error));
            }
        });
    }

    /**
     * Reports the unblock to the server using the base class's userId and token. Only success
     * shows the server's message.
     */
    private void requestRemoveBlackBill(String targetId) {
        PostRequest postRequest = OkGo.<String>post("https://app.cardapp.example/api/report/unblack").tag(this);
        postRequest.params("userId",super.userId)
                .params("token",super.token)
                .params("toUserId",targetId)
                .execute(new StringCallback() {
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
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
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
                        if(kProgressHUD != null){
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }

    /**
     * Reports the block to the server in the same way as requestRemoveBlackBill.
     */
    private void requestAddBlackBill(String targetId) {
        PostRequest postRequest = OkGo.<String>post("https://app.cardapp.example/api/report/black-user").tag(this);
        postRequest.params("userId",super.userId)
                .params("token",super.token)
                .params("toUserId",targetId)
                .execute(new StringCallback() {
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
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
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
                        if(kProgressHUD != null){
                            kProgressHUD.dismiss();
                        }
                    }
                });

    }

    @Override
    public void onItemClick(int position) {
        if (banner != null && transTopSmallBannerRVAdapter != null) {
            if (position != transTopSmallBannerRVAdapter.getCurrSelectedPosition()) {
                // The looping banner keeps a copy of the last image at page 0, so image n is page n + 1.
                banner.setCurrentItem(position + 1);
                transTopSmallBannerRVAdapter.check(position);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 155){
            if(resultCode == RESULT_OK && data != null){
                List<CommentReplyInfo> list = (List<CommentReplyInfo>) data.getSerializableExtra("data");
                // Every extra defaults to -1, and -1 means "not changed", so only values the child
                // screen actually set are applied.
                int back_zan_count = data.getIntExtra("back_zan_count", -1);
                int is_like = data.getIntExtra("is_like", -1);
                int count = data.getIntExtra("count", -1);
                int is_focus = data.getIntExtra("is_focus", -1);
                if(currPosition != -1){
                    //先更新回复列表
                    if(list != null && list.size() > 0){
                        List<CommentReplyInfo> commentReplyInfoList = allDataList.get(currPosition).getList();
                        if(commentReplyInfoList != null){
                            commentReplyInfoList.clear();
                        }
                        allDataList.get(currPosition).setList(list);
                    }
                    //更新数量
                    if(count != -1){
                        allDataList.get(currPosition).setReplyCount(count);
                    }
                    //点赞
                    if(back_zan_count != -1){
                        // The like count and the like flag are applied together, keyed on
                        // back_zan_count alone.
                        allDataList.get(currPosition).setLikeCount(back_zan_count);
                        allDataList.get(currPosition).setIsThumpUp(is_like);
                    }
                    //关注
                    if(is_focus != -1){
                        allDataList.get(currPosition).setIsFocus(is_focus);
                    }
                    //刷新回复列表
                    if(commentLvAdapter != null){
                        commentLvAdapter.replaceAll(allDataList);
                    }
                }
                CommListBeanInfo commListBeanInfo = ccHotCommentInfo;
                if(commListBeanInfo != null){
                    int id = commListBeanInfo.getId();
                    if(currPosition != -1){
                        CommListBeanInfo commListBeanInfoPosition = allDataList.get(currPosition);
                        int commentId = commListBeanInfoPosition.getId();//执行动作的评论Id
                        // If the edited row is the hot comment, the hot reply list and count are
                        // updated from the same result.
                        if(id == commentId){
                            if(allHotCommDataList != null && allHotCommDataList.size() < 3){
                                allHotCommDataList.clear();
                                allHotCommDataList.addAll(list);
                                if(ccHotCommentLvAdapter != null){
                                    ccHotCommentLvAdapter.replaceAll(allHotCommDataList);
                                }
                            }
                            hot_comm_total_reply_count_tv.setText(getString(R.string.total_reply_count).replace("0",""+count));
                        }
                    }
                }
            }
        }else if(requestCode == 158){
            if(resultCode == RESULT_OK && data != null){
                List<CommentReplyInfo> list = (List<CommentReplyInfo>) data.getSerializableExtra("data");
                int back_zan_count = data.getIntExtra("back_zan_count", -1);
                int is_like = data.getIntExtra("is_like", -1);
                int count = data.getIntExtra("count", -1);
                if(list != null && list.size() > 0){
                    if(allHotCommDataList != null){
                        allHotCommDataList.clear();
                    }
                    allHotCommDataList.addAll(list);
                }
                if(count != -1){
                    ccHotCommentInfo.setReplyCount(count);
                }
                if(back_zan_count != -1){
                    ccHotCommentInfo.setIsThumpUp(is_like);
                    ccHotCommentInfo.setLikeCount(back_zan_count);
                }
                int is_focus = data.getIntExtra("is_focus", -1);
                if(is_focus != -1){
                    ccHotCommentInfo.setIsFocus(is_focus);
                }
                // Rebinding redraws the whole hot block, including its likes and follow state,
                // from the updated model.
                setHotCommViewData();
                if(allDataList != null && ccHotCommentInfo != null){
                    int id = ccHotCommentInfo.getId();
                    // This local currPosition shadows the field. The loop keeps the last row whose
                    // id matches the hot comment.
                    int currPosition = -1;
                    for (int i = 0; i < allDataList.size(); i++) {
                        CommListBeanInfo listBeanInfo = allDataList.get(i);
                        int commentId = listBeanInfo.getId();//执行动作的评论Id
                        if(id == commentId){
                            currPosition = i;
                        }
                    }
                    if(currPosition != -1){
                        List<CommentReplyInfo> commentReplyInfoListTemp = allDataList.get(currPosition).getList();
                        if(commentReplyInfoListTemp != null){
                            commentReplyInfoListTemp.clear();
                        }
                        allDataList.get(currPosition).setList(list);
                        if(commentLvAdapter != null){
                            commentLvAdapter.replaceAll(allDataList);
                        }
                    }
                }
            }
        }
    }

    /**
     * Set after a successful comment or reply and returned in myFinish as isCommOrReply.
     */
    private boolean userIsComment;
    /**
     * The user's bean total for this post from the award response, returned as back_card_bean; -1
     * means no award was made.
     */
    private int backCardBean = -1;//本人对晒卡圈投豆数
    /**
     * Message what used by payRunnable and matched in mHandler.
     */
    final int SDK_PAY_FLAG = 102;
    /**
     * Receives the Alipay result map on the main thread. On success it re-requests the profile,
     * which refreshes the balance and reopens the toudou dialog through onSuccess code 2.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String,String> map = (Map<String,String>) msg.obj;
                    Map<String,String> resultMap = map;
                    String resultStatus = resultMap.get("resultStatus");
                    if(TextUtils.equals(resultStatus,"9000")){//支付成功
                        ToastUtils.show(context,getString(R.string.toast_recharge_success));
                        getUserInfoData();
                    }else {
                        ToastUtils.show(context,getString(R.string.toast_recharge_fail));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Runs PayTask.payV2 with orderInfo on the worker thread started in reqeustGetAliPayData, then
     * posts the result map to mHandler.
     */
    final Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            PayTask alipay = new PayTask(CCShowCardDetailActivity.this);
            Map<String,String> result = alipay.payV2(orderInfo,true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Ends the screen with RESULT_OK. The back_* counters and the comment flag are added only when
     * backIsNeedRefresh is set, while the view count is added whenever the detail has loaded.
     */
    private void myFinish() {
        Intent intent = new Intent();
        if(backIsNeedRefresh){
            intent.putExtra("back_share_count",backShareCount);
            intent.putExtra("back_comm_count",backCommCount);
            intent.putExtra("back_zan_count",backZanCount);
            intent.putExtra("is_like",backIsLike);
            intent.putExtra("back_card_bean",backCardBean);
            intent.putExtra("isCommOrReply",userIsComment);
        }
        if(circleDetailInfo != null && circleDetailInfo.getData() != null && circleDetailInfo.getData().getDetail() != null){
            intent.putExtra("view_count",circleDetailInfo.getData().getDetail().getViewCount());
        }
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Hides the soft keyboard from the activity's window, but only while the given dialog is
     * showing.
     */
    public void KeyBoardCancle(Dialog dialog){
        if(dialog != null && dialog.isShowing()){
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) myApplication.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through myFinish so the result extras are set, and returns true so the
        // default handling does not finish the screen a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 注册微信支付广播监听
     */
    private void registerWxPayResultReceiver() {
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("wx_pay_result_action");
        ContextCompat.registerReceiver(context, wxPayResultReceiver, mIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Reads the boolean "result" extra. On success it shows a toast and refreshes the balance,
     * which reopens the toudou dialog through request code 2; otherwise it shows the failure
     * toast.
     */
    private class WxPayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                boolean boolean_extra = intent.getBooleanExtra("result", false);
                if(boolean_extra == true){
                    ToastUtils.show(context,getString(R.string.toast_recharge_success));
                    getUserInfoData();
                }else {
                    ToastUtils.show(context,getString(R.string.toast_recharge_fail));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate.
        if(wxPayResultReceiver != null){
            context.unregisterReceiver(wxPayResultReceiver);//反注册微信支付监听广播
        }
        // Releases the banner's resources before the activity goes away.
        if(banner != null) banner.destroy();
        super.onDestroy();
    }
}
