/* Stand-in for the app's own backend: its in-memory data. Every field is public so that test code
 * may read it and change it directly (credit a balance, mark a payment paid); nothing persists. */
package com.cy.ychat.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class State {

    final ApiServer server;
    final SecureRandom random = new SecureRandom();
    int seq = 10000;

    /** Users by userId. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** Login token -> userId. */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** Phone -> the last SMS code sent to it. */
    public final Map<String, String> codes = new LinkedHashMap<>();
    /** Uploaded OSS objects by key. */
    public final Map<String, byte[]> objects = new LinkedHashMap<>();
    /** Feedback and complaints, as received. */
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    /** Circles by id (the circle code of InviteActivity and of register/login). */
    public final Map<String, Circle> circles = new LinkedHashMap<>();
    /** Friend requests, oldest first. */
    public final List<FriendRequest> friendRequests = new ArrayList<>();
    /** Groups by groupId. */
    public final Map<String, Group> groups = new LinkedHashMap<>();
    /** Red packets, transfers, gather codes (by receipt url) and payments by id. */
    public final Map<String, RedPacket> redPackets = new LinkedHashMap<>();
    public final Map<String, Transfer> transfers = new LinkedHashMap<>();
    public final Map<String, Receipt> receipts = new LinkedHashMap<>();
    /** Recharges and other outside payments: all unpaid until test code sets paid = true. */
    public final Map<String, Payment> payments = new LinkedHashMap<>();
    /** Withdrawal fee: percent of the sum (at least 10 cents when above 0), plus a fixed channel fee in cents. */
    public double withdrawRate = 1.0;
    public int withdrawChannelFee = 0;
    /** Transfers and red packets not taken within this many ms go back to the sender. */
    public long expiry = 24L * 3600 * 1000;
    /** The shop: goods by id, banners, orders by id, regions by code (children extend the parent's code). */
    public final Map<Integer, Good> goods = new LinkedHashMap<>();
    public final List<Banner> banners = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<String, String> regions = new LinkedHashMap<>();
    int shopSeq;
    /** OAuth: other apps allowed to ask for a login (by clientId), and the codes and access tokens issued. */
    public final Map<String, Client> clients = new LinkedHashMap<>();
    public final Map<String, String[]> authCodes = new LinkedHashMap<>();
    public final Map<String, String[]> accessTokens = new LinkedHashMap<>();
    /** The newest app version the update check offers (0: nothing newer than any install). */
    public int latestVersionCode = 0;
    public String latestAppUrl = "";

    State(ApiServer server) {
        this.server = server;
        Shop.catalogue(this);
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.mobilePhone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The user of a login token; a Fail with "用户不存在" (the app's lost-login answer) otherwise. */
    User byToken(String token) {
        String id = token == null ? null : tokens.get(token);
        User u = id == null ? null : users.get(id);
        if (u == null) {
            throw new ApiServer.Fail("用户不存在");
        }
        return u;
    }

    User user(String userId) {
        User u = userId == null ? null : users.get(userId);
        if (u == null) {
            throw new ApiServer.Fail("该用户不存在");
        }
        return u;
    }

    /** The RongCloud token of a user: userId + "@" + hex SHA-256 of (appKey + ":" + userId). */
    String imToken(String userId) {
        String key = server.rcAppKey != null ? server.rcAppKey : ApiServer.constant("RC_APP_KEYS");
        return userId + "@" + sha256(key + ":" + userId);
    }

    /** A full object address for an OSS key ("" stays "", full addresses stay as they are). */
    static String objectUrl(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http")) {
            return key;
        }
        String base = ApiServer.constant("OSS_SERVICE_ADDRESSS");
        return (base == null ? "" : base) + "/" + key;
    }

    static String sha256(String s) {
        return hex("SHA-256", s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] b) {
        return hex("MD5", b);
    }

    private static String hex(String alg, byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance(alg).digest(b)) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static class User {
        public String userId;
        public String mobilePhone;
        public String areaCode = "+86";
        /** What the app sent as the login password (its MD5); null until one is set. */
        public String password;
        public String payPassword;
        public String nickName = "";
        public String headPortrait = "";
        public String signature = "";
        public int gender;
        public String province = "";
        public String city = "";
        public String circleId = "";
        /** The shop number (云帆商城号), set once. */
        public String platformCode;
        public int needVerifyWhenAddMe = 1;
        /** Safe questions -> answers. */
        public final Map<String, String> safeQuestions = new LinkedHashMap<>();
        /** Balance in cents (fen); starts at zero. */
        public long balance;
        /** The one-time id of the last code login, for setting a login password after it. */
        public String disposableGuid;
        public String shopUserId;
        public final Set<String> friends = new LinkedHashSet<>();
        public final Set<String> blacks = new LinkedHashSet<>();
        /** Remarks (note names) this user gave to others: userId -> name. */
        public final Map<String, String> noteNames = new LinkedHashMap<>();
        public boolean cancelled;
        /** Real name and id number (set by a passed face check), and the pending ones. */
        public String realName;
        public String idNo;
        public int facepassed;
        public String pendingRealName;
        public String pendingIdNo;
        public String certifyId;
        /** The one-time id a checked payment password gives (for binding pay accounts). */
        public String payGuid;
        public final List<Card> cards = new ArrayList<>();
        public String alipayAccount;
        public String alipayName;
        public String weixinAccount;
        public String weixinName;
        public String weixinOpenId;
        /** The ledger (trading records), oldest first. */
        public final List<Trade> ledger = new ArrayList<>();
        /** The shop: cart, delivery addresses. */
        public final List<CartItem> cart = new ArrayList<>();
        public final List<Address> addresses = new ArrayList<>();
        /** Collected images (BMyCollectionsActivity); nothing in the app adds one, tests may. */
        public final List<Collection> collections = new ArrayList<>();
    }

    public static class FriendRequest {
        public String msgId;
        public String fromId;
        public String toId;
        public String message = "";
        /** The remark the sender gives the receiver once they are friends. */
        public String noteName;
        /** 0 waiting, 1 added, 2 refused, 4 deleted, 5 black-listed (the app's makingStatus). */
        public int status;
    }

    public static class Group {
        public String groupId;
        public String groupName = "";
        public String headPortrait = "";
        public String notice = "";
        public long noticeTime;
        public String leaderId;
        public final Set<String> admins = new LinkedHashSet<>();
        /** Members in joining order: userId -> who invited them. */
        public final Map<String, String> members = new LinkedHashMap<>();
        /** Members' nicknames in the group. */
        public final Map<String, String> nickNames = new LinkedHashMap<>();
        /** Members muted (not allowed to take red packets / talk) by the leader or an admin. */
        public final Set<String> muted = new LinkedHashSet<>();
        public int needInvite;
        /** 1: the whole group is muted (only leader and admins talk). */
        public int isCanTalk;
        public int isAddFriend = 1;
        public int canGetRed = 1;
        /** Joins waiting for the leader's confirmation (need-invite): inviteId -> userIds, inviter. */
        public final Map<String, List<String>> pendingInvites = new LinkedHashMap<>();
        public final Map<String, String> pendingInviters = new LinkedHashMap<>();
    }

    public static class Card {
        public String acctno;
        public String mobile;
        public String tokenno;
        public String bankname = "银联借记卡";
    }

    public static class Trade {
        public String tradingId;
        public long tradingTime = System.currentTimeMillis();
        public long money;
        public String remark;
        /** 0 income, 1 expense. */
        public int type;
        /** "1" recharge, "2" red packet, "3" transfer, "4" withdrawal, "5" transfer refund, "7" shopping. */
        public String tradingType;
        public String otherUserId;
    }

    public static class RedPacket {
        public String redEnvelopeId;
        public String senderId;
        /** The receiver of a single packet, or the group of a group packet. */
        public String toUserId;
        public String groupId;
        /** 1 single, 10 equal shares, 11 random shares. */
        public int type;
        public long total;
        public int count;
        public String remark = "";
        public long createTime = System.currentTimeMillis();
        public long finishTime;
        public boolean returned;
        /** Shares not yet taken (cents). */
        public final List<Long> shares = new ArrayList<>();
        /** Who took how much, in order: userId -> {cents, time}. */
        public final Map<String, long[]> grabs = new LinkedHashMap<>();
    }

    public static class Transfer {
        public String tradingId;
        public String fromId;
        public String toId;
        public long money;
        public String remark = "";
        /** 1 waiting for the receiver, 2 received, 99 returned. */
        public int status = 1;
        public long createTime = System.currentTimeMillis();
        public long sureTime;
    }

    public static class Receipt {
        public String receiptUrl;
        public String userId;
        public long money;
        public String remark = "";
    }

    public static class Payment {
        public String payId;
        public String userId;
        /** Cents. */
        public long money;
        public String kind;
        public String acctno;
        /** Set by test code only: the outside payment went through. */
        public boolean paid;
        /** The balance was credited (once, when the app next asks about a paid payment). */
        public boolean credited;
        public boolean confirmed;
    }

    public static class Good {
        public int commodityId;
        public String title;
        /** Yuan, as the shop's answers carry it. */
        public float price;
        public String salesUnit;
        public int stock;
        public int sold;
        public String detail;
        public String placeOfOrigin;
        public boolean recommended;
        /** The banners (categories and ads) it shows under. */
        public final Set<Integer> bannerIds = new LinkedHashSet<>();
        /** OSS object keys of its pictures (served by this server). */
        public final List<String> pictures = new ArrayList<>();
    }

    public static class Banner {
        public int bannerId;
        public String bannerName;
        public String picture;
        /** Banners the home page scrolls (the others are the category grid, 1000..1007). */
        public boolean ad;
    }

    public static class CartItem {
        public int cartid;
        public int commodityId;
        public int num;
    }

    public static class Address {
        public int id;
        public String consignee;
        public String phone;
        public String province;
        public String city;
        public String area;
        public String street;
        public String address;
        /** 1: the default address. */
        public int status;
    }

    public static class Order {
        public String orderId;
        public String userId;
        public final Map<Integer, Integer> items = new LinkedHashMap<>();
        public float payPrice;
        public String distribution;
        public String consignee;
        public String phone;
        public String address;
        /** 0 unpaid, 1 paid (to ship), 2 shipped, 3 done. */
        public int status;
        public long createTime = System.currentTimeMillis();
    }

    public static class Client {
        public String clientId;
        public String clientSecret;
        public String clientName;
        public String clientIcon = "";

        public Client(String clientId, String clientSecret, String clientName) {
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            this.clientName = clientName;
        }
    }

    public static class Collection {
        public int msgId;
        public String fromUserId;
        public String image;
        public long createTime = System.currentTimeMillis();
    }

    public static class Circle {
        public String circleId;
        /** The circle's master (its customer service, the csId of its members). */
        public String masterId;
        public String announcement = "";
    }
}
