/*
 * Shows another user's photo albums as a three-column grid that pages through a server list and
 * opens an album detail screen on tap. The base class's lazy-load hooks and pull-to-refresh both
 * call goRefreshListData, which resets to page 1; load-more bumps pageNum and appends. Each
 * response overwrites kaYouAlbumInfo and feeds allDataList, which is the same list the adapter
 * shows, so list edits are followed by replaceData. The progress dialog is cancellable, and
 * cancelling it cancels every request tagged with this fragment. Results from the own-album detail
 * screen patch, remove or reload the tapped entry via currPosition.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.KaYouAlbumRvAdapter;
import com.peldero.cyzsportscard.module.KYAlbumAndDynamicUserInfo;
import com.peldero.cyzsportscard.module.model.KaYouAlbumInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.view.activity.KaYouAlbumDetailAct2;
import com.peldero.cyzsportscard.view.activity.KaYouAlbumHomePageAct;
import com.peldero.cyzsportscard.view.activity.MyAlbumDetailListAct;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.google.gson.Gson;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡友相册列表
 */
public class kaYouAlbumFragmeng extends LazyLoadFragment implements DialogInterface.OnCancelListener {
    private Context context;
    private RecyclerView recycler_view;
    private LinearLayout nodata_ll;
    private SmartRefreshLayout refreshLayout;
    private KProgressHUD kProgressHUD;
    private KaYouAlbumRvAdapter kaYouAlbumRvAdapter;
    /**
     * Id of the user whose albums are shown, sent as the "uid" request parameter; set from the
     * arguments bundle.
     */
    private int uid;
    /**
     * 1-based page index sent to the server; rolled back by one when a load-more page fails so the
     * same page is asked for again.
     */
    private int pageNum = 1;
    /**
     * Read in onFinish when the request ends, not when it starts, to choose between ending the
     * refresh animation and ending the load-more animation.
     */
    private boolean isPullDownRefresh = false;
    /**
     * Latest parsed response, replaced on every page; the click handler reads the album owner's id
     * from it, so taps do nothing until the first successful load.
     */
    private KaYouAlbumInfo kaYouAlbumInfo;
    private String TAG = "kaYouAlbumFragmeng";
    /**
     * Backing list shared with the adapter, so clearing, appending or removing here changes what
     * the grid shows after replaceData.
     */
    List<KaYouAlbumInfo.DataBean.PhotosBean> allDataList = new ArrayList<>();
    private int currPosition = -1;//记录当前点击的相册条目

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Reuses the dialog created by the base class; registering this fragment as its cancel
        // listener routes a user cancel to onCancel.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_kayou_album_and_dynamic_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recycler_view = view.findViewById(R.id.recycler_view);
        nodata_ll = view.findViewById(R.id.nodata_ll);
        int dimension_space = (int) getResources().getDimension(R.dimen.qb_px_10);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);//true表示反转
        recycler_view.setLayoutManager(layoutManager);
        CommonItemDecoration commonItemDecoration = new CommonItemDecoration(dimension_space, dimension_space);
        recycler_view.addItemDecoration(commonItemDecoration);

        // Load-more stays off until a response returns a full page of at least 10 items.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                goRefreshListData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        // The adapter survives view recreation, so a rebuilt view is attached to the existing
        // adapter and its already loaded list.
        if (kaYouAlbumRvAdapter == null) {
            kaYouAlbumRvAdapter = new KaYouAlbumRvAdapter(context, R.layout.item_rv_cc_album_manager_layout, allDataList);
        }
        recycler_view.setAdapter(kaYouAlbumRvAdapter);

        kaYouAlbumRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currPosition = position;
                if (kaYouAlbumInfo != null && kaYouAlbumInfo.getData() != null) {
                    int owner_uid = kaYouAlbumInfo.getData().getUser().getId();
                    // Own albums open the editable detail screen with request 169 so this
                    // fragment's onActivityResult can apply the edits to the tapped entry.
                    if (owner_uid == userId) {//判断是不是自己的相册
                        int photo_id = allDataList.get(position).getId();
                        Intent intent = new Intent(kaYouAlbumFragmeng.this.context, MyAlbumDetailListAct.class);
                        intent.putExtra("id", photo_id);
                        intent.putExtra("uid", owner_uid);
                        startActivityForResult(intent, 169);
                    } else {
                        KaYouAlbumInfo.DataBean.PhotosBean photosBean = allDataList.get(position);
                        int isPrivacy = photosBean.getIsPrivacy();//0-公开,1-私密
                        // Other users' albums open only when not private; a tap on a private one
                        // does nothing.
                        if (isPrivacy != 1) {
                            int photo_id = photosBean.getId();
                            Intent intent = new Intent(kaYouAlbumFragmeng.this.context, KaYouAlbumDetailAct2.class);
                            intent.putExtra("id", photo_id);
                            // Started through the host activity, so the request 171 result reaches
                            // the activity's onActivityResult, not this fragment's.
                            getActivity().startActivityForResult(intent, 171);
                        }
                    }
                }
            }
        });


    }

    @Override
    public void setArguments(@Nullable Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            // A bundle without "uid" gives -1; a null bundle leaves uid at its default of 0.
            uid = bundle.getInt("uid", -1);
        }
    }

    /**
     * 重置分页
     */
    public void goRefreshListData() {
        pageNum = 1;
        isPullDownRefresh = true;
        // Passing true makes the response replace the list instead of appending to it.
        getListData(true);
    }

    /**
     * 相册列表数据
     *
     * @param isShowDialog
     */
    private void getListData(boolean isShowDialog) {
        // Tagging with this fragment lets onCancel stop the request through OkGo's cancelTag.
        PostRequest postRequest = OkGo.<String>post("https://app.api.example/api/photo/photo-other")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum)
                .params("uid", uid);//被查看用户ID
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The isShowing check keeps a second overlapping request from showing the dialog
                // again.
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resultData = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        // Overwritten on every page, so later taps read the owner from the most
                        // recent page's response.
                        kaYouAlbumInfo = gson.fromJson(resultData, KaYouAlbumInfo.class);
                        if (kaYouAlbumInfo != null && kaYouAlbumInfo.getData() != null) {
                            KYAlbumAndDynamicUserInfo user = kaYouAlbumInfo.getData().getUser();
                            if (user != null) {
                                FragmentActivity fragmentActivity = getActivity();
                                // Header data is pushed only when hosted by the album home page
                                // activity; any other host gets just the list.
                                if (fragmentActivity instanceof KaYouAlbumHomePageAct) {
                                    KaYouAlbumHomePageAct kaYouAlbumHomePageAct = (KaYouAlbumHomePageAct) fragmentActivity;
                                    kaYouAlbumHomePageAct.setTopViewData(user);
                                }
                            }

                            List<KaYouAlbumInfo.DataBean.PhotosBean> dataList = kaYouAlbumInfo.getData().getPhotos();

                            // A first page replaces the whole list, while an empty first page
                            // shows the no-data view instead of the grid.
                            if (isShowDialog || isPullDownRefresh) {
                                if (dataList != null && dataList.size() > 0) {
                                    nodata_ll.setVisibility(View.GONE);
                                    recycler_view.setVisibility(View.VISIBLE);
                                    allDataList.clear();
                                    allDataList.addAll(dataList);
                                    if (kaYouAlbumRvAdapter == null) {
                                        kaYouAlbumRvAdapter = new KaYouAlbumRvAdapter(context, R.layout.item_rv_cc_album_manager_layout, allDataList);
                                        recycler_view.setAdapter(kaYouAlbumRvAdapter);
                                    } else {
                                        kaYouAlbumRvAdapter.replaceData(allDataList);
                                    }
                                } else {
                                    nodata_ll.setVisibility(View.VISIBLE);
                                    recycler_view.setVisibility(View.GONE);
                                }
                            } else {
                                // Load-more appends; an empty or missing page leaves the list as
                                // it is.
                                if (dataList != null && kaYouAlbumRvAdapter != null) {
                                    allDataList.addAll(dataList);
                                    kaYouAlbumRvAdapter.replaceData(allDataList);
                                }
                            }

                            // A full page suggests more may follow: page 1 with 10 items enables
                            // load-more, then page 2 with 4 items gives 14 shown and disables it.
                            if (dataList != null && dataList.size() >= 10) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    } else if (!isShowDialog && pageNum > 1) {
                        // A refused load-more page is asked for again by the next load-more.
                        pageNum--;
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only load-more pages are rolled back: a failed page 3 sets pageNum to 2, and the
                // next load-more asks for page 3 again.
                if (!isShowDialog && pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onFinish() {
                // Runs after either success or error, so the dialog and the refresh or load-more
                // animation are closed in both cases.
                super.onFinish();
                //关闭dialog
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }

                if (isPullDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Both lazy-load hooks start over from page 1 rather than continuing the paging.
        goRefreshListData();
    }

    @Override
    protected void tryLoadMemoryData() {
        goRefreshListData();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every pending request tagged with this fragment, which can include a load-more
        // as well as a refresh.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of the own-album screen are handled here; the non-owner screen's result
        // goes to the activity.
        if (requestCode == 169) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String cover_url = data.getStringExtra("cover_url");
                    // -1 marks an absent privacy extra, so the entry's privacy is changed only
                    // when the detail screen sends one.
                    int privacy = data.getIntExtra("privacy", -1);//0-公开,1-私密
                    //1.修改封面
                    if (!TextUtils.isEmpty(cover_url)) {
                        // currPosition stays -1 until an item is tapped, so a result with no
                        // recorded tap changes nothing.
                        if (currPosition != -1) {
                            allDataList.get(currPosition).setShowImageUrl(cover_url);
                        }
                    }
                    //2.修改隐私性
                    if (privacy != -1) {
                        if (currPosition != -1) {
                            allDataList.get(currPosition).setIsPrivacy(privacy);
                        }
                    }
                    //3.刷新列表界面
                    if (kaYouAlbumRvAdapter != null) {
                        // Patched fields are shown only after this redraw, because the changes
                        // were made to the list objects, not through the adapter.
                        kaYouAlbumRvAdapter.replaceData(allDataList);
                    }
                }
            } else if (resultCode == 10005) {//移除当前点击的相册条目
                if (currPosition != -1) {
                    allDataList.remove(currPosition);
                    if (kaYouAlbumRvAdapter != null) {
                        kaYouAlbumRvAdapter.replaceData(allDataList);
                    }
                }
            } else if (resultCode == 10006) {//重新加载列表
                goRefreshListData();
            }
        }
    }
}
