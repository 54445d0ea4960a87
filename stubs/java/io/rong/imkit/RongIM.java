/* Stand-in for the RongCloud IMKit SDK (not served by any registry): the kit's entry point over the
   in-memory IMLib stand-in; keeps the providers, listeners and user/group info, and opens the app's
   chat screens through implicit intents rong://<package>/conversation/<type>?targetId=..&title=..,
   rong://<package>/conversationlist and rong://<package>/subconversationlist?type=.. . */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.eventbus.EventBus;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.ImageMessageItemProvider;
import io.rong.imkit.widget.provider.InfoNotificationMsgItemProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

public class RongIM {
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, ConversationType type, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, ConversationType type, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode code);
    }

    public enum SentMessageErrorCode { UNKNOWN, NOT_IN_DISCUSSION, NOT_IN_GROUP, NOT_IN_CHATROOM, REJECTED_BY_BLACKLIST, NOT_FOLLOWED }

    private static final RongIM INSTANCE = new RongIM();
    private static UserInfoProvider userInfoProvider;
    private static GroupInfoProvider groupInfoProvider;
    private static GroupUserInfoProvider groupUserInfoProvider;
    private static ConversationBehaviorListener behaviorListener;
    private final Map<Class<?>, IContainerItemProvider.MessageProvider> providers = new HashMap<>();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, GroupUserInfo> groupUsers = new HashMap<>();
    private final Set<String> asked = new HashSet<>();
    private final List<Object[]> unreadObservers = new CopyOnWriteArrayList<>();
    private OnSendMessageListener sendListener;

    private RongIM() {
        EventBus.getDefault().register(this);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
        RongIMClient.init(context, appKey);
        INSTANCE.users.clear();
        INSTANCE.groups.clear();
        INSTANCE.groupUsers.clear();
        INSTANCE.asked.clear();
        INSTANCE.unreadObservers.clear();
        INSTANCE.sendListener = null;
        for (Class<? extends MessageContent> c : new Class[]{TextMessage.class, ImageMessage.class,
                InformationNotificationMessage.class, GroupNotificationMessage.class, ContactNotificationMessage.class})
            RongIMClient.registerMessageType(c);
        registerMessageTemplate(new TextMessageItemProvider());
        registerMessageTemplate(new ImageMessageItemProvider());
        registerMessageTemplate(new InfoNotificationMsgItemProvider());
        RongExtensionManager.init(context, appKey);
    }

    /** Connects (see RongIMClient.connect); on success the extension modules are told too. */
    public static RongIM connect(final String token, final RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            public void onSuccess(String userId) {
                for (IExtensionModule m : RongExtensionManager.getInstance().getExtensionModules()) m.onConnect(token);
                if (callback != null) callback.onSuccess(userId);
            }

            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                if (callback != null) callback.onError(errorCode);
            }

            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
                if (callback != null) callback.onDatabaseOpened(code);
            }
        });
        return INSTANCE;
    }

    public static void registerMessageType(Class<? extends MessageContent> cls) {
        RongIMClient.registerMessageType(cls);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) throw new IllegalArgumentException(provider.getClass() + " has no @ProviderTag");
        INSTANCE.providers.put(tag.messageContent(), provider);
    }

    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> cls) {
        return providers.get(cls);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    /**
     * isCacheUserInfo is ignored in this stub, and every non-null answer is kept in memory; in the
     * SDK the flag decides whether IMKit caches the provided user info.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    /**
     * isCacheGroupInfo is ignored here, and every non-null group is kept in memory; in the SDK the
     * flag decides whether IMKit caches the provided group info.
     */
    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
    }

    /**
     * isCacheGroupUserInfo is ignored here, and every non-null answer is kept in memory, unlike
     * the SDK, where the flag decides whether IMKit caches it.
     */
    public static void setGroupUserInfoProvider(GroupUserInfoProvider provider, boolean isCacheGroupUserInfo) {
        groupUserInfoProvider = provider;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        behaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return behaviorListener;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendListener = listener;
    }

    // ---- user and group info ----

    /** Cached info, else what the app's provider returns (which may come later via refresh). */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) return null;
        UserInfo u = users.get(userId);
        if (u == null && userInfoProvider != null && asked.add("u:" + userId)
                && (u = userInfoProvider.getUserInfo(userId)) != null) users.put(userId, u);
        return u;
    }

    public Group getGroupInfo(String groupId) {
        if (groupId == null) return null;
        Group g = groups.get(groupId);
        if (g == null && groupInfoProvider != null && asked.add("g:" + groupId)
                && (g = groupInfoProvider.getGroupInfo(groupId)) != null) groups.put(groupId, g);
        return g;
    }

    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        GroupUserInfo g = groupUsers.get(groupId + ":" + userId);
        if (g == null && groupUserInfoProvider != null && asked.add("m:" + groupId + ":" + userId)
                && (g = groupUserInfoProvider.getGroupUserInfo(groupId, userId)) != null)
            groupUsers.put(groupId + ":" + userId, g);
        return g;
    }

    public void refreshUserInfoCache(UserInfo info) {
        if (info == null) return;
        users.put(info.getUserId(), info);
        refreshed();
    }

    public void refreshGroupInfoCache(Group group) {
        if (group == null) return;
        groups.put(group.getId(), group);
        refreshed();
    }

    public void refreshGroupUserInfoCache(GroupUserInfo info) {
        if (info == null) return;
        groupUsers.put(info.getGroupId() + ":" + info.getUserId(), info);
        refreshed();
    }

    private void refreshed() {
        EventBus.getDefault().post(new RongIMClient.StoreChangedEvent(null, null));
    }

    // ---- connection ----

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    // ---- messages ----

    /** Passes the message through the app's OnSendMessageListener (null drops it), then sends it. */
    public void sendMessage(Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        final OnSendMessageListener l = sendListener;
        if (l != null && (message = l.onSend(message)) == null) return;
        final boolean media = callback instanceof IRongCallback.ISendMediaMessageCallback;
        IRongCallback.ISendMessageCallback cb = new IRongCallback.ISendMediaMessageCallback() {
            public void onAttached(Message m) {
                if (callback != null) callback.onAttached(m);
            }

            public void onSuccess(Message m) {
                if (callback != null) callback.onSuccess(m);
                if (l != null) l.onSent(m, null);
            }

            // Every send error reaches the listener as UNKNOWN in this stub, whereas the SDK maps
            // errors such as not being in the group to the matching SentMessageErrorCode.
            public void onError(Message m, RongIMClient.ErrorCode e) {
                if (callback != null) callback.onError(m, e);
                if (l != null) l.onSent(m, SentMessageErrorCode.UNKNOWN);
            }

            public void onProgress(Message m, int progress) {
                if (media) ((IRongCallback.ISendMediaMessageCallback) callback).onProgress(m, progress);
            }

            public void onCanceled(Message m) {
                if (media) ((IRongCallback.ISendMediaMessageCallback) callback).onCanceled(m);
            }
        };
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, cb);
    }

    public void sendMessage(ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    /** Only the given users would receive it; locally it is kept like any sent message. */
    public void sendDirectionalMessage(ConversationType type, String targetId, MessageContent content, String[] userIds,
                                       String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    /** No upload server: the image's remote uri becomes its local uri. */
    public void sendImageMessage(ConversationType type, String targetId, MessageContent content, String pushContent,
                                 String pushData, final RongIMClient.SendImageMessageCallback callback) {
        if (content instanceof ImageMessage && ((ImageMessage) content).getRemoteUri() == null)
            ((ImageMessage) content).setRemoteUri(((ImageMessage) content).getLocalUri());
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, new IRongCallback.ISendMediaMessageCallback() {
            public void onAttached(Message m) {
                if (callback != null) callback.onAttached(m);
            }

            public void onSuccess(Message m) {
                if (callback != null) callback.onSuccess(m);
            }

            public void onError(Message m, RongIMClient.ErrorCode e) {
                if (callback != null) callback.onError(m, e);
            }

            public void onProgress(Message m, int progress) {
                if (callback != null) callback.onProgress(m, progress);
            }

            public void onCanceled(Message m) {
            }
        });
    }

    /** Stores a message as if received (the receive listener is not told, as in the SDK). */
    public void insertIncomingMessage(ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content,
                                      RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertIncomingMessage(type, targetId, senderUserId, receivedStatus, content, callback);
    }

    /** A message from another user arrives (the way in for messages from others, there being no
        server): stored unread, then the app's OnReceiveMessageListener and the extension modules are told. */
    public Message insertIncomingMessage(ConversationType type, String targetId, String senderUserId, MessageContent content) {
        Message m = RongIMClient.getInstance().receiveMessage(type, targetId, senderUserId, content);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) module.onReceivedMessage(m);
        return m;
    }

    public void insertOutgoingMessage(ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertOutgoingMessage(type, targetId, sentStatus, content, 0, callback);
    }

    public void getHistoryMessages(ConversationType type, String targetId, String objectName, int oldestMessageId,
                                   int count, RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getHistoryMessages(type, targetId, objectName, oldestMessageId, count, callback);
    }

    public void getHistoryMessages(ConversationType type, String targetId, int oldestMessageId, int count,
                                   RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getHistoryMessages(type, targetId, oldestMessageId, count, callback);
    }

    public void getLatestMessages(ConversationType type, String targetId, int count, RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getLatestMessages(type, targetId, count, callback);
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    public void clearMessages(ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessages(type, targetId, callback);
    }

    public void clearMessagesUnreadStatus(ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    // ---- conversations ----

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback, ConversationType... types) {
        RongIMClient.getInstance().getConversationList(callback, types);
    }

    public void getConversation(ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation> callback) {
        RongIMClient.getInstance().getConversation(type, targetId, callback);
    }

    public void removeConversation(ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void setConversationToTop(ConversationType type, String targetId, boolean isTop, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, callback);
    }

    public void setConversationNotificationStatus(ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, callback);
    }

    public void getConversationNotificationStatus(ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().getConversationNotificationStatus(type, targetId, callback);
    }

    public void setNotificationQuietHours(String startTime, int spanMinutes, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().setNotificationQuietHours(startTime, spanMinutes, callback);
    }

    public void removeNotificationQuietHours(RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().removeNotificationQuietHours(callback);
    }

    public void getNotificationQuietHours(RongIMClient.GetNotificationQuietHoursCallback callback) {
        RongIMClient.getInstance().getNotificationQuietHours(callback);
    }

    // ---- unread count ----

    /** The observer is told the total unread count of those types now and after every change. */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, ConversationType... types) {
        Object[] entry = {observer, types};
        unreadObservers.add(entry);
        tell(entry);
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        for (Object[] e : unreadObservers) if (e[0] == observer) unreadObservers.remove(e);
    }

    private void tell(final Object[] e) {
        final int n = RongIMClient.getInstance().getCurrentUserId() == null ? 0
                : RongIMClient.getInstance().unreadCount((ConversationType[]) e[1]);
        Runnable r = () -> ((IUnReadMessageObserver) e[0]).onCountChanged(n);
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    public void onEvent(RongIMClient.StoreChangedEvent event) {
        for (Object[] e : unreadObservers) tell(e);
    }

    /** New-message and unread-message bubbles are not drawn by this stand-in. */
    public void enableNewComingMessageIcon(boolean enable) {
    }

    public void enableUnreadMessageIcon(boolean enable) {
    }

    // ---- screens ----

    private static void open(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Uri.Builder base(Context context) {
        return Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon();
    }

    public void startConversation(Context context, ConversationType type, String targetId, String title) {
        open(context, base(context).appendPath("conversation").appendPath(type.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title == null ? "" : title).build());
    }

    /** The sent time of the message to show is not used: the conversation opens at its end. */
    public void startConversation(Context context, ConversationType type, String targetId, String title, long fixedMsgSentTime) {
        startConversation(context, type, targetId, title);
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, ConversationType.PRIVATE, targetUserId, title);
    }

    public void startGroupChat(Context context, String targetGroupId, String title) {
        startConversation(context, ConversationType.GROUP, targetGroupId, title);
    }

    public void startConversationList(Context context) {
        open(context, base(context).appendPath("conversationlist").build());
    }

    public void startSubConversationList(Context context, ConversationType type) {
        open(context, base(context).appendPath("subconversationlist").appendQueryParameter("type", type.getName()).build());
    }
}
