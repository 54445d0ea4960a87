/*
 * Builds the server addresses as string constants from one base address that is read once, when
 * the class initializes. Setting the system property before this class is first used points every
 * address at another server, and changing it afterwards has no effect. Paths are grouped by their
 * server prefix, such as /user, /friend, /group, /wallet, /redpacket, /transfer and /auth. The
 * link and shop constants are prefixes that callers complete by appending text. Each other
 * constant is a full address with no query string.
 */
package com.cy.ychat.android.common;

/**
 * App-wide constants: the API addresses (all on one base address, the system property
 * "ychat.server", default http://localhost:8080), the OSS settings and placeholder SDK keys.
 */
public class BConsts {

    public static final String BASE = trimSlash(System.getProperty("ychat.server", "http://localhost:8080"));

    /**
     * Removes at most one trailing slash, so "x//" becomes "x/". An empty string is returned as it
     * is. Because BASE calls this in its initializer, it runs before any field built from BASE is
     * computed.
     */
    private static String trimSlash(String s) {
        return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }

    // SDK keys (placeholders, no real keys)
    public static final String RC_APP_KEYS = "YOUR_RC_APP_KEY";
    /**
     * A literal string is a compile-time constant, so its value is copied into every class that
     * reads it. Changing it needs those classes recompiled, unlike the BASE-derived addresses,
     * which are computed at run time.
     */
    public static final String WX_APP_IDS = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRETS = "YOUR_WX_APP_SECRET";

    // Object storage (Aliyun OSS API, served by the API server). The SDK ignores an endpoint path:
    // with an IP host it PUTs to BASE/<bucket>/<key>, with a host name (CNAME style) to BASE/<key>.
    public static final String OSS_END_POINTS = BASE;
    public static final String OSS_BUCKET_NAMES = "ychat";
    /**
     * A literal constant like the bucket name, used together with OSS_SECRET_KEY_IDS on the next
     * line, and inlined into readers in the same way.
     */
    public static final String OSS_ACCESS_KEY_IDS = "YOUR_OSS_ACCESS_KEY_ID";
    public static final String OSS_SECRET_KEY_IDS = "YOUR_OSS_ACCESS_KEY_SECRET";
    /** Public address of uploaded objects: OSS_SERVICE_ADDRESSS + "/" + key. */
    public static final String OSS_SERVICE_ADDRESSS = BASE + "/" + OSS_BUCKET_NAMES;

    // QR code contents: LINK_USERS + userId, LINK_GROUPS + "groupId=..&userId=..", LINK_PAYS + ...
    public static final String LINK_USERS = BASE + "/link/user/";
    public static final String LINK_GROUPS = BASE + "/link/group?";
    /**
     * Ends in "/" like LINK_USERS, so whatever is appended becomes the last path segment.
     */
    public static final String LINK_PAYS = BASE + "/link/pay/";

    // Web pages
    public static final String WITHDRAW_ARGEEMENT_URL = BASE + "/page/withdrawAgreement";

    // Shop (Retrofit base, needs the trailing slash)
    public static final String SHOPPING_BASE_ADDRESS = BASE + "/shop/";

    // App
    public static final String UPDATE_APP = BASE + "/app/update";

    // Account
    public static final String SEND_VER_CODE_ADDRESS = BASE + "/user/sendVerCode";
    /**
     * Login by password and login by verification code are two separate endpoints. Like every
     * BASE-derived field, each is built by string concatenation at class initialization, not
     * inlined at compile time.
     */
    public static final String LOGIN_PWD_ADDRESS = BASE + "/user/loginByPwd";
    public static final String LOGIN_CODE_ADDRESS = BASE + "/user/loginByCode";
    public static final String REGISTER_ADDRESS = BASE + "/user/register";
    public static final String SET_SAFE_QUESTION_ADDRESS = BASE + "/user/setSafeQuestion";
    public static final String SET_NEW_LOGIN_PWD_ADDRESS = BASE + "/user/setNewLoginPwd";
    /**
     * modifyLoginPwd and modifyLoginNewPwd are two distinct paths, not aliases of each other.
     */
    public static final String MODIFY_LOING_PWD_ADDRESS = BASE + "/user/modifyLoginPwd";
    public static final String MODIFY_LOGIN_NEW_PWD_ADDRESS = BASE + "/user/modifyLoginNewPwd";
    public static final String GET_USER_INFO_ADDRESS = BASE + "/user/getUserInfo";
    public static final String GET_OTHER_USER_INFO_ADDRESS = BASE + "/user/getOtherUserInfo";
    public static final String MODIFY_USER_INFO_ADDRESS = BASE + "/user/modifyUserInfo";
    public static final String SET_NEED_EVRIFY_ADDRESS = BASE + "/user/setNeedVerify";
    public static final String CANCEL_ACCOUNT = BASE + "/user/cancelAccount";
    public static final String SUGGEST_ADDRESS = BASE + "/user/suggest";
    public static final String COMPLAIN_ADDRESS = BASE + "/user/complain";
    public static final String GET_MY_COLLECTION_ADDRESS = BASE + "/user/getMyCollection";
    public static final String DELETE_COLLECTION_IMAGE = BASE + "/user/deleteCollectionImage";
    /**
     * Placed among the account calls, but these two are served under the /circle prefix, not
     * /user.
     */
    public static final String CHECK_CIRCLE = BASE + "/circle/check";
    public static final String CIRCLE_INFO = BASE + "/circle/info";

    // Friends
    public static final String GET_FRIEND_LIST_ADDRESS = BASE + "/friend/getFriendList";
    public static final String GET_NEW_FRIEND_LIST_ADDRESS = BASE + "/friend/getNewFriendList";
    /**
     * Three separate lookup paths for a possible friend: by user, by mobile number, and by QR
     * content.
     */
    public static final String CHECK_FRIEND_ADDRESS = BASE + "/friend/checkFriend";
    public static final String CHECK_FRIEND_BY_MOBILE_ADDRESS = BASE + "/friend/checkFriendByMobile";
    public static final String CHECK_FRIEND_BY_QR_ADDRESS = BASE + "/friend/checkFriendByQr";
    /**
     * makeFriend and addFriend are different paths, as are refuseFriend and deleteFriend below.
     */
    public static final String MAKE_FRIEND_ADDRESS = BASE + "/friend/makeFriend";
    public static final String ADD_FRIEND_ADDRESS = BASE + "/friend/addFriend";
    public static final String REFUSE_FRIEND_ADDRESS = BASE + "/friend/refuseFriend";
    public static final String DELETE_FRIEND_ADDRESS = BASE + "/friend/deleteFriend";
    public static final String SET_NOTE_NAME_ADDRESS = BASE + "/friend/setNoteName";
    /**
     * The black list has this read path plus the separate add and remove paths on the next two
     * lines.
     */
    public static final String GET_BLACK_LIST_ADDRESS = BASE + "/friend/getBlackList";
    public static final String ADD_TO_BLACK_ADDRESS = BASE + "/friend/addToBlack";
    public static final String REMOVE_BLACK_ADDRESS = BASE + "/friend/removeBlack";

    // Groups
    public static final String CREATE_GROUP_ADDRESS = BASE + "/group/createGroup";
    public static final String GET_GROUP_LIST_ADDRESS = BASE + "/group/getGroupList";
    public static final String GET_GROUP_DETAIL_ADDRESS = BASE + "/group/getGroupDetail";
    public static final String GET_GROUP_MEMBERS_ADDRESS = BASE + "/group/getGroupMembers";
    public static final String GET_GROUP_SETTING_ADDRESS = BASE + "/group/getGroupSetting";
    public static final String GET_GROUP_DES_BY_QR_ADDRESS = BASE + "/group/getGroupDesByQr";
    /**
     * Joining by QR and fetching the group description by QR are two different paths.
     */
    public static final String JOIN_GROUP_BY_GROUP_QR_ADDRESS = BASE + "/group/joinGroupByQr";
    /**
     * Invitation uses two paths, inviteUser and sureInvite.
     */
    public static final String INVITE_USER_JOIN_GROUP_ADDRESS = BASE + "/group/inviteUser";
    public static final String SURE_INVITE_ADDRESS = BASE + "/group/sureInvite";
    public static final String DELETE_GROUP_MEMBER_ADDRESS = BASE + "/group/deleteMember";
    public static final String LEAVE_GROUP_ADDRESS = BASE + "/group/leaveGroup";
    public static final String DismissGroup = BASE + "/group/dismissGroup";
    public static final String MODIFY_GROUP = BASE + "/group/modifyGroup";
    public static final String SEND_GROUP_NOTICE_ADDRESS = BASE + "/group/sendNotice";
    public static final String SET_NEED_INVITE_ADDRESS = BASE + "/group/setNeedInvite";
    /**
     * The admin constants do not follow the path names: GROUP_ADMIN maps to getAdmins, while
     * ADD_ADMIN and DEL_ADMIN map to addAdmin and delAdmin.
     */
    public static final String GROUP_ADMIN = BASE + "/group/getAdmins";
    public static final String ADD_ADMIN = BASE + "/group/addAdmin";
    public static final String DEL_ADMIN = BASE + "/group/delAdmin";
    public static final String CHANGE_LEADER = BASE + "/group/changeLeader";
    /**
     * PROHIBIT maps to getProhibit and GROUP_PROHIBIT to prohibit, so the shorter constant name is
     * the get path.
     */
    public static final String PROHIBIT = BASE + "/group/getProhibit";
    public static final String GROUP_PROHIBIT = BASE + "/group/prohibit";

    // Wallet, red packets, transfers
    public static final String GET_SMALL_CHANGE_ADDRESS = BASE + "/wallet/getSmallChange";
    /**
     * getTradingList and getTradingListByType are separate endpoints, not one path with a
     * parameter.
     */
    public static final String GET_TRADING_LIST_ADDRESS = BASE + "/wallet/getTradingList";
    public static final String GET_TRADING_LIST_BYTYPE_ADDRESS = BASE + "/wallet/getTradingListByType";
    public static final String CHECK_PAY_PWD_ADDRESS = BASE + "/wallet/checkPayPwd";
    public static final String SET_PAY_PWD_ADDRESS = BASE + "/wallet/setPayPwd";
    public static final String MODIFY_PAY_PWD_ADDRESS = BASE + "/wallet/modifyPayPwd";
    /**
     * setNewPayPwd and setNewPayPwdBefore are distinct paths, next to checkPayPwd, setPayPwd and
     * modifyPayPwd.
     */
    public static final String SET_NEW_PAY_PWD_ADDRESS = BASE + "/wallet/setNewPayPwd";
    public static final String SET_NEW_PAY_PWD_BEFORE_ADDRESS = BASE + "/wallet/setNewPayPwdBefore";
    public static final String GET_PAY_ACCOUNT_ADDRESS = BASE + "/wallet/getPayAccount";
    public static final String SET_ALIPAY_ACCOUNT_ADDRESS = BASE + "/wallet/setAlipayAccount";
    public static final String SET_WX_ACCOUNT_ADDRESS = BASE + "/wallet/setWxAccount";
    public static final String GET_WHITHDRAW_CASH_FEE_RATE_ADDRESS = BASE + "/wallet/getWithdrawFeeRate";
    public static final String WITHDRAW_CASH_ADDRESS = BASE + "/wallet/withdrawCash";
    public static final String RECHARGE_ADDRESS = BASE + "/wallet/recharge";
    public static final String GET_BANK_CARD_LIST = BASE + "/wallet/getBankCardList";
    public static final String ADD_BANK_CARD = BASE + "/wallet/addBankCard";
    public static final String UN_BIND = BASE + "/wallet/unbindBankCard";
    /**
     * agreeSms, agreeConfirm and payApplyAgree are three separate /wallet paths. Nothing in this
     * class orders the calls.
     */
    public static final String AGREE_SMS = BASE + "/wallet/agreeSms";
    public static final String AGREE_CONFIRM = BASE + "/wallet/agreeConfirm";
    public static final String PAY_APPLY_AGREE = BASE + "/wallet/payApplyAgree";
    public static final String SURE_PAY = BASE + "/wallet/surePay";
    public static final String QUERY_PAY = BASE + "/wallet/queryPay";
    /**
     * firstPay and secondPay are two distinct endpoints.
     */
    public static final String FRISRPAY_ADDRESS = BASE + "/wallet/firstPay";
    public static final String SECONDPAY_ADDRESS = BASE + "/wallet/secondPay";
    public static final String CREATE_TRADE = BASE + "/wallet/createTrade";
    public static final String CERTIFICATION = BASE + "/wallet/certification";
    public static final String FACE_AUTH = BASE + "/wallet/faceAuth";
    public static final String NOTICE_FACE = BASE + "/wallet/noticeFace";
    /**
     * Although grouped with the wallet, red packet calls use the /redpacket prefix and transfers
     * use the /transfer prefix.
     */
    public static final String SEND_SINGLE_RP_ADDRESS = BASE + "/redpacket/sendSingle";
    public static final String SEND_GROUP_RP_ADDRESS = BASE + "/redpacket/sendGroup";
    public static final String GET_SINGLE_RP_ADDRESS = BASE + "/redpacket/getSingle";
    public static final String GET_GROUP_RP_ADDRESS = BASE + "/redpacket/getGroup";
    public static final String GET_RP_COVER_ADDRESS = BASE + "/redpacket/getCover";
    public static final String GET_RP_INFO_ADDRESS = BASE + "/redpacket/getInfo";
    public static final String GET_MY_ALIPAY_REDPACKET = BASE + "/redpacket/getMyList";
    public static final String GET_SEARCH_HBBILL = BASE + "/redpacket/searchBill";
    public static final String TRANSFER_TO_USER_ADDRESS = BASE + "/transfer/toUser";
    public static final String TRANSFER_TO_USER_QR_ADDRESS = BASE + "/transfer/toUserByQr";
    public static final String SURE_TRANSFER_TO_USER_ADDRESS = BASE + "/transfer/sure";
    public static final String GET_TRANSFER_COVER_ADDRESS = BASE + "/transfer/getCover";
    /**
     * Creating and reading a receipt QR are separate paths under /transfer.
     */
    public static final String CREATE_RECEIPTE_RQ_ADDRESS = BASE + "/transfer/createReceiptQr";
    public static final String READ_RECEIPTE_RQ_ADDRESS = BASE + "/transfer/readReceiptQr";

    // OAuth login for other apps
    public static final String AUTH_CHECK_TOKEN = BASE + "/auth/checkToken";
    /**
     * All five use the /auth prefix on the same BASE as the app's own calls.
     */
    public static final String AUTH_GET_APP_INFO = BASE + "/auth/getAppInfo";
    public static final String AUTH_GET_CLIENT_INFO = BASE + "/auth/getClientInfo";
    public static final String AUTH_GET_CODE = BASE + "/auth/getCode";
    public static final String AUTH_GET_ACCESS_TOKEN = BASE + "/auth/getAccessToken";
    public static final String AUTH_GET_USER_INFO = BASE + "/auth/getUserInfo";
}
