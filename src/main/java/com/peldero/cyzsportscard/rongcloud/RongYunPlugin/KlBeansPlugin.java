/*
 * Supplies the bean entry of the chat extension panel: its icon, its title, and a click handler.
 * The click handler opens either the group or the private bean-sending screen, depending on the
 * conversation type. Both screens are started through the extension with a request code kept in
 * this class, so their results come back to onActivityResult here. Only a result for the group
 * request posts a refresh event on the default EventBus. Private results, and clicks in other
 * conversation types, lead to nothing further.
 */
package com.peldero.cyzsportscard.rongcloud.RongYunPlugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peldero.cyzsportscard.BeansRedPacket.KlPersonalSendBeansAct;
import com.peldero.cyzsportscard.EventBusMsg.ConversationEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.view.activity.ConversationActivity;
import com.peldero.cyzsportscard.view.activity.KlSendBeans.KlGroupSendBeansActivity;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

/**
 * 卡豆插件：包括个人的和群组的
 */
public class KlBeansPlugin implements IPluginModule {

    private final String TAG = KlBeansPlugin.class.getSimpleName();

    /**
     * Request codes passed to startActivityForPluginResult. onActivityResult uses them to tell the
     * group screen's result from the private one.
     */
    private final int GROUP_SEND_BEANS = 100;
    private final int PERSONAL_SEND_BEANS = 101;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.kl_bean_gray_plugin);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.kadou);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int i) {
        if (currentFragment != null) {
            try {
                Conversation.ConversationType conversationType = extension.getConversationType();
                String targetId = extension.getTargetId();
                // Conversation types other than GROUP and PRIVATE match neither branch, so the
                // click does nothing there.
                if (conversationType == Conversation.ConversationType.GROUP) {
                    //1.跳转群组的发送卡豆界面
                    int numbers = 0;
                    if (currentFragment != null) {
                        FragmentActivity lifecycleActivity = currentFragment.getActivity();
                        if (lifecycleActivity instanceof ConversationActivity) {
                            // The member count stays 0 unless the host activity is a
                            // ConversationActivity. It is passed on to the group screen as
                            // "group_num".
                            numbers = ((ConversationActivity) lifecycleActivity).getGroupNumbers();
                        }
                    }
                    Intent intent = new Intent(currentFragment.getActivity(), KlGroupSendBeansActivity.class);
                    intent.putExtra("id", targetId);
                    intent.putExtra("group_num", numbers);
                    // Passing this plugin as the listener routes the group screen's result back to
                    // onActivityResult with code 100.
                    extension.startActivityForPluginResult(intent, GROUP_SEND_BEANS, this);
                } else if (conversationType == Conversation.ConversationType.PRIVATE) {
                    //2.跳转到个人的发送卡豆界面
                    Intent intent = new Intent(currentFragment.getActivity(), KlPersonalSendBeansAct.class);
                    intent.putExtra("id", targetId);
                    extension.startActivityForPluginResult(intent, PERSONAL_SEND_BEANS, this);
                }
            } catch (Exception e) {
                // Any exception while reading the extension or starting a screen is only logged,
                // and the click is otherwise dropped.
                Log.e(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        //群组发送卡豆成功后更新会话列表
        if (i == GROUP_SEND_BEANS) {
            // The result code i1 and the returned intent are not checked, so any return from the
            // group screen posts this event, which carries type 3.
            EventBus.getDefault().post(new ConversationEventMsg(3, "刷新聊天列表"));
        }
    }


}
