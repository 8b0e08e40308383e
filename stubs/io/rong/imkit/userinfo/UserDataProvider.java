// Stand-in for RongCloud IMKit 5.x (io.rong.imkit.userinfo.UserDataProvider), not served by this
// registry: the app hands the kit its user and group names through these providers.
package io.rong.imkit.userinfo;

import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class UserDataProvider {

    public interface UserInfoProvider {
        /** The user's info, or null when it comes later through RongIM.refreshUserInfoCache. */
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }
}
