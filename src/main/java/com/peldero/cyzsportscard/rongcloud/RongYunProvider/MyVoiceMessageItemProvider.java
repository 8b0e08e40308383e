/*
 * Colors the duration label of high-quality voice messages after the base provider has bound them.
 * The label is white on sent messages and uses the rc_voice_color resource otherwise.
 */
package com.peldero.cyzsportscard.rongcloud.RongYunProvider;

import com.peldero.cyzsportscard.R;

import io.rong.imkit.conversation.messgelist.provider.HQVoiceMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.message.HQVoiceMessage;

import java.util.List;

public class MyVoiceMessageItemProvider extends HQVoiceMessageItemProvider {
    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentholder, HQVoiceMessage data, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        super.bindMessageContentViewHolder(holder, parentholder, data, uiMessage, position, list, listener);
        // A null uiMessage, or any direction other than SEND, takes the else branch, so received
        // messages get rc_voice_color.
        if (uiMessage != null && uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.SEND) {
            holder.setTextColorRes(R.id.rc_duration,R.color.white);
        } else {
            holder.setTextColorRes(R.id.rc_duration,R.color.rc_voice_color);
        }
    }


}
