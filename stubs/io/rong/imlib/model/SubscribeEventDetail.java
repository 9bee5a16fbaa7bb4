// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.imlib.model;

public class SubscribeEventDetail {
    private final int eventValue;
    private final long time;

    public SubscribeEventDetail(int eventValue, long time) {
        this.eventValue = eventValue;
        this.time = time;
    }

    public int getEventValue() {
        return eventValue;
    }

    public long getTime() {
        return time;
    }
}
