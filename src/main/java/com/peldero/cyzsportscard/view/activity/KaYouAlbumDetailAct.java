/*
 * Shows one user's card photo album: a header with its name, picture count and description, a
 * three-column image grid loaded page by page, a rolling list of short comments (danmu) and a
 * follow button for the album's owner. onCreate reads the album id from the intent, builds the
 * header and views, wires the listeners, and then starts the detail request and the comment-list
 * request. Every request goes through OkGo tagged with the activity, so cancelling the progress
 * HUD or destroying the screen drops all of them together. The parsed detail is kept in info,
 * which drives the header, the follow button and the target user of a new comment. Follow changes
 * update info in place and are reported to the caller through the result intent when the user
 * leaves with back. Text typed in the inline box is mirrored into preInputContent so the
 * write-comment dialog opens prefilled.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.AlbumDanmuRvAdapter;
import com.peldero.cyzsportscard.adapter.AlbumDetailRvAdapter;
import com.peldero.cyzsportscard.module.model.AlbumDanmuInfo;
import com.peldero.cyzsportscard.module.model.KaYouAlbumDetailInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.AlbumWriteDanmuDialogFragment;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.peldero.cyzsportscard.widget.RewardRecyclerView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.lib.camerax.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡友图集详情页面
 */
public class KaYouAlbumDetailAct extends BaseActivity implements DialogInterface.OnCancelListener {
    /**
     * Set to this activity in onCreate and used for inflating views, toasts, adapters and intents.
     */
    private Context context;
    private final String TAG = "KaYouAlbumDetailAct";
    private KProgressHUD kProgressHUD;
    private GlideLoadUtils glideLoadUtils;
    private int albumId;//图集id

    private View headerView;//头部
    private TextView hdNameTv;//图集名称
    private TextView hdPhotoNumTv;//图集的图片数量
    private TextView hdContentTv;//图集介绍

    private SmartRefreshLayout refreshLayout;
    private ImageButton back_ibtn;//返回按钮
    private RelativeLayout user_zhuye_rl;//用户主页控件
    private ImageView avatar_civ;//用户头像
    private TextView nick_name_tv;//用户昵称
    private TextView level_tv;//用户等级
    private TextView focus_state_tv;//关注状态
    private TextView publish_time_tv;//发布时间
    private RecyclerView recyclerview;//图片列表
    private LinearLayout nodata_ll;

    private RewardRecyclerView danmu_rv;//弹幕视图
    private AlbumDanmuRvAdapter albumDanmuRvAdapter;//弹幕适配器

    private CardView write_comment_cv;//点击写弹幕
    private ImageButton danmu_toggle_ibtn;//弹幕开关
    private LinearLayout bottom_layout_ll;//底部包含输入框布局
    private EditText input_danmu_et;//输入内容
    private TextView send_tv;//发送


    private KaYouAlbumDetailInfo info;//详情数据
    private AlbumDetailRvAdapter adapter;
    private RelativeLayout parent_rl;
    /**
     * 1-based page of the image list. Load-more increments it before the request, and a failed
     * load-more decrements it again.
     */
    private int pageNum = 1;
    /**
     * True only after goRefreshListData. Together with getListData's isShowDialog argument, it
     * decides whether a response replaces the grid or appends to it, and which indicator is
     * finished.
     */
    private boolean isPullDownRefresh = false;
    /**
     * Image URLs gathered across all loaded pages. The same list is handed to the grid adapter and
     * copied into the preview intent on a tap.
     */
    private List<String> allDataList = new ArrayList<>();

    /**
     * Length at which the input watcher shows a limit toast. The typed text itself is not
     * shortened.
     */
    private static final int MAX_COMMENT_SIZE = 15;
    /**
     * Draft comment text, kept in step with the inline input and passed to the write-comment
     * dialog. It is emptied when the field is cleared or a sent comment is parsed.
     */
    private String preInputContent = "";
    /**
     * Comments shown in the rolling list. They are replaced by requestDanmuListData and appended
     * to by requestSendDanmu.
     */
    private List<AlbumDanmuInfo.DataBean> allDanmuList = new ArrayList<>();

    /**
     * Set to true by any successful follow or unfollow. Only then does myFinish put a result on
     * the way out.
     */
    private boolean backIsNeedRrefreshFocus;//回调页面是否需要刷新
    /**
     * Stays -1 until a follow change succeeds, then holds 1 after following and 0 after
     * unfollowing. It is sent back as "is_focus".
     */
    private int backIsFocus = -1;//回调页面消息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ka_you_album_detail);
        context = this;
        glideLoadUtils = GlideLoadUtils.getInstance();
        // Reuses the HUD built by BaseActivity. Registering this activity as its cancel listener
        // means that dismissing the HUD by cancel runs onCancel, which drops the pending requests.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);

        // Falls back to -1 when the intent has no "id" extra. The value is sent as photoId in
        // every album request without further checks.
        albumId = getIntent().getIntExtra("id", -1);

        // The header must exist before initView, because initView attaches it to the grid adapter.
        initHeaderView();
        initView();

        // Passing true marks this as the first page load: the response takes the replace branch in
        // getListData.
        getListData(true);
        // Passing false keeps the comment request from showing the HUD in its onStart.
        requestDanmuListData(false);
    }

    private void initHeaderView() {
        // Inflated without a parent because it becomes the adapter's header, so it scrolls
        // together with the image grid.
        headerView = View.inflate(context, R.layout.header_kayou_album_detail_layout, null);
        hdNameTv = headerView.findViewById(R.id.name_tv);
        hdPhotoNumTv = headerView.findViewById(R.id.photo_num_tv);
        hdContentTv = headerView.findViewById(R.id.content_tv);
    }

    private void initView() {
        parent_rl = findViewById(R.id.parent_rl);
        refreshLayout = findViewById(R.id.refreshLayout);
        back_ibtn = findViewById(R.id.back_ibtn);
        user_zhuye_rl = findViewById(R.id.user_zhuye_rl);
        avatar_civ = findViewById(R.id.avatar_civ);
        nick_name_tv = findViewById(R.id.nick_name_tv);
        level_tv = findViewById(R.id.level_tv);
        focus_state_tv = findViewById(R.id.focus_state_tv);
        publish_time_tv = findViewById(R.id.publish_time_tv);
        recyclerview = findViewById(R.id.recyclerview);
        nodata_ll = findViewById(R.id.nodata_ll);
        danmu_rv = findViewById(R.id.danmu_rv);
        write_comment_cv = findViewById(R.id.write_comment_cv);
        danmu_toggle_ibtn = findViewById(R.id.danmu_toggle_ibtn);
        bottom_layout_ll = findViewById(R.id.bottom_layout_ll);
        input_danmu_et = findViewById(R.id.input_danmu_et);
        send_tv = findViewById(R.id.send_tv);

        bottom_layout_ll.setVisibility(View.VISIBLE);//显示底部

        danmu_rv.setVisibility(View.VISIBLE);

        // Three columns, scrolling vertically.
        recyclerview.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        // A transparent divider, qb_px_1 tall, adds spacing between grid rows without a visible
        // line.
        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this).size((int) getResources().getDimension(R.dimen.qb_px_1)).color(Color.TRANSPARENT).build();
        recyclerview.addItemDecoration(itemDecoration);

        // The adapter is still null on this first setup. getListData also builds it if it is ever
        // missing.
        if (adapter == null) {
            adapter = new AlbumDetailRvAdapter(R.layout.item_rv_album_detail_layout, allDataList);
            recyclerview.setAdapter(adapter);
        }
        adapter.addHeaderView(headerView);


        //danmu
        danmu_rv.setLayoutManager(new LinearLayoutManager(context));
        // The comment adapter is built over allDanmuList, the same list that later requests
        // refill.
        albumDanmuRvAdapter = new AlbumDanmuRvAdapter(context, allDanmuList);
        danmu_rv.addItemDecoration(new CommonItemDecoration(0, (int) getResources().getDimension(R.dimen.qb_px_12)));
        danmu_rv.setAdapter(albumDanmuRvAdapter);

        setViewListener();
    }

    private void setViewListener() {
        //返回
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        //关注
        focus_state_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the detail response arrives, info is null and a tap does nothing.
                if (info != null && info.getData() != null) {
                    KaYouAlbumDetailInfo.DataBean dataBean = info.getData();
                    int isFocus = dataBean.getIsFocus();
                    int uid = dataBean.getUserId();
                    // A value of 0 (not following) follows at once. A value of 1 first asks for
                    // confirmation. Any other value is ignored.
                    if (isFocus == 0) {
                        requestAddFocus(uid);
                    } else if (isFocus == 1) {
                        showCancelFoucsDialog(uid);
                    }
                }
            }
        });

        // Both gestures start off. getListData turns load-more on only after a full page, and
        // nothing in this class turns pull-down refresh back on.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        //刷新加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                goRefreshListData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. For example, with page 1 shown, pulling
                // up asks for page 2. If that fails, pageNum goes back to 1, so the next pull asks
                // for page 2 again.
                pageNum++;
                // Clearing this flag makes getListData append the new page instead of replacing
                // the grid.
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The list is copied into an ArrayList because putStringArrayListExtra takes
                    // that type. The adapter's position is passed as the picture to open first.
                    if (allDataList.size() > 0) {
                        Intent intent = new Intent(context, PreviewPicturesActivity.class);
                        ArrayList<String> list = new ArrayList<>(allDataList);
                        intent.putStringArrayListExtra("data", list);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                }
            });
        }

        write_comment_cv.setClickable(false);
        write_comment_cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null && info.getData() != null) {
                    KaYouAlbumDetailInfo.DataBean dataBean = info.getData();
                    int uid = dataBean.getUserId();

                    // The double-click guard keeps a quick double tap from stacking two dialog
                    // fragments.
                    boolean isFastClickDialog = DoubleUtils.isFastDoubleClick();
                    if (!isFastClickDialog) {
                        AlbumWriteDanmuDialogFragment dialogFragment = new AlbumWriteDanmuDialogFragment();
                        Bundle bundle = new Bundle();
                        // The dialog receives the current draft and the album owner's id as the
                        // comment's target.
                        bundle.putString("preInputContent", preInputContent);
                        bundle.putInt("toUserId", uid);
                        dialogFragment.setArguments(bundle);
                        dialogFragment.show(getSupportFragmentManager(), "danmu");
                    }
                }
            }
        });

        input_danmu_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus, the comment toggle is swapped for the send button. Losing
                // focus does not swap them back.
                if (hasFocus) {
                    danmu_toggle_ibtn.setVisibility(View.GONE);
                    send_tv.setVisibility(View.VISIBLE);
                }
            }
        });

        input_danmu_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    // At 15 or more characters a toast is shown, but the text is still accepted
                    // and stored. For example, a 16-character entry shows the toast and
                    // preInputContent holds all 16 characters.
                    if (content.length() >= MAX_COMMENT_SIZE) {
                        // Every "0" character in the resource text is replaced with "15" before
                        // the toast is shown.
                        String showTip = getString(R.string.album_input_danmu_limite).replace("0", 15 + "");
                        ToastUtils.show(context, showTip);
                    }
                    // The draft is mirrored, and send is enabled only while the field holds text.
                    preInputContent = content;
                    send_tv.setEnabled(true);
                } else {
                    preInputContent = "";
                    send_tv.setEnabled(false);
                }
            }
        });

        send_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = input_danmu_et.getText().toString();
                // An empty field shows a prompt instead of sending anything.
                if (TextUtils.isEmpty(comment)) {
                    String input_content_tip = getString(R.string.please_danmu_content);
                    ToastUtils.show(context, input_content_tip);
                } else {
                    //请求
                    if (info != null && info.getData() != null) {
                        KaYouAlbumDetailInfo.DataBean dataBean = info.getData();
                        int uid = dataBean.getUserId();
                        // The comment is addressed to the album owner, not to the signed-in user.
                        requestSendDanmu(comment, uid);
                    }
                }
            }
        });


        //弹幕列表滚动监听
        danmu_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Logs the scroll deltas and prints the list's top edge on every scroll callback.
                // No state of the activity is changed here.
                Log.d(TAG, String.format("(X,Y)-->(%d,%d)", dx, dy));

                int top = recyclerView.getTop();
                System.out.println("----top--" + top);
                //获取第一个可见item的位置和尺寸
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // Returns -1 when nothing is visible. findViewByPosition then gives null,
                    // which the next check covers.
                    int lastPosition_ = linearLayoutManager.findFirstVisibleItemPosition();
                    View lastVisiableView = linearLayoutManager.findViewByPosition(lastPosition_);
                    if (lastVisiableView != null) {
                        float y = lastVisiableView.getY();
                        int height = lastVisiableView.getHeight();
                    }
                }

            }
        });
    }

    /**
     * Public setter, so another component can store the draft back here. The next dialog that
     * opens reads it.
     */
    public void setPreInputContent(String preInputContent) {
        this.preInputContent = preInputContent;
    }

    /**
     * 发送弹幕
     */
    public void requestSendDanmu(String message, int touid) {
        //请求
        PostRequest<String> request = OkGo.<String>post("https://api.cardapp.example/api/photo/release-comment").tag(this);
        // Sends the signed-in user's userId and token (declared outside this class), the album id,
        // the album owner as toUserId, and the comment text.
        request.params("userId", userId);
        request.params("token", token);
        request.params("photoId", albumId);
        request.params("toUserId", touid);
        request.params("comment", message);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The HUD is shown only if it is not already up, because this request can overlap
                // with others that use the same HUD.
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();//这个就是返回来的结果
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // Only code "1" changes the list. For other codes, just the server's msg is
                    // shown as a toast.
                    if ("1".equals(code)) {
                        // parseJson builds the new item from this same response. If a key is
                        // missing it throws JSONException, which the catch below logs, and no
                        // toast is shown.
                        AlbumDanmuInfo.DataBean dataBean = parseJson(data);
                        if (dataBean != null) {
                            allDanmuList.add(dataBean);
                            danmu_rv.setVisibility(View.VISIBLE);
                            // The rolling list is stopped before its data is replaced and started
                            // again afterwards, so it restarts with the new comment included.
                            danmu_rv.stop();
                            if (albumDanmuRvAdapter != null) {
                                albumDanmuRvAdapter.replaceAll(allDanmuList);
                            }
                            danmu_rv.start();

                            // Posts the Integer 20001 to the default EventBus for any subscriber
                            // registered for it.
                            EventBus.getDefault().post(20001);
                            // The draft is cleared only when the new item was parsed.
                            preInputContent = "";
                        }
                        // Clearing the field also fires afterTextChanged, which empties
                        // preInputContent and disables send.
                        input_danmu_et.setText("");
                    }
                    // The server's message is shown for success and failure codes alike.
                    ToastUtils.show(context, msg);
                } catch (JSONException e) {
                    String message = e.getMessage();
                    Log.e(TAG, message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the HUD whether the request succeeded or failed.
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Combines two objects from the send response: id and pic come from "content", and userId and
     * comment come from "data". For example, content {id:7, pic:"a.jpg"} with data {userId:3,
     * comment:"hi"} gives an item with id 7, picOne "a.jpg", userId 3 and comment "hi". The local
     * userId here is the response value, not the activity's field.
     */
    private AlbumDanmuInfo.DataBean parseJson(String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        JSONObject dataJsonObject = jsonObject.getJSONObject("content");
        int id = dataJsonObject.getInt("id");
        String pic = dataJsonObject.getString("pic");
        JSONObject dataDataObject = jsonObject.getJSONObject("data");
        int userId = dataDataObject.getInt("userId");
        String comment = dataDataObject.getString("comment");

        AlbumDanmuInfo.DataBean dataBean = new AlbumDanmuInfo.DataBean();
        dataBean.setId(id);
        dataBean.setPicOne(pic);
        dataBean.setUserId(userId);
        dataBean.setComment(comment);
        return dataBean;
    }

    private void goRefreshListData() {
        // Starts again from the first page in refresh mode, so the response replaces the whole
        // grid.
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    /**
     * 获取图集详情列表数据
     *
     * @param isShowDialog
     */
    private void getListData(boolean isShowDialog) {
        //请求
        PostRequest<String> request = OkGo.<String>post("https://api.cardapp.example/api/photo/detail").tag(this);
        request.params("userId", userId);
        request.params("token", token);
        // pageNum is the current page, already advanced by load-more.
        request.params("pageNum", pageNum);
        request.params("photoId", albumId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();//这个就是返回来的结果
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    // A code other than "1" leaves the views unchanged. Only a load-more then
                    // rolls the page back.
                    if ("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        // info is overwritten by every page's response, so the follow state and
                        // owner details always reflect the latest reply.
                        info = gson.fromJson(data, KaYouAlbumDetailInfo.class);
                        if (info != null && info.getData() != null) {
                            // The header and owner row are redrawn on every page, including
                            // load-more pages.
                            setViewData(info.getData());
                            List<String> dataList = info.getData().getImageList();

                            // The first load (isShowDialog) and a refresh both replace the grid. A
                            // load-more appends to it.
                            if (isShowDialog || isPullDownRefresh) {
                                //刷新
                                if (dataList != null && dataList.size() > 0) {
                                    nodata_ll.setVisibility(View.GONE);
                                    recyclerview.setVisibility(View.VISIBLE);

                                    allDataList.clear();
                                    allDataList.addAll(dataList);
                                    if (adapter == null) {
                                        adapter = new AlbumDetailRvAdapter(R.layout.item_rv_album_detail_layout, allDataList);
                                        recyclerview.setAdapter(adapter);
                                    } else {
                                        adapter.replaceData(allDataList);
                                    }
                                } else {
                                    nodata_ll.setVisibility(View.VISIBLE);
                                    recyclerview.setVisibility(View.GONE);
                                }
                            } else {
                                //加载
                                if (dataList != null && adapter != null) {
                                    allDataList.addAll(dataList);
                                    adapter.replaceData(allDataList);
                                }
                            }
                            // A page with fewer than 18 images, or none at all, is taken as the
                            // last page. For example, 18 images keep load-more on, while 12 turn
                            // it off.
                            if (dataList == null || dataList.size() < 18) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }
                    } else if (!isShowDialog && !isPullDownRefresh) {
                        pageNum -= 1;
                    }
                } catch (JSONException e) {
                    String message = e.getMessage();
                    Log.e(TAG, message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                // Same rollback on a network error, limited to load-more.
                if (!isShowDialog && !isPullDownRefresh) {
                    pageNum -= 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
                // A refresh ends the refresh indicator. The first load and each load-more end the
                // load-more indicator.
                if (isPullDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 请求弹幕列表
     */
    private void requestDanmuListData(boolean isShowDialog) {
        //请求
        PostRequest<String> request = OkGo.<String>post("https://api.cardapp.example/api/photo/comment-list").tag(this);
        request.params("userId", userId);
        request.params("token", token);
        request.params("photoId", albumId);
        // Always asks for page 1. The comment list is not paged.
        request.params("pageNum", 1);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The HUD is shown only when the caller asks for it.
                if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();//这个就是返回来的结果
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        AlbumDanmuInfo danmuInfo = gson.fromJson(data, AlbumDanmuInfo.class);
                        if (danmuInfo != null && danmuInfo.getData() != null) {
                            List<AlbumDanmuInfo.DataBean> dataBeanList = danmuInfo.getData();
                            // A non-empty reply replaces the whole comment list. An empty reply
                            // hides the list.
                            if (dataBeanList.size() > 0) {
                                danmu_rv.setVisibility(View.VISIBLE);

                                allDanmuList.clear();
                                allDanmuList.addAll(dataBeanList);
                                if (albumDanmuRvAdapter == null) {
                                    albumDanmuRvAdapter = new AlbumDanmuRvAdapter(context, allDanmuList);
                                    danmu_rv.setAdapter(albumDanmuRvAdapter);
                                } else {
                                    albumDanmuRvAdapter.replaceAll(allDanmuList);
                                }
                            } else {
                                danmu_rv.setVisibility(View.GONE);
                            }
                            // Restarts the rolling list after its data changes. This also runs
                            // when the list has just been hidden.
                            danmu_rv.stop();
                            danmu_rv.start();
                        }
                    }
                } catch (JSONException e) {
                    String message = e.getMessage();
                    Log.e(TAG, message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the HUD when this request ends, whether or not this request showed it.
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * 设置数据
     */
    private void setViewData(KaYouAlbumDetailInfo.DataBean dataBean) {
        // A null bean leaves every view as it was.
        if (dataBean != null) {
            int isFocus = dataBean.getIsFocus();
            // 0 shows the orange follow label and 1 the gray followed label. Any other value
            // leaves the label as it was.
            if (isFocus == 0) {
                focus_state_tv.setText(getString(R.string.add_foucs));
                focus_state_tv.setTextColor(getResources().getColor(R.color.orange));
            } else if (isFocus == 1) {
                focus_state_tv.setText(getString(R.string.already_fouces));
                focus_state_tv.setTextColor(getResources().getColor(R.color.light_gray_argb));
            }

            // Fills the owner's avatar, nickname, level badge and publish time from the response.
            glideLoadUtils.glideLoad(context, dataBean.getPic(), avatar_civ);
            nick_name_tv.setText(dataBean.getUsername());
            LevelUtils.setUserLevel(level_tv, dataBean.getLevel(), false);
            publish_time_tv.setText(dataBean.getCreateTime());

            // The follow button is hidden on the viewer's own album. INVISIBLE keeps its space in
            // the row.
            if (dataBean.getUserId() == userId) {
                focus_state_tv.setVisibility(View.INVISIBLE);
            } else {
                focus_state_tv.setVisibility(View.VISIBLE);
            }

            // The album name is shown inside 【】 brackets.
            hdNameTv.setText("【" + dataBean.getName() + "】");
            // The picture count is followed by the unit string.
            hdPhotoNumTv.setText(dataBean.getPhotoCount() + getString(R.string.zhang));
            hdContentTv.setText(dataBean.getShortDesc());
        }
    }

    //取消关注确认弹窗
    private void showCancelFoucsDialog(int uid) {
        // Reuses a generic two-button dialog layout. Its content line is hidden, so only the
        // question is shown.
        View view = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView content_tv = view.findViewById(R.id.content_tv);
        TextView ok_tv = view.findViewById(R.id.ok_tv);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.sure_cancel_foucs));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));

        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.show();
        // The window is adjusted after show(). A transparent background lets the layout's own
        // background show, and the width is fixed at 281 dp converted to pixels.
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(params);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is closed first; the unfollow itself happens in requestCancelFocus.
                requestCancelFocus(uid);
            }
        });
    }

    /**
     * 申请关注
     */
    private void requestAddFocus(int uid) {
        PostRequest<String> request = OkGo.<String>post("https://api.cardapp.example/api/fan/to-focus").tag(this);
        // The followed user goes in userId, and the signed-in user goes in followerUid.
        request.params("userId", uid);
        request.params("token", token);
        request.params("followerUid", userId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();//这个就是返回来的结果
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    // On success the change is marked for the result, and info is updated in place
                    // so the follow button redraws without a new detail request.
                    if ("1".equals(code)) {
                        backIsNeedRrefreshFocus = true;
                        if (info != null && info.getData() != null) {
                            backIsFocus = 1;
                            info.getData().setIsFocus(1);
                            setViewData(info.getData());
                        }
                    }
                } catch (JSONException e) {
                    String message = e.getMessage();
                    Log.e(TAG, message);
                }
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
     * 取消关注
     */
    private void requestCancelFocus(int uid) {
        PostRequest<String> request = OkGo.<String>post("https://api.cardapp.example/api/fan/cancel-focus").tag(this);
        // Same parameter layout as requestAddFocus: the target in userId and the signed-in user in
        // followerUid.
        request.params("userId", uid);
        request.params("token", token);
        request.params("followerUid", userId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();//这个就是返回来的结果
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        // On success the unfollow is marked for the result, and the button
                        // switches back to the follow label.
                        backIsNeedRrefreshFocus = true;
                        if (info != null && info.getData() != null) {
                            backIsFocus = 0;
                            info.getData().setIsFocus(0);
                            setViewData(info.getData());
                        }
                    }
                } catch (JSONException e) {
                    String message = e.getMessage();
                    Log.e(TAG, message);
                }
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

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every OkGo request tagged with this activity when the user cancels the HUD.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void initImmersionBar() {
        // Dark status-bar icons over the light page, and a white navigation bar.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.1f).navigationBarColor(android.R.color.white).init();
    }

    private void myFinish() {
        // A result is set only after at least one successful follow change, with the last state
        // reached. For example, following and then unfollowing returns is_focus 0.
        if (backIsNeedRrefreshFocus) {
            Intent intent = new Intent();
            intent.putExtra("is_focus", backIsFocus);
            setResult(Activity.RESULT_OK, intent);
        }
        KaYouAlbumDetailAct.this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through myFinish so the result intent is set. Returning true
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending requests so their callbacks do not update views after destruction, and
        // stops the rolling comment list.
        OkGo.getInstance().cancelTag(this);
        danmu_rv.stop();
        super.onDestroy();
    }
}
