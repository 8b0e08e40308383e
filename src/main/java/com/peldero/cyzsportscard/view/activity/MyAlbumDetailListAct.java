/*
 * Shows one album's photos in a three-column grid under a header of album facts, with a scrolling
 * strip of comments above it. The album's owner can also change its privacy, upload or delete
 * photos, pick a cover, or delete the album. onCreate reads the album and owner ids from the
 * launching intent, then loads the comment strip and the first page of photos. Pull-to-refresh and
 * load-more both go through getListData, where pageNum and isPullDownRefresh decide whether a page
 * replaces or extends allDataList. albumOperateEnums, mirrored into the adapter through setEdit,
 * holds the current mode (none, multiple choice for deleting, or cover picking), and the click
 * handler switches the bottom panels and the top-right text to match. Privacy and cover changes
 * the server accepts are kept in the back* fields and returned to the caller by myFinish.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.LayoutManger.ScollLinearLayoutManager;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.AlbumDanmuRvAdapter;
import com.peldero.cyzsportscard.adapter.CCAlbumManageDetailRvAdapter;
import com.peldero.cyzsportscard.enums.AlbumOperateEnums;
import com.peldero.cyzsportscard.listener.ICCAlbumManagerListener;
import com.peldero.cyzsportscard.module.model.AlbumDanmuInfo;
import com.peldero.cyzsportscard.module.model.CCAlbumManageDetailInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.PictureSelectUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的相册详情
 */

public class MyAlbumDetailListAct extends BaseActivity implements DialogInterface.OnCancelListener, View.OnClickListener, ICCAlbumManagerListener, IBridgePictureBehavior {
    private final String TAG = "CCAManageDetailListAct";
    private RelativeLayout parent_rl;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private TextView right_operate_two_tv;
    private SmartRefreshLayout refreshLayout;
    private GridView gridview;
    private RecyclerView recyclerview;
    private LinearLayout nodata_ll;
    private LinearLayout bottom_operate_ll;
    private LinearLayout setting_album_permission_ll;
    private LinearLayout upload_photo_ll;
    private LinearLayout show_delete_album_ll;
    private LinearLayout modify_album_cover_ll;
    private RelativeLayout delete_photo_operate_rl;
    private CheckBox all_choice_cb;
    private TextView delete_photo_tv;
    private LinearLayout album_operate_ll;
    private TextView go_delete_album_tv;
    private GlideLoadUtils glideLoadUtils;
    /**
     * Album id from the "id" extra, 0 when the extra is absent; sent as photoId or ids in the
     * album requests below.
     */
    private int albumId;
    /**
     * Owner id from the "uid" extra, also 0 when absent; compared with the signed-in userId to
     * decide whether the owner operation bar is shown.
     */
    private int uId;
    private Context context;
    private KProgressHUD kProgressHUD;
    /**
     * Grid adapter used in every mode; it is built once in initView over allDataList, and its
     * checked positions index that list.
     */
    private CCAlbumManageDetailRvAdapter adapter;
    /**
     * Header row with the album facts; it is inflated before initView so it can be attached to the
     * adapter there.
     */
    private View headerView;
    private RecyclerView danmu_rv;
    private AlbumDanmuRvAdapter albumDanmuRvAdapter;
    /**
     * One-based page of the photo list: refresh resets it to 1, load-more raises it, and a failed
     * load-more steps it back.
     */
    private int pageNum = 1;
    /**
     * True from a pull-to-refresh until the next load-more. It picks finishRefresh over
     * finishLoadMore and, together with the isShowDialog argument, decides whether a page replaces
     * or appends.
     */
    private boolean isPullDownRefresh = false;
    /**
     * Image URLs behind the grid. Adapter positions, checked indexes and the selected cover
     * position all refer to this list, and the preview screen receives a copy of it.
     */
    private LinkedList<String> allDataList = new LinkedList<>();
    private TextView hdNameTv;
    private TextView hdDescTv;
    private TextView hdPhotoNumTv;
    private ImageView hdAlbumPrivateIv;
    private TextView hdAlbumPublicTv;
    private TextView hdTimeTv;
    /**
     * Last parsed detail response. It stays null until the first successful load, so actions that
     * need album data check it first.
     */
    private CCAlbumManageDetailInfo info;
    /**
     * The picture-source sheet, kept so a tap inside it can close it.
     */
    private CustomPopWindow popWindow;
    /**
     * Pictures picked with the camera or the gallery: camera results are appended, gallery results
     * replace the list, and the list is passed back to the gallery picker.
     */
    private List<LocalMedia> allPicList = new ArrayList<>();
    /**
     * Current editing mode, kept in step with the adapter's own mode through setEdit; item taps
     * open the preview only in NONE.
     */
    private AlbumOperateEnums albumOperateEnums = AlbumOperateEnums.NONE;
    /**
     * beginPercent is the share of the top comment row that may scroll out before it starts to
     * fade; endValue is how fast it fades after that. See setViewAplha.
     */
    private float beginPercent = 0.2f;
    private float endValue = 2.0f;
    /**
     * Comment rows shown in the strip; every successful comment load replaces them.
     */
    private List<AlbumDanmuInfo.DataBean> allDanmuList = new ArrayList<>();
    /**
     * This flag and the three fields after it are set only after the server confirms a cover or
     * privacy change. myFinish turns them into result extras; backPrivacy stays -1 until such a
     * change.
     */
    private boolean backIsNeedUpdateAlbumCover;
    private boolean backIsNeedModifyPrivacy;
    private int backPrivacy = -1;
    private String backCoverImageUrl = "";
    /**
     * Most pictures the gallery picker may return in one selection.
     */
    private final int MAX_SELECT_PIC_SIZE = 6;

    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        // Routes the selector fragment's result through onActivityResult as request 909, so it is
        // handled like a camera result and its pictures are appended to allPicList. A null result
        // is ignored.
        if (result != null) {
            onActivityResult(909, result.mResultCode, result.mResultData);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccalbum_manage_detail_list);
        context = this;
        glideLoadUtils = GlideLoadUtils.getInstance();
        // Reuses the HUD built by BaseActivity. With this activity as its cancel listener, a user
        // cancelling the HUD runs onCancel, which cancels the requests tagged with this activity.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        Intent intent = getIntent();
        albumId = intent.getIntExtra("id", 0);
        uId = intent.getIntExtra("uid", 0);
        // The header must exist before initView, which attaches it to the grid adapter.
        initHeaderView();
        initView();
        // The comment strip loads without the HUD. The photo list is loaded with true, so its
        // first page replaces the still-empty list rather than being appended to it.
        requestDanmuListData(false);
        getListData(true);
    }

    /**
     * 初始化HeaderView
     */
    private void initHeaderView() {
        // Inflated without a parent because the adapter adds it as the grid's header row;
        // setHeaderViewData fills its fields after each successful load.
        headerView = View.inflate(context, R.layout.header_cc_album_manage_detail_layout, null);
        hdNameTv = (TextView) headerView.findViewById(R.id.name_tv);
        hdDescTv = (TextView) headerView.findViewById(R.id.album_desc_tv);
        hdPhotoNumTv = (TextView) headerView.findViewById(R.id.photo_num_tv);
        hdAlbumPrivateIv = (ImageView) headerView.findViewById(R.id.album_private_iv);
        hdAlbumPublicTv = (TextView) headerView.findViewById(R.id.album_public_tv);
        hdTimeTv = (TextView) headerView.findViewById(R.id.time_tv);


    }

    /**
     * 初始化控件
     */
    private void initView() {
        parent_rl = (RelativeLayout) findViewById(R.id.parent_rl);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        right_operate_two_tv = (TextView) findViewById(R.id.right_operate_two_tv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        gridview = (GridView) findViewById(R.id.gridview);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        bottom_operate_ll = (LinearLayout) findViewById(R.id.bottom_operate_ll);
        setting_album_permission_ll = (LinearLayout) findViewById(R.id.setting_album_permission_ll);
        upload_photo_ll = (LinearLayout) findViewById(R.id.upload_photo_ll);
        show_delete_album_ll = (LinearLayout) findViewById(R.id.show_delete_album_ll);
        modify_album_cover_ll = (LinearLayout) findViewById(R.id.modify_album_cover_ll);
        delete_photo_operate_rl = (RelativeLayout) findViewById(R.id.delete_photo_operate_rl);
        album_operate_ll = (LinearLayout) findViewById(R.id.album_operate_ll);
        all_choice_cb = (CheckBox) findViewById(R.id.all_choice_cb);
        delete_photo_tv = (TextView) findViewById(R.id.delete_photo_tv);
        go_delete_album_tv = (TextView) findViewById(R.id.go_delete_album_tv);
        danmu_rv = (RecyclerView) findViewById(R.id.danmu_rv);

        // Only the album's owner sees the privacy, upload, delete and cover controls. userId is
        // the signed-in user's id, which this class reads but does not declare.
        if (uId == userId) {
            album_operate_ll.setVisibility(View.VISIBLE);
        } else {
            album_operate_ll.setVisibility(View.GONE);
        }

        // Three photos per row. The divider is transparent and one dimension unit tall, so it only
        // adds spacing between rows.
        recyclerview.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        recyclerview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .size((int) getResources().getDimension(R.dimen.qb_px_1))
                .color(Color.TRANSPARENT)
                .build());
        // The adapter wraps allDataList itself, so later edits to that list show once the adapter
        // is told to redraw.
        if (this.adapter == null) {
            adapter = new CCAlbumManageDetailRvAdapter(R.layout.item_gv_cc_album_manager_detail, allDataList);
            adapter.setAlbumManagerListener(this);
            recyclerview.setAdapter(adapter);
        }
        // addHeaderView puts the album facts above the photos inside the same scrolling list.
        adapter.addHeaderView(headerView);


        // The comment strip has its own layout manager and shares allDanmuList with its adapter.
        danmu_rv.setLayoutManager(new ScollLinearLayoutManager(context));
        albumDanmuRvAdapter = new AlbumDanmuRvAdapter(context, allDanmuList);
        danmu_rv.setAdapter(albumDanmuRvAdapter);

        title_tv.setText(getString(R.string.album_detail_title));


        // Listeners are attached last because several of them use the adapter created above.
        setViewListener();

    }

    /**
     * 设置监听器
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        right_operate_two_tv.setOnClickListener(this);
        setting_album_permission_ll.setOnClickListener(this);
        upload_photo_ll.setOnClickListener(this);
        show_delete_album_ll.setOnClickListener(this);
        modify_album_cover_ll.setOnClickListener(this);
        all_choice_cb.setOnClickListener(this);
        delete_photo_tv.setOnClickListener(this);
        go_delete_album_tv.setOnClickListener(this);

        // Load-more stays off until getListData receives a page of at least 18 images.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Checked photos are cleared before a refresh, since the refreshed list may hold
                // other images at the same positions.
                if (adapter != null) {
                    adapter.clearCheck();
                }
                goRefreshListData();
            }

        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves to the next page before asking for it. getListData then appends the
                // result, and it steps pageNum back if the request fails.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // In delete or cover mode a tap is left to the adapter's selection. Otherwise,
                    // and only if photos are loaded, it opens the full-screen preview with every
                    // URL and the tapped position.
                    if (albumOperateEnums == AlbumOperateEnums.NONE && allDataList.size() > 0) {
                        Intent intent = new Intent(context, PreviewPicturesActivity.class);
                        intent.putStringArrayListExtra("data", new ArrayList<>(allDataList));
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                }
            });
        }

        danmu_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ScollLinearLayoutManager manager = (ScollLinearLayoutManager)recyclerView.getLayoutManager();
                    int lastPos = manager.findLastCompletelyVisibleItemPosition();
                    int itemCount = manager.getItemCount();
                    if (lastPos == albumDanmuRvAdapter.getItemCount()) {
                        manager.scrollToPosition(0);

                        danmu_rv.smoothScrollToPosition(albumDanmuRvAdapter.getItemCount());
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d(TAG, String.format("(X,Y)-->(%d,%d)", dx, dy));
                int top = recyclerView.getTop();
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Fades the row at the top of the comment strip as it scrolls out. The row at the
                // bottom is set fully opaque, so a row faded earlier shows solid there.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager averageLayoutManager = (LinearLayoutManager) layoutManager;
                    View topView = averageLayoutManager.findViewByPosition(averageLayoutManager.findFirstVisibleItemPosition());
                    if (topView != null) {
                        int offset = (int) topView.getY();
                        int height = topView.getHeight();
                        setViewAplha(topView);
                    }
                    View lastVisibleHolder = averageLayoutManager.findViewByPosition(averageLayoutManager.findLastVisibleItemPosition());
                    if (lastVisibleHolder != null) {
                        lastVisibleHolder.setAlpha(1);
                    }

                }


            }
        });
    }

    /**
     * Sets the top comment row's alpha from how much of it has scrolled above the strip. A null
     * row is ignored.
     */
    private void setViewAplha(View topView) {
        if (topView == null) {
            return;
        }
        int offset = (int) topView.getY();
        int measuredHeight = topView.getHeight();
        float tempOffset = Math.abs(offset);
        // The hidden share is |y| divided by the row height, both converted to dip. For a 100 dip
        // row at y = -40 dip, the share is 0.4.
        float showViewPercent = DensityUtil.px2dip(context, (int) tempOffset) * 1.0f / DensityUtil.px2dip(context, measuredHeight) * 1.0f;

        float cha = showViewPercent - beginPercent;
        float netValue = 0.0f;
        // Below beginPercent nothing fades. A share of 0.1 gives netValue 0 and alpha 1, and a
        // share of 0.4 gives netValue 0.2.
        if (Float.compare(cha, 0.0f) >= 0) {
            netValue = showViewPercent - beginPercent;
        }

        // The fade is netValue times endValue, capped at 1 so alpha never goes below 0. For
        // example, netValue 0.2 gives alpha 0.6, and netValue 0.6 gives 1.2, capped to 1, for
        // alpha 0.
        float valueAlpha = 1.0f - (Float.compare(1.0f, (netValue * endValue)) < 0 ? 1.0f : (netValue * endValue));
        topView.setAlpha(valueAlpha);
    }

    /**
     * 获取列表数据
     *
     * @param isShowDialog 是否显示对话框
     */
    private void getListData(boolean isShowDialog) {
        // Loads one page of album detail: header facts plus image URLs. The page replaces
        // allDataList when isShowDialog or isPullDownRefresh is true (first load and refresh), and
        // is appended only for load-more, where both are false. The HUD is shown for every call,
        // whatever isShowDialog is.
        OkGo.<String>post("https://app.cardalbum.example/api/photo/detail")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum)
                .params("photoId", albumId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseString = response.body();
                        try {
                            JSONObject responseJson = new JSONObject(responseString);
                            String code = responseJson.getString("code");
                            // Only code "1" counts as success. Other codes leave both the list and
                            // the header as they are.
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                info = gson.fromJson(responseString, CCAlbumManageDetailInfo.class);
                                if (info != null && info.getData() != null) {
                                    // The header is refreshed from every successful page, so the
                                    // photo count and privacy follow the latest response.
                                    setHeaderViewData(info.getData());
                                    List<String> imageList = info.getData().getImageList();
                                    // Load-more: images are appended to what is already shown. A
                                    // missing page leaves the list unchanged, and an empty one
                                    // appends nothing.
                                    if ((!isShowDialog && !isPullDownRefresh)) {
                                        if (imageList != null && adapter != null) {
                                            allDataList.addAll(imageList);
                                            // replaceData with the same list makes the adapter
                                            // redraw with the appended rows.
                                            adapter.replaceData(allDataList);

                                        }
                                    } else {
                                        // First load or refresh: a non-empty page replaces the
                                        // list and shows the grid, while an empty or missing page
                                        // hides the grid and shows the no-data view.
                                        if (imageList != null && imageList.size() > 0) {
                                            bottom_operate_ll.setVisibility(View.VISIBLE);
                                            nodata_ll.setVisibility(View.GONE);
                                            recyclerview.setVisibility(View.VISIBLE);
                                            allDataList.clear();
                                            allDataList.addAll(imageList);
                                            // initView normally creates the adapter already; this
                                            // branch only builds one if it is still null.
                                            if (adapter == null) {
                                                adapter = new CCAlbumManageDetailRvAdapter(R.layout.item_gv_cc_album_manager_detail, allDataList);
                                                adapter.setAlbumManagerListener(MyAlbumDetailListAct.this);
                                                recyclerview.setAdapter(adapter);
                                            } else {
                                                adapter.replaceData(allDataList);
                                            }
                                        } else {
                                            nodata_ll.setVisibility(View.VISIBLE);
                                            recyclerview.setVisibility(View.GONE);
                                        }
                                    }

                                    // A page of 18 or more images means more may follow, so
                                    // load-more is turned on. For example, 18 images enables it
                                    // and 7 disables it.
                                    if (imageList != null && imageList.size() >= 18) {
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }
                            } else if (!isShowDialog && !isPullDownRefresh) {
                                pageNum--;
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or has no "code", is only logged; the list
                            // and header stay as they were.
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
                        // Runs after success or error. It hides the HUD and ends whichever gesture
                        // started the load, chosen by isPullDownRefresh.
                        if (isPullDownRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    private void changeBottomOperateBtnAction(boolean isCanClick) {
        delete_photo_operate_rl.setClickable(isCanClick);
        modify_album_cover_ll.setClickable(isCanClick);
    }

    /**
     * 请求弹幕列表数据
     */
    private void requestDanmuListData(boolean isShowDialog) {
        // Fetches the album's comments, always page 1, and shows them in the strip. Unlike the
        // photo list, the HUD appears only when isShowDialog is true, and onCreate passes false.
        OkGo.<String>post("https://app.cardalbum.example/api/photo/comment-list")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("photoId", albumId)
                .params("pageNum", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseString = response.body();
                        try {
                            JSONObject responseJson = new JSONObject(responseString);
                            String code = responseJson.getString("code");
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                AlbumDanmuInfo info = gson.fromJson(responseString, AlbumDanmuInfo.class);
                                if (info != null && info.getData() != null) {
                                    List<AlbumDanmuInfo.DataBean> list = info.getData();
                                    // A non-empty list replaces the strip's rows and shows the
                                    // strip; an empty list hides it.
                                    if (list.size() > 0) {
                                        danmu_rv.setVisibility(View.VISIBLE);
                                        allDanmuList.clear();
                                        allDanmuList.addAll(list);
                                        if (albumDanmuRvAdapter == null) {
                                            albumDanmuRvAdapter = new AlbumDanmuRvAdapter(context, allDanmuList);
                                            danmu_rv.setAdapter(albumDanmuRvAdapter);
                                        } else {
                                            // The adapter is created in initView, so the usual
                                            // path hands it the refreshed list here.
                                            albumDanmuRvAdapter.replaceAll(allDanmuList);
                                        }
                                    } else {
                                        danmu_rv.setVisibility(View.GONE);
                                    }
                                    // Starts a smooth scroll toward the last row, so the comments
                                    // move through the strip after loading.
                                    danmu_rv.smoothScrollToPosition(albumDanmuRvAdapter.getItemCount());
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
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * 设置HeaderView的数据
     */
    private void setHeaderViewData(CCAlbumManageDetailInfo.DataBean data) {
        // Fills the header from one album's data; a null argument leaves the header untouched.
        if (data != null) {
            // The update time string is parsed to milliseconds and then reformatted as a date
            // before it is shown.
            String upDateTime = DateUtils.formatMillsToYMDWhithHZ(DateUtils.parseTimeToLong2(data.getUpdateTime()));
            hdNameTv.setText("【" + data.getName() + "】");
            hdDescTv.setText(data.getShortDesc());
            hdPhotoNumTv.setText(data.getPhotoCount() + getString(R.string.zhang));
            // isPrivacy 1 means private and shows the private icon; any other value shows the
            // public label instead.
            if (data.getIsPrivacy() == 1) {
                hdAlbumPrivateIv.setVisibility(View.VISIBLE);
                hdAlbumPublicTv.setVisibility(View.GONE);
            } else {
                hdAlbumPrivateIv.setVisibility(View.GONE);
                hdAlbumPublicTv.setVisibility(View.VISIBLE);
            }
            hdTimeTv.setText(upDateTime + getString(R.string.update));
        }
    }

    /**
     * 下拉刷新数据
     */
    private void goRefreshListData() {
        // Restarts from page 1 and marks the load as a refresh, so getListData replaces the list
        // and finishRefresh ends the pull. Also called after the upload screen returns RESULT_OK.
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels the requests tagged with this activity: the list, comments, privacy, album
        // deletion and cover requests. The photo-deletion request carries no tag and keeps
        // running.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View v) {
        // Handles every click registered in setViewListener. The privacy, upload and album-delete
        // actions first leave cover mode through resetModifyConverState.
        switch (v.getId()) {
            case R.id.back_ibtn:
                myFinish();
                break;
            case R.id.setting_album_permission_ll:

                resetModifyConverState();
                // The dialog needs the current privacy, so it does not open before the detail has
                // loaded.
                if (info != null && info.getData() != null) {
                    showSetAlbumPrivacyDialog(info.getData().getIsPrivacy());
                }
                break;
            case R.id.upload_photo_ll:
                resetModifyConverState();
                // The upload screen receives the album id, name, description and privacy in a
                // bundle under "data". If the detail is not loaded yet, it starts without them.
                // Request 173 makes onActivityResult refresh the list when it returns RESULT_OK.
                Intent intent = new Intent(context, UpdateMyAlbumPhotoAct.class);
                if (info != null && info.getData() != null) {
                    CCAlbumManageDetailInfo.DataBean data = info.getData();
                    int id = data.getId();
                    String name = data.getName();
                    String shortDesc = data.getShortDesc();
                    int isPrivacy = data.getIsPrivacy();
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("album_id", id);
                    mBundle.putString("albumName", name);
                    mBundle.putString("albumDesc", shortDesc);
                    mBundle.putInt("is_privacy", isPrivacy);
                    intent.putExtra("data", mBundle);
                }
                startActivityForResult(intent, 173);

                break;
            case R.id.show_delete_album_ll:
                // Enters delete mode. The delete panel replaces the owner bar, and the top-right
                // text becomes a cancel button handled in the right_operate_two_tv case.
                delete_photo_operate_rl.setVisibility(View.VISIBLE);
                album_operate_ll.setVisibility(View.GONE);
                right_operate_two_tv.setVisibility(View.VISIBLE);
                right_operate_two_tv.setText(getString(R.string.cancel));
                if (adapter != null) {
                    albumOperateEnums = AlbumOperateEnums.MULTIPLE_CHOICE;
                    adapter.setEdit(AlbumOperateEnums.MULTIPLE_CHOICE);
                }
                break;
            case R.id.modify_album_cover_ll:
                // Enters cover mode. The top-right text becomes a blue complete button, and
                // refresh and load-more are switched off so the list and its positions stay fixed
                // while a cover is chosen.
                right_operate_two_tv.setVisibility(View.VISIBLE);
                right_operate_two_tv.setText(getString(R.string.complete));
                right_operate_two_tv.setTextColor(getResources().getColor(R.color.cc_blue));
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
                if (adapter != null) {
                    albumOperateEnums = AlbumOperateEnums.UPDATE_ALBUM_COVER;
                    adapter.setEdit(AlbumOperateEnums.UPDATE_ALBUM_COVER);
                }
                break;
            case R.id.all_choice_cb:
                // With no photos there is nothing to select; the checkbox is left in whatever
                // state the click gave it.
                if (allDataList.size() == 0) {
                    return;
                }
                // The checkbox's new state decides whether every photo is checked or none is.
                if (all_choice_cb.isChecked()) {
                    if (adapter != null) {
                        adapter.checkAll();
                    }
                } else {
                    if (adapter != null) {
                        adapter.unCheckAll();
                    }
                }
                break;
            case R.id.delete_photo_tv:
                // With no photos there is nothing to delete, and no request is sent.
                if (allDataList.size() == 0) {
                    return;
                }
                if (adapter != null) {
                    List<Integer> checkList = adapter.getAllCheckedList();
                    // Checked positions are turned into the image URLs the delete request sends.
                    // With nothing checked, a toast asks the user to choose photos and no request
                    // is made.
                    if (checkList != null && checkList.size() > 0) {
                        requestDeletePhoto(getCheckImageUrls(checkList));
                    } else {
                        ToastUtils.show(context, getString(R.string.please_choice_del_photo));
                    }
                }
                break;
            case R.id.go_delete_album_tv:
                resetModifyConverState();
                // Opens the confirmation dialog for deleting the whole album.
                showDelAlbumDialog(albumId);
                break;
            case R.id.right_operate_two_tv:
                // The owner bar is visible only outside delete mode, so here the button acts as
                // complete for cover mode. With no cover picked (-1), it just leaves cover mode.
                if (album_operate_ll.getVisibility() == View.VISIBLE) {
                    //这个判断表示是否选择了设置为专辑封面的操作
                    if (adapter != null) {
                        int selectedAlbumCoverPosition = adapter.getSelectedAlbumCoverPosition();
                        if (selectedAlbumCoverPosition != -1) {
                            // The chosen position indexes allDataList directly, which gives the
                            // URL sent as the new cover.
                            String coverImageUrl = allDataList.get(selectedAlbumCoverPosition);
                            if (info != null && info.getData() != null) {
                                requestModifyAlbumCover(info.getData().getId(), coverImageUrl);
                            }
                        } else {
                            resetModifyConverState();
                        }
                    }
                } else if (delete_photo_operate_rl.getVisibility() == View.VISIBLE) {
                    // In delete mode the same button acts as cancel, dropping every check.
                    resetViewStateAfterDelete();
                }
                break;
        }
    }

    /**
     * Leaves delete mode: hides the top-right button and delete panel, shows the owner bar again,
     * and returns the adapter to NONE with nothing checked. Used both for cancel and after a
     * successful deletion.
     */
    private void resetViewStateAfterDelete() {
        right_operate_two_tv.setVisibility(View.GONE);
        album_operate_ll.setVisibility(View.VISIBLE);
        delete_photo_operate_rl.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.clearCheck();
            albumOperateEnums = AlbumOperateEnums.NONE;
            adapter.setEdit(AlbumOperateEnums.NONE);
        }
    }

    /**
     * Always re-enables refresh and load-more. Only if the adapter is in cover mode does it also
     * hide the top-right button, return to NONE and clear the chosen cover. Outside cover mode,
     * the two refresh switches are the only change.
     */
    private void resetModifyConverState() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        if (adapter != null && adapter.getAlbumOperateEnums() == AlbumOperateEnums.UPDATE_ALBUM_COVER) {
            right_operate_two_tv.setVisibility(View.INVISIBLE);
            albumOperateEnums = AlbumOperateEnums.NONE;
            adapter.setEdit(AlbumOperateEnums.NONE);
            adapter.clearCheck();
        }
    }

    /**
     * 获取被选中的图片urls
     */
    public List<String> getCheckImageUrls(List<Integer> checkList) {
        // Maps checked positions to URLs in the order given; positions [2, 0] over [a, b, c] give
        // [c, a]. Each position must lie inside allDataList, and a null list gives an empty
        // result.
        List<String> checkUrls = new ArrayList<>();
        if (checkList != null) {
            for (int i = 0; i < checkList.size(); i++) {
                Integer intValue = checkList.get(i);
                checkUrls.add(allDataList.get(intValue));
            }
        }
        return checkUrls;
    }

    /**
     * 展示删除专辑的对话框
     */
    private void showDelAlbumDialog(int id) {
        // Asks for confirmation before deleting the album. Both buttons close the dialog, and only
        // OK goes on to requestDelAlbum.
        View dialogView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = (TextView) dialogView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) dialogView.findViewById(R.id.content_tv);
        TextView ok_tv = (TextView) dialogView.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) dialogView.findViewById(R.id.cancel_tv);
        String title = getString(R.string.sure_del_album);
        String content = getString(R.string.del_album_desc);
        title_tv.setText(title);
        content_tv.setText(content);
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();
        alertDialog.show();
        // The window is adjusted after show(), once the dialog has one. Its default background is
        // made transparent so only the inflated layout shows, and its width is set from a
        // dimension resource.
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) getResources().getDimension(R.dimen.qb_px_281);
        window.setAttributes(layoutParams);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                requestDelAlbum(id);
            }
        });
    }

    /**
     * 展示设置隐私权限的对话框
     */
    private void showSetAlbumPrivacyDialog(int isPrivacy) {
        // Lets the owner choose public or private with two checkboxes used as a pair, preselected
        // from the current value: 1 checks private, anything else checks public.
        View dialogView = View.inflate(context, R.layout.dialog_cc_album_detail_pemission, null);
        final CheckBox album_public_cb = (CheckBox) dialogView.findViewById(R.id.album_public_cb);
        final CheckBox album_private_cb = (CheckBox) dialogView.findViewById(R.id.album_private_cb);
        TextView ok_tv = (TextView) dialogView.findViewById(R.id.ok_tv);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) getResources().getDimension(R.dimen.qb_px_281);
        window.setAttributes(layoutParams);
        if (isPrivacy == 1) {
            album_private_cb.setChecked(true);
            album_public_cb.setChecked(false);
        } else {
            album_private_cb.setChecked(false);
            album_public_cb.setChecked(true);
        }

        // Checking one box unchecks the other, but unchecking a box does nothing else. So both can
        // end up clear, and OK then sends 0, because only the private box is tested.
        album_private_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    album_private_cb.setChecked(true);
                    album_public_cb.setChecked(false);
                }
            }
        });

        album_public_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    album_private_cb.setChecked(false);
                    album_public_cb.setChecked(true);
                }
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Private sends 1 and anything else sends 0, matching the values setHeaderViewData
                // reads.
                if (album_private_cb.isChecked()) {
                    requestSetPrivacy(1);
                } else {
                    requestSetPrivacy(0);
                }
            }
        });
    }

    /**
     * 请求删除相片
     */
    private void requestDeletePhoto(List<String> photos) {
        // Deletes the given image URLs from this album; they are sent as "images" URL parameters.
        // On code "1" the checked photos are also removed from the local list. The server's
        // message is shown as a toast whatever the code.
        OkGo.<String>post("https://app.cardalbum.example/api/photo/photo-delete")
                .params("userId", userId)
                .params("token", token)
                .params("photoId", albumId)
                .addUrlParams("images", photos)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            String message = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // The count in the header comes from the server's photoCount, 0 if
                                // it is missing, not from the size of the local list.
                                int photoCount = data.optInt("photoCount");
                                boolean isRemove = remmoveDelPhotoFromList();
                                if (isRemove) {
                                    // Deleting the last photo closes the screen with result code
                                    // 10006. Otherwise the grid is redrawn without stale checks
                                    // and delete mode is left.
                                    if (allDataList.size() == 0) {
                                        setResult(10006);
                                        finish();
                                    } else {
                                        if (adapter != null) {
                                            // The header count is updated only while the adapter
                                            // exists, which is the same condition as the redraw.
                                            hdPhotoNumTv.setText(photoCount + getString(R.string.zhang));
                                            adapter.unCheckAll();
                                            adapter.replaceData(allDataList);
                                        }
                                        resetViewStateAfterDelete();
                                    }
                                }
                            }
                            ToastUtils.show(context, message);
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
     * 从列表移除删除的相片
     */
    private boolean remmoveDelPhotoFromList() {
        // Reads the checked positions from the adapter, which must still match the list the delete
        // request was built from. URLs are collected first and then removed by value, so one
        // removal does not shift the positions of the rest: checked [0, 2] over [a, b, c] removes
        // a and c and leaves [b]. removeAll also drops any other entry equal to a checked URL. The
        // result is true if anything was removed.
        if (adapter != null) {
            List<Integer> allCheckedList = adapter.getAllCheckedList();
            List<String> delList = new ArrayList<>();
            for (int i = 0; i < allCheckedList.size(); i++) {
                Integer integer = allCheckedList.get(i);
                delList.add(allDataList.get(integer));
            }
            return allDataList.removeAll(delList);
        }
        return false;
    }

    /**
     * 设置隐私权限
     */
    private void requestSetPrivacy(final int isPrivacy) {
        // Sends a privacy change for this album as edit type 2, with the album id as ids. The HUD
        // covers the request, and the server's message is toasted afterwards.
        OkGo.<String>post("https://app.cardalbum.example/api/photo/photo-edit")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("editType", 2)
                .params("isPrivacy", isPrivacy)
                .params("ids", albumId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                // On success, the new value is kept for myFinish and written into
                                // the cached detail so the header updates without a reload. The
                                // dialog that leads here opens only after info holds data.
                                backIsNeedModifyPrivacy = true;
                                backPrivacy = isPrivacy;

                                info.getData().setIsPrivacy(isPrivacy);
                                setHeaderViewData(info.getData());
                            }
                            String msg = jsonObject.getString("msg");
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
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }

    /**
     * 删除专辑
     */
    private void requestDelAlbum(int id) {
        // Deletes the whole album as edit type 1. On code "1" the screen closes with result code
        // 10005, and the server's message is toasted either way.
        int editType = 1;
        OkGo.<String>post("https://app.cardalbum.example/api/photo/photo-edit")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("editType", editType)
                .params("ids", albumId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            String message = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                setResult(10005);
                                finish();
                            }
                            ToastUtils.show(context, message);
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
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }

    /**
     * 发送网络请求上传专辑图片
     */
    private void requestUploadAlbums() {
        CCAlbumManageDetailInfo.DataBean data = info.getData();
        int id = data.getId();
        int photoType = data.getPhotoType();
        String name = data.getName();
        String shortDesc = data.getShortDesc();
        int isPrivacy = data.getIsPrivacy();

        PostRequest request = OkGo.<String>post("https://app.cardalbum.example/api/photo//upload-photo")
                .tag(104)
                .params("userId", userId)
                .params("token", token);
        request.params("photoType", photoType)
                .params("name", name)
                .params("shortDesc", shortDesc)
                .params("isPrivacy", isPrivacy)
                .params("photoId", id);
        for (int i = 0; i < allPicList.size(); i++) {
            LocalMedia picture1 = allPicList.get(i);
            String path = "";
            if (picture1.isCompressed() && !TextUtils.isEmpty(picture1.getCompressPath())) {
                path = picture1.getCompressPath();
            } else {
                path = picture1.getRealPath();
            }

            File file = new File(path);
            if (file.exists()) {
                if (i == 0) {
                    request.params("one", file);
                } else if (i == 1) {
                    request.params("two", file);
                } else if (i == 2) {
                    request.params("three", file);
                } else if (i == 3) {
                    request.params("four", file);
                } else if (i == 4) {
                    request.params("five", file);
                } else if (i == 5) {
                    request.params("six", file);
                } else if (i == 6) {
                    request.params("seven", file);
                } else if (i == 7) {
                    request.params("eight", file);
                } else if (i == 8) {
                    request.params("nine", file);
                }
            }
        }
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
                int percent = (int) (progress.currentSize * 100L / progress.totalSize);
                Log.i(TAG, "上传大小：" + Formatter.formatFileSize(context, percent));

            }


            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code) && allPicList != null) {
                        for (int i = 0; i < allPicList.size(); i++) {
                            LocalMedia picture1 = allPicList.get(i);
                            //如果使用了压缩功能，上传的是压缩后的路径
                            if (picture1.isCompressed() && !TextUtils.isEmpty(picture1.getCompressPath())) {
                                String compressPath = picture1.getCompressPath();
                                allDataList.addFirst(compressPath);
                            } else {
                                allDataList.add(picture1.getRealPath());
                            }
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    ToastUtils.show(context, msg);
                } catch (JSONException e) {
                    Log.e("CCAManageDetailListAct", e.getMessage());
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
     * 修改专辑封面
     */
    private void requestModifyAlbumCover(int albumId, final String coverImageUrl) {
        // Sets the album cover to the given image URL. The albumId parameter, which the caller
        // takes from the loaded detail, hides the field of the same name.
        OkGo.<String>post("https://app.cardalbum.example/api/photo/update-coverImage")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("photoId", albumId)
                .params("showImageUrl", coverImageUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseStr = response.body();
                        try {
                            JSONObject responseJson = new JSONObject(responseStr);
                            String code = responseJson.getString("code");
                            String msg = responseJson.getString("msg");
                            if ("1".equals(code)) {
                                // On success, the URL is kept for myFinish and cover mode is left.
                                // On any other code the screen stays in cover mode, so another
                                // photo can be picked.
                                backIsNeedUpdateAlbumCover = true;
                                backCoverImageUrl = coverImageUrl;
                                resetModifyConverState();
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
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }

    /**
     * 显示选择图片形式对话框
     */
    public void showChoicePicWayDialog() {
        // Shows a bottom sheet over parent_rl that offers the camera or the gallery. The
        // background is dimmed and touches outside the sheet can close it; the keyboard is hidden
        // first.
        KeyboardUtils.hideSoftInput(this);
        View contentView = View.inflate(context, R.layout.take_photo_layout, null);
        handleLogic(contentView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MyAlbumDetailListActPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 处理逻辑
     */
    private void handleLogic(View contentView) {
        // One listener serves all three sheet items. It always closes the sheet first, then starts
        // the camera or the gallery; cancel only closes it.
        KeyboardUtils.hideSoftInput(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (view.getId()) {
                    case R.id.take_photo_tv:
                        takePhoto2();
                        break;
                    case R.id.galley_tv:
                        gallery();
                        break;
                }
            }
        };
        contentView.findViewById(R.id.take_photo_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.galley_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(listener);
    }

    /**
     * 拍照
     */
    private void takePhoto2() {
        // Request code 909 matches the camera branch of onActivityResult and the code
        // onSelectFinish forwards.
        PictureSelectUtils.tackPhoto(this, 909);
    }

    /**
     * 相册选取
     */
    private void gallery() {
        // Request code 188 matches the gallery branch of onActivityResult. The picker gets the
        // limit MAX_SELECT_PIC_SIZE and the current allPicList.
        PictureSelectUtils.galley(this, 188, MAX_SELECT_PIC_SIZE, allPicList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 909 adds camera pictures to allPicList, 188 replaces it with the gallery selection, and
        // 173 reloads the photo list. Each branch acts only on RESULT_OK, and other request codes
        // are ignored.
        switch (requestCode) {
            case 909:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList1 = PictureSelector.obtainSelectorList(data);
                    // Each picture from this result is added after those already collected, so
                    // repeated camera shots build up the list.
                    for (LocalMedia media : selectList1) {
                        allPicList.add(media);
                    }
                }
                break;
            case 188:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia media : selectList) {
                        // Picked paths are logged only when the application object reports a debug
                        // build.
                        if (myApplication.isDebug()) {
                            Log.i("图片-----》", media.getPath());
                        }
                    }

                    if (selectList != null) {
                        // The gallery result is the whole selection, so it replaces the earlier
                        // pictures rather than adding to them.
                        allPicList.clear();
                        allPicList.addAll(selectList);
                    }
                }
                break;
            case 173:
                if (resultCode == RESULT_OK) {
                    // The upload screen succeeded, so the list restarts from page 1 to show the
                    // new photos.
                    goRefreshListData();
                }
                break;
        }
    }

    @Override
    public void onCheckState(int position) {
        if (adapter != null) {
            if (adapter.isChecked(position)) {
                adapter.unCheck(position);
                if (adapter.getAllCheckedList().size() != allDataList.size()) {
                    all_choice_cb.setChecked(false);
                }
            } else {
                adapter.check(position);
                if (adapter.getAllCheckedList().size() == allDataList.size()) {
                    all_choice_cb.setChecked(true);
                }
            }
        }
    }

    /**
     * Closes the screen with RESULT_OK and the extras cover_url and/or privacy, but only when the
     * server accepted such a change; with neither, no result is set. For example, a change to
     * private alone returns privacy = 1 and no cover_url.
     */
    private void myFinish() {
        Intent backIntent = new Intent();
        if (backIsNeedUpdateAlbumCover) {
            backIntent.putExtra("cover_url", backCoverImageUrl);
        }
        if (backIsNeedModifyPrivacy) {
            backIntent.putExtra("privacy", backPrivacy);
        }
        if (backIsNeedUpdateAlbumCover || backIsNeedModifyPrivacy) {
            setResult(RESULT_OK, backIntent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through myFinish so accepted changes are reported. Returning true
        // stops the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
