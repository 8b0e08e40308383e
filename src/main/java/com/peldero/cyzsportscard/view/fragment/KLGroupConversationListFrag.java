/*
 * Puts a header above the IM conversation list in one vertical layout, and lets the list's adapter
 * keep only GROUP conversations. After each list update, and after clearing unread state, it asks
 * the unread listener to recount. Each onResume refreshes the header: the latest SYSTEM message
 * text is read from RongIMClient, while recommended groups and users are fetched with OkGo
 * requests tagged with this fragment. Those requests are cancelled in onDestroyView. getUser and
 * loadRecommendGroups are static and take the tag, user, page and adapter as arguments, so they
 * depend on none of this fragment's fields.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CustomConversationAdapter;
import com.peldero.cyzsportscard.adapter.KLRecommendGroupRvAdatper;
import com.peldero.cyzsportscard.adapter.KLRecommendUserRvAdapter;
import com.peldero.cyzsportscard.databinding.HeaderKaliaoMainTopLayoutBinding;
import com.peldero.cyzsportscard.listener.IUnreadNumListener;
import com.peldero.cyzsportscard.module.model.CCFocusRankingInfo;
import com.peldero.cyzsportscard.module.model.KLRecommendGroupInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.view.activity.KLAllRecommendGroupListAct;
import com.peldero.cyzsportscard.view.activity.KLMyGroupListAct;
import com.peldero.cyzsportscard.view.activity.KLSearchUserActivity;
import com.peldero.cyzsportscard.view.activity.NSystemMsgListActivity;
import com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.conversationlist.ConversationListAdapter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * 卡聊: the group chats of the IM list under a header (header_kaliao_main_top_layout) with user
 * search, the latest system notice, my groups, recommended groups and recommended users. Each
 * change of the list, and clearing it, asks the unread listener to recount.
 */
public class KLGroupConversationListFrag extends CustomConversationListFragment implements View.OnClickListener {

    private static final String TAG = "KLGroupConversationList";
    /**
     * This type drives both the row filter in the adapter and the unread clearing in
     * clearAllUnreadMsg.
     */
    private static final Conversation.ConversationType TYPE = Conversation.ConversationType.GROUP;

    /**
     * Optional; while it is null, no recount is requested.
     */
    private IUnreadNumListener iUnreadNumListener;
    private HeaderKaliaoMainTopLayoutBinding header;
    private final List<KLRecommendGroupInfo> recommendGroups = new ArrayList<>();
    private final List<CCFocusRankingInfo> recommendUsers = new ArrayList<>();
    private KLRecommendGroupRvAdatper groupRvAdapter;
    private KLRecommendUserRvAdapter userRvAdapter;
    /**
     * The page of recommended groups shown; the refresh button moves to the next one.
     */
    private int groupPageNum = 1;

    public void setiUnreadNumListener(IUnreadNumListener iUnreadNumListener) {
        this.iUnreadNumListener = iUnreadNumListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View list = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching to the container, so that it can be added to the wrapper
        // layout below.
        header = HeaderKaliaoMainTopLayoutBinding.inflate(inflater, container, false);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(header.getRoot(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 gives the list all the space left under the header's wrap-content
        // height.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        header.bannerLayoutCv.setVisibility(View.GONE);
        header.searchTv.setText(R.string.kl_header_search);
        header.notifyTitleTv.setText(R.string.kl_header_sys_notify);
        header.recommandTitleTv.setText(R.string.kl_header_recommend_group);

        header.groupRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        groupRvAdapter = new KLRecommendGroupRvAdatper(R.layout.item_rv_kl_recommend_group_layout, recommendGroups);
        groupRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Any recommended group opens the full recommended-group list, not the group that
                // was tapped.
                startActivity(new Intent(getContext(), KLAllRecommendGroupListAct.class));
            }
        });
        header.groupRv.setAdapter(groupRvAdapter);

        header.kayouRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        userRvAdapter = new KLRecommendUserRvAdapter(R.layout.item_rv_kl_recomment_kayou, recommendUsers);
        userRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(getContext(), PCShowcardOrAlbumDynamicAct.class);
                intent.putExtra("uid", recommendUsers.get(position).getUserId());
                startActivity(intent);
            }
        });
        header.kayouRv.setAdapter(userRvAdapter);

        header.searchLl.setOnClickListener(this);
        header.systemMsgRl.setOnClickListener(this);
        header.myGroupRl.setOnClickListener(this);
        header.allRecommandGroupLl.setOnClickListener(this);
        header.refreshGroupIbtn.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        showSysNotify();
        // Called on every resume, so each return to this tab reloads the header's data.
        requestRecommendGroups();
        requestRecommendUsers();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_ll) {
            startActivity(new Intent(getContext(), KLSearchUserActivity.class));
        } else if (id == R.id.system_msg_rl) {
            startActivity(new Intent(getContext(), NSystemMsgListActivity.class));
        } else if (id == R.id.my_group_rl) {
            Intent intent = new Intent(getContext(), KLMyGroupListAct.class);
            intent.putExtra("is_show_header", true);
            startActivity(intent);
        } else if (id == R.id.all_recommand_group_ll) {
            startActivity(new Intent(getContext(), KLAllRecommendGroupListAct.class));
        } else if (id == R.id.refresh_group_ibtn) {
            // A page past the last runs the reset callback, which starts again at page 1.
            groupPageNum++;
            requestRecommendGroups();
        }
    }

    /**
     * The text of the latest system message, if it is a text.
     */
    private void showSysNotify() {
        List<Conversation> system = RongIMClient.getInstance().getConversationList(Conversation.ConversationType.SYSTEM);
        // With no system conversation, or a latest message that is not a TextMessage, the notice
        // line is set to empty text.
        MessageContent latest = system.isEmpty() ? null : system.get(0).getLatestMessage();
        header.sysNotifyContentTv.setText(latest instanceof TextMessage ? ((TextMessage) latest).getContent() : "");
    }

    /**
     * The logged-in user, or null.
     */
    static UserInfo.UserBean getUser(Fragment fragment) {
        // requireActivity throws if the fragment is not attached. A missing UserInfo or data part
        // yields null instead.
        UserInfo userInfo = ((MyApplication) fragment.requireActivity().getApplication()).getUserInfo();
        return userInfo == null || userInfo.getData() == null ? null : userInfo.getData().getUser();
    }

    private void requestRecommendGroups() {
        // Passing this as the tag lets onDestroyView cancel the request. The callback resets the
        // page and loads page 1.
        loadRecommendGroups(this, getUser(this), groupPageNum, groupRvAdapter, new Runnable() {
            @Override
            public void run() {
                groupPageNum = 1;
                requestRecommendGroups();
            }
        });
    }

    /**
     * 推荐群聊: page pageNum of data.groupChats into the adapter. An empty page after the first
     * runs onPastLastPage instead (the callers start again at page 1).
     */
    static void loadRecommendGroups(Object tag, UserInfo.UserBean user, final int pageNum,
                                    final KLRecommendGroupRvAdatper adapter, final Runnable onPastLastPage) {
        // With no logged-in user nothing is requested, and the adapter keeps its current rows.
        if (user == null) {
            return;
        }
        OkGo.<String>post("https://app.example/api/groupChat/groupChat-recommend")
                .tag(tag)
                .params("userId", user.getId())
                .params("token", user.getSysToken())
                .params("searchParam", "")
                .params("pageNum", pageNum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // A non-"1" code is ignored silently and leaves the adapter unchanged.
                            if (!"1".equals(jsonObject.getString("code"))) {
                                return;
                            }
                            JSONArray groupChats = jsonObject.getJSONObject("data").getJSONArray("groupChats");
                            // E.g. page 3 returning no groups runs onPastLastPage. An empty page 1
                            // goes on and sets an empty list, so the reset cannot loop.
                            if (groupChats.length() == 0 && pageNum > 1) {
                                onPastLastPage.run();
                                return;
                            }
                            List<KLRecommendGroupInfo> groups = new ArrayList<>();
                            for (int i = 0; i < groupChats.length(); i++) {
                                JSONObject jo = groupChats.getJSONObject(i);
                                KLRecommendGroupInfo info = new KLRecommendGroupInfo();
                                // id and name are required; a row missing either throws and drops
                                // the whole page. The optional fields fall back to "" or 0.
                                info.setGroupId(jo.getInt("id"));
                                info.setGroupName(jo.getString("name"));
                                info.setGroupPic(jo.optString("headPic"));
                                info.setNumber(jo.optInt("number"));
                                info.setShortDesc(jo.optString("shortDesc"));
                                groups.add(info);
                            }
                            adapter.setList(groups);
                        } catch (Exception e) {
                            Log.e(TAG, "" + e.getMessage());
                        }
                    }
                });
    }

    /**
     * 推荐卡友: the users of data (userId, name, pic).
     */
    private void requestRecommendUsers() {
        UserInfo.UserBean user = getUser(this);
        if (user == null) {
            return;
        }
        OkGo.<String>post("https://app.example/api/circle/recommend-users")
                .tag(this)
                .params("userId", user.getId())
                .params("token", user.getSysToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (!"1".equals(jsonObject.getString("code"))) {
                                return;
                            }
                            JSONArray data = jsonObject.getJSONArray("data");
                            List<CCFocusRankingInfo> users = new ArrayList<>();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jo = data.getJSONObject(i);
                                CCFocusRankingInfo info = new CCFocusRankingInfo();
                                // As with groups, a missing userId or name aborts the whole list,
                                // and a missing pic becomes "".
                                info.setUserId(jo.getInt("userId"));
                                info.setUserName(jo.getString("name"));
                                info.setUserPic(jo.optString("pic"));
                                users.add(info);
                            }
                            userRvAdapter.setList(users);
                        } catch (Exception e) {
                            Log.e(TAG, "" + e.getMessage());
                        }
                    }
                });
    }

    @Override
    protected ConversationListAdapter onResolveAdapter() {
        // The base class hands over every conversation. Only GROUP rows are passed to super, so
        // other types never appear in this list.
        return new CustomConversationAdapter() {
            @Override
            public void setDataCollection(List<BaseUiConversation> data) {
                List<BaseUiConversation> groups = new ArrayList<>();
                for (BaseUiConversation row : data) {
                    if (row.mCore.getConversationType() == TYPE) {
                        groups.add(row);
                    }
                }
                super.setDataCollection(groups);
                if (iUnreadNumListener != null) {
                    iUnreadNumListener.getUnreadMsgCount();
                }
            }
        };
    }

    /**
     * Marks every group chat read.
     */
    public void clearAllUnreadMsg() {
        for (Conversation conversation : RongIMClient.getInstance().getConversationList(TYPE)) {
            // Only conversations that have unread messages are cleared. The null callback means
            // the result is not observed.
            if (conversation.getUnreadMessageCount() > 0) {
                RongIMClient.getInstance().clearMessagesUnreadStatus(TYPE, conversation.getTargetId(), null);
            }
        }
        if (iUnreadNumListener != null) {
            iUnreadNumListener.getUnreadMsgCount();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels both header requests tagged with this fragment, so their callbacks do not fill
        // adapters whose views are being destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
