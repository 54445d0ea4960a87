/*
 * Drives the app's group screens end to end under Robolectric for three users whose friendships,
 * groups and uploaded objects live in server().state, which each test both seeds and checks.
 * Helpers seed that state (threeUsers, befriend, group), log a user in through the contacts tab,
 * and open a group's chat and details screen, so each test starts from a loaded screen. pick, cell
 * and describeView then reach into adapters to tap rows and read cells. Screens started for a
 * result are opened from the recorded intent, and returnResult passes their result back
 * explicitly. Most tests change the group through the UI and then wait on both the shared state
 * and the screen's text.
 */
package com.cy.ychat.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.activity.GroupAvatarActivity;
import com.cy.ychat.android.activity.MainActivity;
import com.cy.ychat.android.activity.account.BEditNameActivity;
import com.cy.ychat.android.activity.account.BManageActivity;
import com.cy.ychat.android.activity.account.BSelectFriendActivity;
import com.cy.ychat.android.activity.account.BSelectManageActivity;
import com.cy.ychat.android.activity.account.BSelectTransferActivity;
import com.cy.ychat.android.activity.conversion.BaiShengConversationActivity;
import com.cy.ychat.android.activity.conversion.BaiShengGroupDetailActivity;
import com.cy.ychat.android.activity.conversion.GroupManageActivity;
import com.cy.ychat.android.activity.conversion.GroupMemberDetailActivity;
import com.cy.ychat.android.activity.conversion.GroupNoticeActivity;
import com.cy.ychat.android.activity.conversion.GroupQRCardActivity;
import com.cy.ychat.android.activity.conversion.JoinGroupByQrActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.rc.message.GroupInviteConfimMessage;
import com.cy.ychat.android.third.qrscan.activity.BQRReaderActivity;
import com.cy.ychat.server.State;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating, managing and joining groups, with three users on the stand-in. */
// Real (Skia) pictures: the QR codes go through PNG files, which the legacy shadows decode unreliably.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupsTest extends AppTestBase {

    /**
     * Counter for group ids shared by every test in the class. Because it is static, the count
     * carries on across test instances, so groups made by different tests get different ids within
     * one run: the first incrementAndGet gives 70001, the next 70002.
     */
    private static final AtomicInteger GROUPS = new AtomicInteger(70000);

    /**
     * Set by threeUsers, which every test in this class calls first; the fields are null until
     * then.
     */
    private State.User ann;
    private State.User bob;
    private State.User cat;

    /** Ann, Bob and Cat; Ann is friends with both. */
    private void threeUsers() {
        ann = newUser("Ann");
        bob = newUser("Bob");
        cat = newUser("Cat");
        // Bob and Cat are not friends here. The confirmation test adds that friendship itself, and
        // login expects exactly one row per friend plus one, so any extra friendship changes the
        // count it waits for.
        befriend(ann, bob);
        befriend(ann, cat);
    }

    /**
     * Writes the link in both directions, so each user's contacts list shows the other after
     * login.
     */
    private static void befriend(State.User a, State.User b) {
        a.friends.add(b.userId);
        b.friends.add(a.userId);
    }

    /** A group led by its first user, made in the stand-in's state (numeric ids, as the app shows them). */
    private State.Group group(String name, State.User leader, State.User... others) {
        State.Group g = new State.Group();
        // The id is the counter's next value as a decimal string, for example "70001".
        g.groupId = String.valueOf(GROUPS.incrementAndGet());
        g.groupName = name;
        g.leaderId = leader.userId;
        // members maps each member's id to the id of whoever brought them in. The leader maps to
        // himself and every other member maps to the leader. The QR join test reads this map to
        // check that Cat was recorded as brought in by Ann.
        g.members.put(leader.userId, leader.userId);
        for (State.User u : others) {
            g.members.put(u.userId, leader.userId);
        }
        // Inserts under the state's lock, the same lock the dismissed-group test takes when it
        // removes a group.
        synchronized (server().state) {
            server().state.groups.put(g.groupId, g);
        }
        return g;
    }

    /** Logs in on the contacts tab (which loads the friends); the login's second MainActivity is dropped. */
    private Activity login(State.User user) {
        // Clears the saved token first so loginAs really logs in as this user. Several tests log
        // in a second user after the first one.
        BDataManager.getInstance().clearToken(app());
        Activity main = loginAs(user);
        click(main, R.id.tv_tab_contacts);
        ListView contacts = main.findViewById(R.id.lv_data);
        // Waits until the contacts list has one row per friend plus one more. For example, Ann
        // with Bob and Cat needs 3 rows. The friend pickers used later depend on this list having
        // loaded.
        waitFor("the friends", () -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 1 + user.friends.size());
        // Returns on the chat tab, which is where the menu and the group chats are opened from in
        // the tests.
        click(main, R.id.tv_tab_chat);
        return main;
    }

    /** Opens the group's chat as the group list does. */
    private Activity chat(Activity from, State.Group g) {
        // Starts the chat through the chat SDK's implicit intent, the same call the group list
        // makes; nextImplicit resolves that intent to the activity.
        RongIM.getInstance().startGroupChat(from, g.groupId, g.groupName);
        Activity chat = nextImplicit();
        assertTrue(chat instanceof BaiShengConversationActivity);
        return chat;
    }

    /** Logs the user in and opens the group's details from its chat, once they are loaded. */
    private Activity details(State.User user, State.Group g) {
        Activity chat = chat(login(user), g);
        click(chat, R.id.iv_more);
        Activity detail = next();
        assertTrue(detail instanceof BaiShengGroupDetailActivity);
        // The title ends with the member count in parentheses. For example, three members give a
        // title ending in (3). Waiting for it makes sure the members have loaded before the caller
        // taps cells, and settle then lets the rest of the queued work finish.
        waitFor("the group's details", () -> text(detail, R.id.tv_title).equals("聊天信息(" + g.members.size() + ")"));
        settle();
        return detail;
    }

    /**
     * Builds a fresh cell from the adapter instead of reading the grid's laid-out children. A
     * click on the cell only reaches app code if the adapter puts a click listener on it.
     */
    private static View cell(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    /** Taps the row whose text is the name in a friend picker's list. */
    private static void pick(Activity picker, String name) {
        ListView list = picker.findViewById(R.id.lv_data);
        // Scans rows in order and taps the first whose text contains the name. A name that is a
        // substring of another, such as M1 inside M10, picks whichever comes first.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (describeView(row).contains(name)) {
                // A row with its own click listener gets the click directly. Otherwise the list's
                // item listener is called with the row's index as both position and id, as a tap
                // on the list would do.
                if (list.getOnItemClickListener() != null && !row.hasOnClickListeners()) {
                    list.performItemClick(row, i, i);
                } else {
                    row.performClick();
                }
                return;
            }
        }
        // Fails the test when no row matches, for example when the friends list had not loaded.
        throw new AssertionError("no row " + name);
    }

    /**
     * Joins the text of every TextView in the tree, depth first, one per line. Other views add
     * nothing, so a layout with no text gives an empty string.
     */
    private static String describeView(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(describeView(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Other tests' screens may still listen (the chat SDK's event bus): look for the toast among all. */
    private static boolean toasted(String text) {
        // showedToast checks every toast shown so far, not only the latest, so a toast from an
        // earlier step in the same test also matches.
        return ShadowToast.showedToast(text);
    }

    /**
     * Presses the positive button of the latest dialog, which must be a MaterialDialog or the cast
     * fails. It then runs queued work so the dialog's action starts before the test waits on it.
     */
    private void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /** Hands the result of a screen started for a result back to its caller. */
    private void returnResult(Activity caller, Intent started, Activity callee) {
        // Uses the result code and intent the callee has recorded, so the callee must have set
        // them first. The tests wait for isFinishing before calling this.
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    /**
     * The messages stored locally for the group's conversation.
     */
    private List<Message> stored(String groupId) {
        return stored(Conversation.ConversationType.GROUP, groupId);
    }

    @Test
    public void groupIsCreatedFromChosenFriendsAndItsChatOpens() {
        threeUsers();
        Activity main = login(ann);
        click(main, R.id.iv_more);
        // The more button opens a popup window, and its group item starts the friend picker.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.llyt_group).performClick();
        Activity select = next();
        assertTrue(select instanceof BSelectFriendActivity);
        // The complete button stays hidden until at least one friend is picked.
        assertFalse(select.findViewById(R.id.tv_complete).isShown());
        pick(select, "Bob");
        pick(select, "Cat");
        assertTrue(select.findViewById(R.id.tv_complete).isShown());
        click(select, R.id.tv_complete);
        // Creating the group is asynchronous, so the test waits until some activity has been
        // started.
        waitFor("the chat", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Activity chat = nextImplicit();
        assertTrue(chat instanceof BaiShengConversationActivity);
        // Besides the chat, a MainActivity start is recorded too.
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // The chat intent's URI carries the new group's id in its targetId parameter, and the
        // server state is looked up by that id.
        String groupId = chat.getIntent().getData().getQueryParameter("targetId");
        State.Group g = server().state.groups.get(groupId);
        assertEquals(ann.userId, g.leaderId);
        // The group's name is the picked friends' names joined by 、, here Bob、Cat.
        assertEquals("Bob、Cat", g.groupName);
        // Three members: Ann as leader plus the two picks.
        assertEquals(3, g.members.size());
        waitFor("the group's name and count", () -> text(chat, R.id.tv_title).equals("Bob、Cat")
                && text(chat, R.id.tv_count).equals("(3)"));
    }

    @Test
    public void leaderInvitesAFriendAndRemovesAMember() {
        threeUsers();
        State.Group g = group("Hikers", ann, bob);
        Activity detail = details(ann, g);
        GridView grid = detail.findViewById(R.id.gv_members);
        assertEquals(4, grid.getAdapter().getCount()); // Ann, Bob, add, remove
        // Cell 0 is the leader, whose flag must be visible with the leader label. Bob's flag is
        // invisible rather than gone.
        TextView leader = cell(grid, 0).findViewById(R.id.flag);
        assertEquals("群主", leader.getVisibility() == View.VISIBLE ? leader.getText().toString() : null);
        assertEquals(View.INVISIBLE, cell(grid, 1).findViewById(R.id.flag).getVisibility());

        // Cell 2 is the add cell. The picker is opened from the recorded intent so that intent can
        // be used again when the result is returned.
        cell(grid, 2).performClick();
        Intent started = shadowOf(app()).getNextStartedActivity();
        Activity invite = open(started);
        pick(invite, "Cat");
        click(invite, R.id.tv_complete);
        waitFor("Cat in the group", () -> g.members.containsKey(cat.userId));
        // The invite screen must finish, which sets its result, before returnResult hands that
        // result back.
        waitFor("the invite to end", invite::isFinishing);
        returnResult(detail, started, invite);
        // Five cells now: three members plus the add and remove cells.
        waitFor("three members", () -> grid.getAdapter().getCount() == 5);

        // With three members, the remove cell sits at position 4.
        cell(grid, 4).performClick();
        started = shadowOf(app()).getNextStartedActivity();
        Activity remove = open(started);
        assertEquals("删除群成员", text(remove, R.id.tv_title));
        pick(remove, "Bob");
        click(remove, R.id.tv_complete);
        waitFor("Bob out of the group", () -> !g.members.containsKey(bob.userId));
        waitFor("the removal to end", remove::isFinishing);
        returnResult(detail, started, remove);
        // After Bob is removed, the count in the title drops to 2.
        waitFor("the new count", () -> text(detail, R.id.tv_title).equals("聊天信息(2)"));
    }

    @Test
    public void leaderRenamesTheGroupAndPublishesANotice() {
        threeUsers();
        State.Group g = group("Hikers", ann, bob, cat);
        Activity detail = details(ann, g);
        click(detail, R.id.flyt_group_name);
        Intent started = shadowOf(app()).getNextStartedActivity();
        Activity edit = open(started);
        assertTrue(edit instanceof BEditNameActivity);
        type(edit, R.id.edt_name, "Climbers");
        click(edit, R.id.tv_complete);
        waitFor("the rename", edit::isFinishing);
        // The rename reaches the server state before the screen finishes, so it can be checked
        // right after the wait.
        assertEquals("Climbers", g.groupName);
        returnResult(detail, started, edit);
        waitFor("the new name", () -> text(detail, R.id.tv_group_name).equals("Climbers"));

        click(detail, R.id.flyt_group_notice);
        started = shadowOf(app()).getNextStartedActivity();
        Activity notice = open(started);
        assertTrue(notice instanceof GroupNoticeActivity);
        type(notice, R.id.edt_notice, "Meet at eight");
        click(notice, R.id.tv_edit);
        // Publishing a notice asks for confirmation in a dialog.
        confirm();
        waitFor("the notice", notice::isFinishing);
        assertEquals("Meet at eight", g.notice);
        // Publishing also sends a group text, found here as the only stored message: the notice
        // preceded by the @ line shown.
        assertEquals("@所有人\nMeet at eight", ((TextMessage) stored(g.groupId).get(0).getContent()).getContent());
        returnResult(detail, started, notice);
        waitFor("the notice shown", () -> text(detail, R.id.tv_group_notice).equals("Meet at eight"));
    }

    @Test
    public void memberSetsHisNameInTheGroup() {
        threeUsers();
        State.Group g = group("Hikers", ann, bob, cat);
        Activity detail = details(bob, g);
        // Before any group nickname is set, the field shows the user's own name.
        assertEquals("Bob", text(detail, R.id.tv_my_group_nick_name));
        click(detail, R.id.flyt_my_group_nick_name);
        Intent started = shadowOf(app()).getNextStartedActivity();
        Activity edit = open(started);
        assertEquals("我在本群的昵称", text(edit, R.id.tv_title));
        type(edit, R.id.edt_name, "Bobby");
        click(edit, R.id.tv_complete);
        waitFor("the name", edit::isFinishing);
        // Group nicknames are stored per group in nickNames, keyed by user id.
        assertEquals("Bobby", g.nickNames.get(bob.userId));
        returnResult(detail, started, edit);
        waitFor("the name shown", () -> text(detail, R.id.tv_my_group_nick_name).equals("Bobby"));
        GridView grid = detail.findViewById(R.id.gv_members);
        // Bob's grid cell, at position 1, shows the new name as well.
        assertEquals("Bobby", ((TextView) cell(grid, 1).findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void leaderMakesAnAdminAndHandsOverTheLead() {
        threeUsers();
        State.Group g = group("Hikers", ann, bob, cat);
        Activity detail = details(ann, g);
        click(detail, R.id.flyt_manage);
        Activity manage = next();
        assertTrue(manage instanceof BManageActivity);
        GridView admins = manage.findViewById(R.id.gv_members);
        // With no admins, the grid has two cells and the first is the add cell. Once Bob is an
        // admin, he takes position 0 and the count rises to 3.
        waitFor("the admins", () -> admins.getAdapter() != null && admins.getAdapter().getCount() == 2);
        cell(admins, 0).performClick(); // add
        Intent started = shadowOf(app()).getNextStartedActivity();
        Activity select = open(started);
        assertTrue(select instanceof BSelectManageActivity);
        pick(select, "Bob");
        click(select, R.id.tv_complete);
        waitFor("Bob an admin", select::isFinishing);
        assertTrue(g.admins.contains(bob.userId));
        returnResult(manage, started, select);
        waitFor("Bob in the admins", () -> admins.getAdapter().getCount() == 3
                && describeView(cell(admins, 0)).contains("Bob"));

        // The hand-over is started from the details screen, which is still open under the admin
        // screen.
        click(detail, R.id.flyt_transfer);
        Activity transfer = next();
        assertTrue(transfer instanceof BSelectTransferActivity);
        pick(transfer, "Cat");
        confirm();
        // The leader changes in state first, and the success toast follows.
        waitFor("the new leader", () -> cat.userId.equals(g.leaderId));
        waitFor("the answer", () -> toasted("更换成功"));
    }

    @Test
    public void completingTheAdminPickerWithEveryoneUnpickedMakesNoAdmin() {
        threeUsers();
        State.Group g = group("Hikers", ann, bob, cat);
        Activity detail = details(ann, g);
        click(detail, R.id.flyt_manage);
        Activity manage = next();
        GridView admins = manage.findViewById(R.id.gv_members);
        waitFor("the admins", () -> admins.getAdapter() != null && admins.getAdapter().getCount() == 2);
        cell(admins, 0).performClick(); // add
        Activity select = next();
        pick(select, "Bob");
        pick(select, "Cat");
        // Each pick toggles its row, so picking Bob and Cat twice leaves nobody selected.
        pick(select, "Bob");
        pick(select, "Cat");
        click(select, R.id.tv_complete);
        settle();
        // With nothing selected, complete does nothing: the picker stays open and no admin is
        // written.
        assertFalse(select.isFinishing());
        assertTrue(g.admins.isEmpty());
    }

    @Test
    public void leaderMutesTheGroupAndAMembersTextIsNotSent() {
        threeUsers();
        State.Group g = group("Hikers", ann, bob, cat);
        Activity detail = details(ann, g);
        click(detail, R.id.flyt_group_manage);
        Activity manage = next();
        assertTrue(manage instanceof GroupManageActivity);
        settle();
        // The leader's management screen shows the row with the mute switch.
        assertTrue(manage.findViewById(R.id.flyt_stop_send).isShown());
        click(manage, R.id.sw_stop_send);
        // isCanTalk becomes 1 once the group is muted.
        waitFor("the mute", () -> g.isCanTalk == 1);

        // Bob logs in next, and login clears Ann's token.
        Activity chat = chat(login(bob), g);
        TextView input = chat.findViewById(R.id.rc_edit_text);
        // The input locks only once the chat has loaded the group, and the count of (3) confirms
        // the group info arrived.
        waitFor("the locked input", () -> !input.isEnabled() && text(chat, R.id.tv_count).equals("(3)"));
        assertEquals("已禁言", input.getText().toString());
        assertEquals(View.GONE, chat.findViewById(R.id.rc_send_toggle).getVisibility());
        // What a plugin sends goes through the chat's send listener, which drops it.
        RongIM.getInstance().sendMessage(Message.obtain(g.groupId, Conversation.ConversationType.GROUP,
                TextMessage.obtain("anyone there?")), null, null, (IRongCallback.ISendMessageCallback) null);
        idle();
        // The send is refused with a toast, and nothing is stored for the group.
        assertTrue(toasted("群已被禁言"));
        assertTrue(stored(g.groupId).isEmpty());
    }

    @Test
    public void leaderWhoAllowsFriendAddsStillOffersToAddAMember() {
        threeUsers();
        State.Group g = group("Hikers", ann, bob);
        // Friend adds start off in state, so the switch tap below turns them on, which shows as 1.
        g.isAddFriend = 0;
        Activity detail = details(ann, g);
        click(detail, R.id.sw_can_add_friend);
        waitFor("friend adds allowed", () -> g.isAddFriend == 1);
        GridView grid = detail.findViewById(R.id.gv_members);
        cell(grid, 1).performClick(); // Bob
        // Tapping Bob's cell starts a screen whose intent must carry is_need_show_add set to true.
        assertTrue(shadowOf(app()).getNextStartedActivity().getBooleanExtra("is_need_show_add", false));
    }

    @Test
    public void userJoinsByTheGroupsQrCode() throws Exception {
        threeUsers();
        State.Group g = group("Hikers", ann, bob);
        Activity detail = details(ann, g);
        click(detail, R.id.flyt_group_code);
        Activity card = next();
        assertTrue(card instanceof GroupQRCardActivity);
        assertEquals("群二维码名片", text(card, R.id.tv_title));
        // Takes the bitmap the card shows and writes it to a PNG in the cache dir, so scanning
        // reads it back as an image chosen from the album.
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        File png = new File(app().getCacheDir(), "group.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Activity join = scan(cat, png);
        assertEquals("Hikers", text(join, R.id.tv_group_name));
        // The member count is 2: Ann and Bob.
        assertEquals("(共2人)", text(join, R.id.tv_membercount));
        click(join, R.id.tv_join);
        waitFor("the chat", () -> shadowOf(app()).peekNextStartedActivity() != null);
        assertTrue(nextImplicit() instanceof BaiShengConversationActivity);
        // Cat is recorded as brought in by Ann, the leader whose card was scanned.
        assertEquals(ann.userId, g.members.get(cat.userId));
    }

    /** The user logs in and scans the picture from the main screen's menu; returns the screen it opens. */
    private Activity scan(State.User user, File png) {
        // Grants the camera permission before the reader screen is opened.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = login(user);
        click(main, R.id.iv_more);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.llyt_qr).performClick();
        Intent started = shadowOf(app()).getNextStartedActivity();
        Activity reader = open(started);
        assertTrue(reader instanceof BQRReaderActivity);
        click(reader, R.id.tv_album);
        // The album button starts a picker, and its result is given as the PNG's file URI.
        shadowOf(reader).receiveResult(shadowOf(app()).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        // The reader's result goes back to the main screen, which then starts the join screen.
        returnResult(main, started, reader);
        Activity join = waitForNext("the join screen");
        assertTrue(join instanceof JoinGroupByQrActivity);
        return join;
    }

    @Test
    public void groupThatNeedsInvitesShowsNoCodeAndCannotBeJoinedByOne() throws Exception {
        threeUsers();
        State.Group g = group("Hikers", ann, bob);
        // Set straight in state, before the details load.
        g.needInvite = 1;
        click(details(ann, g), R.id.flyt_group_code);
        Activity card = next();
        // Instead of a QR bitmap, the card shows an alert.
        assertTrue(card.findViewById(R.id.tv_alert).isShown());
        assertFalse(((ImageView) card.findViewById(R.id.iv_qr)).getDrawable() instanceof BitmapDrawable);

        // A code saved before need-invite was switched on.
        File png = new File(app().getCacheDir(), "old.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The code's text is the groups link followed by the group id and the inviter's id,
            // drawn at 300 by 300 pixels.
            BQRReaderActivity.createQRImage(BConsts.LINK_GROUPS + "groupId=" + g.groupId + "&userId=" + ann.userId, 300, 300)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity join = scan(cat, png);
        // The join screen shows the can't-join row, and no join button.
        assertTrue(join.findViewById(R.id.llyt_can_not_join_group).isShown());
        assertFalse(join.findViewById(R.id.tv_join).isShown());
        assertFalse(g.members.containsKey(cat.userId));
    }

    @Test
    public void bigGroupsMembersPageListsAndSearchesThem() {
        threeUsers();
        // Bob plus 13 new users M1 to M13, so with Ann the group has 15 members.
        State.User[] more = new State.User[14];
        more[0] = bob;
        for (int i = 1; i < more.length; i++) {
            more[i] = newUser("M" + i);
        }
        State.Group g = group("Crowd", ann, more);
        Activity detail = details(ann, g);
        // A group this size shows the link to the full member list.
        assertTrue(detail.findViewById(R.id.tv_ckqcy).isShown());
        click(detail, R.id.tv_ckqcy);
        Activity members = next();
        assertTrue(members instanceof GroupMemberDetailActivity);
        GridView grid = members.findViewById(R.id.gv_members);
        // 15 members plus the add and remove cells gives 17.
        waitFor("the members", () -> text(members, R.id.tv_title).equals("聊天信息(15)") && grid.getAdapter().getCount() == 17);
        click(members, R.id.edt_search);
        type(members, R.id.edt_search, "Bob");
        // Filtering by name leaves the one matching member plus the two action cells.
        assertEquals(3, grid.getAdapter().getCount()); // Bob, invite, remove
        assertEquals("Bob", ((TextView) cell(grid, 0).findViewById(R.id.tv_nickname)).getText().toString());
        // Only M2 contains "M2", since M12 holds "M1" followed by "2".
        type(members, R.id.edt_search, "M2");
        assertEquals(3, grid.getAdapter().getCount()); // M2, invite, remove
        assertEquals("M2", ((TextView) cell(grid, 0).findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void memberLeavesAndTheLeaderDismissesTheGroup() {
        threeUsers();
        State.Group g = group("Hikers", ann, bob, cat);
        Activity detail = details(bob, g);
        click(detail, R.id.tv_quite);
        confirm();
        waitFor("Bob gone", () -> !g.members.containsKey(bob.userId));
        waitFor("the main screen", detail::isFinishing);
        // Leaving finishes the details screen and starts the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        // Ann logs in now, and her details title waits for the two remaining members.
        Activity lead = details(ann, g);
        // The dismiss button is visible to the leader.
        assertEquals(View.VISIBLE, lead.findViewById(R.id.tv_dissolution).getVisibility());
        click(lead, R.id.tv_dissolution);
        confirm();
        // Dismissing removes the group from the server state.
        waitFor("the group gone", () -> !server().state.groups.containsKey(g.groupId));
        waitFor("the main screen", lead::isFinishing);
    }

    @Test
    public void tappingAPortraitInADismissedGroupsChatSaysSo() {
        threeUsers();
        State.Group g = group("Hikers", ann, bob);
        Activity chat = chat(login(bob), g);
        // An incoming message from Ann gives the chat a row to tap.
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.GROUP, g.groupId, ann.userId, TextMessage.obtain("bye"));
        ListView messages = chat.findViewById(R.id.rc_list);
        // Waits for both the message row and the group's count of (2), so the group was loaded
        // before it is removed.
        waitFor("the message and the group", () -> messages.getAdapter().getCount() == 1 && text(chat, R.id.tv_count).equals("(2)"));
        synchronized (server().state) {
            // Removes the group under the same lock that group() uses, so the lookup the tap
            // triggers finds nothing.
            server().state.groups.remove(g.groupId);
        }
        messages.getAdapter().getView(0, null, messages).findViewById(R.id.rc_left).performClick();
        waitFor("the answer", () -> toasted("群组不存在"));
        // After the toast, the chat stays open.
        assertFalse(chat.isFinishing());
    }

    @Test
    public void plainMemberIsRefusedTheLeadersHandOver() {
        threeUsers();
        State.Group g = group("Hikers", ann, bob, cat);
        Activity detail = details(cat, g);
        // Cat, a plain member, sees neither the hand-over nor the dismiss entry on the details
        // screen.
        assertEquals(View.GONE, detail.findViewById(R.id.flyt_transfer).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_dissolution).getVisibility());
        click(detail, R.id.flyt_group_manage);
        Activity manage = next();
        // The management screen still offers a transfer entry, and the refusal is reached through
        // it.
        click(manage, R.id.transfer);
        Activity transfer = next();
        pick(transfer, "Bob");
        confirm();
        waitFor("the refusal", () -> toasted("只有群主可以操作"));
        // The server refuses the hand-over, and the leader stays Ann.
        assertEquals(ann.userId, g.leaderId);
    }

    @Test
    public void inviteToAGroupThatNeedsConfirmationWaitsForTheLeader() {
        threeUsers();
        // Cat must be Bob's friend to appear in Bob's invite picker.
        befriend(bob, cat);
        State.Group g = group("Hikers", ann, bob);
        Activity lead = details(ann, g);
        click(lead, R.id.sw_invite);
        // The leader's switch sets needInvite to 1 in state.
        waitFor("need-invite on", () -> g.needInvite == 1);

        Activity detail = details(bob, g);
        GridView grid = detail.findViewById(R.id.gv_members);
        // For Bob, the last cell is the add cell.
        cell(grid, grid.getAdapter().getCount() - 1).performClick(); // add
        Activity invite = next();
        pick(invite, "Cat");
        click(invite, R.id.tv_complete);
        waitFor("the pending invite", () -> toasted("邀请成功，等待群主确认"));
        // The invite is held as a pending entry rather than as membership, and its id is read from
        // the only pending invite.
        assertFalse(g.members.containsKey(cat.userId));
        String inviteId = g.pendingInvites.keySet().iterator().next();

        Activity chat = chat(login(ann), g);
        // The leader's confirmation card arrives as an incoming message carrying that invite id.
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.GROUP, g.groupId, bob.userId,
                GroupInviteConfimMessage.obtain("Bob邀请Cat加入群聊", inviteId));
        ListView messages = chat.findViewById(R.id.rc_list);
        waitFor("the confirmation", () -> messages.getAdapter().getCount() == 1);
        View row = messages.getAdapter().getView(0, null, messages);
        assertEquals("Bob邀请Cat加入群聊", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("确认", ((TextView) row.findViewById(R.id.tvConfirm)).getText().toString());
        row.findViewById(R.id.tvConfirm).performClick();
        // Confirming admits Cat, and the card is then deleted from the stored messages.
        waitFor("Cat in the group", () -> g.members.containsKey(cat.userId));
        waitFor("the confirmation gone", () -> stored(g.groupId).isEmpty());
    }

    @Test
    public void leaderUploadsTheGroupAvatar() throws Exception {
        threeUsers();
        State.Group g = group("Hikers", ann, bob, cat);
        Activity detail = details(ann, g);
        // Ann's own avatar before the change, compared at the end to show that the group upload
        // leaves it as it was.
        String myAvatar = BDataManager.getInstance().getUserInfo(detail, false, null).getHeadPortrait();
        // Grants the camera and storage permissions the avatar screen's camera path asks for.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(detail, R.id.flyt_group_manage);
        Activity manage = next();
        click(manage, R.id.group_avatar);
        Activity avatar = next();
        assertTrue(avatar instanceof GroupAvatarActivity);
        click(avatar, R.id.iv_more);
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.llyt_options)).getChildAt(0).performClick();
        Intent camera = shadowOf(app()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera returns OK with an empty intent, and the app then starts a crop whose output
        // URI names the file it uploads.
        shadowOf(avatar).receiveResult(camera, Activity.RESULT_OK, new Intent());
        idle();
        Intent crop = shadowOf(app()).getNextStartedActivity();
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes an 8 by 8 PNG to the crop's output path, which is the file the app uploads next.
        try (FileOutputStream photo = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
        }
        shadowOf(avatar).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor("the group's avatar", () -> shadowOf(avatar).getResultCode() == Activity.RESULT_OK);
        // The object key is the last path segment of the group's new headPortrait; for example, a
        // URL ending in /abc gives abc.
        String key = g.headPortrait.substring(g.headPortrait.lastIndexOf('/') + 1);
        // The uploaded bytes must equal the file written above.
        assertTrue(Arrays.equals(Files.readAllBytes(new File(out.getPath()).toPath()), server().state.objects.get(key)));
        assertEquals(myAvatar, BDataManager.getInstance().getUserInfo(detail, false, null).getHeadPortrait());
    }
}
