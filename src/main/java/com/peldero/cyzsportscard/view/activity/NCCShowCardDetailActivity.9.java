package com.peldero.cyzsportscard.view.activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.peldero.cyzsportscard.module.model.CommListBeanInfo;
import com.peldero.cyzsportscard.module.model.CommentReplyInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for one card post: it keeps the full comment list and a separate hot comment in
 * step, mirroring every like and reply deletion between the two.
 */
public class NCCShowCardDetailActivity extends BaseActivity implements DialogInterface.OnCancelListener,//dialog的取消监听
        IRequestResultCallBackListener,//接口回调
        ITouDouOperateListener,//投豆操作成功的回调
        IRechargeBeanOperateListener,//充值成功回调
        IAvatarListener,//评论列表中点击头像跳转到动态主页
        IReplyCommentListener,//评论回复的回调
        IHotCommReplyListener,//热门评论列表中点击头像跳转到动态主页
        View.OnClickListener {//所有可点击的控件被点击

    private RelativeLayout parent_rl; //弹窗的父容器
    private UserInfo userInfo;//用户信息
    private KProgressHUD kProgressHUD;//等待对话框
    private int currPosition;//记录评论或对评论的点赞操作时记录的位置
    /**
     * Index of the selected reply inside the comment at currPosition; -1 after a reply delete
     * finishes.
     */
    private int currChildPosition;
    /**
     * Set after a successful like or comment delete, so the previous screen knows its data has
     * changed.
     */
    private boolean backIsNeedRefresh;
    /**
     * The hot comment shown in the header; it may also appear in allDataList under the same id.
     */
    private CommListBeanInfo ccHotCommentInfo;
    private List<CommListBeanInfo> allDataList;//所有评论

    private List<CommentReplyInfo> allHotCommDataList;//热门评论的回复
    private CCHotCommentLvAdapter ccHotCommentLvAdapter;
    private TextView hot_comment_num_tv;//热门评论标题
    private int circleId;

    private CardCircleDetailCommentLvAdapter commentLvAdapter;//评论列表适配器
    /**
     * Comment total last reported by the server after a delete.
     */
    private int backCommCount;//评论数目
    private CustomPopWindow popWindow;
    @Override
    public void onHotCommClickReplyCommentAvatar(int currPosition) {
        try {
            this.currPosition = currPosition;
            CommentReplyInfo commentReplyInfo = allHotCommDataList.get(currPosition);
            int fromUserId = commentReplyInfo.getFromUserId();
            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", fromUserId);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("CardCircleDetailAct", e.getMessage());
        }

    }

    @Override
    public void onHotCommClickReplyCommentUserName(int currPosition) {
        try {
            this.currPosition = currPosition;
            CommentReplyInfo commentReplyInfo = allHotCommDataList.get(currPosition);
            int toUserId = commentReplyInfo.getToUserId();
            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", toUserId);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("CardCircleDetailAct", e.getMessage());
        }
    }

    /**
     * Toggles the like on a comment; the server answers only success or failure, so the new like
     * count is worked out locally from the old state.
     */
    private void requestCommZanOrCancel(final AllCommOrHotCommEnum allCommOrHotCommEnum,final int commentId) throws Exception{
        // Without a logged-in user with data, no request is sent and nothing changes.
        if (null != userInfo &&
                null != userInfo.getData() &&
                null != userInfo.getData().getUser()) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            // The endpoint's parameter is named circleId, but the comment id is sent in it; type
            // "2" goes with comment likes.
            PostRequest postRequest = OkGo.post("https://app.example/api/circle/thumbs-up")
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    //接口参数名为circleId，传的是评论id
                    .params("circleId", commentId)
                    .params("type", "2");
            postRequest.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // The progress dialog is shown once; a second request while it is up does not
                    // show it again.
                    if (null != kProgressHUD && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String backResult = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(backResult);
                        String code = jsonObject.getString("code");
                        if("1".equals(code)){
                            backIsNeedRefresh = true;
                            if(allCommOrHotCommEnum==AllCommOrHotCommEnum.ALL_COMMENT){
                                CommListBeanInfo commListBeanInfo = allDataList.get(currPosition);
                                int isThumpUp = commListBeanInfo.getIsThumpUp();
                                int likeCount = commListBeanInfo.getLikeCount();

                                // Worked numbers: isThumpUp 0 with likeCount 5 becomes 1 and 6,
                                // and a second success turns it back to 0 and 5. A value other
                                // than 0 or 1 leaves both fields unchanged.
                                if (isThumpUp == 0) {
                                    commListBeanInfo.setIsThumpUp(1);
                                    likeCount += 1;
                                    commListBeanInfo.setLikeCount(likeCount);
                                    allDataList.set(currPosition, commListBeanInfo);
                                } else if (isThumpUp == 1) {
                                    commListBeanInfo.setIsThumpUp(0);
                                    likeCount -= 1;
                                    commListBeanInfo.setLikeCount(likeCount);
                                    allDataList.set(currPosition, commListBeanInfo);
                                }
                                if (null != commentLvAdapter) {
                                    commentLvAdapter.replaceAll(allDataList);
                                }

                                // Reread after the toggle so the hot comment header shows the same
                                // count as the list entry.
                                likeCount=commListBeanInfo.getLikeCount();
                                if (null != ccHotCommentInfo) {
                                    // The liked comment may also be the hot comment; only then is
                                    // the header updated, matching by id rather than position.
                                    if (ccHotCommentInfo.getId() == commentId) {
                                        ccHotCommentInfo.setLikeCount(likeCount);
                                        hot_comm_zan_count_tv.setText(String.valueOf(likeCount));
                                        if (1 == commListBeanInfo.getIsThumpUp()) {
                                            hot_comm_finger_zan_iv.setImageResource(R.mipmap.finger_zan_two);
                                        } else {
                                            hot_comm_finger_zan_iv.setImageResource(R.mipmap.finger_zan_one);
                                        }
                                    }
                                }
                            }else if(allCommOrHotCommEnum==AllCommOrHotCommEnum.HOT_COMMENT){
                                if (null != ccHotCommentInfo) {
                                    int isThumpUp = ccHotCommentInfo.getIsThumpUp();
                                    int likeCount = ccHotCommentInfo.getLikeCount();
                                    if (isThumpUp == 0) {
                                        ccHotCommentInfo.setIsThumpUp(1);
                                        hot_comm_finger_zan_iv.setImageResource(R.mipmap.finger_zan_two);
                                        likeCount += 1;
                                        ccHotCommentInfo.setLikeCount(likeCount);
                                        hot_comm_zan_count_tv.setText(String.valueOf(likeCount));
                                    } else if (isThumpUp == 1) {
                                        ccHotCommentInfo.setIsThumpUp(0);
                                        hot_comm_finger_zan_iv.setImageResource(R.mipmap.finger_zan_one);
                                        likeCount -= 1;
                                        ccHotCommentInfo.setLikeCount(likeCount);
                                        hot_comm_zan_count_tv.setText(String.valueOf(likeCount));
                                    }

                                    //点赞后，刷新所有评论里热门评论的位置对应的数据
                                    int isThumpUp2 = ccHotCommentInfo.getIsThumpUp();
                                    int likeCount2 = ccHotCommentInfo.getLikeCount();
                                    if (null != allDataList && allDataList.size() > 0) {
                                        for (int i = 0; i < allDataList.size(); i++) {
                                            if (allDataList.get(i).getId() == commentId) {
                                                CommListBeanInfo commListBeanInfo2 = allDataList.get(i);
                                                commListBeanInfo2.setIsThumpUp(isThumpUp2);
                                                commListBeanInfo2.setLikeCount(likeCount2);
                                                if (null != commentLvAdapter) {
                                                    commentLvAdapter.set(i, commListBeanInfo2);
                                                }
                                                break;
                                            }
                                        }
                                    }

                                }
                            }

                        }else{
                            String msg = jsonObject.getString("msg");
                            ToastUtils.show(context,msg);
                        }
                    }catch(Exception e){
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


    /**
     * operateType 1 deletes a comment and 2 deletes a reply; any other value sends no commentType
     * at all.
     */
    private void requestDeleteCommentOrReply(final AllCommOrHotCommEnum allCommOrHotCommEnum,final int operateType, final int commentId) {
        if (null != userInfo &&
                null != userInfo.getData() &&
                null != userInfo.getData().getUser()) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest postRequest = OkGo.<String>post("https://app.example/api/circle/delete-comment")
                    .tag(this)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("commentId", commentId);
            if (1 == operateType) { //删除评论
                postRequest.params("commentType", 1);
            } else if (2 == operateType) { //删除回复
                postRequest.params("commentType", 2);
            }
            postRequest.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    if (null != kProgressHUD && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String backResult = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(backResult);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if ("1".equals(code)) {
                            if(allCommOrHotCommEnum==AllCommOrHotCommEnum.ALL_COMMENT){
                                if (1 == operateType) { //删除评论
                                    backIsNeedRefresh = true;
                                    // optInt gives 0 when "count" is absent, and that 0 would then
                                    // be shown in both counters.
                                    int count = jsonObject.optInt("count");
                                    backCommCount = count;
                                    evalu_tv.setText(backCommCount + "");
                                    // Every "0" character in the resource text is replaced, not
                                    // just one placeholder, so a count of 12 turns each "0" into
                                    // "12".
                                    hot_comment_num_tv.setText(getText(R.string.hot_comment).toString().replace("0", String.valueOf(count)));
                                    // -1 means no row is selected; it is reset after removal so a
                                    // repeated success cannot remove a second row.
                                    if (currPosition != -1) {
                                        allDataList.remove(currPosition);
                                        if (null != commentLvAdapter) {
                                            commentLvAdapter.replaceAll(allDataList);
                                        }
                                        currPosition = -1;
                                    }
                                } else if (2 == operateType) {
                                    if (currPosition != -1 && currChildPosition != -1) {
                                        // The response "data" array carries the replies now left
                                        // under the comment, and it replaces the old reply list
                                        // outright.
                                        List<CommentReplyInfo> commentReplyInfos = parseJson(backResult);
                                        if (commentReplyInfos.size() > 3) {
                                            commentReplyInfos = commentReplyInfos.subList(0, 2);
                                        }
                                        allDataList.get(currPosition).getList().clear();
                                        allDataList.get(currPosition).setList(commentReplyInfos);
                                        int count = jsonObject.optInt("count");
                                        allDataList.get(currPosition).setReplyCount(count);
                                        commentLvAdapter.replaceAll(allDataList);
                                        if (null != ccHotCommentInfo) {
                                            // For a reply under the hot comment, commentId is the
                                            // parent comment's id, which is what is compared to
                                            // the hot comment here.
                                            if (commentId==ccHotCommentInfo.getId()) {//为热门评论下回复的删除操作
                                                // The hot reply list is only rebuilt while it holds
                                                // fewer than three entries; a fuller list keeps its
                                                // rows and only the total changes.
                                                if (null != allHotCommDataList && allHotCommDataList.size() < 3) {
                                                    allHotCommDataList.clear();
                                                    allHotCommDataList.addAll(commentReplyInfos);
                                                    if (null != ccHotCommentLvAdapter) {
                                                        ccHotCommentLvAdapter.replaceAll(allHotCommDataList);
                                                    }
                                                }
                                                hot_comm_total_reply_count_tv.setText(getString(R.string.total_reply_count).replace("0",""+count));
                                            }
                                        }
                                    }
                                    // Both positions are cleared even when they were already -1,
                                    // so a stale selection never carries over to the next delete.
                                    currPosition = -1;
                                    currChildPosition = -1;
                                }
                            }else if(allCommOrHotCommEnum==AllCommOrHotCommEnum.HOT_COMMENT){
                                // Here commentId is the hot comment's id, and the response again
                                // holds its remaining replies.
                                List<CommentReplyInfo> commentReplyInfos = parseJson(backResult);
                                if (commentReplyInfos.size() > 3) {
                                    commentReplyInfos = commentReplyInfos.subList(0, 2);
                                }
                                //commentId 是热门评论的Id
                                allHotCommDataList.clear();
                                allHotCommDataList.addAll(commentReplyInfos);
                                int count = jsonObject.optInt("count");
                                hot_comm_total_reply_count_tv.setText(getString(R.string.total_reply_count).replace("0",""+count));
                                if (null != ccHotCommentLvAdapter) {
                                    ccHotCommentLvAdapter.replaceAll(allHotCommDataList);
                                }

                                //更新所有评论列表中对应的热门评论的数据
                                int tempUpdatePos = -1;
                                if (null != allDataList) {
                                    for (int i = 0; i < allDataList.size(); i++) {
                                        if (allDataList.get(i).getId() == commentId) {
                                            tempUpdatePos = i;
                                            break;
                                        }
                                    }
                                }
                                if (-1 != tempUpdatePos) {
                                    allDataList.get(tempUpdatePos).setReplyCount(count);
                                    List<CommentReplyInfo> list = allDataList.get(tempUpdatePos).getList();
                                    // A reply preview that already has three or more entries is
                                    // kept; only the count is refreshed.
                                    if(null!=list&&list.size()<3){
                                        list.clear();
                                        allDataList.get(tempUpdatePos).setList(commentReplyInfos);
                                    }
                                    if (null != commentLvAdapter) {
                                        commentLvAdapter.replaceAll(allDataList);
                                    }
                                }
                            }
                            // The server message is shown on success as well as on failure.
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

    /**
     * Expects a top-level "data" array and maps each element with Gson; a missing "data" throws
     * JSONException, and an empty array gives an empty list.
     */
    private List<CommentReplyInfo> parseJson(String result) throws JSONException {
        List<CommentReplyInfo> commentReplyInfos = new ArrayList<>();
        Gson gson = GsonUtils.getInstance();
        JSONObject object = new JSONObject(result);
        JSONArray array = object.getJSONArray("data");
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject object1 = array.getJSONObject(i);
            CommentReplyInfo commentReplyInfo = gson.fromJson(object1.toString(), CommentReplyInfo.class);
            commentReplyInfos.add(commentReplyInfo);
        }
        return commentReplyInfos;
    }


    /**
     * Parses the same "data" array layout as parseJson.
     */
    private List<CommentReplyInfo> parseHotCommJson(String result) throws JSONException {
        List<CommentReplyInfo> commentReplyInfos = new ArrayList<>();
        Gson gson = GsonUtils.getInstance();
        JSONObject object = new JSONObject(result);
        JSONArray array = object.getJSONArray("data");
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject object1 = array.getJSONObject(i);
            CommentReplyInfo commentReplyInfo = gson.fromJson(object1.toString(), CommentReplyInfo.class);
            commentReplyInfos.add(commentReplyInfo);
        }
        return commentReplyInfos;
    }


    private TextView evalu_tv;
    private ImageView hot_comm_finger_zan_iv;//热门评论赞按钮
    private TextView hot_comm_zan_count_tv;//热门评论赞数量
    private TextView hot_comm_total_reply_count_tv;//热门评论回复的总数量

    /**
     * Bottom sheet with a delete option for the whole post.
     */
    private void showDeletePreCollectionHall() {
        // The keyboard is hidden first so the sheet shows at the bottom of parent_rl and not above
        // the keyboard.
        KeyboardUtils.hideSoftInput(this);
        View contentView = View.inflate(context, R.layout.popupwindow_delete_comment_layout, null);
        TextView focus_tv = (TextView) contentView.findViewById(R.id.focus_tv);
        View one_divider_view = (View) contentView.findViewById(R.id.one_divider_view);
        TextView delete_tv = (TextView) contentView.findViewById(R.id.delete_tv);
        TextView cancel_tv = (TextView) contentView.findViewById(R.id.cancel_tv);
        delete_tv.setText(getString(R.string.delete));
        // The focus option and its divider are hidden, leaving only delete and cancel.
        focus_tv.setVisibility(View.GONE);
        one_divider_view.setVisibility(View.GONE);
        popWindow =
                new CustomPopWindow.PopupWindowBuilder(context)
                        .setView(contentView)
                        .enableBackgroundDark(true)
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .setTouchable(true)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();
        popWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);

        //点击删除
        delete_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The list always holds exactly one id, the current circleId.
                List<String> deleteCardIdLists = new ArrayList<>(1);
                deleteCardIdLists.add(String.valueOf(circleId));
                requestDeleteData(deleteCardIdLists);
            }
        });
        //点击取消
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                popWindow.dissmiss();
            }
        });
    }

}
