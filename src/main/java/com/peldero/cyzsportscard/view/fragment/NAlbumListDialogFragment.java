/*
 * Shows the user's albums in a bottom sheet: the user can pick an album, which is broadcast over
 * EventBus, or start creating a new one. A full reload (page 1) first runs from onActivityCreated
 * and again on each pull-down refresh; load-more then fetches further pages. Each request posts to
 * the album endpoint, parses the JSON reply and either replaces or extends allDataList, which the
 * adapter shares. After a successful refresh with data, row 0 is a blank placeholder standing for
 * "create new album". The isPullDownRefresh field tells the callbacks which mode they serve.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NAlbumListDialogRvAdapter;
import com.peldero.cyzsportscard.listener.IOnItemClickListener;
import com.peldero.cyzsportscard.module.model.KaYouAlbumInfo;
import com.peldero.cyzsportscard.module.model.NCreateAlbumEventMsg;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.view.activity.NCCAlbumCreateAct2;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 册子列表对话框
 */
public class NAlbumListDialogFragment extends BaseDialogFragment {
    private final String TAG = NAlbumListDialogFragment.class.getSimpleName();
    private Context                  context;
    private ImageButton              cancel_ibtn;
    private SmartRefreshLayout       refreshLayout;
    private RecyclerView             recyclerview;
    /**
     * Same list instance the adapter is built with. After a successful refresh that returns data,
     * index 0 holds an empty placeholder bean and the real albums start at index 1.
     */
    private List<KaYouAlbumInfo.DataBean.PhotosBean> allDataList = new ArrayList<>();
    /**
     * One-based page index sent to the server. It is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int                      pageNum                     = 1;
    private LinearLayout             nodata_ll;
    /**
     * Read by the response callbacks when they fire, not when the request starts. So a request
     * sees the mode set by the most recent refresh or load-more call.
     */
    private boolean                  isPullDownRefresh           = false;
    private NAlbumListDialogRvAdapter nAlbumListDialogRvAdapter;
    /**
     * Holds the last reply with code "1" that parsed successfully. It is overwritten on every such
     * success.
     */
    private KaYouAlbumInfo           kaYouAlbumInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached because onCreateView, the adapter and onStart all need a Context. It is null if
        // the fragment is not attached to an activity.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = View.inflate(context, R.layout.n_fr_album_list_layout, null);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancel_ibtn = view.findViewById(R.id.cancel_ibtn);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerview = view.findViewById(R.id.recyclerview);
        nodata_ll = view.findViewById(R.id.nodata_ll);

        // The adapter shares allDataList by reference. Later clear/add calls change what it holds
        // even before replaceData is called.
        nAlbumListDialogRvAdapter = new NAlbumListDialogRvAdapter(context,allDataList);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(nAlbumListDialogRvAdapter);
        setViewListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so refreshLayout, recyclerview and nodata_ll already exist
        // when the callbacks touch them.
        goRefreshListData ();
    }

    private void setViewListener() {
        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //刷新与加载更多
        refreshLayout.setEnableLoadMore(false);
        // Load-more starts disabled and is enabled only after a page returns enough rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                goRefreshListData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before the request. onSuccess or onError rolls it back if
                // the server rejects it or the call fails.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        if (nAlbumListDialogRvAdapter != null) {
            nAlbumListDialogRvAdapter.setOnItemClickListener(new IOnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    //跳转新建册子页面
                    if(position == 0){
                        // Position 0 is the placeholder row inserted on refresh, so tapping it
                        // opens album creation instead of reading album data.
                        startActivity(new Intent(context ,NCCAlbumCreateAct2.class));
                        dismiss();
                    }else{ //发送选中的册子
                        // Because of the placeholder, a position maps straight onto allDataList.
                        // For example, position 1 is the first album the server returned.
                        KaYouAlbumInfo.DataBean.PhotosBean photosBean =  allDataList.get(position);
                        // The first argument 2 is passed through unchanged. Id, name and cover URL
                        // come from the tapped bean.
                        NCreateAlbumEventMsg albumEventMsg = new NCreateAlbumEventMsg(2,
                                photosBean.getId(), photosBean.getName(), photosBean.getShowImageUrl());
                        EventBus.getDefault().post(albumEventMsg);
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * 刷新数据
     */
    public void goRefreshListData() {
        // Resets paging so the reply replaces the list rather than being appended to it.
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    /**
     * 获取用户的册子
     */
    private void getListData(boolean isShowDialog) {
        // Tagging with this lets onDestroy cancel any request still in flight.
        OkGo.<String>post("https://app.example/api/photo/photo-other")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum)
                .params("uid", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if(kProgressHUD != null && !kProgressHUD.isShowing()){
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseStr = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(responseStr);
                            // getString throws JSONException if "code" is missing. That skips all
                            // UI updates and only logs.
                            String code = jsonObject.getString("code");
                            if("1".equals(code)){
                                Gson gson = GsonUtils.getInstance();
                                kaYouAlbumInfo = gson.fromJson(responseStr, KaYouAlbumInfo.class);
                                // Returning here leaves pageNum raised after a load-more and
                                // leaves the load-more switch in its previous state.
                                if(kaYouAlbumInfo == null || kaYouAlbumInfo.getData() == null){
                                    return;
                                }

                                List<KaYouAlbumInfo.DataBean.PhotosBean> tempDatas = kaYouAlbumInfo.getData().getPhotos();
                                // isShowDialog is true only on the refresh path (goRefreshListData
                                // passes true), so this branch rebuilds the list from scratch.
                                if(isShowDialog || isPullDownRefresh){
                                    // On an empty refresh the old rows are hidden, not cleared,
                                    // and no placeholder is added.
                                    if(tempDatas == null || tempDatas.size() <= 0){
                                        nodata_ll.setVisibility(View.VISIBLE);
                                        recyclerview.setVisibility(View.GONE);
                                    }else{
                                        nodata_ll.setVisibility(View.GONE);
                                        recyclerview.setVisibility(View.VISIBLE);
                                        // Clearing first and then adding the placeholder ahead of
                                        // the page keeps index 0 as the create row. For example, 3
                                        // albums give 4 rows.
                                        allDataList.clear();
                                        //多放置一个数据，创建一个新的册子
                                        allDataList.add(new KaYouAlbumInfo.DataBean.PhotosBean());
                                        allDataList.addAll(tempDatas);
                                        if(nAlbumListDialogRvAdapter == null){
                                            nAlbumListDialogRvAdapter = new NAlbumListDialogRvAdapter(context,allDataList);
                                            recyclerview.setAdapter(nAlbumListDialogRvAdapter);
                                        }else{
                                            nAlbumListDialogRvAdapter.replaceData(allDataList);
                                        }
                                    }
                                }else{ //加载更多数据
                                    // Appends to the existing list, so the placeholder stays at
                                    // index 0 and new albums follow the earlier pages.
                                    if(tempDatas != null && nAlbumListDialogRvAdapter != null){
                                        allDataList.addAll(tempDatas);
                                        nAlbumListDialogRvAdapter.replaceData(allDataList);
                                    }
                                }

                                //再决定是否启用加载更多的按钮
                                if(tempDatas != null && tempDatas.size() >= 10){
                                    // A full page is taken to be 10 or more rows. 10 rows enable
                                    // another load-more, while 9 or null turn it off.
                                    refreshLayout.setEnableLoadMore(true);
                                }else{
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }else if(!isShowDialog && !isPullDownRefresh){
                                // Undoes the increment from onLoadMore when the server returns a
                                // code other than "1". A failed refresh leaves pageNum at 1.
                                pageNum--;
                            }
                        } catch (JSONException e) {
                            // A malformed body ends up here with the list and load-more state
                            // unchanged. onFinish still runs.
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Same rollback as for a non-"1" code, applied to network or HTTP
                        // failures.
                        if(!isShowDialog && !isPullDownRefresh){
                            pageNum--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismissed on every finish, success or error, matching the show in
                        // onStart.
                        if(kProgressHUD != null){
                            kProgressHUD.dismiss();
                        }
                        // Stops whichever indicator matches the current mode. The flag is the
                        // field, so it reflects the latest refresh or load-more call.
                        if (isPullDownRefresh){
                            refreshLayout.finishRefresh();
                        }else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists only from onStart on, so size and position are set here and
        // not in onCreateView.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is two thirds of the screen height, rounded down by integer division. For
        // example, 1920 gives 1280.
        lp.height = DensityUtil.getSceenHeight(context) * 2 / 3;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        // Cancels requests tagged with this fragment so their callbacks do not touch destroyed
        // views.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
