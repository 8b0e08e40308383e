/*
 * Shows one comment with its paged replies and lets the user reply (optionally with one picture),
 * delete their own replies, like the comment and follow its author. When the activity closes, it
 * reports what changed back to the caller. onCreate reads the comment id, an album flag and a
 * serialized comment from the Intent, fills the header, and loads page 1 through getListData;
 * pull-to-refresh, load-more and a successful reply reuse the same method. isAlbumEvaluate
 * switches the list, reply and delete endpoints and some parameter names between circle comments
 * and album comments. Each request is tagged with this activity so onCancel and onDestroy can
 * cancel them together, and each shows the shared progress HUD until it finishes. Successful
 * actions set backIsNeedRefreshData, and myFinish then packs counts, the first replies and
 * like/focus state into the result Intent.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.ReplyCommentLvAdapter;
import com.peldero.cyzsportscard.listener.IReplyCommSecondListener;
import com.peldero.cyzsportscard.module.model.CommListBeanInfo;
import com.peldero.cyzsportscard.module.model.CommentReplyInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.PictureSelectUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * Acts as the HUD's cancel listener, so cancelling the progress dialog aborts the pending
 * requests. Also acts as the row listener that ReplyCommentLvAdapter calls for reply, avatar,
 * name, picture and delete taps; each callback's position indexes allDataList.
 */
public class SeeMoreReplyConentListAct extends BaseActivity implements DialogInterface.OnCancelListener
        , IReplyCommSecondListener {

    private ScrollView scrollView;
    private LinearLayout parent_ll;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private SmartRefreshLayout refreshLayout;
    private ImageView avatar_civ;
    private TextView nick_name_tv;
    private TextView level_tv;
    private TextView fans_num_tv;
    private TextView content_tv;
    private ListView listview;
    private LinearLayout nodata_ll;
    private RelativeLayout finger_zan_rl;
    /**
     * The reply composer popup built by showCommentPopupWindow; the send button dismisses it
     * before posting.
     */
    private CustomPopWindow commPopupWindow;

    private KProgressHUD kProgressHUD;
    private ReplyCommentLvAdapter replyCommentLvAdapter;
    private ImageView finger_zan_iv;
    private TextView zan_count_tv;
    /**
     * Comment id from the Intent extra "id", or -1 when the extra is absent; sent as commentId on
     * every page request.
     */
    private int commenId;
    /**
     * Copied from the logged-in user by initUserInfo; stays 0 when no user is available, and token
     * then stays "".
     */
    private int userId;
    private final String TAG = "SeeMoreReplyConentList";
    private GlideLoadUtils glideLoadUtils;
    private UserInfo userInfo;
    private String token = "";
    /**
     * True for loads that restart at page 1 (refresh or reload), false for load-more. It decides
     * between appending and replacing, and whether onFinish ends the refresh or the load-more
     * indicator.
     */
    private boolean isPulllDownRefresh;
    private CommListBeanInfo info;
    private ImageView add_pic_iv;
    private ImageView show_pic_iv;
    private String repleyUserNameHint = "";
    /**
     * Draft text kept across composer openings so a dismissed popup does not lose it; cleared
     * after a reply posts successfully.
     */
    private String preInputContent = "";
    /**
     * At most the first three replies; handed back to the caller in myFinish.
     */
    private ArrayList<CommentReplyInfo> backList = new ArrayList<>();
    /**
     * Pictures chosen for the reply; only element 0 is previewed and uploaded.
     */
    private List<LocalMedia> allPicList = new ArrayList<>();
    /**
     * Set by any successful follow, reply, delete or like request; while false, myFinish sets no
     * result at all.
     */
    private boolean backIsNeedRefreshData;
    private AlertDialog openPermissionDialog;
    /**
     * Reply count taken from the last reply or delete response and returned as "count".
     */
    private int replyCount;
    /**
     * -1 until an album reply or delete response supplies "commentCounts"; circle responses never
     * change it.
     */
    private int commentTotalCount = -1;
    /**
     * From the Intent extra "is_album_evaluate"; picks the album endpoints and hides the like
     * button.
     */
    private boolean isAlbumEvaluate;
    private ImageButton more_operate_ibtn;

    /**
     * 1-based page index. Load-more increments it before the request, and a failed load-more
     * decrements it again so the same page is retried.
     */
    private int pageNum = 1;
    /**
     * Every reply loaded so far. The adapter is built over this same list, and row callbacks index
     * into it.
     */
    private List<CommentReplyInfo> allDataList = new ArrayList<>();
    private ImageView delete_iv;
    /**
     * -1 means no like/unlike succeeded here; otherwise the like count to report back as
     * "back_zan_count".
     */
    private int backZanCount = -1;
    /**
     * 1 after a successful like, 0 after a successful unlike; reported as "is_like".
     */
    private int backIsLike;
    /**
     * Shared by the more-operations popup and the camera/gallery popup; whichever was created last
     * is the one the field points to.
     */
    private CustomPopWindow popWindow;
    private int clickedItemPositionFromAlbumComm;
    /**
     * Holds -1 when no delete is pending.
     */
    private int currPosition = -1;// 被点击删除的回复表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base activity supplies myApplication, context and kProgressHUD used throughout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_more_reply_conent_list);
        glideLoadUtils = GlideLoadUtils.getInstance();
        userInfo = myApplication.getUserInfo();
        initUserInfo();
        // setCancellable(this) routes a cancel of the HUD to onCancel, which drops every request
        // tagged with this activity.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        Intent intent = getIntent();
        commenId = intent.getIntExtra("id", -1);
        isAlbumEvaluate = intent.getBooleanExtra("is_album_evaluate", false);
        clickedItemPositionFromAlbumComm = intent.getIntExtra("position", -1);
        // The comment shown in the header. It may be null, in which case the header stays empty
        // and the like and follow actions do nothing.
        info = (CommListBeanInfo) intent.getSerializableExtra("data");
        initView();
        // showDia = true sends the first result down the replace branch, even though
        // isPulllDownRefresh is still false at this point.
        getListData(true, false);
    }

    private void initUserInfo() {
        // Each link is checked, so a missing user leaves userId at 0 and token empty instead of
        // throwing.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            token = user.getSysToken();
        }
    }

    private void initView() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        parent_ll = (LinearLayout) findViewById(R.id.parent_ll);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        avatar_civ = (ImageView) findViewById(R.id.avatar_civ);
        nick_name_tv = (TextView) findViewById(R.id.nick_name_tv);
        level_tv = (TextView) findViewById(R.id.level_tv);
        fans_num_tv = (TextView) findViewById(R.id.fans_num_tv);
        content_tv = (TextView) findViewById(R.id.content_tv);
        listview = (ListView) findViewById(R.id.listview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        finger_zan_rl = (RelativeLayout) findViewById(R.id.finger_zan_rl);
        finger_zan_iv = (ImageView) findViewById(R.id.finger_zan_iv);
        zan_count_tv = (TextView) findViewById(R.id.zan_count_tv);
        more_operate_ibtn = (ImageButton) findViewById(R.id.more_operate_ibtn);

        title_tv.setText(getString(R.string.comment_reply_title));
        // The like button is only offered for circle comments; requestCommZanOrCancel only calls
        // the circle thumbs-up endpoint.
        finger_zan_rl.setVisibility(isAlbumEvaluate ? View.GONE : View.VISIBLE);
        if (info != null) {
            glideLoadUtils.glideLoad(this, info.getUserPic(), avatar_civ);
            nick_name_tv.setText(info.getUsername());
            LevelUtils.setUserLevel(level_tv, info.getLevel(), false);
            // fans_num_tv receives the comment's creation time as formatted by
            // DateUtils.formatReplyTime.
            fans_num_tv.setText(DateUtils.formatReplyTime(info.getCreateTime()));
            content_tv.setText(info.getCircleComm());
            int isThumpUp = info.getIsThumpUp();
            zan_count_tv.setText(String.valueOf(info.getLikeCount()));
            // An isThumpUp of 0 picks finger_zan_one and 1 picks finger_zan_two; any other value
            // keeps the layout's default image.
            if (isThumpUp == 0) {
                finger_zan_iv.setImageResource(R.mipmap.finger_zan_one);

            } else if (isThumpUp == 1) {
                finger_zan_iv.setImageResource(R.mipmap.finger_zan_two);
            }
        }
        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        // Lets the refresh layout take part in nested scrolling with the enclosing ScrollView.
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 and shows the HUD, but does not scroll.
                goRefreshData(true, false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance the page before requesting it; getListData steps back on error or a
                // non-"1" code. Example: requesting page 3 fails, pageNum returns to 2, and the
                // next pull asks for 3 again.
                pageNum++;
                isPulllDownRefresh = false;
                getListData(false, false);
            }
        });

        finger_zan_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // info can be null when the Intent carried no "data" extra; then tapping like is
                // ignored.
                if (info != null) {
                    requestCommZanOrCancel(info);
                }
            }
        });
        more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreOperatePopWindow();
            }
        });
    }

    private void goRefreshData(boolean showDia, boolean isScorollDown) {
        // Both fields must be reset before getListData, because its success and finish callbacks
        // read them to choose replace over append.
        pageNum = 1;
        isPulllDownRefresh = true;
        getListData(showDia, isScorollDown);
    }

    private void showMoreOperatePopWindow() {
        // Hides the keyboard first so the bottom popup is not pushed up or covered.
        KeyboardUtils.hideSoftInput(this);
        View view = View.inflate(context, R.layout.popupwindow_delete_comment_layout, null);
        View one_divider_view = view.findViewById(R.id.one_divider_view);
        TextView focus_tv = (TextView) view.findViewById(R.id.focus_tv);
        TextView delete_tv = (TextView) view.findViewById(R.id.delete_tv);

        // Only the follow/unfollow and cancel rows are shown in this popup.
        delete_tv.setVisibility(View.GONE);
        one_divider_view.setVisibility(View.GONE);
        if (info != null) {
            // The label shows the opposite of the current state: 1 offers unfollow, anything else
            // offers follow.
            if (info.getIsFocus() == 1) {
                focus_tv.setText(getString(R.string.cancel_foucs));
            } else {
                focus_tv.setText(getString(R.string.add_fouce));
            }
        }
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup is dismissed before acting on any row.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {

                    case R.id.focus_tv:
                        int isFocus = info.getIsFocus();
                        int fans_uid = info.getCommUserId();
                        // Sends the comment author's id together with the current state, which
                        // picks the follow or unfollow endpoint.
                        requestFocusOrCancel(fans_uid, isFocus);
                        break;
                    case R.id.cancel_tv:
                        popWindow.dissmiss();
                        break;
                }
            }
        };
        view.findViewById(R.id.delete_tv).setOnClickListener(clickListener);
        view.findViewById(R.id.cancel_tv).setOnClickListener(clickListener);
        view.findViewById(R.id.focus_tv).setOnClickListener(clickListener);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        // Anchored at the bottom of the root layout, at full width.
        popWindow.showAtLocation(parent_ll, Gravity.BOTTOM, 0, 0);
    }

    private void requestFocusOrCancel(int fans_uid, int isFocus) {
        String url = "";
        // 0 selects the follow endpoint and 1 the unfollow endpoint.
        if (isFocus == 0) {// 关注
            url = "https://app-server.example/api/fan/to-focus";
        } else if (isFocus == 1) {// 取消
            url = "https://app-server.example/api/fan/cancel-focus";
        }

        PostRequest request = OkGo.<String>post(url).tag(this);
        // userId is the person being followed; followerUid is the current user.
        request.params("userId", fans_uid);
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
            public void onSuccess(Response<String> response) {
                //1=成功,0=失败
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // A code of "1" means success; the local flag is flipped so the next popup
                    // label and the "is_focus" result match the server.
                    if ("1".equals(code)) {
                        backIsNeedRefreshData = true;
                        if (isFocus == 0) {// 关注
                            if (info != null) {
                                info.setIsFocus(1);
                            }
                        } else if (isFocus == 1) {// 取消
                            info.setIsFocus(0);
                        }
                    }
                    // The server message is shown whether or not the request succeeded.
                    ToastUtils.showForLong(context, msg);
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
                // Runs after success and after error alike, so the HUD never stays up.
                kProgressHUD.dismiss();
            }
        });
    }

    private void getListData(boolean showDia, boolean isScorollDown) {
        String url = "https://app-server.example/api/circle/replies-in-comment";
        // Album comments read their replies from the photo endpoint; both endpoints take the same
        // four parameters.
        if (isAlbumEvaluate) { // 判断是否是 照片回复
            url = "https://app-server.example/api/photo/replies-album-in-comment";
        }
        PostRequest request = OkGo.<String>post(url)
                .tag(this);
        request.params("userId", userId);
        request.params("token", token);
        request.params("commentId", commenId);
        // pageNum has already been set by goRefreshData (1) or by load-more (incremented).
        request.params("pageNum", pageNum);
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
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        List<CommentReplyInfo> commentReplyInfos = parseJson(result);
                        // The append path is taken only for load-more, i.e. no dialog and not a
                        // refresh.
                        if (!showDia && !isPulllDownRefresh) {
                            if (commentReplyInfos != null && commentReplyInfos.size() > 0) {
                                allDataList.addAll(commentReplyInfos);
                                if (replyCommentLvAdapter != null) {
                                    // The adapter exists here because load-more is only enabled
                                    // after the first non-empty page has built it.
                                    replyCommentLvAdapter.replaceAll(allDataList);
                                }
                            }
                            // Load-more stays on only when this page returned at least 10 entries.
                            // Example: 10 keeps it on, 7 turns it off.
                            if (commentReplyInfos != null && commentReplyInfos.size() >= 10) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            // This is the replace path for the first load, pull-to-refresh and the
                            // reload after a reply. An empty result leaves the current list, the
                            // empty-state view and the load-more flag untouched.
                            if (commentReplyInfos != null && commentReplyInfos.size() > 0) {
                                allDataList.clear();
                                allDataList.addAll(commentReplyInfos);
                                listview.setVisibility(View.VISIBLE);
                                nodata_ll.setVisibility(View.GONE);
                                // The adapter is created once, over allDataList itself and with
                                // this activity as its row listener; later loads only call
                                // replaceAll.
                                if (replyCommentLvAdapter == null) {
                                    replyCommentLvAdapter = new ReplyCommentLvAdapter(context,
                                            R.layout.item_tiezi_reply_more_layout,
                                            allDataList,
                                            userId);

                                    replyCommentLvAdapter.setiReplyCommSecondListener(SeeMoreReplyConentListAct.this);
                                    listview.setAdapter(replyCommentLvAdapter);
                                } else {
                                    replyCommentLvAdapter.replaceAll(allDataList);
                                }
                                if (isScorollDown) {
                                    // Posted so the scroll runs after the ListView has laid out
                                    // the new rows; scrolling immediately would stop short of the
                                    // new reply.
                                    scrollView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 滚动到底部
                                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                        }
                                    });
                                }
                                if (commentReplyInfos.size() >= 10) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        }
                        // Rebuilds the list returned to the caller from the first three loaded
                        // replies. Example: with 12 loaded, it gets indices 0 to 2.
                        if (allDataList.size() > 0) {

                            backList.clear();
                            if (allDataList.size() > 3) {
                                List<CommentReplyInfo> commentReplyInfos1s = allDataList.subList(0, 3);
                                backList.addAll(commentReplyInfos1s);
                            } else {
                                backList.addAll(allDataList);
                            }
                        }
                    } else if (!showDia && !isPulllDownRefresh) {
                        pageNum--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (!showDia && !isPulllDownRefresh) {
                    pageNum--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
                // Ends whichever indicator started this load; the first load in onCreate ends the
                // load-more indicator because isPulllDownRefresh is still false then.
                if (isPulllDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    /**
     * Each element of the top-level "data" array is converted to CommentReplyInfo with Gson, in
     * order. A missing "data" key throws JSONException, which the calling callbacks catch.
     */
    private List<CommentReplyInfo> parseJson(String jsonStr) throws JSONException {
        List<CommentReplyInfo> list = new ArrayList<>();
        Gson gson = GsonUtils.getInstance();
        JSONObject jsonObject = new JSONObject(jsonStr);
        JSONArray data = jsonObject.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject index = data.getJSONObject(i);
            CommentReplyInfo commentReplyInfo = gson.fromJson(index.toString(), CommentReplyInfo.class);
            list.add(commentReplyInfo);
        }
        return list;
    }

    /**
     * 发表 评论
     */

    private void showCommentPopupWindow(final int circleIdOrCommId, final int toUserId) {
        // Builds the composer for a reply to target id circleIdOrCommId, addressed to toUserId.
        // handleLogic wires the views before the popup is created.
        View view = View.inflate(context, R.layout.popupwindow_comm_sc_detail_layout, null);
        handleLogic(view, circleIdOrCommId, toUserId);
        commPopupWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        // Dismissing the popup by any route also hides a keyboard that is still
                        // showing.
                        boolean softInputVisible = KeyboardUtils.isSoftInputVisible(SeeMoreReplyConentListAct.this);
                        if (softInputVisible) {
                            KeyboardUtils.hideSoftInput(SeeMoreReplyConentListAct.this);
                        }
                    }
                })
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        PopupWindow popupWindow = commPopupWindow.getPopupWindow();
        // Asks for the soft keyboard to open as soon as the popup shows.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        commPopupWindow.showAtLocation(parent_ll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The picture views are stored in fields so that showPicture, deletePic and onActivityResult
     * can reach the composer that is currently open.
     */
    private void handleLogic(View view, final int circleIdOrCommId, final int toUserId) {
        final EditText content_et = (EditText) view.findViewById(R.id.content_et);
        Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
        final Button send_btn = (Button) view.findViewById(R.id.send_btn);
        add_pic_iv = (ImageView) view.findViewById(R.id.add_pic_iv);
        show_pic_iv = (ImageView) view.findViewById(R.id.show_pic_iv);
        delete_iv = (ImageView) view.findViewById(R.id.delete_iv);
        // The hint names the person being answered; it is empty when no reply target is set.
        if (!TextUtils.isEmpty(repleyUserNameHint)) {
            content_et.setHint("@" + repleyUserNameHint);
        } else {
            content_et.setHint("");
        }
        // A saved draft is restored with the cursor at its end, and send is enabled since there is
        // text.
        if (!TextUtils.isEmpty(preInputContent)) {
            content_et.setText(preInputContent);
            content_et.setSelection(preInputContent.length());
            send_btn.setEnabled(true);
        }
        // The selected picture is cleared each time a composer opens; only the text draft carries
        // over.
        if (allPicList.size() > 0) {
            allPicList.clear();
        }
        content_et.addTextChangedListener(new TextWatcher() {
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
                    int length = content.length();

                    // At 100 characters or more this only shows a toast; the text is neither cut
                    // nor blocked here.
                    if (length >= 100) {
                        ToastUtils.show(context, getString(R.string.comment_word_limit));
                    }
                    // Every edit is saved as the draft, and send is enabled only while the text is
                    // non-empty.
                    preInputContent = content;
                    send_btn.setEnabled(true);
                } else {
                    preInputContent = "";
                    send_btn.setEnabled(false);
                }
            }
        });
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.send_btn:
                        // The popup closes before validation, so an empty send also closes it.
                        if (commPopupWindow != null) {
                            commPopupWindow.dissmiss();
                        }
                        String content = content_et.getText().toString();
                        if (TextUtils.isEmpty(content)) {
                            send_btn.setEnabled(false);
                            ToastUtils.show(context, getString(R.string.input_comment));
                            return;
                        }
                        KeyboardUtils.hideSoftInput(SeeMoreReplyConentListAct.this);
                        send_btn.setEnabled(true);

                        // Only the first chosen picture is sent; an empty path means no file is
                        // attached.
                        String picPath = "";
                        if (allPicList.size() > 0) {
                            picPath = getPicPath(allPicList.get(0));
                        }
                        requestReplyCommentUser(circleIdOrCommId, toUserId, content, picPath);
                        break;
                    case R.id.cancel_btn:
                        KeyboardUtils.hideSoftInput(SeeMoreReplyConentListAct.this);
                        break;
                    case R.id.add_pic_iv:
                        // Opens the camera/gallery chooser through
                        // SeeMoreReplyConentListActPermissionsDispatcher, not by calling
                        // showChoicePicWayDialog directly, with parent_ll as the anchor.
                        SeeMoreReplyConentListActPermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(SeeMoreReplyConentListAct.this, parent_ll);
                        break;

                    case R.id.show_pic_iv:
                        if (allPicList.size() > 0) {
                            // Shows a full-screen preview of the picture about to be sent.
                            showPreviewPic(getPicPath(allPicList.get(0)));
                        }
                        break;

                    case R.id.delete_iv:
                        deletePic();
                        break;
                }
            }
        };
        add_pic_iv.setOnClickListener(onClickListener);
        delete_iv.setOnClickListener(onClickListener);
        show_pic_iv.setOnClickListener(onClickListener);
        cancel_btn.setOnClickListener(onClickListener);
        send_btn.setOnClickListener(onClickListener);
    }

    private String getPicPath(LocalMedia media) {
        // Prefers the compressed file and falls back to the original path, returning "" when
        // neither is set. Example: compressed with an empty compress path, but a real path
        // present, gives the real path.
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        } else if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        return "";
    }

    private void showPicture(String picPath) {
        try {
            // Swaps the add button for a thumbnail and a delete button; the catch keeps a bad path
            // from crashing the screen.
            add_pic_iv.setVisibility(View.GONE);
            show_pic_iv.setVisibility(View.VISIBLE);
            delete_iv.setVisibility(View.VISIBLE);
            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(context, new File(picPath), show_pic_iv, R.mipmap.default_pic_tcup);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Opens PreviewPicturesActivity with a one-item list starting at index 0.
     */
    private void showPreviewPic(String picPath) {
        if (TextUtils.isEmpty(picPath)) return;
        ArrayList<String> past = new ArrayList<>();
        past.add(picPath);
        Intent intent = new Intent(context, PreviewPicturesActivity.class);
        intent.putStringArrayListExtra("data", past);
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    private void deletePic() {
        // Acts only when a picture is held; it clears the selection and restores the add button.
        if (allPicList.size() > 0) {
            allPicList.clear();
            show_pic_iv.setVisibility(View.GONE);
            delete_iv.setVisibility(View.GONE);
            add_pic_iv.setVisibility(View.VISIBLE);
            show_pic_iv.setImageDrawable(null);
        }
    }

    private void requestReplyCommentUser(int circleIdOrCommId, int toUserId, String content, String picPath) {
        // Nothing is sent when no user is logged in.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            String url = "https://app-server.example/api/circle/answer-comment";
            if (isAlbumEvaluate) {
                url = "https://app-server.example/api/photo/reply-comment";
            }
            PostRequest request = OkGo.<String>post(url)
                    .tag(this);
            request.params("fromUserId", user.getId());
            request.params("token", user.getSysToken());
            request.params("toUserId", toUserId);
            request.params("comment", content);
            // The id parameter has a different name on each endpoint: albumCommentId for albums,
            // circleCommId for circle comments.
            if (isAlbumEvaluate) {
                request.params("albumCommentId", circleIdOrCommId);
            } else {
                request.params("circleCommId", circleIdOrCommId);
            }
            if (!TextUtils.isEmpty(picPath)) {
                // The picture is attached as a file parameter only when a path exists.
                request.params("replyImage", new File(picPath));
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
                public void onSuccess(Response<String> response) {
                    String result = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");

                        if ("1".equals(code)) {
                            backIsNeedRefreshData = true;
                            preInputContent = "";
                            // 回复了某个 评论， 更新评论数和回复数
                            if (isAlbumEvaluate) {
                                JSONObject content = jsonObject.optJSONObject("content");
                                commentTotalCount = content.optInt("commentCounts");
                                replyCount = content.optInt("replyCount");
                            } else {
                                replyCount = jsonObject.optInt("count");
                            }

                            // Reloads from page 1 with the HUD and then scrolls to the bottom,
                            // where the new reply appears. The cleared draft means the next
                            // composer opens empty.
                            goRefreshData(true, true);
                            ToastUtils.show(context, msg);
                        } else {
                            ToastUtils.show(context, msg);
                        }
                    } catch (Exception e) {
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
    }

    private void requestDeleteCommentOrReply(int id) {
        // Nothing is sent without a logged-in user.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            String url = "https://app-server.example/api/circle/delete-comment";
            if (isAlbumEvaluate) {
                url = "https://app-server.example/api/photo/delete-album-comment";
            }
            PostRequest request = OkGo.<String>post(url)
                    .tag(this);
            request.params("userId", user.getId());
            request.params("token", user.getSysToken());
            request.params("commentId", id);
            // commentType 2 is sent on every delete from this screen.
            request.params("commentType", 2);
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
                    String result = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if ("1".equals(code)) {
                            ToastUtils.show(context, msg);
                            backIsNeedRefreshData = true;
                            // Removes the row locally instead of reloading. currPosition was set
                            // by onDeleteReply and is reset so a later delete cannot reuse it.
                            if (currPosition != -1) {
                                allDataList.remove(currPosition);
                                if (replyCommentLvAdapter != null) {
                                    replyCommentLvAdapter.replaceAll(allDataList);
                                }
                                currPosition = -1;
                            }
                            // Counts come from the same places as in a reply response: "content"
                            // for albums, top-level "count" for circles.
                            if (isAlbumEvaluate) {
                                JSONObject content = jsonObject.optJSONObject("content");
                                commentTotalCount = content.optInt("commentCounts");
                                replyCount = content.optInt("replyCount");

                            } else {
                                replyCount = jsonObject.optInt("count");
                            }
                            // The list returned to the caller is replaced by the "data" array of
                            // this delete response, parsed like a page of replies.
                            List<CommentReplyInfo> commentReplyInfos = parseJson(result);
                            if (backList.size() > 0) {
                                backList.clear();
                            }
                            backList.addAll(commentReplyInfos);
                        } else {
                            ToastUtils.show(context, msg);
                        }
                    } catch (Exception e) {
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
    }

    // 帖子赞或取消赞
    private void requestCommZanOrCancel(final CommListBeanInfo detailBean) {
        // Each link of the user chain is checked, and the method returns silently if any is
        // missing.
        if (userInfo == null) {
            return;
        }
        UserInfo.DataBean data = userInfo.getData();
        if (data == null) {
            return;
        }
        UserInfo.UserBean user = data.getUser();
        if (user == null) {
            return;
        }

        // The comment's id is sent as circleId with type "2".
        PostRequest request = OkGo.<String>post("https://app-server.example/api/circle/thumbs-up")
                .tag(this)
                .params("userId", user.getId())
                .params("token", user.getSysToken())
                .params("circleId", detailBean.getId())
                .params("type", "2");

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

                String result = response.body();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        // 1 表示操作成功
                        backIsNeedRefreshData = true;
                        // The action is chosen from the state before the request: 0 means this was
                        // a like, 1 an unlike.
                        int isZan = detailBean.getIsThumpUp();
                        if (isZan == 0) {
                            // For a like, the reported count is the server's "data" value when
                            // present, while the on-screen count is the cached count plus one.
                            // Example: 4 cached displays 5.
                            if (!jsonObject.isNull("data")) {
                                int likeCount = jsonObject.optInt("data");
                                backZanCount = likeCount;
                                backIsLike = 1;
                            }
                            detailBean.setIsThumpUp(1);
                            detailBean.setLikeCount(detailBean.getLikeCount() + 1);
                            zan_count_tv.setText(detailBean.getLikeCount() + "");
                            finger_zan_iv.setImageResource(R.mipmap.finger_zan_two);
                        } else if (isZan == 1) {
                            // For an unlike, the count is computed locally. Example: 5 becomes 4,
                            // and 4 is both shown and reported.
                            int likeCount = detailBean.getLikeCount() - 1;
                            backZanCount = likeCount;
                            backIsLike = 0;
                            detailBean.setIsThumpUp(0);
                            detailBean.setLikeCount(likeCount);
                            zan_count_tv.setText(detailBean.getLikeCount() + "");
                            finger_zan_iv.setImageResource(R.mipmap.finger_zan_one);
                        }

                    } else {
                        // On failure the server message is shown and the icon and count stay as
                        // they were.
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

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every request tagged with this activity when the HUD is cancelled.
        OkGo.getInstance().cancelTag(this);
    }

    private void myFinish() {
        // With no successful change, no result is set, and the caller gets the default cancelled
        // result.
        if (backIsNeedRefreshData) {
            // Full result: the first replies, the reply count, album counts when relevant, and
            // like and focus state.
            if (backList.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("data", backList);
                intent.putExtra("count", replyCount);
                if (isAlbumEvaluate) {
                    intent.putExtra("back_comm_count", commentTotalCount);
                    intent.putExtra("back_repley_count", replyCount);
                }
                intent.putExtra("back_zan_count", backZanCount);
                intent.putExtra("is_like", backIsLike);
                if (info != null) {
                    intent.putExtra("is_focus", info.getIsFocus());// 1,0
                }
                setResult(RESULT_OK, intent);
            } else {
                // No replies to hand back but a like changed: only like and focus state are
                // returned.
                if (backZanCount != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("back_zan_count", backZanCount);
                    intent.putExtra("is_like", backIsLike);
                    if (info != null) {
                        intent.putExtra("is_focus", info.getIsFocus());// 1,0
                    }
                    setResult(RESULT_OK, intent);
                } else {
                    // Only the focus state is returned, for example after a follow with an empty
                    // reply list.
                    Intent intent = new Intent();
                    if (info != null) {
                        intent.putExtra("is_focus", info.getIsFocus());// 1,0
                    }
                    setResult(RESULT_OK, intent);
                }
            }
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // /返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * 回复 评论
     */
    @Override
    public void onReplyComment(int parentPosition, int position) {
        // The hint is reset first so a row with no name does not keep an earlier target's name.
        repleyUserNameHint = "";
        CommentReplyInfo commentReplyInfo = allDataList.get(position);
        repleyUserNameHint = commentReplyInfo.getFromUsername();
        // The row's getCircleCommId becomes the target id; for album comments it is sent as
        // albumCommentId.
        int circleCommId = commentReplyInfo.getCircleCommId();
        int fromUserId = commentReplyInfo.getFromUserId();
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            int meUserId = userInfo.getData().getUser().getId();
            // 禁止回复自己
            if (meUserId != fromUserId) {
                showCommentPopupWindow(circleCommId, fromUserId);
            }
        }
    }

    /**
     * 点击 评论人头像
     */
    @Override
    public void onClickReplyCommentAvatar(int parentPosition, int position) {
        try {
            // Opens the profile of the reply's author; any lookup or launch failure is logged.
            CommentReplyInfo commentReplyInfo = allDataList.get(position);
            int fromUserId = commentReplyInfo.getFromUserId();
            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", fromUserId);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 点击 被回复人姓名
     */
    @Override
    public void onClickReplyCommentUserName(int parentPosition, int position) {
        try {
            // Opens the profile of the user who was replied to, not of the author.
            CommentReplyInfo commentReplyInfo = allDataList.get(position);
            int toUserId = commentReplyInfo.getToUserId();
            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", toUserId);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 点击 二级回复 某个item 的图片
     */
    @Override
    public void onClickReplyShowPreviewPic(String picPath) {
        // Same preview as showPreviewPic, but for a picture already attached to a listed reply.
        if (TextUtils.isEmpty(picPath)) return;
        ArrayList<String> past = new ArrayList<>();
        past.add(picPath);
        Intent intent = new Intent(context, PreviewPicturesActivity.class);
        intent.putStringArrayListExtra("data", past);
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    @Override
    public void onDeleteReply(int parentPosition, int position) {
        try {
            CommentReplyInfo commentReply = allDataList.get(position);
            int fromUserId = commentReply.getFromUserId();
            // Only the author may delete a reply; the position is stored so the success callback
            // can remove that row.
            if (userId == fromUserId) {
                currPosition = position;
                showDelReplyDialog(commentReply.getId());
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void showDelReplyDialog(final int id) {
        // Reuses a generic confirmation layout, hiding its body text, cancel button and divider so
        // only the title and OK remain.
        View dialogView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = (TextView) dialogView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) dialogView.findViewById(R.id.content_tv);
        final TextView ok_tv = (TextView) dialogView.findViewById(R.id.ok_tv);
        final TextView cancel_tv = (TextView) dialogView.findViewById(R.id.cancel_tv);

        View bottom_divider_view = dialogView.findViewById(R.id.bottom_divider_view);

        content_tv.setVisibility(View.GONE);
        cancel_tv.setVisibility(View.GONE);
        bottom_divider_view.setVisibility(View.GONE);
        ok_tv.setBackgroundResource(R.color.white);
        ok_tv.setTextColor(getColor(R.color.n_red_light_ff7400));
        title_tv.setText(getString(R.string.dialog_sure_del_reply));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));


        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        alertDialog.show();
        Window alertDialogWindow = alertDialog.getWindow();
        // A transparent window background lets the layout's own shape show, and the width is set
        // to 281dp converted to pixels.
        alertDialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = alertDialogWindow.getAttributes();
        params.width = DensityUtil.dip2px(context, 281);//设置自定义的宽度
        alertDialogWindow.setAttributes(params);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the delete request starts.
                alertDialog.dismiss();
                requestDeleteCommentOrReply(id);
            }
        });
    }

    /**
     * 展示 拍照和相册弹出框
     */
    public void showChoicePicWayDialog(View view) {
        // The chooser popup replaces whatever popWindow referenced before and is anchored at the
        // bottom of the given view.
        View popupView = View.inflate(context, R.layout.take_photo_layout, null);
        handleLogic(popupView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(popupView)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Every row, cancel included, dismisses the chooser before it acts.
     */
    private void handleLogic(View view) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {

                    case R.id.take_photo_tv:
                        takePhoto2();
                        break;
                    case R.id.galley_tv:
                        // Opens the gallery for a single picture.
                        gallery(1, false);
                        break;
                }
            }
        };
        view.findViewById(R.id.take_photo_tv).setOnClickListener(clickListener);
        view.findViewById(R.id.galley_tv).setOnClickListener(clickListener);
        view.findViewById(R.id.cancel_tv).setOnClickListener(clickListener);
    }

    private void takePhoto2() {
        // Request code 909 is the one onActivityResult matches for camera results.
        PictureSelectUtils.tackPhoto(this, 909);
    }

    public void onShowPermissionRationale(final PermissionRequest request) {
        // Gives the user a choice: OK continues the pending permission request, and cancel
        // abandons it.
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name) + getString(R.string.get_camera_and_storage))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.proceed();
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.cancel();
                    }
                })
                .create()
                .show();
    }

    public void showPermissionSettingDialog() {
        // Offers a jump to this app's system settings page, built from a "package" Uri with this
        // package name; a failed launch is only logged.
        String message = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent =
                                    new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", context.getPackageName(),
                                    null));
                            startActivity(intent);

                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        openPermissionDialog.show();
    }

    private void gallery(int maxCount, boolean isCrop) {

        // Request code 188 marks gallery results, and an empty list means nothing is preselected.
        PictureSelectUtils.galley(this, 188, maxCount, new ArrayList<LocalMedia>());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The results are forwarded to the dispatcher so its permission flow can continue.
        SeeMoreReplyConentListActPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the gallery and camera branches end the same way: the selection is replaced, and
        // the first picture is shown in the open composer, or a toast appears if no usable path
        // exists.
        if (requestCode == 188) {
            // 相册选择
            if (resultCode == RESULT_OK) {
                List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                for (LocalMedia media : result) {

                    // The chosen paths are logged only in debug builds.
                    if (myApplication.isDebug()) {
                        Log.i("图片-----》", media.getPath());
                    }
                }
                if (result != null && result.size() > 0) {

                    allPicList.clear();
                    allPicList.addAll(result);
                    String picPath = getPicPath(allPicList.get(0));
                    if (!TextUtils.isEmpty(picPath)) {
                        showPicture(picPath);
                    } else {
                        ToastUtils.show(context, getString(R.string.get_pic_fail));
                    }
                }
            }
        } else if (requestCode == 909) {
            // 拍照
            if (resultCode == RESULT_OK) {

                List<LocalMedia> result = PictureSelector.obtainSelectorList(data);

                for (LocalMedia media : result) {

                    allPicList.add(media);
                }
                if (result != null && result.size() > 0) {

                    allPicList.clear();
                    allPicList.addAll(result);
                    String picPath = getPicPath(allPicList.get(0));
                    if (!TextUtils.isEmpty(picPath)) {
                        showPicture(picPath);
                    } else {
                        ToastUtils.show(context, getString(R.string.get_pic_fail));
                    }
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the activity is torn down, so their callbacks do
        // not touch released views.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
