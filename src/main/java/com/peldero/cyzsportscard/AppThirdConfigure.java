/*
 * Starts the app's third-party SDKs from one entry point, initAllThirdSdk, which runs in a fixed
 * order: crash reporting and upgrade settings through Bugly, then analytics and social-sharing
 * keys through UMConfigure and PlatformConfig, then the RongIM chat client with its custom message
 * types and view providers, and last the ad SDK plus a WebView data directory for each process.
 * The held Context feeds Bugly, UMConfigure and SPUtils, while the IM and ad calls take
 * Utils.getApp() instead. Utils must therefore already be initialized, and MyApplication.onCreate
 * calls Utils.init before it creates this class. The inner interceptor leaves IM notifications as
 * they are except for their tap action, which it points at MainActivity with the conversation's
 * identifiers.
 */
package com.peldero.cyzsportscard;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import cj.mobile.CJMobileAd;
import cj.mobile.listener.CJInitListener;

import com.peldero.cyzsportscard.message.CustomShopMallPTMsg;
import com.peldero.cyzsportscard.message.CustomShoppingMessage;
import com.peldero.cyzsportscard.message.CustomTradeCardMessage;
import com.peldero.cyzsportscard.message.TCRedPacketMessage;
import com.peldero.cyzsportscard.message.TCShareLinkToGroupMessage;
import com.peldero.cyzsportscard.receiver.MyReceiveMessageListener;
import com.peldero.cyzsportscard.rongcloud.MyDataProcessor;
import com.peldero.cyzsportscard.rongcloud.RongYunPlugin.CustomExtensionModule;
import com.peldero.cyzsportscard.rongcloud.RongYunProvider.CustomShopMallPTProvider;
import com.peldero.cyzsportscard.rongcloud.RongYunProvider.CustomShoppingPrivateMsgProvider;
import com.peldero.cyzsportscard.rongcloud.RongYunProvider.CustomTradeCardPrivateMsgProvider;
import com.peldero.cyzsportscard.rongcloud.RongYunProvider.GroupConversationProvider;
import com.peldero.cyzsportscard.rongcloud.RongYunProvider.MyTextMessageItemProvider;
import com.peldero.cyzsportscard.rongcloud.RongYunProvider.MyVoiceMessageItemProvider;
import com.peldero.cyzsportscard.rongcloud.RongYunProvider.TCRedPacketItemProvider;
import com.peldero.cyzsportscard.rongcloud.RongYunProvider.TCShareLinkToGroupItemProvider;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.Utils;
import com.peldero.cyzsportscard.view.activity.ConversationActivity;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.messgelist.provider.HQVoiceMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.notification.NotificationConfig;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.push.RongPushClient;
import io.rong.push.RongPushPlugin;
import io.rong.push.pushconfig.PushConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方SDK配置类
 *
 */
public class AppThirdConfigure {

    /**
     * Log tag the notification interceptor uses when it logs the incoming tap Intent.
     */
    private final String TAG = "AppThirdConfigure";
    /**
     * Context given by the caller; MyApplication passes itself here.
     */
    private Context context;

    public AppThirdConfigure(Context context) {
        this.context = context;
    }

    /**
     * 初始化所有第三方SDK
     */
    public void initAllThirdSdk() {
        // 取消Beta自动检测更新
        // 检测升级信息过程中可能产生ANR异常(卡顿)，不需要可以关闭
        Beta.autoCheckUpgrade = false;
        // 设置自定义升级对话框
        Beta.upgradeDialogLayoutId = R.layout.dialog_bulgy_upgrade_custom_layout;
        //初始化bugly
        Bugly.init(context, "YOUR_BUGLY_APP_ID", false);
        //UM SDK初始化
        if (!UMConfigure.getInitStatus()) {
            // Skipped when UMConfigure already reports itself initialized, so a second call to
            // initAllThirdSdk does not set up the analytics library twice.
            initUMengConfig();
        }
        // 初始化融云im
        initRongIMConfig();
        //初始化超级联盟广告sdk
        initCJAd();
    }

    /**
     * Public, so it can be run on its own: it sets up analytics first, then registers the app keys
     * used for Weibo, WeChat and QQ sharing.
     */
    public void initUMengConfig() {
        /**
         * 初始化common库
         * 参数1:上下文，不能为空
         * 参数2:【友盟+】 AppKey
         * 参数3:【友盟+】 Channel
         * 参数4:设备类型，UMConfigure.DEVICE_TYPE_PHONE为手机、UMConfigure.DEVICE_TYPE_BOX为盒子，默认为手机
         * 参数5:Push推送业务的secret
         */
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "Umeng");
        // preInit carries only the key and channel and comes before init, which adds the phone
        // device type and the push secret; both calls pass the same key and channel.
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://mobile.umeng.com/social");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // The authority is the package name plus ".fileprovider", e.g.
        // "com.peldero.cyzsportscard.fileprovider". It has to match the FileProvider authority
        // declared in the manifest, or file sharing to WeChat, QQ and Weibo fails to resolve the
        // URI.
        PlatformConfig.setWXFileProvider(context.getPackageName() + ".fileprovider");
        PlatformConfig.setQQFileProvider(context.getPackageName() + ".fileprovider");
        PlatformConfig.setSinaFileProvider(context.getPackageName() + ".fileprovider");
        // 打开页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // BuildConfig.DEBUG is false in this release build, so the analytics log output stays off.
        UMConfigure.setLogEnabled(BuildConfig.DEBUG);
        UMConfigure.setProcessEvent(true);
    }

    /**
     * 初始化融云IM
     */
    private void initRongIMConfig() {
        // The push plugin starts before RongIM.init, and every listener, provider and route below
        // is attached only after init has run.
        RongPushPlugin.init(Utils.getApp());
        RongIM.init(Utils.getApp(), "YOUR_RONGCLOUD_APP_KEY", true);
        //添加消息接收的监听
        RongIM.addOnReceiveMessageListener(new MyReceiveMessageListener());
        //自定义通知拦截器
        RongConfigCenter.notificationConfig().setInterceptor(new RCloudNotifyInterceptror());
        //设置自定义扩展模块
        RongExtensionManager.getInstance().setExtensionConfig(new CustomExtensionModule());
        //添加自定义会话列表
        RongConfigCenter.conversationListConfig().getProviderManager().addProvider(new GroupConversationProvider());
        //设置数据提供者，修改会话的Title,以便于显示名称
        RongConfigCenter.conversationListConfig().setDataProcessor(new MyDataProcessor());
        //替换文字消息
        RongConfigCenter.conversationConfig().replaceMessageProvider(TextMessageItemProvider.class, new MyTextMessageItemProvider());
        //替换语音消息
        RongConfigCenter.conversationConfig().replaceMessageProvider(HQVoiceMessageItemProvider.class, new MyVoiceMessageItemProvider());
        //注册自定义消息
        List<Class<? extends MessageContent>> registerMsgTypes = new ArrayList<>();
        registerMsgTypes.add(CustomShopMallPTMsg.class);
        registerMsgTypes.add(CustomTradeCardMessage.class);
        registerMsgTypes.add(CustomShoppingMessage.class);
        registerMsgTypes.add(TCRedPacketMessage.class);
        registerMsgTypes.add(TCShareLinkToGroupMessage.class);
        // Registers all five custom content classes in one call; the five providers added after
        // this draw custom message items in the conversation screen.
        RongIMClient.registerMessageType(registerMsgTypes);
        //添加平台代付
        RongConfigCenter.conversationConfig().addMessageProvider(new CustomShopMallPTProvider());
        //添加交易卡
        RongConfigCenter.conversationConfig().addMessageProvider(new CustomTradeCardPrivateMsgProvider());
        //添加购物车
        RongConfigCenter.conversationConfig().addMessageProvider(new CustomShoppingPrivateMsgProvider());
        //添加红包
        RongConfigCenter.conversationConfig().addMessageProvider(new TCRedPacketItemProvider());
        //添加分享链接
        RongConfigCenter.conversationConfig().addMessageProvider(new TCShareLinkToGroupItemProvider());
        //注册会话activity
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, ConversationActivity.class);
    }

    /**
     * Reads the value saved under the msa_oaid key, then sets the ad SDK's privacy flag and starts
     * it, and last gives WebView its own data directory in each process.
     */
    private void initCJAd() {
        // 读取已保存的oaid
        Object obj = SPUtils.get(context, "msa_oaid", "");
        if (obj != null && obj instanceof String) {
            String oaid = (String) obj;
            if (TextUtils.isEmpty(oaid)) {
            }
        }
        // The compliance flag is set before CJMobileAd.init is called.
        CJMobileAd.privacyCompliance(Utils.getApp(), true);
        CJMobileAd.init(Utils.getApp(), "YOUR_CJ_AD_APP_ID", new CJInitListener() {
            @Override
            public void initSuccess() {
            }

            @Override
            public void initFailed(String s) {
            }
        });
        //适配9.0时webview所使用的data目录，不能使多个进程所使用的名称相同
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android 9, one WebView data directory cannot be shared by several processes of
            // an app, so each process uses its own name as the suffix and two processes never
            // share a directory. Application.getProcessName exists only from API 28, which the
            // version check guarantees. setDataDirectorySuffix throws IllegalStateException if a
            // WebView was already created in this process, and the catch keeps that from stopping
            // startup.
            try {
                String processName = Application.getProcessName();
                WebView.setDataDirectorySuffix(processName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the push settings for each vendor channel: enableHWPush and enableVivoPush take only
     * a flag, while the Mi, MeiZu and Oppo options each take an id and key pair; the built config
     * is handed to RongPushClient.
     */
    private void initPush() {
        // 配置融云各厂商推送渠道：华为、小米、魅族、VIVO、OPPO
        PushConfig config = new PushConfig.Builder()
                .enableHWPush(true)
                .enableMiPush(
                        "YOUR_MI_PUSH_APP_ID",
                        "YOUR_MI_PUSH_APP_KEY")
                .enableMeiZuPush(
                        "YOUR_MEIZU_PUSH_APP_ID",
                        "YOUR_MEIZU_PUSH_APP_KEY")
                .enableVivoPush(true)
                .enableOppoPush(
                        "YOUR_OPPO_PUSH_APP_KEY",
                        "YOUR_OPPO_PUSH_APP_SECRET")
                .build();
        RongPushClient.setPushConfig(config);
    }

    /**
     * Customizes only the tap action of IM notifications: no message is blocked, each channel is
     * registered exactly as given, and no message is raised as heads-up.
     */
    private class RCloudNotifyInterceptror implements NotificationConfig.Interceptor {
        @Override
        public boolean isNotificationIntercepted(Message message) {
            //这里的拦截是屏蔽指定 Message，例如某些样式不显示时忽略，不作其他任何自定义处理
            return false;
        }

        @Override
        public NotificationChannel onRegisterChannel(NotificationChannel channel) {
            //不拦截，直接默认创建这个渠道
            return channel;
        }

        @Override
        public boolean isHighPriorityMessage(Message message) {
            //这里可以过滤某些 Message 用于显示 HeadUp 推送。
            return false;
        }

        /**
         * Replaces the SDK's tap target with MainActivity, which does the routing. When point is
         * null, no extras are set and request code 0 is used. Otherwise the code is the hash of
         * type plus target, e.g. "PRIVATE" and "1001" give "PRIVATE1001".hashCode(). A missing
         * string extra reads as null and is joined as the text null.
         */
        @Override
        public PendingIntent onPendingIntent(PendingIntent intent, Intent point) {
            Log.w(TAG, String.valueOf(point));
            Intent mIntent = new Intent(Utils.getApp(), MainActivity.class);
            int requestCode = 0;
            //统一在主页进行跳转调用
            if (point != null) {
                String conversationType = point.getStringExtra("ConversationType");
                String targetId = point.getStringExtra("targetId");
                // messageId falls back to -1 when the extra is absent and is forwarded unchanged.
                int messageId = point.getIntExtra("messageId", -1);
                mIntent.putExtra("jump_type", 80); //系统自带通知消息跳转
                mIntent.putExtra("ConversationType", conversationType);
                mIntent.putExtra("targetId", targetId);
                mIntent.putExtra("messageId", messageId);
                // If MainActivity is already in the task, the activities above it are finished and
                // the running instance receives the intent in onNewIntent instead of a new
                // instance starting.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                requestCode = (conversationType + targetId).hashCode();
            }
            // The request code is derived from the conversation, so each conversation keeps its own
            // PendingIntent. FLAG_UPDATE_CURRENT replaces its extras with this call's, so the
            // latest notification of that conversation is the one delivered.
            PendingIntent mPendingIntent = PendingIntent.getActivity(Utils.getApp(), requestCode, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            return mPendingIntent;
        }
    }

}
