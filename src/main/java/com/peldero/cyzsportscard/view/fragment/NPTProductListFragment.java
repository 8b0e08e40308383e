package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.DanmuEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.ImageAdapter;
import com.peldero.cyzsportscard.adapter.PTBallTypesRvAdapter;
import com.peldero.cyzsportscard.adapter.PTPopupSortTypeRvAdapter;
import com.peldero.cyzsportscard.adapter.PTProductRvAdapter;
import com.peldero.cyzsportscard.enums.TabStateEnum;
import com.peldero.cyzsportscard.module.model.DanmuInfo;
import com.peldero.cyzsportscard.module.model.PTBannerInfo;
import com.peldero.cyzsportscard.module.model.PTProductInfo;
import com.peldero.cyzsportscard.module.model.PTSpecailInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.JiFenShopListActivity;
import com.peldero.cyzsportscard.view.activity.Login;
import com.peldero.cyzsportscard.view.activity.NPTAllProductListActivity2;
import com.peldero.cyzsportscard.view.activity.PTAllSeriesListActivity;
import com.peldero.cyzsportscard.view.activity.PTCardStoreListActivity;
import com.peldero.cyzsportscard.view.activity.PTDayGetCouponListAct;
import com.peldero.cyzsportscard.view.activity.PTWillEndAndNewerArearActivity;
import com.peldero.cyzsportscard.view.activity.PreviewPicturesActivity;
import com.peldero.cyzsportscard.view.activity.SMPinTuanCommonDetailActivity2;
import com.peldero.cyzsportscard.view.activity.WebviewShowDetailAct;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.util.SystemClock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼团现货列表
 */
public class NPTProductListFragment extends BaseFragment implements DialogInterface.OnCancelListener, View.OnClickListener{
    private final String TAG="NPTProductListFragment";
    private Context context;
    private Banner banner;
    private Banner pt_specail_area_banner; // 特殊专区轮播图
    private AppBarLayout appbarlayout;
    private LinearLayout top_content_ll; // 第一顶部容器
    private LinearLayout group_will_complete_ll; // 即将完成
    private LinearLayout newer_specail_area_ll; // 新人专区
    private LinearLayout wonderful_playback_ll; // 精彩回放
    private LinearLayout jifen_recharge_ll; // 集藏值充值
    private LinearLayout jf_shop_ll; // 积分商城
    private LinearLayout day_get_coupon_ll; // 每天领券
    private LinearLayout pt_store_ll; // 拼团专柜
    private LinearLayout see_all_ll; // 查看全部现货
    private RelativeLayout topNavRL;
    private com.google.android.material.tabs.TabLayout tabLayout;
    private com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    private androidx.recyclerview.widget.RecyclerView recyclerview;
    private LinearLayout nodata_ll;
    /**
     * Overlay view found in initView; onDestroy releases it and sets it to null, which is why the
     * lifecycle methods and the EventBus handler check it before use.
     */
    private IDanmakuView mDanmakuView;
    /**
     * Overlay configuration built in initDanmakuView; its factory creates every item in
     * addDanmaku, so initDanmakuView has to run before any item is added.
     */
    private DanmakuContext mContext;
    /**
     * Category grid of four columns whose cells come from ptBallTypeTexts.
     */
    private RecyclerView ball_type_rv; // 类型列表
    private PTBallTypesRvAdapter ptBallTypesRvAdapter;
    //核心数据
    private int pageNum;
    /**
     * True after goRefresh and false after a load-more; getListData's callbacks combine it with
     * isShowDialog to choose between replacing and appending, and onFinish reads it to end the
     * matching refresh or load-more animation. pageNum, declared just above, starts at 1 on each
     * refresh and grows by one per load-more.
     */
    private boolean isPullDownRefresh;
    private PTProductRvAdapter ptProductRvAdapter;
    /**
     * Shared backing list of the product grid: the adapter is built on it, the item click handler
     * indexes into it, and getListData clears or extends it before handing it back through
     * replaceData.
     */
    private List<PTProductInfo.DataDTO> allDataList = new ArrayList<>();
    /**
     * Advert entries in the same order as the banner images, so a banner click position indexes
     * straight into this list.
     */
    private List<PTBannerInfo.DataBean> allBannerList = new ArrayList<>();
    /**
     * bannerAdapter is created on the first advert response and reused afterwards;
     * specailBannerAdapter is replaced on every special-area response.
     */
    private ImageAdapter bannerAdapter;
    private ImageAdapter specailBannerAdapter;
    /**
     * One indicator view shared by both banners; each setIndicator call attaches it to the banner
     * that was set up last.
     */
    private DrawableIndicator indicator;
    /**
     * Category value sent as the category parameter; it stays 0 until a category cell is chosen.
     */
    private int currBallTypes = 0;// 组件类型
    /**
     * Grid position to server value: position 0 sends 0, position 1 sends 2, position 2 sends 1
     * and position 3 sends 3; a position of four or more would fall outside the array.
     */
    private int[] ballTypes = {0,2,1,3}; // 各类型位置对应的类型值
    /**
     * Its length fixes how many sort or filter tabs addTabs creates; the state code treats
     * positions 0, 1 and 2 as price, progress and spec.
     */
    private String[] tabTexts;
    private String[] ptBallTypeTexts;
    /**
     * Only the first value of salingValues is ever sent, as the type parameter of the list
     * request.
     */
    private String[] salingTexts; // 销售状态
    private int[] salingValues; // 销售状态值
    /**
     * Popup row n selects guigeValues[n], so guigeTexts and guigeValues have to keep the same
     * length and order.
     */
    private String[] guigeTexts; // 规格筛选
    private int[] guigeValues; // 规格值
    private int productSortFlag = -1; // 排序标记，-1、默认，2、3 按价格，4、5 按销售进度
    /**
     * NONE paints the default icon, SELECTED the down arrow and RESELECTED the up arrow; for price
     * this matches flag 2 and 3, for progress 4 and 5.
     */
    private TabStateEnum priceTabStateEnum=TabStateEnum.NONE;  // 默认
    private TabStateEnum progressTabStateEnum=TabStateEnum.NONE; // 默认
    private TabStateEnum guigeTabStateEnum= TabStateEnum.NONE;  // 默认
    /**
     * Holds the most recent spec popup; showPublishPopupwindow builds a new one each time and
     * dismissPTPopupWindow closes it if it is still showing.
     */
    private CustomPopWindow customPopWindow; // 弹窗
    private PTPopupSortTypeRvAdapter ptPopupSortTypeRvAdapter;
    /**
     * Special-area entries in gallery order; a gallery click position looks up its bubble value
     * here.
     */
    private List<PTSpecailInfo.DataDTO> allPTSpecailList = new ArrayList<>();
    /**
     * Row chosen in the spec popup, 0 by default; it picks the specsType value for every list
     * request and is restored as the checked row when the popup opens again.
     */
    private int currGuiGeSelectedPosition=0;
    /**
     * Read only by initView, where true hides the whole top header.
     */
    private boolean isSearch;
    /**
     * Search text sent as searchParam with every list request; empty by default and after
     * resetData.
     */
    private String word ="";
    /**
     * mTimerTask and mTimer are set together by initTimer and cleared together by destroyTimer.
     */
    private TimerTask mTimerTask;
    private Timer mTimer;
    /**
     * networkStartTime is taken in onStart of the list request and networkEndTime in onSuccess;
     * their difference goes to the product adapter with each new list.
     */
    private long networkStartTime;
    private long networkEndTime;
    private long networkConsumeTime;
    /**
     * Has to be called before the view is built to change the header, since only initView reads
     * the flag.
     */
    public void setSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }
    /**
     * Count of messages already handed to the overlay; taken modulo the list size, it walks the
     * list in a loop, e.g. with 5 messages counts 0 to 6 pick entries 0, 1, 2, 3, 4, 0, 1.
     */
    private int danmuPosition=0;
    /**
     * Messages for the overlay, replaced whole on each non-empty response and read from the
     * Timer's thread.
     */
    private List<DanmuInfo> allDanmuList = new ArrayList<>();

    /**
     * EventBus handler run on the main thread: a hidden message pauses the overlay and stops the
     * Timer, any other message resumes it and starts a fresh Timer, with destroyTimer first so two
     * tasks never run at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHideData(DanmuEventMsg eventMsg){
        if(eventMsg == null){
            return;
        }
        if(eventMsg.isHidden()){
            if(mDanmakuView != null && mDanmakuView.isPrepared()) {
                mDanmakuView.pause();
            }
            destroyTimer();
        } else {
            if(mDanmakuView != null && mDanmakuView.isPrepared()) {
                mDanmakuView.resume();
            }
            destroyTimer();
            initTimer();
        }
    }
    /**
     * Reads the string and int arrays that initView, addTabs and getListData index into, so it has
     * to run before the view is built; registering as cancel listener makes a cancelled progress
     * dialog call onCancel, which drops the pending requests.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        kProgressHUD.setCancellable(this);
        tabTexts = getResources().getStringArray(R.array.v3_pt_main_tabs);
        ptBallTypeTexts = getResources().getStringArray(R.array.pt_main_ball_types);
        salingTexts = getResources().getStringArray(R.array.v3_pt_saling_texts);
        salingValues = getResources().getIntArray(R.array.v3_pt_saling_values);
        guigeTexts = getResources().getStringArray(R.array.v3_guige_texts);
        guigeValues = getResources().getIntArray(R.array.v3_guige_values);
        // 事件中心注册
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout parameters of the root element in the layout file
        // are not applied here.
        View view = View.inflate(context, R.layout.n_fragment_pt_product_list_layout,null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first because initDanmakuView uses the overlay view it finds.
        initView(view);
        initDanmakuView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The four requests are independent and their answers may come back in any order; each
        // updates only its own part of the screen.
        requestPtSeriesData();
        getBannerData();
        goRefresh();
        requestDanmuData();
    }

    /**
     * Binds views, sets up both grids and the tabs, then attaches listeners; adapters are made
     * only when still null, so a rebuilt view reuses the same adapters and data lists.
     */
    private void initView(View view) {
        banner = view.findViewById(R.id.banner);
        mDanmakuView = (IDanmakuView) view.findViewById(R.id.danmaku_view);
        pt_specail_area_banner = view.findViewById(R.id.pt_specail_area_banner);
        indicator = view.findViewById(R.id.indicator);
        tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);
        appbarlayout = (AppBarLayout) view.findViewById(R.id.appbarlayout);
        top_content_ll = (LinearLayout) view.findViewById(R.id.top_content_ll);
        topNavRL = (RelativeLayout) view.findViewById(R.id.top_navigation_relativelayout);
        ball_type_rv = (RecyclerView) view.findViewById(R.id.ball_type_rv);
        group_will_complete_ll = (LinearLayout) view.findViewById(R.id.group_will_complete_ll);
        newer_specail_area_ll = (LinearLayout) view.findViewById(R.id.newer_specail_area_ll);
        wonderful_playback_ll = (LinearLayout) view.findViewById(R.id.wonderful_playback_ll);
        jifen_recharge_ll = (LinearLayout) view.findViewById(R.id.jifen_recharge_ll);
        jf_shop_ll = (LinearLayout) view.findViewById(R.id.jf_shop_ll);
        day_get_coupon_ll = (LinearLayout) view.findViewById(R.id.day_get_coupon_ll);
        pt_store_ll = (LinearLayout) view.findViewById(R.id.pt_store_ll);
        see_all_ll = (LinearLayout) view.findViewById(R.id.see_all_ll);

        // 组件类型
        ball_type_rv.setLayoutManager(new GridLayoutManager(context,4,RecyclerView.VERTICAL,false));
        // The category adapter wraps the fixed text array, one cell per entry.
        if(ptBallTypesRvAdapter == null){
            ptBallTypesRvAdapter = new PTBallTypesRvAdapter(context,R.layout.v3_item_rv_pt_ball_type_layout, Arrays.asList(ptBallTypeTexts));
        }
        ball_type_rv.setAdapter(ptBallTypesRvAdapter);

        // In search mode the header with banners, tiles and categories is hidden and only the tabs
        // and product grid remain.
        if(isSearch){
            top_content_ll.setVisibility(View.GONE);
        } else {
            top_content_ll.setVisibility(View.VISIBLE);
        }
        recyclerview.setLayoutManager(new GridLayoutManager(context,2));
        recyclerview.addItemDecoration(new CommonItemDecoration((int)getResources().getDimension(R.dimen.qb_px_6),(int)getResources().getDimension(R.dimen.qb_px_10)));
        // The adapter holds allDataList itself, so the grid shows whatever getListData leaves in
        // that list.
        if(ptProductRvAdapter == null){
            ptProductRvAdapter = new PTProductRvAdapter(context,R.layout.n_item_rv_pt_main_list_layout,allDataList);
        }
        ptProductRvAdapter.setPTMainPage(true);
        recyclerview.setAdapter(ptProductRvAdapter);
        // Tabs are added unselected, so the first tap on any tab arrives through onTabSelected and
        // not onTabReselected.
        addTabs();
        setViewListener();
    }

    /**
     * 更改顶部ll滑动标记
     * @param flags
     */
    private void changeAppBarLaoutFlag(int flags){
        // Replaces the scroll flags of the top header, but only when it sits directly in an
        // AppBarLayout; setLayoutParams makes the new flags take effect on the next layout.
        ViewGroup.LayoutParams layoutParams = top_content_ll.getLayoutParams();
        // 获取要设置为可折叠的应用栏内容的视图的布局参数。也就是说，我们要设置的部件是可折叠的，我们需要调用此部件的LayoutParams
        if (layoutParams instanceof AppBarLayout.LayoutParams) {
            ((AppBarLayout.LayoutParams) layoutParams).setScrollFlags(flags);
            top_content_ll.setLayoutParams(layoutParams);
        }
    }
    private void setViewListener() {
        // Each callback keeps the same order: update the state enum, repaint the tab from it, turn
        // it into productSortFlag, then show or hide the spec popup; changeSortTypeParams has to
        // follow changeTabStateEnumValue because it reads the updated enum.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Read once before the helpers run; position 2, the spec tab, opens the popup
                // instead of reloading, and the reload comes after a row is picked.
                int selectedTabPosition = tabLayout.getSelectedTabPosition();
                changeTabStateEnumValue(tab,true,false);
                changeTabArrowDirection2(tab);
                changeSortTypeParams(tab);
                showOrDismissPTSortPopupWindow(tab,true,false);
                // 刷新列表，但第三个tab不需要（规格），0 价格，1 销售进度，2 规格
                if(selectedTabPosition == 0 || selectedTabPosition == 1){
                    goRefresh();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Losing selection only updates the state and look and closes the popup; no reload
                // happens here.
                changeTabStateEnumValue(tab,false,false);
                changeTabArrowDirection2(tab);
                showOrDismissPTSortPopupWindow(tab,false,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int selectedTabPosition = tabLayout.getSelectedTabPosition();
                // Tapping the price tab again flips SELECTED and RESELECTED, so repeated taps
                // alternate the flag and reload each time, e.g. the first tap sends 2, the second
                // 3 and the third 2 again.
                changeTabStateEnumValue(tab,true,true);
                changeTabArrowDirection2(tab);
                changeSortTypeParams(tab);
                showOrDismissPTSortPopupWindow(tab,true,true);
                // 刷新列表，但第三个tab不需要（规格），0 价格，1 销售进度，2 规格
                if(selectedTabPosition == 0 || selectedTabPosition == 1){
                    goRefresh();
                }
            }
        });

        // Enabled at start; getListData later turns it on or off from the size of each page.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh repeats the first-load requests; only the product request ends
                // the refresh animation, in its onFinish.
                getBannerData();
                requestPtSeriesData();
                goRefresh();
                requestDanmuData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // pageNum is raised before the request and lowered again in onError, e.g. a
                // failing page 3 leaves pageNum at 2 so the next pull asks for page 3 again.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        // 组件类型逻辑
        if(ptBallTypesRvAdapter != null){
            ptBallTypesRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the cell that is already checked does nothing; otherwise the server
                    // value is taken from ballTypes, the cell is marked and page 1 reloads with
                    // all other filters unchanged.
                    if(!ptBallTypesRvAdapter.isChecked(position)){
                        currBallTypes = ballTypes[position];
                        ptBallTypesRvAdapter.check(position);
                        goRefresh();
                    }
                }
            });
        }

        // 产品module，点击item，进入拼团详情
        if(ptProductRvAdapter != null){
            ptProductRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Guests go to the login screen instead of the detail page.
                    if(!myApplication.isUserIsLogin()){
                        jumpLogin();
                        return;
                    }
                    // The position is checked against allDataList before it is used, since the
                    // grid and the list are read separately.
                    if(position >= 0 && position < allDataList.size()){
                        Intent intent = new Intent(context, SMPinTuanCommonDetailActivity2.class);
                        intent.putExtra("id",allDataList.get(position).getId());
                        startActivity(intent);
                    }
                }
            });
        }

        // All eight tiles share onClick, which tells them apart by view id.
        jf_shop_ll.setOnClickListener(this);
        day_get_coupon_ll.setOnClickListener(this);
        pt_store_ll.setOnClickListener(this);
        see_all_ll.setOnClickListener(this);
        group_will_complete_ll.setOnClickListener(this);
        newer_specail_area_ll.setOnClickListener(this);
        wonderful_playback_ll.setOnClickListener(this);
        jifen_recharge_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) { // 点击监听
        // The playback, recharge, new-user and near-complete tiles drop a second tap that follows
        // too quickly; the other tiles open their screens at once.
        int id = v.getId();
        switch (id){
            case R.id.see_all_ll:{ // 查看全部
                Intent intent = new Intent(context, NPTAllProductListActivity2.class);
                // Opens the full product list with an empty word and is_search set to true.
                intent.putExtra("word","");
                intent.putExtra("is_search",true);
                startActivity(intent);
            }
                break;
            case R.id.day_get_coupon_ll:{ // 每天领券
                Intent intent = new Intent(context, PTDayGetCouponListAct.class);
                startActivity(intent);
            }
                break;
            case R.id.jf_shop_ll:{
                Intent intent = new Intent(context, JiFenShopListActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.jifen_recharge_ll:{ // 集藏值充值
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(context, JiFenShopListActivity.class);
                startActivity(intent);
            }
                break;
            case R.id.wonderful_playback_ll:{
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Any exception from the install check or the mini-program launch is caught and
                // only logged, so the tap then has no visible effect.
                try{
                    UMShareAPI umShareAPI = UMShareAPI.get(context);
                    boolean isInstall = umShareAPI.isInstall(getActivity(), SHARE_MEDIA.WEIXIN);// 判断是否安装微信客户端
                    if(isInstall){
                        // 跳转小程序
                        jump2WechatLiveVideoList();
                    } else {
                        ToastUtils.show(context,getString(R.string.no_install_wechat_no_live));
                    }
                }catch (Exception e){
                    Log.e(TAG,e.getMessage());
                }
            }
                break;
            case R.id.newer_specail_area_ll:{
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(context, PTWillEndAndNewerArearActivity.class);
                intent.putExtra("type",2); // 新人专区
                startActivity(intent);
            }
                break;
            case R.id.group_will_complete_ll:{
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(context, PTWillEndAndNewerArearActivity.class);
                intent.putExtra("type",1); // 即将完成
                startActivity(intent);
            }
                break;
            case R.id.pt_store_ll:{ // 拼团专柜
                Intent intent = new Intent(context, PTCardStoreListActivity.class);
                startActivity(intent);
            }
                break;
        }
    }

    /**
     * Creates a WeChat API object for the app id and asks the WeChat client to open the release
     * build of the mini program named by userName; onClick reaches it only after the install check
     * succeeds.
     */
    private void jump2WechatLiveVideoList(){
        String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
    // 刷新数据
    private void goRefresh(){
        // Page 1 with isPullDownRefresh true and isShowDialog true is the combination getListData
        // treats as a refresh that replaces the list; every filter, tab and search change comes
        // through here.
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }
    private void jumpLogin(){
        // Request code 135 goes with the login screen, and is_force_login plus CLEAR_TOP are
        // passed for that screen to act on.
        Intent intent = new Intent(context, Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_force_login", true);
        startActivityForResult(intent, 135);
    }
    /**
     * Turns the remembered popup row into its server value, e.g. before any choice row 0 sends
     * guigeValues[0].
     */
    private int getGuiGeStateType(){
        return guigeValues[currGuiGeSelectedPosition];
    }
    // 获取数据
    private void getListData(boolean isShowDialog) {
        // Posts the current filters: page, category, the first sale-state value, sort flag (an
        // empty string while it is -1), spec value and search word; requests are tagged with this
        // fragment so onCancel can drop them. isShowDialog is true only from goRefresh, while
        // onStart shows the progress dialog whatever its value.
        OkGo.<String>post("https://api.shop.example/api/groupPurchase/getGroupPurchaseList").tag(this)
                .params("userId", userId).params("token", token)
                .params("pageNo",pageNum)
                .params("category",currBallTypes) // 组件类型筛选
                .params("type",salingValues[0]).params("flag", productSortFlag != -1 ? String.valueOf(productSortFlag) : "") // 排序方式
                .params("specsType",getGuiGeStateType()) // 规格筛选
                .params("searchParam",word)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Start of the timing that onSuccess completes.
                        networkStartTime = System.currentTimeMillis();
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        networkEndTime = System.currentTimeMillis();
                        // Elapsed milliseconds from onStart to this callback, e.g. start 1000 and
                        // end 1350 give 350, which the adapter receives with the new list.
                        networkConsumeTime = networkEndTime - networkStartTime;
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // Code 1 marks success; getInt throws JSONException when code is
                            // missing, which lands in the catch below and leaves the grid as it
                            // was.
                            if (jsonObject.getInt("code") == 1) {
                                // The same body is parsed a second time, now into the typed model,
                                // once the code check has passed.
                                PTProductInfo ptProductInfo = GsonUtils.getInstance().fromJson(body, PTProductInfo.class);
                                if(ptProductInfo != null){
                                    List<PTProductInfo.DataDTO> remoteData = ptProductInfo.getData();

                                    // A null or empty page adds nothing here and leaves the grid
                                    // untouched; the size check further down then turns load-more
                                    // off.
                                    if(!isShowDialog && !isPullDownRefresh){ // 加载更多
                                        if(remoteData != null && remoteData.size() > 0){
                                            allDataList.addAll(remoteData);
                                            // Countdown timers of the visible rows are cancelled
                                            // before the rows are rebound with the longer list.
                                            ptProductRvAdapter.cancelAllCountDownTimer(); // 避免数据错乱，取消所有的计时器
                                            ptProductRvAdapter.setNetworkConsumeTime(networkConsumeTime);
                                            ptProductRvAdapter.replaceData(allDataList);
                                        }
                                    } else { // 刷新
                                        // A non-empty page replaces the whole list; a null or
                                        // empty one shows the no-data view while allDataList keeps
                                        // its old items.
                                        if(remoteData != null && remoteData.size() > 0){
                                            // AppBarLayout's SCROLL_FLAG_SCROLL lets the header
                                            // scroll away with the list. The empty
                                            // branches pass 0, which pins the header above the
                                            // empty view.
                                            changeAppBarLaoutFlag(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                                            recyclerview.setVisibility(View.VISIBLE);
                                            nodata_ll.setVisibility(View.GONE);
                                            allDataList.clear();
                                            allDataList.addAll(remoteData);
                                            if(ptProductRvAdapter != null){
                                                ptProductRvAdapter.cancelAllCountDownTimer(); // 避免数据错乱，取消所有的计时器
                                                ptProductRvAdapter.setNetworkConsumeTime(networkConsumeTime);
                                                ptProductRvAdapter.replaceData(allDataList);
                                            }
                                        } else {
                                            changeAppBarLaoutFlag(0);
                                            recyclerview.setVisibility(View.GONE);
                                            nodata_ll.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // Load-more stays enabled only while the last page holds 20
                                    // items. A shorter or empty page disables it.
                                    if(remoteData != null && remoteData.size() >= 20){
                                        // With exactly 20 items the next pull still fires; if that
                                        // page comes back empty the else branch turns load-more
                                        // off.
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }


                            } else { // 发生了错误
                                // A failed load-more stops further paging and keeps the raised
                                // pageNum; a failed refresh shows the no-data view and pins the
                                // header but keeps allDataList.
                                if(!isShowDialog && !isPullDownRefresh){ // 加载更多
                                    refreshLayout.setEnableLoadMore(false);
                                } else { // 刷新
                                    recyclerview.setVisibility(View.GONE);
                                    nodata_ll.setVisibility(View.VISIBLE);
                                    changeAppBarLaoutFlag(0);
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON ends here; only the log records it and
                            // onFinish still closes the dialog and animation.
                            Log.e(TAG,e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed load-more asks for the same page again the next time.
                        if(!isShowDialog && !isPullDownRefresh){
                            pageNum--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success and after error: resets the elapsed time, hides the
                        // dialog and ends whichever animation isPullDownRefresh names; onLoadMore
                        // sets it to false before calling, so a load-more ends with
                        // finishLoadMore.
                        networkConsumeTime = 0; //重置耗时
                        kProgressHUD.dismiss();
                        if (isPullDownRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    // 添加 tabs 到tablayout
    private void addTabs(){
        // One custom view per tab text: tabs 0 and 1 start with the neutral sort icon, later tabs
        // with the filter arrow, matching the index checks used by the state and repaint code.
        for (int i = 0; i < tabTexts.length ; i++) {
            View tabItemView = View.inflate(context, R.layout.v3_tabitem_pt_productlist_layout, null);
            TextView title_tv = (TextView) tabItemView.findViewById(R.id.title_tv);
            ImageView arrow_iV = (ImageView) tabItemView.findViewById(R.id.arrow_iV);
            if(i < tabTexts.length){
                title_tv.setText(tabTexts[i]);
            }
            if(i == 0){
                title_tv.setTextColor(getResources().getColor(R.color.black));
                arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_default);
            } else if(i == 1){
                title_tv.setTextColor(getResources().getColor(R.color.black));
                arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_default);
            } else {
                title_tv.setTextColor(getResources().getColor(R.color.black));
                arrow_iV.setBackgroundResource(R.mipmap.v3_pt_filter_arrowa_down);
            }
            TabLayout.Tab tabItem = tabLayout.newTab();
            tabItem.setCustomView(tabItemView);
            tabLayout.addTab(tabItem,false);
        }
    }
    // 切换 tab 状态
    private void changeTabStateEnumValue(TabLayout.Tab tab, boolean isSelected, boolean isReSelected){
        // Updates only the tab that fired the callback. Price and progress start at NONE and then
        // switch between SELECTED and RESELECTED on each selection; when they lose selection they
        // go back to NONE unless getSelectedTabPosition reports the spec tab, in which case
        // SELECTED is kept and any other state becomes RESELECTED.
        int index = tab.getPosition();
        if(index == 0){ // 价格
            if(isSelected){
                if(priceTabStateEnum == TabStateEnum.NONE){
                    if(isReSelected){
                        priceTabStateEnum = TabStateEnum.RESELECTED;
                    } else {
                        priceTabStateEnum = TabStateEnum.SELECTED;
                    }
                } else {
                    priceTabStateEnum = priceTabStateEnum == TabStateEnum.SELECTED ? TabStateEnum.RESELECTED : TabStateEnum.SELECTED;
                }
            } else {
                int tabPosition = tabLayout.getSelectedTabPosition();
                if(tabPosition == 2){
                    priceTabStateEnum = priceTabStateEnum == TabStateEnum.SELECTED ? TabStateEnum.SELECTED : TabStateEnum.RESELECTED;
                } else {
                    priceTabStateEnum = TabStateEnum.NONE;
                }
            }
        } else if(index == 1){ // 销售进度
            if(isSelected){
                if(progressTabStateEnum == TabStateEnum.NONE){
                    if(isReSelected){
                        progressTabStateEnum = TabStateEnum.RESELECTED;
                    } else {
                        progressTabStateEnum = TabStateEnum.SELECTED;
                    }
                } else {
                    progressTabStateEnum = progressTabStateEnum == TabStateEnum.SELECTED ? TabStateEnum.RESELECTED : TabStateEnum.SELECTED;
                }
            } else {
                int tabPosition = tabLayout.getSelectedTabPosition();
                if(tabPosition == 2){
                    progressTabStateEnum = progressTabStateEnum == TabStateEnum.SELECTED ? TabStateEnum.SELECTED : TabStateEnum.RESELECTED;
                } else {
                    progressTabStateEnum = TabStateEnum.NONE;
                }
            }
        } else if(index == 2){ // 规格
            // The spec tab does not toggle: selection sets SELECTED and reselection RESELECTED,
            // and losing selection keeps SELECTED while currGuiGeSelectedPosition is above -1,
            // which it is from the start since it begins at 0.
            if(isSelected){
                if(isReSelected){
                    guigeTabStateEnum = TabStateEnum.RESELECTED;
                } else {
                    guigeTabStateEnum = TabStateEnum.SELECTED;
                }
            } else { // 非选中状态
                if(currGuiGeSelectedPosition > -1){
                    guigeTabStateEnum = TabStateEnum.SELECTED;
                } else {
                    guigeTabStateEnum = TabStateEnum.NONE;
                }
            }
        }
    }
    /**
     * 改变排序方式参数
     * @param tab
     */
    private void changeSortTypeParams(TabLayout.Tab tab){
        // Turns the state of tab 0 or 1 into productSortFlag, e.g. price RESELECTED gives 3 and
        // progress SELECTED gives 4; tab 2 leaves the flag alone, so a reload after a spec choice
        // keeps the last sort order.
        int index = tab.getPosition();
        if(index == 0){ // 按价格
            if(priceTabStateEnum == TabStateEnum.SELECTED){
                productSortFlag = 2;
            } else if(priceTabStateEnum == TabStateEnum.RESELECTED){
                productSortFlag = 3;
            } else {
                productSortFlag = -1;
            }
        } else if(index == 1){ // 按销售进度
            if(progressTabStateEnum == TabStateEnum.SELECTED){
                productSortFlag = 4;
            } else if(progressTabStateEnum == TabStateEnum.RESELECTED){
                productSortFlag = 5;
            } else {
                productSortFlag = -1;
            }
        }
    }
    private void changeTabArrowDirection2(TabLayout.Tab tab) {
        // Repaints the tab from its state: NONE black with the neutral icon, SELECTED orange with
        // the down icon and RESELECTED orange with the up icon, the spec tab using its filter
        // arrows. For tabs 0 and 1 it then repaints the other sort tab to neutral and re-marks the
        // spec tab, since only one sort flag is sent at a time while the spec filter stays active
        // beside it.
        int index = tab.getPosition();
        if (tab != null) {
            View customView = tab.getCustomView();
            if (null != customView) {
                TextView title_tv = (TextView) customView.findViewById(R.id.title_tv);
                ImageView arrow_iV = (ImageView) customView.findViewById(R.id.arrow_iV);
                if(index == 2){ // 筛选
                    if(guigeTabStateEnum == TabStateEnum.NONE){
                        arrow_iV.setBackgroundResource(R.mipmap.v3_pt_filter_arrowa_down);
                        title_tv.setTextColor(getResources().getColor(R.color.black));
                    } else if(guigeTabStateEnum == TabStateEnum.SELECTED){
                        arrow_iV.setBackgroundResource(R.mipmap.v3_pt_filter_arrow_down_orange);
                        title_tv.setTextColor(getResources().getColor(R.color.orange_ff770f));
                    } else if(guigeTabStateEnum == TabStateEnum.RESELECTED){
                        arrow_iV.setBackgroundResource(R.mipmap.v3_pt_filter_arrowa_up_orange);
                        title_tv.setTextColor(getResources().getColor(R.color.orange_ff770f));
                    }
                }  else if (index == 0) { // 价格
                    if(priceTabStateEnum == TabStateEnum.NONE){
                        arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_default);
                        title_tv.setTextColor(getResources().getColor(R.color.black));
                    } else if(priceTabStateEnum == TabStateEnum.SELECTED){
                        arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_down);
                        title_tv.setTextColor(getResources().getColor(R.color.orange_ff770f));
                    } else if(priceTabStateEnum == TabStateEnum.RESELECTED){
                        arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_up);
                        title_tv.setTextColor(getResources().getColor(R.color.orange_ff770f));
                    }
                    changePriceOrProgressTabState(tab);
                    changeSalingOrGuigeTabState();
                } else if(index == 1){  // 销售进度
                    if(progressTabStateEnum == TabStateEnum.NONE){
                        arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_default);
                        title_tv.setTextColor(getResources().getColor(R.color.black));
                    } else if(progressTabStateEnum == TabStateEnum.SELECTED){
                        arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_down);
                        title_tv.setTextColor(getResources().getColor(R.color.orange_ff770f));
                    } else if(progressTabStateEnum == TabStateEnum.RESELECTED){
                        arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_up);
                        title_tv.setTextColor(getResources().getColor(R.color.orange_ff770f));
                    }
                    changePriceOrProgressTabState(tab);
                    changeSalingOrGuigeTabState();
                }
            }
        }
    }

    /**
     * 恢复非选中状态
     * @param tab
     */
    private void changePriceOrProgressTabState(TabLayout.Tab tab){
        // When price is SELECTED the progress tab is painted back to black with the neutral icon,
        // and when progress is SELECTED the price tab is; the state enums themselves are not
        // changed here.
        int index = tab.getPosition();
        if(index == 0 && (priceTabStateEnum == TabStateEnum.SELECTED || priceTabStateEnum == TabStateEnum.SELECTED)){
            TabLayout.Tab tabAt = tabLayout.getTabAt(1);
            View customView1 = tabAt.getCustomView();
            TextView title_tv = (TextView) customView1.findViewById(R.id.title_tv);
            ImageView arrow_iV = (ImageView) customView1.findViewById(R.id.arrow_iV);
            arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_default);
            title_tv.setTextColor(getResources().getColor(R.color.black));
        } else if(index == 1 && (progressTabStateEnum == TabStateEnum.SELECTED || progressTabStateEnum == TabStateEnum.SELECTED)){
            TabLayout.Tab tabAt = tabLayout.getTabAt(0);
            View customView1 = tabAt.getCustomView();
            TextView title_tv = (TextView) customView1.findViewById(R.id.title_tv);
            ImageView arrow_iV = (ImageView) customView1.findViewById(R.id.arrow_iV);
            arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_default);
            title_tv.setTextColor(getResources().getColor(R.color.black));
        }
    }
    // 更改促销和规格选项卡状态
    private void changeSalingOrGuigeTabState(){
        // While a spec choice is active the last tab is painted orange with the down filter arrow,
        // so it stays marked after a sort tab is repainted; it is found by tab count minus one,
        // which is tab 2 while there are three tabs.
        if(guigeTabStateEnum == TabStateEnum.SELECTED  || guigeTabStateEnum == TabStateEnum.RESELECTED){
            int tabCount = tabLayout.getTabCount();
            TabLayout.Tab tabAt = tabLayout.getTabAt(tabCount - 1);
            View customView1 = tabAt.getCustomView();
            TextView title_tv = (TextView) customView1.findViewById(R.id.title_tv);
            ImageView arrow_iV = (ImageView) customView1.findViewById(R.id.arrow_iV);
            title_tv.setTextColor(getResources().getColor(R.color.orange_ff770f));
            arrow_iV.setBackgroundResource(R.mipmap.v3_pt_filter_arrow_down_orange);
        }
    }

    /**
     * 轮播图
     */
    private void getBannerData(){
        // Fetches advert type 5; a code-1 answer with at least one entry replaces allBannerList
        // and rebuilds the banner from the image urls in the same order. Empty lists, other codes
        // and unparseable bodies leave the current banner as it is.
        OkGo.<String>post("https://api.shop.example/api/sell/advert-list")
                .tag(this).params("userId", userId)
                .params("token",token)
                .params("advertType", 5)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            if (jsonObject.getInt("code") == 1) {
                                PTBannerInfo ptBannerInfo = GsonUtils.getInstance().fromJson(body, PTBannerInfo.class);
                                if(ptBannerInfo != null && ptBannerInfo.getData() != null){
                                    List<PTBannerInfo.DataBean> data = ptBannerInfo.getData();
                                    if(data.size() > 0){
                                        allBannerList.clear();
                                        allBannerList.addAll(data);
                                        List<String> picUrls = convertBannerData(data);
                                        setBannerData(picUrls);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            Log.e(TAG,e.getMessage());
                        }
                    }
                });
    }

    // 转化轮播图所需要的数据
    private List<String> convertBannerData(List<PTBannerInfo.DataBean> data) {
        // One image url per entry in the same order, so banner position n matches allBannerList
        // entry n; null input gives an empty list.
        List<String> pictures = new ArrayList<>();
        if(data != null){
            for (int i = 0; i < data.size() ; i++) {
                PTBannerInfo.DataBean dataBean = data.get(i);
                pictures.add(dataBean.getImageUrl());
            }
        }
        return pictures;
    }

    // 为轮播图设置图片数据
    private void setBannerData(List<String> pictures){
        // The banner is stopped before the data changes and started again after; the adapter is
        // created on the first call and only updated with new urls later.
        if(pictures != null && pictures.size() > 0){
            if(banner != null){
                banner.stop();
            }
            if(pictures.size() > 0){
                if(bannerAdapter == null){
                    bannerAdapter = new ImageAdapter(pictures);
                    banner.setAdapter(bannerAdapter);
                } else {
                    bannerAdapter.updateData(pictures);
                    if(banner.getAdapter() == null){
                        banner.setAdapter(bannerAdapter);
                    }
                }
                banner.setIndicator(indicator,false);
                banner.start();
                if(banner != null){
                    // The click listener is set again on every update; it reads allBannerList at
                    // click time, so it always sees the newest entries.
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // An empty adverUrl makes the click do nothing.
                            PTBannerInfo.DataBean dataBean = allBannerList.get(position);
                            String adverUrl = dataBean.getAdverUrl();
                            if(!TextUtils.isEmpty(adverUrl)) {
                                if(dataBean.getIsSkip() == 1){// 1、跳转拼团详情，其他、跳h5
                                    try {
                                        Intent intent = new Intent(context, SMPinTuanCommonDetailActivity2.class);
                                        // With isSkip 1 the adverUrl holds a numeric product id; a
                                        // non-numeric value makes parseInt throw, which is logged
                                        // and nothing opens.
                                        intent.putExtra("id", Integer.parseInt(dataBean.getAdverUrl()));
                                        startActivity(intent);
                                    } catch (Exception e){
                                        Log.e(TAG,e.getMessage());
                                    }
                                } else {
                                    // Any other isSkip value opens the web page screen with the
                                    // advert's id, url, name and description, and type 3.
                                    int id = dataBean.getId();
                                    String adverUrl1 = dataBean.getAdverUrl();
                                    String adName = dataBean.getAdName();
                                    String shortDesc = dataBean.getShortDesc();
                                    Intent intent = new Intent(context, WebviewShowDetailAct.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("web_url", adverUrl1);
                                    intent.putExtra("title", adName);
                                    intent.putExtra("desc", shortDesc);
                                    intent.putExtra("type", 3);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 拼团专区轮播图请求
     */
    private void requestPtSeriesData(){
        // Loads the special-area gallery; Gson reads the body straight into the model with no code
        // check, and allPTSpecailList is replaced whenever data is present, even when it is empty.
        OkGo.<String>post("https://api.shop.example/api/groupPurchase/getGroupCarouselSaleing")
                .tag(this).params("userId", userId)
                .params("token",token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        PTSpecailInfo ptSpecailInfo = GsonUtils.getInstance().fromJson(body, PTSpecailInfo.class);
                        if(ptSpecailInfo != null && ptSpecailInfo.getData() != null){
                            allPTSpecailList.clear();
                            allPTSpecailList.addAll(ptSpecailInfo.getData());
                            List<String> specailPics = convertPTSpecailData(ptSpecailInfo.getData());
                            setPTSeriesBannerData(specailPics);
                        }
                    }
                });
    }

    // 转化轮播图所需要的数据
    private List<String> convertPTSpecailData(List<PTSpecailInfo.DataDTO> data) {
        // One image per special area in the same order, so gallery position n matches
        // allPTSpecailList entry n.
        List<String> pictures = new ArrayList<>();
        if(data != null){
            for (int i = 0; i < data.size() ; i++) {
                PTSpecailInfo.DataDTO dataDTO = data.get(i);
                pictures.add(dataDTO.getGoodsImages());
            }
        }
        return pictures;
    }

    // 为轮播图设置图片数据 - 拼团专区
    private void setPTSeriesBannerData(List<String> pictures){
        // Fewer than two images hide the gallery, e.g. a response with a single special area shows
        // nothing.
        if(pictures == null || pictures.size() <= 1){
            pt_specail_area_banner.setVisibility(View.GONE);
            return;
        }
        pt_specail_area_banner.setVisibility(View.VISIBLE);

        if(pt_specail_area_banner != null) {
            pt_specail_area_banner.stop();
        }
        // 专区轮播不自动循环
        pt_specail_area_banner.isAutoLoop(false);
        if(pictures.size() > 0){
            // A new adapter is built every time, unlike the advert banner, which reuses its
            // adapter.
            specailBannerAdapter = new ImageAdapter(pictures);
            pt_specail_area_banner.setAdapter(specailBannerAdapter);
            // Rounded corners of the qb_px_10 dimension for each gallery image.
            specailBannerAdapter.setPicCornerPx(getResources().getDimension(R.dimen.qb_px_10));
            pt_specail_area_banner.setIndicator(indicator,false);
            pt_specail_area_banner.setBannerGalleryEffect(90,6); // 这个setAdapter后面调用
            pt_specail_area_banner.start();

            if(pt_specail_area_banner != null){
                pt_specail_area_banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) { // 点击每一个轮播图
                        // The position indexes allPTSpecailList, filled from the same data as the
                        // images, and its bubble value is passed to the series list screen.
                        String bubble = allPTSpecailList.get(position).getBubble();
                        Intent intent = new Intent(context,PTAllSeriesListActivity.class);
                        intent.putExtra("bubble",bubble);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * 浏览图片
     *
     * @param position
     * @param specGallery
     */
    private void previewPicutres(int position, String specGallery) {
        // Splits a comma-separated url string into a list, e.g. "a,b,c" gives three entries and
        // position chooses the first one shown; an empty string opens nothing.
        if (!TextUtils.isEmpty(specGallery)) {
            ArrayList<String> data = new ArrayList<>();
            if (specGallery.contains(",")) {
                String[] picUrls = specGallery.split(",");
                for (int i = 0; i < picUrls.length; i++) {
                    data.add(picUrls[i]);
                }
            } else {
                data.add(specGallery);
            }
            if (data.size() > 0) {
                Intent intent = new Intent(context, PreviewPicturesActivity.class);
                intent.putStringArrayListExtra("data", data);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        }
    }
    /**
     * The popup opens only while the spec tab is selected and the call comes from a select or
     * reselect; any other case closes it. The tab's child_ll turns white while the popup is open
     * and dismissPTPopupWindow makes it transparent again.
     */
    private void showOrDismissPTSortPopupWindow(TabLayout.Tab tab, boolean isSelected, boolean isReSelected){
        if(tabLayout != null) {
            if(tabLayout.getSelectedTabPosition() == 2){ // 规格
                if(isSelected || isReSelected){
                    View childll = tab.getCustomView().findViewById(R.id.child_ll);
                    childll.setBackgroundResource(R.color.white);
                    showPublishPopupwindow(Arrays.asList(guigeTexts));
                } else {
                    dismissPTPopupWindow();
                }
            } else {
                dismissPTPopupWindow();
            }
        }
    }
    /**
     * 显示弹窗内容
     */
    private void showPublishPopupwindow(List<String> data) {
        // Builds a new focusable popup each time and drops it below the selected tab's custom
        // view; its dismiss listener runs dismissPTPopupWindow, so closing it by an outside tap
        // also restores the tab look. The rows are filled after showing, by handleViewClicLogic.
        View contentView = View.inflate(context, R.layout.v3_dialog_pt_popupwindow_layout, null);
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context).setView(contentView).enableBackgroundDark(false)
                .setFocusable(true).setOutsideTouchable(true).setTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissPTPopupWindow();
            }
        }).size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT).create();
        if(tabLayout != null) {
            int selectedTabPosition = tabLayout.getSelectedTabPosition();
            TabLayout.Tab tabAt = tabLayout.getTabAt(selectedTabPosition);
            View customView = tabAt.getCustomView();
            customPopWindow.showAsDropDown(customView);
        }
        handleViewClicLogic(contentView,data);
    }

    /**
     * 处理view的点击逻辑
     *
     */
    private void handleViewClicLogic(View contentView,List<String> data) {
        // The row adapter is created once and kept; later openings hand it the rows again with
        // setNewInstance. In both paths the remembered row is set before the adapter is attached,
        // so the popup opens with that row checked.
        if(contentView == null){
            return;
        }
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        if(ptPopupSortTypeRvAdapter == null){
            ptPopupSortTypeRvAdapter = new PTPopupSortTypeRvAdapter(context,R.layout.v3_item_rv_pt_sort_type_popup_layout,data);
            setPTPopupWindowCurrPosition();
            recyclerView.setAdapter(ptPopupSortTypeRvAdapter);
        } else {
            setPTPopupWindowCurrPosition();
            ptPopupSortTypeRvAdapter.setNewInstance(data);
            recyclerView.setAdapter(ptPopupSortTypeRvAdapter);
        }
        ptPopupSortTypeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Order matters: remenberLastPosition runs before goRefresh because the request
                // reads the spec value through currGuiGeSelectedPosition, e.g. tapping row 2 sends
                // guigeValues[2].
                ptPopupSortTypeRvAdapter.check(position);
                changeSortTabText(position);
                dismissPTPopupWindow();
                remenberLastPosition(position);
                goRefresh();
            }
        });
    }
    /**
     * Row 0 shows the plain spec label and any other row its own text, e.g. row 3 shows
     * guigeTexts[3]; nothing changes unless the last tab is the selected one.
     */
    private void changeSortTabText(int position){
        if(tabLayout.getSelectedTabPosition() == tabLayout.getTabCount() - 1){
            TabLayout.Tab tabAt = tabLayout.getTabAt(tabLayout.getTabCount() - 1);
            View customView = tabAt.getCustomView();
            TextView title_tv = (TextView) customView.findViewById(R.id.title_tv);
            String text = position == 0 ? getString(R.string.v3_guige) : guigeTexts[position];
            title_tv.setText(text);
        }
    }
    /**
     * Makes the selected tab's background transparent, repaints the spec tab from its state when
     * it is the selected one, then dismisses the popup if it is still showing. The tab callbacks,
     * the popup's dismiss listener and a row tap all call it.
     */
    private void dismissPTPopupWindow(){
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        TabLayout.Tab tabAt = tabLayout.getTabAt(selectedTabPosition);
        View childll = tabAt.getCustomView().findViewById(R.id.child_ll);
        childll.setBackgroundResource(android.R.color.transparent);

        TabLayout.Tab tab = tabLayout.getTabAt(selectedTabPosition);
        View customView = tab.getCustomView();
        if (null != customView) {
            TextView title_tv = (TextView) customView.findViewById(R.id.title_tv);
            ImageView arrow_iV = (ImageView) customView.findViewById(R.id.arrow_iV);
            if(selectedTabPosition == 2){ // 筛选
                if(guigeTabStateEnum == TabStateEnum.SELECTED || guigeTabStateEnum == TabStateEnum.RESELECTED){
                    arrow_iV.setBackgroundResource(R.mipmap.v3_pt_filter_arrow_down_orange);
                    title_tv.setTextColor(getResources().getColor(R.color.orange_ff770f));
                } else {
                    arrow_iV.setBackgroundResource(R.mipmap.v3_pt_filter_arrowa_down);
                    title_tv.setTextColor(getResources().getColor(R.color.black));
                }
            }
        }

        if (customPopWindow != null && customPopWindow.getPopupWindow().isShowing()) {
            customPopWindow.getPopupWindow().dismiss();
        }
    }

    // 记录上一次选择的详情
    private void remenberLastPosition(int position){
        // Stored only while the spec tab is selected, so the row is remembered only for the spec
        // popup.
        if(tabLayout != null && tabLayout.getSelectedTabPosition() == 2){
            currGuiGeSelectedPosition = position;
        }
    }
    /**
     * 为对应的tab设置当前的位置，进入默认选中
     */
    private void setPTPopupWindowCurrPosition(){
        // Hands the remembered spec row to the popup adapter so the popup opens with it checked.
        if(tabLayout != null && ptPopupSortTypeRvAdapter != null){
            if(tabLayout.getSelectedTabPosition() == 2){
                ptPopupSortTypeRvAdapter.setCurrSelectedPosition(currGuiGeSelectedPosition);
            }
        }
    }
    /**
     * Stores the word for all later requests; only isForce reloads now, otherwise it applies at
     * the next refresh, load-more or filter change.
     */
    public void goSearch(String word,boolean isForce) {
        this.word = word;
        if(isForce){
            goRefresh();
        }
    }

    /**
     * 重置
     */
    public void resetData() {
        // Clears the search word and reloads page 1; tab, category and spec choices are kept.
        word = "";
        goRefresh();
    }
    /**
     * 初始化弹幕
     */
    private void initDanmakuView() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 2); // 滚动弹幕最大显示2行
        // 设置防弹幕叠加
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        mContext = DanmakuContext.create();
        // Duplicate merging is turned off, so repeated messages from the looping list each appear;
        // BackgroundCacheStuffer draws the backdrop behind every item.
        mContext.setDanmakuStyle(2,3)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.6f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(new BackgroundCacheStuffer(),null)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(1);

        if (mDanmakuView != null) {
            // prepared starts playback as soon as the view has finished preparing; the other
            // callbacks are left empty.
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void prepared() {
                    mDanmakuView.start();
                }

                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void drawingFinished() {
                }
            });
            // The parser yields an empty set, so every item shown later comes from addDanmaku.
            mDanmakuView.prepare(createParser(), mContext);
            mDanmakuView.showFPS(false);
            mDanmakuView.enableDanmakuDrawingCache(true);
        }
    }
    /**
     * 创建解析器，mDanmakuView.prepare()使用
     *
     * @return
     */
    private BaseDanmakuParser createParser() {
        return new BaseDanmakuParser() {
            @Override
            protected Danmakus parse() {
                return new Danmakus();
            }
        };
    }

    /**
     * dp 转 px
     *
     * @param dp the dp
     * @return the int
     */
    public int dip2px(float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 5 dp at density 1.5 gives
        // (int)(7.5 + 0.5) = 8.
        float scale = getResources().getDisplayMetrics().density;
        int pX = (int) (dp * scale + 0.5f);
        return pX;
    }

    /**
     * Cache stuffer set in initDanmakuView: it pads each item by 7 dp and paints a translucent
     * black rounded backdrop behind the text, and drawStroke is left empty so the text is drawn
     * with no outline.
     */
    class BackgroundCacheStuffer extends SpannedCacheStuffer {
        Paint strokePaint = new Paint();
        Paint fillPaint = new Paint();

        @Override
        public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
            // The padding is set before super.measure so the measured width and height include it.
            danmaku.padding = dip2px(7);
            super.measure(danmaku, paint, fromWorkerThread);
        }

        @Override
        public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.TRANSPARENT);
            canvas.drawRect(new RectF(left, top, left + danmaku.paintWidth, top + danmaku.paintHeight), strokePaint);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(Color.BLACK);
            // Alpha 102 out of 255 is about 40 percent opacity.
            fillPaint.setAlpha(102);
            fillPaint.setAntiAlias(true);
            // The backdrop is inset 2 px at the sides and 5 dp at top and bottom, with 10 dp
            // corner radii.
            canvas.drawRoundRect(new RectF(left + 2, top + dip2px(5),
                            left + danmaku.paintWidth - 2, top + danmaku.paintHeight - dip2px(5)), dip2px(10), dip2px(10)
                    , fillPaint);
            canvas.save();
        }

        @Override
        public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        }

    }

    /**
     * 添加弹幕
     *
     * @param islive
     */
    private void addDanmaku(boolean islive, DanmuInfo danmuInfo) {
        // Builds one right-to-left scrolling item; nothing is added when the factory returns null,
        // the overlay is gone or the message is null.
        BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL); // 滚动弹幕
        if (danmaku == null || mDanmakuView == null || danmuInfo == null) {
            return;
        }

        String userName = "";
        // Anonymous buyers get a fixed label; other names keep their first character only, e.g. a
        // four-character name becomes that character followed by two asterisks, while an empty
        // name or the text null is used as it is.
        if(danmuInfo.getIsAnonymous() == 1){
            userName = getString(R.string.v3_anonymous_buyer);
        } else {
            userName = danmuInfo.getUserName();
            if(!TextUtils.isEmpty(userName) && !"null".equalsIgnoreCase(userName)){
                userName = userName.charAt(0) + "**";
            }
        }
        // The text joins the buyer label, group name, quantity and unit string with no separators.
        String content = userName + danmuInfo.getGroupName() + danmuInfo.getPurchaseQuantity() + getString(R.string.group_unit);

        danmaku.text = content;
        danmaku.padding = 0;
        danmaku.priority = 1; // 一定会显示, 一般用于本机发送的弹幕
        danmaku.isLive = islive;
        // Set 4200 ms after the view's current time; with the Timer firing every 3200 ms, items
        // enter about 3.2 s apart.
        danmaku.setTime(mDanmakuView.getCurrentTime() + 4200);
        // Text size of 9 dp converted to pixels.
        danmaku.textSize = DensityUtil.dip2px(context,9);
        danmaku.textColor = Color.WHITE;
        mDanmakuView.addDanmaku(danmaku);
    }

    /**
     * Schedules the task with no delay and a 3200 ms period on the Timer's own thread; each run
     * takes the next message by danmuPosition modulo the list size. With an empty list the modulo
     * throws ArithmeticException, which the catch logs, so the task keeps firing and adds nothing
     * until messages arrive.
     */
    private void initTimer() {
        mTimer = new Timer();
        mTimerTask = new TimerTask() {

            @Override
            public void run() {
                try{

                    int position = danmuPosition % allDanmuList.size();
                    DanmuInfo danmuInfo = allDanmuList.get(position);
                    addDanmaku(true, danmuInfo);
                    SystemClock.sleep(20);
                    danmuPosition++;
                    // Returns the counter to 0 once it reaches Integer.MAX_VALUE, so the next
                    // increment cannot wrap to a negative index.
                    if(danmuPosition == Integer.MAX_VALUE){
                        danmuPosition = 0;
                    }
                } catch (Exception e){
                    Log.e(TAG,e.getMessage());
                }
            }
        };
        mTimer.schedule(mTimerTask, 0, 3200);
    }

    // 请求弹幕数据
    private void requestDanmuData(){
        // Loads overlay messages; only a code-1 answer with a non-empty list replaces
        // allDanmuList, so a failed or empty answer keeps the old messages looping.
        OkGo.<String>post("https://api.shop.example/api/groupPurchase/getGroupCarousel")
                .tag(this).params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // optInt gives 0 when code is missing, so such a body is skipped
                            // without an exception.
                            if (jsonObject.optInt("code") == 1) {
                                List<DanmuInfo> danmuInfos = parseDanmuJson(body);
                                if(danmuInfos.size() > 0){
                                    allDanmuList.clear();
                                    allDanmuList.addAll(danmuInfos);
                                    // The running Timer is cancelled before a new one starts, so
                                    // only one task adds items. danmuPosition is not reset, so the
                                    // new list is entered at danmuPosition modulo its new size.
                                    // A list that arrives once the fragment has left the screen
                                    // starts no Timer; onResume starts it on return.
                                    if (isResumed()) {
                                        destroyTimer();
                                        initTimer();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            Log.e(TAG,e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }
    /**
     * Reads the data array and maps it with Gson to DanmuInfo objects; any failure, including a
     * missing array, is logged and gives an empty list, so the caller never receives null.
     */
    private List<DanmuInfo> parseDanmuJson(String data) throws JSONException {
        List<DanmuInfo> tempList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray startsArray = jsonObject.getJSONArray("data");
            List<DanmuInfo> allDanmuInfos = Arrays.asList(GsonUtils.getInstance().fromJson(startsArray.toString(), DanmuInfo[].class));
            tempList.addAll(allDanmuInfos);
        } catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
        return tempList;
    }

    /**
     * Cancels and clears the Timer and its task; with neither set it does nothing, so callers run
     * it before every initTimer without checking.
     */
    public void destroyTimer(){
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
        if(mTimerTask != null){
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }


    // 取消请求
    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the progress dialog is cancelled and drops every request tagged with this
        // fragment: product list, adverts, special areas and overlay messages.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        initUserInfoData();
        // Restarts the advert banner only if adverts have been loaded, pairing with the stop in
        // onStop.
        if(banner != null && allBannerList.size() > 0){
            banner.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh Timer starts only once the overlay is prepared; until then prepared() starts
        // playback and requestDanmuData starts the Timer if the fragment is resumed by then.
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.resume();
            destroyTimer();
            initTimer();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Only drawing is paused here; the Timer keeps running until onStop.
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
            boolean paused = mDanmakuView.isPaused();
            System.out.println(paused);
        }
    }
    @Override
    public void onStop() {
        // Stops the advert banner and the Timer; onStart and onResume start them again.
        super.onStop();
        if(banner != null){
            banner.stop();
        }
        destroyTimer();
    }
    @Override
    public void onDestroy() {
        // Releases in this order: the adapter's countdown timers, the banner, the overlay view
        // (set to null so later callbacks skip it) and the EventBus registration made in onCreate,
        // all before the superclass call.
        if(ptProductRvAdapter != null){
            ptProductRvAdapter.cancelAllCountDownTimer();
        }
        if(banner != null){
            banner.destroy();
        }
        if (mDanmakuView != null) {
            // dont forget release!
            mDanmakuView.release();
            mDanmakuView = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
