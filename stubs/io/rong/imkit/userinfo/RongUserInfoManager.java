// Stand-in for RongCloud IMKit 5.x (io.rong.imkit.userinfo.RongUserInfoManager), not served by
// this registry: the kit's cache of user and group info, filled by RongIM.refresh*InfoCache and,
// on a miss, by the app's providers (asked once an id: a provider that answers later refreshes the cache);
// a refresh that changes a name or portrait redraws the kit's lists.
package io.rong.imkit.userinfo;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Objects;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Set<String> asked = new HashSet<>();
    private UserDataProvider.UserInfoProvider userInfoProvider;
    private UserDataProvider.GroupInfoProvider groupInfoProvider;
    private UserInfo currentUserInfo;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public void setGroupInfoProvider(UserDataProvider.GroupInfoProvider provider) {
        groupInfoProvider = provider;
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        refreshUserInfoCache(userInfo);
    }

    public UserInfo getUserInfo(String userId) {
        UserInfo info = users.get(userId);
        if (info == null && userId != null && userInfoProvider != null && asked.add("user " + userId)) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null) {
                users.put(userId, info);
            }
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        Group group = groups.get(groupId);
        if (group == null && groupId != null && groupInfoProvider != null && asked.add("group " + groupId)) {
            group = groupInfoProvider.getGroupInfo(groupId);
            if (group != null) {
                groups.put(groupId, group);
            }
        }
        return group;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            UserInfo old = users.put(userInfo.getUserId(), userInfo);
            if (old == null || !Objects.equals(old.getName(), userInfo.getName())
                    || !Objects.equals(old.getPortraitUri(), userInfo.getPortraitUri())) {
                RongIMClient.getInstance().changed();
            }
        }
    }

    public void refreshGroupInfoCache(Group group) {
        if (group != null && group.getId() != null) {
            Group old = groups.put(group.getId(), group);
            if (old == null || !Objects.equals(old.getName(), group.getName())
                    || !Objects.equals(old.getPortraitUri(), group.getPortraitUri())) {
                RongIMClient.getInstance().changed();
            }
        }
    }
}
