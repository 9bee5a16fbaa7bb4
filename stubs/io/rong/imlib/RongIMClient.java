// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import java.util.List;

/** Connection, sending and history; the state lives in RongCoreClient. Callbacks run synchronously. */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        NOT_CONNECTED(30001, "not connected"),
        PARAMETER_ERROR(33003, "parameter error"),
        NOT_IN_GROUP(22406, "not a member of the group");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }

        public static ErrorCode valueOf(int code) {
            for (ErrorCode c : values()) {
                if (c.code == code) return c;
            }
            return UNKNOWN;
        }
    }

    public enum ConnectionErrorCode {
        TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode code);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    /** The client delivers results through onCallback and failures through onFail. */
    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);

        public void onCallback(T t) {
            onSuccess(t);
        }

        public void onFail(int errorCode) {
            onError(ErrorCode.valueOf(errorCode));
        }
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Tokens have the form "im-<userId>" (as the backend issues them); that user becomes the
     * connected user: onDatabaseOpened, then onSuccess(userId), and the connection-status listeners
     * get CONNECTED. Any other token: onError(TOKEN_INCORRECT).
     */
    public static void connect(String token, ConnectCallback callback) {
        String userId = RongCoreClient.connect(token);
        if (userId == null) {
            callback.onError(ConnectionErrorCode.TOKEN_INCORRECT);
            return;
        }
        callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        callback.onSuccess(userId);
    }

    /** Makes the type decodable: stored messages with its @MessageTag value come back as this class. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongCoreClient.register(type);
    }

    /** Disconnects; the connection-status listeners get UNCONNECTED. */
    public void logout() {
        RongCoreClient.logout();
    }

    public String getCurrentUserId() {
        return RongCoreClient.getInstance().getCurrentUserId();
    }

    /**
     * Stores the message for the connected user (messageId, uId, sentTime, SEND, senderUserId) and
     * delivers it to targetId (PRIVATE) or the group's other members (GROUP).
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        ErrorCode error = RongCoreClient.send(message);
        if (error != null) {
            callback.onError(message, error);
            return;
        }
        callback.onAttached(message);
        callback.onSuccess(message);
    }

    /** As sendMessage; the media is not uploaded anywhere, progress jumps to 100. */
    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        ErrorCode error = RongCoreClient.send(message);
        if (error != null) {
            callback.onError(message, error);
            return;
        }
        callback.onAttached(message);
        callback.onProgress(message, 100);
        callback.onSuccess(message);
    }

    /** Oldest first, the count messages sent last before dateTime (the latest when dateTime <= 0). */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime, int count,
            ResultCallback<List<Message>> callback) {
        if (getCurrentUserId() == null) {
            callback.onFail(ErrorCode.NOT_CONNECTED.getValue());
            return;
        }
        List<Message> page = RongCoreClient.historyByTime(type, targetId, dateTime, count);
        java.util.Collections.reverse(page);
        callback.onCallback(page);
    }

    /** Newest first, at most count messages with a messageId below oldestMessageId (the latest when it is <= 0). */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
            ResultCallback<List<Message>> callback) {
        if (getCurrentUserId() == null) {
            callback.onFail(ErrorCode.NOT_CONNECTED.getValue());
            return;
        }
        callback.onCallback(RongCoreClient.historyById(type, targetId, oldestMessageId, count));
    }

    /** Received messages sent up to timestamp no longer count as unread. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, long timestamp,
            OperationCallback callback) {
        if (RongCoreClient.clearUnread(type, targetId, timestamp)) callback.onSuccess();
        else callback.onError(ErrorCode.NOT_CONNECTED);
    }
}
