/*
 * Restyles the kit's text message rows after the library binds them. When content bubbles are on,
 * sent messages get white text and the right-hand bubble, and received ones get black text. Links
 * get a fixed color, and the text is centered vertically. The 14sp text size is applied to every
 * row.
 */
package com.peldero.cyzsportscard.rongcloud.RongYunProvider;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;

import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

public class MyTextMessageItemProvider extends TextMessageItemProvider {


    private static final String TAG = "TextMessageItemProvider";

    private static final int TAG_MESSAGE_ID = -1;

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentholder, final TextMessage data, final UiMessage uiMessage, final int position, final List<UiMessage> list, final IViewProviderListener<UiMessage> listener) {
        super.bindMessageContentViewHolder(holder, parentholder, data, uiMessage, position, list, listener);
        // Direction decides the styling: only SEND counts as our own message.
        boolean isSender = uiMessage.getMessage().getMessageDirection().equals(Message.MessageDirection.SEND);
        TextView text = (TextView) holder.getView(R.id.rc_text);
        // Colors and bubble apply only when the config shows a content bubble. Received messages
        // get no background change here.
        if (mConfig.showContentBubble) {
            text.setTextColor(isSender?Color.WHITE:Color.BLACK);
            text.setLinkTextColor(Color.parseColor("#ffba2c"));
            text.setGravity(Gravity.CENTER_VERTICAL);
            if (isSender){
                parentholder.setBackgroundRes(R.id.rc_text, R.drawable.rc_ic_bubble_right);
            }
        }

        // This sits outside the bubble check, so every text row uses 14sp regardless of the
        // config.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f);


    }


}
