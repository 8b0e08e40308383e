// Stand-in for RongCloud IMKit 5.x (io.rong.imkit.conversationlist.ConversationListFragment), not
// served by this registry: a RecyclerView of the conversations stored by the in-memory IM
// (io.rong.imlib.RongIMClient), of the data processor's types and through its filter, drawn by
// the registered row providers; it follows every stored change, and a tap opens the
// conversation.
package io.rong.imkit.conversationlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.DataProcessor;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    protected ConversationListAdapter mAdapter;
    private final Runnable refresher = this::refresh;

    /** The adapter the list uses; a subclass may give its own. */
    protected ConversationListAdapter onResolveAdapter() {
        return new ConversationListAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        mAdapter = onResolveAdapter();
        mAdapter.setItemClickListener(new IViewProviderListener<BaseUiConversation>() {
            @Override
            public void onViewClick(int clickType, BaseUiConversation data) {
                Conversation conversation = data.mCore;
                Bundle bundle = new Bundle();
                bundle.putString("title", conversation.getConversationTitle());
                RongIM.getInstance().startConversation(getContext(), conversation.getConversationType(), conversation.getTargetId(), bundle);
            }

            @Override
            public boolean onViewLongClick(int clickType, BaseUiConversation data) {
                return false;
            }
        });
        list.setAdapter(mAdapter);
        return list;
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

    private void refresh() {
        if (mAdapter == null || getContext() == null) {
            return;
        }
        DataProcessor<Conversation> processor = RongConfigCenter.conversationListConfig().getDataProcessor();
        Conversation.ConversationType[] types = processor == null ? new Conversation.ConversationType[0] : processor.supportedTypes();
        List<Conversation> conversations = RongIMClient.getInstance().getConversationList(types);
        if (processor != null) {
            conversations = processor.filtered(conversations);
        }
        List<BaseUiConversation> rows = new ArrayList<>();
        for (Conversation conversation : conversations) {
            rows.add(new BaseUiConversation(getContext(), conversation));
        }
        mAdapter.setDataCollection(rows);
    }
}
