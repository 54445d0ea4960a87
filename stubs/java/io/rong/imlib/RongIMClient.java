/* Stand-in for the RongCloud IMLib SDK (not served by any registry): no server; connect checks the
   token locally and messages are kept in memory per user and conversation. */
package io.rong.imlib;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.eventbus.EventBus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationNotificationStatus;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {
    public enum ErrorCode {
        UNKNOWN(-1, "unknown"), IPC_DISCONNECT(-2, "not connected"),
        PARAMETER_ERROR(33003, "parameter error"), RC_MSG_NOT_REGISTERED(33004, "message type not registered");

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
    }

    public enum ConnectionErrorCode {
        UNKNOWN(-1), RC_CONN_TOKEN_INCORRECT(31004);

        private final int code;

        ConnectionErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public enum DatabaseOpenStatus { DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public void onDatabaseOpened(DatabaseOpenStatus code) {
        }
    }

    public static abstract class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode code);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public static abstract class GetNotificationQuietHoursCallback {
        public abstract void onSuccess(String startTime, int spanMinutes);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus { CONNECTED, CONNECTING, DISCONNECTED, UNCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT }

        void onChanged(ConnectionStatus status);
    }

    /** Posted on io.rong.eventbus.EventBus.getDefault() after every change of the store. */
    public static final class StoreChangedEvent {
        public final ConversationType type;
        public final String targetId;

        public StoreChangedEvent(ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private static final class Rec {
        int id;
        Message.MessageDirection dir;
        String sender;
        int flag;
        Message.SentStatus sent;
        long sentTime, receivedTime;
        String objectName, extra;
        byte[] data;
        MessageContent original;
    }

    private static final class Conv {
        final ConversationType type;
        final String targetId;
        final List<Rec> recs = new ArrayList<>();
        boolean listed, top;
        ConversationNotificationStatus notify = ConversationNotificationStatus.NOTIFY;

        Conv(ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private final Map<String, Class<? extends MessageContent>> types = new HashMap<>();
    private final Map<String, Map<String, Conv>> stores = new HashMap<>();
    private final List<ConnectionStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private OnReceiveMessageListener receiveListener;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private Context context;
    private String appKey, userId, quietStart;
    private int quietSpan, nextId = 1;
    private long lastTime;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Starts afresh, as a new process would: no user, no stored messages. */
    public static void init(Context context, String appKey) {
        synchronized (INSTANCE) {
            INSTANCE.context = context.getApplicationContext();
            INSTANCE.appKey = appKey;
            INSTANCE.userId = null;
            INSTANCE.stores.clear();
            INSTANCE.status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
        }
    }

    public Context getContext() {
        return context;
    }

    public static String tokenFor(String appKey, String userId) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest((appKey + ":" + userId).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(userId).append('@');
            for (byte b : h) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Accepts only tokens of the form userId@sha256hex(appKey:userId). */
    public static void connect(String token, ConnectCallback callback) {
        // Runs to the end before returning, so the status changes, the callbacks and the store
        // event all reach the caller synchronously on its own thread, whereas the SDK connects in
        // the background and reports later.
        RongIMClient c = INSTANCE;
        int at = token == null ? -1 : token.lastIndexOf('@');
        String uid = at > 0 ? token.substring(0, at) : null;
        if (uid == null || c.appKey == null || !token.equals(tokenFor(c.appKey, uid))) {
            c.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        c.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        synchronized (c) {
            c.userId = uid;
        }
        if (callback != null) callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        c.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) callback.onSuccess(uid);
        c.changed(null, null);
    }

    public void logout() {
        // Only changes the status and tells the listeners, while the SDK's logout also closes the
        // connection and stops push notifications.
        setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    public void disconnect() {
        // Only changes the status and tells the listeners, while the SDK's disconnect also closes
        // the connection to the server.
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /** The user logged in on another device: this connection is closed, as the server would. */
    public void kickedOffline() {
        setStatus(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus s) {
        status = s;
        for (ConnectionStatusListener l : statusListeners) l.onChanged(s);
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        INSTANCE.statusListeners.clear();
        if (listener != null) INSTANCE.statusListeners.add(listener);
    }

    public void addConnectionStatusListener(ConnectionStatusListener listener) {
        statusListeners.add(listener);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return userId;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.receiveListener = listener;
    }

    public static void registerMessageType(Class<? extends MessageContent> cls) {
        MessageTag tag = cls.getAnnotation(MessageTag.class);
        // A class without @MessageTag gets an unchecked IllegalArgumentException here, where the
        // SDK throws its checked AnnotationNotFoundException.
        if (tag == null) throw new IllegalArgumentException(cls + " has no @MessageTag");
        synchronized (INSTANCE) {
            INSTANCE.types.put(tag.value(), cls);
        }
    }

    // ---- encoding ----

    private MessageTag tagOf(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag != null && types.get(tag.value()) == content.getClass() ? tag : null;
    }

    private Message decode(Conv c, Rec r) {
        Message m = new Message();
        m.setConversationType(c.type);
        m.setTargetId(c.targetId);
        m.setMessageId(r.id);
        m.setMessageDirection(r.dir);
        m.setSenderUserId(r.sender);
        m.setReceivedStatus(new Message.ReceivedStatus(r.flag));
        m.setSentStatus(r.sent);
        m.setSentTime(r.sentTime);
        m.setReceivedTime(r.receivedTime);
        m.setObjectName(r.objectName);
        m.setExtra(r.extra);
        m.setUId(String.valueOf(r.id));
        try {
            Constructor<? extends MessageContent> k = types.get(r.objectName).getConstructor(byte[].class);
            MessageContent content = k.newInstance((Object) r.data.clone());
            content.setUserInfo(r.original.getUserInfo());
            content.setMentionedInfo(r.original.getMentionedInfo());
            m.setContent(content);
        } catch (Exception e) {
            throw new IllegalStateException("cannot decode " + r.objectName, e);
        }
        return m;
    }

    // ---- store ----

    private static String key(ConversationType type, String targetId) {
        return type.getValue() + ":" + targetId;
    }

    private Map<String, Conv> store() {
        if (userId == null) return null;
        Map<String, Conv> s = stores.get(userId);
        if (s == null) stores.put(userId, s = new LinkedHashMap<>());
        return s;
    }

    private Conv conv(ConversationType type, String targetId, boolean create) {
        Map<String, Conv> s = store();
        if (s == null || type == null || targetId == null) return null;
        Conv c = s.get(key(type, targetId));
        if (c == null && create) s.put(key(type, targetId), c = new Conv(type, targetId));
        return c;
    }

    private void changed(ConversationType type, String targetId) {
        EventBus.getDefault().post(new StoreChangedEvent(type, targetId));
    }

    /** Stores a message (when its type is persisted) and fills in its id, time and status. */
    private synchronized Message save(Message m, Message.MessageDirection dir, String sender, int flag,
                                      Message.SentStatus sent, long time) {
        MessageTag tag = tagOf(m.getContent());
        Conv c = conv(m.getConversationType(), m.getTargetId(), true);
        long now = Math.max(System.currentTimeMillis(), lastTime + 1);
        lastTime = now;
        m.setMessageDirection(dir);
        m.setSenderUserId(sender);
        m.setSentStatus(sent);
        m.setObjectName(tag.value());
        m.setSentTime(time > 0 ? time : now);
        m.setReceivedTime(now);
        m.setReceivedStatus(new Message.ReceivedStatus(flag));
        if ((tag.flag() & MessageTag.ISPERSISTED) == 0) return m;
        Rec r = new Rec();
        r.id = nextId++;
        r.dir = dir;
        r.sender = sender;
        r.flag = (tag.flag() & 2) == 0 ? flag | 1 : flag;
        r.sent = sent;
        r.sentTime = m.getSentTime();
        r.receivedTime = now;
        r.objectName = tag.value();
        r.extra = m.getExtra();
        r.data = m.getContent().encode();
        r.original = m.getContent();
        m.setMessageId(r.id);
        m.setUId(String.valueOf(r.id));
        int i = c.recs.size();
        while (i > 0 && c.recs.get(i - 1).sentTime > r.sentTime) i--;
        c.recs.add(i, r);
        c.listed = true;
        return m;
    }

    private synchronized Rec find(int id) {
        Map<String, Conv> s = store();
        if (s != null) for (Conv c : s.values()) for (Rec r : c.recs) if (r.id == id) return r;
        return null;
    }

    private <T> void fail(ResultCallback<T> cb, ErrorCode e) {
        if (cb != null) cb.onError(e);
    }

    private <T> void ok(ResultCallback<T> cb, T t) {
        if (cb != null) cb.onSuccess(t);
    }

    /** Sends (no server: it is stored as sent at once) and reports to the callback. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback cb) {
        ErrorCode e = userId == null || status != ConnectionStatusListener.ConnectionStatus.CONNECTED ? ErrorCode.IPC_DISCONNECT
                : message == null || message.getTargetId() == null || message.getConversationType() == null ? ErrorCode.PARAMETER_ERROR
                : tagOf(message.getContent()) == null ? ErrorCode.RC_MSG_NOT_REGISTERED : null;
        if (e != null) {
            if (cb != null) cb.onError(message, e);
            return;
        }
        // pushContent and pushData are ignored here, while the SDK passes them on for the push
        // notification that offline receivers see.
        save(message, Message.MessageDirection.SEND, userId, 1, Message.SentStatus.SENDING, 0);
        // All callbacks fire before this method returns, in the order onAttached, then onProgress
        // with 100 for a media callback, then onSuccess, whereas the SDK reports them
        // asynchronously as the upload and the send go on.
        if (cb != null) cb.onAttached(message);
        if (cb instanceof IRongCallback.ISendMediaMessageCallback)
            ((IRongCallback.ISendMediaMessageCallback) cb).onProgress(message, 100);
        synchronized (this) {
            Rec r = find(message.getMessageId());
            if (r != null) r.sent = Message.SentStatus.SENT;
        }
        message.setSentStatus(Message.SentStatus.SENT);
        if (cb != null) cb.onSuccess(message);
        changed(message.getConversationType(), message.getTargetId());
    }

    public void sendMessage(ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, IRongCallback.ISendMessageCallback cb) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, cb);
    }

    /** Stores a message as if received from senderUserId (the receive listener is not told). */
    public void insertIncomingMessage(ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      ResultCallback<Message> cb) {
        if (userId == null) {
            fail(cb, ErrorCode.IPC_DISCONNECT);
            return;
        }
        if (tagOf(content) == null) {
            fail(cb, ErrorCode.RC_MSG_NOT_REGISTERED);
            return;
        }
        Message m = save(Message.obtain(targetId, type, content), Message.MessageDirection.RECEIVE, senderUserId,
                receivedStatus == null ? 0 : receivedStatus.getFlag(), Message.SentStatus.RECEIVED, sentTime);
        ok(cb, m);
        changed(type, targetId);
    }

    /** A message from another user arrives: stored as received and unread, then the receive listener is told. */
    public Message receiveMessage(ConversationType type, String targetId, String senderUserId, MessageContent content) {
        final Message[] got = new Message[1];
        insertIncomingMessage(type, targetId, senderUserId, new Message.ReceivedStatus(0), content, 0, new ResultCallback<Message>() {
            public void onSuccess(Message m) {
                got[0] = m;
            }

            public void onError(ErrorCode e) {
                throw new IllegalStateException("cannot receive: " + e.getMessage());
            }
        });
        OnReceiveMessageListener l = receiveListener;
        if (l != null) l.onReceived(got[0], 0);
        return got[0];
    }

    public void insertIncomingMessage(ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content,
                                      ResultCallback<Message> cb) {
        insertIncomingMessage(type, targetId, senderUserId, receivedStatus, content, 0, cb);
    }

    public void insertOutgoingMessage(ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, ResultCallback<Message> cb) {
        if (userId == null) {
            fail(cb, ErrorCode.IPC_DISCONNECT);
            return;
        }
        if (tagOf(content) == null) {
            fail(cb, ErrorCode.RC_MSG_NOT_REGISTERED);
            return;
        }
        Message m = save(Message.obtain(targetId, type, content), Message.MessageDirection.SEND, userId, 1,
                sentStatus == null ? Message.SentStatus.SENT : sentStatus, sentTime);
        ok(cb, m);
        changed(type, targetId);
    }

    /** Newest first: messages of the conversation, before oldestMessageId (all when it is <= 0). */
    public void getHistoryMessages(ConversationType type, String targetId, String objectName, int oldestMessageId,
                                   int count, ResultCallback<List<Message>> cb) {
        ok(cb, query(type, targetId, objectName, oldestMessageId, count, null, 0));
    }

    public void getHistoryMessages(ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> cb) {
        ok(cb, query(type, targetId, null, oldestMessageId, count, null, 0));
    }

    public void getLatestMessages(ConversationType type, String targetId, int count, ResultCallback<List<Message>> cb) {
        ok(cb, query(type, targetId, null, 0, count, null, 0));
    }

    /** Text messages containing keyword, newest first, sent before beginTime (all when 0). */
    public void searchMessages(ConversationType type, String targetId, String keyword, int count, long beginTime,
                               ResultCallback<List<Message>> cb) {
        ok(cb, keyword == null || keyword.isEmpty() ? new ArrayList<Message>()
                : query(type, targetId, null, 0, count, keyword, beginTime));
    }

    private synchronized List<Message> query(ConversationType type, String targetId, String objectName, int oldestId,
                                             int count, String keyword, long beginTime) {
        List<Message> out = new ArrayList<>();
        Conv c = conv(type, targetId, false);
        if (c == null) return out;
        boolean started = oldestId <= 0;
        for (int i = c.recs.size() - 1; i >= 0 && (count <= 0 || out.size() < count); i--) {
            Rec r = c.recs.get(i);
            if (!started) {
                started = r.id == oldestId;
                continue;
            }
            if (objectName != null && !objectName.equals(r.objectName)) continue;
            if (beginTime > 0 && r.sentTime >= beginTime) continue;
            Message m = decode(c, r);
            if (keyword != null && !searchText(m.getContent()).contains(keyword)) continue;
            out.add(m);
        }
        return out;
    }

    private static String searchText(MessageContent content) {
        try {
            Object s = content.getClass().getMethod("getContent").invoke(content);
            return s instanceof String ? (String) s : "";
        } catch (Exception e) {
            return "";
        }
    }

    public synchronized Message getMessage(int messageId) {
        Map<String, Conv> s = store();
        if (s != null) for (Conv c : s.values()) for (Rec r : c.recs) if (r.id == messageId) return decode(c, r);
        return null;
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> cb) {
        List<Conv> touched = new ArrayList<>();
        synchronized (this) {
            Map<String, Conv> s = store();
            if (s == null || messageIds == null) {
                fail(cb, ErrorCode.PARAMETER_ERROR);
                return;
            }
            for (Conv c : s.values()) {
                for (int i = c.recs.size() - 1; i >= 0; i--) {
                    for (int id : messageIds) {
                        if (c.recs.get(i).id == id) {
                            c.recs.remove(i);
                            if (!touched.contains(c)) touched.add(c);
                            break;
                        }
                    }
                }
            }
        }
        ok(cb, true);
        for (Conv c : touched) changed(c.type, c.targetId);
    }

    public void clearMessages(ConversationType type, String targetId, ResultCallback<Boolean> cb) {
        synchronized (this) {
            Conv c = conv(type, targetId, false);
            if (c != null) c.recs.clear();
        }
        ok(cb, true);
        changed(type, targetId);
    }

    public void deleteMessages(ConversationType type, String targetId, ResultCallback<Boolean> cb) {
        clearMessages(type, targetId, cb);
    }

    /** No server keeps a history here, so there is nothing remote to clean. */
    public void cleanRemoteHistoryMessages(ConversationType type, String targetId, long recordTime, OperationCallback cb) {
        if (cb != null) cb.onSuccess();
    }

    public void clearMessagesUnreadStatus(ConversationType type, String targetId, ResultCallback<Boolean> cb) {
        boolean any = false;
        synchronized (this) {
            Conv c = conv(type, targetId, false);
            if (c != null) for (Rec r : c.recs) if ((r.flag & 1) == 0) {
                r.flag |= 1;
                any = true;
            }
        }
        ok(cb, true);
        if (any) changed(type, targetId);
    }

    public void removeConversation(ConversationType type, String targetId, ResultCallback<Boolean> cb) {
        synchronized (this) {
            Conv c = conv(type, targetId, false);
            if (c != null) c.listed = false;
        }
        ok(cb, true);
        changed(type, targetId);
    }

    public void setConversationToTop(ConversationType type, String targetId, boolean isTop, ResultCallback<Boolean> cb) {
        synchronized (this) {
            Conv c = conv(type, targetId, true);
            if (c == null) {
                fail(cb, ErrorCode.IPC_DISCONNECT);
                return;
            }
            c.top = isTop;
            c.listed = true;
        }
        ok(cb, true);
        changed(type, targetId);
    }

    public void setConversationNotificationStatus(ConversationType type, String targetId,
                                                  ConversationNotificationStatus st,
                                                  ResultCallback<ConversationNotificationStatus> cb) {
        synchronized (this) {
            Conv c = conv(type, targetId, true);
            if (c == null) {
                fail(cb, ErrorCode.IPC_DISCONNECT);
                return;
            }
            c.notify = st;
        }
        ok(cb, st);
        changed(type, targetId);
    }

    public synchronized ConversationNotificationStatus notificationStatus(ConversationType type, String targetId) {
        Conv c = conv(type, targetId, false);
        return c == null ? ConversationNotificationStatus.NOTIFY : c.notify;
    }

    public void getConversationNotificationStatus(ConversationType type, String targetId,
                                                  ResultCallback<ConversationNotificationStatus> cb) {
        ok(cb, notificationStatus(type, targetId));
    }

    private Conversation toConversation(Conv c) {
        Conversation v = Conversation.obtain(c.type, c.targetId, null);
        v.setTop(c.top);
        v.setNotificationStatus(c.notify);
        int unread = 0;
        for (Rec r : c.recs) if ((r.flag & 1) == 0) unread++;
        v.setUnreadMessageCount(unread);
        if (!c.recs.isEmpty()) {
            Message m = decode(c, c.recs.get(c.recs.size() - 1));
            v.setLatestMessage(m.getContent());
            v.setLatestMessageId(m.getMessageId());
            v.setObjectName(m.getObjectName());
            v.setSenderUserId(m.getSenderUserId());
            v.setSentTime(m.getSentTime());
            v.setReceivedTime(m.getReceivedTime());
        }
        return v;
    }

    /** Listed conversations of the given types (all when none), top ones first, then newest first. */
    public synchronized List<Conversation> conversations(ConversationType... typesWanted) {
        List<Conversation> out = new ArrayList<>();
        Map<String, Conv> s = store();
        if (s == null) return out;
        List<ConversationType> want = typesWanted == null ? null : Arrays.asList(typesWanted);
        for (Conv c : s.values())
            if (c.listed && (want == null || want.isEmpty() || want.contains(c.type))) out.add(toConversation(c));
        Collections.sort(out, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getSentTime(), a.getSentTime()));
        return out;
    }

    public void getConversationList(ResultCallback<List<Conversation>> cb, ConversationType... typesWanted) {
        if (userId == null) fail(cb, ErrorCode.IPC_DISCONNECT);
        else ok(cb, conversations(typesWanted));
    }

    public void getConversation(ConversationType type, String targetId, ResultCallback<Conversation> cb) {
        Conversation v;
        synchronized (this) {
            Conv c = conv(type, targetId, false);
            v = c == null || !c.listed ? null : toConversation(c);
        }
        ok(cb, v);
    }

    public synchronized int unreadCount(ConversationType... typesWanted) {
        int n = 0;
        for (Conversation c : conversations(typesWanted)) n += c.getUnreadMessageCount();
        return n;
    }

    public void setNotificationQuietHours(String startTime, int spanMinutes, OperationCallback cb) {
        // Kept only in this object and handed back by getNotificationQuietHours, while the SDK
        // saves the quiet hours on the server.
        quietStart = startTime;
        quietSpan = spanMinutes;
        if (cb != null) cb.onSuccess();
    }

    public void removeNotificationQuietHours(OperationCallback cb) {
        quietStart = null;
        quietSpan = 0;
        if (cb != null) cb.onSuccess();
    }

    public void getNotificationQuietHours(GetNotificationQuietHoursCallback cb) {
        if (cb != null) cb.onSuccess(quietStart, quietSpan);
    }
}
