// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.imlib.model;

/** Join applications are not modelled; the type exists for GroupEventListener. */
public class GroupApplicationInfo {
    private String groupId;

    public String getGroupId() {
        return groupId;
    }
}
