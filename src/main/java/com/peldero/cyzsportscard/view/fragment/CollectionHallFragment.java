/*
 * Shows a paged, filterable list of collection posts in a RecyclerView and handles the per-item
 * actions the adapter reports back: detail, like, share, reward, follow, blacklist, topic and
 * picture preview. getListData builds one POST from the page number, the two-slot filterPositions
 * array, the search word and a snapshot time; a refresh replaces allDataList and a load-more
 * appends to it. Most item actions first store the tapped index in currClickPosition, and their
 * asynchronous callbacks later read and patch that same index. Filter changes arrive through
 * EventBus, status changes leave through EventBus, and bulk push-hot, delete and topping work on
 * the positions checked in the adapter.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.EventBusMsg.CollectionHallFilterEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.ShowCardOperateEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CollectionHallRvAdapter;
import com.peldero.cyzsportscard.databinding.V3FragCollectionHallLayoutBinding;
import com.peldero.cyzsportscard.listener.ITouDouOperateListener;
import com.peldero.cyzsportscard.listener.NIShowCardItemOperateListener2;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.SCAppreciateMsgInfo;
import com.peldero.cyzsportscard.module.model.ShowCardTypeInfo;
import com.peldero.cyzsportscard.utils.EventUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.NCCShowCardDetailActivity;
import com.peldero.cyzsportscard.view.activity.NCCTopicDetailActivity;
import com.peldero.cyzsportscard.view.activity.NMyKaDouRechargeActivity;
import com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct;
import com.peldero.cyzsportscard.view.activity.PreviewPicturesActivity;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the adapter's item listener and as the reward dialog's listener; once
 * showToudouDialogFragment registers this fragment on CCToudouDialogFragment, the dialog calls
 * back into onRewardBean and onRechargeBean.
 */
public class CollectionHallFragment extends LazyLoadFragment
        implements NIShowCardItemOperateListener2, ITouDouOperateListener {

    private final String TAG = "CollectionHallFragment";
    /**
     * Captured once in onCreate from getContext() and used after that for toasts, intents, popups
     * and dialogs.
     */
    private Context context;
    private V3FragCollectionHallLayoutBinding binding;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout nodata_ll;
    private RecyclerView recyclerView;
    private CollectionHallRvAdapter adatper;
    /**
     * True for a first-page load and false while a load-more is running; getListData's callbacks
     * combine it with isShow to choose replace or append, whether a failure rolls the page back,
     * and which refresh indicator to finish.
     */
    private boolean isPullDownRefresh;
    /**
     * One-based page number sent as pageNo. goRefeshData resets it to 1 and load-more increments
     * it before requesting; a failed load-more decrements it, so if page 3 fails the value returns
     * to 2 and the next load-more asks for page 3 again.
     */
    private int pageNum = 1;
    /**
     * Set only when page 1 is requested and sent unchanged with each later page, so all pages of
     * one listing carry the same time value.
     */
    private long timeMillis;

    /**
     * Shared by the more-operate popup and the share popup; the click handlers dismiss whichever
     * one was created most recently.
     */
    private CustomPopWindow popWindow;

    /**
     * The same list object is handed to the adapter in onViewCreated, and currClickPosition and
     * the adapter's checked positions are indices into it, so removing or replacing items changes
     * what those indices point to.
     */
    private List<CCShowCardInfo.DataBean> allDataList = new ArrayList<>();
    /**
     * Each of these two flags is true from onStart to onFinish of its follow or unfollow request.
     */
    private boolean isRequestingAddFocus;
    private boolean isRequestCancelFocus;
    /**
     * Index of the last tapped item. Most item callbacks write it before starting async work, and
     * response handlers, getShareImageUrl, requestAddShareCount, showToudouDialogFragment,
     * requestRewardBean and doToppingOperate read it later.
     */
    private int currClickPosition;

    /**
     * Balance read from the tcupCurrency field of the user info response and handed to the reward
     * dialog as bean_count.
     */
    private double remainBeanNum;
    /**
     * Filled by getCardTypeDataList; slot 0 of filterPositions indexes into it, and
     * allBallTypeNameList keeps the names in the same order so a position chosen in the filter
     * dialog maps to the same type here.
     */
    private List<ShowCardTypeInfo> allCardTypeList = new ArrayList<>();
    private List<String> allBallTypeNameList = new ArrayList<>();
    /**
     * Set by any non-null filter event; makes getListData post operate type 6 when the request
     * starts and, after a successful first-page load, scroll to the top and post type 7 before
     * clearing the flag.
     */
    private boolean isFilterRefreshData;
    /**
     * Slot 0 is the chosen category index, where -1 means no category; slot 1 is the chosen sort
     * index into collHallSortQueryFlgs. The default chooses no category and sort index 1; a type-1
     * filter event replaces the whole array, and the filter dialog receives it as its starting
     * selection.
     */
    private int[] filterPositions = {-1, 1};
    /**
     * Loaded in onCreate from a resource array; getListData sends the entry at filterPositions[1]
     * as queryFlag, or an empty queryFlag when that index is negative or past the end.
     */
    private int[] collHallSortQueryFlgs;
    private int searchType = -1;
    /**
     * Search text; when non-empty it is sent as searchParam and forces the progress HUD on every
     * refresh.
     */
    private String word = "";

    /**
     * Only stores the text; nothing is requested until loadData, onActivityCreated or search runs.
     */
    public void setWord(String word) {
        this.word = word;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    /**
     * Replaces the word and restarts from page 1; passing an empty text drops searchParam from the
     * following requests.
     */
    public void search(String text) {
        word = text;
        goRefeshData(true);
    }

    @Override
    protected void tryLoadMemoryData() {
    }

    @Override
    protected void loadData() {
        goRefeshData(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!TextUtils.isEmpty(word)) {
            goRefeshData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEventBus(CollectionHallFilterEventMsg eventMsg) {
        if(eventMsg != null) {
            isFilterRefreshData = true;
            if(eventMsg.getOperateType() == 1) {
                //刷新数据
                filterPositions = eventMsg.getSelectedPositions();
                goRefeshData(true);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getContext();
        collHallSortQueryFlgs = this.getResources().getIntArray(R.array.coll_hall_sorts_flag);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without the container, and the root is returned as the fragment's view.
        binding = V3FragCollectionHallLayoutBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = binding.refreshLayout;
        nodata_ll = binding.nodataLl;
        recyclerView = binding.recyclerView;
        adatper = new CollectionHallRvAdapter(context, R.layout.v3_item_rv_collection_hall_layout, allDataList);
        adatper.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adatper);
        setViewListener();
    }

    private void setViewListener() {
        // Pull-down goes through goRefeshData(true), so it also shows the progress HUD and clears
        // checked items.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                goRefeshData(true);
            }
        });

        // Load-more bumps the page and clears isPullDownRefresh before requesting, which makes the
        // callbacks append rather than replace.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum =pageNum +1;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
    }

    /**
     * Restarts the listing at page 1. In checkbox mode, checked positions are cleared first
     * because they would index into the list the response is about to replace; a non-empty search
     * word always shows the HUD whatever isShow says.
     */
    private void goRefeshData(boolean isShow) {
        pageNum = 1;
        isPullDownRefresh = true;
        if(adatper != null){
            if(adatper.isShowCheckBox()){
                if(adatper.getCheckPositionList().size() > 0){
                    adatper.clearAllChecked();
                }
            }
        }
        if(!TextUtils.isEmpty(word)) {
            getListData(true);
        } else {
            getListData(isShow);
        }

    }

    private void getListData(boolean isShow) {
        // Base request: credentials, page and a fixed flag of 0; tagged with this so onDestroy
        // cancels it.
        PostRequest request = OkGo.<String>post("https://app.sportscard.example/api/circle/get-collection-msgs")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNo", pageNum)
                .params("flag", 0);
        // Only the first page takes a fresh snapshot time; later pages reuse it.
        if(pageNum == 1) {
            timeMillis = System.currentTimeMillis();
        }

        int choosedCardTypeIndex = filterPositions[0];
        int choosedCardSortIndex = filterPositions[1];

        // Example: with filterPositions {2, 1}, cateId is the id of allCardTypeList.get(2); if
        // that id is 0 or below, or slot 0 is -1, an empty cateId is sent instead.
        if(choosedCardTypeIndex > -1) {
            int cateId = allCardTypeList.get(choosedCardTypeIndex).getId();
            if(cateId > 0) {
                request.params("cateId", cateId);
            } else {
                request.params("cateId", "");
            }
        } else {
            request.params("cateId", "");
        }

        // Example: if the sort array holds 3 flags, index 1 sends the second flag as queryFlag,
        // while index 5 or -1 sends an empty queryFlag.
        if(choosedCardSortIndex > -1) {
            if(choosedCardSortIndex < collHallSortQueryFlgs.length) {
                request.params("queryFlag", collHallSortQueryFlgs[choosedCardSortIndex]);
            } else {
                request.params("queryFlag", "");
            }
        } else {
            request.params("queryFlag", "");
        }

        request.params("timeMillis", timeMillis);
        if(!TextUtils.isEmpty(word)) {
            request.params("searchParam", word);
        }

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // isShow is true for goRefeshData, pull-down and searches, so only load-more
                // requests skip the HUD.
                if (isShow) {
                    if (null != kProgressHUD && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
                if (isFilterRefreshData) {
                    EventBus.getDefault().post(new ShowCardOperateEventMsg(6));
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.optInt("code");
                    // Code is read with optInt here, so a missing code becomes 0 and is treated as
                    // a failure.
                    if (code == 1) {
                        List<CCShowCardInfo.DataBean> tmpDataList = parseJson(json);
                        // Replace branch, taken for any first-page load. A non-empty page swaps
                        // the whole list; an empty one hides the RecyclerView and shows the
                        // no-data view.
                        if(isShow || isPullDownRefresh){
                            if (null != tmpDataList && tmpDataList.size() > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                nodata_ll.setVisibility(View.GONE);
                                allDataList.clear();
                                allDataList.addAll(tmpDataList);
                                if (null != adatper) {
                                    adatper.replaceData(allDataList);
                                }
                                // Example: a first page of 10 or more items enables load-more, and
                                // a page of 7 disables it; appended pages do not re-evaluate this.
                                if (allDataList.size() >= 10) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                nodata_ll.setVisibility(View.VISIBLE);
                            }

                            // A filter-driven reload scrolls back to the top and posts type 7,
                            // matching the type 6 posted in onStart.
                            if(isFilterRefreshData) {
                                recyclerView.smoothScrollToPosition(0);
                                EventBus.getDefault().post(new ShowCardOperateEventMsg(7));
                            }
                            isFilterRefreshData = false;
                            
                        }else {
                            // Append branch for load-more; an empty page adds nothing and leaves
                            // the list as it was.
                            if (tmpDataList != null && tmpDataList.size() > 0) {
                                if (null != adatper) {
                                    allDataList.addAll(tmpDataList);
                                    adatper.replaceData(allDataList);
                                }
                            }
                        }
                    } else if (!isShow && !isPullDownRefresh) {
                        pageNum -= 1;
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network error on a load-more rolls the page back the same way; first-page
                // failures leave pageNum at 1.
                if (!isShow && !isPullDownRefresh) {
                    pageNum -= 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
                // Finishes the indicator that started this request: the refresh one for first-page
                // loads, the load-more one otherwise.
                if (isShow || isPullDownRefresh) {
                    refreshLayout.finishRefresh(); //结束刷新
                } else {
                    refreshLayout.finishLoadMore();//结束加载更多
                }
            }
        });
    }

    /**
     * Maps data.collectionList to item beans with the shared Gson instance; a missing object or
     * array throws JSONException, which is logged and turns into a null result, handled by the
     * callers like an empty page.
     */
    private List<CCShowCardInfo.DataBean> parseJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray dataJsonArray = data.getJSONArray("collectionList");
            Gson gson = GsonUtils.getInstance();
            List<CCShowCardInfo.DataBean> listData = gson.fromJson(dataJsonArray.toString(), new TypeToken<List<CCShowCardInfo.DataBean>>() {
            }.getType());
            return listData;
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from activities started with request code 134 and ending with RESULT_OK are
        // applied.
        if (requestCode == 134 && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            updateViewData(data);
        }
    }

    /**
     * Each extra defaults to -1 when absent, meaning "unchanged". Example: back_zan_count 5 with
     * is_like 1 sets counts to 5 and isLike to 1, while is_like without back_zan_count is ignored.
     * The bounds check guards against the list having shrunk while the detail screen was open.
     */
    private void updateViewData(Intent data) {
        if (null == data) return;
        if (currClickPosition <= -1 || currClickPosition >= allDataList.size())
            return;
        int back_share_count = data.getIntExtra("back_share_count", -1);
        int back_comm_count = data.getIntExtra("back_comm_count", -1);
        int back_zan_count = data.getIntExtra("back_zan_count", -1);
        int is_like = data.getIntExtra("is_like", -1);
        int view_count = data.getIntExtra("view_count", -1);
        int back_card_bean = data.getIntExtra("back_card_bean", -1);

        if (back_share_count != -1) {
            CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
            dataBean.setShareCount(back_share_count);
            allDataList.set(currClickPosition, dataBean);
        }
        if (back_comm_count != -1) {
            CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
            dataBean.setCommCounts(back_comm_count);
            allDataList.set(currClickPosition, dataBean);
        }
        if (back_zan_count != -1) {
            CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
            dataBean.setCounts(back_zan_count);
            if (is_like != -1) {
                dataBean.setIsLike(is_like);
            }
            allDataList.set(currClickPosition, dataBean);

        }
        if (view_count != -1) {
            CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
            dataBean.setViewCount(view_count);
            allDataList.set(currClickPosition, dataBean);
        }
        if (back_card_bean != -1) {
            CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
            dataBean.setCardBean(back_card_bean);
            allDataList.set(currClickPosition, dataBean);
        }
        if (null != adatper) {
            adatper.replaceData(allDataList);
        }
    }

    @Override
    public void onDetail(int position) {
        currClickPosition = position;
        if (!EventUtils.isFastClick()) return;
        if (currClickPosition != -1) {
            int card_type = allDataList.get(position).getCardType();
            if (card_type == 3) return;
            int id = allDataList.get(position).getId();
            Intent intent = new Intent(context, NCCShowCardDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("card_type", card_type);
            startActivityForResult(intent, 134);
        }
    }

    @Override
    public void onShare(int position) {
        currClickPosition = position;
        showSharePopupwindow(position);
    }

    @Override
    public void onZan(int position) {
        currClickPosition = position;
        if (null == allDataList || allDataList.size() <= 0) return;
        requestZanOrCancel(allDataList.get(position).getId());
    }

    @Override
    public void onEvaluate(int position) {
        currClickPosition = position;
        if (currClickPosition != -1) {
            CCShowCardInfo.DataBean dataBean = allDataList.get(position);
            int id = dataBean.getId();
            if (dataBean.getCardType() == 3) {
                //卡啵
                if (currClickPosition <= -1 || currClickPosition >= allDataList.size())
                    return;
                Bundle bundle = new Bundle();
                bundle.putInt("id", dataBean.getId());
                bundle.putInt("count", dataBean.getCommCounts());
                bundle.putInt("user_id", userId);
                bundle.putString("token", token);
                bundle.putBoolean("my_kabo", true);
                CCKaBoEvaluateFragment kaBoEvaluateFragment = new CCKaBoEvaluateFragment();
                kaBoEvaluateFragment.setArguments(bundle);
                kaBoEvaluateFragment.show(getChildFragmentManager(), "kaboEvaluteFragTag");
            } else {
                //显示详情
                Intent intent = new Intent(context, NCCShowCardDetailActivity.class);
                intent.putExtra("id", id);
                startActivityForResult(intent, 134);
            }
        }
    }

    @Override
    public void onTouDou(int position) {
        currClickPosition = position;
        int board_userId = allDataList.get(position).getUserId();
        if (board_userId == userId) {
            ToastUtils.show(context, getString(R.string.can_not_toudou_for_self));
            return;
        }
        getUserInfoData();
    }

    @Override
    public void onKaYouInfo(int position) {
        currClickPosition = position;
        if (currClickPosition != -1) {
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
        int board_userId = allDataList.get(position).getUserId();
        if (board_userId == userId) return;
        if (currClickPosition != -1) {
            showMoreOperatePopupWindow(currClickPosition);
        }
    }

    /**
     * isFocus and the local userId, which is the post author's id and hides the field of the same
     * name, are captured when the popup is built, so its clicks act on the state it was opened
     * with. The blacklist label is filled in asynchronously by getBlackListData.
     */
    private void showMoreOperatePopupWindow(int position) {
        KeyboardUtils.hideSoftInput(getActivity());
        View contentView = View.inflate(context, R.layout.popupwindow_focus_or_cancel_layout, null);
        TextView focus_tv = (TextView) contentView.findViewById(R.id.focus_tv);
        TextView black_bill_tv = (TextView) contentView.findViewById(R.id.black_bill_tv);
        CCShowCardInfo.DataBean dataBean = allDataList.get(position);
        int isFocus = dataBean.getIsFocus();
        int userId = dataBean.getUserId();

        if (isFocus == 1) {
            focus_tv.setText(getString(R.string.cancel_foucs));
        } else {
            focus_tv.setText(getString(R.string.add_foucs));
        }

        getBlackListData(userId + "", black_bill_tv);
        View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any click closes the popup before its action runs.
                if(popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (view.getId()) {
                    case R.id.focus_tv:
                        if(position != -1) {
                            // A state of 0 follows at once, 1 asks for confirmation first, and any
                            // other value does nothing.
                            if (isFocus == 0) {
                                requestAddFocus(userId);
                            } else if (isFocus == 1) {
                                showCancelFocusDialog(userId);
                            }
                        }
                        break;
                    case R.id.cancel_tv:
                        popWindow.dissmiss();
                        break;
                    case R.id.black_bill_tv:
                        //拉黑或者解除拉黑
                        RongIM.getInstance().getBlacklistStatus(userId + "", new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                            @Override
                            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                                    //拉黑状态
                                    Log.d(TAG, "状态为黑名单");
                                    requestRemoveBlackBill(String.valueOf(userId));
                                } else {
                                    //不是拉黑状态
                                    Log.d(TAG, "状态为白名单");
                                    requestAddBlackBill(String.valueOf(userId));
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

        contentView.findViewById(R.id.focus_tv).setOnClickListener(mClickListener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(mClickListener);
        contentView.findViewById(R.id.black_bill_tv).setOnClickListener(mClickListener);
        // Anchored to the bottom of the fragment root at full width; setFocusable lets outside
        // touches and back presses close it.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();

        popWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
    }

    private void showCancelFocusDialog(int userId) {
        View view = View.inflate(context, R.layout.dialog_cancel_focues_layout, null);
        final TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        final TextView contentTv = (TextView) view.findViewById(R.id.content_tv);
        final TextView okTv = (TextView) view.findViewById(R.id.ok_tv);
        final TextView cancelTv = (TextView) view.findViewById(R.id.cancel_tv);

        titleTv.setText(getString(R.string.n_confirm_cancel_focus));
        contentTv.setText("");
        okTv.setText(getString(R.string.comfirm));
        cancelTv.setText(getString(R.string.cacel));

        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.show();
        //注意：一定要放在show()之后，否则无效
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        WindowManager.LayoutParams params = window.getAttributes();
        int dissmiss_dialog_w = (int) getResources().getDimension(R.dimen.qb_px_280);
        params.width = dissmiss_dialog_w;
        window.setAttributes(params);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the unfollow request starts, so nothing shows until the
                // HUD appears in onStart.
                dialog.dismiss();
                requestCancelFocus(userId);
            }
        });
    }

    /**
     * Sets the label to remove or add depending on the IM blacklist status; an empty id skips the
     * query, and an IM error leaves the label text as it was.
     */
    private void getBlackListData(String targetId, TextView tv) {
        if (!TextUtils.isEmpty(targetId)) {
            RongIM.getInstance().getBlacklistStatus(targetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                @Override
                public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                    if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                        //拉黑状态
                        Log.d(TAG, "状态为黑名单");
                        tv.setText(getString(R.string.remove_black_bill));
                    } else {
                        //不是拉黑状态
                        Log.d(TAG, "状态为白名单");
                        tv.setText(getString(R.string.add_black_bill));
                    }

                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {

                }
            });
        }
    }

    /**
     * Second step of unblocking: removes the user from the IM client's blacklist after the server
     * has agreed, and toasts the outcome.
     */
    private void removeBlackBill(String targetId) {
        RongIMClient.getInstance().removeFromBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show(context, getString(R.string.already_remove_back_bill));
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                ToastUtils.show(context, getString(R.string.operate_error));
            }
        });
    }

    /**
     * Second step of blocking: adds the user to the IM client's blacklist after the server has
     * agreed, and toasts the outcome.
     */
    private void addBlackBill(String targetId) {
        RongIM.getInstance().addToBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show(context, getString(R.string.already_add_back_bill));
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                ToastUtils.show(context, getString(R.string.operate_error));
            }
        });
    }

    /**
     * 请求移除拉黑
     *
     * @param targetId
     */
    private void requestRemoveBlackBill(String targetId) {
        // The server is asked first; code is compared as the string "1", and because msg is read
        // with getString, a response without msg throws, which is caught with no toast and no IM
        // change.
        OkGo.<String>post("https://app.sportscard.example/api/report/unblack")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("toUserId", targetId)
                .execute(new StringCallback() {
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
                                removeBlackBill(targetId);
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
     * @param targetId
     */
    private void requestAddBlackBill(String targetId) {
        // Same two-step flow as unblocking: only on code "1" does addBlackBill update the IM
        // client; any other code shows the server's msg.
        OkGo.<String>post("https://app.sportscard.example/api/report/black-user")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("toUserId", targetId)
                .execute(new StringCallback() {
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
                                addBlackBill(targetId);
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
     * The parameter is the author being followed and goes out as userId, while the current user's
     * id (this.userId) goes out as followerUid. The request is tagged 105 instead of this, so
     * cancelTag(this) in onDestroy does not reach it.
     */
    private void requestAddFocus(int userId) {
        OkGo.<String>post("https://app.sportscard.example/api/fan/to-focus")
                .tag(105)
                .params("userId", userId)
                .params("token", token)
                .params("followerUid", this.userId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isRequestingAddFocus = true;
                        if (null != kProgressHUD && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // On success the clicked item and every other post by the same author
                            // are given the followed state, so all of them agree.
                            if ("1".equals(code) && currClickPosition != -1) {
                                allDataList.get(currClickPosition).setIsFocus(1);
                                updateIsFocusDataState(1, userId);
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
                        if (null != kProgressHUD) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }


    /**
     * Mirror of requestAddFocus with tag 106: same parameter roles, and on success every post by
     * that author is marked as not followed.
     */
    private void requestCancelFocus(int userId) {
        OkGo.<String>post("https://app.sportscard.example/api/fan/cancel-focus")
                .tag(106)
                .params("userId", userId)
                .params("token", token)
                .params("followerUid", this.userId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isRequestCancelFocus = true;
                        if (null != kProgressHUD && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code) && currClickPosition != -1) {
                                allDataList.get(currClickPosition).setIsFocus(0);
                                updateIsFocusDataState(0, userId);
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
                        if (null != kProgressHUD) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }


    /**
     * 要更新所有相同关注这个人的状态
     *
     * @param isFocus
     * @param userId
     */
    private void updateIsFocusDataState(int isFocus, int userId) {
        if (null != allDataList) {
            for (int i = 0; i < allDataList.size(); i++) {
                if (userId == allDataList.get(i).getUserId()) {
                    allDataList.get(i).setIsFocus(isFocus);
                }
            }
        }
    }


    /**
     * 点赞或取消点赞
     *
     * @param id
     */
    private void requestZanOrCancel(int id) {
        // One endpoint handles both like and unlike; the client decides which one happened from
        // the item's local isLike.
        OkGo.<String>post("https://app.sportscard.example/api/circle/thumbs-up")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("circleId", id)
                .params("type", "1")
                .execute(new StringCallback() {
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
                                // data is the new like count from the server. Example: isLike 0
                                // and data 12 give isLike 1 and counts 12; isLike 1 and data 11
                                // give isLike 0 and counts 11. Other isLike values change nothing.
                                int data = jsonObject.optInt("data");
                                if (currClickPosition == -1) return;
                                CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
                                int isLike = dataBean.getIsLike();
                                if (isLike == 0) {
                                    dataBean.setIsLike(1);
                                    dataBean.setCounts(data);
                                    allDataList.set(currClickPosition, dataBean);
                                    if (null != adatper) {
                                        adatper.replaceData(allDataList);
                                    }
                                } else if (isLike == 1) {
                                    dataBean.setCounts(data);
                                    dataBean.setIsLike(0);
                                    allDataList.set(currClickPosition, dataBean);
                                    adatper.replaceData(allDataList);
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

    /**
     * Rebuilt each time the share popup opens; left empty when the position is out of range.
     */
    private String shareWebUrl = "";

    /**
     * Anchored to refreshLayout at the bottom, at full width; the click handlers wire up every
     * button before the popup is shown.
     */
    private void showSharePopupwindow(int position) {
        View contentView = View.inflate(context, R.layout.popupwindow_share_layout, null);
        handelSharePopupwindowLogic(contentView, position);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();
        popWindow.showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 0);
    }

    private void handelSharePopupwindowLogic(View contentView, int position) {
        // Reset before the bounds check so a link built for an earlier post can never be shared
        // for a new one.
        shareWebUrl = "";
        if (position <= -1 || position >= allDataList.size()) return;
        CCShowCardInfo.DataBean cardDataBean = allDataList.get(position);
        if (null == cardDataBean) return;
        cardDataBean.getCardType();

        // The post id fills both circleId and shareId, and type is fixed at 3.
        shareWebUrl = "http://share.sportscard.example/" + "post.html?"
                + "circleId=" + cardDataBean.getId()
                + "&shareId=" + cardDataBean.getId()
                + "&type=3";
        View.OnClickListener shareClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.wechat_share_ll:
                        //微信
                        goShare(SHARE_MEDIA.WEIXIN, cardDataBean.getTitle(), cardDataBean.getContent(), shareWebUrl);
                        break;
                    case R.id.friend_circel_share_ll:
                        //微信朋友圈
                        goShare(SHARE_MEDIA.WEIXIN_CIRCLE, cardDataBean.getTitle(), cardDataBean.getContent(), shareWebUrl);

                        break;
                    case R.id.qq_share_ll:
                        //QQ
                        goShare(SHARE_MEDIA.QQ, cardDataBean.getTitle(), cardDataBean.getContent(), shareWebUrl);
                        break;
                    case R.id.webo_share_ll:
                        //微博
                        goShare(SHARE_MEDIA.SINA, cardDataBean.getTitle(), cardDataBean.getContent(), shareWebUrl);
                        break;
                    case R.id.copy_link_ll:
                        //复制链接
                        ClipboardManager cmb = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The copied link gets the same isShare=true suffix that goShare appends
                        // before sharing.
                        cmb.setPrimaryClip(ClipData.newPlainText("Label",shareWebUrl+"&isShare=true"));
                        ToastUtils.show(context, context.getString(R.string.already_copy));
                        break;
                }
                // Runs after any button, including cancel_btn, which matches no case and therefore
                // only closes the popup.
                if(null != popWindow) {
                    popWindow.dissmiss();
                }
            }
        };

        contentView.findViewById(R.id.wechat_share_ll).setOnClickListener(shareClickListener);
        contentView.findViewById(R.id.friend_circel_share_ll).setOnClickListener(shareClickListener);
        contentView.findViewById(R.id.qq_share_ll).setOnClickListener(shareClickListener);
        contentView.findViewById(R.id.webo_share_ll).setOnClickListener(shareClickListener);
        contentView.findViewById(R.id.copy_link_ll).setOnClickListener(shareClickListener);
        contentView.findViewById(R.id.cancel_btn).setOnClickListener(shareClickListener);
    }


    /**
     * The platform argument is not used; any exception from the HUD is logged rather than thrown.
     */
    private void dismissDialog(SHARE_MEDIA share_media){
        try {
            if(kProgressHUD != null) {
                if(kProgressHUD.isShowing()) {
                    kProgressHUD.dismiss();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public void goShare(SHARE_MEDIA shareMedia, String title, String content, String url) {
        // A successful share toasts and then reports the share to the server; error and cancel
        // only close the HUD and toast.
        ShareAction share = new ShareAction(getActivity()).setPlatform(shareMedia).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // 仅微信分享时显示加载框
                if(shareMedia == SHARE_MEDIA.WEIXIN) {
                    if(null != kProgressHUD && !kProgressHUD.isShowing()) {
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

        // The Sina path sends plain text shaped as the app name in 【】, then the title, a newline
        // and the URL with isShare=true; the app icon and the first post image are attached only
        // when an image URL exists.
        if(shareMedia == SHARE_MEDIA.SINA) {
            String shareImageUrl = getShareImageUrl();
            String text = "【"+getString(R.string.app_name)+"】"+title+ "\n";

            url += ("&isShare=true");

            text += url;
            if(!TextUtils.isEmpty(shareImageUrl)) {
                UMImage shareImage = new UMImage(context, shareImageUrl);
                shareImage.compressStyle = UMImage.CompressStyle.SCALE;
                share.withMedias(new UMImage(context, R.mipmap.app_icon2), shareImage);
            }
            share.withText(text);
        } else {
            // Other platforms get a web card with the title and content; the thumbnail is the
            // first post image, or the app icon when there is none.
            url += ("&isShare=true");
            UMWeb umWeb = new UMWeb(url);
            umWeb.setTitle(title);
            String shareImageUrl = getShareImageUrl();
            if (!TextUtils.isEmpty(shareImageUrl)) {
                UMImage shareImage = new UMImage(context, shareImageUrl);
                shareImage.compressStyle = UMImage.CompressStyle.SCALE;
                umWeb.setThumb(shareImage);
            }else umWeb.setThumb(new UMImage(context, R.mipmap.app_icon2));

            umWeb.setDescription(content);

            share.withMedia(umWeb);
        }

        share.share();
    }

    /**
     * Uses the first entry of the comma-separated images field: "a.jpg,b.jpg" gives "a.jpg", a
     * single URL is used as is, and an empty value or the literal "null" gives "". Any exception,
     * such as a stale currClickPosition, also yields "".
     */
    private String getShareImageUrl() {
        String shareImageUrl = "";
        try {
            if (null != allDataList && allDataList.size() > 0) {
                String imgsUrl = allDataList.get(currClickPosition).getImages();
                if(!TextUtils.isEmpty(imgsUrl) && !"null".equalsIgnoreCase(imgsUrl)) {
                    if (imgsUrl.contains(",")) {
                        String[] urls = imgsUrl.split(",");
                        if (null != urls && urls.length > 0) {
                            shareImageUrl = urls[0];
                        }
                    } else {
                        shareImageUrl = imgsUrl;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return shareImageUrl;
    }

    /**
     * Called after a successful share; the item is looked up again from currClickPosition at
     * response time, and its count is bumped locally by 1 (4 becomes 5) instead of being read from
     * the response.
     */
    private void requestAddShareCount() {
        if (currClickPosition <= -1 || currClickPosition >= allDataList.size()) return;
        CCShowCardInfo.DataBean cardDataBean = allDataList.get(currClickPosition);
        if (null == cardDataBean) return;
        cardDataBean.getCardType();
        int id = cardDataBean.getId();
        PostRequest postRequest = OkGo.<String>post("https://app.sportscard.example/api/circle/share-count")
                .tag(this)
                .params("userId", userId)
                .params("token", token);
        postRequest.params("circleId", id);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (null != kProgressHUD && !kProgressHUD.isShowing()) {
                    kProgressHUD.dismiss();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
                        int shareCount = dataBean.getShareCount();
                        shareCount = shareCount + 1;
                        dataBean.setShareCount(shareCount);
                        allDataList.set(currClickPosition, dataBean);
                        if (null != adatper) {
                            adatper.replaceData(allDataList);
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


    /**
     * Fetches the current user's record only to read the balance; a non-1 code shows the server's
     * msg and no dialog opens.
     */
    private void getUserInfoData() {
        OkGo.<String>post("https://app.sportscard.example/api/user/get/info")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {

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
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONObject user = data.getJSONObject("user");
                                remainBeanNum = user.getDouble("tcupCurrency");
                                showToudouDialogFragment();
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
     * Hands the dialog the balance, credentials and post id, and registers this fragment as its
     * listener so reward and recharge choices come back here.
     */
    private void showToudouDialogFragment() {
        if (currClickPosition <= -1 || currClickPosition >= allDataList.size()) return;
        int id = allDataList.get(currClickPosition).getId();
        CCToudouDialogFragment dialogFragment = new CCToudouDialogFragment();
        dialogFragment.setTouDouOperateListener(this);
        Bundle bundle = new Bundle();
        bundle.putDouble("bean_count", remainBeanNum);
        bundle.putInt("user_id", userId);
        bundle.putString("token", token);
        bundle.putInt("id", id);
        dialogFragment.setArguments(bundle);
        FragmentManager fragmentManager = getChildFragmentManager();
        dialogFragment.show(fragmentManager, "toudouDialogFragment");
    }

    @Override
    public void onRewardBean(int beanNum) {
        requestRewardBean(beanNum);
    }

    @Override
    public void onRechargeBean() {
        goRechargeKadou();
    }

    /**
     * Sends the amount as cardBean for the current post. On code "1", content.cardBean becomes the
     * post's new total, and only when content is present; the server's msg is toasted in both
     * outcomes.
     */
    public void requestRewardBean(int beanNum) {
        int id = allDataList.get(currClickPosition).getId();
        OkGo.<String>post("https://app.sportscard.example/api/circle/award-bean")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("cardBean", beanNum)
                .params("circleId", id)
                .execute(new StringCallback() {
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
                                JSONObject contentObj = jsonObject.optJSONObject("content");
                                if (contentObj != null) {
                                    int cardBean_back = contentObj.optInt("cardBean");
                                    CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
                                    dataBean.setCardBean(cardBean_back);
                                    allDataList.set(currClickPosition, dataBean);
                                    if (adatper != null) {
                                        adatper.replaceData(allDataList);
                                    }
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
     * Opens the recharge screen as a plain activity; nothing is refreshed when it returns.
     */
    public void goRechargeKadou() {
        Intent intent = new Intent(context, NMyKaDouRechargeActivity.class);
        startActivity(intent);
    }


    /**
     * Posts a new message of operate type 4 after a successful push-hot.
     */
    private void sendPushHotEventBus() {
        ShowCardOperateEventMsg scOperateEventMsg = new ShowCardOperateEventMsg();
        scOperateEventMsg.setOperateType(4);
        EventBus.getDefault().post(scOperateEventMsg);
    }

    /**
     * Reused by the delete and topping notices, which overwrite its operate type before each post.
     */
    private ShowCardOperateEventMsg scOperateEventMsg = new ShowCardOperateEventMsg();

    /**
     * Reports operate type 1 with the number of positions currently checked in the adapter, or 0
     * when there is no adapter.
     */
    private void sendShowCardDelEventBus() {
        int selectedItemCount = 0;
        if (null != adatper) {
            List<Integer> checkPositionList = adatper.getCheckPositionList();
            selectedItemCount = checkPositionList.size();
        }
        scOperateEventMsg.setOperateType(1);
        scOperateEventMsg.setSelectedItemCount(selectedItemCount);
        EventBus.getDefault().post(scOperateEventMsg);
    }

    /**
     * Type 3 when the toggled card is already topped and checked, otherwise type 2.
     */
    private void sendShowCardTopEventBus(boolean isToppingCard) {
        if (null == scOperateEventMsg) {
            scOperateEventMsg = new ShowCardOperateEventMsg();
        }
        scOperateEventMsg.setOperateType(isToppingCard ? 3 : 2);
        EventBus.getDefault().post(scOperateEventMsg);
    }

    @Override
    public void onSelectedItemCount(int position, int selectedItemCount, boolean checked) {
        this.currClickPosition = position;
        if (null != adatper) {
            if (adatper.isTopping()) {
                int isTop = allDataList.get(position).getIsTop();
                boolean isToppingCard = false;
                if (isTop == 1) {
                    if (checked) {
                        isToppingCard = true;
                    }
                }
                sendShowCardTopEventBus(isToppingCard);
            }
        }
        if (null != adatper) {
            if (adatper.isDelete()) {
                sendShowCardDelEventBus();
            }
        }
    }

    @Override
    public void onTopicDetail(int position) {
        this.currClickPosition = position;
        if (currClickPosition <= -1 || currClickPosition >= allDataList.size())
            return;
        int tagId = allDataList.get(currClickPosition).getTagId();
        Intent intent = new Intent(context, NCCTopicDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("id", tagId);
        startActivity(intent);
    }

    @Override
    public void onClickPreviewPic(int position, int index) {
        if (position <= -1 || position >= allDataList.size()) return;
        String imgsStr = allDataList.get(position).getImages();
        if (null != adatper) {
            ArrayList<String> imgsSrcs = adatper.convert2ImageUrls(imgsStr);
            Intent intent = new Intent(context, PreviewPicturesActivity.class);
            intent.putStringArrayListExtra("data", imgsSrcs);
            intent.putExtra("position", index);
            startActivity(intent);
        }
    }

    @Override
    public void onPKPicTextVote(int position, int index) {

    }

    @Override
    public void onPKOperate(int position, int index) {

    }

    @Override
    public void onMultiPicTextVote(int position, int index) {

    }

    @Override
    public void onVoteOptionOperate(int position, int index) {

    }

    /**
     * Copies of the tag list and its checked indices taken by doPushHotOperate;
     * getAppreciateMsgIds and getAppreciateMsgTagNames index into them.
     */
    private List<SCAppreciateMsgInfo> allAppreciateMsgList = new ArrayList<>();
    private List<Integer> allCheckedPositionList = new ArrayList<>();

    /**
     * The allDataList parameter is the tag list and hides the posts field of the same name. An
     * empty checked list stops with a toast; otherwise both lists are copied and pushing goes
     * ahead only if some posts are checked in the adapter.
     */
    public void doPushHotOperate(List<SCAppreciateMsgInfo> allDataList, List<Integer> allCheckedPositionList) {
        if (null != allCheckedPositionList && allCheckedPositionList.size() == 0) {
            ToastUtils.show(context, getString(R.string.please_appreciate_item));
            return;
        }
        if (null != allDataList) {
            this.allAppreciateMsgList.clear();
            this.allAppreciateMsgList.addAll(allDataList);
        }
        this.allCheckedPositionList.clear();
        this.allCheckedPositionList.addAll(allCheckedPositionList);
        if (null != adatper && adatper.getCheckPositionList().size() > 0) {
            doPushOrDeleteCardLogic(PushOrDelCardEnums.PUSH);
        } else {
            ToastUtils.show(context, getString(R.string.select_push_hot_content));
        }
    }

    /**
     * TOPPING is never dispatched by doPushOrDeleteCardLogic; topping goes through
     * doToppingOperate instead.
     */
    private enum PushOrDelCardEnums {
        PUSH, DELETE, TOPPING
    }

    /**
     * Deletes go ahead only when at least one post is checked in the adapter; otherwise a toast
     * asks for a selection.
     */
    public void doDeleteOperate() {
        if (null != adatper && adatper.getCheckPositionList().size() > 0) {
            doPushOrDeleteCardLogic(PushOrDelCardEnums.DELETE);
        } else {
            ToastUtils.show(context, getString(R.string.select_delete_hot_content));
        }
    }

    /**
     * Maps the checked positions to post ids and sends the chosen edit; nothing is sent when no
     * checked position is in range.
     */
    private void doPushOrDeleteCardLogic(PushOrDelCardEnums pushOrDelCardEnums) {
        if (null != allAppreciateMsgList) {
            List<String> selectedItemIds = getSelectedItemIds();
            if (selectedItemIds.size() > 0) {
                if (pushOrDelCardEnums == PushOrDelCardEnums.PUSH) {
                    requestPushHotOrDelData(selectedItemIds, PushOrDelCardEnums.PUSH);
                } else if (pushOrDelCardEnums == PushOrDelCardEnums.DELETE) {
                    requestPushHotOrDelData(selectedItemIds, PushOrDelCardEnums.DELETE);
                }

            }
        }
    }

    /**
     * Acts only on currClickPosition, the last toggled item, not on the whole checked list; an
     * item with isTop 1 is untopped and any other value is topped.
     */
    public void doToppingOperate() {
        if (null != adatper && adatper.getCheckPositionList().size() > 0) {
            CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
            int id = dataBean.getId();
            int isTop = dataBean.getIsTop();
            if (isTop == 1) {
                requestToppingOrCancel(id, false);
            } else {
                requestToppingOrCancel(id, true);
            }
        } else {
            ToastUtils.show(context, getString(R.string.select_tooping_tiezi));
        }
    }


    /**
     * Example: checked positions [0, 4] over a three-item list give only the id of item 0, because
     * out-of-range positions are skipped.
     */
    private List<String> getSelectedItemIds() {
        List<String> ids = new ArrayList<>();
        if (null != allAppreciateMsgList) {
            List<Integer> checkPositionList = adatper.getCheckPositionList();
            if (null != checkPositionList && checkPositionList.size() > 0) {
                for (int index = 0; index < checkPositionList.size(); index++) {
                    int position = checkPositionList.get(index);
                    if (position < 0 || position >= allDataList.size()) continue;
                    String id = String.valueOf(allDataList.get(position).getId());
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    /**
     * Joins the ids of the checked tags with commas: checked positions [0, 2] whose tags have ids
     * 7 and 9 give "7,9".
     */
    private String getAppreciateMsgIds() {
        StringBuffer ids = new StringBuffer();
        if (null != allCheckedPositionList) {
            for (int index = 0; index < allCheckedPositionList.size(); index++) {
                int position = allCheckedPositionList.get(index);
                String id = String.valueOf(allAppreciateMsgList.get(position).getId());
                ids.append(id);
                if (index < allCheckedPositionList.size() - 1) {
                    ids.append(",");
                }
            }
        }
        return ids.toString();
    }

    /**
     * Joins the checked tag names in the same order as getAppreciateMsgIds, so the names written
     * onto posts line up with the ids sent.
     */
    private String getAppreciateMsgTagNames() {
        StringBuffer tagNames = new StringBuffer();
        if (null != allCheckedPositionList) {
            for (int i = 0; i < allCheckedPositionList.size(); i++) {
                int position = allCheckedPositionList.get(i);
                String tag = allAppreciateMsgList.get(position).getTag();
                tagNames.append(tag);
                if (i < allCheckedPositionList.size() - 1) {
                    tagNames.append(",");
                }
            }
        }
        return tagNames.toString();
    }

    private void requestPushHotOrDelData(List<String> ids, PushOrDelCardEnums pushOrDelCardEnums) {
        // ids go as URL parameters, not body parameters; editType 1 pushes with tagIds and
        // editType 3 deletes.
        PostRequest postRequest = OkGo.<String>post("https://app.sportscard.example/api/circle/admin-edit")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .addUrlParams("ids", ids);
        if (pushOrDelCardEnums == PushOrDelCardEnums.PUSH) {
            postRequest.params("editType", 1);
            String tagIds = getAppreciateMsgIds();
            if (!TextUtils.isEmpty(tagIds)) {
                postRequest.params("tagIds", tagIds);
            } else {
                postRequest.params("tagIds", "");
            }
        } else if (pushOrDelCardEnums == PushOrDelCardEnums.DELETE) {
            postRequest.params("editType", 3);
        }
        postRequest.execute(new StringCallback() {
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
                        if (pushOrDelCardEnums == PushOrDelCardEnums.PUSH) {
                            //采用客户端直接判断更新
                            String appreciateMsgTagNames = getAppreciateMsgTagNames();
                            for (int position : adatper.getCheckPositionList()) {
                                CCShowCardInfo.DataBean dataBean = allDataList.get(position);
                                dataBean.setIsHot(1);
                                dataBean.setTags(appreciateMsgTagNames);
                            }
                            adatper.replaceData(allDataList);
                            sendPushHotEventBus();
                        } else if (pushOrDelCardEnums == PushOrDelCardEnums.DELETE) {
                            if (null != adatper) {
                                List<Integer> checkPositionList = adatper.getCheckPositionList();
                                // Items are collected first and removed with removeAll so the
                                // checked indices are still valid while they are being read.
                                List<CCShowCardInfo.DataBean> tobeDelItems = new ArrayList<>();
                                for (int position : checkPositionList) {
                                    if (position < 0 || position >= allDataList.size()) continue;
                                    tobeDelItems.add(allDataList.get(position));
                                }
                                allDataList.removeAll(tobeDelItems);
                                adatper.replaceData(allDataList);
                            }
                            // Posted after removal and reports how many positions the adapter
                            // still has checked.
                            sendShowCardDelEventBus();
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
     * topFlag is 1 to top and 0 to untop the given post.
     */
    private void requestToppingOrCancel(int id, boolean toppingOrCancel) {
        OkGo.<String>post("https://app.sportscard.example/api/circle/topping")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("circleId", id)
                .params("topFlag", toppingOrCancel ? 1 : 0)
                .execute(new StringCallback() {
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
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 1) {
                                // On success the topping notice is reset to type 2 and page 1 is
                                // reloaded, which also clears checked items.
                                sendShowCardTopEventBus(false);
                                goRefeshData(true);
                            }
                            ToastUtils.show(context, msg);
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
     * Loads the category list; with isShowFilterPopwindow it shows the HUD and opens the filter
     * dialog once the list has arrived. Tag 64 is cancelled in onDestroy.
     */
    public void getCardTypeDataList(boolean isShowFilterPopwindow) {
        OkGo.<String>post("https://app.sportscard.example/api/circle/show-category")
                .tag(64)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (isShowFilterPopwindow) {
                            if (null != kProgressHUD && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        List<ShowCardTypeInfo> result = parseSCTypeJson(json);
                        if (null != result) {
                            // An empty or failed result leaves the previous categories in place
                            // and opens no dialog.
                            if (result.size() > 0) {
                                allCardTypeList.clear();
                                allCardTypeList.addAll(result);
                                List<String> ballTypeNames = convertBallTypeBeanToBallTypeNames();
                                if (null != ballTypeNames) {
                                    allBallTypeNameList.clear();
                                    allBallTypeNameList.addAll(ballTypeNames);
                                }

                                if (isShowFilterPopwindow) {
                                    showFilterDilaogFragment();
                                }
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
                        if (isShowFilterPopwindow) {
                            if (null != kProgressHUD) {
                                kProgressHUD.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * Builds the name list in the same order as allCardTypeList, so the filter dialog's positions
     * are valid indices into it.
     */
    private List<String> convertBallTypeBeanToBallTypeNames() {
        List<String> typeNames = new ArrayList<>();
        for (int i = 0; i < allCardTypeList.size(); i++) {
            typeNames.add(allCardTypeList.get(i).getCateName());
        }
        return typeNames;
    }

    /**
     * Never returns null: a non-1 code gives an empty list, and a JSON error part-way through
     * keeps the items parsed before it.
     */
    private List<ShowCardTypeInfo> parseSCTypeJson(String json) {
        List<ShowCardTypeInfo> result = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.getString("code");
            if ("1".equals(code)) {
                Gson gson = GsonUtils.getInstance();
                JSONArray dataJsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < dataJsonArray.length(); i++) {
                    ShowCardTypeInfo myUserInfo = gson.fromJson(dataJsonArray.getJSONObject(i).toString(), ShowCardTypeInfo.class);
                    result.add(myUserInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Passes the current selection and names so the dialog opens on what is already applied; its
     * choice returns as a type-1 filter event.
     */
    private void showFilterDilaogFragment() {
        NCollectionHallFilterDialogFragment filterDialogFragment = new NCollectionHallFilterDialogFragment();
        filterDialogFragment.setMyArguments(filterPositions, allBallTypeNameList);
        filterDialogFragment.show(getChildFragmentManager(), "coll_hall_filter_frag");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (GSYVideoManager.instance().isPlaying()) {
                GSYVideoManager.onPause();
                GSYVideoManager.releaseAllVideos();
            }

            ShowCardOperateEventMsg scOperateEventMsg = new ShowCardOperateEventMsg();
            scOperateEventMsg.setOperateType(5);
            EventBus.getDefault().post(scOperateEventMsg);
        }
    }

    /**
     * Forwards the checkbox mode flags to the adapter; before onViewCreated there is no adapter
     * and the call does nothing.
     */
    public void isShowCheckBox(boolean isShowCheckBox, boolean isTopping, boolean isDelete, boolean isPushHot) {
        if (null != adatper) {
            adatper.isShowCheckBox(isShowCheckBox, isTopping, isDelete, isPushHot);
        }
    }

    @Override
    public void onDestroy() {
        //OkGo取消所有tag为当前页面的网络请求
        OkGo.getInstance().cancelTag(this);
        OkGo.getInstance().cancelTag(64);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
