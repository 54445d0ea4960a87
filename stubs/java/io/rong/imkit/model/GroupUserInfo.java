/* Stand-in for the RongCloud IMKit SDK (not served by any registry): a member's name in a group. */
package io.rong.imkit.model;

public class GroupUserInfo {
    private final String groupId, userId, nickname;

    public GroupUserInfo(String groupId, String userId, String nickname) {
        this.groupId = groupId;
        this.userId = userId;
        this.nickname = nickname;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }
}
