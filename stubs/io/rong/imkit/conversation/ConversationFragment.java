// Stand-in for RongCloud IMKit 5.x (io.rong.imkit.conversation.ConversationFragment), not served
// by this registry: one conversation's screen, built in code. It takes the conversation from its
// activity's intent ("ConversationType", "targetId", as RongIM.startConversation puts them),
// lists the messages stored by the in-memory IM (io.rong.imlib.RongIMClient), oldest first,
// through the registered message item providers, marks them read, follows every stored change,
// hands clicks to the app's ConversationClickListener, and has the input bar (RongExtension).
package io.rong.imkit.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private RongExtension extension;
    private RecyclerView messageList;
    private final MessageAdapter adapter = new MessageAdapter();
    private final Runnable refresher = this::refresh;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intent intent = requireActivity().getIntent();
        String type = intent.getStringExtra("ConversationType");
        conversationType = type == null ? null : Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US));
        targetId = intent.getStringExtra("targetId");
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        messageList = new RecyclerView(inflater.getContext());
        messageList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(inflater.getContext(), this, conversationType, targetId);
        root.addView(extension);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RongIMClient.getInstance().addOnChangedListener(refresher);
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeOnChangedListener(refresher);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (extension == null || !extension.onActivityPluginResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void refresh() {
        if (conversationType == null || targetId == null || getContext() == null) {
            return;
        }
        final List<UiMessage> rows = new ArrayList<>();
        final boolean[] unread = {false};
        // Loads every stored message of the conversation in one call, and reloads all of them on
        // each change; the kit's conversation screen loads history page by page instead.
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, -1, Integer.MAX_VALUE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        Collections.reverse(messages);
                        for (Message message : messages) {
                            rows.add(new UiMessage(message));
                            unread[0] |= message.getMessageDirection() == Message.MessageDirection.RECEIVE
                                    && !message.getReceivedStatus().isRead();
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        adapter.data = rows;
        adapter.notifyDataSetChanged();
        if (!rows.isEmpty()) {
            messageList.scrollToPosition(rows.size() - 1);
        }
        if (unread[0]) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
        }
    }

    /** Message rows: the first provider that takes the message draws it; others show their notice text. */
    private class MessageAdapter extends RecyclerView.Adapter<ViewHolder> implements IViewProviderListener<UiMessage> {
        List<UiMessage> data = new ArrayList<>();

        private List<BaseMessageItemProvider<?>> providers() {
            return RongConfigCenter.conversationConfig().getMessageProviders();
        }

        @Override
        public int getItemViewType(int position) {
            List<BaseMessageItemProvider<?>> providers = providers();
            for (int i = 0; i < providers.size(); i++) {
                if (providers.get(i).isItemViewType(data.get(position))) {
                    return i;
                }
            }
            return -1;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType < 0) {
                TextView notice = new TextView(parent.getContext());
                notice.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                notice.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ViewHolder(parent.getContext(), notice);
            }
            return providers().get(viewType).onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            UiMessage uiMessage = data.get(position);
            int viewType = getItemViewType(position);
            if (viewType >= 0) {
                providers().get(viewType).bindViewHolder(holder, uiMessage, position, data, this);
            } else if (uiMessage.getContent() instanceof InformationNotificationMessage) {
                ((TextView) holder.itemView).setText(((InformationNotificationMessage) uiMessage.getContent()).getMessage());
            } else if (uiMessage.getContent() instanceof GroupNotificationMessage) {
                ((TextView) holder.itemView).setText(((GroupNotificationMessage) uiMessage.getContent()).getMessage());
            } else {
                ((TextView) holder.itemView).setText("");
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onViewClick(int clickType, UiMessage uiMessage) {
            ConversationClickListener listener = RongIM.getConversationClickListener();
            if (listener == null) {
                return;
            }
            // The listener's boolean result is ignored, so nothing more happens when it returns
            // false, whereas the kit then runs its own default handling of the click.
            if (clickType == BaseMessageItemProvider.CLICK_PORTRAIT) {
                listener.onUserPortraitClick(getContext(), conversationType, uiMessage.getUserInfo(), targetId);
            } else {
                listener.onMessageClick(getContext(), messageList, uiMessage.getMessage());
            }
        }

        @Override
        public boolean onViewLongClick(int clickType, UiMessage uiMessage) {
            ConversationClickListener listener = RongIM.getConversationClickListener();
            // Every long click goes to onMessageLongClick, even one on a portrait, which the kit
            // hands to onUserPortraitLongClick instead.
            return listener != null && listener.onMessageLongClick(getContext(), messageList, uiMessage.getMessage());
        }
    }
}
