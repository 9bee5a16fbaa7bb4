// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.imlib.model;

import java.util.HashMap;
import java.util.Map;

/** In updateGroupInfo, null fields are left unchanged and extProfile entries are merged by key. */
public class GroupInfo {
    private String groupId;
    private String groupName;
    private String portraitUri;
    private Map<String, String> extProfile;
    private GroupOperationPermission invitePermission;
    private GroupOperationPermission groupInfoEditPermission;

    public GroupInfo() {
    }

    public GroupInfo(GroupInfo other) {
        groupId = other.groupId;
        groupName = other.groupName;
        portraitUri = other.portraitUri;
        extProfile = other.extProfile == null ? null : new HashMap<>(other.extProfile);
        invitePermission = other.invitePermission;
        groupInfoEditPermission = other.groupInfoEditPermission;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public Map<String, String> getExtProfile() {
        return extProfile;
    }

    public void setExtProfile(Map<String, String> extProfile) {
        this.extProfile = extProfile;
    }

    public GroupOperationPermission getInvitePermission() {
        return invitePermission;
    }

    public void setInvitePermission(GroupOperationPermission invitePermission) {
        this.invitePermission = invitePermission;
    }

    public GroupOperationPermission getGroupInfoEditPermission() {
        return groupInfoEditPermission;
    }

    public void setGroupInfoEditPermission(GroupOperationPermission groupInfoEditPermission) {
        this.groupInfoEditPermission = groupInfoEditPermission;
    }

    @Override
    public String toString() {
        return "GroupInfo{" + groupId + ", " + groupName + ", " + extProfile + "}";
    }
}
