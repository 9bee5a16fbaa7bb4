// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.imlib.model;

/** left: messages still to come in the same batch; offline: delivered from the offline store. */
public class ReceivedProfile {
    private final int left;
    private final boolean offline;

    public ReceivedProfile(int left, boolean offline) {
        this.left = left;
        this.offline = offline;
    }

    public int getLeft() {
        return left;
    }

    public boolean isOffline() {
        return offline;
    }
}
