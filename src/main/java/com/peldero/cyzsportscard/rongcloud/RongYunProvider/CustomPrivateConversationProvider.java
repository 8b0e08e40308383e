/*
 * Registers a private conversation-list provider that behaves exactly like RongCloud's
 * PrivateConversationProvider: the constructor and bindViewHolder only delegate to the superclass.
 */
package com.peldero.cyzsportscard.rongcloud.RongYunProvider;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

import java.util.List;

public class CustomPrivateConversationProvider extends PrivateConversationProvider {
    public CustomPrivateConversationProvider() {
        super();
    }

    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation baseUiConversation, int position, List<BaseUiConversation> list, IViewProviderListener<BaseUiConversation> itemClickListener) {
        // The superclass binds the row first, so anything set after this call would override what
        // the base provider filled in.
        super.bindViewHolder(holder, baseUiConversation, position, list, itemClickListener);
    }
}
