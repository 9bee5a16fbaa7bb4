// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.imlib.model;

public class ReadReceiptResponseV5 {
    private final ConversationIdentifier identifier;
    private final String messageUId;
    private final int readCount;

    public ReadReceiptResponseV5(ConversationIdentifier identifier, String messageUId, int readCount) {
        this.identifier = identifier;
        this.messageUId = messageUId;
        this.readCount = readCount;
    }

    public ConversationIdentifier getIdentifier() {
        return identifier;
    }

    public String getMessageUId() {
        return messageUId;
    }

    public int getReadCount() {
        return readCount;
    }
}
