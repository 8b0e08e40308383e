/*
 * Shows a pull-to-refresh ListView feed of show-card posts under a header that holds a banner,
 * sort and topic filters, a reward ranking strip and a topic spokesman card. It also handles each
 * row action: like, vote, share, follow, blacklist and bean reward, plus batch push-hot, delete
 * and topping of checked rows. goRefeshData resets paging and fans out to the banner, list,
 * category and topic requests; getListData fills dataBeans, and doInserAdViewToList merges them
 * into allDataList, the list the adapter draws and every position callback indexes into.
 * currClickPosition, set by each row callback, tells later network replies, EventBus messages and
 * activity results which row to patch. Bean rewards chain a user-info request, the reward dialog,
 * a recharge list and an order request to Alipay or WeChat Pay, whose results return through
 * mHandler or a broadcast receiver. The EventBus registration and broadcast receiver set up in
 * onCreate are released in onDestroy.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import cj.mobile.CJNativeExpress;
import com.alipay.sdk.app.PayTask;
import com.peldero.cyzsportscard.EventBusMsg.NShowCardEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.NVoteDataEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.ShowCardOperateEventMsg;
import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NCircleShowCardLvAdatper2;
import com.peldero.cyzsportscard.adapter.SCAppreciatePushHotRvAdapter;
import com.peldero.cyzsportscard.adapter.SCPopBallCardTypeRvAdatper;
import com.peldero.cyzsportscard.adapter.SCPopTopicRvAdapter;
import com.peldero.cyzsportscard.adapter.ShowCardCategoryRVAdapter;
import com.peldero.cyzsportscard.adapter.ShowCardTopRankingRvAdapter;
import com.peldero.cyzsportscard.listener.IRechargeBeanOperateListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.ISCCategoryItemClickListener;
import com.peldero.cyzsportscard.listener.ISearchListener;
import com.peldero.cyzsportscard.listener.ITouDouOperateListener;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.listener.NIShowCardItemOperateListener2;
import com.peldero.cyzsportscard.module.PersonalInfoApi;
import com.peldero.cyzsportscard.module.model.CCMyKaBoEventMsg;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.CardBarTopicInfo;
import com.peldero.cyzsportscard.module.model.KadouRechargeInfo;
import com.peldero.cyzsportscard.module.model.SCAppreciateMsgInfo;
import com.peldero.cyzsportscard.module.model.ShowCardBannerInfo;
import com.peldero.cyzsportscard.module.model.ShowCardTopRankingInfo;
import com.peldero.cyzsportscard.module.model.ShowCardTypeInfo;
import com.peldero.cyzsportscard.module.model.TopicSpokesmanInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.example.zhouwei.library.CustomPopWindow;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.CardCircelEventMsg;
import com.peldero.cyzsportscard.view.activity.CCSearchActivity;
import com.peldero.cyzsportscard.view.activity.CardBarPublishActivity;
import com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct;
import com.peldero.cyzsportscard.view.activity.ShowCardRewardRandingTabAct;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.lzy.okgo.OkGo;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import android.text.TextUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import com.peldero.cyzsportscard.MainActivity;
import com.peldero.cyzsportscard.adapter.ImageAdapter;
import com.peldero.cyzsportscard.module.model.PCUserHomePageEventMsg;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.view.activity.WebviewShowDetailAct;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.youth.banner.listener.OnBannerListener;
import org.json.JSONException;
import org.json.JSONObject;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.google.gson.Gson;
import org.json.JSONArray;
import cj.mobile.listener.CJNativeExpressListener;
import com.peldero.cyzsportscard.module.model.TopicDetailEventMsg;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.Gravity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import com.peldero.cyzsportscard.utils.EventUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.view.activity.NCCShowCardDetailActivity;
import com.peldero.cyzsportscard.view.activity.NCCTopicDetailActivity;
import com.peldero.cyzsportscard.view.activity.PreviewPicturesActivity;
import com.peldero.cyzsportscard.view.activity.ZiXunWebDetailActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import java.text.DecimalFormat;
import java.util.HashMap;
import android.content.IntentFilter;
import android.os.Build;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.KadouGeneralOrderInfo;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.view.activity.NMyKaDouRechargeActivity;
import com.lzy.okgo.request.GetRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Show card list fragment that also handles bean recharge through Alipay and Wechat, and refreshes
 * on EventBus messages for filters, comments and votes.
 * 球论 晒换List Fragment 2
 * Show-card list fragment whose header holds the sort, category and topic filters. Each filter
 * opens a dropdown popup and triggers a refresh.
 * Fragment for the show-card circle. It loads the topic speaker header, the user's publish state
 * and the push-hot tag list, and pushes, deletes or tops the cards the user has checked.
 * Feed of show-card posts that handles the per-row callbacks from NCircleShowCardLvAdatper2.
 * allDataList backs the adapter, and positions from callbacks index into it.
 */
public class NCCShowCardFragment extends LazyLoadFragment implements DialogInterface.OnCancelListener,
                                                                     NIShowCardItemOperateListener2,
                                                                     IRequestResultCallBackListener,
                                                                     ITouDouOperateListener,
                                                                     IRechargeBeanOperateListener,
                                                                     ItemClickListener,
                                                                     ISCCategoryItemClickListener,
                                                                     View.OnClickListener {

    /**
     * Serves as the log tag and also as the video tag handed to the adapter through setVideoTab;
     * the scroll listener compares GSYVideoManager's play tag with this value, so changing it
     * affects both uses.
     */
    private String TAG = "NCCShowCardFragment";

    /**
     * Set to getActivity() in onCreate and used by every toast, popup and request callback
     * afterwards, so it is null until onCreate has run.
     */
    private Context context;
    private LinearLayout float_push_ll;
    private RelativeLayout float_rl;
    private ImageButton float_bg_ibtn;
    private ImageView push_iv;
    private ImageView float_add_icon_iv;
    private LinearLayout float_top_operate_ll;
    private LinearLayout float_topping_ll;
    private LinearLayout float_delete_ll;
    private LinearLayout float_add_ll;
    private FloatingActionButton back2top_fabtn;
    private ImageButton filter_ibtn;
    private ImageButton search_ibtn;
    private RelativeLayout top_navigation_rl;
    private RelativeLayout concent_rl;
    private ListView listview;
    private LinearLayout one_ll;
    private CheckBox kayou_all_choice_cb;
    private TextView kayou_choice_count_tv;
    private TextView kayou_go_delete_tv;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout nodata_ll;
    private Button add_ad_btn;
    private RelativeLayout parent_rl;
    private RecyclerView recyclerView;
    private Banner banner;
    private DrawableIndicator indicator;
    private RadioButton newest_ibtn;
    private RadioButton hot_rbtn;
    private LinearLayout ball_type_ll;
    private LinearLayout topic_ll;
    private TextView ball_type_tv;
    private TextView topic_type_tv;
    /**
     * Grid of push-hot tags shown inside push_root_ll; the tags the user checks here become the
     * tagIds sent with a push-hot request and the tag names written onto pushed rows.
     */
    private RecyclerView appreciate_rv;  // 点赞滚动区域
    private SCAppreciatePushHotRvAdapter scAppreciatePushHotRvAdapter;

    /**
     * Created in onViewCreated, or in doInserAdViewToList if still null; its list of checked
     * positions drives batch delete, push-hot and topping, and its replaceAll is how every local
     * patch of allDataList is redrawn.
     */
    private NCircleShowCardLvAdatper2 adatper;
    /**
     * Copied from getListData's isShowDialog argument in onStart and read by doInserAdViewToList
     * to choose between replacing allDataList and appending to it; cleared again in onFinish and
     * onError.
     */
    private boolean mIsShowDialog;
    private LinearLayout kayou_delete_ll;
    private RadioGroup radio_group;
    private RecyclerView type_recyclerview;
    private RadioButton sc_newest_rbtn;
    /**
     * Set only by an NShowCardEventMsg of type 1; when true the card-area request adds flag=1.
     */
    private boolean isOnlySeeFocus; // 是否只看关注
    /**
     * Read from the "uid" argument and sent only with the operateType 2 list request, which loads
     * another user's posts.
     */
    private int uid;
    private TextView del_tiezi_count_tv;
    private RadioGroup newest_hot_rg;
    private RelativeLayout delete_root_rl; //删除
    private LinearLayout push_root_ll;
    private ImageButton push_cancel_ibn;
    private Button push_hot_btn;

    private RelativeLayout topping_root_rl; //置顶
    private TextView topping_cancel_tv;
    private TextView topping_ok_tv;
    private TextView topping_tiezi_count_tv;

    private TextView delete_cancel_tv;
    private TextView delete_tv;
    private ImageView new_showcard_iv;//浮空的发表帖子按钮
    private ShowCardCategoryRVAdapter showCardCategoryRVAdapter;

    /**
     * 排序类型：根据新旧排序或者热度排序
     * 1表示根据热度倒序排列；2表示根据新旧排序
     */
    private int orderType = 2;  // 默认最新
    /**
     * 圈子类型：0表示圈子全部；1表示精华圈子;2表示最热圈子
     */
    private int circleType = 0;  // 最新、热门数据 文章/Video/收集Tag   0:文章  1：视频
    //排序类型
    private int sortType = 2; // 按什么排序 1 按打赏排序  2 按时间排序

    /**
     * 网络请求等待对话框
     */
    private KProgressHUD kProgressHUD;
    private boolean isRequestingPersonalInfo; // 是否在请求个人信息

    private RelativeLayout newest_sort_rl;
    private TextView newest_sort_type_tv;
    private LinearLayout newest_sort_click_ll;
    private ShowCardTopRankingRvAdapter showCardTopRankingRvAdapter;
    private ImageView sort_arrow_iv;
    /**
     * Backs the ball-type popup and the category analytics in onCategoryItemClick. While it is
     * empty, a tap on ball_type_ll fetches categories and opens the filter dialog instead of the
     * popup.
     */
    private List<ShowCardTypeInfo> categoryLists=new ArrayList<>();
    /**
     * A single field shared by every popup this class builds (sort, ball type, topic, share, more
     * actions, pay). Each show replaces it, so dismiss calls always act on the most recently
     * created popup.
     */
    private CustomPopWindow popWindow;
    /**
     * Filled by getTopicTagData with a built "all topics" entry (id -1) at index 0 followed by the
     * server tags, so popup position 0 means no topic filter.
     */
    private List<CardBarTopicInfo.DataBean.EventListBean> allTopicList=new ArrayList<>();
    /**
     * Kept in the same order as the URL list given to the banner so OnBannerClick can look up the
     * clicked advert by its position.
     */
    private List<ShowCardBannerInfo.DataBean> allBanneDataList=new ArrayList<>();
    /**
     * Inflated in initHeaderView and added as the ListView header. ListView positions therefore
     * run one ahead of allDataList indices while it is attached, which the scroll listener's video
     * check accounts for.
     */
    private View headerView;

    /**
     * 区分是卡片区还是关注区或者别人的关注。
     */
    private int operateType = -1;  // 从哪进来的操作类型
    /**
     * -1 means no topic. It comes from the "tag_id" argument or the topic popup; the card-area
     * request sends an empty tagId for -1, while the community request (operateType 3) sends the
     * value as it is.
     */
    private int topicTagId = -1;  // 话题标签ID  话题
    /**
     * Categories from the show-category request; filterPositions[0] indexes into this list when
     * the card-area request picks a cateId.
     */
    private List<ShowCardTypeInfo> allCardTypeList=new ArrayList<>();  // 所有卡片类型
    /**
     * Category names in the same order as allCardTypeList, passed to the filter dialog so a chosen
     * position maps straight back to a category.
     */
    private List<String> allBallTypeNameList = new ArrayList<>();  // 所有球种类名称
    private SCPopBallCardTypeRvAdatper scPopBallCardTypeRvAdatper;
    /**
     * Four filter selections; the first two start at -1 for no choice and the last two at 0. Event
     * type 1 replaces the whole array.
     */
    //记录4各个选中的位置
    private int[] filterPositions = new int[]{-1, -1, 0, 0}; // 筛选的4个位置
    //存放内容类型
    private int[] contentTypes = new int[]{2, 3, 5, 6};
    private int[] cardCircleTypes = new int[]{0, 1};
    //只存排序方式：①最新②最早③热度（当热度时，请求参数isHot=1
    private int[] sortTypes = new int[]{2, 1, 1};
    /**
     * True between onStart and onFinish of the tag-66 spokesman request. The topic popup and
     * onDestroy check it to cancel an in-flight request, so an answer for an older topic cannot
     * fill the header after a new topic is picked.
     */
    private boolean isRequestingTopicSpokesmanData = false; //是否正在请求话题发言人的数据
    private TopicSpokesmanInfo topicSpokesmanInfo; // 话题发言达人
    private View topic_spokesman_layout; //话题发言人
    private LinearLayout htTopicUserLl;
    private ImageView hdTopicAvatar;
    private TextView hdTopicNameTv;
    private TextView hdTopicContentTv;
    /**
     * Loaded from SPUtils in onCreate. Native ads are requested and inserted only when it equals
     * "1" and operateType is 4.
     */
    private String mAdToggleFiled = "";//"1"表示显示
    /**
     * Token and id of the logged-in user, copied from MyApplication in initUserData and refreshed
     * in onTouDou; most requests send both.
     */
    private String token = ""; // 当前登录 token
    private int userId;
    /**
     * 0 means publish-time order (orderType 2) and 1 means reply-time order (orderType 1); the
     * sort popup colours the matching entry red.
     */
    private int lastSelectedNewestSortPosition = 0;  // 最新排序
    /**
     * Restored into the ball-type popup adapter each time it opens so the previous choice stays
     * highlighted.
     */
    private int lastSelectedBallTypePosition = -1;  // 上次选中的球种列表Item position
    private int cateId = -1; // 分类ID
    /**
     * Restored into the topic popup adapter on each opening; position 0 is the "all topics" entry.
     */
    private int lastSelectedTopicPosition = -1;  // 上次选中的话题Item position
    /**
     * 用户信息
     */
    private UserInfo userInfo;
    /**
     * 加载新数据的标记标记
     */
    private boolean isLoadingData; // 是否在请求数据
    /**
     * True from the first getNativeExpressAd call until MAX_AD_COUNT load attempts have ended.
     * doInserAdViewToList returns early while this or isLoadingListData is true, so whichever of
     * the list load and the ad load finishes last performs the merge.
     */
    private boolean isLoadingAdData;
    private GlideLoadUtils glideLoadUtils;
    /**
     * Gate for the global layout listeners added by measureHeaderLayout; set true only when a
     * topic tag longer than two characters is chosen, so the computed widths apply only in that
     * case.
     */
    private boolean isNeedMeasureHeader=false;
    /**
     * Holds the user's isSelect value from getUserData; a value of 2 makes the publish button show
     * a toast instead of opening the editor.
     */
    private int publishCardCircleState = -1; // 我的发圈数据发布卡圈状态
    /**
     * Backing list of scAppreciatePushHotRvAdapter; the adapter's checked positions index into it
     * when building tag ids and tag names.
     */
    private List<SCAppreciateMsgInfo> allAppreciateMsgList = new ArrayList<>();
    private ImageView reward_rank_iv;
    private RadioButton reward_morest_rbtn;
    private SCPopTopicRvAdapter scPopTopicRvAdapter;
    private PersonalInfoApi personalInfoApi;
    /**
     * =================================== 网络相关数据 ==================================================
     */
    private int pageNo = 1;
    /**
     * True after goRefeshData and false on load-more. It decides whether the page replaces or
     * extends allDataList, whether finishRefresh or finishLoadMore is called, and whether a failed
     * page rolls pageNo back.
     */
    private boolean isPullDownRefresh = false;

    /**
     * 信息数据集合
     */
    private List<CCShowCardInfo.DataBean> allDataList = new ArrayList<>();
    /**
     * Captured when pageNo is 1 and sent unchanged with later pages, so every page of one refresh
     * is requested against the same time snapshot.
     */
    private long currTimeMill = 0L;
    /**
     * The page from the latest successful response; cleared at the start of each parse and may
     * gain ad rows before being merged into allDataList.
     */
    List<CCShowCardInfo.DataBean> dataBeans = new ArrayList<>();
    /**
     * Ad views from the current load round; index 0 is inserted at row 10 of a page and index 1 is
     * appended once the page has 20 rows.
     */
    private List<View> mAdViewList = new ArrayList<>();

    /**
     * Counts load attempts in the current ad round; both success and error either start another
     * attempt or, once the count reaches MAX_AD_COUNT, reset it to 0 and try the merge.
     */
    private int currAdCount = 0;
    private int MAX_AD_COUNT = 2;
    private CJNativeExpress cjNativeExpress = new CJNativeExpress();
    /**
     * Ranking entries shown in the header strip, cut to at most 10; onItemClick treats a position
     * equal to this size as the extra tile that opens the full ranking.
     */
    private List<ShowCardTopRankingInfo.DataBean> allShowCardRankingList = new ArrayList<>();
    /**
     * True while a list request is in flight; passed into doInserAdViewToList so an ad callback
     * arriving first waits for the list.
     */
    private boolean isLoadingListData;

    /**
     * Rebuilt each time the share popup opens; the popup's click listener reads this field, so it
     * always carries the URL for the row last shared.
     */
    private String shareWebUrl = "";
    /**
     * Set by onShowTop and onHideTop and cleared by goBackLv2Top; exposed through isBackToTop().
     */
    private boolean isBackToTop;
    private ISearchListener searchListener;
    /**
     * A non-empty value switches the fragment to search mode: goRefeshData loads only the list,
     * the card-area request sends searchParam, and the floating add button stays hidden.
     */
    private String word = "";  // 搜索内容
    //    searchType 搜索类型:1跳转搜索/2直接搜索
    private int searchType = -1; // 搜索状态
    /**
     * One message object reused for the delete and topping events, so consecutive posts carry the
     * same instance with updated fields.
     */
    private ShowCardOperateEventMsg scOperateEventMsg = new ShowCardOperateEventMsg();

    /**
     * Set when the recharge list loads; showPayPopupwindow and requestCreateRechargeOrder index
     * into it with the position handed back by the recharge dialog.
     */
    private List<KadouRechargeInfo.DataBean> kadouRechargeList;  // 卡豆充值列表
    /**
     * 剩余鉴豆数量
     */
    private Double remainBeanNum;  // 剩余卡豆个数
    /**
     * Registered in onCreate and unregistered in onDestroy; turns the WeChat Pay result broadcast
     * into a toast and a user-info refresh.
     */
    private WxPayResultReceiver wxPayResultReceiver;

    /**
     * Stored as the message's what value; mHandler does not check it and treats every message it
     * receives as an Alipay result.
     */
    final int SDK_PAY_FLAG =  102;
    /**
     * Index into allDataList of the row last acted on, or -1. Network callbacks read it when their
     * response arrives, not when the request was sent, so a later tap on another row changes which
     * row gets patched.
     */
    private int currClickPosition = -1; //当前点击的位置

    /**
     * These two flags tell onCancel whether the Alipay (tag 39) or WeChat Pay (tag 40) parameter
     * request is in flight and should be cancelled with the HUD.
     */
    private boolean isRequestingGetAlipayData;
    private boolean isRequestingGetWxPay;
    /**
     * Hand-off from reqeustGetAliPayData to payRunnable: the order string is stored here before
     * the worker thread starts.
     */
    private String orderInfo = "";

    /**
     * Both fields are overwritten with firstVisibleItem on every scroll callback; isSameRow
     * compares against the latter.
     */
    private int mFirstVisibleItem;
    private int mPreviousFirstVisibleItem;
    /**
     * 是否正在请求取消关注（关注用户）
     */
    private boolean isRequestCancelFocus;
    /**
     * 是否正在请求添加关注（关注用户）
     */
    private boolean isRequestingAddFocus; // 是否触发了关注请求

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, which
     * is how the Alipay result computed on the worker thread gets back to the UI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any message whose obj is not a Map would fail this cast; only payRunnable posts to
            // this handler.
            String resultStatus = (String) ((Map) msg.obj).get("resultStatus");
            /**
             * 判断resultStatus 为9000则代表支付成功
             */
            if ("9000".equals(resultStatus)) {
                ToastUtils.show(context, getString(R.string.toast_recharge_success));
                // A refreshed balance reaches onSuccess for request id 2, which also reopens the
                // reward dialog for the current row when currClickPosition is still valid.
                getUserInfoData();  // 请求充值成功后 重新请求用户信息，刷新本地用户信息
            } else {
                ToastUtils.show(context, getString(R.string.toast_recharge_fail));
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so this runnable must run off the main thread; only
     * the result crosses back through mHandler.
     */
    // Alipay payment task, started on a worker thread once orderInfo is set
    final Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(getActivity());
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);

            // mHandler reads only obj, so the what value set below is informational.
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    // 微信支付结果广播
    private class WxPayResultReceiver extends BroadcastReceiver {
        /**
         * Listens for the "wx_pay_result_action" broadcast; a missing "result" extra counts as
         * failure. A success refreshes user info, which goes through the same request-id-2 path as
         * the Alipay success.
         */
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

    /**
     * Must be called before the first load. setArguments also writes operateType (defaulting to
     * -1), so calling it after this setter overwrites the value set here.
     */
    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    // 根据event bus推送来刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEventBus(NShowCardEventMsg nShowCardEventMsg) {
        // Runs on the main thread. Type 1 replaces the filter positions and the follow-only flag,
        // then refreshes with the HUD; type 3 only refreshes; any other type is ignored.
        if (nShowCardEventMsg != null) {
            int operateType = nShowCardEventMsg.getOperateType();
            if (operateType == 1) {
                // The array reference from the message is stored, so getListData later reads
                // whatever that array holds.
                filterPositions = nShowCardEventMsg.getSelectedPositions();  // 筛选的选项
                isOnlySeeFocus = nShowCardEventMsg.isOnlySeeFocus(); //是否只看关注

                goRefeshData(true);
            } else if (operateType == 3) {
                goRefeshData(true);
            }
        }
    }

    /**
     * Type 1 copies a new comment count onto the row at currClickPosition; type 2 counts a video
     * view for the position carried in the message rather than currClickPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyKaboEventMsg(CCMyKaBoEventMsg ccMyKaBoEventMsg) {
        if (ccMyKaBoEventMsg != null) {
            if (ccMyKaBoEventMsg.getOperatType() == 1) {
                int commCount = ccMyKaBoEventMsg.getCommCount();

                // Bounds check guards against an event that arrives after the list was reloaded
                // and shortened.
                if (currClickPosition > -1 && currClickPosition < allDataList.size()) {
                    allDataList.get(currClickPosition).setCommCounts(commCount);
                    if (adatper != null) {
                        adatper.replaceAll(allDataList);
                    }
                }
            } else if (ccMyKaBoEventMsg.getOperatType() == 2) {
                requestAddVideoBrowerNum(ccMyKaBoEventMsg.getCurrClickPosition());
            }
        }

    }

    /**
     * Syncs one vote option after a vote made elsewhere. Both currClickPosition and the option
     * index are bounds-checked, and only vote count and the user's vote state are copied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteDateEventMsg(NVoteDataEventMsg nVoteDataEventMsg) {
        if (nVoteDataEventMsg != null) {
            if (nVoteDataEventMsg.getOperateType() == 1) {
                if (currClickPosition > -1 && currClickPosition < allDataList.size()) {
                    int votePosition = nVoteDataEventMsg.getVotePosition();

                    List<CCShowCardInfo.DataBean.VoteBean> voteList = allDataList.get(currClickPosition).getVoteList();
                    if (voteList !=null) {
                       if (votePosition > -1 && votePosition < voteList.size()) {
                           CCShowCardInfo.DataBean.VoteBean voteBean = voteList.get(votePosition);
                           voteBean.setVoteCount(nVoteDataEventMsg.getVoteCount());
                           voteBean.setUserVoteStatus(nVoteDataEventMsg.getUserVoteState());

                           allDataList.get(currClickPosition).setVoteList(voteList);
                           if (adatper != null) {
                               adatper.replaceAll(allDataList);
                           }
                        }
                    }
                }
            }
        }
    }

    /**
     * Order matters: context is set first because the HUD, the ad toggle read and the receiver
     * registration all use it. PersonalInfoApi receives this fragment as its listener, so onStart,
     * onSuccess, onError and onFinish with a request id are its callbacks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        intKProgressHUD();
        initUserData();
        personalInfoApi = new PersonalInfoApi(this);
        glideLoadUtils = GlideLoadUtils.getInstance();
        registerWxPayResultReceiver();
        initAdToggleFiled();
        EventBus.getDefault().register(this);
    }

    /**
     * SPUtils.get returns an Object typed like its default; the stored value may be a String or an
     * Integer, and any other type leaves mAdToggleFiled as "".
     */
    private void initAdToggleFiled() {
        Object adInfo = SPUtils.get(context, "ad_toggle", "0");
        if (adInfo instanceof String) {
            mAdToggleFiled = (String) adInfo;
        } else if (adInfo instanceof Integer){
            mAdToggleFiled = String.valueOf(adInfo);
        }
    }

    /**
     * Read once at creation. If no user is logged in, userId stays 0 and token stays "", and
     * methods such as getListData return without sending anything.
     */
    private void initUserData() {
        Application application = getActivity().getApplication();
        if (application instanceof MyApplication) {
            userInfo = ((MyApplication) application).getUserInfo();
            if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
                UserInfo.UserBean user = userInfo.getData().getUser();
                userId = user.getId();
                token = user.getSysToken();
            }
        }
    }

    /**
     * setCancellable(this) registers onCancel, so when the user dismisses the HUD every request
     * tagged with this fragment is cancelled too.
     */
    private void intKProgressHUD() {
        kProgressHUD = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.1f)
                .setLabel(getString(R.string.n_hard_loading))
                .setCancellable(this);
    }

    public NCCShowCardFragment() {
    }

    /**
     * Reads uid, tag_id, operate_type and order_type, each defaulting to -1. With order_type -1
     * the community request (operateType 3) matches neither orderType branch and sends no isHot or
     * orderType values.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            uid = args.getInt("uid", -1);
            topicTagId = args.getInt("tag_id", -1);
            operateType = args.getInt("operate_type", -1);
            orderType = args.getInt("order_type", -1);
        }
    }

    /**
     * Looks up header views and sets up the horizontal ranking and type lists. It finishes by
     * calling setViewListener, which also wires fragment-root views, so it has to run after
     * onViewCreated has found them.
     */
    private void initHeaderView() {
        headerView = View.inflate(context, R.layout.header_showcard_top_layout, null);
        one_ll = (LinearLayout) headerView.findViewById(R.id.one_ll);
        htTopicUserLl = (LinearLayout) headerView.findViewById(R.id.topic_user_ll);
        radio_group = (RadioGroup) headerView.findViewById(R.id.radio_group);
        type_recyclerview = (RecyclerView) headerView.findViewById(R.id.type_recyclerview);
        sc_newest_rbtn = (RadioButton) headerView.findViewById(R.id.sc_newest_rbtn);
        reward_morest_rbtn = (RadioButton) headerView.findViewById(R.id.reward_morest_rbtn);
        recyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerView);
        banner = (Banner) headerView.findViewById(R.id.banner);
        indicator = (DrawableIndicator) headerView.findViewById(R.id.indicator);

        reward_rank_iv = (ImageView) headerView.findViewById(R.id.reward_rank_iv);
        newest_hot_rg = (RadioGroup) headerView.findViewById(R.id.newest_hot_rg);
        newest_ibtn = (RadioButton) headerView.findViewById(R.id.newest_ibtn);
        hot_rbtn = (RadioButton) headerView.findViewById(R.id.hot_rbtn);
        ball_type_ll = (LinearLayout) headerView.findViewById(R.id.ball_type_ll);
        topic_ll = (LinearLayout) headerView.findViewById(R.id.topic_ll);
        ball_type_tv = (TextView) headerView.findViewById(R.id.ball_type_tv);
        topic_type_tv = (TextView) headerView.findViewById(R.id.topic_type_tv);
        topic_spokesman_layout = headerView.findViewById(R.id.topic_spokesman_layout);
        hdTopicNameTv = (TextView) headerView.findViewById(R.id.name_tv);
        hdTopicAvatar = (ImageView) headerView.findViewById(R.id.avatar_civ);
        hdTopicContentTv = (TextView) headerView.findViewById(R.id.content_tv);
        newest_sort_rl = (RelativeLayout) headerView.findViewById(R.id.newest_sort_rl);
        newest_sort_click_ll = (LinearLayout) headerView.findViewById(R.id.newest_sort_click_ll);
        newest_sort_type_tv = (TextView) headerView.findViewById(R.id.newest_sort_type_tv);
        sort_arrow_iv = (ImageView) headerView.findViewById(R.id.sort_arrow_iv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The ranking strip scrolls horizontally; its adapter is attached later by
        // getShowCardRankingList.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        type_recyclerview.setItemAnimator(new DefaultItemAnimator());
        // 添加item间距
        type_recyclerview.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_10), 0));
        type_recyclerview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // The newest-sort row starts hidden and every path through newest_hot_rg keeps it hidden.
        newest_sort_rl.setVisibility(View.GONE);

        setViewListener();

    }


    /**
     * Selects which batch action doPushOrDeleteCardLogic and requestPushHotOrDelData perform;
     * TOPPING is handled by requestToppingOrCancel and is not dispatched there.
     */
    private enum PushOrDelCardEnums {//打赏/删除 类型
        PUSH,
        DELETE,
        TOPPING;//置顶
    }

    /**
     * Wires both header and body controls. scAppreciatePushHotRvAdapter must already exist because
     * its item listener is set here, which is why onViewCreated creates it before initHeaderView.
     */
    private void setViewListener() {
        search_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CCSearchActivity.class);
                intent.putExtra("type", 3);//当前是 晒换的搜索
                startActivity(intent);
            }
        });
        filter_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fetches categories with the HUD; on a non-empty result getShowCardTypeList opens
                // the filter dialog.
                getShowCardTypeList(true);
            }
        });
        // Re-centres the empty-state view on every layout pass of the content area.
        concent_rl.getViewTreeObserver().addOnGlobalLayoutListener(
                new MyOnGlobalLayoutListener());

        // Both choices reload the ranking strip; getShowCardRankingList then reloads the post list
        // with the new orderType when the ranking request succeeds.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int idx) {
                switch (idx) {
                    case R.id.reward_morest_rbtn://打赏最多
                        orderType = 2;
                        getShowCardRankingList(true);
                        break;
                    case R.id.sc_newest_rbtn://最新
                        orderType = 1;
                        getShowCardRankingList(true);
                        break;
                }
            }
        });
        reward_rank_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ShowCardRewardRandingTabAct.class));
            }
        });
        // circleType reaches the adapter with the next merged page; both choices reload the first
        // page.
        newest_hot_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int idx) {
                switch (idx) {
                    case R.id.newest_ibtn://最新
                        newest_sort_rl.setVisibility(View.GONE);
                        circleType = 2;
                        goRefeshData(true);
                        break;
                    case R.id.hot_rbtn://热
                        newest_sort_rl.setVisibility(View.GONE);
                        circleType = 3;
                        goRefeshData(true);
                        break;
                }
            }
        });
        // Uses cached categories if there are any; otherwise it fetches them and opens the filter
        // dialog instead of the popup.
        ball_type_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryLists != null && categoryLists.size() > 0)
                    showBallTypePopupwindow();
                else
                    getShowCardTypeList(true);
            }
        });
        // With cached topics the popup opens at once; otherwise the fetch only fills allTopicList
        // and the popup opens on the next tap.
        topic_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//话题
                if (allTopicList != null && allTopicList.size() > 0)
                    showTopicTagPopupwindow();
                else
                    getTopicTagData(true);
            }
        });
        // Opens the spokesman's show-card page; does nothing until a spokesman response has been
        // stored.
        htTopicUserLl.setOnClickListener(new View.OnClickListener() {//话题代言人(大使)
            @Override
            public void onClick(View v) {
                if (topicSpokesmanInfo != null && topicSpokesmanInfo.getData() != null) {
                    int userid = topicSpokesmanInfo.getData().getUserId();
                    Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                    intent.putExtra("uid", userid);
                    intent.putExtra("type", 2);//晒卡
                    startActivity(intent);
                }
            }
        });
        newest_sort_click_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow flips up here and back down in the popup's dismiss listener.
                sort_arrow_iv.setBackgroundResource(R.mipmap.arrow_up_sort);
                showNewestSortPopupwindow();
            }
        });
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadMore(false);
        // Posts a count-update message before reloading the first page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                EventBus.getDefault().post(new CardCircelEventMsg(
                        2, "更新Count"));
                goRefeshData(true);
            }
        });
        // pageNo is advanced before the request; getListData rolls it back if this page fails, so
        // a retry asks for the same page. Ads are reloaded for each page when enabled.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo++;
                isPullDownRefresh = false;
                getListData(false);
                if ("1".equals(mAdToggleFiled) && operateType == 4) {
                    mAdViewList.clear();
                    getNativeExpressAd();
                }
            }
        });
        // Posting is blocked when publishCardCircleState is 2. Request code 133 makes
        // onActivityResult refresh the list after a RESULT_OK.
        new_showcard_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (publishCardCircleState == 2) {
                    ToastUtils.show(context, getString(R.string.publish_card_circle_limite));//你已经被禁止发表圈子!
                    return;
                }
                Intent intent = new Intent(context, CardBarPublishActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 133);
            }
        });
        back2top_fabtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //让列表滚到到顶部
                listview.setSelection(0);
            }
        });
        // Toggles one tag's check state; the checked set is read when push-hot is confirmed.
        scAppreciatePushHotRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (scAppreciatePushHotRvAdapter.isChecked(position)) {
                    scAppreciatePushHotRvAdapter.uncheck(position);
                } else {
                    scAppreciatePushHotRvAdapter.check(position);
                }
            }
        });
        // Releases a playing video once its row scrolls off screen, unless the player is in full
        // screen.
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mFirstVisibleItem = firstVisibleItem;
                //记录下第一项item的位置
                mPreviousFirstVisibleItem = firstVisibleItem;
                //判断当前播放视频是否在屏幕上显示，在则不做任何事情，否则销毁视频。
                int lastPosition = firstVisibleItem + visibleItemCount;
                // A play position of 0 or more means a video is playing; the position is an index
                // into the adapter's data.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //大于等于0说明有播放
                    if (GSYVideoManager.instance().getPlayTag().equals(TAG)) {
                        //对应的播放列表TAG
                        if (listview.getHeaderViewsCount() > 0) {
                            // With the header attached, ListView position p shows data row p-1.
                            // Example: firstVisibleItem 8 and 5 visible items give lastPosition
                            // 13, so visible data rows are 7 to 12; a video at row 5 satisfies 5 <
                            // 7 and is released. While the header itself is visible
                            // (firstVisibleItem 0) nothing is released.
                            if (firstVisibleItem > 0) //有头部局时，位置要减去头部局
                            {
                                if (((position < firstVisibleItem - 1) || (position > lastPosition - 1))) {
                                    if (!GSYVideoManager.isFullState(getActivity())) { //全屏时不释放
                                        GSYVideoManager.releaseAllVideos();
                                        Log.w(TAG, " GSYVideoManager.releaseAllVideos();");
                                        if (adatper != null) adatper.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            if (((position < firstVisibleItem) || (position > lastPosition))) {
                                if (!GSYVideoManager.isFullState(getActivity())) {  //全屏时不释放
                                    GSYVideoManager.releaseAllVideos();
                                    Log.w(TAG, " GSYVideoManager.releaseAllVideos();");
                                    if (adatper != null) adatper.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });

        // Checks or clears every row, then updates the count text; changeSelectedCountText only
        // calls setChecked when the box state differs, so this listener does not loop.
        kayou_all_choice_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (adatper != null) adatper.checkAll();
                } else {
                    if (adatper != null) adatper.clearAllChecked();
                }
                //改变文案
                changeSelectedCountText();
            }
        });

        // ================== 右下角浮空点击事件 ==================
        float_add_ll.setOnClickListener(this);
        float_bg_ibtn.setOnClickListener(this);
        //删除
        float_delete_ll.setOnClickListener(this);
        delete_tv.setOnClickListener(this);//删除按钮
        //打赏
        float_push_ll.setOnClickListener(this);
        push_hot_btn.setOnClickListener(this);//打赏按钮
        delete_root_rl.setOnClickListener(this);//点击了删除背景
        delete_cancel_tv.setOnClickListener(this);
        topping_cancel_tv.setOnClickListener(this);
        push_cancel_ibn.setOnClickListener(this);//打赏取消
        float_topping_ll.setOnClickListener(this);//置顶按钮
        topping_ok_tv.setOnClickListener(this);
        kayou_go_delete_tv.setOnClickListener(this);
        add_ad_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }


    /**
     * Single handler for the floating menu, the delete, push and topping bars, and their confirm
     * and cancel buttons.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_tv://删除
            case R.id.kayou_go_delete_tv://删除
                // Any tag selection left over from push mode is cleared before deleting.
                if (scAppreciatePushHotRvAdapter != null && scAppreciatePushHotRvAdapter.getAllCheckedPositionList().size() > 0) {
                    scAppreciatePushHotRvAdapter.clearAllChecked();
                }
                if (adatper != null && adatper.getCheckPositionList().size() > 0) {
                    doPushOrDeleteCardLogic(PushOrDelCardEnums.DELETE);//进行删除
                } else {
                    ToastUtils.show(context, getString(R.string.select_delete_hot_content));
                }
                break;
            case R.id.float_add_ll://浮空+号处点击
                // 一开始是：float_top_operate_ll = gone、float_bg_ibtn = gone
                //1、当点击+时，出现float_top_operate_ll = visible、 float_bg_ibtn = visible
                //2、再次点击+时，出现: float_top_operate_ll = gone、float_bg_ibtn = gone
                if (float_top_operate_ll.getVisibility() == View.VISIBLE) {
                    float_top_operate_ll.setVisibility(View.GONE);
                    float_bg_ibtn.setVisibility(View.GONE);
                    float_add_icon_iv.setBackgroundResource(R.mipmap.n_cc_add_icon);
                } else {
                    float_top_operate_ll.setVisibility(View.VISIBLE);
                    float_bg_ibtn.setVisibility(View.VISIBLE);
                    float_add_icon_iv.setBackgroundResource(R.mipmap.n_cc_cancel_icon);
                }
                break;
            case R.id.float_bg_ibtn:
                float_bg_ibtn.setVisibility(View.GONE);
                float_top_operate_ll.setVisibility(View.GONE);
                float_add_icon_iv.setBackgroundResource(R.mipmap.n_cc_add_icon);
                break;
            // Switches the adapter's check boxes on for delete, hides the floating menu if shown,
            // and shows the delete bar; the push and topping cases below follow the same pattern
            // with their own flag set and bar.
            case R.id.float_delete_ll://浮空 删除按钮:
                if (adatper != null) adatper.isShowCheckBox(true, false, true, false);
                if (float_rl.getVisibility() == View.VISIBLE) {
                    float_rl.setVisibility(View.GONE);
                    float_top_operate_ll.setVisibility(View.GONE);
                    float_bg_ibtn.setVisibility(View.GONE);
                }
                float_add_icon_iv.setBackgroundResource(R.mipmap.n_cc_add_icon);
                delete_root_rl.setVisibility(View.VISIBLE);
                break;
            case R.id.float_push_ll://浮空 打赏按钮:
                if (adatper != null) adatper.isShowCheckBox(true, false, false, true);
                if (float_rl.getVisibility() == View.VISIBLE) {
                    float_rl.setVisibility(View.GONE);
                    float_top_operate_ll.setVisibility(View.GONE);
                    float_bg_ibtn.setVisibility(View.GONE);
                }
                float_add_icon_iv.setBackgroundResource(R.mipmap.n_cc_add_icon);
                push_root_ll.setVisibility(View.VISIBLE);
                break;
            case R.id.float_topping_ll://浮空 置顶按钮:
                if (adatper != null) adatper.isShowCheckBox(true, true, false, false);
                if (float_rl.getVisibility() == View.VISIBLE) {
                    float_rl.setVisibility(View.GONE);
                    float_top_operate_ll.setVisibility(View.GONE);
                    float_bg_ibtn.setVisibility(View.GONE);
                }
                float_add_icon_iv.setBackgroundResource(R.mipmap.n_cc_add_icon);
                topping_root_rl.setVisibility(View.VISIBLE);
                break;
            // All three cancel buttons return to browsing: check boxes off, tag checks cleared,
            // floating button back, and every action bar hidden.
            case R.id.delete_cancel_tv://删除条上按钮取消了:
            case R.id.topping_cancel_tv:
            case R.id.push_cancel_ibn:
                if (adatper != null) adatper.isShowCheckBox(false, false, false, false);
                if (scAppreciatePushHotRvAdapter != null) scAppreciatePushHotRvAdapter.clearAllChecked();
                float_add_icon_iv.setBackgroundResource(R.mipmap.n_cc_add_icon);
                float_rl.setVisibility(View.VISIBLE);
                float_top_operate_ll.setVisibility(View.GONE);
                float_bg_ibtn.setVisibility(View.GONE);
                topping_root_rl.setVisibility(View.GONE);
                delete_root_rl.setVisibility(View.GONE);
                push_root_ll.setVisibility(View.GONE);
                break;
            // Pushing needs at least one tag and at least one checked row; the tag check runs
            // first and returns early.
            case R.id.push_hot_btn://打赏 完成
                if (scAppreciatePushHotRvAdapter != null && scAppreciatePushHotRvAdapter.getAllCheckedPositionList().size() == 0) {
                    ToastUtils.show(context, getString(R.string.please_appreciate_item));
                    return;
                }
                if (adatper != null && adatper.getCheckPositionList().size() > 0) {
                    doPushOrDeleteCardLogic(PushOrDelCardEnums.PUSH);//推送 赠送帖子
                } else {
                    ToastUtils.show(context, getString(R.string.select_push_hot_content));
                }

                break;
            // Acts on the row at currClickPosition, which onSelectedItemCount sets to the last row
            // toggled, and sends a single request: cancel topping if that row is topped, otherwise
            // top it.
            case R.id.topping_ok_tv://置顶 完成
                if (adatper != null && adatper.getCheckPositionList().size() > 0) {
                    CCShowCardInfo.DataBean pos = allDataList.get(currClickPosition);
                    int topingId = pos.getId();
                    if (pos.getIsTop() == 1) {
                        requestToppingOrCancel(topingId, false);
                    } else {
                        requestToppingOrCancel(topingId, true);
                    }
                } else {
                    //请选择要置顶的帖子
                    ToastUtils.show(context, getString(R.string.select_tooping_tiezi));
                }
                break;
        }
    }


    /**
     * 重置头部布局的宽度和间距
     */
    private void resetHeaderLayout() {
        // Applies the fixed header spacing used when no long topic tag is shown: the topic box
        // gets the qb_px_70 width and the other items get the qb_px_24 and qb_px_14 margins.
        float view_height = getResources().getDimension(R.dimen.qb_px_70);
        float left_margin_point1 = getResources().getDimension(R.dimen.qb_px_24);
        float left_margin_point2 = getResources().getDimension(R.dimen.qb_px_14);
        //话题
        ViewGroup.LayoutParams layoutParams = topic_ll.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            layoutParams.width = (int) (view_height);
            ((LinearLayout.LayoutParams) layoutParams).leftMargin = (int) left_margin_point2;
            topic_ll.setLayoutParams(layoutParams);
        }
        //二级菜单栏
        ViewGroup.LayoutParams one_ll_lp = one_ll.getLayoutParams();
        if (one_ll_lp instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) one_ll_lp).leftMargin = (int) left_margin_point1;
            ((RelativeLayout.LayoutParams) one_ll_lp).rightMargin = (int) left_margin_point1;
            one_ll.setLayoutParams(one_ll_lp);
        }
        //热 间距
        ViewGroup.LayoutParams point1_lp = hot_rbtn.getLayoutParams();
        if (point1_lp instanceof RadioGroup.LayoutParams) {
            ((RadioGroup.LayoutParams) point1_lp).leftMargin = (int) left_margin_point2;
            hot_rbtn.setLayoutParams(point1_lp);
        }
        //球种类
        ViewGroup.LayoutParams balltype_lp = ball_type_ll.getLayoutParams();
        if (balltype_lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) balltype_lp).leftMargin = (int) left_margin_point2;
            ball_type_ll.setLayoutParams(balltype_lp);
        }

    }

    /**
     * Inflating with a null parent means the XML root's layout_ attributes are not applied; the
     * returned view is the one onViewCreated searches.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.n_fr_show_card_layout, null);
        return contextView;
    }

    /**
     * Widths of the three left items are captured when this is called, then a layout listener
     * gives the topic box all remaining width. Each call registers another listener; every
     * listener stays registered and only acts while isNeedMeasureHeader is true.
     */
    private void measureHeaderLayout() {

        final int screenWidth = DensityUtil.getSceenWidth(context);

        int newest_ibtn_width = newest_ibtn.getMeasuredWidth();
        int hot_rbtn_width = hot_rbtn.getMeasuredWidth();
        int ball_type_ll_width = ball_type_ll.getMeasuredWidth();

        if (topic_ll != null) {
            ViewTreeObserver viewTreeObserver = topic_ll.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (isNeedMeasureHeader) {
                        int relativeLayout_margin = (int) getResources().getDimension(R.dimen.qb_px_8);
                        int between_space = (int) getResources().getDimension(R.dimen.qb_px_6);
                        topic_ll.getMeasuredWidth();
                        getResources().getDimension(R.dimen.qb_px_70);

                        // Example: a 1080 px screen, item widths 150, 150 and 200, with the margin
                        // and spacing dimensions resolving to 24 and 18 px, gives 1080 - 500 - 48
                        // - 54 = 478 px for the topic box.
                        int topic_width = screenWidth - (newest_ibtn_width + hot_rbtn_width + ball_type_ll_width) - relativeLayout_margin * 2 - between_space * 3;

                        ViewGroup.LayoutParams topic_ll_params = topic_ll.getLayoutParams();
                        if (topic_ll_params instanceof LinearLayout.LayoutParams) {
                            topic_ll_params.width = topic_width;
                            ((LinearLayout.LayoutParams) topic_ll_params).leftMargin = between_space;
                            topic_ll.setLayoutParams(topic_ll_params);
                        }

                        ViewGroup.LayoutParams one_ll_params = one_ll.getLayoutParams();
                        if (one_ll_params instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) one_ll_params).leftMargin = relativeLayout_margin;
                            ((RelativeLayout.LayoutParams) one_ll_params).rightMargin = relativeLayout_margin;
                            one_ll.setLayoutParams(one_ll_params);
                        }

                        ViewGroup.LayoutParams hot_rbtn_params = hot_rbtn.getLayoutParams();
                        if (hot_rbtn_params instanceof RadioGroup.LayoutParams) {
                            ((RadioGroup.LayoutParams) hot_rbtn_params).leftMargin = between_space;
                            hot_rbtn.setLayoutParams(hot_rbtn_params);
                        }

                        ViewGroup.LayoutParams ball_type_ll_params = ball_type_ll.getLayoutParams();
                        if (ball_type_ll_params instanceof LinearLayout.LayoutParams) {
                            ((LinearLayout.LayoutParams) ball_type_ll_params).leftMargin = between_space;
                            ball_type_ll.setLayoutParams(ball_type_ll_params);
                        }
                    }
                }
            });
        }
    }

    /**
     * 最新排序方式弹窗
     */
    private void showNewestSortPopupwindow() {
        // Builds the publish-time or reply-time sort popup; either choice sets orderType, reloads
        // the first page and dismisses the popup.
        View contentView = View.inflate(context, R.layout.pop_showcard_newest_sort_layout, null);
        TextView publish_time_sort_tv = (TextView) contentView.findViewById(R.id.publish_time_sort_tv);
        TextView reply_time_sort_tv = (TextView) contentView.findViewById(R.id.reply_time_sort_tv);

        if (lastSelectedNewestSortPosition == 0) {
            publish_time_sort_tv.setTextColor(getResources().getColor(R.color.red));
            reply_time_sort_tv.setTextColor(getResources().getColor(R.color.black));
        } else if (lastSelectedNewestSortPosition == 1) {
            publish_time_sort_tv.setTextColor(getResources().getColor(R.color.black));
            reply_time_sort_tv.setTextColor(getResources().getColor(R.color.red));
        }

        publish_time_sort_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newest_sort_type_tv.setText(getText(R.string.publish_time_sort));
                lastSelectedNewestSortPosition = 0;
                orderType = 2;
                goRefeshData(true);
                popWindow.dissmiss();
            }
        });

        reply_time_sort_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newest_sort_type_tv.setText(getText(R.string.reply_time_sort));
                lastSelectedNewestSortPosition = 1;
                orderType = 1;
                goRefeshData(true);
                popWindow.dissmiss();
            }
        });

        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(false)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        sort_arrow_iv.setBackgroundResource(R.mipmap.arrow_down_sort);
                    }
                })
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        View popupWindow_View = popWindow.getPopupWindow().getContentView();
        // Measuring with zero specs gives the content its natural size before the popup is laid
        // out, which the offset below needs.
        popupWindow_View.measure(0, 0);
        int popupWindow_width = popupWindow_View.getMeasuredWidth();
        // Lines the popup's right edge up just past the arrow's right edge. Example: a 40 px
        // arrow, 4 px extra and a 300 px popup give xOff = 40 + 4 - 300 = -256.
        int xOff = (int) (sort_arrow_iv.getMeasuredWidth() + getResources().getDimension(R.dimen.qb_px_2)) - popupWindow_width;
        int yOff = (int) getResources().getDimension(R.dimen.qb_px_4);
        popWindow.showAsDropDown(sort_arrow_iv, xOff, yOff);
    }

    /**
     * The adapter is kept across openings but attached to the newly inflated RecyclerView each
     * time, and its item listener is replaced so it acts on the new popup.
     */
    private void showBallTypePopupwindow() {
        View contentView = View.inflate(context, R.layout.dialog_ball_card_type_layout, null);
        RecyclerView ball_type_rv = (RecyclerView) contentView.findViewById(R.id.ball_type_rv);
        ball_type_rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        ball_type_rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).size(DensityUtil.dip2px(context, 0.5f)).colorResId(R.color.deep_gray).build());

        if (scPopBallCardTypeRvAdatper == null) {
            scPopBallCardTypeRvAdatper = new SCPopBallCardTypeRvAdatper(R.layout.item_rv_sc_ball_card_type_pop, categoryLists);
            scPopBallCardTypeRvAdatper.setSelectedPosition(lastSelectedBallTypePosition);
            ball_type_rv.setAdapter(scPopBallCardTypeRvAdatper);
        } else {
            scPopBallCardTypeRvAdatper.setSelectedPosition(lastSelectedBallTypePosition);
            ball_type_rv.setAdapter(scPopBallCardTypeRvAdatper);
        }


        scPopBallCardTypeRvAdatper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (popWindow != null && popWindow.getPopupWindow().isShowing()) {
                    popWindow.dissmiss();
                }

                lastSelectedBallTypePosition = position;

                ShowCardTypeInfo showCardTypeInfo = categoryLists.get(position);
                cateId = showCardTypeInfo.getId();
                String cateName = showCardTypeInfo.getCateName();
                ball_type_ll.setSelected(true);
                // Position 0 restores the generic category label and unselects the box; any other
                // position shows the chosen name.
                if (0 == position) {
                    ball_type_tv.setText(getString(R.string.fenlei));
                    ball_type_ll.setSelected(false);
                } else {
                    ball_type_tv.setText(cateName);
                    ball_type_ll.setSelected(true);
                }

                goRefeshData(true);
            }
        });

        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(false)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        View popupWindow_View = popWindow.getPopupWindow().getContentView();
        popupWindow_View.measure(0, 0);
        int popupWindow_width = popupWindow_View.getMeasuredWidth();
        // Centres the popup under the category box. Example: a 200 px box and a 300 px popup give
        // 100 - 150 = -50.
        int xOff = ball_type_ll.getWidth() / 2 - popupWindow_width / 2;//显示在分类的下方中间
        popWindow.showAsDropDown(ball_type_ll, xOff, 0);
    }

    /**
     * Topic chooser popup, right-aligned under topic_ll with its arrow centred on the box.
     */
    private void showTopicTagPopupwindow() {
        View contentView = View.inflate(context, R.layout.dialog_sc_topic_layout, null);
        RecyclerView topic_rv = (RecyclerView) contentView.findViewById(R.id.topic_rv);
        ImageView arrow_up_iv = (ImageView) contentView.findViewById(R.id.arrow_up_iv);

        topic_rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        topic_rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).size(DensityUtil.dip2px(context, 0.5f)).colorResId(R.color.deep_gray).build());


        if (scPopTopicRvAdapter == null) {
            scPopTopicRvAdapter = new SCPopTopicRvAdapter(R.layout.item_rv_sc_topic_pop, allTopicList);
            scPopTopicRvAdapter.setSelectedPosition(lastSelectedTopicPosition);
            topic_rv.setAdapter(scPopTopicRvAdapter);
        } else {
            scPopTopicRvAdapter.setSelectedPosition(lastSelectedTopicPosition);
            topic_rv.setAdapter(scPopTopicRvAdapter);
        }

        scPopTopicRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (popWindow != null && popWindow.getPopupWindow().isShowing()) {
                    popWindow.dissmiss();
                }

                lastSelectedTopicPosition = position;

                CardBarTopicInfo.DataBean.EventListBean eventListBean = allTopicList.get(position);
                topicTagId = eventListBean.getId();
                String topicTag = eventListBean.getTag();

                // Header widths depend on the tag: for "all" (position 0) or tags of up to two
                // characters the fixed layout and 14 sp text apply; a longer tag, such as a
                // three-character one, switches to 12 sp and the computed width from
                // measureHeaderLayout.
                if (0 == position) {//0：点击全部
                    isNeedMeasureHeader = false;
                    topic_type_tv.setTextSize(14);
                    resetHeaderLayout();
                } else {//非0：点击其他
                    if (topicTag != null && topicTag.length() > 2) {
                        isNeedMeasureHeader = true;
                        topic_type_tv.setTextSize(12);
                        measureHeaderLayout();
                    } else {
                        isNeedMeasureHeader = false;
                        topic_type_tv.setTextSize(14);
                        resetHeaderLayout();
                    }
                }

                topic_ll.setSelected(true);

                if (0 == position) {
                    topic_type_tv.setText(getString(R.string.topic));
                    topic_ll.setSelected(false);
                } else {
                    topic_type_tv.setText(topicTag);
                    topic_ll.setSelected(true);
                }

                // Cancels a spokesman request that is still pending so its answer cannot replace
                // the new topic's card.
                if (isRequestingTopicSpokesmanData) {
                    OkGo.getInstance().cancelTag(66);
                }
                // Also runs for the "all" entry, whose id is -1.
                getTopicSpokesmanData(topicTagId);

                goRefeshData(true);
            }
        });

        //设置三角形的位置居中
        int topic_ll_width = topic_ll.getWidth();
        ViewGroup.LayoutParams arrow_up_iv_params = arrow_up_iv.getLayoutParams();
        if (arrow_up_iv_params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) arrow_up_iv_params).rightMargin = topic_ll_width / 2;
        }
        arrow_up_iv.setLayoutParams(arrow_up_iv_params);

        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(false)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        View popupWindow_View = popWindow.getPopupWindow().getContentView();
        popupWindow_View.measure(0, 0);
        int popupWindow_width = popupWindow_View.getMeasuredWidth();
        // Right-aligns the popup with topic_ll. Example: a 250 px box and a 400 px popup give xOff
        // = -150.
        int xOff = topic_ll.getWidth() - popupWindow_width;//显示在主题的下方，右侧对齐
        popWindow.showAsDropDown(topic_ll, xOff, 0);
    }
    /**
     * Finds body views, creates the tag adapter that setViewListener needs, then builds the header
     * and adds it before setAdapter, because older ListView versions reject addHeaderView after an
     * adapter is set.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        top_navigation_rl = (RelativeLayout) view.findViewById(R.id.top_navigation_rl);
        search_ibtn = (ImageButton) view.findViewById(R.id.search_ibtn);
        filter_ibtn = (ImageButton) view.findViewById(R.id.filter_ibtn);
        parent_rl = (RelativeLayout) view.findViewById(R.id.parent_rl);
        listview = (ListView) view.findViewById(R.id.listview);
        nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        new_showcard_iv = (ImageView) view.findViewById(R.id.new_showcard_iv);
        back2top_fabtn = (FloatingActionButton) view.findViewById(R.id.back2top_fabtn);
        push_iv = (ImageView) view.findViewById(R.id.push_iv);
        back2top_fabtn.attachToListView(listview);

        push_root_ll = (LinearLayout) view.findViewById(R.id.push_root_ll);
        appreciate_rv = (RecyclerView) view.findViewById(R.id.appreciate_rv);
        push_hot_btn = (Button) view.findViewById(R.id.push_hot_btn);
        reward_rank_iv = (ImageView) view.findViewById(R.id.reward_rank_iv);
        concent_rl = (RelativeLayout) view.findViewById(R.id.concent_rl);
        push_cancel_ibn = (ImageButton) view.findViewById(R.id.push_cancel_ibn);

        float_rl = (RelativeLayout) view.findViewById(R.id.float_rl);
        float_bg_ibtn = (ImageButton) view.findViewById(R.id.float_bg_ibtn);
        float_topping_ll = (LinearLayout) view.findViewById(R.id.float_topping_ll);
        float_delete_ll = (LinearLayout) view.findViewById(R.id.float_delete_ll);
        float_push_ll = (LinearLayout) view.findViewById(R.id.float_push_ll);
        float_add_ll = (LinearLayout) view.findViewById(R.id.float_add_ll);
        float_add_icon_iv = (ImageView) view.findViewById(R.id.float_add_icon_iv);
        float_top_operate_ll = (LinearLayout) view.findViewById(R.id.float_top_operate_ll);

        delete_root_rl = (RelativeLayout) view.findViewById(R.id.delete_root_rl);
        del_tiezi_count_tv = (TextView) view.findViewById(R.id.del_tiezi_count_tv);
        delete_cancel_tv = (TextView) view.findViewById(R.id.delete_cancel_tv);
        delete_tv = (TextView) view.findViewById(R.id.delete_tv);

        topping_root_rl = (RelativeLayout) view.findViewById(R.id.topping_root_rl);
        topping_tiezi_count_tv = (TextView) view.findViewById(R.id.topping_tiezi_count_tv);
        topping_cancel_tv = (TextView) view.findViewById(R.id.topping_cancel_tv);
        topping_ok_tv = (TextView) view.findViewById(R.id.topping_ok_tv);

        kayou_delete_ll = (LinearLayout) view.findViewById(R.id.kayou_delete_ll);
        kayou_all_choice_cb = (CheckBox) view.findViewById(R.id.kayou_all_choice_cb);
        kayou_choice_count_tv = (TextView) view.findViewById(R.id.kayou_choice_count_tv);
        kayou_go_delete_tv = (TextView) view.findViewById(R.id.kayou_go_delete_tv);

        add_ad_btn = (Button) view.findViewById(R.id.add_ad_btn);

        int space20 = (int) getResources().getDimension(R.dimen.qb_px_16);
        int space10 = (int) getResources().getDimension(R.dimen.qb_px_10);
        getResources().getDimension(R.dimen.qb_px_16);


        appreciate_rv.setLayoutManager(new GridLayoutManager(context, 4,
                RecyclerView.VERTICAL, false));
        appreciate_rv.addItemDecoration(new CommonItemDecoration(space20, space10));
        if (scAppreciatePushHotRvAdapter == null) {
            scAppreciatePushHotRvAdapter = new SCAppreciatePushHotRvAdapter(R.layout.item_rv_sc_appreciate_push_hot_layout, allAppreciateMsgList);
            appreciate_rv.setAdapter(scAppreciatePushHotRvAdapter);
        }

        // The floating add menu appears only outside search mode and outside the follow area
        // (operateType 1).
        if (TextUtils.isEmpty(word) && operateType != 1){
            float_add_ll.setVisibility(View.VISIBLE);
        }else {
            float_add_ll.setVisibility(View.GONE);
        }
        initHeaderView();
        listview.addHeaderView(headerView);

        // Created here once; doInserAdViewToList creates it instead if this has not run.
        if (adatper == null) {
            adatper = new NCircleShowCardLvAdatper2(context, allDataList);
            adatper.setVideoTab(TAG);
            adatper.setFromCommunity(true);
            adatper.setShowMoreOpetate(true);
            adatper.setListener(this);
            listview.setAdapter(adatper);
        }
    }

    //我的晒卡，卡友删除
    public void showKaYouDeleteLayout(boolean isShowLayout) {
        // Unchecks select-all first, then shows the delete bar with check boxes only when there
        // are rows. With no rows it posts PCUserHomePageEventMsg(1) and a toast; hiding turns
        // check boxes off. Exceptions are logged rather than thrown.
        try {
            if (kayou_all_choice_cb.isChecked()) {
                kayou_all_choice_cb.setChecked(false);
            }
            if (isShowLayout) {
                if (allDataList.size() > 0) {
                    delete_root_rl.setVisibility(View.VISIBLE);
                    kayou_delete_ll.setVisibility(View.VISIBLE);

                    if (adatper != null) {
                        adatper.isShowCheckBox(true, false, true, false);
                        adatper.clearAllChecked();
                    }
                } else {
                    EventBus.getDefault().post(new PCUserHomePageEventMsg(1));
                    ToastUtils.show(context, getString(R.string.n_no_del_showcard));
                }
            } else {
                delete_root_rl.setVisibility(View.GONE);
                kayou_delete_ll.setVisibility(View.GONE);

                if (adatper != null) {
                    adatper.isShowCheckBox(false, false, false, false);
                    adatper.clearAllChecked();
                }
            }
            changeSelectedCountText();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Returns early when operateType is set and there is no search word, so the badge only changes
     * in the default entry or during a search. Example: firstVisibleItem 0 shows it, 3 hides it.
     */
    private void rewardRankShowOrHide(int firstVisibleItem) {
        if (operateType != -1 && TextUtils.isEmpty(word)) {
            return;
        }
        if (firstVisibleItem == 0) {//到顶，显示；非顶部，隐藏
            reward_rank_iv.setVisibility(View.VISIBLE);
        } else {
            reward_rank_iv.setVisibility(View.GONE);
        }

    }

    /**
     * onScroll writes mPreviousFirstVisibleItem on every call, so this compares against the value
     * from the latest scroll.
     */
    public boolean isSameRow(int firstVisibleItem) {
        return firstVisibleItem == mPreviousFirstVisibleItem;
    }

    /**
     * Records the state and forwards to MainActivity only when that is the host; other hosts just
     * get the flag.
     */
    private void onShowTop() {
        Log.i(TAG, "onScrollUp");
        isBackToTop = true;
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.onShowTop();
        }
    }

    private void onHideTop() {
        Log.i(TAG, "onScrollDown");
        isBackToTop = false;
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.onHideTop();
        }
    }

    /**
     * Resets to page 1 in pull-down mode and clears leftover row checks. In search mode only the
     * list reloads; otherwise banner, list, categories and topics reload together, plus a fresh ad
     * round when ads are enabled.
     */
    private void goRefeshData(boolean isShowDialog) {
        pageNo = 1;
        isPullDownRefresh = true;
        if (adatper != null) {
            if (adatper.isShowCheckBox() && adatper.getCheckPositionList().size() > 0) {
                adatper.clearAllChecked();
            }
        }
        if (!TextUtils.isEmpty(word)) {
            getListData(true);
        } else {
            requestBannerData();
            getListData(isShowDialog);
            getShowCardTypeList(false);
            getTopicTagData(false);

            if ("1".equals(mAdToggleFiled) && operateType == 4) {
                mAdViewList.clear();
                getNativeExpressAd();
            }
        }

    }

    /**
     * Lazy-load hook from LazyLoadFragment; operateType 2 loads without the HUD.
     */
    @Override
    protected void loadData() {
        if (operateType == 2) {
            goRefeshData(false);
        } else {
            goRefeshData(true);
        }
    }

    /**
     * For operateType 2 this reloads quietly; other types do nothing here.
     */
    @Override
    protected void tryLoadMemoryData() {
        if (operateType == 2) {
            goRefeshData(false);
        }
    }

    /**
     * The follow area, the community view and search mode load right away. The default entry
     * without a word also fetches the user record so publishCardCircleState is known before the
     * publish button is used.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (operateType == 1 || operateType == 3 || !TextUtils.isEmpty(word)) {
            goRefeshData(true);
        }
        if (operateType == -1 && TextUtils.isEmpty(word)) {
            getUserData(false);
        }
    }


    /**
     * 首页轮播图
     */
    private void requestBannerData() {
        // Loads banner adverts of type 4. On code "1" the list is stored and the banner shown or
        // hidden by whether it is empty; any other code hides the banner. A parse error is only
        // logged, and a network error changes nothing.
        PostRequest<String> request = OkGo.<String>post("https://api.cardapp.example/api/sell/advert-list")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("advertType", 4);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();

                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        ShowCardBannerInfo showCardBannerInfo = GsonUtils.getInstance().fromJson(body, ShowCardBannerInfo.class);
                        List<ShowCardBannerInfo.DataBean> dataList = showCardBannerInfo.getData();
                        if (showCardBannerInfo != null && dataList != null) {
                            allBanneDataList.clear();
                            allBanneDataList.addAll(dataList);
                            setBannerData(showCardBannerInfo.getData());
                            if (dataList.size() > 0) {
                                banner.setVisibility(View.VISIBLE);
                            } else {
                                banner.setVisibility(View.GONE);
                            }
                        } else {
                            banner.setVisibility(View.GONE);
                        }
                    } else {
                        banner.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Builds one URL per advert; an empty URL or the text "null" becomes "" so the URL list stays
     * aligned with allBanneDataList by position.
     */
    private void setBannerData(List<ShowCardBannerInfo.DataBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            List<String> bannerDataList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                ShowCardBannerInfo.DataBean bean = dataList.get(i);
                String circleUrl = bean.getCircleUrl();
                if (TextUtils.isEmpty(circleUrl) || "null".equalsIgnoreCase(circleUrl)) {
                    bannerDataList.add("");
                } else {
                    bannerDataList.add(circleUrl);
                }
            }

            if (banner != null) {
                // 停止轮播
                banner.stop();
            }
            if (bannerDataList.size() > 0) {
                //设置适配器
                banner.setAdapter(new ImageAdapter(bannerDataList));
                //设置指示器
                banner.setIndicator(indicator, false);
                // 开始轮播
                banner.start();
                //创建监听
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        if (allBanneDataList != null && allBanneDataList.size() > 0) {
                            ShowCardBannerInfo.DataBean dataBean = allBanneDataList.get(position);
                            if (TextUtils.isEmpty(dataBean.getAdverUrl())) {
                                return;
                            }
                            Intent intent = new Intent(context, WebviewShowDetailAct.class);
                            intent.putExtra("id", dataBean.getId());
                            intent.putExtra("web_url", dataBean.getAdverUrl());
                            intent.putExtra("title", dataBean.getAdName());
                            intent.putExtra("desc", dataBean.getShortDesc());
                            intent.putExtra("type", 3);
                            startActivity(intent);
                        }
                    }
                });
            }
        }

    }

    /**
     * @param isShowPopWindow 是否显示popWindow
     */
    public void getShowCardTypeList(boolean isShowPopWindow) {
        // Tag 64. Requires a logged-in user. The HUD shows only when the dialog was requested. A
        // non-empty result replaces both category lists and then opens the filter dialog; an empty
        // or failed result leaves the old lists and opens nothing.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest<String> request = OkGo.<String>post("https://api.cardapp.example/api/circle/show-category")
                    .tag(64)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken());
            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);

                    if (isShowPopWindow && kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    List<ShowCardTypeInfo> showCardTypeInfos = parseSCTypeJson(body);

                    if (showCardTypeInfos != null && showCardTypeInfos.size() > 0) {
                        allCardTypeList.clear();
                        allCardTypeList.addAll(showCardTypeInfos);
                        List<String> categoryList = convertBallTypeBeanToBallTypeNames();
                        if (categoryList != null) {
                            allBallTypeNameList.clear();
                            allBallTypeNameList.addAll(categoryList);
                        }
                        if (isShowPopWindow) {
                            showFilterDilaogFragment();
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (isShowPopWindow && kProgressHUD != null) {
                        kProgressHUD.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Keeps the names in category order so positions match allCardTypeList.
     */
    private List<String> convertBallTypeBeanToBallTypeNames() {
        List<String> categoryList = new ArrayList<>();
        for (int i = 0; i < allCardTypeList.size(); i++) {
            ShowCardTypeInfo showCardTypeInfo = allCardTypeList.get(i);
            categoryList.add(showCardTypeInfo.getCateName());
        }
        return categoryList;
    }

    /**
     * 获取专辑标签tag数据
     */
    private void getTopicTagData(boolean isShowPopWindow) {
        // Tag 65. Only a non-empty tag list replaces allTopicList, and a built "all topics" entry
        // always goes in front, so an empty answer keeps the previous topics.
        PostRequest<String> request = OkGo.<String>post("https://api.cardapp.example/api/circle/circle-tags")
                .tag(65)
                .params("userId", userId)
                .params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowPopWindow && kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();

                try {
                    String code = new JSONObject(body).getString("code");
                    if ("1".equals(code)) {
                        CardBarTopicInfo cardBarTopicInfo = GsonUtils.getInstance().fromJson(body, CardBarTopicInfo.class);
                        if (cardBarTopicInfo != null && cardBarTopicInfo.getData() != null) {
                            List<CardBarTopicInfo.DataBean.EventListBean> eventList = cardBarTopicInfo.getData().getEventList();
                            if (eventList != null && eventList.size() > 0) {
                                allTopicList.clear();
                                CardBarTopicInfo.DataBean.EventListBean firstTopicData = generalTopicFirstData();
                                if (firstTopicData != null) {
                                    allTopicList.add(firstTopicData);
                                }
                                allTopicList.addAll(eventList);
                            }
                        }
                    }
                } catch (Exception e) {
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
                if (isShowPopWindow && kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * 获取话题发言人
     * @param circleTagId
     */
    private void getTopicSpokesmanData(int circleTagId) {
        // Tag 66, bracketed by isRequestingTopicSpokesmanData. On code "1" the spokesman card
        // shows when data is present and hides otherwise; other codes and errors leave it as it
        // was.
        PostRequest postRequest = OkGo.<String>post("https://api.cardcircle.example/api/circle/circle-topic")
                .tag(66)
                .params("userId", userId)
                .params("token", token)
                .params("tagId", circleTagId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingTopicSpokesmanData = true;
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resultJson = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        topicSpokesmanInfo = gson.fromJson(resultJson, TopicSpokesmanInfo.class);
                        if (topicSpokesmanInfo != null && topicSpokesmanInfo.getData() != null && topicSpokesmanInfo.getData() != null) {
                            topic_spokesman_layout.setVisibility(View.VISIBLE);
                            setTopicSpokesmanViewData(topicSpokesmanInfo.getData());
                        } else {
                            topic_spokesman_layout.setVisibility(View.GONE);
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
                isRequestingTopicSpokesmanData = false;
            }
        });
    }

    /**
     * "" + content turns a null content into the text "null".
     */
    private void setTopicSpokesmanViewData(TopicSpokesmanInfo.DataBean topicSpokesmanInfo) {
        if (topicSpokesmanInfo != null) {
            hdTopicNameTv.setText(topicSpokesmanInfo.getUsername());
            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(context, topicSpokesmanInfo.getPic(), hdTopicAvatar, R.mipmap.avatar);
            }
            String content = "" + topicSpokesmanInfo.getContent();
            hdTopicContentTv.setText(content);
        }
    }

    /**
     * 获取第一条总的分类的数据
     */
    private ShowCardTypeInfo generalCategoryFirstData() {
        // Builds an "all categories" entry with id -1 and the current time for both timestamps.
        ShowCardTypeInfo showCardTypeInfo = new ShowCardTypeInfo();
        showCardTypeInfo.setId(-1);
        showCardTypeInfo.setCateName(context.getString(R.string.fenlei_all));
        showCardTypeInfo.setCreateTime(DateUtils.formatMillsToDate(System.currentTimeMillis()));
        showCardTypeInfo.setIsDelete(0);
        showCardTypeInfo.setUpdateTime(DateUtils.formatMillsToDate(System.currentTimeMillis()));
        return showCardTypeInfo;
    }

    /**
     * 获取第一条总的话题的数据
     */
    private CardBarTopicInfo.DataBean.EventListBean generalTopicFirstData() throws Exception {
        // id -1 matches the no-topic value of topicTagId, so choosing this entry clears the topic
        // filter in the card-area request.
        CardBarTopicInfo.DataBean.EventListBean eventListBean = new CardBarTopicInfo.DataBean.EventListBean();
        eventListBean.setId(-1);
        eventListBean.setCreateTime(DateUtils.formatMillsToDate(System.currentTimeMillis()));
        eventListBean.setIsDel(0);
        eventListBean.setTag(context.getString(R.string.topic_all));
        eventListBean.setTagType(0);
        eventListBean.setUpdateTime(DateUtils.formatMillsToDate(System.currentTimeMillis()));
        return eventListBean;
    }

    /**
     * 解析晒卡（分类）的数据
     */
    private List<ShowCardTypeInfo> parseSCTypeJson(String json) {
        // Returns an empty list, not null, on a non-"1" code or a parse error; each element of
        // data is converted with Gson on its own.
        List<ShowCardTypeInfo> showCardTypeInfoList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.getString("code");
            if ("1".equals(code)) {
                Gson gson = GsonUtils.getInstance();
                org.json.JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    showCardTypeInfoList.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), ShowCardTypeInfo.class));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return showCardTypeInfoList;
    }

    /**
     * 获取个人的数据
     */
    private void getUserData(final boolean isShowDialog) {
        // Only isSelect is kept, as publishCardCircleState; a non-"1" code shows the server
        // message.
        PostRequest postRequest = OkGo.<String>post("https://api.cardcircle.example/api/user/get/info")
                .tag(this)
                .params("userId", userId)
                .params("token", token);

        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowDialog && kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    //请求成功数据处理
                    String resultJson = response.body();
                    JSONObject jsonObject = new JSONObject(resultJson);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        jsonObject = new JSONObject(resultJson);
                        JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                        jsonObject = dataJsonObject.getJSONObject("user");
                        jsonObject.optInt("isAdmin");
                        int isSelect = jsonObject.optInt("isSelect");
                        publishCardCircleState = isSelect; //表示发布晒卡圈的时的可选状态
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isShowDialog && kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * 获取晒图数据
     */
    private void getAppreciateMsgData(final boolean isShowPushHotLayout) {
        // Reads tags from data.base into allAppreciateMsgList, creating or refilling the tag
        // adapter, and then shows or hides the push bar by the argument.
        PostRequest postRequest = OkGo.<String>post("https://api.cardcircle.example/api/circle/circle-tags")
                .tag(this)
                .params("userId", userId)
                .params("token", token);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowPushHotLayout && kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resultJson = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        List<SCAppreciateMsgInfo> tempList = parseAppreciateJson(resultJson);
                        if (tempList != null && tempList.size() > 0) {
                            allAppreciateMsgList.clear();
                            allAppreciateMsgList.addAll(tempList);
                            if (allAppreciateMsgList.size() > 0) {
                                if (scAppreciatePushHotRvAdapter == null) {
                                    scAppreciatePushHotRvAdapter = new SCAppreciatePushHotRvAdapter(R.layout.item_rv_sc_appreciate_push_hot_layout, allAppreciateMsgList);
                                    appreciate_rv.setAdapter(scAppreciatePushHotRvAdapter);
                                } else {
                                    scAppreciatePushHotRvAdapter.replaceData(allAppreciateMsgList);
                                }
                            }
                        }
                        if (isShowPushHotLayout) {
                            push_root_ll.setVisibility(View.VISIBLE);
                        } else {
                            push_root_ll.setVisibility(View.GONE);
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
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
                if (isShowPushHotLayout && kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * 解析晒图数据
     */
    private List<SCAppreciateMsgInfo> parseAppreciateJson(String json) {
        // optJSONArray returns null when "base" is missing; the loop's exception is caught, so the
        // caller gets whatever was parsed so far, possibly an empty list.
        List<SCAppreciateMsgInfo> aList = new ArrayList<>();
        Gson gson = GsonUtils.getInstance();
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject = jsonObject.getJSONObject("data");
            org.json.JSONArray jsonArray = jsonObject.optJSONArray("base");

            for (int i = 0; i < jsonArray.length(); i++) {
                SCAppreciateMsgInfo appreciateMsgInfo = gson.fromJson(jsonArray.getJSONObject(i).toString(), SCAppreciateMsgInfo.class);
                aList.add(appreciateMsgInfo);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return aList;
    }

    /**
     * 获取选中item的ids
     * @return
     */
    private List<String> getSelectedItemIds() {
        // Maps the adapter's checked positions to post ids as strings and skips positions outside
        // allDataList. Example: checked [0, 3] over posts with ids 11 and 42 gives ["11", "42"].
        List<String> ids = new ArrayList<>();
        if (allAppreciateMsgList != null) {
            List<Integer> positionList = adatper.getCheckPositionList();
            if (positionList != null && positionList.size() > 0) {
                for (int i = 0; i < positionList.size(); i++) {
                    int index = positionList.get(i).intValue();
                    if (index >= 0 && index < allDataList.size()) {
                        ids.add(String.valueOf(allDataList.get(index).getId()));
                    }
                }
            }
        }
        return ids;
    }

    /**
     * 执行推送或者删除晒单卡片的逻辑
     * @param pdEnums 操作类型
     */
    private void doPushOrDeleteCardLogic(PushOrDelCardEnums pdEnums) {
        // Does nothing when no ids are selected. Push always uses the admin-edit request; delete
        // uses the user's own delete request when operateType is 2 and admin-edit otherwise.
        if (allAppreciateMsgList != null) {
            List<String> ids = getSelectedItemIds();
            if (ids.size() > 0) {
                if (pdEnums == PushOrDelCardEnums.PUSH) {
                    requestPushHotOrDelData(ids, PushOrDelCardEnums.PUSH);
                } else if (pdEnums == PushOrDelCardEnums.DELETE) {
                    if (2 == operateType) {
                        requestDeleteData(ids);
                    } else {
                        requestPushHotOrDelData(ids, PushOrDelCardEnums.DELETE);
                    }
                }
            }
        }
    }

    /**
     * 置顶或取消置顶
     * @param topFlag 为true则置顶，false则取消置顶
     */
    private void requestToppingOrCancel(int circleId, boolean topFlag) {
        // topFlag goes out as 1 or 0. On success the button text goes back to the topping label
        // and the first page reloads; the server message is shown either way.
        PostRequest postRequest = OkGo.<String>post("https://api.cardcircle.example/api/circle/topping")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("circleId", circleId)
                .params("topFlag", topFlag ? 1 : 0);
        postRequest.execute(new StringCallback() {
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
                String resultJson = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 1) {
                        topping_ok_tv.setText(getText(R.string.n_topping)); //无论是否置顶，都显示置顶文字
                        goRefeshData(true);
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

    /**
     * 获取选中的晒图消息的id，并按照","分隔字符串
     * @return
     */
    private String getAppreciateMsgIds() {
        // Joins the ids of checked tags with commas. Example: checked [0, 2] over tags with ids 5
        // and 9 gives "5,9"; no checks gives "".
        StringBuffer ids = new StringBuffer();
        if (scAppreciatePushHotRvAdapter != null) {
            List<Integer> positionList = scAppreciatePushHotRvAdapter.getAllCheckedPositionList();
            for (int i = 0; i < positionList.size(); i++) {
                int index = positionList.get(i).intValue();
                ids.append(String.valueOf(allAppreciateMsgList.get(index).getId()));
                if (i < positionList.size() - 1) {
                    ids.append(",");
                }
            }
        }
        return ids.toString();
    }

    /**
     * 获取选中的晒图消息的tag，并按照","分隔字符串
     * @return
     */
    private String getAppreciateMsgTagNames() {
        // Same join as getAppreciateMsgIds but with tag names; used to stamp pushed rows with
        // their new tags.
        StringBuffer ids = new StringBuffer();
        if (scAppreciatePushHotRvAdapter != null) {
            List<Integer> positionList = scAppreciatePushHotRvAdapter.getAllCheckedPositionList();
            for (int i = 0; i < positionList.size(); i++) {
                int index = positionList.get(i).intValue();
                ids.append(allAppreciateMsgList.get(index).getTag());
                if (i < positionList.size() - 1) {
                    ids.append(",");
                }
            }
        }
        return ids.toString();
    }

    /**
     * 删除
     */
    private void requestDeleteData(List<String> ids ) {

        // Needs a logged-in user. The ids go out as url parameters under the key ids. On success
        // the checked rows are collected first and removed together, so removing one cannot shift
        // the index of another; an emptied list closes the delete bar and posts
        // PCUserHomePageEventMsg(1).
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) {
            return;
        }
        UserInfo.UserBean userBean = userInfo.getData().getUser();

        PostRequest postRequest = OkGo.<String>post("https://api.cardcircle.example/api/circle/delete")
                .tag(this)
                .params("userId", userBean.getId())
                .params("token", userBean.getSysToken())
                .addUrlParams("ids", ids);
        postRequest.execute(new StringCallback() {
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
                String resultJson = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        //刷新自己的界面数据
                        if (adatper != null) {
                            List<Integer> xiaList = adatper.getCheckPositionList();
                            List<CCShowCardInfo.DataBean> removeList = new ArrayList<>();
                            for (int xishao : xiaList) {
                                if (xishao >= 0 && xishao < allDataList.size()) {
                                    removeList.add(allDataList.get(xishao));
                                }
                            }
                            allDataList.removeAll(removeList);
                            adatper.replaceAll(allDataList);
                        }
                        changeSelectedCountText();
                        if (allDataList.size() == 0) {
                            showKaYouDeleteLayout(false);
                            EventBus.getDefault().post(new PCUserHomePageEventMsg(1));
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

    //请求置顶/热门/删除接口
    private void requestPushHotOrDelData(List<String> idList, PushOrDelCardEnums operateType) {
        // editType 1 pushes with the checked tag ids, editType 3 deletes. On push success each
        // checked row gets isHot 1 and the joined tag names, then tag checks are cleared and a
        // type-4 event is posted; on delete success the checked rows are removed and a delete
        // event is posted.
        idList.toArray(new String[idList.size()]).toString();
        PostRequest<String> params = OkGo.<String>post("https://app.example/api/circle/admin-edit").tag(this)
                .params("userId", userId)
                .params("token", token)
                .addUrlParams("ids", idList);
        if (operateType == PushOrDelCardEnums.PUSH) {
            params.params("editType", 1);
            String appreciateMsgIds = getAppreciateMsgIds();
            if (!TextUtils.isEmpty(appreciateMsgIds)) {
                params.params("tagIds", appreciateMsgIds);
            } else {
                params.params("tagIds", "");
            }
        } else if (operateType == PushOrDelCardEnums.DELETE) {
            params.params("editType", 3);
        }
        params.execute(new StringCallback() {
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
                        if (operateType == PushOrDelCardEnums.PUSH) {
                            // Tag names are read before clearAllChecked below, which empties the
                            // positions this join depends on.
                            String appreciateMsgTagNames = getAppreciateMsgTagNames();
                            List<Integer> checkPositionList = adatper.getCheckPositionList();
                            for (int pos : checkPositionList) {
                                CCShowCardInfo.DataBean dataBean1 = allDataList.get(pos);
                                dataBean1.setIsHot(1);
                                dataBean1.setTags(appreciateMsgTagNames);

                            }
                            adatper.replaceAll(allDataList);
                            if (scAppreciatePushHotRvAdapter != null) {
                                scAppreciatePushHotRvAdapter.clearAllChecked();
                            }
                            sendPushHotEventBus();


                        } else if (operateType == PushOrDelCardEnums.DELETE) {
                            if (adatper != null) {
                                List<Integer> checkPositionList = adatper.getCheckPositionList();
                                List<CCShowCardInfo.DataBean> delDataList = new ArrayList<>();
                                for (int pos : checkPositionList) {
                                    if (pos >= 0 && pos < allDataList.size()) {
                                        CCShowCardInfo.DataBean dataBean1 = allDataList.get(pos);
                                        delDataList.add(dataBean1);
                                    }
                                }
                                allDataList.removeAll(delDataList);
                                adatper.replaceAll(allDataList);
                            }

                            sendShowCardDelEventBus();
                        }
                    }
                    ToastUtils.show(context, msg);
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
     * The URL depends on operateType: 1 follow area, 2 another user's posts, 3 community, anything
     * else the card area. Returns without a request when no user is logged in.
     */
    private void getListData(final boolean isShowDialog) {
        String url;
        if (operateType == 1) {
            url = "https://app.example/api/circle/my-focus-new";//关注区
        } else if (operateType == 2) {
            url = "https://app.example/api/circle/other-list";//别人的关注
        } else if (operateType == 3) {
            url = "https://app.example/api/circle/get-circles";//新版社区
        } else {
            url = "https://app.example/api/circle/get-circle-msgs";//卡片区
        }
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) {
            return;
        }
        final UserInfo.UserBean loginUserBean = userInfo.getData().getUser();
        PostRequest<String> params = OkGo.<String>post(url)
                .tag(this)
                .params("userId", loginUserBean.getId())
                .params("token", loginUserBean.getSysToken());


        // Page 1 takes a new time snapshot; later pages reuse it.
        if (pageNo == 1) {
            currTimeMill = System.currentTimeMillis();
        }
        params.params("timeMillis", currTimeMill);

        // Community: orderType 2 sends isHot 0, orderType 1 sends isHot 1, both with orderType 2;
        // any other value, such as -1 from the arguments, sends neither.
        if (operateType == 3) {
            params.params("pageNo", pageNo);
            params.params("tagId", topicTagId);
            if (orderType == 2) {//1热门；2新旧
                params.params("isHot", 0);
                params.params("orderType", 2);//最新
            } else if (orderType == 1) {
                params.params("isHot", 1);
                params.params("orderType", 2);
            }
        } else if (operateType == 2) {
            params.params("pageNum", pageNo);
            params.params("uid", uid);
            params.params("circleType", 2);

        } else if (operateType == 1) {
            params.params("pageNum", pageNo);
        } else {
            // Card area. A search sends the word, its type and orderType 2 and skips the filters.
            // Otherwise the filter slots map to request values; the third slot is not read here.
            params.params("pageNo", pageNo);
            params.params("infoType", 3);
            if (!TextUtils.isEmpty(word)) {
                params.params("searchParam", word);
                params.params("searchType", searchType);
                params.params("orderType", 2);
            } else {
                if (topicTagId != -1) {//圈子索引
                    params.params("tagId", topicTagId);//圈子索引
                } else {
                    params.params("tagId", "");
                }

                int cardTypePostion = filterPositions[0];
                int infoTypePostion = filterPositions[1];
                int sortTypePostion = filterPositions[3];

                // Example: filterPositions {2, 1, 0, 2} sends the id of allCardTypeList[2] when it
                // is above 0, cardType contentTypes[1] = 3, and isHot 1 with no orderType. The
                // default {-1, -1, 0, 0} sends empty cateId and cardType and orderType
                // sortTypes[0] = 2.
                if (cardTypePostion > -1) {
                    ShowCardTypeInfo showCardTypeInfo = allCardTypeList.get(cardTypePostion);

                    int typeId = showCardTypeInfo.getId();
                    if (typeId > 0) {
                        params.params("cateId", typeId);//卡片分类id
                    } else {
                        params.params("cateId", "");//卡片分类id
                    }
                } else {
                    params.params("cateId", "");//卡片分类id
                }

                if (infoTypePostion > -1) {
                    int cardType = contentTypes[infoTypePostion];
                    params.params("cardType", cardType);//cardType 内容类型值 2 3 5 6
                } else {
                    params.params("cardType", "");//cardType 内容类型值 2 3 5 6
                }

                if (sortTypePostion > -1) {
                    int sortType1 = sortTypes[sortTypePostion];
                    if (sortTypePostion == 2) { //热度时，请求参数：isHot=1
                        params.params("isHot", 1);
                    } else {
                        sortType = sortType1;
                        params.params("orderType", sortType1);
                    }
                } else {
                    sortType = 2;
                    params.params("orderType", 2);
                }

                if (isOnlySeeFocus) {
                    params.params("flag", 1);//表示只看关注
                }
            }
        }

        params.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Marks the list as loading so an ad callback that arrives first waits in
                // doInserAdViewToList.
                isLoadingListData = true;

                mIsShowDialog = isShowDialog;
                if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Cleared before the merge so the doInserAdViewToList call below can go ahead once
                // ads are done.
                isLoadingListData = false;
                String json = response.body();
                try {

                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        dataBeans.clear();
                        Gson gson = GsonUtils.getInstance();
                        // The other-user response nests the posts under data.circles, so each
                        // element is converted on its own; other areas parse the whole body as
                        // CCShowCardInfo.
                        if (operateType == 2) {//别人的关注列表

                            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                            JSONObject userJsonObject = dataJsonObject.getJSONObject("user");
                            int isFocus = dataJsonObject.optInt("isFocus");
                            int totalCount = dataJsonObject.optInt("totalCount");
                            JSONArray circles = dataJsonObject.getJSONArray("circles");
                            JsonParser jsonParser = new JsonParser();
                            JsonElement jsonElement = jsonParser.parse(circles.toString());
                            if (jsonElement.isJsonArray()) {
                                JsonArray asJsonArray = jsonElement.getAsJsonArray();
                                for (JsonElement bean : asJsonArray) {
                                    CCShowCardInfo.DataBean dataBean = gson.fromJson(bean, CCShowCardInfo.DataBean.class);
                                    dataBeans.add(dataBean);
                                }
                            }
                        } else {
                            CCShowCardInfo cardInfo = gson.fromJson(json, CCShowCardInfo.class);

                            if (cardInfo != null && cardInfo.getData() != null) {
                                List<CCShowCardInfo.DataBean> data1 = cardInfo.getData();
                                dataBeans.addAll(data1);
                            }
                        }

                        // A first page with rows hides the empty view and merges; an empty first
                        // page clears the list and shows the empty view. The community view also
                        // posts TopicDetailEventMsg 2 or 1 for these cases, and the list scrolls
                        // to the top.
                        if (isShowDialog || isPullDownRefresh) {
                            if (dataBeans.size() > 0) {
                                nodata_ll.setVisibility(View.GONE);
                                if (operateType == 3) {
                                    EventBus.getDefault().post(new TopicDetailEventMsg(2));
                                }
                                doInserAdViewToList(isLoadingListData, isLoadingAdData);
                            } else {
                                if (operateType == 3) {
                                    EventBus.getDefault().post(new TopicDetailEventMsg(1));
                                }
                                allDataList.clear();
                                if (adatper != null) {
                                    adatper.setOrderType(orderType);
                                    adatper.setCircleType(circleType);
                                    adatper.setSortType(sortType);
                                    adatper.replaceAll(allDataList);
                                }

                                nodata_ll.setVisibility(View.VISIBLE);
                            }
                            listview.smoothScrollToPositionFromTop(0, 0);
                        } else {
                            doInserAdViewToList(isLoadingListData, isLoadingAdData);
                        }

                        // More pages are offered only when this page had at least 10 rows,
                        // counting any ad rows already inserted. Example: a page of 7 disables
                        // load-more.
                        if (dataBeans.size() >= 10) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        // A failed load-more page rolls pageNo back so the next pull asks for the
                        // same page again.
                        if (!isShowDialog && !isPullDownRefresh) {
                            pageNo -= 1;
                        }
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Same rollback on a network error; the spinner and HUD are also closed here.
                if (!isShowDialog && !isPullDownRefresh) {
                    pageNo -= 1;
                }
                isLoadingListData = false;
                mIsShowDialog = false;
                kProgressHUD.dismiss();
                dismissListLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isLoadingListData = false;
                mIsShowDialog = false;
                kProgressHUD.dismiss();
                dismissListLoading();
            }
        });

    }

    /**
     * Runs only when neither the list nor the ad round is still loading, so whichever finishes
     * last does the merge. With ads enabled in operateType 4, the first ad goes to index 10 of a
     * page of at least 10 rows and the second is appended once the page has 20 rows.
     */
    private synchronized void doInserAdViewToList(boolean isLoadingListData, boolean isLoadingAdData) {
        if (isLoadingListData || isLoadingAdData) {
            return;
        }

        if ("1".equals(mAdToggleFiled) && operateType == 4) {
            if (dataBeans.size() >= 10) {
                // an ad already placed at this position means the page was handled
                View view = dataBeans.size() > 10 ? dataBeans.get(10).getView() : null;
                if (view != null) {
                    return;
                }
                if (mAdViewList.size() >= 1) {
                    CCShowCardInfo.DataBean adDataBean1 = new CCShowCardInfo.DataBean();
                    adDataBean1.setView(mAdViewList.get(0));
                    adDataBean1.setShowOrHide(1);
                    adDataBean1.setCardType(CCShowCardInfo.DataBean.AD_ITEM_TYPE);
                    dataBeans.add(10, adDataBean1);
                }
            }

            // Example: 20 posts and two ad views. The first ad goes in at 10, giving 21 rows; row
            // 20 is then the former row 19 with no view, so the second ad is appended, giving 22.
            if (dataBeans.size() >= 20) {
                View view = dataBeans.size() > 20 ? dataBeans.get(20).getView() : null;
                if (view != null) {
                    return;
                }
                if (mAdViewList.size() >= 2) {
                    CCShowCardInfo.DataBean adDataBean2 = new CCShowCardInfo.DataBean();
                    adDataBean2.setView(mAdViewList.get(1));
                    adDataBean2.setShowOrHide(1);
                    adDataBean2.setCardType(CCShowCardInfo.DataBean.AD_ITEM_TYPE);
                    dataBeans.add(adDataBean2);
                }
            }
        }


        // A first page (HUD load or pull-down) replaces allDataList; a load-more page is appended
        // to it. The adapter gets the current order, circle and sort types either way.
        if (mIsShowDialog || isPullDownRefresh) {
            allDataList.clear();
            allDataList.addAll(dataBeans);

            if (adatper == null) {
                adatper = new NCircleShowCardLvAdatper2(context, allDataList);
                adatper.setVideoTab(TAG);
                adatper.setFromCommunity(true);
                adatper.setShowMoreOpetate(true);
                adatper.setListener(this);
                adatper.setOrderType(orderType);
                adatper.setCircleType(circleType);
                adatper.setSortType(sortType);
                listview.setAdapter(adatper);
            } else {
                adatper.setOrderType(orderType);
                adatper.setCircleType(circleType);
                adatper.setSortType(sortType);
                adatper.replaceAll(allDataList);
            }
        } else {
            allDataList.addAll(dataBeans);
            if (adatper != null) {
                adatper.setOrderType(orderType);
                adatper.setCircleType(circleType);
                adatper.setSortType(sortType);
                adatper.replaceAll(allDataList);
            }
        }

        dismissListLoading();
    }

    /**
     * Closes the HUD and whichever spinner started the load, judged by isPullDownRefresh.
     */
    private void dismissListLoading() {
        kProgressHUD.dismiss();
        if (isPullDownRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Each call adds one attempt; success or error keeps loading until MAX_AD_COUNT attempts have
     * ended, then resets the count, clears isLoadingAdData and tries the merge. With MAX_AD_COUNT
     * 2, a round yields at most two views.
     */
    private void getNativeExpressAd() {
        isLoadingAdData = true;
        currAdCount++;

        cjNativeExpress.loadAd(context,
                DensityUtil.getSceenWidth(context), 0,
                "YOUR_NATIVE_EXPRESS_AD_ID", new CJNativeExpressListener() {
                    @Override
                    public void onError(String s, String s1) {//广告加载失败
                        if (currAdCount >= MAX_AD_COUNT) {
                            currAdCount = 0;
                            isLoadingAdData = false;
                            doInserAdViewToList(isLoadingListData, isLoadingAdData);
                        } else {
                            getNativeExpressAd();
                        }
                    }

                    @Override
                    public void onClick(View view) {//广告点击

                    }

                    // A closed ad's row is marked hidden rather than removed, so row positions and
                    // checks stay valid.
                    @Override
                    public void onClose(View view) {//广告关闭
                        for (int i = 0; i < allDataList.size(); i++) {
                            CCShowCardInfo.DataBean dataBean = allDataList.get(i);
                            View v1 = dataBean.getView();
                            if (v1 != null && v1 == view) {
                                allDataList.get(i).setShowOrHide(0);

                                if (adatper != null) {
                                    adatper.notifyDataSetChanged();
                                }
                                break;
                            }
                        }
                    }

                    @Override
                    public void loadSuccess(View view) {//广告加载成功
                        if (view != null) {
                            mAdViewList.add(view);
                        }

                        if (currAdCount >= MAX_AD_COUNT) {
                            currAdCount = 0;
                            isLoadingAdData = false;
                            doInserAdViewToList(isLoadingListData, isLoadingAdData);
                        } else {
                            getNativeExpressAd();
                        }
                    }


                    @Override
                    public void onShow(View view) {//广告曝光

                    }
                });
    }

    /**
     * Loads the first ranking page, makes sure the header is attached and keeps the first 10
     * entries. On code "1" it always goes on to reload the post list with the HUD; other codes
     * just close the HUD.
     */
    private void getShowCardRankingList(boolean isShowDialog) {
        if (userInfo != null && userInfo.getData() != null) {
            final UserInfo.UserBean userBean = userInfo.getData().getUser();
            if (userBean != null) {
                OkGo.<String>post("https://app.cardshow.example/api/circle/receive-bean")
                        .tag(this)
                        .params("userId", userBean.getId())
                        .params("token", userBean.getSysToken())
                        .params("pageNo", 1)
                        .params("type", 1)
                        .execute(new StringCallback() {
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
                                String jsonData = response.body();
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonData);
                                    String resultCode = jsonObject.getString("code");
                                    if ("1".equals(resultCode)) {
                                        ShowCardTopRankingInfo showCardTopRankingInfo = GsonUtils.getInstance().fromJson(jsonData, ShowCardTopRankingInfo.class);
                                        if (showCardTopRankingInfo != null && showCardTopRankingInfo.getData() != null) {
                                            List<ShowCardTopRankingInfo.DataBean> tempDataList = showCardTopRankingInfo.getData();
                                            if (listview.getHeaderViewsCount() == 0) {
                                                listview.addHeaderView(headerView);
                                            }
                                            allShowCardRankingList.clear();
                                            if (tempDataList != null) {
                                                if (tempDataList.size() >= 10) {
                                                    List<ShowCardTopRankingInfo.DataBean> temp = tempDataList.subList(0, 10);
                                                    allShowCardRankingList.addAll(temp);
                                                } else {
                                                    allShowCardRankingList.addAll(tempDataList);
                                                }
                                                if (showCardTopRankingRvAdapter == null) {
                                                    showCardTopRankingRvAdapter = new ShowCardTopRankingRvAdapter(context, allShowCardRankingList);
                                                    showCardTopRankingRvAdapter.setItemClickListener(NCCShowCardFragment.this);
                                                    recyclerView.setAdapter(showCardTopRankingRvAdapter);
                                                } else {
                                                    showCardTopRankingRvAdapter.replaceAll(allShowCardRankingList);
                                                }
                                            }
                                        }
                                        getListData(true);
                                    } else {
                                        kProgressHUD.dismiss();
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

                            }
                        });
            }

        }
    }


    /**
     * The new count comes from the server's data field, while the liked flag is flipped locally
     * from its previous value. Example: isLike 0 and data 15 give isLike 1 with a count of 15.
     */
    private void requestZanOrCancel(int clickCircleId) {
        if (userInfo != null && userInfo.getData() != null) {
            final UserInfo.UserBean userBean = userInfo.getData().getUser();
            if (userBean != null) {
                OkGo.<String>post("https://app.cardshow.example/api/circle/thumbs-up")
                        .tag(this)
                        .params("userId", userBean.getId())
                        .params("token", userBean.getSysToken())
                        .params("circleId", clickCircleId)
                        .params("type", "1")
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
                                String jsonData = response.body();
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonData);
                                    String resultCode = jsonObject.getString("code");
                                    if ("1".equals(resultCode)) {
                                        int zanCount = jsonObject.optInt("data");
                                        if (currClickPosition != -1) {
                                            CCShowCardInfo.DataBean sourceData = allDataList.get(currClickPosition);
                                            int isLike = sourceData.getIsLike();
                                            if (isLike == 0) {
                                                sourceData.setIsLike(1);//0 未点赞，1 已点赞
                                                sourceData.setCounts(zanCount);
                                                allDataList.set(currClickPosition, sourceData);
                                                if (adatper != null) {
                                                    adatper.replaceAll(allDataList);
                                                }
                                            } else if (isLike == 1) {
                                                sourceData.setCounts(zanCount);
                                                sourceData.setIsLike(0); //0 未点赞，1 已点赞
                                                allDataList.set(currClickPosition, sourceData);
                                                adatper.replaceAll(allDataList);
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


    /**
     * 133 returns from the editor and reloads the list; 134 returns from a detail screen and
     * patches the row at currClickPosition.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 133:
                if (resultCode == Activity.RESULT_OK) {
                    goRefeshData(true);
                }
                break;
            case 134:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    updateViewData(data);
                }

                break;
        }
    }

    /**
     * Each extra defaults to -1 and is applied only when present; the like state is applied only
     * together with a like count. Example: only back_comm_count 7 sets commCounts to 7 and leaves
     * the rest alone.
     */
    private void updateViewData(Intent data) {
        if (data == null) {
            return;
        }
        if (currClickPosition > -1 && currClickPosition < allDataList.size()) {
            int backShareCount = data.getIntExtra("back_share_count", -1);
            int backCommCount = data.getIntExtra("back_comm_count", -1);
            int backZanCount = data.getIntExtra("back_zan_count", -1);
            int backLikeState = data.getIntExtra("is_like", -1);
            int backChakanCount = data.getIntExtra("view_count", -1);
            int backCradBean = data.getIntExtra("back_card_bean", -1);
            if (backShareCount != -1) {
                CCShowCardInfo.DataBean sourceData = allDataList.get(currClickPosition);
                sourceData.setShareCount(backShareCount);
                allDataList.set(currClickPosition, sourceData);
            }

            if (backCommCount != -1) {
                CCShowCardInfo.DataBean sourceData = allDataList.get(currClickPosition);
                sourceData.setCommCounts(backCommCount);
                allDataList.set(currClickPosition, sourceData);
            }

            if (backZanCount != -1) {
                CCShowCardInfo.DataBean sourceData = allDataList.get(currClickPosition);
                sourceData.setCounts(backZanCount);
                if (backLikeState != -1) {
                    sourceData.setIsLike(backLikeState);
                }
                allDataList.set(currClickPosition, sourceData);
            }

            if (backChakanCount != -1) {
                CCShowCardInfo.DataBean sourceData = allDataList.get(currClickPosition);
                sourceData.setViewCount(backChakanCount);
                allDataList.set(currClickPosition, sourceData);
            }

            if (backCradBean != -1) {
                CCShowCardInfo.DataBean sourceData = allDataList.get(currClickPosition);
                sourceData.setCardBean(backCradBean);
                allDataList.set(currClickPosition, sourceData);
            }

            if(adatper!=null){
                adatper.replaceAll(allDataList);
            }
        }
    }


    /**
     * Cancelling the HUD cancels every request tagged with this fragment, plus the recharge list
     * (37), Alipay (39) or WeChat Pay (40) requests when their flags are set; other numeric tags
     * keep running.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);
        if (isLoadingData) {
            OkGo.getInstance().cancelTag(37);
        }
        if (isRequestingGetAlipayData) {
            OkGo.getInstance().cancelTag(39);
        }
        if (isRequestingGetWxPay) {
            OkGo.getInstance().cancelTag(40);
        }
    }


    /**
     * Builds the share targets for the row, then shows the sheet at the bottom over a dimmed
     * background.
     */
    private void showSharePopupwindow(int position) {
        View popview = View.inflate(context, R.layout.popupwindow_share_layout, null);
        handelSharePopupwindowLogic(popview, position);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(popview)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Share link by card type: types 5 and 6 link to the news page with user and news ids and then
     * append share flags repeating the first link as its url value; type 3 links to the video
     * page; every other type links to the post page with the code from getShareCardType.
     */
    private void handelSharePopupwindowLogic(View popview, int position) {
        shareWebUrl = "";
        if (position > -1 && position < allDataList.size()) {
            String shareType = getShareCardType(position);
            final CCShowCardInfo.DataBean dataBean = allDataList.get(position);
            if (dataBean != null) {
                int cardType = dataBean.getCardType();
                if (isXinpOrHang(cardType)) {
                    CCShowCardInfo.TbNewsData tbNewsData = dataBean.getTbNews();
                    if (tbNewsData != null) {
                        int tbNewsDataId = tbNewsData.getId();
                        shareWebUrl = tbNewsData.getUrl() + "?userId=" + userId + "&newsId=" + tbNewsDataId;
                        shareWebUrl = shareWebUrl + "&isShare=true&shareId=" + tbNewsData.getId() + "&type=" + 5 + "&url=" + shareWebUrl;
                    }
                } else if (cardType == 3) {//视频
                    shareWebUrl = "http://share.cardshow.example/share/video/index.html" + "?shareId=" + dataBean.getId() + "&type=" + 7;
                } else {
                    shareWebUrl = "http://share.cardshow.example/post.html" + "?circleId=" + dataBean.getId() + "&shareId=" + dataBean.getId() + "&type=" + shareType;
                }
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.wechat_share_ll://微信
                                goShare(SHARE_MEDIA.WEIXIN, dataBean.getTitle(), dataBean.getContent(), shareWebUrl);
                                break;
                            case R.id.friend_circel_share_ll://朋友圈

                                goShare(SHARE_MEDIA.WEIXIN_CIRCLE, dataBean.getTitle(), dataBean.getContent(), shareWebUrl);
                                break;
                            case R.id.qq_share_ll://QQ
                                goShare(SHARE_MEDIA.QQ, dataBean.getTitle(), dataBean.getContent(), shareWebUrl);
                                break;
                            case R.id.webo_share_ll://微博
                                goShare(SHARE_MEDIA.SINA, dataBean.getTitle(), dataBean.getContent(), shareWebUrl);
                                break;
                            case R.id.copy_link_ll://复制链接
                                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                // The copied link gets the same isShare flag that goShare appends.
                                ClipData clipData = ClipData.newPlainText("Label", shareWebUrl + "&isShare=true");
                                clipboardManager.setPrimaryClip(clipData);
                                ToastUtils.show(context, context.getString(R.string.already_copy));
                                break;
                        }
                        if (popWindow != null) {
                            popWindow.dissmiss();
                        }
                    }
                };
                popview.findViewById(R.id.wechat_share_ll).setOnClickListener(onClickListener);
                popview.findViewById(R.id.friend_circel_share_ll).setOnClickListener(onClickListener);
                popview.findViewById(R.id.qq_share_ll).setOnClickListener(onClickListener);
                popview.findViewById(R.id.webo_share_ll).setOnClickListener(onClickListener);
                popview.findViewById(R.id.copy_link_ll).setOnClickListener(onClickListener);
                popview.findViewById(R.id.cancel_btn).setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * Hides the HUD if it is showing; the platform argument is not used.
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
     * Only WeChat shows the HUD on start. A finished share toasts and bumps the share count. Weibo
     * gets a text line of app name, title and link with the icon and the first post image; other
     * platforms get a web card whose thumbnail falls back to the app icon.
     */
    public void goShare(final SHARE_MEDIA shareMedia, String title, String content, String shareWebUrl) {
        ShareAction shareAction = new ShareAction(getActivity())
                .setPlatform(shareMedia)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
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

        if (shareMedia == SHARE_MEDIA.SINA) {
            String shareImageUrl = getShareImageUrl();
            String shareShowDetailsContent = "【" + getString(R.string.app_name) + "】" + title + "\n" + shareWebUrl + "&isShare=true";
            if (!TextUtils.isEmpty(shareImageUrl)) {
                UMImage umImage = new UMImage(context, shareImageUrl);
                umImage.compressStyle = UMImage.CompressStyle.SCALE;
                shareAction.withMedias(new UMImage(context, R.mipmap.app_icon2), umImage);
            }
            shareAction.withText(shareShowDetailsContent);
        } else {
            UMWeb web = new UMWeb(shareWebUrl + "&isShare=true");
            web.setTitle(title);
            String shareImageUrl = getShareImageUrl();
            if (!TextUtils.isEmpty(shareImageUrl)) {
                UMImage image = new UMImage(context, shareImageUrl);
                image.compressStyle = UMImage.CompressStyle.SCALE;
                web.setThumb(image);
            } else {
                web.setThumb(new UMImage(context, R.mipmap.app_icon2));
            }
            web.setDescription(content);
            shareAction.withMedia(web);
        }
        shareAction.share();
    }


    /**
     * Returns the first comma-separated image of the row at currClickPosition; "null" or empty
     * gives "". Example: "a.jpg,b.jpg" gives "a.jpg". Any exception, such as an index of -1, is
     * logged and gives "".
     */
    private String getShareImageUrl() {
        String shareUrl = "";
        try {
            if (allDataList != null && allDataList.size() > 0) {
                CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
                String url = dataBean.getImages();
                if (!TextUtils.isEmpty(url) && !"null".equalsIgnoreCase(url)) {
                    if (url.contains(",")) {
                        String[] urlArray = url.split(",");
                        if (urlArray != null && urlArray.length > 0) {
                            shareUrl = urlArray[0];
                        }
                    } else {
                        shareUrl = url;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return shareUrl;
    }

    /**
     * News types 5 and 6 use the news share counter with newsId, and are skipped when the row has
     * no news data; other posts use the circle counter with circleId. Success adds 1 to the local
     * share count.
     */
    private void requestAddShareCount() {
        if (currClickPosition > -1 && currClickPosition < allDataList.size()) {
            CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
            if (dataBean != null) {
                int cardType = dataBean.getCardType();
                String url = "https://app.cardshow.example/api/news/share-count";
                int circleId = -1;
                int newsId = -1;
                if (isXinpOrHang(cardType)) {
                    CCShowCardInfo.TbNewsData tbNewsData = dataBean.getTbNews();
                    if (tbNewsData != null) {
                        newsId = tbNewsData.getId();
                    } else {
                        return;
                    }
                } else {//圈子
                    url = "https://app.cardshow.example/api/circle/share-count";
                    circleId = dataBean.getId();
                }
                PostRequest<String> postRequest = OkGo.<String>post(url)
                        .tag(this)
                        .params("userId", userId)
                        .params("token", token);
                if (isXinpOrHang(cardType)) {
                    postRequest.params("newsId", newsId);
                } else {
                    postRequest.params("circleId", circleId);
                }
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String jsonData = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(jsonData);
                            String resultCode = jsonObject.getString("code");
                            if ("1".equals(resultCode)) {
                                CCShowCardInfo.DataBean sourceData = allDataList.get(currClickPosition);
                                sourceData.setShareCount(sourceData.getShareCount() + 1);
                                allDataList.set(currClickPosition, sourceData);
                                if(adatper!=null){
                                    adatper.replaceAll(allDataList);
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


    /**
     * Tag 79, cancelled in onDestroy. On code 1 the row's view count goes up by one; the adapter
     * is not notified here, so the number shows on the next replaceAll.
     */
    private void requestAddVideoBrowerNum(final int pos) {
        if (pos > -1 && pos < allDataList.size()) {
            int circleId = allDataList.get(pos).getId();
            OkGo.<String>post("https://api.example/api/circle/add-video-view")
                    .tag(79)
                    .params("userId", userId)
                    .params("token", token)
                    .params("circleId", circleId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                int code = jsonObject.optInt("code");
                                if (code == 1) {
                                    CCShowCardInfo.DataBean dataBean = allDataList.get(pos);
                                    int viewCount = dataBean.getViewCount();
                                    viewCount += 1;
                                    dataBean.setViewCount(viewCount);
                                    allDataList.set(pos, dataBean);
                                }
                            } catch (JSONException e) {
                                Log.e(TAG, e.getMessage());
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }
                    });
        }
    }


    /**
     * 打开卡片详情
     *
     * @param position
     */
    @Override
    public void onDetail(final int position) {
        // Records the row first, so later callbacks know which row to patch. Fast-click protection
        // and the -1 check gate the action; video cards (type 3) open nothing. News types 5 and 6
        // open the web detail with type 14; other posts open the detail screen for result 134.
        // Admins then get a local view bump.
        this.currClickPosition = position;
        if (EventUtils.isFastClick() && currClickPosition != -1) {
            CCShowCardInfo.DataBean dataBean = allDataList.get(position);
            int cardType = dataBean.getCardType();
            if (cardType == 3) {
                return;
            }
            if (isXinpOrHang(cardType)) {
                CCShowCardInfo.TbNewsData tbNews = allDataList.get(position).getTbNews();
                if (tbNews != null) {
                    Intent intent = new Intent(context, ZiXunWebDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", tbNews.getId());
                    bundle.putString("title", tbNews.getTitle());
                    bundle.putString("web_url", tbNews.getUrl());
                    intent.putExtra("data", bundle);
                    intent.putExtra("type", 14);
                    startActivity(intent);
                }
            } else {
                int id = allDataList.get(position).getId();
                Intent intent = new Intent(context, NCCShowCardDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("title", getString(R.string.show_card));
                intent.putExtra("card_type", cardType);
                startActivityForResult(intent, 134);
            }
            increaseBrowerCount(dataBean);
        }
    }

    /**
     * 点击预览图片
     *
     * @param adapterPosition 当前的列表中的position
     * @param picPosition     当前图片列表中的position
     */
    @Override
    public void onClickPreviewPic(int adapterPosition, int picPosition) {
        // The adapter splits the row's image string into a list and the viewer opens at the tapped
        // picture.
        if (adapterPosition > -1 && adapterPosition < allDataList.size()) {
            String images = allDataList.get(adapterPosition).getImages();
            if (adatper != null) {
                ArrayList<String> previewUrls = adatper.convert2ImageUrls(images);
                Intent intent = new Intent(context, PreviewPicturesActivity.class);
                intent.putStringArrayListExtra("data", previewUrls);
                intent.putExtra("position", picPosition);
                startActivity(intent);
            }
        }
    }


    /**
     * 增加卡片浏览量
     *
     * @param dataBean
     */
    private void increaseBrowerCount(CCShowCardInfo.DataBean dataBean) {
        // Only admins (isAdmin 1) get a local +1: news posts with news data count on the news
        // object, all other posts on the row itself.
        if (dataBean == null) return;
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) return;
        int isAdmin = userInfo.getData().getUser().getIsAdmin(); //是否是管理员，1是管理员
        if (isAdmin == 1) {
            CCShowCardInfo.TbNewsData tbNews = dataBean.getTbNews();
            if (tbNews != null && isXinpOrHang(dataBean.getCardType())) {
                int count2 = tbNews.getViewCount();
                count2 += 1;
                tbNews.setViewCount(count2);
            } else {
                int count = dataBean.getViewCount();
                count += 1;
                dataBean.setViewCount(count);
            }
            if (adatper != null) {
                adatper.replaceAll(allDataList);
            }
        }
    }

    /**
     * 获取分享所需的卡片类型
     *
     * @param position 当前类型在列表中的position
     * @return card_type
     */
    private String getShareCardType(int position) {
        // Share code by card type: 3 gives "7", 4 gives "10" or "11" by the first vote option's
        // voteType and "" when there is no option or another voteType, and every other type gives
        // "3". Out-of-range positions give "".
        String cardType = "";
        if (position > -1 && position < allDataList.size()) {
            CCShowCardInfo.DataBean dataBean = allDataList.get(position);
            int type = dataBean.getCardType();
            switch (type) {
                case 3:
                    cardType = "7";
                    break;
                case 4:
                    List<CCShowCardInfo.DataBean.VoteBean> voteList = dataBean.getVoteList();
                    if (voteList != null && voteList.size() > 0) {
                        int voteType = dataBean.getVoteList().get(0).getVoteType();
                        if (voteType == 1) {
                            cardType = "10";
                        } else if (voteType == 2) {
                            cardType = "11";
                        }
                    }
                    break;
                default:
                    cardType = "3";
                    break;
            }
        }
        return cardType;
    }

    /**
     * Records the row so the share count and image lookups later use it.
     */
    @Override
    public void onShare(int position) {
        this.currClickPosition = position;
        showSharePopupwindow(currClickPosition);
    }

    /**
     * The position is only checked against an empty list before its id is read.
     */
    @Override
    public void onZan(int position) {
        this.currClickPosition = position;
        if (allDataList != null && allDataList.size() > 0) {
            int circleId = allDataList.get(position).getId();
            requestZanOrCancel(circleId);
        }

    }

    /**
     * 打开评论或详情
     *
     * @param position
     */
    @Override
    public void onEvaluate(int position) {
        // Video posts open the comment sheet as a child dialog with the current count and
        // credentials; other posts open the detail screen for result 134.
        this.currClickPosition = position;
        if (currClickPosition != -1) {
            CCShowCardInfo.DataBean dataBean = allDataList.get(position);
            int id = dataBean.getId();
            int cardType = dataBean.getCardType();
            if (cardType == 3) {
                if (position > -1 && position < allDataList.size()) {
                    Bundle args = new Bundle();
                    args.putInt("id", dataBean.getId());
                    args.putInt("count", dataBean.getCommCounts());
                    args.putInt("user_id", userId);
                    args.putString("token", token);
                    args.putBoolean("my_kabo", true);
                    CCKaBoEvaluateFragment fragment = new CCKaBoEvaluateFragment();
                    fragment.setArguments(args);
                    fragment.show(getChildFragmentManager(), "kaboEvaluteFragTag");
                }
            } else {
                Intent intent = new Intent(context, NCCShowCardDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("title", getString(R.string.foucs_title));
                startActivityForResult(intent, 134);
            }
        }
    }

    /**
     * 点击头像后，属性
     *
     * @param position
     */
    @Override
    public void onKaYouInfo(int position) {
        // Opens the author's show-card page.
        this.currClickPosition = position;
        if (currClickPosition != -1) {
            int invitedUid = allDataList.get(currClickPosition).getUserId();
            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", invitedUid);
            intent.putExtra("type", 2);
            startActivity(intent);
        }
    }

    /**
     * 加关注和取消关注
     *
     * @param currClickPosition
     */
    @Override
    public void onMoreOperate(int currClickPosition) {
        // Shows the follow and blacklist popup only for posts by other users; own posts do
        // nothing.
        this.currClickPosition = currClickPosition;
        CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
        int userId2 = dataBean.getUserId();
        if (userId2 == userId) {
            //作者和登录信息相同
        } else {
            if (currClickPosition != -1) {
                showMoreOperatePopupWindow(currClickPosition);
            }
        }

    }

    /**
     * 展示取消关注的对话框
     *
     * @param invitedUserId 目标用户的id
     */
    private void showCancelFocusDialog(final int invitedUserId) {
        // The dialog window is given a transparent background and fixed width after show(),
        // because the window applies its own layout when shown. Confirm dismisses and then cancels
        // the follow.
        View contentView = View.inflate(context, R.layout.dialog_cancel_focues_layout, null);
        TextView title_tv = (TextView) contentView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) contentView.findViewById(R.id.content_tv);
        TextView ok_tv = (TextView) contentView.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) contentView.findViewById(R.id.cancel_tv);

        title_tv.setText(getString(R.string.n_confirm_cancel_focus));
        content_tv.setText("");
        ok_tv.setText(getString(R.string.comfirm));
        cancel_tv.setText(getString(R.string.cacel));

        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(contentView).create();
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) getResources().getDimension(R.dimen.qb_px_280);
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
                requestCancelFocus(invitedUserId);
            }
        });
    }


    /**
     * 确认投票
     *
     * @param position 当前投票位置
     * @param circleId 卡片id
     * @param voteId   投票的id
     * @param voteMessage    投票内容
     */
    private void showConfirmReceiveGoodsDialog(final int position, final int circleId, final int voteId, String voteMessage) {
        // Shows the chosen option text and, on confirm, sends the vote with the position passed in
        // as the option index.
        View contentView = View.inflate(context, R.layout.dialog_confirm_receive_goods_layout, null);
        TextView title_tv = (TextView) contentView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) contentView.findViewById(R.id.content_tv);
        TextView ok_tv = (TextView) contentView.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) contentView.findViewById(R.id.cancel_tv);

        title_tv.setText(getString(R.string.n_confirm_vote));
        content_tv.setText("您的投票内容为：" + voteMessage);
        ok_tv.setText(getString(R.string.comfirm));
        cancel_tv.setText(getString(R.string.cacel));

        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(contentView).create();
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) getResources().getDimension(R.dimen.qb_px_295);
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
                requestPKVote(position, circleId, voteId);
            }
        });
    }


    /**
     * 执行投票操作
     *
     * @param position  当前卡片在列表中的位置
     * @param voteIndex 当前投票对象在投票列表中位置
     */
    private void excutePkVote(final int position, final int voteIndex) {
        // Refuses when any option in the list already has userVoteStatus 1; otherwise sends the
        // vote with voteIndex as the option position, so a success marks that option.
        CCShowCardInfo.DataBean dataBean = allDataList.get(position);
        List<CCShowCardInfo.DataBean.VoteBean> vote_list = dataBean.getVoteList();
        if (vote_list != null && vote_list.size() > 0) {
            CCShowCardInfo.DataBean.VoteBean voteBean = vote_list.get(voteIndex);
            if (isAlreadyVote(vote_list)) {
                ToastUtils.show(context, getString(R.string.n_already_vote));
                return;
            }
            int id = voteBean.getId(); //投票的ID
            int cardId = dataBean.getId(); //卡片id
            requestPKVote(voteIndex, cardId, id);
        }
    }

    /**
     * PK对决的投票 item的index位置
     */
    @Override
    public void onPKOperate(int position, int item) {
        // All vote callbacks (PK, picture-text, multi-picture and single-picture) record the row
        // and go through excutePkVote.
        this.currClickPosition = position;
        excutePkVote(position, item);
    }

    /**
     * 多图文，视频投票
     *
     * @param position
     */
    @Override
    public void onPKPicTextVote(int position, int voteIndex) {
        this.currClickPosition = position;
        excutePkVote(position, voteIndex);
    }

    /**
     * 多图文投票
     *
     * @param position
     * @param voteIndex
     */
    @Override
    public void onMultiPicTextVote(int position, int voteIndex) {
        this.currClickPosition = position;
        excutePkVote(position, voteIndex);
    }


    /**
     * 话题详情
     * @param position
     */
    @Override
    public void onTopicDetail(int position) {
        // SINGLE_TOP reuses a topic screen already at the top of the task instead of stacking
        // another.
        this.currClickPosition = position;
        if (position > -1 && position < allDataList.size()) {
            int tagId = allDataList.get(currClickPosition).getTagId();
            Intent intent = new Intent(context, NCCTopicDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("id", tagId);
            startActivity(intent);
        }
    }


    /**
     * 单图投票
     */
    @Override
    public void onVoteOptionOperate(int position, int voteIndex) {
        // Single-picture vote, same path as the other vote callbacks.
        this.currClickPosition = position;
        excutePkVote(position, voteIndex);
    }

    /**
     * 是否已经投票
     *
     * @param vote_list
     * @return
     */
    private boolean isAlreadyVote(List<CCShowCardInfo.DataBean.VoteBean> vote_list) {
        // Example: statuses [0, 1, 0] return true at the second option; null or all-zero lists
        // return false.
        if (vote_list == null) return false;
        for (int i = 0; i < vote_list.size(); i++) {
            CCShowCardInfo.DataBean.VoteBean voteBean = vote_list.get(i);
            int userVoteStatus = voteBean.getUserVoteStatus();
            if (userVoteStatus == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 改变选择的tit数
     */
    private void changeSelectedCountText() {
        // Replaces each 0 character in the template with the spaced count, so a template holding
        // one 0 and a count of 3 reads with " 3 " in that place. Only bars that are visible are
        // updated, and the select-all box is kept in step with whether every row is checked.
        int selectedCount = 0;
        if (adatper != null) {
            List<Integer> checkPositionList = adatper.getCheckPositionList();
            selectedCount = checkPositionList.size();
        }
        if(delete_root_rl.getVisibility() == View.VISIBLE) {
            del_tiezi_count_tv.setText(getString(R.string.n_tiezi_select_count).replace("0", " " + selectedCount + " "));
        }
        if (topping_root_rl.getVisibility() == View.VISIBLE) {
            topping_tiezi_count_tv.setText(getString(R.string.n_tiezi_select_count).replace("0", " " + selectedCount + " "));
        }
        if (kayou_delete_ll.getVisibility() == View.VISIBLE) {
            kayou_choice_count_tv.setText(getString(R.string.n_ky_choice_count).replace("0", " " + selectedCount));
            //判断所有的项是否都被选中
            if (allDataList.size() > 0 && adatper.getCheckPositionList().size() == allDataList.size()) {
                //当前是全选状态
                kayou_all_choice_cb.setChecked(true);
            } else {
                if (kayou_all_choice_cb.isChecked()) {
                    kayou_all_choice_cb.setChecked(false);
                }
            }
        }
    }

    /**
     * position2 is the list row and becomes currClickPosition. In topping mode the confirm text
     * reflects whether that row is topped and checked, and a type 3 or 2 event follows; in delete
     * mode a type 1 event carries the checked count.
     */
    @Override
    public void onSelectedItemCount(int position2, int position, boolean isCheck) {
        this.currClickPosition = position2;
        changeSelectedCountText();
        if (adatper != null && adatper.isTopping()) {
            //置顶管理
            int isTop = allDataList.get(position2).getIsTop(); //1：置顶
            if (isCheck && isTop == 1) {
                topping_ok_tv.setText(getString(R.string.n_cancel_topping));
            } else {
                topping_ok_tv.setText(getString(R.string.n_topping));
            }
            //发送置顶事件
            sendShowCardTopEventBus(isTop == 1 && isCheck);
        }
        if (adatper != null && adatper.isDelete()) {
            sendShowCardDelEventBus();
        }
    }

    /**
     * Refreshes credentials from MyApplication, blocks rewarding one's own post, and otherwise
     * fetches the balance, whose reply opens the reward dialog.
     */
    @Override
    public void onTouDou(final int position) {
        this.currClickPosition = position;
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            token = user.getSysToken();
        }
        // 判断是否是自己的卡片，自己的卡片不能投豆
        int userId2 = allDataList.get(position).getUserId();
        if (userId2 == userId) {
            ToastUtils.show(context, getString(R.string.can_not_toudou_for_self));
        } else {
            getUserInfoData();
        }
    }

    /**
     * 显示更多操作
     */
    private void showMoreOperatePopupWindow(final int position) {
        // The local userId shadows the field and holds the post author's id. The focus entry
        // follows or asks to unfollow; the blacklist entry asks the IM SDK for the current state
        // and calls the server to add or remove, and the SDK list changes only after the server
        // agrees.
        KeyboardUtils.hideSoftInput(getActivity());
        View contentView = View.inflate(context, R.layout.popupwindow_focus_or_cancel_layout, null);
        TextView focus_tv = (TextView) contentView.findViewById(R.id.focus_tv);
        TextView black_bill_tv = (TextView) contentView.findViewById(R.id.black_bill_tv);

        CCShowCardInfo.DataBean dataBean = allDataList.get(position);
        final int isFocus = dataBean.getIsFocus(); //0：未关注，1：关注
        final int userId = dataBean.getUserId();
        if (isFocus == 1) {
            //显示取消关注
            focus_tv.setText(getString(R.string.cancel_foucs));
        } else {
            //显示关注
            focus_tv.setText(getString(R.string.add_foucs));
        }
        //添加黑名单和移除黑名单
        getBlackListData(userId + "", black_bill_tv);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.focus_tv: //加关注
                        if (position != -1) {
                            if (isFocus == 0) {
                                requestAddFocus(userId);
                            } else if (isFocus == 1) {
                                //取消关注
                                showCancelFocusDialog(userId);
                            }
                        }
                        break;
                    case R.id.black_bill_tv: //添加或移除黑名单
                        RongIM.getInstance().getBlacklistStatus(userId + "", new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                            /**
                             * 执行添加或移除黑名单
                             * @param blacklistStatus
                             */
                            @Override
                            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                                    // 状态为黑名单，直接移除
                                    Log.d(TAG, "状态为黑名单");
                                    requestRemoveBlackBill(String.valueOf(userId));
                                } else {
                                    Log.d(TAG, "状态为白名单");
                                    requestAddBlackBill(String.valueOf(userId));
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
                }

            }
        };

        contentView.findViewById(R.id.focus_tv).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.black_bill_tv).setOnClickListener(onClickListener);

        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获取用户的黑名单状态
     *
     * @param userId
     * @param black_bill_tv
     */
    private void getBlackListData(String userId, final TextView black_bill_tv) {
        // Sets the label asynchronously from the IM SDK's blacklist state; an SDK error leaves the
        // label unchanged.
        if (TextUtils.isEmpty(userId)) return;

        RongIM.getInstance().getBlacklistStatus(userId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                    Log.d(TAG, "状态为黑名单");
                    black_bill_tv.setText(getString(R.string.remove_black_bill));
                } else {
                    Log.d(TAG, "状态为白名单");
                    black_bill_tv.setText(getString(R.string.add_black_bill));
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    /**
     * 移除黑名单
     *
     * @param targetId userId
     */
    private void removeBlackBill(String targetId) {
        // Called only after the server removal succeeded; updates the IM SDK's local blacklist and
        // toasts the outcome.
        RongIMClient.getInstance().removeFromBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show(context, getString(R.string.already_remove_back_bill));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(context, getString(R.string.operate_error));
            }
        });
    }


    /**
     * 添加黑名单
     *
     * @param targetId userId
     */
    private void addBlackBill(String targetId) {
        // Called only after the server block succeeded; mirrors it into the IM SDK.
        RongIM.getInstance().addToBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show(context, getString(R.string.already_add_back_bill));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(context, getString(R.string.operate_error));
            }
        });
    }

    /**
     * The server call comes first; the IM SDK removal follows only on code "1", otherwise the
     * server message is shown.
     */
    private void requestRemoveBlackBill(final String toUserId) {
        PostRequest request = OkGo.<String>post("https://app.example/api/report/unblack")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("toUserId", toUserId);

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

                String jsonResult = response.body();
                try {
                    JSONObject resultJsonObject = new JSONObject(jsonResult);
                    String isSuccessStr = resultJsonObject.getString("code");
                    String errMsg = resultJsonObject.getString("msg");
                    if ("1".equals(isSuccessStr)) {
                        removeBlackBill(toUserId);
                    } else {
                        ToastUtils.show(context, errMsg);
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
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * Same order as the removal: server first, IM SDK block only on code "1".
     */
    private void requestAddBlackBill(final String toUserId) {
        PostRequest request = OkGo.<String>post("https://app.example/api/report/black-user")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("toUserId", toUserId);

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

                String jsonResult = response.body();
                try {
                    JSONObject resultJsonObject = new JSONObject(jsonResult);
                    String isSuccessStr = resultJsonObject.getString("code");
                    String errMsg = resultJsonObject.getString("msg");
                    if ("1".equals(isSuccessStr)) {
                        //拉黑成功
                        addBlackBill(toUserId);

                    } else {
                        ToastUtils.show(context, errMsg);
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
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * 关注用户
     */
    private void requestAddFocus(final int targetId) {
        // Tag 105. On success the row at currClickPosition and every other row by the same author
        // are marked followed; the server message is shown either way.
        PostRequest request = OkGo.<String>post("https://app.example/api/fan/to-focus")
                .tag(105)
                .params("userId", targetId)
                .params("token", token)
                .params("followerUid", userId);

        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingAddFocus = true;
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String jsonResult = response.body();
                try {
                    JSONObject resultJsonObject = new JSONObject(jsonResult);
                    String isSuccessStr = resultJsonObject.getString("code");
                    String msg = resultJsonObject.getString("msg");
                    if ("1".equals(isSuccessStr) && currClickPosition != -1) {
                        allDataList.get(currClickPosition).setIsFocus(1);
                        updateIsFocusDataState(1, targetId);
                    }
                    ToastUtils.show(context, msg);
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isRequestingAddFocus = false;
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * 取消关注用户
     */
    private void requestCancelFocus(final int targetId) {
        // Tag 106. On success every row by the same author is marked unfollowed and the list
        // redraws.
        PostRequest request = OkGo.<String>post("https://app.example/api/fan/cancel-focus")
                .tag(106)
                .params("userId", targetId)
                .params("token", token)
                .params("followerUid", userId);

        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestCancelFocus = true;
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String jsonResult = response.body();
                try {
                    JSONObject resultJsonObject = new JSONObject(jsonResult);
                    String isSuccessStr = resultJsonObject.getString("code");
                    String msg = resultJsonObject.getString("msg");
                    if ("1".equals(isSuccessStr) && currClickPosition != -1) {
                        allDataList.get(currClickPosition).setIsFocus(0);
                        updateIsFocusDataState(0, targetId);
                        if (adatper != null) {
                            adatper.replaceAll(allDataList);
                        }
                    }
                    ToastUtils.show(context, msg);
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isRequestCancelFocus = false;
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * 更新同一用户所有数据的关注状态
     */
    private void updateIsFocusDataState(int focusState, int targetUserId) {
        // Example: unfollowing user 7 resets isFocus on every row whose userId is 7, so the
        // author's other posts match.
        if (allDataList != null) {
            for (int index = 0; index < allDataList.size(); index++) {
                if (targetUserId == allDataList.get(index).getUserId()) {
                    allDataList.get(index).setIsFocus(focusState);
                }
            }
        }
    }

    /**
     * 获取个人信息
     */
    private void getUserInfoData() {
        // Goes through PersonalInfoApi with request id 2, so the reply arrives in this class's
        // id-based callbacks; userInfo's data is assumed present.
        if (userInfo != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            Map<String, String> params = new HashMap<>();
            params.put("userId", String.valueOf(user.getId()));
            params.put("token", user.getSysToken());
            personalInfoApi.requestPersonalInfoApi("https://app.example/api/user/get/info", params, 2);
        }
    }

    /**
     * Only request id 2 (user info) shows the HUD; other ids are ignored.
     */
    @Override
    public void onStart(int requestId, Request<String, ? extends Request> request) {
        switch (requestId) {
            // 个人信息请求
            case 2:
                isRequestingPersonalInfo = true;
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * For id 2, reads the tcupCurrency balance into remainBeanNum and opens the reward dialog; a
     * non-"1" code shows the server message.
     */
    @Override
    public void onSuccess(int requestId, Response<String> response) {

        String jsonResult = response.body();
        switch (requestId) {
            // 个人信息请求
            case 2:
                try {
                    JSONObject resultJsonObject = new JSONObject(jsonResult);
                    String isSuccessStr = resultJsonObject.getString("code");
                    if ("1".equals(isSuccessStr)) {

                        JSONObject dataJsonObject = resultJsonObject.getJSONObject("data");
                        JSONObject userJsonObject = dataJsonObject.getJSONObject("user");
                        remainBeanNum = userJsonObject.getDouble("tcupCurrency");
                        showToudouDialogFragment();

                    } else {

                        String errMsg = resultJsonObject.getString("msg");
                        ToastUtils.show(context, errMsg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Logs the response message; an exception while reading it is logged instead.
     */
    @Override
    public void onError(int requestId, Response<String> response) {
        try {
            String errorMsg = response.message();
            Log.e(TAG, errorMsg);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Runs for every request id and always closes the HUD.
     */
    @Override
    public void onFinish(int requestId) {
        isRequestingPersonalInfo = false;
        kProgressHUD.dismiss();
    }

    /**
     * Opens the reward dialog for the row at currClickPosition with the balance and credentials.
     * remainBeanNum is set just before by onSuccess; putDouble unboxes it.
     */
    private void showToudouDialogFragment() {

        if (currClickPosition > -1 && currClickPosition < allDataList.size()) {
            int circleId = allDataList.get(currClickPosition).getId();
            CCToudouDialogFragment toudouDialogFragment = new CCToudouDialogFragment();
            toudouDialogFragment.setTouDouOperateListener(this);
            Bundle args = new Bundle();
            args.putDouble("bean_count", remainBeanNum);
            args.putInt("user_id", userId);
            args.putString("token", token);
            args.putInt("id", circleId);
            toudouDialogFragment.setArguments(args);
            toudouDialogFragment.show(getChildFragmentManager(), "toudouDialogFragment");
        }

    }

    /**
     * 打赏秀卡鉴豆
     *
     * @param beanNum：打赏的鉴豆数量
     */
    public void requestRewardBean(final int beanNum) {
        // The argument is the bean count, sent as cardBean for the row at currClickPosition. On
        // code "1" the row's new total is read from the content object and redrawn; every outcome
        // shows the server message.
        final int currClickCircleId = allDataList.get(currClickPosition).getId();
        PostRequest request = OkGo.<String>post("https://app.example/api/circle/award-bean")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("cardBean", beanNum)
                .params("circleId", currClickCircleId);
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
                String jsonData = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");

                    if ("1".equals(code)) {
                        ToastUtils.show(context, msg);
                        //替换掉已鉴豆的数据
                        JSONObject dataJsonObj = jsonObject.optJSONObject("content");
                        if (dataJsonObj != null) {
                            int cardBean = dataJsonObj.optInt("cardBean");
                            CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
                            dataBean.setCardBean(cardBean);
                            allDataList.set(currClickPosition, dataBean);
                            if (adatper != null) {
                                adatper.replaceAll(allDataList);
                            }
                        }
                    } else {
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
     * 获取卡豆充值列表数据
     */
    private void getKaDouRechargeListData(boolean showProgressDialog) {

        // Tag 37, with isLoadingData set for onCancel. On success the list is stored and the
        // recharge dialog opens with it and the current balance; positions chosen there index into
        // kadouRechargeList.
        if (userInfo != null) {
            if (userInfo.getData() != null) {
                UserInfo.UserBean user = userInfo.getData().getUser();
                PostRequest postRequest = OkGo.<String>post("https://app.example/api/card/buylist")
                        .tag(37)
                        .params("useerId", user.getId() + "")
                        .params("token", user.getSysToken());

                postRequest.execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isLoadingData = true;
                        if (showProgressDialog) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String jsonResult = response.body();
                        try {
                            JSONObject resultJsonObject = new JSONObject(jsonResult);
                            String isSuccessStr = resultJsonObject.getString("code");
                            if ("1".equals(isSuccessStr)) {

                                KadouRechargeInfo rechargeInfo = GsonUtils.getInstance()
                                        .fromJson(jsonResult, KadouRechargeInfo.class);
                                if (rechargeInfo != null) {
                                    if (rechargeInfo.getData() != null) {
                                        kadouRechargeList = rechargeInfo.getData();
                                        CCShowCardRechargeFrag2 rechargeFrag = new CCShowCardRechargeFrag2();
                                        rechargeFrag.setRechargeBeanOperateListener(NCCShowCardFragment.this);
                                        Bundle args = new Bundle();
                                        args.putSerializable("data", rechargeInfo);
                                        args.putDouble("bean_count", remainBeanNum);
                                        rechargeFrag.setArguments(args);
                                        rechargeFrag.show(getChildFragmentManager(), "rechargeFrag");
                                    }
                                }

                            } else {
                                String errMsg = resultJsonObject.getString("msg");
                                ToastUtils.show(context, errMsg);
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
                        if (showProgressDialog) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
            }
        }

    }

    /**
     * Position equal to the list size is the trailing tile that opens the full ranking; any other
     * position opens that user's page. Exceptions are printed rather than thrown.
     */
    @Override
    public void onItemClick(int position) {
        //排行榜点击
        try {
            if (allShowCardRankingList != null) {
                if (position == allShowCardRankingList.size()) {
                    //跳转到完整排行榜
                    Intent intent = new Intent(context, ShowCardRewardRandingTabAct.class);
                    startActivity(intent);
                } else {
                    //跳转到用户个人上秀卡主页
                    Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                    intent.putExtra("uid", allShowCardRankingList.get(position).getUserId());
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 分类项点击监听
     *
     * @param position
     */
    @Override
    public void onCategoryItemClick(int position) {

        // Toggles the category in its adapter and reloads the list with the HUD, then reports the
        // category name as an analytics event when categoryLists has entries.
        if (showCardCategoryRVAdapter != null) {

            if (showCardCategoryRVAdapter.isChecked(position)) {
                showCardCategoryRVAdapter.unCheck(position);
            } else {
                showCardCategoryRVAdapter.check(position);
            }
            getListData(true);
        }
        //统计分类点击事件
        if (categoryLists.size() > 0 && position != -1) {
            String cateName = categoryLists.get(position).getCateName();

            Map<String, String> valuesMap = new HashMap<>();
            valuesMap.put("type", cateName);
            MobclickAgent.onEvent(context, "Circle_Category", valuesMap);
        }


    }

    /**
     * The price is stored in cents and shown with two decimals: 1990 becomes ¥19.90. The card-gold
     * option is hidden. A failure while reading the price, for example when kadouRechargeList is
     * not set, skips all the button wiring after it in the same try block.
     */
    public void showPayPopupwindow(int position) {
        final int itemPostion = position;
        View contentView = View.inflate(context, R.layout.dialog_pay_layout, null);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.getPopupWindow().setClippingEnabled(true);
        popWindow.showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 0);

        TextView tvPrice = contentView.findViewById(R.id.price_tv);
        ImageButton cancelIbtn = contentView.findViewById(R.id.cancel_ibtn);
        final RelativeLayout alipayRl = contentView.findViewById(R.id.alipay_rl);
        final RelativeLayout wxPayRl = contentView.findViewById(R.id.wx_pay_rl);
        final CheckBox alipay_cb = contentView.findViewById(R.id.alipay_cb);
        final CheckBox wechat_cb = contentView.findViewById(R.id.wechat_cb);
        Button confirmPayBtn = contentView.findViewById(R.id.confirm_pay_btn);

        RelativeLayout kajinPayRl = contentView.findViewById(R.id.kajin_pay_rl);
        View kajinPayDividerView = contentView.findViewById(R.id.kajin_pay_divider_view);
        //隐藏卡金支付选项
        kajinPayRl.setVisibility(View.GONE);
        kajinPayDividerView.setVisibility(View.GONE);

        try {
            double price = (double) kadouRechargeList.get(position).getCardPrice() / 100;
            DecimalFormat df = new DecimalFormat("0.00");
            tvPrice.setText("¥" + df.format(price));

            cancelIbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popWindow != null) {
                        popWindow.dissmiss();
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

                    // A method must be chosen. WeChat Pay also needs the app installed, checked
                    // through UMShareAPI; Alipay goes straight to order creation.
                    if (!alipay_cb.isChecked() && !wechat_cb.isChecked()) {
                        ToastUtils.show(context, getString(R.string.selected_pay_way));
                        return;
                    }
                    if (popWindow != null) {
                        popWindow.dissmiss();
                    }
                    if (alipay_cb.isChecked()) {
                        //支付宝支付
                        requestCreateRechargeOrder(itemPostion, true);
                    } else if (wechat_cb.isChecked()) {
                        //微信支付
                        boolean isWechatInstalled = UMShareAPI.get(context)
                                .isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
                        if (isWechatInstalled) {
                            requestCreateRechargeOrder(itemPostion, false);
                        } else {
                            ToastUtils.showForLong(context, getString(R.string.uninstall_wechat_app));
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On code 1 the chosen option of the row at currClickPosition is marked as the user's vote and
     * its count goes up by one; the server message is shown either way.
     */
    private void requestPKVote(final int votePosition, int circleId, int superTopicMemberApplyId) {
        PostRequest request = OkGo.<String>post("https://app.example/api/circle/initiate-vote").tag(this).params("userId", userId).params("token", token)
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

    /**
     * Mode 3 with the current filter positions and the category names in the same order as
     * allCardTypeList.
     */
    private void showFilterDilaogFragment() {
        NShowCardFilterDialogFragment dialog = new NShowCardFilterDialogFragment();
        dialog.setMyArguments(3, filterPositions, allBallTypeNameList);
        dialog.show(getChildFragmentManager(), "cc_fitler_frag");
    }

    /**
     * Opens the full recharge screen instead of the in-list dialog.
     */
    public void goRechargeKadou(){
        Intent intent=new Intent(context, NMyKaDouRechargeActivity.class);
        startActivity(intent);
    }

    /**
     * Tag 38. Creates an order for the chosen recharge item, then fetches Alipay or WeChat Pay
     * parameters with the order's record number.
     */
    private void requestCreateRechargeOrder(int position,boolean isAlipay) {
        if (userInfo != null) {
            if (userInfo.getData() != null) {
                String cardId = "" + kadouRechargeList.get(position).getId();
                UserInfo.UserBean user = userInfo.getData().getUser();
                PostRequest request = OkGo.<String>post("https://app.example/api/trading/create-android").tag(38)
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



    /**
     * Tag 40. Builds a PayReq from the returned fields and sends it to WeChat; the result comes
     * back as the broadcast handled by WxPayResultReceiver.
     */
    private void reqeustGetWXPayData(KadouGeneralOrderInfo kadouGeneralOrderInfo) {
        if (userInfo == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        GetRequest request = OkGo.<String>get("https://app.example/api/pay/wxpay/kdwxpay").tag(40)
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

    /**
     * Tag 39. The body goes straight to AlipayInfo with no code check; its data string becomes
     * orderInfo and payRunnable runs on a new thread, because payV2 blocks.
     */
    private void reqeustGetAliPayData(KadouGeneralOrderInfo kadouGeneralOrderInfo) {
        if (userInfo == null||userInfo.getData()==null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        GetRequest request = OkGo.<String>get("https://app.example/api/pay/alipay/kaalipay").tag(39)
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

    /**
     * Not exported; API 33 and later use the framework overload with the flag, older versions go
     * through ContextCompat. onDestroy unregisters it from the same context.
     */
    private void registerWxPayResultReceiver() {
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("wx_pay_result_action");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(wxPayResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(context, wxPayResultReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Setting a non-empty word before views are created hides the floating add menu and puts loads
     * in search mode.
     */
    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Sent as searchType with card-area searches.
     */
    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }


   
   

    /**
     * Stores the word and reloads the first page with the HUD.
     */
    public void search(String word) {
        this.word = word;
        goRefeshData(true);
    }

    public void setSearchListener(ISearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * True after onShowTop until onHideTop or goBackLv2Top.
     */
    public boolean isBackToTop() {
        return isBackToTop;
    }

    /**
     * Posts an operate type 4 message after a successful push.
     */
    private void sendPushHotEventBus() {
        ShowCardOperateEventMsg msg = new ShowCardOperateEventMsg();
        msg.setOperateType(4);
        EventBus.getDefault().post(msg);
    }


    /**
     * An empty checked list toasts and stops. Otherwise the given tags are added to
     * allAppreciateMsgList and the checked positions copied into the tag adapter, so
     * getAppreciateMsgIds and getAppreciateMsgTagNames read them during the push.
     */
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

    /**
     * Same path as the delete button: clears tag checks, then deletes the checked rows or toasts
     * when none are checked.
     */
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

    /**
     * Same path as the topping confirm: acts on the row at currClickPosition when any row is
     * checked.
     */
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

    /**
     * Passes the four flags to the adapter unchanged.
     */
    public void isShowCheckBox(boolean isShow, boolean isShowPushHotBtnAndLine, boolean isShowDeleteBtnAndLine, boolean isCheckAll) {
        if (adatper != null) {
            adatper.isShowCheckBox(isShow, isShowPushHotBtnAndLine, isShowDeleteBtnAndLine, isCheckAll);
        }
    }

    /**
     * Clears only the tag checks; row checks stay.
     */
    public void clearAllChecked() {
        if (scAppreciatePushHotRvAdapter != null) {
            scAppreciatePushHotRvAdapter.clearAllChecked();
        }
    }

    /**
     * Operate type 1 with the current checked-row count, posted on the shared message object.
     */
    private void sendShowCardDelEventBus() {
        int selectedItemCount = 0;
        if (adatper != null)
            selectedItemCount = adatper.getCheckPositionList().size();
        scOperateEventMsg.setOperateType(1);
        scOperateEventMsg.setSelectedItemCount(selectedItemCount);
        EventBus.getDefault().post(scOperateEventMsg);
    }

    /**
     * Type 3 when the toggled row is topped and checked, type 2 otherwise; the shared message
     * object is created here if it is null.
     */
    private void sendShowCardTopEventBus(boolean isShowTooping) {
        if (scOperateEventMsg == null)
            scOperateEventMsg = new ShowCardOperateEventMsg();
        int operateType = 2;
        if (isShowTooping)
            operateType = 3;
        scOperateEventMsg.setOperateType(operateType);
        EventBus.getDefault().post(scOperateEventMsg);
    }

    /**
     * Scrolls to the first row and resets the flag; any exception, such as views not yet created,
     * is logged.
     */
    public void goBackLv2Top() {
        try {
            listview.setSelection(0);
            isBackToTop = false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Starts the analytics page session named by TAG; onPause ends it.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    /**
     * Restarts banner autoplay only when adverts are loaded; onStop stops it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (banner != null && allBanneDataList.size() > 0) {
            banner.start();
        }
    }

    /**
     * When the page is hidden, a playing video is paused and released and an operate type 5
     * message is posted.
     */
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

    /**
     * Ends the analytics page and pauses any video, so playback does not continue off screen.
     */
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


    /**
     * Releases video, cancels this fragment's requests and the video-view request, unregisters
     * from EventBus and the receiver, and destroys the ad loader and banner before the superclass
     * teardown.
     */
    @Override
    public void onDestroy() {
        GSYVideoManager.releaseAllVideos();
        OkGo.getInstance().cancelTag(this);
        OkGo.getInstance().cancelTag(79);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (isRequestingTopicSpokesmanData) {
            OkGo.getInstance().cancelTag(66);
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

    /**
     * The value arrives as postId and is sent as the bean count.
     */
    @Override
    public void onRewardBean(int postId) {
        requestRewardBean(postId);
    }

    @Override
    public void onRechargeBean() {
        goRechargeKadou();
    }

    /**
     * payType is used as the index into kadouRechargeList.
     */
    @Override
    public void onPay(int payType) {
        showPayPopupwindow(payType);
    }

    /**
     * Card types 5 and 6 are the news-backed posts handled through TbNewsData.
     */
    private boolean isXinpOrHang(int categoryId){
        return categoryId==5||categoryId==6;
    }

    /**
     * Skipped for operateType 2. Otherwise it centres the empty view in the space below the header
     * by setting its bottom margin to (container - header - empty view) / 2. Example: 1600, 500
     * and 300 give a margin of 400.
     */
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
