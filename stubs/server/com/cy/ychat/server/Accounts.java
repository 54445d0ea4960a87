/* Stand-in for the app's own backend: accounts (SMS codes, register, logins, passwords, safe
 * questions, profile), the Me tab's settings, feedback, collections and circles, and OAuth. */
package com.cy.ychat.server;

import com.cy.ychat.server.ApiServer.Fail;
import com.cy.ychat.server.ApiServer.Handler;
import com.cy.ychat.server.ApiServer.Req;
import com.cy.ychat.server.State.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.cy.ychat.server.ApiServer.m;
import static com.cy.ychat.server.ApiServer.ok;

final class Accounts {

    private Accounts() {
    }

    /** A user as BUserInfo reads it, seen by viewer (with a token: the user's own full info). */
    static Map<String, Object> info(State st, User u, User viewer, String token) {
        boolean own = viewer == u && token != null;
        Map<String, Object> j = m("userId", u.userId, "nickName", u.nickName, "headPortrait", u.headPortrait,
                "mobilePhone", u.mobilePhone, "signature", u.signature, "gender", u.gender,
                "province", u.province, "city", u.city, "status", 1, "platformCode", u.platformCode,
                "isSetPlatformCode", u.platformCode == null ? 0 : 1, "userUrl", ApiServer.constant("LINK_USERS") + u.userId);
        if (own) {
            j.putAll(m("token", token, "imToken", st.imToken(u.userId), "csId", csId(st, u),
                    "isSetPayPassword", u.payPassword == null ? 0 : 1,
                    "isSetSecurityQuestion", u.safeQuestions.isEmpty() ? 0 : 1,
                    "needVerifyWhenAddMe", u.needVerifyWhenAddMe, "disposableGuid", u.disposableGuid,
                    "circleId", u.circleId, "facepassed", u.facepassed, "hnapayacctname", u.realName,
                    "hnapayidno", u.idNo, "isMaster", isMaster(st, u) ? 1 : 0));
        } else if (viewer != null && viewer != u) {
            j.putAll(m("noteName", viewer.noteNames.get(u.userId),
                    "isMyFriend", viewer.friends.contains(u.userId) ? 1 : 0,
                    "isAddBlackUser", viewer.blacks.contains(u.userId) ? 1 : 0));
        }
        return j;
    }

    /** The user is the master of a circle (its customer service). */
    static boolean isMaster(State st, User u) {
        return st.circles.values().stream().anyMatch(c -> u.userId.equals(c.masterId));
    }

    static String csId(State st, User u) {
        State.Circle c = st.circles.get(u.circleId);
        return c == null ? "" : c.masterId;
    }

    static User me(State st, Req r) {
        return st.byToken(r.token());
    }

    static void checkCode(State st, String phone, String code) {
        String sent = phone == null ? null : st.codes.get(phone);
        if (code == null || code.isEmpty()) {
            throw new Fail("请输入验证码");
        }
        if (sent == null || !sent.equals(code.trim())) {
            throw new Fail("验证码错误");
        }
    }

    /** A new login: a fresh token for the user, answered as BResultUserInfo. */
    static Map<String, Object> login(State st, User u) {
        String token = st.newToken();
        st.tokens.put(token, u.userId);
        return ok(info(st, u, u, token));
    }

    static void register(ApiServer s) {
        State st = s.state;

        s.on("SEND_VER_CODE_ADDRESS", r -> {
            String phone = r.need("mobilePhone", "请输入手机号");
            if ("0".equals(r.s("type")) && st.userByPhone(phone) != null) {
                throw new Fail("该手机号已注册");
            }
            String code = st.newCode();
            st.codes.put(phone, code);
            // No SMS is sent: the code is only printed to this server's standard output, unlike
            // the real backend, which texts it to the phone.
            System.out.println("SMS code for " + phone + ": " + code);
            return ok();
        });

        s.on("REGISTER_ADDRESS", r -> {
            String phone = r.need("mobilePhone", "请输入手机号");
            if (st.userByPhone(phone) != null) {
                throw new Fail("该手机号已注册");
            }
            checkCode(st, phone, r.s("verificationCode"));
            User u = new User();
            u.userId = st.nextId();
            u.mobilePhone = phone;
            u.password = r.need("password", "请输入密码");
            u.nickName = r.s("nickName") == null ? phone : r.s("nickName");
            u.headPortrait = State.objectUrl(r.s("headPortrait") == null ? "" : r.s("headPortrait"));
            u.circleId = r.s("circleId") == null ? "" : r.s("circleId");
            if (r.s("areaCode") != null && !r.s("areaCode").isEmpty()) {
                u.areaCode = r.s("areaCode");
            }
            st.users.put(u.userId, u);
            return login(st, u);
        });

        s.on("LOGIN_PWD_ADDRESS", r -> {
            User u = st.userByPhone(r.need("mobilePhone", "请输入手机号"));
            if (u == null || u.cancelled || u.password == null || !u.password.equals(r.s("password"))) {
                throw new Fail("账号或密码错误");
            }
            return login(st, u);
        });

        s.on("LOGIN_CODE_ADDRESS", r -> {
            String phone = r.need("mobilePhone", "请输入手机号");
            checkCode(st, phone, r.s("verificationCode"));
            User u = st.userByPhone(phone);
            if (u == null || u.cancelled) {
                throw new Fail("该手机号未注册");
            }
            u.disposableGuid = st.newToken();
            return login(st, u);
        });

        // After a code login: the one-time id of that login (or the token) names the user.
        s.on("SET_NEW_LOGIN_PWD_ADDRESS", r -> {
            String guid = r.s("disposableGuid");
            User u = null;
            for (User x : st.users.values()) {
                if (guid != null && guid.equals(x.disposableGuid)) {
                    u = x;
                }
            }
            if (u == null) {
                String t = r.s("token");
                u = st.byToken(t == null || t.isEmpty() ? r.token() : t);
            }
            u.password = r.need("newPassword", "请输入新密码");
            u.disposableGuid = null;
            return ok();
        });

        s.on("MODIFY_LOING_PWD_ADDRESS", r -> {
            User u = me(st, r);
            if (u.password == null || !u.password.equals(r.s("oldPassword"))) {
                throw new Fail("原密码错误");
            }
            u.password = r.need("newPassword", "请输入新密码");
            return ok();
        });

        s.on("MODIFY_LOGIN_NEW_PWD_ADDRESS", r -> {
            User u = me(st, r);
            checkCode(st, u.mobilePhone, r.s("verificationCode"));
            u.password = r.need("newPassword", "请输入新密码");
            return ok();
        });

        s.on("SET_SAFE_QUESTION_ADDRESS", r -> {
            User u = me(st, r);
            u.safeQuestions.clear();
            for (int i = 1; i <= 3; i++) {
                String q = r.s("question" + i);
                if (q != null && !q.isEmpty()) {
                    u.safeQuestions.put(q, r.need("answer" + i, "请填写答案"));
                }
            }
            if (u.safeQuestions.isEmpty()) {
                throw new Fail("请选择安全问题");
            }
            return ok();
        });

        s.on("GET_USER_INFO_ADDRESS", r -> {
            User u = me(st, r);
            return ok(info(st, u, u, r.token()));
        });
    
        // ---- profile and settings (the Me tab) ----

        s.on("MODIFY_USER_INFO_ADDRESS", r -> {
            User u = me(st, r);
            if (r.s("nickName") != null) {
                u.nickName = r.need("nickName", "昵称不能为空");
            }
            if (r.s("headPortrait") != null) {
                u.headPortrait = State.objectUrl(r.s("headPortrait"));
            }
            if (r.s("signature") != null) {
                u.signature = r.s("signature");
            }
            if (r.s("gender") != null) {
                u.gender = r.i("gender", u.gender);
            }
            if (r.s("province") != null) {
                u.province = r.s("province");
            }
            if (r.s("city") != null) {
                u.city = r.s("city");
            }
            if (r.s("platformCode") != null) {
                if (u.platformCode != null) {
                    throw new Fail("云帆商城号只能修改一次");
                }
                u.platformCode = r.need("platformCode", "请输入商城号");
            }
            return ok();
        });

        s.on("SET_NEED_EVRIFY_ADDRESS", r -> {
            me(st, r).needVerifyWhenAddMe = r.i("needVerifyWhenAddMe", 1) == 0 ? 0 : 1;
            return ok();
        });

        s.on("CANCEL_ACCOUNT", r -> {
            User u = me(st, r);
            u.cancelled = true;
            u.balance = 0;
            st.tokens.values().removeIf(id -> id.equals(u.userId));
            for (User x : st.users.values()) {
                x.friends.remove(u.userId);
                u.friends.remove(x.userId);
            }
            return ok(m("userId", u.userId));
        });

        s.on("UPDATE_APP", r -> ok(m("versionCode", st.latestVersionCode,
                "enableMinVersionCode", 0, "appUrl", st.latestAppUrl)));

        Handler feedback = r -> {
            User u = me(st, r);
            String content = r.need("content", "请输入内容");
            st.feedback.add(m("userId", u.userId, "type", r.i("type", 0), "targetId", r.s("userId"),
                    "groupId", r.s("groupId"), "content", content, "pictures", r.list("pictures")));
            return ok();
        };
        s.on("SUGGEST_ADDRESS", feedback);
        s.on("COMPLAIN_ADDRESS", feedback);

        s.on("GET_MY_COLLECTION_ADDRESS", r -> {
            List<Object> list = new ArrayList<>();
            for (State.Collection c : me(st, r).collections) {
                User from = st.users.get(c.fromUserId);
                list.add(m("msgId", c.msgId, "fromUserId", c.fromUserId, "image", c.image,
                        "fromUserNickName", from == null ? "" : from.nickName,
                        "fromUserHeadPortrait", from == null ? "" : from.headPortrait,
                        "createTime", String.valueOf(c.createTime)));
            }
            return ok(list);
        });

        s.on("DELETE_COLLECTION_IMAGE", r -> {
            int id = r.i("msgId", -1);
            if (!me(st, r).collections.removeIf(c -> c.msgId == id)) {
                throw new Fail("收藏不存在");
            }
            return ok();
        });

        s.on("CHECK_CIRCLE", r -> ok(m("exists", st.circles.containsKey(r.s("circleId")))));

        // The announcement of the user's circle: the circle whose master the user is (made on first use).
        s.on("CIRCLE_INFO", r -> {
            User u = me(st, r);
            State.Circle c = st.circles.get(u.circleId);
            if (c == null || !u.userId.equals(c.masterId)) {
                c = new State.Circle();
                c.circleId = u.userId;
                c.masterId = u.userId;
                st.circles.put(c.circleId, c);
            }
            c.announcement = r.s("announcement") == null ? "" : r.s("announcement");
            return ok();
        });
    }
}
