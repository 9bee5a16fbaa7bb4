// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.imlib.model;

public enum GroupOperation {
    Create,
    Dismiss,
    TransferGroupOwner
}
