/*
 * Shows group conversations in the conversation list with an icon after the title. isItemViewType
 * claims only GROUP conversations, and view creation is left to the base provider. bindViewHolder
 * lets the base provider bind the row first, then addIconForTitle replaces the title text with the
 * title followed by an image span.
 */
package com.peldero.cyzsportscard.rongcloud.RongYunProvider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.widget.VerticalImageSpan2;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class GroupConversationProvider extends BaseConversationProvider {

    @Override
    public boolean isItemViewType(BaseUiConversation baseUiConversation) {
        // Returns true only when the conversation type is GROUP.
        boolean isGroup = baseUiConversation.mCore.getConversationType().equals(Conversation.ConversationType.GROUP);
        return isGroup;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return super.onCreateViewHolder(viewGroup,i);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, BaseUiConversation baseUiConversation, int i, List<BaseUiConversation> list, IViewProviderListener<BaseUiConversation> iViewProviderListener) {
        // The base bind runs first, so the spanned title written below is the last write to
        // rc_conversation_title.
        super.bindViewHolder(viewHolder, baseUiConversation, i, list, iViewProviderListener);

        TextView tittle_tv= (TextView) viewHolder.getView(R.id.rc_conversation_title);

        addIconForTitle(viewHolder.getContext(),tittle_tv,baseUiConversation.mCore.getConversationTitle());

    }

    private void addIconForTitle(Context context, TextView tv, String tittle) {
        // With a null context nothing is written, and the title stays as the base bind left it.
        if (context != null) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.group_chat_tittle_icon);
            if (drawable != null) {
                // Two spaces are appended and the span covers only the second one. For "Fans" the
                // text becomes "Fans  " (length 6), and the icon replaces index 5, leaving one
                // space between title and icon.
                String tittle_show = tittle + "  ";
                SpannableString ss = new SpannableString(tittle_show);
                // Drawables have empty bounds until they are set, so the icon is given its
                // intrinsic size before it goes into the span.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                VerticalImageSpan2 ims = new VerticalImageSpan2(drawable);
                ss.setSpan(ims, tittle.length() + 1, tittle_show.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tv.setText(ss);
            } else {
                tv.setText(tittle);
            }
        }
    }
}
