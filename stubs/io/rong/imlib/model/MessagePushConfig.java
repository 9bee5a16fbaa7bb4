// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.imlib.model;

public class MessagePushConfig {
    private String pushTitle;

    public String getPushTitle() {
        return pushTitle;
    }

    public static class Builder {
        private String pushTitle;

        public Builder setPushTitle(String pushTitle) {
            this.pushTitle = pushTitle;
            return this;
        }

        public MessagePushConfig build() {
            MessagePushConfig c = new MessagePushConfig();
            c.pushTitle = pushTitle;
            return c;
        }
    }
}
