/*
 * Shows one user's profile page with two tabs: show-card posts in a list, and album photos in a
 * three-column grid. Both are paged from the server, and the page also handles follow, blacklist,
 * like, share, tipping and top-up payment. Each tab fetch inflates the shared header layout again,
 * points every header widget field at the new copy and fills it from the user block of the
 * response. The page number, the pull-down flag and the tab type are shared by the refresh,
 * load-more and tab-switch handlers, and the page number is rolled back when a load-more fails.
 * Tipping runs balance request, tip dialog, reward request; topping up runs package list, payment
 * sheet, order creation, then the Alipay task or a WeChat request whose result arrives by
 * broadcast, and a successful payment fetches the balance again.
 */
package com.peldero.cyzsportscard.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CircleShowCardLvAdatper;
import com.peldero.cyzsportscard.adapter.KaYouDynamicRvAdapter;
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
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.KaYouDynamicInfo;
import com.peldero.cyzsportscard.module.model.KadouGeneralOrderInfo;
import com.peldero.cyzsportscard.module.model.KadouRechargeInfo;
import com.peldero.cyzsportscard.module.model.PCShowCardAndAlbumInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.CCShowCardRechargeFrag2;
import com.peldero.cyzsportscard.view.fragment.CCToudouDialogFragment;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.peldero.cyzsportscard.widget.MyScrollView;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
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
import io.rong.imlib.RongIMClient;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves several roles at once: item callback for the show-card list adapter, listener for the tip
 * and top-up dialogs, and result sink for the follow and personal-info APIs, which report back by
 * request code. It is also the cancel listener of the progress HUD, so cancelling the HUD stops
 * the requests that are still pending.
 */
public class PCShowCardOrAlbumTabAct extends BaseFragmentAct implements DialogInterface.OnCancelListener, ICardCircleItemOperateListener, IShowCardItemOperateListener, IRequestResultCallBackListener, IRechargeBeanOperateListener, ITouDouOperateListener {
    private static final String TAG = "PCTieziAndShowCard";
    private GlideLoadUtils glideLoadUtils;
    /**
     * Set in onStart for request code 2 and cleared in onFinish, so onCancel only cancels tag 2
     * while that request is running.
     */
    private boolean isRequestingPersonalInfo;
    //个人用户信息
    private PersonalInfoApi personalInfoApi;
    //My Fans
    private IMyFans iMyFans;
    //加载状态
    private boolean isRequestingGuanZhu;
    //加载状态
    private boolean isRequestingCancelGuanzhu;
    private RelativeLayout top_bg_rl;
    private ImageView top_bg_iv;
    private RelativeLayout one_rl;
    private ImageButton back_ibtn;
    private TextView ta_tras_tv;
    private ImageView avatar_civ;
    private TextView contact_ta_tv;
    private TextView focus_state_tv;
    private TextView nick_name_tv;
    private TextView level_tv;
    private TextView register_time_tv;
    private TextView fans_tv;
    private RadioGroup radio_group;
    private RadioButton tiezi_rbtn;
    private TextView sign_name_tv;
    private RadioButton showcard_rbtn;

    private RelativeLayout top_nav_layout;
    private TextView top_view;
    private SmartRefreshLayout refreshLayout;
    private ListView listview;
    private RecyclerView recyclerview;
    private LinearLayout nodata_ll;
    private ImageButton new_ibtn;
    private ImageButton back_ibtn2;
    private ImageView avatar_civ1;
    private TextView nick_name_tv1;
    private View showCardHeaderView;
    private View albumHeaderView;
    /**
     * Page sent with every list request. Tab switches, pull-down and request codes 147 and 148
     * reset it to 1. Load-more raises it, and a failed load-more lowers it again.
     */
    private int pageNum = 1;
    /**
     * Set by a pull-down and cleared only by the next load-more. Together with isShowDialog it
     * decides whether a response replaces the list or is appended, and which refresh animation
     * onFinish ends.
     */
    private boolean isPullDownRefresh = false;
    /**
     * Backing list of the show-card adapter. The like, share, tip, detail and more-actions
     * handlers index it with currClickPosition, so that position must be valid in this list.
     */
    private List<CCShowCardInfo.DataBean> allDataList = new ArrayList<>();
    /**
     * Backing list of the album grid adapter; a first page replaces its contents and later pages
     * are appended to it.
     */
    private List<KaYouDynamicInfo.DataBean.DynamicListBean> allAlbumDynamicList = new ArrayList<>();
    private MyScrollView scrollView;
    /**
     * Scroll distance in pixels over which the floating top bar fades from clear to white;
     * findHeaderView computes it from the header's top row.
     */
    private int limiteHeight;
    /**
     * Profile being shown, read from the launching intent and sent as uid with both list requests.
     * onCreate compares it with the signed-in id to decide whether this is the user's own page.
     */
    private int uid;
    /**
     * This field and token below are filled only in onTouDou, from the signed-in user, and are
     * then passed to the tip dialog and to the reward request; until then they hold 0 and an empty
     * string.
     */
    private int userId;
    private UserInfo userInfo;
    private String token = "";
    /**
     * 1 means the album tab and 2 the show-card tab. It picks which fetch runs on refresh,
     * load-more and activity results, and which type value is appended to shared links.
     */
    private int tieziOrShowCardType;
    /**
     * Balance read from the personal-info response (request code 2) and handed to both the tip
     * dialog and the top-up dialog.
     */
    private double remainBeanNum;
    /**
     * True while the top-up package list request, tagged 37, is running, so onCancel only cancels
     * that tag then.
     */
    private boolean isLoadingData;
    /**
     * True when the signed-in user's id equals uid. On the own page the chat, follow and
     * other-page buttons are hidden, and the show-card tab offers the edit entry.
     */
    private boolean isSelfTieziOrShowcard;
    /**
     * True while the WeChat pay-parameter request, tagged 40, is running; onCancel checks it.
     */
    private boolean isRequestingGetWxPay;
    private CircleShowCardLvAdatper showCardLvAdatper;
    private PCTieziLvAdatper tieZiLvAdapter;
    /**
     * Packages from the last package-list response; onPay's position is an index into this list.
     */
    private List<KadouRechargeInfo.DataBean> kadouRechargeList;
    /**
     * Adapter position of the item last acted on. Every item callback stores it before use, and
     * the async handlers later read it back; it is -1 until the first callback.
     */
    private int currClickPosition = -1;

    //使用支付宝支付
    private String orderInfo = "";
    /**
     * The what value on the message that carries the Alipay result from the pay thread to
     * mHandler; the order string for that thread is passed through orderInfo.
     */
    final int SDK_PAY_FLAG = 102;
    /**
     * Holds either the more-actions popup or the share popup, whichever was shown last, so their
     * click handlers can dismiss it.
     */
    private CustomPopWindow popWindow;
    /**
     * Payment-method sheet, kept separate from popWindow so its cancel and confirm handlers close
     * the right popup.
     */
    private CustomPopWindow customPopWindow;
    private ImageView edit_type_iv;
    private ImageView is_auth_iv;
    private KaYouDynamicRvAdapter kaYouDynamicRvAdapter;
    /**
     * Last album response; the all-album link reads the profile owner's id from its user block.
     */
    private KaYouDynamicInfo kaYouDynamicInfo;
    private TextView total_publish_num_tv;
    /**
     * User block from the last list response. The follow, chat, edit, other-page and more-actions
     * handlers read its id and follow flag, and successful follow or unfollow results update that
     * flag in place.
     */
    private KYAlbumAndDynamicUserInfo kyAlbumAndDynamicUserInfo;
    private LinearLayout allphoto_or_edit_ll;
    private TextView edit_tv;
    private ImageButton more_operate_ibtn;
    private TextView all_album_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_tiezi_and_showcard_layout);
        glideLoadUtils = GlideLoadUtils.getInstance();
        personalInfoApi = new PersonalInfoApi(this);
        iMyFans = new MyFansImpApi(this);
        //设置dialog可以被取消
        kProgressHUD.setCancellable(this);
        // Signed-in user from the application object. While it or its user part is null, the list,
        // like, follow and share requests send nothing, and isSelfTieziOrShowcard stays false.
        userInfo = myApplication.getUserInfo();
        Intent intent = getIntent();
        // uid defaults to 0 and type to 2, so an intent without extras opens the show-card tab for
        // uid 0.
        uid = intent.getIntExtra("uid", 0);
        tieziOrShowCardType = intent.getIntExtra("type", 2);
        //判断是否自己
        if (userInfo != null && userInfo.getData() != null) {
            if (userInfo.getData().getUser() != null) {
                int userId = userInfo.getData().getUser().getId();
                if (userId == uid) {
                    isSelfTieziOrShowcard = true;
                } else {
                    isSelfTieziOrShowcard = false;
                }
            }
        }
        // initView must run before any header is built, because findHeaderView resizes top_view
        // and toggles listview, recyclerview and new_ibtn, which initView looks up. The own-page
        // flag must also be known by now, since the header reads it.
        initView();
        // Only type 2 opens the show-card tab; any other value opens the album tab. findHeaderView
        // has already checked the same radio button before the group listener is attached, so
        // setChecked here changes nothing and the fetch below is the only one.
        if (tieziOrShowCardType == 2) {
            initHeaderView(false);
            showcard_rbtn.setChecked(true);
            getShowCardListData(true);
        } else {
            initHeaderView(true);
            tiezi_rbtn.setChecked(true);
            getAlbumDynamicListData(true);
        }
        //注册微信支付广播接收者
        registerWxPayResultReceiver();
    }

    /**
     * Inflates a new header for the chosen tab on every call, so all header widget fields end up
     * pointing at the newest copy. setViewListener then runs again, because the header's buttons
     * are new objects with no listeners.
     */
    private void initHeaderView(boolean isAlbumDynamic) {
        if (isAlbumDynamic) {
            albumHeaderView = View.inflate(context, R.layout.header_pc_tiezi_and_showcard, null);
            findHeaderView(albumHeaderView, true);
        } else {
            showCardHeaderView = View.inflate(context, R.layout.header_pc_tiezi_and_showcard, null);
            findHeaderView(showCardHeaderView, false);
        }
        setViewListener();
    }

    /**
     * Binds the header widget fields and shifts the top row below the status bar. It then applies
     * the own-page or other-user visibility and attaches the header to the adapter of the chosen
     * tab; a null header leaves everything untouched.
     */
    private void findHeaderView(View headerView, boolean isAlbumDynamic) {
        if (headerView == null) {
            return;
        }
        top_bg_iv = (ImageView) headerView.findViewById(R.id.top_bg_iv);
        top_bg_rl = headerView.findViewById(R.id.top_bg_rl);
        one_rl = headerView.findViewById(R.id.one_rl);
        back_ibtn = (ImageButton) headerView.findViewById(R.id.back_ibtn);
        ta_tras_tv = (TextView) headerView.findViewById(R.id.ta_tras_tv);
        avatar_civ = (ImageView) headerView.findViewById(R.id.avatar_civ);
        contact_ta_tv = (TextView) headerView.findViewById(R.id.contact_ta_tv);
        focus_state_tv = (TextView) headerView.findViewById(R.id.focus_state_tv);
        nick_name_tv = (TextView) headerView.findViewById(R.id.nick_name_tv);
        level_tv = (TextView) headerView.findViewById(R.id.level_tv);
        register_time_tv = (TextView) headerView.findViewById(R.id.register_time_tv);
        fans_tv = (TextView) headerView.findViewById(R.id.fans_tv);
        radio_group = (RadioGroup) headerView.findViewById(R.id.radio_group);
        tiezi_rbtn = (RadioButton) headerView.findViewById(R.id.tiezi_rbtn);
        sign_name_tv = (TextView) headerView.findViewById(R.id.sign_name_tv);
        showcard_rbtn = (RadioButton) headerView.findViewById(R.id.showcard_rbtn);
        edit_type_iv = (ImageView) headerView.findViewById(R.id.edit_type_iv);
        // This one is looked up on the activity layout, whereas every other field here comes from
        // headerView.
        allphoto_or_edit_ll = findViewById(R.id.allphoto_or_edit_ll);
        edit_tv = (TextView) headerView.findViewById(R.id.edit_tv);
        more_operate_ibtn = (ImageButton) headerView.findViewById(R.id.more_operate_ibtn);
        all_album_tv = (TextView) headerView.findViewById(R.id.all_album_tv);
        total_publish_num_tv = (TextView) headerView.findViewById(R.id.total_publish_num_tv);
        is_auth_iv = (ImageView) headerView.findViewById(R.id.is_auth_iv);
        // The page is drawn under a transparent status bar (see initImmersionBar), so the top row
        // is pushed down by the status-bar height. Each call works on a freshly inflated view, so
        // the height is added once per copy. Example: margin 20, status bar 60 and row height 100
        // give a margin of 80 and limiteHeight 80 + 100 + 60 = 240.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) one_rl.getLayoutParams();
        layoutParams.topMargin = layoutParams.topMargin + ImmersionBar.getStatusBarHeight(this);
        limiteHeight = layoutParams.topMargin + layoutParams.height + ImmersionBar.getStatusBarHeight(this);
        one_rl.setLayoutParams(layoutParams);
        // top_view in the floating top bar is sized to exactly the status-bar height, so the bar's
        // content starts below the status bar.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) top_view.getLayoutParams();
        layoutParams1.height = ImmersionBar.getStatusBarHeight(this);
        top_view.setLayoutParams(layoutParams1);
        if (myApplication.isDebug()) {
            Log.i(TAG, "限制的高度：" + limiteHeight);
        }
        // mutate() gives this view its own drawable state, so the alpha change does not reach
        // other views that share the same background resource.
        top_bg_rl.getBackground().mutate().setAlpha(210);
        radio_group.getBackground().mutate().setAlpha(232);
        // Own page: no chat, follow, other-page or new-post buttons. Other users' pages show those
        // three header actions and hide the edit entry.
        if (isSelfTieziOrShowcard) {
            contact_ta_tv.setVisibility(View.GONE);
            focus_state_tv.setVisibility(View.GONE);
            ta_tras_tv.setVisibility(View.GONE);
            new_ibtn.setVisibility(View.GONE);
            showcard_rbtn.setText(getString(R.string.my_card_circle));
            tiezi_rbtn.setText(getString(R.string.album_dynamic));
        } else {
            contact_ta_tv.setVisibility(View.VISIBLE);
            focus_state_tv.setVisibility(View.VISIBLE);
            ta_tras_tv.setVisibility(View.VISIBLE);
            edit_tv.setVisibility(View.GONE);
            ta_tras_tv.setText(getString(R.string.ta_trans));
            showcard_rbtn.setText(getString(R.string.ta_cardcircle));
            tiezi_rbtn.setText(getString(R.string.album_dynamic));
        }
        // Album tab: the grid is shown and the list hidden. The album adapter is created once and
        // reused. getAlbumDynamicListData removes the previous header copy before calling here,
        // and the new copy is attached at the end of this branch.
        if (isAlbumDynamic) {
            edit_type_iv.setBackgroundResource(R.mipmap.showcard_black_pic);
            //进入时总共发了多少张
            total_publish_num_tv.setText(getString(R.string.totle_publish_photo_count));
            listview.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            if (isSelfTieziOrShowcard) {
                edit_tv.setVisibility(View.GONE);
                all_album_tv.setVisibility(View.VISIBLE);
                more_operate_ibtn.setVisibility(View.GONE);
            } else {
                edit_tv.setVisibility(View.GONE);
                all_album_tv.setVisibility(View.VISIBLE);
                more_operate_ibtn.setVisibility(View.GONE);
            }
            tiezi_rbtn.setChecked(true);
            showcard_rbtn.setChecked(false);
            if (kaYouDynamicRvAdapter == null) {
                kaYouDynamicRvAdapter = new KaYouDynamicRvAdapter(R.layout.item_rv_kayout_album_dynamic_layout, allAlbumDynamicList);
                recyclerview.setAdapter(kaYouDynamicRvAdapter);
            }
            if (kaYouDynamicRvAdapter.getHeaderLayoutCount() > 0) {
                kaYouDynamicRvAdapter.removeHeaderView(albumHeaderView);
            }
            kaYouDynamicRvAdapter.addHeaderView(albumHeaderView);
        } else {
            // Show-card tab: the list is shown. The adapter and the first header are set up only
            // on the first call; later header swaps are done by getShowCardListData. The adapter's
            // own more-actions button is switched off, and its item callbacks come back to this
            // activity.
            edit_type_iv.setBackgroundResource(R.mipmap.showcard_black_pic);
            //进入时总共发了多少张
            total_publish_num_tv.setText(getString(R.string.totle_publish_kaquan_count));
            listview.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            // Only the owner gets the edit entry for show cards; other users get the more-actions
            // button instead.
            if (isSelfTieziOrShowcard) {
                edit_tv.setVisibility(View.VISIBLE);
                all_album_tv.setVisibility(View.GONE);
                more_operate_ibtn.setVisibility(View.GONE);
            } else {
                edit_tv.setVisibility(View.GONE);
                all_album_tv.setVisibility(View.GONE);
                more_operate_ibtn.setVisibility(View.VISIBLE);
            }
            tiezi_rbtn.setChecked(false);
            showcard_rbtn.setChecked(true);
            if (showCardLvAdatper == null) {
                showCardLvAdatper = new CircleShowCardLvAdatper(context, allDataList);
                showCardLvAdatper.setShowMoreOpetate(false);
                showCardLvAdatper.setListener(this);
                listview.setAdapter(showCardLvAdatper);
                if (listview.getHeaderViewsCount() > 0) {
                    listview.removeHeaderView(showCardHeaderView);
                }
                listview.addHeaderView(showCardHeaderView);
            }
        }
    }

    /**
     * Looks up the activity-level views once. It gives the album grid three vertical columns, with
     * horizontal and vertical spacing taken from the qb_px_2 dimension.
     */
    private void initView() {
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        top_nav_layout = (RelativeLayout) findViewById(R.id.top_nav_layout);
        top_view = (TextView) findViewById(R.id.top_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        listview = (ListView) findViewById(R.id.listview);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        new_ibtn = (ImageButton) findViewById(R.id.new_ibtn);
        back_ibtn2 = (ImageButton) findViewById(R.id.back_ibtn2);
        avatar_civ1 = (ImageView) findViewById(R.id.avatar_civ1);
        nick_name_tv1 = (TextView) findViewById(R.id.nick_name_tv1);
        recyclerview.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        recyclerview.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_2), (int) getResources().getDimension(R.dimen.qb_px_2)));
    }

    /**
     * 设置数据
     */
    public void setHeaderViewData(KYAlbumAndDynamicUserInfo kyAlbumAndDynamicUserInfo) {
        // Fills the current header copy from the user block and keeps that block for the button
        // handlers; a null argument changes nothing. Callers run initHeaderView first, so the
        // widget fields point at the copy that is about to be attached.
        if (kyAlbumAndDynamicUserInfo != null) {
            this.kyAlbumAndDynamicUserInfo = kyAlbumAndDynamicUserInfo;
            String imageUrl = kyAlbumAndDynamicUserInfo.getPic();
            // The same picture URL is used for the avatar, the header background and the small
            // avatar in the floating top bar.
            glideLoadUtils.glideLoad(context, imageUrl, avatar_civ, R.mipmap.avatar);
            glideLoadUtils.glideLoad(context, imageUrl, top_bg_iv);
            nick_name_tv.setText(kyAlbumAndDynamicUserInfo.getName());
            //当前等级
            int level = kyAlbumAndDynamicUserInfo.getLevel();
            LevelUtils.setUserLevel(level_tv, level, true);
            int fans = kyAlbumAndDynamicUserInfo.getFans();
            //粉丝数量
            fans_tv.setText(fans + getString(R.string.fans));
            String createTime = kyAlbumAndDynamicUserInfo.getCreateTime();
            // createTime is parsed into milliseconds and shown after the register label as a
            // year-month-day date.
            long timeToLong = DateUtils.parseTimeToLong2(createTime);
            //注册时间
            register_time_tv.setText(context.getString(R.string.register_time) + DateUtils.formatMillsToYMD3(timeToLong));
            glideLoadUtils.glideLoad(this, imageUrl, avatar_civ1, R.mipmap.avatar);
            nick_name_tv1.setText(kyAlbumAndDynamicUserInfo.getName());
            //个性签名
            String signature = kyAlbumAndDynamicUserInfo.getSignature();
            // A literal "null" string from the server is treated the same as an empty signature.
            if ("null".equalsIgnoreCase(signature) || TextUtils.isEmpty(signature)) {
                sign_name_tv.setText(getString(R.string.no_speak));
            } else {
                sign_name_tv.setText(signature);
            }
            //是否关注
            if (tiezi_rbtn.isChecked()) {
                // The checked tab chooses the count: photo count on the album tab, total post
                // count on the show-card tab. String.replace swaps every "0" character in the
                // resource text for the count. For example, with a count of 12, a text holding a
                // single 0 shows 12 in its place.
                int photoCounts = kyAlbumAndDynamicUserInfo.getPhotoCounts();
                int isFocus = kyAlbumAndDynamicUserInfo.getIsFocus();
                String totleKaquan = getString(R.string.totle_publish_photo_count);
                String replace = totleKaquan.replace("0", "" + photoCounts);
                total_publish_num_tv.setText(replace);
                changeFocusState(isFocus);
            } else if (showcard_rbtn.isChecked()) {
                String totleKaquan = getString(R.string.totle_publish_kaquan_count);
                if (kyAlbumAndDynamicUserInfo != null) {
                    int isFocus = kyAlbumAndDynamicUserInfo.getIsFocus();
                    int totalCount = kyAlbumAndDynamicUserInfo.getTotalCount();
                    String replace = totleKaquan.replace("0", "" + totalCount);
                    total_publish_num_tv.setText(replace);
                    changeFocusState(isFocus);
                }
            }
            // Only isValidation 1 shows the verified badge; every other value hides it.
            int isValidation = kyAlbumAndDynamicUserInfo.getIsValidation();
            if (isValidation == 1) {
                //已认证
                is_auth_iv.setVisibility(View.VISIBLE);
            } else {
                //未认证
                is_auth_iv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Attaches all header and page listeners. It runs after every header rebuild; listeners on
     * activity-level views such as scrollView and listview are simply replaced by the new ones.
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        back_ibtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //监听scrollView滑动
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int x, int y, int oldx, int oldy) {
                // At the top, the floating bar is hidden and the status icons turn light. Within
                // limiteHeight, its white background fades in with alpha 255 × y / limiteHeight;
                // for example, y 120 of 240 gives alpha 127. Past limiteHeight it is fully white
                // with dark icons, and its visibility is left as the middle range set it.
                if (y <= 0) {
                    top_nav_layout.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    top_nav_layout.setVisibility(View.GONE);
                    ImmersionBar.with(PCShowCardOrAlbumTabAct.this)
                            .statusBarDarkFont(false)
                            .init();
                } else if (y > 0 && y <= limiteHeight) {
                    float scale = (float) y / limiteHeight;
                    float alpha = 255 * scale;
                    top_nav_layout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    top_nav_layout.setVisibility(View.VISIBLE);
                    ImmersionBar.with(PCShowCardOrAlbumTabAct.this)
                            .transparentStatusBar()
                            .statusBarDarkFont(true, 0.1f)
                            .init();
                } else {
                    top_nav_layout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    ImmersionBar.with(PCShowCardOrAlbumTabAct.this)
                            .statusBarDarkFont(true, 0.1f)
                            .init();
                }
            }
        });
        //滑出屏幕时释放视频
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only the album type checks for off-screen video, and only when the player tag is
                // PCTieziLvAdatper. With a list header, positions are shifted by one: first item 5
                // with 4 visible gives lastItem 9, and a playing position below 4 or above 8 is
                // released. Without a header, positions 5 to 9 are kept. Full-screen playback is
                // never released here.
                if (tieziOrShowCardType == 1) {
                    int lastItem = firstVisibleItem + visibleItemCount;
                    if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                        //当前播放的位置
                        int position = GSYVideoManager.instance().getPlayPosition();
                        //对应的播放列表TAG
                        if (GSYVideoManager.instance().getPlayTag().equals("PCTieziLvAdatper")) {
                            if (listview.getHeaderViewsCount() > 0) {
                                if (firstVisibleItem > 0) {
                                    if ((position < firstVisibleItem - 1 || position > lastItem - 1)) {
                                        if (!GSYVideoManager.isFullState(PCShowCardOrAlbumTabAct.this)) {
                                            GSYVideoManager.releaseAllVideos();
                                            if (tieZiLvAdapter != null) {
                                                tieZiLvAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                            } else {
                                if ((position < firstVisibleItem || position > lastItem)) {
                                    if (!GSYVideoManager.isFullState(PCShowCardOrAlbumTabAct.this)) {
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
            }
        });
        // Registered only if the album adapter already exists. On a show-card first load, it is
        // attached later, when the album fetch rebuilds its header and calls this method again.
        // The position indexes allAlbumDynamicList directly, and uid is forwarded only when the
        // server value is an Integer.
        if (kaYouDynamicRvAdapter != null) {
            kaYouDynamicRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    KaYouDynamicInfo.DataBean.DynamicListBean dynamicListBean = allAlbumDynamicList.get(position);
                    int photoId = dynamicListBean.getPhotoId();
                    Intent intent = new Intent(context, MyAlbumDetailListAct.class);
                    intent.putExtra("id", photoId);
                    Object uid = dynamicListBean.getUid();
                    if (uid != null) {
                        if (uid instanceof Integer) {
                            intent.putExtra("uid", (int) uid);
                        }
                    }
                    startActivity(intent);
                }
            });
        }
        // Opens the other page type for the same user. FLAG_ACTIVITY_CLEAR_TOP closes any
        // activities above an existing instance of that page instead of stacking a new copy.
        ta_tras_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (kyAlbumAndDynamicUserInfo != null) {
                    Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    int id = kyAlbumAndDynamicUserInfo.getId();
                    intent.putExtra("uid", id);
                    startActivity(intent);
                }
            }
        });
        // Switching tabs swaps list and grid, resets to page 1 and fetches with the HUD. Because
        // the HUD flag is set, the response replaces the data and rebuilds that tab's header.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.tiezi_rbtn) {
                    tieziOrShowCardType = 1;
                    listview.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                    new_ibtn.setVisibility(View.GONE);
                    edit_type_iv.setBackgroundResource(R.mipmap.tiezi_black_pic);
                    new_ibtn.setBackgroundResource(R.mipmap.upload_pic);
                    pageNum = 1;
                    getAlbumDynamicListData(true);
                } else if (i == R.id.showcard_rbtn) {
                    tieziOrShowCardType = 2;
                    listview.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                    new_ibtn.setVisibility(View.GONE);
                    new_ibtn.setBackgroundResource(R.mipmap.write_showcard);
                    edit_type_iv.setBackgroundResource(R.mipmap.showcard_black_pic);
                    pageNum = 1;
                    getShowCardListData(true);
                }
            }
        });
        // Load-more starts disabled; it is switched on only after a response returns a full page.
        refreshLayout.setEnableLoadMore(false);
        // Pull-down asks for page 1 without the HUD and sets isPullDownRefresh, so the response
        // replaces the list and onFinish ends the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                isPullDownRefresh = true;
                if (tieziOrShowCardType == 1) {
                    getAlbumDynamicListData(false);
                } else if (tieziOrShowCardType == 2) {
                    getShowCardListData(false);
                }
            }
        });
        // Each load-more asks for the next page without the HUD. If it fails, the fetch lowers
        // pageNum again; for example, 3 goes to 4 and back to 3.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isPullDownRefresh = false;
                if (tieziOrShowCardType == 1) {
                    pageNum++;
                    getAlbumDynamicListData(false);
                } else if (tieziOrShowCardType == 2) {
                    pageNum++;
                    getShowCardListData(false);
                }
            }
        });
        // Opens the publisher with type 1 on the album tab and type 2 on the show-card tab.
        // Request code 133 makes onActivityResult reload the current tab when publishing succeeds.
        new_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tiezi_rbtn.isChecked()) {
                    Intent intent = new Intent(context, CardCircelPublishActivity.class);
                    //帖子
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 133);
                } else if (showcard_rbtn.isChecked()) {
                    Intent intent = new Intent(context, CardCircelPublishActivity.class);
                    //晒卡
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 133);
                }
            }
        });
        // Acts only on the show-card tab, and only once a user block has arrived. It opens the
        // owner's post list with request code 148, after which page 1 is reloaded.
        edit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kyAlbumAndDynamicUserInfo != null && showcard_rbtn.isChecked()) {
                    Intent intent = new Intent(context, CCMyPublishTieZiAndShowCardListAct.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("id", kyAlbumAndDynamicUserInfo.getId());
                    startActivityForResult(intent, 148);
                }
            }
        });
        // The header's more-actions button passes isShowFocus false, so its popup offers only
        // blacklist and cancel.
        more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kyAlbumAndDynamicUserInfo != null) {
                    int isFocus = kyAlbumAndDynamicUserInfo.getIsFocus();
                    int id = kyAlbumAndDynamicUserInfo.getId();
                    showMoreOperatePopupWindow(isFocus, "" + id, false);
                }
            }
        });
        // Reads the owner's id from the last album response rather than from
        // kyAlbumAndDynamicUserInfo; before any album response arrives it does nothing.
        all_album_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kaYouDynamicInfo != null && kaYouDynamicInfo.getData() != null) {
                    KYAlbumAndDynamicUserInfo user = kaYouDynamicInfo.getData().getUser();
                    if (user != null) {
                        int id = user.getId();
                        Intent intent = new Intent(context, KaYouAlbumHomePageAct.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("uid", id);
                        startActivity(intent);
                    }
                }
            }
        });
        // Follow flag 0 sends a follow request directly, and 1 asks for confirmation before
        // unfollowing; any other value does nothing.
        focus_state_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kyAlbumAndDynamicUserInfo != null) {
                    int id = kyAlbumAndDynamicUserInfo.getId();
                    int isFocus = kyAlbumAndDynamicUserInfo.getIsFocus();
                    if (isFocus == 0) {
                        requestGuanzuMyFan("" + id);
                    } else if (isFocus == 1) {
                        showCancelFoucsDialog(id);
                    }
                }
            }
        });
        // Starts a private chat keyed by the profile id as a string, titled with the profile name.
        contact_ta_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (kyAlbumAndDynamicUserInfo != null) {
                    RongIM.getInstance().startPrivateChat(context, kyAlbumAndDynamicUserInfo.getId() + "", kyAlbumAndDynamicUserInfo.getName());
                }
            }
        });
    }

    /**
     * 显示更多操作的PopupWindow
     */
    private void showMoreOperatePopupWindow(int isFocus, String targetId, boolean isShowFocus) {
        // Builds the bottom popup with follow and blacklist actions for targetId. The blacklist
        // label is filled in by an asynchronous IM status query, so until that answers it shows
        // the text from the layout.
        KeyboardUtils.hideSoftInput(this);
        View contentView = View.inflate(context, R.layout.popupwindow_focus_or_cancel_layout, null);
        TextView focus_tv = contentView.findViewById(R.id.focus_tv);
        View focus_divider_view = contentView.findViewById(R.id.focus_divider_view);
        TextView black_bill_tv = contentView.findViewById(R.id.black_bill_tv);
        if (!isShowFocus) {
            focus_tv.setVisibility(View.GONE);
            focus_divider_view.setVisibility(View.GONE);
        }
        //获取黑名单状态
        getBlackListData(targetId, black_bill_tv);
        // The follow label reflects the isFocus passed in; the popup is rebuilt on each open and
        // does not change the label after a follow request.
        if (isFocus == 1) {
            focus_tv.setText(getString(R.string.cancel_foucs));
        } else {
            focus_tv.setText(getString(R.string.add_foucs));
        }
        //获取黑名单状态
        getBlackListData(targetId, black_bill_tv);
        // Every click closes the popup first. The follow row acts only after some list item has
        // set currClickPosition.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.cancel_tv:
                        popWindow.dissmiss();
                        break;
                    case R.id.focus_tv:
                        if (currClickPosition != -1) {
                            if (isFocus == 0) {
                                requestGuanzuMyFan(targetId);
                            } else if (isFocus == 1) {
                                requestCancelAttention(targetId);
                            }
                        }
                        break;
                    // The blacklist row queries the IM status again instead of trusting the label,
                    // then toggles it: listed means remove, otherwise add. A failed status query
                    // does nothing.
                    case R.id.black_bill_tv:
                        RongIM.getInstance().getBlacklistStatus(targetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                            @Override
                            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                                    Log.d(TAG, "状态为黑名单");
                                    removeBlackBill(targetId);
                                } else {
                                    Log.d(TAG, "状态为白名单");
                                    addBlackBill(targetId);
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {

                            }
                        });
                        break;
                }
            }
        };
        contentView.findViewById(R.id.focus_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.black_bill_tv).setOnClickListener(listener);
        // Focusable and outside-touchable, so tapping outside or pressing back closes it; it is
        // anchored to the bottom of the refresh layout.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//支持  MATCH_PARENT  WRAP_CONTENT
                .create();
        popWindow.showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获取黑名单状态
     *
     * @param targetId   对方用户id
     * @param red_bill_tv 黑名单tv
     */
    private void getBlackListData(String targetId, TextView red_bill_tv) {
        // An empty targetId skips the query, so the label keeps its layout text. The callback only
        // changes that label's text.
        if (!TextUtils.isEmpty(targetId)) {
            RongIM.getInstance().getBlacklistStatus(targetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                @Override
                public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                    if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                        Log.d(TAG, "状态为黑名单");
                        red_bill_tv.setText(getString(R.string.remove_black_bill));
                    } else {
                        Log.d(TAG, "状态为白名单");
                        red_bill_tv.setText(getString(R.string.add_black_bill));
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {

                }
            });
        }
    }

    /**
     * 移除黑名单
     *
     * @param userId 对方id
     */
    private void removeBlackBill(final String userId) {
        // The server unblock request is sent only after the IM blacklist removal succeeds; an IM
        // error shows a generic failure toast and sends nothing to the server.
        RongIMClient.getInstance().removeFromBlacklist(userId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                requestRemoveBlackBill(userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                ToastUtils.show(context, getString(R.string.operate_error));
            }
        });
    }

    /**
     * 加入黑名单
     *
     * @param userId 对方id
     */
    private void addBlackBill(final String userId) {
        // Adds to the IM blacklist first and reports to the server only on success, mirroring
        // removeBlackBill.
        RongIM.getInstance().addToBlacklist(userId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                requestAddBlackBill(userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                ToastUtils.show(context, getString(R.string.operate_error));
            }
        });
    }

    /**
     * 移除黑名单
     *
     * @param userId 对方id
     */
    private void requestRemoveBlackBill(final String userId) {
        // Sends the base activity's userId and token, not this class's fields of the same names,
        // which only onTouDou fills. Both response codes just toast the server message; a body
        // without code or msg is only logged.
        PostRequest<String> postRequest = OkGo.<String>post("https://tcapp.example/api/report/unblack").tag(this);
        postRequest.params("userId", super.userId);
        postRequest.params("token", super.token);
        postRequest.params("toUserId", userId);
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
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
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
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * 加入黑名单
     *
     * @param userId 对方id
     */
    private void requestAddBlackBill(final String userId) {
        // Same request shape and handling as requestRemoveBlackBill, but for blocking toUserId.
        PostRequest<String> postRequest = OkGo.<String>post("https://tcapp.example/api/report/black-user").tag(this);
        postRequest.params("userId", super.userId);
        postRequest.params("token", super.token);
        postRequest.params("toUserId", userId);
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
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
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
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * 取消关注提示框
     */
    private void showCancelFoucsDialog(int fansId) {
        // Confirmation before unfollowing. OK closes the dialog and sends the cancel request for
        // fansId; cancel only closes it.
        View contentView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = contentView.findViewById(R.id.title_tv);
        TextView content_tv = contentView.findViewById(R.id.content_tv);
        TextView ok_tv = contentView.findViewById(R.id.ok_tv);
        TextView cancel_tv = contentView.findViewById(R.id.cancel_tv);
        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.sure_cancel_foucs));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        // After show(), the window gets a transparent background, so the layout's own background
        // shows, and a fixed width of 281 dp converted to pixels.
        AlertDialog dialog = new AlertDialog.Builder(context).setView(contentView).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(attributes);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                requestCancelAttention("" + fansId);
            }
        });
    }

    /**
     * 关注粉丝
     */
    private void requestGuanzuMyFan(String userId) {
        // Follows userId, with the signed-in user as followerUid, through iMyFans with request
        // code 11. The result comes back to this activity's onStart, onSuccess and onFinish; on
        // success the kept user's follow flag becomes 1.
        if (userInfo != null) {
            if (userInfo.getData() != null) {
                if (userInfo.getData().getUser() != null) {
                    String followerUid = "" + userInfo.getData().getUser().getId();
                    String token = userInfo.getData().getUser().getSysToken();
                    Map<String, String> addFansparams = new HashMap<>();
                    addFansparams.put("userId", userId);
                    addFansparams.put("token", token);
                    addFansparams.put("followerUid", followerUid);
                    iMyFans.requestGuanZhuFan("https://tcapp.example/api/fan/to-focus", addFansparams, 11);
                }
            }
        }
    }

    /**
     * 取消关注粉丝
     */
    private void requestCancelAttention(String userId) {
        // Unfollows userId through iMyFans with request code 14; on success onSuccess sets the
        // kept user's follow flag to 0 and repaints the button.
        if (userInfo != null) {
            if (userInfo.getData() != null) {
                if (userInfo.getData().getUser() != null) {
                    UserInfo.UserBean user = userInfo.getData().getUser();
                    Map<String, String> requestcancelAttentionparams = new HashMap<>();
                    requestcancelAttentionparams.put("userId", userId);
                    requestcancelAttentionparams.put("token", user.getSysToken());
                    requestcancelAttentionparams.put("followerUid", "" + user.getId());
                    iMyFans.cancelMyAttention("https://tcapp.example/api/fan/cancel-focus", requestcancelAttentionparams, 14);
                }
            }
        }
    }

    //获取晒图天下动态
    private void getAlbumDynamicListData(boolean isShowDialog) {
        // isShowDialog true marks a first load: it shows the HUD and, like a pull-down, makes the
        // response replace the grid instead of extending it. The request is tagged with the
        // activity, so onCancel and onDestroy stop it. Without a signed-in user, nothing is sent.
        if (userInfo != null) {
            if (userInfo.getData() != null) {
                if (userInfo.getData().getUser() != null) {
                    UserInfo.UserBean user = userInfo.getData().getUser();
                    PostRequest<String> postRequest = OkGo.<String>post("https://tcapp.example/api/photo/dynamic-list").tag(this);
                    postRequest.params("userId", user.getId(), new boolean[]{});
                    postRequest.params("token", user.getSysToken(), new boolean[]{});
                    postRequest.params("pageNum", pageNum, new boolean[]{});
                    postRequest.params("uid", uid, new boolean[]{});
                    postRequest.execute(new StringCallback() {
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
                            String body = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                String code = jsonObject.getString("code");
                                if ("1".equals(code)) {
                                    Gson gson = GsonUtils.getInstance();
                                    kaYouDynamicInfo = gson.fromJson(body, KaYouDynamicInfo.class);
                                    if (kaYouDynamicInfo != null) {
                                        if (kaYouDynamicInfo.getData() != null) {
                                            KYAlbumAndDynamicUserInfo user = kaYouDynamicInfo.getData().getUser();
                                            List<KaYouDynamicInfo.DataBean.DynamicListBean> dynamicList = kaYouDynamicInfo.getData().getDynamicList();
                                            // First load or pull-down: replace the data, show the
                                            // empty view when the list is empty, then rebuild the
                                            // header. The old header is removed before
                                            // initHeaderView, because that call repoints
                                            // albumHeaderView at the new copy and the old one
                                            // could no longer be found.
                                            if (isShowDialog || isPullDownRefresh) {
                                                if (dynamicList != null && dynamicList.size() > 0) {
                                                    nodata_ll.setVisibility(View.GONE);
                                                    recyclerview.setVisibility(View.VISIBLE);
                                                    //清空数据源，重新赋值
                                                    allAlbumDynamicList.clear();
                                                    allAlbumDynamicList.addAll(dynamicList);
                                                    if (kaYouDynamicRvAdapter == null) {
                                                        kaYouDynamicRvAdapter = new KaYouDynamicRvAdapter(R.layout.item_rv_kayout_album_dynamic_layout, allAlbumDynamicList);
                                                        recyclerview.setAdapter(kaYouDynamicRvAdapter);
                                                    } else {
                                                        kaYouDynamicRvAdapter.replaceData(allAlbumDynamicList);
                                                    }
                                                } else {
                                                    // An empty page keeps the grid visible, so its
                                                    // header stays on screen above the empty view.
                                                    nodata_ll.setVisibility(View.VISIBLE);
                                                    recyclerview.setVisibility(View.VISIBLE);
                                                    //清空数据源
                                                    allAlbumDynamicList.clear();
                                                    if (kaYouDynamicRvAdapter == null) {
                                                        kaYouDynamicRvAdapter = new KaYouDynamicRvAdapter(R.layout.item_rv_kayout_album_dynamic_layout, allAlbumDynamicList);
                                                        recyclerview.setAdapter(kaYouDynamicRvAdapter);
                                                    } else {
                                                        kaYouDynamicRvAdapter.replaceData(allAlbumDynamicList);
                                                    }
                                                }
                                                //重置HeaderView的内容
                                                if (kaYouDynamicRvAdapter.getHeaderLayoutCount() > 0) {
                                                    kaYouDynamicRvAdapter.removeHeaderView(albumHeaderView);
                                                }
                                                initHeaderView(true);
                                                if (user != null) {
                                                    setHeaderViewData(user);
                                                }
                                                // initHeaderView normally attaches the new copy
                                                // already; this adds it only if it still has no
                                                // parent.
                                                if (albumHeaderView.getParent() == null) {
                                                    kaYouDynamicRvAdapter.addHeaderView(albumHeaderView);
                                                }
                                            } else {
                                                // Later pages are appended. A page that arrives
                                                // before the album adapter exists is dropped.
                                                if (dynamicList != null) {
                                                    if (kaYouDynamicRvAdapter != null) {
                                                        allAlbumDynamicList.addAll(dynamicList);
                                                        kaYouDynamicRvAdapter.replaceData(allAlbumDynamicList);
                                                    }
                                                }
                                            }
                                            // A page of 18 or more items keeps load-more on. A
                                            // shorter page, for example 12, is treated as the last
                                            // one and turns it off, as does a missing list.
                                            if (dynamicList != null) {
                                                if (dynamicList.size() >= 18) {
                                                    refreshLayout.setEnableLoadMore(true);
                                                } else {
                                                    refreshLayout.setEnableLoadMore(false);
                                                }
                                            } else {
                                                refreshLayout.setEnableLoadMore(false);
                                            }
                                        }
                                    }
                                } else {
                                    // A failed load-more rolls back its page increment; first
                                    // loads and pull-downs leave pageNum as it is.
                                    if (!isShowDialog && !isPullDownRefresh) {
                                        pageNum -= 1;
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
                                pageNum -= 1;
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // isPullDownRefresh chooses which animation ends. It stays true after
                            // a pull-down until the next load-more, so later HUD loads also call
                            // finishRefresh.
                            kProgressHUD.dismiss();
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
    }

    //获取晒卡圈
    private void getShowCardListData(boolean isShowDialog) {
        // Same flow as the album fetch, but for circle type 2 into the list, with a full page of
        // 10. A response without a circles list changes nothing on screen.
        if (userInfo != null) {
            if (userInfo.getData() != null) {
                if (userInfo.getData().getUser() != null) {
                    UserInfo.UserBean user = userInfo.getData().getUser();
                    PostRequest<String> postRequest = OkGo.<String>post("https://tcapp.example/api/circle/other-list").tag(this);
                    postRequest.params("userId", user.getId(), new boolean[]{});
                    postRequest.params("token", user.getSysToken(), new boolean[]{});
                    postRequest.params("pageNum", pageNum, new boolean[]{});
                    //2 是晒卡
                    postRequest.params("circleType", 2, new boolean[]{});
                    postRequest.params("uid", uid, new boolean[]{});
                    postRequest.execute(new StringCallback() {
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
                            String body = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                String code = jsonObject.getString("code");
                                if ("1".equals(code)) {
                                    Gson gson = GsonUtils.getInstance();
                                    PCShowCardAndAlbumInfo pcShowCardAndAlbumInfo = gson.fromJson(body, PCShowCardAndAlbumInfo.class);
                                    if (pcShowCardAndAlbumInfo != null) {
                                        if (pcShowCardAndAlbumInfo.getData() != null) {
                                            if (pcShowCardAndAlbumInfo.getData().getCircles() != null) {
                                                List<CCShowCardInfo.DataBean> dataBeans = pcShowCardAndAlbumInfo.getData().getCircles();
                                                if (isShowDialog || isPullDownRefresh) {
                                                    if (dataBeans.size() > 0) {
                                                        nodata_ll.setVisibility(View.GONE);
                                                        //清空数据源，重新赋值
                                                        allDataList.clear();
                                                        allDataList.addAll(dataBeans);
                                                        if (showCardLvAdatper == null) {
                                                            showCardLvAdatper = new CircleShowCardLvAdatper(context, allDataList);
                                                            showCardLvAdatper.setShowMoreOpetate(false);
                                                            showCardLvAdatper.setListener(PCShowCardOrAlbumTabAct.this);
                                                            listview.setAdapter(showCardLvAdatper);
                                                        } else {
                                                            listview.setAdapter(showCardLvAdatper);
                                                            showCardLvAdatper.replaceAll(allDataList);
                                                        }
                                                        // Ten or more items keep load-more on; for example,
                                                        // 7 items end paging.
                                                        if (dataBeans.size() >= 10) {
                                                            refreshLayout.setEnableLoadMore(true);
                                                        } else {
                                                            refreshLayout.setEnableLoadMore(false);
                                                        }
                                                        //重置HeaderView的内容
                                                        if (listview.getHeaderViewsCount() > 0) {
                                                            // The old header is removed while showCardHeaderView
                                                            // still refers to it. initHeaderView then inflates
                                                            // the new copy, setHeaderViewData fills it, and
                                                            // addHeaderView attaches it.
                                                            listview.removeHeaderView(showCardHeaderView);
                                                        }
                                                        initHeaderView(false);
                                                        KYAlbumAndDynamicUserInfo userBean = pcShowCardAndAlbumInfo.getData().getUser();
                                                        setHeaderViewData(userBean);
                                                        listview.addHeaderView(showCardHeaderView);
                                                    } else {
                                                        // An empty first page clears the list and shows the
                                                        // empty view but keeps the current header and the
                                                        // load-more setting.
                                                        nodata_ll.setVisibility(View.VISIBLE);
                                                        if (showCardLvAdatper != null) {
                                                            //清空数据源，重新赋值
                                                            allDataList.clear();
                                                            showCardLvAdatper.replaceAll(allDataList);
                                                        } else {
                                                            showCardLvAdatper = new CircleShowCardLvAdatper(context, allDataList);
                                                            showCardLvAdatper.setShowMoreOpetate(false);
                                                            showCardLvAdatper.setListener(PCShowCardOrAlbumTabAct.this);
                                                            listview.setAdapter(showCardLvAdatper);
                                                        }
                                                    }
                                                } else {
                                                    // Later pages are appended and may switch load-more
                                                    // off; the header is not touched.
                                                    allDataList.addAll(dataBeans);
                                                    if (showCardLvAdatper != null) {
                                                        showCardLvAdatper.replaceAll(allDataList);
                                                    }
                                                    if (dataBeans.size() >= 10) {
                                                        refreshLayout.setEnableLoadMore(true);
                                                    } else {
                                                        refreshLayout.setEnableLoadMore(false);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // As in the album fetch, only a failed load-more rolls its
                                    // page back before the server message is shown.
                                    if (!isShowDialog && !isPullDownRefresh) {
                                        pageNum -= 1;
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
                                pageNum -= 1;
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
            }
        }
    }


    /**
     * 点赞
     */
    private void requestZanOrCancel(int circleId) {
        // Toggles the like on the server, then mirrors it on the item at currClickPosition.
        // Unliked becomes liked with count + 1; liked becomes unliked with count - 1, never below
        // 0. For example, 5 liked gives 4, and 0 liked stays 0. A response code other than 1
        // leaves the item unchanged and shows nothing.
        if (userInfo != null) {
            if (userInfo.getData() != null) {
                if (userInfo.getData().getUser() != null) {
                    UserInfo.UserBean user = userInfo.getData().getUser();
                    PostRequest<String> postRequest = OkGo.<String>post("https://tcapp.example/api/circle/thumbs-up").tag(this);
                    postRequest.params("userId", user.getId(), new boolean[]{});
                    postRequest.params("token", user.getSysToken(), new boolean[]{});
                    postRequest.params("circleId", circleId, new boolean[]{});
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
                            String body = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                String code = jsonObject.getString("code");
                                if ("1".equals(code)) {
                                    if (currClickPosition != -1) {
                                        CCShowCardInfo.DataBean showCardInfo = allDataList.get(currClickPosition);
                                        int isLike = showCardInfo.getIsLike();
                                        //未点赞
                                        if (isLike == 0) {
                                            int counts = showCardInfo.getCounts();
                                            counts += 1;
                                            showCardInfo.setIsLike(1);
                                            showCardInfo.setCounts(counts);
                                            // The item object was already changed in place; set()
                                            // writes the same reference back, and replaceAll makes
                                            // the adapter redraw it.
                                            allDataList.set(currClickPosition, showCardInfo);
                                            if (showCardLvAdatper != null) {
                                                showCardLvAdatper.replaceAll(allDataList);
                                            }
                                        } else if (isLike == 1) {
                                            int counts = showCardInfo.getCounts();
                                            if (counts > 0) {
                                                counts -= 1;
                                            }
                                            showCardInfo.setCounts(counts);
                                            showCardInfo.setIsLike(0);
                                            allDataList.set(currClickPosition, showCardInfo);
                                            if (showCardLvAdatper != null) {
                                                showCardLvAdatper.replaceAll(allDataList);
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
            }
        }
    }

    /**
     * 获取个人信息
     */
    private void getUserInfoData() {
        //用户信息
        if (userInfo != null) {
            // Fetches the signed-in profile with request code 2. onSuccess reads the balance from
            // it and then opens the tip dialog, so every balance refresh, including the one after
            // a payment, ends with that dialog.
            UserInfo.UserBean user = userInfo.getData().getUser();
            Map<String, String> userInfoParams = new HashMap<>();
            userInfoParams.put("userId", String.valueOf(user.getId()));
            userInfoParams.put("token", user.getSysToken());
            personalInfoApi.requestPersonalInfoApi("https://tcapp.example/api/user/get/info", userInfoParams, 2);
        }
    }

    /**
     * Records which API request is running, so onCancel can cancel its tag, and shows the HUD.
     * Code 14 first sets the HUD label to the cancelling-follow text.
     */
    @Override
    public void onStart(int requestCode, Request<String, ? extends Request> request) {
        if (requestCode == 2) {
            isRequestingPersonalInfo = true;
            if (kProgressHUD != null) {
                if (!kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }
        } else if (requestCode == 11) {
            isRequestingGuanZhu = true;
            kProgressHUD.show();
        } else if (requestCode == 14) {
            isRequestingCancelGuanzhu = true;
            kProgressHUD.setLabel(getString(R.string.dialog_canceling_guanzhu)).show();
        }
    }

    /**
     * Dispatches on request code. Code 2 reads data.user.tcupCurrency as the balance; codes 11 and
     * 14 set the kept user's follow flag to 1 or 0 and repaint the follow button. Failure codes
     * toast the server message, and unparsable bodies are only logged.
     */
    @Override
    public void onSuccess(int requestCode, Response<String> response) {
        String body = response.body();
        if (requestCode == 2) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                String code = jsonObject.getString("code");
                if ("1".equals(code)) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject user = data.getJSONObject("user");
                    remainBeanNum = user.getDouble("tcupCurrency");
                    //显示打赏dialog
                    showToudouDialogFragment();
                } else {
                    String msg = jsonObject.getString("msg");
                    ToastUtils.show(context, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 11) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if ("1".equals(code)) {
                    kyAlbumAndDynamicUserInfo.setIsFocus(1);
                    changeFocusState(1);
                } else {
                    ToastUtils.show(context, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 14) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if ("1".equals(code)) {
                    kyAlbumAndDynamicUserInfo.setIsFocus(0);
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
        Log.e(TAG, String.valueOf(response.message()));
    }

    /**
     * Clears all three in-flight flags, whichever code finished, and dismisses the HUD.
     */
    @Override
    public void onFinish(int requestCode) {
        isRequestingPersonalInfo = false;
        isRequestingGuanZhu = false;
        isRequestingCancelGuanzhu = false;
        kProgressHUD.dismiss();
    }

    /**
     * 改变关注按钮的状态
     */
    private void changeFocusState(int isFocus) {
        // Flag 1 paints the gray already-followed style and 0 the red follow style; any other
        // value leaves the button as it is.
        if (isFocus == 1) {
            //已关注
            focus_state_tv.setTextColor(getResources().getColor(R.color.light_gray_argb));
            focus_state_tv.setText(getString(R.string.already_fouces));
            focus_state_tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.frame_light_gray_solide_transaction));
        } else if (isFocus == 0) {
            //未关注
            focus_state_tv.setTextColor(getResources().getColor(R.color.white));
            focus_state_tv.setText(getString(R.string.add_foucs));
            focus_state_tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.frame_red_solid_red_shape));
        }
    }

    /**
     * 显示打赏的dialog
     */
    private void showToudouDialogFragment() {
        // Needs currClickPosition to be a valid index into allDataList, and userId and token
        // already set by onTouDou. The dialog answers through onRewardBean and onRechargeBean.
        int circleId = allDataList.get(currClickPosition).getId();
        CCToudouDialogFragment dialogFragment = new CCToudouDialogFragment();
        dialogFragment.setTouDouOperateListener(this);
        Bundle bundle = new Bundle();
        bundle.putDouble("bean_count", remainBeanNum);
        bundle.putInt("user_id", userId);
        bundle.putString("token", token);
        bundle.putInt("id", circleId);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "toudouDialogFragment");
    }

    /**
     * 打赏作者
     */
    public void requestRewardBean(int cardBean) {
        // Sends cardBean as a tip to the circle at currClickPosition. On success the HUD stays up
        // while getShowCardListData(true) reloads the list; that request finds it already showing
        // and dismisses it in its own onFinish. The failure paths dismiss it here instead, which
        // is why onFinish adds nothing.
        int circleId = allDataList.get(currClickPosition).getId();
        PostRequest<String> postRequest = OkGo.<String>post("https://tcapp.example/api/circle/award-bean").tag(this);
        postRequest.params("userId", userId);
        postRequest.params("token", token);
        postRequest.params("cardBean", cardBean);
        postRequest.params("circleId", circleId);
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
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        ToastUtils.show(context, msg);
                        //刷新列表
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
     * 卡豆充值列表
     */
    private void getKaDouRechargeListData(boolean isShowDialog) {
        // Tag 37 lets onCancel stop this request while isLoadingData is set. On success it stores
        // the packages and opens the top-up dialog with the whole response and the current
        // balance; choosing a package comes back through onPay.
        if (userInfo != null) {
            if (userInfo.getData() != null) {
                UserInfo.UserBean user = userInfo.getData().getUser();
                PostRequest<String> postRequest = OkGo.<String>post("https://tcapp.example/api/card/buylist").tag(37);
                postRequest.params("useerId", user.getId() + "");
                postRequest.params("token", user.getSysToken());
                postRequest.execute(new StringCallback() {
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
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                KadouRechargeInfo kadouRechargeInfo = gson.fromJson(body, KadouRechargeInfo.class);
                                if (kadouRechargeInfo != null) {
                                    if (kadouRechargeInfo.getData() != null) {
                                        kadouRechargeList = kadouRechargeInfo.getData();
                                        CCShowCardRechargeFrag2 recharegDialogFragment = new CCShowCardRechargeFrag2();
                                        recharegDialogFragment.setRechargeBeanOperateListener(PCShowCardOrAlbumTabAct.this);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("data", kadouRechargeInfo);
                                        bundle.putDouble("bean_count", remainBeanNum);
                                        recharegDialogFragment.setArguments(bundle);
                                        recharegDialogFragment.show(getSupportFragmentManager(), "rechargeFrag");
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
                        isLoadingData = false;
                        if (isShowDialog) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
            }
        }
    }

    /***
     * 显示支付的PopupWindow
     *
     * @param position 充值套餐所在位置
     */
    public void showPayPopupwindow(int position) {
        // Shows the payment-method sheet for the package at position, with the kajin row hidden so
        // only Alipay and WeChat are offered. The sheet is not dismissed by outside touches, only
        // by its cancel button or by confirming.
        View contentView = View.inflate(context, R.layout.dialog_pay_layout, null);
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        customPopWindow.getPopupWindow().setClippingEnabled(true);
        customPopWindow.showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 0);
        TextView price_tv = (TextView) contentView.findViewById(R.id.price_tv);
        ImageButton cancel_ibtn = (ImageButton) contentView.findViewById(R.id.cancel_ibtn);
        RelativeLayout alipay_rl = (RelativeLayout) contentView.findViewById(R.id.alipay_rl);
        RelativeLayout wx_pay_rl = (RelativeLayout) contentView.findViewById(R.id.wx_pay_rl);
        CheckBox alipay_cb = (CheckBox) contentView.findViewById(R.id.alipay_cb);
        CheckBox wechat_cb = (CheckBox) contentView.findViewById(R.id.wechat_cb);
        Button confirm_pay_btn = (Button) contentView.findViewById(R.id.confirm_pay_btn);
        RelativeLayout kajin_pay_rl = (RelativeLayout) contentView.findViewById(R.id.kajin_pay_rl);
        View kajin_pay_divider_view = (View) contentView.findViewById(R.id.kajin_pay_divider_view);
        kajin_pay_rl.setVisibility(View.GONE);
        kajin_pay_divider_view.setVisibility(View.GONE);
        try {
            double cardPrice = kadouRechargeList.get(position).getCardPrice();
            // The package price is divided by 100 and formatted with two decimals after a currency
            // sign; for example, 1250 shows as ¥12.50 and 600 as ¥6.00.
            double money = cardPrice / 100.0d;
            String formatMoney = new DecimalFormat("0.00").format(money);
            String price = "¥" + formatMoney;
            price_tv.setText(price);
            cancel_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (customPopWindow != null) {
                        customPopWindow.dissmiss();
                    }
                }
            });
            // The two rows behave like a pair of radio choices: tapping one checks its box and
            // clears the other.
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
            //支付
            confirm_pay_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm needs one method checked. The sheet closes before the WeChat install
                    // check, so a missing WeChat app only shows a long toast and no order is
                    // created.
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
                        boolean installWX = UMShareAPI.get(context).isInstall(PCShowCardOrAlbumTabAct.this, SHARE_MEDIA.WEIXIN);
                        if (!installWX) {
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
     * 请求创建平台订单
     */
    private void requestCreateRechargeOrder(int position, final boolean isAilpay) {
        // Creates a server order for the chosen package, then hands the order to the Alipay or
        // WeChat path according to isAilpay. A response code other than 1 shows nothing.
        if (userInfo != null) {
            if (userInfo.getData() != null) {
                String cardId = "" + kadouRechargeList.get(position).getId();
                UserInfo.UserBean user = userInfo.getData().getUser();
                PostRequest<String> postRequest = OkGo.<String>post("https://tcapp.example/api/trading/create-android").tag(38);
                postRequest.params("userId", user.getId() + "");
                postRequest.params("token", user.getSysToken());
                postRequest.params("cardId", cardId);
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                KadouGeneralOrderInfo kadouGeneralOrderInfo = gson.fromJson(body, KadouGeneralOrderInfo.class);
                                if (kadouGeneralOrderInfo != null) {
                                    if (kadouGeneralOrderInfo.getData() != null) {
                                        if (isAilpay) {
                                            //请求支付宝
                                            reqeustGetAliPayData(kadouGeneralOrderInfo);
                                        } else {
                                            //请求微信支付
                                            reqeustGetWXPayData(kadouGeneralOrderInfo);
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
        }
    }

    /**
     * 请求微信支付
     */
    private void reqeustGetWXPayData(KadouGeneralOrderInfo kadouGeneralOrderInfo) {
        // Requests signed pay parameters for the order number and passes them to the WeChat app
        // through the open SDK. The payment result does not return here; it arrives through the
        // wx_pay_result_action broadcast handled by WxPayResultReceiver.
        if (userInfo == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        GetRequest<String> getRequest = OkGo.<String>get("https://tcapp.example/api/pay/wxpay/kdwxpay").tag(40);
        getRequest.params("userId", user.getId() + "");
        getRequest.params("token", user.getSysToken());
        getRequest.params("orderNo", kadouGeneralOrderInfo.getData().getCardRecordNo());
        getRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingGetWxPay = true;
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        WXPayInfo wxPayInfo = gson.fromJson(body, WXPayInfo.class);
                        if (wxPayInfo != null) {
                            if (wxPayInfo.getData() != null) {
                                //创建支付应用对象
                                IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                                //注册到微信
                                api.registerApp("YOUR_WX_APP_ID");
                                //封装支付数据
                                PayReq request = new PayReq();
                                // Every PayReq field, including the sign, is copied unchanged from
                                // the server response.
                                request.appId = wxPayInfo.getData().getAppid();
                                request.partnerId = wxPayInfo.getData().getPartnerid();
                                request.prepayId = wxPayInfo.getData().getPrepayid();
                                request.packageValue = wxPayInfo.getData().getPackageX();
                                request.nonceStr = wxPayInfo.getData().getNonceStr();
                                request.timeStamp = wxPayInfo.getData().getTimestamp();
                                request.sign = wxPayInfo.getData().getSign();
                                //执行第三方请求微信
                                api.sendReq(request);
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
                isRequestingGetWxPay = false;
            }
        });
    }

    /**
     * True while the Alipay order-string request, tagged 39, is running; onCancel checks it.
     */
    private boolean isRequestingGetAlipayData;

    /**
     * 支付宝支付
     */
    private void reqeustGetAliPayData(KadouGeneralOrderInfo kadouGeneralOrderInfo) {
        // The body is parsed straight into AlipayInfo without checking a code. Its data string
        // becomes orderInfo, and payRunnable starts on a new thread because PayTask.payV2 blocks
        // until the payment UI finishes.
        if (userInfo != null) {
            if (userInfo.getData() != null) {
                UserInfo.UserBean user = userInfo.getData().getUser();
                GetRequest<String> getRequest = OkGo.<String>get("https://tcapp.example/api/pay/alipay/kaalipay").tag(39);
                getRequest.params("userId", user.getId() + "");
                getRequest.params("token", user.getSysToken());
                getRequest.params("orderNo", kadouGeneralOrderInfo.getData().getCardRecordNo());
                getRequest.execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isRequestingGetAlipayData = true;
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Gson gson = GsonUtils.getInstance();
                        AlipayInfo alipayInfo = gson.fromJson(body, AlipayInfo.class);
                        if (alipayInfo != null) {
                            orderInfo = alipayInfo.getData();
                            Thread thread = new Thread(payRunnable);
                            thread.start();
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
        }
    }

    /**
     * Runs on the background thread. payV2 with its loading UI returns a result map, which is
     * posted to mHandler as an SDK_PAY_FLAG message so the UI is only touched on the main thread.
     */
    final Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            PayTask payTask = new PayTask(PCShowCardOrAlbumTabAct.this);
            Map<String, String> result = payTask.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Created while the activity is constructed on the main thread, so it handles messages on the
     * main looper. Only resultStatus 9000 counts as success and refreshes the balance; every other
     * status shows the failure toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            Map<String, String> result = (Map<String, String>) msg.obj;
            String resultStatus = result.get("resultStatus");
            if ("9000".equals(resultStatus)) {
                ToastUtils.show(context, getString(R.string.toast_recharge_success));
                //请求个人信息
                getUserInfoData();
            } else {
                ToastUtils.show(context, getString(R.string.toast_recharge_fail));
            }
        }
    };

    //注册微信支付结果广播接收者
    private void registerWxPayResultReceiver() {
        // Listens for wx_pay_result_action. RECEIVER_NOT_EXPORTED keeps broadcasts from other apps
        // out, and onDestroy unregisters the receiver.
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("wx_pay_result_action");
        ContextCompat.registerReceiver(context, wxPayResultReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private BroadcastReceiver wxPayResultReceiver;

    /**
     * A missing result extra counts as failure. Success refreshes the balance, which again ends
     * with the tip dialog.
     */
    private class WxPayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                boolean result = intent.getBooleanExtra("result", false);
                //支付成功
                if (result) {
                    ToastUtils.show(context, getString(R.string.toast_recharge_success));
                    //请求个人信息
                    getUserInfoData();
                } else {
                    ToastUtils.show(context, getString(R.string.toast_recharge_fail));
                }
            }
        }
    }

    //跳转到充值卡豆
    public void goRechargeKadou() {
        // Loads the package list with the HUD, which then opens the top-up dialog.
        getKaDouRechargeListData(true);
    }

    //打赏
    @Override
    public void onRewardBean(int cardBean) {
        // Called by the tip dialog with the chosen amount.
        requestRewardBean(cardBean);
    }

    /**
     * 去充值
     */
    @Override
    public void onRechargeBean() {
        // Called by the tip dialog when the user chooses to top up instead of tipping.
        goRechargeKadou();
    }

    @Override
    public void onPay(int position) {
        // Called by the top-up dialog with a position into kadouRechargeList.
        showPayPopupwindow(position);
    }

    @Override
    public void onDetail(int currClickPosition) {
        // Stores the position first, so later async results for the same item use it. Only the
        // show-card tab opens a detail page here.
        this.currClickPosition = currClickPosition;
        if (currClickPosition != -1) {
            if (tieziOrShowCardType == 2) {
                //晒卡详情
                int circleId = allDataList.get(currClickPosition).getId();
                Intent intent = new Intent(context, CCShowCardDetailActivity.class);
                intent.putExtra("id", circleId);
                intent.putExtra("title", getString(R.string.show_card));
                startActivity(intent);
            }
        }
    }

    /**
     * Releases all video when position is the one playing under the PCTieziLvAdatper tag and the
     * player is not full screen, then refreshes that adapter so its items redraw.
     */
    private void stopVideoItemPlay(int position) {
        //当前播放的就是该位置且不是全屏时，释放视频
        if (position == GSYVideoManager.instance().getPlayPosition() && GSYVideoManager.instance().getPlayTag().equals("PCTieziLvAdatper")) {
            if (GSYVideoManager.isFullState(this)) {
                return;
            }
            //释放掉视频
            GSYVideoManager.releaseAllVideos();
            if (tieZiLvAdapter != null) {
                tieZiLvAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onShare(int currClickPosition) {
        // Stores the item position, which the share link, the image lookup and the share-count
        // update all read later.
        this.currClickPosition = currClickPosition;
        showSharePopupwindow();
    }

    /**
     * 显示PopupWindow
     */
    private void showSharePopupwindow() {
        // The click handlers are attached before the popup exists; they reach it through
        // popWindow, which is assigned right after.
        View contentView = View.inflate(context, R.layout.popupwindow_share_layout, null);
        handelSharePopupwindowLogic(contentView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//支持  MATCH_PARENT  WRAP_CONTENT
                .create();
        popWindow.showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 处理分享的PopupWindow的逻辑
     */
    private void handelSharePopupwindowLogic(View contentView) {
        // Builds the link from the item at currClickPosition, using its id as both circleId and
        // shareId. Share targets append type 3 on the show-card tab and 4 otherwise; copying the
        // link appends isShare=true instead. Every click, cancel included, closes the popup after
        // its action.
        String url = "";
        CCShowCardInfo.DataBean circelSCTarienInfo = allDataList.get(currClickPosition);
        url = "http://share.example/post.html?circleId=" + circelSCTarienInfo.getId() + "&shareId=" + circelSCTarienInfo.getId();
        if (circelSCTarienInfo != null) {
            final String finalUrl = url;
            //监听
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.wechat_share_ll:
                            if (tieziOrShowCardType == 2) {
                                goShare(SHARE_MEDIA.WEIXIN, circelSCTarienInfo.getTitle(), circelSCTarienInfo.getContent(), finalUrl + "&type=3");
                            } else {
                                goShare(SHARE_MEDIA.WEIXIN, circelSCTarienInfo.getTitle(), circelSCTarienInfo.getContent(), finalUrl + "&type=4");
                            }
                            break;
                        case R.id.friend_circel_share_ll:
                            if (tieziOrShowCardType == 2) {
                                goShare(SHARE_MEDIA.WEIXIN_CIRCLE, circelSCTarienInfo.getTitle(), circelSCTarienInfo.getContent(), finalUrl + "&type=3");
                            } else {
                                goShare(SHARE_MEDIA.WEIXIN_CIRCLE, circelSCTarienInfo.getTitle(), circelSCTarienInfo.getContent(), finalUrl + "&type=4");
                            }
                            break;
                        case R.id.qq_share_ll:
                            if (tieziOrShowCardType == 2) {
                                goShare(SHARE_MEDIA.QQ, circelSCTarienInfo.getTitle(), circelSCTarienInfo.getContent(), finalUrl + "&type=3");
                            } else {
                                goShare(SHARE_MEDIA.QQ, circelSCTarienInfo.getTitle(), circelSCTarienInfo.getContent(), finalUrl + "&type=4");
                            }
                            break;
                        case R.id.webo_share_ll:
                            // The SINA platform is checked for installation first; WeChat and QQ
                            // go to the share SDK without that check.
                            boolean installWebO = UMShareAPI.get(context).isInstall(PCShowCardOrAlbumTabAct.this, SHARE_MEDIA.SINA);
                            if (!installWebO) {
                                ToastUtils.showForLong(context, getString(R.string.uninstall_webo_app));
                            } else {
                                if (tieziOrShowCardType == 2) {
                                    goShare(SHARE_MEDIA.SINA, circelSCTarienInfo.getTitle(), circelSCTarienInfo.getContent(), finalUrl + "&type=3");
                                } else {
                                    goShare(SHARE_MEDIA.SINA, circelSCTarienInfo.getTitle(), circelSCTarienInfo.getContent(), finalUrl + "&type=4");
                                }
                            }
                            break;
                        case R.id.copy_link_ll:
                            ClipboardManager cmb = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                            //将内容放到粘贴板上
                            cmb.setPrimaryClip(ClipData.newPlainText("Label", finalUrl + "&isShare=true"));
                            ToastUtils.show(context, context.getString(R.string.already_copy));
                            break;
                    }
                    // Runs for every row, including cancel_btn, which has no case of its own.
                    if (popWindow != null) {
                        popWindow.dissmiss();
                    }
                }
            };
            contentView.findViewById(R.id.wechat_share_ll).setOnClickListener(listener);
            contentView.findViewById(R.id.friend_circel_share_ll).setOnClickListener(listener);
            contentView.findViewById(R.id.qq_share_ll).setOnClickListener(listener);
            contentView.findViewById(R.id.webo_share_ll).setOnClickListener(listener);
            contentView.findViewById(R.id.copy_link_ll).setOnClickListener(listener);
            contentView.findViewById(R.id.cancel_btn).setOnClickListener(listener);
        }
    }

    /**
     * 分享
     */
    public void goShare(final SHARE_MEDIA shareMedia, String myTitle, String myContent, String myUrl) {
        // Only WeChat sessions show the HUD while starting, and every result path closes it. Only
        // a successful share toasts success and reports the share to the server.
        ShareAction shareAction = new ShareAction(this).setPlatform(shareMedia)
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
        // SINA gets text made of the app name in brackets, the title, a newline and the link. When
        // an image URL exists, it also gets the app icon and the item's first image. The other
        // platforms get a web card with title, description and the app icon as thumbnail. Both add
        // isShare=true to the link.
        if (shareMedia == SHARE_MEDIA.SINA) {
            String imageUrl = getShareImageUrl();
            String httpContent = "【" + getString(R.string.app_name) + "】" + myTitle + "\n" + myUrl + "&isShare=true";
            if (!TextUtils.isEmpty(imageUrl)) {
                UMImage mediaImageContent = new UMImage(PCShowCardOrAlbumTabAct.this, imageUrl);
                mediaImageContent.compressStyle = UMImage.CompressStyle.SCALE;
                UMImage thubmImage = new UMImage(PCShowCardOrAlbumTabAct.this, R.mipmap.app_icon2);
                shareAction.withMedias(thubmImage, mediaImageContent);
            }
            shareAction.withText(httpContent);
        } else {
            UMWeb umImage = new UMWeb(myUrl + "&isShare=true");
            umImage.setTitle(myTitle);
            UMImage thubImage = new UMImage(PCShowCardOrAlbumTabAct.this, R.mipmap.app_icon2);
            umImage.setThumb(thubImage);
            umImage.setDescription(myContent);
            shareAction
                    .withMedia(umImage);
        }
        shareAction.share();
    }

    /**
     * 取消加载框
     *
     * @param platform
     */
    private void dismissDialog(SHARE_MEDIA platform) {
        // platform is not used. The HUD is dismissed only if it is showing, and any exception is
        // logged.
        try {
            if (kProgressHUD != null && kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 获取分享的图片的URL
     *
     * @return
     */
    private String getShareImageUrl() {
        // Returns the first entry of the item's comma-separated images; for example, "a.jpg,b.jpg"
        // gives "a.jpg". An empty or "null" value, an empty list or a failing lookup gives an
        // empty string, and SINA then shares text only.
        String imageUrl = "";
        try {
            if (allDataList != null) {
                if (allDataList.size() > 0) {
                    CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
                    String images = dataBean.getImages();
                    if (!TextUtils.isEmpty(images) && !"null".equalsIgnoreCase(images)) {
                        if (images.contains(",")) {
                            String[] split = images.split(",");
                            if (split != null && split.length > 0) {
                                imageUrl = split[0];
                            }
                        } else {
                            imageUrl = images;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return imageUrl;
    }

    /**
     * 请求添加分享次数
     */
    private void requestAddShareCount() {
        // Reports the share to the server. On code 1 it raises the item's share count by one
        // locally, for example from 3 to 4, and refreshes the list.
        if (userInfo != null) {
            if (userInfo.getData() != null) {
                if (userInfo.getData().getUser() != null) {
                    int circleId = allDataList.get(currClickPosition).getId();
                    UserInfo.UserBean user = userInfo.getData().getUser();
                    PostRequest<String> postRequest = OkGo.<String>post("https://tcapp.example/api/circle/share-count").tag(this);
                    postRequest.params("userId", user.getId());
                    postRequest.params("token", user.getSysToken());
                    postRequest.params("circleId", circleId);
                    postRequest.execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            if (kProgressHUD != null) {
                                if (!kProgressHUD.isShowing()) {
                                    kProgressHUD.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                String code = jsonObject.getString("code");
                                if ("1".equals(code)) {
                                    CCShowCardInfo.DataBean showCardInfo = allDataList.get(currClickPosition);
                                    int shareCount = showCardInfo.getShareCount();
                                    shareCount++;
                                    showCardInfo.setShareCount(shareCount);
                                    allDataList.set(currClickPosition, showCardInfo);
                                    if (showCardLvAdatper != null) {
                                        showCardLvAdatper.replaceAll(allDataList);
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
    }

    @Override
    public void onZan(int currClickPosition) {
        // Stores the position, then ignores the tap while the list is empty.
        this.currClickPosition = currClickPosition;
        if (allDataList != null && allDataList.size() > 0) {
            int id = allDataList.get(currClickPosition).getId();
            requestZanOrCancel(id);
        }
    }

    @Override
    public void onEvaluate(int currClickPosition) {
        // The album type opens the circle detail page and the show-card type the show-card detail
        // page; both take the id from allDataList.
        this.currClickPosition = currClickPosition;
        if (currClickPosition != -1) {
            if (tieziOrShowCardType == 1) {
                //帖子
                int circleId = allDataList.get(currClickPosition).getId();
                Intent intent = new Intent(context, CardCircleDetailActivity.class);
                intent.putExtra("id", circleId);
                intent.putExtra("title", getString(R.string.circle_title));
                startActivity(intent);
            } else if (tieziOrShowCardType == 2) {
                //晒卡
                int circleId = allDataList.get(currClickPosition).getId();
                Intent intent = new Intent(context, CCShowCardDetailActivity.class);
                intent.putExtra("id", circleId);
                intent.putExtra("title", getString(R.string.show_card));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onKaYouInfo(int currClickPosition) {
        // Only records the position; nothing else happens on this callback.
        this.currClickPosition = currClickPosition;
    }

    @Override
    public void onMoreOperate(int currClickPosition) {
        // Unlike the header button, list items show the follow row, filled with the item author's
        // id and follow flag.
        this.currClickPosition = currClickPosition;
        CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
        int userId = dataBean.getUserId();
        int isFocus = dataBean.getIsFocus();
        showMoreOperatePopupWindow(isFocus, "" + userId, true);
    }

    /**
     * 投豆
     */
    @Override
    public void onTouDou(int currClickPosition) {
        // Copies the signed-in id and token into this class's fields for the tip dialog and the
        // reward request, then fetches the balance; the tip dialog opens once that request
        // succeeds.
        this.currClickPosition = currClickPosition;
        //获取id & token
        if (userInfo != null) {
            if (userInfo.getData() != null) {
                if (userInfo.getData().getUser() != null) {
                    UserInfo.UserBean user = userInfo.getData().getUser();
                    userId = user.getId();
                    token = user.getSysToken();
                }
            }
        }
        //获取个人信息
        getUserInfoData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 133 and 134 reload the current tab only when the child returned RESULT_OK, keeping
        // the current pageNum. Codes 147 and 148 reset to page 1 and reload whatever the result.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 133:
            case 134:
                if (resultCode == RESULT_OK) {
                    if (tieziOrShowCardType == 1) {
                        getAlbumDynamicListData(true);
                    } else if (tieziOrShowCardType == 2) {
                        getShowCardListData(true);
                    }
                }
                break;
            case 147:
                pageNum = 1;
                getAlbumDynamicListData(true);
                break;
            case 148:
                pageNum = 1;
                getShowCardListData(true);
                break;
        }
    }

    /**
     * 取消网络请求
     *
     * @param dialog
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the HUD stops every request tagged with this activity, plus each
        // numeric-tagged request whose flag shows it is running.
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
     * Lays content out under a transparent status bar; this is why findHeaderView adds the
     * status-bar height to the header's top row and to top_view.
     */
    @Override
    public void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .navigationBarColor(android.R.color.white)
                .init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding pause and resume to the video manager keeps playback in step with the
        // activity.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases share resources and video, cancels requests tagged with this activity and
        // unregisters the WeChat result receiver, all before calling super.
        UMShareAPI.get(this).release();
        GSYVideoManager.releaseAllVideos();
        OkGo.getInstance().cancelTag(this);
        if (wxPayResultReceiver != null) {
            context.unregisterReceiver(wxPayResultReceiver);
        }
        super.onDestroy();
    }

    /**
     * Back first leaves full-screen video when that is showing; only otherwise does it close the
     * activity.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
