/*
 * Renders red-packet chat messages and shows whether each packet can still be claimed. The current
 * user's id, token and nickname are read from the application when holders are created. They are
 * kept in fields shared by every row this provider binds. A message already marked as claimed
 * (packetState 1) is drawn from local data. Any other state posts a query on each bind, and the
 * callback draws the reply into the views it captured. Each row's status view is tagged with the
 * packet id it shows, and a reply for a different id is dropped.
 */
package com.peldero.cyzsportscard.rongcloud.RongYunProvider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.message.TCRedPacketMessage;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TCRedPacketItemProvider extends BaseMessageItemProvider<TCRedPacketMessage> {
    private final String TAG = "TCRedPacketItemProvider";
    /**
     * Taken from the parent of each created row. initUserInfo can only reach the application when
     * this is an Activity.
     */
    private Context mContext;
    /**
     * -1 marks the id as not loaded. Together with an empty token, it makes initUserInfo retry and
     * requestRedPacketCondition skip the query.
     */
    private int userId = -1;
    private String token = "";
    private String nickName = "";

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // mContext is assigned in onCreateMessageContentViewHolder, which the super call runs, so
        // the user info is read after it.
        ViewHolder holder = super.onCreateViewHolder(viewGroup, viewType);
        initUserInfo();
        return holder;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int i) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_tc_red_packet_layout, parent, false);
        return new MyViewHolder(mContext, view);
    }

    @Override
    protected void bindMessageContentViewHolder(final ViewHolder viewHolder, ViewHolder viewHolder1, TCRedPacketMessage tcRedPacketMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        MessageContent messageContent = uiMessage.getContent();
        // Both the typed argument and the UiMessage content must be red packets before the row is
        // drawn.
        if (tcRedPacketMessage != null && messageContent instanceof TCRedPacketMessage) {
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            // Marks which packet this row currently shows, so a late response for another one is ignored.
            myViewHolder.state_info_tv.setTag(R.id.state_info_tv, tcRedPacketMessage.getId());
            String sendUserId;
            Conversation.ConversationType conversationType = null;
            // Without a UiMessage the sender id is empty and the conversation type stays null. In
            // that case neither local branch below writes status text.
            if (uiMessage != null) {
                sendUserId = uiMessage.getSenderUserId();//红包发送者
                conversationType = uiMessage.getConversationType();
            } else {
                sendUserId = "";
            }
            int packetState = tcRedPacketMessage.getPacketState();//红包是否领取
            //packetState: 1-已领取
            if (1 == packetState) {
                myViewHolder.pic_iv.setBackgroundResource(R.mipmap.kl_beans_cannot_use);
                if (conversationType != null) {
                    if (conversationType == Conversation.ConversationType.PRIVATE) {
                        // The own id is turned into a string to match the sender id. User 42
                        // compares "42" with the sender, and a match means the current user sent
                        // this packet, so the text reads that the other party has claimed it.
                        if (sendUserId.equals(userId + "")) {//自己发出的红包
                            myViewHolder.state_info_tv.setText("对方已领取");
                        } else {//别人发出的红包被自己领取了
                            myViewHolder.state_info_tv.setText("已领取");
                        }
                    } else if (conversationType == Conversation.ConversationType.GROUP) {
                        myViewHolder.state_info_tv.setText("已领取");
                    }
                }
            } else {
                // Each bind of a packet not marked as claimed sends a fresh request, so a row that
                // scrolls back into view queries again.
                requestRedPacketCondition(conversationType, tcRedPacketMessage.getId(), sendUserId, myViewHolder.pic_iv, myViewHolder.desc_tv, myViewHolder.state_info_tv);
            }
        }
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, TCRedPacketMessage tcRedPacketMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Tapping a red-packet row does nothing in this provider; it just returns false.
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof TCRedPacketMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, TCRedPacketMessage tcRedPacketMessage) {
        // Every red packet gets the same fixed summary text.
        String message = "[卡豆红包]";
        return new SpannableString(message);
    }


    /**
     * Caches the image, description and status views; the status view also carries the packet-id
     * tag.
     */
    private class MyViewHolder extends ViewHolder {
        ImageView pic_iv;
        TextView desc_tv;
        TextView state_info_tv;

        public MyViewHolder(Context context, View itemView) {
            super(context, itemView);
            pic_iv = (ImageView) itemView.findViewById(R.id.pic_iv);
            desc_tv = (TextView) itemView.findViewById(R.id.desc_tv);
            state_info_tv = (TextView) itemView.findViewById(R.id.state_info_tv);
        }
    }


    /**
     * Returns at once when a non-negative id and a token are already cached. Until a lookup
     * succeeds, each new holder tries again.
     */
    private void initUserInfo() {
        if (0 <= userId && !TextUtils.isEmpty(token)) {
            return;
        }
        try {
            // Only an Activity context leads to the application; any other context leaves the
            // fields unchanged.
            if (mContext != null && mContext instanceof Activity) {
                Application mApplication = ((Activity) mContext).getApplication();
                if (mApplication != null) {
                    // The application is cast to MyApplication. Each level of the user chain is
                    // checked, and a missing level leaves the defaults in place.
                    UserInfo mUserInfo = ((MyApplication) mApplication).getUserInfo();
                    if (mUserInfo != null) {
                        if (mUserInfo.getData() != null) {
                            if (mUserInfo.getData().getUser() != null) {
                                UserInfo.UserBean user = mUserInfo.getData().getUser();
                                userId = user.getId();
                                token = user.getSysToken();
                                nickName = user.getName();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the lookup is logged, and the fields keep whatever values they
            // already had.
            Log.e(TAG,e.getMessage());
        }

    }


    /**
     * Posts packetId with the cached userId and token. On a reply with code 1, it draws the claim
     * state into pic and state_info_tv and the packet remark into desc_tv. The request is tagged
     * with this provider instance. The callback holds the row's views directly, which is why the
     * id check comes first.
     */
    private void requestRedPacketCondition(final Conversation.ConversationType conversationType, final String packetId, final String sendUserId, final ImageView pic, final TextView desc_tv, final TextView state_info_tv) {
        // Without both an id and a token, nothing is sent and the views are not touched.
        if (0 > userId || TextUtils.isEmpty(token)) {
            return;
        }
        //查询红包的领取条件
        OkGo.<String>post("https://api.example/api/groupChat//packet-condition-new")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("packetId", packetId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The row may have been rebound to another message meanwhile.
                        if (!TextUtils.equals(packetId, (CharSequence) state_info_tv.getTag(R.id.state_info_tv))) {
                            return;
                        }
                        // A body that is not a JSON object throws JSONException, which is caught
                        // below.
                        String data = response.body();
                        try {
                            JSONObject jData = new JSONObject(data);
                            // Only code 1 is handled; any other code leaves the row as it was.
                            if (1 == jData.optInt("code")) {
                                JSONObject jDataData = jData.optJSONObject("data");
                                JSONObject detailUser = jDataData.optJSONObject("detailUser");
                                JSONObject packet = jDataData.optJSONObject("packet");
                                // A null conversation type, as when bind had no UiMessage, matches
                                // neither branch, so only the description below can change.
                                if (conversationType == Conversation.ConversationType.PRIVATE) {//单聊
                                    if (packet != null) {
                                        int isUse = packet.optInt("isUse");//isUse: 0-未领取，1-已领取，2-已退还
                                        if (0 == isUse) {//可以领取
                                            pic.setBackgroundResource(R.mipmap.kl_beans_can_use);
                                            // This is the same string match as in the bind. The
                                            // sender sees whether the other party has claimed the
                                            // packet, while the receiver sees either a claim-now
                                            // text or a claimed text.
                                            if ((userId + "").equals(sendUserId)) {
                                                state_info_tv.setText("对方未领取");
                                            } else {
                                                state_info_tv.setText("立即领取");
                                            }
                                        } else if (1 == isUse) {//已领取
                                            pic.setBackgroundResource(R.mipmap.kl_beans_cannot_use);
                                            if ((userId + "").equals(sendUserId)) {
                                                state_info_tv.setText("对方已领取");
                                            } else {
                                                state_info_tv.setText("已领取");
                                            }
                                        } else if (2 == isUse) {//已退还
                                            // A returned packet reads the same for sender and
                                            // receiver.
                                            pic.setBackgroundResource(R.mipmap.kl_beans_cannot_use);
                                            state_info_tv.setText("已退还");
                                        }
                                    }
                                } else if (conversationType == Conversation.ConversationType.GROUP) {//群聊
                                    /*
                                     * 1、如果detailUser对象不为null，根据可领取的情况，得到是否可以领取红包
                                     * 2、如果detailUser对象为null，则从packet中提取isUse，如果isUse为0，就还能继续领取。isUse为1则领取完毕
                                     * */
                                    if (detailUser == null) {
                                        // Without a per-user record, the packet-wide isUse decides
                                        // the text for everyone in the group.
                                        if (packet != null) {
                                            int isUse = packet.optInt("isUse");//isUse: 0-未领取，1-已领取，2-已退还
                                            if (0 == isUse) {//可以领取
                                                pic.setBackgroundResource(R.mipmap.kl_beans_can_use);
                                                state_info_tv.setText("立即领取");
                                            } else if (1 == isUse) {//已领取
                                                pic.setBackgroundResource(R.mipmap.kl_beans_cannot_use);
                                                state_info_tv.setText("已领取");
                                            } else if (2 == isUse) {//已退还
                                                pic.setBackgroundResource(R.mipmap.kl_beans_cannot_use);
                                                state_info_tv.setText("已退还");
                                            }
                                        } else {
                                            // With neither detailUser nor packet there is nothing
                                            // to draw, and this return also skips the description.
                                            return;
                                        }
                                    } else {
                                        // The per-user record takes precedence. Its isUse reflects
                                        // this user's own claim rather than the packet as a whole.
                                        int isUse = detailUser.optInt("isUse");//代表是否可领取或者退还 0-可领取，1-已领取，2-已退还
                                        String remark = detailUser.optString("remark");//接口返回的message信息
                                        if (0 == isUse) {//可以领取
                                            pic.setBackgroundResource(R.mipmap.kl_beans_can_use);
                                            state_info_tv.setText("立即领取");
                                        } else if (1 == isUse) {//已领取
                                            pic.setBackgroundResource(R.mipmap.kl_beans_cannot_use);
                                            state_info_tv.setText("已领取");
                                        } else if (2 == isUse) {//已退还
                                            pic.setBackgroundResource(R.mipmap.kl_beans_cannot_use);
                                            state_info_tv.setText("已退还");
                                        }
                                    }
                                }
                                // The description step runs for every conversation type, but only
                                // when the reply carries a packet object.
                                if (packet == null) {
                                    return;
                                }

                                String remark = packet.optString("remark");
                                // The packet's remark replaces the description text.
                                desc_tv.setText(remark);

                            }
                        } catch (JSONException e) {
                            // A malformed body is only printed, and the row keeps its previous
                            // content.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Errors go only to the base callback, and the row is not updated.
                        super.onError(response);
                    }
                });

    }

}
