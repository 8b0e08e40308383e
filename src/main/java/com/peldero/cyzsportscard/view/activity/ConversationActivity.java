/*
 * Runs a chat screen around an embedded RongIM ConversationFragment and adds a custom header, an
 * optional card summary and actions that differ for private and group chats. onCreate reads the
 * conversation type, target id and title from the intent, builds the views and listeners, and then
 * starts asynchronous OkGo requests that fill the header. Group chats fetch access, details and
 * pending join applications; private chats fetch the other user's name when no title was passed.
 * Fields such as targetId, conversationType, groupId and the last clicked red packet are shared
 * between click handlers and those callbacks. Portrait, message and link clicks are intercepted
 * through RongIM's static click listener. Blocking goes to the server first and then to the IM
 * blacklist; EventBus registration in onCreate is undone in onDestroy, along with cancelling
 * requests tagged with this activity.
 */
package com.peldero.cyzsportscard.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peldero.cyzsportscard.EventBusMsg.ConversationEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CommonWordLvAdapter;
import com.peldero.cyzsportscard.listener.IPermissionGrantListener;
import com.peldero.cyzsportscard.listener.IPermissionRequestListener;
import com.peldero.cyzsportscard.message.TCRedPacketMessage;
import com.peldero.cyzsportscard.module.model.CommonWordInfo;
import com.peldero.cyzsportscard.module.model.ConversationCardInfo;
import com.peldero.cyzsportscard.module.model.KLApplyJionGroupKayouInfo;
import com.peldero.cyzsportscard.module.model.KLGroupDetailInfo;
import com.peldero.cyzsportscard.module.model.KLKayouInfo;
import com.peldero.cyzsportscard.utils.AlerDialogUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.KlSendBeans.KlGetBeansResultAct;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.lib.camerax.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.feature.mention.RongMentionManager;
import io.rong.imkit.utils.PermissionCheckUtil;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * 会话界面
 */
public class ConversationActivity extends BaseFragmentAct {
    /**
     * Log tag used by every catch block and debug log in this activity.
     */
    private final String TAG = "ConversationActivity";
    private TextView title_tv;
    /**
     * right_two_ibtn opens the blacklist menu in private chats and group details in group chats;
     * right_operate_ibtn shows a phone icon only when the extras carry type 9.
     */
    private ImageButton back_ibtn, right_two_ibtn, right_operate_ibtn, common_words_ibtn;
    /**
     * Title comes from the URI query or the "target_username" extra, and it can later be replaced
     * by a rename event.
     */
    private String title;
    private GlideLoadUtils glideLoadUtils;
    private Context context;
    private LinearLayout parent_ll, card_info_ll;
    /**
     * Created once in initView; the null checks before sending messages therefore pass after
     * onCreate.
     */
    private ConversationFragment conversationFragment;
    /**
     * In private chats this holds the other user's id; in group chats it holds the group id, which
     * onCreate also copies into groupId.
     */
    private String targetId;
    private AlertDialog alertDialog;
    /**
     * Cache of auto-reply phrases, shared by reference with commonWordLvAdapter and refilled in
     * place on each fetch so the adapter sees the same list.
     */
    private List<CommonWordInfo> allCommonWordList;
    private CommonWordLvAdapter commonWordLvAdapter;
    /**
     * The most recently built blacklist popup; any of its buttons dismisses it before acting.
     */
    private CustomPopWindow popWindow;
    private ConversationCardInfo conversationCardInfo;
    private ImageView pic_iv;
    private TextView desc_tv;
    private ImageView avatar_civ;
    private TextView nick_name_tv, level_tv, price_tv;
    private TextView apply_join_group_user_tv;
    /**
     * Last parsed join-application response; it is handed whole to the application list screen.
     */
    private KLApplyJionGroupKayouInfo applyJionGroupKayouInfo;
    /**
     * Refilled only when a response contains at least one applicant, so an empty response leaves
     * the previous entries in place.
     */
    private List<KLApplyJionGroupKayouInfo.DataBean.ApplyListBean> allDataList;
    private RelativeLayout top_operate_rl;
    private TextView common_problem_tv;
    private TextView urgent_msg_tv, tip_title_tv;
    private AlertDialog openPermissionDialog;
    /**
     * Set by onMessageClick before the red packet state request is sent; both red packet callbacks
     * read it later, so a newer click replaces the message they act on.
     */
    private TCRedPacketMessage tcRedPacketMessage;
    /**
     * Member count from the group detail response; it stays 0 until that response arrives or when
     * the chat is not a group.
     */
    private int groupNumbers;
    /**
     * Intent extras kept so initView can read "type" and "phone" after getIntentData has run.
     */
    private Bundle bundle;
    private String phone;
    /**
     * Empty until onCreate copies targetId for group chats; the apply-list request sends this
     * value as "id".
     */
    private String groupId = "";
    /**
     * Stays null when the intent has no "ConversationType" extra, in which case none of the
     * type-specific branches in onCreate or initView run.
     */
    private Conversation.ConversationType conversationType = null;
    /**
     * Defaults used when no stored position can be parsed by getSpFloatBtnXY.
     */
    private int sp_float_btn_x = 255;
    private int sp_float_btn_y = 255;

    /**
     * Both lists are created up front so the adapter, the click handlers and the callbacks never
     * have to test them for null.
     */
    public ConversationActivity() {
        this.allCommonWordList = new ArrayList<>();
        this.allDataList = new ArrayList<>();
    }

    /**
     * Order matters: getIntentData fills conversationType, title, bundle and card info before
     * initView reads them, and setViewListener needs the views found by initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the bar colours are set when the layout is first drawn.
        initImmersionBar();
        setContentView(R.layout.activity_conversation);
        context = this;
        glideLoadUtils = GlideLoadUtils.getInstance();
        //从intent中获取会话类型
        //1.界面元素控件
        getIntentData();
        initView();
        setViewListener();
        //2.异步请求数据填充界面
        if (conversationType != null) {
            // The three group requests run in parallel, and their responses can arrive in any
            // order.
            if (conversationType == Conversation.ConversationType.GROUP) {//群聊
                groupId = targetId;
                requestGroupValidateData(groupId);
                //获取群组的信息
                requestGroupData(groupId);
                //获取申请加入群聊用户列表;
                requestApplyJionGroupUserList(false);
            } else if (conversationType == Conversation.ConversationType.PRIVATE) {
                //如果title为空则请求服务器
                if (TextUtils.isEmpty(title)) {
                    // Only the title view is updated from the response; the title field stays
                    // empty.
                    getOtherUserInfo(targetId);
                }
            }
        }
        // userId is inherited from the base activity and appended to "" to compare as a string;
        // only these two account ids get the auto-reply button and a silent preload of its
        // phrases.
        if ("39064".equals(userId + "") || "39065".equals(userId + "")) {
            common_words_ibtn.setVisibility(View.VISIBLE);
            //异步加载数据出来
            requestCommonWordsData(false);
        } else {
            common_words_ibtn.setVisibility(View.GONE);
            //私聊时获取需要提示的消息
            if (conversationType != null && conversationType == Conversation.ConversationType.PRIVATE) {
                // For every other account, a private chat fetches the banner message shown at the
                // top of the screen.
                getUrgentNotifyMsg();
            }
        }
        //3.监听申请列表刷新和群组名字修改消息
        EventBus.getDefault().register(this);
    }

    /**
     * Resolves values by precedence: URI query values come first, then extras overwrite them. When
     * any extras bundle exists, title is replaced by "target_username" or by "" if that key is
     * missing. The "targetId" extra replaces the URI's targetId only when present.
     * ConversationType is upper-cased with Locale.US before Enum.valueOf, so "group" becomes
     * GROUP, and a name that matches no constant throws IllegalArgumentException.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getData() != null) {
                title = intent.getData().getQueryParameter("title");
                targetId = intent.getData().getQueryParameter("targetId");
            }
            bundle = intent.getExtras();
            if (bundle != null) {
                Serializable serializable = bundle.getSerializable("data");
                // instanceof is already false for null; any other Serializable under "data" is
                // ignored and the card header stays empty.
                if (serializable != null && serializable instanceof ConversationCardInfo) {
                    conversationCardInfo = (ConversationCardInfo) serializable;
                }
                title = bundle.getString("target_username", "");
            }
            if (intent.hasExtra("targetId")) {
                targetId = intent.getStringExtra("targetId");
            }
            String intetType = intent.getStringExtra("ConversationType");
            if (intetType != null) {
                conversationType = Conversation.ConversationType.valueOf(intetType.toUpperCase(Locale.US));
            }
        }
    }

    /**
     * Runs on the main thread because both branches touch views; operate type 1 reloads join
     * applications without the progress dialog, type 2 renames the chat, and any other value is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsgConversation(ConversationEventMsg conversationEventMsg) {
        if (conversationEventMsg != null) {
            if (1 == conversationEventMsg.getOperateType()) {
                //获取申请加入群聊用户列表;
                requestApplyJionGroupUserList(false);
            } else if (2 == conversationEventMsg.getOperateType()) {
                String titles = conversationEventMsg.getTitle();
                // An empty new title is ignored, so the header never goes blank from a rename
                // event.
                if (!TextUtils.isEmpty(titles)) {
                    this.title = titles;
                    title_tv.setText(titles);
                }
            }
        }
    }

    /**
     * Checked on every return to the foreground; this activity does not connect itself but
     * broadcasts the "rongyun_conn" action and shows a toast while disconnected.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            //发送的广播是连接融云的
            Intent intent = new Intent("rongyun_conn");
            context.sendBroadcast(intent);
            ToastUtils.show(context, getString(R.string.connection_rc_im));
        }
    }

    /**
     * White navigation bar and dark status bar icons over the light layout.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(android.R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Finds views, mounts the conversation fragment and sets initial visibility by chat type.
     * Group chats hide the more button, and requestGroupValidateData may show it again. Private
     * chats with extras type 9 swap it for a phone button, and chats with the two special ids show
     * the common-questions link instead. A missing title leaves the header empty.
     */
    private void initView() {
        // Card views are bound first because they only depend on conversationCardInfo from the
        // intent.
        initTopCardInfoViewData();

        parent_ll = findViewById(R.id.parent_ll);
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        right_operate_ibtn = findViewById(R.id.right_operate_ibtn);
        right_two_ibtn = findViewById(R.id.right_two_ibtn);
        apply_join_group_user_tv = findViewById(R.id.apply_join_group_user_tv);
        top_operate_rl = findViewById(R.id.top_operate_rl);
        common_problem_tv = findViewById(R.id.common_problem_tv);
        common_words_ibtn = findViewById(R.id.common_words_ibtn);
        urgent_msg_tv = findViewById(R.id.urgent_msg_tv);
        tip_title_tv = findViewById(R.id.tip_title_tv);

        right_two_ibtn.setVisibility(View.VISIBLE);
        right_two_ibtn.setImageResource(R.mipmap.more_pic);
        right_two_ibtn.setBackgroundResource(android.R.color.transparent);
        // The qb_px_4 dimension is converted to whole pixels and used as equal padding on all
        // sides of the icon.
        int px_4 = (int) getResources().getDimension(R.dimen.qb_px_4);
        right_two_ibtn.setPadding(px_4, px_4, px_4, px_4);

        conversationFragment = new ConversationFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace rather than add, so the container holds only this fragment; commit is
        // asynchronous, so the fragment attaches after this method returns.
        transaction.replace(R.id.container, conversationFragment);
        transaction.commit();

        if (conversationType == Conversation.ConversationType.GROUP) {
            // INVISIBLE keeps the button's space in the title bar while the validation request
            // decides whether to show it.
            right_two_ibtn.setVisibility(View.INVISIBLE);
        } else if (conversationType == Conversation.ConversationType.PRIVATE) {
            if (bundle != null) {
                int type = bundle.getInt("type", -1);
                // Extras type 9 reads a phone number and shows the call button; any other type, or
                // a missing key (-1), keeps the more button.
                if (type == 9) {
                    phone = bundle.getString("phone", "");
                    right_two_ibtn.setVisibility(View.GONE);
                    right_operate_ibtn.setVisibility(View.VISIBLE);
                    right_operate_ibtn.setBackgroundResource(android.R.color.transparent);
                    right_operate_ibtn.setImageResource(R.mipmap.telephone2);
                }
            }
            // Always true here because the fragment was assigned just above.
            if (conversationFragment != null) {
                if ("39064".equals(targetId) || "39065".equals(targetId)) {
                    right_two_ibtn.setVisibility(View.INVISIBLE);
                    common_problem_tv.setVisibility(View.VISIBLE);
                } else {
                    right_two_ibtn.setVisibility(View.VISIBLE);
                    common_problem_tv.setVisibility(View.GONE);
                }
            }
        }
        if (!TextUtils.isEmpty(title)) {
            title_tv.setText(title);
        } else {
            title_tv.setText("");
        }
    }

    /**
     * Fills the card header only when a ConversationCardInfo came in the "data" extra; otherwise
     * the views keep their layout defaults. The price is divided by 100.0 before formatting, so a
     * stored 12345 becomes 123.45 and is shown after the ¥ sign.
     */
    private void initTopCardInfoViewData() {
        card_info_ll = findViewById(R.id.card_info_ll);
        pic_iv = findViewById(R.id.pic_iv);
        desc_tv = findViewById(R.id.desc_tv);
        avatar_civ = findViewById(R.id.avatar_civ);
        nick_name_tv = findViewById(R.id.nick_name_tv);
        level_tv = findViewById(R.id.level_tv);
        price_tv = findViewById(R.id.price_tv);
        if (conversationCardInfo != null) {
            glideLoadUtils.glideLoad(context, conversationCardInfo.getCardPicUrl(), pic_iv, R.mipmap.default_pic_tcup);
            desc_tv.setText(conversationCardInfo.getTitle());
            glideLoadUtils.glideLoad(context, conversationCardInfo.getAvatarUrl(), avatar_civ, R.mipmap.avatar);
            nick_name_tv.setText(conversationCardInfo.getNickName());
            LevelUtils.setUserLevel(level_tv, conversationCardInfo.getLevel(), false);
            price_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(conversationCardInfo.getPrice() / 100.0));
        }
    }

    /**
     * Wires all click handlers and RongIM hooks. The permission hook is set through a static
     * PermissionCheckUtil method, so it answers permission requests raised by the IM kit while
     * this screen is open.
     */
    private void setViewListener() {
        PermissionCheckUtil.setRequestPermissionListListener(new PermissionCheckUtil.IRequestPermissionListListener() {
            @Override
            public void onRequestPermissionList(Context context, List<String> list, final PermissionCheckUtil.IPermissionEventCallback iPermissionEventCallback) {
                String title = "";
                String content = "";
                // Storage is checked before audio, so a request listing both shows only the
                // storage explanation.
                if (list.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    title = getString(R.string.app_name) + getString(R.string.permission_storage_title);
                    content = getString(R.string.permission_storage_content);
                } else if (list.contains(Manifest.permission.RECORD_AUDIO)) {
                    title = getString(R.string.app_name) + getString(R.string.permission_record_audio_title);
                    content = getString(R.string.permission_record_audio_content);
                }
                // Permissions other than storage and audio get no explanation dialog and are
                // confirmed straight away.
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                    AlerDialogUtils.showPermissionDialog(ConversationActivity.this.context, title, content, Gravity.CENTER, new IPermissionRequestListener() {
                        @Override
                        public void onCancelClick() {
                            iPermissionEventCallback.cancelled();
                        }

                        @Override
                        public void onGrantClick() {
                            iPermissionEventCallback.confirmed();
                        }
                    });
                } else {
                    iPermissionEventCallback.confirmed();
                }
            }
        });

        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        right_operate_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A phone value that is empty or the literal text "null" makes the button do
                // nothing.
                if (!TextUtils.isEmpty(phone) && !"null".equalsIgnoreCase(phone)) {
                    String title = getString(R.string.dialog_call_phone_permission);
                    String content = getString(R.string.dialog_call_phone_permi_purpose);
                    AlerDialogUtils.showPermissionDialog(ConversationActivity.this.context, title, content, Gravity.CENTER, new IPermissionGrantListener() {
                        @Override
                        public void onGrantClick() {
                            // The dispatcher checks the phone permission and then calls callPhone,
                            // or one of the rationale, denied or never-ask methods below.
                            ConversationActivityPermissionsDispatcher.callPhoneWithPermissionCheck(ConversationActivity.this, phone);
                        }
                    });
                }
            }
        });

        right_two_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Private chats first ask the IM client whether the target is blacklisted, so the
                // popup can offer the opposite action.
                if (conversationType == Conversation.ConversationType.PRIVATE) {
                    if (!TextUtils.isEmpty(targetId)) {
                        RongIM.getInstance().getBlacklistStatus(targetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                            @Override
                            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                                    Log.d(TAG, "状态为黑名单");
                                    showBlackBillOperateDialog(true);
                                } else {
                                    Log.d(TAG, "状态为白名单");
                                    showBlackBillOperateDialog(false);
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                // The error code is appended so a failed lookup can be told apart
                                // in reports.
                                ToastUtils.show(ConversationActivity.this.context, getString(R.string.operate_error) + " " + errorCode.code);
                            }
                        });
                    }
                } else if (conversationType == Conversation.ConversationType.GROUP) {
                    jumpGroupDetail();
                }
            }
        });

        common_problem_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebviewShowDetailAct.class);
                intent.putExtra("web_url", "https://help.example/tcup-questions");
                intent.putExtra("title", getString(R.string.common_question_title));
                ConversationActivity.this.startActivity(intent);
            }
        });

        apply_join_group_user_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the application list only when the last response had at least one
                // applicant; request code 178 makes onActivityResult reload the list.
                if (applyJionGroupKayouInfo != null && applyJionGroupKayouInfo.getData() != null && applyJionGroupKayouInfo.getData().getApplyList() != null && applyJionGroupKayouInfo.getData().getApplyList().size() > 0) {
                    Intent intent1 = new Intent(context, KLGroupApplyListAct2.class);
                    intent1.putExtra("data", applyJionGroupKayouInfo);
                    intent1.putExtra("id", groupId);
                    startActivityForResult(intent1, 178);
                }
            }
        });

        // Replaces RongIM's conversation click listener through a static method. Each callback
        // returns true to consume an event and false to let the SDK handle it.
        RongIM.setConversationClickListener(new ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                try {
                    // Reading the logged-in user's id through the application chain, or parsing a
                    // non-numeric IM user id, can throw; either way the catch logs it and no
                    // screen opens.
                    int cUserId = myApplication.getUserInfo().getData().getUser().getId();
                    if (userInfo != null) {
                        int toUserId = Integer.parseInt(userInfo.getUserId());
                        //跳转好友详情界面
                        if (cUserId != toUserId) {//跳转到别人的详情界面
                            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                            intent.putExtra("uid", toUserId);
                            ConversationActivity.this.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                if (message != null) {
                    String sendUserId = message.getSenderUserId();
                    MessageContent content = message.getContent();
                    // Red packet taps are consumed here; the state is fetched from the server
                    // before choosing between claiming and viewing details.
                    if (content != null && content instanceof TCRedPacketMessage) {
                        tcRedPacketMessage = (TCRedPacketMessage) content;
                        String packetId = tcRedPacketMessage.getId();
                        //请求网络获取对应的红包状态
                        requestRedPacketCondition(packetId, sendUserId);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                // Long presses on red packets are consumed, so no default long-press menu appears
                // for them; other messages return false.
                return message != null && message.getContent() != null
                        && message.getContent() instanceof TCRedPacketMessage;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String link, Message message) {
                try {
                    if (!TextUtils.isEmpty(link) && (link.contains("http://") || link.contains("https://"))) {
                        // Routing is by substring. Trade links open a native detail screen by
                        // sellId, group-buy links open one by groupId, sell-list links go to an
                        // external viewer, and any other web link opens in the in-app web view. A
                        // recognised link without its id is still consumed but opens nothing.
                        if (link.contains("sellTrading.html")) {
                            String sellId = Uri.parse(link).getQueryParameter("sellId");
                            if (!TextUtils.isEmpty(sellId)) {
                                int sellId2 = Integer.parseInt(sellId);
                                Intent intent = new Intent(context, NTransCardDetailActivity2.class);
                                intent.putExtra("id", sellId2);
                                context.startActivity(intent);
                            }
                        } else if (link.contains("buytogether.html")) {
                            String sellId = Uri.parse(link).getQueryParameter("groupId");
                            if (!TextUtils.isEmpty(sellId)) {
                                int sellId2 = Integer.parseInt(sellId);
                                Intent intent = new Intent(context, SMPinTuanCommonDetailActivity2.class);
                                intent.putExtra("id", sellId2);
                                context.startActivity(intent);
                            }
                        } else if (link.contains("/sellList/index.html")) {
                            Uri uri = Uri.parse(link);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            ConversationActivity.this.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, WebviewShowDetailAct.class);
                            intent.putExtra("web_url", link);
                            ConversationActivity.this.startActivity(intent);
                        }
                        return true;
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
                return false;
            }

            @Override
            public boolean onReadReceiptStateClick(Context context, Message message) {
                return false;
            }
        });
        // Uses the cached phrases when present; otherwise it fetches them with isShow true, so the
        // dialog opens once the data arrives.
        common_words_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allCommonWordList.size() > 0) {
                    List<String> paramList = convertArray(allCommonWordList);
                    String[] strings2 = paramList.toArray(new String[paramList.size()]);
                    showCommonWords(strings2);
                } else {
                    requestCommonWordsData(true);//异步请求数据，并显示
                }
            }
        });
    }

    /**
     * Reads a stored "x,y" string. For "120,340", the first part compares above "0", so x becomes
     * 120 and y becomes 340. A first part of "0" or one starting with "-" sorts at or below "0",
     * so both keep their 255 defaults. A value without a comma is ignored as well.
     */
    private void getSpFloatBtnXY(Context context) {
        String tempxy = (String) SPUtils.get(context, "float_btn_xy", "");
        if (!TextUtils.isEmpty(tempxy)) {
            String[] xys = tempxy.split(",");
            if (xys != null && xys.length > 1 && xys[0].compareTo("0") > 0 && xys[0].compareTo("0") > 0) {
                sp_float_btn_x = Integer.parseInt(xys[0]);
                sp_float_btn_y = Integer.parseInt(xys[1]);
            }
        }
    }

    /**
     * Fetches auto-reply phrases for the current user and replaces the cache with the parsed
     * result. A response that fails to parse yields an empty list, which still clears the cache.
     * With isShow true the picker dialog opens afterwards; the progress dialog spans the request.
     */
    private void requestCommonWordsData(final boolean isShow) {
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/report/auto-reply")
                .tag(71)
                .params("userId", userId)
                .params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String datas = response.body();
                List<CommonWordInfo> commonWordList = parseJson(datas);
                allCommonWordList.clear();
                allCommonWordList.addAll(commonWordList);
                if (isShow) {
                    List<String> paramList = convertArray(commonWordList);
                    String[] strings2 = paramList.toArray(new String[paramList.size()]);
                    showCommonWords(strings2);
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
     * Keeps only titles, in list order; a null or empty list gives an empty list.
     */
    private List<String> convertArray(List<CommonWordInfo> commonWordList) {
        List<String> paramList = new ArrayList<>();
        if (commonWordList != null && commonWordList.size() > 0) {
            for (int i = 0; i < commonWordList.size(); i++) {
                paramList.add(commonWordList.get(i).getTitle());
            }
        }
        return paramList;
    }

    /**
     * Accepts only a response with code 1 whose "data" is an array of {id, title} objects. For
     * example, {"code":1,"data":[{"id":3,"title":"Hi"}]} gives one entry. A JSON error partway
     * through returns the entries parsed before it, and any other code returns an empty list.
     */
    private List<CommonWordInfo> parseJson(String json) {
        List<CommonWordInfo> commonWordInfos = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                JSONArray array = jsonObject.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    int id = obj.getInt("id");
                    String title = obj.getString("title");
                    commonWordInfos.add(new CommonWordInfo(id, title));
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return commonWordInfos;
    }

    /**
     * Builds a fresh dialog and ListView on every call, but reuses one adapter across dialogs, so
     * the adapter's selection carries over until sendMessage resets it.
     */
    private void showCommonWords(String[] checkItems) {
        View view = View.inflate(context, R.layout.dialog_common_word_layout, null);
        ListView listView = (ListView) view.findViewById(R.id.listview);//listview的创建
        if (commonWordLvAdapter == null) {
            commonWordLvAdapter = new CommonWordLvAdapter(context, R.layout.item_lv_common_word_dialog, allCommonWordList);
            listView.setAdapter(commonWordLvAdapter);
        } else {
            listView.setAdapter(commonWordLvAdapter);
            commonWordLvAdapter.replaceAll(allCommonWordList);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (commonWordLvAdapter != null) {
                    // Tapping the item that is already selected does nothing, so a tap never
                    // clears the choice.
                    if (!commonWordLvAdapter.isChecked(position)) {
                        commonWordLvAdapter.check(position);
                    }
                }
            }
        });

        alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setNegativeButton(R.string.cacel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();//取消对话框
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定
                        // The selection is read from the adapter; a position outside 0 to size - 1
                        // sends nothing, and the dialog closes either way.
                        int position = commonWordLvAdapter.getSelectedPosition();
                        if (position > -1 && position < allCommonWordList.size()) {
                            sendMessage(allCommonWordList.get(position).getTitle());
                        }
                        alertDialog.dismiss();//消除对话框
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * Sends plain text into the current conversation with empty push content and push data. On
     * success, the adapter selection is reset so the next picker starts unselected; on failure a
     * toast shows the error code.
     */
    private void sendMessage(String msg) {
        if (conversationFragment != null) {
            final TextMessage myTextMessage = TextMessage.obtain(msg);
            RongIM.getInstance().sendMessage(conversationType, targetId, myTextMessage, "", "", new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    ToastUtils.showCenter(context, getString(R.string.already_send));
                    if (commonWordLvAdapter != null) {
                        commonWordLvAdapter.reset();
                    }
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    ToastUtils.show(context, getString(R.string.send_error) + errorCode);
                }
            });
        }
    }

    /**
     * The group id must parse as an integer; otherwise the exception is logged and nothing opens.
     * Request code 155 lets onActivityResult close this screen when the user leaves the group.
     */
    private void jumpGroupDetail() {
        try {
            if (conversationFragment != null) {
                if (!TextUtils.isEmpty(targetId)) {
                    Intent intent = new Intent(context, KLGroupDetailAct.class);
                    intent.putExtra("id", Integer.valueOf(targetId));
                    startActivityForResult(intent, 155);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Hides the keyboard, then shows a bottom popup with report, blacklist and cancel buttons. The
     * blacklist label reflects the current state. Every button dismisses the popup first; cancel
     * has no case of its own, so dismissing is all it does.
     */
    private void showBlackBillOperateDialog(boolean isBlack) {
        try {
            KeyboardUtils.hideSoftInput(this);
            //黑名单可设
            View contentView = View.inflate(context, R.layout.popupwindow_black_bill_layout, null);
            TextView report_user_tv = (TextView) contentView.findViewById(R.id.report_user_tv);
            TextView black_bill_tv = (TextView) contentView.findViewById(R.id.black_bill_tv);
            TextView cancel_tv = (TextView) contentView.findViewById(R.id.cancel_tv);
            if (isBlack) {
                black_bill_tv.setText(getText(R.string.remove_black_bill));
            } else {
                black_bill_tv.setText(getText(R.string.add_black_bill));
            }
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popWindow != null) {
                        popWindow.dissmiss();
                    }
                    switch (v.getId()) {
                        case R.id.black_bill_tv:
                            // Both actions start with the server request and pass true, so a
                            // success response continues to the IM blacklist.
                            if (isBlack) {//移除黑名单
                                requestRemoveBlackBill(true);
                            } else {//加入黑名单
                                requestAddBlackBill(true);
                            }
                            break;
                        case R.id.report_user_tv:
                            Intent intent = new Intent(context, ReportContentListAct.class);
                            intent.putExtra("toUserId", targetId);
                            ConversationActivity.this.startActivity(intent);
                            break;
                    }
                }
            };
            contentView.findViewById(R.id.report_user_tv).setOnClickListener(listener);
            contentView.findViewById(R.id.black_bill_tv).setOnClickListener(listener);
            contentView.findViewById(R.id.cancel_tv).setOnClickListener(listener);
            popWindow = new CustomPopWindow.PopupWindowBuilder(ConversationActivity.this)
                    .setView(contentView)
                    .enableBackgroundDark(true)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .setTouchable(true)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
            // The blacklist status callback can arrive after the activity is destroyed, and
            // showing a popup then is skipped.
            if (!isDestroyed()) {
                popWindow.showAtLocation(parent_ll, Gravity.BOTTOM, 0, 0);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    /**
     * Fetches the other user's profile to fill an empty header. Only "name" is applied to the
     * title view when the response code is the string "1", and a blank id returns before any
     * request.
     */
    private void getOtherUserInfo(final String useId) {
        if (TextUtils.isEmpty(useId)) {
            return;
        }
        (OkGo.<String>post("https://app.example/api/user/getother")
                .params("userId", userId)
                .params("token", token)
                .params("otherId", useId))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String datas = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(datas);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                if ("1".equals(code)) {
                                    JSONObject obj = jsonObject.getJSONObject("data");
                                    String userId = obj.getString("id");
                                    String title = obj.getString("name");
                                    String pu = obj.getString("pic");
                                    title_tv.setText(title);
                                }
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Runs after the server unblock has succeeded. If removal from the IM blacklist fails, the
     * block request is posted to the server again with false, so its response does not touch the
     * IM list again.
     */
    private void removeBlackBill() {
        RongIMClient.getInstance().removeFromBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show(context, getString(R.string.already_remove_back_bill));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                requestAddBlackBill(false);
                ToastUtils.show(context, getString(R.string.operate_error));
            }
        });
    }

    /**
     * Runs after the server block has succeeded. If adding to the IM blacklist fails, the server
     * unblock is posted with false, so its response is not acted on.
     */
    private void addBlackBill() {
        RongIM.getInstance().addToBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show(context, getString(R.string.already_add_back_bill));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                requestRemoveBlackBill(false);
                ToastUtils.show(context, getString(R.string.operate_error));
            }
        });
    }

    /**
     * Posts the unblock for targetId, tagged with this activity so onDestroy cancels it. With
     * removeIM true, code "1" continues to the IM removal, and any other code shows the server's
     * msg. With false, the response is ignored.
     */
    private void requestRemoveBlackBill(final boolean removeIM) {
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/report/unblack")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("toUserId", targetId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String datas = response.body();
                try {
                    if (removeIM) {
                        JSONObject jsonObject = new JSONObject(datas);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if ("1".equals(code)) {
                            removeBlackBill();
                        } else {
                            ToastUtils.show(context, msg);
                        }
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
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * Posts the block for targetId. With addIM true, code "1" continues to the IM blacklist, and
     * any other code shows the server's msg. With false, only the server request is made.
     */
    private void requestAddBlackBill(final boolean addIM) {
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/report/black-user")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("toUserId", targetId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String datas = response.body();
                try {
                    if (addIM) {
                        JSONObject jsonObject = new JSONObject(datas);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if ("1".equals(code)) {
                            addBlackBill();
                        } else {
                            ToastUtils.show(context, msg);
                        }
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
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * Decides whether the group detail button is shown. On code "1", user 341 always sees it;
     * anyone else sees it only when "content" is 1, and a missing content reads as 0, which makes
     * it INVISIBLE. Any other code hides it with GONE. requestGroupData can also hide the button,
     * so whichever response arrives last sets its visibility.
     */
    private void requestGroupValidateData(String id) {
        (OkGo.<String>post("https://app.example/api/groupChat/groupChat-validate")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("id", id))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String jsondata = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(jsondata);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                if (userId == 341) {
                                    right_two_ibtn.setVisibility(View.VISIBLE);
                                } else {
                                    int content = jsonObject.optInt("content");
                                    if (content == 1) {
                                        right_two_ibtn.setVisibility(View.VISIBLE);
                                    } else {
                                        right_two_ibtn.setVisibility(View.INVISIBLE);
                                    }
                                }
                            } else {
                                right_two_ibtn.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    private void requestGroupData(String id) {
        (OkGo.<String>post("https://app.example/api/groupChat/groupChat-detail")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("id", id)
                .params("pageNum", 1))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null) {
                            if (!kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String datas = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(datas);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                KLGroupDetailInfo klGroupDetailInfo = GsonUtils.getInstance().fromJson(datas, KLGroupDetailInfo.class);
                                if (klGroupDetailInfo != null && klGroupDetailInfo.getData() != null) {
                                    List<KLKayouInfo> klKayouInfos = klGroupDetailInfo.getData().getGroupUsers();
                                    if (klKayouInfos != null) {
                                        //设置@提及时使用的群成员信息
                                        setMentionNumberUserInfo(klKayouInfos);
                                    }
                                    KLGroupDetailInfo.DataBean.GroupChatBean groupChatBean = klGroupDetailInfo.getData().getGroupChat();
                                    if (groupChatBean != null) {
                                        int number = groupChatBean.getNumber();
                                        groupNumbers = number;
                                        String groupName = groupChatBean.getName() + "(" + number + ")";
                                        title_tv.setText(groupName);
                                    }
                                }
                            } else {
                                right_two_ibtn.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * Returns 0 until the group detail response has arrived.
     */
    public int getGroupNumbers() {
        return groupNumbers;
    }

    /**
     * Registers a provider with RongIM that answers every member request with the captured list,
     * converted again on each call.
     */
    private void setMentionNumberUserInfo(final List<KLKayouInfo> klKayouInfos) {
        if (klKayouInfos == null) {
            return;
        }
        RongIM.getInstance().setGroupMembersProvider(new RongMentionManager.IGroupMembersProvider() {
            @Override
            public void getGroupMembers(String s, RongMentionManager.IGroupMemberCallback iGroupMemberCallback) {
                List<UserInfo> userInfos = convertGroupNumberUserInfo(klKayouInfos);
                iGroupMemberCallback.onGetGroupMembersResult(userInfos);
            }
        });
    }

    /**
     * The numeric id becomes a string through concatenation, so id 57 becomes "57". An exception,
     * for example from a member whose picture value cannot be parsed, stops the loop and keeps the
     * members converted before it.
     */
    private List<UserInfo> convertGroupNumberUserInfo(List<KLKayouInfo> klKayouInfos) {
        List<UserInfo> infos = new ArrayList<>();
        if (klKayouInfos != null) {
            try {
                for (int i = 0; i < klKayouInfos.size(); i++) {
                    KLKayouInfo kayouInfo = klKayouInfos.get(i);
                    UserInfo userInfo = new UserInfo("" + kayouInfo.getId(), kayouInfo.getName(), Uri.parse(kayouInfo.getPic()));
                    infos.add(userInfo);
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
        return infos;
    }

    /**
     * Loads pending join requests for groupId. isShowDialog only controls showing the progress
     * dialog; onFinish dismisses it either way. The banner text names the first applicant, and
     * with three applicants it reads "A等3人申请加入群聊 >". A non-"1" code leaves the stored response and
     * the banner unchanged.
     */
    private void requestApplyJionGroupUserList(final boolean isShowDialog) {
        (OkGo.<String>post("https://app.example/api/groupChat/apply-list")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("id", groupId))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (isShowDialog && kProgressHUD != null) {
                            if (!kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String jsondata = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(jsondata);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                applyJionGroupKayouInfo = gson.fromJson(jsondata, KLApplyJionGroupKayouInfo.class);
                                if (applyJionGroupKayouInfo != null && applyJionGroupKayouInfo.getData() != null) {
                                    List<KLApplyJionGroupKayouInfo.DataBean.ApplyListBean> applyListBeans = applyJionGroupKayouInfo.getData().getApplyList();
                                    if (applyListBeans != null && applyListBeans.size() > 0) {
                                        allDataList.clear();
                                        allDataList.addAll(applyListBeans);
                                        int content = jsonObject.optInt("content");
                                        if (content == 1) {
                                            apply_join_group_user_tv.setVisibility(View.GONE);
                                        } else {
                                            apply_join_group_user_tv.setVisibility(View.GONE);
                                        }
                                        String infos = "";
                                        if (applyListBeans.size() > 1) {
                                            infos = applyListBeans.get(0).getUsername() + "等" + applyListBeans.size() + "人申请加入群聊 >";
                                        } else {
                                            infos = applyListBeans.get(0).getUsername() + "申请加入群聊 >";
                                        }
                                        apply_join_group_user_tv.setText(infos);
                                    } else {
                                        apply_join_group_user_tv.setVisibility(View.GONE);
                                    }
                                } else {
                                    apply_join_group_user_tv.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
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
     * Asks the server for a red packet's state and picks the next screen. The branch depends on
     * the clicked message's own conversation type, not on this screen's type. A missing "data"
     * object throws inside the try and is only printed, so nothing opens.
     */
    private void requestRedPacketCondition(final String packetId, final String sendUserId) {
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/groupChat//packet-condition-new")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("packetId", packetId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String datas = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(datas);
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        JSONObject dataObj = jsonObject.optJSONObject("data");
                        JSONObject detailUserObj = dataObj.optJSONObject("detailUser");
                        //packet 字段 isUse == 0 未领取，isUse == 1 领取了
                        JSONObject packetObj = dataObj.optJSONObject("packet");
                        // The message stores its type as an int, which is compared with each enum
                        // constant's getValue().
                        int cType = tcRedPacketMessage.getConversationType();
                        if (cType == Conversation.ConversationType.PRIVATE.getValue()) {//message private
                            if (packetObj != null) {
                                int isUse = packetObj.optInt("isUse");
                                if (isUse == 0) {
                                    // sendUserId is a string, so the numeric user id is converted
                                    // before comparing.
                                    if (String.valueOf(userId).equals(sendUserId)) {//是自己和未领取，去详情，显示自己发的未领取详情
                                        jumpRedPackageDetail(packetId, isUse);
                                    } else {
                                        //领取红包
                                        showOpenRedPacketDialog(packetId);
                                    }
                                } else {//1 领取了,查看红包详情
                                    jumpRedPackageDetail(packetId, isUse);
                                }
                            }
                        } else if (cType == Conversation.ConversationType.GROUP.getValue()) {//groups
                            // Group chats prefer the current user's own "detailUser" record and
                            // fall back to the packet record. When both are missing, nothing
                            // happens. For example, a detailUser with isUse 1 opens details, while
                            // no detailUser and a packet with isUse 0 opens the claim dialog.
                            int isUse = -1;
                            if (detailUserObj == null) {
                                if (packetObj == null) {
                                    return;
                                }
                                //检查 packet isUse==1 领取了 isUse ==0 未领取
                                isUse = packetObj.optInt("isUse");
                            } else {
                                //detailUser != null isUse == 1 领取了 isUse ==0 未领取
                                isUse = detailUserObj.optInt("isUse");
                            }
                            if (isUse == 0) {
                                //领取红包
                                showOpenRedPacketDialog(packetId);
                            } else {
                                //查看红包详情
                                jumpRedPackageDetail(packetId, isUse);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (response != null) {
                    Log.e(TAG, response.message() + "");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Passes the packet id, the claim flag and this screen's conversation type enum, which is
     * Serializable, to the result screen.
     */
    private void jumpRedPackageDetail(String id, int isUse) {
        Intent intent = new Intent(context, KlGetBeansResultAct.class);
        intent.putExtra("id", id);
        intent.putExtra("is_use", isUse);
        intent.putExtra("conversation_type", conversationType);
        startActivity(intent);
    }

    /**
     * The dialog's window background is set to fully transparent after show(), so only the
     * layout's own artwork is visible. The fast double-click check stops a quick second tap from
     * sending a second claim request, and the dialog closes before the request starts.
     */
    private void showOpenRedPacketDialog(final String id) {
        View hongbao_view = View.inflate(context, R.layout.kl_open_red_packet_layout, null);
        ImageView open_red_packet_iv = hongbao_view.findViewById(R.id.open_red_packet_iv);
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.dialog2).setView(hongbao_view).create();
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        open_red_packet_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    alertDialog.dismiss();
                    //获取红包包裹
                    requestGetRedPacket(id);
                }
            }
        });
    }

    /**
     * Claims a packet. On code "1" with data.isUse 1, the clicked message object is marked claimed
     * and a notice is posted to the chat. Whenever "data" is present, the detail screen then opens
     * with the returned isUse.
     */
    private void requestGetRedPacket(final String packetId) {
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/groupChat/get-packet")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("packetId", packetId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String datas = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(datas);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        if (jsonObject1 != null) {
                            int isUse = jsonObject1.optInt("isUse");
                            if (isUse == 1) {
                                //领取又发送一条领取了红包消息
                                if (tcRedPacketMessage != null) {
                                    // This only changes the in-memory message object taken from
                                    // the clicked message.
                                    tcRedPacketMessage.setPacketState(1);//已领取
                                }
                                sendReceiveRedPacketMsg();
                            }
                            jumpRedPackageDetail(packetId, isUse);
                        }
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
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Posts a grey informational notice into this conversation that quotes the inherited nickName.
     * The result is only logged, and only when the application reports debug mode.
     */
    private void sendReceiveRedPacketMsg() {
        if (conversationFragment != null) {
            InformationNotificationMessage myTextMessage = InformationNotificationMessage.obtain("\"" + nickName + "\"" + "领取了红包");
            RongIM.getInstance().sendMessage(conversationType, targetId, myTextMessage, "", "", new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    if (myApplication != null) {
                        if (myApplication.isDebug()) {
                            Log.e(TAG, "发送领取红包消息成功！");
                        }
                    }
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    if (myApplication != null) {
                        if (myApplication.isDebug()) {
                            Log.e(TAG, "发送领取红包消息失败！" + errorCode);
                        }
                    }
                }
            });
        }
    }

    /**
     * 拨打电话，权限回调由另外的类进行配置
     *
     * @param number
     */
    public void callPhone(String number) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself; for example, "12345" becomes the URI tel:12345.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 对权限做解释时调用
     *
     * @param request
     */
    public void showCallPhonePermissionRatinal(final PermissionRequest request) {
        // Shown before the system prompt: OK resumes the pending permission request, and Cancel
        // aborts it.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name) + getString(R.string.need_call_phone_permission))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.proceed();//继续请求权限
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * 当权限请求被拒绝时调用
     */
    public void callPhonePermissionDenide() {
        // Denial only shows a toast; the call button stays usable for a later retry.
        ToastUtils.show(context, getString(R.string.call_phone_permission_denide));
    }

    /**
     * 当用户设置不再询问，只能去应用设置
     */
    public void callPhonePermissionNeverAskAgain() {
        // Once the system will no longer ask, this dialog offers the app's own settings page, the
        // only place the permission can still be granted.
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(getString(R.string.need_callphone_perssion_desc))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //打开应用设置
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A package: URI with this app's package name selects the details page
                            // for this app.
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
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

    /**
     * 发送紧急消息，直接在后台发送IM消息
     *
     * @param userId
     * @param msg
     */
    private void sendUrgentMsg(String userId, String msg) {
        // Sends an informational notice into a private chat with userId through RongIMClient
        // directly, with null push content and push data; the result is only logged in debug mode.
        try {
            InformationNotificationMessage
                    informationNotificationMessage = InformationNotificationMessage.obtain(msg);
            RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, userId, informationNotificationMessage, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    if (myApplication.isDebug()) {
                        Log.i(TAG, "向群组发送消息成功！");
                    }
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    if (myApplication.isDebug()) {
                        Log.e(TAG, "向群组发送消息失败：" + errorCode);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 获取当前用户信息，等级不高于3时获取紧急提示信息
     */
    private void getUserInfoAndSendMsg() {
        // The request is tagged with this activity, so onDestroy cancels it if the screen closes
        // first.
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/user/get/info")
                .tag(this)
                .params("userId", userId)
                .params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String datas = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(datas);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        // The level is read from data.user.level; any missing key throws and is
                        // caught below.
                        JSONObject dataObj = jsonObject.getJSONObject("data").getJSONObject("user");
                        int level = dataObj.getInt("level");
                        if (level <= 3) {
                            getUrgentNotifyMsg();
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * 获取紧急需要展现的信息
     */
    private void getUrgentNotifyMsg() {
        (OkGo.<String>post("https://app.example/api/report/urgency-message")
                .tag(this))
                .execute(new StringCallback() {
                    // The request carries only the activity tag and no user parameters.
                    @Override
                    public void onSuccess(Response<String> response) {
                        String datas = response.body();//不为null则显示，
                        try {
                            JSONObject jsonObject = new JSONObject(datas);
                            String desc = jsonObject.getString("msg");
                            // A missing "msg" throws and is logged; an empty value or the literal
                            // text "null" hides the banner.
                            if (!TextUtils.isEmpty(desc) && !"null".equalsIgnoreCase(desc)) {
                                // For the two special ids, a fixed work-time text filled with a
                                // short resource string replaces the server text, and the banner
                                // title changes; other targets show the server's msg under a
                                // safety title.
                                if ("39064".equals(targetId + "")) {
                                    urgent_msg_tv.setText(getString(R.string.gov_server_work_time_desc, getString(R.string.server_small_t)));
                                    tip_title_tv.setText(getString(R.string.warm_prompt));
                                } else if ("39065".equals(targetId + "")) {
                                    urgent_msg_tv.setText(getString(R.string.gov_server_work_time_desc, getString(R.string.server_small_c)));
                                    tip_title_tv.setText(getString(R.string.warm_prompt));
                                } else {
                                    urgent_msg_tv.setText(desc);
                                    tip_title_tv.setText(getString(R.string.conversation_safe_tipe));
                                }
                                top_operate_rl.setVisibility(View.VISIBLE);
                            } else {
                                top_operate_rl.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage());
                        }

                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the generated dispatcher map the phone permission result to callPhone or
        // to the denied and never-ask methods.
        ConversationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 155 comes from jumpGroupDetail and 178 from the join-application list.
        switch (requestCode) {
            case 155:
                if (resultCode == 10003
                        || resultCode == 10004) {//退出当前群聊关闭当前界面
                    finish();
                }
                break;
            case 178:
                // The reload passes true so the progress dialog shows while the list refreshes.
                if (resultCode == RESULT_OK && conversationType == Conversation.ConversationType.GROUP) {
                    //刷新申请加入群聊用户列表;
                    requestApplyJionGroupUserList(true);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Cancels every OkGo request tagged with this activity, so their callbacks do not
            // touch destroyed views.
            OkGo.getInstance().cancelTag(this);
            // The isRegistered check lets this run even if onCreate did not reach the
            // registration.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        // super.onDestroy runs last, after request cancellation and EventBus cleanup.
        super.onDestroy();
    }
}
