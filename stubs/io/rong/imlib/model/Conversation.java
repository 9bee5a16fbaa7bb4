// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.imlib.model;

/** One conversation as the connected user sees it; operationTime is the time of its latest message. */
public class Conversation {
    public enum ConversationType {
        NONE(0),
        PRIVATE(1),
        /**
         * GROUP is 2 in this stub, whereas the SDK's enum gives GROUP the value 3 and uses 2 for
         * DISCUSSION; the SDK also defines further types, such as CHATROOM, that are absent here.
         */
        GROUP(2);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ConversationType setValue(int value) {
            for (ConversationType t : values()) {
                if (t.value == value) return t;
            }
            return NONE;
        }
    }

    private ConversationType conversationType;
    private String targetId;
    private int unreadMessageCount;
    private long operationTime;
    private long sentTime;
    private int latestMessageId;
    private MessageContent latestMessage;

    public ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public long getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(long operationTime) {
        this.operationTime = operationTime;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public void setLatestMessageId(int latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(MessageContent latestMessage) {
        this.latestMessage = latestMessage;
    }

    @Override
    public String toString() {
        return "Conversation{" + conversationType + ", " + targetId + ", unread=" + unreadMessageCount
                + ", operationTime=" + operationTime + "}";
    }
}
