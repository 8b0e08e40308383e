/*
 * Shows a two-column grid of albums loaded page by page from the album-list endpoint, with
 * pull-to-refresh, load-more and like toggling. All rows live in allDataList, which backs the
 * adapter and is pushed to it again after each change. pageNum and isPullDownRefresh decide
 * whether a response replaces or extends that list. The filter position, focus-only flag, search
 * word and search flag are kept in fields and sent with every list request. Counts changed on
 * other screens return through NCCAlbumEventMsg and are written into the row at currClickPosition.
 * Requests are tagged with the fragment, so cancelling the progress HUD or destroying the fragment
 * aborts them.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.AlbumHallFilterEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.AlbumSearchEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.NCCAlbumEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NCCAlbumRvAdapter;
import com.peldero.cyzsportscard.listener.ISearchListener;
import com.peldero.cyzsportscard.module.model.KaYouAlbumInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.view.activity.NAlbumPhotosListManagerAct;
import com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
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
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NCCAlbumFragment extends BaseFragment implements DialogInterface.OnCancelListener {

    private LinearLayout nodata_ll;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recycler_view;
    private NCCAlbumRvAdapter albumRvAdapter;
    private Context context;
    /**
     * Starts at 1, reset to 1 on every refresh, advanced before each load-more and stepped back
     * when a load-more fails.
     */
    private int pageNum = 1;
    /**
     * True for a first-page load, so its response replaces the list. False for load-more, so its
     * response is appended; onFinish also uses it to end the matching animation.
     */
    private boolean isPullDownRefresh = false;
    private String TAG = "kaYouAlbumFragmeng";
    /**
     * Shared by the adapter, the click handlers and the event handlers; positions reported by the
     * grid index into it.
     */
    List<KaYouAlbumInfo.DataBean.PhotosBean> allDataList = new ArrayList<>();
    /**
     * Indexed by filterPosition; only entries 0 and 1 are read.
     */
    private int[] albumSortQueryFlag;
    /**
     * -1 means no sort choice, and then no queryFlag is sent.
     */
    private int filterPosition = -1;
    private KProgressHUD kProgressHUD;
    private boolean isOnlySeeFocus;
    private String word = ""; //搜索匹配关键字，默认为空，代表当前页没有搜索词
    /**
     * Sent as the "flag" parameter with each list request.
     */
    private int searchFlag = 0;


    //存储当前点击的item，如果有赞的改变，来记录赞的改变
    private int currClickPosition;

    private ISearchListener searchListener;


    /**
     * Changes a row only when the event's position is inside the list and equals the last clicked
     * row. For example, an event for position 3 while currClickPosition is 5 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEventBus(NCCAlbumEventMsg eventMsg) {
        if (eventMsg != null) {

            int operateType = eventMsg.getOperateType();

            if (operateType == NCCAlbumEventMsg.COMMENT_COUNT_REFRESH) {
                //评论数量更新
                int currPosition = eventMsg.getCurrPosition();
                if (currPosition > -1 && currPosition < allDataList.size()) {
                    if (currClickPosition == currPosition) { //与当前数据集合的position一致，可以直接更新list
                        allDataList.get(currPosition).setCommentCounts(eventMsg.getCount());
                        if (albumRvAdapter != null) {
                            // Re-submits the same list so the grid redraws the changed count.
                            albumRvAdapter.replaceData(allDataList);
                        }
                    }
                }
            } else if (operateType == NCCAlbumEventMsg.ZAN_COUNT_REFRESH) {
                //点赞
                int currPosition = eventMsg.getCurrPosition();
                if (currPosition > -1 && currPosition < allDataList.size()) {
                    if (currClickPosition == currPosition) { //与当前数据集合的position一致，可以直接更新list
                        KaYouAlbumInfo.DataBean.PhotosBean photosBean = allDataList.get(currPosition);
                        photosBean.setCounts(eventMsg.getCount());
                        photosBean.setIsThumbsUp(eventMsg.getIsThumpUp());
                        if (albumRvAdapter != null) {
                            albumRvAdapter.replaceData(allDataList);
                        }
                    }
                }
            }

        }
    }

    /**
     * Only operate type 1 is handled; it stores the new sort choice and focus flag, then reloads
     * from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterRefreshDataEventBus(AlbumHallFilterEventMsg eventMsg) {
        if (eventMsg != null) {
            int operateType = eventMsg.getOperateType();
            if (operateType == 1) {
                filterPosition = eventMsg.getSelectedPosition();
                isOnlySeeFocus = eventMsg.isOnlySeeFocus();
                goRefreshListData();
            }
        }
    }

    /**
     * Same handling as the filter message, for search messages.
     */
    public void onSearchRefreshDataEventBus(AlbumSearchEventMsg eventMsg) {
        if (eventMsg != null) {
            int operateType = eventMsg.getOperateType();
            if (operateType == 1) {
                filterPosition = eventMsg.getSelectedPosition();
                isOnlySeeFocus = eventMsg.isOnlySeeFocus();
                goRefreshListData();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Reuses the base class's HUD. setCancellable(this) routes a user cancel to onCancel,
        // which aborts the tagged requests.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        albumSortQueryFlag = getResources().getIntArray(R.array.album_sorts_query_flag);
        // Registered here and unregistered in onDestroy, so events arrive for the whole fragment
        // lifetime, even while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.n_fr_kayout_album_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recycler_view = view.findViewById(R.id.recycler_view);
        nodata_ll = view.findViewById(R.id.nodata_ll);

        // The same spacing is used for both directions between grid cells.
        int horizontalSpace = (int) getResources().getDimension(R.dimen.qb_px_12);
        recycler_view.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        recycler_view.addItemDecoration(new CommonItemDecoration(horizontalSpace, horizontalSpace));
        // The adapter is built only once, over allDataList, so later data changes go through
        // replaceData.
        if (albumRvAdapter == null) {
            albumRvAdapter = new NCCAlbumRvAdapter(context, R.layout.n_item_rv_cc_album, allDataList);
            recycler_view.setAdapter(albumRvAdapter);
        }
        setViewListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Triggers the first page load with the HUD shown.
        goRefreshListData();
    }

    private void setViewListener() {
        // Load-more stays off until a response returns a full page; see the size check in
        // getListData.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                goRefreshListData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // The page is advanced before the request. With isPullDownRefresh false, the
                // response is appended, and a failure steps pageNum back.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });


        albumRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered so comment or like counts reported back from the album screen can be
                // written into this row.
                currClickPosition = position;
                KaYouAlbumInfo.DataBean.PhotosBean dataBean = allDataList.get(position);
                int id = dataBean.getId();
                Intent intent = new Intent(context, NAlbumPhotosListManagerAct.class);
                Bundle bundle = new Bundle();
                bundle.putInt("uid", dataBean.getUserId());
                bundle.putInt("album_id", id);
                bundle.putString("albumName", dataBean.getName());
                bundle.putInt("album_privacy", dataBean.getIsPrivacy());
                bundle.putString("album_pic", dataBean.getShowImageUrl());
                bundle.putInt("position", position);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });

        // Only these two child views raise the child-click callback below.
        albumRvAdapter.addChildClickViewIds(R.id.avatar_civ);
        albumRvAdapter.addChildClickViewIds(R.id.zan_rl);
        albumRvAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.avatar_civ) {
                    int userId = allDataList.get(position).getUserId();
                    Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                    intent.putExtra("uid", userId);
                    intent.putExtra("pc_personal_tab", 2);
                    startActivity(intent);
                } else if (id == R.id.zan_rl) {
                    // Stored before the request so the like response updates this row.
                    currClickPosition = position;
                    if (allDataList != null && allDataList.size() > 0) {
                        int dataId = allDataList.get(position).getId();
                        requestZanOrCancel(dataId);
                    }
                }
            }
        });
    }

    /**
     * Posts type "1" with the album id. On code "1", the response's "data" becomes the row's like
     * count, and the row's isThumbsUp is flipped locally from its previous value.
     */
    private void requestZanOrCancel(int id) {
        PostRequest<String> postRequest = OkGo.<String>post("https://app-server.example/api/photo/album-thumbs")
                .tag(this)
                .params("userId", userId, new boolean[]{})
                .params("token", token, new boolean[]{})
                .params("id", id, new boolean[]{})
                .params("type", "1", new boolean[]{});

        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String rsonMsg = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(rsonMsg);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        int data = jsonObject.optInt("data");

                        // For example, a row with isThumbsUp 0 and 4 likes, answered with data 5,
                        // becomes isThumbsUp 1 with 5 likes; a row at 1 goes back to 0 with the
                        // returned count.
                        if (currClickPosition != -1) {
                            KaYouAlbumInfo.DataBean.PhotosBean entity = allDataList.get(currClickPosition);
                            int isThumbsUp = entity.getIsThumbsUp();
                            if (isThumbsUp == 0) {
                                entity.setIsThumbsUp(1);
                                entity.setCounts(data);
                                allDataList.set(currClickPosition, entity);
                                if (albumRvAdapter != null) {
                                    albumRvAdapter.replaceData(allDataList);
                                }
                            } else if (isThumbsUp == 1) {
                                entity.setCounts(data);
                                entity.setIsThumbsUp(0);
                                allDataList.set(currClickPosition, entity);
                                albumRvAdapter.replaceData(allDataList);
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
                // Runs after success or error, so the HUD shown in onStart is always closed.
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Passes the current sort choice so the filter dialog can show it as selected.
     */
    public void showFilterDilaogFragment(boolean isCurrShow) {

        NAlbumFilterDialogFragment dialogFragment = new NAlbumFilterDialogFragment();
        dialogFragment.setMyArguments(filterPosition, isCurrShow);
        dialogFragment.show(getChildFragmentManager(), "album_filter_frag");
    }


    /**
     * Resetting both values makes the next response replace the list rather than append to it.
     */
    public void goRefreshListData() {
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    /**
     * isShowDialog is true for the refresh path and false for load-more. Together with
     * isPullDownRefresh, it chooses between replacing and appending.
     */
    private void getListData(final boolean isShowDialog) {

        PostRequest<String> postRequest = OkGo.<String>post("https://app-server.example/api/photo/album-list")
                .tag(this)
                .params("userId", userId, new boolean[]{})
                .params("token", token, new boolean[]{})
                .params("pageNum", pageNum, new boolean[]{})
                .params("searchParam", word, new boolean[]{})
                .params("flag", searchFlag, new boolean[]{});

        // Only positions 0 and 1 add a queryFlag; any other value sends the request without one.
        if (filterPosition > -1) {
            if (filterPosition == 0) {
                postRequest.params("queryFlag", albumSortQueryFlag[0], new boolean[]{});
            } else if (filterPosition == 1) {
                postRequest.params("queryFlag", albumSortQueryFlag[1], new boolean[]{});
            }
        }

        // Sent as 1 or 0 on every request.
        postRequest.params("isFocus", isOnlySeeFocus ? 1 : 0, new boolean[]{});


        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String rspMsg = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(rspMsg);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        // The "data" array is parsed with Gson straight into row beans.
                        KaYouAlbumInfo.DataBean.PhotosBean[] photosBeans = GsonUtils.getInstance().fromJson(dataArray.toString(), KaYouAlbumInfo.DataBean.PhotosBean[].class);
                        if (photosBeans != null) {
                            List<KaYouAlbumInfo.DataBean.PhotosBean> photosBeanList = Arrays.asList(photosBeans);
                            // On the replace path, an empty page shows the no-data panel and hides
                            // the grid, but leaves allDataList unchanged.
                            if (isShowDialog || isPullDownRefresh) {
                                if (photosBeanList != null && photosBeanList.size() > 0) {
                                    nodata_ll.setVisibility(View.GONE);
                                    recycler_view.setVisibility(View.VISIBLE);
                                    allDataList.clear();
                                    allDataList.addAll(photosBeanList);
                                    if (albumRvAdapter == null) {
                                        albumRvAdapter = new NCCAlbumRvAdapter(context, R.layout.n_item_rv_cc_album, allDataList);
                                        recycler_view.setAdapter(albumRvAdapter);
                                    } else {
                                        albumRvAdapter.replaceData(allDataList);
                                    }
                                } else {
                                    nodata_ll.setVisibility(View.VISIBLE);
                                    recycler_view.setVisibility(View.GONE);
                                }
                            } else {
                                //上拉加载更多
                                if (photosBeanList != null && albumRvAdapter != null) {
                                    allDataList.addAll(photosBeanList);
                                    albumRvAdapter.replaceData(allDataList);
                                }
                            }

                            // A page of 10 or more rows enables load-more, and a shorter page
                            // turns it off. For example, 10 rows leaves it on, and 7 rows ends
                            // paging.
                            if (photosBeanList != null && photosBeanList.size() >= 10) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    } else if (!isShowDialog && !isPullDownRefresh) {
                        pageNum--;
                    }
                } catch (JSONException e) {
                    // A parse error is only logged; pageNum is not stepped back in this case.
                    Log.e(TAG, e.getMessage());
                }
            }

            // A failed load-more steps back, so the next one asks for the same page again.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (!isShowDialog && !isPullDownRefresh) {
                    pageNum--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }

                // Ends whichever animation started the request: the refresh header or the
                // load-more footer.
                if (isPullDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Called when the user cancels the HUD; aborts every request tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
    }


    public void setSearchListener(ISearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * 开始搜索
     *
     * @param word
     */
    public void search(String word) {
        // Stores the new term and reloads from page 1, so results replace the current list.
        this.word = word;
        goRefreshListData();
    }


    /**
     * Only stores the term; it takes effect on the next refresh.
     */
    public void setWord(String word) {
        this.word = word;
    }


    public void setSearchFlag(int searchFlag) {
        this.searchFlag = searchFlag;
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled before unregistering, so their callbacks no longer touch
        // this fragment's views.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
