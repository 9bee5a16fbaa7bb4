// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.imlib.listener;

import io.rong.imlib.model.SubscribeEvent;
import io.rong.imlib.model.SubscribeInfoEvent;
import java.util.List;

public interface OnSubscribeEventListener {
    void onEventChange(List<SubscribeInfoEvent> events);

    void onSubscriptionSyncCompleted(SubscribeEvent.SubscribeType type);

    void onSubscriptionChangedOnOtherDevices(List<SubscribeEvent> events);
}
