/*
 * Shows one card listing, whose id arrives as the "id" intent extra, and lets a visitor act on it
 * or lets its owner manage it. getData fetches the listing into transDetailInfo, the model that
 * nearly every other method reads. setViewData renders it and picks either the owner layout or a
 * visitor layout; the visitor's bottom bar comes from the type field through chageViewShowState
 * and changeBottomOperateState. Trade buttons ask the server first through requestJudgeCondition
 * or requestJudetSell and branch on the returned code. Child screens report back through
 * onActivityResult, which reloads the data and raises backIsNeedRefresh so that myFinish sets a
 * result for the caller.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.LoginSuccessEMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.ImageAdapter;
import com.peldero.cyzsportscard.adapter.TransSimilarCardRvAdapter;
import com.peldero.cyzsportscard.enums.TradeShareTypeEnums;
import com.peldero.cyzsportscard.impl.MyFansImpApi;
import com.peldero.cyzsportscard.listener.IMyFans;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.message.CustomTradeCardMessage;
import com.peldero.cyzsportscard.message.TCShareLinkToGroupMessage;
import com.peldero.cyzsportscard.message.TCTradeCardInfo;
import com.peldero.cyzsportscard.module.model.ConversationCardInfo;
import com.peldero.cyzsportscard.module.model.MyStoreHouseInfo;
import com.peldero.cyzsportscard.module.model.TransDetailInfo;
import com.peldero.cyzsportscard.module.model.TransactionCardInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.AlarmUtils;
import com.peldero.cyzsportscard.utils.AlerDialogUtils;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.DecimalDigitsInputFilter;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.SpannableStringUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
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
import com.youth.banner.listener.OnPageChangeListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Three roles meet here. As View.OnClickListener it handles the buttons wired in setViewListener.
 * As IRequestResultCallBackListener it receives the follow and unfollow results that iMyFans
 * reports, told apart by the which codes 11 and 14. As OnCancelListener it lets a cancel of the
 * shared progress dialog cancel the requests tagged with this activity.
 */
public class NTransCardDetailActivity2 extends BaseActivity implements View.OnClickListener, IRequestResultCallBackListener , DialogInterface.OnCancelListener {

    /**
     * Log tag for most Log calls in this activity; the time picker callbacks log under their own
     * tags instead.
     */
    private final String TAG = "TransCardDetailAct";
    private SmartRefreshLayout refreshLayout;

    private LinearLayout parent_ll;
    private ImageButton back_ibtn, collection_ibtn, share_ibtn;
    private Banner banner;
    private DrawableIndicator indicator;
    private ImageView top_state_flag_iv;
    private TextView card_title_tv, freight_money_tv, see_num_tv,
            send_goods_place_tv, end_time_tv, card_desc_tv;

    private LinearLayout card_jianjie_ll;
    private ImageView time_clock_iv;
    private TextView remain_time_tv;

    //Seller info layout
    private LinearLayout kayout_info_ll;
    private ImageView kayou_avatar_civ;
    private TextView kayou_nickname_tv, kayou_level_tv,
            up_value_tv, chengjiao_num_tv, good_evaluate_num_tv, bad_evaluate_num_tv,
            conplaint_num_tv, star_num_tv,
            contact_ta_tv, guanzhu_ta_tv;
    private ProgressBar up_value_pb;

    //Trade
    private Button now_buy_btn, yijia_btn,
            want_jingjia_btn, cannot_yijia_bug_btn,
            hava_card_btn;
    private LinearLayout jingpai_bottom_ll;
    private LinearLayout jingpai_clock_ll;
    private LinearLayout keyijai_bottom_ll;
    private RelativeLayout bottom_operate_rl;

    /**
     * Rebuilt on every tap of jingpai_clock_ll by showTimePicker. It is kept as a field so its
     * dialog container and window can be styled after build() and before show().
     */
    private TimePickerView pvTime;

    private TextView up_shelf_tv, down_shelf_tv, edit_tv, edit_upshelf_tv;
    private ImageView already_deal_iv;
    private View trans_card_divider_view;

    private RelativeLayout time_and_see_rl;
    private LinearLayout edit_and_down_shelf_ll;//Edit and down shelf layout
    private LinearLayout edit_up_shelf_ll;

    //Similar card recommend
    private RecyclerView similar_card_rv;
    private LinearLayout similar_nodata_ll;
    private ImageView temp_banner_bg_iv;
    private ImageButton refresh_similar_card_ibtn;

    private LinearLayout flaw_ll;
    private TextView flaw_tv;
    private TextView user_other_card_tv;
    private TextView changshang_tv;
    private TextView xilieming_tv;
    private TextView publish_year_tv;
    private LinearLayout publish_time_ll;
    private LinearLayout manufacturer_ll;
    private LinearLayout series_ll;

    //认证情况
    private ViewGroup is_grade_ll; //是否评级
    private TextView grade_tv;

    private LinearLayout is_card_no_ll; //是否有卡编
    private TextView card_no_tv;

    private TextView time_info_tv;
    private TextView bargain_count_tv;
    private TextView jingjia_count2_tv;
    private TextView auto_chujia_count2_tv;

    private RelativeLayout top_info2_rl;
    private RelativeLayout manufacturer_more_info_rl;
    private TextView price_rmb2_tv;
    private TextView price_usd2_tv;

    private RelativeLayout guarantee2_rl;
    private TextView guarantee2_tv;
    private ImageButton guratee_rule_ibtn;

    private ImageView guarantee_flag_iv;
    private ImageView cooperation_saler_icon_iv;

    private TextView wait_shelf_tv;
    private IMyFans iMyFans;

    private LinearLayout see_more_ll;
    private TextView baner_num_tv;

    /**
     * Share popup. The click listener built in handelSharePopupwindowLogic reads this field when a
     * tap happens, not when the listener is created. That is why showSharePopupwindow can assign
     * it after wiring the options.
     */
    private CustomPopWindow popWindow;
    /**
     * Bid popup. Its own cancel button closes it, and so does requestSumibtJingJia after the
     * server accepts a bid.
     */
    private CustomPopWindow popWindowJingPai;
    /**
     * The single timer that writes the listing's remaining time into remain_time_tv. It is
     * cancelled before each render, before a new one starts and in onDestroy, so at most one runs
     * at a time and none outlives the activity.
     */
    private CountDownTimer countDownTimer;
    private GlideLoadUtils glideLoadUtils;
    private long networkStartTime; //开始请求时间
    private long networkEndTime; //请求结束时间
    /**
     * Subtracted from the remaining time in startCountDownTimer. It holds a value only between
     * getData's onSuccess and its onFinish, which is the window in which setViewData runs for a
     * fresh load. For example, 300 ms of latency turns a 60000 ms countdown into 59700 ms.
     */
    private long networkConsumeTime; //网络消耗的时间 = networkEndTime - networkStartTime;

    /**
     * Banner URLs split from the comma separated images string. setViewData clears and refills the
     * list, and a banner tap passes the whole list to PreviewPicturesActivity.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Backing list shared with similarCardRvAdapter. requestSimilarCardData replaces its contents
     * in place, and the item click handler indexes it by adapter position to find the listing id.
     */
    private List<TransactionCardInfo> allSimilarCardList = new ArrayList<>();
    private TransSimilarCardRvAdapter similarCardRvAdapter;
    /**
     * Whether the listing is in the user's collection, as last reported by the server. The
     * collection button reads it to decide between collecting and cancelling.
     */
    private boolean isCollection;
    /**
     * Server id of the collection record. Cancelling must send it, and it is filled from
     * content.id after a successful state check or collect.
     */
    private String collId = "";
    /**
     * Parsed listing detail. It is null until the first successful getData, which is why the
     * handlers check content, sellTrading and sellUser one level at a time before use.
     */
    private TransDetailInfo transDetailInfo;
    /**
     * Visitor bottom bar mode chosen in setViewData: 1 shows keyijai_bottom_ll, 2 shows
     * cannot_yijia_bug_btn, 3 shows jingpai_bottom_ll, 4 shows hava_card_btn and 5 hides the bar.
     * The initial -1 makes chageViewShowState change nothing.
     */
    private int type = -1;

    /**
     * Snapshot of the logged-in user taken from the application, and re-read after the login
     * screen returns. Some requests send this user's id and sysToken; others send the inherited
     * userId and token fields.
     */
    private UserInfo userInfo;
    /**
     * Listing id from the "id" extra, or -1 when the extra is missing. The collection requests
     * return early on -1.
     */
    private int sellId;
    /**
     * Entry point from the "which" extra. It decides where requestDownShelf navigates and which
     * result myFinish sets, and edit_tv forwards the value 1 to TradingEditActivity.
     */
    private int which;
    /**
     * Shared by the up-shelf, unfollow, deposit and account warning dialogs. Each of them assigns
     * a new dialog here, replacing the previous reference that their buttons dismiss.
     */
    private AlertDialog alertDialog;
    /**
     * Rule lines cached from the pledge-rule request. With a non-empty cache, guratee_rule_ibtn
     * shows the dialog at once; with an empty one, it fetches first.
     */
    private List<String> dialogGuaranteeRuleList = new ArrayList<>();
    /**
     * Title cached with the rule lines, shown at the top of the rule dialog.
     */
    private String dialogTitle = "";

    private boolean isRequestingSimilarCardData;

    /**
     * While no user data has loaded it stays -1. Any seller id other than -1 then differs from it,
     * so setViewData shows the visitor layout.
     */
    private int loginUserId = -1; //登陆用户uid

    private long simCardNetworkStartTime; //开始请求时间
    private long simCardNetworkEndTime; //请求结束时间
    private long simCardNetworkConsumeTime; //网络消耗的时间 = simCardNetworkEndTime - simCardNetworkStartTime;
    /**
     * Raised when the listing changed while this screen was open: re-shelved, edited, or returned
     * from a child with OK or 149. myFinish sets a result only when it is true, so a plain view
     * leaves the caller's result untouched.
     */
    private boolean backIsNeedRefresh = false;
    /**
     * Last result code from onActivityResult. myFinish forwards 149 for entry point 1 when this
     * holds 149.
     */
    private int resultCode = -1;
    /**
     * Indexed by flawType - 1 in setViewData, so flawType 1 maps to the first entry.
     */
    private String[] flaw_types; //瑕疵类型
    /**
     * Set from user.isState == 1 by requestUserPermission. It lets a visitor open the auction
     * detail of someone else's sold listing.
     */
    private boolean isSuperAccoutPermession; //是否有开通超级账号的权限
    /**
     * Deposit in fen as read from the get-deposit response; it is divided by 100 for display and
     * set to -1 when parsing fails.
     */
    private double earnestMoneyFen;
    /**
     * Guards requestEarnestData. A -9 code from judge-bidding or judge-sell starts no second
     * deposit request while one is in flight.
     */
    private boolean isRequestingEarnest;
    /**
     * Set when the publish/edit screen returns OK. The next successful getData posts the refreshed
     * listing on EventBus and clears the flag, so the event carries the new values rather than the
     * old ones.
     */
    private boolean isSendUpdateStoreEventMsg;

    /**
     * Created on the first setBannerData call; later calls push new data into it, so the banner
     * keeps a single adapter.
     */
    private ImageAdapter bannerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n_trans_card_detail2);
        // Registers this activity as the progress dialog's cancel listener, so dismissing the
        // dialog by the user runs onCancel and cancels requests tagged with this activity.
        kProgressHUD.setCancellable(this);
        glideLoadUtils = GlideLoadUtils.getInstance();

        Intent intent = getIntent();
        // Both extras fall back to -1. A similar-card tap starts this screen with only "id", so
        // which is -1 there.
        which = intent.getIntExtra("which", -1);
        sellId = intent.getIntExtra("id", -1);

        // Follow and unfollow requests go through this helper. It reports back to this activity's
        // onStart/onSuccess/onError/onFinish with the codes 11 and 14.
        iMyFans = new MyFansImpApi(this);

        userInfo = myApplication.getUserInfo();
        flaw_types = getResources().getStringArray(R.array.flaw_types); //瑕疵卡品类型       

        // Views must be bound and listeners set before any request starts, because the callbacks
        // write straight into these views.
        initView();
        setViewListener();
        // The four requests run at the same time. getData is called with false here, so no
        // countType is sent; pull to refresh and some child results pass true.
        requestUserPermission();
        requestCollectionStateData(false);
        requestGuaranteeRuleData(false);
        getData(false);
    }

    /**
     * Binds every view field and sets up the similar card grid: two columns, nested scrolling off
     * so the grid scrolls with the page, and qb_px_12 spacing in both directions.
     */
    private void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        parent_ll = findViewById(R.id.parent_ll);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        collection_ibtn = (ImageButton) findViewById(R.id.collection_ibtn);
        share_ibtn = findViewById(R.id.share_ibtn);
        banner = findViewById(R.id.banner);
        indicator = findViewById(R.id.indicator);
        top_state_flag_iv = (ImageView) findViewById(R.id.top_state_flag_iv);
        card_title_tv = (TextView) findViewById(R.id.card_title_tv);
        card_jianjie_ll = (LinearLayout) findViewById(R.id.card_jianjie_ll);
        time_clock_iv = (ImageView) findViewById(R.id.time_clock_iv);
        remain_time_tv = (TextView) findViewById(R.id.remain_time_tv);
        freight_money_tv = (TextView) findViewById(R.id.freight_money_tv);
        see_num_tv = (TextView) findViewById(R.id.see_num_tv);
        send_goods_place_tv = (TextView) findViewById(R.id.send_goods_place_tv);
        end_time_tv = (TextView) findViewById(R.id.end_time_tv);
        card_desc_tv = (TextView) findViewById(R.id.card_desc_tv);

        //Seller info custom
        kayout_info_ll = (LinearLayout) findViewById(R.id.kayout_info_ll);
        kayou_avatar_civ = (ImageView) findViewById(R.id.kayou_avatar_civ);
        kayou_nickname_tv = (TextView) findViewById(R.id.kayou_nickname_tv);
        kayou_level_tv = (TextView) findViewById(R.id.kayou_level_tv);
        up_value_tv = (TextView) findViewById(R.id.up_value_tv);
        up_value_pb = (ProgressBar) findViewById(R.id.up_value_pb);
        chengjiao_num_tv = findViewById(R.id.chengjiao_num_tv);
        good_evaluate_num_tv = findViewById(R.id.good_evaluate_num_tv);
        bad_evaluate_num_tv = findViewById(R.id.bad_evaluate_num_tv);
        conplaint_num_tv = findViewById(R.id.conplaint_num_tv);
        star_num_tv = findViewById(R.id.star_num_tv);
        contact_ta_tv = findViewById(R.id.contact_ta_tv);
        guanzhu_ta_tv = findViewById(R.id.guanzhu_ta_tv);

        //Trade
        bottom_operate_rl = (RelativeLayout) findViewById(R.id.bottom_operate_rl);
        keyijai_bottom_ll = (LinearLayout) findViewById(R.id.keyijai_bottom_ll);
        yijia_btn = findViewById(R.id.yijia_btn);
        now_buy_btn = findViewById(R.id.now_buy_btn);
        cannot_yijia_bug_btn = findViewById(R.id.cannot_yijia_bug_btn);
        hava_card_btn = findViewById(R.id.hava_card_btn);
        jingpai_bottom_ll = findViewById(R.id.jingpai_bottom_ll);
        jingpai_clock_ll = findViewById(R.id.jingpai_clock_ll);
        want_jingjia_btn = findViewById(R.id.want_jingjia_btn);

        //Edit or down shelf
        already_deal_iv = (ImageView) findViewById(R.id.already_deal_iv);
        trans_card_divider_view = findViewById(R.id.trans_card_divider_view);
        time_and_see_rl = findViewById(R.id.time_and_see_rl);

        edit_and_down_shelf_ll = findViewById(R.id.edit_and_down_shelf_ll);
        edit_tv = findViewById(R.id.edit_tv);
        down_shelf_tv = findViewById(R.id.down_shelf_tv);

        edit_up_shelf_ll = findViewById(R.id.edit_up_shelf_ll);
        edit_upshelf_tv = findViewById(R.id.edit_upshelf_tv);
        up_shelf_tv = findViewById(R.id.up_shelf_tv);

        //Similar card recommend
        similar_card_rv = findViewById(R.id.similar_card_rv);
        similar_nodata_ll = findViewById(R.id.similar_nodata_ll);
        temp_banner_bg_iv = findViewById(R.id.temp_banner_bg_iv);
        refresh_similar_card_ibtn = (ImageButton) findViewById(R.id.refresh_similar_card_ibtn);

        flaw_ll = (LinearLayout) findViewById(R.id.flaw_ll);
        flaw_tv = (TextView) findViewById(R.id.flaw_tv);

        user_other_card_tv = findViewById(R.id.user_other_card_tv);

        //厂商、系列名、发行年
        changshang_tv = (TextView) findViewById(R.id.changshang_tv);
        xilieming_tv = (TextView) findViewById(R.id.xilieming_tv);
        publish_year_tv = (TextView) findViewById(R.id.publish_year_tv);
        publish_time_ll = findViewById(R.id.publish_time_ll);
        manufacturer_ll = findViewById(R.id.manufacturer_ll);
        series_ll = findViewById(R.id.series_ll);

        time_info_tv = (TextView) findViewById(R.id.time_info_tv);
        bargain_count_tv = (TextView) findViewById(R.id.bargain_count_tv);

        top_info2_rl = findViewById(R.id.top_info2_rl);
        manufacturer_more_info_rl = findViewById(R.id.manufacturer_more_info_rl);
        price_rmb2_tv = findViewById(R.id.price_rmb2_tv);
        price_usd2_tv = findViewById(R.id.price_usd2_tv);
        jingjia_count2_tv = findViewById(R.id.jingjia_count2_tv);
        auto_chujia_count2_tv = findViewById(R.id.auto_chujia_count2_tv);

        guarantee2_rl = findViewById(R.id.guarantee2_rl);
        guarantee2_tv = (TextView) findViewById(R.id.guarantee2_tv);

        guratee_rule_ibtn = (ImageButton) findViewById(R.id.guratee_rule_ibtn);
        guarantee_flag_iv = (ImageView) findViewById(R.id.guarantee_flag_iv);

        cooperation_saler_icon_iv = findViewById(R.id.cooperation_saler_icon_iv);

        see_more_ll = findViewById(R.id.see_more_ll);

        wait_shelf_tv = (TextView) findViewById(R.id.wait_shelf_tv);
        baner_num_tv = (TextView) findViewById(R.id.baner_num_tv);

        is_grade_ll = findViewById(R.id.is_grade_ll);
        grade_tv = (TextView) findViewById(R.id.grade_tv);

        is_card_no_ll = (LinearLayout) findViewById(R.id.is_card_no_ll);
        card_no_tv = findViewById(R.id.card_no_tv);

        similar_card_rv.setNestedScrollingEnabled(false);
        similar_card_rv.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        similar_card_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_12), (int) getResources().getDimension(R.dimen.qb_px_12)));
        // The adapter is created here over allSimilarCardList. Later updates go through
        // replaceData on the same list instead of creating a new adapter.
        if (null == similarCardRvAdapter) {
            similarCardRvAdapter = new TransSimilarCardRvAdapter(R.layout.item_trans_detail_similar_card_layout, allSimilarCardList);
        }
        similar_card_rv.setAdapter(similarCardRvAdapter);

    }


    /**
     * Shows one bottom bar variant, chosen by the id of the passed view. It first hides all four
     * variants, then makes the container and the matching variant visible. Passing
     * bottom_operate_rl hides the container itself, and passing want_jingjia_btn shows the whole
     * jingpai_bottom_ll. An unknown id leaves all four hidden and the container as it was.
     */
    private void changeBottomOperateState(View view) {
        keyijai_bottom_ll.setVisibility(View.GONE);
        cannot_yijia_bug_btn.setVisibility(View.GONE);
        jingpai_bottom_ll.setVisibility(View.GONE);
        hava_card_btn.setVisibility(View.GONE);

        switch (view.getId()) {
            case R.id.bottom_operate_rl:
                bottom_operate_rl.setVisibility(View.GONE);
                break;
            case R.id.keyijai_bottom_ll:
                bottom_operate_rl.setVisibility(View.VISIBLE);
                keyijai_bottom_ll.setVisibility(View.VISIBLE);
                break;
            case R.id.cannot_yijia_bug_btn:
                bottom_operate_rl.setVisibility(View.VISIBLE);
                cannot_yijia_bug_btn.setVisibility(View.VISIBLE);
                break;
            case R.id.hava_card_btn:
                bottom_operate_rl.setVisibility(View.VISIBLE);
                hava_card_btn.setVisibility(View.VISIBLE);
                break;
            case R.id.want_jingjia_btn:
                bottom_operate_rl.setVisibility(View.VISIBLE);
                jingpai_bottom_ll.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Most views route clicks to onClick. The similar card grid, hava_card_btn, pull to refresh
     * and banner paging get their own listeners here.
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        collection_ibtn.setOnClickListener(this);
        share_ibtn.setOnClickListener(this);

        contact_ta_tv.setOnClickListener(this);
        guanzhu_ta_tv.setOnClickListener(this);
        yijia_btn.setOnClickListener(this);
        want_jingjia_btn.setOnClickListener(this);
        jingpai_clock_ll.setOnClickListener(this);
        cannot_yijia_bug_btn.setOnClickListener(this);
        kayou_avatar_civ.setOnClickListener(this);

        now_buy_btn.setOnClickListener(this);
        edit_tv.setOnClickListener(this);
        down_shelf_tv.setOnClickListener(this);
        edit_upshelf_tv.setOnClickListener(this);
        up_shelf_tv.setOnClickListener(this);

        refresh_similar_card_ibtn.setOnClickListener(this);
        guratee_rule_ibtn.setOnClickListener(this);
        see_more_ll.setOnClickListener(this);

        if (null != similarCardRvAdapter) {
            similarCardRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens another instance of this activity for the tapped card, passing only
                    // "id".
                    int id = allSimilarCardList.get(position).getId();
                    Intent intent = new Intent(context, NTransCardDetailActivity2.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            });
        }

        hava_card_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!myApplication.isUserIsLogin()) { //判断是否登录
                    jumpLogin();
                } else {
                    // Needs loaded detail; until getData succeeds, a logged-in tap does nothing.
                    if (null != transDetailInfo && null != transDetailInfo.getContent() && null != transDetailInfo.getContent().getSellTrading()) {
                        final TransDetailInfo.ContentBean.SellTradingBean data = transDetailInfo.getContent().getSellTrading();
                        // requestJudetSell opens the publish screen only when the server answers
                        // code 1; other codes open the matching prompt.
                        requestJudetSell(data.getId());
                    }
                }
            }
        });


        //刷新数据监听
        refreshLayout.setEnableLoadMore(false);
        // Similar cards are requested here using the current detail's tradingChoose, and getData
        // requests them again after its reload succeeds.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestSimilarCardData(false);
                getData(true);
            }
        });

        if (null != banner) {
            banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The label shows position + 1 over the banner's real count, so the second
                    // page of five images reads 2/5.
                    changeBannerNumView(position, banner.getRealCount());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }

    /**
     * Dispatch for the listeners registered in setViewListener. Most actions check login first and
     * send a logged-out user to jumpLogin. The trade actions do not open their screens directly;
     * they go through requestJudgeCondition with mode 1, 2 or 3 and let the server code decide.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ibtn:
                myFinish();
                break;
            case R.id.collection_ibtn:
                if (!myApplication.isUserIsLogin()) { //判断是否登录
                    jumpLogin();
                } else {
                    if (null == transDetailInfo || null == transDetailInfo.getContent() || null == transDetailInfo.getContent().getSellTrading()) {
                        return;
                    }

                    // Status 3 and status 4 both block collecting, with the same toast.
                    int tradingStatus = transDetailInfo.getContent().getSellTrading().getTradingStatus();
                    if (tradingStatus == 3) {
                        ToastUtils.show(context, getString(R.string.trans_no_collection));
                        return;
                    } else if (tradingStatus == 4) {
                        ToastUtils.show(context, getString(R.string.trans_no_collection));
                        return;
                    }

                    // isCollection picks the direction: true cancels using the stored collId,
                    // false collects with an empty collId.
                    if (isCollection) {
                        //去取消收藏
                        requestCollectionOrCancel(true);
                    } else {
                        //去收藏数据
                        requestCollectionOrCancel(false);
                    }
                }
                break;
            case R.id.share_ibtn:
                if (!myApplication.isUserIsLogin()) { //判断是否登录
                    jumpLogin();
                } else {
                    if (null != transDetailInfo && null != transDetailInfo.getContent()) {
                        showSharePopupwindow();
                    }
                }
                break;
            case R.id.contact_ta_tv: //联系ta
                if (!myApplication.isUserIsLogin()) { //判断是否登录
                    jumpLogin();
                } else {
                    if (null == userInfo || null == userInfo.getData() || null == userInfo.getData().getUser()) {
                        return;
                    }

                    UserInfo.UserBean userBean = userInfo.getData().getUser();
                    // Chat starts at once only when the cached user has a push token and
                    // isValidation 1. Otherwise requestUserInfo refreshes both values from the
                    // server and decides there.
                    String pushToken = userBean.getPushToken();
                    int isValidation = userBean.getIsValidation();
                    if (!TextUtils.isEmpty(pushToken) && 1 == isValidation) {
                        if (null != transDetailInfo && null != transDetailInfo.getContent() && null != transDetailInfo.getContent().getSellUser()) {
                            startPrivateChat(transDetailInfo);
                        }
                    } else {
                        requestUserInfo();
                    }
                }
                break;
            case R.id.guanzhu_ta_tv: //关注/取消关注
                if (!myApplication.isUserIsLogin()) { //判断是否登录
                    jumpLogin();
                } else {
                    if (null == transDetailInfo || null == transDetailInfo.getContent()) {
                        return;
                    }

                    TransDetailInfo.ContentBean.SellUserBean sellUser = transDetailInfo.getContent().getSellUser();
                    if (null != sellUser) {
                        int isFocus = sellUser.getIsFocus(); //是否关注用户 0-未关注，1-已关注
                        int userId = sellUser.getUserId();
                        // isFocus 0 follows at once, 1 asks for confirmation before unfollowing,
                        // and any other value does nothing.
                        if (0 == isFocus) {
                            //去关注
                            requestGuanzuMyFan(userId + "");
                        } else if (1 == isFocus) {
                            showCancelAttentionDialog(String.valueOf(userId));
                        }
                    }
                }
                break;
            case R.id.yijia_btn: //我要议价
                if (!myApplication.isUserIsLogin()) { //判断是否登录
                    jumpLogin();
                    return;
                }

                // yijia_btn and want_jingjia_btn check for loaded detail; now_buy_btn and
                // cannot_yijia_bug_btn don't. Without detail, requestJudgeCondition sends sellId
                // 0.
                if (null == transDetailInfo || null == transDetailInfo.getContent()) {
                    return;
                }

                requestJudgeCondition(1);

                break;
            case R.id.now_buy_btn: //我要购买
                if (!myApplication.isUserIsLogin()) { //判断是否登录
                    jumpLogin();
                } else {
                    requestJudgeCondition(3);
                }
                break;
            case R.id.want_jingjia_btn: //我要竞价
                if (!myApplication.isUserIsLogin()) { //判断是否登录
                    jumpLogin();
                } else {
                    if (null == transDetailInfo || null == transDetailInfo.getContent()) {
                        return;
                    }

                    requestJudgeCondition(2);

                }
                break;
            case R.id.jingpai_clock_ll:
                // The picker opens 15 minutes before downTime, so a listing ending at 20:30 opens
                // at 20:15. Calendar is lenient by default, so a negative minute rolls back the
                // hour: 10:05 becomes 09:50.
                if (null != transDetailInfo && null != transDetailInfo.getContent() && null != transDetailInfo.getContent().getSellTrading()) {
                    String downTime = transDetailInfo.getContent().getSellTrading().getDownTime();
                    long clockHistoryTimesstamp = DateUtils.parseTimeToLong2(downTime);
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(clockHistoryTimesstamp);
                    cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) - 15);
                    showTimePicker(cal);
                }

                break;
            case R.id.cannot_yijia_bug_btn:
                if (!myApplication.isUserIsLogin()) { //判断是否登录
                    jumpLogin();
                } else {
                    requestJudgeCondition(3);
                }
                break;
            case R.id.kayou_avatar_civ:
                if (!myApplication.isUserIsLogin()) { //判断是否登录
                    jumpLogin();
                } else {
                    if (null == transDetailInfo || null == transDetailInfo.getContent() || null == transDetailInfo.getContent().getSellUser()) {
                        return;
                    }

                    int userId = transDetailInfo.getContent().getSellUser().getUserId();
                    // The profile opens only when the seller is someone else; this.userId is the
                    // inherited id of the logged-in user.
                    if (userId != this.userId) {
                        Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                        intent.putExtra("uid", userId);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.edit_tv:
                if (null != transDetailInfo && null != transDetailInfo.getContent()) {
                    Intent intent = new Intent(context, TradingEditActivity.class);
                    // Only entry point 1 is forwarded. The edit screen's result returns under 146,
                    // where OK or 149 triggers a reload.
                    if (which == 1) {
                        intent.putExtra("which", 1);
                    }
                    intent.putExtra("data", transDetailInfo);
                    startActivityForResult(intent, 146);
                }
                break;
            case R.id.down_shelf_tv:
                showDownShelfDialog();
                break;
            case R.id.edit_upshelf_tv: //编辑且上架
                // Opens the publish screen in edit mode; its result returns under 152.
                if (null != transDetailInfo) {
                    Intent intent = new Intent(context, NTradePublishSaleCardAct2.class);
                    intent.putExtra("data", transDetailInfo);
                    intent.putExtra("is_sale_edit", true);
                    startActivityForResult(intent, 152);
                }
                break;
            case R.id.up_shelf_tv:
                if (null != transDetailInfo && null != transDetailInfo.getContent() && null != transDetailInfo.getContent().getSellTrading()) {
                    String images = transDetailInfo.getContent().getSellTrading().getImages();
                    // A listing without images can't be re-shelved. The literal string "null"
                    // counts as empty, matching how images are read elsewhere in this activity.
                    if (TextUtils.isEmpty(images) || "null".equalsIgnoreCase(images)) {
                        ToastUtils.showForLong(context, getString(R.string.toast_publish_no_pic));
                        return;
                    }
                    showUpShelfDialog();
                }
                break;
            case R.id.refresh_similar_card_ibtn:
                requestSimilarCardData(true);
                break;
            case R.id.guratee_rule_ibtn:
                // Uses the rules cached by the earlier fetch when there are any. Otherwise it
                // fetches them and shows the dialog once the response arrives.
                if (dialogGuaranteeRuleList.size() > 0) {
                    showGuaranteeRuleDialog(dialogTitle, dialogGuaranteeRuleList);
                } else {
                    requestGuaranteeRuleData(true);
                }
                break;
            case R.id.see_more_ll:
                // Unlike the avatar, this opens the seller's profile even when the seller is the
                // logged-in user.
                if (null != transDetailInfo && null != transDetailInfo.getContent() && null != transDetailInfo.getContent().getSellUser()) {
                    int userId = transDetailInfo.getContent().getSellUser().getUserId();
                    Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                    intent.putExtra("uid", userId);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Fetches the rule title from "data" and the rule lines from "content", and caches both. With
     * isShowDialog true it also shows the progress dialog and then the rule dialog. onCreate calls
     * it with false only to fill the cache ahead of the first tap.
     */
    private void requestGuaranteeRuleData(boolean isShowDialog) {
        PostRequest request = OkGo.post("https://app.example/api/sell/pledge-rule").tag(this);
        request.params("userId", userId);
        request.params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowDialog && null != kProgressHUD && !kProgressHUD.isShowing()) {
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
                        String dataTitle = jsonObject.getString("data");
                        JSONArray content = jsonObject.getJSONArray("content");
                        List<String> dataList = new ArrayList<>();
                        String contentItem;
                        for (int i = 0; i < content.length(); i++) {
                            contentItem = content.getString(i);
                            dataList.add(contentItem);
                        }

                        // The dialog needs a non-empty list, but the cache is overwritten either
                        // way. An empty response therefore leaves an empty cache, and the next tap
                        // fetches again.
                        if (dataList.size() > 0 && isShowDialog) {
                            showGuaranteeRuleDialog(dataTitle, dataList);
                        }
                        dialogTitle = dataTitle;
                        dialogGuaranteeRuleList.clear();
                        dialogGuaranteeRuleList.addAll(dataList);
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
     * 展示担保等规则信息
     *
     * @param title
     * @param dataList
     */
    private void showGuaranteeRuleDialog(String title, List<String> dataList) {
        // Adds one dialog_content_item_layout row per rule line to rule_ll. A null or empty list
        // leaves rule_ll as inflated and only sets the title.
        View dialogView = View.inflate(context, R.layout.dialog_gurantee_rule_layout, null);
        TextView title_tv = dialogView.findViewById(R.id.title_tv);
        LinearLayout rule_ll = dialogView.findViewById(R.id.rule_ll);
        TextView ok_tv = dialogView.findViewById(R.id.ok_tv);
        if (null != dataList && dataList.size() > 0) {
            if (rule_ll.getChildCount() > 0) {
                rule_ll.removeAllViews();
            }
            for (int i = 0; i < dataList.size(); i++) {
                View contentItemView = View.inflate(context, R.layout.dialog_content_item_layout, null);
                TextView content_tv = contentItemView.findViewById(R.id.content_item_tv);
                content_tv.setText(dataList.get(i));
                rule_ll.addView(contentItemView);
            }
        }

        title_tv.setText(title);
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .setCancelable(true)
                .create();
        // The width is set on the window after show(), once the dialog has a window with its
        // attributes in place, so the fixed 288 dp width replaces the default dialog width.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.dip2px(context, 288);
        window.setAttributes(params);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Sends a trade card message for the listing to the seller, then opens a private chat with the
     * seller's user id. The bundle carries a ConversationCardInfo and the seller's name. The card
     * message is sent only when sellTrading is present, and it is sent before the chat opens; the
     * chat opens either way.
     */
    private void startPrivateChat(TransDetailInfo transDetailInfo) {
        if (null != transDetailInfo) {
            TransDetailInfo.ContentBean content = transDetailInfo.getContent();
            TransDetailInfo.ContentBean.SellUserBean sellUser = content.getSellUser();
            TransDetailInfo.ContentBean.SellTradingBean sellTrading = content.getSellTrading();

            if (null != sellTrading) {
                // sellCount arrives as a string. A value that doesn't parse, such as "null", keeps
                // the count at 0 and is only logged.
                String sellCountStr = sellTrading.getSellCount();
                int sellCount = 0;
                try {
                    sellCount = Integer.parseInt(sellCountStr);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }

                // The arguments follow TCTradeCardInfo's constructor order. The seller's total
                // sell count (getSellCounts) comes before the parsed per-listing count.
                TCTradeCardInfo tcTradeCardInfo = new TCTradeCardInfo(sellTrading.getId(),
                        sellTrading.getTradingType(), sellTrading.getShowImageUrl(),
                        sellTrading.getName(), sellUser.getSellCounts(), sellCount,
                        sellUser.getPic(), sellUser.getName(), sellTrading.getPrice(),
                        sellTrading.getDollarPrice(), sellTrading.getFreight(),
                        sellTrading.getFreightStatus(), sellTrading.getPledgeStatus(),
                        sellTrading.getPledgeCash(),
                        sellUser.getUserId(), sellTrading.getIsBargain(),
                        sellTrading.getTradingStatus(), sellTrading.getTradingChoose());
                //先发个发片消息给卖家
                sendMessage2TradeSaler(tcTradeCardInfo);
            }

            ConversationCardInfo conversationCardInfo = convert2ConversationCardInfo(transDetailInfo);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", conversationCardInfo);
            bundle.putString("target_username", sellUser.getName());
            RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, sellUser.getUserId() + "", bundle);
        }
    }

    /**
     * 发发片消息
     *
     * @param tcTradeCardInfo
     */
    private void sendMessage2TradeSaler(TCTradeCardInfo tcTradeCardInfo) {
        // Copies every TCTradeCardInfo field into a CustomTradeCardMessage and sends it to the
        // seller's private conversation through RongIM. The outcome is only logged, and only in
        // debug builds, so a failed send doesn't stop the chat from opening.
        if (null != tcTradeCardInfo) {
            CustomTradeCardMessage tradeCardMessage = new CustomTradeCardMessage(tcTradeCardInfo.getId(),
                    tcTradeCardInfo.getTradingType(),
                    tcTradeCardInfo.getShowImageUrl(), tcTradeCardInfo.getName(),
                    tcTradeCardInfo.getUserSellCounts(), tcTradeCardInfo.getSellCount(),
                    tcTradeCardInfo.getUserPic(), tcTradeCardInfo.getUserName(),
                    tcTradeCardInfo.getUserId(), tcTradeCardInfo.getPrice(), tcTradeCardInfo.getDollarPrice(),
                    tcTradeCardInfo.getFreight(),
                    tcTradeCardInfo.getFreightStatus(), tcTradeCardInfo.getPledgeStatus(),
                    tcTradeCardInfo.getPledgeCash(),
                    tcTradeCardInfo.getTradingChoose(),
                    tcTradeCardInfo.getIsbargain(),
                    tcTradeCardInfo.getTradingStatus());

            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, tcTradeCardInfo.getUserId() + "", tradeCardMessage, "", "", new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {
                    Log.i(TAG, "onAttached");
                }

                @Override
                public void onSuccess(Message message) {
                    if (myApplication.isDebug()) {
                        Log.e(TAG, "交易向卖家发送发片信息成功！");
                    }
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    if (myApplication.isDebug()) {
                        Log.e(TAG, "交易向卖家发送发片信息失败！" + errorCode);
                    }
                }
            });

        }
    }


    /**
     * Maps listing and seller fields onto the card shown in the chat screen; the seller's numeric
     * level is stored as a string.
     */
    private ConversationCardInfo convert2ConversationCardInfo(TransDetailInfo transDetailInfo) {
        ConversationCardInfo conversationCardInfo = new ConversationCardInfo();
        TransDetailInfo.ContentBean content = transDetailInfo.getContent();
        TransDetailInfo.ContentBean.SellTradingBean sellTradingBean = content.getSellTrading();
        TransDetailInfo.ContentBean.SellUserBean sellUserBean = content.getSellUser();

        if (null != transDetailInfo) {
            conversationCardInfo.setId(sellTradingBean.getId());
            conversationCardInfo.setCardPicUrl(sellTradingBean.getShowImageUrl());
            conversationCardInfo.setTitle(sellTradingBean.getName());
            conversationCardInfo.setAvatarUrl(sellUserBean.getPic());
            conversationCardInfo.setNickName(sellUserBean.getName());
            conversationCardInfo.setLevel(sellUserBean.getLevel() + "");
            conversationCardInfo.setPrice(sellTradingBean.getPrice());
        }
        return conversationCardInfo;
    }

    /**
     * Builds an hour and minute picker that starts at the given time. Picking a time creates an
     * alarm through AlarmUtils, titled with the card title and using the hour of day and minute;
     * the picked date is not used.
     */
    private void showTimePicker(Calendar calendar) {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(date.getTime());
                int minute = cal.get(Calendar.MINUTE);
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                minute = cal.get(Calendar.MINUTE);
                // HOUR_OF_DAY gives 24-hour values, so 9 PM is passed as 21.
                AlarmUtils.createAlarm(context, card_title_tv.getText().toString(), 0, hour, minute);
                ToastUtils.show(context, getString(R.string.aleady_setting));
            }
        })
                .setDate(calendar)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        if (myApplication.isDebug()) {
                            Log.i("onTimeSelectChanged", date.toString());
                        }
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                //只显示时、分
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (myApplication.isDebug()) {
                            Log.i("pvTime", "onCancelClickListener");
                        }
                    }
                })
                .build();

        // In dialog mode the picker sits in a container. These params stretch it to full width
        // with no side margins at the bottom, and the window slides in from the bottom over a
        // light dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pvTime.show();
    }

    /**
     * 下架弹框
     */
    private void showDownShelfDialog() {
        // Confirmation for taking the listing off sale; only the confirm button calls
        // requestDownShelf, after closing the dialog. The dialog is held in a local, so the
        // alertDialog field is left as it was.
        View dialogView = View.inflate(context, R.layout.n_dialog_down_shelf_layout, null);
        TextView title_tv = dialogView.findViewById(R.id.title_tv);
        TextView content_tv = dialogView.findViewById(R.id.content_tv);
        TextView ok_tv = dialogView.findViewById(R.id.ok_tv);
        TextView cancel_tv = dialogView.findViewById(R.id.cancel_tv);
        title_tv.setText(getString(R.string.n_dialog_downshelf_title));
        content_tv.setText(getString(R.string.n_dialog_downshelf_content));
        cancel_tv.setText(getString(R.string.n_just_consider));
        ok_tv.setText(getString(R.string.confirm));
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(params);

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
                requestDownShelf();
            }
        });
    }

    /**
     * Starts the login screen with is_force_login under request code 135. onActivityResult handles
     * 135 whatever the result: it posts LoginSuccessEMsg and reloads the user.
     */
    private void jumpLogin() {
        Intent intent = new Intent(context, Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_force_login", true);
        startActivityForResult(intent, 135);
    }

    /**
     * 上架提示弹框
     */
    private void showUpShelfDialog() {
        // Reuses clear_cache_dialog_layout with the body hidden and a 16 sp title, leaving only
        // the title and two buttons; confirming calls requestUpShelf.
        View dialogView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = dialogView.findViewById(R.id.title_tv);
        TextView content_tv = dialogView.findViewById(R.id.content_tv);
        TextView ok_tv = dialogView.findViewById(R.id.ok_tv);
        TextView cancel_tv = dialogView.findViewById(R.id.cancel_tv);

        title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.sure_up_shelf));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        alertDialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(params);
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
                requestUpShelf();
            }
        });
    }


    /**
     * 是否取消关注用户提示弹框
     */
    private void showCancelAttentionDialog(final String chatUserId) {
        // chatUserId is the seller's id as a string. Confirming calls requestCancelAttention,
        // whose outcome arrives in onSuccess under code 14.
        View dialogView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = dialogView.findViewById(R.id.title_tv);
        TextView content_tv = dialogView.findViewById(R.id.content_tv);
        TextView ok_tv = dialogView.findViewById(R.id.ok_tv);
        TextView cancel_tv = dialogView.findViewById(R.id.cancel_tv);
        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.sure_cancel_foucs));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        alertDialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(params);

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
                requestCancelAttention(chatUserId);
            }
        });
    }

    /**
     * 上架
     */
    private void requestUpShelf() {
        // Puts the listing back on sale with shelvesType "1". On code 1 it sets the cached status
        // to 1 and re-renders with setViewData instead of reloading, and raises backIsNeedRefresh
        // so the caller refreshes. The server message is toasted for every code.
        if (null != transDetailInfo && null != transDetailInfo.getContent() && null != transDetailInfo.getContent().getSellTrading()) {
            TransDetailInfo.ContentBean.SellTradingBean contentBean = transDetailInfo.getContent().getSellTrading();
            PostRequest request = OkGo.post("https://app.example/api/sell/release-edit-app").tag(this);
            request.params("userId", userId);
            request.params("token", token);
            request.params("sellId", contentBean.getId());
            request.params("shelvesType", "1");
            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    if (null != kProgressHUD && !kProgressHUD.isShowing()) {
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
                            backIsNeedRefresh = true;
                            // The cached bean must change before setViewData runs, because
                            // setViewData reads tradingStatus from it; status 1 there starts the
                            // countdown and shows the trading layout.
                            contentBean.setTradingStatus(1);
                            setViewData();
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
    }

    /**
     * 分享到不同的平台
     */
    public void goShare(final SHARE_MEDIA shareMedia, String title, String content, String url) {
        // Shares to one platform through ShareAction. SHARE_MEDIA.SINA gets plain text with the
        // link appended, plus images when the listing has any. Every other platform gets a web
        // card with title, thumbnail and description. The progress dialog is shown only for
        // SHARE_MEDIA.WEIXIN, and every callback closes it if it is showing.
        ShareAction action = new ShareAction(this)
                .setPlatform(shareMedia)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        if (shareMedia == SHARE_MEDIA.WEIXIN) {
                            if (null != kProgressHUD && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        dismissDialog(share_media);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.show(context, getString(R.string.share_failure));
                        dismissDialog(share_media);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.show(context, getString(R.string.share_cancel));
                        dismissDialog(share_media);
                    }
                });

        if (shareMedia == SHARE_MEDIA.SINA) {
            String shareImgUrl = getShareImageUrl();
            // url already holds sellId, shareId and type from handelSharePopupwindowLogic, so this
            // appends isShare plus a second shareId (this activity's sellId) and type. For listing
            // 7 the query becomes sellId=7&shareId=7&type=1&isShare=true&shareId=7&type=1.
            String shareUrl = url + "&isShare=true" + "&shareId=" + sellId + "&type=1";
            content = "【" + getString(R.string.app_name) + "】" + title + "\n" + shareUrl;
            // With no image URL the SINA share is text only. The app icon thumb is attached only
            // together with a listing image.
            if (!TextUtils.isEmpty(shareImgUrl)) {
                UMImage umImage = new UMImage(this, shareImgUrl);
                umImage.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
                UMImage thumb = new UMImage(this, R.mipmap.app_icon2);
                action.withMedias(thumb, umImage);// Webo share
            }
            action.withText(content);
        } else {
            // Other platforms get only isShare appended, and fall back to the app icon thumb when
            // the listing has no images.
            url += "&isShare=true";
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            String shareImgUrl = getShareImageUrl();
            if (!TextUtils.isEmpty(shareImgUrl)) {
                UMImage thumb = new UMImage(this, shareImgUrl);
                thumb.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
                web.setThumb(thumb);
            } else {
                UMImage thumb = new UMImage(this, R.mipmap.app_icon2);
                web.setThumb(thumb);
            }
            web.setDescription(content);
            action.withMedia(web);
        }

        action.share();
    }


    /**
     * Ignores the platform and closes the progress dialog if it is showing. An exception while
     * dismissing is logged, not thrown.
     */
    private void dismissDialog(SHARE_MEDIA shareMedia) {
        try {
            if (null != kProgressHUD && kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 获取分享图片imageUrl
     *
     * @return
     */
    private String getShareImageUrl() {
        // Returns the first URL of the comma separated images string; for example "a.jpg,b.jpg"
        // gives "a.jpg". It returns "" when the detail isn't loaded, the string is empty, or it is
        // the literal "null".
        String imageUrl = "";
        try {
            if (null != transDetailInfo && null != transDetailInfo.getContent() && null != transDetailInfo.getContent().getSellTrading()) {
                String images = transDetailInfo.getContent().getSellTrading().getImages();
                if (!TextUtils.isEmpty(images) && !"null".equalsIgnoreCase(images)) {
                    if (images.contains(",")) {
                        String[] split = images.split(",");
                        if (null != split && split.length > 0) {
                            imageUrl = split[0];
                        }
                    } else {
                        imageUrl = images;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return imageUrl;
    }

    /**
     * Wires the popup's options first, then creates the window at full width and anchors it to the
     * bottom of parent_ll.
     */
    private void showSharePopupwindow() {
        View popupView = View.inflate(context, R.layout.popupwindow_share_layout, null);
        handelSharePopupwindowLogic(popupView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(popupView)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(parent_ll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 处理分享的弹出框的逻辑
     *
     * @param popupView
     */
    private void handelSharePopupwindowLogic(View popupView) {
        // Returns before wiring any option when no detail is loaded; onClick opens the popup only
        // once content exists.
        if (null == transDetailInfo || null == transDetailInfo.getContent()) {
            return;
        }

        final TransDetailInfo.ContentBean.SellTradingBean data = transDetailInfo.getContent().getSellTrading();
        // The same url feeds every option. goShare and the copy option each append isShare
        // themselves, and the group share sends url without it.
        final String url = "http://share.example/sellTrading.html?sellId=" + data.getId() + "&shareId=" + data.getId() + "&type=1";

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.wechat_share_ll:
                        goShare(SHARE_MEDIA.WEIXIN, data.getName(), data.getShortDesc(), url);
                        break;
                    case R.id.qq_share_ll:
                        goShare(SHARE_MEDIA.QQ, data.getName(), data.getShortDesc(), url);
                        break;
                    case R.id.friend_circel_share_ll:
                        goShare(SHARE_MEDIA.WEIXIN_CIRCLE, data.getName(), data.getShortDesc(), url);
                        break;
                    case R.id.share_to_group_ll:
                        //分享到群
                        Intent intent = new Intent(context, KLMyGroupListAct.class);
                        TCShareLinkToGroupMessage shareLinkMsg = new TCShareLinkToGroupMessage(data.getId(), data.getName(), data.getShortDesc(),
                                url, data.getShowImageUrl(), TradeShareTypeEnums.COMMON.getTypeValue());
                        intent.putExtra("data", shareLinkMsg);
                        startActivity(intent);
                        break;
                    case R.id.webo_share_ll:
                        // SHARE_MEDIA.SINA needs its app installed. Otherwise a toast is shown,
                        // and the popup still closes below.
                        boolean isInstalledSinaApp = UMShareAPI.get(context).isInstall(NTransCardDetailActivity2.this, SHARE_MEDIA.SINA);
                        if (!isInstalledSinaApp) {
                            ToastUtils.showForLong(context, getString(R.string.uninstall_webo_app));
                            break;
                        }

                        goShare(SHARE_MEDIA.SINA, data.getName(), data.getShortDesc(), url);
                        break;
                    case R.id.copy_link_ll:
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", url + "&isShare=true");
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.show(context, context.getString(R.string.already_copy));
                        break;
                    case R.id.cancel_btn:
                        break;
                }
                // Runs after every option, including cancel and the not-installed case, so any tap
                // closes the popup.
                if (null != popWindow) {
                    popWindow.dissmiss();
                }
            }
        };
        LinearLayout share_to_group_ll = (LinearLayout) popupView.findViewById(R.id.share_to_group_ll);
        share_to_group_ll.setVisibility(View.VISIBLE);
        share_to_group_ll.setOnClickListener(clickListener);
        popupView.findViewById(R.id.wechat_share_ll).setOnClickListener(clickListener);
        popupView.findViewById(R.id.friend_circel_share_ll).setOnClickListener(clickListener);
        popupView.findViewById(R.id.qq_share_ll).setOnClickListener(clickListener);
        popupView.findViewById(R.id.webo_share_ll).setOnClickListener(clickListener);
        popupView.findViewById(R.id.copy_link_ll).setOnClickListener(clickListener);
        popupView.findViewById(R.id.cancel_btn).setOnClickListener(clickListener);
    }

    /**
     * Opens the bid popup for the current listing, full width at the bottom of parent_ll. price
     * and addPrice are in fen, as passed on by requestGetPriceScope.
     */
    private void showJingPaiPopupwindow(boolean isHightestPice, double price, double addPrice) {
        View popupView = View.inflate(context, R.layout.popupwindow_jingjia_layout, null);
        handleJingPaiPopupwindowLogic(popupView, isHightestPice, price, addPrice);
        popWindowJingPai = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(popupView)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindowJingPai.showAtLocation(parent_ll, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 处理竞拍的弹出框的逻辑
     *
     * @param popupView
     * @param addPrice  加价幅度
     */
    private void handleJingPaiPopupwindowLogic(View popupView, boolean isHighestPrice, double price, double addPrice) {
        // Fills the bid popup and checks the entered amount. The minimum bid is (price + addPrice)
        // / 100 yuan. For example, price 10000 and addPrice 500 fen give a minimum of 105.00, so
        // 104.99 is rejected and 105 is submitted.
        ImageView pic_iv = popupView.findViewById(R.id.pic_iv);
        TextView card_title_tv = popupView.findViewById(R.id.card_title_tv);
        TextView price_rmb_tv = popupView.findViewById(R.id.price_rmb_tv);
        TextView price_usd_tv = popupView.findViewById(R.id.price_usd_tv);
        TextView remain_time_tv = popupView.findViewById(R.id.remain_time_tv);
        TextView markup_instruction_tv = popupView.findViewById(R.id.markup_instruction_tv);
        TextView hightest_price_tv = popupView.findViewById(R.id.hightest_price_tv);
        final EditText money_et = popupView.findViewById(R.id.money_et);

        // Limits entry to two decimal places, matching the yuan amounts compared on submit.
        money_et.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});

        // Reads the detail without checks; the only path here, through requestGetPriceScope, has
        // already checked transDetailInfo and its content.
        final TransDetailInfo.ContentBean.SellTradingBean data = transDetailInfo.getContent().getSellTrading();
        glideLoadUtils.glideLoad(this, data.getShowImageUrl(), pic_iv);
        card_title_tv.setText(data.getName());
        price_rmb_tv.setText(StringUtils.formatPriceTo2Decimal(data.getPrice() / 100.0));
        price_usd_tv.setText(data.getDollarPrice() + "");
        remain_time_tv.setText(getString(R.string.haisheng) + data.getDownTime());
        double priceDouble = price / 100.0;
        double addPriceDouble = addPrice / 100.0;
        // markup_instruction holds "$" and "%" marks. "$" becomes the minimum bid and "%" the
        // increment; with the numbers above they become 105.00 and 5.00.
        markup_instruction_tv.setText(getString(R.string.markup_instruction)
                .replace("$", StringUtils.formatPriceTo2Decimal(priceDouble + addPriceDouble))
                .replace("%", StringUtils.formatPriceTo2Decimal(addPriceDouble)));
        // isHighestPrice is true when a bid already exists, and price is then that highest bid.
        // Otherwise price is the listing price and the label is hidden, keeping its space.
        if (isHighestPrice) {
            hightest_price_tv.setVisibility(View.VISIBLE);
            hightest_price_tv.setText(getString(R.string.hightest_price).replace("$", StringUtils.formatPriceTo2Decimal(priceDouble)));
        } else {
            hightest_price_tv.setVisibility(View.INVISIBLE);
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_ibtn:
                        if (null != popWindowJingPai) {
                            popWindowJingPai.dissmiss();
                        }
                        break;
                    case R.id.confirm_submit_btn:
                        String priceString = money_et.getText().toString();
                        if (TextUtils.isEmpty(priceString)) {
                            ToastUtils.show(context, getString(R.string.please_input_price));
                        } else {
                            try {
                                double price2 = price / 100.0;
                                double addPrice2 = addPrice / 100.0;
                                // The input is in yuan. It is sent to sell-bidding as yuan without
                                // converting to fen.
                                double inputPrice = Double.parseDouble(priceString);
                                double minPrice = price2 + addPrice2;
                                if (inputPrice >= minPrice) {
                                    //提交竞价
                                    requestSumibtJingJia(inputPrice);
                                } else {
                                    ToastUtils.show(context, "输入的金额需大于有效竞价！");
                                }
                            } catch (NumberFormatException e) {
                                ToastUtils.show(context, getString(R.string.input_money_error));
                            }
                        }
                        break;
                    case R.id.jingpai_rule_tv:

                        break;
                }
            }
        };

        popupView.findViewById(R.id.cancel_ibtn).setOnClickListener(clickListener);
        popupView.findViewById(R.id.confirm_submit_btn).setOnClickListener(clickListener);
        popupView.findViewById(R.id.jingpai_rule_tv).setOnClickListener(clickListener);
    }

    /**
     * 竞价提交
     *
     * @param price
     */
    private void requestSumibtJingJia(double price) {
        // Submits a bid in yuan for the loaded listing. On code 1 it closes the bid popup and
        // opens TransJingJiaSubmitSuccessAct with the detail and the price as a string. Other
        // codes toast the server message.
        String sellId = transDetailInfo.getContent().getSellTrading().getId() + "";
        PostRequest request = OkGo.post("https://app.example/api/sell/sell-bidding").tag(this);
        request.params("userId", userId);
        request.params("token", token);
        request.params("sellId", sellId);
        request.params("sellPrice", price);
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
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        //提交成功
                        if (popWindowJingPai != null) {
                            popWindowJingPai.dissmiss();
                        }
                        Intent intent = new Intent(context, TransJingJiaSubmitSuccessAct.class);
                        intent.putExtra("data", transDetailInfo);
                        intent.putExtra("sell_price", String.valueOf(price));
                        startActivity(intent);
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
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * 设置Banner的数据
     *
     * @param dataList
     */
    private void setBannerData(List<String> dataList) {
        // Does nothing for a null or empty list, so the previous images stay. Otherwise it stops
        // the banner, then creates the adapter once or pushes the data into the existing one. It
        // also turns auto loop off and resets the page counter to the first page.
        if (null != dataList && dataList.size() > 0) {
            if (null != banner) {
                banner.stop();
            }

            if (dataList.size() > 0) {
                if (null == bannerAdapter) {
                    bannerAdapter = new ImageAdapter(dataList, ImageView.ScaleType.FIT_CENTER);
                    banner.setAdapter(bannerAdapter);
                } else {
                    bannerAdapter.updateData(dataList);
                }
                banner.setIndicator(indicator, false);
                banner.isAutoLoop(false);
                changeBannerNumView(0, banner.getRealCount());

            }

            // Tapping any page opens the full-screen preview of imageList at the tapped position.
            banner.setOnBannerListener(new OnBannerListener() {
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
        }
    }

    /**
     * 切换Banner 上的数字
     *
     * @param currentPosition
     * @param realCount
     */
    private void changeBannerNumView(int currentPosition, int realCount) {
        // Position 0 of three images shows 1/3.
        baner_num_tv.setText((currentPosition + 1) + "/" + realCount);
    }

    /**
     * 显示使用担保币的dialog
     */
    private void showGuaranteeDialog() {
        // Prompt built on clear_cache_dialog_layout; OK closes it and opens the auction detail
        // through jumpMyAuctionAct.
        View dialogView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = dialogView.findViewById(R.id.title_tv);
        TextView content_tv = dialogView.findViewById(R.id.content_tv);
        TextView ok_tv = dialogView.findViewById(R.id.ok_tv);
        TextView cancel_tv = dialogView.findViewById(R.id.cancel_tv);

        title_tv.setText(getString(R.string.prompt));
        content_tv.setText(getString(R.string.dialog_guarantee_desc));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(params);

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
                jumpMyAuctionAct();
            }
        });
    }

    /**
     * 显示去认证的弹框
     */
    private void showGoAuthDialog() {
        // Prompt for code -1 from judge-bidding and judge-sell; OK opens IdentifyAuthActivity.
        View dialogView = View.inflate(context, R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = dialogView.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = dialogView.findViewById(R.id.pic_iv);
        TextView title_tv = dialogView.findViewById(R.id.title_tv);
        TextView content_tv = dialogView.findViewById(R.id.content_tv);
        TextView price_tv = dialogView.findViewById(R.id.price_tv);
        TextView ok_tv = dialogView.findViewById(R.id.ok_tv);
        TextView cancel_tv = dialogView.findViewById(R.id.cancel_tv);
        pic_iv.setBackgroundResource(R.mipmap.n_dialog_idcard_identify);
        title_tv.setText(getString(R.string.n_idcard_no_auth));
        content_tv.setText(getString(R.string.n_idcard_no_auth_desc));
        ok_tv.setText(getString(R.string.n_go_auth));
        cancel_tv.setText(getString(R.string.cacel));
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        params.width = DensityUtil.dip2px(context, 280);
        window.setAttributes(params);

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
                Intent intent = new Intent(context, IdentifyAuthActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * 未绑定支付宝账号显示的界面
     */
    private void showGoBindAlipayCountDialog() {
        // Prompt for code -3. It uses the same layout as the identity prompt with another image
        // and text, and OK opens AlipayAcountAuthAct.
        View dialogView = View.inflate(context, R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = dialogView.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = dialogView.findViewById(R.id.pic_iv);
        TextView title_tv = dialogView.findViewById(R.id.title_tv);
        TextView content_tv = dialogView.findViewById(R.id.content_tv);
        TextView price_tv = dialogView.findViewById(R.id.price_tv);
        TextView ok_tv = dialogView.findViewById(R.id.ok_tv);
        TextView cancel_tv = dialogView.findViewById(R.id.cancel_tv);

        pic_iv.setBackgroundResource(R.mipmap.n_diaog_alipay_indenty_fail);
        title_tv.setText(getString(R.string.alipay_account_no_bind_title));
        content_tv.setText(getString(R.string.alipay_account_nobind_msg));
        ok_tv.setText(getString(R.string.go_bind_alipay_account));
        cancel_tv.setText(getString(R.string.cacel));
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        params.width = DensityUtil.dip2px(context, 280);
        window.setAttributes(params);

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
                //去认证支付宝账号
                Intent intent = new Intent(context, AlipayAcountAuthAct.class);
                startActivity(intent);
            }
        });
    }


    /**
     * 获取卡品详情数据
     *
     * @param needCountView 为true时附带参数countType=1
     */
    private void getData(boolean needCountView) {
        // Loads the listing detail. On code 1 it parses the whole response into transDetailInfo
        // and renders it. It then posts a pending store update, if one was requested, and requests
        // similar cards, which need tradingChoose from the new detail. Other codes and parse
        // errors leave the old detail and views in place.
        PostRequest request = OkGo.post("https://app.example/api/sell/selldetail").tag(49);
        request.params("userId", userId);
        request.params("sellId", sellId);
        if (needCountView) {
            request.params("countType", "1");
        }
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                kProgressHUD.show();
                // Timing starts here so onSuccess can measure the round trip before setViewData
                // starts the countdown.
                networkStartTime = System.currentTimeMillis();
            }

            @Override
            public void onSuccess(Response<String> response) {
                networkEndTime = System.currentTimeMillis();
                networkConsumeTime = networkEndTime - networkStartTime;
                String json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        transDetailInfo = gson.fromJson(json, TransDetailInfo.class);
                        setViewData();
                        if (isSendUpdateStoreEventMsg) {
                            sendUpdateMyStoreDataEventMsg();
                            isSendUpdateStoreEventMsg = false;
                        }
                        requestSimilarCardData(false);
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
                refreshLayout.finishRefresh();
                // Reset after rendering, so a later setViewData outside this request, such as
                // after re-shelving, subtracts no stale latency.
                networkConsumeTime = 0;
            }
        });

    }

    /**
     * 请求相似卡片的数据
     */
    private void requestSimilarCardData(boolean needDialog) {

        // The endpoint depends on tradingChoose: 1 uses sell-similar and 2 uses sell-seek. With no
        // detail loaded, or any other value, url stays empty.
        String url = "";
        if (null != transDetailInfo && null != transDetailInfo.getContent() && null != transDetailInfo.getContent().getSellTrading()) {
            TransDetailInfo.ContentBean.SellTradingBean contentBean = transDetailInfo.getContent().getSellTrading();
            int tradingChoose = contentBean.getTradingChoose();
            if (tradingChoose == 1) { //已定义
                url = "https://app.example/api/sell/sell-similar";
            } else if (tradingChoose == 2) {
                url = "https://app.example/api/sell/sell-seek";
            }
        }


        PostRequest request = OkGo.post(url).tag(this);
        request.params("userId", userId);
        request.params("token", token);
        request.params("sellId", sellId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                simCardNetworkStartTime = System.currentTimeMillis();
                isRequestingSimilarCardData = true;
                if (needDialog && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                simCardNetworkEndTime = System.currentTimeMillis();
                simCardNetworkConsumeTime = simCardNetworkEndTime - simCardNetworkStartTime;
                String json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        List<TransactionCardInfo> list = parseJson(json);
                        // A null list leaves the grid as it was, and an empty one hides the grid
                        // and shows similar_nodata_ll. A non-empty one replaces the shared list in
                        // place, cancelling the adapter's item timers before replaceData.
                        if (null != list) {
                            if (list.size() > 0) {
                                similar_card_rv.setVisibility(View.VISIBLE);
                                similar_nodata_ll.setVisibility(View.GONE);
                                allSimilarCardList.clear();
                                allSimilarCardList.addAll(list);
                                if (null == similarCardRvAdapter) {
                                    similarCardRvAdapter = new TransSimilarCardRvAdapter(R.layout.item_trans_detail_similar_card_layout, allSimilarCardList);
                                    similarCardRvAdapter.setNetworkConsumeTime(simCardNetworkConsumeTime);
                                    similar_card_rv.setAdapter(similarCardRvAdapter);
                                } else {
                                    similarCardRvAdapter.cancelAllCountDownTimer();
                                    similarCardRvAdapter.replaceData(allSimilarCardList);
                                }
                            } else {
                                similar_card_rv.setVisibility(View.GONE);
                                similar_nodata_ll.setVisibility(View.VISIBLE);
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
                simCardNetworkConsumeTime = 0;
                isRequestingSimilarCardData = false;
                kProgressHUD.dismiss();
            }
        });

    }

    /**
     * @param json 解析的json 数据
     * @return 解析出的卡品数据列表
     */
    private List<TransactionCardInfo> parseJson(String json) {
        // Builds TransactionCardInfo items from the "data" array. Keys read with get* are
        // required: a missing one throws JSONException, and the catch returns the items parsed
        // before the bad one. Keys read with opt* default to 0, NaN or "" when absent.
        List<TransactionCardInfo> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray data = jsonObject.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject itemObject = data.getJSONObject(i);
                int id = itemObject.getInt("id");
                String showImageUrl = itemObject.getString("showImageUrl");
                String userName = itemObject.getString("userName");
                String userPic = itemObject.getString("userPic");
                String name = itemObject.getString("name");
                String downTime = itemObject.getString("downTime");
                double price = itemObject.getDouble("price");
                double dollarPrice = itemObject.optDouble("dollarPrice");
                double freight = itemObject.optDouble("freight");
                int sellCount = itemObject.optInt("sellCount");
                int userSellCounts = itemObject.optInt("userSellCounts");

                String tradingStatus = itemObject.getString("tradingStatus");
                String tradingChoose = itemObject.getString("tradingChoose");
                String isBargain = itemObject.getString("isBargain");
                int tradingWay = itemObject.optInt("tradingWay");
                String nowTime = itemObject.optString("nowTime");
                int tradingType = itemObject.optInt("tradingType");
                int flawType = itemObject.optInt("flawType");
                int sellCategoryId = itemObject.optInt("sellCategoryId");
                TransactionCardInfo info = new TransactionCardInfo();
                info.setId(id);
                info.setPicUrl(showImageUrl);
                info.setNickName(userName);
                info.setAvatarUrl(userPic);
                info.setTitle(name);
                info.setTime(downTime);
                info.setPriceRMB(price);
                info.setPriceUSD(dollarPrice);
                info.setTradingStatus(tradingStatus);
                info.setTradingChoose(tradingChoose);
                info.setIsBargain(isBargain);
                info.setFreight(freight);
                info.setSellCount(sellCount);
                info.setUserSellCounts(userSellCounts);
                info.setTradingWay(tradingWay);
                info.setTradingType(tradingType);
                info.setNowTime(nowTime);
                info.setFlawType(flawType);
                info.setSellCategoryId(sellCategoryId);
                list.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 校验交易条件
     *
     * @param bargainOrAuction 1-议价  2-竞拍  3-购买
     */
    private void requestJudgeCondition(final int bargainOrAuction) {
        // Asks judge-bidding whether this user may trade on the listing, then acts on the code.
        // Code 1 opens the screen for the mode: MyBargainingBuyDetailListAct for 1,
        // jumpMyAuctionAct for 2, and TransOrderDetailActivity under 145 for 3. Codes -1, -3, -4,
        // -6, -7 and -9 open the matching prompt, and any other code toasts the message.
        if (null == userInfo
                || null == userInfo.getData()
                || null == userInfo.getData().getUser()
        ) {
            return;
        }

        int uid = -1;
        int sellId = 0;
        // Without loaded detail, sellUserId is left out and sellId is sent as 0.
        if (null != transDetailInfo && null != transDetailInfo.getContent() && null != transDetailInfo.getContent().getSellUser()) {
            uid = transDetailInfo.getContent().getSellUser().getUserId();
            sellId = transDetailInfo.getContent().getSellTrading().getId();
        }
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        PostRequest request = OkGo.post("https://app.example/api/sell/judge-bidding").tag(this);
        // Sends the cached user's id and sysToken, not the inherited userId and token fields.
        request.params("userId", userBean.getId());
        request.params("token", userBean.getSysToken());
        request.params("sellId", sellId);
        if (uid != -1) {
            request.params("sellUserId", uid);
        }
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
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        if (bargainOrAuction == 1) {
                            if (null != transDetailInfo && null != transDetailInfo.getContent()) {
                                int id = transDetailInfo.getContent().getSellTrading().getId();
                                Intent intent = new Intent(context, MyBargainingBuyDetailListAct.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("id", id);
                                startActivity(intent);
                            }
                        } else if (bargainOrAuction == 2) {
                            jumpMyAuctionAct();
                        } else if (bargainOrAuction == 3) {
                            if (null != transDetailInfo) {
                                Intent intent = new Intent(context, TransOrderDetailActivity.class);
                                intent.putExtra("data", transDetailInfo);
                                startActivityForResult(intent, 145);
                            }
                        }
                    } else if ("-1".equals(code)) {  //-1需要认证
                        showGoAuthDialog();
                    } else if ("-3".equals(code)) {
                        showGoBindAlipayCountDialog();
                    } else if ("-4".equals(code)) { //-4校验收货地址
                        showAddAddressDialog();
                    } else if ("-6".equals(code)) { ///-6 账号余额不足
                        kProgressHUD.dismiss();
                        showGoRechargeDialog();
                    } else if ("-7".equals(code)) { //账号异常提示 - 跳到客服
                        showAccountExcDialog(msg);
                    } else if ("-9".equals(code)) {
                        // Skips when a deposit request is already running, so repeated taps lead
                        // to a single deposit dialog.
                        if (!isRequestingEarnest) {
                            requestEarnestData(true);
                        }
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
                kProgressHUD.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
            }
        });


    }

    /**
     * 显示需要支付保证金的提示框
     */
    private void showBuyerEarnestMoneyDialog(String moneyDesc) {
        // moneyDesc is the deposit already formatted in yuan, inserted as the format argument of
        // buyer_earnest_money_desc. Paying opens EarnestMoneyPayActivity as a buyer who hasn't
        // paid yet.
        View dialogView = View.inflate(context, R.layout.dialog_buyer_earnest_money_layout, null);
        TextView go_pay_btv = dialogView.findViewById(R.id.go_pay_btv);
        TextView cancel_btv = dialogView.findViewById(R.id.cancel_btv);
        TextView earnest_desc_tv = (TextView) dialogView.findViewById(R.id.earnest_desc_tv);
        if (null != earnest_desc_tv) {
            earnest_desc_tv.setText(getString(R.string.buyer_earnest_money_desc, moneyDesc));
        }
        alertDialog = new AlertDialog.Builder(context).setView(dialogView).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.qb_px_290);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
        go_pay_btv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, EarnestMoneyPayActivity.class);
                intent.putExtra("is_paid_enarst", false);
                intent.putExtra("is_buyer", true);
                startActivity(intent);
                alertDialog.dismiss();
            }
        });
        cancel_btv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }


    /**
     * 请求保证金数据
     *
     * @param isShowDialog 是否显示默认加载框
     */
    private void requestEarnestData(final boolean isShowDialog) {
        // Fetches the deposit amount with depositFlag 2 and shows the deposit dialog on code 1.
        // The amount is read as a fen string from data.classifyImage, defaulting to "0"; "5000"
        // shows 50.00. A non-numeric value throws, is caught, sets earnestMoneyFen to -1 and shows
        // no dialog.
        PostRequest request = OkGo.post("https://app.example/api/deposit/get-deposit").tag(81);
        request.params("userId", userId);
        request.params("token", token);
        request.params("depositFlag", 2);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingEarnest = true;
                if (isShowDialog && null != kProgressHUD && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String json = response.body();
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        earnestMoneyFen = Double.parseDouble(data.optString("classifyImage", "0"));
                        showBuyerEarnestMoneyDialog(StringUtils.formatPriceTo2Decimal(earnestMoneyFen / 100));
                    }

                } catch (Exception e) {
                    earnestMoneyFen = -1;
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Cleared in onFinish, which runs after success or failure, so a failed request
                // doesn't block later ones.
                isRequestingEarnest = false;
                if (null != kProgressHUD) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * 账号异常提示弹框
     *
     * @param msg
     */
    private void showAccountExcDialog(String msg) {
        // Shows the server message for code -7. contact_service_tv opens NTCServerActivity with
        // the inherited nickName and leaves the dialog open.
        View dialogView = View.inflate(context, R.layout.dialog_trade_judge_layout, null);
        TextView title_tv = dialogView.findViewById(R.id.title_tv);
        TextView content_tv = dialogView.findViewById(R.id.content_tv);
        TextView contact_service_tv = dialogView.findViewById(R.id.contact_service_tv);
        TextView ok_tv = dialogView.findViewById(R.id.ok_tv);

        title_tv.setText(getString(R.string.n_account_exc_warn));
        ok_tv.setText(getString(R.string.ok));
        content_tv.setText(msg);

        alertDialog = new AlertDialog.Builder(context).setView(dialogView).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.qb_px_280);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        contact_service_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NTCServerActivity.class);
                intent.putExtra("nick_name", nickName);
                startActivity(intent);
            }
        });
    }

    /**
     * 卡豆不足时显示的弹窗，带跳转到充值界面
     */
    private void showGoRechargeDialog() {
        // Prompt for code -6. OK opens NMyKaDouRechargeActivity under 10008, a code that
        // onActivityResult has no case for, so coming back from recharge triggers no reload.
        View dialogView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = dialogView.findViewById(R.id.title_tv);
        TextView content_tv = dialogView.findViewById(R.id.content_tv);
        TextView ok_tv = dialogView.findViewById(R.id.ok_tv);
        TextView cancel_tv = dialogView.findViewById(R.id.cancel_tv);
        View bottom_divider_view = dialogView.findViewById(R.id.bottom_divider_view);

        content_tv.setVisibility(View.VISIBLE);
        title_tv.setText(getText(R.string.dialog_title_auctiong_bean_not_enough));
        content_tv.setText(getString(R.string.dialog_desc_go_charge));
        ok_tv.setText(getString(R.string.dialog_go_recharge));
        cancel_tv.setText(getString(R.string.cacel));
        cancel_tv.setVisibility(View.VISIBLE);
        bottom_divider_view.setVisibility(View.GONE);

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(params);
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
                Intent intent = new Intent(context, NMyKaDouRechargeActivity.class);
                startActivityForResult(intent, 10008);
            }
        });
    }

    /**
     * 跳转到我的竞拍详情界面
     */
    private void jumpMyAuctionAct() {
        // Opens MyAuctioningBuyListDetailAct for a result under 142; an OK or 149 result reloads
        // the detail.
        if (null != transDetailInfo && null != transDetailInfo.getContent()) {
            int id = transDetailInfo.getContent().getSellTrading().getId();
            Intent intent = new Intent(context, MyAuctioningBuyListDetailAct.class);
            intent.putExtra("id", id);
            startActivityForResult(intent, 142);
        }
    }

    /**
     * 显示添加地址的dialog
     */
    private void showAddAddressDialog() {
        // Single-button prompt for code -4. Cancel and the divider are hidden, so only OK remains,
        // on white with n_red_light_ff7400 text, and it opens ReceiveGoodsAdressListAct.
        View dialogView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = dialogView.findViewById(R.id.title_tv);
        TextView content_tv = dialogView.findViewById(R.id.content_tv);
        TextView ok_tv = dialogView.findViewById(R.id.ok_tv);
        TextView cancel_tv = dialogView.findViewById(R.id.cancel_tv);
        View bottom_divider_view = dialogView.findViewById(R.id.bottom_divider_view);

        content_tv.setVisibility(View.VISIBLE);
        title_tv.setText(getText(R.string.dialog_no_addr_title));
        content_tv.setText(getString(R.string.dialog_no_addr_desc));
        ok_tv.setText(getString(R.string.go_add_addr));
        cancel_tv.setText(getString(R.string.cacel));
        cancel_tv.setVisibility(View.GONE);
        bottom_divider_view.setVisibility(View.GONE);
        ok_tv.setBackgroundResource(R.color.white);
        ok_tv.setTextColor(getColor(R.color.n_red_light_ff7400));

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(params);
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
                Intent intent = new Intent(context, ReceiveGoodsAdressListAct.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 请求最高竞价的请求
     */
    private void requestMostHightAuction() {

        // Looks up the highest bid and passes it to requestGetPriceScope, both prices in fen. A
        // null content means no bid yet, so the listing price is used with false; otherwise
        // content.highestPrice is used with true.
        if (null == userInfo ||
                null == userInfo.getData() ||
                null == userInfo.getData().getUser()) {
            return;
        }

        UserInfo.UserBean user = userInfo.getData().getUser();

        if (null == transDetailInfo ||
                null == transDetailInfo.getContent() ||
                null == transDetailInfo.getContent().getSellTrading()) {
            return;
        }

        final TransDetailInfo.ContentBean.SellTradingBean data = transDetailInfo.getContent().getSellTrading();

        PostRequest request = OkGo.post("https://app.example/api/sell/highest-bidding").tag(this);
        request.params("userId", user.getId());
        request.params("token", user.getSysToken());
        request.params("sellId", data.getId());
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (null != kProgressHUD && !kProgressHUD.isShowing()) {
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
                        if (jsonObject.isNull("content")) {
                            double price = transDetailInfo.getContent().getSellTrading().getPrice();
                            requestGetPriceScope(false, price);
                        } else {
                            JSONObject object = jsonObject.getJSONObject("content");
                            double price = object.getDouble("highestPrice");
                            requestGetPriceScope(true, price);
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
                if (null != kProgressHUD && kProgressHUD.isShowing()) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * 请求判断能否出售
     *
     * @param id 卡品id
     */
    private void requestJudetSell(int id) {

        // Checks whether the user may offer a card against this listing, handling the error codes
        // exactly like requestJudgeCondition. Code 1 opens NTradePublishSaleCardAct2 with the
        // detail and ihave true, not for a result.
        if (null == userInfo ||
                null == userInfo.getData() ||
                null == userInfo.getData().getUser()) {
            return;
        }

        UserInfo.UserBean user = userInfo.getData().getUser();
        PostRequest request = OkGo.post("https://app.example/api/sell/judge-sell").tag(this);
        request.params("userId", user.getId());
        request.params("token", user.getSysToken());
        request.params("sellId", id);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (null != kProgressHUD && !kProgressHUD.isShowing()) {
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
                        if (null == transDetailInfo || null == transDetailInfo.getContent()) {
                            return;
                        }
                        TransDetailInfo.ContentBean content = transDetailInfo.getContent();
                        Intent intent = new Intent(context, NTradePublishSaleCardAct2.class);
                        intent.putExtra("data", transDetailInfo);
                        intent.putExtra("ihave", true);
                        startActivity(intent);
                    } else if ("-1".equals(code)) {  //-1需要认证
                        showGoAuthDialog();
                    } else if ("-3".equals(code)) {
                        showGoBindAlipayCountDialog();
                    } else if ("-4".equals(code)) { //-4校验收货地址
                        showAddAddressDialog();
                    } else if ("-6".equals(code)) { ///-6 账号余额不足
                        kProgressHUD.dismiss();
                        showGoRechargeDialog();
                    } else if ("-7".equals(code)) { //账号异常提示
                        showAccountExcDialog(msg);
                    } else if ("-9".equals(code)) {
                        if (!isRequestingEarnest) {
                            requestEarnestData(true);
                        }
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
     * 获取加价幅度
     *
     * @param isHightestPrice 是不是最高竞价
     * @param price           需要竞拍的卡品的价格（分）
     */
    private void requestGetPriceScope(final boolean isHightestPrice, final double price) {
        // Sends the price converted to yuan, so 10000 fen goes as 100.0, and reads
        // content.addPrice. Both price and addPrice are passed unchanged to
        // showJingPaiPopupwindow, which divides each by 100.
        if (null == transDetailInfo || null == transDetailInfo.getContent()) {
            return;
        }

        PostRequest request = OkGo.post("https://app.example/api/sell/price-scope").tag(this);
        request.params("price", price / 100.0);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (null != kProgressHUD && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    JSONObject content = jsonObject.getJSONObject("content");
                    if ("1".equals(code)) {
                        double addPrice = content.getDouble("addPrice");
                        showJingPaiPopupwindow(isHightestPrice, price, addPrice);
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
     * Follows the seller (userId), with the logged-in user as the follower. The helper reports
     * back with code 11.
     */
    private void requestGuanzuMyFan(String userId) {
        if (null != userInfo && null != userInfo.getData()) {
            String myUserId = userInfo.getData().getUser().getId() + "";
            String token = userInfo.getData().getUser().getSysToken();
            Map<String, String> map = new HashMap<>();
            map.put("userId", userId); //关注的用户Id
            map.put("token", token);
            map.put("followerUid", myUserId); //粉丝Id
            iMyFans.requestGuanZhuFan("https://app.example/api/fan/to-focus", map, 11);
        }
    }


    /**
     * Unfollow counterpart of requestGuanzuMyFan, reported back with code 14.
     */
    private void requestCancelAttention(String userId) {
        if (null != userInfo && null != userInfo.getData()) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            Map<String, String> map = new HashMap<>();
            map.put("userId", userId); //关注的用户Id
            map.put("token", user.getSysToken());
            map.put("followerUid", user.getId() + ""); //粉丝Id
            iMyFans.cancelMyAttention("https://app.example/api/fan/cancel-focus", map, 14);
        }
    }


    /**
     * 获取收藏状态的数据
     */
    private void requestCollectionStateData(boolean needDialog) {
        // Asks whether this listing (collType 2) is in the user's collection and sets isCollection
        // and the icon to match; any code other than 1 counts as not collected. It returns early
        // when user data or the listing id is missing.
        if (null == userInfo || null == userInfo.getData() || sellId == -1) {
            return;
        }

        UserInfo.UserBean user = userInfo.getData().getUser();
        PostRequest request = OkGo.post("https://app.example/api/collection/is-collection").tag(29);
        request.params("userId", user.getId() + "");
        request.params("token", user.getSysToken());
        request.params("collType", 2);
        request.params("proOrSellId", sellId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        isCollection = true;
                        JSONObject content = jsonObject.getJSONObject("content");
                        collId = content.getString("id");
                        collection_ibtn.setImageResource(R.mipmap.collection2);
                    } else {
                        isCollection = false;
                        collection_ibtn.setImageResource(R.mipmap.collection_black);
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
                if (needDialog && kProgressHUD.isShowing()) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * 收藏或取消收藏卡品
     *
     * @param isCancel true-取消收藏，false-收藏
     */
    private void requestCollectionOrCancel(final boolean isCancel) {
        // Collects and cancels through one endpoint. Cancelling sends the stored collId;
        // collecting sends an empty one and keeps the new id from content.id. The icon and
        // isCollection change only on code 1, and the message is toasted either way.
        if (null == userInfo || null == userInfo.getData() || sellId == -1) {
            return;
        }

        UserInfo.UserBean user = userInfo.getData().getUser();
        PostRequest request = OkGo.post("https://app.example/api/collection/coll-uncoll").tag(30);
        request.params("userId", user.getId() + "");
        request.params("token", user.getSysToken());
        request.params("collType", 2);
        request.params("proOrSellId", sellId + "");
        if (isCancel) {
            request.params("collId", collId);
        } else {
            request.params("collId", "");
        }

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
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if (isCancel) {
                        if ("1".equals(code)) {
                            collection_ibtn.setImageResource(R.mipmap.collection_black);
                            isCollection = false;
                        }
                    } else {
                        if ("1".equals(code)) {
                            JSONObject content = jsonObject.getJSONObject("content");
                            collId = content.getString("id");
                            collection_ibtn.setImageResource(R.mipmap.collection2);
                            isCollection = true;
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
     * 请求下架
     */
    private void requestDownShelf() {
        // Takes the listing off sale. On code 1, entry point 1 returns to MyAuctioningListAct with
        // type 1 and entry point 2 to MyBargainingSaleListAct2, both with FLAG_ACTIVITY_CLEAR_TOP.
        // Any other entry point finishes with RESULT_OK.
        PostRequest request = OkGo.post("https://app.example/api/sell/down").tag(this);
        request.params("userId", userId);
        request.params("token", token);
        request.params("sellId", sellId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (null != kProgressHUD && !kProgressHUD.isShowing()) {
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
                        if (which == 1) {
                            Intent intent = new Intent(context, MyAuctioningListAct.class);
                            intent.putExtra("type", 1);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else if (which == 2) {
                            Intent intent = new Intent(context, MyBargainingSaleListAct2.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            setResult(Activity.RESULT_OK);
                            finish();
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
     * Callbacks from iMyFans: code 11 is follow and 14 is unfollow, matching the codes passed in
     * requestGuanzuMyFan and requestCancelAttention.
     */
    @Override
    public void onStart(int which, Request<String, ? extends Request> request) {
        if (which == 11) {
            kProgressHUD.show();
        } else if (which == 14) {
            // Only unfollow sets a label on the shared progress dialog.
            kProgressHUD.setLabel(getString(R.string.dialog_canceling_guanzhu));
            kProgressHUD.show();
        }
    }

    /**
     * On code 1 it updates the follow button and the cached isFocus. The next tap on guanzhu_ta_tv
     * then goes the other way without a reload.
     */
    @Override
    public void onSuccess(int which, Response<String> response) {
        String json = response.body();
        if (which == 11) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if ("1".equals(code)) { //成功
                    guanzhu_ta_tv.setText(getString(R.string.already_attended));
                    guanzhu_ta_tv.setTextColor(getResources().getColor(R.color.deep_gray));
                    guanzhu_ta_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
                    transDetailInfo.getContent().getSellUser().setIsFocus(1);
                    ToastUtils.show(context, msg);
                } else {
                    ToastUtils.show(context, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (which == 14) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if ("1".equals(code)) { //成功
                    guanzhu_ta_tv.setText(getString(R.string.guanzhu_ta));
                    guanzhu_ta_tv.setTextColor(getResources().getColor(R.color.red));
                    guanzhu_ta_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_red_white_solid_shape));
                    transDetailInfo.getContent().getSellUser().setIsFocus(0);
                    ToastUtils.show(context, msg);
                } else {
                    ToastUtils.show(context, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int which, Response<String> response) {
        Log.e(TAG, String.valueOf(response.getException().getMessage()));
    }

    @Override
    public void onFinish(int which) {
        // Closes the progress dialog after either call, whatever the outcome.
        if (null != kProgressHUD && kProgressHUD.isShowing()) {
            kProgressHUD.dismiss();
        }
    }

    /**
     * 设置卡片界面需要展示的数数据
     */
    private void setViewData() {
        // Renders transDetailInfo into every section: banner, freight, flaw, grade, card code,
        // seller, status, countdown and the top info. It then sets up the owner or visitor
        // controls. It runs after each load and after re-shelving, so it first cancels the running
        // countdown. It returns before any change when sellTrading is missing.
        if (null == transDetailInfo || null == transDetailInfo.getContent() || null == transDetailInfo.getContent().getSellTrading()) {
            return;
        }

        if (null != countDownTimer) {
            countDownTimer.cancel();
        }

        TransDetailInfo.ContentBean contentBean = transDetailInfo.getContent();
        TransDetailInfo.ContentBean.SellTradingBean sellTradingBean = contentBean.getSellTrading();
        String images = sellTradingBean.getImages();
        // An empty or "null" images string leaves the banner and imageList from the previous
        // render.
        if (!TextUtils.isEmpty(images) && !"null".equalsIgnoreCase(images)) {
            imageList.clear();
            if (images.contains(",")) {
                String[] split = images.split(",");
                imageList.addAll(Arrays.asList(split));
            } else {
                imageList.add(images);
            }

            if (null != imageList && imageList.size() > 0) {
                setBannerData(imageList);
            }
        }

        card_title_tv.setText(sellTradingBean.getName());
        double freightFen = sellTradingBean.getFreight();
        //运费状态，1：到付
        if (sellTradingBean.getFreightStatus() == 1) {
            freight_money_tv.setText(context.getString(R.string.daofu));
        } else {
            // Freight is in fen; 1250 shows as the rmb prefix plus 12.50.
            freight_money_tv.setText(getString(R.string.rmb) + StringUtils.formatPriceTo2Decimal((freightFen / 100.0)));
        }

        see_num_tv.setText(StringUtils.formatNumber(sellTradingBean.getViewCount()) + getString(R.string.ci));
        card_desc_tv.setText(sellTradingBean.getShortDesc());

        //瑕疵卡
        int flawType = sellTradingBean.getFlawType();
        // flawType 0 or less hides the row. A value above the array length shows the row but
        // leaves its text as it was.
        if (flawType > 0) {
            flaw_ll.setVisibility(View.VISIBLE);
            int index = flawType - 1;
            if (index > -1 && flawType <= flaw_types.length) {
                flaw_tv.setText(flaw_types[index]);
            }
        } else {
            flaw_ll.setVisibility(View.GONE);
        }

        //isGrade 认证评级 1-认证评级 0-未认证评级
        String isGrade = sellTradingBean.getIsGrade();
        // Only "1" and "0" show the grade row; null or any other value hides it.
        if ("1".equals(isGrade)) {
            is_grade_ll.setVisibility(View.VISIBLE);
            grade_tv.setText(getString(R.string.n3_rate));
        } else if ("0".equals(isGrade)) {
            is_grade_ll.setVisibility(View.VISIBLE);
            grade_tv.setText(getString(R.string.n3_not_rate));
        } else {
            is_grade_ll.setVisibility(View.GONE);
        }

        //是否有卡编
        String isEncoded = sellTradingBean.getIsEncoded();
        String cardCode = sellTradingBean.getCardCode();
        // Same rule for the card code row: "1" shows the code, "0" shows the no text, anything
        // else hides it.
        if ("1".equals(isEncoded)) {
            is_card_no_ll.setVisibility(View.VISIBLE);
            card_no_tv.setText(cardCode + getString(R.string.v3_code_text));
        } else if ("0".equals(isEncoded)) {
            is_card_no_ll.setVisibility(View.VISIBLE);
            card_no_tv.setText(getString(R.string.no));
        } else {
            is_card_no_ll.setVisibility(View.GONE);
        }

        TransDetailInfo.ContentBean.SellUserBean sellUserBean = transDetailInfo.getContent().getSellUser();
        if (null != sellUserBean) {
            // Partner sellers get a badge; the avatar below is loaded for every seller.
            if (1 == sellUserBean.getIsCooperate()) {
                cooperation_saler_icon_iv.setVisibility(View.VISIBLE);
                glideLoadUtils.glideLoad(context, sellUserBean.getCooperateImage(), kayou_avatar_civ, R.mipmap.avatar);
            } else {
                cooperation_saler_icon_iv.setVisibility(View.INVISIBLE);
            }

            glideLoadUtils.glideLoad(context, sellUserBean.getPic(), kayou_avatar_civ);
            String sellCount = sellUserBean.getName() + "(" + sellUserBean.getSellCounts() + ")";
            kayou_nickname_tv.setText(SpannableStringUtils.changeSellCountTextColor(context, sellCount));
            LevelUtils.setUserLevel(kayou_level_tv, sellUserBean.getLevel(), true);
            chengjiao_num_tv.setText(sellUserBean.getSellCounts() + "");
            good_evaluate_num_tv.setText(sellUserBean.getHighPraise() + "");
            bad_evaluate_num_tv.setText(sellUserBean.getBadReview() + "");
            conplaint_num_tv.setText(sellUserBean.getComplaints() + "");
            star_num_tv.setText(StringUtils.formatCreditStarNum(sellUserBean.getStarLevel()));
            up_value_tv.setText(getString(R.string.up_value) + sellUserBean.getLevelUpnum() + "/" + sellUserBean.getUpValue());
            try {
                // Progress is an integer out of 100: levelUpnum 30 of upValue 120 gives 25. An
                // upValue of 0 throws ArithmeticException; the catch then also skips the follow
                // button update below.
                int progress = sellUserBean.getLevelUpnum() * 100 / sellUserBean.getUpValue();
                up_value_pb.setProgress(progress);

                int isFauce = sellUserBean.getIsFocus();
                if (isFauce == 0) {
                    guanzhu_ta_tv.setText(getString(R.string.guanzhu_ta));
                    guanzhu_ta_tv.setTextColor(getResources().getColor(R.color.red));
                    guanzhu_ta_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_red_white_solid_shape));
                } else if (1 == isFauce) {
                    guanzhu_ta_tv.setText(getString(R.string.already_attended));
                    guanzhu_ta_tv.setTextColor(getResources().getColor(R.color.deep_gray));
                    guanzhu_ta_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Status 0 shows the shelving time; every other status shows downTime as the end time.
        int tradingStatus = sellTradingBean.getTradingStatus();
        if (tradingStatus == 0) {
            time_info_tv.setText(getString(R.string.shelf_time_text));
            end_time_tv.setText(sellTradingBean.getShelvesTime());
        } else {
            time_info_tv.setText(getString(R.string.trade_end_time));
            end_time_tv.setText(sellTradingBean.getDownTime());
        }

        if (tradingStatus == 0) { //待上架
            remain_time_tv.setText(getString(R.string.wait_shelves));
            time_clock_iv.setVisibility(View.INVISIBLE);
        } else if (tradingStatus == 1) { //交易中
            time_clock_iv.setVisibility(View.VISIBLE);
            // The countdown uses the server's nowTime when present, so the device clock doesn't
            // shift it.
            startCountDownTimer(sellTradingBean.getDownTime(), sellTradingBean.getNowTime());
        } else if (tradingStatus == 2) { //已成交
            time_clock_iv.setVisibility(View.GONE);
            remain_time_tv.setText(getString(R.string.already_deal));
        } else if (tradingStatus == 3) { //已结束
            time_clock_iv.setVisibility(View.GONE);
            remain_time_tv.setText(getString(R.string.already_end));
        } else if (tradingStatus == 4) { //已下架
            time_clock_iv.setVisibility(View.GONE);
            remain_time_tv.setText(getString(R.string.already_revoke));
        } else {
            time_clock_iv.setVisibility(View.GONE);
            remain_time_tv.setText("");
        }

        setTopCardInfoViewData(transDetailInfo.getContent());

        final int tradingType = sellTradingBean.getTradingType(); //1是竞拍 2求购
        final int tradingChoose = sellTradingBean.getTradingChoose();//1是已定义2是自定义求购

        if (null != userInfo && null != userInfo.getData() && null != userInfo.getData().getUser()) {
            loginUserId = userInfo.getData().getUser().getId();
        }

        // The owner check compares the listing's userId with the logged-in id; the two branches
        // set up the visitor and owner controls exclusively.
        final int kayouUserId = sellTradingBean.getUserId();//交易的卡友信息
        if (loginUserId != kayouUserId) { //不是自己
            edit_and_down_shelf_ll.setVisibility(View.GONE);
            if (tradingStatus == 0) { //未上架
                wait_shelf_tv.setTextColor(context.getResources().getColor(R.color.n_orange_ff8c4a));
                wait_shelf_tv.setText(getString(R.string.wait_shelves));
            } else if (tradingStatus == 1) { //正在交易
                // While trading, the visitor bar depends on tradingChoose, tradingType and
                // isBargain; for example, 1, 2 and 1 give type 1. A combination not listed leaves
                // type at its previous value.
                if (1 == tradingChoose) { //已定义
                    if (1 == tradingType) { //竞拍
                        type = 3;
                    } else if (2 == tradingType) { //求购
                        int isBargain = sellTradingBean.getIsBargain(); //0不可以议价/没有议价 1可以议价
                        if (isBargain == 0) {
                            //以前不可以议价的
                            type = 2;
                        } else if (1 == isBargain) {
                            //可以议价
                            type = 1;
                        }
                    }
                } else if (2 == tradingChoose) { //自定义
                    type = 4;
                }

                already_deal_iv.setVisibility(View.INVISIBLE);
            } else {
                type = 5; //隐藏全部的底部操作栏目
                already_deal_iv.setVisibility(View.VISIBLE);
                if (tradingStatus == 2) { //已成交
                    already_deal_iv.setBackgroundResource(R.mipmap.already_deal);
                } else if (tradingStatus == 3) { //已结束
                    already_deal_iv.setBackgroundResource(R.mipmap.already_end_pic);
                } else if (tradingStatus == 4) { //已下架
                    already_deal_iv.setBackgroundResource(R.mipmap.down_shelf);
                }
            }

            // Applies type to the bottom bar. For non-trading statuses type is 5, which hides the
            // bar.
            chageViewShowState();

        } else { //自己的上下架
            //隐藏底部操作
            kayout_info_ll.setVisibility(View.GONE);
            bottom_operate_rl.setVisibility(View.GONE);
            trans_card_divider_view.setVisibility(View.GONE);

            if (1 == tradingChoose) { //已定义
                if (tradingStatus == 0) {  //待上架
                    edit_and_down_shelf_ll.setVisibility(View.GONE);
                    edit_up_shelf_ll.setVisibility(View.VISIBLE);
                    already_deal_iv.setVisibility(View.GONE);
                    time_and_see_rl.setVisibility(View.GONE);
                    wait_shelf_tv.setTextColor(context.getResources().getColor(R.color.orange));
                    wait_shelf_tv.setText(getString(R.string.wait_shelves));
                } else if (tradingStatus == 1) { //交易中
                    String sellCount = sellTradingBean.getSellCount();
                    if (tradingType == 1) { //竞拍
                        if ("0".equals(sellCount) || "null".equalsIgnoreCase(sellCount)) {
                            //只有竞拍没有交易数量的时候才显示下架按钮
                            trans_card_divider_view.setVisibility(View.VISIBLE);
                            edit_and_down_shelf_ll.setVisibility(View.VISIBLE);
                            edit_up_shelf_ll.setVisibility(View.GONE);
                        }
                    } else if (tradingType == 2) { //求购
                        trans_card_divider_view.setVisibility(View.VISIBLE);
                        edit_and_down_shelf_ll.setVisibility(View.VISIBLE);
                        edit_up_shelf_ll.setVisibility(View.GONE);
                        if ("0".equals(sellCount) || "null".equalsIgnoreCase(sellCount)) {
                            //没有交易数量的时候才显示编辑
                            edit_tv.setVisibility(View.VISIBLE);
                        } else {
                            edit_tv.setVisibility(View.INVISIBLE);
                        }
                    }
                    already_deal_iv.setVisibility(View.GONE);
                } else if (tradingStatus > 1) { //已成交-已结束
                    edit_and_down_shelf_ll.setVisibility(View.GONE);
                    already_deal_iv.setVisibility(View.VISIBLE);
                    if (tradingStatus == 2) {
                        already_deal_iv.setBackgroundResource(R.mipmap.already_deal);
                    } else if (tradingStatus == 3) {
                        //wareStatus 库存状态
                        if (sellTradingBean.getWareStatus() == 1) {
                            already_deal_iv.setBackgroundResource(R.mipmap.no_publish_pic);
                        } else {
                            already_deal_iv.setBackgroundResource(R.mipmap.already_end_pic);
                        }

                        edit_and_down_shelf_ll.setVisibility(View.GONE);
                        edit_up_shelf_ll.setVisibility(View.VISIBLE);
                    } else if (tradingStatus == 4) {
                        already_deal_iv.setBackgroundResource(R.mipmap.down_shelf);
                        edit_and_down_shelf_ll.setVisibility(View.GONE);
                        edit_up_shelf_ll.setVisibility(View.VISIBLE);
                    }

                }

                // This runs only inside the tradingChoose 1 branch. Owners of tradingChoose 2
                // listings keep the collect and share buttons as they were.
                if (tradingStatus == 0) { //未上架，没有收藏和分享功能
                    collection_ibtn.setVisibility(View.GONE);
                    share_ibtn.setVisibility(View.GONE);
                } else if (tradingStatus == 3 || tradingStatus == 4) { //已结束和已下架的时候没有收藏和分享功能
                    collection_ibtn.setVisibility(View.GONE);
                    share_ibtn.setVisibility(View.GONE);
                    if (null != countDownTimer) {
                        countDownTimer.cancel();
                    }
                    time_and_see_rl.setVisibility(View.GONE);
                } else {
                    collection_ibtn.setVisibility(View.VISIBLE);
                    share_ibtn.setVisibility(View.VISIBLE);
                }
            }
        }


        // Taps on the count labels open trade history. The owner opens auction or bargain detail
        // by tradingType. A visitor can open only a sold (status 2) auction, and only with the
        // super permission or as the winning bidder.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginUserId == kayouUserId) {
                    if (tradingType == 1) { //竞拍查看成交数据
                        seeAuctionDetail();
                    } else if (tradingType == 2) { //求购查看成交数据
                        seeBargaingSaleDetail();
                    }
                } else {
                    if (tradingType == 1) { //别人的竞拍
                        //超级账号有权限直接点击进入
                        if (tradingStatus == 2) {
                            if (isSuperAccoutPermession) {
                                seeAuctionDetail();
                            } else {
                                int biddingUserId = sellTradingBean.getBiddingUserId();
                                if (biddingUserId == loginUserId) {
                                    seeAuctionDetail();
                                }
                            }
                        }
                    }
                }
            }
        };

        // Set again on every render, so the listener always uses the ids, type and status of the
        // latest render.
        jingjia_count2_tv.setOnClickListener(clickListener);
        bargain_count_tv.setOnClickListener(clickListener);

    }

    /**
     * Fills the top info block. It decides which of the maker and guarantee rows show, sets the
     * other-cards label by tradingChoose, then updates the count labels, prices, guarantee text
     * and maker rows.
     */
    private void setTopCardInfoViewData(TransDetailInfo.ContentBean transData) {
        if (null == transData || null == transData.getSellTrading()) {
            return;
        }

        final TransDetailInfo.ContentBean.SellTradingBean sellTradingBean = transData.getSellTrading();
        int tradingType = sellTradingBean.getTradingType();
        int tradingStatus = sellTradingBean.getTradingStatus();
        int pledgeStatus = sellTradingBean.getPledgeStatus();
        int autoCount = sellTradingBean.getAutoCount();
        String sellCountStr = sellTradingBean.getSellCount();
        int isBargain = sellTradingBean.getIsBargain();

        // Four combinations of maker info and pledgeStatus: maker info with pledgeStatus 0 shows
        // the maker row and hides guarantee2_rl. setGuaranteeViewData below sets guarantee2_rl
        // again from pledgeStatus alone.
        if (isHavePubYearsOrManufOrSeries() && pledgeStatus == 1) {
            manufacturer_more_info_rl.setVisibility(View.VISIBLE);
            guarantee2_rl.setVisibility(View.VISIBLE);
        } else if (isHavePubYearsOrManufOrSeries() && pledgeStatus == 0) {
            manufacturer_more_info_rl.setVisibility(View.VISIBLE);
            guarantee2_rl.setVisibility(View.GONE);
        } else if (!isHavePubYearsOrManufOrSeries() && pledgeStatus == 1) {
            manufacturer_more_info_rl.setVisibility(View.GONE);
            guarantee2_rl.setVisibility(View.VISIBLE);
        } else {
            guarantee2_rl.setVisibility(View.GONE);
            manufacturer_more_info_rl.setVisibility(View.GONE);
        }

        final int tradingChoose = sellTradingBean.getTradingChoose();
        if (tradingChoose == 1) {
            user_other_card_tv.setText(getString(R.string.saler_other_colloct));
        } else if (tradingChoose == 2) {
            user_other_card_tv.setText(getString(R.string.saler_other_apply_card));
        }


        auctionAndBargainShowOrHide(tradingStatus, tradingType, isBargain);
        setCardPriceViewData(price_rmb2_tv, price_usd2_tv);
        setBargainOrAuctionCount(jingjia_count2_tv, auto_chujia_count2_tv);
        setGuaranteeViewData();
        setPubYearsOrManuOrSeries(false);
    }


    /**
     * 竞拍和求购展示或者隐藏
     *
     * @param tradeStatus 卡片交易状态
     * @param tradeType   交易类型
     */
    private void auctionAndBargainShowOrHide(int tradeStatus, int tradeType, int isBargain) {
        // Status 0 shows only wait_shelf_tv. Otherwise type 1 shows both auction count labels, and
        // type 2 shows bargain_count_tv only when isBargain is 1. Other types leave the count
        // labels as they were.
        if (tradeStatus == 0) { //未上架
            wait_shelf_tv.setVisibility(View.VISIBLE);
            jingjia_count2_tv.setVisibility(View.GONE);
            auto_chujia_count2_tv.setVisibility(View.GONE);
            bargain_count_tv.setVisibility(View.GONE);
        } else {
            wait_shelf_tv.setVisibility(View.GONE);
            if (tradeType == 1) { //竞拍
                jingjia_count2_tv.setVisibility(View.VISIBLE);
                auto_chujia_count2_tv.setVisibility(View.VISIBLE);
                bargain_count_tv.setVisibility(View.GONE);
            } else if (tradeType == 2) {
                jingjia_count2_tv.setVisibility(View.GONE);
                auto_chujia_count2_tv.setVisibility(View.GONE);
                if (isBargain == 1) {
                    bargain_count_tv.setVisibility(View.VISIBLE);
                } else {
                    bargain_count_tv.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * 设置议价，竞拍数
     *
     * @param jingjia_count2_tv
     * @param auto_chujia_count2_tv
     */
    private void setBargainOrAuctionCount(TextView jingjia_count2_tv, TextView auto_chujia_count2_tv) {
        // For type 1, sellCount "3" and autoCount 2 give "3" plus jingjia_count text and "2" plus
        // auto_auction_count_text. For type 2 the labels are cleared unless isBargain is 1, which
        // puts the count on both jingjia_count2_tv and bargain_count_tv.
        if (null != transDetailInfo && null != transDetailInfo.getContent() && null != transDetailInfo.getContent().getSellTrading()) {
            TransDetailInfo.ContentBean.SellTradingBean sellTradingBean = transDetailInfo.getContent().getSellTrading();
            int tradingType = sellTradingBean.getTradingType();
            String sellCount = sellTradingBean.getSellCount();
            int autoCount = sellTradingBean.getAutoCount();
            if (tradingType == 1) { //竞拍
                jingjia_count2_tv.setText(sellCount + getString(R.string.jingjia_count));
                auto_chujia_count2_tv.setText(autoCount + getString(R.string.auto_auction_count_text));
            } else if (tradingType == 2) { //求购
                int isBargain = sellTradingBean.getIsBargain(); //0不可以议价/没有议价 1可以议价
                if (isBargain == 0) {
                    //以前不可以议价的
                    jingjia_count2_tv.setText("");
                    auto_chujia_count2_tv.setText("");
                    bargain_count_tv.setText("");
                } else if (1 == isBargain) {
                    //可以议价
                    jingjia_count2_tv.setText(sellCount + getString(R.string.yijia_count));
                    bargain_count_tv.setText(sellCount + getString(R.string.yijia_count));
                    auto_chujia_count2_tv.setText("");
                }
            }
        }
    }


    /**
     * Shows each of the vendor, series and year rows only when its string is non-empty and not the
     * literal "null".
     */
    private void setPubYearsOrManuOrSeries(boolean publishSuccess) {
        if (null != transDetailInfo && null != transDetailInfo.getContent() && null != transDetailInfo.getContent().getSellTrading()) {
            TransDetailInfo.ContentBean.SellTradingBean sellTradingBean = transDetailInfo.getContent().getSellTrading();
            String vendor = sellTradingBean.getVendor(); //制造商
            String bubble = sellTradingBean.getBubble(); //系列
            String released = sellTradingBean.getReleased(); //发行年

            if (!TextUtils.isEmpty(vendor) && !"null".equalsIgnoreCase(vendor)) {
                manufacturer_ll.setVisibility(View.VISIBLE);
                changshang_tv.setText(vendor);
            } else {
                manufacturer_ll.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bubble) && !"null".equalsIgnoreCase(bubble)) {
                series_ll.setVisibility(View.VISIBLE);
                xilieming_tv.setText(bubble);
            } else {
                series_ll.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(released) && !"null".equalsIgnoreCase(released)) {
                publish_year_tv.setText(released);
                publish_time_ll.setVisibility(View.VISIBLE);
            } else {
                publish_time_ll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否有制造商,系列名，发行年
     *
     * @return
     */
    private boolean isHavePubYearsOrManufOrSeries() {
        // True when any of the three strings is non-empty; here a literal "null" still counts as
        // present.
        boolean isHave = false;
        if (null != transDetailInfo && null != transDetailInfo.getContent() && null != transDetailInfo.getContent().getSellTrading()) {
            TransDetailInfo.ContentBean.SellTradingBean sellTradingBean = transDetailInfo.getContent().getSellTrading();
            String vendor = sellTradingBean.getVendor(); //制造商
            String bubble = sellTradingBean.getBubble(); //系列
            String released = sellTradingBean.getReleased(); //发行年
            if (!TextUtils.isEmpty(vendor) || !TextUtils.isEmpty(bubble) || !TextUtils.isEmpty(released)) {
                isHave = true;
            }
        }
        return isHave;
    }


    /**
     * 设置价格View数据
     *
     * @param priceRmbTV
     * @param priceUsdTV
     */
    private void setCardPriceViewData(TextView priceRmbTV, TextView priceUsdTV) {
        // Price is stored in fen and shown in yuan, so 12345 shows as 123.45. The dollar price is
        // formatted as stored, without division.
        if (null != transDetailInfo && null != transDetailInfo.getContent() && null != transDetailInfo.getContent().getSellTrading()) {
            TransDetailInfo.ContentBean.SellTradingBean sellTradingBean = transDetailInfo.getContent().getSellTrading();
            double priceFen = sellTradingBean.getPrice();
            priceRmbTV.setText(StringUtils.formatPriceTo2Decimal((priceFen / 100.0)));
            double dollarPrice = sellTradingBean.getDollarPrice();
            priceUsdTV.setText(getString(R.string.n_dollar_price).replace("0", StringUtils.formatPriceTo2Decimal(dollarPrice)));
        }
    }


    /**
     * 设置担保币数据
     */
    private void setGuaranteeViewData() {
        // pledgeStatus 1 shows the guarantee row and flag, with pledgeCash followed by
        // bean_guarantee_num text; any other value hides the row.
        if (null != transDetailInfo && null != transDetailInfo.getContent() && null != transDetailInfo.getContent().getSellTrading()) {
            TransDetailInfo.ContentBean.SellTradingBean sellTradingBean = transDetailInfo.getContent().getSellTrading();
            int pledgeStatus = sellTradingBean.getPledgeStatus();
            if (pledgeStatus == 1) { //可以
                guarantee2_rl.setVisibility(View.VISIBLE);
                guarantee_flag_iv.setVisibility(View.VISIBLE);
                guarantee2_rl.setVisibility(View.VISIBLE);
                guarantee2_tv.setText(sellTradingBean.getPledgeCash() + getString(R.string.bean_guarantee_num));
            } else {//不可以显示担保币
                guarantee2_rl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 查看自己求购卡品的议价成交数据
     */
    private void seeBargaingSaleDetail() {
        // Opens MyBargainingSaleDetailListAct2 only when sellCount is neither "0" nor "null" and
        // the seller is the logged-in user.
        if (null != transDetailInfo && null != transDetailInfo.getContent() && null != transDetailInfo.getContent().getSellTrading()) {
            TransDetailInfo.ContentBean.SellTradingBean sellTradingBean = transDetailInfo.getContent().getSellTrading();
            TransDetailInfo.ContentBean.SellUserBean sellUserBean = transDetailInfo.getContent().getSellUser();
            String sellCount = sellTradingBean.getSellCount();
            if ("0".equals(sellCount) || "null".equals(sellCount)) {
                return;
            }
            int sellId = sellTradingBean.getId();
            if (null != sellUserBean) {
                if (sellUserBean.getUserId() == userId) {
                    Intent intent = new Intent(context, MyBargainingSaleDetailListAct2.class);
                    intent.putExtra("id", sellId);
                    startActivity(intent);
                }
            }
        }
    }


    /**
     * 查看拍卖详情界面
     */
    private void seeAuctionDetail() {
        // Opens MyAuctioningSaleListDetailAct with id and sellNo unless sellCount is "0" or
        // "null"; is_end is true for status 2 and above.
        if (null != transDetailInfo && null != transDetailInfo.getContent() && null != transDetailInfo.getContent().getSellTrading()) {
            TransDetailInfo.ContentBean.SellTradingBean sellTradingBean = transDetailInfo.getContent().getSellTrading();
            String sellCount = sellTradingBean.getSellCount();
            if ("0".equals(sellCount) || "null".equals(sellCount)) {
                return;
            }

            int tradingStatus = sellTradingBean.getTradingStatus();
            int sellId = sellTradingBean.getId();
            String sellNo = sellTradingBean.getSellNo();

            Intent intent = new Intent(context, MyAuctioningSaleListDetailAct.class);
            intent.putExtra("id", sellId);
            intent.putExtra("sellNo", sellNo);
            intent.putExtra("is_end", tradingStatus >= 2);
            startActivity(intent);
        }
    }

    /**
     * 开启倒计时
     */
    private void startCountDownTimer(String downTime, String nowTime) {
        // Remaining time is downTime minus the server nowTime (device time when nowTime is empty)
        // minus the measured request latency. With downTime 12:00:00, nowTime 11:59:00 and 300 ms
        // latency, that is 59700 ms. Zero or less shows the ended text at once.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }

        long downTimestamp = DateUtils.parseTimeToLong2(downTime); //需要的倒计的目的时间

        long nowTimestamp;
        if (!TextUtils.isEmpty(nowTime)) {
            nowTimestamp = DateUtils.parseTimeToLong2(nowTime);
        } else {
            nowTimestamp = System.currentTimeMillis();
        }
        long millisTime = downTimestamp - nowTimestamp - networkConsumeTime;
        if (downTimestamp > nowTimestamp && millisTime > 0) {
            // Ticks once a second; when it reaches zero it swaps in the ended text.
            countDownTimer = new CountDownTimer(millisTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String date = DateUtils.formartTimestamp(millisUntilFinished);
                    remain_time_tv.setText(getString(R.string.remain) + date);
                }

                @Override
                public void onFinish() {
                    remain_time_tv.setText(getString(R.string.already_end));
                }
            };
            countDownTimer.start();
        } else {
            remain_time_tv.setText(getString(R.string.already_end));
        }
    }


    /**
     * 变化View的展现形式
     */
    private void chageViewShowState() {
        // Maps type to a bottom bar variant; only type 1 also shows the top flag image, and -1
        // changes nothing.
        if (type == 1) {
            changeBottomOperateState(keyijai_bottom_ll);
            top_state_flag_iv.setVisibility(View.VISIBLE);
            top_state_flag_iv.setBackgroundResource(R.mipmap.n_keyijia);
        } else if (type == 2) {
            changeBottomOperateState(cannot_yijia_bug_btn);
        } else if (type == 3) {
            changeBottomOperateState(want_jingjia_btn);
        } else if (type == 4) {
            changeBottomOperateState(hava_card_btn);
        } else if (type == 5) {
            changeBottomOperateState(bottom_operate_rl);
        }
    }


    /**
     * Stores resultCode for myFinish, then reacts by request code. 135 (login, any result) reloads
     * the user. 126, 142 and 146 reload on OK or 149. 145 (order) passes OK up and closes. 152
     * (publish/edit) reloads with countType and updates the store list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.resultCode = resultCode;
        switch (requestCode) {
            case 135:
                //无论登录是否成功
                LoginSuccessEMsg loginSuccessEMsg = new LoginSuccessEMsg(NTransCardDetailActivity2.this, true);
                EventBus.getDefault().post(loginSuccessEMsg);

                if (null != myApplication) {
                    userInfo = myApplication.getUserInfo();
                }
                //获取用户数据
                initUserData();
                break;
            case 126:
            case 142:
            case 146:
                if (resultCode == Activity.RESULT_OK) {
                    getData(false);
                    backIsNeedRefresh = true;
                } else if (resultCode == 149) {
                    getData(false);
                    backIsNeedRefresh = true;
                }
                break;
            case 145:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case 152:
                if (resultCode == Activity.RESULT_OK) {
                    backIsNeedRefresh = true;
                    // The store event is posted after the reload succeeds, so it carries the
                    // edited values.
                    isSendUpdateStoreEventMsg = true;
                    getData(true);
                } else if (resultCode == 10011) {
                    getData(true);
                    //处理仓库数据
                    MyStoreHouseInfo myStoreHouseInfo = new MyStoreHouseInfo();
                    myStoreHouseInfo.setOperateType(2);
                    EventBus.getDefault().post(myStoreHouseInfo);
                }
                break;
        }
    }


    /**
     * 发送更新我的仓库的数据
     */
    private void sendUpdateMyStoreDataEventMsg() {
        // Posts a MyStoreHouseInfo with operateType 1 and the listing's current fields on
        // EventBus, for screens subscribed to it.
        if (null != transDetailInfo
                && null != transDetailInfo.getContent()
                && null != transDetailInfo.getContent().getSellTrading()) {
            TransDetailInfo.ContentBean.SellTradingBean sellTradingBean = transDetailInfo.getContent().getSellTrading();
            MyStoreHouseInfo myStoreHouseInfo = new MyStoreHouseInfo();
            myStoreHouseInfo.setOperateType(1);
            myStoreHouseInfo.setId(sellTradingBean.getId());
            myStoreHouseInfo.setName(sellTradingBean.getName());
            myStoreHouseInfo.setShortDesc(sellTradingBean.getShortDesc());
            myStoreHouseInfo.setPrice(sellTradingBean.getPrice());
            myStoreHouseInfo.setDollarPrice(sellTradingBean.getDollarPrice());
            myStoreHouseInfo.setTradingType(sellTradingBean.getTradingType());
            myStoreHouseInfo.setIsBargain(sellTradingBean.getIsBargain());
            myStoreHouseInfo.setTradingWay(sellTradingBean.getTradingWay());
            myStoreHouseInfo.setShowImageUrl(sellTradingBean.getShowImageUrl());
            myStoreHouseInfo.setShelvesTime(sellTradingBean.getShelvesTime());
            myStoreHouseInfo.setWareStatus(sellTradingBean.getWareStatus());
            myStoreHouseInfo.setPledgeStatus(sellTradingBean.getPledgeStatus());
            myStoreHouseInfo.setPledgeCash(sellTradingBean.getPledgeCash());

            EventBus.getDefault().post(myStoreHouseInfo);
        }
    }


    /**
     * 请求用户信息
     */
    private void requestUserInfo() {
        // Refreshes pushToken and isValidation from the server and writes them into the
        // application's user. It saves that user as JSON under "user_json_data". It then shows the
        // chat auth prompt only when the token is empty and isValidation is 0; any other
        // combination starts the chat.
        PostRequest request = OkGo.post("https://app.example/api/user/get/info").tag(this);
        request.params("userId", userId);
        request.params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (null != kProgressHUD && !kProgressHUD.isShowing()) {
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
                        JSONObject dataObject = new JSONObject(json);
                        JSONObject data = dataObject.getJSONObject("data");
                        if (null != data) {
                            JSONObject user = data.getJSONObject("user");
                            String pushToken = user.optString("pushToken", "");
                            int isValidation = user.optInt("isValidation");
                            // 更新application中的用户数据并保存到本地
                            if (null != myApplication) {
                                UserInfo userInfo = myApplication.getUserInfo();
                                if (null != userInfo) {
                                    if (null != userInfo.getData() && null != userInfo.getData().getUser()) {
                                        UserInfo.UserBean userInfo1 = userInfo.getData().getUser();
                                        userInfo1.setIsValidation(isValidation);
                                        userInfo1.setPushToken(pushToken);
                                        if (null != userInfo) {
                                            String userJsonString = GsonUtils.getInstance().toJson(userInfo);
                                            SPUtils.put(context, "user_json_data", userJsonString);
                                        }
                                    }

                                }
                            }
                            if (TextUtils.isEmpty(pushToken) && 0 == isValidation) {
                                AlerDialogUtils.showGoAuthUseChatDialog(NTransCardDetailActivity2.this);
                            } else {
                                if (null != transDetailInfo && null != transDetailInfo.getContent() && null != transDetailInfo.getContent().getSellUser()) {
                                    startPrivateChat(transDetailInfo);
                                }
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
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
            }
        });

    }


    /**
     * 请求用户是否有查看开通超级账号的特权
     */
    private void requestUserPermission() {
        // Calls the same user info endpoint but reads only isState: 1 grants
        // isSuperAccoutPermession and anything else clears it. A code other than 1 toasts the
        // message.
        PostRequest request = OkGo.post("https://app.example/api/user/get/info").tag(this);
        request.params("userId", userId);
        request.params("token", token);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String json = response.body();
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        JSONObject userInfoJsonobject = new JSONObject(json);
                        JSONObject data = userInfoJsonobject.getJSONObject("data");
                        JSONObject user = data.getJSONObject("user");
                        int isState = user.optInt("isState");
                        if (isState == 1) {
                            isSuperAccoutPermession = true;
                        } else {
                            isSuperAccoutPermession = false;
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
        });

    }

    /**
     * 设置返回结果并关闭界面
     */
    private void myFinish() {
        // Sets a result only when backIsNeedRefresh is true. Entry point 1 forwards 149 when that
        // was the last child result and OK otherwise; entry point 2 reports RESULT_CANCELED;
        // others report OK. Otherwise finish() leaves the default RESULT_CANCELED.
        if (backIsNeedRefresh) {
            if (which == 1) { //竞拍详情入口
                if (resultCode == 149) {
                    setResult(149);
                } else {
                    setResult(Activity.RESULT_OK);
                }
            } else if (which == 2) { //求购详情入口
                setResult(Activity.RESULT_CANCELED);
            } else {
                setResult(Activity.RESULT_OK);
            }
        }
        finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the user cancels the progress dialog, and cancels requests tagged with this
        // activity; requests tagged with numbers are not matched by this tag.
        OkGo.getInstance().cancelTag(this); //取消网络的请求
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through myFinish so the result rules apply; returning true skips the default
        // back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancels tagged requests, the countdown and the grid's item timers so no callback writes
        // to views after teardown, then destroys the banner before the superclass runs.
        OkGo.getInstance().cancelTag(this);
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }

        if (null != similarCardRvAdapter) {
            similarCardRvAdapter.cancelAllCountDownTimer();
        }

        if (null != banner) {
            banner.destroy();
        }

        super.onDestroy();
    }


}
