package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CardCircleDetailCommentLvAdapter;
import com.peldero.cyzsportscard.enums.AllCommOrHotCommEnum;
import com.peldero.cyzsportscard.listener.IAvatarListener;
import com.peldero.cyzsportscard.listener.IHotCommReplyListener;
import com.peldero.cyzsportscard.listener.IMyFans;
import com.peldero.cyzsportscard.listener.IRechargeBeanOperateListener;
import com.peldero.cyzsportscard.listener.IReplyCommentListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.ITouDouOperateListener;
import com.peldero.cyzsportscard.module.model.CCShowCardRankingInfo;
import com.peldero.cyzsportscard.module.model.CommListBeanInfo;
import com.peldero.cyzsportscard.module.model.CommentReplyInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class NCCShowCardDetailActivity  extends BaseActivity implements  DialogInterface.OnCancelListener ,
        IRequestResultCallBackListener ,ITouDouOperateListener, IRechargeBeanOperateListener,IAvatarListener,
        IReplyCommentListener ,IHotCommReplyListener, View.OnClickListener {
    private LinearLayout  reward_beans_ll   ;
    private TextView  toudou_randing_tv, reward_beans_num_tv;
    private ImageView   one_user_pic_civ;
    private TextView   one_bean_num_tv,  one_user_name_tv;
    private ImageView  two_user_pic_civ;
    private TextView   two_bean_num_tv,  two_user_name_tv;
    private ImageView  three_user_pic_civ;
    private TextView   three_bean_num_tv,   three_user_name_tv;
    private CCShowCardRankingInfo ccShowCardRankingInfo ;//投豆排行数据

    private TextView    content_tv;
    private int   focusCommUserId  ; //关注用户的id
    private GlideLoadUtils  glideLoadUtils ;
    private IMyFans iMyFans;
    private KProgressHUD kProgressHUD;
    private UserInfo userInfo;
    private CardCircleDetailCommentLvAdapter commentLvAdapter;
    private boolean backIsNeedRefresh;
    private boolean userIsComment;
    private int pageNum;
    private boolean isPullDownRefresh;
    private List<CommListBeanInfo> allDataList;
    private int backCommCount;

    /****
     * 设置投豆排行数据的控件
     */
    private void setToudouRankingViewData() {
        if (null != ccShowCardRankingInfo  ){
            if ( null !=   ccShowCardRankingInfo.getData() &&  null != ccShowCardRankingInfo.getData().getCircleBeanList()){
                List<CCShowCardRankingInfo.DataBean.CircleBeanListBean> list = ccShowCardRankingInfo.getData().getCircleBeanList();
                int  beanCount = ccShowCardRankingInfo.getData().getBeanCount() ;
                if ( list.size() >0){
                    toudou_randing_tv.setText(getString(R.string.bangdan));
                    // Only the first three entries fill the three slots; the break after index 2
                    // ignores any further entries.
                    for(  int i=0; i<list.size();i++){
                        CCShowCardRankingInfo.DataBean.CircleBeanListBean info= list.get(i);
                        int cardBean = info.getCardBean() ;
                        if ( i == 0){
                            // A zero count is made INVISIBLE, not GONE, so the slot keeps its
                            // layout space.
                            if ( cardBean >0){
                                one_bean_num_tv.setVisibility(View.VISIBLE );
                            }else{
                                one_bean_num_tv.setVisibility(View.INVISIBLE );

                            }
                            glideLoadUtils.glideLoad(context, info.getUserPic() ,one_user_pic_civ);
                            // Prefixing "" turns the int into a String; passing the int itself
                            // would make setText treat it as a string resource id.
                            one_bean_num_tv.setText(""+info.getCardBean());
                            one_user_name_tv.setText( info.getUsername());

                            // Each avatar opens that giver's page with its "uid"; the listener
                            // captures this entry, not the loop index.
                            one_user_pic_civ.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(NCCShowCardDetailActivity.this.context  , PCShowcardOrAlbumDynamicAct.class);
                                    intent.putExtra("uid" , info.getFromUserId());
                                    startActivity(intent);
                                }
                            });
                        }else if ( i == 1){
                            if ( cardBean >0){
                                two_bean_num_tv.setVisibility(View.VISIBLE );
                            }else{
                                two_bean_num_tv.setVisibility(View.INVISIBLE );
                            }
                            glideLoadUtils.glideLoad(context, info.getUserPic()   ,two_user_pic_civ);
                            two_bean_num_tv.setText(""+info.getCardBean());
                            two_user_name_tv.setText(info.getUsername());

                            two_user_pic_civ.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(NCCShowCardDetailActivity.this.context  , PCShowcardOrAlbumDynamicAct.class);
                                    intent.putExtra("uid" , info.getFromUserId());
                                    startActivity(intent);
                                }
                            });
                        }else if (i == 2){
                            if ( cardBean >0  ){
                                three_bean_num_tv.setVisibility(View.VISIBLE );
                            }else{
                                three_bean_num_tv.setVisibility(View.INVISIBLE );
                            }
                            glideLoadUtils.glideLoad(context, info.getUserPic()   ,three_user_pic_civ);
                            three_bean_num_tv.setText(""+info.getCardBean());
                            three_user_name_tv.setText(info.getUsername());
                            three_user_pic_civ.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(NCCShowCardDetailActivity.this.context  , PCShowcardOrAlbumDynamicAct.class);
                                    intent.putExtra("uid" , info.getFromUserId());
                                    startActivity(intent);
                                }
                            });
                            break;
                        }
                    }
                }
                // The bean total decides which view shows. With a total above 0 the formatted sum
                // is shown and the ranking title is hidden. With 0 the title is shown with the
                // no-ranking text, replacing the text set above.
                if ( beanCount>0){
                    reward_beans_ll.setVisibility(View.VISIBLE);
                    toudou_randing_tv.setVisibility(View.GONE);
                    reward_beans_num_tv.setText(StringUtils.formatNumber(beanCount));
                }else{
                    reward_beans_ll.setVisibility(View.GONE);
                    toudou_randing_tv.setVisibility(View.VISIBLE);
                    toudou_randing_tv.setText(getString(R.string.no_toudou_ranking));
                }
            }
        }
    }
    private AlertDialog alertDialog ;
    /**
     * The dialog is kept in the alertDialog field. Confirming dismisses it before the
     * cancel-follow request is sent.
     */
    public void showCancelAttentionDialog(final int  myFansId  ){
        alertDialog  = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.confirm_cancel_attention))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestCancelAttention(myFansId); // 请求取消关注某一个人
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();//销毁此对话框
                    }
                })
                .create();
        alertDialog.show();
    }



    /**
     * This is a custom-layout variant of the confirm dialog, and its content line is hidden.
     */
    private void showCancelFoucsDialog(final int  myFansId   ) {
        View view = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        TextView contentTv = (TextView) view.findViewById(R.id.content_tv);
        TextView okTv = (TextView) view.findViewById(R.id.ok_tv);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
        contentTv.setVisibility(View.GONE);
        titleTv.setText(getString(R.string.sure_cancel_foucs));
        okTv.setText(getString(R.string.ok));
        cancelTv.setText(getString(R.string.cacel));

        // This local dialog shadows the alertDialog field, so the field only ever holds the dialog
        // from showCancelAttentionDialog.
        final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(view).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // Transparent window background, so only the inflated layout's own background is drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is fixed at 281dp converted to pixels, for example 562px at a density of 2.0, and
        // applied after show().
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
                alertDialog.dismiss();
                requestCancelAttention(myFansId); // 请求取消关注某一个人
            }
        });
    }


    //      自己点击的回复item的位置
    private int currPosition;

    private String preInputContent;//输入的打算要回复的内容预先存这里


    public void requestSubmitComment(int circleId, int toUserId, String content, String imagePath)   {
        // Without a logged-in user nothing is sent and nothing is shown.
        if ( null == userInfo  || null == userInfo.getData() || null ==userInfo.getData().getUser() ){
            return ;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();

        // Tagged with this activity so OkGo can cancel it by tag.
        PostRequest post = OkGo.<String>post("https://app.host.example/api/circle/release-comm").tag(this)
                .params("userId",  user.getId()  )
                .params("token",  user.getSysToken()   )
                .params("toUserId",  toUserId )
                .params("circleComm",  content )
                .params("circleId",circleId )
        ;
        // The image is optional. A file part is added only for a non-empty path, otherwise the
        // comment is sent as text only.
        if (  ! TextUtils.isEmpty( imagePath) ){
            post.params("commentImage", new File(imagePath));
        }

        post.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if ((null != kProgressHUD && !kProgressHUD.isShowing())) {
                    kProgressHUD.show();
                }
            }
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    String code = object.getString("code");
                    // Code "1" means success; any other code shows the server's "msg".
                    if ( "1".equals(code)){
                        userIsComment = true;
                        // On success the cached draft is cleared, both refresh flags are set, and
                        // the list is reloaded from page 1.
                        preInputContent = "";
                        backIsNeedRefresh = true ;
                        // optInt gives 0 when "count" is missing.
                        backCommCount = object.optInt("count"); // 最新的评论的人数
                        goRefreshListData();
                    } else{
                        String msg = object.getString("msg");
                        ToastUtils.show(context , msg);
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
                // Runs after both success and error, so the HUD is dismissed in either case.
                kProgressHUD.dismiss();
            }
        });



    }

    private void goRefreshListData() {
        // Paging restarts at the first page and the load is flagged as a pull-down refresh before
        // the hot-comment request is made.
        pageNum = 1;
        isPullDownRefresh = true;
        requestHotCommentData(true);

    }

    /****
     *   回复自已的评论用户
     */
    public void requestReplyCommentUser(final AllCommOrHotCommEnum allCommOrHotCommEnum, int circleCommId, int toUserId, String comment, String imagePath) {
        if ( null == userInfo  || null == userInfo.getData() || null == userInfo.getData().getUser() ){
            return ;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        PostRequest postRequest = OkGo.<String>post("https://app.host.example/api/circle/answer-comment").tag(this)
                .params("fromUserId",   user.getId() )
                .params("token",  user.getSysToken()   )
                .params("toUserId",  toUserId)
                .params("circleCommId",  circleCommId)
                .params("comment",  comment);
        // Same optional image rule as for comments, but sent under "replyImage".
        if (  !TextUtils.isEmpty( imagePath )){
            postRequest.params("replyImage", new File(imagePath));
        }
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if ((null != kProgressHUD && !kProgressHUD.isShowing())) {
                    kProgressHUD.show();
                }
    }
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();

                try {
                    JSONObject object = new JSONObject(body);
                    String code = object.getString("code");
                    // A reply without a "msg" key throws here and skips all handling, even when
                    // code is "1"; the catch below only logs it.
                    String msg = object.getString("msg");
                    if (  "1".equals(code)){
                        userIsComment = true;
                        preInputContent = "";
                        if ( allCommOrHotCommEnum == AllCommOrHotCommEnum.ALL_COMMENT){
                            JSONObject object1 = object.optJSONObject("data");
                            if ( null != object1){
                                // The reply count is read from the top-level "count", not from
                                // "data"; optInt gives 0 when it is absent.
                                int  optInt = object.optInt("count");

                                CommentReplyInfo commentReplyInfo = GsonUtils.getInstance().fromJson(object1.toString(), CommentReplyInfo.class);
                                // The reply is appended to the item at currPosition, so
                                // currPosition must still point at the replied comment when this
                                // response arrives. An index out of range throws and ends up in
                                // the catch below.
                                allDataList.get(currPosition).getList().add(commentReplyInfo);
                                allDataList.get(currPosition).setReplyCount(optInt);
                                if (null != commentLvAdapter) {
                                    commentLvAdapter.replaceAll(allDataList);
                                }
                            }else{
                                // If the server returns no reply object, the list cannot be
                                // patched locally, so it is reloaded from the first page.
                                goRefreshListData();
                            }
                        }else if( allCommOrHotCommEnum == AllCommOrHotCommEnum.HOT_COMMENT    ){
                            // Hot-comment replies are never patched locally; the whole list is
                            // reloaded.
                            goRefreshListData();
                        }
                    }  else{
                        // Failure dismisses the HUD here because no reload follows.
                        kProgressHUD.dismiss();
                        ToastUtils.show(context, msg);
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
                // Only the all-comments path dismisses the HUD here. On hot-comment success it
                // stays up through the reload, while the failure branch and onError dismiss it
                // themselves.
                if ( allCommOrHotCommEnum == AllCommOrHotCommEnum.ALL_COMMENT){
                    if (kProgressHUD.isShowing()){
                        kProgressHUD.dismiss();
                    }
                }
            }
        });
    }



    /****
     * 取消关注某一个人
     * @param    focusCommUserId
     *
     */
    private void requestCancelAttention(int focusCommUserId ) {
        if ( null  != userInfo && null != userInfo.getData() && null != userInfo.getData().getUser() ){
            // The parameter shadows the field; the target user's id is copied into the field
            // before the request.
            this.focusCommUserId = focusCommUserId;
            UserInfo.UserBean user = userInfo.getData().getUser();
            // "userId" is the user being unfollowed and "followerUid" is the logged-in user, the
            // same layout as the follow request below.
            String userId =  ""+ focusCommUserId;
            String token = user.getSysToken();
            String followerUid =""+ user.getId() ;
            Map<String, String> paramMap = new HashMap<String,String>();
            paramMap.put("userId",userId);
            paramMap.put("token",token);
            paramMap.put("followerUid",followerUid );
            String url = "https://app.host.example/api/fan/cancel-focus" ;
            iMyFans.cancelMyAttention(url, paramMap, 14);
        }

    }

    /****
     *  关注某一个人
     */
    private void requestGuanzuMyFan( int focusCommUserId ) {
        if ( null  != userInfo && null != userInfo.getData() && null != userInfo.getData().getUser()  ){
            // Like cancelling, this does nothing without a logged-in user and records the target
            // id in the field first.
            this.focusCommUserId = focusCommUserId;
            String followerUid = ""+ userInfo.getData().getUser().getId() ;//我的用户ID
            String token = userInfo.getData().getUser().getSysToken();
            String userId = ""+ focusCommUserId ; //申请的人的用户ID

            Map<String, String> paramMap = new HashMap<String,String>();
            paramMap.put("userId",userId);
            paramMap.put("token",token);
            paramMap.put("followerUid",followerUid);
            String url = "https://app.host.example/api/fan/to-focus";
            iMyFans.requestGuanZhuFan( url ,paramMap , 11);
        }
    }

}
