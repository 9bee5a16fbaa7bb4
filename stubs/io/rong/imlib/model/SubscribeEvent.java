// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.imlib.model;

public class SubscribeEvent {
    public enum SubscribeType {
        ONLINE_STATUS
    }

    private final String userId;
    private final SubscribeType subscribeType;

    public SubscribeEvent(String userId, SubscribeType subscribeType) {
        this.userId = userId;
        this.subscribeType = subscribeType;
    }

    public String getUserId() {
        return userId;
    }

    public SubscribeType getSubscribeType() {
        return subscribeType;
    }
}
