// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.imlib.model;

/** Undef in a query means every role. */
public enum GroupMemberRole {
    Undef,
    Normal,
    Owner
}
