/* Stand-in for the app's own backend: OAuth login for other apps (activity/auth2), answered as
 * BAuthResult {returnValue (1 = ok), error, data}. Other apps must be in State.clients. */
package com.cy.ychat.server;

import com.cy.ychat.server.ApiServer.Fail;
import com.cy.ychat.server.ApiServer.Req;
import com.cy.ychat.server.State.Client;
import com.cy.ychat.server.State.User;

import java.util.Collections;

import static com.cy.ychat.server.ApiServer.m;

final class Auth {

    private Auth() {
    }

    static Client client(State st, Req r) {
        Client c = st.clients.get(r.s("clientId"));
        if (c == null) {
            throw new Fail("应用未注册");
        }
        return c;
    }

    static void register(ApiServer s) {
        State st = s.state;

        s.onResp("AUTH_CHECK_TOKEN", r -> {
            String id = r.s("token") == null ? null : st.tokens.get(r.s("token"));
            return m("checkResult", id != null && !st.users.get(id).cancelled ? 1 : 0);
        });

        s.onResp("AUTH_GET_CLIENT_INFO", r -> {
            Client c = client(st, r);
            return m("clientName", c.clientName, "clientIcon", c.clientIcon,
                    "scopeList", Collections.singletonList("获得你的公开信息（昵称、头像等）"));
        });

        // The share card's app name and icon (RepeatActivity reads both flags).
        s.on("AUTH_GET_APP_INFO", r -> {
            Client c = client(st, r);
            return m("returnValue", 1, "isSuccessful", 1, "data", m("clientName", c.clientName, "clientIcon", c.clientIcon));
        });

        // type 1: phone + password (MD5); type 2: the app's login token.
        s.onResp("AUTH_GET_CODE", r -> {
            Client c = client(st, r);
            User u;
            if (r.i("type", 0) == 1) {
                u = st.userByPhone(r.need("mobilePhone", "请输入手机号"));
                if (u == null || u.cancelled || u.password == null || !u.password.equals(r.s("password"))) {
                    throw new Fail("账号或密码错误");
                }
            } else {
                u = st.byToken(r.s("token"));
            }
            String code = st.newToken();
            st.authCodes.put(code, new String[]{u.userId, c.clientId});
            return m("code", code, "state", r.s("state"));
        });

        s.onResp("AUTH_GET_ACCESS_TOKEN", r -> {
            Client c = client(st, r);
            if (!c.clientSecret.equals(r.s("clientSecret"))) {
                throw new Fail("应用密钥错误");
            }
            String[] code = r.s("code") == null ? null : st.authCodes.remove(r.s("code"));
            if (code == null || !code[1].equals(c.clientId)) {
                throw new Fail("授权码无效");
            }
            String token = st.newToken();
            st.accessTokens.put(token, code);
            return m("accessToken", token, "openId", openId(code));
        });

        // The user's profile, with a fresh login token for the app itself (BLoginFragment saves it).
        s.onResp("AUTH_GET_USER_INFO", r -> {
            String[] t = r.s("accessToken") == null ? null : st.accessTokens.get(r.s("accessToken"));
            if (t == null || !openId(t).equals(r.s("openId"))) {
                throw new Fail("授权已失效");
            }
            User u = st.user(t[0]);
            String token = st.newToken();
            st.tokens.put(token, u.userId);
            return m("mobilePhone", u.mobilePhone, "gender", u.gender, "province", u.province, "city", u.city,
                    "signature", u.signature, "nickName", u.nickName, "headPortrait", u.headPortrait,
                    "imToken", st.imToken(u.userId), "token", token, "status", 1);
        });
    }

    static String openId(String[] grant) {
        return State.sha256(grant[1] + ":" + grant[0]).substring(0, 32);
    }
}
