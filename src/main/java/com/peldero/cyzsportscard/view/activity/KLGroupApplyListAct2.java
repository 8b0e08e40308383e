/*
 * Presents pending group join requests as a stack of swipe cards, each decided through its agree,
 * refuse or cancel button. The adapter calls onAgree, onRefuse or onCancel, which set isCancel and
 * agreeOrRefuse and then fling the top card left. SwipeFlingAdapterView then calls
 * removeFirstObjectInAdapter, which drops the card and, unless cancelling, posts the decision to
 * the server. A successful agree records the id and sends a group notice naming the applicant.
 * Once the stack is empty, the activity posts a refresh message on EventBus, returns the agreed
 * ids and finishes.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.peldero.cyzsportscard.EventBusMsg.KLHandleGroupApplyMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.KLGroupApplyLvAdapter;
import com.peldero.cyzsportscard.listener.IKLHandleGroupApllyListener;
import com.peldero.cyzsportscard.module.model.KLApplyJionGroupKayouInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 申请加入群列表
 *
 */
public class KLGroupApplyListAct2 extends BaseActivity implements SwipeFlingAdapterView.onFlingListener, IKLHandleGroupApllyListener, DialogInterface.OnCancelListener {
    private final String TAG = "KLGroupApplyListAct2";
    private KLGroupApplyLvAdapter adapter;
    List<KLApplyJionGroupKayouInfo.DataBean.ApplyListBean> allDataList = new ArrayList<>();
    private int currClickPosition = -1;
    private ArrayList<Integer> allAgreeIdsList = new ArrayList<>();
    private boolean backIsNeedRefreshData;
    private SwipeFlingAdapterView swipeFlingAdapterView;
    /**
     * 1 means agree, 0 refuse and -1 cancel; the button callbacks set it just before the fling,
     * and it is read when the request is built.
     */
    private int agreeOrRefuse = -1;
    private KProgressHUD kProgressHUD;
    /**
     * Group that receives the join notice; when the "id" extra is absent, no notice is sent.
     */
    private String groupId;   //群组Id
    /**
     * Name from the last card removed for a decision; it is set in removeFirstObjectInAdapter and
     * cleared when the notice send reports success or error.
     */
    private String applyUserName = "";   //申请入群的名字
    /**
     * Tells removeFirstObjectInAdapter whether to drop the card without sending any request.
     */
    private boolean isCancel = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_klgroup_apply_list_act2);
        // Reuses the base class dialog and registers this activity as its cancel listener, so
        // cancelling the dialog runs onCancel(DialogInterface).
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        Intent intent= getIntent();
        groupId = intent.getStringExtra("id");
        Serializable serializable = intent.getSerializableExtra("data");
        if(serializable != null){
            if(serializable instanceof KLApplyJionGroupKayouInfo){
                KLApplyJionGroupKayouInfo classInfo = (KLApplyJionGroupKayouInfo) serializable;
                KLApplyJionGroupKayouInfo.DataBean data = classInfo.getData();
                if(data.getApplyList() != null){
                    allDataList.clear();
                    allDataList.addAll(data.getApplyList());
                }
            }
        }

        swipeFlingAdapterView = (SwipeFlingAdapterView) findViewById(R.id.swipe_view);
        // FlingSwipe 1.0.9 has no setIsNeedSwipe(false): the top card's swipe listener is dropped
        // after each layout, so a card leaves only through its agree, refuse and cancel buttons.
        swipeFlingAdapterView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View topCard = swipeFlingAdapterView.getSelectedView();
                if (topCard != null) {
                    topCard.setOnTouchListener(null);
                }
            }
        });
        // Every fling of the top card, including the selectLeft calls from the buttons, ends in
        // removeFirstObjectInAdapter.
        swipeFlingAdapterView.setFlingListener(this);
        adapter  = new KLGroupApplyLvAdapter(context,allDataList);
        // Button taps on a card come back through onAgree, onRefuse and onCancel.
        adapter.setIklHandleGroupApllyListener(this);
        swipeFlingAdapterView.setAdapter(adapter);
    }

    /**
     *  处理申请加群
     */
    private void requestHandleGroupApply(final int detailId){
        // Copied into a final local because the callback runs later, when another button press may
        // already have changed agreeOrRefuse.
        final int type = agreeOrRefuse;
        PostRequest<String> request = OkGo.<String>post("https://api.example/api/groupChat/groupChat-resolve")
                .tag(this)
                .params("userId",userId)
                .params("token",token)
                .params("type",agreeOrRefuse)
                .params("detailId",detailId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(kProgressHUD != null && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    if("1".equals(code)){
                        backIsNeedRefreshData = true;
                        if(adapter != null){
                            if (currClickPosition > -1) {
                                // 当前申请的id
                                int currGroupId = detailId;
                                // Refusals (type 0) succeed without being recorded, so the
                                // returned list holds only agreed ids.
                                if(type == 1){
                                    allAgreeIdsList.add(currGroupId);
                                }

                                // 先查看是否已经处理完了所有的群申请
                                if(adapter.getCount() == 0){
                                    // 全部处理完了,回传全部同意的ID列表
                                    EventBus.getDefault().post(new KLHandleGroupApplyMsg(1,"刷新申请加入我创建的群列表"));
                                    Intent intent = new Intent();
                                    intent.putExtra("data",allAgreeIdsList);
                                    setResult(RESULT_OK,intent);
                                    finish();
                                }

                                // 向群里发一条"某某"加入该群的提示消息
                                if(type == 1 && !TextUtils.isEmpty(groupId)){
                                    sendMsgToGroup(groupId);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Catches any exception, including a body that is not JSON or has no "code"
                    // key.
                    Log.e(TAG,e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Toast.makeText(KLGroupApplyListAct2.this, getString(R.string.dialog_request_error), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * 向指定群发送消息。
     * @param targetId 目标Id
     */
    private void sendMsgToGroup(String targetId){
        // The applicant's name is wrapped in double quotes ahead of the fixed suffix and read from
        // applyUserName at call time.
        String applyMsg = "\""+applyUserName+"\"加入该群";
        try {
            InformationNotificationMessage informationNotificationMessage = InformationNotificationMessage.obtain(applyMsg);
            RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, targetId, informationNotificationMessage, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    if(myApplication.isDebug()){
                        Log.e(TAG,"向群组发送消息成功！");
                    }
                    // Cleared on both outcomes so a later notice cannot reuse this name.
                    applyUserName = "";
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    if(myApplication.isDebug()){
                        Log.e(TAG,"向群组发送消息失败："+errorCode);
                    }
                    applyUserName = "";
                }
            });
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)   // 解决标题栏侵入问题，需要指定putBarcolor属性
                .statusBarColor(R.color.translucent_bg)
                .transparentStatusBar()
                .navigationBarColor(android.R.color.white)
                .init();
    }

    @Override
    public void removeFirstObjectInAdapter() {
        if(adapter != null){
            // 这里判断是 同意还是取消
            if(isCancel){
                adapter.remove(0);
                if(adapter.getCount() == 0){
                    setResult(RESULT_OK);
                    finish();
                }
            }else{
                // remove(0) returns the removed entry, so its id and name are taken from that
                // entry because the card is already gone from the adapter.
                KLApplyJionGroupKayouInfo.DataBean.ApplyListBean acceptUserLabel = adapter.remove(0);
                if(acceptUserLabel instanceof KLApplyJionGroupKayouInfo.DataBean.ApplyListBean){
                    int id = acceptUserLabel.getId();
                    applyUserName = acceptUserLabel.getUsername();
                    requestHandleGroupApply(id);
                }
            }
        }
    }

    @Override
    public void onLeftCardExit(Object dataObject) {

    }

    @Override
    public void onRightCardExit(Object dataObject) {

    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {

    }

    @Override
    public void onScroll(float progress) {

    }

    @Override
    public void onAgree(int position) {
        isCancel = false;
        currClickPosition = position;
        agreeOrRefuse = 1;
        // Agree and refuse both fling left; the decision travels in agreeOrRefuse, not in the
        // fling direction.
        swipeFlingAdapterView.getTopCardListener().selectLeft();
    }

    @Override
    public void onRefuse(int position) {
        isCancel = false;
        currClickPosition = position;
        agreeOrRefuse = 0;
        swipeFlingAdapterView.getTopCardListener().selectLeft();
    }

    @Override
    public void onCancel(int position) {
        isCancel = true;
        currClickPosition = position;
        // -1 keeps a cancel from being read as agree or refuse; isCancel alone stops the request.
        agreeOrRefuse = -1;
        swipeFlingAdapterView.getTopCardListener().selectLeft();
    }

    private void myFinish(){
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            myFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        // Zero animation resources suppress the transition as the screen leaves.
        overridePendingTransition(0,0);
        super.onPause();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        //网络请求取消
        OkGo.getInstance().cancelTag(this);
    }
}
