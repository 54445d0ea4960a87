/*
 * Robolectric tests that drive the Me tab and the screens it opens, checking both the views and
 * the server state that the app's requests change. Most tests begin with meTab, which logs a fresh
 * user in, shows the tab and drains the intents the login started. They then reach each screen
 * with openFrom or open, type and click in it, and return a finished screen's result to its caller
 * with finishInto, since Robolectric never delivers activity results by itself. Users, circles,
 * feedback and uploaded objects are set up or read straight from server().state. Answers from the
 * network arrive asynchronously, so waitFor holds each test until a condition becomes true.
 */
package com.cy.ychat.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.activity.BaseSelectPhotosActivity;
import com.cy.ychat.android.activity.InviteActivity;
import com.cy.ychat.android.activity.MainActivity;
import com.cy.ychat.android.activity.PreviewAvatarActivity;
import com.cy.ychat.android.activity.QRResultActivity;
import com.cy.ychat.android.activity.WelcomeActivity;
import com.cy.ychat.android.activity.account.BCollectionDetailActivity;
import com.cy.ychat.android.activity.account.BContactInfoActivity;
import com.cy.ychat.android.activity.account.BSettingActivity;
import com.cy.ychat.android.activity.conversion.BaiShengConversationActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BUserInfoBrief;
import com.cy.ychat.android.third.qrscan.activity.BQRReaderActivity;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.view.VerificationCodeView;
import com.cy.ychat.server.State;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab, its screens, log out and kick. */
public class MeTest extends AppTestBase {

    /** Logs in and shows the Me tab; returns MainActivity once the tab shows the user. */
    private Activity meTab(State.User user) {
        // loginAs returns MainActivity, and every later step on the tab runs against that same
        // activity.
        Activity main = loginAs(user);
        click(main, R.id.tv_tab_me);
        // Both conditions are needed: the phone number proves the tab drew the user, and a
        // non-null readShanLiLangUserId shows the login's second request has also answered.
        waitFor("the user info", () -> describe(main).contains(user.mobilePhone)
                && BDataManager.getInstance().readShanLiLangUserId(main) != null);
        // Runs any work still posted to the main looper, so the second MainActivity start is
        // queued before the loop below drains it.
        idle();
        // getNextStartedActivity removes the intent it returns, so the empty loop body still
        // empties the queue. After it, next() and getNextStartedActivity see only intents that the
        // test itself causes.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the login opens MainActivity a second time once the shop answers
        }
        return main;
    }

    private Activity openFrom(Activity activity, int id) {
        // The click must start an activity; next() builds that activity from the queued intent.
        click(activity, id);
        return next();
    }

    private void confirmDialog() {
        // The cast assumes the last dialog shown is a MaterialDialog. A different kind of dialog
        // throws ClassCastException, and no dialog at all throws NullPointerException.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Lets the work posted by the positive button run, such as the request and the next
        // screen's start.
        idle();
    }

    /** Hands the result of a screen started for a result back to the screen that started it. */
    private void finishInto(Activity caller, Intent started, Activity callee) {
        // The callee must have finished already, otherwise the result code and intent read below
        // may not be set yet.
        assertTrue(callee.isFinishing());
        // Robolectric matches the result to the caller's request through the intent that was
        // started, so callers keep that intent from before open().
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    /** A PNG file in the app's cache: a QR code of text. */
    private File png(String name, String text) throws Exception {
        // Uses the app's own QR generator, so the file decodes back to the text when the app scans
        // it.
        Bitmap bitmap = BQRReaderActivity.createQRImage(text, 200, 200);
        // FileOutputStream truncates a file of the same name, so a name can be reused within one
        // test.
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument of 100, so the QR code keeps its
            // exact pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private Intent waitForNextIntent(String what) {
        // peek leaves the intent queued while waiting, and the get below then takes it off the
        // queue.
        waitFor(what, () -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    /** A circle (an enterprise code) with its master, the members' customer service. */
    private State.Circle circle(String circleId, String masterId) {
        State.Circle circle = new State.Circle();
        circle.circleId = circleId;
        circle.masterId = masterId;
        // Map.put replaces any circle already stored under the same id.
        server().state.circles.put(circleId, circle);
        return circle;
    }

    /** From the screen that quit opens, through a circle code, to the login screen. */
    private Activity circleCodeToLogin(Activity invite) {
        // Registers 123456 with an empty master id, so the only code accepted below is 123456.
        circle("123456", "");
        ((VerificationCodeView) invite.findViewById(R.id.verificationCodeView)).setText("999999");
        click(invite, R.id.loginBtn);
        waitFor("the unknown code's answer", () -> "没有可用地址".equals(lastToast()));
        ((VerificationCodeView) invite.findViewById(R.id.verificationCodeView)).setText("123456");
        click(invite, R.id.loginBtn);
        // The login screen starts after a delay, so each check moves the main looper's clock
        // forward 50 ms until an intent is queued.
        waitFor("the login screen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        return next();
    }

    @Test
    public void logOutFromSettingsEndsOnTheLoginScreen() {
        Activity main = meTab(newUser("Me"));
        Activity settings = openFrom(main, R.id.ll_setting);
        assertTrue(settings instanceof BSettingActivity);
        click(settings, R.id.flyt_logout);
        confirmDialog();
        // Confirming the dialog logs out, and the screen that opens next is InviteActivity.
        Activity invite = next();
        assertTrue(invite instanceof InviteActivity);
        // The stored token is cleared by the time that screen shows.
        assertNull(BDataManager.getInstance().readToken(invite));
        Activity login = circleCodeToLogin(invite);
        assertTrue(login instanceof WelcomeActivity);
        // The accepted circle code is carried over into the login screen's code field.
        assertEquals("123456", ((TextView) login.findViewById(R.id.code2)).getText().toString());
    }

    @Test
    public void aLoginElsewhereKicksBackToTheLoginScreen() {
        Activity main = meTab(newUser("Me"));
        // Fires the IM client's kicked-offline event, as the client would on a login from another
        // device.
        RongIMClient.getInstance().kickedOffline();
        Activity invite = next();
        assertTrue(invite instanceof InviteActivity);
        // The kick passes isKicked=true to the invite screen, which a plain log out does not do.
        assertTrue(invite.getIntent().getBooleanExtra("isKicked", false));
        assertNull(BDataManager.getInstance().readToken(main));
        assertTrue(circleCodeToLogin(invite) instanceof WelcomeActivity);
    }

    @Test
    public void nameSignatureAndRegionAreSavedAndShown() {
        State.User user = newUser("Me");
        Activity main = meTab(user);
        Activity info = openFrom(main, R.id.tv_update_info);

        click(info, R.id.flyt_nickname);
        // The intent is taken before open() so finishInto can return the edit screen's result
        // against it.
        Intent started = shadowOf(app()).getNextStartedActivity();
        Activity edit = open(started);
        assertEquals("Me", text(edit, R.id.edt_name));
        type(edit, R.id.edt_name, "New name");
        click(edit, R.id.tv_complete);
        // The edit screen finishes only after the server has answered the save.
        waitFor("the saved name", edit::isFinishing);
        finishInto(info, started, edit);
        // user is the server's own record, so this checks the saved value and not only the label.
        assertEquals("New name", user.nickName);
        assertEquals("New name", text(info, R.id.tv_nickname));

        click(info, R.id.flyt_signature);
        started = shadowOf(app()).getNextStartedActivity();
        Activity signature = open(started);
        type(signature, R.id.edt_signature, "Hello");
        click(signature, R.id.tv_complete);
        waitFor("the saved signature", signature::isFinishing);
        finishInto(info, started, signature);
        assertEquals("Hello", text(info, R.id.tv_signature));

        click(info, R.id.flyt_address);
        started = shadowOf(app()).getNextStartedActivity();
        Activity cities = open(started);
        ListView list = cities.findViewById(R.id.lv_data);
        // The city search starts at position 1 and walks the adapter until the row reads the
        // wanted city.
        int guangzhou = 1;
        while (!"广州市".equals(((TextView) list.getAdapter().getView(guangzhou, null, list).findViewById(R.id.tv_city)).getText())) {
            guangzhou++;
        }
        list.performItemClick(null, guangzhou, 0);
        waitFor("the saved region", cities::isFinishing);
        finishInto(info, started, cities);
        // Picking a city also stores its province, so one tap sets both fields.
        assertEquals("广东省 广州市", user.province + " " + user.city);

        click(info, R.id.flyt_platform_number);
        started = shadowOf(app()).getNextStartedActivity();
        Activity shop = open(started);
        type(shop, R.id.edt_name, "ychat01");
        click(shop, R.id.tv_complete);
        waitFor("the saved shop number", shop::isFinishing);
        finishInto(info, started, shop);
        assertEquals("ychat01", user.platformCode);
        assertEquals("ychat01", text(info, R.id.tv_platform_number));
        // A second tap on the shop-number entry shows a toast and opens nothing, because the
        // number can be changed only once.
        click(info, R.id.flyt_platform_number);
        assertEquals("云帆商城号只能修改一次", lastToast());

        click(info, R.id.flyt_my_code);
        Activity card = next();
        // The card screen shows the region that was just saved.
        assertEquals("广东省 广州市", text(card, R.id.tv_address));
        click(card, R.id.llyt_back);
        click(info, R.id.llyt_back);
        // Clears the cached user info, so the new MainActivity has to fetch it again and the
        // checks below read what the server kept.
        BDataManager.getInstance().clearUserInfo(app());
        Activity again = open(new Intent(app(), MainActivity.class));
        click(again, R.id.tv_tab_me);
        waitFor("the user info from the server", () -> describe(again).contains("New name"));
        assertEquals("Hello", BDataManager.getInstance().getUserInfo(again, false, null).getSignature());
        assertEquals("广州市", BDataManager.getInstance().getUserInfo(again, false, null).getCity());
    }

    @Test
    public void anEmptyNameIsNotSent() {
        State.User user = newUser("Me");
        Activity info = openFrom(meTab(user), R.id.tv_update_info);
        click(info, R.id.flyt_nickname);
        Activity edit = next();
        // A name made only of spaces counts as empty.
        type(edit, R.id.edt_name, "  ");
        click(edit, R.id.tv_complete);
        assertEquals("名称不能为空", lastToast());
        // The screen stays open and the server record keeps the old name.
        assertFalse(edit.isFinishing());
        assertEquals("Me", user.nickName);
    }

    @Test
    public void anAvatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
        State.User user = newUser("Me");
        Activity info = openFrom(meTab(user), R.id.tv_update_info);
        click(info, R.id.riv_avatar);
        LinearLayout options = ShadowDialog.getLatestDialog().findViewById(R.id.llyt_options);
        // Child 1 of the option list is the album choice, as the ACTION_PICK check below confirms.
        options.getChildAt(1).performClick();
        idle();
        Intent pick = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = png("album.png", "avatar");
        // Answers the pick with the PNG's file URI, as a gallery app would.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        Intent crop = shadowOf(app()).getNextStartedActivity();
        // The crop request resolves to UCropActivity, but that activity never runs under the test.
        assertEquals(UCropActivity.class.getName(),
                app().getPackageManager().resolveActivity(crop, 0).activityInfo.name);
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        byte[] bytes = Files.readAllBytes(picture.toPath());
        // The test therefore writes the cropped file itself, at the output URI the app asked UCrop
        // for.
        Files.write(new File(out.getPath()).toPath(), bytes);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        // The cached avatar ends in .jpg only after the upload and the profile update have both
        // answered.
        waitFor("the new avatar", () -> BDataManager.getInstance().getUserInfo(info, false, null).getHeadPortrait().endsWith(".jpg"));
        // The object key is the text after the last '/'; for example, ".../abc.jpg" gives
        // "abc.jpg".
        String key = user.headPortrait.substring(user.headPortrait.lastIndexOf('/') + 1);
        // The uploaded object holds exactly the bytes written as the crop's output.
        assertTrue(Arrays.equals(bytes, server().state.objects.get(key)));
        assertEquals(BConsts.OSS_SERVICE_ADDRESSS + "/" + key, user.headPortrait);
        assertEquals(user.headPortrait, BDataManager.getInstance().getUserInfo(info, false, null).getHeadPortrait());
    }

    /** Scans a picture of text on the card's scanner; returns what the card opens for it. */
    private Activity scan(Activity card, String text) throws Exception {
        // Opens the scanner from the card and takes its intent so that the reader's result can be
        // returned to the card.
        click(card, R.id.ll_scan);
        Intent started = shadowOf(app()).getNextStartedActivity();
        Activity reader = open(started);
        // Scans a picture from the album instead of the camera, and the chooser's answer is the
        // PNG written just below.
        click(reader, R.id.tv_album);
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        shadowOf(reader).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png("scan.png", text))));
        // The reader decodes the picture and finishes, and the card then starts a screen chosen by
        // the decoded text.
        finishInto(card, started, reader);
        return waitForNext("the scanned code's screen");
    }

    @Test
    public void myQrCardScansAUserAndPlainText() throws Exception {
        State.User user = newUser("Me");
        State.User other = newUser("Other");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Activity info = openFrom(meTab(user), R.id.tv_update_info);
        Activity card = openFrom(info, R.id.flyt_my_code);
        Bitmap qr = ((BitmapDrawable)
                ((ImageView) card.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        // The card's QR code holds the user's link, which is LINK_USERS followed by the user id.
        assertEquals(BConsts.LINK_USERS + user.userId,
                BQRReaderActivity.scanImageQRSyn(qr));

        // Scanning another user's link opens that user's contact screen, with their brief info
        // passed in the intent.
        Activity contact = scan(card, BConsts.LINK_USERS + other.userId);
        assertTrue(contact instanceof BContactInfoActivity);
        assertEquals(other.userId, ((BUserInfoBrief)
                contact.getIntent().getSerializableExtra("user_info_brief")).getUserId());
        Activity complaint = openFrom(contact, R.id.flyt_complain);
        assertEquals("投诉", text(complaint, R.id.tv_title));
        // Records the feedback count so the refused complaint can be shown to add nothing.
        int complaints = server().state.feedback.size();
        // Content made only of spaces is refused with a toast, and the screen stays open.
        type(complaint, R.id.edt_content, "  ");
        click(complaint, R.id.tv_submit);
        assertEquals("请输入投诉内容", lastToast());
        assertFalse(complaint.isFinishing());
        assertEquals(complaints, server().state.feedback.size());

        // Text that is not a link opens the result screen, which shows the text as it is.
        Activity result = scan(card, "just some text");
        assertTrue(result instanceof QRResultActivity);
        assertEquals("just some text", text(result, R.id.tv_result));
    }

    @Test
    public void settingsCheckForUpdateAndAboutOpensItsPages() {
        // A latest version code of 0 makes the check answer that the app is up to date, as the
        // toast below shows.
        server().state.latestVersionCode = 0;
        Activity main = meTab(newUser("Me"));
        Activity settings = openFrom(main, R.id.ll_setting);
        click(settings, R.id.flyt_update);
        waitFor("the answer", () -> "已是最新版本".equals(lastToast()));
        // The update alert icon stays hidden after that answer.
        assertEquals(View.GONE, settings.findViewById(R.id.iv_contact_alert).getVisibility());

        // The About entry is opened from the Me tab, not from the settings screen.
        Activity about = openFrom(main, R.id.flyt_about);
        assertEquals("版本：YChat v5.8", text(about, R.id.tv_version));
        // This entry on the about screen opens a WebView page, and its title and the last loaded
        // URL are checked.
        Activity web = openFrom(about, R.id.flyt_forgot_pay_pwd);
        assertEquals("隐私政策", text(web, R.id.tv_title));
        assertEquals("http://app.example/yinsixieyi.html",
                shadowOf((WebView) web.findViewById(R.id.wv_content)).getLastLoadedUrl());
    }

    @Test
    public void quietHoursRunPastMidnight() {
        // Clears quiet hours left in the IM client, so the values read below come only from this
        // test.
        RongIMClient.getInstance().removeNotificationQuietHours(null);
        Activity mute = openFrom(openFrom(meTab(newUser("Me")), R.id.ll_setting), R.id.flyt_mute);
        click(mute, R.id.flyt_start_time);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Sets the hour picker to 22; the other pickers keep their values, which gives 22:00:00.
        find(picker, NumberPicker.class).setValue(22);
        ((ViewGroup) find(picker, Button.class).getParent()).getChildAt(1).performClick(); // 确定
        idle();
        assertEquals("22:00:00", text(mute, R.id.tv_start_time));
        // The callback stores its values in this array, and the assertions right after it depend
        // on the callback having already run.
        Object[] quiet = new Object[2];
        RongIMClient.getInstance().getNotificationQuietHours(new RongIMClient.GetNotificationQuietHoursCallback() {
            public void onSuccess(String startTime, int spanMinutes) {
                quiet[0] = startTime;
                quiet[1] = spanMinutes;
            }

            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        assertEquals("22:00:00", quiet[0]);
        // 540 minutes from 22:00 reach 07:00 the next day, so the span is stored across midnight
        // rather than as a negative span.
        assertEquals(9 * 60, quiet[1]);
    }

    @Test
    public void privacyNeedVerifyAndTheBlackList() {
        State.User user = newUser("Me");
        State.User other = newUser("Other");
        // Sets up Other as blacklisted and needVerifyWhenAddMe as 1 before the screens load, so
        // both show as on.
        user.blacks.add(other.userId);
        user.needVerifyWhenAddMe = 1;
        Activity privacy = openFrom(openFrom(meTab(user), R.id.ll_setting), R.id.flyt_private);
        CompoundButton needVerify = privacy.findViewById(R.id.sw_block);
        assertTrue(needVerify.isChecked());
        needVerify.performClick();
        // Turning the switch off is saved as 0 on the server.
        waitFor("the saved switch", () -> user.needVerifyWhenAddMe == 0);

        Activity blackList = openFrom(privacy, R.id.flyt_black_list);
        ListView list = blackList.findViewById(R.id.lv_data);
        // The one blacklisted user fills the list's single row.
        waitFor("the black list", () -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).performClick();
        Intent started = shadowOf(app()).getNextStartedActivity();
        Activity contact = open(started);
        CompoundButton black = contact.findViewById(R.id.sw_black);
        // The switch reads checked only after the contact screen has loaded Other's blacklist
        // status.
        waitFor("the contact", black::isChecked);
        settle();
        // Turning the switch off removes Other from the server's blacklist.
        black.performClick();
        waitFor("the removed entry", () -> !user.blacks.contains(other.userId));
        // Toggling the switch does not close the contact screen, so it is finished here because
        // finishInto requires a finishing screen.
        contact.finish();
        finishInto(blackList, started, contact);
        // Returning to the blacklist reloads it, and the removed entry leaves no rows.
        waitFor("the emptied list", () -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void cancellingTheAccountWarnsOfTheBalanceAndQuits() {
        State.User user = newUser("Me");
        // A balance of 12345 cents is shown in the warning as 123.45.
        user.balance = 12345;
        Activity privacy = openFrom(openFrom(meTab(user), R.id.ll_setting), R.id.flyt_private);
        // The balance arrives asynchronously, so each try opens the warning again and dismisses
        // any copy that still lacks the amount.
        waitFor("the balance in the warning", () -> {
            click(privacy, R.id.flyt_cancellation);
            MaterialDialog warning = (MaterialDialog) ShadowDialog.getLatestDialog();
            if (warning.getContentView().getText().toString().contains("123.45")) {
                return true;
            }
            warning.dismiss();
            return false;
        });
        // Confirming the warning cancels the account on the server and moves to the invite screen.
        confirmDialog();
        Activity invite = waitForNext("the screen after the cancellation");
        assertTrue(invite instanceof InviteActivity);
        assertTrue(user.cancelled);
    }

    @Test
    public void feedbackIsSentWithAPicture() throws Exception {
        State.User user = newUser("Me");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Places a PNG in the public pictures folder so that the photo picker has exactly one
        // known picture to offer.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.copy(png("p.png", "feedback").toPath(), new File(pictures, "shot.png").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        Activity feedback = openFrom(meTab(user), R.id.ll_feedback);
        GridView photos = feedback.findViewById(R.id.gv_photo);
        // The first cell of the photo grid holds the add button that opens the picker.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.flyt_add).performClick();
        Intent started = shadowOf(app()).getNextStartedActivity();
        Activity picker = open(started);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        // Selects the first picture, and the picker's button then confirms the choice and finishes
        // the picker.
        grid.performItemClick(null, 0, 0);
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        finishInto(feedback, started, picker);
        // One picked picture brings the adapter's count to 2.
        assertEquals(2, photos.getAdapter().getCount());

        type(feedback, R.id.edt_content, "Nice app");
        click(feedback, R.id.tv_submit);
        // The upload and the submission take longer than one idle, so each check moves the
        // looper's clock forward 100 ms until the screen finishes.
        waitFor("the feedback", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return feedback.isFinishing();
        });
        // The newest feedback entry is the one that was just sent.
        Map<String, Object> sent = server().state.feedback.get(server().state.feedback.size() - 1);
        assertEquals("Nice app", sent.get("content"));
        List<?> keys = (List<?>) sent.get("pictures");
        // The entry carries one picture key, and the uploaded object is stored under that key.
        assertEquals(1, keys.size());
        assertTrue(server().state.objects.containsKey(String.valueOf(keys.get(0))));
        assertEquals("提交成功", lastToast());
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        Activity feedback = openFrom(meTab(newUser("Me")), R.id.ll_feedback);
        int before = server().state.feedback.size();
        // Content made only of spaces is refused and nothing new reaches the server.
        type(feedback, R.id.edt_content, "   ");
        click(feedback, R.id.tv_submit);
        assertEquals("请输入您的宝贵意见", lastToast());
        assertEquals(before, server().state.feedback.size());
    }

    @Test
    public void collectionsOpenAndDelete() {
        State.User user = newUser("Me");
        State.User from = newUser("Friend");
        State.Collection saved = new State.Collection();
        // msgId 7 and the image URL tie the row and the detail screen to this saved collection.
        saved.msgId = 7;
        saved.fromUserId = from.userId;
        saved.image = BConsts.OSS_SERVICE_ADDRESSS + "/goods-1-1.png";
        user.collections.add(saved);
        Activity collections = openFrom(meTab(user), R.id.flyt_collection);
        ListView list = collections.findViewById(R.id.lv_my_collections);
        waitFor("the collections", () -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        // The row shows the sender's nickname, which is looked up from fromUserId.
        assertEquals("Friend", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());

        row.findViewById(R.id.ll_item).performClick();
        Activity detail = next();
        assertTrue(detail instanceof BCollectionDetailActivity);
        // The detail screen receives the collection's image URL as imgUrl.
        assertEquals(saved.image, detail.getIntent().getStringExtra("imgUrl"));

        // Reuses the row view that was built before the detail screen opened, and its delete
        // removes the only collection.
        row.findViewById(R.id.btnDelete).performClick();
        waitFor("the deletion", () -> list.getAdapter().getCount() == 0);
        assertTrue(user.collections.isEmpty());
        assertEquals("删除收藏成功", lastToast());
    }

    /** The second delete is tapped before the first one's answer has removed its row. */
    @Test
    public void twoCollectionsDeletedInQuickSuccessionLeaveTheThird() throws Exception {
        State.User user = newUser("Me");
        State.User from = newUser("Friend");
        for (int i = 1; i <= 3; i++) {
            State.Collection saved = new State.Collection();
            // Collections 1, 2 and 3 are saved, and deleting rows 0 and 1 must leave msgId 3.
            saved.msgId = i;
            saved.fromUserId = from.userId;
            saved.image = BConsts.OSS_SERVICE_ADDRESSS + "/goods-1-" + i + ".png";
            user.collections.add(saved);
        }
        Activity collections = openFrom(meTab(user), R.id.flyt_collection);
        ListView list = collections.findViewById(R.id.lv_my_collections);
        waitFor("the collections", () -> list.getAdapter().getCount() == 3);
        // Both row views are built before any delete, so the second keeps its position-1 binding
        // to msgId 2.
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        first.findViewById(R.id.btnDelete).performClick();
        // Waits until OkHttp has no calls running, so the first delete has its answer before the
        // second is tapped.
        while (BHttpUtils.getInstance().mOkHttpClient.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10); // the first answer waits on the main looper, unhandled
        }
        second.findViewById(R.id.btnDelete).performClick();
        waitFor("both deletions", () -> list.getAdapter().getCount() == 1);
        // Only msgId 3 is left on the server, and the remaining row opens its image.
        assertEquals(3, user.collections.get(0).msgId);
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_item).performClick();
        assertEquals(user.collections.get(0).image, next().getIntent().getStringExtra("imgUrl"));
    }

    @Test
    public void aCircleMasterSetsTheAnnouncement() {
        State.User master = newUser("Master");
        // The user is the circle's master, which is why the circle entry appears on the tab.
        State.Circle circle = circle("654321", master.userId);
        master.circleId = circle.circleId;
        Activity main = meTab(master);
        waitFor("the circle entry", () -> main.findViewById(R.id.ll_circle).getVisibility() == View.VISIBLE);
        Activity announce = openFrom(main, R.id.ll_circle);
        assertEquals("圈子公告", text(announce, R.id.tv_title));
        click(announce, R.id.tv_submit);
        assertEquals("请输入圈子公告", lastToast());
        assertFalse(announce.isFinishing());
        // The empty submission is refused, and the announcement keeps its empty starting value.
        assertEquals("", circle.announcement);
        type(announce, R.id.edt_content, "Welcome all");
        click(announce, R.id.tv_submit);
        waitFor("the announcement", announce::isFinishing);
        assertEquals("Welcome all", circle.announcement);
    }

    @Test
    public void customerServiceIsAChatWithTheCircleMaster() {
        State.User master = newUser("Service");
        State.Circle circle = circle("111222", master.userId);
        State.User user = newUser("Me");
        user.circleId = circle.circleId;
        Activity main = meTab(user);
        // A user who is not the master does not see the circle entry.
        assertEquals(View.GONE, main.findViewById(R.id.ll_circle).getVisibility());
        click(main, R.id.flyt_kefu);
        Intent chat = waitForNextIntent("the chat");
        // The chat intent's data URI carries the master's id as targetId and the master's nickname
        // as title.
        assertEquals(master.userId, chat.getData().getQueryParameter("targetId"));
        assertEquals("Service", chat.getData().getQueryParameter("title"));
        assertEquals(BaiShengConversationActivity.class.getName(),
                app().getPackageManager().resolveActivity(chat, 0).activityInfo.name);
    }

    @Test
    public void eachEntryOpensItsScreen() {
        Activity main = meTab(newUser("Me"));
        // ids and screens are parallel arrays of 12 entries each, where entry i must start
        // screens[i].
        int[] ids = {R.id.flyt_edit, R.id.flyt_wallet, R.id.flyt_order, R.id.flyt_address, R.id.flyt_authentication,
                R.id.flyt_collection, R.id.flyt_about, R.id.ll_setting, R.id.ll_change_pass, R.id.ll_pay_pass,
                R.id.ll_feekback, R.id.ll_feedback};
        String[] screens = {"account.BUserInfoActivity", "account.wallet.BPaymentPwdAbout1Activity", "MyOrderActivity",
                "BAddressActivity", "BAuthenticationViewActivity", "account.BMyCollectionsActivity",
                "account.BAboutActivity", "account.BSettingActivity", "account.BChangeLoginPwdActivity",
                "account.wallet.BPaymentPwdAbout1Activity", "account.BFeedBackActivity", "account.BFeedBackActivity"};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            // Each click only queues an intent, and it is taken here before the next click.
            assertEquals("com.cy.ychat.android.activity." + screens[i],
                    shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Nothing in the app opens the preview in avatar mode; opened here as its extras allow. */
    @Test
    public void theAvatarPreviewTakesAPhotoAndUploadsIt() throws Exception {
        State.User user = newUser("Me");
        loginAs(user);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The preview is given one empty image path, which is opened in AVATAR mode.
        ArrayList<String> images = new ArrayList<>(Collections.singletonList(""));
        Activity preview = open(new Intent(app(), PreviewAvatarActivity.class).putExtra(PreviewAvatarActivity.IMAGE_LIST, images)
                .putExtra(PreviewAvatarActivity.IMAGE_TYPE, BaseSelectPhotosActivity.SelectPhotoType.AVATAR));
        // loginAs is used without meTab here, so the login's second MainActivity start is drained
        // in this loop.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the second MainActivity of the login
        }
        click(preview, R.id.iv_more);
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.llyt_options)).getChildAt(0).performClick();
        Intent camera = shadowOf(app()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // An empty result intent is enough, because the preview sets the photo's path in the
        // capture request itself.
        shadowOf(preview).receiveResult(camera, Activity.RESULT_OK, new Intent());
        idle();
        Intent crop = shadowOf(app()).getNextStartedActivity();
        // This crop is asked for with MediaStore.EXTRA_OUTPUT and not through UCrop, so the PNG is
        // copied to that URI.
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Files.copy without REPLACE_EXISTING throws if a file already exists at that URI's path.
        Files.copy(png("photo.png", "me").toPath(), new File(out.getPath()).toPath());
        shadowOf(preview).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // A non-empty avatar that matches the cached user info shows that the upload and the
        // profile update both finished.
        waitFor("the new avatar", () -> !user.headPortrait.isEmpty() && user.headPortrait.equals(
                BDataManager.getInstance().getUserInfo(preview, false, null).getHeadPortrait()));
        String key = user.headPortrait.substring(user.headPortrait.lastIndexOf('/') + 1);
        assertTrue(server().state.objects.containsKey(key));
        // After the upload the preview sets RESULT_OK for whoever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
    }
}
