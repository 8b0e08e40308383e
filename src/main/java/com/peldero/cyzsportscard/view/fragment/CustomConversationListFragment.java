/*
 * A conversation list screen that only extends the library's ConversationListFragment; its
 * onCreate adds nothing to the parent's.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import io.rong.imkit.conversationlist.ConversationListFragment;

public class CustomConversationListFragment extends ConversationListFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
