/*
 * Links the Rong IM SDK to the rest of the app. The single instance is created by init and
 * registers itself as message listener and as user, group and group-member info provider; it also
 * logs out when another device takes over the session. Incoming messages become app events on the
 * default Rong EventBus, while info requests start BDataManager fetches instead of being answered
 * directly. The class also keeps a static list of activities that callers push and pop, and quit
 * sends the user to InviteActivity on a fresh task.
 */
package com.cy.ychat.android.rc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cy.ychat.android.activity.InviteActivity;
import com.cy.ychat.android.common.BEventType;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.rc.message.RedPackageMessage;
import com.cy.ychat.android.util.BLogUtils;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Intro:  自己写一个Context环境类，可以编写自己需要的信息
 */

public class YChatAppContext implements RongIM.UserInfoProvider, RongIM.GroupUserInfoProvider, RongIM.GroupInfoProvider, RongIMClient.OnReceiveMessageListener {

    /**
     * The single instance, null until init runs; getInstance returns it as it is, null included.
     */
    private static YChatAppContext mYChatAppContext;
    private Context mContext;
    /**
     * Shared list of pushed activities; it is static, but the constructor replaces it with a new
     * empty list.
     */
    private static List<Activity> mActivities;

    /**
     * Listener registration happens inside construction, so creating the instance is what wires up
     * the SDK callbacks; the stored context is used for every later BDataManager call and activity
     * start.
     */
    private YChatAppContext(Context context) {
        mContext = context;
        mActivities = new ArrayList<>();
        initListener();
    }

    /**
     * Later calls are ignored, so the first context passed is the one kept; the second check
     * inside the class lock stops two racing threads from both creating an instance.
     */
    public static void init(Context context) {
        if (mYChatAppContext == null) {
            synchronized (YChatAppContext.class) {
                if (mYChatAppContext == null) {
                    mYChatAppContext = new YChatAppContext(context);
                }
            }
        }
    }

    public static YChatAppContext getInstance() {
        return mYChatAppContext;
    }

    public void pushActivity(Activity activity) {
        mActivities.add(activity);
    }

    /**
     * Finishes and removes the activity only if it was pushed; an activity that is not in the list
     * is left running.
     */
    public void popActivity(Activity activity) {
        if (mActivities.contains(activity)) {
            activity.finish();
            mActivities.remove(activity);
        }
    }

    /**
     * Matches on the fully qualified class name and handles only the first match. The break right
     * after remove matters: going on with the for-each over the changed list could throw
     * ConcurrentModificationException.
     */
    public void popActivity(String className) {
        for (Activity activity : mActivities) {
            if (className.equals(activity.getClass().getName())) {
                activity.finish();
                mActivities.remove(activity);
                break;
            }
        }
    }

    /**
     * Finishes each non-null entry while iterating and empties the list only afterwards, since
     * removing inside the for-each could throw.
     */
    public void popAllActivity() {
        for (Activity activity : mActivities) {
            if (activity != null) {
                activity.finish();
            }
        }
        mActivities.clear();
    }

    /**
     * Registers this object as message listener and as user, group and group-user info provider,
     * and quits when a login elsewhere kicks this one. The true arguments are passed to each
     * provider setter as given.
     */
    private void initListener() {
        //设置自己的消息接收监听器
        RongIM.setOnReceiveMessageListener(this);
        //设置自己的用户信息提供者
        RongIM.setUserInfoProvider(this, true);
        //设置创建群后群信息提供者
        RongIM.setGroupInfoProvider(this, true);
        RongIM.setGroupUserInfoProvider(this, true);
        //被其他设备登录挤下线时退出登录
        RongIM.setConnectionStatusListener(status -> {
            // Only the kicked-by-other-client status triggers quit(true); every other status
            // change is ignored here.
            if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                quit(true);
            }
        });
    }

    /**
     * 消息接收
     *
     * @param message 当前收到的消息
     * @param i       剩余未拉取消息数目
     * @return false
     */
    @Override
    public boolean onReceived(final Message message, int i) {
        // Each content type is tested in its own if; a matching branch posts to the default Rong
        // EventBus or logs, and other types pass through with no effect.
        MessageContent content = message.getContent();

        //新的好友请求
        if (content instanceof ContactNotificationMessage) {
            EventBus.getDefault().post(new BEventType.NewContactsMsg());
        }
        //群组通知小灰条
        if (content instanceof GroupNotificationMessage) {
            final GroupNotificationMessage groupNotificationMessage = (GroupNotificationMessage) content;
            String opertrationItem = groupNotificationMessage.getOperation();
            if (!TextUtils.isEmpty(opertrationItem)) {
                if (opertrationItem.equals("Add")) {

                }
            }
            // Posted for every group notification, whatever its operation, with all three flags
            // set to true.
            EventBus.getDefault().post(new BEventType.UpdateGroupInfo(true, true, true));
        }
        //红包消息
        if (content instanceof RedPackageMessage) {
            BLogUtils.d(((RedPackageMessage) content).getBribery_Type());
        }
        //新闻公告(邀请)
        if (content instanceof InformationNotificationMessage) {
            final InformationNotificationMessage informationNotificationMessage = (InformationNotificationMessage) content;
            EventBus.getDefault().post(new BEventType.InfoMsg(informationNotificationMessage.getMessage()));
        }

        // false is returned for every message, whichever branch matched.
        return false;
    }

    /**
     * 信息提供者重写
     *
     * @param userId 根据userId取到自己服务器中的用户详细信息
     * @return 可以返回null
     */
    @Override
    public UserInfo getUserInfo(String userId) {
        // Starts a BDataManager lookup for this id and returns null at once, so the SDK gets no
        // user info back from this call itself.
        BDataManager.getInstance().getUserInfoById(mContext, userId, true, null);
        return null;
    }

    /**
     * group根据groupId拉取不到详细信息时，需要自己重写。User和groupId相同，这里和上面一样,两个函数都需要自己编写
     */
    @Override
    public Group getGroupInfo(String groupId) {
        // Requests both this group's details and the whole group list, then returns null without
        // waiting for either.
        BDataManager.getInstance().getGroupInfo(mContext, groupId, true, null);
        BDataManager.getInstance().getGroupList(mContext, true, null, true);
        return null;
    }


    @Override
    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        // Only groupId is passed on to BDataManager; userId is not used here, and null is
        // returned.
        BDataManager.getInstance().getGroupUserInfo(mContext, groupId, true, null);
        return null;
    }

    /**
     * The SDK logout and the clearing of the stored token and user id all come before the new
     * screen starts, so InviteActivity opens with no session left. isKicked is passed along as a
     * boolean extra under the same name.
     */
    public void quit(boolean isKicked) {
        RongIM.getInstance().logout();
        BDataManager.getInstance().clearToken(mContext);
        BDataManager.getInstance().clearShanLiLangUserId(mContext);
        Intent intent = new Intent(mContext, InviteActivity.class);
        intent.putExtra("isKicked", isKicked);
        // NEW_TASK allows the start from a context that may not be an Activity, and CLEAR_TASK
        // drops every activity already in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }
}
