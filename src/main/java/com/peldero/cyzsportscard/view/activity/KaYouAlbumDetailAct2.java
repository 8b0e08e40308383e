/*
 * Displays one album as a three-column image grid under a header with the album's name, photo
 * count and description, plus the author's details with a follow button and a strip of scrolling
 * comments ("danmu") with an input bar. onCreate reads the album id, builds the header and views,
 * then starts the detail and comment-list requests through OkGo. Their success callbacks parse
 * JSON with Gson into the field info and into the two backing lists that the adapters render. The
 * click handlers read the author's id from info. A follow change made here is returned to the
 * caller as an activity result. Every request is tagged with this activity, so cancelling the
 * progress HUD or destroying the activity aborts any request still pending.
 */
package com.peldero.cyzsportscard.view.activity;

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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.AlbumEventMsg;
import com.peldero.cyzsportscard.LayoutManger.ScollLinearLayoutManager;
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
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DialogInterface.OnCancelListener so that onCreate can register the activity itself as
 * the progress HUD's cancel callback. The userId and token sent with every request are not
 * declared here, so they come from BaseActivity.
 */
public class KaYouAlbumDetailAct2 extends BaseActivity implements DialogInterface.OnCancelListener {

    private final String TAG = "KaYouAlbumDetailAct";
    private RecyclerView recyclerview;
    private View headerView;
    private TextView hdNameTv;
    private TextView hdPhotoNumTv;
    private TextView hdContentTv;
    private SmartRefreshLayout refreshLayout;
    /**
     * Album id taken from the launching intent, or -1 when the "id" extra is absent. It is sent as
     * photoId in every album request.
     */
    private int albumId;
    private AlbumDetailRvAdapter adapter;
    /**
     * Page number for the detail request, starting at 1. A load-more raises it before requesting,
     * and a failed load-more lowers it again.
     */
    private int pageNum = 1;
    /**
     * True while the current detail request is a refresh. The callbacks read this field when they
     * run, not when the request was sent. It decides whether results replace or append and which
     * refresh-layout animation is finished.
     */
    private boolean isPullDownRefresh;
    /**
     * Image URLs backing the grid adapter. A first load or a refresh clears and refills it; a
     * load-more appends to it.
     */
    private List<String> allDataList = new ArrayList<> ();
    /**
     * The last detail response that parsed successfully, null until then. The follow, write and
     * send handlers take the author's id from it and do nothing while it or its data is null.
     */
    private KaYouAlbumDetailInfo info;
    private RelativeLayout parent_rl;
    private ImageButton back_ibtn;
    private RelativeLayout user_zhuye_rl;
    private ImageView avatar_civ;
    private TextView nick_name_tv;
    private TextView level_tv;
    private TextView focus_state_tv;
    private TextView publish_time_tv;
    private Context context;
    private GlideLoadUtils glideLoadUtils;
    private KProgressHUD kProgressHUD;
    private LinearLayout nodata_ll;
    private RecyclerView danmu_rv;
    private CardView write_comment_cv;
    /**
     * Fade settings for setViewAplha. The first visible comment starts fading once 20% of its
     * height has passed above the top. endValue 2.0 makes it fully transparent half a height
     * later, at 70%.
     */
    private float beginPercent = 0.2f;
    private float endValue = 2.0f;
    private ImageButton danmu_toggle_ibtn;
    private LinearLayout bottom_layout_ll;
    private EditText input_danmu_et;
    private TextView send_tv;
    /**
     * Draft text of the inline input, kept in step by the text watcher. It is handed to the write
     * dialog as that dialog's starting content and reset to empty after a send succeeds.
     */
    private String preInputContent = "";
    /**
     * Length at which the text watcher shows the limit toast; the text itself is never truncated.
     */
    private final static int MAX_COMMENT_SIZE = 15;
    private AlbumDanmuRvAdapter albumDanmuRvAdapter;
    /**
     * A LinkedList so a newly sent comment can go to the head with addFirst. It is the list given
     * to the comment adapter.
     */
    private LinkedList<AlbumDanmuInfo.DataBean> allDanmuList = new LinkedList<> ();
    private LinearLayout bottom_operate_ll;
    /**
     * Set after a follow or unfollow request succeeds; myFinish returns a result only when it is
     * true.
     */
    private boolean backIsNeedRrefreshFocus;
    /**
     * Follow state reported back: 1 after a follow, 0 after an unfollow. It stays -1 if info was
     * null every time a change succeeded.
     */
    private int backIsFocus = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ka_you_album_detail);
        context = this;
        glideLoadUtils = GlideLoadUtils.getInstance();
        // Reuses the HUD created by BaseActivity. Registering this activity as its cancel listener
        // means dismissing the spinner by cancelling it calls onCancel.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);

        Intent intent = getIntent();
        albumId = intent.getIntExtra("id", -1);
        // The header must exist before initView, which attaches headerView to the grid adapter.
        initHeaderView();
        //findViews
        initView();
        // First page with isShowDialog true, so its callback replaces the list and shows the
        // no-data view when the page is empty. The comment list is requested at the same time and
        // does not ask for the HUD.
        getListData(true);
        requestDanmuListData(false);
    }

    private void initHeaderView() {
        // Inflated with no parent because it is added to the grid adapter as a header rather than
        // to this layout.
        headerView = View.inflate(context, R.layout.header_kayou_album_detail_layout, null);
        hdNameTv = headerView.findViewById(R.id.name_tv);
        hdPhotoNumTv = headerView.findViewById(R.id.photo_num_tv);
        hdContentTv = headerView.findViewById(R.id.content_tv);
    }

    private void initView() {
        //findViews
        parent_rl = (RelativeLayout) findViewById(R.id.parent_rl);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        user_zhuye_rl = (RelativeLayout) findViewById(R.id.user_zhuye_rl);
        avatar_civ = (ImageView) findViewById(R.id.avatar_civ);
        nick_name_tv = (TextView) findViewById(R.id.nick_name_tv);
        level_tv = (TextView) findViewById(R.id.level_tv);
        focus_state_tv = (TextView) findViewById(R.id.focus_state_tv);
        publish_time_tv = (TextView) findViewById(R.id.publish_time_tv);
        //recyclerview
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        //danmu_rv
        danmu_rv = (RecyclerView) findViewById(R.id.danmu_rv);
        //弹幕输入框及发布按钮
        write_comment_cv = (CardView) findViewById(R.id.write_comment_cv);
        danmu_toggle_ibtn = (ImageButton) findViewById(R.id.danmu_toggle_ibtn);
        bottom_layout_ll = (LinearLayout) findViewById(R.id.bottom_layout_ll);
        input_danmu_et = (EditText) findViewById(R.id.input_danmu_et);
        send_tv = (TextView) findViewById(R.id.send_tv);
        bottom_operate_ll = (LinearLayout) findViewById(R.id.bottom_operate_ll);

        //显示输入框
        bottom_layout_ll.setVisibility(View.VISIBLE);
        danmu_rv.setVisibility(View.VISIBLE);

        // Three-column vertical grid. The divider is transparent, so it only adds qb_px_1 of space
        // below items.
        recyclerview.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        recyclerview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size((int) getResources().getDimension(R.dimen.qb_px_1))
                .color(Color.TRANSPARENT)
                .build());

        // adapter is always null on this first call. getListData repeats the same null check
        // before reusing it.
        if (adapter == null) {
            adapter = new AlbumDetailRvAdapter(R.layout.item_rv_album_detail_layout, allDataList);
            recyclerview.setAdapter(adapter);
        }

        // The header sits above the images at the adapter's first position.
        adapter.addHeaderView(headerView);

        // Custom layout manager for the comment strip. Its smooth scrolls drive the automatic
        // movement started in requestDanmuListData, and onScrollStateChanged casts back to this
        // type.
        ScollLinearLayoutManager layoutManager = new ScollLinearLayoutManager(context);
        layoutManager.setSpeedSlow(30);
        danmu_rv.setLayoutManager(layoutManager);
        albumDanmuRvAdapter = new AlbumDanmuRvAdapter(context, allDanmuList);
        danmu_rv.setAdapter(albumDanmuRvAdapter);

        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        focus_state_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works only once a detail response has arrived. isFocus 0 follows at once, 1 asks
                // for confirmation first, and any other value does nothing.
                if (info!=null&&info.getData()!=null){
                    KaYouAlbumDetailInfo.DataBean data = info.getData();
                    int isFocus = data.getIsFocus();
                    int userId = data.getUserId();
                    if (isFocus==0){
                        requestAddFocus(userId);
                    }else if (isFocus==1){//取关
                        showCancelFoucsDialog(userId);
                    }
                }
            }
        });
        // Both gestures start disabled. Pull-to-refresh is never enabled in this class, while
        // getListData enables load-more only when a page returns at least 18 images.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                goRefreshListData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before requesting. getListData's onError lowers it again, so a
                // failed load-more retries the same page next time.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the previewer with a copy of the URL list and the clicked position; it
                    // does nothing while the list is empty.
                    if (allDataList.size() > 0) {
                        Intent intent = new Intent(context, PreviewPicturesActivity.class);
                        intent.putStringArrayListExtra("data", new ArrayList<> (allDataList));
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
                    int userId = info.getData().getUserId();
                    // isFastDoubleClick filters a quick second tap so two dialogs are not shown.
                    // The dialog receives the current draft and the author's id as the target.
                    if (!DoubleUtils.isFastDoubleClick()) {
                        AlbumWriteDanmuDialogFragment albumWriteDanmuDialogFragment = new AlbumWriteDanmuDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("preInputContent", preInputContent);
                        bundle.putInt("toUserId", userId);
                        albumWriteDanmuDialogFragment.setArguments(bundle);
                        albumWriteDanmuDialogFragment.show(getSupportFragmentManager(), "danmu");
                    }
                }
            }
        });

        input_danmu_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While the input has focus, the send button replaces the toggle button, and the
                // two swap back when focus leaves.
                if (hasFocus) {
                    danmu_toggle_ibtn.setVisibility(View.GONE);
                    send_tv.setVisibility(View.VISIBLE);
                } else {
                    danmu_toggle_ibtn.setVisibility(View.VISIBLE);
                    send_tv.setVisibility(View.GONE);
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
                String inputContent = s.toString();
                if (!TextUtils.isEmpty(inputContent)) {
                    // At 15 characters or more, every further edit shows the limit toast; each "0"
                    // in the resource string is replaced by 15. The text is still kept and stored
                    // as the draft.
                    if (inputContent.length() >= MAX_COMMENT_SIZE) {
                        String inputLimitString = getString(R.string.album_input_danmu_limite).replace("0", String.valueOf(MAX_COMMENT_SIZE));
                        ToastUtils.show(context, inputLimitString);
                    }
                    preInputContent = inputContent;
                    // Send is enabled only for non-empty text; clearing the input also clears the
                    // draft.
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
                // Empty input only shows a hint. Otherwise the comment is sent to the album's
                // author, and nothing happens if the detail has not loaded yet.
                String content = input_danmu_et.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(context, getString(R.string.please_danmu_content));
                } else if (info != null && info.getData() != null) {
                    int toUserId = info.getData().getUserId();
                    requestSendDanmu(content, toUserId);
                }
            }
        });


        danmu_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d(TAG, String.format("(X,Y)-->(%d,%d)", dx, dy));
                int top = recyclerView.getTop();
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                    // Fades the first visible comment by how far it has scrolled above the list
                    // top.
                    View viewFirst = manager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
                    if (viewFirst != null) {
                        float y = viewFirst.getY();
                        int height = viewFirst.getHeight();
                        setViewAplha(viewFirst);
                    }
                    View viewLast = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());

                    if (viewLast != null) {
                        // The last visible item is forced back to opaque. RecyclerView reuses item
                        // views, so a view faded at the top could otherwise return at the bottom
                        // still transparent.
                        viewLast.setAlpha(1.0f);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的ItemPosition
                    ScollLinearLayoutManager layoutManager = (ScollLinearLayoutManager) recyclerView.getLayoutManager();
                    // When scrolling stops, the last fully visible position is compared with the
                    // adapter's item count. On a match the list jumps back to position 0, and the
                    // smooth scroll after it runs toward the end again.
                    int findLastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    //判断是否滚动到底部
                    if (findLastCompletelyVisibleItemPosition == albumDanmuRvAdapter.getItemCount()) {
                        //滚动到底部
                        layoutManager.scrollToPosition(0);
                        danmu_rv.smoothScrollToPosition(albumDanmuRvAdapter.getItemCount());
                    }
                }
            }
        });
    }


    /**
     * Fades a view by the share of its height lying above the list top: percent is |y| / height,
     * both converted to dp by DensityUtil, and alpha = 1 - min(1, max(0, percent - 0.2) * 2.0).
     * Example: y = -30 and height = 100 give percent 0.3, value 0.2 and alpha 0.8. At percent 0.7,
     * value reaches 1 and alpha 0.
     */
    private void setViewAplha(View viewFirst) {

        if (viewFirst == null) {
            return;
        }
        int dip2pxY = DensityUtil.px2dip(context, Math.abs((int) viewFirst.getY()));
        int dip2pxHeight = DensityUtil.px2dip(context, viewFirst.getHeight());
        // The 1.0f factor forces float division of the two int dp values. A zero height gives an
        // infinite or NaN ratio; either passes the later comparisons, so value becomes 1 and the
        // view goes fully transparent.
        float percent = 1.0f * dip2pxY / dip2pxHeight * 1.0f;
        float subValue = percent - beginPercent;
        float compareValue = 0;

        // Below beginPercent, compareValue stays 0, so the view keeps alpha 1.
        if (Float.compare(subValue, 0) >= 0) {
            compareValue = percent - beginPercent;
        }

        // isLess is true when the scaled value is above 1; clamping to 1 keeps the alpha from
        // going negative.
        boolean isLess = Float.compare(1, endValue * compareValue) < 0;
        float value = isLess ? 1 : endValue * compareValue;


        float alphaValue = 1 - value;

        viewFirst.setAlpha(alphaValue);

    }


    /**
     * Public so the draft can be set from outside this class. The stored text is passed to the
     * next write dialog as preInputContent.
     */
    public void setPreInputContent(String preInputContent) {
        this.preInputContent = preInputContent;
    }

    /**
     * 发布弹幕评论
     *
     * @param content
     * @param toUserId
     */
    public void requestSendDanmu(String content, int toUserId) {
        // Posts the comment with the logged-in user's id and token, the album id and the author as
        // toUserId. It shares the HUD with the other requests.
        OkGo.<String>post("https://app.cardhub.example/api/photo/release-comment")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("photoId", albumId)//图集id
                .params("toUserId", toUserId)
                .params("comment", content)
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
                        String jsonString = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");

                            // Code "1" marks success in every response handled here. The server's
                            // msg is toasted whatever the code, but only if parsing got that far.
                            if ("1".equals(code)) {
                                // If parseJson throws, the catch only logs, so the list, the input
                                // and the toast are all left unchanged.
                                AlbumDanmuInfo.DataBean parseJson = parseJson(jsonString);
                                if (parseJson != null) {
                                    // The new comment goes first and replaceAll rebinds the
                                    // adapter, so the strip is shown again even if an empty list
                                    // had hidden it.
                                    allDanmuList.addFirst(parseJson);
                                    if (albumDanmuRvAdapter != null) {
                                        albumDanmuRvAdapter.replaceAll(allDanmuList);
                                    }
                                    danmu_rv.setVisibility(View.VISIBLE);
                                    // Posted on the default EventBus so any registered subscriber
                                    // can react to the new comment.
                                    EventBus.getDefault().post(new AlbumEventMsg(1, "更新数据"));
                                    preInputContent = "";
                                    input_danmu_et.setText(preInputContent);
                                    // Making the bottom bar focusable in touch mode lets it take
                                    // the focus that the input gives up on clearFocus. The send
                                    // and toggle buttons are then reset here directly.
                                    bottom_operate_ll.setFocusableInTouchMode(true);
                                    bottom_operate_ll.setFocusable(true);
                                    input_danmu_et.clearFocus();
                                    send_tv.setVisibility(View.GONE);
                                    danmu_toggle_ibtn.setVisibility(View.VISIBLE);
                                }

                                // The input is cleared on any success code, even when parseJson
                                // returned null.
                                input_danmu_et.setText("");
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
                        // The HUD is dismissed on success and on failure alike.
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * 解析专辑发布评论成功后的json
     *
     * @param jsonString
     * @return
     */
    private AlbumDanmuInfo.DataBean parseJson(String jsonString) throws JSONException {
        // Builds a comment entry from content.id, content.pic, data.userId and data.comment. Any
        // missing key throws JSONException to the caller.
        JSONObject jsonObject = new JSONObject(jsonString);
        JSONObject content = jsonObject.getJSONObject("content");
        int id = content.getInt("id");
        String pic = content.getString("pic");
        JSONObject data = jsonObject.getJSONObject("data");
        int userId = data.getInt("userId");
        String comment = data.getString("comment");
        AlbumDanmuInfo.DataBean dataBean = new AlbumDanmuInfo.DataBean();
        dataBean.setId(id);
        dataBean.setPicOne(pic);
        dataBean.setUserId(userId);
        dataBean.setComment(comment);
        return dataBean;
    }

    /**
     * Restarts paging at 1 and marks the request as a refresh, so the callback replaces the list
     * and finishes the refresh animation.
     */
    private void goRefreshListData() {
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(isPullDownRefresh);
    }

    /**
     * isShowDialog is true only for the first load and does not control the HUD here, which is
     * shown whenever it is not already showing. Together with isPullDownRefresh it decides between
     * replacing and appending.
     */
    private void getListData(boolean isShowDialog) {
        OkGo.<String>post("https://app.cardhub.example/api/photo/detail")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum)
                .params("photoId", albumId)//图集id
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
                        String jsonString = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                // info is overwritten on every success, load-more included, so the
                                // author and header views are redrawn with each page.
                                info = gson.fromJson(jsonString, KaYouAlbumDetailInfo.class);
                                if (info != null && info.getData() != null) {
                                    setViewData(info.getData());
                                    //数据列表
                                    List<String> curDataList = info.getData().getImageList();

                                    // A first load or a refresh replaces the list; any other
                                    // request appends.
                                    if (isShowDialog || isPullDownRefresh) {
                                        if (curDataList != null && curDataList.size() > 0) {
                                            nodata_ll.setVisibility(View.GONE);
                                            recyclerview.setVisibility(View.VISIBLE);
                                            // Clearing and refilling keeps the same list object
                                            // the adapter was built on, and replaceData then
                                            // redraws the grid.
                                            allDataList.clear();
                                            allDataList.addAll(curDataList);
                                            if (adapter == null) {
                                                adapter = new AlbumDetailRvAdapter(R.layout.item_rv_album_detail_layout, allDataList);
                                                recyclerview.setAdapter(adapter);
                                            } else {
                                                adapter.replaceData(allDataList);
                                            }
                                        } else {
                                            // An empty first page or refresh shows the no-data
                                            // view, and the images already held in the list stay
                                            // as they are.
                                            nodata_ll.setVisibility(View.VISIBLE);
                                            recyclerview.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // A load-more page that is null adds nothing.
                                        if (curDataList != null && adapter != null) {
                                            allDataList.addAll(curDataList);
                                            adapter.replaceData(allDataList);
                                        }
                                    }
                                    // A page of 18 or more images keeps load-more on, and fewer
                                    // turns it off. Example: pages of 18 and then 7 end paging
                                    // after the second page.
                                    if (curDataList!=null&&curDataList.size()>=18){
                                        refreshLayout.setEnableLoadMore(true);
                                    }else {
                                        refreshLayout.setEnableLoadMore(false);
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
                        // Only a load-more moves the page back, so its page number is tried again
                        // next time.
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
                        // Finishes whichever animation matches the request type, chosen by the
                        // current value of isPullDownRefresh.
                        if (isPullDownRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }


    /**
     * Always fetches page 1 of the comments. isShowDialog only controls whether the HUD is shown
     * at the start; onFinish dismisses the HUD either way.
     */
    private void requestDanmuListData(boolean isShowDialog) {
        OkGo.<String>post("https://app.cardhub.example/api/photo/comment-list")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("photoId", albumId)//图集id
                .params("pageNum", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (isShowDialog) {
                            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String jsonString = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                AlbumDanmuInfo albumDanmuInfo = gson.fromJson(jsonString, AlbumDanmuInfo.class);

                                if (albumDanmuInfo != null) {
                                    if (albumDanmuInfo.getData() != null) {
                                        List<AlbumDanmuInfo.DataBean> danmuDateList = albumDanmuInfo.getData();
                                        // A non-empty result replaces the list. An empty one hides
                                        // the strip and leaves the earlier entries in the list.
                                        if (danmuDateList.size() > 0) {
                                            danmu_rv.setVisibility(View.VISIBLE);
                                            allDanmuList.clear();
                                            allDanmuList.addAll(danmuDateList);
                                            if (albumDanmuRvAdapter == null) {
                                                albumDanmuRvAdapter = new AlbumDanmuRvAdapter(context, allDanmuList);
                                                danmu_rv.setAdapter(albumDanmuRvAdapter);

                                            } else {
                                                albumDanmuRvAdapter.replaceAll(allDanmuList);
                                            }
                                        } else {
                                            danmu_rv.setVisibility(View.GONE);
                                        }

                                        // Runs after either branch and starts a smooth scroll
                                        // toward the last item. albumDanmuRvAdapter is created in
                                        // initView, which runs before this request is sent.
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
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * Draws the author row and the album header from one detail entry. It is called after every
     * detail success and again after each follow change, so the follow button reflects isFocus.
     */
    private void setViewData(KaYouAlbumDetailInfo.DataBean dataBean) {
        if (dataBean != null) {
            //0:未关注 1:已关注
            int isFocus = dataBean.getIsFocus();
            // 0 shows the follow text in orange and 1 the followed text in gray; any other value
            // leaves the text unchanged.
            if (isFocus == 0) {
                focus_state_tv.setText(getString(R.string.add_foucs));
                focus_state_tv.setTextColor(getResources().getColor(R.color.orange));
            } else if (isFocus == 1) {
                focus_state_tv.setText(getString(R.string.already_fouces));
                focus_state_tv.setTextColor(getResources().getColor(R.color.light_gray_argb));
            }

            //头像
            String userIconUrl = dataBean.getPic();
            glideLoadUtils.glideLoad(context, userIconUrl, avatar_civ);
            //昵称
            String nickName = dataBean.getUsername();
            nick_name_tv.setText(nickName);
            //等级
            int level = dataBean.getLevel();
            LevelUtils.setUserLevel(level_tv, level, false);
            //发布时间
            String createTime = dataBean.getCreateTime();
            publish_time_tv.setText(createTime);
            //用户id
            int userId1 = dataBean.getUserId();

            // When the author is the logged-in user, the follow button is set to INVISIBLE, hidden
            // but still taking up its space in the layout.
            if (userId1 == userId) {
                focus_state_tv.setVisibility(View.INVISIBLE);
            } else {
                focus_state_tv.setVisibility(View.VISIBLE);
            }

            //专辑名称
            hdNameTv.setText("【" + dataBean.getName() + "】");
            //照片数量
            hdPhotoNumTv.setText(dataBean.getPhotoCount() + getString(R.string.zhang));
            //专辑简介
            hdContentTv.setText(dataBean.getShortDesc());
        }
    }

    /**
     * 显示是否取消关注提示框
     *
     * @param fansId 被关注用户id
     */
    private void showCancelFoucsDialog(int fansId) {
        // Reuses the clear-cache dialog layout with only a title and the ok and cancel buttons;
        // the content line is hidden.
        View view = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        TextView contentTv = (TextView) view.findViewById(R.id.content_tv);
        TextView okTv = (TextView) view.findViewById(R.id.ok_tv);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
        contentTv.setVisibility(View.GONE);

        titleTv.setText(getString(R.string.sure_cancel_foucs));
        okTv.setText(getString(R.string.ok));
        cancelTv.setText(getString(R.string.cacel));

        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(view).create();
        alertDialog.show();

        // The window exists only after show(). A transparent background lets the layout draw its
        // own frame, and the width is fixed at 281dp.
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(attributes);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });


        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the unfollow request starts; that request shows the HUD
                // itself.
                alertDialog.dismiss();
                requestCancelFocus(fansId);
            }
        });
    }

    /**
     * 添加关注
     *
     * @param targetUserId 点击关注的用户id
     */
    private void requestAddFocus(int targetUserId) {
        // In this request the "userId" parameter carries the user being followed, and
        // "followerUid" carries the logged-in user.
        OkGo.<String>post("https://app.cardhub.example/api/fan/to-focus")
                .tag(this)
                .params("userId", targetUserId)//关注的谁的id
                .params("token", token)
                .params("followerUid", userId)//当前登录用户id
                .execute(new StringCallback() {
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
                        String jsonString = response.body();

                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            String code = jsonObject.getString("code");

                            if ("1".equals(code)) {
                                // The page is not reloaded; the flag, the result value and the
                                // cached isFocus are updated, and setViewData redraws the button.
                                backIsNeedRrefreshFocus = true;
                                if (info!=null&&info.getData()!=null){
                                    backIsFocus = 1;
                                    info.getData().setIsFocus(1);
                                    setViewData(info.getData());
                                }
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage());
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
     *
     * @param targetUserId 点击取关的用户id
     */
    private void requestCancelFocus(int targetUserId) {
        // Mirror of requestAddFocus: "userId" is the user being unfollowed and "followerUid" is
        // the logged-in user.
        OkGo.<String>post("https://app.cardhub.example/api/fan/cancel-focus")
                .tag(this)
                .params("userId", targetUserId)//想要取关的id
                .params("token", token)
                .params("followerUid", userId)//当前登录用户id
                .execute(new StringCallback() {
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
                        String jsonString = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            String code = jsonObject.getString("code");

                            if ("1".equals(code)) {
                                // Records the unfollow for the activity result and redraws the
                                // button from the cached info.
                                backIsNeedRrefreshFocus = true;
                                if (info != null && info.getData() != null) {
                                    backIsFocus = 0;
                                    info.getData().setIsFocus(0);
                                    setViewData(info.getData());
                                }

                            }
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage());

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
        // Cancelling the HUD aborts every request tagged with this activity, whichever one showed
        // it.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void initImmersionBar() {
        // Dark status-bar icons and a white navigation bar.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.1f)
                .navigationBarColor(android.R.color.white).init();
    }

    private void myFinish() {
        // The result, with extra "is_focus", is set only after a follow or unfollow has succeeded;
        // otherwise the activity just finishes.
        if (backIsNeedRrefreshFocus){
            Intent intent = new Intent();
            intent.putExtra("is_focus",backIsFocus);
            // A result is set only after a follow or unfollow has succeeded.
            setResult(RESULT_OK,intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through myFinish so the follow result is delivered, and returning true
        // consumes the event.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            myFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending tagged requests before destruction, so their callbacks do not run
        // against the views of a finished activity.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
