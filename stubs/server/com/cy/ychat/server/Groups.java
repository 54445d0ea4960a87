/* Stand-in for the app's own backend: groups (create, invite, join by QR, members, leader, admins,
 * name, notice, avatar, need-invite, mute, leave, dismiss). Only the leader, or an admin where the
 * app offers it to admins, may do the managing actions. */
package com.cy.ychat.server;

import com.cy.ychat.server.ApiServer.Fail;
import com.cy.ychat.server.ApiServer.Req;
import com.cy.ychat.server.State.Group;
import com.cy.ychat.server.State.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.cy.ychat.server.Accounts.info;
import static com.cy.ychat.server.Accounts.me;
import static com.cy.ychat.server.ApiServer.m;
import static com.cy.ychat.server.ApiServer.ok;

final class Groups {

    private Groups() {
    }

    static Group group(State st, String groupId) {
        Group g = groupId == null ? null : st.groups.get(groupId);
        if (g == null) {
            throw new Fail("群组不存在");
        }
        return g;
    }

    static Group member(State st, Req r, User me) {
        Group g = group(st, r.s("groupId"));
        if (!g.members.containsKey(me.userId)) {
            throw new Fail("您不在该群中");
        }
        return g;
    }

    static boolean manager(Group g, User u) {
        return u.userId.equals(g.leaderId) || g.admins.contains(u.userId);
    }

    /** The group of the request, checked that the user is its leader or (when allowed) an admin. */
    static Group managed(State st, Req r, User me, boolean adminsToo) {
        Group g = member(st, r, me);
        if (!me.userId.equals(g.leaderId) && !(adminsToo && g.admins.contains(me.userId))) {
            throw new Fail(adminsToo ? "只有群主或管理员可以操作" : "只有群主可以操作");
        }
        return g;
    }

    static Map<String, Object> memberInfo(State st, Group g, User u, User viewer) {
        Map<String, Object> j = info(st, u, viewer, null);
        String inviter = g.members.get(u.userId);
        User by = inviter == null ? null : st.users.get(inviter);
        j.putAll(m("amIMaster", u.userId.equals(g.leaderId) ? 1 : 0, "isAdmin", g.admins.contains(u.userId) ? 1 : 0,
                "nickNameInGroup", g.nickNames.containsKey(u.userId) ? g.nickNames.get(u.userId) : u.nickName,
                "inviteUserId", inviter, "inviteUser", by == null ? null : by.nickName));
        return j;
    }

    static List<Object> members(State st, Group g, User viewer) {
        List<Object> l = new ArrayList<>();
        for (String id : g.members.keySet()) {
            User u = st.users.get(id);
            if (u != null) {
                l.add(memberInfo(st, g, u, viewer));
            }
        }
        return l;
    }

    /** A group as BGroupInfo reads it (with members when asked). */
    static Map<String, Object> groupInfo(State st, Group g, User viewer, boolean withMembers) {
        String url = ApiServer.constant("LINK_GROUPS");
        return m("groupId", g.groupId, "groupName", g.groupName, "groupHeadPortrait", g.headPortrait,
                "groupNotice", g.notice, "groupNoticeTime", g.noticeTime,
                "groupUrl", (url == null ? "" : url) + "groupId=" + g.groupId + "&userId=" + g.leaderId,
                "myNickNameInGroup", g.nickNames.containsKey(viewer.userId) ? g.nickNames.get(viewer.userId) : viewer.nickName,
                "amIMaster", viewer.userId.equals(g.leaderId) ? 1 : 0, "isAdmin", g.admins.contains(viewer.userId) ? 1 : 0,
                "needInvite", g.needInvite, "isCanTalk", g.isCanTalk, "isAddFriend", g.isAddFriend,
                "canGetRed", g.canGetRed, "memberQuantity", g.members.size(),
                "members", withMembers ? members(st, g, viewer) : null);
    }

    static void join(State st, Group g, List<String> ids, String inviterId) {
        for (String id : ids) {
            st.user(id);
            if (!g.members.containsKey(id)) {
                g.members.put(id, inviterId);
            }
        }
    }

    static void remove(Group g, String userId) {
        g.members.remove(userId);
        g.admins.remove(userId);
        g.muted.remove(userId);
        g.nickNames.remove(userId);
    }

    static void register(ApiServer s) {
        State st = s.state;

        s.on("CREATE_GROUP_ADDRESS", r -> {
            User me = me(st, r);
            List<String> ids = r.list("userIds");
            ids.remove(me.userId);
            if (ids.isEmpty()) {
                throw new Fail("请选择群成员");
            }
            Group g = new Group();
            g.groupId = st.nextId();
            g.leaderId = me.userId;
            g.groupName = r.s("groupName") == null ? "" : r.s("groupName");
            g.members.put(me.userId, me.userId);
            join(st, g, ids, me.userId);
            st.groups.put(g.groupId, g);
            return ok(m("groupId", g.groupId));
        });

        s.on("GET_GROUP_LIST_ADDRESS", r -> {
            User me = me(st, r);
            List<Object> l = new ArrayList<>();
            for (Group g : st.groups.values()) {
                if (g.members.containsKey(me.userId)) {
                    l.add(groupInfo(st, g, me, false));
                }
            }
            return ok(l);
        });

        s.on("GET_GROUP_DETAIL_ADDRESS", r -> {
            User me = me(st, r);
            return ok(groupInfo(st, group(st, r.s("groupId")), me, true));
        });

        s.on("GET_GROUP_DES_BY_QR_ADDRESS", r -> {
            User me = me(st, r);
            return ok(groupInfo(st, group(st, r.s("groupId")), me, false));
        });

        s.on("GET_GROUP_MEMBERS_ADDRESS", r -> {
            User me = me(st, r);
            return ok(members(st, group(st, r.s("groupId")), me));
        });

        s.on("GET_GROUP_SETTING_ADDRESS", r -> {
            me(st, r);
            return ok(m("isAddFriend", group(st, r.s("groupId")).isAddFriend));
        });

        // Managers add directly; other members' invites wait for the leader when need-invite is on.
        // The app reads isNeedGroupCreaterSure 0 as "waiting for the leader".
        s.on("INVITE_USER_JOIN_GROUP_ADDRESS", r -> {
            User me = me(st, r);
            Group g = member(st, r, me);
            List<String> ids = r.list("userIds");
            if (ids.isEmpty()) {
                throw new Fail("请选择好友");
            }
            if (g.needInvite == 1 && !manager(g, me)) {
                for (String id : ids) {
                    st.user(id);
                }
                String inviteId = st.nextId();
                g.pendingInvites.put(inviteId, ids);
                g.pendingInviters.put(inviteId, me.userId);
                return ok(m("isNeedGroupCreaterSure", 0, "inviteId", inviteId));
            }
            join(st, g, ids, me.userId);
            return ok(m("isNeedGroupCreaterSure", 1));
        });

        s.on("SURE_INVITE_ADDRESS", r -> {
            User me = me(st, r);
            Group g = managed(st, r, me, true);
            String inviteId = r.s("inviteId");
            List<String> ids = inviteId == null ? null : g.pendingInvites.remove(inviteId);
            if (ids == null) {
                throw new Fail("邀请已失效");
            }
            join(st, g, ids, g.pendingInviters.remove(inviteId));
            return ok();
        });

        s.on("JOIN_GROUP_BY_GROUP_QR_ADDRESS", r -> {
            User me = me(st, r);
            String url = r.need("groupUrl", "二维码无效");
            Map<String, String> q = new java.util.LinkedHashMap<>();
            for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            Group g = group(st, q.get("groupId"));
            if (g.members.containsKey(me.userId)) {
                throw new Fail("您已在群中");
            }
            if (g.needInvite == 1) {
                throw new Fail("该群已开启进群验证，只能通过邀请进群");
            }
            String by = q.get("userId");
            g.members.put(me.userId, by != null && g.members.containsKey(by) ? by : g.leaderId);
            return ok();
        });

        s.on("DELETE_GROUP_MEMBER_ADDRESS", r -> {
            User me = me(st, r);
            Group g = managed(st, r, me, true);
            List<String> ids = r.list("userIds");
            for (String id : ids) {
                if (id.equals(g.leaderId) || id.equals(me.userId)
                        || g.admins.contains(id) && !me.userId.equals(g.leaderId)) {
                    throw new Fail("不能移除群主或管理员");
                }
            }
            for (String id : ids) {
                remove(g, id);
            }
            return ok();
        });

        s.on("LEAVE_GROUP_ADDRESS", r -> {
            User me = me(st, r);
            Group g = member(st, r, me);
            if (me.userId.equals(g.leaderId)) {
                throw new Fail("群主不能退群，请先转让群主或解散群");
            }
            remove(g, me.userId);
            return ok();
        });

        s.on("DismissGroup", r -> {
            User me = me(st, r);
            Group g = managed(st, r, me, false);
            st.groups.remove(g.groupId);
            return ok();
        });

        // Group name, avatar and switches (leader or admins); a member's own nickname in the group.
        s.on("MODIFY_GROUP", r -> {
            User me = me(st, r);
            Group g = member(st, r, me);
            String own = r.s("myNickNameInGroup") != null ? r.s("myNickNameInGroup") : r.s("nickNameInGroup");
            if (own != null) {
                g.nickNames.put(me.userId, own);
            }
            boolean managing = false;
            for (String k : new String[]{"groupName", "groupHeadPortrait", "isCanTalk", "isAddFriend", "canGetRed"}) {
                managing |= r.s(k) != null;
            }
            if (!managing) {
                return ok();
            }
            managed(st, r, me, true);
            if (r.s("groupName") != null) {
                g.groupName = r.need("groupName", "群名称不能为空");
            }
            if (r.s("groupHeadPortrait") != null) {
                g.headPortrait = State.objectUrl(r.s("groupHeadPortrait"));
            }
            g.isCanTalk = r.i("isCanTalk", g.isCanTalk);
            g.isAddFriend = r.i("isAddFriend", g.isAddFriend);
            g.canGetRed = r.i("canGetRed", g.canGetRed);
            return ok();
        });

        s.on("SEND_GROUP_NOTICE_ADDRESS", r -> {
            Group g = managed(st, r, me(st, r), true);
            g.notice = r.s("groupNotice") == null ? "" : r.s("groupNotice");
            g.noticeTime = System.currentTimeMillis();
            return ok();
        });

        s.on("SET_NEED_INVITE_ADDRESS", r -> {
            Group g = managed(st, r, me(st, r), true);
            g.needInvite = r.i("needInvite", 0) == 1 ? 1 : 0;
            return ok();
        });

        s.on("GROUP_ADMIN", r -> {
            Group g = member(st, r, me(st, r));
            List<Object> l = new ArrayList<>();
            for (String id : g.admins) {
                User u = st.users.get(id);
                if (u != null) {
                    l.add(m("userId", u.userId, "nickName", u.nickName, "headPortrait", u.headPortrait));
                }
            }
            return ok(l);
        });

        s.on("ADD_ADMIN", r -> {
            Group g = managed(st, r, me(st, r), false);
            for (String id : r.list("userIds")) {
                if (!g.members.containsKey(id) || id.equals(g.leaderId)) {
                    throw new Fail("只能设置群成员为管理员");
                }
            }
            g.admins.addAll(r.list("userIds"));
            return ok();
        });

        s.on("DEL_ADMIN", r -> {
            Group g = managed(st, r, me(st, r), false);
            g.admins.removeAll(r.list("userIds"));
            return ok();
        });

        s.on("CHANGE_LEADER", r -> {
            User me = me(st, r);
            Group g = managed(st, r, me, false);
            String to = r.s("userId");
            if (to == null || !g.members.containsKey(to) || to.equals(me.userId)) {
                throw new Fail("请选择新的群主");
            }
            g.leaderId = to;
            g.admins.remove(to);
            return ok();
        });

        // A member's mute state: canGetHb 1 means muted (the app's "禁止" switch is on).
        s.on("PROHIBIT", r -> {
            Group g = member(st, r, me(st, r));
            return ok(m("canGetHb", g.muted.contains(r.s("userId")) ? 1 : 0));
        });

        s.on("GROUP_PROHIBIT", r -> {
            User me = me(st, r);
            Group g = managed(st, r, me, true);
            String id = r.s("userId");
            if (id == null || !g.members.containsKey(id)) {
                throw new Fail("该用户不在群中");
            }
            if (id.equals(g.leaderId) || g.admins.contains(id) && !me.userId.equals(g.leaderId)) {
                throw new Fail("不能禁言群主或管理员");
            }
            if (r.i("canGetHb", 0) == 1) {
                g.muted.add(id);
            } else {
                g.muted.remove(id);
            }
            return ok();
        });
    }
}
