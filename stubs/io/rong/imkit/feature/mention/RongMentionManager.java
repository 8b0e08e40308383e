// Stand-in for RongCloud IMKit 5.x (io.rong.imkit.feature.mention.RongMentionManager), not served
// by this registry: keeps the app's provider of a group's members (for @-mentions).
package io.rong.imkit.feature.mention;

import io.rong.imlib.model.UserInfo;

import java.util.List;

public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private IGroupMembersProvider groupMembersProvider;

    public interface IGroupMemberCallback {
        void onGetGroupMembersResult(List<UserInfo> members);
    }

    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    public void setGroupMembersProvider(IGroupMembersProvider provider) {
        groupMembersProvider = provider;
    }
}
