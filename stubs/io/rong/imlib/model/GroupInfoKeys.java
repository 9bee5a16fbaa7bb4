// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.imlib.model;

public enum GroupInfoKeys {
    NAME,
    PORTRAIT_URI,
    EXT_PROFILE,
    INVITE_PERMISSION,
    GROUP_INFO_EDIT_PERMISSION
}
