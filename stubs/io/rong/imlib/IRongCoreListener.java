// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.imlib;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReadReceiptResponseV5;
import java.util.List;

public interface IRongCoreListener {
    interface ConnectionStatusListener {
        /**
         * The SDK's enum also has connecting, kicked-offline and other states.
         */
        enum ConnectionStatus {
            CONNECTED,
            UNCONNECTED
        }

        void onChanged(ConnectionStatus status);
    }

    interface MessageReadReceiptV5Listener {
        void onMessageReceiptResponse(List<ReadReceiptResponseV5> responses);
    }

    interface MessageModifiedListener {
        void onMessageModified(List<Message> messages);

        void onModifiedMessageSyncCompleted();
    }
}
