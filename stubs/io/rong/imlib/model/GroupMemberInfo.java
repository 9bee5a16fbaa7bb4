// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.imlib.model;

public class GroupMemberInfo {
    private String userId;
    private String name;
    private String portraitUri;
    private GroupMemberRole role;
    private long joinedTime;

    public GroupMemberInfo() {
    }

    public GroupMemberInfo(String userId, GroupMemberRole role, long joinedTime) {
        this.userId = userId;
        this.role = role;
        this.joinedTime = joinedTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public GroupMemberRole getRole() {
        return role;
    }

    public void setRole(GroupMemberRole role) {
        this.role = role;
    }

    public long getJoinedTime() {
        return joinedTime;
    }

    @Override
    public String toString() {
        return "GroupMemberInfo{" + userId + ", " + role + "}";
    }
}
