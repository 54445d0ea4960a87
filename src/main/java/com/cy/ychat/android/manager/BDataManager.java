/*
 * Caches the signed-in user's session values and social data in local storage and keeps RongIM's
 * display caches in step with the server. Single values such as the token, device number and
 * circle ids are plain key/value reads and writes through BFileCacheHelper. The fetch methods
 * share one pattern. With net false they hand the cached value to the callback and return it. With
 * net true they may hand over the cached value first, then send an HTTP GET whose success replaces
 * the cache, refreshes RongIM and, for friends and groups, clears conversations the server no
 * longer lists. Per-user list and map keys are prefixed with the id from getUserId, which reads
 * the object that saveUserInfo stores.
 */
package com.cy.ychat.android.manager;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.pojo.BGroupInfo;
import com.cy.ychat.android.pojo.BResultContacts;
import com.cy.ychat.android.pojo.BResultGroupInfo;
import com.cy.ychat.android.pojo.BResultGroupList;
import com.cy.ychat.android.pojo.BResultGroupUserInfo;
import com.cy.ychat.android.pojo.BResultNewFriend;
import com.cy.ychat.android.pojo.BResultUserInfo;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.rc.CommonOperation;
import com.cy.ychat.android.storage.BFileCacheHelper;
import com.cy.ychat.android.util.BHttpUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.GroupNotificationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class BDataManager {

    /**
     * Storage keys for the single-value entries. Per-user lists and maps are stored under keys
     * built at call time from the current user id instead.
     */
    private static final String SLL_USERID = "shan_li_lang_user_id";
    private static final String TOKEN = "token";
    /**
     * Despite the name, this key holds the circle id: saveCircleId writes it and readCircleId
     * reads it back.
     */
    private static final String CODE_TOKEN = "code_token";
    private static final String DEVICE_NUM = "device_num";
    private static final String USER_INFO = "user_info";
    private static final String DEVICE_UUID = "device_uuid";
    private static final String CIRCLE_MASTER = "circle_master";

    /**
     * volatile so that a thread seeing a non-null reference also sees a fully constructed instance
     * under the double-checked locking in getInstance.
     */
    private static volatile BDataManager mManager;

    /**
     * Double-checked locking. The unlocked first check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from each creating
     * an instance.
     */
    public static BDataManager getInstance() {
        if (mManager == null) {
            synchronized (BDataManager.class) {
                if (mManager == null) {
                    mManager = new BDataManager();
                }
            }
        }
        return mManager;
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private BDataManager() {
    }

    /**
     * 保存圈子所属人ID
     * @param context
     * @param masterId
     */
    public void saveCircleMasterId(Context context, String masterId) {
        // A null master id is written as an empty string instead of being passed to the cache as
        // null.
        BFileCacheHelper.get(context).put(CIRCLE_MASTER, masterId == null ? "" : masterId);
    }

    /**
     * getFriendList reads this for every private conversation it inspects, so the master's
     * conversation is never cleared by its pruning pass.
     */
    public String readCircleMasterId(Context context) {
        return BFileCacheHelper.get(context).getAsString(CIRCLE_MASTER);
    }

    /**
     * 保存圈子ID
     * @param context
     * @param token
     */
    public void saveCircleId(Context context, String token) {
        // Same null-to-empty substitution as saveCircleMasterId; the value is stored under the
        // CODE_TOKEN key.
        BFileCacheHelper.get(context).put(CODE_TOKEN, token == null ? "" : token);
    }

    /**
     * 保存用户TOKEN
     * @param context
     * @param token
     */
    public void saveToken(Context context, String token) {
        // Unlike the circle setters, the token is passed to the cache as given, with no null
        // substitution.
        BFileCacheHelper.get(context).put(TOKEN, token);
    }

    /**
     * 读取用户TOKEN
     * @param context
     * @return
     */
    public String readToken(Context context) {
        // Returns whatever saveToken last stored until clearToken removes it.
        return BFileCacheHelper.get(context).getAsString(TOKEN);
    }

    /**
     * Removes only the token entry. User info, the device number and the stored user id stay
     * cached until their own clear methods run.
     */
    public void clearToken(Context context) {
        BFileCacheHelper.get(context).remove(TOKEN);
    }

    /**
     * Logs the id and then stores it as given under SLL_USERID. clearShanLiLangUserId removes the
     * same key.
     */
    public void saveShanLiLangUserId(Context context, String userId) {
        Log.e("TAG", "userid: " + userId);
        BFileCacheHelper.get(context).put(SLL_USERID, userId);
    }

    public String readShanLiLangUserId(Context context) {
        String userId = BFileCacheHelper.get(context).getAsString(SLL_USERID);
        Log.e("TAG", "userid: " + userId);
        return userId;
    }

    /**
     * Reads the value saveCircleId wrote under the CODE_TOKEN key.
     */
    public String readCircleId(Context context) {
        return BFileCacheHelper.get(context).getAsString(CODE_TOKEN);
    }

    public void clearShanLiLangUserId(Context context) {
        BFileCacheHelper.get(context).remove(SLL_USERID);
    }

    /**
     * Stored as given, with no null substitution. clearDeviceNum removes this key only, leaving
     * the device UUID entry in place.
     */
    public void saveDeviceNum(Context context, String deviceNum) {
        Log.e("TAG", "deviceNum: " + deviceNum);
        BFileCacheHelper.get(context).put(DEVICE_NUM, deviceNum);
    }

    public String readDeviceNum(Context context) {
        String deviceNum = BFileCacheHelper.get(context).getAsString(DEVICE_NUM);
        Log.e("TAG", "deviceNum: " + deviceNum);
        return deviceNum;
    }

    /**
     * 获取设备的唯一标识
     *
     * @param context
     * @return
     */
    public String readDeviceUUID(Context context) {
        // The identifier is built at most once per cache. Later calls return the stored value
        // without querying Settings.Secure again, and clearDeviceNum does not touch it because it
        // lives under its own key.
        BFileCacheHelper cache = BFileCacheHelper.get(context);
        String deviceUUID = cache.getAsString(DEVICE_UUID);
        if (deviceUUID == null) {
            // Prefixes the platform ANDROID_ID; for example, an ANDROID_ID of abc123 yields
            // Android-abc123.
            deviceUUID = "Android-" + Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
            cache.put(DEVICE_UUID, deviceUUID);
        }
        Log.e("TAG", "deviceUUID: " + deviceUUID);
        return deviceUUID;
    }

    public void clearDeviceNum(Context context) {
        BFileCacheHelper.get(context).remove(DEVICE_NUM);
    }

    /**
     * 保存用户信息
     *
     * @param context
     * @param userInfo
     */
    public void saveUserInfo(Context context, BUserInfo userInfo) {
        // This cached object is what getUserInfo returns with net false, and what getUserId
        // derives the per-user cache prefix from.
        BFileCacheHelper.get(context).put(USER_INFO, userInfo);
    }

    /**
     * Removing this entry affects getUserId, and through it the keys of every per-user list and
     * map cache.
     */
    public void clearUserInfo(Context context) {
        BFileCacheHelper.get(context).remove(USER_INFO);
    }

    /**
     * 从缓存读取自身用户ID,不会主动调用网络请求
     *
     * @param context
     */
    public String getUserId(Context context) {
        // Passing net false and no callback makes this a pure cache read. No request is sent, and
        // the result is null when no user info is cached.
        BUserInfo userInfo = getUserInfo(context, false, null);
        return userInfo != null ? userInfo.getUserId() : null;
    }

    /**
     * 判断某个用户是否是自己好友
     *
     * @param context
     * @param userId
     * @return
     */
    public boolean isMyFriend(Context context, String userId) {

        // Reads only the cached friend list (net false, no callback), so the answer reflects the
        // last successful getFriendList fetch. With no cached list, the user is treated as not a
        // friend.
        List<BUserInfo> infoList = getFriendList(context, false, null, true);
        if (infoList != null) {
            for (BUserInfo info : infoList) {
                // Exact string equality on the user id; the method returns at the first match.
                if (info.getUserId().equals(userId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取用户信息,自身
     *
     * @param context
     */
    public BUserInfo getUserInfo(final Context context, boolean net,
                                 final OnGetInfoCallBack<BUserInfo> callBack) {
        // The cached copy is read before anything else and returned in both modes. With net true,
        // the caller gets the old value synchronously and the fresh one only through the callback.
        final BFileCacheHelper cache = BFileCacheHelper.get(context);
        final BUserInfo info = (BUserInfo) cache.getAsObject(USER_INFO);
        if (!net) {//以缓存为准
            if (callBack != null) {
                callBack.onResponse(info);
            }
            return info;
        } else {//以网络为准
            // With net true the callback can fire twice: here with the cached value, then from the
            // request with the server value or the cached value again.
            if (info != null) {//先返回缓存
                if (callBack != null) {
                    callBack.onResponse(info);
                }
            }
            BHttpUtils.get(context, BConsts.GET_USER_INFO_ADDRESS,
                    new BHttpUtils.ResultCallback<BResultUserInfo>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // On a failed request the cached info, if any, is delivered instead of
                            // the error, so callers see onError only when nothing was cached.
                            if (callBack == null) {
                                return;
                            }
                            if (info != null) {
                                callBack.onResponse(info);
                            } else {
                                callBack.onError(e);
                            }
                        }

                        @Override
                        public void onResponse(Call call, BResultUserInfo response) {
                            // 重新获取到了用户信息
                            if (response.isSuccessful()) {
                                // A successful response with null data leaves the cache untouched
                                // and sends nothing to the callback.
                                BUserInfo userInfo = response.getData();
                                if (userInfo != null) {
                                    // The callback hears the new info before it is saved. It is
                                    // then pushed into RongIM's user cache with the nickname, and
                                    // a portrait URI that is null when no portrait string exists.
                                    if (callBack != null) {
                                        callBack.onResponse(userInfo);
                                    }
                                    // 保存最新用户信息
                                    saveUserInfo(context, userInfo);
                                    // 更新用户信息缓存
                                    RongIM.getInstance().refreshUserInfoCache(
                                            new UserInfo(userInfo.getUserId(),
                                                    userInfo.getNickName(),
                                                    userInfo.getHeadPortrait() == null ?
                                                            null : Uri.parse(userInfo.getHeadPortrait())));
                                }
                            } else {
                                // An unsuccessful result falls back to the cached info. With no
                                // cache, the callback hears nothing, not even onError.
                                if (info != null && callBack != null) {
                                    callBack.onResponse(info);
                                }
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }

        // The snapshot read before the request; with net true it may already be stale when the
        // response arrives.
        return info;
    }

    /**
     * 获取用户所有好友列表
     *
     * @param context
     */
    public List<BUserInfo> getFriendList(final Context context, boolean net,
                                         final OnGetInfoCallBack<List<BUserInfo>> callBack, boolean showLocal) {
        // Per-user key; for example, user id 42 gives 42_friends_list. getUserId is a cache-only
        // read, so building the key sends no request.
        final String TAG = getUserId(context) + "_friends_list";
        final BFileCacheHelper cache = BFileCacheHelper.get(context);
        // The cached list serves three roles: the return value, the early callback value and the
        // fallback when the request fails.
        final List<BUserInfo> infoList = (ArrayList<BUserInfo>) cache.getAsObject(TAG);
        if (!net) {//以缓存为准
            if (callBack != null) {
                callBack.onResponse(infoList);
            }
            return infoList;
        } else {//以网络为准
            // showLocal decides whether cached friends are sent before the request. When it is
            // false, a net call delivers only the server list, or the cached list as a fallback on
            // failure.
            if (showLocal && infoList != null) { //先返回缓存
                if (callBack != null) {
                    callBack.onResponse(infoList);
                }
            }
            // No parameters are sent; the request uses the friend-list address only.
            BHttpUtils.get(context, BConsts.GET_FRIEND_LIST_ADDRESS,
                    new BHttpUtils.ResultCallback<BResultContacts>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            if (callBack == null) {
                                return;
                            }
                            if (infoList != null) {
                                callBack.onResponse(infoList);
                            } else {
                                callBack.onError(e);
                            }
                        }

                        @Override
                        public void onResponse(Call call, BResultContacts response) {
                            if (response.isSuccessful()) {
                                ArrayList<BUserInfo> list = response.getData().getFriends();

                                // A null friend array becomes an empty list. An empty list is then
                                // cached, and every private conversation except the exempt ones
                                // below is cleared.
                                if (list == null) {
                                    list = new ArrayList<>();
                                }

                                if (callBack != null) {
                                    callBack.onResponse(list);
                                }
                                // 缓存联系人信息
                                cache.put(TAG, list);

                                // user缓存全局联系人信息
                                String userId = getUserId(context);
                                // The id-to-user map shared with getUserInfoById. Friends are
                                // merged into it, so entries fetched earlier for non-friends are
                                // kept and a friend's entry replaces any older one with the same
                                // id.
                                final String GLOBAL_ID = userId + "_all_user_info";

                                HashMap<String, BUserInfo> hashMap = (HashMap<String, BUserInfo>) cache
                                        .getAsObject(GLOBAL_ID);
                                if (hashMap == null) {
                                    hashMap = new HashMap<>();
                                }
                                for (BUserInfo bfd : list) {
                                    hashMap.put(bfd.getUserId(), bfd);
                                }
                                cache.put(GLOBAL_ID, hashMap);

                                // 刷新用户缓存信息
                                for (BUserInfo friendsBean : list) {
                                    Uri uri = friendsBean.getHeadPortrait() == null ?
                                            null : Uri.parse(friendsBean.getHeadPortrait());
                                    // RongIM gets the note name when one is set, otherwise the
                                    // nickname. For example, an empty note and the nickname Ann
                                    // show as Ann.
                                    String nickName = TextUtils.isEmpty(friendsBean.getNoteName()) ?
                                            friendsBean.getNickName() : friendsBean.getNoteName();
                                    RongIM.getInstance().refreshUserInfoCache(
                                            new UserInfo(friendsBean.getUserId(), nickName, uri));
                                }

                                // Copied into a final local so the anonymous RongIM callback can
                                // read the normalised list.
                                final List<BUserInfo> finalList = list;
                                // 联系人删除后，清除对应的会话
                                RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                                    @Override
                                    public void onSuccess(List<Conversation> conversations) {
                                        if (conversations == null) {
                                            return;
                                        }
                                        for (Conversation conversation : conversations) {
                                            // The master id is reread from the cache for every
                                            // conversation. Conversations whose target is that id,
                                            // or the literal id 1, are skipped and never cleared
                                            // here.
                                            String masterId = readCircleMasterId(context);
                                            if (conversation.getTargetId().equals("1") || conversation
                                                    .getTargetId().equals(masterId)) {
                                                continue;
                                            }
                                            // Starts as not found and flips to false when any
                                            // friend id equals the conversation target. The scan
                                            // runs over the whole list rather than stopping at the
                                            // first match.
                                            boolean isError = true;
                                            for (BUserInfo friendsBean : finalList) {
                                                if (friendsBean.getUserId().equals(conversation
                                                        .getTargetId())) {
                                                    isError = false;
                                                }
                                            }
                                            if (isError) { // 网络返回联系人列表没有这个会话对象
                                                // Clearing goes through CommonOperation with the
                                                // PRIVATE type. Only private conversations were
                                                // requested, so group chats are never affected by
                                                // this pass.
                                                CommonOperation.getInstance().clearConversion(
                                                        Conversation.ConversationType.PRIVATE, conversation.getTargetId());
                                            }
                                        }
                                    }

                                    // A failed conversation query is ignored, so no conversations
                                    // are cleared on that refresh.
                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                }, Conversation.ConversationType.PRIVATE);
                            } else {
                                // Besides falling back to the cached list, an unsuccessful result
                                // is passed to handleError, even when the callback has already
                                // been served.
                                if (infoList != null && callBack != null) {
                                    callBack.onResponse(infoList);
                                }
                                BResultUserInfo.handleError(context, response);
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }

        // Returns the pre-request snapshot, which may be null when nothing has been cached yet.
        return infoList;
    }

    /**
     * 获取除自身外的其他用户信息
     *
     * @param context
     * @return
     */
    public BUserInfo getUserInfoById(final Context context, final String userId, boolean net,
                                     final OnGetInfoCallBack<BUserInfo> callBack) {
        // A request for the signed-in user's own id is delegated to getUserInfo, so the user's own
        // entry comes from USER_INFO rather than from the shared map.
        String id = getUserId(context);
        if (!TextUtils.isEmpty(id) && id.equals(userId)) {
            return getUserInfo(context, net, callBack);
        }

        // The shared map is filled by both getFriendList and this method; for example, user 42
        // uses the key 42_all_user_info.
        String userGlobalId = getUserId(context) + "_all_user_info";
        final BFileCacheHelper cache = BFileCacheHelper.get(context);
        final HashMap<String, BUserInfo> hashMap = (HashMap<String, BUserInfo>) cache
                .getAsObject(userGlobalId);
        final String GLOBAL_ID = userGlobalId;

        // Cache-only mode yields null when either the map or the entry for userId is missing.
        if (!net) {//以缓存为准
            if (callBack != null) {
                callBack.onResponse(hashMap == null ? null : hashMap.get(userId));
            }
            return hashMap != null ? hashMap.get(userId) : null;
        } else {
            // Only an existing entry for this user is sent early. When the entry is missing, the
            // callback first fires from the request.
            if (hashMap != null && callBack != null) {
                if (hashMap.get(userId) != null) {
                    callBack.onResponse(hashMap.get(userId));
                }
            }
            // The requested id goes out as the userId query parameter.
            BHttpUtils.get(context, BConsts.GET_OTHER_USER_INFO_ADDRESS,
                    new BHttpUtils.RequestParams("userId", userId),
                    new BHttpUtils.ResultCallback<BResultUserInfo>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            if (callBack == null) {
                                return;
                            }
                            // The same fallback as the other fetches: the cached entry if present,
                            // otherwise the error.
                            if (hashMap != null && hashMap.get(userId) != null) {
                                callBack.onResponse(hashMap.get(userId));
                            } else {
                                callBack.onError(e);
                            }
                        }

                        @Override
                        public void onResponse(Call call, BResultUserInfo response) {
                            // 保存最新用户接口返回
                            if (response.isSuccessful()) {
                                BUserInfo info = response.getData();
                                // Null data leaves the cache unchanged and only repeats the cached
                                // entry when one exists.
                                if (info == null) {
                                    if (callBack != null && hashMap != null && hashMap.get(userId) != null) {
                                        callBack.onResponse(hashMap.get(userId));
                                    }
                                    return;
                                }
                                // The requested id is written into the returned object, so the
                                // stored info carries the same id it is filed under in the map.
                                info.setUserId(userId);
                                if (callBack != null) {
                                    callBack.onResponse(info);
                                }
                                // 更新缓存
                                if (hashMap == null) {
                                    // Even with no map at call time, the cache is read again here
                                    // in case another call created the map while this request was
                                    // pending. A new map is made only if one is still absent.
                                    HashMap<String, BUserInfo> userInfoHashMap = (HashMap<String, BUserInfo>) cache
                                            .getAsObject(GLOBAL_ID);
                                    if (userInfoHashMap == null) {
                                        userInfoHashMap = new HashMap<>();
                                    }
                                    userInfoHashMap.put(userId, info);
                                    cache.put(GLOBAL_ID, userInfoHashMap);
                                } else {
                                    // The map is read again at response time, updated and written
                                    // back, so entries added by other calls in the meantime are
                                    // kept.
                                    HashMap<String, BUserInfo> latestMap = (HashMap<String, BUserInfo>) cache
                                            .getAsObject(GLOBAL_ID);
                                    if (latestMap == null) {
                                        // If the cache no longer holds a map, the snapshot taken
                                        // at the start of the call becomes the base for the
                                        // update.
                                        latestMap = hashMap;
                                    }
                                    latestMap.put(userId, info);
                                    cache.put(GLOBAL_ID, latestMap);
                                }

                                // 设置通信需要的用户信息
                                BUserInfo userInfo = info;
                                // RongIM receives the note name when set, otherwise the nickname,
                                // plus a portrait URI only when a portrait string exists.
                                Uri uri = userInfo.getHeadPortrait() == null ?
                                        null : Uri.parse(userInfo.getHeadPortrait());
                                String nickName = TextUtils.isEmpty(userInfo.getNoteName())
                                        ? userInfo.getNickName() : userInfo.getNoteName();
                                RongIM.getInstance().refreshUserInfoCache(
                                        new UserInfo(userId, nickName, uri));
                            } else {
                                // An unsuccessful result only repeats the cached entry when
                                // present. No error reaches the callback, so with nothing cached
                                // the caller hears nothing.
                                if (hashMap != null && callBack != null) {
                                    if (hashMap.get(userId) != null) {
                                        callBack.onResponse(hashMap.get(userId));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }

        // The snapshot entry from before the request, or null when no map or entry was cached.
        return hashMap != null ? hashMap.get(userId) : null;
    }

    /**
     * 获取用户新加好友列表
     *
     * @param context
     */
    public List<BResultNewFriend.NewFriendItem> getNewFriendList(final Context context, boolean net,
                                                                 final OnGetInfoCallBack<List<BResultNewFriend.NewFriendItem>> callBack) {
        // Per-user key, for example 42_new_friends_list. There is no showLocal flag here, so in
        // net mode a cached list is sent first whenever one exists.
        final String TAG = getUserId(context) + "_new_friends_list";
        final BFileCacheHelper cache = BFileCacheHelper.get(context);
        final List<BResultNewFriend.NewFriendItem> infoList = (ArrayList<BResultNewFriend.NewFriendItem>) cache.getAsObject(TAG);
        if (!net) {//以缓存为准
            if (callBack != null) {
                callBack.onResponse(infoList);
            }
            return infoList;
        } else {//以网络为准
            if (infoList != null && callBack != null) { //先返回缓存
                callBack.onResponse(infoList);
            }
            // No query parameters; the server returns new-friend items for the session the request
            // belongs to.
            BHttpUtils.get(context, BConsts.GET_NEW_FRIEND_LIST_ADDRESS,
                    new BHttpUtils.ResultCallback<BResultNewFriend>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            if (callBack == null) {
                                return;
                            }
                            if (infoList != null) {
                                callBack.onResponse(infoList);
                            } else {
                                callBack.onError(e);
                            }
                        }

                        @Override
                        public void onResponse(Call call, BResultNewFriend response) {
                            if (response.isSuccessful()) {
                                // A null new-friend array is cached as an empty list. Nothing else
                                // is derived from it: no RongIM refresh and no conversation
                                // clearing.
                                ArrayList<BResultNewFriend.NewFriendItem> list = response.getData().getNewFriends();

                                if (list == null) {
                                    list = new ArrayList<>();
                                }

                                if (callBack != null) {
                                    callBack.onResponse(list);
                                }
                                // 缓存新好友信息
                                cache.put(TAG, list);

                            } else {
                                if (infoList != null && callBack != null) {
                                    callBack.onResponse(infoList);
                                }
                                // As in getFriendList, an unsuccessful result goes to handleError
                                // after the cached list is offered.
                                BResultUserInfo.handleError(context, response);
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }

        // Returns the pre-request snapshot of new-friend items.
        return infoList;
    }

    /**
     * 获取用户所加入的群列表
     *
     * @param context
     */
    public List<BGroupInfo> getGroupList(final Context context, boolean net,
                                         final OnGetInfoCallBack<List<BGroupInfo>> callBack, boolean showLocal) {
        // Per-user key, for example 42_group_info_list, distinct from the 42_group_info map used
        // by getGroupInfo.
        final String TAG = getUserId(context) + "_group_info_list";
        final BFileCacheHelper cache = BFileCacheHelper.get(context);
        final List<BGroupInfo> infoList = (ArrayList<BGroupInfo>) cache.getAsObject(TAG);
        if (!net) {//以缓存为准
            if (callBack != null) {
                callBack.onResponse(infoList);
            }
            return infoList;
        } else {//以网络为准
            if (showLocal && infoList != null) { //先返回缓存
                if (callBack != null) {
                    callBack.onResponse(infoList);
                }
            }
            // The current user id is read from the cache again at request time and sent as the
            // userId parameter.
            BHttpUtils.get(context, BConsts.GET_GROUP_LIST_ADDRESS,
                    new BHttpUtils.RequestParams("userId", getUserId(context)),
                    new BHttpUtils.ResultCallback<BResultGroupList>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            if (callBack == null) {
                                return;
                            }
                            if (infoList != null) {
                                callBack.onResponse(infoList);
                            } else {
                                callBack.onError(e);
                            }
                        }

                        @Override
                        public void onResponse(Call call, BResultGroupList response) {
                            if (response.isSuccessful()) {
                                // The response data is the group list itself; null is normalised
                                // to an empty list before caching.
                                ArrayList<BGroupInfo> list = response.getData();

                                if (list == null) {
                                    list = new ArrayList<>();
                                }

                                if (callBack != null) {
                                    callBack.onResponse(list);
                                }

                                // 缓存群列表信息
                                cache.put(TAG, list);

                                // 刷新群组缓存信息
                                for (BGroupInfo bgi : list) {
                                    // Each group's id, name and portrait URI (null when absent)
                                    // are pushed into RongIM's group cache.
                                    Uri uri = bgi.getGroupHeadPortrait() == null ?
                                            null : Uri.parse(bgi.getGroupHeadPortrait());
                                    RongIM.getInstance().refreshGroupInfoCache(
                                            new Group(bgi.getGroupId(), bgi.getGroupName(), uri));
                                }

                                // A final copy so the conversation callback can compare against
                                // the normalised list.
                                final List<BGroupInfo> finalList = list;
                                // 群聊删除后，清除对应的会话
                                RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                                    @Override
                                    public void onSuccess(List<Conversation> conversations) {
                                        if (conversations == null) {
                                            return;
                                        }
                                        for (Conversation conversation : conversations) {
                                            MessageContent messageContent = conversation
                                                    .getLatestMessage();
                                            // A group conversation whose latest message is a group
                                            // notification with operation Add is kept even if the
                                            // group is missing from the fresh list. Any other
                                            // latest message, or a notification with a different
                                            // operation, goes through the membership check.
                                            if (messageContent instanceof GroupNotificationMessage) {
                                                GroupNotificationMessage message = (GroupNotificationMessage)
                                                        messageContent;
                                                if (!(TextUtils.isEmpty(message.getOperation())) &&
                                                        message.getOperation().equals("Add")) {
                                                    // 最新消息为加群通知的会话不清除
                                                    continue;
                                                }
                                            }

                                            // True until a listed group id equals the conversation
                                            // target; the whole list is scanned.
                                            boolean isLong = true;
                                            for (BGroupInfo bgi : finalList) {
                                                if (bgi.getGroupId().equals(conversation
                                                        .getTargetId())) {
                                                    isLong = false;
                                                }
                                            }
                                            if (isLong) { // 网络返回的群列表没有这个会话对象，说明被删了
                                                // Only GROUP conversations were requested, so this
                                                // clears group chats only.
                                                CommonOperation.getInstance().clearConversion(
                                                        Conversation.ConversationType.GROUP, conversation.getTargetId());
                                            }
                                        }
                                    }

                                    // A failed conversation query is ignored and nothing is
                                    // cleared on that refresh.
                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                }, Conversation.ConversationType.GROUP);
                            } else {
                                // Unlike getFriendList and getNewFriendList, an unsuccessful
                                // result here is not passed to handleError; only the cached list
                                // is offered.
                                if (infoList != null && callBack != null) {
                                    callBack.onResponse(infoList);
                                }
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }

        // Returns the pre-request snapshot of the group list.
        return infoList;
    }

    /**
     * 获取群信息
     *
     * @param context
     * @return
     */
    public BGroupInfo getGroupInfo(final Context context, final String groupId, boolean net,
                                   final OnGetInfoCallBack<BGroupInfo> callBack) {
        // A single map from group id to group info holds every group of this user, for example
        // under the key 42_group_info.
        String groupGlobalId = getUserId(context) + "_group_info";
        final BFileCacheHelper cache = BFileCacheHelper.get(context);
        final HashMap<String, BGroupInfo> hashMap = (HashMap<String, BGroupInfo>) cache
                .getAsObject(groupGlobalId);
        final String GLOBAL_ID = groupGlobalId;

        if (!net) {//以缓存为准
            if (callBack != null) {
                callBack.onResponse(hashMap == null ? null : hashMap.get(groupId));
            }
            return hashMap != null ? hashMap.get(groupId) : null;
        } else {
            if (hashMap != null && callBack != null) {
                if (hashMap.get(groupId) != null) {
                    callBack.onResponse(hashMap.get(groupId));
                }
            }
            // The requested group id goes out as the groupId query parameter.
            BHttpUtils.get(context, BConsts.GET_GROUP_DETAIL_ADDRESS,
                    new BHttpUtils.RequestParams("groupId", groupId),
                    new BHttpUtils.ResultCallback<BResultGroupInfo>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            if (callBack == null) {
                                return;
                            }
                            if (hashMap != null && hashMap.get(groupId) != null) {
                                callBack.onResponse(hashMap.get(groupId));
                            } else {
                                callBack.onError(e);
                            }
                        }

                        @Override
                        public void onResponse(Call call, BResultGroupInfo response) {
                            // 保存最新群信息接口返回
                            if (response.isSuccessful()) {
                                // The server info is delivered first, then filed in the map under
                                // the requested groupId rather than under the id inside the info.
                                BGroupInfo info = response.getData();
                                if (callBack != null) {
                                    callBack.onResponse(info);
                                }
                                // 更新缓存
                                if (hashMap == null) {
                                    // With no map at call time, the cache is read again in case
                                    // another call created the map while this request was pending;
                                    // a new map is made only if one is still absent.
                                    HashMap<String, BGroupInfo> groupInfoHashMap = (HashMap<String, BGroupInfo>) cache
                                            .getAsObject(GLOBAL_ID);
                                    if (groupInfoHashMap == null) {
                                        groupInfoHashMap = new HashMap<>();
                                    }
                                    groupInfoHashMap.put(groupId, info);
                                    cache.put(GLOBAL_ID, groupInfoHashMap);
                                } else {
                                    // The map is read again at response time, updated and written
                                    // back, so entries written by concurrent calls in the meantime
                                    // are kept.
                                    HashMap<String, BGroupInfo> latestMap = (HashMap<String, BGroupInfo>) cache
                                            .getAsObject(GLOBAL_ID);
                                    // If the cache lost the map meanwhile, the snapshot from the
                                    // start of the call becomes the base.
                                    if (latestMap == null) {
                                        latestMap = hashMap;
                                    }
                                    latestMap.put(groupId, info);
                                    cache.put(GLOBAL_ID, latestMap);
                                }

                                // 设置通信需要的群组信息
                                Uri uri = info.getGroupHeadPortrait() == null ?
                                        null : Uri.parse(info.getGroupHeadPortrait());
                                // RongIM's group entry is keyed by the id inside the returned
                                // info, with a null URI when there is no portrait.
                                RongIM.getInstance().refreshGroupInfoCache(
                                        new Group(info.getGroupId(), info.getGroupName(), uri));
                            } else {
                                // An unsuccessful result only repeats the cached entry when
                                // present; no error reaches the callback.
                                if (hashMap != null && callBack != null) {
                                    if (hashMap.get(groupId) != null) {
                                        callBack.onResponse(hashMap.get(groupId));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }

        // Returns the cached entry from before the request, or null.
        return hashMap != null ? hashMap.get(groupId) : null;
    }

    /**
     * 获取群成员信息
     *
     * @param groudId
     * @return
     */
    public List<BUserInfo> getGroupUserInfo(final Context context, final String groudId, boolean net,
                                            final OnGetInfoCallBack<List<BUserInfo>> callBack) {
        // One cache entry per group; for example, user 42 and group 7 give 42_group_user_info_7.
        final String TAG = getUserId(context) + "_group_user_info_" + groudId;
        final BFileCacheHelper cache = BFileCacheHelper.get(context);
        final List<BUserInfo> infoList = (ArrayList<BUserInfo>) cache.getAsObject(TAG);
        if (!net) {//以缓存为准
            if (callBack != null) {
                callBack.onResponse(infoList);
            }
            return infoList;
        } else {//以网络为准
            // Cached members are sent first whenever they exist, since there is no showLocal flag.
            if (infoList != null && callBack != null) { //先返回缓存
                callBack.onResponse(infoList);
            }
            // The request asks for this group's members, and a successful response replaces the
            // cached list kept for this group.
            BHttpUtils.get(context, BConsts.GET_GROUP_MEMBERS_ADDRESS,
                    new BHttpUtils.RequestParams("groupId", groudId),
                    new BHttpUtils.ResultCallback<BResultGroupUserInfo>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            if (callBack == null) {
                                return;
                            }
                            if (infoList != null) {
                                callBack.onResponse(infoList);
                            } else {
                                callBack.onError(e);
                            }
                        }

                        @Override
                        public void onResponse(Call call, BResultGroupUserInfo response) {
                            if (response.isSuccessful()) {
                                // Response data is the member list itself; null becomes an empty
                                // list, which is what then gets cached.
                                ArrayList<BUserInfo> list = response.getData();
                                if (list == null) {
                                    list = new ArrayList<>();
                                }

                                if (callBack != null) {
                                    callBack.onResponse(list);
                                }

                                // 缓存群成员信息
                                cache.put(TAG, list);


                                // 刷新群成员缓存信息
                                for (BUserInfo bgi : list) {
                                    // Display name priority is note name, then nickname in group,
                                    // then nickname. For example, an empty note and the group
                                    // nickname Ace show Ace; with both empty, the plain nickname
                                    // is used.
                                    String name;
                                    if (!TextUtils.isEmpty(bgi.getNoteName())) {
                                        name = bgi.getNoteName();
                                    } else if (!TextUtils.isEmpty(bgi.getNickNameInGroup())) {
                                        name = bgi.getNickNameInGroup();
                                    } else {
                                        name = bgi.getNickName();
                                    }
                                    // Entries go into RongIM's group-member cache keyed by group
                                    // id and user id, so the chosen name applies only inside this
                                    // group.
                                    RongIM.getInstance().refreshGroupUserInfoCache(
                                            new GroupUserInfo(groudId, bgi.getUserId(), name));
                                }
                            } else {
                                // An unsuccessful result offers the cached members only.
                                // handleError is not called, and with no cache the callback hears
                                // nothing.
                                if (infoList != null && callBack != null) {
                                    callBack.onResponse(infoList);
                                }
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }

        // Returns the pre-request snapshot of this group's members.
        return infoList;
    }

    /**
     * The callback used by every fetch method. onResponse may run more than once per call (cache
     * first, then the request), and may receive null in cache-only mode. onError runs only when a
     * request fails and no cached value exists for it.
     */
    public static interface OnGetInfoCallBack<T> {
        void onError(Exception e);

        void onResponse(T object);
    }
}
