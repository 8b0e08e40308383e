package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.CardCircelEventMsg;
import com.peldero.cyzsportscard.MainActivity;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CircleShowCardLvAdatper;
import com.peldero.cyzsportscard.adapter.ImageAdapter;
import com.peldero.cyzsportscard.adapter.SCAppreciatePushHotRvAdapter;
import com.peldero.cyzsportscard.adapter.SCPopBallCardTypeRvAdatper;
import com.peldero.cyzsportscard.adapter.SCPopTopicRvAdapter;
import com.peldero.cyzsportscard.adapter.ShowCardCategoryRVAdapter;
import com.peldero.cyzsportscard.adapter.ShowCardTopRankingRvAdapter;
import com.peldero.cyzsportscard.listener.IRechargeBeanOperateListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.ISCCategoryItemClickListener;
import com.peldero.cyzsportscard.listener.ISearchListener;
import com.peldero.cyzsportscard.listener.IShowCardItemOperateListener;
import com.peldero.cyzsportscard.listener.ITouDouOperateListener;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.module.KYAlbumAndDynamicUserInfo;
import com.peldero.cyzsportscard.module.PersonalInfoApi;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.CardBarTopicInfo;
import com.peldero.cyzsportscard.module.model.KadouGeneralOrderInfo;
import com.peldero.cyzsportscard.module.model.KadouRechargeInfo;
import com.peldero.cyzsportscard.module.model.SCAppreciateMsgInfo;
import com.peldero.cyzsportscard.module.model.ShowCardBannerInfo;
import com.peldero.cyzsportscard.module.model.ShowCardTopRankingInfo;
import com.peldero.cyzsportscard.module.model.ShowCardTypeInfo;
import com.peldero.cyzsportscard.module.model.TopicSpokesmanInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.EventUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.CCShowCardDetailActivity;
import com.peldero.cyzsportscard.view.activity.CardBarPublishActivity;
import com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct;
import com.peldero.cyzsportscard.view.activity.ShowCardRewardRandingTabAct;
import com.peldero.cyzsportscard.view.activity.WebviewShowDetailAct;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers reach it through several listener interfaces: cancelling the shared progress HUD, row
 * actions from the post list adapter, PersonalInfoApi replies keyed by a request flag, the reward
 * and recharge dialogs, ranking strip clicks and category clicks. Every dialog and adapter it
 * creates reports back into these members rather than holding its own state.
 */
public class CCShowCardFragment2 extends LazyLoadFragment implements DialogInterface.OnCancelListener, IShowCardItemOperateListener,
        IRequestResultCallBackListener, ITouDouOperateListener, IRechargeBeanOperateListener, ItemClickListener, ISCCategoryItemClickListener {

    /**
     * Two controls write this field. The newest-sort popup writes 2 or 1 for the feed, and the
     * ranking radio group also writes 1 or 2 before reloading the ranking. getListData sends it
     * only while circleType is 2, so under the hot tab the value has no effect on the request.
     */
    private int orderType = 2;//排序方式：1-回复时间，2-发布时间

    private RecyclerView recyclerView;
    private RecyclerView type_recyclerview;
    private RecyclerView appreciate_rv;

    private Banner banner;

    private RadioButton newest_ibtn, hot_rbtn, sc_newest_rbtn, reward_morest_rbtn;

    /**
     * Search requests ignore this field and always send 2. Choosing the hot value 3 also hides the
     * sort row in the header.
     */
    private int circleType = 2;//2-最新，3-热门

    /**
     * Backing list shared with the category popup adapter. Once data has loaded, index 0 is the
     * synthetic all-categories entry with id -1 and the server categories follow it, so popup
     * positions index this list directly.
     */
    private List<ShowCardTypeInfo> categoryLists = new ArrayList<>();

    private LinearLayout ball_type_ll, topic_ll, topic_user_ll;

    private View headerView;
    private RadioGroup newest_hot_rg;
    private TextView ball_type_tv, topic_type_tv;
    private RadioGroup radio_group;

    private ShowCardCategoryRVAdapter showCardCategoryRVAdapter;
    /**
     * Single slot for whichever popup was shown last. Each show method overwrites it, and item and
     * button handlers dismiss through it, so only the most recently created popup can be dismissed
     * through this field.
     */
    private CustomPopWindow popWindow;
    private RelativeLayout newest_sort_rl;
    private LinearLayout newest_sort_click_ll;
    private TextView newest_sort_type_tv;
    private ImageView sort_arrow_iv;

    private SCPopTopicRvAdapter scPopTopicRvAdapter;

    /**
     * Index 0 is the synthetic all-topics entry with id -1 once data has loaded, followed by the
     * server topics. The topic popup adapter reads this same list instance.
     */
    private List<CardBarTopicInfo.DataBean.EventListBean> allTopicList = new ArrayList<>();

    /**
     * Raw banner entries. They are kept for click handling and for deciding whether onStart may
     * restart the carousel.
     */
    private List<ShowCardBannerInfo.DataBean> allBanneDataList = new ArrayList<>();
    private ShowCardTopRankingRvAdapter showCardTopRankingRvAdapter;
    private ListView listview;
    private RelativeLayout parent_rl, concent_rl;
    private LinearLayout nodata_ll, operate_ll;
    private SmartRefreshLayout refreshLayout;
    private ImageView new_showcard_iv;
    /**
     * First visible row seen on the previous scroll callback. The scroll listener compares against
     * it to tell scrolling down from staying on the same row.
     */
    private int mPreviousFirstVisibleItem;

    /**
     * True while the recharge-list request tagged 37 is running, so onCancel cancels that tag only
     * when it is in flight.
     */
    private boolean isLoadingData;
    private KProgressHUD kProgressHUD;
    /**
     * Logged-in user cached from the application in onCreate. Most requests read the id and
     * sysToken from it and are skipped entirely when its user part is missing.
     */
    private UserInfo userInfo;
    private PersonalInfoApi personalInfoApi;
    private boolean isBackToTop = false;//当前是否处于最顶端状态
    /**
     * Set in onStart and cleared in onFinish for the balance request with flag 2.
     */
    private boolean isRequestingPersonalInfo;

    /**
     * These two flags track the WeChat parameter request (tag 40) and the Alipay parameter request
     * (tag 39), so onCancel cancels only the one that is running.
     */
    private boolean isRequestingGetWxPay;
    private List<KadouRechargeInfo.DataBean> kadouRechargeList;
    private boolean isRequestingGetAlipayData;

    private GlideLoadUtils glideLoadUtils;

    private View topic_spokesman_layout;
    private ImageView hdTopicAvatar;
    private TextView hdTopicNameTv;
    private TextView hdTopicContentTv;

    /**
     * Last spokesman reply with data. The spokesman row click opens this user's page and does
     * nothing while it is null.
     */
    private TopicSpokesmanInfo topicSpokesmanInfo;

    /**
     * Read in onCreate, onViewCreated and getListData to choose the header, the endpoint and the
     * extra uid parameter. setArguments and setOperateType both write it, so whichever runs later
     * wins.
     */
    private int operateType = -1;//-1-广场主页，1-关注，2-个人主页

    private String TAG = "CCShowCardFragment2";

    /**
     * 0 means the publish-time option is highlighted in the sort popup and 1 means the reply-time
     * option. It only drives the popup colours; orderType carries the value sent to the server.
     */
    private int lastSelectedNewestSortPosition = 0;
    /**
     * Index into categoryLists of the chosen category, handed to the popup adapter to mark the
     * row. It is -1 before any choice and 0 for the all entry.
     */
    private int lastSelectedBallTypePosition = -1;

    /**
     * Category id filter for the feed. -1 means no filter and makes getListData send an empty
     * cateId.
     */
    private int cateId = -1;

    /**
     * Same scheme as lastSelectedBallTypePosition, but it indexes allTopicList.
     */
    private int lastSelectedTopicPosition = -1;

    /**
     * Topic id filter. -1 sends an empty tagId, and the synthetic all-topics entry carries -1, so
     * picking it clears the filter.
     */
    private int topicTagId = -1;

    private boolean isRequestingAddFocus, isRequestCancelFocus;

    private boolean isNeedMeasureHeader = false;//话题过长时重新测量头部

    /**
     * Copied from the user's isSelect value by getUserData. The publish button refuses to open the
     * publish screen when this is 2 and allows it for any other value, including the initial -1.
     */
    private int publishCardCircleState = -1;//是否有发布卡吧权限

    private SCPopBallCardTypeRvAdatper scPopBallCardTypeRvAdatper;
    private FloatingActionButton back2top_fabtn;
    private ImageView push_iv;
    private TextView delete_tv, push_hot_tv, cancel_tv;

    /**
     * Post list adapter, built over allDataList. Rows change by editing allDataList and then
     * calling replaceAll with it.
     */
    private CircleShowCardLvAdatper adatper;
    private ImageView reward_rank_iv;
    private SCAppreciatePushHotRvAdapter scAppreciatePushHotRvAdapter;
    /**
     * Tags fetched by getAppreciateMsgData and shown in the admin grid. The checked positions in
     * its adapter become the tagIds parameter of push and delete requests.
     */
    private List<SCAppreciateMsgInfo> allAppreciateMsgList = new ArrayList<>();

    /**
     * Page requested next. goRefeshData resets it to 1, load-more increments it before requesting,
     * and onError steps it back after a failed load-more.
     */
    private int pageNum = 1;
    /**
     * Chooses how getListData's success handler merges results: true replaces the list, while
     * false together with isShowDialog false appends.
     */
    private boolean isPullDownRefresh = false;//是否为下拉刷新，false-上拉加载
    /**
     * The posts shown in the list. Row positions reported by adapter callbacks index this list
     * directly.
     */
    private List<CCShowCardInfo.DataBean> allDataList = new ArrayList<>();
    /**
     * Timestamp sent as timeMillis. It is refreshed only when page 1 is requested, so later pages
     * are fetched against the same moment as the first.
     */
    private long currTimeMill = 0L;

    /**
     * At most ten top ranking entries for the horizontal strip.
     */
    private List<ShowCardTopRankingInfo.DataBean> allShowCardRankingList = new ArrayList<>();

    /**
     * Index into allDataList of the row the user last acted on. Each row callback stores it first,
     * and the asynchronous replies for like, share count, reward, follow and the detail result
     * read it when they arrive to decide which row to patch.
     */
    private int currClickPosition = -1;

    private WxPayResultReceiver wxPayResultReceiver;

    /**
     * Profile owner id. It is sent as uid only when operateType is 2.
     */
    private int uid;//个人主页pass进来的uid

    /**
     * Order string from the Alipay parameter endpoint. It is written on the callback thread just
     * before the worker thread running payRunnable is started and reads it.
     */
    private String orderInfo = "";

    final int SDK_PAY_FLAG = 102;

    /**
     * Created without an explicit looper, so it is bound to the thread that constructs the
     * fragment. payRunnable posts the payment result here from its worker thread, so the toast and
     * balance refresh run on that constructing thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    // Only status 9000 counts as success. Any other status, including a user
                    // cancel, shows the failure toast.
                    String resultStatus = payResult.get("resultStatus");
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show(context, getString(R.string.toast_recharge_success));
                        /**
                         * 刷新用户的余额
                         */
                        getUserInfoData();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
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
     * payV2 blocks until the payment flow finishes, which is why this runs on the plain Thread
     * started in reqeustGetAliPayData. The result map is wrapped in an SDK_PAY_FLAG message and
     * handed back to mHandler.
     */
    final Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            PayTask alipay = new PayTask(getActivity());
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * A non-empty word switches to search mode. The header, publish, push and reward buttons are
     * not shown, and goRefeshData only reloads the list with searchParam and searchType.
     */
    private String word = "";

    /**
     * Sent unchanged as searchType on every search request; the default -1 is sent as it is.
     */
    private int searchType = -1;//查询类型
    private ISearchListener searchListener;

    /**
     * Must be called before onCreate, because onCreate and onViewCreated each read operateType
     * once to decide which requests and views to set up.
     */
    public void setOperateType(int operateType){
        this.operateType = operateType;
    }

    /**
     * Runs before the view exists. It wires the progress HUD, caches the logged-in user, registers
     * the WeChat Pay receiver for the fragment's whole life, and starts the admin-flag and tag
     * requests.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setCancellable(this) routes a user cancel of the HUD to onCancel, which cancels the
        // requests tagged with this fragment and any running payment-related request.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        userInfo = myApplication.getUserInfo();
        personalInfoApi = new PersonalInfoApi(this);
        glideLoadUtils = GlideLoadUtils.getInstance();

        // Registered here and unregistered in onDestroy, so payment results are received for as
        // long as the fragment exists, even while its view is gone.
        registerWxPayResultReceiver();

        // Only the square home without a search word fetches the user's admin and publish flags,
        // which control the push button and the publish button.
        if(operateType == -1 && TextUtils.isEmpty(word)) {
            getUserData();
        }
        // Called with false, so on success it fills the admin tag grid and keeps the operate bar
        // hidden instead of opening it.
        getAppreciateMsgData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end events go to the analytics library under the TAG name, paired across
        // onResume and onPause.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * Reads uid and operate_type when arguments are attached. A missing key yields -1, so a bundle
     * without operate_type resets any value set earlier through setOperateType; a null bundle
     * leaves both fields as they were.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            uid = args.getInt("uid", -1);
            operateType = args.getInt("operate_type", -1);
        }
    }

    /**
     * Inflates the header once per view creation and binds its views. onViewCreated calls this
     * only after concent_rl is bound, because setViewListener attaches a layout listener to that
     * view.
     */
    private void initHeaderView() {

        headerView = View.inflate(context, R.layout.header_showcard_top_layout, null);
        one_ll = headerView.findViewById(R.id.one_ll);
        topic_user_ll = headerView.findViewById(R.id.topic_user_ll);
        radio_group = headerView.findViewById(R.id.radio_group);
        type_recyclerview = headerView.findViewById(R.id.type_recyclerview);
        sc_newest_rbtn = headerView.findViewById(R.id.sc_newest_rbtn);
        reward_morest_rbtn = headerView.findViewById(R.id.reward_morest_rbtn);
        recyclerView = headerView.findViewById(R.id.recyclerView);
        banner = headerView.findViewById(R.id.banner);
        indicator = headerView.findViewById(R.id.indicator);
        reward_rank_iv = headerView.findViewById(R.id.reward_rank_iv);
        newest_hot_rg = headerView.findViewById(R.id.newest_hot_rg);
        newest_ibtn = headerView.findViewById(R.id.newest_ibtn);
        hot_rbtn = headerView.findViewById(R.id.hot_rbtn);
        ball_type_ll = headerView.findViewById(R.id.ball_type_ll);
        topic_ll = headerView.findViewById(R.id.topic_ll);
        ball_type_tv = headerView.findViewById(R.id.ball_type_tv);
        topic_type_tv = headerView.findViewById(R.id.topic_type_tv);
        // 话题达人
        topic_spokesman_layout = headerView.findViewById(R.id.topic_spokesman_layout);
        hdTopicNameTv = headerView.findViewById(R.id.name_tv);
        hdTopicAvatar = headerView.findViewById(R.id.avatar_civ);
        hdTopicContentTv = headerView.findViewById(R.id.content_tv);
        newest_sort_rl = headerView.findViewById(R.id.newest_sort_rl);
        newest_sort_click_ll = headerView.findViewById(R.id.newest_sort_click_ll);
        newest_sort_type_tv = headerView.findViewById(R.id.newest_sort_type_tv);
        sort_arrow_iv = headerView.findViewById(R.id.sort_arrow_iv);

        // Both header lists scroll sideways. recyclerView holds the ranking strip, and
        // type_recyclerview also gets a qb_px_10 horizontal item gap.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        type_recyclerview.setItemAnimator(new DefaultItemAnimator());
        type_recyclerview.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_10), 0));
        type_recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        setViewListener();
    }

    /**
     * Wires every header control. Each filter change updates one field (orderType, circleType,
     * cateId or topicTagId) and then calls goRefeshData or getShowCardRankingList, so the request
     * built afterwards picks up the new value.
     */
    private void setViewListener() {
        // The listener runs on every layout pass of concent_rl, keeping the empty-state view
        // centred in the space left below the header.
        concent_rl.getViewTreeObserver().addOnGlobalLayoutListener(new MyOnGlobalLayoutListener());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                if (allBanneDataList != null && allBanneDataList.size() > 0) {
                    ShowCardBannerInfo.DataBean dataBean = allBanneDataList.get(position);
                    // Banners without an ad URL ignore the click. The others open the web view
                    // with type 3 and the banner's id, name and description.
                    if (!TextUtils.isEmpty(dataBean.getAdverUrl())) {
                        Intent intent = new Intent(context, WebviewShowDetailAct.class);
                        intent.putExtra("id", dataBean.getId());
                        intent.putExtra("web_url", dataBean.getAdverUrl());
                        intent.putExtra("title", dataBean.getAdName());
                        intent.putExtra("desc", dataBean.getShortDesc());
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    }
                }
            }
        });
        // Changing the ranking tab reloads the ranking first. Its success handler then reloads the
        // feed, so the list is also refreshed with the orderType just set.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.sc_newest_rbtn:
                        orderType = 1;
                        getShowCardRankingList(true);
                        break;
                    case R.id.reward_morest_rbtn:
                        orderType = 2;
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
        // The sort row only applies to the newest tab, because orderType is sent only while
        // circleType is 2. The hot tab therefore hides the row before reloading.
        newest_hot_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.newest_ibtn:
                        newest_sort_rl.setVisibility(View.VISIBLE);
                        circleType = 2;
                        goRefeshData();
                        break;
                    case R.id.hot_rbtn:
                        newest_sort_rl.setVisibility(View.GONE);
                        circleType = 3;
                        goRefeshData();
                        break;
                }
            }
        });
        // Uses the cached categories when there are any. Otherwise it fetches them with the popup
        // flag set, and the success handler opens the popup once the data is in.
        ball_type_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryLists != null && categoryLists.size() > 0) showBallTypePopupwindow();
                else getShowCardTypeList(true);
            }
        });
        // Same pattern for topics: show the cached list, or request it first when it is empty.
        topic_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allTopicList != null && allTopicList.size() > 0) showTopicTagPopupwindow();
                else getTopicTagData(true);
            }
        });
        // Opens the topic spokesman's profile as type 2. Nothing happens until
        // getTopicSpokesmanData has stored a reply with data.
        topic_user_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topicSpokesmanInfo != null) {
                    TopicSpokesmanInfo.DataBean dataBean = topicSpokesmanInfo.getData();
                    if (dataBean != null) {
                        int userId = dataBean.getUserId();
                        Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                        intent.putExtra("uid", userId);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                }
            }
        });
        // The arrow points up while the popup is open and turns back down in the popup's dismiss
        // listener.
        newest_sort_click_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort_arrow_iv.setBackgroundResource(R.mipmap.arrow_up_sort);
                showNewestSortPopupwindow();
            }
        });
    }

    /**
     * Restores the default header spacing used when the chosen topic name is short or the all
     * entry is picked. topic_ll gets the fixed qb_px_70 width again, and the row, hot button and
     * category button get their default margins; params of another type are left untouched.
     */
    private void resetHeaderLayout() {
        int margin10 = (int) getResources().getDimension(R.dimen.qb_px_70);
        int margin20 = (int) getResources().getDimension(R.dimen.qb_px_24);
        int margin5 = (int) getResources().getDimension(R.dimen.qb_px_14);
        ViewGroup.LayoutParams params;

        params = topic_ll.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            params.width = margin10;
            ((LinearLayout.LayoutParams) params).leftMargin = margin5;
            topic_ll.setLayoutParams(params);
        }
        params = one_ll.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).leftMargin = margin20;
            ((RelativeLayout.LayoutParams) params).rightMargin = margin20;
            one_ll.setLayoutParams(params);
        }
        params = hot_rbtn.getLayoutParams();
        if (params instanceof RadioGroup.LayoutParams) {
            ((RadioGroup.LayoutParams) params).leftMargin = margin5;
            hot_rbtn.setLayoutParams(params);
        }
        params = ball_type_ll.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).leftMargin = margin5;
            ball_type_ll.setLayoutParams(params);
        }
    }

    /**
     * Widths of the other header buttons are read now, from the last measure pass, and captured by
     * the listener, which then sizes topic_ll to fill whatever the screen width leaves. Each call
     * adds one more listener that stays registered, and all of them act only while
     * isNeedMeasureHeader is true.
     */
    private void measureHeaderLayout() {
        int screenWidth = DensityUtil.getSceenWidth(context);
        int newestIbtnW = newest_ibtn.getMeasuredWidth();
        int hotIbtnW = hot_rbtn.getMeasuredWidth();
        int ballLLW = ball_type_ll.getMeasuredWidth();
        if(topic_ll != null) {
            topic_ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (isNeedMeasureHeader) {
                        int margin20 = (int) getResources().getDimension(R.dimen.qb_px_8);
                        int margin5 = (int) getResources().getDimension(R.dimen.qb_px_6);
                        int topicLLw = topic_ll.getMeasuredWidth();
                        int topicWidth = (int) getResources().getDimension(R.dimen.qb_px_70);
                        int wApartFromTopicw = newestIbtnW + hotIbtnW + ballLLW;
                        // Screen width minus the three other buttons, both outer margins and three
                        // gaps. Example with assumed pixel values: screen 1080, buttons 200 + 200
                        // + 250, margin20 of 16 and margin5 of 12 give 1080 - 650 - 32 - 36 = 362
                        // for the topic button.
                        int realTopicWidth = screenWidth - wApartFromTopicw - margin20 * 2 - margin5 * 3;
                        ViewGroup.LayoutParams params;
                        params = topic_ll.getLayoutParams();
                        if (params instanceof LinearLayout.LayoutParams) {
                            params.width = realTopicWidth;
                            ((LinearLayout.LayoutParams) params).leftMargin = margin5;
                            topic_ll.setLayoutParams(params);
                        }
                        params = one_ll.getLayoutParams();
                        if (params instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) params).leftMargin = margin20;
                            ((RelativeLayout.LayoutParams) params).rightMargin = margin20;
                            one_ll.setLayoutParams(params);
                        }
                        params = hot_rbtn.getLayoutParams();
                        if (params instanceof RadioGroup.LayoutParams) {
                            ((RadioGroup.LayoutParams) params).leftMargin = margin5;
                            hot_rbtn.setLayoutParams(params);
                        }
                        params = ball_type_ll.getLayoutParams();
                        if (params instanceof LinearLayout.LayoutParams) {
                            ((LinearLayout.LayoutParams) params).leftMargin = margin5;
                            ball_type_ll.setLayoutParams(params);
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds a fresh sort popup on each call. The highlighted option follows
     * lastSelectedNewestSortPosition, and picking an option updates the label, stores the
     * position, sets orderType and reloads before dismissing.
     */
    private void showNewestSortPopupwindow() {
        View view = View.inflate(context, R.layout.pop_showcard_newest_sort_layout, null);
        TextView publish_time_sort_tv = view.findViewById(R.id.publish_time_sort_tv);
        TextView reply_time_sort_tv = view.findViewById(R.id.reply_time_sort_tv);

        if (lastSelectedNewestSortPosition == 0) {
            publish_time_sort_tv.setTextColor(getResources().getColor(R.color.red));
            reply_time_sort_tv.setTextColor(getResources().getColor(R.color.black));
        } else if (lastSelectedNewestSortPosition == 1) {
            publish_time_sort_tv.setTextColor(getResources().getColor(R.color.black));
            reply_time_sort_tv.setTextColor(getResources().getColor(R.color.red));
        }
        publish_time_sort_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newest_sort_type_tv.setText(getText(R.string.publish_time_sort));
                lastSelectedNewestSortPosition = 0;
                // Publish time maps to orderType 2, and reply time below maps to 1.
                orderType = 2;
                goRefeshData();
                popWindow.dissmiss();
            }
        });
        reply_time_sort_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newest_sort_type_tv.setText(getText(R.string.reply_time_sort));
                lastSelectedNewestSortPosition = 1;
                orderType = 1;
                goRefeshData();
                popWindow.dissmiss();
            }
        });
        popWindow = new CustomPopWindow.PopupWindowBuilder(context).setView(view).enableBackgroundDark(false).setOutsideTouchable(true).setTouchable(true).setOnDissmissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sort_arrow_iv.setBackgroundResource(R.mipmap.arrow_down_sort);
            }
        }).size(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT).create();
        View popView = popWindow.getPopupWindow().getContentView();
        // Measuring with unspecified specs gives the popup's natural width before it is shown,
        // which the horizontal offset needs.
        popView.measure(0, 0);
        int popWidth = popView.getMeasuredWidth();
        // Shifts the popup left so its right edge sits just past the arrow's right edge. Example:
        // an arrow of 40 px, qb_px_2 taken as 2 px and a popup of 300 px give 42 - 300 = -258.
        int offsetX = (int) (sort_arrow_iv.getMeasuredWidth() + getResources().getDimension(R.dimen.qb_px_2)) - popWidth;
        int offsetY = (int) getResources().getDimension(R.dimen.qb_px_4);
        popWindow.showAsDropDown(sort_arrow_iv, offsetX, offsetY);
    }

    /**
     * The RecyclerView is new on every opening, but the adapter is created once over categoryLists
     * and reused, so it shows whatever getShowCardTypeList last put in that list. The stored
     * position marks the current choice.
     */
    private void showBallTypePopupwindow() {
        View view = View.inflate(context, R.layout.dialog_ball_card_type_layout, null);
        RecyclerView ball_type_rv = view.findViewById(R.id.ball_type_rv);
        ball_type_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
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
                if (popWindow != null && popWindow.getPopupWindow().isShowing()) popWindow.dissmiss();

                // The position indexes categoryLists directly. Position 0 is the synthetic entry
                // with id -1, so choosing it clears the category filter and restores the default
                // label and unselected state.
                lastSelectedBallTypePosition = position;
                ShowCardTypeInfo typeInfo = categoryLists.get(position);
                cateId = typeInfo.getId();
                String cateName = typeInfo.getCateName();
                ball_type_ll.setSelected(true);
                if (position == 0) {
                    ball_type_tv.setText(getString(R.string.fenlei));
                    ball_type_ll.setSelected(false);
                } else {
                    ball_type_tv.setText(cateName);
                    ball_type_ll.setSelected(true);
                }
                goRefeshData();
            }
        });
        popWindow = new CustomPopWindow.PopupWindowBuilder(context).setView(view).enableBackgroundDark(false).setOutsideTouchable(true).setTouchable(true).size(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT).create();
        View popView = popWindow.getPopupWindow().getContentView();
        popView.measure(0, 0);
        int ball_ll_width = ball_type_ll.getWidth();
        int popWidth = popView.getMeasuredWidth();
        // Centres the popup under the category button. Example: a 200 px button and a 300 px popup
        // give 100 - 150 = -50.
        int offsetX = ball_ll_width / 2 - popWidth / 2;
        popWindow.showAsDropDown(ball_type_ll, offsetX, 0);
    }

    /**
     * Same flow as the category popup, but over allTopicList. Choosing a topic also refreshes the
     * spokesman card and may resize the header when the topic name is long.
     */
    private void showTopicTagPopupwindow() {
        View view = View.inflate(context, R.layout.dialog_sc_topic_layout, null);
        RecyclerView topic_rv = view.findViewById(R.id.topic_rv);
        ImageView arrow_up_iv = view.findViewById(R.id.arrow_up_iv);
        topic_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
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
                if (popWindow != null && popWindow.getPopupWindow().isShowing()) popWindow.dissmiss();

                lastSelectedTopicPosition = position;
                CardBarTopicInfo.DataBean.EventListBean typeInfo = allTopicList.get(position);
                topicTagId = typeInfo.getId();
                String topicName = typeInfo.getTag();

                // Names longer than two characters shrink the label to size 12 and widen topic_ll
                // through measureHeaderLayout. The all entry and short names keep size 14 and the
                // fixed layout from resetHeaderLayout.
                if (position == 0) {
                    isNeedMeasureHeader = false;
                    topic_type_tv.setTextSize(14);
                    resetHeaderLayout();
                } else {
                    if (topicName != null && topicName.length() > 2) {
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
                if (position == 0) {
                    topic_type_tv.setText(getString(R.string.topic));
                    topic_ll.setSelected(false);
                } else {
                    topic_type_tv.setText(topicName);
                    topic_ll.setSelected(true);
                }

                // Cancels a spokesman request still in flight for an earlier topic before asking
                // for the new one, so only the newest topic's request is left running.
                if(isRequestingTopicSpokesmanData) OkGo.getInstance().cancelTag(66);
                getTopicSpokesmanData(topicTagId);

                goRefeshData();
            }
        });
        int topic_ll_width = topic_ll.getWidth();
        // Places the popup's pointer arrow half the topic button's width from the right, so it
        // points at the button's centre once the popup is right-aligned below it.
        ViewGroup.LayoutParams topictvParams = arrow_up_iv.getLayoutParams();
        if (topictvParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) topictvParams).rightMargin = topic_ll_width / 2;
        }
        arrow_up_iv.setLayoutParams(topictvParams);


        popWindow = new CustomPopWindow.PopupWindowBuilder(context).setView(view).enableBackgroundDark(false).setOutsideTouchable(true).setTouchable(true).size(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT).create();
        View popView = popWindow.getPopupWindow().getContentView();
        popView.measure(0, 0);
        int topic_ll_width2 = topic_ll.getWidth();
        int popWidth = popView.getMeasuredWidth();
        // Aligns the popup's right edge with topic_ll's right edge. Example: a 180 px button and a
        // 300 px popup give an offset of -120.
        int offsetX = topic_ll_width2 - popWidth;
        popWindow.showAsDropDown(topic_ll, offsetX, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout params from the XML are not applied by the
        // inflater.
        return inflater.inflate(R.layout.fr_circle_foucus, null);
    }


    /**
     * Binds the list screen, builds the header and adapter, decides which controls the current
     * mode shows, and installs the refresh, scroll, publish and admin-mode listeners. It does not
     * load the feed itself; that comes from loadData, tryLoadMemoryData or onActivityCreated.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parent_rl = view.findViewById(R.id.parent_rl);
        listview = view.findViewById(R.id.listview);
        nodata_ll = view.findViewById(R.id.nodata_ll);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        new_showcard_iv = view.findViewById(R.id.new_showcard_iv);
        back2top_fabtn = view.findViewById(R.id.back2top_fabtn);
        push_iv = view.findViewById(R.id.push_iv);
        // The floating back-to-top button is tied to the list's scrolling, and its click below
        // jumps to row 0.
        back2top_fabtn.attachToListView(listview);

        operate_ll = view.findViewById(R.id.operate_ll);
        appreciate_rv = view.findViewById(R.id.appreciate_rv);
        delete_tv = view.findViewById(R.id.delete_tv);
        push_hot_tv = view.findViewById(R.id.push_hot_tv);
        cancel_tv = view.findViewById(R.id.cancel_tv);

        reward_rank_iv = view.findViewById(R.id.reward_rank_iv);

        concent_rl = view.findViewById(R.id.concent_rl); //测量列表在下拉刷新完好无消息时控件的高度

        int commItemDecorationHor = (int) getResources().getDimension(R.dimen.qb_px_10);
        // Admin tag grid: four columns with a qb_px_10 gap in both directions.
        appreciate_rv.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
        appreciate_rv.addItemDecoration(new CommonItemDecoration(commItemDecorationHor, commItemDecorationHor));

        // In search mode the animated publish button is hidden; otherwise it plays a GIF loaded
        // through Glide.
        if(!TextUtils.isEmpty(word)) {
            new_showcard_iv.setVisibility(View.GONE);
        } else {
            new_showcard_iv.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(R.drawable.publish_card_cirel).into(new_showcard_iv);
        }
        initHeaderView();

        // The adapter is kept across view recreation and is only created when none exists. It is
        // built over allDataList, and in the square home it also shows the more-operations entry.
        if(adatper == null) {
            adatper = new CircleShowCardLvAdatper(context, allDataList);
            adatper.setShowMoreOpetate(true);
            adatper.setListener(this);
            listview.setAdapter(adatper);
        }

        // 广场主页显示头部，其他情况隐藏操作按钮
        if(operateType == -1 && TextUtils.isEmpty(word)) {
            if (listview.getHeaderViewsCount() > 0) listview.removeView(headerView);
            listview.addHeaderView(headerView);
            new_showcard_iv.setVisibility(View.VISIBLE);
        } else {
            // Follow, profile and search modes hide publishing, admin push and the reward ranking,
            // and turn off the adapter's more-operations entry.
            new_showcard_iv.setVisibility(View.GONE);
            push_iv.setVisibility(View.GONE);
            reward_rank_iv.setVisibility(View.GONE);
            if(adatper != null) {
                adatper.setShowMoreOpetate(false);
            }
        }
        refreshLayout.setEnableNestedScroll(true);
        // Load-more starts switched off. getListData enables it only once a page returns at least
        // ten posts.
        refreshLayout.setEnableLoadMore(false);
        // Pull-down posts a type-2 event on EventBus before reloading everything through
        // goRefeshData.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                EventBus.getDefault().post(new CardCircelEventMsg(2, "更新Count"));
                goRefeshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before asking. isShowDialog false together with
                // isPullDownRefresh false sends the reply into the append branch, and onError
                // steps pageNum back if the request fails.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
        new_showcard_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 133 returns to onActivityResult, which reloads the feed on
                // RESULT_OK.
                if (publishCardCircleState == 2)
                    ToastUtils.show(context, getString(R.string.publish_card_circle_limite));
                else {
                    Intent intent = new Intent(context, CardBarPublishActivity.class);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 133);
                }
            }
        });
        back2top_fabtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listview.setSelection(0);
            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The listener fires on every scroll frame. Empty lists, and frames where the
                // first visible row did not change, are ignored.
                if (totalItemCount == 0) return;

                if (isSameRow(firstVisibleItem)) return;

                // Moving to a later first row calls onShowTop. The opposite is reported only once
                // the list is back at row 0; moving up without reaching row 0 changes nothing.
                // Example: first rows 0, 3, 2, 0 give show, nothing, hide.
                if (firstVisibleItem > mPreviousFirstVisibleItem) {
                    onShowTop();
                } else if (firstVisibleItem == 0) {
                    onHideTop();
                }
                mPreviousFirstVisibleItem = firstVisibleItem;
            }
        });

        // The adapter may already exist if the tag reply started in onCreate arrived first. Either
        // way it is built on the same allAppreciateMsgList instance.
        if (scAppreciatePushHotRvAdapter == null) {
            scAppreciatePushHotRvAdapter = new SCAppreciatePushHotRvAdapter(R.layout.item_rv_sc_appreciate_push_hot_layout, allAppreciateMsgList);
            appreciate_rv.setAdapter(scAppreciatePushHotRvAdapter);
        }
        // Tapping a tag toggles its check, and the checked positions become tagIds on the next
        // push or delete.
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
        // Enters admin mode. Rows show checkboxes right away, and the operate bar replaces the
        // push and publish buttons immediately if tags are loaded, or after
        // getAppreciateMsgData(true) succeeds otherwise.
        push_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adatper != null) adatper.isShowCheckBox(true);
                if (allAppreciateMsgList.size() > 0) {
                    push_iv.setVisibility(View.GONE);
                    new_showcard_iv.setVisibility(View.GONE);
                    operate_ll.setVisibility(View.VISIBLE);
                } else getAppreciateMsgData(true);
            }
        });
        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag checks are cleared before the delete request is built, so
                // getAppreciateMsgIds reads the tag adapter in its cleared state.
                if (scAppreciatePushHotRvAdapter != null && scAppreciatePushHotRvAdapter.getAllCheckedPositionList().size() > 0) {
                    scAppreciatePushHotRvAdapter.clearAllChecked();
                }
                // At least one checked row is required; otherwise only a toast asks the user to
                // pick content.
                if (adatper != null && adatper.getCheckPositionList().size() > 0)
                    doPushOrDeleteCardLogic(PushOrDelCardEnums.DELETE);
                else ToastUtils.show(context, getString(R.string.select_delete_hot_content));
            }
        });
        push_hot_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Push keeps the checked tags, which are sent as tagIds together with the checked
                // posts.
                if (adatper != null && adatper.getCheckPositionList().size() > 0) doPushOrDeleteCardLogic(PushOrDelCardEnums.PUSH);
                else ToastUtils.show(context, getString(R.string.select_push_hot_content));
            }
        });
        // Leaves admin mode: hides the row checkboxes, clears tag checks and brings back the push
        // and publish buttons.
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adatper != null) adatper.isShowCheckBox(false);
                if (scAppreciatePushHotRvAdapter != null) scAppreciatePushHotRvAdapter.clearAllChecked();
                operate_ll.setVisibility(View.GONE);
                push_iv.setVisibility(View.VISIBLE);
                new_showcard_iv.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows the reward ranking button only while row 0 is the first visible row, in the square
     * home or in search mode. Other modes leave its visibility unchanged.
     */
    private void rewardRankShowOrHide(int firstVisiblePos) {
        if(operateType == -1 || !TextUtils.isEmpty(word)) {
            if (firstVisiblePos == 0) {
                reward_rank_iv.setVisibility(View.VISIBLE);
            } else {
                reward_rank_iv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True when the first visible row equals the one recorded on the previous scroll callback.
     */
    public boolean isSameRow(int first) {
        return first == mPreviousFirstVisibleItem;
    }

    /**
     * Records that the list has scrolled away from the top and forwards this to MainActivity when
     * that is the host. onHideTop below mirrors it for the return to row 0.
     */
    private void onShowTop() {
        Log.i(TAG, "onScrollUp");
        isBackToTop = true;
        FragmentActivity activity = getActivity();
        if(activity instanceof MainActivity) {
            ((MainActivity)activity).onShowTop();
        }
    }

    private void onHideTop() {
        Log.i(TAG, "onScrollDown");
        isBackToTop = false;
        FragmentActivity activity = getActivity();
        if(activity instanceof MainActivity) {
            ((MainActivity)activity).onHideTop();
        }
    }

    /**
     * Every full reload passes through here: page 1, replace mode and cleared row checks. In
     * search mode only the list is requested; otherwise the banner, list, and silent category and
     * topic refreshes are sent one after another without waiting, and each reply updates its own
     * part of the screen.
     */
    private void goRefeshData() {
        pageNum = 1;
        isPullDownRefresh = true;
        if(adatper != null) {
            if(adatper.isShowCheckBox() && adatper.getCheckPositionList().size() > 0) adatper.clearAllChecked();
        }

        if(!TextUtils.isEmpty(word)) {
            getListData(true);
        } else {
            requestBannerData();
            getListData(true);
            getShowCardTypeList(false);
            getTopicTagData(false);
        }
    }

    /**
     * Hook called by LazyLoadFragment; it triggers a full reload.
     */
    @Override
    protected void loadData() {
        Log.e(TAG, "loadData()");
        goRefeshData();
    }

    /**
     * Only the follow and profile modes reload on this hook. The square home keeps whatever it
     * already has.
     */
    @Override
    protected void tryLoadMemoryData() {
        Log.e(TAG, "tryLoadMemoryData()");
        if(operateType == 1 || operateType == 2) {
            goRefeshData();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 关注界面在初始化时直接加载数据
        if(operateType == 1) {
            goRefeshData();
        }
    }

    /**
     * Tagged with this fragment, so onCancel and onDestroy cancel it along with the others. As in
     * most requests here, a code of "1" in the JSON body means success.
     */
    private void requestBannerData() {
        PostRequest<String> request = OkGo.<String>post("https://app.showcard.example/api/circle/banners").tag(this);
        request.params("userId", userId).params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    // A non-"1" code, or a reply without a data list, hides the banner. An empty
                    // data list empties allBanneDataList and also hides it.
                    if ("1".equals(code)) {
                        ShowCardBannerInfo bannerInfo = GsonUtils.getInstance().fromJson(result, ShowCardBannerInfo.class);
                        List<ShowCardBannerInfo.DataBean> dataList = bannerInfo.getData();
                        if (bannerInfo != null && dataList != null) {
                            allBanneDataList.clear();
                            allBanneDataList.addAll(dataList);
                            setBannerData(bannerInfo.getData());
                            if (dataList.size() > 0) banner.setVisibility(View.VISIBLE);
                            else banner.setVisibility(View.GONE);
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
     * Keeps only image URLs that are non-empty and not the literal text null. The banner is
     * stopped first and restarted only when at least one image remains, so a list with no usable
     * image leaves the previous carousel stopped.
     */
    private void setBannerData(List<ShowCardBannerInfo.DataBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            List<String> imageUrlList = new ArrayList<>();
            //取出图片地址
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                String circleUrl = dataList.get(i).getCircleUrl();
                if (!TextUtils.isEmpty(circleUrl) && !"null".equalsIgnoreCase(circleUrl))
                    imageUrlList.add(circleUrl);
            }
            if (banner != null) banner.stop();
            //设置循环的图片
            if (imageUrlList.size() > 0) {
                banner.setAdapter(new ImageAdapter(imageUrlList));
                // The header's DrawableIndicator is used, and false keeps it where the header
                // layout places it instead of attaching it to the banner.
                banner.setIndicator(indicator, false);
                banner.start();
            }
        }
    }

    /**
     * 获取碧圈类别数据
     */
    private void getShowCardTypeList(boolean isShowPopWindow) {
        // Skipped entirely without a logged-in user, and sent under tag 64. With isShowPopWindow
        // set, the HUD shows while loading and the category popup opens on success.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest<String> request = OkGo.<String>post("https://app.showcard.example/api/circle/show-category").tag(64);
            request.params("userId", user.getId()).params("token", user.getSysToken());
            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    if(isShowPopWindow && kProgressHUD != null && !kProgressHUD.isShowing())
                        kProgressHUD.show();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String result = response.body();
                    List<ShowCardTypeInfo> typesList = parseSCTypeJson(result);
                    // An empty or failed parse keeps the old categories. A non-empty result
                    // rebuilds the list with the all entry first, so popup positions are one
                    // higher than the server order.
                    if (typesList != null && typesList.size() > 0) {
                        categoryLists.clear();
                        ShowCardTypeInfo firstTypeData = generalCategoryFirstData();
                        if (firstTypeData != null) categoryLists.add(firstTypeData);
                        categoryLists.addAll(typesList);
                        if(isShowPopWindow) showBallTypePopupwindow();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if(kProgressHUD != null) kProgressHUD.dismiss();
                }
            });
        }
    }

    /**
     * 获取碧圈话题标签数据
     */
    private void getTopicTagData(boolean isShowPopWindow) {
        // Sent under tag 65. On success the topic list is rebuilt with the all entry first; an
        // empty or failed reply keeps the old list.
        PostRequest<String> request = OkGo.<String>post("https://app.showcard.example/api/circle/circle-tags").tag(65);
        request.params("userId", userId).params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(isShowPopWindow && kProgressHUD != null && !kProgressHUD.isShowing())
                    kProgressHUD.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    if ("1".equals(code)) {
                        CardBarTopicInfo topicInfo = GsonUtils.getInstance().fromJson(result, CardBarTopicInfo.class);
                        if (topicInfo != null && topicInfo.getData() != null) {
                            List<CardBarTopicInfo.DataBean.EventListBean> dataList = topicInfo.getData().getEventList();
                            if (dataList != null && dataList.size() > 0) {
                                allTopicList.clear();
                                CardBarTopicInfo.DataBean.EventListBean topicFirstData = generalTopicFirstData();
                                if (topicFirstData != null) allTopicList.add(topicFirstData);
                                allTopicList.addAll(dataList);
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
                if(kProgressHUD != null) kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Guards the cancelTag(66) calls in the topic popup and onDestroy. It is set in onStart and
     * cleared in onFinish of the spokesman request.
     */
    private boolean isRequestingTopicSpokesmanData = false;
    /**
     * 获取话题达人
     */
    private void getTopicSpokesmanData(int tagId) {
        // Asks for the spokesman of the given topic. The all-topics id -1 is sent like any other
        // id when that entry is chosen.
        PostRequest<String> request = OkGo.<String>post("https://app.showcard.example/api/circle/circle-topic").tag(66);
        request.params("userId", userId).params("token", token).params("tagId", tagId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingTopicSpokesmanData = true;
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        topicSpokesmanInfo = gson.fromJson(result, TopicSpokesmanInfo.class);
                        // A reply without data hides the card. A non-"1" code leaves the card as
                        // it was.
                        if(topicSpokesmanInfo != null && topicSpokesmanInfo.getData() != null) {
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

    private void setTopicSpokesmanViewData(TopicSpokesmanInfo.DataBean data) {
        if(data != null) {
            hdTopicNameTv.setText(data.getUsername());
            if(glideLoadUtils != null) glideLoadUtils.glideLoad(context, data.getPic(), hdTopicAvatar, R.mipmap.avatar);
            // Concatenating with an empty string turns the content value into text, whatever its
            // type in the model.
            String showcardCount = "" + data.getContent();
            hdTopicContentTv.setText(showcardCount);
        }
    }

    /**
     * Builds the synthetic first topic row: id -1 (so choosing it clears topicTagId), the
     * localised all-topics label, and the current time as both create and update time.
     */
    private CardBarTopicInfo.DataBean.EventListBean generalTopicFirstData() {
        CardBarTopicInfo.DataBean.EventListBean eventListBean = null;
        try{
            eventListBean = new CardBarTopicInfo.DataBean.EventListBean();
            eventListBean.setId(-1);
            eventListBean.setCreateTime(DateUtils.formatMillsToDate(System.currentTimeMillis()));
            eventListBean.setIsDel(0);
            eventListBean.setTag(context.getString(R.string.topic_all));
            eventListBean.setTagType(0);
            eventListBean.setUpdateTime(DateUtils.formatMillsToDate(System.currentTimeMillis()));
        } catch(Exception e) {
            throw e;
        }
        return eventListBean;
    }

    /**
     * Parses the data array item by item with Gson. The result is never null: it is empty for a
     * non-"1" code or an early parse failure, and keeps the items parsed before any error.
     */
    private List<ShowCardTypeInfo> parseSCTypeJson(String jsonStr) {
        List<ShowCardTypeInfo> totalTypeList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String code = jsonObject.getString("code");
            if ("1".equals(code)) {
                Gson gson = GsonUtils.getInstance();
                JSONArray jsonDataArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonDataArray.length(); i++) {
                    String objectStr = jsonDataArray.getJSONObject(i).toString();
                    ShowCardTypeInfo data = gson.fromJson(objectStr, ShowCardTypeInfo.class);
                    totalTypeList.add(data);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return totalTypeList;
    }

    /**
     * Synthetic first category row with id -1, so choosing it leaves cateId at -1 and the feed
     * unfiltered.
     */
    private ShowCardTypeInfo generalCategoryFirstData() {
        ShowCardTypeInfo typeInfo = new ShowCardTypeInfo();
        typeInfo.setId(-1);
        typeInfo.setCateName(context.getString(R.string.fenlei_all));
        typeInfo.setCreateTime(DateUtils.formatMillsToDate(System.currentTimeMillis()));
        typeInfo.setIsDelete(0);
        typeInfo.setUpdateTime(DateUtils.formatMillsToDate(System.currentTimeMillis()));
        return typeInfo;
    }

    /**
     * Reads two flags of the logged-in user. isAdmin 1 makes the push button visible, and any
     * other value makes it invisible while keeping its space; isSelect is stored in
     * publishCardCircleState for the publish button.
     */
    private void getUserData() {
        PostRequest<String> request = OkGo.<String>post("https://app.showcard.example/api/user/get/info").tag(this);
        request.params("userId", userId);
        request.params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(kProgressHUD != null && !kProgressHUD.isShowing()) kProgressHUD.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    if ("1".equals(code)) {
                        JSONObject dataObject = new JSONObject(result).getJSONObject("data");
                        JSONObject userObject = dataObject.getJSONObject("user");
                        int isAdmin = userObject.optInt("isAdmin");
                        publishCardCircleState = userObject.optInt("isSelect");
                        if(isAdmin == 1) push_iv.setVisibility(View.VISIBLE);
                        else push_iv.setVisibility(View.INVISIBLE);
                    } else {
                        // A failure code shows the server's message and leaves the push button and
                        // publish state as they were.
                        String msg = object.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (kProgressHUD != null) kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Fetches the admin tag items, read from data.base of the reply. With isShowPopWindow true, a
     * successful reply opens the operate bar even when no tags came back; with false it keeps the
     * bar hidden.
     */
    private void getAppreciateMsgData(boolean isShowPopWindow) {
        PostRequest<String> request = OkGo.<String>post("https://app.showcard.example/api/circle/circle-tags").tag(this);
        request.params("userId", userId);
        request.params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) kProgressHUD.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        List<SCAppreciateMsgInfo> dataList = parseAppreciateJson(result);
                        // An empty tag result keeps the previous tags in allAppreciateMsgList and
                        // the grid.
                        if (dataList != null && dataList.size() > 0) {
                            allAppreciateMsgList.clear();
                            allAppreciateMsgList.addAll(dataList);
                            if (allAppreciateMsgList.size() > 0) {
                                if (scAppreciatePushHotRvAdapter == null) {
                                    scAppreciatePushHotRvAdapter = new SCAppreciatePushHotRvAdapter(R.layout.item_rv_sc_appreciate_push_hot_layout, allAppreciateMsgList);
                                    appreciate_rv.setAdapter(scAppreciatePushHotRvAdapter);
                                } else scAppreciatePushHotRvAdapter.replaceData(allAppreciateMsgList);
                            }
                        }
                        if (isShowPopWindow) {
                            push_iv.setVisibility(View.GONE);
                            new_showcard_iv.setVisibility(View.GONE);
                            operate_ll.setVisibility(View.VISIBLE);
                        } else {
                            operate_ll.setVisibility(View.GONE);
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
                if (kProgressHUD != null) kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Returns the items of data.base. A missing base array or a parse error ends the loop and
     * returns what was parsed so far, possibly an empty list, never null.
     */
    private List<SCAppreciateMsgInfo> parseAppreciateJson(String responseStr) {
        List<SCAppreciateMsgInfo> dataList = new ArrayList<>();
        Gson gson = GsonUtils.getInstance();
        try {
            JSONObject dataObj = new JSONObject(responseStr);
            JSONArray jsonArray = dataObj.getJSONObject("data").optJSONArray("base");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                SCAppreciateMsgInfo appreciateMsgInfo = gson.fromJson(obj.toString(), SCAppreciateMsgInfo.class);
                dataList.add(appreciateMsgInfo);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return dataList;
    }

    /**
     * PUSH is sent as editType 1 and DELETE as editType 3 by requestPushHotOrDelData.
     */
    private enum PushOrDelCardEnums {
        PUSH, DELETE
    }

    /**
     * Turns the adapter's checked row positions into post ids, skipping positions outside
     * allDataList, and sends one request only when at least one id remains. Example: checks on
     * rows 0 and 5 with three rows loaded send only the id of row 0.
     */
    private void doPushOrDeleteCardLogic(PushOrDelCardEnums operateEnum) {
        List<String> cardIds = new ArrayList<>();
        if (allAppreciateMsgList != null) {
            List<Integer> checkPositionList = adatper.getCheckPositionList();
            if (checkPositionList != null && checkPositionList.size() > 0) {
                for (int i = 0; i < checkPositionList.size(); i++) {
                    int pos = checkPositionList.get(i);
                    if (pos < 0) continue;
                    if (pos >= allDataList.size()) continue;
                    cardIds.add(String.valueOf(allDataList.get(pos).getId()));
                }
            }
        }
        if (cardIds.size() > 0) {
            if (operateEnum == PushOrDelCardEnums.PUSH)
                requestPushHotOrDelData(cardIds, PushOrDelCardEnums.PUSH);
            else if (operateEnum == PushOrDelCardEnums.DELETE)
                requestPushHotOrDelData(cardIds, PushOrDelCardEnums.DELETE);
        }
    }

    /**
     * Joins the ids of the checked tags with commas. Example: checks on positions 1 and 3 whose
     * ids are 7 and 12 give "7,12"; no checks give an empty string.
     */
    private String getAppreciateMsgIds() {
        StringBuffer buffer = new StringBuffer();
        if (scAppreciatePushHotRvAdapter != null) {
            List<Integer> allCheckedPositionList = scAppreciatePushHotRvAdapter.getAllCheckedPositionList();
            for (int i = 0; i < allCheckedPositionList.size(); i++) {
                int pos = allCheckedPositionList.get(i);
                buffer.append(String.valueOf(allAppreciateMsgList.get(pos).getId()));
                if (i < allCheckedPositionList.size() - 1)
                    buffer.append(",");
            }
        }
        return buffer.toString();
    }

    /**
     * The post ids go into the URL as repeated ids parameters, while editType and tagIds go in the
     * form body. tagIds is always sent, as an empty string when no tag is checked.
     */
    private void requestPushHotOrDelData(List<String> cardIds, PushOrDelCardEnums operateEnum) {
        String[] strCardIds = cardIds.toArray(new String[cardIds.size()]);
        strCardIds.toString();

        PostRequest<String> request = OkGo.<String>post("https://app.showcard.example/api/circle/admin-edit").tag(this);
        request.params("userId", userId).params("token", token).addUrlParams("ids", cardIds);
        if (operateEnum == PushOrDelCardEnums.PUSH) request.params("editType", 1);
        else if (operateEnum == PushOrDelCardEnums.DELETE) request.params("editType", 3);

        String appreciateIds = getAppreciateMsgIds();
        if (!TextUtils.isEmpty(appreciateIds)) request.params("tagIds", appreciateIds);
        else request.params("tagIds", "");
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) kProgressHUD.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        // After a successful push, every checked row is marked hot locally and the
                        // whole list is handed back to the adapter; the tag checks are then
                        // cleared.
                        if (operateEnum == PushOrDelCardEnums.PUSH) {
                            List<Integer> checkPositionList = adatper.getCheckPositionList();
                            for (int pos : checkPositionList) {
                                allDataList.get(pos).setIsHot(1);
                            }
                            adatper.replaceAll(allDataList);
                            if (scAppreciatePushHotRvAdapter != null) scAppreciatePushHotRvAdapter.clearAllChecked();
                        } else if (operateEnum == PushOrDelCardEnums.DELETE) {
                            // After a successful delete, the checked rows are removed from
                            // allDataList and the shortened list is handed back to the adapter.
                            if (adatper != null) {
                                List<Integer> deletePostPosList = adatper.getCheckPositionList();
                                // 先收集再删除，避免删除时下标错位
                                List<CCShowCardInfo.DataBean> deleteList = new ArrayList<>();
                                for (int pos : deletePostPosList) {
                                    if (pos < 0) continue;
                                    if (pos >= allDataList.size()) continue;
                                    deleteList.add(allDataList.get(pos));
                                }
                                allDataList.removeAll(deleteList);
                                adatper.replaceAll(allDataList);
                            }
                        }
                    }
                    // The server message is shown for both success and failure codes.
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
     * Builds the feed request for the current mode and filters, then merges the reply into
     * allDataList. The endpoint depends on operateType, and the parameters come from pageNum,
     * currTimeMill, circleType, orderType, the search fields and the filter ids, so callers set
     * those fields first. Nothing is sent without a logged-in user.
     */
    private void getListData(boolean isShowDialog) {
        String url = "https://app.showcard.example/api/circle/list";
        if (operateType == 1) url = "https://app.showcard.example/api/circle/my-focus-new";
        else if(operateType == 2) url = "https://app.showcard.example/api/circle/other-list";
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest<String> request = OkGo.<String>post(url).tag(this);
            request.params("userId", user.getId()).params("token", user.getSysToken());
            request.params("pageNum", pageNum);
            // Fixing the time at page 1 keeps later pages consistent with the first, because
            // load-more pages reuse this value.
            if (pageNum == 1) currTimeMill = System.currentTimeMillis();
            request.params("timeMillis", currTimeMill);
            // orderType only applies to the newest tab, where circleType is 2.
            if (circleType == 2) request.params("orderType", orderType);
            // Search ignores the tab and the filters, sending searchParam, searchType and a fixed
            // circleType instead.
            if(!TextUtils.isEmpty(word)) {
                request.params("searchParam", word);
                request.params("searchType", searchType);
                request.params("circleType", 2);//默认传入最新(circleType)的值
            } else {
                request.params("circleType", circleType);
                // Unset filters are sent as empty strings rather than -1.
                if (cateId != -1) request.params("cateId", cateId);
                else request.params("cateId", "");
                if (topicTagId != -1) request.params("tagId", topicTagId);
                else request.params("tagId", "");
            }
            // Only the profile mode names whose posts to load.
            if(operateType == 2) request.params("uid", uid);
            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing())
                        kProgressHUD.show();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String result = response.body();
                    try {
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        if ("1".equals(code)) {
                            List<CCShowCardInfo.DataBean> tmpList = new ArrayList<>();
                            Gson gson = GsonUtils.getInstance();
                            // The profile reply nests everything under data. The user details,
                            // plus isFocus and totalCount, go to the host
                            // PCShowcardOrAlbumDynamicAct's header, and the posts come from the
                            // circles array.
                            if (operateType == 2) {
                                JSONObject dataObject = obj.getJSONObject("data");
                                JSONObject userObj = dataObject.getJSONObject("user");
                                int isFocus = dataObject.optInt("isFocus");
                                int showCardTotalCount = dataObject.optInt("totalCount");
                                KYAlbumAndDynamicUserInfo kyAlbumAndDynamicUserInfo = gson.fromJson(userObj.toString(), KYAlbumAndDynamicUserInfo.class);
                                if(kyAlbumAndDynamicUserInfo != null) {
                                    kyAlbumAndDynamicUserInfo.setTotalCount(showCardTotalCount);
                                    kyAlbumAndDynamicUserInfo.setIsFocus(isFocus);
                                    FragmentActivity activity = getActivity();
                                    if(activity instanceof PCShowcardOrAlbumDynamicAct) {
                                        ((PCShowcardOrAlbumDynamicAct)activity).setHeaderViewData(kyAlbumAndDynamicUserInfo);
                                    }
                                }
                                JSONArray jsonArray = dataObject.getJSONArray("circles");
                                // The circles array is reparsed with Gson's JsonParser so that
                                // each element can be mapped to a DataBean.
                                JsonParser parser = new JsonParser();  //创建json解析器
                                JsonElement jelt = parser.parse(jsonArray.toString());
                                if (jelt.isJsonArray()) {
                                    JsonArray asJsonArray = jelt.getAsJsonArray();
                                    Iterator it = asJsonArray.iterator();
                                    while (it.hasNext()) {
                                        JsonElement jsonElement = (JsonElement) it.next();
                                        CCShowCardInfo.DataBean data = gson.fromJson(jsonElement, CCShowCardInfo.DataBean.class);
                                        tmpList.add(data);
                                    }
                                }
                            } else {
                                // The other modes map the whole reply to CCShowCardInfo and take
                                // its data list.
                                CCShowCardInfo showCardInfo = gson.fromJson(result, CCShowCardInfo.class);
                                if (showCardInfo != null && showCardInfo.getData() != null)
                                    tmpList.addAll(showCardInfo.getData());
                            }
                            // Append branch, reached only from load-more (isShowDialog false and
                            // not pull-down). goRefeshData and the ranking chain always pass
                            // isShowDialog true and therefore take the replace branch.
                            if (!isShowDialog && !isPullDownRefresh) {
                                allDataList.addAll(tmpList);
                                if (adatper != null) {
                                    adatper.setOrderType(orderType);
                                    adatper.setCircleType(circleType);
                                    adatper.replaceAll(allDataList);
                                }
                                // A full page is taken to be ten posts: ten or more keep load-more
                                // on, and fewer turn it off. Example: pages of 10, 10 and 4 allow
                                // two load-mores and stop after the third page.
                                if (tmpList.size() >= 10)
                                    refreshLayout.setEnableLoadMore(true);
                                else refreshLayout.setEnableLoadMore(false);
                            } else {
                                // Replace branch. A non-empty reply replaces the list and hides
                                // the empty view; the adapter is created here only if
                                // onViewCreated has not made one.
                                if (tmpList.size() > 0) {
                                    nodata_ll.setVisibility(View.GONE);
                                    allDataList.clear();
                                    allDataList.addAll(tmpList);
                                    if (adatper == null) {
                                        adatper = new CircleShowCardLvAdatper(context, allDataList);
                                        adatper.setShowMoreOpetate(true);
                                        adatper.setListener(CCShowCardFragment2.this);
                                        adatper.setOrderType(orderType);
                                        adatper.setCircleType(circleType);
                                        listview.setAdapter(adatper);
                                    } else {
                                        adatper.setOrderType(orderType);
                                        adatper.setCircleType(circleType);
                                        adatper.replaceAll(allDataList);
                                    }
                                    if (tmpList.size() >= 10) refreshLayout.setEnableLoadMore(true);
                                    else refreshLayout.setEnableLoadMore(false);
                                } else {
                                    // An empty reply clears the list and shows the empty view,
                                    // which MyOnGlobalLayoutListener then positions. The load-more
                                    // setting is left as it was.
                                    allDataList.clear();
                                    if (adatper != null) {
                                        adatper.setOrderType(orderType);
                                        adatper.setCircleType(circleType);
                                        adatper.replaceAll(allDataList);
                                    }
                                    nodata_ll.setVisibility(View.VISIBLE);
                                }
                                // After any replace, the list scrolls back to its first row.
                                listview.smoothScrollToPositionFromTop(0, 0);
                            }
                        } else {
                            String msg = obj.getString("msg");
                            ToastUtils.show(context, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // Only a failed load-more rolls pageNum back. Example: a failed request for
                    // page 3 leaves pageNum at 2, so the next pull-up asks for page 3 again.
                    if (!isShowDialog && !isPullDownRefresh && pageNum > 1) {
                        pageNum -= 1;
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    kProgressHUD.dismiss();
                    // Ends the pull-down or the load-more animation, chosen by isPullDownRefresh.
                    if(isPullDownRefresh) refreshLayout.finishRefresh();
                    else refreshLayout.finishLoadMore();
                }
            });
        }
    }

    /**
     * 获取碧圈奖赏积分排行榜数据
     */
    private void getShowCardRankingList(boolean isShowDialog) {
        // Always fetches page 1 of type 1, keeps at most ten entries for the strip, and then
        // chains getListData(true) so the feed reloads after the ranking. A non-"1" code only
        // dismisses the HUD, and no list reload follows.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest<String> request = OkGo.<String>post("https://app.showcard.example/api/circle/receive-bean").tag(this);
            request.params("userId", user.getId()).params("token", user.getSysToken());
            request.params("pageNum", 1).params("type", 1);
            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) kProgressHUD.show();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String result = response.body();
                    try {
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        if ("1".equals(code)) {
                            ShowCardTopRankingInfo showCardTopRankingInfo = GsonUtils.getInstance().fromJson(result, ShowCardTopRankingInfo.class);
                            if (showCardTopRankingInfo != null && showCardTopRankingInfo.getData() != null) {
                                List<ShowCardTopRankingInfo.DataBean> dataList = showCardTopRankingInfo.getData();
                                // Puts the header back if the list has none.
                                if (listview.getHeaderViewsCount() == 0) listview.addHeaderView(headerView);

                                allShowCardRankingList.clear();
                                if (dataList != null) {
                                    List<ShowCardTopRankingInfo.DataBean> subList;
                                    // The strip shows the first ten entries. Example: 25 entries
                                    // keep positions 0 to 9, and 6 entries are kept whole.
                                    if (dataList.size() >= 10) {
                                        subList = dataList.subList(0, 10);
                                        allShowCardRankingList.addAll(subList);
                                    } else allShowCardRankingList.addAll(dataList);
                                    if (showCardTopRankingRvAdapter == null) {
                                        showCardTopRankingRvAdapter = new ShowCardTopRankingRvAdapter(context, allShowCardRankingList);
                                        showCardTopRankingRvAdapter.setItemClickListener(CCShowCardFragment2.this);
                                        recyclerView.setAdapter(showCardTopRankingRvAdapter);
                                    } else {
                                        showCardTopRankingRvAdapter.replaceAll(allShowCardRankingList);
                                    }
                                }
                            }
                            getListData(true);//最后再请求列表数据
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

    /**
     * Request code 133 is the publish screen, and 134 is the detail screen opened by onDetail or
     * onEvaluate. Only RESULT_OK is handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 133:
                if (resultCode == Activity.RESULT_OK) {
                    goRefeshData();
                }
                break;
            case 134:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        boolean isCommOrReply = data.getBooleanExtra("isCommOrReply", false);
                        // Only a comment made in the newest tab sorted by reply time changes the
                        // order, so only that case reloads. Every other result patches the clicked
                        // row in place.
                        if (circleType == 2) {
                            if (orderType == 1 && isCommOrReply) {
                                //如果在最新-回复时间模式下,评论后需要重新获取列表，因为顺序改变了
                                goRefeshData();
                            } else {
                                updateViewData(data);
                            }
                        } else if (circleType == 3) {
                            updateViewData(data);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Patches the row at currClickPosition with the counters the detail screen sent back. Each
     * extra defaults to -1, meaning unchanged, and is_like is applied only together with
     * back_zan_count. An index outside allDataList skips the whole update.
     */
    private void updateViewData(Intent data) {
        if (data == null) return;
        if (currClickPosition <= -1 || currClickPosition >= allDataList.size()) return;
        int shareCount = data.getIntExtra("back_share_count", -1);
        int commentCount = data.getIntExtra("back_comm_count", -1);
        int zanCount = data.getIntExtra("back_zan_count", -1);
        int is_like = data.getIntExtra("is_like", -1);
        int viewCount = data.getIntExtra("view_count", -1);
        int bean = data.getIntExtra("back_card_bean", -1);
        if (shareCount != -1) {
            CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
            dataBean.setShareCount(shareCount);
            allDataList.set(currClickPosition, dataBean);
        }
        if (commentCount != -1) {
            CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
            dataBean.setCommCounts(commentCount);
            allDataList.set(currClickPosition, dataBean);
        }
        if (zanCount != -1) {
            CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
            dataBean.setCounts(zanCount);
            if(is_like != -1) {
                dataBean.setIsLike(is_like);
            }
            allDataList.set(currClickPosition, dataBean);
        }
        if (viewCount != -1) {
            CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
            dataBean.setViewCount(viewCount);
            allDataList.set(currClickPosition, dataBean);
        }
        if (bean != -1) {
            CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
            dataBean.setCardBean(bean);
            allDataList.set(currClickPosition, dataBean);
        }

        if (adatper != null) adatper.replaceAll(allDataList);
    }

    /**
     * 请求赞或者取消赞
     */
    private void requestZanOrCancel(int circleId) {
        // The same call likes or unlikes. The server returns the new like count in data, and the
        // local flag is flipped from its previous value. Example: a row with isLike 0 and a reply
        // of 13 becomes isLike 1 with count 13; rows with any other isLike value are left
        // unchanged.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest<String> request = OkGo.<String>post("https://app.showcard.example/api/circle/thumbs-up").tag(this);
            request.params("userId", user.getId()).params("token", user.getSysToken());
            request.params("circleId", circleId).params("type", "1");
            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    if (kProgressHUD != null && !kProgressHUD.isShowing()) kProgressHUD.show();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String result = response.body();
                    try {
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        if ("1".equals(code)) {
                            int zanCount = obj.optInt("data");
                            if (currClickPosition != -1) {
                                CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
                                int is_like = dataBean.getIsLike();
                                if (is_like == 0) {
                                    dataBean.setIsLike(1);
                                    dataBean.setCounts(zanCount);
                                    allDataList.set(currClickPosition, dataBean);
                                    if(adatper != null) adatper.replaceAll(allDataList);
                                } else if (is_like == 1) {
                                    dataBean.setCounts(zanCount);
                                    dataBean.setIsLike(0);
                                    allDataList.set(currClickPosition, dataBean);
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

    /**
     * Runs when the user cancels the HUD. It drops every request tagged with this fragment, plus
     * the recharge-list and payment-parameter requests when their flags show them running.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);

        if (isLoadingData) OkGo.getInstance().cancelTag(37);
        if (isRequestingGetAlipayData) OkGo.getInstance().cancelTag(39);
        if (isRequestingGetWxPay) OkGo.getInstance().cancelTag(40);
    }

    /**
     * Bottom sheet with a dimmed background. handelSharePopupwindowLogic wires its buttons for the
     * row at currClickPosition.
     */
    private void showSharePopupwindow() {
        View view = View.inflate(context, R.layout.popupwindow_share_layout, null);
        handelSharePopupwindowLogic(view);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 0);
    }

    private void handelSharePopupwindowLogic(final View contentView) {
        CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
        int clickPos = dataBean.getId();
        // The post id is used as both circleId and shareId. Every share target and the copied link
        // append isShare=true to this URL.
        final String url = "http://share.showcard.example/post.html?circleId=" + clickPos + "&shareId=" + clickPos + "&type=3";
        if (dataBean != null) {
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every button, including cancel, dismisses the sheet after its action.
                    switch (v.getId()) {
                        case R.id.wechat_share_ll:
                            goShare(SHARE_MEDIA.WEIXIN, dataBean.getTitle(), dataBean.getContent(), url);
                            break;
                        case R.id.friend_circel_share_ll:
                            goShare(SHARE_MEDIA.WEIXIN_CIRCLE, dataBean.getTitle(), dataBean.getContent(), url);
                            break;
                        case R.id.qq_share_ll:
                            goShare(SHARE_MEDIA.QQ, dataBean.getTitle(), dataBean.getContent(), url);
                            break;
                        case R.id.webo_share_ll:
                            goShare(SHARE_MEDIA.SINA, dataBean.getTitle(), dataBean.getContent(), url);
                            break;
                        case R.id.copy_link_ll:
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText("Label", url + "&isShare=true");
                            cm.setPrimaryClip(mClipData);
                            ToastUtils.show(context, context.getString(R.string.already_copy));
                            break;
                        case R.id.cancel_btn:
                            break;
                    }
                    if (popWindow != null) popWindow.dissmiss();
                }
            };
            contentView.findViewById(R.id.wechat_share_ll).setOnClickListener(clickListener);
            contentView.findViewById(R.id.friend_circel_share_ll).setOnClickListener(clickListener);
            contentView.findViewById(R.id.qq_share_ll).setOnClickListener(clickListener);
            contentView.findViewById(R.id.webo_share_ll).setOnClickListener(clickListener);
            contentView.findViewById(R.id.copy_link_ll).setOnClickListener(clickListener);
            contentView.findViewById(R.id.cancel_btn).setOnClickListener(clickListener);
        }
    }

    /**
     * Hides the HUD if it is showing. The platform argument does not change the behaviour, and any
     * exception is only logged.
     */
    private void dismissDialog(SHARE_MEDIA share_media) {
        try {
            if (kProgressHUD != null && kProgressHUD.isShowing()) kProgressHUD.dismiss();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Shares to one platform. Only WeChat shows the HUD while starting. On success it toasts and
     * bumps the share count; on error or cancel it only toasts. SINA gets plain text plus the
     * first post image when there is one, and the other platforms get a web card with the app icon
     * as its thumbnail.
     */
    public void goShare(SHARE_MEDIA share_media, String title, String content, String url) {
        ShareAction shareAction = new ShareAction(getActivity()).setPlatform(share_media)//传入平台
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                        if (share_media == SHARE_MEDIA.WEIXIN && kProgressHUD != null && !kProgressHUD.isShowing())
                            kProgressHUD.show();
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
        //设置链接，标题，描述和缩略图
        if (share_media == SHARE_MEDIA.SINA) {
            String shareImgUrl = getShareImageUrl();
            // Text format: the app name in brackets, the title, a newline, and the share URL with
            // isShare=true.
            String shareContentStr = "【" + getString(R.string.app_name) + "】" + title + "\n" + url + "&isShare=true";
            if (!TextUtils.isEmpty(shareImgUrl)) {
                UMImage uMImage = new UMImage(context, shareImgUrl);
                uMImage.compressStyle = UMImage.CompressStyle.SCALE;
                UMImage thumb = new UMImage(context, R.mipmap.app_icon2);
                shareAction.withMedias(thumb, uMImage);
            }
            shareAction.withText(shareContentStr);
        } else {
            UMWeb web = new UMWeb(url + "&isShare=true");
            web.setTitle(title);//标题
            UMImage thumb = new UMImage(context, R.mipmap.app_icon2);
            web.setThumb(thumb);  //缩略图
            web.setDescription(content);//描述
            shareAction.withMedia(web);
        }
        shareAction.share();
    }

    /**
     * Returns the first image of the clicked post: the part before the first comma of a
     * comma-separated list, or the whole string otherwise. It returns "" for an empty or literal
     * null value or on any error. Example: "a.jpg,b.jpg" gives "a.jpg".
     */
    private String getShareImageUrl() {
        String shareImgUrl = "";
        try {
            if (allDataList != null && allDataList.size() > 0) {
                String imgStr = allDataList.get(currClickPosition).getImages();
                if (!TextUtils.isEmpty(imgStr) && !"null".equalsIgnoreCase(imgStr)) {
                    if (imgStr.contains(",")) {
                        String[] imgArr = imgStr.split(",");
                        if (imgArr != null && imgArr.length > 0) shareImgUrl = imgArr[0];
                    } else {
                        shareImgUrl = imgStr;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return shareImgUrl;
    }

    /**
     * 分享后增加分享数
     */
    private void requestAddShareCount() {
        // Reports one more share for the clicked post. On success it adds 1 to the local share
        // count instead of reading the count back from the server.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            int circleId = allDataList.get(currClickPosition).getId();
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest<String> request = OkGo.<String>post("https://app.showcard.example/api/circle/share-count").tag(this);
            request.params("userId", user.getId()).params("token", user.getSysToken());
            request.params("circleId", circleId);
            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    if (kProgressHUD != null && !kProgressHUD.isShowing()) kProgressHUD.dismiss();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String result = response.body();
                    try {
                        JSONObject object = new JSONObject(result);
                        String code = object.getString("code");
                        if ("1".equals(code)) {
                            CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
                            dataBean.setShareCount(dataBean.getShareCount()+1);
                            allDataList.set(currClickPosition, dataBean);
                            if(adatper != null) adatper.replaceAll(allDataList);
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
     * Records the row and opens its detail screen for result 134, but only when
     * EventUtils.isFastClick() returns true.
     */
    @Override
    public void onDetail(int position) {
        currClickPosition = position;
        if (EventUtils.isFastClick()) {
            if (currClickPosition != -1) {
                int cardId = allDataList.get(position).getId();
                Intent intent = new Intent(context, CCShowCardDetailActivity.class);
                intent.putExtra("id", cardId);
                intent.putExtra("title", getString(R.string.show_card));
                startActivityForResult(intent, 134);
            }
        }
    }

    /**
     * The share sheet reads the row through currClickPosition, so that must be set first.
     */
    @Override
    public void onShare(int position) {
        currClickPosition = position;
        showSharePopupwindow();
    }

    /**
     * Sends the post id, not the row position. The reply updates the row through
     * currClickPosition.
     */
    @Override
    public void onZan(int position) {
        currClickPosition = position;
        if (allDataList != null && allDataList.size() > 0) {
            CCShowCardInfo.DataBean dataBean = allDataList.get(position);
            int clickPos = dataBean.getId();
            requestZanOrCancel(clickPos);
        }
    }

    /**
     * Opens the same detail screen as onDetail, with a different title and no click throttle.
     */
    @Override
    public void onEvaluate(int position) {
        currClickPosition = position;
        if(currClickPosition != -1) {
            int cardId = allDataList.get(position).getId();
            Intent intent = new Intent(context, CCShowCardDetailActivity.class);
            intent.putExtra("id", cardId);
            intent.putExtra("title", getString(R.string.foucs_title));
            startActivityForResult(intent, 134);
        }
    }

    /**
     * Opens the poster's profile page as type 2.
     */
    @Override
    public void onKaYouInfo(int position) {
        currClickPosition = position;
        if(currClickPosition != -1) {
            int uid = allDataList.get(position).getUserId();
            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", uid);
            intent.putExtra("type", 2);
            startActivity(intent);
        }
    }

    @Override
    public void onMoreOperate(int position) {
        currClickPosition = position;
        // The follow and blacklist sheet is offered only for posts by other users.
        if (allDataList.get(position).getUserId() != userId) {
            if (position != -1) {
                showMoreOperatePopupWindow(currClickPosition);
            }
        }
    }

    /**
     * Refreshes userId and token from the cached user and refuses to reward one's own post.
     * Otherwise it starts the balance fetch, whose success handler opens the reward dialog for
     * this row.
     */
    @Override
    public void onTouDou(int position) {
        currClickPosition = position;
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            token = user.getSysToken();
        }

        int uid = allDataList.get(position).getUserId();
        if (uid == userId)
            ToastUtils.show(context, getString(R.string.can_not_toudou_for_self));
        else getUserInfoData();//获取卡币余额
    }

    /**
     * isFocus and the poster's id are captured when the sheet opens, so the follow button acts on
     * that state. The blacklist label is filled in asynchronously by getBlackListData.
     */
    private void showMoreOperatePopupWindow(final int position) {
        KeyboardUtils.hideSoftInput(getActivity());
        View view = View.inflate(context, R.layout.popupwindow_focus_or_cancel_layout, null);
        TextView focus_tv = view.findViewById(R.id.focus_tv);
        TextView black_bill_tv = view.findViewById(R.id.black_bill_tv);
        final CCShowCardInfo.DataBean dataBean = allDataList.get(position);
        final int isFocus = dataBean.getIsFocus();
        final int userId = dataBean.getUserId();//发布者的用户id
        if (isFocus == 1) {
            focus_tv.setText(getString(R.string.cancel_foucs));
        } else {
            focus_tv.setText(getString(R.string.add_foucs));
        }
        getBlackListData(userId + "", black_bill_tv);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) popWindow.dissmiss();
                switch (v.getId()) {
                    case R.id.focus_tv:
                        if (position == -1) return;
                        if (isFocus == 0) requestAddFocus(userId);
                        else if (isFocus == 1) requestCancelFocus(userId);
                        break;
                    case R.id.cancel_tv:
                        popWindow.dissmiss();
                        break;
                    case R.id.black_bill_tv:
                        // The blacklist status is checked again at click time: a user already in
                        // the blacklist is removed, and anyone else is added. Each blacklist
                        // change is then reported to the server.
                        RongIM.getInstance().getBlacklistStatus(userId + "", new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                            @Override
                            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                                    Log.d(TAG, "状态为黑名单");
                                    removeBlackBill(String.valueOf(userId));
                                } else {
                                    Log.d(TAG, "状态为白名单");
                                    addBlackBill(String.valueOf(userId));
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
        view.findViewById(R.id.focus_tv).setOnClickListener(clickListener);
        view.findViewById(R.id.cancel_tv).setOnClickListener(clickListener);
        view.findViewById(R.id.black_bill_tv).setOnClickListener(clickListener);

        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sets the sheet label to remove or add depending on the blacklist status. An error or an
     * empty id leaves the label as the layout set it.
     */
    private void getBlackListData(String targetId, final TextView blacklist_tv) {
        if (!TextUtils.isEmpty(targetId)) {
            RongIM.getInstance().getBlacklistStatus(targetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                @Override
                public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                    if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                        Log.d(TAG, "状态为黑名单");
                        blacklist_tv.setText(getString(R.string.remove_black_bill));
                    } else {
                        Log.d(TAG, "状态为白名单");
                        blacklist_tv.setText(getString(R.string.add_black_bill));
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }

    /**
     * Removes the user from the blacklist first and calls the server only on success, so a failed
     * removal toasts and sends nothing.
     */
    private void removeBlackBill(final String targetId) {
        RongIMClient.getInstance().removeFromBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                requestRemoveBlackBill(targetId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(context, getString(R.string.operate_error));
            }
        });
    }

    /**
     * Same order for adding: the blacklist first, then the server request, only on success.
     */
    private void addBlackBill(final String targetId) {
        RongIM.getInstance().addToBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                requestAddBlackBill(targetId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                ToastUtils.show(context, getString(R.string.operate_error));
            }
        });
    }

    /**
     * Tells the server to unblock toUserId. The server message is shown whatever the code.
     */
    private void requestRemoveBlackBill(final String targetId) {
        PostRequest<String> request = OkGo.<String>post("https://app.showcard.example/api/report/unblack").tag(this);
        request.params("userId", userId);
        request.params("token", token);
        request.params("toUserId", targetId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) kProgressHUD.show();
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
                if(kProgressHUD != null) kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Server counterpart of addBlackBill. It shows the server message whatever the code.
     */
    private void requestAddBlackBill(final String targetId) {
        PostRequest<String> request = OkGo.<String>post("https://app.showcard.example/api/report/black-user").tag(this);
        request.params("userId", userId);
        request.params("token", token);
        request.params("toUserId", targetId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) kProgressHUD.show();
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
                if(kProgressHUD != null) kProgressHUD.dismiss();
            }
        });
    }

    /**
     * 关注用户
     */
    private void requestAddFocus(int targetUserId) {
        // Sent under tag 105. The target goes in userId and the current user in followerUid. On
        // success every loaded post by that user is marked followed, not only the clicked one.
        PostRequest<String> request = OkGo.<String>post("https://app.showcard.example/api/fan/to-focus").tag(105);
        request.params("userId", targetUserId).params("token", token);
        request.params("followerUid", userId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingAddFocus = true;

                if(kProgressHUD != null && !kProgressHUD.isShowing()) kProgressHUD.show();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        if (currClickPosition != -1) {
                            //设置数据源，和分情况刷新数据
                            CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
                            dataBean.setIsFocus(1);
                            updateIsFocusDataState(1, targetUserId);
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
                isRequestingAddFocus = false;
                if(kProgressHUD != null) kProgressHUD.dismiss();
            }
        });
    }

    /**
     * 取消关注
     */
    private void requestCancelFocus(int targetId) {
        // Sent under tag 106, with the same parameter layout as requestAddFocus. On success every
        // loaded post by that user is marked as not followed.
        PostRequest<String> request = OkGo.<String>post("https://app.showcard.example/api/fan/cancel-focus").tag(106);
        request.params("userId", targetId).params("token", token);
        request.params("followerUid", userId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestCancelFocus = true;

                if(kProgressHUD != null && !kProgressHUD.isShowing()) kProgressHUD.show();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        if (currClickPosition != -1) {
                            //设置数据源，和分情况刷新数据
                            CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
                            dataBean.setIsFocus(0);
                            updateIsFocusDataState(0, targetId);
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
                if(kProgressHUD != null) kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Sets the follow flag on every row whose poster matches, because the same user can appear in
     * several rows.
     */
    private void updateIsFocusDataState(int isFocus, int followUserId) {
        if(allDataList != null) {
            for(int i=0; i<allDataList.size(); i++) {
                int tmpUid = allDataList.get(i).getUserId();
                if(followUserId == tmpUid) {
                    allDataList.get(i).setIsFocus(isFocus);
                }
            }
        }
    }

    /**
     * Fetches the current balance through PersonalInfoApi with request flag 2. Its replies come
     * back to onStart, onSuccess, onError and onFinish below.
     */
    private void getUserInfoData() {
        if (userInfo != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            Map<String, String> params = new HashMap<>();
            params.put("userId", String.valueOf(user.getId()));
            params.put("token", user.getSysToken());
            personalInfoApi.requestPersonalInfoApi("https://app.showcard.example/api/user/get/info", params, 2);
        }
    }

    @Override
    public void onStart(int requestFlag, Request<String, ? extends Request> request) {
        if (requestFlag == 2) {
            isRequestingPersonalInfo = true;
            if (kProgressHUD != null && !kProgressHUD.isShowing()) kProgressHUD.show();
        }
    }

    /**
     * Flag 2 stores tcupCurrency as the remaining balance and opens the reward dialog. The payment
     * success paths also land here through getUserInfoData, so a completed recharge reopens the
     * dialog for the row at currClickPosition.
     */
    @Override
    public void onSuccess(int requestFlag, Response<String> response) {
        String result = response.body();
        if (requestFlag == 2) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");

                if ("1".equals(code)) {
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    JSONObject userObj = dataObj.getJSONObject("user");
                    remainBeanNum = userObj.getDouble("tcupCurrency");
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

    @Override
    public void onError(int requestFlag, Response<String> response) {
        try {
            Log.e(TAG, String.valueOf(response.message()));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onFinish(int requestFlag) {
        isRequestingPersonalInfo = false;
        kProgressHUD.dismiss();
    }

    /**
     * Balance from the last successful fetch. It is null until then, and it is unboxed when put
     * into the dialog bundles.
     */
    private Double remainBeanNum;

    /**
     * Opens the reward dialog for the clicked post, passing the balance, user id, token and post
     * id. The dialog reports back through this fragment's ITouDouOperateListener methods.
     */
    private void showToudouDialogFragment() {
        if (currClickPosition > -1 && currClickPosition < allDataList.size()) {
            int cardId = allDataList.get(currClickPosition).getId();
            CCToudouDialogFragment toudouDialogFragment = new CCToudouDialogFragment();
            toudouDialogFragment.setTouDouOperateListener(this);
            Bundle bundle = new Bundle();
            bundle.putDouble("bean_count", remainBeanNum);
            bundle.putInt("user_id", userId);
            bundle.putString("token", token);
            bundle.putInt("id", cardId);
            toudouDialogFragment.setArguments(bundle);
            getChildFragmentManager();
            toudouDialogFragment.show(getChildFragmentManager(), "toudouDialogFragment");
        }
    }

    /**
     * Rewards the clicked post with cardBean beans. On success, the row's bean total is replaced
     * by content.cardBean from the reply.
     */
    public void requestRewardBean(int cardBean) {
        int cardId = allDataList.get(currClickPosition).getId();
        PostRequest<String> request = OkGo.<String>post("https://app.showcard.example/api/circle/award-bean").tag(this);
        request.params("userId", userId).params("token", token);
        request.params("cardBean", cardBean);
        request.params("circleId", cardId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);

                if(kProgressHUD != null && !kProgressHUD.isShowing()) {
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
                        JSONObject contentObj = jsonObject.optJSONObject("content");
                        if (contentObj != null) {
                            int cardBeanNum = contentObj.optInt("cardBean");
                            CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
                            dataBean.setCardBean(cardBeanNum);
                            allDataList.set(currClickPosition, dataBean);
                            if (adatper != null) adatper.replaceAll(allDataList);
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
     * Sent under tag 37, tracked by isLoadingData for onCancel. On success the packages are kept
     * in kadouRechargeList, which showPayPopupwindow and requestCreateRechargeOrder index by
     * position, and the recharge dialog opens with them and the balance.
     */
    private void getKaDouRechargeListData(boolean isShowDialog) {
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest<String> request = OkGo.<String>post("https://app.showcard.example/api/card/buylist").tag(37);
            request.params("useerId", "" + user.getId());
            request.params("token", user.getSysToken());
            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    isLoadingData = true;
                    if (isShowDialog) kProgressHUD.show();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String result = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        if ("1".equals(code)) {
                            KadouRechargeInfo kadouRechargeInfo = GsonUtils.getInstance().fromJson(result, KadouRechargeInfo.class);
                            if (kadouRechargeInfo != null && kadouRechargeInfo.getData() != null) {
                                kadouRechargeList = kadouRechargeInfo.getData();

                                CCShowCardRechargeFrag2 rechargeFrag = new CCShowCardRechargeFrag2();
                                rechargeFrag.setRechargeBeanOperateListener(CCShowCardFragment2.this);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", kadouRechargeInfo);
                                bundle.putDouble("bean_count", remainBeanNum);
                                rechargeFrag.setArguments(bundle);
                                rechargeFrag.show(getChildFragmentManager(), "rechargeFrag");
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
                    if (isShowDialog) kProgressHUD.dismiss();
                }
            });
        }
    }

    /**
     * Ranking strip clicks. A position equal to the list size is the trailing see-more cell.
     * Example: with ten entries, position 10 opens the full ranking, and positions 0 to 9 open
     * that user's page.
     */
    @Override
    public void onItemClick(int position) {
        try {
            if (allShowCardRankingList != null) {
                int size = allShowCardRankingList.size();
                if (position == size) {
                    //点击查看更多
                    startActivity(new Intent(context, ShowCardRewardRandingTabAct.class));
                    return;
                }
                Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                intent.putExtra("uid", allShowCardRankingList.get(position).getUserId());
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /****
     * 碧圈顶部类别点击事件逻辑
     */
    @Override
    public void onCategoryItemClick(int position) {
        // Toggles the category's check and reloads the list when the category adapter exists. It
        // then logs a Circle_Category analytics event with the category name whenever categories
        // are loaded and the position is not -1.
        if(showCardCategoryRVAdapter != null) {
            if (showCardCategoryRVAdapter.isChecked(position)) {
                showCardCategoryRVAdapter.unCheck(position);
            } else {
                showCardCategoryRVAdapter.check(position);
            }
            getListData(true);
        }

        if(categoryLists.size() > 0 && position != -1) {
            ShowCardTypeInfo typeInfo = categoryLists.get(position);
            String cateName = typeInfo.getCateName();
            Map<String, String> params = new HashMap<>();
            params.put("type", cateName);
            MobclickAgent.onEvent(context, "Circle_Category", params);
        }
    }

    /**
     * 显示支付方式选择弹窗
     */
    public void showPayPopupwindow(final int position) {
        // The package price is divided by 100 and formatted to two decimals, so 600 is shown as
        // ¥6.00. The card-balance row is always hidden, row clicks make the two methods exclusive,
        // and confirm requires one of them.
        View view = View.inflate(context, R.layout.dialog_pay_layout, null);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context).setView(view).enableBackgroundDark(true).setOutsideTouchable(false).size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT).create();
        popWindow.getPopupWindow().setClippingEnabled(true);
        popWindow.showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 0);

        TextView price_tv = view.findViewById(R.id.price_tv);
        ImageButton cancel_ibtn = view.findViewById(R.id.cancel_ibtn);
        final RelativeLayout alipay_rl = view.findViewById(R.id.alipay_rl);
        final RelativeLayout wx_pay_rl = view.findViewById(R.id.wx_pay_rl);
        final CheckBox alipay_cb = view.findViewById(R.id.alipay_cb);
        final CheckBox wechat_cb = view.findViewById(R.id.wechat_cb);
        Button confirm_pay_btn = view.findViewById(R.id.confirm_pay_btn);

        //卡金支付相关的控件
        final RelativeLayout kajin_pay_rl = view.findViewById(R.id.kajin_pay_rl);
        final View kajin_pay_divider_view = view.findViewById(R.id.kajin_pay_divider_view);
        kajin_pay_rl.setVisibility(View.GONE);
        kajin_pay_divider_view.setVisibility(View.GONE);
        try {
            KadouRechargeInfo.DataBean rechargeData = kadouRechargeList.get(position);
            double cardPriceDouble = rechargeData.getCardPrice() / 100d;
            String cardPriceStr = new DecimalFormat("0.00").format(cardPriceDouble);
            price_tv.setText("\u00A5" + cardPriceStr);

            cancel_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popWindow != null) popWindow.dissmiss();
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
                    if (alipay_cb.isChecked() || wechat_cb.isChecked()) {
                        if (popWindow != null) popWindow.dissmiss();
                        if (alipay_cb.isChecked()) requestCreateRechargeOrder(position, true);
                        else if (wechat_cb.isChecked()) requestCreateRechargeOrder(position, false);
                    } else {
                        ToastUtils.show(context, getString(R.string.selected_pay_way));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 卡豆充值-生成充值订单
     */
    private void requestCreateRechargeOrder(int position, final boolean isAlipay) {
        // Sent under tag 38. It creates a recharge order for the chosen package and passes it to
        // the Alipay or WeChat branch; a non-"1" code ends without a message.
        if (userInfo != null && userInfo.getData() != null) {
            String cardId = "" + kadouRechargeList.get(position).getId();
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest<String> request = OkGo.<String>post("https://app.showcard.example/api/trading/create-android").tag(38);
            request.params("userId", "" + user.getId());
            request.params("token", user.getSysToken());
            request.params("cardId", cardId);
            request.execute(new StringCallback() {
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
                            KadouGeneralOrderInfo generalOrderInfo = GsonUtils.getInstance().fromJson(result, KadouGeneralOrderInfo.class);
                            if (generalOrderInfo != null && generalOrderInfo.getData() != null) {
                                if (isAlipay) reqeustGetAliPayData(generalOrderInfo);
                                else reqeustGetWXPayData(generalOrderInfo);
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

    private void reqeustGetWXPayData(final KadouGeneralOrderInfo generalOrderInfo) {
        // Sends the server's prepay fields unchanged in a PayReq. The outcome arrives later as a
        // wx_pay_result_action broadcast, handled by WxPayResultReceiver.
        if(userInfo == null) return;

        UserInfo.UserBean user = userInfo.getData().getUser();
        GetRequest<String> request = OkGo.<String>get("https://app.showcard.example/api/pay/wxpay/kdwxpay").tag(40);
        request.params("userId", ""+user.getId());
        request.params("token", user.getSysToken());
        request.params("orderNo", generalOrderInfo.getData().getCardRecordNo());
        request.execute(new StringCallback() {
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
                    if("1".equals(code)) {
                        WXPayInfo wxPayInfo = GsonUtils.getInstance().fromJson(result, WXPayInfo.class);
                        if(wxPayInfo != null && wxPayInfo.getData() != null) {

                            IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                            api.registerApp("YOUR_WX_APP_ID");

                            PayReq req = new PayReq();
                            req.appId = wxPayInfo.getData().getAppid();
                            req.partnerId = wxPayInfo.getData().getPartnerid();
                            req.prepayId = wxPayInfo.getData().getPrepayid();
                            req.packageValue = wxPayInfo.getData().getPackageX();
                            req.nonceStr = wxPayInfo.getData().getNonceStr();
                            req.timeStamp = wxPayInfo.getData().getTimestamp();
                            req.sign = wxPayInfo.getData().getSign();

                            api.sendReq(req);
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
     * Stores the order string from the reply in orderInfo and starts payRunnable on a new thread.
     * mHandler reports the outcome.
     */
    private void reqeustGetAliPayData(final KadouGeneralOrderInfo orderInfo) {
        if(userInfo == null || userInfo.getData() == null) return;

        UserInfo.UserBean user = userInfo.getData().getUser();
        GetRequest<String> request = OkGo.<String>get("https://app.showcard.example/api/pay/alipay/kaalipay").tag(39);
        request.params("userId", ""+user.getId());
        request.params("token", user.getSysToken());
        request.params("orderNo", orderInfo.getData().getCardRecordNo());
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingGetAlipayData = true;
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                AlipayInfo alipayInfo = GsonUtils.getInstance().fromJson(result, AlipayInfo.class);
                if(alipayInfo != null) {
                    CCShowCardFragment2.this.orderInfo = alipayInfo.getData();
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
     * Centres the empty-state view vertically in the space below the header, except in the profile
     * mode. Example: content 1600 px, header 700 px and empty view 300 px give a bottom margin of
     * (1600 - 700 - 300) / 2 = 300.
     */
    private class MyOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            if(operateType == 2) return;//个人主页无数据页面不用设置其高度

            if (nodata_ll != null && nodata_ll.getVisibility() == View.VISIBLE) {
                int nodata_ll_h = nodata_ll.getMeasuredHeight();
                int headerRvH = headerView.getMeasuredHeight();
                int concent_rl_h = concent_rl.getMeasuredHeight();
                int marginBo = (concent_rl_h - headerRvH - nodata_ll_h) / 2;
                ViewGroup.LayoutParams params = nodata_ll.getLayoutParams();
                if (params instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) params).bottomMargin = marginBo;
                    nodata_ll.setLayoutParams(params);
                }
            }
        }
    }

    // 搜索碧圈相关
    public void setWord(String word) {
        // Setting a word before the view is created puts the fragment in search mode. search()
        // below also reloads at once.
        this.word = word;
    }

    public void setSearchType(int searchType){
        this.searchType = searchType;
    }

    public void search(String word) {
        this.word = word;
        goRefeshData();
    }

    public void setSearchListener(ISearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * True after the list has scrolled away from row 0. goBackLv2Top resets it after jumping back.
     */
    public boolean isBackToTop() {
        return isBackToTop;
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
    public void onStart() {
        super.onStart();
        if (banner != null && allBanneDataList.size() > 0) {
            // The carousel is restarted only when banner data exists; onStop pauses it.
            banner.start();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) banner.stop();
    }

    @Override
    public void onDestroy() {
        // Cancels this fragment's requests and a running spokesman request, unregisters the
        // payment receiver registered in onCreate, and releases the banner.
        OkGo.getInstance().cancelTag(this);
        if(isRequestingTopicSpokesmanData) OkGo.getInstance().cancelTag(66);

        if (wxPayResultReceiver != null) context.unregisterReceiver(wxPayResultReceiver);
        if (banner != null) banner.destroy();
        super.onDestroy();
    }

    /**
     * Receives the WeChat Pay outcome. A true result refreshes the balance through
     * getUserInfoData; anything else, including a missing extra, shows the failure toast.
     */
    private class WxPayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                boolean result = intent.getBooleanExtra("result", false);
                if (result) {
                    ToastUtils.show(context, getString(R.string.toast_recharge_success));
                    /**
                     * 刷新用户的余额
                     */
                    getUserInfoData();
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
        // Registered as not exported, so broadcasts from other apps do not reach it. The action
        // string must equal the one used by the sender of the payment result.
        ContextCompat.registerReceiver(context, wxPayResultReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Header row holding the filter buttons. Its margins are set by resetHeaderLayout and
     * measureHeaderLayout.
     */
    private LinearLayout one_ll;

    /**
     * Banner indicator from the header, attached in setBannerData.
     */
    private DrawableIndicator indicator;

    /**
     * Opens the recharge flow, with the HUD shown while the packages load.
     */
    public void goRechargeKadou() {
        getKaDouRechargeListData(true);
    }

    // 接口的实现
    @Override
    public void onRewardBean(int bean) {
        // Callback for a chosen reward amount; it sends the reward for the post at
        // currClickPosition.
        requestRewardBean(bean);
    }

    @Override
    public void onRechargeBean() {
        // Callback asking to recharge; it loads the packages and opens the recharge dialog.
        goRechargeKadou();
    }

    @Override
    public void onPay(int position) {
        // Callback with the chosen package position, which indexes kadouRechargeList.
        showPayPopupwindow(position);
    }

}
