/*
 * Bottom-sheet dialog that shows the comments on one circle post, loads them from the server a
 * page at a time, and lets the user comment, reply, like, delete and manage a blacklist.
 * setArguments supplies the post id, user id and token, and onActivityCreated starts the first
 * load through autoRefresh. getListData fills allDataList and the adapter. Adapter callbacks
 * record currPosition and currChildPosition before each request, and the request callbacks read
 * those indexes to patch allDataList and push it back with replaceAll. Text is written in a child
 * KaboWriteCommentDialogFragment, and its result comes back as a KaBoWriteCommEventMsg over
 * EventBus. On dismiss the fragment posts the latest comment count if backIsNeedRefresh was set.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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

import com.peldero.cyzsportscard.EventBusMsg.KaBoEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.KaBoWriteCommEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCKaboDetailCommentLvAdapter;
import com.peldero.cyzsportscard.enums.AllCommOrHotCommEnum;
import com.peldero.cyzsportscard.listener.IAvatarListener;
import com.peldero.cyzsportscard.listener.IReplyCommentListener;
import com.peldero.cyzsportscard.module.model.CCMyKaBoEventMsg;
import com.peldero.cyzsportscard.module.model.CircleDetailInfo;
import com.peldero.cyzsportscard.module.model.CommListBeanInfo;
import com.peldero.cyzsportscard.module.model.CommentReplyInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct;
import com.peldero.cyzsportscard.view.activity.PreviewPicturesActivity;
import com.example.zhouwei.library.CustomPopWindow;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the adapter's avatar listener and reply-comment listener, so every tap on a row
 * ends up in one of the on… callbacks near the end of the class.
 */
public class CCKaBoEvaluateFragment extends BaseDialogFragment implements IAvatarListener, IReplyCommentListener {

    private SmartRefreshLayout refreshLayout;
    private ListView comment_listview;
    private LinearLayout comment_nodata_ll;

    private Context context;
    private KProgressHUD kProgressHUD;
    private CustomPopWindow popWindow;


    /**
     * Id of the circle post whose comments are shown. It is read from the "id" argument and sent
     * as circleId by the detail, comment and compose requests.
     */
    private int videoId;
    private int userId;
    /**
     * Replaced by the server total after each detail load and after each deletion of a top-level
     * comment. onDismiss sends it back to the parent.
     */
    private int commCount;//父窗口传递过来的评论数

    //请求网络数据需要参数
    private int pageNum = 1;
    /**
     * True for a first-page load and false for load-more. getListData uses it to choose between
     * replacing and appending, and onFinish uses it to choose which indicator to stop.
     */
    private boolean isPullDownRefresh = false;
    /**
     * Fragment-side copy of every comment loaded so far. The positions the adapter reports index
     * into this list, and each change is pushed to the adapter with replaceAll.
     */
    private List<CommListBeanInfo> allDataList = new ArrayList<>();
    /**
     * Replaced in setArguments by the "token" argument, which is null if that key is missing.
     */
    private String token = "";

    private CCKaboDetailCommentLvAdapter commentLvAdapter;
    private RelativeLayout parent_rl;

    /**
     * Set after a comment is posted, a top-level comment is deleted or a like toggles. onDismiss
     * then posts the current commCount to the parent.
     */
    private boolean backIsNeedRefresh;
    private TextView title_tv;
    private ImageButton right_operate_ibtn;

    /**
     * Last successfully parsed detail response. The compose bar reads the post author's id from it
     * and does nothing until a load has succeeded. The action popup also reads it to decide
     * whether to show the blacklist row.
     */
    private CircleDetailInfo circleDetailInfo;
    private LinearLayout write_comment_ll;

    /**
     * Draft text saved when the compose dialog is cancelled. It is passed back to the dialog as
     * "preInputContent" the next time the dialog opens, and it is cleared after a successful
     * comment or reply.
     */
    private String preInputContent = "";
    /**
     * Index into allDataList of the comment the user last acted on, or -1 when there is none. The
     * adapter callbacks set it before a request starts, and the response handlers read it when the
     * answer arrives.
     */
    private int currPosition = -1;
    /**
     * Name shown as a hint in the compose dialog. The two reply callbacks set it from the tapped
     * comment or reply.
     */
    private String repleyUserNameHint = "";
    private boolean userIsComment;

    private final String TAG = "CCKaBoEvaluateFragment";

    /**
     * Index of the targeted reply inside the comment at currPosition, or -1 when no reply is
     * targeted.
     */
    private int currChildPosition = -1;
    /**
     * Operation codes passed to the compose dialog as "operate_type". requestDeleteCommentOrReply
     * maps them to commentType 1 and 2 in its request.
     */
    public static final int COMMENT_TIEZI = 1;
    public static final int REPLY_COMMENT = 2;
    /**
     * From the "my_kabo" argument. It decides which of the two count-update events onDismiss
     * posts.
     */
    private boolean isMyKabo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // context must be assigned before this call because the progress HUD is built from it.
        intKProgressHUD();
        // Matched by the unregister in onDestroy, so compose results are delivered for as long as
        // the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The transparent background, together with the zero decor padding below, lets the
        // inflated layout draw to the edges of the dialog window.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View inflate = inflater.inflate(R.layout.fragment_cc_kabo_evalute_layout, container, false);
        Window window = getDialog().getWindow();
        //弹出时显示软键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        window.setBackgroundDrawableResource(R.color.transparent);
        //去除边框
        window.getDecorView().setPadding(0, 0, 0, 0);

        // The window attributes are read, changed and written back, and the changes take effect
        // only at setAttributes. Width fills the screen, gravity pins the sheet to the bottom, and
        // the height comes from a fixed dimension resource rather than from the content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) getResources().getDimension(R.dimen.qb_px_572);
        window.setAttributes(lp);

        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are looked up before setViewListener runs, because that method attaches listeners
        // to them.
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts here, not in onViewCreated. autoRefresh animates the header and
        // fires the OnRefreshListener set in setViewListener, and that listener requests page 1.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    private void setViewListener() {
        right_operate_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss still runs onDismiss, so a changed comment count is posted even when the
                // sheet is closed with this button.
                dismiss();
            }
        });
        //刷新、加载更多数据
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down resets to page 1 and marks the load as a replace, so getListData
                // clears allDataList instead of appending to it.
                pageNum = 1;
                isPullDownRefresh = true;
                getListData(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is incremented before the request and rolled back if it fails.
                pageNum++;
                // With this flag false, getListData appends the page and onFinish stops the footer
                // animation rather than the header.
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        write_comment_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each level of circleDetailInfo is checked for null. Before the first load
                // succeeds, or when the detail is missing, a tap on the compose bar does nothing.
                if (null != circleDetailInfo) {
                    if (null != circleDetailInfo.getData()) {
                        CircleDetailInfo.DataBean.DetailBean detail = circleDetailInfo.getData().getDetail();
                        if (detail != null) {
                            //先拿到发帖子人的id
                            int upCircleUserId = detail.getUserId();
                            //参数1、表示是全部状态，下面跟热门联盟做区分，
                            //参数2、说明要发表评论,不是回复
                            showCommentDialogFragment(AllCommOrHotCommEnum.ALL_COMMENT, COMMENT_TIEZI, videoId, upCircleUserId);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // isMyKabo selects which of two event types is posted. Both carry type 1 and the current
        // commCount, and nothing is posted if no change set backIsNeedRefresh.
        if (backIsNeedRefresh) {
            if (isMyKabo) {
                //更新我的卡薄
                EventBus.getDefault().post(new CCMyKaBoEventMsg(1, commCount, "更新评论数"));
            } else {
                EventBus.getDefault().post(new KaBoEventMsg(1, commCount, "更新评论数"));
            }
        }
        super.onDismiss(dialog);
    }

    private void goRefreshListData() {
        // Does the same reset as a pull-down but skips the header animation. It is used after a
        // new comment or reply so the list reloads from page 1.
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    public void setPreInputContent(String preInputContent) {
        this.preInputContent = preInputContent;
    }

    /**
     * 初始化等待框
     */
    private void intKProgressHUD() {
        // A single spinner shared by the blacklist, delete, like and post or reply requests.
        // Because it is cancellable, the back key can dismiss it.
        kProgressHUD = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.1f);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // The arguments are read when they are set, not in onCreate. Missing int keys default to
        // 0, a missing token gives null, and a missing my_kabo gives false.
        if (args != null) {
            videoId = args.getInt("id");
            commCount = args.getInt("count");
            userId = args.getInt("user_id");
            token = args.getString("token");
            isMyKabo = args.getBoolean("my_kabo", false);
        }
    }

    /**
     * Requests page pageNum of circle videoId. When isShowDialog is true (the initial load or a
     * refresh), the page replaces the list; when it is false (load-more), the page is appended.
     * The request is tagged with this fragment, so onCancel can abort it.
     */
    private void getListData(boolean isShowDialog) {
        // 请求参数：userId,token,circleId,pageNum
        OkGo.<String>post("https://app.example/api/circle/detail")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("circleId", videoId)
                .params("pageNum", pageNum)
                .execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // getString throws if code or msg is missing. The catch below swallows that
                    // exception, so the list stays as it was, and onFinish still stops the
                    // indicator.
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");

                    // Code "1" means success. "-5" switches to the empty view. Any other code
                    // shows msg as a toast.
                    if ("1".equals(code)) {

                        Gson gson = GsonUtils.getInstance();
                        // The same body is parsed a second time, this time by Gson into the typed
                        // model. The result also replaces circleDetailInfo, which the compose bar
                        // and the popup read.
                        circleDetailInfo = gson.fromJson(body, CircleDetailInfo.class);
                        if (null != circleDetailInfo) {
                            if (null != circleDetailInfo.getData()) {
                                CircleDetailInfo.DataBean.DetailBean detail = circleDetailInfo.getData().getDetail();
                                if (detail != null) {
                                    //更新KaBo总共的评论数
                                    commCount = detail.getCommCounts();
                                    // changeTotalCommentViewCount leaves the title untouched when
                                    // the count is 0.
                                    changeTotalCommentViewCount(commCount);
                                }

                                List<CommListBeanInfo> commList = circleDetailInfo.getData().getCommList();

                                if (null != commList) {
                                    // isShowDialog and isPullDownRefresh are both true for page 1
                                    // and both false for load-more, so either one selects the
                                    // replace branch.
                                    if (isShowDialog || isPullDownRefresh) {
                                        if (commList != null && commList.size() > 0) {
                                            comment_nodata_ll.setVisibility(View.GONE);
                                            comment_listview.setVisibility(View.VISIBLE);
                                            allDataList.clear();
                                            allDataList.addAll(commList);
                                            if (commentLvAdapter == null) {
                                                // The adapter is created once, with the first page,
                                                // and then reused. Later data reaches it only
                                                // through replaceAll.
                                                commentLvAdapter = new CCKaboDetailCommentLvAdapter(context, R.layout.item_lv_kabo_evaluate_layout, commList, userId);
                                                commentLvAdapter.setiAvatarListener(CCKaBoEvaluateFragment.this);
                                                commentLvAdapter.setReplyCommentListener(CCKaBoEvaluateFragment.this);
                                                comment_listview.setAdapter(commentLvAdapter);
                                            } else {
                                                commentLvAdapter.replaceAll(commList);
                                            }

                                            // A page of 9 or more items leaves load-more enabled,
                                            // on the assumption that more pages may follow. For
                                            // example, 9 items enables it and 8 items disables it.
                                            if (commList.size() >= 9) {
                                                refreshLayout.setEnableLoadMore(true);
                                            } else {
                                                refreshLayout.setEnableLoadMore(false);
                                            }
                                        } else {
                                            // An empty first page shows the placeholder in place
                                            // of the list.
                                            comment_nodata_ll.setVisibility(View.VISIBLE);
                                            comment_listview.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Load-more appends the new page to allDataList and passes
                                        // the whole accumulated list to replaceAll, not just the
                                        // new page.
                                        allDataList.addAll(commList);
                                        if (commentLvAdapter != null) {
                                            commentLvAdapter.replaceAll(allDataList);
                                        }
                                        if (commList.size() >= 9) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                    }
                                }
                            }
                        }
                    } else if ("-5".equals(code)) {
                        // Shows the no-data view and hides the refresh layout as a whole, which
                        // takes the list and its pull gestures with it.
                        comment_nodata_ll.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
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
                // Only a failed load-more rolls pageNum back. For example, if the request for page
                // 3 fails, pageNum returns to 2 and the next load-more asks for page 3 again. Page
                // 1 is never decremented.
                if (!isShowDialog && !isPullDownRefresh && pageNum > 1) {
                    pageNum -= 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // isPullDownRefresh still holds the value it had when this request started, so the
                // matching header or footer animation is the one stopped.
                if (isPullDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    /**
     * Builds a bottom action popup for the comment described by bundle (commUserId, commId,
     * isFocus). A null bundle shows nothing. The caller catches anything this method throws.
     */
    private void showDelCommentPopWindow(Bundle bundle) throws Exception {
        if (bundle == null) {
            return;
        }
        //强制隐藏键盘
        KeyboardUtils.hideSoftInput(getActivity());
        View dialog_view = View.inflate(context, R.layout.popupwindow_delete_comment_layout, null);
        TextView focus_tv = dialog_view.findViewById(R.id.focus_tv);
        View one_divider_view = dialog_view.findViewById(R.id.one_divider_view);
        TextView delete_tv = dialog_view.findViewById(R.id.delete_tv);
        View black_bill_divier = dialog_view.findViewById(R.id.black_bill_divier);
        TextView black_bill_tv = dialog_view.findViewById(R.id.black_bill_tv);

        int commUserId = bundle.getInt("commUserId");
        final int commId = bundle.getInt("commId");
        final int isFocus = bundle.getInt("isFocus");

        // The comment author's id is compared with the logged-in userId. The user's own comments
        // get the delete row, and other users' comments get the follow row, whose text depends on
        // isFocus.
        if (commUserId == userId) {
            //自己的评论
            focus_tv.setVisibility(View.GONE);
            one_divider_view.setVisibility(View.GONE);
            delete_tv.setVisibility(View.VISIBLE);
        } else {
            focus_tv.setVisibility(View.VISIBLE);
            one_divider_view.setVisibility(View.GONE);
            delete_tv.setVisibility(View.GONE);
            if (isFocus == 1) {
                //取消关注
                focus_tv.setText(getString(R.string.cancel_foucs));
            } else {
                focus_tv.setText(getString(R.string.add_fouce));
            }
        }
        // The blacklist label is filled in asynchronously when the IM SDK answers, which can
        // happen after the popup is already on screen.
        getBlackListData("" + commUserId, black_bill_tv);

        // If circleDetailInfo, its data or its detail is missing, the blacklist row and its
        // divider keep the visibility set in the layout.
        if (circleDetailInfo != null) {
            if (circleDetailInfo.getData() != null) {
                if (circleDetailInfo.getData().getDetail() != null) {
                    //获取发帖子人的Id
                    int canShowBlackDeleteBtn = circleDetailInfo.getData().getDetail().getUserId();
                    //发帖人是当前用户，且评论不是自己的，才显示黑名单按钮
                    if (canShowBlackDeleteBtn == userId) {
                        if (commUserId != userId) {
                            black_bill_divier.setVisibility(View.VISIBLE);
                            black_bill_tv.setVisibility(View.VISIBLE);
                        } else {
                            black_bill_divier.setVisibility(View.GONE);
                            black_bill_tv.setVisibility(View.GONE);
                        }
                    } else {
                        black_bill_divier.setVisibility(View.GONE);
                        black_bill_tv.setVisibility(View.GONE);
                    }
                }
            }
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap closes the popup first, and the chosen action then runs with the popup
                // already gone.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.cancel_tv:
                        popWindow.dissmiss();
                        break;
                    case R.id.focus_tv:
                        break;
                    // The delete response relies on the currPosition set by onDeleteComment to
                    // know which row to drop.
                    case R.id.delete_tv:
                        //执行请求删除我的评论
                        requestDeleteCommentOrReply(AllCommOrHotCommEnum.ALL_COMMENT, COMMENT_TIEZI, commId);
                        break;
                    // The blacklist status is queried again at tap time instead of relying on the
                    // label. A listed user leads to the unblock request, and any other status
                    // leads to the block request. An SDK error does nothing.
                    case R.id.black_bill_tv:
                        //查询用户状态
                        RongIM.getInstance().getBlacklistStatus("" + commUserId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                            @Override
                            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                                    //状态为黑名单
                                    Log.d("CCKaBoEvaluateFragment", "状态为黑名单");
                                    requestRemoveBlackBill(String.valueOf(commUserId));
                                } else {
                                    //状态为白名单
                                    Log.d("CCKaBoEvaluateFragment", "状态为白名单");
                                    requestAddBlackBill(String.valueOf(commUserId));
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        };
        // One listener handles all four rows and tells them apart by view id.
        dialog_view.findViewById(R.id.delete_tv).setOnClickListener(onClickListener);
        dialog_view.findViewById(R.id.cancel_tv).setOnClickListener(onClickListener);
        dialog_view.findViewById(R.id.focus_tv).setOnClickListener(onClickListener);
        dialog_view.findViewById(R.id.black_bill_tv).setOnClickListener(onClickListener);
        // A new popup is built on every call and replaces the popWindow reference that the click
        // listener closes.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(dialog_view)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        // Anchored to parent_rl at the bottom, at full width and the height of its content.
        popWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 去查询黑名单的状态
     *
     * @param targetId
     * @param black_bill_tv
     */
    private void getBlackListData(String targetId, TextView black_bill_tv) {
        // An empty targetId skips the query. Otherwise the label offers removal when the user is
        // listed and addition for any other status. An SDK error leaves the label as the layout
        // defines it.
        if (!TextUtils.isEmpty(targetId)) {
            //查询用户状态
            RongIM.getInstance().getBlacklistStatus(targetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                @Override
                public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                    if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                        //状态为黑名单
                        Log.d("CCKaBoEvaluateFragment", "状态为黑名单");
                        //此时移除黑名单
                        black_bill_tv.setText(getString(R.string.remove_black_bill));
                    } else {
                        //状态为白名单
                        Log.d("CCKaBoEvaluateFragment", "状态为白名单");
                        //此时加入黑名单
                        black_bill_tv.setText(getString(R.string.add_black_bill));
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    private void removeBlackBill(String targetId) {
        // Second step of unblocking, called only after the server accepts it. It removes the user
        // from the IM SDK blacklist and reports the result as a toast.
        RongIMClient.getInstance().removeFromBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show(context, getString(R.string.already_remove_back_bill));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(context, getString(R.string.operate_error));
            }
        });
    }

    private void addBlackBill(String targetId) {
        // Second step of blocking, called only after the server accepts it. It adds the user to
        // the IM SDK blacklist and reports the result as a toast.
        RongIM.getInstance().addToBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show(context, getString(R.string.already_add_back_bill));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(context, getString(R.string.operate_error));
            }
        });
    }

    private void requestRemoveBlackBill(String id) {
        String sToken = token;
        // Server side of unblocking toUserId. The SDK blacklist is changed only when the server
        // answers with code "1"; any other code shows msg.
        OkGo.<String>post("https://app.example/api/report/unblack")
                .tag(this)
                .params("userId", userId)
                .params("token", sToken)
                .params("toUserId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                removeBlackBill(id);
                            } else {
                                ToastUtils.show(context, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The isShowing guard keeps overlapping requests from calling show on the
                        // shared spinner while it is already visible.
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the spinner is dismissed
                        // either way.
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                    }
                });

    }

    private void requestAddBlackBill(String id) {
        String sToken = token;
        // Server side of blocking toUserId. The SDK blacklist is changed only when the server
        // answers with code "1"; any other code shows msg.
        OkGo.<String>post("https://app.example/api/report/black-user")
                .tag(this)
                .params("userId", userId)
                .params("token", sToken)
                .params("toUserId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                addBlackBill(id);
                            } else {
                                ToastUtils.show(context, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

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
                    public void onFinish() {
                        super.onFinish();
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }

    private void changeTotalCommentViewCount(int count) {
        // Counts of 0 or less leave the title as it is. Otherwise every "0" in the
        // kabo_evluate_num_title string is replaced with the count. For example, a count of 12
        // puts "12" wherever that string has a "0".
        if (count > 0) {
            title_tv.setText(getString(R.string.kabo_evluate_num_title).replace("0", String.valueOf(count)));
        }
    }

    /**
     * 删除评论数据
     */
    private void requestDeleteCommentOrReply(AllCommOrHotCommEnum allCommOrHotCommEnum, int commentType, int commentId) {
        //请求参数：userId;token;commentId(评论ID)
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://app.example/api/circle/delete-comment")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("commentId", commentId);
        // COMMENT_TIEZI is sent as commentType 1 and REPLY_COMMENT as 2. Any other value sends no
        // commentType at all. The request is tagged, so onCancel aborts it too.
        if (commentType == COMMENT_TIEZI) {
            // 请求参数：userId;token;commentType（评论类型，1为评论，2为回复）
            stringPostRequest.params("commentType", 1);
        } else if (commentType == REPLY_COMMENT) {
            // 请求参数：userId;token;commentType（评论类型，1为评论，2为回复）
            stringPostRequest.params("commentType", 2);
        }
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        if (commentType == COMMENT_TIEZI) {
                            //删除评论
                            backIsNeedRefresh = true;
                            // count is read twice. The title receives count, which is 0 when the
                            // field is missing, and the title code ignores 0. commCount keeps its
                            // previous value when the field is missing.
                            int count = jsonObject.optInt("count");
                            commCount = jsonObject.optInt("count", commCount);
                            changeTotalCommentViewCount(count);
                            // currPosition was set by onDeleteComment. It goes back to -1 after
                            // the row is removed, so a later response does not act on it again.
                            if (currPosition != -1) {
                                allDataList.remove(currPosition);
                                if (commentLvAdapter != null) {
                                    commentLvAdapter.replaceAll(allDataList);
                                }
                                currPosition = -1;
                            }
                        } else if (commentType == REPLY_COMMENT) {
                            //删除评论回复
                            if (currPosition != -1 && currChildPosition != -1) {
                                // After a reply is deleted, the response's data array holds the
                                // comment's remaining replies, and parseJson turns them into
                                // objects.
                                List<CommentReplyInfo> replyCommentInfo = parseJson(body);
                                List<CommentReplyInfo> newReplyCommentInfo = null;
                                // For example, 5 remaining replies keep the entries at indexes 0
                                // and 1, while 3 remaining replies keep all three.
                                if (replyCommentInfo.size() > 3) {
                                    //只取前两条数据
                                    newReplyCommentInfo = replyCommentInfo.subList(0, 2);
                                } else {
                                    //不超过3条，那就全部显示
                                    newReplyCommentInfo = replyCommentInfo;
                                }
                                // The old reply list is cleared before the new one is set. The
                                // reply count comes from the response's count field, which is 0
                                // when missing.
                                allDataList.get(currPosition).getList().clear();
                                allDataList.get(currPosition).setList(newReplyCommentInfo);
                                int count = jsonObject.optInt("count");
                                allDataList.get(currPosition).setReplyCount(count);
                                commentLvAdapter.replaceAll(allDataList);
                            }
                            // Both indexes are reset whether or not the row was patched.
                            currPosition = -1;
                            currChildPosition = -1;
                        }
                        // msg is shown as a toast on success as well as on failure.
                        ToastUtils.show(context, msg);
                    } else {
                        ToastUtils.show(context, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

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
            public void onFinish() {
                super.onFinish();
                // kProgressHUD is created in onCreate, before any request can start, so it is
                // dismissed here without a null check.
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * 解析评论回复列表数据，删除评论回复的时候用
     *
     * @param json
     * @return
     * @throws JSONException
     */
    private List<CommentReplyInfo> parseJson(String json) throws JSONException {
        // Each element of the top-level data array is turned back into a string and parsed by Gson
        // as a CommentReplyInfo. A missing or non-array data field throws JSONException, and the
        // caller's catch swallows it.
        List<CommentReplyInfo> replyCommentInfoList = new ArrayList<>();
        Gson gson = GsonUtils.getInstance();
        JSONObject jsonObject = new JSONObject(json);
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        for (int i = 0; i < jsonArray.length(); i++) {
            replyCommentInfoList.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), CommentReplyInfo.class));
        }
        return replyCommentInfoList;
    }

    private void showDelReplyDialog(AllCommOrHotCommEnum allCommOrHotCommEnum, int commId) {
        // Reuses the clear-cache dialog layout as a one-button confirmation. The content, cancel
        // button and divider are hidden, so only the title and OK remain, and OK starts the reply
        // deletion.
        View dialog_view = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = dialog_view.findViewById(R.id.title_tv);
        TextView content_tv = dialog_view.findViewById(R.id.content_tv);
        TextView ok_tv = dialog_view.findViewById(R.id.ok_tv);
        TextView cancel_tv = dialog_view.findViewById(R.id.cancel_tv);
        View bottom_divider_view = dialog_view.findViewById(R.id.bottom_divider_view);
        content_tv.setVisibility(View.GONE);
        cancel_tv.setVisibility(View.GONE);
        bottom_divider_view.setVisibility(View.GONE);
        ok_tv.setBackgroundResource(R.color.white);
        ok_tv.setTextColor(context.getColor(R.color.n_red_light_ff7400));
        title_tv.setText(getString(R.string.dialog_sure_del_reply));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setView(dialog_view).create();
        alertDialog.show();
        //获取window对象必须显示创建后才有，所以应该写在show()方法后面
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        //设置window背景色为透明色
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //这里宽度得用像素
        attributes.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(attributes);
        //dialog 功能性处理
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent, so the spinner appears over the
                // sheet rather than over the dialog.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                // 调用删除评论接口
                requestDeleteCommentOrReply(allCommOrHotCommEnum, REPLY_COMMENT, commId);
            }
        });
    }

    private void requestCommZanOrCancel(AllCommOrHotCommEnum allCommOrHotCommEnum, int circleId) throws Exception {

        // Toggles the like on the comment whose id is sent as circleId, with type "2". This
        // request is not tagged, so onCancel does not abort it.
        OkGo.<String>post("https://app.example/api/circle/thumbs-up")
                .params("userId", userId)
                .params("token", token)
                .params("circleId", circleId)
                .params("type", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                //点赞或者取消点赞成功
                                backIsNeedRefresh = true;
                                // Only ALL_COMMENT rows are updated locally. The row comes from
                                // the currPosition that onZanOrCancel stored.
                                if (allCommOrHotCommEnum == AllCommOrHotCommEnum.ALL_COMMENT) {
                                    CommListBeanInfo commListBeanInfo = allDataList.get(currPosition);
                                    int isThumpUp = commListBeanInfo.getIsThumpUp();
                                    int likeCount = commListBeanInfo.getLikeCount();
                                    // For example, isThumpUp 0 with likeCount 4 becomes 1 with 5,
                                    // and isThumpUp 1 with likeCount 5 becomes 0 with 4. Any other
                                    // isThumpUp value leaves the row as it was.
                                    if (isThumpUp == 0) {
                                        //更改之前未点赞
                                        commListBeanInfo.setIsThumpUp(1);
                                        //点赞次数加一
                                        commListBeanInfo.setLikeCount(likeCount + 1);
                                        allDataList.set(currPosition, commListBeanInfo);
                                    } else if (isThumpUp == 1) {
                                        //之前为点赞
                                        commListBeanInfo.setIsThumpUp(0);
                                        //点赞次数减一
                                        commListBeanInfo.setLikeCount(likeCount - 1);
                                        allDataList.set(currPosition, commListBeanInfo);
                                    }
                                    if (commentLvAdapter != null) {
                                        commentLvAdapter.replaceAll(allDataList);
                                    }
                                }
                            } else {
                                String msg = jsonObject.getString("msg");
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

    //接收写评论窗口的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEventMessage(KaBoWriteCommEventMsg kaBoWriteCommEventMsg) {
        //获取标识判断是否取消评论，取得此时输入框的内容信息
        if (kaBoWriteCommEventMsg != null) {
            // Handled on the main thread, so the handlers can update views. operateType 1 is a
            // cancelled draft, 2 is a new comment on the post and 3 is a reply to a comment; other
            // values are ignored.
            int operateType = kaBoWriteCommEventMsg.getOperateType();
            if (operateType == 1) {
                //1代表取消
                //缓存下此时编辑的数据，以便编辑框中去填充
                String inputText = kaBoWriteCommEventMsg.getContent();
                // An empty draft does not overwrite the saved one, so the previous preInputContent
                // stays.
                if (!TextUtils.isEmpty(inputText)) {
                    setPreInputContent(inputText);
                }
            } else if (operateType == 2) {
                //2代表回复帖子
                //videoIdOrCommId = CircleId
                //toUserId = 上帖人的ID
                requestSubmitComment(kaBoWriteCommEventMsg.getVideoIdOrCommId(), kaBoWriteCommEventMsg.getToUserId(), kaBoWriteCommEventMsg.getContent(), kaBoWriteCommEventMsg.getPicPath());
            } else if (operateType == 3) {
                //3代表回复评论
                //videoIdOrCommId = CircleCommId
                requestReplyCommentUser(kaBoWriteCommEventMsg.getVideoIdOrCommId(), kaBoWriteCommEventMsg.getToUserId(), kaBoWriteCommEventMsg.getContent(), kaBoWriteCommEventMsg.getPicPath());
            }
        }
    }

    private void showCommentDialogFragment(AllCommOrHotCommEnum allCommOrHotCommEnum, int commentType, int videoIdOrCommId, int toUserId) {
        // Opens the compose dialog as a child fragment and passes the operation type, draft, hint,
        // post id, target id and target user. The result is handled in onCommentEventMessage.
        KaboWriteCommentDialogFragment kaboWriteCommentDialogFragment = new KaboWriteCommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("operate_type", commentType);
        bundle.putSerializable("allCommOrHotCommEnum", allCommOrHotCommEnum);
        bundle.putString("preInputContent", preInputContent);
        bundle.putString("repleyUserNameHint", repleyUserNameHint);
        // circleId is always the post. circleIdOrCommId is the post for a new comment and the
        // comment id for a reply.
        bundle.putInt("circleId", videoId);
        bundle.putInt("circleIdOrCommId", videoIdOrCommId);
        bundle.putInt("toUserId", toUserId);

        kaboWriteCommentDialogFragment.setArguments(bundle);
        kaboWriteCommentDialogFragment.show(getChildFragmentManager(), "commentDialogFrag");
    }

    //发表评论
    public void requestSubmitComment(int videoId, int upCircleUserId, String inputContent, String circlePicFileUrl) {

        // 请求参数：userId;token;circleId;circleComm(评论内容)；toUserId
        // 接口名称：发布评论/留言；接口地址：api/circle/release-comm
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/circle/release-comm")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("toUserId", upCircleUserId)
                .params("circleComm", inputContent)
                .params("circleId", videoId);
        // An image is attached as a file part only when a path is given. The comment text is sent
        // as circleComm and the post author as toUserId.
        if (!TextUtils.isEmpty(circlePicFileUrl)) {
            request.params("commentImage", new File(circlePicFileUrl));
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    jsonObject.optInt("count");
                    // On success the list reloads from page 1 rather than inserting the comment
                    // locally, and that reload also refreshes the title count.
                    if ("1".equals(code)) {
                        userIsComment = true;
                        //评论发送成功之后清空预输入信息
                        preInputContent = "";
                        backIsNeedRefresh = true;
                        goRefreshListData();
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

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
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
            }
        });
    }

    //评论回复
    public void requestReplyCommentUser(int commentId, int toUserId, String inputContent, String circlePicFileUrl) {
        // 请求参数：fromUserId;token;toUserId;circleCommId(回复的评论ID);comment(评论内容)
        //接口名称：回复评论；接口地址：api/circle/answer-comment
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/circle/answer-comment")
                .tag(this)
                .params("fromUserId", userId)
                .params("token", token)
                .params("toUserId", toUserId)
                .params("circleCommId", commentId)
                .params("comment", inputContent);
        // Sends the reply from userId to toUserId on the comment commentId, with an optional
        // replyImage file.
        if (!TextUtils.isEmpty(circlePicFileUrl)) {
            request.params("replyImage", new File(circlePicFileUrl));
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        userIsComment = true;
                        //评论回复成功之后清空预输入信息
                        preInputContent = "";
                        //解析评论回复数据展示在界面上
                        JSONObject data = jsonObject.optJSONObject("data");
                        // When the response contains the new reply in data, it is appended to the
                        // comment at currPosition and the reply count is taken from count. When
                        // data is absent, the list reloads from page 1 instead.
                        if (data != null) {
                            int count = jsonObject.optInt("count");
                            Gson gson = GsonUtils.getInstance();
                            CommentReplyInfo commentReplyInfo = gson.fromJson(data.toString(), CommentReplyInfo.class);
                            // currPosition was set by onReplyComment or onReplyCommentUser, which
                            // run before the compose dialog opens.
                            allDataList.get(currPosition).getList().add(commentReplyInfo);
                            allDataList.get(currPosition).setReplyCount(count);
                            if (commentLvAdapter != null) {
                                commentLvAdapter.replaceAll(allDataList);
                            }
                        } else {
                            goRefreshListData();
                        }
                    } else {
                        // Also dismissed here on failure. onFinish checks isShowing, so it does
                        // not dismiss a second time.
                        kProgressHUD.dismiss();
                        ToastUtils.show(context, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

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
                kProgressHUD.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (kProgressHUD.isShowing()) kProgressHUD.dismiss();
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Only cancelling the dialog, for example with the back key or a touch outside, reaches
        // this method. Calling dismiss does not, so requests tagged with this fragment keep
        // running then.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onAvatarClickListener(int position) {
        // The fast-double-click guard drops repeated taps. The same guard opens each of the row
        // callbacks that follow.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        if (allDataList.size() > 0) {
            // position indexes allDataList. Rows by the current user open nothing; other rows open
            // that user's profile.
            int commUserId = allDataList.get(position).getCommUserId();
            //只有不是自己的才能跳转到该用户展示界面
            if (commUserId != userId) {
                //需要跳转到该用户展示界面
                Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                intent.putExtra("uid", commUserId);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onReplyComment(int currPosition, int currChildPosition) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // Both indexes are stored for the reply response. The hint and the target come from the
        // tapped reply, and the user's own replies open nothing.
        this.currPosition = currPosition;
        this.currChildPosition = currChildPosition;
        repleyUserNameHint = "";
        List<CommentReplyInfo> list = allDataList.get(currPosition).getList();
        if (list != null && list.size() > 0) {
            CommentReplyInfo commentReplyInfo = list.get(currChildPosition);
            repleyUserNameHint = commentReplyInfo.getFromUsername();
            String fromUserId = String.valueOf(commentReplyInfo.getFromUserId());
            // commId is the reply's circleCommId, the same field that the reply request sends as
            // circleCommId.
            int commId = commentReplyInfo.getCircleCommId();
            if (String.valueOf(userId).equals(fromUserId)) {
            } else {
                //回复评论layout显示
                showCommentDialogFragment(AllCommOrHotCommEnum.ALL_COMMENT, REPLY_COMMENT, commId, Integer.parseInt(fromUserId));
            }
        }
    }

    @Override
    public void onReplyCommentUser(int currPosition) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // Reply to a top-level comment. The target is the comment's own id and its author, and the
        // user's own comments open nothing.
        this.currPosition = currPosition;
        //--------给谁回复的评论的提示
        repleyUserNameHint = "";//点击的时候先清空，再去赋值
        CommListBeanInfo commListBeanInfo = allDataList.get(currPosition);
        repleyUserNameHint = commListBeanInfo.getUsername();
        //评论Id
        int commId = commListBeanInfo.getId();
        int fromUserId = commListBeanInfo.getCommUserId();
        if (String.valueOf(userId).equals(String.valueOf(fromUserId))) {
            //不回复自己的评论
        } else {
            //回复评论layout显示
            showCommentDialogFragment(AllCommOrHotCommEnum.ALL_COMMENT, REPLY_COMMENT, commId, fromUserId);
        }
    }

    @Override
    public void onSeeMoreReply(int commPosition) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // currPosition is overwritten even when commPosition is out of range, in which case
        // nothing else happens.
        this.currPosition = commPosition;
        if (commPosition > -1 && commPosition < allDataList.size()) {
            //获取点击的数据对象
            CommListBeanInfo commListBeanInfo = allDataList.get(commPosition);
            //回复少于两条时不需要处理
            List<CommentReplyInfo> list = commListBeanInfo.getList();
            // Only comments with at least two replies toggle. expandState 1 becomes 0, and any
            // other value becomes 1.
            if (list != null && list.size() >= 2) {
                //获取当前展开回复的状态并切换
                int expandCommentState = commListBeanInfo.getExpandState();
                if (expandCommentState == 1) {
                    commListBeanInfo.setExpandState(0);
                    allDataList.set(commPosition, commListBeanInfo);
                } else {
                    commListBeanInfo.setExpandState(1);
                    allDataList.set(commPosition, commListBeanInfo);
                }
                if (commentLvAdapter != null) {
                    commentLvAdapter.replaceAll(allDataList);
                }
            }
        }
    }

    @Override
    public void onClickReplyCommentAvatar(int position, int childPosition) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // Opens the profile of the reply's author, including the current user's own. A bad index
        // is caught and logged.
        try {
            List<CommentReplyInfo> list = allDataList.get(position).getList();
            CommentReplyInfo commentReplyInfo = list.get(childPosition);
            int fromUserId = commentReplyInfo.getFromUserId();
            //需要跳转到该用户展示界面
            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", fromUserId);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClickReplyCommentUserName(int position, int childPosition) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // Opens the profile of the user who was replied to (toUserId), not of the reply's author.
        try {
            List<CommentReplyInfo> list = allDataList.get(position).getList();
            CommentReplyInfo commentReplyInfo = list.get(childPosition);
            int toUserId = commentReplyInfo.getToUserId();//被回复的人
            //需要跳转到该用户展示界面
            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", toUserId);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onDeleteComment(int position) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        try {
            // This only opens the action popup; the actual deletion starts from its delete row.
            // currPosition is stored first so the delete response knows which row to drop.
            currPosition = position;
            if (allDataList.size() > 0 && currPosition != -1) {
                CommListBeanInfo commListBeanInfo = allDataList.get(position);
                int commUserId = commListBeanInfo.getCommUserId();
                //此帖子的评论Id
                final int commId = commListBeanInfo.getId();
                //当前用户是否关注了评论帖子的人
                final int isFocus = commListBeanInfo.getIsFocus();
                Bundle bundle = new Bundle();
                bundle.putInt("commUserId", commUserId);
                bundle.putInt("commId", commId);
                bundle.putInt("isFocus", isFocus);
                //去展示PopUpWindow
                showDelCommentPopWindow(bundle);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onDeleteReply(int currPosition, int currChildPosition) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // Only the author of a reply can delete it; for anyone else nothing opens. The request
        // sends the reply's own id, while the stored indexes tell the response which comment's
        // replies to replace.
        this.currPosition = currPosition;
        try {
            List<CommentReplyInfo> list = allDataList.get(currPosition).getList();
            CommentReplyInfo commentReplyInfo = list.get(currChildPosition);
            int fromUserId = commentReplyInfo.getFromUserId();
            //只能删除自己的回复
            if (userId == (fromUserId)) {
                //执行回复条目删除操作
                this.currPosition = currPosition;
                this.currChildPosition = currChildPosition;
                int commId = commentReplyInfo.getId();
                showDelReplyDialog(AllCommOrHotCommEnum.ALL_COMMENT, commId);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onZanOrCancel(int currPosition) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        try {
            // Stores currPosition for the like response and sends the tapped comment's id as
            // circleId.
            this.currPosition = currPosition;
            int circleId = allDataList.get(currPosition).getId();//获取点击评论的Id
            //去请求点赞或者取消点赞操作
            requestCommZanOrCancel(AllCommOrHotCommEnum.ALL_COMMENT, circleId);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onShowPreviewPic(String picUrl) {
        // A null or empty url is ignored. Otherwise the url is wrapped in a one-item list and the
        // preview opens at index 0.
        if (TextUtils.isEmpty(picUrl)) {
            return;
        }
        ArrayList<String> pictureDataList = new ArrayList<>();
        pictureDataList.add(picUrl);
        //使用自己的预览方法
        Intent intent = new Intent(context, PreviewPicturesActivity.class);
        intent.putStringArrayListExtra("data", pictureDataList);
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Removes the EventBus subscription made in onCreate, but only if it is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            //解除注册EventBus
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
