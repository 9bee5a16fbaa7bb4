// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.imlib;

import io.rong.imlib.IRongCoreEnum.CoreErrorCode;
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.listener.GroupEventListener;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.listener.OnSubscribeEventListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.GroupInfo;
import io.rong.imlib.model.GroupInfoKeys;
import io.rong.imlib.model.GroupMemberInfo;
import io.rong.imlib.model.GroupMemberRole;
import io.rong.imlib.model.GroupOperation;
import io.rong.imlib.model.GroupOperationPermission;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.Message.MessageDirection;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.PagingQueryOption;
import io.rong.imlib.model.PagingQueryResult;
import io.rong.imlib.model.QuitGroupConfig;
import io.rong.imlib.model.ReadReceiptResponseV5;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.imlib.model.SubscribeEvent;
import io.rong.imlib.model.SubscribeEventDetail;
import io.rong.imlib.model.SubscribeEventRequest;
import io.rong.imlib.model.SubscribeInfoEvent;
import io.rong.message.CombineV2Message;
import io.rong.message.ReferenceMessage;
import io.rong.message.TextMessage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The whole service in memory: each user has a local store of messages (messageId is per store,
 * uId is shared by every copy of one message); groups, read receipts and online states are global.
 * Sending as the connected user stores a SEND copy for them and a RECEIVE copy for each recipient.
 * Receive listeners fire only for copies that reach the connected user. Callbacks run synchronously
 * on the calling thread.
 */
public class RongCoreClient {
    private static final RongCoreClient INSTANCE = new RongCoreClient();
    private static final Object LOCK = new Object();

    private static final class Stored {
        int messageId;
        String uId;
        ConversationType type;
        String targetId;
        MessageDirection direction;
        String senderUserId;
        long sentTime;
        String objectName;
        Class<? extends MessageContent> contentClass;
        byte[] bytes;
        boolean counted;
    }

    private static final class Store {
        int nextMessageId = 1;
        final List<Stored> messages = new ArrayList<>();
        /** Conversation key -> received messages up to this sentTime are read. */
        final Map<String, Long> readUntil = new HashMap<>();
    }

    private static final class Group {
        GroupInfo info;
        final LinkedHashMap<String, GroupMemberInfo> members = new LinkedHashMap<>();
    }

    private static final Map<String, Class<? extends MessageContent>> types = new HashMap<>();
    private static final Map<String, Store> stores = new HashMap<>();
    private static final Map<String, Group> groups = new HashMap<>();
    private static final Map<String, Set<String>> readers = new HashMap<>();
    private static final Map<String, Set<String>> subscriptions = new HashMap<>();
    private static final Set<String> onlineUsers = new HashSet<>();
    private static String currentUserId;
    private static ConnectionStatus status = ConnectionStatus.UNCONNECTED;
    private static long lastTime;
    private static long uIdSeq;

    private static final List<OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private static final List<IRongCoreListener.ConnectionStatusListener> connectionListeners = new CopyOnWriteArrayList<>();
    private static final List<IRongCoreListener.MessageReadReceiptV5Listener> readReceiptListeners = new CopyOnWriteArrayList<>();
    private static final List<IRongCoreListener.MessageModifiedListener> modifiedListeners = new CopyOnWriteArrayList<>();
    private static final List<OnSubscribeEventListener> subscribeListeners = new CopyOnWriteArrayList<>();
    private static volatile GroupEventListener groupEventListener;

    static {
        reset();
    }

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    // ---- hooks for the backend stand-in and tests ----

    /**
     * Forgets every user, message, group, subscription, registered type and listener. uIds keep
     * counting, as they are unique on the service (the app keeps read states by uId on the device).
     */
    public static void reset() {
        synchronized (LOCK) {
            types.clear();
            register(TextMessage.class);
            register(CombineV2Message.class);
            register(ReferenceMessage.class);
            stores.clear();
            groups.clear();
            readers.clear();
            subscriptions.clear();
            onlineUsers.clear();
            currentUserId = null;
            status = ConnectionStatus.UNCONNECTED;
            lastTime = 0;
        }
        receiveListeners.clear();
        connectionListeners.clear();
        readReceiptListeners.clear();
        modifiedListeners.clear();
        subscribeListeners.clear();
        groupEventListener = null;
    }

    /**
     * Delivers a message sent by senderUserId, as the service would. PRIVATE: the recipient is the
     * connected user and targetId is the other party as that user sees it (normally senderUserId);
     * the sender gets a SEND copy with the connected user as target. GROUP: every member of the
     * group except the sender receives it (only the connected user if the group is unknown here).
     * Stores RECEIVE copies, counts them unread (@MessageTag ISCOUNTED) and fires the receive
     * listeners when the connected user is a recipient. Returns the connected user's copy, or null.
     */
    public static Message deliverIncoming(ConversationType type, String targetId, String senderUserId, MessageContent content) {
        return deliverIncoming(type, targetId, senderUserId, content, 0);
    }

    /** As above, with the time the sender sent it (epoch ms; now when sentTime <= 0), e.g. a day ago. */
    public static Message deliverIncoming(ConversationType type, String targetId, String senderUserId, MessageContent content, long sentTime) {
        Message mine = null;
        synchronized (LOCK) {
            String me = currentUserId;
            if (type == ConversationType.PRIVATE && me == null) {
                throw new IllegalStateException("deliverIncoming(PRIVATE) needs a connected user");
            }
            Stored proto = newStored(type, senderUserId, content);
            if (sentTime > 0) proto.sentTime = sentTime;
            if (type == ConversationType.GROUP) {
                Group g = groups.get(targetId);
                List<String> recipients = g == null ? Collections.singletonList(me) : new ArrayList<>(g.members.keySet());
                storeCopy(senderUserId, proto, targetId, MessageDirection.SEND);
                for (String r : recipients) {
                    if (r == null || r.equals(senderUserId)) continue;
                    Stored s = storeCopy(r, proto, targetId, MessageDirection.RECEIVE);
                    if (r.equals(me)) mine = toMessage(s);
                }
            } else {
                storeCopy(senderUserId, proto, me, MessageDirection.SEND);
                mine = toMessage(storeCopy(me, proto, targetId, MessageDirection.RECEIVE));
            }
        }
        if (mine != null) fireReceived(mine);
        return mine;
    }

    /**
     * Replaces the content of every stored copy of the message with this uId (as an edit made on
     * the service) and fires the message-modified listeners with the connected user's copies.
     */
    public static void deliverModified(String messageUId, MessageContent content) {
        List<Message> changed = new ArrayList<>();
        synchronized (LOCK) {
            byte[] bytes = content.encode();
            for (Map.Entry<String, Store> e : stores.entrySet()) {
                for (Stored s : e.getValue().messages) {
                    if (!s.uId.equals(messageUId)) continue;
                    s.objectName = objectNameOf(content.getClass());
                    s.contentClass = content.getClass();
                    s.bytes = bytes;
                    if (currentUserId != null && currentUserId.equals(e.getKey())) changed.add(toMessage(s));
                }
            }
        }
        if (changed.isEmpty()) return;
        for (IRongCoreListener.MessageModifiedListener l : modifiedListeners) {
            l.onMessageModified(new ArrayList<>(changed));
        }
    }

    /**
     * Records readerId as a reader of the message with this uId, as when the other side has seen it,
     * and tells the read-receipt listeners of the connected user (the message's sender).
     */
    public static void deliverReadReceipt(ConversationType type, String targetId, String messageUId, String readerId) {
        List<ReadReceiptResponseV5> responses = new ArrayList<>();
        synchronized (LOCK) {
            Set<String> r = readers.computeIfAbsent(messageUId, k -> new LinkedHashSet<>());
            r.add(readerId);
            responses.add(new ReadReceiptResponseV5(ConversationIdentifier.obtain(type, targetId, ""), messageUId, r.size()));
        }
        for (IRongCoreListener.MessageReadReceiptV5Listener l : readReceiptListeners) {
            l.onMessageReceiptResponse(new ArrayList<>(responses));
        }
    }

    /** Sets a user's online state and tells the subscribe listeners if the connected user follows it. */
    public static void setUserOnline(String userId, boolean online) {
        boolean notify;
        synchronized (LOCK) {
            if (online) onlineUsers.add(userId); else onlineUsers.remove(userId);
            Set<String> subs = currentUserId == null ? null : subscriptions.get(currentUserId);
            notify = subs != null && subs.contains(userId);
        }
        if (notify) {
            List<SubscribeInfoEvent> events = onlineEvents(Collections.singletonList(userId));
            for (OnSubscribeEventListener l : subscribeListeners) l.onEventChange(events);
        }
    }

    // ---- listeners ----

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListeners.add(listener);
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListeners.remove(listener);
    }

    public static void addConnectionStatusListener(IRongCoreListener.ConnectionStatusListener listener) {
        connectionListeners.add(listener);
    }

    public static void removeConnectionStatusListener(IRongCoreListener.ConnectionStatusListener listener) {
        connectionListeners.remove(listener);
    }

    public void addMessageReadReceiptV5Listener(IRongCoreListener.MessageReadReceiptV5Listener listener) {
        readReceiptListeners.add(listener);
    }

    public void removeMessageReadReceiptV5Listener(IRongCoreListener.MessageReadReceiptV5Listener listener) {
        readReceiptListeners.remove(listener);
    }

    public void addMessageModifiedListener(IRongCoreListener.MessageModifiedListener listener) {
        modifiedListeners.add(listener);
    }

    public void removeMessageModifiedListener(IRongCoreListener.MessageModifiedListener listener) {
        modifiedListeners.remove(listener);
    }

    /** One listener at a time; null removes it. */
    public void setGroupEventListener(GroupEventListener listener) {
        groupEventListener = listener;
    }

    // ---- connection ----

    public ConnectionStatus getCurrentConnectionStatus() {
        synchronized (LOCK) {
            return status;
        }
    }

    public String getCurrentUserId() {
        synchronized (LOCK) {
            return currentUserId;
        }
    }

    /** Tokens have the form "im-<userId>"; returns the user id, or null for any other token. */
    static String connect(String token) {
        // Unlike the SDK's connect, which checks the token with the service and answers through a
        // callback, this takes any token with text after im- as that user and returns at once.
        if (token == null || !token.startsWith("im-") || token.length() == 3) return null;
        String userId = token.substring(3);
        synchronized (LOCK) {
            currentUserId = userId;
            status = ConnectionStatus.CONNECTED;
            onlineUsers.add(userId);
            stores.computeIfAbsent(userId, k -> new Store());
        }
        fireStatus(ConnectionStatus.CONNECTED);
        return userId;
    }

    static void logout() {
        synchronized (LOCK) {
            if (currentUserId != null) onlineUsers.remove(currentUserId);
            currentUserId = null;
            status = ConnectionStatus.UNCONNECTED;
        }
        fireStatus(ConnectionStatus.UNCONNECTED);
    }

    static void register(Class<? extends MessageContent> type) {
        synchronized (LOCK) {
            types.put(objectNameOf(type), type);
        }
    }

    // ---- messages (used by RongIMClient) ----

    /** Stores and delivers the message; returns null on success, else the reason. */
    static RongIMClient.ErrorCode send(Message message) {
        synchronized (LOCK) {
            String me = currentUserId;
            if (me == null) return RongIMClient.ErrorCode.NOT_CONNECTED;
            if (message.getContent() == null || message.getTargetId() == null || message.getConversationType() == null) {
                return RongIMClient.ErrorCode.PARAMETER_ERROR;
            }
            ConversationType type = message.getConversationType();
            String target = message.getTargetId();
            Group g = type == ConversationType.GROUP ? groups.get(target) : null;
            if (g != null && !g.members.containsKey(me)) return RongIMClient.ErrorCode.NOT_IN_GROUP;
            Stored proto = newStored(type, me, message.getContent());
            Stored mine = storeCopy(me, proto, target, MessageDirection.SEND);
            message.setMessageId(mine.messageId);
            message.setUId(proto.uId);
            message.setSentTime(proto.sentTime);
            message.setMessageDirection(MessageDirection.SEND);
            message.setSenderUserId(me);
            message.setObjectName(proto.objectName);
            List<String> recipients = type == ConversationType.GROUP
                    ? (g == null ? Collections.<String>emptyList() : new ArrayList<>(g.members.keySet()))
                    : Collections.singletonList(target);
            for (String r : recipients) {
                if (r.equals(me)) continue;
                storeCopy(r, proto, type == ConversationType.GROUP ? target : me, MessageDirection.RECEIVE);
            }
        }
        return null;
    }

    /** Newest first: messages older than beforeTime (all when beforeTime <= 0), at most count. */
    static List<Message> historyByTime(ConversationType type, String targetId, long beforeTime, int count) {
        synchronized (LOCK) {
            List<Stored> list = conversationMessages(type, targetId);
            List<Message> out = new ArrayList<>();
            for (int i = list.size() - 1; i >= 0 && out.size() < count; i--) {
                Stored s = list.get(i);
                if (beforeTime <= 0 || s.sentTime < beforeTime) out.add(toMessage(s));
            }
            return out;
        }
    }

    /** Newest first: messages with a messageId below oldestMessageId (all when it is <= 0), at most count. */
    static List<Message> historyById(ConversationType type, String targetId, int oldestMessageId, int count) {
        synchronized (LOCK) {
            List<Stored> list = conversationMessages(type, targetId);
            List<Message> out = new ArrayList<>();
            for (int i = list.size() - 1; i >= 0 && out.size() < count; i--) {
                Stored s = list.get(i);
                if (oldestMessageId <= 0 || s.messageId < oldestMessageId) out.add(toMessage(s));
            }
            return out;
        }
    }

    /** Marks received messages up to timestamp as read; false when not connected. */
    static boolean clearUnread(ConversationType type, String targetId, long timestamp) {
        synchronized (LOCK) {
            if (currentUserId == null) return false;
            Store st = stores.get(currentUserId);
            st.readUntil.merge(key(type, targetId), timestamp, Math::max);
            return true;
        }
    }

    // ---- conversations ----

    /**
     * The connected user's conversations of the given types, latest activity first, whose
     * operationTime is before timeStamp (all when timeStamp <= 0), at most count.
     */
    public void getConversationListByPage(IRongCoreCallback.ResultCallback<List<Conversation>> callback, long timeStamp,
            int count, boolean topPriority, ConversationType... conversationTypes) {
        // topPriority is ignored; the SDK lists pinned conversations first when it is true, but
        // there is no pinning here.
        List<Conversation> result = new ArrayList<>();
        synchronized (LOCK) {
            if (currentUserId == null) {
                result = null;
            } else {
                Store st = stores.get(currentUserId);
                Map<String, Conversation> byKey = new LinkedHashMap<>();
                List<ConversationType> wanted = Arrays.asList(conversationTypes);
                for (Stored s : st.messages) {
                    if (!wanted.isEmpty() && !wanted.contains(s.type)) continue;
                    String k = key(s.type, s.targetId);
                    Conversation c = byKey.get(k);
                    if (c == null) {
                        c = new Conversation();
                        c.setConversationType(s.type);
                        c.setTargetId(s.targetId);
                        byKey.put(k, c);
                    }
                    if (s.sentTime >= c.getSentTime()) {
                        c.setSentTime(s.sentTime);
                        c.setOperationTime(s.sentTime);
                        c.setLatestMessageId(s.messageId);
                        c.setLatestMessage(toMessage(s).getContent());
                    }
                    Long read = st.readUntil.get(k);
                    if (s.direction == MessageDirection.RECEIVE && s.counted && (read == null || s.sentTime > read)) {
                        c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
                    }
                }
                List<Conversation> all = new ArrayList<>(byKey.values());
                all.sort(Comparator.comparingLong(Conversation::getOperationTime).reversed());
                for (Conversation c : all) {
                    if (result.size() >= count) break;
                    if (timeStamp <= 0 || c.getOperationTime() < timeStamp) result.add(c);
                }
            }
        }
        if (result == null) callback.onFail(CoreErrorCode.NOT_CONNECTED.getValue());
        else callback.onCallback(result);
    }

    /** The store is the service, so there is nothing to pull; fails only when not connected. */
    public void getRemoteConversations(IRongCoreCallback.OperationCallback callback) {
        if (getCurrentUserId() == null) callback.onError(CoreErrorCode.NOT_CONNECTED);
        else callback.onSuccess();
    }

    // ---- read receipts ----

    /** Records the connected user as reader of these messages and fires the read-receipt listeners. */
    public void sendReadReceiptResponseV5(ConversationIdentifier identifier, List<String> messageUIds,
            IRongCoreCallback.OperationCallback callback) {
        List<ReadReceiptResponseV5> responses = new ArrayList<>();
        synchronized (LOCK) {
            if (currentUserId == null) {
                responses = null;
            } else {
                for (String uId : messageUIds) {
                    Set<String> r = readers.computeIfAbsent(uId, k -> new LinkedHashSet<>());
                    r.add(currentUserId);
                    responses.add(new ReadReceiptResponseV5(identifier, uId, r.size()));
                }
            }
        }
        if (responses == null) {
            callback.onError(CoreErrorCode.NOT_CONNECTED);
            return;
        }
        callback.onSuccess();
        // These listeners belong to the connected user, who is the reader; in the SDK a
        // read-receipt response reaches the listeners on the message sender's side, not the
        // reader's own.
        for (IRongCoreListener.MessageReadReceiptV5Listener l : readReceiptListeners) {
            l.onMessageReceiptResponse(new ArrayList<>(responses));
        }
    }

    // ---- groups ----

    /** The connected user becomes owner; the other ids join as normal members. */
    public void createGroup(GroupInfo groupInfo, List<String> memberIds, IRongCoreCallback.ExamineCreateGroupCallback callback) {
        CoreErrorCode error = null;
        GroupMemberInfo operator = null;
        GroupInfo created = null;
        List<GroupMemberInfo> members = null;
        synchronized (LOCK) {
            String me = currentUserId;
            String id = groupInfo.getGroupId();
            if (me == null) error = CoreErrorCode.NOT_CONNECTED;
            else if (id == null || id.isEmpty()) error = CoreErrorCode.PARAMETER_ERROR;
            else if (groups.containsKey(id)) error = CoreErrorCode.RC_GROUP_ID_ALREADY_EXIST;
            else {
                Group g = new Group();
                g.info = new GroupInfo(groupInfo);
                long now = nextTime();
                g.members.put(me, new GroupMemberInfo(me, GroupMemberRole.Owner, now));
                if (memberIds != null) {
                    for (String m : memberIds) {
                        if (m != null && !g.members.containsKey(m)) g.members.put(m, new GroupMemberInfo(m, GroupMemberRole.Normal, now));
                    }
                }
                groups.put(id, g);
                operator = copy(g.members.get(me));
                created = new GroupInfo(g.info);
                members = copies(g.members.values());
            }
        }
        if (error != null) {
            callback.onError(error, new ArrayList<>());
            return;
        }
        callback.onSuccess(CoreErrorCode.SUCCESS);
        GroupEventListener l = groupEventListener;
        if (l != null) l.onGroupOperation(created.getGroupId(), operator, created, GroupOperation.Create, members, System.currentTimeMillis());
    }

    /** Known groups among groupIds, in that order; unknown ids are skipped. */
    public void getGroupsInfo(List<String> groupIds, IRongCoreCallback.ResultCallback<List<GroupInfo>> callback) {
        List<GroupInfo> result = new ArrayList<>();
        synchronized (LOCK) {
            if (currentUserId == null) {
                result = null;
            } else {
                for (String id : groupIds) {
                    Group g = id == null ? null : groups.get(id);
                    if (g != null) result.add(new GroupInfo(g.info));
                }
            }
        }
        if (result == null) callback.onFail(CoreErrorCode.NOT_CONNECTED.getValue());
        else callback.onCallback(result);
    }

    public void updateGroupInfo(GroupInfo groupInfo, IRongCoreCallback.OperationCallback callback) {
        CoreErrorCode error = applyGroupUpdate(groupInfo);
        if (error == null) callback.onSuccess(); else callback.onError(error);
    }

    public void updateGroupInfo(GroupInfo groupInfo, IRongCoreCallback.ExamineOperationCallback callback) {
        CoreErrorCode error = applyGroupUpdate(groupInfo);
        if (error == null) callback.onSuccess(); else callback.onError(error, new ArrayList<>());
    }

    /**
     * Null fields stay as they are; extProfile entries are merged by key. Members may edit unless
     * groupInfoEditPermission is Owner. Fires onGroupInfoChanged with the changed fields.
     */
    private static CoreErrorCode applyGroupUpdate(GroupInfo update) {
        GroupMemberInfo operator;
        GroupInfo changed = new GroupInfo();
        List<GroupInfoKeys> keys = new ArrayList<>();
        synchronized (LOCK) {
            String me = currentUserId;
            if (me == null) return CoreErrorCode.NOT_CONNECTED;
            Group g = update.getGroupId() == null ? null : groups.get(update.getGroupId());
            if (g == null) return CoreErrorCode.RC_GROUP_NOT_EXIST;
            GroupMemberInfo member = g.members.get(me);
            if (member == null) return CoreErrorCode.RC_NOT_IN_GROUP;
            if (g.info.getGroupInfoEditPermission() == GroupOperationPermission.Owner && member.getRole() != GroupMemberRole.Owner) {
                return CoreErrorCode.RC_GROUP_NO_PERMISSION;
            }
            changed.setGroupId(g.info.getGroupId());
            if (update.getGroupName() != null) {
                g.info.setGroupName(update.getGroupName());
                changed.setGroupName(update.getGroupName());
                keys.add(GroupInfoKeys.NAME);
            }
            if (update.getPortraitUri() != null) {
                g.info.setPortraitUri(update.getPortraitUri());
                changed.setPortraitUri(update.getPortraitUri());
                keys.add(GroupInfoKeys.PORTRAIT_URI);
            }
            if (update.getExtProfile() != null) {
                Map<String, String> ext = g.info.getExtProfile() == null ? new HashMap<>() : new HashMap<>(g.info.getExtProfile());
                ext.putAll(update.getExtProfile());
                g.info.setExtProfile(ext);
                changed.setExtProfile(new HashMap<>(update.getExtProfile()));
                keys.add(GroupInfoKeys.EXT_PROFILE);
            }
            if (update.getInvitePermission() != null) {
                g.info.setInvitePermission(update.getInvitePermission());
                changed.setInvitePermission(update.getInvitePermission());
                keys.add(GroupInfoKeys.INVITE_PERMISSION);
            }
            if (update.getGroupInfoEditPermission() != null) {
                g.info.setGroupInfoEditPermission(update.getGroupInfoEditPermission());
                changed.setGroupInfoEditPermission(update.getGroupInfoEditPermission());
                keys.add(GroupInfoKeys.GROUP_INFO_EDIT_PERMISSION);
            }
            operator = copy(member);
        }
        GroupEventListener l = groupEventListener;
        if (l != null) l.onGroupInfoChanged(operator, changed, keys, System.currentTimeMillis());
        return null;
    }

    /**
     * Members with the given role (Undef: all), in joining order (option.order true) or reversed,
     * one page of option.count starting at option.pageToken.
     */
    public void getGroupMembersByRole(String groupId, GroupMemberRole role, PagingQueryOption option,
            IRongCoreCallback.PageResultCallback<GroupMemberInfo> callback) {
        CoreErrorCode error = null;
        PagingQueryResult<GroupMemberInfo> result = null;
        synchronized (LOCK) {
            Group g = groupId == null ? null : groups.get(groupId);
            if (currentUserId == null) error = CoreErrorCode.NOT_CONNECTED;
            else if (g == null) error = CoreErrorCode.RC_GROUP_NOT_EXIST;
            else {
                List<GroupMemberInfo> all = new ArrayList<>();
                for (GroupMemberInfo m : g.members.values()) {
                    if (role == null || role == GroupMemberRole.Undef || m.getRole() == role) all.add(copy(m));
                }
                if (!option.isOrder()) Collections.reverse(all);
                int start = option.getPageToken() == null || option.getPageToken().isEmpty() ? 0 : Integer.parseInt(option.getPageToken());
                int end = Math.min(all.size(), start + option.getCount());
                List<GroupMemberInfo> page = start >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(start, end));
                result = new PagingQueryResult<>(page, all.size(), end < all.size() ? String.valueOf(end) : null);
            }
        }
        if (error != null) callback.onError(error); else callback.onSuccess(result);
    }

    /** Only the owner may transfer; with quitGroup the old owner leaves the group. */
    public void transferGroupOwner(String groupId, String newOwnerId, boolean quitGroup, QuitGroupConfig config,
            IRongCoreCallback.OperationCallback callback) {
        CoreErrorCode error = null;
        GroupMemberInfo operator = null;
        GroupMemberInfo newOwner = null;
        GroupInfo info = null;
        synchronized (LOCK) {
            String me = currentUserId;
            Group g = groupId == null ? null : groups.get(groupId);
            if (me == null) error = CoreErrorCode.NOT_CONNECTED;
            else if (g == null) error = CoreErrorCode.RC_GROUP_NOT_EXIST;
            else if (g.members.get(me) == null || g.members.get(me).getRole() != GroupMemberRole.Owner) error = CoreErrorCode.RC_GROUP_NO_PERMISSION;
            else if (!g.members.containsKey(newOwnerId)) error = CoreErrorCode.RC_GROUP_USER_NOT_IN_GROUP;
            else if (!newOwnerId.equals(me)) {
                g.members.get(me).setRole(GroupMemberRole.Normal);
                g.members.get(newOwnerId).setRole(GroupMemberRole.Owner);
                operator = copy(g.members.get(me));
                if (quitGroup) g.members.remove(me);
                newOwner = copy(g.members.get(newOwnerId));
                info = new GroupInfo(g.info);
            }
        }
        if (error != null) {
            callback.onError(error);
            return;
        }
        callback.onSuccess();
        GroupEventListener l = groupEventListener;
        if (l != null && info != null) {
            l.onGroupOperation(groupId, operator, info, GroupOperation.TransferGroupOwner,
                    Collections.singletonList(newOwner), System.currentTimeMillis());
        }
    }

    /** Only the owner may dismiss; local message history stays. */
    public void dismissGroup(String groupId, IRongCoreCallback.OperationCallback callback) {
        CoreErrorCode error = null;
        GroupMemberInfo operator = null;
        GroupInfo info = null;
        List<GroupMemberInfo> members = null;
        synchronized (LOCK) {
            String me = currentUserId;
            Group g = groupId == null ? null : groups.get(groupId);
            if (me == null) error = CoreErrorCode.NOT_CONNECTED;
            else if (g == null) error = CoreErrorCode.RC_GROUP_NOT_EXIST;
            else if (g.members.get(me) == null || g.members.get(me).getRole() != GroupMemberRole.Owner) error = CoreErrorCode.RC_GROUP_NO_PERMISSION;
            else {
                groups.remove(groupId);
                operator = copy(g.members.get(me));
                info = new GroupInfo(g.info);
                members = copies(g.members.values());
            }
        }
        if (error != null) {
            callback.onError(error);
            return;
        }
        callback.onSuccess();
        GroupEventListener l = groupEventListener;
        if (l != null) l.onGroupOperation(groupId, operator, info, GroupOperation.Dismiss, members, System.currentTimeMillis());
    }

    // ---- online status ----

    /** Follows the users' online state; the current states go to the subscribe listeners. */
    public void subscribeEvent(SubscribeEventRequest request, IRongCoreCallback.SubscribeEventCallback<List<String>> callback) {
        List<String> ids = new ArrayList<>();
        for (String id : request.getUserIds()) {
            if (id != null) ids.add(id);
        }
        synchronized (LOCK) {
            if (currentUserId == null) {
                ids = null;
            } else {
                subscriptions.computeIfAbsent(currentUserId, k -> new LinkedHashSet<>()).addAll(ids);
            }
        }
        if (ids == null) {
            callback.onError(CoreErrorCode.NOT_CONNECTED.getValue(), request.getUserIds());
            return;
        }
        callback.onSuccess();
        if (!ids.isEmpty()) {
            List<SubscribeInfoEvent> events = onlineEvents(ids);
            for (OnSubscribeEventListener l : subscribeListeners) l.onEventChange(events);
        }
    }

    public void unSubscribeEvent(SubscribeEventRequest request, IRongCoreCallback.SubscribeEventCallback<List<String>> callback) {
        synchronized (LOCK) {
            Set<String> subs = currentUserId == null ? null : subscriptions.get(currentUserId);
            if (subs != null) subs.removeAll(request.getUserIds());
        }
        callback.onSuccess();
    }

    /** The new listener is told the current state of the users already followed. */
    public void addSubscribeEventListener(OnSubscribeEventListener listener) {
        subscribeListeners.add(listener);
        List<String> ids;
        synchronized (LOCK) {
            Set<String> subs = currentUserId == null ? null : subscriptions.get(currentUserId);
            ids = subs == null ? new ArrayList<>() : new ArrayList<>(subs);
        }
        if (!ids.isEmpty()) listener.onEventChange(onlineEvents(ids));
    }

    public void removeSubscribeEventListener(OnSubscribeEventListener listener) {
        subscribeListeners.remove(listener);
    }

    // ---- internals ----

    private static List<SubscribeInfoEvent> onlineEvents(List<String> userIds) {
        List<SubscribeInfoEvent> events = new ArrayList<>();
        long now = System.currentTimeMillis();
        synchronized (LOCK) {
            for (String id : userIds) {
                SubscribeEventDetail d = new SubscribeEventDetail(onlineUsers.contains(id) ? 1 : 0, now);
                events.add(new SubscribeInfoEvent(id, SubscribeEvent.SubscribeType.ONLINE_STATUS, Collections.singletonList(d)));
            }
        }
        return events;
    }

    private static void fireReceived(Message message) {
        ReceivedProfile profile = new ReceivedProfile(0, false);
        for (OnReceiveMessageWrapperListener l : receiveListeners) l.onReceivedMessage(message, profile);
    }

    private static void fireStatus(ConnectionStatus s) {
        for (IRongCoreListener.ConnectionStatusListener l : connectionListeners) l.onChanged(s);
    }

    private static String key(ConversationType type, String targetId) {
        return type + "|" + targetId;
    }

    private static long nextTime() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static String objectNameOf(Class<?> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        return tag.value();
    }

    /** A new message as it leaves the sender: uId, sentTime and encoded content. */
    private static Stored newStored(ConversationType type, String sender, MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        if (tag == null) throw new IllegalArgumentException(content.getClass().getName() + " has no @MessageTag");
        Stored s = new Stored();
        s.uId = "uid-" + (++uIdSeq);
        s.type = type;
        s.senderUserId = sender;
        s.sentTime = nextTime();
        s.objectName = tag.value();
        s.contentClass = content.getClass();
        s.bytes = content.encode();
        s.counted = (tag.flag() & MessageTag.ISCOUNTED) != 0;
        return s;
    }

    /** Puts a copy of proto into owner's store. */
    private static Stored storeCopy(String owner, Stored proto, String targetId, MessageDirection direction) {
        Store st = stores.computeIfAbsent(owner, k -> new Store());
        Stored s = new Stored();
        s.messageId = st.nextMessageId++;
        s.uId = proto.uId;
        s.type = proto.type;
        s.targetId = targetId;
        s.direction = direction;
        s.senderUserId = proto.senderUserId;
        s.sentTime = proto.sentTime;
        s.objectName = proto.objectName;
        s.contentClass = proto.contentClass;
        s.bytes = proto.bytes;
        s.counted = proto.counted;
        st.messages.add(s);
        return s;
    }

    /** The connected user's messages of one conversation, oldest first. */
    private static List<Stored> conversationMessages(ConversationType type, String targetId) {
        List<Stored> out = new ArrayList<>();
        Store st = currentUserId == null ? null : stores.get(currentUserId);
        if (st == null) return out;
        for (Stored s : st.messages) {
            if (s.type == type && s.targetId != null && s.targetId.equals(targetId)) out.add(s);
        }
        return out;
    }

    /** Decodes the stored bytes through the class registered for the objectName (else the sender's class). */
    private static Message toMessage(Stored s) {
        Message m = new Message();
        m.setMessageId(s.messageId);
        m.setUId(s.uId);
        m.setConversationType(s.type);
        m.setTargetId(s.targetId);
        m.setMessageDirection(s.direction);
        m.setSenderUserId(s.senderUserId);
        m.setSentTime(s.sentTime);
        m.setObjectName(s.objectName);
        Class<? extends MessageContent> type = types.get(s.objectName);
        // An objectName with no registered class is decoded with the sender's class, whereas the
        // SDK gives an UnknownMessage for unregistered types.
        if (type == null) type = s.contentClass;
        try {
            m.setContent(type.getConstructor(byte[].class).newInstance((Object) s.bytes));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot decode " + s.objectName + " with " + type.getName(), e);
        }
        return m;
    }

    private static GroupMemberInfo copy(GroupMemberInfo m) {
        GroupMemberInfo c = new GroupMemberInfo(m.getUserId(), m.getRole(), m.getJoinedTime());
        c.setName(m.getName());
        c.setPortraitUri(m.getPortraitUri());
        return c;
    }

    private static List<GroupMemberInfo> copies(Iterable<GroupMemberInfo> members) {
        List<GroupMemberInfo> out = new ArrayList<>();
        for (GroupMemberInfo m : members) out.add(copy(m));
        return out;
    }
}
