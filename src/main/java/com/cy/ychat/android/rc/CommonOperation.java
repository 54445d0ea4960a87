/*
 * Wraps Rong IM calls for conversation settings and message upkeep behind one lazily created
 * shared instance. Pinning and do-not-disturb changes are sent to the SDK, and only failures reach
 * the user, as a short toast. updateMessage replaces a stored message by deleting it and inserting
 * a copy, then posts the message on the Rong event bus, and also posts the conversation's newest
 * message when that one differs. deleteMessageIds remembers handled ids across calls, so each id
 * is processed once. The remaining calls insert a received message or wipe a conversation locally,
 * remotely and from the list.
 */
package com.cy.ychat.android.rc;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cy.ychat.android.util.BToastUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class CommonOperation {

    /**
     * Ids already deleted by updateMessage; entries are only added, so once recorded an id is
     * skipped by every later call on this instance.
     */
    private ArrayList<Integer> deleteMessageIds = new ArrayList<>();
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile CommonOperation mCommonOperation;

    /**
     * Checks first without locking, then again inside the class lock, so two threads that both
     * pass the first check still create only one instance.
     */
    public static CommonOperation getInstance() {
        if (mCommonOperation == null) {
            synchronized (CommonOperation.class) {
                if (mCommonOperation == null) {
                    mCommonOperation = new CommonOperation();
                }
            }
        }
        return mCommonOperation;
    }

    private CommonOperation() {
    }

    /**
     * Returns without any SDK call when targetId is null or empty or RongIM has no instance;
     * success is silent, and an SDK error shows a failure toast through the given context.
     */
    public void setConversationTop(final Context context, Conversation.ConversationType type, String targetId, final boolean isTop) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        RongIM rc = RongIM.getInstance();
        if (rc == null) {
            return;
        }
        rc.setConversationToTop(type, targetId, isTop, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                BToastUtils.showShort(context, "设置失败");
            }
        });
    }

    /**
     * 设置消息通知是否免打扰
     */
    public void setConverstionNotif(final Context context, Conversation.ConversationType type, String targetId, final boolean isDoNotDisturb) {
        // true maps to DO_NOT_DISTURB and false to NOTIFY.
        final Conversation.ConversationNotificationStatus status = isDoNotDisturb ?
                Conversation.ConversationNotificationStatus.DO_NOT_DISTURB :
                Conversation.ConversationNotificationStatus.NOTIFY;
        // Only an SDK error reaches the user, as a short toast built from the given context.
        RongIM.getInstance().setConversationNotificationStatus(type, targetId, status, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                } else if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.NOTIFY) {
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                BToastUtils.showShort(context, "设置失败");
            }
        });
    }

    /**
     * Replaces a stored message with a copy: delete it by id, then reinsert it as outgoing or
     * incoming according to its direction, keeping its sent time. The original id is what
     * deleteMessageIds tracks, so calling again with the same Message does nothing.
     */
    public void updateMessage(final Message msg) {
        final int messageId = msg.getMessageId();
        // 已处理过的消息不再重复删除和插入
        if (deleteMessageIds.contains(messageId)) {
            return;
        }
        Log.e("DeleteId======>", msg.getMessageId() + "");
        // The id is recorded only in the delete success callback, so after a failed delete it
        // stays unrecorded and a later call tries again.
        RongIMClient.getInstance().deleteMessages(new int[]{messageId}, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                deleteMessageIds.add(messageId);
                // SEND messages are reinserted as outgoing with their sent status; every other
                // direction is reinserted as incoming with sender id and received status.
                if (msg.getMessageDirection() == Message.MessageDirection.SEND) {
                    RongIMClient.getInstance().insertOutgoingMessage(msg.getConversationType(), msg.getTargetId(), msg.getSentStatus(), msg.getContent(), msg.getSentTime(), new RongIMClient.ResultCallback<Message>() {
                        @Override
                        public void onSuccess(Message message) {
                            Log.e("Insert======>", message.getMessageId() + "");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {

                        }
                    });
                } else {
                    RongIMClient.getInstance().insertIncomingMessage(msg.getConversationType(), msg.getTargetId(), msg.getSenderUserId(), msg.getReceivedStatus(), msg.getContent(), msg.getSentTime(), new RongIMClient.ResultCallback<Message>() {
                        @Override
                        public void onSuccess(Message message) {

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {

                        }
                    });
                }

                // Posted as soon as the insert request is issued, without waiting for its
                // callback.
                RongContext.getInstance().getEventBus().post(msg);
                // Fetches just the single newest message of the same conversation, to see whether
                // a different message now leads it.
                RongIM.getInstance().getLatestMessages(msg.getConversationType(), msg.getTargetId(), 1, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        // Sent times are compared, not ids: with msg sent at 1000 and the newest
                        // sent at 2000, the newest is posted as well, while equal times post
                        // nothing more. A null or empty list also posts nothing.
                        if (messages != null && !messages.isEmpty() && messages.get(0).getSentTime() != msg.getSentTime()) {
                            RongContext.getInstance().getEventBus().post(messages.get(0));
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("ERRORCODE", errorCode.getMessage());
            }
        });
    }

    /**
     * Inserts the message as incoming using its type, target, sender, received status and content;
     * unlike updateMessage, no sent time is passed, and both results are ignored.
     */
    public void insertMessage(final Message message) {
        RongIM.getInstance().insertIncomingMessage(message.getConversationType(), message.getTargetId(), message.getSenderUserId(), message.getReceivedStatus(), message.getContent(), new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

    /**
     * Issues three requests with null callbacks, in this order: clear local messages, clean remote
     * history with a 0L timestamp, and remove the conversation from the list. None of them waits
     * for the previous one to finish.
     */
    public void clearConversion(Conversation.ConversationType type, String targetId) {
        RongIM.getInstance().clearMessages(type, targetId, null);
        RongIMClient.getInstance().cleanRemoteHistoryMessages(type, targetId, 0L, null);
        RongIM.getInstance().removeConversation(type, targetId, null);
    }
}
