// Stand-in for RongCloud IMKit 5.x (io.rong.imkit.conversationlist.provider
// .BaseConversationProvider), not served by this registry: a conversation-list row built in code
// (title with the app's id "rc_conversation_title", latest message, unread count). It takes any
// conversation; subclasses narrow isItemViewType.
package io.rong.imkit.conversationlist.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

import java.util.List;

public class BaseConversationProvider implements IViewProvider<BaseUiConversation> {

    @Override
    public boolean isItemViewType(BaseUiConversation item) {
        return true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setId(context.getResources().getIdentifier("rc_conversation_title", "id", context.getPackageName()));
        row.addView(title);
        row.addView(new TextView(context));
        row.addView(new TextView(context));
        return new ViewHolder(context, row);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, final BaseUiConversation item, int position, List<BaseUiConversation> list,
                               final IViewProviderListener<BaseUiConversation> listener) {
        LinearLayout row = (LinearLayout) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(item.mCore.getConversationTitle());
        ((TextView) row.getChildAt(1)).setText(item.mConversationContent);
        int unread = item.mCore.getUnreadMessageCount();
        TextView unreadView = (TextView) row.getChildAt(2);
        unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        unreadView.setText(unread > 99 ? "99+" : String.valueOf(unread));
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onViewClick(0, item);
            }
        });
    }
}
