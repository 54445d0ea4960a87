/*
 * Robolectric tests of money moving through chat between two users: red packets, transfers and
 * gather codes. The logged-in user works the app's screens, while the other user acts through
 * direct JSON posts made by asUser and through IM messages injected with insertIncomingMessage.
 * Balances are kept in cents on the server, so a 6.5 sent from 1000 leaves 350. A typical flow
 * opens a chat with chatWith or groupChat, clicks a board entry with plugin, opens the started
 * screen, enters the password with payWith, and returns the result with returnResult so the chat
 * sends its message. row then reads that message's rendered view.
 */
package com.cy.ychat.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cy.ychat.android.activity.account.wallet.BPaymentPwdAbout1Activity;
import com.cy.ychat.android.activity.conversion.BaiShengConversationActivity;
import com.cy.ychat.android.activity.conversion.gather.BGatherActivity;
import com.cy.ychat.android.activity.conversion.gather.BSetMoneyActivity;
import com.cy.ychat.android.activity.conversion.redpacket.RedPacketDetailActivity;
import com.cy.ychat.android.activity.conversion.redpacket.SendGroupRedPacketActivity;
import com.cy.ychat.android.activity.conversion.redpacket.SendSingleRedPacketActivity;
import com.cy.ychat.android.activity.conversion.transfer.TransferActivity;
import com.cy.ychat.android.activity.conversion.transfer.TransferDetailActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BAppManager;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultPay;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.rc.message.RedPackageMessage;
import com.cy.ychat.android.rc.message.RedPackageOpenMessage;
import com.cy.ychat.android.rc.message.TransferMessage;
import com.cy.ychat.android.third.qrscan.activity.BQRReaderActivity;
import com.cy.ychat.android.util.BFileUtils;
import com.cy.ychat.server.State;
import com.google.gson.Gson;
import com.jungly.gridpasswordview.GridPasswordView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Red packets, transfers and gather codes in a conversation between two users. */
public class MoneyInChatTest extends AppTestBase {

    /**
     * The server stores this password as its MD5 digest, both in payer and in the payPassword
     * fields that asUser posts.
     */
    private static final String PAY_PWD = "123456";

    /** A user with a payment password and a balance in cents. */
    private State.User payer(String name, long balance) {
        // The balance is in cents, so payer("Ann", 1000) gives 10.00.
        State.User user = newUser(name);
        user.payPassword = BFileUtils.MD5(PAY_PWD);
        user.balance = balance;
        return user;
    }

    /** Opens the private chat as the contact screen does (RongIM.startPrivateChat). */
    private Activity chatWith(Activity from, State.User other) {
        // Starts the chat through the IM kit, as the app's own screens do, and then opens the
        // intent it queued.
        RongIM.getInstance().startPrivateChat(from, other.userId, other.nickName);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        // The kit's intent is implicit, so it is resolved and given the concrete activity class
        // before it is opened.
        Activity chat = open(intent.setClassName(app(), info.activityInfo.name));
        assertTrue(chat instanceof BaiShengConversationActivity);
        return chat;
    }

    /** Ann's group "Lunch" with Bob in it, on the stand-in. */
    private State.Group lunchGroup(State.User ann, State.User bob) {
        State.Group group = new State.Group();
        // The group id is made from the leader's id, so one leader gets one group per test.
        group.groupId = "g-" + ann.userId;
        group.groupName = "Lunch";
        group.leaderId = ann.userId;
        // Both members are mapped to Ann's id, and Ann is the leader.
        group.members.put(ann.userId, ann.userId);
        group.members.put(bob.userId, ann.userId);
        // Changes to the server state are made while holding its lock, as in loadFriends and
        // asUser.
        synchronized (server().state) {
            server().state.groups.put(group.groupId, group);
        }
        return group;
    }

    /** Opens the group chat as the groups list does (RongIM.startGroupChat), once its info is loaded. */
    private Activity groupChat(Activity from, State.Group group) {
        RongIM.getInstance().startGroupChat(from, group.groupId, group.groupName);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        Activity chat = open(intent.setClassName(app(), app().getPackageManager().resolveActivity(intent, 0).activityInfo.name));
        // Waits until the group's info is in the app's cache, then returns the open chat.
        waitFor("the group's info", () -> BDataManager.getInstance().getGroupInfo(chat, group.groupId, false, null) != null);
        return chat;
    }

    /** Clicks the plugin with this title on the plugin board; returns the intent it started. */
    private Intent plugin(Activity chat, String title) {
        // Opens the plugin board, which holds one IPluginModule per adapter item.
        chat.findViewById(R.id.rc_plugin_toggle).performClick();
        GridView board = chat.findViewById(R.id.rc_plugin_board);
        for (int i = 0; i < board.getAdapter().getCount(); i++) {
            // Plugins are matched by their shown title, for example the red packet title used in
            // the tests.
            if (((IPluginModule) board.getAdapter().getItem(i)).obtainTitle(chat).equals(title)) {
                board.performItemClick(null, i, i);
                idle();
                // Returns null if the chosen plugin started no activity.
                return shadowOf(app()).getNextStartedActivity();
            }
        }
        // No plugin with that title means the test fails here.
        throw new AssertionError("no plugin " + title);
    }

    /** Hands the result of the finished screen back to the caller that started it with that intent. */
    private void returnResult(Activity caller, Intent started, Activity callee) {
        // Requires the callee to have finished, so its result code and intent are final before
        // they reach the chat.
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    /** The payment password grid on the pay dialog that the screen showed last. */
    private static GridPasswordView payDialog() {
        // Finds the password grid, id ps, in the last dialog shown. If no dialog has been shown,
        // getLatestDialog returns null and this call throws.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.ps);
    }

    private void payWith(String pwd) {
        payWith(payDialog(), pwd);
    }

    private void payWith(GridPasswordView grid, String pwd) {
        // Fills every digit in one call, then idle runs the payment work that follows.
        grid.setPassword(pwd);
        idle();
    }

    private static View row(Activity a, int i) {
        ListView list = a.findViewById(R.id.rc_list);
        // The list is measured and laid out at 1080x4000 so the adapter can build its views; i is
        // the message's position, and 0 is the oldest.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Returns the first child of rc_content, the message's own view, where the packet and
        // transfer fields live.
        return ((ViewGroup) list.getAdapter().getView(i, null, list).findViewById(R.id.rc_content)).getChildAt(0);
    }

    /** Makes the two friends and loads the friend list into the app's cache, as the contacts tab does. */
    private void loadFriends(Activity main, State.User me, State.User friend) {
        synchronized (server().state) {
            // Makes the two users friends on both sides before the list is fetched.
            me.friends.add(friend.userId);
            friend.friends.add(me.userId);
        }
        final boolean[] done = new boolean[1];
        BDataManager.getInstance().getFriendList(main, true, new BDataManager.OnGetInfoCallBack<List<BUserInfo>>() {
            public void onResponse(List<BUserInfo> list) {
                // Only a non-empty list counts as loaded, and onError leaves done false so the
                // wait goes on.
                done[0] = list != null && !list.isEmpty();
            }

            public void onError(Exception e) {
            }
        }, false);
        waitFor("the friend list", () -> done[0]);
    }

    /** What the other user's app asks the API stand-in: a JSON post to a BConsts address, as that user. */
    private <R> R asUser(State.User user, String address, String json, Class<R> answer) throws IOException {
        // Registers a token for the user, so the server treats requests with this header as coming
        // from that user.
        String token = "tok-" + user.userId;
        synchronized (server().state) {
            server().state.tokens.put(token, user.userId);
        }
        Request request = new Request.Builder().url(address).header("token", token)
                .post(RequestBody.create(MediaType.get("application/json"), json)).build();
        // Uses its own OkHttpClient and not the app's client, and try-with-resources closes the
        // response after the body is read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Gson maps the JSON body onto the answer class; fields that are missing stay at their
            // defaults.
            return new Gson().fromJson(response.body().string(), answer);
        }
    }

    @Test
    public void singleRedPacketIsSentFromTheBalanceAndShowsWhenOpened() throws IOException {
        State.User bob = newUser("Bob");
        State.User ann = payer("Ann", 1000);
        Activity chat = chatWith(loginAs(ann), bob);
        Intent started = plugin(chat, "红包");
        Activity send = open(started);
        assertTrue(send instanceof SendSingleRedPacketActivity);
        // 6.5 is 650 cents, so Ann's 1000 becomes 350 after the payment.
        type(send, R.id.edt_money, "6.5");
        type(send, R.id.edt_remark, "午饭");
        click(send, R.id.tv_send);
        payWith(PAY_PWD);
        waitFor("the packet", send::isFinishing);
        returnResult(chat, started, send);
        assertEquals(350, ann.balance);
        assertEquals("午饭", text(row(chat, 0), R.id.tvMessage));
        assertEquals("查看红包", text(row(chat, 0), R.id.tvContent));

        // Bob's app opens it and tells Ann.
        String id = ((RedPackageMessage) stored(Conversation.ConversationType.PRIVATE, bob.userId).get(0).getContent()).getBribery_ID();
        // Bob takes the packet through the API, which moves 650 cents into his balance.
        assertTrue(asUser(bob, BConsts.GET_SINGLE_RP_ADDRESS, "{\"redEnvelopeId\":\"" + id + "\"}", BResultBase.class).isSuccessful());
        // Injects the opened-packet notice that Bob's app would send, and it shows as row 1.
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, bob.userId, bob.userId,
                RedPackageOpenMessage.obtain(ann.userId, "Ann", bob.userId, "Bob", id, "1"));
        idle();
        assertEquals(650, bob.balance);
        assertEquals("Bob领取了你的", text(row(chat, 1), R.id.packetMessage));
        // The packet's own row changes to the taken state only after its status is fetched again.
        waitFor("the packet marked taken", () -> "红包已被领完".equals(text(row(chat, 0), R.id.tvContent)));
    }

    @Test
    public void singleRedPacketWithoutAGreetingSendsTheDefaultGreeting() {
        State.User bob = newUser("Bob");
        State.User ann = payer("Ann", 1000);
        Activity chat = chatWith(loginAs(ann), bob);
        Intent started = plugin(chat, "红包");
        Activity send = open(started);
        // With no greeting typed, the message carries the default greeting, and 1.00 leaves 900 of
        // 1000.
        type(send, R.id.edt_money, "1");
        click(send, R.id.tv_send);
        payWith(PAY_PWD);
        waitFor("the packet", send::isFinishing);
        returnResult(chat, started, send);
        assertEquals(900, ann.balance);
        assertEquals("恭喜发财，大吉大利", ((RedPackageMessage) stored(Conversation.ConversationType.PRIVATE, bob.userId).get(0).getContent()).getBribery_Message());
        assertEquals("恭喜发财，大吉大利", text(row(chat, 0), R.id.tvMessage));
    }

    @Test
    public void singleRedPacketFromBobIsOpenedIntoTheBalance() throws IOException {
        State.User bob = payer("Bob", 2000);
        State.User ann = newUser("Ann");
        Activity chat = chatWith(loginAs(ann), bob);
        // Bob's app sends Ann a packet.
        String id = asUser(bob, BConsts.SEND_SINGLE_RP_ADDRESS, "{\"toUserId\":\"" + ann.userId + "\",\"money\":888,\"payType\":0,\"payPassword\":\""
                + BFileUtils.MD5(PAY_PWD) + "\"}", BResultPay.class).getData().getRedEnvelopeId();
        // The packet message from Bob arrives in Ann's chat as row 0.
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, bob.userId, bob.userId,
                RedPackageMessage.obtain(id, "红包", "恭喜发财", "1"));
        idle();
        assertEquals("点击领取", text(row(chat, 0), R.id.tvContent));
        row(chat, 0).performClick();
        // Tapping the packet shows the cover with Bob's nickname, and the cover's open button
        // takes it.
        waitFor("the cover", () -> chat.findViewById(R.id.flyt_red_packet).getVisibility() == View.VISIBLE);
        assertEquals("Bob", ((TextView) chat.findViewById(R.id.tv_nickname)).getText().toString());
        click(chat, R.id.iv_redp_open);
        Activity detail = waitForNext("the packet's details");
        assertTrue(detail instanceof RedPacketDetailActivity);
        assertEquals(888, ann.balance);
        // 2000 - 888 = 1112: the 888 cents moved from Bob to Ann.
        assertEquals(1112, bob.balance);
        assertEquals("你领取了Bob的", text(row(chat, 1), R.id.packetMessage));
        assertEquals("红包已被领完", text(row(chat, 0), R.id.tvContent));
        // Ann's app sends Bob an opened notice with isGetDone "1", since the one packet is now
        // used up.
        assertEquals("1", ((RedPackageOpenMessage) stored(Conversation.ConversationType.PRIVATE, bob.userId).get(0).getContent()).getIsGetDone());
        // 888 cents appear in the details as 8.88 for one packet.
        waitFor("the details", () -> "1个红包共8.88元".equals(((TextView) detail.findViewById(R.id.tv_alert)).getText().toString()));
    }

    @Test
    public void groupRedPacketIsSharedOutAndItsDetailsListTheTakers() throws IOException {
        State.User ann = payer("Ann", 1000);
        State.User bob = newUser("Bob");
        State.Group group = lunchGroup(ann, bob);
        Activity chat = groupChat(loginAs(ann), group);

        Intent started = plugin(chat, "红包");
        Activity send = open(started);
        assertTrue(send instanceof SendGroupRedPacketActivity);
        // Two packets for 3.00 in total take 300 cents, so Ann's 1000 becomes 700.
        type(send, R.id.edt_rp_count, "2");
        type(send, R.id.edt_money, "3");
        click(send, R.id.tv_send);
        payWith(PAY_PWD);
        waitFor("the packet", send::isFinishing);
        returnResult(chat, started, send);
        assertEquals(700, ann.balance);
        // Sent without a greeting: the greeting field's hint goes out as the greeting.
        assertEquals("恭喜发财，大吉大利", ((RedPackageMessage) stored(Conversation.ConversationType.GROUP, group.groupId).get(0).getContent()).getBribery_Message());
        assertEquals("恭喜发财，大吉大利", text(row(chat, 0), R.id.tvMessage));
        String id = ((RedPackageMessage) stored(Conversation.ConversationType.GROUP, group.groupId).get(0).getContent()).getBribery_ID();

        // Ann takes a share on the cover; Bob's app takes the other.
        row(chat, 0).performClick();
        waitFor("the cover", () -> chat.findViewById(R.id.flyt_red_packet).getVisibility() == View.VISIBLE);
        click(chat, R.id.iv_redp_open);
        // The cover plays an animation before the details open, so each check moves the clock
        // forward 100 ms.
        waitFor("Ann's share after the cover's animation", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        assertTrue(next() instanceof RedPacketDetailActivity);
        // Ann taking a share of her own packet adds a notice as row 1.
        assertEquals("你领取了自己的", text(row(chat, 1), R.id.packetMessage));
        // Bob takes the other share over the API.
        assertTrue(asUser(bob, BConsts.GET_GROUP_RP_ADDRESS, "{\"redEnvelopeId\":\"" + id + "\"}", BResultBase.class).isSuccessful());
        // The two shares together are 300 cents, so Ann's and Bob's balances add back up to 1000.
        assertEquals(1000, ann.balance + bob.balance);
        // Each share is more than zero: Ann gets back more than 700, and Bob more than 0.
        assertTrue(ann.balance > 700 && bob.balance > 0);

        row(chat, 0).performClick();
        Activity detail = waitForNext("the details");
        LinearLayout items = detail.findViewById(R.id.llyt_items);
        // The details list both takers, Ann first, then Bob.
        waitFor("the takers", () -> items.getChildCount() == 2);
        assertEquals("Ann", text(items.getChildAt(0), R.id.tv_name));
        assertEquals("Bob", text(items.getChildAt(1), R.id.tv_name));
        // The summary opens with the count and the total, 2 packets and 3.00.
        assertTrue(((TextView) detail.findViewById(R.id.tv_alert)).getText().toString().startsWith("2个红包共3.00元，"));
        assertEquals("恭喜发财，大吉大利", ((TextView) detail.findViewById(R.id.tv_remark)).getText().toString());
    }

    @Test
    public void groupRedPacketWithMorePacketsThanMembersIsNotOffered() {
        State.User ann = payer("Ann", 1000);
        State.User bob = newUser("Bob");
        State.Group group = lunchGroup(ann, bob);
        Activity chat = groupChat(loginAs(ann), group);

        Activity send = open(plugin(chat, "红包"));
        // Three packets in a group of two members show the alert, and no pay dialog opens.
        type(send, R.id.edt_rp_count, "3");
        type(send, R.id.edt_money, "3");
        assertTrue(send.findViewById(R.id.tv_alert).isShown());
        assertEquals("红包个数不可超过当前群聊人数", text(send, R.id.tv_alert));
        click(send, R.id.tv_send);
        // Passes whether no dialog was ever shown or the last one has no password grid.
        assertTrue(ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.ps) == null); // no pay dialog
    }

    @Test
    public void redPacketAboveTheBalanceOrWithAWrongPasswordIsRefused() {
        State.User bob = newUser("Bob");
        State.User ann = payer("Ann", 100);
        Activity chat = chatWith(loginAs(ann), bob);
        Activity send = open(plugin(chat, "红包"));
        // 5.00 is 500 cents, more than Ann's 100.
        type(send, R.id.edt_money, "5");
        click(send, R.id.tv_send);
        // The same grid is used for both tries, since the dialog stays open after a refusal.
        GridPasswordView grid = payDialog();
        // The wrong password is refused first, before the balance is checked.
        payWith(grid, "654321");
        waitFor("the refusal", () -> "支付密码错误".equals(lastToast()));
        // The right password then meets the balance check and is refused for too little money.
        payWith(grid, PAY_PWD);
        waitFor("the refusal", () -> "零钱余额不足".equals(lastToast()));
        assertFalse(send.isFinishing());
        assertEquals(100, ann.balance);
        // Nothing is charged, and no message reaches the conversation with Bob.
        assertTrue(stored(Conversation.ConversationType.PRIVATE, bob.userId).isEmpty());
    }

    @Test
    public void redPacketAsksForAPaymentPasswordFirst() {
        Activity chat = chatWith(loginAs(newUser("Ann")), newUser("Bob"));
        // newUser sets no payment password, so the red packet plugin starts the screen for setting
        // one instead.
        assertEquals(BPaymentPwdAbout1Activity.class.getName(), plugin(chat, "红包").getComponent().getClassName());
    }

    @Test
    public void transferIsSentFromTheBalanceAndShowsWhenTaken() throws IOException {
        State.User bob = newUser("Bob");
        State.User ann = payer("Ann", 2000);
        Activity main = loginAs(ann);
        // The transfer screen shows Bob's name from the cached friend list, so friends are loaded
        // before the chat opens.
        loadFriends(main, ann, bob);
        Activity chat = chatWith(main, bob);
        Intent started = plugin(chat, "转账");
        Activity transfer = open(started);
        assertTrue(transfer instanceof TransferActivity);
        assertEquals("Bob", ((TextView) transfer.findViewById(R.id.tv_name)).getText().toString());
        // 12.5 is 1250 cents, so Ann's 2000 becomes 750.
        type(transfer, R.id.edt_money, "12.5");
        click(transfer, R.id.tv_tansfer);
        payWith(PAY_PWD);
        waitFor("the transfer", transfer::isFinishing);
        returnResult(chat, started, transfer);
        assertEquals(750, ann.balance);
        // The row shows the sum with two decimals.
        assertEquals("¥12.50", text(row(chat, 0), R.id.tv_money));
        assertEquals("转账给Bob", text(row(chat, 0), R.id.tv_message));

        // Bob's app takes it and tells Ann.
        TransferMessage sent = (TransferMessage) stored(Conversation.ConversationType.PRIVATE, bob.userId).get(0).getContent();
        // Bob confirms the transfer through the API with its trading id, and 1250 cents reach his
        // balance.
        assertTrue(asUser(bob, BConsts.SURE_TRANSFER_TO_USER_ADDRESS, "{\"tradingId\":\"" + sent.getTransferId() + "\"}", BResultBase.class).isSuccessful());
        assertEquals(1250, bob.balance);
        TransferMessage taken = TransferMessage.obtain(sent.getTransferId(), sent.getMoney(), null, ann.userId, "Bob");
        // Transfer type "2" marks the message as the received notice that Bob's app would send.
        taken.setTransferType("2");
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, bob.userId, bob.userId, taken);
        idle();
        assertEquals("已收钱", text(row(chat, 1), R.id.tv_message));
        // Ann's original row changes to taken once its status is fetched again.
        waitFor("the transfer marked taken", () -> "已被领取".equals(text(row(chat, 0), R.id.tv_message)));
    }

    @Test
    public void transferTakesTheCentsTypedAndSurvivesALonePoint() {
        State.User bob = newUser("Bob");
        State.User ann = payer("Ann", 2000);
        Activity main = loginAs(ann);
        loadFriends(main, ann, bob);
        Activity transfer = open(plugin(chatWith(main, bob), "转账"));
        TextView money = transfer.findViewById(R.id.edt_money);
        // A lone point is typed, and deleting the character before it leaves only "." in the
        // field.
        type(transfer, R.id.edt_money, ".");
        money.getEditableText().delete(0, 1); // "0." without its zero
        assertEquals(".", money.getText().toString());
        // With only a point in the field, the send button stays disabled.
        assertFalse(transfer.findViewById(R.id.tv_tansfer).isEnabled());
        money.getEditableText().delete(0, 1);
        // 0.29 is 29 cents, so Ann's 2000 becomes 1971.
        type(transfer, R.id.edt_money, "0.29");
        click(transfer, R.id.tv_tansfer);
        payWith(PAY_PWD);
        waitFor("the transfer", transfer::isFinishing);
        assertEquals(2000 - 29, ann.balance);
    }

    @Test
    public void transferFromBobIsReceivedOnItsDetails() throws IOException {
        State.User bob = payer("Bob", 2000);
        State.User ann = newUser("Ann");
        Activity chat = chatWith(loginAs(ann), bob);
        // Bob's 500-cent transfer is made over the API, and its trading id is taken from the
        // answer.
        String id = asUser(bob, BConsts.TRANSFER_TO_USER_ADDRESS, "{\"toUserId\":\"" + ann.userId + "\",\"money\":500,\"payType\":0,\"payPassword\":\""
                + BFileUtils.MD5(PAY_PWD) + "\"}", BResultPay.class).getData().getTradingId();
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, bob.userId, bob.userId,
                TransferMessage.obtain(id, "5.00", null, bob.userId, "Ann"));
        idle();
        assertEquals("转账给你", text(row(chat, 0), R.id.tv_message));
        row(chat, 0).performClick();
        Activity detail = waitForNext("the transfer's details");
        assertTrue(detail instanceof TransferDetailActivity);
        // The details show the transfer as waiting for confirmation until tv_sure is tapped.
        assertEquals("待确认收款", ((TextView) detail.findViewById(R.id.tv_transfer_title)).getText().toString());
        click(detail, R.id.tv_sure);
        waitFor("the money", () -> "你已收钱".equals(((TextView) detail.findViewById(R.id.tv_transfer_title)).getText().toString()));
        assertEquals(500, ann.balance);
        // Confirming moves the 500 cents, so Ann has 500 and Bob 2000 - 500 = 1500.
        assertEquals(1500, bob.balance);
        TransferMessage sure = (TransferMessage) stored(Conversation.ConversationType.PRIVATE, bob.userId).get(0).getContent();
        // Confirming also sends Bob a type "2" transfer message.
        assertEquals("2", sure.getTransferType());
    }

    @Test
    public void gatherCodeIsMadeWithASumAndSent() throws Exception {
        State.User bob = newUser("Bob");
        State.User ann = payer("Ann", 0);
        // Storage permissions are granted before the gather screen opens.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity chat = chatWith(loginAs(ann), bob);
        Intent started = plugin(chat, "收款");
        Activity gather = open(started);
        assertTrue(gather instanceof BGatherActivity);
        // Lets the first code, made without a sum, finish before a sum is set.
        settle(); // the first code, without a sum
        click(gather, R.id.ll_set_money);
        Intent setMoney = shadowOf(app()).getNextStartedActivity();
        Activity money = open(setMoney);
        assertTrue(money instanceof BSetMoneyActivity);
        type(money, R.id.edt_money, "8.8");
        click(money, R.id.tv_sure);
        returnResult(gather, setMoney, money);
        // 8.8 is shown as ¥ 8.80 once the new code has been made.
        waitFor("the code with its sum", () -> "¥ 8.80".equals(((TextView) gather.findViewById(R.id.tv_money)).getText().toString()));
        Bitmap qr = ((BitmapDrawable) ((ImageView) gather.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        String url = BQRReaderActivity.scanImageQRSyn(qr);
        // The QR image holds a LINK_PAYS address, and the server's receipt at that address is 880
        // cents.
        assertTrue(url.startsWith(BConsts.LINK_PAYS));
        assertEquals(880, server().state.receipts.get(url).money);

        click(gather, R.id.tv_send);
        // Sending returns to the chat, which then sends the code as an image message to Bob.
        returnResult(chat, started, gather);
        assertTrue(stored(Conversation.ConversationType.PRIVATE, bob.userId).get(0).getContent() instanceof ImageMessage);
    }

    @Test
    public void scannedGatherCodeIsPaidAtOnce() throws IOException {
        State.User bob = newUser("Bob");
        State.User ann = payer("Ann", 1000);
        Activity main = loginAs(ann);
        // Bob's API call creates a 300-cent receipt, and its address is what a QR scan would read.
        String url = asUser(bob, BConsts.CREATE_RECEIPTE_RQ_ADDRESS, "{\"money\":300}", BResultPay.class).getData().getReceiptUrl();
        BAppManager.getInstance().handlerQRResult(main, url); // what the QR reader does with a scanned code
        Activity transfer = waitForNext("the payment screen");
        assertTrue(transfer instanceof TransferActivity);
        assertEquals("Bob", ((TextView) transfer.findViewById(R.id.tv_name)).getText().toString());
        // The payment screen opens prefilled with Bob's name and the sum 3.00.
        assertEquals("3.00", ((TextView) transfer.findViewById(R.id.edt_money)).getText().toString());
        click(transfer, R.id.tv_tansfer);
        payWith(PAY_PWD);
        waitFor("the payment", transfer::isFinishing);
        assertEquals("转账成功", lastToast());
        assertEquals(700, ann.balance);
        // Paying moves the 300 cents at once, leaving Ann 700 and giving Bob 300.
        assertEquals(300, bob.balance);
    }
}
