// Stand-in for RongCloud IMKit 5.x (HQVoiceMessageItemProvider), not served by this registry: the
// voice bubble, showing the length in a TextView with the app's id "rc_duration"; no audio plays.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;

import java.util.List;

public class HQVoiceMessageItemProvider extends BaseMessageItemProvider<HQVoiceMessage> {

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        TextView duration = new TextView(context);
        duration.setId(context.getResources().getIdentifier("rc_duration", "id", context.getPackageName()));
        return new ViewHolder(context, duration);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, HQVoiceMessage message, UiMessage uiMessage,
                                                int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ((TextView) holder.itemView).setText(message.getDuration() + "\"");
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, HQVoiceMessage message, UiMessage uiMessage, int position, List<UiMessage> list,
                                  IViewProviderListener<UiMessage> listener) {
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof HQVoiceMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, HQVoiceMessage message) {
        return new SpannableString("[语音]");
    }
}
