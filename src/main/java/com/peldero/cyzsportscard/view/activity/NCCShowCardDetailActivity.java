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

public class NCCShowCardDetailActivity extends BaseActivity implements DialogInterface.OnCancelListener,
        IRequestResultCallBackListener, ITouDouOperateListener, IRechargeBeanOperateListener, IAvatarListener, IReplyCommentListener, IHotCommReplyListener,
        View.OnClickListener {

    private final String TAG = "CardCircleDetailAct";

    private GlideLoadUtils glideLoadUtils;

    private RelativeLayout parent_rl;
    private ImageButton back_ibtn, more_operate_ibtn, share_ibtn;
    private LinearLayout top_content_ll, topic_type_ll, nodata_ll;
    private LinearLayout brower_num_ll, reward_and_rank_ll, reward_beans_ll, bottom_operate_ll;
    private RelativeLayout zan_rl;
    private LinearLayout comment_nodata_ll, write_comment_ll;
    private RelativeLayout hot_comm_finger_zan_rl;
    private CircleDetailInfo circleDetailInfo;

    private String token = "";
    private IMyFans iMyFans;
    private boolean isLoadingData;

    /**
     * Tag placed on messages sent by payRunnable; the handler does not read it.
     */
    final int SDK_PAY_FLAG = 102;
    private PersonalInfoApi personalInfoApi;
    private CustomPopWindow popWindow;
    private UserInfo userInfo;
    private View hot_comm_layout;
    private ScrollView scrollview;
    private TextView circel_title_tv, nick_name_tv, level_tv, publish_time_tv, circle_flag_tv;
    private ImageView avatar_civ;

    private LinearLayout pk_before_ll, pk_after_ll;
    private RelativeLayout one_pk_rl, two_pk_rl;
    private TextView one_user_name_tv, two_user_name_tv, one_bean_num_tv;
    private TextView two_bean_num_tv, reward_beans_num_tv, vote_question_tv;
    private ProgressBar one_progress_pb, two_progress_pb;
    private TextView vote_statistics_tv, share_count_tv, gray_count_tv, orange_count_tv;
    private TextView pk_vote_statistics_tv;
    private RecyclerView vote_options_rv;
    private NShowCardVoteOptionRvAdapter voteOptionRvAdapter;

    private TextView pk_pt_left_go_vote_btv, pk_pt_left_vote_result_btv;
    private TextView pk_pt_vote_statistics_tv, pk_pt_left_answer_tv, pk_pt_right_answer_tv;
    private TextView pk_pt_right_go_vote_btv, pk_pt_right_vote_result_btv;
    private ProgressBar pk_pt_left_progress_pb, pk_pt_right_progress_pb;

    private RecyclerView multi_pt_vote_options_rv;
    private NSCMultiVotePicTextRvAdapter multiVotePicTextRvAdapter;
    private TextView multi_pt_vote_statistics_tv;

    private TextView ball_name_tv, content_tv;
    private LinearLayout ball_tag_brower_ll;
    private TextView brower_num_tv;
    private TextView hot_comment_num_tv, evalu_tv;
    private TextView toudou_num_tv, toudou_randing_tv, see_all_randing_tv;
    private ImageView zan_pic_iv;
    private TextView zan_operate_tv;
    private RecyclerView appreciate_rv;
    private TextView black_answer_tv, pk_vote_question_tv, orange_answer_tv;
    private RelativeLayout evalu_rl;
    private LinearLayout ball_type_ll;
    private LinearLayout toudou_ll;
    private ImageView hot_comm_avatar_civ, hot_comm_finger_zan_iv;
    private TextView hot_comm_nick_name_tv, hot_comm_level_tv;
    private TextView hot_comm_content_tv, hot_comm_fans_num_tv, hot_comm_zan_count_tv;
    private ImageButton hot_comm_delete_comment_ibtn;
    private ImageView temp_banner_bg_iv, audit_icon_iv;
    private TextView audit_state_tv;
    private LinearLayout audit_ll;
    private ImageView ball_pic_iv;

    private View sc_multi_pictext_vote_include, sc_votes_include,
            sc_pk_pictext_include;

    private View sc_pk_include, sc_pics_include, applycard_include;

    private View divider_view, long_divider_view, short_divider_view;
    private RelativeLayout user_zhuye_rl;
    private Banner banner;
    private AlertDialog alertDialog;
    private KProgressHUD kProgressHUD;

    private List<CommentReplyInfo> allHotCommDataList = new ArrayList<>();
    private CCHotCommentLvAdapter ccHotCommentLvAdapter;
    private TextView applycard_price_tv, topic_name_tv;
    private TextView focus_state_tv, gov_icon_tv;

    /**
     * Paging starts at 1, not 0.
     */
    private int pageNum = 1;
    private ListView hot_comm_reply_content_lv;
    private TextView hot_comm_total_reply_count_tv;

    private boolean isPullDownRefresh = false;
    private CardCircleDetailCommentLvAdapter commentLvAdapter;
    private ListView comment_listview;
    private ImageView hot_comment_iv;
    private SmartRefreshLayout refreshLayout;
    private int focusCommUserId;
    private boolean userIsComment;

    private int backShareCount = -1;
    private int backCommCount = -1;
    private int backZanCount = -1;
    private int backIsLike;
    private boolean backIsNeedRefresh;
    private CustomPopWindow customPopWindow;
    private ArrayList<String> imageList = new ArrayList<>();

    private TextView three_bean_num_tv, three_user_name_tv;

    private List<CCShowCardInfo.DataBean.VoteBean> allVoteList = new ArrayList<>();

    private LinearLayout pk_pt_left_vote_count_bll, pk_pt_right_vote_count_bll;

    private RelativeLayout pk_pt_left_vote_or_result_rl, pk_pt_right_vote_or_result_rl;

    private ImageView pk_pt_left_vote_duihao_iv, pk_pt_right_vote_duihao_iv;

    private RelativeLayout pk_pt_left_rl, pk_pt_right_rl;

    private ImageView pk_pt_left_pic_iv, pk_pt_right_pic_iv;

    private ImageView one_user_pic_civ, two_user_pic_civ, three_user_pic_civ;

    private int cardType;
    private int circleId;
    private int userId;
    private boolean isPreCollectionHall;

    private boolean isRequestingGuanZhu;
    private boolean isRequestingCancelGuanzhu;
    private boolean isRequestingGetAlipayData;
    private boolean isRequestingGetWxPay;

    private List<KadouRechargeInfo.DataBean> kadouRechargeList;
    private WxPayResultReceiver wxPayResultReceiver;

    private enum FocusTypeEnums {
        COMMENT_FOCUS,
        HOT_COMM_FOCUS,
        NAV_NOMAL_FOCUS
    }

    /**
     * With no reply target chosen, input focus starts in the normal mode.
     */
    private FocusTypeEnums focusTypeEnums = FocusTypeEnums.NAV_NOMAL_FOCUS;

    private String preInputContent = "";

    /**
     * Filled in before payRunnable runs; an empty value is passed to payV2 as it stands.
     */
    private String orderInfo = "";

    // 处理支付宝支付结果，resultStatus 为 9000 表示支付成功
    private Handler mHandler = new Handler() {
        // A Handler created with no looper argument binds to the thread that builds the activity,
        // the main thread, so the toasts and the refresh run on the UI thread even though the
        // payment ran elsewhere.
        @Override
        public void handleMessage(Message msg) {
            // Every message reaching this handler is treated as an Alipay result without checking
            // msg.what, so msg.obj must be the Map built by payRunnable; anything else would fail
            // this cast.
            String resultStatus = (String) ((Map) msg.obj).get("resultStatus");
            // Calling equals on the literal keeps a missing or null resultStatus from throwing; it
            // simply counts as a failure, as does every status other than 9000.
            if ("9000".equals(resultStatus)) {
                ToastUtils.show(context, getString(R.string.toast_recharge_success));
                // After a successful recharge the user data is fetched again so the balance shown
                // matches the server.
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
            PayTask payTask = new PayTask(NCCShowCardDetailActivity.this);
            // payV2 blocks until the Alipay flow ends, so this runnable has to run on a worker
            // thread, never the main thread. orderInfo is read when run() starts, so it must be
            // assigned before the runnable is started.
            Map<String, String> result = payTask.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    private String repleyUserNameHint = "";
    /**
     * -1 means no comment is selected yet. The same holds for currChildPosition.
     */
    private int currPosition = -1;
    private int currChildPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_activity_cc_showcard_card_detail_layout);
        glideLoadUtils = GlideLoadUtils.getInstance();
        iMyFans = new MyFansImpApi(NCCShowCardDetailActivity.this);

        personalInfoApi = new PersonalInfoApi(this);
        userInfo = myApplication.getUserInfo();
        // Must run after userInfo is assigned and before any request that needs token or userId.
        initUserInfo();
        // The shared HUD from BaseActivity is reused, and cancelling it calls this activity's
        // onCancel.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);

        Intent intent = getIntent();
        // If the extra is missing, circleId is -1, and the same fallback applies to card_type
        // below.
        circleId = intent.getIntExtra("id", -1);
        title = intent.getStringExtra("title");
        cardType = intent.getIntExtra("card_type", -1);
        isPreCollectionHall = intent.getBooleanExtra("is_pre_collection_hall", false);
        // The receiver is registered before the first requests, so a WeChat Pay result that
        // arrives while the screen is open is not missed.
        registerWxPayResultReceiver();
        initView();
        setViewListenr();
        getToudouRankingData(false);
        requestHotCommentData(true);
    }

    /**
     * If the user info or any nested level is null, userId stays 0 and token stays empty.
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

    public static final int COMMENT_TIEZI = 1;
    public static final int REPLY_COMMENT = 2;

    private List<CommListBeanInfo> allDataList = new ArrayList<>();

    private DrawableIndicator indicator;

    private boolean isRequestingPersonalInfo;

    private String title;
    private double remainBeanNum;

    private CommListBeanInfo ccHotCommentInfo;
    private CCShowCardRankingInfo ccShowCardRankingInfo;

    private int backCardBean = -1;

    /**
     * Handles the WeChat Pay result broadcast in the same way mHandler handles Alipay: the balance
     * is refreshed on success and a failure toast is shown otherwise.
     */
    private class WxPayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing result extra counts as failure. A null intent shows nothing at all.
                boolean result = intent.getBooleanExtra("result", false);
                if (result) {
                    ToastUtils.show(context, getString(R.string.toast_recharge_success));
                    getUserInfoData();
                } else {
                    ToastUtils.show(context, getString(R.string.toast_recharge_fail));
                }
            }
        }
    }
}
