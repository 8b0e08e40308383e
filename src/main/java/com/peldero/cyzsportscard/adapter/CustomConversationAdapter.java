/*
 * Subclass of IMKit's ConversationListAdapter that adds or overrides nothing.
 */
package com.peldero.cyzsportscard.adapter;

import io.rong.imkit.conversationlist.ConversationListAdapter;

public class CustomConversationAdapter extends ConversationListAdapter {
}
