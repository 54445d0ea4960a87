/*
 * Robolectric tests for the app's contacts screens, run against an in-process server whose `State`
 * the tests seed and inspect directly. Each test adds users, friendships or groups to
 * `server().state`, logs in through the UI and clicks through the activities. It then checks both
 * what the screens show and how the server-side objects changed. The helpers build on each other:
 * `contactsTab` logs in, `addFriendScreen` opens the add-friend menu from it, `search` goes on to
 * the phone search, and `requestFriend` completes a whole friend request that later tests use as
 * setup. Results that arrive asynchronously are awaited with `waitFor` polling instead of being
 * asserted at once.
 */
package com.cy.ychat.android;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.activity.account.AddFriendAccceptActivity;
import com.cy.ychat.android.activity.account.AddFriendMainActivity;
import com.cy.ychat.android.activity.account.AddFriendNewFriendListActivity;
import com.cy.ychat.android.activity.account.AddFriendSearchActivity;
import com.cy.ychat.android.activity.account.AddFriendSendRequestActivity;
import com.cy.ychat.android.activity.account.BAddFreindPhoneContactsActivity;
import com.cy.ychat.android.activity.account.BContactInfoActivity;
import com.cy.ychat.android.activity.account.BEditNameActivity;
import com.cy.ychat.android.activity.account.BGroupListActivity;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BUserInfoBrief;
import com.cy.ychat.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.ContactNotificationMessage;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contacts tab and groups, adding friends, new friend requests, contact details. */
public class ContactsTest extends AppTestBase {

    /**
     * Adds each user's id to the other's friend list, so the friendship holds from both sides,
     * just as an accepted request leaves it at 282.
     */
    private static void befriend(State.User a, State.User b) {
        a.friends.add(b.userId);
        b.friends.add(a.userId);
    }

    /** Logs in (dropping a stored login first) and opens the contacts tab; returns MainActivity. */
    private Activity contactsTab(State.User user) {
        // Dropping the token makes the login go through the UI for this user instead of reusing a
        // stored session; tests that log in as a second user (for example `contactsTab(bob)` after
        // `requestFriend(me, bob)`) depend on this.
        BDataManager.getInstance().clearToken(app());
        Activity main = loginAs(user);
        click(main, R.id.tv_tab_contacts);
        return main;
    }

    /** A fresh view of the list's row (positions count the header). */
    private static View row(ListView list, int position) {
        // Passing a null convert view inflates a new row from the adapter's current data, so
        // calling this again after the data changes gives an up-to-date view. In the contacts
        // list, position 0 is the header that holds the group and new-friend entries.
        return list.getAdapter().getView(position, null, list);
    }

    private void waitForRows(ListView list, int count) {
        // The adapter is null until the screen has loaded, so the null check keeps the polled
        // condition from throwing while it waits.
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    /** The contacts tab's menu, then its "add friend" entry. */
    private Activity addFriendScreen(Activity main) {
        click(main, R.id.iv_more);
        // The menu opens as a popup window, which is reached through the application shadow's
        // latest popup rather than through the activity's views.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.llyt_add_friend).performClick();
        Activity add = next();
        assertTrue(add instanceof AddFriendMainActivity);
        return add;
    }

    /** Searches a phone number on the add-friend screen's search. */
    private Activity search(Activity main, String phone) {
        click(addFriendScreen(main), R.id.flyt_search);
        Activity search = next();
        assertTrue(search instanceof AddFriendSearchActivity);
        type(search, R.id.edt_phone, phone);
        click(search, R.id.llyt_search);
        return search;
    }

    /** From's request to be to's friend, sent through search, the contact page and the request screen. */
    private void requestFriend(State.User from, State.User to) {
        search(contactsTab(from), to.mobilePhone);
        // The contact page opens only once the server has answered the search, so it is waited for
        // rather than taken at once.
        Activity info = waitForNext("the contact page");
        assertEquals("添加到通讯录", text(info.getWindow().getDecorView(), R.id.tv_send));
        click(info, R.id.ll_send);
        Activity send = next();
        assertTrue(send instanceof AddFriendSendRequestActivity);
        // The request message is prefilled with "我是" plus the sender's nickname; for a sender
        // named "Me" this gives "我是Me", the text the receiver sees at 276.
        assertEquals("我是" + from.nickName, text(send.getWindow().getDecorView(), R.id.edt_msg));
        // The note name is stored on the request itself; 151 checks it there, and 283 checks it as
        // the sender's note for the receiver.
        type(send, R.id.edt_note_name, "Pal");
        click(send, R.id.tv_complete);
        // The toast is the only completion signal the screen gives, so the helper returns only
        // after it appears.
        waitFor("the request", () -> "申请成功".equals(lastToast()));
    }

    @Test
    public void contactsTabListsFriendsByPinyinInitialAndOpensTheGroups() {
        State.User me = newUser("Me");
        befriend(me, newUser("Zoe"));
        befriend(me, newUser("安娜"));
        befriend(me, newUser("bob"));
        State.Group group = new State.Group();
        group.groupId = "g" + me.userId;
        group.groupName = "Hikers";
        group.leaderId = me.userId;
        group.members.put(me.userId, "");
        // Holds the state's lock while inserting, so the group map is not changed in the middle of
        // other code that synchronizes on the same object.
        synchronized (server().state) {
            server().state.groups.put(group.groupId, group);
        }
        Activity main = contactsTab(me);
        ListView list = main.findViewById(R.id.lv_data);
        // Four rows means the header plus the three friends.
        waitForRows(list, 4);
        assertEquals("3个联系人", ((TextView) main.findViewById(R.id.tv_contractsnum)).getText().toString());
        // The expected order follows the pinyin initial: 安娜 falls under A, so it comes before bob
        // (B) and Zoe (Z). The lowercase "bob" ahead of "Zoe" shows that case does not affect the
        // sort. Rows are read at i + 1 to skip the header.
        String[][] rows = {{"A", "安娜"}, {"B", "bob"}, {"Z", "Zoe"}};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], text(row(list, i + 1), R.id.tv_letter));
            assertEquals(rows[i][1], text(row(list, i + 1), R.id.tv_name));
        }

        row(list, 0).findViewById(R.id.flyt_group).performClick();
        Activity groups = next();
        assertTrue(groups instanceof BGroupListActivity);
        ListView lvGroups = groups.findViewById(R.id.lv_groups);
        waitForRows(lvGroups, 1);
        // The group's name is the second child view of its row.
        assertEquals("Hikers", ((TextView) ((ViewGroup) row(lvGroups, 0)).getChildAt(1)).getText().toString());
        lvGroups.performItemClick(row(lvGroups, 0), 0, 0);
        // Clicking the group starts an intent whose data URI carries the group id.
        assertTrue(shadowOf(app()).getNextStartedActivity().getData().toString().contains(group.groupId));
    }

    @Test
    public void searchByPhoneSendsAFriendRequest() {
        State.User me = newUser("Me");
        State.User bob = newUser("Bob");
        requestFriend(me, bob);
        // The newest request is the last entry in the list.
        State.FriendRequest request = server().state.friendRequests.get(server().state.friendRequests.size() - 1);
        assertEquals(me.userId, request.fromId);
        assertEquals(bob.userId, request.toId);
        assertEquals("Pal", request.noteName);
        // Sending a request on its own does not make the two users friends.
        assertFalse(me.friends.contains(bob.userId));
    }

    @Test
    public void searchForAPhoneNobodyHasSaysSo() {
        Activity search = search(contactsTab(newUser("Me")), "13700000001");
        waitFor("the answer", () -> "该用户不存在".equals(lastToast()));
        // Neither a contact page nor any other activity is started, and the search screen stays
        // open.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(search.isFinishing());
    }

    /** The phone's address book, served to the content resolver as the contacts provider does. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Each entry is a pair of display name and phone number.
         */
        final List<String[]> people = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor's columns follow the caller's projection, and only the display-name and
            // number columns are filled, with every other column null. Selection, arguments and
            // sort order are ignored, so every query returns every person in the order they were
            // added.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] p : people) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME.equals(projection[i]) ? p[0]
                            : ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? p[1] : null;
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void phoneContactsShowWhoUsesTheAppAndOfferAddOrInvite() {
        State.User me = newUser("Me");
        State.User ann = newUser("Ann");
        State.User bob = newUser("Bob");
        befriend(me, ann);
        // Registering the provider under the contacts authority sends the app's contact queries to
        // this class.
        PhoneBook book = Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY).get();
        // Bob's number is stored with a dash after the first three digits. He is still expected to
        // be matched as 李雷, under L at index 3.
        book.people.add(new String[]{"李雷", bob.mobilePhone.substring(0, 3) + "-" + bob.mobilePhone.substring(3)});
        book.people.add(new String[]{"Ann", ann.mobilePhone});
        book.people.add(new String[]{"Carl", "13700000002"});
        // With Ann, Carl and 李雷 at positions 1 to 3 and four rows in total, this landline entry is
        // expected not to be listed.
        book.people.add(new String[]{"Office", "010-12345678"});
        // Reading the address book requires this permission to be granted first.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);

        click(addFriendScreen(contactsTab(me)), R.id.flyt_phone_contacts);
        Activity phone = next();
        assertTrue(phone instanceof BAddFreindPhoneContactsActivity);
        ListView list = phone.findViewById(R.id.lv_data);
        // Waiting for the L initial at index 3, as well as for the count, makes sure the rows have
        // been matched and sorted before they are inspected.
        waitFor("the matches", () -> list.getAdapter().getCount() == 4 && text(row(list, 3), R.id.tv_letter).equals("L"));
        View annRow = row(list, 1);
        View carlRow = row(list, 2);
        View bobRow = row(list, 3);
        // Ann is already a friend and Carl uses no account, so Ann's row shows "已添加" and Carl's
        // offers "邀请". Bob is a user but not yet a friend, so his row offers "添加" and his nickname
        // carries a prefix.
        assertEquals("已添加", text(annRow, R.id.tv_alert));
        assertEquals("邀请", text(carlRow, R.id.tv_accept));
        assertEquals("示例商城：Bob", text(bobRow, R.id.tv_nickname));
        assertEquals("添加", text(bobRow, R.id.tv_accept));

        bobRow.findViewById(R.id.tv_accept).performClick();
        Intent add = shadowOf(app()).getNextStartedActivity();
        assertEquals(AddFriendSendRequestActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(bob.userId, add.getStringExtra("user_id"));
        carlRow.findViewById(R.id.tv_accept).performClick();
        // Inviting Carl opens an SMS intent to his number.
        assertEquals("smsto:13700000002", shadowOf(app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void inviteSharesTheAppToWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package with this name lets the share intent target it, as 250 checks.
        shadowOf(app().getPackageManager()).installPackage(weChat);
        Activity add = addFriendScreen(contactsTab(newUser("Me")));
        click(add, R.id.flyt_invite);
        Intent share = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mm", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("邀请你使用"));
        // The toast is already expected when the share intent starts, with no wait.
        assertEquals("分享成功", lastToast());
    }

    @Test
    public void acceptedRequestMakesBothFriends() {
        State.User me = newUser("Me");
        State.User bob = newUser("Bob");
        requestFriend(me, bob);

        Activity main = contactsTab(bob);
        ListView contacts = main.findViewById(R.id.lv_data);
        View header = row(contacts, 0);
        // Delivers a contact-request system message, sent as if from `me` to `bob`, which is what
        // drives the new-friend badge.
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.SYSTEM, me.userId, me.userId,
                ContactNotificationMessage.obtain(ContactNotificationMessage.CONTACT_OPERATION_REQUEST, me.userId, bob.userId, ""));
        // The header captured before the message arrived is the one polled, so the count has to
        // appear on that same view.
        waitFor("the new friend count", () -> "1".equals(text(header, R.id.tv_new_friend)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_contacts_alert).getVisibility());
        header.findViewById(R.id.flyt_new_friend).performClick();
        // Opening the new-friend list clears the alert dot on the tab.
        assertEquals(View.GONE, main.findViewById(R.id.iv_contacts_alert).getVisibility());
        Activity requests = next();
        assertTrue(requests instanceof AddFriendNewFriendListActivity);
        ListView list = requests.findViewById(R.id.lv_data);
        waitForRows(list, 1);
        View row = row(list, 0);
        assertEquals("Me", text(row, R.id.tv_name));
        assertEquals("我是Me", text(row, R.id.tv_msg));
        row.findViewById(R.id.tv_accept).performClick();
        Activity accept = next();
        assertTrue(accept instanceof AddFriendAccceptActivity);
        type(accept, R.id.edt_note_name, "Boss");
        click(accept, R.id.tv_complete);
        waitFor("the friendship", () -> bob.friends.contains(me.userId) && me.friends.contains(bob.userId));
        assertEquals("Pal", me.noteNames.get(bob.userId));
        // Two rows means the header plus `me`, shown under the note name "Boss" that `bob` typed
        // when accepting.
        waitFor("the refreshed contacts", () -> contacts.getAdapter().getCount() == 2
                && "Boss".equals(text(row(contacts, 1), R.id.tv_name)));
    }

    @Test
    public void refusedRequestShowsAsRefused() {
        State.User me = newUser("Me");
        State.User bob = newUser("Bob");
        requestFriend(me, bob);

        Activity main = contactsTab(bob);
        row((ListView) main.findViewById(R.id.lv_data), 0).findViewById(R.id.flyt_new_friend).performClick();
        ListView list = next().findViewById(R.id.lv_data);
        waitForRows(list, 1);
        row(list, 0).findViewById(R.id.tv_reject).performClick();
        // The row is fetched again on every poll, because only a fresh view reflects the refused
        // state.
        waitFor("the refusal", () -> "你已拒绝".equals(text(row(list, 0), R.id.tv_alert)));
        assertFalse(bob.friends.contains(me.userId));
    }

    @Test
    public void contactPageSetsARemarkBlackListsAndDeletes() {
        State.User me = newUser("Me");
        State.User bob = newUser("Bob");
        befriend(me, bob);
        Activity main = contactsTab(me);
        ListView list = main.findViewById(R.id.lv_data);
        waitForRows(list, 2);
        row(list, 1).performClick();
        Activity info = next();
        assertTrue(info instanceof BContactInfoActivity);

        click(info, R.id.flyt_remark);
        Intent editIntent = shadowOf(app()).getNextStartedActivity();
        // The remark editor is launched from the intent the contact page started. Its result is
        // later handed back with `receiveResult`, and that is what updates `tv_showname`.
        Activity edit = open(editIntent);
        assertTrue(edit instanceof BEditNameActivity);
        type(edit, R.id.edt_name, "Bobby");
        click(edit, R.id.tv_complete);
        waitFor("the remark", () -> "Bobby".equals(me.noteNames.get(bob.userId)));
        waitFor("the edit to end", edit::isFinishing);
        shadowOf(info).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("Bobby", text(info.getWindow().getDecorView(), R.id.tv_showname));

        // The switch is clicked twice: the first click adds Bob to the black list, and the second
        // empties it again.
        click(info, R.id.sw_black);
        waitFor("the black list", () -> me.blacks.contains(bob.userId));
        click(info, R.id.sw_black);
        waitFor("the black list emptied", () -> me.blacks.isEmpty());

        click(info, R.id.flyt_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the deletion", () -> !me.friends.contains(bob.userId) && !bob.friends.contains(me.userId));
        // Only the header row remains once Bob has been removed.
        waitFor("the contacts without Bob", () -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void groupLeaderMutesAndRemovesAMember() {
        State.User me = newUser("Me");
        State.User bob = newUser("Bob");
        State.Group group = new State.Group();
        group.groupId = "g" + me.userId;
        group.leaderId = me.userId;
        group.members.put(me.userId, "");
        group.members.put(bob.userId, me.userId);
        synchronized (server().state) {
            server().state.groups.put(group.groupId, group);
        }
        // Called only to log in; the returned activity is not used.
        contactsTab(me);
        BUserInfoBrief brief = new BUserInfoBrief();
        brief.setUserId(bob.userId);
        brief.setShowName("Bob");
        brief.setGroupId(group.groupId);
        // The contact page is opened directly, with a brief that carries the group id and
        // `isMaster` set to "1", so it acts on this group with the leader's controls `sw_jinzhi`
        // and `ll_del`.
        Activity info = open(new Intent(app(), BContactInfoActivity.class).putExtra("user_info_brief", brief)
                .putExtra("isMaster", "1"));
        click(info, R.id.sw_jinzhi);
        waitFor("the mute", () -> group.muted.contains(bob.userId));
        click(info, R.id.ll_del);
        waitFor("the removal", () -> !group.members.containsKey(bob.userId));
        // Removing the member also closes the contact page.
        waitFor("the page to close", info::isFinishing);
    }
}
