/*
 * Shows the private and system conversations of the IM list under a header for user search and a
 * horizontal strip of recommended groups. onCreateView stacks the header above the list view that
 * CustomConversationListFragment builds, and onViewCreated wires up the header. Each onResume
 * reloads the recommended groups through KLGroupConversationListFrag.loadRecommendGroups, and the
 * refresh button moves on to the next page. The adapter returned by onResolveAdapter drops every
 * row that is not PRIVATE or SYSTEM before the parent list shows it.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CustomConversationAdapter;
import com.peldero.cyzsportscard.adapter.KLRecommendGroupRvAdatper;
import com.peldero.cyzsportscard.databinding.V3HeaderKlPersonalConversationLayoutBinding;
import com.peldero.cyzsportscard.module.model.KLRecommendGroupInfo;
import com.peldero.cyzsportscard.view.activity.KLAllRecommendGroupListAct;
import com.peldero.cyzsportscard.view.activity.KLSearchUserActivity;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.conversationlist.ConversationListAdapter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * The private chats (and system messages) of the IM list under a header
 * (v3_header_kl_personal_conversation_layout) with user search and recommended groups.
 */
public class KLPersonalConversationListFrag extends CustomConversationListFragment implements View.OnClickListener {

    /**
     * The two conversation types this list keeps; the row filter and clearAllUnreadMsg both read
     * them.
     */
    private static final Conversation.ConversationType[] TYPES = {Conversation.ConversationType.PRIVATE,
            Conversation.ConversationType.SYSTEM};

    /**
     * Bound in onCreateView, so it is only usable after super.onCreateView has returned a view.
     */
    private V3HeaderKlPersonalConversationLayoutBinding header;
    /**
     * Backing list handed to groupRvAdapter; loadRecommendGroups fills it through that adapter.
     */
    private final List<KLRecommendGroupInfo> recommendGroups = new ArrayList<>();
    private KLRecommendGroupRvAdatper groupRvAdapter;
    /**
     * Page of recommended groups to ask for; each tap on the refresh button adds one, and the
     * reset callback sets it back to 1.
     */
    private int groupPageNum = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View list = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching, because it is added to root by hand on the next lines.
        header = V3HeaderKlPersonalConversationLayoutBinding.inflate(inflater, container, false);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(header.getRoot(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 makes the list fill whatever height is left below the
        // wrap-content header.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        header.searchTv.setText(R.string.kl_header_search);
        header.recommandTitleTv.setText(R.string.kl_header_recommend_group);
        header.groupRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        groupRvAdapter = new KLRecommendGroupRvAdatper(R.layout.item_rv_kl_recommend_group_layout, recommendGroups);
        groupRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Every recommended-group item opens the full recommended-group list, whatever its
                // position.
                startActivity(new Intent(getContext(), KLAllRecommendGroupListAct.class));
            }
        });
        header.groupRv.setAdapter(groupRvAdapter);
        header.searchLl.setOnClickListener(this);
        header.allRecommandGroupLl.setOnClickListener(this);
        header.refreshGroupIbtn.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from another screen shows fresh groups for the
        // current page.
        requestRecommendGroups();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_ll) {
            startActivity(new Intent(getContext(), KLSearchUserActivity.class));
        } else if (id == R.id.all_recommand_group_ll) {
            startActivity(new Intent(getContext(), KLAllRecommendGroupListAct.class));
        } else if (id == R.id.refresh_group_ibtn) {
            groupPageNum++;
            requestRecommendGroups();
        }
    }

    private void requestRecommendGroups() {
        // The Runnable is a callback for loadRecommendGroups; when it runs, paging restarts at
        // page 1 and the same request is sent again.
        KLGroupConversationListFrag.loadRecommendGroups(this, KLGroupConversationListFrag.getUser(this), groupPageNum,
                groupRvAdapter, new Runnable() {
                    @Override
                    public void run() {
                        groupPageNum = 1;
                        requestRecommendGroups();
                    }
                });
    }

    @Override
    protected ConversationListAdapter onResolveAdapter() {
        return new CustomConversationAdapter() {
            @Override
            public void setDataCollection(List<BaseUiConversation> data) {
                List<BaseUiConversation> personal = new ArrayList<>();
                for (BaseUiConversation row : data) {
                    Conversation.ConversationType type = row.mCore.getConversationType();
                    // Rows of any other type, such as group chats, never reach the parent adapter.
                    if (type == TYPES[0] || type == TYPES[1]) {
                        personal.add(row);
                    }
                }
                super.setDataCollection(personal);
            }
        };
    }

    /**
     * Marks every private chat and system message read.
     */
    public void clearAllUnreadMsg() {
        // Only conversations with unread messages are cleared, so already-read ones cost no extra
        // call; the null callback means the result is not observed.
        for (Conversation conversation : RongIMClient.getInstance().getConversationList(TYPES)) {
            if (conversation.getUnreadMessageCount() > 0) {
                RongIMClient.getInstance().clearMessagesUnreadStatus(conversation.getConversationType(),
                        conversation.getTargetId(), null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending OkGo requests tagged with this fragment before the view goes away,
        // so no answer lands on a dead header.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
