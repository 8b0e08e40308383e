/*
 * Runs the card-trading home screen, which switches between an internal and an external mode; the
 * mode is kept in the field isInternal and stored under "is_internal". goRefreshData is the hub:
 * it resets paging and either reloads only the trade list or also asks NTradeMainApi for banners,
 * card types, special areas and hot sellers, passing 1 for internal and 2 for external. The
 * overridden view callbacks fill shared lists, and the click listeners later read those lists by
 * position. The paged trade list and the shop configuration are fetched directly with OkGo.
 * Banners are started in onStart and stopped in onStop.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.MainActEventBus;
import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CardTypePagerAdapter;
import com.peldero.cyzsportscard.adapter.ImageAdapter;
import com.peldero.cyzsportscard.adapter.NKCCardTypeRvAdapter;
import com.peldero.cyzsportscard.adapter.NTradeCardRvAdapterV3;
import com.peldero.cyzsportscard.adapter.NTradeExternalBottomSpecailRvAdapter;
import com.peldero.cyzsportscard.adapter.NTradeHotSalerRvAdatper;
import com.peldero.cyzsportscard.databinding.FragmentTradeMainLayout2Binding;
import com.peldero.cyzsportscard.listener.IPermissionGrantListener;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.module.model.HomeShopInfo;
import com.peldero.cyzsportscard.module.model.NTradeHotSalerInfo;
import com.peldero.cyzsportscard.module.model.NTradeSpecialAreaInfo;
import com.peldero.cyzsportscard.module.model.TradeHomeCardInfoV3;
import com.peldero.cyzsportscard.module.model.TransCateTypeInfo;
import com.peldero.cyzsportscard.module.model.TransactionBannerInfo;
import com.peldero.cyzsportscard.module.model.TransactionCardInfo;
import com.peldero.cyzsportscard.mvp.model.NTradeMainApi;
import com.peldero.cyzsportscard.mvp.view.INTradeMainApiView;
import com.peldero.cyzsportscard.utils.AlerDialogUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.CardPictureScanActV3;
import com.peldero.cyzsportscard.view.activity.Login;
import com.peldero.cyzsportscard.view.activity.NTradeSpecialAreaMoreListAct;
import com.peldero.cyzsportscard.view.activity.NTransCardDetailActivity2;
import com.peldero.cyzsportscard.view.activity.ProductDetailActivity;
import com.peldero.cyzsportscard.view.activity.SMPinTuanCommonDetailActivity2;
import com.peldero.cyzsportscard.view.activity.SMPlayerProductListAct;
import com.peldero.cyzsportscard.view.activity.SearchActivity;
import com.peldero.cyzsportscard.view.activity.ShoppingActivity;
import com.peldero.cyzsportscard.view.activity.TransMoreSaleCardListAct3;
import com.peldero.cyzsportscard.view.activity.WebviewShowDetailAct;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.listener.OnBannerListener;

import io.github.inflationx.calligraphy3.CalligraphyUtils;
import io.rong.imkit.utils.PermissionCheckUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 卡片交易主页面
 */
@RuntimePermissions
public class NTradeMainFragment2 extends BaseImmersionFragment implements INTradeMainApiView {
    /**
     * Tag passed to every Log.e call in this class, so its errors can be filtered in logcat.
     */
    private final String TAG = "NTradeMainFragment2";
    private FragmentTradeMainLayout2Binding binding;
    private FragmentActivity context;
    private MyApplication myApplication;
    /**
     * Top banner entries, in the same order as the image URLs given to the banner; the banner
     * click listener indexes this list by banner position.
     */
    private List<TransactionBannerInfo.DataBean> allBannerList = new ArrayList<>();
    /**
     * First row of card types in internal mode, holding at most five entries; setCardTypeViewData
     * fills it and interFirstCardTypeRvAdapter displays it.
     */
    private List<TransCateTypeInfo.DataBean> interFirstRowCardTyeList = new ArrayList<>();
    /**
     * Internal second-row card types: the entries whose big-category id matches secondBallCateId,
     * filled by setCardTypeViewDataThird.
     */
    private List<TransCateTypeInfo.DataBean> interSecondBallTypeList = new ArrayList<>();
    /**
     * Internal third-row card types: the entries whose big-category id matches thirdBallCateId,
     * filled by setCardTypeViewDataThird.
     */
    private List<TransCateTypeInfo.DataBean> interThirdBallTypeList = new ArrayList<>();
    /**
     * Every card type returned in external mode, shown in the five-column externalCardTypeRv grid.
     */
    private List<TransCateTypeInfo.DataBean> exterAllBallTypeList = new ArrayList<>();
    /**
     * Special areas whose isAbove is 1; they are then split by type into the banner lists below.
     */
    private List<NTradeSpecialAreaInfo.DataBean> allSpecialAreaTopList = new ArrayList<>();
    /**
     * Special areas whose isAbove is anything other than 1. Both bottom adapters share this one
     * list, and only one of them is visible at a time.
     */
    private List<NTradeSpecialAreaInfo.DataBean> allSpecialAreaBottomList = new ArrayList<>();
    /**
     * Internal top special areas of type 1, shown in interLeftBanner.
     */
    private List<NTradeSpecialAreaInfo.DataBean> allInterLeftSpeAreaList = new ArrayList<>();
    private List<NTradeSpecialAreaInfo.DataBean> allInterRightTopSpeAreaList = new ArrayList<>();
    private List<NTradeSpecialAreaInfo.DataBean> allInterRightBottomSpeAreaList = new ArrayList<>();
    /**
     * External top special areas split by type: 1 goes to left-top, 2 to right-top, 3 to
     * left-bottom and 4 to right-bottom.
     */
    private List<NTradeSpecialAreaInfo.DataBean> allExterLeftTopSpeAreaList = new ArrayList<>();
    private List<NTradeSpecialAreaInfo.DataBean> allExterLeftBottomSpeAreaList = new ArrayList<>();
    private List<NTradeSpecialAreaInfo.DataBean> allExterRightTopSpeAreaList = new ArrayList<>();
    private List<NTradeSpecialAreaInfo.DataBean> allExterRightBottomSpeAreaList = new ArrayList<>();
    /**
     * Hot-seller rows shown in hotSalerRv. The hot-seller click listener indexes this list by
     * position.
     */
    private List<NTradeHotSalerInfo.DataBean> allHotSalerList = new ArrayList<>();
    private List<TransactionBannerInfo.DataBean> allCollaboratorList = new ArrayList<>();
    private NKCCardTypeRvAdapter interFirstCardTypeRvAdapter;
    private NKCCardTypeRvAdapter externalCardTypeRvAdapter;
    private NTradeCardRvAdapterV3 tradeCardRvAdapter;
    /**
     * Backing list of tradeCardRvAdapter. A first-page load clears and refills it, and a load-more
     * appends to it.
     */
    private List<TradeHomeCardInfoV3> allListData = new ArrayList<>();
    private int sellType = 1;
    private int sellStatus = 0;
    private int orderType = 2;
    /**
     * Tab captions read from a string-array resource in onCreate; addTabs creates one tab per
     * entry, in order.
     */
    private String[] tabTexts;
    /**
     * Page sent as pageNo. goRefreshData resets it to 1, load-more adds 1, and a failed load-more
     * takes the 1 back off.
     */
    private int pageNum;
    private ImageAdapter bannerAdapter;
    private ImageAdapter exterSpeAreaLefToptBannerAdater;
    private ImageAdapter exterSpeAreaLefBottomtBannerAdater;
    private ImageAdapter exterSpeAreaRightTopBannerAdater;
    private ImageAdapter exterSpeAreaRightBottomBannerAdater;
    /**
     * True while the request in flight is for a first page; getListData checks it to choose
     * between replacing the list and appending to it.
     */
    private boolean isPullToRefresh;
    /**
     * Current mode, defaulting to internal; every request sends 1 when it is true and 2 when it is
     * false.
     */
    private boolean isInternal = true;
    private GlideLoadUtils glideLoadUtils;
    private NTradeHotSalerRvAdatper nTradeHotSalerRvAdatper;
    private NTradeMainApi nTradeMainApi;
    /**
     * Request timing in milliseconds. networkConsumeTime is end minus start and is given to the
     * trade adapter; onFinish resets it to 0.
     */
    private long networkStartTime;
    private long networkEndTime;
    private long networkConsumeTime;
    private NTradeExternalBottomSpecailRvAdapter interBottomSpecailRvAdapter;
    private NTradeExternalBottomSpecailRvAdapter externalBottomSpecailRvAdapter;
    /**
     * Top banner interval of 3000 ms. It is also the base for the staggered special-area intervals
     * set in changeInterOrExternalViewState.
     */
    private final int TOP_BANNER_LOOP_TIME = 3 * 1000;
    /**
     * Default special-area banner interval of 5000 ms. The set*SpecAreaBanenrData methods apply
     * it, and starting a banner then replaces it with a staggered value.
     */
    private final int SPEC_AREA_BANNER_LOOP_TIME = 5 * 1000;
    /**
     * Measured height of the top banner, used as the scroll threshold for the float button. It
     * stays 0 until the first layout pass, so until then the button stays invisible.
     */
    private int limitHeight;
    private int lastPagePosition;
    /**
     * Category ids compared against getBigCateId strings in setCardTypeViewDataThird and against
     * card type ids in jumpFromCardType2TransMorePage.
     */
    int thirdBallCateId = 534;
    int secondBallCateId = 535;
    private NKCCardTypeRvAdapter interSecondCardTypeRvAdapter;
    private ImageAdapter interSpeAreaLeftBannerAdater;
    private NKCCardTypeRvAdapter interThirdCardTypeRvAdapter;
    private ImageAdapter interSpeAreaRightTopBannerAdater;
    private ImageAdapter interSpeAreaRightBottomBannerAdater;

    private AlertDialog openPermissionDialog;
    /**
     * Shop card aspect ratio, with height = width × 373 / 800. For example, a 356 px wide card
     * gets round(165.985) = 166 px of height.
     */
    private static final float RATIO_1_W = 800f;
    private static final float RATIO_1_H = 373f;
    /**
     * Set when the mode is switched, so that the next setBannerData swaps the images through
     * banner.setDatas instead of updateData; it is cleared once banner images are applied.
     */
    private boolean isSwitchInterOrExternalBanner = false;
    /**
     * Makes the next successful first-page list load scroll back to the top, after which it is
     * cleared.
     */
    private boolean isSwitchInterOrExternal = false;
    /**
     * True while the switch icon is rotating; the mode-switch click is ignored while it is set, so
     * two switches cannot overlap.
     */
    private boolean ainimIsRunning = false;
    /**
     * Result of the last user-info check: true only when the server reported isPlayer == 1.
     */
    private boolean isHavePlayerPermission;


    /**
     * Runs before onCreateView and onViewCreated, so the API helper, context, tab texts and stored
     * mode are all ready when the views are set up.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment passes itself as the view, so the API helper's results arrive through the
        // overridden set*ViewData methods of this class.
        nTradeMainApi = new NTradeMainApi(getActivity().getApplication(), this);
        context = getActivity();

        glideLoadUtils = GlideLoadUtils.getInstance();
        myApplication = (MyApplication) getActivity().getApplication();
        tabTexts = getResources().getStringArray(R.array.v3_trade_home_tab_texts);
        // Must be read here, because onViewCreated immediately applies this mode to the buttons
        // and sections.
        isInternal = getIsInternalFromSp();
    }

    /**
     * Reads the stored mode, which defaults to true when nothing is stored. If the stored value is
     * not a Boolean, the method returns false, that is, external mode.
     */
    private boolean getIsInternalFromSp() {
        boolean isInternal = false;
        Object isInternalObj = SPUtils.get(context, "is_internal", true);
        if (isInternalObj instanceof Boolean) {
            isInternal = (boolean) isInternalObj;
        }
        return isInternal;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every later method reaches the views through binding, which is assigned here.
        binding = FragmentTradeMainLayout2Binding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Selects the button for the stored mode and shows its sections without a refresh. The
        // first load comes from autoRefresh in onActivityCreated instead.
        changeTopInterOrExternalViewState(isInternal, false);
        //一级滚动卡类型
        if (interFirstCardTypeRvAdapter == null) {
            interFirstCardTypeRvAdapter = new NKCCardTypeRvAdapter(R.layout.v3_item_rv_kc_card_type_layout, interFirstRowCardTyeList);
        }
        // The five-column grid matches the at most five entries that setCardTypeViewData puts in
        // the first row.
        binding.internalFirstCardTypeRv.setLayoutManager(new GridLayoutManager(context, 5));
        if (interFirstCardTypeRvAdapter != null) {
            binding.internalFirstCardTypeRv.setAdapter(interFirstCardTypeRvAdapter);
        }

        // Keeps the dot indicators of both paged card-type rows in step with the page the user
        // swipes to.
        binding.internalSecondCardTypeRv.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                changeSecondRowCardTypeIndictorViewState(position);
            }
        });

        binding.internalThirdCardTypeRv.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                changeSecondRowCardTypeIndictorViewState1(position);
            }
        });

        if (interBottomSpecailRvAdapter == null) {
            interBottomSpecailRvAdapter = new NTradeExternalBottomSpecailRvAdapter(context, R.layout.n_item_rv_bottom_external_specail_layout, allSpecialAreaBottomList);
        }
        // The existing spacing decoration is removed before a new one is added, so recreating the
        // view does not stack the gaps.
        if (binding.interBottomSpecailRv.getItemDecorationCount() > 0) {
            binding.interBottomSpecailRv.removeItemDecorationAt(0);
        }
        binding.interBottomSpecailRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.interBottomSpecailRv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_7), 0));
        binding.interBottomSpecailRv.setAdapter(interBottomSpecailRvAdapter);


        if (externalCardTypeRvAdapter == null) {
            externalCardTypeRvAdapter = new NKCCardTypeRvAdapter(R.layout.n_item_external_cardtype_layout, exterAllBallTypeList);
        }
        binding.externalCardTypeRv.setLayoutManager(new GridLayoutManager(context, 5, RecyclerView.VERTICAL, false));
        // Adds vertical spacing of qb_px_10 between the rows of the external card-type grid.
        binding.externalCardTypeRv.addItemDecoration(new CommonItemDecoration(0, (int) getResources().getDimension(R.dimen.qb_px_10)));
        if (externalCardTypeRvAdapter != null) {
            binding.externalCardTypeRv.setAdapter(externalCardTypeRvAdapter);
        }

        if (externalBottomSpecailRvAdapter == null) {
            // This adapter uses the same bottom list as the internal one;
            // changeInterOrExternalViewState decides which of the two RecyclerViews is visible.
            externalBottomSpecailRvAdapter = new NTradeExternalBottomSpecailRvAdapter(context, R.layout.n_item_rv_bottom_external_specail_layout, allSpecialAreaBottomList);
        }
        if (binding.exterBottomSpecailRv.getItemDecorationCount() > 0) {
            binding.exterBottomSpecailRv.removeItemDecorationAt(0);
        }
        binding.exterBottomSpecailRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.exterBottomSpecailRv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_7), 0));
        binding.exterBottomSpecailRv.setAdapter(externalBottomSpecailRvAdapter);

        //底部热销商排行
        binding.hotSalerRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.hotSalerRv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_12), 0));
        // The hot-seller adapter is recreated on every view creation around the same
        // allHotSalerList, so previously loaded rows show again at once.
        nTradeHotSalerRvAdatper = new NTradeHotSalerRvAdatper(context, allHotSalerList);
        binding.hotSalerRv.setAdapter(nTradeHotSalerRvAdatper);

        // Trade items are laid out in a two-column staggered grid, with qb_px_8 spacing between
        // items and no edge spacing.
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, (int) getResources().getDimension(R.dimen.qb_px_8), false));
        // The trade adapter is created and attached here only when it is still null; a later
        // first-page load also creates it if needed.
        if (tradeCardRvAdapter == null) {
            tradeCardRvAdapter = new NTradeCardRvAdapterV3(context, allListData);
            binding.recyclerView.setAdapter(tradeCardRvAdapter);
        }

        // A negative left margin of qb_px_14 pulls the external button left so that it overlaps
        // the internal button; this is applied only when the parent is a RelativeLayout.
        ViewGroup.LayoutParams layoutParams = binding.externalRbtn.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).leftMargin = -(int) getResources().getDimension(R.dimen.qb_px_14);
            binding.externalRbtn.setLayoutParams(layoutParams);
        }

        // Tabs are added before setViewListener registers the tab listener. TabLayout selects the
        // first added tab, and this order keeps that selection from firing a list reload.
        addTabs();
        setViewListener();
    }


    /**
     * PermissionsDispatcher's generated class calls this method only after storage, camera and
     * audio permissions are all granted; it then opens the card picture scanner.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    public void goScanCardPic() {
        Intent intent = new Intent(context, CardPictureScanActV3.class);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which either continues to goScanCardPic
        // or drops the request.
        NTradeMainFragment2PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Rationale dialog shown by the dispatcher. OK calls proceed, which asks for the permissions
     * again, and cancel calls cancel, which ends the flow.
     */
    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    public void onShowPermissionRationale(final PermissionRequest request) {
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name) +
                        getString(R.string.get_camera_storeage_audio))
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                request.proceed();
                            }
                        })
                .setNegativeButton(getString(R.string.cacel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                request.cancel();
                            }
                        })
                .create().show();
    }


    /**
     * Builds the dialog and keeps it in openPermissionDialog. Its OK button opens the system
     * app-details settings page for this package, and any failure to start that page is logged.
     */
    public void showPermissionSettingDialog() {
        String permissionInfo = getString(R.string.app_name) +
                getString(R.string.get_camera_storeage_audio);
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(permissionInfo)
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                try {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // A "package"-scheme URI built from this app's package name
                                    // tells the settings screen which app's details to show.
                                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Log.e(TAG, e.getMessage());
                                }

                            }
                        })
                .setNegativeButton(getString(R.string.cacel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .create();
        openPermissionDialog.show();
    }

    /**
     * On every resume, a MainActEventBus(1) event is posted until "use_guid_is_known" is stored as
     * true; the cast assumes the stored value is a Boolean.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean isPreUseGuid = (boolean) SPUtils.get(context, "use_guid_is_known", false);
        if (!isPreUseGuid) {
            EventBus.getDefault().post(new MainActEventBus(1));
        }
    }

    /**
     * Wires every click, scroll, tab and refresh callback. It must run after the adapters exist in
     * onViewCreated, because each listener is attached only to an adapter that is not null.
     */
    private void setViewListener() {
        //跳转到购物车
        binding.mImgShopCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!myApplication.isUserIsLogin()) {
                    jumpLogin();
                } else {
                    Intent intent = new Intent(context, ShoppingActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // 跳转到购物车
        binding.mImgShopCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!myApplication.isUserIsLogin()) {
                    jumpLogin();
                } else {
                    Intent intent = new Intent(context, ShoppingActivity.class);
                    intent.putExtra("isDirectPurchasing", true);
                    context.startActivity(intent);
                }
            }
        });

        // 跳转到球员商品列表
        binding.mImgPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!myApplication.isUserIsLogin()) {
                    jumpLogin();
                } else {
                    requestUserDataInfo();
                }
            }
        });

        binding.scanPicIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores rapid repeat taps so that the scanner or the dialog is not started
                // twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                String[] cameraPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                // If the permissions are already held, the dispatcher is called directly.
                // Otherwise an explanation dialog comes first, and the dispatcher runs only after
                // the user taps grant.
                if (PermissionCheckUtil.checkPermissions(context, cameraPermissions)) {
                    NTradeMainFragment2PermissionsDispatcher.goScanCardPicWithPermissionCheck(NTradeMainFragment2.this);
                } else {
                    String tipMsg = getString(R.string.app_name) + getString(R.string.get_camera_storeage_audio);
                    String permissionPurpose = getString(R.string.permission_scan_camera_storeage_audio_purpose);
                    AlerDialogUtils.showPermissionDialog(context, tipMsg, permissionPurpose, new IPermissionGrantListener() {
                        @Override
                        public void onGrantClick() {
                            NTradeMainFragment2PermissionsDispatcher.goScanCardPicWithPermissionCheck(NTradeMainFragment2.this);

                        }
                    });
                }

            }
        });

        // The float button appears once the app bar has scrolled by at least the banner height.
        // For example, with limitHeight 400, an offset of -420 shows it and -300 hides it.
        binding.appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (limitHeight > 0 && Math.abs(verticalOffset) >= limitHeight) {
                    binding.floatIbtn.setVisibility(View.VISIBLE);
                } else {
                    binding.floatIbtn.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The listener stays registered, so limitHeight is re-measured on every layout pass and
        // follows banner size changes.
        binding.appbarlayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                limitHeight = binding.banner.getMeasuredHeight();

            }
        });
        binding.floatIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToTop();
            }
        });

        binding.searchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("is_trade_main_page", true);
                startActivity(intent);
            }
        });

        // Both switch flags are set first so that the refresh started at the end of the animation
        // reloads the banner and scrolls the list to the top.
        binding.interOrExterLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (!ainimIsRunning) {
                    isSwitchInterOrExternal = true;
                    isSwitchInterOrExternalBanner = true;
                    startSwitchInterOrExternalAnim(binding.interOrExterSwitchIconIv);
                }

            }
        });

        // The radio buttons set the mode explicitly. changeTopInterOrExternalViewState returns
        // early when the tapped button is already selected, so a repeated tap does not reload.
        View.OnClickListener rbtnListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int vId = view.getId();
                switch (vId) {
                    case R.id.external_rbtn:
                        isInternal = false;
                        changeTopInterOrExternalViewState(isInternal, true);
                        break;
                    case R.id.internal_rbtn:
                        isInternal = true;
                        changeTopInterOrExternalViewState(isInternal, true);
                        break;
                }
            }
        };

        binding.internalRbtn.setOnClickListener(rbtnListener);
        binding.externalRbtn.setOnClickListener(rbtnListener);

        if (interFirstCardTypeRvAdapter != null) {
            // The size check skips the click while the list is empty; the position comes from the
            // adapter backed by the same list.
            interFirstCardTypeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (interFirstRowCardTyeList.size() > 0) {
                        TransCateTypeInfo.DataBean dataBean = interFirstRowCardTyeList.get(position);
                        jumpFromCardType2TransMorePage(dataBean);
                    }
                }
            });
        }

        if (externalCardTypeRvAdapter != null) {
            // The tapped external card type opens the sale list with card_type_id and
            // is_first_card_type set to false.
            externalCardTypeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if (exterAllBallTypeList.size() > 0) {
                        TransCateTypeInfo.DataBean dataBean = exterAllBallTypeList.get(position);
                        int cardTypeId = dataBean.getId();
                        Intent intent = new Intent(context, TransMoreSaleCardListAct3.class);
                        intent.putExtra("card_type_id", cardTypeId);
                        intent.putExtra("is_first_card_type", false);
                        startActivity(intent);
                    }
                }
            });
        }

        if (nTradeHotSalerRvAdatper != null) {
            // Hot-seller taps require login; the seller's userId is passed with hot_saler_operate
            // set to true.
            nTradeHotSalerRvAdatper.setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (!myApplication.isUserIsLogin()) {
                        jumpLogin();
                    } else {
                        NTradeHotSalerInfo.DataBean hotSalerDataBean = allHotSalerList.get(position);
                        Intent intent = new Intent(context, TransMoreSaleCardListAct3.class);
                        intent.putExtra("hot_saler_id", hotSalerDataBean.getUserId());
                        intent.putExtra("hot_saler_operate", true);
                        startActivity(intent);
                    }
                }
            });
        }
        if (tradeCardRvAdapter != null) {
            tradeCardRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, final int position) {
                    // Only item type 3 (regular goods) opens the detail page on a row tap; type 4
                    // header rows react only through the zhuanchang_rl child click.
                    TradeHomeCardInfoV3 tradeHomeCardInfo = allListData.get(position);
                    int itemStype = tradeHomeCardInfo.getItemType();
                    // 3：普通商品条目
                    if (itemStype == 3) {
                        Intent intent = new Intent(context, NTransCardDetailActivity2.class);
                        intent.putExtra("id", tradeHomeCardInfo.getId());
                        startActivity(intent);
                    }
                }
            });
            tradeCardRvAdapter.addChildClickViewIds(R.id.zhuanchang_rl);
            tradeCardRvAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, final int position) {
                    int vId = view.getId();
                    // A collaborator userId greater than 0 opens that collaborator's list.
                    // Otherwise the special session name is used as a search word, unless it is
                    // empty or the literal text "null".
                    if (vId == R.id.zhuanchang_rl) {
                        TradeHomeCardInfoV3 tradeHomeCardInfo = allListData.get(position);
                        TradeHomeCardInfoV3.SpecialPerforMsg specialPerforMsgs = tradeHomeCardInfo.getSpecialPerforMsg();
                        if (specialPerforMsgs != null) {
                            int collaboratorUserId = specialPerforMsgs.getUserId();
                            if (collaboratorUserId > 0) {
                                Intent intent = new Intent(context, TransMoreSaleCardListAct3.class);
                                intent.putExtra("is_collaborator", true);
                                intent.putExtra("collaborator_user_id", collaboratorUserId);
                                startActivity(intent);
                            } else {
                                String specialSessionName = specialPerforMsgs.getSpecialSessionName();
                                if (!TextUtils.isEmpty(specialSessionName) && !"null".equalsIgnoreCase(specialSessionName)) {
                                    Intent intent = new Intent(context, TransMoreSaleCardListAct3.class);
                                    intent.putExtra("word", specialSessionName);
                                    startActivity(intent);

                                }
                            }
                        }
                    }
                }
            });
        }



        // Selecting a tab restyles it and reloads only the trade list, with a loading dialog,
        // because getQueryFlag derives the query from the selected tab.
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabViewState(tab, true);
                goRefreshData(true, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabViewState(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Load-more stays off until a page comes back with at least 20 items.
        binding.refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh reloads every section without the loading dialog. autoRefresh also lands
        // here.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                goRefreshData(false, false);
            }
        });
        // Load-more requests the next page in append mode; getListData's onError rolls pageNum
        // back if the request fails.
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                isPullToRefresh = false;
                getListData(false);
            }
        });

        if (interBottomSpecailRvAdapter != null) {
            interBottomSpecailRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Both bottom adapters index allSpecialAreaBottomList, the list they were
                    // built on.
                    NTradeSpecialAreaInfo.DataBean specailDataBean = allSpecialAreaBottomList.get(position);
                    specailAreaJump(specailDataBean);
                }
            });
        }

        if (externalBottomSpecailRvAdapter != null) {
            externalBottomSpecailRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    NTradeSpecialAreaInfo.DataBean specailDataBean = allSpecialAreaBottomList.get(position);
                    specailAreaJump(specailDataBean);
                }
            });
        }

    }

    /**
     * Scrolls the list to item 0 and, when the app bar is collapsed (its offset is not 0), resets
     * the behaviour's offset and expands the bar with animation. Any exception, such as a cast
     * failure, is logged.
     */
    public void scrollToTop() {
        try {
            binding.recyclerView.scrollToPosition(0);
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) binding.appbarlayout.getLayoutParams()).getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                if (topAndBottomOffset != 0) {
                    appBarLayoutBehavior.setTopAndBottomOffset(0);
                    binding.appbarlayout.setExpanded(true, true);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * @param showDialog     是否显示加载对话框
     * @param onlyListDataa 是否只刷新 商品数据
     */
    private void goRefreshData(boolean showDialog, boolean onlyListDataa) {
        // Paging is reset before any request so that getListData's callback replaces the list
        // instead of appending. A tab change calls (true, true); pull-to-refresh calls (false,
        // false).
        isPullToRefresh = true;
        pageNum = 1;
        if (onlyListDataa) {
            getListData(showDialog);
        } else {
            //否则同步刷新其他页面数据
            getBannerData();
            getBannerShop();
            getCardTypeData();
            getSpeciaAreaList();
            getHotSalerListData();
            getListData(showDialog);
        }
    }

    /**
     * Posts userId and token to the user-info endpoint. The request is tagged with this fragment
     * so cancelTag in onDestroy cancels it, and errors get only the default handling.
     */
    private void requestUserDataInfo() {
        //获取用户基本信息接口
        String userInfoUrl = "https://cardtrade.example/api/user/get/info";
        PostRequest<String> postRequest = OkGo.<String>post(userInfoUrl)
                .tag(this);
        postRequest.params("userId", userId)
                .params("token", token);
        postRequest.
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resData = response.body();
                        parseUserInfoJson(resData);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Expects data.user.isPlayer. A value of 1 opens the player product list, while a missing
     * field (read as 0 by optInt) or any other value shows a toast. A missing data or user object
     * throws, and the exception is only logged.
     */
    private void parseUserInfoJson(String resData) {
        try {
            JSONObject jsonObject = new JSONObject(resData);
            JSONObject dataObj = jsonObject.getJSONObject("data");
            JSONObject userObj = dataObj.getJSONObject("user");
            int isPlayer = userObj.optInt("isPlayer"); // 1.球员


            isHavePlayerPermission = isPlayer == 1;
            if (isHavePlayerPermission) {
                startActivity(new Intent(context, SMPlayerProductListAct.class));
            } else {
                ToastUtils.show(context, "球员通道仅限球员登录使用！");
            }

        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Collaborator results are accepted and ignored.
     */
    @Override
    public void setCollaboratorViewData(TransactionBannerInfo transactionBannerInfo) {
    }


    /**
     * Collects each entry's first image in order; a null list gives an empty result.
     */
    private List<String> getAllCollaboratorPics(List<TransactionBannerInfo.DataBean> allCollaboratorList) {
        List<String> list = new ArrayList<>();
        if (allCollaboratorList != null) {
            for (TransactionBannerInfo.DataBean dataBean : allCollaboratorList) {
                String firstImg = dataBean.getFirstImage();
                list.add(firstImg);
            }
        }
        return list;
    }

    /**
     * GETs the shop configuration with configType 18. A code of 1 with data shows or hides the
     * shop card based on classifyImage, then uses OtherImage for the extra cards.
     */
    private void getBannerShop() {
        GetRequest<String> shopGetReq = OkGo.<String>get("https://cardtrade.example/api/report/frequent-configuration")
                .params("configType", 18);

        shopGetReq.
                execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String resData = response.body();
                        HomeShopInfo homeShopInfo = GsonUtils.getInstance().fromJson(resData, HomeShopInfo.class);
                        // Any code other than 1, or null data, leaves the shop views unchanged.
                        if (homeShopInfo.getCode() == 1) {
                            if(homeShopInfo.getData()==null){
                                return;
                            }
                            if (glideLoadUtils!=null){
                                if (homeShopInfo.getData().getClassifyImage() != null && !homeShopInfo.getData().getClassifyImage().isEmpty()) {
                                    binding.mLiShoppingCard.setVisibility(View.VISIBLE);
                                    glideLoadUtils.glideLoad(context, homeShopInfo.getData().getClassifyImage(), binding.mImgShop, false);
                                } else {
                                    binding.mLiShoppingCard.setVisibility(View.GONE);
                                }


                                // The two-image layout is queued first. If a second OtherImage URL
                                // exists, the three-image layout is queued after it; both run on
                                // the next layout pass in the order they were added, so the later
                                // one wins.
                                setupShoppingLayout(false);

                                // 解析 OtherImage 字段
                                String firstImage = null;
                                String secondImage = null;
                                if (homeShopInfo.getData().getOtherImage() != null && !homeShopInfo.getData().getOtherImage().isEmpty()) {
                                    String otherImage = homeShopInfo.getData().getOtherImage();
                                    // 以逗号分隔
                                    String[] urls = otherImage.split(",");
                                    if (urls.length > 0) {
                                        firstImage = urls[0].trim();
                                    }
                                    if (urls.length > 1) {
                                        secondImage = urls[1].trim();
                                    }
                                }

                            if (firstImage != null && !firstImage.isEmpty()) {
                                glideLoadUtils.glideLoad(context, firstImage, binding.mImgShop1, false);
                            }

                            if (secondImage != null && !secondImage.isEmpty()) {
                                setupShoppingLayout(true);
                                glideLoadUtils.glideLoad(context, secondImage, binding.mImgPlayer, false);
                            }

                                }else {
                                binding.mLiShoppingCard.setVisibility(View.GONE);
                            }                        }
                    }



                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request hides the whole shopping row.
                        binding.mLiShopping.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * The width is unknown until layout, so sizing is deferred to a one-shot listener that
     * unregisters itself before applying the layout.
     */
    private void setupShoppingLayout(boolean isTwo) {
        binding.mLiShopping.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.mLiShopping.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        applyShoppingLayout(isTwo);
                    }

                });
    }

    /**
     * Sizes the shop row from its measured width and does nothing when the width is not yet
     * positive.
     */
    private void applyShoppingLayout(boolean isTwo) {

        int totalWidth = binding.mLiShopping.getWidth();
        if (totalWidth <= 0) return;

        if (isTwo) {
            int marginLeftMainCard = (int) getResources().getDimension(R.dimen.qb_px_7);
            int marginLeftShopCard = (int) getResources().getDimension(R.dimen.qb_px_8);
            int shopCardWidth = (int) getResources().getDimension(R.dimen.qb_px_178);
            // The card height follows the 373:800 ratio. For example, a width of 356 gives
            // Math.round(165.985) = 166, which is also used as the row height.
            int shopCardHeight = Math.round(shopCardWidth * (RATIO_1_H / RATIO_1_W));

            // The width left after the fixed card and both margins is split between the two side
            // images. For example, 1000 − 356 − 14 − 16 = 614 gives 307 and 307, and an odd 615
            // gives 307 to the left and 308 to the right.
            int remainingWidth = totalWidth - shopCardWidth - marginLeftMainCard - marginLeftShopCard;
            // The method stops if the fixed card and margins already fill the row.
            if (remainingWidth <= 0) return;

            int leftWidth = remainingWidth / 2;
            int rightWidth = remainingWidth - leftWidth;

            // 设置父容器高度
            ViewGroup.LayoutParams layoutParams = binding.mLiShopping.getLayoutParams();
            // The parent row's height is set to the card height so that all images line up.
            layoutParams.height = shopCardHeight;
            binding.mLiShopping.setLayoutParams(layoutParams);

            // 设置 ImageView 宽高
            ViewGroup.MarginLayoutParams layoutParams_mImgShopCard = (ViewGroup.MarginLayoutParams) binding.mImgShopCard.getLayoutParams();
            ViewGroup.MarginLayoutParams layoutParams_mImgShop = (ViewGroup.MarginLayoutParams) binding.mImgShop.getLayoutParams();

            layoutParams_mImgShopCard.width = shopCardWidth;
            layoutParams_mImgShop.width = shopCardWidth;

            layoutParams_mImgShopCard.height = shopCardHeight;
            layoutParams_mImgShop.height = shopCardHeight;

            layoutParams_mImgShopCard.setMarginStart(0);
            layoutParams_mImgShop.setMarginStart(0);

            binding.mImgShopCard.setLayoutParams(layoutParams_mImgShopCard);
            binding.mImgShop.setLayoutParams(layoutParams_mImgShop);

            binding.mImgShopCard.setVisibility(View.VISIBLE);
            binding.mImgShop.setVisibility(View.VISIBLE);

            // 显示并设置第二个图位置 mImgShopCard1
            ViewGroup.MarginLayoutParams layoutParams_mImgShopCard1 = (ViewGroup.MarginLayoutParams) binding.mImgShopCard1.getLayoutParams();
            layoutParams_mImgShopCard1.width = leftWidth;
            layoutParams_mImgShopCard1.height = shopCardHeight;
            layoutParams_mImgShopCard1.setMarginStart(marginLeftMainCard);
            binding.mImgShopCard1.setLayoutParams(layoutParams_mImgShopCard1);
            binding.mImgShopCard1.setVisibility(View.VISIBLE);

            // 显示并设置第三个图位置 mImgPlayer
            ViewGroup.MarginLayoutParams layoutParams_mImgPlayer = (ViewGroup.MarginLayoutParams) binding.mImgPlayer.getLayoutParams();
            layoutParams_mImgPlayer.width = rightWidth;
            layoutParams_mImgPlayer.height = shopCardHeight;
            layoutParams_mImgPlayer.setMarginStart(marginLeftShopCard);
            binding.mImgPlayer.setLayoutParams(layoutParams_mImgPlayer);
            binding.mImgPlayer.setVisibility(View.VISIBLE);
        } else {

            int marginLeftMainCard = (int) getResources().getDimension(R.dimen.qb_px_7);
            int marginLeftShopCard = (int) getResources().getDimension(R.dimen.qb_px_8);
            int shopCardWidth = (int) getResources().getDimension(R.dimen.qb_px_178);
            int shopCardHeight = Math.round(shopCardWidth * (RATIO_1_H / RATIO_1_W));
            // The same subtraction of both margins and the halving are used here, so mImgShopCard1
            // gets the same width it would have in the three-image layout, while mImgPlayer is
            // hidden.
            int remainingWidth = totalWidth - shopCardWidth - marginLeftMainCard - marginLeftShopCard;
            if (remainingWidth <= 0) return;

            int leftWidth = remainingWidth / 2;


            // 设置父容器高度
            ViewGroup.LayoutParams layoutParams = binding.mLiShopping.getLayoutParams();
            layoutParams.height = shopCardHeight;
            binding.mLiShopping.setLayoutParams(layoutParams);

            // 设置 ImageView 宽高
            ViewGroup.MarginLayoutParams layoutParams_mImgShopCard = (ViewGroup.MarginLayoutParams) binding.mImgShopCard.getLayoutParams();
            ViewGroup.MarginLayoutParams layoutParams_mImgShop = (ViewGroup.MarginLayoutParams) binding.mImgShop.getLayoutParams();

            layoutParams_mImgShopCard.width = shopCardWidth;
            layoutParams_mImgShop.width = shopCardWidth;

            layoutParams_mImgShopCard.height = shopCardHeight;
            layoutParams_mImgShop.height = shopCardHeight;

            layoutParams_mImgShopCard.setMarginStart(0);
            layoutParams_mImgShop.setMarginStart(0);

            binding.mImgShopCard.setLayoutParams(layoutParams_mImgShopCard);
            binding.mImgShop.setLayoutParams(layoutParams_mImgShop);

            binding.mImgShopCard.setVisibility(View.VISIBLE);
            binding.mImgShop.setVisibility(View.VISIBLE);

            // 显示并设置第二个图位置 mImgShopCard1
            ViewGroup.MarginLayoutParams layoutParams_mImgShopCard1 = (ViewGroup.MarginLayoutParams) binding.mImgShopCard1.getLayoutParams();
            layoutParams_mImgShopCard1.width = leftWidth;
            layoutParams_mImgShopCard1.height = shopCardHeight;
            layoutParams_mImgShopCard1.setMarginStart(marginLeftMainCard);
            binding.mImgShopCard1.setLayoutParams(layoutParams_mImgShopCard1);
            binding.mImgShopCard1.setVisibility(View.VISIBLE);

            // 隐藏第三个图 mImgPlayer
            binding.mImgPlayer.setVisibility(View.GONE);
        }
    }

    //添加Tab
    private void addTabs() {
        // One custom tab view is inflated per caption. The first tab is styled as selected, with
        // the bold font and a visible indicator, to match TabLayout's default selection of the
        // first tab.
        for (int i = 0; i < tabTexts.length; i++) {
            View tabView = View.inflate(context, R.layout.v3_tab_item_sm_main_layout, null);
            TextView nameTv = (TextView) tabView.findViewById(R.id.name_tv);
            ImageView indictorIv = (ImageView) tabView.findViewById(R.id.indictor_iv);
            nameTv.setText(tabTexts[i]);
            if (i == 0) {
                indictorIv.setVisibility(View.VISIBLE);
                nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                CalligraphyUtils.applyFontToTextView(context, nameTv, "fonts/SourceHanSansCN-Bold.ttf");
            } else {
                indictorIv.setVisibility(View.INVISIBLE);
                nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                nameTv.setTypeface(Typeface.DEFAULT);
            }
            if (binding.tablayout != null) {
                TabLayout.Tab tab = binding.tablayout.newTab();
                tab.setCustomView(tabView);
                binding.tablayout.addTab(tab);
            }
        }
    }

    /**
     * Requires the custom view set by addTabs. The selected state shows the indicator and the bold
     * font, and the unselected state hides the indicator and restores the default typeface.
     */
    private void changeTabViewState(TabLayout.Tab tabAt, boolean isSelect) {
        if (tabAt != null) {
            View customView = tabAt.getCustomView();
            TextView nameTv = customView.findViewById(R.id.name_tv);
            ImageView indictorIv = customView.findViewById(R.id.indictor_iv);
            if (isSelect) {
                indictorIv.setVisibility(View.VISIBLE);
                nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                CalligraphyUtils.applyFontToTextView(context, nameTv, "fonts/SourceHanSansCN-Bold.ttf");
            } else {
                indictorIv.setVisibility(View.INVISIBLE);
                nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                nameTv.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    /**
     * Opens the special-area list with sellCategoryId as "id", the area's own id as "specail_id",
     * vendor, and bubble under the key "bundle". A null entry is ignored.
     */
    private void specailAreaJump(NTradeSpecialAreaInfo.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        Intent intent = new Intent(context, NTradeSpecialAreaMoreListAct.class);
        intent.putExtra("id", dataBean.getSellCategoryId());
        intent.putExtra("specail_id", dataBean.getId());
        intent.putExtra("vendor", dataBean.getVendor());
        intent.putExtra("bundle", dataBean.getBubble());
        startActivity(intent);
    }

    /**
     * Position-based variant for the top list; positions outside 0..size−1 are ignored.
     */
    private void specailAreaJump(int position) {
        if (position > -1 && position < allSpecialAreaTopList.size()) {
            NTradeSpecialAreaInfo.DataBean dataBean = allSpecialAreaTopList.get(position);
            Intent intent = new Intent(context, NTradeSpecialAreaMoreListAct.class);
            intent.putExtra("id", dataBean.getSellCategoryId());
            intent.putExtra("specail_id", dataBean.getId());
            intent.putExtra("vendor", dataBean.getVendor());
            intent.putExtra("bundle", dataBean.getBubble());
            startActivity(intent);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (binding.refreshLayout != null) {
            // autoRefresh triggers the refresh listener set in onViewCreated, so the first full
            // load of all sections happens here.
            binding.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again after being hidden, every section is reloaded
        // through autoRefresh.
        if (!hidden) {
            if (binding.refreshLayout != null) {
                binding.refreshLayout.autoRefresh();

            }
        }
    }

    private void getBannerData() {  //type 1 内部  2 外部
        nTradeMainApi.getBannerData(isInternal ? 1 : 2);
    }

    public void getCardTypeData() {  //type 1 内部  2 外部
        if (nTradeMainApi != null)
            nTradeMainApi.getCardTypeData(isInternal ? 1 : 2);
    }

    private void getSpeciaAreaList() {
        if (nTradeMainApi != null)
            nTradeMainApi.getSpecailAreaList(isInternal ? 1 : 2);
    }

    /**
     * Maps the selected tab index 0 to 3 to a query flag of 1 to 4, so the third tab (index 2)
     * gives 3. No selection (−1) or any higher index gives 0.
     */
    private int getQueryFlag() {
        int queryFlag = 0;
        if (binding.tablayout != null) {
            int selectedTabPosition = binding.tablayout.getSelectedTabPosition();
            if (selectedTabPosition == 0) {
                queryFlag = 1;
            } else if (selectedTabPosition == 1) {
                queryFlag = 2;
            } else if (selectedTabPosition == 2) {
                queryFlag = 3;
            } else if (selectedTabPosition == 3) {
                queryFlag = 4;
            }
        }
        return queryFlag;
    }

    private void getListData(boolean showDialog) {
        int queryFlag = getQueryFlag();
        // Tagged with this fragment so that onDestroy's cancelTag cancels an unfinished list
        // request.
        PostRequest<String> postRequest = OkGo.<String>post("https://cardtrade.example/api/sell/home-tradings").tag(this);
        postRequest.params("flag", isInternal ? 1 : 2)
                .params("queryFlag", queryFlag)
                .params("pageNo", pageNum);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The start time is taken when the request starts, so the elapsed time covers the
                // whole round trip.
                networkStartTime = System.currentTimeMillis();
                if (showDialog) {
                    showLoadingDialog();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                networkEndTime = System.currentTimeMillis();
                // Elapsed milliseconds: a start of 1000 and an end of 1350 give 350, which the
                // adapter receives before the new rows.
                networkConsumeTime = networkEndTime - networkStartTime;

                String jsonData = response.body();
                // Only a first page (dialog load or refresh) may prepend the special-session
                // header item; load-more pages never carry it.
                List<TradeHomeCardInfoV3> newListData = parseJson(jsonData, showDialog || isPullToRefresh);
                if (showDialog || isPullToRefresh) {
                    if (newListData != null && newListData.size() > 0) {
                        // Both first-page outcomes set the top content to SCROLL, so it scrolls
                        // away with the list.
                        changeAppBarLaoutFlag(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);

                        binding.recyclerView.setVisibility(View.VISIBLE);
                        binding.nodataInclude.nodataLl.setVisibility(View.GONE);
                        allListData.clear();
                        allListData.addAll(newListData);
                        if (tradeCardRvAdapter == null) {
                            tradeCardRvAdapter = new NTradeCardRvAdapterV3(context, allListData);
                            tradeCardRvAdapter.setNetworkConsumeTime(networkConsumeTime);
                            binding.recyclerView.setAdapter(tradeCardRvAdapter);
                        } else {
                            // cancelAllCountDownTimer is called before the rows are swapped, then
                            // the timing and the new list are passed in.
                            tradeCardRvAdapter.cancelAllCountDownTimer();
                            tradeCardRvAdapter.setNetworkConsumeTime(networkConsumeTime);
                            tradeCardRvAdapter.replaceData(allListData);

                        }



                        // After a mode switch, the view returns to the top once the new first page
                        // is shown, and the flag is cleared so later loads keep their position.
                        if(isSwitchInterOrExternal){
                            scrollToTop();
                            isSwitchInterOrExternal = false;
                        }


                    } else {
                        changeAppBarLaoutFlag(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                        //本地数据是空更新界面
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        binding.nodataInclude.nodataLl.setVisibility(View.VISIBLE);
                        allListData.clear();
                        tradeCardRvAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Load-more appends only a non-empty page and then hands the adapter the full
                    // combined list.
                    if (tradeCardRvAdapter != null && newListData.size() > 0) {
                        allListData.addAll(newListData);
                        tradeCardRvAdapter.setNetworkConsumeTime(networkConsumeTime);
                        tradeCardRvAdapter.replaceData(allListData);

                    }
                }

                // A full page enables load-more. For example, a page of 20 items enables it, and a
                // following page of 7 disables it.
                if (newListData != null && newListData.size() >= 20) {
                    binding.refreshLayout.setEnableLoadMore(true);
                } else {
                    binding.refreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only a failed load-more rolls the page back, so the next attempt asks for the
                // same page again; a first-page failure keeps pageNum at 1.
                if (!showDialog && !isPullToRefresh) {
                    pageNum -= 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure. The timing is reset, and dismissLoadingDialog
                // also ends the refresh and load-more states.
                networkConsumeTime = 0;
                dismissLoadingDialog();
            }
        });
    }

    private void getCollaboratorData() {  //type 1 内部  2 外部
        nTradeMainApi.getCollaboratorListData(isInternal ? 1 : 2);
    }

    private void getHotSalerListData() {
        if (nTradeMainApi != null) {
            nTradeMainApi.getHotSalerListData();
        }
    }


    /**
     * Null data leaves the current banners in place; otherwise the list is replaced in the order
     * received, and setBannerData rebuilds the banner.
     */
    @Override
    public void setBannerViewData(TransactionBannerInfo transactionBannerInfo) {
        if (transactionBannerInfo != null) {
            if (transactionBannerInfo.getData() != null) {
                allBannerList.clear();
                allBannerList.addAll(transactionBannerInfo.getData());
                setBannerData(allBannerList);
            }
        }
    }


    /**
     * Rebuilds the indicator row from scratch, with one dot per page. The first dot is wide
     * (qb_px_6 by qb_px_2) and the others are qb_px_2 squares, and a single page hides the row.
     */
    private void addIndictorView2SecondCardTypeViewGroup(int pageSize) {
        LinearLayout indictorLayout = binding.secondCardtypeIndictorLl;
        if (indictorLayout != null) {
            if (pageSize > 1) {
                indictorLayout.setVisibility(View.VISIBLE);
                indictorLayout.removeAllViews();
                for (int i = 0; i < pageSize; i++) {
                    View cardTypeIndictor = View.inflate(context, R.layout.card_type_indictor_layout, null);
                    ImageView picIv = cardTypeIndictor.findViewById(R.id.pic_iv);
                    if (i == 0) {
                        picIv.setBackgroundResource(R.mipmap.v3_banner_indicator_2);
                        ViewGroup.LayoutParams layoutParams = picIv.getLayoutParams();
                        int width = (int) context.getResources().getDimension(R.dimen.qb_px_6);
                        int height = (int) context.getResources().getDimension(R.dimen.qb_px_2);
                        layoutParams.width = width;
                        layoutParams.height = height;
                        picIv.setLayoutParams(layoutParams);
                    } else {
                        picIv.setBackgroundResource(R.mipmap.v3_banner_indicator);
                        ViewGroup.LayoutParams layoutParams = picIv.getLayoutParams();
                        int width = (int) context.getResources().getDimension(R.dimen.qb_px_2);
                        int height = (int) context.getResources().getDimension(R.dimen.qb_px_2);
                        layoutParams.width = width;
                        layoutParams.height = height;
                        picIv.setLayoutParams(layoutParams);
                    }
                    indictorLayout.addView(cardTypeIndictor);
                }
            } else {
                indictorLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Highlights the dot for the current page, widened to qb_px_8, and shrinks all the others. A
     * position without a matching dot, such as when the row has no dots, is ignored.
     */
    private void changeSecondRowCardTypeIndictorViewState(int position) {
        LinearLayout rootView = binding.secondCardtypeIndictorLl;
        if (rootView == null) {
            return;
        }
        if (position < rootView.getChildCount()) {
            for (int i = 0; i < rootView.getChildCount(); i++) {
                View cardTypeIndictor = rootView.getChildAt(i);
                ImageView picIv = cardTypeIndictor.findViewById(R.id.pic_iv);
                if (position == i) {
                    picIv.setBackgroundResource(R.mipmap.v3_banner_indicator_2);
                    ViewGroup.LayoutParams layoutParams = picIv.getLayoutParams();
                    int width = (int) context.getResources().getDimension(R.dimen.qb_px_8);
                    int height = (int) context.getResources().getDimension(R.dimen.qb_px_2);
                    layoutParams.width = width;
                    layoutParams.height = height;
                    picIv.setLayoutParams(layoutParams);
                } else {
                    picIv.setBackgroundResource(R.mipmap.v3_banner_indicator);
                    ViewGroup.LayoutParams layoutParams = picIv.getLayoutParams();
                    int width = (int) context.getResources().getDimension(R.dimen.qb_px_2);
                    int height = (int) context.getResources().getDimension(R.dimen.qb_px_2);
                    layoutParams.width = width;
                    layoutParams.height = height;
                    picIv.setLayoutParams(layoutParams);
                }
            }
        }
    }


    /**
     * Same as the second-row builder, but for the third row's indicator container
     * secondCardtypeIndictorLl1.
     */
    private void addIndictorView2SecondCardTypeViewGroup1(int pageSize) {
        LinearLayout indictorLayout = binding.secondCardtypeIndictorLl1;
        if (indictorLayout != null) {
            if (pageSize > 1) {
                indictorLayout.setVisibility(View.VISIBLE);
                indictorLayout.removeAllViews();
                for (int i = 0; i < pageSize; i++) {
                    View cardTypeIndictor = View.inflate(context, R.layout.card_type_indictor_layout, null);
                    ImageView picIv = cardTypeIndictor.findViewById(R.id.pic_iv);
                    if (i == 0) {
                        picIv.setBackgroundResource(R.mipmap.v3_banner_indicator_2);
                        ViewGroup.LayoutParams layoutParams = picIv.getLayoutParams();
                        int width = (int) context.getResources().getDimension(R.dimen.qb_px_6);
                        int height = (int) context.getResources().getDimension(R.dimen.qb_px_2);
                        layoutParams.width = width;
                        layoutParams.height = height;
                        picIv.setLayoutParams(layoutParams);
                    } else {
                        picIv.setBackgroundResource(R.mipmap.v3_banner_indicator);
                        ViewGroup.LayoutParams layoutParams = picIv.getLayoutParams();
                        int width = (int) context.getResources().getDimension(R.dimen.qb_px_2);
                        int height = (int) context.getResources().getDimension(R.dimen.qb_px_2);
                        layoutParams.width = width;
                        layoutParams.height = height;
                        picIv.setLayoutParams(layoutParams);
                    }
                    indictorLayout.addView(cardTypeIndictor);
                }
            } else {
                indictorLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Third-row counterpart of changeSecondRowCardTypeIndictorViewState, driven by
     * internalThirdCardTypeRv's page changes.
     */
    private void changeSecondRowCardTypeIndictorViewState1(int position) {
        LinearLayout rootView = binding.secondCardtypeIndictorLl1;
        if (rootView == null) {
            return;
        }
        if (position < rootView.getChildCount()) {
            for (int i = 0; i < rootView.getChildCount(); i++) {
                View cardTypeIndictor = rootView.getChildAt(i);
                ImageView picIv = cardTypeIndictor.findViewById(R.id.pic_iv);
                if (position == i) {
                    picIv.setBackgroundResource(R.mipmap.v3_banner_indicator_2);
                    ViewGroup.LayoutParams layoutParams = picIv.getLayoutParams();
                    int width = (int) context.getResources().getDimension(R.dimen.qb_px_8);
                    int height = (int) context.getResources().getDimension(R.dimen.qb_px_2);
                    layoutParams.width = width;
                    layoutParams.height = height;
                    picIv.setLayoutParams(layoutParams);
                } else {
                    picIv.setBackgroundResource(R.mipmap.v3_banner_indicator);
                    ViewGroup.LayoutParams layoutParams = picIv.getLayoutParams();
                    int width = (int) context.getResources().getDimension(R.dimen.qb_px_2);
                    int height = (int) context.getResources().getDimension(R.dimen.qb_px_2);
                    layoutParams.width = width;
                    layoutParams.height = height;
                    picIv.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Null input is ignored. In internal mode, only the first five entries reach the first-row
     * grid; in external mode, every entry goes to the external grid.
     */
    @Override
    public void setCardTypeViewData(List<TransCateTypeInfo.DataBean> cardTypeList) {
        if (cardTypeList != null) {
            if (isInternal) {
                if (cardTypeList.size() > 5) {
                    // For 12 entries, indices 0 to 4 are copied into the first row.
                    List<TransCateTypeInfo.DataBean> firstRowCardTypes = cardTypeList.subList(0, 5);
                    List<TransCateTypeInfo.DataBean> secondRowCardTypes = cardTypeList.subList(5, cardTypeList.size());
                    interFirstRowCardTyeList.clear();
                    interFirstRowCardTyeList.addAll(firstRowCardTypes);



                    if (interFirstCardTypeRvAdapter != null) {
                        interFirstCardTypeRvAdapter.replaceData(interFirstRowCardTyeList);
                    }
                } else {
                    interFirstRowCardTyeList.clear();
                    interFirstRowCardTyeList.addAll(cardTypeList);
                    if (interFirstCardTypeRvAdapter != null) {
                        interFirstCardTypeRvAdapter.replaceData(interFirstRowCardTyeList);
                    }
                }
            } else {
                exterAllBallTypeList.clear();
                exterAllBallTypeList.addAll(cardTypeList);
                if (externalCardTypeRvAdapter != null) {
                    externalCardTypeRvAdapter.replaceData(exterAllBallTypeList);
                }
            }
        }
    }

    /**
     * Shows the sections of the current mode and rebinds the bottom special-area adapter. It then
     * refills each special-area banner from the cached lists and starts only the banners that got
     * images.
     */
    private void changeInterOrExternalViewState() {
        if (isInternal) {
            binding.interOrExterTextTv.setText(getString(R.string.local_card));
            binding.internalSpecailAreaRl.setVisibility(View.VISIBLE);
            binding.externalSpecailAreaRl.setVisibility(View.GONE);
            binding.exterBottomSpecailRv.setVisibility(View.GONE);
            binding.interBottomSpecailRv.setVisibility(View.VISIBLE);

            binding.internalFirstCardTypeRv.setVisibility(View.VISIBLE);
            binding.internalSecondCardTypeRv.setVisibility(View.VISIBLE);
            binding.internalThirdCardTypeRv.setVisibility(View.VISIBLE);
            binding.externalCardTypeRv.setVisibility(View.GONE);
            binding.secondCardtypeIndictorLl.setVisibility(View.VISIBLE);
            binding.secondCardtypeIndictorLl1.setVisibility(View.VISIBLE);


            // When the bottom list is empty, the bottom row is hidden even though it was just made
            // visible.
            if (interBottomSpecailRvAdapter != null && allSpecialAreaBottomList.size() > 0) {
                binding.interBottomSpecailRv.setVisibility(View.VISIBLE);
                interBottomSpecailRvAdapter.replaceData(allSpecialAreaBottomList);
            } else {
                binding.interBottomSpecailRv.setVisibility(View.GONE);
            }


            boolean leftBanenrDataSuccess = setInterLeftSpecAreaBanenrData(allInterLeftSpeAreaList);
            boolean rightTopBanenrDataSuccess = setInterRightTopSpecAreaBanenrData(allInterRightTopSpeAreaList);
            boolean rightBottomBanenrDataSuccess = setInterRightBottomSpecAreaBanenrData(allInterRightBottomSpeAreaList);
            if (leftBanenrDataSuccess) {
                // Staggered intervals keep the internal banners from turning together: 3100 ms,
                // 4200 ms and 5300 ms.
                binding.interLeftBanner.setLoopTime(TOP_BANNER_LOOP_TIME + 100);
                binding.interLeftBanner.start();
            }
            if (rightTopBanenrDataSuccess) {
                binding.interRightTopBanner.setLoopTime(TOP_BANNER_LOOP_TIME + 1200);
                binding.interRightTopBanner.start();
            }
            if (rightBottomBanenrDataSuccess) {
                binding.interRightBottomBanner.setLoopTime(TOP_BANNER_LOOP_TIME + 2300);
                binding.interRightBottomBanner.start();
            }

        } else {
            binding.interOrExterTextTv.setText(getString(R.string.external_card));
            binding.internalSpecailAreaRl.setVisibility(View.GONE);
            binding.externalSpecailAreaRl.setVisibility(View.VISIBLE);
            binding.exterBottomSpecailRv.setVisibility(View.VISIBLE);
            binding.interBottomSpecailRv.setVisibility(View.GONE);

            binding.internalFirstCardTypeRv.setVisibility(View.GONE);
            binding.internalSecondCardTypeRv.setVisibility(View.GONE);
            binding.internalThirdCardTypeRv.setVisibility(View.GONE);
            binding.externalCardTypeRv.setVisibility(View.VISIBLE);

            binding.secondCardtypeIndictorLl.setVisibility(View.GONE);
            binding.secondCardtypeIndictorLl1.setVisibility(View.GONE);


            if (externalBottomSpecailRvAdapter != null && allSpecialAreaBottomList.size() > 0) {
                binding.exterBottomSpecailRv.setVisibility(View.VISIBLE);
                externalBottomSpecailRvAdapter.replaceData(allSpecialAreaBottomList);
            } else {
                binding.exterBottomSpecailRv.setVisibility(View.GONE);
            }

            boolean leftTopBanenrDataSuccess = setExterLeftTopSpecAreaBanenrData(allExterLeftTopSpeAreaList);
            boolean leftBottomBanenrDataSuccess = setExterLeftBottomSpecAreaBanenrData(allExterLeftBottomSpeAreaList);
            boolean rightTopBanenrDataSuccess = setExterRightTopSpecAreaBanenrData(allExterRightTopSpeAreaList);
            boolean rightBottomBanenrDataSuccess = setExterRightBottomSpecAreaBanenrData(allExterRightBottomSpeAreaList);
            if (leftTopBanenrDataSuccess) {
                // The external banners are staggered as 3100, 4200, 5300 and 6400 ms, replacing
                // the 5000 ms default set by the setters.
                binding.exterLeftTopBanner.setLoopTime(TOP_BANNER_LOOP_TIME + 100);
                binding.exterLeftTopBanner.start();
            }
            if (leftBottomBanenrDataSuccess) {
                binding.exterLeftBottomBanner.setLoopTime(TOP_BANNER_LOOP_TIME + 1200);
                binding.exterLeftBottomBanner.start();
            }
            if (rightTopBanenrDataSuccess) {
                binding.exterRightTopBanner.setLoopTime(TOP_BANNER_LOOP_TIME + 2300);
                binding.exterRightTopBanner.start();
            }
            if (rightBottomBanenrDataSuccess) {
                binding.exterRightBottomBanner.setLoopTime(TOP_BANNER_LOOP_TIME + 3400);
                binding.exterRightBottomBanner.start();
            }
        }
    }

    /**
     * Ignored in external mode or for null input. Entries are grouped by comparing getBigCateId to
     * the two category ids as strings; other categories are dropped.
     */
    @Override
    public void setCardTypeViewDataThird(List<TransCateTypeInfo.DataBean> transCateTypeInfoBeanList) {
        if (transCateTypeInfoBeanList == null || !isInternal) {
            return;
        }

        List<TransCateTypeInfo.DataBean> secondRowCardTypes =
                transCateTypeInfoBeanList.subList(0, transCateTypeInfoBeanList.size()); // 全部
        interSecondBallTypeList.clear();
        interThirdBallTypeList.clear();


        // 按大类 id 分到第二行和第三行
        for (TransCateTypeInfo.DataBean dataBean : secondRowCardTypes) {
            String bigCateIdStr = dataBean.getBigCateId();
            if (String.valueOf(secondBallCateId).equals(bigCateIdStr)) {
                interSecondBallTypeList.add(dataBean);
            } else if (String.valueOf(thirdBallCateId).equals(bigCateIdStr)) {
                interThirdBallTypeList.add(dataBean);
            }
        }

        List<List<TransCateTypeInfo.DataBean>> pagedSecondList;
        List<List<TransCateTypeInfo.DataBean>> pagedThirdList;

        // 处理 secondBallType
        if (!interSecondBallTypeList.isEmpty()) {
            pagedSecondList = paginate(interSecondBallTypeList);
            addIndictorView2SecondCardTypeViewGroup(pagedSecondList.size());

            CardTypePagerAdapter pagerAdapter = new CardTypePagerAdapter(context, pagedSecondList);
            binding.internalSecondCardTypeRv.setAdapter(pagerAdapter);
        }

        // 处理 thirdBallType
        if (!interThirdBallTypeList.isEmpty()) {
            pagedThirdList = paginate(interThirdBallTypeList);
            addIndictorView2SecondCardTypeViewGroup1(pagedThirdList.size());

            CardTypePagerAdapter pagerAdapter = new CardTypePagerAdapter(context, pagedThirdList);
            binding.internalThirdCardTypeRv.setAdapter(pagerAdapter);
        }
    }

    // 每页 5 个
    private List<List<TransCateTypeInfo.DataBean>> paginate(List<TransCateTypeInfo.DataBean> list) {
        List<List<TransCateTypeInfo.DataBean>> pages = new ArrayList<>();
        int pageSize = 5;
        for (int i = 0; i < list.size(); i += pageSize) {
            int end = Math.min(i + pageSize, list.size());
            pages.add(new ArrayList<>(list.subList(i, end)));
        }
        return pages;
    }

    @Override
    public void setHotSalerViewData(List<NTradeHotSalerInfo.DataBean> hotSalerViewList) {
        // Null input keeps the current hot-seller rows; otherwise they are replaced in order.
        if (hotSalerViewList != null) {
            allHotSalerList.clear();
            allHotSalerList.addAll(hotSalerViewList);
            if (nTradeHotSalerRvAdatper != null) {
                nTradeHotSalerRvAdatper.replaceData(allHotSalerList);
            }
        }
    }

    @Override
    public void setSpecialAreaViewData(List<NTradeSpecialAreaInfo.DataBean> allSpecialAreaList) {
        if (allSpecialAreaList == null || allSpecialAreaList.size() < 0) {
            return;
        }
        // Both lists are cleared first, so a response replaces the earlier split instead of adding
        // to it.
        allSpecialAreaTopList.clear();
        allSpecialAreaBottomList.clear();
        if (!isInternal) {
            for (int i = 0; i < allSpecialAreaList.size(); i++) {
                if (allSpecialAreaList.get(i).getIsAbove() == 1) {
                    allSpecialAreaTopList.add(allSpecialAreaList.get(i));
                } else {
                    allSpecialAreaBottomList.add(allSpecialAreaList.get(i));
                }
            }
            //设置对应的数据
            exterSpecailAreafilterByType(allSpecialAreaTopList);
        } else {
            for (int i = 0; i < allSpecialAreaList.size(); i++) {
                if (allSpecialAreaList.get(i).getIsAbove() == 1) {
                    allSpecialAreaTopList.add(allSpecialAreaList.get(i));
                } else {
                    allSpecialAreaBottomList.add(allSpecialAreaList.get(i));
                }
            }
            // In internal mode, the top areas are split three ways by type.
            interSpecailAreafilterByType(allSpecialAreaTopList);
        }
        // Refreshes the visible sections and banners from the lists just rebuilt.
        changeInterOrExternalViewState();
    }

    /**
     * Clears the three internal banner lists and sorts the top areas into them by type 1, 2 or 3;
     * any other type is dropped.
     */
    private void interSpecailAreafilterByType(List<NTradeSpecialAreaInfo.DataBean> allSpecialAreaTopList) {
        allInterLeftSpeAreaList.clear();
        allInterRightTopSpeAreaList.clear();
        allInterRightBottomSpeAreaList.clear();
        for (int i = 0; i < allSpecialAreaTopList.size(); i++) {
            int type = allSpecialAreaTopList.get(i).getType();
            NTradeSpecialAreaInfo.DataBean item = allSpecialAreaTopList.get(i);
            if (type == 1) {
                allInterLeftSpeAreaList.add(item);
            } else if (type == 2) {
                allInterRightTopSpeAreaList.add(item);
            } else if (type == 3) {
                allInterRightBottomSpeAreaList.add(item);
            }
        }
    }

    /**
     * Clears the four external banner lists and sorts the top areas into them by type 1 to 4, with
     * type 3 going to left-bottom and type 4 to right-bottom; any other type is dropped.
     */
    private void exterSpecailAreafilterByType(List<NTradeSpecialAreaInfo.DataBean> allSpecialAreaTopList) {
        allExterLeftTopSpeAreaList.clear();
        allExterRightTopSpeAreaList.clear();
        allExterLeftBottomSpeAreaList.clear();
        allExterRightBottomSpeAreaList.clear();
        for (int i = 0; i < allSpecialAreaTopList.size(); i++) {
            int type = allSpecialAreaTopList.get(i).getType();
            NTradeSpecialAreaInfo.DataBean item = allSpecialAreaTopList.get(i);
            if (type == 1) {
                allExterLeftTopSpeAreaList.add(item);
            } else if (type == 2) {
                allExterRightTopSpeAreaList.add(item);
            } else if (type == 3) {
                allExterLeftBottomSpeAreaList.add(item);
            } else if (type == 4) {
                allExterRightBottomSpeAreaList.add(item);
            }
        }
    }

    /**
     * List data from the API helper is ignored; the trade list comes only from getListData.
     */
    @Override
    public void setListData(List<TransactionCardInfo> transationCardInfoList) {

    }

    @Override
    public void showLoadingDialog() {
        // kProgressHUD is inherited from the base fragment. It is shown only if it exists and is
        // not already showing.
        if (kProgressHUD != null) {
            if (!kProgressHUD.isShowing()) {
                kProgressHUD.show();
            }
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Ends the pull-to-refresh and load-more states as well, so every list request completion
        // stops their spinners.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        if (kProgressHUD != null) {
            if (kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
            }
        }
    }


    /**
     * Image URLs are collected in list order, so banner position i maps to entry i of the field
     * list that the click listener reads. The method returns true only when at least one image was
     * set; an empty list returns false and leaves the banner as it was.
     */
    private boolean setExterLeftTopSpecAreaBanenrData(List<NTradeSpecialAreaInfo.DataBean> allLeftTopSpeAreaList) {
        if (allLeftTopSpeAreaList != null && allLeftTopSpeAreaList.size() > 0) {
            List<String> allImgBannerList = new ArrayList<>();
            for (int i = 0; i < allLeftTopSpeAreaList.size(); i++) {
                String image = allLeftTopSpeAreaList.get(i).getImage();
                allImgBannerList.add(image);
            }
            if (binding.exterLeftTopBanner != null) {
                binding.exterLeftTopBanner.stop();
            }
            // The 5000 ms default set here is replaced by the staggered value when
            // changeInterOrExternalViewState starts the banner.
            binding.exterLeftTopBanner.setLoopTime(SPEC_AREA_BANNER_LOOP_TIME);
            if (allImgBannerList.size() > 0) {

                // The adapter is created once and attached. Later calls swap its data with
                // updateData instead of replacing the adapter.
                if (exterSpeAreaLefToptBannerAdater == null) {
                    exterSpeAreaLefToptBannerAdater = new ImageAdapter(allImgBannerList);
                    binding.exterLeftTopBanner.setAdapter(exterSpeAreaLefToptBannerAdater);
                } else {
                    exterSpeAreaLefToptBannerAdater.updateData(allImgBannerList);
                }
                binding.exterLeftTopBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        NTradeSpecialAreaInfo.DataBean dataBean = allExterLeftTopSpeAreaList.get(position);
                        specailAreaJump(dataBean);
                    }
                });
                return true;
            }
        }
        return false;

    }


    /**
     * Same pattern as the left-top setter, for the external left-bottom banner and
     * allExterLeftBottomSpeAreaList.
     */
    private boolean setExterLeftBottomSpecAreaBanenrData(List<NTradeSpecialAreaInfo.DataBean> allLeftBottomSpeAreaList) {
        if (allLeftBottomSpeAreaList != null && allLeftBottomSpeAreaList.size() > 0) {
            List<String> allImgBannerList = new ArrayList<>();
            for (int i = 0; i < allLeftBottomSpeAreaList.size(); i++) {
                String image = allLeftBottomSpeAreaList.get(i).getImage();
                allImgBannerList.add(image);
            }
            if (binding.exterLeftBottomBanner != null) {
                binding.exterLeftBottomBanner.stop();
            }
            binding.exterLeftBottomBanner.setLoopTime(SPEC_AREA_BANNER_LOOP_TIME);
            if (allImgBannerList.size() > 0) {

                if (exterSpeAreaLefBottomtBannerAdater == null) {
                    exterSpeAreaLefBottomtBannerAdater = new ImageAdapter(allImgBannerList);
                    binding.exterLeftBottomBanner.setAdapter(exterSpeAreaLefBottomtBannerAdater);
                } else {
                    exterSpeAreaLefBottomtBannerAdater.updateData(allImgBannerList);
                }
                binding.exterLeftBottomBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        NTradeSpecialAreaInfo.DataBean dataBean = allExterLeftBottomSpeAreaList.get(position);
                        specailAreaJump(dataBean);
                    }
                });
                return true;
            }
        }
        return false;

    }

    /**
     * Same pattern for the external right-top banner, whose click listener reads
     * allExterRightTopSpeAreaList.
     */
    private boolean setExterRightTopSpecAreaBanenrData(List<NTradeSpecialAreaInfo.DataBean> allRightTopSpeAreaList) {
        if (allRightTopSpeAreaList != null && allRightTopSpeAreaList.size() > 0) {
            List<String> allImgBannerList = new ArrayList<>();
            for (int i = 0; i < allRightTopSpeAreaList.size(); i++) {
                String image = allRightTopSpeAreaList.get(i).getImage();
                allImgBannerList.add(image);
            }
            if (binding.exterRightTopBanner != null) {
                binding.exterRightTopBanner.stop();
            }
            binding.exterRightTopBanner.setLoopTime(SPEC_AREA_BANNER_LOOP_TIME);
            if (allImgBannerList.size() > 0) {

                if (exterSpeAreaRightTopBannerAdater == null) {
                    exterSpeAreaRightTopBannerAdater = new ImageAdapter(allImgBannerList);
                    binding.exterRightTopBanner.setAdapter(exterSpeAreaRightTopBannerAdater);
                } else {
                    exterSpeAreaRightTopBannerAdater.updateData(allImgBannerList);
                }
                binding.exterRightTopBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        NTradeSpecialAreaInfo.DataBean dataBean = allExterRightTopSpeAreaList.get(position);
                        specailAreaJump(dataBean);
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern for the external right-bottom banner, whose click listener reads
     * allExterRightBottomSpeAreaList.
     */
    private boolean setExterRightBottomSpecAreaBanenrData(List<NTradeSpecialAreaInfo.DataBean> allRightBottomSpeAreaList) {
        if (allRightBottomSpeAreaList != null && allRightBottomSpeAreaList.size() > 0) {
            List<String> allImgBannerList = new ArrayList<>();
            for (int i = 0; i < allRightBottomSpeAreaList.size(); i++) {
                String image = allRightBottomSpeAreaList.get(i).getImage();
                allImgBannerList.add(image);
            }
            if (binding.exterRightBottomBanner != null) {
                binding.exterRightBottomBanner.stop();
            }
            binding.exterRightBottomBanner.setLoopTime(SPEC_AREA_BANNER_LOOP_TIME);
            if (allImgBannerList.size() > 0) {

                if (exterSpeAreaRightBottomBannerAdater == null) {
                    exterSpeAreaRightBottomBannerAdater = new ImageAdapter(allImgBannerList);
                    binding.exterRightBottomBanner.setAdapter(exterSpeAreaRightBottomBannerAdater);
                } else {
                    exterSpeAreaRightBottomBannerAdater.updateData(allImgBannerList);
                }
                binding.exterRightBottomBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        NTradeSpecialAreaInfo.DataBean dataBean = allExterRightBottomSpeAreaList.get(position);
                        specailAreaJump(dataBean);
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * Internal left banner version: it returns true when images were applied, so that the caller
     * starts the banner with its staggered interval.
     */
    private boolean setInterLeftSpecAreaBanenrData(List<NTradeSpecialAreaInfo.DataBean> allLeftSpeAreaList) {
        if (allLeftSpeAreaList != null && allLeftSpeAreaList.size() > 0) {
            List<String> allImgBannerList = new ArrayList<>();
            for (int i = 0; i < allLeftSpeAreaList.size(); i++) {
                String image = allLeftSpeAreaList.get(i).getImage();
                allImgBannerList.add(image);
            }
            if (binding.interLeftBanner != null) {
                binding.interLeftBanner.stop();
            }

            binding.interLeftBanner.setLoopTime(SPEC_AREA_BANNER_LOOP_TIME);
            if (allImgBannerList.size() > 0) {

                if (interSpeAreaLeftBannerAdater == null) {
                    interSpeAreaLeftBannerAdater = new ImageAdapter(allImgBannerList);
                    binding.interLeftBanner.setAdapter(interSpeAreaLeftBannerAdater);
                } else {
                    interSpeAreaLeftBannerAdater.updateData(allImgBannerList);
                }
                binding.interLeftBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        NTradeSpecialAreaInfo.DataBean dataBean = allInterLeftSpeAreaList.get(position);
                        specailAreaJump(dataBean);
                    }
                });
                return true;
            }

        }
        return false;
    }

    /**
     * Internal right-top version. Here the interval is set before the banner is stopped, which is
     * the reverse of the other setters.
     */
    private boolean setInterRightTopSpecAreaBanenrData(List<NTradeSpecialAreaInfo.DataBean> allRightTopSpeAreaList) {
        if (allRightTopSpeAreaList != null && allRightTopSpeAreaList.size() > 0) {
            List<String> allImgBannerList = new ArrayList<>();
            for (int i = 0; i < allRightTopSpeAreaList.size(); i++) {
                String image = allRightTopSpeAreaList.get(i).getImage();
                allImgBannerList.add(image);
            }

            binding.interRightTopBanner.setLoopTime(SPEC_AREA_BANNER_LOOP_TIME);

            if (binding.interRightTopBanner != null) {
                binding.interRightTopBanner.stop();
            }
            if (allImgBannerList.size() > 0) {

                if (interSpeAreaRightTopBannerAdater == null) {
                    interSpeAreaRightTopBannerAdater = new ImageAdapter(allImgBannerList);
                    binding.interRightTopBanner.setAdapter(interSpeAreaRightTopBannerAdater);
                } else {
                    interSpeAreaRightTopBannerAdater.updateData(allImgBannerList);
                }
                binding.interRightTopBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        NTradeSpecialAreaInfo.DataBean dataBean = allInterRightTopSpeAreaList.get(position);
                        specailAreaJump(dataBean);
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * Internal right-bottom version, backed by allInterRightBottomSpeAreaList for clicks.
     */
    private boolean setInterRightBottomSpecAreaBanenrData(List<NTradeSpecialAreaInfo.DataBean> allRightBottomSpeAreaList) {
        if (allRightBottomSpeAreaList != null && allRightBottomSpeAreaList.size() > 0) {
            List<String> allImgBannerList = new ArrayList<>();
            for (int i = 0; i < allRightBottomSpeAreaList.size(); i++) {
                String image = allRightBottomSpeAreaList.get(i).getImage();
                allImgBannerList.add(image);
            }
            if (binding.interRightBottomBanner != null) {
                binding.interRightBottomBanner.stop();
            }
            binding.interRightBottomBanner.setLoopTime(SPEC_AREA_BANNER_LOOP_TIME);
            if (allImgBannerList.size() > 0) {

                if (interSpeAreaRightBottomBannerAdater == null) {
                    interSpeAreaRightBottomBannerAdater = new ImageAdapter(allImgBannerList);
                    binding.interRightBottomBanner.setAdapter(interSpeAreaRightBottomBannerAdater);
                } else {
                    interSpeAreaRightBottomBannerAdater.updateData(allImgBannerList);
                }
                binding.interRightBottomBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        NTradeSpecialAreaInfo.DataBean dataBean = allInterRightBottomSpeAreaList.get(position);
                        specailAreaJump(dataBean);
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds the top banner from the entries' image URLs: the banner is stopped, given the 3000
     * ms interval, filled, given its indicator and started again. Nothing is done for a null or
     * empty list.
     */
    private void setBannerData(List<TransactionBannerInfo.DataBean> allBannerData) {
        if (allBannerData != null && allBannerData.size() > 0) {
            List<String> allImgBannerList = new ArrayList<>();
            for (int i = 0; i < allBannerData.size(); i++) {
                String imageUrl = allBannerData.get(i).getImageUrl();
                allImgBannerList.add(imageUrl);
            }
            if (binding.banner != null) {
                binding.banner.stop();
            }
            binding.banner.setLoopTime(TOP_BANNER_LOOP_TIME);
            if (allImgBannerList.size() > 0) {

                // The banner starts at position 1.
                binding.banner.setStartPosition(1);

                if (bannerAdapter == null) {
                    bannerAdapter = new ImageAdapter(allImgBannerList);
                    binding.banner.setAdapter(bannerAdapter);
                } else {
                    // On a mode switch, setDatas replaces the banner's data; otherwise the
                    // existing adapter is updated in place.
                    if (isSwitchInterOrExternalBanner) {
                        binding.banner.setDatas(allImgBannerList);
                    } else {
                        bannerAdapter.updateData(allImgBannerList);
                    }
                }

                binding.banner.setIndicator(binding.indicator, false);

                binding.banner.start();

                // The switch flag is cleared only here, so it waits until a non-empty banner list
                // arrives.
                isSwitchInterOrExternalBanner = false;

            }
            binding.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    TransactionBannerInfo.DataBean bannerData = allBannerList.get(position);
                    // An entry without an adverUrl does nothing when tapped.
                    if (TextUtils.isEmpty(bannerData.getAdverUrl())) {
                        return;
                    }
                    int isSkip = bannerData.getIsSkip();
                    // isSkip chooses the target. 1 is a search word with is_banner set, 2 is a
                    // product id, 3 is a group id parsed as an int (a parse failure is logged and
                    // nothing opens), 4 is a plain search word, and any other value opens a web
                    // page with type 3.
                    if (isSkip == 1) {  //1 搜索关键词
                        Intent intent = new Intent(context, TransMoreSaleCardListAct3.class);
                        intent.putExtra("word", bannerData.getAdverUrl());
                        intent.putExtra("is_banner", true);
                        startActivity(intent);
                    } else if (isSkip == 2) { //2 跳转卡片详情
                        String cardId = bannerData.getAdverUrl();
                        Intent intent = new Intent(context, ProductDetailActivity.class);
                        intent.putExtra("id", cardId);
                        startActivity(intent);
                    } else if (isSkip == 3) { //跳转到拼团详情页
                        try {
                            Intent intent = new Intent(context, SMPinTuanCommonDetailActivity2.class);
                            int groupId = Integer.parseInt(bannerData.getAdverUrl());
                            intent.putExtra("id", groupId);
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    } else if (isSkip == 4) {   //定制搜索词
                        Intent intent = new Intent(context, TransMoreSaleCardListAct3.class);
                        intent.putExtra("word", bannerData.getAdverUrl());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, WebviewShowDetailAct.class);
                        intent.putExtra("id", bannerData.getId());
                        intent.putExtra("web_url", bannerData.getAdverUrl());
                        intent.putExtra("title", bannerData.getAdName());
                        intent.putExtra("desc", bannerData.getShortDesc());
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    }

                }
            });

        }
    }


    /**
     * Opens the login screen as a forced login, with CLEAR_TOP and request code 135.
     */
    private void jumpLogin() {
        Intent intent = new Intent(context, Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_force_login", true);
        startActivityForResult(intent, 135);
    }

    /**
     * Builds list items from data.homeTradings. A null data object, or malformed JSON caught as
     * JSONException, gives an empty list. When isFrist is set and specialPerforMsgs is present, a
     * type-4 header item comes first.
     */
    public List<TradeHomeCardInfoV3> parseJson(String jsonData, boolean isFrist) {
        List<TradeHomeCardInfoV3> homeCardInfoList = new ArrayList<>();
        TradeHomeCardInfoV3 homeCardInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONObject dataObj = jsonObject.optJSONObject("data");
            if (dataObj == null) {
                return homeCardInfoList;
            }
            // isNull is true both for a missing key and for a JSON null, so the header is skipped
            // in either case.
            if (isFrist && !dataObj.isNull("specialPerforMsgs")) {
                JSONObject collaboratorObj = dataObj.optJSONObject("specialPerforMsgs");
                TradeHomeCardInfoV3.SpecialPerforMsg specialPerforMsg = GsonUtils.getInstance().fromJson(collaboratorObj.toString(), TradeHomeCardInfoV3.SpecialPerforMsg.class);
                TradeHomeCardInfoV3 tradeHomeCardInfoV3 = new TradeHomeCardInfoV3();
                tradeHomeCardInfoV3.setSpecialPerforMsg(specialPerforMsg);
                // 4：专场条目
                tradeHomeCardInfoV3.setTradeHomeItemStype(4);
                homeCardInfoList.add(tradeHomeCardInfoV3);
            }

            JSONArray homeTradingsArray = dataObj.optJSONArray("homeTradings");
            if (homeTradingsArray == null) {
                return homeCardInfoList;
            }
            // Each trading becomes a type-3 item; two tradings plus a header give [header, t1,
            // t2].
            for (int i = 0; i < homeTradingsArray.length(); i++) {
                JSONObject tradingInfoObj = homeTradingsArray.getJSONObject(i);

                // The getInt/getString/getDouble fields are required. A missing one throws, the
                // loop stops, and the items already parsed are returned.
                int id = tradingInfoObj.getInt("id");

                String showImageUrl = tradingInfoObj.getString("showImageUrl");
                String userName = tradingInfoObj.getString("userName");
                String userPic = tradingInfoObj.getString("userPic");
                String name = tradingInfoObj.getString("name");
                String downTime = tradingInfoObj.getString("downTime");
                double price = tradingInfoObj.getDouble("price");
                // optDouble returns NaN when dollarPrice or freight is absent, and the optInt
                // fields return 0, except that pledgeCash has an explicit default of 0.
                double dollarPrice = tradingInfoObj.optDouble("dollarPrice");
                double freight = tradingInfoObj.optDouble("freight");
                int sellCount = tradingInfoObj.optInt("sellCount");
                int userSellCounts = tradingInfoObj.optInt("userSellCounts");
                String tradingStatus = tradingInfoObj.getString("tradingStatus");
                String tradingChoose = tradingInfoObj.getString("tradingChoose");
                String isBargain = tradingInfoObj.getString("isBargain");
                int tradingWay = tradingInfoObj.optInt("tradingWay");
                String nowTime = tradingInfoObj.optString("nowTime");
                int tradingType = tradingInfoObj.optInt("tradingType");
                int freightStatus = tradingInfoObj.optInt("freightStatus");
                int pledgeStatus = tradingInfoObj.optInt("pledgeStatus");
                int pledgeCash = tradingInfoObj.optInt("pledgeCash", 0);
                homeCardInfo = new TradeHomeCardInfoV3();
                homeCardInfo.setId(id);

                homeCardInfo.setPicUrl(showImageUrl);
                homeCardInfo.setNickName(userName);
                homeCardInfo.setAvatarUrl(userPic);
                homeCardInfo.setTitle(name);
                homeCardInfo.setTime(downTime);
                homeCardInfo.setPriceRMB(price);
                homeCardInfo.setPriceUSD(dollarPrice);
                homeCardInfo.setTradingStatus(tradingStatus);
                homeCardInfo.setTradingChoose(tradingChoose);
                homeCardInfo.setIsBargain(isBargain);
                homeCardInfo.setFreight(freight);
                homeCardInfo.setSellCount(sellCount);
                homeCardInfo.setUserSellCounts(userSellCounts);
                homeCardInfo.setTradingWay(tradingWay);
                homeCardInfo.setTradingType(tradingType);
                homeCardInfo.setFreightStatus(freightStatus);
                homeCardInfo.setNowTime(nowTime);
                homeCardInfo.setPledgeCash(pledgeCash);
                homeCardInfo.setPledgeStatus(pledgeStatus);
                homeCardInfo.setType(0);
                // 3：普通商品条目
                homeCardInfo.setTradeHomeItemStype(3);

                if (homeCardInfo != null) {
                    homeCardInfoList.add(homeCardInfo);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return homeCardInfoList;
    }


    /**
     * Plays the rotation on the switch icon. The mode flips only when the animation ends, and
     * ainimIsRunning blocks new switches until then.
     */
    private void startSwitchInterOrExternalAnim(View view) {
        if (view != null) {
            Animation rotationAnimation = AnimationUtils.loadAnimation(context, R.anim.v3_inter_or_external_rotation_anim);
            rotationAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    ainimIsRunning = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Flips the mode, syncs both buttons, stores the new value, and immediately
                    // shows the new mode's sections from the cached lists. goRefreshData then
                    // reloads everything for the new mode with a loading dialog.
                    isInternal = !isInternal;
                    binding.internalRbtn.setSelected(isInternal);
                    binding.externalRbtn.setSelected(!isInternal);
                    SPUtils.put(context, "is_internal", isInternal);
                    changeInterOrExternalViewState();
                    goRefreshData(true, false);

                    ainimIsRunning = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(rotationAnimation);
        }
    }

    /**
     * The parameter shadows the field. When the matching button is already selected, nothing
     * happens, which avoids a duplicate reload.
     */
    private void changeTopInterOrExternalViewState(boolean isInternal, boolean needRefresh) {
        if (isInternal) {
            if (binding.internalRbtn.isSelected()) {
                return;
            }
            binding.internalRbtn.setSelected(true);
            binding.externalRbtn.setSelected(false);
        } else {
            if (binding.externalRbtn.isSelected()) {
                return;
            }
            binding.externalRbtn.setSelected(true);
            binding.internalRbtn.setSelected(false);

        }
        // Stores the field rather than the parameter. Each caller shown passes the field's own
        // value, so the two match.
        SPUtils.put(context, "is_internal", this.isInternal);
        changeInterOrExternalViewState();
        if (needRefresh) {
            goRefreshData(true, false);
        }
    }

    /**
     * Applies the scroll flag only when topContentLl sits directly in the AppBarLayout, which is
     * the case exactly when its params are AppBarLayout.LayoutParams.
     */
    private void changeAppBarLaoutFlag(int flag) {
        if (binding != null) {
            ViewGroup.LayoutParams bginLayoutParams = binding.topContentLl.getLayoutParams();
            if (bginLayoutParams instanceof AppBarLayout.LayoutParams) {
                AppBarLayout.LayoutParams appbarLayoutParams = (AppBarLayout.LayoutParams) bginLayoutParams;
                appbarLayoutParams.setScrollFlags(flag);
                binding.topContentLl.setLayoutParams(appbarLayoutParams);
            }
        }
    }

    /**
     * Opens the sale list for a card type. saffiliated_team is added when the id equals either
     * category id, and the session-name flag is true only for a name that is non-empty and not the
     * literal text "null".
     */
    private void jumpFromCardType2TransMorePage(TransCateTypeInfo.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        String sessionName = dataBean.getSessionName();
        Intent intent = new Intent(context, TransMoreSaleCardListAct3.class);
        intent.putExtra("card_type_id", dataBean.getId());
        intent.putExtra("specail_session_name", sessionName);
        if (dataBean.getId() == thirdBallCateId || dataBean.getId() == secondBallCateId) {
            intent.putExtra("saffiliated_team", true);
        }
        boolean isUseZhongTiCardType = !TextUtils.isEmpty(sessionName) && !"null".equalsIgnoreCase(sessionName);
        intent.putExtra("is_use_zhongti_ip_card_type", isUseZhongTiCardType);
        startActivity(intent);
    }

    /**
     * Restarts only the banners whose lists hold data, balancing the unconditional stops in
     * onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        initUserInfoData();
        if (binding.banner != null) {
            if (allBannerList.size() > 0) {
                binding.banner.start();
            }
        }

        if (binding.interLeftBanner != null && allInterLeftSpeAreaList.size() > 0) {
            binding.interLeftBanner.start();
        }

        if (binding.interRightTopBanner != null && allInterRightTopSpeAreaList.size() > 0) {
            binding.interRightTopBanner.start();
        }
        if (binding.interRightBottomBanner != null && allInterRightBottomSpeAreaList.size() > 0) {
            binding.interRightBottomBanner.start();
        }

        if (binding.exterLeftTopBanner != null && allExterLeftTopSpeAreaList.size() > 0) {
            binding.exterLeftTopBanner.start();
        }
        if (binding.exterLeftBottomBanner != null && allExterLeftBottomSpeAreaList.size() > 0) {
            binding.exterLeftBottomBanner.start();
        }

        if (binding.exterRightTopBanner != null && allExterRightTopSpeAreaList.size() > 0) {
            binding.exterRightTopBanner.start();
        }

        if (binding.exterRightBottomBanner != null && allExterRightBottomSpeAreaList.size() > 0) {
            binding.exterRightBottomBanner.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // All eight banners are stopped together, gated only on the top banner's binding.
        if (binding.banner != null) {
            binding.banner.stop();
            binding.interLeftBanner.stop();
            binding.interRightTopBanner.stop();
            binding.interRightBottomBanner.stop();
            binding.exterLeftTopBanner.stop();
            binding.exterLeftBottomBanner.stop();
            binding.exterRightTopBanner.stop();
            binding.exterRightBottomBanner.stop();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the API helper's requests and every OkGo request tagged with this fragment (the
        // list and user-info requests) before the top banner is destroyed.
        if (nTradeMainApi != null) {
            nTradeMainApi.cancelAllRequest();
        }
        OkGo.getInstance().cancelTag(this);
        if (binding.banner != null) {
            binding.banner.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void initImmersionBar() {
        // Gives the status bar the background colour with dark icons and the navigation bar white,
        // and makes the layout fit the system windows.
        ImmersionBar.with(this).
                fitsSystemWindows(true).
                statusBarColor(R.color.backgroud_e7e7e7).
                statusBarDarkFont(true).
                navigationBarColor(R.color.white).
                init();
    }
}
