/*
 * Runs chat flows end to end: a user logs in, conversations open through the RongIM kit, and the
 * tests drive sending, receiving, emoticons, pictures, forwarding, record search, conversation
 * settings, push and the kit's list screens. Results are read back in two ways: from the client's
 * stored history, where get(0) is the newest message, and from the adapters of the open screens.
 * Helpers lay out lists by hand, walk view trees, click plugins and pass activity results between
 * screens built one by one. Work posted by the app only runs when the main looper is idled.
 */
package com.cy.ychat.android;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.activity.ExpressionActivity;
import com.cy.ychat.android.activity.FirstActivity;
import com.cy.ychat.android.activity.MainActivity;
import com.cy.ychat.android.activity.PreviewAvatarActivity;
import com.cy.ychat.android.activity.PreviewImagesActivity;
import com.cy.ychat.android.activity.conversion.BaiShengConversationActivity;
import com.cy.ychat.android.activity.conversion.BaiShengConversationListActivity;
import com.cy.ychat.android.activity.conversion.SubConversationListActivity;
import com.cy.ychat.android.activity.conversion.LocationActivity;
import com.cy.ychat.android.activity.conversion.PrivateDetailActivity;
import com.cy.ychat.android.activity.conversion.RepeatActivity;
import com.cy.ychat.android.activity.conversion.SearchAllActivity;
import com.cy.ychat.android.activity.conversion.SearchChatRecordActivity;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.util.BFileUtils;
import com.cy.ychat.android.rc.message.EmoticonMessage;
import com.cy.ychat.android.rc.message.ShareImageMessage;
import com.cy.ychat.android.rc.message.ShareUrlMessage;
import com.cy.ychat.android.rc.message.YLocationMessage;
import com.cy.ychat.server.State;
import com.mitetor.app.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.function.Predicate;

import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.push.notification.PushMessageReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Conversations and messages on the RongCloud stand-in. */
public class ChatTest extends AppTestBase {

    /** Opens the private chat with the user as the contact screen does (RongIM.startPrivateChat). */
    private Activity chatWith(Activity from, State.User other) {
        // The kit starts an implicit conversation intent. nextImplicit resolves it through the
        // manifest, so the assertion shows that the app's own conversation activity answers it.
        RongIM.getInstance().startPrivateChat(from, other.userId, other.nickName);
        Activity chat = nextImplicit();
        assertTrue(chat instanceof BaiShengConversationActivity);
        return chat;
    }

    private static ListView list(Activity a) {
        ListView list = a.findViewById(R.id.rc_list);
        // The list is measured and laid out by hand at 1080 by 4000 pixels before its adapter is
        // read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Row i of the activity's conversation or message list. */
    private static View row(Activity a, int i) {
        ListView list = list(a);
        // Passing no convertView makes the adapter build the row from its current data on each
        // call.
        return list.getAdapter().getView(i, null, list);
    }

    private static int rows(Activity a) {
        return list(a).getAdapter().getCount();
    }

    protected static String text(View v, int id) {
        TextView t = v.findViewById(id);
        // A hidden TextView reads as null. This lets tests tell a hidden unread badge or member
        // count from one that shows an empty string.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : null;
    }

    /** The provider's view in a message row. */
    private static View content(View row) {
        // The first child of rc_content is the view that the message's provider inflated for that
        // row.
        return ((ViewGroup) row.findViewById(R.id.rc_content)).getChildAt(0);
    }

    private static void send(Activity chat, String text) {
        ((TextView) chat.findViewById(R.id.rc_edit_text)).setText(text);
        // The send toggle takes whatever the edit box holds. Callers idle the looper afterwards to
        // see the row.
        chat.findViewById(R.id.rc_send_toggle).performClick();
    }

    /** Clicks the plugin with this title on the conversation's plugin board. */
    private void plugin(Activity chat, String title) {
        // Opens the plugin board, then matches each plugin by the title it gives for this context.
        chat.findViewById(R.id.rc_plugin_toggle).performClick();
        GridView board = chat.findViewById(R.id.rc_plugin_board);
        for (int i = 0; i < board.getAdapter().getCount(); i++) {
            if (((IPluginModule) board.getAdapter().getItem(i)).obtainTitle(chat).equals(title)) {
                board.performItemClick(null, i, i);
                // Idling runs what the plugin posted, such as starting a picker or the camera.
                idle();
                return;
            }
        }
        // A title not on the board fails the test instead of clicking nothing.
        throw new AssertionError("no plugin " + title);
    }

    /** Hands the result that the callee set back to the caller that started it with that intent. */
    private void returnResult(Activity caller, Intent started, Activity callee) {
        // Activities built one by one are not linked. The callee's result code and data are
        // therefore fed to the caller's onActivityResult by hand.
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8 by 8 bitmap compressed to PNG gives real image bytes for pickers, the camera and
        // uploads.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A picture in the device's Pictures folder, where the pickers look. */
    private static File picture(String name) throws Exception {
        // The public Pictures folder lies inside external storage (set up in AppTestBase), which
        // is the FileProvider's external-path root.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(png());
        }
        return f;
    }

    private State.User friends(State.User a, State.User b) {
        synchronized (server().state) {
            // Friendship is stored on both users, so each one's friend list includes the other.
            // Returning b lets a caller make and befriend a user in one expression.
            a.friends.add(b.userId);
            b.friends.add(a.userId);
        }
        return b;
    }

    /** The first view under root that passes the test. */
    private static View find(View v, Predicate<View> test) {
        if (test.test(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), test);
                if (f != null) return f;
            }
        return null;
    }

    /** Clicks the view that handles clicks for the text that starts with prefix. */
    private static void clickText(View root, String prefix) {
        // After matching the text, the loop walks up to the nearest ancestor that has a click
        // listener, because rows often handle the click on a parent.
        View v = find(root, t -> t instanceof TextView && ((TextView) t).getText().toString().startsWith(prefix));
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        if (v == null) throw new AssertionError("nothing to click for " + prefix);
        v.performClick();
    }

    /** Opens the emoticon board's tab and returns its grid (0 is the kit's emoji, then the app's). */
    private static GridView emoticonTab(Activity chat, int tab) {
        // The toggle is tapped only when the board is hidden, so an open board stays open. Tab 1
        // holds the collected emoticons, and tab 2 holds the custom ones with their add cell.
        if (chat.findViewById(R.id.rc_emoticon_board).getVisibility() != View.VISIBLE) {
            chat.findViewById(R.id.rc_emoticon_toggle).performClick();
        }
        ((ViewGroup) chat.findViewById(R.id.rc_emoticon_tab_bar)).getChildAt(tab).performClick();
        // The pager's first child is taken as the grid of the selected tab.
        return (GridView) ((ViewGroup) chat.findViewById(R.id.rc_emoticon_pager)).getChildAt(0);
    }

    /** Loads the friend list into the app's cache as the contacts tab does (ContactsFragment, whose
        header still lacks its ViewBinder in this branch). */
    private void loadFriends(Activity main) {
        // A one-element array lets the callback set a flag that the waiting lambda reads.
        final boolean[] done = new boolean[1];
        BDataManager.getInstance().getFriendList(main, true, new BDataManager.OnGetInfoCallBack<List<BUserInfo>>() {
            public void onResponse(List<BUserInfo> list) {
                // Only a non-empty list counts as done, so waitFor keeps polling until the friends
                // are loaded.
                done[0] = list != null && !list.isEmpty();
            }

            public void onError(Exception e) {
            }
        }, false);
        waitFor("the friend list", () -> done[0]);
    }

    @Test
    public void sentTextShowsInTheConversationAndTheList() {
        // The sent text shows in the chat right after idling. The main list row is filled later,
        // so it is polled.
        State.User bob = newUser("Bob");
        Activity main = loginAs(newUser("Ann"));
        Activity chat = chatWith(main, bob);
        send(chat, "hello bob");
        idle();
        assertEquals(1, rows(chat));
        assertEquals("hello bob", ((TextView) content(row(chat, 0))).getText().toString());

        waitFor("the list row with Bob's name", () -> rows(main) == 1 && "Bob".equals(text(row(main, 0), R.id.rc_conversation_title)));
        assertEquals("hello bob", text(row(main, 0), R.id.rc_conversation_content));
    }

    @Test
    public void blankTextSendsNothing() {
        State.User bob = newUser("Bob");
        Activity main = loginAs(newUser("Ann"));
        Activity chat = chatWith(main, bob);
        // Spaces only: nothing is shown in the chat, stored, or listed on the main screen.
        send(chat, "   ");
        idle();
        assertEquals(0, rows(chat));
        assertTrue(stored(Conversation.ConversationType.PRIVATE, bob.userId).isEmpty());
        assertEquals(0, rows(main));
    }

    @Test
    public void incomingMessageShowsWithItsUnreadCountUntilRead() {
        State.User bob = newUser("Bob");
        Activity main = loginAs(newUser("Ann"));
        // Two incoming messages: the row shows the latest text and an unread count of 2.
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, bob.userId, bob.userId, TextMessage.obtain("hi ann"));
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, bob.userId, bob.userId, TextMessage.obtain("are you there"));
        waitFor("Bob's row", () -> rows(main) == 1 && "Bob".equals(text(row(main, 0), R.id.rc_conversation_title)));
        assertEquals("are you there", text(row(main, 0), R.id.rc_conversation_content));
        assertEquals("2", text(row(main, 0), R.id.rc_unread_message));

        // Opening the row marks the conversation read. After idling, the badge is hidden, so
        // text() gives null.
        list(main).performItemClick(null, 0, 0);
        Activity chat = nextImplicit();
        assertTrue(chat instanceof BaiShengConversationActivity);
        assertEquals(2, rows(chat));
        assertEquals("Bob", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("", text(chat, R.id.tv_count)); // a private chat counts no members
        idle();
        assertEquals(null, text(row(main, 0), R.id.rc_unread_message));
    }

    @Test
    public void emoticonsAndPicturesAreSentAndShownByTheirProviders() throws Exception {
        State.User bob = newUser("Bob");
        Activity main = loginAs(newUser("Ann"));
        Activity chat = chatWith(main, bob);

        // The collected emoticons: the app's first tab.
        GridView grid = emoticonTab(chat, 1);
        // The first cell of the collected tab is sent with a tap. Its name is kept to check the
        // message and the list summary, which shows the name in square brackets.
        View cell = grid.getAdapter().getView(0, null, grid);
        String name = ((TextView) cell.findViewById(R.id.tv_name)).getText().toString();
        cell.performClick();
        idle();
        Message sent = stored(Conversation.ConversationType.PRIVATE, bob.userId).get(0);
        assertEquals(name, ((EmoticonMessage) sent.getContent()).getName());
        assertNotNull(content(row(chat, 0)).findViewById(R.id.ivEmoticon));
        waitFor("the summary", () -> ("[" + name + "]").equals(text(row(main, 0), R.id.rc_conversation_content)));

        // A picture from the app's own "照片" plugin, through the image picker.
        File png = picture("cat.png");
        // The permissions are granted up front so that the photo and camera plugins can proceed to
        // their pickers.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        plugin(chat, "照片");
        // The picker's start intent is kept, so its result can be handed back to the chat that
        // started it.
        Intent started = shadowOf(app()).getNextStartedActivity();
        Activity picker = open(started);
        ((GridView) find(picker.getWindow().getDecorView(), v -> v instanceof GridView)).performItemClick(null, 0, 0);
        // Selecting the first picture and confirming sets the picker's result, which returnResult
        // delivers to the chat.
        clickText(picker.getWindow().getDecorView(), "确定");
        returnResult(chat, started, picker);
        List<Message> now = stored(Conversation.ConversationType.PRIVATE, bob.userId);
        assertTrue(now.get(0).getContent() instanceof ImageMessage);
        // The sent image points at the file written into Pictures above. Together with the
        // emoticon, that makes two rows.
        assertEquals(png.getAbsolutePath(), ((ImageMessage) now.get(0).getContent()).getLocalUri().getPath());
        assertEquals(2, rows(chat));

        // Tapping it opens the preview of the conversation's pictures.
        content(row(chat, 1)).performClick();
        Activity preview = next();
        assertTrue(preview instanceof PreviewImagesActivity);
        // One picture in the conversation gives 1/1.
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());

        // "拍照": the camera writes the photo at the uri that the app handed it; a cancelled camera sends nothing.
        plugin(chat, "拍照");
        Intent camera = shadowOf(app()).getNextStartedActivity();
        // The camera intent carries a content uri in EXTRA_OUTPUT. Writing PNG bytes through the
        // resolver puts a photo where the app expects one.
        try (OutputStream out = app().getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(png());
        }
        // RESULT_OK with a written file adds a third message. The cancelled result afterwards
        // leaves the count at 3.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        now = stored(Conversation.ConversationType.PRIVATE, bob.userId);
        assertEquals(3, now.size());
        assertTrue(new File(((ImageMessage) now.get(0).getContent()).getLocalUri().getPath()).length() > 0);
        plugin(chat, "拍照");
        shadowOf(chat).receiveResult(shadowOf(app()).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(3, stored(Conversation.ConversationType.PRIVATE, bob.userId).size());
    }

    @Test
    public void addedCustomEmoticonIsSentAsAPicture() throws Exception {
        State.User bob = newUser("Bob");
        Activity chat = chatWith(loginAs(newUser("Ann")), bob);
        // The file must exist before the selector lists the files it can pick from.
        picture("smile.png");
        GridView grid = emoticonTab(chat, 2);
        // Before anything is added, the custom tab holds only its add cell.
        assertEquals(1, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid).performClick(); // the "add" cell
        Activity expression = next();
        assertTrue(expression instanceof ExpressionActivity);

        GridView mine = expression.findViewById(R.id.gv_emoticon);
        mine.performItemClick(null, 0, 0);
        Intent started = shadowOf(app()).getNextStartedActivity();
        Activity selector = open(started);
        ListView files = selector.findViewById(android.R.id.list);
        // Checking the first file and pressing button1 confirms the selection.
        files.setItemChecked(0, true);
        selector.findViewById(android.R.id.button1).performClick();
        returnResult(expression, started, selector);
        // One added emoticon plus the add cell gives two cells, both here and later in the chat's
        // tab.
        assertEquals(2, mine.getAdapter().getCount());

        grid = emoticonTab(chat, 2);
        assertEquals(2, grid.getAdapter().getCount());
        // Cell 1 is the added emoticon. It goes out as an ImageMessage whose path lies under the
        // app's expression save path, not at the picked file.
        grid.getAdapter().getView(1, null, grid).performClick();
        idle();
        Message sent = stored(Conversation.ConversationType.PRIVATE, bob.userId).get(0);
        String path = ((ImageMessage) sent.getContent()).getLocalUri().getPath();
        assertTrue(path, path.startsWith(BFileUtils.getExpressionSavePath(chat))); // the saved copy
        assertEquals(1, rows(chat));
    }

    @Test
    public void locationMessageOpensThePlace() {
        State.User bob = newUser("Bob");
        Activity main = loginAs(newUser("Ann"));
        // The location message arrives before the chat opens, so it is already row 0.
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, bob.userId, bob.userId,
                YLocationMessage.obtain(31.2304, 121.4737, "People's Square", "Huangpu, Shanghai", null));
        Activity chat = chatWith(main, bob);
        View place = content(row(chat, 0));
        assertEquals("People's Square", text(place, R.id.tv_name));
        // The list summary for a location is a fixed bracketed label rather than the place name.
        waitFor("the summary", () -> "[位置消息]".equals(text(row(main, 0), R.id.rc_conversation_content)));

        // Tapping the place opens the location screen, which shows the message's name and address.
        place.performClick();
        Activity location = next();
        assertTrue(location instanceof LocationActivity);
        assertEquals("People's Square", ((TextView) location.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Huangpu, Shanghai", ((TextView) location.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void sharedPictureIsForwardedToAnotherChat() {
        State.User ann = newUser("Ann");
        // Both contacts are made friends of the logged-in user so that they appear on the pick
        // screens.
        State.User bob = friends(ann, newUser("Bob"));
        State.User cat = friends(ann, newUser("Cat"));
        Activity main = loginAs(ann);
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, bob.userId, bob.userId,
                ShareImageMessage.obtain("http://127.0.0.1:1/x.png", null, "Demo"));
        Activity chat = chatWith(main, bob);
        // The provider view shows the sharing app's name carried by the message.
        assertEquals("Demo", text(content(row(chat, 0)), R.id.appName));
        content(row(chat, 0)).performClick();
        Activity preview = next();
        assertTrue(preview instanceof PreviewAvatarActivity);
        click(preview, R.id.iv_more);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "转发图片");
        Activity repeat = next();
        assertTrue(repeat instanceof RepeatActivity);
        // Polls until the friend list is available for the forward screen, before contacts are
        // picked.
        waitFor("the friend list", () -> BDataManager.getInstance().getFriendList(repeat, false, null, true) != null);
        click(repeat, R.id.llyt_contacts); // friends are picked on the select screen
        Activity select = next();
        // Filtering by the third user's name leaves that friend as row 0. Confirming the dialog
        // sends the picture and toasts success.
        type(select, R.id.edt_search, "Cat");
        ((ListView) select.findViewById(R.id.lv_data)).performItemClick(null, 0, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("发送成功", lastToast());
        List<Message> toCat = stored(Conversation.ConversationType.PRIVATE, cat.userId);
        assertEquals(1, toCat.size());
        assertEquals("Demo", ((ShareImageMessage) toCat.get(0).getContent()).getAppName());

        // A friend found by the forward screen's own search box is picked from its row.
        click(preview, R.id.iv_more);
        // The preview is still open, so the forward menu can be reached again from it.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "转发图片");
        Activity again = next();
        ViewGroup found = again.findViewById(R.id.llyt_contacts_items);
        // With the search box empty, each of the two friends has a row. Typing a prefix then
        // leaves only the matching row.
        waitFor("a row for each friend", () -> found.getChildCount() == 2); // while the box is empty
        type(again, R.id.edt_search, "Bo");
        assertEquals(1, found.getChildCount());
        assertEquals("Bob", text(found.getChildAt(0), R.id.tv_name));
        found.getChildAt(0).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        // The second forward goes back to the original chat, which then holds the received picture
        // and the forward: 2 messages.
        assertEquals(2, stored(Conversation.ConversationType.PRIVATE, bob.userId).size());
    }

    @Test
    public void chatRecordsAreFoundFromTheListSearch() {
        State.User ann = newUser("Ann");
        State.User bob = friends(ann, newUser("Bob"));
        Activity main = loginAs(ann);
        loadFriends(main);
        Activity chat = chatWith(main, bob);
        // Two of the three texts contain noon, so the search reports 2 records for this one chat.
        send(chat, "see you at noon");
        send(chat, "bring the map");
        send(chat, "noon is fine");
        idle();

        click(main, R.id.flyt_search);
        Activity search = next();
        assertTrue(search instanceof SearchAllActivity);
        // Typing on every poll reruns the search until exactly one chat record row appears.
        waitFor("the record row", () -> {
            type(search, R.id.edt_search, "noon");
            return ((ViewGroup) search.findViewById(R.id.llyt_chat_record_items)).getChildCount() == 1;
        });
        View record = ((ViewGroup) search.findViewById(R.id.llyt_chat_record_items)).getChildAt(0);
        assertEquals("共2条相关聊天记录", text(record, R.id.tv_content));
        record.performClick();
        Activity records = next();
        assertTrue(records instanceof SearchChatRecordActivity);
        assertEquals("共2条与noon相关的聊天记录", ((TextView) records.findViewById(R.id.tv_msg)).getText().toString());
        ListView found = records.findViewById(R.id.lv_data);
        assertEquals(2, found.getAdapter().getCount());
        // The newest matching text comes first.
        assertEquals("noon is fine", text(found.getAdapter().getView(0, null, found), R.id.tv_content));
    }

    @Test
    public void privateDetailsSetTopAndMuteAndClearTheHistory() {
        State.User ann = newUser("Ann");
        State.User bob = friends(ann, newUser("Bob"));
        Activity main = loginAs(ann);
        loadFriends(main);
        Activity chat = chatWith(main, bob);
        send(chat, "first");
        idle();
        click(chat, R.id.iv_more);
        Activity detail = next();
        assertTrue(detail instanceof PrivateDetailActivity);
        assertEquals("Bob", ((TextView) detail.findViewById(R.id.tv_nickname)).getText().toString());

        ((CompoundButton) detail.findViewById(R.id.sw_top)).setChecked(true);
        ((CompoundButton) detail.findViewById(R.id.sw_notif)).setChecked(true);
        // Turning the two switches on sets the client's notification status and top flag directly,
        // with no confirm step.
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB,
                RongIMClient.getInstance().notificationStatus(Conversation.ConversationType.PRIVATE, bob.userId));
        assertTrue(RongIMClient.getInstance().conversations().get(0).isTop());

        // Confirming the clear dialog empties the stored history, the open chat and the main list.
        click(detail, R.id.flyt_clear_chat_record);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("清空成功", lastToast());
        assertTrue(stored(Conversation.ConversationType.PRIVATE, bob.userId).isEmpty());
        assertEquals(0, rows(chat));
        assertEquals(0, rows(main));
    }

    @Test
    public void linkSharedByAnotherAppGoesIntoAFriendsChat() {
        State.User ann = newUser("Ann");
        State.User bob = friends(ann, newUser("Bob"));
        synchronized (server().state) {
            server().state.clients.put("app1", new State.Client("app1", "secret", "Demo"));
        }
        Activity main = loginAs(ann);
        // Opens the forward screen with the extras of a URL share from another app, including PNG
        // thumbnail bytes.
        Activity repeat = open(new Intent(app(), RepeatActivity.class).putExtra(RepeatActivity.SHARE_TYPE, RepeatActivity.SHARE_URL)
                .putExtra(RepeatActivity.APP_ID_KEY, "app1").putExtra(RepeatActivity.SHARE_THUMB_KEY, png())
                .putExtra(RepeatActivity.SHARE_TITLE_KEY, "Spring news").putExtra(RepeatActivity.SHARE_URL_KEY, "http://example.com/n")
                .putExtra(RepeatActivity.SHARE_DESC_KEY, "What is new"));
        waitFor("the friend list", () -> BDataManager.getInstance().getFriendList(repeat, false, null, true) != null);
        click(repeat, R.id.llyt_contacts);
        Activity select = next();
        ((ListView) select.findViewById(R.id.lv_data)).performItemClick(null, 0, 0);
        // The confirm dialog has a message field. Text typed there goes out as its own TextMessage
        // alongside the link.
        MaterialDialog preview = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((TextView) preview.getCustomView().findViewById(R.id.editText)).setText("have a look");
        preview.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        List<Message> toBob = stored(Conversation.ConversationType.PRIVATE, bob.userId);
        // Newest first: the typed note is at index 0, and the link sent before it is at index 1.
        assertEquals(2, toBob.size());
        assertEquals("have a look", ((TextMessage) toBob.get(0).getContent()).getContent());
        ShareUrlMessage link = (ShareUrlMessage) toBob.get(1).getContent();
        assertEquals("Demo", link.getAppName());
        // The icon url's last path segment is the key under which the thumbnail was stored on the
        // server.
        String key = link.getIcon().substring(link.getIcon().lastIndexOf('/') + 1);
        assertTrue(server().state.objects.containsKey(key)); // the thumbnail went to OSS

        Activity chat = chatWith(main, bob);
        // Reopening the chat shows the link's title in its provider view.
        assertEquals("Spring news", text(content(row(chat, 0)), R.id.title));
    }

    @Test
    public void collectedPictureIsSentFromTheCollectPlugin() {
        State.User ann = newUser("Ann");
        State.User bob = newUser("Bob");
        State.Collection saved = new State.Collection();
        saved.msgId = 1;
        saved.fromUserId = bob.userId;
        // The collected picture's url is served from the server's objects map under the key
        // kept.png.
        saved.image = server().baseUrl() + "/ychat/kept.png";
        synchronized (server().state) {
            server().state.objects.put("kept.png", png());
            ann.collections.add(saved);
        }
        Activity chat = chatWith(loginAs(ann), bob);
        // The collect plugin opens the collection list, and its detail screen sends the picture
        // back.
        plugin(chat, "收藏");
        Intent toList = shadowOf(app()).getNextStartedActivity();
        Activity collections = open(toList);
        ListView list = collections.findViewById(R.id.lv_my_collections);
        waitFor("the collection", () -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_item).performClick();
        Intent toDetail = shadowOf(app()).getNextStartedActivity();
        Activity detail = open(toDetail);
        click(detail, R.id.tv_send_collection);
        waitFor("the saved picture", detail::isFinishing);
        // Results are handed back innermost first: detail to list, then list to chat.
        returnResult(collections, toDetail, detail);
        returnResult(chat, toList, collections);
        Message sent = stored(Conversation.ConversationType.PRIVATE, bob.userId).get(0);
        // The sent image refers to a local file that exists, which shows that the collected
        // picture was saved before sending.
        assertTrue(new File(((ImageMessage) sent.getContent()).getLocalUri().getPath()).isFile());
        assertEquals("发送成功", lastToast());
    }

    @Test
    public void pushShowsANotificationAndItsClickOpensTheApp() {
        loginAs(newUser("Ann"));
        // The arrival broadcast carries the sender name and content. The notification must show
        // them as title and text.
        app().sendBroadcast(new Intent(PushMessageReceiver.ACTION_ARRIVED).setPackage(app().getPackageName())
                .putExtra("senderName", "Bob").putExtra("pushContent", "hello ann"));
        idle();
        NotificationManager nm = (NotificationManager) app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Bob", shadowOf(n).getContentTitle().toString());
        assertEquals("hello ann", shadowOf(n).getContentText().toString());

        // The click broadcast makes the app open its first activity.
        app().sendBroadcast(new Intent(PushMessageReceiver.ACTION_CLICKED).setPackage(app().getPackageName())
                .putExtra("pushType", "XIAOMI"));
        idle();
        assertTrue(next() instanceof FirstActivity);
        // Opened with a bare intent, the wxapi entry activity finishes at once.
        assertTrue(open(new Intent(app(), WXEntryActivity.class)).isFinishing());
    }

    @Test
    public void theKitsListScreensOpenTheAppsScreens() {
        State.User ann = newUser("Ann");
        State.User bob = newUser("Bob");
        State.Group group = new State.Group();
        // The group has two members keyed by user id, with the logged-in user as leader.
        group.groupId = "g-" + ann.userId;
        group.groupName = "Hikers";
        group.leaderId = ann.userId;
        group.members.put(ann.userId, ann.userId);
        group.members.put(bob.userId, ann.userId);
        synchronized (server().state) {
            server().state.groups.put(group.groupId, group);
        }
        Activity main = loginAs(ann);
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.GROUP, group.groupId, bob.userId, TextMessage.obtain("group hello"));
        // The kit's list route lands on the app's router activity, which moves straight on to
        // MainActivity.
        RongIM.getInstance().startConversationList(main);
        Activity router = nextImplicit();
        assertTrue(router instanceof BaiShengConversationListActivity);
        assertTrue(next() instanceof MainActivity);

        RongIM.getInstance().startSubConversationList(main, Conversation.ConversationType.GROUP);
        Activity groups = nextImplicit();
        assertTrue(groups instanceof SubConversationListActivity);
        assertEquals(1, rows(groups));
        // The group name and the sender prefix are filled in after the row appears, so both are
        // polled.
        waitFor("the group's name", () -> "Hikers".equals(text(row(groups, 0), R.id.rc_conversation_title)));
        waitFor("the sender's name", () -> "Bob: group hello".equals(text(row(groups, 0), R.id.rc_conversation_content)));

        // The group's chat shows its member count beside its name.
        list(groups).performItemClick(null, 0, 0);
        Activity chat = nextImplicit();
        // The member count (2) is filled in later, and it sits in the same parent view as the
        // title.
        waitFor("the member count", () -> "(2)".equals(text(chat, R.id.tv_count)));
        assertEquals("Hikers", text(chat, R.id.tv_title));
        assertSame(chat.findViewById(R.id.tv_title).getParent(), chat.findViewById(R.id.tv_count).getParent());
    }
}
