/* Stand-in for the app's own backend: friends (search, requests, accept, refuse, delete, black
 * list, phone contacts) and groups (members, leader, admins, notice, avatar, need-invite, mute). */
package com.cy.ychat.server;

import com.cy.ychat.server.ApiServer.Fail;
import com.cy.ychat.server.State.FriendRequest;
import com.cy.ychat.server.State.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.cy.ychat.server.Accounts.info;
import static com.cy.ychat.server.Accounts.me;
import static com.cy.ychat.server.ApiServer.m;
import static com.cy.ychat.server.ApiServer.ok;

final class Social {

    private Social() {
    }

    static void befriend(User a, User b, String aNote, String bNote) {
        a.friends.add(b.userId);
        b.friends.add(a.userId);
        if (aNote != null && !aNote.isEmpty()) {
            a.noteNames.put(b.userId, aNote);
        }
        if (bNote != null && !bNote.isEmpty()) {
            b.noteNames.put(a.userId, bNote);
        }
    }

    static List<Object> infos(State st, Iterable<String> ids, User viewer) {
        List<Object> l = new ArrayList<>();
        for (String id : ids) {
            User u = st.users.get(id);
            if (u != null) {
                l.add(info(st, u, viewer, null));
            }
        }
        return l;
    }

    /** BResultSearch's data for a found user. */
    static Map<String, Object> search(State st, User me, User u) {
        if (u == null || u.cancelled) {
            throw new Fail("该用户不存在");
        }
        return ok(m("isMyFriend", me.friends.contains(u.userId) ? 1 : 0,
                "isNeedVerify", u.needVerifyWhenAddMe, "friendInfo", info(st, u, me, null)));
    }

    static FriendRequest request(State st, String msgId, User to) {
        for (FriendRequest f : st.friendRequests) {
            if (f.msgId.equals(msgId) && f.toId.equals(to.userId)) {
                return f;
            }
        }
        throw new Fail("好友申请不存在");
    }

    static void register(ApiServer s) {
        State st = s.state;

        s.on("GET_OTHER_USER_INFO_ADDRESS", r -> {
            User me = me(st, r);
            return ok(info(st, st.user(r.s("userId")), me, null));
        });

        s.on("CHECK_FRIEND_BY_MOBILE_ADDRESS", r ->
                search(st, me(st, r), st.userByPhone(r.need("mobilePhoneToCheck", "请输入手机号"))));

        s.on("CHECK_FRIEND_BY_QR_ADDRESS", r -> search(st, me(st, r), st.users.get(r.s("userId"))));

        s.on("GET_FRIEND_LIST_ADDRESS", r -> {
            User me = me(st, r);
            List<String> ids = new ArrayList<>(me.friends);
            ids.removeAll(me.blacks);
            return ok(m("friends", infos(st, ids, me)));
        });

        s.on("CHECK_FRIEND_ADDRESS", r -> {
            User me = me(st, r);
            List<Object> l = new ArrayList<>();
            for (String phone : r.list("mobilePhones")) {
                User u = st.userByPhone(phone);
                boolean reg = u != null && !u.cancelled;
                l.add(m("contactInfo", m("mobilePhone", phone), "hasRegistered", reg ? 1 : 0,
                        "isMyFriend", reg && me.friends.contains(u.userId) ? 1 : 0,
                        "friendInfo", reg ? info(st, u, me, null) : null));
            }
            return ok(m("friends", l));
        });

        s.on("MAKE_FRIEND_ADDRESS", r -> {
            User me = me(st, r);
            User to = st.user(r.s("friendUserId"));
            if (to == me) {
                throw new Fail("不能添加自己为好友");
            }
            if (me.friends.contains(to.userId)) {
                throw new Fail("对方已是您的好友");
            }
            if (to.blacks.contains(me.userId)) {
                throw new Fail("对方拒绝添加好友");
            }
            if (to.needVerifyWhenAddMe == 0) {
                befriend(me, to, r.s("noteName"), null);
                return ok(m("isMyFriend", 1, "isNeedVerify", 0, "friendInfo", info(st, to, me, null)));
            }
            st.friendRequests.removeIf(f -> f.status == 0 && f.fromId.equals(me.userId) && f.toId.equals(to.userId));
            FriendRequest f = new FriendRequest();
            f.msgId = st.nextId();
            f.fromId = me.userId;
            f.toId = to.userId;
            f.message = r.s("message") == null ? "" : r.s("message");
            f.noteName = r.s("noteName");
            st.friendRequests.add(f);
            return ok(m("isMyFriend", 0, "isNeedVerify", 1, "friendInfo", info(st, to, me, null)));
        });

        s.on("GET_NEW_FRIEND_LIST_ADDRESS", r -> {
            User me = me(st, r);
            List<Object> l = new ArrayList<>();
            for (int i = st.friendRequests.size() - 1; i >= 0; i--) {
                FriendRequest f = st.friendRequests.get(i);
                boolean sender = f.fromId.equals(me.userId);
                if (sender || f.toId.equals(me.userId)) {
                    User other = st.users.get(sender ? f.toId : f.fromId);
                    l.add(m("msgId", f.msgId, "message", f.message, "makingStatus", f.status,
                            "isSender", sender ? 1 : 0, "friendInfo", info(st, other, me, null)));
                }
            }
            return ok(m("newFriends", l));
        });

        s.on("ADD_FRIEND_ADDRESS", r -> {
            User me = me(st, r);
            FriendRequest f = request(st, r.s("msgId"), me);
            if (f.status != 0 && f.status != 1) {
                throw new Fail("该申请已失效");
            }
            f.status = 1;
            befriend(me, st.user(f.fromId), r.s("noteName"), f.noteName);
            return ok();
        });

        s.on("REFUSE_FRIEND_ADDRESS", r -> {
            FriendRequest f = request(st, r.s("inviteId"), me(st, r));
            if (f.status != 0) {
                throw new Fail("该申请已处理");
            }
            f.status = 2;
            return ok();
        });

        s.on("DELETE_FRIEND_ADDRESS", r -> {
            User me = me(st, r);
            User other = st.user(r.s("friendUserId"));
            if (!me.friends.remove(other.userId)) {
                throw new Fail("对方不是您的好友");
            }
            other.friends.remove(me.userId);
            me.noteNames.remove(other.userId);
            return ok();
        });

        s.on("GET_BLACK_LIST_ADDRESS", r -> {
            User me = me(st, r);
            return ok(m("blackUsers", infos(st, me.blacks, me)));
        });

        s.on("ADD_TO_BLACK_ADDRESS", r -> {
            User me = me(st, r);
            User other = st.user(r.s("toUserId"));
            if (other == me) {
                throw new Fail("不能拉黑自己");
            }
            me.blacks.add(other.userId);
            return ok();
        });

        s.on("REMOVE_BLACK_ADDRESS", r -> {
            User me = me(st, r);
            if (!me.blacks.remove(r.s("toUserId"))) {
                throw new Fail("该用户不在黑名单中");
            }
            return ok();
        });

        // A friend's remark (BEditNameActivity type 2). BConsts has no address for it yet.
        s.on("SET_NOTE_NAME_ADDRESS", r -> {
            User me = me(st, r);
            User other = st.user(r.s("friendUserId"));
            String name = r.s("noteName");
            if (name == null || name.trim().isEmpty()) {
                me.noteNames.remove(other.userId);
            } else {
                me.noteNames.put(other.userId, name.trim());
            }
            return ok();
        });

        Groups.register(s);
    }
}
