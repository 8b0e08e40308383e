/*
 * Runs the card-circle screen. A radio pair switches between two areas: a four-page ViewPager
 * under a banner in a collapsible app bar, and an album fragment hosted in its own container. When
 * a user-info request reports isAdmin equal to 1, a floating menu appears on pages 0 and 1; it
 * puts the current page's fragment into a check mode for topping, deleting or pushing hot tags and
 * shows a bottom bar whose confirm button hands the action to that page. ShowCardOperateEventMsg
 * events, handled on the main thread, update the selection labels, clear checks, reset the admin
 * views or toggle app-bar scrolling. Separate requests load the banner, the tag grid used for
 * pushing, and the newest info time that drives a red dot on tab 3.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.ShowCardOperateEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CardCircelVpAdatper;
import com.peldero.cyzsportscard.adapter.ImageAdapter;
import com.peldero.cyzsportscard.adapter.SCAppreciatePushHotRvAdapter;
import com.peldero.cyzsportscard.module.model.SCAppreciateMsgInfo;
import com.peldero.cyzsportscard.module.model.ShowCardBannerInfo;
import com.peldero.cyzsportscard.module.model.ThinkTankInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.CCSearchActivity;
import com.peldero.cyzsportscard.view.activity.WebviewShowDetailAct;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡友圈fragment界面
 */
public class CardCircleFragment2 extends BaseImmersionFragment implements View.OnClickListener{

    /**
     * Used as the log tag and as the page name passed to the analytics page start and end calls in
     * onResume and onPause.
     */
    private final String TAG = "CardCircleFragment2";
    private Context context;
    private RadioGroup radio_group;//切换tab的按钮组
    private RadioButton card_circle_rbtn;//卡友圈按钮
    private RadioButton album_rbtn;//相册按钮
    private RelativeLayout card_circle_rl;//卡友圈内容区域布局
    private FrameLayout album_content_fl;//相册内容区域布局

    private ImageButton search_ibtn;//搜索按钮

    private Banner banner;//轮播图
    private DrawableIndicator indicator;//轮播图页面指示器
    private TabLayout tablayout;
    private ViewPager viewpager;
    private View top_view;//顶部view占位
    private ImageButton filter_ibtn;//筛选按钮

    private NCCShowCardFragment ccShowCardFragment2;//点单晒卡

    private ZXGovernmentFrag zxGovernmentFrag;//官方快讯

    private ZXThinkTankFrag zxThinkTankFrag;//资讯

    /**
     * The order of this list fixes the page positions that every position-based branch below
     * relies on: 0 show card, 1 official news, 2 collection hall, 3 info.
     */
    private List<Fragment> fragmentList = new ArrayList<>();//当前展示顶部四个frgament

    /**
     * Loaded from a string array in onCreate; its length sets the ViewPager offscreen limit and
     * the number of custom tab views built in addTabs, so it must not be longer than fragmentList.
     */
    private String tabTitles[];

    private CollectionHallFragment collectionHallFragment;//搜藏大厅

    private CardCircelVpAdatper cardCircelVpAdatper;//viewpager适配器
    private ViewGroup content_cv;//卡友圈内容cardview

    private NCCAlbumFragment ccAlbumFragment;//相册

    private AppBarLayout appbarlayout;//可滑动布局


    /**
     * Kept in the same order as the banner images, so a banner click position indexes straight
     * into this list.
     */
    private List<ShowCardBannerInfo.DataBean> allBanneDataList = new ArrayList<>();//的所有轮播图数据
    private RelativeLayout root_rl;//根布局
    private LinearLayout push_root_ll;//推送热门界面布局
    private SCAppreciatePushHotRvAdapter scAppreciatePushHotRvAdapter;//推送热门适配器

    private RecyclerView appreciate_rv;//赏卡推送热门rv
    private Button push_hot_btn;//推送热门按钮
    private ImageButton push_cancel_ibn;//取消选择


    /**
     * Set only by getUserData's response; changeFloatViewShowOrHide reads it, so the floating
     * admin menu stays hidden until that response arrives.
     */
    private boolean isPushHotPermission = false;//是否有推送热门权限 默认没有




    private RelativeLayout float_rl;//添加按钮，置顶，删除，推送热门浮窗布局

    private ImageButton float_bg_ibtn;//背景view

    private LinearLayout float_topping_ll;//置顶按钮
    private LinearLayout float_delete_ll;//删除按钮
    private LinearLayout float_push_ll;//推送热门
    private LinearLayout float_add_ll;//添加按钮
    private ImageView float_add_icon_iv;//添加+图标
    private LinearLayout float_top_operate_ll;//置顶、删除、推送热门布局

    private RelativeLayout delete_root_rl;//底部删除操作布局
    private TextView del_tiezi_count_tv;//已选择几条帖子
    private TextView delete_cancel_tv;//删除取消按钮
    private TextView delete_tv;//删除按钮


    private RelativeLayout topping_root_rl;//底部置顶操作布局
    private TextView topping_tiezi_count_tv;//已选择几条帖子
    private TextView topping_cancel_tv;//置顶取消按钮
    private TextView topping_ok_tv;//置顶按钮

    /**
     * Backing list shared with scAppreciatePushHotRvAdapter; the checked positions the adapter
     * reports are indexes into this list, which is why both are passed together when pushing.
     */
    private List<SCAppreciateMsgInfo> allAppreciateMsgList = new ArrayList<>();//赏卡推送热门数据



        /**
         * Dispatch by operate type: 1 updates the delete count label, 2 and 3 set the topping
         * button text, 4 clears the push-tag checks, 5 resets every admin view, 7 lets the content
         * card scroll with the app bar and 6 pins it.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onChangeViewStateEventBus(ShowCardOperateEventMsg eventMsg) {
            // Registration happens in onCreate, before any view exists, so an event can arrive
            // while view fields are still null.
            if (eventMsg == null) return;
            int operateType = eventMsg.getOperateType();
            if (operateType == 1) {//选中item
                int selectItemCount = eventMsg.getSelectedItemCount();//一共选了几条帖子
                // The count is shown only while the delete bar is open; in topping or push mode a
                // type-1 event changes nothing here.
                if (delete_root_rl != null && delete_root_rl.getVisibility() == View.VISIBLE) {//删除时
                    String deleteSelect = getString(R.string.n_tiezi_select_count);
                    // Every "0" in the string resource is swapped for the count padded with
                    // spaces; with 3 posts selected, each "0" becomes " 3 ".
                    String replace = deleteSelect.replace("0", " " + selectItemCount + " ");
                    del_tiezi_count_tv.setText(replace);
                }
            }else if(operateType == 4){//清空推送热门的选中状态
                if(scAppreciatePushHotRvAdapter != null){
                    scAppreciatePushHotRvAdapter.clearAllChecked();
                }
            }else if(operateType == 2){//置顶
                // Types 2 and 3 only relabel the confirm button, and only while the topping bar is
                // visible; the topping request itself is made by the page fragment when
                // topping_ok_tv is clicked.
                if(topping_root_rl.getVisibility() == View.VISIBLE){
                    if(topping_ok_tv != null){
                        topping_ok_tv.setText(getString(R.string.n_topping));
                    }
                }

            }else if(operateType == 3){//取消置顶
                if(topping_root_rl.getVisibility() == View.VISIBLE){
                    if(topping_ok_tv != null){
                        topping_ok_tv.setText(getString(R.string.n_cancel_topping));
                    }
                }

            }
            else if(operateType == 5){//重置
                resetAdminOperate();
            }
            else if(operateType == 7){//下拉
                changeAppBarLaoutFlag(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            }else if(operateType == 6){//上滑
                changeAppBarLaoutFlag(0);
            }

        }

    /**
     * 改变cardview的滑动属性
     * @param flag 滚动标志 0不滚动 1可滚动
     */
    private void changeAppBarLaoutFlag(int flag){
        // Scroll flags take effect only when content_cv is a direct child of an AppBarLayout,
        // which is why the params type is checked before casting. Passing 0 keeps the card in
        // place, while SCROLL_FLAG_SCROLL lets it scroll off with the app bar. Setting the params
        // again makes the view lay out with the new flags.
        if(content_cv != null){
            ViewGroup.LayoutParams params = content_cv.getLayoutParams();
            if(params instanceof AppBarLayout.LayoutParams){
                ((AppBarLayout.LayoutParams)params).setScrollFlags(flag);
                content_cv.setLayoutParams(params);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is stored as the context for intents, inflation, toasts and
        // preferences throughout the class.
        context = getActivity();
        // The titles must be read before initFragmentList and before onViewCreated, which uses the
        // array length for the offscreen limit and the tab loop.
        tabTitles = context.getResources().getStringArray(R.array.card_circle_tabs);


        initFragmentList();

        // Paired with the unregister in onDestroy, so events are received for the whole fragment
        // lifetime, including before the view exists.
        EventBus.getDefault().register(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent; the returned view becomes this fragment's root.
        return inflater.inflate(R.layout.fr_cardcircle_main_layout2, null);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        root_rl  = view.findViewById(R.id.root_rl);
        radio_group = view.findViewById(R.id.radio_group);
        card_circle_rbtn  = view.findViewById(R.id.card_circle_rbtn);
        album_rbtn  = view.findViewById(R.id.album_rbtn);
        card_circle_rl  = view.findViewById(R.id.card_circle_content_rl);
        album_content_fl  = view.findViewById(R.id.album_content_fl);
        search_ibtn  = view.findViewById(R.id.search_ibtn);
        banner  = view.findViewById(R.id.banner);
        indicator  = view.findViewById(R.id.indicator);
        tablayout  = view.findViewById(R.id.tablayout);
        viewpager  = view.findViewById(R.id.viewpager);
        top_view  = view.findViewById(R.id.top_view);
        filter_ibtn  = view.findViewById(R.id.filter_ibtn);
        appbarlayout  = view.findViewById(R.id.appbarlayout);
        content_cv  = view.findViewById(R.id.content_cv);
        push_root_ll  = view.findViewById(R.id.push_root_ll);
        appreciate_rv  = view.findViewById(R.id.appreciate_rv);
        push_hot_btn  = view.findViewById(R.id.push_hot_btn);
        push_cancel_ibn  = view.findViewById(R.id.push_cancel_ibn);

        float_rl  = view.findViewById(R.id.float_rl);
        float_bg_ibtn = view.findViewById(R.id.float_bg_ibtn);
        float_topping_ll  = view.findViewById(R.id.float_topping_ll);
        float_delete_ll  = view.findViewById(R.id.float_delete_ll);
        float_push_ll  = view.findViewById(R.id.float_push_ll);
        float_add_ll  = view.findViewById(R.id.float_add_ll);
        float_add_icon_iv  = view.findViewById(R.id.float_add_icon_iv);
        float_top_operate_ll  = view.findViewById(R.id.float_top_operate_ll);


        delete_root_rl  = view.findViewById(R.id.delete_root_rl);
        del_tiezi_count_tv  = view.findViewById(R.id.del_tiezi_count_tv);
        delete_cancel_tv  = view.findViewById(R.id.delete_cancel_tv);
        delete_tv  = view.findViewById(R.id.delete_tv);

        topping_root_rl  = view.findViewById(R.id.topping_root_rl);
        topping_tiezi_count_tv = view.findViewById(R.id.topping_tiezi_count_tv);
        topping_cancel_tv  = view.findViewById(R.id.topping_cancel_tv);
        topping_ok_tv  = view.findViewById(R.id.topping_ok_tv);


        // Grid spacing values passed to CommonItemDecoration for the four-column tag grid.
        int px_16 = (int)getResources().getDimension(R.dimen.qb_px_16);
        int px_10 = (int)getResources().getDimension(R.dimen.qb_px_10);
        getResources().getDimension(R.dimen.qb_px_16);


        appreciate_rv.setLayoutManager(new GridLayoutManager(context,4,RecyclerView.VERTICAL,false));
        appreciate_rv.addItemDecoration(new CommonItemDecoration(px_16,px_10));
        // The adapter is created at most once per fragment instance and bound to
        // allAppreciateMsgList, which getAppreciateMsgData fills later.
        if(scAppreciatePushHotRvAdapter == null){
            scAppreciatePushHotRvAdapter = new SCAppreciatePushHotRvAdapter(R.layout.item_rv_sc_appreciate_push_hot_layout,allAppreciateMsgList);
            appreciate_rv.setAdapter(scAppreciatePushHotRvAdapter);
        }



        // Adds a top margin equal to the status-bar height, so content starts below the
        // transparent status bar set in initImmersionBar; this cast requires top_view's parent to
        // be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) top_view.getLayoutParams();
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        top_view.setLayoutParams(layoutParams);

        if (cardCircelVpAdatper == null) {
            cardCircelVpAdatper = new CardCircelVpAdatper(getChildFragmentManager(), fragmentList);
        }


        // With the limit equal to the number of tabs, every page fragment stays alive across tab
        // switches, so each page keeps its check state and loaded data.
        viewpager.setOffscreenPageLimit(tabTitles.length);

        viewpager.setAdapter(cardCircelVpAdatper);
        // setupWithViewPager creates one tab per adapter page. addTabs must run after it because
        // it fetches each tab by index to attach a custom view.
        tablayout.setupWithViewPager(viewpager);

        // Listeners are attached after setupWithViewPager, so the initial selection of tab 0 is
        // not passed through onTabSelected; addTabs styles tab 0 as selected instead.
        setViewListener();

        addTabs();

    }

    private void initFragmentList() {

        // The list is cleared before it is rebuilt, so calling this again does not add duplicate
        // pages.
        if (fragmentList != null && fragmentList.size() > 0) {
            fragmentList.clear();
        }
        ccShowCardFragment2 = new NCCShowCardFragment();

        zxGovernmentFrag = new ZXGovernmentFrag();
        collectionHallFragment = new CollectionHallFragment();
        zxThinkTankFrag = new ZXThinkTankFrag();


        // This operate type value is set before the fragment is added to the list and attached by
        // the adapter.
        ccShowCardFragment2.setOperateType(4);
        fragmentList.add(ccShowCardFragment2);
        fragmentList.add(zxGovernmentFrag);
        fragmentList.add(collectionHallFragment);
        fragmentList.add(zxThinkTankFrag);


        // The album fragment is not part of the pager; switchContent places it in album_content_fl
        // the first time the album radio button is chosen.
        ccAlbumFragment = new NCCAlbumFragment();

    }

    public void switchContent(Fragment toFragment) {
        // The fragment is added on first use and only shown afterwards; nothing here hides another
        // child. commit() is asynchronous, so isAdded() may not yet be true if this is called
        // twice before the transaction runs.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        if (!toFragment.isAdded()) {    // 先判断是否被add过
            ft.add(R.id.album_content_fl, toFragment).commit();
        } else {
            ft.show(toFragment).commit();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The four requests below run in parallel and may finish in any order; each callback
        // updates only its own part of the screen.
        requestBannerData();//请求资讯轮播图数据

        getUserData();

        // Passing false preloads the tag list for the push panel and keeps that panel hidden.
        getAppreciateMsgData(false);
        requestThinkTankFirtData();
    }


    /**
     * The checked radio button is shown at 18 sp and the other at 14 sp.
     */
    private void changeTabStyle() {
        if (card_circle_rbtn.isChecked()) {
            card_circle_rbtn.setTextSize(18);
            album_rbtn.setTextSize(14);
        } else if (album_rbtn.isChecked()) {
            card_circle_rbtn.setTextSize(14);
            album_rbtn.setTextSize(18);
        }
    }

    private void setViewListener() {

        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // RadioGroup reports the change after the new button is checked, so
                // showOrHideAdminOperateView already sees the new mode.
                showOrHideAdminOperateView();


                if (checkedId == R.id.card_circle_rbtn) {//卡友圈
                    card_circle_rl.setVisibility(View.VISIBLE);
                    album_content_fl.setVisibility(View.GONE);
                } else if (checkedId == R.id.album_rbtn) {//相册
                    card_circle_rl.setVisibility(View.GONE);
                    album_content_fl.setVisibility(View.VISIBLE);
                    switchContent(ccAlbumFragment);
                }
            }
        });

        search_ibtn.setOnClickListener(v -> {//搜索按钮

            // The selected tab maps to a search type code for CCSearchActivity: page 0 gives 3, 1
            // gives 14, 2 gives 17, 3 gives 16, and album mode gives 12. If no branch matches, the
            // activity starts without a "type" extra.
            int currPagePosition = tablayout.getSelectedTabPosition();
            Intent intent = new Intent(context, CCSearchActivity.class);

            if (card_circle_rbtn.isChecked()) {//卡友圈
                //设置搜索模式

                if (currPagePosition == 0) {//点单
                    intent.putExtra("type", 3);
                } else if (currPagePosition == 1) {//官方
                    intent.putExtra("type", 14);
                } else if (currPagePosition == 2) {//收藏大厅
                    intent.putExtra("type", 17);
                } else if (currPagePosition == 3) {//资讯
                    intent.putExtra("type", 16);
                }


            } else if (album_rbtn.isChecked()) {//相册


                intent.putExtra("type", 12);
            }

            startActivity(intent);
        });

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab change makes the content card scrollable again, undoing a pin left by a
                // type-6 event on the previous page.
                changeAppBarLaoutFlag(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);//让滑动布局可以滚动

                showOrHideAdminOperateView();

                changeTabItemState(true, tab);

                // Only position 3 has a red dot; opening that tab also saves the newest info time
                // so the dot stays off until newer items appear.
                hideThinkTankRedPoint(tablayout.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabItemState(false, tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        filter_ibtn.setOnClickListener(v -> {

            // The filter button acts only on pages 0 and 2, the same pages where
            // showOrHideAdminOperateView makes it visible.
            if (card_circle_rbtn.isChecked()) {
                int currentItem = viewpager.getCurrentItem();

                if (currentItem == 0) {//点单晒卡

                    if (ccShowCardFragment2 != null) {
                        ccShowCardFragment2.getShowCardTypeList(true);
                    }

                } else if (currentItem == 2) {//藏品大厅
                    if (collectionHallFragment != null) {
                        collectionHallFragment.getCardTypeDataList(true);
                    }

                }

            } else if (album_rbtn.isChecked()) {//相册

                if (ccAlbumFragment != null) {
                    ccAlbumFragment.showFilterDilaogFragment(false);
                }
            }
        });

        // Tapping a tag cell toggles its checked state in the adapter; the checked positions are
        // read later by doPushRequestOperate.
        if(scAppreciatePushHotRvAdapter != null){
            scAppreciatePushHotRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if(scAppreciatePushHotRvAdapter.isChecked(position)){
                        scAppreciatePushHotRvAdapter.uncheck(position);

                    }else{
                        scAppreciatePushHotRvAdapter.check(position);
                    }
                }
            });
        }



        /*
            浮窗的点击监听
         */
        float_add_ll.setOnClickListener(this);
        float_bg_ibtn.setOnClickListener(this);
        float_delete_ll.setOnClickListener(this);
        delete_tv.setOnClickListener(this);

        float_push_ll.setOnClickListener(this);
        push_hot_btn.setOnClickListener(this);

        // delete_root_rl has no case in onClick. Giving it a listener makes the bar clickable, so
        // taps on its empty area do nothing and are not passed to the views behind it.
        delete_root_rl.setOnClickListener(this);
        delete_cancel_tv.setOnClickListener(this);

        topping_cancel_tv.setOnClickListener(this);

        push_cancel_ibn.setOnClickListener(this);

        float_topping_ll.setOnClickListener(this);
        topping_ok_tv.setOnClickListener(this);

    }


    /**
     * tab切换时显示或隐藏非管理界面和管理界面按钮
     */
    private void showOrHideAdminOperateView() {
        // In card-circle mode, the filter button uses INVISIBLE rather than GONE, so the header
        // keeps its layout when the button is hidden on pages 1 and 3.
        if (card_circle_rbtn.isChecked()) {//卡友圈时才需要判断

            int currentItem = tablayout.getSelectedTabPosition();

            if (currentItem == 0 || currentItem == 2) {//点单晒卡、藏品大厅界面

                filter_ibtn.setVisibility(View.VISIBLE);

            } else {
                filter_ibtn.setVisibility(View.INVISIBLE);
            }

            changeFloatViewShowOrHide(currentItem);

        }

        // In album mode the filter always shows and the admin floating menu is always hidden,
        // whatever the permission.
        if (album_rbtn.isChecked()) {//相册
            filter_ibtn.setVisibility(View.VISIBLE);

            float_rl.setVisibility(View.GONE);
        }
    }


    /**
     * 根据权限和界面位置显示或者隐藏浮动菜单
     * @param currPagePosition
     */
    private void changeFloatViewShowOrHide(int currPagePosition){

        // The floating menu is visible only when both conditions hold: isPushHotPermission is true
        // and the page is 0 or 1. For example, an admin on page 2 gets GONE.
        if(isPushHotPermission){//有权限
            if(currPagePosition == 0 || currPagePosition == 1){//点单晒卡 官方快讯界面
                float_rl.setVisibility(View.VISIBLE);
            }else{
                float_rl.setVisibility(View.GONE);
            }
        }else{//没有权限
            float_rl.setVisibility(View.GONE);
        }

    }

    private void showPushCheckState(){
        // Each check-mode helper sends the same four flags to the current page's fragment. The
        // first flag is true in all three modes and false only on reset. The mode is marked by
        // which of the last three flags is set: the fourth for push, the third for delete and the
        // second for topping.
        int currentPagePosition = tablayout.getSelectedTabPosition();
        if (currentPagePosition == 0) {//点单
            if (ccShowCardFragment2 != null)
                ccShowCardFragment2.isShowCheckBox(true,false,false,true);

        } else if (currentPagePosition == 1) {//官方
            if (zxGovernmentFrag != null)
                zxGovernmentFrag.isShowCheckBox(true,false,false,true);
        } else if (currentPagePosition == 2) {//藏品
            if (collectionHallFragment != null)
                collectionHallFragment.isShowCheckBox(true,false,false,true);
        }
    }

    private void showDeleteCheckState(){
        int currentPagePosition = tablayout.getSelectedTabPosition();
        if (currentPagePosition == 0) {//点单
            if (ccShowCardFragment2 != null)
                ccShowCardFragment2.isShowCheckBox(true,false,true,false);

        } else if (currentPagePosition == 1) {//官方
            if (zxGovernmentFrag != null)
                zxGovernmentFrag.isShowCheckBox(true,false,true,false);
        } else if (currentPagePosition == 2) {//藏品
            if (collectionHallFragment != null)
                collectionHallFragment.isShowCheckBox(true,false,true,false);
        }
    }

    private void showToppingCheckState(){
        int currentPagePosition = tablayout.getSelectedTabPosition();
        if (currentPagePosition == 0) {//点单
            if (ccShowCardFragment2 != null)
                ccShowCardFragment2.isShowCheckBox(true,true,false,false);

        } else if (currentPagePosition == 1) {//官方
            if (zxGovernmentFrag != null)
                zxGovernmentFrag.isShowCheckBox(true,true,false,false);
        } else if (currentPagePosition == 2) {//藏品
            if (collectionHallFragment != null)
                collectionHallFragment.isShowCheckBox(true,true,false,false);
        }
    }

    private void doPushRequestOperate(){

        // The page fragment receives the whole tag list together with the checked positions in the
        // grid, and pairs them itself; nothing is sent if the adapter was never created.
        int currPagePosition = tablayout.getSelectedTabPosition();
        if (currPagePosition == 0) {//点单
            if (ccShowCardFragment2 != null){
                if(scAppreciatePushHotRvAdapter != null){
                    List<Integer> allCheckedPositionList = scAppreciatePushHotRvAdapter.getAllCheckedPositionList();
                    ccShowCardFragment2.doPushHotOperate(allAppreciateMsgList,allCheckedPositionList);
                }

            }

        } else if (currPagePosition == 1) {//官方
            if (zxGovernmentFrag != null){

                if(scAppreciatePushHotRvAdapter != null){
                    List<Integer> allCheckedPositionList = scAppreciatePushHotRvAdapter.getAllCheckedPositionList();
                    zxGovernmentFrag.doPushHotOperate(allAppreciateMsgList,allCheckedPositionList);
                }
            }
        } else if (currPagePosition == 2) {//藏品
            if (collectionHallFragment != null){
                if(scAppreciatePushHotRvAdapter != null){
                    List<Integer> allCheckedPositionList = scAppreciatePushHotRvAdapter.getAllCheckedPositionList();
                    collectionHallFragment.doPushHotOperate(allAppreciateMsgList,allCheckedPositionList);
                }

            }
        }
    }


    /**
     * Deletion itself is left to the current page's fragment; this class only routes the request
     * by tab position.
     */
    private void doDeleteRequestOperate(){
        int currentPagePosition = tablayout.getSelectedTabPosition();
        if (currentPagePosition == 0) {//点单
            if (ccShowCardFragment2 != null)
                ccShowCardFragment2.doDeleteOperate();

        } else if (currentPagePosition == 1) {//官方
            if (zxGovernmentFrag != null)
                zxGovernmentFrag.doDeleteOperate();
        } else if (currentPagePosition == 2) {//藏品
            if (collectionHallFragment != null)
                collectionHallFragment.doDeleteOperate();
        }
    }


    /**
     * As with delete, the fragment performs the topping; a later type-2 or type-3 event can change
     * the button label between topping and cancelling topping.
     */
    private void doToppingRequestOperate(){

        int currentPagePosition = tablayout.getSelectedTabPosition();
        if (currentPagePosition == 0) {//点单
            if(ccShowCardFragment2 != null){
                ccShowCardFragment2.doToppingOperate();
            }
        } else if (currentPagePosition == 1) {//官方

            if(zxGovernmentFrag != null){
                zxGovernmentFrag.doToppingOperate();
            }
        } else if (currentPagePosition == 2) {//藏品

            if(collectionHallFragment != null){
                collectionHallFragment.doToppingOperate();
            }
        }

    }


     /**
      * Returns the screen to normal browsing: the current page's check boxes are hidden, tag
      * checks are cleared, labels return to their defaults, the floating menu is collapsed and
      * shown again according to permission, and all three bottom bars are hidden.
      */
     private void resetAdminOperate(){
         int currentPagePosition = tablayout.getSelectedTabPosition();
         // Only page 0 also has its fragment's selection cleared; on pages 1 and 2 the check boxes
         // are hidden without that call.
         if (currentPagePosition == 0) {//点单
             if (ccShowCardFragment2 != null)
                 ccShowCardFragment2.isShowCheckBox(false, false, false, false);
             if(ccShowCardFragment2 != null){
                 ccShowCardFragment2.clearAllChecked();
             }

         } else if (currentPagePosition == 1) {//官方
             if (zxGovernmentFrag != null)
                 zxGovernmentFrag.isShowCheckBox(false, false, false, false);
         } else if (currentPagePosition == 2) {//藏品
             if (collectionHallFragment != null)
                 collectionHallFragment.isShowCheckBox(false, false, false, false);
         }
         if(scAppreciatePushHotRvAdapter != null){
             scAppreciatePushHotRvAdapter.clearAllChecked();
         }


         // Restores the count label to its raw resource text, the template that the type-1 handler
         // edits.
         del_tiezi_count_tv.setText(getString(R.string.n_tiezi_select_count));
         topping_ok_tv.setText(getString(R.string.n_topping));

         float_add_icon_iv.setBackgroundResource(R.mipmap.n_cc_add_icon);
         // Re-applies the permission and page rule because delete, topping and push each hide
         // float_rl when their mode starts.
         changeFloatViewShowOrHide(currentPagePosition);

         float_top_operate_ll.setVisibility(View.GONE);
         float_bg_ibtn.setVisibility(View.GONE);

         topping_root_rl.setVisibility(View.GONE);
         delete_root_rl.setVisibility(View.GONE);
         push_root_ll.setVisibility(View.GONE);
     }



    @Override
    public void onClick(View v) {
        // Handles the floating menu, the three bottom bars and their confirm and cancel buttons;
        // all of these are registered on this fragment in setViewListener.
        switch(v.getId()){
            case R.id.float_add_ll://浮窗的添加按钮
                // The add button toggles the expanded menu together with its mask, and swaps the
                // icon between add and cancel to match.
                if(float_top_operate_ll.getVisibility() == View.VISIBLE){

                    float_top_operate_ll.setVisibility(View.GONE);
                    float_bg_ibtn.setVisibility(View.GONE);

                    float_add_icon_iv.setBackgroundResource(R.mipmap.n_cc_add_icon);
                }else{
                    float_top_operate_ll.setVisibility(View.VISIBLE);
                    float_bg_ibtn.setVisibility(View.VISIBLE);
                    float_add_icon_iv.setBackgroundResource(R.mipmap.n_cc_cancel_icon);
                }

                break;
            // Tapping the mask collapses the menu the same way as tapping the add button while it
            // is open.
            case R.id.float_bg_ibtn://遮罩布局
                float_bg_ibtn.setVisibility(View.GONE);
                float_top_operate_ll.setVisibility(View.GONE);

                float_add_icon_iv.setBackgroundResource(R.mipmap.n_cc_add_icon);

                break;
            case R.id.float_delete_ll://删除按钮
                // Each mode button first switches the current page into its check mode, then hides
                // the whole floating menu and opens the matching bottom bar. The steps for delete,
                // topping and push differ only in the check mode and the bar they open.
                showDeleteCheckState();
                if(float_rl.getVisibility() == View.VISIBLE){

                    float_rl.setVisibility(View.GONE);
                    float_top_operate_ll.setVisibility(View.GONE);
                    float_bg_ibtn.setVisibility(View.GONE);
                }
                float_add_icon_iv.setBackgroundResource(R.mipmap.n_cc_add_icon);
                delete_root_rl.setVisibility(View.VISIBLE);

                break;
            case R.id.float_topping_ll://置顶按钮
                showToppingCheckState();

                if(float_rl.getVisibility() == View.VISIBLE){

                    float_rl.setVisibility(View.GONE);
                    float_top_operate_ll.setVisibility(View.GONE);
                    float_bg_ibtn.setVisibility(View.GONE);
                }
                float_add_icon_iv.setBackgroundResource(R.mipmap.n_cc_add_icon);
                topping_root_rl.setVisibility(View.VISIBLE);

                break;
            case R.id.float_push_ll://推送热门按钮

                showPushCheckState();

                if(float_rl.getVisibility() == View.VISIBLE){

                    float_rl.setVisibility(View.GONE);
                    float_top_operate_ll.setVisibility(View.GONE);
                    float_bg_ibtn.setVisibility(View.GONE);
                }
                float_add_icon_iv.setBackgroundResource(R.mipmap.n_cc_add_icon);
                push_root_ll.setVisibility(View.VISIBLE);

                if(scAppreciatePushHotRvAdapter != null){
                    // The tag grid is refreshed as its panel appears, so any tags loaded while the
                    // panel was hidden are drawn.
                    scAppreciatePushHotRvAdapter.notifyDataSetChanged();
                }


                break;
            case R.id.push_hot_btn://推送热门选中点击
                doPushRequestOperate();

                break;
            case R.id.topping_ok_tv://置顶按钮点击
                doToppingRequestOperate();
                break;

            case R.id.delete_tv://删除按钮点击
                doDeleteRequestOperate();

                break;

            case R.id.delete_cancel_tv://删除取消按钮
            case R.id.push_cancel_ibn://取消推送热门
            case R.id.topping_cancel_tv://置顶取消按钮点击
                // Each cancel button shares a single reset path, so leaving any mode restores the
                // same default state.
                resetAdminOperate();
                break;


        }
    }

    /**
     * 切换tab状态
     */
    private void changeTabItemState( boolean isCheck, TabLayout.Tab tab) {


        // The custom view comes from addTabs and must contain name_tv and indicator_view. Before
        // addTabs has run, getCustomView returns null.
        View customView = tab.getCustomView();


        TextView name_tv = customView.findViewById(R.id.name_tv);
        View indicator_view = customView.findViewById(R.id.indicator_view);
        if (isCheck) {
            name_tv.setTextColor(getResources().getColor(R.color.n_deep_black));
            indicator_view.setVisibility(View.VISIBLE);

            // A selected tab gets the medium font and a visible underline; an unselected tab goes
            // back to the default typeface with the underline INVISIBLE, so the tab height does
            // not change.
            CalligraphyUtils.applyFontToTextView(context, name_tv, "fonts/SourceHanSansCN-Medium.ttf");

        } else {
            name_tv.setTextColor(getResources().getColor(R.color.n_medium_black_7e7e8a));
            indicator_view.setVisibility(View.INVISIBLE);
            name_tv.setTypeface(Typeface.DEFAULT);

        }
    }


    /**
     * 返回当前界面位置
     */
    public int getCurrPagePosition() {
        // Returns -1 before onViewCreated has assigned the ViewPager; otherwise returns the
        // pager's current page index.
        if (viewpager != null) {
            return viewpager.getCurrentItem();
        }
        return -1;
    }

    private void addTabs() {

        // One custom tab view per title; getTabAt(i) relies on setupWithViewPager having already
        // created at least this many tabs.
        for (int i = 0; i < tabTitles.length; i++) {
            View root_view = View.inflate(context, R.layout.n_trade_tab_common_layout, null);
            TextView name_tv = root_view.findViewById(R.id.name_tv);


            View indicator_view = root_view.findViewById(R.id.indicator_view);
            indicator_view.setBackgroundResource(R.mipmap.cc_zx_tab_divider);


            /* 设置初始化颜色 */
            if (i == 0) {
                indicator_view.setVisibility(View.VISIBLE);

                name_tv.setTextColor(getResources().getColor(R.color.n_deep_black));
                CalligraphyUtils.applyFontToTextView(context, name_tv, "fonts/SourceHanSansCN-Medium.ttf");

            } else {

                indicator_view.setVisibility(View.INVISIBLE);

                name_tv.setTextColor(getResources().getColor(R.color.n_medium_black_7e7e8a));
                name_tv.setTypeface(Typeface.DEFAULT);
            }


            name_tv.setText(tabTitles[i]);
            tablayout.getTabAt(i).setCustomView(root_view);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    private void requestBannerData() {

        PostRequest<String> post = OkGo.<String>post("https://app.cardclub.example/api/sell/advert-list");
        // Tagging the request with this fragment lets onDestroy cancel it with OkGo.cancelTag.
        post.tag(this);
        post.params("userId", userId);
        post.params("token", token);
        post.params("advertType", 4);

        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();

                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // A "code" of "1" marks success here and in the other requests; any other code
                    // hides the banner.
                    if ("1".equals(jsonObject.getString("code"))) {

                        ShowCardBannerInfo showCardBannerInfo = GsonUtils.getInstance().fromJson(body, ShowCardBannerInfo.class);
                        List<ShowCardBannerInfo.DataBean> list = showCardBannerInfo.getData();
                        if (showCardBannerInfo == null || list == null) {
                            banner.setVisibility(View.GONE);
                            return;
                        }


                        // The list is replaced rather than appended, so click positions match the
                        // images from the latest response only.
                        allBanneDataList.clear();
                        allBanneDataList.addAll(list);

                        setBannerData(showCardBannerInfo.getData());

                        if (list.size() > 0) {
                            banner.setVisibility(View.VISIBLE);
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
     * 设置点单晒卡顶部banner数据
     *
     * @param data
     */
    private void setBannerData(List<ShowCardBannerInfo.DataBean> data) {

        // An empty or missing list leaves the banner as it is; the caller hides it separately when
        // the list is empty.
        if (data != null && data.size() > 0) {
            List<String> imageUrls = new ArrayList<>();

            for (int i = 0; i < data.size(); i++) {
                ShowCardBannerInfo.DataBean dataBean = data.get(i);
                String circleUrl = dataBean.getCircleUrl();
                // Missing URLs, including the literal text "null", become empty placeholders
                // rather than being skipped. This keeps the image indexes aligned with
                // allBanneDataList. For example, with three items and no URL on the second, the
                // list is [first, "", third], and a click at position 2 still opens the third
                // item.
                if (TextUtils.isEmpty(circleUrl) || "null".equalsIgnoreCase(circleUrl)) {
                    imageUrls.add("");
                    continue;
                }
                imageUrls.add(circleUrl);

            }


            // The banner is stopped before its adapter is replaced, then started again once the
            // new images and the indicator are set.
            if (banner != null) {
                //停止轮播
                banner.stop();
            }
            if (imageUrls.size() > 0) {

                banner.setAdapter(new ImageAdapter(imageUrls));
                banner.setIndicator(indicator, false);
                //开始轮播
                banner.start();
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // Looks up the clicked item by position in allBanneDataList. Items with no
                        // advert URL do nothing; the others open WebviewShowDetailAct with the id,
                        // URL, title, short description and type 3.
                        if (allBanneDataList != null && allBanneDataList.size() > 0) {
                            ShowCardBannerInfo.DataBean dataBean = allBanneDataList.get(position);
                            String adverUrl = dataBean.getAdverUrl();

                            if (TextUtils.isEmpty(adverUrl)) {
                                return;
                            }
                            Intent intent = new Intent(context, WebviewShowDetailAct.class);
                            intent.putExtra("id", dataBean.getId());
                            intent.putExtra("web_url", adverUrl);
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

    private void getUserData() {

        PostRequest<String> post = OkGo.<String>post("https://app.cardclub.example/api/user/get/info");
        post.tag(this);
        post.params("userId", userId);
        post.params("token", token);

        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body();
                    JSONObject jsonObject = new JSONObject(body);
                    if ("1".equals(jsonObject.getString("code"))) {


                        // optInt returns 0 when isAdmin is absent, so only an explicit 1 grants
                        // the permission.
                        int isAdmin = new JSONObject(body).getJSONObject("data").getJSONObject("user").optInt("isAdmin");
                        isPushHotPermission = isAdmin == 1;

                        // The permission can arrive after the tabs are set up, so the floating
                        // menu's visibility is worked out again here.
                        showOrHideAdminOperateView();



                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }


    /**
     * With isShowPushHotLayout true, the progress HUD is shown for the request and the push panel
     * is revealed on success; with false, the panel is kept hidden.
     */
    private void getAppreciateMsgData(final boolean isShowPushHotLayout) {


        PostRequest<String> post = OkGo.<String>post("https://app.cardclub.example/api/circle/circle-tags");
        post.tag(this);

        post.params("userId", userId);
        post.params("token", token);


        post.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowPushHotLayout) {
                    if (kProgressHUD != null && !kProgressHUD.isShowing())
                        kProgressHUD.show();

                }

            }

            @Override
            public void onSuccess(Response<String> response) {
                final String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    if ("1".equals(object.getString("code"))) {

                        List<SCAppreciateMsgInfo> msgInfoList = parseAppreciateJson(body);

                        // An empty or unparsable tag list keeps the previous tags in place rather
                        // than clearing the grid.
                        if (msgInfoList != null && msgInfoList.size() > 0) {
                            allAppreciateMsgList.clear();
                            allAppreciateMsgList.addAll(msgInfoList);

                            if (allAppreciateMsgList.size() > 0) {
                                // The adapter normally exists already from onViewCreated; this
                                // branch creates it if it does not, and otherwise hands it the
                                // refreshed list.
                                if (scAppreciatePushHotRvAdapter == null) {
                                    scAppreciatePushHotRvAdapter = new SCAppreciatePushHotRvAdapter(R.layout.item_rv_sc_appreciate_push_hot_layout, allAppreciateMsgList);
                                    appreciate_rv.setAdapter(scAppreciatePushHotRvAdapter);
                                } else {
                                    scAppreciatePushHotRvAdapter.replaceData(allAppreciateMsgList);
                                }
                            }


                        }

                        // On success, the panel's visibility follows the flag even if no tags were
                        // returned.
                        if(isShowPushHotLayout){
                            push_root_ll.setVisibility(View.VISIBLE);
                        }else{
                            push_root_ll.setVisibility(View.GONE);
                        }


                    } else {
                        // A failure code shows the server's "msg" text as a toast.
                        String msg = object.getString("msg");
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
                // The HUD is dismissed in onFinish so it is closed after both success and error.
                if (isShowPushHotLayout) {
                    if (kProgressHUD != null)

                        kProgressHUD.dismiss();
                }
            }
        });
    }


    /**
     * Reads data.base and converts each element with Gson. Any exception, including a missing
     * "base" array, is logged and the method returns the items parsed up to that point, which may
     * be none.
     */
    private List<SCAppreciateMsgInfo> parseAppreciateJson(String body) {
        List<SCAppreciateMsgInfo> list = new ArrayList<>();
        Gson gson = GsonUtils.getInstance();
        try {
            JSONObject jsonObject = new JSONObject(body);
            JSONObject dataObj = jsonObject.getJSONObject("data");
            JSONArray baseArray = dataObj.optJSONArray("base");
            for (int i = 0; i < baseArray.length(); i++) {
                JSONObject tempObject = baseArray.getJSONObject(i);
                SCAppreciateMsgInfo appreciateMsgInfo = gson.fromJson(tempObject.toString(), SCAppreciateMsgInfo.class);
                list.add(appreciateMsgInfo);
            }


        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return list;
    }

    /**
     * 资讯版块小红点更新
     */
    private void requestThinkTankFirtData() {
        PostRequest<String> post = OkGo.<String>post("https://app.cardclub.example/api/circle/get-circle-msgs");
        post.tag(this);
        post.params("userId", userId);
        post.params("token", token);
        // Asks for the first page of info type 4, with the current time in milliseconds as the
        // time parameter.
        post.params("timeMillis", System.currentTimeMillis());
        post.params("pageNo", 1);
        post.params("infoType", 4);


        post.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body();
                    JSONObject jsonObject = new JSONObject(body);
                    if ("1".equals(jsonObject.getString("code"))) {
                        ThinkTankInfo info = GsonUtils.getInstance().fromJson(body, ThinkTankInfo.class);

                        if (info != null && info.getData() != null) {
                            //第一条数据的更新时间为基准
                            String createTime = info.getData().get(0).getCreateTime();

                            String lastUpdateTim = (String) SPUtils.get(context, "think_tank_update_time", "");



                            // If the newest item is later than the time saved when tab 3 was last
                            // opened, the red dot on tab 3 is shown; otherwise it is hidden.
                            if (DateUtils.parseTimeToLong2(createTime) > DateUtils.parseTimeToLong2(lastUpdateTim)) {

                                if (tablayout != null && tablayout.getTabAt(3) != null)

                                    tablayout.getTabAt(3).getCustomView().findViewById(R.id.red_point_iv).setVisibility(View.VISIBLE);

                            } else {
                                if (tablayout != null && tablayout.getTabAt(3) != null)

                                    tablayout.getTabAt(3).getCustomView().findViewById(R.id.red_point_iv).setVisibility(View.GONE);
                            }

                            // The newest time is only held in memory here; it is written to
                            // preferences when the user opens tab 3.
                            thinkTankRefreshTime = createTime;
                        }

                    }
                } catch (Exception e) {

                    Log.e(TAG, e.getMessage());
                }

            }


        });
    }

    /**
     * Newest info creation time from the last red-dot request; hideThinkTankRedPoint saves it as
     * the "last seen" time.
     */
    private String thinkTankRefreshTime = "";


    /**
     * 隐藏资讯红点
     *
     * @param position
     */
    private void hideThinkTankRedPoint(int position) {

        // Only tab 3 has the red dot; saving the time here makes later checks compare against the
        // items the user has already seen.
        if (tablayout != null && position == 3) {

            if (tablayout.getTabAt(3) != null)
                tablayout.getTabAt(3).getCustomView().findViewById(R.id.red_point_iv).setVisibility(View.GONE);

            SPUtils.put(context, "think_tank_update_time", thinkTankRefreshTime);
        }

    }

    @Override
    public void initImmersionBar() {
        // White status and navigation bars with dark status-bar text, matching the top margin
        // added to top_view.
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarColor(R.color.white).navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
        //MobClick umeng
        MobclickAgent.onPageStart(TAG);
        // The banner restarts only if it has data to show, undoing the stop in onStop.
        if (banner != null && allBanneDataList.size() > 0) {
            banner.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //MobClick umeng
        MobclickAgent.onPageEnd(TAG);

    }

    @Override
    public void onStop() {
        super.onStop();

        // The banner is stopped whenever the fragment is not visible; onResume starts it again.
        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels every request tagged with this fragment, so no callback runs after destruction;
        // the isRegistered check below prevents unregistering twice.
        OkGo.getInstance().cancelTag(this);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }


}
