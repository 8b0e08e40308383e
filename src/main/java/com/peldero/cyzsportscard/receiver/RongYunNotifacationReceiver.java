/*
 * Handles Rong push notifications, where arrival is only logged. A click on a SYSTEM notification
 * opens the system-message list when the app is running, otherwise the launcher activity with
 * jump_type 10; a click on a PRIVATE or GROUP notification opens MainActivity when running,
 * otherwise the launcher, each with jump_type 12 plus target_id, title and conversation_type
 * extras. Each handled click cancels all of the app's notifications and returns true; a null
 * message, any other conversation type, or an exception returns false.
 */
package com.peldero.cyzsportscard.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.peldero.cyzsportscard.MainActivity;
import com.peldero.cyzsportscard.utils.AppUtils;
import com.peldero.cyzsportscard.view.activity.AppLaucherActivity;
import com.peldero.cyzsportscard.view.activity.NSystemMsgListActivity;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * 融云通知器
 */

public class RongYunNotifacationReceiver extends PushMessageReceiver {
    private final String TAG = RongYunNotifacationReceiver.class.getSimpleName();


    /**
     * 通知到达触发的事件
     *
     * @param context
     * @param message
     * @return
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType,
                                                PushNotificationMessage message) {
        if (message != null) {
            // Only non-null messages are logged, at info level, using the message's toString.
            Log.i(TAG, message.toString());
        }
        return false;
    }


    /**
     * 通知点击后触发的事件
     *
     * @param context
     * @param message
     * @return
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType,
                                                PushNotificationMessage message) {

        if (message != null) {
            try {

                RongPushClient.ConversationType conversationType = message.getConversationType();
                if (conversationType == RongPushClient.ConversationType.SYSTEM) {
                    // AppUtils checks whether this app's own package is running, which picks
                    // between opening the list directly and going through the launcher.
                    boolean running = AppUtils.appIsRunning(context, context.getPackageName());
                    //应用正在运行,直接开启系统消息列表
                    if (running) {
                        Intent intent = new Intent(context, NSystemMsgListActivity.class);
                        // A receiver's Context is not an Activity, so Android requires
                        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    } else {
                        //应用未运行,先启动闪屏页:
                        Intent intent = new Intent(context, AppLaucherActivity.class);
                        //跳转启动类型
                        intent.putExtra("jump_type", 10);

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                    NotificationManager manager = (NotificationManager)
                            context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // cancelAll removes every notification this app has posted, not just the
                    // clicked one.
                    manager.cancelAll();


                    return true;
                } else if (conversationType == RongPushClient.ConversationType.PRIVATE || conversationType == RongPushClient.ConversationType.GROUP) {
                    String id = message.getTargetId();
                    String title = message.getTargetUserName();
                    // Missing ids and names are replaced with empty strings so the extras below
                    // are never null.
                    if (TextUtils.isEmpty(id)) {
                        id = "";
                    }
                    if (TextUtils.isEmpty(title)) {
                        title = "";
                    }

                    // A not-running app is handled first and returns early; the running case falls
                    // through to MainActivity below.
                    boolean running = AppUtils.appIsRunning(context, context.getPackageName());
                    //应用未运行,先启动闪屏页:
                    if (!running) {
                        Intent intent = new Intent(context, AppLaucherActivity.class);
                        //跳转启动类型
                        intent.putExtra("jump_type", 12);

                        intent.putExtra("target_id", id);
                        intent.putExtra("title", title);
                        // The conversation type travels as the int from getValue.
                        intent.putExtra("conversation_type", conversationType.getValue());

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                        NotificationManager manager = (NotificationManager)
                                context.getSystemService(Context.NOTIFICATION_SERVICE);
                        manager.cancelAll();


                        return true;
                    }

                    // Reached only when the app is running: the same extras go to MainActivity
                    // instead of the launcher.
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("jump_type", 12);

                    intent.putExtra("target_id", id);
                    intent.putExtra("title", title);
                    intent.putExtra("conversation_type", conversationType.getValue());

                    // setFlags replaces earlier flags with NEW_TASK, then CLEAR_TOP with
                    // SINGLE_TOP brings an existing MainActivity in the task to the front,
                    // finishing activities above it, and delivers the intent to onNewIntent
                    // instead of recreating it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                    NotificationManager manager = (NotificationManager)
                            context.getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.cancelAll();
                    return true;
                }

            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }

        // Reached for a null message, a conversation type other than SYSTEM, PRIVATE or GROUP, or
        // after a caught exception.
        return false;
    }

    @Override
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        // Push-state reports are passed to the base receiver unchanged.
        super.onThirdPartyPushState(pushType, action, resultCode);
    }
}
