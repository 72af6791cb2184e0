package cn.jpush.im.android.api.model;

/** Stand-in for the JMessage IM SDK's GroupMemberInfo (not served): one member of a group. */
public class GroupMemberInfo {

    private final UserInfo userInfo;

    public GroupMemberInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
