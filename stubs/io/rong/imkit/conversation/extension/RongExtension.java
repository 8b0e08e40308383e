// Stand-in for RongCloud IMKit 5.x (io.rong.imkit.conversation.extension.RongExtension), not
// served by this registry: the conversation screen's input bar, built in code: a text field, a
// send button (sends a TextMessage through RongIM) and one button per plugin of the extension
// config. A plugin's activity result comes back to the plugin that started it.
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * Only a text field, a send button and a row of plugin buttons, with no voice input or emoticon
 * board as in the kit's input bar.
 */
public class RongExtension extends LinearLayout {
    private final Fragment fragment;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final SparseArray<IPluginModule> pluginsByRequest = new SparseArray<>();

    public RongExtension(Context context, Fragment fragment, Conversation.ConversationType conversationType, String targetId) {
        super(context);
        this.fragment = fragment;
        this.conversationType = conversationType;
        this.targetId = targetId;
        setOrientation(VERTICAL);
        LinearLayout inputRow = new LinearLayout(context);
        final EditText input = new EditText(context);
        input.setHint("输入消息");
        inputRow.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (TextUtils.isEmpty(text.trim())) {
                return;
            }
            input.setText("");
            RongIM.getInstance().sendMessage(conversationType, targetId, TextMessage.obtain(text), null, null,
                    new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                        }

                        @Override
                        public void onSuccess(Message message) {
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        }
                    });
        });
        inputRow.addView(send);
        addView(inputRow);
        LinearLayout pluginRow = new LinearLayout(context);
        List<IPluginModule> plugins = RongExtensionManager.getInstance().getExtensionConfig().getPluginModules(conversationType, targetId);
        for (int i = 0; i < plugins.size(); i++) {
            final IPluginModule plugin = plugins.get(i);
            final int index = i;
            Button button = new Button(context);
            button.setText(plugin.obtainTitle(context));
            button.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(context), null, null);
            button.setOnClickListener(v -> plugin.onClick(fragment, this, index));
            pluginRow.addView(button);
        }
        addView(pluginRow);
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        // The request code is stored and passed on unchanged, unlike the kit, which rejects codes
        // of 256 or more and packs the plugin's position into the code it starts with.
        pluginsByRequest.put(requestCode, plugin);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Hands an activity result to the plugin that asked for it; false when none did. */
    public boolean onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        IPluginModule plugin = pluginsByRequest.get(requestCode);
        if (plugin == null) {
            return false;
        }
        pluginsByRequest.remove(requestCode);
        plugin.onActivityResult(requestCode, resultCode, data);
        return true;
    }
}
