// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.imlib.model;

public class ConversationIdentifier {
    private final Conversation.ConversationType type;
    private final String targetId;
    private final String channelId;

    private ConversationIdentifier(Conversation.ConversationType type, String targetId, String channelId) {
        this.type = type;
        this.targetId = targetId;
        this.channelId = channelId;
    }

    public static ConversationIdentifier obtain(Conversation.ConversationType type, String targetId, String channelId) {
        return new ConversationIdentifier(type, targetId, channelId);
    }

    public Conversation.ConversationType getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getChannelId() {
        return channelId;
    }
}
