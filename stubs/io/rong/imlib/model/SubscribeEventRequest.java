// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.imlib.model;

import java.util.List;

/** expiry in milliseconds. */
public class SubscribeEventRequest {
    private final SubscribeEvent.SubscribeType subscribeType;
    private final int expiry;
    private final List<String> userIds;

    public SubscribeEventRequest(SubscribeEvent.SubscribeType subscribeType, int expiry, List<String> userIds) {
        this.subscribeType = subscribeType;
        this.expiry = expiry;
        this.userIds = userIds;
    }

    public SubscribeEvent.SubscribeType getSubscribeType() {
        return subscribeType;
    }

    public int getExpiry() {
        return expiry;
    }

    public List<String> getUserIds() {
        return userIds;
    }
}
