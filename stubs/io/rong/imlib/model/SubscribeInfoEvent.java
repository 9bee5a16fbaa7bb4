// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.imlib.model;

import java.util.List;

/** The current state of one subscribed user; for ONLINE_STATUS a detail's eventValue > 0 means online. */
public class SubscribeInfoEvent {
    private final String userId;
    private final SubscribeEvent.SubscribeType subscribeType;
    private final List<SubscribeEventDetail> details;

    public SubscribeInfoEvent(String userId, SubscribeEvent.SubscribeType subscribeType, List<SubscribeEventDetail> details) {
        this.userId = userId;
        this.subscribeType = subscribeType;
        this.details = details;
    }

    public String getUserId() {
        return userId;
    }

    public SubscribeEvent.SubscribeType getSubscribeType() {
        return subscribeType;
    }

    public List<SubscribeEventDetail> getDetails() {
        return details;
    }
}
