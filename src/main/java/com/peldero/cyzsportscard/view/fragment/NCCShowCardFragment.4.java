package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.peldero.cyzsportscard.MainActivity;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.ImageAdapter;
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
import com.peldero.cyzsportscard.module.model.PCUserHomePageEventMsg;
import com.peldero.cyzsportscard.module.model.SCAppreciateMsgInfo;
import com.peldero.cyzsportscard.module.model.ShowCardBannerInfo;
import com.peldero.cyzsportscard.module.model.ShowCardTypeInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.WebviewShowDetailAct;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.listener.OnBannerListener;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NCCShowCardFragment extends LazyLoadFragment implements DialogInterface.OnCancelListener, NIShowCardItemOperateListener2, IRequestResultCallBackListener, ITouDouOperateListener, IRechargeBeanOperateListener, ItemClickListener, ISCCategoryItemClickListener, View.OnClickListener {
    private String TAG = NCCShowCardFragment.class.getSimpleName();
    private Context context;
    private RelativeLayout top_navigation_rl;
    private ImageButton search_ibtn;
    private ImageButton filter_ibtn;
    private RelativeLayout parent_rl;
    private ListView listview;
    private LinearLayout nodata_ll;
    private SmartRefreshLayout refreshLayout;
    private ImageView new_showcard_iv;
    private FloatingActionButton back2top_fabtn;
    private boolean isBackToTop;
    private Banner banner;
    private DrawableIndicator indicator;
    private int mPreviousFirstVisibleItem;
    private List<CardBarTopicInfo.DataBean.EventListBean> allTopicList = new ArrayList<>();//所有专辑标签数据
    private List<ShowCardBannerInfo.DataBean> allBanneDataList = new ArrayList<>();
    private KProgressHUD kProgressHUD;
    private UserInfo userInfo;
    /**
     * -1 is the default tab. The values 1, 2, 3 and 4 select per-tab loading, dialog and ad
     * behaviour below.
     */
    private int operateType = -1;
    private List<ShowCardTypeInfo> allCardTypeList = new ArrayList<>();
    private List<String> allBallTypeNameList = new ArrayList<>();
    private TextView topping_cancel_tv;
    private TextView topping_ok_tv;
    private RelativeLayout topping_root_rl;
    private LinearLayout float_delete_ll;
    private LinearLayout float_topping_ll;
    private LinearLayout float_top_operate_ll;
    private RelativeLayout concent_rl;
    private Button add_ad_btn;
    private ImageButton float_bg_ibtn;
    private LinearLayout float_push_ll;
    private LinearLayout float_add_ll;
    private ImageView float_add_icon_iv;
    /**
     * Native ads are requested only when this equals "1".
     */
    private String mAdToggleFiled = "";
    private int userId;
    private String token = "";
    private ImageView push_iv;
    private LinearLayout push_root_ll;

    private RecyclerView appreciate_rv;
    private ImageButton push_cancel_ibn;
    private List<SCAppreciateMsgInfo> allAppreciateMsgList = new ArrayList<>();
    private SCAppreciatePushHotRvAdapter scAppreciatePushHotRvAdapter;

    private int pageNo = 1;
    private boolean isPullDownRefresh = false;
    private List<CCShowCardInfo.DataBean> allDataList = new ArrayList<>();
    private NCircleShowCardLvAdatper2 adatper;
    private Button push_hot_btn;
    private ImageView reward_rank_iv;
    private RelativeLayout float_rl;

    private List<View> mAdViewList = new ArrayList<>();

    private String word;
    private RelativeLayout delete_root_rl;
    private TextView del_tiezi_count_tv;
    private TextView delete_cancel_tv;
    private TextView delete_tv;
    private TextView topping_tiezi_count_tv;

    private LinearLayout kayou_delete_ll;
    private CheckBox kayou_all_choice_cb;
    private TextView kayou_choice_count_tv;
    private TextView kayou_go_delete_tv;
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
        // Ties the back-to-top button to list scrolling.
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
        // Adapters are created once and bound to the retained lists, so a recreated view reuses
        // the same data.
        if (scAppreciatePushHotRvAdapter == null) {
            scAppreciatePushHotRvAdapter = new SCAppreciatePushHotRvAdapter(R.layout.item_rv_sc_appreciate_push_hot_layout, allAppreciateMsgList);
            appreciate_rv.setAdapter(scAppreciatePushHotRvAdapter);
        }

        // The add button is shown only outside search mode and not on tab 1.
        if (TextUtils.isEmpty(word) && operateType != 1){
            float_add_ll.setVisibility(View.VISIBLE);
        }else {
            float_add_ll.setVisibility(View.GONE);
        }
        initHeaderView();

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
        // The "select all" box is unchecked first, so opening or closing the layout always starts
        // from zero selected.
        try {
            if (kayou_all_choice_cb.isChecked()) {
                kayou_all_choice_cb.setChecked(false);
            }
            if (isShowLayout) {
                // With no posts, the delete layout is not shown. Instead event 1 is posted to the
                // home page and a toast is shown.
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
            // Runs on both show and hide, so the count text matches the cleared selection.
            changeSelectedCountText();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void rewardRankShowOrHide(int firstVisibleItem) {
        // The rank icon is only toggled on the default tab (operateType -1) or in search mode; on
        // any other tab with no search word its visibility is left alone.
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
     * mPreviousFirstVisibleItem must be updated by the scroll handler; this only compares against
     * it.
     */
    public boolean isSameRow(int firstVisibleItem) {
        return firstVisibleItem == mPreviousFirstVisibleItem;
    }

    private void onShowTop() {
        Log.i(TAG, "onScrollUp");
        // The flag changes even when the host is not MainActivity; only the forwarding is skipped.
        isBackToTop = true;
        FragmentActivity activity = getLifecycleActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.onShowTop();
        }
    }

    private void onHideTop() {
        Log.i(TAG, "onScrollDown");
        isBackToTop = false;
        FragmentActivity activity = getLifecycleActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.onHideTop();
        }
    }

    private void goRefeshData(boolean isShowDialog) {
        // Restarts paging at 1 and flags the next list load as a pull-down refresh.
        pageNo = 1;
        isPullDownRefresh = true;
        if (adatper != null) {
            // Checked items are dropped only while check-box mode is on and something is checked,
            // so the selection does not survive a refresh.
            if (adatper.isShowCheckBox() && adatper.getCheckPositionList().size() > 0) {
                adatper.clearAllChecked();
            }
        }
        // In search mode only the list is reloaded, always with the dialog, so isShowDialog is
        // ignored. Banner, category and topic data are fetched only when there is no search word.
        if (!TextUtils.isEmpty(word)) {
            getListData(true);
        } else {
            requestBannerData();
            getListData(isShowDialog);
            getShowCardTypeList(false);
            getTopicTagData(false);

            // Native ads are reloaded only when the toggle field is "1" and this is tab 4. The old
            // ad views are cleared first so they are not kept alongside the new ones.
            if ("1".equals(mAdToggleFiled) && operateType == 4) {
                mAdViewList.clear();
                getNativeExpressAd();
            }
        }

    }

    @Override
    protected void loadData() {
        // Tab 2 loads without the progress dialog; every other tab shows it.
        if (operateType == 2) {
            goRefeshData(false);
        } else {
            goRefeshData(true);
        }
    }

    @Override
    protected void tryLoadMemoryData() {
        // Only tab 2 refreshes when revisited; other tabs keep their loaded data.
        if (operateType == 2) {
            goRefeshData(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These two conditions never both hold. Types 1 and 3 and search mode load here at once;
        // the default tab (-1, no word) only fetches user data, and its list loads later through
        // loadData.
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
                    // Any code other than "1" hides the banner. Only JSONException is caught here.
                    if ("1".equals(code)) {
                        ShowCardBannerInfo showCardBannerInfo = GsonUtils.getInstance().fromJson(body, ShowCardBannerInfo.class);
                        List<ShowCardBannerInfo.DataBean> dataList = showCardBannerInfo.getData();
                        if (showCardBannerInfo != null && dataList != null) {
                            // allBanneDataList is replaced before the banner is rebuilt, because
                            // the click listener indexes this copy by banner position.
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

    private void setBannerData(List<ShowCardBannerInfo.DataBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            List<String> bannerDataList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                ShowCardBannerInfo.DataBean bean = dataList.get(i);
                String circleUrl = bean.getCircleUrl();
                // An empty or literal "null" circleUrl is kept as an empty entry rather than
                // skipped, so position N in the banner still matches allBanneDataList.get(N) in
                // the click handler.
                if (TextUtils.isEmpty(circleUrl) || "null".equalsIgnoreCase(circleUrl)) {
                    bannerDataList.add("");
                } else {
                    bannerDataList.add(circleUrl);
                }
            }

            // Stop the running carousel before swapping in a new adapter.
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
                            // Banner items without an advert URL are not clickable.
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
        // Does nothing unless a user with data is present, so no request is sent and no popup is
        // shown when logged out. Unlike the other requests, it sends the user's own id and
        // sysToken rather than the userId and token fields.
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

                    // A null or empty result leaves the previous category lists untouched. The
                    // filter popup opens only after a non-empty list arrives.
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
                    // onFinish runs after both success and error, so the progress HUD shown in
                    // onStart is always dismissed here.
                    if (isShowPopWindow && kProgressHUD != null) {
                        kProgressHUD.dismiss();
                    }
                }
            });
        }
    }

    private List<String> convertBallTypeBeanToBallTypeNames() {
        List<String> categoryList = new ArrayList<>();
        // Keeps the same order as allCardTypeList, so a name's index matches its type entry.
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

                // Any exception during parsing is logged and the old topic list is kept.
                try {
                    String code = new JSONObject(body).getString("code");
                    if ("1".equals(code)) {
                        CardBarTopicInfo cardBarTopicInfo = GsonUtils.getInstance().fromJson(body, CardBarTopicInfo.class);
                        if (cardBarTopicInfo != null && cardBarTopicInfo.getData() != null) {
                            List<CardBarTopicInfo.DataBean.EventListBean> eventList = cardBarTopicInfo.getData().getEventList();
                            // The topic list is rebuilt only when the server returns at least one
                            // event. When generalTopicFirstData gives a non-null entry, it is
                            // placed ahead of the server's topics.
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


}
