/*
 * Displays one card-circle post with its author header, an image banner or video, its title and
 * body, one highlighted hot comment, a paged comment list, and bar controls to share, comment and
 * like. onCreate reads the post id from the intent and starts the hot-comment request and the
 * first detail page. Each async response rewrites the shared model fields (circleDetailInfo,
 * ccHotCommentInfo, allDataList, allHotCommDataList) and then its views. Click callbacks record
 * the tapped row in currPosition or currChildPosition and the follow origin in focusTypeEnums
 * before sending a request, and the later response reads them back to know which row to change.
 * Leaving through myFinish sends the changed counters back to the caller.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCHotCommentLvAdapter;
import com.peldero.cyzsportscard.adapter.CardCircleDetailCommentLvAdapter;
import com.peldero.cyzsportscard.adapter.ImageAdapter;
import com.peldero.cyzsportscard.adapter.TransTopSmallBannerRVAdapter;
import com.peldero.cyzsportscard.impl.MyFansImpApi;
import com.peldero.cyzsportscard.listener.IAvatarListener;
import com.peldero.cyzsportscard.listener.IHotCommReplyListener;
import com.peldero.cyzsportscard.listener.IMyFans;
import com.peldero.cyzsportscard.listener.IReplyCommentListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.module.model.CircleDetailInfo;
import com.peldero.cyzsportscard.module.model.CommListBeanInfo;
import com.peldero.cyzsportscard.module.model.CommentReplyInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.video.SampleCoverVideo;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for six roles: HUD cancellation, thumbnail-strip clicks, results of the
 * follow/unfollow API driven by MyFansImpApi, and avatar, reply and hot-reply events raised by the
 * two comment adapters. That is why many unrelated callbacks sit in one class and share the
 * position fields below.
 */
public class CardCircleDetailActivity extends BaseActivity implements DialogInterface.OnCancelListener, ItemClickListener, IRequestResultCallBackListener, IAvatarListener, IReplyCommentListener, IHotCommReplyListener {
    private final String TAG = "CardCircleDetailAct";
    private Context context;
    private RelativeLayout parent_rl;
    private GlideLoadUtils glideLoadUtils;
    private IMyFans iMyFans;
    private KProgressHUD kProgressHUD;
    private MyApplication myApplication;
    private UserInfo userInfo;
    private AlertDialog alertDialog;
    /**
     * Set to true after any successful share, comment, post like, comment like or comment delete.
     * myFinish adds the back_* extras only when this is true, so the caller can tell "nothing
     * changed" apart from "changed to these values".
     */
    private boolean backIsNeedRefresh = false; //返回页面是否需要刷新
    /**
     * Filled by initUserInfo. It stays 0 when no user is logged in, and the ownership checks below
     * compare authors against it.
     */
    private int userId;
    private int circleId;
    /**
     * True only between onStart and onFinish of request code 11 (follow). onCancel reads it to
     * decide whether to cancel that tag.
     */
    private boolean isRequestingGuanZhu;
    /**
     * Session token copied from the logged-in user. requestHotCommentData sends it directly; the
     * other requests re-read it from userInfo.
     */
    private String token = "";
    private ImageButton back_ibtn;
    private ImageView avatar_civ;
    private TextView nick_name_tv;
    private TextView level_tv;
    private TextView focus_state_tv;
    private TextView publish_time_tv;
    private LinearLayout banner_ll;
    private Banner banner;
    private DrawableIndicator indicator;
    private SampleCoverVideo videoPlayer;
    private OrientationUtils orientationUtils;
    private RecyclerView recyclerview;//小的轮播
    private TransTopSmallBannerRVAdapter transTopSmallBannerRVAdapter;
    private TextView circel_title_tv;
    private TextView content_tv;
    private TextView hot_comment_num_tv;
    private ImageView hot_comment_iv;
    private ListView comment_listview;
    private LinearLayout write_comment_ll;
    private ImageButton share_ibtn;
    private RelativeLayout evalu_rl;
    private RelativeLayout zan_rl;
    private ImageView zan_pic_iv;
    private TextView evalu_tv;
    private TextView zan_operate_tv;
    private CardCircleDetailCommentLvAdapter commentLvAdapter;
    private RelativeLayout user_zhuye_rl;
    private CircleDetailInfo circleDetailInfo;
    private TextView share_count_tv;
    private TextView circle_flag_tv;
    private LinearLayout nodata_ll;
    private LinearLayout comment_nodata_ll;
    private LinearLayout share_evalu_zan_ll;
    private SmartRefreshLayout refreshLayout;
    private View short_divider_view;//短分割线
    private View long_divider_view;//长分割线
    private LinearLayout bottom_operate_ll;
    private String title;
    /**
     * Overwritten from the post detail on every setViewData call. A non-empty value puts the page
     * in video mode instead of image mode.
     */
    private String video = "";
    private String videoImage = "";
    private int type;
    /**
     * Holds the post's image URLs after the comma-separated field is split. The banner preview
     * click and the thumbnail strip both read this same list, and the strip adapter is handed the
     * instance itself.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private View hot_comm_layout;//热门评论区域
    private ImageView hot_comm_avatar_civ;
    private TextView hot_comm_nick_name_tv;//评论人昵称
    private TextView hot_comm_level_tv;//评论人等级
    private TextView hot_comm_fans_num_tv;//评论时间
    private TextView hot_comm_content_tv;//评论内容
    private TextView hot_comm_zan_count_tv;//点赞数量
    private ListView hot_comm_reply_content_lv;
    private TextView hot_comm_total_reply_count_tv;//总的回复评论数
    private ImageView hot_comm_finger_zan_iv;
    private RelativeLayout hot_comm_finger_zan_rl;//点赞按钮区域
    private ImageButton hot_comm_delete_comment_ibtn;//删除评论按钮
    /**
     * Replaced by each successful hot-comment response. When it is null or the response has no
     * data, the hot block is hidden. Several handlers also compare its id with the id of a changed
     * comment so they can mirror like, reply and follow changes into the hot block.
     */
    private CommListBeanInfo ccHotCommentInfo;//热门评论
    /**
     * Backing list for the hot comment's reply list view. The adapter is built on this exact
     * instance, so the code always clears and refills it instead of reassigning the field.
     */
    private List<CommentReplyInfo> allHotCommDataList = new ArrayList<>();
    private CCHotCommentLvAdapter ccHotCommentLvAdapter;
    private View divider_view;//底部分割线

    //返回上一页的参数值
    private int backShareCount = -1;
    private int backCommCount = -1;
    private int backZanCount = -1;
    private int backIsLike = -1;

    /**
     * 1-based page index sent to the detail API. Refresh resets it to 1 and load-more increments
     * it first; getData undoes the increment when a load-more attempt fails.
     */
    private int pageNum = 1;    //当前请求第几页数据，默认为第一页
    /**
     * Tells getData's response handler whether to replace the comment list or append to it, and
     * tells onFinish whether to end the refresh or the load-more animation.
     */
    private boolean isPullDownRefresh = false; //是否是下拉刷新，默认为否
    /**
     * Every comment loaded so far, across all pages, in display order. Positions reported by the
     * comment adapter index into this list.
     */
    private List<CommListBeanInfo> allDataList = new ArrayList<>(); //所有的讨论数据
    /**
     * One field shared by the share popup, the comment input popup and the comment action popup.
     * Each click handler dismisses whichever popup was last assigned here.
     */
    private CustomPopWindow popWindow;
    /**
     * Target user of the latest follow or unfollow request. onSuccess uses it through
     * changeFocusListData to update every comment written by that user.
     */
    private int focusCommUserId; //点击关注的评论人的id(提供给onSuccess回调方法去更新界面标识)
    private boolean isRequestingCancelGuanzhu;

    //评论类型
    private final int COMMENT_TIEZI = 1; //评论贴子
    /**
     * These two values pick the mode of the comment popup and also map to commentType 1 or 2 in
     * the delete request.
     */
    private final int REPLY_COMMENT = 2; //回复评论
    /**
     * Draft text kept between openings of the comment popup, so a dismissed popup does not lose
     * typed text. It is cleared only after a comment or reply is posted successfully.
     */
    private String preInputContent = ""; //预发布帖子时编辑过的内容
    private String repleyUserNameHint = ""; //回复用户的名称提示
    /**
     * Row set by the last comment-related click and read later by async responses and
     * onActivityResult. -1 means no row is pending; some handlers reset it to -1 after use.
     */
    private int currPosition = -1;   //记录编辑过的评论列表项的position
    private int currChildPosition = -1;  //记录编辑过的回复项的position
    /**
     * Records where the last follow action came from (post header, a list comment, or the hot
     * comment), so onSuccess knows which model object to flip.
     */
    private FocusTypeEnums focusTypeEnums = FocusTypeEnums.NAV_NOMAL_FOCUS;
    private enum FocusTypeEnums {
        COMMENT_FOCUS,     //关注评论
        HOT_COMM_FOCUS,    //关注热门评论
        NAV_NOMAL_FOCUS    //导航正常关注
    }
    /**
     * Tells whether an action targets the paged comment list or the single hot comment block. The
     * request handlers branch on it to decide which views and lists to update.
     */
    private enum AllCommOrHotCommEnum {
        ALL_COMMENT,   //全部评论
        HOT_COMMENT     //热门评论
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_circle_detail);
        initImmersionBar();
        context = this;
        glideLoadUtils = GlideLoadUtils.getInstance();
        myApplication = (MyApplication) getApplication();
        userInfo = myApplication.getUserInfo();
        // Must run before requestHotCommentData, because that request reads the userId and token
        // fields directly instead of walking userInfo.
        initUserInfo();
        iMyFans = new MyFansImpApi(this);
        // 转圈
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        Intent intent = getIntent();
        // Falls back to -1 when the caller gave no id, and that value is then sent to the server
        // unchanged.
        circleId = intent.getIntExtra("id", -1);
        title = intent.getStringExtra("title");
        type = intent.getIntExtra("type", -1);
        // Both requests start before initView binds the views. Their success handlers write to
        // those views, so this order depends on responses arriving after onCreate returns.
        // getData(true) shows the HUD and treats the response as a fresh first page.
        requestHotCommentData(); //请求热门评论
        getData(true);
        initView();
        setViewListenr();
    }

    /**
     * Walks userInfo, then data, then user. If any link is null it stops and leaves userId at 0
     * and token empty. The local variable shadows the field but reads the same application object.
     */
    private void initUserInfo() {
        UserInfo userInfo = myApplication.getUserInfo();
        if (userInfo != null) {
            UserInfo.DataBean data = userInfo.getData();
            if (data != null) {
                UserInfo.UserBean user = userInfo.getData().getUser();
                if (user != null) {
                    userId = user.getId();
                    token = user.getSysToken();
                }
            }
        }
    }

    private void initView() {
        parent_rl = findViewById(R.id.parent_rl);
        refreshLayout = findViewById(R.id.refreshLayout);
        back_ibtn = findViewById(R.id.back_ibtn);
        avatar_civ = findViewById(R.id.avatar_civ);
        nick_name_tv = findViewById(R.id.nick_name_tv);
        level_tv = findViewById(R.id.level_tv);
        focus_state_tv = findViewById(R.id.focus_state_tv);
        publish_time_tv = findViewById(R.id.publish_time_tv);
        banner_ll = findViewById(R.id.banner_ll);
        banner = findViewById(R.id.banner);
        indicator = findViewById(R.id.indicator);
        videoPlayer = findViewById(R.id.video_player);
        recyclerview = findViewById(R.id.recyclerview);
        circel_title_tv = findViewById(R.id.circel_title_tv);
        circle_flag_tv = findViewById(R.id.circle_flag_tv);
        content_tv = findViewById(R.id.content_tv);
        hot_comment_num_tv = findViewById(R.id.hot_comment_num_tv);
        comment_nodata_ll = findViewById(R.id.comment_nodata_ll);
        comment_listview = findViewById(R.id.comment_listview);
        write_comment_ll = findViewById(R.id.write_comment_ll);
        share_ibtn = findViewById(R.id.share_ibtn);
        evalu_rl = findViewById(R.id.evalu_rl);
        zan_rl = findViewById(R.id.zan_rl);
        zan_pic_iv = findViewById(R.id.zan_pic_iv);
        share_evalu_zan_ll = findViewById(R.id.share_evalu_zan_ll);
        evalu_tv = findViewById(R.id.evalu_tv);
        zan_operate_tv = findViewById(R.id.zan_operate_tv);
        user_zhuye_rl = findViewById(R.id.user_zhuye_rl);
        share_count_tv = findViewById(R.id.share_count_tv);
        hot_comm_layout = findViewById(R.id.hot_comm_layout);
        hot_comm_avatar_civ = findViewById(R.id.hot_comm_avatar_civ);
        hot_comm_nick_name_tv = findViewById(R.id.hot_comm_nick_name_tv);
        hot_comm_level_tv = findViewById(R.id.hot_comm_level_tv);
        hot_comment_iv = findViewById(R.id.hot_comment_iv);
        hot_comm_finger_zan_rl = findViewById(R.id.finger_zan_rl);
        hot_comm_finger_zan_iv = findViewById(R.id.finger_zan_iv);
        hot_comm_zan_count_tv = findViewById(R.id.zan_count_tv);
        hot_comm_delete_comment_ibtn = findViewById(R.id.delete_comment_ibtn);
        hot_comm_fans_num_tv = findViewById(R.id.hot_comm_fans_num_tv);
        hot_comm_content_tv = findViewById(R.id.hot_comm_content_tv);
        hot_comm_reply_content_lv = findViewById(R.id.reply_content_lv);
        hot_comm_total_reply_count_tv = findViewById(R.id.total_reply_count_tv);
        short_divider_view = findViewById(R.id.short_divider_view);
        long_divider_view = findViewById(R.id.long_divider_view);
        nodata_ll = findViewById(R.id.nodata_ll);
        bottom_operate_ll = findViewById(R.id.bottom_operate_ll);
        divider_view = findViewById(R.id.bottom_divider_view);

        //默认隐藏短分割线
        short_divider_view.setVisibility(View.GONE);
        long_divider_view.setVisibility(View.VISIBLE);

        // The thumbnail strip under the banner scrolls horizontally and mirrors the big banner
        // through onItemClick.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        // When the intent type is 3, the row with the share, comment and like counters is hidden.
        // Any other value, including the -1 default, shows it.
        if (type == 3) {
            share_evalu_zan_ll.setVisibility(View.GONE);  //隐藏转发评论点赞等项
        } else {
            share_evalu_zan_ll.setVisibility(View.VISIBLE);//显示转发评论点赞等项
        }
    }

    @Override
    public void onHotCommReplyComment(int position) { //热门评论的区域的回复评论事件监听
        currPosition = position;  //将当前点击的位置定下来
        repleyUserNameHint = "";
        if (allHotCommDataList != null && allHotCommDataList.size() > 0) {
            CommentReplyInfo commentReplyInfo = allHotCommDataList.get(position);
            repleyUserNameHint = commentReplyInfo.getFromUsername();
            int replyCommentId = ccHotCommentInfo.getId();
            int toUserId = commentReplyInfo.getFromUserId();
            if (userId != toUserId) {
                showCommentPopupWindow(AllCommOrHotCommEnum.HOT_COMMENT, REPLY_COMMENT, replyCommentId, toUserId);
            }
        }
    }

    @Override
    public void onHotCommDeleteReply(int position) { //热门评论区域回复项长按删除
        currPosition = position;  //将当前点击的位置定下来
        try {
            if (allHotCommDataList != null && allHotCommDataList.size() > 0) {
                CommentReplyInfo commentReplyInfo = allHotCommDataList.get(position);
                int replyCommentId = commentReplyInfo.getId();
                int fromUserId = commentReplyInfo.getFromUserId();
                if (userId == fromUserId) {
                    showDelReplyDialog(AllCommOrHotCommEnum.HOT_COMMENT, replyCommentId);
                }
            }
        } catch (Exception e) { //不做处理
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onHotCommClickReplyCommentAvatar(int position) {
        try {
            // 点亮回复评论的头像
            currPosition = position;  //将当前点击的位置定下来
            int targetUserId = allHotCommDataList.get(position).getFromUserId();
            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", targetUserId);
            startActivity(intent);
        } catch (Exception e) { //不做处理
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onHotCommClickReplyCommentUserName(int position) {
        // 点亮回复评论的用户名称
        try {
            currPosition = position;  //将当前点击的位置定下来
            int targetUserId = allHotCommDataList.get(position).getToUserId();
            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", targetUserId);
            startActivity(intent);
        } catch (Exception e) { //不做处理
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Copies ccHotCommentInfo into the hot block and re-attaches its click listeners. Each call
     * replaces the listeners set by the previous call, so they always act on the latest hot
     * comment. It is called after every successful hot-comment response.
     */
    private void setHotCommViewData() {
        if (ccHotCommentInfo != null) {
            hot_comm_layout.setVisibility(View.VISIBLE);
            glideLoadUtils.glideLoad(this, ccHotCommentInfo.getUserPic(), hot_comm_avatar_civ);
            hot_comm_nick_name_tv.setText(ccHotCommentInfo.getUsername()); // 昵称
            LevelUtils.setUserLevel(hot_comm_level_tv, ccHotCommentInfo.getLevel(), false); //等级
            String createTime = ccHotCommentInfo.getCreateTime();
            hot_comm_fans_num_tv.setText(createTime);
            hot_comment_iv.setVisibility(View.VISIBLE);
            int likeCount = ccHotCommentInfo.getLikeCount();
            hot_comm_zan_count_tv.setText(likeCount + ""); // 点赞
            int commUserId = ccHotCommentInfo.getCommUserId();
            // On your own hot comment, the action button shows only when the reply list exists and
            // is empty; otherwise it is INVISIBLE, which keeps its layout space. On other users'
            // comments it always shows, because the popup it opens then offers follow or unfollow
            // instead of delete.
            if (commUserId == userId) { //贴子对应的回复列表无数据才能删除
                if (ccHotCommentInfo.getList() != null && ccHotCommentInfo.getList().size() == 0) { // 评论人删除
                    hot_comm_delete_comment_ibtn.setVisibility(View.VISIBLE);
                } else {
                    hot_comm_delete_comment_ibtn.setVisibility(View.INVISIBLE);
                }
            } else {
                hot_comm_delete_comment_ibtn.setVisibility(View.VISIBLE);
            }
            if (ccHotCommentInfo.getIsThumpUp() == 1) { // 判断是否点赞
                hot_comm_finger_zan_iv.setImageResource(R.mipmap.finger_zan_two);
            } else {
                hot_comm_finger_zan_iv.setImageResource(R.mipmap.finger_zan_one);
            }
            hot_comm_content_tv.setText(ccHotCommentInfo.getCircleComm());
            int replyCount = ccHotCommentInfo.getReplyCount(); //总回复评论数
            String replaceStr = String.valueOf(replyCount);
            // String.replace changes every "0" character in the template to the count. With 12
            // replies, each "0" in the resource text becomes "12". The same approach is used for
            // every count label in this class.
            hot_comm_total_reply_count_tv.setText(getString(R.string.total_reply_count).replace("0", replaceStr));
            // This local shadows the field. When the response's reply list is null or empty, the
            // branch is skipped and the list view keeps what it showed before.
            List<CommentReplyInfo> allHotCommDataList = ccHotCommentInfo.getList();
            if (allHotCommDataList != null && allHotCommDataList.size() > 0) {
                //展示接口返回的回复列表
                this.allHotCommDataList.clear();
                this.allHotCommDataList.addAll(allHotCommDataList);
                // The adapter is created only once, on the first non-empty reply list. Later calls
                // push the refreshed field list through replaceAll.
                if (ccHotCommentLvAdapter == null) {
                    ccHotCommentLvAdapter = new CCHotCommentLvAdapter(context, R.layout.item_tiezi_reply_layout, this.allHotCommDataList);
                    ccHotCommentLvAdapter.setiHotCommReplyListener(this);
                    hot_comm_reply_content_lv.setAdapter(ccHotCommentLvAdapter);
                } else {
                    ccHotCommentLvAdapter.replaceAll(this.allHotCommDataList);
                }
            }
            hot_comm_avatar_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Reads the author again at click time, so the listener follows whatever
                        // ccHotCommentInfo holds by then.
                        int commUserId = ccHotCommentInfo.getCommUserId();
                        // 点亮头像跳转个人中心界面
                        Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                        intent.putExtra("uid", commUserId);
                        startActivity(intent);
                    } catch (Exception e) { //不做处理
                        Log.e(TAG, e.getMessage());
                    }
                }
            });
            hot_comm_content_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点亮评论内容
                    repleyUserNameHint = "";
                    repleyUserNameHint = "@" + ccHotCommentInfo.getUsername();
                    int replyCommentId = ccHotCommentInfo.getId();
                    // commUserId was captured when the listener was bound, not at click time.
                    // Replying to your own hot comment is suppressed.
                    if (userId != commUserId) {
                        showCommentPopupWindow(AllCommOrHotCommEnum.HOT_COMMENT, REPLY_COMMENT, replyCommentId, commUserId);
                    }
                }
            });
            hot_comm_finger_zan_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int commentId = ccHotCommentInfo.getId();
                        //请求点赞或者取消点赞
                        requestCommZanOrCancel(AllCommOrHotCommEnum.HOT_COMMENT, commentId);
                    } catch (Exception e) { //不做处理
                        Log.e(TAG, e.getMessage());
                    }
                }
            });
            hot_comm_total_reply_count_tv.setOnClickListener(new View.OnClickListener() { //查看更多回复评论
                @Override
                public void onClick(View v) {
                    int circelComment = ccHotCommentInfo.getId();
                    Intent intent = new Intent(context, SeeMoreReplyConentListAct.class);
                    intent.putExtra("id", circelComment);
                    intent.putExtra("data", ccHotCommentInfo);
                    // Request code 158 sends the result to the hot-comment branch of
                    // onActivityResult. The comment object goes along as the "data" extra.
                    startActivityForResult(intent, 158);
                }
            });
        } else {
            hot_comm_layout.setVisibility(View.GONE);
        }
    }

    private void setViewListenr() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses myFinish rather than finish so the caller always gets a RESULT_OK intent
                // with the updated counters.
                myFinish();
            }
        });
        user_zhuye_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the post author's profile. It does nothing until the detail response has
                // loaded the nested detail bean.
                if (circleDetailInfo != null) {
                    CircleDetailInfo.DataBean data = circleDetailInfo.getData();
                    if (data != null) {
                        CircleDetailInfo.DataBean.DetailBean detail = data.getDetail();
                        if (detail != null) {
                            //跳转到个人中心,查看动态处
                            int userId = detail.getUserId();
                            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                            intent.putExtra("uid", userId);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        focus_state_tv.setOnClickListener(new View.OnClickListener() {  //点击关注或者已关注
            @Override
            public void onClick(View v) {
                if (circleDetailInfo != null) {
                    CircleDetailInfo.DataBean data = circleDetailInfo.getData();
                    if (data != null) {
                        CircleDetailInfo.DataBean.DetailBean detail = data.getDetail();
                        if (detail != null) {
                            // The source is set to the header before sending, so onSuccess flips
                            // the post's isFocus and the header text. An isFocus of 0 follows at
                            // once, 1 asks for confirmation first, and any other value does
                            // nothing.
                            focusTypeEnums = FocusTypeEnums.NAV_NOMAL_FOCUS;
                            int type = detail.getIsFocus();
                            if (type == 0) {
                                int userId = detail.getUserId();
                                requestGuanzuMyFan(userId); //请求关注
                            } else if (type == 1) {
                                int userId = detail.getUserId();
                                showCancelFoucsDialog(userId);
                            }
                        }
                    }
                }
            }
        });
        // Opens the full-screen preview at the tapped banner page. The check on imageList.size()
        // blocks it while the list is empty.
        banner.setOnBannerListener(new OnBannerListener<Object>() {
            @Override
            public void OnBannerClick(Object data, int position) {
                if (imageList.size() > 0) {
                    Intent intent = new Intent(context, PreviewPicturesActivity.class);
                    intent.putStringArrayListExtra("data", imageList);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        });
        share_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the loaded detail because the link and texts are built from it.
                if (circleDetailInfo != null && circleDetailInfo.getData() != null) {
                    showSharePopupwindow();
                }
            }
        });
        write_comment_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A top-level comment targets the post: circleId as the subject and the post
                // author as toUserId.
                if (circleDetailInfo != null && circleDetailInfo.getData() != null) {
                    CircleDetailInfo.DataBean.DetailBean detail = circleDetailInfo.getData().getDetail();
                    if (detail != null) {
                        int userId = detail.getUserId();
                        showCommentPopupWindow(AllCommOrHotCommEnum.ALL_COMMENT, COMMENT_TIEZI, circleId, userId);
                    }
                }
            }
        });
        zan_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (circleDetailInfo != null && circleDetailInfo.getData() != null) {
                    CircleDetailInfo.DataBean.DetailBean detail = circleDetailInfo.getData().getDetail();
                    if (detail != null) {
                        // Passes the live detail bean. The response handler flips its isLike and
                        // counts fields in place.
                        requestZanOrCancel(detail);
                    }
                }
            }
        });
        hot_comm_delete_comment_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (ccHotCommentInfo != null) {
                        // Marks the follow source as the hot comment, so a follow or unfollow from
                        // the popup updates ccHotCommentInfo. The delete option in that popup uses
                        // the ALL_COMMENT path.
                        focusTypeEnums = FocusTypeEnums.HOT_COMM_FOCUS; //切换类型
                        int commentUserId = ccHotCommentInfo.getCommUserId();
                        int commentId = ccHotCommentInfo.getId();
                        int isFocus = ccHotCommentInfo.getIsFocus();
                        Bundle bundle = new Bundle();
                        bundle.putInt("commUserId", commentUserId);
                        bundle.putInt("commId", commentId);
                        bundle.putInt("isFocus", isFocus);
                        showDelCommentPopWindow(bundle);
                    }
                } catch (Exception e) { //不做处理
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        // Load-more stays off until getData receives a batch of 10 or more comments.
        refreshLayout.setEnableLoadMore(false); //默认禁用加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down refresh reloads page 1 and replaces the list. getData(true) also
                // shows the HUD.
                pageNum = 1; //刷新页码置为1
                isPullDownRefresh = true;
                getData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is incremented before the request. If the request fails, getData
                // decrements it again, so the next pull asks for the same page. For example, from
                // page 1 the pull asks for page 2 and a failure brings pageNum back to 1.
                pageNum++; //加载更多页码自增1
                isPullDownRefresh = false;
                getData(false);
            }
        });
    }

    /**
     * Builds a stock confirmation dialog and keeps it in the alertDialog field. Pressing the
     * positive button unfollows the given user through request code 14.
     */
    public void showCancelAttentionDialog(final int focusCommUserId) {
        String title = getString(R.string.prompt);
        String message = getString(R.string.confirm_cancel_attention);
        String ok = getString(R.string.ok);
        String cacel = getString(R.string.cacel);
        alertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestCancelAttention(focusCommUserId);
                    }
                })
                .setNegativeButton(cacel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Confirmation dialog for unfollowing from the header, built from a custom layout with the
     * body line hidden. The transparent window background lets the layout's own background show,
     * and the width is fixed at 281dp on the window after show().
     */
    private void showCancelFoucsDialog(final int focusCommUserId) {
        View parent = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView titleTextView = parent.findViewById(R.id.title_tv);
        TextView contentTextView = parent.findViewById(R.id.content_tv);
        TextView okTextView = parent.findViewById(R.id.ok_tv);
        TextView cancelTextView = parent.findViewById(R.id.cancel_tv);
        contentTextView.setVisibility(View.GONE);
        titleTextView.setText(getString(R.string.sure_cancel_foucs));
        okTextView.setText(getString(R.string.ok));
        cancelTextView.setText(getString(R.string.cacel));

        final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(parent).create();
        alertDialog.show();

        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        //设置Dialog的宽度
        layoutParams.width = DensityUtil.dip2px(context, 281);
        dialogWindow.setAttributes(layoutParams);

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                requestCancelAttention(focusCommUserId);//请求取消关注
            }
        });
    }

    /**
     * Listeners are bound to the content view before the popup exists. By the time a button is
     * clicked, popWindow already holds this popup, so the handler can dismiss it.
     */
    private void showSharePopupwindow() {
        View contentView = View.inflate(context, R.layout.popupwindow_share_layout, null);
        handelSharePopupwindowLogic(contentView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)//屏幕背景是否变暗
                .setOutsideTouchable(true)//外部可以点击
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);//指定弹出方式
    }

    /**
     * Every share target uses the same link, built from the post id. The copy-link action adds the
     * same "&isShare=true" suffix that goShare adds, so copied and shared links match. Each
     * button, cancel included, dismisses the popup after its action.
     */
    private void handelSharePopupwindowLogic(View parent) {
        CircleDetailInfo.DataBean data = circleDetailInfo.getData();
        if (data != null) {
            CircleDetailInfo.DataBean.DetailBean detail = data.getDetail();
            final String url = "http://share.example/post.html" + "?circleId=" + detail.getId() + "&shareId=" + detail.getId() + "&type=4";
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.wechat_share_ll:
                            goShare(SHARE_MEDIA.WEIXIN, detail.getTitle(), detail.getContent(), url);
                            break;
                        case R.id.friend_circel_share_ll:
                            goShare(SHARE_MEDIA.WEIXIN_CIRCLE, detail.getTitle(), detail.getContent(), url);
                            break;
                        case R.id.qq_share_ll:
                            goShare(SHARE_MEDIA.QQ, detail.getTitle(), detail.getContent(), url);
                            break;
                        case R.id.webo_share_ll:
                            goShare(SHARE_MEDIA.SINA, detail.getTitle(), detail.getContent(), url);
                            break;
                        case R.id.copy_link_ll:
                            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText("Label", url + "&isShare=true");
                            clipboardManager.setPrimaryClip(mClipData);
                            ToastUtils.show(context, context.getString(R.string.already_copy));
                            break;
                        case R.id.cancel_btn:
                            break;
                    }
                    if (popWindow != null) {
                        popWindow.dissmiss();
                    }
                }
            };
            parent.findViewById(R.id.wechat_share_ll).setOnClickListener(onClickListener);
            parent.findViewById(R.id.friend_circel_share_ll).setOnClickListener(onClickListener);
            parent.findViewById(R.id.qq_share_ll).setOnClickListener(onClickListener);
            parent.findViewById(R.id.webo_share_ll).setOnClickListener(onClickListener);
            parent.findViewById(R.id.copy_link_ll).setOnClickListener(onClickListener);
            parent.findViewById(R.id.cancel_btn).setOnClickListener(onClickListener);
        }
    }

    /**
     * Hides the HUD that onStart in goShare may have shown. It is called from every terminal share
     * callback.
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
     * Configures the share SDK action with callbacks that show and hide the HUD and count
     * successful shares on the server. SINA gets plain text plus optional images; the other
     * platforms get a web card with title, description and the app icon as thumbnail.
     */
    public void goShare(final SHARE_MEDIA shareMedia, final String shareTitle
            , final String shareDetail, final String shareUrl) {
        ShareAction shareAction = new ShareAction(this)
                .setPlatform(shareMedia)//传入平台
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // Only WEIXIN shares show the HUD while the share starts. For the other
                        // platforms, dismissDialog finds nothing showing.
                        if (shareMedia == SHARE_MEDIA.WEIXIN) {
                            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        dismissDialog(share_media);
                        ToastUtils.show(context, getString(R.string.share_success));
                        //请求分享接口
                        requestAddShareCount();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        dismissDialog(share_media);
                        ToastUtils.show(context, getString(R.string.share_failure));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        dismissDialog(share_media);
                        ToastUtils.show(context, getString(R.string.share_cancel));
                    }
                });
        if (shareMedia == SHARE_MEDIA.SINA) {  //新浪微博分享文字加图片
            String imageUrl = getShareImageUrl(); //取帖子的第一张图片链接
            String text = "【" + getString(R.string.app_name) + "】" +
                    shareTitle + "\n" + shareUrl + "&isShare=true";
            // When the post has no image, only the text is shared. Otherwise the app icon and the
            // first post image go along with the text.
            if (TextUtils.isEmpty(imageUrl)) {
                shareAction.withText(text);
            } else {
                UMImage shareImage = new UMImage(CardCircleDetailActivity.this, imageUrl);
                shareImage.compressStyle = UMImage.CompressStyle.SCALE;
                UMImage thumb = new UMImage(this, R.mipmap.app_icon2);
                shareAction.withMedias(thumb, shareImage); //图文混合
                shareAction.withText(text);
            }
        } else {
            UMWeb web = new UMWeb(shareUrl + "&isShare=true");
            web.setTitle(shareTitle);//标题
            UMImage thumb = new UMImage(this, R.mipmap.app_icon2);
            web.setThumb(thumb);  //缩略图
            web.setDescription(shareDetail);//描述
            shareAction.withMedia(web);
        }
        shareAction.share();
    }

    /**
     * A post counts as video when its detail has a non-empty video URL. Before the detail loads,
     * the result is false.
     */
    public boolean isVideo() {  //判断是否是视频
        boolean isVideo = false;
        if (circleDetailInfo != null && circleDetailInfo.getData() != null) {
            CircleDetailInfo.DataBean.DetailBean detailBean = circleDetailInfo.getData().getDetail();
            if (detailBean != null) {
                String video = detailBean.getVideo();
                if (!TextUtils.isEmpty(video)) {
                    isVideo = true;
                }
            }
        }
        return isVideo;
    }

    /**
     * Returns the first image URL of the post, or an empty string. The literal text "null" is
     * treated as no image. For example, "a.jpg,b.jpg" gives "a.jpg" and a single "a.jpg" is
     * returned as is.
     */
    private String getShareImageUrl() {
        String image = "";
        if (circleDetailInfo != null) {
            CircleDetailInfo.DataBean data = circleDetailInfo.getData();
            if (data != null) {
                CircleDetailInfo.DataBean.DetailBean detail = data.getDetail();
                if (detail != null) {
                    String images = detail.getImages();
                    if (!TextUtils.isEmpty(images) && !"null".equalsIgnoreCase(images)
                            && !TextUtils.isEmpty(images)) {
                        if (images.contains(",")) {
                            String[] split = images.split(",");
                            // split never returns null, but it can return an empty array. For
                            // example, ",," splits into zero parts because trailing empty strings
                            // are dropped, and then "" is returned.
                            if (split == null || split.length <= 0) {
                                return image;
                            }
                            images = split[0];
                        }
                        image = images;
                    }
                }
            }
        }
        return image;
    }

    private void requestAddShareCount() { //请求增加分享数量
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            if (user != null) {
                // Tagged with this activity, so cancelling the HUD aborts the request.
                String URL_ADD_SHARE_COUNT = "https://app.example/api/circle/share-count";
                PostRequest<String> stringPostRequest = OkGo.<String>post(URL_ADD_SHARE_COUNT).tag(this)
                                .params("userId", user.getId())
                                .params("token", user.getSysToken())
                        .params("circleId", circleId);
                stringPostRequest.execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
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
                                backIsNeedRefresh = true;
                                if (!jsonObject.isNull("data")) {
                                    JSONObject jsonData = jsonObject.getJSONObject("data");
                                    // The caller receives the server's shareCount when the
                                    // response carries data. The on-screen count is simply the
                                    // local value plus one.
                                    backShareCount = jsonData.optInt("shareCount");
                                }
                                //修改界面的数据
                                CircleDetailInfo.DataBean.DetailBean detail = circleDetailInfo.getData().getDetail();
                                int shareCount = detail.getShareCount();
                                shareCount++;
                                detail.setShareCount(shareCount);
                                share_count_tv.setText(shareCount + "");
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

    /**
     * Follows focusCommUserId on behalf of the current user. In the map, "userId" is the target
     * and "followerUid" is the follower. The id is stored first so onSuccess can match comments by
     * that author, and code 11 comes back through onStart, onSuccess and onFinish.
     */
    private void requestGuanzuMyFan(int focusCommUserId) {//关注我的粉丝
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            if (user != null) {
                this.focusCommUserId = focusCommUserId;
                String followerUid = user.getId() + "";
                String token = user.getSysToken();
                String url = "https://app.example/api/fan/to-focus";
                Map<String, String> map = new HashMap<>();
                map.put("userId", focusCommUserId + "");
                map.put("token", token);
                map.put("followerUid", followerUid);
                iMyFans.requestGuanZhuFan(url, map, 11);
            }
        }
    }

    /**
     * Mirror of the follow request with the same map layout, sent with code 14 to the cancel
     * endpoint.
     */
    private void requestCancelAttention(int focusCommUserId) { //发送取消关注请求
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            if (user != null) {
                this.focusCommUserId = focusCommUserId;
                String url = "https://app.example/api/fan/cancel-focus";
                Map<String, String> map = new HashMap<>();
                map.put("userId", focusCommUserId + "");
                map.put("token", user.getSysToken());
                map.put("followerUid", user.getId() + "");
                iMyFans.cancelMyAttention(url, map, 14);
            }
        }
    }

    /**
     * Posts a top-level comment. On success the draft is cleared, the new total is kept for the
     * caller, and page 1 is reloaded. setViewData then refreshes the on-screen comment count from
     * the fresh detail.
     */
    private void requestSubmitComment(int circleId, int commentUserIdD, String commContent) {//发布评论
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            if (user != null) {
                String URL_RELEASE_COMM = "https://app.example/api/circle/release-comm";
                PostRequest<String> stringPostRequest = OkGo.<String>post(URL_RELEASE_COMM).tag(this)
                                        .params("userId", user.getId())
                                        .params("token", user.getSysToken())
                                .params("toUserId", commentUserIdD)
                                .params("circleComm", commContent)
                        .params("circleId", circleId);
                stringPostRequest.execute(new StringCallback() {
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
                            if ("1".equals(code)) {
                                preInputContent = "";
                                backIsNeedRefresh = true;
                                backCommCount = jsonObject.optInt("count");
                                goRefreshListData(); //重新刷新数据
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
    }

    /**
     * Posts a reply to comment replyCommentId, addressed to replyUserId. For the list, a response
     * with a data object is appended to the comment at currPosition without reloading. With no
     * data object, or when the reply came from the hot block, both the list and the hot comment
     * are fetched again.
     */
    private void requestReplyCommentUser(AllCommOrHotCommEnum allCommOrHotCommEnum, final int replyCommentId, int replyUserId, String comment) {//评论回复
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            if (user != null) {
                String URL_REPLY_COMMENT = "https://app.example/api/circle/answer-comment";
                PostRequest<String> stringPostRequest =
                        OkGo.<String>post(URL_REPLY_COMMENT).tag(this)
                                                .params("fromUserId", user.getId())
                                                .params("token", user.getSysToken())
                                                .params("toUserId", replyUserId)
                                        .params("circleCommId", replyCommentId)
                                .params("comment", comment);
                stringPostRequest.execute(new StringCallback() {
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
                                preInputContent = "";
                                if (allCommOrHotCommEnum == AllCommOrHotCommEnum.ALL_COMMENT) {//全部评论的回复
                                    JSONObject jsonData = jsonObject.optJSONObject("data");
                                    if (jsonData != null) {//增量更新
                                        //更新评论项数据，对应评论的回复列表和回复评论的数量
                                        int replyCount = jsonObject.optInt("count");
                                        Gson gson = GsonUtils.getInstance();
                                        CommentReplyInfo commentReplyInfo = gson.fromJson(jsonData.toString(), CommentReplyInfo.class);
                                        allDataList.get(currPosition).getList().add(commentReplyInfo);
                                        allDataList.get(currPosition).setReplyCount(replyCount);

                                        if (commentLvAdapter != null) {
                                            commentLvAdapter.replaceAll(allDataList);
                                        }
                                    } else {//重新刷新数据
                                        goRefreshListData(); //重新刷新数据
                                        requestHotCommentData(); //重新刷新热门评论
                                    }
                                } else if (allCommOrHotCommEnum == AllCommOrHotCommEnum.HOT_COMMENT) {//热门评论的回复
                                    goRefreshListData(); //重新刷新数据
                                    requestHotCommentData(); //刷新最新的热门评论
                                }
                            } else {
                                kProgressHUD.dismiss();
                                ToastUtils.show(context, msg);
                            }
                        } catch (JSONException e) {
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
                        // Only the list path hides the HUD here. On the hot path, the reload
                        // requests started in onSuccess show and hide it themselves, and a failure
                        // code has already hidden it.
                        if (allCommOrHotCommEnum == AllCommOrHotCommEnum.ALL_COMMENT) {
                            if (kProgressHUD.isShowing()) {
                                kProgressHUD.dismiss();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Shared by successful posts and replies. Marking it as a pull-down refresh makes getData
     * replace the list and end the refresh animation.
     */
    private void goRefreshListData() {
        pageNum = 1;
        isPullDownRefresh = true;
        getData(true);
    }

    /**
     * Fetches page pageNum of the post detail and its comments. Each page also carries the post
     * detail, so the header is redrawn from every response, including load-more pages.
     * isShowDialog, together with isPullDownRefresh, chooses between replacing and appending.
     * Requests are skipped entirely when no user is logged in.
     */
    private void getData(boolean isShowDialog) {
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            if (user != null) {
                String URL_USER_HONOR = "https://app.example/api/circle/detail";
                PostRequest<String> stringPostRequest =
                        OkGo.<String>post(URL_USER_HONOR).tag(this)
                                                .params("userId", user.getId())
                                                .params("token", user.getSysToken())
                                        .params("circleId", circleId)
                                .params("pageNum", pageNum);
                stringPostRequest.execute(new StringCallback() {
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
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                // The whole response is parsed into CircleDetailInfo and kept, so
                                // later clicks and myFinish read the newest detail.
                                circleDetailInfo = gson.fromJson(json, CircleDetailInfo.class);
                                if (circleDetailInfo != null) {
                                    CircleDetailInfo.DataBean data = circleDetailInfo.getData();
                                    if (data != null) {
                                        setViewData(data);
                                        List<CommListBeanInfo> commList = circleDetailInfo.getData().getCommList();
                                        if (commList != null) {
                                            //判断是否是刷新
                                            if (isShowDialog || isPullDownRefresh) {
                                                if (commList != null && commList.size() > 0) {
                                                    comment_nodata_ll.setVisibility(View.GONE);
                                                    comment_listview.setVisibility(View.VISIBLE);
                                                    allDataList.clear();    //先清空数据
                                                    allDataList.addAll(commList);
                                                    if (commentLvAdapter == null) {
                                                        // The adapter is built with the page's list and the
                                                        // current user's id. On later refreshes replaceAll
                                                        // receives the page list, while appends pass the
                                                        // accumulated allDataList.
                                                        commentLvAdapter = new CardCircleDetailCommentLvAdapter(context,
                                                                R.layout.item_lv_card_circle_comment, commList, user.getId());
                                                        commentLvAdapter.setiAvatarListener(CardCircleDetailActivity.this);
                                                        commentLvAdapter.setReplyCommentListener(CardCircleDetailActivity.this);
                                                        comment_listview.setAdapter(commentLvAdapter);
                                                    } else {//一般更新数据
                                                        commentLvAdapter.replaceAll(commList);
                                                    }
                                                    // A batch of 10 or more enables load-more. A shorter
                                                    // batch is taken as the last page and disables it.
                                                    if (commList.size() >= 10) {
                                                        //这里如果请求一页的数量减小了，就可能逻辑出问题,需要修改
                                                        refreshLayout.setEnableLoadMore(true);
                                                    } else {
                                                        refreshLayout.setEnableLoadMore(false);
                                                    }
                                                } else {
                                                    // An empty first page shows the no-comment
                                                    // placeholder and leaves the load-more setting as it
                                                    // was.
                                                    comment_nodata_ll.setVisibility(View.VISIBLE);
                                                    comment_listview.setVisibility(View.GONE);
                                                }
                                            } else {//增量更新
                                                // An empty load-more page adds nothing and just
                                                // turns load-more off through the size check below.
                                                allDataList.addAll(commList);
                                                if (commentLvAdapter != null) {
                                                    commentLvAdapter.replaceAll(allDataList);
                                                }

                                                if (commList.size() >= 10) {
                                                    //这里如果请求一页的数量减小了，就可能逻辑出问题,需要修改
                                                    refreshLayout.setEnableLoadMore(true);
                                                } else {
                                                    refreshLayout.setEnableLoadMore(false);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if ("-5".equals(code)) {
                                nodata_ll.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                                bottom_operate_ll.setVisibility(View.GONE);
                                divider_view.setVisibility(View.GONE);
                                focus_state_tv.setVisibility(View.GONE);
                            } else {
                                ToastUtils.show(context, msg);
                                // For a failed load-more, the page number is rolled back so the
                                // next pull asks for the same page again. Refresh and initial
                                // loads stay at page 1.
                                if (!isShowDialog && !isPullDownRefresh) {
                                    pageNum--;
                                }
                            }
                        } catch (JSONException e) {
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
                        // Each refresh-style request ends the refresh animation. Every other
                        // request, including the initial load with isPullDownRefresh still false,
                        // ends the load-more state.
                        if (isPullDownRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
            }
        }
    }

    /**
     * Loads the single hot comment for the post. Success with data rebuilds the hot block, success
     * without data hides it, and other codes leave it untouched. It sends the userId and token
     * fields directly, so it also runs with 0 and "" when nobody is logged in.
     */
    private void requestHotCommentData() { //请求热门评论
        String URL_HOT_COMMENT = "https://app.example/api/circle/hot-comment";
        PostRequest<String> stringPostRequest = OkGo.<String>post(URL_HOT_COMMENT).tag(this)
                                .params("userId", userId)
                        .params("token", token)
                .params("circleId", circleId);
        stringPostRequest.execute(new StringCallback() {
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
                    if ("1".equals(code)) {
                        if (!jsonObject.isNull("data")) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            Gson gson = GsonUtils.getInstance();
                            ccHotCommentInfo = gson.fromJson(jsonData.toString(), CommListBeanInfo.class);
                            setHotCommViewData();
                        } else {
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
     * Toggles the like on the post through the shared thumbs-up endpoint with type "1". The result
     * is decided locally from detail.isLike at response time. For example, with counts 7 and
     * isLike 0, success sets isLike 1 and shows 8. This request carries no tag, so onCancel does
     * not abort it.
     */
    private void requestZanOrCancel(CircleDetailInfo.DataBean.DetailBean detail) {
        if (userInfo != null && userInfo.getData() != null) {
            final UserInfo.UserBean user = userInfo.getData().getUser();
            if (user != null) {
                String URL_THMPS_UP = "https://app.example/api/circle/thumbs-up";
                PostRequest<String> stringPostRequest = OkGo.<String>post(URL_THMPS_UP)
                                        .params("userId", user.getId())
                                .params("token", user.getSysToken())
                        .params("circleId", detail.getId())
                        .params("type", "1");
                stringPostRequest.execute(new StringCallback() {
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
                            if ("1".equals(code)) {
                                backIsNeedRefresh = true;
                                int isLike = detail.getIsLike();
                                if (isLike == 0) {//没有点赞
                                    if (!jsonObject.isNull("data")) {
                                        // For a new like, the caller receives the server's "data"
                                        // value when present. For an unlike, it receives the
                                        // locally decremented count instead.
                                        backZanCount = jsonObject.optInt("data");
                                        backIsLike = 1;//点赞
                                    }
                                    detail.setIsLike(1); //赞数量加1
                                    detail.setCounts(detail.getCounts() + 1);
                                    zan_operate_tv.setText(detail.getCounts() + "");
                                    zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                                } else if (isLike == 1) {//已经点赞了
                                    int likeCount = detail.getCounts() - 1;
                                    backZanCount = likeCount;
                                    backIsLike = 0; //取消点赞
                                    detail.setIsLike(0); //赞数量减1
                                    detail.setCounts(likeCount);
                                    zan_operate_tv.setText(detail.getCounts() + "");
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
    }

    /**
     * Redraws the post header and body from one detail bean. The follow button appears only for
     * posts by other users, and an isFocus other than 0 or 1 leaves its text as it was. A video
     * takes precedence over images; with neither, the whole media area is hidden.
     */
    private void setViewData(CircleDetailInfo.DataBean data) {
        if (data != null) {
            CircleDetailInfo.DataBean.DetailBean detail = data.getDetail();
            if (detail != null) {
                int userId = detail.getUserId();
                // This walks userInfo without null checks. getData only reaches here after
                // confirming the user exists.
                if (userId != userInfo.getData().getUser().getId()) { //不是当前用户
                    focus_state_tv.setVisibility(View.VISIBLE);
                    int isFocus = detail.getIsFocus();
                    if (isFocus == 0) {//未关注
                        focus_state_tv.setText(getString(R.string.add_foucs));
                        focus_state_tv.setTextColor(getResources().getColor(R.color.orange));
                    } else if (isFocus == 1) { //已关注
                        focus_state_tv.setText(getString(R.string.already_fouces));
                        focus_state_tv.setTextColor(getResources().getColor(R.color.light_gray_argb));
                    }
                } else {
                    focus_state_tv.setVisibility(View.GONE);
                }
                glideLoadUtils.glideLoad(context, detail.getUserPic(), avatar_civ); //头像
                nick_name_tv.setText(detail.getUsername()); // 昵称
                LevelUtils.setUserLevel(level_tv, detail.getLevel(), false); //等级
                publish_time_tv.setText(detail.getCreateTime()); //发布时间
                //帖子图片、视频
                video = detail.getVideo();
                videoImage = detail.getVideoImage();
                String images = detail.getImages();
                if (!TextUtils.isEmpty(video)) {
                    banner_ll.setVisibility(View.VISIBLE);
                    // In video mode the banner is hidden and the player shown; the thumbnail
                    // strip's visibility is not changed here.
                    banner.setVisibility(View.GONE);
                    videoPlayer.setVisibility(View.VISIBLE);
                    initVideoPlayer(detail.getTitle(), video, videoImage);
                } else if (!TextUtils.isEmpty(images) && !"null".equalsIgnoreCase(images)) {
                    banner_ll.setVisibility(View.VISIBLE);
                    videoPlayer.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                    // The list is cleared before refilling because this runs on every page load.
                    // Without that, "a,b,c" would repeat on each load-more. That input yields [a,
                    // b, c], and a single URL yields a one-item list.
                    imageList.clear();
                    if (images.contains(",")) {
                        String[] split = images.split(",");
                        imageList.addAll(Arrays.asList(split));
                    } else {
                        imageList.add(images);
                    }
                    if (imageList != null && imageList.size() > 0) {
                        setBannerData(imageList);
                        //需要同步加载小轮播
                        if (transTopSmallBannerRVAdapter == null) {
                            // The strip adapter is given imageList itself. replaceAll later keeps
                            // it in sync after the list is refilled in place.
                            transTopSmallBannerRVAdapter = new TransTopSmallBannerRVAdapter(context, imageList);
                            transTopSmallBannerRVAdapter.setItemClickListener(this);
                            recyclerview.setAdapter(transTopSmallBannerRVAdapter);
                        } else {
                            transTopSmallBannerRVAdapter.replaceAll(imageList);
                        }
                    }
                } else {
                    banner_ll.setVisibility(View.GONE);
                    videoPlayer.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                }
                //帖子标题
                circel_title_tv.setText(detail.getTitle());
                circle_flag_tv.setText(detail.getBarsFlag());
                //帖子内容
                content_tv.setText(detail.getContent());
                // Fills the comment-count heading the same way as the other templates, replacing
                // each "0" in the resource text with the count.
                hot_comment_num_tv.setText(getText(R.string.hot_comment).toString().replace("0", detail.getCommCounts() + ""));
                //点赞
                int isLike = detail.getIsLike();
                // Only 0 and 1 change the like icon. Other values keep the previous icon.
                if (isLike == 0) {
                    zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike == 1) {
                    zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }
                zan_operate_tv.setText(detail.getCounts() + "");
                //评论
                evalu_tv.setText(detail.getCommCounts() + "");
                //分享
                share_count_tv.setText(detail.getShareCount() + "");
            }
        }
    }
    // 初始化视频播放
    private void initVideoPlayer(String name, String url, String coverUrl) {
        try {
            //增加封面
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (context != null) {
                Glide.with(context).load(coverUrl).into(imageView);
            }
            videoPlayer.setThumbImageView(imageView);
            //传入参数
            videoPlayer.setUpLazy(url, true, null, null, name);
            //隐藏title
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            //隐藏返回键
            videoPlayer.getBackButton().setVisibility(View.GONE);
            //设置播放按钮为自定义
            View startButton = videoPlayer.getStartButton();
            if (startButton instanceof ImageView) {
                ImageView imgBtn = (ImageView) startButton;
                imgBtn.setImageResource(R.mipmap.video_play);
            }
            //设置全屏按键功能
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接全屏
                    videoPlayer.startWindowFullscreen(context, false, true);
                }
            });
            // Full screen is started only from the button, never from the video size. Audio focus
            // loss does not release the player, and touch gestures for seeking and volume are
            // turned off.
            videoPlayer.setAutoFullWithSize(false);
            //音频焦点冲突时是否释放
            videoPlayer.setReleaseWhenLossAudio(false);
            //全屏动画
            videoPlayer.setShowFullAnimation(true);
            //是否可以滑动调整
            videoPlayer.setIsTouchWiget(false);
        } catch (Exception e){
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Opens the bottom input popup for a new comment or a reply. handleLogic binds the input
     * before the popup exists, and its send handler routes to the right request using the mode,
     * target id and addressee passed here. The popup resizes for the keyboard, and dismissing it
     * hides the keyboard if it is still open.
     */
    private void showCommentPopupWindow(final AllCommOrHotCommEnum allCommOrHotCommEnum, final int operationTYpe, final int circleIdOrCommId, final int commentUserId) {
        View contentView = View.inflate(context, R.layout.popupwindow_card_detail_comment, null);
        handleLogic(contentView, allCommOrHotCommEnum, operationTYpe, circleIdOrCommId, commentUserId);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)  //弹出popWindow时，背景是否变暗
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (KeyboardUtils.isSoftInputVisible(CardCircleDetailActivity.this)) {
                            KeyboardUtils.hideSoftInput(CardCircleDetailActivity.this);
                        }
                    }
                })
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .create();
        PopupWindow popupWindow = popWindow.getPopupWindow();
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Keeps the activity window from raising its own keyboard, so only the popup's input field
        // receives it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        popWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Prepares the input popup: it asks for the keyboard, sets the reply hint, restores any saved
     * draft, and keeps the send button enabled only while there is text. Sending dismisses the
     * popup first, then routes by block and mode: list plus COMMENT_TIEZI posts a comment, list
     * plus REPLY_COMMENT replies, and the hot block always replies.
     */
    private void handleLogic(View contentView, final AllCommOrHotCommEnum allCommOrHotCommEnum, final int operationType, final int circleIdOrCommId, final int commentUserId) {

        //自动打开键盘
        KeyboardUtils.showSoftInput(this);
        final EditText content_et = contentView.findViewById(R.id.content_et);
        Button cancelBtn = contentView.findViewById(R.id.cancel_btn);
        final Button send_btn = contentView.findViewById(R.id.send_btn);
        if (operationType == REPLY_COMMENT) {
            content_et.setHint("@" + repleyUserNameHint);
        } else {
            content_et.setHint("");
        }
        // Restoring the draft puts the cursor at its end and enables sending, since the watcher
        // below does not fire for text set before it is added.
        if (!TextUtils.isEmpty(preInputContent)) {
            content_et.setText(preInputContent);
            content_et.setSelection(preInputContent.length());
            send_btn.setEnabled(true);
        }
        content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    // At 100 characters or more the user gets a toast on every change. The text is
                    // neither cut nor blocked and is still saved as the draft.
                    if (content.length() >= 100) {
                        ToastUtils.show(context, getString(R.string.comment_word_limit));
                    }
                    preInputContent = content;
                    send_btn.setEnabled(true);
                } else {
                    preInputContent = "";
                    send_btn.setEnabled(false);
                }
            }
        });
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.cancel_btn:
                        KeyboardUtils.hideSoftInput(CardCircleDetailActivity.this);
                        break;
                    case R.id.send_btn:
                        // The text is trimmed before the check, so input made only of spaces
                        // counts as empty and shows the "enter a comment" toast instead of being
                        // sent.
                        String content = content_et.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            send_btn.setEnabled(false);
                            ToastUtils.show(context, getString(R.string.input_comment));
                        } else {
                            KeyboardUtils.hideSoftInput(CardCircleDetailActivity.this);
                            send_btn.setEnabled(true);
                            if (allCommOrHotCommEnum == AllCommOrHotCommEnum.ALL_COMMENT) {
                                if (operationType == COMMENT_TIEZI) { //评论贴子接口
                                    // Top-level comments use the field circleId. It equals
                                    // circleIdOrCommId here, because the only caller in
                                    // COMMENT_TIEZI mode passes circleId.
                                    requestSubmitComment(circleId, commentUserId, content);
                                } else if (operationType == REPLY_COMMENT) { //回复评论用户的接口
                                    requestReplyCommentUser(AllCommOrHotCommEnum.ALL_COMMENT, circleIdOrCommId, commentUserId, content);
                                }
                            } else if (allCommOrHotCommEnum == AllCommOrHotCommEnum.HOT_COMMENT) {
                                requestReplyCommentUser(AllCommOrHotCommEnum.HOT_COMMENT, circleIdOrCommId, commentUserId, content);
                            }
                        }
                        break;
                }
            }
        };
        cancelBtn.setOnClickListener(clickListener);
        send_btn.setOnClickListener(clickListener);
    }

    /**
     * Cancelling the HUD aborts every request tagged with this activity, plus the follow (11) and
     * unfollow (14) tags while their flags show them in flight. The like requests carry no tag and
     * are not aborted here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {//取消请求
        OkGo.getInstance().cancelTag(this); //请求数据
        //取消关注
        if (isRequestingGuanZhu) {
            OkGo.getInstance().cancelTag(11);
        }
        //取消取消关注
        if (isRequestingCancelGuanzhu) {
            OkGo.getInstance().cancelTag(14);
        }
    }

    /**
     * Request codes come back from MyFansImpApi for the calls made with 11 and 14. The flag set
     * here is what lets onCancel abort that request.
     */
    @Override
    public void onStart(int requestCode, Request<String, ? extends Request> request) {//开始请求

        if (requestCode == 11) {
            isRequestingGuanZhu = true;
            kProgressHUD.show();
        } else if (requestCode == 14) {
            isRequestingCancelGuanzhu = true;
            kProgressHUD.show();
        }
    }

    /**
     * Handles follow (11) and unfollow (14) results. On success, the object named by
     * focusTypeEnums is flipped, and then changeFocusListData updates every listed comment by
     * focusCommUserId. The server's msg is shown as a toast whether or not the call succeeded.
     */
    @Override
    public void onSuccess(int requestCode, Response<String> response) {
        String json = response.body();
        if (requestCode == 11) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if ("1".equals(code)) {
                    if (focusTypeEnums == FocusTypeEnums.NAV_NOMAL_FOCUS) {
                        // This assumes the detail is loaded. The header button that sets
                        // NAV_NOMAL_FOCUS works only after that.
                        circleDetailInfo.getData().getDetail().setIsFocus(1); //已经关注
                        focus_state_tv.setTextColor(getResources().getColor(R.color.light_gray_argb));
                        focus_state_tv.setText(getString(R.string.already_fouces));
                    } else if (focusTypeEnums == FocusTypeEnums.COMMENT_FOCUS) {
                        if (allDataList.size() > 0) {
                            // Uses the row saved by onDeleteComment when the popup opened. A -1
                            // skips the direct update, but changeFocusListData below still updates
                            // rows matched by author.
                            if (currPosition != -1) {
                                //更新界面上的关注用户状态数据
                                CommListBeanInfo commListBeanInfo = allDataList.get(currPosition);
                                //已经是关注用户
                                commListBeanInfo.setIsFocus(1);
                                allDataList.set(currPosition, commListBeanInfo);
                            }
                        }
                    } else if (focusTypeEnums == FocusTypeEnums.HOT_COMM_FOCUS) {//热门评论的关注处理
                        if (ccHotCommentInfo != null) {
                            ccHotCommentInfo.setIsFocus(1); //关注
                        }
                    }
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
                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if ("1".equals(code)) {
                    if (focusTypeEnums == FocusTypeEnums.NAV_NOMAL_FOCUS) {
                        circleDetailInfo.getData().getDetail().setIsFocus(0); //去除关注
                        focus_state_tv.setTextColor(getResources().getColor(R.color.orange));
                        focus_state_tv.setText(getString(R.string.add_foucs));

                    } else if (focusTypeEnums == FocusTypeEnums.COMMENT_FOCUS) {
                        if (allDataList.size() > 0) {
                            if (currPosition != -1) {
                                //更新界面上的关注用户状态数据
                                CommListBeanInfo commListBeanInfo = allDataList.get(currPosition);
                                //已经取消关注
                                commListBeanInfo.setIsFocus(0);
                                allDataList.set(currPosition, commListBeanInfo);
                            }
                        }
                    } else if (focusTypeEnums == FocusTypeEnums.HOT_COMM_FOCUS) {//热门评论的关注处理
                        if (ccHotCommentInfo != null) {
                            ccHotCommentInfo.setIsFocus(0); //去除关注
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
        }
    }

    /**
     * Sets isFocus on every comment whose author is focusCommUserId, because one follow affects
     * all their comments. For example, if user 42 wrote rows 1 and 4, both get isFocus 1 after a
     * follow. It changes the model only; the adapter is not told here.
     */
    private void changeFocusListData(boolean isGuanzhuOrCancel) { //关注状态刷新
        for (int i = 0; i < allDataList.size(); i++) {
            int commUserId = allDataList.get(i).getCommUserId();
            if (focusCommUserId == commUserId) {
                //是关注用户的信息，改变关注状态
                if (isGuanzhuOrCancel) { //已经关注
                    allDataList.get(i).setIsFocus(1);
                } else {//已经取消关注
                    allDataList.get(i).setIsFocus(0);
                }
            }
        }
    }

    @Override
    public void onError(int requestCode, Response<String> response) {
        Log.e(TAG, String.valueOf(response.message()));
    }

    /**
     * Runs for both codes, so it clears both flags and hides the HUD without checking which
     * request finished.
     */
    @Override
    public void onFinish(int requestCode) {
        isRequestingGuanZhu = false;
        isRequestingCancelGuanzhu = false;
        kProgressHUD.dismiss();
    }

    /**
     * Stops the running banner before giving it a new adapter and indicator, then starts it again.
     * This matters because setViewData can call it once per loaded page.
     */
    private void setBannerData(List<String> data) {
        if (data != null && data.size() > 0) {
            if (banner != null) {
                banner.stop();
            }
            if (data.size() > 0) {
                banner.setAdapter(new ImageAdapter(data));
                banner.setIndicator(indicator, false);
                banner.start();
            }
        }
    }

    @Override
    public void onShowPreviewPic(String url) {
    }

    @Override
    public void onItemClick(int position) {
        // Ignores taps on the thumbnail that is already selected. Otherwise it moves the big
        // banner and then marks the thumbnail as checked.
        if (banner != null && transTopSmallBannerRVAdapter != null) { //和大Banner同步
            int currSelectedPosition = transTopSmallBannerRVAdapter.getCurrSelectedPosition();
            if (position != currSelectedPosition) {
                // The looping banner keeps a copy of the last image at page 0, so image n is page n + 1.
                banner.setCurrentItem(position + 1);
                transTopSmallBannerRVAdapter.check(position);
            }
        }
    }

    /**
     * Opens the profile of the comment's author, except when the author is the current user.
     */
    @Override
    public void onAvatarClickListener(int position) {
        if (allDataList.size() > 0) {
            if (allDataList.size() > 0) {
                CommListBeanInfo cardCommentInfo = allDataList.get(position);
                int targetUserId = cardCommentInfo.getCommUserId();
                if (userId != targetUserId) { //不是自己的界面
                    Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                    intent.putExtra("uid", targetUserId);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Replies to a top-level comment, using the comment's id and its author as addressee.
     * currPosition is saved here so a successful reply can be appended to this comment's list.
     */
    @Override
    public void onReplyCommentUser(int position) { //回复评论主体
        currPosition = position;  //将当前点击的位置定下来
        repleyUserNameHint = "";
        CommListBeanInfo commentInfo = allDataList.get(position);
        repleyUserNameHint = commentInfo.getUsername();
        int replyCommentId = commentInfo.getId();
        int replyUserId = commentInfo.getCommUserId();
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            if (userInfo.getData().getUser().getId() != replyUserId) {
                showCommentPopupWindow(AllCommOrHotCommEnum.ALL_COMMENT, REPLY_COMMENT, replyCommentId, replyUserId);
            }
        }
    }

    /**
     * Replies to a reply inside a list comment. The parent id comes from the reply's circleCommId,
     * so the new reply lands under the same top-level comment, and it is addressed to the tapped
     * reply's author. Replies to yourself open nothing.
     */
    @Override
    public void onReplyComment(int parentPosition, int childPosition) {//回复的评论
        currPosition = parentPosition;  //将当前点击的位置定下来
        currChildPosition = childPosition;  //将当前点击的位置定下来
        repleyUserNameHint = ""; //清空回复用户名字
        List<CommentReplyInfo> onlyReplyCommentLists = allDataList.get(currPosition).getList();
        if (onlyReplyCommentLists != null && onlyReplyCommentLists.size() > 0) {
            CommentReplyInfo commentReplyInfo = onlyReplyCommentLists.get(currChildPosition);
            repleyUserNameHint = commentReplyInfo.getFromUsername();
            if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
                int userId = userInfo.getData().getUser().getId();
                int replyUserId = commentReplyInfo.getFromUserId();
                if (userId != replyUserId) {
                    int circleCommId = commentReplyInfo.getCircleCommId();// 回复评论的id
                    showCommentPopupWindow(AllCommOrHotCommEnum.ALL_COMMENT, REPLY_COMMENT, circleCommId, replyUserId);
                }
            }
        }
    }

    /**
     * Opens the full reply list for one comment with request code 155. currPosition tells
     * onActivityResult which row to patch on return.
     */
    @Override
    public void onSeeMoreReply(int position) {
        currPosition = position;  //将当前点击的位置定下来
        int commentId = allDataList.get(position).getId();
        CommListBeanInfo commentInfo = allDataList.get(position);
        Intent intent = new Intent(context, SeeMoreReplyConentListAct.class);
        intent.putExtra("id", commentId);
        intent.putExtra("data", commentInfo);
        startActivityForResult(intent, 155);
    }

    /**
     * Opens the reply author's profile. An out-of-range position is logged and ignored.
     */
    @Override
    public void onClickReplyCommentAvatar(int parentPosition, int childPosition) {
        try {
            // 点亮回复评论的头像
            int targetUserId = allDataList.get(parentPosition).getList().get(childPosition).getFromUserId();
            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", targetUserId);
            startActivity(intent);
        } catch (Exception e){
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Opens the profile of the user the reply was addressed to.
     */
    @Override
    public void onClickReplyCommentUserName(int parentPosition, int childPosition) {
        try {
            // 点亮回复评论的用户名称
            int targetUserId = allDataList.get(parentPosition).getList().get(childPosition).getToUserId();
            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", targetUserId);
            startActivity(intent);
        } catch (Exception e){
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Despite its name, this opens the comment action popup: delete for your own comment, follow
     * or unfollow for others. The follow source is set to COMMENT_FOCUS so follow results update
     * this row.
     */
    @Override
    public void onDeleteComment(int position) {//自己有权限删除自己的评论
        try {
            focusTypeEnums = FocusTypeEnums.COMMENT_FOCUS; //切换类型
            currPosition = position;
            if (allDataList.size() > 0) {
                if (currPosition != -1) {
                    CommListBeanInfo commListBeanInfo = allDataList.get(currPosition);
                    int commentUserId = commListBeanInfo.getCommUserId();
                    int commentId = commListBeanInfo.getId();
                    int isFocus = commListBeanInfo.getIsFocus();
                    Bundle bundle = new Bundle();
                    bundle.putInt("commUserId", commentUserId);
                    bundle.putInt("commId", commentId);
                    bundle.putInt("isFocus", isFocus);
                    showDelCommentPopWindow(bundle);
                }
            }
        } catch (Exception e) { //不做处理
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Only the author of a reply can delete it. Both positions are stored so the delete response
     * can rebuild that comment's reply list.
     */
    @Override
    public void onDeleteReply(int parentPosition, int childPosition) {
        try {
            CommentReplyInfo commentReplyInfo = allDataList.get(parentPosition).getList().get(childPosition);
            int fromUserId = commentReplyInfo.getFromUserId();
            if (userId == fromUserId) {//自己删除自己时才能进去
                currPosition = parentPosition;  //将当前点击的位置定下来
                currChildPosition = childPosition;  //将当前点击的位置定下来
                int replyCommentId = commentReplyInfo.getId();
                showDelReplyDialog(AllCommOrHotCommEnum.ALL_COMMENT, replyCommentId);
            }
        } catch (Exception e) { //不做处理
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * currPosition is stored first because the response handler finds the liked row through it.
     */
    @Override
    public void onZanOrCancel(int position) {
        try {
            currPosition = position;  //将当前点击的位置定下来
            int commentId = allDataList.get(position).getId();
            requestCommZanOrCancel(AllCommOrHotCommEnum.ALL_COMMENT, commentId); //发送点赞请求
        } catch (Exception e) { //不做处理
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Toggles a like on a comment through the same endpoint as posts, with type "2" and the
     * comment id sent as circleId. The new state is computed locally once the server confirms.
     * Whichever block started the request is updated first and then mirrored into the other when
     * the ids match.
     */
    private void requestCommZanOrCancel(final AllCommOrHotCommEnum allCommOrHotCommEnum, final int commentId) throws Exception {
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            if (user != null) {
                String URL_THMPS_UP = "https://app.example/api/circle/thumbs-up";
                PostRequest<String> stringPostRequest = OkGo.<String>post(URL_THMPS_UP)
                                        .params("userId", user.getId())
                                .params("token", user.getSysToken())
                        .params("circleId", commentId)
                        .params("type", "2");
                stringPostRequest.execute(new StringCallback() {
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
                            if ("1".equals(code)) {//点赞成功
                                backIsNeedRefresh = true;
                                //取消或者增加点赞数量
                                if (allCommOrHotCommEnum == AllCommOrHotCommEnum.ALL_COMMENT) {
                                    //假如之前点过赞，则取消，否则加上再次点赞
                                    CommListBeanInfo allDataBean = allDataList.get(currPosition);
                                    int isThumpUp = allDataBean.getIsThumpUp();
                                    int likeCount = allDataBean.getLikeCount();
                                    if (isThumpUp == 0) {//未点赞
                                        allDataBean.setIsThumpUp(1);
                                        likeCount++;
                                        allDataBean.setLikeCount(likeCount);
                                        allDataList.set(currPosition, allDataBean);
                                    } else if (isThumpUp == 1) {//点赞
                                        allDataBean.setIsThumpUp(0);
                                        likeCount--;
                                        allDataBean.setLikeCount(likeCount);
                                        allDataList.set(currPosition, allDataBean);
                                    }

                                    if (commentLvAdapter != null) {
                                        commentLvAdapter.replaceAll(allDataList);
                                    }
                                    //假如热门评论是刚才点赞的评论，则同时进行刷新
                                    int likeCount1 = allDataBean.getLikeCount();
                                    if (ccHotCommentInfo != null) {
                                        int hotCommentId = ccHotCommentInfo.getId();
                                        // If the liked comment is also the hot comment, the hot
                                        // count and icon are copied from the updated row so both
                                        // blocks agree.
                                        if (hotCommentId == commentId) { //相同的评论
                                            ccHotCommentInfo.setLikeCount(likeCount1);
                                            hot_comm_zan_count_tv.setText(likeCount1 + "");
                                            if (1 == allDataBean.getIsThumpUp()) {
                                                hot_comm_finger_zan_iv.setImageResource(R.mipmap.finger_zan_two);
                                            } else {
                                                hot_comm_finger_zan_iv.setImageResource(R.mipmap.finger_zan_one);
                                            }
                                        }
                                    }
                                } else if (allCommOrHotCommEnum == AllCommOrHotCommEnum.HOT_COMMENT) {//热门评论的点赞事件处理
                                    if (ccHotCommentInfo != null) {
                                        //假如之前点过赞，则取消，否则加上再次点赞
                                        int isThumpUp = ccHotCommentInfo.getIsThumpUp();
                                        int likeCount = ccHotCommentInfo.getLikeCount();
                                        if (isThumpUp == 0) {//未点赞
                                            ccHotCommentInfo.setIsThumpUp(1);
                                            hot_comm_finger_zan_iv.setImageResource(R.mipmap.finger_zan_two);
                                            ccHotCommentInfo.setLikeCount(likeCount + 1);
                                            hot_comm_zan_count_tv.setText(likeCount + 1 + "");
                                        } else if (isThumpUp == 1) {//点赞
                                            ccHotCommentInfo.setIsThumpUp(0);
                                            hot_comm_finger_zan_iv.setImageResource(R.mipmap.finger_zan_one);
                                            ccHotCommentInfo.setLikeCount(likeCount - 1);
                                            hot_comm_zan_count_tv.setText(likeCount - 1 + "");
                                        }
                                        // After the hot block is toggled, its final state is
                                        // copied into the first list row with the same id, and
                                        // only that row is refreshed through adapter.set.
                                        int isThumpUp1 = ccHotCommentInfo.getIsThumpUp();
                                        int likeCount1 = ccHotCommentInfo.getLikeCount();

                                        //同时修改下面的热门点赞即可
                                        if (allDataList != null && allDataList.size() > 0) {
                                            for (int i = 0; i < allDataList.size(); i++) {
                                                int id = allDataList.get(i).getId();
                                                if (id == commentId) {
                                                    CommListBeanInfo allDataBean = allDataList.get(i);
                                                    allDataBean.setIsThumpUp(isThumpUp1);
                                                    allDataBean.setLikeCount(likeCount1);
                                                    if (commentLvAdapter != null) {
                                                        commentLvAdapter.set(i, allDataBean);
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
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

    /**
     * Deletes a comment (commentType 1) or a reply (commentType 2) by id. For a reply, the
     * response's data array holds the remaining replies and "count" holds the new total, and the
     * parent comment's shown replies are rebuilt from them.
     */
    private void requestDeleteCommentOrReply(final AllCommOrHotCommEnum allCommOrHotCommEnum, final int operationType, final int commentId) {
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            if (user != null) {
                String URL_DEL_COMM = "https://app.example/api/circle/delete-comment";
                PostRequest<String> stringPostRequest = OkGo.<String>post(URL_DEL_COMM).tag(this)
                                        .params("userId", user.getId())
                                .params("token", user.getSysToken())
                        .params("commentId", commentId);
                if (operationType == COMMENT_TIEZI) {
                    stringPostRequest.params("commentType", 1);
                } else if (operationType == REPLY_COMMENT) {
                    stringPostRequest.params("commentType", 2);
                }
                stringPostRequest.execute(new StringCallback() {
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
                            if ("1".equals(code)) {//删除成功
                                if (allCommOrHotCommEnum == AllCommOrHotCommEnum.ALL_COMMENT) {//普通评论区域的删除
                                    if (operationType == COMMENT_TIEZI) { //删除评论贴子接口
                                        backIsNeedRefresh = true;
                                        int commCount = jsonObject.optInt("count");
                                        backCommCount = commCount; //将评论总数保存
                                        evalu_tv.setText(backCommCount + "");
                                        hot_comment_num_tv.setText(getText(R.string.hot_comment).toString().replace("0", commCount + ""));
                                        // Removal uses the row saved when the popup opened, then
                                        // clears it. If the deleted comment was the hot one, the
                                        // hot block is requested again.
                                        if (currPosition != -1) {
                                            allDataList.remove(currPosition);
                                            if (commentLvAdapter != null) {
                                                commentLvAdapter.replaceAll(allDataList);
                                            }
                                            currPosition = -1;
                                            //假如删除的是热门评论，则重新请求热门评论接口
                                            if (ccHotCommentInfo != null) {
                                                int hotCommentId = ccHotCommentInfo.getId();
                                                if (hotCommentId == commentId) { //是热门评论
                                                    requestHotCommentData();
                                                }
                                            }
                                        }
                                    } else if (operationType == REPLY_COMMENT) { //删除回复评论的接口
                                        if (currPosition != -1 && currChildPosition != -1) {
                                            List<CommentReplyInfo> commentReplyInfoList = parseJson(json);
                                            // More than three remaining replies are cut to the
                                            // first two; three or fewer are kept in full. For
                                            // example, 5 replies leave 2 shown, and 3 replies
                                            // leave 3 shown.
                                            if (commentReplyInfoList.size() > 3) {//截取前两条
                                                commentReplyInfoList = commentReplyInfoList.subList(0, 2);
                                            }
                                            // The old list is cleared before it is swapped, since
                                            // the adapter may still hold a reference to it.
                                            allDataList.get(currPosition).getList().clear();//需要先清空才能赋值给它
                                            allDataList.get(currPosition).setList(commentReplyInfoList);
                                            int replyCount = jsonObject.optInt("count");
                                            allDataList.get(currPosition).setReplyCount(replyCount); //同时设置数量
                                            commentLvAdapter.replaceAll(allDataList);
                                            //是否在热门评论中刷新 数量和回复评论
                                            if (ccHotCommentInfo != null) {
                                                if (commentId == ccHotCommentInfo.getId()) {
                                                    if (allHotCommDataList != null) {
                                                        // The hot reply list is refilled only when it
                                                        // currently holds fewer than three entries. The
                                                        // total count label is updated in either case.
                                                        if (allHotCommDataList.size() < 3) {
                                                            allHotCommDataList.clear();//需要先清空才能赋值给它
                                                            allHotCommDataList.addAll(commentReplyInfoList);
                                                            if (ccHotCommentLvAdapter != null) {
                                                                ccHotCommentLvAdapter.replaceAll(allHotCommDataList);
                                                            }
                                                        }
                                                    }
                                                    hot_comm_total_reply_count_tv.setText(getString(R.string.total_reply_count).replace("0", "" + replyCount));
                                                }
                                            }
                                        }
                                        // Both positions are reset after any reply deletion in the
                                        // list, so a later response cannot reuse them by mistake.
                                        currPosition = -1;
                                        currChildPosition = -1;
                                    }
                                } else if (allCommOrHotCommEnum == AllCommOrHotCommEnum.HOT_COMMENT) { //热门评论的删除事件
                                    //请求后返回的数据
                                    List<CommentReplyInfo> commentReplyInfoList = parseJson(json);
                                    if (commentReplyInfoList.size() > 3) {//截取前两条
                                        commentReplyInfoList = commentReplyInfoList.subList(0, 2);
                                    }
                                    allHotCommDataList.clear();  //清空原来的回复评论
                                    allHotCommDataList.addAll(commentReplyInfoList);
                                    int replyCount = jsonObject.optInt("count");
                                    hot_comm_total_reply_count_tv.setText(getString(R.string.total_reply_count).replace("0", "" + replyCount));
                                    if (ccHotCommentLvAdapter != null) {
                                        ccHotCommentLvAdapter.replaceAll(allHotCommDataList);
                                    }

                                    //更改下面的热门评论即可
                                    if (allDataList != null) {
                                        // Finds the first list row whose id equals commentId and
                                        // copies the new count into it. That row's replies are
                                        // replaced only when it held fewer than three.
                                        int position = -1;
                                        for (int i = 0; i < allDataList.size(); i++) {
                                            int id = allDataList.get(i).getId();
                                            if (id == commentId) {
                                                position = i;
                                                break;
                                            }
                                        }
                                        if (position != -1) {//存在
                                            CommListBeanInfo commentInfo = allDataList.get(position);
                                            commentInfo.setReplyCount(replyCount);
                                            List<CommentReplyInfo> list = commentInfo.getList();
                                            if (list != null) {
                                                if (list.size() < 3) {
                                                    list.clear();
                                                    allDataList.get(position).setList(commentReplyInfoList);
                                                }
                                            }

                                            if (commentLvAdapter != null) {
                                                commentLvAdapter.replaceAll(allDataList);
                                            }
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
    }

    /**
     * Turns the response's "data" array into reply objects, one Gson parse per element. If "data"
     * is missing or is not an array, a JSONException goes to the caller's catch block.
     */
    private List<CommentReplyInfo> parseJson(String json) throws JSONException {
        List<CommentReplyInfo> list = new ArrayList<>();
        Gson gson = GsonUtils.getInstance();
        JSONObject jsonObject = new JSONObject(json);
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
            CommentReplyInfo commentReplyInfo = gson.fromJson(jsonObject1.toString(), CommentReplyInfo.class);
            list.add(commentReplyInfo);
        }
        return list;
    }

    /**
     * Bottom action popup for a comment. For your own comment it shows only delete; for someone
     * else's, only follow or unfollow, chosen by isFocus. Any button dismisses the popup first,
     * and delete always uses the list path with COMMENT_TIEZI.
     */
    private void showDelCommentPopWindow(Bundle bundle) throws Exception {
        if (bundle != null) {
            KeyboardUtils.hideSoftInput(this);
            View parent = View.inflate(context, R.layout.popupwindow_delete_comment_layout, null);
            TextView focusTextView = parent.findViewById(R.id.focus_tv);
            View oneDividerView = parent.findViewById(R.id.one_divider_view);
            TextView deleteTextView = parent.findViewById(R.id.delete_tv);

            // The values travel in a Bundle from onDeleteComment or the hot block button, so one
            // popup can serve both.
            final int commentUserId = bundle.getInt("commUserId");
            final int commentId = bundle.getInt("commId");
            final int isFocus = bundle.getInt("isFocus");

            if (commentUserId == userId) {//是当前用户的评论
                focusTextView.setVisibility(View.GONE);
                oneDividerView.setVisibility(View.GONE);
                deleteTextView.setVisibility(View.VISIBLE);
            } else {//是他人的评论
                focusTextView.setVisibility(View.VISIBLE);
                oneDividerView.setVisibility(View.GONE);
                deleteTextView.setVisibility(View.GONE);
                if (isFocus == 1) {//已经关注
                    focusTextView.setText(getString(R.string.cancel_foucs));
                } else {//没关注
                    focusTextView.setText(getString(R.string.add_fouce));
                }
            }

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popWindow != null) {
                        popWindow.dissmiss();
                    }
                    switch (v.getId()) {
                        case R.id.delete_tv: //删除评论
                            requestDeleteCommentOrReply(AllCommOrHotCommEnum.ALL_COMMENT, COMMENT_TIEZI, commentId);
                            break;
                        case R.id.focus_tv:
                            if (isFocus == 1) {//已经关注
                                requestCancelAttention(commentUserId);
                            } else {//没关注
                                requestGuanzuMyFan(commentUserId);
                            }
                            break;
                        case R.id.cancel_tv: //取消
                            popWindow.dissmiss();
                            break;
                    }
                }
            };
            parent.findViewById(R.id.delete_tv).setOnClickListener(clickListener);
            parent.findViewById(R.id.cancel_tv).setOnClickListener(clickListener);
            parent.findViewById(R.id.focus_tv).setOnClickListener(clickListener);

            popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                    .setView(parent)
                    .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .setTouchable(true)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create()
                    .showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Confirmation for deleting a reply. The cancel text and its divider are hidden, so only OK is
     * visible, and OK sends a REPLY_COMMENT delete for the chosen block.
     */
    private void showDelReplyDialog(final AllCommOrHotCommEnum allCommOrHotCommEnum, final int commentId) {
        View parent = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView titleTextView = parent.findViewById(R.id.title_tv);
        TextView contentTextView = parent.findViewById(R.id.content_tv);
        TextView okTextView = parent.findViewById(R.id.ok_tv);
        TextView cancelTextView = parent.findViewById(R.id.cancel_tv);
        View bottomDividerView = parent.findViewById(R.id.bottom_divider_view);

        contentTextView.setVisibility(View.GONE);
        cancelTextView.setVisibility(View.GONE);
        bottomDividerView.setVisibility(View.GONE);
        titleTextView.setText(getString(R.string.dialog_sure_del_reply));
        okTextView.setText(getString(R.string.ok));
        cancelTextView.setText(getString(R.string.cacel));

        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(parent).create();
        alertDialog.show();

        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        //设置Dialog的宽度
        layoutParams.width = DensityUtil.dip2px(context, 281);
        dialogWindow.setAttributes(layoutParams);

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                requestDeleteCommentOrReply(allCommOrHotCommEnum, REPLY_COMMENT, commentId);
            }
        });
    }

    /**
     * Merges changes made in the reply screens. Code 155 returns from a list comment's replies and
     * patches the row at currPosition; code 158 returns from the hot comment's replies. An extra
     * equal to -1 means "not returned" and leaves that field as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 155) { //查看回复评论列表
            try {
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<CommentReplyInfo> seeMoreReplyConentsList = (ArrayList<CommentReplyInfo>) data.getSerializableExtra("data");
                    int backZanCount = data.getIntExtra("back_zan_count", -1);
                    int isLike = data.getIntExtra("is_like", -1);
                    int replyCount = data.getIntExtra("count", -1);
                    int isFocus = data.getIntExtra("is_focus", -1);

                    if (currPosition != -1) {
                        //重新设置回复列表和回复数量
                        if (seeMoreReplyConentsList != null && seeMoreReplyConentsList.size() > 0) {
                            List<CommentReplyInfo> list = allDataList.get(currPosition).getList();
                            if (list != null) {
                                list.clear();
                            }
                            allDataList.get(currPosition).setList(seeMoreReplyConentsList);
                        }
                        if (replyCount != -1) {
                            allDataList.get(currPosition).setReplyCount(replyCount);
                        }
                        //重新设置点赞
                        if (backZanCount != -1) {
                            allDataList.get(currPosition).setLikeCount(backZanCount);
                            allDataList.get(currPosition).setIsThumpUp(isLike);
                        }
                        //关注
                        if (isFocus != -1) {
                            allDataList.get(currPosition).setIsFocus(isFocus);
                        }
                        if (commentLvAdapter != null) {
                            commentLvAdapter.replaceAll(allDataList); //刷新当前评论数据
                        }
                    }
                    if (ccHotCommentInfo != null) {//看看是否是热门评论，假如是热门评论同时更改
                        int hotCommentId = ccHotCommentInfo.getId();
                        // If the patched row is the hot comment, the hot block is synced too: its
                        // replies only while it shows fewer than three, and its count label
                        // always.
                        if (currPosition != -1 && hotCommentId == allDataList.get(currPosition).getId()) {
                            if (allHotCommDataList != null) {
                                if (allHotCommDataList.size() < 3) {
                                    allHotCommDataList.clear();//需要先清空才能赋值给它
                                    allHotCommDataList.addAll(seeMoreReplyConentsList);
                                    if (ccHotCommentLvAdapter != null) {
                                        ccHotCommentLvAdapter.replaceAll(allHotCommDataList);
                                    }
                                }
                            }
                            hot_comm_total_reply_count_tv.setText(getString(R.string.total_reply_count).replace("0", "" + replyCount));
                        }
                    }
                }
            } catch (Exception e) { //不做处理
                Log.e(TAG, e.getMessage());
            }
        } else if (requestCode == 158) {   //查看热门评论回复列表后修改UI
            try {
                if (resultCode == RESULT_OK && data != null) {
                    // Result of the hot comment's reply screen. The hot model and its list are
                    // updated first, then any list row with the same id.
                    ArrayList<CommentReplyInfo> seeMoreReplyConentsList = (ArrayList<CommentReplyInfo>) data.getSerializableExtra("data");
                    int replyCount = data.getIntExtra("count", -1);
                    int isFocus = data.getIntExtra("is_focus", -1);
                    //重新设置回复列表和回复数量
                    if (seeMoreReplyConentsList != null && seeMoreReplyConentsList.size() > 0) {
                        if (allDataList != null) {
                            allHotCommDataList.clear();
                        }
                        allHotCommDataList.addAll(seeMoreReplyConentsList);
                    }
                    if (replyCount != -1) {
                        ccHotCommentInfo.setReplyCount(replyCount);
                        hot_comm_total_reply_count_tv.setText(getString(R.string.total_reply_count).replace("0", "" + replyCount));
                    }
                    //关注
                    if (isFocus != -1) {
                        ccHotCommentInfo.setIsFocus(isFocus);
                    }
                    if (ccHotCommentLvAdapter != null) {
                        //刷新热门评论回复列表
                        ccHotCommentLvAdapter.replaceAll(allHotCommDataList);
                    }

                    //更改下面的热门评论即可
                    if (allDataList != null && ccHotCommentInfo != null) {
                        int commentId = ccHotCommentInfo.getId();
                        int position = -1;
                        // No break here, so the last row with a matching id is the one updated.
                        for (int i = 0; i < allDataList.size(); i++) {
                            int id = allDataList.get(i).getId();
                            if (commentId == id) {
                                position = i;
                            }
                        }
                        if (position != -1) {//存在
                            CommListBeanInfo commentInfo = allDataList.get(position);
                            List<CommentReplyInfo> list = commentInfo.getList();
                            if (list != null) {
                                list.clear();
                            }
                            allDataList.get(position).setList(seeMoreReplyConentsList);

                            if (commentLvAdapter != null) {
                                commentLvAdapter.replaceAll(allDataList);
                            }
                        }
                    }
                }
            } catch (Exception e) { //不做处理
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Always returns RESULT_OK. The four back_* extras are added only after something changed, and
     * view_count is added whenever the detail has loaded.
     */
    private void myFinish() {
        Intent intent = new Intent();
        if (backIsNeedRefresh) {
            intent.putExtra("back_share_count", backShareCount);
            intent.putExtra("back_comm_count", backCommCount);
            intent.putExtra("back_zan_count", backZanCount);
            intent.putExtra("is_like", backIsLike);
        }
        if (circleDetailInfo != null) {
            CircleDetailInfo.DataBean data = circleDetailInfo.getData();
            if (data != null) {
                CircleDetailInfo.DataBean.DetailBean detail = data.getDetail();
                if (detail != null) {
                    intent.putExtra("view_count", detail.getViewCount());
                }
            }
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // When the video is in full screen, back only leaves full screen and the page stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the shared video manager with the activity, so the player stops in
        // the background.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the share SDK's hold on this activity and every video player before the
        // activity is torn down.
        UMShareAPI.get(this).release();
        GSYVideoManager.releaseAllVideos(); //销毁所有播放器
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // The back key is consumed here: it first leaves full-screen video, otherwise it goes
            // through myFinish so the result intent is always set.
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
