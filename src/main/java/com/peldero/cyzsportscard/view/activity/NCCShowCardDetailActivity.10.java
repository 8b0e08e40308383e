package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.peldero.cyzsportscard.EventBusMsg.MyPreCollectionHallEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCHotCommentLvAdapter;
import com.peldero.cyzsportscard.adapter.CardCircleDetailCommentLvAdapter;
import com.peldero.cyzsportscard.enums.AllCommOrHotCommEnum;
import com.peldero.cyzsportscard.listener.IAvatarListener;
import com.peldero.cyzsportscard.listener.IHotCommReplyListener;
import com.peldero.cyzsportscard.listener.IRechargeBeanOperateListener;
import com.peldero.cyzsportscard.listener.IReplyCommentListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.ITouDouOperateListener;
import com.peldero.cyzsportscard.module.model.CircleDetailInfo;
import com.peldero.cyzsportscard.module.model.CommListBeanInfo;
import com.peldero.cyzsportscard.module.model.CommentReplyInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.youth.banner.Banner;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NCCShowCardDetailActivity extends BaseActivity implements DialogInterface.OnCancelListener, IRequestResultCallBackListener, ITouDouOperateListener, IRechargeBeanOperateListener, IAvatarListener, IReplyCommentListener, IHotCommReplyListener, View.OnClickListener {
    private KProgressHUD kProgressHUD;
    private List<CommentReplyInfo> allHotCommDataList;
    private CommListBeanInfo ccHotCommentInfo;
    private List<CommListBeanInfo> allDataList;
    private CustomPopWindow popWindow;
    private CircleDetailInfo circleDetailInfo;
    private WxPayResultReceiver wxPayResultReceiver;
    private int backShareCount,backCommCount,backZanCount,backIsLike;
    private int backCardBean;
    private boolean backIsNeedRefresh;
    private boolean userIsComment = false;
    private RelativeLayout parent_rl;
    private Banner banner;
    private CCHotCommentLvAdapter ccHotCommentLvAdapter;
    private TextView hot_comm_total_reply_count_tv;
    private int userId;
    private String token;
    private CardCircleDetailCommentLvAdapter commentLvAdapter;
    private int currPosition;
    private TextView content_tv;

    /**
     * Builds the bottom action sheet for a comment: delete for one's own comment, follow toggle
     * for others, and blacklist only for the post's author. A null bundle shows nothing.
     */
    private void showDelCommentPopWindow( Bundle bundle) throws Exception{
        if (bundle == null){
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        View view;
        view = View.inflate(context, R.layout.popupwindow_delete_comment_layout, null);
        TextView focusTv = view.findViewById(R.id.focus_tv);
        View one_divider_view = view.findViewById(R.id.one_divider_view);
        TextView delTv = view.findViewById(R.id.delete_tv);
        View black_bill_divier = view.findViewById(R.id.black_bill_divier);
        TextView black_bill_tv = view.findViewById(R.id.black_bill_tv);
        // Missing keys read as 0, so a bundle without commUserId is treated as user 0, not as the
        // current user.
        int commUserId = bundle.getInt("commUserId");
        int commId = bundle.getInt("commId");
        int isFoucs = bundle.getInt("isFocus");
        // Owners may only delete; follow and delete never appear together.
        if (commUserId == userId){
            focusTv.setVisibility(View.GONE);
            one_divider_view.setVisibility(View.GONE);
            delTv.setVisibility(View.VISIBLE);
        }else {
            focusTv.setVisibility(View.VISIBLE);
            one_divider_view.setVisibility(View.GONE);
            delTv.setVisibility(View.GONE);
            //0普通,1关注
            if (isFoucs == 1){
                focusTv.setText(getString(R.string.cancel_foucs));
            }else{
                focusTv.setText(getString(R.string.add_fouce));
            }
        }
        // Asks the IM client for the commenter's blacklist state so the label says add or remove.
        // The label is filled in asynchronously and may change after the sheet is already visible.
        getBlackListData(commUserId+"",black_bill_tv);
        // The blacklist entry is shown only when the viewer wrote the post and the comment is
        // someone else's. If the detail is not loaded yet, the layout's default visibility is
        // kept.
        if (circleDetailInfo != null && circleDetailInfo.getData() != null && circleDetailInfo.getData().getDetail() != null){
            if (circleDetailInfo.getData().getDetail().getUserId() == super.userId){
                if (commUserId == super.userId){
                    black_bill_divier.setVisibility(View.GONE);
                    black_bill_tv.setVisibility(View.GONE);
                }else{
                    black_bill_divier.setVisibility(View.VISIBLE);
                    black_bill_tv.setVisibility(View.VISIBLE);
                }

            }else{
                black_bill_divier.setVisibility(View.GONE);
                black_bill_tv.setVisibility(View.GONE);
            }
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every action closes the sheet first, so a second tap cannot fire the same
                // request twice from this window.
                if (popWindow != null)
                    popWindow.dissmiss();
                switch (v.getId()) {
                    case R.id.delete_tv:
                        // Type 1 is paired with a comment id here; showDelReplyDialog passes 2
                        // with a reply id.
                        requestDeleteCommentOrReply(AllCommOrHotCommEnum.ALL_COMMENT, 1,commId);
                        break;
                    case R.id.cancel_tv:
                        popWindow.dissmiss();
                        break;
                    case R.id.focus_tv:
                        if (isFoucs == 1){
                            //取消关注
                            requestCancelAttention(commUserId);
                        }else{
                            //关注
                            requestGuanzuMyFan(commUserId);
                        }
                        break;
                    case R.id.black_bill_tv:
                        // The status is queried again at tap time rather than trusting the label,
                        // because the label's async lookup may not have returned. If the lookup
                        // fails, nothing happens.
                        RongIM.getInstance().getBlacklistStatus(commUserId + "", new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                            @Override
                            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                                    //黑名单状态
                                    Log.d("CardCircleDetailAct", "状态为黑名单");
                                    requestRemoveBlackBill(commUserId + "");
                                } else {
                                    //白名单
                                    Log.d("CardCircleDetailAct", "状态为白名单");
                                    requestAddBlackBill(commUserId + "");
                                }

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                        break;
                }
            }
        };
        view.findViewById(R.id.delete_tv).setOnClickListener(onClickListener);
        view.findViewById(R.id.cancel_tv).setOnClickListener(onClickListener);
        view.findViewById(R.id.focus_tv).setOnClickListener(onClickListener);
        view.findViewById(R.id.black_bill_tv).setOnClickListener(onClickListener);
        // Focusable and outside-touchable let a tap outside or the back key close the sheet; it
        // spans the full width at the bottom of parent_rl.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(parent_rl, Gravity.BOTTOM,0,0);
    }
    /**
     * Confirmation for deleting a reply. Only the OK button is visible, so the dialog closes
     * through OK, back or an outside tap.
     */
    private void showDelReplyDialog( AllCommOrHotCommEnum allCommOrHotCommEnum,  int replyId) {
            final AlertDialog alertDialog ;
            View view;
            view = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
            TextView title_tv = view.findViewById(R.id.title_tv);
            TextView dialog_content_tv = view.findViewById(R.id.content_tv);
            TextView ok_tv = view.findViewById(R.id.ok_tv);
            TextView cancle_tv = view.findViewById(R.id.cancel_tv);
            View bottom_divider_view = view.findViewById(R.id.bottom_divider_view);
            dialog_content_tv.setVisibility(View.GONE);
            cancle_tv.setVisibility(View.GONE);
            bottom_divider_view.setVisibility(View.GONE);
            title_tv.setText(getString(R.string.dialog_sure_del_reply));
            ok_tv.setText(getString(R.string.ok));
            cancle_tv.setText(getString(R.string.cacel));
            alertDialog = new AlertDialog.Builder(NCCShowCardDetailActivity.this)
                    .setView(view)
                    .create();
            // Window size and background are set after show(), because show() applies the dialog's
            // default layout and would overwrite earlier values.
            alertDialog.show();
            Window window = alertDialog.getWindow();
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Fixed width of 281dp converted to pixels for the current screen density, e.g. 843px
            // at density 3.0.
            layoutParams.width = DensityUtil.dip2px(context, 281);
            window.setAttributes(layoutParams);
            cancle_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            ok_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    // The dialog is dismissed before the request, so the delete runs even though
                    // the confirmation is already gone.
                    requestDeleteCommentOrReply(allCommOrHotCommEnum, 2,replyId);
                }
            });
    }

    /**
     * An empty id skips the lookup and leaves the label unchanged. Lookup errors are ignored and
     * the label keeps its layout text.
     */
    private void getBlackListData(String userId, final TextView black_bill_tv) {
        if (!TextUtils.isEmpty(userId)) {
            RongIM.getInstance().getBlacklistStatus(userId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                @Override
                public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                    if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                        //黑名单状态
                        Log.d("CardCircleDetailAct", "状态为黑名单");
                        black_bill_tv.setText(getString(R.string.remove_black_bill));
                    } else {
                        //白名单
                        Log.d("CardCircleDetailAct", "状态为白名单");
                        black_bill_tv.setText(getString(R.string.add_black_bill));
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    /**
     * Updates only the local IM blacklist. It runs after the server has accepted the unblock, so
     * both sides stay in step.
     */
    private void removeBlackBill(final String userId){
        RongIMClient.getInstance().removeFromBlacklist(userId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                //移除成功
                ToastUtils.show(context,getString(R.string.already_remove_back_bill));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(context,getString(R.string.operate_error));
            }
        });
    }
    /**
     * Local IM counterpart of requestAddBlackBill, called only after the server reports success.
     */
    private void addBlackBill(final String userId){
        RongIM.getInstance().addToBlacklist(userId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                //添加黑名单成功
                ToastUtils.show(context,getString(R.string.already_add_back_bill));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(context,getString(R.string.operate_error));
            }
        });
    }

    /**
     * Server side of unblocking. userId and token identify the current user from the base class;
     * toUserId is the commenter being unblocked.
     */
    private void requestRemoveBlackBill(final String userId){
        PostRequest<String> request = OkGo.<String>post("https://api.cardcircle.example/api/report/unblack").tag(this);

        request.params("userId", super.userId)
                .params("token", super.token)
                .params("toUserId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The check keeps one HUD showing when several requests start at once.
                        if (kProgressHUD !=null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Only code "1" counts as success and leads on to the local IM change.
                            // Any other code shows the server's msg and leaves the IM blacklist
                            // unchanged.
                            if ("1".equals(code)) {
                                removeBlackBill(userId);
                            }else{
                                ToastUtils.show(context,msg);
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
                        if (kProgressHUD !=null) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }
    /**
     * Server side of blocking. It mirrors requestRemoveBlackBill and calls addBlackBill only on
     * code "1".
     */
    private void requestAddBlackBill( final String userId){
        PostRequest<String> request = OkGo.<String>post("https://api.cardcircle.example/api/report/black-user").tag(this);

        request.params("userId", super.userId)
                .params("token", super.token)
                .params("toUserId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD !=null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                addBlackBill(userId);
                            }else{
                                ToastUtils.show(context,msg);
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
                        if (kProgressHUD !=null) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 158:
                //返回全部评论和热门评论列表
                if (resultCode == RESULT_OK){
                    if (data != null){
                        ArrayList<CommentReplyInfo> data1 = (ArrayList<CommentReplyInfo>) data.getSerializableExtra("data");
                        // -1 marks an extra the returning screen did not set; such fields keep
                        // their current value.
                        int backZanCount = data.getIntExtra("back_zan_count", -1);
                        int isLike = data.getIntExtra("is_like", -1);
                        int count = data.getIntExtra("count", -1);
                        // The hot-comment replies are replaced only when the returned list has
                        // items, so an empty result keeps the old preview.
                        if (data1 != null && data1.size()>0){
                            //更新热评回复数据
                            if (allHotCommDataList != null)
                                allHotCommDataList.clear();
                            allHotCommDataList.addAll(data1);
                        }
                        if (count != -1){
                            ccHotCommentInfo.setReplyCount(count);
                        }
                        if (backZanCount != -1){

                            //更新热门评论点赞和点赞数量
                            ccHotCommentInfo.setIsThumpUp(isLike);
                            ccHotCommentInfo.setLikeCount(backZanCount);
                        }
                        int isFous = data.getIntExtra("is_focus", -1);
                        if (isFous != -1){
                            ccHotCommentInfo.setIsFocus(isFous);
                        }
                        // Redraws the hot-comment block from ccHotCommentInfo after the changes
                        // above.
                        setHotCommViewData();

                        // The hot comment also appears in the full list, found by id. If the id
                        // occurs more than once, the last match is updated.
                        if (allDataList != null && ccHotCommentInfo != null){
                            int id = ccHotCommentInfo.getId();
                            int index = -1;
                            for (int i = 0; i < allDataList.size(); i++) {
                                int id1 = allDataList.get(i).getId();
                                if (id == id1){
                                    index = i;
                                }
                            }
                            if (index != -1){
                                List<CommentReplyInfo> list1 = allDataList.get(index).getList();
                                if (list1 != null){
                                    list1.clear();
                                }
                                // This entry takes data1 exactly as returned, even when it is
                                // empty or null.
                                allDataList.get(index).setList(data1);
                                if (commentLvAdapter != null)
                                    commentLvAdapter.replaceAll(allDataList);
                            }
                        }
                    }
                }
                break;
            case 155:
                //返回全部评论和单个评论列表
                if (resultCode == RESULT_OK){
                    if (data != null){
                        ArrayList<CommentReplyInfo> data1 = (ArrayList<CommentReplyInfo>) data.getSerializableExtra("data");
                        int backZanCount = data.getIntExtra("back_zan_count", -1);
                        int isLike = data.getIntExtra("is_like", -1);
                        int count = data.getIntExtra("count", -1);
                        int isFous = data.getIntExtra("is_focus", -1);
                        // currPosition is the index of the comment that was opened; -1 means no
                        // comment entry gets updated.
                        if (currPosition != -1){
                            if (data1 != null && data1.size()>0){
                                List<CommentReplyInfo> list = allDataList.get(currPosition).getList();
                                if (list != null){
                                    list.clear();
                                }
                                allDataList.get(currPosition).setList(data1);
                            }
                            if (count != -1){
                                //更新评论总数
                                allDataList.get(currPosition).setReplyCount(count);
                            }
                            if (backZanCount != -1){
                                //更新点赞和点赞数量
                                allDataList.get(currPosition).setLikeCount(backZanCount);
                                allDataList.get(currPosition).setIsThumpUp(isLike);
                            }
                            if (isFous != -1){
                                allDataList.get(currPosition).setIsFocus(isFous);
                            }
                            if (commentLvAdapter != null)
                                commentLvAdapter.replaceAll(allDataList);
                        }
                        if (ccHotCommentInfo != null){
                            int id = ccHotCommentInfo.getId();
                            if (currPosition != -1 && id == allDataList.get(currPosition).getId()){
                                // When the opened comment is also the hot comment, its preview is
                                // refreshed only while it holds fewer than 3 replies.
                                if (allHotCommDataList != null && allHotCommDataList.size() < 3){
                                    allHotCommDataList.clear();
                                    allHotCommDataList.addAll(data1);
                                    if (ccHotCommentLvAdapter != null)
                                        ccHotCommentLvAdapter.replaceAll(allHotCommDataList);
                                }
                                // String.replace swaps every "0" in the resource for count. For
                                // example, "0 replies" with count 12 becomes "12 replies". A
                                // resource holding any other 0 would be changed too.
                                hot_comm_total_reply_count_tv.setText(getString(R.string.total_reply_count).replace("0",count+""));
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Deletes the posts in idList. The ids go as URL parameters, one "ids" entry per element.
     */
    private void requestDeleteData(List<String> idList) {
        PostRequest<String> request = OkGo.<String>post("https://api.cardcircle.example/api/circle/delete").tag(this);
        request.params("userId", userId)
                .params("token", token)
                .addUrlParams("ids",idList)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()){
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // On success, listeners are told through the event bus that the
                            // collection changed, and this screen closes.
                            if ("1".equals(code)){
                                EventBus.getDefault().post(new MyPreCollectionHallEventMsg(1));
                                finish();
                            }
                            // The server's msg is shown for both success and failure.
                            ToastUtils.show(context,msg);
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

    /**
     * All exits go through here so the caller always receives RESULT_OK. The counters are attached
     * only when something on this screen changed them.
     */
    private void myFinish(){
        Intent intent = new Intent();
        if (backIsNeedRefresh){
            intent.putExtra("back_share_count",backShareCount);
            intent.putExtra("back_comm_count",backCommCount);
            intent.putExtra("back_zan_count",backZanCount);
            intent.putExtra("is_like",backIsLike);
            intent.putExtra("back_card_bean",backCardBean);
            intent.putExtra("isCommOrReply",userIsComment);
        }
        // view_count is sent whenever the detail is loaded, even when no refresh is flagged.
        if (circleDetailInfo != null && circleDetailInfo.getData() != null && circleDetailInfo.getData().getDetail() != null)
            intent.putExtra("view_count",circleDetailInfo.getData().getDetail().getViewCount());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            // Back is consumed here so the result intent is set before finishing; the default
            // handling would return without the counters.
            case KeyEvent.KEYCODE_BACK:
                myFinish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the banner's auto-scroll while the screen is not visible.
        if (banner != null)
            banner.stop();
    }

    /**
     * The receiver is unregistered and the banner destroyed before super.onDestroy().
     */
    @Override
    public void onDestroy() {
        if (wxPayResultReceiver != null)
            context.unregisterReceiver(wxPayResultReceiver);
        if (banner != null){
            banner.destroy();
        }
        // Cancels every request tagged with this activity so no callback touches views after
        // destruction.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Hides the soft keyboard only while the given dialog is showing. It uses the activity's decor
     * window token, since that window holds input focus beneath the dialog.
     */
    public void KeyBoardCancle(Dialog view)
    {
        if (null != view && view.isShowing())
        {
            View v = getWindow().peekDecorView();
            if (null != v)
            {
                InputMethodManager imm = (InputMethodManager) myApplication.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    /**
     * Receives the payment result broadcast; it has an effect only while registered in
     * wxPayResultReceiver.
     */
    private class WxPayResultReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null){
                // A missing "result" extra counts as failure.
                boolean isSucceed = intent.getBooleanExtra("result", false);
                if (isSucceed){
                    ToastUtils.show(context,getString(R.string.toast_recharge_success));
                    // After a successful recharge the user data is reloaded so the new balance is
                    // shown.
                    getUserInfoData();
                }else{
                    ToastUtils.show(context,getString(R.string.toast_recharge_fail));
                }
            }
        }
    }
    private enum FocusTypeEnums{
        COMMENT_FOCUS,HOT_COMM_FOCUS, NAV_NOMAL_FOCUS
    }
}
