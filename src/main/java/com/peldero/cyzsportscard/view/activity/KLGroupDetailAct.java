/*
 * Shows and manages one chat group's details. It loads the group and its members from the server
 * one page at a time, then fills the header, the bulletin and a five-column member grid, and lets
 * the owner rename the group, edit the bulletin or upload a new group picture. Every server call
 * is an OkGo POST tagged with this activity and framed by the shared progress HUD; cancelling the
 * HUD cancels them all by that tag. klGroupDetailInfo holds the latest response, so the rename,
 * bulletin, picture, send-message and member actions do nothing until the first load succeeds.
 * Quitting or dismissing the group first sends a group notification through the RongIM client,
 * then calls the server, then removes the local conversation and finishes with a result code.
 * Child screens are started for results by numeric request code, and onActivityResult either
 * patches klGroupDetailInfo in place or reloads page one.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.EventBusMsg.DistandGroupEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.KLGroupDetailAvatarRvAdapter2;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.listener.IKLGroupDetailOperateListener;
import com.peldero.cyzsportscard.module.model.KLGroupDetailInfo;
import com.peldero.cyzsportscard.module.model.KLKayouInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.FileUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.PictureSelectUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;
import io.rong.message.GroupNotificationMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * Acts as the cancel listener for the progress HUD, the click listener for every header and action
 * view, and the grid adapter's operate listener for avatar, add and remove taps. It also takes
 * picture-selector results through onSelectFinish.
 */
public class KLGroupDetailAct extends BaseActivity implements DialogInterface.OnCancelListener, View.OnClickListener, IKLGroupDetailOperateListener,IBridgePictureBehavior {
    private final String TAG = "KLGroupDetailAct";
    /**
     * Read from the "id" extra in onCreate, and -1 when that extra is absent. It is the target id
     * of the RongIM group conversation and is sent with every request.
     */
    private int groupId;
    private ImageView group_name_arrow_iv,modify_group_avatar_iv;
    private LinearLayout parent_ll;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private RelativeLayout group_name_rl;
    private TextView group_name_tv;
    private RelativeLayout modify_group_avatar_rl;
    private ImageView group_avatar_civ;
    private RelativeLayout group_bulletin_rl;
    private TextView bulletin_content_tv;
    private TextView see_more_member_tv;
    private RelativeLayout report_gourp_rl;
    private RecyclerView recyclerview;
    private SmartRefreshLayout refreshLayout;
    private KProgressHUD kProgressHUD;

    private GlideLoadUtils glideLoadUtils;
    private TextView send_msg_tv;
    private TextView distand_group_tv;
    private TextView clear_msg_history_tv;
    private TextView del_and_quit_group_tv;
    private ImageButton msg_no_disturb_ibtn;
    /**
     * Rebuilt on each showChoicePicWayDialog call; the popup's own click listener dismisses it
     * before acting.
     */
    private CustomPopWindow popWindow;
    private AlertDialog openPermissionDialog;

    /**
     * 1-based page of members to ask for. The constructor, pull-to-refresh and the member
     * add/remove results set it to 1, each "see more" tap adds one, and a failed "see more" page
     * takes that one back off.
     */
    private int pageNum;
    /**
     * One picture is enough: both picture result branches only ever use the first selected item.
     */
    private final int MAX_SELECT_PIC_SIZE = 1;
    /**
     * Replaced by every successful load. It therefore holds only the most recent page's members,
     * while allDataList keeps the members of all pages loaded so far.
     */
    private KLGroupDetailInfo klGroupDetailInfo;
    /**
     * True when the group owner's user id in the latest response equals the logged-in userId. It
     * is passed to the adapter on replace-mode loads.
     */
    private boolean isGroupAmin;
    private boolean backIsNeedRefreshData;
    /**
     * Set by pull-to-refresh and cleared only by a "see more" tap. It decides whether a response
     * replaces or extends allDataList, and which refresh-layout state onFinish ends; it stays true
     * after a refresh until the next "see more" tap.
     */
    private boolean isPullDownReferesh;

    /**
     * The last picture selection, refilled by the 909 and 188 result branches and cleared after a
     * successful upload.
     */
    private List<LocalMedia> allPicList=new ArrayList<>();
    private File takePhotoAvatarFile;

    /**
     * Accumulated members across pages. The adapter is built over this same list instance, and
     * replaseAllData is handed it again after each change.
     */
    private ArrayList<KLKayouInfo> allDataList=new ArrayList<>();
    private KLGroupDetailAvatarRvAdapter2 detailAvatarRvAdapter;
    /**
     * The activity itself, assigned in onCreate before any view or adapter is built.
     */
    private Context context;
    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        if(result!=null){
            onActivityResult(909,result.mResultCode,result.mResultData);
        }
    }

    public KLGroupDetailAct() {
        // Starts at page 1 so that the first load in onCreate asks for the first page.
        pageNum=1;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_klgoup_detail);
        // context must be set before initView, because the grid layout manager and the adapter are
        // built with it.
        context=this;
        kProgressHUD=super.kProgressHUD;
        // With this activity as the cancel listener, cancelling the spinner reaches onCancel,
        // which aborts pending requests.
        kProgressHUD.setCancellable(this);
        glideLoadUtils=GlideLoadUtils.getInstance();
        groupId=getIntent().getIntExtra("id",-1);
        initView();
        // First load in replace mode. The notification status is then only read, with false, so
        // the toggle icon is synced but not flipped.
        requestData(true);
        getGroupMsgNotifyState(false);
    }


    private void initView() {

        parent_ll = (LinearLayout) findViewById(R.id.parent_ll);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        group_name_rl = (RelativeLayout) findViewById(R.id.group_name_rl);
        group_name_tv = (TextView) findViewById(R.id.group_name_tv);

        modify_group_avatar_rl = (RelativeLayout) findViewById(R.id.modify_group_avatar_rl);
        group_avatar_civ = (ImageView) findViewById(R.id.group_avatar_civ);

        msg_no_disturb_ibtn = (ImageButton) findViewById(R.id.msg_no_disturb_ibtn);
        send_msg_tv = (TextView) findViewById(R.id.send_msg_tv);
        clear_msg_history_tv = (TextView) findViewById(R.id.clear_msg_history_tv);

        del_and_quit_group_tv = (TextView) findViewById(R.id.del_and_quit_group_tv);
        distand_group_tv = (TextView) findViewById(R.id.distand_group_tv);

        group_name_arrow_iv=findViewById(R.id.group_name_arrow_iv);
        modify_group_avatar_iv=findViewById(R.id.modify_group_avatar_iv);

        group_bulletin_rl = (RelativeLayout) findViewById(R.id.group_bulletin_rl);
        bulletin_content_tv = (TextView) findViewById(R.id.bulletin_content_tv);

        see_more_member_tv = (TextView) findViewById(R.id.see_more_member_tv);
        report_gourp_rl = (RelativeLayout) findViewById(R.id.report_gourp_rl);
        title_tv.setText(getString(R.string.group_detail_title));

        // Five avatars per row, scrolling vertically, with spacing from the two dimension
        // resources.
        recyclerview.setLayoutManager(new GridLayoutManager(context,5, GridLayoutManager.VERTICAL, false));
        recyclerview.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_10), (int) getResources().getDimension(R.dimen.qb_px_18)));

        // The guard creates the adapter only once. The admin flag and chat record reach it only
        // after data arrives in requestData.
        if(detailAvatarRvAdapter==null){
            detailAvatarRvAdapter=new KLGroupDetailAvatarRvAdapter2(context,allDataList);
            detailAvatarRvAdapter.setiGoupDetailOperateListener(this);
            recyclerview.setAdapter(detailAvatarRvAdapter);
        }
        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        group_name_rl.setOnClickListener(this);
        modify_group_avatar_rl.setOnClickListener(this);
        msg_no_disturb_ibtn.setOnClickListener(this);
        clear_msg_history_tv.setOnClickListener(this);
        del_and_quit_group_tv.setOnClickListener(this);
        send_msg_tv.setOnClickListener(this);
        distand_group_tv.setOnClickListener(this);
        group_bulletin_rl.setOnClickListener(this);
        see_more_member_tv.setOnClickListener(this);
        report_gourp_rl.setOnClickListener(this);

        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh asks for page 1 again and flags refresh mode, so the response
                // replaces the list and onFinish ends the refresh animation.
                pageNum=1;
                isPullDownReferesh=true;
                requestData(true);
            }
        });
    }

    private void loadMoreData() {
        // Asks for the next page in append mode. For example, pageNum 1 becomes 2,
        // requestData(false) runs, and because isPullDownReferesh is now false the response is
        // appended.
        pageNum++;
        isPullDownReferesh=false;
        requestData(false);
    }

    @Override
    public void onClick(View v) {
        // Null-safe read of the group record. Every branch that needs it does nothing while it is
        // null, that is, before the first successful load.
        KLGroupDetailInfo.DataBean.GroupChatBean groupChat=null;
        if(klGroupDetailInfo!=null&&klGroupDetailInfo.getData()!=null&&klGroupDetailInfo.getData().getGroupChat()!=null){
            groupChat=klGroupDetailInfo.getData().getGroupChat();
        }
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.send_msg_tv:
                if(groupChat!=null){
                    String groupName = groupChat.getName();
                    Bundle bundle=new Bundle();
                    bundle.putBoolean("isFromeMyGroupList",true);
                    // Opens the group conversation keyed by groupId as a string, and passes the
                    // "isFromeMyGroupList" flag to the conversation screen in the bundle.
                    RongIM.getInstance().startConversation(context, Conversation.ConversationType.GROUP, String.valueOf(groupId), bundle);
                }
                break;
            case R.id.clear_msg_history_tv:
                showClearLocalMsgDialog();
                break;
            case R.id.del_and_quit_group_tv:
                showDelAndQuitGroupDialog();
                break;
            case R.id.distand_group_tv:
                showDistanbGroupDialog();
                break;
            case R.id.group_bulletin_rl:
                if(groupChat!=null){
                    int id = groupChat.getId();
                    int userId = groupChat.getUserId();
                    //群组管理员
                    if(this.userId==userId){
                        Intent intent = new Intent(context, KLGroupBulletinEditAct.class);
                        intent.putExtra("id", id);
                        intent.putExtra("is_admin",true);
                        intent.putExtra("content", groupChat.getAnnounce());
                        intent.putExtra("time", groupChat.getCreateTime());
                        intent.putExtra("pic_url", groupChat.getHeadPic());
                        intent.putExtra("nick_name", groupChat.getName());
                        startActivityForResult(intent, 181);
                    }else{
                        //不是群组管理员但是群公告不为空，群组管理员没有设置群公告
                        if(!TextUtils.isEmpty(groupChat.getAnnounce())){
                            Intent intent = new Intent(context, KLGroupBulletinEditAct.class);
                            intent.putExtra("id", id);
                            intent.putExtra("is_admin",false);
                            intent.putExtra("content", groupChat.getAnnounce());
                            intent.putExtra("time", groupChat.getCreateTime());
                            intent.putExtra("pic_url", groupChat.getHeadPic());
                            intent.putExtra("nick_name", groupChat.getName());
                            startActivityForResult(intent, 181);
                        }else{
                            ToastUtils.show(context,getString(R.string.group_admin_no_setting));
                        }
                    }
                }
                break;
            case R.id.see_more_member_tv:
                // Starts the layout's load-more state, then asks for the next page. onFinish ends
                // that state with finishLoadMore, because isPullDownReferesh is false at that
                // point.
                refreshLayout.autoLoadMore();
                loadMoreData();
                break;
            case R.id.report_gourp_rl:
                Intent intent=new Intent(context, ReportContentListAct.class);
                // The report screen receives the group id, as a string, under the "toUserId" key.
                intent.putExtra("toUserId",""+groupId);
                startActivity(intent);
                break;
            case R.id.group_name_rl:
                if(groupChat!=null){
                    //是群主就可以修改信息
                    if(groupChat.getUserId()==this.userId){
                        Intent intent1 = new Intent(context, KLModifyGroupNameAct.class);
                        intent1.putExtra("id", groupChat.getId());
                        intent1.putExtra("groupName",groupChat.getName());
                        intent1.putExtra("group_pic",groupChat.getHeadPic());
                        startActivityForResult(intent1, 180);
                    }else{
                        ToastUtils.show(context,getString(R.string.n_cannot_modify_group_name));
                    }
                }
                break;
            case R.id.modify_group_avatar_rl:
                if(groupChat!=null){
                    //群主修改头像
                    if(groupChat.getUserId()==this.userId){
                        // Owner picture changes go through the permission dispatcher, with
                        // parent_ll as the anchor for the bottom popup.
                        KLGroupDetailActPermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(this, parent_ll);
                    }else{
                        ToastUtils.show(context,getString(R.string.n_cannot_modify_group_avatar));
                    }
                }
                break;
            case R.id.msg_no_disturb_ibtn:
                // Re-reads the current status with isOperateState true, so the status gets
                // flipped; see getGroupMsgNotifyState.
                getGroupMsgNotifyState(true);
                break;
        }
    }

    /**
     * Member ids from the latest response, as strings and in server order. The result is empty
     * when nothing has loaded, and it covers only the most recent page, not allDataList.
     */
    private ArrayList<String> getCheckedUserIds() {
        ArrayList<String> list=new ArrayList<>();
        if(klGroupDetailInfo!=null&&klGroupDetailInfo.getData()!=null&&klGroupDetailInfo.getData().getGroupUsers()!=null){
            List<KLKayouInfo> groupUsers = klGroupDetailInfo.getData().getGroupUsers();
            if(groupUsers!=null&&groupUsers.size()>0){
                for (int i = 0; i < groupUsers.size(); i++) {
                    list.add(String.valueOf(groupUsers.get(i).getId()));
                }
            }
        }
        return list;
    }
    /**
     * Built in the same order as getCheckedUserIds, so index i in both lists refers to the same
     * member.
     */
    private ArrayList<String> getCheckedUserNames() {
        ArrayList<String> list=new ArrayList<>();
        if(klGroupDetailInfo!=null&&klGroupDetailInfo.getData()!=null&&klGroupDetailInfo.getData().getGroupUsers()!=null){
            List<KLKayouInfo> groupUsers = klGroupDetailInfo.getData().getGroupUsers();
            if(groupUsers!=null&&groupUsers.size()>0){
                for (int i = 0; i < groupUsers.size(); i++) {
                    list.add(groupUsers.get(i).getName());
                }
            }
        }
        return list;
    }

    /**
     * 改变会话消息通知状态
     *
     * @param conversationNotificationStatus
     */
    private void changeGroupMsgNotifyState(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
        if(conversationNotificationStatus==null){
            return;
        }
        // On success, the icon and the server flag follow the status the SDK reports back:
        // DO_NOT_DISTURB gives the toggle icon and type 1, and any other status gives toggle2 and
        // type 0. A null argument was already turned away above.
        RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, "" + groupId, conversationNotificationStatus, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus1) {
                if(conversationNotificationStatus1== Conversation.ConversationNotificationStatus.DO_NOT_DISTURB){
                    msg_no_disturb_ibtn.setBackgroundResource(R.mipmap.toggle);
                    requestChangeDisturbState(1);
                }else{
                    msg_no_disturb_ibtn.setBackgroundResource(R.mipmap.toggle2);
                    requestChangeDisturbState(0);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A failure is only logged, and only in debug builds; the icon stays as it was.
                if(myApplication!=null&&myApplication.isDebug()){
                    Log.e(TAG, "设置会话通知状态失败！");
                }
            }
        });
    }

    /**
     * 获取会话消息通知状态
     * 是设置会话状态还是获取会员状态
     */
    private void getGroupMsgNotifyState(boolean isOperateState) {
        // The icon shows the current status, and changeState is set to its opposite. For example,
        // if the current status is NOTIFY, the icon becomes toggle2 and changeState is
        // DO_NOT_DISTURB; with isOperateState true, changeGroupMsgNotifyState then sets
        // DO_NOT_DISTURB, and its success callback shows the toggle icon and sends type 1.
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, "" + groupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                Conversation.ConversationNotificationStatus changeState=null;
                if(conversationNotificationStatus== Conversation.ConversationNotificationStatus.DO_NOT_DISTURB){//获取会话消息提醒状态，支持获取单聊、群聊、讨论组会话类型的消息提醒状态。
                    changeState= Conversation.ConversationNotificationStatus.NOTIFY;
                    msg_no_disturb_ibtn.setBackgroundResource(R.mipmap.toggle);
                }else{
                    changeState= Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
                    msg_no_disturb_ibtn.setBackgroundResource(R.mipmap.toggle2);
                }
                if(isOperateState==true){
                    changeGroupMsgNotifyState(changeState);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On a read failure, neither the icon nor the status changes.
                if(myApplication!=null&&myApplication.isDebug()){
                    Log.e(TAG, "获取会话通知状态失败！");
                }
            }
        });
    }

    /**
     * Records the do-not-disturb flag on the server, with type 1 for do not disturb and 0 for
     * notify, matching the icon mapping. The local SDK status has already changed before this
     * runs. The icon is set again only on code "1", and the server's msg is toasted either way.
     */
    private void requestChangeDisturbState(int isMessageFree) {
        PostRequest<String> request = OkGo.<String>post("https://app-server.example/api/groupChat/message-free")
                .params("userId", userId)
                .params("token", token)
                .params("id", groupId)
                .params("type", isMessageFree)
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Shown only when not already showing, so overlapping requests do not call show a
                // second time.
                if(kProgressHUD!=null&&!kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if("1".equals(code)){
                        if(isMessageFree==1){
                            msg_no_disturb_ibtn.setBackgroundResource(R.mipmap.toggle);
                        }else{
                            msg_no_disturb_ibtn.setBackgroundResource(R.mipmap.toggle2);
                        }
                    }
                    ToastUtils.show(context,msg);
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
                // Dismissed in onFinish so that the HUD goes away after both success and error.
                kProgressHUD.dismiss();
            }
        });
    }


    /**
     * isShowDialog true means replace mode, used for the first load and for reloads after
     * membership changes; false means append mode. The HUD shows in onStart whatever the flag. The
     * flag also decides whether a failure rolls pageNum back.
     */
    private void requestData(boolean isShowDialog) {
        PostRequest<String> request = OkGo.<String>post("https://app-server.example/api/groupChat/groupChat-detail")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("id", groupId)
                .params("pageNum", pageNum);

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(kProgressHUD!=null&&!kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    // Only code "1" is parsed into the model. Any other code leaves
                    // klGroupDetailInfo, the list and the views as they were.
                    if("1".equals(code)){
                        Gson instance = GsonUtils.getInstance();
                        klGroupDetailInfo = instance.fromJson(data, KLGroupDetailInfo.class);
                        if(klGroupDetailInfo!=null&&klGroupDetailInfo.getData()!=null){
                            if(klGroupDetailInfo.getData()!=null&&klGroupDetailInfo.getData()!=null){
                                if(klGroupDetailInfo.getData().getGroupChat()!=null){
                                    int userId = klGroupDetailInfo.getData().getGroupChat().getUserId();
                                    // The owner sees the dismiss action and the edit arrows.
                                    // Others see the quit action, and their arrows are INVISIBLE
                                    // so the rows keep their layout space.
                                    if(KLGroupDetailAct.this.userId==userId){
                                        isGroupAmin=true;
                                        del_and_quit_group_tv.setVisibility(View.GONE);
                                        distand_group_tv.setVisibility(View.VISIBLE);
                                        group_name_arrow_iv.setVisibility(View.VISIBLE);
                                        modify_group_avatar_iv.setVisibility(View.VISIBLE);
                                    }else{//非群主
                                        isGroupAmin=false;
                                        del_and_quit_group_tv.setVisibility(View.VISIBLE);
                                        distand_group_tv.setVisibility(View.GONE);
                                        group_name_arrow_iv.setVisibility(View.INVISIBLE);
                                        modify_group_avatar_iv.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                            List<KLKayouInfo> groupUsers = klGroupDetailInfo.getData().getGroupUsers();
                            // An empty or missing member list leaves allDataList, the adapter and
                            // the "see more" button unchanged, but setViewData still refreshes the
                            // header.
                            if(groupUsers!=null&&groupUsers.size()>0){
                                //有新数据过来，下拉执行加载模式非点击事件执行的加载模式
                                if(isPullDownReferesh||isShowDialog){
                                    allDataList.clear();
                                    allDataList.addAll(groupUsers);
                                    if (detailAvatarRvAdapter==null){
                                        detailAvatarRvAdapter=new KLGroupDetailAvatarRvAdapter2(context,allDataList);
                                        detailAvatarRvAdapter.setGroupAdmin(isGroupAmin);
                                        detailAvatarRvAdapter.setGroupChatBean(klGroupDetailInfo.getData().getGroupChat());
                                        recyclerview.setAdapter(detailAvatarRvAdapter);
                                    }else{
                                        detailAvatarRvAdapter.setGroupAdmin(isGroupAmin);
                                        detailAvatarRvAdapter.setGroupChatBean(klGroupDetailInfo.getData().getGroupChat());
                                        detailAvatarRvAdapter.replaseAllData(allDataList);
                                    }
                                }else{//点击加载更多
                                    // Append mode adds the new page after the existing members.
                                    // Admin flag and chat record are not touched here.
                                    allDataList.addAll(groupUsers);
                                    if (detailAvatarRvAdapter!=null){
                                        detailAvatarRvAdapter.replaseAllData(allDataList);
                                    }
                                }
                                // A page of 100 or more members keeps "see more" visible. For
                                // example, 100 returned shows it, and 37 returned hides it as the
                                // last page.
                                if(groupUsers.size()>=100){
                                    see_more_member_tv.setVisibility(View.VISIBLE);
                                }else{
                                    see_more_member_tv.setVisibility(View.GONE);
                                }
                            }
                            setViewData();
                        }
                    }else if(!isShowDialog&&!isPullDownReferesh){//a refused "see more" page is asked for again by the next tap
                        pageNum--;
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if(response!=null){
                    Log.e(TAG, String.valueOf(response.message()));
                }
                // Mirrors the rollback above for transport errors. For example, pageNum 2 becomes
                // 3 on a tap, a network error brings it back to 2, and the next tap asks for 3
                // again. Replace-mode and refresh loads skip this because they set pageNum
                // themselves.
                if(!isShowDialog&&!isPullDownReferesh){
                    pageNum--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
                // Ends either the refresh or the load-more animation, depending on the mode.
                // Because the flag stays true after a refresh, later replace-mode reloads also end
                // with finishRefresh.
                if(isPullDownReferesh){
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Manual parser for data.groupUsers into KLKayouInfo objects carrying id, name, pic and fans.
     * Any missing field or wrong type throws a JSONException to the caller, and an empty array
     * gives an empty list.
     */
    private List<KLKayouInfo> parseUserJson(String data) throws JSONException {
        List<KLKayouInfo> list=new ArrayList<>();
        JSONObject jsonObject=new JSONObject(data);
        JSONObject jsonObject2 = jsonObject.getJSONObject("data");
        JSONArray groupUsers = jsonObject2.getJSONArray("groupUsers");
        for (int i = 0; i < groupUsers.length(); i++) {
            JSONObject jo = groupUsers.getJSONObject(i);
            int id = jo.getInt("id");
            String name = jo.getString("name");
            String pic = jo.getString("pic");
            int fans = jo.getInt("fans");
            KLKayouInfo klKayouInfo = new KLKayouInfo();
            klKayouInfo.setId(id);
            klKayouInfo.setName(name);
            klKayouInfo.setPic(pic);
            klKayouInfo.setFans(fans);
            list.add(klKayouInfo);
        }
        return list;
    }

    private void setViewData() {
        if (klGroupDetailInfo != null && klGroupDetailInfo.getData() != null) {
            KLGroupDetailInfo.DataBean.GroupChatBean groupChat = klGroupDetailInfo.getData().getGroupChat();
            if (groupChat != null) {
                // The title carries the member count from getNumber in parentheses, for example
                // the group detail title followed by "(12)".
                title_tv.setText(getString(R.string.group_detail_title) + "(" + groupChat.getNumber() + ")");
                group_name_tv.setText(groupChat.getName());
                // Loads the group picture with the default group picture as placeholder.
                glideLoadUtils.glideLoad(context, groupChat.getHeadPic(), group_avatar_civ, R.mipmap.default_group_avatar);

                if (!TextUtils.isEmpty(groupChat.getAnnounce())) {
                    bulletin_content_tv.setText(groupChat.getAnnounce());
                } else {
                    bulletin_content_tv.setText(getString(R.string.no_set_bulletin));
                }
            }
        } else {
            // Without loaded data, only the plain title is shown and the other views keep what
            // they had.
            title_tv.setText(getString(R.string.group_detail_title));
        }
    }


    /**
     * 初始化底部到中部的弹出popupwindow
     *
     * @param parentView
     */
    public void showChoicePicWayDialog(View parentView) {
        KeyboardUtils.hideSoftInput(this);
        // Inflates the three-action picker layout and wires it before building the popup. The
        // popup is full width, dims the background, closes on an outside touch and is shown at the
        // bottom of parentView.
        View view = View.inflate(context, R.layout.take_photo_layout, null);
        handleLogic(view);
        //流水线方式设置弹出窗参数
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                //显示的布局，还可以通过设置一个View
                .enableBackgroundDark(true)
                //弹出popWindow时，背景是否变暗
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        //弹出的popWindow显示的位置
        popWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

    }

    private void handleLogic(View contentView) {
        KeyboardUtils.hideSoftInput(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before any action. Cancel has no case below, so it only closes
                // the popup.
                if (popWindow != null) popWindow.dissmiss();
                switch (v.getId()) {
                    case R.id.take_photo_tv:
                        // The camera goes through the picture selector under code 909, and the
                        // gallery under code 188.
                        takePhoto2();
                        break;
                    case R.id.galley_tv:
                        gallery(1, false);
                        break;
                }
            }
        };

        contentView.findViewById(R.id.take_photo_tv).setOnClickListener(listener);

        contentView.findViewById(R.id.galley_tv).setOnClickListener(listener);

        contentView.findViewById(R.id.cancel_tv).setOnClickListener(listener);

    }
    public void tackPhoto() {
        try {
            // Creates the picture directory when needed and writes a new timestamp-named png
            // there, deleting any same-named file first. It then asks the camera app to write into
            // that file under request code 102. Any exception, IO included, is only logged.
            File file = new File(FileConstants.getAvatarPrivateDirPath(context));
            if (!file.exists()) {
                boolean isCreated = file.mkdirs();
                Log.e("--头像图片存储路径", isCreated + "");

            }
            long time = System.currentTimeMillis();
            takePhotoAvatarFile = new File(file, time + ".png");//新建一个文件
            if (takePhotoAvatarFile.exists()) {//如果这个文件已经存在了就删掉
                takePhotoAvatarFile.delete();
            }
            takePhotoAvatarFile.createNewFile();//创建出文件
            Intent intent0 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //通过FileProvider创建一个content类型的Uri
                Uri photoUrI = FileProvider.getUriForFile(context, "com.peldero.cyzsportscard.FileProvider", takePhotoAvatarFile);
                intent0.putExtra(MediaStore.EXTRA_OUTPUT, photoUrI);
            } else {
                Uri uri = Uri.fromFile(takePhotoAvatarFile);
                intent0.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intent0, 102);
        } catch (Exception e) {
            Log.e("KLGroupDetailAct", e.getMessage());
        }
    }

    private void takePhoto2() {
        PictureSelectUtils.tackPhoto(this,909);
    }

    /**
     * OK continues to the system permission prompt, and cancel cancels the pending request.
     */
    public void onShowPermissionRationale(final PermissionRequest request) {
        new android.app.AlertDialog.Builder(context)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name)+getString(R.string.get_camera_and_storage))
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
                }).create().show();
    }

    public void showPermissionSettingDialog() {
        String name = getString(R.string.app_name);
        String per = getString(R.string.get_camera_and_storage);
        String pemessage = name + per;

        // OK opens this app's system details page, built from the package name, and a failure to
        // start it is only logged. Cancel just dismisses the dialog, which is kept in
        // openPermissionDialog.
        openPermissionDialog = new AlertDialog.Builder(context).setTitle(getString(R.string.need_perssion)).setMessage(pemessage).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e("KLGroupDetailAct", e.getMessage());
                }
            }
        }).setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();

        openPermissionDialog.show();

    }
    /**
     * 图库
     */
    private void gallery(int picSize, boolean isRealScale) {
        // Opens the picker for MAX_SELECT_PIC_SIZE images under request code 188, passing
        // allPicList along.
        PictureSelectUtils.galley(this,188,MAX_SELECT_PIC_SIZE,allPicList);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to the dispatcher so that it can run or reject the call that
        // was gated behind the permission check.
        KLGroupDetailActPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 180:
                if(resultCode==RESULT_OK){
                    if(data!=null){
                        // A missing or empty name is ignored. Otherwise the name is patched into
                        // the current model and the header is redrawn. The RongIM group cache is
                        // then refreshed with the new name and the existing picture, so chats show
                        // the new name without a reload.
                        String groupName = data.getStringExtra("groupName");
                        if(!TextUtils.isEmpty(groupName)){
                            if(klGroupDetailInfo!=null&&klGroupDetailInfo.getData()!=null&&klGroupDetailInfo.getData().getGroupChat()!=null){
                                KLGroupDetailInfo.DataBean.GroupChatBean groupChat = klGroupDetailInfo.getData().getGroupChat();
                                groupChat.setName(groupName);
                                setViewData();
                                Group group=new Group(""+groupId,groupName, Uri.parse(groupChat.getHeadPic()));
                                RongIM.getInstance().refreshGroupInfoCache(group);
                            }
                        }
                    }
                }
                break;
            case 181:
                if(resultCode==RESULT_OK){
                    if(data!=null) {
                        // Unlike the rename branch, these values are copied without an emptiness
                        // check. A null announce makes setViewData show the no_set_bulletin text.
                        String content = data.getStringExtra("announce");
                        String time = data.getStringExtra("announceTime");
                        if (klGroupDetailInfo != null && klGroupDetailInfo.getData() != null && klGroupDetailInfo.getData().getGroupChat() != null) {
                            KLGroupDetailInfo.DataBean.GroupChatBean groupChat = klGroupDetailInfo.getData().getGroupChat();
                            groupChat.setAnnounce(content);
                            groupChat.setAnnounceTime(time);
                            setViewData();
                        }
                    }
                }
                break;
            case 909:
                if (resultCode == RESULT_OK) {
                    // The new selection replaces allPicList, and only its first item is used. That
                    // item's compressed path is taken when it is compressed and non-empty;
                    // otherwise its real path is used.
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    allPicList.clear();
                    for (LocalMedia media : selectList) {
                        allPicList.add(media);
                    }
                    if(allPicList.size()>0) {
                        LocalMedia localMedia = allPicList.get(0);
                        String avatarPicUrl = "";
                        //是否压缩
                        if (localMedia.isCompressed()&& !TextUtils.isEmpty(localMedia.getCompressPath())) {
                            avatarPicUrl = localMedia.getCompressPath();
                        } else {
                            avatarPicUrl = localMedia.getRealPath();
                        }
                        if(!TextUtils.isEmpty(avatarPicUrl)){
                            // A decodable file becomes a square thumbnail 80 dp on a side,
                            // centre-cropped by ThumbnailUtils, which is saved into the picture
                            // directory and uploaded. A file that cannot be decoded is uploaded as
                            // it is, and an empty path sends nothing.
                            Bitmap bitmap = BitmapFactory.decodeFile(avatarPicUrl);
                            if (bitmap != null) {
                                int dip2px =  DensityUtil.dip2px(context, 80);
                                Bitmap avatarBitmap = ThumbnailUtils.extractThumbnail(bitmap, dip2px, dip2px);
                                String path = FileConstants.getAvatarPrivateDirPath(context);
                                String imageUrl = FileUtils.saveImageToLocal(avatarBitmap, path);
                                requestMofidyGroupAvatar(imageUrl);
                            }else{
                                requestMofidyGroupAvatar(avatarPicUrl);
                            }
                        }
                    }
                }
                break;
            case 188:
                if (resultCode == RESULT_OK) {

                    // Same pipeline as the 909 branch, except that debug builds first log each
                    // picked path.
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia media : selectList) {
                        if(myApplication.isDebug()){
                            Log.i("图片-----》", media.getPath());
                        }
                    }
                    if (selectList != null) {
                        allPicList.clear();
                        allPicList.addAll(selectList);
                    }
                    if (allPicList != null&&allPicList.size()>0) {
                        LocalMedia picInfo = allPicList.get(0);
                        String avatarUrl = "";
                        //是否压缩
                        if (picInfo.isCompressed()&& !TextUtils.isEmpty(picInfo.getCompressPath())) {
                            avatarUrl = picInfo.getCompressPath();
                        } else {
                            avatarUrl = picInfo.getRealPath();
                        }
                        if(!TextUtils.isEmpty(avatarUrl)) {
                            Bitmap bitmap = BitmapFactory.decodeFile(avatarUrl);
                            if (bitmap != null) {
                                int dip2px =  DensityUtil.dip2px(context, 80);
                                Bitmap avatarBitmap = ThumbnailUtils.extractThumbnail(bitmap, dip2px, dip2px);
                                String path = FileConstants.getAvatarPrivateDirPath(context);
                                String imageUrl = FileUtils.saveImageToLocal(avatarBitmap, path);
                                requestMofidyGroupAvatar(imageUrl);
                            }else{
                                requestMofidyGroupAvatar(avatarUrl);
                            }
                        }
                    }
                }
                break;
            case 176:
                if (resultCode == RESULT_OK) {
                    //更新群人员
                    pageNum=1;
                    requestData(true);
                }
                break;
            case 177:
                if(resultCode==RESULT_OK){
                    //更新群人员
                    pageNum=1;
                    requestData(true);
                }
                break;
        }
    }

    /**
     * 请求修改群头像
     */
    private void requestMofidyGroupAvatar(String avatarUrl) {
        // An empty path or a file that does not exist sends nothing and shows no HUD. Otherwise
        // the file is uploaded as the "pic" field.
        if(TextUtils.isEmpty(avatarUrl)){
            return;
        }

        File file = new File(avatarUrl);
        if(!file.exists()){
            return;
        }

        PostRequest<String> request =OkGo.<String>post("https://app-server.example/api/groupChat/modify-headPic")
                .tag(this)
                .params("userId",userId)
                .params("token", token)
                .params("id", groupId)
                .params("pic",file);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(kProgressHUD!=null&&!kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if("1".equals(code)){
                        if(context!=null) {
                            // The image view shows the local file right away instead of waiting
                            // for a server URL.
                            Glide.with(context).load(new File(avatarUrl)).placeholder(R.mipmap.default_group_avatar).into(group_avatar_civ);
                        }

                        // If the response lacks the data fields, this throws into the catch, which
                        // skips both clearing the selection and the toast.
                        updateLocalGroupInfo(data);
                        allPicList.clear();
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
                kProgressHUD.dismiss();
            }
        });

    }

    /**
     * 向群组内所有成员发送更新群信息指令
     *
     * @param data
     */
    private void updateLocalGroupInfo(String data) throws JSONException {
        // Uses the id, headPic and name from the server response, not the local values. It
        // refreshes the RongIM group cache, then sends an "UpdateGroupInfo" command message with
        // the same three values to the group conversation; the send result is only logged.
        JSONObject jsonObject = new JSONObject(data);
        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
        int id = jsonObject1.getInt("id");
        String headPic = jsonObject1.getString("headPic");
        String name = jsonObject1.getString("name");
        Group group = new Group("" + id, name, Uri.parse(headPic));
        RongIM.getInstance().refreshGroupInfoCache(group);

        //修改本地群资料后向群成员发送通知
        CommandMessage commandMessage = CommandMessage.obtain("UpdateGroupInfo", getGroupDataJson(id, name, headPic));

        RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, "" + id, commandMessage, "", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                Log.e("KLGroupDetailAct", "向群组发送消息成功！");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e("KLGroupDetailAct", "向群组发送消息失败：" + errorCode);
            }
        });
    }

    private String getGroupDataJson(int id, String name, String headPic) {
        try {
            // Builds {"id":…, "name":…, "headPic":…}. On any exception it returns an empty string.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("name", name);
            jsonObject.put("headPic", headPic);
            return jsonObject.toString();
        } catch (Exception e) {
            Log.e("KLGroupDetailAct", e.getMessage());
        }
        return "";
    }

    /**
     * 请求删除并退出群组
     *
     * @param id
     */
    private void requestDelAndQuitGroup(int id) {
        // Only on code "1": the local conversation is removed asynchronously with the outcome
        // logged, a DistandGroupEventMsg and the Integer 10004 are posted on EventBus, the result
        // 10004 is set and the screen finishes. The server message is toasted either way, and the
        // screen stays open on failure.
        PostRequest<String> request = OkGo.<String>post("https://app-server.example/api/groupChat/groupChat-quit")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("id", id);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(kProgressHUD!=null&&!kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if("1".equals(code)){
                        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.GROUP, "" + id, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                Log.i(TAG, "移除群组成功：" + aBoolean);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                Log.e(TAG, "移除群组失败：" + errorCode);
                            }
                        });

                        //需要刷新我的已加入群列表
                        EventBus.getDefault().post(new DistandGroupEventMsg(1,"刷新群组数据"));
                        EventBus.getDefault().post(10004);
                        KLGroupDetailAct.this.setResult(10004);
                        finish();
                    }
                    ToastUtils.show(context,msg);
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

    private void requestDistandGroup(int id) {
        // Same sequence as the quit request, except that only the DistandGroupEventMsg is posted
        // and the result code is 10003.
        PostRequest<String> request = OkGo.<String>post("https://app-server.example/api/groupChat/dismiss")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("id", id);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(kProgressHUD!=null&&!kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if("1".equals(code)){
                        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.GROUP, "" + id, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                Log.i(TAG, "移除群组成功：" + aBoolean);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                Log.e(TAG, "移除群组失败：" + errorCode);
                            }
                        });
                        //需要刷新我的已加入群列表
                        EventBus.getDefault().post(new DistandGroupEventMsg(1,"解散群组"));
                        KLGroupDetailAct.this.setResult(10003);
                        finish();
                    }
                    ToastUtils.show(context,msg);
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
     * 退出群组操作前，需要向群发送一条退出群的消息，使其成员刷新群成员列表
     */
    private void sendQuitGroupMsg(int id) {
        String targetDataJson = getQuitGroupNotifyDataJson();
        // The display text is the quoted nickname followed by the quit_group string. The
        // notification carries the current userId as operator and the "Quit" operation.
        String s = "\"" + nickName + "\"" + getString(R.string.quit_group);
        //需要通知该成员刷新群成员列表，这里发送通知
        GroupNotificationMessage groupNotificationMessage = GroupNotificationMessage.obtain(String.valueOf(userId), "Quit", targetDataJson, s);

        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, "" + id, groupNotificationMessage, "", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                Log.e(TAG, "onAttached");

            }

            @Override
            public void onSuccess(Message message) {
                Log.i(TAG, "向群组发送消息成功");

                // The server quit request follows in both the success and the error callback, so a
                // failed notice never stops the user from leaving.
                requestDelAndQuitGroup(id);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "发送退出群组通知失败 " + errorCode);
                requestDelAndQuitGroup(id);

            }
        });
    }
    private void sendDistandGroupMsg(int id) {
        String targetDataJson = getDistandGroupNotifyDataJson();
        // Fixed notice text with the "Dismiss" operation. The server dismiss request follows
        // whether or not the notice was sent.
        String s = "该群已被解散！";
        //需要通知该成员刷新群成员列表，这里发送通知
        GroupNotificationMessage groupNotificationMessage = GroupNotificationMessage.obtain(String.valueOf(userId), "Dismiss", targetDataJson, s);

        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, "" + id, groupNotificationMessage, "", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                Log.i(TAG, "向群组发送消息成功");

                requestDistandGroup(id);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "发送退出群组通知失败 " + errorCode);
                requestDistandGroup(id);

            }
        });
    }
    private String getDistandGroupNotifyDataJson() {
        // Gives {"operatorNickname": nickName}. If the put fails, the result is the empty object
        // "{}".
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("operatorNickname",nickName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @NonNull
    private String getQuitGroupNotifyDataJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The targets are one-element arrays holding the current user's id and nickname. The
            // operator nickname is wrapped in literal quotes. In org.json, putting a null value
            // removes the key, so newCreatorId is absent from the output.
            JSONArray targetUserIds = new JSONArray();
            targetUserIds.put(userId);
            JSONArray targetUserDisplayNames = new JSONArray();
            targetUserDisplayNames.put(nickName);
            jsonObject.put("operatorNickname", "\"" + nickName + "\"");
            jsonObject.put("targetUserIds", targetUserIds);
            jsonObject.put("targetUserDisplayNames", targetUserDisplayNames);
            jsonObject.put("newCreatorId", null);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return jsonObject.toString();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        //移除okgo相关请求，这里需要手动执行
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 清除群组所有信息
     */

    private void clearGroupAllMsg() {
        // Clears the group conversation's locally stored messages. A false result and an error
        // both toast operate_error, and the error toast adds the error code.
        RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, String.valueOf(groupId), new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
               if(aBoolean==true){
                   ToastUtils.show(context,getString(R.string.already_clear_group_msg));
               }else{
                   ToastUtils.show(context,getString(R.string.operate_error));
               }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(context,getString(R.string.operate_error)+" "+errorCode);
            }
        });
    }

    private void showDistanbGroupDialog() {
        // Confirmation dialog built from the shared layout with its body text hidden.
        View view  = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv=view.findViewById(R.id.title_tv);
        TextView content_tv=view.findViewById(R.id.content_tv);
        TextView ok_tv=view.findViewById(R.id.ok_tv);
        TextView cancel_tv=view.findViewById(R.id.cancel_tv);
        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.sure_distanb_group));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        AlertDialog show = new AlertDialog.Builder(this).setView(view).create();
        show.show();
        Window window = show.getWindow();
        // The window gets a transparent background and a fixed width from qb_px_281 after show().
        // The three confirmation dialogs repeat this setup, changing only the title and the OK
        // action.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) context.getResources().getDimension(R.dimen.qb_px_281);
        window.setAttributes(params);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK closes the dialog, then starts the notice-then-dismiss sequence.
                show.dismiss();
                //发群消息，然后解散群组
                sendDistandGroupMsg(groupId);
            }
        });
    }
    private void showClearLocalMsgDialog() {
        View view  = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv=view.findViewById(R.id.title_tv);
        TextView content_tv=view.findViewById(R.id.content_tv);
        TextView ok_tv=view.findViewById(R.id.ok_tv);
        TextView cancel_tv=view.findViewById(R.id.cancel_tv);
        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.sure_clear_local_group_msg));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        AlertDialog show = new AlertDialog.Builder(this).setView(view).create();
        show.show();
        Window window = show.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) context.getResources().getDimension(R.dimen.qb_px_281);
        window.setAttributes(params);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK closes the dialog, then clears the local messages.
                show.dismiss();
                clearGroupAllMsg();
            }
        });
    }


    private void showDelAndQuitGroupDialog() {
        View view  = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv=view.findViewById(R.id.title_tv);
        TextView content_tv=view.findViewById(R.id.content_tv);
        TextView ok_tv=view.findViewById(R.id.ok_tv);
        TextView cancel_tv=view.findViewById(R.id.cancel_tv);
        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.sure_quit_group));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        AlertDialog show = new AlertDialog.Builder(this).setView(view).create();
        show.show();
        Window window = show.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) context.getResources().getDimension(R.dimen.qb_px_281);
        window.setAttributes(params);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK closes the dialog, then starts the notice-then-quit sequence.
                show.dismiss();
                //发群消息，然后删除群组
                sendQuitGroupMsg(groupId);
            }
        });

    }



    @Override
    public void onAvatarClick( int position) {
        //跳转到用户个人主页
        if(position>=0&&position<allDataList.size()){
            int id = allDataList.get(position).getId();
            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid",id);
            startActivity(intent);
        }
    }

    @Override
    public void onAdd(int currentPosition) {
        // Opens the group screen with "which" 3 and "type" 2, passing the group id, the group name
        // and the members loaded so far (allDataList). Request code 176 brings back the page-1
        // reload.
        if(klGroupDetailInfo!=null&&klGroupDetailInfo.getData()!=null&&klGroupDetailInfo.getData().getGroupChat()!=null){
            KLGroupDetailInfo.DataBean.GroupChatBean groupChat = klGroupDetailInfo.getData().getGroupChat();
            Intent intent = new Intent(context, KLCreateGroupAct.class);
            intent.putExtra("which", 3);
            intent.putExtra("type", 2);
            intent.putExtra("id", groupChat.getId());
            intent.putExtra("groupName",groupChat.getName());
            intent.putExtra("data",allDataList);
            startActivityForResult(intent, 176);
        }
    }

    @Override
    public void onReduce( int currentPosition) {
        if(klGroupDetailInfo!=null&&klGroupDetailInfo.getData()!=null&&klGroupDetailInfo.getData().getGroupChat()!=null){
            // Passes the members minus the current user, so the user cannot remove themselves.
            // Request code 177 reloads page 1.
            ArrayList<KLKayouInfo> filterData = fillter(allDataList);
            KLGroupDetailInfo.DataBean.GroupChatBean groupChat = klGroupDetailInfo.getData().getGroupChat();
            Intent intent = new Intent(context, KLGroupDelKayouAct.class);
            intent.putExtra("type",3);
            intent.putExtra("data",filterData);
            intent.putExtra("id", groupChat.getId());
            intent.putExtra("groupName",groupChat.getName());
            startActivityForResult(intent, 177);
        }
    }

    /**
     * Copies, in order, every member whose id differs from the logged-in userId. For example, ids
     * [5, 9, 12] with userId 9 give [5, 12], and a null list gives an empty one.
     */
    private ArrayList<KLKayouInfo> fillter(List<KLKayouInfo> allDataList) {
        ArrayList<KLKayouInfo> filterList=new ArrayList<>();
        if(allDataList!=null){
            //剔除自己
            for (int i = 0; i < allDataList.size(); i++) {
                KLKayouInfo klKayouInfo = allDataList.get(i);
             int id = klKayouInfo.getId();
                if(userId!=id){
                    filterList.add(klKayouInfo);
                }
            }
        }
        return filterList;
    }
}
