/*
 * Shows one album's comments in a bottom-anchored dialog, loads them a page at a time, and lets
 * the user comment, reply, like, delete and block commenters. setArguments copies the album id,
 * user ids and token into fields, and onActivityCreated starts the first refresh, which fills
 * allDataList and builds the list adapter. The write box opens a child
 * AlbumWriteCommentDialogFragment, and comment text reaches this class as AlbumWriteCommEventMsg
 * events that become submit or reply requests. Adapter callbacks store currPosition and
 * currChildPosition before each request, so the response handlers know which row to patch. On
 * dismiss, a changed comment count is posted on the event bus.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldero.cyzsportscard.EventBusMsg.AlbumWriteCommEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.KaBoEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.NPhotosManagerEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCAlbumDetailCommentLvAdapter;
import com.peldero.cyzsportscard.enums.AllCommOrHotCommEnum;
import com.peldero.cyzsportscard.listener.IAvatarListener;
import com.peldero.cyzsportscard.listener.IReplyCommentListener;
import com.peldero.cyzsportscard.module.model.CCMyKaBoEventMsg;
import com.peldero.cyzsportscard.module.model.CommListBeanInfo;
import com.peldero.cyzsportscard.module.model.CommentReplyInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct;
import com.peldero.cyzsportscard.view.activity.PreviewPicturesActivity;
import com.peldero.cyzsportscard.view.activity.SeeMoreReplyConentListAct;
import com.google.gson.Gson;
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

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相册详情 评论 dialog
 */
public class CCAlbumEvaluateFragment extends BaseDialogFragment  implements IAvatarListener, IReplyCommentListener {
    /**
     * Log tag for the blacklist lookups and for exceptions caught in the adapter callbacks.
     */
    private final String TAG = "CCKaBoEvaluateFragment";
    /**
     * Operation type for a comment on the album itself. It is passed to the child write dialog as
     * "operate_type", and requestDeleteCommentOrReply maps it to commentType 1.
     */
    public static final int COMMENT_TIEZI = 1; //评论相册
    /**
     * Operation type for a reply under an existing comment. requestDeleteCommentOrReply maps it to
     * commentType 2, and the child write dialog gets it when the user replies.
     */
    public static final int REPLY_COMMENT = 2; // 回复评论
    private RelativeLayout parent_rl;
    private TextView title_tv;
    private ImageButton right_operate_ibtn;
    private SmartRefreshLayout refreshLayout;
    private ListView comment_listview;
    private LinearLayout comment_nodata_ll;
    private LinearLayout write_comment_ll; // 评论编辑框
    /**
     * Read from the "id" argument. It is sent with every list request and passed to the child
     * write dialog as "circleId".
     */
    private int albumId; // 相册id
    private Context context;
    /**
     * Starts from the "count" argument and is overwritten by changeTotalCommentViewCount whenever
     * a response carries a count of zero or more. onDismiss posts this value.
     */
    private int commCount; // 评论数
    /**
     * One-based page index sent with each list request. Refresh resets it to 1, load-more
     * increments it before the request, and a failed load-more decrements it again.
     */
    private int pageNum = 1;
    /**
     * True for page-one loads. getListData then replaces the list instead of appending, and
     * onFinish stops the refresh animation instead of the load-more animation.
     */
    private boolean isPullDownRefresh = false; //是否是下拉刷新
    /**
     * Rows shown by the adapter, in display order. Every position-based adapter callback indexes
     * into this list, so its order must match the adapter's data.
     */
    private List<CommListBeanInfo> allDataList = new ArrayList<>();
    private CCAlbumDetailCommentLvAdapter commentLvAdapter;
    /**
     * The action sheet last built by showDelCommentPopWindow. Each of its click handlers dismisses
     * it first.
     */
    private AlertDialog delCommentDialog;
    /**
     * Sent with every request. It becomes null when the arguments have no "token" key.
     */
    private String token = "";
    /**
     * Draft text passed to the child write dialog. A successful submit or reply clears it.
     */
    private String preInputContent = ""; // 预输入的内容
    /**
     * Index in allDataList of the row the last adapter callback acted on; -1 means none. Response
     * handlers read it when the response arrives, not when the request was sent.
     */
    private int currPosition = -1; // 当前条目
    /**
     * Index within that row's reply list. Only the reply and delete-reply callbacks set it, and a
     * reply-delete response patches the row only when both indices differ from -1.
     */
    private int currChildPosition = -1; // 当前回复评论的位置
    /**
     * Name shown as a hint in the child write dialog. The reply callbacks reset it to "" and then
     * set it from the row or reply being answered.
     */
    private String repleyUserNameHint = ""; // 评论提示
    /**
     * Owner of the album. Commenting on the album sends this as toUserId, and the blacklist option
     * appears only when it equals userId.
     */
    private int tieziUserId;
    /**
     * Current user, 0 when the argument is absent. With 0, tapping the write box does nothing.
     */
    private int userId;
    /**
     * Set after a deleted comment, a like change or a submitted comment. onDismiss posts the count
     * only when this is true.
     */
    private boolean backIsNeedRefresh; // 关闭时，是否需要通知刷新评论数
    private boolean userIsComment; // 当前用户是否评论；
    /**
     * Chooses which event class onDismiss posts: CCMyKaBoEventMsg when true, KaBoEventMsg
     * otherwise.
     */
    private boolean isMyKabo; // 是否是我的卡播进入
    /**
     * One spinner shared by all requests. Mutating requests show it in onStart and dismiss it in
     * onFinish. It is created in onCreate, so it exists before any request can start.
     */
    private KProgressHUD kProgressHUD;

    /**
     * Runs on the main thread, so it may touch views and start requests directly. Events arrive
     * only between the register call in onCreate and the unregister call in onDestroy. Type 1
     * stores a draft, 2 posts a comment on the album, 3 replies to a comment, and any other type
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEventMessage(AlbumWriteCommEventMsg msg) {
        if (msg != null) {
            int operateType = msg.getOperateType();
            if (operateType == 1) {
                // 1.预输入评论的内容
                String content = msg.getContent();
                if (!TextUtils.isEmpty(content)) {
                    // An empty draft is skipped, so it never overwrites a draft that was stored
                    // earlier.
                    setPreInputContent(content);
                }
            } else if (operateType == 2){
                // 2.提交评论
                // 发送评论
                requestSubmitComment(msg.getVideoIdOrCommId(),msg.getToUserId(),msg.getContent(),msg.getPicPath());
            } else if (operateType == 3) {
                // 3.回复评论
                // 评论评论
                requestReplyCommentUser(msg.getVideoIdOrCommId(),msg.getToUserId(),msg.getContent(),msg.getPicPath());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Captured early because KProgressHUD.create below needs a context, and the adapter and
        // toasts use it later.
        super.onCreate(savedInstanceState);
        context = getActivity();
        intKProgressHUD();
        //1.注册EventBus
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Transparent window background, so only the inflated layout's own background is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View inflate = inflater.inflate(R.layout.frag_album_evaluate_layout,container,false);
        Window window = getDialog().getWindow();
        // Asks for the soft keyboard to be shown whenever this dialog's window gets focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        window.setBackgroundDrawableResource(R.color.transparent);
        // Removing the decor view's padding lets the MATCH_PARENT width reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity, full width and a fixed height from a dimension resource pin the dialog
        // to the bottom of the screen.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // getDimension returns pixels as a float, and the cast drops the fraction.
        params.height = (int) getResources().getDimension(R.dimen.qb_px_572);
        window.setAttributes(params);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All views are looked up before setViewListener runs, because that method calls methods
        // on them directly.
        parent_rl = view.findViewById(R.id.parent_rl);
        title_tv = view.findViewById(R.id.title_tv);
        right_operate_ibtn = view.findViewById(R.id.right_operate_ibtn);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        comment_listview = view.findViewById(R.id.comment_listview);
        comment_nodata_ll = view.findViewById(R.id.comment_nodata_ll);
        write_comment_ll = view.findViewById(R.id.write_comment_ll);
        setViewListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 第一次进入页面刷新
        if (refreshLayout != null) {
            // autoRefresh triggers the OnRefreshListener set in setViewListener, which loads page
            // one. onViewCreated has already run, so the listener is in place.
            refreshLayout.autoRefresh();
        }
    }

    private void setViewListener() {
        //关闭 dialog
        right_operate_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss leads to onDismiss, which posts the updated count when backIsNeedRefresh
                // is set.
                dismiss();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Passing true together with isPullDownRefresh selects the branch of getListData
                // that replaces the list.
                pageNum = 1;
                isPullDownRefresh = true;
                getListData(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is increased before the request. If it fails, onError rolls it
                // back so the next attempt asks for the same page again; for example, a failed
                // request for page 3 returns pageNum to 2.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        write_comment_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a known user can comment. COMMENT_TIEZI targets the album itself, with
                // albumId as the target id and the album owner as the recipient.
                if (userId > 0 ) {
                    showCommentDialogFragment(AllCommOrHotCommEnum.ALL_COMMENT,COMMENT_TIEZI,albumId,tieziUserId);
                }
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Posts only when comments or likes changed. Both event types carry code 1 and the latest
        // commCount.
        if (backIsNeedRefresh) {
            if (isMyKabo) {
                EventBus.getDefault().post(new CCMyKaBoEventMsg(1,commCount,"更新评论数"));
            } else {
                EventBus.getDefault().post(new KaBoEventMsg(1,commCount,"更新评论数"));
            }
        }
        super.onDismiss(dialog);
    }

    // 重新加载第一页
    private void goRefreshListData() {
        // Same page-one reload as a pull-down, but started from code. Because isPullDownRefresh is
        // set, onFinish calls finishRefresh.
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    /**
     * Also called from onCommentEventMessage when the child dialog sends a draft (type 1).
     */
    public void setPreInputContent(String preInputContent) {
        this.preInputContent = preInputContent;
    }

    /**
     * Configures an indeterminate, cancellable spinner with light dimming. The same instance is
     * reused by every request.
     */
    private void intKProgressHUD() {
        //准备自定义圆形进度条
        kProgressHUD = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.1f);
    }

    /**
     * The values are copied into fields as soon as the bundle is set. A missing "token" key
     * leaves token null, and missing ints read as 0.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        // super runs first, so getArguments still returns this bundle.
        super.setArguments(args);
        if (args != null) {
            // A missing "id" or "count" reads as 0 through getInt's default.
            albumId = args.getInt("id");
            commCount = args.getInt("count");
            userId = args.getInt("user_id",0);
            token = args.getString("token");
            tieziUserId = args.getInt("tiezi_user_id",0);
            isMyKabo = args.getBoolean("my_kabo",false);
        }
    }

    /**
     * Loads page pageNum. isShowDialog true (with isPullDownRefresh true) replaces the list; false
     * with isPullDownRefresh false appends to it. The request is tagged with this fragment, so
     * cancelTag in onCancel can abort it.
     */
    private void getListData(boolean isShowDialog) {
        // userId, token, albumId and pageNum are read when the request is built, so a refresh
        // always sends the current page number.
        PostRequest<String> postRequest = OkGo.<String>post("https://service.example/api/photo/get-album-comments")
                .tag(this)
                .params("userId",userId)
                .params("token",token)
                .params("albumId",albumId)
                .params("pageNum",pageNum);
        // The callback runs after the network round trip, so the dialog may already be closed when
        // it fires.
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    // The response is expected as JSON with "code" and "msg" strings, a "data"
                    // array and an optional "count". getString throws when code or msg is missing,
                    // and the catch below leaves the list unchanged.
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("msg");
                    // "1" means success, "-5" is treated as no comments, and any other code shows
                    // the server message as a toast.
                    if ("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        JSONArray data = jsonObject.getJSONArray("data");
                        // optInt yields 0 when "count" is absent, so the title then shows 0.
                        int count = jsonObject.optInt("count");
                        String dataJson = data.toString();
                        // Gson fills an array of CommListBeanInfo from the "data" JSON.
                        // Arrays.asList wraps that array, so the resulting list is fixed-size, and
                        // an empty array gives an empty list.
                        List<CommListBeanInfo> evaluateInfoList = Arrays.asList(gson.fromJson(dataJson, CommListBeanInfo[].class));
                        // The title is updated before the list, so it changes even when the page
                        // is empty.
                        changeTotalCommentViewCount(count);
                        if (evaluateInfoList != null) {
                            // Append path, taken only by load-more (both flags false). Rows are
                            // added to allDataList and the full list is handed to the adapter.
                            if (!isShowDialog && !isPullDownRefresh) {
                                allDataList.addAll(evaluateInfoList);
                                if (commentLvAdapter != null) {
                                    commentLvAdapter.replaceAll(allDataList);
                                }
                                // A page of 9 or more rows keeps load-more on; fewer means the
                                // last page was reached. For example, 12 rows keep it enabled and
                                // 4 rows disable it.
                                if (evaluateInfoList.size() >= 9) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            } else {
                                // Refresh path: a non-empty first page shows the list, hides the
                                // placeholder and replaces allDataList with the new rows.
                                if (evaluateInfoList != null && evaluateInfoList.size() > 0) {
                                    comment_nodata_ll.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    comment_listview.setVisibility(View.VISIBLE);
                                    allDataList.clear();
                                    allDataList.addAll(evaluateInfoList);
                                    if (commentLvAdapter == null) {
                                        // The adapter is created on the first non-empty page and
                                        // receives this page's list. allDataList holds a separate
                                        // list with the same row objects, and the fragment
                                        // registers as the listener for avatar and reply actions.
                                        commentLvAdapter = new CCAlbumDetailCommentLvAdapter(context,R.layout.item_lv_album_evaluate_layout,evaluateInfoList,userId);
                                        commentLvAdapter.setiAvatarListener(CCAlbumEvaluateFragment.this);
                                        commentLvAdapter.setReplyCommentListener(CCAlbumEvaluateFragment.this);
                                        comment_listview.setAdapter(commentLvAdapter);
                                    } else {
                                        // Later refreshes reuse the adapter and swap in the new
                                        // page.
                                        commentLvAdapter.replaceAll(evaluateInfoList);
                                    }
                                    if (evaluateInfoList.size() >= 9) {
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                } else {
                                    //设置无数据时的提示
                                    comment_nodata_ll.setVisibility(View.VISIBLE);
                                    // An empty first page shows the placeholder and hides the
                                    // list. refreshLayout's visibility is left as it was.
                                    comment_listview.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else if ("-5".equals(code)) {
                        //显示无数据提示
                        comment_nodata_ll.setVisibility(View.VISIBLE);
                        // For code "-5", the whole refresh layout is hidden and only the
                        // placeholder remains.
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        // For other failure codes, the server's message is shown as a toast.
                        ToastUtils.show(context,message);
                    }
                } catch (Exception e) {
                    // Parse errors are only printed, and the list stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only a failed load-more rolls the page back. The pageNum > 1 check keeps the
                // page from going below 1.
                if (!isShowDialog && !isPullDownRefresh && pageNum > 1) {
                    pageNum -= 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The field is read when the request finishes, and its value decides which
                // animation is stopped.
                if (isPullDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 修改总评论数UI 显示，count 小于 0 时不更新
     * @param count 评论总数
     */
    private void changeTotalCommentViewCount(int count) {
        // Negative counts are ignored; zero is accepted. Every '0' character in the title string
        // resource is replaced by the count, so a template such as "Comments (0)" with count 12
        // becomes "Comments (12)".
        if (count >= 0) {
            commCount = count;
            title_tv.setText(getString(R.string.kabo_evluate_num_title).replace("0",String.valueOf(count)));
        }
    }
    /**
     * Builds the action sheet for one top-level comment. On the current user's own comment it
     * offers delete; on anyone else's it shows a follow or unfollow label. A blacklist option
     * appears only for the album owner looking at someone else's comment.
     */
    private void showDelCommentPopWindow(Bundle bundle) throws Exception {
        // A null bundle returns without showing anything.
        if (bundle == null) return;
        // The keyboard is hidden first so it does not cover the sheet.
        KeyboardUtils.hideSoftInput(getActivity());
        View delView = View.inflate(context, R.layout.dialog_album_delete_comment_layout,null);
        TextView focus_tv = delView.findViewById(R.id.focus_tv); // 关注
        View one_divider_view = delView.findViewById(R.id.one_divider_view); // 分割线
        TextView delete_tv = delView.findViewById(R.id.delete_tv); // 删除
        View black_bill_divier = delView.findViewById(R.id.black_bill_divier); // 黑名单分割线
        TextView black_bill_tv = delView.findViewById(R.id.black_bill_tv); // 黑名单

        // Missing keys read as 0.
        int commUserId = bundle.getInt("commUserId");
        int commId = bundle.getInt("commId");
        int isFocus = bundle.getInt("isFocus");

        // 帖子评论人的userId 和当前用户id 相同，则是删除评论，否则是关注；
        if (commUserId == userId) {
            // Own comment: only delete is offered.
            focus_tv.setVisibility(View.GONE);
            one_divider_view.setVisibility(View.GONE);
            delete_tv.setVisibility(View.VISIBLE); // 删除评论
        } else {
            focus_tv.setVisibility(View.VISIBLE); // 关注评论人
            // The divider is hidden in both branches.
            one_divider_view.setVisibility(View.GONE);
            delete_tv.setVisibility(View.GONE);
            // isFocus 1 shows the unfollow label; any other value shows the follow label.
            if (isFocus == 1) {
                //0-未关注，1-已关注
                //已经关注，显示取消关注;
                focus_tv.setText(getString(R.string.cancel_foucs));
            } else {
                //未关注，显示关注
                focus_tv.setText(getString(R.string.add_fouce));
            }
        }
        // Starts an asynchronous status lookup that relabels black_bill_tv when it returns, which
        // may happen after the sheet is already on screen.
        getBlackListData(commUserId+"",black_bill_tv); // 是否是黑名单
        // For example, when the album owner is user 5 and the comment's author is user 8, the
        // option shows; when user 5 views their own comment, it stays hidden.
        if (tieziUserId == userId && commUserId != userId) {
            // 是自己发布的帖子，且评论人不是自己，显示加/取消 黑名单
            black_bill_divier.setVisibility(View.VISIBLE);
            black_bill_tv.setVisibility(View.VISIBLE);
        } else {
            // 否则隐藏黑名单
            black_bill_divier.setVisibility(View.GONE);
            black_bill_tv.setVisibility(View.GONE);
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every option closes the sheet before it acts.
                if (null != delCommentDialog) {
                    delCommentDialog.dismiss();
                }
                // Dispatch by view id. For blacklist, the status is queried again at click time: a
                // user in the list gets the server unblock request, any other user gets the block
                // request. Delete sends COMMENT_TIEZI with the comment id, and onDeleteComment has
                // already stored currPosition for that row.
                int id = v.getId();
                if (id == R.id.black_bill_tv) {
                    // 黑名单
                    RongIM.getInstance().getBlacklistStatus(commUserId+"", new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                        @Override
                        public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                            // Each request method updates the local IM blacklist only after the
                            // server returns code 1.
                            if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                                Log.d(TAG, "状态为黑名单");
                                requestRemoveBlackBill(commUserId+"");
                            } else
                            {
                                Log.d(TAG, "状态为白名单");
                                requestAddBlackBill(commUserId+"");
                            }
                        }
                        @Override
                        public void onError(RongIMClient.ErrorCode e){

                        }
                    });
                } else if (id == R.id.cancel_tv) {
                    //取消
                    delCommentDialog.dismiss();

                } else if (id == R.id.delete_tv) {
                    //删除
                    requestDeleteCommentOrReply(AllCommOrHotCommEnum.ALL_COMMENT,COMMENT_TIEZI,commId);
                }
            }
        };
        // All four options share the one id-dispatching listener.
        delView.findViewById(R.id.delete_tv).setOnClickListener(onClickListener);
        delView.findViewById(R.id.cancel_tv).setOnClickListener(onClickListener);
        delView.findViewById(R.id.focus_tv).setOnClickListener(onClickListener);
        delView.findViewById(R.id.black_bill_tv).setOnClickListener(onClickListener);


        //屏幕其它地方消失
        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the sheet's root view, outside its option views, closes the sheet.
                if (delCommentDialog.isShowing()) {
                    delCommentDialog.dismiss();
                }
            }
        });

        // The dialog is built after all listeners are attached to delView.
        delCommentDialog = new AlertDialog.Builder(getActivity())
                .setView(delView)
                .create();
        delCommentDialog.show();
        // The window attributes are changed after show(), once the dialog's window exists, to make
        // the sheet full width with a transparent background.
        Window window = delCommentDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        delCommentDialog.show();
    }

    /**
     * Sets the text of the view to unblock or block according to the current status. The callback
     * only relabels; the action itself is decided again on click.
     */
    private void getBlackListData(String targetId,TextView view) {
        // An empty id is skipped. Callers here pass a numeric string, which is never empty.
        if (!TextUtils.isEmpty(targetId)) {
            RongIM.getInstance().getBlacklistStatus(targetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                @Override
                public void onSuccess(RongIMClient.BlacklistStatus BlacklistStatus) {
                    if (BlacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                        Log.d(TAG, "状态为黑名单");
                        view.setText(getString(R.string.remove_black_bill)); // 之前是黑名单，则显示为解除黑名，让用户可以点了解除;
                    } else
                    {
                        Log.d(TAG, "状态为白名单");
                        view.setText(getString(R.string.add_black_bill)); // 之前是白名单，则显示为加入黑名单，让用户可以添加到黑名单
                    }
                }
                @Override
                public void onError(RongIMClient.ErrorCode e){

                }
            });
        }
    }
    // 移除黑名单
    private void removeBlackBill(String targetId) {
        // Removes the user from the IM library's local blacklist. It runs only after the server
        // confirms the unblock, and shows a toast either way.
        RongIMClient.getInstance().removeFromBlacklist(targetId, new RongIMClient.OperationCallback() {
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
    // 添加黑名单
    private void addBlackBill(String targetId){
        // Adds the user to the IM library's local blacklist. It runs only after the server
        // confirms the block, and shows a toast either way.
        RongIM.getInstance().addToBlacklist(targetId, new RongIMClient.OperationCallback() {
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
     * Asks the server to unblock targetId, then updates the IM blacklist on code "1".
     */
    private void requestRemoveBlackBill(String targetId) {
        PostRequest<String> postRequest = OkGo.<String>post("https://service.example/api/report/unblack")
                .tag(this)
                .params("userId",userId)
                .params("token",token)
                .params("toUserId",targetId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The spinner is shown only if no other request has it showing already.
                if (kProgressHUD != null && !kProgressHUD.isShowing())
                    kProgressHUD.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("msg");
                    // Local removal depends on server success. Any other code shows the server
                    // message, and the local list stays unchanged.
                    if ("1".equals(code)) {
                        removeBlackBill(targetId); // 移除黑名单
                    } else {
                        ToastUtils.show(context,message);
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
                if (kProgressHUD != null)
                    kProgressHUD.dismiss();
            }
        });
    }
    /**
     * Mirror of requestRemoveBlackBill: the server block request, then the local IM blacklist add
     * on code "1".
     */
    private void requestAddBlackBill(String targetId) {
        PostRequest<String> postRequest = OkGo.<String>post("https://service.example/api/report/black-user")
                .tag(this)
                .params("userId",userId)
                .params("token",token)
                .params("toUserId",targetId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing())
                    kProgressHUD.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        addBlackBill(targetId);// 添加黑名单
                    } else {
                        ToastUtils.show(context,message);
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
                if (kProgressHUD != null)
                    kProgressHUD.dismiss();
            }
        });
    }

    // 删除评论
    private void requestDeleteCommentOrReply(AllCommOrHotCommEnum allCommOrHotCommEnum, int operateType, int commentId) {
        // Deletes a top-level comment or a reply by id. The enum parameter is not used in the
        // request.
        PostRequest<String> postRequest = OkGo.<String>post("https://service.example/api/photo/delete-album-comment")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("commentId", commentId);//评论id
        // COMMENT_TIEZI sends commentType 1 and REPLY_COMMENT sends 2; any other value sends no
        // commentType.
        if (operateType == COMMENT_TIEZI) { //操作类型 1：删除帖子评论 2：删除回复评论
            postRequest.params("commentType", 1);
        } else if (operateType == REPLY_COMMENT) {
            postRequest.params("commentType", 2);
        }

        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing())
                    kProgressHUD.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        if (operateType == COMMENT_TIEZI) { // 评论操作
                            // After a top-level delete, onDismiss posts the new count. "count"
                            // from the response updates the title and, when zero or more, is
                            // broadcast as NPhotosManagerEventMsg type 2.
                            backIsNeedRefresh = true; // 需要刷新，数据有改动
                            int count = jsonObject.optInt("count");
                            changeTotalCommentViewCount(count);
                            if (count > -1) {
                                NPhotosManagerEventMsg nPhotosManagerEventMsg = new NPhotosManagerEventMsg(2);
                                nPhotosManagerEventMsg.setCommentCount(count);
                                EventBus.getDefault().post(nPhotosManagerEventMsg);
                            }
                            // The row at currPosition, stored by onDeleteComment, is removed
                            // locally instead of reloading, and the index is then cleared.
                            if (currPosition != -1) {
                                allDataList.remove(currPosition);
                                if (commentLvAdapter != null) {
                                    commentLvAdapter.replaceAll(allDataList);
                                }
                                currPosition = -1;
                            }
                        } else if (operateType == REPLY_COMMENT) {
                            // A reply delete patches the row only when both indices are set. The
                            // response's "content" object holds commentCounts and replyCount, and
                            // its "data" array holds the row's remaining replies.
                            if (currPosition != -1 && currChildPosition != -1) {
                                //1.获取content
                                JSONObject contentObj = jsonObject.optJSONObject("content");
                                //2.更新评论总数UI
                                int commentCounts = contentObj.optInt("commentCounts");
                                // Negative counts leave the title unchanged, and only counts of
                                // zero or more are broadcast.
                                changeTotalCommentViewCount(commentCounts);
                                if (commentCounts > -1) {
                                    NPhotosManagerEventMsg nPhotosManagerEventMsg = new NPhotosManagerEventMsg(2);
                                    nPhotosManagerEventMsg.setCommentCount(commentCounts);
                                    EventBus.getDefault().post(nPhotosManagerEventMsg);
                                }
                                //3.更新特定条目list
                                //3.1解析json
                                List<CommentReplyInfo> evaluateInfoList = parseJson(body);
                                if (evaluateInfoList.size() > 3 ) {
                                    evaluateInfoList = evaluateInfoList.subList(0,2);
                                }
                                //3.2删除list数据
                                allDataList.get(currPosition).getList().clear();
                                //3.3 设置删除后的数据
                                allDataList.get(currPosition).setList(evaluateInfoList);
                                //4.更新回复总次数
                                int replyCount = contentObj.optInt("replyCount");
                                // The row's reply total comes from the server, not from the length
                                // of the local list.
                                allDataList.get(currPosition).setReplyCount(replyCount);
                                //5.更新adapter
                                commentLvAdapter.replaceAll(allDataList);
                            }
                            // Both indices are cleared whether or not the row was patched.
                            currPosition = -1;
                            currChildPosition = -1;
                        }
                        // On success, the server message is also shown as a toast.
                        ToastUtils.show(context,message);
                    } else {
                        ToastUtils.show(context,message);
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
                // Dismissed here for both operation types, after success or failure.
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Parses every element of the top-level "data" array into a CommentReplyInfo, in order. An
     * empty array gives an empty list, and a missing "data" throws JSONException, which the caller
     * catches.
     */
    private List<CommentReplyInfo> parseJson(String body) throws JSONException {
        List<CommentReplyInfo> evaluateInfoList = new ArrayList<>();
        Gson gson = GsonUtils.getInstance();
        JSONObject jsonObject = new JSONObject(body);
        JSONArray data = jsonObject.getJSONArray("data");
        for (int index=0 ; index < data.length() ;index++) {
            JSONObject itemObj = data.getJSONObject(index);
            CommentReplyInfo info = gson.fromJson(itemObj.toString(), CommentReplyInfo.class);
            evaluateInfoList.add(info);
        }
        return evaluateInfoList;
    }

    /**
     * Confirmation dialog for deleting one reply, built from a shared dialog layout. Only the
     * title and the OK button stay visible.
     */
    private void showDelReplyDialog(AllCommOrHotCommEnum allCommOrHotCommEnum, int commentId) {
        View inflate = View.inflate(context,R.layout.clear_cache_dialog_layout,null);
        TextView title_tv = inflate.findViewById(R.id.title_tv);
        TextView content_tv = inflate.findViewById(R.id.content_tv);
        TextView ok_tv = inflate.findViewById(R.id.ok_tv);
        TextView cancel_tv = inflate.findViewById(R.id.cancel_tv);
        View bottom_divider_view = inflate.findViewById(R.id.bottom_divider_view);
        // Content, cancel and the bottom divider are hidden, so OK is the only action; a tap
        // outside dismisses through the dialog's default behaviour.
        content_tv.setVisibility(View.GONE); // 内容隐藏
        cancel_tv.setVisibility(View.GONE); // 取消隐藏
        bottom_divider_view.setVisibility(View.GONE);

        // 更改布局背景
        ok_tv.setBackgroundResource(R.color.white);
        ok_tv.setTextColor(context.getColor(R.color.n_red_light_ff7400));

        title_tv.setText(getString(R.string.dialog_sure_del_reply));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setView(inflate)
                .create();
        alertDialog.show();

        Window window = alertDialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog width is 281 dp, converted to pixels.
        params.width = DensityUtil.dip2px(context,281);
        window.setAttributes(params);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK closes the dialog before the delete request. onDeleteReply has already stored
                // both indices, and the response handler uses them.
                alertDialog.dismiss();
                //删除
                requestDeleteCommentOrReply(allCommOrHotCommEnum,REPLY_COMMENT,commentId);
            }
        });
    }

    //评论点赞 或 取消点赞
    private void requestCommZanOrCancel(AllCommOrHotCommEnum allCommOrHotCommEnum,int circleId) throws Exception {
        // Toggles the like on a top-level comment. This request is not tagged, so cancelTag in
        // onCancel does not abort it, and no spinner is shown in onStart.
        PostRequest<String> postRequest = OkGo.<String>post("https://service.example/api/circle/thumbs-up")
                .params("userId",userId) // 用户id
                .params("token",token)
                .params("circleId",circleId) // 评论id
                .params("type","2");
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    // The server call succeeds before any local change; a failure code only shows
                    // the message.
                    if ("1".equals(code)) {
                        //1.修改子条目某个元素，then，刷新adapter
                        backIsNeedRefresh = true;
                        // Only ALL_COMMENT is handled, and onZanOrCancel always passes that value.
                        if (allCommOrHotCommEnum == AllCommOrHotCommEnum.ALL_COMMENT) {
                            //1.1.获取准备刷新条目对象
                            CommListBeanInfo commListBeanInfo = allDataList.get(currPosition);
                            //1.2.获取赞状态和总赞数，
                            int isThumpUp = commListBeanInfo.getIsThumpUp(); //isThumpUp:是否赞过 0:没赞过 1：赞过
                            // The row is updated locally instead of reloading. The row at
                            // currPosition comes from onZanOrCancel.
                            int likeCount = commListBeanInfo.getLikeCount(); //点赞数
                            //1.3.更新状态和赞数
                            if (isThumpUp == 0) {
                                //设置元素
                                commListBeanInfo.setIsThumpUp(1);
                                // Not liked becomes liked and the count goes up by one; for
                                // example, 0 with likeCount 4 becomes 1 with 5. Liked reverses
                                // both, and any other isThumpUp value leaves the row as it is.
                                commListBeanInfo.setLikeCount(likeCount+1);
                                //回传给原来list
                                allDataList.set(currPosition,commListBeanInfo);
                            } else if (isThumpUp == 1) {
                                commListBeanInfo.setIsThumpUp(0);
                                commListBeanInfo.setLikeCount(likeCount-1);
                                //回传给原来list
                                allDataList.set(currPosition,commListBeanInfo);
                            }

                            //更新ui
                            if (commentLvAdapter != null) {
                                commentLvAdapter.replaceAll(allDataList);
                            }
                        }
                    } else {
                        String message = jsonObject.getString("msg");
                        ToastUtils.show(context,message);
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

    /**
     *
     * @param allCommOrHotCommEnum 评论对象
     * @param operateType 操作类型
     */
    private void showCommentDialogFragment(AllCommOrHotCommEnum allCommOrHotCommEnum, int operateType,int circleIdOrCommId,int toUserId) {
        // Opens the child write dialog. The Bundle keys below pass the operation type, the comment
        // scope, the draft, the hint, the album id, the target id and the recipient.
        AlbumWriteCommentDialogFragment commentDialogFragment = new AlbumWriteCommentDialogFragment();
        Bundle args = new Bundle();
        args.putInt("operate_type",operateType);// 操作类型
        args.putSerializable("allCommOrHotCommEnum",allCommOrHotCommEnum); // 全部评论或热门评论
        args.putString("preInputContent",preInputContent); // 预输入内容
        args.putString("repleyUserNameHint",repleyUserNameHint);// 默认提示语
        args.putInt("circleId",albumId); // 所属相册id
        // For COMMENT_TIEZI this is the album id; for REPLY_COMMENT it is the id of the comment
        // being answered.
        args.putInt("circleIdOrCommId",circleIdOrCommId); // 相册或评论id
        args.putInt("toUserId",toUserId); // 被评论人的Id
        commentDialogFragment.setArguments(args);
        // Uses the child fragment manager, so the write dialog belongs to this dialog fragment.
        commentDialogFragment.show(getChildFragmentManager(), "commentDialogFrag"); // 注意：当前是在fragment 内显示dialog ，需要传childFragmentManager()
    }

    //发布评论
    public void requestSubmitComment(int albumId,int toUserId,String comment,String imagePath) {
        // Posts a new comment on the album. The albumId parameter is the one carried by the event,
        // not the field. When imagePath is non-empty, the file is attached as "commentImage",
        // which makes the request multipart.
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://service.example/api/photo/album-comment")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("toUserId", toUserId) //被评论人id
                .params("albumComment", comment)// 评论内容
                .params("albumId", albumId); // 相册id
        if (!TextUtils.isEmpty(imagePath)) {
            stringPostRequest.params("commentImage",new File(imagePath));
        }
        stringPostRequest
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing())
                            kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            // When the response's count is zero or more it is broadcast as
                            // NPhotosManagerEventMsg type 2, and this happens before the code is
                            // checked.
                            int count = jsonObject.optInt("count");
                            if (count > -1) {
                                NPhotosManagerEventMsg nPhotosManagerEventMsg = new NPhotosManagerEventMsg(2);
                                nPhotosManagerEventMsg.setCommentCount(count);
                                EventBus.getDefault().post(nPhotosManagerEventMsg);
                            }
                            // On success, the draft is cleared, the change is flagged for
                            // onDismiss, and page one is reloaded so the new comment appears.
                            if ("1".equals(code)) {
                                //1.设置标识，指示当前用户是否评论过
                                userIsComment = true;
                                preInputContent = "";
                                //2.后退时，检查是否需要刷新
                                backIsNeedRefresh = true;
                                //3.重新获取评论数据
                                goRefreshListData();
                            } else {
                                String message = jsonObject.getString("msg");
                                ToastUtils.show(context,message);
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

    //3.回复评论用户
    public void requestReplyCommentUser(int albumCommentId, int toUserId,String comment,String imagePath) {
        // Posts a reply under albumCommentId. The current user is sent both as userId and as
        // fromUserId, and an optional image is attached as "replyImage".
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://service.example/api/photo/reply-comment")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("fromUserId", userId)
                .params("toUserId", toUserId)
                .params("albumCommentId", albumCommentId)
                .params("comment", comment);
        if (!TextUtils.isEmpty(imagePath)) {
            stringPostRequest.params("replyImage",new File(imagePath));
        }
        stringPostRequest
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing())
                            kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            String message = jsonObject.getString("msg");
                            // On success, the draft is cleared and the result is applied to the
                            // row chosen by onReplyComment or onReplyCommentUser.
                            if ("1".equals(code)) {
                                userIsComment = true;
                                preInputContent = "";
                                //2.判断是否需要更新评论数
                                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                // When the response has a "data" object, the new reply is appended
                                // to the row locally; without it, page one is reloaded instead.
                                if (jsonObject1 != null) {
                                    // 获取content
                                    JSONObject contentObj = jsonObject.optJSONObject("content");
                                    // 获取评论总数
                                    //1.更新评论总数
                                    int commentCounts = contentObj.optInt("commentCounts");
                                    // The totals come from the response's top-level "content"
                                    // object.
                                    int replyCount = contentObj.optInt("replyCount");
                                    //2.更新回复列表数据
                                    Gson gson = GsonUtils.getInstance();
                                    // Gson builds the new reply from the "data" object.
                                    CommentReplyInfo info = gson.fromJson(jsonObject1.toString(), CommentReplyInfo.class);
                                    // The reply is added to the end of the row's reply list in
                                    // place, and the row's reply total is overwritten with the
                                    // server value.
                                    allDataList.get(currPosition).getList().add(info); // 更新元素数据
                                    allDataList.get(currPosition).setReplyCount(replyCount); // 更新回复总数

                                    if (commentLvAdapter != null)
                                        commentLvAdapter.replaceAll(allDataList);
                                    // A count of -1 leaves the title unchanged. Within this block,
                                    // only values greater than -1 are broadcast.
                                    if (commentCounts != -1) {
                                        changeTotalCommentViewCount(commentCounts);
                                        if (commentCounts > -1) {
                                            NPhotosManagerEventMsg nPhotosManagerEventMsg = new NPhotosManagerEventMsg(2);
                                            nPhotosManagerEventMsg.setCommentCount(commentCounts);
                                            EventBus.getDefault().post(nPhotosManagerEventMsg);
                                        }
                                    }
                                } else {
                                    goRefreshListData();
                                }
                            } else {
                                // The spinner is dismissed before the toast. onFinish checks
                                // isShowing, so it does not dismiss the spinner a second time.
                                kProgressHUD.dismiss();
                                ToastUtils.show(context,message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        kProgressHUD.dismiss();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onError may already have dismissed the spinner, hence the isShowing
                        // check.
                        if (kProgressHUD.isShowing()) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // onCancel runs when the dialog is cancelled, for example by the back key or a touch
        // outside, and every request tagged with this fragment is then aborted. The close button
        // calls dismiss, which does not call onCancel.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 当点击评论人的头像时，跳转到个人动态界面
     * @param position
     */
    @Override
    public void onAvatarClickListener(int position) {
        // Repeated fast taps are ignored. Tapping one's own avatar does nothing; any other
        // commenter's avatar opens their profile.
        if (DoubleUtils.isFastDoubleClick()) return;
        // position is used directly as an index into allDataList.
        if (allDataList.size() > 0) {
            int commUserId = allDataList.get(position).getCommUserId();
            if (commUserId != userId) {
                Intent userIntent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                userIntent.putExtra("uid",commUserId);
                startActivity(userIntent);
            }
        }
    }

    /**
     * 回复评论
     * @param currPosition
     * @param currChildPosition
     */
    @Override
    public void onReplyComment(int currPosition, int currChildPosition) {
        // The indices are stored before any check, so the reply response handler knows which row
        // to update.
        if (DoubleUtils.isFastDoubleClick()) return;
        this.currPosition = currPosition; // 父条目
        this.currChildPosition = currChildPosition; // 子条目
        // The hint is cleared first, so a row with no replies leaves it empty.
        repleyUserNameHint = "";
        //判断是否是本人
        List<CommentReplyInfo> list = allDataList.get(currPosition).getList();
        // A null or empty reply list returns without opening anything.
        if (list != null && list.size() > 0) {
            CommentReplyInfo commentReplyInfo = list.get(currChildPosition);
            repleyUserNameHint = commentReplyInfo.getFromUsername();
            int fromUserId = commentReplyInfo.getFromUserId(); //被回复者的id
            // Users cannot reply to their own reply. The target is the reply's comment id and the
            // recipient is the reply's author.
            if (userId != fromUserId) {
                // 显示回复评论弹窗
                showCommentDialogFragment(AllCommOrHotCommEnum.ALL_COMMENT,REPLY_COMMENT,commentReplyInfo.getCircleCommId(),fromUserId);
            }
        }
    }

    /**
     * 回复评论用户
     * @param currPosition
     */
    @Override
    public void onReplyCommentUser(int currPosition) {
        // Replies to a top-level comment: the target is the row's id and the recipient is its
        // author. Nothing opens when the author is the current user.
        if (DoubleUtils.isFastDoubleClick()) return;
        this.currPosition = currPosition; // 父条目
        repleyUserNameHint = "";
        //判断是否是本人
        CommListBeanInfo commListBeanInfo = allDataList.get(currPosition);
        repleyUserNameHint = commListBeanInfo.getUsername();
        int circleCommId = commListBeanInfo.getId();
        int commUserId = commListBeanInfo.getCommUserId();
        // 用于评论评论，即：回复用户
        if (userId != commUserId) {
            // 显示回复评论弹窗
            showCommentDialogFragment(AllCommOrHotCommEnum.ALL_COMMENT,REPLY_COMMENT,circleCommId,commUserId);
        }
    }

    /**
     * 查看更多回复评论
     * @param currPosition
     */
    @Override
    public void onSeeMoreReply(int currPosition) {
        // Opens the full reply list for one comment, with request code 155. currPosition is stored
        // so that onActivityResult patches the same row.
        if (DoubleUtils.isFastDoubleClick()) return;
        this.currPosition = currPosition;// 父条目
        // The range check skips indices outside allDataList.
        if (currPosition > -1 && currPosition < allDataList.size()){
            // 1.跳转到查看更多回复界面
            int id = allDataList.get(currPosition).getId(); // 评论id
            // 列表
            CommListBeanInfo commListBeanInfo = allDataList.get(currPosition); //评论对象
            //评论类别
            Intent intent = new Intent(context, SeeMoreReplyConentListAct.class);
            intent.putExtra("is_album_evaluate",true); // 是相册的评论
            intent.putExtra("id",id);
            intent.putExtra("data",commListBeanInfo);
            intent.putExtra("position",this.currPosition);
            // The row object, its id and its position go to the activity as extras.
            startActivityForResult(intent,155);
        }
    }

    /**
     * 点击回复评论人的头像
     * @param position
     * @param childPosition
     */
    @Override
    public void onClickReplyCommentAvatar(int position, int childPosition) {
        // Opens the profile of the reply's author. A bad index throws, and the exception is caught
        // and logged.
        if (DoubleUtils.isFastDoubleClick()) return;
        try {
            List<CommentReplyInfo> list = allDataList.get(position).getList();
            CommentReplyInfo commentReplyInfo = list.get(childPosition);
            int fromUserId = commentReplyInfo.getFromUserId();
            Intent userIntent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            userIntent.putExtra("uid",fromUserId);
            startActivity(userIntent);
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }

    }

    /**
     * 点击回复评论的用户名称
     * @param position
     * @param childPosition
     */
    @Override
    public void onClickReplyCommentUserName(int position, int childPosition) {
        // Opens the profile of the reply's toUserId, not of its author. A bad index throws, and
        // the exception is caught and logged.
        if (DoubleUtils.isFastDoubleClick()) return;
        try {
            List<CommentReplyInfo> list = allDataList.get(position).getList();
            CommentReplyInfo commentReplyInfo = list.get(childPosition);
            int toUserId = commentReplyInfo.getToUserId();
            Intent userIntent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            userIntent.putExtra("uid",toUserId);
            startActivity(userIntent);
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }
    }

    /**
     * 删除评论
     * @param currPosition
     */
    @Override
    public void onDeleteComment(int currPosition) {
        // Opens the action sheet for a top-level comment. That sheet offers delete, follow or
        // block, depending on who owns the comment and the album.
        if (DoubleUtils.isFastDoubleClick()) return;
        try {
            this.currPosition = currPosition;// 父条目
            // With an empty list or index -1, nothing happens.
            if (allDataList.size() > 0 && this.currPosition != -1) {
                CommListBeanInfo commListBeanInfo = allDataList.get(currPosition); //评论对象
                //获取评论人的userId
                int commUserId = commListBeanInfo.getCommUserId();
                int commId = commListBeanInfo.getId();//评论id
                int isFocus = commListBeanInfo.getIsFocus();
                Bundle bundle = new Bundle();
                bundle.putInt("commUserId",commUserId);
                bundle.putInt("commId",commId);
                bundle.putInt("isFocus",isFocus);
                // The row's author, id and follow state go to showDelCommentPopWindow in a Bundle.
                showDelCommentPopWindow(bundle);
            }
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }

    }

    /**
     * 删除回复评论
     * @param currPosition
     * @param currChildPosition
     */
    @Override
    public void onDeleteReply(int currPosition, int currChildPosition) {
        // Only the author of a reply can delete it. For any other user the tap does nothing.
        if (DoubleUtils.isFastDoubleClick()) return;
        this.currPosition = currPosition;// 父条目
        try {
            List<CommentReplyInfo> list = allDataList.get(currPosition).getList();
            CommentReplyInfo commentReplyInfo = list.get(currChildPosition);
            int fromUserId = commentReplyInfo.getFromUserId();// 评论人id
            // Both indices are stored before the confirmation dialog, because the delete response
            // needs them.
            if (userId == fromUserId) {
                this.currPosition = currPosition;// 父条目
                this.currChildPosition = currChildPosition; // 子条目
                //1. 是本人，则弹窗提示
                // 2. 是本人，则删除
                int id = commentReplyInfo.getId();
                // 确定删除该回复
                showDelReplyDialog(AllCommOrHotCommEnum.ALL_COMMENT,id);
            }
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }

    }

    /**
     * 评论点赞或取消点赞
     * @param currPosition
     */
    @Override
    public void onZanOrCancel(int currPosition) {
        if (DoubleUtils.isFastDoubleClick()) return;
        try {
            // The index is stored before the request, so the response handler toggles this row.
            this.currPosition = currPosition;// 父条目
            int id = allDataList.get(currPosition).getId(); // 评论 id
            // Exceptions thrown before the request, such as a bad index, are caught and logged.
            requestCommZanOrCancel(AllCommOrHotCommEnum.ALL_COMMENT,id);
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }
    }

    /**
     * 查看大图
     * @param picPath 图片地址
     */
    @Override
    public void onShowPreviewPic(String picPath) {
        // An empty path is ignored. Otherwise the preview opens with a one-item list at position
        // 0.
        if (TextUtils.isEmpty(picPath)) return;
        ArrayList<String> datas = new ArrayList<>();
        datas.add(picPath);
        Intent intent = new Intent(context, PreviewPicturesActivity.class);
        intent.putStringArrayListExtra("data",datas);
        intent.putExtra("position",0);
        startActivity(intent);

    }

    /**
     *
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the reply-list activity opened by onSeeMoreReply. Each int extra defaults to
        // -1, meaning "not returned", and only the values that were returned are applied to the
        // row at currPosition.
        if (requestCode == 155) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    ArrayList<CommentReplyInfo> dataList = (ArrayList<CommentReplyInfo>) data.getSerializableExtra("data");
                    int backZanCount = data.getIntExtra("back_zan_count", -1);
                    int isLike = data.getIntExtra("is_like", -1);
                    int backReplyCount = data.getIntExtra("back_repley_count", -1);
                    int backCommCount = data.getIntExtra("back_comm_count", -1);
                    int isFocus = data.getIntExtra("is_focus",-1);
                    // 2.更新回复列表数据
                    if (currPosition != -1) {
                        // A non-empty returned list replaces the row's replies; an empty or
                        // missing list keeps the current replies.
                        if (dataList != null && dataList.size() > 0) {
                            List<CommentReplyInfo> list = allDataList.get(currPosition).getList(); // 更新元素数据
                            if (list != null) {
                                list.clear();
                            }
                            allDataList.get(currPosition).setList(dataList); // 更新回复列表
                        }
                        // For example, back_repley_count 6 sets the row's reply total to 6.
                        if (backReplyCount != -1) {
                            allDataList.get(currPosition).setReplyCount(backReplyCount); // 更新回复总数
                        }
                        // The like count and the like state are applied together. For example,
                        // back_zan_count 7 with is_like 1 marks the row as liked with 7 likes.
                        if (backZanCount != -1) {
                            //2.2 更新点赞数
                            allDataList.get(currPosition).setLikeCount(backZanCount); // 更新点赞数
                            allDataList.get(currPosition).setIsThumpUp(isLike); // 更新点赞状态
                        }
                        // The follow state is updated only when the activity returned one.
                        if (isFocus != -1) {
                            allDataList.get(currPosition).setIsFocus(isFocus);
                        }
                        //3.更新adapter
                        if (commentLvAdapter != null)
                            commentLvAdapter.replaceAll(allDataList);
                        //4.更新评论总数
                        if (backCommCount != -1) {
                            // A returned total updates the title and is broadcast as
                            // NPhotosManagerEventMsg type 2.
                            changeTotalCommentViewCount(backCommCount);
                            NPhotosManagerEventMsg nPhotosManagerEventMsg = new NPhotosManagerEventMsg(2);
                            nPhotosManagerEventMsg.setCommentCount(backCommCount);
                            EventBus.getDefault().post(nPhotosManagerEventMsg);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering only when registered avoids an error from EventBus for a subscriber that
        // is not registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
