// Stand-in for RongCloud IMKit 5.x (io.rong.imkit.conversation.messgelist.provider
// .BaseMessageItemProvider), not served by this registry: the base of a message bubble. The
// frame (sender name, side by direction, clicks) is built here in code; the subclass gives the
// content view, binds it, handles its click and gives the conversation-list summary.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public abstract class BaseMessageItemProvider<T extends MessageContent> implements IViewProvider<UiMessage> {
    /** Click types the bubble reports to the list's IViewProviderListener. */
    public static final int CLICK_CONTENT = 1;
    public static final int CLICK_PORTRAIT = 2;

    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T t, UiMessage uiMessage,
                                                         int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    /** True when the click is handled; else the list hands it to the app's click listener. */
    protected abstract boolean onItemClick(ViewHolder holder, T t, UiMessage uiMessage, int position, List<UiMessage> list,
                                           IViewProviderListener<UiMessage> listener);

    protected abstract boolean isMessageViewType(MessageContent messageContent);

    public abstract Spannable getSummarySpannable(Context context, T t);

    @Override
    public boolean isItemViewType(UiMessage item) {
        return isMessageViewType(item.getContent());
    }

    /** The summary of content when this provider draws it, else null. */
    @SuppressWarnings("unchecked")
    public Spannable getSummary(Context context, MessageContent content) {
        return isMessageViewType(content) ? getSummarySpannable(context, (T) content) : null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout frame = new LinearLayout(context);
        frame.setOrientation(LinearLayout.VERTICAL);
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(padding, padding / 2, padding, padding / 2);
        TextView sender = new TextView(context);
        frame.addView(sender);
        ViewHolder content = onCreateMessageContentViewHolder(frame, viewType);
        frame.addView(content.itemView);
        ViewHolder holder = new ViewHolder(context, frame);
        frame.setTag(new ViewHolder[]{content});
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindViewHolder(final ViewHolder holder, final UiMessage uiMessage, final int position, final List<UiMessage> list,
                               final IViewProviderListener<UiMessage> listener) {
        LinearLayout frame = (LinearLayout) holder.itemView;
        final ViewHolder content = ((ViewHolder[]) frame.getTag())[0];
        boolean sent = uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.SEND;
        frame.setGravity(mConfig.centerInHorizontal ? Gravity.CENTER_HORIZONTAL : sent ? Gravity.END : Gravity.START);
        TextView sender = (TextView) frame.getChildAt(0);
        UserInfo user = uiMessage.getUserInfo();
        boolean showSender = mConfig.showPortrait && !mConfig.centerInHorizontal;
        sender.setVisibility(showSender ? View.VISIBLE : View.GONE);
        sender.setText(user == null || user.getName() == null ? uiMessage.getSenderUserId() : user.getName());
        sender.setOnClickListener(v -> {
            if (listener != null) {
                listener.onViewClick(CLICK_PORTRAIT, uiMessage);
            }
        });
        final T t = (T) uiMessage.getContent();
        bindMessageContentViewHolder(content, holder, t, uiMessage, position, list, listener);
        content.itemView.setOnClickListener(v -> {
            if (!onItemClick(content, t, uiMessage, position, list, listener) && listener != null) {
                listener.onViewClick(CLICK_CONTENT, uiMessage);
            }
        });
        content.itemView.setOnLongClickListener(v -> listener != null && listener.onViewLongClick(CLICK_CONTENT, uiMessage));
    }
}
