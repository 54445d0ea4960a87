/* Stand-in for the app's own backend: money. Balances (cents, zero at the start), the payment
 * password, real-name and face check, bank cards, pay accounts, the ledger, withdrawals, red
 * packets, transfers and gather codes. Outside payments (recharge, SURE_PAY, QUERY_PAY, first and
 * second pay) stay unpaid until test code sets State.Payment.paid. */
package com.cy.ychat.server;

import com.cy.ychat.server.ApiServer.Fail;
import com.cy.ychat.server.ApiServer.Req;
import com.cy.ychat.server.State.Card;
import com.cy.ychat.server.State.Group;
import com.cy.ychat.server.State.Payment;
import com.cy.ychat.server.State.RedPacket;
import com.cy.ychat.server.State.Trade;
import com.cy.ychat.server.State.Transfer;
import com.cy.ychat.server.State.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static com.cy.ychat.server.Accounts.info;
import static com.cy.ychat.server.Accounts.me;
import static com.cy.ychat.server.ApiServer.m;
import static com.cy.ychat.server.ApiServer.ok;

/**
 * Every handler reads and changes the one in-memory State, so money only moves between its users'
 * balances. No bank, card network or payment provider is contacted, and a withdrawal only lowers
 * the balance and adds a ledger entry.
 */
final class Money {

    private Money() {
    }

    static void record(State st, User u, long money, int type, String tradingType, String remark, String other) {
        Trade t = new Trade();
        t.tradingId = st.nextId();
        t.money = money;
        t.type = type;
        t.tradingType = tradingType;
        t.remark = remark;
        t.otherUserId = other;
        u.ledger.add(t);
    }

    /** A new transfer of money from u to to, kept in the state. */
    static Transfer transfer(State st, User u, User to, long money) {
        Transfer t = new Transfer();
        t.tradingId = st.nextId();
        t.fromId = u.userId;
        t.toId = to.userId;
        t.money = money;
        st.transfers.put(t.tradingId, t);
        return t;
    }

    static void checkPayPassword(User u, String payPassword) {
        if (u.payPassword == null) {
            throw new Fail("请先设置支付密码");
        }
        if (!u.payPassword.equals(payPassword)) {
            throw new Fail("支付密码错误");
        }
    }

    /** Takes money from the balance after the payment password (payType 0, the only way here). */
    static void pay(User u, Req r, long money, int shortCode) {
        if (r.i("payType", 0) != 0) {
            throw new Fail("暂不支持该支付方式，请使用零钱支付");
        }
        if (money <= 0) {
            throw new Fail("金额不正确");
        }
        checkPayPassword(u, r.s("payPassword"));
        if (u.balance < money) {
            throw new Fail(shortCode, "零钱余额不足");
        }
        u.balance -= money;
    }

    /** Returns what was not taken in time to the senders. */
    static void expire(State st) {
        long old = System.currentTimeMillis() - st.expiry;
        for (Transfer t : st.transfers.values()) {
            if (t.status == 1 && t.createTime < old) {
                t.status = 99;
                User from = st.users.get(t.fromId);
                from.balance += t.money;
                record(st, from, t.money, 0, "5", "转账退回", t.toId);
            }
        }
        for (RedPacket p : st.redPackets.values()) {
            if (!p.returned && !p.shares.isEmpty() && p.createTime < old) {
                p.returned = true;
                long rest = 0;
                for (long x : p.shares) {
                    rest += x;
                }
                p.shares.clear();
                User from = st.users.get(p.senderId);
                from.balance += rest;
                record(st, from, rest, 0, "2", "红包退回", null);
            }
        }
    }

    static RedPacket packet(State st, Req r) {
        RedPacket p = st.redPackets.get(r.s("redEnvelopeId"));
        if (p == null) {
            throw new Fail("红包不存在");
        }
        return p;
    }

    static Map<String, Object> packetInfo(State st, RedPacket p, User viewer) {
        long grabbed = 0;
        List<Object> grabbers = new ArrayList<>();
        for (Map.Entry<String, long[]> e : p.grabs.entrySet()) {
            grabbed += e.getValue()[0];
            grabbers.add(m("grabbedMoney", e.getValue()[0], "grabbedTime", e.getValue()[1],
                    "grabberInfo", info(st, st.users.get(e.getKey()), viewer, null)));
        }
        return m("remark", p.remark, "totalMoney", p.total, "totalQuantity", p.count, "redEnvelopeType", p.type,
                "grabHasFinishTime", p.finishTime == 0 ? 0 : (p.finishTime - p.createTime) / 1000,
                "senderInfo", info(st, st.users.get(p.senderId), viewer, null),
                "grabbedQuantity", p.grabs.size(), "grabbedMoney", grabbed, "grabbers", grabbers);
    }

    /** BResultRedPacketCover's data: status 0 open, 1 all taken, 2 returned. */
    static Map<String, Object> cover(State st, RedPacket p, User viewer, int receiveStatus) {
        User sender = st.users.get(p.senderId);
        Map<String, Object> j = m("status", p.returned ? 2 : p.shares.isEmpty() ? 1 : 0,
                "isGrab", p.grabs.containsKey(viewer.userId) ? 1 : 0, "receiveStatus", receiveStatus,
                "redEnvelopeType", p.type, "userId", sender.userId, "nickName", sender.nickName,
                "noteName", viewer.noteNames.get(sender.userId), "headPortrait", sender.headPortrait);
        j.put("redEnvelopeInfo", packetInfo(st, p, viewer));
        return j;
    }

    static Map<String, Object> grab(State st, RedPacket p, User u) {
        long share = p.shares.remove(0);
        p.grabs.put(u.userId, new long[]{share, System.currentTimeMillis()});
        if (p.shares.isEmpty()) {
            p.finishTime = System.currentTimeMillis();
        }
        u.balance += share;
        record(st, u, share, 0, "2", "领取红包", p.senderId);
        return ok(cover(st, p, u, p.shares.isEmpty() ? 0 : 1)); // receiveStatus 0: none left (the app marks it all taken)
    }

    static Transfer transfer(State st, Req r, User me) {
        Transfer t = st.transfers.get(r.s("tradingId"));
        if (t == null || !me.userId.equals(t.fromId) && !me.userId.equals(t.toId)) {
            throw new Fail("转账不存在");
        }
        return t;
    }

    static Map<String, Object> transferInfo(State st, Transfer t, User viewer) {
        User to = st.users.get(t.toId);
        return m("transferToNickName", to.nickName, "transferToNoteName", viewer.noteNames.get(to.userId),
                "sureTime", t.sureTime, "transferUserId", t.fromId, "createTime", t.createTime,
                "money", t.money, "status", t.status, "tradingId", t.tradingId);
    }

    static Payment payment(State st, User u, long money, String kind) {
        if (money <= 0) {
            throw new Fail("请输入正确的金额");
        }
        Payment p = new Payment();
        p.payId = st.nextId();
        p.userId = u.userId;
        p.money = money;
        p.kind = kind;
        st.payments.put(p.payId, p);
        return p;
    }

    /** "succeeded" once test code marked the payment paid (crediting the balance once), else "pending". */
    static String settle(State st, Payment p) {
        if (p.paid && !p.credited) {
            p.credited = true;
            User u = st.users.get(p.userId);
            u.balance += p.money;
            record(st, u, p.money, 0, "1", "充值", null);
        }
        return p.paid ? "succeeded" : "pending";
    }

    static Card card(User u, String acctno) {
        for (Card c : u.cards) {
            if (c.acctno.equals(acctno) || c.tokenno.equals(acctno)) {
                return c;
            }
        }
        return null;
    }

    static String sendCode(State st, String phone) {
        String code = st.newCode();
        st.codes.put(phone, code);
        // The code is printed to standard output instead of being sent as a text message, so test
        // code reads it from the console or from State.codes.
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    static long fee(State st, long money) {
        long fee = (long) (money * st.withdrawRate / 100);
        return (st.withdrawRate > 0 && fee < 10 ? 10 : fee) + st.withdrawChannelFee;
    }

    static void register(ApiServer s) {
        State st = s.state;

        // ---- balance, password, real name ----

        s.on("GET_SMALL_CHANGE_ADDRESS", r -> ok(m("smallChange", me(st, r).balance)));

        s.on("SET_PAY_PWD_ADDRESS", r -> {
            User u = me(st, r);
            if (u.payPassword != null) {
                throw new Fail("支付密码已设置");
            }
            u.payPassword = r.need("payPassword", "请输入支付密码");
            return ok();
        });

        s.on("MODIFY_PAY_PWD_ADDRESS", r -> {
            User u = me(st, r);
            checkPayPassword(u, r.s("oldPassword"));
            u.payPassword = r.need("newPassword", "请输入新支付密码");
            return ok();
        });

        s.on("CHECK_PAY_PWD_ADDRESS", r -> {
            User u = me(st, r);
            checkPayPassword(u, r.s("payPassword"));
            u.payGuid = st.newToken();
            return ok(m("disposableGuid", u.payGuid));
        });

        // Forgotten payment password: the login password and an SMS code first, then the new one.
        s.on("SET_NEW_PAY_PWD_BEFORE_ADDRESS", r -> {
            User u = me(st, r);
            if (u.password == null || !u.password.equals(r.s("loginPassword"))) {
                throw new Fail("登录密码错误");
            }
            Accounts.checkCode(st, u.mobilePhone, r.s("verificationCode"));
            return ok();
        });

        s.on("SET_NEW_PAY_PWD_ADDRESS", r -> {
            User u = me(st, r);
            if (r.s("loginPassword") != null && !r.s("loginPassword").equals(u.password)) {
                throw new Fail("登录密码错误");
            }
            Accounts.checkCode(st, u.mobilePhone, r.s("verificationCode"));
            u.payPassword = r.need("payPassword", "请输入支付密码");
            return ok();
        });

        s.on("CERTIFICATION", r -> {
            User u = me(st, r);
            u.pendingIdNo = r.need("idno", "请输入您的身份证号码");
            u.pendingRealName = r.need("acctname", "请输入您的姓名");
            return ok();
        });

        // A face check: the device part is the face SDK's; the server issues and checks the id.
        s.on("FACE_AUTH", r -> {
            User u = me(st, r);
            u.certifyId = st.newToken();
            return ok(m("certifyId", u.certifyId));
        });

        s.on("NOTICE_FACE", r -> {
            User u = me(st, r);
            boolean passed = u.certifyId != null && u.certifyId.equals(r.s("certifyId"));
            if (passed) {
                u.certifyId = null;
                u.facepassed = 1;
                if (u.pendingRealName != null) {
                    u.realName = u.pendingRealName;
                    u.idNo = u.pendingIdNo;
                }
            }
            return ok(m("passed", passed ? "T" : "F"));
        });

        // ---- cards, accounts, ledger, withdrawal ----

        s.on("GET_BANK_CARD_LIST", r -> {
            User u = me(st, r);
            List<Object> l = new ArrayList<>();
            for (Card c : u.cards) {
                l.add(m("acctno", c.acctno, "acctname", u.realName, "bankname", c.bankname, "idno", u.idNo,
                        "mobile", c.mobile, "tokenno", c.tokenno));
            }
            return ok(l);
        });

        // idno carries "1" when the app edits a bound card (its phone), "" for a new one.
        s.on("ADD_BANK_CARD", r -> {
            User u = me(st, r);
            if (u.facepassed == 0) {
                throw new Fail("请先完成实名认证");
            }
            String acctno = r.need("acctno", "请输入银行卡号");
            String mobile = r.need("mobile", "请输入您的手机号码");
            Card c = card(u, acctno);
            if ("1".equals(r.s("idno"))) {
                if (c == null) {
                    throw new Fail("该银行卡未绑定");
                }
                c.mobile = mobile;
                return ok();
            }
            if (c != null) {
                throw new Fail("该银行卡已绑定");
            }
            c = new Card();
            c.acctno = acctno;
            c.mobile = mobile;
            c.tokenno = "T" + st.nextId();
            u.cards.add(c);
            return ok();
        });

        s.on("UN_BIND", r -> {
            User u = me(st, r);
            Card c = card(u, r.s("acctno"));
            if (c == null) {
                throw new Fail("该银行卡未绑定");
            }
            u.cards.remove(c);
            return ok();
        });

        s.on("AGREE_SMS", r -> {
            Card c = card(me(st, r), r.s("acctno"));
            if (c == null) {
                throw new Fail("该银行卡未绑定");
            }
            sendCode(st, c.mobile);
            return ok();
        });

        s.on("AGREE_CONFIRM", r -> {
            User u = me(st, r);
            for (Card c : u.cards) {
                if (r.s("code") != null && r.s("code").equals(st.codes.get(c.mobile))) {
                    return ok();
                }
            }
            throw new Fail("验证码错误");
        });

        s.on("GET_PAY_ACCOUNT_ADDRESS", r -> {
            User u = me(st, r);
            return ok(m("alipayAccount", u.alipayAccount, "alipayName", u.alipayName,
                    "weixinAccount", u.weixinAccount, "weixinName", u.weixinName));
        });

        ApiServer.Handler bindAccount = r -> {
            User u = me(st, r);
            if (u.payGuid == null || !u.payGuid.equals(r.s("disposableGuid"))) {
                throw new Fail("请先验证支付密码");
            }
            u.payGuid = null;
            if (r.s("alipayAccount") != null) {
                u.alipayAccount = r.need("alipayAccount", "请输入账号");
                u.alipayName = r.s("alipayName");
            } else {
                u.weixinAccount = r.need("weixinAccount", "请输入账号");
                u.weixinName = r.s("weixinName");
                u.weixinOpenId = r.s("weixinOpenId");
            }
            return ok();
        };
        s.on("SET_ALIPAY_ACCOUNT_ADDRESS", bindAccount);
        s.on("SET_WX_ACCOUNT_ADDRESS", bindAccount);

        s.on("GET_WHITHDRAW_CASH_FEE_RATE_ADDRESS", r -> ok(m("wallet", me(st, r).balance,
                "withdrawCashCashRate", st.withdrawRate, "withdrawChannelFee", st.withdrawChannelFee)));

        // To a bound card (acctno) or a pay account (cashType 1 Alipay, 2 WeChat); the fee on top.
        s.on("WITHDRAW_CASH_ADDRESS", r -> {
            User u = me(st, r);
            long money = r.i("money", 0);
            String to;
            if (r.s("acctno") != null) {
                if (card(u, r.s("acctno")) == null) {
                    throw new Fail("请选择银行卡");
                }
                to = "银行卡";
            } else {
                to = r.i("cashType", 0) == 2 ? u.weixinAccount : u.alipayAccount;
                if (to == null) {
                    throw new Fail("请先绑定收款账户");
                }
            }
            if (money <= 0) {
                throw new Fail("请输入提现金额");
            }
            checkPayPassword(u, r.s("payPassword"));
            long fee = fee(st, money);
            if (u.balance < money + fee) {
                throw new Fail("零钱余额不足");
            }
            u.balance -= money + fee;
            record(st, u, money + fee, 1, "4", "提现到" + to + "（含手续费" + fee + "分）", null);
            return ok(m("money", money));
        });

        // The plain list is the whole ledger (the wallet's "all", which still sends tradingType 2); by type filters.
        Function<Boolean, ApiServer.Handler> ledgers = all -> r -> {
            User u = me(st, r);
            int year = r.i("year", 0);
            int month = r.i("month", 0);
            String tradingType = all ? null : r.s("tradingType");
            int type = r.i("type", -1);
            List<Object> l = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            for (int i = u.ledger.size() - 1; i >= 0; i--) {
                Trade t = u.ledger.get(i);
                c.setTimeInMillis(t.tradingTime);
                if (year != 0 && (c.get(Calendar.YEAR) != year || c.get(Calendar.MONTH) + 1 != month)
                        || tradingType != null && !tradingType.equals(t.tradingType) || type >= 0 && type != t.type) {
                    continue;
                }
                User other = t.otherUserId == null ? null : st.users.get(t.otherUserId);
                l.add(m("tradingId", t.tradingId, "tradingTime", t.tradingTime, "money", t.money, "remark", t.remark,
                        "type", t.type, "tradingType", t.tradingType, "toUser", other == null ? null : other.nickName,
                        "headPortrait", other == null ? null : other.headPortrait));
            }
            return ok(m("tradingList", l));
        };
        s.on("GET_TRADING_LIST_ADDRESS", ledgers.apply(true));
        s.on("GET_TRADING_LIST_BYTYPE_ADDRESS", ledgers.apply(false));

        // ---- outside payments: unpaid until test code sets paid ----

        s.on("RECHARGE_ADDRESS", r -> {
            Payment p = payment(st, me(st, r), r.i("money", 0), "recharge");
            return ok(m("charge", p.payId));
        });

        s.on("PAY_APPLY_AGREE", r -> {
            User u = me(st, r);
            Card c = card(u, r.s("acctno"));
            if (c == null) {
                throw new Fail("请选择银行卡");
            }
            Payment p = payment(st, u, r.i("money", 0), "card");
            p.acctno = c.acctno;
            sendCode(st, c.mobile);
            return ok(m("resCode", 0, "orderNo", p.payId, "thpinfo", "", "status", "pending"));
        });

        s.on("SURE_PAY", r -> {
            User u = me(st, r);
            Payment p = st.payments.get(r.s("orderNo"));
            if (p == null || !p.userId.equals(u.userId)) {
                throw new Fail("订单不存在");
            }
            Card c = card(u, p.acctno);
            if (c == null || r.s("code") == null || !r.s("code").equals(st.codes.get(c.mobile))) {
                throw new Fail("验证码错误");
            }
            p.confirmed = true;
            return ok(m("resCode", 0, "orderNo", p.payId, "status", settle(st, p)));
        });

        s.on("QUERY_PAY", r -> {
            User u = me(st, r);
            Payment p = st.payments.get(r.s("payId"));
            if (p == null) {
                for (Payment x : st.payments.values()) {
                    p = x.userId.equals(u.userId) ? x : p;
                }
            }
            if (p == null || !p.userId.equals(u.userId)) {
                throw new Fail("订单不存在");
            }
            return ok(m("resCode", 0, "orderNo", p.payId, "status", settle(st, p)));
        });

        // POST (payAmount in yuan): a payment whose page is this address with ?payId=; GET: that page.
        s.on("FRISRPAY_ADDRESS", r -> {
            if (r.method.equals("GET")) {
                Payment p = st.payments.get(r.s("payId"));
                String state = p == null ? "订单不存在" : settle(st, p).equals("succeeded") ? "已支付" : "未支付";
                return ("<html><body><h3>充值</h3><p>" + (p == null ? "" : p.money / 100.0 + " 元 ") + state
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            }
            Payment p = payment(st, me(st, r), 100L * r.i("payAmount", 0), "first");
            return ok(m("type", "url", "data", ApiServer.constant("FRISRPAY_ADDRESS") + "?payId=" + p.payId));
        });

        s.on("SECONDPAY_ADDRESS", r -> {
            User u = me(st, r);
            Payment p = payment(st, u, Math.round(r.d("money", 0) * 100), "second"); // yuan
            return ok(m("payData", p.payId));
        });

        s.on("WITHDRAW_ARGEEMENT_URL", r -> ("<html><body><h3>提现协议</h3><p>提现将收取"
                + st.withdrawRate + "%手续费，到账时间以银行处理为准。</p></body></html>").getBytes(StandardCharsets.UTF_8));

        // ---- red packets ----

        s.on("SEND_SINGLE_RP_ADDRESS", r -> {
            User u = me(st, r);
            User to = st.user(r.s("toUserId"));
            long money = r.i("money", 0);
            pay(u, r, money, 3);
            RedPacket p = new RedPacket();
            p.redEnvelopeId = st.nextId();
            p.senderId = u.userId;
            p.toUserId = to.userId;
            p.type = 1;
            p.total = money;
            p.count = 1;
            p.remark = r.s("remark") == null ? "" : r.s("remark");
            p.shares.add(money);
            st.redPackets.put(p.redEnvelopeId, p);
            record(st, u, money, 1, "2", "发出红包", to.userId);
            return ok(m("redEnvelopeId", p.redEnvelopeId));
        });

        s.on("SEND_GROUP_RP_ADDRESS", r -> {
            User u = me(st, r);
            Group g = st.groups.get(r.s("toGroupId"));
            if (g == null || !g.members.containsKey(u.userId)) {
                throw new Fail("您不在该群中");
            }
            int count = r.i("count", 0);
            int type = r.i("redEnvelopeType", 11) == 10 ? 10 : 11;
            long money = r.i("money", 0);
            if (count <= 0) {
                throw new Fail("请输入红包个数");
            }
            if (money < count) {
                throw new Fail("单个红包金额不能低于0.01元");
            }
            pay(u, r, money, 3);
            RedPacket p = new RedPacket();
            p.redEnvelopeId = st.nextId();
            p.senderId = u.userId;
            p.groupId = g.groupId;
            p.type = type;
            p.total = money;
            p.count = count;
            p.remark = r.s("remark") == null ? "" : r.s("remark");
            long left = money;
            for (int i = count; i > 0; i--) {
                // Equal shares, or random ones (at least a cent each, the last takes the rest).
                long share = type == 10 || i == 1 ? left / i
                        : 1 + (long) (st.random.nextDouble() * (2 * (left / i) - 1));
                share = Math.min(share, left - (i - 1));
                p.shares.add(share);
                left -= share;
            }
            p.shares.set(count - 1, p.shares.get(count - 1) + left);
            st.redPackets.put(p.redEnvelopeId, p);
            record(st, u, money, 1, "2", "发出群红包", null);
            return ok(m("redEnvelopeId", p.redEnvelopeId));
        });

        s.on("GET_RP_COVER_ADDRESS", r -> {
            User u = me(st, r);
            expire(st);
            return ok(cover(st, packet(st, r), u, 0));
        });

        s.on("GET_RP_INFO_ADDRESS", r -> {
            User u = me(st, r);
            expire(st);
            return ok(packetInfo(st, packet(st, r), u));
        });

        s.on("GET_SINGLE_RP_ADDRESS", r -> {
            User u = me(st, r);
            expire(st);
            RedPacket p = packet(st, r);
            if (!u.userId.equals(p.toUserId)) {
                throw new Fail("该红包不是发给你的");
            }
            if (p.returned) {
                throw new Fail("红包已退回");
            }
            if (p.shares.isEmpty()) {
                throw new Fail("红包已领取");
            }
            return grab(st, p, u);
        });

        s.on("GET_GROUP_RP_ADDRESS", r -> {
            User u = me(st, r);
            expire(st);
            RedPacket p = packet(st, r);
            Group g = st.groups.get(p.groupId);
            if (g == null || !g.members.containsKey(u.userId)) {
                throw new Fail("您不在该群中");
            }
            if (g.muted.contains(u.userId) || g.canGetRed == 0 && !Groups.manager(g, u)) {
                throw new Fail(3, "您已被禁止领取红包");
            }
            if (p.grabs.containsKey(u.userId)) {
                throw new Fail(3, "您已领取过该红包");
            }
            if (p.returned || p.shares.isEmpty()) {
                throw new Fail(3, "手慢了，红包派完了");
            }
            return grab(st, p, u);
        });

        s.on("GET_MY_ALIPAY_REDPACKET", r -> {
            User u = me(st, r);
            List<Object> l = new ArrayList<>();
            for (RedPacket p : st.redPackets.values()) {
                long[] g = p.grabs.get(u.userId);
                if (g != null) {
                    l.add(m("nickname", st.users.get(p.senderId).nickName, "timestamp", g[1], "money", g[0]));
                }
            }
            return ok(l);
        });

        s.on("GET_SEARCH_HBBILL", r -> {
            User u = me(st, r);
            Group g = Groups.member(st, r, u);
            long sent = 0;
            long taken = 0;
            for (RedPacket p : st.redPackets.values()) {
                if (g.groupId.equals(p.groupId)) {
                    sent += p.senderId.equals(u.userId) ? p.total : 0;
                    taken += p.grabs.containsKey(u.userId) ? p.grabs.get(u.userId)[0] : 0;
                }
            }
            return ok(m("sent", sent, "taken", taken));
        });

        // ---- transfers and gather codes ----

        s.on("TRANSFER_TO_USER_ADDRESS", r -> {
            User u = me(st, r);
            User to = st.user(r.s("toUserId"));
            if (to == u) {
                throw new Fail("不能转账给自己");
            }
            long money = r.i("money", 0);
            pay(u, r, money, 0);
            Transfer t = transfer(st, u, to, money);
            t.remark = r.s("remark") == null ? "" : r.s("remark");
            record(st, u, money, 1, "3", "转账", to.userId);
            return ok(m("tradingId", t.tradingId));
        });

        // Paying a scanned gather code: the money arrives at once.
        s.on("TRANSFER_TO_USER_QR_ADDRESS", r -> {
            User u = me(st, r);
            User to = st.user(r.s("toUserId"));
            if (to == u) {
                throw new Fail("不能向自己付款");
            }
            long money = r.i("money", 0);
            pay(u, r, money, 0);
            Transfer t = transfer(st, u, to, money);
            t.status = 2;
            t.sureTime = t.createTime;
            to.balance += money;
            record(st, u, money, 1, "3", "扫码付款", to.userId);
            record(st, to, money, 0, "3", "二维码收款", u.userId);
            return ok(m("tradingId", t.tradingId));
        });

        s.on("GET_TRANSFER_COVER_ADDRESS", r -> {
            User u = me(st, r);
            expire(st);
            return ok(transferInfo(st, transfer(st, r, u), u));
        });

        s.on("SURE_TRANSFER_TO_USER_ADDRESS", r -> {
            User u = me(st, r);
            expire(st);
            Transfer t = transfer(st, r, u);
            if (!u.userId.equals(t.toId)) {
                throw new Fail("只有收款人可以确认收款");
            }
            if (t.status != 1) {
                throw new Fail(t.status == 2 ? "已收款" : "转账已退回");
            }
            t.status = 2;
            t.sureTime = System.currentTimeMillis();
            u.balance += t.money;
            record(st, u, t.money, 0, "3", "转账收款", t.fromId);
            return ok(transferInfo(st, t, u));
        });

        s.on("CREATE_RECEIPTE_RQ_ADDRESS", r -> {
            User u = me(st, r);
            State.Receipt rc = new State.Receipt();
            String base = ApiServer.constant("LINK_PAYS");
            rc.receiptUrl = (base == null ? "" : base) + st.nextId();
            rc.userId = u.userId;
            rc.money = Math.max(0, r.i("money", 0));
            rc.remark = r.s("remark") == null ? "" : r.s("remark");
            st.receipts.put(rc.receiptUrl, rc);
            return ok(m("receiptUrl", rc.receiptUrl, "money", rc.money));
        });

        s.on("READ_RECEIPTE_RQ_ADDRESS", r -> {
            User u = me(st, r);
            State.Receipt rc = st.receipts.get(r.s("receiptUrl"));
            if (rc == null) {
                throw new Fail("收款码无效");
            }
            User to = st.user(rc.userId);
            if (to == u) {
                throw new Fail("不能向自己付款");
            }
            return ok(m("userId", to.userId, "nickName", to.nickName, "noteName", u.noteNames.get(to.userId),
                    "headPortrait", to.headPortrait, "money", rc.money, "receiptUrl", rc.receiptUrl));
        });
    }
}
