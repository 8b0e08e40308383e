/*
 * Shows a paged album feed in a ListView, with a header of shops and card-fan avatars and an
 * auto-scrolling comment strip above it. goRefreshData is the central reload: it resets paging and
 * fires three independent requests (list, fans, comments), whose callbacks fill the shared lists
 * that back the adapters. Load-more increments pageNum and appends rows, rolling the page back if
 * the request fails. Row callbacks from the list adapter record currPosition, and focus responses
 * and returning activities later use it to update that row. A non-empty word switches to search
 * mode, which sends searchParam, hides the upload button and leaves out the header.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beiing.pilelayout.FlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.AlbumEventMsg;
import com.peldero.cyzsportscard.LayoutManger.ScollLinearLayoutManager;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.AlbumDanmuRvAdapter;
import com.peldero.cyzsportscard.adapter.CCAlbumListAdapter;
import com.peldero.cyzsportscard.adapter.CCAlbumShopRvAdapter;
import com.peldero.cyzsportscard.listener.IAlbumNumRefreshListener;
import com.peldero.cyzsportscard.listener.ICCAlbumOperateListener;
import com.peldero.cyzsportscard.listener.ISearchListener;
import com.peldero.cyzsportscard.module.model.AlbumDanmuInfo;
import com.peldero.cyzsportscard.module.model.CCAlbumCardFansInfo;
import com.peldero.cyzsportscard.module.model.CCAlbumListInfo;
import com.peldero.cyzsportscard.module.model.CCAlbumShopInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.CCAlbumSearchAct;
import com.peldero.cyzsportscard.view.activity.CCAlbumUploadPhotoAct2;
import com.peldero.cyzsportscard.view.activity.KaYouAlbumHomePageAct;
import com.peldero.cyzsportscard.view.activity.KaYouDynamicDetailAct2;
import com.example.zhouwei.library.CustomPopWindow;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CCAlbumFragment extends LazyLoadFragment implements DialogInterface.OnCancelListener, ICCAlbumOperateListener{

    /**
     * Log tag for every Log call in this fragment.
     */
    private final String TAG = "CCAlbumFragement";
    private Context context;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout nodata_ll;
    private ListView listview;
    private ImageView upload_photo_iv;
    /**
     * One-based page sent to photo-list. goRefreshData and search reset it to 1, load-more
     * increments it, and a failed load-more decrements it again.
     */
    private int pageNum = 1;
    /**
     * True after goRefreshData and false for load-more. getDataList reads it to choose between
     * replacing and appending rows, and between finishRefresh and finishLoadMore.
     */
    private boolean isPullDownRefresh = false;
    /**
     * Backing list of ccAlbumListAdapter; the positions that come back through the
     * ICCAlbumOperateListener callbacks index into this list.
     */
    private List<CCAlbumListInfo> allDataList = new ArrayList<>();
    private CCAlbumListAdapter ccAlbumListAdapter;
    private ISearchListener searchListener;
    //初始化头部的视图
    private View headerView;
    private RecyclerView hdShopRv;
    private LinearLayout hdAllShopLl;
    private FlowLayout hdCardFansFl;
    private TextView hdSeeAllCardFansTv;
    private CCAlbumShopRvAdapter ccAlbumShopRvAdapter;
    private List<CCAlbumShopInfo> allShopList = new ArrayList<>();
    private List<CCAlbumCardFansInfo> allCardFansList = new ArrayList<>();
    /**
     * First six fans (or all, if fewer) in reversed order, so that the FlowLayout click index maps
     * straight to a fan. getCardFansData clears it before each rebuild, because initCardFansData
     * only appends.
     */
    private List<CCAlbumCardFansInfo> allReverseCardFansList = new ArrayList<>();
    private LinearLayout parent_ll;
    private List<AlbumDanmuInfo.DataBean> allDanmuList = new ArrayList<>();
    private RecyclerView danmu_rv;
    private KProgressHUD kProgressHUD;
    private AlbumDanmuRvAdapter albumDanmuRvAdapter;
    private CustomPopWindow popWindow;
    /**
     * Row the user last acted on; -1 means none. Focus responses and the 170 activity result write
     * into allDataList at this index.
     */
    private int currPosition = -1;
    /**
     * Set in onStart and cleared in onFinish of the focus requests, so onCancel only cancels tags
     * 105 and 106 while those requests are running.
     */
    private boolean isRequestingAddFocus;
    private boolean isRequestCancelFocus;
    /**
     * Fraction of the top comment row that must scroll out before it starts to fade (see
     * setViewAplha).
     */
    private float beginPercent = 0.2f;
    /**
     * Multiplier on the fade once it starts. With 0.2 it makes the row fully transparent when 70%
     * of it has scrolled out.
     */
    private float endValue = 2f;
    private IAlbumNumRefreshListener iAlbumNumRefreshListener;
    /**
     * Avatar URLs in the same order as allCardFansList; initCardFansData reverses entries of this
     * list in place.
     */
    private List<String> allUserPicUrls = new ArrayList<>();
    /**
     * Search keyword. Empty means feed mode, non-empty means search mode.
     */
    private String word = "";

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        context = getActivity();
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setLabel(getString(R.string.n_hard_loading));
        kProgressHUD.setCancellable(this);
        //初始化顶部信息
        initHeaderView();
        EventBus.getDefault().register(this);
    }

    private void initHeaderView(){
        // Inflated with no parent; getDataList adds it to the ListView as a header after the first
        // non-empty replacing load in feed mode.
        headerView = View.inflate(context, R.layout.header_cc_album_layout, null);
        hdShopRv = (RecyclerView)headerView.findViewById(R.id.shop_rv);
        hdAllShopLl = (LinearLayout)headerView.findViewById(R.id.all_cardfans_ll);
        hdCardFansFl = (FlowLayout)headerView.findViewById(R.id.card_fans_rv);
        hdSeeAllCardFansTv = (TextView)headerView.findViewById(R.id.see_all_tv);
        hdShopRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        hdShopRv.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                .size((int)context.getResources().getDimension(R.dimen.qb_px_10))
                .color(Color.TRANSPARENT).build());
        // The adapter wraps allShopList, so getShopData can later refresh it in place with
        // replaceData.
        if(ccAlbumShopRvAdapter == null){
            ccAlbumShopRvAdapter = new CCAlbumShopRvAdapter(R.layout.item_rv_cc_album_card_shop, allShopList);
        }
        hdShopRv.setAdapter(ccAlbumShopRvAdapter);
        //热门店铺
        hdAllShopLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CCAlbumSearchAct.class);
                // type 1 opens the search screen on shops; the card-fan link below passes type 2.
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        //卡粉
        hdSeeAllCardFansTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CCAlbumSearchAct.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        ccAlbumShopRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes allShopList directly, which getShopData caps at five entries.
                int userId = allShopList.get(position).getUserId();
                jump(userId);
            }
        });
    }

    /**
     * Fills the avatar FlowLayout in reversed order, capped at six. With six or more URLs it
     * reverses the subList view, which also reverses those six entries inside allUserPicUrls
     * itself. Example with fans A..H: the layout shows F,E,D,C,B,A; tapping position 0 (F's
     * avatar) opens the "see all" screen, and tapping position 3 opens C's page through
     * allReverseCardFansList[3]. With fans A,B,C it shows C,B,A, and position 0 opens C.
     * Exceptions are logged and leave the header partly set up.
     */
    private void initCardFansData(final List<String> userPicUrls){
        if(userPicUrls == null) return;
        try {
            //将加载图片
            if (userPicUrls != null && userPicUrls.size() >= 6) {
                List<String> filterUrls = userPicUrls.subList(0, 6);
                Collections.reverse(filterUrls);
                hdCardFansFl.setUrls(filterUrls);
                // Takes the same first six fans as the URLs, then reverses them, so the fan
                // indices stay aligned with the avatars shown.
                allReverseCardFansList.addAll(allCardFansList.subList(0, 6));
                Collections.reverse(allReverseCardFansList);
            } else {
                Collections.reverse(userPicUrls);
                hdCardFansFl.setUrls(userPicUrls);
                allReverseCardFansList.addAll(allCardFansList);
                Collections.reverse(allReverseCardFansList);
            }
            hdCardFansFl.setFlag(true);
            // Avatar spacing comes from the qb_px_5 dimension.
            hdCardFansFl.setSpWidth((int) getResources().getDimension(R.dimen.qb_px_5));
            hdCardFansFl.setFlowLayoutListener(new FlowLayout.IFlowLayoutListener() {
                @Override
                public void onFlowLayoutChildClickListener(int position) {
                    // userPicUrls is the allUserPicUrls field, so this size check reads the list
                    // as it is at click time.
                    if (userPicUrls.size() >= 6) {
                        if (position == 0) {
                            Intent intent = new Intent(context, CCAlbumSearchAct.class);
                            intent.putExtra("type", 2);
                            startActivity(intent);
                        } else {
                            int targetUserId = allReverseCardFansList.get(position).getUserId();
                            jump(targetUserId);
                        }
                    } else {
                        int targetUserId = allReverseCardFansList.get(position).getUserId();
                        jump(targetUserId);
                    }
                }
            });
            // The "see all" link is offered only when at least six fans came back.
            if (userPicUrls.size() >= 6) {
                hdSeeAllCardFansTv.setVisibility(View.VISIBLE);
            } else {
                hdSeeAllCardFansTv.setVisibility(View.GONE);
            }
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }
    }

    //跳转
    private void jump(int targetUserId){
        Intent intent = new Intent(context, KaYouAlbumHomePageAct.class);
        intent.putExtra("uid", targetUserId);
        startActivityForResult(intent, 170);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_cc_album_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parent_ll = (LinearLayout)view.findViewById(R.id.parent_ll);
        listview = (ListView) view.findViewById(R.id.listview);
        nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        upload_photo_iv = (ImageView) view.findViewById(R.id.upload_photo_iv);
        danmu_rv = (RecyclerView) view.findViewById(R.id.danmu_rv);
        ScollLinearLayoutManager manager = new ScollLinearLayoutManager(context);
        manager.setSpeedSlow(30);
        danmu_rv.setLayoutManager(manager);
        albumDanmuRvAdapter = new AlbumDanmuRvAdapter(context, allDanmuList);
        albumDanmuRvAdapter.setShowTargetUserName(true);
        danmu_rv.setAdapter(albumDanmuRvAdapter);
        // In search mode the upload button is made INVISIBLE, which keeps its layout space. This
        // is decided once, so the word must be set before the view is created to take effect here.
        if (!TextUtils.isEmpty(word)) {
            upload_photo_iv.setVisibility(View.INVISIBLE);
        } else {
            upload_photo_iv.setVisibility(View.VISIBLE);
        }
        setViewListener();
    }

    private void setViewListener() {
        // Load-more stays off until a page returns at least ten rows (see getDataList).
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新数据
                goRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; getDataList's onError steps it back if
                // the load fails.
                pageNum++;
                isPullDownRefresh = false;
                getDataList(false);
            }
        });
        upload_photo_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CCAlbumUploadPhotoAct2.class);
                startActivityForResult(intent, 164);
            }
        });
        danmu_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops and the last fully visible position equals the item count,
                // the strip jumps back to the top and smooth-scrolls to the end again, which
                // restarts the loop.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    ScollLinearLayoutManager linearLayoutManager = (ScollLinearLayoutManager)recyclerView.getLayoutManager();
                    // 获取最后一个完全显示的itemPosition
                    int lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = albumDanmuRvAdapter.getItemCount();
                    // 判断是否滑动到了最后一个item
                    if (lastItemPosition == (itemCount)) {
                        //重置位置
                        linearLayoutManager.scrollToPosition(0);
                        danmu_rv.smoothScrollToPosition(albumDanmuRvAdapter.getItemCount());
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d(TAG, String.format("(X,Y)-->(%d,%d)",dx,dy));
                int top = recyclerView.getTop();
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if(layoutManager instanceof LinearLayoutManager){
                    LinearLayoutManager manager = (LinearLayoutManager)layoutManager;
                    View firstView = layoutManager.findViewByPosition(manager.findFirstVisibleItemPosition());
                    if(firstView != null){
                        float y = firstView.getY();
                        int height = firstView.getHeight();
                        setViewAplha(firstView);
                    }
                    View lastView = manager.findViewByPosition(manager.findLastVisibleItemPosition());
                    if(lastView != null){
                        lastView.setAlpha(1);
                    }
                }
            }
        });
    }

    /**
     * alpha = 1 - min(1, max(0, scrolledFraction - beginPercent) * endValue). Example: a 40 dp row
     * scrolled 18 dp out gives 0.45, then (0.45 - 0.2) * 2 = 0.5, so alpha is 0.5. Below 0.2 the
     * alpha stays 1. A zero height gives NaN or Infinity, which Float.compare ranks above
     * everything, so the row ends at alpha 0.
     */
    private void setViewAplha(View view){
        if(view == null) return;
        int distanceY = Math.abs((int)view.getY());///px
        // Both values are converted to dp, so apart from integer rounding the ratio is the same as
        // in pixels.
        distanceY = DensityUtil.px2dip(context, distanceY);///转成dp
        int height = view.getHeight();///px
        height = DensityUtil.px2dip(context, height);///转成dp
        float percent = (1.0f * distanceY / height) * 1.0f;
        float newPercent = 0f;
        if(Float.compare(percent - beginPercent, 0) >= 0){
            newPercent = percent - beginPercent;
        }
        int compareValue = Float.compare(1,newPercent * endValue);
        if(compareValue < 0){
            newPercent = 1;
        }else{
            newPercent = newPercent * endValue;
        }
        float alpha = 1 - newPercent;
        view.setAlpha(alpha);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!TextUtils.isEmpty(word)) {
            goRefreshData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (iAlbumNumRefreshListener != null) {
                iAlbumNumRefreshListener.onUpdateAlbumNum();
            }
        }
    }

    /**
     * pageNum and isPullDownRefresh must be set before getDataList, so the response replaces rows
     * and finishRefresh ends the spinner. The three requests run independently and may complete in
     * any order.
     */
    private void goRefreshData(){
        pageNum = 1;
        isPullDownRefresh = true;
        getDataList(true);
        //获取卡粉信息
        getCardFansData();
        //获取弹幕信息
        requestDanmuListData(false);
    }

    /**
     * Fetches the first page of photoType 1 entries and keeps at most five shops. Example: 8
     * returned, first 5 kept. Under tag 101 it is not cancelled by onCancel or onDestroy. An empty
     * or failed result leaves the current shops in place.
     */
    private void getShopData(){
        PostRequest postRequest = OkGo.post("https://api.example/api/photo/all-list").tag(101)
                .params("userId", userId)
                .params("token", token)
                .params("photoType", 1)
                .params("pageNum", 1);
        postRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if("1".equals(code)){
                        List<CCAlbumShopInfo> list = parseShopJson(result);
                        if(list != null && list.size() > 0){
                            allShopList.clear();
                            if(list.size() > 5){
                                allShopList.addAll(list.subList(0,5));
                            }else{
                                allShopList.addAll(list);
                            }
                            // The adapter is normally already created in initHeaderView. This
                            // branch only rebuilds it if it is null.
                            if(ccAlbumShopRvAdapter == null){
                                ccAlbumShopRvAdapter = new CCAlbumShopRvAdapter(R.layout.item_rv_cc_album_card_shop, allShopList);
                                hdShopRv.setAdapter(ccAlbumShopRvAdapter);
                            }else{
                                ccAlbumShopRvAdapter.replaceData(allShopList);
                            }
                        }
                    }
                }catch (JSONException e){
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, String.valueOf(response.message()));
            }

        });
    }

    /**
     * Delivered on the main thread. operateType 1 reloads the comment strip without the HUD; other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshDanmu(AlbumEventMsg msg){
        if(msg != null){
            int operateType = msg.getOperateType();
            switch (operateType){
                case 1:
                    requestDanmuListData(false);
                    break;
            }
        }
    }

    /**
     * Loads the first page of comments with an empty photoId. Tag this lets onCancel and onDestroy
     * stop it. Non-empty data replaces the strip's contents, while an empty list hides the strip
     * but keeps its old items.
     */
    private void requestDanmuListData(final boolean isShowDialog) {
        PostRequest postRequest = OkGo.post("https://api.example/api/photo/comment-list").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("photoId", "")
                .params("pageNum", 1);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) kProgressHUD.show();
            }
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        // The code check above uses org.json; the full body is then mapped with
                        // Gson into AlbumDanmuInfo.
                        AlbumDanmuInfo info = GsonUtils.getInstance().fromJson(result, AlbumDanmuInfo.class);
                        if(info != null){
                            if(info.getData() != null){
                                List<AlbumDanmuInfo.DataBean> dataList = info.getData();
                                if(dataList.size() > 0){
                                    danmu_rv.setVisibility(View.VISIBLE);
                                    allDanmuList.clear();
                                    allDanmuList.addAll(dataList);
                                    if(albumDanmuRvAdapter == null){
                                        albumDanmuRvAdapter = new AlbumDanmuRvAdapter(context, allDanmuList);
                                        albumDanmuRvAdapter.setShowTargetUserName(true);
                                        danmu_rv.setAdapter(albumDanmuRvAdapter);
                                    }else{
                                        albumDanmuRvAdapter.replaceAll(allDanmuList);
                                    }
                                }else{
                                    danmu_rv.setVisibility(View.GONE);
                                }
                                // Scrolls toward the end so that the auto-scroll loop in
                                // setViewListener starts moving.
                                danmu_rv.smoothScrollToPosition(albumDanmuRvAdapter.getItemCount());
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
                // Dismisses the HUD whether or not this call showed it, including silent
                // refreshes.
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Fetches photoType 2 entries under tag 102. The three lists are cleared together before
     * refilling, so initCardFansData starts with aligned, empty state. An empty or failed result
     * leaves the previous avatars on screen.
     */
    private void getCardFansData(){
        PostRequest postRequest = OkGo.post("https://api.example/api/photo/all-list").tag(102)
                .params("userId", userId)
                .params("token", token)
                .params("photoType", 2)
                .params("pageNum", 1);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if("1".equals(code)){
                        List<CCAlbumCardFansInfo> list = parseCardFansJson(result);
                        if(list != null && list.size() > 0){
                            allCardFansList.clear();
                            allReverseCardFansList.clear();
                            allUserPicUrls.clear();
                            allCardFansList.addAll(list);
                            List<String> userPicUrls = convert2Url(list);
                            allUserPicUrls.addAll(userPicUrls);
                            initCardFansData(allUserPicUrls);
                        }
                    }
                }catch (JSONException e){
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
     * One URL per fan, in list order; a null list yields an empty list.
     */
    private List<String> convert2Url(List<CCAlbumCardFansInfo> list){
        List<String> userPicUrls = new ArrayList<>();
        if(list != null){
            for(int i = 0; i < list.size(); i++){
                userPicUrls.add(list.get(i).getUserPic());
            }
        }
        return userPicUrls;
    }

    /**
     * showImageUrl and name are read with getString, so one entry missing either throws.
     * getShopData then drops the whole response. The numeric fields use optInt and default to 0.
     */
    private List<CCAlbumShopInfo> parseShopJson(String json)throws JSONException{
        List<CCAlbumShopInfo> list = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(json);
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        for(int i = 0; i < jsonArray.length(); i++){
            jsonObject = jsonArray.getJSONObject(i);
            int id = jsonObject.optInt("id");
            String pic = jsonObject.getString("showImageUrl");
            String shopName = jsonObject.getString("name");
            int photoNum = jsonObject.optInt("photoCount");
            int userId = jsonObject.optInt("userId");
            CCAlbumShopInfo info = new CCAlbumShopInfo();
            info.setId(id);
            info.setUserId(userId);
            info.setPic(pic);
            info.setShopName(shopName);
            info.setPhotoNum(photoNum);
            list.add(info);
        }
        return list;
    }

    /**
     * userId and pic are required (getInt/getString throw if they are missing), while id defaults
     * to 0.
     */
    private List<CCAlbumCardFansInfo> parseCardFansJson(String json)throws JSONException{
        List<CCAlbumCardFansInfo> list = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(json);
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        for(int i = 0; i < jsonArray.length(); i++){
            jsonObject = jsonArray.getJSONObject(i);
            int id = jsonObject.optInt("id");
            int userId = jsonObject.getInt("userId");
            String userPic = jsonObject.getString("pic");
            CCAlbumCardFansInfo info = new CCAlbumCardFansInfo();
            info.setId(id);
            info.setUserId(userId);
            info.setUserPic(userPic);
            list.add(info);
        }
        return list;
    }

    /**
     * isShowDialog is true for loads that replace rows (goRefreshData, search); load-more passes
     * false. Rows are replaced when isShowDialog or isPullDownRefresh is set, and appended
     * otherwise. searchParam is added only in search mode.
     */
    private void getDataList(final boolean isShowDialog){
        PostRequest postRequest = OkGo.post("https://api.example/api/photo/photo-list").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum);
        if (!TextUtils.isEmpty(word)) {
            postRequest.params("searchParam", word);
        }
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) kProgressHUD.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if("1".equals(code)){
                        List<CCAlbumListInfo> tempList = parseJson(result);
                        // On an empty replacing result the no-data view is shown, but the old rows
                        // stay in allDataList.
                        if(isShowDialog || isPullDownRefresh){
                            if(tempList.size() > 0){
                                nodata_ll.setVisibility(View.GONE);
                                allDataList.clear();
                                allDataList.addAll(tempList);
                                if(ccAlbumListAdapter == null){
                                    ccAlbumListAdapter = new CCAlbumListAdapter(context,R.layout.item_lv_cc_album_layout,allDataList);
                                    ccAlbumListAdapter.setIccAlbumOperateListener(CCAlbumFragment.this);
                                    listview.setAdapter(ccAlbumListAdapter);
                                }else{
                                    ccAlbumListAdapter.replaceAll(allDataList);
                                }
                                // The header appears only in feed mode. It is removed before being
                                // added again so that repeated refreshes do not stack copies of
                                // it.
                                if (TextUtils.isEmpty(word)) {
                                    if(listview.getHeaderViewsCount() > 0){
                                        listview.removeHeaderView(headerView);
                                    }
                                    listview.addHeaderView(headerView);
                                }
                            }else{
                                nodata_ll.setVisibility(View.VISIBLE);
                            }
                        }else{
                            // Appending relies on the adapter created by an earlier replacing
                            // load.
                            if(tempList != null && tempList.size() > 0){
                                allDataList.addAll(tempList);
                                ccAlbumListAdapter.replaceAll(allDataList);
                            }
                        }
                        // Ten rows is taken as a full page. Example: 10 rows enables load-more,
                        // while 7 rows disables it because there is nothing further to fetch.
                        if(tempList != null && tempList.size() >= 10){
                            refreshLayout.setEnableLoadMore(true);
                        }else{
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                }catch (JSONException e){
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only a failed load-more rolls the page back. Example: a failure on page 3
                // returns pageNum to 2, so the next pull asks for page 3 again.
                if (!isShowDialog && !isPullDownRefresh && pageNum > 1) {
                    pageNum -= 1;
                }
                Log.e(TAG, String.valueOf(response.message()));
            }
            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
                // isPullDownRefresh is read at finish time, so it reflects the most recent load
                // that set it, not necessarily this request.
                if(isPullDownRefresh){
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                }
            }

        });
    }

    /**
     * Exceptions are caught inside the loop's try block, so it returns the entries parsed before
     * the first bad one. Example: if item 3 lacks "level", items 1 and 2 are returned. id, pic,
     * username, level, updateTime, photoCount and sellCount are required. isFocus, detailId and
     * userId default to 0, and images defaults to an empty string.
     */
    private List<CCAlbumListInfo> parseJson(String json){
        List<CCAlbumListInfo> list = new ArrayList<>();
        try{
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject dataObject = jsonArray.getJSONObject(i);
                int id = dataObject.getInt("id");
                String pic = dataObject.getString("pic");
                String username = dataObject.getString("username");
                int level = dataObject.getInt("level");
                String updateTime = dataObject.getString("updateTime");
                int photoCount = dataObject.getInt("photoCount");
                int sellCount = dataObject.getInt("sellCount");
                int isFocus = dataObject.optInt("isFocus");
                int detailId = dataObject.optInt("detailId");
                int userId = dataObject.optInt("userId");
                String images = dataObject.optString("images");
                CCAlbumListInfo info = new CCAlbumListInfo();
                info.setId(id);
                info.setUserId(userId);
                info.setUserPic(pic);
                info.setUserName(username);
                info.setLevel(level);
                info.setTime(updateTime);
                info.setPhotoNum(photoCount);
                info.setIsFocus(isFocus);
                info.setDetailId(detailId);
                info.setSellCount(sellCount);
                if (!TextUtils.isEmpty(images)) {
                    // images is a comma-separated URL string; "a,b" becomes [a, b] as a fixed-size
                    // list. An empty string sets no photo URLs at all.
                    if(images.contains(",")){
                        info.setPhotoUrls(Arrays.asList(images.split(",")));
                    } else {
                        List<String> photoUrls = new ArrayList<>();
                        photoUrls.add(images);
                        info.setPhotoUrls(photoUrls);
                    }
                }
                list.add(info);
            }
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }
        return list;
    }

    public void setSearchListener(ISearchListener listener) {
        this.searchListener = listener;
    }

    /**
     * Forces a replacing load with the HUD shown, starting again from page 1.
     */
    public void search(String word) {
        // The keyword is stored before the request so that getDataList adds searchParam.
        this.word = word;
        pageNum = 1;
        getDataList(true);
    }

    /**
     * Only stores the keyword. The upload button and the onActivityCreated load see it only if it
     * is set before those callbacks run.
     */
    public void setWord(String word) {
        this.word = word;
    }

    @Override
    protected void loadData(){
        goRefreshData();
    }

    @Override
    protected void tryLoadMemoryData(){
        goRefreshData();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);
        if(isRequestingAddFocus){
            OkGo.getInstance().cancelTag(105);
        }
        if(isRequestCancelFocus){
            OkGo.getInstance().cancelTag(106);
        }
    }

    @Override
    public void onFocusOrCancel(int position) {
        currPosition = position;
        showMoreOperatePopupWindow(position);
    }

    @Override
    public void onAlbumDynamicClick(int position) {
        currPosition = position;
        if(position != -1){
            int id = allDataList.get(position).getDetailId();
            Intent intent = new Intent(context, KaYouDynamicDetailAct2.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }

    @Override
    public void onAvatarClick(int position) {
        currPosition = position;
        if(position != -1){
            int userId = allDataList.get(position).getUserId();
            Intent intent = new Intent(context, KaYouAlbumHomePageAct.class);
            intent.putExtra("uid", userId);
            startActivityForResult(intent,170);
        }
    }

    /**
     * Bottom sheet offering follow/unfollow and blacklist actions for the row's user. The focus
     * label follows the isFocus captured now, and the blacklist label is filled in asynchronously
     * by getBlackListData. Each click dismisses the popup first, then acts. Follow runs only for
     * isFocus 0 and unfollow only for 1; other values do nothing.
     */
    private void showMoreOperatePopupWindow(final int position){
        KeyboardUtils.hideSoftInput(getActivity());
        View contentView = View.inflate(context, R.layout.popupwindow_focus_or_cancel_layout, null);
        final TextView focusTv = (TextView)contentView.findViewById(R.id.focus_tv);
        TextView blackBillTv = (TextView)contentView.findViewById(R.id.black_bill_tv);
        final CCAlbumListInfo info = allDataList.get(position);
        final int isFocus = info.getIsFocus();
        final int userId = info.getUserId();
        if(isFocus == 1){
            focusTv.setText(getString(R.string.cancel_foucs));
        }else{
            focusTv.setText(getString(R.string.add_foucs));
        }
        getBlackListData(userId+"",blackBillTv);
        View.OnClickListener listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (popWindow != null)
                {
                    popWindow.dissmiss();
                }
                switch (v.getId())
                {
                    case R.id.focus_tv:
                        if(position != -1){
                            if(isFocus == 0){
                                requestAddFocus(userId);
                            }else if(isFocus == 1){
                                requestCancelFocus(userId);
                            }
                        }
                        break;
                    case R.id.black_bill_tv:
                        // Status is queried again at click time, and the server and IM-side change
                        // follow from it. On an IM error nothing happens.
                        RongIM.getInstance().getBlacklistStatus(userId + "", new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                                    Log.d(TAG,"状态为黑名单");
                                    //移除黑名单
                                    requestRemoveBlackBill(userId+"");
                                }else{
                                    //加入黑名单
                                    Log.d(TAG,"状态为白名单");
                                    requestAddBlackBill(userId+"");
                                }
                            }

                            public void onError(RongIMClient.ErrorCode e) {
                            }
                        });
                        break;
                    case R.id.cancel_tv:
                        // popWindow was already dismissed at the top of the listener, so cancel
                        // only closes the sheet.
                        popWindow.dissmiss();
                        break;
                }
            }
        };
        contentView.findViewById(R.id.focus_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.black_bill_tv).setOnClickListener(listener);
        // Full width and wrap-content height, with the background dimmed and touches outside
        // closing it, shown along the bottom of parent_ll.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context).setView(contentView).enableBackgroundDark(true).setFocusable(true).setOutsideTouchable(true).setTouchable(true).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();
        //显示PopupWindow
        popWindow.showAtLocation(parent_ll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sets the label to "remove" or "add" from the IM SDK's blacklist status. An empty id or an
     * error leaves the label unchanged.
     */
    private void getBlackListData(String friendTargetId, final TextView textView){
        if(!TextUtils.isEmpty(friendTargetId)){
            RongIM.getInstance().getBlacklistStatus(friendTargetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                @Override
                public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                    if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                        Log.d(TAG,"状态为黑名单");
                        textView.setText(getString(R.string.remove_black_bill));
                    }else{
                        Log.d(TAG,"状态为白名单");
                        textView.setText(getString(R.string.add_black_bill));
                    }
                }
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }

    //移除黑名单
    private void removeBlackBill(String friendTargetId){
        RongIMClient.getInstance().removeFromBlacklist(friendTargetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show(context,getString(R.string.already_remove_back_bill));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(context,getString(R.string.operate_error));
            }
        });
    }

    //加入黑名单
    private void addBlackBill(String friendTargetId){
        RongIM.getInstance().addToBlacklist(friendTargetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show(context,getString(R.string.already_add_back_bill));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(context,getString(R.string.operate_error));
            }
        });
    }

    /**
     * Server step of unblocking. msg is read with getString before the code check, so a response
     * without msg throws even when code is "1": the stack trace is printed and the IM step is
     * skipped. On other codes the server's msg is toasted.
     */
    private void requestRemoveBlackBill(String friendTargetId){
        PostRequest postRequest = OkGo.post("https://api.example/api/report/unblack").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("toUserId", friendTargetId);
        final String finalFriendTargetId = friendTargetId;
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(kProgressHUD != null && !kProgressHUD.isShowing()) kProgressHUD.show();
            }
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        //移除黑名单
                        removeBlackBill(finalFriendTargetId);
                    }else{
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
                if(kProgressHUD != null) kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Server step of blocking, mirroring requestRemoveBlackBill: code "1" goes on to addBlackBill,
     * otherwise msg is toasted.
     */
    private void requestAddBlackBill(String friendTargetId){
        PostRequest postRequest = OkGo.post("https://api.example/api/report/black-user").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("toUserId", friendTargetId);
        final String finalFriendTargetId = friendTargetId;
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(kProgressHUD != null && !kProgressHUD.isShowing()) kProgressHUD.show();
            }
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        //加入黑名单
                        addBlackBill(finalFriendTargetId);
                    }else{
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
                if(kProgressHUD != null) kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Here "userId" carries the target user passed in, and followerUid carries the inherited
     * userId field. On success every row of that user is marked followed, and the adapter is
     * refreshed only if currPosition is set.
     */
    private void requestAddFocus(final int userid){
        PostRequest postRequest = OkGo.post("https://api.example/api/fan/to-focus").tag(105)
                .params("userId", userid)
                .params("token", token)
                .params("followerUid", userId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingAddFocus = true;
                if(kProgressHUD != null && !kProgressHUD.isShowing()) kProgressHUD.show();
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if("1".equals(code)){
                        if(currPosition != -1){
                            allDataList.get(currPosition).setIsFocus(1);
                            updateIsFocusDataState(1,userid);
                            if (ccAlbumListAdapter != null) {
                                ccAlbumListAdapter.replaceAll(allDataList);
                            }
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isRequestingAddFocus = false;
                if(kProgressHUD != null) kProgressHUD.dismiss();
            }
        });
    }

    /**
     * The userId parameter shadows the field, so the target goes in "userId" and this.userId
     * supplies followerUid, matching requestAddFocus.
     */
    private void requestCancelFocus(final int userId){
        PostRequest postRequest = OkGo.post("https://api.example/api/fan/cancel-focus").tag(106)
                .params("userId", userId)
                .params("token", token)
                .params("followerUid", this.userId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestCancelFocus = true;
                if(kProgressHUD != null && !kProgressHUD.isShowing()) kProgressHUD.show();
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if("1".equals(code)){
                        if(currPosition != -1){
                            allDataList.get(currPosition).setIsFocus(0);
                            updateIsFocusDataState(0,userId);
                            if (ccAlbumListAdapter != null) {
                                ccAlbumListAdapter.replaceAll(allDataList);
                            }
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isRequestCancelFocus = false;
                if(kProgressHUD != null) kProgressHUD.dismiss();
            }
        });
    }


    //将该用户的所有条目设置为指定的关注状态
    private void updateIsFocusDataState(int isFocus, int targetUserId){
        if(allDataList != null){
            for(int i = 0; i < allDataList.size();i++){
                if(targetUserId == allDataList.get(i).getUserId()){
                    allDataList.get(i).setIsFocus(isFocus);
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 164:
                if (resultCode == Activity.RESULT_OK) {
                    goRefreshData();
                    if (iAlbumNumRefreshListener != null) {
                        iAlbumNumRefreshListener.onUpdateAlbumNum();
                    }
                }
                break;
            case 170:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        int isFocus = data.getIntExtra("is_focus", -1);
                        if (currPosition != -1 && isFocus != -1) {
                            allDataList.get(currPosition).setIsFocus(isFocus);
                            if (ccAlbumListAdapter != null) {
                                ccAlbumListAdapter.replaceAll(allDataList);
                            }
                        }
                    }
                }
                break;
        }
        if (iAlbumNumRefreshListener != null) {
            iAlbumNumRefreshListener.onUpdateAlbumNum();
        }
    }

    public void setiAlbumNumRefreshListener(IAlbumNumRefreshListener listener){
        this.iAlbumNumRefreshListener = listener;
    }

    @Override
    public void onDestroy(){
        try{
            OkGo.getInstance().cancelTag(this);
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().cancelEventDelivery("refresh_danmu");
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }
        super.onDestroy();
    }
}
