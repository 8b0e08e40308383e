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

/**
 * Show card list fragment that also handles bean recharge through Alipay and Wechat, and refreshes
 * on EventBus messages for filters, comments and votes.
 */
public class NCCShowCardFragment extends LazyLoadFragment implements DialogInterface.OnCancelListener,
                                                                     NIShowCardItemOperateListener2,
                                                                     IRequestResultCallBackListener,
                                                                     ITouDouOperateListener,
                                                                     IRechargeBeanOperateListener,
                                                                     ItemClickListener,
                                                                     ISCCategoryItemClickListener,
                                                                     View.OnClickListener {

    // 微信支付结果广播
    private class WxPayResultReceiver extends BroadcastReceiver {
        /**
         * The Wechat pay result arrives as a broadcast; a null intent is ignored and shows no
         * toast.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing "result" extra counts as a failed recharge.
                if (intent.getBooleanExtra("result", false)) {
                    ToastUtils.show(context, getString(R.string.toast_recharge_success));
                    // Reloads user info after a successful recharge so the local bean balance is
                    // refreshed.
                    getUserInfoData();
                } else {
                    ToastUtils.show(context, getString(R.string.toast_recharge_fail));
                }
            }
        }
    }

    private String TAG = "NCCShowCardFragment";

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
    private RecyclerView appreciate_rv;  // 点赞滚动区域
    private SCAppreciatePushHotRvAdapter scAppreciatePushHotRvAdapter;

    private NCircleShowCardLvAdatper2 adatper;
    private boolean mIsShowDialog;
    private LinearLayout kayou_delete_ll;
    private RadioGroup radio_group;
    private RecyclerView type_recyclerview;
    private RadioButton sc_newest_rbtn;
    private boolean isOnlySeeFocus; // 是否只看关注
    private int uid;
    private TextView del_tiezi_count_tv;
    private RadioGroup newest_hot_rg;
    private RelativeLayout delete_root_rl;
    private LinearLayout push_root_ll;
    private ImageButton push_cancel_ibn;
    private Button push_hot_btn;

    private RelativeLayout topping_root_rl;
    private TextView topping_cancel_tv;
    private TextView topping_ok_tv;
    private TextView topping_tiezi_count_tv;

    private TextView delete_cancel_tv;
    private TextView delete_tv;
    private ImageView new_showcard_iv;
    private ShowCardCategoryRVAdapter showCardCategoryRVAdapter;

    private int orderType = 2;  // 默认最新
    private int circleType = 0;  // 最新、热门数据 文章/Video/收集Tag   0:文章  1：视频
    private int sortType = 2; // 按什么排序 1 按打赏排序  2 按时间排序

    private KProgressHUD kProgressHUD;
    private boolean isRequestingPersonalInfo; // 是否在请求个人信息

    private RelativeLayout newest_sort_rl;
    private TextView newest_sort_type_tv;
    private LinearLayout newest_sort_click_ll;
    private ShowCardTopRankingRvAdapter showCardTopRankingRvAdapter;
    private ImageView sort_arrow_iv;
    private List<ShowCardTypeInfo> categoryLists=new ArrayList<>();
    private CustomPopWindow popWindow;
    private List<CardBarTopicInfo.DataBean.EventListBean> allTopicList=new ArrayList<>();
    private List<ShowCardBannerInfo.DataBean> allBanneDataList=new ArrayList<>();
    private View headerView;

    private int operateType = -1;  // 从哪进来的操作类型
    private int topicTagId = -1;  // 话题标签ID  话题
    private List<ShowCardTypeInfo> allCardTypeList=new ArrayList<>();  // 所有卡片类型
    private List<String> allBallTypeNameList = new ArrayList<>();  // 所有球种类名称
    private SCPopBallCardTypeRvAdatper scPopBallCardTypeRvAdatper;
    /**
     * Four filter selections; the first two start at -1 for no choice and the last two at 0. Event
     * type 1 replaces the whole array.
     */
    private int[] filterPositions = new int[]{-1, -1, 0, 0}; // 筛选的4个位置
    private int[] contentTypes = new int[]{2, 3, 5, 6};
    private int[] cardCircleTypes = new int[]{0, 1};
    private int[] sortTypes = new int[]{2, 1, 1};
    private boolean isRequestingTopicSpokesmanData; // 是否在获取话题发言达人数据
    private TopicSpokesmanInfo topicSpokesmanInfo; // 话题发言达人
    private View topic_spokesman_layout;
    private LinearLayout htTopicUserLl;
    private ImageView hdTopicAvatar;
    private TextView hdTopicNameTv;
    private TextView hdTopicContentTv;
    private String mAdToggleFiled = "";
    private String token = ""; // 当前登录 token
    private int userId;
    private int lastSelectedNewestSortPosition = 0;  // 最新排序
    private int lastSelectedBallTypePosition = -1;  // 上次选中的球种列表Item position
    private int cateId = -1; // 分类ID
    private int lastSelectedTopicPosition = -1;  // 上次选中的话题Item position
    private UserInfo userInfo;
    private boolean isLoadingData; // 是否在请求数据
    private boolean isLoadingAdData;
    private GlideLoadUtils glideLoadUtils;
    private boolean isNeedMeasureHeader=false;
    private int publishCardCircleState = -1; // 我的发圈数据发布卡圈状态
    private List<SCAppreciateMsgInfo> allAppreciateMsgList = new ArrayList<>();
    private ImageView reward_rank_iv;
    private RadioButton reward_morest_rbtn;
    private SCPopTopicRvAdapter scPopTopicRvAdapter;
    private PersonalInfoApi personalInfoApi;
    private int pageNo = 1;
    private boolean isPullDownRefresh = false;

    private List<CCShowCardInfo.DataBean> allDataList = new ArrayList<>();
    private long currTimeMill = 0L;
    List<CCShowCardInfo.DataBean> dataBeans = new ArrayList<>();
    private List<View> mAdViewList = new ArrayList<>();

    private int currAdCount = 0;
    /**
     * Caps how many native ad views are counted in currAdCount.
     */
    private int MAX_AD_COUNT = 2;
    private CJNativeExpress cjNativeExpress = new CJNativeExpress();
    private List<ShowCardTopRankingInfo.DataBean> allShowCardRankingList = new ArrayList<>();
    private boolean isLoadingListData;

    private String shareWebUrl = "";
    private boolean isBackToTop;
    private ISearchListener searchListener;
    private String word = "";  // 搜索内容
    private int searchType = -1; // 搜索状态
    private ShowCardOperateEventMsg scOperateEventMsg = new ShowCardOperateEventMsg();

    private List<KadouRechargeInfo.DataBean> kadouRechargeList;  // 卡豆充值列表
    private Double remainBeanNum;  // 剩余卡豆个数
    private WxPayResultReceiver wxPayResultReceiver;

    /**
     * Tag for the Alipay result message posted to mHandler.
     */
    final int SDK_PAY_FLAG =  102;
    /**
     * Index into allDataList of the last clicked item, or -1 for none; vote and comment count
     * events write to this entry.
     */
    private int currClickPosition = -1;

    private boolean isRequestingGetAlipayData;
    private boolean isRequestingGetWxPay;
    private String orderInfo = "";

    private int mFirstVisibleItem;
    private int mPreviousFirstVisibleItem;
    private boolean isRequestCancelFocus;
    private boolean isRequestingAddFocus; // 是否触发了关注请求

    /**
     * Handler() binds to the looper of the thread that creates the fragment, so toasts and the
     * user info reload run there. It ignores msg.what, so every message sent to it must carry a
     * Map in obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A missing "resultStatus" gives null, which falls into the failure branch.
            String resultStatus = (String) ((Map) msg.obj).get("resultStatus");
            /**
             * 判断resultStatus 为9000则代表支付成功
             */
            if ("9000".equals(resultStatus)) {
                ToastUtils.show(context, getString(R.string.toast_recharge_success));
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
    final Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(getLifecycleActivity());
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);

            // The result map goes in obj because handleMessage casts obj to Map without checking
            // what.
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    // 根据event bus推送来刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEventBus(NShowCardEventMsg nShowCardEventMsg) {
        if (nShowCardEventMsg != null) {
            // This local shadows the operateType field; only the message's own type is used here.
            int operateType = nShowCardEventMsg.getOperateType();
            // Type 1 replaces the filter selection and the focus-only flag before refreshing; type
            // 3 refreshes with the current filters; other types are ignored.
            if (operateType == 1) {
                filterPositions = nShowCardEventMsg.getSelectedPositions();  // 筛选的选项
                isOnlySeeFocus = nShowCardEventMsg.isOnlySeeFocus(); //是否只看关注

                goRefeshData(true);
            } else if (operateType == 3) {
                goRefeshData(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyKaboEventMsg(CCMyKaBoEventMsg ccMyKaBoEventMsg) {
        if (ccMyKaBoEventMsg != null) {
            if (ccMyKaBoEventMsg.getOperatType() == 1) {
                int commCount = ccMyKaBoEventMsg.getCommCount();

                // currClickPosition stays -1 until an item is clicked, and the list may have
                // shrunk since, so the index is checked before use.
                if (currClickPosition > -1 && currClickPosition < allDataList.size()) {
                    allDataList.get(currClickPosition).setCommCounts(commCount);
                    if (adatper != null) {
                        // The whole list is handed back so the adapter redraws the updated comment
                        // count.
                        adatper.replaceAll(allDataList);
                    }
                }
            } else if (ccMyKaBoEventMsg.getOperatType() == 2) {
                requestAddVideoBrowerNum(ccMyKaBoEventMsg.getCurrClickPosition());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteDateEventMsg(NVoteDataEventMsg nVoteDataEventMsg) {
        if (nVoteDataEventMsg != null) {
            if (nVoteDataEventMsg.getOperateType() == 1) {
                if (currClickPosition > -1 && currClickPosition < allDataList.size()) {
                    int votePosition = nVoteDataEventMsg.getVotePosition();

                    // The vote item is changed in place inside this list; setVoteList below stores
                    // the same list back.
                    List<CCShowCardInfo.DataBean.VoteBean> voteList = allDataList.get(currClickPosition).getVoteList();
                    if (voteList !=null) {
                       // votePosition comes from the message and is checked against this item's
                       // own vote list before use.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set first, because intKProgressHUD and initAdToggleFiled both read it.
        context = getLifecycleActivity();
        intKProgressHUD();
        initUserData();
        personalInfoApi = new PersonalInfoApi(this);
        glideLoadUtils = GlideLoadUtils.getInstance();
        registerWxPayResultReceiver();
        initAdToggleFiled();
        // Registered last, so the event handlers only run once user data, the progress HUD and
        // personalInfoApi are ready.
        EventBus.getDefault().register(this);
    }

    private void initAdToggleFiled() {
        // The stored toggle may be a String or an Integer and is kept as a String; any other type
        // leaves mAdToggleFiled as "".
        Object adInfo = SPUtils.get(context, "ad_toggle", "0");
        if (adInfo instanceof String) {
            mAdToggleFiled = (String) adInfo;
        } else if (adInfo instanceof Integer){
            mAdToggleFiled = String.valueOf(adInfo);
        }
    }

    private void initUserData() {
        // When the application is not MyApplication, or no user is logged in, userId stays 0 and
        // token stays "".
        Application application = getLifecycleActivity().getApplication();
        if (application instanceof MyApplication) {
            userInfo = ((MyApplication) application).getUserInfo();
            // Each level of the user info can be null, so all of them are checked before the id
            // and token are read.
            if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
                UserInfo.UserBean user = userInfo.getData().getUser();
                userId = user.getId();
                token = user.getSysToken();
            }
        }
    }

    private void intKProgressHUD() {
        // setCancellable(true) lets the user dismiss the HUD, and the later setCancellable(this)
        // sends that cancel to this fragment's onCancel.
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

    @Override
    public void setArguments(Bundle args) {
        // A null bundle leaves uid, topicTagId, operateType and orderType at their current values.
        if (args != null) {
            uid = args.getInt("uid", -1);
            topicTagId = args.getInt("tag_id", -1);
            operateType = args.getInt("operate_type", -1);
            // When the bundle lacks "order_type", orderType becomes -1 and replaces its field
            // default of 2; the other three values also fall back to -1.
            orderType = args.getInt("order_type", -1);
        }
    }

    private void initHeaderView() {
        // The header is inflated with no parent; name_tv, avatar_civ and content_tv are looked up
        // in the same header.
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
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        type_recyclerview.setItemAnimator(new DefaultItemAnimator());
        // 添加item间距
        type_recyclerview.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_10), 0));
        type_recyclerview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // The newest sort bar starts hidden.
        newest_sort_rl.setVisibility(View.GONE);

        // Called after every header view above is bound, so the listeners have views to attach to.
        setViewListener();

    }

}
