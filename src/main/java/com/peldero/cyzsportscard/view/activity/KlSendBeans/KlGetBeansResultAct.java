/*
 * Shows the result of a bean red packet. onCreate reads the packet id and conversation type from
 * the launching intent, builds the views, then posts a detail request. When the response code is
 * 1, the JSON is parsed into KlBeansRedPacketDetailInfo and handed to setViewData. setViewData
 * fills the sender header and chooses the status and bean count by conversation type and by
 * whether the current user has claimed a share. It then loads the claim list into the shared
 * allDataList behind the adapter. The progress HUD opens when the request starts and closes in
 * onFinish, and cancelling the HUD cancels every request tagged with this activity.
 */
package com.peldero.cyzsportscard.view.activity.KlSendBeans;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.KlGetBeansHistoryRvAdapter;
import com.peldero.cyzsportscard.module.model.KlBeansRedPacketDetailInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnCancelListener so that dismissing the progress HUD can abort the pending detail
 * request.
 */
public class KlGetBeansResultAct extends BaseActivity implements DialogInterface.OnCancelListener {

    private final String TAG = "KlGetBeansResultAct";

    private Context context;
    private KProgressHUD kProgressHUD;
    private String redPacketId;
    /**
     * Decides which branch setViewData takes. Any type other than PRIVATE, including a missing
     * extra (null), is shown as a group packet.
     */
    private Conversation.ConversationType conversationType;
    private View top_view;
    private ImageButton back_ibtn;
    private ImageView avatar_civ;//头像
    private TextView name_tv;//姓名
    private TextView leave_msg_tv;//留言
    private TextView get_beans_num_tv;//抢到卡豆数量
    private TextView state_tv;//状态
    private RecyclerView recycler_view;
    private LinearLayout my_get_beans_info_ll;//我的抢到卡豆信息
    private TextView red_packet_info_tv;//红包信息：10个红包共50个卡豆
    private KlGetBeansHistoryRvAdapter adapter;

    /**
     * The activity owns this list and passes it to the adapter once. setViewData clears and
     * refills it in place instead of creating a new list.
     */
    private List<KlBeansRedPacketDetailInfo.DataBean.DetailsBean> allDataList = new ArrayList<>();
    private GlideLoadUtils glideLoadUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kl_get_beans_result);
        context = this;
        // The HUD comes from BaseActivity. Registering this activity as its cancel listener lets a
        // back press on the spinner reach onCancel and stop the request.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        Intent intent = getIntent();
        redPacketId = intent.getStringExtra("id");
        conversationType = (Conversation.ConversationType) intent.getSerializableExtra("conversation_type");
        glideLoadUtils = GlideLoadUtils.getInstance();
        initView();
        // Called after initView so that the views and adapter exist before any response can reach
        // setViewData.
        requestDetailData();//请求红包详情数据
    }

    @Override
    public void initImmersionBar() {
        // The status bar is transparent and the layout does not fit system windows, so content
        // draws beneath the status bar. initView makes up for this on the back button.
        ImmersionBar.with(this).
                flymeOSStatusBarFontColor(android.R.color.white)
                .fitsSystemWindows(false)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(false)
                .navigationBarColor(android.R.color.white)
                .init();
    }

    private void initView() {
        top_view = findViewById(R.id.top_view);
        back_ibtn = findViewById(R.id.back_ibtn);
        avatar_civ = findViewById(R.id.avatar_civ);
        name_tv = findViewById(R.id.name_tv);
        leave_msg_tv = findViewById(R.id.leave_msg_tv);
        get_beans_num_tv = findViewById(R.id.get_beans_num_tv);
        state_tv = findViewById(R.id.state_tv);
        recycler_view = findViewById(R.id.recycler_view);
        my_get_beans_info_ll = findViewById(R.id.my_get_beans_info_ll);
        red_packet_info_tv = findViewById(R.id.red_packet_info_tv);
        ViewGroup.LayoutParams layoutParams = back_ibtn.getLayoutParams();
        // Pushing the button down by the status bar height keeps it clear of the transparent bar.
        // With any other parent layout type, the button keeps its margin unchanged.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {//父布局为相对布局时才设置上边距
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = ImmersionBar.getStatusBarHeight(this);
            back_ibtn.setLayoutParams(layoutParams);     //注意参数是父窗口的参数
        }

        adapter = new KlGetBeansHistoryRvAdapter(R.layout.item_kl_get_beans_result, allDataList);
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        recycler_view.setAdapter(adapter);

        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A null response or null data leaves the screen unchanged. A null packet skips the header and
     * every count or status that needs the packet, but the claim list is still filled.
     */
    private void setViewData(KlBeansRedPacketDetailInfo infoData) {
        if (infoData == null || infoData.getData() == null) {
            return;
        }
        KlBeansRedPacketDetailInfo.DataBean.PacketBean packet = infoData.getData().getPacket();
        //红包基本信息
        if (packet != null) {
            glideLoadUtils.glideLoad(context, packet.getPic(), avatar_civ, R.mipmap.avatar);//头像
            name_tv.setText(packet.getUsername());//姓名
            // A null or empty remark hides the message line and also clears its text, so no
            // earlier remark stays visible.
            String remark = packet.getRemark();
            if (!TextUtils.isEmpty(remark)) {
                leave_msg_tv.setVisibility(View.VISIBLE);
                leave_msg_tv.setText(remark);//留言
            } else {
                leave_msg_tv.setVisibility(View.GONE);
                leave_msg_tv.setText("");
            }
        }

        KlBeansRedPacketDetailInfo.ContentBean content = infoData.getContent();

        // In a private chat, the packet's userId is compared with the logged-in userId from
        // BaseActivity to tell the receiver from the sender. For example, isUse 1 with matching
        // ids shows the already-received text, while the sender sees the saved text. Any isUse
        // value other than 0, 1 or 2 leaves the status text unchanged.
        if (conversationType == Conversation.ConversationType.PRIVATE) {//单聊显示
            my_get_beans_info_ll.setVisibility(View.VISIBLE);//我的抢到卡豆信息
            red_packet_info_tv.setVisibility(View.GONE);//红包信息：10个红包共50个卡豆
            if (packet != null) {
                get_beans_num_tv.setText("x" + packet.getTotalBean());//卡豆数量
                int isUse = packet.getIsUse();
                int userId = packet.getUserId();//用户Id
                if (isUse == 0) {//未领取
                    if (userId == this.userId) {//当前用户是接收者时
                        state_tv.setText(getString(R.string.beans_receiver_no_receive));
                    } else {//当前用户是发送者时
                        state_tv.setText(getString(R.string.beans_no_receive));
                    }
                } else if (isUse == 1) {//已领取
                    if(userId == this.userId){//若果当前用户是接收者，则显示已领取
                        state_tv.setText(getString(R.string.beans_already_received));
                    }else{//如果当前用户是发送者，则显示已存入卡柜
                        state_tv.setText(getString(R.string.beans_saved));
                    }
                } else if (isUse == 2) {//已退回
                    state_tv.setText(getString(R.string.beans_back));
                }
            }
        } else {//群聊
            my_get_beans_info_ll.setVisibility(View.VISIBLE);
            red_packet_info_tv.setVisibility(View.VISIBLE);
            // content describes the current user's own claim. When it is present, its bean amount
            // and state are shown instead of the packet totals.
            if (content != null) {//我也抢过此红包
                int isUse = content.getIsUse();
                get_beans_num_tv.setText("x" + content.getCardBean());//我领取到的卡豆数量
                if (isUse == 0) {//未领取
                    state_tv.setText(getString(R.string.beans_no_receive));
                } else if (isUse == 1) {//已领取
                    state_tv.setText(getString(R.string.beans_saved));
                }else if (isUse == 2) {//已退回
                    state_tv.setText(getString(R.string.beans_back));
                }
            } else {//我未抢过此红包
                // If this user has no claim, isUse 1 on the packet means every share is gone, so
                // the "over" text is shown rather than the saved text.
                if (packet != null) {
                    int isUse = packet.getIsUse();
                    get_beans_num_tv.setText("x" + packet.getTotalBean());//领取后显示拥有的卡豆总数
                    if (isUse == 0) {//未领取
                        state_tv.setText(getString(R.string.beans_no_receive));
                    } else if (isUse == 1) {//已领完
                        state_tv.setText(getString(R.string.beans_over));
                    } else if (isUse == 2) {//已退回
                        state_tv.setText(getString(R.string.beans_back));
                    }
                }
            }
            // The summary line is only filled in group chats, and only when packet data exists.
            // Otherwise it keeps whatever text it had.
            if (packet != null) {
                String beanInfo = packet.getBeanUnit() + "个红包共" + packet.getTotalBean() + "个卡豆";
                red_packet_info_tv.setText(beanInfo);
            }
        }

        //红包领取记录
        List<KlBeansRedPacketDetailInfo.DataBean.DetailsBean> details = infoData.getData().getDetails();
        // A null or empty claim list leaves whatever the adapter already shows. Only a non-empty
        // list replaces the rows.
        if (details != null && details.size() > 0) {
            if (adapter != null) {
                allDataList.clear();
                allDataList.addAll(details);
                adapter.replaceData(allDataList);
            }
        }
    }

    /**
     * 请求红包详情数据
     */
    private void requestDetailData() {
        // Sends the inherited userId and token with the packet id. The tag(this) is what onCancel
        // uses to find and cancel the request.
        PostRequest<String> request = OkGo.<String>post("https://backend.example/api/groupChat/packet-detail").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("packetId", redPacketId);
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The guard avoids calling show a second time while the HUD is already up.
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String response_json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(response_json);
                    // getString throws JSONException when msg is missing, which skips both
                    // branches and only logs. optInt gives 0 for a missing or non-numeric code, so
                    // only an explicit 1 is parsed and displayed.
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        KlBeansRedPacketDetailInfo detailInfo = GsonUtils.getInstance().fromJson(response_json, KlBeansRedPacketDetailInfo.class);
                        setViewData(detailInfo);
                    } else {
                        ToastUtils.show(context, msg);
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
                // onFinish runs after both success and error, so the HUD closes in either case.
                kProgressHUD.dismiss();
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every OkGo request tagged with this activity, which here is the single detail
        // request.
        OkGo.getInstance().cancelTag(this);
    }

}
