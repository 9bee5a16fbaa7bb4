package com.selvalin.components.myRoom;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Read state of one IM message, keyed by the message UID; readTime is in epoch milliseconds.
 * The Room classes are Java because Room 2.6.1's processor cannot read the metadata of classes
 * compiled by Kotlin 2.1.
 */
@Entity(tableName = "message_read")
public class MessageRead {
    @PrimaryKey
    @NonNull
    private final String messageId;
    private final boolean readStatus;
    private final long readTime;

    public MessageRead(@NonNull String messageId, boolean readStatus, long readTime) {
        this.messageId = messageId;
        this.readStatus = readStatus;
        this.readTime = readTime;
    }

    @NonNull
    public String getMessageId() {
        return messageId;
    }

    public boolean getReadStatus() {
        return readStatus;
    }

    public long getReadTime() {
        return readTime;
    }
}
