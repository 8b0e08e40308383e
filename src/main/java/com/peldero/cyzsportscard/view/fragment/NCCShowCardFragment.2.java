package com.peldero.cyzsportscard.view.fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.CardCircelEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NCircleShowCardLvAdatper2;
import com.peldero.cyzsportscard.adapter.SCAppreciatePushHotRvAdapter;
import com.peldero.cyzsportscard.listener.IRechargeBeanOperateListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.ISCCategoryItemClickListener;
import com.peldero.cyzsportscard.listener.ITouDouOperateListener;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.listener.NIShowCardItemOperateListener2;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.CardBarTopicInfo;
import com.peldero.cyzsportscard.module.model.ShowCardTypeInfo;
import com.peldero.cyzsportscard.module.model.TopicSpokesmanInfo;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.CCSearchActivity;
import com.peldero.cyzsportscard.view.activity.CardBarPublishActivity;
import com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct;
import com.peldero.cyzsportscard.view.activity.ShowCardRewardRandingTabAct;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 球论 晒换List Fragment 2
 */

public class NCCShowCardFragment extends LazyLoadFragment implements DialogInterface.OnCancelListener,
        NIShowCardItemOperateListener2, IRequestResultCallBackListener, ITouDouOperateListener,
        IRechargeBeanOperateListener, ItemClickListener, ISCCategoryItemClickListener, View.OnClickListener{
    private RadioGroup radio_group;
    private RadioButton hot_rbtn;
    private RadioButton sc_newest_rbtn;
    private RadioButton reward_morest_rbtn;
    private ImageButton filter_ibtn, search_ibtn;
    private ImageView reward_rank_iv;
    private CheckBox kayou_all_choice_cb;
    private TextView kayou_go_delete_tv;
    private TextView delete_cancel_tv;
    private TextView delete_tv;
    private TextView topping_cancel_tv;
    private TextView topping_ok_tv;

    private RelativeLayout concent_rl;
    private RadioGroup newest_hot_rg;
    private RadioButton newest_ibtn;
    private LinearLayout one_ll;
    private FloatingActionButton back2top_fabtn;
    private RelativeLayout newest_sort_rl;
    private ListView listview;
    private SmartRefreshLayout refreshLayout;
    private NCircleShowCardLvAdatper2 adatper;
    private int mFirstVisibleItem;
    private int mPreviousFirstVisibleItem;
    private ImageView new_showcard_iv;//浮空的发表帖子按钮
    private RelativeLayout float_rl;
    private LinearLayout float_add_ll;
    private LinearLayout float_push_ll;
    private ImageView float_add_icon_iv;
    private ImageButton float_bg_ibtn;
    private LinearLayout topic_ll;
    private LinearLayout htTopicUserLl;
    private LinearLayout float_delete_ll;
    private LinearLayout ball_type_ll;
    private Context context;
    /**
     * Also used as the play tag that the scroll listener compares against.
     */
    private String TAG = "NCCShowCardFragment";
    /**
     * The default 2 matches the reward-most tab.
     */
    private int orderType = 2;//圈的排序类型【1:最新2:打赏最多（热）】
    private int circleType = 0;//0:全部 1:今天 2: 最新 3: 热'
    private LinearLayout float_topping_ll;
    private List<ShowCardTypeInfo> categoryLists = new ArrayList<>();//球种类列表
    private List<CardBarTopicInfo.DataBean.EventListBean> allTopicList = new ArrayList<>();
    private TopicSpokesmanInfo topicSpokesmanInfo;
    private int userId;
    /**
     * Stays -1 until set. Load-more refetches ads only when this is 4.
     */
    private int operateType = -1;
    private String mAdToggleFiled = "";
    private LinearLayout float_top_operate_ll;
    private LinearLayout newest_sort_click_ll;
    private ImageView sort_arrow_iv;
    /**
     * -1 until set. Only 2 blocks opening the publish screen.
     */
    private int publishCardCircleState = -1;

    private LinearLayout push_root_ll;
    private ImageButton push_cancel_ibn;
    private Button push_hot_btn;
    private Button add_ad_btn;
    private RelativeLayout topping_root_rl;
    private RelativeLayout delete_root_rl;


    private enum PushOrDelCardEnums {//打赏/删除 类型
        PUSH,
        DELETE,
        TOPPING;//置顶
    }

    /**
     * =================================== 网络相关数据 ==================================================
     */
    private int pageNo = 1;
    private boolean isPullDownRefresh = false;

    private List<CCShowCardInfo.DataBean> allDataList = new ArrayList<>();
    private SCAppreciatePushHotRvAdapter scAppreciatePushHotRvAdapter;

    private List<View> mAdViewList = new ArrayList<>();

    /**
     * -1 means no row has been clicked yet. The topping confirm reads allDataList at this index.
     */
    private int currClickPosition = -1;

    /**
     * Wires every view listener. All views and scAppreciatePushHotRvAdapter must already be
     * assigned, or the first dereference throws NullPointerException.
     */
    private void setViewListener() {
        search_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CCSearchActivity.class);
                // type 3 opens the show-card search.
                intent.putExtra("type", 3);//当前是 晒换的搜索
                startActivity(intent);
            }
        });
        filter_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getShowCardTypeList(true);
            }
        });
        concent_rl.getViewTreeObserver().addOnGlobalLayoutListener(
                new MyOnGlobalLayoutListener());

        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int idx) {
                // Reward-most sets orderType 2 and newest sets 1, then the ranking list is
                // reloaded.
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
        newest_hot_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int idx) {
                switch (idx) {
                    case R.id.newest_ibtn://最新
                        // Both tabs hide the newest sort bar, set circleType (2 newest, 3 hot) and
                        // refresh the data.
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
        ball_type_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cached categories are shown right away. Only an empty list triggers a fetch.
                if (categoryLists != null && categoryLists.size() > 0)
                    showBallTypePopupwindow();
                else
                    getShowCardTypeList(true);
            }
        });
        topic_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//话题
                // Cached topics are shown right away. Only an empty list triggers a fetch.
                if (allTopicList != null && allTopicList.size() > 0)
                    showTopicTagPopupwindow();
                else
                    getTopicTagData(true);
            }
        });
        htTopicUserLl.setOnClickListener(new View.OnClickListener() {//话题代言人(大使)
            @Override
            public void onClick(View v) {
                // Without spokesman data the tap does nothing.
                if (topicSpokesmanInfo != null && topicSpokesmanInfo.getData() != null) {
                    int userid = topicSpokesmanInfo.getData().getUserId();
                    Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                    // type 2 opens the spokesman's show-card dynamics.
                    intent.putExtra("uid", userid);
                    intent.putExtra("type", 2);//晒卡
                    startActivity(intent);
                }
            }
        });
        newest_sort_click_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow points up while the sort popup is open.
                sort_arrow_iv.setBackgroundResource(R.mipmap.arrow_up_sort);
                showNewestSortPopupwindow();
            }
        });
        refreshLayout.setEnableNestedScroll(true);
        // Load more starts disabled, so the load-more listener below fires only once it is
        // switched on.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The count update event is posted before the list refresh starts.
                EventBus.getDefault().post(new CardCircelEventMsg(
                        2, "更新Count"));
                goRefeshData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. isPullDownRefresh false marks this as a
                // load-more fetch, not a reload.
                pageNo++;
                isPullDownRefresh = false;
                getListData(false);
                // Ads are refetched only when the toggle is "1" and operateType is 4. Old ad views
                // are cleared first so the list holds only the new batch.
                if ("1".equals(mAdToggleFiled) && operateType == 4) {
                    mAdViewList.clear();
                    getNativeExpressAd();
                }
            }
        });
        new_showcard_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 2 means posting is banned. Any other value, including the initial -1, lets
                // the publish screen open.
                if (publishCardCircleState == 2) {
                    ToastUtils.show(context, getString(R.string.publish_card_circle_limite));//你已经被禁止发表圈子!
                    return;
                }
                Intent intent = new Intent(context, CardBarPublishActivity.class);
                intent.putExtra("type", 2);
                // Request code 133 tags the publish result when it comes back to this fragment.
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
        scAppreciatePushHotRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap toggles that reward choice on or off.
                if (scAppreciatePushHotRvAdapter.isChecked(position)) {
                    scAppreciatePushHotRvAdapter.uncheck(position);
                } else {
                    scAppreciatePushHotRvAdapter.check(position);
                }
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Both fields receive the same value on every scroll event.
                mFirstVisibleItem = firstVisibleItem;
                //记录下第一项item的位置
                mPreviousFirstVisibleItem = firstVisibleItem;
                //判断当前播放视频是否在屏幕上显示，在则不做任何事情，否则销毁视频。
                int lastPosition = firstVisibleItem + visibleItemCount;
                // A play position of zero or more means a list video is playing. A negative value
                // means there is nothing to release.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    // Only a video whose play tag equals this fragment's TAG is handled here. A
                    // video started from another list with a different tag is left alone.
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //大于等于0说明有播放
                    if (GSYVideoManager.instance().getPlayTag().equals(TAG)) {
                        //对应的播放列表TAG
                        if (listview.getHeaderViewsCount() > 0) {
                            // With a header view, list positions run one ahead of adapter
                            // positions, so the visible range is shifted down by one. While the
                            // first visible item is 0 the header is on screen, and nothing is
                            // released.
                            if (firstVisibleItem > 0) //有头部局时，位置要减去头部局
                            {
                                // Example: firstVisibleItem 5 and visibleItemCount 4 give
                                // lastPosition 9, so a video at adapter positions 4..8 keeps
                                // playing and any other position is released.
                                if (((position < firstVisibleItem - 1) || (position > lastPosition - 1))) {
                                    // Releasing in full screen would stop the video the user is
                                    // watching, so it is kept.
                                    if (!GSYVideoManager.isFullState(getLifecycleActivity())) { //全屏时不释放
                                        GSYVideoManager.releaseAllVideos();
                                        Log.w(TAG, " GSYVideoManager.releaseAllVideos();");
                                        // Rebind the rows so the cell whose player was released no
                                        // longer shows a playing state.
                                        if (adatper != null) adatper.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            // Without a header, positions line up directly. Example:
                            // firstVisibleItem 5 and visibleItemCount 4 give lastPosition 9, and a
                            // video at 5..9 is kept.
                            if (((position < firstVisibleItem) || (position > lastPosition))) {
                                if (!GSYVideoManager.isFullState(getLifecycleActivity())) {  //全屏时不释放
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

        kayou_all_choice_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Check all or clear all first, so the selected-count text counts the new state.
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
     * Shared click handler for the floating panel and the delete, reward and top bars.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_tv://删除
            case R.id.kayou_go_delete_tv://删除
                // Reward choices left over from the reward bar are cleared so they don't linger
                // while deleting.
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
            // Tapping the dim background collapses the panel, the same as a second tap on the
            // plus.
            case R.id.float_bg_ibtn:
                float_bg_ibtn.setVisibility(View.GONE);
                float_top_operate_ll.setVisibility(View.GONE);
                float_add_icon_iv.setBackgroundResource(R.mipmap.n_cc_add_icon);
                break;
            case R.id.float_delete_ll://浮空 删除按钮:
                // Delete mode passes its own flag set to show the list checkboxes. The floating
                // panel is then hidden and the delete bar shown.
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
                // Reward mode passes its own flag set to show the list checkboxes, hides the
                // floating panel and shows the reward bar.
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
                // Top mode passes its own flag set to show the list checkboxes, hides the floating
                // panel and shows the top bar.
                if (adatper != null) adatper.isShowCheckBox(true, true, false, false);
                if (float_rl.getVisibility() == View.VISIBLE) {
                    float_rl.setVisibility(View.GONE);
                    float_top_operate_ll.setVisibility(View.GONE);
                    float_bg_ibtn.setVisibility(View.GONE);
                }
                float_add_icon_iv.setBackgroundResource(R.mipmap.n_cc_add_icon);
                topping_root_rl.setVisibility(View.VISIBLE);
                break;
            case R.id.delete_cancel_tv://删除条上按钮取消了:
            case R.id.topping_cancel_tv:
            case R.id.push_cancel_ibn:
                // Cancelling any of the three bars turns the checkboxes off and clears reward
                // choices. It restores the collapsed floating button and hides all three bars.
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
            case R.id.push_hot_btn://打赏 完成
                // The reward choice list must have at least one checked item. If that adapter is
                // null this check is skipped, and only checked posts are required.
                if (scAppreciatePushHotRvAdapter != null && scAppreciatePushHotRvAdapter.getAllCheckedPositionList().size() == 0) {
                    ToastUtils.show(context, getString(R.string.please_appreciate_item));
                    return;
                }
                // Rewards need at least one checked post besides the checked reward choice.
                if (adatper != null && adatper.getCheckPositionList().size() > 0) {
                    doPushOrDeleteCardLogic(PushOrDelCardEnums.PUSH);//推送 赠送帖子
                } else {
                    ToastUtils.show(context, getString(R.string.select_push_hot_content));
                }

                break;
            case R.id.topping_ok_tv://置顶 完成
                // Topping needs at least one checked post.
                if (adatper != null && adatper.getCheckPositionList().size() > 0) {
                    // The post comes from allDataList at currClickPosition, not from the adapter's
                    // checked positions. An isTop of 1 means the post is already on top, so the
                    // request cancels it; any other value tops it.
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
        // getDimension returns pixels as a float. Each value is truncated to int when applied.
        float view_height = getResources().getDimension(R.dimen.qb_px_70);
        float left_margin_point1 = getResources().getDimension(R.dimen.qb_px_24);
        float left_margin_point2 = getResources().getDimension(R.dimen.qb_px_14);
        //话题
        ViewGroup.LayoutParams layoutParams = topic_ll.getLayoutParams();
        // The LayoutParams type depends on the parent layout. If it differs from the expected
        // type, that view keeps its current size and margins.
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
        // RadioGroup.LayoutParams is checked before it is cast, since the type depends on the
        // parent. Otherwise the hot tab's margin is left unchanged.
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
}
